/*
 * Shows a scrolling list of blog posts, either from all members or from one member when a target
 * member key is given. The data comes from the shared DataLoader under a key picked in initVar:
 * the fragment registers as its delegate while shown, keeps a cloned DataObject snapshot, and
 * rebuilds mDataset from that snapshot in showBlogData. Paging appends a null placeholder row that
 * dismissLoadMoreProgressBar later removes, and a scroll listener preloads images. Results from
 * child screens remove or update posts, and report or like errors from BlogRequest and
 * ReportUserRequest are shown as alerts.
 */
package com.sellero.app.content.activity.blog.list.alllist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.sellero.app.R;
import com.sellero.app.content.activity.Dialog.DialogData;
import com.sellero.app.content.activity.base.BaseFragment;
import com.sellero.app.content.activity.base.RecyclerViewScrollListener;
import com.sellero.app.content.activity.blog.list.BlogListAdapter;
import com.sellero.app.content.activity.blog.list.BlogListingViewHolder;
import com.sellero.app.content.activity.payment.PaymentPlanActivity;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.content.helper.PicassoHelper;
import com.sellero.app.framework.alertview.SingolAlertView;
import com.sellero.app.framework.connection.ETConnection;
import com.sellero.app.request.Blog;
import com.sellero.app.request.BlogReply;
import com.sellero.app.request.BlogRequest;
import com.sellero.app.request.DataLoader;
import com.sellero.app.request.DataObject;
import com.sellero.app.request.GeneralHelper;
import com.sellero.app.request.PhoneCountryCode;
import com.sellero.app.request.ReportUserRequest;

import java.util.ArrayList;

public class BlogListAllFragment extends BaseFragment implements DataLoader.DataLoaderDelegate, BlogRequest.Delegate, ReportUserRequest.Delegate {
    private static final String KEY_IS_AUTO_LOAD_DATA = "isAutoLoadData";
    private static final String KEY_TARGET_MEMBER_KEY = "targetMemberKey";
    private static final String KEY_IS_FROM_PROFILE = "isFromProfile";
    /**
     * Its value 1 is the literal that onActivityResult tests for the member-profile result.
     */
    private static final int RequestCode_MemberProfile = 1;

    private RecyclerView recyclerView;
    private BlogListAdapter adapter;

    private SwipeRefreshLayout swipeRefreshLayout;
    private Context context;
    private ReportUserRequest mReportUserRequest;
    private BlogRequest blogRequest;
    /**
     * Backing list handed to the adapter; its last entry may be null while a load-more request is
     * pending, which is why the loops below test for null.
     */
    private ArrayList<Blog> mDataset = new ArrayList<>();
    private int listType;
    private boolean isFromProfile = false;
    /**
     * Index of the post whose report menu was opened, set in onReportClicked and read when the
     * report screen returns; -1 when the post was not found.
     */
    private int removeBlogPosition;
    private String targetMemberKey;
    private View view;
    /**
     * Cloned snapshot of the loader's DataObject for mDataKey; its mIsRequesting, mIsLoaded and
     * mIsLastPage drive what willBeDisplayed and onLoadMore do.
     */
    private DataObject mDataDict;
    /**
     * DataLoader key of this list: "BlogListing_AllMember" for the all-member list, or a
     * per-member key built from targetMemberKey.
     */
    private String mDataKey;
    /**
     * Set at the end of onCreateView; until then willBeDisplayed keeps re-posting itself.
     */
    private boolean mIsViewLoaded = false;
    private boolean isAutoLoadData = false;
    /**
     * Set by refresh and cleared in didDataLoadFininsh, so the next load result replaces the
     * snapshot even if it was already loaded.
     */
    private boolean isManualRefresh = false;
    private RecyclerViewScrollListener mRecyclerViewScrollListener;
    private LinearLayout emptyView;

