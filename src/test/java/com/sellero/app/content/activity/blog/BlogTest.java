/*
 * Exercises the blog screens end to end against a test server whose in-memory store, server.store,
 * the tests both seed and inspect. Helpers open the blog tab, reach the list of one of its three
 * pages and find posts in the store. Each test drives the UI with clicks and typing, waits with
 * await until the store or the on-screen list shows the effect, then asserts on both. blogTab is
 * set by openBlogTab or by the tests that open the tab themselves, and pageList and chooseTab read
 * it, so one of those must run first. One test holds the store's lock so that a request stays
 * unanswered while the user leaves the editor.
 */
package com.sellero.app.content.activity.blog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.sellero.app.R;
import com.sellero.app.SocialTestBase;
import com.sellero.app.content.activity.blog.create.BlogCreateActivity;
import com.sellero.app.content.activity.blog.list.BlogListContainerFragment;
import com.sellero.app.content.activity.bottomview.MainContentActivity;
import com.sellero.app.content.activity.blog.list.blogreply.inner.BlogReplyInnerListAdapter;
import com.sellero.app.content.activity.blog.list.blogreply.outer.BlogReplyListActivity;
import com.sellero.app.content.activity.imageBrowser.ImageBrowserActivity;
import com.sellero.app.content.activity.memberprofile.edit.TypeSelectionActivity;
import com.sellero.app.content.activity.payment.PaymentPlanActivity;

import org.junit.Test;

import java.util.ArrayList;

import standin.Store;

/**
 * The blog: the blog tab lists the seed posts; a post with text and two
 * photos shows in "all" and "my"; a like raises the count; replies and inner replies in the reply
 * list; a seed member's like and reply in the notifications, whose read flags clear; deleting and
 * reporting posts; a post's photos in the image browser; an empty post gets the app's message.
 */
public class BlogTest extends SocialTestBase {

    /**
     * The blog tab's fragment, taken from main.mCurrentFragment once the tab is open. It stays
     * null until then, so pageList and chooseTab throw a NullPointerException if called before the
     * tab is opened.
     */
    private BlogListContainerFragment blogTab;

    /** Opens the blog tab as a new user and waits for the "all" list. */
    private RecyclerView openBlogTab() {
        openTab(R.string.start_tab_blog);
        // The cast relies on openTab having made the blog fragment the current one; any other
        // fragment here throws a ClassCastException.
        blogTab = (BlogListContainerFragment) main.mCurrentFragment;
        RecyclerView rv = pageList(0);
        // Waits for an item count and for at least one attached child, because an adapter can
        // report items before any row view is laid out, and the later checks read rows.
        await("the posts", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0 && rv.getChildCount() > 0);
        return rv;
    }

    /** The list of the blog tab's page (0 all, 1 my, 2 notifications), after choosing it. */
    private RecyclerView pageList(int index) {
        // Every call looks the pager up in blogTab's current view, so it always reflects the tab
        // as it is now.
        ViewPager pager = blogTab.getView().findViewById(R.id.viewPager);
        // Gets the fragment for that page position from the pager's adapter. Its getView is null
        // when that page has not been created yet, which is why tests choose the page tab before
        // asking for its list.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, index);
        return page.getView().findViewById(R.id.recyclerView);
    }

    /** Taps the blog tab's page tab with this title. */
    private void chooseTab(int titleRes) {
        View tab = findViewByText(blogTab.getView(), string(titleRes));
        // Fails with the missing title in the message when no view shows that text.
        assertNotNull("no tab " + string(titleRes), tab);
        while (!tab.isClickable()) tab = (View) tab.getParent();
        // The title text is usually inside the tab rather than being the tab, so the loop above
        // climbs to the nearest clickable ancestor first. idle then lets the pager finish
        // switching before the caller reads the page.
        click(tab);
        idle();
    }

    /**
     * Returns the first live post of the named seed member in the store's map iteration order. It
     * throws an AssertionError when there is none, so a test fails at the lookup rather than on a
     * later null.
     */
    private Store.Blog seedBlog(String memberName) {
        String pkey = seed(memberName).pkey;
        for (Store.Blog b : server.store.blogs.values()) {
            if (b.userPkey.equals(pkey) && !b.deleted) return b;
        }
        throw new AssertionError("no post of " + memberName);
    }

