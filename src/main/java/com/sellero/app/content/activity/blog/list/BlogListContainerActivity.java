/*
 * Hosts a BlogListContainerFragment under a toolbar, configured entirely through intent extras.
 * newIntent writes nine extras under the KEY_ constants, and onCreate reads them back with
 * defaults, sets the toolbar title and adds the fragment only on a fresh start. Back and the up
 * arrow both close the screen with RESULT_OK, and getResources pins the font scale to 1.0.
 */
package com.sellero.app.content.activity.blog.list;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.sellero.app.R;

public class BlogListContainerActivity extends AppCompatActivity {
    /**
     * Extra keys shared by newIntent and onCreate; a key changed in one place must be changed in
     * both.
     */
    public static final String KEY_IS_SHOW_TAB_ALL = "isShowTabAll";
    public static final String KEY_IS_SHOW_TAB_MY = "isShowTabMy";
    public static final String KEY_IS_SHOW_TAB_NOTI = "isShowTabNoti";
    public static final String KEY_IS_SHOW_LAYOUT_TAB = "isShowLayoutTab";
    public static final String KEY_IS_AUTO_LOAD_DATA = "isAutoLoadData";
    public static final String KEY_TITLE = "title";
    public static final String KEY_TARGET_MEMBER_KEY = "targetMemberKey";
    public static final String KEY_IS_SHOW_CREATE = "isShowCreate";
    public static final String KEY_IS_FROM_PROFILE = "isFromProfile";

    private boolean isShowTabAll;
    private boolean isShowTabMy;
    private boolean isShowTabNoti;
    private boolean isShowLayoutTab;
    private boolean isAutoLoadData;
    private String title;
    private String targetMemberKey;
    private boolean isShowCreate;
    private boolean isFromProfile;


    public static Intent newIntent(Context packageContext, boolean isShowLayoutTab, boolean isShowTabAll, boolean isShowTabMy, boolean isShowTabNoti, boolean isAutoLoadData, String title, String targetMemberKey, boolean isShowCreate, boolean isFromProfile) {
        Intent intent = new Intent(packageContext, BlogListContainerActivity.class);
        intent.putExtra(KEY_IS_SHOW_TAB_ALL, isShowTabAll);
        intent.putExtra(KEY_IS_SHOW_TAB_MY, isShowTabMy);
        intent.putExtra(KEY_IS_SHOW_TAB_NOTI, isShowTabNoti);
        intent.putExtra(KEY_IS_SHOW_LAYOUT_TAB, isShowLayoutTab);
        intent.putExtra(KEY_IS_AUTO_LOAD_DATA, isAutoLoadData);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_TARGET_MEMBER_KEY, targetMemberKey);
        intent.putExtra(KEY_IS_SHOW_CREATE, isShowCreate);
        intent.putExtra(KEY_IS_FROM_PROFILE, isFromProfile);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_blog_list_container);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns the toolbar set on the line above, which is why it is used
        // here without a null check.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        // Starts as an empty string for the case where there is no intent; if the intent lacks the
        // title extra, getStringExtra returns null and replaces it.
        title = "";

        Intent intent = getIntent();
        if (intent != null) {
            // The tabs, the tab layout and the create button default to shown, while auto-load and
            // from-profile default to false, so an intent without extras shows everything but does
            // not auto-load.
            isShowTabAll = intent.getBooleanExtra(KEY_IS_SHOW_TAB_ALL, true);
            isShowTabMy = intent.getBooleanExtra(KEY_IS_SHOW_TAB_MY, true);
            isShowTabNoti = intent.getBooleanExtra(KEY_IS_SHOW_TAB_NOTI, true);
            isShowLayoutTab = intent.getBooleanExtra(KEY_IS_SHOW_LAYOUT_TAB, true);
            isAutoLoadData = intent.getBooleanExtra(KEY_IS_AUTO_LOAD_DATA, false);
            title = intent.getStringExtra(KEY_TITLE);
            targetMemberKey = intent.getStringExtra(KEY_TARGET_MEMBER_KEY);
            isShowCreate = intent.getBooleanExtra(KEY_IS_SHOW_CREATE, true);
            isFromProfile = intent.getBooleanExtra(KEY_IS_FROM_PROFILE, false);
        }

        TextView toolbarTitle = findViewById(R.id.my_toolbar_title);
        toolbarTitle.setText(title);

        // On recreation the fragment manager has already restored the fragment, so a new replace
        // here would discard its state; the title above is set on both paths.
        if (savedInstanceState != null) {
            return;
        }

        // The argument order differs from newIntent: here isShowLayoutTab comes fourth, after the
        // three tab flags, while in newIntent it comes first.
        BlogListContainerFragment fragment = BlogListContainerFragment.newInstance(isShowTabAll, isShowTabMy, isShowTabNoti, isShowLayoutTab, isAutoLoadData, targetMemberKey, isShowCreate, isFromProfile);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow takes the same exit as the back button.
        if (item.getItemId() == android.R.id.home) {
            myFinish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        myFinish();
    }

    private void myFinish() {
        // Every exit through back or up reports RESULT_OK, so the caller cannot tell these two
        // exits apart.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        // As in the popup screen, any font scale other than 1.0 is overwritten so the list layout
        // keeps a fixed text size.
        if (configuration.fontScale != 1.0f) {
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }
}
