/*
 * Shows photos passed in the Intent in a swipeable pager, fades a hidden-photo tag in and out as
 * pages change, and for another member's blog shows that blog's row at the bottom. onCreate runs
 * findViewById, initVar and initView in that order: initVar needs the bottom layout and view
 * holder found by the first step, and initView needs the adapter built by initVar. isHiddens and
 * resultCodes are parallel per-page lists shared by the adapter and showHiddenTag. On leaving,
 * myFinish returns the blog's counts unless setRemovedBlogResult has written removed-blog keys
 * onto this activity's own intent.
 */
package com.sellero.app.content.activity.imageBrowser;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.sellero.app.R;
import com.sellero.app.content.activity.blog.list.BlogListingViewHolder;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.framework.Pixel.AppPixel;
import com.sellero.app.request.Blog;
import com.sellero.app.request.BlogRequest;

import java.util.ArrayList;

public class ImageBrowserActivity extends AppCompatActivity {

    public static final String INTENT_KEY_POS = "position";
    public static final String INTENT_KEY_PHOTO = "photoUrlArrayList";
    public static final String INTENT_KEY_PlaceholderImage = "placeholderImage";
    public static final String INTENT_KEY_ErrorImage = "errorImage";

    /**
     * One entry per page: in the "isHidden" extra, 1 marks a hidden photo and any other value
     * counts as not hidden, while "resultCodes" is copied as it is. Both lists stay empty when
     * their extra is missing.
     */
    private ArrayList<Boolean> isHiddens = new ArrayList<>();
    private ArrayList<Integer> resultCodes = new ArrayList<>();

    private ImageBrowserViewPager vpImage;
    private ImagePagerAdapter adapter;
    private ImageView btnCancel;
    public CardView cvHiddenTag;
    public ImageView ivHiddenIcon;

    private ArrayList<String> photoArrayList;
    private int position;
    private int placeholderImage;
    private int errorImage;

    /**
     * Gate for showHiddenTag: while it is true, further calls are dropped. It is cleared when the
     * tag's fade ends, and when the first page's tag is set after layout.
     */
    private boolean isStartAnimation = false;

