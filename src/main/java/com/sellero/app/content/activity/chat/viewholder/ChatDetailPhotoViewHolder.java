/*
 * Chat photo bubble. setChatData colors the bubble by sender, then shows one of two images: a
 * local file that is still being uploaded, or the remote image whose source is in mMessage,
 * optionally blurred. For a local file, a progress bar and dim layer show while mSending is true,
 * and an error icon shows once sending has stopped without an mPkey. Tapping the error icon
 * reports didChatDetailResentPressed and tapping the image reports
 * didChatDetailMessagePhotoPressed, both with the item bound at tap time.
 */
package com.sellero.app.content.activity.chat.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;

import com.sellero.app.R;
import com.sellero.app.content.helper.PicassoHelper;
import com.sellero.app.request.Chat;
import com.squareup.picasso.Picasso;

import java.io.File;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class ChatDetailPhotoViewHolder extends ChatDetailAdapterViewHolder {
    public ImageView ivMessage;
    public CardView rlBubbleBackground;
    public ProgressBar pbLoading;
    public View viewDim;
    public ImageView ivPhotoError;

    public static ChatDetailPhotoViewHolder inflate(Context context, ViewGroup parent, boolean attachToRoot) {

        View v = LayoutInflater.from(context).inflate(R.layout.item_chat_photo, parent, attachToRoot);

        return new ChatDetailPhotoViewHolder(v);
    }

    public ChatDetailPhotoViewHolder(View v) {
        super(v);

        ivMessage = v.findViewById(R.id.ivMessage);
        rlBubbleBackground = v.findViewById(R.id.rlBubbleBackground);
        pbLoading = v.findViewById(R.id.pbLoading);
        viewDim = v.findViewById(R.id.viewDim);
        ivPhotoError = v.findViewById(R.id.ivPhotoError);
        ivPhotoError.setOnClickListener(
                (View vv) -> {
                    if (delegate != null) {
                        delegate.didChatDetailResentPressed(this, chatData);
                    }}
        );
        ivMessage.setOnClickListener(
                (View vv) -> {
                    if (delegate != null) {
                        delegate.didChatDetailMessagePhotoPressed(this, chatData);
                    }}
        );
    }

    @Override
    public void setChatData(Chat chatData) {
        super.setChatData(chatData);
        // Photo rows always show the date in white, replacing the parent's gray.
        tvMessageDate.setTextColor(Color.WHITE);

        if (chatData.mSender == 1) {
            rlBubbleBackground.setCardBackgroundColor(Color.rgb(223, 164, 0));
        } else {
            rlBubbleBackground.setCardBackgroundColor(Color.WHITE);
        }

        // All overlays are hidden first so a reused holder does not keep indicators from its
        // previous item; the branches below show only what applies.
        pbLoading.setVisibility(View.GONE);
        viewDim.setVisibility(View.GONE);
        ivPhotoError.setVisibility(View.GONE);

        // A non-empty mTempImageUrl is read as a local file path and takes priority over mMessage.
        if (chatData.mTempImageUrl != null && chatData.mTempImageUrl.length() > 0) {
            File file = new File(chatData.mTempImageUrl);

            if (file.exists()) {
                PicassoHelper.load(
                        context,
                        "MessagePhoto",
                        file,
                        ivMessage,
                        R.drawable.empty_photo_placeholder_s2,
                        R.drawable.empty_photo_placeholder_s2,
                        new RoundedCornersTransformation(0, 0),
                        null
                );
            } else {
                // Cancels any load still targeting this view, so it cannot replace the placeholder
                // with another item's image.
                Picasso.get().cancelRequest(ivMessage);
                ivMessage.setImageResource(R.drawable.empty_photo_placeholder_s2);
            }

            if (chatData.mSending) {
                pbLoading.setVisibility(View.VISIBLE);
                viewDim.setVisibility(View.VISIBLE);
            } else {
                // When the item is not sending and mPkey is null or empty, the retry icon appears;
                // when mPkey is set, no indicator is shown.
                if (chatData.mPkey == null || chatData.mPkey.length() == 0) {
                    ivPhotoError.setVisibility(View.VISIBLE);
                }
            }
        } else {

            // Without a temp file, mMessage is passed as the image source, and mIsBlur selects the
            // load overload that takes a BlurConfig.
            if (chatData.mIsBlur) {
                PicassoHelper.load(
                        context,
                        "MessagePhoto",
                        chatData.mMessage,
                        ivMessage,
                        R.drawable.empty_photo_placeholder_s2,
                        R.drawable.empty_photo_placeholder_s2,
                        new RoundedCornersTransformation(0, 0),
                        null,
                        new PicassoHelper.BlurConfig(25, 3)
                );
            } else {
                PicassoHelper.load(
                        context,
                        "MessagePhoto",
                        chatData.mMessage,
                        ivMessage,
                        R.drawable.empty_photo_placeholder_s2,
                        R.drawable.empty_photo_placeholder_s2,
                        new RoundedCornersTransformation(0, 0),
                        null
                );
            }
        }
    }
}
