/*
 * Shows the subscription-cancellation instructions, with the app name inserted into the step text.
 * It also acts as the PaymentRequest delegate: a finished list request stores the returned
 * recurring state and writes it into the launching intent as an OK result, a finished cancel
 * request triggers a fresh list request and shows any server message, and errors hide the progress
 * overlay and show an alert. Font scaling is pinned to 1.0 through the getResources override.
 */
package com.sellero.app.content.activity.payment;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.sellero.app.R;
import com.sellero.app.content.activity.Dialog.DialogData;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.framework.Pixel.AppPixel;
import com.sellero.app.framework.alertview.SingolAlertView;
import com.sellero.app.framework.connection.ETConnection;
import com.sellero.app.request.GeneralHelper;
import com.sellero.app.request.Payment;
import com.sellero.app.request.PaymentCancelRecurring;
import com.sellero.app.request.PaymentRequest;

import java.util.ArrayList;

public class CancelRecurringActivity extends AppCompatActivity implements PaymentRequest.GetListDelegate {
    /**
     * Seeded from the launch extras in onCreate and replaced when a payment list result arrives.
     */
    private boolean hasRecurring = false;
    private boolean hasiTunesRecurring = false;
    private String cancelRecurringDate;

    /**
     * Used to re-query the payment list after a cancellation; this class only calls getList on it.
     */
    PaymentRequest mPaymentRequest;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_recurring);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        TextView mTvDesc = (TextView) findViewById(R.id.tvDesc);
        mTvDesc.setText(getString(R.string.cancel_subscription_steps, getString(R.string.app_name)));

        ActionBar mActionBar = getSupportActionBar();
        // Enables the toolbar's up arrow; onOptionsItemSelected handles its home id by finishing.
        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.setDisplayShowTitleEnabled(false);

        // Defaults to false and null when the launching intent omits these extras. PaymentAdapter
        // supplies both.
        hasRecurring=getIntent().getBooleanExtra("hasRecurring",false);
        cancelRecurringDate=getIntent().getStringExtra("cancelRecurringDate");

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the screen name on every resume, including returns from other screens.
        AppPixel.setScreenName(this, "CancelRecurringActivity");
    }

    @Override
    public void didPaymentRequest_GetListFinished(ArrayList<Payment> PaymentRecords,
                                                  boolean hasRecurring,
                                                  boolean hasiTunesRecurring,
                                                  String cancelRecurringDate,
                                                  ArrayList<PaymentCancelRecurring> paymentCancelRecurrings) {
        // Writing the new values into this activity's own intent and returning it as RESULT_OK
        // lets the caller that used startActivityForResult read the refreshed recurring flag and
        // date.
        getIntent().putExtra("hasRecurring",hasRecurring);
        getIntent().putExtra("cancelRecurringDate",cancelRecurringDate);
        setResult(RESULT_OK, getIntent());
        this.hasRecurring=hasRecurring;
        this.cancelRecurringDate=cancelRecurringDate;
        // Hides the overlay that is expected to be showing while a request is in flight.
        findViewById(R.id.progress_layout).setVisibility(View.GONE);
    }

    @Override
    public void didPaymentRequest_CancelRecurringFinished(String message) {
        //call getList API 重新取得下次扣款日
        mPaymentRequest.getList();
        // A null or empty message skips the alert but not the list refresh. The alert cannot be
        // dismissed by tapping outside, only by its confirm button.
        if (message != null&&!message.isEmpty()){
            new SingolAlertView(this)
                    .setTitle(getResources().getString(R.string.Activity_Msg_Alert_Title))
                    .addMessage(message)
                    .addButton(R.string.Confirm, null) //確定
                    .setCancelable(false)
                    .show(this);
        }

    }

    @Override
    public void didPaymentRequest_Error(PaymentRequest paymentRequest, int RequestType, String message, ETConnection.ConnectionErrorType ErrorType, int errorCode, DialogData data) {
        findViewById(R.id.progress_layout).setVisibility(View.GONE);
        // When the error forces a re-login, GeneralHelper handles it and no alert is shown;
        // otherwise the message is rewritten for the error type before display.
        if (!GeneralHelper.isForceReLogin(this, ErrorType, errorCode)) {
            message = AppGlobal.showErrorMeesageWithType(this, message, ErrorType, this, paymentRequest, RequestType, errorCode);
            AppGlobal.showAlertConfirmOnly(this, message, null);
        }

    }
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if(configuration.fontScale != 1.0f) {
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }
}
