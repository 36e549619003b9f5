/*
 * Static readers of app and device identity: the installed version code and name from the package
 * manager, the ANDROID_ID, the OS release, and the manufacturer and model. Failed or missing
 * values come back as 0 or "" rather than null, except the Build fields, which are returned as
 * they are.
 */
package com.sellero.app.framework.Global;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;

import com.sellero.app.content.MyApplication;

public class DeviceInfo {

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * The device's ANDROID_ID, or "" when there is none.
     */
    public static String getVentorID() {
        // Uses the application's content resolver, so no Context argument is needed.
        String id = Settings.Secure.getString(MyApplication.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getDeviceOSVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            // Any lookup failure becomes null, which the version getters turn into 0 or "".
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
