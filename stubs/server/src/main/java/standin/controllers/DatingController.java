/*
 * Stand-in for the app's backend, written for this project from the app's callers and parsers:
 * /api/Dating/* (dating events: listing, create/edit/delete, invite, join, replies). Invites and
 * join requests arrive as chat cards with reply buttons.
 */
package standin.controllers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import standin.Controller;
import standin.Rd;
import standin.StandInServer;
import standin.Store;

import java.util.ArrayList;
import java.util.List;

public class DatingController extends Controller {

    public DatingController(StandInServer server) {
        super(server);
        on("Listing", Auth.REQUIRED, r -> {
            List<Store.DatingEvent> list = new ArrayList<>();
            for (Store.DatingEvent e : store.events.values()) {
                if (e.deleted || e.inviteOnly || e.userPkey.equals(r.me.pkey) || store.member(e.userPkey) == null) continue;
                if (store.blockedEither(r.me.pkey, e.userPkey)) continue;
                list.add(0, e);
            }
            JSONObject rd = ok();
            List<Store.DatingEvent> page = Rd.page(r, list, 20, rd, Store.millis());
            JSONArray a = new JSONArray();
            for (Store.DatingEvent e : page) a.put(views.datingEvent(e, r.me));
            rd.put("datingData", a);
            rd.put("total", list.size());
            rd.put("isEmptyMemberList", list.isEmpty());
            rd.put("emptyMsg", list.isEmpty() ? "There are no dating events right now. Create one!" : "");
            rd.put("showSearchButton", false);
            Store.DatingEvent mine = mine(r.me);
            rd.put("myDatingStatus", mine == null ? -1 : mine.contentApproved);
            return rd;
        });
        on("GetDatingTypeList", Auth.REQUIRED, r -> {
            JSONObject rd = ok();
            JSONObject lists = store.data.optJSONObject("datingTypeList");
            for (String k : new String[]{"datingTimeList", "datingLocationList", "datingCuisineList", "datingEventList"}) {
                JSONArray a = lists == null ? null : lists.optJSONArray(k);
                rd.put(k, a == null ? new JSONArray() : new JSONArray(a.toString()));
            }
            Store.DatingEvent mine = mine(r.me);
            rd.put("alreadyHaveDating", mine != null);
            rd.put("reminderExceptRomance", "Please keep your date in a public place.");
            if (mine != null) {
                rd.put("datingPkey", mine.pkey);
                rd.put("eventID", mine.eventID);
                rd.put("location", mine.location);
                rd.put("time", mine.time);
                rd.put("content", mine.content);
                rd.put("contentApproved", mine.contentApproved);
            }
            return rd;
        });
        on("Create", Auth.REQUIRED, r -> {
            JSONObject g = gate(r.me, r.bool("isInvite") ? "DatingInvite" : "Dating");
            if (g != null) return g;
            String error = validate(r.str("location"), r.str("eventID"), r.str("time"));
            if (error != null) return fail(error);
            if (!r.bool("isInvite")) {
                if (mine(r.me) != null) return fail("You already have a dating event. Edit or delete it first.");
                if (r.str("content").trim().isEmpty()) return fail("Please write a few words about your date.");
            }
            Store.DatingEvent e = new Store.DatingEvent();
            e.pkey = store.nextKey();
            e.userPkey = r.me.pkey;
            e.location = r.str("location");
            e.eventID = r.str("eventID");
            e.time = r.str("time");
            e.content = r.str("content").trim();
            e.inviteOnly = r.bool("isInvite");
            e.created = store.now();
            store.events.put(e.pkey, e);
            // no message: the app would show it over the screen behind the create form
            JSONObject rd = ok("");
            rd.put("datingPkey", e.pkey);
            return rd;
        });
        on("Edit", Auth.REQUIRED, r -> {
            Store.DatingEvent e = store.events.get(r.str("datingPkey"));
            if (e == null || e.deleted || !e.userPkey.equals(r.me.pkey)) return fail("This dating event does not exist.");
            String error = validate(r.str("location"), r.str("eventID"), r.str("time"));
            if (error != null) return fail(error);
            e.location = r.str("location");
            e.eventID = r.str("eventID");
            e.time = r.str("time");
            e.content = r.str("content").trim();
            return ok("Your dating event was updated.");
        });
        on("Delete", Auth.REQUIRED, r -> {
            Store.DatingEvent e = store.events.get(r.str("datingPkey"));
            if (e == null || e.deleted || !e.userPkey.equals(r.me.pkey)) return fail("This dating event does not exist.");
            e.deleted = true;
            return ok("Your dating event was deleted.");
        });
        on("Invite", Auth.REQUIRED, r -> {
            Store.Member m = store.memberByKey(r.str("toUser"));
            if (m == null || m == r.me) return fail("This member does not exist.");
            if (store.blockedEither(r.me.pkey, m.pkey)) return fail("You cannot invite this member.");
            JSONObject g = gate(r.me, "DatingInvite");
            if (g != null) return g;
            if (r.str("datingPkey").isEmpty()) {
                // No event chosen yet: the app opens its invite dialog (redirect 21) and comes back with one.
                JSONObject rd = fail("", 21);
                rd.put("formatFunction", "DatingInvite");
                return rd;
            }
            Store.DatingEvent e = store.events.get(r.str("datingPkey"));
            if (e == null || e.deleted || !e.userPkey.equals(r.me.pkey)) return fail("This dating event does not exist.");
            Store.ChatMsg c = store.addChat(r.me.pkey, m.pkey, "text", e.content.isEmpty() ? r.me.name + " invites you on a date." : e.content, "InviteDating");
            c.header = r.me.name + " invites you on a date";
            c.datingPkey = e.pkey;
            c.replyOptions = ContactInfoController.options("1", "Accept", "0", "Decline");
            return ok("Your invitation was sent to " + m.name + ".");
        });
        on("Reply", Auth.REQUIRED, r -> {
            Store.ChatMsg c = null;
            for (Store.ChatMsg x : store.chats) if (x.pkey.equals(r.str("chatPkey"))) c = x;
            if (c == null || !c.to.equals(r.me.pkey) || !(c.msgFunction.equals("InviteDating") || c.msgFunction.equals("JoinDating"))) {
                return fail("This invitation does not exist.");
            }
            if (!c.answer.isEmpty()) return fail("You have already replied.");
            boolean accept = r.str("answer").equals("1");
            c.answer = accept ? "1" : "0";
            Store.DatingEvent e = store.events.get(c.datingPkey);
            if (accept && e != null) e.joined.add(c.msgFunction.equals("InviteDating") ? r.me.pkey : c.from);
            String function = c.msgFunction.equals("InviteDating") ? "ReplyInviteDating" : "ReplyJoinDating";
            Store.ChatMsg reply = store.addChat(r.me.pkey, c.from, "text",
                    accept ? r.me.name + " accepted. See you there!" : r.me.name + " declined this time.", function);
            reply.datingPkey = c.datingPkey;
            reply.header = accept ? "Date accepted" : "Date declined";
            return ok("");
        });
        on("BeforeJoin", Auth.REQUIRED, r -> {
            Store.DatingEvent e = store.events.get(r.str("datingPkey"));
            if (e == null || e.deleted || store.member(e.userPkey) == null) return fail("This dating event does not exist.");
            if (e.userPkey.equals(r.me.pkey)) return fail("This is your own dating event.");
            JSONObject g = gate(r.me, "Dating");
            if (g != null) return g;
            if (e.joined.contains(r.me.pkey) || joinPending(r.me, e)) return fail("You have already asked to join this date.");
            Store.Member owner = store.member(e.userPkey);
            JSONObject rd = ok("Send " + owner.name + " a request to join this date?");
            rd.put("showConfirmPopUp", true);
            rd.put("templateKey", "");
            rd.put("messageTemplate", "");
            JSONArray t = store.data.optJSONArray("datingTemplates");
            rd.put("templateDatas", t == null ? new JSONArray() : new JSONArray(t.toString()));
            return rd;
        });
        on("Join", Auth.REQUIRED, r -> {
            Store.DatingEvent e = store.events.get(r.str("datingPkey"));
            if (e == null || e.deleted || store.member(e.userPkey) == null) return fail("This dating event does not exist.");
            if (e.userPkey.equals(r.me.pkey)) return fail("This is your own dating event.");
            JSONObject g = gate(r.me, "Dating");
            if (g != null) return g;
            if (store.blockedEither(r.me.pkey, e.userPkey)) return fail("You cannot join this date.");
            if (e.joined.contains(r.me.pkey) || joinPending(r.me, e)) return fail("You have already asked to join this date.");
            Store.ChatMsg c = store.addChat(r.me.pkey, e.userPkey, "text", r.me.name + " would like to join your date.", "JoinDating");
            c.header = r.me.name + " wants to join your date";
            c.datingPkey = e.pkey;
            c.replyOptions = ContactInfoController.options("1", "Accept", "0", "Decline");
            return ok("Your request to join was sent.");
        });
    }

