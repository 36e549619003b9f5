/*
 * Shows a paged, pull-to-refresh list of chat members backed by the shared DataLoader entry stored
 * under mDataKey. When the page is displayed, the fragment registers as a loader delegate and
 * clones the loader's DataObject into mDataDict. It then shows progress, requests the listing, or
 * renders at once; loader callbacks later call showMemberData, which copies the snapshot's rows
 * into mDataset, the list the adapter reads. Scrolling triggers load-more (a null placeholder
 * row), image preloading, and a pinned copy of the first row when that row is a liked-me entry. A
 * ChatRequest performs mark-all-read, and an FCM listener triggers a refresh when a chat
 * notification arrives.
 */
package com.sellero.app.content.activity.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sellero.app.R;
import com.sellero.app.content.MyApplication;
import com.sellero.app.content.activity.Dialog.DialogData;
import com.sellero.app.content.activity.Dialog.UnlockMsgPopupActivity;
import com.sellero.app.content.activity.base.BaseFragment;
import com.sellero.app.content.activity.base.RecyclerViewScrollListener;
import com.sellero.app.content.activity.chat.viewholder.ChatMemberAdapterViewHolder;
import com.sellero.app.content.activity.chat.viewholder.ChatMemberNormalView;
import com.sellero.app.content.activity.chat.viewholder.ChatMemberRecommendViewHolder;
import com.sellero.app.content.activity.likedme.LikedMeListingActivity;
import com.sellero.app.content.activity.memberprofile.MemberProfileActivity;
import com.sellero.app.content.activity.payment.PaymentPlanActivity;
import com.sellero.app.content.activity.userbcchat.UserBCChatMsgPopupActivity;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.content.helper.AnimationHelper;
import com.sellero.app.content.helper.BadgeReloadHelper;
import com.sellero.app.content.helper.PicassoHelper;
import com.sellero.app.framework.alertview.SingolAlertView;
import com.sellero.app.framework.connection.ETConnection;
import com.sellero.app.framework.fcm.MyFcmListenerService;
import com.sellero.app.request.ChatRequest;
import com.sellero.app.request.DataLoader;
import com.sellero.app.request.DataObject;
import com.sellero.app.request.GeneralHelper;
import com.sellero.app.request.Member;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Implements the DataLoader callbacks (load finish, fail, refresh) for the chat listing, and the
 * ChatRequest callbacks for mark-all-read and request errors.
 */
public class ChatMemberListFragment extends BaseFragment implements DataLoader.DataLoaderDelegate, ChatRequest.ChatMemberListDelegate {
    private View view;
    /**
     * Passed to startActivityForResult when opening the broadcast message popup; onActivityResult
     * refreshes the list only when this code comes back with RESULT_OK.
     */
    private final int RequestCode_UserBCChatMsgPopup = 1002;

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private ChatMemberListAdapter mAdapter;
    private RecyclerViewScrollListener mRecyclerViewScrollListener;
    /**
     * The same list instance is handed to the adapter (mAdapter.mDataset = mDataset), so it is
     * cleared and refilled in place, never replaced. A null entry is the load-more placeholder row
     * that onLoadMore appends and dismissLoadMoreProgressBar removes.
     */
    private ArrayList<Member> mDataset = new ArrayList<Member>();
    private ChatRequest mChatRequest;

    /**
     * Set once onCreateView has run initChatList; willBeDisplayed keeps re-posting itself every
     * 100 ms until this is true, because it needs view and recyclerView.
     */
    private boolean mIsViewLoaded = false;
    private GCMListener gcmListener;

    /**
     * Used for every DataLoader call and to filter loader callbacks by key (case-insensitive);
     * GCMListener passes the same literal string to didDataLoadRefresh.
     */
    private String mDataKey = "ChatListing_AllMember";
    /**
     * The fragment's own clone of the loader's DataObject, null until the first willBeDisplayed or
     * showMemberData. onLoadMore and didDataLoadFininsh read it without a null check, so they rely
     * on it being set first.
     */
    private DataObject mDataDict;
    /**
     * Set by refresh() so that the next didDataLoadFininsh re-renders even when the snapshot was
     * already loaded and the page is 1; that callback clears it again.
     */
    private boolean isManualRefresh = false;

    private LinearLayout topMessageHintLayout;
    private ImageView ivTopMessageHint;
    private TextView tvTopMessageHint;
    private RelativeLayout notifyCountLayout;

