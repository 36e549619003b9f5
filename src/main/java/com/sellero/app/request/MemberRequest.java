/*
 * Sends member-related API calls (listings, detail and edit loads, profile edits, browse records,
 * a daily promotion and emergency contact) and turns each JSON reply into a callback on whichever
 * listener field is set. Each request method builds a key/value parameter list and posts it under
 * an integer request type. That type comes back on the connection in didConnectionFinished, where
 * a switch picks the parser for it. A reply with no "resultDict", a result of "0", a failed case
 * check or an exception while parsing ends in one shared error callback, and listener fields are
 * tried in a fixed order so at most one listener gets each callback.
 */
package com.sellero.app.request;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.sellero.app.R;
import com.sellero.app.content.activity.Dialog.DialogData;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.content.helper.AccountHelper;
import com.sellero.app.framework.connection.ConnectionBase;
import com.sellero.app.framework.connection.ETConnection;
import com.sellero.app.framework.connection.ETKeyValuePairList;
import com.sellero.app.framework.connection.ETUrlConnection;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Both completion handlers read the connection-failure string from the Context's resources, so the
 * Context given here must be able to resolve app resources.
 */
public class MemberRequest extends ConnectionBase implements ETConnection.ETConnectionListener {

    /**
     * Request codes stored on each connection's connectionType and switched on in
     * didConnectionFinished; browse-record listings reuse GetMemberList, and GetMemberEdit differs
     * from GetMemberDetail only in which Member constructor builds the reply.
     */
    public static final int MemberRequestType_GetMemberList = 1;
    public static final int MemberRequestType_GetMemberDetail = 2;
    public static final int MemberRequestType_GetBrowseRecordList = 3;
    public static final int MemberRequestType_GetFavouriteList = 4;
    public static final int MemberRequestType_GetMemberEdit = 5;
    public static final int MemberRequestType_UpdateMemberDetail = 6;
    public static final int MemberRequestType_BrowseRecordUnreadCount = 7;
    public static final int MemberRequestType_BrowseRecordUpdateReadFlag = 8;
    public static final int MemberRequestType_ShowDailyPromote = 9;
    public static final int MemberRequestType_UpdateListingType = 10;
    public static final int MemberRequestType_GetNoBrowseRecordListing = 11;
    public static final int MemberRequestType_UpdateEmergencyContact = 12;
    public static final int MemberRequestType_FillEmergencyContact = 13;

    /**
     * Result strings that browse-record listings can return; the listing handler does not test
     * them but forwards the raw result string to didMemberRequest_GetMemberListFinished.
     */
    public static final String BrowseRecordResultCode_Success = "1";
    public static final String BrowseRecordResultCode_BecomeVIP = "4";
    public static final String BrowseRecordResultCode_UploadPhoto = "2";
    public static final String BrowseRecordResultCode_UpdateProfile = "3";
    public static final String BrowseRecordResultCode_PromoCode = "5";
    public static final String BrowseRecordResultCode_PromoCM = "6";
    public static final String BrowseRecordResultCode_PromoCode_BecomeVIP = "7";

    /**
     * Several listeners may be set at once, but each callback goes only to the first non-null one
     * in the order the handlers check, and mDelegate is checked first wherever it takes part.
     */
    public Delegate mDelegate;
    public MemberEditDelegate mEditDelegate;
    public BrowseRecordUnreadCountDelegate mUnreadDelegate;
    public UpdateMemberDetailDelegate mUpdateDelegate;

    /**
     * Used to read the failure message resource, the shared search criteria and the AccountHelper
     * cache.
     */
    private Context mContext;

    public MemberRequest(Context context) {
        mContext = context;
    }

    /**
     * View member's detail.
     *
     * @param randomKey Member's key
     */
    public void getMemberDetail(String randomKey) {
        // Defaults to view mode, so the reply is routed as GetMemberDetail and built with the
        // one-argument Member constructor.
        this.getMemberDetail(randomKey, true);
    }

