/*
 * Base holder for chat member list rows. It keeps the row view's context and the bound Member, and
 * it exposes a delegate for cell and photo taps. Both delegate callbacks default to doing nothing,
 * so an implementer overrides only the ones it needs.
 */
package com.sellero.app.content.activity.chat.viewholder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sellero.app.request.Member;

public class ChatMemberAdapterViewHolder extends RecyclerView.ViewHolder {
    public Context context;
    /**
     * Package-private, so holders in this package can read the member bound by setMemberData.
     */
    Member memberData;
    public ChatMemberAdapterViewHolderDelegate delegate;

    public ChatMemberAdapterViewHolder(View v) {
        super(v);
        context = v.getContext();
    }

    public void setMemberData(Member memberData) {
        this.memberData = memberData;
    }

    public interface ChatMemberAdapterViewHolderDelegate {
        default void didChatMemberCellPressed(ChatMemberAdapterViewHolder adapterViewHolder, Member memberData) {

        }

        default void didChatMemberPhotoPressed(ChatMemberAdapterViewHolder adapterViewHolder, Member memberData) {

        }
    }
}
