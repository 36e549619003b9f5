/*
 * Shows a paged list of dating events held in the shared DataLoader cache under the key
 * "DatingListing", with pull-to-refresh, load-more on scroll, photo preloading and a badge for the
 * user's own event approval status. willBeDisplayed registers with the loader and either shows
 * cached data or starts a request. The loader callbacks then call showMemberData, which copies a
 * clone of the shared DataObject into mDataDict and its rows into mDataset. Tapping the create
 * area asks DatingEventHelper for options, and its callback opens DatingCreateActivity with
 * RequestCode_CreateDating. The isRequesting flag blocks repeated join taps until a join succeeds
 * or a DATING_JOIN_CANCEL notification arrives.
 */
package com.sellero.app.content.activity.dating;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sellero.app.R;
import com.sellero.app.content.activity.Dialog.DialogHelper;
import com.sellero.app.content.activity.base.BaseFragment;
import com.sellero.app.content.activity.base.RecyclerViewScrollListener;
import com.sellero.app.content.activity.blog.list.BlogListContainerActivity;
import com.sellero.app.content.activity.chat.ChatDetailActivity;
import com.sellero.app.content.activity.dating.viewholder.DatingListingAdapterViewHolder;
import com.sellero.app.content.activity.memberprofile.MemberProfileActivity;
import com.sellero.app.content.activity.payment.PaymentPlanActivity;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.content.helper.DatingEventHelper;
import com.sellero.app.content.helper.NotificationCenter;
import com.sellero.app.content.helper.PicassoHelper;
import com.sellero.app.framework.alertview.SingolAlertView;
import com.sellero.app.request.DataLoader;
import com.sellero.app.request.DataObject;
import com.sellero.app.request.DatingEvent;
import com.sellero.app.request.DatingTypeList;

import java.util.ArrayList;

public class DatingListingFragment extends BaseFragment implements DataLoader.DataLoaderDelegate, DatingEventHelper.DatingEventHelperDelegate, NotificationCenter.Notifiable {
    private View view;
    private RecyclerViewScrollListener mRecyclerViewScrollListener;
    private RecyclerView recyclerView;
    private DatingListingAdapter mAdapter;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Rows shown by the list. The adapter is given this same list object, so it is cleared and
     * refilled in place. A trailing null marks the load-more row while a next page is being
     * fetched.
     */
    private ArrayList<DatingEvent> mDataset = new ArrayList<>();
    /**
     * Local clone of the shared DataObject for mDataKey. It holds paging flags, the list data and
     * myDatingStatus, and is written back to the loader only in onActivityResult.
     */
    private DataObject mDataDict;
    /**
     * Set at the end of onCreateView. willBeDisplayed keeps retrying every 100 ms until it is
     * true.
     */
    private boolean mIsViewLoaded = false;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Guards against repeated join taps. It is cleared 500 ms after a join succeeds or when a
     * DATING_JOIN_CANCEL notification arrives.
     */
    private boolean isRequesting = false;
    private String mDataKey = "DatingListing";
    /**
     * Lets didDataLoadFininsh redraw after refresh(), even though the local copy is already loaded
     * and the loader is back on page 1.
     */
    private boolean isManualRefresh = false;
    private ConstraintLayout clDating;
    private ImageView ivApproval;

    /**
     * Request code for DatingCreateActivity; onActivityResult acts only on this code together with
     * RESULT_OK.
     */
    public final static int RequestCode_CreateDating = 1000;

    //狀態 -1 (不顯式此圖標) 、0 審批失敗 1 審批成功 2 審批中
    public final static int Dating_Approval_Status_Not_Show = -1;
    /**
     * setApprovalStatus compares mDataDict.myDatingStatus against these values. Any other value
     * leaves the badge visible with whatever image it already had.
     */
    public final static int Dating_Approval_Status_Reject = 0;
    public final static int Dating_Approval_Status_Approved = 1;
    public final static int Dating_Approval_Status_Waiting = 2;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    public DatingListingFragment() {
    }

