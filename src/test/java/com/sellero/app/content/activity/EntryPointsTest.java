/*
 * Taps single controls on the member cards, the blog tab, the chat list and a conversation, and
 * checks which screen each tap starts and the key extras it passes. The data behind each screen is
 * either seeded in server.store or added to it before the screen loads, and the chat tests then
 * reload the chat list with openChatTabAfresh. The main and frame fields are set by the opening
 * helpers and read by topCard and the tests; topCard needs frame, which only openCards sets. The
 * card tests pass cards to the left until the wanted seed member is on top, awaiting each pass on
 * the server.
 */
package com.sellero.app.content.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.sellero.app.FlowTestBase;
import com.sellero.app.R;
import com.sellero.app.content.activity.Dialog.RequestIGPopupActivity;
import com.sellero.app.content.activity.blog.list.BlogListContainerActivity;
import com.sellero.app.content.activity.blog.list.BlogListContainerFragment;
import com.sellero.app.content.activity.blog.list.blogreply.outer.BlogReplyListActivity;
import com.sellero.app.content.activity.bottomview.MainContentActivity;
import com.sellero.app.content.activity.chat.ChatDetailActivity;
import com.sellero.app.content.activity.dating.popup.DatingInviteActivity;
import com.sellero.app.content.activity.memberprofile.MemberProfileActivity;
import com.sellero.app.content.activity.payment.PaymentPlanActivity;
import com.sellero.app.tindercard.SwipeFlingAdapterView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.sellero.app.content.activity.chat.viewholder.ChatDetailPhotoViewHolder;
import com.sellero.app.content.activity.dating.popup.DatingDetailPopupActivity;
import com.sellero.app.content.activity.faq.UserCommentActivity;
import com.sellero.app.content.activity.imageBrowser.ImageBrowserActivity;
import com.sellero.app.content.activity.photoverification.PhotoVerificationActivity;

import org.junit.Test;

import java.util.ArrayList;

import standin.Store;

/**
 * Entries of the members, blog and chat screens that the area tests leave out (from the top card
 * and its Instagram panel, the blog tab, a conversation and the chat list): each control opens
 * what it names.
 */
public class EntryPointsTest extends FlowTestBase {

    /**
     * Set by the sign-in at the start of each test and read by the helpers that open tabs and look
     * up views.
     */
    private MainContentActivity main;
    /**
     * The card stack; set only by openCards.
     */
    private SwipeFlingAdapterView frame;

    private void openCards() {
        main = signInQuietUser();
        frame = main.findViewById(R.id.frame);
        // The first card is awaited, then 2 s are let pass and the card awaited again, so the card
        // read afterwards is the one left once the start-up replies have dealt the cards again.
        await("the cards", () -> frame.getSelectedView() != null);
        // the start-up replies (reopen, type lists, counts) may still deal the cards again
        settleFor(2000);
        await("the cards", () -> frame.getSelectedView() != null);
    }

    /** The seed member on the top card. */
    private Store.Member topCard() {
        await("a card", () -> frame.getSelectedView() != null);
        // The name label reads like "Name, 24"; the part before the first comma is the member's
        // name, so "Name, 24" gives "Name". A label without a comma makes substring throw.
        String text = ((TextView) frame.getSelectedView().findViewById(R.id.bookText_Name)).getText().toString();
        String name = text.substring(0, text.indexOf(','));
        for (Store.Member m : server.store.members.values()) if (m.name.equals(name)) return m;
        throw new AssertionError("no seed member " + name);
    }

    private Store.Member seed(String pkey) {
        return server.store.members.get(pkey);
    }

    private Store.Blog postOf(String pkey) {
        // Takes the first non-deleted post of that member in the store's iteration order and fails
        // if there is none.
        for (Store.Blog b : server.store.blogs.values()) if (b.userPkey.equals(pkey) && !b.deleted) return b;
        throw new AssertionError("no post of " + pkey);
    }

