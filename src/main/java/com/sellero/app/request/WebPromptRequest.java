package com.sellero.app.request;

import android.content.Context;

import com.sellero.app.R;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.framework.connection.ConnectionBase;
import com.sellero.app.framework.connection.ETConnection;
import com.sellero.app.framework.connection.ETKeyValuePairList;
import com.sellero.app.framework.connection.ETUrlConnection;
import com.sellero.app.framework.connection.authorization.TokenHelper;

import org.json.JSONObject;

/**
 * Asks the server whether a web prompt (a campaign page) should be shown for an app event.
 * Results go to mDelegate.
 */
public class WebPromptRequest extends ConnectionBase implements ETConnection.ETConnectionListener {

    public interface WebPromptRequestDelegate {
        void didWebPromptRequest_RequestShowWebViewFinished(int webpromptID, String actionType, String title, String url);
        void didWebPromptRequest_Error(WebPromptRequest request, int requestType, String message, ETConnection.ConnectionErrorType errorType, int responseCode);
    }

    //ConnectionType
    public static final int WebPromptRequestType_Get = 1;

    public WebPromptRequestDelegate mDelegate;

    private Context mContext;

    public WebPromptRequest(Context context) {
        mContext = context;
    }

    /**
     * action is one of WebPromptHelper's WebPromptAction values (0 none, 1 app opened, 2 back to
     * the app, 3 login). The token is sent only when one is selected.
     */
    public void requestWebPromptWithAction(int action) {
        ETKeyValuePairList parameter = new ETKeyValuePairList();
        parameter.add("action", action);
        if (TokenHelper.Selected_TokenInfo != null) {
            postRequestWithAuth(AppGlobal.Server_Api + "/api/WebPrompt/Get", parameter, WebPromptRequestType_Get);
        } else {
            postRequest(AppGlobal.Server_Api + "/api/WebPrompt/Get", parameter, WebPromptRequestType_Get);
        }
    }

    @Override
    public void didConnectionFinished(ETConnection connection, JSONObject json) {
        int connectionType = ((ETUrlConnection) connection).connectionType;

        String message = mContext.getResources().getString(R.string.Connection_Fail_Message);
        try {
            if (json.has("resultDict")) {
                JSONObject resultDict = json.getJSONObject("resultDict");
                String result = resultDict.optString("result", "");
                message = resultDict.optString("message", "");
                String url = resultDict.optString("url", "");
                // A reply without a url means there is no prompt to show, and is reported as an
                // error so the helper can ask again later.
                if (result.equals("1") && url.length() > 0) {
                    if (mDelegate != null) {
                        mDelegate.didWebPromptRequest_RequestShowWebViewFinished(resultDict.optInt("webpromptID", 0), resultDict.optString("actionType", ""), resultDict.optString("title", ""), url);
                    }
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mDelegate != null) {
            mDelegate.didWebPromptRequest_Error(this, connectionType, message, ETConnection.ConnectionErrorType.DataReturnZero, connection.connectionResponseCode);
        }
    }

    @Override
    public void didConnectionFailed(ETConnection connection, ETConnection.ConnectionErrorType errorType) {
        int connectionType = ((ETUrlConnection) connection).connectionType;
        String message = mContext.getResources().getString(R.string.Connection_Fail_Message);

        if (mDelegate != null) {
            mDelegate.didWebPromptRequest_Error(this, connectionType, message, errorType, connection.connectionResponseCode);
        }
    }
}
