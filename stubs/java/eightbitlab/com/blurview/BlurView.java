/*
 * A small stand-in for the BlurView library (eightbitlab.com.blurview), written for this project:
 * a FrameLayout that draws a translucent overlay behind its children instead of a live blur. The
 * set-up calls chain as the app makes them and change nothing else.
 */
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {

    private static final int OVERLAY_COLOR = Color.argb(200, 255, 255, 255);

    public BlurView(Context context) {
        super(context);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BlurView setupWith(ViewGroup rootView) {
        return this;
    }

    public BlurView setFrameClearDrawable(Drawable frameClearDrawable) {
        return this;
    }

    public BlurView setBlurAlgorithm(BlurAlgorithm algorithm) {
        return this;
    }

    public BlurView setBlurRadius(float radius) {
        return this;
    }

    public BlurView setHasFixedTransformationMatrix(boolean hasFixedTransformationMatrix) {
        return this;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.drawColor(OVERLAY_COLOR);
        super.dispatchDraw(canvas);
    }
}