    /**
     * Get member's detail.
     *
     * @param randomKey Member's key
     * @param viewmode  true to view the member, false to load it for editing
     */
    public void getMemberDetail(String randomKey, boolean viewmode) {
        ETKeyValuePairList parameter_array = new ETKeyValuePairList();
        parameter_array.add("randomKey", randomKey);
        parameter_array.add("viewmode", viewmode);

        // viewmode is sent to the server and also picks the request type: true gives
        // GetMemberDetail, false gives GetMemberEdit, which the handler later uses to choose how
        // the Member is built.
        postRequestWithAuth(AppGlobal.Server_Api + "/api/Member/Get", parameter_array, viewmode ? MemberRequestType_GetMemberDetail : MemberRequestType_GetMemberEdit);
    }

    public void getMemberListWithSearch(String type) {
        this.getMemberList(type, true);
    }

    public void getMemberList(String type) {
        this.getMemberList(type, false);
    }

    /**
     * Only when searchCriteria is true are the saved search criteria appended after "Type" and the
     * full parameter list logged; the listing always uses the no-retry post.
     */
    public void getMemberList(String type, boolean searchCriteria) {
        ETKeyValuePairList parameter_array = new ETKeyValuePairList();
        parameter_array.add("Type", type);

        if (searchCriteria) {
            parameter_array.addAll(AppGlobal.getSharedSearchCriteria(mContext));
            Log.d("Search Criteria", parameter_array.toJSONString());
        }

        postRequestWithAuthAndNoRetry(AppGlobal.Server_Api + "/api/Member/Listing", parameter_array, MemberRequestType_GetMemberList);
    }

    public void updateMemberDetail(String key, String value) {
        // Wraps one pair as a one-row table, e.g. ("nickname", "x") becomes {{"nickname", "x"}}.
        this.updateMemberDetail(new String[][] {{key, value}});
    }

    public void updateMemberDetail(String[][] updateFieldNValue) {
        ETKeyValuePairList parameter_array = new ETKeyValuePairList();

        // Every row needs at least two elements: index 0 is the field name and index 1 its value.
        // A null or whitespace-only value is sent as the literal "[EMPTY]" instead of the blank,
        // so {{"intro", "  "}} posts intro=[EMPTY], while {{"intro", " hi "}} posts " hi "
        // untrimmed.
        for (int i = 0; i < updateFieldNValue.length; i++) {
            String key = updateFieldNValue[i][0];
            String value = updateFieldNValue[i][1];

            parameter_array.add(key, (value == null || value.trim().isEmpty()) ? "[EMPTY]" : updateFieldNValue[i][1]);
        }

        postRequestWithAuth(AppGlobal.Server_Api + "/api/Manage/Edit", parameter_array, MemberRequestType_UpdateMemberDetail);
    }

    public void getBrowseRecordList() {
        // Sends empty strings for both firstShowTime and page.
        this.getBrowseRecordList("", "");
    }

    public void getBrowseRecordList(String firstShowTime, String start) {
        ETKeyValuePairList parameter_array = new ETKeyValuePairList();
        parameter_array.add("firstShowTime", firstShowTime);
        parameter_array.add("page", start);
        // the response has the member list format, so it is handled as a member list
        postRequestWithAuthAndNoRetry(AppGlobal.Server_Api + "/api/BrowseRecord/Listing", parameter_array, MemberRequestType_GetMemberList);
    }

    /**
     * Takes no parameters; the count comes back through totalUnreadCount, or 0 if the reply lacks
     * it.
     */
    public void getBrowseRecordUnreadCount() {
        ETKeyValuePairList parameter_array = new ETKeyValuePairList();
        postRequestWithAuth(AppGlobal.Server_Api + "/api/BrowseRecord/GetUnreadCount", parameter_array, MemberRequestType_BrowseRecordUnreadCount);
    }

