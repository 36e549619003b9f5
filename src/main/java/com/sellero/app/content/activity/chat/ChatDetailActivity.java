/*
 * Shows a one-to-one chat screen with another member. The activity copies the member's keys and
 * profile fields from the launching intent into one shared Member object and gives that object to
 * the embedded ChatDetailFragment, which runs the conversation itself. The header shows name and
 * age, a round photo, location, occupation, a last-login line and hashtags. reloadTopUI draws it
 * from the intent data first, and again when MemberRequest returns the full member detail. Leaving
 * by back or the up arrow writes the latest message into the chat listing and then finishes. Web
 * view redirect notifications are observed to report payment results; a confirmed success returns
 * to the main screen and clears cached data.
 */
package com.sellero.app.content.activity.chat;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sellero.app.R;
import com.sellero.app.content.activity.Dialog.DialogData;
import com.sellero.app.content.activity.bottomview.MainContentActivity;
import com.sellero.app.content.activity.memberprofile.MemberProfileActivity;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.content.helper.KeyboardUtil;
import com.sellero.app.content.helper.NotificationCenter;
import com.sellero.app.framework.InAppNotification.InAppNotificationHelper;
import com.sellero.app.framework.Pixel.AppPixel;
import com.sellero.app.framework.alertview.SingolAlertView;
import com.sellero.app.framework.connection.ETConnection;
import com.sellero.app.request.Chat;
import com.sellero.app.request.DataLoader;
import com.sellero.app.request.GeneralHelper;
import com.sellero.app.request.Member;
import com.sellero.app.request.MemberRequest;
import com.sellero.app.request.YesNoHelper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

/**
 * Acts as the MemberRequest delegate so member detail arrives here, and as a NotificationCenter
 * observer for web view redirects; most delegate callbacks are left empty.
 */
public class ChatDetailActivity extends AppCompatActivity implements MemberRequest.Delegate, NotificationCenter.Notifiable {
    private ChatDetailFragment chatDetailFragment;
    private MemberRequest mMemberRequest;
    /**
     * This same instance is handed to the fragment, so profile updates merged into it later
     * through setProfileInfo are seen by the fragment without passing it again.
     */
    public Member memberData;
    /**
     * Stays empty unless the intent carries a non-null "comefrom" extra; it is forwarded to the
     * fragment unchanged.
     */
    private String mComeFrom = "";
    /**
     * Read when the buttons are first set up and on every text change; while true the send button
     * stays visible and the camera button stays hidden, whatever is typed.
     */
    public boolean mDisablePhotoUpload = false;
    private ImageView ivChatBtn, ivCameraBtn, profilePicImage;
    private EditText etChatInput;
    private LinearLayoutCompat addMsgBarView;
    private LinearLayout llNameNOther, llTopHeader;
    private TextView tvHashTags, my_toolbar_title, tvLastLogin;
    private ConstraintLayout cvLastLogin;

