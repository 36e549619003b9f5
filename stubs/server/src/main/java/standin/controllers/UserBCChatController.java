/*
 * Stand-in for the app's backend, written for this project from the app's callers and parsers:
 * /api/UserBCChat/* (the member's own greeting / broadcast message and sending it to members
 * they have not talked to yet).
 */
package standin.controllers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import standin.Controller;
import standin.StandInServer;
import standin.Store;

public class UserBCChatController extends Controller {

    public UserBCChatController(StandInServer server) {
        super(server);
        on("GetSetting", Auth.REQUIRED, r -> setting(r.me, ok()));
        on("GetTemplates", Auth.REQUIRED, r -> {
            JSONObject rd = setting(r.me, ok());
            JSONArray t = store.data.optJSONArray("userBCChatTemplates");
            rd.put("templateDatas", t == null ? new JSONArray() : new JSONArray(t.toString()));
            return rd;
        });
        on("FillContentPopUp", Auth.REQUIRED, r -> {
            JSONObject rd = setting(r.me, ok());
            boolean empty = r.me.bcMessage.isEmpty() && r.me.bcTemplateKey.isEmpty();
            rd.put("notShowSelectMessage", !empty);
            rd.put("showFillContentPopUp", empty);
            JSONArray t = store.data.optJSONArray("userBCChatTemplates");
            rd.put("templateDatas", t == null ? new JSONArray() : new JSONArray(t.toString()));
            return rd;
        });
        on("UpdateDetail", Auth.REQUIRED, r -> {
            String message = r.str("customMessage").trim();
            String template = r.str("templateKey").trim();
            if (message.isEmpty() && template.isEmpty()) return fail("Please write a message or choose one.");
            if (!template.isEmpty() && template(template) == null) return fail("Please choose one of the messages.");
            if (message.length() > 500) return fail("The message is too long.");
            r.me.bcMessage = message;
            r.me.bcTemplateKey = template;
            r.me.bcApprovalStatus = "1";
            if (r.has("usedByBC")) r.me.settings.put("usedByBC", String.valueOf(r.bool("usedByBC")));
            if (r.has("usedByYN")) r.me.settings.put("usedByYN", String.valueOf(r.bool("usedByYN")));
            return ok("Your message was saved.");
        });
        on("CheckRight", Auth.REQUIRED, r -> {
            JSONObject g = gate(r.me, "UserBCChat");
            return g == null ? ok() : g;
        });
        on("SendNoRecordBCMsg", Auth.REQUIRED, r -> {
            JSONObject g = gate(r.me, "UserBCChat");
            if (g != null) return g;
            String text = r.str("message").trim();
            if (text.isEmpty()) text = r.me.bcMessage.isEmpty() ? template(r.me.bcTemplateKey) : r.me.bcMessage;
            if (text == null || text.isEmpty()) return fail("Please write a message first.");
            int sent = 0;
            for (String key : r.str("receiverKey").split(",")) {
                Store.Member m = store.memberByKey(key.trim());
                if (m == null || m == r.me || store.blockedEither(r.me.pkey, m.pkey)) continue;
                store.addChat(r.me.pkey, m.pkey, "text", text, "");
                sent++;
            }
            if (sent == 0) return fail("Please choose at least one member.");
            return ok(sent == 1 ? "Your message was sent." : "Your message was sent to " + sent + " members.");
        });
    }

    private String template(String key) throws JSONException {
        JSONArray t = store.data.optJSONArray("userBCChatTemplates");
        for (int i = 0; t != null && i < t.length(); i++) if (t.getJSONObject(i).optString("pkey").equals(key)) return t.getJSONObject(i).optString("message");
        return null;
    }

    private JSONObject setting(Store.Member me, JSONObject rd) throws JSONException {
        rd.put("customMessage", me.bcMessage);
        rd.put("templateKey", me.bcTemplateKey);
        rd.put("approvalStatus", me.bcApprovalStatus);
        rd.put("usedByBC", Boolean.parseBoolean(me.settings.getOrDefault("usedByBC", "true")));
        rd.put("usedByYN", Boolean.parseBoolean(me.settings.getOrDefault("usedByYN", "true")));
        return rd;
    }

    @Override
    public String name() { return "UserBCChat"; }
}
