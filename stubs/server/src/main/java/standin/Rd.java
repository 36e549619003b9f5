/*
 * Stand-in for the app's backend, written for this project from the app's callers and parsers:
 * small helpers for the resultDict envelope and the keys most parsers read on every reply.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Rd {

    private Rd() {}

    public static JSONObject ok(String message) throws JSONException {
        return base("1", message, 0);
    }

    public static JSONObject fail(String message, int redirectActionType) throws JSONException {
        return base("0", message, redirectActionType);
    }

    private static JSONObject base(String result, String message, int redirect) throws JSONException {
        JSONObject o = new JSONObject();
        o.put("result", result);
        o.put("message", message == null ? "" : message);
        o.put("redirectActionType", redirect);
        o.put("showPopUpType", 0);
        return o;
    }

    /** The SMS-verification keys a redirect 11 needs (countryCodeList, userCountry, content, smsProvider, showHaveCodeBtn). */
    public static JSONObject withSms(Store store, JSONObject rd, Store.Member me) throws JSONException {
        rd.put("countryCodeList", countryCodes(store));
        rd.put("userCountry", me == null ? "HK" : me.country);
        if (!rd.has("content")) rd.put("content", store.data.optString("smsDescription", "")); // a trial popup keeps its text
        rd.put("smsProvider", "standin");
        rd.put("showHaveCodeBtn", true);
        return rd;
    }

    public static JSONArray countryCodes(Store store) throws JSONException {
        JSONArray a = store.data.optJSONArray("countryCodeList");
        return a == null ? new JSONArray() : new JSONArray(a.toString());
    }

    /**
     * null when allowed; a failure reply with redirect 1 (VIP), popup 12 (a member on a free trial)
     * or redirect 11 (phone verification) otherwise.
     */
    public static JSONObject gate(Store store, Store.Member me, String function) throws JSONException {
        if (me == null) return fail("Please sign in.", 0);
        if (store.phoneFunctions.contains(function) && !me.phoneVerified) {
            return withSms(store, fail("Please verify your phone number first.", 11), me);
        }
        if (store.vipFunctions.contains(function) && !me.isVip()) {
            JSONObject trial = store.data.optJSONObject("trialUpgrade");
            if (trial != null && me.settings.containsKey("trialSent")) {
                // on a free trial: the offer to become VIP (popup 12) instead of the plan list
                JSONObject rd = fail(trial.optString("message"), 0);
                rd.put("showPopUpType", 12);
                for (String k : new String[]{"title", "content", "productID", "paymentMethod", "planNum", "terms"}) {
                    rd.put(k, trial.optString(k));
                }
                rd.put("formatFunction", function);
                return rd;
            }
            JSONObject rd = fail("This function is for VIP members.", 1);
            rd.put("formatFunction", function);
            return rd;
        }
        return null;
    }

    /** Standard paging over a list: page (1-based) of size n; sets firstShowTime and lastPage. */
    public static <T> java.util.List<T> page(Req r, java.util.List<T> all, int size, JSONObject rd, long nowMillis) throws JSONException {
        int page = Math.max(1, r.integer("page", 1));
        String first = r.str("firstShowTime");
        rd.put("firstShowTime", first.isEmpty() ? Store.dateTime(nowMillis) : first);
        int from = Math.min(all.size(), (page - 1) * size);
        int to = Math.min(all.size(), from + size);
        rd.put("lastPage", to >= all.size());
        return all.subList(from, to);
    }
}
