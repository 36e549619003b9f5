/*
 * Drives the app through its popup queue against the test server and checks each popup's screen,
 * the texts it shows and what it sends back. Expected texts are read from server.store's JSON
 * data, and the effects of the app's requests are awaited on the member record from me() or
 * memberOf, because they arrive only after the tap returns. The daily-popup test moves through the
 * queue with reopen, while the rating tests start from ratingPopup, tap a star with pressStar and
 * compare the shown text with the message actionMessage picks for that star. Tests that change
 * shared store data put the old value back in a finally block.
 */
package com.sellero.app.content.activity.Dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellero.app.FlowTestBase;
import com.sellero.app.R;
import com.sellero.app.content.activity.bottomview.MainContentActivity;
import com.sellero.app.content.activity.emergencycontact.EmergencyContactPopupActivity;
import com.sellero.app.content.activity.faq.UserCommentActivity;
import com.sellero.app.content.activity.likedme.popup.LikedMePopupActivity;
import com.sellero.app.content.activity.managephoto.UploadPhotoActivity;
import com.sellero.app.content.activity.payment.PaymentPlanActivity;
import com.sellero.app.content.activity.photoverification.popup.PhotoVerificationPopupActivity;
import com.sellero.app.content.activity.rating.RatingPopupActivity;
import com.sellero.app.content.activity.rating.ToPlayStoreRatingPopupActivity;
import com.sellero.app.content.activity.userbcchat.UserBCChatActivity;
import com.sellero.app.framework.connection.authorization.TokenInfo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import standin.Store;

/**
 * The popup queue: after sign-in the server's daily popups
 * (upload photo, emergency contact, greeting, rating, photo verification, VIP plans) arrive one
 * after another, each on its screen, and closing one without choosing lets the queue go on; the rating popup sends the star pressed and goes on to the review popup for actions 3 and 4;
 * a member on a free trial who reaches a VIP function gets the trial popup.
 */
public class PopupsTest extends FlowTestBase {

    /** The seed's daily popup with this id. */
    private JSONObject dailyPopup(String id) throws Exception {
        // The object returned is the one held in the store's "dailyPopups" array, not a copy, so a
        // caller that edits it edits server.store's data itself.
        JSONArray popups = server.store.data.getJSONArray("dailyPopups");
        for (int i = 0; i < popups.length(); i++) {
            if (popups.getJSONObject(i).getString("id").equals(id)) return popups.getJSONObject(i);
        }
        // An unknown id fails the test with the id in the message instead of returning null.
        throw new AssertionError("no daily popup " + id + " in the stand-in's data");
    }

    /** Closes the app and opens it again with the saved token; returns the main screen. */
    private MainContentActivity reopen() {
        // Restarting before the splash is started again makes each call a fresh opening of the
        // app; the daily-popup test expects one further popup per opening.
        restartApp();
        startSplash();
        return followTo(MainContentActivity.class);
    }

    @Test
    public void dailyPopupsComeOneAfterAnother() throws Exception {
        signUpAndSignIn();
        // The awaits below poll fields of this server-side record, because the app's requests
        // change it only after the click has returned.
        Store.Member me = me();

        // no photo: the upload reminder; closed without a photo, the emergency contact follows
        UploadPhotoActivity upload = followTo(UploadPhotoActivity.class);
        assertEquals("1", upload.getIntent().getStringExtra("isPopup"));
        click(R.id.btnClose);
        // Closing the upload screen with no photo chosen must lead straight on to the emergency
        // contact popup.
        EmergencyContactPopupActivity contact = follow(EmergencyContactPopupActivity.class);
        type(R.id.etEmail, "brother@example.com");
        click(R.id.cvButton);
        // The email is awaited on the member before the popup's close, so a request that never
        // arrives fails here rather than on the screen.
        await("the contact on the stand-in", () -> "brother@example.com".equals(me.emergencyEmail));
        await("the contact popup to close", contact::isFinishing);

        // next opening: the greeting every new chat partner gets; it cannot be closed unsaved
        reopen();
        UserBCChatActivity greeting = followTo(UserBCChatActivity.class);
        assertEquals("2", greeting.getIntent().getStringExtra("comeFrom"));
        // The greeting shows no close button, and pressing back must leave it in front, which the
        // currentActivity call asserts.
        assertTrue(!view(R.id.btnClose).isShown());
        pressBack();
        currentActivity(UserBCChatActivity.class);
        // The second template, at index 1, is the one picked; its pkey is what saving must store
        // as the member's bcTemplateKey.
        JSONObject template = server.store.data.getJSONArray("userBCChatTemplates").getJSONObject(1);
        // the list of messages opens once they have loaded
        await("the messages to choose from", () -> {
            // The tap is repeated only while no alert is up, so it retries until the template list
            // has loaded and never opens a second one.
            if (alertText() == null) click(R.id.chooseMsg_layout);
            return alertText() != null;
        });
        pressAlertButton(template.getString("message"));
        click(R.id.btnSave);
        // optString gives "" for a template without a pkey, which would never match and would let
        // the wait time out.
        await("the greeting on the stand-in", () -> template.optString("pkey").equals(me.bcTemplateKey));
        await("the greeting popup to close", greeting::isFinishing);

        // next opening: the rating popup, closed without a star
        reopen();
        RatingPopupActivity rating = followTo(RatingPopupActivity.class);
        assertEquals(dailyPopup("rating").getString("header"), ((TextView) view(R.id.tvTitle)).getText().toString());
        click(R.id.btnClose);
        await("the rating popup to close", rating::isFinishing);
        // Closing with no star sends no rating, so the member's rating stays 0.
        assertEquals("no star, no rating", 0, me.rating);

        // next opening: photo verification, closed
        reopen();
        PhotoVerificationPopupActivity verify = followTo(PhotoVerificationPopupActivity.class);
        assertEquals(dailyPopup("photoVerification").getString("desc"), ((TextView) view(R.id.tvDesc)).getText().toString());
        click(R.id.ivClose);
        await("the verification popup to close", verify::isFinishing);

        // next opening: the VIP plans, closed
        reopen();
        PaymentPlanActivity plans = followTo(PaymentPlanActivity.class);
        click(R.id.btnClose);
        await("the plans to close", plans::isFinishing);

        // every popup of the day was shown: the next opening has none
        reopen();
        // Waiting 1.5 s gives any popup still due time to be started; a null from
        // peekNextStartedActivity then shows that none was.
        settleFor(1500);
        currentActivity(MainContentActivity.class);
        assertNull("no popup is due", peekNextStartedActivity());
    }

