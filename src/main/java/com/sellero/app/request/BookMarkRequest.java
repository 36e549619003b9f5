/*
 * Lists bookmarked members page by page, and adds or removes a bookmark by a member's randomKey.
 * Each request is posted with a type constant that didConnectionFinished switches on. Listing
 * results go to mDelegate; add and remove results go to mUpdateDelegate. Success requires
 * resultDict.result equal to "1". Other replies, parse exceptions and connection failures each
 * produce one error callback, sent to mDelegate when it is set and otherwise to mUpdateDelegate.
 */
package com.sellero.app.request;

import android.content.Context;

import com.sellero.app.R;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.framework.connection.ConnectionBase;
import com.sellero.app.framework.connection.ETConnection;
import com.sellero.app.framework.connection.ETKeyValuePairList;
import com.sellero.app.framework.connection.ETUrlConnection;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BookMarkRequest extends ConnectionBase implements ETConnection.ETConnectionListener{

    /**
     * Receives listing pages. nextURL holds the response's firstShowTime value, and lastPage is
     * false when the server omits it.
     */
    public interface Delegate {
        void didBookMarkRequest_GetListFinished(BookMarkRequest BookMarkRequest, ArrayList<Member> memberList, String nextURL, boolean lastPage, String listingViewType);
        void didBookMarkRequest_Error(BookMarkRequest BookMarkRequest, int connectionType, String message, ETConnection.ConnectionErrorType errorType, int httpErrorCode);
    }

    /**
     * Receives add and remove outcomes. It gets errors only while mDelegate is null, because error
     * routing prefers mDelegate.
     */
    public interface UpdateDelegate {
        void didBookMarkRequest_Error(BookMarkRequest bookMarkRequest, int connectionType, String message, ETConnection.ConnectionErrorType errorType, int httpErrorCode);
        void didBookMarkRequest_RemoveFinished(String message);
        void didBookMarkRequest_AddFinished(String message);
    }

    //ConnectionType
    public static final int BookMarkRequestType_GetList = 1;
    public static final int BookMarkRequestType_Add = 2;
    /**
     * didConnectionFinished switches on these values, so each must be distinct.
     */
    public static final int BookMarkRequestType_Remove = 3;

    public Delegate mDelegate;

    public UpdateDelegate mUpdateDelegate;

    private Context mContext;

    public BookMarkRequest(Context context) {
        mContext=context;
    }

    /**
     * Requests the listing with empty firstShowTime and page values.
     */
    public void getBookMarkList(){
        getBookMarkList("","");
    }

    /**
     * Sends both values unchanged. The response returns a firstShowTime, delivered as nextURL,
     * that a caller can pass back here. The listing uses the no-retry post, unlike add and remove.
     */
    public void getBookMarkList(String firstShowTime, String page){
        ETKeyValuePairList parameter = new ETKeyValuePairList();
        parameter.add("firstShowTime", firstShowTime);
        parameter.add("page", page);
        postRequestWithAuthAndNoRetry(AppGlobal.Server_Api + "/api/BookMark/Listing", parameter, BookMarkRequestType_GetList);
    }

    /**
     * The member key is sent as randomKey, and the server message is passed to
     * didBookMarkRequest_AddFinished.
     */
    public void addBookMark(String bookmarkedUser){
        ETKeyValuePairList parameter = new ETKeyValuePairList();
        parameter.add("randomKey", bookmarkedUser);
        postRequestWithAuth(AppGlobal.Server_Api + "/api/BookMark/Add", parameter, BookMarkRequestType_Add);
    }

    public void removeBookMark(String bookmarkedUser){
        ETKeyValuePairList parameter = new ETKeyValuePairList();
        parameter.add("randomKey", bookmarkedUser);
        postRequestWithAuth(AppGlobal.Server_Api + "/api/BookMark/Remove", parameter, BookMarkRequestType_Remove);
    }

    @Override
    public void didConnectionFinished(ETConnection connection, JSONObject resultDict) {
        int connectionType = ((ETUrlConnection) connection).connectionType;

        ETConnection.ConnectionErrorType errorType = ETConnection.ConnectionErrorType.DataReturnZero;
        // Generic fail text, replaced by the server message (which may be empty) once resultDict
        // is found.
        String returnMessage = mContext.getResources().getString(R.string.Connection_Fail_Message);
        try {
            if (resultDict.has("resultDict")) {
                JSONObject result = resultDict.getJSONObject("resultDict");
                String returnCode = result.optString("result", "");
                returnMessage = result.optString("message", "");
                if (returnCode.equals("1")) {
                    switch (connectionType) {
                        case BookMarkRequestType_GetList:
                            // getJSONArray throws when memberDatas is absent, which leads to the
                            // error routing below.
                            JSONArray memberDataList = result.getJSONArray("memberDatas");
                            String nextURL = result.optString("firstShowTime", "");
                            boolean lastPage = result.optBoolean("lastPage", false);
                            String listingViewType = result.optString("listingViewType", "");
                            ArrayList<Member> memberList = new ArrayList<>();
                            for (int i = 0; i < memberDataList.length(); i++) {
                                JSONObject memberJSONObject = memberDataList.getJSONObject(i);
                                Member member = new Member(memberJSONObject);
                                // Members without a name or an age are dropped, so the delivered
                                // list can be shorter than memberDatas. For example, 5 entries
                                // with one missing age yield 4.
                                if (member.mName != null && member.mAge != null)
                                    memberList.add(member);
                            }
                            // The listing result is discarded when no mDelegate is set. Add and
                            // remove results likewise need mUpdateDelegate.
                            if (mDelegate != null) {
                                mDelegate.didBookMarkRequest_GetListFinished(this, memberList, nextURL, lastPage, listingViewType);
                            }
                            break;
                        case BookMarkRequestType_Add:
                            if (mUpdateDelegate != null) {
                                mUpdateDelegate.didBookMarkRequest_AddFinished(returnMessage);
                            }
                            break;
                        case BookMarkRequestType_Remove:
                            if (mUpdateDelegate != null) {
                                mUpdateDelegate.didBookMarkRequest_RemoveFinished(returnMessage);
                            }
                            break;
                    }
                    // Success returns before the error routing.
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only one delegate receives an error. If both are set, list errors and update errors
        // alike go to mDelegate.
        if (mDelegate != null) {
            mDelegate.didBookMarkRequest_Error(this, connectionType, returnMessage, errorType, connection.connectionResponseCode);
        }else if(mUpdateDelegate != null){
            mUpdateDelegate.didBookMarkRequest_Error(this, connectionType, returnMessage, errorType, connection.connectionResponseCode);
        }

    }

    @Override
    public void didConnectionFailed(ETConnection connection, ETConnection.ConnectionErrorType errorType) {
        int connectionType = ((ETUrlConnection) connection).connectionType;

        String returnMessage = mContext.getResources().getString(R.string.Connection_Fail_Message);

        if (mDelegate != null) {
            mDelegate.didBookMarkRequest_Error(this, connectionType, returnMessage, errorType, connection.connectionResponseCode);
        }else if(mUpdateDelegate != null){
            mUpdateDelegate.didBookMarkRequest_Error(this, connectionType, returnMessage, errorType, connection.connectionResponseCode);
        }
    }
}
