package com.sellero.app.content.activity.chat.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.sellero.app.R;

/**
 * Load-more spinner row of the member lists (chat, dating, liked-me), from progressbar_on_load_more.
 */
public class ChatMemberProgressBarViewHolder extends RecyclerView.ViewHolder {
    public ProgressBar progressBar;

    public static ChatMemberProgressBarViewHolder inflate(Context context, ViewGroup parent, boolean attachToRoot) {

        View v = LayoutInflater.from(context).inflate(R.layout.progressbar_on_load_more, parent, attachToRoot);

        return new ChatMemberProgressBarViewHolder(v);
    }

    public ChatMemberProgressBarViewHolder(View v) {
        super(v);

        progressBar = v.findViewById(R.id.pbLoadMore);
    }
}
