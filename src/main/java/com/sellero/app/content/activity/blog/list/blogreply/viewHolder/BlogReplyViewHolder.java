/*
 * Looks up, once per inflated row, the avatar, name, reply text, unread marker, more and reply
 * buttons, left-margin view and bottom divider of a blog reply row. It exposes them as public
 * fields so adapter code can fill and show or hide them when the row is bound or recycled.
 */
package com.sellero.app.content.activity.blog.list.blogreply.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sellero.app.R;

public class BlogReplyViewHolder extends RecyclerView.ViewHolder {

    /**
     * A TextView used as a left-margin view, separate from the reply content.
     */
    public TextView tvLeftMargin;
    public ImageView ivProfilePic;
    public TextView tvNameAndAge;
    public TextView tvBlogReplyContent;
    public TextView tvUnreadIcon;
    public TextView tvBlogReplyMore;
    public TextView tvBlogReplyButton;

    /**
     * The row's bottom divider is a RelativeLayout container, not a plain View, so code that
     * changes it works on that type.
     */
    public RelativeLayout bottomDivider;

    /**
     * Each lookup returns null if the inflated layout lacks that id, so this holder expects a
     * layout that has all eight views.
     */
    public BlogReplyViewHolder(@NonNull View itemView) {
        super(itemView);
        ivProfilePic = itemView.findViewById(R.id.ivProfilePic);
        tvNameAndAge = itemView.findViewById(R.id.tvNameAndAge);
        tvBlogReplyContent  = itemView.findViewById(R.id.tvBlogReplyContent);
        tvBlogReplyMore = itemView.findViewById(R.id.tvBlogReplyMore);
        tvBlogReplyButton = itemView.findViewById(R.id.tvBlogReplyButton);
        tvUnreadIcon = itemView.findViewById(R.id.tvUnreadIcon);
        tvLeftMargin = itemView.findViewById(R.id.tvLeftMargin);

        bottomDivider = itemView.findViewById(R.id.bottomDivider);
    }
}
