/*
 * Stand-in for the app's backend, written for this project from the app's callers and parsers:
 * /api/GooglePlay/* . PreCheckout issues an order id (reply key "orderID", kept in
 * Store.preCheckouts). Add grants VIP only for a purchase whose ProductID and OrderID match an
 * open PreCheckout of the same member and whose PurchaseToken is not empty; a purchase token
 * already verified for the member is a restore (valid, nothing more granted). Add with an empty
 * PurchaseToken and an ErrorMeesage is the app's error report: it is only logged.
 */
package standin.controllers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import standin.Controller;
import standin.StandInServer;
import standin.Store;

import java.util.Calendar;

public class GooglePlayController extends Controller {

    public GooglePlayController(StandInServer server) {
        super(server);
        on("PreCheckout", Auth.REQUIRED, r -> {
            JSONObject plan = plan(r.str("ProductID"));
            if (plan == null) return fail("This plan is not available.");
            Store.PreCheckout p = new Store.PreCheckout();
            p.orderID = "SI." + Store.randomHex(8);
            p.memberPkey = r.me.pkey;
            p.productID = r.str("ProductID");
            p.currency = r.str("Currency");
            p.amount = r.str("Amount");
            store.preCheckouts.put(p.orderID, p);
            JSONObject rd = ok();
            rd.put("orderID", p.orderID);
            return rd;
        });
        on("CancelPreCheckout", Auth.REQUIRED, r -> {
            for (Store.PreCheckout p : store.preCheckouts.values()) {
                if (p.memberPkey.equals(r.me.pkey) && p.productID.equals(r.str("ProductID")) && !p.used && !p.cancelled
                        && (r.str("OrderID").isEmpty() || p.orderID.equals(r.str("OrderID")))) {
                    p.cancelled = true;
                    return ok();
                }
            }
            return fail("There is no open order to cancel.");
        });
        on("GetProductIDList", Auth.REQUIRED, r -> {
            JSONArray ids = new JSONArray();
            JSONArray plans = store.data.optJSONArray("paymentPlans");
            for (int i = 0; plans != null && i < plans.length(); i++) ids.put(plans.getJSONObject(i).optString("productID"));
            JSONObject rd = ok();
            rd.put("productIDList", ids);
            return rd;
        });
        on("Add", Auth.REQUIRED, r -> {
            String token = r.str("PurchaseToken"), product = r.str("ProductID"), order = r.str("OrderID");
            if (token.isEmpty() && product.isEmpty() && order.isEmpty()) {
                store.logs.add(GeneralController.log(r.me, "googlePlayError", new JSONObject(r.params)));
                return ok("");
            }
            for (Store.Payment p : store.payments) {
                if (p.memberPkey.equals(r.me.pkey) && p.purchaseToken.equals(token) && p.productID.equals(product)) {
                    JSONObject rd = ok("Your purchase was restored.");
                    rd.put("redirectURL", "");
                    return rd;
                }
            }
            Store.PreCheckout pre = store.preCheckouts.get(order);
            JSONObject plan = plan(product);
            if (token.isEmpty() || plan == null || pre == null || pre.used || pre.cancelled
                    || !pre.memberPkey.equals(r.me.pkey) || !pre.productID.equals(product)) {
                JSONObject rd = fail("The purchase could not be verified. Please contact us if you were charged.");
                rd.put("showServerErrMsg", true);
                rd.put("showRestorePurchase", !token.isEmpty());
                return rd;
            }
            pre.used = true;
            Store.Payment p = new Store.Payment();
            p.pkey = store.nextKey();
            p.memberPkey = r.me.pkey;
            p.productID = product;
            p.orderID = order;
            p.purchaseToken = token;
            p.currency = r.str("Currency").isEmpty() ? pre.currency : r.str("Currency");
            p.amount = r.str("Amount").isEmpty() ? pre.amount : r.str("Amount");
            p.platform = "GooglePlay";
            p.months = Integer.parseInt(plan.optString("period", "1"));
            p.created = store.now();
            store.payments.add(p);
            Calendar c = Calendar.getInstance(Store.ZONE);
            c.setTimeInMillis(Math.max(Store.millis(), r.me.vipExpire));
            c.add(Calendar.MONTH, p.months);
            r.me.vipExpire = c.getTimeInMillis();
            r.me.settings.remove("recurringCancelled");
            JSONObject rd = ok("Thank you! You are VIP until " + Store.dateTime(r.me.vipExpire) + ".");
            rd.put("redirectURL", "");
            rd.put("internalRefNum", p.pkey);
            return rd;
        });
    }

    private JSONObject plan(String productID) throws JSONException {
        JSONArray plans = store.data.optJSONArray("paymentPlans");
        for (int i = 0; plans != null && i < plans.length(); i++) if (plans.getJSONObject(i).optString("productID").equals(productID)) return plans.getJSONObject(i);
        return null;
    }

    @Override
    public String name() { return "GooglePlay"; }
}
