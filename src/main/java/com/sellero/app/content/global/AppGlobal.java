package com.sellero.app.content.global;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.sellero.app.R;
import com.sellero.app.content.MyApplication;
import com.sellero.app.framework.alertview.SingolAlertView;
import com.sellero.app.framework.connection.ETConnection;
import com.sellero.app.framework.connection.ETKeyValuePair;
import com.sellero.app.framework.connection.ETKeyValuePairList;
import com.sellero.app.request.Member;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Locale;
import java.util.TimeZone;

/**
 * App-wide values and small shared helpers.
 */
public class AppGlobal {

    private static final String PREFS_NAME = "singol";
    private static final String KEY_SEARCH_CRITERIA = "SearchCriteria";
    private static final String KEY_FB_DEFERRED_DEEP_LINK = "FacebookDeferredDeepLink";
    private static final String FLAG_APPLICATION_MEMBER = "Flag_ApplicationMember";

    /** Base URL of the backend, without a trailing "/". MyApplication sets it from R.string.server_api. */
    public static String Server_Api = "http://127.0.0.1:8080";
    /** pkey of the signed-in member; "" when nobody is signed in. */
    public static String LoginUserPkey = "";
    public static String Support_Email_HK = "support@example.com";

    public static boolean neededRefreshChatListing = false;
    public static boolean isForceReloadOwnBlog = false;

    /** The chat a push opened the app with, if any. */
    public static String notificationReceivedPkey;
    public static String notificationReceivedRandomKey;
    public static String notificationReceivedImage;

    /**
     * The signed-in member: always the same instance, the one Member.SaveProfile last handed to
     * MyApplication. Before that it is the saved profile, or an empty Member.
     */
    public static Member mMember() {
        MyApplication application = MyApplication.getApplication();
        Object member = application.getObject(FLAG_APPLICATION_MEMBER);
        if (member instanceof Member) {
            return (Member) member;
        }
        Member profile = Member.loadProfile(application);
        if (profile == null) {
            profile = new Member();
        }
        application.saveObject(FLAG_APPLICATION_MEMBER, profile);
        return profile;
    }

    /**
     * Absolute http(s) URLs pass through; a relative path gets Server_Api in front. A missing
     * path gives null.
     */
    public static String getPhotoUrl(String path) {
        if (path == null || path.trim().isEmpty()) {
            return null;
        }
        String lowerPath = path.toLowerCase(Locale.ROOT);
        if (lowerPath.startsWith("http://") || lowerPath.startsWith("https://")) {
            return path;
        }
        return Server_Api + (path.startsWith("/") ? "" : "/") + path;
    }

    /**
     * The text to show for a failed request: the server's message, or the connection failure
     * text when there is none.
     */
    public static String showErrorMeesageWithType(Context context, String message, ETConnection.ConnectionErrorType errorType, Object delegate, Object request, int requestType, int responseCode) {
        if (!TextUtils.isEmpty(message)) {
            return message;
        }
        Context resContext = context != null ? context : MyApplication.getApplication();
        return resContext.getResources().getString(R.string.Connection_Fail_Message);
    }

    public static void showAlertConfirmOnly(Context context, String message, View.OnClickListener onConfirm) {
        Activity activity = activityFor(context);
        if (activity == null) {
            Log.w("AppGlobal", "no activity to show: " + message);
            return;
        }
        new SingolAlertView(activity)
                .addMessage(message)
                .addButton(R.string.Confirm, onConfirm)
                .show(activity);
    }

    /**
     * Two buttons: the first leaves (Cancel), the second retries (Retry).
     */
    public static void showAlertConfirmAndRetry(Context context, String message, View.OnClickListener onLeave, View.OnClickListener onRetry) {
        Activity activity = activityFor(context);
        if (activity == null) {
            Log.w("AppGlobal", "no activity to show: " + message);
            return;
        }
        new SingolAlertView(activity)
                .addMessage(message)
                .addButton(R.string.Cancel, onLeave)
                .addButton(R.string.Retry, onRetry)
                .setCancelable(false)
                .show(activity);
    }

    private static Activity activityFor(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        return MyApplication.getApplication().mCurrentActivity;
    }

    /**
     * A deferred deep link saved for the install, or "" (this build saves none).
     */
    public static String getFacebookDeferredDeepLink(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_FB_DEFERRED_DEEP_LINK, "");
    }

    /**
     * The device's current offset from GMT, e.g. "GMT+08:00".
     */
    public static String getGMTOffset() {
        int minutes = getGMTOffsetMinute();
        int absMinutes = Math.abs(minutes);
        return String.format(Locale.ROOT, "GMT%s%02d:%02d", minutes < 0 ? "-" : "+", absMinutes / 60, absMinutes % 60);
    }

    public static int getGMTOffsetMinute() {
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
    }

    public static int getGMTOffsetMinute(int hours) {
        return hours * 60;
    }

    /**
     * Setting "hiddenBlogPhotoStyle" of the AppTypeList reply equal to "B".
     */
    public static boolean isHiddenBlogPhotoStyleB(Context context) {
        return "B".equalsIgnoreCase(AppBuildInType.SharedBuildType().getStringValue("hiddenBlogPhotoStyle", ""));
    }

    /**
     * Setting "showRace" of the AppTypeList reply ("true" or "1").
     */
    public static boolean getShowRace(Context context) {
        String value = AppBuildInType.SharedBuildType().getStringValue("showRace", "false");
        return "true".equalsIgnoreCase(value) || "1".equals(value);
    }

    /**
     * The member search criteria last saved by saveSharedSearchCriteria, in their order.
     */
    public static ETKeyValuePairList getSharedSearchCriteria(Context context) {
        ETKeyValuePairList criteria = new ETKeyValuePairList();
        String saved = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_SEARCH_CRITERIA, null);
        if (saved == null) {
            return criteria;
        }
        try {
            JSONArray array = new JSONArray(saved);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                criteria.add(item.getString("key"), item.getString("value"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return criteria;
    }

    /**
     * Keeps the search criteria (values as text); null or an empty list clears them.
     */
    public static void saveSharedSearchCriteria(Context context, ETKeyValuePairList criteria) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        if (criteria == null || criteria.isEmpty()) {
            editor.remove(KEY_SEARCH_CRITERIA);
        } else {
            JSONArray array = new JSONArray();
            for (ETKeyValuePair pair : criteria) {
                try {
                    JSONObject item = new JSONObject();
                    item.put("key", pair.key);
                    item.put("value", String.valueOf(pair.value));
                    array.put(item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            editor.putString(KEY_SEARCH_CRITERIA, array.toString());
        }
        editor.commit();
    }

    public static void HiddenSoftKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
