/*
 * Stand-in server replacement (see ApiServer): the user-centre calls of UserDataProvider.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class UserApi {

    static void register(ApiServer server) {
        server.route("GET", "/api/shooter/v1/users/followed-diseases", true, call -> {
            JsonArray diseases = new JsonArray();
            for (JsonElement id : call.user.getAsJsonArray("followedDiseases")) {
                diseases.add(ApiServer.pick(server.find("diseases", "diseaseId", id), "diseaseId", "diseaseName", "icon", "iconColor"));
            }
            JsonObject data = new JsonObject();
            data.add("disease", diseases);
            return ApiServer.data(data);
        });
    }
}