    /** Opens the blog tab and returns its "all" list once it shows this post. */
    private RecyclerView openBlogTab(Store.Blog post) {
        main = signInQuietUser();
        openTab(main, 3);
        // The blog tab's fragment holds a ViewPager; instantiateItem at position 0 is used to
        // reach the page fragment whose list is the "all" list.
        ViewPager pager = ((BlogListContainerFragment) main.mCurrentFragment).getView().findViewById(R.id.viewPager);
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, 0);
        RecyclerView all = page.getView().findViewById(R.id.recyclerView);
        // The post's content is awaited in the list text, so the row exists before a test looks it
        // up with rowWith.
        await("the post", () -> all.getAdapter() != null && listText(all).contains(post.content));
        return all;
    }

    @Test
    public void theTopCardsChatAndDateButtonsOpenTheChatAndTheInvitation() {
        openCards();
        Store.Member top = topCard();

        // The chat button must open the conversation with the top card's member, identified by its
        // randomKey extra.
        click(main.findViewById(R.id.btnChat_parent));
        ChatDetailActivity chat = follow(ChatDetailActivity.class);
        assertEquals(top.randomKey, chat.getIntent().getStringExtra("randomKey"));
        pressBack();

        currentActivity(MainContentActivity.class);
        // The date button must open an invitation whose text is dating_invite_desc_format filled
        // with that member's name.
        click(main.findViewById(R.id.btnDinner_parent));
        followTo(DatingInviteActivity.class);
        assertTrue(allText(rootView()).contains(string(R.string.dating_invite_desc_format, top.name)));
    }

    @Test
    public void theCardsInstagramPanelAsksForTheId() {
        openCards();
        Store.Member amy = seed("1001");
        int guard = 0;
        // At most 12 cards are passed: guard takes 0 to 11 before the test fails to advance
        // further. The passed member is read before the click, since the top card changes after
        // it.
        while (topCard() != amy && guard++ < 12) {
            Store.Member passed = topCard();
            click(main.findViewById(R.id.btnLeft_parent));
            // Each pass is awaited on the server and then 300 ms idled, so the next card has
            // settled before topCard reads it.
            await("the pass on the stand-in", () -> server.store.answered(me().pkey, passed.pkey));
            idleFor(300);
        }
        click(frame.getSelectedView().findViewById(R.id.rlIgView));
        RequestIGPopupActivity request = follow(RequestIGPopupActivity.class);
        // The memberPkey extra shows the panel tapped belonged to the wanted seed member.
        assertEquals(amy.pkey, request.getIntent().getStringExtra("memberPkey"));
    }

    @Test
    public void aCardWithHiddenPostPhotosOpensThatMembersPosts() {
        openCards();
        Store.Member bella = seed("1002");
        int guard = 0;
        while (topCard() != bella && guard++ < 12) {
            Store.Member passed = topCard();
            click(main.findViewById(R.id.btnLeft_parent));
            await("the pass on the stand-in", () -> server.store.answered(me().pkey, passed.pkey));
            idleFor(300);
        }
        View more = frame.getSelectedView().findViewById(R.id.llMoreBlog2);
        // This view shows only when her post has a hidden photo; the check fails early if the card
        // lacks one.
        assertTrue("her post has a hidden photo", more.isShown());

        click(more);
        BlogListContainerActivity posts = follow(BlogListContainerActivity.class);
        // The posts screen must be opened for her randomKey, and her post's content must then
        // appear on it.
        assertEquals(bella.randomKey, posts.getIntent().getStringExtra(BlogListContainerActivity.KEY_TARGET_MEMBER_KEY));
        String content = postOf(bella.pkey).content;
        await("her posts", () -> allText(rootView()).contains(content));
    }

    @Test
    public void aHiddenPostPhotoLeadsToThePlans() {
        Store.Blog post = postOf("1002");
        // The seed post must have exactly one hidden image; its index in imageIds is the photo
        // page to open.
        assertEquals(1, post.hiddenImageIds.size());
        int hidden = post.imageIds.indexOf(post.hiddenImageIds.iterator().next());
        RecyclerView all = openBlogTab(post);

        ViewPager2 photos = rowWith(all, post.content).findViewById(R.id.viewPager);
        // The page is set without smooth scrolling; the ViewPager2's first child is its inner
        // RecyclerView, whose holder at that position is awaited as shown.
        photos.setCurrentItem(hidden, false);
        idle();
        RecyclerView pages = (RecyclerView) photos.getChildAt(0);
        await("the hidden photo", () -> pages.findViewHolderForAdapterPosition(hidden) != null
                && pages.findViewHolderForAdapterPosition(hidden).itemView.isShown());
        // until the picture has loaded its placeholder takes the tap
        View page = pages.findViewHolderForAdapterPosition(hidden).itemView;
        View photo = page.findViewById(R.id.ivPhoto);
        // Tapping the hidden photo must open the plans with comeFrom "ViewBlogHiddenPhoto".
        click(photo.isShown() ? photo : page.findViewById(R.id.ivPhotoPlaceHolder));

        PaymentPlanActivity plans = follow(PaymentPlanActivity.class);
        assertEquals("ViewBlogHiddenPhoto", plans.getIntent().getStringExtra("comeFrom"));
    }

    @Test
    public void aPostsAuthorOpensHerProfileAndTakesAnInvitation() {
        Store.Blog post = postOf("1001");
        Store.Member amy = seed("1001");
        RecyclerView all = openBlogTab(post);

        // The author's name must open her profile by randomKey; back then returns to the main
        // screen for the date button.
        click(rowWith(all, post.content).findViewById(R.id.tvNameAndAge));
        MemberProfileActivity profile = follow(MemberProfileActivity.class);
        assertEquals(amy.randomKey, profile.getIntent().getStringExtra("randomKey"));
        pressBack();

        currentActivity(MainContentActivity.class);
        click(rowWith(all, post.content).findViewById(R.id.rlDating));
        followTo(DatingInviteActivity.class);
        assertTrue(allText(rootView()).contains(string(R.string.dating_invite_desc_format, amy.name)));
    }

    @Test
    public void aRepliersNameOpensTheirProfile() {
        Store.Blog post = postOf("1001");
        Store.Member chloe = seed("1003");
        // The reply is put in the store before the blog tab opens, so the first load of the list
        // already carries it under the post.
        Store.BlogReply reply = new Store.BlogReply();
        reply.pkey = server.store.nextKey();
        reply.blogPkey = post.pkey;
        reply.userPkey = chloe.pkey;
        reply.content = "Lovely view from up there!";
        reply.created = server.store.now();
        server.store.replies.put(reply.pkey, reply);
        RecyclerView all = openBlogTab(post);

        // The reply area opens the reply list; the replier's name in that list must open the
        // replier's profile, not the author's.
        click(rowWith(all, post.content).findViewById(R.id.replyContainer));
        BlogReplyListActivity replies = follow(BlogReplyListActivity.class);
        RecyclerView list = replies.findViewById(R.id.recyclerView);
        await("the reply", () -> list.getAdapter() != null && listText(list).contains(reply.content));

        click(rowWith(list, reply.content).findViewById(R.id.tvNameAndAge));
        MemberProfileActivity profile = follow(MemberProfileActivity.class);
        assertEquals(chloe.randomKey, profile.getIntent().getStringExtra("randomKey"));
    }

    private RecyclerView messages() {
        // Read from whichever activity is in front at call time, so it finds the conversation's
        // list only while the conversation is in front.
        return currentActivity().findViewById(R.id.fragment_recycler_view);
    }

    /** The row of the conversation holding v. */
    private View messageRow(View v) {
        assertNotNull(v);
        RecyclerView rv = messages();
        while (v.getParent() != rv) v = (View) v.getParent();
        return v;
    }

    @Test
    public void aPhotoInTheChatOpensFullScreen() {
        Store.Member bella = seed("1002");
        main = signInQuietUser();
        Store.Photo photo = server.store.profilePhotos(bella.pkey).get(0);
        // Her first profile photo is sent as an image message and a text follows; the chat list
        // row is then awaited by that text.
        server.store.addChat(bella.pkey, me().pkey, "image", server.views.photoUrl(photo.id), "");
        server.store.addChat(bella.pkey, me().pkey, "text", "That was the harbour at night.", "");
        openChatTabAfresh();
        RecyclerView list = main.mCurrentFragment.getView().findViewById(R.id.fragment_recycler_view);
        await("her message in the list", () -> list.getAdapter() != null && listText(list).contains("That was the harbour at night."));
        click(rowWith(list, bella.name));
        follow(ChatDetailActivity.class);
        // Rows are checked until one of them is bound to a ChatDetailPhotoViewHolder; the first
        // such row's ivMessage is the image tapped.
        await("the photo", () -> {
            RecyclerView rv = messages();
            if (rv == null || rv.getAdapter() == null) return false;
            for (int i = 0; i < rv.getChildCount(); i++) {
                if (rv.getChildViewHolder(rv.getChildAt(i)) instanceof ChatDetailPhotoViewHolder) return true;
            }
            return false;
        });
        RecyclerView rv = messages();
        View image = null;
        for (int i = 0; i < rv.getChildCount() && image == null; i++) {
            if (rv.getChildViewHolder(rv.getChildAt(i)) instanceof ChatDetailPhotoViewHolder) image = rv.getChildAt(i).findViewById(R.id.ivMessage);
        }
        click(image);

        ImageBrowserActivity browser = follow(ImageBrowserActivity.class);
        ArrayList<String> urls = browser.getIntent().getStringArrayListExtra(ImageBrowserActivity.INTENT_KEY_PHOTO);
        // The browser's first photo URL must contain the photo's id.
        assertTrue(String.valueOf(urls), urls != null && !urls.isEmpty() && urls.get(0).contains(photo.id));
    }

    @Test
    public void aDateCardInTheChatOpensTheDatesDetails() {
        Store.Member daisy = seed("1004");
        Store.DatingEvent found = null;
        // The loop does not break, so found is the last non-deleted event of that member in
        // iteration order; the final copy lets the lambdas below use it.
        for (Store.DatingEvent e : server.store.events.values()) if (e.userPkey.equals(daisy.pkey) && !e.deleted) found = e;
        assertNotNull(found);
        final Store.DatingEvent event = found;
        main = signInQuietUser();
        // An "InviteDating" message linked to the event by datingPkey makes the conversation show
        // the event's content as a date card.
        Store.ChatMsg card = server.store.addChat(daisy.pkey, me().pkey, "text", daisy.name + " invites you to a date.", "InviteDating");
        card.datingPkey = event.pkey;
        server.store.addChat(daisy.pkey, me().pkey, "text", "Hope you can come!", "");
        openChatTabAfresh();
        RecyclerView list = main.mCurrentFragment.getView().findViewById(R.id.fragment_recycler_view);
        await("her message in the list", () -> list.getAdapter() != null && listText(list).contains("Hope you can come!"));
        click(rowWith(list, daisy.name));
        follow(ChatDetailActivity.class);
        await("the date card", () -> messages().getAdapter() != null && findViewByText(messages(), event.content) != null);

        // The whole message row is tapped, not the text, and must open the event's details with
        // the same content.
        click(messageRow(findViewByText(messages(), event.content)));
        DatingDetailPopupActivity details = follow(DatingDetailPopupActivity.class);
        assertEquals(event.content, ((TextView) details.findViewById(R.id.tvDatingContent)).getText().toString());
    }

    @Test
    public void aRejectedVerificationMessageLeadsToVerifyingOrWritingToUs() {
        Store.Member bella = seed("1002");
        main = signInQuietUser();
        Store.ChatMsg reject = server.store.addChat(bella.pkey, me().pkey, "text", "Your verification photo was not approved.", "");
        // Setting systemMsg to "PhotoVerificationUnapproveMsg" turns the message into the
        // rejection card with two buttons.
        reject.systemMsg = "PhotoVerificationUnapproveMsg";
        openChatTabAfresh();
        RecyclerView list = main.mCurrentFragment.getView().findViewById(R.id.fragment_recycler_view);
        await("the message in the list", () -> list.getAdapter() != null && listText(list).contains(bella.name));
        click(rowWith(list, bella.name));
        ChatDetailActivity chat = follow(ChatDetailActivity.class);
        await("the rejection card", () -> messages().getAdapter() != null && messages().findViewById(R.id.cvButton1) != null);

        click(messages().findViewById(R.id.cvButton1));
        follow(PhotoVerificationActivity.class);
        pressBack();
        // Back must return to this same conversation before the second button is tapped.
        await("back in the conversation", () -> currentActivity() == chat);
        click(messages().findViewById(R.id.cvButton2));
        UserCommentActivity comment = follow(UserCommentActivity.class);
        // The second button opens the comment screen with comeFrom 1.
        assertEquals(1, comment.getIntent().getIntExtra("comeFrom", 0));
    }

    /** Opens the chat tab and reloads its list (the messages were added on the stand-in). */
    private void openChatTabAfresh() {
        openTab(main, 1);
        // The messages were added after sign-in, so the list is reloaded to fetch them.
        main.mCurrentFragment.refresh();
    }

    @Test
    public void theChatListsTipLeadsToThePlans() throws Exception {
        // The tip is put in the store's data before sign-in and removed in the finally block, so
        // other tests' chat lists show none.
        server.store.data.put("chatListTips", "Become VIP to read every message.");
        try {
            main = signInQuietUser();
            openTab(main, 1);
            View tip = main.mCurrentFragment.getView().findViewById(R.id.topMessageHint_layout);
            await("the tip", () -> tip.isShown() && allText(tip).contains("Become VIP to read every message."));

            click(tip);
            PaymentPlanActivity plans = follow(PaymentPlanActivity.class);
            // Tapping the tip must open the plans with comeFrom "EmailAtTop".
            assertEquals("EmailAtTop", plans.getIntent().getStringExtra("comeFrom"));
        } finally {
            server.store.data.remove("chatListTips");
        }
    }
}
