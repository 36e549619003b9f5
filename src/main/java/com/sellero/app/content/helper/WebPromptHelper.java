package com.sellero.app.content.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.widget.PopupWindowCompat;

import com.sellero.app.R;
import com.sellero.app.content.MyApplication;
import com.sellero.app.content.activity.bottomview.MainContentActivity;
import com.sellero.app.content.activity.chat.ChatDetailActivity;
import com.sellero.app.content.activity.faq.UserCommentActivity;
import com.sellero.app.content.activity.main.AboutUsActivity;
import com.sellero.app.content.activity.managephoto.UploadPhotoActivity;
import com.sellero.app.content.activity.memberprofile.MemberProfileActivity;
import com.sellero.app.content.activity.memberprofile.SelfProfileActivity;
import com.sellero.app.content.activity.payment.PaymentPlanActivity;
import com.sellero.app.content.activity.setting.SettingActivity;
import com.sellero.app.content.activity.userbcchat.UserBCChatActivity;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.framework.connection.ETConnection;
import com.sellero.app.request.WebPromptRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class WebPromptHelper implements WebPromptRequest.WebPromptRequestDelegate {
    private static WebPromptHelper sWebPromptHelper;
    /**
     * Used to inflate the popup and start activities; set through setActivityContext, and
     * readiness requires it to be non-null; the becomevip branch casts it to Activity.
     */
    public Context mActivityContext;

    private WebPromptRequest mWebPromptRequest;
    /**
     * True from sending a prompt request until either request callback arrives; while true, new
     * requests are dropped.
     */
    private boolean mIsRequesting;
    /**
     * Set once a prompt requested for OpenApp or Login has come back; from then on OpenApp
     * requests are ignored for the lifetime of this instance.
     */
    private boolean mIsAppOpenCalled;
    /**
     * Action code of the latest request, read when its result arrives to decide whether to set
     * mIsAppOpenCalled.
     */
    private int mRequestingAction;
    /**
     * True while the popup is up; set in showWebViewPopUp and cleared only in hiddenWebView.
     */
    private boolean mIsPopupShown;

    /**
     * A new window is created on each showWebViewPopUp; hiddenWebView dismisses whichever one is
     * current.
     */
    public PopupWindow pw;


    /**
     * When set, the next readiness check returns false and clears the flag, so one prompt attempt
     * is skipped.
     */
    public static boolean isDisabledOnce = false;

    /**
     * Action codes passed to the request; OpenApp and Login results also set mIsAppOpenCalled,
     * which blocks later OpenApp requests.
     */
    public static int WebPromptAction_NoSpecific = 0;
    public static int WebPromptAction_OpenApp = 1;
    public static int WebPromptAction_ReActive = 2;
    public static int WebPromptAction_Login = 3;

    /*------------------------------------------------------------------------
    SharedHelper
    ------------------------------------------------------------------------*/
    public static WebPromptHelper SharedHelper(Context context) {
        // The first context given here builds the request; later calls ignore their argument at
        // this point.
        if (sWebPromptHelper == null) {
            sWebPromptHelper = new WebPromptHelper(context);
        }

        return sWebPromptHelper;
    }

    public static void setActivityContext(Context context) {
        // Creates the shared instance if needed, then makes the given context the target for later
        // popups and activity launches.
        WebPromptHelper.SharedHelper(context).mActivityContext = context;
    }

    /*------------------------------------------------------------------------
    WebPromptHelper
    ------------------------------------------------------------------------*/
    public WebPromptHelper(Context context) {

        // Connector
        mWebPromptRequest = new WebPromptRequest(context);
        mWebPromptRequest.mDelegate = this;

        // Flags
        mIsRequesting = false;
        mIsAppOpenCalled = false;
        mRequestingAction = WebPromptAction_NoSpecific;

    }

    public static void showPromptViewWithAction(int action) {
        // The readiness check also consumes a pending isDisabledOnce, so a skipped attempt clears
        // that flag.
        if (!isWebPromptHelperReady()) {
            return;
        }

        // Only one request or visible popup at a time; a call made while either is active is
        // dropped, not queued.
        if (sWebPromptHelper.mIsRequesting || sWebPromptHelper.mIsPopupShown) {
            return;
        }

        // Example: after an OpenApp prompt has come back, another OpenApp call returns here, while
        // ReActive, Login or NoSpecific still go through.
        if (sWebPromptHelper.mIsAppOpenCalled && action == WebPromptHelper.WebPromptAction_OpenApp) {
            return;
        }

        // Flags are set before sending, so a second call that arrives before the reply is stopped
        // by the check above.
        sWebPromptHelper.mIsRequesting = true;
        sWebPromptHelper.mRequestingAction = action;

        sWebPromptHelper.mWebPromptRequest.requestWebPromptWithAction(action);
    }

    public static void showPromptView(String title, String url) {

        if (!WebPromptHelper.isWebPromptHelperReady()) {
            return;
        }

        if (WebPromptHelper.isWebPromptHelperReady()) {
            WebPromptHelper.sWebPromptHelper.showWebViewPopUp(title, url);
        }
    }

    /**
     * Returns false when there is no shared instance, when isDisabledOnce is set or when no
     * activity context has been set; the first two paths also clear isDisabledOnce.
     */
    public static boolean isWebPromptHelperReady() {
        if (sWebPromptHelper == null) {
            isDisabledOnce = false;
            return false;
        }

        if (isDisabledOnce) {
            isDisabledOnce = false;
            return false;
        }

        if (sWebPromptHelper.mActivityContext != null) {
            return true;
        }else {
            return false;
        }
    }

    public void hiddenWebView() {
        // The flag check makes repeat calls do nothing, for example a close click after a link
        // action has already dismissed the popup.
        if (mIsPopupShown) {
            mIsPopupShown = false;
            pw.dismiss();
        }
    }

    public void showWebViewPopUp(String title, String url) {
        LayoutInflater inflater = (LayoutInflater)
                mActivityContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // Inflate the custom layout/view
        View customView = inflater.inflate(R.layout.webview_popup,null, false);

        // Full-screen and focusable, so it covers the activity and receives key events; the
        // sub-panel window type layers it over the activity's window.
        pw = new PopupWindow(customView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                true);
        PopupWindowCompat.setWindowLayoutType(pw, WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL);

        pw.showAtLocation(customView, Gravity.CENTER,0,0);

        ImageButton btnClose = customView.findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close the popup window on button click
                hiddenWebView();
            }
        });

        LinearLayout bgLayout = customView.findViewById(R.id.popup_bg);

        // A click on the background outside the content panel closes the popup, the same as the
        // close button.
        bgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close the popup window on background click
                hiddenWebView();
            }
        });

        LinearLayout parentLayout = customView.findViewById(R.id.popup_parent);
        // Setting a click listener, even null, makes an Android view clickable, so taps on the
        // content panel are consumed here and never reach the background's close handler.
        parentLayout.setOnClickListener(null);


        // The content view takes focus so that this listener receives keys; returning true for
        // every key consumes Back, which leaves the close button, the background and link actions
        // as the ways to close.
        pw.getContentView().setFocusableInTouchMode(true);
        pw.getContentView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Disable Back Key when webview with no hide on back
                return true;
            }
        });

        // Set as soon as the window is shown, before the page loads, so showPromptViewWithAction
        // rejects new prompts while this one is up.
        sWebPromptHelper.mIsPopupShown = true;

        // Both strings are read now because the error page is built later, inside the
        // WebViewClient callback.
        String errorMsg = mActivityContext.getResources().getString(R.string.base_promptview_webview_errormsg);
        String errorRetry = mActivityContext.getResources().getString(R.string.base_promptview_webview_retry);

        TextView txtTitle = customView.findViewById(R.id.tvPopUpTitle);
        txtTitle.setText(title);
        WebView wv = customView.findViewById(R.id.wvContent);

        WebSettings webSettings = wv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        wv.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        View viewLoading = customView.findViewById(R.id.vLoading);

        // Swallow clicks on the loading overlay
        viewLoading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // The overlay covers the WebView until onPageFinished or onReceivedError hides it.
        viewLoading.setVisibility(View.VISIBLE);

        wv.setWebViewClient(new WebViewClient() {


            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl)
            {
                super.onReceivedError(view, errorCode, description, failingUrl);

                // Replaces the failed page with a local page showing the app logo, the error text
                // and a retry link back to the failing URL; the URL is HTML-encoded so quotes in
                // it cannot break out of the href attribute.
                viewLoading.setVisibility(View.GONE);
                String pish = "<html><head>";
                pish += "<meta http-equiv='Content-Type' content='text/html; charset='utf-8' /><meta http-equiv='X-UA-Compatible' content='IE=edge' /><meta name='viewport' content='width=device-width, initial-scale=1, maximum-scale=1, user-scalable=no'>";
                pish += "</head><body style='background: #4AA0F3;'><br><br>";

                pish+="<p style='align:center;text-align:center;'><img src='file:///android_res/drawable/logo.png'" +
                        " width=300px" +
                        " /></p>";
                pish+="<p style='color: WHITE;font-size:20px;text-align:center;'>" + errorMsg + "</p><p style='color: WHITE;font-size:20px;text-align:center;'><a href='"+TextUtils.htmlEncode(String.valueOf(failingUrl))+"'>"+errorRetry+"</a></p></body></html>";

                view.loadDataWithBaseURL(null,pish,"text/html","utf-8",null);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String request) {
                //this prevents opening the mailto link in the webview
                if (request.contains("mailto")){
                    // contains matches mailto anywhere in the URL, so such links are handed to a
                    // mail app rather than loaded.
                    Intent mailIntent = new Intent(Intent.ACTION_SENDTO); // it's not ACTION_SEND
                    mailIntent.setData(Uri.parse(request));
                    // When no mail app is installed the exception is swallowed, and returning true
                    // still keeps the WebView from loading the mailto URL.
                    try {
                        mActivityContext.startActivity(mailIntent);
                    } catch (ActivityNotFoundException e) {
                        // no mail app installed
                    }
                    return true;
                } else if (request.startsWith("action://")) {

                    String[] dataArray = request.split("action://");
                    if (dataArray.length == 2) {
                        String rawString = dataArray[1];

                        String[] paraArray = rawString.split("&");

                        Map<String, String> map = new HashMap<>();
                        for (String kv : paraArray) {
                            // Java's split drops trailing empty parts, so c= becomes [c] and is
                            // skipped, as is any part with no = at all.
                            String[] valueArray = kv.split("=");

                            if (valueArray.length == 2) {
                                // Values are percent-decoded but keys are not; a repeated key
                                // keeps its last value.
                                map.put(valueArray[0], Uri.decode(valueArray[1]));
                            } else if (valueArray.length > 2) {
                                // could happen eg. t=b&c=&d===
                                ArrayList<String> list = new ArrayList<String>(Arrays.asList(valueArray));
                                // Drops the key and joins the remaining pieces with =, so u=a=b
                                // stores u -> a=b before decoding.
                                list.remove(0);

                                StringBuilder sb = new StringBuilder();

                                for (int i = 0; i < list.size(); i++){
                                    sb.append(list.get(i));
                                    if (i < list.size() - 1) {
                                        sb.append("=");
                                    }
                                }

                                map.put(valueArray[0], Uri.decode(sb.toString()));
                            }
                        }

                        // If doLinkAction does not handle the link, control falls through and the
                        // WebView loads the action URL like any other navigation.
                        if (doLinkAction(map)) {
                            return true;
                        }
                    }
                }

                // Every navigation left to the WebView shows the overlay again; onPageFinished or
                // onReceivedError hides it.
                viewLoading.setVisibility(View.VISIBLE);
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                viewLoading.setVisibility(View.GONE);
            }
        });


        wv.loadUrl(url);
    }

    @Override
    public void didWebPromptRequest_RequestShowWebViewFinished(int webpromptID, String actionType, String title, String url) {
        // Cleared before showing, so a prompt that fails the readiness check still leaves the
        // helper free for the next request.
        this.mIsRequesting = false;

        // Goes through the static showPromptView and its readiness check, so nothing is shown if
        // isDisabledOnce is set or no activity context exists; webpromptID and actionType are not
        // used.
        showPromptView(title,url);

        // mIsAppOpenCalled is set even when the popup was skipped above.
        if (mRequestingAction == WebPromptAction_OpenApp || mRequestingAction == WebPromptAction_Login) {
            mIsAppOpenCalled = true;
        }

    }

    @Override
    public void didWebPromptRequest_Error(WebPromptRequest webPromptRequest, int messageResCode, String message, ETConnection.ConnectionErrorType connectionErrorType, int connectionResponseCode) {
        // Only the busy flag is reset; nothing is shown and mIsAppOpenCalled is unchanged, so the
        // same action can be requested again.
        this.mIsRequesting = false;
    }

    public boolean doLinkAction(Map<String, String> dataArray) {

        if (dataArray.size() == 0) {
            return false;
        }

        if (!dataArray.containsKey("type")) {
            return false;
        }

        Intent intent = null;

        // Dismissal is on by default; a close parameter overrides it, and Boolean.valueOf treats
        // only true, in any letter case, as true, so close=no keeps the popup open.
        boolean shouldDismiss = true;

        if (dataArray.get("type").equalsIgnoreCase("redirect")) {
            String page = dataArray.get("page");
            String pkey = dataArray.get("pkey");
            String randomKey = dataArray.get("randomKey");

            switch (page) {
                case "bloglisting":

                    // If the foreground activity is not the main screen, start it with a page
                    // extra (3 for the blog list); otherwise switch its tab through the static
                    // instance, close the popup and return at once, skipping the close parameter.
                    // With no static instance the intent stays null and false is returned.
                    if(MyApplication.getApplication().mCurrentActivity.getClass() != MainContentActivity.class) {
                        intent = new Intent(mActivityContext, MainContentActivity.class);
                        intent.putExtra("page", 3);
                    }else{
                        if (MainContentActivity.sMainContentActivity != null) {
                            MainContentActivity.sMainContentActivity.changeFunction(3);
                            hiddenWebView();
                            return true;
                        }else{
                            break;
                        }
                    }
                    break;
                case "notificationsetting":
                    intent = new Intent(mActivityContext, SettingActivity.class);

                    intent.putExtra("NotificationSetting", true);
                    break;

                case "setting":
                    intent = new Intent(mActivityContext, SettingActivity.class);
                    intent.putExtra("NotificationSetting", false);
                    break;

                case "becomevip":
                    intent = new Intent(mActivityContext, PaymentPlanActivity.class);
                    // comefrom picks the payment screen's extras: browserecord, blog and yesno set
                    // comeFrom, with yesno adding custommessage; uploadphoto and chatmember set
                    // isUploadPhoto plus photo details; other values add no extras.
                    String comeFrom = dataArray.get("comefrom");
                    if (comeFrom.equalsIgnoreCase("browserecord")) {
                        intent.putExtra("comeFrom","browse");
                    }else {
                        if (comeFrom.equalsIgnoreCase("blog")) {
                            intent.putExtra("comeFrom","addBlog");
                        } else {
                            if (comeFrom.equalsIgnoreCase("yesno")) {
                                intent.putExtra("comeFrom","yesNo");
                                intent.putExtra("customMessage", dataArray.get("custommessage"));
                            } else {
                                if (comeFrom.equalsIgnoreCase("uploadphoto")) {
                                    intent.putExtra("isUploadPhoto", true);
                                    intent.putExtra("customMessage", dataArray.get("custommessage"));
                                   intent.putExtra("userPhoto", dataArray.get("memberphoto"));
                                } else {
                                    if (comeFrom.equalsIgnoreCase("chatmember")) {
                                        intent.putExtra("isUploadPhoto", false);
                                        intent.putExtra("userPhoto", dataArray.get("memberphoto"));
                                        intent.putExtra("username", dataArray.get("memberdisplayname"));
                                    }
                                }
                            }
                        }
                    }
                    break;

                case "memberlisting":

                    if(MyApplication.getApplication().mCurrentActivity.getClass() != MainContentActivity.class) {
                        intent = new Intent(mActivityContext, MainContentActivity.class);
                        // The member and yes/no listings share page 0 and differ only by index: 0
                        // for members and 1 for yes/no, which changeYesNoListType mirrors when
                        // switching in place.
                        intent.putExtra("page", 0);
                        intent.putExtra("index", 0);
                    }else{
                        if (MainContentActivity.sMainContentActivity != null) {
                            MainContentActivity.sMainContentActivity.changeFunction(0);
                            MainContentActivity.sMainContentActivity.changeYesNoListType(0);
                            hiddenWebView();
                            return true;
                        }else{
                            break;
                        }
                    }
                    break;

                case "yesnolisting":

                    if(MyApplication.getApplication().mCurrentActivity.getClass() != MainContentActivity.class) {
                        intent = new Intent(mActivityContext, MainContentActivity.class);
                        intent.putExtra("page", 0);
                        intent.putExtra("index", 1);
                    }else{
                        if (MainContentActivity.sMainContentActivity != null) {
                            MainContentActivity.sMainContentActivity.changeFunction(0);
                            MainContentActivity.sMainContentActivity.changeYesNoListType(1);
                            hiddenWebView();
                            return true;
                        }else{
                            break;
                        }
                    }
                    break;

                case "chatlisting":

                    if(MyApplication.getApplication().mCurrentActivity.getClass() != MainContentActivity.class) {
                        intent = new Intent(mActivityContext, MainContentActivity.class);
                        intent.putExtra("page", 1);
                    }else{
                        if (MainContentActivity.sMainContentActivity != null) {
                            MainContentActivity.sMainContentActivity.changeFunction(1);
                            hiddenWebView();
                            return true;
                        }else{
                            break;
                        }
                    }
                    break;

                case "memberprofile":

                    intent = new Intent(mActivityContext, MemberProfileActivity.class);
                    intent.putExtra("randomKey", randomKey);
                    intent.putExtra("userKey", pkey);

                    break;

                case "usercomment":
                    intent = new Intent(mActivityContext, UserCommentActivity.class);
                    intent.putExtra("comeFrom", "faq");
                    break;


                case "chatdetail":
                    intent = new Intent(mActivityContext, ChatDetailActivity.class);
                    intent.putExtra("memberKey", pkey);
                    intent.putExtra("randomKey", randomKey);
                    break;

                case "uploadphoto":
                    intent = new Intent(mActivityContext, UploadPhotoActivity.class);
                    break;
                case "editprofile":

                    // The logged-in member is staged in SelfProfileActivity before launch, and its
                    // pkey is passed as userKey.
                    SelfProfileActivity.setTempMemberData(AppGlobal.mMember());
                    intent = new Intent(mActivityContext, SelfProfileActivity.class);
                    intent.putExtra("userKey", AppGlobal.mMember().mPkey);
                    break;
                case "userbcchat":
                    intent = new Intent(mActivityContext, UserBCChatActivity.class);
                    intent.putExtra("comeFrom", String.valueOf(-1));
                    break;
                case "aboutus":
                    intent = new Intent(mActivityContext, AboutUsActivity.class);
                    intent.putExtra("comFrom", "landing");
                    break;


            }


            // Reached for every page except the in-place tab switches, which have already
            // returned.
            if (dataArray.containsKey("close")) {

                shouldDismiss = Boolean.valueOf(dataArray.get("close"));

            }

            // The popup is dismissed before any new activity starts, and also when no intent was
            // built, in which case false is still returned.
            if (shouldDismiss) {
                hiddenWebView();
            }

            if (intent != null) {
                mActivityContext.startActivity(intent);
                // Only the payment screen gets this slide animation; the cast needs
                // mActivityContext to be an Activity.
                if ("becomevip".equals(page)) {
                    ((Activity) mActivityContext).overridePendingTransition(R.anim.top_to_bottom, R.anim.bottom_to_top);
                }
                return true;
            }


        }

        // Reached for types other than redirect, for unknown pages, and for the main-screen tab
        // cases when the static instance is null.
        return false;
    }


}