    /**
     * Returns null when the signed-in user has no live post. Tests use this both ways: await on
     * non-null to wait for a new post, and assertNull to prove that none was made.
     */
    private Store.Blog myBlog() {
        for (Store.Blog b : server.store.blogs.values()) {
            if (b.userPkey.equals(me().pkey) && !b.deleted) return b;
        }
        return null;
    }

    /** A post of the signed-in user, made on the stand-in. */
    private Store.Blog addMyBlog(String content) {
        // Writes the post straight into the store, bypassing the app. The app only sees it when a
        // list is loaded afterwards, which is why the callers choose a page tab or wait for the
        // list once it has been added.
        Store.Blog b = new Store.Blog();
        // nextKey supplies the key, which is also the map key used below, so a later
        // blogs.get(pkey) finds this post.
        b.pkey = server.store.nextKey();
        b.userPkey = me().pkey;
        b.content = content;
        b.created = server.store.now();
        server.store.blogs.put(b.pkey, b);
        return b;
    }

    @Test
    public void blogTabListsTheSeedPosts() {
        RecyclerView all = openBlogTab();

        // The assertion message is the whole listed text, so a failure shows what the list
        // actually contained.
        String text = listText(all);
        assertTrue(text, text.contains(seedBlog("Amy").content));
        assertTrue(text, text.contains(seedBlog("Daisy").content));
        // Checks that the author's name is shown beside the posts, not only the content.
        assertTrue(text, text.contains("Amy"));
    }

    @Test
    public void createsAPostWithTwoPhotosShownInAllAndMy() throws Exception {
        openBlogTab();

        // The create button lives on the container fragment's view, not on a page.
        click(blogTab.getView().findViewById(R.id.fabCreate));
        follow(BlogCreateActivity.class);
        // Two different colours give two distinct picked images.
        for (int color : new int[]{Color.RED, Color.BLUE}) {
            // The add-photo area is only shown while the post has no photo. Once a photo is in,
            // the floating add button is used instead, so the target is chosen on each pass.
            click(view(R.id.addPhotoContainer).isShown() ? view(R.id.addPhotoContainer) : view(R.id.fabAdd));
            pressAlertButton(R.string.album);
            answerGalleryPick(color);
            // before is the number of photos already in the pager on this pass: 0 for red and 1
            // for blue. The wait then needs the progress bar gone and the count to go past it, so
            // the second upload is not mistaken for the first.
            final int before = color == Color.RED ? 0 : 1;
            await("the photo upload", () -> view(R.id.upload_progress).getVisibility() != View.VISIBLE
                    && ((ViewPager2) view(R.id.viewPager)).getAdapter() != null
                    && ((ViewPager2) view(R.id.viewPager)).getAdapter().getItemCount() > before);
        }
        type(R.id.etContent, "Two photos from the harbour walk");
        clickMenuItem(R.id.action_submit);

        // Waits on the store first, then checks the saved text and that both uploads were attached
        // as image ids.
        await("the post on the stand-in", () -> myBlog() != null);
        Store.Blog mine = myBlog();
        assertEquals("Two photos from the harbour walk", mine.content);
        assertEquals(2, mine.imageIds.size());

        // Submitting closes the editor and returns to the main screen.
        await("back on the blog tab", () -> currentActivity() instanceof MainContentActivity);
        // The "all" list was loaded before the post existed, so it is refreshed to fetch it.
        main.mCurrentFragment.refresh();
        RecyclerView all = pageList(0);
        await("the post in all", () -> listText(all).contains("Two photos from the harbour walk"));
        // The "my" page is chosen first so that its fragment and view exist before pageList(1)
        // reads them.
        chooseTab(R.string.blog_list_my_title);
        RecyclerView my = pageList(1);
        await("the post in my", () -> listText(my).contains("Two photos from the harbour walk"));
    }

