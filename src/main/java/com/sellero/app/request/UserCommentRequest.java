/*
 * Posts a feedback comment with its origin to the server and turns the reply into one of two
 * delegate calls. A reply whose resultDict has result "1" reaches
 * didUserCommentRequest_AddFinished with the server's message. Any other reply, a parse failure or
 * a failed connection reaches didUserCommentRequest_Error with the request type, a message, the
 * error type and the response code. With mDelegate null, every outcome is dropped.
 */
package com.sellero.app.request;

import android.content.Context;

import com.sellero.app.R;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.framework.connection.ConnectionBase;
import com.sellero.app.framework.connection.ETConnection;
import com.sellero.app.framework.connection.ETKeyValuePairList;
import com.sellero.app.framework.connection.ETUrlConnection;

import org.json.JSONObject;

/**
 * Sends the user's comment (feedback to the team) written in UserCommentActivity.
 */
public class UserCommentRequest extends ConnectionBase implements ETConnection.ETConnectionListener {

    public interface Delegate {
        void didUserCommentRequest_AddFinished(String message);

        void didUserCommentRequest_Error(UserCommentRequest request, int requestType, String message, ETConnection.ConnectionErrorType errorType, int responseCode);
    }

    /**
     * The callbacks read this back as the connection's connectionType and pass it to the error
     * callback.
     */
    public static final int UserCommentRequestType_Add = 1;

    public Delegate mDelegate;

    /**
     * Used only to look up the generic failure text.
     */
    private Context mContext;

    public UserCommentRequest(Context context) {
        mContext = context;
    }

    /**
     * comeFrom tells where the comment was written from ("1" from a rating popup or an admin
     * message, "faq" from the FAQ page).
     */
    public void addUserComment(String content, String comeFrom) {
        ETKeyValuePairList parameter_array = new ETKeyValuePairList();
        parameter_array.add("content", content);
        parameter_array.add("comeFrom", comeFrom);
        // Authorized post; its outcome arrives later in didConnectionFinished or
        // didConnectionFailed.
        postRequestWithAuth(AppGlobal.Server_Api + "/api/UserComment/Add", parameter_array, UserCommentRequestType_Add);
    }

    @Override
    public void didConnectionFinished(ETConnection connection, JSONObject responseJSON) {
        int connectionType = ((ETUrlConnection) connection).connectionType;
        // Fallback text kept only when no resultDict arrives; once one is read, the server's
        // message replaces it even when empty.
        String message = mContext.getResources().getString(R.string.Connection_Fail_Message);

        try {
            if (responseJSON.has("resultDict")) {
                JSONObject resultDict = responseJSON.getJSONObject("resultDict");
                message = resultDict.optString("message", "");

                // Only the exact string "1" succeeds; for example "0" or a missing result goes on
                // to the error call with DataReturnZero.
                if (resultDict.optString("result", "").equals("1")) {
                    if (mDelegate != null)
                        mDelegate.didUserCommentRequest_AddFinished(message);
                    // Returning here keeps a success from also being reported as an error.
                    return;
                }
            }
        } catch (Exception e) {
            // A bad resultDict is logged and still reaches the delegate as an error below.
            e.printStackTrace();
        }

        if (mDelegate != null)
            mDelegate.didUserCommentRequest_Error(this, connectionType, message, ETConnection.ConnectionErrorType.DataReturnZero, connection.connectionResponseCode);
    }

    @Override
    public void didConnectionFailed(ETConnection connection, ETConnection.ConnectionErrorType errorType) {
        int connectionType = ((ETUrlConnection) connection).connectionType;
        // Transport failures always carry the generic text and the connection's own error type.
        String message = mContext.getResources().getString(R.string.Connection_Fail_Message);

        if (mDelegate != null)
            mDelegate.didUserCommentRequest_Error(this, connectionType, message, errorType, connection.connectionResponseCode);
    }
}
