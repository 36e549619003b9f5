/*
 * Holds the empty-state row of the chat member list. It inflates the shared empty layout and lets
 * the caller set its single text line, and it keeps no data besides its views.
 */
package com.sellero.app.content.activity.chat.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellero.app.R;

public class ChatMemberEmptyViewHolder extends RecyclerView.ViewHolder {
    private final Context context;
    public TextView tvEmpty;

    /**
     * With attachToRoot false, the parent only supplies layout parameters and the view comes back
     * unattached, which is what RecyclerView expects from a new holder.
     */
    public static ChatMemberEmptyViewHolder inflate(Context context, ViewGroup parent, boolean attachToRoot) {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_empty, parent, attachToRoot);
        ChatMemberEmptyViewHolder adapterViewHolder = new ChatMemberEmptyViewHolder(v);
        return adapterViewHolder;
    }

    public ChatMemberEmptyViewHolder(View v) {
        super(v);
        context = v.getContext();
        tvEmpty = v.findViewById(R.id.tvEmpty);
    }

    /**
     * Sets only the label text. The view's visibility and styling stay as the layout defines them.
     */
    public void setEmptyText(String emptyText) {
        tvEmpty.setText(emptyText);
    }
}
