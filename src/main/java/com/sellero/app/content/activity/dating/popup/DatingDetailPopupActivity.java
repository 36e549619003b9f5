/*
 * Shows the details of one DatingEvent passed in the "datingEvent" parcelable extra: its photo,
 * time, location and event texts, and its optional free-text content. The close button and the
 * back key both finish with the same slide animation pair. onDestroy posts CLOSE_POPUP through
 * NotificationCenter. getResources pins the font scale to 1 so the popup layout keeps fixed text
 * sizes.
 */
package com.sellero.app.content.activity.dating.popup;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sellero.app.R;
import com.sellero.app.content.helper.NotificationCenter;
import com.sellero.app.content.helper.PicassoHelper;
import com.sellero.app.framework.Pixel.AppPixel;
import com.sellero.app.request.DatingEvent;

public class DatingDetailPopupActivity extends AppCompatActivity {

    private ImageView ivPhoto, icClose;
    private TextView tvDatingContent, tvEventContent, tvLocationContent, tvTimeContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dating_detail_popup);

        // If the extra is missing, datingEvent stays null and every view keeps its layout
        // defaults, but the close button is still wired below.
        DatingEvent datingEvent = null;
        if (getIntent() != null && getIntent().hasExtra("datingEvent"))
            datingEvent = getIntent().getParcelableExtra("datingEvent");

        ivPhoto = (ImageView) findViewById(R.id.ivPhoto);
        icClose = (ImageView) findViewById(R.id.ivClose);
        tvTimeContent = (TextView)findViewById(R.id.tvTimeContent);
        tvLocationContent = (TextView)findViewById(R.id.tvLocationContent);
        tvEventContent = (TextView)findViewById(R.id.tvEventContent);
        tvDatingContent = (TextView)findViewById(R.id.tvDatingContent);

        if (datingEvent != null){
            // The same empty_circle_photo drawable is used both while loading and on failure.
            PicassoHelper.load(this,this,
                    datingEvent.photo, this.ivPhoto,
                    R.drawable.empty_circle_photo, R.drawable.empty_circle_photo);

            tvTimeContent.setText(datingEvent.timeText);
            tvLocationContent.setText(datingEvent.locationText);
            tvEventContent.setText(datingEvent.eventText);

            // A null or empty content hides the row with GONE, so it takes no space, rather than
            // showing a blank block.
            if (!TextUtils.isEmpty(datingEvent.content)){
                tvDatingContent.setText(datingEvent.content);
                tvDatingContent.setVisibility(View.VISIBLE);
            }
            else
                tvDatingContent.setVisibility(View.GONE);
        }

        icClose.setOnClickListener(v -> {
            finish();
            overridePendingTransition(R.anim.top_to_bottom, R.anim.bottom_to_top);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppPixel.setScreenName(this, "DatingDetailPopupActivity");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posting from onDestroy means listeners hear about the close whether it came from the
        // close button, the back key or the system.
        NotificationCenter.singelton().postNotification(null, NotificationCenter.NotificationID.CLOSE_POPUP, null);
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.top_to_bottom, R.anim.bottom_to_top);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        // regardless of system font size, we want fontScale to be 1
        if (config.fontScale != 1) {
            config.fontScale = 1;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }
}
