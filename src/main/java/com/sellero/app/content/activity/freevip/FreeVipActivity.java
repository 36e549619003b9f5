/*
 * Shows a page whose title, three texts, store link and e-mail address come from
 * AppStoreCommentRequest, and lets the user send a name through the same request. onCreate hides
 * the content behind a progress layout, wires the listeners, and only then calls getContent. The
 * delegate methods below fill the views, store the link and address, and hide the progress layout
 * again. Until the content arrives, the link and address are null, so taps on the first and third
 * texts do nothing.
 */
package com.sellero.app.content.activity.freevip;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.sellero.app.R;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.framework.Global.DeviceInfo;
import com.sellero.app.framework.Pixel.AppPixel;
import com.sellero.app.framework.alertview.SingolAlertView;
import com.sellero.app.framework.connection.ETConnection;
import com.sellero.app.framework.connection.ETUrlConnection;
import com.sellero.app.framework.connection.authorization.TokenHelper;
import com.sellero.app.request.AppStoreComment;
import com.sellero.app.request.AppStoreCommentRequest;
import com.sellero.app.request.GeneralHelper;

public class FreeVipActivity extends AppCompatActivity implements AppStoreCommentRequest.Delegate {

    /**
     * Created at the end of onCreate with this activity set as its delegate, which is how the
     * did... callbacks below are reached for both getContent and add.
     */
    private AppStoreCommentRequest appStoreCommentRequest;

    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView title;
    private CardView cvBtnSubmit;
    private EditText etUsername;

