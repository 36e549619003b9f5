/*
 * Posts the yes/no calls to the server and turns each reply into one delegate call, chosen by the
 * request type given when the call was sent. The two right checks always get their own callback,
 * deriving the answer from result when the reply lacks a status field. The other four types need
 * result "1"; any other outcome, a parse failure included, goes to didYesNoRequest_Error with the
 * server's message, redirect and popup types and dialog data. The answer callback carries no
 * member pkey, so YesNoHelper.addYesNo uses a new instance per answer to tie each outcome to its
 * member.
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
 * Yes/no (like or pass) calls: the card listing, the members who liked the user, answering a
 * member, the rights to answer and to search, and the unread counts. Results go to mDelegate;
 * every failure goes to didYesNoRequest_Error with the request type.
 */
public class YesNoRequest extends ConnectionBase implements ETConnection.ETConnectionListener {

    /**
     * Every method has an empty default, so a listener overrides only the results it asks for.
     */
    public interface Delegate {
        /**
         * showSearchButton is false when the reply lacks it.
         */
        default void didYesNoRequest_GetListFinished(YesNoRequest request, ArrayList<Member> memberList, String message, boolean showSearchButton) {}
        default void didYesNoRequest_GetLikedMeUserListFinished(YesNoRequest request, ArrayList<Member> memberList, String message, boolean lastPage) {}
        default void didYesNoRequest_Error(YesNoRequest request, int requestType, String message, int redirectActionType, int showPopUpType, ETConnection.ConnectionErrorType errorType, int responseCode, DialogData dialogData) {}
        /** actionStatus 2 means the user may not answer now; any other value means they may. */
        default void didYesNoRequest_CheckYesNoRight(int adjustedUsedCount, int remainCount, String message, int actionStatus, DialogData dialogData) {}
        default void didYesNoRequest_ClickYesNoListFinished(boolean isClickMoreThanMaxFreeLimit, int actionStatus, int totalUnreadMatchedRecord, ArrayList<Member> likeBackMemberList, boolean hasRight, boolean canSentMsg) {}
        /** hasRight false means the free answers are used up after this one. */
        default void didYesNoRequest_ClickYesNoFinished(boolean alreadyReceiveChatBefore, int actionStatus, int totalUnreadMatchedRecord, ArrayList<Member> memberList, boolean hasRight, boolean canSentMsg) {}
        /**
         * hasRight comes from the reply, or from result "1" when that field is absent.
         */
        default void didYesNoRequest_CheckYesNoSearchRight(boolean hasRight) {}
        /**
         * Each count is 0 when the reply lacks it.
         */
        default void didYesNoRequest_UnreadCountFinished(int totalUnreadMatchedCount, int totalNotSeenLikedMeCount, int totalUnreadMatchedMemberCount, int totalUnreadCount) {}
        default void didYesNoRequest_GetUnreadMatchedUserListFinished(int totalMatchedCount, ArrayList<Member> likeBackMemberList, boolean hasRight, boolean canSentMsg) {}
    }

    /**
     * These values become connectionType and are passed to didYesNoRequest_Error, so each must
     * stay distinct.
     */
    public static final int YesNoRequestType_GetList = 1;
    public static final int YesNoRequestType_GetLikedMeUserList = 2;
    public static final int YesNoRequestType_ClickYesNo = 3;
    public static final int YesNoRequestType_CheckYesNoRight = 5;
    public static final int YesNoRequestType_CheckYesNoSearchRight = 6;
    public static final int YesNoRequestType_UnreadCount = 7;

    /**
     * With this null, replies are parsed and then dropped.
     */
    public Delegate mDelegate;

    /**
     * Used only to look up the generic failure text.
     */
    private Context mContext;

    public YesNoRequest(Context context) {
        mContext = context;
    }

    /**
     * The card listing, filtered by the shared search criteria. It comes as one batch, not in
     * pages.
     */
    public void GetListWithSearch() {
        ETKeyValuePairList parameter = new ETKeyValuePairList();
        // The criteria are read at call time, so a later change of the search needs another call.
        parameter.addAll(AppGlobal.getSharedSearchCriteria(mContext));
        // The two listing calls use the no-retry post; answers, checks and counts use
        // postRequestWithAuth.
        postRequestWithAuthAndNoRetry(AppGlobal.Server_Api + "/api/YesNo/Listing", parameter, YesNoRequestType_GetList);
    }

