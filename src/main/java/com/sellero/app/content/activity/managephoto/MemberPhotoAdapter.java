/*
 * Feeds a RecyclerView grid of member photos, or a single message cell when the list is empty. In
 * a non-empty list, position 0 always shows the local upload-photo drawable, and its list entry is
 * never loaded. Other positions load the photo URL through Picasso without the memory cache and
 * show an icon based on approval status. When a delegate is set, taps on a photo cell are
 * forwarded to it along with the cell's position.
 */
package com.sellero.app.content.activity.managephoto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sellero.app.R;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.request.Photo;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MemberPhotoAdapter extends RecyclerView.Adapter<MemberPhotoAdapter.ViewHolder> {

    private Context mContext;
    private Delegate mDelegate;

    /**
     * The view type depends only on whether the list is empty, so a given list never mixes the two
     * types.
     */
    private final int VIEW_ITEM = 1;
    private final int VIEW_EMPTY = 2;

    /**
     * Public and replaced by reference in the constructor, so the caller's list and this adapter
     * share the same items.
     */
    public ArrayList<Photo> mDataset = new ArrayList<>();

    public interface Delegate {
        public void onItemClick(View v, int position);
    }

    // Provide a suitable constructor (depends on the kind of dataset)
    public MemberPhotoAdapter(Context mContext, ArrayList<Photo> myDataset) {
        this.mContext = mContext;
        // The list is kept by reference, not copied, so changes the caller makes to it show up at
        // the next bind.
        mDataset = myDataset;
    }

    /**
     * Leaves the list empty and mContext null, so the grid shows just the empty-message cell.
     */
    public MemberPhotoAdapter() {}

    /**
     * Listeners are attached only while binding, so cells bound before the delegate is set get no
     * click handler until they are bound again.
     */
    public void setDelegateListener (Delegate mDelegate) {
        this.mDelegate = mDelegate;
    }


    // Create new views (invoked by the layout manager)
    @Override
    public MemberPhotoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                            final int viewType) {
        // create a new view
        if (viewType == VIEW_ITEM) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_grid_member_photo, parent, false);
            return new ViewHolder(itemView);

        } else {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_empty, parent, false);
            // EmptyViewHolder extends ViewHolder, so the adapter's single holder type covers both
            // layouts.
            return new EmptyViewHolder(itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list reports one item, and that item uses the empty type.
        return (mDataset.size() == 0) ? VIEW_EMPTY : VIEW_ITEM;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The empty cell only shows its text and never gets a click listener.
        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            emptyViewHolder.mTVEmpty.setText(emptyViewHolder.context.getResources().getString(R.string.no_photo_msg));
        } else {
            // Position 0 means the first list entry is never drawn as a photo, whatever it holds.
            if (position == 0) { // Set "Upload Photo" image
                //load local image (upload photo button)
                holder.mImageViewPhoto.setImageDrawable(holder.context.getResources().getDrawable(R.drawable.add_photo_rect_fill));
                holder.mIVWaitingForApproval.setVisibility(View.GONE);
                holder.mIVUnapprove.setVisibility(View.GONE);
            } else {
                //Load and display Photo.
                Picasso.get()
                        .load(AppGlobal.getPhotoUrl(mDataset.get(position).mPhotoURL))
                        .error(R.drawable.empty_profile_photo)
                        .placeholder(R.drawable.empty_profile_photo)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .into(holder.mImageViewPhoto);
                // Show waiting for approval icon
                if (mDataset.get(position).mApprovalStatus != null && mDataset.get(position).mApprovalStatus.isEmpty()) {
                    // An empty status shows the waiting icon, "0" shows the unapproved icon, and
                    // null or any other value shows neither icon.
                    holder.mIVWaitingForApproval.setVisibility(View.VISIBLE);
                } else {
                    holder.mIVWaitingForApproval.setVisibility(View.GONE);
                }
                // Show unapproved icon
                if (mDataset.get(position).mApprovalStatus != null && mDataset.get(position).mApprovalStatus.equals("0")) {
                    holder.mIVUnapprove.setVisibility(View.VISIBLE);
                } else {
                    holder.mIVUnapprove.setVisibility(View.GONE);
                }
            }

            // With no delegate, a recycled holder keeps whatever listener an earlier bind
            // attached.
            if (mDelegate != null) {
                holder.mLayoutPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the tap happens, so it reflects where the
                        // holder is at that moment.
                        mDelegate.onItemClick(v, holder.getLayoutPosition());
                    }
                });
            }
        }
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        Picasso.get().cancelTag(holder);
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // Reports 1 for an empty list so that the message cell is shown.
        return (mDataset.size() == 0) ? 1 : mDataset.size();
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Field initializers run after super(v), so itemView is already set here.
         */
        private final Context context = itemView.getContext();
        public FrameLayout mLayoutPhoto;
        public ImageView mImageViewPhoto;
        public ImageView mIVWaitingForApproval;
        public ImageView mIVUnapprove;

        public ViewHolder(View v) {
            super(v);
            mLayoutPhoto = v.findViewById(R.id.photoLayout);
            mImageViewPhoto = v.findViewById(R.id.item_member_photo);
            mIVWaitingForApproval = v.findViewById(R.id.ivWaitingForApproval);
            mIVUnapprove = v.findViewById(R.id.ivUnapprove);
        }
    }

    public static class EmptyViewHolder extends ViewHolder {
        /**
         * Declares its own private context with the same value as the parent's, which is private
         * to ViewHolder.
         */
        private final Context context = itemView.getContext();
        public TextView mTVEmpty;

        public EmptyViewHolder(View v) {
            super(v);
            mTVEmpty = v.findViewById(R.id.tvEmpty);
        }
    }
}
