/*
 * Drives two accounts against one server store. The first account signs in, the app restarts, the
 * second account invites the first from its profile, and the app restarts again as the first
 * account. Helpers read the seed questionnaire out of store.data by group and index. They turn
 * question and option keys into the labels and texts the screens show, and find the profile's
 * questionnaire row by scrolling. answersOf and card read the store inside synchronized blocks on
 * server.store. The second test takes a seed member's stored answers and checks that each question
 * and each chosen option text appears in her answer popup.
 */
package com.sellero.app.content.activity.questionnaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sellero.app.FlowTestBase;
import com.sellero.app.R;
import com.sellero.app.content.activity.bottomview.MainContentActivity;
import com.sellero.app.content.activity.chat.ChatDetailActivity;
import com.sellero.app.content.activity.chat.ChatMemberListFragment;
import com.sellero.app.content.activity.dating.DatingListingFragment;
import com.sellero.app.content.activity.memberprofile.MemberProfileActivity;
import com.sellero.app.content.activity.memberprofile.edit.TypeSelectionPopupActivity;
import com.sellero.app.content.activity.memberprofile.popup.InviteQuestionnairePopupActivity;
import com.sellero.app.content.activity.memberprofile.popup.QuestionnaireAnswerPopupActivity;
import com.sellero.app.framework.connection.authorization.TokenInfo;
import com.sellero.app.content.activity.yesno.YesNoFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.util.Map;

import standin.Store;

/**
 * The questionnaire: a member invites another who has not filled it in
 * from his profile; the invited member's chat shows the card, whose reply opens the questionnaire;
 * he answers through the choice popups, a basic question left open gets the message, and the
 * stand-in keeps the answers; a seed member's answers open from her profile.
 */
public class QuestionnaireTest extends FlowTestBase {

    /** A question of the seed questionnaire ("basicQuestions" / "advanceQuestions"). */
    private JSONObject question(String group, int index) throws Exception {
        // getJSONObject throws JSONException when the group is missing or the index is out of
        // range, failing the test.
        return server.store.data.getJSONObject("questionnaire").getJSONArray(group).getJSONObject(index);
    }

    private static String option(JSONObject question, int index) throws Exception {
        // Returns an option's display text by index; optionKey returns the pkey, which is what the
        // store keeps.
        return question.getJSONArray("options").getJSONObject(index).getString("content");
    }

    private static String optionKey(JSONObject question, int index) throws Exception {
        return question.getJSONArray("options").getJSONObject(index).getString("pkey");
    }

