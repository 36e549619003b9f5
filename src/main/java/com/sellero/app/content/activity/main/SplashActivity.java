package com.sellero.app.content.activity.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.sellero.app.R;
import com.sellero.app.content.activity.bottomview.MainContentActivity;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.content.helper.AccountHelper;
import com.sellero.app.content.helper.WebPromptHelper;
import com.sellero.app.databinding.ActivityMainBinding;
import com.sellero.app.framework.Global.LogInfo;
import com.sellero.app.framework.Pixel.AppPixel;
import com.sellero.app.framework.alertview.SingolAlertView;
import com.sellero.app.framework.connection.ETConnection;
import com.sellero.app.framework.connection.authorization.TokenHelper;
import com.sellero.app.framework.connection.authorization.TokenInfo;
import com.sellero.app.framework.fcm.MyFcmListenerService;
import com.sellero.app.framework.other.BuildInType;
import com.sellero.app.request.AccountRequest;
import com.sellero.app.request.GeneralRequest;
import com.sellero.app.request.GroupedApiRequest;
import com.sellero.app.request.Member;

import org.json.JSONObject;

import java.util.Locale;

/**
 * Launcher. Asks the server for the app status, culture, type lists and app domain, sends the
 * device token, then signs in again with the saved token (CheckAutoLogin, login record,
 * AfterLogin) and opens the main screen, or opens the landing screen when there is no valid token.
 */
