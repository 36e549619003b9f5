/*
 * Turns a list of chat messages into RecyclerView rows, one holder type per kind of message.
 * getItemViewType sorts each Chat into one of ten integer view types, and onCreateViewHolder
 * inflates the matching holder for that type. onBindViewHolder then gives the row its message, the
 * partner photo and the signed-in member's photo from AppGlobal, the shared delegate and the
 * previous message for the date header. A null entry in the list stands for a loading row. The
 * public fields mUserPhoto, mUserKey and viewHolderDelegate are read at bind time, so set them
 * before rows bind or call a notify method after changing them.
 */
package com.sellero.app.content.activity.chat;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sellero.app.content.activity.chat.viewholder.ChatDetailAdapterViewHolder;
import com.sellero.app.content.activity.chat.viewholder.ChatDetailAdminRejectViewHolder;
import com.sellero.app.content.activity.chat.viewholder.ChatDetailHideMsgViewHolder;
import com.sellero.app.content.activity.chat.viewholder.ChatDetailInviteDatingViewHolder;
import com.sellero.app.content.activity.chat.viewholder.ChatDetailMessageViewHolder;
import com.sellero.app.content.activity.chat.viewholder.ChatDetailPhotoViewHolder;
import com.sellero.app.content.activity.chat.viewholder.ChatDetailProgressBarViewHolder;
import com.sellero.app.content.activity.chat.viewholder.ChatDetailQuestionnaireInviteToFillViewHolder;
import com.sellero.app.content.activity.chat.viewholder.ChatDetailReplyInstagramViewHolder;
import com.sellero.app.content.activity.chat.viewholder.ChatDetailReplyInviteDatingViewHolder;
import com.sellero.app.content.activity.chat.viewholder.ChatDetailRequestInstagramViewHolder;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.request.Chat;

import java.util.ArrayList;