    public void getLikedMeUserList() {
        ETKeyValuePairList parameter = new ETKeyValuePairList();
        // Sent with no parameters; lastPage in the reply defaults to true.
        postRequestWithAuthAndNoRetry(AppGlobal.Server_Api + "/api/YesNo/GetLikedMeUserList", parameter, YesNoRequestType_GetLikedMeUserList);
    }

    /**
     * userPkey is the answered member's pkey. fromYesNo tells whether the answer was given on the
     * yes/no listing rather than on a profile.
     */
    public void addYesNo(String userPkey, boolean isYes, boolean fromYesNo) {
        ETKeyValuePairList parameter = new ETKeyValuePairList();
        // toUser, isYes and fromYesNo are the field names the server reads.
        parameter.add("toUser", userPkey);
        parameter.add("isYes", isYes);
        parameter.add("fromYesNo", fromYesNo);
        // Success reaches didYesNoRequest_ClickYesNoFinished; a refusal, for example when the
        // right is gone, reaches the error callback with the server's message and redirect type.
        postRequestWithAuth(AppGlobal.Server_Api + "/api/YesNo/Add", parameter, YesNoRequestType_ClickYesNo);
    }

    public void checkYesNoRight() {
        ETKeyValuePairList parameter = new ETKeyValuePairList();
        postRequestWithAuth(AppGlobal.Server_Api + "/api/YesNo/CheckYesNoRight", parameter, YesNoRequestType_CheckYesNoRight);
    }

    public void checkYesNoSearchRight() {
        ETKeyValuePairList parameter = new ETKeyValuePairList();
        postRequestWithAuth(AppGlobal.Server_Api + "/api/YesNo/CheckYesNoSearchRight", parameter, YesNoRequestType_CheckYesNoSearchRight);
    }

    public void getUnreadCount() {
        ETKeyValuePairList parameter = new ETKeyValuePairList();
        postRequestWithAuth(AppGlobal.Server_Api + "/api/YesNo/GetUnreadCount", parameter, YesNoRequestType_UnreadCount);
    }

    /**
     * Members without a name are dropped, as in the other listings. A missing array throws.
     */
    private ArrayList<Member> toMemberList(JSONArray memberDatas) throws Exception {
        ArrayList<Member> memberList = new ArrayList<>();
        for (int i = 0; i < memberDatas.length(); i++) {
            // getJSONObject throws on an element that is not an object, so one bad element turns
            // the whole reply into an error.
            Member member = new Member(memberDatas.getJSONObject(i));
            // A member whose mName stays null is skipped, so the list can be shorter than the
            // array.
            if (member.mName != null)
                memberList.add(member);
        }
        return memberList;
    }

