/*
 * Talks to the broadcast-chat endpoints: it reads the user's broadcast settings and the template
 * choices, asks whether to show the fill-content popup, saves the message, and sends it to a list
 * of members. Each public method posts with authentication under its request type, and the
 * listener callbacks read that type back to choose the delegate method. Successful replies for the
 * first three types become UserBCChat objects, and the other two pass on only the server message.
 * Every other outcome goes to the single error callback, which also carries the redirect, popup
 * and phone verification data the reply held.
 */
package com.sellero.app.request;

import android.content.Context;

import com.sellero.app.R;
import com.sellero.app.content.activity.Dialog.DialogData;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.framework.connection.ConnectionBase;
import com.sellero.app.framework.connection.ETConnection;
import com.sellero.app.framework.connection.ETKeyValuePairList;
import com.sellero.app.framework.connection.ETUrlConnection;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Broadcast chat: reads and updates the user's broadcast message and sends it to members with
 * whom there is no conversation yet. Results go to mDelegate.
 */
public class UserBCChatRequest extends ConnectionBase implements ETConnection.ETConnectionListener {

    /**
     * Every method is abstract, so a listener implements all six even if it issues only some of
     * the requests.
     */
    public interface Delegate {
        void didUserBCChatRequest_GetSettingFinished(UserBCChat userBCChat);
        void didUserBCChatRequest_GetTemplatesFinished(UserBCChat userBCChat);
        void didUserBCChatRequest_FillContentPopUpFinished(UserBCChat userBCChat, boolean notShowSelectMessage, boolean showFillContentPopUp);
        void didUserBCChatRequest_SendNoRecordBCMsgFinished(String message);
        void didUserBCChatRequest_UpdateDetailFinished(String message);
        /**
         * The last five arguments are filled from the same reply keys SMSData reads, and they
         * match its fields.
         */
        void didUserBCChatRequest_Error(UserBCChatRequest request, int requestType, String message, int redirectActionType, int showPopUpType, DialogData dialogData, ETConnection.ConnectionErrorType errorType, int responseCode, ArrayList<PhoneCountryCode> phoneCountryCodeArrayList, String userCountry, String desc, String smsProvider, boolean showHaveCodeBtn);
    }

    /**
     * These values become connectionType. UserBCChatMsgPopupActivity tells the send request's
     * errors apart by the value 6.
     */
    public static final int UserBCChatRequestType_GetSetting = 1;
    public static final int UserBCChatRequestType_GetTemplates = 2;
    public static final int UserBCChatRequestType_FillContentPopUp = 3;
    public static final int UserBCChatRequestType_UpdateDetail = 4;
    /**
     * Types 1 to 4 and 6 are the only ones the switch below handles; any other type on a
     * successful reply is reported as an error.
     */
    public static final int UserBCChatRequestType_SendNoRecordBCMsg = 6;

    /**
     * May stay null; every callback checks it, and the results are then dropped.
     */
    public Delegate mDelegate;

    private Context mContext;

    public UserBCChatRequest(Context context) {
        mContext = context;
    }

    public void getSetting() {
        ETKeyValuePairList parameter = new ETKeyValuePairList();
        postRequestWithAuth(AppGlobal.Server_Api + "/api/UserBCChat/GetSetting", parameter, UserBCChatRequestType_GetSetting);
    }

    public void getTemplates() {
        ETKeyValuePairList parameter = new ETKeyValuePairList();
        postRequestWithAuth(AppGlobal.Server_Api + "/api/UserBCChat/GetTemplates", parameter, UserBCChatRequestType_GetTemplates);
    }

    /**
     * comeFrom is passed unchanged; the reply's notShowSelectMessage and showFillContentPopUp
     * flags, both false when absent, go to the delegate.
     */
    public void fillContentPopUp(String comeFrom) {
        ETKeyValuePairList parameter = new ETKeyValuePairList();
        parameter.add("comeFrom", comeFrom);
        postRequestWithAuth(AppGlobal.Server_Api + "/api/UserBCChat/FillContentPopUp", parameter, UserBCChatRequestType_FillContentPopUp);
    }

    /**
     * Saves the broadcast message: a text of the user's own, or a template key, and where it is
     * used.
     */
    public void updateDetail(String customMessage, String templateKey, boolean usedByBC, boolean usedByYN) {
        ETKeyValuePairList parameter = new ETKeyValuePairList();
        parameter.add("customMessage", customMessage);
        parameter.add("templateKey", templateKey);
        parameter.add("usedByBC", usedByBC);
        parameter.add("usedByYN", usedByYN);
        postRequestWithAuth(AppGlobal.Server_Api + "/api/UserBCChat/UpdateDetail", parameter, UserBCChatRequestType_UpdateDetail);
    }

    /**
     * receiverKey is a comma-separated list of member random keys.
     */
    public void sendNoRecordBCMsg(String message, String receiverKey) {
        ETKeyValuePairList parameter = new ETKeyValuePairList();
        parameter.add("message", message);
        // receiverKey is sent as given, so the caller joins the keys with commas beforehand.
        parameter.add("receiverKey", receiverKey);
        postRequestWithAuth(AppGlobal.Server_Api + "/api/UserBCChat/SendNoRecordBCMsg", parameter, UserBCChatRequestType_SendNoRecordBCMsg);
    }

