package com.sellero.app.content.activity.freevip.popup;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sellero.app.R;
import com.sellero.app.content.activity.freevip.FreeVipActivity;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.content.helper.AnimationHelper;
import com.sellero.app.framework.Pixel.AppPixel;
import com.squareup.picasso.Picasso;

/**
 * Daily popup offering free VIP for reviewing the app ("icon", "title", "desc"); its button opens
 * FreeVipActivity.
 */
public class FreeVipPopupActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_offer_popup);
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        String icon = getIntent().getStringExtra("icon");
        if (!TextUtils.isEmpty(icon)) {
            ImageView ivIcon = findViewById(R.id.ivIcon);
            ivIcon.setVisibility(View.VISIBLE);
            Picasso.get().load(AppGlobal.getPhotoUrl(icon)).into(ivIcon);
        }
        ((TextView) findViewById(R.id.tvTitle)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.tvContent)).setText(getIntent().getStringExtra("desc"));
        Button btnSubmit = findViewById(R.id.btnSubmit);
        btnSubmit.setText(R.string.freeVip);
        btnSubmit.setOnClickListener(v -> {
            startActivity(new Intent(this, FreeVipActivity.class));
            finish();
        });
        findViewById(R.id.ivClose).setOnClickListener(v -> {
            finish();
            AnimationHelper.finishExitSlideDown(this);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppPixel.setScreenName(this, "FreeVipPopupActivity");
    }
}
