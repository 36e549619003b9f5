/*
 * Robolectric flow tests that drive the app's dating screens against a test server and check both
 * the views and what the server's store (server.store) recorded. Each test goes through
 * openDatingTab, which signs in and waits for a loaded list. From there it clicks rows, forms and
 * alerts, follows each launched activity with follow, and asserts on its views or intent extras.
 * The create and invite forms share option-row ids, so pick, contentBox and typeContent serve
 * both. Store reads are done while holding the store's monitor. Tests that add "Dating" to
 * vipFunctions or phoneFunctions take it out again in a finally block, so the change does not
 * outlast the test.
 */
package com.sellero.app.content.activity.dating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellero.app.FlowTestBase;
import com.sellero.app.R;
import com.sellero.app.content.activity.blog.list.BlogListContainerActivity;
import com.sellero.app.content.activity.bottomview.MainContentActivity;
import com.sellero.app.content.activity.chat.ChatDetailActivity;
import com.sellero.app.content.activity.dating.popup.DatingDetailPopupActivity;
import com.sellero.app.content.activity.dating.popup.DatingInviteActivity;
import com.sellero.app.content.activity.memberprofile.MemberProfileActivity;
import com.sellero.app.content.activity.payment.PaymentPlanActivity;
import com.sellero.app.content.activity.sms.SmsPhoneActivity;

import org.json.JSONObject;
import org.junit.Test;

import standin.Store;

/**
 * Dating events: the dating tab lists the seed events; the user creates an
 * event, sees its status, edits and deletes it; joins a seed member's event through the confirm
 * step and reaches the chat; invites a seed member from the profile; opens an event's details and
 * the owner's other posts; an event without an activity gets the app's message; a date that needs
 * VIP leads to the plans.
 */
public class DatingTest extends FlowTestBase {

    /**
     * Set by openDatingTab on every call; tests use it to check which activity is on top.
     */
    private MainContentActivity main;

    /**
     * Signs in, opens tab index 2 and casts the current fragment, so the cast fails at once if
     * that tab is not the dating list.
     */
    private DatingListingFragment openDatingTab() {
        main = signInQuietUser();
        openTab(main, 2);
        DatingListingFragment f = (DatingListingFragment) main.mCurrentFragment;
        // Waits until the progress layout is gone and the adapter has at least one item, so no
        // assertion ever reads a list that is still loading or empty.
        await("the dating list", () -> f.getView().findViewById(R.id.progress_layout).getVisibility() == View.GONE
                && list(f).getAdapter() != null && list(f).getAdapter().getItemCount() > 0);
        return f;
    }

    private static RecyclerView list(DatingListingFragment f) {
        // Looked up on each call, so lambdas passed to await read the current view tree rather
        // than one captured earlier.
        return f.getView().findViewById(R.id.fragment_recycler_view);
    }

    /** A seed member's event that is on the list. */
    private Store.DatingEvent seedEvent(String memberPkey) {
        // Returns the first match in the events map's iteration order and skips deleted and
        // invite-only events. Throwing AssertionError makes a missing seed fail the test with the
        // member key instead of a later NullPointerException.
        synchronized (server.store) {
            for (Store.DatingEvent e : server.store.events.values()) {
                if (e.userPkey.equals(memberPkey) && !e.deleted && !e.inviteOnly) return e;
            }
        }
        throw new AssertionError("no seed event of " + memberPkey);
    }

    /** My own event on the stand-in, or null. */
    private Store.DatingEvent myEvent() {
        Store.Member me = me();
        synchronized (server.store) {
            // Keeps the last match rather than the first, and stays null when the user has no live
            // listed event. Tests rely on that null to prove nothing was sent and that a delete
            // took effect.
            Store.DatingEvent mine = null;
            for (Store.DatingEvent e : server.store.events.values()) {
                if (e.userPkey.equals(me.pkey) && !e.deleted && !e.inviteOnly) mine = e;
            }
            return mine;
        }
    }

    /** Item index of a dating type list (datingTimeList, datingLocationList, datingEventList). */
    private JSONObject type(String list, int index) throws Exception {
        // The index is a position in the JSON array, so type("datingEventList", 1) is the second
        // item. The UI shows its "description", and the store keeps its "id", as the create test
        // compares.
        return server.store.data.getJSONObject("datingTypeList").getJSONArray(list).getJSONObject(index);
    }

