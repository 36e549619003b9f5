package com.sellero.app.framework.connection;

import android.graphics.Bitmap;

import org.json.JSONObject;

/**
 * A request to the backend. Listeners get back the connection they were answered on;
 * connectionResponseCode is the HTTP status of the reply (0 when no reply came).
 */
public class ETConnection {

    public int connectionResponseCode;

    public enum ConnectionErrorType {
        /** The reply was not a JSON object, or the request class found no success in it. */
        DataReturnZero,
        /** No connection could be made, or reading the reply failed. */
        NoNetwork,
        /** An authorized request was made while no token was selected; nothing was sent. */
        TokenMissing,
        /** The server refused the selected token (HTTP 401). */
        TokenRefreshError
    }

    public interface ETConnectionListener {
        public void didConnectionFinished(ETConnection connection, JSONObject result);

        public void didConnectionFailed(ETConnection connection, ConnectionErrorType errorType);

        /**
         * No request of this app asks for an image reply.
         */
        default void didConnectionFinished(ETConnection connection, Bitmap result) {
        }
    }
}
