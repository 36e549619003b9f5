/*
 * Each test signs in with one popup JSON, whose showPopUpType value the test pairs with the popup
 * activity it expects. It then presses that popup's submit button and checks the member in
 * server.store. The free-trial test installs no TestPlayBilling, and expects the
 * status_HelperIsNull alert with no pre-checkout and no VIP. The card test expects the server's
 * refusal and a popup that stays open. The free-VIP test expects the typed name to be stored as a
 * member setting.
 */
package com.sellero.app.content.activity.payment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.sellero.app.PopupUserTestBase;
import com.sellero.app.R;
import com.sellero.app.content.activity.Dialog.BecomeFreeTrialVIPPopupActivity;
import com.sellero.app.content.activity.Dialog.TrialBecomeVipPopupActivity;
import com.sellero.app.content.activity.freevip.FreeVipActivity;
import com.sellero.app.content.activity.freevip.popup.FreeVipPopupActivity;

import org.json.JSONObject;
import org.junit.Test;

import standin.Store;

/**
 * The VIP offers the server's daily popups bring: the free trial
 * through Google Play ends unpaid, the card upgrade of a trial is refused by the stand-in, and the
 * free-VIP popup leads to the review page, which sends the Google Play name.
 */
public class VipPopupTest extends PopupUserTestBase {

    private Store.PreCheckout myPreCheckout() {
        Store.PreCheckout mine = null;
        // Keeps the last match in iteration order; null means no pre-checkout was ever created for
        // this member.
        for (Store.PreCheckout p : server.store.preCheckouts.values()) if (p.memberPkey.equals(me().pkey)) mine = p;
        return mine;
    }

    @Test
    public void theFreeTrialThroughGooglePlayEndsUnpaid() throws Exception {
        signInWithPopup(new JSONObject()
                .put("id", "testFreeTrial").put("showPopUpType", 13)
                .put("header", "Try VIP for free").put("content", "Seven days free, then HK$128 a month.")
                .put("paymentMethod", "GooglePlay").put("productID", "vip_1_month")
                .put("terms", "Cancel any time in Google Play."));
        followTo(BecomeFreeTrialVIPPopupActivity.class);
        String text = allText(rootView());
        assertTrue(text, text.contains("Try VIP for free") && text.contains("Seven days free") && text.contains("Cancel any time"));

        click(R.id.btnSubmit);
        // After this alert, the two checks below show the attempt left nothing on the server: no
        // pre-checkout and no VIP.
        assertTrue(awaitAlert().contains(string(R.string.status_HelperIsNull)));
        assertNull(myPreCheckout());
        assertFalse(me().isVip());
    }

    @Test
    public void theCardUpgradeOfATrialIsRefused() throws Exception {
        signInWithPopup(new JSONObject()
                .put("id", "testUpgrade").put("showPopUpType", 12)
                .put("title", "Your trial ends soon").put("content", "Stay VIP with your card.")
                .put("paymentMethod", "Stripe").put("planNum", "3"));
        TrialBecomeVipPopupActivity popup = followTo(TrialBecomeVipPopupActivity.class);
        assertTrue(allText(rootView()).contains("Stay VIP with your card."));

        click(R.id.btnSubmit);
        // The refusal text comes back from the server and is shown in an alert.
        assertTrue(awaitAlert().contains("Card payment is not available."));
        pressAlertButton(R.string.Confirm);
        assertFalse(me().isVip());
        // Confirming the refusal must leave the popup open instead of finishing it.
        assertFalse(popup.isFinishing());
    }

    @Test
    public void theFreeVipPopupLeadsToTheReviewPage() throws Exception {
        signInWithPopup(new JSONObject()
                .put("id", "testFreeVip").put("showPopUpType", 20)
                .put("title", "Free VIP for a review").put("desc", "Review us on Google Play and get 7 days of VIP."));
        followTo(FreeVipPopupActivity.class);
        assertTrue(allText(rootView()).contains("Review us on Google Play"));

        click(R.id.btnSubmit);
        FreeVipActivity page = follow(FreeVipActivity.class);
        // Waits for the progress layout to hide and the page text to appear, so the page has
        // loaded before the name is typed.
        await("the review page", () -> page.findViewById(R.id.progress_layout).getVisibility() == View.GONE
                && allText(rootView()).contains("Get free VIP"));
        type(R.id.etUsername, "Alex Chan");
        click(R.id.cvBtnSubmit);
        // Polled because the submit is asynchronous; the typed name must land in the member's
        // "appStoreComment" setting.
        await("the name on the stand-in", () -> "Alex Chan".equals(me().settings.get("appStoreComment")));
    }
}
