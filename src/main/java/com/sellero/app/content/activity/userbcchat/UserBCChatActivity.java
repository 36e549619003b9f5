package com.sellero.app.content.activity.userbcchat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.sellero.app.R;
import com.sellero.app.content.activity.Dialog.DialogData;
import com.sellero.app.content.activity.payment.PaymentPlanActivity;
import com.sellero.app.content.activity.sms.SmsPhoneActivity;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.databinding.ActivityUserbcchatBinding;
import com.sellero.app.framework.Pixel.AppPixel;
import com.sellero.app.framework.alertview.SingolAlertView;
import com.sellero.app.framework.connection.ETConnection;
import com.sellero.app.framework.connection.ETKeyValuePair;
import com.sellero.app.request.GeneralHelper;
import com.sellero.app.request.PhoneCountryCode;
import com.sellero.app.request.UserBCChat;
import com.sellero.app.request.UserBCChatRequest;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Edits the member's broadcast greeting: the message sent to members in bulk (typed, or picked from
 * the templates) and where it is used (broadcast, yes/no). Opened from a system chat message
 * ("comeFrom" "-1") or as daily popup type 6 ("comeFrom" "2", with the current message in the
 * extras; "isAllowPopUpClose" false hides the close button).
 */
public class UserBCChatActivity extends AppCompatActivity implements UserBCChatRequest.Delegate {
    public static boolean isActivityShown = false;

    private ActivityUserbcchatBinding binding;
    private UserBCChatRequest mUserBCChatRequest;
    private UserBCChat mTemplates;

    private String comeFrom = "-1";
    private boolean mNotShowSelectMessage = false;
    private boolean mIsAllowPopUpClose = true;
    private String mTemplateKey = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUserbcchatBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        if (intent.getStringExtra("comeFrom") != null) {
            comeFrom = intent.getStringExtra("comeFrom");
        }
        mNotShowSelectMessage = "true".equalsIgnoreCase(intent.getStringExtra("notShowSelectMessage"));
        mIsAllowPopUpClose = intent.getBooleanExtra("isAllowPopUpClose", true);

        mUserBCChatRequest = new UserBCChatRequest(this);
        mUserBCChatRequest.mDelegate = this;

        // As a popup only the close button shows (and only when allowed); opened from a chat
        // message the home button leads back.
        boolean isPopup = comeFrom.equals("2");
        binding.btnHomeLayout.setVisibility(isPopup ? View.GONE : View.VISIBLE);
        binding.btnCloseLayout.setVisibility(isPopup && mIsAllowPopUpClose ? View.VISIBLE : View.GONE);
        binding.btnHome.setOnClickListener(v -> finish());
        binding.btnClose.setOnClickListener(v -> finish());

        binding.chooseMsgLayout.setVisibility(mNotShowSelectMessage ? View.GONE : View.VISIBLE);
        binding.chooseMsgLayout.setOnClickListener(v -> showTemplates());

        binding.tvMsg.setHint(getResources().getString(R.string.enter_chat_sd_userbcchat_desc,
                AppGlobal.mMember().mGender != null && AppGlobal.mMember().mGender.trim().toLowerCase().equals("female") ? getResources().getString(R.string.he) : getResources().getString(R.string.she)));

        binding.btnSave.setOnClickListener(v -> save());