    /**
     * All keys go in one "pkey" value, so the caller must have already put them into a single
     * string.
     */
    public void updateBrowseRecordReadFlag(String list_pkeys) {
        ETKeyValuePairList parameter_array = new ETKeyValuePairList();
        parameter_array.add("pkey", list_pkeys);
        postRequestWithAuth(AppGlobal.Server_Api + "/api/BrowseRecord/UpdateReadFlag", parameter_array, MemberRequestType_BrowseRecordUpdateReadFlag);
    }

    public void getNoBrowseRecordListing() {
        ETKeyValuePairList parameter_array = new ETKeyValuePairList();
        postRequestWithAuth(AppGlobal.Server_Api + "/api/Member/NoBrowseRecordListing", parameter_array, MemberRequestType_GetNoBrowseRecordListing);
    }

    /**
     * The cache is read and then cleared before either branch runs, so a cached promotion is
     * delivered at most once and the next call goes to the network.
     */
    public void showDailyPromote() {
        // check the login data has cached
        JSONObject jsonDict = AccountHelper.SharedHelper(mContext).getAfterLoginDataWithResultDict(AccountHelper.Type_showDailyPromote);

        // clear cached data
        AccountHelper.SharedHelper(mContext).clearAfterLoginDataWithType(AccountHelper.Type_showDailyPromote);

        // if found has cached data, replace postRequestWithAuth
        if (jsonDict != null && jsonDict.getClass().equals(JSONObject.class)) {
            // make the fake connection
            ETUrlConnection connection = new ETUrlConnection(null);
            // Setting the type routes the cached object into the ShowDailyPromote case, which,
            // like a network reply, needs a "resultDict" with result "1"; the callback runs before
            // this method returns.
            connection.connectionType = MemberRequestType_ShowDailyPromote;

            // handle the cached data as the response
            this.didConnectionFinished(connection, jsonDict);

        }
        // if not found, postRequestWithAuth to get data from network
        else
        {
            ETKeyValuePairList parameter_array = new ETKeyValuePairList();
            postRequestWithAuth(AppGlobal.Server_Api + "/api/Member/ShowDailyPromote", parameter_array, MemberRequestType_ShowDailyPromote);
        }
    }

    /**
     * The chosen view type is sent under "viewType"; success is reported only to mDelegate.
     */
    public void updateListingType(String data) {
        ETKeyValuePairList parameter_array = new ETKeyValuePairList();
        parameter_array.add("viewType", data);
        postRequestWithAuthAndNoRetry(AppGlobal.Server_Api + "/api/General/UpdateListingViewType", parameter_array, MemberRequestType_UpdateListingType);
    }

    public void fillEmergencyContact() {
        ETKeyValuePairList parameter_array = new ETKeyValuePairList();
        postRequestWithAuthAndNoRetry(AppGlobal.Server_Api + "/api/Member/fillEmergencyContact", parameter_array, MemberRequestType_FillEmergencyContact);
    }

    public void updateEmergencyContact(String email, String phone, String countryCode) {
        ETKeyValuePairList parameter_array = new ETKeyValuePairList();

        // Null or empty arguments are left out rather than sent blank, so calling with only a
        // phone number sends just "phone".
        if (!TextUtils.isEmpty(email))
            parameter_array.add("email", email);

        if (!TextUtils.isEmpty(phone))
            parameter_array.add("phone", phone);

        if (!TextUtils.isEmpty(countryCode))
            parameter_array.add("countryCode", countryCode);

        postRequestWithAuthAndNoRetry(AppGlobal.Server_Api + "/api/Member/UpdateEmergencyContact", parameter_array, MemberRequestType_UpdateEmergencyContact);
    }

