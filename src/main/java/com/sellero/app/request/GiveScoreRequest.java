/*
 * Sends two authorized calls for a campaign (fetching a code with a comment, and saving a Google
 * user name) and reports the outcomes to a single Delegate. Both calls share one reply handler. A
 * reply counts as success only when resultDict.result is "1", and the handler then switches on the
 * request tag. Every other outcome, and every transport failure, becomes
 * didGiveScoreRequest_Error.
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

public class GiveScoreRequest extends ConnectionBase implements ETConnection.ETConnectionListener {
    /**
     * Request tags the reply handler switches on. They must differ from each other.
     */
    public static final int GiveScoreRequestType_GetCodeOrCM = 1;
    public static final int GiveScoreRequestType_SaveGoogleUserName = 2;

    private Context mContext;
    public Delegate mDelegate;

    public GiveScoreRequest(Context context) {
        super();
        mContext = context;
    }

    /**
     * Posts no parameters, with authorization. A successful reply yields code, comment and
     * commentPkey, each empty if absent.
     */
    public void getCodeOrCM() {
        ETKeyValuePairList postParams = new ETKeyValuePairList();
        postRequestWithAuth(AppGlobal.Server_Api + "/api/AndroidCampaign/GiveScore", postParams, GiveScoreRequestType_GetCodeOrCM);
    }

    /**
     * Sends all four values, as given, under capitalized keys, with authorization.
     */
    public void saveGoogleUserName(String code, String comment, String commentPkey, String googleUserName) {
        ETKeyValuePairList postParams = new ETKeyValuePairList();
        postParams.add("Code", code);
        postParams.add("Comment", comment);
        postParams.add("CommentPkey", commentPkey);
        postParams.add("GoogleUsername", googleUserName);
        postRequestWithAuth(AppGlobal.Server_Api + "/api/AndroidCampaign/SaveGoogleUserName", postParams, GiveScoreRequestType_SaveGoogleUserName);
    }

    /**
     * errorMsg becomes the server's message (empty if absent) once resultDict is found, and
     * without resultDict the localized fail text is kept. With result "1", a tag outside the two
     * cases returns silently. Any exception, including one thrown while calling mDelegate, is
     * printed and ends in the error callback, which is skipped when mDelegate is null.
     */
    @Override
    public void didConnectionFinished(ETConnection connection, JSONObject result) {
        ETUrlConnection urlConnection = (ETUrlConnection) connection;

        int connectionType = urlConnection.connectionType;

        String errorMsg = mContext.getResources().getString(R.string.Connection_Fail_Message);

        try {
            if (result.has("resultDict")) {
                JSONObject jObject = result.getJSONObject("resultDict");
                String resultCode = jObject.optString("result", "");
                errorMsg = jObject.optString("message", "");

                if (resultCode.equals("1")) {
                    switch (connectionType) {
                        case GiveScoreRequestType_GetCodeOrCM:
                            String code = jObject.optString("code", "");
                            String comment = jObject.optString("comment", "");
                            String commentPkey = jObject.optString("commentPkey", "");

                            mDelegate.didGiveScoreRequest_GetCodeOrCMFinished(code, comment, commentPkey);
                            break;
                        case GiveScoreRequestType_SaveGoogleUserName:
                            mDelegate.didGiveScoreRequest_SaveGoogleUserNameFinished();
                            break;
                    }
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mDelegate != null) {
            mDelegate.didGiveScoreRequest_Error(this, connectionType, errorMsg, ETConnection.ConnectionErrorType.DataReturnZero, connection.connectionResponseCode);
        }
    }

    /**
     * Transport failures always carry the localized fail text and the failure's own errorType.
     */
    @Override
    public void didConnectionFailed(ETConnection connection, ETConnection.ConnectionErrorType errorType) {
        int connectionType = ((ETUrlConnection) connection).connectionType;

        String errorMsg = mContext.getResources().getString(R.string.Connection_Fail_Message);

        if (mDelegate != null) {
            mDelegate.didGiveScoreRequest_Error(this, connectionType, errorMsg, errorType, connection.connectionResponseCode);
        }
    }

    public interface Delegate {
        void didGiveScoreRequest_GetCodeOrCMFinished(String code, String comment, String commentPkey);
        void didGiveScoreRequest_SaveGoogleUserNameFinished();
        void didGiveScoreRequest_Error(GiveScoreRequest connection, int connectionType, String message, ETConnection.ConnectionErrorType errorType, int statusCode);
    }
}
