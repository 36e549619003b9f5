/*
 * Drives one card of the swipe stack through a touch gesture: a down starts velocity tracking,
 * moves beyond the touch slop turn into a drag that translates and tilts the card, and the release
 * picks exit left, exit right, spring back, or a click. Each move and each exit reports a progress
 * between -1 and 1 to the parent, and an exit then reports the card and its data through
 * onCardExited once the fly-off ends. mIsExiting is set once and never cleared, so after its first
 * exit this listener consumes and ignores every touch.
 */
package com.sellero.app.tindercard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Moves the top card of a SwipeFlingAdapterView. The card follows a drag and tilts with it; let go
 * past a third of its width, or flung sideways, it flies off on that side, otherwise it springs
 * back. selectLeft / selectRight fly it off without a drag. When the card is gone the stack hears
 * which side it left on.
 */
public class FlingCardListener implements View.OnTouchListener {

    public interface ActionDownInterface {
        void onActionDownPerform();
    }

    /**
     * Tilt reached at full progress, and the angle the card keeps as it flies off.
     */
    private static final float MAX_ROTATION_DEGREES = 15f;
    private static final long EXIT_DURATION_MS = 200;
    private static final long RETURN_DURATION_MS = 150;

    private final SwipeFlingAdapterView mParent;
    private final View mFrame;
    private final Object mDataObject;
    /**
     * How far, in pixels, a finger must travel before the press becomes a drag.
     */
    private final int mTouchSlop;
    /**
     * Eight times the system minimum, in pixels per second, so only a brisk flick exits a card
     * still inside the distance threshold.
     */
    private final int mMinFlingVelocity;

    private VelocityTracker mVelocityTracker;
    private float mDownRawX;
    private float mDownRawY;
    private boolean mIsDragging;
    private boolean mIsExiting;

    FlingCardListener(SwipeFlingAdapterView parent, View frame, Object dataObject) {
        mParent = parent;
        mFrame = frame;
        mDataObject = dataObject;
        ViewConfiguration configuration = ViewConfiguration.get(frame.getContext());
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 8;
    }

    public void selectLeft() {
        exit(true);
    }

    public void selectRight() {
        exit(false);
    }

