/*
 * Shared unread-count store for the tab badges, built on the application context. The three
 * request objects are created on the first getAllUnreadCount and then reused. Each success
 * callback writes its public count fields and only then calls notifyBadgeReloaded, so a delegate
 * that reads the fields inside didBadgeReloaded sees the new numbers. Failed requests only log:
 * the previous counts stay and no notice is sent. Delegate calls go through runOnMain, which runs
 * them inline on the main thread and posts them from any other thread.
 */
package com.sellero.app.content.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.sellero.app.content.activity.Dialog.DialogData;
import com.sellero.app.framework.connection.ETConnection;
import com.sellero.app.request.ChatRequest;
import com.sellero.app.request.Member;
import com.sellero.app.request.NoticeRequest;
import com.sellero.app.request.YesNoRequest;

import java.util.ArrayList;

/**
 * Keeps the unread counts behind the tab badges. getAllUnreadCount asks the chat, blog notice and
 * yes/no unread counts; each answer is stored and reported through didBadgeReloaded with its
 * type. New-message pushes come in through onNewMessage and reach every delegate as
 * didReceiveNewMessage. Delegates are called on the main thread.
 */
public class BadgeReloadHelper implements ChatRequest.UnreadCountDelegate, NoticeRequest.UnreadCountDelegate, YesNoRequest.Delegate {

    private static final String TAG = "BadgeReloadHelper";

    /**
     * Badge types, as the delegates read them: 1 browse record, 2 yes/no and liked-me, 3 chat,
     * 4 blog notice.
     */
    private static final int BadgeType_YesNo = 2;
    /**
     * Type 1 has no constant here, and nothing in this class sends it through didBadgeReloaded;
     * onNewMessage passes on whatever type the push gave.
     */
    private static final int BadgeType_Chat = 3;
    private static final int BadgeType_BlogNotice = 4;

    public interface BadgeReloadHelperDelegate {
        void didBadgeReloaded(int type);
        void didReceiveNewMessage(int type);
    }

    private static BadgeReloadHelper mSharedHelper;

    /**
     * Counts start at 0 and keep their last value until a successful answer replaces them.
     */
    public int mChatUnreadCount;
    public int mBlogLikeNoticeUnreadCount;
    public int mLikeMeUnreadCount;
    public int mYesNoUnreadCount;

    private Context mContext;
    private final ArrayList<BadgeReloadHelperDelegate> mDelegates = new ArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private ChatRequest mChatRequest;
    private NoticeRequest mNoticeRequest;
    private YesNoRequest mYesNoRequest;

    /**
     * Synchronized so that pushes arriving on other threads cannot create a second instance; only
     * the application context is kept, so the singleton holds no screen.
     */
    public static synchronized BadgeReloadHelper SharedHelper(Context context) {
        if (mSharedHelper == null) {
            mSharedHelper = new BadgeReloadHelper(context.getApplicationContext());
        }
        return mSharedHelper;
    }

    private BadgeReloadHelper(Context context) {
        mContext = context;
    }

    /**
     * Null and an already added delegate are ignored. The list holds delegates strongly until
     * removeDelegate, so a screen that never removes itself keeps getting calls.
     */
    public void addDelegate(BadgeReloadHelperDelegate delegate) {
        if (delegate != null && !mDelegates.contains(delegate)) {
            mDelegates.add(delegate);
        }
    }

    public void removeDelegate(BadgeReloadHelperDelegate delegate) {
        mDelegates.remove(delegate);
    }

    /**
     * Asks the three unread counts; each answer arrives on its own.
     */
    public void getAllUnreadCount() {
        // The delegate is set only when a request object is made, so later calls reuse the same
        // objects and the same callbacks.
        if (mChatRequest == null) {
            mChatRequest = new ChatRequest(mContext);
            mChatRequest.mUnreadDelegate = this;
        }
        if (mNoticeRequest == null) {
            mNoticeRequest = new NoticeRequest(mContext);
            mNoticeRequest.mUnreadDelegate = this;
        }
        if (mYesNoRequest == null) {
            mYesNoRequest = new YesNoRequest(mContext);
            mYesNoRequest.mDelegate = this;
        }
        // The three answers can arrive in any order, and each one causes its own didBadgeReloaded.
        mChatRequest.getUnreadCount();
        mNoticeRequest.getUnreadCount();
        mYesNoRequest.getUnreadCount();
    }

