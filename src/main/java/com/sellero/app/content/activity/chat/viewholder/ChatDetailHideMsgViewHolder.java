/*
 * Chat row for hidden messages. Its single option button reports didChatDetailHideButtonPressed
 * with the bound item, and all binding is inherited unchanged.
 */
package com.sellero.app.content.activity.chat.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.sellero.app.R;
import com.sellero.app.request.Chat;

public class ChatDetailHideMsgViewHolder extends ChatDetailAdapterViewHolder {
    public RelativeLayout rlReplyOption1;

    public static ChatDetailHideMsgViewHolder inflate(Context context, ViewGroup parent, boolean attachToRoot) {

        View v = LayoutInflater.from(context).inflate(R.layout.item_chat_hide_message, parent, attachToRoot);

        return new ChatDetailHideMsgViewHolder(v);
    }

    public ChatDetailHideMsgViewHolder(View v) {
        super(v);

        rlReplyOption1 = v.findViewById(R.id.rlReplyOption1);
        rlReplyOption1.setOnClickListener(
                (View vv) -> {
                    // Calls the delegate without a null check, so the delegate must be set before
                    // the button can be tapped.
                    delegate.didChatDetailHideButtonPressed(this, chatData);
                }
        );
    }

    @Override
    public void setChatData(Chat chatData) {
        super.setChatData(chatData);
    }

}
