/*
 * Shows a full-screen popup for one member, who arrives in the launching Intent as a JSON string
 * under "memberDataString", while "notiType" picks the title text. onCreate parses the member and
 * splits its hashtags into lines that fit the screen width. It then loads the photos with Picasso,
 * blurred or plain, fills in name, age, location and gender-dependent texts, and renders the first
 * hashtag line. A chat tap hands the member and any dialog data to NotiPopupHelper. Skip, back and
 * a result for request code 1000 all go through finishAct, which closes the popup with a
 * slide-down and starts NotiPopupHelper again.
 */
package com.sellero.app.content.activity.likedme.popup;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sellero.app.R;
import com.sellero.app.content.activity.Dialog.DialogData;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.content.helper.AnimationHelper;
import com.sellero.app.content.helper.NotiPopupHelper;
import com.sellero.app.framework.Pixel.AppPixel;
import com.sellero.app.request.GeneralHelper;
import com.sellero.app.request.Member;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import jp.wasabeef.picasso.transformations.BlurTransformation;

import org.json.JSONObject;

public class LikedMePopupActivity extends AppCompatActivity {
        
    private ImageView ivBg;
    private ImageView ivBgBlurPlaceholder;
    private ImageView ivPhoto;
    private ImageView ivPhotoBlurPlaceholder;
    private TextView tvName;
    private TextView tvAge;
    private TextView tvLocation;
    private RelativeLayout rlLocation;
    private TextView tvTitle;
    private TextView tvDesc;
    private RelativeLayout rlChat;
    private TextView tvChatButton;
    private TextView tvSkip;

    /**
     * Parsed from the Intent; it is set back to null when parsing fails, which makes onCreate
     * finish at once.
     */
    private Member mMember;
    /**
     * Stays 0 when the extra is absent, so neither title branch sets tvTitle.
     */
    private int notiType;
    /**
     * Built only when the member JSON has a clickNotiRight object; otherwise handleAction receives
     * null.
     */
    private DialogData mDialogData;

    private LinearLayout llHashTags;
    private int hashTagFontSize;
    private int hashTagSpacing;
    /**
     * Horizontal inner padding of each tag, used both when splitting tags into lines and on the
     * rendered tag views, so measured and drawn widths agree.
     */
    private Rect padding;
    private int viewPadding;
    /**
     * Width of "..." at the tag font size plus one tag spacing, reserved so the ellipsis element
     * added after the first line still fits on that row.
     */
    private int threeDotWidth;
    
