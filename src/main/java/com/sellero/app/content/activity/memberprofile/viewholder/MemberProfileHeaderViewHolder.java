/*
 * Section header in the profile list. Its text colour and the visibility of the cvHot badge switch
 * on whether the section is the questionnaire.
 */
package com.sellero.app.content.activity.memberprofile.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.sellero.app.R;

public class MemberProfileHeaderViewHolder extends RecyclerView.ViewHolder {
    private TextView tvHeader;
    private CardView cvHot;

    public MemberProfileHeaderViewHolder(View itemView) {
        super(itemView);
        this.tvHeader = itemView.findViewById(R.id.tvHeader);
        this.cvHot = itemView.findViewById(R.id.cvHot);
    }

    /**
     * Both branches set the colour and the visibility, so a recycled header never keeps the
     * previous section's style. Questionnaire headers use their own colour and show cvHot; others
     * use the normal colour and hide it.
     */
    public void setTitle(String title, boolean questionnaire) {
        this.tvHeader.setText(title);
        if (questionnaire) {
            this.tvHeader.setTextColor(itemView.getContext().getResources().getColor(R.color.profile_questionnaire_header));
            this.cvHot.setVisibility(View.VISIBLE);
        } else {
            this.tvHeader.setTextColor(itemView.getContext().getResources().getColor(R.color.profile_normal_header));
            this.cvHot.setVisibility(View.GONE);
        }
    }
}
