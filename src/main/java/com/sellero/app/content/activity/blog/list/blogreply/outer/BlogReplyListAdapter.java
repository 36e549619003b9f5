/*
 * Lays out one blog post followed by its replies in a single RecyclerView: position 0 is the post,
 * position 1 is a reply-count header when the post reports any replies, and the remaining
 * positions map onto mDataset. getItemViewType and onBindViewHolder subtract the same offset to
 * turn an adapter position into an mDataset index, and null entries become loading rows. Reply
 * rows pass taps on the reply button, the more-replies label, the name and the photo to
 * OnItemClickListener with that mDataset index rather than the adapter position. While mBlogData
 * is null the list has no rows.
 */
package com.sellero.app.content.activity.blog.list.blogreply.outer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sellero.app.R;
import com.sellero.app.content.activity.blog.list.BlogListingViewHolder;
import com.sellero.app.content.activity.blog.list.blogreply.viewHolder.BlogReplyCountViewHolder;
import com.sellero.app.content.activity.blog.list.blogreply.viewHolder.BlogReplyViewHolder;
import com.sellero.app.content.activity.blog.list.blogreply.viewHolder.BlogViewHolder;
import com.sellero.app.content.activity.blog.list.blogreply.viewHolder.ProgressViewHolder;
import com.sellero.app.content.activity.payment.PaymentPlanActivity;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.content.helper.PicassoHelper;
import com.sellero.app.request.Blog;
import com.sellero.app.request.BlogReply;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

