/*
 * Drives the chat screens against the test server's store: the conversation list, a conversation,
 * photo sending, paging of older messages, delete, block, the action cards, the greeting to
 * recommended members and chat pushes. Some tests sign in first and then send requests as seed
 * members through asMember before refreshing the list. Others prepare the store before the app
 * opens, using signInQuietUser or signUpByRequestQuiet with openAppAs. The helpers conversation
 * and sentBy filter server.store.chats by sender and receiver. chatList is set by whichever path
 * opened the chat tab and is read by openChatWith, while messages() always looks in the current
 * activity, so it follows activity changes.
 */
package com.sellero.app.content.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.sellero.app.R;
import com.sellero.app.SocialTestBase;
import com.sellero.app.content.activity.Dialog.TrialBecomeVipPopupActivity;
import com.sellero.app.content.activity.bottomview.MainContentActivity;
import com.sellero.app.content.activity.main.SplashActivity;
import com.sellero.app.content.activity.chat.viewholder.ChatMemberRecommendViewHolder;
import com.sellero.app.content.activity.managephoto.UploadPhotoActivity;
import com.sellero.app.content.activity.memberprofile.MemberProfileActivity;
import com.sellero.app.content.activity.memberprofile.SelfProfileActivity;
import com.sellero.app.content.activity.userbcchat.UserBCChatActivity;
import com.sellero.app.content.activity.userbcchat.UserBCChatMsgPopupActivity;
import com.sellero.app.content.customView.WebViewActivity;
import com.sellero.app.framework.fcm.MyFcmListenerService;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import standin.Store;

/**
 * Chat: the chat list with unread counts and "read all"; a conversation
 * opened from the list, text and photo messages, older messages, delete, block and unblock, the
 * partner's profile; the invitation, Instagram request and system message cards; the greeting to
 * recommended members when there is no conversation yet; an empty message is not sent; the
 * team's welcome (the system chat), the dating line of the list, the trial popup when writing.
 */
public class ChatTest extends SocialTestBase {

    /**
     * The chat tab's list, set by openChatTab or directly by tests; openChatWith needs it set.
     */
    private RecyclerView chatList;

    /** Opens the chat tab as a new user (who has a welcome message from Bella) and waits for the rows. */
    private RecyclerView openChatTab() {
        openTab(R.string.start_tab_chat);
        ChatMemberListFragment f = (ChatMemberListFragment) main.mCurrentFragment;
        chatList = f.getView().findViewById(R.id.fragment_recycler_view);
        // The list counts as ready when the progress overlay is gone and at least one row is
        // attached.
        await("the chat list", () -> f.getView().findViewById(R.id.progress_layout).getVisibility() == View.GONE
                && chatList.getAdapter() != null && chatList.getChildCount() > 0);
        return chatList;
    }

    /** Opens the conversation with this member from the chat list. */
    private ChatDetailActivity openChatWith(String name) {
        // rowWith finds the row that contains the name.
        click(rowWith(chatList, name));
        ChatDetailActivity chat = follow(ChatDetailActivity.class);
        // Waits for at least one message, so callers can read the conversation right away.
        await("the conversation", () -> messages().getAdapter() != null && messages().getAdapter().getItemCount() > 0);
        return chat;
    }

    private RecyclerView messages() {
        // Looked up on every call because the current activity changes as tests move between
        // screens.
        return currentActivity().findViewById(R.id.fragment_recycler_view);
    }

    /** The messages between the user and the member on the stand-in, oldest first. */
    private List<Store.ChatMsg> conversation(Store.Member other) {
        // Iterates a copy of the store's list, so messages the server adds meanwhile do not change
        // the list being walked. The order is the store's order.
        List<Store.ChatMsg> list = new ArrayList<>();
        for (Store.ChatMsg c : new ArrayList<>(server.store.chats)) {
            // Both directions count: from the user to the member, or from the member to the user.
            if ((c.from.equals(me().pkey) && c.to.equals(other.pkey)) || (c.to.equals(me().pkey) && c.from.equals(other.pkey))) list.add(c);
        }
        return list;
    }

    /**
     * One direction only, from the first member to the second.
     */
    private List<Store.ChatMsg> sentBy(Store.Member from, Store.Member to) {
        List<Store.ChatMsg> list = new ArrayList<>();
        for (Store.ChatMsg c : new ArrayList<>(server.store.chats)) {
            if (c.from.equals(from.pkey) && c.to.equals(to.pkey)) list.add(c);
        }
        return list;
    }

