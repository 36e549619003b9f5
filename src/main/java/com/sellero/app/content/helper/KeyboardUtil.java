package com.sellero.app.content.helper;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the soft keyboard through the window's visible frame. onHeightChange gets the change in
 * keyboard height: positive when the keyboard opens or grows, negative when it shrinks or closes.
 */
public class KeyboardUtil {

    public interface CallBack {
        void init();
        void onHeightChange(int newHeight);
    }

    private int mKeyboardHeight = 0;

    public void add(final View view, final CallBack callBack) {
        final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = getKeyboardHeight(view);
                if (height != mKeyboardHeight) {
                    int change = height - mKeyboardHeight;
                    mKeyboardHeight = height;
                    callBack.onHeightChange(change);
                }
            }
        };
        view.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                v.removeOnAttachStateChangeListener(this);
            }
        });
        mKeyboardHeight = getKeyboardHeight(view);
        callBack.init();
    }

    /**
     * The part of the root view hidden below the visible frame; less than 15% of the root is taken
     * for system bars, not a keyboard.
     */
    private static int getKeyboardHeight(View view) {
        View root = view.getRootView();
        int rootHeight = root.getHeight();
        if (rootHeight == 0) {
            return 0;
        }
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int hidden = rootHeight - visible.bottom;
        return hidden > rootHeight * 0.15 ? hidden : 0;
    }
}
