/*
 * Hosts up to three blog list child fragments in a ViewPager, picks which ones appear from its
 * launch arguments, and gates a create button behind a right check. onCreateView binds the views,
 * initVar reads the arguments and builds the fragments list, and initView wires the adapter, the
 * tab views and the page listener. The list is shared with the adapter, so pager positions index
 * into it. Each resume or display starts checkBlogRight; its answer arrives through
 * didBlogRequest_CheckRight or didBlogRequest_Error and sets the flags the button click reads,
 * while badge callbacks toggle the notification tab badge.
 */
package com.sellero.app.content.activity.blog.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.sellero.app.R;
import com.sellero.app.content.activity.Dialog.DialogData;
import com.sellero.app.content.activity.Dialog.DialogHelper;
import com.sellero.app.content.activity.base.BaseFragment;
import com.sellero.app.content.activity.blog.create.BlogCreateActivity;
import com.sellero.app.content.activity.blog.list.alllist.BlogListAllFragment;
import com.sellero.app.content.activity.blog.list.mylist.BlogListMyFragment;
import com.sellero.app.content.activity.blog.list.notificationlist.BlogNotificationListFragment;
import com.sellero.app.content.activity.payment.PaymentPlanActivity;
import com.sellero.app.content.helper.ActivityResultHelper;
import com.sellero.app.content.helper.BadgeReloadHelper;
import com.sellero.app.framework.Pixel.AppPixel;
import com.sellero.app.framework.alertview.SingolAlertView;
import com.sellero.app.framework.connection.ETConnection;
import com.sellero.app.request.Blog;
import com.sellero.app.request.BlogReply;
import com.sellero.app.request.BlogRequest;
import com.sellero.app.request.PhoneCountryCode;

import java.util.ArrayList;

public class BlogListContainerFragment extends BaseFragment implements BlogRequest.Delegate, BadgeReloadHelper.BadgeReloadHelperDelegate {
    /**
     * Argument keys written by the eight-argument newInstance and read back in initVar; both sides
     * must use the same names.
     */
    private static final String KEY_IS_SHOW_TAB_ALL = "isShowTabAll";
    private static final String KEY_IS_SHOW_TAB_MY = "isShowTabMy";
    private static final String KEY_IS_SHOW_TAB_NOTI = "isShowTabNoti";
    private static final String KEY_IS_SHOW_LAYOUT_TAB = "isShowLayoutTab";
    private static final String KEY_IS_AUTO_LOAD_DATA = "isAutoLoadData";
    private static final String KEY_TARGET_MEMBER_KEY = "targetMemberKey";
    private static final String KEY_IS_SHOW_CREATE = "isShowCreate";
    private static final String KEY_IS_FROM_PROFILE = "isFromProfile";

    private boolean isShowTabAll, isShowTabMy, isShowTabNoti, isShowLayoutTab;
    private boolean isAutoLoadData;
    private boolean isShowCreate;
    private boolean isFromProfile;
    private String targetMemberKey;

    /**
     * The child that willBeDisplayed and willBeHidden are forwarded to; initView sets it and
     * changeFunction replaces it.
     */
    public BaseFragment mCurrentFragment;
    /**
     * POS_ALL is used as the first position. These constants match real pager positions only when
     * all three tabs are shown, because positions index the fragments list: with the all tab
     * hidden, the notification fragment sits at 1.
     */
    private static final int POS_ALL = 0;
    private static final int POS_MY = 1;
    private static final int POS_NOTI = 2;
    /**
     * Position last applied by changeFunction; it starts at 0, matching the page shown first.
     */
    private int mCurrentTabPos;

    private View view;
    private Context context;
    private TabLayout pagerTab;
    private ViewPager viewPager;
    private BlogListContainerPageAdapter adapter;

    private BlogListAllFragment blogListAllFragment;
    private BlogListMyFragment blogListMyFragment;
    private BlogNotificationListFragment blogNotificationListFragment;

    private ArrayList<Fragment> fragments;
    private FloatingActionButton fabCreate;

