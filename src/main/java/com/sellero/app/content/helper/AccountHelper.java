package com.sellero.app.content.helper;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.sellero.app.content.MyApplication;
import com.sellero.app.content.activity.main.LandingActivity;
import com.sellero.app.content.activity.memberprofile.MemberProfileActivity;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.framework.connection.ETConnection;
import com.sellero.app.framework.connection.authorization.TokenHelper;
import com.sellero.app.framework.connection.authorization.TokenInfo;
import com.sellero.app.framework.fcm.MyFcmListenerService;
import com.sellero.app.framework.other.BuildInType;
import com.sellero.app.request.AccountRequest;
import com.sellero.app.request.DataLoader;
import com.sellero.app.request.GeneralHelper;
import com.sellero.app.request.GeneralRequest;
import com.sellero.app.request.GroupedApiRequest;
import com.sellero.app.request.Member;

import org.json.JSONObject;

/**
 * Singleton for the signed-in session: the AfterLogin reply kept for later use, re-opening the
 * session (ReOpen and the type lists), and logging out.
 */
public class AccountHelper implements GroupedApiRequest.Delegate, GeneralRequest.GeneralRequestDelegate {

    /**
     * Key of the AfterLogin reply whose value stands in for the /api/Member/ShowDailyPromote
     * reply.
     */
    public static final String Type_showDailyPromote = "showDailyPromote";

    private static final int Reopen_Action_Resume = 1;

    private static AccountHelper sAccountHelper;

    public static AccountHelper SharedHelper(Context context) {
        if (sAccountHelper == null) {
            sAccountHelper = new AccountHelper(context);
        }
        return sAccountHelper;
    }

    /** true while a reload of the type lists asked for by a screen is under way. */
    public boolean mIsReloadData = false;

    private Context mContext;
    private JSONObject mAfterLoginData;

    private AccountHelper(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * The start-up screen hands over the resultDict of the AfterLogin reply here.
     */
    public void setAfterLoginData(JSONObject resultDict) {
        mAfterLoginData = resultDict;
    }

    /**
     * The part of the AfterLogin reply kept under type, itself shaped {"resultDict": {...}} like
     * the reply of the request it stands in for, or null.
     */
    public JSONObject getAfterLoginDataWithResultDict(String type) {
        return mAfterLoginData == null ? null : mAfterLoginData.optJSONObject(type);
    }

    public void clearAfterLoginDataWithType(String type) {
        if (mAfterLoginData != null) {
            mAfterLoginData.remove(type);
        }
    }

    /**
     * Re-opens the session (when a token is selected) and reloads the type lists. mIsReloadData
     * is reset when the type lists have answered.
     */
    public void doReopen() {
        if (TokenHelper.Selected_TokenInfo != null) {
            GroupedApiRequest groupedApiRequest = new GroupedApiRequest(mContext);
            groupedApiRequest.mDelegate = this;
            groupedApiRequest.doReOpenWithDeviceToken(MyFcmListenerService.getDeviceToken(mContext), Reopen_Action_Resume);
        }
        GeneralRequest generalRequest = new GeneralRequest(mContext);
        generalRequest.mDelegate = this;
        generalRequest.requestAppType();
    }

    /**
     * Tells the server, forgets the token, the member and the cached listings, and starts over at
     * LandingActivity.
     */
    public void doLogout(Context context) {
        TokenInfo tokenInfo = TokenHelper.Selected_TokenInfo;
        if (tokenInfo != null) {
            new AccountRequest(mContext).doLogoff(tokenInfo.mRefreshToken);
        }
        TokenHelper.Selected_TokenInfo = null;
        TokenHelper.SaveSelectedToken(mContext);
        AppGlobal.LoginUserPkey = "";
        MyApplication.getApplication().saveObject("Flag_ApplicationMember", null);
        Member.clearProfile(mContext);
        mAfterLoginData = null;

        DataLoader dataLoader = DataLoader.SharedLoader(mContext);
        dataLoader.cancelAllConnection();
        dataLoader.clearAllData();
        DataLoader.clearListingType();
        MemberProfileActivity.clearTempMemberData();

        Context startContext = context != null ? context : mContext;
        Intent intent = new Intent(startContext, LandingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startContext.startActivity(intent);
    }

    // GroupedApiRequest.Delegate

    @Override
    public void didGroupedApiRequestAfterLoginFinished(boolean isLoginSuccess, String message, JSONObject resultDict) {
    }

    @Override
    public void didGroupedApiRequestReopenFinished(boolean isSuccess, String message, JSONObject resultDict) {
        Log.d("AccountHelper", "reopen finished: " + isSuccess);
    }

    @Override
    public void didGroupedApiRequestCheckAutoLogin(String message, TokenInfo checkLoginResult) {
    }

    @Override
    public void didGroupedApiRequestError(GroupedApiRequest controller, int connectionType, String errorMessage, ETConnection.ConnectionErrorType connectionErrorType, int connectionResponseCode) {
        GeneralHelper.isForceReLogin(mContext, connectionErrorType, connectionResponseCode);
    }

    // GeneralRequest.GeneralRequestDelegate

    @Override
    public void didRequestAppType(GeneralRequest connection, BuildInType buildList) {
        mIsReloadData = false;
    }

    @Override
    public void didGeneralRequest_Error(GeneralRequest connection, int connectionType, String message, ETConnection.ConnectionErrorType errorType, int statusCode) {
        mIsReloadData = false;
    }

    @Override
    public void didRequestUpdateDeviceToken(GeneralRequest connection, int connectionResult) {
    }

    @Override
    public void didRequestAppStatus(GeneralRequest connection, int status, String appStatusMessage, String appInfoURL) {
    }

    @Override
    public void didRequestAppCulture(GeneralRequest connection, String culture) {
    }

    @Override
    public void didRequestAppDomain(GeneralRequest connection, String apiUrl, String webViewURL, String appleSignInURL) {
    }
}
