/*
 * Drives the VIP plan screen through its entry points and outcomes against the test server's
 * store. openPlansFromBlogCreate adds Blog to the store's VIP functions, so the blog tab's create
 * button raises the VIP alert and opens the plans with comeFrom addBlog; lockNothing removes it
 * again. Purchase tests install TestPlayBilling in a mode before tapping continue, then check the
 * store's pre-checkouts, payments and the member's VIP state. Without that install, the billing
 * helper reports that it is missing.
 */
package com.sellero.app.content.activity.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sellero.app.QuietUserTestBase;
import com.sellero.app.R;
import com.sellero.app.content.activity.Coupon.CouponActivity;
import com.sellero.app.content.activity.bottomview.MainContentActivity;
import com.sellero.app.content.activity.blog.create.BlogCreateActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;

import standin.Store;

/**
 * The VIP plans: a locked feature (writing a blog post) opens them with its
 * comeFrom, plans and features show; a purchase ends unpaid with the billing library (no Play
 * Store) and, where Google Play cannot bill, the stand-in's pre-checkout is cancelled; a purchase
 * that test code pays is verified and makes the user VIP; restore with nothing bought says so; the
 * coupon goes by e-mail and by SMS, and an SMS without a phone number gets the server's message.
 */
public class PaymentPlanTest extends QuietUserTestBase {

    /**
     * Runs after every test, failed ones included, so the Blog lock never carries over to the next
     * test.
     */
    @After
    public void lockNothing() {
        server.store.vipFunctions.remove("Blog");
    }

    /** Writing a blog post is for VIP members here: the blog tab's create button opens the plans. */
    private PaymentPlanActivity openPlansFromBlogCreate() {
        server.store.vipFunctions.add("Blog");
        clickText(string(R.string.start_tab_blog));
        await("the create button", () -> currentActivity().findViewById(R.id.fabCreate) != null
                && currentActivity().findViewById(R.id.fabCreate).isShown());
        click(R.id.fabCreate);
        assertTrue(awaitAlert().contains("This function is for VIP members."));
        pressAlertButton(R.string.Confirm);

        PaymentPlanActivity plans = follow(PaymentPlanActivity.class);
        // comeFrom records which locked feature led to the plans.
        assertEquals("addBlog", plans.getIntent().getStringExtra("comeFrom"));
        await("the plans", () -> plans.findViewById(R.id.payment_plan_main_view).getVisibility() == View.VISIBLE);
        return plans;
    }

    private Store.PreCheckout myPreCheckout() {
        Store.PreCheckout mine = null;
        // Keeps the last pre-checkout for this user in the map's iteration order, or null when
        // there is none.
        for (Store.PreCheckout p : server.store.preCheckouts.values()) if (p.memberPkey.equals(me().pkey)) mine = p;
        return mine;
    }

    @Test
    public void aLockedFeatureOpensThePlansAndAPurchaseEndsUnpaid() {
        signInQuietUser();
        PaymentPlanActivity plans = openPlansFromBlogCreate();

        RecyclerView planList = view(R.id.recyclerView);
        // The store's plan listing must give three plans and six feature pages.
        assertEquals(3, planList.getAdapter().getItemCount());
        assertTrue(allText(planList).contains("HK$96 / month"));
        ViewPager features = view(R.id.featureViewPager);
        assertEquals(6, features.getAdapter().getCount());
        assertTrue(allText(features).contains("Unlimited likes"));

        // the billing library finds no Play Store here
        click(R.id.rlContinue);
        // With no billing helper the status_HelperIsNull alert shows. No pre-checkout is created,
        // the user stays non-VIP, and the plans screen stays on top.
        assertTrue(awaitAlert().contains(string(R.string.status_HelperIsNull)));
        pressAlertButton(R.string.Close);
        assertNull(myPreCheckout());
        assertFalse(me().isVip());
        assertSame(plans, currentActivity());
    }

