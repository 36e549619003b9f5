package com.sellero.app.framework.Pixel;

import android.content.Context;
import android.util.Log;

/**
 * Plain stand-in for the analytics calls: the analytics services are not part of this build, so
 * each event is only written to the log.
 */
public class AppPixel {

    private static final String TAG = "AppPixel";

    public static void setScreenName(Context context, String screenName) {
        Log.d(TAG, "screen " + screenName);
    }

    public static void LogPurchase(Context context) {
        Log.d(TAG, "purchase");
    }

    public static void LogPurchase(Context context, String method) {
        Log.d(TAG, "purchase " + method);
    }

    public static void LogProductByPeriod_GooglePay(Context context, String sku) {
        Log.d(TAG, "product " + sku);
    }
}
