/*
 * Shows a popup with an icon, a description and a button label, all read from the launching
 * intent's "icon", "desc" and "button" extras. Each missing extra leaves an empty string. The
 * close icon, the back key and the button all leave through finishAct, which finishes and runs the
 * slide-down exit helper. The button also opens PhotoVerificationActivity, and getResources keeps
 * the font scale at 1.0.
 */
package com.sellero.app.content.activity.photoverification.popup;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.sellero.app.R;
import com.sellero.app.content.activity.photoverification.PhotoVerificationActivity;
import com.sellero.app.content.helper.AnimationHelper;
import com.sellero.app.content.helper.PicassoHelper;
import com.sellero.app.framework.Pixel.AppPixel;

public class PhotoVerificationPopupActivity extends AppCompatActivity {
    /////////////////////// UI ///////////////////////
    private ImageView ivClose;
    private ImageView ivIcon; // 說明 icon
    private TextView tvDesc; // 說明內容
    private CardView cvButton; // Button
    private TextView tvButton;
    /////////////////////// Lifecycle ///////////////////////
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_verification_popup);

        // Empty-string defaults mean an absent extra shows blank text and an empty icon URL rather
        // than skipping the view setup.
        String icon = "";
        String desc = "";
        String button = "";
        if (getIntent() != null) {
            if (getIntent().hasExtra("icon")) {
                icon = getIntent().getStringExtra("icon");
            }
            if (getIntent().hasExtra("desc")) {
                desc = getIntent().getStringExtra("desc");
            }
            if (getIntent().hasExtra("button")) {
                button = getIntent().getStringExtra("button");
            }
        }

        ivClose = (ImageView) findViewById(R.id.ivClose);
        ivIcon = (ImageView) findViewById(R.id.ivIcon);
        tvDesc = (TextView) findViewById(R.id.tvDesc);
        cvButton = (CardView) findViewById(R.id.cvButton);
        tvButton = (TextView) findViewById(R.id.tvButton);

        PicassoHelper.load(this, this, icon, ivIcon, R.drawable.ic_transparent, R.drawable.ic_transparent);
        tvDesc.setText(desc);
        tvButton.setText(button);

        ivClose.setOnClickListener(v -> finishAct());
        // finish() only schedules closing, so the verification screen is still started after the
        // popup is told to close.
        cvButton.setOnClickListener(v -> {
            finishAct();
            startActivity(new Intent(this, PhotoVerificationActivity.class));
        });

    }
    @Override
    protected void onResume() {
        super.onResume();
        AppPixel.setScreenName(this, "PhotoVerificationPopupActivity");
    }
    /////////////////////// Override ///////////////////////
    @Override
    public void onBackPressed() {
        finishAct();
    }
    /////////////////////// Function ///////////////////////
    private void finishAct() {
        finish();
        AnimationHelper.finishExitSlideDown(this);
    }
    /**
     * Forces fontScale to 1.0 on each call, updating the configuration only when it differs, so
     * popup text keeps fixed sizes.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration configuration = res.getConfiguration();
        if (configuration.fontScale != 1.0f){
            configuration.fontScale = 1.0f;
            res.updateConfiguration(configuration,res.getDisplayMetrics());
        }
        return res;
    }


}
