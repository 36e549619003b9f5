/*
 * Stand-in for the app's backend, written for this project from the app's callers and parsers:
 * /api/Payment/* (VIP plans, payment history, recurring cancel, coupons and trials). Coupons and
 * trials are only sent and recorded: nothing is granted without a verified Google Play payment.
 */
package standin.controllers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import standin.Controller;
import standin.Rd;
import standin.Req;
import standin.StandInServer;
import standin.Store;

import java.util.Iterator;

public class PaymentController extends Controller {

    public PaymentController(StandInServer server) {
        super(server);
        on("PlanListing", Auth.REQUIRED, r -> {
            JSONObject rd = ok();
            JSONArray plans = store.data.optJSONArray("paymentPlans");
            rd.put("paymentPlanDatas", plans == null ? new JSONArray() : new JSONArray(plans.toString()));
            JSONArray features = store.data.optJSONArray("paymentFeatures");
            rd.put("basicFunction", features == null ? new JSONArray() : new JSONArray(features.toString()));
            rd.put("defaultPlanNum", 0);
            rd.put("bestPricePlanNum", 0);
            rd.put("popularPlanNum", 0);
            rd.put("groupNum", 0);
            rd.put("discountImage", "");
            rd.put("showSelectMethodPopup", false);
            rd.put("showExclusiveFunctionTag", true);
            rd.put("exclusiveFunctionIcon", "");
            rd.put("availablePaymentMethod", "GooglePlay");
            rd.put("canUseBrowseRecord", gate(r.me, "BrowseRecord") == null);
            rd.put("purchaseOnPlanSelect", false);
            rd.put("priceFromGoogle", false);
            rd.put("currency", "$");
            boolean hasGooglePayment = false;
            for (Store.Payment p : store.payments) if (p.memberPkey.equals(r.me.pkey) && "GooglePlay".equals(p.platform)) hasGooglePayment = true;
            rd.put("hasResumePurchase", hasGooglePayment);
            JSONObject conf = store.data.optJSONObject("planListing");
            if (conf != null) for (Iterator<String> it = conf.keys(); it.hasNext(); ) {
                String k = it.next();
                rd.put(k, conf.get(k));
            }
            if (r.me.settings.containsKey("couponSent")) {
                rd.put("showCouponBanner", false);
                rd.put("bannerType", -1);
            }
            rd.put("formatFunction", r.str("formatFunction"));
            return rd;
        });
        on("Listing", Auth.REQUIRED, r -> {
            JSONArray a = new JSONArray();
            boolean recurring = false;
            for (Store.Payment p : store.payments) {
                if (!p.memberPkey.equals(r.me.pkey)) continue;
                a.put(payment(p));
                recurring = true;
            }
            recurring = recurring && r.me.isVip() && !r.me.settings.containsKey("recurringCancelled");
            JSONObject rd = ok(a.length() == 0 ? "You have no payment records." : "");
            rd.put("paymentDatas", a);
            rd.put("hasRecurring", recurring);
            rd.put("hasiTunesRecurring", false);
            rd.put("cancelledRecurringDate", r.me.settings.getOrDefault("recurringCancelled", ""));
            JSONArray info = new JSONArray();
            if (recurring) {
                JSONObject o = new JSONObject();
                o.put("cancelRecurringAction", 1);
                o.put("cancelRecurringMessage", "Your VIP renews automatically. <a>Cancel the renewal<a> at any time.");
                o.put("cancelRecurringUrl", "");
                info.put(o);
            }
            rd.put("cancelRecurringInfo", info);
            return rd;
        });
        on("CancelRecurring", Auth.REQUIRED, r -> {
            boolean any = false;
            for (Store.Payment p : store.payments) if (p.memberPkey.equals(r.me.pkey)) any = true;
            if (!any || !r.me.isVip()) return fail("You have no subscription to cancel.");
            if (r.me.settings.containsKey("recurringCancelled")) return fail("The renewal is already cancelled.");
            r.me.settings.put("recurringCancelled", Store.dateTime(Store.millis()));
            return ok("Your VIP will not renew. It stays active until " + Store.dateTime(r.me.vipExpire) + ".");
        });
        on("sendCoupon", Auth.REQUIRED, r -> {
            String email = r.str("Email").trim().isEmpty() ? r.me.email : r.str("Email").trim();
            if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return couponReply(r, fail("Please enter a valid e-mail address."), "email");
            r.me.settings.put("couponSent", email);
            store.logs.add(GeneralController.log(r.me, "coupon", new JSONObject(r.params)));
            return couponReply(r, ok("The coupon was sent to " + email + "."), "email");
        });
        on("sendCouponBySMS", Auth.REQUIRED, r -> {
            if (!r.str("phoneNo").matches("\\d{6,15}") || r.str("CountryCode").isEmpty()) return couponReply(r, fail("Please enter your phone number."), "sms");
            r.me.settings.put("couponSent", "+" + r.str("CountryCode") + " " + r.str("phoneNo"));
            store.logs.add(GeneralController.log(r.me, "couponSms", new JSONObject(r.params)));
            return couponReply(r, ok("The coupon was sent by SMS."), "sms");
        });
        on("sendTrialBySMS", Auth.REQUIRED, r -> {
            if (!r.str("phoneNo").matches("\\d{6,15}") || r.str("CountryCode").isEmpty()) return couponReply(r, fail("Please enter your phone number."), "sms");
            if (r.me.settings.containsKey("trialSent")) return couponReply(r, fail("A free-trial offer was already sent to you."), "sms");
            r.me.settings.put("trialSent", "+" + r.str("CountryCode") + " " + r.str("phoneNo"));
            store.logs.add(GeneralController.log(r.me, "trialSms", new JSONObject(r.params)));
            return couponReply(r, ok("The free-trial offer was sent by SMS."), "sms");
        });
    }

    private JSONObject couponReply(Req r, JSONObject rd, String method) throws JSONException {
        rd.put("countryCodeList", Rd.countryCodes(store));
        rd.put("sendCouponMethod", method);
        rd.put("header", "Your discount coupon");
        rd.put("content", "Use the coupon when you become VIP.");
        rd.put("cannotReceive", "Did not receive it? Check your spam folder or try again later.");
        rd.put("receiveBy", method.equals("email") ? r.me.email : "SMS");
        rd.put("receiveByIcon", "");
        return rd;
    }

    JSONObject payment(Store.Payment p) throws JSONException {
        JSONObject o = new JSONObject();
        o.put("pkey", p.pkey);
        o.put("platform", p.platform);
        o.put("internalRefNum", p.pkey);
        o.put("transactionID", p.orderID);
        o.put("currency", p.currency);
        o.put("amount", p.amount);
        o.put("item", p.months + (p.months == 1 ? " month VIP" : " months VIP"));
        o.put("period", String.valueOf(p.months));
        o.put("extraPeriod", "0");
        o.put("productID", p.productID);
        o.put("filePath", "");
        o.put("createdDate", Store.dateTime(p.created));
        o.put("transferDate", Store.dateTime(p.created));
        o.put("settledDate", Store.dateTime(p.created));
        return o;
    }

    @Override
    public String name() { return "Payment"; }
}
