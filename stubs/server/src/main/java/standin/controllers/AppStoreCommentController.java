/*
 * Stand-in for the app's backend, written for this project from the app's callers and parsers:
 * /api/AppStoreComment/* (the "review us for free VIP" page and the reviewer's name, which is
 * only recorded: nothing is granted until someone checks the review).
 */
package standin.controllers;

import org.json.JSONException;
import org.json.JSONObject;
import standin.Controller;
import standin.StandInServer;

import java.util.Iterator;

public class AppStoreCommentController extends Controller {

    public AppStoreCommentController(StandInServer server) {
        super(server);
        on("GetContent", Auth.REQUIRED, r -> {
            JSONObject rd = ok();
            JSONObject c = store.data.optJSONObject("appStoreComment");
            if (c != null) for (Iterator<String> it = c.keys(); it.hasNext(); ) {
                String k = it.next();
                rd.put(k, c.get(k));
            }
            return rd;
        });
        on("Add", Auth.REQUIRED, r -> {
            if (r.str("Name").trim().isEmpty()) return fail("Please enter the name you used on Google Play.");
            if (r.me.settings.containsKey("appStoreComment")) return fail("You have already sent your review details.");
            r.me.settings.put("appStoreComment", r.str("Name").trim());
            store.logs.add(GeneralController.log(r.me, "appStoreComment", new JSONObject(r.params)));
            return ok("Thank you! We will check your review soon.");
        });
    }

    @Override
    public String name() { return "AppStoreComment"; }
}
