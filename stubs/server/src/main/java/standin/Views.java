/*
 * Stand-in for the app's backend, written for this project from the app's callers and parsers:
 * the JSON shapes the app's model parsers read (Member, Blog, BlogReply, Chat, DatingEvent,
 * Notice, Photo), computed from the store for a given viewer.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Calendar;
import java.util.List;

public class Views {

    /** Member fields stored as type-list keys, and the type list that labels them. */
    public static final String[][] CHOICE_FIELDS = {
            {"location", "location"}, {"occupation", "occupation"}, {"educationLevel", "educationlevel"},
            {"height", "height"}, {"smoke", "smoke"}, {"religion", "religion"}, {"race", "race"},
            {"interest", "interest"}, {"relationship", "relationship"}, {"bodyType", "bodytype"},
            {"bloodType", "bloodtype"}, {"salary", "salary"}, {"personality", "personality"},
            {"loverCriteria", "lovercriteria"}, {"horoscope", "horoscope"},
            {"ageFrom", ""}, {"ageTo", ""}, {"heightFrom", ""}, {"heightTo", ""}};

    private final StandInServer mServer;
    private final Store store;

    Views(StandInServer server) {
        mServer = server;
        store = server.store;
    }

    // ---- basics --------------------------------------------------------------------------

    /** Absolute URL of a stored photo; "_s1" is the thumbnail name, "_s2" the large one. */
    public String photoUrl(String photoId) {
        if (photoId == null || photoId.isEmpty()) return "";
        return mServer.baseUrl() + "/files/" + photoId + "_s1.jpg";
    }

    public String mainPhotoId(Store.Member m) {
        if (m.mainPhotoId != null && store.photos.containsKey(m.mainPhotoId)) return m.mainPhotoId;
        List<Store.Photo> list = store.profilePhotos(m.pkey);
        return list.isEmpty() ? "" : list.get(0).id;
    }

    public String mainPhotoUrl(Store.Member m) { return photoUrl(mainPhotoId(m)); }

    /** The label of a type-list key (data.typeList.<type> = [{key, value}]), or the key itself. */
    public String label(String type, String key) {
        if (key == null) return "";
        if (key.contains(",")) {
            // a multi choice (interest, relationship) keeps its keys joined by ","
            StringBuilder sb = new StringBuilder();
            for (String k : key.split(",")) sb.append(sb.length() == 0 ? "" : ", ").append(label(type, k.trim()));
            return sb.toString();
        }
        JSONObject lists = store.data.optJSONObject("typeList");
        JSONArray list = lists == null ? null : lists.optJSONArray(type);
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                JSONObject o = list.optJSONObject(i);
                if (o != null && key.equals(o.optString("key"))) return o.optString("value");
            }
        }
        return key;
    }

    public static String age(String birthday) {
        if (birthday == null || birthday.length() < 10) return "";
        try {
            int y = Integer.parseInt(birthday.substring(0, 4));
            int mo = Integer.parseInt(birthday.substring(5, 7));
            int d = Integer.parseInt(birthday.substring(8, 10));
            Calendar now = Calendar.getInstance(Store.ZONE);
            int age = now.get(Calendar.YEAR) - y;
            if (now.get(Calendar.MONTH) + 1 < mo || (now.get(Calendar.MONTH) + 1 == mo && now.get(Calendar.DAY_OF_MONTH) < d)) age--;
            return String.valueOf(age);
        } catch (RuntimeException e) {
            return "";
        }
    }

    // ---- member --------------------------------------------------------------------------

    /** Member in the "view/list" form (display texts). */
    public JSONObject member(Store.Member m, Store.Member viewer) throws JSONException {
        JSONObject o = memberCommon(m, viewer);
        o.put("displayLocation", label("location", m.fields.get("location")));
        for (String[] f : CHOICE_FIELDS) {
            if (f[0].equals("location")) continue;
            o.put(f[0], f[1].isEmpty() ? m.fields.getOrDefault(f[0], "") : label(f[1], m.fields.get(f[0])));
        }
        return o;
    }

    /** Member in the "edit" form (type-list keys instead of texts). */
    public JSONObject memberEdit(Store.Member m, Store.Member viewer) throws JSONException {
        JSONObject o = memberCommon(m, viewer);
        o.put("displayLocation", m.fields.getOrDefault("location", ""));
        for (String[] f : CHOICE_FIELDS) {
            if (!f[0].equals("location")) o.put(f[0], m.fields.getOrDefault(f[0], ""));
        }
        return o;
    }

    private JSONObject memberCommon(Store.Member m, Store.Member viewer) throws JSONException {
        boolean self = viewer != null && viewer.pkey.equals(m.pkey);
        String v = viewer == null ? "" : viewer.pkey;
        JSONObject o = new JSONObject();
        o.put("pkey", m.pkey);
        o.put("randomKey", m.randomKey);
        o.put("name", m.name);
        o.put("age", age(m.birthday));
        o.put("gender", m.gender);
        o.put("birthday", m.birthday);
        o.put("photo", mainPhotoUrl(m));
        o.put("photoCount", String.valueOf(store.profilePhotos(m.pkey).size()));
        o.put("profile", m.profile);
        o.put("country", m.country);
        o.put("vipExpireDate", m.vipExpire > 0 ? Store.dateTime(m.vipExpire) : "");
        o.put("hashtags", new JSONArray(m.hashtags));
        o.put("nameApproved", "1");
        o.put("profileApproved", "1");
        o.put("tempName", "");
        o.put("tempProfile", "");
        o.put("accActive", true);
        o.put("readflag", true);
        o.put("emailConfirmed", m.emailConfirmed);
        o.put("photoShowToPublic", m.photoShowToPublic);
        o.put("enableNotificationSound", true);
        o.put("enableNotificationVibrate", true);
        o.put("islikedRecord", store.liked(v, m.pkey));
        o.put("islikedMe", store.liked(m.pkey, v));
        o.put("isReplyCase", !self && store.liked(m.pkey, v) && !store.answered(v, m.pkey));
        o.put("isbothLikeUnread", false);
        o.put("isBookmarkedRecord", store.bookmarks.contains(v + "|" + m.pkey));
        o.put("isBlackListedRecord", store.reports.containsKey(v + "|" + m.pkey));
        o.put("isBlocked", store.reports.containsKey(v + "|" + m.pkey));
        o.put("hasHiddenBlogPhoto", hasHiddenBlogPhoto(m.pkey));
        o.put("instagram", instagram(m, viewer));
        o.put("lastLogin", lastLogin(m, viewer));
        if (self) {
            o.put("email", m.email);
            for (String k : new String[]{"receiveNotifyMsgInterval", "receiveYNNotifyInterval", "receiveBrowseNotifyInterval", "receiveBlogLikeNotifyInterval", "receiveEmailNotifyInterval"}) {
                o.put(k, Integer.parseInt(m.settings.getOrDefault(k, "0")));
            }
            o.put("facebook", m.contacts.getOrDefault("facebook", ""));
            o.put("whatsApp", m.contacts.getOrDefault("whatsApp", ""));
            o.put("line", m.contacts.getOrDefault("line", ""));
            o.put("weChat", m.contacts.getOrDefault("weChat", ""));
            o.put("weibo", m.contacts.getOrDefault("weibo", ""));
        }
        return o;
    }

    public boolean hasHiddenBlogPhoto(String pkey) {
        for (Store.Blog b : store.blogs.values()) if (!b.deleted && b.userPkey.equals(pkey) && !b.hiddenImageIds.isEmpty()) return true;
        return false;
    }

    /** The Instagram block: visible to the owner, to members the owner granted it to, and to VIP members. */
    public JSONObject instagram(Store.Member m, Store.Member viewer) throws JSONException {
        String ig = m.contacts.getOrDefault("instagram", "");
        boolean self = viewer != null && viewer.pkey.equals(m.pkey);
        boolean granted = viewer != null && store.instagramGrants.contains(m.pkey + "|" + viewer.pkey);
        boolean vip = viewer != null && viewer.isVip();
        JSONObject o = new JSONObject();
        o.put("instagramPhoto", mainPhotoUrl(m));
        String message = "";
        int redirect = 0;
        boolean visible = self || (!ig.isEmpty() && !m.instagramIsHidden && (granted || vip));
        if (!visible) {
            if (ig.isEmpty() || m.instagramIsHidden) {
                message = "This member has not shared an Instagram ID.";
            } else if (viewer != null && store.vipFunctions.contains("ViewIG") && !viewer.isVip()) {
                redirect = 1;
            } else if (viewer != null && pendingInstagramRequest(viewer.pkey, m.pkey)) {
                message = "Your request was sent. Please wait for the reply.";
            }
        }
        o.put("result", visible ? 1 : 0);
        o.put("message", message);
        o.put("redirectActionType", redirect);
        o.put("instagramText", visible ? ig : (ig.isEmpty() ? "" : "@" + "*".repeat(Math.max(3, ig.length()))));
        o.put("instagramIsHidden", self ? m.instagramIsHidden : !visible);
        return o;
    }

    public boolean pendingInstagramRequest(String from, String to) {
        for (Store.ChatMsg c : store.chats) {
            if ("RequestInstagram".equals(c.msgFunction) && c.from.equals(from) && c.to.equals(to) && c.answer.isEmpty()) return true;
        }
        return false;
    }

    public JSONObject lastLogin(Store.Member m, Store.Member viewer) throws JSONException {
        boolean allowed = viewer != null && (viewer.pkey.equals(m.pkey) || !store.vipFunctions.contains("ViewLastLogin") || viewer.isVip());
        JSONObject o = new JSONObject();
        o.put("result", allowed ? 1 : 0);
        o.put("message", "");
        o.put("redirectActionType", allowed ? 0 : 1);
        o.put("lastLoginText", allowed ? lastLoginText(m.lastLogin) : "VIP only"); // shown, and a tap leads to the plans
        return o;
    }

    public static String lastLoginText(long t) {
        if (t == 0) return "";
        long min = (Store.millis() - t) / 60000;
        if (min < 60) return "Online within an hour";
        if (min < 24 * 60) return "Online " + (min / 60) + " hours ago";
        return "Online " + (min / (24 * 60)) + " days ago";
    }

    // ---- chat-list row -------------------------------------------------------------------

    /** A member row of the chat list: the member plus the latest message of the conversation. */
    public JSONObject chatRow(Store.Member partner, Store.Member me, Store.ChatMsg last, int unread) throws JSONException {
        JSONObject o = member(partner, me);
        o.put("message", last == null ? "" : (last.type.equals("image") ? "[Photo]" : listText(last)));
        o.put("type", last == null ? "text" : last.type);
        o.put("msgFunction", last == null ? "" : last.msgFunction);
        if (last != null && store.events.containsKey(last.datingPkey)) o.put("datingInfo", datingInfo(store.events.get(last.datingPkey))); // a dating card as last message
        o.put("date", last == null ? "" : last.date);
        o.put("dateText", last == null ? "" : Store.format(last.time, "yyyy-MM-dd"));
        o.put("timeText", last == null ? "" : Store.format(last.time, "HH:mm"));
        o.put("unReadEmail", unread);
        o.put("isTopMsg", "0");
        o.put("topMsgIcon", "");
        o.put("readflag", unread == 0);
        return o;
    }

    private static String listText(Store.ChatMsg c) {
        return c.msgFunction.isEmpty() ? c.message : (c.header.isEmpty() ? c.message : c.header);
    }

    // ---- chat message --------------------------------------------------------------------

    public JSONObject chat(Store.ChatMsg c, Store.Member viewer) throws JSONException {
        boolean mine = c.from.equals(viewer.pkey);
        Store.Member partner = store.members.get(mine ? c.to : c.from);
        JSONObject o = new JSONObject();
        o.put("pkey", c.pkey);
        o.put("message", c.message);
        o.put("sender", mine ? 1 : 2);
        o.put("date", c.date);
        o.put("type", c.type);
        o.put("msgFunction", c.msgFunction);
        o.put("systemMsg", c.systemMsg);
        o.put("header", c.header);
        boolean awaiting = c.replyOptions != null && c.answer.isEmpty() && !mine;
        o.put("needReply", awaiting);
        o.put("replyOptionList", awaiting ? new JSONArray(c.replyOptions.toString()) : new JSONArray());
        if (!c.datingPkey.isEmpty() && store.events.containsKey(c.datingPkey)) o.put("datingInfo", datingInfo(store.events.get(c.datingPkey)));
        o.put("chatMemberListMessage", listText(c));
        o.put("canSent", true);
        o.put("isHide", false);
        o.put("isBlur", false);
        o.put("byUserBC", false);
        o.put("actionURL", c.actionURL);
        o.put("actionText", c.actionText);
        o.put("dateText", Store.format(c.time, "yyyy-MM-dd"));
        o.put("timeText", Store.format(c.time, "HH:mm"));
        o.put("displayDate", c.date);
        o.put("randomKey", partner == null ? "" : partner.randomKey);
        o.put("tempImageUrl", "");
        return o;
    }

    // ---- dating --------------------------------------------------------------------------

    /** The text of a dating type-list id (data.datingTypeList.<list> = [{id, description}]). */
    public String datingText(String list, String id) {
        JSONObject d = store.data.optJSONObject("datingTypeList");
        JSONArray a = d == null ? null : d.optJSONArray(list);
        if (a != null && id != null) {
            for (int i = 0; i < a.length(); i++) {
                JSONObject o = a.optJSONObject(i);
                if (o != null && id.equals(o.optString("id"))) return o.optString("description");
            }
        }
        return id == null ? "" : id;
    }

    public JSONObject datingInfo(Store.DatingEvent e) throws JSONException {
        JSONObject o = new JSONObject();
        o.put("datingPkey", e.pkey);
        o.put("location", datingText("datingLocationList", e.location));
        o.put("time", datingText("datingTimeList", e.time));
        o.put("cuisine", datingText("datingCuisineList", e.cuisine));
        o.put("event", datingText("datingEventList", e.eventID));
        o.put("eventName", datingText("datingEventList", e.eventID));
        o.put("restaurant", "");
        o.put("address", "");
        o.put("content", e.content);
        return o;
    }

    public JSONObject datingEvent(Store.DatingEvent e, Store.Member viewer) throws JSONException {
        Store.Member m = store.members.get(e.userPkey);
        JSONObject o = new JSONObject();
        o.put("datingPkey", e.pkey);
        o.put("userPkey", e.userPkey);
        o.put("randomKey", m.randomKey);
        o.put("name", m.name);
        o.put("age", age(m.birthday));
        o.put("photo", mainPhotoUrl(m));
        o.put("displayLocation", label("location", m.fields.get("location")));
        o.put("occupation", label("occupation", m.fields.get("occupation")));
        o.put("profile", m.profile);
        o.put("blogCount", String.valueOf(blogCount(m.pkey)));
        o.put("hasHiddenBlogPhoto", hasHiddenBlogPhoto(m.pkey));
        o.put("time", e.time);
        o.put("location", e.location);
        o.put("eventID", e.eventID);
        o.put("cuisine", e.cuisine);
        o.put("timeText", datingText("datingTimeList", e.time));
        o.put("locationText", datingText("datingLocationList", e.location));
        o.put("cuisineText", datingText("datingCuisineList", e.cuisine));
        o.put("eventText", datingText("datingEventList", e.eventID));
        o.put("isNew", Store.millis() - e.created < 24L * 3600 * 1000);
        o.put("createTimeText", Store.format(e.created, "yyyy-MM-dd"));
        JSONObject color = new JSONObject();
        color.put("text", "#E0457B");
        color.put("stroke", "#E0457B");
        color.put("bg", "#FFFFFF");
        o.put("eventColor", color);
        o.put("content", e.content);
        o.put("isJoinedRecord", viewer != null && e.joined.contains(viewer.pkey));
        return o;
    }

    public int blogCount(String pkey) {
        int n = 0;
        for (Store.Blog b : store.blogs.values()) if (!b.deleted && b.userPkey.equals(pkey)) n++;
        return n;
    }

    // ---- blog ----------------------------------------------------------------------------

    public JSONObject blog(Store.Blog b, Store.Member viewer) throws JSONException {
        Store.Member m = store.members.get(b.userPkey);
        JSONObject o = new JSONObject();
        o.put("pkey", b.pkey);
        o.put("type", "");
        o.put("blogContent", b.content);
        o.put("createdDate", Store.dateTime(b.created));
        JSONArray images = new JSONArray();
        for (String id : b.imageIds) {
            JSONObject img = new JSONObject();
            img.put("imagePath", photoUrl(id));
            img.put("isHidden", b.hiddenImageIds.contains(id));
            images.put(img);
        }
        o.put("images", images);
        o.put("image1", b.imageIds.size() > 0 ? photoUrl(b.imageIds.get(0)) : "");
        o.put("image2", b.imageIds.size() > 1 ? photoUrl(b.imageIds.get(1)) : "");
        o.put("likeNum", b.likes.size());
        o.put("userLiked", viewer != null && b.likes.contains(viewer.pkey) ? "1" : "0");
        o.put("userPkey", b.userPkey);
        o.put("approvalStatus", "1");
        o.put("name", m.name);
        o.put("gender", m.gender);
        o.put("age", age(m.birthday));
        o.put("photo", mainPhotoUrl(m));
        o.put("randomKey", m.randomKey);
        int n = 0;
        for (Store.BlogReply r : store.replies.values()) if (r.blogPkey.equals(b.pkey) && r.parentPkey == null) n++;
        o.put("replyNum", String.valueOf(n));
        return o;
    }

    /** What tapping a hidden blog photo does: VIP members (and the author) may see it, others go to the plans. */
    public JSONObject hiddenPhotoRight(Store.Member viewer) throws JSONException {
        boolean vip = viewer != null && viewer.isVip();
        JSONObject o = new JSONObject();
        o.put("result", vip ? 1 : 0);
        o.put("message", "");
        o.put("redirectActionType", vip ? 0 : 1);
        return o;
    }

    public JSONObject reply(Store.BlogReply r, Store.Member viewer) throws JSONException {
        Store.Member m = store.members.get(r.userPkey);
        JSONObject o = new JSONObject();
        o.put("pkey", r.pkey);
        o.put("name", m.name);
        o.put("photo", mainPhotoUrl(m));
        o.put("age", age(m.birthday));
        o.put("replyContent", r.content);
        o.put("randomKey", m.randomKey);
        o.put("userPkey", m.pkey);
        int inner = 0;
        boolean unread = false;
        for (Store.BlogReply x : store.replies.values()) {
            if (r.pkey.equals(x.parentPkey)) {
                inner++;
                if (!x.read && viewer != null && r.userPkey.equals(viewer.pkey)) unread = true;
            }
        }
        o.put("numOfInnerReply", inner);
        o.put("hasUnreadReply", unread);
        o.put("showReply", true);
        o.put("createdDate", Store.dateTime(r.created));
        return o;
    }

    public JSONObject notice(Store.Notice n) throws JSONException {
        Store.Member m = store.members.get(n.fromPkey);
        JSONObject o = new JSONObject();
        o.put("pkey", n.pkey);
        o.put("readflag", n.read);
        o.put("description", n.text);
        o.put("notice", n.text);
        o.put("createdDate", Store.dateTime(n.created));
        o.put("userPkey", m.pkey);
        o.put("name", m.name);
        o.put("gender", m.gender);
        o.put("age", age(m.birthday));
        o.put("photo", mainPhotoUrl(m));
        o.put("randomKey", m.randomKey);
        o.put("type", n.type);
        o.put("blogPkey", n.blogPkey);
        o.put("blogReplyPkey", n.blogReplyPkey);
        return o;
    }

    public JSONObject photo(Store.Photo p, Store.Member owner) throws JSONException {
        JSONObject o = new JSONObject();
        o.put("pkey", p.id);
        o.put("createdDate", Store.dateTime(p.created));
        o.put("photo", photoUrl(p.id));
        o.put("approvalStatus", "1");
        o.put("mainPhoto", p.id.equals(mainPhotoId(owner)));
        o.put("canCrop", true);
        return o;
    }
}
