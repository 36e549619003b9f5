/*
 * Stand-in for the app's backend, written for this project from the app's callers and parsers:
 * /api/ContactInfo/* (contact ids, asking for and sharing an Instagram id through chat cards).
 */
package standin.controllers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import standin.Controller;
import standin.StandInServer;
import standin.Store;

import java.util.Map;

public class ContactInfoController extends Controller {

    /** ReplyResult action type that asks the user to enter an Instagram id first. */
    public static final int ACTION_INPUT_IG = 31;

    private static final String[][] KEYS = {{"facebook", "Facebook"}, {"whatsApp", "WhatsApp"}, {"line", "Line"},
            {"weChat", "WeChat"}, {"weibo", "Weibo"}, {"instagram", "Instagram"}};

    public ContactInfoController(StandInServer server) {
        super(server);
        on("Edit", Auth.REQUIRED, r -> {
            for (Map.Entry<String, String> e : r.params.entrySet()) {
                String v = e.getValue().trim().equalsIgnoreCase("[Empty]") ? "" : e.getValue().trim();
                if (e.getKey().equalsIgnoreCase("instagramIsHidden")) {
                    r.me.instagramIsHidden = v.equalsIgnoreCase("true");
                    continue;
                }
                for (String[] k : KEYS) {
                    if (!k[0].equalsIgnoreCase(e.getKey())) continue;
                    if (k[0].equals("instagram")) v = v.startsWith("@") ? v.substring(1) : v;
                    if (k[0].equals("instagram") && !v.isEmpty() && !v.matches("[A-Za-z0-9._]{1,30}")) return fail("Please enter a valid Instagram ID.");
                    r.me.contacts.put(k[0], v);
                }
            }
            return ok("");
        });
        on("Get", Auth.REQUIRED, r -> {
            JSONObject data = new JSONObject();
            for (String[] k : KEYS) data.put(k[0], r.me.contacts.getOrDefault(k[0], ""));
            data.put("instagramIsHidden", r.me.instagramIsHidden);
            JSONObject rd = ok();
            rd.put("contactData", data);
            return rd;
        });
        on("RequestInstagram", Auth.REQUIRED, r -> {
            Store.Member m = store.memberByKey(r.str("toUser"));
            if (m == null || m == r.me) return fail("This member does not exist.");
            if (store.blockedEither(r.me.pkey, m.pkey)) return fail("You cannot contact this member.");
            JSONObject g = gate(r.me, "ViewIG");
            if (g != null) return g;
            if (store.instagramGrants.contains(m.pkey + "|" + r.me.pkey)) return ok(m.name + " has already shared an Instagram ID with you.");
            if (views.pendingInstagramRequest(r.me.pkey, m.pkey)) return fail("You have already asked. Please wait for the reply.");
            Store.ChatMsg c = store.addChat(r.me.pkey, m.pkey, "text", r.me.name + " would like to know your Instagram ID.", "RequestInstagram");
            c.header = "Instagram request";
            c.replyOptions = options("1", "Share", "0", "Decline");
            return ok("Your request was sent to " + m.name + ".");
        });
        on("ReplyInstagram", Auth.REQUIRED, r -> {
            Store.ChatMsg c = null;
            for (Store.ChatMsg x : store.chats) if (x.pkey.equals(r.str("chatPkey"))) c = x;
            if (c == null || !c.to.equals(r.me.pkey) || !c.msgFunction.equals("RequestInstagram")) return fail("This request does not exist.");
            if (!c.answer.isEmpty()) return fail("You have already replied.");
            Store.Member asker = store.member(c.from);
            if (asker == null) return fail("This member does not exist.");
            if (r.str("answer").equals("1")) {
                if (r.me.contacts.getOrDefault("instagram", "").isEmpty()) {
                    JSONObject rd = fail("", ACTION_INPUT_IG);
                    rd.put("formatFunction", "ViewIG");
                    return rd;
                }
                store.instagramGrants.add(r.me.pkey + "|" + asker.pkey);
                c.answer = "1";
                Store.ChatMsg reply = store.addChat(r.me.pkey, asker.pkey, "text", "My Instagram ID is @" + r.me.contacts.get("instagram"), "ReplyInstagram");
                reply.header = "Instagram shared";
                return ok("");
            }
            c.answer = r.str("answer").isEmpty() ? "0" : r.str("answer");
            Store.ChatMsg reply = store.addChat(r.me.pkey, asker.pkey, "text", r.me.name + " declined to share an Instagram ID.", "ReplyInstagram");
            reply.header = "Instagram request declined";
            return ok("");
        });
    }

    static JSONArray options(String id1, String d1, String id2, String d2) throws JSONException {
        JSONArray a = new JSONArray();
        JSONObject o1 = new JSONObject();
        o1.put("id", id1);
        o1.put("description", d1);
        a.put(o1);
        if (id2 != null) {
            JSONObject o2 = new JSONObject();
            o2.put("id", id2);
            o2.put("description", d2);
            a.put(o2);
        }
        return a;
    }

    @Override
    public String name() { return "ContactInfo"; }
}