    private boolean joinPending(Store.Member me, Store.DatingEvent e) {
        for (Store.ChatMsg c : store.chats) {
            if (c.msgFunction.equals("JoinDating") && c.from.equals(me.pkey) && c.datingPkey.equals(e.pkey) && c.answer.isEmpty()) return true;
        }
        return false;
    }

    private Store.DatingEvent mine(Store.Member me) {
        Store.DatingEvent last = null;
        for (Store.DatingEvent e : store.events.values()) if (!e.deleted && !e.inviteOnly && e.userPkey.equals(me.pkey)) last = e;
        return last;
    }

    private String validate(String location, String eventID, String time) throws JSONException {
        if (!inList("datingLocationList", location)) return "Please choose a place.";
        if (!inList("datingEventList", eventID)) return "Please choose an activity.";
        if (!inList("datingTimeList", time)) return "Please choose a time.";
        return null;
    }

    private boolean inList(String list, String id) throws JSONException {
        JSONObject lists = store.data.optJSONObject("datingTypeList");
        JSONArray a = lists == null ? null : lists.optJSONArray(list);
        for (int i = 0; a != null && i < a.length(); i++) if (a.getJSONObject(i).optString("id").equals(id)) return true;
        return false;
    }

    @Override
    public String name() { return "Dating"; }
}
