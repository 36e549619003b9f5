/*
 * Holds the server token, FCM token and external access token in static fields, each replaced by
 * its own setter, and renders all three as one labelled text block for logs.
 */
package com.sellero.app.framework.Global;

import com.sellero.app.framework.connection.authorization.TokenInfo;

public class LogInfo {

    private static TokenInfo ServerToken;
    private static String FCMToken;
    private static String ExternalAccessToken;

    public static void SetServerToken(TokenInfo tokenInfo) {
        ServerToken = tokenInfo;
    }

    public static void SetFCMToken(String fcmToken) {
        FCMToken = fcmToken;
    }

    public static void SetExternalAccessToken(String externalAccessToken) {
        ExternalAccessToken = externalAccessToken;
    }

    /**
     * Builds the text by plain concatenation, one section per token. An unset server token prints
     * the word null explicitly, while unset FCM or external tokens print null through string
     * concatenation.
     */
    public static String getInfo() {

        String info = "";

        info += "****** Singol Log Info ******\n";

        info += "---Token Info---\n";
        if (ServerToken != null) {
            info += ServerToken.toJSONString() + "\n";
        } else {
            info += "null" + "\n";
        }

        info += "---FCM Info---\n";
        info += FCMToken + "\n";

        info += "---ExternalAccessToken Info---\n";
        info += ExternalAccessToken + "\n";

        return info;

    }
}