    /**
     * The connection must be an ETUrlConnection; the cast sits outside the try, so any other type
     * throws instead of reaching the error callback. A null responseJSON throws inside the try and
     * ends in the error callback.
     */
    @Override
    public void didConnectionFinished(ETConnection connection, JSONObject responseJSON) {

        ETUrlConnection urlConnection = (ETUrlConnection) connection;
        int connectionType = urlConnection.connectionType;

        // This failure text survives only if "resultDict" is missing or parsing fails before it is
        // read; once resultDict is found, message becomes its "message" value or "", and that is
        // what the error callback then carries.
        String message = mContext.getResources().getString(R.string.Connection_Fail_Message);

        String result;
        try {
            if (responseJSON.has("resultDict")) {
                JSONObject resultDict = responseJSON.getJSONObject("resultDict");
                result = resultDict.optString("result", "");
                message = resultDict.optString("message", "");

                // a result of "0" is reported as an error below
                if (!result.equals("0")) {

                    // Each handled case returns after calling its listener; a case that breaks, or
                    // a type not listed, falls through to the shared error block after the try.
                    switch (connectionType) {
                        case MemberRequestType_GetMemberList: {
                            if (result.equals("0")) {
                                break;
                            }

                            // "memberDatas" is required: getJSONArray throws if it is absent,
                            // which goes to the error callback, while the other fields fall back
                            // to defaults such as total "0" and lastPage false.
                            JSONArray memberDatas = resultDict.getJSONArray("memberDatas");
                            String totalCount = resultDict.optString("total", "0");
                            String firstShowTime = resultDict.optString("firstShowTime", "");
                            boolean lastPage = resultDict.optBoolean("lastPage", false);
                            String listingViewType = resultDict.optString("listingViewType", "");
                            boolean showSearchButton = resultDict.optBoolean("showSearchButton", false);
                            String hiddenPhoto = resultDict.optString("hiddenPhoto", "");

                            ArrayList<Member> members = new ArrayList<>();
                            // Entries whose Member ends with a null mName are dropped, so the list
                            // can be shorter than memberDatas; totalCount is the server's figure,
                            // not the list size.
                            for (int i = 0; i < memberDatas.length(); i++) {

                                JSONObject memberItem = memberDatas.getJSONObject(i);

                                Member member = new Member(memberItem);
                                if (member.mName != null)
                                    members.add(member);
                            }

                            // Only mDelegate receives listing results; with just other listeners
                            // set, the parsed list is not delivered and no error is raised.
                            if (mDelegate != null) {
                                boolean isEmptyMemberList = resultDict.optBoolean("isEmptyMemberList", false);
                                mDelegate.didMemberRequest_GetMemberListFinished(this, members, firstShowTime, totalCount, lastPage, message, result, listingViewType, isEmptyMemberList, showSearchButton, hiddenPhoto);
                            }

                            return;
                        }
                        case MemberRequestType_GetMemberDetail:
                        case MemberRequestType_GetMemberEdit: {
                            // Requires result to be exactly "1"; any other non-zero result is
                            // reported as an error.
                            if (!result.equals("1")) {
                                break;
                            }

                            // "memberData" may be an array, whose first element is used, or a
                            // single object; the array form is tried first.
                            JSONArray memberDatas = resultDict.optJSONArray("memberData");

                            JSONObject memberDetails = memberDatas == null ? resultDict.optJSONObject("memberData") : memberDatas.optJSONObject(0);
                            // Edit loads use the two-argument constructor with true; view loads
                            // use the one-argument form.
                            Member member = connectionType == MemberRequestType_GetMemberDetail ? new Member(memberDetails) : new Member(memberDetails, true);

                            // mDelegate takes precedence, so mEditDelegate gets the member only
                            // when mDelegate is null.
                            if (mDelegate != null) {
                                mDelegate.didMemberRequest_GetMemberDetailFinished(member, connectionType);
                            } else if(mEditDelegate != null) {
                                mEditDelegate.didMemberRequest_GetMemberDetailFinished(member, connectionType);
                            }

                            return;
                        }
                        // Success goes only to mUpdateDelegate, while errors for this request
                        // still go to mDelegate first if it is set.
                        case MemberRequestType_UpdateMemberDetail: {
                            if (result.equals("1")) {
                                if (mUpdateDelegate != null) {
                                    mUpdateDelegate.didMemberRequest_UpdateMemberDetailFinished(message);
                                }
                                return;
                            }
                            break;
                        }
                        case MemberRequestType_BrowseRecordUnreadCount: {
                            if (result.equals("1")) {
                                // A missing "totalUnreadCount" is reported as 0, and
                                // mUnreadDelegate is used only when mDelegate is null.
                                if (mDelegate != null)
                                    mDelegate.didMemberRequest_BrowseRecordUnreadCountFinished(resultDict.optInt("totalUnreadCount", 0));
                                else if (mUnreadDelegate != null)
                                    mUnreadDelegate.didMemberRequest_BrowseRecordUnreadCountFinished(resultDict.optInt("totalUnreadCount", 0));
                                return;
                            }
                            break;
                        }
                        case MemberRequestType_BrowseRecordUpdateReadFlag: {
                            if (result.equals("1")) {
                                if (mDelegate != null)
                                    mDelegate.didMemberRequest_BrowseRecordUpdateUnreadFinished(message);

                                return;
                            }
                            break;
                        }
                        case MemberRequestType_ShowDailyPromote: {
                            if (result.equals("1")) {
                                ArrayList<DialogData> dialog_datas = new ArrayList<>();

                                // The whole resultDict is converted; if no dialog is produced the
                                // delegate still gets a call, with an empty list, so the list
                                // holds zero or one item.
                                DialogData dialog = DialogData.toDialogData(resultDict);
                                if (dialog != null) {
                                    dialog_datas.add(dialog);
                                }

                                if (mDelegate != null)
                                    mDelegate.didMemberRequest_ShowDailyPromoteFinished(dialog_datas);

                                return;
                            }
                            break;
                        }
                        case MemberRequestType_UpdateListingType: {
                            if (result.equals("1")) {
                                if (mDelegate != null)
                                    mDelegate.didMemberRequest_UpdateListingTypeFinished(this);

                                return;
                            }
                            break;
                        }
                        // No result check here: any non-zero result counts as finished, and the
                        // server's message is forwarded.
                        case MemberRequestType_UpdateEmergencyContact: {

                            if (mDelegate != null)
                                mDelegate.didMemberRequest_UpdateEmergencyContactFinished(this, message);

                            return;
                        }
                        // Also skips the result check, so any non-zero result builds the dialog
                        // list (zero or one item) and passes it with the message.
                        case MemberRequestType_FillEmergencyContact: {

                            ArrayList<DialogData> dialog_datas = new ArrayList<DialogData>();

                            DialogData dialog = DialogData.toDialogData(resultDict);
                            if (dialog != null) {
                                dialog_datas.add(dialog);
                            }

                            if (mDelegate != null)
                                mDelegate.didMemberRequest_FillEmergencyContactFinished(this, message, dialog_datas);

                            return;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, whether a JSON error or a runtime one such as the null-response case,
            // is logged and then reported through the same error block below.
            e.printStackTrace();
        }

        // Every failure here is labelled DataReturnZero whatever its cause, with the connection's
        // response code, and listeners are tried in the order mDelegate, mUpdateDelegate,
        // mEditDelegate, mUnreadDelegate.
        if (mDelegate != null) {
            mDelegate.didMemberRequest_Error(this, connectionType, message, ETConnection.ConnectionErrorType.DataReturnZero, connection.connectionResponseCode);
        } else if (mUpdateDelegate != null) {
            mUpdateDelegate.didMemberRequest_UpdateMemberDetail_Error(this, connectionType, message, ETConnection.ConnectionErrorType.DataReturnZero, connection.connectionResponseCode);
        } else if(mEditDelegate != null) {
            mEditDelegate.didMemberRequest_Error(this, connectionType, message, ETConnection.ConnectionErrorType.DataReturnZero, connection.connectionResponseCode);
        } else if (mUnreadDelegate != null) {
            mUnreadDelegate.didMemberRequest_Error(this, connectionType, message, ETConnection.ConnectionErrorType.DataReturnZero, connection.connectionResponseCode);
        }
    }

    /**
     * Transport failures always use the local failure message and pass errorType through
     * unchanged, with the same listener order as the response-error path.
     */
    @Override
    public void didConnectionFailed(ETConnection connection, ETConnection.ConnectionErrorType errorType) {
        ETUrlConnection urlConnection = (ETUrlConnection) connection;
        int connectionType = urlConnection.connectionType;
        String message = mContext.getResources().getString(R.string.Connection_Fail_Message);

        if (mDelegate != null)
            mDelegate.didMemberRequest_Error(this, connectionType, message, errorType, connection.connectionResponseCode);
        else if (mUpdateDelegate != null)
            mUpdateDelegate.didMemberRequest_UpdateMemberDetail_Error(this, connectionType, message, errorType, connection.connectionResponseCode);
        else if(mEditDelegate != null)
            mEditDelegate.didMemberRequest_Error(this, connectionType, message, errorType, connection.connectionResponseCode);
        else if (mUnreadDelegate != null)
            mUnreadDelegate.didMemberRequest_Error(this, connectionType, message, errorType, connection.connectionResponseCode);
    }

    /**
     * The main listener; only the two emergency-contact callbacks have empty defaults, so
     * implementers must supply every other method.
     */
    public interface Delegate {
        void didMemberRequest_Error(MemberRequest request, int requestCode, String message, ETConnection.ConnectionErrorType errorType, int responseCode);

        void didMemberRequest_GetMemberListFinished(MemberRequest request, ArrayList<Member> members, String firstShowTime, String totalCount, boolean lastPage, String message, String result, String listingViewType, boolean isEmptyMemberList, boolean showSearchButton, String hiddenPhoto);

        void didMemberRequest_GetMemberDetailFinished(Member member, int connectionType);

        void didMemberRequest_BrowseRecordUnreadCountFinished(int totalUnreadCount);

        void didMemberRequest_BrowseRecordUpdateUnreadFinished(String message);

        void didMemberRequest_ShowDailyPromoteFinished(ArrayList<DialogData> responseDatas);

        void didMemberRequest_UpdateListingTypeFinished(MemberRequest request);

        default void didMemberRequest_UpdateEmergencyContactFinished(MemberRequest request, String message) {}

        default void didMemberRequest_FillEmergencyContactFinished(MemberRequest request, String message, ArrayList<DialogData> responseDatas) {}
    }

    /**
     * Both methods default to doing nothing, so an implementer can override only the one it needs.
     */
    public interface UpdateMemberDetailDelegate {
        default void didMemberRequest_UpdateMemberDetailFinished(String message) {}

        default void didMemberRequest_UpdateMemberDetail_Error(MemberRequest request, int requestCode, String message, ETConnection.ConnectionErrorType errorType, int responseCode) {}
    }

    /**
     * Receives detail and edit results only when mDelegate is null, and errors only when neither
     * mDelegate nor mUpdateDelegate is set.
     */
    public interface MemberEditDelegate {
        void didMemberRequest_GetMemberDetailFinished(Member member, int connectionType);
        void didMemberRequest_Error(MemberRequest request, int requestCode, String message, ETConnection.ConnectionErrorType errorType, int responseCode);
    }

    /**
     * Receives counts only when mDelegate is null, and errors only when no other listener field is
     * set.
     */
    public interface BrowseRecordUnreadCountDelegate {
        void didMemberRequest_BrowseRecordUnreadCountFinished(int totalUnreadCount);
        void didMemberRequest_Error(MemberRequest request, int requestCode, String message, ETConnection.ConnectionErrorType errorType, int responseCode);
    }

}
