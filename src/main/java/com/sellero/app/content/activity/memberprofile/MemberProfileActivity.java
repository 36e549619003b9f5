/*
 * Shows one member's profile in a RecyclerView and handles the actions taken on it: report, block,
 * like, chat, blog likes and reports, and joining a dating event. Other screens first fill static
 * in-memory caches through the setTemp* methods, keyed by member pkey. onCreate then paints a
 * provisional profile from those caches and starts a grouped profile request. Its callback clears
 * mDataset, rebuilds the rows from JSON and refills the caches. Request objects and shared helpers
 * are registered in onCreate with this activity as delegate, and the helpers and notification
 * observer are removed again in onDestroy. Several callbacks roll back an optimistic change to
 * mMember, a blog or the bookmark flag when a request fails, and results go back to the caller
 * through extras put on this activity's own launching intent.
 */
package com.sellero.app.content.activity.memberprofile;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.eightbitlab.supportrenderscriptblur.SupportRenderScriptBlur;
import com.sellero.app.R;
import com.sellero.app.content.activity.Dialog.DialogData;
import com.sellero.app.content.activity.Dialog.DialogHelper;
import com.sellero.app.content.activity.blog.list.BlogListingViewHolder;
import com.sellero.app.content.activity.blog.listingpopup.ListPopupWindowAdapter;
import com.sellero.app.content.activity.chat.ChatDetailActivity;
import com.sellero.app.content.activity.managephoto.MemberPhotoFragment;
import com.sellero.app.content.activity.memberprofile.edit.TypeSelectionActivity;
import com.sellero.app.content.activity.memberprofile.viewholder.MemberProfileDatingViewHolder;
import com.sellero.app.content.activity.payment.PaymentPlanActivity;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.content.helper.DatingEventHelper;
import com.sellero.app.content.helper.NotificationCenter;
import com.sellero.app.framework.Pixel.AppPixel;
import com.sellero.app.framework.alertview.SingolAlertView;
import com.sellero.app.framework.connection.ETConnection;
import com.sellero.app.framework.connection.authorization.TokenHelper;
import com.sellero.app.framework.connection.authorization.TokenInfo;
import com.sellero.app.request.AccountRequest;
import com.sellero.app.request.Blog;
import com.sellero.app.request.BlogReply;
import com.sellero.app.request.BlogRequest;
import com.sellero.app.request.BookMarkRequest;
import com.sellero.app.request.DatingEvent;
import com.sellero.app.request.GeneralHelper;
import com.sellero.app.request.GroupedApiRequest;
import com.sellero.app.request.Member;
import com.sellero.app.request.MemberProfileData;
import com.sellero.app.request.MemberRequest;
import com.sellero.app.request.Notice;
import com.sellero.app.request.PhoneCountryCode;
import com.sellero.app.request.Photo;
import com.sellero.app.request.ReportUserRequest;
import com.sellero.app.request.UserBCChat;
import com.sellero.app.request.UserBCChatRequest;
import com.sellero.app.request.YesNoHelper;
import com.sellero.app.request.YesNoRequest;

