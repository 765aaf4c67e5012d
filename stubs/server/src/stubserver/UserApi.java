/*
 * Stand-in server replacement (see ApiServer): the user-centre calls of UserDataProvider.
 * users/info gives the registered name as userName and the age from the birthday. Saving followed
 * diseases replaces the list, dropping unknown and repeated ids. The read list is newest first.
 * Records are the user's follow-up events and evaluation records, newest first; an event is done
 * once its articles are read and its tools done. Asking for a nurse's chat links the nurse to the user.
 * The sick-bed monitor is available by its slots, its force flag and the nurse's switch.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.Period;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class UserApi {

    static void register(ApiServer server) {
        server.route("GET", "/api/shooter/v1/users/info", true, call -> {
            JsonObject user = ApiServer.pick(call.user, "userId", "avatar", "gender");
            user.addProperty("userName", AccountApi.string(call.user, "name"));
            user.addProperty("age", age(call.user.get("birthday")));
            JsonObject data = new JsonObject();
            data.add("user", user);
            data.add("sickbedMonitor", monitor(call.user));
            return ApiServer.data(data);
        });

        server.route("GET", "/api/shooter/v1/users/sickbed-monitor", true, call -> {
            if (!call.user.has("sickbedMonitor")) {
                throw new ApiServer.ApiError(404, "没有病床监控");
            }
            JsonObject data = new JsonObject();
            data.add("sickbedMonitor", monitor(call.user));
            return ApiServer.data(data);
        });

        server.route("GET", "/api/shooter/v1/users/followed-diseases", true, call -> {
            JsonObject data = new JsonObject();
            data.add("disease", followedDiseases(server, call.user));
            return ApiServer.data(data);
        });

        server.route("PATCH", "/api/shooter/v1/users/followed-diseases", true, call -> {
            JsonArray ids = new JsonArray();
            JsonArray followed = new JsonArray();
            for (JsonElement id : call.body.getAsJsonArray("disease")) {
                JsonObject disease = server.find("diseases", "diseaseId", id);
                if (disease != null && !ids.contains(disease.get("diseaseId"))) {
                    ids.add(disease.get("diseaseId"));
                    JsonObject saved = ApiServer.pick(disease, "diseaseId");
                    saved.add("name", disease.get("diseaseName"));
                    followed.add(saved);
                }
            }
            call.user.add("followedDiseases", ids);
            JsonObject data = new JsonObject();
            data.add("followedDisease", followed);
            return ApiServer.data(data);
        });

        server.route("GET", "/api/shooter/v1/users/records", true, call -> {
            JsonArray records = new JsonArray();
            for (JsonElement each : list(call.user, "followUps")) {
                JsonObject event = each.getAsJsonObject();
                JsonObject record = ApiServer.pick(event, "id", "date", "title");
                record.addProperty("type", "follow-up");
                record.addProperty("status", status(event));
                records.add(withDepartment(server, record, event.get("departmentId")));
            }
            for (JsonElement each : list(call.user, "evaluationRecords")) {
                JsonObject evaluation = EvaluationApi.evaluation(server, each.getAsJsonObject().get("evaluationId").getAsString());
                JsonObject record = ApiServer.pick(evaluation, "icon", "iconColor");
                record.add("id", each.getAsJsonObject().get("recordId"));
                record.add("date", each.getAsJsonObject().get("date"));
                record.add("title", evaluation.get("evaluationName"));
                record.addProperty("type", "self-evaluation");
                record.addProperty("status", "已完成");
                records.add(withDepartment(server, record, evaluation.get("departmentId")));
            }
            List<JsonElement> newestFirst = new ArrayList<>();
            records.forEach(newestFirst::add);
            newestFirst.sort(Comparator.comparingLong(record -> -record.getAsJsonObject().get("date").getAsLong()));
            JsonArray sorted = new JsonArray();
            newestFirst.forEach(sorted::add);
            JsonObject data = new JsonObject();
            data.add("record", sorted);
            return ApiServer.data(data);
        });

        server.route("GET", "/api/shooter/v1/users/follow-up/(-?\\d+)", true, call -> {
            JsonObject event = followUp(call.user, Integer.parseInt(call.path.group(1)));
            if (event == null) {
                throw new ApiServer.ApiError(404, "随访不存在");
            }
            JsonObject shown = ApiServer.pick(event, "id", "title", "date", "purpose");
            shown.addProperty("status", status(event));
            JsonArray articles = new JsonArray();
            for (JsonElement each : event.getAsJsonArray("articles")) {
                JsonObject article = ApiServer.pick(each.getAsJsonObject(), "read");
                article.add("id", each.getAsJsonObject().get("articleId"));
                article.add("title", server.find("articles", "articleId", article.get("id")).get("name"));
                articles.add(article);
            }
            shown.add("article", articles);
            JsonArray tools = new JsonArray();
            for (JsonElement each : event.getAsJsonArray("tools")) {
                JsonObject evaluation = EvaluationApi.evaluation(server, each.getAsJsonObject().get("evaluationId").getAsString());
                JsonObject tool = ApiServer.pick(evaluation, "icon", "iconColor");
                tool.add("id", evaluation.get("evaluationId"));
                tool.add("title", evaluation.get("evaluationName"));
                tool.addProperty("status", each.getAsJsonObject().has("recordId") ? "已完成" : "未完成");
                tool.addProperty("recordId", each.getAsJsonObject().has("recordId") ? each.getAsJsonObject().get("recordId").getAsInt() : -1);
                tools.add(tool);
            }
            shown.add("tool", tools);
            JsonArray nurses = new JsonArray();
            for (JsonElement id : event.getAsJsonArray("nurses")) {
                JsonObject nurse = server.find("nurses", "nurseId", id);
                JsonObject department = server.find("departments", "departmentId", nurse.get("departmentId"));
                JsonObject shownNurse = ApiServer.pick(nurse, "nurseId", "name", "avatar", "title", "departmentId");
                shownNurse.add("departmentName", department.get("departmentName"));
                shownNurse.add("organizationId", department.get("organizationId"));
                shownNurse.add("organizationName", department.get("organizationName"));
                shownNurse.addProperty("chat", true);
                nurses.add(shownNurse);
            }
            JsonObject followUp = new JsonObject();
            followUp.add("event", shown);
            followUp.add("nurse", nurses);
            JsonObject data = new JsonObject();
            data.add("followUp", followUp);
            return ApiServer.data(data);
        });

        server.route("GET", "/api/shooter/v1/users/im/(\\d+)/to-nurse/(\\d+)", true, call -> {
            if (!call.user.get("userId").getAsString().equals(call.path.group(1))) {
                throw new ApiServer.ApiError(403, "用户不一致");
            }
            JsonObject nurse = server.require("nurses", "nurseId", new JsonPrimitive(Integer.parseInt(call.path.group(2))), "护士不存在");
            if (!list(call.user, "nurses").contains(nurse.get("nurseId"))) {
                list(call.user, "nurses").add(nurse.get("nurseId"));
            }
            JsonObject to = ApiServer.pick(nurse, "identifier");
            to.add("avatarUrl", nurse.get("avatar"));
            to.add("nickname", nurse.get("name"));
            JsonObject chatInfo = new JsonObject();
            chatInfo.add("fromAccount", AccountApi.chatAccount(server, call.user));
            chatInfo.add("toAccount", to);
            JsonObject data = new JsonObject();
            data.add("chatInfo", chatInfo);
            return ApiServer.data(data);
        });

        server.route("GET", "/api/shooter/v1/users/articles/read", true, call -> articles(server, call.user, "readArticles"));

        server.route("GET", "/api/shooter/v1/users/articles/favor", true, call -> articles(server, call.user, "favoredArticles"));
    }

    /** {data: {article}} with the articles of one of the user's lists, in its order. */
    private static JsonObject articles(ApiServer server, JsonObject user, String name) {
        JsonArray articles = new JsonArray();
        for (JsonElement id : list(user, name)) {
            articles.add(ApiServer.pick(server.find("articles", "articleId", id), "articleId", "name", "brief", "bannerUrl"));
        }
        JsonObject data = new JsonObject();
        data.add("article", articles);
        return ApiServer.data(data);
    }

    /**
     * The user's sick-bed monitor as the app reads it, or null: available when it has a monitor, the
     * nurse's switch is on, and it is forced open or now lies in one of its slots (minutes after
     * local midnight, start included).
     */
    private static JsonObject monitor(JsonObject user) {
        if (!user.has("sickbedMonitor")) {
            return null;
        }
        JsonObject stored = user.getAsJsonObject("sickbedMonitor");
        JsonObject monitor = ApiServer.pick(stored, "hasMonitor", "accessKey", "accessToken", "ezopenUrl", "forceEnable", "sickbedNo", "enableTimes");
        int now = LocalTime.now().toSecondOfDay() / 60;
        boolean inSlot = false;
        for (JsonElement slot : stored.getAsJsonArray("enableTimes")) {
            inSlot |= slot.getAsJsonObject().get("startTime").getAsInt() <= now && now < slot.getAsJsonObject().get("endTime").getAsInt();
        }
        monitor.addProperty("available", stored.get("hasMonitor").getAsBoolean() && stored.get("switchOn").getAsBoolean()
                && (stored.get("forceEnable").getAsBoolean() || inSlot));
        return monitor;
    }

    /** Whole years since the birthday (epoch ms), in this machine's time zone. */
    static int age(JsonElement birthday) {
        LocalDate born = Instant.ofEpochMilli(birthday.getAsLong()).atZone(ZoneId.systemDefault()).toLocalDate();
        return Period.between(born, LocalDate.now()).getYears();
    }

    /** The user's follow-up event with this id, or null. */
    static JsonObject followUp(JsonObject user, int id) {
        for (JsonElement event : list(user, "followUps")) {
            if (event.getAsJsonObject().get("id").getAsInt() == id) {
                return event.getAsJsonObject();
            }
        }
        return null;
    }

    /** 已完成 once every article of the event is read and every tool done, else 未完成. */
    private static String status(JsonObject event) {
        for (JsonElement article : event.getAsJsonArray("articles")) {
            if (!article.getAsJsonObject().get("read").getAsBoolean()) {
                return "未完成";
            }
        }
        for (JsonElement tool : event.getAsJsonArray("tools")) {
            if (!tool.getAsJsonObject().has("recordId")) {
                return "未完成";
            }
        }
        return "已完成";
    }

    private static JsonObject withDepartment(ApiServer server, JsonObject record, JsonElement departmentId) {
        JsonObject department = departmentId == null ? null : server.find("departments", "departmentId", departmentId);
        record.addProperty("departmentName", department == null ? "" : department.get("departmentName").getAsString());
        record.addProperty("organizationName", department == null ? "" : department.get("organizationName").getAsString());
        return record;
    }

    /** The user's list of this name, made empty the first time it is asked for. */
    static JsonArray list(JsonObject user, String name) {
        if (!user.has(name)) {
            user.add(name, new JsonArray());
        }
        return user.getAsJsonArray(name);
    }

    /** The user's followed diseases, in the order saved. */
    static JsonArray followedDiseases(ApiServer server, JsonObject user) {
        JsonArray diseases = new JsonArray();
        for (JsonElement id : user.getAsJsonArray("followedDiseases")) {
            diseases.add(ApiServer.pick(server.find("diseases", "diseaseId", id), "diseaseId", "diseaseName", "icon", "iconColor"));
        }
        return diseases;
    }
}