    /**
     * The index stored here is read by goToTop, which scrolls only when it is 0 or more; a missing
     * key reads as 0.
     */
    public static DatingListingFragment newInstance(int index) {
        DatingListingFragment fragment = new DatingListingFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_dating_listing, container, false);

        initDatingList(view);

        // Set only after initDatingList has created the recycler view and scroll listener, which
        // willBeDisplayed and showMemberData rely on.
        mIsViewLoaded = true;

        //監聽取消加入的通知
        NotificationCenter.singelton().addObserver(NotificationCenter.NotificationID.DATING_JOIN_CANCEL,this);

        return view;
    }


    private void initDatingList(View view) {

        clDating = view.findViewById(R.id.clDating);
        ivApproval = view.findViewById(R.id.ivApproval);

        // Registered once per view here and removed in onDestroyView, unlike the DataLoader
        // delegate, which follows display and hide.
        DatingEventHelper.SharedHelper(getContext()).addDelegate(this);

        //顯示讀取動畫
        view.findViewById(R.id.progress_layout).setVisibility(View.VISIBLE);

        //建立RecyclerView出於良好的性能我們可以使用 setHasFixedSize(true).
        recyclerView = (RecyclerView) view.findViewById(R.id.fragment_recycler_view);
        recyclerView.setHasFixedSize(false);
        layoutManager = new LinearLayoutManager(this.getActivity());
        recyclerView.setLayoutManager(layoutManager);
        mRecyclerViewScrollListener = new RecyclerViewScrollListener(this.getContext()) {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onLoadMore(int current_page, String firstShowTime) {
                //request next page
                if (mDataDict.mIsRequesting) {
                    return;
                }
                // Placeholder row, removed again by dismissLoadMoreProgressBar once the page
                // arrives or the request fails.
                mDataset.add(null);
                mAdapter.notifyItemInserted(mDataset.size() - 1);
                // The loader decides which page to fetch from its own state for this key;
                // current_page and firstShowTime are not passed on.
                DataLoader.SharedLoader(getContext()).requestDatingListing(mDataKey);
            }

            @Override
            public void onPreloadLoadMore(int from_reverseTopStartIndex, int from_reverseTopEndIndex, int to_bottomStartIndex, int to_bottomEndIndex) {

                //cancel previous preloads first
                PicassoHelper.cancelPreloadImage(getContext());

                if (mDataset == null) {
                    return;
                }
                //預載前幾個
                for (int i = from_reverseTopStartIndex; i <= from_reverseTopEndIndex; i++) {
                    if(i < mDataset.size() && mDataset.get(i) != null){
                        String photoUrl = AppGlobal.getPhotoUrl(mDataset.get(i).photo);

                        if (getContext() != null) {
                            PicassoHelper.preloadImage(getContext(), photoUrl);
                        }

                    }
                }

                //預載後幾個
                for (int n = to_bottomStartIndex; n <= to_bottomEndIndex; n++){
                    if(n < mDataset.size() && mDataset.get(n) != null){
                        String photoUrl = AppGlobal.getPhotoUrl(mDataset.get(n).photo);

                        if (getContext() != null) {
                            PicassoHelper.preloadImage(getContext(), photoUrl);
                        }

                    }
                }
            }
        };
        recyclerView.addOnScrollListener(mRecyclerViewScrollListener);

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.sl);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // When the loader refuses a refresh, the spinner is stopped at once. Otherwise the
                // current data is kept for error use before refresh() clears it.
                if (DataLoader.SharedLoader(getContext()).canRefresh(mDataKey)) {
                    DataLoader.SharedLoader(getContext()).keepOldDataForErrorUse(mDataKey);
                    refresh();
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });


        // Shows the progress layout and asks the helper for create options. The helper answers
        // with didDatingEventHelper_GetDatingTypeList or didDatingEventHelper_HideLoading.
        clDating.setOnClickListener((v)->{
                view.findViewById(R.id.progress_layout).setVisibility(View.VISIBLE);
                DatingEventHelper.SharedHelper(getContext()).requestGetCreateOption();
        });
    }

    @Override
    public void willBeDisplayed() {

        //如果沒有準備好刷新資料
        // if not ready, refresh after 100 ms.
        if (mIsViewLoaded == false) {
            // Retries every 100 ms, with no limit, until onCreateView has run.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    willBeDisplayed();
                }
            }, 100);
            return;
        }

        super.willBeDisplayed();


        // Added on each display and removed in willBeHidden, so loader callbacks reach this
        // fragment only while it is shown.
        DataLoader.SharedLoader(getContext()).addDelegate(this);

        DataLoader.SharedLoader(getContext()).getOtherData(mDataKey);
        DataObject dataObject = DataLoader.SharedLoader(getContext()).getDataWithKey(mDataKey);
        // Takes a new clone the first time, or whenever the shared data is loaded. If the stored
        // firstShowTime differs from the new one, the data was reloaded and the list jumps back to
        // the top.
        if (mDataDict == null || dataObject.mIsLoaded == true) {
            if (mDataDict != null && recyclerView != null) {
                //firstShowTime 不一樣代表資料已更新，自動捲到最上方
                if (!mDataDict.mFirstShowTime.equals(dataObject.mFirstShowTime)) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    layoutManager.scrollToPositionWithOffset(0, 0);
                }
            }
            mDataDict = (DataObject) dataObject.clone();
        }
        mDataDict.mIsUsing = true;

        //It's requesting data now. dialog showing is enough.
        if (mDataDict.mIsRequesting == true) {
            view.findViewById(R.id.progress_layout).setVisibility(View.VISIBLE);
        }
        else
            //The first time to load data.
            if (mDataDict.mIsLoaded == false && mDataDict.mIsLastPage == false) {
                view.findViewById(R.id.progress_layout).setVisibility(View.VISIBLE);
                DataLoader.SharedLoader(getContext()).requestDatingListing(mDataKey);
            } else {
                //It's load all data, and not requesting. showing data now.
                view.findViewById(R.id.progress_layout).setVisibility(View.GONE);
                showMemberData();
            }
    }


    @Override
    public void willBeHidden() {
        super.willBeHidden();
        // onDestroyView removes the delegate again, so the callbacks also stop when the view is
        // torn down while still displayed.
        DataLoader.SharedLoader(getContext()).removeDelegate(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DataLoader.SharedLoader(getContext()).removeDelegate(this);
        DatingEventHelper.SharedHelper(getContext()).removeDelegate(this);
        NotificationCenter.singelton().removeObserver(this);
    }

    /**
     * Clears the shared cache before requesting, so the reload starts from the first page. The
     * flag lets didDataLoadFininsh accept that page-1 result.
     */
    public void refresh() {
        isManualRefresh = true;
        DataLoader.SharedLoader(getContext()).clearDataWithKey(mDataKey);

        DataLoader.SharedLoader(getContext()).requestDatingListing(mDataKey);
    }

    public void goToTop() {
        if (getArguments().getInt("index", 0) >= 0) {
            if (recyclerView != null) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                layoutManager.scrollToPositionWithOffset(0, 0);
            }
        }
    }


    /*
     * 是從其他 activity 回來接住此方法，然後進行後續判斷。
     * */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        if (requestCode == RequestCode_CreateDating && resultCode == Activity.RESULT_OK) {


            // Status rules: created sets Waiting; edited sets Waiting only when isContentEdit is
            // true and otherwise keeps the status; deleted sets Not_Show; nochange takes the
            // status from the extra.
            boolean isCreate = result.hasExtra("created");
            boolean isEdited = result.hasExtra("edited");
            boolean isDeleted = result.hasExtra("deleted");
            boolean isNoChange = result.hasExtra("nochange");

            if (isCreate || isEdited) {
                if (isEdited) {
                    if (result.getBooleanExtra("isContentEdit", false) == true) {
                        mDataDict.myDatingStatus = Dating_Approval_Status_Waiting;
                    }
                } else {
                    mDataDict.myDatingStatus = Dating_Approval_Status_Waiting;
                }
            } else if (isDeleted) {
                mDataDict.myDatingStatus = Dating_Approval_Status_Not_Show;
            } else if (isNoChange) {
                // On "nochange" the extra carries the status itself. A missing value falls back
                // to 0, which is Dating_Approval_Status_Reject.
                mDataDict.myDatingStatus = result.getIntExtra("nochange", 0);
            }

            // Writes the updated local copy back to the loader, so later clones in willBeDisplayed
            // or showMemberData keep the new status.
            DataLoader.SharedLoader(getContext()).setDataWithKey(mDataKey, mDataDict);

            setApprovalStatus();
        }

    }

    /**
     * Removes only a trailing null placeholder. After the removal, size() equals the removed
     * index; for example, a list of 21 with a null at 20 shrinks to 20, and item 20 is reported
     * removed.
     */
    private void dismissLoadMoreProgressBar() {
        if (mDataset != null && mAdapter != null && mDataset.size() > 0) {
            if (mDataset.get(mDataset.size() - 1) == null) {
                mDataset.remove(mDataset.size() - 1);
                mAdapter.notifyItemRemoved(mDataset.size());
            }
        }
    }

    /**
     * Not_Show hides the badge. Approved, Reject and Waiting each pick their own drawable.
     */
    private void setApprovalStatus() {
        if (mDataDict.myDatingStatus == Dating_Approval_Status_Not_Show)
            ivApproval.setVisibility(View.GONE);
        else {
            ivApproval.setVisibility(View.VISIBLE);
            if (mDataDict.myDatingStatus == Dating_Approval_Status_Approved) {
                ivApproval.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_dating_listing_approved));
            } else if (mDataDict.myDatingStatus == Dating_Approval_Status_Reject) {
                ivApproval.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_dating_listing_reject));
            } else if (mDataDict.myDatingStatus == Dating_Approval_Status_Waiting) {
                ivApproval.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_dating_listing_waiting));
            }

        }

    }

    /**
     * Waits in 100 ms steps until the fragment is attached. It re-clones the shared data only when
     * that data is loaded and idle, then passes the paging state to the scroll listener and
     * rebuilds mDataset from the clone.
     */
    public void showMemberData() {

        //If not added yet, wait, and try again 100 msec later.
        if (this.isAdded() == false) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showMemberData();
                }
            }, 100);
            return;
        }
        DataObject dataObject = DataLoader.SharedLoader(getContext()).getDataWithKey(mDataKey);
        if (mDataDict == null || (dataObject.mIsLoaded == true && dataObject.mIsRequesting == false)) {
            mDataDict = (DataObject) dataObject.clone();
        }
        mRecyclerViewScrollListener.firstShowTime = mDataDict.mFirstShowTime;
        mRecyclerViewScrollListener.isLastPage = mDataDict.mIsLastPage;

        mDataset.clear();
        mDataset.addAll(mDataDict.mListingData);
        int current_page = mDataDict.mCurrentPage;

        // Drops a trailing null if the copied listing data ends with one.
        dismissLoadMoreProgressBar();

        if (mAdapter == null) {
            mAdapter = new DatingListingAdapter();
            mAdapter.datingListingAdapterViewHolderDelegate = new DatingListingAdapterViewHolder.DatingListingAdapterViewHolderDelegate() {
                @Override
                public void didDatingListingMemberPhotoPressed(DatingListingAdapterViewHolder viewHolder, DatingEvent member) {
                    // An entry whose userPkey is "0" opens no profile.
                    if (!member.userPkey.equals("0")) {
                        MemberProfileActivity.setTempMemberData(member.getMember());
                        Intent profile_intent = new Intent(view.getContext(), MemberProfileActivity.class);
                        profile_intent.putExtra("randomKey", member.randomKey);
                        profile_intent.putExtra("userKey", member.userPkey);

                        startActivity(profile_intent);
                    }
                }

                @Override
                public void didDatingListingMemberInvitePressed(DatingListingAdapterViewHolder viewHolder, DatingEvent item) {
                    // An event not yet joined starts the join check, guarded by isRequesting. An
                    // event already joined opens the chat with its member instead.
                    if (!item.isJoinedRecord) {
                        //防止連續點擊加入
                        if (!isRequesting) {
                            DatingEventHelper.SharedHelper(getContext()).reqeustBeforeJoin(item);
                            isRequesting = true;
                        }

                    } else {
                        Intent intent = new Intent(getContext(), ChatDetailActivity.class);
                        intent.putExtra("memberKey", item.userPkey);
                        intent.putExtra("randomKey", item.randomKey);
                        intent.putExtra("memberPhoto", item.photo);
                        intent.putExtra("memberName", item.name);
                        intent.putExtra("memberAge", item.age);
                        getContext().startActivity(intent);
                    }
                }

                @Override
                public void didDatingListingMemberMoreBlogPressed(DatingListingAdapterViewHolder viewHolder, DatingEvent member) {

                    // The title uses R.string.he when the current member is female and
                    // R.string.she otherwise. The member's own entry uses the "my" title instead.
                    String title = getResources().getString(R.string.blog_list_member_all_title, AppGlobal.mMember().isFemale() == true ? getResources().getString(R.string.he) : getResources().getString(R.string.she));
                    if (AppGlobal.mMember().mRandomKey.equals(member.randomKey)) {
                        title = getResources().getString(R.string.blog_list_my_title);
                    }
                    Intent blogIntent = BlogListContainerActivity.newIntent(getContext(), false, true, false, false, true, title, member.randomKey, false, false);
                    startActivity(blogIntent);
                }

                @Override
                public void didDatingListingContentPressed(DatingListingAdapterViewHolder viewHolder, DatingEvent item) {
                    DialogHelper.SharedHelper().showDatingPopup(getContext(),item);
                }
            };
            // The empty message and empty-list flag are set only when the adapter is created; the
            // else branch just notifies.
            mAdapter.message = mDataDict.emptyMsg;
            mAdapter.mDataset = mDataset;
            mAdapter.mIsEmptyMemberList = mDataDict.mIsEmptyList;
            recyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        if (mRecyclerViewScrollListener != null) {
            // Called after every redraw, and also in didDataLoadFail, so the scroll listener is
            // told the current load has ended either way.
            mRecyclerViewScrollListener.setLoaded();
        }

        setApprovalStatus();

        swipeRefreshLayout.setRefreshing(false);
        view.findViewById(R.id.progress_layout).setVisibility(View.GONE);

    }

    /**
     * Re-syncs the rows from the shared data without touching scroll-listener paging state, the
     * badge or the spinners.
     */
    public void onViewResume() {
        super.onViewResume();
        //NOTE: Don't do any drawing in this function.

        // 更新 UI
        if (mAdapter != null) {
            DataObject dataObject = DataLoader.SharedLoader(getContext()).getDataWithKey(mDataKey);
            if (mDataDict == null || (dataObject.mIsLoaded == true && dataObject.mIsRequesting == false)) {
                mDataDict = (DataObject) dataObject.clone();
            }
            mDataset.clear();
            mDataset.addAll(mDataDict.mListingData);
            mAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void didDataLoadFininsh(String key) {
        DataObject dataObject = DataLoader.SharedLoader(getContext()).getDataWithKey(mDataKey);
        // Redraws only for this key, and only when the local copy was never loaded, a later page
        // was appended (page above 1), or a manual refresh is pending. A page-1 reload from any
        // other trigger is ignored here.
        if (key.equalsIgnoreCase(mDataKey) && (mDataDict.mIsLoaded == false || dataObject.mCurrentPage > 1 || isManualRefresh)) {
            isManualRefresh = false;
            showMemberData();

            //Pre-load pictures of the upcoming items.
            if (mRecyclerViewScrollListener != null) {
                // Preloads the photos after the first rows: items 13 through 13 +
                // preloadImageSize, plus item 0 from the second range.
                mRecyclerViewScrollListener.onPreloadLoadMore(13, 13 + RecyclerViewScrollListener.preloadImageSize, 0, 0);
            }

        }
    }

    @Override
    public void didDataLoadRefresh(String key) {
        // Skipped while detached, because refresh() needs a context for the loader.
        if(!isAdded())
            return;

        if (key.equalsIgnoreCase(mDataKey)) {
            refresh();
        }
    }

    @Override
    public void didDataLoadFail(String key) {
        // On failure, removes the load-more placeholder and tells the scroll listener this load
        // has ended.
        if (key.equalsIgnoreCase(mDataKey)) {
            dismissLoadMoreProgressBar();
            mRecyclerViewScrollListener.setLoaded();
        }
    }

    /**
     * With a non-empty message, it shows an alert first, and Confirm calls it again with no
     * message. Without one, it opens PaymentPlanActivity if attached, or retries every 500 ms.
     */
    public void showVIPView(String from, String errorMsg) {
        if (errorMsg != null && errorMsg.isEmpty() == false) {
            SingolAlertView alert = new SingolAlertView(getActivity());
            alert.setTitle(R.string.Activity_Msg_Alert_Title);
            alert.addMessage(errorMsg);
            alert.addButton(getActivity().getResources().getString(R.string.Confirm), v -> {
                showVIPView(from, null);
            });
            alert.show(getActivity());


        } else {

            if (this.isAdded() && getActivity() != null) {
                Intent intent = new Intent(getContext(), PaymentPlanActivity.class);
                intent.putExtra("comeFrom", from);
                startActivity(intent);

                ((Activity) getContext()).overridePendingTransition(R.anim.top_to_bottom, R.anim.bottom_to_top);
            } else {
                new Handler().postDelayed(() -> {
                    showVIPView(from, null);
                }, 500);
            }
        }
    }

    /**
     * Marks the event as joined in both the shown rows and the shared loader data, so a later
     * clone or refresh from the cache also shows it as joined.
     */
    @Override
    public void didDatingEventHelper_JoinedSuccess(String datingId) {

        //改 list 狀態
        for (int i = 0; i < mDataset.size(); i++) {
            DatingEvent item = mDataset.get(i);
            if (item != null && item.datingPkey.equalsIgnoreCase(datingId)) {
                item.isJoinedRecord = true;
                break;
            }
        }

        //改 data 狀態
        DataObject temp = DataLoader.SharedLoader(getContext()).getDataWithKey(mDataKey);
        for (int i = 0; i < temp.mListingData.size(); i++) {
            DatingEvent item = (DatingEvent) temp.mListingData.get(i);
            if (item.datingPkey.equalsIgnoreCase(datingId)) {
                item.isJoinedRecord = true;
                break;
            }
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        // The join guard is released 500 ms after success, not at once.
        recyclerView.postDelayed(() -> {
            isRequesting = false;
        }, 500);
    }

    @Override
    public void didDatingEventHelper_GetDatingTypeList(DatingTypeList datingTypeList, boolean isCreate, String reminderExceptRomance, DatingEvent.DatingEventCreateInfo createInfo) {


        //如果是編輯的情況
        //e.g. when user had created dating event before, pass last dating event data to edit.
        if (createInfo  != null) {
            // When editing an existing event, its contentApproved value replaces the local status
            // before it is passed to the create screen.
            mDataDict.myDatingStatus = createInfo.contentApproved;
        }

        //由 parent activity 開啟，結果回傳給 activity
        Intent intent = new Intent(getContext(), DatingCreateActivity.class);
        intent.putExtra("datingTypeList", datingTypeList);
        intent.putExtra("reminderExceptRomance", reminderExceptRomance);
        intent.putExtra("myDatingStatus", mDataDict.myDatingStatus);
        if(createInfo != null)
            intent.putExtra("createInfo", createInfo);

        // Started from the host activity with RequestCode_CreateDating, the code onActivityResult
        // checks.
        AppCompatActivity activity = (AppCompatActivity) this.getContext();
        activity.startActivityForResult(intent, RequestCode_CreateDating);

    }

    @Override
    public void didDatingEventHelper_HideLoading() {
        view.findViewById(R.id.progress_layout).setVisibility(View.GONE);
    }

    @Override
    public void onNotification(NotificationCenter.Notification notify) {
        // A cancelled join releases the guard so the user can tap join again.
        if(notify.getId() == NotificationCenter.NotificationID.DATING_JOIN_CANCEL){
            isRequesting = false;
        }
    }
}