    private ChatMemberNormalView topLikeMeItem;
    /**
     * Kept so the listener added by an earlier showMemberData can be removed before a new one is
     * added, preventing listeners from piling up on the pinned item.
     */
    private ViewTreeObserver.OnGlobalLayoutListener topLikeMeLayoutListener;

    @Override
    public void didChatRequest_ReadAllMsgFinished(String message) {
        // Clears the unread count on each non-null row locally instead of reloading the listing.
        // It then asks for fresh badge counts and re-evaluates the read-all button, which hides
        // because no row has unread mail left.
        if (mDataset != null) {
            for (int i = 0; i < mDataset.size(); i++) {
                if (mDataset.get(i) != null) {
                    if (mDataset.get(i).unreadEmailNum > 0) {
                        mDataset.get(i).unreadEmailNum = 0;
                    }
                }
            }
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            BadgeReloadHelper.SharedHelper(getContext()).getAllUnreadCount();
            showOrHideUnreadButton();
        }
    }

    @Override
    public void didChatRequest_Error(ChatRequest request, ETConnection connection, int requestType, String message, int actionType, int requestFromType, DialogData dialogData,
                                     ETConnection.ConnectionErrorType error, int status) {
        // No alert when the error is treated as a forced re-login; otherwise AppGlobal builds the
        // message from the error type and status and a confirm-only alert shows it.
        if (GeneralHelper.isForceReLogin(getContext(), error, status) == false) {
            String errorMessage = AppGlobal.showErrorMeesageWithType(getContext(), message, error, this, request, requestType, status);
            AppGlobal.showAlertConfirmOnly(getContext(), errorMessage, null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Request menu
        this.setHasOptionsMenu(true);
        // setHasOptionsMenu is called before super.onCreate so the menu request is in place as the
        // fragment is created.
        super.onCreate(savedInstanceState);
    }

    public static ChatMemberListFragment newInstance(int position) {
        ChatMemberListFragment frag = new ChatMemberListFragment();

        Bundle bundle = new Bundle();
        // goToTop reads this "index" argument back.
        bundle.putInt("index", position);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_chat_member_list, container, false);
        this.initChatList(view);
        // Flipped only after initChatList has found every view and wired the listeners, so a
        // retrying willBeDisplayed never sees half-built fields.
        mIsViewLoaded = true;
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    private void initChatList(View v) {
        // Add top layout
        topMessageHintLayout = v.findViewById(R.id.topMessageHint_layout);
        ivTopMessageHint = v.findViewById(R.id.ivTopMessageHint);
        tvTopMessageHint = v.findViewById(R.id.tvTopMessageHint);

        topLikeMeItem = v.findViewById(R.id.topLikeMeItem);

        // Show loading
        v.findViewById(R.id.progress_layout).setVisibility(View.VISIBLE);

        recyclerView = (RecyclerView) v.findViewById(R.id.fragment_recycler_view);
        recyclerView.setHasFixedSize(false);
        this.layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // The scroll listener drives three things: pinned-item visibility on each scroll, paging
        // via onLoadMore, and photo preloading via onPreloadLoadMore.
        this.mRecyclerViewScrollListener = new RecyclerViewScrollListener(getContext()) {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy){
                super.onScrolled(rv, dx, dy);
                showOrHideTopLikeMeItem();
            }
            @Override
            public void onLoadMore(int current_page, String mainArrayFirstShowTime) {
                // Skips paging while a request for this key is already in flight, so repeated
                // scroll events do not add several placeholders or duplicate requests. Otherwise a
                // null row is appended as the loading footer, and the listing request goes to the
                // shared loader.
                DataObject dataObject = mDataDict;
                if (dataObject.mIsRequesting) {
                    return;
                }

                mDataset.add(null);
                mAdapter.notifyItemInserted(mDataset.size() - 1);
                // Request data from server
                DataLoader.SharedLoader(getContext()).requestChatListing(mDataKey);
            }
            @Override
            public void onPreloadLoadMore(int startTopArrayPostion, int endTopArrayPostion, int startBottomArrayPostion, int endBottomArrayPostion) {
                // Pending preloads are cancelled first, then photos are preloaded for two
                // inclusive index ranges. Indexes past the end and null placeholder rows are
                // skipped. For example, didDataLoadFininsh passes (13, 13 + preloadImageSize, 0,
                // 0), which preloads rows 13 onward plus row 0.
                PicassoHelper.cancelPreloadImage(getContext());

                if (mDataset == null) {
                    return;
                }

                for (int i = startTopArrayPostion; i <= endTopArrayPostion; i++) {
                    if (i < mDataset.size() && mDataset.get(i) != null) {
                        String url = AppGlobal.getPhotoUrl(mDataset.get(i).mPhoto);
                        if (getContext() != null) {
                            PicassoHelper.preloadImage(getContext(), url);
                        }
                    }
                }

                for (int i = startBottomArrayPostion; i <= endBottomArrayPostion; i++) {
                    if (i < mDataset.size() && mDataset.get(i) != null) {
                        String url = AppGlobal.getPhotoUrl(mDataset.get(i).mPhoto);
                        if (getContext() != null) {
                            PicassoHelper.preloadImage(getContext(), url);
                        }
                    }
                }
            }
        };
        // Registered once per view creation in initChatList.
        recyclerView.addOnScrollListener(this.mRecyclerViewScrollListener);

        // Add swipe to refresh
        swipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.sl);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // Scheme colors for animation
        swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light);

