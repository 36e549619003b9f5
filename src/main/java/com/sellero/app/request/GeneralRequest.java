/*
 * Sends the app's general calls to the server API (device token, app status, build type, culture,
 * display style, register page, domains, ad figures, rating, function lists, sign-in info,
 * notification popups) and turns each JSON reply into a typed delegate callback. Each request
 * method builds a key/value list and posts it, plain or with authorization, tagged with one of the
 * k-constants. Both listener callbacks switch on that tag to decide how to read the reply. Results
 * and errors go to one of three delegate fields, and a call is skipped when its delegate is null.
 * The device token call keeps an in-flight flag that the callbacks clear.
 */
package com.sellero.app.request;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.sellero.app.R;
import com.sellero.app.content.global.AppBuildInType;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.framework.Global.DeviceInfo;
import com.sellero.app.framework.connection.ConnectionBase;
import com.sellero.app.framework.connection.ETConnection;
import com.sellero.app.framework.connection.ETKeyValuePairList;
import com.sellero.app.framework.connection.ETUrlConnection;
import com.sellero.app.framework.connection.authorization.TokenHelper;
import com.sellero.app.framework.connection.authorization.TokenInfo;
import com.sellero.app.framework.other.BuildInType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the connection listener callbacks that read replies by the request tag they carry.
 */
public class GeneralRequest extends ConnectionBase implements ETConnection.ETConnectionListener {

    /**
     * Request tags. Each value must stay unique among these constants, because the reply switch
     * matches connectionType against them. The numbers carry no order.
     */
    private static final int kRequestFacebookLogin = 1;
    private static final int kRequestUpdateDeviceToken = 2;
    public static final int kRequestAppStatus = 3;
    public static final int kRequestAppType = 4;
    public static final int kReqesutAppCulture = 5;
    public static final int kRequestGetUnreadCount = 14;
    public static final int kRequestUseWebViewOrNative = 6;
    public static final int kRequestGetRegisterPage = 7;
    public static final int kRequestGetAppDomain = 8;
    public static final int kRequestAddAdvFigure = 9;
    public static final int kRequestUpdateRating = 10;
    public static final int kRequestAppFunctionTypeList = 11;
    public static final int kRequestGetSignInInfo = 12;
    public static final int kRequestGetNotiPopup = 13;

    /**
     * Used to read the localized connection-fail text for every reply and, for sign-in info, the
     * shared preferences, so it must be usable whenever a reply arrives.
     */
    private Context mContext;

    /**
     * Receives replies for most requests. mAppStyleDelegate gets the webview/native and
     * register-page results, and mAppFunctionDelegate gets the function-type list. Any of them may
     * be null, and then that result is dropped.
     */
    public GeneralRequestDelegate mDelegate;
    public GeneralRequestAppStyleDelegate mAppStyleDelegate;
    public GeneralRequestAppFunctionListDelegate mAppFunctionDelegate;

    public GeneralRequest(Context context) {
        super();
        mContext = context;
    }

