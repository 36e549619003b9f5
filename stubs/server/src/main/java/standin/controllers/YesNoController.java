/*
 * Stand-in for the app's backend, written for this project from the app's callers and parsers:
 * /api/YesNo/* (member cards, likes and passes, liked-me list, matches, rights, unread counts).
 * A like from both sides is a match.
 */
package standin.controllers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import standin.Controller;
import standin.Members;
import standin.Req;
import standin.StandInServer;
import standin.Store;

import java.util.ArrayList;
import java.util.List;

public class YesNoController extends Controller {

    public YesNoController(StandInServer server) {
        super(server);
        on("Listing", Auth.REQUIRED, r -> {
            List<Store.Member> list = new ArrayList<>();
            for (Store.Member m : Members.search(r, r.me, Members.visible(store, r.me))) {
                if (!store.answered(r.me.pkey, m.pkey)) list.add(m);
            }
            // Members who already liked me come first, then the most recently active.
            list.sort((a, b) -> {
                boolean la = store.liked(a.pkey, r.me.pkey), lb = store.liked(b.pkey, r.me.pkey);
                if (la != lb) return la ? -1 : 1;
                return Long.compare(b.lastLogin, a.lastLogin);
            });
            JSONObject rd = ok(list.isEmpty() ? "There is nobody new to see right now. Please try again later or change your search." : "");
            rd.put("memberDatas", members(list.subList(0, Math.min(30, list.size())), r.me));
            rd.put("showSearchButton", true);
            return rd;
        });
        on("GetLikedMeUserList", Auth.REQUIRED, r -> {
            List<Store.Member> list = likedMe(r.me);
            boolean blur = gate(r.me, "UnlockLikedMeList") != null;
            JSONArray a = new JSONArray();
            for (Store.Member m : list) {
                JSONObject o = views.member(m, r.me);
                o.put("isBlur", blur);
                o.put("blur", blur);
                o.put("blurPhoto", blur);
                a.put(o);
                store.seenLikes.add(m.pkey + "|" + r.me.pkey);
            }
            JSONObject rd = ok(list.isEmpty() ? "Nobody has liked you yet." : "");
            rd.put("memberDatas", a);
            rd.put("lastPage", true);
            return rd;
        });
        on("Add", Auth.REQUIRED, r -> {
            Store.Member m = store.memberByKey(r.any("toUser", "randomKey", "memberPkey", "userPkey", "pkey"));
            if (m == null || m == r.me) return fail("This member does not exist.");
            JSONObject rights = rights(r.me);
            if (!rights.getBoolean("hasRight")) return noRight(r.me);
            boolean yes = !r.has("isYes") || r.bool("isYes");
            List<Store.Member> matched = answer(r.me, m, yes);
            JSONObject rd = clickReply(r.me, matched);
            boolean received = false;
            for (Store.ChatMsg c : store.chats) if (c.from.equals(m.pkey) && c.to.equals(r.me.pkey)) received = true;
            rd.put("alreadyReceiveChatBefore", received);
            return rd;
        });
        on("ClickYesNoList", Auth.REQUIRED, r -> {
            List<Store.Member> matched = new ArrayList<>();
            for (Object[] a : parseList(r)) {
                Store.Member m = store.memberByKey((String) a[0]);
                if (m == null || m == r.me) continue;
                if (!rights(r.me).getBoolean("hasRight")) break;
                matched.addAll(answer(r.me, m, (Boolean) a[1]));
            }
            return clickReply(r.me, matched);
        });
        on("CheckYesNoRight", Auth.REQUIRED, r -> {
            JSONObject rights = rights(r.me);
            JSONObject rd = rights.getBoolean("hasRight") ? ok() : noRight(r.me);
            rd.put("adjustedUsedCount", rights.getInt("used"));
            rd.put("remainCount", rights.getInt("remain"));
            rd.put("actionStatus", rights.getBoolean("hasRight") ? 1 : 2);
            return rd;
        });
        on("CheckYesNoSearchRight", Auth.REQUIRED, r -> {
            JSONObject g = gate(r.me, "YesNoSearch");
            JSONObject rd = g == null ? ok() : g;
            rd.put("hasRight", g == null);
            return rd;
        });
        on("GetUnreadCount", Auth.REQUIRED, r -> {
            int matches = unseenMatches(r.me).size();
            int likes = 0;
            for (Store.Member m : likedMe(r.me)) if (!store.seenLikes.contains(m.pkey + "|" + r.me.pkey)) likes++;
            JSONObject rd = ok();
            rd.put("totalUnreadMatchedCount", matches);
            rd.put("totalNotSeenLikedMeCount", likes);
            rd.put("totalUnreadMatchedMemberCount", matches);
            rd.put("totalUnreadCount", matches + likes);
            return rd;
        });
        on("GetUnreadMatchedUserList", Auth.REQUIRED, r -> {
            List<Store.Member> list = unseenMatches(r.me);
            for (Store.Member m : list) r.me.settings.put("matchSeen:" + m.pkey, "1");
            JSONObject rd = ok();
            rd.put("totalMatchedCount", matches(r.me).size());
            rd.put("memberDatas", members(list, r.me));
            rd.put("hasRight", true);
            rd.put("canSentMsg", gate(r.me, "Chat") == null);
            return rd;
        });
        on("GetMatchedUserList", Auth.REQUIRED, r -> {
            List<Store.Member> list = matches(r.me);
            for (Store.Member m : list) r.me.settings.put("matchSeen:" + m.pkey, "1");
            return ChatController.rows(this.store, views, r.me, list, r, "You have no matches yet. Like someone who liked you to make a match.");
        });
    }

