/*
 * Binds each key-value pair to a row with a label and a check image, and keeps the chosen row
 * positions in a list. Rows pass clicks and long clicks to a listener from the caller as adapter
 * positions. The adapter does not change the selection on a click; the caller calls
 * toggleSelection or clearSelection, which refresh the affected rows. Colours and the check mark
 * are applied on each bind from the current selection.
 */
package com.sellero.app.content.activity.memberprofile.edit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellero.app.databinding.LayoutItemTypeMultiSelectPopupBinding;
import com.sellero.app.framework.connection.ETKeyValuePairList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Choice rows of TypeSelectionPopupActivity. The selection is kept by position; the keys named in
 * typeKey (separated by "," or "|") start selected.
 */
public class MultiSelectRecyclerViewPopupAdapter extends RecyclerView.Adapter<MultiSelectRecyclerViewPopupAdapter.ViewHolder> {

    public ETKeyValuePairList mDataset;
    public boolean isSingleSelection = false;

    /**
     * Row background when not selected, when selected, and the text colour; 0 keeps the layout's
     * own colours.
     */
    public int color1 = 0;
    public int color2 = 0;
    public int textColor = 0;

    private ViewHolder.ClickListener mClickListener;
    /**
     * Positions in the order they were chosen, each at most once: the constructor adds each index
     * once, and toggleSelection adds a position only when it is absent.
     */
    private ArrayList<Integer> mSelectedItems = new ArrayList<>();

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        public interface ClickListener {
            void onItemClicked(int position);

            boolean onItemLongClicked(int position);
        }

        public ImageView ivSelected;
        public TextView tvTypeSelect;
        private ClickListener mListener;

        public ViewHolder(LayoutItemTypeMultiSelectPopupBinding binding, ClickListener listener) {
            super(binding.getRoot());
            ivSelected = binding.ivSelected;
            tvTypeSelect = binding.tvTypeSelect;
            mListener = listener;

            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A click on a row that is being removed or re-laid out has no position and is
            // ignored.
            if (mListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                mListener.onItemClicked(getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (mListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                // The listener decides whether the long click is consumed; with no listener it is
                // not.
                return mListener.onItemLongClicked(getAdapterPosition());
            }
            return false;
        }
    }

    public MultiSelectRecyclerViewPopupAdapter(Context context, ETKeyValuePairList valPairList, String typeName, String typeKey, ViewHolder.ClickListener clickListener) {
        mDataset = valPairList;
        mClickListener = clickListener;

        if (typeKey != null && !typeKey.isEmpty()) {
            // The split uses the regex [,|], so "a,b|c" gives a, b and c. Keys must match exactly,
            // with no trimming: in "a, b" the second key is " b", which does not match "b".
            List<String> keys = Arrays.asList(typeKey.split("[,|]"));
            for (int i = 0; i < mDataset.size(); i++) {
                if (keys.contains(mDataset.get(i).key)) {
                    mSelectedItems.add(i);
                }
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutItemTypeMultiSelectPopupBinding binding = LayoutItemTypeMultiSelectPopupBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding, mClickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        boolean selected = isSelected(position);

        holder.tvTypeSelect.setText(mDataset.get(position).value.toString());
        // INVISIBLE keeps the image's space so the label does not shift when the selection
        // changes.
        holder.ivSelected.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        // The view's selected state is also set, so state-dependent drawables in the layout can
        // follow it.
        holder.itemView.setSelected(selected);

        // If either colour is set, both are applied; with only color1 set, selected rows get 0,
        // which is a fully transparent colour.
        if (color1 != 0 || color2 != 0) {
            holder.itemView.setBackgroundColor(selected ? color2 : color1);
        }
        if (textColor != 0) {
            holder.tvTypeSelect.setTextColor(textColor);
        }
    }

    @Override
    public int getItemCount() {
        // A null dataset shows as an empty list.
        return mDataset == null ? 0 : mDataset.size();
    }

    public boolean isSelected(int position) {
        return mSelectedItems.contains(position);
    }

    /**
     * Positions in the order they were selected.
     */
    public List<Integer> getSelectedItems() {
        // A copy, so callers cannot change the internal selection.
        return new ArrayList<>(mSelectedItems);
    }

    public void toggleSelection(int position) {
        if (isSelected(position)) {
            // Integer.valueOf makes this remove(Object), not remove(int index). With [5, 2]
            // selected, toggling 2 removes the value 2, whereas remove(2) would throw an
            // IndexOutOfBoundsException.
            mSelectedItems.remove(Integer.valueOf(position));
        } else {
            mSelectedItems.add(position);
        }
        // Only the toggled row is rebound.
        notifyItemChanged(position);
    }

    public void clearSelection() {
        mSelectedItems.clear();
        // Every row is rebound, since any of them may have been selected.
        notifyDataSetChanged();
    }
}