import eightbitlab.com.blurview.BlurView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MemberProfileActivity extends AppCompatActivity implements MemberRequest.MemberEditDelegate, MemberRequest.UpdateMemberDetailDelegate, BookMarkRequest.UpdateDelegate
        , ReportUserRequest.Delegate, YesNoRequest.Delegate , UserBCChatRequest.Delegate, AccountRequest.Delegate, YesNoHelper.YesNoHelperDelegate
        , GroupedApiRequest.Delegate, BlogRequest.Delegate, DatingEventHelper.DatingEventHelperDelegate, NotificationCenter.Notifiable {

    /**
     * Bound to R.id.ivBlock_2. After a confirmation it toggles mMember.mIsBlocked and sends a
     * block or unblock. setCanUseBlock shows or hides it from the server's answer, and it is
     * hidden again once a report has been sent.
     */
    private ImageView btnBlockUser;
    private Button btnAddToBookMark;
    private Button btnAddToBookMark_off;
    private ImageView btnReportUser;
    private ImageView fab_chat, fab_like;
    /**
     * Flipped by the bookmark callbacks. An error inverts it, which undoes the change that
     * SetBookMarkIcon had already drawn.
     */
    private boolean isBookMarked = false;
    /**
     * Starts from the member's blacklist flag when a profile is loaded. It becomes true only when
     * the report-finished listener runs and false when an unblock finishes.
     */
    private boolean isBlocked = false;
    /**
     * Gates the own-profile branches: hiding both floating buttons, requiring a memberProfileEdit
     * section in the server reply, and copying the main photo into the global member instead of
     * wiring the chat and like buttons.
     */
    private boolean isMyProfile = false;

    /**
     * Request codes for startActivityForResult; BlogListingViewHolder's request codes are used
     * too, so none of these may take their values.
     */
    int update_profile = 1;
    int update_birthday = 2;
    int update_name = 3;
    int update_intro = 4;
    int update_block = 5;
    /**
     * Results under this code reach an empty branch in onActivityResult and are dropped.
     */
    int update_blog = 6;
    /**
     * Accepted and ignored in onActivityResult, as update_contacts is.
     */
    int update_lover_criteria = 7;
    int update_contacts = 8;
    int update_blogreply = 9;
    int update_bloglist = 10;

    /**
     * Non-empty while a member-detail update is pending. It is set just before updateMemberDetail
     * and cleared by both the success and the error callback. While it is set, any further edit
     * result gets a "try later" alert instead of a second request.
     */
    private String updatingTypeName = "";
    /**
     * Text shown for the pending edit. For profile fields it falls back to strNotDisclosed when
     * the picked value is empty.
     */
    private String updatingVal = "";
    /**
     * Server key of the value picked in the pending profile edit, mirrored from the typeKey extra.
     */
    private String updatingKey = "";

    public Boolean mCanUseBlock;

    /**
     * Placeholder that marks an empty field. It holds the "loading" text from onCreate until the
     * server profile arrives, then the "not entered" text. initMemberProfile treats a field equal
     * to it as empty.
     */
    private String strNotDisclosed = "";
    /**
     * Shown in place of empty fields while isSignup is true, so a new user sees a prompt rather
     * than a placeholder.
     */
    private String strPlsFillIn = "";
    /**
     * Copied into the global member's email when a resend-confirmation call returns a usable
     * token, and cleared afterwards. It is also cleared when requestType 7 fails.
     */
    private String newEmail = "";

    private BlurView blurView;

    private DatePickerDialog.OnDateSetListener datePickerDialog;

    /**
     * Set by the first back key press during signup. Once it is true, the next back key press
     * leaves to the home screen.
     */
    private boolean _canExitApp = false;


    private String mTitle = "";
    private String mMemberKey;
    /**
     * Set by initMemberLatestBlog: true only when the latest blog has non-blank content.
     */
    private boolean hvBlog = false;
    /**
     * Read once from the "signup" extra. It hides the up arrow, shows the toolbar title, swaps
     * placeholders for "please fill in", skips photo setup and changes back key handling.
     */
    private boolean isSignup;
    /**
     * myFinish returns the blog like state only for the callers "blogListAll" and "blogReplyList".
     */
    private String comeFrom = "";

    /**
     * Created on the first notifyDataset call with mDataset. Later updates only notify it, so
     * mDataset is cleared and refilled in place and never reassigned.
     */
    private MemberProfileItemAdapter mAdapter;
    private MemberRequest mUpdateMemberRequest;
    private BookMarkRequest mBookMarkRequest;
    private GroupedApiRequest mGroupedApiRequest;
    /**
     * Member on screen. initMemberProfile first replaces it with the cached member, and the
     * grouped profile callback replaces it again with the parsed one. Block, like and chat all
     * read and write this object.
     */
    private Member mMember;

    private ReportUserRequest mReportUserRequest;
    private YesNoRequest mYesNoRequest;
    private UserBCChatRequest mUserBCChatRequest;
    private AccountRequest mAccountRequest;
    private PopupWindow pw;
    private RecyclerView recyclerView;
    /**
     * Key from the "randomKey" extra. It drives the profile request, the chat intent from the
     * dating row and dating join requests.
     */
    private String mRandomKey;
    /**
     * Reason key of the last report sent. "0" marks a plain block, and the report-finished
     * listener uses that value to skip returning removed-blog extras. It is assigned alongside
     * each addReportUser call in this class.
     */
    private String mReason;
    /**
     * Photo list last given to initMemberPhoto, after the default photo was added when the list
     * was empty.
     */
    private ArrayList<Photo> arPhotos;
    private ArrayList<String> urls;

    private MenuItem mMenuActionChat;
    private MenuItem mMenuActionLike;
    private Menu mMenu;
    /**
     * Rows for the RecyclerView adapter, in display order. doPreloadMemberProfile may add a null
     * row when the cached member has no birthday.
     */
    private ArrayList<MemberProfileData> mDataset = new ArrayList<>();

    /**
     * Static caches keyed by member pkey. They are shared by every instance and last for the
     * process, and list screens fill them before opening a profile so something can be drawn
     * before the network reply. Only tmpData is ever emptied, by removeTempMemberData and
     * clearTempMemberData.
     */
    private static Map<String, Member> tmpData = new LinkedHashMap<>();
    /**
     * Blog that last opened each user's profile. setTempMemberData(Blog) overwrites it on every
     * call.
     */
    private static Map<String, Blog> tmpBlogData = new LinkedHashMap<>();
    /**
     * Per-user photo list. The first non-empty-key write wins, and later writes for the same key
     * are ignored.
     */
    private static Map<String, ArrayList<Photo>> tmpPhotoData = new LinkedHashMap<>();
    /**
     * Per-user questionnaire rows. As with photos, only the first write for a key is kept.
     */
    private static Map<String, MemberProfileData.MemberProfileQuestionnaireData> tmpQuestionnaireData = new LinkedHashMap<>();
    /**
     * Per-user blog lists. The first write for a key is kept, so a later profile load does not
     * refresh it.
     */
    private static Map<String, ArrayList<Blog>> tmpBlogsData = new LinkedHashMap<>();

    /**
     * Copies the summary fields of a notice into a new Member and passes it to the Member
     * overload. That overload decides from the birthday whether an existing cache entry is
     * replaced.
     */
    public static void setTempMemberData(Notice memberData) {
        Member member = new Member();
        member.mPkey = memberData.mUserPKey;
        member.mRandomKey = memberData.mRandomKey;
        member.mName = memberData.mName;
        member.mAge = memberData.mAge;
        member.mPhoto = memberData.mPhoto;
        member.mGender = memberData.mGender;

        setTempMemberData(member);
    }

    /**
     * Caches the author only when the pkey is not yet known, so a full profile already cached is
     * kept. The blog itself always overwrites the blog cache for that user.
     */
    public static void setTempMemberData(Blog memberData) {
        Member member = new Member();
        member.mPkey = memberData.mUserPKey;
        member.mRandomKey = memberData.mRandomKey;
        member.mName = memberData.mName;
        member.mAge = memberData.mAge;
        member.mPhoto = memberData.mPhoto;
        member.mGender = memberData.mGender;

        if(!tmpData.containsKey(memberData.mUserPKey))
            tmpData.put(memberData.mUserPKey, member);
        tmpBlogData.put(memberData.mUserPKey, memberData);   
    }

    /**
     * Caches the reply's author only when the pkey is absent. Gender is not copied here, and no
     * blog is cached.
     */
    public static void setTempMemberData(BlogReply memberData) {
        Member member = new Member();
        member.mPkey = memberData.mUserPkey;
        member.mName = memberData.mName;
        member.mAge = memberData.mAge;
        member.mPhoto = memberData.mPhoto;
        member.mRandomKey = memberData.mRandomKey;

        if(!tmpData.containsKey(memberData.mUserPkey))
            tmpData.put(memberData.mUserPkey, member);
    }

    /**
     * A birthday marks a full profile record. An existing entry is replaced only by a member that
     * has one, so a summary without a birthday for pkey "42" leaves the cached full record for
     * "42" in place. An unknown key is always stored, even with no birthday.
     */
    public static void setTempMemberData(Member memberData) {
        if (tmpData.containsKey(memberData.mPkey)) {
            if(!TextUtils.isEmpty(memberData.mBirthday)) {
                tmpData.put(memberData.mPkey, memberData);
            }
        } else {
            tmpData.put(memberData.mPkey, memberData);
        }
    }

    /**
     * Ignores empty keys and keys already cached, so the photo list stored first stays until the
     * process ends.
     */
    public static void setTempPhotoData(String pkey, ArrayList<Photo> data) {
        if(!tmpPhotoData.containsKey(pkey) && !TextUtils.isEmpty(pkey))
            tmpPhotoData.put(pkey, data);
    }

    /**
     * Same first-write rule as the photo cache. getTempQuestionnaireData returns null for a
     * missing key.
     */
    public static void setTempQuestionnaireData(String pkey, MemberProfileData.MemberProfileQuestionnaireData data) {
        if(!tmpQuestionnaireData.containsKey(pkey) && !TextUtils.isEmpty(pkey))
            tmpQuestionnaireData.put(pkey, data);
    }

    /**
     * Same first-write rule. The profile callback calls this with the freshly parsed blog list.
     */
    public static void setTempBlogData(String pkey, ArrayList<Blog> blogsData) {
        if(!tmpBlogsData.containsKey(pkey) && !TextUtils.isEmpty(pkey))
            tmpBlogsData.put(pkey, blogsData);
    }

    /**
     * Returns a new empty Member rather than null for an unknown key, so callers can read fields
     * without a null check. Those fields hold only the defaults of a new Member.
     */
    public static Member getTempMemberData(String pkey) {
        if(tmpData.containsKey(pkey))
            return tmpData.get(pkey);
        else
            return new Member();
    }

    /**
     * Returns an empty list for an unknown key. initMemberProfile relies on this when it checks
     * size() to decide whether to override the photos passed in.
     */
    public static ArrayList<Photo> getTempPhotoData(String pkey) {
        if(tmpPhotoData.containsKey(pkey))
            return tmpPhotoData.get(pkey);
        else
            return new ArrayList<Photo>();
    }

    /**
     * The only getter that returns null on a miss. doPreloadMemberProfile checks for it before
     * adding questionnaire rows.
     */
    public static MemberProfileData.MemberProfileQuestionnaireData getTempQuestionnaireData(String pkey) {
        if(tmpQuestionnaireData.containsKey(pkey))
            return tmpQuestionnaireData.get(pkey);
        else
            return null;
    }

    /**
     * An empty list on a miss makes doPreloadMemberProfile skip the blog header and rows.
     */
    public static ArrayList<Blog> getTempBlogsData(String pkey) {
        if(tmpBlogsData.containsKey(pkey))
            return tmpBlogsData.get(pkey);
        else
            return new ArrayList<Blog>();
    }

    /**
     * An unknown key yields a new Blog. onCreate passes it on as the latest blog, and
     * initMemberLatestBlog then tests its content.
     */
    public static Blog getTempBlogData(String pkey) {
        if(tmpBlogData.containsKey(pkey))
            return tmpBlogData.get(pkey);
        else
            return new Blog();
    }

    /**
     * Called from onDestroy for this screen's member key. Photo, questionnaire and blog caches for
     * that key are kept.
     */
    public static void removeTempMemberData(String pkey) {
        if (tmpData.containsKey(pkey))
            tmpData.remove(pkey);
    }

    /**
     * Empties only the member cache. The blog, photo, questionnaire and blog-list maps keep their
     * entries.
     */
    public static void clearTempMemberData() {
        tmpData.clear();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On KitKat the status bar is made translucent. On Lollipop and later, the next block
        // clears that flag again and draws a transparent bar instead.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Lays content out under the status bar. The window then draws the bar background
            // itself, and it is made fully transparent.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(Color.TRANSPARENT);
            }

        }

        // Must come before any findViewById call below, or each lookup finds nothing.
        setContentView(R.layout.activity_member_profile);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        blurView = findViewById(R.id.blurView);

        // The blur view redraws the content root blurred with radius 20, clearing each frame with
        // the window background first.
        View decorView = getWindow().getDecorView();
        //ViewGroup to start the blur from.
        ViewGroup rootView = (ViewGroup) decorView.findViewById(android.R.id.content);
        //Drawable drawn at the beginning of each blurred frame.
        Drawable windowBackground = decorView.getBackground();

        blurView.setupWith(rootView)
                .setFrameClearDrawable(windowBackground)
                .setBlurAlgorithm(new SupportRenderScriptBlur(this))
                .setBlurRadius(20f)
                .setHasFixedTransformationMatrix(true);

        // ivBlock opens the report-reason picker. Its result comes back as update_block, and
        // onActivityResult sends a report with the picked key.
        btnReportUser = (ImageView) findViewById(R.id.ivBlock);
        btnReportUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MemberProfileActivity.this, TypeSelectionActivity.class);
                intent.putExtra("typeName", "reportUserReason".toLowerCase());
                intent.putExtra("typeTitle", MemberProfileActivity.this.getResources().getString(R.string.action_report_user));
                startActivityForResult(intent, update_block);
            }
        });

        btnBlockUser = (ImageView) findViewById(R.id.ivBlock_2);
        btnBlockUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mMember is set by initMemberProfile later in onCreate, before any click can
                // happen. The request objects used below exist only when the randomKey extra was
                // present.
                int title = mMember.mIsBlocked ? R.string.profile_unblock_title : R.string.profile_block_title;
                int msg = mMember.mIsBlocked ? R.string.profile_unblock_msg : R.string.profile_block_msg;

                new SingolAlertView(MemberProfileActivity.this)
                        .setTitle(title)
                        .addMessage(msg)
                        .addButton(R.string.Cancel, null)
                        .addButton(R.string.Confirm, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The flag is flipped before the request completes. The finished
                                // callbacks set it again, and didReportUserRequest_Error flips it
                                // back if the call fails.
                                if(mMember.mIsBlocked) {
                                    mMember.mIsBlocked = false;
                                    mReportUserRequest.removeReportUser(mMember.mPkey);
                                } else {
                                    mMember.mIsBlocked = true;
                                    // A plain block is sent with reason "0". The finished listener
                                    // sees mReason "0" and closes without returning removed-blog
                                    // extras.
                                    mReportUserRequest.addReportUser(mMember.mPkey, "0");
                                    mReason = "0";
                                }
                            }
                        }).show(MemberProfileActivity.this);
            }
        });
        fab_chat = (ImageView) findViewById(R.id.iv_chat);
        fab_like = (ImageView) findViewById(R.id.iv_like);

        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Both helpers are shared and keep this activity as a delegate, so onDestroy must remove
        // it again.
        YesNoHelper.getSharedHelper(this).addDelegate(this);
        DatingEventHelper.SharedHelper(this).addDelegate(this);

        Intent i = getIntent();
        // Both checks are needed: the extra must exist and be true.
        isSignup = (i.hasExtra("signup")) && (i.getBooleanExtra("signup", false));
        if (i.hasExtra("comeFrom")) {
            comeFrom = i.getStringExtra("comeFrom");
        }

        ActionBar actionBar = getSupportActionBar();
        // During signup there is no up arrow. Leaving is handled by the double back key press in
        // onKeyDown.
        if (!isSignup) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        strNotDisclosed = getResources().getString(R.string.not_disclosed_loading);
        strPlsFillIn = getResources().getString(R.string.please_fill_in);

        isMyProfile = false;
        // Without a non-null randomKey extra, no request object is created and no profile is
        // fetched. Only the cached preview is drawn.
        if (i.hasExtra("randomKey") && i.getStringExtra("randomKey") != null) {
            mMember = new Member();
            mRandomKey = i.getStringExtra("randomKey");
            // mMemberKey is the key used for every cache lookup in this screen. Rows from the
            // cache appear only if it matches the pkey the caches were written with.
            mMemberKey = i.getStringExtra("userKey");
            mUpdateMemberRequest = new MemberRequest(this);
            mUpdateMemberRequest.mUpdateDelegate = this;

            mGroupedApiRequest = new GroupedApiRequest(this);
            mGroupedApiRequest.mDelegate = this;
            // Asynchronous. The result arrives in didGroupedApiRequestGetMemberProfileFinished,
            // which replaces the provisional rows built below.
            mGroupedApiRequest.doGetMemberProfile(mRandomKey);

            mReportUserRequest = new ReportUserRequest(this);
            mReportUserRequest.mDelegate = this;

            mYesNoRequest = new YesNoRequest(this);
            mYesNoRequest.mDelegate = this;

            mUserBCChatRequest = new UserBCChatRequest(this);
            mUserBCChatRequest.mDelegate = this;

            mAccountRequest = new AccountRequest(this);
            mAccountRequest.mDelegate = this;

            blogRequest = new BlogRequest(this);
            blogRequest.mDelegate = this;

            if (isMyProfile) {
                fab_like.setVisibility(View.GONE);
                fab_chat.setVisibility(View.GONE);

            } else {
                fab_like.setVisibility(View.VISIBLE);
                fab_chat.setVisibility(View.VISIBLE);

            }

            TextView tv = (TextView) findViewById(R.id.my_toolbar_title);
            if (isSignup) {
                tv.setVisibility(View.VISIBLE);
            } else {
                tv.setVisibility(View.GONE);
            }
        }

        actionBar.setDisplayShowTitleEnabled(false);

        // Seeds a single main photo from the cached member's photo URL, with "_s2." replaced by
        // "_s1.", so the header can draw before the network reply. The cached member's mPhoto must
        // be non-null here.
        final ArrayList<Photo> photos = new ArrayList<>();
        Member tempData = getTempMemberData(mMemberKey);

        Photo photo = new Photo();
        photo.mPkey = "0";
        photo.mPhotoURL = tempData.mPhoto.replace("_s2.", "_s1.");
        photo.mApprovalStatus = "1";
        photo.mMainPhoto = true;
        photo.mCreatedDate = null;
        photos.add(photo);

        final View profileLoadingView = findViewById(R.id.profileLoadingView);
        final View profileContentView = findViewById(R.id.profileContentView);

        // The loading view stays up unless initMemberProfile finds a cached birthday or the
        // network result arrives.
        profileLoadingView.setVisibility(View.VISIBLE);
        profileContentView.setVisibility(View.GONE);

        if(tempData != null) {
            ArrayList<String> tempUrls = new ArrayList<>();
            tempUrls.add(tempData.mPhoto);

            // Builds the provisional screen from the caches: labels, photos, preview rows and the
            // cached latest blog. No separate edit member is passed.
            initMemberProfile(tempData, null, getTempBlogData(mMemberKey), photos);
        }

        // Only the join-cancel notification is observed, and it just hides the progress overlay
        // that a dating join shows. The observer is removed in onDestroy.
        NotificationCenter.singelton().addObserver(NotificationCenter.NotificationID.DATING_JOIN_CANCEL, this);
    }

    /**
     * Looks up the platform's status_bar_height dimension by name. A resource id of 0 means not
     * found, and the method then returns 0.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_member_profile, menu);
        // Items are taken by position, so the menu resource must list chat first and like second.
        // Both stay hidden; the floating buttons call onOptionsItemSelected with them instead.
        mMenuActionChat = menu.getItem(0);
        mMenuActionLike = menu.getItem(1);
        mMenu = menu;

        mMenuActionChat.setVisible(false);
        mMenuActionLike.setVisible(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();

        // hasInvalidField returns false, so the up arrow always goes through myFinish and returns
        // the same result extras as the back key.
        if (id == android.R.id.home) {
            if (!hasInvalidField()) {
                myFinish();

            }
            return true;
        } else if (id == R.id.action_chat) {
            // The chat screen gets the member's key, photo, name, age, location and industry from
            // mMember as it stands now.
            Intent intent = new Intent(this, ChatDetailActivity.class);
            intent.putExtra("memberKey", mMember.mPkey);
            intent.putExtra("randomKey", mMember.mRandomKey);
            intent.putExtra("memberPhoto", mMember.mPhoto);
            intent.putExtra("memberName", mMember.mName);
            intent.putExtra("memberAge", mMember.mAge);
            intent.putExtra("memberLocation", mMember.mLocation);
            intent.putExtra("memberIndustry", mMember.mIndustry);
            startActivity(intent);

            return true;
        } else if (id == R.id.action_like) {
            // Only an unliked member can be liked. The outcome arrives later through
            // YesNoHelperAddYesNoFinished or YesNoHelperAddYesNoFail.
            if(mMember != null && !mMember.mIsLiked) {
                YesNoHelper.getSharedHelper(this).addYesNo(mMember, true, false);
            }

            return true;
        }


        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the payment plan screen with comeFrom "likeBlog" and a vertical slide transition. Blog
     * like errors call it.
     */
    private void showVipView() {
        Intent i = new Intent(this, PaymentPlanActivity.class);
        i.putExtra("comeFrom", "likeBlog");
        startActivity(i);
        this.overridePendingTransition(R.anim.top_to_bottom, R.anim.bottom_to_top);
    }

    @Override
    public void onResume() {
        super.onResume();

        AppPixel.setScreenName(this, "MemberProfileActivity");
        // Registers this screen with the shared helper again on every resume.
        YesNoHelper.getSharedHelper(this).setCurrentActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        YesNoHelper.getSharedHelper(this).removeDelegate(this);
        DatingEventHelper.SharedHelper(this).removeDelegate(this);
        NotificationCenter.singelton().removeObserver(this);
        // Drops only the member cache entry, so the next open of this profile starts from whatever
        // summary the caller caches.
        removeTempMemberData(mMemberKey);
    }

    @Override
    public void onBackPressed() {
        myFinish();
    }

    private void myFinish() {
        // The result is set only for these two callers and only when a latest blog is known. It
        // carries the blog pkey, liked flag and like count. After a report,
        // initMemberLatestBlog(null) has cleared latestBlog, so nothing is added here.
        if (comeFrom.equals("blogListAll") || comeFrom.equals("blogReplyList")) {
            if (latestBlog != null) {
                Intent intent = getIntent();
                intent.putExtra("blogPkey", latestBlog.mPkey);
                intent.putExtra("isLiked", latestBlog.mUserLiked);
                intent.putExtra("likeNum", latestBlog.mLikeNum);
                setResult(RESULT_OK, intent);
            }

        }

        finish();
    }

    @Override
    public void didBookMarkRequest_AddFinished(String _matchedMemberPkey) {
        isBookMarked = true;
        SetBookMarkIcon();
    }

    @Override
    public void didBookMarkRequest_RemoveFinished(String _matchedMemberPkey) {
        isBookMarked = false;
        SetBookMarkIcon();
    }

    @Override
    public void didBookMarkRequest_Error(BookMarkRequest request, int requestType, String message, ETConnection.ConnectionErrorType errorType, int returnCode) {
        // Inverts the optimistic change before the re-login check, so the icons are restored even
        // when a forced re-login ends the handling.
        isBookMarked = !isBookMarked;
        SetBookMarkIcon();//roll back

        if (GeneralHelper.isForceReLogin(this, errorType, returnCode))
            return;

        AppGlobal.showAlertConfirmOnly(this,  AppGlobal.showErrorMeesageWithType(this, message, errorType, this, request, requestType, returnCode), null);
    }

    /**
     * Exactly one of the two bookmark buttons is visible at any time.
     */
    private void SetBookMarkIcon() {
        btnAddToBookMark.setVisibility(isBookMarked ? View.INVISIBLE : View.VISIBLE);
        btnAddToBookMark_off.setVisibility(isBookMarked ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void didReportUserRequest_AddFinished(String message) {
        // The listener below runs either when the alert is confirmed or right away when the
        // message is empty.
        mMember.mIsBlocked = true;
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isBlocked = true;
                // Any report reason other than "0" (plain block) also returns removed-blog extras,
                // and then the screen closes.
                if(!mReason.equalsIgnoreCase("0")) {
                    setRemovedBlogResult();
                }
                myFinish();
            }
        };

        if (message != null && !message.isEmpty()) {
            new SingolAlertView(this)
                    .setTitle(R.string.Activity_Msg_Alert_Title)
                    .addMessage(message)
                    .addButton(R.string.Confirm, listener)
                    .show(this);
        } else {
            listener.onClick(null);
        }
    }

    @Override
    public void didReportUserRequest_RemoveFinished(String message) {
        // The inline listener is run at once, so isBlocked becomes false straight away.
        mMember.mIsBlocked = false;
        new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isBlocked = false;
            }
        }.onClick(null);
    }

    @Override
    public void didReportUserRequest_Error(ReportUserRequest request, int requestType, String message, ETConnection.ConnectionErrorType errorType, int returnCode) {
        // For requestType 3 the error is dropped: there is no rollback and no alert.
        if (requestType == 3)
            return;

        // Undoes the optimistic toggle made in the block dialog. This runs before the re-login
        // check.
        mMember.mIsBlocked = !mMember.mIsBlocked;

        if (GeneralHelper.isForceReLogin(this, errorType, returnCode))
            return;

        AppGlobal.showAlertConfirmOnly(this,  AppGlobal.showErrorMeesageWithType(this, message, errorType, this, request, requestType, returnCode), null);
    }

    @Override
    public void didUserBCChatRequest_Error(UserBCChatRequest request, int requestType, String desc, int redirectActionType, int showPopupType, DialogData dialogData, ETConnection.ConnectionErrorType errorType, int returnCode, ArrayList<PhoneCountryCode> phone_code, String phoneCode, String userPhone, String quota, boolean sentMobileVerificationCode) {
        if (GeneralHelper.isForceReLogin(this, errorType, returnCode))
            return;

        AppGlobal.showAlertConfirmOnly(this,  AppGlobal.showErrorMeesageWithType(this, desc, errorType, this, request, requestType, returnCode), null);
    }

    @Override
    public void didAccountRequest_ResendEmailConfirmationFinished(String desc, TokenInfo tokenInfo) {
        Toast.makeText(getApplicationContext(), desc, Toast.LENGTH_SHORT).show();
        // The new email and token are stored only when the token has a non-empty access token.
        // Both are then persisted through TokenHelper and Member.SaveProfile.
        if (tokenInfo!=null && !tokenInfo.mAccessToken.isEmpty()) {
            AppGlobal.mMember().mEmail = newEmail;
            AppGlobal.mMember().mTokenInfo = tokenInfo;
            TokenHelper.Selected_TokenInfo = tokenInfo;
            TokenHelper.SaveSelectedToken(getApplicationContext());
            Member.SaveProfile(getApplicationContext(), AppGlobal.mMember());
            newEmail = "";
        }
        pw.dismiss();
    }

    @Override
    public void didAccountRequest_ChangeEmailFinished(String desc, TokenInfo tokenInfo, boolean isEmailConfirmed) {

    }

    @Override
    public void didAccountRequest_ChangePasswordFinished(String desc) {

    }

    @Override
    public void didAccountRequest_ForgetPasswordFinished(String desc) {

    }

    @Override
    public void didAccountRequest_Error(AccountRequest request, int requestType, String message, ETConnection.ConnectionErrorType errorType, int returnCode) {
        // For requestType 7, the resend button in the popup is enabled again if the popup is
        // showing, and the pending email is discarded.
        if (requestType == 7) {
            if (pw != null && pw.isShowing()) {
                Button btnResend = (Button) pw.getContentView().findViewById(R.id.btnResend);
                btnResend.setEnabled(true);
            }
            newEmail = "";
        }


        if (GeneralHelper.isForceReLogin(this, errorType, returnCode))
            return;

        AppGlobal.showAlertConfirmOnly(this,  AppGlobal.showErrorMeesageWithType(this, message, errorType, this, request, requestType, returnCode), null);
    }

    @Override
    public void didAccountRequest_LoginFinished(TokenInfo tokenInfo) {

    }

    @Override
    public void didAccountRequest_RemoveAccFinished(String desc) {

    }

    @Override
    public void didAccountRequest_ResetPasswordFinished(String desc, TokenInfo tokenInfo) {

    }

    @Override
    public void didAccountRequest_SignUpFinished(String desc) {

    }

    @Override
    public void didAccountRequest_UpdateLoginRecordFinished(Member mMember, String strLoginDate, boolean canExtendChatHour, int showPopupType) {

    }

    @Override
    public void didGroupedApiRequestGetMemberProfileFinished(String desc, JSONObject memberProfileData, Boolean canUseBlock) {

        // A reply without the view section ends the screen once the alert is tapped. On the own
        // profile, a missing edit section does the same.
        if((memberProfileData.isNull("memberProfileView") || (isMyProfile && memberProfileData.isNull("memberProfileEdit")))) {
            AppGlobal.showAlertConfirmOnly(this, desc, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        } else {
            // The server decides whether the block button is offered.
            setCanUseBlock(canUseBlock);

            findViewById(R.id.profileLoadingView).setVisibility(View.GONE);
            findViewById(R.id.profileContentView).setVisibility(View.VISIBLE);

            // Labels that are later edited to an empty value show this "not entered" text instead
            // of the loading text.
            strNotDisclosed = getResources().getString(R.string.not_enter);

            // Removes the provisional rows built from the caches, so the server rows replace them
            // rather than being appended.
            mDataset.clear();

            try {
                // This local hides the mMember field. The parsed member feeds the rows and the
                // caches built below, and is copied into the field once it has been read.
                Member mMember = null;

                //member object
                JSONObject memberObj = memberProfileData.optJSONObject("memberProfileView");

                if(memberObj != null) {
                    mMember = new Member(memberObj.optJSONObject("memberData"));
                }

                //all blog object
                JSONObject allBlogObj = memberProfileData.optJSONObject("allBlog");

                //photo objects
                JSONObject tmpArrPhoto = memberProfileData.optJSONObject("photoListing");

                //dating objects
                JSONObject tmpArrDating = memberProfileData.optJSONObject("latestDating");

                // The dating object is nested under "datingData"; a missing outer object yields
                // null and no dating rows.
                JSONObject latestDating = tmpArrDating != null ? tmpArrDating.optJSONObject("datingData") : null;

                if(mMember != null) {
                    // The parsed member usually carries a birthday, which lets it replace a
                    // summary cached by a list screen.
                    setTempMemberData(mMember);

                    // Falls back to the first photo's "photo" field when the member has no photo
                    // URL. A null URL is then normalised to "".
                    if(TextUtils.isEmpty(mMember.mPhoto) && tmpArrPhoto != null) {
                        JSONArray photoDatas = tmpArrPhoto.optJSONArray("photoDatas");

                        if(photoDatas.length() > 0) {
                            mMember.mPhoto = photoDatas.optJSONObject(0).optString("photo", "");
                        }
                    }

                    if(TextUtils.isEmpty(mMember.mPhoto)) {
                        mMember.mPhoto = "";
                    }

                    // The local is copied into the field only after it has been filled in, and the
                    // like and blacklist state is applied from it.
                    this.mMember = mMember;
                    setMenuItemLiked(mMember.mIsLiked);
                    isBlocked = mMember.mIsBlackListed;
                }

                // The photo row comes first. Its photo list goes into the cache only if none was
                // cached yet for this pkey.
                if(tmpArrPhoto != null) {
                    MemberProfileData.MemberProfilePhotoData data = new MemberProfileData.MemberProfilePhotoData(tmpArrPhoto.optJSONArray("photoDatas"));
                    setTempPhotoData(mMember.mPkey, data.mPhotos);

                    if(mMember != null)
                        data.mMember = mMember;
                    else
                        data.mMember = new Member();
                    mDataset.add(data);
                }

                // The buttons row is always added, even when no member was parsed.
                MemberProfileData.MemberProfileButtonAndIGData data = new MemberProfileData.MemberProfileButtonAndIGData();
                data.mMember = mMember;
                mDataset.add(data);

                // A dating section is a header followed by one dating row built from the latest
                // event.
                if(latestDating != null) {
                    {
                        MemberProfileData.MemberProfileHeaderData data_header = new MemberProfileData.MemberProfileHeaderData();
                        data_header.title = getResources().getString(R.string.My_Dating_Title);
                        mDataset.add(data_header);

                        DatingEvent datingEvent = new DatingEvent(latestDating);
                        MemberProfileData.MemberProfileDatingData data_Dating = new MemberProfileData.MemberProfileDatingData(datingEvent);
                        mDataset.add(data_Dating);
                    }
                }


                // The member's hashtag list must be non-null here. An empty list adds neither the
                // header nor the row.
                if(mMember.mHashtags.size() > 0) {
                    MemberProfileData.MemberProfileHeaderData data_header = new MemberProfileData.MemberProfileHeaderData();
                    data_header.title = getResources().getString(R.string.profile_self_header);
                    mDataset.add(data_header);

                    MemberProfileData.MemberProfileHashTagData data_hashtag = new MemberProfileData.MemberProfileHashTagData();
                    data_hashtag.mMember = mMember;
                    mDataset.add(data_hashtag);
                }

                if (!TextUtils.isEmpty(mMember.mInfo)) {
                    MemberProfileData.MemberProfileHeaderData data_header = new MemberProfileData.MemberProfileHeaderData();
                    data_header.title = getResources().getString(R.string.profile_introduce_header);
                    mDataset.add(data_header);

                    MemberProfileData.MemberProfilePersonalInfoData data_personalInfo = new MemberProfileData.MemberProfilePersonalInfoData();
                    data_personalInfo.mPersonalInfo = mMember.mInfo;
                    mDataset.add(data_personalInfo);
                }


                {
                    MemberProfileData.MemberProfileHeaderData data_header = new MemberProfileData.MemberProfileHeaderData();
                    data_header.title = getResources().getString(R.string.profile_questionnaire_header);
                    data_header.isQuestionnaire = true;
                    mDataset.add(data_header);

                    MemberProfileData.MemberProfileQuestionnaireData data_questionnaire = new MemberProfileData.MemberProfileQuestionnaireData(memberProfileData.optJSONObject("questionnaireAnwser"));
                    data_questionnaire.mMember = mMember;
                    mDataset.add(data_questionnaire);

                    setTempQuestionnaireData(mMember.mPkey, data_questionnaire);
                }

                // The blog header is added only when the array has entries. The cached list holds
                // the same Blog objects as the rows.
                if(allBlogObj != null) {
                    JSONArray arrayBlogs = allBlogObj.optJSONArray("blogDatas");

                    if(arrayBlogs != null) {
                        ArrayList<Blog> blogs = new ArrayList<>();
                        if(arrayBlogs.length() > 0) {
                            MemberProfileData.MemberProfileHeaderData data_header = new MemberProfileData.MemberProfileHeaderData();
                            data_header.title = getResources().getString(R.string.profile_blog_header);
                            mDataset.add(data_header);
                        }
                        for(int i=0; i<arrayBlogs.length(); i++) {
                            Blog blog = new Blog(arrayBlogs.optJSONObject(i));

                            // Only blogs whose images list is non-null get a row and go into the
                            // cache. Each image copies message, result and redirectActionType from
                            // objViewBlogHiddenPhotoRight, which must be present in that case, and
                            // is marked as shown in a listing.
                            if(blog.images != null) {
                                JSONObject objBlog = allBlogObj.optJSONObject("objViewBlogHiddenPhotoRight");
                                for(int j=0; j<blog.images.size(); j++) {
                                    Blog.BlogImage image = blog.images.get(j);
                                    image.message = objBlog.optString("message", "");
                                    image.result = objBlog.optInt("result", 0);
                                    image.redirectActionType = objBlog.optInt("redirectActionType", 0);
                                    image.isListing = true;
                                }

                                MemberProfileData.MemberProfileBlogData data_blog = new MemberProfileData.MemberProfileBlogData(blog);
                                mDataset.add(data_blog);
                                blogs.add(data_blog.mBlog);
                            }
                        }
                        setTempBlogData(mMember.mPkey, blogs);
                    }
                }

                // The first call creates the adapter and attaches it. Later calls only notify it.
                notifyDataset();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Also called with false after a report is sent, so the same user cannot be blocked again from
     * this screen.
     */
    public void setCanUseBlock(boolean canUseBlock) {

        btnBlockUser.setVisibility(canUseBlock ? View.VISIBLE : View.GONE);
    }

    @Override
    public void didGroupedApiRequestError(GroupedApiRequest request, int requestType, String message, ETConnection.ConnectionErrorType errorType, int returnCode) {
        if (GeneralHelper.isForceReLogin(this, errorType, returnCode))
            return;

        // Only requestType 3 shows an alert, and tapping it ends the screen. Other grouped errors
        // are silent unless a re-login is forced.
        if(requestType == 3)
        AppGlobal.showAlertConfirmOnly(this,  AppGlobal.showErrorMeesageWithType(this, message, errorType, this, request, requestType, returnCode), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void didMemberRequest_Error(MemberRequest request, int requestType, String message, ETConnection.ConnectionErrorType errorType, int returnCode) {
        if (GeneralHelper.isForceReLogin(this, errorType, returnCode))
            return;

        // Any member request error that does not force a re-login closes the screen after the
        // alert.
        AppGlobal.showAlertConfirmOnly(this,  AppGlobal.showErrorMeesageWithType(this, message, errorType, this, request, requestType, returnCode), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void didMemberRequest_UpdateMemberDetailFinished(String message) {
        // Clearing the pending type on success and on failure lets the next edit result be sent.
        updatingTypeName = "";
    }

    @Override
    public void didMemberRequest_UpdateMemberDetail_Error(MemberRequest request, int requestType, String message, ETConnection.ConnectionErrorType errorType, int responseCode) {
        updatingTypeName = "";
    }

    @Override
    public void didGroupedApiRequestAfterLoginFinished(boolean status, String desc, JSONObject data) {

    }

    @Override
    public void didGroupedApiRequestReopenFinished(boolean status, String desc, JSONObject data) {

    }

    private BlogRequest blogRequest;

    /**
     * Follows the ContextWrapper chain from the view's context until it reaches an Activity.
     * Returns null if none is found.
     */
    private Activity getActivity(View view) {
        for (Context context = view.getContext(); context instanceof ContextWrapper; context = ((ContextWrapper) context).getBaseContext()) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
        }
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // hasInvalidField returns false, so this early return is not taken.
        if (hasInvalidField()) {
            return false;
        }

        // During signup, the first back key press only arms _canExitApp and shows a toast. The
        // second launches the home screen, and if that launch throws, the process exits.
        if (isSignup && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (_canExitApp) {
                // go straight back to the home screen
                try {
                    Intent intentHome = new Intent();
                    intentHome.setAction(Intent.ACTION_MAIN);
                    intentHome.addCategory(Intent.CATEGORY_HOME);
                    startActivity(intentHome);
                } catch (Exception ex) {
                    System.exit(0);
                }
            } else {
                _canExitApp = true;
                Toast.makeText(getApplicationContext(), this.getResources().getString(R.string.Alert_Message_Close_App), Toast.LENGTH_SHORT).show();
            }

            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Puts the latest blog's pkey, when known, and the member's random key, under
     * "RemovedBlogUserPkey", onto this activity's own intent, then sets it as the OK result.
     */
    public void setRemovedBlogResult() {
        if(latestBlog != null) {
            getIntent().putExtra("RemovedBlogPkey", latestBlog.mPkey);
        }
        getIntent().putExtra("RemovedBlogUserPkey", mMember.mRandomKey);
        setResult(RESULT_OK, getIntent());
    }

    /**
     * Only RESULT_OK results are handled. RequestCode_BlogReport comes from reportBlog, the reply
     * list and image browser codes from blog screens, and the update_ codes from edit screens, so
     * all of them must stay distinct.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(resultCode == RESULT_OK) {
            // A blog report reason is sent as a user report. A missing typeKey sends an empty
            // reason. data must be non-null on this path.
            if(requestCode == BlogListingViewHolder.RequestCode_BlogReport) {
                setCanUseBlock(false);

                String key = "";
                if(data.hasExtra("typeKey")) {
                    key = data.getStringExtra("typeKey");
                }

                mReportUserRequest.addReportUser(mMember.mPkey, key);
                mReason = key;

                setRemovedBlogResult();
                
                // Clearing the latest blog stops myFinish from returning like state for a blog
                // that was just reported.
                initMemberLatestBlog(null);
            } else if(requestCode == update_contacts) {
                return;
            } else if(requestCode == update_blog) {
            } else if(requestCode == BlogListingViewHolder.RequestCode_BlogReplyList || requestCode == BlogListingViewHolder.RequestCode_ImageBrowser) { // returned from a blog screen
                
                // Blog screens may return OK with no data. data.getExtras() is read next, so it
                // must be non-null whenever data is.
                if(data == null)
                    return;
                
                String removedBlogPkey = data.getExtras().getString("RemovedBlogPkey", null);
                String removedBlogUserPkey = data.getExtras().getString("RemovedBlogUserPkey", null);
                // Either removed extra means the blog or its author is gone. The removal is passed
                // on to this screen's caller and the screen closes.
                if(removedBlogPkey != null || removedBlogUserPkey != null) {
                    setCanUseBlock(false);
                    
                    setRemovedBlogResult();
                    
                    
                    initMemberLatestBlog(null);
                    finish();
                } else {
                    String blogPkey = data.getStringExtra("blogPkey");
                    String isLiked = data.getStringExtra("isLiked");
                    int likeNum = data.getIntExtra("likeNum", 0);

                    // Otherwise the like state of the first blog row whose pkey matches, ignoring
                    // case, is copied over, and the whole list is refreshed.
                    if(blogPkey != null && isLiked != null) {
                        for(MemberProfileData item: mDataset) {
                            if(item.type.equalsIgnoreCase("blog")) {
                                MemberProfileData.MemberProfileBlogData data_blog = (MemberProfileData.MemberProfileBlogData)item;
                                if(data_blog.mBlog.mPkey.equalsIgnoreCase(blogPkey)) {
                                    data_blog.mBlog.mUserLiked = isLiked;
                                    data_blog.mBlog.mLikeNum = likeNum;

                                    mAdapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                        }
                    }
                }
            } else if(requestCode == update_lover_criteria) {
                    return;
            } else {
                // Missing extras default to "", so the checks below can test isEmpty without null
                // checks.
                String typeName = "";
                if(data.hasExtra("typeName")) {
                    typeName = data.getStringExtra("typeName");
                }

                String userInfo = "";
                if(data.hasExtra("typeVal")) {
                    userInfo = data.getStringExtra("typeVal");
                }

                String userInfoKey = "";
                if(data.hasExtra("typeKey")) {
                    userInfoKey = data.getStringExtra("typeKey");
                }

                // Handled before the busy check, so a report is never held back by a pending
                // profile edit. An empty key means no reason was picked, and nothing is sent.
                if(requestCode == update_block) {
                    if(!userInfoKey.isEmpty()) {
                        setCanUseBlock(false);
                        mReportUserRequest.addReportUser(mMember.mPkey, userInfoKey);
                        mReason = userInfoKey;
                    }
                } else if(!updatingTypeName.isEmpty()) {
                    SingolAlertView alert = new SingolAlertView(this)
                            .setTitle(R.string.Activity_Msg_Alert_Title)
                            .addMessage(R.string.Connection_Fail_Message_TryLater)
                            .addButton(R.string.Confirm, null);
                    alert.show(this);
                } else if(requestCode == update_profile) {
                    // All three extras must be present and the type name non-empty. Only then is
                    // the edit recorded as pending.
                    if(data.hasExtra("typeName") && data.hasExtra("typeVal") && data.hasExtra("typeKey")) {
                        if(!data.getStringExtra("typeName").isEmpty()) {
                            updatingTypeName = typeName;
                            // An empty value, or "smoke" with the "not disclosed" choice, shows
                            // strNotDisclosed. The picked key is still what the server gets.
                            updatingVal = !userInfo.isEmpty() && !(typeName.equals("smoke") && userInfo.equals(getResources().getString(R.string.no_disclosed))) ? userInfo : strNotDisclosed;
                            updatingKey = userInfoKey;

                            // Each case writes the label first and then sends the key. Location,
                            // smoke and gender send nothing when the value is empty. The other
                            // cases send even an empty value.
                            switch (typeName) {
                                case "location" :
                                    if(!userInfo.isEmpty()) {
                                        TextView tvLocation = (TextView) findViewById(R.id.tvLocation);
                                        tvLocation.setText(updatingVal);

                                        mUpdateMemberRequest.updateMemberDetail("location", userInfoKey);
                                    }
                                    break;
                                case "occupation" :
                                    TextView tvOccupation = (TextView) findViewById(R.id.tvIndustry);
                                    tvOccupation.setText(updatingVal);

                                    mUpdateMemberRequest.updateMemberDetail("occupation", userInfoKey);
                                    break;
                                case "educationlevel" :
                                    TextView tvEducation = (TextView) findViewById(R.id.tvEducation);
                                    tvEducation.setText(updatingVal);

                                    // The switch matches the lower-case type name, but the server
                                    // field is sent as "educationLevel".
                                    mUpdateMemberRequest.updateMemberDetail("educationLevel", userInfoKey);
                                    break;
                                case "height" :
                                    TextView tvHeight = (TextView) findViewById(R.id.tvHeight);
                                    tvHeight.setText(updatingVal);

                                    mUpdateMemberRequest.updateMemberDetail("height", userInfoKey);
                                    break;
                                case "smoke" :
                                    if(!userInfo.isEmpty()) {
                                        TextView tvSmoke = (TextView) findViewById(R.id.tvSmoke);
                                        tvSmoke.setText(updatingVal);

                                        mUpdateMemberRequest.updateMemberDetail("smoke", userInfoKey);
                                    }
                                    break;
                                case "religion" :
                                    TextView tvReligion = (TextView) findViewById(R.id.tvReligion);
                                    tvReligion.setText(updatingVal);

                                    mUpdateMemberRequest.updateMemberDetail("religion", userInfoKey);
                                    break;
                                case "race" :
                                    TextView tvRace = (TextView) findViewById(R.id.tvRace);
                                    tvRace.setText(updatingVal);

                                    mUpdateMemberRequest.updateMemberDetail("race", userInfoKey);
                                    break;
                                case "interest" :
                                    TextView tvInterest = (TextView) findViewById(R.id.tvInterest);
                                    tvInterest.setText(updatingVal);

                                    mUpdateMemberRequest.updateMemberDetail("interest", userInfoKey);
                                    break;
                                case "relationship" :
                                    TextView tvRelationship = (TextView) findViewById(R.id.tvRelationship);
                                    tvRelationship.setText(updatingVal);

                                    mUpdateMemberRequest.updateMemberDetail("relationship", userInfoKey);
                                    break;
                                case "gender" :
                                    if(!userInfo.isEmpty()) {
                                        TextView tvGender = (TextView) findViewById(R.id.tvSex);
                                        tvGender.setText(updatingVal);

                                        mUpdateMemberRequest.updateMemberDetail("gender", userInfoKey);
                                    }
                                    break;
                            }



                        }
                    }
                } else if(requestCode == update_birthday) {
                    // The birthday goes to the server as the picked text, not as a key.
                    if(!userInfo.isEmpty()) {
                        TextView tvBirthday = (TextView) findViewById(R.id.tvBirthday);
                        updatingTypeName = "birthday";
                        updatingVal = userInfo;
                        tvBirthday.setText(userInfo);

                        mUpdateMemberRequest.updateMemberDetail("birthday", userInfo);
                    }
                } else if(requestCode == update_name) {
                    // The name is sent only when it is non-blank and differs from the stored
                    // temporary name.
                    if(!userInfo.trim().isEmpty() && (mMember.mTempName == null || mMember.mTempName.isEmpty() || !userInfo.equals(mMember.mTempName))) {
                        updatingTypeName = "name";
                        updatingVal = userInfo;

                        mUpdateMemberRequest.updateMemberDetail("name", userInfo);
                    }
                } else {
                    // Every remaining request code, update_intro included, lands here and is sent
                    // as "profile". This happens only when the text differs from mTempProfile; an
                    // empty text is allowed.
                    if(mMember.mTempProfile == null || mMember.mTempProfile.isEmpty() || !userInfo.equals(mMember.mTempProfile)) {
                        updatingTypeName = "intro";
                        updatingVal = userInfo;

                        mUpdateMemberRequest.updateMemberDetail("profile", userInfo);
                    }
                }
            }
        }
    }

    private void initMemberProfile(Member memberView, Member memberEdit, Blog mMemberLatestBlog, ArrayList<Photo> photoDatas) {

        FragmentManager fm = getSupportFragmentManager();
        // Returns early when the activity's fragment manager is already destroyed, since the views
        // below would belong to a torn-down screen.
        if (fm.isDestroyed()) {
            return;
        }

        mMember = memberView;
        memberView.setProfileInfo(memberView, 2);

        // This setting decides whether the race row is shown.
        boolean isLoadMatrixOnly = AppGlobal.getShowRace(this);

        // Null parts are left out. A name "X" with age "30" gives "X, 30", and an age alone gives
        // ", 30".
        mTitle = "";
        if (memberView.mName != null)
            mTitle += memberView.mName;
        if (memberView.mAge != null)
            mTitle += ", " + memberView.mAge;

        //set title
        TextView tvNameAndAge = (TextView) findViewById(R.id.tvNameAndAge);
        tvNameAndAge.setText(mTitle);

        LinearLayout layoutLocation = (LinearLayout) findViewById(R.id.layoutLocation);
        // The location row is hidden when the value is null, blank or equal to the placeholder.
        layoutLocation.setVisibility(memberView.mLocation == null || memberView.mLocation.trim().isEmpty()
                || memberView.mLocation.trim().equals(strNotDisclosed) ? View.GONE : View.VISIBLE);

        //set job location

        TextView tvLocation = (TextView) findViewById(R.id.tvLocation);
        // Each label follows the same rule: a null, blank or placeholder value shows "please fill
        // in" during signup and the placeholder otherwise. Any other value is shown trimmed.
        tvLocation.setText(memberView.mLocation == null || memberView.mLocation.trim().isEmpty()
                || memberView.mLocation.trim().equals(strNotDisclosed) ? isSignup ? strPlsFillIn : strNotDisclosed : memberView.mLocation.trim());

        //set job title
        TextView tvOccupation = (TextView) findViewById(R.id.tvOccupation);
        tvOccupation.setText(memberView.mIndustry == null || memberView.mIndustry.trim().isEmpty()
                || memberView.mIndustry.trim().equals(strNotDisclosed) ? isSignup ? strPlsFillIn : strNotDisclosed : memberView.mIndustry.trim());

        //set intro
        TextView tvIntro = (TextView) findViewById(R.id.tvIntro);
        // The intro uses contains rather than equals, so any text that includes the placeholder
        // hides the intro.
        if (memberView.mInfo == null || memberView.mInfo.trim().isEmpty() || memberView.mInfo.trim().contains(strNotDisclosed)) {
            tvIntro.setVisibility(View.GONE);
        } else {
            tvIntro.setVisibility(View.VISIBLE);
            tvIntro.setText(memberView.mInfo.trim());
        }

        //set education
        TextView tvEducation = (TextView) findViewById(R.id.tvEducation);
        tvEducation.setText(memberView.mEducationLevel == null || memberView.mEducationLevel.trim().isEmpty()
                || memberView.mEducationLevel.trim().equals(strNotDisclosed) ? isSignup ? strPlsFillIn : strNotDisclosed : memberView.mEducationLevel.trim());

        //set height
        TextView tvHeight = (TextView) findViewById(R.id.tvHeight);
        tvHeight.setText(memberView.mHeight == null || memberView.mHeight.trim().isEmpty()
                || memberView.mHeight.trim().equals(strNotDisclosed) ? isSignup ? strPlsFillIn : strNotDisclosed : memberView.mHeight.trim());

        //set body type
        TextView tvBodyType = (TextView) findViewById(R.id.tvBodyType);
        tvBodyType.setText(memberView.mBodyType == null || memberView.mBodyType.trim().isEmpty()
                || memberView.mBodyType.trim().equals(strNotDisclosed) ? isSignup ? strPlsFillIn : strNotDisclosed : memberView.mBodyType.trim());

        //set star
        TextView tvStar = (TextView) findViewById(R.id.tvStar);
        tvStar.setText(memberView.mStar == null || memberView.mStar.trim().isEmpty()
                || memberView.mStar.trim().equals(strNotDisclosed) ? isSignup ? strPlsFillIn : strNotDisclosed : memberView.mStar.trim());

        //set blood
        TextView tvBloodType = (TextView) findViewById(R.id.tvBloodType);
        tvBloodType.setText(memberView.mBloodType == null || memberView.mBloodType.trim().isEmpty()
                || memberView.mBloodType.trim().equals(strNotDisclosed) ? isSignup ? strPlsFillIn : strNotDisclosed : memberView.mBloodType.trim());

        //set smoke
        TextView tvSmoke = (TextView) findViewById(R.id.tvSmoke);
        tvSmoke.setText(memberView.mSmoke == null || memberView.mSmoke.trim().isEmpty()
                || memberView.mSmoke.trim().equals(strNotDisclosed) ? isSignup ? strPlsFillIn : strNotDisclosed : memberView.mSmoke.trim());

        //set religion
        TextView tvReligion = (TextView) findViewById(R.id.tvReligion);
        tvReligion.setText(memberView.mReligion == null || memberView.mReligion.trim().isEmpty()
                || memberView.mReligion.trim().equals(strNotDisclosed) ? isSignup ? strPlsFillIn : strNotDisclosed : memberView.mReligion.trim());

        if (isLoadMatrixOnly) {
            findViewById(R.id.rowRace).setVisibility(View.VISIBLE);
            //set race
            TextView tvRace = (TextView) findViewById(R.id.tvRace);
            tvRace.setText(memberView.mRace == null || memberView.mRace.trim().isEmpty()
                    || memberView.mRace.trim().equals(strNotDisclosed) ? isSignup ? strPlsFillIn : strNotDisclosed : memberView.mRace.trim());
        } else {
            findViewById(R.id.rowRace).setVisibility(View.GONE);
        }

        //set interest
        TextView tvInterest = (TextView) findViewById(R.id.tvInterest);
        tvInterest.setText(memberView.mInterest == null || memberView.mInterest.trim().isEmpty()
                || memberView.mInterest.trim().equals(strNotDisclosed) ? isSignup ? strPlsFillIn : strNotDisclosed : memberView.mInterest.trim());

        //set relationship
        TextView tvRelationship = (TextView) findViewById(R.id.tvRelationship);
        tvRelationship.setText(memberView.mRelationship == null || memberView.mRelationship.trim().isEmpty()
                || memberView.mRelationship.trim().equals(strNotDisclosed) ? isSignup ? strPlsFillIn : strNotDisclosed : memberView.mRelationship.trim());

        // Either the localised female string or "female", ignoring case and surrounding spaces,
        // becomes "female". Any other non-null value becomes "male".
        if(memberView.mGender != null) {
            if(memberView.mGender.equals(getResources().getString(R.string.female)) || memberView.mGender.trim().toLowerCase().equals("female"))
                mMember.mGender = "female";
            else
                mMember.mGender = "male";
        }

        ArrayList<Photo> tempPhoto = getTempPhotoData(mMemberKey);
        // A cached photo list, when it has entries, replaces the seeded single photo passed in.
        if(tempPhoto.size() != 0) photoDatas = tempPhoto;

        boolean hasPhoto = !isSignup;
        if (hasPhoto)
            initMemberPhoto(photoDatas);

        // Appends the preview rows to mDataset. The network callback clears them later.
        doPreloadMemberProfile(photoDatas);
        initMemberLatestBlog(mMemberLatestBlog);

        if (!isMyProfile) {
            setMenuItemLiked(memberView.mIsLiked);
            isBlocked = memberView.mIsBlackListed;
        }

        // Content is revealed early only for a cached full record, one with a birthday. Otherwise
        // the loading view stays until the server reply.
        if(!TextUtils.isEmpty(memberView.mBirthday)) {
            findViewById(R.id.profileLoadingView).setVisibility(View.GONE);
            findViewById(R.id.profileContentView).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds preview rows from the caches in the same order the network callback uses. A member
     * without a birthday gets only the photo row and one null row, so the adapter must accept null
     * entries.
     */
    private void doPreloadMemberProfile(ArrayList<Photo> photoDatas) {
        {
            MemberProfileData.MemberProfilePhotoData data = new MemberProfileData.MemberProfilePhotoData(photoDatas);
            data.mMember = mMember;
            mDataset.add(data);
        }

        if(TextUtils.isEmpty(mMember.mBirthday)) {
            mDataset.add(null);
        } else {
            // The buttons row is added only when mMemberInstagram is non-null.
            if(mMember.mMemberInstagram != null) {
                MemberProfileData.MemberProfileButtonAndIGData data = new MemberProfileData.MemberProfileButtonAndIGData();
                data.mMember = mMember;
                mDataset.add(data);
            }

            if(mMember.mHashtags != null && mMember.mHashtags.size() > 0) {
                {
                    MemberProfileData.MemberProfileHeaderData data_header = new MemberProfileData.MemberProfileHeaderData();
                    data_header.title = getResources().getString(R.string.profile_self_header);
                    mDataset.add(data_header);

                    MemberProfileData.MemberProfileHashTagData data_hashtag = new MemberProfileData.MemberProfileHashTagData();
                    data_hashtag.mMember = mMember;
                    mDataset.add(data_hashtag);
                }
            }


            if (!TextUtils.isEmpty(mMember.mInfo)) {
                {
                    MemberProfileData.MemberProfileHeaderData data_header = new MemberProfileData.MemberProfileHeaderData();
                    data_header.title = getResources().getString(R.string.profile_introduce_header);
                    mDataset.add(data_header);

                    MemberProfileData.MemberProfilePersonalInfoData data_personalInfo = new MemberProfileData.MemberProfilePersonalInfoData();
                    data_personalInfo.mPersonalInfo = mMember.mInfo;
                    mDataset.add(data_personalInfo);
                }
            }

            // The cached questionnaire row still holds the member object it was cached with.
            MemberProfileData.MemberProfileQuestionnaireData data_questionnaire = getTempQuestionnaireData(mMemberKey);
            if(data_questionnaire != null) {
                MemberProfileData.MemberProfileHeaderData data_header = new MemberProfileData.MemberProfileHeaderData();
                data_header.title = getResources().getString(R.string.profile_questionnaire_header);
                data_header.isQuestionnaire = true;
                mDataset.add(data_header);

                mDataset.add(data_questionnaire);

            }

            // Cached blogs are shown without the image fields that the network callback adds.
            // Those objects keep whatever they carried when cached.
            ArrayList<Blog> data_blog = getTempBlogsData(mMemberKey);

            if(data_blog != null && data_blog.size() > 0) {
                {
                    MemberProfileData.MemberProfileHeaderData data_header = new MemberProfileData.MemberProfileHeaderData();
                    data_header.title = getResources().getString(R.string.profile_blog_header);
                    mDataset.add(data_header);
                    for(int i=0; i<data_blog.size(); i++) {
                        MemberProfileData.MemberProfileBlogData data = new MemberProfileData.MemberProfileBlogData(data_blog.get(i));
                        mDataset.add(data);
                    }
                }
            }
        }

        notifyDataset();
    }

    private void initMemberPhoto(ArrayList<Photo> photoDatas) {
        boolean hasMainPhoto = false;
        // An empty list gets one fixed default photo, not marked as main, so the header always has
        // an image.
        if (photoDatas.size() == 0) {
            if (photoDatas == null) {
                photoDatas = new ArrayList<>();
            }
            // default photo when the member has none
            Photo photo = new Photo();
            photo.mPkey = "11526";
            photo.mPhotoURL = "/MemberImages/Profile/965000/964448/8a183171-4e1f-4fb0-91a8-8e89f.jpg";
            photo.mApprovalStatus = "1";
            photo.mMainPhoto = false;
            photo.mCreatedDate = null;
            photoDatas.add(photo);
        }

        arPhotos = photoDatas;
        if (photoDatas.size() > 0) {
            // The first photo becomes the member's photo URL. This is the default photo when none
            // was given.
            mMember.mPhoto = arPhotos.get(0).mPhotoURL;
        } else {
            mMember.mPhoto = "";
        }

        // On the own profile, the main photo, or "" when none is marked main, is copied into the
        // global member and saved. The chat and like buttons are then left unwired.
        if (isMyProfile) {
            for (int i = 0; i < photoDatas.size(); i++) {
                if (photoDatas.get(i).mMainPhoto) {
                    AppGlobal.mMember().mPhoto = photoDatas.get(i).mPhotoURL.replace("_s2.", "_s1.");
                    Member.SaveProfile(this, AppGlobal.mMember());
                    hasMainPhoto = true;
                    break;
                }
            }
            if (!hasMainPhoto) {
                AppGlobal.mMember().mPhoto = "";
                Member.SaveProfile(this, AppGlobal.mMember());
            }
            return;
        }

        // The floating buttons reuse the menu handlers, so a tap needs onCreateOptionsMenu to have
        // run already.
        fab_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onOptionsItemSelected(mMenuActionChat);
            }
        });
        fab_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onOptionsItemSelected(mMenuActionLike);
            }
        });
    }

    private void notifyDataset() {
        if (mAdapter == null) {
            // The blog listener returns this activity and the shared blogRequest, with no
            // fragment. Its remove and report callbacks do nothing here.
            mAdapter = new MemberProfileItemAdapter(this, mDataset);
            mAdapter.blogListViewHolderClickListener = new BlogListingViewHolder.BlogListViewHolderClickListener() {
                @Override
                public Activity getActivity() {
                    return MemberProfileActivity.this;
                }

                @Override
                public BlogRequest getBlogRequest() {
                    return blogRequest;
                }

                @Override
                public Fragment getFragment() {
                    return null;
                }

                @Override
                public void onRemoveClicked(Blog blog) {

                }

                @Override
                public void onReportClicked(Blog blog) {

                }
            };
            mAdapter.datingViewHolderDelegate = new MemberProfileDatingViewHolder.Delegate() {
                @Override
                public void didDatingJoinButtonClicked(DatingEvent datingEvent) {
                    // An event not yet joined shows the progress overlay, gets this screen's
                    // random key, and goes to the helper's pre-join step. The overlay is hidden by
                    // JoinedSuccess, HideLoading or a DATING_JOIN_CANCEL notification.
                    if (!datingEvent.isJoinedRecord) {
                        findViewById(R.id.progress_layout).setVisibility(View.VISIBLE);
                        datingEvent.randomKey = mRandomKey;
                        DatingEventHelper.SharedHelper(MemberProfileActivity.this).reqeustBeforeJoin(datingEvent);
                    } else {
                        // An event already joined opens a chat with the member instead.
                        Intent intent = new Intent(MemberProfileActivity.this, ChatDetailActivity.class);
                        intent.putExtra("memberKey", mMemberKey);
                        intent.putExtra("randomKey", mRandomKey);
                        intent.putExtra("memberPhoto", mMember.mPhoto);
                        intent.putExtra("memberName", mMember.mName);
                        intent.putExtra("memberAge", mMember.mAge);
                        startActivity(intent);
                    }
                }

                @Override
                public void didDatingItemClicked(DatingEvent datingEvent) {
                    // The popup shows the event with the member's current photo.
                    datingEvent.photo = mMember.mPhoto;
                    DialogHelper.SharedHelper().showDatingPopup(MemberProfileActivity.this, datingEvent);
                }
            };
            recyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void YesNoHelperAddYesNoFinished(Boolean alreadyReceiveChatBefore, String memberPkey) {
        // The helper is shared, so results for other members are ignored. The pkey is compared
        // ignoring case.
        if(!memberPkey.equalsIgnoreCase(mMember.mPkey)) return;

        // An earlier chat from this member leaves the like off. Otherwise the like is on.
        if(alreadyReceiveChatBefore) {
            mMember.mIsLiked = false;
        } else {
            mMember.mIsLiked = true;
        }

        setMenuItemLiked(mMember.mIsLiked);
    }

    @Override
    public void YesNoHelperAddYesNoFail(String memberPkey) {
        if(!memberPkey.equalsIgnoreCase(mMember.mPkey)) return;
        mMember.mIsLiked = false;
        setMenuItemLiked(mMember.mIsLiked);
    }

    /**
     * Liked shows the "on" icons and disables the menu item so the like cannot be sent twice. The
     * null checks cover calls made before the menu or the button exists.
     */
    public void setMenuItemLiked(boolean isLiked) {
        if(isLiked) {
            if(mMenuActionLike != null) {
                mMenuActionLike.setIcon(getResources().getDrawable(R.drawable.like_icon_hide_on));
                mMenuActionLike.setEnabled(false);
            }

            if(fab_like != null) {
                fab_like.setImageDrawable(getResources().getDrawable(R.drawable.profile_like_on));
            }
        } else {
            if(mMenuActionLike != null) {
                mMenuActionLike.setIcon(getResources().getDrawable(R.drawable.like_icon_hide_off));
                mMenuActionLike.setEnabled(true);
            }

            if(fab_like != null) {
                fab_like.setImageDrawable(getResources().getDrawable(R.drawable.profile_like_off));
            }
        }
    }

    /**
     * The popup has a single entry. Any click opens the blog report-reason picker, whose result
     * returns under RequestCode_BlogReport, and act is not read.
     */
    public void reportBlog(View v) {
        final List<String> list = new ArrayList<>();

        list.add(getResources().getString(R.string.action_report_user));

        ListPopupWindowAdapter.showListPopupWindow(this, v, list,
                new ListPopupWindowAdapter.OnClickDeleteButtonListener() {
                    @Override
                    public void onClickDeleteButton(int act) {


                        Intent intent = new Intent(MemberProfileActivity.this, TypeSelectionActivity.class);
                        intent.putExtra("typeName", "reportBlogReason".toLowerCase());
                        intent.putExtra("typeTitle", MemberProfileActivity.this.getResources().getString(R.string.action_report_user));
                        startActivityForResult(intent, BlogListingViewHolder.RequestCode_BlogReport);
                    }
        });
    }

    @Override
    public void didDatingEventHelper_JoinedSuccess(String eventKey) {
        // position counts rows before the first dating row, so only that row is marked joined and
        // redrawn. eventKey is not compared.
        int position = 0;
        for(MemberProfileData item: mDataset) {
            if(item.type.equalsIgnoreCase("dating")) {
                MemberProfileData.MemberProfileDatingData data_blog = (MemberProfileData.MemberProfileDatingData)item;
                data_blog.mDatingEvent.isJoinedRecord = true;
                mAdapter.notifyItemChanged(position);
                break;
            }

            position++;
        }

        // The overlay is hidden 500 ms after the row has been marked joined.
        recyclerView.postDelayed(() -> {
            findViewById(R.id.progress_layout).setVisibility(View.GONE);
        }, 500);
    }

    @Override
    public void didDatingEventHelper_HideLoading() {
        findViewById(R.id.progress_layout).setVisibility(View.GONE);
    }

    @Override
    public void onNotification(NotificationCenter.Notification notify) {
        if(notify.getId() == NotificationCenter.NotificationID.DATING_JOIN_CANCEL) {
            findViewById(R.id.progress_layout).setVisibility(View.GONE);
        }
    }

    // keeps the font scale fixed at 1.0 regardless of the system setting
    @Override
    public Resources getResources() {
        // The shared configuration is changed in place and pushed back, so later calls already
        // find 1.0 and skip the update.
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1.0f) {
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    /**
     * Returns false, so neither the up arrow nor onKeyDown is ever held back by it.
     */
    private boolean hasInvalidField() {
        return false;
    }

    @Override
    public void didBlogRequest_GetListFinished(BlogRequest request, ArrayList<Blog> blogs, String lastUpdatedTime, boolean lastPage, String message) {

    }

    @Override
    public void didBlogRequest_Error(BlogRequest request, int requestType, String message, int redirectActionType, int showPopupType, ETConnection.ConnectionErrorType errorType, int returnCode, ArrayList<PhoneCountryCode> phone_code, String phoneCode, String userPhone, String callSMS, String blogPKey, DialogData dialogData, boolean verifySMSAfterAuthCodeSent) {
        if (GeneralHelper.isForceReLogin(this, errorType, returnCode))
            return;

        // Only requestType 7 is handled; other blog errors are ignored unless a re-login is
        // forced. message must be non-null, as it is trimmed below.
        if(requestType == 7) {
            Blog currentBlog = null;
            for (MemberProfileData item : mDataset) {
                if (item != null && item.type.equalsIgnoreCase("blog")
                        && ((MemberProfileData.MemberProfileBlogData) item).mBlog.mPkey.equalsIgnoreCase(blogPKey)) {
                    currentBlog = ((MemberProfileData.MemberProfileBlogData) item).mBlog;
                    break;
                }
            }

            // roll back the like state
            if (currentBlog != null && currentBlog.isLiked()) {
                currentBlog.setLiked(false);
                currentBlog.mLikeNum--;
                Blog cached = Blog.getBlog(blogPKey);
                if (cached != null) {
                    cached.addBlog(currentBlog);
                }
                mAdapter.notifyDataSetChanged();
            }

            if(!message.trim().isEmpty()) {
                // redirectActionType 1 shows the message, and confirming it opens the payment
                // plan. Other types show the standard error alert. An empty message opens the
                // payment plan directly.
                if(redirectActionType == 1) {
                    SingolAlertView alert = new SingolAlertView(this)
                            .setTitle(R.string.Activity_Msg_Alert_Title)
                            .addMessage(message)
                            .addButton(R.string.Confirm, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    showVipView();
                                }
                            });
                    alert.show(this);


                } else {
                    AppGlobal.showAlertConfirmOnly(this,  AppGlobal.showErrorMeesageWithType(this, message, errorType, this, request, requestType, returnCode), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
            } else {// no message
                showVipView();
            }

        }
    }

    @Override
    public void didBlogRequest_AddBlogFinished(String message) {

    }

    @Override
    public void didBlogRequest_GetLatestBlogFinished(Blog blog) {

    }

    @Override
    public void didBlogRequest_getSingleBlog(String desc, Blog blog) {

    }

    @Override
    public void didBlogRequest_GetBlogReplyList(BlogRequest request, String desc, int pageSize, ArrayList<BlogReply> data, String lastUpdatedTime, boolean lastPage, boolean showFillContentPopUp) {

    }

    @Override
    public void didBlogRequest_AddBlogReply(String desc) {

    }

    @Override
    public void didBlogRequest_checkBlogReplyRight(BlogRequest request, int rightStatus, int redirectAction, String message, int defaultPlanNum, ArrayList<PhoneCountryCode> phone_code, String userCountry, String desc, DialogData dialogData) {

    }

    @Override
    public void didBlogRequest_AddBlogInnerReply(String desc) {

    }

    @Override
    public void didBlogRequest_getBlogReplyInnerList(BlogRequest request, String desc, int pageSize, ArrayList<BlogReply> outerReplyData, ArrayList<BlogReply> data, String lastUpdatedTime, boolean lastPage, boolean showFillContentPopUp) {

    }

    @Override
    public void didBlogRequest_AddPhotoFinished(String desc, String response) {

    }

    @Override
    public void didBlogRequest_LikeBlogFinished(String desc) {

    }

    @Override
    public void didBlogRequest_RemoveBlogFinished(String desc, String blogPkey) {

    }

    @Override
    public void didUserBCChatRequest_GetTemplatesFinished(UserBCChat userBCChat) {

    }

    @Override
    public void didUserBCChatRequest_GetSettingFinished(UserBCChat mUserBCChat) {

    }

    @Override
    public void didUserBCChatRequest_UpdateDetailFinished(String message) {

    }

    @Override
    public void didUserBCChatRequest_SendNoRecordBCMsgFinished(String message) {

    }

    @Override
    public void didUserBCChatRequest_FillContentPopUpFinished(UserBCChat userBCChat, boolean popUpNoGoAdded, boolean haveCodePopUp) {

    }

    @Override
    public void didYesNoRequest_UnreadCountFinished(int matchedCount, int unreadLikeMeCount, int unreadMatchedCount, int totalUnreadCount) {

    }

    @Override
    public void didYesNoRequest_GetListFinished(YesNoRequest request, ArrayList<Member> userList, String message, boolean allowUseUnlimitedYesNo) {

    }

    @Override
    public void didYesNoRequest_GetUnreadMatchedUserListFinished(int totalUnreadMatchedRecord, ArrayList<Member> data, boolean isLoadOnce, boolean isBrowsing) {

    }

    @Override
    public void didYesNoRequest_ClickYesNoListFinished(boolean alreadyMatchedBefore, int totalMatchedCount, int totalRemainingRecord, ArrayList<Member> data, boolean showMatrix, boolean isBrowsing) {

    }

    @Override
    public void didYesNoRequest_ClickYesNoFinished(boolean alreadyMatchedBefore, int showPopupType, int totalUnreadMatchedRecord, ArrayList<Member> data, boolean canSentMsg, boolean hideMember) {

    }

    @Override
    public void YesNoHelperAddYesNo(String str) {

    }

    @Override
    public void didYesNoRequest_CheckYesNoSearchRight(boolean canClickYesNo) {

    }

    @Override
    public void didYesNoRequest_CheckYesNoRight(int useQuota, int quota, String btnCheckYesNoGo, int clickCount, DialogData dialogData) {

    }

    @Override
    public void didYesNoRequest_Error(YesNoRequest request, int requestType, String desc, int redirectActionType, int showPopupType, ETConnection.ConnectionErrorType errorType, int returnCode, DialogData dialogData) {

    }

    /**
     * Pages one member photo per fragment. getCount uses urls but getItem indexes photos, so
     * photos must be at least as long as urls.
     */
    public static class ImagePagerAdapter extends FragmentStatePagerAdapter {
        public ArrayList<Photo> photos;
        public ArrayList<String> urls;
        public String memberName;

        public ImagePagerAdapter(FragmentManager fm, ArrayList<Photo> photos, ArrayList<String> urls, String memberName) {
            super(fm);

            this.photos = photos;
            this.urls = urls;
            this.memberName = memberName;
        }

        @Override
        public int getCount() {
            return this.urls.size();
        }

        @Override
        public Fragment getItem(int position) {
            return MemberPhotoFragment.newInstance(position, photos.get(position), urls, memberName);
        }

        /**
         * Removes the page's view from the ViewPager passed in as container.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }
    }

    @Override
    public void didGroupedApiRequestCheckAutoLogin(String desc, TokenInfo tokenInfo) {

    }

    @Override
    public void didMemberRequest_GetMemberDetailFinished(Member member, int requestType) {

    }

    /**
     * Latest blog for this member. myFinish returns its like state, and setRemovedBlogResult
     * returns its pkey.
     */
    private Blog latestBlog;
    /**
     * Passing null clears the stored blog, so neither myFinish nor setRemovedBlogResult reports a
     * blog pkey afterwards.
     */
    private void initMemberLatestBlog(Blog latestBlog) {
        this.latestBlog = latestBlog;
        LinearLayout rowBlog = (LinearLayout) findViewById(R.id.rowBlog);
        TextView tvBlog = (TextView) findViewById(R.id.tvBlog);

        // hvBlog is true only for non-blank content. The blog row is hidden in both branches.
        if (latestBlog != null && latestBlog.mBlogContent != null &&
                !latestBlog.mBlogContent.trim().isEmpty()) {
            hvBlog = true;
            rowBlog.setVisibility(View.GONE);
        } else {
            hvBlog = false;
            rowBlog.setVisibility(View.GONE);

        }
    }
}
