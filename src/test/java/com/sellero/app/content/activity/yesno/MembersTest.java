/*
 * Drives the members tab of the signed-in app and checks each user action against the test
 * server's store. openCards signs a new user in and waits for a selected card in the swipe frame.
 * topCard maps that card's name to a seeded member. Swipes, the bottom buttons and the grid's like
 * button each record an answer, and awaitAnswer polls the store for it. Other tests reach search
 * through YesNoSearchActivity, open the liked-me list from the chat tab, force the timed popup
 * through the app config, and pass cards until the empty view shows. Each store or config change
 * is undone in a finally block.
 */
package com.sellero.app.content.activity.yesno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellero.app.R;
import com.sellero.app.SocialTestBase;
import com.sellero.app.content.activity.bottomview.MainContentActivity;
import com.sellero.app.content.activity.chat.ChatDetailActivity;
import com.sellero.app.content.activity.chat.ChatMemberListFragment;
import com.sellero.app.content.activity.likedme.LikedMeListingActivity;
import com.sellero.app.content.activity.likedme.popup.LikedMePopupActivity;
import com.sellero.app.content.activity.memberprofile.edit.TypeSelectionPopupActivity;
import com.sellero.app.content.activity.payment.PaymentPlanActivity;
import com.sellero.app.content.activity.yesno.search.YesNoSearchActivity;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.request.DataLoader;
import com.sellero.app.request.Member;
import com.sellero.app.tindercard.SwipeFlingAdapterView;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import standin.Store;

/**
 * Members: cards liked and passed by swipe and by the buttons; members who
 * liked the user come first with their label; the grid and a like from it; search filters narrow
 * the list; the liked-me list from the chat list; the timed popup and its chat button; past the
 * last card the empty state.
 */
public class MembersTest extends SocialTestBase {

    /**
     * Set only by openCards, so every test that calls topCard, swipe or the card buttons must call
     * openCards first.
     */
    private YesNoFragment cards;
    private SwipeFlingAdapterView frame;

    /** Signs a new user in: the members tab shows the cards. */
    private void openCards() {
        main = signInQuietUser();
        // The cast relies on the members card fragment being the current fragment right after
        // sign-in.
        cards = (YesNoFragment) main.mCurrentFragment;
        frame = cards.getView().findViewById(R.id.frame);
        // A first card can appear and then be replaced when later start-up replies deal the cards
        // again, so the wait runs before and after the pause.
        await("the cards", () -> frame.getSelectedView() != null);
        // the start-up replies (reopen, type lists, counts) may still deal the cards again
        settleFor(2000);
        await("the cards", () -> frame.getSelectedView() != null);
    }

    /** The seed member on the top card. */
    private Store.Member topCard() {
        await("a card", () -> frame.getSelectedView() != null);
        // The name view holds the member's name followed by a comma and more text; the part before
        // the first comma is the seed name looked up on the next line.
        String text = ((TextView) frame.getSelectedView().findViewById(R.id.bookText_Name)).getText().toString();
        return seed(text.substring(0, text.indexOf(',')));
    }

