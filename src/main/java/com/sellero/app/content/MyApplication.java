package com.sellero.app.content;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.sellero.app.R;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.content.helper.AccountHelper;
import com.sellero.app.framework.connection.authorization.TokenHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * The application: sets the backend URL, restores the saved token, keeps the foreground activity
 * in mCurrentActivity, and re-opens the session when the app comes back from the background
 * (unless setIgnoreReopen(true) was called just before leaving, e.g. for the camera).
 */
public class MyApplication extends Application {

    private static MyApplication sApplication;

    /** The activity last created or resumed; null when none is alive. */
    public Activity mCurrentActivity;

    private final Map<String, Object> mObjects = new HashMap<>();
    private int mStartedCount = 0;
    private boolean mWasInBackground = false;
    private boolean mIgnoreReopen = false;
    private int mChangingConfigCount = 0;

    public static MyApplication getApplication() {
        return sApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sApplication = this;
        AppGlobal.Server_Api = getString(R.string.server_api);
        TokenHelper.LoadSelectedToken(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mCurrentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
                if (mChangingConfigCount > 0) {
                    mChangingConfigCount--;
                    return;
                }
                mStartedCount++;
                if (mStartedCount == 1 && mWasInBackground) {
                    mWasInBackground = false;
                    if (mIgnoreReopen) {
                        mIgnoreReopen = false;
                    } else if (TokenHelper.Selected_TokenInfo != null) {
                        AccountHelper.SharedHelper(MyApplication.this).doReopen();
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                mCurrentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (activity.isChangingConfigurations()) {
                    mChangingConfigCount++;
                    return;
                }
                mStartedCount--;
                if (mStartedCount <= 0) {
                    mStartedCount = 0;
                    mWasInBackground = true;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (mCurrentActivity == activity) {
                    mCurrentActivity = null;
                }
            }
        });
    }

    public void saveObject(String key, Object value) {
        mObjects.put(key, value);
    }

    public Object getObject(String key) {
        return mObjects.get(key);
    }

    /**
     * Whether one of the app's screens is started (the app is in front).
     */
    public boolean isInForeground() {
        return mStartedCount > 0;
    }

    /**
     * true skips the re-open the next time the app comes back to the foreground.
     */
    public void setIgnoreReopen(boolean ignoreReopen) {
        mIgnoreReopen = ignoreReopen;
    }
}
