package com.sellero.app.request;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.sellero.app.R;
import com.sellero.app.content.activity.Dialog.DialogData;
import com.sellero.app.content.activity.payment.PaymentPlanActivity;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.framework.connection.ETConnection;

import java.util.ArrayList;

/**
 * Process-wide singleton that sends the user's yes/no answers, remembers which members were
 * answered, and keeps the user's right to answer. Every registered delegate hears the outcome of
 * every answer and picks its own member by pkey.
 */
public class YesNoHelper implements YesNoRequest.Delegate {
    private static YesNoHelper sYesNoHelper;

    /**
     * Values of getRightStatus(). Unknown means the right has not been checked yet, or must be
     * checked again.
     */
    public static final int RightStatus_Unknown = 0;
    public static final int RightStatus_HasRight = 1;
    public static final int RightStatus_NoRight = 2;

    public interface YesNoHelperDelegate {
        /**
         * alreadyReceiveChatBefore true leaves the member shown as not liked.
         */
        void YesNoHelperAddYesNoFinished(Boolean alreadyReceiveChatBefore, String memberPkey);
        void YesNoHelperAddYesNoFail(String memberPkey);
        /** The answer has been sent and its outcome is pending. */
        void YesNoHelperAddYesNo(String memberPkey);
    }

    /** pkeys of the members answered in this process; listings leave them out. */
    public ArrayList<String> mAddedMembers = new ArrayList<String>();

    private Context mContext;
    private Activity mCurrentActivity;
    private ArrayList<YesNoHelperDelegate> mDelegates = new ArrayList<YesNoHelperDelegate>();

    // Checks the right; each answer gets a request of its own (see addYesNo).
    private YesNoRequest mYesNoRequest;

    private int mRightStatus = RightStatus_Unknown;
    private boolean mIsCheckingRight = false;
    private String mNoRightMessage = "";
    private int mNoRightRedirectActionType = 0;

    /**
     * Created on the first call, with that context's application context.
     */
    public static YesNoHelper getSharedHelper(Context context) {
        if (sYesNoHelper == null) {
            sYesNoHelper = new YesNoHelper(context.getApplicationContext());
        }
        return sYesNoHelper;
    }

    private YesNoHelper(Context context) {
        mContext = context;
        mYesNoRequest = new YesNoRequest(mContext);
        mYesNoRequest.mDelegate = this;
    }

    /**
     * A delegate added twice is stored once.
     */
    public void addDelegate(YesNoHelperDelegate delegate) {
        if (!mDelegates.contains(delegate)) {
            mDelegates.add(delegate);
        }
    }

    public void removeDelegate(YesNoHelperDelegate delegate) {
        mDelegates.remove(delegate);
    }

    /**
     * The screen in front; alerts of this helper are shown on it.
     */
    public void setCurrentActivity(Activity activity) {
        mCurrentActivity = activity;
    }

    public ArrayList<String> getAddedMemberPkeys() {
        return mAddedMembers;
    }

    public int getRightStatus() {
        return mRightStatus;
    }

    public void addYesNo(Member member, boolean isYes, boolean fromYesNo) {
        addYesNo(member, isYes, fromYesNo, false);
    }

