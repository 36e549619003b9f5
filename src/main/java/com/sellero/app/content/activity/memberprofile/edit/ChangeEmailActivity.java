/*
 * Validates two typed e-mail fields and sends the change through AccountRequest, whose delegate
 * callbacks come back to this activity. The submitted address waits in newEmail because the
 * success callback does not carry it. On success that address and its confirmed flag go into the
 * global member, and the profile is saved. The resend link is disabled while its request runs, and
 * either its success callback or its error callback enables it again. The other delegate callbacks
 * are left empty here.
 */
package com.sellero.app.content.activity.memberprofile.edit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.sellero.app.R;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.databinding.ActivityChangeEmailBinding;
import com.sellero.app.framework.Pixel.AppPixel;
import com.sellero.app.framework.alertview.SingolAlertView;
import com.sellero.app.framework.connection.ETConnection;
import com.sellero.app.framework.connection.authorization.TokenHelper;
import com.sellero.app.framework.connection.authorization.TokenInfo;
import com.sellero.app.request.AccountRequest;
import com.sellero.app.request.GeneralHelper;
import com.sellero.app.request.Member;

/**
 * Changes the login e-mail (typed twice) and resends the confirmation mail for the current one.
 * A token that comes back with either reply replaces the selected token.
 */
public class ChangeEmailActivity extends AppCompatActivity implements AccountRequest.Delegate {
    private ActivityChangeEmailBinding binding;
    private AccountRequest mAccountRequest;
    /**
     * The address sent in the pending change request; "" when no change is waiting.
     */
    private String newEmail = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChangeEmailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        mAccountRequest = new AccountRequest(this);
        // The delegate must be set before any request starts so the replies reach this activity.
        mAccountRequest.mDelegate = this;

        Member member = AppGlobal.mMember();
        // Resending makes sense only for a saved address that is not confirmed yet.
        binding.tvResendEmail.setVisibility(!TextUtils.isEmpty(member.mEmail) && !member.mEmailConfirmed ? View.VISIBLE : View.GONE);
        binding.tvResendEmail.setOnClickListener(v -> {
            // Stops repeat taps until a resend callback enables the link again.
            binding.tvResendEmail.setEnabled(false);
            // An empty string is sent when the member has no saved address.
            mAccountRequest.doResendEmailConfirmation(TextUtils.isEmpty(AppGlobal.mMember().mEmail) ? "" : AppGlobal.mMember().mEmail);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        AppPixel.setScreenName(this, "ChangeEmailActivity");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_submit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.action_submit) {
            submit();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void submit() {
        // Both fields are trimmed so stray spaces cannot cause a mismatch or pass as a value.
        String email = binding.txtEmail.getText().toString().trim();
        String confirmEmail = binding.txtConfirmEmail.getText().toString().trim();

        if (email.isEmpty()) {
            showAlert(getResources().getString(R.string.error_field_required_dynamic, getResources().getString(R.string.self_email)));
            return;
        }
        if (!email.equalsIgnoreCase(confirmEmail)) {
            showAlert(getResources().getString(R.string.self_email_not_match));
            return;
        }

        // Stored before the request so the success callback can apply it.
        newEmail = email;
        mAccountRequest.doChangeEmail(email);
    }

    private void showAlert(String message) {
        new SingolAlertView(this)
                .setTitle(R.string.Activity_Msg_Alert_Title)
                .addMessage(message)
                .addButton(R.string.Confirm, null)
                .show(this);
    }

    /**
     * Adopts and saves the token only when an access token came back.
     */
    private void saveToken(TokenInfo tokenInfo) {
        // A null token, or one with an empty access token, leaves the current token in place.
        if (tokenInfo != null && !tokenInfo.mAccessToken.isEmpty()) {
            AppGlobal.mMember().mTokenInfo = tokenInfo;
            TokenHelper.Selected_TokenInfo = tokenInfo;
            TokenHelper.SaveSelectedToken(getApplicationContext());
        }
        // The profile is saved every time, so member changes such as a new e-mail persist even
        // when no token came back.
        Member.SaveProfile(getApplicationContext(), AppGlobal.mMember());
    }

    @Override
    public void didAccountRequest_ChangeEmailFinished(String message, TokenInfo tokenInfo, boolean needVerifyEmail) {
        AppGlobal.mMember().mEmail = newEmail;
        // The address counts as confirmed only when the server says no verification is needed.
        AppGlobal.mMember().mEmailConfirmed = !needVerifyEmail;
        saveToken(tokenInfo);
        // Nothing is pending any more.
        newEmail = "";

        binding.txtEmail.setText("");
        binding.txtConfirmEmail.setText("");
        binding.tvResendEmail.setEnabled(true);
        // The link is shown again only when the new address still needs verifying.
        binding.tvResendEmail.setVisibility(needVerifyEmail ? View.VISIBLE : View.GONE);

        if (!TextUtils.isEmpty(message)) {
            showAlert(message);
        }
    }

    @Override
    public void didAccountRequest_ResendEmailConfirmationFinished(String message, TokenInfo tokenInfo) {
        saveToken(tokenInfo);
        binding.tvResendEmail.setEnabled(true);
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void didAccountRequest_Error(AccountRequest request, int requestType, String message, ETConnection.ConnectionErrorType errorType, int returnCode) {
        // A resend failure re-enables the link; a failure of any other request type drops the
        // pending address.
        if (requestType == AccountRequest.AccountRequestType_ResendEmailConfirmation) {
            binding.tvResendEmail.setEnabled(true);
        } else {
            newEmail = "";
        }

        // When this reports a forced re-login, no error alert is shown.
        if (GeneralHelper.isForceReLogin(this, errorType, returnCode))
            return;

        // The alert text is built from the message, the error type and the return code.
        AppGlobal.showAlertConfirmOnly(this, AppGlobal.showErrorMeesageWithType(this, message, errorType, this, request, requestType, returnCode), null);
    }

    /**
     * The following callbacks belong to other account flows and do nothing on this screen.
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
    public void didAccountRequest_ResetPasswordFinished(String message, TokenInfo tokenInfo) {

    }

    @Override
    public void didAccountRequest_RemoveAccFinished(String message) {

    }
}
