/*
 * Keeps a single shared queue of server-driven popups and shows them one at a time over
 * MyApplication's current activity. Adding entries drops duplicates, appends the rest and calls
 * showNextDialog, which only acts on the head: it waits if the head is already on screen, launches
 * it if the interval and current activity allow, or discards it and moves on. createAndShowDialog
 * maps showPopUpType or redirectActionType to an activity intent, keeps retrying every 500 ms
 * while a waiting activity is in front, and starts the activity through ActivityResultHelper with
 * this helper as callback. onActivityResult retires the shown entry, records its close time,
 * forwards the result and schedules the next popup after the entry's delay. A separate flag guards
 * the dating popup and is cleared by the CLOSE_POPUP notification.
 */
package com.sellero.app.content.activity.Dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.sellero.app.R;
import com.sellero.app.content.MyApplication;
import com.sellero.app.content.activity.dating.popup.DatingDetailPopupActivity;
import com.sellero.app.content.activity.emergencycontact.EmergencyContactPopupActivity;
import com.sellero.app.content.activity.freevip.popup.FreeVipPopupActivity;
import com.sellero.app.content.activity.main.LandingActivity;
import com.sellero.app.content.activity.main.SplashActivity;
import com.sellero.app.content.activity.managephoto.UploadPhotoActivity;
import com.sellero.app.content.activity.memberprofile.SelfProfileActivity;
import com.sellero.app.content.activity.memberprofile.edit.CalendarActivity;
import com.sellero.app.content.activity.memberprofile.edit.ChangeEmailActivity;
import com.sellero.app.content.activity.memberprofile.edit.ProfileTextEditActivity;
import com.sellero.app.content.activity.memberprofile.edit.TypeSelectionActivity;
import com.sellero.app.content.activity.payment.PaymentPlanActivity;
import com.sellero.app.content.activity.photoverification.CustomCameraActivity;
import com.sellero.app.content.activity.photoverification.PhotoVerificationActivity;
import com.sellero.app.content.activity.photoverification.popup.PhotoVerificationPopupActivity;
import com.sellero.app.content.activity.rating.RatingPopupActivity;
import com.sellero.app.content.activity.sms.SmsCodeActivity;
import com.sellero.app.content.activity.sms.SmsPhoneActivity;
import com.sellero.app.content.activity.userbcchat.UserBCChatActivity;
import com.sellero.app.content.helper.ActivityResultHelper;
import com.sellero.app.content.helper.NotificationCenter;
import com.sellero.app.framework.connection.ETConnection;
import com.sellero.app.request.DatingEvent;
import com.sellero.app.request.PhoneCountryCode;
import com.sellero.app.request.UserBCChat;
import com.sellero.app.request.UserBCChatRequest;

import java.util.ArrayList;
import java.util.Date;

public class DialogHelper implements ActivityResultHelper.Callback, UserBCChatRequest.Delegate, NotificationCenter.Notifiable {


    public static final String EXTRA_Payment_ProductID = "ProductID";

    public static final String EXTRA_Popup_Title = "title";
    public static final String EXTRA_Popup_Message = "message";
    public static final String EXTRA_Popup_PlanNum = "planNum";
    public static final String EXTRA_Popup_PaymentMethod = "paymentMethod";
    public static final String EXTRA_ObjectEqual = "ObjectEqual";
    /**
     * Request codes assigned only to showPopUpType 12, 3 and 13. Other types keep requestCode 0,
     * and onActivityResult matches them by that value together with isPopupShow.
     */
    public static final Integer RequestCode_TrialBecomeVIP = 100;
    public static final Integer RequestCode_UploadPhotoReminder = 101;
    public static final Integer RequestCode_BecomeFreeTrialVIP = 102;
    /**
     * Cached reply of the fill-content request, read when a showPopUpType 6 entry builds its
     * UserBCChatActivity intent.
     */
    UserBCChat userBCChat;
    boolean notShowSelectMessage;
    boolean showFillContentPopUp;
    /**
     * Becomes true when either request callback arrives, and is reset after a showPopUpType 6
     * entry consumes it. Each such entry therefore issues its own request.
     */
    boolean isLoadedBCRequest = false;
    /**
     * Ensures only one fill-content request is in flight while createAndShowDialog keeps polling.
     */
    boolean isRequestingBC = false;
    /**
     * Blocks a second dating popup until a CLOSE_POPUP notification clears it.
     */
    private boolean isPopupOpened = false;