    private ConstraintLayout llBottomBlogViewer;
    private BlogListingViewHolder blogViewHolder;
    private Blog blogData;
    private String memberName;
    private String memberPhoto;
    private String blogPkey;
    private String comeFrom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_browser_activity);

        findViewById();
        initVar();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        AppPixel.setScreenName(this, "ImageBrowserActivity");
    }

    /**
     * A no-argument helper, separate from the framework lookup that shares its name; it also wraps
     * the bottom layout in a BlogListingViewHolder so that initVar can fill it.
     */
    private void findViewById() {
        btnCancel = findViewById(R.id.btn_cancel);
        vpImage = findViewById(R.id.vp_image);
        cvHiddenTag = findViewById(R.id.cvHiddenTag);
        ivHiddenIcon = findViewById(R.id.ivHiddenIcon);
        llBottomBlogViewer = findViewById(R.id.llBottomBlogViewer);
        blogViewHolder = new BlogListingViewHolder(llBottomBlogViewer);
    }

    private void initVar() {
        Intent intent = getIntent();
        if (intent != null) {
            photoArrayList = intent.getStringArrayListExtra(INTENT_KEY_PHOTO);
            position = intent.getIntExtra(INTENT_KEY_POS, 0);
            placeholderImage = intent.getIntExtra(INTENT_KEY_PlaceholderImage, R.drawable.empty_profile_photo);
            errorImage = intent.getIntExtra(INTENT_KEY_ErrorImage, R.drawable.empty_profile_photo);

            // For example, [1, 0, 2] becomes [true, false, false].
            ArrayList<Integer> ints = intent.getIntegerArrayListExtra("isHidden");
            if (ints != null)
                for (int i = 0; i < ints.size(); ++i) isHiddens.add(ints.get(i) == 1);

            ArrayList<Integer> rCodes = intent.getIntegerArrayListExtra("resultCodes");
            if (rCodes != null) resultCodes.addAll(rCodes);

            memberName = intent.getStringExtra("memberName");
            memberPhoto = intent.getStringExtra("memberPhoto");
            blogPkey = intent.getStringExtra("blogPkey");
            comeFrom = intent.getStringExtra("comeFrom");

            // The blog row stays hidden when no blog is found for the key, or when the blog's user
            // key equals the current member's key, so members do not see the row on their own
            // blogs. Otherwise it is shown only for a non-empty key.
            blogData = Blog.getBlog(blogPkey);
            if (blogData == null || AppGlobal.mMember().mPkey.equals(blogData.mUserPKey)) {
                //不要顯示blog viewHolder
                llBottomBlogViewer.setVisibility(View.GONE);
            } else {
                //要顯示blog viewHolder
                if (blogPkey != null && blogPkey.length() != 0) {
                    llBottomBlogViewer.setVisibility(View.VISIBLE);
                    if (blogData != null) {
                        blogViewHolder.setBlog(blogData, 4);
                        blogViewHolder.comeFrom = comeFrom;
                        // The listener gives the holder this activity as host, no fragment, and
                        // one BlogRequest created with it; remove and report taps do nothing on
                        // this screen.
                        blogViewHolder.blogListViewHolderClickListener = new BlogListingViewHolder.BlogListViewHolderClickListener() {
                            BlogRequest blogRequest = new BlogRequest(ImageBrowserActivity.this);

                            @Override
                            public Activity getActivity() {
                                return ImageBrowserActivity.this;
                            }

                            @Override
                            public Fragment getFragment() {
                                return null;
                            }

                            @Override
                            public BlogRequest getBlogRequest() {
                                return blogRequest;
                            }

                            @Override
                            public void onRemoveClicked(Blog blog) {

                            }

                            @Override
                            public void onReportClicked(Blog blog) {

                            }
                        };
                    }
                }
            }
        }


        // Built after the intent check, so without an intent the adapter receives a null photo
        // list and empty hidden and result lists.
        adapter = new ImagePagerAdapter(getSupportFragmentManager(), photoArrayList, isHiddens, this.resultCodes,
                memberName, memberPhoto, placeholderImage, errorImage);
    }

    private void initView() {
        vpImage.setAdapter(adapter);
        vpImage.setCurrentItem(position);
        // Posted so it runs after the pager's first layout. The gate is reset first so this call
        // is not dropped, and the tag is set without animation; a start position past the end of
        // either list hides the tag.
        vpImage.post(() -> {
            isStartAnimation = false;
            if (position < isHiddens.size() && position < resultCodes.size()) {
                showHiddenTag(isHiddens.get(position), resultCodes.get(position), false);
            } else {
                showHiddenTag(false, 0, false);
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                myFinish();
            }
        });

        vpImage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Finds the page that covers the middle of the screen: the scrolled distance is
                // shifted back half a screen, divided by the screen width, rounded down and
                // increased by one. With both widths at 1080, position 0 and offset 0.6 give 648
                // and floor(108 / 1080) + 1 = 1, so the tag switches to page 1 once the swipe
                // passes halfway; offset 0.4 gives floor(-108 / 1080) + 1 = 0.
                float xOffset = (position + positionOffset) * vpImage.getWidth(); //計算頁面面積+移動面積
                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);

                // 設定滑動完成要顯示的頁面index
                double i = Math.floor((xOffset - metrics.widthPixels / 2) / metrics.widthPixels) + 1;

                // 檢查是否查過 0，或大於
                if (i >= 0) {
                    if (i < isHiddens.size()) {
                        showHiddenTag(isHiddens.get((int) i), resultCodes.get((int) i), true);

                    }
                }

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    /**
     * The blog's like and reply counts go back to the caller only when a blog was loaded and has
     * not been removed. The back button takes this same path.
     */
    private void myFinish() {
        // The removed marker is put on this activity's own intent by setRemovedBlogResult;
        // skipping here keeps the removed-blog result set there instead of replacing it with the
        // counts.
        if (blogData != null && !getIntent().hasExtra("RemovedBlogPkey")) {
            Intent intentX = new Intent();
            intentX.putExtra("blogPkey", blogData.mPkey);
            intentX.putExtra("isLiked", blogData.mUserLiked);
            intentX.putExtra("likeNum", blogData.mLikeNum);
            intentX.putExtra("replyNum", blogData.mReplyNum);
            setResult(RESULT_OK, intentX);
        }
        finish();
    }


    /**
     * Both views fade to fully shown or fully hidden, over 100 ms when isAni is set and at once
     * otherwise. Only the tag's fade clears the gate when it ends, so the icon's fade does not
     * hold back later calls.
     */
    private void showHiddenTag(boolean isHidden, int result, boolean isAni) {
        if (isStartAnimation) return;
        isStartAnimation = true;

        cvHiddenTag.animate()
                .alpha(isHidden ? 1f : 0f)
                .setDuration(isAni ? 100:0)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        isStartAnimation = false;
                    }
                }).start();


        // 隱藏且 result 為 0 時才顯示圖示
        ivHiddenIcon.animate()
                .alpha(isHidden && result == 0 ? 1f : 0f)
                .setDuration(isAni ? 100:0)
                .start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with RESULT_OK are handled. A report marks the blog removed but keeps this
        // page open; returns from the reply list, image browser and member profile screens are
        // checked for removal, and otherwise the blog row is refreshed.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == BlogListingViewHolder.RequestCode_BlogReport) {
                setRemovedBlogResult();
                return;
            }if (requestCode == BlogListingViewHolder.RequestCode_BlogReplyList ||
                    requestCode == BlogListingViewHolder.RequestCode_ImageBrowser ||
                    requestCode == BlogListingViewHolder.RequestCode_MemberProfile) {

                //回來時，要判斷有沒有被自己刪除
                if (data == null) {
                    return;
                }
                // Either key alone counts as a removal.
                String removedBlogPkey = data.getExtras().getString("RemovedBlogPkey", null);
                String removedBlogUserPkey = data.getExtras().getString("RemovedBlogUserPkey", null);

                // 已被刪除，要返回回去
                if (removedBlogPkey != null || removedBlogUserPkey != null) {
                    setRemovedBlogResult();
                    finish();
                } else {
                    // 沒有就設定按讚資訊
                    blogData = Blog.getBlog(blogPkey);
                    if (blogData != null) {
                        blogViewHolder.setBlog(blogData, 4);
                    }
                }
            }

        }
    }

    /**
     * Writes the blog's mPkey and mRandomKey as the removed keys onto this activity's own intent
     * and returns that intent as the result, so the caller also gets back every extra it passed
     * in. With no blog loaded, the intent goes back with RESULT_OK and no removed keys added.
     */
    public void setRemovedBlogResult() {
        if (blogData != null) {
            getIntent().putExtra("RemovedBlogPkey", blogData.mPkey);
            getIntent().putExtra("RemovedBlogUserPkey", blogData.mRandomKey);
        }

        setResult(Activity.RESULT_OK, getIntent());
    }

    @Override
    public void onBackPressed() {
        myFinish();
    }
}