    private BlogRequest blogRequest;

    public BlogListContainerFragment() {
    }

    /**
     * Packs every launch option into the arguments Bundle, which is kept when the fragment is
     * recreated; initVar reads it back when the view is built.
     */
    public static BlogListContainerFragment newInstance(boolean isShowTabAll, boolean isShowTabMy, boolean isShowTabNoti, boolean isShowLayoutTab, boolean isAutoLoadData, String targetMemberKey, boolean isShowCreate, boolean isFromProfile) {
        BlogListContainerFragment fragment = new BlogListContainerFragment();

        Bundle args = new Bundle();
        args.putBoolean(KEY_IS_SHOW_TAB_ALL, isShowTabAll);
        args.putBoolean(KEY_IS_SHOW_TAB_MY, isShowTabMy);
        args.putBoolean(KEY_IS_SHOW_TAB_NOTI, isShowTabNoti);
        args.putBoolean(KEY_IS_SHOW_LAYOUT_TAB, isShowLayoutTab);
        args.putBoolean(KEY_IS_AUTO_LOAD_DATA, isAutoLoadData);
        args.putString(KEY_TARGET_MEMBER_KEY, targetMemberKey);
        args.putBoolean(KEY_IS_SHOW_CREATE, isShowCreate);
        args.putBoolean(KEY_IS_FROM_PROFILE, isFromProfile);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Sets only an index entry, so every option read in initVar falls back to its default: all
     * three tabs, the tab strip and the create button shown, no auto load, an empty member key and
     * not from profile.
     */
    public static BlogListContainerFragment newInstance(int index) {
        BlogListContainerFragment fragment = new BlogListContainerFragment();

        Bundle args = new Bundle();
        args.putInt("index", index);
        fragment.setArguments(args);

        return fragment;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_blog_list_container, container, false);
        // The order matters: initView uses the views bound here and the fragments list built by
        // initVar.
        findViewById();
        initVar();
        initView();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the check as running, so create-button clicks made before the answer arrives wait
        // for it.
        checkBlogRight();
        // Badge callbacks are received only between onResume and onPause; a count that came
        // meanwhile is shown now.
        BadgeReloadHelper.SharedHelper(context).addDelegate(this);
        didBadgeReloaded(4);
    }

    @Override
    public void onPause() {
        super.onPause();
        BadgeReloadHelper.SharedHelper(context).removeDelegate(this);
    }

    @Override
    public void willBeDisplayed() {
        // Acts only after initView has set a current child; it re-checks the right and re-sends
        // the screen name each time the container becomes visible.
        if (mCurrentFragment != null) {
            checkBlogRight();
            setScreenName(mCurrentTabPos);
            mCurrentFragment.willBeDisplayed();
        }
    }

    @Override
    public void willBeHidden() {
        if (mCurrentFragment != null) {
            mCurrentFragment.willBeHidden();
        }
    }

    @Override
    public void refresh() {
        // Refreshes every child, shown or not, casting each to BaseFragment.
        if (fragments != null) {
            int total = fragments.size();
            for (int i = 0; i < total; i++) {
                ((BaseFragment) fragments.get(i)).refresh();
            }
        }
    }

    private void findViewById() {
        viewPager = view.findViewById(R.id.viewPager);
        pagerTab = view.findViewById(R.id.pagerTab);
        fabCreate = view.findViewById(R.id.fabCreate);
        // This progress view is shown while a create click waits for the right check.
        progressContainer = view.findViewById(R.id.upload_progress);
    }

