/*
 * Stand-in for the app's backend, written for this project from the app's callers and parsers:
 * /api/NotificationAccessLog/Add (kept in Store.logs).
 */
package standin.controllers;

import org.json.JSONException;
import org.json.JSONObject;
import standin.Controller;
import standin.StandInServer;

public class NotificationAccessLogController extends Controller {

    public NotificationAccessLogController(StandInServer server) {
        super(server);
        on("Add", Auth.REQUIRED, r -> {
            store.logs.add(GeneralController.log(r.me, "notificationAccess", new JSONObject(r.params)));
            return ok("");
        });
    }

    @Override
    public String name() { return "NotificationAccessLog"; }
}
