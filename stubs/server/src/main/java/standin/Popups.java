/*
 * Stand-in for the app's backend, written for this project from the app's callers and parsers:
 * the server popups ("DialogData" objects) a member is due, computed from the member's state.
 * data.dailyPopups lists candidate popups, each with a "when" condition (noPhoto, noGreeting,
 * notRated, notPhotoVerified, noEmergencyContact, notVip, always); the first that holds and was
 * not shown today is handed out.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public final class Popups {

    private Popups() {}

    static boolean holds(Store store, Store.Member m, String when) {
        switch (when) {
            case "noPhoto": return store.profilePhotos(m.pkey).isEmpty();
            case "noGreeting": return m.bcMessage.isEmpty() && m.bcTemplateKey.isEmpty();
            case "notRated": return m.rating == 0;
            case "notPhotoVerified": return m.photoVerifyStatus.isEmpty();
            case "noEmergencyContact": return m.emergencyEmail.isEmpty() && m.emergencyPhone.isEmpty();
            case "notVip": return !m.isVip();
            case "always": return true;
            default: return false;
        }
    }

    /** True when a daily popup is due (nothing is marked as shown). */
    public static boolean holdsAny(Store store, Store.Member m) throws JSONException {
        JSONArray list = store.data.optJSONArray("dailyPopups");
        String today = Store.format(Store.millis(), "yyyy-MM-dd");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject p = list.getJSONObject(i);
            if (today.equals(m.settings.get("popupShown:" + p.optString("id", String.valueOf(i))))) continue;
            if (holds(store, m, p.optString("when"))) return true;
        }
        return false;
    }

    /** The daily popup due now (marked as shown), or null. */
    public static JSONObject daily(Store store, Store.Member m) throws JSONException {
        JSONArray list = store.data.optJSONArray("dailyPopups");
        String today = Store.format(Store.millis(), "yyyy-MM-dd");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject p = list.getJSONObject(i);
            String key = "popupShown:" + p.optString("id", String.valueOf(i));
            if (today.equals(m.settings.get(key))) continue;
            if (!holds(store, m, p.optString("when"))) continue;
            m.settings.put(key, today);
            JSONObject rd = Rd.ok(p.optString("message", ""));
            for (Iterator<String> it = p.keys(); it.hasNext(); ) {
                String k = it.next();
                if (!k.equals("when") && !k.equals("id")) rd.put(k, p.get(k));
            }
            if (rd.has("countryCodeList") || p.optInt("showPopUpType") == 13 || p.optInt("showPopUpType") == 19) {
                rd.put("countryCodeList", Rd.countryCodes(store));
            }
            return rd;
        }
        return null;
    }

    /** The after-login / reopen reply: result plus per-feature parts, each shaped {"resultDict": {...}}. */
    public static JSONObject afterLogin(Store store, Store.Member m) throws JSONException {
        JSONObject rd = Rd.ok("");
        JSONObject daily = daily(store, m);
        JSONObject wrapped = new JSONObject();
        wrapped.put("resultDict", daily == null ? Rd.ok("") : daily);
        rd.put("showDailyPromote", wrapped);
        return rd;
    }
}
