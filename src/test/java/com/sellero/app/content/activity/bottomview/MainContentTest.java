/*
 * Checks the main screen after a sign-in. It covers the bottom tab bar switching fragments and
 * showing the chat unread count in the tab's label, a "page" extra choosing the tab, the popup
 * activities started after a sign-in, and the request for the notification permission. tab(index)
 * reads the bar's buttons by position, and the asserts fix the order: 0 yes/no, 1 chat, 2 dating,
 * 3 blog. The badge tests edit the server's chat messages while holding the store's lock, so the
 * unread state changes without racing the server.
 */
package com.sellero.app.content.activity.bottomview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellero.app.AppTestBase;
import com.sellero.app.R;
import com.sellero.app.content.activity.blog.list.BlogListContainerFragment;
import com.sellero.app.content.activity.chat.ChatDetailActivity;
import com.sellero.app.content.activity.chat.ChatMemberListFragment;
import com.sellero.app.content.activity.dating.DatingListingFragment;
import com.sellero.app.content.activity.emergencycontact.EmergencyContactPopupActivity;
import com.sellero.app.content.activity.managephoto.UploadPhotoActivity;
import com.sellero.app.content.activity.yesno.YesNoFragment;
import com.sellero.app.framework.connection.authorization.TokenHelper;

import org.junit.Test;

import java.util.List;

import standin.Store;

/**
 * The main screen: tabs and unread badges, the popups after a sign-in, the notification
 * permission.
 */
public class MainContentTest extends AppTestBase {

    /**
     * Casts the bar's child at that position to Button. The badge is part of the button's text,
     * which is why tests compare labels.
     */
    private Button tab(int index) {
        return (Button) ((ViewGroup) view(R.id.tabBar)).getChildAt(index);
    }

    @Test
    public void tabsSwitchAndShowUnreadBadges() {
        // A new member starts on the yes/no fragment.
        MainContentActivity main = signUpAndSignIn();
        assertTrue(main.mCurrentFragment instanceof YesNoFragment);

        // the stand-in greets a new member with a chat message
        String chat = string(R.string.start_tab_chat);
        // The badge shows as a change in the label, so the test waits until the label differs from
        // the plain tab title.
        await("the chat badge", () -> !tab(1).getText().toString().equals(chat));
        // The store's lock keeps the server from answering while the messages are being edited.
        synchronized (server.store) {
            // the team's welcome was read elsewhere meanwhile: Bella's greeting is the one left unread
            for (Store.ChatMsg c : server.store.chats) if (c.from.equals("0")) c.read = true;
        }
        // The label must be the title followed by a space and a count in brackets, for example the
        // title plus " (1)".
        assertTrue(tab(1).getText().toString().matches(chat + " \\(\\d+\\)"));

        click(tab(1));
        assertTrue(main.mCurrentFragment instanceof ChatMemberListFragment);
        // The chat tab sets the header title and hides the yes/no type icon; the icon returns on
        // tab 0 further down.
        assertEquals(chat, ((TextView) view(R.id.tvHeaderTitle)).getText().toString());
        assertFalse(view(R.id.ivYNType).isShown());

        click(tab(2));
        assertTrue(main.mCurrentFragment instanceof DatingListingFragment);
        click(tab(3));
        assertTrue(main.mCurrentFragment instanceof BlogListContainerFragment);
        click(tab(0));
        assertTrue(main.mCurrentFragment instanceof YesNoFragment);
        assertTrue(view(R.id.ivYNType).isShown());
    }

    @Test
    public void theChatBadgeFollowsAChatReadMeanwhile() {
        MainContentActivity main = signUpAndSignIn();
        // Discards the activities the sign-in started, so that those popups do not cover the chat
        // list used below.
        dropStartedActivities(2000);
        String chat = string(R.string.start_tab_chat);
        await("the chat badge", () -> !tab(1).getText().toString().equals(chat));
        synchronized (server.store) {
            // the team's welcome was read elsewhere meanwhile: Bella's greeting is the one left unread
            for (Store.ChatMsg c : server.store.chats) if (c.from.equals("0")) c.read = true;
        }

        // the stand-in's greeting is read in its chat; back on the main screen the badge goes
        click(tab(1));
        View list = main.mCurrentFragment.getView().findViewById(R.id.fragment_recycler_view);
        await("the greeting's row", () -> findViewByText(list, "Bella") != null);
        View row = findViewByText(list, "Bella");
        while (row.getParent() != list) row = (View) row.getParent();
        // The loop above climbs from the name's text view to the list's direct child, so the click
        // lands on the row.
        click(row);
        RecyclerView messages = follow(ChatDetailActivity.class).findViewById(R.id.fragment_recycler_view);
        await("the conversation", () -> messages.getAdapter() != null && messages.getAdapter().getItemCount() > 0);
        pressBack();
        // After the conversation has been read, the label returns to the plain title.
        await("no chat badge", () -> tab(1).getText().toString().equals(chat));
    }

    @Test
    public void pageExtraOpensThatTab() {
        signUpAndSignIn();
        // "page" 3 asks for the blog tab, the fourth button.
        Intent intent = new Intent(app, MainContentActivity.class).putExtra("page", 3);
        MainContentActivity main = start(MainContentActivity.class, intent);
        assertTrue(main.mCurrentFragment instanceof BlogListContainerFragment);
        assertEquals(string(R.string.start_tab_blog), ((TextView) view(R.id.tvHeaderTitle)).getText().toString());
    }

    @Test
    public void serverPopupComesUpAfterSignIn() {
        // Signs up through a request and saves the resulting token, so the splash screen starts
        // already signed in.
        TokenHelper.Selected_TokenInfo = signUpByRequest(newUserEmail(), userPassword);
        TokenHelper.SaveSelectedToken(app);
        startSplash();
        followTo(MainContentActivity.class);

        // Collects the activities started within the wait after reaching the main screen.
        List<Intent> popups = dropStartedActivities(3000);
        assertFalse("a popup for the new member", popups.isEmpty());
        String first = popups.get(0).getComponent().getClassName();
        // The first popup may be either the photo upload screen or the emergency-contact popup.
        assertTrue(first, first.equals(UploadPhotoActivity.class.getName()) || first.equals(EmergencyContactPopupActivity.class.getName()));
        // one popup at a time: the next waits until this one closes
        assertEquals(1, popups.size());
    }

    @Test
    public void asksForTheNotificationPermission() {
        signUpAndSignIn();
        // The permission request must have been made during sign-in, without any tab being opened.
        assertTrue(requestedPermissions().contains(Manifest.permission.POST_NOTIFICATIONS));
    }
}