    @Test
    public void aPostThatGoesThroughWhileLeavingClosesTheEditor() {
        openBlogTab();
        click(blogTab.getView().findViewById(R.id.fabCreate));
        BlogCreateActivity editor = follow(BlogCreateActivity.class);
        type(R.id.etContent, "Posted while leaving");

        // While this thread holds the store's lock the server cannot answer. Submit and back
        // therefore happen with the post still pending, and the alert is checked inside the block
        // while the upload message is showing. Once the lock is released the request completes and
        // the editor finishes.
        synchronized (server.store) {
            // the post is on its way (its reply held back) when back is pressed
            clickMenuItem(R.id.action_submit);
            pressBack();
            assertTrue(awaitAlert().contains(string(R.string.blog_create_uploading_msg)));
        }
        await("the editor to close", editor::isFinishing);
        assertEquals("Posted while leaving", myBlog().content);
    }

    @Test
    public void postingEmptyTextShowsTheAppsMessage() {
        openBlogTab();
        click(blogTab.getView().findViewById(R.id.fabCreate));
        follow(BlogCreateActivity.class);

        // Submits with the content field left empty.
        clickMenuItem(R.id.action_submit);

        assertTrue(awaitAlert().contains(string(R.string.blog_create_error_content_empty)));
        // Gives any request time to reach the server before asserting that no post was stored.
        settleFor(500);
        assertNull(myBlog());
    }

    @Test
    public void likeRaisesTheCount() {
        RecyclerView all = openBlogTab();
        Store.Blog amy = seedBlog("Amy");
        // Taken before the click, so the expected count is known. For example, a post with 3 likes
        // must show the text for 4.
        int before = amy.likes.size();

        click(inRow(all, amy.content, R.id.numLikeContainer));

        // The like is confirmed in the store first; only then is the row's count text compared.
        await("the like on the stand-in", () -> amy.likes.contains(me().pkey));
        TextView count = inRow(all, amy.content, R.id.tvNumberOfLike);
        // The expected text is built from the same format resource with before + 1, so the check
        // does not depend on the wording.
        assertEquals(app.getResources().getString(R.string.blog_number_of_like, before + 1), count.getText().toString());
    }

    @Test
    public void repliesAndInnerRepliesInTheReplyList() {
        RecyclerView all = openBlogTab();
        Store.Blog amy = seedBlog("Amy");

        // Tapping the reply area of the post's row opens its reply list.
        click(inRow(all, amy.content, R.id.replyContainer));
        BlogReplyListActivity replies = follow(BlogReplyListActivity.class);
        RecyclerView list = replies.findViewById(R.id.recyclerView);
        // The post itself is the first item of the reply list, so its content must appear there.
        await("the post on top", () -> list.getAdapter().getItemCount() > 0 && listText(list).contains(amy.content));

        type(R.id.etReply, "Which trail did you take?");
        click(R.id.btnSend);
        // A parent of null matches only a top-level reply.
        await("the reply on the stand-in", () -> reply(amy, null, "Which trail did you take?") != null);
        await("the reply in the list", () -> listText(list).contains("Which trail did you take?"));
        // The top-level reply is kept so that its key can match the inner reply below.
        Store.BlogReply outer = reply(amy, null, "Which trail did you take?");

        // The reply button on that row opens its thread in the same RecyclerView, which swaps to
        // the inner-reply adapter.
        click(inRow(list, "Which trail did you take?", R.id.tvBlogReplyButton));
        await("the reply's thread", () -> list.getAdapter() instanceof BlogReplyInnerListAdapter
                && listText(list).contains("Which trail did you take?"));
        type(R.id.etReply, "And how long did it take?");
        click(R.id.btnSend);
        // The inner reply must carry the outer reply's key as its parent.
        await("the inner reply on the stand-in", () -> reply(amy, outer.pkey, "And how long did it take?") != null);
        await("the inner reply in the thread", () -> listText(list).contains("And how long did it take?"));

        // back to the post: the reply now counts one inner reply
        pressBack();
        // The count text is built from the format resource with "1", the single inner reply just
        // made.
        await("the post's replies", () -> listText(list).contains(amy.content)
                && listText(list).contains(string(R.string.blogreply_list_reply_more, "1")));
        pressBack();
        // A second back leaves the reply list, and the main screen must then be the current
        // activity.
        currentActivity(MainContentActivity.class);
    }