        // Refresh
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reload only when the loader allows a refresh
                if (DataLoader.SharedLoader(getContext()).canRefresh(mDataKey))
                {
                    // Called before refresh() clears this key, which would otherwise discard the
                    // current entry.
                    DataLoader.SharedLoader(getContext()).keepOldDataForErrorUse(mDataKey);
                    ChatMemberListFragment.this.refresh();
                } else {
                    // When the loader refuses a refresh, the spinner is stopped here, because only
                    // showMemberData would otherwise stop it and no load will follow.
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });

        // Results of readAllMsg come back through didChatRequest_ReadAllMsgFinished or
        // didChatRequest_Error on this fragment.
        mChatRequest = new ChatRequest(getContext());
        mChatRequest.mChatMemberListDelegate = this;

        ImageView btnMarkAllRead = (ImageView)v.findViewById(R.id.ivReadAll);
        btnMarkAllRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for confirmation first; only the Confirm button sends readAllMsg, and
                // Cancel does nothing.
                new SingolAlertView(getActivity())
                        .setTitle(R.string.mark_all_as_read_title)
                        .addMessage(R.string.mark_all_as_read_question)
                        .addButton(R.string.Cancel, null)
                        .addButton(R.string.Confirm, new View.OnClickListener() {
                            @Override
                            public void onClick(View button) {
                                mChatRequest.readAllMsg();
                            }
                        })
                        .show(getActivity());
            }
        });
    }

    @Override
    public void willBeDisplayed() {
        // willBeDisplayed can run before onCreateView has finished, so it polls every 100 ms on
        // the main thread until mIsViewLoaded is set.
        if (mIsViewLoaded == false) {
            // The view is not created yet, try again a bit later
            Handler h = new Handler();
            h.postDelayed(new Runnable() {
                              @Override
                              public void run() {
                                  willBeDisplayed();
                              }
                          }
                    , 100);
        } else {
            super.willBeDisplayed();
            // Registered here and removed in willBeHidden and onDestroyView, so loader callbacks
            // reach the fragment only while it is shown.
            DataLoader.SharedLoader(getContext()).addDelegate(this);

            DataLoader.SharedLoader(getContext()).getOtherData(mDataKey);
            // Chooses when to replace the snapshot: while a request is in flight, when the first
            // show time differs (case-insensitive), when there is no snapshot yet, or when the
            // loader's data is loaded. Otherwise the existing snapshot is kept, for example when
            // it exists, the loader is idle and not loaded, and the first show time is unchanged.
            DataObject dataObject = DataLoader.SharedLoader(getContext()).getDataWithKey(mDataKey);
            if (dataObject.mIsRequesting) {
                mDataDict = (DataObject) dataObject.clone();
            } else if (mDataDict != null && !dataObject.mFirstShowTime.equalsIgnoreCase(mDataDict.mFirstShowTime)){
                // keep checking whether first_show_time is the same,
                // if its not same, reget data from preference
                mDataDict = (DataObject) dataObject.clone();
            } else if (mDataDict == null || dataObject.mIsLoaded == true) {
                if (mDataDict != null && recyclerView != null) {
                    if (mDataDict.mFirstShowTime.equals(dataObject.mFirstShowTime) == false) {
                        // If the first show tiem is changed, then reset the view to top
                        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                        // Keep the scoll at top position
                        lm.scrollToPositionWithOffset(0, 0);
                    }
                }

                // Get data object (deep copy value) from pre data
                mDataDict = (DataObject) dataObject.clone();
            }

            // Marks the fragment's cloned copy as in use; the loader's own object is not touched
            // here.
            mDataDict.mIsUsing = true;

            // While a request is in flight only progress is shown, and didDataLoadFininsh renders
            // later. Unloaded data that is not on its last page triggers a request. Anything else
            // renders immediately.
            if (mDataDict.mIsRequesting) {
                // Show progress
                view.findViewById(R.id.progress_layout).setVisibility(View.VISIBLE);
            } else if (!mDataDict.mIsLoaded && !mDataDict.mIsLastPage) {
                // Show progress
                view.findViewById(R.id.progress_layout).setVisibility(View.VISIBLE);
                // Load data from server
                DataLoader.SharedLoader(getContext()).requestChatListing(mDataKey);
            } else {
                view.findViewById(R.id.progress_layout).setVisibility(View.GONE);
                showMemberData();
            }
        }
    }

    @Override
    public void willBeHidden() {
        super.willBeHidden();
        // Pairs with addDelegate in willBeDisplayed so a hidden page stops reacting to loader
        // results.
        DataLoader.SharedLoader(getContext()).removeDelegate(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Also removed when the view goes away, because callbacks after that would touch views
        // from a destroyed layout.
        DataLoader.SharedLoader(getContext()).removeDelegate(this);
    }

    @Override
    public void refresh() {
        // The flag is set before the request so that the finish callback re-renders even for page
        // 1. The key is cleared first so the request starts from an empty entry.
        isManualRefresh = true;
        DataLoader.SharedLoader(getContext()).clearDataWithKey(mDataKey);
        DataLoader.SharedLoader(getContext()).requestChatListing(mDataKey);
    }

    @Override
    public void goToTop() {
        Bundle galleryBundle = getArguments();
        // The index defaults to 0 when absent, so the scroll happens unless a negative index was
        // stored by newInstance.
        int index = galleryBundle.getInt("index", 0);

        if (index >= 0) {
            if (recyclerView != null) {
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Keep the scoll at top position
                lm.scrollToPositionWithOffset(0, 0);
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        // Only a RESULT_OK return is acted on. After a broadcast message was sent, the list is
        // reloaded and the full-screen progress is shown until showMemberData hides it.
        if (resultCode == activity.RESULT_OK) {
            switch (requestCode) {
                case RequestCode_UserBCChatMsgPopup:
                    // Successfully complete sent message
                    // Back to this this, and refresh
                    this.refresh();
                    // Show loading progress bar
                    view.findViewById(R.id.progress_layout).setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Removes the trailing null placeholder if there is one. The removed position equals the new
     * size: with 21 rows and null at index 20, the removal leaves size 20, and
     * notifyItemRemoved(20) is called. Nothing happens for an empty list or before the adapter
     * exists.
     */
    private void dismissLoadMoreProgressBar() {
        if (mDataset == null || mAdapter == null
                || mDataset.size() <= 0) {
            return;
        }
        if (mDataset.get(mDataset.size() - 1) == null) {
            mDataset.remove(mDataset.size() - 1);
            mAdapter.notifyItemRemoved(mDataset.size());
        }
    }

    // register GCM listener
    public void registerGCMListener(){
        // Created lazily and reused, so removeGCMListener unregisters the same instance that was
        // added.
        if(gcmListener == null)
            gcmListener = new GCMListener();

        MyFcmListenerService.addListener(gcmListener);
    }

    // remove GCM listener
    public void removeGCMListener(){
        MyFcmListenerService.removeListener(gcmListener);
    }

    // /////////////////////////  Networking request starting  /////////////////////////////////////
    // //////////////////////////////////////////////////////////////////////////////////////////////
    public void showMemberData() {
        // Rendering needs an attached fragment (getContext, resources), so it retries every 100 ms
        // until isAdded is true.
        if (isAdded() == false) {
            // The fragment is not attached yet, try again a bit later
            Handler h = new Handler();
            h.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showMemberData();
                }
            }, 100);
            return;
        }

        // Get latest data
        DataObject dataObject = DataLoader.SharedLoader(getContext()).getDataWithKey(mDataKey);
        // The snapshot is replaced only when none exists yet or the loader's data is loaded and
        // idle; during an in-flight request the previous snapshot keeps being shown.
        if (mDataDict == null || (dataObject.mIsLoaded == true && dataObject.mIsRequesting == false)) {
            mDataDict = (DataObject)dataObject.clone();
        }

        // The tips banner shows only for non-empty tips content, and its icon only for a non-empty
        // icon path. Tapping it opens the payment plan screen with comeFrom "EmailAtTop".
        if (mDataDict.mTipsContent != null && mDataDict.mTipsContent.length() > 0) {
            topMessageHintLayout.setVisibility(View.VISIBLE);
            if (mDataDict.mTipsIcon != null && mDataDict.mTipsIcon.length() > 0) {
                ivTopMessageHint.setVisibility(View.VISIBLE);
                // The Picasso request is tagged with this fragment, so it can be grouped with
                // other image loads from this fragment.
                Picasso.get().load(AppGlobal.getPhotoUrl(mDataDict.mTipsIcon)).tag(this).into(ivTopMessageHint);
            } else {
                ivTopMessageHint.setVisibility(View.GONE);
            }

            tvTopMessageHint.setText(mDataDict.mTipsContent);
            topMessageHintLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), PaymentPlanActivity.class);
                    intent.putExtra("comeFrom", "EmailAtTop");
                    getActivity().startActivity(intent);
                    ((Activity) getContext()).overridePendingTransition(R.anim.top_to_bottom, R.anim.bottom_to_top);
                }
            });
        } else {
            topMessageHintLayout.setVisibility(View.GONE);
        }

        // The scroll listener receives the current first show time and last-page flag on every
        // render, keeping its paging state in step with the snapshot.
        this.mRecyclerViewScrollListener.firstShowTime = mDataDict.mFirstShowTime;
        this.mRecyclerViewScrollListener.isLastPage = mDataDict.mIsLastPage;

        // Refilled in place because the adapter holds this same list; any placeholder copied in
        // from the snapshot is removed just below.
        mDataset.clear();
        mDataset.addAll(mDataDict.mListingData);
        int current_page = mDataDict.mCurrentPage;

        LinearLayout readAllLay = view.findViewById(R.id.readAll_layout);
        readAllLay.setVisibility(View.VISIBLE);
        view.findViewById(R.id.vDivider).setVisibility(View.VISIBLE);

        // Remove load more progress view
        dismissLoadMoreProgressBar();
        // The adapter and its delegates are built once; later renders only swap data and notify.
        if (mAdapter == null) {
            // Specify an adapter
            mAdapter = new ChatMemberListAdapter();

            // One delegate instance serves both the adapter rows and the pinned top liked-me item,
            // so a tap on either behaves the same.
            topLikeMeItem.viewHolder.delegate
                = mAdapter.chatMemberAdapterViewHolderDelegate = new ChatMemberAdapterViewHolder.ChatMemberAdapterViewHolderDelegate() {
                // A null liked-me row is ignored. Otherwise the row's own message is passed on, so
                // any alert it carries appears first.
                private void showLikedMeListing (DataObject.LikedMeList member) {
                    if (member == null) {
                        return;
                    }
                    showLikedMeListing(member, member.message);
                }
                // With a message, an alert is shown whose Confirm re-enters with message null. On
                // that second pass, result 1 opens the liked-me listing, and otherwise
                // redirectActionType 1 calls showVIPView with the null message, which goes
                // straight to the payment plan screen.
                private void showLikedMeListing (DataObject.LikedMeList member, String message) {
                    if (message != null && message.length() > 0) {
                        SingolAlertView alert = new SingolAlertView(getActivity());
                        alert.setTitle(R.string.Activity_Msg_Alert_Title);
                        alert.addMessage(message);
                        alert.addButton(getActivity().getResources().getString(R.string.Confirm), v -> {
                            showLikedMeListing(member, null);
                        });
                        alert.show(getActivity());
                        return;
                    }

                    if (member.result == 1) {
                        // Allowed to open the liked-me listing
                        Intent intent = new Intent(getActivity(), LikedMeListingActivity.class);
                        getActivity().startActivity(intent);
                    } else if (member.redirectActionType == 1) {
                        showVIPView("UnlockLikedMeList", message);
                    }
                }

                @Override
                public void didChatMemberPhotoPressed(ChatMemberAdapterViewHolder holder, Member member) {
                    // Liked-me rows open the liked-me flow. A row with mPkey "0" does nothing. Any
                    // other row stores the member as temp data and opens its profile by random key
                    // and user key.
                    if (member instanceof DataObject.LikedMeList) {
                        showLikedMeListing((DataObject.LikedMeList)member);
                    } else {
                        if (member.mPkey.equals("0")) {
                            return;
                        } else {
                            MemberProfileActivity.setTempMemberData(member);
                            Intent intent = new Intent(view.getContext(), MemberProfileActivity.class);
                            intent.putExtra("randomKey", member.mRandomKey);
                            intent.putExtra("userKey", member.mPkey);
                            startActivity(intent);
                        }
                    }
                }
                @Override
                public void didChatMemberCellPressed(ChatMemberAdapterViewHolder holder, Member member) {

                    // Liked-me rows go through the same liked-me flow; other rows open the chat
                    // detail with the member's key, random key, photo, name, age, location and
                    // industry.
                    if (member instanceof DataObject.LikedMeList) {
                        showLikedMeListing((DataObject.LikedMeList)member);
                    } else {
                        Intent intent = new Intent(view.getContext(), ChatDetailActivity.class);
                        intent.putExtra("memberKey", member.mPkey);
                        intent.putExtra("randomKey", member.mRandomKey);
                        intent.putExtra("memberPhoto", member.mPhoto);
                        intent.putExtra("memberName", member.mName);
                        intent.putExtra("memberAge", member.mAge);
                        intent.putExtra("memberLocation", member.mLocation);
                        intent.putExtra("memberIndustry", member.mIndustry);
                        intent.putExtra("comefrom", "ChatListing");
                        startActivity(intent);
                    }
                }
            };

            mAdapter.chatMemberRecommendViewHolderDelegate
                    = new ChatMemberRecommendViewHolder.ChatMemberRecommendViewHolderDelegate() {
                @Override
                public void didChatMemberRecommendViewSubmit(ChatMemberRecommendViewHolder holder, ArrayList<Member> members) {
                    // Collects each selected member's random key. No selection shows a warning
                    // toast. Otherwise the keys are joined with commas (keys a and b give "a,b")
                    // and the popup opens for a result, unless the app's current activity already
                    // is that popup.
                    ArrayList<String> receiverKeys = new ArrayList<>();
                    for (Member member : members) {
                        receiverKeys.add(member.mRandomKey);
                    }

                    if (receiverKeys.size() == 0) {
                        Toast.makeText(ChatMemberListFragment.this.getContext(), ChatMemberListFragment.this.getResources().getString(R.string.not_select_sd_msg_member_warn), Toast.LENGTH_SHORT).show();
                    } else {
                        Activity currentView = MyApplication.getApplication().mCurrentActivity;
                        if (!currentView.getClass().equals(UserBCChatMsgPopupActivity.class)) {
                            Intent intent = new Intent(view.getContext(), UserBCChatMsgPopupActivity.class);
                            intent.putExtra("receiverKey", String.join(",", receiverKeys));
                            startActivityForResult(intent, RequestCode_UserBCChatMsgPopup);
                            getActivity().overridePendingTransition(R.anim.top_to_bottom, R.anim.bottom_to_top);
                        }
                    }
                }
            };

            recyclerView.setAdapter(mAdapter);
        }

        // Data and the empty-list flag are pushed to the adapter on every render, followed by a
        // full redraw.
        mAdapter.mDataset = mDataset;
        mAdapter.mIsEmptyMemberList = mDataDict.mIsEmptyList;
        mAdapter.notifyDataSetChanged();

        // When the first row is a liked-me entry, the pinned copy is bound to it. Its background
        // height is set once layout gives a positive measured height, and then the listener
        // removes itself.
        if (mDataset != null && mDataset.size() > 0 && mDataset.get(0) instanceof DataObject.LikedMeList) {
            topLikeMeItem.viewHolder.setMemberData(mDataset.get(0));
            if (topLikeMeLayoutListener != null) {
                topLikeMeItem.getViewTreeObserver().removeOnGlobalLayoutListener(topLikeMeLayoutListener);
            }
            topLikeMeLayoutListener =
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (topLikeMeItem.getMeasuredHeight() > 0) {
                                topLikeMeItem.setupBackgroundHeight(view, topLikeMeItem.getMeasuredHeight());
                                topLikeMeItem.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    };
            topLikeMeItem.getViewTreeObserver().addOnGlobalLayoutListener(topLikeMeLayoutListener);
        }
        // Re-evaluated after each render because the first row or the scroll offset may have
        // changed.
        showOrHideTopLikeMeItem();

        if (mRecyclerViewScrollListener != null) {
            // Lets the scroll listener accept the next load-more after this render completes.
            mRecyclerViewScrollListener.setLoaded();
        }

        swipeRefreshLayout.setRefreshing(false);
        view.findViewById(R.id.progress_layout).setVisibility(View.GONE);
        showOrHideUnreadButton();
    }

    public void showOrHideTopLikeMeItem() {
        // The pinned copy appears only for a liked-me first row and only once the list is scrolled
        // off the top. At offset 0 the in-list row is visible, so the copy stays hidden.
        if (mDataset != null && mDataset.size() > 0 && mDataset.get(0) instanceof DataObject.LikedMeList) {
            if (recyclerView.computeVerticalScrollOffset() > 0) {
                topLikeMeItem.setVisibility(View.VISIBLE);
            } else {
                topLikeMeItem.setVisibility(View.GONE);
            }
        } else {
            topLikeMeItem.setVisibility(View.GONE);
        }
    }

    /////////////////////////////////  Networking response starting/////////////////////////////////////////////////

    @Override
    public void onViewResume() {
        super.onViewResume();
        // Resuming runs the same display path, so the snapshot is re-checked against the loader.
        this.willBeDisplayed();
    }

    @Override
    public void didDataLoadFail(String dataKey) {
        // On failure for this key, the load-more placeholder is removed and paging is re-enabled;
        // the rows already shown stay as they are.
        if (dataKey.equalsIgnoreCase(mDataKey)) {
            dismissLoadMoreProgressBar();
            mRecyclerViewScrollListener.setLoaded();
        }
    }

    @Override
    public void didDataLoadFininsh(String dataKey) {
        // Re-renders only when the snapshot was not yet loaded, when a later page arrived (current
        // page above 1), or after a manual refresh. A page-1 reload of already-loaded data with no
        // manual refresh is skipped. After rendering, photos from row 13 onward and row 0 are
        // preloaded.
        DataObject dataObject = DataLoader.SharedLoader(getContext()).getDataWithKey(mDataKey);
        if (dataKey.equalsIgnoreCase(mDataKey)) {
            if (!mDataDict.mIsLoaded ||  dataObject.mCurrentPage > 1 || isManualRefresh) {
                isManualRefresh = false;
                this.showMemberData();
                // Preload images into cache
                if (mRecyclerViewScrollListener != null) {
                    mRecyclerViewScrollListener.onPreloadLoadMore(13, 13+mRecyclerViewScrollListener.preloadImageSize, 0, 0);
                }

                showOrHideUnreadButton();
            }
        }
    }

    @Override
    public void didDataLoadRefresh(String dataKey) {
        // A refresh needs an attached fragment, so requests arriving while detached are dropped
        // rather than retried.
        if (isAdded() == false) {
            return;
        }

        if (dataKey.equalsIgnoreCase(mDataKey)) {
            this.refresh();
        }
    }


    /**
     * Finds the row whose key and random key both match the last notification (case-insensitive).
     * With no match, the chat detail opens with the notification's keys and its image if present.
     * A matched row flagged showVIPAlert opens the unlock popup; any other match opens the chat
     * detail with that row's data. Until the adapter exists, the method retries every second.
     */
    public void doNotificationAction() {
        if (mAdapter != null) {
            int index = -1;
            for (int i = 0; i < mAdapter.mDataset.size(); i++) {
                Member member = mAdapter.mDataset.get(i);
                if (member == null) {
                    continue;
                } else if (member.mPkey.equalsIgnoreCase(AppGlobal.notificationReceivedPkey) && member.mRandomKey.equalsIgnoreCase(AppGlobal.notificationReceivedRandomKey)) {
                    index = i;
                    break;
                }
            }

            if (index == -1) {
                Intent intent = new Intent(view.getContext(), ChatDetailActivity.class);
                intent.putExtra("memberKey", AppGlobal.notificationReceivedPkey);
                intent.putExtra("randomKey", AppGlobal.notificationReceivedRandomKey);
                if (!TextUtils.isEmpty(AppGlobal.notificationReceivedImage)) {
                    intent.putExtra("memberPhoto", AppGlobal.notificationReceivedImage);
                }
                intent.putExtra("comefrom", "ChatListing");
                startActivity(intent);
                return;
            }

            Member member = mAdapter.mDataset.get(index);
            if (member.showVIPAlert) {
                Intent intent = new Intent(view.getContext(), UnlockMsgPopupActivity.class);
                intent.putExtra("username", mAdapter.mDataset.get(index).mName);
                intent.putExtra("userPhoto", mAdapter.mDataset.get(index).mPhoto);
                startActivity(intent);
                AnimationHelper.intentDialogAnimation(view.getContext());
                return;
            }

            Intent intent = new Intent(view.getContext(), ChatDetailActivity.class);
            intent.putExtra("memberKey", mAdapter.mDataset.get(index).mPkey);
            intent.putExtra("randomKey", mAdapter.mDataset.get(index).mRandomKey);
            intent.putExtra("memberPhoto", mAdapter.mDataset.get(index).mPhoto);
            intent.putExtra("memberName", mAdapter.mDataset.get(index).mName);
            intent.putExtra("memberAge", mAdapter.mDataset.get(index).mAge);
            intent.putExtra("memberLocation", mAdapter.mDataset.get(index).mLocation);
            intent.putExtra("memberIndustry", mAdapter.mDataset.get(index).mIndustry);
            intent.putExtra("comefrom", "ChatListing");
            startActivity(intent);
        } else {
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                doNotificationAction();
            }, 1000);
        }
    }

    public void showOrHideUnreadButton() {
        // A null or empty list leaves the read-all button's visibility as it was.
        if (mDataset == null) {
            return;
        }
        if (mDataset.size() == 0) {
            return;
        }

        // Stops at the first non-null row with unread mail; the button shows only when such a row
        // exists.
        boolean hasNewUnread = false;
        for (Member m : mDataset) {
            if (m == null) {
                continue;
            }

            if (m.unreadEmailNum > 0) {
                hasNewUnread = true;
                break;
            }
        }

        if (hasNewUnread) {
            view.findViewById(R.id.ivReadAll).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.ivReadAll).setVisibility(View.GONE);
        }
    }

    public void showVIPView(String tracking, String message) {
        // A non-empty message is shown first as an alert; its Confirm re-enters with a null
        // message so the payment plan screen follows.
        if (message != null && message.isEmpty() == false) {
            SingolAlertView alert = new SingolAlertView(getActivity());
            alert.setTitle(R.string.Activity_Msg_Alert_Title);
            alert.addMessage(message);
            alert.addButton(getActivity().getResources().getString(R.string.Confirm), v -> {
                this.showVIPView(tracking, null);
            });
            alert.show(getActivity());

            return;
        }

        // When the fragment is detached or has no activity, the method retries every 500 ms with a
        // null message until the screen can be opened.
        if (isAdded() == false || getActivity() == null) {
            // Try later to show the VIP view
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                showVIPView(tracking, null);
            }, 500);

            return;
        }

        // The tracking string is passed as comeFrom to the payment plan screen, and the screen
        // opens with the top-to-bottom transition.
        Intent i = new Intent(getContext(), PaymentPlanActivity.class);
        i.putExtra("comeFrom", tracking);
        startActivity(i);
        ((Activity)getContext()).overridePendingTransition(R.anim.top_to_bottom, R.anim.bottom_to_top);
    }

    // /////////////////////////////////////////////////////////////////////////////////////////////
    // NOTE: Class region starting
    // /////////////////////////////////////////////////////////////////////////////////////////////
    class GCMListener implements MyFcmListenerService.PlayServiceGCMReceiverListener {
        /**
         * Refreshes only for bundles that carry "isChatNotification", and only when a snapshot
         * exists that is not already requesting. The refresh goes through didDataLoadRefresh,
         * which also drops it when the fragment is detached.
         */
        @Override
        public void didPlayServiceReceiverReceiveMessage(Bundle data) {
            // If not requesting, then can refresh
            if (data.containsKey("isChatNotification") && mDataDict != null && mDataDict.mIsRequesting == false) {
                didDataLoadRefresh("ChatListing_AllMember");
            }
        }
    }
}
