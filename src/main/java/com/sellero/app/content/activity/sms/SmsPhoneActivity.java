/*
 * Runs the phone entry step of verification: it fills a country-code spinner and a description,
 * either from extras or from shared preferences after asking the server, then sends the number
 * with the chosen code. A successful send opens SmsCodeActivity with the number, code, function,
 * provider and the server's resend rules. A progress overlay covers the screen while each request
 * is pending and is hidden by every callback. When SmsCodeActivity returns RESULT_OK this activity
 * sets the same result and closes.
 */
package com.sellero.app.content.activity.sms;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.sellero.app.R;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.framework.Pixel.AppPixel;
import com.sellero.app.framework.connection.ETConnection;
import com.sellero.app.request.PhoneCountryCode;
import com.sellero.app.request.PhoneVerificationRequest;

import java.util.ArrayList;

/**
 * First step of the phone verification: the member picks the country code, types the phone
 * number and asks for a code (or says a code was already received), then enters it on
 * SmsCodeActivity. Returns RESULT_OK once the code was verified. Started with the extras
 * countryCodeArrayList, userCountry, desc, function, provider and showHaveCodeBtn, or with only
 * function, in which case the SMS info is asked from the server.
 */
public class SmsPhoneActivity extends AppCompatActivity implements PhoneVerificationRequest.Delegate {

    /**
     * Request code used to start SmsCodeActivity; onActivityResult acts only on this code.
     */
    public static final int RequestCode_SmsCode = 1;

    private PhoneVerificationRequest mRequest;
    private ArrayList<PhoneCountryCode> mCountryCodeList;
    private String mUserCountry;
    private String mDesc;
    private String mFunction;
    /**
     * Sent with every SMS request and replaced by a non-empty provider from a send reply.
     */
    private String mProvider;
    private boolean mShowHaveCodeBtn;

