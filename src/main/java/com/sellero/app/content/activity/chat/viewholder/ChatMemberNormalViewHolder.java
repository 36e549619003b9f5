package com.sellero.app.content.activity.chat.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.sellero.app.R;
import com.sellero.app.content.customView.OutlineTextView;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.content.helper.PicassoHelper;
import com.sellero.app.request.DataObject;
import com.sellero.app.request.Member;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.picasso.transformations.BlurTransformation;
import jp.wasabeef.picasso.transformations.CropCircleTransformation;

/**
 * One row of layout_item_chat_member_list: a conversation (photo, name, last message, date, unread
 * count) or, for a DataObject.LikedMeList entry, the "liked me" row (header, description, blurred
 * image and its count). The view may be the row itself or the ChatMemberNormalView that wraps it,
 * so the views are looked up with findViewById.
 */
public class ChatMemberNormalViewHolder extends ChatMemberAdapterViewHolder {
    public CardView cvMemberPhoto;
    public ImageView ivMemberPhoto;
    public ImageView ivMemberPhotoPlaceholder;
    public TextView tvName;
    public TextView tvMessage;
    public TextView tvMessageDatingInfo;
    public TextView tvDate;
    public TextView tvTime;
    public CardView cvUnreadCount;
    public TextView tvUnreadCount;
    public ImageView ivMatched;
    public ImageView ivTopMessage;
    public ImageView ivMessage;
    public ImageView ivChatArrow;
    public RelativeLayout rlLikedMeBG;
    public ImageView ivLikedMeBG;
    public OutlineTextView tvBlurCount;

