package com.sellero.app.content.activity.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.sellero.app.R;
import com.sellero.app.content.activity.bottomview.MainContentActivity;
import com.sellero.app.content.activity.memberprofile.SelfProfileActivity;
import com.sellero.app.content.activity.sms.SmsPhoneActivity;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.content.helper.AccountHelper;
import com.sellero.app.content.helper.WebPromptHelper;
import com.sellero.app.databinding.BaseActivityLandingBinding;
import com.sellero.app.databinding.BaseActivityLoginBinding;
import com.sellero.app.framework.Global.LogInfo;
import com.sellero.app.framework.Pixel.AppPixel;
import com.sellero.app.framework.connection.ETConnection;
import com.sellero.app.framework.connection.authorization.TokenHelper;
import com.sellero.app.framework.connection.authorization.TokenInfo;
import com.sellero.app.framework.fcm.MyFcmListenerService;
import com.sellero.app.request.AccountRequest;
import com.sellero.app.request.GroupedApiRequest;
import com.sellero.app.request.Member;

import org.json.JSONObject;

/**
 * Sign-in screen. The landing page leads to the e-mail form, where a member signs in or signs up
 * with e-mail and password (a new member then verifies a phone number by SMS and completes the
 * profile), or asks for a password reset. Social sign-in services are not rebuilt: their buttons
 * stay hidden.
 */
public class LandingActivity extends AppCompatActivity implements AccountRequest.Delegate, GroupedApiRequest.Delegate {

    public static final int RequestCode_SMS = 1002;