    private void initVar() {
        context = getActivity();

        // Missing keys take the defaults given here. With no arguments at all, the fields keep
        // Java defaults, so no tab is added and targetMemberKey stays null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            isShowTabAll = bundle.getBoolean(KEY_IS_SHOW_TAB_ALL, true);
            isShowTabMy = bundle.getBoolean(KEY_IS_SHOW_TAB_MY, true);
            isShowTabNoti = bundle.getBoolean(KEY_IS_SHOW_TAB_NOTI, true);
            isShowLayoutTab = bundle.getBoolean(KEY_IS_SHOW_LAYOUT_TAB, true);
            isAutoLoadData = bundle.getBoolean(KEY_IS_AUTO_LOAD_DATA, false);
            targetMemberKey = bundle.getString(KEY_TARGET_MEMBER_KEY, "");
            isShowCreate = bundle.getBoolean(KEY_IS_SHOW_CREATE, true);
            isFromProfile = bundle.getBoolean(KEY_IS_FROM_PROFILE, false);
        }

        blogRequest = new BlogRequest(context);
        blogRequest.mDelegate = this;

        fragments = new ArrayList<>();

        // All three children are created every time, but only the flagged ones are added, in the
        // fixed order all, my, notification, so positions shift when one is left out.
        blogListAllFragment = BlogListAllFragment.newInstance(isAutoLoadData, targetMemberKey, isFromProfile);
        blogListMyFragment = BlogListMyFragment.newInstance(isAutoLoadData);
        blogNotificationListFragment = new BlogNotificationListFragment();

