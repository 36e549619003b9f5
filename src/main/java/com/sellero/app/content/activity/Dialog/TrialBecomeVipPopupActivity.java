/*
 * Popup asking a member on a free trial to become a paying VIP, built on VipOfferPopupActivity's
 * card. A card payment asks PaymentRequest for the plan upgrade. Its answer goes to showMessage as
 * a success, which returns RESULT_OK once the member confirms. Any other payment method goes
 * through the base's Google Play purchase.
 */
package com.sellero.app.content.activity.Dialog;

import android.os.Bundle;
import android.view.View;

import com.sellero.app.R;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.framework.Pixel.AppPixel;
import com.sellero.app.framework.connection.ETConnection;
import com.sellero.app.request.GeneralHelper;
import com.sellero.app.request.PaymentRequest;

/**
 * Asks a member on a free trial to become a paying VIP: by card ("paymentMethod" = "Stripe") for
 * the plan "planNum", otherwise through Google Play for "ProductID".
 */
public class TrialBecomeVipPopupActivity extends VipOfferPopupActivity implements PaymentRequest.GetListDelegate {

    private static final String PaymentMethod_Stripe = "Stripe";

    private PaymentRequest mPaymentRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText(getIntent().getStringExtra("title"));
        tvContent.setText(getIntent().getStringExtra("message"));
        btnSubmit.setText(R.string.pay_become_vip);

        mPaymentRequest = new PaymentRequest(this);
        mPaymentRequest.mGetListDelegate = this;
        btnSubmit.setOnClickListener(v -> {
            // Compared ignoring case, so "stripe" also pays by card, while a missing extra goes to
            // Google Play.
            if (PaymentMethod_Stripe.equalsIgnoreCase(getIntent().getStringExtra("paymentMethod"))) {
                // The card path shows the progress layer itself, whereas purchase() shows it only
                // when the billing helper is ready.
                progressView.setVisibility(View.VISIBLE);
                mPaymentRequest.getStripeTrialUpgradeVIP(getIntent().getStringExtra("planNum"));
            } else {
                purchase(getIntent().getStringExtra("ProductID"));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppPixel.setScreenName(this, "TrialBecomeVipPopupActivity");
    }

    @Override
    public void didPaymentRequest_GetStripeTrialUpgradeVIP(String message, DialogData redirectUrl) {
        // An empty server message falls back to the local purchase-success text.
        showMessage(message == null || message.isEmpty() ? getString(R.string.status_PurchaseSuccess) : message, true);
    }

    @Override
    public void didPaymentRequest_Error(PaymentRequest payRequest, int requestType, String message, ETConnection.ConnectionErrorType errorType, int errorCode, DialogData dialogData) {
        progressView.setVisibility(View.GONE);
        if (!GeneralHelper.isForceReLogin(this, errorType, errorCode)) {
            // upgraded is false here, so confirming the alert leaves the popup open for another
            // try.
            showMessage(AppGlobal.showErrorMeesageWithType(this, message, errorType, this, payRequest, requestType, errorCode), false);
        }
    }
}
