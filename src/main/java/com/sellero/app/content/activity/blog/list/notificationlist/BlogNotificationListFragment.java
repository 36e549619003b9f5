/*
 * Shows the member's paged notice list, taken from one shared DataLoader entry, and rebuilds the
 * local list from that entry after each finished load. The fragment listens to the loader only
 * while displayed. On display it waits on a request already running, shows cached data, or starts
 * the first request. Scrolling to the end adds a spinner row and asks the loader for more, and
 * pull-to-refresh clears the entry and requests it again. Tapping a row marks it read through
 * NoticeRequest, whose finish callbacks reload the unread badge counts.
 */
package com.sellero.app.content.activity.blog.list.notificationlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellero.app.R;
import com.sellero.app.content.activity.base.BaseFragment;
import com.sellero.app.content.activity.base.RecyclerViewScrollListener;
import com.sellero.app.content.activity.blog.list.blogreply.outer.BlogReplyListActivity;
import com.sellero.app.content.activity.blog.list.blogreply.viewHolder.BlogReplyViewHolder;
import com.sellero.app.content.activity.blog.list.blogreply.viewHolder.ProgressViewHolder;
import com.sellero.app.content.activity.memberprofile.MemberProfileActivity;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.content.helper.BadgeReloadHelper;
import com.sellero.app.content.helper.PicassoHelper;
import com.sellero.app.databinding.FragmentBlogNotificationListBinding;
import com.sellero.app.framework.connection.ETConnection;
import com.sellero.app.request.BlogRequest;
import com.sellero.app.request.DataLoader;
import com.sellero.app.request.DataObject;
import com.sellero.app.request.GeneralHelper;
import com.sellero.app.request.Notice;
import com.sellero.app.request.NoticeRequest;

import java.util.ArrayList;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

/**
 * Third tab of the blog screen: who liked or replied to the member's posts. The list lives in the
 * shared DataLoader under "BlogListing_Notice". Tapping a notice marks it read (by its type) and
 * opens the post with its replies; tapping the photo or name opens the member.
 */
public class BlogNotificationListFragment extends BaseFragment implements DataLoader.DataLoaderDelegate, NoticeRequest.Delegate {

    private FragmentBlogNotificationListBinding binding;
    private Context context;
    private NoticeAdapter adapter;
    /**
     * Holds the rows the adapter reads directly: notices, plus at most one trailing null while a
     * further page loads.
     */
    private ArrayList<Notice> mDataset = new ArrayList<>();
    private NoticeRequest mNoticeRequest;
    private RecyclerViewScrollListener mRecyclerViewScrollListener;
    /**
     * Set at the end of onCreateView; willBeDisplayed and refresh check it because they can be
     * called before the view exists.
     */
    private boolean mIsViewLoaded = false;
    /**
     * The shared loader entry for mDataKey; null until the first willBeDisplayed, so scroll-driven
     * loads are ignored before then.
     */
    private DataObject mDataDict;
    private String mDataKey = DataLoader.kType_BlogListing_Notice;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentBlogNotificationListBinding.inflate(inflater, container, false);
        context = getActivity();

        // The delegate is set so the read-flag results of markRead come back to the callbacks
        // below.
        mNoticeRequest = new NoticeRequest(context);
        mNoticeRequest.mDelegate = this;

        adapter = new NoticeAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(adapter);

        mRecyclerViewScrollListener = new RecyclerViewScrollListener(getContext()) {
            @Override
            public void onLoadMore(int current_page, String firstShowTime) {
                // A missing entry or a page already in flight means no second request and no
                // second spinner row.
                if (mDataDict == null || mDataDict.mIsRequesting) {
                    return;
                }
                // The null row is the bottom spinner. showNoticeData() drops it on the next load.
                mDataset.add(null);
                adapter.notifyItemInserted(mDataset.size() - 1);
                // Only the key is passed, with no page number; the result arrives through
                // didDataLoadFininsh or didDataLoadFail.
                DataLoader.SharedLoader(getContext()).requestNoticeMemberListingWithKey(mDataKey);
            }

            @Override
            public void onPreloadLoadMore(int startTop, int endTop, int startBottom, int endBottom) {
            }
        };
        binding.recyclerView.addOnScrollListener(mRecyclerViewScrollListener);

