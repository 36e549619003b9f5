/*
 * Popup offering the discount coupon from the plan screen. Show starts it with the coupon amount,
 * which fills the text. The button shows the progress layer and asks PaymentRequest for the
 * coupon. The answer opens CouponActivity with the returned fields as extras and closes this
 * popup. An error hides the progress layer and, unless a new login is forced, shows the message
 * while the popup stays open.
 */
package com.sellero.app.content.activity.Coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sellero.app.R;
import com.sellero.app.content.activity.Dialog.DialogData;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.content.helper.AnimationHelper;
import com.sellero.app.framework.Pixel.AppPixel;
import com.sellero.app.framework.connection.ETConnection;
import com.sellero.app.request.CountryCode;
import com.sellero.app.request.Coupon;
import com.sellero.app.request.GeneralHelper;
import com.sellero.app.request.PaymentRequest;

import java.util.ArrayList;

/**
 * Offers the plan screen's discount coupon. Its button asks for the coupon, which the server
 * sends, then shows where it went in CouponActivity.
 */
public class CouponPopupActivity extends AppCompatActivity implements PaymentRequest.GetListDelegate {

    private View progressView;
    private PaymentRequest mPaymentRequest;

    /**
     * Only couponAmount is read from the Coupon, and the slide animation is set on the calling
     * activity right after the start.
     */
    public static void Show(Activity activity, Coupon couponData) {
        Intent intent = new Intent(activity, CouponPopupActivity.class);
        intent.putExtra("couponAmount", couponData.couponAmount);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.top_to_bottom, R.anim.bottom_to_top);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the VIP offer card layout; the title, text and button label are set here instead.
        setContentView(R.layout.activity_vip_offer_popup);
        // Makes the window fill the screen in both directions.
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        progressView = findViewById(R.id.progress_layout);

        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.pay_coupon_title);
        ((TextView) findViewById(R.id.tvContent)).setText(getString(R.string.lbl_coupon_click_to_amount, getIntent().getStringExtra("couponAmount")));
        Button btnSubmit = findViewById(R.id.btnSubmit);
        btnSubmit.setText(R.string.pay_get_coupon);

        mPaymentRequest = new PaymentRequest(this);
        mPaymentRequest.mGetListDelegate = this;

        findViewById(R.id.ivClose).setOnClickListener(v -> finishAct());
        btnSubmit.setOnClickListener(v -> {
            progressView.setVisibility(View.VISIBLE);
            // Asked with an empty address, unlike the e-mail form in CouponActivity, which passes
            // the typed one.
            mPaymentRequest.getCoupon("");
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppPixel.setScreenName(this, "CouponPopupActivity");
    }

    private void finishAct() {
        finish();
        AnimationHelper.finishExitSlideDown(this);
    }

    @Override
    public void didPaymentRequest_GetCouponFinished(ArrayList<CountryCode> countryCodeArrayList, String sendCouponMethod, String header, String content, String cannotReceive, String resultMessage, String receiveBy, String receiveByIcon) {
        progressView.setVisibility(View.GONE);
        Intent intent = new Intent(this, CouponActivity.class);
        // The extra names match what CouponActivity reads. No "couponType" is sent, so
        // CouponActivity opens as a coupon, not a free trial.
        intent.putParcelableArrayListExtra("countryCodeArr", countryCodeArrayList);
        intent.putExtra("cannotReceive", cannotReceive);
        intent.putExtra("sendCouponMethod", sendCouponMethod);
        intent.putExtra("title", header);
        intent.putExtra("content", content);
        intent.putExtra("receiveBy", receiveBy);
        intent.putExtra("receiveByIcon", receiveByIcon);
        startActivity(intent);
        // Finished after the start, so going back from CouponActivity does not land on this popup.
        finish();
    }

    @Override
    public void didPaymentRequest_Error(PaymentRequest payRequest, int requestType, String message, ETConnection.ConnectionErrorType errorType, int errorCode, DialogData dialogData) {
        progressView.setVisibility(View.GONE);
        if (!GeneralHelper.isForceReLogin(this, errorType, errorCode)) {
            AppGlobal.showAlertConfirmOnly(this, AppGlobal.showErrorMeesageWithType(this, message, errorType, this, payRequest, requestType, errorCode), null);
        }
    }
}