    @Test
    public void whereGooglePlayCannotBillThePreCheckoutIsCancelled() {
        signInQuietUser();
        openPlansFromBlogCreate();
        // UNAVAILABLE mode lets the pre-checkout be created and then makes billing fail. The
        // store's vip_3_months pre-checkout must end cancelled and never used.
        TestPlayBilling.install(app, server.store, TestPlayBilling.Mode.UNAVAILABLE);

        click(R.id.rlContinue);
        String alert = awaitAlert();
        assertTrue(alert, alert.contains(string(R.string.status_PurchaseFailure, string(R.string.app_name))));
        Store.PreCheckout pre = myPreCheckout();
        assertNotNull("no pre-checkout on the stand-in", pre);
        assertEquals("vip_3_months", pre.productID);
        await("the pre-checkout cancelled", () -> pre.cancelled);
        assertFalse(pre.used);
        assertFalse(me().isVip());

        // the failure offers a mail to support
        pressAlertButton(R.string.status_PurchaseFailure_Contact);
        Intent mail = nextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getDataString().startsWith("mailto:"));
    }

    @Test
    public void aPurchasePaidByTestCodeIsVerifiedAndTheUserIsVip() {
        signInQuietUser();
        openPlansFromBlogCreate();
        // PAY mode completes the purchase and the server verifies it: the pre-checkout is marked
        // used, and the last stored payment carries its orderID.
        TestPlayBilling.install(app, server.store, TestPlayBilling.Mode.PAY);

        click(R.id.rlContinue);
        String alert = awaitAlert();
        assertTrue(alert, alert.contains("You are VIP until"));
        assertTrue(me().isVip());
        Store.PreCheckout pre = myPreCheckout();
        assertTrue(pre.used);
        assertEquals(pre.orderID, server.store.payments.get(server.store.payments.size() - 1).orderID);

        pressAlertButton(R.string.Confirm);
        // Confirming returns to the main screen flagged finishedPayment. Now VIP, the user's tap
        // on the create button opens the blog editor instead of the alert.
        MainContentActivity main = followTo(MainContentActivity.class);
        assertEquals("true", main.getIntent().getStringExtra("finishedPayment"));
        // the locked feature is open now
        click(R.id.fabCreate);
        follow(BlogCreateActivity.class);
    }

    @Test
    public void restoreWithNothingBoughtSaysSo() {
        // a member who paid before is offered the restore
        Store.Payment old = new Store.Payment();
        // An earlier stored payment for this user is what brings up the restore link. Its
        // memberPkey is filled in after sign-in, from me().
        old.pkey = "restore-" + System.nanoTime();
        old.productID = "vip_1_month";
        old.orderID = "GPA.old";
        old.purchaseToken = "token.old";
        old.platform = "GooglePlay";
        old.currency = "HKD";
        old.amount = "128";
        old.months = 1;
        signInQuietUser();
        old.memberPkey = me().pkey;
        old.created = System.currentTimeMillis();
        server.store.payments.add(old);
        PaymentPlanActivity plans = openPlansFromBlogCreate();
        await("the restore link", () -> plans.findViewById(R.id.tvRestore).getVisibility() == View.VISIBLE);
        // Billing is installed only once the link shows. The restore finds nothing bought, so the
        // status_RestoreNoPurchasedItem alert appears and VIP is not granted.
        TestPlayBilling.install(app, server.store, TestPlayBilling.Mode.PAY);

        click(R.id.tvRestore);
        assertTrue(awaitAlert().contains(string(R.string.status_RestoreNoPurchasedItem)));
        assertFalse(me().isVip());
    }

    @Test
    public void theCouponGoesByEmailAndBySms() {
        signInQuietUser();
        openPlansFromBlogCreate();
        Store.Member me = me();
        idleFor(1100); // the banner takes taps a second after the plans arrive
        click(R.id.layout_coupon);

        follow(CouponActivity.class);
        // Opening the coupon screen sends the coupon to the user's e-mail right away, and the
        // store records the target under couponSent.
        await("the coupon sent by e-mail", () -> me.email.equals(me.settings.get("couponSent")));
        assertEquals(me.email, ((TextView) view(R.id.tvReceiveBy)).getText().toString());

        // tried as a new user would: no phone number
        click(R.id.btnSendSms);
        assertTrue(awaitAlert().contains("Please enter your phone number."));
        pressAlertButton(R.string.Confirm);

        type(R.id.etPhone, "91234567");
        click(R.id.btnSendSms);
        // For SMS, couponSent ends with a space and the number. String.valueOf keeps the check
        // from throwing while the key is still absent.
        await("the coupon sent by SMS", () -> String.valueOf(me.settings.get("couponSent")).endsWith(" 91234567"));
        assertTrue(awaitAlert().contains("The coupon was sent by SMS."));
        pressAlertButton(R.string.Confirm);

        type(R.id.etEmail, "friend@example.com");
        click(R.id.btnSendEmail);
        await("the coupon sent to the other address", () -> "friend@example.com".equals(me.settings.get("couponSent")));
    }

    @Test
    public void theCardFreeTrialBannerSendsTheOfferBySms() throws Exception {
        // The planListing config is changed in place, and its earlier JSON text is kept so the
        // finally block can put back a copy however the test ends.
        JSONObject conf = server.store.data.getJSONObject("planListing");
        String before = conf.toString();
        conf.put("bannerType", 1).put("paymentMethod", "Stripe")
                .put("header", "Seven days of VIP for free").put("content", "We send the offer to your phone.")
                .put("countryCodeList", standin.Rd.countryCodes(server.store));
        try {
            signInQuietUser();
            openPlansFromBlogCreate();
            // With these settings the plans show the free-trial banner, and its header becomes the
            // coupon screen's title.
            click(R.id.layout_freeTrialBanner);

            CouponActivity trial = follow(CouponActivity.class);
            assertEquals("freeTrial", trial.getIntent().getStringExtra("couponType"));
            assertEquals("Seven days of VIP for free", ((TextView) view(R.id.tvTitle)).getText().toString());
            type(R.id.etPhone, "91234567");
            click(R.id.btnSendSms);

            // trialSent ends with the number, and sending the offer does not make the user VIP.
            await("the offer sent by SMS", () -> String.valueOf(me().settings.get("trialSent")).endsWith(" 91234567"));
            assertTrue(awaitAlert().contains("The free-trial offer was sent by SMS."));
            pressAlertButton(R.string.Confirm);
            assertFalse(me().isVip());
        } finally {
            server.store.data.put("planListing", new JSONObject(before));
        }
    }
}