    private TextView tvDesc;
    private Spinner spCountryCode;
    private EditText etPhone;
    private Button btnSendSms;
    private Button btnHaveCode;
    private View progressLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_phone);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);

        tvDesc = findViewById(R.id.tvDesc);
        spCountryCode = findViewById(R.id.spCountryCode);
        etPhone = findViewById(R.id.etPhone);
        btnSendSms = findViewById(R.id.btnSendSms);
        btnHaveCode = findViewById(R.id.btnHaveCode);
        progressLayout = findViewById(R.id.progress_layout);

        btnSendSms.setOnClickListener(v -> sendSms(false));
        btnHaveCode.setOnClickListener(v -> sendSms(true));

        mRequest = new PhoneVerificationRequest(this, this);

        Intent intent = getIntent();
        mFunction = intent.getStringExtra("function");
        if (mFunction == null) {
            // With no function extra, "Login" is sent to the server.
            mFunction = "Login";
        }
        // The presence of the country code list decides the path: with it, the extras fill the
        // screen at once; without it, the info is requested and the screen is filled in
        // didPhoneVerificationRequest_GetSmsInfoFinished.
        if (intent.hasExtra("countryCodeArrayList")) {
            mCountryCodeList = intent.getParcelableArrayListExtra("countryCodeArrayList");
            mUserCountry = intent.getStringExtra("userCountry");
            mDesc = intent.getStringExtra("desc");
            mProvider = intent.getStringExtra("provider");
            mShowHaveCodeBtn = intent.getBooleanExtra("showHaveCodeBtn", false);
            showSmsInfo();
        } else {
            progressLayout.setVisibility(View.VISIBLE);
            mRequest.getSmsInfo();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppPixel.setScreenName(this, "SmsPhoneActivity");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }

    private void showSmsInfo() {
        // A null list becomes an empty one, so the adapter and the loop below always get a list.
        if (mCountryCodeList == null) {
            mCountryCodeList = new ArrayList<>();
        }
        tvDesc.setText(mDesc);
        spCountryCode.setAdapter(new CountryCodeSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, mCountryCodeList));
        for (int i = 0; i < mCountryCodeList.size(); i++) {
            PhoneCountryCode countryCode = mCountryCodeList.get(i);
            // Preselects the first entry whose id or country name matches userCountry, ignoring
            // case; with no match the spinner keeps its first item.
            if (countryCode.getId().equalsIgnoreCase(mUserCountry) || countryCode.getCountry().equalsIgnoreCase(mUserCountry)) {
                spCountryCode.setSelection(i);
                break;
            }
        }
        btnHaveCode.setVisibility(mShowHaveCodeBtn ? View.VISIBLE : View.GONE);
    }

    private String selectedCountryCode() {
        PhoneCountryCode countryCode = (PhoneCountryCode) spCountryCode.getSelectedItem();
        // Gives an empty code when nothing is selected, for example when the list is empty.
        return countryCode == null ? "" : countryCode.getDescription();
    }

    /**
     * Both buttons come here; alreadyHadCode only tells the server whether the member says a code
     * was already received, and a successful reply opens the code screen in either case.
     */
    private void sendSms(boolean alreadyHadCode) {
        String phone = etPhone.getText().toString().trim();
        if (phone.isEmpty()) {
            AppGlobal.showAlertConfirmOnly(this, getString(R.string.start_sms_phone_empty), null);
            return;
        }
        progressLayout.setVisibility(View.VISIBLE);
        mRequest.sendSms(phone, selectedCountryCode(), mFunction, alreadyHadCode, mProvider);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as the member going back from the code screen, leaves this screen
        // open to try again.
        if (requestCode == RequestCode_SmsCode && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    // PhoneVerificationRequest.Delegate
    @Override
    public void didPhoneVerificationRequest_GetSmsInfoFinished(boolean isSuccess, int errorState, String mgs) {
        progressLayout.setVisibility(View.GONE);
        SharedPreferences sharedPreferences = getSharedPreferences("singol", Context.MODE_PRIVATE);
        // The values are read from the "singol" preferences, not from the callback, and are read
        // on failure too, so the screen shows whatever is stored there, with empty defaults.
        mCountryCodeList = PhoneCountryCode.convertFromJsonString(sharedPreferences.getString("countryCodeList", ""));
        mUserCountry = sharedPreferences.getString("userCountry", "");
        mDesc = sharedPreferences.getString("smsDesc", "");
        mProvider = sharedPreferences.getString("smsProvider", "");
        mShowHaveCodeBtn = sharedPreferences.getBoolean("showHaveCodeBtn", false);
        showSmsInfo();
        // A failure with an empty message shows no alert.
        if (!isSuccess && !TextUtils.isEmpty(mgs)) {
            AppGlobal.showAlertConfirmOnly(this, mgs, null);
        }
    }

    @Override
    public void didPhoneVerificationRequest_SendSmsFinished(boolean isSuccess, int errorState, String mgs, String reminder, boolean canResendSMSCode, int resendSMSCodeSec, String provider) {
        progressLayout.setVisibility(View.GONE);
        if (!isSuccess) {
            AppGlobal.showAlertConfirmOnly(this, mgs, null);
            return;
        }
        if (!TextUtils.isEmpty(provider)) {
            mProvider = provider;
        }
        Intent intent = new Intent(this, SmsCodeActivity.class);
        // The number and the selected code are read from the field and the spinner when the reply
        // arrives.
        intent.putExtra("phoneNo", etPhone.getText().toString().trim());
        intent.putExtra("countryCode", selectedCountryCode());
        intent.putExtra("function", mFunction);
        intent.putExtra("provider", mProvider);
        // The send reply's message becomes the description on the code screen.
        intent.putExtra("desc", mgs);
        intent.putExtra("reminder", reminder);
        intent.putExtra("canResendSMSCode", canResendSMSCode);
        intent.putExtra("resendSMSCodeSec", resendSMSCodeSec);
        startActivityForResult(intent, RequestCode_SmsCode);
    }

    @Override
    public void didPhoneVerificationRequest_Error(PhoneVerificationRequest request, int requestConnectionType, String errorMessage, ETConnection.ConnectionErrorType errorType, int responseCode) {
        progressLayout.setVisibility(View.GONE);
        // Hides the overlay for a failed info or send request alike, so the member can try again.
        AppGlobal.showAlertConfirmOnly(this, AppGlobal.showErrorMeesageWithType(this, errorMessage, errorType, this, request, requestConnectionType, responseCode), null);
    }
}
