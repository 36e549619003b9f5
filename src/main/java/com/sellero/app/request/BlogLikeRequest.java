/*
 * Sends "like" requests for a blog post or a blog reply and reports the outcome through Delegate.
 * getMemberList and addBlogLike each build form parameters and post them with a request-type
 * constant. didConnectionFinished reads that constant back from the connection to decide how to
 * parse the reply. A reply succeeds only when resultDict.result equals "1". Any other reply, a
 * parse exception, or a failure reported to didConnectionFailed ends in didBlogLikeRequest_Error.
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

public class BlogLikeRequest extends ConnectionBase implements ETConnection.ETConnectionListener{

    /**
     * Callbacks for the two request kinds. The error callback carries the server message and its
     * redirect and popup codes so the caller can act on them.
     */
    public interface Delegate {
        void didBlogLikeRequest_Error(BlogLikeRequest blogLikeRequest, ETUrlConnection connection, int connectionType, String message, int redirectActionType, int showPopUpType, ETConnection.ConnectionErrorType connectionErrorType, int httpErrorCode);
        void didBlogLikeRequest_GetMemberListFinished(final ArrayList<Member> memberList);
        void didBlogLikeRequest_AddFinished(String message);
    }

    //type
    public static final int BlogLikeType_Blog = 1;
    /**
     * Both request methods treat any value other than BlogLikeType_Blog as a reply, so these two
     * are the only meaningful inputs.
     */
    public static final int BlogLikeType_BlogReply = 2;

    //ConnectionType
    public static final int BlogLikeRequestType_GetMemberList = 1;
    /**
     * Tags passed with each post and switched on in didConnectionFinished, so they must stay
     * distinct.
     */
    public static final int BlogLikeRequestType_Add = 2;

    public Delegate mDelegate;

    private Context mContext;
    public BlogLikeRequest(Context context) {
        mContext = context;
    }

    /**
     * Sends type "blog" or "blogreply" plus the item's pkey. For example, getMemberList(2, "abc")
     * sends type=blogreply and pkey=abc. Parsed members arrive in
     * didBlogLikeRequest_GetMemberListFinished.
     */
    public void getMemberList(int type, String pkey){
        ETKeyValuePairList parameter = new ETKeyValuePairList();
        if (type == BlogLikeType_Blog) {
            parameter.add("type","blog");
        }else {
            parameter.add("type","blogreply");
        }
        parameter.add("pkey",pkey);
        postRequestWithAuth(AppGlobal.Server_Api + "/api/BlogLike/MemberListing", parameter, BlogLikeRequestType_GetMemberList);
    }

    /**
     * Unlike getMemberList, the target is chosen by the parameter name rather than a type value:
     * blogPkey for a post, blogReplyPkey for anything else.
     */
    public void addBlogLike(int type, String pkey){
        ETKeyValuePairList parameter = new ETKeyValuePairList();
        if (type == BlogLikeType_Blog) {
            parameter.add("blogPkey",pkey);
        }else {
            parameter.add("blogReplyPkey",pkey);
        }
        postRequestWithAuth( AppGlobal.Server_Api + "/api/BlogLike/Add", parameter, BlogLikeRequestType_Add);
    }

    @Override
    public void didConnectionFinished(ETConnection connection, JSONObject resultDict) {
        ETUrlConnection oConnection = (ETUrlConnection) connection;
        int connectionType = oConnection.connectionType;
        // These defaults are reported when the response has no resultDict or parsing throws. Once
        // resultDict is found, the server's message replaces the text, even if that message is
        // empty.
        String returnMessage = mContext.getResources().getString(R.string.Connection_Fail_Message);
        ETConnection.ConnectionErrorType errorType = ETConnection.ConnectionErrorType.DataReturnZero;
        int redirectActionType = 0;
        int showPopUpType = 0;
        try {
            if (resultDict.has("resultDict")) {
                JSONObject result = resultDict.getJSONObject("resultDict");
                String returnCode = result.optString("result", "");
                returnMessage = result.optString("message", "");
                redirectActionType = result.optInt("redirectActionType", 0);
                showPopUpType = result.optInt("showPopUpType", 0);
                // Success returns early, so the error callback below is skipped.
                if (returnCode.equals("1")) {
                    switch (connectionType) {
                        case BlogLikeRequestType_GetMemberList:
                            // getJSONArray throws if memberDatas is missing, which sends control
                            // through the catch to the error callback.
                            JSONArray memberDataList = result.getJSONArray("memberDatas");
                            ArrayList<Member> memberList = new ArrayList<>();
                            for (int i = 0; i < memberDataList.length(); i++) {
                                JSONObject memberJSONObject = memberDataList.getJSONObject(i);
                                Member member = new Member(memberJSONObject);
                                memberList.add(member);
                            }
                            mDelegate.didBlogLikeRequest_GetMemberListFinished(memberList);
                            break;
                        case BlogLikeRequestType_Add:
                            mDelegate.didBlogLikeRequest_AddFinished(returnMessage);
                            break;
                    }
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached for a missing resultDict, a result other than "1", or any exception while
        // parsing. In each of these cases errorType is DataReturnZero.
        if (mDelegate != null) {
            mDelegate.didBlogLikeRequest_Error(this, oConnection, connectionType, returnMessage, redirectActionType, showPopUpType, errorType, connection.connectionResponseCode);
        }

    }

    @Override
    public void didConnectionFailed(ETConnection connection, ETConnection.ConnectionErrorType errorType) {
        ETUrlConnection oConnection = (ETUrlConnection) connection;
        int connectionType = oConnection.connectionType;

        String returnMessage = mContext.getResources().getString(R.string.Connection_Fail_Message);

        if (mDelegate != null) {
            mDelegate.didBlogLikeRequest_Error(this, oConnection, connectionType, returnMessage, 0, 0 ,errorType, connection.connectionResponseCode);
        }
    }
}
