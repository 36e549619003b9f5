/*
 * Builds form-style POST bodies for four server calls (after-login, reopen, member profile and
 * auto-login check), sends each through the inherited request methods tagged with one of the
 * GroupedApiRequestType_ constants, and turns the JSON reply into typed callbacks on the Delegate.
 * The connection layer calls back didConnectionFinished or didConnectionFailed, which read that
 * tag from the ETUrlConnection to choose how to parse. mDelegate must be set before a reply
 * arrives, because every result and error goes through it. A reply whose resultDict cannot be
 * read, or whose branch does not return early, ends in didGroupedApiRequestError.
 */
package com.sellero.app.request;

import android.content.Context;
import android.text.TextUtils;

import com.sellero.app.R;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.content.helper.InstallReferrerHelper;
import com.sellero.app.framework.connection.ConnectionBase;
import com.sellero.app.framework.connection.ETConnection;
import com.sellero.app.framework.connection.ETKeyValuePairList;
import com.sellero.app.framework.connection.ETUrlConnection;
import com.sellero.app.framework.connection.authorization.TokenHelper;
import com.sellero.app.framework.connection.authorization.TokenInfo;
import com.sellero.app.framework.notification.NotificationsUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the connection listener; replies for all four request types reach the same two
 * overridden methods and are told apart only by the connectionType stored on the connection.
 */
public class GroupedApiRequest extends ConnectionBase implements ETConnection.ETConnectionListener{
    /**
     * Request-type tags passed with each send and read back in the reply handlers to pick the
     * parsing branch and to tell the delegate which call failed.
     */
    public static final int GroupedApiRequestType_AfterLogin = 1;
    public static final int GroupedApiRequestType_Reopen = 2;
    public static final int GroupedApiRequestType_GetMemberProfile = 3;
    public static final int GroupedApiRequestType_CheckAutoLogin = 4;
    /**
     * Receiver of parsed results; both profile callbacks have empty default bodies, so an
     * implementer can override either one, since a successful profile reply calls both overloads
     * in turn.
     */
    public static interface Delegate{
        public void didGroupedApiRequestAfterLoginFinished(boolean isLoginSuccess, String message, JSONObject resultDict);
        public void didGroupedApiRequestReopenFinished(boolean isSuccess, String message, JSONObject resultDict);
        default void didGroupedApiRequestGetMemberProfileFinished(String message, Member memberDataView, Member memberDataEdit, Blog latestBlog, ArrayList<Photo> photoList, Boolean canUseBlock){

        }
        public void didGroupedApiRequestCheckAutoLogin(String message, TokenInfo checkLoginResult);
        public void didGroupedApiRequestError(GroupedApiRequest controller, int connectionType, String errorMessage, ETConnection.ConnectionErrorType connectionErrorType ,int connectionResponseCode);
        default void didGroupedApiRequestGetMemberProfileFinished(String message,JSONObject getMemberProfileResult,Boolean canUseBlock){};

    }
    /**
     * Used for string resources, install referrer values and the notification-permission check.
     */
    private Context mContext;
    public Delegate mDelegate;
    public GroupedApiRequest(Context context) {
        mContext = context;
    }
    /**
     * Sends the after-login report with authorization; install referrer values and any stored
     * deferred deep link go in ahead of the fixed fields, and the booleans are sent as the strings
     * "true" or "false".
     */
    public void requestAfterLoginWithDeviceToken(String deviceToken, int actionType, boolean isAutologin) {
        ETKeyValuePairList postData = new ETKeyValuePairList();

        InstallReferrerHelper.addValue(mContext, postData);

        // The deep link is added only when non-empty, so otherwise the body has no fbReferrer key
        // at all.
        if (!TextUtils.isEmpty(AppGlobal.getFacebookDeferredDeepLink(mContext))) {
            postData.add("fbReferrer", AppGlobal.getFacebookDeferredDeepLink(mContext));
        }

        postData.add("action", actionType);
        postData.add("isAutoLogin", String.valueOf(isAutologin));
        postData.add("deviceToken", deviceToken);
        // Reports whether the system currently allows this app's notifications, read at send time.
        postData.add("enablePhoneNotification", String.valueOf(NotificationsUtils.isNotificationEnabled(mContext)));
        String targetURL = AppGlobal.Server_Api + "/api/Account/AfterLogin";
        this.postRequestWithAuth(targetURL, postData, GroupedApiRequestType_AfterLogin);
    }
    /**
     * Same body as the after-login call without isAutoLogin, posted with authorization to the
     * reopen endpoint.
     */
    public void doReOpenWithDeviceToken(String deviceToken, int actionType) {
        ETKeyValuePairList postData = new ETKeyValuePairList();

        InstallReferrerHelper.addValue(mContext, postData);

        if (!TextUtils.isEmpty(AppGlobal.getFacebookDeferredDeepLink(mContext))) {
            postData.add("fbReferrer", AppGlobal.getFacebookDeferredDeepLink(mContext));
        }

        postData.add("action", actionType);
        postData.add("deviceToken", deviceToken);
        postData.add("enablePhoneNotification", String.valueOf(NotificationsUtils.isNotificationEnabled(mContext)));
        String targetURL = AppGlobal.Server_Api + "/api/General/ReOpen";
        this.postRequestWithAuth(targetURL, postData, GroupedApiRequestType_Reopen);
    }
    /**
     * Requests one member's profile by random key; the reply is turned into Member, Blog and Photo
     * objects in didConnectionFinished.
     */
    public void doGetMemberProfile(String memberRandomKey){
        ETKeyValuePairList postData = new ETKeyValuePairList();

        postData.add("randomKey", memberRandomKey);
        String targetURL = AppGlobal.Server_Api + "/api/Member/GetProfile";
        this.postRequestWithAuth(targetURL, postData, GroupedApiRequestType_GetMemberProfile);
    }

