/*
 * Profile list row holding one TextView, whose text setInfo replaces on every bind.
 */
package com.sellero.app.content.activity.memberprofile.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellero.app.R;

public class MemberProfileInfoViewHolder extends RecyclerView.ViewHolder {
    private TextView tvInfo;

    public MemberProfileInfoViewHolder(View itemView) {
        super(itemView);
        this.tvInfo = itemView.findViewById(R.id.tvInfo);
    }

    public void setInfo(String infoText) {
        this.tvInfo.setText(infoText);
    }
}
