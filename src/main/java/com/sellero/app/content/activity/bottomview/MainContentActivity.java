package com.sellero.app.content.activity.bottomview;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.sellero.app.R;
import com.sellero.app.content.activity.Dialog.DialogData;
import com.sellero.app.content.activity.Dialog.DialogHelper;
import com.sellero.app.content.activity.base.BaseFragment;
import com.sellero.app.content.activity.blog.list.BlogListContainerFragment;
import com.sellero.app.content.activity.chat.ChatMemberListFragment;
import com.sellero.app.content.activity.dating.DatingListingFragment;
import com.sellero.app.content.activity.memberprofile.SelfProfileActivity;
import com.sellero.app.content.activity.setting.SettingActivity;
import com.sellero.app.content.activity.yesno.YesNoFragment;
import com.sellero.app.content.activity.yesno.search.YesNoSearchActivity;
import com.sellero.app.content.global.AppBuildInType;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.content.helper.BadgeReloadHelper;
import com.sellero.app.content.helper.DatingEventHelper;
import com.sellero.app.content.helper.NotiPopupHelper;
import com.sellero.app.content.helper.PermissionHelper;
import com.sellero.app.content.helper.QuestionnaireHelper;
import com.sellero.app.content.helper.WebPromptHelper;
import com.sellero.app.databinding.FragmentYesnoListBinding;
import com.sellero.app.databinding.IconTabBinding;
import com.sellero.app.databinding.NavHeaderNavigationDrawBinding;
import com.sellero.app.framework.Pixel.AppPixel;
import com.sellero.app.framework.connection.ETConnection;
import com.sellero.app.request.DatingTypeList;
import com.sellero.app.request.GeneralRequest;
import com.sellero.app.request.Member;
import com.sellero.app.request.MemberRequest;
import com.sellero.app.request.NotificationAccessLogRequest;
import com.sellero.app.request.Questionnaire;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The main screen: four tabs (0 members / yes-no, 1 chat, 2 dating, 3 blog) in a pager that does
 * not swipe, a bottom tab bar with unread badges, and a drawer with the member's own profile and
 * the settings. After a sign-in it also loads the app-function lists, queues the daily popups,
 * starts the timed liked-me popup, asks for the web prompt and for the notification permission.
 */