    public static ChatMemberNormalViewHolder inflate(Context context, ViewGroup parent, boolean attachToRoot) {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_item_chat_member_list, parent, attachToRoot);
        return new ChatMemberNormalViewHolder(v);
    }

    public ChatMemberNormalViewHolder(View v) {
        super(v);

        cvMemberPhoto = v.findViewById(R.id.cvMemberPhoto);
        ivMemberPhoto = v.findViewById(R.id.ivMemberPhoto);
        ivMemberPhotoPlaceholder = v.findViewById(R.id.ivMemberPhotoPlaceholder);
        tvName = v.findViewById(R.id.tvName);
        tvMessage = v.findViewById(R.id.tvMessage);
        tvMessageDatingInfo = v.findViewById(R.id.tvMessageDatingInfo);
        tvDate = v.findViewById(R.id.tvDate);
        tvTime = v.findViewById(R.id.tvTime);
        cvUnreadCount = v.findViewById(R.id.cvUnreadCount);
        tvUnreadCount = v.findViewById(R.id.tvUnreadCount);
        ivMatched = v.findViewById(R.id.ivMatched);
        ivTopMessage = v.findViewById(R.id.ivTopMessage);
        ivMessage = v.findViewById(R.id.ivMessage);
        ivChatArrow = v.findViewById(R.id.ivChatArrow);
        rlLikedMeBG = v.findViewById(R.id.rlLikedMeBG);
        ivLikedMeBG = v.findViewById(R.id.ivLikedMeBG);
        tvBlurCount = v.findViewById(R.id.tvBlurCount);

        // memberData is read at click time, so a rebound row reports its current member.
        v.setOnClickListener((view) -> {
            if (delegate != null && memberData != null) {
                delegate.didChatMemberCellPressed(ChatMemberNormalViewHolder.this, memberData);
            }
        });

        cvMemberPhoto.setOnClickListener((view) -> {
            if (delegate != null && memberData != null) {
                delegate.didChatMemberPhotoPressed(ChatMemberNormalViewHolder.this, memberData);
            }
        });
    }

    @Override
    public void setMemberData(Member memberData) {
        super.setMemberData(memberData);

        if (memberData instanceof DataObject.LikedMeList) {
            setLikedMeData((DataObject.LikedMeList) memberData);
            return;
        }

        rlLikedMeBG.setVisibility(View.GONE);
        tvBlurCount.setVisibility(View.GONE);
        ivChatArrow.setVisibility(View.GONE);

        tvName.setText(memberData.mName);

        String msg = memberData.latestMessage == null ? "" : memberData.latestMessage;
        tvMessage.setText(msg.replace("{##HideContent##}", ""));
        ivMessage.setVisibility("image".equalsIgnoreCase(memberData.mChatMessageType) ? View.VISIBLE : View.GONE);

        // A dating card as last message shows its location, time and event name on a second line.
        if (memberData.datingInfo != null && !TextUtils.isEmpty(memberData.datingInfo.datingPkey)) {
            ArrayList<String> datingInfoList = new ArrayList<>();
            datingInfoList.add(memberData.datingInfo.location);
            datingInfoList.add(memberData.datingInfo.time);
            datingInfoList.add(memberData.datingInfo.eventName);
            tvMessageDatingInfo.setText(context.getResources().getString(R.string.ChatListing_DatingContent) + " " + String.join(" | ", datingInfoList));
            tvMessageDatingInfo.setVisibility(View.VISIBLE);
        } else {
            tvMessageDatingInfo.setVisibility(View.GONE);
        }

        tvDate.setText(memberData.msgDateText);
        tvTime.setText(memberData.msgTimeText);

        if (memberData.unreadEmailNum > 0) {
            cvUnreadCount.setVisibility(View.VISIBLE);
            tvUnreadCount.setText(String.valueOf(memberData.unreadEmailNum));
        } else {
            cvUnreadCount.setVisibility(View.GONE);
        }

        ivMatched.setVisibility(memberData.mIsbothLikeUnread ? View.VISIBLE : View.GONE);

        if ("1".equals(memberData.showAtTop)) {
            ivTopMessage.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(memberData.mTopMsgIcon)) {
                Picasso.get().load(AppGlobal.getPhotoUrl(memberData.mTopMsgIcon)).tag(this).into(ivTopMessage);
            }
        } else {
            ivTopMessage.setVisibility(View.GONE);
        }

        loadPhoto(memberData.mPhoto, memberData.isBlur || memberData.blurPhoto);
    }

    private void setLikedMeData(DataObject.LikedMeList likedMeList) {
        DataObject.LikedMeList.ObjLikedMe objLikedMe = likedMeList.objLikedMe;

        rlLikedMeBG.setVisibility(View.VISIBLE);
        ivChatArrow.setVisibility(View.VISIBLE);
        ivMessage.setVisibility(View.GONE);
        ivMatched.setVisibility(View.GONE);
        ivTopMessage.setVisibility(View.GONE);
        cvUnreadCount.setVisibility(View.GONE);
        tvMessageDatingInfo.setVisibility(View.GONE);
        tvDate.setText("");
        tvTime.setText("");

        if (objLikedMe == null) {
            tvName.setText("");
            tvMessage.setText("");
            tvBlurCount.setVisibility(View.GONE);
            return;
        }

        tvName.setText(objLikedMe.header);
        tvMessage.setText(objLikedMe.description);

        // The count of unseen likes is written over the (blurred) image.
        if (!TextUtils.isEmpty(objLikedMe.unreadLikedMeCount) && !objLikedMe.unreadLikedMeCount.equals("0")) {
            tvBlurCount.setVisibility(View.VISIBLE);
            tvBlurCount.setText(objLikedMe.unreadLikedMeCount);
        } else {
            tvBlurCount.setVisibility(View.GONE);
        }

        loadPhoto(objLikedMe.image, objLikedMe.needToBlurImage);
    }

    private void loadPhoto(String photo, boolean isBlur) {
        if (isBlur) {
            List<Transformation> transformations = new ArrayList<>();
            transformations.add(new CropCircleTransformation());
            transformations.add(new BlurTransformation(context, 15, 3));
            PicassoHelper.load(context, this, AppGlobal.getPhotoUrl(photo), ivMemberPhoto, R.drawable.empty_circle_photo, R.drawable.empty_circle_photo, transformations, null);
        } else {
            PicassoHelper.load(context, this, AppGlobal.getPhotoUrl(photo), ivMemberPhoto, R.drawable.empty_circle_photo, R.drawable.empty_circle_photo, new CropCircleTransformation());
        }
    }
}