    public static DialogHelper sHelper;

    /**
     * Lazily creates the shared instance on first use. Construction reads MyApplication's context,
     * so the application must already exist.
     */
    public static DialogHelper SharedHelper() {
        if (sHelper == null) {
            sHelper = new DialogHelper();
        }

        return sHelper;
    }

    private ArrayList<DialogData> dialogDatas = new ArrayList<DialogData>();
    private UserBCChatRequest userBCChatRequest = new UserBCChatRequest(MyApplication.getApplication().getApplicationContext());
    /**
     * Registers as the request delegate and as the CLOSE_POPUP observer, so both callbacks reach
     * this instance.
     */
    public DialogHelper(){
        userBCChatRequest.mDelegate = this;
        NotificationCenter.singelton().addObserver(NotificationCenter.NotificationID.CLOSE_POPUP,this);
    }

    /**
     * Activities over which queued popups are skipped unless showAtAnyView is set. These are the
     * payment screen, two of the popup activities and the SMS screens.
     */
    public boolean ignoreActivity(Activity activity) {
        if (activity instanceof PaymentPlanActivity) return true;
        if (activity instanceof TrialBecomeVipPopupActivity) return true;
        if (activity instanceof BecomeFreeTrialVIPPopupActivity) return true;
        if (activity instanceof SmsCodeActivity || activity instanceof SmsPhoneActivity) return true;
        return false;
    }

    /**
     * While one of these activities is current, createAndShowDialog retries every 500 ms instead
     * of launching. SelfProfileActivity counts only when its intent extras contain "signup", and
     * any exception while checking them counts as not waiting.
     */
    public boolean waitingActivity(Activity activity) {
        if (activity instanceof SplashActivity) return true;
        if (activity instanceof LandingActivity) return true;
        if (activity instanceof SelfProfileActivity) {
            try {
                if (activity.getIntent() != null && activity.getIntent().getExtras() != null && activity.getIntent().getExtras().containsKey("signup")) return true;
            }
            catch (Exception ex) {return false;}
        }
        else {
            if (activity instanceof ProfileTextEditActivity) return true;
            if (activity instanceof ChangeEmailActivity) return true;
            if (activity instanceof TypeSelectionActivity) return true;
            if (activity instanceof CalendarActivity) return true;
        }

        return false;
    }


    /**
     * Matching uses the ObjectEqual timestamp set at launch. An activity without that extra reads
     * 0 and an entry without an intent reads -1, so neither can match. The first matching entry
     * wins.
     */
    public void addMatchedActivity(DialogBaseActivity activity) {
        long objectEquElement = activity.getIntent().getLongExtra(EXTRA_ObjectEqual, 0);
        for(DialogData data: dialogDatas) {
            long objectEquElement2 = data.intent != null ? data.intent.getLongExtra(EXTRA_ObjectEqual, -1) : -1;
            if( objectEquElement == objectEquElement2) {
                data.activity = activity;
                break;
            }
        }
    }

