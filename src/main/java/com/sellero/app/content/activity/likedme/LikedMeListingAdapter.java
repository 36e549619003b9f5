/*
 * Maps LikedMeListingActivity's mixed list onto RecyclerView rows. A LikedMeHeader entry becomes
 * the header row, a null entry becomes a loading row, and any other Member becomes a content row.
 * An empty list shows a single blank row. getItemViewType and onCreateViewHolder use the numeric
 * literals 0–3, which match the ViewType constants.
 */
package com.sellero.app.content.activity.likedme;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sellero.app.content.activity.chat.viewholder.ChatMemberEmptyViewHolder;
import com.sellero.app.content.activity.chat.viewholder.ChatMemberProgressBarViewHolder;
import com.sellero.app.content.activity.likedme.viewholder.LikedMeListingContentViewHolder;
import com.sellero.app.content.activity.likedme.viewholder.LikedMeListingHeaderViewHolder;
import com.sellero.app.request.Member;

import java.util.ArrayList;

public class LikedMeListingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int ViewType_Load = 0;
    private final int ViewType_Item = 1;
    private final int ViewType_Header = 2;
    private final int ViewType_Blank = 3;
    /**
     * This is the same list object the activity mutates, so the activity's changes show up after
     * it calls notifyDataSetChanged.
     */
    public ArrayList<Member> mDataset;

    public LikedMeListingContentViewHolder.LikedMeListingContentViewHolderDelegate likedMeListingContentViewHolderDelegate;

    public LikedMeListingAdapter(ArrayList<Member> arrayList) {
        mDataset = arrayList;
    }

    public void setData(ArrayList<Member> aData) {
        // If aData is the same list as mDataset, clear() empties it before addAll, and the result
        // is an empty list.
        mDataset.clear();
        mDataset.addAll(aData);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Context con = viewGroup.getContext();
        switch (viewType) {
            case 0: return ChatMemberProgressBarViewHolder.inflate(con, viewGroup, false);
            case 1: return LikedMeListingContentViewHolder.inflate(con, viewGroup, false);
            case 2: return LikedMeListingHeaderViewHolder.inflate(con, viewGroup, false);
            // Type 3, the empty-list case, falls through to the blank row.
            default: return ChatMemberEmptyViewHolder.inflate(con, viewGroup, false);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The size is checked before get(position). With an empty list, getItemCount reports 1, so
        // position 0 would be out of range for get.
        if (mDataset.size() == 0) return 3;
        // A null entry is shown as an indeterminate progress row.
        if (mDataset.get(position) == null) return 0;
        if (mDataset.get(position) instanceof LikedMeListingHeaderViewHolder.LikedMeHeader) {
            return 2;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof ChatMemberProgressBarViewHolder) {
            ((ChatMemberProgressBarViewHolder) viewHolder).progressBar.setIndeterminate(true);
        } else if (viewHolder instanceof LikedMeListingContentViewHolder) {
            LikedMeListingContentViewHolder vh = (LikedMeListingContentViewHolder) viewHolder;
            // The delegate is reassigned on every bind, so recycled holders always use the
            // adapter's current delegate.
            vh.delegate = likedMeListingContentViewHolderDelegate;
            vh.setMemberData(mDataset.get(position));
        } else if (viewHolder instanceof LikedMeListingHeaderViewHolder){
            ((LikedMeListingHeaderViewHolder) viewHolder).setMemberData(mDataset.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // For example, size 0 gives 1 (the blank row), and size 6 gives 6.
        return mDataset.size() == 0 ? 1 : mDataset.size();
    }
}