    /** Drags the top card by dx pixels and lets go, as a finger would. */
    private void swipe(float dx) {
        View card = frame.getSelectedView();
        // The touch starts at the card's centre, in the frame's coordinates.
        float x = card.getLeft() + card.getWidth() / 2f;
        float y = card.getTop() + card.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves 20 ms apart each add a tenth of dx. For dx = 1000 the finger goes 100, 200, …
        // 1000 px right, and the up event at 220 ms lands at x + dx.
        for (int i = 1; i <= 10; i++) {
            frame.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, MotionEvent.ACTION_MOVE, x + dx * i / 10, y, 0));
        }
        frame.dispatchTouchEvent(MotionEvent.obtain(down, down + 220, MotionEvent.ACTION_UP, x + dx, y, 0));
        // Gives the fling animation and the answer request time to run before the caller reads the
        // next card.
        idleFor(500);
    }

    /**
     * Both checks are needed: liked() alone would read a missing answer the same as a pass.
     */
    private void awaitAnswer(Store.Member m, boolean yes) {
        await((yes ? "a like of " : "a pass of ") + m.name + " on the stand-in",
                () -> server.store.answered(me().pkey, m.pkey) && server.store.liked(me().pkey, m.pkey) == yes);
    }

    /** The members the cards are dealt from (the loaded card listing). */
    private List<Member> shownMembers() {
        List<Member> list = new ArrayList<>();
        // The listing data can hold entries other than Member; only Member entries are kept.
        for (Object o : DataLoader.SharedLoader(app).getDataWithKey(DataLoader.kType_YesNoListing_Default).mListingData) {
            if (o instanceof Member) list.add((Member) o);
        }
        return list;
    }

    @Test
    public void likesAndPassesCardsBySwipeAndByButtons() {
        openCards();

        Store.Member first = topCard();
        // A full-width drag to the right counts as a like; the drag to the left on the second card
        // counts as a pass.
        swipe(frame.getWidth());
        awaitAnswer(first, true);

        Store.Member second = topCard();
        // seed returns one Store.Member object per name, so a different object means the top card
        // moved on.
        assertFalse(second == first);
        swipe(-frame.getWidth());
        awaitAnswer(second, false);

        Store.Member third = topCard();
        // The right button likes and the left button passes, matching the two swipe directions.
        click(R.id.btnRight_parent);
        awaitAnswer(third, true);

        Store.Member fourth = topCard();
        click(R.id.btnLeft_parent);
        awaitAnswer(fourth, false);
    }

    @Test
    public void aMemberWhoLikedTheUserComesFirstWithTheLabel() {
        openCards();

        Store.Member top = topCard();
        // Relies on the seed data ordering members who already liked the user ahead of the rest.
        assertTrue(top.name + " liked the user", server.store.liked(top.pkey, me().pkey));
        TextView label = cards.getView().findViewById(R.id.likedMe);
        await("the liked-me label", () -> label.isShown() && label.getText().toString().contains(string(R.string.num_female_like_u).trim()));
    }

    @Test
    public void theGridShowsTheMembersAndLikesFromIt() {
        openCards();

        // This icon switches the card stack to the grid shown in fragment_recycler_view.
        click(main.findViewById(R.id.ivYNType));
        RecyclerView grid = cards.getView().findViewById(R.id.fragment_recycler_view);
        await("the grid", () -> grid.isShown() && grid.getChildCount() > 0 && findViewByText(grid, "Amy") != null);

        View cell = rowWith(grid, "Bella");
        click(cell.findViewById(R.id.ivLike));
        awaitAnswer(seed("Bella"), true);
    }

    @Test
    public void searchFiltersNarrowTheList() {
        openCards();
        // More than two members before filtering, so the later narrowing can be seen.
        assertTrue(shownMembers().size() > 2);

        click(main.findViewById(R.id.ivSearch));
        YesNoSearchActivity search = follow(YesNoSearchActivity.class);
        RecyclerView rows = search.findViewById(R.id.recyclerView);
        // The location row reads "<location label>: <any label>" from the string resources;
        // tapping it opens the type selection popup.
        click(rowWith(rows, string(R.string.yesno_search_location) + ": " + string(R.string.yesno_search_any)));
        follow(TypeSelectionPopupActivity.class);
        View kowloon = findViewByText(rootView(), "Kowloon");
        assertNotNull(allText(rootView()), kowloon);
        // rowOf climbs from the text view to its clickable row.
        click(rowOf(kowloon));
        currentActivity(YesNoSearchActivity.class);
        assertNotNull(findViewByText(rows, string(R.string.yesno_search_location) + ": Kowloon"));
        clickMenuItem(R.id.action_confirm);

        await("back on the cards", () -> currentActivity() instanceof MainContentActivity);
        // An empty listing returns false so the wait cannot pass vacuously; every shown member's
        // seeded location must be "kowloon".
        await("only members in Kowloon", () -> {
            List<Member> shown = shownMembers();
            if (shown.isEmpty()) return false;
            for (Member m : shown) if (!"kowloon".equals(seed(m.mName).fields.get("location"))) return false;
            return true;
        });
        // Fewer than six shows that the filter removed members and did not just reorder them.
        assertTrue(shownMembers().size() < 6);
    }

    @Test
    public void searchWithoutTheRightLeadsToThePlans() {
        // Listing YesNoSearch as a paid function makes search need the right; the finally block
        // removes it so other tests search freely.
        server.store.vipFunctions.add("YesNoSearch");
        try {
            openCards();
            click(main.findViewById(R.id.ivSearch));
            follow(YesNoSearchActivity.class);

            clickMenuItem(R.id.action_confirm);

            PaymentPlanActivity plans = follow(PaymentPlanActivity.class);
            assertEquals("search", plans.getIntent().getStringExtra("comeFrom"));
            // A refused search must not leave criteria behind for later listings.
            assertTrue("no criteria kept", AppGlobal.getSharedSearchCriteria(app).isEmpty());
        } finally {
            server.store.vipFunctions.remove("YesNoSearch");
        }
    }

    /** Taps the liked-me row of the chat list: the list of who liked the user opens. */
    private LikedMeListingActivity openLikedMe(RecyclerView chatList) {
        click(rowOf(findViewContaining(chatList, "liked you")));
        // An alert may appear before the list opens; it is confirmed only if it shows within two
        // seconds.
        if (waitUntil(2000, () -> alertText() != null)) pressAlertButton(R.string.Confirm);
        return follow(LikedMeListingActivity.class);
    }

    @Test
    public void theLikedMeListOpensFromTheChatList() {
        openTab(R.string.start_tab_chat);
        ChatMemberListFragment chat = (ChatMemberListFragment) main.mCurrentFragment;
        RecyclerView list = chat.getView().findViewById(R.id.fragment_recycler_view);
        await("the liked-me row", () -> list.getChildCount() > 0 && findViewContaining(list, "liked you") != null);

        RecyclerView rv = openLikedMe(list).findViewById(R.id.rvListing);
        // In the seed data Amy, Chloe and George have liked the user and Bella has not.
        await("who liked the user", () -> rv.getAdapter() != null && listText(rv).contains("Amy"));
        String text = listText(rv);
        assertTrue(text, text.contains("Chloe"));
        assertTrue(text, text.contains("George"));
        assertFalse(text, text.contains("Bella"));

        // once closed, the screen is no longer refilled by the shared loader's later loads
        int closedCount = rv.getAdapter().getItemCount();
        pressBack();
        // Answers are keyed "liker|liked"; true records Bella liking the user.
        server.store.answers.put(seed("Bella").pkey + "|" + me().pkey, true);
        RecyclerView reopened = openLikedMe(list).findViewById(R.id.rvListing);
        await("the new liker", () -> reopened.getAdapter() != null && listText(reopened).contains("Bella"));
        assertEquals(closedCount, rv.getAdapter().getItemCount());
    }

    @Test
    public void theTimedPopupAppearsAndItsChatButtonOpensTheChat() throws Exception {
        JSONObject config = server.store.data.getJSONObject("appConfig");
        Object slots = config.get("notiPopupIntervalSlot");
        // A slot of "1" makes the popup due right after sign-in; the old value is put back in
        // finally.
        config.put("notiPopupIntervalSlot", "1");
        try {
            main = signInQuietUser();
            LikedMePopupActivity popup = followTo(LikedMePopupActivity.class);
            String name = ((TextView) popup.findViewById(R.id.tvName)).getText().toString();
            assertFalse(name.isEmpty());

            click(R.id.rlChat);
            ChatDetailActivity chat = followTo(ChatDetailActivity.class);
            // The chat opened from the popup must belong to the member whose name the popup
            // showed.
            assertTrue(name.startsWith(seedByRandomKey(chat.getIntent().getStringExtra("randomKey")).name));
        } finally {
            config.put("notiPopupIntervalSlot", slots);
        }
    }

    private Store.Member seedByRandomKey(String randomKey) {
        // Fails with the unknown key in the message when no member has that randomKey.
        Store.Member m = server.store.memberByRandomKey(randomKey);
        assertNotNull("no member " + randomKey, m);
        return m;
    }

    @Test
    public void pastTheLastCardTheEmptyStateShows() {
        openCards();
        View empty = cards.getView().findViewById(R.id.emptyView);

        // pass every card, one answer at a time
        int guard = 0;
        // The guard stops after 20 passes if the frame keeps yielding cards.
        while (frame.getSelectedView() != null && guard++ < 20) {
            // Waiting for the user's answer count to grow ensures each pass is recorded before the
            // next click.
            int before = answeredByMe();
            click(R.id.btnLeft_parent);
            await("the pass on the stand-in", () -> answeredByMe() > before);
            // The result is ignored; the loop condition and the final await decide between the
            // next card and the empty state.
            waitUntil(5000, () -> frame.getSelectedView() != null || empty.isShown());
        }
        await("the empty state", () -> empty.isShown());
        assertEquals("There is nobody new to see right now. Please try again later or change your search.",
                ((TextView) cards.getView().findViewById(R.id.tvEmpty)).getText().toString());
    }

    private int answeredByMe() {
        int n = 0;
        // Locked on the store because the server thread writes answers; keys "<my pkey>|<other>"
        // count as the user's answers.
        synchronized (server.store) {
            for (String key : server.store.answers.keySet()) if (key.startsWith(me().pkey + "|")) n++;
        }
        return n;
    }
}
