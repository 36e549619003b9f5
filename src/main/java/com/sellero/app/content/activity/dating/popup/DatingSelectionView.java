/*
 * Shows the option list as a dropdown that animates open and closed, built on
 * DatingSelectionAdapter. setAdapter puts a placeholder item with id "0" at the front of a
 * non-empty list, installs the adapter with this class as its delegate and sizes the list to its
 * rows up to a cap. A row tap clears every isSelected flag, sets the tapped one unless it is the
 * placeholder, starts the fade-out and reports the caller's type with the item id. canClickItem
 * blocks taps during the fade-out.
 */
package com.sellero.app.content.activity.dating.popup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellero.app.R;
import com.sellero.app.request.DatingTypeList;
import com.sellero.app.request.GeneralHelper;

import java.util.ArrayList;

public class DatingSelectionView implements DatingSelectionAdapter.Delegate {
    /**
     * Picks the height cap used in setAdapter: 250 dp when true, 400 dp otherwise.
     */
    public boolean isComeFromDialog;
    public int type;
    private RecyclerView recyclerView;
    private DatingSelectionAdapter mAdapter;
    private ArrayList<DatingTypeList.ListData> mListDataArrayList = new ArrayList<>();
    private Context mContext;
    private View mView;
    public Delegate delegate;
    /**
     * False only while a hide animation runs, so a second tap cannot fire another selection.
     */
    private boolean canClickItem = true;

    public DatingSelectionView(View v) {
        mContext = v.getContext();
        mView = v;
        recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);

    }

    /**
     * Changes the caller's list in place when it adds the placeholder; an empty list gets no
     * placeholder and a height of zero.
     */
    public void setAdapter(ArrayList<DatingTypeList.ListData> arrayList, DatingTypeList.ListData selectedListData) {

        // Prepend a placeholder item with id "0" if the list does not start with one
        if (arrayList.size() > 0) {
            DatingTypeList.ListData first = arrayList.get(0);
            if (!first.id.equalsIgnoreCase("0")) {
                DatingTypeList.ListData listData = new DatingTypeList.ListData();
                listData.id = "0";
                listData.description = mContext.getResources().getString(R.string.dating_invite_placeholder_selection);

                arrayList.add(0, listData);
            }
        }


        mListDataArrayList = arrayList;

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new DatingSelectionAdapter(mContext, mListDataArrayList, selectedListData);
        mAdapter.delegate = this;
        recyclerView.setAdapter(mAdapter);

        // Each row counts as 30 dp: 10 items give 300 dp, which fits under 400 dp but is capped to
        // 250 dp when isComeFromDialog is set.
        int itemHeight = GeneralHelper.convertDp2Px(mContext, 30);
        int totalHeight = arrayList.size() * itemHeight;
        int convertMaxHeight = GeneralHelper.convertDp2Px(mContext, isComeFromDialog ? 250 : 400);

        if (totalHeight > convertMaxHeight) {
            setRecyclerViewHeight(convertMaxHeight);
        } else {
            setRecyclerViewHeight(totalHeight);
        }
    }

    private void setRecyclerViewHeight(int height) {
        // The cast requires the RecyclerView's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
        layoutParams.height = height;
        recyclerView.setLayoutParams(layoutParams);
    }

    public void notifyDataSetChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setVisibility(boolean visibility) {
        if (visibility) {
            canClickItem = true;
            mView.setAlpha(0.0f);
            mView.setScaleY(0.0f);
            // A pivot at the top edge makes the list grow downward from its anchor as scaleY goes
            // from 0 to 1.
            mView.setPivotY(0.0f);
            mView.animate()
                    .alpha(1.0f)
                    .scaleY(1.0f)
                    .setDuration(300)
                    .setListener(null);

            mView.setVisibility(View.VISIBLE);
        } else {
            // Item taps are ignored while fading out. canClickItem returns to true when the fade
            // ends or when the list is shown again.
            canClickItem = false;
            mView.setAlpha(1.0f);

            mView.animate()
                    .alpha(0.0f)
                    .setDuration(300)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                            mView.setVisibility(View.GONE);
                            canClickItem = true;
                        }
                    });
        }
    }

    /**
     * x moves the view directly, while y becomes a top margin, so the parent must be a
     * RelativeLayout; fractional values are truncated to whole pixels.
     */
    public void setSize(float x, float y, float width) {
        mView.setX(x);
        RelativeLayout.LayoutParams rlLayoutParams = (RelativeLayout.LayoutParams) mView.getLayoutParams();
        rlLayoutParams.width = (int) width;
        rlLayoutParams.topMargin = (int) y;
        mView.setLayoutParams(rlLayoutParams);
    }

    @Override
    public void didItemClicked(int position) {
        if (!canClickItem) {
            return;
        }

        // All flags are cleared first, so at most one item stays marked after the tap.
        for (DatingTypeList.ListData l : mListDataArrayList) {
            l.isSelected = false;
        }
        // The placeholder item at position 0 is never marked as selected
        if (position > 0) {
            mListDataArrayList.get(position).isSelected = true;
        }
        notifyDataSetChanged();

        setVisibility(false);
        if (delegate != null) {
            // Reports "0" when the placeholder is tapped, which callers can treat as clearing the
            // choice; the hide has already started by this point.
            delegate.didItemClicked(this.type, mListDataArrayList.get(position).id);
        }
    }

    public interface Delegate {
        default void didItemClicked(int type, String id) { }
    }
}