public class MainContentActivity extends AppCompatActivity implements BadgeReloadHelper.BadgeReloadHelperDelegate,
        MemberRequest.Delegate, GeneralRequest.GeneralRequestAppFunctionListDelegate {

    public static MainContentActivity sMainContentActivity;

    public static final int RequestCode_Search = 101;

    public BaseFragment mCurrentFragment;

    private FragmentYesnoListBinding binding;
    private NavHeaderNavigationDrawBinding navHeaderBinding;
    private DrawerLayout mDrawerLayout;
    private final BaseFragment[] mFragments = new BaseFragment[4];
    private final Button[] mTabs = new Button[4];
    private final int[] mTabTitles = {R.string.start_tab_members, R.string.start_tab_chat, R.string.start_tab_dating, R.string.start_tab_blog};
    private int mCurrentIndex = -1;
    private MemberRequest mMemberRequest;
    private GeneralRequest mGeneralRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_content);
        sMainContentActivity = this;

        binding = FragmentYesnoListBinding.bind(findViewById(R.id.mainContent));
        navHeaderBinding = NavHeaderNavigationDrawBinding.bind(findViewById(R.id.navHeader));
        mDrawerLayout = findViewById(R.id.drawerLayout);

        // "index" 0 asks for the member grid and 1 for the yes/no cards; YesNoFragment takes 0
        // for the cards and anything else for the grid.
        Intent intent = getIntent();
        mFragments[0] = YesNoFragment.newInstance(intent.getIntExtra("index", 1) == 0 ? 1 : 0);
        mFragments[1] = ChatMemberListFragment.newInstance(1);
        mFragments[2] = DatingListingFragment.newInstance(2);
        mFragments[3] = BlogListContainerFragment.newInstance(3);
        binding.pager.setOffscreenPageLimit(mFragments.length - 1);
        binding.pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return mFragments[position];
            }

            @Override
            public int getCount() {
                return mFragments.length;
            }
        });

        LinearLayout tabBar = findViewById(R.id.tabBar);
        for (int i = 0; i < mTabs.length + 1; i++) {
            IconTabBinding tab = IconTabBinding.inflate(getLayoutInflater(), tabBar, false);
            tab.getRoot().setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            tab.tab.setAllCaps(false);
            tab.tab.setSingleLine(true);
            tab.tab.setLetterSpacing(0);
            tab.tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tab.tab.setPadding(0, 0, 0, 0);
            tab.tab.setMinWidth(0);
            tab.tab.setMinimumWidth(0);
            tabBar.addView(tab.getRoot());
            if (i < mTabs.length) {
                final int index = i;
                mTabs[i] = tab.tab;
                tab.tab.setText(mTabTitles[i]);
                tab.tab.setOnClickListener(v -> changeFunction(index));
            } else {
                tab.tab.setText(R.string.start_tab_me);
                tab.tab.setTextColor(ContextCompat.getColor(this, R.color.text_secondary));
                tab.tab.setOnClickListener(v -> openDrawer());
            }
        }

        binding.ivSearch.setOnClickListener(v -> startActivityForResult(new Intent(this, YesNoSearchActivity.class), RequestCode_Search));
        navHeaderBinding.getRoot().setOnClickListener(v -> openSelfProfile());
        findViewById(R.id.btnNavProfile).setOnClickListener(v -> openSelfProfile());
        findViewById(R.id.btnNavSetting).setOnClickListener(v -> {
            mDrawerLayout.closeDrawer(GravityCompat.START);
            startActivity(new Intent(this, SettingActivity.class));
        });

        changeFunction(intent.getIntExtra("page", 0));

        BadgeReloadHelper.SharedHelper(this).addDelegate(this);
        BadgeReloadHelper.SharedHelper(this).getAllUnreadCount();

        // The questionnaire and the dating types come with the app-function lists.
        mGeneralRequest = new GeneralRequest(this);
        mGeneralRequest.mAppFunctionDelegate = this;
        mGeneralRequest.requestAppFunctionTypeList();

        // Daily popups after a sign-in (the AfterLogin reply may already hold them).
        mMemberRequest = new MemberRequest(this);
        mMemberRequest.mDelegate = this;
        if (intent.getBooleanExtra("showDailyPromote", false)) {
            mMemberRequest.showDailyPromote();
        }
        mMemberRequest.fillEmergencyContact();

        // The timed liked-me popup; its intervals come with the app type lists.
        NotiPopupHelper notiPopupHelper = NotiPopupHelper.SharedHelper(this);
        notiPopupHelper.notiPopupIntervalSlot = AppBuildInType.SharedBuildType().getStringValue("notiPopupIntervalSlot", "");
        notiPopupHelper.notiPopupInitialInterval = AppBuildInType.SharedBuildType().getIntegerValue("notiPopupInitialInterval", 0);
        notiPopupHelper.notiPopupInterval = AppBuildInType.SharedBuildType().getIntegerValue("notiPopupInterval", 0);
        notiPopupHelper.start(false);

        // Must be registered before the activity is started.
        PermissionHelper.requestNotificationPermission(this, null);

        handleExtras(intent, false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleExtras(intent, true);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // back in front: the badges follow what was read or done meanwhile
        BadgeReloadHelper.SharedHelper(this).getAllUnreadCount();
    }

    /**
     * The tab and list type callers ask for, a finished payment and a chat push to open.
     */
    private void handleExtras(Intent intent, boolean isNewIntent) {
        if (isNewIntent && intent.hasExtra("page")) {
            changeFunction(intent.getIntExtra("page", 0));
        }
        if (isNewIntent && intent.hasExtra("index")) {
            changeYesNoListType(intent.getIntExtra("index", 0));
        }
        if ("true".equals(intent.getStringExtra("finishedPayment"))) {
            // The purchase changes what the lists show; the loader's data was cleared by the payment screen.
            if (mCurrentFragment != null) {
                mCurrentFragment.refresh();
            }
        }
        if (!TextUtils.isEmpty(AppGlobal.notificationReceivedPkey)) {
            new NotificationAccessLogRequest(this).Add("chat");
            changeFunction(1);
            openNotificationChat();
        }
    }

    /**
     * Opens the chat of the push once the chat list has its rows (doNotificationAction reads the
     * keys cleared here only then).
     */
    private void openNotificationChat() {
        ChatMemberListFragment chatFragment = (ChatMemberListFragment) mFragments[1];
        if (!chatFragment.isAdded() || chatFragment.getView() == null
                || ((RecyclerView) chatFragment.getView().findViewById(R.id.fragment_recycler_view)).getAdapter() == null) {
            new Handler().postDelayed(this::openNotificationChat, 500);
            return;
        }
        chatFragment.doNotificationAction();
        AppGlobal.notificationReceivedPkey = null;
        AppGlobal.notificationReceivedRandomKey = null;
        AppGlobal.notificationReceivedImage = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        sMainContentActivity = this;
        AppPixel.setScreenName(this, "MainContentActivity");
        WebPromptHelper.setActivityContext(this);
        WebPromptHelper.showPromptViewWithAction(WebPromptHelper.WebPromptAction_OpenApp);
        NotiPopupHelper.SharedHelper(this).onResume();
        ((ChatMemberListFragment) mFragments[1]).registerGCMListener();
        if (mCurrentFragment != null) {
            mCurrentFragment.onViewResume();
        }
        showMemberHeader();
    }

    @Override
    protected void onPause() {
        super.onPause();
        NotiPopupHelper.SharedHelper(this).onPause();
        ((ChatMemberListFragment) mFragments[1]).removeGCMListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BadgeReloadHelper.SharedHelper(this).removeDelegate(this);
        NotiPopupHelper.SharedHelper(this).stop();
        if (sMainContentActivity == this) {
            sMainContentActivity = null;
        }
    }

    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
            return;
        }
        super.onBackPressed();
    }

    /**
     * Shows the tab at index (0 members, 1 chat, 2 dating, 3 blog); the tab already shown goes
     * back to its top.
     */
    public void changeFunction(int index) {
        if (index < 0 || index >= mFragments.length) {
            return;
        }
        if (index == mCurrentIndex) {
            mCurrentFragment.goToTop();
            return;
        }
        if (mCurrentFragment != null) {
            mCurrentFragment.willBeHidden();
        }
        binding.pager.setCurrentItem(index, false);
        mCurrentIndex = index;
        mCurrentFragment = mFragments[index];
        mCurrentFragment.willBeDisplayed();

        binding.tvHeaderTitle.setText(mTabTitles[index]);
        // the grid / card switch and the search belong to the members tab
        binding.ivYNType.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        binding.ivSearch.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setSelected(i == index);
            mTabs[i].setTextColor(ContextCompat.getColor(this, i == index ? R.color.app_primary : R.color.text_secondary));
        }
    }

    /**
     * 0 shows the member grid and 1 the yes/no cards, through the members tab's own switch.
     */
    public void changeYesNoListType(int type) {
        YesNoFragment yesNoFragment = (YesNoFragment) mFragments[0];
        String dataKey = type == 0 ? "MemberListing_ActiveMember" : "YesNoListing_Default";
        if (!dataKey.equals(yesNoFragment.mDataKey)) {
            binding.ivYNType.performClick();
        }
    }

    private void openDrawer() {
        showMemberHeader();
        mDrawerLayout.openDrawer(GravityCompat.START);
    }

    private void showMemberHeader() {
        Member member = AppGlobal.mMember();
        if (member == null) {
            return;
        }
        navHeaderBinding.tvNavHeaderName.setText(member.mName);
        navHeaderBinding.tvNavHeaderLocation.setText(member.mLocation);
        if (!TextUtils.isEmpty(member.mPhoto)) {
            Picasso.get().load(AppGlobal.getPhotoUrl(member.mPhoto)).placeholder(R.drawable.empty_circle_photo).into(navHeaderBinding.ivNavHeaderIcon);
        }
    }

    private void openSelfProfile() {
        mDrawerLayout.closeDrawer(GravityCompat.START);
        SelfProfileActivity.setTempMemberData(AppGlobal.mMember());
        Intent intent = new Intent(this, SelfProfileActivity.class);
        intent.putExtra("userKey", AppGlobal.mMember().mPkey);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == DatingListingFragment.RequestCode_CreateDating) {
            // ChatDetailActivity is also started with 1000 (timed popup) and returns no data.
            if (data != null) {
                mFragments[2].onActivityResult(requestCode, resultCode, data);
            }
        } else if (requestCode == RequestCode_Search && resultCode == RESULT_OK) {
            mFragments[0].refresh();
        }
    }

    // BadgeReloadHelperDelegate
    @Override
    public void didBadgeReloaded(int type) {
        BadgeReloadHelper helper = BadgeReloadHelper.SharedHelper(this);
        if (type == 2) {
            setBadge(0, helper.mYesNoUnreadCount);
        } else if (type == 3) {
            setBadge(1, helper.mChatUnreadCount);
        } else if (type == 4) {
            setBadge(3, helper.mBlogLikeNoticeUnreadCount);
        }
    }

    @Override
    public void didReceiveNewMessage(int type) {
        // the helper reloads the counts after telling its delegates
    }

    private void setBadge(int index, int count) {
        if (count > 0) {
            mTabs[index].setText(getString(R.string.start_tab_badge, getString(mTabTitles[index]), count));
        } else {
            mTabs[index].setText(mTabTitles[index]);
        }
    }

    // GeneralRequestAppFunctionListDelegate
    @Override
    public void didGeneralRequest_GetAppFunctionListFinished(GeneralRequest connection, Questionnaire questionnaireTypeList, DatingTypeList datingTypeList) {
        QuestionnaireHelper.SharedHelper(this).addQuestionToList(questionnaireTypeList);
        DatingEventHelper.SharedHelper(this).setDatingTypeList(datingTypeList);
    }

    @Override
    public void didGeneralRequest_Error(GeneralRequest connection, int connectionType, String message, ETConnection.ConnectionErrorType errorType, int statusCode) {
    }

    // MemberRequest.Delegate
    @Override
    public void didMemberRequest_ShowDailyPromoteFinished(ArrayList<DialogData> responseDatas) {
        DialogHelper.SharedHelper().addDialogsToQueue(responseDatas, null);
    }

    @Override
    public void didMemberRequest_FillEmergencyContactFinished(MemberRequest request, String message, ArrayList<DialogData> responseDatas) {
        DialogHelper.SharedHelper().addDialogsToQueue(responseDatas, null);
    }

    @Override
    public void didMemberRequest_Error(MemberRequest request, int requestCode, String message, ETConnection.ConnectionErrorType errorType, int responseCode) {
    }

    @Override
    public void didMemberRequest_GetMemberListFinished(MemberRequest request, ArrayList<Member> members, String firstShowTime, String totalCount, boolean lastPage, String message, String result, String listingViewType, boolean isEmptyMemberList, boolean showSearchButton, String hiddenPhoto) {
    }

    @Override
    public void didMemberRequest_GetMemberDetailFinished(Member member, int connectionType) {
    }

    @Override
    public void didMemberRequest_BrowseRecordUnreadCountFinished(int totalUnreadCount) {
    }

    @Override
    public void didMemberRequest_BrowseRecordUpdateUnreadFinished(String message) {
    }

    @Override
    public void didMemberRequest_UpdateListingTypeFinished(MemberRequest request) {
    }
}