    /**
     * True once a move has gone past the touch slop, i.e. the gesture is a drag of the card.
     */
    boolean isDragging() {
        return mIsDragging;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Consuming touches during the fly-off keeps a new gesture from moving the card or
        // starting a second exit.
        if (mIsExiting) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the card itself moves; view-local
                // positions would shift with every translation.
                mDownRawX = event.getRawX();
                mDownRawY = event.getRawY();
                mIsDragging = false;
                // A tracker left by a gesture that never ended is recycled before a new one is
                // taken.
                if (mVelocityTracker != null) {
                    mVelocityTracker.recycle();
                }
                mVelocityTracker = VelocityTracker.obtain();
                mVelocityTracker.addMovement(event);
                break;
            case MotionEvent.ACTION_MOVE: {
                if (mVelocityTracker != null) {
                    mVelocityTracker.addMovement(event);
                }
                float dx = event.getRawX() - mDownRawX;
                float dy = event.getRawY() - mDownRawY;
                // Worked case: with a slop of 16 px, a move of (10, 13) gives about 16.4 px, so
                // the drag starts on this event.
                if (!mIsDragging && Math.hypot(dx, dy) > mTouchSlop) {
                    mIsDragging = true;
                    // Stops the parent and its ancestors from taking the gesture once the card is
                    // being dragged.
                    mParent.requestDisallowInterceptTouchEvent(true);
                }
                if (mIsDragging) {
                    // dx and dy are totals since the down, so the card always sits at the finger's
                    // offset.
                    moveTo(dx, dy);
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                float velocityX = 0;
                if (mVelocityTracker != null) {
                    mVelocityTracker.addMovement(event);
                    // Units of 1000 give pixels per second, matching mMinFlingVelocity.
                    mVelocityTracker.computeCurrentVelocity(1000);
                    velocityX = mVelocityTracker.getXVelocity();
                }
                if (mIsDragging) {
                    float dx = event.getRawX() - mDownRawX;
                    float threshold = mFrame.getWidth() / 3f;
                    // Worked case: a 900 px card gives a threshold of 300, so dx -320 exits left;
                    // dx -50 exits left only if flung left faster than the minimum, and a fast
                    // leftward fling with dx still positive springs back.
                    if (dx < -threshold || (dx < 0 && velocityX < -mMinFlingVelocity)) {
                        exit(true);
                    } else if (dx > threshold || (dx > 0 && velocityX > mMinFlingVelocity)) {
                        exit(false);
                    } else {
                        springBack();
                    }
                } else {
                    // A press that never passed the slop is delivered as a click on the card.
                    mFrame.performClick();
                }
                endGesture();
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                // A cancelled drag returns the card; a cancelled press does nothing more.
                if (mIsDragging) {
                    springBack();
                }
                endGesture();
                break;
        }
        return true;
    }

    private void endGesture() {
        // Clears the drag flag and frees the tracker after every up or cancel.
        mIsDragging = false;
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    private void moveTo(float dx, float dy) {
        mFrame.setTranslationX(dx);
        mFrame.setTranslationY(dy);
        float progress = scrollProgress(dx);
        mFrame.setRotation(MAX_ROTATION_DEGREES * progress);
        // The stack hears the progress on every move, so it can follow the drag live.
        mParent.onCardScroll(progress);
    }

    /**
     * -1 (left) to 1 (right): how far the card is from its place, in thirds of its width.
     */
    private float scrollProgress(float dx) {
        float threshold = mFrame.getWidth() / 3f;
        // A card not yet laid out has width 0; returning 0 avoids dividing by zero.
        if (threshold <= 0) {
            return 0;
        }
        // Worked case: width 900 gives a threshold of 300, so dx 150 is 0.5 (a 7.5 degree tilt)
        // and dx 600 is clamped to 1.
        return Math.max(-1f, Math.min(1f, dx / threshold));
    }

    private void springBack() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(mFrame, View.TRANSLATION_X, 0),
                ObjectAnimator.ofFloat(mFrame, View.TRANSLATION_Y, 0),
                ObjectAnimator.ofFloat(mFrame, View.ROTATION, 0));
        set.setDuration(RETURN_DURATION_MS);
        set.start();
        // The stack is told 0 at once, while the card is still animating back.
        mParent.onCardScroll(0);
    }

    /**
     * Flies the card off to one side; the stack is told once the card is gone. Without a laid-out,
     * attached card (or with animations off) it is gone at once.
     */
    private void exit(final boolean toLeft) {
        // A second call, such as selectLeft during a fling, is ignored, so the stack hears of each
        // card once.
        if (mIsExiting) {
            return;
        }
        mIsExiting = true;
        // Full progress toward the chosen side is reported before the card starts moving.
        mParent.onCardScroll(toLeft ? -1f : 1f);

        boolean canAnimate = mFrame.getWidth() > 0 && mFrame.isAttachedToWindow()
                && ValueAnimator.areAnimatorsEnabled();
        // Without a width, a window or animations, no animation end would arrive, so the stack is
        // told at once.
        if (!canAnimate) {
            mParent.onCardExited(FlingCardListener.this, toLeft, mDataObject);
            return;
        }
        // Parent width plus card width, such as 1080 + 900 = 1980 px, moves the card fully past
        // the parent's edge.
        float distance = mParent.getWidth() + mFrame.getWidth();
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(mFrame, View.TRANSLATION_X, toLeft ? -distance : distance),
                ObjectAnimator.ofFloat(mFrame, View.ROTATION, toLeft ? -MAX_ROTATION_DEGREES : MAX_ROTATION_DEGREES));
        set.setDuration(EXIT_DURATION_MS);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Animator calls onAnimationEnd after a cancel as well, so the stack is still
                // told.
                mParent.onCardExited(FlingCardListener.this, toLeft, mDataObject);
            }
        });
        set.start();
    }
}
