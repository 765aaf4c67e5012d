/*
 * Stand-in server replacement (see ApiServer): the user-centre calls of UserDataProvider.
 * users/info gives the registered name as userName and the age from the birthday.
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
