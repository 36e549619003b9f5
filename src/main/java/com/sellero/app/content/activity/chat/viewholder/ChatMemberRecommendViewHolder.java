package com.sellero.app.content.activity.chat.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellero.app.R;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.content.helper.PicassoHelper;
import com.sellero.app.request.DataObject;
import com.sellero.app.request.Member;

import java.util.ArrayList;

/**
 * Shown instead of the chat list when the server flags the member list as empty: the liked-me row
 * (when the data starts with one) and a grid of recommended members the user picks from. Submit
 * hands the picked members to the delegate, which opens the broadcast message popup.
 */
public class ChatMemberRecommendViewHolder extends RecyclerView.ViewHolder {
    public Context context;
    public ChatMemberNormalViewHolder likedMeListViewHolder;
    public ChatMemberRecommendViewHolderDelegate delegate;

    private ChatMemberNormalView likedMeItem;
    private RecyclerView rvRecommend;
    private Button btnSubmit;
    private RecommendAdapter mAdapter = new RecommendAdapter();

    public interface ChatMemberRecommendViewHolderDelegate {
        void didChatMemberRecommendViewSubmit(ChatMemberRecommendViewHolder holder, ArrayList<Member> members);
    }

    public static ChatMemberRecommendViewHolder inflate(Context context, ViewGroup parent, boolean attachToRoot) {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_item_chat_member_recommend, parent, attachToRoot);
        return new ChatMemberRecommendViewHolder(v);
    }

    public ChatMemberRecommendViewHolder(View v) {
        super(v);
        context = v.getContext();

        likedMeItem = v.findViewById(R.id.likedMeItem);
        likedMeListViewHolder = likedMeItem.viewHolder;
        rvRecommend = v.findViewById(R.id.rvRecommend);
        btnSubmit = v.findViewById(R.id.btnSubmit);

        rvRecommend.setLayoutManager(new GridLayoutManager(context, 3));
        rvRecommend.setNestedScrollingEnabled(false);
        rvRecommend.setAdapter(mAdapter);

        btnSubmit.setOnClickListener((view) -> {
            if (delegate != null) {
                ArrayList<Member> selected = new ArrayList<>();
                for (Member member : mAdapter.mMembers) {
                    if (mAdapter.mSelectedPkeys.contains(member.mPkey)) {
                        selected.add(member);
                    }
                }
                delegate.didChatMemberRecommendViewSubmit(ChatMemberRecommendViewHolder.this, selected);
            }
        });
    }

    /**
     * The list may start with the liked-me entry; the other non-null entries are the recommended
     * members. Picks of members still in the list are kept across rebinds.
     */
    public void setMembersData(ArrayList<Member> members) {
        ArrayList<Member> recommended = new ArrayList<>();
        DataObject.LikedMeList likedMeList = null;
        for (Member member : members) {
            if (member instanceof DataObject.LikedMeList) {
                likedMeList = (DataObject.LikedMeList) member;
            } else if (member != null) {
                recommended.add(member);
            }
        }

        if (likedMeList != null) {
            likedMeItem.setVisibility(View.VISIBLE);
            likedMeListViewHolder.setMemberData(likedMeList);
        } else {
            likedMeItem.setVisibility(View.GONE);
        }

        ArrayList<String> keptPkeys = new ArrayList<>();
        for (Member member : recommended) {
            if (mAdapter.mSelectedPkeys.contains(member.mPkey)) {
                keptPkeys.add(member.mPkey);
            }
        }
        mAdapter.mSelectedPkeys = keptPkeys;
        mAdapter.mMembers = recommended;
        mAdapter.notifyDataSetChanged();
    }

    private static class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.CellViewHolder> {
        ArrayList<Member> mMembers = new ArrayList<>();
        ArrayList<String> mSelectedPkeys = new ArrayList<>();

        @NonNull
        @Override
        public CellViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_grid_item_member, parent, false);
            return new CellViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull CellViewHolder holder, int position) {
            Member member = mMembers.get(position);
            holder.itemMemberName.setText(member.mName);
            holder.itemNew.setText(R.string.chat_recommend_picked);
            holder.itemNew.setVisibility(mSelectedPkeys.contains(member.mPkey) ? View.VISIBLE : View.GONE);
            PicassoHelper.load(holder.itemView.getContext(), holder, AppGlobal.getPhotoUrl(member.mPhoto), holder.itemMemberPhoto, R.drawable.empty_profile_photo, R.drawable.empty_profile_photo);

            // A tap toggles the pick; the tick (item_new) shows the picked members.
            holder.itemView.setOnClickListener((view) -> {
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                String pkey = mMembers.get(pos).mPkey;
                if (mSelectedPkeys.contains(pkey)) {
                    mSelectedPkeys.remove(pkey);
                } else {
                    mSelectedPkeys.add(pkey);
                }
                notifyItemChanged(pos);
            });
        }

        @Override
        public int getItemCount() {
            return mMembers.size();
        }

        static class CellViewHolder extends RecyclerView.ViewHolder {
            ImageView itemMemberPhoto;
            TextView itemMemberName;
            TextView itemNew;

            CellViewHolder(View v) {
                super(v);
                itemMemberPhoto = v.findViewById(R.id.item_member_photo);
                itemMemberName = v.findViewById(R.id.item_member_name);
                itemNew = v.findViewById(R.id.item_new);
            }
        }
    }
}
