/*
 * Posts a notificationType value to the NotificationAccessLog/Add endpoint and reports the outcome
 * to mDelegate. A reply is a success only when resultDict.result is "1", and the server's message
 * is then passed on. Every other reply, and every transport failure, goes to the error callback.
 * For server replies, that callback also carries the redirectActionType and showPopUpType values.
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

public class NotificationAccessLogRequest extends ConnectionBase implements ETConnection.ETConnectionListener
{
    /**
     * redirectActionType and showPopUpType come from the server reply; both are 0 when the
     * connection itself failed.
     */
    public interface Delegate
    {
        public void didNotificationAccessLogRequest_AddFinished(String message);
        public void didNotificationAccessLogRequest_Error(NotificationAccessLogRequest notificationAccessLogRequest,
                                                          int requestType,
                                                          String errMsg,
                                                          int redirectActionType,
                                                          int showPopUpType,
                                                          ETConnection.ConnectionErrorType type);
    }

    private Context mContext;
    public NotificationAccessLogRequest.Delegate mDelegate;

    public static final int NotificationAccessLogRequestType_Add = 1;

    public NotificationAccessLogRequest(Context context)
    {
        mContext = context;
    }

    /**
     * Sends a single authenticated notificationType field; the outcome arrives through the
     * listener methods below.
     */
    public void Add(String notificationType)
    {
        ETKeyValuePairList params = new ETKeyValuePairList();
        params.add("notificationType",notificationType);
        postRequestWithAuth(AppGlobal.Server_Api + "/api/NotificationAccessLog/Add", params, NotificationAccessLogRequestType_Add);
    }

    @Override
    public void didConnectionFinished(ETConnection connection, JSONObject returnObject)
    {
        int requestType = ((ETUrlConnection)connection).connectionType;
        // Unlike didConnectionFailed, the default here is "", so a reply without resultDict
        // reports an empty message.
        String errorMsg = "";
        int redirectActionType = 0;
        int showPopUpType = 0;

        try
        {
            String result = "";
            if (returnObject.has("resultDict") == true)
            {
                JSONObject resultDict = returnObject.getJSONObject("resultDict");
                result = resultDict.optString("result", "");
                errorMsg = resultDict.optString("message", "");
                // These are read before the result check, so a reply whose result is not "1" still
                // hands them to the error callback; missing keys give 0.
                redirectActionType = resultDict.optInt("redirectActionType", 0);
                showPopUpType = resultDict.optInt("showPopUpType", 0);

                if (result.equals("1") == true)
                {
                    switch (requestType)
                    {
                        case NotificationAccessLogRequestType_Add:
                            if(mDelegate != null)
                                mDelegate.didNotificationAccessLogRequest_AddFinished(errorMsg);
                            break;
                    }
                    // Returning skips the error callback; with mDelegate null, a success is simply
                    // dropped.
                    return;
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        if(mDelegate != null)
            mDelegate.didNotificationAccessLogRequest_Error(this, requestType,errorMsg,
                    redirectActionType, showPopUpType, ETConnection.ConnectionErrorType.DataReturnZero);
    }

    @Override
    public void didConnectionFailed(ETConnection connection, ETConnection.ConnectionErrorType errorType)
    {
        int requestType = ((ETUrlConnection)connection).connectionType;
        String errorMsg = mContext.getResources().getString(R.string.Connection_Fail_Message);

        // The localized connection-failure text is reported with both action values set to 0.
        if(mDelegate != null)
            mDelegate.didNotificationAccessLogRequest_Error(this, requestType,errorMsg,
                    0, 0, errorType);
    }

}