public class ChatDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // Declare Variable
    private final int ChatDetailViewType_Text = 0;
    private final int ChatDetailViewType_Photo = 1;
    private final int ChatDetailViewType_HideMsg = 2;
    private final int ChatDetailViewType_InviteDating = 3;
    private final int ChatDetailViewType_ReplyInviteDating = 4;
    private final int ChatDetailViewType_QuestionnaireInvite = 5;
    private final int ChatDetailViewType_RequestInstagram = 6;
    private final int ChatDetailViewType_ReplyInstagram = 7;
    private final int ChatDetailViewType_Loading = 8;
    private final int ChatDetailViewType_Admin_Reject = 9;

    /**
     * The constructor replaces this list with the caller's own list object, so the caller's later
     * changes to that list show up here after a notify call.
     */
    public ArrayList<Chat> mDataset = new ArrayList<Chat>();
    private Context mContext;
    public Activity mActivity;
    /**
     * These start as empty strings rather than null, so a bind that happens before they are set
     * passes "" to the holders.
     */
    public String mUserPhoto = "", mUserName = "", mUserKey = "";
    public boolean mIsSystemMsg;

    /**
     * Every bound message holder gets this same delegate, so a value set after rows are bound only
     * reaches them when they bind again.
     */
    ChatDetailAdapterViewHolder.ChatDetailAdapterViewHolderDelegate viewHolderDelegate;

    public ChatDetailAdapter(Context context, ArrayList<Chat> chatList) {
        mContext = context;
        mDataset = chatList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        Context context = viewGroup.getContext();
        // The integer here is the value returned by getItemViewType, so the constants above must
        // keep distinct values.
        switch (i) {
            case ChatDetailViewType_Photo:
                return ChatDetailPhotoViewHolder.inflate(context, viewGroup, false);
            case ChatDetailViewType_HideMsg:
                return ChatDetailHideMsgViewHolder.inflate(context, viewGroup, false);
            case ChatDetailViewType_InviteDating:
                return ChatDetailInviteDatingViewHolder.inflate(context, viewGroup, false);
            case ChatDetailViewType_ReplyInviteDating:
                return ChatDetailReplyInviteDatingViewHolder.inflate(context, viewGroup, false);
            case ChatDetailViewType_QuestionnaireInvite:
                return ChatDetailQuestionnaireInviteToFillViewHolder.inflate(context, viewGroup, false);
            case ChatDetailViewType_RequestInstagram:
                return ChatDetailRequestInstagramViewHolder.inflate(context, viewGroup, false);
            case ChatDetailViewType_ReplyInstagram:
                return ChatDetailReplyInstagramViewHolder.inflate(context, viewGroup, false);
            case ChatDetailViewType_Loading:
                return ChatDetailProgressBarViewHolder.inflate(context, viewGroup, false);
            case ChatDetailViewType_Admin_Reject:
                return ChatDetailAdminRejectViewHolder.inflate(context, viewGroup, false);
            // Any unknown view type falls through to the plain text holder as well.
            case ChatDetailViewType_Text:
            default:
                return ChatDetailMessageViewHolder.inflate(viewGroup.getContext(), viewGroup, false);
        }
    }

    @Override
    public int getItemViewType(int position) {

        // A null entry is a placeholder for a loading row and is checked first, because every
        // check below reads fields of the Chat.
        if (mDataset.get(position) == null) {
            return ChatDetailViewType_Loading;
        }

        Chat chat = mDataset.get(position);

        // A system message only wins when it equals "PhotoVerificationUnapproveMsg", ignoring
        // case. Any other system text falls through to the msgFunction checks.
        if (!TextUtils.isEmpty(chat.systemMsg)) {
            // Admin Reject
            if (chat.systemMsg.equalsIgnoreCase("PhotoVerificationUnapproveMsg")) {
                return ChatDetailViewType_Admin_Reject;
            }
        }

        // The order of checks decides the type when several fields match. msgFunction is tested
        // before mType, so a "ReplyInstagram" chat whose mType is "image" is shown as
        // ReplyInstagram. msgFunction and mType must be non-null here, since equalsIgnoreCase is
        // called on them.
        if (chat.msgFunction.equalsIgnoreCase("InviteDating") || chat.msgFunction.equalsIgnoreCase("JoinDating")) {
            return ChatDetailViewType_InviteDating;
        } else if (chat.msgFunction.equalsIgnoreCase("ReplyInviteDating") || chat.msgFunction.equalsIgnoreCase("ReplyJoinDating")) {
            return ChatDetailViewType_ReplyInviteDating;
        } else if (chat.msgFunction.equalsIgnoreCase("QuestionnaireInviteToFill")) {
            return ChatDetailViewType_QuestionnaireInvite;
        } else if (chat.msgFunction.equalsIgnoreCase("ReplyInstagram")) {
            return ChatDetailViewType_ReplyInstagram;
        } else if (chat.msgFunction.equalsIgnoreCase("RequestInstagram")) {
            return ChatDetailViewType_RequestInstagram;
        } else if (chat.mType.equalsIgnoreCase("image")) {
            return ChatDetailViewType_Photo;
        } else if (chat.mIsHide) {
            return ChatDetailViewType_HideMsg;
        } else {
            return ChatDetailViewType_Text;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {

        // #1. Loading
        if (viewHolder instanceof ChatDetailProgressBarViewHolder) {
            ChatDetailProgressBarViewHolder loadingViewHolder = (ChatDetailProgressBarViewHolder) viewHolder;
            // The loading row has no data to bind and only starts its indeterminate spinner.
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
        // #2. ChatAdapterViewHolder
        else if (viewHolder instanceof ChatDetailAdapterViewHolder) {

            Chat chat = mDataset.get(position);
            // The user key is written into the shared Chat object itself, so the holder can read
            // it from the message passed to setChatData.
            chat.mUserPKey = mUserKey;

            final ChatDetailAdapterViewHolder holder = (ChatDetailAdapterViewHolder) viewHolder;
            holder.setChatData(chat);
            holder.showLoading(chat.showLoading);
            holder.setMemberPhoto(mUserPhoto);
            holder.setMemberPhotoWithSender(AppGlobal.mMember().mPhoto);
            holder.delegate = viewHolderDelegate;

            // At position 0 there is no earlier message, so null is passed to setDateHeader. If
            // the previous entry is a loading placeholder, it is also null.
            Chat prevChat = position - 1 < 0 ? null : mDataset.get(position - 1);
            holder.setDateHeader(chat, prevChat);
        }
    }

    @Override
    public int getItemCount() {
        // Loading placeholders count as items, because they are null entries in the same list.
        return mDataset.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