    /** Types and sends a message, then waits for the input to clear as the reply comes. */
    private void send(String text) {
        type(R.id.etChatInput, text);
        click(R.id.ivChatBtn);
        // The input clears once the send has gone through, which is what the wait relies on.
        await("the input cleared", () -> ((android.widget.EditText) view(R.id.etChatInput)).getText().length() == 0);
    }

    @Test
    public void chatListShowsUnreadCountsAndReadAllClearsThem() {
        openTab(R.string.start_tab_chat);
        Store.Member amy = seed("Amy");
        // Two text messages from the seed member, with distinct localKey values.
        asMember(amy, "/api/Chat/Add", "randomKey", me().randomKey, "localKey", "1", "type", "text", "message", "Are you free on Friday?");
        asMember(amy, "/api/Chat/Add", "randomKey", me().randomKey, "localKey", "2", "type", "text", "message", "Dinner maybe?");
        // The list was loaded before these messages, so it is refreshed to fetch them.
        main.mCurrentFragment.refresh();
        ChatMemberListFragment f = (ChatMemberListFragment) main.mCurrentFragment;
        chatList = f.getView().findViewById(R.id.fragment_recycler_view);
        awaitListText(chatList, "Dinner maybe?", true);

        View amyRow = rowWith(chatList, "Amy");
        // The count is 2 for the two new messages. The welcome conversation below shows 1.
        assertEquals("2", ((android.widget.TextView) amyRow.findViewById(R.id.tvUnreadCount)).getText().toString());
        assertEquals("1", ((android.widget.TextView) rowWith(chatList, "Bella").findViewById(R.id.tvUnreadCount)).getText().toString());

        // The read-all icon asks for confirmation before marking anything.
        click(f.getView().findViewById(R.id.ivReadAll));
        assertTrue(awaitAlert().contains(string(R.string.mark_all_as_read_question)));
        pressAlertButton(R.string.Confirm);

        // Every message to the user must be read in the store, not just those on screen.
        await("all read on the stand-in", () -> {
            for (Store.ChatMsg c : server.store.chats) if (c.to.equals(me().pkey) && !c.read) return false;
            return true;
        });
        await("no unread count shown", () -> rowWith(chatList, "Amy").findViewById(R.id.cvUnreadCount).getVisibility() == View.GONE
                && rowWith(chatList, "Bella").findViewById(R.id.cvUnreadCount).getVisibility() == View.GONE);
        // With nothing unread, the read-all icon itself is hidden.
        assertEquals(View.GONE, f.getView().findViewById(R.id.ivReadAll).getVisibility());
    }

    @Test
    public void sendsTwoMessagesThatTheListShowsAsLast() {
        openChatTab();
        Store.Member bella = seed("Bella");
        openChatWith("Bella");

        send("Hi Bella, my day is going well!");
        send("How about yours?");

        // Exactly two messages, stored in the order sent.
        await("both messages on the stand-in", () -> sentBy(me(), bella).size() == 2);
        assertEquals("Hi Bella, my day is going well!", sentBy(me(), bella).get(0).message);
        assertEquals("How about yours?", sentBy(me(), bella).get(1).message);
        awaitListText(messages(), "How about yours?", true);

        pressBack();
        currentActivity(MainContentActivity.class);
        // The list is refreshed after coming back so that it shows the newest message as the row's
        // last line.
        main.mCurrentFragment.refresh();
        await("the last message in the list", () -> listText(chatList).contains("How about yours?"));
    }

    @Test
    public void anEmptyMessageIsNotSent() {
        openChatTab();
        Store.Member bella = seed("Bella");
        openChatWith("Bella");

        type(R.id.etChatInput, "   ");
        // Blank text hides the send button.
        assertFalse("no send button for blank text", view(R.id.ivChatBtn).isShown());
        // Clicks the hidden button directly, to prove that even a forced click sends nothing.
        view(R.id.ivChatBtn).performClick();
        idle();

        // Gives a wrongly sent message time to reach the server before asserting there was none.
        settleFor(1000);
        assertTrue(sentBy(me(), bella).isEmpty());
    }

