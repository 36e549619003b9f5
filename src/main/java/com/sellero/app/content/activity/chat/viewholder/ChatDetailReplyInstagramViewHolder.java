/*
 * Renders a chat reply row that shows the message text plus an extra circular photo, ivIGPhoto, on
 * top of the inherited chat row behaviour. setChatData resets the inherited avatar, sets the text
 * and whitens the date label. The two photo setters split on chatData.mSender: setMemberPhoto
 * fills the extra photo for any sender other than 1, and setMemberPhotoWithSender fills it only
 * for sender 1. Both read chatData, so setChatData must run before either is called.
 */
package com.sellero.app.content.activity.chat.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.sellero.app.R;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.content.helper.PicassoHelper;
import com.sellero.app.request.Chat;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

public class ChatDetailReplyInstagramViewHolder extends ChatDetailAdapterViewHolder {
    public TextView tvMessage;
    public ImageView ivIGPhoto;

    public static ChatDetailReplyInstagramViewHolder inflate(Context context, ViewGroup parent, boolean attachToRoot) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_chat_reply_instagram, parent, attachToRoot);
        ChatDetailReplyInstagramViewHolder adapterViewHolder = new ChatDetailReplyInstagramViewHolder(v);
        return adapterViewHolder;
    }

    public ChatDetailReplyInstagramViewHolder(View v) {
        super(v);
        tvMessage = v.findViewById(R.id.tvMessage);
        ivIGPhoto = v.findViewById(R.id.ivIGPhoto);
    }

    public void setChatData(Chat chatData) {
        super.setChatData(chatData);
        // Puts the empty-circle placeholder into the inherited avatar view.
        ivPhoto.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.empty_circle_photo, null));

        // Turns each literal backslash-n pair in the stored text into a real line break and
        // appends a space, so "Hi\\nthere" is shown as "Hi", a new line, then "there ".
        String message = chatData.mMessage.replace("\\n","\n") + ' ';
        tvMessage.setText(message);
        tvMessageDate.setTextColor(context.getResources().getColor(R.color.white_color));
    }

    @Override
    public void setMemberPhoto(String photoLink) {
        super.setMemberPhoto(photoLink);
        // The inherited photo logic always runs, and the extra photo is added only when the sender
        // value is not 1.
        if (chatData.mSender != 1) {
            setReplyPhoto(photoLink);
        }
    }

    public void setReplyPhoto(String photoLink) {
        // Loads the resolved photo URL into the extra image, passing the empty-circle drawable in
        // both drawable slots and cropping the result to a circle.
        PicassoHelper.load(context, this, AppGlobal.getPhotoUrl(photoLink), ivIGPhoto, R.drawable.empty_circle_photo, R.drawable.empty_circle_photo, new CropCircleTransformation());
    }

    @Override
    public void setMemberPhotoWithSender(String photoLink) {
        // Unlike setMemberPhoto, this override does not call the inherited version and acts only
        // when the sender value is 1.
        if (chatData.mSender == 1) {
            setReplyPhoto(photoLink);
        }
    }
}
