/*
 * Stand-in for the app's backend, written for this project from the app's callers and parsers:
 * /api/Device/UpdateUserDeviceToken.
 */
package standin.controllers;

import org.json.JSONException;
import org.json.JSONObject;
import standin.Controller;
import standin.StandInServer;
import standin.Store;

public class DeviceController extends Controller {

    public DeviceController(StandInServer server) {
        super(server);
        on("UpdateUserDeviceToken", Auth.NONE, r -> {
            Store.Member m = store.member(r.str("memberPkey"));
            if (m != null) m.deviceToken = r.str("deviceToken");
            store.logs.add(GeneralController.log(m, "device", new JSONObject(r.params)));
            return ok("");
        });
    }

    @Override
    public String name() { return "Device"; }
}
