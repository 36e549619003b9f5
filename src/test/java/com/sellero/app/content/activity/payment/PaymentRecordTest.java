/*
 * Seeds one payment for the signed-in member straight into server.store and sets a VIP expiry. It
 * then walks from the Me drawer through the settings to the records list, checks the list's text,
 * and fires the renewal hint's only link. The seeding comes before any navigation, so the list,
 * which is loaded afterwards, can include the payment.
 */
package com.sellero.app.content.activity.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellero.app.QuietUserTestBase;
import com.sellero.app.R;
import com.sellero.app.content.activity.setting.SettingActivity;

import org.junit.Test;

import standin.Store;

/**
 * Payment history and the recurring renewal: a VIP member opens the VIP
 * records from the settings, sees the payment, and its renewal hint leads to the cancel screen.
 */
public class PaymentRecordTest extends QuietUserTestBase {

    @Test
    public void listsThePaymentsAndLeadsToTheCancelScreen() {
        signInQuietUser();
        Store.Member me = me();
        Store.Payment p = new Store.Payment();
        // nanoTime makes the key differ from any other payment key added to the same store in this
        // run.
        p.pkey = "rec" + System.nanoTime();
        p.memberPkey = me.pkey;
        p.productID = "vip_3_months";
        p.orderID = "GPA.1234";
        p.purchaseToken = "token.1234";
        p.platform = "GooglePlay";
        p.currency = "HKD";
        p.amount = "288";
        p.months = 3;
        p.created = System.currentTimeMillis();
        server.store.payments.add(p);
        // 90 days in milliseconds is 90 * 24 * 3600 * 1000 = 7,776,000,000, which is beyond int
        // range, so the first factor is the long literal 90L.
        me.vipExpire = System.currentTimeMillis() + 90L * 24 * 3600 * 1000;

        openMeDrawer();
        click(R.id.btnNavSetting);
        follow(SettingActivity.class);
        click(R.id.rowOthers);
        click(R.id.rowVIPRecords);
        follow(PaymentRecordListActivity.class);
        RecyclerView list = view(R.id.payment_record_recycler_view);
        // One seeded payment gives two items: the payment row plus the item holding the renewal
        // hint, which is read at child index 1 below.
        await("the records", () -> list.getAdapter().getItemCount() == 2);
        String text = allText(list);
        assertTrue(text, text.contains("HKD288"));
        assertTrue(text, text.contains("Your VIP renews automatically."));

        // getChildAt counts laid-out children, so this relies on both items being laid out at
        // once.
        TextView hint = (TextView) list.getChildAt(1).findViewById(R.id.tvOther);
        // The hint's text must be a Spanned with exactly one ClickableSpan. Calling onClick on
        // that span runs the link's action without a touch event.
        ClickableSpan[] links = ((Spanned) hint.getText()).getSpans(0, hint.getText().length(), ClickableSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(hint);
        // The looper runs before follow so that the activity start triggered by the span has been
        // issued.
        idle();
        CancelRecurringActivity cancel = follow(CancelRecurringActivity.class);
        // The extra defaults to false here, so the assertion also fails when the extra is absent.
        assertTrue(cancel.getIntent().getBooleanExtra("hasRecurring", false));
        // The expected text is cancel_subscription_steps formatted with the app name.
        assertTrue(allText(rootView()).contains(string(R.string.cancel_subscription_steps, string(R.string.app_name))));
        // Back must land on the records list, which shows the cancel screen was pushed on top of
        // it.
        pressBack();
        currentActivity(PaymentRecordListActivity.class);
    }
}
