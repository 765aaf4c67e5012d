/*
 * Stand-in server replacement (see ApiServer): the user-centre calls of UserDataProvider.
 * users/info gives the registered name as userName and the age from the birthday. Saving followed
 * diseases replaces the list, dropping unknown and repeated ids. The read list is newest first.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;

class UserApi {

    static void register(ApiServer server) {
        server.route("GET", "/api/shooter/v1/users/info", true, call -> {
            JsonObject user = ApiServer.pick(call.user, "userId", "avatar", "gender");
            user.addProperty("userName", AccountApi.string(call.user, "name"));
            LocalDate born = Instant.ofEpochMilli(call.user.get("birthday").getAsLong()).atZone(ZoneId.systemDefault()).toLocalDate();
            user.addProperty("age", Period.between(born, LocalDate.now()).getYears());
            JsonObject data = new JsonObject();
            data.add("user", user);
            data.add("sickbedMonitor", call.user.get("sickbedMonitor"));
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
