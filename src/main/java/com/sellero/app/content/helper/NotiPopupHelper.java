/*
 * Schedules a delayed check for a server-side notification popup and acts on the answer. One
 * shared instance holds a java.util.Timer: start parses a comma-separated list of delays in
 * seconds and arms a one-shot task for the head delay, and onPause/onResume cancel the timer and
 * re-arm it with the time left. When the task fires and the foreground activity may be covered, it
 * asks GeneralRequest for the popup. The result callbacks either open LikedMePopupActivity or
 * re-arm the same delay. handleAction turns the popup's chosen action into an alert or a screen
 * change, using the stored context as the host activity.
 */
package com.sellero.app.content.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;

import com.sellero.app.R;
import com.sellero.app.content.MyApplication;
import com.sellero.app.content.activity.Dialog.DialogData;
import com.sellero.app.content.activity.bottomview.MainContentActivity;
import com.sellero.app.content.activity.chat.ChatDetailActivity;
import com.sellero.app.content.activity.chat.ChatMemberListFragment;
import com.sellero.app.content.activity.likedme.LikedMeListingActivity;
import com.sellero.app.content.activity.likedme.popup.LikedMePopupActivity;
import com.sellero.app.content.activity.payment.PaymentPlanActivity;
import com.sellero.app.content.activity.sms.SmsCodeActivity;
import com.sellero.app.content.activity.sms.SmsPhoneActivity;
import com.sellero.app.framework.alertview.SingolAlertView;
import com.sellero.app.framework.connection.ETConnection;
import com.sellero.app.framework.other.BuildInType;
import com.sellero.app.request.GeneralRequest;
import com.sellero.app.request.Member;
import com.sellero.app.request.PhoneCountryCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class NotiPopupHelper implements GeneralRequest.GeneralRequestDelegate {

    private static NotiPopupHelper sNotiPopupHelper;

    /**
     * Returns the one shared instance, creating it on the first call. Later calls only swap in the
     * new context, so alerts and screens open on whichever context was passed last. Callers whose
     * flow reaches handleAction or a popup must pass an AppCompatActivity, because the context is
     * cast to one.
     */
    public static NotiPopupHelper SharedHelper(Context context) {

        if(sNotiPopupHelper == null) {
            sNotiPopupHelper = new NotiPopupHelper(context);
        }else{
            sNotiPopupHelper.mContext = context;
        }
        return sNotiPopupHelper;
    }

    private Context mContext;
    private GeneralRequest mGeneralRequest;
    private Date leaveDate, fireDate;
    private Timer timer;
    public int notiPopupInitialInterval, notiPopupInterval;
    /**
     * isRequesting is set when a fetch is sent and cleared by both result callbacks, so repeated
     * timer fires never send a second request while one is pending.
     */
    private boolean isRequesting;
    private boolean mIsInit;
    /**
     * scheduledInterval and fireDate describe the timer armed last and let onResume work out how
     * much of its delay is left.
     */
    private int scheduledInterval;
    /**
     * Comma-separated delays in seconds, e.g. "30,60,120". The first start(boolean) call that
     * finds it non-empty parses it into notiSlots, and it is not read again after that.
     */
    public String notiPopupIntervalSlot;//","
    private ArrayList<String> notiSlots;
    private String[] tmpNotiSlots;
    private NotiPopupHelper(Context context) {
        mContext = context;
        mGeneralRequest = new GeneralRequest(mContext);
        mGeneralRequest.mDelegate = this;
    }

    /**
     * Cancels the pending timer and records when the screen was left; onResume measures the
     * remaining delay up to this moment.
     */
    public void onPause(){
        stop();
        leaveDate = new Date();
    }

    public synchronized void onResume(){
        if(leaveDate != null && fireDate != null){
            // Worked example: interval 60 s gives 60000 ms. If the user leaves 20000 ms after
            // scheduling, 40000 ms remain and start(40, false) runs. The remainder rounds up to
            // whole seconds, so 40900 ms becomes 41 s and anything under 1000 ms becomes 1 s.
            int interval = scheduledInterval*1000;
            // Time already waited before the pause; time spent paused is not counted, so the
            // countdown resumes where it stopped instead of running in the background.
            float paused = leaveDate.getTime() - fireDate.getTime();
            float newInterval =  interval - paused;
            if(newInterval > 0){
                // Passing an explicit interval bypasses the slot list, so the head delay is
                // neither consumed nor re-read.
                start((int) Math.ceil(newInterval / 1000), false);
            }
        }
    }

    /**
     * Returns false while the foreground activity is a chat conversation, the liked-me list,
     * either SMS screen, the chat member list tab of MainContentActivity, or any activity with the
     * dialog theme. If the theme lookup throws, themeId stays 0 and the activity counts as not
     * dialog-themed. Runs on the timer's thread.
     */
    private boolean canShowDialog(){
        boolean canShow = false;
        Activity activity = MyApplication.getApplication().mCurrentActivity;
        int themeId = 0;
        try {
            ActivityInfo activityInfo = activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0);
            themeId = activityInfo.getThemeResource();
        }catch (Exception e){
            e.printStackTrace();
        }
        boolean isDialogTheme = themeId == R.style.Theme_ActivityDialog;
        boolean isChatMemberList = activity instanceof MainContentActivity && ((MainContentActivity) activity).mCurrentFragment instanceof ChatMemberListFragment;
        canShow = !(activity instanceof ChatDetailActivity || activity instanceof LikedMeListingActivity || activity instanceof SmsCodeActivity || activity instanceof SmsPhoneActivity || isDialogTheme || isChatMemberList);
        return canShow;
    }

    public synchronized void start(boolean removeFirstInterval){
        // Parsing happens only while notiSlots is null; once built, the list is only shortened by
        // start(int, true) and never rebuilt from the string.
        if(this.notiSlots == null && !TextUtils.isEmpty(this.notiPopupIntervalSlot)){
            tmpNotiSlots = this.notiPopupIntervalSlot.split(",");
            if(tmpNotiSlots.length > 0){
                this.notiSlots = new ArrayList<>(Arrays.asList(tmpNotiSlots));
            }
        }
        // Every scheduling through this overload marks the helper as in its initial phase.
        this.mIsInit = true;
        start(-1, removeFirstInterval);
    }

    public synchronized void start(int interval, boolean removeFirstInterval){
        // Any pending timer is cancelled first, so at most one timer is armed at a time.
        stop();
        // -1 means take the delay from the slot list. With "30,60,120", start(false) arms 30 s; a
        // later start(true) removes "30" and arms 60 s. Once every slot is removed the list is
        // empty and nothing is armed.
        if(this.notiSlots != null && this.notiSlots.size() > 0 && interval == -1){
            if(removeFirstInterval) {
                this.notiSlots.remove(0);
            }
            if(this.notiSlots.size() > 0 && !TextUtils.isEmpty(this.notiSlots.get(0))){
                interval = Integer.parseInt(this.notiSlots.get(0));
            }
        }
        // A zero, negative or unresolved delay leaves the helper idle with no timer.
        if(interval <= 0){
            return;
        }
        if(timer == null){
            timer = new Timer();
            // Timer.schedule takes milliseconds, hence seconds times 1000; the task runs once, on
            // the timer's own background thread.
            timer.schedule(getTask(), interval*1000);
            scheduledInterval = interval;
            fireDate = new Date();
        }
    }

    public synchronized void stop(){
        if(timer != null){
            // A cancelled Timer cannot be scheduled again, so the field is cleared and start
            // creates a fresh one.
            timer.cancel();
            timer = null;
        }
    }

    private TimerTask getTask(){
        // The task remembers which timer armed it. If stop or start has replaced that timer by the
        // time the task wants to retry, the old task does not re-arm over the newer schedule.
        final Timer owner = timer;
        return new TimerTask() {
            @Override
            public void run() {
                if(canShowDialog()) {
                    if (!isRequesting) {
                        isRequesting = true;
                        // The answer arrives in didGetNotiPopup or didGeneralRequest_Error, and
                        // both clear isRequesting.
                        mGeneralRequest.requestGetNotiPopup();
                    }
                }else{
                    synchronized (NotiPopupHelper.this) {
                        if (timer == owner) {
                            // The screen is blocked, so the same head delay is armed again and the
                            // check is retried later.
                            start(false);
                        }
                    }
                }
            }
        };
    }


    /**
     * Prevents stacked alerts; reset when the shown alert is dismissed.
     */
    private boolean isShowAlert;

    //action public
    public void handleAction(Member mem, DialogData data) {
        // A result of 0 with a message is answered by showing only that message. Otherwise
        // redirectActionType picks the screen: 0 opens the chat with the member, 1 the payment
        // plan, 11 SMS phone entry, and any other value does nothing.
        if(data.result == 0 && !TextUtils.isEmpty(data.message)){
            if(!isShowAlert) {
                isShowAlert = true;
                SingolAlertView singolAlertView = new SingolAlertView(mContext);
                singolAlertView.setTitle(R.string.Activity_Msg_Alert_Title);
                singolAlertView.addMessage(data.message);
                singolAlertView.addButton(R.string.Confirm, null);
                singolAlertView.setCanFocusable(true);
                singolAlertView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        isShowAlert = false;
                    }
                });
                singolAlertView.show((AppCompatActivity) mContext);
            }
        }else {
            if (data.redirectActionType == 0) {
                // Request code 1000 lets the host activity recognise the chat's result in
                // onActivityResult.
                Intent intent = new Intent(mContext, ChatDetailActivity.class);
                intent.putExtra("memberKey", mem.mPkey);
                intent.putExtra("randomKey", mem.mRandomKey);
                intent.putExtra("memberPhoto", mem.mPhoto);
                intent.putExtra("memberName", mem.mName);
                intent.putExtra("memberAge", mem.mAge);
                ((AppCompatActivity) mContext).startActivityForResult(intent, 1000);
            } else if (data.redirectActionType == 1) {
                showVipView();
            } else if (data.redirectActionType == 11) {

                intentToSMS(data.phoneCountryCodeArrayList, data.userCountry, data.desc, data.smsProvider, data.showHaveCodeBtn);
            }
        }
    }

    private void showVipView(){
        Intent intent = new Intent(this.mContext, PaymentPlanActivity.class);
        intent.putExtra("comeFrom", "UnlockLikedMeList");
        mContext.startActivity(intent);
        ((AppCompatActivity) this.mContext).overridePendingTransition(R.anim.top_to_bottom, R.anim.bottom_to_top);
    }

    private void intentToSMS(ArrayList<PhoneCountryCode> phoneCountryCodeArrayList,
                             String userCoutry,
                             String desc,
                             String smsProvider,
                             boolean showHaveCodeBtn) {
        Intent intent = new Intent(this.mContext, SmsPhoneActivity.class);
        intent.putParcelableArrayListExtra("countryCodeArrayList", phoneCountryCodeArrayList);
        intent.putExtra("userCountry", userCoutry);
        intent.putExtra("desc", desc);
        intent.putExtra("function", "Login");
        intent.putExtra("provider", smsProvider);
        intent.putExtra("showHaveCodeBtn", showHaveCodeBtn);
        mContext.startActivity(intent);
    }

    /**
     * Only the popup and error callbacks matter here; the other GeneralRequest results are
     * ignored.
     */
    @Override
    public void didRequestAppCulture(GeneralRequest req, String message) {

    }

    @Override
    public void didRequestAppDomain(GeneralRequest req, String serverUrl, String imageUrl, String jiwaUrl) {

    }

    @Override
    public void didRequestAppStatus(GeneralRequest request, int status, String update_date, String update_url) {

    }

    @Override
    public void didRequestUpdateDeviceToken(GeneralRequest req, int purge) {

    }

    @Override
    public void didRequestAppType(GeneralRequest request, BuildInType buildInType) {

    }

    @Override
    public void didGetNotiPopup(GeneralRequest req, String memData, int notiType){
        // Both flags are reset before deciding, so a new fetch can be sent after this answer.
        isRequesting = false;
        mIsInit = false;
        if(!TextUtils.isEmpty(memData)) {
            // A popup opens only when member data is present and notiType is positive. Data with
            // notiType 0 or less shows nothing, and neither that case nor a shown popup arms a new
            // timer.
            if (notiType > 0){
                Intent intent = new Intent(this.mContext, LikedMePopupActivity.class);
                intent.putExtra("memberDataString", memData);
                intent.putExtra("notiType", notiType);
                mContext.startActivity(intent);
                ((AppCompatActivity) this.mContext).overridePendingTransition(R.anim.top_to_bottom, R.anim.bottom_to_top);
            }
        }else{
            //dont have
            start(false);
        }
    }

    @Override
    public void didGeneralRequest_Error(GeneralRequest req, int accessType, String errorMessage, ETConnection.ConnectionErrorType errorType, int errorCode) {
        isRequesting = false;
        mIsInit = false;
        // A failed fetch re-arms the same head delay, so the check is retried.
        start(false);


    }

}