    @Test
    public void anEmptyReplyIsNotSent() {
        RecyclerView all = openBlogTab();
        Store.Blog amy = seedBlog("Amy");
        click(inRow(all, amy.content, R.id.replyContainer));
        BlogReplyListActivity replies = follow(BlogReplyListActivity.class);
        RecyclerView list = replies.findViewById(R.id.recyclerView);
        await("the post on top", () -> list.getAdapter().getItemCount() > 0);

        // Spaces only, which the app must treat as empty.
        type(R.id.etReply, "   ");
        click(R.id.btnSend);

        assertTrue(awaitAlert().contains(string(R.string.empty_message_err)));
        // Gives a wrongly sent reply time to arrive before the store is checked.
        settleFor(500);
        // No reply of the signed-in user may exist on any post.
        for (Store.BlogReply r : server.store.replies.values()) assertFalse(r.userPkey.equals(me().pkey));
    }

    @Test
    public void aReplyWithoutTheRightLeadsToThePlans() {
        // Listing "BlogReply" among the VIP functions makes replying a VIP-only action. The
        // finally block removes it again, so the change does not outlive this test even when an
        // assertion fails.
        server.store.vipFunctions.add("BlogReply");
        try {
            RecyclerView all = openBlogTab();
            Store.Blog amy = seedBlog("Amy");
            click(inRow(all, amy.content, R.id.replyContainer));
            follow(BlogReplyListActivity.class);

            type(R.id.etReply, "Can I join next time?");
            click(R.id.btnSend);

            assertTrue(awaitAlert().contains("This function is for VIP members."));
            pressAlertButton(R.string.Confirm);
            PaymentPlanActivity plans = follow(PaymentPlanActivity.class);
            // The plans screen is told where it was opened from.
            assertEquals("addBlogReply", plans.getIntent().getStringExtra("comeFrom"));
            // The refused reply must not have reached the store.
            assertNull(reply(amy, null, "Can I join next time?"));
        } finally {
            server.store.vipFunctions.remove("BlogReply");
        }
    }

    /**
     * Matches on post, content and parent. A null parent matches only replies with no parent, so
     * an inner reply with the same text is never returned for it. Returns null when nothing
     * matches.
     */
    private Store.BlogReply reply(Store.Blog blog, String parent, String content) {
        for (Store.BlogReply r : server.store.replies.values()) {
            if (r.blogPkey.equals(blog.pkey) && content.equals(r.content)
                    && (parent == null ? r.parentPkey == null : parent.equals(r.parentPkey))) return r;
        }
        return null;
    }

    @Test
    public void seedLikeAndReplyShowInNotificationsAndReadFlagsClear() {
        // Opens the tab without waiting for the posts, since the user's own post is added to the
        // store only after this.
        openTab(R.string.start_tab_blog);
        blogTab = (BlogListContainerFragment) main.mCurrentFragment;
        Store.Blog mine = addMyBlog("My first post here");
        // asMember sends each request as the seed member, so the like and the reply come from them
        // and produce notices addressed to the signed-in user.
        asMember(seed("Amy"), "/api/BlogLike/Add", "blogPkey", mine.pkey);
        asMember(seed("Chloe"), "/api/BlogReply/Add", "blogPkey", mine.pkey, "ReplyContent", "Welcome!");

        chooseTab(R.string.blog_list_notification_title);
        RecyclerView notices = pageList(2);
        // Waits for the reply notice, the later of the two actions; the like notice is then
        // checked on the same loaded text.
        awaitListText(notices, "Chloe replied to your post.", true);
        String text = listText(notices);
        assertTrue(text, text.contains("Amy liked your post."));
        assertTrue(text, text.contains("Chloe replied to your post."));
        View likeRow = rowWith(notices, "Amy liked your post.");
        // A fresh notice shows its unread marker.
        assertEquals(View.VISIBLE, likeRow.findViewById(R.id.tvUnreadIcon).getVisibility());

        click(likeRow);
        BlogReplyListActivity post = follow(BlogReplyListActivity.class);
        // Opening a notice leads to the post it concerns, identified by the blogPkey extra.
        assertEquals(mine.pkey, post.getIntent().getStringExtra("blogPkey"));
        pressBack();
        click(rowWith(notices, "Chloe replied to your post."));
        follow(BlogReplyListActivity.class);
        pressBack();

        // Every notice addressed to the signed-in user must end up read, not just the two that
        // were opened.
        await("both read on the stand-in", () -> {
            for (Store.Notice n : server.store.notices) {
                if (n.toPkey.equals(me().pkey) && !n.read) return false;
            }
            return true;
        });
        // The row is looked up again because the list may have been rebound since the first
        // lookup.
        assertEquals(View.GONE, rowWith(notices, "Amy liked your post.").findViewById(R.id.tvUnreadIcon).getVisibility());
    }