    @Override
    public void didConnectionFinished(ETConnection connection, JSONObject json) {
        int connectionType = ((ETUrlConnection) connection).connectionType;

        // These defaults are what the error call reports when the reply has no resultDict.
        String message = mContext.getResources().getString(R.string.Connection_Fail_Message);
        int redirectActionType = 0;
        int showPopUpType = 0;
        DialogData dialogData = null;
        try {
            if (json.has("resultDict")) {
                JSONObject resultDict = json.getJSONObject("resultDict");
                String result = resultDict.optString("result", "");
                message = resultDict.optString("message", "");
                redirectActionType = resultDict.optInt("redirectActionType", 0);
                showPopUpType = resultDict.optInt("showPopUpType", 0);
                // Built before the result is checked, so an error reply still carries the server's
                // dialog data.
                dialogData = DialogData.toDialogData(resultDict);

                // A right check is answered whatever the result: without actionStatus or hasRight,
                // result "1" means the right is there and anything else means it is not.
                if (connectionType == YesNoRequestType_CheckYesNoRight) {
                    if (mDelegate != null) {
                        // Worked case: {"result":"1"} alone gives actionStatus 1, {"result":"0"}
                        // alone gives 2, and a present actionStatus wins over result;
                        // adjustedUsedCount and remainCount default to 0.
                        mDelegate.didYesNoRequest_CheckYesNoRight(resultDict.optInt("adjustedUsedCount", 0), resultDict.optInt("remainCount", 0), message, resultDict.optInt("actionStatus", result.equals("1") ? 1 : 2), dialogData);
                    }
                    return;
                }
                if (connectionType == YesNoRequestType_CheckYesNoSearchRight) {
                    if (mDelegate != null) {
                        // A present hasRight wins over result, so {"result":"0","hasRight":true}
                        // still grants the search right.
                        mDelegate.didYesNoRequest_CheckYesNoSearchRight(resultDict.optBoolean("hasRight", result.equals("1")));
                    }
                    return;
                }

                // Otherwise only "1" counts as success. Each handled case returns; anything else, a
                // parse failure included, is reported as an error below.
                if (result.equals("1")) {
                    switch (connectionType) {
                        case YesNoRequestType_GetList: {
                            // getJSONArray throws when memberDatas is missing, so a "1" reply
                            // without it reaches the error call instead of an empty list.
                            ArrayList<Member> memberList = toMemberList(resultDict.getJSONArray("memberDatas"));
                            if (mDelegate != null) {
                                mDelegate.didYesNoRequest_GetListFinished(this, memberList, message, resultDict.optBoolean("showSearchButton", false));
                            }
                            return;
                        }
                        case YesNoRequestType_GetLikedMeUserList: {
                            ArrayList<Member> memberList = toMemberList(resultDict.getJSONArray("memberDatas"));
                            if (mDelegate != null) {
                                // Defaulting to true means a reply without lastPage ends any
                                // further loading.
                                mDelegate.didYesNoRequest_GetLikedMeUserListFinished(this, memberList, message, resultDict.optBoolean("lastPage", true));
                            }
                            return;
                        }
                        case YesNoRequestType_ClickYesNo: {
                            JSONArray memberDatas = resultDict.optJSONArray("memberDatas");
                            // Unlike the listings, an answer reply may omit memberDatas and then
                            // gives an empty list.
                            ArrayList<Member> memberList = memberDatas != null ? toMemberList(memberDatas) : new ArrayList<Member>();
                            if (mDelegate != null) {
                                // hasRight defaults to true, so only an explicit false marks the
                                // free answers as used up; canSentMsg defaults to false.
                                mDelegate.didYesNoRequest_ClickYesNoFinished(resultDict.optBoolean("alreadyReceiveChatBefore", false), resultDict.optInt("actionStatus", 0), resultDict.optInt("totalUnreadMatchedRecord", 0), memberList, resultDict.optBoolean("hasRight", true), resultDict.optBoolean("canSentMsg", false));
                            }
                            return;
                        }
                        // No block is needed here since this case declares no locals.
                        case YesNoRequestType_UnreadCount:
                            if (mDelegate != null) {
                                mDelegate.didYesNoRequest_UnreadCountFinished(resultDict.optInt("totalUnreadMatchedCount", 0), resultDict.optInt("totalNotSeenLikedMeCount", 0), resultDict.optInt("totalUnreadMatchedMemberCount", 0), resultDict.optInt("totalUnreadCount", 0));
                            }
                            return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached for a missing resultDict, a result other than "1" on the four result-checked
        // types, a type with no case, or any exception above; all are tagged DataReturnZero.
        if (mDelegate != null) {
            mDelegate.didYesNoRequest_Error(this, connectionType, message, redirectActionType, showPopUpType, ETConnection.ConnectionErrorType.DataReturnZero, connection.connectionResponseCode, dialogData);
        }
    }

    @Override
    public void didConnectionFailed(ETConnection connection, ETConnection.ConnectionErrorType errorType) {
        int connectionType = ((ETUrlConnection) connection).connectionType;
        String message = mContext.getResources().getString(R.string.Connection_Fail_Message);

        if (mDelegate != null) {
            // No reply was read, so redirect and popup types are 0 and dialog data is null.
            mDelegate.didYesNoRequest_Error(this, connectionType, message, 0, 0, errorType, connection.connectionResponseCode, null);
        }
    }
}
