/*
 * Stand-in for the app's backend, written for this project from the app's callers and parsers:
 * /api/Member/* (member detail, listings, profile, daily popups, emergency contact).
 */
package standin.controllers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import standin.Controller;
import standin.Members;
import standin.Popups;
import standin.Rd;
import standin.StandInServer;
import standin.Store;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MemberController extends Controller {

    public MemberController(StandInServer server) {
        super(server);
        on("Get", Auth.REQUIRED, r -> {
            Store.Member m = r.str("randomKey").isEmpty() ? r.me : store.memberByKey(r.str("randomKey"));
            if (m == null) return fail("This member does not exist.");
            JSONObject rd = ok();
            rd.put("memberData", r.bool("viewmode") ? views.member(m, r.me) : views.memberEdit(m, r.me));
            return rd;
        });
        on("Listing", Auth.REQUIRED, r -> {
            List<Store.Member> list = Members.search(r, r.me, Members.visible(store, r.me));
            if (r.str("Type").equalsIgnoreCase("outstanding")) {
                list.sort((a, b) -> Members.likesReceived(store, b.pkey) - Members.likesReceived(store, a.pkey));
            } else {
                list.sort((a, b) -> Long.compare(b.lastLogin, a.lastLogin));
            }
            return memberList(r.me, list, "There is nobody matching your search right now.");
        });
        on("NoBrowseRecordListing", Auth.REQUIRED, r -> {
            List<Store.Member> list = new ArrayList<>();
            for (Store.Member m : Members.visible(store, r.me)) {
                boolean viewed = false;
                for (Store.BrowseRecord b : store.browseRecords) if (b.viewer.equals(m.pkey) && b.viewed.equals(r.me.pkey)) viewed = true;
                if (!viewed) list.add(m);
            }
            return memberList(r.me, list, "");
        });
        on("ShowDailyPromote", Auth.REQUIRED, r -> {
            JSONObject rd = Popups.daily(store, r.me);
            return rd == null ? ok() : rd;
        });
        on("fillEmergencyContact", Auth.REQUIRED, r -> {
            JSONObject rd = ok("");
            if (r.me.emergencyEmail.isEmpty() && r.me.emergencyPhone.isEmpty()) {
                rd.put("showPopUpType", 19);
            }
            rd.put("countryCodeList", Rd.countryCodes(store));
            rd.put("countryCode", countryWithCode(r.me.emergencyCountryCode));
            rd.put("phone", r.me.emergencyPhone);
            rd.put("email", r.me.emergencyEmail);
            return rd;
        });
        on("UpdateEmergencyContact", Auth.REQUIRED, r -> {
            String email = r.str("email").trim(), phone = r.str("phone").trim();
            if (email.isEmpty() && phone.isEmpty()) return fail("Please enter an e-mail address or a phone number.");
            if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail("Please enter a valid e-mail address.");
            if (!phone.isEmpty() && !phone.matches("[\\d\\s-]{6,20}")) return fail("Please enter a valid phone number.");
            r.me.emergencyEmail = email;
            r.me.emergencyPhone = phone;
            r.me.emergencyCountryCode = r.str("countryCode").replace("+", "").trim();
            return ok("");
        });
        on("GetProfile", Auth.REQUIRED, r -> {
            Store.Member m = r.str("randomKey").isEmpty() ? r.me : store.memberByKey(r.str("randomKey"));
            if (m == null || store.reports.containsKey(m.pkey + "|" + r.me.pkey)) {
                return fail("This member does not exist.");
            }
            if (m != r.me) {
                Store.BrowseRecord b = new Store.BrowseRecord();
                b.viewer = r.me.pkey;
                b.viewed = m.pkey;
                b.time = store.now();
                store.browseRecords.add(b);
            }
            return profile(m, r.me);
        });
    }

    private String countryWithCode(String code) throws JSONException {
        if (code.isEmpty()) return "";
        JSONArray list = Rd.countryCodes(store);
        for (int i = 0; i < list.length(); i++) {
            JSONObject o = list.getJSONObject(i);
            if (code.equals(o.optString("description"))) return o.optString("country") + " +" + code;
        }
        return "+" + code;
    }

    JSONObject memberList(Store.Member me, List<Store.Member> list, String emptyMessage) throws JSONException {
        JSONObject rd = ok(list.isEmpty() ? emptyMessage : "");
        JSONArray a = new JSONArray();
        for (Store.Member m : list.subList(0, Math.min(60, list.size()))) a.put(views.member(m, me));
        rd.put("memberDatas", a);
        rd.put("total", String.valueOf(list.size()));
        rd.put("firstShowTime", Store.dateTime(Store.millis()));
        rd.put("lastPage", true);
        rd.put("listingViewType", me.listingViewType);
        rd.put("showSearchButton", true);
        rd.put("hiddenPhoto", "");
        rd.put("isEmptyMemberList", list.isEmpty());
        return rd;
    }

    /** The /api/Member/GetProfile reply (see the app's GroupedApiRequest / MemberProfileActivity). */
    JSONObject profile(Store.Member m, Store.Member me) throws JSONException {
        JSONObject rd = ok();
        JSONObject view = new JSONObject();
        view.put("canUseBlock", m != me);
        view.put("memberData", views.member(m, me));
        rd.put("memberProfileView", view);
        if (m == me) {
            JSONObject edit = new JSONObject();
            edit.put("memberData", views.memberEdit(m, me));
            rd.put("memberProfileEdit", edit);
        }
        JSONArray blogs = new JSONArray();
        List<Store.Blog> list = new ArrayList<>(store.blogs.values());
        for (int i = list.size() - 1; i >= 0; i--) {
            Store.Blog b = list.get(i);
            if (!b.deleted && b.userPkey.equals(m.pkey)) blogs.put(views.blog(b, me));
        }
        JSONObject all = new JSONObject();
        all.put("blogDatas", blogs);
        all.put("objViewBlogHiddenPhotoRight", views.hiddenPhotoRight(me));
        rd.put("allBlog", all);
        rd.put("latestBlog", blogs.length() > 0 ? blogs.getJSONObject(0) : new JSONObject());
        JSONArray photos = new JSONArray();
        for (Store.Photo p : store.profilePhotos(m.pkey)) photos.put(views.photo(p, m));
        JSONObject photoListing = new JSONObject();
        photoListing.put("photoDatas", photos);
        rd.put("photoListing", photoListing);
        JSONObject latest = new JSONObject();
        Store.DatingEvent e = store.currentEvent(m.pkey);
        if (e != null) latest.put("datingData", views.datingEvent(e, me));
        rd.put("latestDating", latest);
        rd.put("questionnaireAnwser", questionnaireBlock(m, me));
        return rd;
    }

    JSONObject questionnaireBlock(Store.Member m, Store.Member me) throws JSONException {
        Map<String, String> answers = store.questionnaire.get(m.pkey);
        JSONObject gate = m == me ? null : gate(me, "ViewQuestionnaireAns");
        JSONObject q = new JSONObject();
        q.put("result", gate == null ? 1 : 0);
        q.put("message", gate == null ? "" : gate.optString("message"));
        q.put("redirectActionType", gate == null ? 0 : gate.optInt("redirectActionType"));
        q.put("displayQuestionPkeyList", store.data.optString("displayQuestionPkeyList", ""));
        q.put("answerData", QuestionnaireController.answerData(store, answers));
        return q;
    }

    @Override
    public String name() { return "Member"; }
}
