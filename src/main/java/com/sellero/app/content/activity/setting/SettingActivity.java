/*
 * Runs a settings screen that swaps three pages into one activity: a main list, a notification
 * page and an "others" page, each with its own binding whose root showPage installs with
 * setContentView. A notification row changes the shared member object at once and then sends the
 * new interval to the server; success saves the profile, failure flips the row back and shows an
 * error. Account removal goes through a confirm dialog, a loading overlay and AccountRequest, and
 * ends in logout. mPage records the page on screen so that back and the up arrow can return to the
 * main list.
 */
package com.sellero.app.content.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.sellero.app.R;
import com.sellero.app.content.activity.payment.PaymentRecordListActivity;
import com.sellero.app.content.activity.userbcchat.UserBCChatActivity;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.content.helper.AccountHelper;
import com.sellero.app.databinding.ActivityNotificationSettingListBinding;
import com.sellero.app.databinding.ActivityOtherSettingListBinding;
import com.sellero.app.databinding.ActivitySettingBinding;
import com.sellero.app.databinding.FragmentSettingListBinding;
import com.sellero.app.framework.Pixel.AppPixel;
import com.sellero.app.framework.alertview.SingolAlertView;
import com.sellero.app.framework.connection.ETConnection;
import com.sellero.app.framework.connection.authorization.TokenInfo;
import com.sellero.app.request.AccountRequest;
import com.sellero.app.request.GeneralHelper;
import com.sellero.app.request.Member;
import com.sellero.app.request.MemberRequest;

/**
 * Settings: the main list (notifications, greeting message, others, logout), the notification
 * page (chat, yes-no and other notifications on or off) and the "others" page (VIP records,
 * delete account). Opened with "NotificationSetting" = true it shows the notification page only.
 * A notification is off when its interval is -1 and on at 0; the intervals are saved through
 * Manage/Edit.
 */
public class SettingActivity extends AppCompatActivity implements AccountRequest.Delegate, MemberRequest.UpdateMemberDetailDelegate {
    /**
     * Page ids passed to showPage and kept in mPage; onBackPressed treats any page other than
     * PAGE_MAIN as a sub-page.
     */
    private static final int PAGE_MAIN = 0;
    private static final int PAGE_NOTIFICATION = 1;
    private static final int PAGE_OTHERS = 2;

    private ActivitySettingBinding binding;
    private FragmentSettingListBinding mSettingListBinding;
    private ActivityNotificationSettingListBinding mNotificationBinding;
    private ActivityOtherSettingListBinding mOtherBinding;

    private AccountRequest mAccountRequest;
    private MemberRequest mUpdateMemberRequest;

    /**
     * The notification row whose change is waiting for the server, so the error callback knows
     * which row to flip back; it is cleared when the request finishes either way.
     */
    private View mUpdatingRow;
    private int mPage = PAGE_MAIN;
    /**
     * True when the screen was opened straight onto the notification page; back then leaves the
     * activity instead of showing the main list.
     */
    private boolean isNotificationSetting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingBinding.inflate(getLayoutInflater());
        // The main list is inflated into the main page's contentView, so it travels with binding's
        // root; the other two pages below are inflated unattached and installed whole by showPage.
        mSettingListBinding = FragmentSettingListBinding.inflate(getLayoutInflater(), binding.contentView, true);
        mNotificationBinding = ActivityNotificationSettingListBinding.inflate(getLayoutInflater());
        mOtherBinding = ActivityOtherSettingListBinding.inflate(getLayoutInflater());

        mAccountRequest = new AccountRequest(this);
        mAccountRequest.mDelegate = this;
        mUpdateMemberRequest = new MemberRequest(this);
        mUpdateMemberRequest.mUpdateDelegate = this;

        // Both overlays start hidden; only the account removal shows the one on the others page.
        binding.loadingView.setVisibility(View.GONE);
        mOtherBinding.loadingView.setVisibility(View.GONE);

        mSettingListBinding.rowNotification.setOnClickListener(v -> showPage(PAGE_NOTIFICATION));
        mSettingListBinding.rowUserBCChat.setOnClickListener(v -> {
            Intent intent = new Intent(this, UserBCChatActivity.class);
            // The value goes in as a String, so the receiving activity has to read it with
            // getStringExtra.
            intent.putExtra("comeFrom", String.valueOf(-1));
            startActivity(intent);
        });
        mSettingListBinding.rowOthers.setOnClickListener(v -> showPage(PAGE_OTHERS));
        // Logout is run straight away, with no confirm step.
        mSettingListBinding.rowLogout.setOnClickListener(v -> AccountHelper.SharedHelper(this).doLogout(this));

