/*
 * Shows the member's own blog posts in a pull-to-refresh list backed by the shared DataLoader
 * cache under mDataKey. Display starts in willBeDisplayed, which runs either from onCreateView
 * when auto-load is on or from the host. It registers this fragment as a DataLoader delegate and
 * then either shows cached data or requests it. The didDataLoad callbacks copy the cached listing
 * into mDataset and the adapter through showBlogData. Scrolling past the end appends a null
 * placeholder row that dismissLoadMoreProgressBar later removes. Post removal and like failures
 * arrive through the BlogRequest delegate methods, and results from the reply and image screens
 * patch counts in place.
 */
package com.sellero.app.content.activity.blog.list.mylist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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

import java.util.ArrayList;

/**
 * Acts as the delegate for both the shared DataLoader, which supplies paged listings, and its own
 * BlogRequest, which handles removal and like requests and reports their results and errors.
 */
public class BlogListMyFragment extends BaseFragment implements DataLoader.DataLoaderDelegate, BlogRequest.Delegate {

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout emptyView;

    private View view;
    private Context context;
    private BlogListAdapter adapter;
    private ArrayList<Blog> mDataset = new ArrayList<>();
    private BlogRequest blogRequest;
    private RecyclerViewScrollListener mRecyclerViewScrollListener;
    /**
     * Becomes true only at the end of onCreateView; willBeDisplayed keeps re-posting itself until
     * it does.
     */
    private boolean mIsViewLoaded = false;
    /**
     * The DataLoader entry for mDataKey. It is assigned in willBeDisplayed and showBlogData, so
     * the scroll listener's onLoadMore depends on willBeDisplayed having run first.
     */
    private DataObject mDataDict;
    /**
     * Cache key for every DataLoader call here; didBlogRequest_RemoveBlogFinished repeats the same
     * literal, so both must stay equal.
     */
    private String mDataKey = "BlogListing_MySelf";
    private static final String KEY_IS_AUTO_LOAD_DATA = "isAutoLoadData";
    private boolean isAutoLoadData = false;

