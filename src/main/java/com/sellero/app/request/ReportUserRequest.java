/*
 * Sends block, report and unblock calls about a member and hands each outcome to mDelegate. Each
 * public method posts with authentication and tags the connection with a request type. The
 * listener callbacks read that type back from the ETUrlConnection to pick the delegate method. A
 * reply counts as success only when resultDict.result is "1". Any other reply, a reply that cannot
 * be read, and any transport failure go to didReportUserRequest_Error.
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
 * Blocks or reports a member, and lifts a block. Results go to mDelegate.
 */
public class ReportUserRequest extends ConnectionBase implements ETConnection.ETConnectionListener {

    /**
     * No method has a default body, so a listener must implement all three.
     */
    public interface Delegate {
        void didReportUserRequest_AddFinished(String message);
        void didReportUserRequest_RemoveFinished(String message);
        void didReportUserRequest_Error(ReportUserRequest request, int requestType, String message, ETConnection.ConnectionErrorType errorType, int responseCode);
    }

    //ConnectionType
    public static final int ReportUserRequestType_Add = 1;
    public static final int ReportUserRequestType_Remove = 2;

    /**
     * May stay null; each callback checks it first, and the result is then dropped.
     */
    public Delegate mDelegate;

    private Context mContext;

    public ReportUserRequest(Context context) {
        // Used only to look up the default failure message.
        mContext = context;
    }

    /**
     * userPkey is the member's pkey. reason "0" is a plain block; any other value is a key of the
     * "reportuserreason" type list and makes it a report.
     */
    public void addReportUser(String userPkey, String reason) {
        ETKeyValuePairList parameter = new ETKeyValuePairList();
        parameter.add("toUser", userPkey);
        parameter.add("reason", reason);
        postRequestWithAuth(AppGlobal.Server_Api + "/api/ReportUser/Add", parameter, ReportUserRequestType_Add);
    }

    public void removeReportUser(String userPkey) {
        ETKeyValuePairList parameter = new ETKeyValuePairList();
        parameter.add("toUser", userPkey);
        postRequestWithAuth(AppGlobal.Server_Api + "/api/ReportUser/Remove", parameter, ReportUserRequestType_Remove);
    }

    @Override
    public void didConnectionFinished(ETConnection connection, JSONObject json) {
        int connectionType = ((ETUrlConnection) connection).connectionType;

        // Kept when the reply has no resultDict or reading fails before the server's message is
        // read.
        String message = mContext.getResources().getString(R.string.Connection_Fail_Message);
        try {
            if (json.has("resultDict")) {
                JSONObject resultDict = json.getJSONObject("resultDict");
                String result = resultDict.optString("result", "");
                // From here on the server's message, even if empty, replaces the default and is
                // what an error reports.
                message = resultDict.optString("message", "");
                // Only "1" counts as success; anything else is reported as an error below with the
                // server's message.
                if (result.equals("1")) {
                    // A success for a type not listed falls out of the switch and is reported as
                    // an error.
                    switch (connectionType) {
                        case ReportUserRequestType_Add:
                            if (mDelegate != null) {
                                mDelegate.didReportUserRequest_AddFinished(message);
                            }
                            return;
                        case ReportUserRequestType_Remove:
                            if (mDelegate != null) {
                                mDelegate.didReportUserRequest_RemoveFinished(message);
                            }
                            return;
                    }
                }
            }
        } catch (Exception e) {
            // A null json lands here as well and is reported as DataReturnZero below.
            e.printStackTrace();
        }

        if (mDelegate != null) {
            // Reply-level failures always carry DataReturnZero together with the connection's HTTP
            // code, which a caller can pass to GeneralHelper.isForceReLogin, where 401 forces a
            // new sign-in.
            mDelegate.didReportUserRequest_Error(this, connectionType, message, ETConnection.ConnectionErrorType.DataReturnZero, connection.connectionResponseCode);
        }
    }

    @Override
    public void didConnectionFailed(ETConnection connection, ETConnection.ConnectionErrorType errorType) {
        int connectionType = ((ETUrlConnection) connection).connectionType;
        String message = mContext.getResources().getString(R.string.Connection_Fail_Message);

        if (mDelegate != null) {
            // Transport failures always report the default message and the framework's errorType.
            mDelegate.didReportUserRequest_Error(this, connectionType, message, errorType, connection.connectionResponseCode);
        }
    }
}