        if (isShowTabAll) fragments.add(blogListAllFragment);
        if (isShowTabMy) fragments.add(blogListMyFragment);
        if (isShowTabNoti) fragments.add(blogNotificationListFragment);
    }

    private void initView() {
        // Only hiding is done here; otherwise the tab strip keeps its layout visibility.
        if (!isShowLayoutTab) pagerTab.setVisibility(View.GONE);
        if (isShowCreate) fabCreate.setVisibility(View.VISIBLE);
        else fabCreate.setVisibility(View.GONE);

        fabCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isChecking is set by checkBlogRight and cleared by either right-check callback.
                // While it holds, each click reschedules itself every 200 ms, and clearing pending
                // callbacks first keeps at most one retry queued however often the button is
                // tapped.
                if (isChecking) {
                    // Right check still running: retry the click shortly
                    progressContainer.setVisibility(View.VISIBLE);
                    clickRetryHandler.removeCallbacksAndMessages(null);
                    clickRetryHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onClick(view);
                        }
                    }, 200);
                } else {
                    progressContainer.setVisibility(View.GONE);
                    // The outcome comes from the last check result. With the right, the editor
                    // opens. With redirect type 1, the payment plan opens. Otherwise the dialog is
                    // built from the mDialogData the last check error left, if any.
                    View.OnClickListener clickListener = v -> {
                        if (isHasRight) {
                            Intent intent = new Intent(context, BlogCreateActivity.class);
                            context.startActivity(intent);
                        } else if (redirectActioType == 1) {
                            showVipView();
                        } else {
                            DialogHelper.SharedHelper().showDialog(mDialogData, dialogCallBack);
                        }
                    };

                    // A non-empty message from the check is shown first, and the outcome runs when
                    // Confirm is pressed. With no message, the outcome runs at once with a null
                    // view, which the listener does not read.
                    if (apiMessage != null && !apiMessage.isEmpty()) {
                        new SingolAlertView(context).setTitle(getString(R.string.Activity_Msg_Alert_Title))
                                .addMessage(apiMessage)
                                .addButton(R.string.Confirm, clickListener)
                                .show((Activity) context);
                    } else {
                        clickListener.onClick(null);
                    }
                }
            }
        });

        // The adapter gets the same list object, so it and this fragment agree on positions.
        adapter = new BlogListContainerPageAdapter(getChildFragmentManager(), context, fragments);
        viewPager.setAdapter(adapter);
        pagerTab.setupWithViewPager(viewPager);
        // Each tab gets the adapter's custom layout, which changeTabTextColor and updateBadge
        // later search for tvTabText and tvTabBadge, so this loop must run before them.
        for (int i = 0; i < pagerTab.getTabCount(); i++) {
            TabLayout.Tab tab = pagerTab.getTabAt(i);
            tab.setCustomView(adapter.getCustomTabView(i, BadgeReloadHelper.SharedHelper(context).mBlogLikeNoticeUnreadCount > 0));
        }
        changeTabTextColor(POS_ALL);
        // The limit equals the tab count, so every child page is kept alive.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // The create button is hidden on the notification page and shown on the other
                // pages only if the arguments allowed it.
                if (fragments.get(i) instanceof BlogNotificationListFragment) {
                    fabCreate.hide();
                } else if (isShowCreate) {
                    fabCreate.show();
                }
                // The pager has already moved here, so changeFunction's setCurrentItem targets the
                // page already showing.
                changeFunction(i);
                changeTabTextColor(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Starts at position 0. With an empty fragments list, getItem returns null,
        // mCurrentFragment stays null, and willBeDisplayed and willBeHidden do nothing.
        mCurrentFragment = (BaseFragment) adapter.getItem(POS_ALL);
    }

    /**
     * Resets every tab to the unselected colour, then paints only the matching tab white; a
     * position with no tab leaves them all unselected.
     */
    private void changeTabTextColor(int currentTab) {
        for (int i = 0; i < pagerTab.getTabCount(); i++) {
            TabLayout.Tab tab = pagerTab.getTabAt(i);
            TextView tvTabText = tab.getCustomView().findViewById(R.id.tvTabText);
            tvTabText.setTextColor(getResources().getColor(R.color.blog_tag_unselect_text_color));

            if (i == currentTab) {
                tvTabText.setTextColor(getResources().getColor(R.color.white_color));
            }
        }
    }

    @Override
    public void didBadgeReloaded(int type) {
        // Only type 4 is handled, and it shows the badge whenever mBlogLikeNoticeUnreadCount is
        // above zero; other types are ignored.
        switch (type) {
            case 4:
                updateBadge(BadgeReloadHelper.SharedHelper(context).mBlogLikeNoticeUnreadCount > 0);
                break;
        }
    }

    /**
     * Choosing the position already current scrolls that child to the top instead of switching.
     * Otherwise the old child is told it is hidden before the new one is told it is displayed, and
     * mCurrentTabPos is updated so the next call compares against it.
     */
    public void changeFunction(int position) {
        Log.d("DEBUG", "Change Function called : " + position);

        if (mCurrentTabPos == position) {
            if (mCurrentFragment != null) {
                mCurrentFragment.goToTop();
            }
        } else {
            if (mCurrentFragment != null) {
                mCurrentFragment.willBeHidden();
            }
            viewPager.setCurrentItem(position, false);
            mCurrentFragment = (BaseFragment) adapter.getItem(position);
            mCurrentFragment.willBeDisplayed();
            mCurrentTabPos = position;
            setScreenName(position);
        }
    }

    public void setScreenName(int position) {
        // Out-of-range positions are ignored. The name sent follows the child's type, not its
        // position, so it stays right when tabs are left out.
        if (position >= 0 && position < fragments.size()) {
            Fragment fragment = fragments.get(position);

            if (fragment instanceof BlogListAllFragment) {
                AppPixel.setScreenName(context, "BlogListAllFragment");
            } else if (fragment instanceof BlogListMyFragment) {
                AppPixel.setScreenName(context, "BlogListMyFragment");
            } else if (fragment instanceof BlogNotificationListFragment) {
                AppPixel.setScreenName(context, "BlogNotificationListFragment");
            }
        }
    }

    private void updateBadge(boolean isShow) {
        // Acts only when all three tabs exist, where index 2 is the notification tab; with fewer
        // tabs, badge changes after setup are not applied.
        if (pagerTab.getTabCount() == 3) {
            TabLayout.Tab tabNoti = pagerTab.getTabAt(2);
            TextView tvBadge = tabNoti.getCustomView().findViewById(R.id.tvTabBadge);
            if (tvBadge != null) {
                tvBadge.setVisibility(isShow ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Opens the payment plan screen with comeFrom set to addBlog and applies a custom transition
     * on the host activity.
     */
    private void showVipView() {
        Intent intent1 = new Intent(this.context, PaymentPlanActivity.class);
        intent1.putExtra("comeFrom", "addBlog");
        context.startActivity(intent1);
        ((Activity) getContext()).overridePendingTransition(R.anim.top_to_bottom, R.anim.bottom_to_top);
    }

    /**
     * Set only by a failed right check and cleared by a successful one; it is passed to
     * DialogHelper when a click is denied without redirect type 1.
     */
    private DialogData mDialogData;
    /**
     * Result callback handed to DialogHelper; it ignores any result.
     */
    private ActivityResultHelper.Callback dialogCallBack = new ActivityResultHelper.Callback() {
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
        }
    };
    /**
     * Right-check state read by the create-button click; isHasRight starts false, so a click with
     * no answer yet and isChecking false is treated as denied.
     */
    private boolean isHasRight = false;
    private boolean isChecking = false;
    private int redirectActioType = 0;
    private String apiMessage = "";
    private LinearLayout progressContainer;
    /**
     * A no-argument Handler binds to the looper of the thread that constructs the fragment; it
     * carries only the click retries.
     */
    private final Handler clickRetryHandler = new Handler();

    private void checkBlogRight() {
        isChecking = true;
        blogRequest.checkRight();
    }

    @Override
    public void didReceiveNewMessage(int voipMsgCount) {

    }

    @Override
    public void didBlogRequest_CheckRight(boolean isHasRight, String message) {
        // Resetting the redirect type and dialog data means a denied result from this path opens
        // neither the payment plan nor a dialog.
        isChecking = false;
        this.isHasRight = isHasRight;
        this.apiMessage = message;
        this.redirectActioType = 0;
        this.mDialogData = null;
    }

    @Override
    public void didBlogRequest_Error(BlogRequest blogRequest, int requestType, String apiMessage, int redirectActionType, int buttonOK, ETConnection.ConnectionErrorType type, int code, ArrayList<PhoneCountryCode> countryCodeList, String defaultHintCountry, String serverKey, String providerName, String activateCodeDesc, DialogData dialogData, boolean showVodafone) {
        // Request type 5 is the blog right check
        if (requestType == 5) {
            // Other request types leave the right-check state untouched, isChecking included.
            isChecking = false;
            this.isHasRight = false;
            this.apiMessage = apiMessage;
            this.redirectActioType = redirectActionType;
            this.mDialogData = dialogData;
        }
    }

    @Override
    public void didBlogRequest_GetListFinished(BlogRequest blogRequest, ArrayList<Blog> arrDatas, String lastTime, boolean isLoadMore, String type) {

    }

    @Override
    public void didBlogRequest_AddBlogReply(String message) {

    }

    @Override
    public void didBlogRequest_AddBlogInnerReply(String message) {

    }

    @Override
    public void didBlogRequest_GetBlogReplyList(BlogRequest blogRequest, String message, int code, ArrayList<BlogReply> replyDatas, String lastTime, boolean isLoadMore, boolean isFirstRequest) {

    }

    @Override
    public void didBlogRequest_getBlogReplyInnerList(BlogRequest blogRequest, String message, int code, ArrayList<BlogReply> outerDatas, ArrayList<BlogReply> replyDatas, String lastTime, boolean isLoadMore, boolean isFirstRequest) {

    }

    @Override
    public void didBlogRequest_AddPhotoFinished(String message, String imagePkey) {

    }

    @Override
    public void didBlogRequest_LikeBlogFinished(String message) {

    }

    @Override
    public void didBlogRequest_getSingleBlog(String message, Blog blog) {

    }

    @Override
    public void didBlogRequest_AddBlogFinished(String message) {
    }

    @Override
    public void didBlogRequest_GetLatestBlogFinished(Blog blog) {

    }

    @Override
    public void didBlogRequest_RemoveBlogFinished(String message, String blogPkey) {

    }

    @Override
    public void didBlogRequest_checkBlogReplyRight(BlogRequest blogRequest, int status, int redirectionType, String apiMessage, int action, ArrayList<PhoneCountryCode> countryCodeList, String defaultHintCountry, String serverKey, DialogData dialogData) {

    }
}
