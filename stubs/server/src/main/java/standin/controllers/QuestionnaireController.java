/*
 * Stand-in for the app's backend, written for this project from the app's callers and parsers:
 * /api/Questionnaire/* (answers, filling in, inviting a member to fill it in through a chat card).
 * The questions themselves come from the seed data (data.questionnaire); the basic questions must
 * all be answered, the advanced ones may stay open.
 */
package standin.controllers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import standin.Controller;
import standin.StandInServer;
import standin.Store;

import java.util.LinkedHashMap;
import java.util.Map;

public class QuestionnaireController extends Controller {

    /** ReplyResult action type that opens the questionnaire screen first. */
    public static final int ACTION_INPUT_QUESTIONNAIRE = 32;

    public QuestionnaireController(StandInServer server) {
        super(server);
        on("GetAnswer", Auth.REQUIRED, r -> {
            Store.Member m = r.str("userPkey").isEmpty() ? r.me : store.memberByKey(r.str("userPkey"));
            if (m == null) return fail("This member does not exist.");
            if (m != r.me) {
                JSONObject g = gate(r.me, "ViewQuestionnaireAns");
                if (g != null) return g;
            }
            JSONObject rd = ok();
            rd.put("answerData", answerData(store, store.questionnaire.get(m.pkey)));
            return rd;
        });
        on("Fill", Auth.REQUIRED, r -> {
            String text = r.str("answerData").trim();
            if (text.isEmpty()) return fail("Nothing to save.");
            JSONArray rows = new JSONArray(text.replace('\'', '"'));
            Map<String, String> answers = store.questionnaire.getOrDefault(r.me.pkey, new LinkedHashMap<>());
            Map<String, String> changed = new LinkedHashMap<>();
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                String q = row.optString("questionPkey");
                JSONObject question = question(store, q);
                if (question == null) return fail("Unknown question.");
                String list = row.optString("optionPkeyList").trim();
                String[] ids = list.isEmpty() ? new String[0] : list.split(",");
                if (ids.length > 1 && !question.optBoolean("isMultipleSelect")) return fail("Please choose one answer for: " + question.optString("content"));
                for (String id : ids) if (optionText(question, id.trim()) == null) return fail("Unknown answer for: " + question.optString("content"));
                changed.put(q, list);
            }
            Map<String, String> after = new LinkedHashMap<>(answers);
            for (Map.Entry<String, String> e : changed.entrySet()) {
                if (e.getValue().isEmpty()) after.remove(e.getKey());
                else after.put(e.getKey(), e.getValue());
            }
            // the basic questions must all be answered; the advanced ones may stay open
            JSONArray basic = store.data.getJSONObject("questionnaire").optJSONArray("basicQuestions");
            for (int i = 0; basic != null && i < basic.length(); i++) {
                if (!after.containsKey(basic.getJSONObject(i).optString("pkey"))) {
                    return fail("Please answer every basic question: " + basic.getJSONObject(i).optString("content"));
                }
            }
            store.questionnaire.put(r.me.pkey, after);
            return ok(changed.isEmpty() ? "" : "Your answers were saved.");
        });
        on("ReplyFilled", Auth.REQUIRED, r -> {
            Store.ChatMsg c = null;
            for (Store.ChatMsg x : store.chats) if (x.pkey.equals(r.str("chatPkey"))) c = x;
            if (c == null || !c.to.equals(r.me.pkey) || !c.msgFunction.equals("QuestionnaireInviteToFill")) return fail("This invitation does not exist.");
            Map<String, String> answers = store.questionnaire.get(r.me.pkey);
            if (answers == null || answers.isEmpty()) return fail("", ACTION_INPUT_QUESTIONNAIRE);
            if (c.answer.isEmpty()) {
                c.answer = "1";
                Store.ChatMsg reply = store.addChat(r.me.pkey, c.from, "text", r.me.name + " has filled in the questionnaire.", "QuestionnaireReplyFilled");
                reply.header = "Questionnaire filled in";
            }
            return ok("");
        });
        on("InviteToFill", Auth.REQUIRED, r -> {
            Store.Member m = store.memberByKey(r.str("toUser"));
            if (m == null || m == r.me) return fail("This member does not exist.");
            if (store.blockedEither(r.me.pkey, m.pkey)) return fail("You cannot contact this member.");
            Map<String, String> answers = store.questionnaire.get(m.pkey);
            if (answers != null && !answers.isEmpty()) return fail(m.name + " has already filled in the questionnaire.");
            for (Store.ChatMsg c : store.chats) {
                if (c.msgFunction.equals("QuestionnaireInviteToFill") && c.from.equals(r.me.pkey) && c.to.equals(m.pkey) && c.answer.isEmpty()) {
                    return fail("You have already invited " + m.name + ".");
                }
            }
            Store.ChatMsg c = store.addChat(r.me.pkey, m.pkey, "text", r.me.name + " would like to know you better. Fill in the questionnaire?", "QuestionnaireInviteToFill");
            c.header = "Questionnaire invitation";
            c.replyOptions = ContactInfoController.options("1", "Fill in", null, null);
            return ok("Your invitation was sent to " + m.name + ".");
        });
    }

    static JSONObject question(Store store, String pkey) throws JSONException {
        JSONObject q = store.data.optJSONObject("questionnaire");
        for (String group : new String[]{"basicQuestions", "advanceQuestions"}) {
            JSONArray a = q == null ? null : q.optJSONArray(group);
            for (int i = 0; a != null && i < a.length(); i++) if (a.getJSONObject(i).optString("pkey").equals(pkey)) return a.getJSONObject(i);
        }
        return null;
    }

    static String optionText(JSONObject question, String optionPkey) throws JSONException {
        JSONArray o = question.optJSONArray("options");
        for (int i = 0; o != null && i < o.length(); i++) if (o.getJSONObject(i).optString("pkey").equals(optionPkey)) return o.getJSONObject(i).optString("content");
        return null;
    }

    /** [{questionPkey, optionPkeyList, optionDescription}] for stored answers (null = none). */
    static JSONArray answerData(Store store, Map<String, String> answers) throws JSONException {
        JSONArray a = new JSONArray();
        if (answers == null) return a;
        for (Map.Entry<String, String> e : answers.entrySet()) {
            JSONObject q = question(store, e.getKey());
            StringBuilder text = new StringBuilder();
            for (String id : e.getValue().split(",")) {
                String t = q == null ? null : optionText(q, id.trim());
                if (t != null) text.append(text.length() == 0 ? "" : ", ").append(t);
            }
            JSONObject o = new JSONObject();
            o.put("questionPkey", e.getKey());
            o.put("optionPkeyList", e.getValue());
            o.put("optionDescription", text.toString());
            a.put(o);
        }
        return a;
    }

    @Override
    public String name() { return "Questionnaire"; }
}
