/*
 * Caches the reply-count TextView from an inflated row view, so binding code can set the count
 * text without looking the view up again on each bind.
 */
package com.sellero.app.content.activity.blog.list.blogreply.viewHolder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sellero.app.R;

public class BlogReplyCountViewHolder extends RecyclerView.ViewHolder {
    public TextView tvBlogReplyCount;

    public BlogReplyCountViewHolder(@NonNull View itemView) {
        super(itemView);

        tvBlogReplyCount = itemView.findViewById(R.id.tvBlogReplyCount);
    }

}