    @Test
    public void deletesOwnPost() {
        openTab(R.string.start_tab_blog);
        blogTab = (BlogListContainerFragment) main.mCurrentFragment;
        // Added after the tab is open, so the "my" page loads it when it is chosen.
        Store.Blog mine = addMyBlog("A post I will delete");
        chooseTab(R.string.blog_list_my_title);
        RecyclerView my = pageList(1);
        awaitListText(my, "A post I will delete", true);

        // The remove icon is only on the user's own posts; it asks for confirmation first.
        click(inRow(my, "A post I will delete", R.id.ivRemove));
        assertTrue(awaitAlert().contains(string(R.string.blog_list_my_remove_msg)));
        pressAlertButton(R.string.Confirm);

        // The store marks the post as deleted, and the list must then drop it, which awaitListText
        // with false waits for.
        await("the post deleted on the stand-in", () -> mine.deleted);
        awaitListText(my, "A post I will delete", false);
    }

    @Test
    public void reportRemovesThePostFromTheList() {
        RecyclerView all = openBlogTab();
        Store.Blog daisy = seedBlog("Daisy");

        // The row's more-actions menu holds the report entry, which opens the reason list.
        click(inRow(all, daisy.content, R.id.ivMoreAction));
        pressListPopupRow(string(R.string.action_report_user));
        follow(TypeSelectionActivity.class);
        View reason = findViewByText(rootView(), "Spam or advertising");
        // On failure, the message names the current activity and all its text.
        assertNotNull("no reason on " + currentActivity() + ":\n" + allText(rootView()), reason);
        // rowOf turns the reason's text view into its tappable row.
        click(rowOf(reason));
        await("back on the blog tab", () -> currentActivity() instanceof MainContentActivity);

        // Reports are keyed by reporter pkey, a bar and the reported member's pkey. This report
        // must be stored with the value "2", while a block in the chat tests stores "0".
        await("the report on the stand-in", () -> "2".equals(server.store.reports.get(me().pkey + "|" + daisy.userPkey)));
        // Waits for the reported member's post to leave the "all" list.
        awaitListText(all, daisy.content, false);
    }

    @Test
    public void postPhotosOpenInTheImageBrowser() {
        RecyclerView all = openBlogTab();
        Store.Blog daisy = seedBlog("Daisy");
        // The seed post is expected to carry two images, which the browser check below relies on.
        assertEquals(2, daisy.imageIds.size());

        // A ViewPager2 holds its pages in an internal RecyclerView, its first child; that is why
        // getChildAt(0) is cast below.
        ViewPager2 photos = inRow(all, daisy.content, R.id.viewPager);
        // Waits until the photo pager has laid out at least one page before tapping it.
        await("the post's photos", () -> ((RecyclerView) photos.getChildAt(0)).getChildCount() > 0);
        click(((RecyclerView) photos.getChildAt(0)).getChildAt(0).findViewById(R.id.ivPhoto));

        ImageBrowserActivity browser = follow(ImageBrowserActivity.class);
        // The browser receives all of the post's image urls, not just the one that was tapped,
        // together with the post's key.
        ArrayList<String> urls = browser.getIntent().getStringArrayListExtra(ImageBrowserActivity.INTENT_KEY_PHOTO);
        assertEquals(2, urls.size());
        assertFalse(urls.get(0).isEmpty());
        assertEquals(daisy.pkey, browser.getIntent().getStringExtra("blogPkey"));
    }
}