        mNotificationBinding.rowNotifyChat.setOnClickListener(v -> toggleNotification(v));
        mNotificationBinding.rowNotifyYN.setOnClickListener(v -> toggleNotification(v));
        mNotificationBinding.rowNotifyOthers.setOnClickListener(v -> toggleNotification(v));

        mOtherBinding.rowVIPRecords.setOnClickListener(v -> startActivity(new Intent(this, PaymentRecordListActivity.class)));
        mOtherBinding.rowDelAcc.setOnClickListener(v -> confirmRemoveAccount());
        // Both the delete and the remove rows lead to the same confirm dialog.
        mOtherBinding.rowRemoveAcc.setOnClickListener(v -> confirmRemoveAccount());

        isNotificationSetting = getIntent().getBooleanExtra("NotificationSetting", false);
        // The page choice is made once here; later page changes come only from row taps and back.
        showPage(isNotificationSetting ? PAGE_NOTIFICATION : PAGE_MAIN);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppPixel.setScreenName(this, "SettingActivity");
    }

    /**
     * Each call makes the given page's root the whole content view and its toolbar the action bar,
     * because every page layout carries its own toolbar. The notification page refreshes its rows
     * from the member on every visit.
     */
    private void showPage(int page) {
        mPage = page;
        View root;
        Toolbar toolbar;
        if (page == PAGE_NOTIFICATION) {
            root = mNotificationBinding.getRoot();
            toolbar = mNotificationBinding.toolbar;
            showNotificationSettings();
        } else if (page == PAGE_OTHERS) {
            root = mOtherBinding.getRoot();
            toolbar = mOtherBinding.toolbar;
        } else {
            root = binding.getRoot();
            toolbar = binding.toolbar;
        }

        // A View can have only one parent, and adding one that still has a parent throws
        // IllegalStateException, so the root is detached first.
        if (root.getParent() != null) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
        setContentView(root);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow follows the same rules as the back key.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Example: opened normally, on the others page, back shows the main list; opened with
        // NotificationSetting true, back closes the activity.
        if (mPage != PAGE_MAIN && !isNotificationSetting) {
            showPage(PAGE_MAIN);
        } else {
            super.onBackPressed();
        }
    }

    // ---------------------------------------------------------------------------------------------
    // notifications

    private void showNotificationSettings() {
        // A value of -1 means off and any other value means on, so a row also shows as on for
        // intervals other than 0.
        Member member = AppGlobal.mMember();
        showSwitch(mNotificationBinding.rowNotifyChat, member.mReceiveNotifyMsgInterval != -1);
        showSwitch(mNotificationBinding.rowNotifyYN, member.mReceiveYNNotifyInterval != -1);
        showSwitch(mNotificationBinding.rowNotifyOthers, member.mReceiveBrowseNotifyInterval != -1);
    }

    /**
     * The row shows its state as selected; a switch inside the row, if the layout has one,
     * follows it.
     */
    private void showSwitch(View row, boolean isOn) {
        row.setSelected(isOn);
        if (row instanceof ViewGroup) {
            // Only direct children are checked, so a switch nested deeper inside the row is not
            // updated.
            for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
                View child = ((ViewGroup) row).getChildAt(i);
                if (child instanceof CompoundButton) {
                    ((CompoundButton) child).setChecked(isOn);
                }
            }
        }
    }

    /**
     * The new value is taken from the row's current look: a selected (on) row sends "-1" to turn
     * off, an unselected row sends "0" to turn on. The member and the row change before the
     * request is sent, and the error callback undoes the change.
     */
    private void toggleNotification(View row) {
        String interval = row.isSelected() ? "-1" : "0";
        mUpdatingRow = row;
        setNotificationInterval(row, Integer.parseInt(interval));

        if (row == mNotificationBinding.rowNotifyChat) {
            mUpdateMemberRequest.updateMemberDetail("receiveNotifyMsgInterval", interval);
        } else if (row == mNotificationBinding.rowNotifyYN) {
            mUpdateMemberRequest.updateMemberDetail("receiveYNNotifyInterval", interval);
        } else {
            // The "others" row writes both the browse and the blog-like intervals with the same
            // value, although its on or off state is read from the browse interval alone.
            mUpdateMemberRequest.updateMemberDetail(new String[][]{{"receiveBrowseNotifyInterval", interval}, {"receiveBlogLikeNotifyInterval", interval}});
        }
    }

    private void setNotificationInterval(View row, int interval) {
        Member member = AppGlobal.mMember();
        if (row == mNotificationBinding.rowNotifyChat) {
            member.mReceiveNotifyMsgInterval = interval;
        } else if (row == mNotificationBinding.rowNotifyYN) {
            member.mReceiveYNNotifyInterval = interval;
        } else {
            member.mReceiveBrowseNotifyInterval = interval;
            member.mReceiveBlogLikeNotifyInterval = interval;
        }
        // Redraws all three rows from the member, so the tapped row's selected state now matches
        // the value just set.
        showNotificationSettings();
    }

    @Override
    public void didMemberRequest_UpdateMemberDetailFinished(String message) {
        mUpdatingRow = null;
        // Only saves the member object that toggleNotification already changed; the server's
        // message is not shown.
        Member.SaveProfile(this, AppGlobal.mMember());
    }

    @Override
    public void didMemberRequest_UpdateMemberDetail_Error(MemberRequest request, int requestType, String message, ETConnection.ConnectionErrorType errorType, int responseCode) {
        // Puts the row back the way it was before the tap.
        if (mUpdatingRow != null) {
            // At this point the row shows the new state, so a selected row is set back to -1 (off)
            // and an unselected one to 0 (on), which is the state it had before the tap.
            setNotificationInterval(mUpdatingRow, mUpdatingRow.isSelected() ? -1 : 0);
            mUpdatingRow = null;
        }

        // When this returns true, no alert is shown here.
        if (GeneralHelper.isForceReLogin(this, errorType, responseCode))
            return;

        AppGlobal.showAlertConfirmOnly(this, AppGlobal.showErrorMeesageWithType(this, message, errorType, this, request, requestType, responseCode), null);
    }

    // ---------------------------------------------------------------------------------------------
    // account

    private void confirmRemoveAccount() {
        // Nothing is sent until Confirm is tapped; Cancel just closes the dialog.
        new SingolAlertView(this)
                .setTitle(R.string.Activity_Msg_Alert_Title)
                .addMessage(R.string.self_delete_account_confirm)
                .addButton(R.string.Cancel, null)
                .addButton(R.string.Confirm, v -> {
                    // The overlay is hidden again in both didAccountRequest_RemoveAccFinished and
                    // didAccountRequest_Error.
                    mOtherBinding.loadingView.setVisibility(View.VISIBLE);
                    mAccountRequest.doRemoveAcc();
                })
                .show(this);
    }

    @Override
    public void didAccountRequest_RemoveAccFinished(String message) {
        mOtherBinding.loadingView.setVisibility(View.GONE);
        // With a server message, logout waits until the member closes the alert; with an empty or
        // null message it happens at once.
        if (!TextUtils.isEmpty(message)) {
            AppGlobal.showAlertConfirmOnly(this, message, v -> AccountHelper.SharedHelper(this).doLogout(this));
        } else {
            AccountHelper.SharedHelper(this).doLogout(this);
        }
    }

    @Override
    public void didAccountRequest_Error(AccountRequest request, int requestType, String message, ETConnection.ConnectionErrorType errorType, int returnCode) {
        mOtherBinding.loadingView.setVisibility(View.GONE);

        if (GeneralHelper.isForceReLogin(this, errorType, returnCode))
            return;

        AppGlobal.showAlertConfirmOnly(this, AppGlobal.showErrorMeesageWithType(this, message, errorType, this, request, requestType, returnCode), null);
    }

    /**
     * Required by AccountRequest.Delegate; this screen only calls doRemoveAcc, so it gives the
     * remaining account callbacks no work.
     */
    @Override
    public void didAccountRequest_LoginFinished(TokenInfo tokenInfo) {

    }

    @Override
    public void didAccountRequest_UpdateLoginRecordFinished(Member member, String message, boolean showDailyPromote, int showPopUpType) {

    }

    @Override
    public void didAccountRequest_SignUpFinished(String message) {

    }

    @Override
    public void didAccountRequest_ForgetPasswordFinished(String message) {

    }

    @Override
    public void didAccountRequest_ChangePasswordFinished(String message) {

    }

    @Override
    public void didAccountRequest_ChangeEmailFinished(String message, TokenInfo tokenInfo, boolean needVerifyEmail) {

    }

    @Override
    public void didAccountRequest_ResendEmailConfirmationFinished(String message, TokenInfo tokenInfo) {

    }

    @Override
    public void didAccountRequest_ResetPasswordFinished(String message, TokenInfo tokenInfo) {

    }
}
