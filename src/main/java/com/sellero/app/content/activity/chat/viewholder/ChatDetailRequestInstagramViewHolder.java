/*
 * Renders a request chat row with a header, a message and up to two reply-option buttons.
 * setChatData fills the texts and shows the option list only when the chat needs a reply. The
 * second option row appears only when there are at least two options. The click listeners are set
 * once in the constructor but read chatData when tapped, so they always act on the chat bound most
 * recently. They hand the first or second option to the delegate. showLoading adds a loading
 * overlay on top of the inherited loading behaviour.
 */
package com.sellero.app.content.activity.chat.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellero.app.R;
import com.sellero.app.request.Chat;

public class ChatDetailRequestInstagramViewHolder extends ChatDetailAdapterViewHolder {
    public TextView tvMessage;
    public TextView tvHeader;
    public TextView tvReplyOption1;
    public TextView tvReplyOption2;
    public RelativeLayout rlReplyOption1;
    public RelativeLayout rlReplyOption2;
    public LinearLayout llReplyOptionList;
    public LinearLayout llLoading;
    public ProgressBar pbProgressBar;

    public static ChatDetailRequestInstagramViewHolder inflate(Context context, ViewGroup parent, boolean attachToRoot) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_chat_request_instagram, parent, attachToRoot);
        ChatDetailRequestInstagramViewHolder adapterViewHolder = new ChatDetailRequestInstagramViewHolder(v);
        return adapterViewHolder;
    }

    public ChatDetailRequestInstagramViewHolder(View v) {
        super(v);
        tvMessage = v.findViewById(R.id.tvMessage);
        tvHeader = v.findViewById(R.id.tvHeader);
        tvReplyOption1 = v.findViewById(R.id.tvReplyOption1);
        tvReplyOption2 = v.findViewById(R.id.tvReplyOption2);
        rlReplyOption1 = v.findViewById(R.id.rlReplyOption1);
        // delegate and chatData are looked up at click time, not at construction. Index 0 requires
        // at least one reply option to be present.
        rlReplyOption1.setOnClickListener(view -> delegate.didChatDetailRequestInstagramPressed(this, chatData, chatData.replyOptionList.get(0)));
        rlReplyOption2 = v.findViewById(R.id.rlReplyOption2);
        // This row is visible only when the list has more than one entry, which is what makes
        // index 1 valid.
        rlReplyOption2.setOnClickListener(view -> delegate.didChatDetailRequestInstagramPressed(this, chatData, chatData.replyOptionList.get(1)));
        llReplyOptionList = v.findViewById(R.id.llReplyOptionList);
        llLoading = v.findViewById(R.id.llLoadingView);
        pbProgressBar = v.findViewById(R.id.pbProgressBar);
    }

    public void setChatData(Chat chatData) {
        super.setChatData(chatData);
        String message = chatData.mMessage.replace("\\n","\n") + ' ';
        tvMessage.setText(message);
        // The header goes through the same line-break decoding and trailing space as the message.
        String header = chatData.header.replace("\\n","\n") + " ";
        tvHeader.setText(header);
        // When no reply is needed the whole list is hidden and the option views inside it are left
        // untouched.
        llReplyOptionList.setVisibility(chatData.needReply ? View.VISIBLE : View.GONE);
        if (chatData.needReply) {
            // With an empty option list, the first option keeps whatever text it showed before.
            if (chatData.replyOptionList.size() > 0) {
                tvReplyOption1.setText(chatData.replyOptionList.get(0).description);
            }
            // For example, one option hides the second row and two options show it with the second
            // description. Options after the second are never shown.
            rlReplyOption2.setVisibility(chatData.replyOptionList.size() > 1 ? View.VISIBLE : View.GONE);
            if (chatData.replyOptionList.size() > 1) {
                tvReplyOption2.setText(chatData.replyOptionList.get(1).description);
            }
        }
    }

    public void showLoading(Boolean show) {
        // The inherited loading behaviour runs first, and then this row's own overlay is shown or
        // hidden.
        super.showLoading(show);
        llLoading.setVisibility(show ? View.VISIBLE : View.GONE);
        pbProgressBar.animate();
    }
}
