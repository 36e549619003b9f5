package com.sellero.app.content.activity.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.sellero.app.R;
import com.sellero.app.content.global.AppBuildInType;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.databinding.ActivityAboutUsBinding;
import com.sellero.app.framework.Global.DeviceInfo;
import com.sellero.app.framework.Pixel.AppPixel;

/**
 * About us and terms, with the enquiries e-mail address. Opened from the landing screen and from
 * web links with the extra "comFrom" = "landing": a member who is not signed in sends a plain
 * e-mail, a signed-in one an e-mail that names the member.
 */
public class AboutUsActivity extends AppCompatActivity {

    private ActivityAboutUsBinding binding;
    private String mEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAboutUsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);

        mEmail = AppBuildInType.SharedBuildType().getStringValue("support", AppGlobal.Support_Email_HK);
        binding.tvEnquiriesEmail.setText(mEmail);
        binding.tvEnquiriesEmail.setOnClickListener(v -> sendEmail());
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppPixel.setScreenName(this, "AboutUsActivity");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }

    private void sendEmail() {
        Intent email = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + mEmail));
        email.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        if (!"landing".equals(getIntent().getStringExtra("comFrom")) && AppGlobal.mMember() != null) {
            email.putExtra(Intent.EXTRA_TEXT, "\n\n\n"
                    + String.format(getString(R.string.about_us_email_body), AppGlobal.mMember().mRandomKey, AppGlobal.mMember().mName)
                    + "\n"
                    + String.format(getString(R.string.about_us_email_body_4), DeviceInfo.getVersionName(this)));
        }
        startActivity(Intent.createChooser(email, ""));
    }
}
