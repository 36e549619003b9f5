/*
 * Feeds a RecyclerView of chat members and chooses among four row kinds. When mIsEmptyMemberList
 * is true, the adapter shows a single recommend row that receives the whole member list. An empty
 * list shows a single blank row, a null entry shows a loading spinner, and any other entry shows
 * one member. getItemCount and getItemViewType must agree, so both read the same flag and list
 * size.
 */
package com.sellero.app.content.activity.chat;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sellero.app.content.activity.chat.viewholder.ChatMemberAdapterViewHolder;
import com.sellero.app.content.activity.chat.viewholder.ChatMemberEmptyViewHolder;
import com.sellero.app.content.activity.chat.viewholder.ChatMemberNormalViewHolder;
import com.sellero.app.content.activity.chat.viewholder.ChatMemberProgressBarViewHolder;
import com.sellero.app.content.activity.chat.viewholder.ChatMemberRecommendViewHolder;
import com.sellero.app.request.Member;

import java.util.ArrayList;

public class ChatMemberListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // Declare Variable
    private final int ChatMemberViewType_Load = 0;
    private final int ChatMemberViewType_Item = 1;
    private final int ChatMemberViewType_Empty = 2;
    private final int ChatMemberViewType_Blank = 3;

    public ArrayList<Member> mDataset = new ArrayList<Member>();
    /**
     * This delegate reaches both the normal member rows and the liked-me list nested inside the
     * recommend row.
     */
    public ChatMemberAdapterViewHolder.ChatMemberAdapterViewHolderDelegate chatMemberAdapterViewHolderDelegate;
    public ChatMemberRecommendViewHolder.ChatMemberRecommendViewHolderDelegate chatMemberRecommendViewHolderDelegate;
    public boolean mIsEmptyMemberList = false; // When true, a single recommend view is shown instead of the members

    public ChatMemberListAdapter() {
        mDataset = new ArrayList<Member>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        switch (i) {
            case ChatMemberViewType_Item:
                return ChatMemberNormalViewHolder.inflate(context, viewGroup, false);
            case ChatMemberViewType_Load:
                return ChatMemberProgressBarViewHolder.inflate(context, viewGroup, false);
            case ChatMemberViewType_Empty:
                return ChatMemberRecommendViewHolder.inflate(context, viewGroup, false);
            case ChatMemberViewType_Blank:
            default:
                return ChatMemberEmptyViewHolder.inflate(context, viewGroup, false);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The flag is checked before anything else, so the recommend row replaces the member rows
        // even when mDataset has entries.
        if (mIsEmptyMemberList) {
            return ChatMemberViewType_Empty;
        } else if (mDataset.size() == 0) {
            return ChatMemberViewType_Blank;
        } else if (mDataset.get(position) == null) {
            return ChatMemberViewType_Load;
        } else {
            return ChatMemberViewType_Item;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // #1. Loading
        if (holder instanceof ChatMemberProgressBarViewHolder) {
            ChatMemberProgressBarViewHolder loadingViewHolder = (ChatMemberProgressBarViewHolder) holder;
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
        // #2.1.1 Recommend & LikedMe List
        else if (holder instanceof ChatMemberRecommendViewHolder) {
            ChatMemberRecommendViewHolder viewHolder = (ChatMemberRecommendViewHolder) holder;
            viewHolder.delegate = chatMemberRecommendViewHolderDelegate;
            // The recommend row receives the full list instead of one member, since it is the only
            // row shown in this mode.
            viewHolder.setMembersData(mDataset);
            viewHolder.likedMeListViewHolder.delegate = chatMemberAdapterViewHolderDelegate;
        }
        // #2.1.2 Normal View Holder
        else if (holder instanceof ChatMemberNormalViewHolder) {
            // Only reached for non-null entries, because a null entry maps to the loading type.
            final Member member = mDataset.get(position);

            final ChatMemberNormalViewHolder viewHolder = (ChatMemberNormalViewHolder) holder;
            viewHolder.setMemberData(member);
            viewHolder.delegate = chatMemberAdapterViewHolderDelegate;
        }
    }

    @Override
    public int getItemCount() {
        // Empty list or flag set gives a count of 1. For example, 5 members with the flag set
        // gives 1 row, while 5 members without the flag gives 5 rows.
        return mDataset.size() == 0 || mIsEmptyMemberList ? 1 : mDataset.size();
    }
}
