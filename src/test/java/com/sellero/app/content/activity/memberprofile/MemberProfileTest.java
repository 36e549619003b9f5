/*
 * Drives the member profile screen end to end against the test server's store. Each test signs in
 * the quiet user and opens a profile in one of two ways: openProfileFromCard taps the members
 * tab's top card, and openProfileOf starts the activity with randomKey and userKey extras. The
 * test then acts on row views and waits for the store to record the result. Both openers set the
 * shared field other, which tests and helpers read afterwards, so one of them must run first. Row
 * lookups scroll the RecyclerView because only bound rows have views, and listedInMembers calls
 * the app's MemberRequest directly to see whether the server still lists a member.
 */
package com.sellero.app.content.activity.memberprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sellero.app.QuietUserTestBase;
import com.sellero.app.R;
import com.sellero.app.content.activity.Dialog.DialogData;
import com.sellero.app.content.activity.Dialog.RequestIGPopupActivity;
import com.sellero.app.content.activity.chat.ChatDetailActivity;
import com.sellero.app.content.activity.dating.popup.DatingInviteActivity;
import com.sellero.app.content.activity.imageBrowser.ImageBrowserActivity;
import com.sellero.app.content.activity.memberprofile.edit.TypeSelectionActivity;
import com.sellero.app.content.activity.payment.PaymentPlanActivity;
import com.sellero.app.framework.connection.ETConnection;
import com.sellero.app.request.Member;
import com.sellero.app.request.MemberRequest;
import com.sellero.app.tindercard.SwipeFlingAdapterView;

import org.junit.Test;

import java.util.ArrayList;

import standin.Store;

/**
 * The member profile: opened from the top card of the members tab, it shows
 * the member; its photo opens full screen; like, chat, date, report, block / unblock and the
 * Instagram request reach their results; a member who no longer exists gives the app's message.
 */
public class MemberProfileTest extends QuietUserTestBase {

    /** The member whose profile is open. */
    private Store.Member other;

    /**
     * Waits for the swipe frame to hold a selected card and taps it. It then takes other from the
     * started intent's randomKey, so other names whoever was on the card rather than a fixed seed
     * member. Loading counts as done only when the content view is visible and the questionnaire
     * header text appears.
     */
    private MemberProfileActivity openProfileFromCard() {
        signInQuietUser();
        // A one-element array lets the await lambda assign the frame, because a lambda can only
        // capture effectively final locals.
        final SwipeFlingAdapterView[] frame = new SwipeFlingAdapterView[1];
        await("a card", () -> (frame[0] = currentActivity().findViewById(R.id.frame)) != null
                && frame[0].getSelectedView() != null);
        click(frame[0].getSelectedView());

        Intent started = peekNextStartedActivity();
        assertNotNull("the card opened nothing", started);
        other = server.store.memberByKey(started.getStringExtra("randomKey"));
        MemberProfileActivity profile = follow(MemberProfileActivity.class);
        // the questionnaire rows come only with the server's reply
        String questionnaire = string(R.string.profile_questionnaire_header);
        await("the profile to load", () -> profile.findViewById(R.id.profileContentView).getVisibility() == View.VISIBLE
                && profileText().contains(questionnaire));
        return profile;
    }

    private RecyclerView rows() {
        return view(R.id.recycler_view);
    }

