/*
 * Stand-in for the app's backend, written for this project from the app's callers and parsers:
 * /api/Chat/* (conversation list, messages per pair, photos, unread counts).
 */
package standin.controllers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import standin.Controller;
import standin.Members;
import standin.Rd;
import standin.Req;
import standin.StandInServer;
import standin.Store;
import standin.Views;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatController extends Controller {

    static final int PAGE = 20;

    public ChatController(StandInServer server) {
        super(server);
        on("MemberListing", Auth.REQUIRED, r -> {
            Map<String, Store.ChatMsg> last = lastMessages(store, r.me);
            List<Store.Member> list = new ArrayList<>();
            for (Store.Member m : Members.visible(store, r.me)) {
                if (!last.containsKey(m.pkey) || store.removedChats.contains(r.me.pkey + "|" + m.pkey)) continue;
                if (r.str("showType").equals("5") && !store.bookmarks.contains(r.me.pkey + "|" + m.pkey)) continue;
                if (!r.str("randomKey").isEmpty() && !r.str("randomKey").equals(m.randomKey)) continue;
                list.add(m);
            }
            list.sort((a, b) -> Long.compare(last.get(b.pkey).time, last.get(a.pkey).time));
            JSONObject rd = rows(store, views, r.me, list, r, "You have no conversations yet. Say hello to someone!");
            if (list.isEmpty() && r.integer("page", 1) == 1 && !r.str("showType").equals("5")) {
                // No conversation yet: the rows are members recommended for a first greeting.
                List<Store.Member> recommended = Members.search(r, r.me, Members.visible(store, r.me));
                JSONArray a = new JSONArray();
                for (Store.Member m : recommended.subList(0, Math.min(9, recommended.size()))) a.put(views.chatRow(m, r.me, null, 0));
                rd.put("memberDatas", a);
            }
            if (r.integer("page", 1) == 1 && !r.str("showType").equals("5")) {
                JSONObject liked = likedMeHeader(r.me);
                if (liked != null) rd.put("likedMeList", liked);
            }
            return rd;
        });
        on("Listing", Auth.REQUIRED, r -> {
            Store.Member partner = store.memberByKey(r.str("randomKey"));
            if (partner == null) return fail("This member does not exist.");
            List<Store.ChatMsg> all = conversation(r.me, partner);
            String date = r.str("date");
            List<Store.ChatMsg> out;
            boolean lastPage;
            if (r.bool("isGetLatest")) {
                if (date.isEmpty()) {
                    out = all.subList(Math.max(0, all.size() - PAGE), all.size());
                    lastPage = all.size() <= PAGE;
                } else {
                    out = new ArrayList<>();
                    for (Store.ChatMsg c : all) if (c.date.compareTo(date) > 0) out.add(c);
                    lastPage = true;
                }
            } else {
                List<Store.ChatMsg> older = new ArrayList<>();
                for (Store.ChatMsg c : all) if (date.isEmpty() || c.date.compareTo(date) < 0) older.add(c);
                out = older.subList(Math.max(0, older.size() - PAGE), older.size());
                lastPage = older.size() <= PAGE;
            }
            JSONArray a = new JSONArray();
            for (Store.ChatMsg c : out) {
                a.put(views.chat(c, r.me));
                if (c.to.equals(r.me.pkey)) c.read = true;
            }
            JSONObject rd = ok();
            rd.put("chatDatas", a);
            rd.put("lastPage", lastPage);
            rd.put("canUseBlock", true);
            rd.put("showHeartSymbol", store.matched(r.me.pkey, partner.pkey));
            rd.put("showVIPAlert", false);
            rd.put("tips", "");
            return rd;
        });
        on("Add", Auth.REQUIRED, r -> {
            Store.Member partner = store.memberByKey(r.str("randomKey"));
            if (partner == null || partner == r.me) return fail("This member does not exist.");
            if (store.blockedEither(r.me.pkey, partner.pkey)) return fail("You cannot send messages to this member.");
            String type = r.str("type").isEmpty() ? "text" : r.str("type");
            JSONObject g = gate(r.me, type.equals("image") ? "ChatSendImage" : "Chat");
            if (g != null) return withChatKeys(g, r.me);
            String text = r.str("message").isEmpty() ? r.str("SystemMsg") : r.str("message");
            if (text.trim().isEmpty()) return fail("Please enter a message.");
            store.addChat(r.me.pkey, partner.pkey, type, text, "");
            JSONObject rd = withChatKeys(ok(""), r.me);
            rd.put("localKey", r.str("localKey"));
            rd.put("cannotSentExcessMax", false);
            return rd;
        });
        on("UploadPhotoWithDegree", Auth.REQUIRED, r -> {
            byte[] file = r.files.get("type");
            if (file == null || file.length == 0) return fail("The photo could not be read.");
            JSONObject g = gate(r.me, "ChatSendImage");
            if (g != null) return withChatKeys(g, r.me);
            Store.Photo p = store.addPhoto(r.me.pkey, "chat", file);
            p.rotate = r.str("rotateDegree");
            JSONObject rd = withChatKeys(ok(views.photoUrl(p.id)), r.me);
            rd.put("localKey", r.str("localKey"));
            return rd;
        });
        on("CheckUploadPhotoRight", Auth.REQUIRED, r -> {
            JSONObject g = gate(r.me, "ChatSendImage");
            JSONObject rd = g == null ? ok() : g;
            rd.put("defaultPlanNum", 0);
            return withChatKeys(rd, r.me);
        });
        on("RemoveMember", Auth.REQUIRED, r -> {
            Store.Member partner = store.memberByKey(r.str("userKey"));
            if (partner == null) return fail("This member does not exist.");
            store.removedChats.add(r.me.pkey + "|" + partner.pkey);
            return ok("");
        });
        on("GetUnreadCount", Auth.REQUIRED, r -> {
            int n = 0;
            for (Store.ChatMsg c : store.chats) {
                if (c.to.equals(r.me.pkey) && !c.read && !store.blockedEither(c.from, c.to) && store.member(c.from) != null) n++;
            }
            JSONObject rd = ok();
            rd.put("totalUnreadCount", n);
            return rd;
        });
        on("ReadAllMsg", Auth.REQUIRED, r -> {
            for (Store.ChatMsg c : store.chats) if (c.to.equals(r.me.pkey)) c.read = true;
            return ok("");
        });
    }

    private JSONObject withChatKeys(JSONObject rd, Store.Member me) throws JSONException {
        if (!rd.has("countryCodeList")) Rd.withSms(store, rd, me);
        if (!rd.has("showVIPAlert")) rd.put("showVIPAlert", false);
        return rd;
    }

    /** The "N members liked you" header row of the chat list, or null when nobody is waiting. */
    private JSONObject likedMeHeader(Store.Member me) throws JSONException {
        List<Store.Member> likers = new ArrayList<>();
        for (Store.Member m : Members.visible(store, me)) if (store.liked(m.pkey, me.pkey) && !store.answered(me.pkey, m.pkey)) likers.add(m);
        if (likers.isEmpty()) return null;
        int unseen = 0;
        for (Store.Member m : likers) if (!store.seenLikes.contains(m.pkey + "|" + me.pkey)) unseen++;
        JSONObject o = ok();
        o.put("result", 1);
        JSONObject liked = new JSONObject();
        liked.put("header", likers.size() + (likers.size() == 1 ? " member liked you" : " members liked you"));
        liked.put("description", "Like them back to make a match.");
        liked.put("image", views.mainPhotoUrl(likers.get(0)));
        liked.put("needToBlurImage", gate(me, "UnlockLikedMeList") != null);
        liked.put("unreadLikedMeCount", String.valueOf(unseen));
        o.put("objLikedMe", liked);
        return o;
    }

    /** Latest message per partner of "me". */
    static Map<String, Store.ChatMsg> lastMessages(Store store, Store.Member me) {
        Map<String, Store.ChatMsg> last = new HashMap<>();
        for (Store.ChatMsg c : store.chats) {
            if (c.from.equals(me.pkey)) last.put(c.to, c);
            else if (c.to.equals(me.pkey)) last.put(c.from, c);
        }
        return last;
    }

    List<Store.ChatMsg> conversation(Store.Member me, Store.Member partner) {
        List<Store.ChatMsg> list = new ArrayList<>();
        for (Store.ChatMsg c : store.chats) {
            if ((c.from.equals(me.pkey) && c.to.equals(partner.pkey)) || (c.from.equals(partner.pkey) && c.to.equals(me.pkey))) list.add(c);
        }
        return list;
    }

    /** A chat-list style reply (Chat/MemberListing, YesNo/GetMatchedUserList) over the given members. */
    static JSONObject rows(Store store, Views views, Store.Member me, List<Store.Member> list, Req r, String emptyMessage) throws JSONException {
        Map<String, Store.ChatMsg> last = lastMessages(store, me);
        JSONObject rd = Rd.ok(list.isEmpty() ? emptyMessage : "");
        List<Store.Member> page = Rd.page(r, list, PAGE, rd, Store.millis());
        JSONArray a = new JSONArray();
        for (Store.Member m : page) {
            int unread = 0;
            for (Store.ChatMsg c : store.chats) if (c.from.equals(m.pkey) && c.to.equals(me.pkey) && !c.read) unread++;
            a.put(views.chatRow(m, me, last.get(m.pkey), unread));
        }
        rd.put("memberDatas", a);
        rd.put("tipsIcon", "");
        rd.put("tipsContent", me.isVip() ? "" : store.data.optString("chatListTips", "")); // the upgrade banner atop the list
        rd.put("hiddenMember", 0);
        rd.put("hiddenPhoto", "");
        rd.put("isEmptyMemberList", list.isEmpty());
        return rd;
    }

    @Override
    public String name() { return "Chat"; }
}