    /**
     * Stores the flag in the fragment arguments, which Android restores when it recreates the
     * fragment; initVar reads it back.
     */
    public static BlogListMyFragment newInstance(boolean isAutoLoadData) {
        BlogListMyFragment fragment = new BlogListMyFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_IS_AUTO_LOAD_DATA, isAutoLoadData);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_blog_list_my, container, false);

        // Views are looked up before initView, which wires listeners onto recyclerView and
        // swipeRefreshLayout.
        findViewById();

        // Must precede initView because the adapter and the removal dialog use context and
        // blogRequest.
        initVar();

        initView();

        // Set before the auto-load call so willBeDisplayed proceeds at once instead of polling.
        mIsViewLoaded = true;

        if (isAutoLoadData) {
            willBeDisplayed();
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The global flag is consumed once: it is reset before reloading, so a later resume does
        // not reload again. The reloaded data reaches showBlogData through didDataLoadFininsh
        // while this fragment is a registered delegate.
        if(AppGlobal.isForceReloadOwnBlog){
            AppGlobal.isForceReloadOwnBlog = false;

            view.findViewById(R.id.progress_layout).setVisibility(View.VISIBLE);

            DataLoader.SharedLoader(getContext()).clearDataWithKey(mDataKey);
            DataLoader.SharedLoader(getContext()).requestBlogMemberListingWithKey(mDataKey);

        }
    }

    private void findViewById() {
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.sl);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        emptyView = (LinearLayout) view.findViewById(R.id.emptyView);
    }

    private void initVar() {
        context = getActivity();

        Bundle bundle = getArguments();
        if (bundle != null) {
            isAutoLoadData = bundle.getBoolean(KEY_IS_AUTO_LOAD_DATA, false);
        }

        blogRequest = new BlogRequest(context);
        // Routes removal, like and error results to the didBlogRequest_ methods below.
        blogRequest.mDelegate = this;
    }

    private void initView() {
        adapter = new BlogListAdapter(context, mDataset, 2);
        adapter.blogListViewHolderClickListener = new BlogListingViewHolder.BlogListViewHolderClickListener() {
            @Override
            public Fragment getFragment() {
                return BlogListMyFragment.this;
            }

            @Override
            public Activity getActivity() {
                return null;
            }

            @Override
            public BlogRequest getBlogRequest() {
                return blogRequest;
            }

            @Override
            public void onRemoveClicked(Blog blog) {
                // A confirmation dialog whose Cancel button has no listener; only Confirm sends
                // removeBlog. The outcome comes back in didBlogRequest_RemoveBlogFinished or
                // didBlogRequest_Error.
                SingolAlertView alertView = new SingolAlertView(context);
                alertView.setTitle(getResources().getString(R.string.Activity_Msg_Alert_Title));
                alertView.addMessage(getResources().getString(R.string.blog_list_my_remove_msg));
                alertView.addButton(getResources().getString(R.string.Cancel), null);
                alertView.addButton(getResources().getString(R.string.Confirm), v -> {
                    if (blog != null) {
                        blogRequest.removeBlog(blog.mPkey);
                    }
                });
                // context was taken from getActivity() in initVar, which is why this cast holds.
                alertView.show((Activity) context);

            }

            @Override
            public void onReportClicked(Blog blog) {

            }
        };

        mRecyclerViewScrollListener = new RecyclerViewScrollListener(getContext()) {
            @Override
            public void onLoadMore(int current_page, String firstShowTime) {

                // Skips while a page request is in flight, so repeated scroll events add neither a
                // second placeholder nor a duplicate request.
                if (mDataDict.mIsRequesting) {
                    return;
                }

                //add null , so the adapter will check view_type and show progress bar at bottom
                mDataset.add(null);
                // Notifies the index of the new last row; with 20 posts the placeholder sits at
                // index 20.
                adapter.notifyItemInserted(mDataset.size() - 1);

                DataLoader.SharedLoader(BlogListMyFragment.this.getContext()).requestBlogMemberListingWithKey(mDataKey);
            }

            @Override
            public void onPreloadLoadMore(int visibleFirstItem, int visibleLastItem, int firstVisibleItem, int lastVisibleItem) {

                // Cancels earlier preloads before queueing images for the new ranges.
                PicassoHelper.cancelPreloadImage(BlogListMyFragment.this.getContext());

                if (mDataset == null){
                    return;
                }

                // Both ranges are inclusive. Indices beyond the list and null placeholder rows are
                // skipped, so only real posts queue a photo URL.
                for (int i=visibleFirstItem; i<=visibleLastItem ; i++) {
                    if (i < mDataset.size() && mDataset.get(i) != null){
                        Blog data = mDataset.get(i);
                        if(data != null)
                        {
                            String imgUrl = AppGlobal.getPhotoUrl(data.mPhoto);
                            if(BlogListMyFragment.this.getContext() != null){
                                PicassoHelper.preloadImage(BlogListMyFragment.this.getContext(), imgUrl);
                            }
                        }
                    }
                }

                for (int i=firstVisibleItem; i<=lastVisibleItem ; i++) {
                    if (i < mDataset.size() && mDataset.get(i) != null){
                        Blog data = mDataset.get(i);
                        if(data != null)
                        {
                            String imgUrl = AppGlobal.getPhotoUrl(data.mPhoto);
                            if(BlogListMyFragment.this.getContext() != null){
                                PicassoHelper.preloadImage(BlogListMyFragment.this.getContext(), imgUrl);
                            }
                        }
                    }
                }
            }
        };

        recyclerView.addOnScrollListener(mRecyclerViewScrollListener);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        DividerItemDecoration modeDevider = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        // Draws the vertical divider in the white color resource.
        modeDevider.setDrawable(new ColorDrawable(getResources().getColor(R.color.white_color)));
        recyclerView.addItemDecoration(modeDevider);

        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // When DataLoader refuses a refresh, the spinner is stopped here because no load
                // callback will arrive to stop it. Otherwise the current data is kept for error
                // use before refresh clears it.
                if (DataLoader.SharedLoader(getContext()).canRefresh(mDataKey)) {
                    DataLoader.SharedLoader(getContext()).keepOldDataForErrorUse(mDataKey);
                    refresh();
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void willBeDisplayed() {

        if (!mIsViewLoaded) {
            // Polls every 100 ms on the calling thread's looper until onCreateView has finished,
            // so view lookups below never run before inflation.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    willBeDisplayed();
                }
            }, 100);
            return;
        }

        super.willBeDisplayed();

        // Paired with removeDelegate in willBeHidden, so load callbacks reach this fragment only
        // while it is displayed.
        DataLoader.SharedLoader(getContext()).addDelegate(this);
        // Expired cache is cleared first, so a stale entry falls into the request branch below.
        DataLoader.SharedLoader(getContext()).checkAndClearExpriedData(mDataKey);
        mDataDict = DataLoader.SharedLoader(getContext()).getDataWithKey(mDataKey);
        mDataDict.mIsUsing = true;
        // Three cases: a request is already running, so wait for its callback; data is loaded or
        // the last page is reached, so show the cache; nothing is cached, so request the first
        // page.
        if (mDataDict.mIsRequesting) {
            //request in progress, wait for next didDataLoadFininsh event
            view.findViewById(R.id.progress_layout).setVisibility(View.VISIBLE);
        } else {
            if (mDataDict.mIsLoaded || mDataDict.mIsLastPage) {
                view.findViewById(R.id.progress_layout).setVisibility(View.GONE);
                showBlogData();
            } else {
                view.findViewById(R.id.progress_layout).setVisibility(View.VISIBLE);
                DataLoader.SharedLoader(getContext()).requestBlogMemberListingWithKey(mDataKey);
            }
        }
    }

    @Override
    public void willBeHidden() {
        super.willBeHidden();

        DataLoader.SharedLoader(getContext()).removeDelegate(this);
    }

    /**
     * Clears and reloads the cache. It does not show the progress view itself; onResume and
     * didDataLoadRefresh do that before calling it.
     */
    @Override
    public void refresh() {
        // clear current data and load data again
        DataLoader.SharedLoader(getContext()).clearDataWithKey(mDataKey);
        DataLoader.SharedLoader(getContext()).requestBlogMemberListingWithKey(mDataKey);
    }

    @Override
    public void goToTop() {

        // Returns when there are no arguments or the "index" argument is negative. newInstance
        // stores only the auto-load flag, so "index" defaults to 0 and the scroll proceeds.
        if (this.getArguments() == null || this.getArguments().getInt("index", 0) < 0 || this.recyclerView == null) {
            return;
        }

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        linearLayoutManager.scrollToPositionWithOffset(0, 0);
    }

    /**
     * Removes the trailing null placeholder added by onLoadMore, if one is present.
     */
    private void dismissLoadMoreProgressBar() {
        if (mDataset == null || adapter == null)
            return;

        if (mDataset.size() <= 0)
            return;

        if (mDataset.get(mDataset.size() - 1) == null) {//last is progress bar
            mDataset.remove(mDataset.size() - 1);
            // After removal, size equals the old placeholder index. For example, with 21 rows the
            // placeholder is at 20, the list shrinks to 20, and index 20 is notified.
            adapter.notifyItemRemoved(mDataset.size());
        }
    }

    public void showBlogData() {

        // Retries every 100 ms until the fragment is attached, since getContext and resources are
        // needed below.
        if (!this.isAdded()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showBlogData();
                }
            }, 100);
            return;
        }

        mDataDict = DataLoader.SharedLoader(getContext()).getDataWithKey(mDataKey);

        // Hands paging state to the scroll listener so it stops calling onLoadMore after the last
        // page.
        mRecyclerViewScrollListener.firstShowTime = mDataDict.mFirstShowTime;
        mRecyclerViewScrollListener.isLastPage = mDataDict.mIsLastPage;

        // Replaces the whole list with the cached listing, which drops any placeholder appended by
        // onLoadMore. The dismiss call below then removes only a trailing null that came from the
        // cache itself.
        mDataset.clear();
        mDataset.addAll(mDataDict.mListingData);

        // A first page means fresh data, so the list jumps back to the top. Later pages keep the
        // scroll position.
        if (mDataDict.mCurrentPage == 1) {
            LinearLayoutManager linearManager = (LinearLayoutManager) (recyclerView.getLayoutManager());
            linearManager.scrollToPositionWithOffset(0, 0);
        }
        dismissLoadMoreProgressBar();
        adapter.setmDataset(mDataset);
        adapter.notifyDataSetChanged();

        if (mRecyclerViewScrollListener != null) {
            // Lets the scroll listener fire onLoadMore again.
            mRecyclerViewScrollListener.setLoaded();
        }

        swipeRefreshLayout.setRefreshing(false);
        view.findViewById(R.id.progress_layout).setVisibility(View.GONE);

        // An empty list swaps the RecyclerView for emptyView.
        showEmptyView(mDataset.size() == 0);

    }

    public void showEmptyView(boolean isEmpty) {
        if (isEmpty) {
            // show empty view
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            // show list view
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the first index whose key matches exactly, or -1 when none does. The match is
     * case-sensitive, unlike the case-insensitive match in onActivityResult.
     */
    private int getPosByBlogPkey(String blogPkey) {
        for (int i = 0; i < mDataset.size(); i++) {
            Blog blog = mDataset.get(i);
            if (blog.mPkey.equals(blogPkey)) {
                return i;
            }
        }
        return -1;
    }

    private void showVipView() {
        // Opens the payment plan screen, tagged as coming from a blog like, with a vertical
        // transition.
        Intent intent = new Intent(getContext(), PaymentPlanActivity.class);
        intent.putExtra("comeFrom", "likeBlog");
        getContext().startActivity(intent);
        ((Activity) getContext()).overridePendingTransition(R.anim.top_to_bottom, R.anim.bottom_to_top);
    }

    //--------------------- DataLoaderDelegate ---------------------//

    @Override
    public void didDataLoadFininsh(String theKey) {

        // The listener is shared by all DataLoader keys, so events for other keys are ignored; the
        // comparison is case-insensitive.
        if (!theKey.equalsIgnoreCase(mDataKey)) {
            return;
        }
        showBlogData();

        //if there is preload image, preload those images
        if (mRecyclerViewScrollListener != null) {
            // Preloads rows 13 through 13 + preloadImageSize and also row 0, because the second
            // range is 0 to 0.
            mRecyclerViewScrollListener.onPreloadLoadMore(13, 13 + RecyclerViewScrollListener.preloadImageSize, 0, 0);
        }
    }

    @Override
    public void didDataLoadFail(String theKey) {
        // A failed load leaves the list as it is. It only removes the placeholder and unlocks the
        // scroll listener so the next scroll can retry.
        if (theKey.equalsIgnoreCase(mDataKey)) {
            dismissLoadMoreProgressBar();
            mRecyclerViewScrollListener.setLoaded();
        }
    }

    @Override
    public void didDataLoadRefresh(String theKey) {

        // Ignored when detached, since getActivity() and view are needed below.
        if (!this.isAdded()) {
            return;
        }

        if (!theKey.equalsIgnoreCase(mDataKey)) {
            return;
        }

        // runOnUiThread shows the progress view even if DataLoader calls this method off the main
        // thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.findViewById(R.id.progress_layout).setVisibility(View.VISIBLE);
            }
        });

        refresh();
    }

    // ******************* Blog Request Delegate ******************* //

    @Override
    public void didBlogRequest_RemoveBlogFinished(String message, String blogPkey) {
        // Looks up the removed post's position by its key and removes that row through the
        // adapter.
        int pos = getPosByBlogPkey(blogPkey);
        adapter.removeItem(pos);

        // clear cached own blog list
        DataLoader.SharedLoader(context).clearDataWithKey("BlogListing_MySelf");

        // The empty view is shown only once the last post is gone.
        if (mDataset.size() == 0) {
            showEmptyView(true);
        }
    }

    @Override
    public void didBlogRequest_AddBlogFinished(String message) {

    }

    @Override
    public void didBlogRequest_AddPhotoFinished(String message, String imagePkey) {

    }

    @Override
    public void didBlogRequest_GetListFinished(BlogRequest blogRequest, ArrayList<Blog> blogDatas, String firstShowTime, boolean mIsLastPage, String itemKey) {

    }

    @Override
    public void didBlogRequest_Error(BlogRequest request, int requestType, String message, int redirectActionType, int showPopUpType, ETConnection.ConnectionErrorType errorType, int connectionResponseCode, ArrayList<PhoneCountryCode> phoneCountryCodeArrayList, String userCountry, String desc, String smsProvider, String blogPkey, DialogData dialogData, boolean showHaveCodeBtn) {
        // Errors that force a re-login are handled by GeneralHelper, so no alert is shown here.
        if (GeneralHelper.isForceReLogin(context, errorType, connectionResponseCode)) {
            return;
        }

        // For request type 7 the local like state is rolled back.
        if (requestType == 7) {

            //revert the local like state
            int pos = getPosByBlogPkey(blogPkey);
            Blog blog = pos >= 0 ? mDataset.get(pos) : null;

            // Rolls back only a post that is found and currently liked; for example, a like count
            // of 5 becomes 4.
            if (blog != null && blog.isLiked()){
                blog.setLiked(false);
                blog.mLikeNum = blog.mLikeNum - 1;
                adapter.notifyDataSetChanged();
            }

            // With a message and redirect type 1, the alert's Confirm opens the payment screen.
            // Any other redirect type shows the generic error alert. An empty message opens the
            // payment screen directly.
            if (!message.trim().isEmpty()) {

                if (redirectActionType == 1) {

                    SingolAlertView alertView = new SingolAlertView(getActivity());
                    alertView.setTitle(R.string.Activity_Msg_Alert_Title);
                    alertView.addMessage(message);
                    alertView.addButton(getActivity().getResources().getString(R.string.Confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showVipView();
                        }
                    });
                    alertView.show(getActivity());
                } else {

                    String errorAlert = AppGlobal.showErrorMeesageWithType(context, message, errorType, this, request, requestType, connectionResponseCode);
                    AppGlobal.showAlertConfirmOnly(context, errorAlert, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                }

            } else {
                showVipView();
            }

        } else {

            // Other request types show the generic error text from AppGlobal with a Confirm button
            // that does nothing.
            String errorAlert = AppGlobal.showErrorMeesageWithType(context, message, errorType, this, request, requestType, connectionResponseCode);
            AppGlobal.showAlertConfirmOnly(context, errorAlert, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }

    }

    @Override
    public void didBlogRequest_GetLatestBlogFinished(Blog blog) {

    }

    @Override
    public void didBlogRequest_LikeBlogFinished(String message) {

    }

    @Override
    public void didBlogRequest_AddBlogReply(String message) {

    }

    @Override
    public void didBlogRequest_AddBlogInnerReply(String message) {

    }

    @Override
    public void didBlogRequest_checkBlogReplyRight(BlogRequest blogRequest, int right, int action, String errorType, int planNum, ArrayList<PhoneCountryCode> countryCodeArrayList, String code, String desc, DialogData data) {

    }

    @Override
    public void didBlogRequest_GetBlogReplyList(BlogRequest blogRequest, String errorType, int number, ArrayList<BlogReply> blogReplyDatas, String firstShowTime, boolean mIsLastPage, boolean mIsLoveMe) {

    }

    @Override
    public void didBlogRequest_getBlogReplyInnerList(BlogRequest blogRequest, String errorType, int totalInnerReply, ArrayList<BlogReply> innerParent, ArrayList<BlogReply> innerReplyDatas, String innerFirstShowTime, boolean mIsLastPage, boolean mIsLoveMe) {

    }

    @Override
    public void didBlogRequest_getSingleBlog(String error, Blog singleBlog) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            // A reply-list result without extras carries no changes, so the list is only redrawn.
            if (requestCode == BlogListingViewHolder.RequestCode_BlogReplyList && (data == null || data.getExtras() == null)) {

                adapter.notifyDataSetChanged();

            } else if (requestCode == BlogListingViewHolder.RequestCode_BlogReplyList || requestCode == BlogListingViewHolder.RequestCode_ImageBrowser) {

                // Missing extras fall back to null key, "0" liked, 0 likes and "" replies; a null
                // key ends the update.
                String blogPkey = data.getExtras().getString("blogPkey", null);
                String isLiked = data.getExtras().getString("isLiked", "0");
                int likeNum = data.getExtras().getInt("likeNum", 0);
                String replyNum = data.getExtras().getString("replyNum", "");

                if (blogPkey == null) {
                    return;
                }

                // Patches the like flag, like count and reply count of the first post whose key
                // matches case-insensitively, then redraws the list.
                for (Blog blog : mDataset) {
                    if (blog.mPkey.equalsIgnoreCase(blogPkey)) {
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
