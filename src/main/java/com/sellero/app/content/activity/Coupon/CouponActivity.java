/*
 * Shows where a coupon or free-trial offer was sent, using texts and dialling codes handed over in
 * the intent, and lets the member ask for it again. The e-mail and SMS buttons show the progress
 * layer and call PaymentRequest. Its answer comes back through the GetListDelegate callbacks,
 * which hide the layer, replace the four texts with the server's new ones and show any result
 * message in an alert. A coupon can go by e-mail or SMS; a free trial goes only by SMS, through
 * getTrialBySMS instead of getCouponBySMS. Errors that force a new login show no alert.
 */
package com.sellero.app.content.activity.Coupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.sellero.app.R;
import com.sellero.app.content.activity.Dialog.DialogData;
import com.sellero.app.content.activity.sms.CountryCodeSpinnerAdapter;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.framework.Pixel.AppPixel;
import com.sellero.app.framework.connection.ETConnection;
import com.sellero.app.request.CountryCode;
import com.sellero.app.request.GeneralHelper;
import com.sellero.app.request.PhoneCountryCode;
import com.sellero.app.request.PaymentRequest;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Where a discount coupon (or, with "couponType" = "freeTrial", a free-trial offer) was sent, and
 * the forms to have it sent again: by e-mail when it goes by e-mail, and by SMS to a phone number.
 * "countryCodeArr" holds the dialling codes to choose from.
 */
public class CouponActivity extends AppCompatActivity implements PaymentRequest.GetListDelegate {

    /**
     * Compared exactly with the "couponType" extra, so a missing or differently cased value means
     * a coupon.
     */
    private static final String CouponType_FreeTrial = "freeTrial";
    /**
     * Compared with "sendCouponMethod" ignoring case, so "Email" also selects the e-mail form.
     */
    private static final String SendCouponMethod_Email = "email";

    private TextView tvTitle, tvContent, tvReceiveBy, tvCannotReceive;
    private EditText etEmail, etPhone;
    private Spinner spCountryCode;
    private View progressView;