    /**
     * Entry for pushes (called by the FCM service, from any thread): every delegate hears
     * didReceiveNewMessage(type) on the main thread, then the counts are reloaded.
     */
    public void onNewMessage(final int type) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // Iterating over a copy lets a delegate add or remove delegates from inside its
                // callback.
                for (BadgeReloadHelperDelegate delegate : new ArrayList<>(mDelegates)) {
                    delegate.didReceiveNewMessage(type);
                }
                // Counts are reloaded after the notices, so didBadgeReloaded follows
                // didReceiveNewMessage as each answer arrives.
                getAllUnreadCount();
            }
        });
    }

    private void notifyBadgeReloaded(final int type) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                for (BadgeReloadHelperDelegate delegate : new ArrayList<>(mDelegates)) {
                    delegate.didBadgeReloaded(type);
                }
            }
        });
    }

    private void runOnMain(Runnable runnable) {
        // On the main thread the delegates run inside this call; from another thread they run
        // later, after the caller has returned.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mMainHandler.post(runnable);
        }
    }

    //Chat
    @Override
    public void didChatRequest_UnreadCountFinished(int totalUnreadCount) {
        mChatUnreadCount = totalUnreadCount;
        notifyBadgeReloaded(BadgeType_Chat);
    }

    @Override
    public void didChatRequest_Error(ChatRequest request, ETConnection connection, int finishedConnectionTag, String errorTitle, int connectionErrorTag, int canSendMessageType, DialogData dialogData, ETConnection.ConnectionErrorType errorType, int errorCode) {
        // No retry and no notice follow; mChatUnreadCount keeps its earlier value.
        Log.d(TAG, "chat unread count failed: " + errorType + " " + errorCode);
    }

    //Blog notice
    @Override
    public void didNoticeRequest_UnreadCountFinished(int unreadCount) {
        mBlogLikeNoticeUnreadCount = unreadCount;
        notifyBadgeReloaded(BadgeType_BlogNotice);
    }

    @Override
    public void didNoticeRequest_Error(NoticeRequest noticeRequest, int requestType, String errMsg, ETConnection.ConnectionErrorType type, int responseCode) {
        Log.d(TAG, "notice unread count failed: " + type + " " + responseCode);
    }

    //Yes No
    @Override
    public void didYesNoRequest_UnreadCountFinished(int totalUnreadMatchedCount, int totalNotSeenLikedMeCount, int totalUnreadMatchedMemberCount, int totalUnreadCount) {
        // Two of the four totals are kept. For example, a liked-me total of 3 and an overall total
        // of 5 set mLikeMeUnreadCount to 3 and mYesNoUnreadCount to 5, and then one
        // didBadgeReloaded(2) covers both.
        mLikeMeUnreadCount = totalNotSeenLikedMeCount;
        mYesNoUnreadCount = totalUnreadCount;
        notifyBadgeReloaded(BadgeType_YesNo);
    }

    @Override
    public void didYesNoRequest_Error(YesNoRequest request, int requestType, String message, int redirectActionType, int showPopUpType, ETConnection.ConnectionErrorType errorType, int responseCode, DialogData dialogData) {
        Log.d(TAG, "yes/no unread count failed: " + errorType + " " + responseCode);
    }

    /**
     * The remaining YesNoRequest callbacks stay empty because this helper only asks for unread
     * counts.
     */
    @Override
    public void didYesNoRequest_GetListFinished(YesNoRequest request, ArrayList<Member> memberList, String message, boolean showSearchButton) {
    }

    @Override
    public void didYesNoRequest_CheckYesNoRight(int adjustedUsedCount, int remainCount, String message, int actionStatus, DialogData dialogData) {
    }

    @Override
    public void didYesNoRequest_ClickYesNoListFinished(boolean isClickMoreThanMaxFreeLimit, int actionStatus, int totalUnreadMatchedRecord, ArrayList<Member> likeBackMemberList, boolean hasRight, boolean canSentMsg) {
    }

    @Override
    public void didYesNoRequest_ClickYesNoFinished(boolean isClickMoreThanMaxFreeLimit, int actionStatus, int totalUnreadMatchedRecord, ArrayList<Member> memberList, boolean hasRight, boolean canSentMsg) {
    }

    @Override
    public void didYesNoRequest_CheckYesNoSearchRight(boolean hasRight) {
    }

    @Override
    public void didYesNoRequest_GetUnreadMatchedUserListFinished(int totalMatchedCount, ArrayList<Member> likeBackMemberList, boolean hasRight, boolean canSentMsg) {
    }
}
