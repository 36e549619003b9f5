package com.sellero.app.content.activity.blog.list.blogreply.viewHolder;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.sellero.app.R;

/**
 * Load-more spinner row of the blog reply lists, from progressbar_on_load_more.
 */
public class ProgressViewHolder extends RecyclerView.ViewHolder {
    public ProgressBar progressBar;

    public ProgressViewHolder(View v) {
        super(v);

        progressBar = v.findViewById(R.id.pbLoadMore);
    }
}
