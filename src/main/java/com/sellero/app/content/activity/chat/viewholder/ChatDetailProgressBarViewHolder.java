/*
 * Holder for the load-more spinner row. It only inflates the progress bar layout and exposes the
 * bar, with no data binding or delegate.
 */
package com.sellero.app.content.activity.chat.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.sellero.app.R;

public class ChatDetailProgressBarViewHolder extends RecyclerView.ViewHolder {
    public ProgressBar progressBar;

    public static ChatDetailProgressBarViewHolder inflate(Context context, ViewGroup parent, boolean attachToRoot) {

        View v = LayoutInflater.from(context).inflate(R.layout.progressbar_on_load_more, parent, attachToRoot);

        return new ChatDetailProgressBarViewHolder(v);
    }

    public ChatDetailProgressBarViewHolder(View v) {
        super(v);

        // The layout must contain a view with the id pbLoadMore, or progressBar stays null.
        progressBar = v.findViewById(R.id.pbLoadMore);
    }
}
