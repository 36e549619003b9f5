/*
 * Chat row that invites the user to fill in a questionnaire. It shows a message and a header and,
 * when needReply is set, one button. Tapping the button passes the first ReplyOption to
 * didChatDetailQuestionnaireInvitePressed.
 */
package com.sellero.app.content.activity.chat.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellero.app.R;
import com.sellero.app.request.Chat;

public class ChatDetailQuestionnaireInviteToFillViewHolder extends ChatDetailAdapterViewHolder {
    public TextView tvMessage;
    public TextView tvHeader;

    public RelativeLayout rlReplyOption1;
    public TextView tvReplyOption1;

    public static ChatDetailQuestionnaireInviteToFillViewHolder inflate(Context context, ViewGroup parent, boolean attachToRoot) {

        View v = LayoutInflater.from(context).inflate(R.layout.item_chat_questionnaire_invite_to_fill, parent, attachToRoot);

        return new ChatDetailQuestionnaireInviteToFillViewHolder(v);
    }

    public ChatDetailQuestionnaireInviteToFillViewHolder(View v) {
        super(v);

        tvMessage = v.findViewById(R.id.tvMessage);
        tvHeader = v.findViewById(R.id.tvHeader);

        rlReplyOption1 = v.findViewById(R.id.rlReplyOption1);
        rlReplyOption1.setOnClickListener(
                (View vv) -> {
                    // Not null-checked, so the delegate must be set and the list must hold at
                    // least one option before the button is tapped. setChatData hides the button
                    // when needReply is false.
                    delegate.didChatDetailQuestionnaireInvitePressed(this, chatData, chatData.replyOptionList.get(0));
                }
        );
        tvReplyOption1 = v.findViewById(R.id.tvReplyOption1);
    }

    @Override
    public void setChatData(Chat chatData) {
        super.setChatData(chatData);

        // Message
        String message = chatData.mMessage.replace("\\n", "\n") + " ";
        // Literal backslash-n sequences become line breaks and a trailing space is appended, the
        // same treatment the header gets below.
        tvMessage.setText(message);

        // Header
        String header = chatData.header.replace("\\n", "\n") + " ";
        tvHeader.setText(header);

        rlReplyOption1.setVisibility(chatData.needReply ? View.VISIBLE : View.GONE);

        // With an empty option list the button still shows but keeps its previous label.
        if (chatData.needReply && (chatData.replyOptionList.size() > 0)) {
            tvReplyOption1.setText(chatData.replyOptionList.get(0).description);
        }
    }

}