    /**
     * Uses the passed context rather than mContext for the referrer values, and picks an
     * authorized or a plain post depending on whether a token is already selected.
     */
    public void doCheckAutoLogin(String deviceToken, Context context){
        ETKeyValuePairList postData = new ETKeyValuePairList();

        InstallReferrerHelper.addValue(context, postData);

        postData.add("deviceToken", deviceToken);
        String targetURL = AppGlobal.Server_Api + "/api/Account/CheckAutoLogin";
        if (TokenHelper.Selected_TokenInfo != null){
            this.postRequestWithAuth(targetURL, postData, GroupedApiRequestType_CheckAutoLogin);
        }else{
            // Without a selected token, the stored member key identifies the user when non-empty;
            // LoginUserPkey must be non-null here because length() is called on it.
            if (AppGlobal.LoginUserPkey.length()>0){
                postData.add("memberPkey", AppGlobal.LoginUserPkey);
            }
            this.postRequest(targetURL, postData, GroupedApiRequestType_CheckAutoLogin);
        }
    }

    @Override
    public void didConnectionFailed(ETConnection connection, ETConnection.ConnectionErrorType connectionErrorType) {
        // Assumes every connection reporting here is an ETUrlConnection; any other type would
        // throw ClassCastException before the delegate is told.
        ETUrlConnection urlConnection = (ETUrlConnection) connection;
        int connectionType = urlConnection.connectionType;

        String errMsg = mContext.getResources().getString(R.string.Connection_Fail_Message);
        if (this.mDelegate != null) {
            this.mDelegate.didGroupedApiRequestError(this, connectionType, errMsg, connectionErrorType, connection.connectionResponseCode);
        }
    }

