/*
 * Stand-in server replacement (see ApiServer): the account and session calls of LoginDataProvider.
 * A captcha is made per phone and checked at login; an unknown or unfinished phone gets a pending
 * user (isNew), completed by complete-user-info, which issues the token; logout revokes it.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;

class AccountApi {

    static final String[] USER_FIELDS = {"userId", "name", "birthday", "gender", "phone", "token", "avatar"};

    static void register(ApiServer server) {
        server.route("POST", "/api/nurses/signup/phone-captcha", false, call -> {
            String phone = string(call.body, "phone");
            if (phone.isEmpty()) {
                throw new ApiServer.ApiError(400, "请输入手机号");
            }
            String captcha = String.format("%06d", server.random.nextInt(1000000));
            server.captchas.put(phone, captcha);
            System.out.println("[server] captcha for " + phone + ": " + captcha);
            return new JsonObject();
        });

        server.route("POST", "/api/shooter/v1/users/login", false, call -> {
            String phone = string(call.body, "phone");
            String captcha = server.captchas.get(phone);
            if (captcha == null || !captcha.equals(string(call.body, "captcha"))) {
                throw new ApiServer.ApiError(400, "验证码错误");
            }
            server.captchas.remove(phone);
            JsonObject user = server.find("users", "phone", new JsonPrimitive(phone));
            if (user == null) {
                user = new JsonObject();
                user.addProperty("userId", ApiServer.nextId("userId", 1000, List.of(server.list("users"))));
                user.addProperty("phone", phone);
                user.addProperty("completed", false);
                user.add("followedDiseases", new JsonArray());
                user.add("followedDepartments", new JsonArray());
                server.list("users").add(user);
            }
            boolean isNew = !user.get("completed").getAsBoolean();
            if (!isNew) {
                user.addProperty("token", server.newSecret());
            }
            JsonObject data = new JsonObject();
            data.add("user", ApiServer.pick(user, USER_FIELDS));
            data.addProperty("isNew", isNew);
            return ApiServer.data(data);
        });

        server.route("POST", "/api/shooter/v1/users/complete-user-info/(\\d+)", false, call -> {
            JsonObject user = server.find("users", "userId", new JsonPrimitive(Integer.parseInt(call.path.group(1))));
            if (user == null || user.get("completed").getAsBoolean()) {
                throw new ApiServer.ApiError(400, "用户不存在或资料已完善");
            }
            if (!string(user, "phone").equals(string(call.body, "phone"))) {
                throw new ApiServer.ApiError(400, "手机号不一致");
            }
            user.addProperty("name", string(call.body, "name"));
            user.add("birthday", call.body.get("birthday"));
            user.add("gender", call.body.get("gender"));
            user.addProperty("completed", true);
            user.addProperty("token", server.newSecret());
            JsonObject data = new JsonObject();
            data.add("user", ApiServer.pick(user, USER_FIELDS));
            return ApiServer.data(data);
        });

        server.route("GET", "/api/shooter/v1/users/im/me", true, call -> {
            JsonObject data = new JsonObject();
            data.add("chatAccount", chatAccount(server, call.user));
            return ApiServer.data(data);
        });

        server.route("POST", "/api/shooter/v1/users/client-infos", true, call -> {
            if (!call.user.has("cids")) {
                call.user.add("cids", new JsonArray());
            }
            JsonPrimitive cid = new JsonPrimitive(string(call.body, "cid"));
            if (!call.user.getAsJsonArray("cids").contains(cid)) {
                call.user.getAsJsonArray("cids").add(cid);
            }
            return new JsonObject();
        });

        server.route("POST", "/api/yolar/v3/logout", true, call -> {
            if (!call.user.get("userId").equals(call.body.get("id"))) {
                throw new ApiServer.ApiError(403, "用户不一致");
            }
            call.user.remove("token");
            return new JsonObject();
        });

        server.route("POST", "/api/shooter/v1/users/scan-qrcode", true, call -> {
            JsonObject department = server.require("departments", "qrcode", call.body.get("qrcode"), "无法识别的二维码");
            call.user.add("followedDepartments", ApiServer.toFront(call.user.getAsJsonArray("followedDepartments"), department.get("departmentId")));
            call.user.add("latestDepartment", department.get("departmentId"));
            JsonObject data = new JsonObject();
            data.add("department", department(department));
            return ApiServer.data(data);
        });
    }

    /** The user's IM account: a stable identifier and signature per user. */
    static JsonObject chatAccount(ApiServer server, JsonObject user) {
        if (!user.has("imSignature")) {
            user.addProperty("imSignature", server.newSecret());
        }
        JsonObject account = new JsonObject();
        account.addProperty("identifier", "u" + user.get("userId").getAsInt());
        account.addProperty("signature", string(user, "imSignature"));
        account.addProperty("avatarUrl", string(user, "avatar"));
        account.addProperty("nickname", string(user, "name"));
        return account;
    }

    static JsonObject department(JsonObject department) {
        return ApiServer.pick(department, "departmentId", "departmentName", "organizationId", "organizationName",
                "bannerUrl", "departmentNo", "suggest");
    }

    static String string(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : "";
    }
}
