/*
 * Runs the code entry screen that SmsPhoneActivity opens after a code was sent, carrying the phone
 * number, country code, function and provider in its extras for both verify and resend. The resend
 * button stays disabled while a one-second countdown on a main-thread Handler runs, and each
 * successful resend restarts that countdown with the server's values. The code field and the
 * resend button are disabled while a request is pending and enabled again by the matching
 * callback. A verified code sets RESULT_OK, which SmsPhoneActivity passes up before it closes.
 */
package com.sellero.app.content.activity.sms;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.sellero.app.R;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.databinding.ActivitySmsCodeBinding;
import com.sellero.app.framework.Pixel.AppPixel;
import com.sellero.app.framework.alertview.SingolAlertView;
import com.sellero.app.framework.connection.ETConnection;
import com.sellero.app.request.PhoneVerificationRequest;

/**
 * Second step of the phone verification: the member types the code received by SMS (sent with
 * the keyboard's done key), may ask for it again once the wait is over, or go back to change the
 * phone number. Returns RESULT_OK once the code was verified.
 */
public class SmsCodeActivity extends AppCompatActivity implements PhoneVerificationRequest.Delegate {

    private ActivitySmsCodeBinding binding;
    private PhoneVerificationRequest mRequest;
    /**
     * Runs the countdown ticks on the main thread; pending ticks are dropped whenever the
     * countdown restarts and when the activity is destroyed.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mPhoneNo;
    private String mCountryCode;
    private String mFunction;
    private String mProvider;
    /**
     * Seconds still to show before resend is allowed; countDown shows and then decrements it once
     * per tick.
     */
    private int mRemainSecond;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySmsCodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);

        // These come from SmsPhoneActivity and are reused unchanged for verifyCode and sendSms;
        // only mProvider can be replaced later by a resend reply.
        mPhoneNo = getIntent().getStringExtra("phoneNo");
        mCountryCode = getIntent().getStringExtra("countryCode");
        mFunction = getIntent().getStringExtra("function");
        mProvider = getIntent().getStringExtra("provider");
        mRequest = new PhoneVerificationRequest(this, this);

        binding.tvDesc.setText(getIntent().getStringExtra("desc"));
        // With no extras, resend is allowed after a 60-second wait.
        showReminder(getIntent().getStringExtra("reminder"), getIntent().getBooleanExtra("canResendSMSCode", true),
                getIntent().getIntExtra("resendSMSCodeSec", 60));

        binding.etCodeInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        binding.etCodeInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                verifyCode();
                // Returning true consumes the done action so the keyboard does not handle it
                // again.
                return true;
            }
            return false;
        });
        binding.etCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // the digit boxes, if the layout has them, show the code typed so far
                for (int i = 0; i < binding.codeTvContainer.getChildCount(); i++) {
                    View box = binding.codeTvContainer.getChildAt(i);
                    if (box instanceof TextView) {
                        ((TextView) box).setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                    }
                }
            }
        });
        binding.btnCodeMask.setOnClickListener(v -> {
            binding.etCodeInput.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // Tapping the mask over the digit boxes focuses the real input field and opens the
            // keyboard on it.
            imm.showSoftInput(binding.etCodeInput, 0);
        });
        // Finishing without a result leaves SmsPhoneActivity open, so the member can type a
        // different number there.
        binding.btnChangePhone.setOnClickListener(v -> finish());
        binding.btnResend.setOnClickListener(v -> {
            // Disabled until the reply; a failed send enables it again, and a successful one hands
            // it to the new countdown.
            binding.btnResend.setEnabled(false);
            mRequest.sendSms(mPhoneNo, mCountryCode, mFunction, false, mProvider);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppPixel.setScreenName(this, "SmsCodeActivity");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping pending ticks stops countDown from touching the views after the activity is
        // gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }

    private void showReminder(String reminder, boolean canResendSMSCode, int resendSMSCodeSec) {
        binding.tvReminder.setText(reminder);
        binding.tvReminder.setVisibility(TextUtils.isEmpty(reminder) ? View.GONE : View.VISIBLE);
        // Clearing old ticks before a new countdown keeps a single chain running; two chains would
        // each decrement mRemainSecond and the wait would end twice as fast.
        mHandler.removeCallbacksAndMessages(null);
        if (!canResendSMSCode) {
            binding.btnResend.setVisibility(View.GONE);
            binding.tvRemainSecond.setVisibility(View.GONE);
            return;
        }
        binding.btnResend.setVisibility(View.VISIBLE);
        mRemainSecond = resendSMSCodeSec;
        countDown();
    }

    /**
     * Ticks every second; the resend button is enabled when the wait is over.
     */
    private void countDown() {
        // A wait of 0 or less enables resend at once and hides the label.
        if (mRemainSecond <= 0) {
            binding.tvRemainSecond.setVisibility(View.GONE);
            binding.btnResend.setEnabled(true);
            return;
        }
        binding.btnResend.setEnabled(false);
        binding.tvRemainSecond.setVisibility(View.VISIBLE);
        binding.tvRemainSecond.setText(getString(R.string.start_sms_resend_in, mRemainSecond));
        mRemainSecond--;
        // Example with 60: the label shows 60, then 59 a second later, down to 1; the next tick
        // finds 0, about 60 seconds after the start, and enables the button.
        mHandler.postDelayed(this::countDown, 1000);
    }

    private void verifyCode() {
        String code = binding.etCodeInput.getText().toString().trim();
        // The code is trimmed first, so a code of only spaces counts as empty.
        if (code.isEmpty()) {
            AppGlobal.showAlertConfirmOnly(this, getString(R.string.start_sms_code_empty), null);
            return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.etCodeInput.getWindowToken(), 0);
        // The field stays disabled until the verify reply or an error arrives, so the same code
        // cannot be sent twice in a row.
        binding.etCodeInput.setEnabled(false);
        mRequest.verifyCode(code, mProvider, null, mPhoneNo, mCountryCode, mFunction);
    }

    private void finishVerified() {
        setResult(RESULT_OK);
        finish();
    }

    // PhoneVerificationRequest.Delegate
    @Override
    public void didPhoneVerificationRequest_VerifyCodeFinished(boolean isSuccess, int errorState, String mgs, String code) {
        binding.etCodeInput.setEnabled(true);
        if (isSuccess) {
            // With no message the screen closes at once; with one, the alert cannot be dismissed
            // except by Confirm, so the result is set only after it is read.
            if (TextUtils.isEmpty(mgs)) {
                finishVerified();
                return;
            }
            new SingolAlertView(this).setTitle(R.string.sms_code_verify_success_title)
                    .addMessage(mgs)
                    .addButton(R.string.Confirm, v -> finishVerified())
                    .setCancelable(false)
                    .show(this);
            return;
        }
        // On failure the field is already enabled again, so the member can correct the code and
        // send it again.
        AppGlobal.showAlertConfirmOnly(this, mgs, null);
    }

    @Override
    public void didPhoneVerificationRequest_SendSmsFinished(boolean isSuccess, int errorState, String mgs, String reminder, boolean canResendSMSCode, int resendSMSCodeSec, String provider) {
        if (!isSuccess) {
            binding.btnResend.setEnabled(true);
            AppGlobal.showAlertConfirmOnly(this, mgs, null);
            return;
        }
        // An empty provider in the reply keeps the one already in use.
        if (!TextUtils.isEmpty(provider)) {
            mProvider = provider;
        }
        if (!TextUtils.isEmpty(mgs)) {
            binding.tvDesc.setText(mgs);
        }
        // Restarts the countdown with the wait and resend rule the server returned for this new
        // code.
        showReminder(reminder, canResendSMSCode, resendSMSCodeSec);
    }

    @Override
    public void didPhoneVerificationRequest_Error(PhoneVerificationRequest request, int requestConnectionType, String errorMessage, ETConnection.ConnectionErrorType errorType, int responseCode) {
        // Either a verify or a resend may have failed, so both controls are enabled again.
        binding.etCodeInput.setEnabled(true);
        binding.btnResend.setEnabled(true);
        AppGlobal.showAlertConfirmOnly(this, AppGlobal.showErrorMeesageWithType(this, errorMessage, errorType, this, request, requestConnectionType, responseCode), null);
    }
}