    @Override
    public void didConnectionFinished(ETConnection connection, JSONObject connectionResult) {
        ETUrlConnection urlConnection = (ETUrlConnection) connection;
        int connectionType = urlConnection.connectionType;
        // Kept as the message if resultDict is missing, because getJSONObject then throws before
        // message is replaced.
        String message = mContext.getResources().getString(R.string.Connection_Fail_Message);
        String result;
        try{
            JSONObject resultDict = connectionResult.getJSONObject("resultDict");
            result = resultDict.optString("result", "");
            // From here on the error path carries the server's message, or an empty string when
            // the key is absent.
            message = resultDict.optString("message", "");
            switch (connectionType) {
                case GroupedApiRequestType_Reopen:
                    if (this.mDelegate != null){
                        // Only the string "1" counts as success; "0", empty or missing results are
                        // still delivered through this callback with isSuccess false, not as an
                        // error.
                        boolean isSuccess = result.equalsIgnoreCase("1") ;
                        this.mDelegate.didGroupedApiRequestReopenFinished(isSuccess, message, resultDict);
                        return;
                    }
                case GroupedApiRequestType_GetMemberProfile:{
                    // A result other than "1" skips to the break below and so ends in the
                    // DataReturnZero error callback.
                    if (this.mDelegate != null && result.equalsIgnoreCase("1") ) {
                        JSONObject memberProfileView = resultDict.optJSONObject("memberProfileView");
                        JSONObject memberProfileEdit = resultDict.optJSONObject("memberProfileEdit");
                        JSONObject latestBlogResponse = resultDict.optJSONObject("latestBlog");
                        JSONObject allPhotoResponse = resultDict.optJSONObject("photoListing");
                        // Taken from the view profile only; a missing view object or key gives
                        // false.
                        boolean canUseBlock = memberProfileView != null && memberProfileView.optBoolean("canUseBlock", false);
                        Member memberProfileViewMember = null;
                        Member memberProfileEditMember = null;
                        if (memberProfileView != null) {
                            JSONObject memberDatas = memberProfileView.optJSONObject("memberData");
                            memberProfileViewMember = new Member(memberDatas);
                        }
                        if (memberProfileEdit != null) {
                            JSONObject memberProfileEditDatas = memberProfileEdit.optJSONObject("memberData");
                            memberProfileEditMember = new Member(memberProfileEditDatas, true);
                        }
                        // The Blog passed on is the first element of allBlog.blogDatas, or null
                        // when that array is missing or empty; with three entries, index 0 is
                        // used.
                        JSONObject allBlogResponse = resultDict.optJSONObject("allBlog");
                        JSONArray blogDatas = allBlogResponse != null ? allBlogResponse.optJSONArray("blogDatas") : null;
                        Blog latestBlog = null;
                        if (blogDatas != null && blogDatas.length() > 0){
                            latestBlog = new Blog(blogDatas.getJSONObject(0));
                        }

                        JSONArray photoDatas = null;
                        if (allPhotoResponse != null && allPhotoResponse.has("photoDatas"))
                        {
                            photoDatas = allPhotoResponse.getJSONArray("photoDatas");
                        }
                        ArrayList<Photo> allPhotos = new ArrayList<>();
                        if (photoDatas !=null ){
                            for (int i = 0; i< photoDatas.length(); i++){
                                JSONObject photoData = photoDatas.getJSONObject(i);
                                Photo photo = new Photo(photoData);

                                // Photos with a null or blank URL are dropped, so five entries
                                // with two blank URLs yield a list of three.
                                if (photo.mPhotoURL != null && !photo.mPhotoURL.trim().isEmpty()){
                                    allPhotos.add(photo);
                                }
                            }
                        }

                        // The typed objects go out first, then the raw resultDict through the
                        // second overload, so an implementer of both is called twice per reply.
                        this.mDelegate.didGroupedApiRequestGetMemberProfileFinished(message, memberProfileViewMember, memberProfileEditMember, latestBlog, allPhotos, canUseBlock);
                        if (this.mDelegate != null){
                            this.mDelegate.didGroupedApiRequestGetMemberProfileFinished(message, resultDict, canUseBlock);

                        }
                        return;
                    }
                    break;
                }
                case GroupedApiRequestType_CheckAutoLogin:{
                    if (this.mDelegate != null){
                        TokenInfo checkAutoLoginResult = null;
                        // A TokenInfo is built only when checkHasLogin.hasLogin is true; otherwise
                        // the delegate receives null.
                        if (resultDict.has("checkHasLogin")){
                            JSONObject checkHasLogin = resultDict.optJSONObject("checkHasLogin");
                            if (checkHasLogin.has("hasLogin")){
                                if (checkHasLogin.optBoolean("hasLogin")){
                                    checkAutoLoginResult = new TokenInfo();
                                    checkAutoLoginResult.mAccessToken = checkHasLogin.optString("access_token", "");
                                    checkAutoLoginResult.mTokenType = checkHasLogin.optString("token_type", "");
                                    checkAutoLoginResult.mAccessToken_expires = checkHasLogin.optString("expires_in", "");
                                    checkAutoLoginResult.mRefreshToken = checkHasLogin.optString("refresh_token", "");
                                    // A reply missing either the access or the refresh token is
                                    // discarded, so callers get null rather than a half-filled
                                    // TokenInfo.
                                    if (checkAutoLoginResult.mAccessToken == null || checkAutoLoginResult.mAccessToken.length() == 0 ||
                                            checkAutoLoginResult.mRefreshToken == null || checkAutoLoginResult.mRefreshToken.length() == 0 ){
                                        checkAutoLoginResult = null;
                                    }
                                }
                            }
                        }
                        // The result field is not checked for this request type; the message and
                        // the possibly null token are passed on as they are.
                        this.mDelegate.didGroupedApiRequestCheckAutoLogin(message, checkAutoLoginResult);
                        return;
                    }
                }

                case GroupedApiRequestType_AfterLogin:{
                    if (this.mDelegate != null){
                        boolean isSuccess = result.equalsIgnoreCase("1") ;
                        this.mDelegate.didGroupedApiRequestAfterLoginFinished(isSuccess, message, resultDict);
                        return;
                    }
                }
            }

        } catch (Exception e){
            // Parse failures are only logged; control then falls through to the error callback
            // below.
            e.printStackTrace();
        }

        // Reached when parsing throws or a branch does not return, for example a profile reply
        // with result "0"; with no delegate set, nothing is reported.
        if (this.mDelegate != null) {
            this.mDelegate.didGroupedApiRequestError(this, connectionType, message, ETConnection.ConnectionErrorType.DataReturnZero,connection.connectionResponseCode);
        }
    }

}
