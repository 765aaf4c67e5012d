/*
 * Stand-in server replacement (see ApiServer): the self-evaluation calls. A submission is checked
 * against the questions, kept as a record of the user and marks the tool done in the follow-up event
 * that eventId names, and the step's piece in the order that orderId names. The conclusion is the evaluation's rule with the highest minimum that the score
 * reaches; the score adds up the position of each chosen option (fill-in answers count nothing).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

class EvaluationApi {

    static void register(ApiServer server) {
        server.route("GET", "/api/shooter/v1/self-evaluation/([\\w-]+)", true, call -> {
            JsonObject evaluation = ApiServer.pick(evaluation(server, call.path.group(1)), "evaluationId", "evaluationName", "iconColor", "icon", "question");
            JsonObject data = new JsonObject();
            data.add("evaluation", evaluation);
            return ApiServer.data(data);
        });

        server.route("POST", "/api/shooter/v1/self-evaluation/submit/([\\w-]+)", true, call -> {
            JsonObject evaluation = evaluation(server, call.path.group(1));
            JsonArray answers = call.body.getAsJsonArray("answer");
            for (JsonElement question : evaluation.getAsJsonArray("question")) {
                score(question.getAsJsonObject(), answerTo(question.getAsJsonObject(), answers));
            }
            JsonObject record = new JsonObject();
            record.addProperty("recordId", ApiServer.nextId("recordId", 600, server.userLists("evaluationRecords")));
            record.add("evaluationId", evaluation.get("evaluationId"));
            record.addProperty("date", System.currentTimeMillis());
            record.add("answer", answers);
            UserApi.list(call.user, "evaluationRecords").add(record);
            JsonObject event = UserApi.followUp(call.user, call.param("eventId"));
            for (JsonElement tool : event == null ? new JsonArray() : event.getAsJsonArray("tools")) {
                if (tool.getAsJsonObject().get("evaluationId").equals(evaluation.get("evaluationId"))) {
                    tool.getAsJsonObject().add("recordId", record.get("recordId"));
                }
            }
            OrderApi.markDone(server, call.user, call.param("orderId"), evaluation.get("evaluationId"), record.get("recordId"));
            return result(server, record);
        });

        server.route("GET", "/api/shooter/v1/self-evaluation/result/(-?\\d+)", true, call -> {
            JsonObject record = record(call.user, new JsonPrimitive(Integer.parseInt(call.path.group(1))));
            if (record == null) {
                throw new ApiServer.ApiError(404, "记录不存在");
            }
            return result(server, record);
        });
    }

    /** The user's evaluation record with this id, or null. */
    static JsonObject record(JsonObject user, JsonElement recordId) {
        for (JsonElement record : UserApi.list(user, "evaluationRecords")) {
            if (record.getAsJsonObject().get("recordId").equals(recordId)) {
                return record.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject evaluation(ApiServer server, String id) throws ApiServer.ApiError {
        return server.require("evaluations", "evaluationId", new JsonPrimitive(id), "评估不存在");
    }

    /** The answer's texts for this question, by its order; a refusal when there is none. */
    private static JsonArray answerTo(JsonObject question, JsonArray answers) throws ApiServer.ApiError {
        for (JsonElement answer : answers) {
            if (answer.getAsJsonObject().get("order").equals(question.get("order"))) {
                return answer.getAsJsonObject().getAsJsonArray("content");
            }
        }
        throw new ApiServer.ApiError(400, "答案与题目不符");
    }

    /** The answer's score: the positions of its chosen options; a refusal when it doesn't fit the question. */
    private static int score(JsonObject question, JsonArray content) throws ApiServer.ApiError {
        String type = question.get("questionType").getAsString();
        int expected = type.equals("completion") ? blanks(question).length
                : type.equals("single_choice_matrix") ? question.getAsJsonArray("singleChoiceMatrix").size()
                : type.equals("single_choice") ? 1 : content.size();
        if (content.size() != expected || content.size() == 0) {
            throw new ApiServer.ApiError(400, "答案与题目不符");
        }
        int score = 0;
        for (JsonElement text : type.equals("completion") ? new JsonArray() : content) {
            int position = options(question).indexOf(text.getAsString());
            if (position < 0) {
                throw new ApiServer.ApiError(400, "答案与题目不符");
            }
            score += position;
        }
        return score;
    }

    private static List<String> options(JsonObject question) {
        List<String> options = new ArrayList<>();
        if (question.has("singleChoiceMatrix")) {
            for (JsonElement choice : question.getAsJsonArray("singleChoiceMatrix").get(0).getAsJsonObject()
                    .getAsJsonObject("optionContent").getAsJsonArray("choice")) {
                options.add(choice.getAsString());
            }
        }
        for (String list : new String[]{"singleChoice", "multiChoice"}) {
            for (JsonElement option : question.has(list) ? question.getAsJsonArray(list) : new JsonArray()) {
                options.add(option.getAsJsonObject().get("choice").getAsString());
            }
        }
        return options;
    }

    private static String[] blanks(JsonObject question) {
        return question.getAsJsonArray("completion").get(0).getAsJsonObject().get("content").getAsString().split("；\n");
    }

    /** {data: {evaluation}}: the record with its conclusion and one answer per question, as the result screen reads them. */
    static JsonObject result(ApiServer server, JsonObject record) throws ApiServer.ApiError {
        JsonObject evaluation = evaluation(server, record.get("evaluationId").getAsString());
        JsonArray answers = new JsonArray();
        int total = 0;
        for (JsonElement each : evaluation.getAsJsonArray("question")) {
            JsonObject question = each.getAsJsonObject();
            JsonArray content = answerTo(question, record.getAsJsonArray("answer"));
            total += score(question, content);
            JsonObject answer = ApiServer.pick(question, "order", "questionType", "questionContent");
            JsonArray shown = new JsonArray();
            for (int i = 0; i < content.size(); i++) {
                JsonObject item = new JsonObject();
                switch (question.get("questionType").getAsString()) {
                    case "completion":
                        item.add("content", content.get(i));
                        item.addProperty("format", String.join("\n", blanks(question)));
                        break;
                    case "single_choice_matrix":
                        JsonObject option = new JsonObject();
                        option.addProperty("rank", i + 1);
                        option.add("content", question.getAsJsonArray("singleChoiceMatrix").get(i).getAsJsonObject()
                                .getAsJsonObject("optionContent").get("content"));
                        JsonArray chosen = new JsonArray();
                        chosen.add(content.get(i));
                        option.add("choice", chosen);
                        item.add("optionContent", option);
                        break;
                    default:
                        item.add("choice", content.get(i));
                }
                shown.add(item);
            }
            String list = question.get("questionType").getAsString();
            answer.add(list.equals("completion") ? "completion" : list.equals("single_choice_matrix") ? "singleChoiceMatrix"
                    : list.equals("multi_choice") ? "multiChoice" : "singleChoice", shown);
            answers.add(answer);
        }
        String conclusion = "";
        for (JsonElement rule : evaluation.getAsJsonArray("conclusions")) {
            if (total >= rule.getAsJsonObject().get("min").getAsInt()) {
                conclusion = rule.getAsJsonObject().get("text").getAsString();
            }
        }
        JsonObject out = ApiServer.pick(record, "recordId");
        out.add("evaluationName", evaluation.get("evaluationName"));
        out.addProperty("conclusion", conclusion);
        out.add("answer", answers);
        JsonObject data = new JsonObject();
        data.add("evaluation", out);
        return ApiServer.data(data);
    }
}
