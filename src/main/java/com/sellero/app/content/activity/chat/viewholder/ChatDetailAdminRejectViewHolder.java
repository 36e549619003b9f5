/*
 * Admin rejection chat row. It reuses the plain message bubble binding from its parent and adds
 * two card buttons that open other screens. The first button starts PhotoVerificationActivity. The
 * second starts UserCommentActivity with a comeFrom extra of 1. Both start from the item view's
 * context without going through the delegate.
 */
package com.sellero.app.content.activity.chat.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import com.sellero.app.R;
import com.sellero.app.content.activity.faq.UserCommentActivity;
import com.sellero.app.content.activity.photoverification.PhotoVerificationActivity;
import com.sellero.app.request.Chat;

public class ChatDetailAdminRejectViewHolder extends ChatDetailMessageViewHolder {
    public static ChatDetailAdminRejectViewHolder inflate(Context context, ViewGroup parent, boolean attachToRoot) {

        // This layout must also contain the views the parent constructors look up, such as
        // tvMessage, tvMessageDate and ivPhoto, because those constructors call methods on them
        // right away.
        View v = LayoutInflater.from(context).inflate(R.layout.item_chat_admin_reject, parent, attachToRoot);

        return new ChatDetailAdminRejectViewHolder(v);
    }

    private CardView cvButton1;
    private CardView cvButton2;

    public ChatDetailAdminRejectViewHolder(View v) {
        super(v);

        cvButton1 = v.findViewById(R.id.cvButton1);
        cvButton2 = v.findViewById(R.id.cvButton2);

        cvButton1.setOnClickListener(
                (view) -> {
                    // Jump to PhotoVerificationActivity
                    Intent intent = new Intent(v.getContext(), PhotoVerificationActivity.class);
                    v.getContext().startActivity(intent);
                }
        );

        cvButton2.setOnClickListener(
                (view) -> {
                    // Jump to UserCommentActivity
                    Intent intent = new Intent(v.getContext(), UserCommentActivity.class);
                    intent.putExtra("comeFrom", 1);
                    v.getContext().startActivity(intent);
                }
        );
    }

    /**
     * Adds nothing to the parent binding, since neither button needs per-item data.
     */
    @Override
    public void setChatData(Chat chatData) {
        super.setChatData(chatData);
    }
}
