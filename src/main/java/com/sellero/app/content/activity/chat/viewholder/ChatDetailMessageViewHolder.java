/*
 * Plain text chat bubble, and the parent of the admin rejection row. setChatData colors the bubble
 * by sender, then overrides those colors for two msgFunction values. It then builds the text so
 * the last line leaves room for the date, and underlines the text when both action text and action
 * URL are present. The original typefaces and paint flags are saved in the constructor so that
 * each bind starts from them.
 */
package com.sellero.app.content.activity.chat.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.sellero.app.R;
import com.sellero.app.request.Chat;

public class ChatDetailMessageViewHolder extends ChatDetailAdapterViewHolder {
    public TextView tvMessage;
    public CardView rlBubbleBackground;
    public Typeface tfMessage;
    public Typeface tfDate;
    public int paintFlags;

    public static ChatDetailMessageViewHolder inflate(Context context, ViewGroup parent, boolean attachToRoot) {

        View v = LayoutInflater.from(context).inflate(R.layout.item_chat_message, parent, attachToRoot);

        return new ChatDetailMessageViewHolder(v);
    }

    public ChatDetailMessageViewHolder(View v) {
        super(v);

        tvMessage = v.findViewById(R.id.tvMessage);
        rlBubbleBackground = v.findViewById(R.id.rlBubbleBackground);

        tfMessage = tvMessage.getTypeface();
        tfDate = tvMessageDate.getTypeface();
        // These baseline flags let setChatData remove the underline when a reused holder binds an
        // item without an action.
        paintFlags = tvMessage.getPaintFlags();

        rlBubbleBackground.setOnClickListener(
                (View vv) -> {
                    if (delegate != null) {
                        delegate.didChatDetailMessagePressed(this, chatData);
                    }}
        );
    }

    @Override
    public void setChatData(Chat chatData) {
        super.setChatData(chatData);
        // Color and color background
        if (chatData.mSender == 1) {
            // For mSender 1 the date is recolored white after the parent has reset it to gray.
            tvMessage.setTextColor(Color.DKGRAY);
            rlBubbleBackground.setCardBackgroundColor(Color.rgb(223, 164, 0));
            tvMessageDate.setTextColor(Color.WHITE);
        } else {
            tvMessage.setTextColor(Color.DKGRAY);
            rlBubbleBackground.setCardBackgroundColor(Color.WHITE);
        }

        // msgFunction must be non-null here. These two values replace the sender colors with white
        // text on a colored bubble, whichever side sent the message.
        if (chatData.msgFunction.equalsIgnoreCase("QuestionnaireReplyFilled")) {
            tvMessage.setTextColor(Color.WHITE);
            rlBubbleBackground.setCardBackgroundColor(Color.rgb(246, 92, 203));
            tvMessageDate.setTextColor(Color.WHITE);
        }
        else if (chatData.msgFunction.equalsIgnoreCase("ReplyInstagram")) {
            tvMessage.setTextColor(Color.WHITE);
            rlBubbleBackground.setCardBackgroundColor(Color.rgb(245, 25, 84));
            tvMessageDate.setTextColor(Color.WHITE);
        }

        // Text
        String message = chatData.mMessage.replace("\\n", "\n") + " ";
        // Concatenating with an empty string turns a null time into the text null instead of
        // throwing.
        String time = "" + chatData.msgTimeText;
        // The time and a trailing A are appended in transparent color, so the wrapped text keeps
        // blank room at its end as wide as the date text. Example: "Hi " is 3 chars and "10:05" is
        // 5, for 9 in total. The visible color covers 0 to 3, transparency covers 3 to 9, and the
        // date-sized font covers 3 to 8, so the A keeps the message font size.
        SpannableString ss = new SpannableString(message + time + "A");
        // getCurrentTextColor is read after the color branches above, so it returns the color just
        // chosen.
        ss.setSpan(new ForegroundColorSpan(tvMessage.getCurrentTextColor()), 0, message.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), message.length(), ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan((int) tvMessageDate.getTextSize()), message.length(), ss.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvMessage.setText(ss);

        if (chatData.mActionText != null && !chatData.mActionText.isEmpty() && chatData.mActionURL != null && !chatData.mActionURL.isEmpty()) {
            tvMessage.setPaintFlags(paintFlags | Paint.UNDERLINE_TEXT_FLAG);
        } else {
            tvMessage.setPaintFlags(paintFlags);
        }
    }
}