    //update device token
    private boolean isUpdatingDeviceToken = false;
    /**
     * Result codes handed to didRequestUpdateDeviceToken. Fail is also the default when the reply
     * cannot be read.
     */
    public static final int Update_Device_Token_Fail = 0;
    public static final int Update_Device_Token_Success = 1;
    /**
     * Registers the push device token together with app and device details. While a previous call
     * is in flight, a non-null token is ignored, but a null token gets past that guard and posts
     * again. The flag is cleared in the finished or failed callback.
     */
    public void requestUpdateDeviceToken(String deviceTonen, Context context) {
        if (isUpdatingDeviceToken && deviceTonen != null) return;
        isUpdatingDeviceToken = true;

        ETKeyValuePairList nameValuePairs = new ETKeyValuePairList();

        // memberPkey is sent only when LoginUserPkey is non-empty, so a device with no logged-in
        // user registers without it.
        if (AppGlobal.LoginUserPkey.length() > 0) {
            nameValuePairs.add("memberPkey", AppGlobal.LoginUserPkey);
        }
        nameValuePairs.add("deviceToken", deviceTonen);
        nameValuePairs.add("versionCode", Integer.valueOf(DeviceInfo.getVersionCode(context)));
        nameValuePairs.add("versionName", DeviceInfo.getVersionName(context));
        nameValuePairs.add("vendorID", DeviceInfo.getVentorID());
        nameValuePairs.add("osType", "Android");
        nameValuePairs.add("osVersion", DeviceInfo.getDeviceOSVersion());
        nameValuePairs.add("deviceModel", DeviceInfo.getDeviceName());

        postRequest(AppGlobal.Server_Api + "/api/Device/UpdateUserDeviceToken", nameValuePairs, kRequestUpdateDeviceToken);
    }
    //app status
    public static final int App_Status_Ready = 0;
    /**
     * Status codes passed to didRequestAppStatus. The kRequestAppStatus reply branch picks among
     * them from the maintenance and forceUpdate fields.
     */
    public static final int App_Status_ForceUpdate = 1;
    public static final int App_Status_CanUpdate = 2;
    public static final int App_Status_Maintenance = 3;
    public static final int App_Status_Error = 4;
    public static final int App_Status_CannotUseApp = 5;
    /**
     * Posts with no parameters and no authorization. The reply is mapped to an App_Status value.
     */
    public void requestAppStatus() {
        ETKeyValuePairList nameValuePairs = new ETKeyValuePairList();
        postRequest(AppGlobal.Server_Api + "/api/General/AppStatus", nameValuePairs, kRequestAppStatus);
    }

    /**
     * Default variant with no Localization parameter and an unauthenticated post.
     */
    public void requestAppType() {
        requestAppType( "",false);
    }

    //App Type
    public void requestAppType(String Culture,boolean withauth) {
        ETKeyValuePairList nameValuePairs = new ETKeyValuePairList();
        // Culture must be non-null, since isEmpty is called on it. An empty string leaves
        // Localization out.
        if(!Culture.isEmpty())
        {
            nameValuePairs.add("Localization", Culture);
        }
        // withauth chooses postRequestWithAuth. Both branches use the same endpoint and tag, so
        // the reply handling is identical.
        if(!withauth)
            postRequest(AppGlobal.Server_Api + "/api/General/AppTypeList", nameValuePairs, kRequestAppType);
        else
            postRequestWithAuth(AppGlobal.Server_Api + "/api/General/AppTypeList", nameValuePairs, kRequestAppType);
    }

    //App Culture
    public void requestAppCulture(String locale)
    {
        ETKeyValuePairList nameValuePairs = new ETKeyValuePairList();
        nameValuePairs.add("Culture",locale);
        // Authorization is added only when a token is selected, so this call can be made both
        // before and after sign-in.
        if (TokenHelper.Selected_TokenInfo != null) {
            postRequestWithAuth(AppGlobal.Server_Api + "/api/General/GetCulture", nameValuePairs, kReqesutAppCulture);
        }
        else
        {
            postRequest(AppGlobal.Server_Api + "/api/General/GetCulture", nameValuePairs, kReqesutAppCulture);


        }
    }


    //App style
    public static final String App_Style_WebView = "webview";
    /**
     * Values the server returns in "app" and "page". Replies compare them ignoring case, a missing
     * "app" counts as native, and a missing "page" counts as Full.
     */
    public static final String App_Style_Native = "native";
    public static final String App_RegisterPage_Full = "Full";
    public static final String App_RegisterPage_Simple = "Simple";
    public static final String App_RegisterPage_FBOnlyFull = "FBOnlyFull";
    public static final String App_RegisterPage_FBOnlySimple = "FBOnlySimple";
    /**
     * Asks whether this device token should get the web or native UI. The answer goes to
     * mAppStyleDelegate, not mDelegate.
     */
    public void requestUseWebViewOrNative(String deviceToken) {
        ETKeyValuePairList nameValuePairs = new ETKeyValuePairList();
        nameValuePairs.add("deviceToken", deviceToken);

        postRequest(AppGlobal.Server_Api + "/api/General/UseWebViewOrNative", nameValuePairs, kRequestUseWebViewOrNative);
    }