    /** A new member for whom the rating popup is the only one due; opens the app at it. */
    private RatingPopupActivity ratingPopup() throws Exception {
        TokenInfo token = newUser("male");
        Store.Member me = memberOf(token);
        quiet(me);
        // After quiet(me) only the "popupShown:rating" key is removed from the member's settings,
        // so the rating popup is the one that opening the app brings up.
        me.settings.remove("popupShown:rating");
        openAppAs(token);
        RatingPopupActivity popup = followTo(RatingPopupActivity.class);
        assertEquals(dailyPopup("rating").getString("content"), ((TextView) view(R.id.tvContent)).getText().toString());
        return popup;
    }

    /** Presses a star of the rating popup as a finger does: down, then up on it. */
    private void pressStar(int star) {
        LinearLayout stars = view(R.id.llStar);
        // Stars count from 1 and the row's children from 0: star 4 is child 3.
        View v = stars.getChildAt(star - 1);
        // A star not yet laid out has width 0, and the touch at (1, 1) would fall outside it.
        assertTrue("the stars are laid out", v.getWidth() > 2);
        long t = SystemClock.uptimeMillis();
        // Down and up share the down time t, the up coming 50 ms later at the same point inside
        // the star, so the view gets one complete press; idle() then runs what the release queued.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    private String actionMessage(int star) throws Exception {
        // Picks the entry of the rating popup's "actions" whose "rating" equals star, e.g. star 2
        // returns that entry's "message"; a star with no entry fails the test.
        JSONArray actions = dailyPopup("rating").getJSONArray("actions");
        for (int i = 0; i < actions.length(); i++) {
            if (actions.getJSONObject(i).getInt("rating") == star) return actions.getJSONObject(i).getString("message");
        }
        throw new AssertionError("no action for " + star + " stars");
    }

    @Test
    public void fourStarsGoOnToTheStorePage() throws Exception {
        RatingPopupActivity rating = ratingPopup();
        Store.Member me = me();

        // Four stars finish the rating popup and open the review popup without sending the star;
        // it is sent only by the review popup's button.
        pressStar(4);
        ToPlayStoreRatingPopupActivity review = follow(ToPlayStoreRatingPopupActivity.class);
        assertTrue(rating.isFinishing());
        assertEquals(actionMessage(4), ((TextView) view(R.id.tvTitle)).getText().toString());
        assertEquals("the star is sent from the review popup", 0, me.rating);

        click(R.id.rlButton);
        await("the rating on the stand-in", () -> me.rating == 4);
        Intent store = nextStartedActivity();
        assertNotNull("the store page was not opened", store);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
        assertTrue(review.isFinishing());
    }

    @Test
    public void fiveStarsAskForTheInAppReview() throws Exception {
        ratingPopup();
        Store.Member me = me();

        // Five stars open the same review popup, titled with the 5-star action's message.
        pressStar(5);
        ToPlayStoreRatingPopupActivity review = follow(ToPlayStoreRatingPopupActivity.class);
        assertEquals(actionMessage(5), ((TextView) view(R.id.tvTitle)).getText().toString());
        click(R.id.rlButton);
        await("the rating on the stand-in", () -> me.rating == 5);
        // there is no Play Store here: the review flow does not come up and the popup closes
        await("the review popup to close", review::isFinishing);
    }

