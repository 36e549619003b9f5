package com.sellero.app.framework.plugin;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView whose text shrinks, down to 8sp, to fit its bounds; it never grows past the text size
 * it was given. Shrinking needs a width and height that do not wrap the content.
 */
public class AutoResizeTextView extends AppCompatTextView {

    private static final float MIN_TEXT_SIZE_SP = 8;

    public AutoResizeTextView(Context context) {
        super(context);
        setupAutoSize();
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupAutoSize();
    }

    public AutoResizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupAutoSize();
    }

    private void setupAutoSize() {
        int max = (int) getTextSize();
        int min = (int) Math.min(max, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP, getResources().getDisplayMetrics()));
        if (max > min) {
            setAutoSizeTextTypeUniformWithConfiguration(min, max, 1, TypedValue.COMPLEX_UNIT_PX);
        }
    }
}