    /**
     * Arguments go into a Bundle so they survive fragment re-creation; initVar reads them back
     * with the same keys.
     */
    public static BlogListAllFragment newInstance(boolean isAutoLoadData, String targetMemberKey, boolean isFromProfile) {
        BlogListAllFragment fragment = new BlogListAllFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_IS_AUTO_LOAD_DATA, isAutoLoadData);
        bundle.putString(KEY_TARGET_MEMBER_KEY, targetMemberKey);
        bundle.putBoolean(KEY_IS_FROM_PROFILE, isFromProfile);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The order below matters: views must be found before initVar reads arguments, and
        // initView needs listType, mDataKey and the requests that initVar sets up.
        this.view = layoutInflater.inflate(R.layout.fragment_blog_list_all, viewGroup, false);
        findViewById();
        initVar();
        initView();
        // Marked loaded only after the adapter and listeners exist, so a pending willBeDisplayed
        // retry never runs against a half-built view.
        this.mIsViewLoaded = true;
        if (isAutoLoadData) {
            willBeDisplayed();
        }
        return this.view;
    }

    private void findViewById() {
        this.swipeRefreshLayout = view.findViewById(R.id.sl);
        this.recyclerView = view.findViewById(R.id.recyclerView);
        this.emptyView = view.findViewById(R.id.emptyView);
    }

    private void initVar() {
        context = getActivity();
        Bundle arguments = getArguments();
        if (arguments != null) {
            isFromProfile = arguments.getBoolean(KEY_IS_FROM_PROFILE, false);
            isAutoLoadData = arguments.getBoolean(KEY_IS_AUTO_LOAD_DATA, false);
            // Bundle.getString with a default also returns "" when null was stored, so a null
            // target member key from newInstance falls into the all-member branch.
            targetMemberKey = arguments.getString(KEY_TARGET_MEMBER_KEY, "");
        }
        // A non-empty member key gives listType 6 and a per-member loader key; otherwise listType
        // 1 and the fixed all-member key. The type also decides later whether removal results
        // close the screen.
        if (targetMemberKey.length() > 0) {
            mDataKey = DataLoader.getBlogMemberListingKeyWithMemberPkey(targetMemberKey);
            listType = 6;
        } else {
            mDataKey = "BlogListing_AllMember";
            listType = 1;
        }

        blogRequest = new BlogRequest(context);
        blogRequest.mDelegate = this;
        mReportUserRequest = new ReportUserRequest(context);
        mReportUserRequest.mDelegate = this;
    }

    private void initView() {
        adapter = new BlogListAdapter(context, mDataset, listType);
        adapter.comeFrom = "blogListAll";
        adapter.blogListViewHolderClickListener = new BlogListingViewHolder.BlogListViewHolderClickListener() {
            @Override
            public Activity getActivity() {
                return null;
            }

            @Override
            public Fragment getFragment() {
                return BlogListAllFragment.this;
            }

            @Override
            public BlogRequest getBlogRequest() {
                return blogRequest;
            }

            @Override
            public void onRemoveClicked(Blog blog) {

            }

            @Override
            public void onReportClicked(Blog blog) {
                removeBlogPosition = -1;
                for (int i = 0; i < mDataset.size(); i++) {
                    Blog blogData = mDataset.get(i);
                    // Null entries are skipped because the list may end with the load-more
                    // placeholder.
                    if (blogData != null && blogData.mPkey.equalsIgnoreCase(blog.mPkey)) {
                        removeBlogPosition = i;
                        break;
                    }
                }
            }
        };

        mRecyclerViewScrollListener = new RecyclerViewScrollListener(getContext()) {
            @Override
            public void onPreloadLoadMore(int indexMin, int indexMax, int activeIndexMin, int activeIndexMax) {
                try {
                    // Pending preloads are cancelled first so fast scrolling does not queue images
                    // for rows already passed.
                    PicassoHelper.cancelPreloadImage(getContext());
                    if (mDataset == null) {
                        return;
                    }
                    //imageview preload
                    for (int x = indexMin; x <= indexMax; x++) {
                        if (x >= 0 && x < mDataset.size()) {
                            Blog blog = mDataset.get(x);
                            if (blog != null) {
                                String url = AppGlobal.getPhotoUrl(blog.mPhoto);
                                if (getContext() != null) {
                                    PicassoHelper.preloadImage(getContext(), url);
                                    for (int i = 0; i < blog.images.size(); i++) {
                                        PicassoHelper.preloadImage(getContext(), blog.images.get(i).image);
                                    }
                                }
                            }
                        }
                    }
                    // Second pass over the on-screen range; unlike the first loop it checks only
                    // the upper bound, relying on the caller for activeIndexMin.
                    for (int x = activeIndexMin; x <= activeIndexMax; x++) {
                        if (x < mDataset.size()) {
                            Blog blog = mDataset.get(x);
                            if (blog != null) {
                                String url = AppGlobal.getPhotoUrl(blog.mPhoto);
                                if (getContext() != null) {
                                    PicassoHelper.preloadImage(getContext(), url);
                                    for (int i = 0; i < blog.images.size(); i++) {
                                        PicassoHelper.preloadImage(getContext(), blog.images.get(i).image);
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }

            @Override
            public void onLoadMore(int page, String firstShowTime) {
                // Guards against a second page request while one is in flight; the flag comes from
                // the cloned snapshot.
                if (mDataDict.mIsRequesting) {
                    return;
                }
                // A null row is appended as the loading indicator and removed again by
                // dismissLoadMoreProgressBar when the page arrives or fails.
                mDataset.add(null);
                adapter.notifyItemInserted(mDataset.size() - 1);
                DataLoader.SharedLoader(getContext()).requestBlogMemberListingWithKey(mDataKey);
            }
        };
        recyclerView.addOnScrollListener(mRecyclerViewScrollListener);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.white_color));
        itemDecoration.setDrawable(colorDrawable);
        recyclerView.addItemDecoration(itemDecoration);

        swipeRefreshLayout = view.findViewById(R.id.sl);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // When the loader refuses a refresh for this key, the spinner is stopped at once so it
            // does not stay on screen with no request behind it.
            if (DataLoader.SharedLoader(getContext()).canRefresh(mDataKey)) {
                // Old data is kept aside before refresh clears the key, presumably so the loader
                // can fall back to it if the request fails.
                DataLoader.SharedLoader(getContext()).keepOldDataForErrorUse(mDataKey);
                refresh();
            } else {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void willBeDisplayed() {
        // Until onCreateView has finished, the call re-posts itself every 100 ms on a new Handler.
        if (!this.mIsViewLoaded) {
            new Handler().postDelayed(() -> willBeDisplayed(), 100);
        } else {
            super.willBeDisplayed();
            DataLoader.SharedLoader(getContext()).addDelegate(this);

            // The all-member key takes a different preparation call from per-member keys, which
            // get their expired data cleared first.
            if (mDataKey.equals("BlogListing_AllMember")) {
                DataLoader.SharedLoader(getContext()).getOtherData(mDataKey);
            } else {
                DataLoader.SharedLoader(getContext()).checkAndClearExpriedData(mDataKey);
            }

            DataObject dataObject = DataLoader.SharedLoader(getContext()).getDataWithKey(mDataKey);
            dataObject.mIsUsing = true;
            // The snapshot is replaced only when there is none yet or the shared object is not
            // mid-request, so an in-flight request keeps the earlier snapshot for onLoadMore's
            // guard.
            if (this.mDataDict == null) {
                this.mDataDict = (DataObject) dataObject.clone();
            } else if (!dataObject.mIsRequesting) {
                this.mDataDict = (DataObject) dataObject.clone();
            }

            // Three outcomes: a request already running shows the spinner; loaded data or a last
            // page is shown at once; otherwise the spinner shows and the first page is requested.
            if (this.mDataDict.mIsRequesting) {
                this.view.findViewById(R.id.progress_layout).setVisibility(View.VISIBLE);
            } else if (this.mDataDict.mIsLoaded || this.mDataDict.mIsLastPage) {
                this.view.findViewById(R.id.progress_layout).setVisibility(View.GONE);
                showBlogData();
            } else {
                this.view.findViewById(R.id.progress_layout).setVisibility(View.VISIBLE);
                DataLoader.SharedLoader(getContext()).requestBlogMemberListingWithKey(mDataKey);
            }
        }
    }

    @Override
    public void willBeHidden() {
        super.willBeHidden();
        // Unregistering here means load results arriving while the page is hidden reach the
        // fragment only when it is shown again through willBeDisplayed.
        DataLoader.SharedLoader(getContext()).removeDelegate(this);
    }

    @Override
    public void refresh() {
        // Marks the next load result as a manual refresh so showBlogData re-clones the snapshot,
        // then clears cached data for the key before requesting it again.
        this.isManualRefresh = true;
        DataLoader.SharedLoader(getContext()).clearDataWithKey(this.mDataKey);
        DataLoader.SharedLoader(getContext()).requestBlogMemberListingWithKey(this.mDataKey);
    }

    @Override
    public void goToTop() {
        // The "index" argument is never set by newInstance, so its default 0 passes this check and
        // only a missing view blocks the scroll.
        if (getArguments() != null && getArguments().getInt("index", 0) >= 0 && this.recyclerView != null) {
            ((LinearLayoutManager) this.recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == BlogListingViewHolder.RequestCode_BlogMoreList) {
                if (data == null) {
                    return;
                }
                String removedBlogPkey = data.getExtras().getString("RemovedBlogPkey", null);
                String removedBlogUserPkey = data.getExtras().getString("RemovedBlogUserPkey", null);
                // A blog key removes one post and a user key removes every post by that user; both
                // may arrive together.
                if (removedBlogPkey != null || removedBlogUserPkey != null) {
                    removeBlogWithPkey(removedBlogPkey);
                    removeBlogWithUserPkey(removedBlogUserPkey);
                }
            } else if (requestCode == 1) {
                if (data == null) {
                    return;
                }
                String removedBlogPkey = data.getExtras().getString("RemovedBlogPkey", null);
                String removedBlogUserPkey = data.getExtras().getString("RemovedBlogUserPkey", null);
                if (removedBlogPkey != null || removedBlogUserPkey != null) {
                    removeBlogWithPkey(removedBlogPkey);
                    removeBlogWithUserPkey(removedBlogUserPkey);
                    if (this.listType == 6) {
                        checkReportBlogFinish();
                    }
                } else {
                    String blogPkey = data.getStringExtra("blogPkey");
                    String isLiked = data.getStringExtra("isLiked");
                    int likeNum = data.getIntExtra("likeNum", 0);
                    // The like update is applied only when both the blog key and liked flag came
                    // back.
                    if (blogPkey != null && isLiked != null) {
                        updateBlog(blogPkey, isLiked, likeNum);
                        adapter.notifyDataSetChanged();
                    }
                }
            } else {
                String typeKey = "";
                // Reply list and image browser results are handled in the else branch below; the
                // report result is handled here.
                if (!(requestCode == BlogListingViewHolder.RequestCode_BlogReplyList || requestCode == BlogListingViewHolder.RequestCode_ImageBrowser)) {
                    if (requestCode == BlogListingViewHolder.RequestCode_BlogReport) {
                        if (data.hasExtra("typeKey")) {
                            typeKey = data.getStringExtra("typeKey");
                        }
                        int position = this.removeBlogPosition;
                        // removeBlogPosition is -1 when onReportClicked found nothing, and the
                        // list may have shrunk since, so the index is bounds-checked first.
                        if (position >= 0 && position < this.mDataset.size()) {
                            Blog blog = this.mDataset.get(this.removeBlogPosition);
                            // The report is sent for the post's author, and the post is removed
                            // from both the loader listing and the adapter without waiting for the
                            // server reply.
                            this.mReportUserRequest.addReportUser(blog.mUserPKey, typeKey);
                            DataLoader.SharedLoader(getContext()).getDataWithKey(this.mDataKey).mListingData.remove(blog);
                            this.adapter.removeItem(this.removeBlogPosition);
                        }
                    }
                } else if (data != null) {
                    String removedBlogPkey = data.getExtras().getString("RemovedBlogPkey", null);
                    String removedBlogUserPkey = data.getExtras().getString("RemovedBlogUserPkey", null);
                    if (removedBlogPkey != null || removedBlogUserPkey != null) {
                        removeBlogWithPkey(removedBlogPkey);
                        removeBlogWithUserPkey(removedBlogUserPkey);
                        if (this.listType == 6) {
                            checkReportBlogFinish();
                        }
                    } else {
                        String blogPkey = data.getExtras().getString("blogPkey", null);
                        // Defaults differ from the code-1 path: a missing liked flag becomes "0"
                        // and reply count "", and the reply count is copied as well.
                        String isLiked = data.getExtras().getString("isLiked", "0");
                        int likeNum = data.getExtras().getInt("likeNum", 0);
                        String replyNum = data.getExtras().getString("replyNum", "");
                        if (blogPkey == null) {
                            return;
                        }
                        // Only the first post with a matching key is updated; null placeholder
                        // rows are skipped.
                        for (Blog blog : this.mDataset) {
                            if (blog != null && blog.mPkey.equalsIgnoreCase(blogPkey)) {
                                blog.mUserLiked = isLiked;
                                blog.mLikeNum = likeNum;
                                blog.mReplyNum = replyNum;
                                break;
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Removes only the first post whose key matches, from the loader's listing for mDataKey as
     * well as the adapter, so a later rebuild from the loader does not bring it back.
     */
    public void removeBlogWithPkey(String blogPkey) {
        if (blogPkey != null) {
            for (int i = 0; i < this.mDataset.size(); i++) {
                Blog blog = this.mDataset.get(i);
                if (blog.mPkey.equals(blogPkey)) {
                    DataLoader.SharedLoader(getContext()).getDataWithKey(this.mDataKey).mListingData.remove(blog);
                    this.adapter.removeItem(i);
                    return;
                }
            }
        }
    }

    /**
     * Removes every post whose mRandomKey equals the given user key, again from both the loader
     * listing and the adapter.
     */
    public void removeBlogWithUserPkey(String blogUserPkey) {
        if (blogUserPkey != null) {
            for (int i = 0; i < this.mDataset.size(); i++) {
                Blog blog = this.mDataset.get(i);
                if (blog != null && blog.mRandomKey.equals(blogUserPkey)) {
                    DataLoader.SharedLoader(getContext()).getDataWithKey(this.mDataKey).mListingData.remove(blog);
                    this.adapter.removeItem(i);
                    // Stepping i back re-tests the same slot, so when removeItem shifts later
                    // entries down the one now at i is not skipped.
                    i--;
                }
            }
        }
    }

    /**
     * Applies a like state and count to the first post with the given key; the caller then
     * refreshes the adapter.
     */
    private void updateBlog(String blogPkey, String isLiked, int likeNum) {
        for (Blog blog : this.mDataset) {
            if (blog.mPkey.equals(blogPkey)) {
                blog.mUserLiked = isLiked;
                blog.mLikeNum = likeNum;
                return;
            }
        }
    }

    private void dismissLoadMoreProgressBar() {
        // Acts only when the last row is the null placeholder added by onLoadMore, e.g. 11 rows
        // with null at index 10: after removal the size is 10 and notifyItemRemoved(10) names the
        // removed slot.
        if (this.mDataset != null && this.adapter != null && this.mDataset.size() > 0 && this.mDataset.get(this.mDataset.size() - 1) == null) {
            this.mDataset.remove(this.mDataset.size() - 1);
            this.adapter.notifyItemRemoved(this.mDataset.size());
        }
    }

    /**
     * Builds the visible list from the loader's data for mDataKey and resets the paging, refresh
     * and empty-state UI.
     */
    public void showBlogData() {
        if (!isAdded()) {
            // Retry after 0.1 sec.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showBlogData();
                }
            }, 100);
        } else {
            DataObject dataObject = DataLoader.SharedLoader(getContext()).getDataWithKey(this.mDataKey);
            // The snapshot is re-cloned when there is none, it is not loaded yet, a manual refresh
            // is pending, or the loader is past page 1, e.g. after a second page arrives.
            if (this.mDataDict == null || !this.mDataDict.mIsLoaded || this.isManualRefresh || dataObject.mCurrentPage > 1) {
                this.mDataDict = (DataObject) dataObject.clone();
            }
            // The scroll listener takes paging state from the snapshot so its next onLoadMore call
            // and last-page stop match the data on screen.
            mRecyclerViewScrollListener.firstShowTime = this.mDataDict.mFirstShowTime;
            mRecyclerViewScrollListener.isLastPage = mDataDict.mIsLastPage;

            // mDataset is cleared and refilled in place rather than replaced, because the adapter
            // was given this same list object.
            this.mDataset.clear();
            this.mDataset.addAll(this.mDataDict.mListingData);
            int currentPage = this.mDataDict.mCurrentPage;
            dismissLoadMoreProgressBar();
            adapter.notifyDataSetChanged();

            if (mRecyclerViewScrollListener != null) {
                // Lets the scroll listener trigger the next page again after this load.
                mRecyclerViewScrollListener.setLoaded();
            }
            this.swipeRefreshLayout.setRefreshing(false);
            view.findViewById(R.id.progress_layout).setVisibility(View.GONE);
            // With no posts the empty view replaces the list.
            showEmptyView(this.mDataset.size() == 0);
        }
    }

    /**
     * The empty view and the list are always toggled together, so only one of them is ever
     * visible.
     */
    public void showEmptyView(boolean show) {
        if (show) {
            this.emptyView.setVisibility(View.VISIBLE);
            this.recyclerView.setVisibility(View.GONE);
            return;
        }
        this.emptyView.setVisibility(View.GONE);
        this.recyclerView.setVisibility(View.VISIBLE);
    }

    private void showVipView() {
        // Opens the payment plan screen tagged with comeFrom "likeBlog"; the cast assumes the
        // context is an Activity to apply the slide animation.
        Intent intent = new Intent(getContext(), PaymentPlanActivity.class);
        intent.putExtra("comeFrom", "likeBlog");
        getContext().startActivity(intent);
        ((Activity) getContext()).overridePendingTransition(R.anim.top_to_bottom, R.anim.bottom_to_top);
    }

    /**
     * Returns the index of the first post whose key equals blogPkey, or -1 when none matches.
     */
    private int getPosByBlogPkey(String blogPkey) {
        for (int i = 0; i < this.mDataset.size(); i++) {
            Blog blogData = this.mDataset.get(i);
            if (blogData.mPkey.equals(blogPkey)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void didDataLoadFininsh(String type) {
        DataObject dataObject = DataLoader.SharedLoader(getContext()).getDataWithKey(this.mDataKey);
        // Results for other keys are ignored. For a member list every result is shown; for the
        // all-member list only when not yet loaded, after a manual refresh, or when the loader's
        // page is above 1.
        if (type.equalsIgnoreCase(this.mDataKey) && (!this.mDataKey.equals("BlogListing_AllMember") || !this.mDataDict.mIsLoaded || this.isManualRefresh || dataObject.mCurrentPage > 1)) {
            showBlogData();
            this.isManualRefresh = false;
            if (mRecyclerViewScrollListener != null) {
                // Preloads images for rows 13 to 13 plus preloadImageSize and, through the 0..0
                // active range, the first row, since a fresh list is shown from the top.
                mRecyclerViewScrollListener.onPreloadLoadMore(13, 13 + RecyclerViewScrollListener.preloadImageSize, 0, 0);
            }
        }
    }

    @Override
    public void didDataLoadFail(String type) {
        if (type.equalsIgnoreCase(mDataKey)) {
            // On failure the placeholder row is dropped and the listener re-armed so scrolling can
            // request the page again.
            dismissLoadMoreProgressBar();
            mRecyclerViewScrollListener.setLoaded();
        }
    }

    @Override
    public void didDataLoadRefresh(String type) {
        // Skipped when detached, since the progress view and getActivity would not be available.
        if (!isAdded()) {
            return;
        }
        if (!type.equalsIgnoreCase(this.mDataKey)) {
            return;
        }

        // The progress view is changed through runOnUiThread, so the callback may come from
        // another thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.findViewById(R.id.progress_layout).setVisibility(View.VISIBLE);
            }
        });
        refresh();
    }

    /**
     * Left empty: this list takes its posts through the DataLoader delegate, and only the error
     * callback acts on BlogRequest results.
     */
    @Override
    public void didBlogRequest_GetLatestBlogFinished(Blog blog) {

    }

    @Override
    public void didBlogRequest_GetListFinished(BlogRequest request, ArrayList<Blog> blogs, String firstShowTime, boolean isLastPage, String keyList) {

    }

    @Override
    public void didBlogRequest_getSingleBlog(String message, Blog blogData) {

    }

    @Override
    public void didBlogRequest_LikeBlogFinished(String message) {

    }

    @Override
    public void didBlogRequest_Error(BlogRequest request, int requestType, String message, int redirectActionType, int showPopUpType, ETConnection.ConnectionErrorType errorType, int connectionResponseCode, ArrayList<PhoneCountryCode> phoneCountryCodeArrayList, String userCountry, String desc, String smsProvider, String blogPkey, DialogData dialogData, boolean showHaveCodeBtn) {
        // Nothing is shown when the helper decides the error forces a fresh login; otherwise only
        // request type 7 is handled.
        if (!GeneralHelper.isForceReLogin(this.context, errorType, connectionResponseCode)) {
            if (requestType == 7) {
                if (!TextUtils.isEmpty(blogPkey)) {
                    int posByBlogPkey = getPosByBlogPkey(blogPkey);
                    if (posByBlogPkey >= 0) {
                        Blog blogData = mDataset.get(posByBlogPkey);
                        // Rolls back a like shown on the post: it is cleared and its count lowered
                        // by one, and only when the post still shows as liked.
                        if (blogData.isLiked()) {
                            blogData.setLiked(false);
                            blogData.mLikeNum -= 1;
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                // An empty message opens the payment screen directly; redirectActionType 1 shows
                // an alert whose Confirm opens it; any other type shows the generic error alert.
                if (!message.trim().isEmpty()) {
                    if (redirectActionType == 1) {
                        SingolAlertView singolAlertView = new SingolAlertView(getActivity());
                        singolAlertView.setTitle(R.string.Activity_Msg_Alert_Title);
                        singolAlertView.addMessage(message);
                        singolAlertView.addButton(getActivity().getResources().getString(R.string.Confirm), v -> showVipView());
                        singolAlertView.show(getActivity());
                    } else {
                        // The alert's button listener does nothing, so confirming only dismisses
                        // it.
                        AppGlobal.showAlertConfirmOnly(this.context, AppGlobal.showErrorMeesageWithType(this.context, message, errorType, this, request, requestType, connectionResponseCode), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                    }
                } else {
                    showVipView();
                }
            }
        }
    }

    @Override
    public void didBlogRequest_AddBlogFinished(String message) {

    }

    @Override
    public void didBlogRequest_GetBlogReplyList(BlogRequest request, String message, int total, ArrayList<BlogReply> blogReplyDatas, String firstShowTime, boolean isLastPage, boolean canReply) {

    }

    @Override
    public void didBlogRequest_AddPhotoFinished(String message, String blogImagePkey) {

    }

    @Override
    public void didBlogRequest_AddBlogReply(String message) {

    }

    @Override
    public void didBlogRequest_RemoveBlogFinished(String message, String blogPkey) {

    }

    @Override
    public void didReportUserRequest_RemoveFinished(String message) {

    }

    @Override
    public void didReportUserRequest_AddFinished(String message) {
        // With a server message the user must confirm before the screen may close; without one the
        // check runs at once. isAdded keeps the alert from being built when detached.
        if (message != null && !message.isEmpty() && isAdded()) {
            new SingolAlertView(getActivity())
                    .setTitle(R.string.Activity_Msg_Alert_Title).addMessage(message).addButton(R.string.Confirm, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkReportBlogFinish();
                }
            }).show(getActivity());
        } else {
            checkReportBlogFinish();
        }
    }

    /**
     * On a member list it returns RESULT_OK (-1) with the member key as RemovedBlogUserPkey and
     * closes the screen, so a caller with this fragment's onActivityResult drops all of that
     * member's posts.
     */
    public void checkReportBlogFinish() {
        if (this.listType == 6) {
            Intent intent = new Intent();
            intent.putExtra("RemovedBlogUserPkey", this.targetMemberKey);
            getActivity().setResult(-1, intent);
            getActivity().finish();
        }
    }

    @Override
    public void didReportUserRequest_Error(ReportUserRequest request, int requestType, String message, ETConnection.ConnectionErrorType errorType, int connectionResponseCode) {
        // Errors go to the same shared error alert as blog errors, unless a forced re-login takes
        // over.
        if (!GeneralHelper.isForceReLogin(getActivity(), errorType, connectionResponseCode)) {
            AppGlobal.showAlertConfirmOnly(getActivity(), AppGlobal.showErrorMeesageWithType(getActivity(), message, errorType, this, request, requestType, connectionResponseCode), null);
        }
    }

    @Override
    public void didBlogRequest_checkBlogReplyRight(BlogRequest request, int rightStatus, int redirectAction, String message, int defaultPlanNum, ArrayList<PhoneCountryCode> countryCodeArrayList, String userCountry, String desc, DialogData dialogData) {

    }

    @Override
    public void didBlogRequest_getBlogReplyInnerList(BlogRequest request, String message, int total, ArrayList<BlogReply> outerReplyDatas, ArrayList<BlogReply> innerReplyDatas, String firstShowTime, boolean isLastPage, boolean canReply) {

    }

    @Override
    public void didBlogRequest_AddBlogInnerReply(String message) {

    }
}
