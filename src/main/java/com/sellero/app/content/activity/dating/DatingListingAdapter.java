/*
 * Binds a list of dating events to a RecyclerView with four row kinds: a loading row for each null
 * entry, a normal event row, an empty-message row and a blank case. When mIsEmptyMemberList is set
 * or mDataset is empty, the list collapses to a single row. Callers fill mDataset, message and the
 * delegate directly, and mDataset must be non-null before the list asks for its count.
 */
package com.sellero.app.content.activity.dating;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sellero.app.content.activity.chat.viewholder.ChatMemberEmptyViewHolder;
import com.sellero.app.content.activity.chat.viewholder.ChatMemberProgressBarViewHolder;
import com.sellero.app.content.activity.dating.viewholder.DatingListingAdapterViewHolder;
import com.sellero.app.content.activity.dating.viewholder.DatingListingNormalViewHolder;
import com.sellero.app.request.DatingEvent;

import java.util.ArrayList;

public class DatingListingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<DatingEvent> mDataset;
    public String message;
    private final int DatingMemberViewType_Load = 0;
    private final int DatingMemberViewType_Item = 1;
    private final int DatingMemberViewType_Empty = 2;
    /**
     * Blank has no case in onCreateViewHolder, so it falls through to the empty view holder, and
     * onBindViewHolder then shows message on it too.
     */
    private final int DatingMemberViewType_Blank = 3;

    /**
     * When true, it overrides the data: one row of the empty type, whatever mDataset holds.
     */
    public boolean mIsEmptyMemberList = false;

    public DatingListingAdapterViewHolder.DatingListingAdapterViewHolderDelegate datingListingAdapterViewHolderDelegate;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // create a new view
        Context context = viewGroup.getContext();

        switch (viewType) {
            case DatingMemberViewType_Load:
                return ChatMemberProgressBarViewHolder.inflate(context, viewGroup, false);
            case DatingMemberViewType_Item:
                return DatingListingNormalViewHolder.inflate(context, viewGroup, false);

            case DatingMemberViewType_Empty:
                return ChatMemberEmptyViewHolder.inflate(context, viewGroup, false);

        }
        return ChatMemberEmptyViewHolder.inflate(context, viewGroup, false);
    }

    @Override
    public int getItemViewType(int position) {

        // The order matters: the empty flag wins, then an empty dataset, and only then is position
        // used, so these single-row cases never index mDataset.
        if (mIsEmptyMemberList) {
            return DatingMemberViewType_Empty;
        } else if (mDataset.size() == 0) {
            return DatingMemberViewType_Blank;
        } else if (mDataset.get(position) == null) {
            return DatingMemberViewType_Load;
        } else {
            return DatingMemberViewType_Item;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ChatMemberProgressBarViewHolder) {
            ChatMemberProgressBarViewHolder vh = (ChatMemberProgressBarViewHolder) holder;
            vh.progressBar.setIndeterminate(true);
        } else if (holder instanceof DatingListingNormalViewHolder) {
            DatingEvent e = mDataset.get(position);

            DatingListingNormalViewHolder vh = (DatingListingNormalViewHolder) holder;

            vh.setDatingEvent(e);

            // Set on every bind because holders are recycled between rows.
            vh.delegate = datingListingAdapterViewHolderDelegate;

        } else if (holder instanceof ChatMemberEmptyViewHolder) {
            ChatMemberEmptyViewHolder vh = (ChatMemberEmptyViewHolder) holder;
            vh.setEmptyText(message);
        }
    }

    @Override
    public int getItemCount() {
        // Returning 1 for the empty cases gives exactly one row, which getItemViewType maps to
        // Empty or Blank without reading position.
        if (mDataset.size() == 0 || mIsEmptyMemberList) {
            return 1;
        } else {
            return mDataset.size();
        }
    }
}