    /**
     * Launches outside the queue. context must be an Activity for the transition cast, and the
     * flag stays set until CLOSE_POPUP arrives.
     */
    public void showDatingPopup(Context context, DatingEvent datingEvent) {
        if(!isPopupOpened) {
            isPopupOpened = true;
            Intent intent = new Intent(context, DatingDetailPopupActivity.class);
            intent.putExtra("datingEvent", datingEvent);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.top_to_bottom, R.anim.bottom_to_top);
        }
    }


    /**
     * Drops queued entries that have not been launched yet, keeping the one on screen. The
     * post-decrement compensates for the shift after removal; for example, with [shown, waiting,
     * waiting], index 1 is removed twice and the shown entry stays.
     */
    public void onResume() {
        //移除尚未顯示的 Dialog
        for(int i = 0; i < dialogDatas.size(); i++ ){
            if (dialogDatas.get(i).isPopupShow == false) {
                dialogDatas.remove(i--);
            }
        }
    }


    public void addDialogToQueue(DialogData data, ActivityResultHelper.Callback callback) {
        // A null entry, such as a failed DialogData.toDialogData parse, is ignored without
        // touching the queue.
        if(data == null){
            return;
        }
        ArrayList<DialogData> datas = new ArrayList<>();
        datas.add(data);
        addDialogsToQueue(datas, callback);
    }

    public void addDialogsToQueue(ArrayList<DialogData> datas, ActivityResultHelper.Callback callback) {
        if (datas == null) return;

        for (int i=0; i< datas.size(); i++) {
            DialogData data = datas.get(i);
            if (!hasSameDialogInQueue(data)) {
                // Only newly added entries take this callback. A dropped duplicate keeps whatever
                // callback its queued twin already has.
                data.callback = callback;
                dialogDatas.add(data);
            }
        }

        // Runs even when every entry was a duplicate. That has no effect while the head is on
        // screen.
        showNextDialog();
    }

    /*
    判斷兩個 Dialog 為同 Dialog，條件包括：
    1.	showPopUpType 皆不是 0，且是同個 ID
    2.	redirectActionType 皆不是 0，且是同個 ID
    */
    private boolean hasSameDialogInQueue(DialogData newData) {
        // Also compares against the entry currently on screen, so a popup of the same kind cannot
        // be re-queued until its result removes it. For example, a new entry with showPopUpType 0
        // and redirectActionType 1 matches any queued entry with redirectActionType 1.
        for (DialogData data: dialogDatas) {
            if (newData.showPopUpType != 0 && newData.showPopUpType == data.showPopUpType) return true;
            if (newData.redirectActionType != 0 && newData.redirectActionType == data.redirectActionType) return true;
        }

        return false;
    }


    private void showNextDialog() {

        if (dialogDatas.size() == 0) return;
        DialogData data = dialogDatas.get(0);

        // The head is on screen, so the next popup waits for onActivityResult to remove it.
        if (data.isPopupShow == true) {
            return;
        }

        Activity currentActivity = MyApplication.getApplication().mCurrentActivity;
        // Normal path: the interval since the last close has passed and the current activity is
        // not one of the ignored ones.
        if (data.canShowWithInterval() && !ignoreActivity(currentActivity)) {
            createAndShowDialog(dialogDatas.get(0));
        }
        else {
            // showAtAnyView bypasses both the interval and the ignored-activity check.
            if (data.showAtAnyView) {
                createAndShowDialog(dialogDatas.get(0));
            }
            else {
                // The head cannot show now, so it is discarded. The recursion then tries the new
                // head until one shows or the queue empties.
                dialogDatas.remove(0);
                showNextDialog();
            }
        }
    }

    /**
     * Returns true when a popup is launched, deferred behind a waiting activity, or waiting on the
     * fill-content request. It returns false for null data, for a blocked showPopUpType 22, and
     * when no intent is built, in which case the entry is removed and the next one is tried.
     */
    public boolean createAndShowDialog(DialogData data) {
        Activity currentActivity = MyApplication.getApplication().mCurrentActivity;
        if (data != null) {
            Intent intent = null;
            boolean isPopUpAnimation = true;
            if (data.showPopUpType == 12) {
                intent = new Intent(currentActivity, TrialBecomeVipPopupActivity.class);
                intent.putExtra("title", data.title);
                intent.putExtra("message", data.content);
                intent.putExtra("ProductID", data.productID);
                intent.putExtra("paymentMethod", data.paymentMethod);
                intent.putExtra("paymentMethod", data.paymentMethod);
                intent.putExtra("planNum", data.planNum);
                intent.putExtra("terms",data.terms);

                data.requestCode = RequestCode_TrialBecomeVIP;
            }
            else if (data.showPopUpType == 3) {
                intent = new Intent(currentActivity, UploadPhotoActivity.class);
                intent.putExtra("isPopup","1");

                data.requestCode = RequestCode_UploadPhotoReminder;
            }
           else if (data.showPopUpType == 16) {
               intent = new Intent(currentActivity, RatingPopupActivity.class);
                intent.putExtra("title",data.header);
                intent.putExtra("content",data.content);
                intent.putExtra("iconUrl",data.icon);
                // The array travels as its JSON text because an Intent extra cannot hold a
                // JSONArray.
                if (data.actionArray != null) intent.putExtra("actionArray",data.actionArray.toString());
            }
            else if(data.showPopUpType == 6){
                    // The first pass only starts the request. It then retries every 500 ms until
                    // the finished or error callback sets isLoadedBCRequest.
                    if(isLoadedBCRequest == false) {
                        if (!isRequestingBC) {
                            isRequestingBC = true;
                            userBCChatRequest.fillContentPopUp(String.valueOf(2));
                        }
                        // 等待請求完成後再試一次
                        new Handler().postDelayed(() -> createAndShowDialog(data), 500);
                        return true;
                    }
                    else if(showFillContentPopUp && !UserBCChatActivity.isActivityShown){
                        intent = new Intent(currentActivity, UserBCChatActivity.class);
                        intent.putExtra("comeFrom",String.valueOf(2));
                        intent.putExtra("notShowSelectMessage",String.valueOf(notShowSelectMessage));
                        intent.putExtra("customMessage",(userBCChat!=null && userBCChat.mCustomMessage!=null && !userBCChat.mCustomMessage.equals("null"))? userBCChat.mCustomMessage : "");
                        intent.putExtra("templateKey",(userBCChat!=null && userBCChat.mTemplateKey!=null && !userBCChat.mTemplateKey.equals("null"))? userBCChat.mTemplateKey : "");
                        intent.putExtra("approvalStatus",(userBCChat!=null && userBCChat.mApprovalStatus!=null)? userBCChat.mApprovalStatus : "null");
                        intent.putExtra("isAllowPopUpClose",false);
                    }
                    // Cleared after use so that a later type-6 entry triggers a fresh request
                    // instead of reusing this reply.
                    isLoadedBCRequest = false;

                }
            else if (data.showPopUpType == 13) {
                intent = new Intent(currentActivity, BecomeFreeTrialVIPPopupActivity.class);
                intent.putExtra("icon",data.icon);
                intent.putExtra("cannotReceive",data.cannotReceive);
                intent.putExtra("sendCouponMethod",data.sendCouponMethod);
                intent.putExtra("title",data.header);
                intent.putExtra("content",data.content);
                intent.putExtra("receiveBy",data.receiveBy);
                intent.putExtra("receiveByIcon",data.receiveByIcon);
                intent.putExtra("paymentMethod",data.paymentMethod);
                intent.putExtra("terms",data.terms);
                intent.putExtra("desc",data.description);
                intent.putParcelableArrayListExtra("countryCodeArr", data.phoneCountryCodeArrayList);
                intent.putExtra("ProductID", data.productID);
                data.requestCode = RequestCode_BecomeFreeTrialVIP;
            }
            else if (data.showPopUpType == 19) {
                intent = new Intent(currentActivity, EmergencyContactPopupActivity.class);
                intent.putExtra("data",data.emergencyContactData);
            }
            else if (data.showPopUpType == 20) {
                intent = new Intent(currentActivity, FreeVipPopupActivity.class);
                intent.putExtra("icon",data.icon);
                intent.putExtra("title",data.title);
                intent.putExtra("desc",data.desc2);


            }
            else if (data.showPopUpType == 22) {
                // Returns false and leaves the entry at the head, unlaunched, while the user is
                // already in photo verification. Because it was never shown, the next onResume
                // removes it.
                if(currentActivity instanceof PhotoVerificationActivity) return false;
                if(currentActivity instanceof CustomCameraActivity) return false;
                intent = new Intent(currentActivity, PhotoVerificationPopupActivity.class);
                intent.putExtra("icon",data.icon);
                intent.putExtra("desc",data.desc2);
                intent.putExtra("button",data.button);
            }
            else if (data.redirectActionType == 1) {
                intent = new Intent(currentActivity, PaymentPlanActivity.class);
                intent.putExtra("comeFrom", data.source);
                isPopUpAnimation = false;
            }

            if (intent != null) {
                if (waitingActivity(currentActivity)) {
                    // The hander guard keeps a single pending retry. The entry stays at the head
                    // with isPopupShow false until a non-waiting activity is current.
                    if (hander == null) {
                        hander = new Handler();
                        hander.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hander = null;
                                createAndShowDialog(data);
                            }
                        }, 500);
                    }
                }
                else {
                    // A fresh millisecond timestamp identifies this launch. addMatchedActivity
                    // uses it to link the started activity back to this entry.
                    intent.putExtra(EXTRA_ObjectEqual, new Date().getTime());
                    data.intent = intent;
                    // Marked before launching so showNextDialog stops at this head and onResume
                    // keeps it.
                    data.isPopupShow = true;
                    ActivityResultHelper.init(currentActivity).startForResult(intent, data.requestCode, this);
                    if(isPopUpAnimation) {
                        currentActivity.overridePendingTransition(R.anim.top_to_bottom, R.anim.bottom_to_top);
                    }
                }
                return true;
            }
            else {
                // No intent could be built for this entry, so it is discarded and the queue
                // advances.
                dialogDatas.remove(data);
                showNextDialog();
            }
        }

        return false;
    }

    /**
     * Pending 500 ms retry while a waiting activity is in front. Null when no retry is scheduled.
     */
    private Handler hander;
    /**
     * Queues only showPopUpType 12 or redirectActionType 1 entries and reports whether it did. Any
     * other entry is neither queued nor shown here.
     */
    public boolean showDialog(DialogData data, ActivityResultHelper.Callback callback) {
        if (data != null) {
            if (data.showPopUpType == 12) {
                addDialogToQueue(data, callback);
                return true;
            }
            else if (data.redirectActionType == 1) {
                addDialogToQueue(data, callback);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Picks the first launched entry with this request code. Results for entries already
        // removed, for example by onResume, are ignored.
        DialogData theData = null;
        for (DialogData dialogData: dialogDatas) {
            if (dialogData.requestCode == requestCode && dialogData.isPopupShow) {
                theData = dialogData;
                break;
            }
        }

        if (theData == null) {
            return;
        }

        // The close time is stored before removal, so the next canShowWithInterval check for this
        // kind measures from now.
        theData.saveShowTime();
        dialogDatas.remove(theData);
        if (theData.callback != null) {
            theData.callback.onActivityResult(requestCode, resultCode, data);
        }

        if (dialogDatas.size() > 0) {
            // delayTime is in seconds. For example, 3 gives a 3000 ms wait before the next queued
            // popup is tried.
            int ms = theData.delayTime * 1000;
            new Handler().postDelayed(() -> {
                showNextDialog();
            }, ms);
        }
    }
    @Override
    public void didUserBCChatRequest_FillContentPopUpFinished(UserBCChat userBCChat,boolean notShowSelectMessage,boolean showFillContentPopUp) {
        // Stores the reply and marks it loaded, so the polling in createAndShowDialog can build
        // the chat intent on its next pass.
        this.userBCChat = userBCChat;
        this.notShowSelectMessage = notShowSelectMessage;
        this.showFillContentPopUp = showFillContentPopUp;
        isRequestingBC = false;
        isLoadedBCRequest = true;
    }

    @Override
    public void onNotification(NotificationCenter.Notification n) {
        if(n.getId() == NotificationCenter.NotificationID.CLOSE_POPUP){
            isPopupOpened = false;
        }
    }

    @Override
    public void didUserBCChatRequest_Error(UserBCChatRequest request, int requestType, String message, int redirectActionType, int showPopUpType, DialogData dialogData, ETConnection.ConnectionErrorType errorType, int connectionResponseCode, ArrayList<PhoneCountryCode> phoneCountryCodeArrayList, String userCountry, String desc, String smsProvider, boolean showHaveCodeBtn) {
        // An error also counts as loaded, with showFillContentPopUp false. The waiting type-6
        // entry then builds no intent and is dropped instead of polling forever.
        isRequestingBC = false;
        showFillContentPopUp = false;
        isLoadedBCRequest = true;
    }

    @Override
    public void didUserBCChatRequest_UpdateDetailFinished(String message) {

    }

    @Override
    public void didUserBCChatRequest_SendNoRecordBCMsgFinished(String message) {

    }

    @Override
    public void didUserBCChatRequest_GetSettingFinished(UserBCChat userBCChat) {

    }


    @Override
    public void didUserBCChatRequest_GetTemplatesFinished(UserBCChat userBCChat) {

    }
}