    @Test
    public void fewStarsAskForAComment() throws Exception {
        RatingPopupActivity rating = ratingPopup();
        Store.Member me = me();

        // Unlike 4 and 5 stars, 2 stars are sent at once; the alert's Confirm then opens the
        // comment screen with comeFrom 1.
        pressStar(2);
        await("the rating on the stand-in", () -> me.rating == 2);
        assertTrue(awaitAlert().contains(actionMessage(2)));
        pressAlertButton(R.string.Confirm);
        UserCommentActivity comment = follow(UserCommentActivity.class);
        assertEquals(1, comment.getIntent().getIntExtra("comeFrom", 0));
        assertTrue(rating.isFinishing());
    }

    @Test
    public void threeStarsThankAndClose() throws Exception {
        RatingPopupActivity rating = ratingPopup();
        Store.Member me = me();

        // Three stars are also sent at once; after the alert's Confirm the popup closes and
        // nothing else is started.
        pressStar(3);
        await("the rating on the stand-in", () -> me.rating == 3);
        assertTrue(awaitAlert().contains(actionMessage(3)));
        pressAlertButton(R.string.Confirm);
        await("the rating popup to close", rating::isFinishing);
        assertNull(peekNextStartedActivity());
    }

    @Test
    public void aRatingPopupWithoutActionsStillSendsTheStar() throws Exception {
        JSONObject rating = dailyPopup("rating");
        // remove returns the old "actions" array, which the finally block puts back so the other
        // rating tests still find every action.
        Object actions = rating.remove("actions");
        try {
            ratingPopup();
            Store.Member me = me();

            pressStar(3);
            await("the rating on the stand-in", () -> me.rating == 3);
        } finally {
            rating.put("actions", actions);
        }
    }

    @Test
    public void theTimedPopupShowsANewMemberWithoutHashtags() throws Exception {
        Store.Member her = memberOf(newUser("female"));
        TokenInfo token = newUser("male");
        Store.Member me = memberOf(token);
        quiet(me);
        JSONObject config = server.store.data.getJSONObject("appConfig");
        Object slots = config.get("notiPopupIntervalSlot");
        // The store's own lock is held while these writes are made together, so the settings, her
        // like and the interval slot change as one step.
        synchronized (server.store) {
            // her like is the only news due for the timed popup
            for (Store.Member m : server.store.members.values()) if (m != her) me.settings.put("notiPopup:" + m.pkey, "1");
            server.store.answers.put(her.pkey + "|" + me.pkey, true);
            config.put("notiPopupIntervalSlot", "1");
        }
        try {
            openAppAs(token);
            LikedMePopupActivity popup = followTo(LikedMePopupActivity.class);
            // startsWith lets the name line carry further text after her name.
            assertTrue(((TextView) popup.findViewById(R.id.tvName)).getText().toString().startsWith(her.name));
        } finally {
            // The old slot value is restored whether or not the popup came up.
            config.put("notiPopupIntervalSlot", slots);
        }
    }

    @Test
    public void aMemberOnAFreeTrialGetsTheTrialPopup() throws Exception {
        MainContentActivity main = signInQuietUser();
        // The "trialSent" setting marks this member's trial, and adding "Blog" to vipFunctions
        // makes the blog's create button a VIP function.
        me().settings.put("trialSent", "+852 91234567");
        server.store.vipFunctions.add("Blog");
        try {
            JSONObject trial = server.store.data.getJSONObject("trialUpgrade");
            openTab(main, 3);
            await("the create button", () -> main.findViewById(R.id.fabCreate) != null && main.findViewById(R.id.fabCreate).isShown());
            click(R.id.fabCreate);
            // The alert carries the trialUpgrade message; its Confirm opens the trial popup, whose
            // title, message and ProductID extras must come from the same trialUpgrade entry.
            assertTrue(awaitAlert().contains(trial.getString("message")));
            pressAlertButton(R.string.Confirm);

            TrialBecomeVipPopupActivity popup = follow(TrialBecomeVipPopupActivity.class);
            assertEquals(trial.getString("title"), popup.getIntent().getStringExtra("title"));
            assertEquals(trial.getString("content"), popup.getIntent().getStringExtra("message"));
            assertEquals(trial.getString("productID"), popup.getIntent().getStringExtra("ProductID"));
            // The content is checked on screen as well, not only in the intent.
            String text = allText(rootView());
            assertTrue(text, text.contains(trial.getString("content")));
        } finally {
            // Removing "Blog" again keeps the blog's create button out of the VIP functions for
            // later tests.
            server.store.vipFunctions.remove("Blog");
        }
    }
}
