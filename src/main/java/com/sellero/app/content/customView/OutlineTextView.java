package com.sellero.app.content.customView;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that draws its text with a dark outline, so it stays readable over a photo.
 */
public class OutlineTextView extends AppCompatTextView {

    private static final int OUTLINE_COLOR = Color.argb(160, 0, 0, 0);
    private static final float OUTLINE_WIDTH_DP = 1.5f;

    private float mOutlineWidth;
    private boolean mIsDrawing;

    public OutlineTextView(Context context) {
        super(context);
        init();
    }

    public OutlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OutlineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mOutlineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, OUTLINE_WIDTH_DP, getResources().getDisplayMetrics());
    }

    // Changing the text colour while drawing must not schedule another draw.
    @Override
    public void invalidate() {
        if (!mIsDrawing) {
            super.invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mIsDrawing = true;
        ColorStateList textColors = getTextColors();
        TextPaint paint = getPaint();

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(mOutlineWidth);
        setTextColor(OUTLINE_COLOR);
        super.onDraw(canvas);

        paint.setStyle(Paint.Style.FILL);
        setTextColor(textColors);
        super.onDraw(canvas);
        mIsDrawing = false;
    }
}