    @Test
    public void sendsAPhotoPickedThroughThePicker() throws Exception {
        openChatTab();
        Store.Member bella = seed("Bella");
        openChatWith("Bella");

        // Camera button, then the album choice, then a green image returned as the picker's
        // result.
        click(R.id.ivCameraBtn);
        pressAlertButton(R.string.album);
        answerGalleryPick(Color.GREEN);

        // The first message sent must be of type "image"; its message field holds the file path.
        await("the photo message on the stand-in", () -> !sentBy(me(), bella).isEmpty() && "image".equals(sentBy(me(), bella).get(0).type));
        String path = sentBy(me(), bella).get(0).message;
        assertFalse(path.isEmpty());
        boolean stored = false;
        for (Store.Photo p : server.store.photos.values()) {
            // A path names a stored photo when it contains "/files/", the photo id and an
            // underscore. The flag is set only if that photo's bytes are not empty.
            if (path.contains("/files/" + p.id + "_")) stored = p.bytes.length > 0;
        }
        assertTrue("the uploaded photo is stored: " + path, stored);
        await("the photo in the conversation", () -> {
            RecyclerView rv = messages();
            for (int i = 0; i < rv.getChildCount(); i++) {
                // The photo appears as a photo view holder among the attached rows.
                if (rv.getChildViewHolder(rv.getChildAt(i)) instanceof com.sellero.app.content.activity.chat.viewholder.ChatDetailPhotoViewHolder) return true;
            }
            return false;
        });
    }

    @Test
    public void loadsOlderMessagesOnScroll() {
        signInQuietUser();
        Store.Member bella = seed("Bella");
        for (int i = 1; i <= 45; i++) {
            // 45 messages that alternate by parity: even numbers go from the user to the member,
            // odd numbers from the member to the user, so 22 go one way and 23 the other.
            server.store.addChat(i % 2 == 0 ? me().pkey : bella.pkey, i % 2 == 0 ? bella.pkey : me().pkey, "text", "Old message " + i, "");
        }
        chooseMainTab(R.string.start_tab_chat);
        ChatMemberListFragment f = (ChatMemberListFragment) main().mCurrentFragment;
        chatList = f.getView().findViewById(R.id.fragment_recycler_view);
        // Waits for the last message to reach the list before opening the conversation.
        awaitListText(chatList, "Old message 45", true);
        openChatWith("Bella");
        RecyclerView rv = messages();
        // The total comes from the store, so it includes any other message in this conversation.
        int total = conversation(bella).size();
        int first = rv.getAdapter().getItemCount();
        // The first load must be a page, smaller than the whole conversation.
        assertTrue("a page, not the whole conversation: " + first + " of " + total, first < total);

        // scrolling back to the top loads the older pages until the first message
        long end = System.currentTimeMillis() + WAIT_MS;
        // Bounded by WAIT_MS, so a list that stops growing ends the loop instead of hanging.
        while (loadedMessages(rv) < total && System.currentTimeMillis() < end) {
            int loaded = loadedMessages(rv);
            // Math.min keeps the position valid when fewer than 11 messages are loaded. The jump
            // to 0 from just below the top is what asks for the next older page.
            rv.scrollToPosition(Math.min(10, loaded - 1));
            idle();
            rv.scrollToPosition(0);
            idle();
            // Each pass waits up to 3000 ms for the count to grow; if it does not, the outer loop
            // tries again until the deadline.
            waitUntil(3000, () -> loadedMessages(rv) > loaded);
        }
        assertEquals(total, loadedMessages(rv));
        assertTrue(first < loadedMessages(rv));
    }

