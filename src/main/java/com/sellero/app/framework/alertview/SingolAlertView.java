package com.sellero.app.framework.alertview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sellero.app.databinding.AlertViewBinding;

import java.util.ArrayList;

/**
 * The app's alert: a title, messages and buttons in the order they were added, shown as a popup
 * over the whole activity window (layout alert_view). Pressing a button tells mDelegate its index
 * (0-based), closes the alert unless the delegate answers false, then runs the button's listener.
 * The dismiss listener hears every way of closing: a button, back, a tap beside the alert, or
 * dismiss(). A cancelable alert (the default) closes on a tap beside it, and also on back when it
 * can take focus (setCanFocusable, default true); a non-cancelable one never takes focus, so back
 * goes to the activity. List style (setIsList) stacks the buttons as full-width rows.
 */
public class SingolAlertView extends PopupWindow {

    public interface SingolAlertViewDelegate {
        Boolean didSingolAlertViewOnButtonClick(SingolAlertView alertView, int buttonIndex);
    }

    private static class ButtonItem {
        String mText;
        int mResId;
        View.OnClickListener mListener;
    }

    public SingolAlertViewDelegate mDelegate;

    private Context mContext;
    private String mTitle = "";
    private final ArrayList<String> mMessages = new ArrayList<>();
    private final ArrayList<ButtonItem> mButtons = new ArrayList<>();
    private boolean mIsList = false;
    private boolean mCancelable = true;
    private boolean mCanFocusable = true;

    public SingolAlertView(Context context) {
        super(context);
        mContext = context;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setClippingEnabled(false);
    }

    public SingolAlertView setTitle(String title) {
        mTitle = title == null ? "" : title;
        return this;
    }

    public SingolAlertView setTitle(int resId) {
        return setTitle(mContext.getString(resId));
    }

    public SingolAlertView addMessage(String message) {
        mMessages.add(message == null ? "" : message);
        return this;
    }

    public SingolAlertView addMessage(int resId) {
        return addMessage(mContext.getString(resId));
    }

    public SingolAlertView addButton(String text, View.OnClickListener listener) {
        ButtonItem item = new ButtonItem();
        item.mText = text == null ? "" : text;
        item.mListener = listener;
        mButtons.add(item);
        return this;
    }

    public SingolAlertView addButton(int resId, View.OnClickListener listener) {
        addButton(mContext.getString(resId), listener);
        mButtons.get(mButtons.size() - 1).mResId = resId;
        return this;
    }

    /**
     * Removes the buttons added with addButton(resId, ...).
     */
    public void removeButton(int resId) {
        for (int i = mButtons.size() - 1; i >= 0; i--) {
            if (mButtons.get(i).mResId == resId) {
                mButtons.remove(i);
            }
        }
    }

    public void setIsList(boolean isList) {
        mIsList = isList;
    }

    public SingolAlertView setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        return this;
    }

    public SingolAlertView setCanFocusable(boolean canFocusable) {
        mCanFocusable = canFocusable;
        return this;
    }

    /**
     * Shows over the activity given to the constructor.
     */
    public void show() {
        Context context = mContext;
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        show((Activity) context);
    }

    public void show(final Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        setContentView(buildContent(activity));
        setFocusable(mCanFocusable && mCancelable);
        setOutsideTouchable(false);

        final View decorView = activity.getWindow().getDecorView();
        Runnable showRunnable = new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing() && !isShowing()) {
                    showAtLocation(decorView, Gravity.CENTER, 0, 0);
                }
            }
        };
        // Shown once the window is attached when the activity is still being created.
        if (decorView.getWindowToken() == null) {
            decorView.post(showRunnable);
        } else {
            showRunnable.run();
        }
    }

    private View buildContent(Activity activity) {
        AlertViewBinding binding = AlertViewBinding.inflate(LayoutInflater.from(activity));
        View root = binding.getRoot();
        if (root.getBackground() == null) {
            root.setBackgroundColor(Color.argb(128, 0, 0, 0));
        }
        // A tap beside the alert closes a cancelable one; taps on the alert itself stay there.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCancelable) {
                    dismiss();
                }
            }
        });
        binding.llContent.setClickable(true);

        if (TextUtils.isEmpty(mTitle)) {
            binding.llTitleView.setVisibility(View.GONE);
        } else {
            binding.llTitleView.setVisibility(View.VISIBLE);
            binding.tvTitle.setText(mTitle);
        }

        binding.llTextViews.removeAllViews();
        for (String message : mMessages) {
            TextView textView = new TextView(activity);
            textView.setText(message);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.DKGRAY);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            int padding = dp(activity, 6);
            textView.setPadding(0, padding, 0, padding);
            binding.llTextViews.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        binding.llTextViews.setVisibility(mMessages.isEmpty() ? View.GONE : View.VISIBLE);

        // Two buttons side by side; list style and three or more buttons as rows.
        boolean vertical = mIsList || mButtons.size() > 2;
        binding.llButtons.removeAllViews();
        binding.llButtons.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        for (int i = 0; i < mButtons.size(); i++) {
            final int index = i;
            final ButtonItem item = mButtons.get(i);
            TextView button = new TextView(activity);
            button.setText(item.mText);
            button.setGravity(Gravity.CENTER);
            button.setTextColor(Color.rgb(0, 122, 255));
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            if (!mIsList && index == mButtons.size() - 1) {
                button.setTypeface(Typeface.DEFAULT_BOLD);
            }
            button.setMinHeight(dp(activity, 48));
            int padding = dp(activity, 8);
            button.setPadding(padding, padding, padding, padding);
            button.setClickable(true);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onButtonClick(index, item, v);
                }
            });
            LinearLayout.LayoutParams params = vertical
                    ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    : new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            binding.llButtons.addView(button, params);
        }
        // Rows need more height than one line of buttons.
        binding.llButtons.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        binding.llButtons.setVisibility(mButtons.isEmpty() ? View.GONE : View.VISIBLE);
        binding.llTextViewLine.setVisibility(mButtons.isEmpty() ? View.GONE : View.VISIBLE);
        return root;
    }

    private void onButtonClick(int index, ButtonItem item, View view) {
        Boolean close = null;
        if (mDelegate != null) {
            close = mDelegate.didSingolAlertViewOnButtonClick(this, index);
        }
        if (close == null || close) {
            dismiss();
        }
        if (item.mListener != null) {
            item.mListener.onClick(view);
        }
    }

    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
