/*
 * Renders a member's hashtags as rows of coloured chips inside parentLayout. The split into lines
 * comes from Member.getHashtagsStringLineArray, which is given the screen width minus side padding
 * and the chip metrics set in the constructor. The result is cached on the member in
 * mFinalHashTagData, so later binds only rebuild the views.
 */
package com.sellero.app.content.activity.memberprofile.viewholder;

import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sellero.app.R;
import com.sellero.app.request.GeneralHelper;
import com.sellero.app.request.Member;

import java.util.ArrayList;

public class MemberProfileHashTagViewHolder extends RecyclerView.ViewHolder {
    private LinearLayout parentLayout;

    private int hashTagFontSize;
    private Rect padding;
    private int viewPadding;
    private int hashTagSpacing;

    public MemberProfileHashTagViewHolder(View itemView) {
        super(itemView);
        this.parentLayout = itemView.findViewById(R.id.parent_layout);

        // The font size is passed unconverted to TextView.setTextSize, which reads it as sp. The
        // spacing and padding are dp converted to pixels, so they match the values used to measure
        // the lines.
        hashTagFontSize = 17;
        hashTagSpacing = GeneralHelper.convertDp2Px(itemView.getContext(), 5);
        viewPadding = GeneralHelper.convertDp2Px(itemView.getContext(), 13);
        int hashTagPadding = GeneralHelper.convertDp2Px(itemView.getContext(), 5);
        padding = new Rect();
        padding.set(hashTagPadding, 0, hashTagPadding, 0);
    }

    public void setHashTags(Member member) {
        // Width comes from the activity window, so the item context must be an AppCompatActivity.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((AppCompatActivity)itemView.getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Cleared first because a recycled holder still holds the chips of the previous member.
        parentLayout.removeAllViews();

        // Computed only once per member. For example, on a 1080 px screen with viewPadding at 39
        // px, lines are fitted to 1002 px. Later binds reuse this split even if the width has
        // changed.
        if (member.mFinalHashTagData == null) {
            //Create final hash tag data
            member.mFinalHashTagData = member.getHashtagsStringLineArray(itemView.getContext(), displayMetrics.widthPixels - (2 * viewPadding), hashTagFontSize, hashTagSpacing, padding);
        }
        for (int i = 0; i < member.mFinalHashTagData.size(); i++) {
            ArrayList<String> hashTagLine = member.mFinalHashTagData.get(i);
            //Tag line
            LinearLayout lineLayout = new LinearLayout(itemView.getContext());
            lineLayout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams lineLayout_layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Each line gets a 5 dp bottom gap, including the last one.
            lineLayout_layoutParams.setMargins(0, 0, 0, GeneralHelper.convertDp2Px(itemView.getContext(), 5));
            parentLayout.addView(lineLayout, lineLayout_layoutParams);
            for (int j = 0; j < hashTagLine.size(); j++) {
                //Tag
                RelativeLayout tagLayout = new RelativeLayout(itemView.getContext());
                tagLayout.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.hash_tag_bg_color));
                tagLayout.setPadding(padding.left, 0, padding.right, 0);
                RelativeLayout.LayoutParams tagLayout_layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Only chips before the last get a right margin, so a line of three tags has two
                // gaps.
                if (j < hashTagLine.size() - 1) {
                    tagLayout_layoutParams.setMargins(0, 0, hashTagSpacing, 0);
                }
                lineLayout.addView(tagLayout, tagLayout_layoutParams);
                //Tag text
                TextView tagText = new TextView(itemView.getContext());
                tagText.setTextSize(hashTagFontSize);
                tagText.setTextColor(itemView.getContext().getResources().getColor(R.color.white_color));
                tagText.setText(hashTagLine.get(j));
                tagText.setTypeface(null, Typeface.BOLD);
                // A tag too wide for the line is cut to one line ending in an ellipsis.
                tagText.setMaxLines(1);
                tagText.setEllipsize(TextUtils.TruncateAt.END);
                tagLayout.addView(tagText);
            }
        }
    }
}
