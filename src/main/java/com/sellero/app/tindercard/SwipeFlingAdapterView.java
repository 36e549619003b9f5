/*
 * Shows adapter items as a stack of card views, rebuilt from the adapter whenever its data changes
 * or the top card leaves, with each card placed inside the padding by its FrameLayout margins and
 * gravity. The data observer, setAdapter and onCardExited only set mDataChanged and ask for a
 * layout. onLayout then runs buildCards and layoutCard with mInLayout raised. Touch events on the
 * top card go to its FlingCardListener. Each rebuild replaces the top card and its listener
 * together, and onCardExited compares its caller with the current listener.
 */
package com.sellero.app.tindercard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;

/**
 * A stack of cards over an adapter: item 0 is the top card, up to MAX_VISIBLE cards lie under it.
 * The top card can be dragged and flung (see FlingCardListener); a tap on it is reported as
 * onItemClicked(0, item). When it has left, the fling listener hears removeFirstObjectInAdapter,
 * then onLeftCardExit / onRightCardExit with the adapter's item 0, then onAdapterAboutToEmpty
 * when few items remain; the stack is then rebuilt from the adapter, which the listener is
 * expected to have changed.
 */
public class SwipeFlingAdapterView extends AdapterView<Adapter> {

    public interface onFlingListener {
        void removeFirstObjectInAdapter();
        void onLeftCardExit(Object dataObject);
        void onRightCardExit(Object dataObject);
        void onAdapterAboutToEmpty(int itemsInAdapter);
        void onScroll(float scrollProgressPercent);
    }

    public interface OnItemClickListener {
        void onItemClicked(int itemPosition, Object dataObject);
    }

    /**
     * At most four child views exist: with ten items, only items 0 to 3 are built.
     */
    private static final int MAX_VISIBLE = 4;
    /**
     * Checked after removeFirstObjectInAdapter has run, so five items left gives
     * onAdapterAboutToEmpty(5).
     */
    private static final int MIN_ADAPTER_STACK = 6;

    private Adapter mAdapter;
    private onFlingListener mFlingListener;
    private OnItemClickListener mOnItemClickListener;
    private View mActiveCard;
    private FlingCardListener mFlingCardListener;
    /**
     * Starts true so that the first layout builds the stack.
     */
    private boolean mDataChanged = true;
    /**
     * While true, requestLayout is swallowed; it is raised only inside onLayout.
     */
    private boolean mInLayout = false;