public class BlogReplyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row kinds in display order: loading spinner, post, reply-count header, reply.
     */
    private final int VIEW_LOAD = 0;
    private final int VIEW_BLOG = 1;
    private final int VIEW_REPLY_COUNT = 2;
    private final int VIEW_REPLY_MEMBER = 3;
    private Context mContext;
    /**
     * Drawn in row 0; when null, getItemCount returns 0 so nothing is shown.
     */
    public Blog mBlogData;
    public ArrayList<BlogReply> mDataset;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Handed to every post holder on bind so the post row's clicks reach the owner.
     */
    public BlogListingViewHolder.BlogListViewHolderClickListener blogListViewHolderClickListener;

    public BlogReplyListAdapter(Context context, Blog blogData, ArrayList<BlogReply> data) {
        mContext = context;
        mBlogData = blogData;
        mDataset = data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
    /**
     * Copied into the post holder on each bind.
     */
    public String comeFrom;
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Any code not matched above falls through to the reply layout.
        if (viewType == VIEW_LOAD) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.progressbar_on_load_more, parent, false);
            return new ProgressViewHolder(view);
        } else if (viewType == VIEW_BLOG) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_blog_list, parent, false);
            return new BlogListingViewHolder(view);
        } else if (viewType == VIEW_REPLY_COUNT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_blogreply_count, parent, false);
            return new BlogReplyCountViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_blogreply_member, parent, false);
            return new BlogReplyViewHolder(view);
        }
    }

    @Override
    public int getItemCount() {

        if (mBlogData == null) {
            return 0;
        }

        // Post plus optional header plus every reply entry; a post reporting 3 replies with 5
        // entries in mDataset gives 1 + 1 + 5 = 7 rows, and a post reporting none gives 1 + 0 + 5
        // = 6.
        return 1 + (mBlogData.getBlogReplyNum() > 0 ? 1 : 0) + mDataset.size();
    }

    @Override
    public int getItemViewType(int position) {

        if (mBlogData == null) {
            return VIEW_LOAD;
        }

        if (position == 0) {
            return VIEW_BLOG;
        }

        // Removes the post row and, if present, the header row; with a header, position 1 maps to
        // -1 and position 2 maps to mDataset index 0.
        int adjustedPosition = position - 1 - (mBlogData.getBlogReplyNum() > 0 ? 1 : 0);

        // Only reachable at position 1 when the header exists.
        if (adjustedPosition < 0) {
            return VIEW_REPLY_COUNT;
        }

        // Indexes past the list or null entries fall through to a loading row.
        if(adjustedPosition < mDataset.size() && mDataset.get(adjustedPosition) != null) {
            return VIEW_REPLY_MEMBER;
        }

        return VIEW_LOAD;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {


        if (holder instanceof ProgressViewHolder) {
            ProgressViewHolder progressHolder = (ProgressViewHolder) holder;
            // The spinner spins without a known progress value.
            progressHolder.progressBar.setIndeterminate(true);
        } else if (holder instanceof BlogListingViewHolder) {

            Blog data = mBlogData;

            /** Bind Data **/
            BlogListingViewHolder blogMemberHolder = (BlogListingViewHolder) holder;
            blogMemberHolder.blogListViewHolderClickListener = blogListViewHolderClickListener;
            // The post holder does its own binding from the Blog object.
            blogMemberHolder.setBlog(data, 5);
            blogMemberHolder.comeFrom = comeFrom;
        } else if (holder instanceof BlogReplyCountViewHolder) {

            // The pronoun defaults to R.string.she and switches to R.string.he when the current
            // member's trimmed, lower-cased gender is "female".
            String she = mContext.getResources().getString(R.string.she);

            if (AppGlobal.mMember().mGender.trim().toLowerCase().equals("female"))
                she = mContext.getResources().getString(R.string.he);

            // When the current member wrote the post, R.string.you replaces the pronoun.
            she = AppGlobal.mMember().mRandomKey.equals(mBlogData.mRandomKey) ?
                    mContext.getResources().getString(R.string.you) :
                    she;

            // The header text is the post's mReplyNum followed by the formatted count string,
            // while the row's presence is decided by getBlogReplyNum.
            String replyCountResponse = mBlogData.mReplyNum +
                    mContext.getResources().getString(R.string.blogreply_list_total_reply_count, she);

            /** Bind Data **/
            BlogReplyCountViewHolder blogReplyCountHolder = (BlogReplyCountViewHolder) holder;
            blogReplyCountHolder.tvBlogReplyCount.setText(replyCountResponse);
        } else if (holder instanceof BlogReplyViewHolder) {

            // Same offset as getItemViewType, which only routes valid, non-null indexes to a reply
            // holder.
            int adjustedPosition = position - 1 - (mBlogData.getBlogReplyNum() > 0 ? 1 : 0);

            BlogReply data = mDataset.get(adjustedPosition);

            /** Bind Data **/
            BlogReplyViewHolder blogReplyMemberHolder = (BlogReplyViewHolder) holder;

            String photoUrl = AppGlobal.getPhotoUrl(data.mPhoto);
            PicassoHelper.load(mContext,
                    holder,
                    photoUrl,
                    blogReplyMemberHolder.ivProfilePic,
                    R.drawable.empty_circle_photo,
                    R.drawable.empty_circle_photo,
                    new CropCircleTransformation());
            blogReplyMemberHolder.tvNameAndAge.setText(data.getNameAndAge());
            blogReplyMemberHolder.tvBlogReplyContent.setText(data.mReplyContent);
            // In this list each reply hides its divider and always offers the reply button.
            blogReplyMemberHolder.bottomDivider.setVisibility(View.GONE);
            blogReplyMemberHolder.tvBlogReplyButton.setVisibility(View.VISIBLE);

            // Set in both branches because a recycled holder keeps the previous reply's icon
            // state.
            if (data.mHasUnreadReply) {
                blogReplyMemberHolder.tvUnreadIcon.setVisibility(View.VISIBLE);
            } else {
                blogReplyMemberHolder.tvUnreadIcon.setVisibility(View.GONE);
            }

            // Top-level replies are never indented here.
            blogReplyMemberHolder.tvLeftMargin.setVisibility(View.GONE);

            /** Write Blog Reply Listener **/
            blogReplyMemberHolder.tvBlogReplyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        // The callback receives the mDataset index captured at bind time, not the
                        // adapter position.
                        mOnItemClickListener.onBlogReplyClicked(view, adjustedPosition);
                    }
                }
            });

            // The more-replies label appears only when inner replies exist, its text formatted
            // with the count, for example 2, and a tap opens the same reply callback as the
            // button.
            if (data.mNumOfInnerReply > 0) {
                blogReplyMemberHolder.tvBlogReplyMore.setVisibility(View.VISIBLE);
                blogReplyMemberHolder.tvBlogReplyMore.setText(mContext.getResources().getString(R.string.blogreply_list_reply_more, String.valueOf(data.mNumOfInnerReply)));
                blogReplyMemberHolder.tvBlogReplyMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onBlogReplyClicked(view, adjustedPosition);
                        }
                    }
                });
            } else {
                // Hidden so a recycled holder does not keep a label from another reply.
                blogReplyMemberHolder.tvBlogReplyMore.setVisibility(View.GONE);
            }

            /** Name Listener **/
            blogReplyMemberHolder.tvNameAndAge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onProfilePicClicked(view, adjustedPosition);
                    }
                }
            });
            /** Profile Pic Listener **/
            blogReplyMemberHolder.ivProfilePic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onProfilePicClicked(view, adjustedPosition);
                    }
                }
            });
        }
    }

    private boolean isStartAnimation = false;
    private void showHiddenTag(boolean isPrivate, int privacyPublic, boolean isAniation,BlogViewHolder blogReplyMemberHolder){
        if(!isStartAnimation) {
            isStartAnimation = true;
            blogReplyMemberHolder.cvHiddenTag.animate().alpha(isPrivate ? 1f : 0f).setDuration(isAniation ? 100 : 0)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            isStartAnimation = false;
                        }
                    })
                    .start();
            blogReplyMemberHolder.ivHiddenIcon.animate().alpha(isPrivate && privacyPublic == 0 ? 1f : 0f).setDuration(!isAniation ? 0 : 100).start();
        }
    }
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Drops any Picasso request tagged with this holder so an old photo cannot land in a
        // reused row.
        Picasso.get().cancelTag(holder);
    }

    /**
     * Both callbacks receive an index into mDataset, not an adapter position.
     */
    public interface OnItemClickListener {
        void onBlogReplyClicked(View view, int position);

        void onProfilePicClicked(View view, int position);
    }

    private void showVipView(String comeFrom, String payname, String paypic) {
        Intent i = new Intent(mContext, PaymentPlanActivity.class);
        i.putExtra("comeFrom", comeFrom);
        i.putExtra("username", payname);
        i.putExtra("userPhoto", paypic);
        mContext.startActivity(i);
        AppCompatActivity activity = (AppCompatActivity) mContext;
        activity.overridePendingTransition(com.sellero.app.R.anim.top_to_bottom, com.sellero.app.R.anim.bottom_to_top);
    }
}