    /** Opens a choice row of the front screen's form and picks the item described so. */
    private void pick(int rowId, String description) {
        // Clicking rlContentAction inside the option row opens the selection panel, and the item
        // is then found by its visible text inside rlDatingSelection.
        click(view(rowId).findViewById(R.id.rlContentAction));
        View item = findViewByText(view(R.id.rlDatingSelection), description);
        assertNotNull("no \"" + description + "\" to choose", item);
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        click(item);
        // Lets 400 ms of scheduled UI work run before the next row is opened.
        idleFor(400);
    }

    private EditText contentBox() {
        // The same tvEditContent id also sits in the other option rows; there it shows the chosen
        // description, as the check of the event row shows.
        return view(R.id.datingInviteOptionContent).findViewById(R.id.tvEditContent);
    }

    private void typeContent(String text) {
        EditText box = contentBox();
        // Focus comes first, as a user would tap the box before typing.
        box.requestFocus();
        box.setText(text);
        idle();
    }

    private int approvalIcon(DatingListingFragment f) {
        ImageView iv = f.getView().findViewById(R.id.ivApproval);
        // A hidden status icon reads as 0, which the tests use to mean "no event".
        if (iv.getVisibility() != View.VISIBLE) return 0;
        // Robolectric's shadow reports the drawable resource the icon was built from, so it can be
        // compared with R.drawable constants.
        return shadowOf(iv.getDrawable()).getCreatedFromResId();
    }

    /** Presses "create" on the dating tab and waits for the form. */
    private DatingCreateActivity openCreateForm(DatingListingFragment f) {
        click(f.getView().findViewById(R.id.clDating));
        // follow returns the newly started activity of the given class.
        return follow(DatingCreateActivity.class);
    }

    @Test
    public void listsTheSeedEvents() throws Exception {
        DatingListingFragment f = openDatingTab();

        String text = listText(list(f));
        // For each of the three seed members, both the event text and the member's name must
        // appear somewhere in the list.
        for (String pkey : new String[]{"1001", "1004", "1008"}) {
            Store.DatingEvent e = seedEvent(pkey);
            assertTrue(text, text.contains(e.content));
            assertTrue(text, text.contains(server.store.members.get(pkey).name));
        }
    }

    @Test
    public void createsSeesEditsAndDeletesOwnEvent() throws Exception {
        DatingListingFragment f = openDatingTab();
        assertEquals("no event yet: no status", 0, approvalIcon(f));

        // create
        openCreateForm(f);
        pick(R.id.datingInviteOptionEvent, type("datingEventList", 1).getString("description"));
        pick(R.id.datingInviteOptionTime, type("datingTimeList", 0).getString("description"));
        pick(R.id.datingInviteOptionLocation, type("datingLocationList", 2).getString("description"));
        typeContent("Dinner by the sea on Saturday?");
        clickMenuItem(R.id.action_submit);
        // The form submits asynchronously, so the store is polled; the four asserts then check
        // that picked descriptions were sent as their ids.
        await("the event on the stand-in", () -> myEvent() != null);
        Store.DatingEvent mine = myEvent();
        assertEquals(type("datingEventList", 1).getString("id"), mine.eventID);
        assertEquals(type("datingTimeList", 0).getString("id"), mine.time);
        assertEquals(type("datingLocationList", 2).getString("id"), mine.location);
        assertEquals("Dinner by the sea on Saturday?", mine.content);
        await("the form to close", () -> currentActivity() instanceof MainContentActivity);
        // A freshly created event shows the waiting icon on the list.
        assertEquals("a new event waits for approval", R.drawable.ic_dating_listing_waiting, approvalIcon(f));

        // opened again: the form shows the event and its status; back leaves it as the server has it
        DatingCreateActivity form = openCreateForm(f);
        assertEquals("Dinner by the sea on Saturday?", contentBox().getText().toString());
        assertEquals(type("datingEventList", 1).getString("description"),
                ((TextView) view(R.id.datingInviteOptionEvent).findViewById(R.id.tvEditContent)).getText().toString());
        assertTrue(view(R.id.llApproval).isShown());
        // On reopening, the form is filled from the server and shows an approved status. Back only
        // closes the form, and the list icon now matches the approved status the server sent.
        assertEquals(string(R.string.Create_Dating_Approved), ((TextView) view(R.id.tvApproval)).getText().toString());
        pressBack();
        assertTrue(form.isFinishing());
        assertEquals("the status the server sent", R.drawable.ic_dating_listing_approved, approvalIcon(f));

        // edit the message
        openCreateForm(f);
        typeContent("Dinner by the sea on Sunday?");
        clickMenuItem(R.id.action_submit);
        // Polls a field of the object fetched earlier, which works only because the edit changes
        // that same store object in place.
        await("the edit on the stand-in", () -> "Dinner by the sea on Sunday?".equals(mine.content));
        await("the form to close", () -> currentActivity() instanceof MainContentActivity);
        // Changing the content returns the event to the waiting state.
        assertEquals("changed content waits for approval", R.drawable.ic_dating_listing_waiting, approvalIcon(f));

        // delete
        openCreateForm(f);
        // Deleting takes two alerts: a confirmation before the request, then a second alert after
        // the store marks the event deleted. Both must be confirmed before the form closes.
        click(R.id.cvDelete);
        assertTrue(awaitAlert().contains(string(R.string.dating_delete_confirm)));
        pressAlertButton(R.string.Confirm);
        await("the delete on the stand-in", () -> mine.deleted);
        awaitAlert();
        pressAlertButton(R.string.Confirm);
        await("the form to close", () -> currentActivity() instanceof MainContentActivity);
        // With the event deleted, the status icon is hidden again.
        assertEquals("no event: no status", 0, approvalIcon(f));
    }