    /** The profile row of the questionnaire; its button is cvButton. */
    private View questionnaireRow() {
        // Each position is scrolled into view in turn, because a RecyclerView holds views only for
        // laid-out rows, so findViewById finds the row only once it is on screen.
        RecyclerView rows = view(R.id.recycler_view);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            idle();
            View text = rows.findViewById(R.id.tvQuestionnaire);
            // isShown excludes a view that is attached but not visible.
            if (text != null && text.isShown()) {
                View row = text;
                while (row.getParent() != rows) row = (View) row.getParent();
                return row;
            }
        }
        throw new AssertionError("no questionnaire row on the profile");
    }

    private void waitForProfile(MemberProfileActivity profile) {
        String header = string(R.string.profile_questionnaire_header);
        // Requires both the content view to be visible and the header in the list text, so the
        // list has actually been filled.
        await("the profile to load", () -> profile.findViewById(R.id.profileContentView).getVisibility() == View.VISIBLE
                && listText(profile.findViewById(R.id.recycler_view)).contains(header));
    }

    /** A question as the list shows it: its place in its group, then its text ("2) ..."). */
    private String label(JSONObject question) throws Exception {
        for (String group : new String[]{"basicQuestions", "advanceQuestions"}) {
            JSONArray a = server.store.data.getJSONObject("questionnaire").getJSONArray(group);
            for (int i = 0; i < a.length(); i++) {
                // Numbering is 1-based and restarts in each group: the first basic question and
                // the first advanced question both get "1) " before their content.
                if (a.getJSONObject(i).getString("pkey").equals(question.getString("pkey"))) return (i + 1) + ") " + question.getString("content");
            }
        }
        throw new AssertionError("no question " + question);
    }

    /** Chooses the options (texts) of a question in its choice popup; several ones are confirmed. */
    private void answer(RecyclerView questions, JSONObject question, String... options) throws Exception {
        // The row is found by the same label the list shows, so a change to the numbering format
        // breaks this lookup.
        View row = rowWith(questions, label(question));
        click(row.findViewById(R.id.cvOption));
        TypeSelectionPopupActivity popup = follow(TypeSelectionPopupActivity.class);
        for (String text : options) {
            View item = findViewByText(popup.findViewById(R.id.type_recycler_view), text);
            assertNotNull("no option \"" + text + "\"", item);
            while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
            click(item);
        }
        // With a single option no confirm button is pressed; the popup is expected to close on
        // that one click.
        if (options.length > 1) click(R.id.cvButton);
        // Polled until the questionnaire screen is current again.
        await("the choice popup to close", () -> currentActivity() instanceof QuestionnaireActivity);
    }

    @Test
    public void theInvitedMemberAnswersFromTheChatCard() throws Exception {
        // Sam, who has not filled in the questionnaire, was the last member on line
        TokenInfo samToken = newUser("male");
        Store.Member sam = memberOf(samToken);
        quiet(sam);
        openAppAs(samToken);
        restartApp();

        // Fay finds him on the member grid and invites him from his profile
        TokenInfo fayToken = newUser("female");
        Store.Member fay = memberOf(fayToken);
        quiet(fay);
        MainContentActivity fayMain = openAppAs(fayToken);
        View gridSwitch = view(R.id.ivYNType);
        // The switch is clicked only once it is enabled.
        await("the grid switch", gridSwitch::isEnabled);
        click(gridSwitch);
        // After the switch, the main screen's current fragment must be the YesNoFragment; any
        // other fragment fails this cast.
        YesNoFragment members = (YesNoFragment) fayMain.mCurrentFragment;
        RecyclerView grid = members.getView().findViewById(R.id.fragment_recycler_view);
        await("him on the member grid", () -> grid.isShown() && grid.getAdapter() != null && listText(grid).contains(sam.name));
        click(rowWith(grid, sam.name).findViewById(R.id.item_member_photo));
        // The intent is peeked so follow below can still pick up the same profile start.
        Intent started = peekNextStartedActivity();
        assertNotNull("his photo opened nothing", started);
        // The started profile's randomKey must be the invited member's, which shows the right
        // photo was clicked.
        assertEquals(sam.randomKey, started.getStringExtra("randomKey"));
        MemberProfileActivity profile = follow(MemberProfileActivity.class);
        waitForProfile(profile);
        click(questionnaireRow().findViewById(R.id.cvButton));
        follow(InviteQuestionnairePopupActivity.class);
        click(R.id.rlButton);
        // A non-null card means the server stored the invitation message from the inviting member
        // to the invited one.
        await("the invitation card on the stand-in", () -> card(fay, sam) != null);
        // The confirmation alert names the invited member.
        assertTrue(awaitAlert().contains(sam.name));
        pressAlertButton(R.string.Confirm);
        await("the invitation popup to close", () -> currentActivity() instanceof MemberProfileActivity);

        // Sam opens the app: the chat with Fay shows the card; its reply opens the questionnaire
        restartApp();
        MainContentActivity main = openAppAs(samToken);
        openTab(main, 1);
        ChatMemberListFragment chats = (ChatMemberListFragment) main.mCurrentFragment;
        RecyclerView chatList = chats.getView().findViewById(R.id.fragment_recycler_view);
        await("the chat with Fay", () -> chatList.getAdapter() != null && listText(chatList).contains(fay.name));
        click(rowWith(chatList, fay.name));
        ChatDetailActivity chat = follow(ChatDetailActivity.class);
        RecyclerView messages = chat.findViewById(R.id.fragment_recycler_view);
        // The reply text is read from the stored card's first reply option, so the test follows
        // whatever text the server wrote.
        String reply = card(fay, sam).replyOptions.getJSONObject(0).getString("description");
        await("the invitation card", () -> messages.getAdapter() != null && listText(messages).contains(reply));
        // The first reply button matches the reply option at index 0 read above.
        click(rowWith(messages, reply).findViewById(R.id.rlReplyOption1));
        QuestionnaireActivity questionnaire = follow(QuestionnaireActivity.class);
        await("his answers to load", () -> questionnaire.findViewById(R.id.progress_layout).getVisibility() == View.GONE);
        RecyclerView questions = questionnaire.findViewById(R.id.recyclerView);

        // a basic question left open: the stand-in's message, nothing kept
        JSONObject first = question("basicQuestions", 0), second = question("basicQuestions", 1);
        answer(questions, first, option(first, 1));
        clickMenuItem(R.id.action_submit);
        String refused = awaitAlert();
        assertTrue(refused, refused.contains(second.getString("content")));
        pressAlertButton(R.string.Confirm);
        // No entry (null) and an empty map both mean nothing was saved.
        assertTrue(answersOf(sam) == null || answersOf(sam).isEmpty());
        // After the refusal, the loading layout must stay hidden.
        assertTrue(questionnaire.findViewById(R.id.progress_layout).getVisibility() == View.GONE);

        // both basic questions answered: kept, the screen closes and the card is answered
        answer(questions, second, option(second, 0), option(second, 3));
        // The list shows the chosen texts joined by ", ", but the store keeps the keys joined by
        // "," with no space: keys k0 and k3 are stored as "k0,k3".
        assertTrue(listText(questions).contains(option(second, 0) + ", " + option(second, 3)));
        clickMenuItem(R.id.action_submit);
        // Size 2 means one entry per answered question, keyed by question pkey.
        await("his answers on the stand-in", () -> answersOf(sam) != null && answersOf(sam).size() == 2);
        assertEquals(optionKey(first, 1), answersOf(sam).get(first.getString("pkey")));
        assertEquals(optionKey(second, 0) + "," + optionKey(second, 3), answersOf(sam).get(second.getString("pkey")));
        // The alert text is not checked; only its confirmation is needed to move on.
        awaitAlert();
        pressAlertButton(R.string.Confirm);
        await("the questionnaire to close", () -> currentActivity() instanceof ChatDetailActivity);
        // The card's answer field is polled until the store holds "1".
        await("the card to be answered", () -> "1".equals(card(fay, sam).answer));
    }

    private Map<String, String> answersOf(Store.Member m) {
        // Reads inside a synchronized block on the store, so the read cannot overlap any code that
        // locks the same object.
        synchronized (server.store) {
            return server.store.questionnaire.get(m.pkey);
        }
    }

    /**
     * Returns the first QuestionnaireInviteToFill message from one member to the other, or null if
     * there is none.
     */
    private Store.ChatMsg card(Store.Member from, Store.Member to) {
        synchronized (server.store) {
            for (Store.ChatMsg c : server.store.chats) {
                if ("QuestionnaireInviteToFill".equals(c.msgFunction) && c.from.equals(from.pkey) && c.to.equals(to.pkey)) return c;
            }
        }
        return null;
    }

    @Test
    public void showsASeedMembersAnswersFromHerProfile() throws Exception {
        MainContentActivity main = signInQuietUser();
        // A seed member looked up by key. The loop keeps her last event that is neither deleted
        // nor invite-only, and the test needs one to exist.
        Store.Member amy = server.store.members.get("1001");
        Store.DatingEvent event = null;
        for (Store.DatingEvent e : server.store.events.values()) {
            if (e.userPkey.equals(amy.pkey) && !e.deleted && !e.inviteOnly) event = e;
        }
        assertNotNull(event);

        // her date on the dating tab leads to her profile
        openTab(main, 2);
        DatingListingFragment dating = (DatingListingFragment) main.mCurrentFragment;
        RecyclerView list = dating.getView().findViewById(R.id.fragment_recycler_view);
        String content = event.content;
        // Waits only for a non-empty list; rowWith then finds the row that shows the event's
        // content.
        await("the dating list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        click(rowWith(list, content).findViewById(R.id.ivMemberPhoto));
        MemberProfileActivity profile = follow(MemberProfileActivity.class);
        waitForProfile(profile);

        click(questionnaireRow().findViewById(R.id.cvButton));
        QuestionnaireAnswerPopupActivity popup = follow(QuestionnaireAnswerPopupActivity.class);
        String text = listText(popup.findViewById(R.id.recycler_view));
        // Each stored answer maps a question pkey to comma-separated option keys, and every key's
        // option text must appear in the popup.
        for (Map.Entry<String, String> a : server.store.questionnaire.get(amy.pkey).entrySet()) {
            JSONObject q = questionByKey(a.getKey());
            assertTrue(text, text.contains(q.getString("content")));
            for (String key : a.getValue().split(",")) {
                assertTrue(text, text.contains(optionByKey(q, key)));
            }
        }
    }

    /**
     * Searches basic questions first, then advanced; an unknown key fails the test.
     */
    private JSONObject questionByKey(String pkey) throws Exception {
        for (String group : new String[]{"basicQuestions", "advanceQuestions"}) {
            JSONArray a = server.store.data.getJSONObject("questionnaire").getJSONArray(group);
            for (int i = 0; i < a.length(); i++) if (a.getJSONObject(i).getString("pkey").equals(pkey)) return a.getJSONObject(i);
        }
        throw new AssertionError("no question " + pkey);
    }

    /**
     * Looks up an option's text by its pkey and fails the test when no option matches.
     */
    private static String optionByKey(JSONObject question, String pkey) throws Exception {
        JSONArray o = question.getJSONArray("options");
        for (int i = 0; i < o.length(); i++) if (o.getJSONObject(i).getString("pkey").equals(pkey)) return o.getJSONObject(i).getString("content");
        throw new AssertionError("no option " + pkey);
    }
}