    /**
     * Asks which register page variant to show. The reply handler maps the page name to two flags
     * for mAppStyleDelegate.
     */
    public void requestGetRegisterPage(String deviceToken) {
        ETKeyValuePairList nameValuePairs = new ETKeyValuePairList();
        nameValuePairs.add("deviceToken", deviceToken);

        postRequest(AppGlobal.Server_Api + "/api/General/GetRegisterPage", nameValuePairs, kRequestGetRegisterPage);
    }

    //App domain

    public void requestGetAppDomain() {
        // Fetches the API and web view URLs and reports them through didRequestAppDomain.
        ETKeyValuePairList nameValuePairs = new ETKeyValuePairList();
        postRequest(AppGlobal.Server_Api + "/api/General/GetAppURL", nameValuePairs, kRequestGetAppDomain);
    }


    /**
     * Reports an advertisement action. category and action_event are left out when null or empty,
     * and authorization is added only if a token is selected.
     */
    public void requestAddAdvFigure(String advType, String actionType, String category, String action_event) {
        ETKeyValuePairList nameValuePairs = new ETKeyValuePairList();
        nameValuePairs.add("advType", advType);
        nameValuePairs.add("actionType", actionType);
        if(!TextUtils.isEmpty(category)){
            nameValuePairs.add("category", category);
        }
        if(!TextUtils.isEmpty(action_event)){
            nameValuePairs.add("action_event", action_event);
        }
        if (TokenHelper.Selected_TokenInfo != null) {
            postRequestWithAuth(AppGlobal.Server_Api + "/api/General/AddAdvertisementActionFigure", nameValuePairs, kRequestAddAdvFigure);
        } else {
            postRequest(AppGlobal.Server_Api + "/api/General/AddAdvertisementActionFigure", nameValuePairs, kRequestAddAdvFigure);
        }
    }

    /**
     * Always posted with authorization. The reply body is not read (see the kRequestUpdateRating
     * branch).
     */
    public void requestUpdateRating(int rating) {
        ETKeyValuePairList nameValuePairs = new ETKeyValuePairList();
        nameValuePairs.add("rating", Integer.valueOf(rating));

        postRequestWithAuth(AppGlobal.Server_Api + "/api/General/UpdateRating", nameValuePairs, kRequestUpdateRating);
    }

    /**
     * Always authorized. The result goes to mAppFunctionDelegate.
     */
    public void requestAppFunctionTypeList() {
        ETKeyValuePairList nameValuePairs = new ETKeyValuePairList();
        postRequestWithAuth(AppGlobal.Server_Api + "/api/General/AppFunctionTypeList", nameValuePairs, kRequestAppFunctionTypeList);
    }

    public void requestGetSignInInfo() {
        ETKeyValuePairList nameValuePairs = new ETKeyValuePairList();
        // Same token test as requestAppCulture: authorized only when a token is selected.
        if (TokenHelper.Selected_TokenInfo != null) {
            postRequestWithAuth(AppGlobal.Server_Api + "/api/General/GetSignInInfo", nameValuePairs, kRequestGetSignInInfo);
        } else {
            postRequest(AppGlobal.Server_Api + "/api/General/GetSignInInfo", nameValuePairs, kRequestGetSignInInfo);
        }
    }

    public void requestGetNotiPopup() {
        ETKeyValuePairList nameValuePairs = new ETKeyValuePairList();
        // Always authorized. The reply handler never reports an error for this tag.
        postRequestWithAuth(AppGlobal.Server_Api + "/api/General/NotiPopup", nameValuePairs, kRequestGetNotiPopup);
    }

