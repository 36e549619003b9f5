/*
 * Reuses the dating listing item inside the member profile list. It hides the content text when it
 * is empty and forwards invite-button and whole-item taps to an optional Delegate.
 */
package com.sellero.app.content.activity.memberprofile.viewholder;

import android.text.TextUtils;
import android.view.View;

import com.sellero.app.content.activity.dating.viewholder.DatingListingNormalViewHolder;
import com.sellero.app.request.DatingEvent;

public class MemberProfileDatingViewHolder extends DatingListingNormalViewHolder {
    public MemberProfileDatingViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Both methods default to no-ops, so an implementer overrides only the taps it cares about.
     */
    public interface Delegate {
        default void didDatingJoinButtonClicked(DatingEvent datingEvent){

        }

        default void didDatingItemClicked(DatingEvent datingEvent){

        }
    }

    public MemberProfileDatingViewHolder.Delegate delegate;

    /**
     * The superclass binds first; the listeners are then replaced on each call and capture this
     * event. A null delegate makes both taps do nothing.
     */
    public void setDatingEvent(DatingEvent datingEvent) {
        super.setDatingEvent(datingEvent);
        if(!TextUtils.isEmpty(datingEvent.content)) {
            tvContent.setVisibility(View.VISIBLE);
        } else {
            tvContent.setVisibility(View.GONE);
        }
        cvInvite.setOnClickListener(v -> {
            if (delegate != null) delegate.didDatingJoinButtonClicked(datingEvent);
        });
        itemView.setOnClickListener(v -> {
            if (delegate != null) delegate.didDatingItemClicked(datingEvent);
        });
    }
}
