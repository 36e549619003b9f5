/*
 * Runs the dating-event features: it caches the dating type list in shared preferences, opens the
 * invite, payment, photo-verification and SMS screens, and passes server calls on to a
 * DatingEventRequest. The request object reports back through the did… callbacks here, which show
 * alerts on the current activity and then pass results to every registered
 * DatingEventHelperDelegate. One shared instance comes from SharedHelper. The isOpenPopup flag is
 * set when the Activity-based invite screen opens and cleared by the CLOSE_POPUP notification.
 */
package com.sellero.app.content.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import com.sellero.app.R;
import com.sellero.app.content.MyApplication;
import com.sellero.app.content.activity.dating.popup.DatingInviteActivity;
import com.sellero.app.content.activity.payment.PaymentPlanActivity;
import com.sellero.app.content.activity.photoverification.PhotoVerificationActivity;
import com.sellero.app.content.activity.sms.SmsPhoneActivity;
import com.sellero.app.framework.alertview.SingolAlertView;
import com.sellero.app.request.Chat;
import com.sellero.app.request.DataLoader;
import com.sellero.app.request.DatingEvent;
import com.sellero.app.request.DatingEventRequest;
import com.sellero.app.request.DatingTypeList;
import com.sellero.app.request.Member;
import com.sellero.app.request.ReplyOption;
import com.sellero.app.request.ReplyResult;
import com.sellero.app.request.SMSData;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Acts as the DatingEventRequest delegate and as a NotificationCenter observer, so it both
 * receives server responses and hears when the invite popup closes.
 */
public class DatingEventHelper implements DatingEventRequest.Delegate, NotificationCenter.Notifiable {

    /**
     * Name of the preferences file, with the key under which the dating type list is kept as a
     * JSON string; loadDatingTypeList and setDatingTypeList both use this pair.
     */
    private static final String PREF_KEY_DATING_EVENT = "PREF_KEY_DATING_EVENT";
    private static final String PREF_KEY_DATING_TYPE_LIST = "PREF_KEY_DATING_TYPE_LIST";

    public static final String Type_DatingLocation = "Type_DatingLocation";
    public static final String Type_DatingCuisine = "Type_DatingCuisine";
    public static final String Type_DatingTime = "Type_DatingTime";

    /**
     * Listeners told about each result; addDelegate keeps out duplicates, and every callback
     * method walks this list in the order listeners were added.
     */
    private final ArrayList<DatingEventHelperDelegate> mDelegates;
    private final DatingEventRequest mDatingEventRequest;
    private final Context mContext;

    /**
     * Filled by setupPreInviteData; redirectAction later reads it to put the username and photo on
     * the payment screen.
     */
    public Member inviteMemberData;
    /**
     * Built by reqeustBeforeJoin from the event's photo and name before the before-join request
     * goes out.
     */
    public Member beforeJoinMemberData;
    public DatingEvent inviteDatingEvent;

    /**
     * Stays null until the preference cache or setDatingTypeList supplies it; both
     * showInviteDialog paths do nothing while it is null.
     */
    private DatingTypeList mDatingTypeList;

    /**
     * Set to true before the create, join, delete, edit and before-join requests; the before-join,
     * join, create and delete handlers set it back to false.
     */
    private boolean isRequesting;
    /**
     * The before-join confirm popup while it is on screen; its dismiss listener sets it back to
     * null, so only one popup is open at a time.
     */
    private SingolAlertView appAlertView;

    // whether the invite dialog is currently opened
    private boolean isOpenPopup;

    private static DatingEventHelper sDatingEventHelper = null;

    /**
     * Creates the instance on the first call and keeps that first Context for the life of the
     * process; the context argument of later calls is ignored.
     */
    public static  DatingEventHelper SharedHelper(Context context){
        if(sDatingEventHelper == null){
            sDatingEventHelper = new DatingEventHelper(context);
        }
        return sDatingEventHelper;
    }

    /**
     * Makes itself the request delegate so responses come back here, loads the cached type list so
     * invites can work before any fetch, and subscribes to CLOSE_POPUP so isOpenPopup can be
     * cleared.
     */
    private DatingEventHelper(Context context){
        mContext = context;
        mDelegates = new ArrayList<>();
        mDatingEventRequest = new DatingEventRequest(mContext);
        mDatingEventRequest.mDelegate = this;
        loadDatingTypeList();

        NotificationCenter.singelton().addObserver(NotificationCenter.NotificationID.CLOSE_POPUP, this);
    }

