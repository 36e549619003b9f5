/*
 * Shows a full-screen popup with another member's photo and a description, and lets the user ask
 * the server for that member's Instagram through ContactInfoRequest. The member's name, photo and
 * key arrive as intent extras, and each falls back to an empty string when its extra is absent.
 * The activity registers itself as the request's delegate, so the button click starts the request
 * and the outcome comes back only through the delegate callbacks. A successful reply reloads chat
 * listing data and closes the popup, after an alert if a message was returned. An error either
 * opens the payment plan screen, opens the SMS phone screen or shows the message, and then hides
 * the progress overlay.
 */
package com.sellero.app.content.activity.Dialog;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sellero.app.R;
import com.sellero.app.content.activity.payment.PaymentPlanActivity;
import com.sellero.app.content.activity.sms.SmsPhoneActivity;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.content.helper.AnimationHelper;
import com.sellero.app.framework.Pixel.AppPixel;
import com.sellero.app.framework.alertview.SingolAlertView;
import com.sellero.app.framework.connection.ETConnection;
import com.sellero.app.request.ContactInfoRequest;
import com.sellero.app.request.DataLoader;
import com.sellero.app.request.Member;
import com.sellero.app.request.PhoneCountryCode;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class RequestIGPopupActivity extends AppCompatActivity implements ContactInfoRequest.Delegate {
    private ContactInfoRequest mContactRequest;
    private String memberName = "";
    private String memberPhoto = "";
    private ImageView ivPhoto;
    private TextView tvDesc;
    private RelativeLayout rlButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_ig_popup);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Fields are reset here so a missing extra leaves an empty string, and the photo URL
        // rewrite below still has a string to work on.
        this.memberName = "";
        this.memberPhoto = "";
        String memberPkey = "";

        if (getIntent() != null) {
            if (getIntent().hasExtra("memberName"))
                this.memberName = getIntent().getStringExtra("memberName");
            if (getIntent().hasExtra("memberPhoto"))
                this.memberPhoto = getIntent().getStringExtra("memberPhoto");
            if (getIntent().hasExtra("memberPkey"))
                memberPkey = getIntent().getStringExtra("memberPkey");
        }
        // The delegate must be set before any click, because results reach this screen only
        // through mDelegate.
        this.mContactRequest = new ContactInfoRequest(this);
        this.mContactRequest.mDelegate = this;

        ivPhoto = findViewById(R.id.ivPhoto);
        tvDesc = findViewById(R.id.tvDesc);
        rlButton = findViewById(R.id.rlButton);
        // Load the larger photo size instead of the small thumbnail
        String photoUrl = this.memberPhoto.replace("_s1.", "_s2.");
        // fit() waits until the ImageView has been measured, then centerCrop fills it. Tagging
        // with this activity groups the load under the screen's own tag.
        Picasso.get()
                .load(AppGlobal.getPhotoUrl(photoUrl))
                .placeholder(R.drawable.empty_profile_photo)
                .error(R.drawable.empty_profile_photo)
                .fit()
                .tag(this)
                .centerCrop()
                .into(ivPhoto);

        if (AppGlobal.mMember().isFemale()) {
            tvDesc.setText(getResources().getString(R.string.request_ig_desc_male, memberName));
        } else {
            tvDesc.setText(getResources().getString(R.string.request_ig_desc_female, memberName));
        }

        // memberPkey is assigned twice above, so it is not effectively final. The lambda needs
        // this single-assignment copy to capture it.
        String pkey = memberPkey;
        rlButton.setOnClickListener(v -> {
            // The overlay stays visible until an error callback hides it or the activity finishes.
            findViewById(R.id.progress_layout).setVisibility(View.VISIBLE);
            mContactRequest.requestInstagram(pkey);
        });
        findViewById(R.id.ivClose).setOnClickListener(v -> finishAct());

    }

    @Override
    protected void onResume() {
        super.onResume();
        AppPixel.setScreenName(this,"RequestIGPopupActivity");
    }

    /**
     * The slide-down exit transition is applied right after finish() so it replaces the default
     * close animation.
     */
    private void finishAct() {
        finish();
        AnimationHelper.finishExitSlideDown(this);
    }

    /**
     * Not acted on here. This activity only issues the Instagram request.
     */
    @Override
    public void didContactInfoRequest_GetFinished(Member member) {

    }

    @Override
    public void didContactInfoRequest_UpdateFinished(String msg) {

    }

    @Override
    public void didContactInfoRequest_RequestInstagramFinished(ContactInfoRequest contactInfoRequest, String message) {

        // The chat listing reload runs before the branch below, so it happens whether or not an
        // alert is shown.
        DataLoader.SharedLoader(this).reloadDataWithKey(this, "ChatListing_AllMember");
        if (!TextUtils.isEmpty(message)) {
            SingolAlertView alert = new SingolAlertView(this);
            alert.setTitle(getResources().getString(R.string.Activity_Msg_Alert_Title));
            alert.addMessage(message);
            alert.addButton(getResources().getString(R.string.Confirm), v -> finishAct());
            alert.show(this);
        } else {
            finishAct();
        }
    }

    @Override
    public void didContactInfoRequest_Error(ContactInfoRequest contactInfoRequest, int requestType, String msg, ETConnection.ConnectionErrorType errorType, int connectionResponseCode, int redirectActionType, DialogData dialogData) {
        // When redirectActionType is 1, the payment plan screen opens with comeFrom "ViewIG", and
        // the popup stays open underneath. When it is 11, the SMS phone screen opens. Any other
        // value only shows msg. Where an alert appears, hiding the overlay and navigating wait
        // until the user taps Confirm.
        if (redirectActionType == 1) {
            showVipView("ViewIG", memberName, memberPhoto);
            findViewById(R.id.progress_layout).setVisibility(View.GONE);
        } else if (redirectActionType == 11) {
            if (!TextUtils.isEmpty(msg)) {
                SingolAlertView alert = new SingolAlertView(this);
                alert.setTitle(getResources().getString(R.string.Activity_Msg_Alert_Title));
                alert.addMessage(msg);
                alert.addButton(getResources().getString(R.string.Confirm), v -> {
                    // The country codes, user country, description, provider and have-code flag
                    // are forwarded unchanged from the error's dialogData.
                    intentToSMS(dialogData.phoneCountryCodeArrayList, dialogData.userCountry, dialogData.desc, dialogData.smsProvider, dialogData.showHaveCodeBtn);
                    findViewById(R.id.progress_layout).setVisibility(View.GONE);
                });
                alert.show(this);
            } else {
                intentToSMS(dialogData.phoneCountryCodeArrayList, dialogData.userCountry, dialogData.desc, dialogData.smsProvider, dialogData.showHaveCodeBtn);
                findViewById(R.id.progress_layout).setVisibility(View.GONE);
            }

        } else {
            if (!TextUtils.isEmpty(msg)) {
                SingolAlertView alert = new SingolAlertView(this);
                alert.setTitle(getResources().getString(R.string.Activity_Msg_Alert_Title));
                alert.addMessage(msg);
                alert.addButton(getResources().getString(R.string.Confirm), v -> findViewById(R.id.progress_layout).setVisibility(View.GONE));
                alert.show(this);
            } else {
                findViewById(R.id.progress_layout).setVisibility(View.GONE);
            }
        }

    }

    /**
     * The caller's name and photo are passed on so the payment screen can show the same member. A
     * custom top-to-bottom transition replaces the default one.
     */
    private void showVipView(String comeFrom, String username, String userPhoto) {
        Intent intent = new Intent(this, PaymentPlanActivity.class);
        intent.putExtra("comeFrom", comeFrom);
        intent.putExtra("username", username);
        intent.putExtra("userPhoto", userPhoto);
        startActivity(intent);
        overridePendingTransition(R.anim.top_to_bottom, R.anim.bottom_to_top);
    }

    /**
     * putParcelableArrayListExtra requires the list elements to be Parcelable. The function extra
     * is always "Login" from this screen.
     */
    private void intentToSMS(ArrayList<PhoneCountryCode> phoneCountryCodeArrayList, String userCoutry, String desc, String provider, boolean showHaveCodeBtn) {
        Intent intent = new Intent(this, SmsPhoneActivity.class);
        intent.putParcelableArrayListExtra("countryCodeArrayList", phoneCountryCodeArrayList);
        intent.putExtra("userCountry", userCoutry);
        intent.putExtra("desc", desc);
        intent.putExtra("function", "Login");
        intent.putExtra("provider", provider);
        intent.putExtra("showHaveCodeBtn", showHaveCodeBtn);
        startActivity(intent);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        if (config.fontScale != 1) {//1 is default font size
            config.fontScale = 1;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }
}
