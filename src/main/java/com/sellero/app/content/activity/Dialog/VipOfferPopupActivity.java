/*
 * Shared card for the VIP offers. This onCreate binds the views and the terms first; subclasses
 * then fill the title, text and button in their own onCreate and call purchase with a product id.
 * The ETIabHelperV2 helper is made on the first purchase and observes this activity's lifecycle.
 * It reports back through the delegate callbacks, which pick a message and hand it to showMessage.
 * Only a purchase or restore success lets the confirm button set RESULT_OK and close the popup;
 * any other outcome shows its message and leaves the popup open.
 */
package com.sellero.app.content.activity.Dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.billingclient.api.SkuDetails;
import com.sellero.app.R;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.content.helper.AnimationHelper;
import com.sellero.app.framework.google.ETIabHelperV2;
import com.sellero.app.framework.google.PurchaseVerifyResult;
import com.sellero.app.request.GeneralHelper;
import com.squareup.picasso.Picasso;

import java.util.Map;

/**
 * The popup card shared by the VIP offers (free trial, trial to VIP): an icon, a title, a text,
 * one button and the terms. Buying through Google Play ends here: a purchase the server verified
 * returns RESULT_OK, any other answer is shown and the popup stays.
 */
abstract class VipOfferPopupActivity extends DialogBaseActivity implements ETIabHelperV2.ETIabHelperDelegate {

    protected TextView tvTitle, tvContent, tvTerms;
    protected ImageView ivIcon;
    protected Button btnSubmit;
    protected View progressView;
    private ETIabHelperV2 etIabHelperV2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_offer_popup);
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        tvTitle = findViewById(R.id.tvTitle);
        tvContent = findViewById(R.id.tvContent);
        tvTerms = findViewById(R.id.tvTerms);
        ivIcon = findViewById(R.id.ivIcon);
        btnSubmit = findViewById(R.id.btnSubmit);
        progressView = findViewById(R.id.progress_layout);
        findViewById(R.id.ivClose).setOnClickListener(v -> finishAct());

        String terms = getIntent().getStringExtra("terms");
        // Turns each two-character backslash-n sequence in the extra into a real line break; a
        // missing extra leaves the terms empty.
        tvTerms.setText(terms == null ? "" : terms.replace("\\n", "\n"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // There is no helper before the first purchase; after it, the delegate is pointed back at
        // this popup on each resume.
        if (etIabHelperV2 != null) {
            etIabHelperV2.mDelegate = this;
        }
    }

    protected void showIcon(String icon) {
        // An empty or null icon leaves the image view as the layout set it.
        if (!TextUtils.isEmpty(icon)) {
            ivIcon.setVisibility(View.VISIBLE);
            Picasso.get().load(AppGlobal.getPhotoUrl(icon)).into(ivIcon);
        }
    }

    protected void purchase(String productID) {
        // The helper is made once per popup, so the lifecycle observer is added only once.
        if (etIabHelperV2 == null) {
            etIabHelperV2 = ETIabHelperV2.getInstance(this);
            getLifecycle().addObserver(etIabHelperV2);
        }
        etIabHelperV2.mDelegate = this;
        // When the helper is not ready, nothing starts and the progress layer stays hidden.
        if (etIabHelperV2.isReady(this)) {
            progressView.setVisibility(View.VISIBLE);
            etIabHelperV2.doPurchase(productID);
        }
    }

    protected void showMessage(String message, boolean upgraded) {
        progressView.setVisibility(View.GONE);
        // With upgraded false the alert has no listener, so confirming only closes the alert.
        AppGlobal.showAlertConfirmOnly(this, message, upgraded ? v -> {
            setResult(RESULT_OK);
            finishAct();
        } : null);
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

    @Override
    public void didETIabHelperResult(int errorCode, PurchaseVerifyResult result) {
        // The server's message is passed on only when showServerErrMsg is set; otherwise null lets
        // the fallback texts below choose.
        didETIabHelperResult(errorCode, result.showServerErrMsg ? result.message : null, null, null, result.showServerErrMsg);
    }

    @Override
    public void didETIabHelperResult(int errorCode, String errorMsg, String redirectURL, String productJson, boolean showServerErrMsg) {
        // Posted to the UI thread, because this changes views and shows an alert.
        runOnUiThread(() -> {
            // For example, Result_UserCancelled with an empty message gives upgraded false and the
            // status_UserCancelled text. Result_RestoreSuccess counts as an upgrade, just like a
            // purchase.
            boolean upgraded = errorCode == ETIabHelperV2.Result_PurchaseSuccess || errorCode == ETIabHelperV2.Result_RestoreSuccess;
            String message = errorMsg;
            if (TextUtils.isEmpty(message)) {
                if (upgraded) {
                    message = getString(R.string.status_PurchaseSuccess);
                } else if (errorCode == ETIabHelperV2.Result_HelperIsNull) {
                    message = getString(R.string.status_HelperIsNull);
                } else if (errorCode == ETIabHelperV2.Result_UserCancelled) {
                    message = getString(R.string.status_UserCancelled);
                } else {
                    message = getString(R.string.buy_vip_fail);
                }
            }
            showMessage(message, upgraded);
        });
    }

    @Override
    public void didETIabHelperTokenError(boolean isConsumeItemList) {
        // The helper's token error goes to the forced re-login check, and its result is not used
        // here.
        GeneralHelper.isForceReLogin(this, null, true);
    }

    @Override
    public void didGetPriceFinished(Map<String, SkuDetails> googlePriceMap) {
    }

    @Override
    public void didGetPriceFailed() {
    }
}
