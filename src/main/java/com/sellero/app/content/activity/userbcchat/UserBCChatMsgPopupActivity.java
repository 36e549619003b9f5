/*
 * Shows a full-screen popup where the user writes a message to one receiver and sends it through
 * UserBCChatRequest, which answers through the Delegate callbacks implemented here. On creation it
 * asks for the saved setting. That callback either fills the text field with a custom message, or
 * stores a template key and requests templates, whose callback then looks that key up. A progress
 * overlay covers the popup until one of these paths, a send result or an error hides it. The send
 * image and background taps are ignored until a delay posted in onStart sets mCanAction; a
 * successful send shows a toast, returns RESULT_OK and finishes, while error code 6 shows an alert
 * or runs a stored redirect to payment or SMS verification.
 */
package com.sellero.app.content.activity.userbcchat;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.sellero.app.R;
import com.sellero.app.content.activity.Dialog.DialogData;
import com.sellero.app.content.activity.payment.PaymentPlanActivity;
import com.sellero.app.content.activity.sms.SmsPhoneActivity;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.framework.Pixel.AppPixel;
import com.sellero.app.framework.alertview.SingolAlertView;
import com.sellero.app.framework.connection.ETConnection;
import com.sellero.app.request.GeneralHelper;
import com.sellero.app.request.PhoneCountryCode;
import com.sellero.app.request.UserBCChat;
import com.sellero.app.request.UserBCChatRequest;

import java.util.ArrayList;

public class UserBCChatMsgPopupActivity extends Activity implements UserBCChatRequest.Delegate {

    private UserBCChatRequest mUserBCChatRequest;
    private UserBCChatRequest mUserBCChatCheckRightRequest;
    private LinearLayout _viewProgress;
    private SingolAlertView singolAlertView;

    /**
     * Target of the send; stays empty when the launching intent carries no non-null receiverKey
     * extra.
     */
    private String receiverKey = "";
    /**
     * Key kept from the settings callback so the templates callback knows which entry to put in
     * the text field.
     */
    private String templateKey = "";

    /**
     * Pending redirect set by the error callback for action IDs 1 and 11. It runs from the alert's
     * Confirm button, directly when no alert is shown, or after a back press, and each redirect
     * clears it once it has run.
     */
    private View.OnClickListener alertClickListener;

    private boolean mCanBackgroundBack = false;
    /**
     * Set to true only by the delayed runnable posted in onStart, so taps on the send image and
     * the background do nothing during the first 2500 ms.
     */
    private boolean mCanAction = false;
    /**
     * Delay in milliseconds before mCanAction is set.
     */
    private int mDelayActionTime = 2500;