    private JSONArray members(List<Store.Member> list, Store.Member me) throws JSONException {
        JSONArray a = new JSONArray();
        for (Store.Member m : list) a.put(views.member(m, me));
        return a;
    }

    /** Members who liked me and whom I have not answered yet, newest first. */
    List<Store.Member> likedMe(Store.Member me) {
        List<Store.Member> list = new ArrayList<>();
        for (Store.Member m : Members.visible(store, me)) {
            if (store.liked(m.pkey, me.pkey) && !store.answered(me.pkey, m.pkey)) list.add(m);
        }
        list.sort((a, b) -> Long.compare(store.answerTimes.getOrDefault(b.pkey + "|" + me.pkey, 0L), store.answerTimes.getOrDefault(a.pkey + "|" + me.pkey, 0L)));
        return list;
    }

    List<Store.Member> matches(Store.Member me) {
        List<Store.Member> list = new ArrayList<>();
        for (Store.Member m : Members.visible(store, me)) if (store.matched(me.pkey, m.pkey)) list.add(m);
        return list;
    }

    private List<Store.Member> unseenMatches(Store.Member me) {
        List<Store.Member> list = new ArrayList<>();
        for (Store.Member m : matches(me)) if (!me.settings.containsKey("matchSeen:" + m.pkey)) list.add(m);
        return list;
    }

    /** Records an answer; returns the member when this like made a match. */
    private List<Store.Member> answer(Store.Member me, Store.Member m, boolean yes) {
        List<Store.Member> matched = new ArrayList<>();
        boolean wasMatched = store.matched(me.pkey, m.pkey);
        store.answers.put(me.pkey + "|" + m.pkey, yes);
        store.answerTimes.put(me.pkey + "|" + m.pkey, store.now());
        String today = Store.format(Store.millis(), "yyyy-MM-dd");
        me.settings.put("yesNoDay", today);
        me.settings.merge("yesNoCount", "1", (a, b) -> String.valueOf(Integer.parseInt(a) + 1));
        if (yes && !wasMatched && store.matched(me.pkey, m.pkey)) matched.add(m);
        return matched;
    }

    /** Daily answers: free members have data.yesNo.freePerDay (default 100); VIP members no limit. */
    private JSONObject rights(Store.Member me) throws JSONException {
        String today = Store.format(Store.millis(), "yyyy-MM-dd");
        if (!today.equals(me.settings.get("yesNoDay"))) {
            me.settings.put("yesNoDay", today);
            me.settings.put("yesNoCount", "0");
        }
        int used = Integer.parseInt(me.settings.getOrDefault("yesNoCount", "0"));
        int free = store.data.optJSONObject("yesNo") == null ? 100 : store.data.getJSONObject("yesNo").optInt("freePerDay", 100);
        int remain = me.isVip() ? 9999 : Math.max(0, free - used);
        JSONObject o = new JSONObject();
        o.put("used", used);
        o.put("remain", remain);
        o.put("hasRight", remain > 0);
        return o;
    }

    private JSONObject noRight(Store.Member me) throws JSONException {
        JSONObject rd = fail("You have used today's free likes. Become VIP for unlimited likes.", 1);
        rd.put("formatFunction", "YesNo");
        rd.put("isClickMoreThanMaxFreeLimit", true);
        rd.put("actionStatus", 2);
        rd.put("hasRight", false);
        return rd;
    }

    private JSONObject clickReply(Store.Member me, List<Store.Member> matched) throws JSONException {
        JSONObject rights = rights(me);
        JSONObject rd = ok(matched.isEmpty() ? "" : "It's a match! You and " + matched.get(0).name + " like each other.");
        rd.put("isClickMoreThanMaxFreeLimit", !rights.getBoolean("hasRight"));
        rd.put("actionStatus", matched.isEmpty() ? 1 : 2);
        rd.put("totalUnreadMatchedRecord", unseenMatches(me).size());
        rd.put("memberDatas", members(matched, me));
        rd.put("hasRight", rights.getBoolean("hasRight"));
        rd.put("canSentMsg", gate(me, "Chat") == null);
        return rd;
    }

    /**
     * The batch of answers: a JSON array of {randomKey|toUser|pkey, isYes} in one of the params
     * yesNoList / list / answers / data, or "key:1,key:0" pairs.
     */
    private static List<Object[]> parseList(Req r) throws JSONException {
        List<Object[]> out = new ArrayList<>();
        String s = r.any("yesNoList", "list", "answers", "data", "answerList");
        if (s.isEmpty()) {
            for (String v : r.params.values()) if (v.trim().startsWith("[")) s = v;
        }
        s = s.trim();
        if (s.startsWith("[")) {
            JSONArray a = new JSONArray(s.replace('\'', '"'));
            for (int i = 0; i < a.length(); i++) {
                JSONObject o = a.optJSONObject(i);
                if (o == null) continue;
                String key = o.optString("randomKey", o.optString("toUser", o.optString("pkey", "")));
                out.add(new Object[]{key, o.optBoolean("isYes", true)});
            }
        } else if (!s.isEmpty()) {
            for (String pair : s.split(",")) {
                String[] kv = pair.split(":");
                out.add(new Object[]{kv[0].trim(), kv.length < 2 || kv[1].trim().equals("1") || kv[1].trim().equalsIgnoreCase("true")});
            }
        }
        return out;
    }

    @Override
    public String name() { return "YesNo"; }
}
