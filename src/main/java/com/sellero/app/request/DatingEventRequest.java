/*
 * Sends authenticated POST requests for dating invites, replies, listings, type options, joining,
 * and creating, deleting or editing dating events, then turns the server's answer into result
 * objects for a Delegate. Each request method builds a key/value parameter list and passes
 * postRequestWithAuth a URL, one of the RequestType constants and, for invites and replies, a map
 * of extra objects. When the connection ends, didConnectionFinished or didConnectionFailed
 * forwards to handleCallback. handleCallback switches on the connection's connectionType, reads
 * the "resultDict" object, reads some of the sent parameters back from the connection, and calls
 * the matching Delegate method. mDelegate must be set before a response arrives, or the response
 * is dropped.
 */
package com.sellero.app.request;

import android.content.Context;
import android.text.TextUtils;

import com.sellero.app.R;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.framework.connection.ConnectionBase;
import com.sellero.app.framework.connection.ETConnection;
import com.sellero.app.framework.connection.ETKeyValuePairList;
import com.sellero.app.framework.connection.ETUrlConnection;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DatingEventRequest extends ConnectionBase implements ETConnection.ETConnectionListener{
    /**
     * Request type codes. Each request method passes one of these, and handleCallback switches on
     * the same values; a code with no case reaches the final return without any delegate call.
     */
    public static final int RequestType_DatingInvite = 1;
    public static final int RequestType_DatingReply = 2;
    public static final int RequestType_DatingListing = 3;
    public static final int RequestType_GetDatingTypeList = 4;
    public static final int RequestType_BeforeJoinEvent = 5;
    public static final int RequestType_JoinEvent = 6;
    public static final int RequestType_CreateDatingEvent = 7;
    public static final int RequestType_DeleteDatingEvent = 8;
    public static final int RequestType_EditDatingEvent = 9;


    /**
     * Every method has an empty default body, so a caller overrides only the callbacks for the
     * requests it sends. handleCallback calls exactly one of them per finished or failed
     * connection.
     */
    public interface Delegate{
        default void didDatingInvite(DatingEventRequest request, ReplyResult replyResult) {}
        default void didDatingReply(DatingEventRequest request, ReplyResult.DatingReplyResult datingReplyResult){}
        default void didDatingListingResult(DatingEventRequest request, DatingEvent.DatingEventListingResult datingEventListingResult, int myDatingStatus) {}
        default void didGetDatingTypeList(DatingEventRequest request, ReplyResult replyResult, DatingTypeList datingTypeList, boolean alreadyHaveDating, String reminderExceptRomance, DatingEvent.DatingEventCreateInfo currentDating){}
        default void didBeforeJoinEvent(DatingEventRequest request, String datingPkey, String randomKey, DatingEvent.DatingBeforeJoinInfo datingBeforeJoinInfo, ReplyResult replyResult){}
        default void didJoinDatingEvent(DatingEventRequest request, String datingPkey, ReplyResult replyResult){}
        default void didCreateDatingEvent(DatingEventRequest request, String newEventPkey, ReplyResult replyResult){}
        default void didDeleteDatingEvent(DatingEventRequest request, String deletedDatingPkey, ReplyResult replyResult){}
        default void didEditDatingEvent(DatingEventRequest request, ReplyResult replyResult){}
    }

    /**
     * When this is null, handleCallback returns true at once and parses nothing.
     */
    public Delegate mDelegate;

    /**
     * These are keys into the otherValue map attached to a request, which handleCallback reads
     * back from the finished connection by the same key.
     */
    private final String tag_memberData = "tag_memberData";
    private final String tag_datingInfo = "tag_datingInfo";
    private final String tag_datingData = "tag_datingData";
    private final String tag_option = "tag_option";
    private final String tag_chatData = "tag_chatData";

    /**
     * Used only to load the generic connection-failure message in handleCallback.
     */
    private Context mContext;

    public DatingEventRequest(Context context){
        mContext = context;
    }

    /**
     * 邀請交友請求
     *
     * @param memberData
     */
    public void requestDatingInvite(Member memberData, String datingPkey){
        // memberData must not be null, because its mPkey is read here and the whole object is kept
        // for the callback.
        ETKeyValuePairList params = new ETKeyValuePairList();
        params.add("toUser", memberData.mPkey);

        // A null or empty datingPkey is left out of the request, so handleCallback then reports
        // the default "0" for it.
        if(!TextUtils.isEmpty(datingPkey)) {
            params.add("datingPkey", datingPkey);
        }

        // The Member object goes along with the connection so handleCallback can attach it to
        // result.memberData without another lookup.
        Map otherValue = new HashMap();
        otherValue.put(tag_memberData, memberData);

        postRequestWithAuth(AppGlobal.Server_Api + "/api/Dating/Invite", params, RequestType_DatingInvite, otherValue);
    }

    /**
     * 回應邀請交友請求
     *
     * @param chatData
     * @param replyOption
     */
    public void requestDatingReply(Chat chatData, ReplyOption replyOption){
        // Both arguments must not be null; the chat's key and the option id are sent, and both
        // objects are kept for the reply callback.
        ETKeyValuePairList params = new ETKeyValuePairList();
        params.add("chatPkey", chatData.mPkey);
        params.add("answer", replyOption.id);

        // The kept chat is read back in handleCallback and passed into the DatingReplyResult
        // constructor.
        Map otherValue = new HashMap();
        otherValue.put(tag_option, replyOption);
        otherValue.put(tag_chatData, chatData);


        postRequestWithAuth(AppGlobal.Server_Api + "/api/Dating/Reply", params, RequestType_DatingReply, otherValue);
    }

    /**
     * 交友列表取得遊戲清單
     *
     * @param firstShowTime
     * @param page
     */
    public void requestDatingListing(String firstShowTime, String page){
        // Both values are sent as given, and the listing callback receives no extra objects.
        ETKeyValuePairList params = new ETKeyValuePairList();
        params.add("firstShowTime", firstShowTime);
        params.add("page", page);

        postRequestWithAuth(AppGlobal.Server_Api + "/api/Dating/Listing", params, RequestType_DatingListing);
    }

    /**
     * 取得創建選項
     */
    public void requestGetCreateOption(){
        // The request sends no parameters; the answer carries the option lists and any dating the
        // user already has.
        ETKeyValuePairList params = new ETKeyValuePairList();

        postRequestWithAuth(AppGlobal.Server_Api + "/api/Dating/GetDatingTypeList", params, RequestType_GetDatingTypeList);
    }

    /**
     * 點擊 Join遊戲
     *
     * @param toUserPkey
     * @param datingPkey
     * @param randomKey
     */
    public void requestBeforeJoinEvent(String toUserPkey, String datingPkey, String randomKey){
        // handleCallback reads datingPkey and randomKey back from these parameters and passes them
        // to didBeforeJoinEvent, so the caller does not need to remember them.
        ETKeyValuePairList params = new ETKeyValuePairList();
        params.add("datingPkey", datingPkey);
        params.add("toUser", toUserPkey);
        params.add("randomKey", randomKey);


        postRequestWithAuth(AppGlobal.Server_Api + "/api/Dating/BeforeJoin", params, RequestType_BeforeJoinEvent);

    }

    /**
     * Join遊戲
     *
     * @param randomKey
     * @param datingPkey
     */
    public void requestJoinDatingEvent(String randomKey, String datingPkey){
        // datingPkey is read back from these parameters and handed to didJoinDatingEvent.
        ETKeyValuePairList params = new ETKeyValuePairList();

        params.add("datingPkey", datingPkey);
        params.add("randomKey", randomKey);

        postRequestWithAuth(AppGlobal.Server_Api + "/api/Dating/Join", params, RequestType_JoinEvent);
    }

    /**
     * 創建遊戲 or 建議遊戲
     *
     * @param dating
     * @param isInvite
     */
    public void requestCreateDatingEvent(DatingEvent.DatingEventCreateInfo dating, boolean isInvite){
        // Unlike the other values, isInvite is stored as a Boolean; handleCallback casts it back
        // to Boolean to choose the result's comeFrom label.
        ETKeyValuePairList params = new ETKeyValuePairList();

        params.add("location", dating.locationID);
        params.add("eventID", dating.eventID);
        params.add("time", dating.timeID);
        params.add("content", dating.content);
        params.add("isInvite", isInvite);

        postRequestWithAuth(AppGlobal.Server_Api + "/api/Dating/Create", params, RequestType_CreateDatingEvent);
    }

    /**
     * 刪除遊戲
     *
     * @param datingPkey
     */
    public void requestDeleteDatingEvent(String datingPkey){
        // The deleted key reported to the delegate is this sent value, not anything in the
        // response.
        ETKeyValuePairList params = new ETKeyValuePairList();

        params.add("datingPkey", datingPkey);

        postRequestWithAuth(AppGlobal.Server_Api + "/api/Dating/Delete", params, RequestType_DeleteDatingEvent);
    }

    /**
     * 編輯遊戲
     *
     * @param newDating
     */
    public void requestEditDatingEvent(DatingEvent.DatingEventCreateInfo newDating){
        // newDating.datingPkey names the event to change, and the other fields carry its new
        // values.
        ETKeyValuePairList params = new ETKeyValuePairList();

        params.add("datingPkey", newDating.datingPkey);
        params.add("location", newDating.locationID);
        params.add("eventID", newDating.eventID);
        params.add("time", newDating.timeID);
        params.add("content", newDating.content);

        postRequestWithAuth(AppGlobal.Server_Api + "/api/Dating/Edit", params, RequestType_EditDatingEvent);
    }



    //
    //--- Callback Delegate ---
    //
    @Override
    public void didConnectionFinished(ETConnection connection, JSONObject resultObject) {
        // Success path: no error type is passed, so each case keeps the parsed result as it is.
        handleCallback(connection, resultObject, null);
    }

    @Override
    public void didConnectionFailed(ETConnection connection, ETConnection.ConnectionErrorType connectionErrorType) {
        // Failure path: there is no result object, so resultDict is null and each case falls back
        // to an empty result with the generic message.
        handleCallback(connection, null, connectionErrorType);
    }

    /**
     * Returns true only when no delegate is set. Otherwise it builds the result for the
     * connection's type, calls the delegate and returns false.
     */
    public boolean handleCallback(ETConnection connection, JSONObject resultObject, ETConnection.ConnectionErrorType connectionErrorType){
        if(mDelegate == null){
            return true;
        }

        // The cast assumes every connection reported here is an ETUrlConnection; any other kind
        // throws ClassCastException.
        ETUrlConnection urlConnection = (ETUrlConnection)connection;
        int connectionType = urlConnection.connectionType;

        // Loaded on every call but used only when connectionErrorType is not null, to replace the
        // result's message.
        String errorMessage = mContext.getResources().getString(R.string.Connection_Fail_Message);
        // A failed connection delivers no result object
        JSONObject resultDict = resultObject != null ? resultObject.optJSONObject("resultDict") : null;

        // Sent parameters are read back from the connection, with "0" for a missing datingPkey and
        // "" for the other two. The casts assume the values were added as strings.
        String datingPkey = "0";
        if(urlConnection.keyPairValues != null && urlConnection.keyPairValues.get("datingPkey") != null){
            datingPkey = (String)urlConnection.keyPairValues.get("datingPkey").value;
        }

        String randomKey = "";
        if(urlConnection.keyPairValues != null && urlConnection.keyPairValues.get("randomKey") != null){
            randomKey = (String)urlConnection.keyPairValues.get("randomKey").value;
        }

        String toUserPkey = "";
        if(urlConnection.keyPairValues != null && urlConnection.keyPairValues.get("toUser") != null){
            toUserPkey = (String)urlConnection.keyPairValues.get("toUser").value;
        }

        switch(connectionType){
            case RequestType_DatingInvite:{
                ReplyResult result = null;
                try {
                    // If parsing throws, the catch replaces the result with an empty
                    // DatingReplyResult. In that case memberData is never attached.
                    result = new ReplyResult(resultDict);
                    // A missing or empty formatFunction in the response defaults to
                    // "DatingInvite".
                    if(result.formatFunction == null || result.formatFunction.length() == 0){
                        result.formatFunction = "DatingInvite";
                    }

                    if(urlConnection.otherValue != null){
                        result.memberData = (Member)urlConnection.otherValue.get(tag_memberData);
                        result.datingInfo = (DatingInfo)urlConnection.otherValue.get(tag_datingInfo);
                    }
                    result.errorType = connectionErrorType;
                }
                catch (Exception e){
                    result = new ReplyResult.DatingReplyResult();
                    result.errorType = connectionErrorType;
                }
                // On a failed connection, the server message is replaced with the generic
                // connection-failure text.
                if(connectionErrorType != null){
                    result.message = errorMessage;
                    result.errorType = connectionErrorType;
                }
                result.comeFrom = "InviteDating";
                if (mDelegate != null) {
                    mDelegate.didDatingInvite(this, result);
                }
                return false;
            }

            case RequestType_DatingReply:{
                ReplyResult.DatingReplyResult replyResult = null;
                try {
                    Chat chatData = null;
                    if(urlConnection.otherValue != null){
                        chatData = (Chat)urlConnection.otherValue.get(tag_chatData);
                    }
                    // The kept chat is passed in, or null when no extra objects came back with the
                    // connection.
                    replyResult = new ReplyResult.DatingReplyResult(resultDict, chatData);
                    replyResult.errorType = connectionErrorType;
                }
                catch (Exception e){
                    replyResult = new ReplyResult.DatingReplyResult();
                    replyResult.errorType = connectionErrorType;
                }
                if(connectionErrorType != null){
                    replyResult.message = errorMessage;
                    replyResult.errorType = connectionErrorType;
                }
                if (mDelegate != null) {
                    mDelegate.didDatingReply(this, replyResult);
                }
                return false;
            }

            case RequestType_DatingListing:{
                DatingEvent.DatingEventListingResult dataResult = null;

                try {
                    // Any exception during parsing, not only JSONException, falls back to an empty
                    // listing result.
                    dataResult = DatingEvent.DatingEventListingResult.toDatingEvent(resultDict);
                    dataResult.errorType = connectionErrorType;
                }
                catch (Exception e){
                    dataResult = new DatingEvent.DatingEventListingResult();
                    dataResult.errorType = connectionErrorType;
                }
                if(connectionErrorType != null){
                    dataResult.message = errorMessage;
                    dataResult.errorType = connectionErrorType;
                }

                // Gives -1 when the key is missing or the connection failed, for example on a null
                // resultDict.
                int myDatingStatus = resultDict != null ? resultDict.optInt("myDatingStatus", -1) : -1;

                mDelegate.didDatingListingResult(this, dataResult, myDatingStatus);
                return false;
            }

            case RequestType_GetDatingTypeList:{
                ReplyResult dataResult = null;
                DatingTypeList datingTypeList = null;

                try {
                    // Only JSONException is caught here, so other exceptions leave this method. If
                    // ReplyResult throws, datingTypeList stays null. toDatingTypeList also returns
                    // null for a null resultDict.
                    dataResult = new ReplyResult(resultDict);
                    datingTypeList = DatingTypeList.toDatingTypeList(resultDict);
                }
                catch (JSONException jsonException){
                    dataResult = new ReplyResult();
                    dataResult.errorType = connectionErrorType;
                }
                if(connectionErrorType != null){
                    dataResult.message = errorMessage;
                    dataResult.errorType = connectionErrorType;
                }

                boolean alreadyHaveDating = resultDict != null && resultDict.optBoolean("alreadyHaveDating");
                String reminderExceptRomance = resultDict != null ? resultDict.optString("reminderExceptRomance") : "";
                DatingEvent.DatingEventCreateInfo currentDating = null;

                // A current dating is built only when the response has a datingPkey. Its
                // "location" and "time" keys map to locationID and timeID, missing strings become
                // "", and a missing contentApproved becomes -1.
                if(resultDict != null && resultDict.has("datingPkey")) {
                    currentDating = new DatingEvent.DatingEventCreateInfo();
                    currentDating.datingPkey = resultDict.optString("datingPkey", "");
                    currentDating.eventID = resultDict.optString("eventID","");
                    currentDating.locationID = resultDict.optString("location","");
                    currentDating.timeID = resultDict.optString("time","");
                    currentDating.content = resultDict.optString("content","");
                    currentDating.contentApproved = resultDict.optInt("contentApproved",-1);
                }

                dataResult.comeFrom = "Dating";
                if (mDelegate != null) {
                    mDelegate.didGetDatingTypeList(this, dataResult, datingTypeList, alreadyHaveDating, reminderExceptRomance, currentDating);
                }

                return false;
            }

            case RequestType_BeforeJoinEvent:{
                ReplyResult dataResult = null;
                DatingEvent.DatingBeforeJoinInfo datingBeforeJoinInfo = null;

                try {
                    dataResult = new ReplyResult(resultDict);
                    // Stays null when ReplyResult throws, so didBeforeJoinEvent can receive a null
                    // info object.
                    datingBeforeJoinInfo = new DatingEvent.DatingBeforeJoinInfo(resultDict);
                }
                catch (JSONException jsonException){
                    dataResult = new ReplyResult();
                    dataResult.errorType = connectionErrorType;
                }
                if(connectionErrorType != null){
                    dataResult.message = errorMessage;
                    dataResult.errorType = connectionErrorType;
                }
                dataResult.comeFrom = "Dating";

                if (mDelegate != null) {
                    mDelegate.didBeforeJoinEvent(this, datingPkey, randomKey, datingBeforeJoinInfo, dataResult);
                }

                return false;
            }

            case RequestType_JoinEvent:{
                ReplyResult dataResult = null;

                try {
                    dataResult = new ReplyResult(resultDict);
                }
                catch (JSONException jsonException){
                    dataResult = new ReplyResult();
                    dataResult.errorType = connectionErrorType;
                }
                if(connectionErrorType != null){
                    dataResult.message = errorMessage;
                    dataResult.errorType = connectionErrorType;
                }
                dataResult.comeFrom = "Dating";

                if (mDelegate != null) {
                    mDelegate.didJoinDatingEvent(this, datingPkey, dataResult);
                }

                return false;
            }

            case RequestType_CreateDatingEvent:{
                ReplyResult dataResult = null;

                try {
                    dataResult = new ReplyResult(resultDict);
                }
                catch (JSONException jsonException){
                    dataResult = new ReplyResult();
                    dataResult.errorType = connectionErrorType;
                }
                if(connectionErrorType != null){
                    dataResult.message = errorMessage;
                    dataResult.errorType = connectionErrorType;
                }
                // The new event's key comes from the response's datingPkey, or "" when there is no
                // resultDict.
                String newEventPkey = resultDict != null ? resultDict.optString("datingPkey","") : "";

                // The sent isInvite flag picks the label: true gives "DatingInvite", and false or
                // missing gives "Dating".
                boolean isInvite = (urlConnection.keyPairValues != null && urlConnection.keyPairValues.get("isInvite") != null) ? (Boolean)urlConnection.keyPairValues.get("isInvite").value : false;
                dataResult.comeFrom = isInvite ? "DatingInvite" : "Dating";

                if (mDelegate != null) {
                    mDelegate.didCreateDatingEvent(this, newEventPkey, dataResult);
                }

                return false;
            }

            case RequestType_DeleteDatingEvent:{
                ReplyResult dataResult = null;

                try {
                    dataResult = new ReplyResult(resultDict);
                }
                catch (JSONException jsonException){
                    dataResult = new ReplyResult();
                    dataResult.errorType = connectionErrorType;
                }
                if(connectionErrorType != null){
                    dataResult.message = errorMessage;
                    dataResult.errorType = connectionErrorType;
                }
                dataResult.comeFrom = "Dating";

                if (mDelegate != null) {
                    // datingPkey is the value sent with the delete request, read back from the
                    // connection parameters.
                    mDelegate.didDeleteDatingEvent(this, datingPkey, dataResult);
                }

                return false;
            }

            case RequestType_EditDatingEvent:{
                ReplyResult dataResult = null;

                try {
                    dataResult = new ReplyResult(resultDict);
                }
                catch (JSONException jsonException){
                    dataResult = new ReplyResult();
                    dataResult.errorType = connectionErrorType;
                }
                if(connectionErrorType != null){
                    dataResult.message = errorMessage;
                    dataResult.errorType = connectionErrorType;
                }
                dataResult.comeFrom = "Dating";

                if (mDelegate != null) {
                    mDelegate.didEditDatingEvent(this, dataResult);
                }

                return false;
            }

        }

        // Reached only for a connection type with no case; no delegate method is called.
        return false;
    }

}
