package com.sellero.app.content.activity.Dialog;

import android.os.Bundle;

import com.sellero.app.R;
import com.sellero.app.framework.Pixel.AppPixel;

/**
 * The free-trial offer paid through Google Play: its button buys the trial plan "ProductID".
 * (A trial paid by card goes through CouponActivity instead.)
 */
public class BecomeFreeTrialVIPPopupActivity extends VipOfferPopupActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showIcon(getIntent().getStringExtra("icon"));
        tvTitle.setText(getIntent().getStringExtra("title"));
        String content = getIntent().getStringExtra("content");
        String desc = getIntent().getStringExtra("desc");
        tvContent.setText(desc == null || desc.isEmpty() || desc.equals(content) ? content : content + "\n" + desc);
        btnSubmit.setText(R.string.pay_start_free_trial);
        btnSubmit.setOnClickListener(v -> purchase(getIntent().getStringExtra("ProductID")));
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppPixel.setScreenName(this, "BecomeFreeTrialVIPPopupActivity");
    }
}