    /* Override Methodes */

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.userbcchat_msg_popup);
        // Makes the window fill the screen in both directions instead of wrapping the layout's
        // content.
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        mUserBCChatRequest = new UserBCChatRequest(this);
        // Set before the first request so its result and error callbacks reach this activity.
        mUserBCChatRequest.mDelegate = this;

        mUserBCChatRequest.getSetting();

        _viewProgress = (LinearLayout) findViewById(R.id.progress_layout);
        // Stays visible until a settings, templates, send or error callback hides it.
        _viewProgress.setVisibility(View.VISIBLE);

        // An empty click listener makes the overlay clickable, so it consumes taps and the views
        // beneath cannot be used while it shows.
        _viewProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        Intent intent = getIntent();
        if (intent.hasExtra("receiverKey") == true && intent.getStringExtra("receiverKey") != null)
        {
            this.receiverKey = intent.getStringExtra("receiverKey");
        }

        ((EditText)findViewById(R.id.etMsg)).setHintTextColor(Color.LTGRAY);
        ((EditText)findViewById(R.id.etMsg)).setHint( getResources().getString(R.string.enter_chat_sd_userbcchat_desc,
                AppGlobal.mMember().mGender != null && AppGlobal.mMember().mGender.trim().toLowerCase().equals("female") ? getResources().getString(R.string.he) : getResources().getString(R.string.she)) );

        ImageView ivFreeSend = (ImageView) findViewById(R.id.ivFreeSend);
        ivFreeSend.setFocusable(true);
        ivFreeSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Send is ignored until mCanAction is set; a message that trims to empty, for
                // example "   ", shows an alert instead.
                if( mCanAction == true )
                {
                    if ( ((EditText)UserBCChatMsgPopupActivity.this.findViewById(R.id.etMsg)).getText().toString().trim().isEmpty() == true )
                    {
                        AppGlobal.showAlertConfirmOnly(UserBCChatMsgPopupActivity.this, UserBCChatMsgPopupActivity.this.getResources().getString(R.string.empty_message_err), null);
                    }
                    else
                    {
                        // The overlay blocks further taps while the send is in flight; the text is
                        // sent untrimmed.
                        UserBCChatMsgPopupActivity.this._viewProgress.setVisibility(View.VISIBLE);
                        UserBCChatMsgPopupActivity.this.mUserBCChatRequest.sendNoRecordBCMsg(((EditText)UserBCChatMsgPopupActivity.this.findViewById(R.id.etMsg)).getText().toString(),
                                UserBCChatMsgPopupActivity.this.receiverKey);
                    }
                }
            }
        });

        RelativeLayout popupBG = (RelativeLayout) findViewById(R.id.popup_bg);
        popupBG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Background taps close the popup only when the delay has passed and
                // mCanBackgroundBack is also true.
                if( mCanAction == true &&  mCanBackgroundBack == true )
                    UserBCChatMsgPopupActivity.this.finish();
            }
        });

        ImageButton btnClose = (ImageButton) findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close button finishes at once, without waiting for the delay or any pending
                // request.
                UserBCChatMsgPopupActivity.this.finish();
            }
        });

        LinearLayout popupParent = (LinearLayout) findViewById(R.id.popup_parent);
        // Passing a null listener still makes the view clickable, so taps on the popup body are
        // consumed here rather than passed on to views behind it.
        popupParent.setOnClickListener(null);
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first; a pending redirect from an error still runs
        // afterwards, with a null view, which the redirect lambdas do not use.
        super.onBackPressed();
        if (alertClickListener!= null){
            alertClickListener.onClick(null);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();


        Handler handler = new Handler();
        // Each start posts a fresh delayed runnable; once it fires, sends and background taps are
        // accepted.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                mCanAction = true;
            }
        }, mDelayActionTime);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Returning true without inflating anything leaves the options menu empty.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        switch (id)
        {
            default: break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume(){
        super.onResume();

        // Reports the screen name on every resume, including returns from other activities.
        AppPixel.setScreenName(this, "UserBCChatMsgPopupActivity");
    }

    /* UserBCChatRequest Delegate */

    @Override
    public void didUserBCChatRequest_GetSettingFinished(UserBCChat userBCChat)
    {
        // A non-blank custom message takes precedence over any template and ends loading here.
        if (userBCChat.mCustomMessage != null && userBCChat.mCustomMessage.trim().isEmpty() == false)
        {
            ((EditText)findViewById(R.id.etMsg)).setText(userBCChat.mCustomMessage);
            _viewProgress.setVisibility(View.GONE);
        }
        else
        {
            // The literal text "null" is treated like a missing key. With a real key the overlay
            // stays visible until the templates callback hides it.
            if (userBCChat.mTemplateKey != null && userBCChat.mTemplateKey.trim().isEmpty() == false && userBCChat.mTemplateKey.trim().toLowerCase().equals("null") == false)
            {
                this.templateKey = userBCChat.mTemplateKey;
                this.mUserBCChatRequest.getTemplates();
            }
            else
            {
                ((EditText)findViewById(R.id.etMsg)).setText("");
                _viewProgress.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void didUserBCChatRequest_GetTemplatesFinished(UserBCChat userBCChat) {
        // Checks the key stored by the settings callback; when it is missing, the field is left as
        // is and only the overlay is hidden.
        if (this.templateKey != null && this.templateKey.trim().isEmpty() == false && this.templateKey.trim().toLowerCase().equals("null") == false) {
            if (userBCChat != null && userBCChat.mTemplatesSelection != null && userBCChat.mTemplatesSelection.size() > 0) {
                // Looks the entry up by the trimmed key; any exception from the lookup is printed
                // and falls through, so the field ends up cleared.
                try {
                    ((EditText) findViewById(R.id.etMsg)).setText( userBCChat.mTemplatesSelection.get(this.templateKey.trim()).value.toString().trim() );
                    _viewProgress.setVisibility(View.GONE);
                    // Returning here skips the clearing below; the overlay is already hidden.
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            ((EditText)findViewById(R.id.etMsg)).setText("");
        }

        _viewProgress.setVisibility(View.GONE);
    }

    @Override
    public void didUserBCChatRequest_FillContentPopUpFinished(
            UserBCChat mUserBCChat, boolean pNotShowSelectMessage, boolean pShowFillContentPopUp) {

    }

    @Override
    public void didUserBCChatRequest_SendNoRecordBCMsgFinished(String message)
    {
        _viewProgress.setVisibility(View.GONE);

        // Shows the server's message, or the default success string when that message is null or
        // blank.
        Toast.makeText(this, message == null || message.trim().isEmpty()
                ? getResources().getString(R.string.sd_userbcchat_success_msg) : message, Toast.LENGTH_SHORT).show();

        // Tells the caller the message was sent before closing the popup.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void didUserBCChatRequest_Error(UserBCChatRequest userBCChatRequest, int errorCode, String message,int actionID,int showPopUpAction, DialogData dialogData, ETConnection.ConnectionErrorType type, int responseCode,
                                           ArrayList<PhoneCountryCode>phoneCountryCodeArrayList,String userCountry,String desc,String provider,boolean showHaveCodeBtn) {
        // When a forced re-login takes over, this returns with the overlay still visible.
        if (GeneralHelper.isForceReLogin(UserBCChatMsgPopupActivity.this, type, responseCode))
            return;

        _viewProgress.setVisibility(View.GONE);

        // Error of the send-no-record broadcast message request
        if (errorCode == 6)    {

            // Stays empty for action IDs 1 and 11, which sends them to the direct-run branch below
            // instead of an alert.
            String alertMsg = "";

            if(actionID == 1) {
                //Redirect to payment for buy paid
                alertClickListener = v -> {
                    Intent intent = new Intent(UserBCChatMsgPopupActivity.this, PaymentPlanActivity.class);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.top_to_bottom, R.anim.bottom_to_top);
                    alertClickListener = null;
                };
            }else if(actionID == 11){
                //Redirect to SMS Page
                alertClickListener = v -> {
                    // Redirects only when country, description and provider are all non-empty; the
                    // listener is cleared either way.
                    if(!TextUtils.isEmpty(userCountry) && !TextUtils.isEmpty(desc) && !TextUtils.isEmpty(provider) && actionID == 11){
                        intentToSMS(phoneCountryCodeArrayList,userCountry,desc,provider,showHaveCodeBtn);
                    }
                    alertClickListener = null;
                };
            }else{
                //Normal
                alertMsg = message;
            }

            // Worked case: actionID 1 leaves alertMsg empty, so the else branch runs the payment
            // redirect at once. Any other action with a non-empty message shows one alert, and a
            // further error while that alert is open falls to the else branch.
            if(!TextUtils.isEmpty(alertMsg) && singolAlertView == null) {
                singolAlertView = new SingolAlertView(UserBCChatMsgPopupActivity.this);
                singolAlertView.setTitle(R.string.Activity_Msg_Alert_Title);
                singolAlertView.addMessage(alertMsg);
                singolAlertView.addButton(R.string.Confirm, alertClickListener);
                singolAlertView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Clearing the reference on dismiss lets a later error show a new alert.
                        singolAlertView = null;
                    }
                });
                singolAlertView.setCanFocusable(false);
                singolAlertView.show(UserBCChatMsgPopupActivity.this);
            }else{
                if(alertClickListener != null) alertClickListener.onClick(null);
            }
        }
    }


    @Override
    public void didUserBCChatRequest_UpdateDetailFinished(String message){

    }
    /**
     * Opens phone verification with request code 1002, passing the country list and texts from the
     * error response and a fixed "Login" function.
     */
    private void intentToSMS(ArrayList<PhoneCountryCode>countryCodeArrayList, String userCoutry, String desc, String provider, boolean showHaveCodeBtn){

        Intent intent = new Intent(this, SmsPhoneActivity.class);
        intent.putParcelableArrayListExtra("countryCodeArrayList", countryCodeArrayList);
        intent.putExtra("userCountry",userCoutry);
        intent.putExtra("desc",desc);
        intent.putExtra("function","Login");
        intent.putExtra("provider",provider);
        intent.putExtra("showHaveCodeBtn",showHaveCodeBtn);
        startActivityForResult(intent,1002);
    }

    @Override
    public Resources getResources(){
        Resources res = super.getResources();
        Configuration conf = res.getConfiguration();

        // Runs on every getResources call, so each resource lookup in this activity sees a font
        // scale of 1 and ignores the system font size setting.
        if(conf.fontScale != 1) //if font scale isn't 100%(normal), set it to normal
        {
            conf.fontScale = 1;
            DisplayMetrics metrics = res.getDisplayMetrics();
            res.updateConfiguration(conf, metrics);
        }

        return res;
    }

}
