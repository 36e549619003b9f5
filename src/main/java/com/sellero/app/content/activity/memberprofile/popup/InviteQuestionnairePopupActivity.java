/*
 * Shows a full-screen popup inviting another member to fill in a questionnaire, using the name,
 * photo and key passed as intent extras. The close button just finishes, while the main button
 * shows a progress layer and sends the invite through a QuestionnaireRequest whose delegate is
 * this activity. Success refreshes the chat listing data and closes, after an alert if there is a
 * message; failure only hides the progress layer so the button can be used again.
 */
package com.sellero.app.content.activity.memberprofile.popup;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sellero.app.R;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.content.helper.AnimationHelper;
import com.sellero.app.framework.Pixel.AppPixel;
import com.sellero.app.framework.alertview.SingolAlertView;
import com.sellero.app.framework.connection.ETConnection;
import com.sellero.app.request.DataLoader;
import com.sellero.app.request.QuestionnaireRequest;
import com.squareup.picasso.Picasso;

public class InviteQuestionnairePopupActivity extends AppCompatActivity implements
        QuestionnaireRequest.Delegate {
    private ImageView ivPhoto;
    private TextView tvTitle;
    private TextView tvDesc;
    private RelativeLayout rlButton;
    private QuestionnaireRequest mQuestionnaireRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_questionnaire_popup);
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // Each value falls back to an empty string when the intent or that extra is absent.
        String memberName = "";
        String memberPhoto = "";
        String memberPkey = "";
        if (getIntent() != null) {
            memberName = (getIntent().hasExtra("memberName") ?
                    getIntent().getStringExtra("memberName") : "");
            memberPhoto = (getIntent().hasExtra("memberPhoto") ?
                    getIntent().getStringExtra("memberPhoto") : "");
            memberPkey = (getIntent().hasExtra("memberPkey") ?
                    getIntent().getStringExtra("memberPkey") : "");
        }

        ivPhoto = (ImageView) findViewById(R.id.ivPhoto);
        tvTitle = findViewById(R.id.tvTitle);
        tvDesc = findViewById(R.id.tvDesc);
        rlButton = findViewById(R.id.rlButton);

        // Every "_s1." in the photo path becomes "_s2." before AppGlobal builds the URL; an empty
        // or failing path shows the empty profile photo instead.
        Picasso.get().load(AppGlobal.getPhotoUrl(memberPhoto.replace("_s1.", "_s2.")))
                .placeholder(R.drawable.empty_profile_photo).error(R.drawable.empty_profile_photo)
                .fit()
                .tag(this)
                .centerCrop()
                .into(ivPhoto);

        tvTitle.setText(getResources().getString(R.string.invite_questionnaire_title, memberName));
        // The description depends on the current member: a female member gets the _male string and
        // any other member gets the _female one, both formatted with the invited member's name.
        if(AppGlobal.mMember().isFemale()) {
            tvDesc.setText(getResources().getString(R.string.invite_questionnaire_desc_male, memberName));
        } else {
            tvDesc.setText(getResources().getString(R.string.invite_questionnaire_desc_female, memberName));
        }

        findViewById(R.id.ivClose).setOnClickListener(view -> {
            finishAct();
        });

        mQuestionnaireRequest = new QuestionnaireRequest(this);
        mQuestionnaireRequest.mDelegate = this;
        // memberPkey is reassigned above, so it is not effectively final and cannot be read inside
        // the lambda; this final copy carries the value in.
        final String pkeyForInvite = memberPkey;
        rlButton.setOnClickListener(view -> {
            findViewById(R.id.progress_layout).setVisibility(View.VISIBLE);
            mQuestionnaireRequest.inviteToFill(pkeyForInvite);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        AppPixel.setScreenName(this, "InviteQuestionnairePopupActivity");
    }

    private void finishAct() {
        // Finishes, then hands the activity to AnimationHelper for the slide-down exit; the close
        // button and both success paths go through here.
        finish();
        AnimationHelper.finishExitSlideDown(InviteQuestionnairePopupActivity.this);
    }

    @Override
    public void didQuestionnaireRequest_InviteToFillFinished(QuestionnaireRequest request,
                                                             String msg) {
        // Runs before either close path, so the reload happens whether or not msg is empty.
        DataLoader.SharedLoader(this).reloadDataWithKey(InviteQuestionnairePopupActivity.this,
                "ChatListing_AllMember");
        // A non-empty msg is shown in an alert and the activity closes only when Confirm is
        // pressed; an empty msg closes it at once.
        if (!TextUtils.isEmpty(msg)) {
            new SingolAlertView(this)
                    .setTitle(R.string.Activity_Msg_Alert_Title)
                    .addMessage(msg)
                    .addButton(R.string.Confirm,(view) -> {
                        finishAct();
                    }).show(this);
        } else {
            finishAct();
        }
    }

    @Override
    public void didQuestionnaireRequest_Error(QuestionnaireRequest request, int requestType,
                                              String msg, ETConnection.ConnectionErrorType errorType, int responseCode) {
        // The activity stays open; the progress layer is hidden once the alert is confirmed, or at
        // once when msg is empty.
        if (!TextUtils.isEmpty(msg)) {
            new SingolAlertView(this)
                    .setTitle(R.string.Activity_Msg_Alert_Title)
                    .addMessage(msg)
                    .addButton(R.string.Confirm,(view) -> {
                        findViewById(R.id.progress_layout).setVisibility(View.GONE);
                    }).show(this);
        } else {
            findViewById(R.id.progress_layout).setVisibility(View.GONE);
        }
    }

    /**
     * no matter how big the user's font size is on system,
     * setting font scale to default size.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration config = resources.getConfiguration();
        // Only writes back when the scale differs from 1, so later calls, such as the getString
        // lookups in onCreate, skip updateConfiguration.
        if (config.fontScale != 1){
            config.fontScale = 1;
            resources.updateConfiguration(config,resources.getDisplayMetrics());
        }
        return resources;
    }
}
