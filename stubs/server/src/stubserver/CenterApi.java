/*
 * Stand-in server replacement (see ApiServer): the department page calls of CenterDataProvider. A
 * department's components come from the seed, in page order; its self-evaluations and services are
 * those seeded with its departmentId, its articles those its components name. Its nurses and chat
 * groups carry the IM identifiers the chat screens filter on.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

class CenterApi {

    static final String[] ITEM_FIELDS = {"itemId", "pic", "title", "desc", "price"};

    private static final String DEPARTMENT = "/api/shooter/v1/component/departments/(\\d+)";

    static void register(ApiServer server) {
        server.route("GET", DEPARTMENT + "/load-list-and-department-info", true, call -> {
            JsonObject department = department(server, call);
            JsonArray components = new JsonArray();
            for (JsonElement component : department.getAsJsonArray("components")) {
                components.add(ApiServer.pick(component.getAsJsonObject(), "componentId", "type"));
            }
            JsonObject loadinfo = new JsonObject();
            loadinfo.add("department", AccountApi.department(department));
            loadinfo.add("component", components);
            JsonObject data = new JsonObject();
            data.add("loadinfo", loadinfo);
            return ApiServer.data(data);
        });

        server.route("GET", DEPARTMENT + "/article-group/(\\d+)", true, call -> {
            JsonArray groups = new JsonArray();
            for (JsonElement group : component(server, call).getAsJsonArray("articleGroups")) {
                groups.add(ApiServer.pick(group.getAsJsonObject(), "articleGroupId", "articleGroupName", "iconColor", "icon"));
            }
            return ApiServer.componentData(component(server, call), "articleGroup", groups);
        });

        server.route("GET", DEPARTMENT + "/article-group/(\\d+)/(\\d+)", true, call -> {
            JsonObject group = null;
            for (JsonElement each : component(server, call).getAsJsonArray("articleGroups")) {
                if (each.getAsJsonObject().get("articleGroupId").getAsString().equals(call.path.group(3))) {
                    group = each.getAsJsonObject();
                }
            }
            if (group == null) {
                throw new ApiServer.ApiError(404, "文章组不存在");
            }
            JsonObject data = new JsonObject();
            data.add("articleListTitle", group.get("articleGroupName"));
            data.add("article", articles(server, call.user, group, false));
            return ApiServer.data(data);
        });

        server.route("GET", DEPARTMENT + "/self-evaluation/(\\d+)", true, call ->
                ApiServer.componentData(component(server, call), "evaluation",
                        server.where("evaluations", "departmentId", department(server, call).get("departmentId"), FirstPageApi.EVALUATION_FIELDS)));

        server.route("GET", DEPARTMENT + "/item/(\\d+)", true, call ->
                ApiServer.componentData(component(server, call), "item",
                        server.where("items", "departmentId", department(server, call).get("departmentId"), ITEM_FIELDS)));

        server.route("GET", DEPARTMENT + "/recommended/(\\d+)", true, call ->
                ApiServer.componentData(component(server, call), "recommended", articles(server, call.user, component(server, call), true)));

        server.route("GET", DEPARTMENT + "/article-list/(\\d+)", true, call ->
                ApiServer.componentData(component(server, call), "article", articles(server, call.user, component(server, call), true)));

        server.route("GET", "/api/shooter/v1/departments/(-?\\d+)/nurse", true, call -> {
            JsonObject department = department(server, call);
            JsonObject data = new JsonObject();
            data.add("nurse", server.where("nurses", "departmentId", department.get("departmentId"), "nurseId", "name", "avatar", "identifier"));
            data.add("chatGroup", department.get("chatGroups"));
            return ApiServer.data(data);
        });
    }

    private static JsonObject department(ApiServer server, ApiServer.Call call) throws ApiServer.ApiError {
        return server.require("departments", "departmentId", new JsonPrimitive(Integer.parseInt(call.path.group(1))), "科室不存在");
    }

    private static JsonObject component(ApiServer server, ApiServer.Call call) throws ApiServer.ApiError {
        return ApiServer.component(department(server, call).getAsJsonArray("components"), call.path.group(2));
    }

    /** The articles that a component or article group names. */
    private static JsonArray articles(ApiServer server, JsonObject user, JsonObject from, boolean absoluteUrl) {
        JsonArray articles = new JsonArray();
        for (JsonElement id : from.getAsJsonArray("articles")) {
            articles.add(FirstPageApi.article(server, user, id, absoluteUrl));
        }
        return articles;
    }
}