    /**
     * The member counts as answered at once. Each answer is sent on a request of its own, so its
     * outcome can be told to the delegates with the member's pkey; the answer is sent straight
     * away whether or not scheduleToSend is set.
     */
    public void addYesNo(Member member, boolean isYes, boolean fromYesNo, boolean scheduleToSend) {
        final String memberPkey = member.mPkey;
        if (!mAddedMembers.contains(memberPkey)) {
            mAddedMembers.add(memberPkey);
        }

        YesNoRequest request = new YesNoRequest(mContext);
        request.mDelegate = new YesNoRequest.Delegate() {
            @Override
            public void didYesNoRequest_ClickYesNoFinished(boolean alreadyReceiveChatBefore, int actionStatus, int totalUnreadMatchedRecord, ArrayList<Member> memberList, boolean hasRight, boolean canSentMsg) {
                // With the free answers used up, the next answer checks the right again and gets
                // the server's message.
                if (!hasRight) {
                    mRightStatus = RightStatus_Unknown;
                }
                for (YesNoHelperDelegate delegate : mDelegates) {
                    delegate.YesNoHelperAddYesNoFinished(alreadyReceiveChatBefore, memberPkey);
                }
            }

            @Override
            public void didYesNoRequest_Error(YesNoRequest yesNoRequest, int requestType, String message, int redirectActionType, int showPopUpType, ETConnection.ConnectionErrorType errorType, int responseCode, DialogData dialogData) {
                // The member was not answered after all, so the listings may show them again.
                mAddedMembers.remove(memberPkey);
                mRightStatus = RightStatus_Unknown;
                for (YesNoHelperDelegate delegate : mDelegates) {
                    delegate.YesNoHelperAddYesNoFail(memberPkey);
                }

                Context context = mCurrentActivity != null ? mCurrentActivity : mContext;
                if (GeneralHelper.isForceReLogin(context, errorType, responseCode))
                    return;
                showMessage(message, redirectActionType);
            }
        };
        request.addYesNo(memberPkey, isYes, fromYesNo);

        for (YesNoHelperDelegate delegate : mDelegates) {
            delegate.YesNoHelperAddYesNo(memberPkey);
        }
    }

    /**
     * Asks the server again; the status stays as it is until the answer arrives. A check already
     * under way is not repeated.
     */
    public void checkYesNoRight() {
        if (mIsCheckingRight)
            return;

        mIsCheckingRight = true;
        mYesNoRequest.checkYesNoRight();
    }

    /**
     * Shows the server's reason for the missing right. The right is checked again before the next
     * answer, so a purchase made meanwhile counts.
     */
    public void showNoRightMessage() {
        mRightStatus = RightStatus_Unknown;
        showMessage(mNoRightMessage, mNoRightRedirectActionType);
    }

    /**
     * Shows message on the screen in front. When redirectActionType leads to the VIP plans,
     * Confirm opens them; without a message they open at once.
     */
    private void showMessage(String message, int redirectActionType) {
        if (mCurrentActivity == null)
            return;

        final Activity activity = mCurrentActivity;
        View.OnClickListener toVIP = null;
        if (redirectActionType == ReplyResult.ActionType_VIP) {
            toVIP = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, PaymentPlanActivity.class);
                    intent.putExtra("comeFrom", "yesNo");
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.top_to_bottom, R.anim.bottom_to_top);
                }
            };
        }

        if (!TextUtils.isEmpty(message)) {
            AppGlobal.showAlertConfirmOnly(activity, message, toVIP);
        } else if (toVIP != null) {
            toVIP.onClick(null);
        }
    }

    /**
     * 1 for the member grid, 0 for the single cards; remembered on the server as the listing view
     * type.
     */
    public void sendListType(int type) {
        DataLoader.SharedLoader(mContext).updateListingType(type);
    }

    @Override
    public void didYesNoRequest_CheckYesNoRight(int adjustedUsedCount, int remainCount, String message, int actionStatus, DialogData dialogData) {
        mIsCheckingRight = false;
        mRightStatus = actionStatus == RightStatus_NoRight ? RightStatus_NoRight : RightStatus_HasRight;
        mNoRightMessage = message;
        mNoRightRedirectActionType = dialogData != null ? dialogData.redirectActionType : 0;
    }

    /**
     * When the check itself fails the answer is sent anyway; the server still refuses it without
     * the right, and the user hears why.
     */
    @Override
    public void didYesNoRequest_Error(YesNoRequest request, int requestType, String message, int redirectActionType, int showPopUpType, ETConnection.ConnectionErrorType errorType, int responseCode, DialogData dialogData) {
        mIsCheckingRight = false;
        mRightStatus = RightStatus_HasRight;
    }
}
