package com.sellero.app.content.activity.chat;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellero.app.R;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.content.helper.PicassoHelper;
import com.sellero.app.framework.util.Utils;
import com.sellero.app.request.Member;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

/**
 * Conversation list adapter. An empty dataset still shows one empty row, and null entries show the
 * load-more spinner.
 */
public class ChatMemberAdapter extends RecyclerView.Adapter<ChatMemberAdapter.ViewHolder> {

    private final static int VIEW_LOAD = 0;
    private final static int VIEW_ITEM = 1;
    private final static int VIEW_EMPTY = 2;
    public ArrayList<Member> mDataset = new ArrayList<Member>();
    private Context mContext;
    /**
     * This defaults to "3". In binding, only "4" changes behaviour: it hides the message line when
     * the message is empty.
     */
    private String mType = "3";
    private Delegate mDelegate;

    public ChatMemberAdapter(Context context, ArrayList<Member> memberList, String type) {
        mContext = context;
        mDataset = memberList;
        mType = type;
    }

    public ChatMemberAdapter() {
        mDataset = new ArrayList<Member>();
        mType = "3";
    }

    public void setDelegateListener(Delegate delegate) {
        mDelegate = delegate;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ViewHolder holder;
        View view;
        if (viewType == VIEW_ITEM) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_item_chat_member, viewGroup, false);
            holder = new ViewHolder(view);
        } else if (viewType == VIEW_LOAD) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(
                    R.layout.progressbar_on_load_more, viewGroup, false);
            holder = new ProgressViewHolder(view);
        } else {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(
                    R.layout.layout_empty, viewGroup, false);
            holder = new EmptyViewHolder(view);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // The size check must come first. When the list is empty, getItemCount still returns 1,
        // and get(0) would throw.
        return mDataset.size() == 0 ? VIEW_EMPTY : mDataset.get(position) == null ? VIEW_LOAD : VIEW_ITEM;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        if (holder instanceof ProgressViewHolder) {
            ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
            progressViewHolder.progressBar.setIndeterminate(true);
        } else if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            // The empty view's text is left to the delegate. Without a delegate, the layout's own
            // content stays.
            if (mDelegate != null)
                mDelegate.setEmptyViewContent(emptyViewHolder.mTVEmpty);
        } else {
            String memberName = mDataset.get(position).mName;
            String age = mDataset.get(position).mAge;
            String msg = mDataset.get(position).latestMessage;
            String timeAgo = mDataset.get(position).msgDateTimeText;
            int unreadNum = mDataset.get(position).unreadEmailNum;

            // Listeners are attached only when a delegate exists.
            if (mDelegate != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than taken from the bound
                        // argument. This keeps clicks correct after rows move without being
                        // rebound.
                        final int position = holder.getLayoutPosition();
                        mDelegate.onItemClick(holder.itemView, position);
                    }
                });

                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        final int position = holder.getLayoutPosition();
                        mDelegate.onItemLongClick(holder.itemView, position);
                        // Returning false leaves the long press unconsumed, so releasing it also
                        // fires the click listener.
                        return false;
                    }
                });
            }

            holder.mTVMemberName.setText(memberName);
            // A fade that repeats forever in reverse is started on every bound item. Whether it
            // can be seen depends on the mTvNew visibility set further down.
            Animation anim = new AlphaAnimation(0.0f, 2.0f);
            anim.setDuration(150);
            anim.setRepeatMode(Animation.REVERSE);
            anim.setRepeatCount(Animation.INFINITE);
            holder.mTvNew.startAnimation(anim);

            if (!timeAgo.isEmpty()) {

                if (Utils.isValidDateFormat("yyyy-MM-dd HH:mm:ss.SSS", timeAgo)) {
                    SimpleDateFormat date_format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
                    SimpleDateFormat date_format2 = new SimpleDateFormat("yyyy-MM-dd");
                    SimpleDateFormat date_format3 = new SimpleDateFormat("MM-dd");
                    SimpleDateFormat date_format4 = new SimpleDateFormat("HH:mm");
                    try {
                        Date correctDate = date_format2.parse(date_format2.format(date_format1.parse(timeAgo)));

                        boolean isSame = date_format2.parse(date_format2.format(new Date())).equals(correctDate);

                        if (!isSame) {
                            // 昨天
                            boolean isYesterday = date_format2.parse(date_format2.format(new Date().getTime() - 86400000L)).equals(correctDate);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }

            // The marker counts only at the end, with trailing whitespace ignored. Every
            // occurrence is removed, so "hi {##HideContent##}" shows as "hi ". msg must be
            // non-null.
            if (msg.trim().endsWith("{##HideContent##}")) {
                holder.mIVHide.setVisibility(View.VISIBLE);

                msg = msg.replace("{##HideContent##}", "");
                holder.mTVMessage.setText(msg);
                // Ellipsize is set in both branches because holders are recycled and would
                // otherwise keep the previous row's setting.
                holder.mTVMessage.setEllipsize(null);
            } else {
                holder.mIVHide.setVisibility(View.GONE);

                // With mType "4", an empty message hides the line. Other types show an empty
                // TextView.
                if ("4".equals(mType) && msg.isEmpty()) {
                    holder.mTVMessage.setVisibility(View.GONE);
                } else {
                    holder.mTVMessage.setVisibility(View.VISIBLE);
                    holder.mTVMessage.setText(msg);
                    holder.mTVMessage.setEllipsize(TextUtils.TruncateAt.END);
                }
            }

            // Zero or a negative count hides the badge.
            if (unreadNum <= 0) {
                holder.mTVUnReadNum.setVisibility(View.GONE);
            } else {
                holder.mTVUnReadNum.setVisibility(View.VISIBLE);
                holder.mTVUnReadNum.setText(String.valueOf(unreadNum));
            }

            // showAtTop must be non-null. Only the exact string "1" shows the label.
            holder.mTvTopMessage.setVisibility(mDataset.get(position).showAtTop.equals("1") ? View.VISIBLE : View.GONE);
            // The match label needs both like flags to be true.
            holder.mTvMatchText.setVisibility(mDataset.get(position).mIsLiked && mDataset.get(position).mIsLikedMe ? View.VISIBLE : View.GONE);
            // Both like icons are always hidden in this adapter.
            holder.mIVBothLike1.setVisibility(View.GONE);
            holder.mIVBothLike2.setVisibility(View.GONE);
            holder.mTvNew.setVisibility(mDataset.get(position).mIsbothLikeUnread ? View.VISIBLE : View.GONE);

            PicassoHelper.load(holder.context, this, AppGlobal.getPhotoUrl(mDataset.get(position).mPhoto), holder.mIVMemberPhoto, R.drawable.empty_circle_photo, R.drawable.empty_circle_photo, new CropCircleTransformation());
        }
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        // This cancels any Picasso request tagged with this holder, so a recycled row does not
        // receive a photo meant for an earlier member.
        Picasso.get().cancelTag(holder);
    }

    @Override
    public int getItemCount() {
        // An empty dataset still reports one row, which is used by the empty view.
        return mDataset.size() == 0 ? 1 : mDataset.size();
    }

    public interface Delegate {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);

        void setEmptyViewContent(View emptyView);
    }

    /**
     * This extends the adapter's ViewHolder so it fits the single type parameter. The base
     * constructor's lookups return null for ids missing from the progress layout.
     */
    public static class ProgressViewHolder extends ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.pbLoadMore);
        }
    }

    /**
     * Like the progress holder, this inherits the member-row lookups, which are null in the empty
     * layout.
     */
    public static class EmptyViewHolder extends ViewHolder {
        public TextView mTVEmpty;

        private final Context context = itemView.getContext();

        public EmptyViewHolder(View v) {
            super(v);
            mTVEmpty = v.findViewById(R.id.tvEmpty);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final Context context = itemView.getContext();
        private ImageView mIVHide;

        public TextView mTVMemberName;
        public ImageView mIVMemberPhoto, mIVTopMessage, mIVBothLike1, mIVBothLike2;
        public TextView mTVDateTime, mTVMessage, mTVUnReadNum, mTvMatchText, mTvTopMessage, mTvNew;
        public View mDividerLine;

        public ViewHolder(View v) {
            super(v);

            mTVMemberName = v.findViewById(R.id.member_name);
            mIVMemberPhoto = v.findViewById(R.id.member_photo);
            mIVTopMessage = v.findViewById(R.id.ivTopMessage);
            mTvTopMessage = v.findViewById(R.id.tvTopMessage);
            mIVBothLike1 = v.findViewById(R.id.ivBothLike1);
            mIVBothLike2 = v.findViewById(R.id.ivBothLike2);
            mTVDateTime = v.findViewById(R.id.tvDateTime);
            mTVMessage = v.findViewById(R.id.tvMessage);
            mTVUnReadNum = v.findViewById(R.id.tvUnreadNum);
            mDividerLine = v.findViewById(R.id.vDivider);
            mIVHide = v.findViewById(R.id.ivHide);
            mTvMatchText = v.findViewById(R.id.tvMatchIcon);
            mTvNew = v.findViewById(R.id.tvNew);
        }
    }
}
