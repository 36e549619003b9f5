/*
 * Base row holder for the dating list. It keeps the row's context, the bound DatingEvent and an
 * optional delegate. Subclasses read the datingEvent field when a tap fires, so each callback
 * reports the event the row shows at that moment.
 */
package com.sellero.app.content.activity.dating.viewholder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sellero.app.request.DatingEvent;

public class DatingListingAdapterViewHolder extends RecyclerView.ViewHolder {

    public Context context;
    public DatingEvent datingEvent;
    public DatingListingAdapterViewHolderDelegate delegate;

    public DatingListingAdapterViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
    }

    public void setDatingEvent(DatingEvent datingEvent) {
        this.datingEvent = datingEvent;
    }

    /**
     * Every callback has an empty default, so a delegate overrides only the taps it cares about.
     * Each callback receives the holder and the event bound when the tap happened.
     */
    public interface DatingListingAdapterViewHolderDelegate {
        default void didDatingListingContentPressed(DatingListingAdapterViewHolder holder, DatingEvent dating) {
        }

        default void didDatingListingMemberInvitePressed(DatingListingAdapterViewHolder holder, DatingEvent dating) {
        }

        default void didDatingListingMemberPhotoPressed(DatingListingAdapterViewHolder holder, DatingEvent dating) {
        }

        default void didDatingListingMemberMoreBlogPressed(DatingListingAdapterViewHolder holder, DatingEvent dating) {
        }
    }
}
