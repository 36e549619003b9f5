/*
 * Lets any object start an activity for a result and get it back by request code, by routing both
 * the start and the result through one tagged fragment that has no view. init looks the fragment
 * up by tag and adds it only if absent, so every helper made for the same activity shares one
 * fragment and its callback table. startForResult stores the callback under the request code in
 * that table, then starts the activity from the fragment. The fragment's onActivityResult hands
 * the result to deliver, which takes the callback out before calling it.
 */
package com.sellero.app.content.helper;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Starts an activity for a result on behalf of an object that is not an activity, and hands the
 * result to a Callback by request code. A headless fragment added to the activity receives the
 * result: an androidx fragment for a FragmentActivity, a framework fragment for any other
 * activity. A callback is dropped once its result came back, or when the activity is re-created.
 */
public class ActivityResultHelper {

    private static final String FRAGMENT_TAG = "ActivityResultHelper";

    public interface Callback {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    private ResultFragment mFragment;
    private PlainResultFragment mPlainFragment;

    public static ActivityResultHelper init(Activity activity) {
        return new ActivityResultHelper(activity);
    }

    /**
     * Both branches leave the fragment attached before the constructor returns, so startForResult
     * may be called right after init. commitNowAllowingStateLoss does this at once; for framework
     * fragments, commitAllowingStateLoss followed by executePendingTransactions does the same.
     */
    private ActivityResultHelper(Activity activity) {
        if (activity instanceof FragmentActivity) {
            FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
            mFragment = (ResultFragment) manager.findFragmentByTag(FRAGMENT_TAG);
            if (mFragment == null) {
                mFragment = new ResultFragment();
                manager.beginTransaction().add(mFragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
            }
        } else {
            android.app.FragmentManager manager = activity.getFragmentManager();
            mPlainFragment = (PlainResultFragment) manager.findFragmentByTag(FRAGMENT_TAG);
            if (mPlainFragment == null) {
                mPlainFragment = new PlainResultFragment();
                manager.beginTransaction().add(mPlainFragment, FRAGMENT_TAG).commitAllowingStateLoss();
                manager.executePendingTransactions();
            }
        }
    }

    /**
     * Registering again under a code that is still pending replaces the earlier callback. With the
     * androidx fragment the request code must fit in the lower 16 bits.
     */
    public void startForResult(Intent intent, int requestCode, Callback callback) {
        if (mFragment != null) {
            mFragment.mCallbacks.put(requestCode, callback);
            mFragment.startActivityForResult(intent, requestCode);
        } else {
            mPlainFragment.mCallbacks.put(requestCode, callback);
            mPlainFragment.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Removing before the call lets the callback start a new request with the same code without
     * that new registration being erased; a result with no callback is dropped.
     */
    private static void deliver(SparseArray<Callback> callbacks, int requestCode, int resultCode, Intent data) {
        Callback callback = callbacks.get(requestCode);
        callbacks.remove(requestCode);
        if (callback != null) {
            callback.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static class ResultFragment extends Fragment {
        private final SparseArray<Callback> mCallbacks = new SparseArray<>();

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            deliver(mCallbacks, requestCode, resultCode, data);
        }
    }

    @SuppressWarnings("deprecation")
    public static class PlainResultFragment extends android.app.Fragment {
        private final SparseArray<Callback> mCallbacks = new SparseArray<>();

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            deliver(mCallbacks, requestCode, resultCode, data);
        }
    }
}
