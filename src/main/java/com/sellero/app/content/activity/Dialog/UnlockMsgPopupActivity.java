/*
 * Popup opened for a chat whose messages need VIP. Close leaves with a slide-down. The button
 * opens PaymentPlanActivity with comeFrom "chatText" and the sender's name and photo, then
 * finishes this popup.
 */
package com.sellero.app.content.activity.Dialog;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.sellero.app.R;
import com.sellero.app.content.activity.payment.PaymentPlanActivity;
import com.sellero.app.content.helper.AnimationHelper;
import com.sellero.app.databinding.ActivityUnlockMsgPopupBinding;
import com.sellero.app.framework.Pixel.AppPixel;

/**
 * Popup shown when a chat push opens a conversation whose messages are VIP-gated. Its button opens
 * the plan screen for the sender ("username", "userPhoto" extras); close just leaves.
 */
public class UnlockMsgPopupActivity extends DialogBaseActivity {
    private ActivityUnlockMsgPopupBinding binding;
    /**
     * These default to "" so the plan screen always gets non-null strings, even when the extras
     * are missing or null.
     */
    private String mUsername = "";
    private String mUserPhoto = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUnlockMsgPopupBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Makes the window fill the screen in both directions.
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        if (getIntent().hasExtra("username") && getIntent().getStringExtra("username") != null) {
            mUsername = getIntent().getStringExtra("username");
        }
        if (getIntent().hasExtra("userPhoto") && getIntent().getStringExtra("userPhoto") != null) {
            mUserPhoto = getIntent().getStringExtra("userPhoto");
        }

        binding.ivClose.setOnClickListener(view -> finishAct());

        binding.btnSubmit.setOnClickListener(view -> {
            Intent intent = new Intent(this, PaymentPlanActivity.class);
            intent.putExtra("comeFrom", "chatText");
            intent.putExtra("username", mUsername);
            intent.putExtra("userPhoto", mUserPhoto);
            startActivity(intent);
            // The plan screen slides in from the top, and this popup closes without the slide-down
            // that close uses.
            overridePendingTransition(R.anim.top_to_bottom, R.anim.bottom_to_top);
            finish();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppPixel.setScreenName(this, "UnlockMsgPopupActivity");
    }

    @Override
    boolean closeActivityOnResume() {
        return false;
    }

    @Override
    void finishAct() {
        finish();
        AnimationHelper.finishExitSlideDown(this);
    }
}