public class SplashActivity extends AppCompatActivity implements GeneralRequest.GeneralRequestDelegate,
        GroupedApiRequest.Delegate, AccountRequest.Delegate {

    private ActivityMainBinding binding;
    private GeneralRequest mGeneralRequest;
    private GroupedApiRequest mGroupedApiRequest;
    private AccountRequest mAccountRequest;
    private boolean mShowDailyPromote;
    private boolean mIsTokenChecked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.mainWebView.setVisibility(View.GONE);
        binding.layoutDimView.setVisibility(View.GONE);
        binding.progressBar2.setVisibility(View.VISIBLE);

        WebPromptHelper.setActivityContext(this);

        // Started from a tapped chat push: the main screen opens the chat with the sender.
        if (getIntent().hasExtra("isChatNotification")) {
            AppGlobal.notificationReceivedPkey = getIntent().getStringExtra("pkey");
            AppGlobal.notificationReceivedRandomKey = getIntent().getStringExtra("randomKey");
            AppGlobal.notificationReceivedImage = getIntent().getStringExtra("photo");
        }

        mGeneralRequest = new GeneralRequest(this);
        mGeneralRequest.mDelegate = this;
        mGroupedApiRequest = new GroupedApiRequest(this);
        mGroupedApiRequest.mDelegate = this;
        mAccountRequest = new AccountRequest(this);
        mAccountRequest.mDelegate = this;

        mGeneralRequest.requestAppStatus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppPixel.setScreenName(this, "SplashActivity");
    }

    // The start-up chain: app status -> culture -> type lists -> app domain -> device token -> sign in.
    private void checkToken() {
        // a failed device token update reports both its result and an error
        if (mIsTokenChecked) return;
        mIsTokenChecked = true;
        if (TokenHelper.Selected_TokenInfo == null) {
            openLanding();
            return;
        }
        mGroupedApiRequest.doCheckAutoLogin(MyFcmListenerService.getDeviceToken(this), this);
    }

    private void openLanding() {
        startActivity(new Intent(this, LandingActivity.class));
        finish();
    }

    private void openMain() {
        Intent intent = new Intent(this, MainContentActivity.class);
        intent.putExtra("showDailyPromote", mShowDailyPromote);
        startActivity(intent);
        finish();
    }

    private void signOutToLanding() {
        TokenHelper.Selected_TokenInfo = null;
        TokenHelper.SaveSelectedToken(this);
        AppGlobal.LoginUserPkey = "";
        openLanding();
    }

    private void showMessage(String message, View.OnClickListener onConfirm) {
        new SingolAlertView(this).setTitle(R.string.Activity_Msg_Alert_Title)
                .addMessage(message)
                .addButton(R.string.Confirm, onConfirm)
                .setCancelable(false)
                .show(this);
    }

    private void openUrlAndLeave(String url) {
        if (!TextUtils.isEmpty(url)) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
        finish();
    }

    private void showConnectionError(String message) {
        binding.progressBar2.setVisibility(View.GONE);
        AppGlobal.showAlertConfirmAndRetry(this, message, v -> finish(), v -> {
            binding.progressBar2.setVisibility(View.VISIBLE);
            mIsTokenChecked = false;
            mGeneralRequest.requestAppStatus();
        });
    }

    // GeneralRequestDelegate
    @Override
    public void didRequestAppStatus(GeneralRequest connection, int status, String appStatusMessage, String appInfoURL) {
        if (status == GeneralRequest.App_Status_Ready) {
            mGeneralRequest.requestAppCulture(Locale.getDefault().toString());
        } else if (status == GeneralRequest.App_Status_CanUpdate) {
            new SingolAlertView(this).setTitle(R.string.Activity_Msg_Alert_Title)
                    .addMessage(appStatusMessage)
                    .addButton(R.string.start_update, v -> openUrlAndLeave(appInfoURL))
                    .addButton(R.string.start_later, v -> mGeneralRequest.requestAppCulture(Locale.getDefault().toString()))
                    .setCancelable(false)
                    .show(this);
        } else if (status == GeneralRequest.App_Status_ForceUpdate) {
            showMessage(appStatusMessage, v -> openUrlAndLeave(appInfoURL));
        } else {
            // maintenance, or the app may not be used
            showMessage(appStatusMessage, v -> finish());
        }
    }

    @Override
    public void didRequestAppCulture(GeneralRequest connection, String culture) {
        mGeneralRequest.requestAppType(culture, TokenHelper.Selected_TokenInfo != null);
    }

    @Override
    public void didRequestAppType(GeneralRequest connection, BuildInType buildList) {
        mGeneralRequest.requestGetAppDomain();
    }

    @Override
    public void didRequestAppDomain(GeneralRequest connection, String apiUrl, String webViewURL, String appleSignInURL) {
        // The API base URL stays the app's setting.
        mGeneralRequest.requestUpdateDeviceToken(MyFcmListenerService.getDeviceToken(this), this);
    }

    @Override
    public void didRequestUpdateDeviceToken(GeneralRequest connection, int connectionResult) {
        LogInfo.SetFCMToken(MyFcmListenerService.getDeviceToken(this));
        checkToken();
    }

    @Override
    public void didGeneralRequest_Error(GeneralRequest connection, int connectionType, String message, ETConnection.ConnectionErrorType errorType, int statusCode) {
        if (statusCode == 401 && TokenHelper.Selected_TokenInfo != null) {
            // the saved token is no longer accepted: start over signed out
            TokenHelper.Selected_TokenInfo = null;
            TokenHelper.SaveSelectedToken(this);
            mGeneralRequest.requestAppStatus();
        } else if (connectionType == GeneralRequest.kRequestAppStatus || connectionType == GeneralRequest.kReqesutAppCulture
                || connectionType == GeneralRequest.kRequestAppType) {
            showConnectionError(AppGlobal.showErrorMeesageWithType(this, message, errorType, this, connection, connectionType, statusCode));
        } else {
            // app domain and device token are not needed to go on
            checkToken();
        }
    }

    // GroupedApiRequest.Delegate
    @Override
    public void didGroupedApiRequestCheckAutoLogin(String message, TokenInfo checkLoginResult) {
        if (checkLoginResult == null) {
            signOutToLanding();
            return;
        }
        TokenHelper.Selected_TokenInfo = checkLoginResult;
        TokenHelper.SaveSelectedToken(this);
        LogInfo.SetServerToken(checkLoginResult);
        mAccountRequest.doUpdateLoginRecord(true);
    }

    @Override
    public void didGroupedApiRequestAfterLoginFinished(boolean isLoginSuccess, String message, JSONObject resultDict) {
        if (!isLoginSuccess) {
            signOutToLanding();
            return;
        }
        AccountHelper.SharedHelper(this).setAfterLoginData(resultDict);
        openMain();
    }

    @Override
    public void didGroupedApiRequestReopenFinished(boolean isSuccess, String message, JSONObject resultDict) {
    }

    @Override
    public void didGroupedApiRequestError(GroupedApiRequest controller, int connectionType, String errorMessage, ETConnection.ConnectionErrorType connectionErrorType, int connectionResponseCode) {
        if (connectionErrorType == ETConnection.ConnectionErrorType.NoNetwork || connectionResponseCode != 401) {
            showConnectionError(errorMessage);
        } else {
            // the saved token is no longer accepted
            signOutToLanding();
        }
    }

    // AccountRequest.Delegate
    @Override
    public void didAccountRequest_UpdateLoginRecordFinished(Member member, String message, boolean showDailyPromote, int showPopUpType) {
        if (member != null) {
            Member.SaveProfile(this, member);
            AppGlobal.LoginUserPkey = member.mPkey;
        }
        mShowDailyPromote = showDailyPromote;
        mGroupedApiRequest.requestAfterLoginWithDeviceToken(MyFcmListenerService.getDeviceToken(this), WebPromptHelper.WebPromptAction_OpenApp, true);
    }

    @Override
    public void didAccountRequest_Error(AccountRequest connectObj, int connectionType, String errorMsg, ETConnection.ConnectionErrorType errorType, int connectionResponseCode) {
        if (errorType == ETConnection.ConnectionErrorType.NoNetwork || connectionResponseCode >= 500) {
            showConnectionError(errorMsg);
        } else {
            signOutToLanding();
        }
    }

    @Override
    public void didAccountRequest_LoginFinished(TokenInfo tokenInfo) {
    }

    @Override
    public void didAccountRequest_SignUpFinished(String message) {
    }

    @Override
    public void didAccountRequest_ForgetPasswordFinished(String message) {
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
}
