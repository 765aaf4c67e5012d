/*
 * Stand-in server replacement (see ApiServer): the service, patient and order calls of
 * OrderDataProvider. Serving times are the item's daily slots for the next week; a slot is open when
 * it starts more than 30 minutes from now and no live order holds it. A new order is unpaid with a
 * 30-minute countdown and is closed once that has run out (checked on each read). Billing is not
 * rebuilt: pay answers a charge for the payment SDK and never marks the order paid; paid orders come
 * from the seed. A paid order may ask for a refund (refunding, back to paid when withdrawn), a
 * finished one may be reviewed once. Steps that ask for an article or an evaluation show it done once
 * the article is opened, or the evaluation submitted, with the order's id.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class OrderApi {

    static final long COUNTDOWN = 30 * 60 * 1000L;

    /** Each state's status text, colour, list tab (besides allList) and the actions the order screens offer in it. */
    static final Map<String, String[]> STATES = new HashMap<>();

    static {
        STATES.put("unpaid", new String[]{"待支付", "orange", "", "cancelOrder:取消订单", "payConfirm:去支付"});
        STATES.put("closed", new String[]{"已取消", "dark-gray", "", "orderAgain:再次预约"});
        STATES.put("paid", new String[]{"待服务", "blue", "serving", "refund:申请退款"});
        STATES.put("serving", new String[]{"服务中", "green", "serving", "complain:投诉"});
        STATES.put("refunding", new String[]{"退款中", "red", "refunding", "cancelRefund:取消退款"});
        STATES.put("refunded", new String[]{"已退款", "dark-gray", "finish", "orderAgain:再次预约"});
        STATES.put("finished", new String[]{"已完成", "green", "finish", "complain:投诉", "evaluate:评价"});
        STATES.put("reviewed", new String[]{"已评价", "dark-gray", "finish", "orderAgain:再次预约"});
    }

    static void register(ApiServer server) {
        server.route("GET", "/api/shooter/v1/users/orders/protocol/(\\w+)", true, call -> {
            JsonElement content = server.state.getAsJsonObject("protocols").get(call.path.group(1));
            if (content == null) {
                throw new ApiServer.ApiError(404, "协议不存在");
            }
            JsonObject answer = new JsonObject();
            answer.add("content", content);
            return answer;
        });

        server.route("GET", "/api/shooter/v1/users/department/[^/]+/items/(\\d+)", true, call -> {
            JsonObject answer = new JsonObject();
            answer.add("item", ApiServer.pick(item(server, call.path.group(1)), "itemId", "pic", "title", "price", "desc", "serviceDetail", "period", "action"));
            return answer;
        });

        server.route("GET", "/api/shooter/v1/users/orders/place-order/items/(-?\\d+)", true, call -> {
            JsonObject item = item(server, call.path.group(1));
            JsonArray patients = new JsonArray();
            for (JsonElement patient : UserApi.list(call.user, "patients")) {
                patients.add(patient(server, patient.getAsJsonObject()));
            }
            JsonObject answer = new JsonObject();
            answer.add("item", ApiServer.pick(item, "itemId", "title", "pic", "price", "desc"));
            answer.add("patientList", patients);
            answer.add("servingTime", servingTimes(server, item));
            return answer;
        });

        server.route("GET", "/api/shooter/v1/users/patient-relation", true, call -> {
            JsonObject answer = new JsonObject();
            answer.add("relationList", server.list("relations"));
            return answer;
        });

        server.route("POST", "/api/shooter/v1/users/user-addresses", true, call -> {
            JsonObject patient = new JsonObject();
            patient.addProperty("userAddressId", ApiServer.nextId("userAddressId", 700, server.userLists("patients")));
            fill(server, patient, call.body);
            for (JsonElement each : UserApi.list(call.user, "patients")) {
                each.getAsJsonObject().addProperty("default", false);
            }
            patient.addProperty("default", true);
            UserApi.list(call.user, "patients").add(patient);
            JsonObject answer = new JsonObject();
            answer.add("patient", patient(server, patient));
            return answer;
        });

        server.route("PATCH", "/api/shooter/v1/users/update/user-addresses/(\\d+)", true, call -> {
            fill(server, ownPatient(call.user, call.path.group(1)), call.body);
            return new JsonObject();
        });

        server.route("DELETE", "/api/shooter/v1/users/delete/user-addresses/(\\d+)", true, call -> {
            JsonObject patient = ownPatient(call.user, call.path.group(1));
            JsonArray patients = UserApi.list(call.user, "patients");
            patients.remove(patient);
            if (patient.get("default").getAsBoolean() && patients.size() > 0) {
                patients.get(0).getAsJsonObject().addProperty("default", true);
            }
            return new JsonObject();
        });

        server.route("POST", "/api/shooter/v1/users/orders/place-order", true, call -> {
            JsonObject item = item(server, call.body.getAsJsonObject("item").get("itemId").getAsString());
            JsonObject patient = ownPatient(call.user, call.body.get("userAddressId").getAsString());
            long servingTime = call.body.get("servingTime").getAsLong();
            boolean open = false;
            for (JsonElement day : servingTimes(server, item)) {
                for (JsonElement slot : day.getAsJsonObject().getAsJsonArray("time")) {
                    open |= slot.getAsJsonObject().get("detailTime").getAsLong() == servingTime && slot.getAsJsonObject().get("choose").getAsBoolean();
                }
            }
            if (!open) {
                throw new ApiServer.ApiError(400, "该时间无法预约，请选择其他时间");
            }
            for (JsonElement each : UserApi.list(call.user, "patients")) {
                each.getAsJsonObject().addProperty("default", each == patient);
            }
            int orderId = ApiServer.nextId("orderId", 900, List.of(server.list("orders")));
            long now = System.currentTimeMillis();
            JsonObject order = new JsonObject();
            order.addProperty("orderId", orderId);
            order.addProperty("orderNo", "YHJ" + DateTimeFormatter.ofPattern("yyyyMMdd").format(LocalDate.now()) + orderId);
            order.add("userId", call.user.get("userId"));
            order.add("itemId", item.get("itemId"));
            order.add("patient", patient.deepCopy());
            order.addProperty("servingTime", servingTime);
            order.addProperty("orderTime", now);
            order.addProperty("countdownTime", COUNTDOWN);
            order.addProperty("notes", AccountApi.string(call.body, "notes"));
            order.addProperty("state", "unpaid");
            server.list("orders").add(order);
            JsonObject answer = new JsonObject();
            answer.add("orderId", order.get("orderId"));
            return answer;
        });

        server.route("GET", "/api/shooter/v1/users/orders/(-?\\d+)", true, call -> detail(server, ownOrder(server, call.user, call.path.group(1))));

        server.route("PATCH", "/api/shooter/v1/users/orders/(\\d+)/cancel", true, call -> {
            inState(ownOrder(server, call.user, call.path.group(1)), "unpaid", "取消").addProperty("state", "closed");
            return new JsonObject();
        });

        server.route("PATCH", "/api/shooter/v1/users/orders/(\\d+)/pay", true, call -> {
            JsonObject order = inState(ownOrder(server, call.user, call.path.group(1)), "unpaid", "支付");
            JsonObject charge = new JsonObject();
            charge.addProperty("id", "ch_" + server.newSecret());
            charge.add("order_no", order.get("orderNo"));
            charge.add("amount", item(server, order.get("itemId").getAsString()).get("price"));
            charge.addProperty("channel", call.query("channel"));
            JsonObject answer = new JsonObject();
            answer.addProperty("chargeJson", charge.toString());
            return answer;
        });

        server.route("GET", "/api/shooter/v1/users/orders", true, call -> {
            String tab = call.query("status");
            JsonArray orders = new JsonArray();
            for (JsonElement each : server.list("orders")) {
                JsonObject order = each.getAsJsonObject();
                if (!order.get("userId").equals(call.user.get("userId"))) {
                    continue;
                }
                order = ownOrder(server, call.user, order.get("orderId").getAsString());
                String[] state = STATES.get(order.get("state").getAsString());
                if (tab.equals("allList") || tab.equals(state[2])) {
                    JsonObject detail = detail(server, order);
                    JsonObject item = item(server, order.get("itemId").getAsString());
                    JsonObject department = server.find("departments", "departmentId", item.get("departmentId"));
                    JsonObject shown = ApiServer.pick(detail, "orderId", "orderNo", "departmentNo", "status");
                    shown.add("createTime", order.get("orderTime"));
                    shown.add("departmentName", department.get("departmentName"));
                    shown.add("organizationName", department.get("organizationName"));
                    shown.add("item", ApiServer.pick(item, "pic", "desc", "title", "price", "period", "serviceDetail"));
                    shown.add("patient", detail.get("patient"));
                    shown.getAsJsonObject("patient").add("servingTime", order.get("servingTime"));
                    orders.add(shown);
                }
            }
            JsonObject data = new JsonObject();
            data.add("order", orders);
            return ApiServer.data(data);
        });

        server.route("GET", "/api/shooter/v1/users/orders/(\\d+)/request-refund/page-info", true, call -> {
            JsonObject order = inState(ownOrder(server, call.user, call.path.group(1)), "paid", "退款");
            JsonObject answer = new JsonObject();
            answer.add("price", item(server, order.get("itemId").getAsString()).get("price"));
            answer.add("reason", server.list("refundReasons"));
            return answer;
        });

        server.route("POST", "/api/shooter/v1/users/orders/request-refund", true, call -> {
            JsonObject order = inState(ownOrder(server, call.user, call.body.get("orderId").getAsString()), "paid", "退款");
            long price = call.body.get("price").getAsLong();
            JsonObject reason = server.find("refundReasons", "id", call.body.get("reason"));
            if (reason == null || price <= 0 || price > item(server, order.get("itemId").getAsString()).get("price").getAsLong()) {
                throw new ApiServer.ApiError(400, "退款原因或金额有误");
            }
            JsonObject refund = new JsonObject();
            refund.add("reason", reason.get("title"));
            refund.addProperty("price", price);
            refund.addProperty("explain", AccountApi.string(call.body, "explain"));
            order.add("refundDetail", refund);
            order.add("refundFrom", order.get("state"));
            order.addProperty("state", "refunding");
            return new JsonObject();
        });

        server.route("PATCH", "/api/shooter/v1/users/orders/(\\d+)/refund/cancel", true, call -> {
            JsonObject order = inState(ownOrder(server, call.user, call.path.group(1)), "refunding", "取消退款");
            order.add("state", order.remove("refundFrom"));
            order.remove("refundDetail");
            return new JsonObject();
        });

        server.route("POST", "/api/shooter/v1/users/orders/review", true, call -> {
            JsonObject order = inState(ownOrder(server, call.user, call.body.get("orderId").getAsString()), "finished", "评价");
            int score = call.body.get("score").getAsInt();
            if (score < 0 || score > 100 || AccountApi.string(call.body, "evaluateContent").isEmpty()) {
                throw new ApiServer.ApiError(400, "评分或评价内容有误");
            }
            order.addProperty("score", score);
            order.add("review", call.body.get("evaluateContent"));
            order.addProperty("state", "reviewed");
            return new JsonObject();
        });
    }

    /** The order, when it is in this state; else a refusal naming what cannot be done. */
    private static JsonObject inState(JsonObject order, String state, String what) throws ApiServer.ApiError {
        if (!order.get("state").getAsString().equals(state)) {
            throw new ApiServer.ApiError(400, "订单当前状态不能" + what);
        }
        return order;
    }

    /**
     * Marks a step's piece done in the user's order: an article read (recordId null) or an
     * evaluation made, with its record. Ids no step of the order asks for are ignored.
     */
    static void markDone(ApiServer server, JsonObject user, int orderId, JsonElement id, JsonElement recordId) throws ApiServer.ApiError {
        JsonObject order;
        try {
            order = ownOrder(server, user, String.valueOf(orderId));
        } catch (ApiServer.ApiError e) {
            return;
        }
        for (JsonElement step : item(server, order.get("itemId").getAsString()).getAsJsonArray("action")) {
            JsonArray asked = step.getAsJsonObject().getAsJsonArray(recordId == null ? "articles" : "evaluations");
            if (asked != null && asked.contains(id)) {
                if (!order.has("done")) {
                    JsonObject done = new JsonObject();
                    done.add("articles", new JsonArray());
                    done.add("records", new JsonObject());
                    order.add("done", done);
                }
                if (recordId == null) {
                    order.getAsJsonObject("done").getAsJsonArray("articles").add(id);
                } else {
                    order.getAsJsonObject("done").getAsJsonObject("records").add(id.getAsString(), recordId);
                }
            }
        }
    }

    /** A seeded order's orderTime is its placedMinutesAgo before now, so its countdown runs from the server's start. */
    static void placeSeededOrders(JsonObject state) {
        for (JsonElement order : state.getAsJsonArray("orders")) {
            long ago = order.getAsJsonObject().remove("placedMinutesAgo").getAsLong();
            order.getAsJsonObject().addProperty("orderTime", System.currentTimeMillis() - ago * 60 * 1000);
        }
    }

    static JsonObject item(ApiServer server, String id) throws ApiServer.ApiError {
        return server.require("items", "itemId", new JsonPrimitive(Integer.parseInt(id)), "服务不存在");
    }

    /** The user's patient with this id, or a 404 refusal. */
    private static JsonObject ownPatient(JsonObject user, String id) throws ApiServer.ApiError {
        for (JsonElement patient : UserApi.list(user, "patients")) {
            if (patient.getAsJsonObject().get("userAddressId").getAsString().equals(id)) {
                return patient.getAsJsonObject();
            }
        }
        throw new ApiServer.ApiError(404, "患者不存在");
    }

    /** The user's order with this id, closed first if its time to pay ran out; a 404 refusal when there is none. */
    static JsonObject ownOrder(ApiServer server, JsonObject user, String id) throws ApiServer.ApiError {
        for (JsonElement each : server.list("orders")) {
            JsonObject order = each.getAsJsonObject();
            if (order.get("orderId").getAsString().equals(id) && order.get("userId").equals(user.get("userId"))) {
                if (order.get("state").getAsString().equals("unpaid")
                        && order.get("orderTime").getAsLong() + order.get("countdownTime").getAsLong() <= System.currentTimeMillis()) {
                    order.addProperty("state", "closed");
                }
                return order;
            }
        }
        throw new ApiServer.ApiError(404, "订单不存在");
    }

    /** Copies the patient form into the stored patient, refusing what the screens would not send. */
    private static void fill(ApiServer server, JsonObject patient, JsonObject body) throws ApiServer.ApiError {
        String phone = AccountApi.string(body, "phone");
        JsonObject address = body.getAsJsonObject("address");
        if (AccountApi.string(body, "name").isEmpty() || !phone.matches("\\d{11}") || address == null
                || server.find("relations", "id", body.get("relation")) == null) {
            throw new ApiServer.ApiError(400, "患者信息不完整");
        }
        for (String field : new String[]{"name", "sex", "birthday", "relation", "phone", "address"}) {
            patient.add(field, body.get(field));
        }
    }

    /** A patient as the booking screen reads it: relation as its label, phone as a number. */
    private static JsonObject patient(ApiServer server, JsonObject stored) {
        JsonObject patient = ApiServer.pick(stored, "userAddressId", "name", "sex", "birthday", "default", "address");
        patient.add("relation", server.find("relations", "id", stored.get("relation")).get("relation"));
        patient.addProperty("phone", Long.parseLong(stored.get("phone").getAsString()));
        return patient;
    }

    /** The item's slots for today and the next six days, each open unless too soon or held by a live order. */
    private static JsonArray servingTimes(ApiServer server, JsonObject item) {
        String[] weekdays = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
        JsonArray days = new JsonArray();
        for (int i = 0; i < 7; i++) {
            LocalDate date = LocalDate.now().plusDays(i);
            JsonArray slots = new JsonArray();
            boolean anyOpen = false;
            for (JsonElement start : item.getAsJsonArray("slots")) {
                long time = date.atTime(LocalTime.parse(start.getAsString())).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
                boolean open = time > System.currentTimeMillis() + COUNTDOWN;
                for (JsonElement order : server.list("orders")) {
                    JsonObject held = order.getAsJsonObject();
                    open &= !(held.get("itemId").equals(item.get("itemId")) && held.get("servingTime").getAsLong() == time
                            && !held.get("state").getAsString().equals("closed"));
                }
                JsonObject slot = new JsonObject();
                slot.addProperty("choose", open);
                slot.addProperty("title", start.getAsString());
                slot.addProperty("detailTime", time);
                slots.add(slot);
                anyOpen |= open;
            }
            JsonObject day = new JsonObject();
            day.addProperty("date", DateTimeFormatter.ofPattern("MM-dd").format(date));
            day.addProperty("weekdays", weekdays[date.getDayOfWeek().getValue() - 1]);
            day.addProperty("choose", anyOpen);
            day.add("time", slots);
            days.add(day);
        }
        return days;
    }

    /**
     * Gives the shown step its pieces, its articles (已读 once read for this order) and evaluations
     * (已自测 with the record's conclusion once made), and, when it has any, its progress done/total.
     */
    private static void addPieces(ApiServer server, JsonObject order, JsonObject seeded, JsonObject step) throws ApiServer.ApiError {
        JsonObject done = order.has("done") ? order.getAsJsonObject("done") : new JsonObject();
        JsonArray pieces = new JsonArray();
        int doneCount = 0;
        for (JsonElement id : seeded.has("articles") ? seeded.getAsJsonArray("articles") : new JsonArray()) {
            boolean read = done.has("articles") && done.getAsJsonArray("articles").contains(id);
            pieces.add(piece(id, server.find("articles", "articleId", id).get("name"), read ? "已读" : "未读", read, null));
            doneCount += read ? 1 : 0;
        }
        for (JsonElement id : seeded.has("evaluations") ? seeded.getAsJsonArray("evaluations") : new JsonArray()) {
            JsonElement name = EvaluationApi.evaluation(server, id.getAsString()).get("evaluationName");
            JsonElement recordId = done.has("records") ? done.getAsJsonObject("records").get(id.getAsString()) : null;
            JsonObject result = null;
            if (recordId != null) {
                JsonObject record = EvaluationApi.record(server.find("users", "userId", order.get("userId")), recordId);
                result = text(name.getAsString(), EvaluationApi.result(server, record).getAsJsonObject("data")
                        .getAsJsonObject("evaluation").get("conclusion"));
                doneCount++;
            }
            pieces.add(piece(id, name, recordId != null ? "已自测" : "去自测", recordId != null, result));
        }
        step.add("content", pieces);
        if (pieces.size() > 0) {
            JsonObject progress = new JsonObject();
            progress.addProperty("Msg", doneCount + "/" + pieces.size());
            progress.addProperty("color", doneCount == pieces.size() ? "green" : "orange");
            step.add("progress", progress);
        }
    }

    private static JsonObject piece(JsonElement id, JsonElement title, String buttonMsg, boolean done, JsonObject content) {
        JsonObject progress = new JsonObject();
        progress.addProperty("buttonMsg", buttonMsg);
        progress.addProperty("color", done ? "green" : "orange");
        JsonObject status = new JsonObject();
        status.add("title", title);
        status.add("progress", progress);
        JsonObject piece = new JsonObject();
        piece.addProperty("id", id.getAsString());
        piece.add("status", status);
        piece.add("content", content);
        return piece;
    }

    private static JsonObject text(String title, JsonElement detail) {
        JsonObject text = new JsonObject();
        text.addProperty("title", title);
        text.add("detail", detail);
        return text;
    }

    /** The order as the pay and detail screens read it (all at the top level). */
    static JsonObject detail(ApiServer server, JsonObject order) throws ApiServer.ApiError {
        JsonObject item = item(server, order.get("itemId").getAsString());
        JsonObject department = server.find("departments", "departmentId", item.get("departmentId"));
        JsonObject answer = ApiServer.pick(order, "orderId", "orderNo", "servingTime", "orderTime", "countdownTime");
        answer.add("departmentId", department.get("departmentId"));
        answer.add("departmentNo", department.get("departmentNo"));
        JsonObject shownItem = ApiServer.pick(item, "itemId", "title", "pic", "price", "desc", "period");
        JsonArray steps = new JsonArray();
        for (JsonElement each : item.getAsJsonArray("action")) {
            JsonObject step = ApiServer.pick(each.getAsJsonObject(), "title", "desc", "order");
            step.add("actionId", each.getAsJsonObject().get("order"));
            step.addProperty("actionType", each.getAsJsonObject().has("actionType") ? each.getAsJsonObject().get("actionType").getAsInt() : 1);
            addPieces(server, order, each.getAsJsonObject(), step);
            steps.add(step);
        }
        shownItem.add("action", steps);
        answer.add("item", shownItem);
        String[] state = STATES.get(order.get("state").getAsString());
        JsonObject status = new JsonObject();
        status.addProperty("statusDisplayMsg", state[0]);
        status.addProperty("statusDescMsg", order.has("score") ? "评分：" + order.get("score").getAsInt() : "");
        status.addProperty("color", state[1]);
        if (order.has("review")) {
            status.add("content", text("我的评价", order.get("review")));
        }
        answer.add("status", status);
        answer.add("refundDetail", order.get("refundDetail"));
        if (order.has("nurseId")) {
            JsonObject nurse = server.find("nurses", "nurseId", order.get("nurseId"));
            JsonObject shownNurse = ApiServer.pick(nurse, "title", "name", "score");
            shownNurse.add("avatarUrl", nurse.get("avatar"));
            shownNurse.add("hospital", department.get("organizationName"));
            answer.add("nurse", shownNurse);
        }
        JsonObject stored = order.getAsJsonObject("patient");
        JsonObject patient = ApiServer.pick(stored, "name", "sex", "phone");
        patient.addProperty("age", UserApi.age(stored.get("birthday")));
        JsonObject address = stored.getAsJsonObject("address");
        patient.addProperty("address", address.get("province").getAsString() + address.get("city").getAsString()
                + address.get("district").getAsString() + address.get("addressDetail").getAsString());
        patient.addProperty("avatarUrl", "");
        answer.add("patient", patient);
        JsonArray actions = new JsonArray();
        for (int i = 3; i < state.length; i++) {
            JsonObject action = new JsonObject();
            action.addProperty("action", state[i].split(":")[0]);
            action.addProperty("title", state[i].split(":")[1]);
            actions.add(action);
        }
        answer.add("availableAction", actions);
        return answer;
    }
}
