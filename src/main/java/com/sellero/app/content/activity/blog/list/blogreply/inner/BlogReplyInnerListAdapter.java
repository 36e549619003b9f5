/*
 * Shows a flat list of blog replies in a RecyclerView, where a null entry in the shared list
 * stands for a loading row and every other entry is drawn as a reply row. getItemViewType picks
 * the row kind from the list entry, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it from the same list, so mDataset and the adapter's notifications have
 * to stay in step. Taps on a reply's name or photo go to the registered OnItemClickListener. Image
 * loads receive the holder, and Picasso requests tagged with it are cancelled when the row is
 * recycled.
 */
package com.sellero.app.content.activity.blog.list.blogreply.inner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sellero.app.R;
import com.sellero.app.content.activity.blog.list.blogreply.viewHolder.BlogReplyViewHolder;
import com.sellero.app.content.activity.blog.list.blogreply.viewHolder.ProgressViewHolder;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.content.helper.PicassoHelper;
import com.sellero.app.request.BlogReply;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

public class BlogReplyInnerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes only need to differ from each other; the reply code 3 is the same value the
     * outer reply adapter uses for its reply rows.
     */
    private final int VIEW_LOAD = 0;
    private final int VIEW_REPLY_MEMBER = 3;
    private Context mContext;
    /**
     * Public and held by reference, so the caller may add entries directly; a null entry is a
     * loading placeholder, any other entry is a reply.
     */
    public ArrayList<BlogReply> mDataset;
    private OnItemClickListener mOnItemClickListener;

    public BlogReplyInnerListAdapter(Context context, ArrayList<BlogReply> data) {
        mContext = context;
        mDataset = data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every type other than VIEW_LOAD gets the reply layout, so an unexpected code still
        // yields a reply row.
        if (viewType == VIEW_LOAD) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.progressbar_on_load_more, parent, false);
            return new ProgressViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_blogreply_member, parent, false);
            return new BlogReplyViewHolder(view);
        }

    }

    @Override
    public int getItemCount() {
        // Null placeholders are counted too, since each one occupies a row.
        return mDataset.size();
    }

    @Override
    public int getItemViewType(int position) {

        BlogReply data = mDataset.get(position);

        // For a list [r1, r2, null] the types come out as 3, 3, 0, giving two reply rows and a
        // trailing spinner.
        if (data == null) {
            return VIEW_LOAD;
        }

        return VIEW_REPLY_MEMBER;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ProgressViewHolder) {
            ProgressViewHolder progressHolder = (ProgressViewHolder) holder;
            progressHolder.progressBar.setIndeterminate(true);
        } else if (holder instanceof BlogReplyViewHolder) {

            BlogReply data = mDataset.get(position);

            /** Bind Data **/
            BlogReplyViewHolder blogReplyMemberHolder = (BlogReplyViewHolder) holder;

            // Inner replies show the spacer view so they appear indented; the else branch is
            // needed because recycled holders keep the previous row's visibility.
            if (data.mIsInnerReply) {
                blogReplyMemberHolder.tvLeftMargin.setVisibility(View.VISIBLE);
            } else {
                blogReplyMemberHolder.tvLeftMargin.setVisibility(View.GONE);
            }

            // The stored photo value is turned into a URL by AppGlobal; the same empty circle
            // drawable is used as both placeholder and error image.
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
            // The unread icon, reply button and more-replies label are always hidden in this list.
            blogReplyMemberHolder.tvUnreadIcon.setVisibility(View.GONE);
            blogReplyMemberHolder.tvBlogReplyButton.setVisibility(View.GONE);
            blogReplyMemberHolder.tvBlogReplyMore.setVisibility(View.GONE);

            /** Name Listener **/
            blogReplyMemberHolder.tvNameAndAge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicks made before a listener is set do nothing; name and photo both report
                    // onProfilePicClicked with the position captured at bind time.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onProfilePicClicked(view, position);
                    }
                }
            });
            /** Profile Pic Listener **/
            blogReplyMemberHolder.ivProfilePic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onProfilePicClicked(view, position);
                    }
                }
            });

            // The divider shows only under the final entry; with four entries, position 3 shows it
            // and positions 0 to 2 hide it.
            if (position == mDataset.size() - 1) {
                blogReplyMemberHolder.bottomDivider.setVisibility(View.VISIBLE);
            } else {
                blogReplyMemberHolder.bottomDivider.setVisibility(View.GONE);

            }

        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Cancelling requests tagged with this holder keeps a late image from landing in a view
        // that now shows another reply.
        Picasso.get().cancelTag(holder);
    }

    /**
     * Receives the adapter position of the reply whose name or photo was tapped.
     */
    public interface OnItemClickListener {
        void onProfilePicClicked(View view, int position);
    }
}
