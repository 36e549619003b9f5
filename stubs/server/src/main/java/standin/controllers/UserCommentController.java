/*
 * Stand-in for the app's backend, written for this project from the app's callers and parsers:
 * /api/UserComment/Add (feedback to the team: content, comeFrom; kept in Store.comments).
 */
package standin.controllers;

import org.json.JSONException;
import org.json.JSONObject;
import standin.Controller;
import standin.StandInServer;

public class UserCommentController extends Controller {

    public UserCommentController(StandInServer server) {
        super(server);
        on("Add", Auth.REQUIRED, r -> {
            String content = r.str("content").trim();
            if (content.isEmpty()) return fail("Please write your comment.");
            if (content.length() > 2000) return fail("Your comment is too long.");
            JSONObject o = GeneralController.log(r.me, "userComment", new JSONObject(r.params));
            store.comments.add(o);
            store.logs.add(o);
            return ok("Thank you for your comment.");
        });
    }

    @Override
    public String name() { return "UserComment"; }
}