    /**
     * Both stay null until didAppStoreCommentRequest_GetContentFinished copies them from the
     * fetched content; the click handlers test them with TextUtils.isEmpty, which covers null and
     * empty alike.
     */
    private String mAppStoreLink;
    private String mEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_vip);

        // 一定要寫在setContentView之後
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        ActionBar actionBar = getSupportActionBar();
        // The up arrow enabled here reaches onOptionsItemSelected as android.R.id.home, where it
        // closes the page; the title is left to the layout's own title view.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);

        title = findViewById(R.id.title);
        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
        tv3 = findViewById(R.id.tv3);
        cvBtnSubmit = findViewById(R.id.cvBtnSubmit);
        etUsername = findViewById(R.id.etUsername);

        // Input is trimmed first, so a blank entry such as "   " becomes "" and the tap is ignored
        // without feedback. Otherwise the progress layout shown here is hidden again by
        // didAppStoreCommentRequest_AddFinished or by the error callback.
        cvBtnSubmit.setOnClickListener(v -> {
            String s = etUsername.getText().toString().trim();
            if (s.length() > 0) {
                hideKeyboard();
                findViewById(R.id.progress_layout).setVisibility(View.VISIBLE);
                appStoreCommentRequest.add(s);
            }

        });

        tv1.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(mAppStoreLink)) {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.mAppStoreLink)));
            }
        });

        tv3.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(mEmail)) {
                sendEmail();
            }
        });


        // The content stays hidden until the fetched texts have been set, so the layout's empty
        // views are never seen.
        findViewById(R.id.llContent).setVisibility(View.GONE);
        findViewById(R.id.progress_layout).setVisibility(View.VISIBLE);

        appStoreCommentRequest = new AppStoreCommentRequest(this);
        appStoreCommentRequest.mDelegate = this;
        appStoreCommentRequest.getContent();
    }


    @Override
    protected void onResume() {
        super.onResume();

        AppPixel.setScreenName(this, "FreeVipActivity");
    }

    // -----------------------------------------------------------
    // toolbar
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }

        // finish activity
        finish();
        return true;
    }

    /**
     * Builds an ACTION_SEND intent addressed to mEmail and lets the user pick an app through an
     * untitled chooser. Body and subject are added only when a token with an access token is
     * selected; without one the mail carries just the recipient.
     */
    private void sendEmail() {
        Intent email = new Intent(Intent.ACTION_SEND);
        email.setType("plain/text");
        email.putExtra(Intent.EXTRA_EMAIL, new String[]{mEmail});

        if (TokenHelper.Selected_TokenInfo != null && TokenHelper.Selected_TokenInfo.mAccessToken != null) {
            String versionName = DeviceInfo.getVersionName(this);
            String randomKey = AppGlobal.mMember().mRandomKey;
            String name = AppGlobal.mMember().mName;
            // The five leading line breaks leave room for the user's own text above a line
            // formatted with the member's random key and name, then a line with the app's version
            // name.
            email.putExtra(Intent.EXTRA_TEXT,
                    new StringBuilder(100)
                            .append("\n")
                            .append("\n")
                            .append("\n")
                            .append("\n")
                            .append("\n")
                            .append(String.format(getResources().getString(R.string.about_us_email_body), randomKey, name))
                            .append("\n")
                            .append(String.format(getResources().getString(R.string.about_us_email_body_4), versionName))
                            .toString());
            email.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.freeVip));
        }
        startActivity(Intent.createChooser(email, ""));
    }


    private void hideKeyboard() {
        etUsername.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etUsername.getWindowToken(), 0);
    }


    @Override
    public void didAppStoreCommentRequest_GetContentFinished(String message, AppStoreComment appStoreComment) {
        // A non-empty message is shown in an alert, but the rest still runs: the texts, link and
        // address are applied and the content shown in every case.
        if (!TextUtils.isEmpty(message)) {
            SingolAlertView alert = new SingolAlertView(this);
            alert.setTitle(getResources().getString(R.string.Activity_Msg_Alert_Title));
            alert.addMessage(message);
            alert.addButton(getResources().getString(R.string.Confirm), null);
            alert.show(this);
        }

        title.setText(appStoreComment.title);
        // Only desc1 is parsed as HTML, so only the first text can carry markup; API 24 and later
        // use the overload that takes a mode, older versions the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tv1.setText(Html.fromHtml(appStoreComment.desc1, Html.FROM_HTML_MODE_LEGACY));
        } else {
            tv1.setText(Html.fromHtml(appStoreComment.desc1));
        }
        tv2.setText(appStoreComment.desc2);
        tv3.setText(appStoreComment.desc3);

        mAppStoreLink = appStoreComment.appStoreLink;
        mEmail = appStoreComment.email;

        findViewById(R.id.llContent).setVisibility(View.VISIBLE);
        findViewById(R.id.progress_layout).setVisibility(View.GONE);
    }

    @Override
    public void didAppStoreCommentRequest_AddFinished(String message) {
        if (!TextUtils.isEmpty(message)) {
            SingolAlertView alert = new SingolAlertView(this);
            alert.setTitle(getResources().getString(R.string.Activity_Msg_Alert_Title));
            alert.addMessage(message);
            alert.addButton(getResources().getString(R.string.Confirm), null);
            alert.show(this);
        }
        // The field is cleared whether or not a message came back; the content area is left as it
        // is.
        etUsername.setText("");

        findViewById(R.id.progress_layout).setVisibility(View.GONE);
    }

    @Override
    public void didAppStoreCommentRequest_Error(AppStoreCommentRequest request, ETUrlConnection connection,
                                                int requestFlag, String errorMessage, int redirectActionType, int showPopUpType,
                                                ETConnection.ConnectionErrorType errorType, int errorCode) {
        // When the error is not judged a forced re-login, AppGlobal builds the text and shows a
        // confirm-only alert; confirming closes the page only when requestFlag is 1. The progress
        // layout is hidden on both branches.
        if (!GeneralHelper.isForceReLogin(this, errorType, errorCode)) {
            String message = AppGlobal.showErrorMeesageWithType(this, errorMessage, errorType, this, request, requestFlag, errorCode);
            AppGlobal.showAlertConfirmOnly(this, message, v -> {
                if (requestFlag == 1) {
                    finish();
                }
            });
        }
        findViewById(R.id.progress_layout).setVisibility(View.GONE);

    }

    @Override
    public Resources getResources() {
        // Every resource read here, including the getString calls above, passes through this. Any
        // font scale other than 1 is set to 1 and pushed back with updateConfiguration, so text
        // ignores the system font-size setting; a system scale of 1.3, for example, is reset to 1,
        // while a scale already at 1 skips the update.
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        if (config.fontScale != 1) {
            //非默认值
            config.fontScale = 1;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }

}
