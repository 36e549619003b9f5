package com.sellero.app.request;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;

import com.sellero.app.content.MyApplication;
import com.sellero.app.content.activity.main.SplashActivity;
import com.sellero.app.framework.connection.ETConnection;
import com.sellero.app.framework.connection.authorization.TokenHelper;

/**
 * Unit conversions and the "sign in again" rule shared by the screens.
 */
public class GeneralHelper {

    public static int convertDp2Px(Context context, double dp) {
        return (int) Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp, context.getResources().getDisplayMetrics()));
    }

    public static float convertSp2Px(float sp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    /**
     * A missing or refused token (TokenMissing, TokenRefreshError, HTTP 401) clears the token and
     * starts over at SplashActivity; then true is returned and the caller shows nothing more.
     */
    public static boolean isForceReLogin(Context context, ETConnection.ConnectionErrorType errorType, int responseCode) {
        if (errorType == ETConnection.ConnectionErrorType.TokenMissing
                || errorType == ETConnection.ConnectionErrorType.TokenRefreshError
                || responseCode == 401) {
            forceReLogin(context);
            return true;
        }
        return false;
    }

    /**
     * force true always sends the user to sign in again.
     */
    public static boolean isForceReLogin(Context context, ETConnection.ConnectionErrorType errorType, boolean force) {
        if (force) {
            forceReLogin(context);
            return true;
        }
        return isForceReLogin(context, errorType, 0);
    }

    private static void forceReLogin(Context context) {
        Context startContext = context != null ? context : MyApplication.getApplication();
        TokenHelper.Selected_TokenInfo = null;
        TokenHelper.SaveSelectedToken(startContext);
        Intent intent = new Intent(startContext, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startContext.startActivity(intent);
    }

    public static boolean isValidString(String value) {
        return value != null && !value.trim().isEmpty() && !"null".equalsIgnoreCase(value.trim());
    }
}
