/*
 * Chat row for a dating invitation. setChatData fills the message and header, plus the event's
 * location, time, name and optional content from datingInfo. It shows up to two reply buttons when
 * needReply is set. Reply taps pass the first or second ReplyOption to
 * didChatDetailDatingReplyPressed, a tap on the whole row reports didChatDetailDatingItemPressed,
 * and showLoading toggles a loading view. The date label is moved between two RelativeLayout rules
 * depending on whether the reply buttons are shown.
 */
package com.sellero.app.content.activity.chat.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellero.app.R;
import com.sellero.app.request.Chat;

public class ChatDetailInviteDatingViewHolder extends ChatDetailAdapterViewHolder {
    public TextView tvMessage;
    public TextView tvHeader;

    public RelativeLayout rlReplyOption1;
    public RelativeLayout rlReplyOption2;
    public TextView tvReplyOption1;
    public TextView tvReplyOption2;
    public LinearLayout llReplyOptionList;

    private TextView tvDatingContent;

    public LinearLayout llLoading;

    public static ChatDetailInviteDatingViewHolder inflate(Context context, ViewGroup parent, boolean attachToRoot) {

        View v = LayoutInflater.from(context).inflate(R.layout.item_chat_invite_dating, parent, attachToRoot);

        return new ChatDetailInviteDatingViewHolder(v);
    }

    public TextView tvDatingContent1;
    public TextView tvDatingContent2;
    public TextView tvDatingContent3;
    public TextView tvReplyHint;

    public ChatDetailInviteDatingViewHolder(View v) {
        super(v);

        tvMessage = v.findViewById(R.id.tvMessage);
        tvHeader = v.findViewById(R.id.tvHeader);
        llLoading = v.findViewById(R.id.llLoadingView);

        rlReplyOption1 = v.findViewById(R.id.rlReplyOption1);
        rlReplyOption2 = v.findViewById(R.id.rlReplyOption2);
        tvReplyOption1 = v.findViewById(R.id.tvReplyOption1);
        tvReplyOption2 = v.findViewById(R.id.tvReplyOption2);
        llReplyOptionList = v.findViewById(R.id.llReplyOptionList);
        tvDatingContent1 = v.findViewById(R.id.tvDatingContent1);
        tvDatingContent2 = v.findViewById(R.id.tvDatingContent2);
        tvDatingContent3 = v.findViewById(R.id.tvDatingContent3);
        tvDatingContent = v.findViewById(R.id.tvDatingContent);
        tvReplyHint = v.findViewById(R.id.tvReplyHint);

        rlReplyOption1 = v.findViewById(R.id.rlReplyOption1);
        rlReplyOption1.setOnClickListener(
                (View vv) -> {
                    // Reads option 0 of the item bound at tap time. The button shows only when
                    // needReply is set, and the delegate must already be set because it is not
                    // null-checked.
                    delegate.didChatDetailDatingReplyPressed(this, chatData, chatData.replyOptionList.get(0));
                }
        );
        rlReplyOption2 = v.findViewById(R.id.rlReplyOption2);
        rlReplyOption2.setOnClickListener(
                (View vv) -> {
                    // Uses option 1; setChatData hides this button when the list has fewer than
                    // two entries.
                    delegate.didChatDetailDatingReplyPressed(this, chatData, chatData.replyOptionList.get(1));
                }
        );
    }

    @Override
    public void setChatData(Chat chatData) {
        super.setChatData(chatData);

        // Message
        String message = chatData.mMessage.replace("\\n", "\n") + " ";
        // Turns literal backslash-n sequences in the data into real line breaks and appends a
        // trailing space.
        tvMessage.setText(message);

        // Header
        String header = chatData.header.replace("\\n", "\n") + " ";
        tvHeader.setText(header);

        llReplyOptionList.setVisibility(chatData.needReply ? View.VISIBLE : View.GONE);
        tvReplyHint.setVisibility(chatData.needReply ? View.VISIBLE : View.GONE);

        // The existing params object is edited in place, so each branch removes the other branch's
        // rule first; a reused holder would otherwise carry both rules.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvMessageDate.getLayoutParams();
        if (chatData.needReply) {
            // Size checks avoid index errors. The second button is hidden when there is no
            // second option.
            if (chatData.replyOptionList.size() > 0) {
                // With needReply set and an empty list, the option labels keep whatever text they
                // had before.
                tvReplyOption1.setText(chatData.replyOptionList.get(0).description);
            }
            if (chatData.replyOptionList.size() > 1) {
                tvReplyOption2.setText(chatData.replyOptionList.get(1).description);
            }
            rlReplyOption2.setVisibility(chatData.replyOptionList.size() > 1 ? View.VISIBLE : View.GONE);
            params.removeRule(RelativeLayout.BELOW);
            // With replies shown, the date is aligned to the bottom of the dating block instead of
            // placed below it.
            params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.llDatingContent);
        }
        else {
            params.removeRule(RelativeLayout.ALIGN_BOTTOM);
            params.addRule(RelativeLayout.BELOW, R.id.llDatingContent);
        }
        tvMessageDate.setLayoutParams(params);

        // ---- Info ---- //
        tvDatingContent1.setText(chatData.datingInfo.location);
        // The location, time and event name are set without a null check on datingInfo, so every
        // dating item must carry it.
        tvDatingContent2.setText(chatData.datingInfo.time);
        tvDatingContent3.setText(chatData.datingInfo.eventName);

        // TextUtils.isEmpty treats null and empty the same, so either one hides the extra content
        // line.
        if (!TextUtils.isEmpty(chatData.datingInfo.content)) {
            tvDatingContent.setVisibility(View.VISIBLE);
            tvDatingContent.setText(chatData.datingInfo.content);
        } else {
            tvDatingContent.setVisibility(View.GONE);
        }

        // A new listener is set on every bind, but it still reads chatData from the field at tap
        // time.
        itemView.setOnClickListener(
                (View vv) -> {
                    if (delegate != null) {
                        delegate.didChatDetailDatingItemPressed(this, chatData);
                    }}
        );
    }

    @Override
    public void showLoading(Boolean isLoading) {
        super.showLoading(isLoading);

        // Runs after the base no-op, and shows or hides the loading view by the flag.
        llLoading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

}