    /**
     * Both callbacks only mark the stack stale; the views are replaced at the next layout, not
     * here.
     */
    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mDataChanged = true;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            mDataChanged = true;
            requestLayout();
        }
    };

    public SwipeFlingAdapterView(Context context) {
        super(context);
    }

    public SwipeFlingAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeFlingAdapterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public Adapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Unregistering the old adapter stops its changes from triggering rebuilds of this view.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataSetObserver);
        }
        mDataChanged = true;
        requestLayout();
    }

    public void setFlingListener(onFlingListener flingListener) {
        mFlingListener = flingListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * The top card, or null when there is none.
     */
    @Override
    public View getSelectedView() {
        return mActiveCard;
    }

    @Override
    public void setSelection(int position) {
        // There is no selection to move; the top card is always item 0.
        throw new UnsupportedOperationException("Not supported");
    }

    /**
     * The top card's listener; the stack is built first when it was not laid out yet.
     */
    public FlingCardListener getTopCardListener() {
        // buildCards attaches views but does not measure or place them, so a layout is requested
        // after building here.
        if (mFlingCardListener == null && mAdapter != null && mAdapter.getCount() > 0) {
            buildCards();
            requestLayout();
        }
        return mFlingCardListener;
    }

    @Override
    public void requestLayout() {
        // Cards added or measured during onLayout may ask for layout; dropping those requests
        // avoids an extra layout pass.
        if (!mInLayout) {
            super.requestLayout();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mInLayout = true;
        // The second condition rebuilds an empty stack even when no change was signalled, as long
        // as the adapter has items.
        if (mDataChanged || (getChildCount() == 0 && mAdapter != null && mAdapter.getCount() > 0)) {
            buildCards();
        }
        for (int i = 0; i < getChildCount(); i++) {
            layoutCard(getChildAt(i));
        }
        mInLayout = false;
    }

    /**
     * Replaces the cards with fresh views of the first items, the top card added last.
     */
    private void buildCards() {
        // Calls the super method because this class's override would set mDataChanged back to true
        // and force yet another rebuild.
        super.removeAllViewsInLayout();
        mDataChanged = false;
        mActiveCard = null;
        mFlingCardListener = null;
        if (mAdapter == null) {
            return;
        }
        int count = Math.min(mAdapter.getCount(), MAX_VISIBLE);
        // Later children draw on top, so items are added in reverse order: with three items the
        // order is 2, 1, 0, and item 0 ends as the last child.
        for (int i = count - 1; i >= 0; i--) {
            // No convertView is passed, so every rebuild asks the adapter for new views.
            View card = mAdapter.getView(i, null, this);
            ViewGroup.LayoutParams params = card.getLayoutParams();
            // layoutCard casts to FrameLayout.LayoutParams, so other params are wrapped with their
            // width and height kept; cards without params fill the view.
            if (!(params instanceof FrameLayout.LayoutParams)) {
                params = params == null
                        ? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        : new FrameLayout.LayoutParams(params);
            }
            // The true argument adds the view without requesting a layout.
            addViewInLayout(card, -1, params, true);
        }
        if (count > 0) {
            mActiveCard = getChildAt(getChildCount() - 1);
            // The listener gets item 0 as it was at build time.
            mFlingCardListener = new FlingCardListener(this, mActiveCard, mAdapter.getItem(0));
            mActiveCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // Reads item 0 when the click happens, not when the card was built.
                        mOnItemClickListener.onItemClicked(0, mAdapter.getItem(0));
                    }
                }
            });
        }
    }

    /**
     * Also forgets the top card; the stack is rebuilt at the next layout.
     */
    @Override
    public void removeAllViewsInLayout() {
        super.removeAllViewsInLayout();
        mActiveCard = null;
        mFlingCardListener = null;
        mDataChanged = true;
    }

    private void layoutCard(View card) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) card.getLayoutParams();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Child sizes come from the padded size minus the margins: MATCH_PARENT in a 1080-pixel
        // width with 16-pixel margins on both sides gives exactly 1048.
        int widthSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                params.leftMargin + params.rightMargin, params.width);
        int heightSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY),
                params.topMargin + params.bottomMargin, params.height);
        card.measure(widthSpec, heightSpec);

        // A gravity of -1 means the gravity is unset; such cards are centred rather than placed at
        // the top start.
        int gravity = params.gravity == -1 ? Gravity.CENTER : params.gravity;
        Rect container = new Rect(getPaddingLeft() + params.leftMargin, getPaddingTop() + params.topMargin,
                getWidth() - getPaddingRight() - params.rightMargin, getHeight() - getPaddingBottom() - params.bottomMargin);
        Rect out = new Rect();
        // Gravity.apply places the measured size inside the margin box and mirrors start and end
        // for right-to-left layout direction.
        Gravity.apply(gravity, card.getMeasuredWidth(), card.getMeasuredHeight(), container, out, getLayoutDirection());
        card.layout(out.left, out.top, out.right, out.bottom);
    }

    // The top card takes a gesture once it is a drag; a tap stays with the card and its views.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mFlingCardListener == null) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // A down outside the top card is not passed to the listener.
            if (!isOnActiveCard(event)) {
                return false;
            }
            // The listener sees the down so it has the starting point. Returning false leaves the
            // tap to the card's views and its click listener.
            mFlingCardListener.onTouch(mActiveCard, event);
            return false;
        }
        if (action == MotionEvent.ACTION_MOVE) {
            mFlingCardListener.onTouch(mActiveCard, event);
            // Once dragging, this view takes the rest of the gesture, and the card's children
            // receive ACTION_CANCEL.
            return mFlingCardListener.isDragging();
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mFlingCardListener == null) {
            return false;
        }
        // This method runs when no child consumed the down, or after the gesture was intercepted.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && !isOnActiveCard(event)) {
            return false;
        }
        // The listener's return value decides whether later events of this gesture come here.
        return mFlingCardListener.onTouch(mActiveCard, event);
    }

    private boolean isOnActiveCard(MotionEvent event) {
        // Translation moves the drawn card but not its left and top. For a card spanning 0 to 1000
        // and dragged right by 300, a touch at x=1200 maps to 900, which is inside the card.
        float x = event.getX() - mActiveCard.getTranslationX();
        float y = event.getY() - mActiveCard.getTranslationY();
        return x >= mActiveCard.getLeft() && x < mActiveCard.getRight()
                && y >= mActiveCard.getTop() && y < mActiveCard.getBottom();
    }

    /**
     * Progress is forwarded unchanged and dropped when no fling listener is set.
     */
    void onCardScroll(float progress) {
        if (mFlingListener != null) {
            mFlingListener.onScroll(progress);
        }
    }

    /**
     * An exit of a card that a rebuild has already replaced is ignored.
     */
    void onCardExited(FlingCardListener source, boolean toLeft, Object dataObject) {
        if (source != mFlingCardListener) {
            return;
        }
        // The touch methods return early while these fields are null, so the departed card gets no
        // more events before the rebuild.
        mActiveCard = null;
        mFlingCardListener = null;
        if (mFlingListener != null) {
            // The item is removed first, so the count checked below already reflects the exit.
            mFlingListener.removeFirstObjectInAdapter();
            if (toLeft) {
                mFlingListener.onLeftCardExit(dataObject);
            } else {
                mFlingListener.onRightCardExit(dataObject);
            }
            if (mAdapter != null && mAdapter.getCount() < MIN_ADAPTER_STACK) {
                mFlingListener.onAdapterAboutToEmpty(mAdapter.getCount());
            }
        }
        // If the adapter's own notification also marks the stack stale, the next layout still
        // rebuilds it only once.
        mDataChanged = true;
        requestLayout();
    }

    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children inflated from XML get FrameLayout params, so their gravity and margin
        // attributes are read.
        return new FrameLayout.LayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        // ViewGroup converts any other params through generateLayoutParams(ViewGroup.LayoutParams)
        // below.
        return params instanceof FrameLayout.LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Same match-parent default that buildCards gives a card without params.
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        return new FrameLayout.LayoutParams(params);
    }
}