        // The popup brings the current message along; the setting (with where it is used) follows.
        if (isPopup) {
            UserBCChat userBCChat = new UserBCChat(new JSONObject());
            userBCChat.mCustomMessage = intent.getStringExtra("customMessage");
            userBCChat.mTemplateKey = intent.getStringExtra("templateKey");
            userBCChat.mApprovalStatus = intent.getStringExtra("approvalStatus");
            showSetting(userBCChat);
        }
        mUserBCChatRequest.getSetting();
        mUserBCChatRequest.getTemplates();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActivityShown = true;
        AppPixel.setScreenName(this, "UserBCChatActivity");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isActivityShown = false;
    }

    @Override
    public void onBackPressed() {
        // A popup that may not be closed is left only by saving.
        if (comeFrom.equals("2") && !mIsAllowPopUpClose) {
            return;
        }
        super.onBackPressed();
    }

    private void showSetting(UserBCChat userBCChat) {
        if (isSet(userBCChat.mCustomMessage)) {
            binding.tvMsg.setText(userBCChat.mCustomMessage);
        }
        if (isSet(userBCChat.mTemplateKey)) {
            mTemplateKey = userBCChat.mTemplateKey;
            showTemplateText();
        }
        binding.scUsedByBC.setChecked(userBCChat.mUsedByBC);
        binding.scUsedByYN.setChecked(userBCChat.mUsedByYN);

        // Status "0" is a message the staff did not approve.
        if ("0".equals(userBCChat.mApprovalStatus)) {
            binding.rejectLayout.setVisibility(View.VISIBLE);
            binding.lblReject.setText(R.string.userbcchat_reject);
        } else {
            binding.rejectLayout.setVisibility(View.GONE);
        }
    }

    private boolean isSet(String value) {
        return value != null && !value.trim().isEmpty() && !value.trim().equalsIgnoreCase("null");
    }

    /**
     * A chosen template fills the box when the member has no text of their own.
     */
    private void showTemplateText() {
        if (mTemplates == null || !isSet(mTemplateKey)) {
            return;
        }
        ETKeyValuePair template = mTemplates.mTemplatesSelection.get(mTemplateKey);
        if (template != null) {
            binding.tvChooseMsg.setText(template.value.toString());
            if (binding.tvMsg.getText().toString().trim().isEmpty()) {
                binding.tvMsg.setText(template.value.toString());
            }
        }
    }

    private void showTemplates() {
        if (mTemplates == null || mTemplates.mTemplatesSelection.size() == 0) {
            return;
        }
        SingolAlertView alertView = new SingolAlertView(this);
        alertView.setIsList(true);
        for (ETKeyValuePair template : mTemplates.mTemplatesSelection) {
            alertView.addButton(template.value.toString(), v -> {
                mTemplateKey = template.key;
                binding.tvChooseMsg.setText(template.value.toString());
                binding.tvMsg.setText(template.value.toString());
            });
        }
        alertView.addButton(R.string.Cancel, null);
        alertView.show(this);
    }

    private void save() {
        String message = binding.tvMsg.getText().toString().trim();
        if (message.isEmpty()) {
            AppGlobal.showAlertConfirmOnly(this, getResources().getString(R.string.empty_message_err), null);
            return;
        }
        // A template sent unchanged is saved as the template; edited text is the member's own.
        String templateText = "";
        if (mTemplates != null && isSet(mTemplateKey) && mTemplates.mTemplatesSelection.get(mTemplateKey) != null) {
            templateText = mTemplates.mTemplatesSelection.get(mTemplateKey).value.toString().trim();
        }
        if (message.equals(templateText)) {
            mUserBCChatRequest.updateDetail("", mTemplateKey, binding.scUsedByBC.isChecked(), binding.scUsedByYN.isChecked());
        } else {
            mUserBCChatRequest.updateDetail(message, "", binding.scUsedByBC.isChecked(), binding.scUsedByYN.isChecked());
        }
    }

    /* UserBCChatRequest Delegate */

    @Override
    public void didUserBCChatRequest_GetSettingFinished(UserBCChat userBCChat) {
        showSetting(userBCChat);
    }

    @Override
    public void didUserBCChatRequest_GetTemplatesFinished(UserBCChat userBCChat) {
        mTemplates = userBCChat;
        showTemplateText();
    }

    @Override
    public void didUserBCChatRequest_FillContentPopUpFinished(UserBCChat userBCChat, boolean notShowSelectMessage, boolean showFillContentPopUp) {
    }

    @Override
    public void didUserBCChatRequest_SendNoRecordBCMsgFinished(String message) {
    }

    @Override
    public void didUserBCChatRequest_UpdateDetailFinished(String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void didUserBCChatRequest_Error(UserBCChatRequest request, int requestType, String message, int redirectActionType, int showPopUpType, DialogData dialogData,
                                           ETConnection.ConnectionErrorType errorType, int responseCode, ArrayList<PhoneCountryCode> phoneCountryCodeArrayList,
                                           String userCountry, String desc, String smsProvider, boolean showHaveCodeBtn) {
        if (GeneralHelper.isForceReLogin(this, errorType, responseCode)) {
            return;
        }

        if (redirectActionType == 1) {
            Intent intent = new Intent(this, PaymentPlanActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.top_to_bottom, R.anim.bottom_to_top);
        } else if (redirectActionType == 11 && !TextUtils.isEmpty(userCountry) && !TextUtils.isEmpty(desc) && !TextUtils.isEmpty(smsProvider)) {
            Intent intent = new Intent(this, SmsPhoneActivity.class);
            intent.putParcelableArrayListExtra("countryCodeArrayList", phoneCountryCodeArrayList);
            intent.putExtra("userCountry", userCountry);
            intent.putExtra("desc", desc);
            intent.putExtra("function", "Login");
            intent.putExtra("provider", smsProvider);
            intent.putExtra("showHaveCodeBtn", showHaveCodeBtn);
            startActivity(intent);
        } else {
            String errorMessage = AppGlobal.showErrorMeesageWithType(this, message, errorType, this, request, requestType, responseCode);
            AppGlobal.showAlertConfirmOnly(this, errorMessage, null);
        }
    }
}