    @Test
    public void deletingAnUnsentPhotoTakesItsRowWhenPressed() throws Exception {
        signInQuietUser();
        Store.Member bella = seed("Bella");
        // 21 messages from the member to the user, enough to need an older page.
        for (int i = 1; i <= 21; i++) server.store.addChat(bella.pkey, me().pkey, "text", "Old message " + i, "");
        chooseMainTab(R.string.start_tab_chat);
        chatList = ((ChatMemberListFragment) main().mCurrentFragment).getView().findViewById(R.id.fragment_recycler_view);
        awaitListText(chatList, "Old message 21", true);
        openChatWith("Bella");
        RecyclerView rv = messages();

        // a picked file that is no photo stays unsent, with the error badge
        pickAFileThatIsNoPhoto();
        // The index of the last item, taken before the scroll adds anything at the top.
        int last = rv.getAdapter().getItemCount() - 1;
        int loaded = loadedMessages(rv);
        // Holding the store's lock keeps the older-page request unanswered while the unsent
        // photo's row is scrolled to and tapped.
        synchronized (server.store) {
            // at the top the older page is asked for (its reply held back) under a loading row
            rv.scrollToPosition(0);
            idle();
            // The row inserted at the top shifts the unsent photo down by one, so it is now at
            // last + 1.
            rv.scrollToPosition(last + 1);
            idle();
            // Tapping the error icon opens the alert whose delete button is pressed below.
            click(rv.findViewHolderForAdapterPosition(last + 1).itemView.findViewById(R.id.ivPhotoError));
        }
        // The page arrives once the lock is released, and the delete is pressed only after it has
        // arrived.
        await("the older messages", () -> loadedMessages(rv) > loaded);
        pressAlertButton(R.string.action_delete);
        // After the delete, the list holds exactly the stored conversation: the unsent photo is
        // gone and no loaded message was lost.
        assertEquals(conversation(bella).size(), loadedMessages(rv));
        assertTrue(listText(rv).contains("Old message 21"));
    }

    @Test
    public void anUnsentPhotoAfterAPhotoIsThereWhenTheChatOpensAgain() throws Exception {
        signInQuietUser();
        Store.Member bella = seed("Bella");
        // The conversation ends in a photo message from the member, so the unsent photo follows
        // another photo.
        server.store.addChat(bella.pkey, me().pkey, "image", "bella-at-the-beach.jpg", "");
        chooseMainTab(R.string.start_tab_chat);
        chatList = ((ChatMemberListFragment) main().mCurrentFragment).getView().findViewById(R.id.fragment_recycler_view);
        awaitListText(chatList, "Bella", true);
        openChatWith("Bella");

        // a picked file that is no photo stays unsent, kept on the phone after the last message
        pickAFileThatIsNoPhoto();
        await("the unsent photo", () -> showsUnsentPhoto(messages()));
        pressBack();

        // Opening the conversation again must still show the unsent photo kept on the phone.
        openChatWith("Bella");
        await("the unsent photo again", () -> showsUnsentPhoto(messages()));
    }

