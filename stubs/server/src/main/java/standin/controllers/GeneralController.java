/*
 * Stand-in for the app's backend, written for this project from the app's callers and parsers:
 * /api/General/* (app status and configuration, type lists, culture, rating, popups, reopen).
 */
package standin.controllers;

import org.json.JSONException;
import org.json.JSONObject;
import standin.Controller;
import standin.StandInServer;
import standin.Store;

import java.util.Iterator;

public class GeneralController extends Controller {

    public GeneralController(StandInServer server) {
        super(server);
        on("ReOpen", Auth.REQUIRED, r -> {
            if (!r.str("deviceToken").isEmpty()) r.me.deviceToken = r.str("deviceToken");
            r.me.lastLogin = Store.millis();
            // back from the background: the app shows no daily popup here, so none is handed out
            JSONObject rd = ok("");
            JSONObject none = new JSONObject();
            none.put("resultDict", ok(""));
            rd.put("showDailyPromote", none);
            return rd;
        });
        on("AppStatus", Auth.NONE, r -> {
            JSONObject s = store.data.optJSONObject("appStatus");
            JSONObject rd = ok(s == null ? "" : s.optString("message", ""));
            rd.put("maintenance", s != null && s.optBoolean("maintenance"));
            rd.put("forceUpdate", s == null ? "0" : s.optString("forceUpdate", "0"));
            rd.put("forceUpdateURL", s == null ? "" : s.optString("forceUpdateURL", ""));
            return rd;
        });
        on("AppTypeList", Auth.OPTIONAL, r -> {
            JSONObject rd = ok();
            JSONObject config = store.data.optJSONObject("appConfig");
            if (config != null) for (Iterator<String> it = config.keys(); it.hasNext(); ) {
                String k = it.next();
                rd.put(k, config.get(k));
            }
            JSONObject lists = store.data.optJSONObject("typeList");
            rd.put("typeList", lists == null ? new JSONObject() : new JSONObject(lists.toString()));
            return rd;
        });
        on("GetCulture", Auth.OPTIONAL, r -> {
            String culture = r.str("Culture").isEmpty() ? (r.me == null ? "en" : r.me.culture) : r.str("Culture");
            if (r.me != null) r.me.culture = culture;
            JSONObject rd = ok();
            rd.put("culture", culture);
            return rd;
        });
        on("UseWebViewOrNative", Auth.NONE, r -> {
            JSONObject rd = ok();
            rd.put("app", "native");
            return rd;
        });
        on("GetRegisterPage", Auth.NONE, r -> {
            JSONObject rd = ok();
            rd.put("page", store.data.optString("registerPage", "Full"));
            return rd;
        });
        on("GetAppURL", Auth.NONE, r -> {
            JSONObject rd = ok();
            rd.put("apiurl", server.baseUrl());
            rd.put("webViewURL", server.baseUrl());
            rd.put("appleSignInUrl", "");
            return rd;
        });
        on("AddAdvertisementActionFigure", Auth.OPTIONAL, r -> {
            store.logs.add(log(r.me, "advertisementActionFigure", new JSONObject(r.params)));
            return ok();
        });
        on("UpdateRating", Auth.REQUIRED, r -> {
            r.me.rating = r.integer("rating", 0);
            return ok("");
        });
        on("AppFunctionTypeList", Auth.REQUIRED, r -> {
            JSONObject rd = ok();
            JSONObject q = store.data.optJSONObject("questionnaire");
            rd.put("questionnaireTypeList", q == null ? new JSONObject() : new JSONObject(q.toString()));
            JSONObject d = store.data.optJSONObject("datingTypeList");
            JSONObject dating = d == null ? new JSONObject() : new JSONObject(d.toString());
            // the app opens its dating invite only on a list whose own result is "1"
            dating.put("result", "1");
            dating.put("message", "");
            rd.put("datingTypeList", dating);
            return rd;
        });
        on("GetSignInInfo", Auth.OPTIONAL, r -> {
            JSONObject rd = ok();
            JSONObject method = new JSONObject();
            method.put("main", store.data.optString("signInMethodMain", "email"));
            rd.put("signInMethod", method);
            return rd;
        });
        on("NotiPopup", Auth.REQUIRED, r -> notiPopup(r.me));
        on("UpdateListingViewType", Auth.REQUIRED, r -> {
            String type = r.str("viewType");
            if (!type.equals("grid") && !type.equals("list")) return fail("Unknown view type.");
            r.me.listingViewType = type;
            return ok();
        });
    }

    /** A "liked you" (1) or "wrote to you" (2) popup about a member not yet popped up for this user. */
    private JSONObject notiPopup(Store.Member me) throws JSONException {
        JSONObject rd = ok();
        for (Store.Member m : store.members.values()) {
            if (m.deleted || m == me || store.blockedEither(me.pkey, m.pkey)) continue;
            if (m.pkey.equals("0")) continue; // the team account (the app's system chat) is not popped up
            if (me.settings.containsKey("notiPopup:" + m.pkey)) continue;
            int type = 0;
            if (store.liked(m.pkey, me.pkey) && !store.answered(me.pkey, m.pkey)) type = 1;
            else for (Store.ChatMsg c : store.chats) if (c.from.equals(m.pkey) && c.to.equals(me.pkey) && !c.read) { type = 2; break; }
            if (type == 0) continue;
            me.settings.put("notiPopup:" + m.pkey, "1");
            JSONObject member = views.member(m, me);
            JSONObject right = ok();
            right.put("result", 1);
            member.put("clickNotiRight", right);
            rd.put("memberData", member);
            rd.put("notiType", type);
            return rd;
        }
        rd.put("notiType", 0);
        return rd;
    }

    static JSONObject log(Store.Member me, String type, JSONObject values) throws JSONException {
        JSONObject o = new JSONObject();
        o.put("type", type);
        o.put("member", me == null ? "" : me.pkey);
        o.put("time", Store.dateTime(Store.millis()));
        o.put("values", values);
        return o;
    }

    @Override
    public String name() { return "General"; }
}