    private PaymentRequest mPaymentRequest;
    private ArrayList<PhoneCountryCode> mCountryCodes = new ArrayList<>();
    /**
     * Set once in onCreate; it decides both whether the e-mail form can appear and which SMS
     * request is sent.
     */
    private boolean mIsFreeTrial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);

        tvTitle = findViewById(R.id.tvTitle);
        tvContent = findViewById(R.id.tvContent);
        tvReceiveBy = findViewById(R.id.tvReceiveBy);
        tvCannotReceive = findViewById(R.id.tvCannotReceive);
        etEmail = findViewById(R.id.etEmail);
        etPhone = findViewById(R.id.etPhone);
        spCountryCode = findViewById(R.id.spCountryCode);
        progressView = findViewById(R.id.progress_layout);

        Intent intent = getIntent();
        mIsFreeTrial = CouponType_FreeTrial.equals(intent.getStringExtra("couponType"));
        // A missing list leaves mCountryCodes empty, which hides the whole SMS form below.
        ArrayList<PhoneCountryCode> countryCodes = intent.getParcelableArrayListExtra("countryCodeArr");
        if (countryCodes != null) {
            // Copied into the field's own list, and the spinner adapter is then built on that
            // list.
            mCountryCodes.addAll(countryCodes);
        }
        setTexts(intent.getStringExtra("title"), intent.getStringExtra("content"), intent.getStringExtra("receiveBy"), intent.getStringExtra("cannotReceive"));

        // For example, couponType "freeTrial" with sendCouponMethod "email" gives false, so the
        // e-mail row stays hidden; a coupon with "EMAIL" gives true.
        boolean byEmail = !mIsFreeTrial && SendCouponMethod_Email.equalsIgnoreCase(intent.getStringExtra("sendCouponMethod"));
        findViewById(R.id.llEmail).setVisibility(byEmail ? View.VISIBLE : View.GONE);
        // The listeners read mPaymentRequest only when tapped, which is after onCreate has
        // assigned it at its end.
        findViewById(R.id.btnSendEmail).setOnClickListener(v -> {
            progressView.setVisibility(View.VISIBLE);
            // The address is sent trimmed and unchecked, so an empty field is passed on as an
            // empty string.
            mPaymentRequest.getCoupon(etEmail.getText().toString().trim());
        });

        // Without dialling codes there is nothing to send an SMS to.
        int smsVisibility = mCountryCodes.isEmpty() ? View.GONE : View.VISIBLE;
        ((View) spCountryCode.getParent()).setVisibility(smsVisibility);
        // The SMS button and the spinner's parent row are hidden together, so the selected-item
        // cast below runs only when codes are present.
        findViewById(R.id.btnSendSms).setVisibility(smsVisibility);
        spCountryCode.setAdapter(new CountryCodeSpinnerAdapter(this, R.layout.item_country_code_spinner, mCountryCodes));
        findViewById(R.id.btnSendSms).setOnClickListener(v -> {
            progressView.setVisibility(View.VISIBLE);
            String phone = etPhone.getText().toString().trim();
            // Whatever PhoneCountryCode the spinner holds is turned into the CountryCode that both
            // SMS requests take.
            CountryCode countryCode = toCountryCode((PhoneCountryCode) spCountryCode.getSelectedItem());
            if (mIsFreeTrial) {
                mPaymentRequest.getTrialBySMS(phone, countryCode);
            } else {
                mPaymentRequest.getCouponBySMS(phone, countryCode);
            }
        });

        mPaymentRequest = new PaymentRequest(this);
        mPaymentRequest.mGetListDelegate = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppPixel.setScreenName(this, "CouponActivity");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setTexts(String title, String content, String receiveBy, String cannotReceive) {
        tvTitle.setText(title);
        tvContent.setText(content);
        tvReceiveBy.setText(receiveBy);
        tvCannotReceive.setText(cannotReceive);
    }

    /**
     * The codes arrive as PhoneCountryCode when they come from a popup's data, or after the list
     * was parcelled.
     */
    private CountryCode toCountryCode(PhoneCountryCode phoneCountryCode) {
        // An item that already is a CountryCode is passed through unchanged; otherwise a new one
        // is built from its id, country and description.
        if (phoneCountryCode instanceof CountryCode) {
            return (CountryCode) phoneCountryCode;
        }
        Map<String, String> values = new HashMap<>();
        values.put("id", phoneCountryCode.getId());
        values.put("country", phoneCountryCode.getCountry());
        values.put("description", phoneCountryCode.getDescription());
        // Built through CountryCode's JSON constructor, from an object that holds only these three
        // keys.
        return new CountryCode(new JSONObject(values));
    }

    /**
     * Shared by the coupon and free-trial answers: the progress layer goes, the header replaces
     * the title, and an alert appears only for a non-empty result message.
     */
    private void didSend(String header, String content, String receiveBy, String cannotReceive, String resultMessage) {
        progressView.setVisibility(View.GONE);
        setTexts(header, content, receiveBy, cannotReceive);
        if (resultMessage != null && !resultMessage.isEmpty()) {
            AppGlobal.showAlertConfirmOnly(this, resultMessage, null);
        }
    }

    @Override
    public void didPaymentRequest_GetCouponFinished(ArrayList<CountryCode> countryCodeArrayList, String sendCouponMethod, String header, String content, String cannotReceive, String resultMessage, String receiveBy, String receiveByIcon) {
        didSend(header, content, receiveBy, cannotReceive, resultMessage);
    }

    @Override
    public void didPaymentRequest_GetFreeTrialFinished(ArrayList<CountryCode> countryCodeArrayList, String sendCouponMethod, String header, String content, String cannotReceive, String resultMessage, String receiveBy, String receiveByIcon) {
        didSend(header, content, receiveBy, cannotReceive, resultMessage);
    }

    @Override
    public void didPaymentRequest_Error(PaymentRequest payRequest, int requestType, String message, ETConnection.ConnectionErrorType errorType, int errorCode, DialogData dialogData) {
        progressView.setVisibility(View.GONE);
        // When isForceReLogin returns true, no alert is shown here and only the progress layer is
        // hidden.
        if (!GeneralHelper.isForceReLogin(this, errorType, errorCode)) {
            AppGlobal.showAlertConfirmOnly(this, AppGlobal.showErrorMeesageWithType(this, message, errorType, this, payRequest, requestType, errorCode), null);
        }
    }
}
