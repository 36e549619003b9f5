/*
 * Renders a dating-invitation chat row: the chat message becomes the header, and the body is a
 * localized prefix followed by the invitation's location, time and event name. setMemberPhoto adds
 * a circular reply photo inside a card for any sender other than 1 and hides that card otherwise.
 * Because it reads chatData, setChatData has to be called first.
 */
package com.sellero.app.content.activity.chat.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.sellero.app.R;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.content.helper.PicassoHelper;
import com.sellero.app.request.Chat;

import java.util.ArrayList;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

public class ChatDetailReplyInviteDatingViewHolder extends ChatDetailAdapterViewHolder {
    public TextView tvMessage;
    public TextView tvHeader;
    public ImageView ivReplyPhoto;
    public CardView cvReplyPhoto;

    public static ChatDetailReplyInviteDatingViewHolder inflate(Context context, ViewGroup parent, boolean attachToRoot) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_chat_reply_invite_dating, parent, attachToRoot);
        ChatDetailReplyInviteDatingViewHolder adapterViewHolder = new ChatDetailReplyInviteDatingViewHolder(v);
        return adapterViewHolder;
    }

    public ChatDetailReplyInviteDatingViewHolder(View v) {
        super(v);
        tvMessage = v.findViewById(R.id.tvMessage);
        tvHeader = v.findViewById(R.id.tvHeader);
        ivReplyPhoto = v.findViewById(R.id.ivReplyPhoto);
        cvReplyPhoto = v.findViewById(R.id.cvReplyPhoto);
    }

    public void setChatData(Chat chatData) {
        super.setChatData(chatData);
        // Line breaks written as literal backslash-n in the message become real ones, and a
        // trailing space is added.
        String header = chatData.mMessage.replace("\\n","\n") + " ";
        tvHeader.setText(header);

        // The details are always joined in the order location, time, event name, and no entry is
        // skipped.
        ArrayList<String> datingInfoList = new ArrayList<>();

        datingInfoList.add(chatData.datingInfo.location);
        datingInfoList.add(chatData.datingInfo.time);
        datingInfoList.add(chatData.datingInfo.eventName);

        String message = context.getResources().getString(R.string.ChatListing_DatingContent);
        // For example, "Park", "7pm" and "Picnic" become "Park | 7pm | Picnic". String.join writes
        // a null entry as the text "null".
        String info = String.join(" | ", datingInfoList);

        // A single space separates the localized prefix from the joined details.
        message = message + " " + info;

        tvMessage.setText(message);
    }

    @Override
    public void setMemberPhoto(String photoLink) {
        super.setMemberPhoto(photoLink);
        // Both branches set the card's visibility, so it always matches the current chat's sender
        // whatever the row showed before.
        if (chatData.mSender != 1) {
            cvReplyPhoto.setVisibility(View.VISIBLE);
            // The empty-circle drawable is passed in both drawable slots, and the image is cropped
            // to a circle.
            PicassoHelper.load(context, this, AppGlobal.getPhotoUrl(photoLink), ivReplyPhoto, R.drawable.empty_circle_photo, R.drawable.empty_circle_photo, new CropCircleTransformation());
        } else {
            cvReplyPhoto.setVisibility(View.GONE);
        }
    }
}
