package com.sellero.app.framework.connection;

import android.text.TextUtils;

import com.sellero.app.framework.connection.authorization.TokenHelper;
import com.sellero.app.framework.connection.authorization.TokenInfo;

import java.util.Map;

/**
 * Base of the request classes. Every post returns at once; the reply reaches the subclass's own
 * didConnectionFinished / didConnectionFailed later, on the main thread, with an ETUrlConnection
 * that carries the request id, the parameters and the other value.
 * A JSON object reply goes to didConnectionFinished whatever its HTTP status, except a 401, which
 * goes to didConnectionFailed with connectionResponseCode 401.
 */
public class ConnectionBase {

    public ConnectionBase() {
    }

    /**
     * Sent without authorization, not retried.
     */
    public void postRequest(String url, ETKeyValuePairList params, int connectionType) {
        newConnection(params, connectionType, null).start(url, null, 0);
    }

    /**
     * Sent with the selected token; a transport failure is retried once.
     */
    public void postRequestWithAuth(String url, ETKeyValuePairList params, int connectionType) {
        postWithAuth(url, newConnection(params, connectionType, null), 1);
    }

    public void postRequestWithAuth(String url, ETKeyValuePairList params, int connectionType, Map<String, Object> otherValue) {
        postWithAuth(url, newConnection(params, connectionType, otherValue), 1);
    }

    /**
     * Sent with the selected token; a transport failure is reported at once.
     */
    public void postRequestWithAuthAndNoRetry(String url, ETKeyValuePairList params, int connectionType) {
        postWithAuth(url, newConnection(params, connectionType, null), 0);
    }

    /**
     * The token is read now, so a token changed after this call does not affect this request.
     * Without a selected token nothing is sent and TokenMissing is reported.
     */
    private void postWithAuth(String url, ETUrlConnection connection, int retryCount) {
        TokenInfo token = TokenHelper.Selected_TokenInfo;
        if (token == null || TextUtils.isEmpty(token.mAccessToken)) {
            connection.fail(ETConnection.ConnectionErrorType.TokenMissing);
            return;
        }
        String tokenType = TextUtils.isEmpty(token.mTokenType) ? "Bearer" : token.mTokenType;
        connection.start(url, tokenType + " " + token.mAccessToken, retryCount);
    }

    private ETUrlConnection newConnection(ETKeyValuePairList params, int connectionType, Map<String, Object> otherValue) {
        ETConnection.ETConnectionListener listener = this instanceof ETConnection.ETConnectionListener ? (ETConnection.ETConnectionListener) this : null;
        ETUrlConnection connection = new ETUrlConnection(listener);
        connection.connectionType = connectionType;
        connection.keyPairValues = params;
        connection.otherValue = otherValue;
        return connection;
    }
}