    @Override
    public void didConnectionFinished(ETConnection connection, JSONObject json) {
        int connectionType = ((ETUrlConnection) connection).connectionType;

        // These defaults reach the error callback unchanged when the reply has no resultDict or
        // reading throws before a value is set; a null json also ends in the catch.
        String message = mContext.getResources().getString(R.string.Connection_Fail_Message);
        int redirectActionType = 0;
        int showPopUpType = 0;
        DialogData dialogData = null;
        ArrayList<PhoneCountryCode> phoneCodeList = new ArrayList<>();
        String userCountry = "";
        String content = "";
        String smsProvider = "";
        boolean showHaveCodeBtn = false;
        try {
            if (json.has("resultDict")) {
                JSONObject resultDict = json.getJSONObject("resultDict");
                String result = resultDict.optString("result", "");
                message = resultDict.optString("message", "");
                // Redirect, popup and verification values are read before the result check so an
                // unsuccessful reply can pass them to the error callback. For example, result "0"
                // with redirectActionType 11 and two objects in countryCodeList reports 11 and a
                // two-item code list.
                redirectActionType = resultDict.optInt("redirectActionType", 0);
                showPopUpType = resultDict.optInt("showPopUpType", 0);
                // Built from every reply, but only ever handed to the error callback.
                dialogData = DialogData.toDialogData(resultDict);
                // The phone verification values an error may redirect to (redirectActionType 11).
                JSONArray countryJSONs = resultDict.optJSONArray("countryCodeList");
                // Entries that are not objects are skipped, as in SMSData.
                if (countryJSONs != null) {
                    for (int i = 0; i < countryJSONs.length(); i++) {
                        JSONObject item = countryJSONs.optJSONObject(i);
                        if (item != null) {
                            phoneCodeList.add(new PhoneCountryCode(item));
                        }
                    }
                }
                userCountry = resultDict.optString("userCountry", "");
                // content is passed as the error callback's desc argument.
                content = resultDict.optString("content", "");
                smsProvider = resultDict.optString("smsProvider", "");
                showHaveCodeBtn = resultDict.optBoolean("showHaveCodeBtn", false);

                // Only "1" counts as success. Each handled case returns; anything else is reported
                // as an error below.
                if (result.equals("1")) {
                    switch (connectionType) {
                        case UserBCChatRequestType_GetSetting:
                            if (mDelegate != null) {
                                // GetSetting and GetTemplates both parse the whole resultDict into
                                // a UserBCChat; mTemplatesSelection stays empty unless
                                // templateDatas is present.
                                mDelegate.didUserBCChatRequest_GetSettingFinished(new UserBCChat(resultDict));
                            }
                            return;
                        case UserBCChatRequestType_GetTemplates:
                            if (mDelegate != null) {
                                mDelegate.didUserBCChatRequest_GetTemplatesFinished(new UserBCChat(resultDict));
                            }
                            return;
                        case UserBCChatRequestType_FillContentPopUp:
                            if (mDelegate != null) {
                                mDelegate.didUserBCChatRequest_FillContentPopUpFinished(new UserBCChat(resultDict), resultDict.optBoolean("notShowSelectMessage", false), resultDict.optBoolean("showFillContentPopUp", false));
                            }
                            return;
                        case UserBCChatRequestType_UpdateDetail:
                            if (mDelegate != null) {
                                mDelegate.didUserBCChatRequest_UpdateDetailFinished(message);
                            }
                            return;
                        case UserBCChatRequestType_SendNoRecordBCMsg:
                            if (mDelegate != null) {
                                mDelegate.didUserBCChatRequest_SendNoRecordBCMsgFinished(message);
                            }
                            return;
                    }
                }
            }
        } catch (Exception e) {
            // An exception here still reaches the error callback below, with whatever values were
            // read before it.
            e.printStackTrace();
        }

        if (mDelegate != null) {
            // Reply-level failures always carry DataReturnZero; a success for an unlisted type
            // also ends here.
            mDelegate.didUserBCChatRequest_Error(this, connectionType, message, redirectActionType, showPopUpType, dialogData, ETConnection.ConnectionErrorType.DataReturnZero, connection.connectionResponseCode, phoneCodeList, userCountry, content, smsProvider, showHaveCodeBtn);
        }
    }

    @Override
    public void didConnectionFailed(ETConnection connection, ETConnection.ConnectionErrorType errorType) {
        int connectionType = ((ETUrlConnection) connection).connectionType;
        String message = mContext.getResources().getString(R.string.Connection_Fail_Message);

        if (mDelegate != null) {
            // No reply arrived, so the redirect and popup values are 0, dialogData is null and the
            // verification values are empty.
            mDelegate.didUserBCChatRequest_Error(this, connectionType, message, 0, 0, null, errorType, connection.connectionResponseCode, new ArrayList<PhoneCountryCode>(), "", "", "", false);
        }
    }
}
