/*
 * Checks Android runtime permissions and asks for them, with shortcuts for the notification
 * permission. hasPermission asks ContextCompat. requestPermission registers an AndroidX
 * RequestPermission launcher, launches it at once and forwards the granted flag to the optional
 * callback.
 */
package com.sellero.app.content.helper;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

public class PermissionHelper {

    public interface PermissionHelperCallback {
        void didRequestPermissionResult(boolean isGranted);
    }

    public static boolean hasPermission(Activity activity, String permission) {
        int result = ContextCompat.checkSelfPermission(activity, permission);
        return result== PackageManager.PERMISSION_GRANTED;
    }

    /**
     * AndroidX only accepts registerForActivityResult before the activity is started, so this must
     * be called early in its lifecycle. Each call registers a new launcher.
     */
    public static void requestPermission(AppCompatActivity activity, String permission, final PermissionHelperCallback callback) {
        activity.registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
            if (callback != null) {
                callback.didRequestPermissionResult(isGranted);
            }
        }).launch(
                permission
        );
    }

    public static boolean hasNotificationPermission(Activity activity) {
        return hasPermission(activity, Manifest.permission.POST_NOTIFICATIONS);
    }
    /**
     * When the permission is already granted, the callback gets true at once and no system prompt
     * is shown.
     */
    public static void requestNotificationPermission(AppCompatActivity activity, PermissionHelperCallback callback) {
        if (hasNotificationPermission(activity)) {
            if (callback != null) callback.didRequestPermissionResult(true);
        }
        else {
            requestPermission(activity, Manifest.permission.POST_NOTIFICATIONS, callback);
        }
    }

}
