/*
 * Runs the chat screen for one conversation. ChatRequest loads the messages into mDataset, which a
 * ChatDetailAdapter shows. The list is refreshed by a repeating Handler timer, by push messages
 * and after each send, and older pages load as the user scrolls up. The owner sets memberData and
 * calls init after the view is inflated. init reads cached unsent chats from storage, wires the
 * list and the request objects, checks the photo upload right and starts the first load. Results
 * come back through the delegate callbacks below. They merge server chats, drop local rows the
 * server has confirmed and put cached chats back in place. Sends, photo uploads, reply options and
 * block or remove actions call requests directly or open alert, payment, SMS, questionnaire,
 * Instagram and photo-verification screens, whose results return through onActivityResult.
 */
package com.sellero.app.content.activity.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sellero.app.R;
import com.sellero.app.content.MyApplication;
import com.sellero.app.content.activity.Dialog.DialogData;
import com.sellero.app.content.activity.Dialog.DialogHelper;
import com.sellero.app.content.activity.base.BaseFragment;
import com.sellero.app.content.activity.chat.viewholder.ChatDetailAdapterViewHolder;
import com.sellero.app.content.activity.imageBrowser.ImageBrowserActivity;
import com.sellero.app.content.activity.inputigpopup.InputIGPopupActivity;
import com.sellero.app.content.activity.managephoto.UploadPhotoActivity;
import com.sellero.app.content.activity.memberprofile.SelfProfileActivity;
import com.sellero.app.content.activity.payment.PaymentPlanActivity;
import com.sellero.app.content.activity.photoverification.PhotoVerificationActivity;
import com.sellero.app.content.activity.questionnaire.QuestionnaireActivity;
import com.sellero.app.content.activity.sms.SmsPhoneActivity;
import com.sellero.app.content.activity.userbcchat.UserBCChatActivity;
import com.sellero.app.content.customView.WebViewActivity;
import com.sellero.app.content.global.AppBuildInType;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.content.helper.AccountHelper;
import com.sellero.app.content.helper.ActivityResultHelper;
import com.sellero.app.content.helper.DatingEventHelper;
import com.sellero.app.content.helper.QuestionnaireHelper;
import com.sellero.app.framework.ImagePicker.ImagePicker;
import com.sellero.app.framework.alertview.SingolAlertView;
import com.sellero.app.framework.connection.ETConnection;
import com.sellero.app.framework.connection.ETUrlConnection;
import com.sellero.app.framework.connection.authorization.TokenHelper;
import com.sellero.app.framework.connection.authorization.TokenInfo;
import com.sellero.app.framework.fcm.MyFcmListenerService;
import com.sellero.app.framework.recyclerView.RecyclerItemClickListener;
import com.sellero.app.framework.recyclerView.RecyclerOnTouchListener;
import com.sellero.app.request.AccountRequest;
import com.sellero.app.request.Chat;
import com.sellero.app.request.ChatDetailStorageHelper;
import com.sellero.app.request.ChatRequest;
import com.sellero.app.request.ContactInfoRequest;
import com.sellero.app.request.DataLoader;
import com.sellero.app.request.DataObject;
import com.sellero.app.request.DatingEvent;
import com.sellero.app.request.GeneralHelper;
import com.sellero.app.request.Member;
import com.sellero.app.request.MemberRequest;
import com.sellero.app.request.PhoneCountryCode;
import com.sellero.app.request.PhoneVerificationRequest;
import com.sellero.app.request.ReplyOption;
import com.sellero.app.request.ReplyResult;
import com.sellero.app.request.ReportUserRequest;
import com.sellero.app.request.SMSData;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

import pl.aprilapps.easyphotopicker.EasyImage;
import pl.aprilapps.easyphotopicker.MediaFile;
import pl.aprilapps.easyphotopicker.MediaSource;

/**
 * Implements the delegate interfaces of the requests and helpers it creates in initChatList or
 * registers with, so their results arrive as the did… callbacks below on this single fragment
 * instance.
 */