    /**
     * notiType value that selects the first pair of title strings; kType_Chat selects the "2"
     * pair.
     */
    private final int kType_LikedMe = 1;
    private final int kType_Chat = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liked_me_popup);
        // Makes the window fill the screen whatever size the layout or theme would give it.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


        hashTagFontSize = 15;
        hashTagSpacing = GeneralHelper.convertDp2Px(this, 7);
        viewPadding = GeneralHelper.convertDp2Px(this, 46);
        int tagTextPadding = GeneralHelper.convertDp2Px(this, 5);
        padding = new Rect();
        padding.set(tagTextPadding, 0, tagTextPadding, 0);

        Paint p = new Paint();
        p.setTextSize(GeneralHelper.convertSp2Px(hashTagFontSize, this));
        float textWidth = p.measureText("...");
        threeDotWidth = (int)textWidth + hashTagSpacing;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);


        if (getIntent() != null) {
            if (getIntent().hasExtra("memberDataString")) {
                String memberDataString = getIntent().getStringExtra("memberDataString");

                try {
                    JSONObject memberData = new JSONObject(memberDataString);
                    mMember = new Member(memberData);

                    JSONObject clickNotiRight = memberData.optJSONObject("clickNotiRight");
                    if(clickNotiRight != null){
                        mDialogData = DialogData.toDialogData(clickNotiRight);
                    }
                    // Splits hashtags into lines only if the member has none cached. The budget is
                    // the screen width minus 46dp on each side minus the ellipsis room. For
                    // example, at 1080px wide and density 3, viewPadding is 138 and hashTagSpacing
                    // 21; if "..." measures 30px, threeDotWidth is 51 and each line gets
                    // 1080-138-138-51=753px.
                    if(mMember.mFinalHashTagData == null){
                        mMember.mFinalHashTagData = mMember.getHashtagsStringLineArray(
                                this,
                                (displayMetrics.widthPixels - viewPadding - viewPadding - threeDotWidth),
                                hashTagFontSize,
                                hashTagSpacing,
                                padding);
                    }


                } catch (Exception e) {
                    // Any parse or construction failure drops the member, so the popup closes
                    // instead of showing partial data.
                    e.printStackTrace();
                    mMember = null;
                }
            }


            if (getIntent().hasExtra("notiType")) {
                notiType = getIntent().getIntExtra("notiType", 0);
            }



        }

        // finishAct also triggers the next popup; returning here skips every view lookup below.
        if (mMember == null) {
            finishAct();
            return;
        }

        // Makes the photo name non-empty, so the later isEmpty check passes and the placeholder
        // images are still drawn.
        if (TextUtils.isEmpty(mMember.mPhoto)) {
            mMember.mPhoto = "a";
        }

        ivBg = findViewById(R.id.ivBg);
        ivBgBlurPlaceholder = findViewById(R.id.ivBgBlurPlaceholder);
        ivPhoto = findViewById(R.id.ivPhoto);
        ivPhotoBlurPlaceholder = findViewById(R.id.ivPhotoBlurPlaceholder);
        tvName = findViewById(R.id.tvName);
        tvAge = findViewById(R.id.tvAge);
        tvLocation = findViewById(R.id.tvLocation);
        rlLocation = findViewById(R.id.rlLocation);
        tvTitle = findViewById(R.id.tvTitle);
        tvDesc = findViewById(R.id.tvDesc);
        rlChat = findViewById(R.id.rlChat);
        tvChatButton = findViewById(R.id.tvChatButton);
        tvSkip = findViewById(R.id.tvSkip);
        llHashTags = findViewById(R.id.llHashTags);
        
        
        // Swaps the "_s2." segment for "_s1." in the photo name before any URL is built from it.
        mMember.mPhoto = mMember.mPhoto.replace("_s2.", "_s1.");
        if (!TextUtils.isEmpty(mMember.mPhoto)) {

            // One blur instance is shared by every blurred request below.
            BlurTransformation blurTransformation = new BlurTransformation(this, 5, 7);

            // load bg
            Picasso.get()
                    .load(R.drawable.empty_profile_photo)
                    .tag(this)
                    .transform(blurTransformation)
                    .into(ivBgBlurPlaceholder);
            
            // On success the placeholder is hidden and ivBg shown; on error nothing changes, so
            // the blurred default stays visible.
            Picasso.get()
                .load(AppGlobal.getPhotoUrl(mMember.mPhoto))
                .placeholder(R.drawable.empty_profile_photo)
                .error(R.drawable.empty_profile_photo)
                .tag(this)
                .transform(blurTransformation)
                .into(ivBg, new Callback() {
                    @Override
                    public void onSuccess() {
                        ivBgBlurPlaceholder.setVisibility(View.GONE);
                        ivBg.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });

             // load photo
            if (mMember.blurPhoto == true) {
                Picasso.get()
                        .load(R.drawable.empty_profile_photo)
                        .tag(this)
                        .transform(blurTransformation)
                        .into(ivPhotoBlurPlaceholder);

                Picasso.get()
                        .load(AppGlobal.getPhotoUrl(mMember.mPhoto))
                        .placeholder(R.drawable.empty_profile_photo)
                        .error(R.drawable.empty_profile_photo)
                        .tag(this)
                        .transform(blurTransformation)
                        .into(ivPhoto, new Callback() {
                            @Override
                            public void onSuccess() {
                                ivPhotoBlurPlaceholder.setVisibility(View.GONE);
                                ivPhoto.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onError(Exception e) {

                            }
                        });
            } else {
                ivPhoto.setVisibility(View.VISIBLE);
                ivPhotoBlurPlaceholder.setVisibility(View.GONE);

                Picasso.get()
                        .load(AppGlobal.getPhotoUrl(mMember.mPhoto))
                        .placeholder(R.drawable.empty_profile_photo)
                        .error(R.drawable.empty_profile_photo)
                        .tag(this)
                        .into(ivPhoto);
            }
        }
        
        tvName.setText(mMember.mName);
        if (!TextUtils.isEmpty(mMember.mAge)) {
            // Age is appended to the name text as ", age", so a missing age leaves only the name.
            tvAge.setText(", " + mMember.mAge);
        }

        if (!TextUtils.isEmpty(mMember.mLocation)) {
            tvLocation.setText(mMember.mLocation);
            rlLocation.setVisibility(View.VISIBLE);
        } else {
            rlLocation.setVisibility(View.GONE);
        }


        // set text
        if (notiType == kType_LikedMe) {
            if (AppGlobal.mMember().isFemale()) {
                tvTitle.setText(getResources().getString(R.string.likedme_popup_title_male));
            } else {
                tvTitle.setText(getResources().getString(R.string.likedme_popup_title_female));
            }
        } else if (notiType == kType_Chat) {
            if (AppGlobal.mMember().isFemale()) {
                tvTitle.setText(getResources().getString(R.string.likedme_popup_title_male2));
            } else {
                tvTitle.setText(getResources().getString(R.string.likedme_popup_title_female2));
            }
        }

        // Description and button text depend only on gender, not on notiType.
        if (AppGlobal.mMember().isFemale()) {
            tvDesc.setText(getResources().getString(R.string.likedme_popup_desc_male));
            tvChatButton.setText(getResources().getString(R.string.likedme_popup_chat_button_male));
        } else {
            tvDesc.setText(getResources().getString(R.string.likedme_popup_desc_female));
            tvChatButton.setText(getResources().getString(R.string.likedme_popup_chat_button_female));
        }





        // show hashtags
        for (int i = 0; i < Math.min(1, mMember.mFinalHashTagData.size()); i++) {
            ArrayList<String> hashTags = mMember.mFinalHashTagData.get(i);
            for (int a = 0; a < hashTags.size(); a++) {
                String hashTag = hashTags.get(a);

                RelativeLayout rlHashTag = new RelativeLayout(this);
                rlHashTag.setBackgroundColor(getResources().getColor(R.color.liked_me_hash_tag_bg_color));
                rlHashTag.setPadding(padding.left, 0, padding.right, 0);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

                // Every tag except the last gets a right margin, so spacing falls only between
                // tags.
                if (a < (hashTags.size() - 1)) {
                    params.setMargins(0, 0, hashTagSpacing, 0);
                }
                llHashTags.addView(rlHashTag, params);


                TextView tvHashTag = new TextView(this);
                tvHashTag.setTextSize(hashTagFontSize);
                tvHashTag.setTextColor(getResources().getColor(R.color.white_color));
                tvHashTag.setText(hashTag);
                tvHashTag.setMaxLines(1);
                tvHashTag.setEllipsize(TextUtils.TruncateAt.END);
                rlHashTag.addView(tvHashTag);

            }

            // The ellipsis takes a left margin instead, because the last tag had none.
            if (mMember.mFinalHashTagData.size() > 1) {
                RelativeLayout rlHashTag = new RelativeLayout(this);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(hashTagSpacing, 0, 0, 0);
                llHashTags.addView(rlHashTag, params);

                TextView tvHashTag = new TextView(this);
                tvHashTag.setTextSize(hashTagFontSize);
                tvHashTag.setTextColor(getResources().getColor(R.color.grey_font));
                tvHashTag.setText("...");
                tvHashTag.setMaxLines(1);
                tvHashTag.setEllipsize(TextUtils.TruncateAt.END);
                rlHashTag.addView(tvHashTag);
            }
        }


        // A chat tap does not finish this activity; it closes through onActivityResult when
        // request code 1000 comes back.
        rlChat.setOnClickListener((v) -> {
            
            NotiPopupHelper.SharedHelper(LikedMePopupActivity.this).handleAction(mMember, mDialogData);

        });


        tvSkip.setOnClickListener((v) -> {
            
            finishAct();
            
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reports the screen name on every resume, including a return from a screen opened by the
        // chat tap.
        AppPixel.setScreenName(this, "LikedMePopupActivity");
    }

    /**
     * Back goes through finishAct, so the exit animation and the next-popup start also run.
     */
    @Override
    public void onBackPressed() {
        finishAct();
    }
    
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        if (requestCode == 1000) {
            finishAct();
        }
    }
    
    /**
     * Single exit path: finish, then the slide-down exit animation, then
     * NotiPopupHelper.start(true) to go on with the next popup.
     */
    private void finishAct() {
        finish();
        AnimationHelper.finishExitSlideDown(this);

        
        // check for next popup
        NotiPopupHelper.SharedHelper(this).start(true);
    }

    /**
     * Forces fontScale to 1 on every call, so text in this popup ignores the system font-size
     * setting. It changes the Configuration object returned by Resources and reapplies it only
     * when the scale differs from 1.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1.0f) {
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration,resources.getDisplayMetrics());
        }
        return resources;
    }
}