    @Test
    public void anEventWithoutAnActivityGetsTheAppsMessage() throws Exception {
        DatingListingFragment f = openDatingTab();
        openCreateForm(f);
        // The event row is left unpicked on purpose; time and location are filled in.
        pick(R.id.datingInviteOptionTime, type("datingTimeList", 1).getString("description"));
        pick(R.id.datingInviteOptionLocation, type("datingLocationList", 0).getString("description"));
        typeContent("Coffee?");
        clickMenuItem(R.id.action_submit);

        String alert = awaitAlert();
        // Only the missing field is named: the alert mentions the event but not the time, which
        // was picked.
        assertTrue(alert, alert.contains(string(R.string.dating_event_missing)));
        assertFalse(alert, alert.contains(string(R.string.dating_time_missing)));
        pressAlertButton(R.string.Confirm);
        // Gives any request 500 ms to arrive before checking that the store holds no event. The
        // form must still be open afterwards.
        settleFor(500);
        assertNull("nothing was sent", myEvent());
        currentActivity(DatingCreateActivity.class);
    }

    @Test
    public void joinsASeedMembersEventAndReachesTheChat() throws Exception {
        DatingListingFragment f = openDatingTab();
        Store.DatingEvent amy = seedEvent("1001");
        Store.Member owner = server.store.members.get("1001");

        // The row's cvInvite button first asks for confirmation, and the confirmation names the
        // event's owner.
        click(rowWith(list(f), amy.content).findViewById(R.id.cvInvite));
        String confirm = awaitAlert();
        assertTrue(confirm, confirm.contains(owner.name));
        pressAlertButton(R.string.Confirm);

        awaitJoinRequest(owner, amy);
        String joined = string(R.string.blog_listing_item_dating_joined);
        // The button label changes to the joined text once the app registers the join.
        await("the row to show it was joined", () -> joined.equals(((TextView) rowWith(list(f), amy.content)
                .findViewById(R.id.tvSubmit)).getText().toString()));

        // On a joined row, the same button opens the chat instead. The owner's pkey and randomKey
        // travel as intent extras.
        click(rowWith(list(f), amy.content).findViewById(R.id.cvInvite));
        ChatDetailActivity chat = follow(ChatDetailActivity.class);
        assertEquals(owner.pkey, chat.getIntent().getStringExtra("memberKey"));
        assertEquals(owner.randomKey, chat.getIntent().getStringExtra("randomKey"));
    }

