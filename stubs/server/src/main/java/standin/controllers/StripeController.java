/*
 * Stand-in for the app's backend, written for this project from the app's callers and parsers:
 * /api/Stripe/TrialUpgradeVIP. There is no card gateway here, so the upgrade is refused and
 * nothing is granted; the message points to Google Play.
 */
package standin.controllers;

import org.json.JSONException;
import org.json.JSONObject;
import standin.Controller;
import standin.StandInServer;

public class StripeController extends Controller {

    public StripeController(StandInServer server) {
        super(server);
        on("TrialUpgradeVIP", Auth.REQUIRED, r -> {
            JSONObject rd = fail("Card payment is not available. Please become VIP through Google Play.", 1);
            rd.put("planNum", r.str("planNum"));
            rd.put("redirectUrl", "");
            return rd;
        });
    }

    @Override
    public String name() { return "Stripe"; }
}