        // keepOldDataForErrorUse runs before refresh(), which clears the entry, so the loader is
        // told before the data is removed; when canRefresh refuses, the pull spinner is stopped at
        // once.
        binding.sl.setOnRefreshListener(() -> {
            if (DataLoader.SharedLoader(getContext()).canRefresh(mDataKey)) {
                DataLoader.SharedLoader(getContext()).keepOldDataForErrorUse(mDataKey);
                refresh();
            } else {
                binding.sl.setRefreshing(false);
            }
        });

        mIsViewLoaded = true;
        return binding.getRoot();
    }

    @Override
    public void willBeDisplayed() {
        // The retry repeats every 100 ms until onCreateView has set the flag.
        if (!mIsViewLoaded) {
            // Called before onCreateView: try again a bit later.
            new Handler().postDelayed(this::willBeDisplayed, 100);
            return;
        }

        super.willBeDisplayed();

        // The delegate is added on each display and removed in willBeHidden and onDestroyView, so
        // loader events reach this tab only while it is shown.
        DataLoader.SharedLoader(getContext()).addDelegate(this);
        // Expiry is checked before the entry is read, so the branches below see its state after
        // any clearing.
        DataLoader.SharedLoader(getContext()).checkAndClearExpriedData(mDataKey);
        mDataDict = DataLoader.SharedLoader(getContext()).getDataWithKey(mDataKey);
        mDataDict.mIsUsing = true;

        // An in-flight request only needs the spinner, since its finish callback will render;
        // loaded or last-page data renders now; otherwise the first request starts.
        if (mDataDict.mIsRequesting) {
            binding.sl.setRefreshing(true);
        } else if (mDataDict.mIsLoaded || mDataDict.mIsLastPage) {
            showNoticeData();
        } else {
            binding.sl.setRefreshing(true);
            DataLoader.SharedLoader(getContext()).requestNoticeMemberListingWithKey(mDataKey);
        }
    }

    @Override
    public void willBeHidden() {
        super.willBeHidden();
        DataLoader.SharedLoader(getContext()).removeDelegate(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DataLoader.SharedLoader(getContext()).removeDelegate(this);
    }

    @Override
    public void refresh() {
        if (!mIsViewLoaded) {
            return;
        }
        // Clearing comes first, so the request starts from an empty entry; the new data is drawn
        // by showNoticeData through didDataLoadFininsh.
        DataLoader.SharedLoader(getContext()).clearDataWithKey(mDataKey);
        DataLoader.SharedLoader(getContext()).requestNoticeMemberListingWithKey(mDataKey);
    }

    @Override
    public void goToTop() {
        // binding is null until onCreateView has run.
        if (binding == null) {
            return;
        }
        ((LinearLayoutManager) binding.recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
    }

    public void showNoticeData() {
        // While the fragment is not attached, rendering is retried every 100 ms.
        if (!isAdded()) {
            new Handler().postDelayed(this::showNoticeData, 100);
            return;
        }

        // The entry is re-read here rather than taken from the field, because this also runs from
        // loader callbacks.
        mDataDict = DataLoader.SharedLoader(getContext()).getDataWithKey(mDataKey);
        mRecyclerViewScrollListener.firstShowTime = mDataDict.mFirstShowTime;
        mRecyclerViewScrollListener.isLastPage = mDataDict.mIsLastPage;

        // Rebuilding from scratch drops any spinner row; for example, 20 notices plus a trailing
        // null become the entry's notices alone. Items that are not Notice objects are skipped.
        mDataset.clear();
        for (Object item : mDataDict.mListingData) {
            if (item instanceof Notice) {
                mDataset.add((Notice) item);
            }
        }
        adapter.notifyDataSetChanged();
        // Clears the scroll listener's loading state so that the next scroll to the end can call
        // onLoadMore.
        mRecyclerViewScrollListener.setLoaded();
        binding.sl.setRefreshing(false);

        // With no notices, the empty view replaces the list.
        boolean isEmpty = mDataset.size() == 0;
        binding.emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        binding.recyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    /**
     * Marks the notice read on the server with the read-flag call of its type, and locally at once.
     */
    private void markRead(Notice notice) {
        // An already-read notice causes no server call and no redraw.
        if (notice.mIsRead) {
            return;
        }
        // The flag is set locally before the server call, so the unread dot disappears at once
        // whatever the request returns.
        notice.mIsRead = true;
        adapter.notifyDataSetChanged();

        // Types are matched ignoring case; a type matching none of the three is marked read only
        // locally, with no server call.
        if (BlogRequest.NoticeTpye_blogLike.equalsIgnoreCase(notice.mType)) {
            mNoticeRequest.updateBlogLikeReadFlag(notice.mPkey);
        } else if (BlogRequest.NoticeType_blogReply.equalsIgnoreCase(notice.mType)) {
            mNoticeRequest.updateBlogReplyReadFlag(notice.mPkey);
        } else if (BlogRequest.NoticeType_blogInnerReply.equalsIgnoreCase(notice.mType)) {
            mNoticeRequest.updateBlogInnerReplyReadFlag(notice.mPkey);
        }
    }

    private void onNoticeClicked(Notice notice) {
        markRead(notice);

        // Without a post key, the notice is still marked read but nothing opens.
        if (notice.mBlogPkey == null || notice.mBlogPkey.isEmpty()) {
            return;
        }
        // The notices are about the member's own posts.
        Intent intent = new Intent(context, BlogReplyListActivity.class);
        intent.putExtra("blogPkey", notice.mBlogPkey);
        intent.putExtra("targetMemberKey", AppGlobal.mMember().mRandomKey);
        startActivity(intent);
    }

    private void onNoticeProfileClicked(Notice notice) {
        markRead(notice);

        // The notice is handed to MemberProfileActivity before the start, alongside the two keys
        // in the intent.
        MemberProfileActivity.setTempMemberData(notice);
        Intent intent = new Intent(context, MemberProfileActivity.class);
        intent.putExtra("randomKey", notice.mRandomKey);
        intent.putExtra("userKey", notice.mUserPKey);
        startActivity(intent);
    }

    private void didUpdateReadFlag() {
        // After detach there is no context, so the badge counts are not reloaded.
        if (getContext() != null) {
            BadgeReloadHelper.SharedHelper(getContext()).getAllUnreadCount();
        }
    }

    //--------------------- DataLoaderDelegate ---------------------//

    @Override
    public void didDataLoadFininsh(String theKey) {
        // The shared loader reports every key; only this tab's key is handled.
        if (!theKey.equalsIgnoreCase(mDataKey)) {
            return;
        }
        showNoticeData();
    }

    @Override
    public void didDataLoadFail(String theKey) {
        // On failure the data is left unchanged: the pull spinner stops, a trailing spinner row is
        // removed if present (for 20 notices plus null, index 20), and loading more is allowed
        // again.
        if (theKey.equalsIgnoreCase(mDataKey) && binding != null) {
            binding.sl.setRefreshing(false);
            int last = mDataset.size() - 1;
            if (last >= 0 && mDataset.get(last) == null) {
                mDataset.remove(last);
                adapter.notifyItemRemoved(last);
            }
            mRecyclerViewScrollListener.setLoaded();
        }
    }

    @Override
    public void didDataLoadRefresh(String theKey) {
        // Refresh events that arrive while detached are ignored.
        if (!isAdded() || !theKey.equalsIgnoreCase(mDataKey)) {
            return;
        }
        refresh();
    }

    //--------------------- NoticeRequest.Delegate ---------------------//

    @Override
    public void didNoticeRequest_GetListFinished(NoticeRequest noticeRequest, ArrayList<Notice> noticeList, String firstShowTime, boolean lastPage) {
    }

    /**
     * All three read-flag results do the same thing: reload the badge counts.
     */
    @Override
    public void didNoticeRequest_UpdateBlogLikeUnreadFinished(String message) {
        didUpdateReadFlag();
    }

    @Override
    public void didNoticeRequest_UpdateBlogReplyUnreadFinished(String message) {
        didUpdateReadFlag();
    }

    @Override
    public void didNoticeRequest_UpdateBlogInnerReplyUnreadFinished(String message) {
        didUpdateReadFlag();
    }

    @Override
    public void didNoticeRequest_Error(NoticeRequest noticeRequest, int requestType, String errMsg, ETConnection.ConnectionErrorType type, int responseCode) {
        // No alert is shown after detach or when GeneralHelper reports a forced re-login.
        if (getContext() == null || GeneralHelper.isForceReLogin(getContext(), type, responseCode)) {
            return;
        }
        AppGlobal.showAlertConfirmOnly(getContext(), AppGlobal.showErrorMeesageWithType(getContext(), errMsg, type, this, noticeRequest, requestType, responseCode), null);
    }

    /**
     * Notice rows reuse the reply row (photo, name and age, text, unread dot); null is the spinner.
     */
    private class NoticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * View types: a null row gets VIEW_LOAD, any notice gets VIEW_NOTICE.
         */
        private final int VIEW_LOAD = 0;
        private final int VIEW_NOTICE = 1;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == VIEW_LOAD) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.progressbar_on_load_more, parent, false);
                return new ProgressViewHolder(view);
            }
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_blogreply_member, parent, false);
            return new BlogReplyViewHolder(view);
        }

        @Override
        public int getItemViewType(int position) {
            return mDataset.get(position) == null ? VIEW_LOAD : VIEW_NOTICE;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Binding dispatches on the holder class, which matches the view type chosen in
            // getItemViewType.
            if (holder instanceof ProgressViewHolder) {
                ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
                return;
            }

            Notice notice = mDataset.get(position);
            BlogReplyViewHolder vh = (BlogReplyViewHolder) holder;

            PicassoHelper.load(context, holder, AppGlobal.getPhotoUrl(notice.mPhoto), vh.ivProfilePic, R.drawable.empty_circle_photo, R.drawable.empty_circle_photo, new CropCircleTransformation());
            // An age gives "Name, 30"; a null or empty age shows the name alone.
            vh.tvNameAndAge.setText(notice.mAge == null || notice.mAge.isEmpty() ? notice.mName : notice.mName + ", " + notice.mAge);
            // The notice text is added on a new line after the description only when it is
            // non-empty and differs from the description; otherwise the description alone is
            // shown.
            vh.tvBlogReplyContent.setText(notice.mNotice == null || notice.mNotice.isEmpty() || notice.mNotice.equals(notice.mDescription) ? notice.mDescription : notice.mDescription + "\n" + notice.mNotice);
            vh.tvUnreadIcon.setVisibility(notice.mIsRead ? View.GONE : View.VISIBLE);
            // The reply row's reply button, more link and left indent are hidden for notices.
            vh.tvBlogReplyButton.setVisibility(View.GONE);
            vh.tvBlogReplyMore.setVisibility(View.GONE);
            vh.tvLeftMargin.setVisibility(View.GONE);
            vh.bottomDivider.setVisibility(View.VISIBLE);

            // Listeners are set again on each bind, so a recycled holder acts on the notice now at
            // its position.
            vh.itemView.setOnClickListener(v -> onNoticeClicked(notice));
            vh.ivProfilePic.setOnClickListener(v -> onNoticeProfileClicked(notice));
            vh.tvNameAndAge.setOnClickListener(v -> onNoticeProfileClicked(notice));
        }

        @Override
        public int getItemCount() {
            return mDataset.size();
        }
    }
}