    @Test
    public void invitesASeedMemberFromTheProfile() throws Exception {
        DatingListingFragment f = openDatingTab();
        Store.DatingEvent amy = seedEvent("1001");
        Store.Member owner = server.store.members.get("1001");

        // the owner's photo on the list opens the profile
        click(rowWith(list(f), amy.content).findViewById(R.id.ivMemberPhoto));
        MemberProfileActivity profile = follow(MemberProfileActivity.class);
        await("the profile to load", () -> profile.findViewById(R.id.profileContentView).getVisibility() == View.VISIBLE);
        RecyclerView rows = view(R.id.recycler_view);
        View dinner = null;
        // Scrolls each position into view until a shown btnDinner_parent appears, since the
        // RecyclerView only lays out visible rows.
        for (int i = 0; i < rows.getAdapter().getItemCount() && dinner == null; i++) {
            rows.scrollToPosition(i);
            idle();
            View v = rows.findViewById(R.id.btnDinner_parent);
            if (v != null && v.isShown()) dinner = v;
        }
        click(dinner);

        follow(DatingInviteActivity.class);
        // The invite form's description is formatted with the invited member's name.
        assertTrue(allText(rootView()).contains(string(R.string.dating_invite_desc_format, owner.name)));
        pick(R.id.datingInviteOptionTime, type("datingTimeList", 2).getString("description"));
        pick(R.id.datingInviteOptionLocation, type("datingLocationList", 1).getString("description"));
        pick(R.id.datingInviteOptionEvent, type("datingEventList", 2).getString("description"));
        typeContent("Would you like to walk the old town with me?");
        click(R.id.cvActionButton);

        // The invitation reaches the store as an InviteDating chat message. Its datingPkey points
        // to an event marked inviteOnly, which seedEvent and myEvent skip.
        await("the invitation on the stand-in", () -> invitation(owner) != null);
        Store.ChatMsg card = invitation(owner);
        Store.DatingEvent invite = server.store.events.get(card.datingPkey);
        assertTrue("an invitation is no event of the list", invite.inviteOnly);
        assertEquals(type("datingTimeList", 2).getString("id"), invite.time);
        assertEquals(type("datingLocationList", 1).getString("id"), invite.location);
        assertEquals(type("datingEventList", 2).getString("id"), invite.eventID);
        assertEquals("Would you like to walk the old town with me?", invite.content);

        // A closing alert names the invited member; confirming it leaves the invite form.
        assertTrue(awaitAlert().contains(owner.name));
        pressAlertButton(R.string.Confirm);
        await("the invitation form to close", () -> !(currentActivity() instanceof DatingInviteActivity));
    }

    private Store.ChatMsg invitation(Store.Member to) {
        Store.Member me = me();
        synchronized (server.store) {
            for (Store.ChatMsg c : server.store.chats) {
                // Returns the first InviteDating message from the signed-in member to this member,
                // or null if there is none yet.
                if ("InviteDating".equals(c.msgFunction) && c.from.equals(me.pkey) && c.to.equals(to.pkey)) return c;
            }
        }
        return null;
    }

    private void awaitJoinRequest(Store.Member owner, Store.DatingEvent event) {
        Store.Member me = me();
        // The lock is taken inside the lambda, so each poll scans the chat list under the store's
        // monitor.
        await("the join request on the stand-in", () -> {
            synchronized (server.store) {
                for (Store.ChatMsg c : server.store.chats) {
                    // A join is a JoinDating chat message from the signed-in member to the owner,
                    // tied to this event's pkey.
                    if ("JoinDating".equals(c.msgFunction) && c.from.equals(me.pkey) && c.to.equals(owner.pkey)
                            && c.datingPkey.equals(event.pkey)) return true;
                }
                return false;
            }
        });
    }

    @Test
    public void opensAnEventsDetails() throws Exception {
        DatingListingFragment f = openDatingTab();
        Store.DatingEvent henry = seedEvent("1008");

        // Clicking the row itself, not its button, opens the details popup.
        click(rowWith(list(f), henry.content));
        DatingDetailPopupActivity details = follow(DatingDetailPopupActivity.class);
        assertEquals(henry.content, ((TextView) details.findViewById(R.id.tvDatingContent)).getText().toString());
        String text = allText(rootView());
        // Stored ids are mapped back to the descriptions the popup shows, using typeText.
        assertTrue(text, text.contains(typeText("datingTimeList", henry.time)));
        assertTrue(text, text.contains(typeText("datingLocationList", henry.location)));
        assertTrue(text, text.contains(typeText("datingEventList", henry.eventID)));
    }

    @Test
    public void opensTheOwnersOtherPosts() {
        DatingListingFragment f = openDatingTab();
        Store.DatingEvent amy = seedEvent("1001");
        Store.Member owner = server.store.members.get("1001");
        String post = null;
        synchronized (server.store) {
            // Keeps the last non-deleted post of the owner found in map order. Any of her posts
            // would serve, since the check is only that it appears.
            for (Store.Blog b : server.store.blogs.values()) if (b.userPkey.equals(owner.pkey) && !b.deleted) post = b.content;
        }
        assertNotNull("the seed gives her a post", post);

        click(rowWith(list(f), amy.content).findViewById(R.id.llMoreBlog));
        BlogListContainerActivity posts = follow(BlogListContainerActivity.class);
        // The post list is targeted by the owner's randomKey, not by her pkey.
        assertEquals(owner.randomKey, posts.getIntent().getStringExtra(BlogListContainerActivity.KEY_TARGET_MEMBER_KEY));
        // Copied into a local that is never reassigned, because a lambda may only capture
        // effectively final variables and post is reassigned above.
        String first = post;
        await("her posts", () -> allText(rootView()).contains(first));
    }

