/*
 * Holds the views of a single blog post row: author, text, like and reply counters, more-actions
 * and remove icons, dating label, hidden-post marker, divider and an image pager with tabs. The
 * constructor finds every view once, so binding code reads the public fields instead of searching
 * the tree again. The dating label gets its text here, at construction. The pager adapter field is
 * left unset for outside code to assign.
 */
package com.sellero.app.content.activity.blog.list.blogreply.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.sellero.app.R;
import com.sellero.app.content.activity.blog.create.BlogCreateImageViewPagerAdapter;

public class BlogViewHolder extends RecyclerView.ViewHolder {

    public TextView tvNameAndAge;
    public TextView tvBlogContent;
    public TextView tvDating;
    public TextView tvNumberOfLike;
    public TextView tvNumberOfReply;

    public ImageView ivProfilePic;
    public ImageView ivLike;
    public ImageView ivReply;
    public ImageView ivMoreAction;
    public ImageView ivRemove;
    /**
     * Never assigned in this class, so it stays null until code outside sets it, usually when the
     * image pager is first filled.
     */
    public BlogCreateImageViewPagerAdapter adapter;

    public LinearLayout moreContainer;
    public LinearLayout numLikeContainer;
    public LinearLayout replyContainer;
    public RelativeLayout rlDating;
    /**
     * The image pager and its tab strip are looked up separately; any link between them is made by
     * code that binds the row.
     */
    public ViewPager2 viewPager;
    public TabLayout tabLayout;
    public CardView cvHiddenTag;
    public ImageView ivHiddenIcon;
    public View viewLine;


    public BlogViewHolder(@NonNull View itemView) {
        super(itemView);

        tvNameAndAge = itemView.findViewById(R.id.tvNameAndAge);
        ivRemove = itemView.findViewById(R.id.ivRemove);
        ivProfilePic = itemView.findViewById(R.id.ivProfilePic);
        tvBlogContent = itemView.findViewById(R.id.tvBlogContent);
        moreContainer = itemView.findViewById(R.id.moreContainer);
        numLikeContainer = itemView.findViewById(R.id.numLikeContainer);
        ivLike = itemView.findViewById(R.id.ivLike);
        tvNumberOfLike = itemView.findViewById(R.id.tvNumberOfLike);
        replyContainer = itemView.findViewById(R.id.replyContainer);
        ivReply = itemView.findViewById(R.id.ivReply);
        tvNumberOfReply = itemView.findViewById(R.id.tvNumberOfReply);
        ivMoreAction = itemView.findViewById(R.id.ivMoreAction);
        viewPager = itemView.findViewById(R.id.viewPager);
        // The tab strip's resource id is tab_layout, in a different naming style from the other
        // ids.
        tabLayout = itemView.findViewById(R.id.tab_layout);
        rlDating = itemView.findViewById(R.id.rlDating);
        tvDating = itemView.findViewById(R.id.tvDating);
        cvHiddenTag = itemView.findViewById(R.id.cvHiddenTag);
        ivHiddenIcon = itemView.findViewById(R.id.ivHiddenIcon);
        viewLine = itemView.findViewById(R.id.viewLine);

        // The dating label's text comes from a string resource only once, when the holder is
        // created, not on each bind. A recycled row keeps whatever text binding code last gave
        // this view, unless that code sets it again.
        tvDating.setText(itemView.getContext().getResources().getString(R.string.yesno_button_dinner));

    }
}
