/*
 * Feeds a vertical list of options to a RecyclerView, with one row layout per item. Rows alternate
 * between two background colours, show a tick when the item's isSelected flag is set, and grey out
 * the placeholder item whose id is "0". A tap on a row reports only its adapter position to the
 * delegate, which resolves it against the same list.
 */
package com.sellero.app.content.activity.dating.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sellero.app.R;
import com.sellero.app.request.DatingTypeList;

import java.util.ArrayList;

public class DatingSelectionAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private ArrayList<DatingTypeList.ListData> mListDataArrayList;
    private final int VIEW_ITEM = 0;
    private DatingTypeList.ListData mSelectedListData;

    public Delegate delegate;

    public DatingSelectionAdapter(Context context, ArrayList<DatingTypeList.ListData> arrayList, DatingTypeList.ListData selectedListData) {
        this.mContext = context;
        this.mListDataArrayList = arrayList;
        this.mSelectedListData = selectedListData;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;

        // getItemViewType always returns VIEW_ITEM, so the null branch is not reached by this
        // adapter's own rows.
        if (viewType == VIEW_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dating_selection, parent, false);
            vh = new ViewHolder(v);
        } else {
            vh = null;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            DatingTypeList.ListData listData = this.mListDataArrayList.get(position);

            // Alternate row background colors
            if (position % 2 == 0) {
                // Even positions (0, 2, 4…) get white, odd ones the selection-list colour.
                holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.white_color));
            } else {
                holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.dating_selection_view_item_bg_color));
            }

            viewHolder.tvContent.setText(listData.description);
            // The tick follows the flag on each item, which DatingSelectionView sets before
            // calling notifyDataSetChanged.
            viewHolder.ivTick.setVisibility(listData.isSelected ? View.VISIBLE : View.GONE);
            // The placeholder item (id "0") is shown in grey
            if (listData.id.equalsIgnoreCase("0")) {
                viewHolder.tvContent.setTextColor(Color.parseColor("#AAAAAA"));
            } else {
                viewHolder.tvContent.setTextColor(Color.parseColor("#b59000"));
            }

            // position is the index captured at bind time; because the list can start with the
            // placeholder, index 0 may be that placeholder rather than a real option.
            holder.itemView.setOnClickListener(v -> {
                if (delegate != null) {
                    delegate.didItemClicked(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The list must be non-null here, since its size is read directly.
        return this.mListDataArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_ITEM;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rlBg;
        private TextView tvContent;
        private ImageView ivTick;

        public ViewHolder(View v) {
            super(v);
            rlBg = (RelativeLayout) v.findViewById(R.id.rlBg);
            tvContent = (TextView) v.findViewById(R.id.tvContent);
            ivTick = v.findViewById(R.id.ivTick);
        }
    }

    public interface Delegate {
        default void didItemClicked(int position) { }
    }
}
