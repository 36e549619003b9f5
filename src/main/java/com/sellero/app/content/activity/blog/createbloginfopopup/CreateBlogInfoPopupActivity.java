/*
 * Shows a static info popup whose close button finishes it with a slide-down exit. It reports its
 * screen name on each resume and pins the font scale to 1.0 so the system text size does not
 * change its layout.
 */
package com.sellero.app.content.activity.blog.createbloginfopopup;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.sellero.app.R;
import com.sellero.app.content.helper.AnimationHelper;
import com.sellero.app.framework.Pixel.AppPixel;

public class CreateBlogInfoPopupActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_create_blog_info_popup);

        findViewById(R.id.ivClose).setOnClickListener(v -> {
            finish();
            // Called right after finish() so this slide-down animation is used as the closing
            // transition.
            AnimationHelper.finishExitSlideDown(CreateBlogInfoPopupActivity.this);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppPixel.setScreenName(CreateBlogInfoPopupActivity.this, "CreateBlogInfoPopupActivity");
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        // This runs on every getResources call, but updateConfiguration is only called when the
        // scale differs; a user setting of 1.3, for example, is rewritten to 1.0.
        if (configuration.fontScale != 1.0f) {
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }
}
