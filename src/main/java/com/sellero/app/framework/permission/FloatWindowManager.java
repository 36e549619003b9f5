/*
 * Builds a settings intent for this app's package and starts it: the overlay-permission screen on
 * Android 6.0 and later, the app details page before that.
 */
package com.sellero.app.framework.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Opens the system page where the user lets the app draw over other apps.
 */
public class FloatWindowManager {

    private static FloatWindowManager sInstance;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized FloatWindowManager getInstance() {
        if (sInstance == null) {
            sInstance = new FloatWindowManager();
        }
        return sInstance;
    }

    public void gotToSetting(Context context) {
        Uri packageUri = Uri.parse("package:" + context.getPackageName());
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, packageUri);
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
        }
        // Starting an activity from a context that is not an Activity needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // A device with no screen for the intent throws here; the error is only logged, so the
        // call then does nothing visible.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
