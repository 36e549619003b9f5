/*
 * Wraps the blog notice endpoints, which fetch a page of notices, fetch the unread notice count,
 * and mark likes, replies and inner replies as read. Each public call posts an authenticated form
 * to a path under AppGlobal.Server_Api, tagged with one of the NoticeRequestType constants. The
 * reply arrives in didConnectionFinished or didConnectionFailed, which read that tag back from the
 * connection to pick a callback. Successes go to mDelegate, except the unread count, which goes to
 * mUnreadDelegate. Failures go to mDelegate if it is set, otherwise to mUnreadDelegate.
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

public class NoticeRequest extends ConnectionBase implements ETConnection.ETConnectionListener
{
    /**
     * Callbacks for the listing and read-flag calls, and the first choice for error reports of
     * every request type.
     */
    public interface Delegate
    {
        public void didNoticeRequest_GetListFinished(NoticeRequest noticeRequest, ArrayList<Notice> noticeList, String firstShowTime, boolean lastPage);
        public void didNoticeRequest_UpdateBlogLikeUnreadFinished(String message);
        public void didNoticeRequest_UpdateBlogReplyUnreadFinished(String message);
        public void didNoticeRequest_UpdateBlogInnerReplyUnreadFinished(String message);
        public void didNoticeRequest_Error(NoticeRequest noticeRequest, int requestType, String errMsg, ETConnection.ConnectionErrorType type, int responseCode);
    }

    /**
     * Listener for code that only needs the unread count; it hears about errors only when
     * mDelegate is null.
     */
    public interface UnreadCountDelegate
    {
        public void didNoticeRequest_UnreadCountFinished(int unreadCount);
        public void didNoticeRequest_Error(NoticeRequest noticeRequest, int requestType, String errMsg, ETConnection.ConnectionErrorType type, int responseCode);
    }

    private Context mContext;
    public Delegate mDelegate;
    public UnreadCountDelegate mUnreadDelegate;

    /**
     * The values compared in the switch of didConnectionFinished, so each must stay distinct.
     */
    public static final int NoticeRequestType_GetList                       = 1;
    public static final int NoticeRequestType_UnreadCount                   = 2;
    public static final int NoticeRequestType_UpdateBlogLikeReadFlag        = 3;
    public static final int NoticeRequestType_UpdateBlogReplyReadFlag       = 4;
    public static final int NoticeRequestType_UpdateBlogInnerReplyReadFlag  = 5;

    public NoticeRequest(Context context)
    {
        mContext = context;
    }

    public void getList()
    {
        getList("", "");
    }

    /**
     * Both values are sent verbatim as form fields. This is the only call here that uses
     * postRequestWithAuthAndNoRetry instead of postRequestWithAuth.
     */
    public void getList(String firstShowTime,String page)
    {
        ETKeyValuePairList params = new ETKeyValuePairList();
        params.add("firstShowTime", firstShowTime);
        params.add("page", page);
        postRequestWithAuthAndNoRetry(AppGlobal.Server_Api + "/api/Blog/NoticeListing", params, NoticeRequestType_GetList);
    }

    /**
     * Posts an empty parameter list; the count is delivered only through mUnreadDelegate.
     */
    public void getUnreadCount()
    {
        ETKeyValuePairList params = new ETKeyValuePairList();
        postRequestWithAuth(AppGlobal.Server_Api + "/api/Blog/GetUnreadCount", params, NoticeRequestType_UnreadCount);
    }

    /**
     * pKeyList goes out unchanged as one pkey field, so any list formatting is the caller's job;
     * the next two methods do the same against other endpoints.
     */
    public void updateBlogLikeReadFlag(String pKeyList)
    {
        ETKeyValuePairList params = new ETKeyValuePairList();
        params.add("pkey", pKeyList);
        postRequestWithAuth(AppGlobal.Server_Api + "/api/BlogLike/UpdateReadFlag", params, NoticeRequestType_UpdateBlogLikeReadFlag);
    }

    public void updateBlogReplyReadFlag(String pKeyList)
    {
        ETKeyValuePairList params = new ETKeyValuePairList();
        params.add("pkey", pKeyList);
        postRequestWithAuth(AppGlobal.Server_Api + "/api/BlogReply/UpdateReadFlag", params, NoticeRequestType_UpdateBlogReplyReadFlag);
    }

    public void updateBlogInnerReplyReadFlag(String pKeyList)
    {
        ETKeyValuePairList params = new ETKeyValuePairList();
        params.add("pkey", pKeyList);
        postRequestWithAuth(AppGlobal.Server_Api + "/api/BlogReply/UpdateInnerReplyReadFlag", params, NoticeRequestType_UpdateBlogInnerReplyReadFlag);
    }

    /**
     * Success needs a resultDict whose result is "1". Anything else, a missing resultDict or a
     * JSON exception falls through to one DataReturnZero error callback carrying the HTTP response
     * code.
     */
    @Override
    public void didConnectionFinished(ETConnection connection, JSONObject returnObject)
    {
        int requestType = ((ETUrlConnection)connection).connectionType;
        // Once resultDict exists, its message replaces this localized default, becoming "" if the
        // field is missing.
        String errorMsg = mContext.getResources().getString(R.string.Connection_Fail_Message);

        try
        {
            String result = "";

            if (returnObject.has("resultDict") == true)
            {
                JSONObject resultDict = returnObject.getJSONObject("resultDict");
                result = resultDict.optString("result", "");
                errorMsg = resultDict.optString("message", "");

                // optString turns a numeric 1 into "1", so both forms succeed, while values such
                // as 2 or "true" count as failure.
                if (result.equals("1") == true)
                {
                    switch (requestType)
                    {
                        case NoticeRequestType_GetList:
                            // If blogNoticeDatas is missing, getJSONArray throws and the catch
                            // turns the reply into an error. A missing firstShowTime gives "" and
                            // a missing lastPage gives false.
                            JSONArray blogNoticeDatasArray = resultDict.getJSONArray("blogNoticeDatas");
                            String firstShowTime = resultDict.optString("firstShowTime", "");
                            boolean lastPage = resultDict.optBoolean("lastPage", false);

                            ArrayList<Notice> noticeList = new ArrayList<Notice>();
                            for(int i = 0; i < blogNoticeDatasArray.length(); i++)
                            {
                                JSONObject noticeObject = blogNoticeDatasArray.getJSONObject(i);
                                Notice notice = new Notice(noticeObject);
                                // Entries whose mName or mDescription is null are dropped, so 10
                                // entries with 2 lacking a name yield a list of 8.
                                if (notice.mName != null && notice.mDescription != null)
                                {
                                    noticeList.add(notice);
                                }
                            }
                            if(mDelegate != null)
                                mDelegate.didNoticeRequest_GetListFinished(this, noticeList, firstShowTime, lastPage);
                            break;
                        case NoticeRequestType_UnreadCount:
                            // A missing count is reported as 0 rather than as an error.
                            int unreadCount = resultDict.optInt("totalUnreadNoticeCount", 0);
                            mUnreadDelegate.didNoticeRequest_UnreadCountFinished(unreadCount);
                            break;
                        case NoticeRequestType_UpdateBlogLikeReadFlag:
                            // The read-flag callbacks pass on the server's message, which is ""
                            // when the reply had none.
                            if(mDelegate != null)
                                mDelegate.didNoticeRequest_UpdateBlogLikeUnreadFinished(errorMsg);
                            break;
                        case NoticeRequestType_UpdateBlogReplyReadFlag:
                            if(mDelegate != null)
                                mDelegate.didNoticeRequest_UpdateBlogReplyUnreadFinished(errorMsg);
                            break;
                        case NoticeRequestType_UpdateBlogInnerReplyReadFlag:
                            if(mDelegate != null)
                                mDelegate.didNoticeRequest_UpdateBlogInnerReplyUnreadFinished(errorMsg);
                            break;
                    }
                    // Returning keeps a handled success from also reaching the error callback
                    // below.
                    return;
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // Only one delegate hears the error: mDelegate when it is set, otherwise mUnreadDelegate,
        // and nobody when both are null.
        if(mDelegate != null)
            mDelegate.didNoticeRequest_Error(this, requestType,errorMsg,
                    ETConnection.ConnectionErrorType.DataReturnZero, connection.connectionResponseCode);
        else if(mUnreadDelegate != null)
            mUnreadDelegate.didNoticeRequest_Error(this, requestType,errorMsg,
                    ETConnection.ConnectionErrorType.DataReturnZero, connection.connectionResponseCode);
    }

    /**
     * Transport failures report the localized connection-failure text with the connection's own
     * error type, choosing the delegate in the same order as above.
     */
    @Override
    public void didConnectionFailed(ETConnection connection, ETConnection.ConnectionErrorType errorType)
    {
        int requestType = ((ETUrlConnection)connection).connectionType;
        String errorMsg = mContext.getResources().getString(R.string.Connection_Fail_Message);

        if(mDelegate != null)
            mDelegate.didNoticeRequest_Error(this, requestType,errorMsg,errorType,
                    connection.connectionResponseCode);
        else if(mUnreadDelegate != null)
            mUnreadDelegate.didNoticeRequest_Error(this, requestType,errorMsg,errorType,
                    connection.connectionResponseCode);
    }
}
