/*
 * Stand-in server replacement (see ApiServer): the home page, health centre and article calls of
 * FirstPageDataProvider. The home components come from the seed; what they list follows the user's
 * followed diseases and departments. The health centre's self-test tools are the home component of
 * type yhj-self-evaluation. Opening an article puts it first in the user's read list and marks it read
 * in the follow-up event that eventId names and the order that orderId names; favour and like toggle,
 * the like count being shared by all users. The disease list marks the followed ones chosen.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

class FirstPageApi {

    static final String[] EVALUATION_FIELDS = {"evaluationId", "evaluationName", "icon", "iconColor"};

    static void register(ApiServer server) {
        server.route("GET", "/api/shooter/v1/component/home/load-list-and-banner", true, call -> {
            JsonObject loadinfo = new JsonObject();
            loadinfo.add("banner", server.list("banners"));
            if (call.user.has("latestDepartment")) {
                loadinfo.add("latestDepartment", AccountApi.department(server.find("departments", "departmentId", call.user.get("latestDepartment"))));
            }
            JsonArray components = new JsonArray();
            for (JsonElement component : server.list("homeComponents")) {
                components.add(ApiServer.pick(component.getAsJsonObject(), "componentId", "type"));
            }
            loadinfo.add("component", components);
            JsonObject data = new JsonObject();
            data.add("loadinfo", loadinfo);
            return ApiServer.data(data);
        });

        server.route("GET", "/api/shooter/v1/component/home/followed-disease/(\\d+)", true, call ->
                ApiServer.componentData(homeComponent(server, call), "disease", UserApi.followedDiseases(server, call.user)));

        server.route("GET", "/api/shooter/v1/component/home/self-evaluation/(\\d+)", true, call -> {
            JsonArray groups = new JsonArray();
            for (JsonElement id : call.user.getAsJsonArray("followedDepartments")) {
                JsonArray evaluations = server.where("evaluations", "departmentId", id, EVALUATION_FIELDS);
                if (evaluations.size() > 0) {
                    JsonObject group = ApiServer.pick(server.find("departments", "departmentId", id), "departmentId", "organizationName", "departmentName");
                    group.add("evaluation", evaluations);
                    groups.add(group);
                }
            }
            return ApiServer.componentData(homeComponent(server, call), "evaluationGroup", groups);
        });

        server.route("GET", "/api/shooter/v1/component/home/item/(\\d+)", true, call -> {
            JsonArray groups = new JsonArray();
            for (JsonElement id : call.user.getAsJsonArray("followedDepartments")) {
                JsonObject department = server.find("departments", "departmentId", id);
                for (JsonElement item : server.where("items", "departmentId", id, CenterApi.ITEM_FIELDS)) {
                    JsonObject group = ApiServer.pick(department, "organizationName", "departmentName", "departmentNo");
                    group.add("item", item);
                    groups.add(group);
                }
            }
            return ApiServer.componentData(homeComponent(server, call), "itemGroup", groups);
        });

        server.route("GET", "/api/shooter/v1/component/yhj/self-evaluation/(\\d+)", true, call ->
                ApiServer.componentData(homeComponent(server, call), "evaluation",
                        server.where("evaluations", "yhj", new JsonPrimitive(true), EVALUATION_FIELDS)));

        server.route("GET", "/api/shooter/v1/users/followed-department", true, call -> {
            JsonArray departments = new JsonArray();
            for (JsonElement id : call.user.getAsJsonArray("followedDepartments")) {
                departments.add(AccountApi.department(server.find("departments", "departmentId", id)));
            }
            JsonObject followed = new JsonObject();
            followed.add("department", departments);
            followed.add("component", server.where("homeComponents", "type", new JsonPrimitive("yhj-self-evaluation"), "componentId", "type").get(0));
            JsonObject data = new JsonObject();
            data.add("followedDepartment", followed);
            return ApiServer.data(data);
        });

        server.route("GET", "/api/shooter/v1/articles/diseases/(\\d+)", true, call -> {
            JsonArray articles = new JsonArray();
            JsonPrimitive disease = new JsonPrimitive(Integer.parseInt(call.path.group(1)));
            for (JsonElement article : server.list("articles")) {
                if (article.getAsJsonObject().getAsJsonArray("diseases").contains(disease)) {
                    articles.add(article(server, call.user, article.getAsJsonObject().get("articleId"), false));
                }
            }
            JsonObject data = new JsonObject();
            data.add("article", articles);
            return ApiServer.data(data);
        });

        server.route("GET", "/api/shooter/v1/articles/(\\d+)", true, call -> {
            JsonElement id = stored(server, call).get("articleId");
            call.user.add("readArticles", ApiServer.toFront(UserApi.list(call.user, "readArticles"), id));
            OrderApi.markDone(server, call.user, call.param("orderId"), id, null);
            JsonObject event = UserApi.followUp(call.user, call.param("eventId"));
            for (JsonElement article : event == null ? new JsonArray() : event.getAsJsonArray("articles")) {
                if (article.getAsJsonObject().get("articleId").equals(id)) {
                    article.getAsJsonObject().addProperty("read", true);
                }
            }
            return articleData(server, call.user, id);
        });

        server.route("GET", "/api/shooter/v1/articles/(\\d+)/recommended", true, call -> {
            JsonArray recommended = new JsonArray();
            for (JsonElement id : stored(server, call).getAsJsonArray("recommended")) {
                recommended.add(article(server, call.user, id, false));
            }
            JsonObject component = new JsonObject();
            component.addProperty("title", "推荐阅读");
            return ApiServer.componentData(component, "recommended", recommended);
        });

        server.route("PATCH", "/api/shooter/v1/articles/favor-or-like/(\\d+)", true, call -> {
            JsonObject article = stored(server, call);
            JsonElement id = article.get("articleId");
            String type = AccountApi.string(call.body, "type");
            if (!type.equals("favor") && !type.equals("like")) {
                throw new ApiServer.ApiError(400, "未知的操作");
            }
            JsonArray marked = UserApi.list(call.user, type.equals("favor") ? "favoredArticles" : "likedArticles");
            boolean on = !marked.remove(id);
            if (on) {
                marked.add(id);
            }
            if (type.equals("like")) {
                article.addProperty("likeCount", article.get("likeCount").getAsInt() + (on ? 1 : -1));
            }
            return articleData(server, call.user, id);
        });

        server.route("GET", "/api/shooter/v1/diseases", true, call -> {
            JsonArray groups = new JsonArray();
            JsonArray followed = call.user.getAsJsonArray("followedDiseases");
            for (JsonElement each : server.list("diseases")) {
                JsonObject disease = ApiServer.pick(each.getAsJsonObject(), "diseaseId", "diseaseName", "icon", "iconColor");
                disease.addProperty("choosed", followed.contains(disease.get("diseaseId")));
                JsonElement name = each.getAsJsonObject().get("groupName");
                JsonObject group = groups.size() > 0 ? groups.get(groups.size() - 1).getAsJsonObject() : null;
                if (group == null || !group.get("groupName").equals(name)) {
                    group = new JsonObject();
                    group.add("groupName", name);
                    group.add("disease", new JsonArray());
                    groups.add(group);
                }
                group.getAsJsonArray("disease").add(disease);
            }
            JsonObject data = new JsonObject();
            data.add("diseaseGroup", groups);
            return ApiServer.data(data);
        });
    }

    private static JsonObject stored(ApiServer server, ApiServer.Call call) throws ApiServer.ApiError {
        return server.require("articles", "articleId", new JsonPrimitive(Integer.parseInt(call.path.group(1))), "文章不存在");
    }

    /** {data: {article}} with the whole article: its text, like count and this user's marks. */
    private static JsonObject articleData(ApiServer server, JsonObject user, JsonElement id) {
        JsonObject article = article(server, user, id, false);
        JsonObject stored = server.find("articles", "articleId", id);
        article.add("author", stored.get("author"));
        article.add("content", stored.get("content"));
        article.add("likeCount", stored.get("likeCount"));
        article.addProperty("liked", UserApi.list(user, "likedArticles").contains(id));
        article.addProperty("favored", UserApi.list(user, "favoredArticles").contains(id));
        JsonObject data = new JsonObject();
        data.add("article", article);
        return ApiServer.data(data);
    }

    private static JsonObject homeComponent(ApiServer server, ApiServer.Call call) throws ApiServer.ApiError {
        return ApiServer.component(server.list("homeComponents"), call.path.group(1));
    }

    /**
     * An article as the lists show it, with read from the user's read list. Lists that load the banner
     * as it comes (absoluteUrl) get it with "http:" before the stored protocol-relative address.
     */
    static JsonObject article(ApiServer server, JsonObject user, JsonElement id, boolean absoluteUrl) {
        JsonObject article = ApiServer.pick(server.find("articles", "articleId", id), "articleId", "name", "brief", "bannerUrl");
        if (absoluteUrl) {
            article.addProperty("bannerUrl", "http:" + article.get("bannerUrl").getAsString());
        }
        article.addProperty("read", UserApi.list(user, "readArticles").contains(id));
        return article;
    }
}
