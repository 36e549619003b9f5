/*
 * Binds a list of Member records to RecyclerView rows in three forms: a single empty placeholder
 * when the list is empty, a load-more spinner for each null entry, and a member card for every
 * other entry. Cards load the photo through PicassoHelper and send taps to the profile, chat and
 * blog listing screens. Like taps and the placeholder's text are handed to the OnItemClickListener
 * set by the owner. The owner supplies and changes mDataset, and binding cards and every
 * navigation helper need the context passed to the two-argument constructor.
 */
package com.sellero.app.content.activity.yesno;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sellero.app.R;
import com.sellero.app.content.activity.blog.list.BlogListContainerActivity;
import com.sellero.app.content.activity.chat.ChatDetailActivity;
import com.sellero.app.content.activity.memberprofile.MemberProfileActivity;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.content.helper.PicassoHelper;
import com.sellero.app.request.Member;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class YesNoAdapter extends RecyclerView.Adapter<YesNoAdapter.ViewHolder> {

    private Context mContext;

    /**
     * Null entries mark load-more rows; an empty list still yields one placeholder row.
     */
    public ArrayList<Member> mDataset = new ArrayList<>();
    private final int VIEW_LOAD = 0;
    private final int VIEW_ITEM = 1;
    private final int VIEW_EMPTY = 2;

    /**
     * Optional; without it the like icon gets no click handling and the placeholder's text is left
     * unset.
     */
    private OnItemClickListener mOnItemClickListener;
    public static interface OnItemClickListener {
        void onLikeClick(View view, int position);
        /**
         * Lets the owner fill in the placeholder's text view each time it is bound.
         */
        void setEmptyViewContent(View emptyView);
    }
    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    /**
     * Holds the member card views; ProgressViewHolder and EmptyViewHolder extend it so one adapter
     * type covers all three row kinds, and their layouts are searched for these card ids as well.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final Context context;

        private ImageView mIVPhoto;
        private ImageView mIVChat;
        public ImageView mIVLike;
        private RelativeLayout mRLmemberDetailContainer;
        private TextView mTVMemberName;
        private TextView mTVMemberAge;
        private TextView mTVMemberLocation;
        private LinearLayout mLLlocation;
        private ImageView icLocation;
        private TextView tvImageCount;
        private LinearLayout llMoreBlog2;


        public ViewHolder(View v) {
            super(v);
            // Taken from the item view and used as the Picasso load context.
            context = itemView.getContext();

            mIVPhoto = (ImageView) v.findViewById(R.id.item_member_photo);
            mIVChat = (ImageView) v.findViewById(R.id.ivChat);
            mIVLike = (ImageView) v.findViewById(R.id.ivLike);
            mRLmemberDetailContainer = (RelativeLayout) v.findViewById(R.id.rlMemberDetailConteiner);
            mTVMemberName = (TextView) v.findViewById(R.id.item_member_name);
            mTVMemberAge = (TextView) v.findViewById(R.id.item_member_age);
            mTVMemberLocation = (TextView) v.findViewById(R.id.item_member_location);
            mLLlocation = (LinearLayout) v.findViewById(R.id.llLocation);
            icLocation = v.findViewById(R.id.ic_location);
            tvImageCount = (TextView)v.findViewById(R.id.tvImageCount);
            llMoreBlog2 = v.findViewById(R.id.llMoreBlog2);
        }
    }

    public static class ProgressViewHolder extends ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v){
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.pbLoadMore);
        }
    }

    public static class EmptyViewHolder extends ViewHolder {
        private final Context context;
        public TextView mTVEmpty;

        public EmptyViewHolder(View v){
            super(v);
            context = itemView.getContext();

            mTVEmpty = (TextView) v.findViewById(R.id.tvEmpty);
        }
    }

    /**
     * Leaves mContext null, so binding a member card or using any navigation helper needs the
     * two-argument constructor.
     */
    public YesNoAdapter() { }

    public YesNoAdapter(Context context, ArrayList<Member> dataSet) {
        mContext = context;
        mDataset = dataSet;
    }

    @Override
    public YesNoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflates the card, spinner or placeholder layout to match the type from getItemViewType.
        if (viewType == VIEW_ITEM)    {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_grid_item_yesno, parent, false);
            YesNoAdapter.ViewHolder vh = new YesNoAdapter.ViewHolder(itemView);
            return vh;
        }else if(viewType == VIEW_LOAD){
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.progressbar_on_load_more, parent, false);
            return new YesNoAdapter.ProgressViewHolder(itemView);
        }
        else{
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_empty, parent, false);
            return new YesNoAdapter.EmptyViewHolder(itemView);
        }
    }

    @Override
    public int getItemViewType(int position)    {

        // An empty list reports the placeholder type for its single row; otherwise null entries
        // become spinners, e.g. [A, B, null] gives item, item, load.
        return mDataset.size() == 0 ? VIEW_EMPTY :( mDataset.get(position) == null ? VIEW_LOAD : VIEW_ITEM);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position)
    {
        if (holder instanceof ProgressViewHolder) {
            ((ProgressViewHolder)holder).progressBar.setIndeterminate(true);
        }else if(holder instanceof EmptyViewHolder){
            if (mOnItemClickListener != null) {
                mOnItemClickListener.setEmptyViewContent(((EmptyViewHolder)holder).mTVEmpty);
            }
        }else{
            String username = mDataset.get(position).mName;
            // Prefixed with a comma so it reads after the name, e.g. an age of 28 shows as ", 28".
            String userAge = ", " + mDataset.get(position).mAge;
            String userLocation = mDataset.get(position).mLocation;

            // Rewrites the stored photo path in place, e.g. "p_s1.jpg" becomes "p_s2.jpg". The
            // chat intent later sends this changed path, and rebinding leaves it alone because no
            // "_s1." remains.
            mDataset.get(position).mPhoto = mDataset.get(position).mPhoto.replace("_s1.", "_s2.");

            PicassoHelper.load(holder.context,
                    YesNoAdapter.this,
                    AppGlobal.getPhotoUrl(mDataset.get(position).mPhoto),
                    holder.mIVPhoto,
                    R.drawable.empty_profile_photo,
                    R.drawable.empty_profile_photo
            );
            // Tints the location icon in code with the location text color.
            holder.icLocation.setColorFilter(ContextCompat.getColor(mContext, R.color.yn_view_text_location));
            // The blog shortcut shows only for members flagged with hidden blog photos.
            holder.llMoreBlog2.setVisibility(mDataset.get(position).hasHiddenBlogPhoto ? View.VISIBLE : View.GONE);

            // Handle Click //

            holder.mIVPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    // The photo and the detail area both open the profile, using the position
                    // captured at bind time.
                    intenetToMemberProfile(position);
                }
            });
            holder.llMoreBlog2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    intentToMoreBlogListing(position);
                }
            });
            holder.mRLmemberDetailContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    intenetToMemberProfile(position);
                }
            });

            holder.mTVMemberName.setText(username);
            holder.mTVMemberAge.setText(userAge);
            // The literal string "null" counts as no location and hides the whole location row.
            if (!TextUtils.isEmpty(userLocation) && !userLocation.equals("null")) {
                holder.mLLlocation.setVisibility(View.VISIBLE);
                holder.mTVMemberLocation.setText(userLocation);
            } else {
                holder.mLLlocation.setVisibility(View.GONE);
            }

            holder.tvImageCount.setText(mDataset.get(position).photoCount);
            // Like handling is set up only when a listener exists; both branches replace any
            // listener left on a recycled holder.
            if (mOnItemClickListener != null) {
                if (mDataset.get(position).mIsLiked != null && mDataset.get(position).mIsLiked == true) {
                    // Already liked: a no-op listener overwrites any earlier one, so tapping does
                    // nothing.
                    holder.mIVLike.setImageResource(R.drawable.yn_listing_like_on);
                    holder.mIVLike.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                } else {
                    holder.mIVLike.setImageResource(R.drawable.yn_listing_like_off);
                    holder.mIVLike.setOnClickListener(new View.OnClickListener() {

                        // Allows one report per bind; the icon switches to liked before the owner
                        // is called.
                        boolean isClicked = false;

                        @Override
                        public void onClick(View v) {
                            if (isClicked == true) return;
                            isClicked = true;

                            holder.mIVLike.setImageResource(R.drawable.yn_listing_like_on);
                            // Reads the holder's layout position at tap time rather than the
                            // position captured at bind.
                            int pos = holder.getLayoutPosition();
                            mOnItemClickListener.onLikeClick(v, pos);
                        }
                    });
                }
            }

            holder.mIVChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent(v.getContext(), ChatDetailActivity.class);

                    // Passes the member's keys and display fields so the chat screen can show
                    // them.
                    intent.putExtra("memberKey", mDataset.get(position).mPkey);
                    intent.putExtra("randomKey", mDataset.get(position).mRandomKey);
                    intent.putExtra("memberPhoto", mDataset.get(position).mPhoto);
                    intent.putExtra("memberName", mDataset.get(position).mName);
                    intent.putExtra("memberAge", mDataset.get(position).mAge);
                    intent.putExtra("memberLocation", mDataset.get(position).mLocation);
                    intent.putExtra("memberIndustry", mDataset.get(position).mIndustry);

                    v.getContext().startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onViewRecycled(YesNoAdapter.ViewHolder holder) {
        // Cancels Picasso requests tagged with this holder when it is recycled.
        Picasso.get().cancelTag(holder);
    }

    @Override
    public int getItemCount()   {
        // Reserves one row for the empty placeholder when the list is empty.
        return mDataset.size() == 0 ? 1 : mDataset.size();
    }

    private void intenetToMemberProfile(int position)   {
        // Hands the whole Member to MemberProfileActivity through its static setter before
        // starting it, and also sends the keys as extras.
        MemberProfileActivity.setTempMemberData(mDataset.get(position));
        Intent intent = new Intent(mContext, MemberProfileActivity.class);
        intent.putExtra("randomKey", mDataset.get(position).mRandomKey);
        intent.putExtra("userKey", mDataset.get(position).mPkey);
        mContext.startActivity(intent);
    }

    private void intentToMoreBlogListing(int position)
    {
        Member member = mDataset.get(position);

        // Formats the all-posts title with R.string.he when the current user is female and
        // R.string.she otherwise.
        String bloglistTitle = mContext.getResources().getString(R.string.blog_list_member_all_title, AppGlobal.mMember().isFemale() ? mContext.getResources().getString(R.string.he) : mContext.getResources().getString(R.string.she));
        // When the member's random key equals the current user's, the personal listing title
        // replaces the one above.
        bloglistTitle = AppGlobal.mMember().mRandomKey.equals(member.mRandomKey) ? mContext.getResources().getString(R.string.blog_list_my_title) : bloglistTitle ;
        Intent intent = BlogListContainerActivity.newIntent(mContext, false, true,
                false, false, true, bloglistTitle, member.mRandomKey, false
                , false);
        mContext.startActivity(intent);
    }
}
