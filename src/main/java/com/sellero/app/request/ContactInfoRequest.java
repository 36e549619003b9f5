/*
 * Sends authenticated POST requests to the server's ContactInfo endpoints and turns the replies
 * into delegate callbacks. Each public request method fills an ETKeyValuePairList and passes one
 * of the ContactInfoRequestType constants to postRequestWithAuth. The connection later calls
 * didConnectionFinished or didConnectionFailed, and both read that type back from the connection's
 * connectionType. Both callbacks first offer the reply to handleCallback, which fully handles the
 * Instagram reply type and swallows every reply while mDelegate is null. Other types are parsed
 * here: only a resultDict whose result is the string "1" reaches a success callback, and anything
 * else ends in didContactInfoRequest_Error.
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

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ContactInfoRequest extends ConnectionBase implements ETConnection.ETConnectionListener {

    /**
     * Keys for the extra-value map that replyInstagram attaches to its request, so handleCallback
     * can recover the chat, member and chosen option when the reply arrives.
     */
    private final String tag_chatData = "tag_chatData";
    private final String tag_datingData = "tag_datingData";
    private final String tag_memberData = "tag_memberData";
    private final String tag_option = "tag_option";

    /**
     * Request-type codes sent with each request and matched against connectionType in the
     * callbacks to pick which delegate method fires.
     */
    public final static int ContactInfoRequestType_Update = 1;
    public final static int ContactInfoRequestType_Get = 2;
    public final static int ContactInfoRequestType_RequestInstagram = 3;
    public final static int ContactInfoRequestType_ReplyInstagram = 4;

    public ContactInfoRequest(Context context){
        mContext = context;
    }

    /**
     * Every method has an empty default body, so a listener overrides only the outcomes it cares
     * about.
     */
    public interface Delegate{
        default public void didContactInfoRequest_UpdateFinished(String message){};
        default public void didContactInfoRequest_GetFinished(Member mData){};
        default public void didContactInfoRequest_RequestInstagramFinished(ContactInfoRequest task, String message){};
        default public void didContentInfoRequest_ReplyInstagramFinished(ContactInfoRequest task, ReplyResult.InstagramReplyResult replyResult){};

        default public void didContactInfoRequest_Error(ContactInfoRequest task, int requestType, String message, ETConnection.ConnectionErrorType errorType, int connectionResponseCode, int retCode, DialogData dialogData){};
    }

    public ContactInfoRequest.Delegate mDelegate;

    private Context mContext;

    public void UpdateContactInfo(String facebookID, String whatsApp, String weChat, String line, String weibo, String instagram){
        ETKeyValuePairList paramList = new ETKeyValuePairList();
        paramList.add("Facebook", facebookID);
        paramList.add("whatsApp", whatsApp);
        paramList.add("weChat", weChat);
        paramList.add("line", line);
        paramList.add("weibo", weibo);
        paramList.add("instagram", instagram);
        this.postRequestWithAuth(String.format("%s/api/ContactInfo/Edit", AppGlobal.Server_Api), paramList, ContactInfoRequestType_Update);
    }

    /**
     * Posts whatever keys the caller supplies, in the map's iteration order, to the same Edit
     * endpoint as the six-field overload; an empty map posts no fields.
     */
    public void UpdateContactInfo(Map<String, String> dataMap){
        ETKeyValuePairList paramList = new ETKeyValuePairList();
        for (String key: dataMap.keySet()) {
            paramList.add(key, dataMap.get(key));
        }
        this.postRequestWithAuth(String.format("%s/api/ContactInfo/Edit", AppGlobal.Server_Api), paramList, ContactInfoRequestType_Update);
    }

    /**
     * Sends no fields; the reply's contactData object is turned into a Member in
     * didConnectionFinished.
     */
    public void GetContactInfo(){
        ETKeyValuePairList paramList = new ETKeyValuePairList();
        this.postRequestWithAuth(String.format("%s/api/ContactInfo/Get", AppGlobal.Server_Api), paramList, ContactInfoRequestType_Get);
    }


    public void requestInstagram(String toMemberPkey){
        ETKeyValuePairList paramList = new ETKeyValuePairList();
        paramList.add("toUser", toMemberPkey);
        this.postRequestWithAuth(String.format("%s/api/ContactInfo/RequestInstagram", AppGlobal.Server_Api), paramList, ContactInfoRequestType_RequestInstagram);
    }

    /**
     * Posts the chosen answer for a chat, then keeps the three argument objects with the request
     * so the callback can build an InstagramReplyResult from them.
     */
    public void replyInstagram(Chat chatData, Member iceBreakMemberData, ReplyOption replyOption){

        ETKeyValuePairList paramList = new ETKeyValuePairList();
        paramList.add("chatPkey", chatData.mPkey);
        paramList.add("answer", replyOption.id);
        paramList.add("toUser", iceBreakMemberData.mPkey);
        paramList.add("randomKey", iceBreakMemberData.mRandomKey);

        Map<String, Object> otherValueMap = new HashMap<>();
        otherValueMap.put(tag_option, replyOption);
        otherValueMap.put(tag_chatData, chatData);
        otherValueMap.put(tag_memberData, iceBreakMemberData);
        this.postRequestWithAuth(String.format("%s/api/ContactInfo/ReplyInstagram", AppGlobal.Server_Api), paramList, ContactInfoRequestType_ReplyInstagram, otherValueMap);
    }

    @Override
    public void didConnectionFinished(ETConnection connection, JSONObject jObject) {
        // When handleCallback returns true, the reply is already dealt with (the Instagram reply
        // type) or no delegate is set, so nothing below runs.
        if (this.handleCallback(connection, jObject, null))
            return;

        // Despite its name, retCode holds the request type, and it is passed as the requestType
        // argument of the error callback.
        int retCode = ((ETUrlConnection)connection).connectionType;
        // Starts as the localized failure text and is replaced by the server's message, even an
        // empty one, once resultDict is found.
        String message = mContext.getResources().getString(R.string.Connection_Fail_Message);
        int redirectActionType = 0;


        DialogData dialogData = null;
        try {
            if (jObject.has("resultDict")) {
                JSONObject resultDict = jObject.optJSONObject("resultDict");
                String result = resultDict.optString("result", "");
                message = resultDict.optString("message", "");
                redirectActionType = resultDict.optInt("redirectActionType", 0);
                dialogData = DialogData.toDialogData(resultDict);

                // Success needs result to be exactly the string "1"; for example
                // {"result":"0","message":"Not allowed"} skips the switch and reports "Not
                // allowed" with DataReturnZero below.
                if (result.equals("1")) {

                    switch (retCode) {
                        case ContactInfoRequestType_Update:{

                            this.mDelegate.didContactInfoRequest_UpdateFinished(message);

                            break;
                        }
                        case ContactInfoRequestType_Get:{
                            JSONObject contactData = resultDict.optJSONObject("contactData");

                            Member member = new Member(contactData);

                            this.mDelegate.didContactInfoRequest_GetFinished(member);

                            break;
                        }
                        case ContactInfoRequestType_RequestInstagram: {
                            // Raises the global flag so the chat list reloads, before the delegate
                            // is told.
                            AppGlobal.neededRefreshChatListing = true;
                            if (this.mDelegate != null) {
                                this.mDelegate.didContactInfoRequest_RequestInstagramFinished(this, message);
                            }
                            break;
                        }
                        default:break;
                    }
                    // Any handled success returns here so the error callback below is not also
                    // fired; request types without a case are dropped without a callback.
                    return;
                }
            }
        } catch (Exception e) {
            // Parsing failures, such as a null jObject or a bad contactData, are only logged and
            // then reported through the error callback below.
            e.printStackTrace();
        }

        // Reached when resultDict is missing, result is not "1", or parsing threw;
        // redirectActionType goes into the retCode slot and dialogData may be null.
        if (this.mDelegate != null)
            this.mDelegate.didContactInfoRequest_Error(this, retCode, message, ETConnection.ConnectionErrorType.DataReturnZero, connection.connectionResponseCode, redirectActionType, dialogData);

    }

    @Override
    public void didConnectionFailed(ETConnection connection, ETConnection.ConnectionErrorType error) {
        if (this.handleCallback(connection, null, error))
            return;

        // Transport failures carry no server data, so the fallback message, a zero redirect code
        // and no dialog data are sent with the connection's own error type.
        int retCode = ((ETUrlConnection)connection).connectionType;
        String message = mContext.getResources().getString(R.string.Connection_Fail_Message);
        if (this.mDelegate != null)
            this.mDelegate.didContactInfoRequest_Error(this, retCode, message, error, connection.connectionResponseCode, 0, null);
    }

    /**
     * Returns true when it has consumed the callback: always when mDelegate is null, and for the
     * ReplyInstagram type; every other type returns false so the caller parses it.
     */
    public boolean handleCallback(ETConnection connection, JSONObject jObject, ETConnection.ConnectionErrorType error){

        if (this.mDelegate == null)
            return true;
        String message = mContext.getResources().getString(R.string.Connection_Fail_Message);

        ETUrlConnection urlConnection = (ETUrlConnection)connection;
        switch (urlConnection.connectionType) {
            case ContactInfoRequestType_ReplyInstagram:{
                ReplyResult.InstagramReplyResult replyResult;
                try {
                    // On the failure path jObject is null, so this throws and the catch builds the
                    // result; a reply lacking resultDict also ends in the catch, with
                    // DataReturnZero.
                    JSONObject resultDict = jObject.getJSONObject("resultDict");

                    // otherValue holds the objects stored by replyInstagram; without it an empty
                    // result is built instead.
                    if (urlConnection.otherValue != null) {
                        Chat chatData = (Chat) urlConnection.otherValue.get(tag_chatData);
                        Member iceBreakMemberData = (Member) urlConnection.otherValue.get(tag_memberData);
                        ReplyOption option = (ReplyOption) urlConnection.otherValue.get(tag_option);
                        replyResult = new ReplyResult.InstagramReplyResult(resultDict, chatData, iceBreakMemberData, option);
                    } else {
                        replyResult = new ReplyResult.InstagramReplyResult();
                    }

                    if (error != null) {
                        replyResult.message = message;
                        replyResult.errorType = error;
                    }

                } catch (Exception e) {
                    replyResult = new ReplyResult.InstagramReplyResult();
                    replyResult.message = message;
                    // a failed connection has no result, so keep its own error type
                    replyResult.errorType = error != null ? error : ETConnection.ConnectionErrorType.DataReturnZero;
                    e.printStackTrace();
                }

                // Called once for success and failure alike, so the receiver must inspect
                // replyResult to tell them apart.
                this.mDelegate.didContentInfoRequest_ReplyInstagramFinished(this, replyResult);

                break;
            }
            default: return false;
        }

        return true;
    }
}