    /** Every row's texts, scrolling the list through. */
    private String profileText() {
        RecyclerView rv = rows();
        StringBuilder sb = new StringBuilder();
        // Scrolling to each position and idling makes the RecyclerView bind that row, so
        // off-screen rows are read too. Rows seen at several positions are appended again, but
        // callers only test contains, so repeats do not change their results.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            idle();
            sb.append(allText(rv));
        }
        // Scrolling back to the top means later rowView searches and clicks start from the first
        // row.
        rv.scrollToPosition(0);
        idle();
        return sb.toString();
    }

    /** The shown view with this id inside the profile rows. */
    private View rowView(int id) {
        RecyclerView rv = rows();
        // Returns the first matching view that is actually shown, so an id present in several rows
        // resolves to the earliest bound one. When no position yields it, the error names the
        // resource entry.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            idle();
            View v = rv.findViewById(id);
            if (v != null && v.isShown()) return v;
        }
        throw new AssertionError("no row view " + app.getResources().getResourceEntryName(id));
    }

    @Test
    public void showsTheMemberOfTheCard() {
        openProfileFromCard();

        String text = profileText();
        assertTrue(text, text.contains(other.name));
        // The age comes from the same helper applied to the stored birthday, so the check does not
        // depend on today's date.
        assertTrue(text, text.contains(standin.Views.age(other.birthday)));
        assertTrue(text, text.contains(other.profile));
        assertTrue(text, text.contains(other.hashtags.get(0)));
        ViewPager photos = (ViewPager) rowView(R.id.vpPhoto);
        // The photo pager must page through exactly as many photos as the store holds for this
        // member.
        assertEquals(server.store.profilePhotos(other.pkey).size(), photos.getAdapter().getCount());
    }

    @Test
    public void opensThePhotoFullScreenAndPages() {
        openProfileFromCard();
        ViewPager photos = (ViewPager) rowView(R.id.vpPhoto);
        // Paging to index 1 below needs at least two photos, so with fewer the test stops here
        // with this message.
        assertTrue("the card's member has two photos or more", photos.getAdapter().getCount() > 1);

        View photo = null;
        // A ViewPager keeps neighbouring pages as children too. The loop takes the first child
        // whose photo view is shown and stops there.
        for (int i = 0; i < photos.getChildCount() && photo == null; i++) {
            View v = photos.getChildAt(i).findViewById(R.id.IVMemberPhoto);
            if (v != null && v.isShown()) photo = v;
        }
        click(photo);
        ImageBrowserActivity browser = follow(ImageBrowserActivity.class);

        ViewPager pager = browser.findViewById(R.id.vp_image);
        // The browser gets the whole set: its page count must equal the profile pager's.
        assertEquals(photos.getAdapter().getCount(), pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        idle();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void likesChatsAndInvitesFromTheProfile() {
        openProfileFromCard();
        Store.Member me = me();

        click(rowView(R.id.btnLike_parent));
        // The like is checked on the server's store, not on screen.
        await("the like on the stand-in", () -> server.store.liked(me.pkey, other.pkey));

        click(rowView(R.id.btnChat_parent));
        ChatDetailActivity chat = follow(ChatDetailActivity.class);
        assertEquals(other.randomKey, chat.getIntent().getStringExtra("randomKey"));
        pressBack();

        // After going back from the chat, the profile must be on top again before the dinner
        // button can be looked up in its rows.
        currentActivity(MemberProfileActivity.class);
        click(rowView(R.id.btnDinner_parent));
        followTo(DatingInviteActivity.class);
    }

    /** Whether the members listing (the app's MemberRequest) still offers the other member. */
    private boolean listedInMembers(Store.Member member) {
        final ArrayList<Member> listed = new ArrayList<>();
        final boolean[] done = new boolean[1];
        // Runs a real MemberRequest for the online listing and waits until either the list
        // callback or the error callback sets done.
        MemberRequest request = new MemberRequest(app);
        request.mDelegate = new MemberRequest.Delegate() {
            public void didMemberRequest_Error(MemberRequest r, int requestCode, String message, ETConnection.ConnectionErrorType errorType, int responseCode) {
                // An error also ends the wait, leaving listed empty, so the member counts as not
                // listed.
                done[0] = true;
            }

            public void didMemberRequest_GetMemberListFinished(MemberRequest r, ArrayList<Member> members, String firstShowTime, String totalCount, boolean lastPage, String message, String result, String listingViewType, boolean isEmptyMemberList, boolean showSearchButton, String hiddenPhoto) {
                listed.addAll(members);
                done[0] = true;
            }

            public void didMemberRequest_GetMemberDetailFinished(Member m, int connectionType) {}

            public void didMemberRequest_BrowseRecordUnreadCountFinished(int totalUnreadCount) {}

            public void didMemberRequest_BrowseRecordUpdateUnreadFinished(String message) {}

            public void didMemberRequest_ShowDailyPromoteFinished(ArrayList<DialogData> responseDatas) {}

            public void didMemberRequest_UpdateListingTypeFinished(MemberRequest r) {}
        };
        request.getMemberList("online");
        await("the members listing", () -> done[0]);
        // Matches pkey against each entry's mPkey; only the members of this single reply are
        // searched.
        for (Member m : listed) {
            if (member.pkey.equals(m.mPkey)) return true;
        }
        return false;
    }

    @Test
    public void reportsTheMemberWithAReason() {
        openProfileFromCard();
        Store.Member me = me();
        // Checking first that the member is listed is what lets the later assertFalse show that
        // the report removed them.
        assertTrue(listedInMembers(other));

        reportAsFake();
        // The store keys reports by "reporter|reported". This flow is expected to record "1",
        // while the block test below expects "0".
        await("the report on the stand-in", () -> "1".equals(server.store.reports.get(me.pkey + "|" + other.pkey)));
        // A confirmation alert may or may not appear. Waiting up to 3000 ms and pressing Confirm
        // only when one shows covers both cases.
        if (waitUntil(3000, () -> alertText() != null)) {
            pressAlertButton(R.string.Confirm);
        }
        await("the profile to close", () -> !(currentActivity() instanceof MemberProfileActivity));
        assertFalse(listedInMembers(other));
    }

    /** Reports the profile's member from its "more" button with the reason "Fake profile". */
    private void reportAsFake() {
        // Opens the more menu, chooses Report User and picks the reason in the type selection
        // screen.
        click(rowView(R.id.btnMore));
        awaitAlert();
        pressAlertButton(R.string.Profile_ReportUser);
        follow(TypeSelectionActivity.class);
        View reason = findViewByText("Fake profile");
        assertNotNull(allText(rootView()), reason);
        while (!(reason.getParent() instanceof RecyclerView)) reason = (View) reason.getParent();
        click(reason);
        // After the choice, the profile must be back on top.
        currentActivity(MemberProfileActivity.class);
    }

    @Test
    public void blocksAndUnblocksTheMember() {
        openProfileFromCard();
        Store.Member me = me();

        click(rowView(R.id.btnMore));
        awaitAlert();
        pressAlertButton(R.string.add_report_user_title);
        // The block item asks for confirmation first, and its message must contain
        // profile_block_msg.
        assertTrue(awaitAlert().contains(string(R.string.profile_block_msg)));
        pressAlertButton(R.string.Confirm);
        await("the block on the stand-in", () -> "0".equals(server.store.reports.get(me.pkey + "|" + other.pkey)));
        if (waitUntil(3000, () -> alertText() != null)) {
            pressAlertButton(R.string.Confirm);
        }
        await("the profile to close", () -> !(currentActivity() instanceof MemberProfileActivity));
        assertFalse(listedInMembers(other));

        // opened again (as from the chat list), the blocked member offers the unblock
        MemberProfileActivity.clearTempMemberData();
        Intent intent = new Intent(app, MemberProfileActivity.class);
        intent.putExtra("randomKey", other.randomKey);
        intent.putExtra("userKey", other.pkey);
        MemberProfileActivity again = start(MemberProfileActivity.class, intent);
        String questionnaire = string(R.string.profile_questionnaire_header);
        // This wait checks only for the questionnaire text, not the content view's visibility.
        await("the profile to load", () -> profileText().contains(questionnaire));
        click(rowView(R.id.btnMore));
        awaitAlert();
        pressAlertButton(R.string.remove_report_user_title);
        assertTrue(awaitAlert().contains(string(R.string.profile_unblock_msg)));
        pressAlertButton(R.string.Confirm);
        // Unblocking removes the report key entirely rather than changing its value.
        await("the unblock on the stand-in", () -> !server.store.reports.containsKey(me.pkey + "|" + other.pkey));
        assertTrue(listedInMembers(other));
        // Unlike blocking, unblocking leaves the profile open.
        assertFalse(again.isFinishing());
    }

    @Test
    public void asksForTheInstagramId() {
        openProfileFromCard();
        Store.Member me = me();

        click(rowView(R.id.cl_igView));
        follow(RequestIGPopupActivity.class);
        click(R.id.rlButton);

        // The request must appear in the store's chats as a RequestInstagram message from the user
        // to this member.
        await("the request on the stand-in", () -> {
            for (Store.ChatMsg c : server.store.chats) {
                if ("RequestInstagram".equals(c.msgFunction) && c.from.equals(me.pkey) && c.to.equals(other.pkey)) return true;
            }
            return false;
        });
    }

    @Test
    public void aMemberWhoNoLongerExistsGivesTheAppsMessage() {
        signInQuietUser();
        Intent intent = new Intent(app, MemberProfileActivity.class);
        // "no-such-member" matches no stored member. Any non-blank alert text passes, and pressing
        // Confirm must finish the activity.
        intent.putExtra("randomKey", "no-such-member");
        intent.putExtra("userKey", "0");
        MemberProfileActivity profile = start(MemberProfileActivity.class, intent);

        String alert = awaitAlert();
        assertFalse(alert.trim().isEmpty());
        pressAlertButton(R.string.Confirm);
        assertTrue(profile.isFinishing());
    }

    /** Opens this seed member's profile the way the chat and liked-me lists do (randomKey, userKey). */
    private MemberProfileActivity openProfileOf(String pkey) {
        signInQuietUser();
        // other comes straight from the store's members map, so the pkey must exist in the seed;
        // otherwise other.randomKey below throws a NullPointerException.
        other = server.store.members.get(pkey);
        MemberProfileActivity.clearTempMemberData();
        Intent intent = new Intent(app, MemberProfileActivity.class);
        intent.putExtra("randomKey", other.randomKey);
        intent.putExtra("userKey", other.pkey);
        MemberProfileActivity profile = start(MemberProfileActivity.class, intent);
        String questionnaire = string(R.string.profile_questionnaire_header);
        await("the profile to load", () -> profile.findViewById(R.id.profileContentView).getVisibility() == View.VISIBLE
                && profileText().contains(questionnaire));
        return profile;
    }

    @Test
    public void aProfileOpenedByKeyReportsThatMember() {
        openProfileOf("1001");
        Store.Member me = me();

        reportAsFake();
        await("the report on the stand-in", () -> "1".equals(server.store.reports.get(me.pkey + "|" + other.pkey)));
    }

    @Test
    public void theLastLoginIsForVipMembersOnly() {
        // Adding ViewLastLogin to the store's VIP functions locks the last login for this user.
        // The finally block removes it again so later tests see the store unchanged.
        server.store.vipFunctions.add("ViewLastLogin");
        try {
            openProfileFromCard();
            assertFalse(profileText().contains("Online "));

            click(rowView(R.id.cvLastLogin));
            PaymentPlanActivity plans = follow(PaymentPlanActivity.class);
            // The plans screen receives the locked function's name as comeFrom.
            assertEquals("ViewLastLogin", plans.getIntent().getStringExtra("comeFrom"));
        } finally {
            server.store.vipFunctions.remove("ViewLastLogin");
        }
    }

    @Test
    public void likesAPostOnTheProfile() {
        openProfileOf("1001");
        Store.Blog post = null;
        // Keeps the last non-deleted post of this member found while iterating the store's blogs.
        for (Store.Blog b : server.store.blogs.values()) if (b.userPkey.equals(other.pkey) && !b.deleted) post = b;
        assertNotNull("the seed gives her a post", post);
        assertTrue(profileText().contains(post.content));

        click(rowView(R.id.numLikeContainer));
        // The final copy lets the await lambda capture the post.
        final Store.Blog liked = post;
        await("the like on the stand-in", () -> liked.likes.contains(me().pkey));
    }
}