    /**
     * The contains check means a listener added twice is still called only once per event.
     */
    public void addDelegate(DatingEventHelperDelegate delegate){
        if(!mDelegates.contains(delegate)){
            mDelegates.add(delegate);
        }
    }

    public void removeDelegate(DatingEventHelperDelegate delegate){
        if(mDelegates.contains(delegate)){
            mDelegates.remove(delegate);
        }
    }

    /**
     * A missing key gives the empty default, which leaves the current list as it is; a JSON parse
     * failure is printed and also leaves the list unchanged.
     */
    public void loadDatingTypeList(){
        SharedPreferences preferences = mContext.getSharedPreferences(PREF_KEY_DATING_EVENT, Context.MODE_PRIVATE);
        String strDatingTypeList = preferences.getString(PREF_KEY_DATING_TYPE_LIST, "");

        if(strDatingTypeList.length() > 0){
            try{

                mDatingTypeList = DatingTypeList.toDatingTypeList(new JSONObject(strDatingTypeList));

            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Updates the in-memory list and saves its JSON form with apply, which writes in the
     * background; the argument must be non-null because toJSONString is called on it.
     */
    public void setDatingTypeList(DatingTypeList datingTypeList){
        mDatingTypeList = datingTypeList;

        SharedPreferences preferences = mContext.getSharedPreferences(PREF_KEY_DATING_EVENT, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PREF_KEY_DATING_TYPE_LIST, datingTypeList.toJSONString());
        editor.apply();
    }

    public DatingTypeList getDatingTypeList(){
        return mDatingTypeList;
    }

    public void setupPreInviteData(Member memberData, DatingEvent datingEvent){
        inviteMemberData = memberData;
        inviteDatingEvent = datingEvent;
    }

    /**
     * Passes ignoreMsg as false, so a server message from the type list is shown before the invite
     * goes ahead.
     */
    public void showInviteDialog(Fragment fragment, Member datingMemberData, DatingEvent datingEvent){

        showInviteDialog(fragment, datingMemberData, datingEvent, false);
    }

    /**
     * Works in two passes. The first pass (ignoreMsg false) shows the type-list message, if there
     * is one, and its Confirm button calls this method again with true. The second pass stores the
     * invite data and then picks the payment screen or the invite screen. Unlike the Activity
     * overload, this path does not check isOpenPopup.
     */
    public void showInviteDialog(Fragment fragment, Member datingMemberData, DatingEvent datingEvent, boolean ignoreMsg){

        if(mDatingTypeList == null){

            return ;
        }

        if(ignoreMsg == false){

            if(mDatingTypeList.message != null && mDatingTypeList.message.length() > 0){

                new SingolAlertView(fragment.getActivity())
                        .setTitle(R.string.Activity_Msg_Alert_Title)
                        .addMessage(mDatingTypeList.message)
                        .addButton(R.string.Confirm, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                showInviteDialog(fragment, datingMemberData, datingEvent, true);
                            }
                        }).show(fragment.getActivity());


            }else{

                showInviteDialog(fragment, datingMemberData, datingEvent, true);
            }
        }else{
            setupPreInviteData(datingMemberData, datingEvent);

            // redirectActionType 1 comes first: with redirectActionType 1 and result "1", the user
            // goes to the payment screen and the invite screen does not open.
            if(mDatingTypeList.redirectActionType == 1){

                showVIPView(fragment, datingMemberData, "DatingInvite");
            }else if(mDatingTypeList.result.equalsIgnoreCase("1")){

                // The top_to_bottom/bottom_to_top transition makes the invite screen slide in like
                // a popup.
                Intent iDatingInvite = new Intent(fragment.getActivity(), DatingInviteActivity.class);
                fragment.startActivity(iDatingInvite);
                fragment.getActivity().overridePendingTransition(R.anim.top_to_bottom, R.anim.bottom_to_top);
            }
        }
    }

    public void showInviteDialog(Activity activity, Member datingMemberData, DatingEvent datingEvent){

        showInviteDialog(activity, datingMemberData, datingEvent, false);
    }

    /**
     * Same two-pass flow as the Fragment overload, but on the second pass the invite screen opens
     * only when isOpenPopup is false.
     */
    public void showInviteDialog(Activity activity, Member datingMemberData, DatingEvent datingEvent, boolean ignoreMsg){

        if(mDatingTypeList == null){

            return ;
        }

        if(ignoreMsg == false){

            if(mDatingTypeList.message != null && mDatingTypeList.message.length() > 0){

                new SingolAlertView(activity)
                        .setTitle(R.string.Activity_Msg_Alert_Title)
                        .addMessage(mDatingTypeList.message)
                        .addButton(R.string.Confirm, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                showInviteDialog(activity, datingMemberData, datingEvent, true);
                            }
                        }).show(activity);


            }else{

                showInviteDialog(activity, datingMemberData, datingEvent, true);
            }
        }else{

            setupPreInviteData(datingMemberData, datingEvent);

            if(mDatingTypeList.redirectActionType == 1){

                showVIPView(activity, datingMemberData, "DatingInvite");

            } else if(mDatingTypeList.result.equalsIgnoreCase("1") && !isOpenPopup) {

                Intent iDatingInvite = new Intent(activity, DatingInviteActivity.class);
                activity.startActivity(iDatingInvite);
                activity.overridePendingTransition(R.anim.top_to_bottom, R.anim.bottom_to_top);

                // set true to avoid opening the invite dialog multiple times
                isOpenPopup = true;
            }
        }
    }

    /**
     * The server answer comes back in didDatingInvite.
     */
    public void invite(Member datingMemberData, String difference){

        mDatingEventRequest.requestDatingInvite(datingMemberData, difference);
    }

    /**
     * The result comes back in didDatingReply and goes to every delegate's ReplyFinished.
     */
    public void reply(Chat chatData, ReplyOption replyOption){

        mDatingEventRequest.requestDatingReply(chatData, replyOption);
    }

    public void requestGetCreateOption(){

        mDatingEventRequest.requestGetCreateOption();
    }

    /**
     * Keeps the event owner's photo and name as a Member before sending; the response is handled
     * in didBeforeJoinEvent, which may go on to requestJoinDating.
     */
    public void reqeustBeforeJoin(DatingEvent datingEvent){

        beforeJoinMemberData = new Member();
        beforeJoinMemberData.mPhoto = datingEvent.photo;
        beforeJoinMemberData.mName = datingEvent.name;


        isRequesting = true;

        mDatingEventRequest.requestBeforeJoinEvent(datingEvent.userPkey, datingEvent.datingPkey, datingEvent.randomKey);
    }

    /**
     * Same as the two-argument overload with isValidated set to false.
     */
    public void requestCreateDatingEvent(DatingEvent.DatingEventCreateInfo datingEventCreateInfo){

        isRequesting = true;
        mDatingEventRequest.requestCreateDatingEvent(datingEventCreateInfo, false);
    }

    public void requestCreateDatingEvent(DatingEvent.DatingEventCreateInfo datingEventCreateInfo, boolean isValidated){

        isRequesting = true;
        mDatingEventRequest.requestCreateDatingEvent(datingEventCreateInfo, isValidated);
    }

    /**
     * The random key goes first and the dating key second, the same order didBeforeJoinEvent uses
     * when it calls this method.
     */
    public void requestJoinDating(String randomKey, String datingPkey){

        isRequesting = true;
        mDatingEventRequest.requestJoinDatingEvent(randomKey, datingPkey);
    }

    public void requestDeleteDatingEvent(String datingPkey){
        isRequesting = true;
        mDatingEventRequest.requestDeleteDatingEvent(datingPkey);
    }

    public void requestEditDatingEvent(DatingEvent.DatingEventCreateInfo datingEventCreateInfo){
        isRequesting = true;
        mDatingEventRequest.requestEditDatingEvent(datingEventCreateInfo);
    }


    /**
     * Does nothing unless the fragment is attached and has an activity, so a detached fragment
     * cannot start the payment screen.
     */
    public void showVIPView(Fragment fragment, Member toMemData, String comeFrom){

        if(fragment != null && fragment.isAdded() && fragment.getActivity() != null){

            showVIPView(fragment.getActivity(), toMemData, comeFrom);
        }
    }

    /**
     * comeFrom is always added; username and userPhoto are added only when a member is given.
     */
    public void showVIPView(Activity activity, Member toMemData, String comeFrom){

        Intent iPaymentPlan = new Intent(activity, PaymentPlanActivity.class);
        iPaymentPlan.putExtra("comeFrom", comeFrom);
        if(toMemData != null) {
            iPaymentPlan.putExtra("username", toMemData.mName);
            iPaymentPlan.putExtra("userPhoto", toMemData.mPhoto);
        }
        activity.startActivity(iPaymentPlan);
        activity.overridePendingTransition(R.anim.top_to_bottom, R.anim.bottom_to_top);
    }

    /**
     * Hides loading before checking the result; on failure errorHandler hides it once more and
     * handles the error.
     */
    @Override
    public void didGetDatingTypeList(DatingEventRequest request, ReplyResult replyResult, DatingTypeList datingTypeList, boolean haveEvent, String err, DatingEvent.DatingEventCreateInfo createInfo) {

        callbackHideLoading();

        if(replyResult.requestSuccess == true){

            callbackGetDatingTypeList(datingTypeList, haveEvent, err, createInfo);

        }else{

            errorHandler(replyResult);

        }
    }

    /**
     * On success, both the old data and the cached data for the all-member chat listing are
     * cleared before a fresh listing is requested. On failure with actionType 21, the invite flow
     * starts again on the current activity with the returned member and no event. Delegates are
     * told in both cases.
     */
    @Override
    public void didDatingInvite(DatingEventRequest request, ReplyResult replyResult) {

        if(replyResult.requestSuccess == true){

            DataLoader.SharedLoader(mContext).clearOldData("ChatListing_AllMember");
            DataLoader.SharedLoader(mContext).clearDataWithKey("ChatListing_AllMember");
            DataLoader.SharedLoader(mContext).requestChatListing("ChatListing_AllMember");

        }else{

            if (replyResult.actionType == 21) {

                showInviteDialog(MyApplication.getApplication().mCurrentActivity, replyResult.memberData, null);
            }

        }

        // Null entries in the list are skipped here, but the private callback methods below do not
        // check for null.
        for (DatingEventHelperDelegate delegate : mDelegates){
            if(delegate != null){
                delegate.didDatingEventHelper_InviteFinished(replyResult);
            }
        }
    }

    @Override
    public void didDatingReply(DatingEventRequest request, ReplyResult.DatingReplyResult datingReplyResult) {

        for (DatingEventHelperDelegate delegate : mDelegates){
            if(delegate != null){
                delegate.didDatingEventHelper_ReplyFinished(datingReplyResult);
            }
        }
    }

    /**
     * Decides whether to join right away or to ask first. Example: on success with
     * showConfirmPopUp true, no popup open and a non-empty message, an alert with Cancel and
     * Confirm appears, and Confirm calls requestJoinDating(randomKey, key). An empty message joins
     * without asking, and showConfirmPopUp false also joins at once. A null dating on success does
     * nothing.
     */
    @Override
    public void didBeforeJoinEvent(DatingEventRequest request, String key, String randomKey, DatingEvent.DatingBeforeJoinInfo dating, ReplyResult replyResult) {

        isRequesting = false;

        if(replyResult.requestSuccess){

            if(dating != null){
                if(dating.showConfirmPopUp){

                    if(appAlertView == null){

                        if(!TextUtils.isEmpty(dating.message)){

                            appAlertView = new SingolAlertView(mContext);
                            appAlertView.setTitle(mContext.getResources().getString(R.string.Activity_Msg_Alert_Title));
                            appAlertView.addMessage(dating.message);

                            appAlertView.addButton(R.string.Cancel, null);

                            appAlertView.addButton(R.string.Confirm, (v)->{
                                requestJoinDating(randomKey, key);
                            });

                            // On any dismissal the field is cleared so a later response can show a
                            // new popup, and DATING_JOIN_CANCEL is posted.
                            appAlertView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {


                                    appAlertView = null;
                                    NotificationCenter.singelton().postNotification(null, NotificationCenter.NotificationID.DATING_JOIN_CANCEL, null);

                                }
                            });

                            appAlertView.show(MyApplication.getApplication().mCurrentActivity);
                        }else {

                            requestJoinDating(randomKey, key);
                        }
                    }else{

                        // A second response while a popup is open closes that popup and posts a
                        // cancel instead of joining, so two confirm dialogs never stack.
                        appAlertView.dismiss();
                        appAlertView = null;

                        NotificationCenter.singelton().postNotification(null, NotificationCenter.NotificationID.DATING_JOIN_CANCEL, null);
                    }

                }else{

                    requestJoinDating(randomKey, key);
                }
            }

        }else{

            errorHandler(replyResult);
        }
    }

    /**
     * On success the chat listing is refreshed the same way as after an invite, and the joined
     * callback receives the userPkey given by the request.
     */
    @Override
    public void didJoinDatingEvent(DatingEventRequest request, String userPkey, ReplyResult replyResult) {

        isRequesting = false;

        if(replyResult.requestSuccess == true){
            DataLoader.SharedLoader(mContext).clearOldData("ChatListing_AllMember");
            DataLoader.SharedLoader(mContext).clearDataWithKey("ChatListing_AllMember");
            DataLoader.SharedLoader(mContext).requestChatListing("ChatListing_AllMember");
            callbackJoinedSuccess(userPkey);
        }else{

            errorHandler(replyResult);

        }
    }

    /**
     * Creating an event needs no alert to succeed; an alert appears only when the server sends a
     * message.
     */
    @Override
    public void didCreateDatingEvent(DatingEventRequest request, String pkeyValidated, ReplyResult replyResult) {

        isRequesting = false;

        if(replyResult.requestSuccess == true){

            // With a server message, the success callback waits until the user confirms the alert.
            if(!TextUtils.isEmpty(replyResult.message)){

                SingolAlertView alertView = new SingolAlertView(mContext);
                alertView.setTitle(R.string.Activity_Msg_Alert_Title);
                alertView.addMessage(replyResult.message);
                alertView.addButton(R.string.Confirm, (v)->{
                    callbackCreateSuccess(pkeyValidated);
                });
                alertView.setCanFocusable(true);
                alertView.show(MyApplication.getApplication().mCurrentActivity);
            }else {

                callbackCreateSuccess(pkeyValidated);
            }

        }else{

            errorHandler(replyResult);
        }
    }

    /**
     * Both success paths show an alert, with the server message or the built-in delete-success
     * text, and delegates are told only when the user presses Confirm.
     */
    @Override
    public void didDeleteDatingEvent(DatingEventRequest request, String pkeyValidated, ReplyResult replyResult) {
        isRequesting = false;

        if (replyResult.requestSuccess) {

            if (!TextUtils.isEmpty(replyResult.message)) {
                SingolAlertView singolAlertView = new SingolAlertView(mContext);
                singolAlertView.setTitle(mContext.getString(R.string.Activity_Msg_Alert_Title));
                singolAlertView.addMessage(replyResult.message);
                singolAlertView.addButton(mContext.getString(R.string.Confirm), (v)->{
                    callbackDeleteSuccess();
                });
                singolAlertView.show(MyApplication.getApplication().mCurrentActivity);
            }else {

                SingolAlertView singolAlertView = new SingolAlertView(mContext);
                singolAlertView.setTitle(mContext.getString(R.string.Activity_Msg_Alert_Title));
                singolAlertView.addMessage(mContext.getResources().getString(R.string.dating_delete_success_alert));
                singolAlertView.addButton(
                        mContext.getString(R.string.Confirm),
                        (v)->{
                            callbackDeleteSuccess();
                        }
                );
                singolAlertView.show(MyApplication.getApplication().mCurrentActivity);
            }
        }else{

            errorHandler(replyResult);
        }

    }

    /**
     * On success the edit callback runs at once with no alert; this handler does not reset
     * isRequesting.
     */
    @Override
    public void didEditDatingEvent(DatingEventRequest request, ReplyResult replyResult) {
        if(replyResult.requestSuccess == true){

                callbackEditSuccess();
        }else{

            errorHandler(replyResult);
        }
    }

    /**
     * Passes the value on to every delegate in the order they were added; each callback method
     * below works the same way.
     */
    private void callbackJoinedSuccess(String datingPKey){

        for (DatingEventHelperDelegate delegate : mDelegates){

            delegate.didDatingEventHelper_JoinedSuccess(datingPKey);
        }
    }

    private void callbackCreateSuccess(String datingPKey){

        for (DatingEventHelperDelegate delegate : mDelegates){

            delegate.didDatingEventHelper_CreateSuccess(datingPKey);
        }
    }

    private void callbackGetDatingTypeList(DatingTypeList datingTypeList, boolean haveEvent, String err, DatingEvent.DatingEventCreateInfo createInfo){

        for (DatingEventHelperDelegate delegate : mDelegates){

            delegate.didDatingEventHelper_GetDatingTypeList(datingTypeList, haveEvent, err, createInfo);
        }
    }

    private void callbackHideLoading(){

        for (DatingEventHelperDelegate delegate : mDelegates){

            delegate.didDatingEventHelper_HideLoading();
        }
    }

    private void callbackDeleteSuccess(){

        for (DatingEventHelperDelegate delegate : mDelegates){

            delegate.didDatingEventHelper_DeleteSuccess();
        }

    }

    private void callbackEditSuccess(){

        for (DatingEventHelperDelegate delegate : mDelegates){

            delegate.didDatingEventHelper_EditSuccess();
        }

    }


    /**
     * Hides loading first. With a message, an alert is shown: Confirm runs the redirect, and
     * dismissing it posts DATING_JOIN_CANCEL. Without a message, the cancel is posted and the
     * redirect runs at once.
     */
    private void errorHandler(ReplyResult replyResult){

        callbackHideLoading();

        if(!TextUtils.isEmpty(replyResult.message)){

            SingolAlertView alertView = new SingolAlertView(mContext);
            alertView.setTitle(mContext.getString(R.string.Activity_Msg_Alert_Title));
            alertView.addMessage(replyResult.message);
            alertView.addButton(mContext.getString(R.string.Confirm), (v)->{

                redirectAction(replyResult.actionType, replyResult.comeFrom, replyResult.smsData);
            });

            alertView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    NotificationCenter.singelton().postNotification(null, NotificationCenter.NotificationID.DATING_JOIN_CANCEL, null);
                }
            });

            alertView.show(MyApplication.getApplication().mCurrentActivity);

        }else{
            NotificationCenter.singelton().postNotification(null, NotificationCenter.NotificationID.DATING_JOIN_CANCEL, null);

            redirectAction(replyResult.actionType, replyResult.comeFrom, replyResult.smsData);
        }
    }

    /**
     * Passes a null smsData, so an actionType of 11 does nothing through this overload.
     */
    private void redirectAction(int actionType, String comeFrom){
        redirectAction(actionType, comeFrom,null);
    }


    /**
     * The VIP action opens the payment screen for the member stored by the last
     * setupPreInviteData, with comeFrom set to "Dating" when none is given. Action 22 opens photo
     * verification from the helper's context, and action 11 opens SMS verification only when
     * smsData is present. Any other value does nothing.
     */
    private void redirectAction(int actionType, String comeFrom, SMSData smsData){

        if(actionType == ReplyResult.ActionType_VIP){

            showVIPView(MyApplication.getApplication().mCurrentActivity, inviteMemberData, TextUtils.isEmpty(comeFrom) ? "Dating" : comeFrom);

        } else if (actionType == 22) {

            Intent iPhotoVerifyActivity = new Intent(mContext, PhotoVerificationActivity.class);
            mContext
                    .startActivity(iPhotoVerifyActivity);

        } else if (actionType == 11 && smsData != null) {
            intentToSMS(smsData);
        }
    }

    /**
     * Copies the country codes, user country, description, provider and have-code flag from the
     * SMS data, and always sets function to "Login".
     */
    private void intentToSMS(SMSData sData) {
        Intent intent = new Intent(mContext, SmsPhoneActivity.class);
        intent.putParcelableArrayListExtra("countryCodeArrayList", sData.phoneCountryCodeArrayList);
        intent.putExtra("userCountry", sData.userCountry);
        intent.putExtra("desc", sData.desc);
        intent.putExtra("function", "Login");
        intent.putExtra("provider", sData.smsProvider);
        intent.putExtra("showHaveCodeBtn", sData.showHaveCodeBtn);
        mContext.startActivity(intent);
    }

    /**
     * Only CLOSE_POPUP is handled; it clears isOpenPopup so the Activity overload of
     * showInviteDialog can open the invite screen again.
     */
    @Override
    public void onNotification(NotificationCenter.Notification notify) {
        if (notify.getId() == NotificationCenter.NotificationID.CLOSE_POPUP) {

            isOpenPopup = false;
        }

    }

    /**
     * Every method has an empty default body, so a listener overrides only the events it cares
     * about.
     */
    public interface DatingEventHelperDelegate{

        default void didDatingEventHelper_CreateSuccess(String dPkey){};

        default void didDatingEventHelper_JoinedSuccess(String dPkey){};

        default void didDatingEventHelper_InviteFinished(ReplyResult replyResult) {}

        default void didDatingEventHelper_GetDatingTypeList(DatingTypeList datingTypeList, boolean haveEvent, String err, DatingEvent.DatingEventCreateInfo createInfo){}

        default void didDatingEventHelper_HideLoading(){}

        default void didDatingEventHelper_DeleteSuccess(){}

        default void didDatingEventHelper_EditSuccess(){}

        default void didDatingEventHelper_ReplyFinished(ReplyResult.DatingReplyResult datingReplyResult){}
    }
}