    private String typeText(String list, String id) throws Exception {
        org.json.JSONArray a = server.store.data.getJSONObject("datingTypeList").getJSONArray(list);
        // The inverse of type: a linear search for the id. It throws AssertionError when the id is
        // absent.
        for (int i = 0; i < a.length(); i++) if (a.getJSONObject(i).getString("id").equals(id)) return a.getJSONObject(i).getString("description");
        throw new AssertionError("no " + id + " in " + list);
    }

    @Test
    public void aDateThatNeedsVipLeadsToThePlans() throws Exception {
        DatingListingFragment f = openDatingTab();
        Store.DatingEvent daisy = seedEvent("1004");
        // Listing "Dating" among the VIP functions makes joining need VIP. The alert then leads to
        // the plans screen, with comeFrom set to "Dating".
        server.store.vipFunctions.add("Dating");
        try {
            click(rowWith(list(f), daisy.content).findViewById(R.id.cvInvite));
            awaitAlert();
            pressAlertButton(R.string.Confirm);
            PaymentPlanActivity plans = follow(PaymentPlanActivity.class);
            Intent intent = plans.getIntent();
            assertEquals("Dating", intent.getStringExtra("comeFrom"));
        } finally {
            // Removed in finally so that a failing assertion still restores the set.
            server.store.vipFunctions.remove("Dating");
        }
    }

    @Test
    public void joinsTheOwnersDateFromHerProfileAndOpensItsDetails() throws Exception {
        DatingListingFragment f = openDatingTab();
        Store.DatingEvent amy = seedEvent("1001");
        Store.Member owner = server.store.members.get("1001");

        click(rowWith(list(f), amy.content).findViewById(R.id.ivMemberPhoto));
        MemberProfileActivity profile = follow(MemberProfileActivity.class);
        await("the profile to load", () -> profile.findViewById(R.id.profileContentView).getVisibility() == View.VISIBLE);
        // The owner's event also appears as a row on her profile, found by its text.
        View date = profileRow(amy.content);
        assertNotNull("her date on the profile", date);

        click(date);
        DatingDetailPopupActivity details = follow(DatingDetailPopupActivity.class);
        assertEquals(amy.content, ((TextView) details.findViewById(R.id.tvDatingContent)).getText().toString());
        pressBack();

        currentActivity(MemberProfileActivity.class);
        // The row is found again after returning, so the click goes to the row as it is now shown.
        click(profileRow(amy.content).findViewById(R.id.cvInvite));
        assertTrue(awaitAlert().contains(owner.name));
        pressAlertButton(R.string.Confirm);

        awaitJoinRequest(owner, amy);
    }

    /** The row of the open profile's list that shows this text (scrolled into view), or null. */
    private View profileRow(String text) {
        RecyclerView rows = view(R.id.recycler_view);
        // Scrolls each position into view and searches the laid-out rows for the text.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            idle();
            View v = findViewByText(rows, text);
            if (v != null) {
                while (v.getParent() != rows) v = (View) v.getParent();
                return v;
            }
        }
        return null;
    }

    @Test
    public void aDateThatNeedsAVerifiedPhoneLeadsToTheSmsScreen() throws Exception {
        DatingListingFragment f = openDatingTab();
        Store.DatingEvent daisy = seedEvent("1004");
        // Changes the signed-in member's record in the store, then makes "Dating" need a verified
        // phone.
        me().phoneVerified = false;
        server.store.phoneFunctions.add("Dating");
        try {
            click(rowWith(list(f), daisy.content).findViewById(R.id.cvInvite));
            assertTrue(awaitAlert().contains("Please verify your phone number first."));
            pressAlertButton(R.string.Confirm);
            SmsPhoneActivity sms = follow(SmsPhoneActivity.class);
            // The SMS screen is opened with its function extra set to "Login".
            assertEquals("Login", sms.getIntent().getStringExtra("function"));
        } finally {
            // Only the phone function entry is removed here.
            server.store.phoneFunctions.remove("Dating");
        }
    }
}