    /** Picks from the album, as the next message's photo, a file that is no photo (1100 KB of zeros). */
    private void pickAFileThatIsNoPhoto() throws Exception {
        click(R.id.ivCameraBtn);
        pressAlertButton(R.string.album);
        // The file is written in the app's cache directory, 1100 * 1024 zero bytes.
        File broken = new File(app.getCacheDir(), "broken.jpg");
        Files.write(broken.toPath(), new byte[1100 * 1024]);
        // The picker's started intent is taken with nextStartedActivity and answered with
        // RESULT_OK and the file's uri, as a gallery would return it.
        shadowOf(currentActivity()).receiveResult(nextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(broken)));
        idle();
    }

    /**
     * True when any attached row shows its photo error icon; rows without that icon return null
     * and are skipped.
     */
    private static boolean showsUnsentPhoto(RecyclerView rv) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            View error = rv.getChildAt(i).findViewById(R.id.ivPhotoError);
            if (error != null && error.isShown()) return true;
        }
        return false;
    }

    /**
     * The quiet sign-in paths do not go through openTab, so the main activity is refetched from
     * the current activity and stored in main.
     */
    private MainContentActivity main() {
        main = currentActivity(MainContentActivity.class);
        return main;
    }

    /** Messages in the conversation list (not the loading row, view type 8). */
    private static int loadedMessages(RecyclerView rv) {
        // Counts adapter items whose view type is not 8.
        int n = 0;
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            if (rv.getAdapter().getItemViewType(i) != 8) n++;
        }
        return n;
    }

    @Test
    public void deletesTheConversation() {
        // Signs up without opening the app, so the store can be changed before the first screen
        // loads.
        signUpByRequestQuiet();
        server.store.removedChats.add(me().pkey + "|0"); // the team's welcome is gone: Bella's is the only conversation
        // Opens the app signed in with the token saved by signUpByRequestQuiet.
        main = openAppAs(token);
        chooseMainTab(R.string.start_tab_chat);
        chatList = ((ChatMemberListFragment) main.mCurrentFragment).getView().findViewById(R.id.fragment_recycler_view);
        awaitListText(chatList, "Bella", true);
        Store.Member bella = seed("Bella");
        openChatWith("Bella");

        // The remove icon in the conversation deletes the whole conversation after confirmation.
        click(R.id.ivRemove);
        assertTrue(awaitAlert().contains(string(R.string.remove_all_msg_content)));
        pressAlertButton(R.string.Confirm);

        // Removed conversations are keyed as the user's pkey, a bar and the partner's pkey.
        await("the conversation removed on the stand-in", () -> server.store.removedChats.contains(me().pkey + "|" + bella.pkey));
        await("back on the chat list", () -> currentActivity() instanceof MainContentActivity);
        // no conversation is left: the list turns to the members recommended for a greeting
        await("no conversation in the list", () -> chatList.getChildCount() > 0
                && chatList.getChildViewHolder(chatList.getChildAt(0)) instanceof ChatMemberRecommendViewHolder);
    }

    @Test
    public void blocksAndUnblocksThePartnerAndOpensTheProfile() {
        openChatTab();
        Store.Member bella = seed("Bella");
        openChatWith("Bella");

        // A block is stored in reports as "0" under the user|partner key.
        click(R.id.ivBlock);
        assertTrue(awaitAlert().contains(string(R.string.add_report_user_content)));
        pressAlertButton(R.string.Confirm);
        await("the block on the stand-in", () -> "0".equals(server.store.reports.get(me().pkey + "|" + bella.pkey)));
        // A second alert may follow each action; it is confirmed if it appears within 3000 ms.
        if (waitUntil(3000, () -> alertText() != null)) pressAlertButton(R.string.Confirm);

        click(R.id.ivBlock);
        assertTrue(awaitAlert().contains(string(R.string.remove_report_user_content)));
        pressAlertButton(R.string.Confirm);
        // Unblocking removes the key altogether.
        await("the unblock on the stand-in", () -> !server.store.reports.containsKey(me().pkey + "|" + bella.pkey));
        if (waitUntil(3000, () -> alertText() != null)) pressAlertButton(R.string.Confirm);

        // Tapping the partner's picture opens the profile, identified by the partner's randomKey.
        click(R.id.profilePicImage);
        MemberProfileActivity profile = followTo(MemberProfileActivity.class);
        assertEquals(bella.randomKey, profile.getIntent().getStringExtra("randomKey"));
    }

    @Test
    public void acceptsADateInvitationFromItsCard() {
        openTab(R.string.start_tab_chat);
        Store.Member daisy = seed("Daisy");
        Store.DatingEvent event = null;
        // Keeps the last live event of the member in map iteration order; the assert fails if
        // there is none.
        for (Store.DatingEvent e : server.store.events.values()) if (e.userPkey.equals(daisy.pkey) && !e.deleted) event = e;
        assertNotNull(event);
        // The invitation arrives as a card in the conversation with this member.
        asMember(daisy, "/api/Dating/Invite", "toUser", me().randomKey, "datingPkey", event.pkey);
        main.mCurrentFragment.refresh();
        chatList = ((ChatMemberListFragment) main.mCurrentFragment).getView().findViewById(R.id.fragment_recycler_view);
        awaitListText(chatList, "Daisy", true);
        openChatWith("Daisy");

        View accept = findViewByText(messages(), "Accept");
        assertNotNull(listText(messages()), accept);
        while (!accept.hasOnClickListeners()) accept = (View) accept.getParent();
        click(accept);

        // event is reassigned in the loop above, so it cannot be used in a lambda; this final copy
        // can.
        final Store.DatingEvent invited = event;
        await("the acceptance on the stand-in", () -> invited.joined.contains(me().pkey));
        // Either wording of the acceptance card is accepted.
        await("the reply card", () -> listText(messages()).contains("Date accepted") || listText(messages()).contains("accepted"));
    }

    @Test
    public void sharesTheInstagramIdFromTheRequestCard() {
        openTab(R.string.start_tab_chat);
        // The user's Instagram id is set before the request, so sharing has something to send.
        me().contacts.put("instagram", "sam.harbour");
        Store.Member amy = seed("Amy");
        asMember(amy, "/api/ContactInfo/RequestInstagram", "toUser", me().randomKey);
        main.mCurrentFragment.refresh();
        chatList = ((ChatMemberListFragment) main.mCurrentFragment).getView().findViewById(R.id.fragment_recycler_view);
        awaitListText(chatList, "Amy", true);
        openChatWith("Amy");

        View share = findViewByText(messages(), "Share");
        assertNotNull(listText(messages()), share);
        while (!share.hasOnClickListeners()) share = (View) share.getParent();
        click(share);

        // The grant is keyed as the user's pkey, a bar and the requester's pkey.
        await("the grant on the stand-in", () -> server.store.instagramGrants.contains(me().pkey + "|" + amy.pkey));
        // The shared id appears in the conversation with "@" in front.
        await("the shared id in the conversation", () -> listText(messages()).contains("@sam.harbour"));
    }

    @Test
    public void systemMessageActionsOpenTheirPages() {
        openTab(R.string.start_tab_chat);
        Store.Member bella = seed("Bella");
        // addChat returns the stored message, so its action link and label can be set on it.
        Store.ChatMsg greeting = server.store.addChat(bella.pkey, me().pkey, "text", "Write your greeting for new members", "");
        // A relative action link opens a screen inside the app; the absolute one below opens the
        // web view.
        greeting.actionURL = "/userbcchat";
        greeting.actionText = "Write it";
        Store.ChatMsg pay = server.store.addChat(bella.pkey, me().pkey, "text", "Pay by card here", "");
        pay.actionURL = "https://pay.example.com/card";
        pay.actionText = "Pay";
        main.mCurrentFragment.refresh();
        chatList = ((ChatMemberListFragment) main.mCurrentFragment).getView().findViewById(R.id.fragment_recycler_view);
        awaitListText(chatList, "Pay by card here", true);
        ChatDetailActivity chat = openChatWith("Bella");
        awaitListText(messages(), "Pay by card here", true);

        click(rowOf(findViewContaining(messages(), "Write your greeting for new members")).findViewById(R.id.rlBubbleBackground));
        UserBCChatActivity greetingPage = follow(UserBCChatActivity.class);
        // The greeting screen gets "-1" as comeFrom when opened from a message.
        assertEquals("-1", greetingPage.getIntent().getStringExtra("comeFrom"));
        // the greeting: an empty one is refused, a written one is kept with where it is used
        click(R.id.btnSave);
        assertTrue(awaitAlert().contains(string(R.string.empty_message_err)));
        pressAlertButton(R.string.Confirm);
        type(R.id.tvMsg, "Hi! Nice to meet you here.");
        // The switch is turned off if it is on, so the stored setting must read "false".
        if (((android.widget.CompoundButton) view(R.id.scUsedByYN)).isChecked()) click(R.id.scUsedByYN);
        click(R.id.btnSave);
        await("the greeting on the stand-in", () -> "Hi! Nice to meet you here.".equals(me().bcMessage));
        assertEquals("false", me().settings.get("usedByYN"));
        await("back in the conversation", () -> currentActivity() == chat);

        click(rowOf(findViewContaining(messages(), "Pay by card here")).findViewById(R.id.rlBubbleBackground));
        WebViewActivity web = follow(WebViewActivity.class);
        assertEquals("https://pay.example.com/card", web.getIntent().getStringExtra("url"));
        WebView webView = web.findViewById(R.id.webView);
        // Makes the web view's client handle a result url with result=fail and an encoded msg. The
        // app must close the page and show the decoded text, "Card declined".
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://pay.example.com/Payment/Done?result=fail&msg=Card%20declined");
        idle();

        await("back in the conversation", () -> currentActivity() == chat);
        assertTrue(awaitAlert().contains("Card declined"));
    }

    @Test
    public void theTeamsWelcomeLinksOpenTheirPagesAndItsChatHasNoInput() {
        openChatTab();
        ChatDetailActivity chat = openChatWith("Team");
        awaitListText(messages(), "Tell members about yourself in your profile.", true);
        // The team's conversation hides the input bar, so nothing can be written there.
        assertEquals(View.GONE, chat.findViewById(R.id.AddMsgBar).getVisibility());

        // Each link in the welcome opens its page: the photo upload screen here, and the user's
        // own profile below with their pkey as userKey.
        click(rowOf(findViewContaining(messages(), "Add a photo")).findViewById(R.id.rlBubbleBackground));
        follow(UploadPhotoActivity.class);
        pressBack();
        await("back in the conversation", () -> currentActivity() == chat);
        click(rowOf(findViewContaining(messages(), "Tell members about yourself")).findViewById(R.id.rlBubbleBackground));
        assertEquals(me().pkey, follow(SelfProfileActivity.class).getIntent().getStringExtra("userKey"));
    }

    @Test
    public void onlyAChatEndingInAnInvitationShowsTheDatingLine() {
        openTab(R.string.start_tab_chat);
        Store.Member amy = seed("Amy");
        Store.Member daisy = seed("Daisy");
        asMember(amy, "/api/Chat/Add", "randomKey", me().randomKey, "localKey", "1", "type", "text", "message", "Coffee this week?");
        // currentEvent supplies the event for the invitation.
        asMember(daisy, "/api/Dating/Invite", "toUser", me().randomKey, "datingPkey", server.store.currentEvent(daisy.pkey).pkey);
        main.mCurrentFragment.refresh();
        chatList = ((ChatMemberListFragment) main.mCurrentFragment).getView().findViewById(R.id.fragment_recycler_view);
        awaitListText(chatList, "Coffee this week?", true);
        awaitListText(chatList, "Daisy", true);

        // A row whose last message is plain text hides the dating line; a row ending in an
        // invitation shows it.
        assertEquals(View.GONE, inRow(chatList, "Amy", R.id.tvMessageDatingInfo).getVisibility());
        String line = ((android.widget.TextView) inRow(chatList, "Daisy", R.id.tvMessageDatingInfo)).getText().toString();
        assertTrue(line, line.startsWith(string(R.string.ChatListing_DatingContent)));
    }

    @Test
    public void aMemberOnAFreeTrialReadsTheTrialTextWhenWriting() throws Exception {
        openChatTab();
        // A trialSent setting on the user plus "Chat" as a VIP function makes sending open the
        // trial popup; the finally block removes the function again.
        me().settings.put("trialSent", "+852 91234567");
        server.store.vipFunctions.add("Chat");
        try {
            openChatWith("Bella");
            type(R.id.etChatInput, "Hello Bella");
            click(R.id.ivChatBtn);
            followTo(TrialBecomeVipPopupActivity.class);
            String text = allText(rootView());
            // The popup must show the trial text stored in the server's data under "trialUpgrade".
            assertTrue(text, text.contains(server.store.data.getJSONObject("trialUpgrade").getString("content")));
        } finally {
            server.store.vipFunctions.remove("Chat");
        }
    }

    @Test
    public void recommendedMembersGetOneGreeting() {
        signUpByRequestQuiet();
        Store.Member bella = seed("Bella");
        // the welcome messages are gone: no conversation yet
        server.store.removedChats.add(me().pkey + "|" + bella.pkey);
        server.store.removedChats.add(me().pkey + "|0");
        main = openAppAs(token);
        chooseMainTab(R.string.start_tab_chat);
        ChatMemberListFragment f = (ChatMemberListFragment) main.mCurrentFragment;
        chatList = f.getView().findViewById(R.id.fragment_recycler_view);
        await("the recommended members", () -> chatList.getChildCount() > 0
                && chatList.getChildViewHolder(chatList.getChildAt(0)) instanceof ChatMemberRecommendViewHolder
                && findViewByText(chatList, "Amy") != null);

        // Each tap on a member's cell selects that member for the greeting.
        click(rowOf2(findViewByText(chatList, "Amy")));
        click(rowOf2(findViewByText(chatList, "Daisy")));
        // The submit button sits in the list's first child, the recommended-members holder.
        click(chatList.getChildAt(0).findViewById(R.id.btnSubmit));
        UserBCChatMsgPopupActivity popup = follow(UserBCChatMsgPopupActivity.class);
        await("the greeting box", () -> popup.findViewById(R.id.progress_layout).getVisibility() == View.GONE);
        type(R.id.etMsg, "Hello from the harbour!");
        idleFor(3000);
        click(R.id.ivFreeSend);

        // Exactly one greeting each to the two selected members; the unselected member gets none,
        // as checked below.
        await("one greeting to each picked member", () -> sentBy(me(), seed("Amy")).size() == 1 && sentBy(me(), seed("Daisy")).size() == 1);
        assertEquals("Hello from the harbour!", sentBy(me(), seed("Amy")).get(0).message);
        assertTrue(sentBy(me(), seed("Chloe")).isEmpty());
        await("back on the chat list", () -> currentActivity() instanceof MainContentActivity);
        awaitListText(chatList, "Hello from the harbour!", true);
    }

    @Test
    public void aGreetingToNobodyIsNotSent() {
        signUpByRequestQuiet();
        server.store.removedChats.add(me().pkey + "|" + seed("Bella").pkey);
        server.store.removedChats.add(me().pkey + "|0");
        main = openAppAs(token);
        chooseMainTab(R.string.start_tab_chat);
        chatList = ((ChatMemberListFragment) main.mCurrentFragment).getView().findViewById(R.id.fragment_recycler_view);
        await("the recommended members", () -> chatList.getChildCount() > 0
                && chatList.getChildViewHolder(chatList.getChildAt(0)) instanceof ChatMemberRecommendViewHolder);

        // Submits with nobody selected.
        click(chatList.getChildAt(0).findViewById(R.id.btnSubmit));

        // A toast warns instead, and no greeting popup is started.
        assertEquals(string(R.string.not_select_sd_msg_member_warn), latestToast());
        settleFor(500);
        // The next started activity, if any, must not be the greeting popup.
        assertTrue(peekNextStartedActivity() == null || !UserBCChatMsgPopupActivity.class.getName().equals(peekNextStartedActivity().getComponent().getClassName()));
    }

    /** Hands the app a chat push from this member the way Firebase does. */
    private void push(Store.Member from, String message) {
        // Builds the messaging service through Robolectric and calls onMessageReceived directly
        // with the data a chat push carries: the chat flag and the sender's pkey, randomKey, name
        // and message.
        MyFcmListenerService service = Robolectric.buildService(MyFcmListenerService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("x@fcm").addData("isChatNotification", "1").addData("pkey", from.pkey)
                .addData("randomKey", from.randomKey).addData("name", from.name).addData("message", message).build());
        idle();
    }

    @Test
    public void tappedChatPushOpensTheChatWithTheSender() {
        signInQuietUser();
        // The push is handled after restartApp, and the test expects a system notification rather
        // than the in-app banner of the next test.
        restartApp();
        Store.Member bella = seed("Bella");
        push(bella, "Are you still up?");

        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        // The first notification's content intent is replayed through the splash screen, which
        // must lead on to the sender's conversation.
        start(SplashActivity.class, shadowOf(n.contentIntent).getSavedIntent());
        ChatDetailActivity chat = followTo(ChatDetailActivity.class);
        assertEquals(bella.pkey, chat.getIntent().getStringExtra("memberKey"));
        await("the open logged", () -> {
            // Reads the logs under the store's lock, so the server cannot add to them during the
            // loop.
            synchronized (server.store) {
                for (JSONObject log : server.store.logs) {
                    if (log.optString("type").equals("notificationAccess") && log.optString("member").equals(me().pkey)) return true;
                }
                return false;
            }
        });
    }

    @Test
    public void chatPushInFrontShowsABannerExceptForTheOpenChat() {
        signInQuietUser();
        Store.Member bella = seed("Bella");
        push(bella, "Hello from Bella");
        // A push while the app is in front shows a banner; tapping it opens the sender's
        // conversation.
        click(findViewContaining(rootView(), "Hello from Bella"));
        ChatDetailActivity chat = follow(ChatDetailActivity.class);
        assertEquals(bella.pkey, chat.getIntent().getStringExtra("memberKey"));

        push(bella, "Bella again");
        // A second push from the partner of the open conversation shows no banner.
        assertNull(findViewContaining(rootView(), "Bella again"));
        push(seed("Amy"), "Hi from Amy");
        // A push from anyone else still shows one.
        assertNotNull(findViewContaining(rootView(), "Hi from Amy"));
    }

    /**
     * Saved by signUpByRequestQuiet for openAppAs.
     */
    private com.sellero.app.framework.connection.authorization.TokenInfo token;

    private void signUpByRequestQuiet() {
        token = signUpByRequest(newUserEmail(), userPassword);
        // quiet is applied to the new user right after the sign-up, before the app is opened.
        quiet(me());
    }

    /** The cell of the recommended-members grid holding v. */
    private static View rowOf2(View v) {
        // Fails when the name was not found. Otherwise it climbs to the first ancestor that has a
        // click listener, the member's selectable cell.
        assertNotNull("no such member", v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        return v;
    }
}
