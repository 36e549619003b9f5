/*
 * Stand-in for the app's backend, written for this project from the app's callers and parsers:
 * /api/AndroidCampaign/* (a per-member campaign code and comment, and the reviewer's Google name,
 * which is only recorded).
 */
package standin.controllers;

import org.json.JSONException;
import org.json.JSONObject;
import standin.Controller;
import standin.StandInServer;
import standin.Store;

public class AndroidCampaignController extends Controller {

    public AndroidCampaignController(StandInServer server) {
        super(server);
        on("GiveScore", Auth.REQUIRED, r -> {
            String code = r.me.settings.computeIfAbsent("campaignCode", k -> Store.randomHex(4).toUpperCase());
            JSONObject rd = ok();
            rd.put("code", code);
            rd.put("comment", "I enjoy meeting new people here! #" + code);
            rd.put("commentPkey", r.me.pkey + "-" + code);
            return rd;
        });
        on("SaveGoogleUserName", Auth.REQUIRED, r -> {
            if (r.str("GoogleUsername").trim().isEmpty()) return fail("Please enter your Google name.");
            if (!r.str("Code").equals(r.me.settings.get("campaignCode"))) return fail("The campaign code does not match.");
            store.logs.add(GeneralController.log(r.me, "campaign", new JSONObject(r.params)));
            return ok("Thank you! We will check your review soon.");
        });
    }

    @Override
    public String name() { return "AndroidCampaign"; }
}
