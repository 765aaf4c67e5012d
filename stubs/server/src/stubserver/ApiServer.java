/*
 * Stand-in: the server replacement for the app's REST backend (not the real backend). One small HTTPS
 * server on 127.0.0.1:443 (the build's hosts file points the code's server names here, and its
 * self-signed certificate is trusted by the test and start JVMs) that answers the providers' paths
 * with in-memory state seeded from server-seed.json. Every answer is HTTP 200 with a JSON object
 * carrying "result" ({code, success, msg, displaymsg}); a missing or unknown token on a path that
 * needs one answers code 401. SMS is not sent: a captcha is printed to the log and readable through
 * captchaFor().
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ApiServer {

    /** A handler's refusal: answered as result.success false with this code and displaymsg. */
    public static class ApiError extends Exception {
        final int code;

        public ApiError(int code, String displaymsg) {
            super(displaymsg);
            this.code = code;
        }
    }

    /** One request: its path parameters, query, JSON body and, on paths that need a token, its user. */
    public static class Call {
        public Matcher path;
        public String query;
        public JsonObject body;
        public JsonObject user;

        /** The query parameter's text, or "" when the URL leaves it out. */
        public String query(String name) {
            for (String pair : query == null ? new String[0] : query.split("&")) {
                if (pair.startsWith(name + "=")) {
                    return pair.substring(name.length() + 1);
                }
            }
            return "";
        }

        /** The query parameter as a number, or -1 when the URL leaves it out. */
        public int param(String name) {
            String value = query(name);
            return value.isEmpty() ? -1 : Integer.parseInt(value);
        }
    }

    interface Handler {
        JsonObject handle(Call call) throws ApiError;
    }

    private static class Route {
        String method;
        Pattern path;
        boolean auth;
        Handler handler;
    }

    private static ApiServer running;

    private final List<Route> routes = new ArrayList<>();
    private final Map<String, Integer> hits = new HashMap<>();
    final Map<String, String> captchas = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    JsonObject state;
    private HttpsServer http;

    /** Starts the one server of this JVM (or returns it), listening on 127.0.0.1:443. */
    public static synchronized ApiServer start() throws Exception {
        if (running == null) {
            running = new ApiServer();
            AccountApi.register(running);
            UserApi.register(running);
            FirstPageApi.register(running);
            CenterApi.register(running);
            EvaluationApi.register(running);
            OrderApi.register(running);
        }
        if (running.http == null) {
            running.listen();
        }
        return running;
    }

    private ApiServer() {
        reset();
    }

    private void listen() throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("stub.keystore", "target/tls/server.p12"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509");
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        http = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        http.setHttpsConfigurator(new HttpsConfigurator(ssl));
        http.createContext("/", this::serve);
        http.start();
    }

    /** Stops listening; start() listens again with the same state. */
    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    /** Back to the seed: every user, token, captcha and count made since is dropped. */
    public synchronized void reset() {
        InputStream in = ApiServer.class.getResourceAsStream("/server-seed.json");
        state = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        OrderApi.placeSeededOrders(state);
        captchas.clear();
        hits.clear();
    }

    /** The captcha last sent to this phone, or null. */
    public synchronized String captchaFor(String phone) {
        return captchas.get(phone);
    }

    /** How many requests came for this method and path, e.g. hits("GET", "/api/shooter/v1/users/im/me"). */
    public synchronized int hits(String method, String path) {
        return hits.getOrDefault(method + " " + path, 0);
    }

    void route(String method, String path, boolean auth, Handler handler) {
        Route route = new Route();
        route.method = method;
        route.path = Pattern.compile(path);
        route.auth = auth;
        route.handler = handler;
        routes.add(route);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        String token = exchange.getRequestHeaders().getFirst("Authorization");
        JsonObject answer;
        synchronized (this) {
            hits.merge(method + " " + path, 1, Integer::sum);
            try {
                answer = answer(method, path, exchange.getRequestURI().getQuery(), body, token);
                answer.add("result", result(0, true, "ok", ""));
            } catch (ApiError e) {
                answer = new JsonObject();
                answer.add("result", result(e.code, false, e.getMessage(), e.getMessage()));
            } catch (RuntimeException e) {
                e.printStackTrace();
                answer = new JsonObject();
                answer.add("result", result(500, false, String.valueOf(e), "服务器错误"));
            }
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject answer(String method, String path, String query, String body, String token) throws ApiError {
        for (Route route : routes) {
            Matcher matcher = route.path.matcher(path);
            if (!route.method.equals(method) || !matcher.matches()) {
                continue;
            }
            Call call = new Call();
            call.path = matcher;
            call.query = query;
            call.body = body.trim().startsWith("{") ? JsonParser.parseString(body).getAsJsonObject() : new JsonObject();
            if (route.auth) {
                call.user = userByToken(token);
                if (call.user == null) {
                    throw new ApiError(401, "登录已失效，请重新登录");
                }
            }
            return route.handler.handle(call);
        }
        throw new ApiError(404, "接口不存在");
    }

    private static JsonObject result(int code, boolean success, String msg, String displaymsg) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("success", success);
        result.addProperty("msg", msg);
        result.addProperty("displaymsg", displaymsg);
        return result;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    // ---- state helpers shared by the APIs

    static JsonObject data(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }

    /** The stored list of this name; tests change it to set up a case. */
    public JsonArray list(String name) {
        return state.getAsJsonArray(name);
    }

    JsonObject find(String list, String key, JsonElement value) {
        for (JsonElement e : list(list)) {
            if (value != null && value.equals(e.getAsJsonObject().get(key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject userByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        return find("users", "token", new JsonPrimitive(token));
    }

    String newSecret() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /** One more than the highest number under this key in the stored lists, and more than floor. */
    static int nextId(String key, int floor, List<JsonArray> lists) {
        int max = floor;
        for (JsonArray list : lists) {
            for (JsonElement each : list) {
                max = Math.max(max, each.getAsJsonObject().get(key).getAsInt());
            }
        }
        return max + 1;
    }

    /** Every user's list of this name. */
    List<JsonArray> userLists(String name) {
        List<JsonArray> lists = new ArrayList<>();
        for (JsonElement user : list("users")) {
            lists.add(UserApi.list(user.getAsJsonObject(), name));
        }
        return lists;
    }

    /** The stored object in the list whose key holds this value, or a 404 refusal saying what is missing. */
    JsonObject require(String list, String key, JsonElement value, String missing) throws ApiError {
        JsonObject found = find(list, key, value);
        if (found == null) {
            throw new ApiError(404, missing);
        }
        return found;
    }

    /** The named fields of every stored object in the list whose key holds this value. */
    JsonArray where(String list, String key, JsonElement value, String... fields) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list(list)) {
            if (value.equals(e.getAsJsonObject().get(key))) {
                out.add(pick(e.getAsJsonObject(), fields));
            }
        }
        return out;
    }

    /** The list with this value moved, or put, to its head. */
    static JsonArray toFront(JsonArray list, JsonElement value) {
        JsonArray out = new JsonArray();
        out.add(value);
        list.remove(value);
        out.addAll(list);
        return out;
    }

    /** The component with this id in the list, or a 404 refusal. */
    static JsonObject component(JsonArray components, String componentId) throws ApiError {
        for (JsonElement e : components) {
            if (e.getAsJsonObject().get("componentId").getAsString().equals(componentId)) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(404, "组件不存在");
    }

    /** The answer {data: {component: {title, name: list}}} that the component calls share. */
    static JsonObject componentData(JsonObject component, String name, JsonElement list) {
        JsonObject out = new JsonObject();
        out.add("title", component.get("title"));
        out.add(name, list);
        JsonObject data = new JsonObject();
        data.add("component", out);
        return data(data);
    }

    /** Only the named fields of a stored object, as the app's model classes read them. */
    static JsonObject pick(JsonObject from, String... names) {
        JsonObject out = new JsonObject();
        for (String name : names) {
            if (from.has(name)) {
                out.add(name, from.get(name));
            }
        }
        return out;
    }
}