public class ChatDetailFragment extends BaseFragment implements ChatRequest.Delegate,
        ReportUserRequest.Delegate,
        MemberRequest.MemberEditDelegate,
        AccountRequest.Delegate, ImagePicker.ImagePickerListener,
        PhoneVerificationRequest.Delegate,
        ChatDetailAdapterViewHolder.ChatDetailAdapterViewHolderDelegate,
        QuestionnaireHelper.QuestionnaireHelperDelegate,
        DatingEventHelper.DatingEventHelperDelegate,
        ContactInfoRequest.Delegate {

    /**
     * The conversation partner. It is never assigned in this class, so the owner must set it
     * before init; most paths read mPkey, mRandomKey, mName or mPhoto from it without a null
     * check.
     */
    public Member memberData;
    private View view;
    private ChatRequest mChatRequest;
    private ReportUserRequest mReportUserRequest;
    private MemberRequest mMemberRequest;
    private AccountRequest mAccountRequest;
    private PhoneVerificationRequest mPhoneVerificationRequest;
    private ContactInfoRequest mContactInfoRequest;
    /**
     * Filled from the canUseBlock flag of the first conversation result; it decides whether the
     * block icon stays visible.
     */
    private boolean mCanUseBlock;
    private ChatDetailAdapter mChatDetailAdapter;
    private ImageView ivChatBtn, ivCamera;
    private EditText etChatInput;
    /**
     * Request codes for startActivityForResult. onActivityResult handles these before any
     * photo-picker branch, so they must stay distinct from 4001 and from the codes
     * ImagePicker.isPickerResult accepts.
     */
    private final int RequestCode_UnlockMsg = 1005;
    private final int RequestCode_VIP = 1001;
    private final int RequestCode_SMS = 1002;
    private final int RequestCode_FillQuestionnaire = 1003;
    private final int RequestCode_InputIGPopup = 1004;
    /**
     * Set from the lastPage flag of each older-page result; once true, tryPreviousMsg stops asking
     * for older messages.
     */
    private boolean mLoadPreviousMsgLastPage;
    /**
     * Allows one older-page request at a time. An older-page result that arrives while this is
     * false is dropped, which is how loadConversationReset discards stale pages.
     */
    private boolean mLoadingPreviousMsg;
    private GCMListener gcmListener;
    /**
     * Handler and runnable for periodic polling; onResume posts the runnable and onPause removes
     * it, so polling runs only while the fragment is resumed.
     */
    private Handler loadMsgHandler;
    private Runnable runnable;
    /**
     * Backing list handed by reference to the adapter, so every change here must be followed by a
     * notify call. Index 0 may briefly hold a null placeholder that stands for the loading row, so
     * code that reads the list skips null entries.
     */
    private ArrayList<Chat> mDataset = new ArrayList<>();
    /**
     * Server pkeys already appended to mDataset; a newer-messages result that overlaps earlier
     * ones is filtered against this list before it is appended.
     */
    private ArrayList<String> mDatasetAddedKey = new ArrayList<>();
    public RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * While true, timer and push refreshes skip loading, and a loadConversation call made during a
     * running load queues a retry in mRequestQueue; each successful load resets it to false.
     */
    private boolean isAddingSystemMsg = false;
    /**
     * Allows one newer-messages request in flight; it is cleared after a successful result and
     * after any ChatRequest error, so polling can continue.
     */
    private boolean isLoadingMsg = false;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Each entry means one more load is owed; one entry is removed and one load started after each
     * successful conversation result.
     */
    private ArrayList<Integer> mRequestQueue = new ArrayList<>();
    private String newEmail = "";
    private PopupWindow pw;
    private boolean hasInitTips = false;
    private boolean fromYesNo = false;
    /**
     * Reply result kept while the Instagram input popup is open, so the same reply can be sent
     * again when the popup returns RESULT_OK.
     */
    private ReplyResult.InstagramReplyResult chatRequestingInstagramReplyResult;
    /**
     * In-flight flags, one per reply kind; each blocks a second tap of its kind until the matching
     * callback clears it.
     */
    private boolean chatRequestingReplyDating, chatRequestingReplyFilled, chatRequestingIGInput;
    /**
     * Chat from the last questionnaire reply, replied to again once QuestionnaireActivity returns
     * RESULT_OK.
     */
    private Chat chatWaitingQuestionnaireFill;
    public String mComeFrom = "";
    public boolean isMessageLoaded = false;
    /**
     * Local keys of sends the server has accepted. On the next conversation result, rows and
     * stored cache entries with these keys are removed, because the server copy replaces them.
     */
    private ArrayList<String> mBeRemoveLocalKey;
    /**
     * Unsent chats read from storage for this member during init. Each is inserted after the
     * server chat its mAfterKey names, and then removed from this list so it is placed once.
     */
    private ArrayList<Chat> mCachedChats;
    private int SELECT_FILE_LIMIT = 1;
    private ImagePicker mPicker;
    /**
     * Blocks sendMessage while a text send or the alert or screen that follows it is still
     * pending; it is cleared by the add result, by dismissed alerts and by returns from the VIP
     * and SMS screens.
     */
    private boolean isRequtingAddMessage;
    private boolean mUserScrolled = false;
    private DialogData mDialogData;
    /**
     * Receives results of dialogs shown by DialogHelper. A RESULT_OK for the dialog's own request
     * code checks the upload right again, and any RESULT_OK reloads the whole conversation from
     * scratch.
     */
    private ActivityResultHelper.Callback dialogCallBack = new ActivityResultHelper.Callback() {

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (mDialogData != null && requestCode == mDialogData.requestCode && resultCode == Activity.RESULT_OK) {
                checkUploadPhotoRight();
            }

            if (resultCode == Activity.RESULT_OK) {
                loadConversationReset();
            }

        }
    };
    private String smsProvider;
    private boolean showHaveCodeBtn;
    /**
     * Set to -1 while an upload-right check is running. 0 sends photo taps to the redirect path.
     * Any other value lets the picker open.
     */
    private int mUploadPhotoRightStatus;
    private ArrayList<PhoneCountryCode> mUploadPhotoRightCountryCodeArrayList;
    private String mUploadPhotoRightUserCountry;
    private String mUploadPhotoRightDesc;
    public int mUploadPhotoRightRedirectDefaultPlan;
    public String mUploadPhotoRightRedirectMessage;
    /**
     * Used only when the status is 0: 1 opens the payment screen; otherwise a DialogHelper dialog
     * is tried first, then 11 opens the SMS screen, and any other value shows
     * mUploadPhotoRightRedirectMessage.
     */
    private int mUploadPhotoRightRedirectAction;
    public boolean mDisablePhotoUpload = false;
    private static final String ChatDetail_VIP_Alert_Key = "ChatDetail_isShowVIPAlertBefore";
    /**
     * GMT offset seen at the last check; onResume reloads the conversation from scratch when the
     * device offset no longer matches it.
     */
    private String mCurrentOffset = AppGlobal.getGMTOffset();
    /**
     * Keeps at most one failure alert from the generic error path on screen; the alert's confirm
     * button clears it.
     */
    private boolean mIsShowFailAlert;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        Intent intent = getActivity().getIntent();
        // fromYesNo stays false when the extra is absent. The first load, older-page requests and
        // the upload follow-up send it as a string flag; later newer-message loads always send
        // "false".
        if (intent.hasExtra("fromYesNo")) {
            fromYesNo = intent.getBooleanExtra("fromYesNo", false);
        }

        super.onCreate(savedInstanceState);

    }

    /**
     * Only inflates the layout. init is not called here, so the owner must call it once memberData
     * is set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.base_fragment_listingdemo, container, false);

        return view;
    }

    public void init() {

        if (memberData != null) {
            // With no memberData, nothing is read from storage and the empty list means no cached
            // chats are ever re-inserted.
            mCachedChats = ChatDetailStorageHelper.getChatsDetail(getContext(), memberData.mPkey);
        } else {
            mCachedChats = new ArrayList<>();
        }

        loadMsgHandler = new Handler();
        // Poll tick: loads newer messages unless isAddingSystemMsg is set, then schedules itself
        // again.
        runnable = new Runnable() {

            @Override
            public void run() {

                if (!isAddingSystemMsg) {

                    loadConversation();

                }
                // The delay is read on every tick, in seconds with a default of 15. For example,
                // chatPage 15 gives 15 * 1000 = 15000 ms between loads. Reposting even when the
                // load was skipped keeps the polling chain alive.
                loadMsgHandler.postDelayed(this, AppBuildInType.SharedBuildType().getIntegerValue("chatPage", 15) * 1000);

            }
        };

        // Must run after loadMsgHandler and runnable exist, because the first load result and
        // onResume both depend on the request objects built inside it.
        initChatList(view);

    }

    private void initChatList(View view) {

        // Shown until the first conversation result hides it in
        // didChatRequest_GetDetailConversationFinished.
        LinearLayout progressLayout = view.findViewById(R.id.progress_layout);
        progressLayout.setVisibility(View.VISIBLE);

        recyclerView = view.findViewById(R.id.fragment_recycler_view);
        recyclerView.setHasFixedSize(false);

        // Taps on rows and touches on empty list space both go to onRecyclerViewClicked, so
        // tapping anywhere in the list hides the keyboard.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), (view1, position) -> {

            onRecyclerViewClicked();

        }));

        RecyclerOnTouchListener listener = new RecyclerOnTouchListener(getContext(), view1 -> {

            onRecyclerViewClicked();

        });

        recyclerView.setOnTouchListener(listener);

        layoutManager = new LinearLayoutManager(getActivity());
        // The newest message is last in mDataset, and the code scrolls to the last position
        // explicitly instead of relying on stack-from-end.
        layoutManager.setStackFromEnd(false);
        recyclerView.setLayoutManager(layoutManager);

        RecyclerView.OnScrollListener recyclerScrollListener = new RecyclerView.OnScrollListener() {

			int visibleItemCount;
			int totalItemCount;
            int firstVisibleItem;

			@Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any change of scroll state counts as a user scroll; only the photo-add callback
                // resets it to false.
                mUserScrolled = true;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                visibleItemCount = recyclerView.getChildCount();

                totalItemCount = layoutManager.getItemCount();

                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                // near the top: load older messages
                if (firstVisibleItem <= 5 && mDataset.size() >= 5) {
                    tryPreviousMsg();
                }

            }

            // Requests the page before the oldest sent message and shows a loading row while it
            // runs.
            public void tryPreviousMsg() {

                // An empty getFirstDateTime means no sent message exists to anchor the older page,
                // so nothing is requested.
                if (!mLoadingPreviousMsg && !mLoadPreviousMsgLastPage && getFirstDateTime().length() > 0) {
                    // Passes "false" where the newer-message loads pass "true", and uses the date
                    // of the oldest sent row as the anchor.
                    mChatRequest.getChatDetailConversation(memberData.mRandomKey, "false", getFirstDateTime(), String.valueOf(fromYesNo));
                    // null entry shows the loading row at the top
                    mDataset.add(0, null);
                    mChatDetailAdapter.notifyDataSetChanged();

                    // mLoadingPreviousMsg must be set, or
                    // didChatRequest_GetPreviousConversationFinished discards the page it
                    // receives.
                    mLoadingPreviousMsg = true;
                }

            }
        };

        recyclerView.addOnScrollListener(recyclerScrollListener);

        // Created before checkUploadPhotoRight, which sends its request through this object.
        mChatRequest = new ChatRequest(getContext());
        mChatRequest.mDelegate = this;

        // Marks the status -1 until didChatRequest_CheckUploadRight stores the answer; photo picks
        // made before then wait or do nothing.
        checkUploadPhotoRight();

        mReportUserRequest = new ReportUserRequest(getContext());
        mReportUserRequest.mDelegate = this;
        mMemberRequest = new MemberRequest(getContext());
        mMemberRequest.mEditDelegate = this;
        mAccountRequest = new AccountRequest(getContext());
        mAccountRequest.mDelegate = this;
        mPhoneVerificationRequest = new PhoneVerificationRequest(getContext());
        mPhoneVerificationRequest.mDelegate = this;

        mContactInfoRequest = new ContactInfoRequest(getContext());
        mContactInfoRequest.mDelegate = this;

        // The first load is the only one that passes the fromYesNo field; later calls go through
        // the no-argument overload, which passes false.
        loadConversation(fromYesNo);

        swipeRefreshLayout = view.findViewById(R.id.sl);
        // Pull-to-refresh is turned off; refreshes come from polling, push messages and sends.
        swipeRefreshLayout.setEnabled(false);

    }

    /**
     * Walks back from the end and returns the last row whose mLocalKey is null or empty, so rows
     * carrying a local key from a send or upload are skipped. Returns null when the list is empty
     * or every row has a local key.
     */
    public Chat GetLatestMsgDetails() {

        if (mDataset != null && mDataset.size() > 0) {
            for (int i = mDataset.size() - 1; i >= 0; i--) {
                Chat msgData = mDataset.get(i);
                if (msgData.mLocalKey == null || msgData.mLocalKey.length() <= 0) {
                    return msgData;
                }

            }
        }
        return null;
    }

    @Override
    public void didChatRequest_UnreadCountFinished(int totalUnreadCount) {

    }

    @Override
    public void didReportUserRequest_AddFinished(String btnConfirmText) {

        // Marks the member as blocked. It runs after the user confirms the server's text when
        // there is text and the fragment is attached, and at once otherwise.
        Runnable callback = () -> {
            setBlockIcon(true);
        };

        if (btnConfirmText != null && !btnConfirmText.isEmpty() && isAdded()) {
            SingolAlertView view = new SingolAlertView(getActivity())
                    .setTitle(R.string.Activity_Msg_Alert_Title).addMessage(btnConfirmText)
                    .addButton(R.string.Confirm, view1 -> {
                        callback.run();
                    });
            view.show(getActivity());

        } else {
            callback.run();

        }

    }

    @Override
    public void didReportUserRequest_RemoveFinished(String btnConfirmText) {

        // Same flow as the add callback, but it marks the member as no longer blocked.
        Runnable callback = () -> {
            setBlockIcon(false);
        };

        if (btnConfirmText != null && !btnConfirmText.isEmpty() && isAdded()) {
            SingolAlertView view = new SingolAlertView(getActivity())
                    .setTitle(R.string.Activity_Msg_Alert_Title).addMessage(btnConfirmText)
                    .addButton(R.string.Confirm, view1 -> {
                        callback.run()
                        ;
                    });
            view.show(getActivity());

        } else {
            callback.run()
            ;
        }

    }

    @Override
    public void didReportUserRequest_Error(ReportUserRequest request, int requestType, String
            responseJSONString, ETConnection.ConnectionErrorType errorType, int
                                                   connectionResponseCode) {

        // When isForceReLogin returns true, nothing more is shown here; otherwise the built error
        // message appears in a confirm-only alert.
        if (GeneralHelper.isForceReLogin(getContext(), errorType, connectionResponseCode)) {

        } else {

            String errorMessage = AppGlobal.showErrorMeesageWithType(getContext(),
                    responseJSONString, errorType, this, request, requestType,
                    connectionResponseCode);

            AppGlobal.showAlertConfirmOnly(getContext(), errorMessage, null);
        }

    }

    /**
     * Only updates the flag; the ivBlock click handler reads it later to decide whether to offer
     * block or unblock.
     */
    private void setBlockIcon(boolean isAdd) {

        memberData.mIsBlocked = isAdd;

    }

    @Override
    public void didMemberRequest_GetMemberDetailFinished(Member member, int blockStatus) {
    }

    @Override
    public void didMemberRequest_Error(MemberRequest request, int requestType,
                                       String responseJSONString, ETConnection.ConnectionErrorType errorType, int
                                               connectionResponseCode) {

        if (GeneralHelper.isForceReLogin(getContext(), errorType, connectionResponseCode)) {

        } else {

            String errorMessage = AppGlobal.showErrorMeesageWithType(getContext(),
                    responseJSONString, errorType, this, request, requestType,
                    connectionResponseCode);

            AppGlobal.showAlertConfirmOnly(getContext(), errorMessage, null);
        }

    }

    @Override
    public void didAccountRequest_SignUpFinished(String message) {

    }

    @Override
    public void didAccountRequest_LoginFinished(TokenInfo tokenInfo) {

    }

    @Override
    public void didAccountRequest_ResetPasswordFinished(String message, final TokenInfo tokenInfo) {

    }

    @Override
    public void didAccountRequest_ChangePasswordFinished(String btnConfirmText) {

    }

    @Override
    public void didAccountRequest_ChangeEmailFinished(String btnConfirmText, final TokenInfo
            tokenInfo, final boolean needVerifyEmail) {

    }

    @Override
    public void didAccountRequest_ForgetPasswordFinished(String btnConfirmText) {

    }

    @Override
    public void didAccountRequest_ResendEmailConfirmationFinished(String btnConfirmText, final
    TokenInfo tokenInfo) {

        Toast.makeText(getContext(), btnConfirmText, Toast.LENGTH_SHORT).show();

        // A non-empty access token means the account changed. The pending newEmail, the token and
        // the profile are stored and saved, and newEmail is then reset to empty.
        if (tokenInfo != null && !tokenInfo.mAccessToken.isEmpty()) {

            AppGlobal.mMember().mEmail = newEmail;
            AppGlobal.mMember().mTokenInfo = tokenInfo;

            TokenHelper.Selected_TokenInfo = tokenInfo;
            TokenHelper.SaveSelectedToken(getContext());
            Member.SaveProfile(getContext(), AppGlobal.mMember());

            newEmail = "";

        }

        pw.dismiss();

    }

    @Override
    public void didAccountRequest_RemoveAccFinished(String btnConfirmText) {

    }

    @Override
    public void didAccountRequest_UpdateLoginRecordFinished(Member members, String planType,
                                                            boolean isNotExpired, int
                                                                    lastDayLoseVIPInMonth) {

    }

    @Override
    public void didAccountRequest_Error(AccountRequest request, int requestType, String
            responseJSONString, ETConnection.ConnectionErrorType errorType, int
                                                connectionResponseCode) {

        // resend email confirmation request
        if (requestType == 7) {

            // Re-enables the popup's resend button so the user can try again after the failure.
            if (pw != null && pw.isShowing()) {
                ((Button) pw.getContentView().findViewById(R.id.btnResend)).setEnabled(true);
            }
            newEmail = "";
        }

        if (GeneralHelper.isForceReLogin(getContext(), errorType, connectionResponseCode)) {

        } else {

            String errorMessage = AppGlobal.showErrorMeesageWithType(getContext(),
                    responseJSONString, errorType, this, request, requestType,
                    connectionResponseCode);

            AppGlobal.showAlertConfirmOnly(getContext(), errorMessage, null);
        }

    }

    @Override
    public void didContentInfoRequest_ReplyInstagramFinished(ContactInfoRequest request, ReplyResult.InstagramReplyResult replyResult) {
        // Clears the in-flight flag and keeps the result, so onActivityResult can send this reply
        // again after the Instagram popup closes.
        chatRequestingIGInput = false;
        chatRequestingInstagramReplyResult = replyResult;
        handleReply(replyResult);
    }

    /**
     * Handles a reply result in two passes. When a message is present it shows an alert; the
     * chosen button clears the message, may replace actionType with button1Action or
     * button2Action, and calls this method again, which then runs the action branch. For example,
     * with button1 set and button1Action equal to ActionType_VIP, tapping it sets actionType to
     * VIP and clears the message, and the second pass hides the spinner and calls showVIPView,
     * which skips the alert and opens the payment screen because the message is now null.
     */
    private void handleReply(ReplyResult replyResult) {

        if (replyResult.message == null || replyResult.message.isEmpty()) {

            // Maps the result's chat to the instance held in mDataset, so the row that
            // reloadCellWithChat notifies is the one on screen.
            Chat replyChat = findChatData(replyResult.chatData);
            replyChat.showLoading = false;

            if (replyResult.requestSuccess){
                replyChat.needReply = false;
            } else if (replyResult.actionType == ReplyResult.ActionType_VIP) {
                showVIPView(replyResult.formatFunction, replyResult.message);
            } else if (replyResult.actionType == ReplyResult.ActionType_SMS) {
                intentToSMS(replyResult.smsData);
            } else if (replyResult.actionType == ReplyResult.ActionType_Input_IG) {
                // Keeps the spinner on while the Instagram popup is open; onActivityResult turns
                // it off if the popup is cancelled.
                replyChat.showLoading = true;
                intentToInputIG();
            } else if (replyResult.actionType == ReplyResult.ActionType_Input_Questionnarie) {
                intentToFillQuestionnaire();
            } else if (replyResult.actionType == 22) {
                intentToPhotoVerification();
            }

            // Redraws the row so the cleared spinner or the answered state shows, before any
            // reload starts.
            reloadCellWithChat(replyChat);

            if (replyResult.requestSuccess){
                loadConversation();
            }
        } else {

            // Alerts here attach to the application's current activity instead of getActivity().
            SingolAlertView view = new SingolAlertView(MyApplication.getApplication().mCurrentActivity);
            view.setTitle(R.string.Activity_Msg_Alert_Title);
            view.addMessage(replyResult.message);

            boolean hasButton1 = replyResult.button1 != null && !replyResult.button1.isEmpty();
            boolean hasButton2 = replyResult.button2 != null && !replyResult.button2.isEmpty();
            // Reads as requestSuccess || (!hasButton1 && !hasButton2): a successful result, or one
            // with no custom buttons, gets a single Confirm button that only clears the message.
            if (replyResult.requestSuccess || (!hasButton1) && (!hasButton2)) {
                view.addButton(MyApplication.getApplication().mCurrentActivity.getResources().getString(R.string.Confirm), view1 -> {
                    replyResult.message = null;
                    handleReply(replyResult);
                });

            } else {
                if (hasButton1) {
                    view.addButton(replyResult.button1, view1 -> {
                        replyResult.actionType = replyResult.button1Action;
                        replyResult.message = null;
                        handleReply(replyResult);
                    });
                }

                if (hasButton2) {
                    view.addButton(replyResult.button2, view1 -> {
                        replyResult.actionType = replyResult.button2Action;
                        replyResult.message = null;
                        handleReply(replyResult);
                    });
                }
            }

            // Dismissing the alert by any route releases the send lock that sendMessage checks.
            view.setOnDismissListener(() -> {
                isRequtingAddMessage = false;
            });

            view.show(MyApplication.getApplication().mCurrentActivity);

            // Records in the "singol" preferences that a reply alert of this kind has been shown.
            MyApplication.getApplication().mCurrentActivity.getSharedPreferences("singol", Context.MODE_PRIVATE)
                    .edit().putBoolean(ChatDetail_VIP_Alert_Key, true).apply();
        }
    }

    private void startUploadPhoto() {

        // Without a selected token, the user sees a sync error and is logged out instead of
        // getting the picker.
        if (TokenHelper.Selected_TokenInfo != null) {

            selectImage();

        } else {

            if (isAdded()) {

                Toast.makeText(getActivity(), R.string.syncToServerError, Toast.LENGTH_LONG)
                        .show();

                AccountHelper.SharedHelper(getActivity()).doLogout(getActivity());

            }

        }

    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {

        // Returning from the payment or SMS screen releases the send lock, whatever the result.
        if (requestCode == RequestCode_VIP || requestCode == RequestCode_SMS) {
            isRequtingAddMessage = false;
            return;
        } else if (requestCode == RequestCode_UnlockMsg) {
            // Any return from the unlock screen closes the host activity.
            getActivity().finish();
            return;
        } else if (requestCode == RequestCode_FillQuestionnaire) {
            if (resultCode == Activity.RESULT_OK) {
                // Registers again as delegate because the helper is shared, then sends the saved
                // chat's filled reply a second time.
                QuestionnaireHelper.SharedHelper(getContext()).addDelegate(this);
                QuestionnaireHelper.SharedHelper(getContext()).replyFilled(chatWaitingQuestionnaireFill);
            }
            return;
        } else if (requestCode == RequestCode_InputIGPopup) {
            if (resultCode == Activity.RESULT_OK) {
                // Copies the Instagram text and hidden flag from the popup's extras into the
                // stored member profile before the reply is retried.
                if (intent.getExtras() != null) {
                    AppGlobal.mMember().mMemberInstagram.instagramText = intent.getStringExtra("instagramText");
                    AppGlobal.mMember().mMemberInstagram.instagramIsHidden = intent.getBooleanExtra("instagramIsHidden", false);
                    Member.SaveProfile(getContext(), AppGlobal.mMember());
                }

                if (chatRequestingInstagramReplyResult != null) {
                    mContactInfoRequest.replyInstagram(chatRequestingInstagramReplyResult.chatData, chatRequestingInstagramReplyResult.memberData, chatRequestingInstagramReplyResult.replyOptionData);
                }
            } else {
                // On cancel, the spinner shown for the Instagram reply row is cleared.
                if (chatRequestingInstagramReplyResult != null && chatRequestingInstagramReplyResult.chatData != null) {
                    Chat replyChat = findChatData(chatRequestingInstagramReplyResult.chatData);
                    replyChat.showLoading = false;
                    reloadCellWithChat(replyChat);
                }
            }

            // Cleared on every return, so a later Instagram tap starts a new request.
            chatRequestingInstagramReplyResult = null;
            chatRequestingIGInput = false;


            return;
        }

        if (mUploadPhotoRightStatus == -1) {
            // upload right still being checked: retry shortly
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Replays the same result with the same arguments. It repeats in 100 ms steps
                    // until didChatRequest_CheckUploadRight stores a status other than -1.
                    onActivityResult(requestCode, resultCode, intent);
                }
            }, 100);
        } else if (mUploadPhotoRightStatus == 0) {

            if (mDialogData != null) {
                // Tags the dialog data with its source before DialogHelper shows it.
                mDialogData.source = "addBlogReply";
            }

            if (mUploadPhotoRightRedirectAction == 1) {

                showVIPViewWithChatPhoto("");

            } else {
                // A dialog shown by DialogHelper takes precedence over the SMS and message routes;
                // its outcome comes back through dialogCallBack.
                if (DialogHelper.SharedHelper().showDialog(mDialogData, dialogCallBack)) {
                    // nothing
                } else if (mUploadPhotoRightRedirectAction == 11) {

                    intentToSMS(mUploadPhotoRightCountryCodeArrayList, mUploadPhotoRightUserCountry, mUploadPhotoRightDesc, smsProvider, showHaveCodeBtn);

                } else {

                    SingolAlertView singolAlertView = new SingolAlertView(getActivity());
                    singolAlertView.setTitle(getContext().getResources().getString(R.string.Activity_Msg_Alert_Title))
                            .addMessage(mUploadPhotoRightRedirectMessage)
                            .addButton(R.string.Confirm, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Confirming the alert checks the upload right again, so a
                                    // changed right takes effect on the next photo tap.
                                    checkUploadPhotoRight();
                                }
                            })
                            .setCancelable(false)
                            .show(getActivity());

                }
            }

        } else {

            // Built lazily and shared with selectImage, because a result may arrive after the
            // fragment is recreated and before selectImage has run.
            if (mPicker == null) {
                mPicker = new ImagePicker();
                mPicker.canSelectFileCount = SELECT_FILE_LIMIT;
                mPicker.mListener = this;
            }

            // Request code 4001 is handed to ImagePicker's own result handling; other picker codes
            // go through EasyImage callbacks. Both paths pass the chosen files to uploadPhotos.
            if (requestCode == 4001) {
                ArrayList<File> files = mPicker.onActivityResult(getActivity(), requestCode, resultCode, intent);
                uploadPhotos(files);
            } else if (ImagePicker.isPickerResult(requestCode)) {
                mPicker.getPicker(requestCode, getActivity()).handleActivityResult(requestCode, resultCode, intent, getActivity(), new EasyImage.Callbacks() {
                    @Override
                    public void onMediaFilesPicked(MediaFile[] imageFiles, MediaSource source) {
                        ArrayList<File> files = mPicker.getPhotoFiles(imageFiles);
                        uploadPhotos(files);
                    }

                    @Override
                    public void onImagePickerError(Throwable error, MediaSource source) {
                        Toast.makeText(getActivity(), error.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCanceled(MediaSource source) {
                    }
                });
            }

        }

        // Reached only for the photo and upload-right branches; the VIP, SMS, unlock,
        // questionnaire and Instagram codes return before this call.
        super.onActivityResult(requestCode, resultCode, intent);

    }

    /**
     * Adds one local image row per file, stores it so it survives a restart, and starts its
     * upload. The row's mAfterKey is the pkey of the last row not flagged mIsNonSentMessage, which
     * is where a cached copy is re-inserted on later loads.
     */
    public void uploadPhotos(ArrayList<File> files) {
        if (files != null && files.size() > 0) {

            String afterKey = null;
            if (mDataset.size() > 0) {
                for (int j = mDataset.size() - 1; j >= 0; j--) {
                    if (!mDataset.get(j).mIsNonSentMessage) {
                        afterKey = mDataset.get(j).mPkey;
                        break;
                    }
                }
            }

            for (File file : files) {

                // An empty message marks this as a local placeholder; the image shows from
                // mTempImageUrl until the server copy replaces it.
                Chat chatData = new Chat("", afterKey, "image");
                chatData.mTempImageUrl = file.getAbsolutePath();

                mDataset.add(chatData);
                ChatDetailStorageHelper.addChatDetail(getContext(), memberData.mPkey, chatData);

                // When the file data cannot be read, the row is still added and stored but is
                // never marked as sending, and no upload starts.
                Object fileData = chatData.getFileData(getContext(), file);
                int orientation = ImagePicker.getRotationFromFile(getContext(), Uri.fromFile(file));
                if (fileData != null) {
                    chatData.mSending = true;
                    // The local key ties the upload result back to this row in
                    // didChatRequest_AddPhotoFinished and in the error handler.
                    mChatRequest.AddPhoto(fileData, chatData.mLocalKey, orientation);
                }
                mChatDetailAdapter.notifyItemInserted(mDataset.size() - 1);
                if (mDataset != null && mDataset.size() > 0) {

                    LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();

                    lm.scrollToPosition(mDataset.size() - 1);

                }
            }

        }
    }

    public void doFinishedUploadPhoto() {

        mChatRequest.getChatDetailConversation(memberData.mRandomKey, "true", getLatestDateTime(), String.valueOf(fromYesNo));

    }

    /**
     * Same routing as the status-0 branch of onActivityResult, except that the alert's Confirm
     * opens photo verification when the redirect action is 22, instead of checking the right
     * again.
     */
    private void selectImage() {

        if (mPicker == null) {
            mPicker = new ImagePicker();
            mPicker.canSelectFileCount = SELECT_FILE_LIMIT;
            mPicker.mListener = this;
        }

        if (isAdded()) {
            if (mUploadPhotoRightStatus == 0) {

                if (mUploadPhotoRightRedirectAction == 1) {

                    showVIPViewWithChatPhoto("");

                } else {

                    if (DialogHelper.SharedHelper().showDialog(mDialogData, dialogCallBack)) {
                        // nothing
                    } else if (mUploadPhotoRightRedirectAction == 11) {

                        intentToSMS(mUploadPhotoRightCountryCodeArrayList, mUploadPhotoRightUserCountry, mUploadPhotoRightDesc, smsProvider, showHaveCodeBtn);

                    } else {

                        SingolAlertView singolAlertView = new SingolAlertView(getActivity());
                        singolAlertView.setTitle(getContext().getResources().getString(R.string.Activity_Msg_Alert_Title))
                                .addMessage(mUploadPhotoRightRedirectMessage)
                                .addButton(R.string.Confirm, view -> {

                                    if (mUploadPhotoRightRedirectAction == 22) {
                                        intentToPhotoVerification();
                                    }

                                })
                                .setCancelable(false)
                                .show(getActivity());


                    }

                }

            } else if (mUploadPhotoRightStatus != -1) {
                mPicker.showAlertPicker(getActivity(), this, 0, getResources().getString(R.string.upload_photo));
            }
        }

    }

    public void sendMessage(String msg, String type) {

        // A second send is ignored until the previous one finishes or its follow-up screen is
        // closed.
        if (isRequtingAddMessage) {
            return;
        }

        // Whitespace-only input is ignored. For example, "  hi " is sent as "hi".
        if (!msg.trim().isEmpty()) {

            String afterKey = null;
            if (mDataset.size() > 0) {
                for (int j = mDataset.size() - 1; j >= 0; j--) {
                    if (!mDataset.get(j).mIsNonSentMessage) {
                        afterKey = mDataset.get(j).mPkey;
                        break;
                    }
                }
            }

            // The Chat is built here for its generated local key, which the add request carries so
            // that the result or error can be matched back to a row.
            Chat chatData = new Chat(msg.trim(), afterKey, type);
            chatData.mSending = true;
            isRequtingAddMessage = true;
            mChatRequest.addMsg(memberData.mRandomKey, msg.trim(), "", chatData.mLocalKey, type);

            if (mDataset != null && mDataset.size() > 0) {

                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();

                lm.scrollToPosition(mDataset.size() - 1);

            }

        }
    }

    /**
     * Second step of a photo send: once the file is uploaded, the returned server path is sent as
     * an "image" message under the same local key.
     */
    @Override
    public void didChatRequest_AddPhotoFinished(String serverFilePath, String chatKey) {

        // Results that arrive after the fragment has left the screen are ignored, because the code
        // below touches views and the activity.
        if (isRemoving() || getActivity() == null || isDetached() || !isAdded() || getView() == null) {
            return;
        }

        for (int i = 0; i < mDataset.size(); i++) {
            Chat chat = mDataset.get(i);
            if (chat == null || chat.mLocalKey == null) {
                continue;
            }
            if (chat.mLocalKey.equalsIgnoreCase(chatKey)) {
                mChatRequest.addMsg(memberData.mRandomKey, serverFilePath.trim(), "", chat.mLocalKey, "image");
                mUserScrolled = false;
                break;
            }
        }
    }

    @Override
    public void didChatRequest_GetMemberListFinished(ChatRequest request, ArrayList<Member>
            memberList, String firstKey, boolean lastPage, String visibleMessage, boolean
                                                             isEmptyMemberList, String
                                                             questionnairePhoto, String tips, int
                                                             remainQuestionnaireNum, String
                                                             badgeImageURL, DataObject
                                                             .LikedMeList likedMeList) {

        if (isRemoving() || getActivity() == null || isDetached() || !isAdded() || getView() == null) {
            return;
        }

        // Only the entry with the same trimmed pkey as memberData is used, to refresh the block
        // flag and the header photo.
        if (memberList == null || memberList.size() <= 0) {
            return;
        }

        for (int i = 0; i < memberList.size(); i++) {

            if (memberList.get(i).mPkey.trim().equals(memberData.mPkey.trim())) {

                memberData.mIsBlocked = memberList.get(i).mIsBlocked;

                // The string "null" counts as no photo, as does an empty or missing value.
                if (memberList.get(i).mPhoto != null && !memberList.get(i).mPhoto.isEmpty() && !memberList.get(i).mPhoto.equals("null")) {

                    // The header image is reloaded only when the launching intent had no
                    // memberPhoto extra or its URL differs after trimming and lowercasing.
                    if (!getActivity().getIntent().hasExtra("memberPhoto") || !getActivity()
                            .getIntent().getStringExtra("memberPhoto").trim().toLowerCase()
                            .equals(memberList.get(i).mPhoto.trim().toLowerCase())) {

                        String newPhotoURL = memberList.get(i).mPhoto;
                        if (mChatDetailAdapter != null) {
                            mChatDetailAdapter.mUserPhoto = newPhotoURL;
                        }

                        Picasso.get().load(AppGlobal.getPhotoUrl(newPhotoURL))
                                .transform(new CropCircleTransformation())
                                .placeholder(R.drawable.empty_circle_photo)
                                .error(R.drawable.empty_circle_photo)
                                .tag(this)
                                .into((ImageView) getActivity().findViewById(R.id
                                        .profilePicImage));

                    }

                }

                break;

            }

        }

    }

    @Override
    public void didChatRequest_GetPreviousConversationFinished(final ArrayList<Chat> chatData, boolean lastPage) {
        // Drops pages that arrive after a reset or when no request was pending, so older messages
        // are never prepended to a new list.
        if (mChatDetailAdapter == null || !mLoadingPreviousMsg) {
            return;
        }
        isMessageLoaded = true;

        // The null loading row must be removed before the prepend; otherwise the page would land
        // after it and the inserted range would be wrong.
        dismissLoadPreviousProgressBar();

        mDataset.addAll(0, chatData);
        // A range insert at 0 keeps the visible rows in place instead of jumping to the top.
        mChatDetailAdapter.notifyItemRangeInserted(0, chatData.size());
        mLoadPreviousMsgLastPage = lastPage;

        mLoadingPreviousMsg = false;
    }

    @Override
    public void didChatRequest_GetDetailConversationFinished(ArrayList<Chat> chatData, boolean lastPage, String showMessage, boolean canUseBlock, boolean showHeartSymbol, boolean showVIPAlert) {

        if (isRemoving() || getActivity() == null || isDetached() || !isAdded() || getView() == null) {
            return;
        }

        // Handles a newer-messages result in four steps: drop confirmed local rows, drop
        // already-known server chats, re-insert cached unsent chats after their anchors, then
        // append and refresh the list.
        isMessageLoaded = true;

        if (mBeRemoveLocalKey == null) {
            mBeRemoveLocalKey = new ArrayList<>();
        }

        // Removes rows whose local key the server has confirmed, from both the list and storage;
        // i-- re-checks the index that the next row shifted into.
        for (int i = 0; i < mDataset.size(); i++) {

            Chat chat = mDataset.get(i);

            if (chat == null || chat.mLocalKey == null) {
                continue;
            }

            if (mBeRemoveLocalKey.contains(chat.mLocalKey)) {

                mDataset.remove(i);

                ChatDetailStorageHelper.removeChatDetail(getContext(), memberData.mPkey, chat);

                i--;
            }

        }

        // Drops server chats already shown. For example, if chatData holds pkeys [A, B] and A was
        // added before, A is removed, i returns to 0 and B is checked and recorded.
        for (int i = 0; i < chatData.size(); i++) {

            Chat chat = chatData.get(i);
            if (mDatasetAddedKey.contains(chat.mPkey)) {

                chatData.remove(i);
                i--;

            } else {

                mDatasetAddedKey.add(chat.mPkey);

            }

        }

        // re-insert locally cached unsent chats after the message they followed
        if (mCachedChats.size() > 0) {

            for (int i = 0; i < chatData.size(); i++) {

                Chat chatData1 = chatData.get(i);

                for (int j = 0; j < mCachedChats.size(); j++) {

                    Chat chatCache = mCachedChats.get(j);

                    // mAfterKey is matched with contains, as a substring test against the server
                    // chat's pkey.
                    if (chatCache.mAfterKey.contains(chatData1.mPkey)) {

                        // This tests the cached chat itself. When it is an image, it is kept
                        // only if its temp file exists; otherwise it is deleted from storage.
                        if (chatCache.mType.equalsIgnoreCase("image")) {
                            File file = new File(chatCache.mTempImageUrl);
                            if (file.exists()) {
                                // Moving i forward before inserting puts the cached chat right
                                // after its anchor and keeps the loop from using it as an anchor
                                // itself. For example, with [A, B] and a cached C anchored on A,
                                // the result is [A, C, B] and the next pass looks at B.
                                i++;
                                chatData.add(i, chatCache);
                            } else {
                                ChatDetailStorageHelper.removeChatDetail(getContext(), memberData.mPkey, chatCache);
                            }
                        } else {
                            i++;
                            chatData.add(i, chatCache);
                        }
                        // Each placed cache entry leaves the list, so it cannot be inserted again
                        // by a later load.
                        mCachedChats.remove(j);
                        j--;
                    }

                }

            }

        }

        // Runs once, on the first result: ivChatBtn stays set afterward, so the input, block and
        // remove controls are wired a single time.
        if (ivChatBtn == null) {

            etChatInput = getActivity().findViewById(R.id.etChatInput);

            ivChatBtn = getActivity().findViewById(R.id.ivChatBtn);
            ivCamera = getActivity().findViewById(R.id.ivCameraBtn);

            IVOnClickListener ivOnClickListener = new IVOnClickListener();
            ivChatBtn.setOnClickListener(ivOnClickListener);
            ivCamera.setOnClickListener(ivOnClickListener);

            mCanUseBlock = canUseBlock;
            getActivity().findViewById(R.id.ivBlock).setVisibility(View.VISIBLE);
            // The second setVisibility wins, so the block icon is visible only when canUseBlock
            // was true on this first result.
            getActivity().findViewById(R.id.ivBlock).setVisibility(mCanUseBlock ? View.VISIBLE : View.GONE);

            getActivity().findViewById(R.id.ivBlock).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The current block flag decides which confirmation is shown; the report
                    // result later flips it through setBlockIcon.
                    if (memberData.mIsBlocked) {

                        new SingolAlertView(getActivity()).setTitle(R.string.remove_report_user_title)
                                .addMessage(R.string.remove_report_user_content)
                                .addButton(R.string.Cancel, null)
                                .addButton(R.string.Confirm, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        mReportUserRequest.removeReportUser(memberData.mPkey);

                                    }

                                })
                                .show(getActivity());

                    } else {

                        new SingolAlertView(getActivity()).setTitle(R.string.add_report_user_title)
                                .addMessage(R.string.add_report_user_content)
                                .addButton(R.string.Cancel, null)
                                .addButton(R.string.Confirm, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        mReportUserRequest.addReportUser(memberData.mPkey, "0");

                                    }

                                })
                                .show(getActivity());
                    }

                }

            });
            getActivity().findViewById(R.id.ivRemove).setVisibility(View.VISIBLE);
            getActivity().findViewById(R.id.ivRemove).setOnClickListener(new
                                                                                 View.OnClickListener() {
                                                                                     @Override
                                                                                     public void onClick(View view) {

                                                                                         new SingolAlertView(getActivity())
                                                                                                 .setTitle(R.string.remove_all_msg_title)
                                                                                                 .addMessage(R.string.remove_all_msg_content)
                                                                                                 .addButton(R.string.Cancel, null)
                                                                                                 .addButton(R.string.Confirm, new View.OnClickListener() {
                                                                                                     @Override
                                                                                                     public void onClick(View view) {

                                                                                                         // On success,
                                                                                                         // didChatRequest_RemoveConversationFinished removes
                                                                                                         // the member from the chat listing and closes the
                                                                                                         // screen.
                                                                                                         mChatRequest.removeConversation(memberData.mPkey);

                                                                                                     }

                                                                                                 })
                                                                                                 .show(getActivity());

                                                                                     }

                                                                                 });

        }

        // New chats go at the end, so the newest message is last in the list.
        mDataset.addAll(chatData);
        if (showMessage != null && !showMessage.trim().isEmpty() && !showMessage.equals("null")) {

            // The tip text is set on the first result and again whenever the list is empty; later
            // results only hide it when no message is given.
            if (!hasInitTips || mDataset.size() == 0) {

                getActivity().findViewById(R.id.ivHeart).setVisibility(showHeartSymbol ? View.VISIBLE : View.GONE);
                ((TextView) getActivity().findViewById(R.id.tvTips)).setText(showMessage);
                getActivity().findViewById(R.id.tips_layout).setVisibility(View.VISIBLE);

            }

        } else {

            getActivity().findViewById(R.id.tips_layout).setVisibility(View.GONE);

        }

        hasInitTips = true;

        // Scrolls to the bottom only when this result brought new chats, so a poll with nothing
        // new leaves the user's scroll position alone.
        if (mDataset != null && mDataset.size() > 0 && chatData != null && chatData.size() > 0) {

            LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();

            lm.scrollToPosition(mDataset.size() - 1);

        }

        // The adapter is created on the first result and on the first result after a reset, and it
        // shares mDataset by reference.
        if (mChatDetailAdapter == null) {

            mChatDetailAdapter = new ChatDetailAdapter(getContext(), mDataset);
            mChatDetailAdapter.mActivity = getActivity();
            mChatDetailAdapter.mIsSystemMsg = memberData.isSystemMsg();
            mChatDetailAdapter.mUserPhoto = memberData.mPhoto;
            mChatDetailAdapter.mUserName = memberData.mName;
            mChatDetailAdapter.mUserKey = memberData.mPkey;
            mChatDetailAdapter.viewHolderDelegate = this;
            recyclerView.setAdapter(mChatDetailAdapter);

        } else {

            mChatDetailAdapter.notifyDataSetChanged();

        }

        if (isAddingSystemMsg) {
            isAddingSystemMsg = false;
        }

        if (isLoadingMsg) {
            isLoadingMsg = false;
        }
        // Hides the initial loading layout once any conversation result has been handled.
        LinearLayout progressLayout = view.findViewById(R.id.progress_layout);
        progressLayout.setVisibility(View.GONE);
        // One queued load is consumed per finished load, so queued requests run one after another
        // rather than at once.
        if (mRequestQueue.size() > 0) {
            mRequestQueue.remove(0);
            loadConversation();
        }

    }

    @Override
    public void didChatRequest_AddMsgFinished(String returnPhoto, boolean showVIPAlert, boolean
            mutualChat, String localKey) {
        // Releases the send lock before the follow-up load, so the user can type the next message.
        isRequtingAddMessage = false;

        if (mBeRemoveLocalKey == null) {
            mBeRemoveLocalKey = new ArrayList<>();
        }

        // When the screen was not opened from the chat listing, that listing's cached data is
        // cleared so it reloads.
        if (!mComeFrom.equalsIgnoreCase("ChatListing")) {
            DataLoader.SharedLoader(getActivity()).clearDataWithKey("ChatListing_AllMember");
        }

        // The local row for this send is removed on the load started just below, when the server
        // copy arrives.
        mBeRemoveLocalKey.add(localKey);

        loadConversation();
        // A VIP alert hides the keyboard and keeps the typed text; otherwise the input box is
        // cleared.
        if (showVIPAlert) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);

            showVIPViewWithChatText(returnPhoto);


        } else {

            etChatInput.setText("");

        }

    }

    @Override
    public void didChatRequest_RemoveConversationFinished(String fightListing) {

        // Removes the member from the listing data and closes the screen.
        DataLoader.SharedLoader(getContext()).removeChatListing(memberData);
        getActivity().finish();
    }

    @Override
    public void didChatRequest_CheckUploadRight(ChatRequest request, int uploadPhotoRightStatus, int uploadPhotoRightRedirectAction, String uploadPhotoRightRedirectMessage, int mUploadPhotoRightRedirectDefaultPlan, ArrayList<PhoneCountryCode> arrayList, String mUserCountry, String desc, String smsProvider, DialogData dialogData, boolean showHaveCodeBtn) {
        mDialogData = dialogData;
        // Storing a status other than -1 ends the 100 ms retry loop in onActivityResult; 0 sends
        // later photo taps to the stored redirect.
        mUploadPhotoRightStatus = uploadPhotoRightStatus;
        mUploadPhotoRightRedirectAction = uploadPhotoRightRedirectAction;
        mUploadPhotoRightRedirectMessage = uploadPhotoRightRedirectMessage;
        this.mUploadPhotoRightRedirectDefaultPlan = mUploadPhotoRightRedirectDefaultPlan;
        mUploadPhotoRightCountryCodeArrayList = arrayList;
        mUploadPhotoRightUserCountry = mUserCountry;
        mUploadPhotoRightDesc = desc;
        this.smsProvider = smsProvider;
        this.showHaveCodeBtn = showHaveCodeBtn;
    }

    @Override
    public void didChatRequest_Error(ChatRequest request, ETConnection logRequest, int requestType, String responseJSONString, int redirectActionType, int showPopUpType, DialogData dialogData, ETConnection.ConnectionErrorType errorType, int connectionResponseCode, ArrayList<PhoneCountryCode> phoneCountryCodeArrayList, String userCountry, String desc, String smsProvider, boolean showHaveCodeBtn) {

        // Late errors after the fragment has left the screen are ignored.
        if (isRemoving() || getActivity() == null || isDetached() || !isAdded() || getView() == null) {
            return;
        }

        if (requestType == 3) {

            // The failed request's "type" form field decides the branch. Image sends only stop
            // their sending spinner; other sends also go through the redirect handling below.
            if (((ETUrlConnection) logRequest).keyPairValues.get("type").value.toString()
                    .equalsIgnoreCase("image")) {
                String afterKey = ((ETUrlConnection) logRequest).keyPairValues.get("localKey").value
                        .toString();
                if (afterKey != null) {
                    for (int i = 0; i < mDataset.size(); i++) {
                        Chat chat = mDataset.get(i);
                        if (chat == null) {
                            continue;
                        }
                        // The local key is matched with contains against the failed request's
                        // localKey field, and only the first matching row is changed.
                        if (chat.mLocalKey != null && afterKey.contains(chat.mLocalKey)) {
                            chat.mSending = false;
                            mChatDetailAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                    mChatDetailAdapter.notifyDataSetChanged();
                }
            } else {
                String afterKey = ((ETUrlConnection) logRequest).keyPairValues.get("localKey").value.toString();
                if (afterKey != null) {
                    for (int i = 0; i < mDataset.size(); i++) {
                        Chat chat = mDataset.get(i);
                        if (chat == null) {
                            continue;
                        }
                        if (chat.mLocalKey != null && afterKey.contains(chat.mLocalKey)) {
                            // Rows flagged mIsNonSentMessage are removed from the list and
                            // storage; other rows only stop showing as sending.
                            if (chat.mIsNonSentMessage) {
                                Chat removed = mDataset.remove(i);
                                mChatDetailAdapter.notifyItemRangeRemoved(i, 1);
                                mChatDetailAdapter.notifyItemChanged(i, mDataset.size());
                                ChatDetailStorageHelper.removeChatDetail(getContext(), memberData.mPkey, removed);
                            } else {
                                chat.mSending = false;
                            }
                            break;
                        }
                    }
                    mChatDetailAdapter.notifyDataSetChanged();
                }

                // Redirect order: 1 opens the payment screen with the response text as its
                // message, then a DialogHelper dialog, then 11 opens the SMS screen, and anything
                // else shows the error once.
                if (redirectActionType == 1) {
                    showVIPViewWithChatText(responseJSONString);
                } else if (DialogHelper.SharedHelper().showDialog(dialogData, dialogCallBack)) {
                    isRequtingAddMessage = false;
                } else if (redirectActionType == 11) {
                    intentToSMS(phoneCountryCodeArrayList, userCountry, desc, smsProvider, showHaveCodeBtn);
                } else {
                    isRequtingAddMessage = false;
                    if(!mIsShowFailAlert && !TextUtils.isEmpty(responseJSONString)) {
                        mIsShowFailAlert = true;
                        String errorMessage = AppGlobal.showErrorMeesageWithType(getContext(),
                                responseJSONString, errorType, this, request, requestType,
                                connectionResponseCode);
                        AppGlobal.showAlertConfirmOnly(getContext(), errorMessage, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mIsShowFailAlert = false;
                                // After the user confirms, redirect action 22 opens photo
                                // verification.
                                if (redirectActionType == 22) {
                                    Intent i = new Intent(getContext(), PhotoVerificationActivity.class);
                                    getContext().startActivity(i);
                                }
                            }
                        });
                    }
                }


            }


        } else if (requestType == 8) {

            String afterKey = ((ETUrlConnection) logRequest).keyPairValues.get("localKey").value
                    .toString();
            if (afterKey != null) {
                for (int i = 0; i < mDataset.size(); i++) {
                    Chat chat = mDataset.get(i);
                    if (chat == null) {
                        continue;
                    }
                    if (chat.mLocalKey != null && afterKey.contains(chat.mLocalKey)) {
                        // For requestType 8 the matching row only stops showing as sending; no
                        // alert is shown.
                        chat.mSending = false;
                        mChatDetailAdapter.notifyItemChanged(i);
                        break;
                    }
                }
                mChatDetailAdapter.notifyDataSetChanged();
            }

        }

        if (requestType == 6) {

            // Removes the loading row and allows the next older-page attempt when scrolling comes
            // near the top again.
            dismissLoadPreviousProgressBar();
            mLoadingPreviousMsg = false;
        }

        // Cleared for every error type, so the next poll can load again.
        if (isLoadingMsg) {
            isLoadingMsg = false;
        }

        if (requestType == 2 || requestType == 4) {
            if (responseJSONString != null && !responseJSONString.isEmpty()) {

                SingolAlertView view = new SingolAlertView(getContext());
                view.setTitle(R.string.message).addMessage(responseJSONString);
                if (requestType == 2) {
                    view.addButton(R.string.Confirm, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getActivity();
                        }

                    });
                } else {
                    view.addButton(R.string.Confirm, null);
                }
                view.show(getActivity());

            } else {

                getActivity();

            }

        }

    }

    /**
     * Starts the conversation over. It clears the rows, the known keys and the paging state, and
     * detaches the adapter so the next result builds a new one.
     */
    private void loadConversationReset() {

        mDataset.clear();
        mDatasetAddedKey.clear();

        mLoadPreviousMsgLastPage = false;
        mLoadingPreviousMsg = false;

        recyclerView.setAdapter(null);
        mChatDetailAdapter = null;

        LinearLayout progressLayout = view.findViewById(R.id.progress_layout);
        progressLayout.setVisibility(View.GONE);

        loadConversation();

    }

    private void loadConversation() {
        loadConversation(false);
    }

    public void loadConversation(boolean fromYesNo) {
        // One newer-messages request at a time. A call during a running load is dropped, unless
        // isAddingSystemMsg is set, in which case it is queued.
        if (!isLoadingMsg) {
            isLoadingMsg = true;
            // The anchor is the date of the newest sent row, or an empty string when the list has
            // none.
            mChatRequest.getChatDetailConversation(memberData.mRandomKey, "true",
                    getLatestDateTime(), String.valueOf(fromYesNo));
        } else if (isAddingSystemMsg) {
            mRequestQueue.add(1);
        }
    }

    @Override
    public void onResume() {

        super.onResume();

        // The same listener object is kept across resumes, so onPause can remove exactly the one
        // added here.
        if (gcmListener == null) {
            gcmListener = new GCMListener();
        }

        MyFcmListenerService.addListener(gcmListener);

        // A changed GMT offset triggers a full reload instead of an incremental one.
        if (!AppGlobal.getGMTOffset().equalsIgnoreCase(mCurrentOffset)) {
            mCurrentOffset = AppGlobal.getGMTOffset();
            loadConversationReset();
        }

        // The first poll after resuming runs one full interval later; no load starts immediately.
        loadMsgHandler.postDelayed(runnable, AppBuildInType.SharedBuildType().getIntegerValue("chatPage", 15) * 1000);

        if (mDialogData != null) {
            // Allows DialogHelper's popup to be shown again after the user comes back to this
            // screen.
            mDialogData.isPopupShow = false;
        }
    }

    public void checkUploadPhotoRight() {
        // Marks the right as unknown until didChatRequest_CheckUploadRight stores the answer.
        mUploadPhotoRightStatus = -1;
        mChatRequest.checkUploadPhotoRight();
    }

    @Override
    public void onPause() {

        super.onPause();

        // Paired with onResume: the push listener and the poll timer both stop while the screen is
        // not in front.
        MyFcmListenerService.removeListener(gcmListener);

        loadMsgHandler.removeCallbacks(runnable);

    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        if (mChatRequest != null) {
            // Detaches this fragment from the four request objects and the dating helper so
            // results are no longer sent to it after destroy.
            mChatRequest.mDelegate = null;
        }

        if (mReportUserRequest != null) {
            mReportUserRequest.mDelegate = null;
        }

        if (mMemberRequest != null) {
            mMemberRequest.mEditDelegate = null;
        }

        if (mAccountRequest != null) {
            mAccountRequest.mDelegate = null;
        }

        DatingEventHelper.SharedHelper(getContext()).removeDelegate(this);
    }

    private void dismissLoadPreviousProgressBar() {

        // Only acts when a loading row is at index 0; it removes null entries and adjusts the
        // index after each removal.
        if (mDataset != null && mChatDetailAdapter != null && mDataset.size() > 0 && mDataset.get(0) == null) {

            for (int i = 0; i < mDataset.size() - 1; i++) {

                Chat chat = mDataset.get(i);

                if (chat == null) {

                    mDataset.remove(i);
                    mChatDetailAdapter.notifyItemRangeRemoved(i, 1);
                    i--;

                }

            }

        }

    }

    /**
     * Walks back from the end to the newest row not flagged mIsNonSentMessage and returns its
     * date, or an empty string. For example, [A sent at d1, B sent at d2, C unsent] gives d2.
     */
    private String getLatestDateTime() {

        String latestDateTime = "";

        for (int i = mDataset.size() - 1; i > 0; i--) {

            Chat chat = mDataset.get(i);

            if (!chat.mIsNonSentMessage) {

                latestDateTime = chat.mDate;

                break;

            }

        }

        return latestDateTime;

    }

    /**
     * Returns the date of the first non-null row not flagged mIsNonSentMessage, skipping the
     * loading row. For example, [null, A at d1, B at d2] gives d1; an empty string is returned if
     * there is none.
     */
    private String getFirstDateTime() {

        String firstDateTime = "";

        for (int i = 0; i < mDataset.size(); i++) {

            Chat chat = mDataset.get(i);

            if (chat == null)
                continue;

            if (!chat.mIsNonSentMessage) {

                firstDateTime = chat.mDate;
                break;

            }

        }

        return firstDateTime;

    }

    private void intentToSMS(SMSData smsData) {
        intentToSMS(smsData.phoneCountryCodeArrayList, smsData.userCountry, smsData.desc, smsData.smsProvider, smsData.showHaveCodeBtn);
    }

    private void intentToSMS(ArrayList<PhoneCountryCode> phoneCountryCodeArrayList, String userCoutry, String desc, String smsProvider, boolean showHaveCodeBtn) {

        Intent smsIntent = new Intent(MyApplication.getApplication().mCurrentActivity, SmsPhoneActivity.class);

        smsIntent.putParcelableArrayListExtra("countryCodeArrayList", phoneCountryCodeArrayList);
        smsIntent.putExtra("userCountry", userCoutry);
        smsIntent.putExtra("desc", desc);
        // The SMS screen is opened with the "Login" function value.
        smsIntent.putExtra("function", "Login");
        smsIntent.putExtra("provider", smsProvider);
        smsIntent.putExtra("showHaveCodeBtn", showHaveCodeBtn);
        // When attached, the result comes back under RequestCode_SMS, which releases the send
        // lock. Otherwise the lock is released now and the screen is started from the
        // application's current activity.
        if (getActivity() != null) {
            startActivityForResult(smsIntent, RequestCode_SMS);
        } else {
            isRequtingAddMessage =false;
            MyApplication.getApplication().mCurrentActivity.startActivity(smsIntent);
        }

    }

    private void intentToInputIG() {

        Member member = AppGlobal.mMember();

        Intent intent = new Intent(getContext(), InputIGPopupActivity.class);
        intent.putExtra("instagramIsHidden", member.mMemberInstagram.instagramIsHidden);
        intent.putExtra("instagram", member.mMemberInstagram.instagramText);
        // Asks the popup to check for empty input, and prefills it with the current Instagram text
        // and hidden flag.
        intent.putExtra("checkEmpty", true);
        startActivityForResult(intent, RequestCode_InputIGPopup);
        getActivity().overridePendingTransition(R.anim.top_to_bottom, R.anim.bottom_to_top);

    }

    private void intentToFillQuestionnaire() {

        if (isAdded() && getActivity() != null) {
            Intent questionnaire = new Intent(getActivity(), QuestionnaireActivity.class);
            questionnaire.putExtra(QuestionnaireActivity.Tag_AutoSave, true);
            startActivityForResult(questionnaire, RequestCode_FillQuestionnaire);
        } else {
            // When not attached, it tries again every 500 ms until the fragment is attached.
            new Handler().postDelayed(() -> intentToFillQuestionnaire(), 500);
        }

    }

    private void intentToPhotoVerification() {

        Intent intent = new Intent(getContext(), PhotoVerificationActivity.class);
        getContext().startActivity(intent);

    }

    @Override
    public void didPhoneVerificationRequest_VerifyCodeFinished(boolean success, int zero, String responseJSONString, String code) {

        // The progress layout is hidden first, whether or not a message follows.
        getActivity().findViewById(R.id.progress_layout).setVisibility(View.GONE);

        if (!TextUtils.isEmpty(responseJSONString)) {

            new SingolAlertView(getActivity()).setTitle(success ? R.string.sms_code_verify_success_title : R.string.Activity_Msg_Alert_Title)
                    .addMessage(responseJSONString)
                    .addButton(R.string.Confirm, null)
                    .show(getActivity());
        }

    }

    @Override
    public void didPhoneVerificationRequest_Error(PhoneVerificationRequest request, int requestType, String responseJSONString, ETConnection.ConnectionErrorType errorType, int connectionResponseCode) {
        getActivity().findViewById(R.id.progress_layout).setVisibility(View.GONE);

        if (GeneralHelper.isForceReLogin(getContext(), errorType, connectionResponseCode)) {

        } else {
            String errorMessage = AppGlobal.showErrorMeesageWithType(getContext(),
                    responseJSONString, errorType, this, request, requestType,
                    connectionResponseCode);

            AppGlobal.showAlertConfirmOnly(getContext(), errorMessage, null);
        }

    }

    public void onRecyclerViewClicked() {
        if (etChatInput != null) {
            if (etChatInput.isFocused()) {
                etChatInput.clearFocus();
                AppGlobal.HiddenSoftKeyboard(getActivity());
            }
        }
    }

    @Override
    public void didChatDetailMemberPhotoPressed(ChatDetailAdapterViewHolder holder, Chat
            aChatData) {

        if (isRemoving() || getActivity() == null || isDetached() || !isAdded() || getView() == null) {
            return;
        }

        try {
            // An empty user key or "0" does not open a profile; the cast is inside try, so a host
            // that is not ChatDetailActivity is ignored.
            if (!TextUtils.isEmpty(aChatData.mUserPKey) && !aChatData.mUserPKey.equalsIgnoreCase("0")) {
                ((ChatDetailActivity) getActivity()).pushToMemberProfile();
            }
        } catch (Exception ex) {

        }

    }

    @Override
    public void didChatDetailMessagePhotoPressed(ChatDetailAdapterViewHolder holder, Chat
            chatData) {

        if (isRemoving() || getActivity() == null || isDetached() || !isAdded() || getView() == null) {
            return;
        }

        // Builds a gallery from server image rows, those without a local key, and opens it at the
        // tapped photo. For example, rows [img1_s2, text, img2_s2] with img2 tapped give [img1_s1,
        // img2_s1] at position 1.
        String showPhotoURL = chatData.mMessage;

        String showPhotoURLWithOriginSize = showPhotoURL;

        int currentPosition = -1;
        ArrayList<String> photosURL = new ArrayList<>();
        for (int i = 0; i < mDataset.size(); i++) {

            Chat chat = mDataset.get(i);

            if (chat == null) {
                continue;
            }

            if ((chat.mLocalKey == null || chat.mLocalKey.length() <= 0) && chat.mType
                    .equalsIgnoreCase("image")) {
                String photoURL = chat.mMessage;
                // The "_s2" part of the URL is swapped for "_s1" in the list sent to the browser;
                // the tapped row is still matched on its unchanged message.
                if (photoURL.toLowerCase().contains("_s2")) {
                    photoURL = photoURL.replace("_s2", "_s1");
                }

                if (chat.mMessage.equalsIgnoreCase(showPhotoURLWithOriginSize)) {
                    currentPosition = photosURL.size();
                }

                photosURL.add(photoURL);

            }

        }

        // If the tapped image is not among the server rows, for example a local upload, no browser
        // opens.
        if (currentPosition >= 0 && photosURL.size() > 0) {
            Intent intent = new Intent(getActivity(), ImageBrowserActivity.class);
            intent.putStringArrayListExtra("photoUrlArrayList", photosURL);
            intent.putExtra("position", currentPosition);
            intent.putExtra("placeholderImage", R.drawable.empty_photo_placeholder);
            intent.putExtra("errorImage", R.drawable.empty_photo_placeholder);
            getActivity().startActivity(intent);
        }

    }

    /**
     * position is taken once when the alert opens and is used later by the resend action; delete
     * takes the row's place when pressed, as the loading row at index 0 may have gone meanwhile.
     */
    @Override
    public void didChatDetailResentPressed(ChatDetailAdapterViewHolder holder, Chat chat) {

        // The index is taken once, when the alert opens; resend uses that index to redraw the row.
        if (!mDataset.contains(chat)) {
            return;
        }

        final int position = mDataset.indexOf(chat);

        if (isRemoving() || getActivity() == null || isDetached() || !isAdded() || getView() == null) {
            return;
        }

        if (mDataset == null || mDataset.size() == 0) {
            return;
        }

        if (mDataset.get(position) == null) {
            return;
        }

        Chat chatErrorBadge = mDataset.get(position);
        String title = getContext().getResources().getString(R.string.Activity_Msg_Alert_Title);
        // Image rows show their stored upload error as the title, or a generic not-uploaded text;
        // text rows use the plain alert title.
        if (chatErrorBadge.mType.equalsIgnoreCase("image")) {
            if (chatErrorBadge.mTempImageUrlError != null && chatErrorBadge.mTempImageUrlError.length() > 0) {
                title = chatErrorBadge.mTempImageUrlError;
            } else {
                title = getContext().getResources().getString(R.string.photo_not_uploaded);
            }
        }
        SingolAlertView singolAlertView = new SingolAlertView(getContext());
        singolAlertView.setTitle(title);
        if (chatErrorBadge.mType.equalsIgnoreCase("image")) {
            // No resend is offered when the title equals the file-not-found text, because the temp
            // file cannot be read again.
            if (!title.equalsIgnoreCase(getContext().getResources().getString(R.string.upload_failure_reason_file_not_found)))
                singolAlertView.addButton(R.string.action_resend, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Object fileData = chatErrorBadge.getFileData(getContext(), new File(chatErrorBadge.mTempImageUrl));
                        int orientation = ImagePicker.getRotationFromFile(getContext(), Uri.parse(chatErrorBadge.mTempImageUrl));
                        if (fileData != null) {
                            chatErrorBadge.mSending = true;
                            mChatRequest.AddPhoto(fileData, chatErrorBadge.mLocalKey, orientation);
                            mChatDetailAdapter.notifyItemChanged(position);
                        }
                    }
                });
        } else {
            singolAlertView.addButton(R.string.action_resend, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The resend reuses the row's local key, so the add result or the error
                    // handler finds this same row.
                    chatErrorBadge.mSending = true;
                    mChatRequest.addMsg(memberData.mRandomKey, chatErrorBadge.mMessage.trim(), "", chatErrorBadge.mLocalKey, chatErrorBadge.mType);
                    mChatDetailAdapter.notifyItemChanged(position);
                }
            });
        }
        singolAlertView.addButton(R.string.action_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int position = mDataset.indexOf(chatErrorBadge);
                Chat removed = mDataset.remove(position);
                mChatDetailAdapter.notifyItemRangeRemoved(position, 1);
                mChatDetailAdapter.notifyItemChanged(position, mDataset.size());
                ChatDetailStorageHelper.removeChatDetail(getContext(), memberData.mPkey, removed);
            }
        });
        singolAlertView.addButton(R.string.Cancel, null);
        singolAlertView.setIsList(true);
        singolAlertView.show(getActivity());


    }

    @Override
    public void didChatDetailMessagePressed(ChatDetailAdapterViewHolder holder, Chat chatData) {
        // Only rows with both action text and an action URL respond; the path is compared in
        // lowercase.
        if (chatData.mActionText != null && !chatData.mActionText.isEmpty() && chatData.mActionURL != null && !chatData.mActionURL.isEmpty()) {
            switch (chatData.mActionURL.toLowerCase()) {
                case "/photo": {
                    startActivity(new Intent(getContext(), UploadPhotoActivity.class));
                }
                break;

                case "/userbcchat": {
                    Intent userBCChatActivityIntent = new Intent(getContext(), UserBCChatActivity.class);
                    userBCChatActivityIntent.putExtra("comeFrom", String.valueOf(-1));
                    getActivity().overridePendingTransition(R.anim.top_to_bottom, R.anim.bottom_to_top);
                    startActivity(userBCChatActivityIntent);
                }
                break;

                case "/manage/edit": {
                    SelfProfileActivity.setTempMemberData(AppGlobal.mMember());
                    Intent intent = new Intent(getContext(), SelfProfileActivity.class);
                    intent.putExtra("userKey", AppGlobal.mMember().mPkey);
                    startActivity(intent);
                }
                break;

                default:
                    if (!TextUtils.isEmpty(chatData.mActionURL) && (chatData.mActionURL.contains("http://") || chatData.mActionURL.contains("https://"))) {
                        Intent intent = new Intent(getContext(), WebViewActivity.class);
                        intent.putExtra("url", chatData.mActionURL);
                        startActivity(intent);
                    }
                    break;

            }
        }
    }

    @Override
    public void didChatDetailDatingReplyPressed(ChatDetailAdapterViewHolder holder, Chat chat, ReplyOption replyOptionData) {
        // Allows one dating reply at a time and shows the row spinner until
        // didDatingEventHelper_ReplyFinished runs handleReply.
        if (!chatRequestingReplyDating) {
            chatRequestingReplyDating = true;
            chat.showLoading = true;
            reloadCellWithChat(chat);
            DatingEventHelper.SharedHelper(getContext()).addDelegate(this);
            DatingEventHelper.SharedHelper(getContext()).reply(chat, replyOptionData);
        }
    }

    @Override
    public void didDatingEventHelper_ReplyFinished(ReplyResult.DatingReplyResult replyResult) {

        chatRequestingReplyDating = false;
        handleReply(replyResult);
    }

    @Override
    public void didChatDetailQuestionnaireInvitePressed(ChatDetailAdapterViewHolder holder, Chat chat, ReplyOption replyOptionData) {
        // Allows one questionnaire reply at a time; the shared helper calls back
        // didQuestionnaireHelper_ReplyFilledFinished.
        if (!chatRequestingReplyFilled) {
			chatRequestingReplyFilled = true;
            QuestionnaireHelper.SharedHelper(getContext()).addDelegate(this);
            QuestionnaireHelper.SharedHelper(getContext()).replyFilled(chat);
        }
    }

    @Override
    public void didQuestionnaireHelper_ReplyFilledFinished(String error, ReplyResult.ReplyInstagramFilledResult replyFilledResult) {
        // Saves the chat so it can be replied to again after QuestionnaireActivity returns
        // RESULT_OK.
        chatWaitingQuestionnaireFill = replyFilledResult.chatData;
        chatRequestingReplyFilled = false;
        handleReply(replyFilledResult);
    }

    @Override
    public void didChatDetailRequestInstagramPressed(ChatDetailAdapterViewHolder holder, Chat chat, ReplyOption replyOptionData) {
        if (!chatRequestingIGInput) {
            // The spinner is shown through the holder, without going through reloadCellWithChat.
            holder.showLoading(true);
            chatRequestingIGInput = true;
            mContactInfoRequest.replyInstagram(chat, memberData, replyOptionData);
        }

    }

    @Override
    public void didChatDetailHideButtonPressed(ChatDetailAdapterViewHolder holder, Chat chat) {
        // With a null message, showVIPView goes straight to the payment screen and shows no alert
        // first.
        showVIPViewWithChatText(null);
    }

    @Override
    public void didChatDetailDatingItemPressed(ChatDetailAdapterViewHolder holder, Chat chatData) {

        DatingEvent datingEvent = new DatingEvent();

        datingEvent.timeText = chatData.datingInfo.time;
        datingEvent.locationText = chatData.datingInfo.location;
        datingEvent.eventText = chatData.datingInfo.eventName;
        datingEvent.content = chatData.datingInfo.content;
        // The popup shows the conversation partner's photo together with the event details from
        // the chat.
        datingEvent.photo = memberData.mPhoto;

        DialogHelper.SharedHelper().showDatingPopup(getContext(), datingEvent);
    }

    /**
     * Returns the first row whose class is exactly Chat and whose pkey equals chatKey, or null for
     * an empty key or no match.
     */
    public Chat findChatDataWithChatKey(String chatKey) {
        if (chatKey == null || chatKey.isEmpty()) {
            return null;
        }

        if (mDataset != null && mDataset.size() != 0) {

            for (int i = 0; i < mDataset.size(); i++) {

                if (mDataset.get(i) != null && mDataset.get(i).getClass() == Chat.class) {

                    Chat existing_chat = mDataset.get(i);

                    if (existing_chat.mPkey.equals(chatKey)) {
                        return existing_chat;
                    }

                }

            }

        }

        return null;
    }

    /**
     * Returns the given instance when it is in the list, then a row with the same pkey, and
     * finally the argument itself, so a non-null argument always gives a non-null result.
     */
    public Chat findChatData(Chat chat) {

        if (mDataset.contains(chat)) {
            return chat;
        }

        Chat existingChat = findChatDataWithChatKey(chat.mPkey);
        return existingChat != null ? existingChat : chat;
    }

    public void reloadCellWithChat(Chat chatData) {

        // A chat not in mDataset is ignored; otherwise only its row is redrawn.
        if (mDataset == null || chatData == null || !mDataset.contains(chatData))
            return;

        int row = mDataset.indexOf(chatData);
        mChatDetailAdapter.notifyItemChanged(row);

    }

    public void showVIPViewWithChatPhoto(String reply) {
        showVIPView("chatPhoto", reply);
    }

    public void showVIPViewWithChatText(String reply) {
        showVIPView("chatText", reply);
    }

    /**
     * With a message, an alert is shown whose Confirm calls this method again with null to open
     * the payment screen. Without a message and while detached, it tries again every 500 ms.
     */
    public void showVIPView(String comeFrom, String reply) {

        if (reply != null && !reply.isEmpty()) {

            SingolAlertView view = new SingolAlertView(getActivity());
            view.setTitle(R.string.Activity_Msg_Alert_Title);
            view.addMessage(reply);
            view.addButton(getActivity().getResources().getString(R.string.Confirm), view13 -> {
                showVIPView(comeFrom, null);
            });
            view.setOnDismissListener(() -> {
                isRequtingAddMessage = false;
            });

            view.show(getActivity());

            // Records in the "singol" preferences that the VIP alert has been shown.
            getActivity().getSharedPreferences("singol", Context.MODE_PRIVATE)
                    .edit().putBoolean(ChatDetail_VIP_Alert_Key, true).apply();
        } else if (isAdded() && getActivity() != null) {
            Intent paymentPlanActivityIntent = new Intent(getContext(), PaymentPlanActivity.class);
            paymentPlanActivityIntent.putExtra("comeFrom", comeFrom);
            paymentPlanActivityIntent.putExtra("username", memberData.mName);
            paymentPlanActivityIntent.putExtra("userPhoto", memberData.mPhoto);
            if (getActivity() != null) {
                startActivityForResult(paymentPlanActivityIntent, RequestCode_VIP);
            } else {
                isRequtingAddMessage = false;
                startActivity(paymentPlanActivityIntent);
            }
            ((Activity) getContext()).overridePendingTransition(R.anim.top_to_bottom, R.anim.bottom_to_top);
        } else {
            new Handler().postDelayed(() -> {
                showVIPView(comeFrom, null);
            }, 500);
        }
    }

    /**
     * Shared by the send and camera buttons. Text in the box allows only sending, and an empty box
     * allows only the camera, unless uploads are disabled; the keyboard is hidden after either
     * tap.
     */
    class IVOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            String msg = String.valueOf(etChatInput.getText());

            if (msg.trim().length() > 0) {
                if (v.getId() == R.id.ivChatBtn) {
                    sendMessage(msg, "text");
                }
            } else {
                if (!mDisablePhotoUpload)
                    if (v.getId() == R.id.ivCameraBtn) {
                        startUploadPhoto();
                    }
            }
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        }

    }

    @Override
    public void goToTop() {

    }

    /**
     * True when the last row is visible, judged by the layout manager's item count.
     */
    public boolean isListingOnBottom() {
        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        return (lm.findLastVisibleItemPosition() == (lm.getItemCount() - 1));
    }

    public void scrollToBottom() {
        if (mDataset != null && mDataset.size() > 0) {
            LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
            lm.scrollToPosition(mDataset.size() - 1);
        }
    }

    /**
     * Push messages carrying the isChatNotification key start a newer-messages load; all other
     * push messages are ignored.
     */
    class GCMListener implements MyFcmListenerService.PlayServiceGCMReceiverListener {

        @Override
        public void didPlayServiceReceiverReceiveMessage(Bundle data) {

            if (data.containsKey("isChatNotification")) {

                if (!isAddingSystemMsg) {

                    loadConversation();

                }

            }

        }

    }

    @Override
    public void didImagePickerCancelled(ImagePicker picker) {

    }

    @Override
    public void didImagePickerChooseCamera(ImagePicker picker) {

    }

    @Override
    public void didImagePickerChooseAlbum(ImagePicker picker) {

    }

}
