package com.sellero.app.content.helper;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.sellero.app.R;

/**
 * Transitions for popup screens, with the same anim pair the screens pass inline to
 * overridePendingTransition. A context that is no activity gets no transition.
 */
public class AnimationHelper {

    /**
     * Called right after starting a popup screen.
     */
    public static void intentDialogAnimation(Context context) {
        Activity activity = findActivity(context);
        if (activity != null) {
            activity.overridePendingTransition(R.anim.top_to_bottom, R.anim.bottom_to_top);
        }
    }

    /**
     * Called right after a popup screen's finish().
     */
    public static void finishExitSlideDown(Activity activity) {
        if (activity != null) {
            activity.overridePendingTransition(R.anim.top_to_bottom, R.anim.bottom_to_top);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