    private BaseActivityLandingBinding landingBinding;
    private BaseActivityLoginBinding loginBinding;
    private AccountRequest mAccountRequest;
    private GroupedApiRequest mGroupedApiRequest;
    private boolean mIsSignUp;
    private boolean mShowDailyPromote;
    private String mEmail;
    private String mPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAccountRequest = new AccountRequest(this);
        mAccountRequest.mDelegate = this;
        mGroupedApiRequest = new GroupedApiRequest(this);
        mGroupedApiRequest.mDelegate = this;
        showLanding();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppPixel.setScreenName(this, "LandingActivity");
        WebPromptHelper.setActivityContext(this);
    }

    private void showLanding() {
        loginBinding = null;
        landingBinding = BaseActivityLandingBinding.inflate(getLayoutInflater());
        setContentView(landingBinding.getRoot());
        landingBinding.btnAppleLogin.setVisibility(View.GONE);
        landingBinding.btnFbLogin.setVisibility(View.GONE);
        landingBinding.btnGoogleLogin.setVisibility(View.GONE);
        landingBinding.btnLineLogin.setVisibility(View.GONE);
        landingBinding.landingProgress.setVisibility(View.GONE);
        landingBinding.tvLoginMethod.setOnClickListener(v -> showEmailForm());
        landingBinding.tvTerms.setOnClickListener(v -> openAboutUs());
        landingBinding.tvContactUs.setOnClickListener(v -> openAboutUs());
    }

    private void showEmailForm() {
        loginBinding = BaseActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(loginBinding.getRoot());
        setSupportActionBar(loginBinding.myToolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        loginBinding.myToolbarTitle.setText(R.string.start_email_title);
        loginBinding.loginProgress.setVisibility(View.GONE);
        loginBinding.btnLogin.setOnClickListener(v -> doSignIn(false));
        loginBinding.loginButton.setOnClickListener(v -> doSignIn(true));
        loginBinding.tvForgotPassword.setOnClickListener(v -> doForgotPassword());
    }

    private void openAboutUs() {
        Intent intent = new Intent(this, AboutUsActivity.class);
        intent.putExtra("comFrom", "landing");
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        showLanding();
        return true;
    }

    @Override
    public void onBackPressed() {
        if (loginBinding != null) {
            showLanding();
            return;
        }
        super.onBackPressed();
    }

    private void setLoading(boolean isLoading) {
        if (loginBinding == null) return;
        loginBinding.loginProgress.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        loginBinding.btnLogin.setEnabled(!isLoading);
        loginBinding.loginButton.setEnabled(!isLoading);
        loginBinding.tvForgotPassword.setEnabled(!isLoading);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(loginBinding.getRoot().getWindowToken(), 0);
    }

    /**
     * Sign in, or with isSignUp sign up first and then sign in, with the e-mail and password typed.
     */
    private void doSignIn(boolean isSignUp) {
        mEmail = loginBinding.email.getText().toString().trim();
        mPassword = loginBinding.password.getText().toString();
        if (mEmail.isEmpty()) {
            AppGlobal.showAlertConfirmOnly(this, getString(R.string.start_email_empty), null);
            return;
        }
        if (mPassword.isEmpty()) {
            AppGlobal.showAlertConfirmOnly(this, getString(R.string.start_password_empty), null);
            return;
        }
        hideKeyboard();
        setLoading(true);
        mIsSignUp = isSignUp;
        if (isSignUp) {
            // the rest of the profile is filled in on the profile screen after signing up; the
            // name starts as the e-mail's user part
            Member member = new Member();
            member.mEmail = mEmail;
            member.mPassword = mPassword;
            member.mName = mEmail.contains("@") ? mEmail.substring(0, mEmail.indexOf('@')) : mEmail;
            member.mGender = "";
            member.mBirthday = "";
            member.mLocation = "";
            mAccountRequest.doSignUp(member);
        } else {
            mAccountRequest.doLogin(mEmail, mPassword);
        }
    }

    private void doForgotPassword() {
        String email = loginBinding.email.getText().toString().trim();
        if (email.isEmpty()) {
            AppGlobal.showAlertConfirmOnly(this, getString(R.string.start_email_empty), null);
            return;
        }
        setLoading(true);
        mAccountRequest.doForgotPassword(email);
    }

    private void clearToken() {
        TokenHelper.Selected_TokenInfo = null;
        TokenHelper.SaveSelectedToken(this);
        AppGlobal.LoginUserPkey = "";
    }

    /**
     * A new member verifies a phone number before going on.
     */
    private void openSmsVerification() {
        Intent intent = new Intent(this, SmsPhoneActivity.class);
        intent.putExtra("function", "Login");
        startActivityForResult(intent, RequestCode_SMS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RequestCode_SMS) {
            openMain();
        }
    }

    private void openMain() {
        Intent intent = new Intent(this, MainContentActivity.class);
        intent.putExtra("showDailyPromote", mShowDailyPromote);
        startActivity(intent);
        if (mIsSignUp) {
            // YesNoFragment shows its one-time intro after a sign-up
            SharedPreferences sharedPreferences = getSharedPreferences("singol", Context.MODE_PRIVATE);
            sharedPreferences.edit().putBoolean("signup", true).apply();

            SelfProfileActivity.setTempMemberData(AppGlobal.mMember());
            Intent profile = new Intent(this, SelfProfileActivity.class);
            profile.putExtra("userKey", AppGlobal.mMember().mPkey);
            profile.putExtra("signup", true);
            startActivity(profile);
        }
        WebPromptHelper.showPromptViewWithAction(WebPromptHelper.WebPromptAction_Login);
        finish();
    }

    // AccountRequest.Delegate
    @Override
    public void didAccountRequest_SignUpFinished(String message) {
        mAccountRequest.doLogin(mEmail, mPassword);
    }

    @Override
    public void didAccountRequest_LoginFinished(TokenInfo tokenInfo) {
        TokenHelper.Selected_TokenInfo = tokenInfo;
        TokenHelper.SaveSelectedToken(this);
        LogInfo.SetServerToken(tokenInfo);
        mAccountRequest.doUpdateLoginRecord();
    }

    @Override
    public void didAccountRequest_UpdateLoginRecordFinished(Member member, String message, boolean showDailyPromote, int showPopUpType) {
        if (member != null) {
            Member.SaveProfile(this, member);
            AppGlobal.LoginUserPkey = member.mPkey;
        }
        mShowDailyPromote = showDailyPromote;
        mGroupedApiRequest.requestAfterLoginWithDeviceToken(MyFcmListenerService.getDeviceToken(this), WebPromptHelper.WebPromptAction_Login, false);
    }

    @Override
    public void didAccountRequest_ForgetPasswordFinished(String message) {
        setLoading(false);
        AppGlobal.showAlertConfirmOnly(this, message, null);
    }

    @Override
    public void didAccountRequest_Error(AccountRequest connectObj, int connectionType, String errorMsg, ETConnection.ConnectionErrorType errorType, int connectionResponseCode) {
        setLoading(false);
        if (connectionType == AccountRequest.AccountRequestType_UpdateLoginRecord) {
            clearToken();
        }
        AppGlobal.showAlertConfirmOnly(this, AppGlobal.showErrorMeesageWithType(this, errorMsg, errorType, this, connectObj, connectionType, connectionResponseCode), null);
    }

    @Override
    public void didAccountRequest_ChangePasswordFinished(String message) {
    }

    @Override
    public void didAccountRequest_ChangeEmailFinished(String message, TokenInfo tokenInfo, boolean needVerifyEmail) {
    }

    @Override
    public void didAccountRequest_ResendEmailConfirmationFinished(String message, TokenInfo tokenInfo) {
    }

    @Override
    public void didAccountRequest_ResetPasswordFinished(String message, TokenInfo tokenInfo) {
    }

    @Override
    public void didAccountRequest_RemoveAccFinished(String message) {
    }

    // GroupedApiRequest.Delegate
    @Override
    public void didGroupedApiRequestAfterLoginFinished(boolean isLoginSuccess, String message, JSONObject resultDict) {
        if (!isLoginSuccess) {
            setLoading(false);
            clearToken();
            AppGlobal.showAlertConfirmOnly(this, message, null);
            return;
        }
        AccountHelper.SharedHelper(this).setAfterLoginData(resultDict);
        if (mIsSignUp) {
            openSmsVerification();
        } else {
            openMain();
        }
    }

    @Override
    public void didGroupedApiRequestReopenFinished(boolean isSuccess, String message, JSONObject resultDict) {
    }

    @Override
    public void didGroupedApiRequestCheckAutoLogin(String message, TokenInfo checkLoginResult) {
    }

    @Override
    public void didGroupedApiRequestError(GroupedApiRequest controller, int connectionType, String errorMessage, ETConnection.ConnectionErrorType connectionErrorType, int connectionResponseCode) {
        setLoading(false);
        clearToken();
        AppGlobal.showAlertConfirmOnly(this, AppGlobal.showErrorMeesageWithType(this, errorMessage, connectionErrorType, this, controller, connectionType, connectionResponseCode), null);
    }
}