    /**
     * One listener shared by the name block, hashtags, toolbar title and photo; a member key of
     * "0" opens nothing.
     */
    View.OnClickListener viewProfileOnclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!ChatDetailActivity.this.memberData.mPkey.equals("0"))
                ChatDetailActivity.this.pushToMemberProfile();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fresh Member is filled field by field, so any extra that is missing, or null where
        // that is checked, leaves the Member default in place.
        memberData = new Member();

        // get top data
        Intent thisIntent = getIntent();

        if (thisIntent.hasExtra("memberKey")) {
            memberData.mPkey = thisIntent.getStringExtra("memberKey");
        }

        if (thisIntent.hasExtra("randomKey")) {
            memberData.mRandomKey = thisIntent.getStringExtra("randomKey");
        }

        // Apart from the two keys, each string extra is ignored when its value is null, so a
        // default set by Member is never overwritten with null.
        if (thisIntent.hasExtra("memberPhoto")) {
            if (thisIntent.getStringExtra("memberPhoto") != null) {
                memberData.mPhoto = thisIntent.getStringExtra("memberPhoto");
            }
        }

        if (thisIntent.hasExtra("memberName")) {
            if (thisIntent.getStringExtra("memberName") != null) {
                memberData.mName = thisIntent.getStringExtra("memberName");
            }
        }

        if (thisIntent.hasExtra("memberAge")) {
            if (thisIntent.getStringExtra("memberAge") != null) {
                memberData.mAge = thisIntent.getStringExtra("memberAge");
            }
        }

        if (thisIntent.hasExtra("memberLocation")) {
            if (thisIntent.getStringExtra("memberLocation") != null) {
                memberData.mLocation = thisIntent.getStringExtra("memberLocation");
            }
        }

        if (thisIntent.hasExtra("memberIndustry")) {
            if (thisIntent.getStringExtra("memberIndustry") != null) {
                memberData.mIndustry = thisIntent.getStringExtra("memberIndustry");
            }
        }

        if (thisIntent.hasExtra("comefrom")) {
            if (thisIntent.getStringExtra("comefrom") != null) {
                mComeFrom = thisIntent.getStringExtra("comefrom");
            }
        }

        // register webview redirect url event
        NotificationCenter.singelton().addObserver(NotificationCenter.NotificationID.WEBVIEW_REDIRECT_URL, this);

        // load layout
        setContentView(R.layout.activity_chat_detail);

        ivChatBtn = findViewById(R.id.ivChatBtn);
        ivCameraBtn = findViewById(R.id.ivCameraBtn);
        etChatInput = findViewById(R.id.etChatInput);
        addMsgBarView = findViewById(R.id.AddMsgBar);
        llNameNOther = findViewById(R.id.llNameNOther);
        tvHashTags = findViewById(R.id.tvHashTags);
        my_toolbar_title = findViewById(R.id.my_toolbar_title);
        profilePicImage = findViewById(R.id.profilePicImage);
        cvLastLogin = findViewById(R.id.rlLastLogin);
        tvLastLogin = findViewById(R.id.tvLastLogin);
        llTopHeader = findViewById(R.id.llTopHeader);

        llNameNOther.setOnClickListener(viewProfileOnclickListener);
        tvHashTags.setOnClickListener(viewProfileOnclickListener);
        my_toolbar_title.setOnClickListener(viewProfileOnclickListener);
        profilePicImage.setOnClickListener(viewProfileOnclickListener);

        // A last-login tap with redirectActionType 1 opens the VIP view in the fragment with the
        // server message. Otherwise an alert shows the message, and nothing happens when the
        // message is empty.
        cvLastLogin.setOnClickListener(view -> {
            if (memberData == null) return;
            if (memberData.mMemberLastLogin == null) return;

            if (memberData.mMemberLastLogin.redirectActionType == 1) {
                chatDetailFragment.showVIPView("ViewLastLogin", memberData.mMemberLastLogin.message);
            } else if (!TextUtils.isEmpty(memberData.mMemberLastLogin.message)) {
                // show alert dialog
                SingolAlertView alertView = new SingolAlertView(ChatDetailActivity.this);

                alertView.setTitle(getResources().getString(R.string.Activity_Msg_Alert_Title));
                alertView.addMessage(memberData.mMemberLastLogin.message);
                alertView.addButton(getResources().getString(R.string.Confirm), null);
                alertView.show(ChatDetailActivity.this);
            }
        });

        // The delegate must be set before getMemberDetail is called further down, or the detail
        // result would have nowhere to go.
        mMemberRequest = new MemberRequest(this);
        mMemberRequest.mDelegate = this;

        // The fragment field is still null at this point, so this first call always takes the
        // retry branch and tries again one second later.
        tryToAddKeyboardUtil();
        // Draws the header from intent data only; because the fragment field is still null,
        // reloadTopUI also looks the fragment up and initializes it here.
        reloadTopUI();

        // Sets the starting button state: the camera is shown unless photo upload is disabled.
        if (mDisablePhotoUpload) {
            ivCameraBtn.setVisibility(View.GONE);
            ivChatBtn.setVisibility(View.VISIBLE);
        } else {
            ivChatBtn.setVisibility(View.GONE);
            ivCameraBtn.setVisibility(View.VISIBLE);
        }

        // isShowSend remembers which button is showing, so visibility changes only when the input
        // switches between blank and non-blank. For example, typing "  " trims to empty and keeps
        // the camera, and typing "a" swaps in the send button.
        etChatInput.addTextChangedListener(new TextWatcher() {
            boolean isShowSend = false;

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void afterTextChanged(Editable s) {
                if (!mDisablePhotoUpload) {
                    // send button
                    boolean isTyping = s.toString().trim().length() > 0;

                    if (isShowSend != isTyping) {
                        isShowSend = isTyping;

                        ivChatBtn.setVisibility(isShowSend ? View.VISIBLE : View.GONE);
                        ivCameraBtn.setVisibility(isShowSend ? View.GONE : View.VISIBLE);
                    }
                }
            }
        });

        // For a system message the input bar is hidden, the send button is tinted with the
        // disabled colour, and the location and occupation rows are cleared.
        if (memberData.isSystemMsg()) {
            addMsgBarView.setVisibility(View.GONE);
            ivChatBtn.setColorFilter(ContextCompat.getColor(this, R.color.btn_disable));

            reloadLocationAndOccupationUI("", "");
        } else {
            addMsgBarView.setVisibility(View.VISIBLE);
        }

        // Requested by random key; the reply lands in didMemberRequest_GetMemberDetailFinished,
        // which merges it and redraws the header.
        mMemberRequest.getMemberDetail(memberData.mRandomKey);

        // The fragment gets the same member object and origin and init is called here as well,
        // after the detail request has been sent.
        chatDetailFragment = (ChatDetailFragment) getSupportFragmentManager().findFragmentById(R.id.chatDetailFragment);
        chatDetailFragment.memberData = this.memberData;
        chatDetailFragment.mComeFrom = mComeFrom;
        chatDetailFragment.init();
    }

    @Override
    public void onResume() {
        super.onResume();

        AppPixel.setScreenName(this, "ChatDetailActivity");

        // While this screen is visible, in-app notifications for this member's key are ignored;
        // onPause removes the key again.
        InAppNotificationHelper.setIgnorePkey(memberData.mPkey);

        if (this.findViewById(R.id.chatMsgMain) != null) { // check whether view null will cause crash
            this.findViewById(R.id.chatMsgMain).requestFocus();
        }


        // check need refresh chat listing or not
        if (AppGlobal.neededRefreshChatListing == true) {
            if (chatDetailFragment != null && chatDetailFragment.isMessageLoaded) {
                chatDetailFragment.loadConversation(false);
            }
        }
        // reset back
        AppGlobal.neededRefreshChatListing = false;
    }

    @Override
    public void onPause() {
        super.onPause();

        InAppNotificationHelper.removeIgnorePkey(memberData.mPkey);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            UpdateMemberListLatestMsg();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The listing is updated only when the fragment reports a latest message; the result is
     * RESULT_OK and the activity finishes even when there is none.
     */
    private void UpdateMemberListLatestMsg() {
        // update latest message to list
        Chat chatData = chatDetailFragment.GetLatestMsgDetails();
        if (chatData != null) {
            DataLoader.SharedLoader(this).updateChatListing(this, memberData, chatData);
        }

        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; UpdateMemberListLatestMsg ends the activity with
        // finish itself.
        UpdateMemberListLatestMsg();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        NotificationCenter.singelton().removeObserver(this);
    }

    @Override
    public void didMemberRequest_GetMemberDetailFinished(final Member member, int requestType) {
        // update member data
        memberData.setProfileInfo(member, 2);
        reloadTopUI();

        if (member.mHashtags != null && member.mHashtags.size() > 0) {
            llTopHeader.setVisibility(View.VISIBLE);
        } else {
            llTopHeader.setVisibility(View.GONE);
        }
    }

    public void reloadTopUI() {
        // The toolbar is installed as the action bar on every call, so the up arrow is enabled and
        // the default title is hidden each time.
        Toolbar myToolbar = findViewById(R.id.toolbar);
        TextView tv = (TextView) findViewById(R.id.my_toolbar_title);
        tv.setText(memberData.getNameAndAge());

        setSupportActionBar(myToolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);

        String photo = "";

        // A photo that is null, empty or the literal text "null" becomes an empty string, and the
        // placeholder then serves as both loading and error image.
        if ((memberData.mPhoto != null) && !memberData.mPhoto.isEmpty() && !memberData.mPhoto.equals("null")) {
            photo = memberData.mPhoto;
        }

        // Switches to the "_s2." variant of the file, for example "abc_s1.jpg" becomes
        // "abc_s2.jpg"; names without "_s1." pass through unchanged.
        photo = photo.replace("_s1.", "_s2.");

        // Tagging the request with this activity groups its image loads under one tag.
        Picasso.get()
                .load(AppGlobal.getPhotoUrl(photo))
                .transform(new CropCircleTransformation())
                .placeholder(R.drawable.empty_circle_photo)
                .error(R.drawable.empty_circle_photo)
                .tag(this)
                .into(((ImageView) findViewById(R.id.profilePicImage)));

        // reload location and occupation
        String location = "";

        // Location and occupation use the same rule as the photo: null, empty or "null" count as
        // absent.
        if ((memberData.mLocation != null) && !memberData.mLocation.isEmpty() && !memberData.mLocation.equals("null")) {
            location = memberData.mLocation;
        }

        String occupation = "";

        if ((memberData.mIndustry != null) && !memberData.mIndustry.isEmpty() && !memberData.mIndustry.equals("null")) {
            occupation = memberData.mIndustry;
        }

        reloadLocationAndOccupationUI(location, occupation);

        // The fragment is looked up here as well, because this method can run before onCreate has
        // assigned the field.
        if (chatDetailFragment == null) {
            chatDetailFragment = (ChatDetailFragment) getSupportFragmentManager().findFragmentById(
                    R.id.chatDetailFragment);

            chatDetailFragment.memberData = this.memberData;
            chatDetailFragment.mComeFrom = this.mComeFrom;
            chatDetailFragment.init();
        }

        // scroll list to bottom
        if (chatDetailFragment.isListingOnBottom()) {
            chatDetailFragment.scrollToBottom();
        }

        // last login
        if (memberData.mMemberLastLogin != null && !TextUtils.isEmpty(memberData.mMemberLastLogin.lastLoginText)) {
            cvLastLogin.setVisibility(View.VISIBLE);
            tvLastLogin.setText(getResources().getString(R.string.profile_last_login_text) + memberData.mMemberLastLogin.lastLoginText);
        } else {
            cvLastLogin.setVisibility(View.GONE);
        }

        // ui - hashtags
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int dpWidth = displayMetrics.widthPixels;

        int size72 = dpToPx(ChatDetailActivity.this, 72);
        dpWidth = dpWidth - size72;

        CharSequence hashtagsText = memberData.getHashTagsString(this, 2, dpWidth, 15);

        tvHashTags.setText(hashtagsText);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before the int cast. For example, 72dp at density
     * 1.5 gives 108.0 plus 0.5, which truncates to 108.
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int)((dp * density) + 0.5f);
    }

    /**
     * Each row, icon and text together, is shown only for a non-empty string. When both are empty,
     * the whole location and occupation container is hidden as well.
     */
    public void reloadLocationAndOccupationUI(String locationString, String occupationString) {
        TextView memberLocationTV = (TextView) findViewById(R.id.textview_member_location);
        TextView memberOccupationTV = (TextView) findViewById(R.id.textview_member_occupation);

        boolean isLocationShow = false;
        boolean isOccupationShow = false;

        if ((locationString != null) && (locationString.length() > 0)) {
            isLocationShow = true;
        }

        if ((occupationString != null) && (occupationString.length() > 0)) {
            isOccupationShow = true;
        }

        if (isLocationShow) {
            memberLocationTV.setText(locationString);
            findViewById(R.id.imageview_member_location).setVisibility(View.VISIBLE);
            findViewById(R.id.textview_member_location).setVisibility(View.VISIBLE);
        } else {
            memberLocationTV.setText("");
            findViewById(R.id.imageview_member_location).setVisibility(View.GONE);
            findViewById(R.id.textview_member_location).setVisibility(View.GONE);
        }


        if (isOccupationShow) {
            memberOccupationTV.setText(occupationString);
            findViewById(R.id.imageview_member_occupation).setVisibility(View.VISIBLE);
            findViewById(R.id.textview_member_occupation).setVisibility(View.VISIBLE);
        } else {
            memberOccupationTV.setText("");
            findViewById(R.id.imageview_member_occupation).setVisibility(View.GONE);
            findViewById(R.id.textview_member_occupation).setVisibility(View.GONE);
        }

        if (!isLocationShow && !isOccupationShow) {
            findViewById(R.id.view_location_occupation).setVisibility(View.GONE);
        } else {
            findViewById(R.id.view_location_occupation).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Polls once a second, with no limit, until the fragment is attached, then attaches the
     * keyboard observer to the fragment's recycler view. A rise in keyboard height scrolls the
     * list up by that amount. A fall scrolls only while content still lies below the visible area,
     * that is, while height plus scroll offset is less than the scroll range.
     */
    public void tryToAddKeyboardUtil() {
        // if fragment is added
        if (chatDetailFragment != null && chatDetailFragment.isAdded()) {
            // add keyboard observer
            new KeyboardUtil().add(chatDetailFragment.recyclerView, new KeyboardUtil.CallBack() {
                @Override
                public void init() {
                }

                @Override
                public void onHeightChange(int newHeight) {

                    // go up
                    if (newHeight > 0) {
                        chatDetailFragment.recyclerView.scrollBy(0, newHeight);
                    }
                    // go down
                    else {
                        // If not at bottom
                        if (chatDetailFragment.recyclerView.getHeight() + chatDetailFragment.recyclerView.computeVerticalScrollOffset() < chatDetailFragment.recyclerView.computeVerticalScrollRange()) {
                            chatDetailFragment.recyclerView.scrollBy(0, newHeight);
                        }
                    }
                }
            });
        } else {
            // A Handler built without a looper uses the current thread's looper, so the retry runs
            // on the thread that made this call.
            new Handler().postDelayed(this::tryToAddKeyboardUtil, 1000);
        }
    }

    /**
     * Every resource lookup through this activity resets fontScale to 1.0, so text ignores the
     * system font size; for example, a scale of 1.3 is reset to 1.0 before the Resources are
     * returned.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();

        Configuration conf = res.getConfiguration();

        if (conf.fontScale != 1.0f) {
            conf.fontScale = 1.0f;
            res.updateConfiguration(conf, res.getDisplayMetrics());
        }

        return res;
    }

    /**
     * The member object goes to the profile screen through its static setter, while both keys
     * travel as intent extras.
     */
    public void pushToMemberProfile() {
        MemberProfileActivity.setTempMemberData(memberData);
        Intent intent = new Intent(getApplicationContext(), MemberProfileActivity.class);
        intent.putExtra("randomKey", memberData.mRandomKey);
        intent.putExtra("userKey", memberData.mPkey);
        startActivity(intent);
    }

    @Override
    public void didMemberRequest_ShowDailyPromoteFinished(ArrayList<DialogData> dialogDatas) {
    }

    /**
     * Only WEBVIEW_REDIRECT_URL is handled. Because "success" is tested before "fail", with case
     * ignored, a URL that contains both counts as a success.
     */
    @Override
    public void onNotification(NotificationCenter.Notification notify) {
        if (notify.getId() == NotificationCenter.NotificationID.WEBVIEW_REDIRECT_URL) {
            // upgrade success, after upgrade will goto home page
            Uri uri = (Uri) notify.getInfo();
            String strUri = uri.toString();

            if (strUri.toLowerCase().contains("success")) {
                // success, reload all data again
                String internalRefNum = uri.getQueryParameter("InternalRefNum");
                String vipExpireDate = uri.getQueryParameter("vipExpireDate");
                String method = uri.getQueryParameter("method");
                // The slice runs from "Payment/" to the end of the InternalRefNum value. For
                // ".../Payment/Done?InternalRefNum=ABC123&x=1" it is
                // "Payment/Done?InternalRefNum=ABC123", and "ABC123" is appended to the message.
                int startIndex = strUri.indexOf("Payment/");
                int endIndex = strUri.indexOf(internalRefNum) + internalRefNum.length();

                // set vip expire date
                if (GeneralHelper.isValidString(vipExpireDate)) {
                    AppGlobal.mMember().mVipExpireDate = vipExpireDate;
                }

                // firebase analytics
                if (!TextUtils.isEmpty(method)) {
                    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ChatDetailActivity.this);
                    mFirebaseAnalytics.logEvent(method, new Bundle());
                }


                // purchase log
                AppPixel.LogPurchase(this, "CreditCard");

                String message = getResources().getString(R.string.status_PurchaseSuccess);
                String fullString = strUri.substring(startIndex, endIndex);
                if (fullString != null && !fullString.trim().isEmpty() && fullString.toLowerCase().indexOf("internalrefnum=") > -1) {
                    int startInfoIndex = fullString.toLowerCase().indexOf("internalrefnum=") + ("internalrefnum=").length();
                    message += "\n\n" + getResources().getString(R.string.internal_ref_num) + fullString.substring(startInfoIndex);
                }

                SingolAlertView alertView = new SingolAlertView(ChatDetailActivity.this);
                alertView.setTitle(R.string.purchase_information);
                alertView.addMessage(message);
                alertView.addButton(getResources().getString(R.string.Confirm), new View.OnClickListener() {
                    public void onClick(View v) {
                        // Navigation and the data reset happen only once the user confirms the
                        // success alert.
                        action1();
                    }
                });
                alertView.show(ChatDetailActivity.this);
            } else if (strUri.toLowerCase().contains("fail")) {
                // fail, show error message
                String errorMessage = uri.getQueryParameter("msg");

                // The server's "msg" parameter is preferred, and the localized purchase-failure
                // text is used when it is missing or empty.
                if (TextUtils.isEmpty(errorMessage)) {
                    errorMessage = getResources().getString(R.string.buy_vip_fail);
                }

                SingolAlertView alertView = new SingolAlertView(ChatDetailActivity.this);
                alertView.setTitle(R.string.purchase_information);
                alertView.addMessage(errorMessage);
                alertView.addButton(getResources().getString(R.string.Confirm), null);
                alertView.show(ChatDetailActivity.this);
            }
        }
    }

    /**
     * CLEAR_TOP with SINGLE_TOP reuses the main activity if it is already in the task, and removes
     * the activities above it, this one included. The extra "finishedPayment" is passed as the
     * string "true".
     */
    private void action1() {
        // go back to main to refresh overview
        Intent intent1 = new Intent(ChatDetailActivity.this, MainContentActivity.class);
        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent1.putExtra("finishedPayment", "true");
        startActivity(intent1);

        // reload right
        reloadRight();
    }

    /**
     * Clears all data held by DataLoader and has YesNoHelper check the yes/no rights again, so
     * later screens load fresh data.
     */
    private void reloadRight() {
        DataLoader.SharedLoader(ChatDetailActivity.this).clearAllData();
        YesNoHelper.getSharedHelper(ChatDetailActivity.this).checkYesNoRight();
    }

    /**
     * Member request errors are ignored here, so a failed detail request leaves the header as
     * drawn from the intent.
     */
    @Override
    public void didMemberRequest_Error(MemberRequest request, int requestType, String message, ETConnection.ConnectionErrorType errorType, int connectionResponseCode) {

    }

    /**
     * The callbacks from here on are required by MemberRequest.Delegate, and this screen does
     * nothing with them.
     */
    @Override
    public void didMemberRequest_GetMemberListFinished(MemberRequest request, ArrayList<Member> members, String firstShowTime, String total, boolean isLastPage, String message, String resultCode, String listingType, boolean isEmptyMemberList, boolean showSearchButton, String hiddenPhoto) {
    }

    @Override
    public void didMemberRequest_UpdateListingTypeFinished(MemberRequest request) {

    }

    @Override
    public void didMemberRequest_BrowseRecordUnreadCountFinished(int totalUnreadCount) {

    }

    @Override
    public void didMemberRequest_BrowseRecordUpdateUnreadFinished(String message) {

    }
}
