/*
 * RecyclerView header row for the liked-me list: it inflates item_likedmelisting_header and, when
 * constructed, fills tvMessage with a hint chosen by the signed-in member's gender.
 */
package com.sellero.app.content.activity.likedme.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellero.app.R;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.request.Member;

public class LikedMeListingHeaderViewHolder extends RecyclerView.ViewHolder {

    /**
     * Field initializers run after super(itemView), so itemView is already set here.
     */
    public Context context = itemView.getContext();

    public LinearLayout llMainContent;
    public TextView tvMessage;

    public Member memberData;
    /**
     * Member subtype that adds a message string; this holder never reads it.
     */
    public static class LikedMeHeader extends Member {
        public String message;
    }


    // Inflate this layout
    public static LikedMeListingHeaderViewHolder inflate(Context context, ViewGroup parent, boolean attach2Root) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_likedmelisting_header, parent, attach2Root);
        return new LikedMeListingHeaderViewHolder(view);
    }


    public LikedMeListingHeaderViewHolder(View itemView) {
        super(itemView);

        llMainContent = itemView.findViewById(R.id.llMainContent);
        tvMessage = itemView.findViewById(R.id.tvMessage);
        // A missing member or gender falls back to the Female hint, a trimmed lower-cased "female"
        // selects the Male hint, and any other value selects the Female hint.
        if (AppGlobal.mMember() == null || AppGlobal.mMember().mGender == null) {
            tvMessage.setText(context.getResources().getString(R.string.LikedMe_TopHints_Female));
        } else if (AppGlobal.mMember().mGender.trim().toLowerCase().equals("female")) {
            tvMessage.setText(context.getResources().getString(R.string.LikedMe_TopHints_Male));
        } else {
            tvMessage.setText(context.getResources().getString(R.string.LikedMe_TopHints_Female));
        }
    }

    /**
     * Only stores the member; no view is updated from it.
     */
    public void setMemberData(Member memberData) {
        this.memberData = memberData;
    }

}