    /**
     * Dispatches on the request tag. errorMsg starts as the localized connection-fail text, and
     * most branches overwrite it with the server's message, which is empty if absent, so later
     * errors carry the server text. Successful branches return early, and the rest fall through to
     * an error callback typed DataReturnZero.
     */
    @Override
    public void didConnectionFinished(ETConnection connection, JSONObject resultJObject) {
        ETUrlConnection urlConnection = (ETUrlConnection) connection;

        int connectionType = urlConnection.connectionType;

        String errorMsg = mContext.getResources().getString(R.string.Connection_Fail_Message);
        TokenInfo token = new TokenInfo();
        switch (connectionType) {

            // Success needs resultDict.result to equal "1". Any missing key leaves the Fail code.
            // The delegate is always told the outcome before the flag is cleared.
            case kRequestUpdateDeviceToken: {
                int isSuccess = Update_Device_Token_Fail;
                try {
                    JSONObject jobject = resultJObject.getJSONObject("resultDict");
                    String result = jobject.getString("result");
                    // a missing message counts as a failure
                    jobject.getString("message");
                    if (result.equals("1")) {
                        isSuccess = Update_Device_Token_Success;
                    }
                } catch (Exception e) {
                }
                if (mDelegate != null) {
                    mDelegate.didRequestUpdateDeviceToken(this, isSuccess);
                }
                // Cleared after the callback, so a non-null token update started from inside
                // didRequestUpdateDeviceToken is still dropped by the guard.
                isUpdatingDeviceToken = false;
            }
            break;
            // Only result "1" yields a status, and maintenance wins over forceUpdate. For example,
            // maintenance true with forceUpdate "1" gives App_Status_Maintenance (3). Maintenance
            // false with "2" gives App_Status_CanUpdate (2), and any other forceUpdate value gives
            // Ready (0).
            case kRequestAppStatus: {
                try {
                    int App_Status = 0;
                    JSONObject jobject = resultJObject.getJSONObject("resultDict");
                    String result = jobject.optString("result", "");
                    errorMsg = jobject.optString("message", "");
                    String forceUpdate = jobject.optString("forceUpdate", "");
                    boolean isMaintenance = jobject.optBoolean("maintenance", false);

                    if (result.equals("1")) {
                        if (isMaintenance) {
                            App_Status = App_Status_Maintenance;
                        } else if (forceUpdate.equals("1")) {
                            App_Status = App_Status_ForceUpdate;
                        } else if (forceUpdate.equals("2")) {
                            App_Status = App_Status_CanUpdate;
                        } else {
                            App_Status = App_Status_Ready;
                        }

                        // Passed along even when empty, for example with Ready status.
                        String appInfoURL = jobject.optString("forceUpdateURL", "");
                        if (mDelegate != null) {
                            mDelegate.didRequestAppStatus(this, App_Status, errorMsg, appInfoURL);
                        }
                        // Returning here means the error call below is reached only for a non-"1"
                        // result or an exception.
                        return;
                    }
                } catch (Exception e) {
                }
                if (mDelegate != null) {
                    mDelegate.didGeneralRequest_Error(this, connectionType, errorMsg, ETConnection.ConnectionErrorType.DataReturnZero, connection.connectionResponseCode);
                }
            }
            break;
            // Builds the build type from resultDict, stores it as the shared instance and passes
            // the stored value on. Any exception becomes an error callback carrying the default
            // fail text, including one from parsing or a JSONException thrown by the delegate's
            // didRequestAppType.
            case kRequestAppType:
                try {
                    BuildInType buildList = AppBuildInType.setSharedBuildType(new BuildInType(resultJObject.getJSONObject("resultDict")));
                    if (mDelegate != null) {
                        mDelegate.didRequestAppType(this, buildList);
                    }
                } catch (Exception e) {
                    if (mDelegate != null) {
                        mDelegate.didGeneralRequest_Error(this, connectionType, errorMsg, ETConnection.ConnectionErrorType.DataReturnZero, connection.connectionResponseCode);
                    }
                }
                break;
            // culture is read with getString, so a reply with result "1" but no culture key still
            // goes to the error path with the server message.
            case kReqesutAppCulture: {
                try {
                    JSONObject jobject = resultJObject.getJSONObject("resultDict");
                    String result = jobject.optString("result", "");
                    errorMsg = jobject.optString("message", "");
                    String culture = jobject.getString("culture");
                    if (result.equals("1")) {
                        if (mDelegate != null) {
                            mDelegate.didRequestAppCulture(this, culture);
                        }
                        return;
                    }
                } catch (Exception e) {
                }
                if (mDelegate != null) {
                    mDelegate.didGeneralRequest_Error(this, connectionType, errorMsg, ETConnection.ConnectionErrorType.DataReturnZero, connection.connectionResponseCode);
                }
            }
            break;
            // The flag is true only when "app" equals webview in any case. When mAppStyleDelegate
            // is null, neither the result nor the error is delivered.
            case kRequestUseWebViewOrNative: {
                try {
                    JSONObject jobject = resultJObject.getJSONObject("resultDict");
                    String result = jobject.optString("result", "");
                    errorMsg = jobject.optString("message", "");
                    String app = jobject.optString("app", App_Style_Native);
                    if (result.equals("1")) {
                        if (mAppStyleDelegate != null) {
                            mAppStyleDelegate.didRequestUseWebViewOrNativeFinished(this,App_Style_WebView.equalsIgnoreCase(app));
                            return;
                        }
                    }
                } catch (Exception e) {
                }

                if (mAppStyleDelegate != null) {
                    mAppStyleDelegate.didGeneralRequestAppStyle_Error(this, connectionType, errorMsg, ETConnection.ConnectionErrorType.DataReturnZero, connection.connectionResponseCode);
                }
            }
            break;
            // Maps the page name to isSimple and isFacebookOnly. Full or an unknown name gives
            // (false, false), Simple gives (true, false), FBOnlyFull gives (false, true) and
            // FBOnlySimple gives (true, true).
            case kRequestGetRegisterPage: {
                try {
                    JSONObject jobject = resultJObject.getJSONObject("resultDict");
                    String result = jobject.optString("result", "");
                    errorMsg = jobject.optString("message", "");
                    String page = jobject.optString("page", App_RegisterPage_Full);
                    if (result.equals("1")) {
                        if (mAppStyleDelegate != null) {
                            boolean isSimple = false;
                            boolean isFacebookOnly = false;
                            if (page.equalsIgnoreCase(App_RegisterPage_FBOnlyFull)) {
                                isFacebookOnly = true;
                            } else if (page.equalsIgnoreCase(App_RegisterPage_FBOnlySimple)) {
                                isFacebookOnly = true;
                                isSimple = true;
                            } else if (page.equalsIgnoreCase(App_RegisterPage_Simple)) {
                                isSimple = true;
                            }
                            mAppStyleDelegate.didRequestGetRegisterPageFinished(this, isSimple,isFacebookOnly);
                            return;
                        }
                    }
                } catch (Exception e) {
                }
                if (mAppStyleDelegate != null) {
                    mAppStyleDelegate.didGeneralRequestAppStyle_Error(this, connectionType, errorMsg, ETConnection.ConnectionErrorType.DataReturnZero, connection.connectionResponseCode);
                }
            }
            break;
            // apiurl and webViewURL are required and are read before result is checked, so their
            // absence throws into the error path. appleSignInUrl falls back to an empty string.
            case kRequestGetAppDomain: {
                try {
                    JSONObject jobject = resultJObject.getJSONObject("resultDict");
                    String result = jobject.optString("result", "");
                    errorMsg = jobject.optString("message", "");
                    String apiurl = jobject.getString("apiurl");
                    String webViewUrl = jobject.getString("webViewURL");
                    String appleSignInUrl = jobject.optString("appleSignInUrl", "");
                    if (result.equals("1")) {
                        if (mDelegate != null) {
                            mDelegate.didRequestAppDomain(this, apiurl, webViewUrl, appleSignInUrl);
                        }
                        return;
                    }
                } catch (Exception e) {
                }

                if (mDelegate != null) {
                    mDelegate.didGeneralRequest_Error(this, connectionType, errorMsg, ETConnection.ConnectionErrorType.DataReturnZero, connection.connectionResponseCode);
                }
            }
            break;
            // The reply is not inspected. Whenever the connection finishes, didUpdateRating
            // receives the localized connection-fail text as errorMsg, and the catch sees only
            // exceptions thrown by the delegate itself.
            case kRequestUpdateRating:
                try {
                    if (mDelegate != null) {
                        mDelegate.didUpdateRating(this, errorMsg);
                    }
                } catch (Exception e) {
                    if (mDelegate != null) {
                        mDelegate.didGeneralRequest_Error(this, connectionType, errorMsg, ETConnection.ConnectionErrorType.DataReturnZero, connection.connectionResponseCode);
                    }
                }
                break;
            // questionnaireTypeList decides success. datingTypeList is read with optJSONObject, so
            // it may be null when handed to DatingTypeList.toDatingTypeList. With no questionnaire
            // list, or on an exception, mAppFunctionDelegate gets the error.
            case kRequestAppFunctionTypeList:
                try {
                    JSONObject jobject = resultJObject.getJSONObject("resultDict");

                    if (jobject.optJSONObject("questionnaireTypeList") != null) {
                        Questionnaire questionnaireTypeList = new Questionnaire(jobject.optJSONObject("questionnaireTypeList"));
                        DatingTypeList datingTypeList = DatingTypeList.toDatingTypeList(jobject.optJSONObject("datingTypeList"));

                        if (mAppFunctionDelegate != null) {
                            mAppFunctionDelegate.didGeneralRequest_GetAppFunctionListFinished(this, questionnaireTypeList, datingTypeList);
                        }
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (mAppFunctionDelegate != null) {
                    mAppFunctionDelegate.didGeneralRequest_Error(this, connectionType, errorMsg, ETConnection.ConnectionErrorType.DataReturnZero, connection.connectionResponseCode);
                }
                break;

            // Stores signInMethod.main (empty if absent) under signInMethodMain in the private
            // "Singol" preferences, committing synchronously before notifying mDelegate. When
            // signInMethod is missing or reading throws, no callback of any kind is made.
            case kRequestGetSignInInfo:
                try {
                    JSONObject jobject = resultJObject.getJSONObject("resultDict");

                    if (jobject.optJSONObject("signInMethod") != null) {
                        String signInMethodMain = jobject.optJSONObject("signInMethod").optString("main", "");

                        SharedPreferences sharedPref = mContext.getSharedPreferences("Singol", Context.MODE_PRIVATE);
                        SharedPreferences.Editor setter = sharedPref.edit();
                        setter.putString("signInMethodMain", signInMethodMain);
                        setter.commit();

                        if (mDelegate != null) {
                            mDelegate.didGetSignInInfo(this);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case kRequestGetNotiPopup:
                // Never reports an error. A missing resultDict is replaced by an empty object, so
                // the delegate then gets an empty member string and notiType 0.
                JSONObject jsonObject = resultJObject.optJSONObject("resultDict");
                if (jsonObject == null) {
                    jsonObject = new JSONObject();
                }
                JSONObject memberDataJson = jsonObject.optJSONObject("memberData");
                int notiType = jsonObject.optInt("notiType", 0);
                if (mDelegate != null) {
                    mDelegate.didGetNotiPopup(this, (memberDataJson != null) ? memberDataJson.toString() : "", notiType);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Bitmap replies are ignored.
     */
    @Override
    public void didConnectionFinished(ETConnection connection, Bitmap result) {

    }

    /**
     * Routes transport failures by tag, passing the failure's own errorType instead of
     * DataReturnZero. Style requests go only to mAppStyleDelegate, function-list requests only to
     * mAppFunctionDelegate, and the rest to mDelegate.
     */
    @Override
    public void didConnectionFailed(ETConnection connection, ETConnection.ConnectionErrorType errorType) {
        ETUrlConnection urlConnection = (ETUrlConnection) connection;

        int connectionType = urlConnection.connectionType;

        String errorMsg = mContext.getResources().getString(R.string.Connection_Fail_Message);

        if (connectionType == kRequestUseWebViewOrNative || connectionType == kRequestGetRegisterPage) {
            if (mAppStyleDelegate != null) {
                mAppStyleDelegate.didGeneralRequestAppStyle_Error(this, connectionType, mContext.getResources().getString(R.string.Connection_Fail_Message), errorType, connection.connectionResponseCode);
            }
            return;
        }

        // There is no return here. After the flag is cleared and Fail is reported, a token update
        // also reaches the generic didGeneralRequest_Error at the end, so mDelegate receives two
        // callbacks.
        if (urlConnection.connectionType == kRequestUpdateDeviceToken) {
            isUpdatingDeviceToken = false;
            if (mDelegate != null) {
                mDelegate.didRequestUpdateDeviceToken(this, Update_Device_Token_Fail);
            }
        }

        if (connectionType == kRequestAppFunctionTypeList) {
            if (mAppFunctionDelegate != null) {
                mAppFunctionDelegate.didGeneralRequest_Error(this, connectionType, errorMsg, errorType, connection.connectionResponseCode);
            }
            return;
        }

        // Reports to mDelegate the same way as the generic path below, then returns.
        if (connectionType == kRequestGetSignInInfo) {
            if (mDelegate != null) {
                mDelegate.didGeneralRequest_Error(this, connectionType, errorMsg, errorType, connection.connectionResponseCode);
            }
            return;
        }

        if (mDelegate != null) {
            mDelegate.didGeneralRequest_Error(this, connectionType, errorMsg, errorType, connection.connectionResponseCode);
        }
    }


    //define protocol
    public interface GeneralRequestDelegate {
        /**
         * Callbacks for most general requests. The three default methods let implementers skip
         * rating, sign-in info and popup results.
         */
        public void didRequestUpdateDeviceToken(GeneralRequest connection, int connectionResult);
        public void didRequestAppType(GeneralRequest connection, BuildInType buildList) throws JSONException;
        public void didRequestAppStatus(GeneralRequest connection, int status, String appStatusMessage, String appInfoURL);
        public void didRequestAppCulture(GeneralRequest connection, String culture);
        public void didRequestAppDomain(GeneralRequest connection, String apiUrl, String webViewURL, String appleSignInURL);

        /**
         * Shared error callback for both unreadable replies (DataReturnZero) and transport
         * failures. connectionType tells which request failed, and statusCode is the connection's
         * response code.
         */
        public void didGeneralRequest_Error(GeneralRequest connection, int connectionType, String message, ETConnection.ConnectionErrorType errorType, int statusCode);

        default void didUpdateRating(GeneralRequest connection, String errorMsg) {
        }

        default void didGetSignInInfo(GeneralRequest connection) {
        }

        default void didGetNotiPopup(GeneralRequest connection, String memberDataJsonString, int notiType) {
        }
    }

    public interface GeneralRequestAppStyleDelegate {
        /**
         * Receives only the results and errors of the webview/native and register-page requests.
         * Failures of those two never reach mDelegate.
         */
        public void didRequestUseWebViewOrNativeFinished(GeneralRequest connection, boolean isUserWebViewStyle);
        public void didRequestGetRegisterPageFinished(GeneralRequest connection, boolean isSimple,boolean isFacebookOnly);

        public void didGeneralRequestAppStyle_Error(GeneralRequest connection, int connectionType, String message, ETConnection.ConnectionErrorType errorType, int statusCode);
    }

    public interface GeneralRequestAppFunctionListDelegate {
        /**
         * Receives only the function-type list result or its error.
         */
        public void didGeneralRequest_GetAppFunctionListFinished(GeneralRequest connection, Questionnaire questionnaireTypeList, DatingTypeList datingTypeList);
        public void didGeneralRequest_Error(GeneralRequest connection, int connectionType, String message, ETConnection.ConnectionErrorType errorType, int statusCode);
    }
}
