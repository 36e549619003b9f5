/*
 * Base RecyclerView row holder for chat detail items. The constructor looks up the shared row
 * views and wires the avatar tap. setChatData binds per-message state, and setDateHeader and
 * setMemberPhoto add the day separator and the avatar. Subclasses call setChatData through super
 * before binding their own views. Taps are reported through the optional delegate together with
 * the Chat last bound. A row whose mSender is 1 hides the avatar and its spacer and lays out
 * right-to-left; any other value shows them and keeps left-to-right order.
 */
package com.sellero.app.content.activity.chat.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellero.app.R;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.content.helper.PicassoHelper;
import com.sellero.app.request.Chat;
import com.sellero.app.request.ReplyOption;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

public class ChatDetailAdapterViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout llMainContent;
    public ImageView ivPhoto;
    public View viewPhotoSpacing;
    public TextView tvMessageDate;

    public TextView tvDate;

    /**
     * Receives tap callbacks and may stay null, in which case the null-checked listeners do
     * nothing.
     */
    public ChatDetailAdapterViewHolderDelegate delegate;
    public Context context;
    /**
     * The item from the last setChatData call; listeners read it at tap time, so it is null before
     * the first bind.
     */
    public Chat chatData;

    /**
     * Every method has an empty default body, so a listener overrides only the events its row
     * types raise.
     */
    public interface ChatDetailAdapterViewHolderDelegate {
        default void didChatDetailMemberPhotoPressed(
                ChatDetailAdapterViewHolder chatDetailAdapterViewHolder,
                Chat chatItem
        ) {}
        default void didChatDetailResentPressed(
                ChatDetailAdapterViewHolder chatDetailAdapterViewHolder,
                Chat chatItem
        ) {}
        default void didChatDetailMessagePressed(
                ChatDetailAdapterViewHolder chatDetailAdapterViewHolder,
                Chat chatItem
        ) {}
        default void didChatDetailMessagePhotoPressed(
                ChatDetailAdapterViewHolder chatDetailAdapterViewHolder,
                Chat chatItem
        ) {}
        default void didChatDetailHideButtonPressed(
                ChatDetailAdapterViewHolder chatDetailAdapterViewHolder,
                Chat chatItem
        ) {}
        default void didChatDetailDatingReplyPressed(
                ChatDetailAdapterViewHolder chatDetailAdapterViewHolder,
                Chat chatItem,
                ReplyOption replyOption
        ) {}
        default void didChatDetailRequestInstagramPressed(
                ChatDetailAdapterViewHolder chatDetailAdapterViewHolder,
                Chat chatItem,
                ReplyOption replyOption
        ) {}
        default void didChatDetailQuestionnaireInvitePressed(
                ChatDetailAdapterViewHolder chatDetailAdapterViewHolder,
                Chat chatItem,
                ReplyOption replyOption
        ) {}
        default void didChatDetailDatingItemPressed(
                ChatDetailAdapterViewHolder chatDetailAdapterViewHolder,
                Chat chatItem
        ) {}
    }

    public ChatDetailAdapterViewHolder(View v) {
        super(v);
        this.context = v.getContext();

        llMainContent = v.findViewById(R.id.llMainContent);
        ivPhoto = v.findViewById(R.id.ivPhoto);
        viewPhotoSpacing = v.findViewById(R.id.viewPhotoSpacing);
        tvMessageDate = v.findViewById(R.id.tvMessageDate);

        tvDate = v.findViewById(R.id.tvDate);

        // Sends the item bound at tap time, not when the listener was set, because the holder is
        // reused for other positions.
        ivPhoto.setOnClickListener(
                (View vv) -> {
                    if (delegate != null) {
                        delegate.didChatDetailMemberPhotoPressed(this, chatData);
                    }}
        );
    }

    /**
     * Does nothing here; subclasses that have a loading view override it.
     */
    public void showLoading(Boolean isLoading) {
    }

    /**
     * Must run before setMemberPhoto, which reads mSender from the stored item.
     */
    public void setChatData(Chat chatData) {
        this.chatData = chatData;

        // The avatar and its spacer are hidden only when mSender is 1; every other sender value
        // shows them.
        int photoVisibility = View.GONE;
        if (chatData.mSender != 1) {
            photoVisibility = View.VISIBLE;
        }
        viewPhotoSpacing.setVisibility(photoVisibility);
        ivPhoto.setVisibility(photoVisibility);

        tvMessageDate.setText(chatData.msgTimeText);
        // Resets the date color on every bind, because subclasses may recolor it afterwards and a
        // reused holder would otherwise keep their color.
        tvMessageDate.setTextColor(context.getResources().getColor(R.color.gray_color));

        // RTL layout direction reverses the order of the row's children, so mSender 1 rows are
        // mirrored relative to other senders' rows.
        if (chatData.mSender == 1) {
            llMainContent.setLayoutDirection(LinearLayout.LAYOUT_DIRECTION_RTL);
        }
        else {
            llMainContent.setLayoutDirection(LinearLayout.LAYOUT_DIRECTION_LTR);
        }

    }

    /**
     * Shows the day separator when there is no previous item, or when this item's calendar day is
     * strictly after the previous one's; otherwise it hides the separator. Example: a previous
     * item at 08:00 and this one at 23:30 on the same day give equal truncated dates, so after()
     * is false and tvDate is hidden. If this item's day is earlier than the previous one's, the
     * separator is also hidden.
     */
    public void setDateHeader(Chat chatItem, Chat chatItemPrevious) {
        String dateString = chatItem.mDisplayDate;

        try {
            // Both mDisplayDate values must match this pattern, or parse throws ParseException and
            // the separator is hidden. All three formatters use the device's default time zone and
            // locale.
            SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
            SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat todayDateFormatter = new SimpleDateFormat("MM-dd");

            Date date = dateTimeFormatter.parse(dateString);
            if (date != null) {
                boolean messageIsDifferentDate = false;
                if (chatItemPrevious != null) {
                    // Formatting to yyyy-MM-dd and parsing back drops the time of day, so the
                    // comparison is by calendar day only.
                    Date formattedDateObject = dateFormatter.parse(dateFormatter.format(date));
                    Date formattedDatePreviousObject = dateFormatter.parse(dateFormatter.format(Objects.requireNonNull(dateTimeFormatter.parse(chatItemPrevious.mDisplayDate))));
                    messageIsDifferentDate = Objects.requireNonNull(formattedDateObject).after(formattedDatePreviousObject);
                }
                if ((chatItemPrevious == null) || messageIsDifferentDate) {
                    Date todayDateObject = dateFormatter.parse(dateFormatter.format(new Date()));
                    // Yesterday is now minus 86,400,000 ms, truncated to its day; this product
                    // fits in an int.
                    Date yesterdayDateObject = dateFormatter.parse(dateFormatter.format(new Date().getTime() - 1000 * 60 * 60 * 24));
                    Date messageDateObject = dateFormatter.parse(dateFormatter.format(date));

                    if (Objects.equals(todayDateObject, messageDateObject)) {
                        tvDate.setText(context.getResources().getString(R.string.today));
                    }
                    else if (Objects.equals(yesterdayDateObject, messageDateObject)) {
                        tvDate.setText(context.getResources().getString(R.string.yesterday));
                    }
                    else {
                        // Days older than yesterday show as month-day only, without the year.
                        tvDate.setText(todayDateFormatter.format(date));
                    }
                    tvDate.setVisibility(View.VISIBLE);
                }
                else {
                    tvDate.setVisibility(View.GONE);
                }
            }
            else {
                tvDate.setVisibility(View.GONE);
            }
        } catch (ParseException e) {
            tvDate.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    public void setMemberPhoto(String photoUrl) {
        // Loads the avatar only when mSender is not 1, matching the visibility set in setChatData.
        // The empty circle drawable serves as both the placeholder and the error image.
        if (chatData.mSender != 1) {
            //check is self chat
            int drawable = R.drawable.empty_circle_photo;

            PicassoHelper.load(
                    context,
                    this,
                    AppGlobal.getPhotoUrl(photoUrl),
                    ivPhoto,
                    drawable,
                    drawable,
                    new CropCircleTransformation()
            );
        }
    }

    public void setMemberPhotoWithSender(String photoUrl) {

    }

}
