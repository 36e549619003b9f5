/*
 * Screen for writing a blog post with text and up to five photos, then sending it through
 * BlogRequest. Photos from the camera or gallery arrive in onActivityResult, are checked against
 * the five-photo limit in uploadPhotos, appended to mBlog.images and shown in a ViewPager2 with a
 * tab indicator. Submitting first checks that the text is not empty, then uploads each image that
 * has no pkey yet, one request at a time: the AddPhotoFinished callback stores the returned key
 * and re-enters submitImageToServer until every image has one, after which addBlog sends the text
 * with the comma-joined keys. isLoading blocks a second submit while requests run and makes
 * leaving ask for confirmation. alertView is created only while null and reset on dismiss, so this
 * screen's own popups never stack.
 */
package com.sellero.app.content.activity.blog.create;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.sellero.app.R;
import com.sellero.app.content.activity.Dialog.DialogData;
import com.sellero.app.content.activity.Dialog.DialogHelper;
import com.sellero.app.content.activity.blog.createbloginfopopup.CreateBlogInfoPopupActivity;
import com.sellero.app.content.activity.imageBrowser.ImageBrowserActivity;
import com.sellero.app.content.activity.payment.PaymentPlanActivity;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.content.helper.ActivityResultHelper;
import com.sellero.app.framework.ImagePicker.ImagePicker;
import com.sellero.app.framework.Pixel.AppPixel;
import com.sellero.app.framework.alertview.SingolAlertView;
import com.sellero.app.framework.connection.ETConnection;
import com.sellero.app.request.Blog;
import com.sellero.app.request.BlogReply;
import com.sellero.app.request.BlogRequest;
import com.sellero.app.request.GeneralHelper;
import com.sellero.app.request.PhoneCountryCode;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

import pl.aprilapps.easyphotopicker.EasyImage;
import pl.aprilapps.easyphotopicker.MediaFile;
import pl.aprilapps.easyphotopicker.MediaSource;

public class BlogCreateActivity extends AppCompatActivity implements BlogRequest.Delegate, ImagePicker.ImagePickerListener, BlogCreateImageViewPagerAdapter.Delegate {

    private static final String FLAG_TEMPLATE_IMAGE = "savedTemplateImage";
    private static final String FLAG_TEMPLATE_CONTENT = "savedTemplateContent";
    /**
     * Minimum line counts for the text box: 5 while the large add-photo area is shown, 1 once
     * photos take up the screen.
     */
    private final static int INPUT_MIN_LINE_NORMAL = 5;
    private final static int INPUT_MIN_LINE_SMALL = 1;

    //Photo
    private DialogData mDialogData;
    /**
     * Created lazily by selectImage or onActivityResult, whichever runs first, always with the
     * five-file limit and this activity as listener.
     */
    private ImagePicker mPicker;
    /**
     * Cap on the total number of images in mBlog. It limits picker selection, rejects a batch that
     * would exceed it and hides fabAdd once reached.
     */
    private final static int SELECT_FILE_LIMIT = 5;
    private final static int MAX_PHOTO_SIZE = 1920;

    /**
     * The one popup this screen currently shows. Every dismiss listener sets it back to null so a
     * later alert can be created.
     */
    private SingolAlertView alertView;
    private ImageView ivProfilePic, ivClose, ivPhoto;
    private TextView tvNameAndAge;
    /**
     * Trimmed text captured at submit time. It is read later by submitContentToServer, after any
     * photo uploads have finished.
     */
    private String content;
    private EditText etContent;
    private ViewPager2 viewPager;
    private FloatingActionButton fabAdd;
    private LinearLayout addPhotoContainer;
    private RelativeLayout photoContainer;
    private LinearLayout progressContainer;
    private BlogRequest blogRequest;
    /**
     * True from submit until AddBlogFinished or an error callback. It stops a second submit and
     * makes back or Up ask before leaving.
     */
    private boolean isLoading = false;
    /**
     * Draft post. The order of images is both display and upload order, and an image with an empty
     * pkey has not been uploaded yet.
     */
    private Blog mBlog = new Blog();
    private BlogCreateImageViewPagerAdapter mAdapter;
    private TabLayout mTabLayout;
    private TabLayoutMediator mTabMediator;
    private File imageFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_blog_create);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);

        // initVar must run first so the request has its delegate before any call. findViewById
        // must precede setListener and initView, which dereference the cached views.
        initVar();
        findViewById();
        setListener();
        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_submit:
                submitToServer();
                return true;
            // Up goes through the same check as the back key, so an upload in progress is never
            // left without confirmation.
            case android.R.id.home:
                existChecking();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        getMenuInflater().inflate(R.menu.menu_blog_create, menu);
        return true;
    }

    @Override
    public void onBackPressed() {
        existChecking();
    }

    @Override
    public void onResume() {
        super.onResume();

        AppPixel.setScreenName(this,"BlogCreateActivity");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The picker may be null here if the activity was recreated while the camera or gallery
        // was open. It is rebuilt with the same settings as in selectImage.
        if (mPicker == null) {
            mPicker = new ImagePicker();
            mPicker.canSelectFileCount = SELECT_FILE_LIMIT;
            mPicker.mListener = this;
        }

        // 4001: result of the camera capture
        if (requestCode == 4001) {
            ArrayList<File> files = mPicker.onActivityResult(this, requestCode, resultCode, intent);
            uploadPhotos(files);
        } else if (ImagePicker.isPickerResult(requestCode)) {
            EasyImage easyImage = mPicker.getPicker(requestCode, this);
            easyImage.handleActivityResult(requestCode, resultCode, intent, this, new EasyImage.Callbacks() {
                @Override
                public void onMediaFilesPicked(MediaFile[] imageFiles, MediaSource source) {
                    ArrayList<File> photoFiles = mPicker.getPhotoFiles(imageFiles);
                    uploadPhotos(photoFiles);
                }

                @Override
                public void onImagePickerError(Throwable error, MediaSource source) {
                    Toast.makeText(BlogCreateActivity.this, error.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCanceled(MediaSource source) {
                    //Cancel handling, you might wanna remove taken photo if it was canceled
                }
            });
        }

        // super runs for every request code, so results meant for other handlers still reach them.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * A null or empty list is ignored. The whole batch is rejected rather than trimmed: with 3
     * images, adding 3 gives 6 > 5 and shows an alert, while adding 2 gives 5 and is accepted.
     */
    public void uploadPhotos(ArrayList<File> files) {
        if (files != null && files.size() > 0) {
            imageFile = files.get(0);
            if (mBlog != null && mBlog.images.size() + files.size() > SELECT_FILE_LIMIT) {
                if (alertView == null) {
                    alertView = new SingolAlertView(this);
                    alertView.setTitle(getResources().getString(R.string.Activity_Msg_Alert_Title));
                    alertView.addMessage(getResources().getString(R.string.blog_create_upload_photo_max_message));
                    alertView.addButton(R.string.Confirm, null);
                    alertView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            alertView = null;
                        }
                    });
                    alertView.setCanFocusable(false);
                    alertView.show(this);
                }
            } else {
                // The layout switches to photo mode before the files are appended and the pager is
                // refreshed.
                showImageView();
                loadBlogPhoto(files);
            }
        }
    }

    private void initVar() {
        blogRequest = new BlogRequest(this);
        // Results of every BlogRequest call come back through the didBlogRequest_ callbacks below.
        blogRequest.mDelegate = this;
    }

    /**
     * No-argument overload that caches every view this screen uses; the one-argument calls inside
     * it resolve to Activity.findViewById.
     */
    private void findViewById() {
        ivProfilePic = findViewById(R.id.ivProfilePic);
        tvNameAndAge = findViewById(R.id.tvNameAndAge);
        etContent = findViewById(R.id.etContent);
        addPhotoContainer = findViewById(R.id.addPhotoContainer);
        photoContainer = findViewById(R.id.photoContainer);
        ivPhoto = findViewById(R.id.ivPhoto);
        ivClose = findViewById(R.id.ivClose);
        progressContainer = findViewById(R.id.upload_progress);
        viewPager = findViewById(R.id.viewPager);
        mTabLayout = findViewById(R.id.tab_layout);
        fabAdd = findViewById(R.id.fabAdd);
    }

    private void setListener() {
        addPhotoContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectImage();
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the layout returns to the add-photo state here; the images in mBlog are not
                // touched.
                showUploadImageButton();
                imageFile = null;
            }
        });

        // Second way into the picker; reloadBlogImage shows it only while there are 1 to 4 images.
        fabAdd.setOnClickListener(view -> selectImage());
    }

    private void initView() {
        tvNameAndAge.setText(AppGlobal.mMember().getNameAndAge());

        if (TextUtils.isEmpty(AppGlobal.mMember().mPhoto)) {
            Picasso.get()
                    .load(R.drawable.empty_circle_photo)
                    .transform(new CropCircleTransformation())
                    .fit()
                    .tag(this)
                    .into(ivProfilePic);
        } else {
            String photoUrl = AppGlobal.getPhotoUrl(AppGlobal.mMember().mPhoto);
            // Swaps the _s1 marker for _s2 in the photo URL, so a name ending _s1.jpg becomes
            // _s2.jpg.
            if (photoUrl.contains("_s1"))
                photoUrl = photoUrl.replace("_s1", "_s2");

            Picasso.get()
                    .load(photoUrl)
                    .transform(new CropCircleTransformation())
                    .placeholder(R.drawable.empty_circle_photo)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .error(R.drawable.empty_circle_photo)
                    .fit()
                    .tag(this)
                    .into(ivProfilePic);
        }

        // Installs the keyboard-hiding touch listener on the whole view tree under parentLayout.
        setupUI(findViewById(R.id.parentLayout));
    }

    /**
     * Three outcomes. While loading, a popup asks first; Confirm finishes without setting a result
     * and Cancel keeps the screen. If not loading and a popup is open, only that popup is
     * dismissed. Otherwise the screen finishes with RESULT_OK, even when nothing was posted.
     */
    private void existChecking() {
        if (isLoading) {
            if (alertView == null) {
                alertView = new SingolAlertView(this);
                alertView.setTitle(getResources().getString(R.string.Activity_Msg_Alert_Title));
                alertView.addMessage(getResources().getString(R.string.blog_create_uploading_msg));
                alertView.addButton(R.string.Cancel, null);
                alertView.addButton(R.string.Confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
                alertView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        alertView = null;
                    }
                });
                alertView.setCancelable(false);
                alertView.setCanFocusable(false);
                alertView.show(this);
            }
        } else {
            if (this.alertView != null) {
                this.alertView.dismiss();
            } else {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    private void hideKeyboard() {
        etContent.clearFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(etContent.getWindowToken(), 0);
    }

    /**
     * Walks the tree recursively. Each view that is not an EditText gets a listener that hides the
     * keyboard and returns false, so the touch is still handled normally. The listener replaces
     * any touch listener already set on that view.
     */
    public void setupUI(View view) {
        //Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    hideKeyboard();
                    return false;
                }
            });
        }

        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

    private void submitToServer() {
        // The keyboard is hidden before the isLoading check, so even a repeated tap during upload
        // closes it.
        hideKeyboard();

        if (isLoading)
            return;

        isLoading = true;
        progressContainer.setVisibility(View.VISIBLE);
        // Trimming makes whitespace-only input empty: "   " becomes "" and fails validation.
        content = etContent.getText().toString().trim();

        // The progress view was shown before validating, so the failure path must hide it and
        // clear isLoading.
        if (!validation()) {
            isLoading = false;
            progressContainer.setVisibility(View.GONE);
            return;
        } else {
            submitImageToServer();
        }
    }

    /**
     * Re-entrant step of the submit chain. Each call uploads only the first image without a pkey
     * and returns; didBlogRequest_AddPhotoFinished stores the key and calls this again. With 3 new
     * images that is three addPhoto round trips, and the fourth call finds none and sends the
     * post.
     */
    private void submitImageToServer() {
        if (mBlog != null) {
            if (mBlog.images.size() > 0) {
                for (Blog.BlogImage blogImage : mBlog.images) {
                    if (TextUtils.isEmpty(blogImage.pkey)) {
                        File file = new File(blogImage.image);
                        // On failure validateFileData has already shown its alert and returns
                        // null; the chain then stops with nothing more sent.
                        Object photoFormData = validateFileData(this, file);
                        // The rotation read by ImagePicker from the file is sent with the upload.
                        int rotation = ImagePicker.getRotationFromFile(this, Uri.fromFile(file));
                        if (photoFormData != null) {
                            blogRequest.addPhoto(photoFormData, rotation);
                            return;
                        } else {
                            isLoading = false;
                            progressContainer.setVisibility(View.GONE);
                            return;
                        }
                    }
                }

                // Keys are joined in list order, e.g. images a, b, c with b hidden give "a,b,c"
                // and "b".
                ArrayList<String> blogImagePkeyArrayList = new ArrayList<>();
                ArrayList<String> hiddenBlogImagePkeyArrayList = new ArrayList<>();
                for (Blog.BlogImage im : mBlog.images) {
                    blogImagePkeyArrayList.add(im.pkey);
                    if (im.isHidden) {
                        hiddenBlogImagePkeyArrayList.add(im.pkey);
                    }
                }
                String blogImagePkey = String.join(",", blogImagePkeyArrayList);
                String hiddenBlogImagePkey = String.join(",", hiddenBlogImagePkeyArrayList);
                submitContentToServer(blogImagePkey, hiddenBlogImagePkey);
            } else {
                // A post without images sends empty strings for both key lists.
                submitContentToServer("", "");
            }
        } else {
            submitContentToServer("", "");
        }
    }

    private void submitContentToServer(String blogImagePkey, String hiddenBlogImagePkey) {
        blogRequest.addBlog(content, blogImagePkey, hiddenBlogImagePkey);
    }

    /**
     * Files are appended in reverse, so a picked batch [A, B] is added to the end of the list as
     * B, A.
     */
    private void loadBlogPhoto(ArrayList<File> files) {
        for (int i = files.size() - 1; i >= 0; i--) {
            File file = files.get(i);
            Blog.BlogImage blogImage = new Blog.BlogImage();
            blogImage.image = file.getAbsolutePath();
            mBlog.images.add(blogImage);
        }

        reloadBlogImage();
    }

    private void reloadBlogImage() {
        // fabAdd shows only with 1 to 4 images: at 0 the add-photo area is used instead, and at 5
        // the limit is reached.
        fabAdd.setVisibility((mBlog.images.size() < SELECT_FILE_LIMIT && mBlog.images.size() > 0) ? View.VISIBLE : View.GONE);
        if (mAdapter == null) {
            // The adapter holds the same mBlog instance, so notifyDataSetChanged is enough to show
            // later list changes.
            mAdapter = new BlogCreateImageViewPagerAdapter(this, mBlog);
            mAdapter.delegate = this;
            viewPager.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        // The tab indicator appears only with 2 or more images. The mediator is attached once and
        // kept, and its empty lambda leaves the tabs without text.
        if (mBlog.images.size() > 1) {
            mTabLayout.setVisibility(View.VISIBLE);
            if (mTabMediator == null) {
                mTabMediator = new TabLayoutMediator(mTabLayout, viewPager, (tab, position) -> { });
                mTabMediator.attach();
            }
        } else {
            mTabLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Only non-empty text is checked. It returns false even when no alert is shown because another
     * popup is already open.
     */
    private boolean validation() {
        boolean isValid = true;
        if (content.length() <= 0) {
            isValid = false;
            if (alertView == null) {
                alertView = new SingolAlertView(this);
                alertView.setTitle(getResources().getString(R.string.Activity_Msg_Alert_Title));
                alertView.addMessage(getResources().getString(R.string.blog_create_error_content_empty));
                alertView.addButton(R.string.Confirm, null);
                alertView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        alertView = null;
                    }
                });
                alertView.setCanFocusable(false);
                alertView.setCancelable(false);
                alertView.show(this);
            }
        }

        return isValid;
    }

    /**
     * Returns the resized image from ImagePicker, or null after showing at most one alert. The
     * extension test ignores case and surrounding spaces: .jpg, .jpeg, .png or .gif go to resizing
     * with a 1024000-byte cap, and a null result is reported as the wrong format. Other files get
     * a size message above 10240000 bytes, otherwise an unsupported-extension message, and a
     * missing file gets a not-found message.
     */
    public Object validateFileData(Context context, File file) {
        String failureReason = "";
        if (file.exists()) {
            if (file.getPath().trim().toLowerCase().endsWith(".jpg") || file.getPath().trim().toLowerCase().endsWith(".jpeg") || file.getPath().trim().toLowerCase().endsWith(".png") || file.getPath().trim().toLowerCase().endsWith(".gif")) {
                int maxFileSize = 1024000;// 1000KB
                Object result = ImagePicker.resizeImageWithSize(file, maxFileSize);
                if (result != null) {
                    return result;
                }
                failureReason += context.getResources().getString(R.string.upload_failure_reason_file_wrong_format);
            } else {
                if (file.length() > 10240000) // more than 10 mb
                    failureReason = context.getResources().getString(R.string.upload_failure_reason_file_more_than_10mb_faild);
                else {
                    // The extension is the text after the last dot, e.g. photo.heic gives heic. A
                    // path with no dot yields the whole path.
                    String[] tmpFileName = file.getPath().trim().split("\\.");
                    String type = tmpFileName[tmpFileName.length - 1];
                    failureReason += getResources().getString(R.string.upload_failure_reason_file_not_support_extension);
                    failureReason += type;

                    failureReason += "\n" + getResources().getString(R.string.upload_failure_reason_file_wrong_format);
                }
            }
        } else {
            failureReason = context.getResources().getString(R.string.upload_failure_reason_file_not_found);
        }

        if (failureReason.length() > 0) {
            if (alertView == null) {
                alertView = new SingolAlertView(this);
                alertView.setTitle(getResources().getString(R.string.Activity_Msg_Alert_Title));
                alertView.addMessage(failureReason);
                alertView.addButton(R.string.Confirm, null);
                alertView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        alertView = null;
                    }
                });
                alertView.setCancelable(false);
                alertView.setCanFocusable(false);
                alertView.show(this);
            }
        }

        return null;
    }

    private void selectImage() {
        if (mPicker == null) {
            mPicker = new ImagePicker();
            mPicker.canSelectFileCount = SELECT_FILE_LIMIT;
            mPicker.mListener = this;
        }
        // Offers the picker choices under the upload-photo title; picked files come back through
        // onActivityResult.
        mPicker.showAlertPicker(this, 0, getResources().getString(R.string.upload_photo));
    }

    private void showImageView() {
        addPhotoContainer.setVisibility(View.GONE);
        photoContainer.setVisibility(View.VISIBLE);
        // Photo mode shrinks the text box to one line so the image pager has room.
        etContent.setMinLines(INPUT_MIN_LINE_SMALL);
    }

    private void showUploadImageButton() {
        photoContainer.setVisibility(View.GONE);
        addPhotoContainer.setVisibility(View.VISIBLE);
        etContent.setMinLines(INPUT_MIN_LINE_NORMAL);
    }

    private void showVipView() {
        Intent intent = new Intent(this, PaymentPlanActivity.class);
        // Tells the plans screen that it was opened from adding a blog.
        intent.putExtra("comeFrom", "addBlog");
        startActivity(intent);
        overridePendingTransition(R.anim.top_to_bottom, R.anim.bottom_to_top);
    }

    /**
     * Passed to DialogHelper.showDialog when the error callback receives a dialog from the server.
     */
    private ActivityResultHelper.Callback dialogCallBack = new ActivityResultHelper.Callback() {
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            DialogHelper.RequestCode_TrialBecomeVIP.intValue();
        }
    };

    /**
     * Required by BlogRequest.Delegate. This screen reacts only to AddPhotoFinished,
     * AddBlogFinished and Error, so the other callbacks are left empty.
     */
    @Override
    public void didBlogRequest_GetListFinished(BlogRequest request, ArrayList<Blog> blogArrayList, String firstShowTime, boolean isLastPage, String keyList) {
    }

    @Override
    public void didBlogRequest_GetLatestBlogFinished(Blog blog) {

    }

    @Override
    public void didBlogRequest_AddPhotoFinished(String message, String blogImagePkey) {
        // Uses the same front-to-back scan as submitImageToServer, so the key goes to the first
        // image still without one, which is the one just sent.
        for (Blog.BlogImage blogImage : mBlog.images) {
            if (TextUtils.isEmpty(blogImage.pkey)) {
                blogImage.pkey = blogImagePkey;
                break;
            }
        }

        // Continues the chain: the next image without a key, or the final addBlog call.
        submitImageToServer();
    }

    @Override
    public void didBlogRequest_AddBlogReply(String message) {

    }

    @Override
    public void didBlogRequest_GetBlogReplyList(BlogRequest request, String message, int totalOuterReply, ArrayList<BlogReply> blogReplyArrayList, String firstShowTime, boolean isLastPage, boolean hasAddBtn) {

    }

    @Override
    public void didBlogRequest_LikeBlogFinished(String message) {

    }

    /**
     * Closes the screen with RESULT_OK, dismissing any alert that is still open.
     */
    @Override
    public void didBlogRequest_AddBlogFinished(String message) {
        isLoading = false;

        // Global flag raised on each successful post before the screen closes.
        AppGlobal.isForceReloadOwnBlog = true;
        Toast.makeText(this, R.string.blog_create_success_msg, Toast.LENGTH_SHORT).show();
        if (alertView != null) {
            alertView.dismiss();
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void didBlogRequest_checkBlogReplyRight(BlogRequest request, int replyRight, int replyAction, String message, int defaultBlogReplyCredit, ArrayList<PhoneCountryCode> phoneCountryCodes, String userCountry, String smsProvider, DialogData dialogData) {

    }

    @Override
    public void didBlogRequest_AddBlogInnerReply(String message) {

    }

    @Override
    public void didBlogRequest_getBlogReplyInnerList(BlogRequest request, String message, int totalReply, ArrayList<BlogReply> blogReplyArrayList, ArrayList<BlogReply> blogReplyInnerArrayList, String firstShowTime, boolean isLastPage, boolean hasAddBtn) {

    }

    @Override
    public void didBlogRequest_getSingleBlog(String title, Blog data) {

    }

    @Override
    public void didBlogRequest_RemoveBlogFinished(String message, String keyList) {

    }

    @Override
    public void didBlogRequest_Error(
            BlogRequest request, int requestType, String message, int actionType, int displayPopup, ETConnection.ConnectionErrorType errorType, int responseCode, ArrayList<PhoneCountryCode> phoneCountryCodeArrayList, String phoneCountry, String phoneList, String smsProvider, String blogPkey, DialogData dialogData, boolean isAVIPMember
    ) {
        // The loading state is reset before anything else, so the screen is usable again on every
        // error path, including a forced re-login. Images uploaded before the failure keep their
        // pkeys, so a retry sends only the rest.
        isLoading = false;
        progressContainer.setVisibility(View.GONE);
        if (GeneralHelper.isForceReLogin(this, errorType, responseCode)) {
            return;
        }

        // 1: the server asks to show the VIP plans
        if (actionType == 1) {
            showVipView();
        } else {
            // If showDialog returns false, a confirm-only alert with the message built by
            // AppGlobal is shown instead, and its button does nothing beyond closing it.
            if (!DialogHelper.SharedHelper().showDialog(dialogData, dialogCallBack)) {
                String errorMsg = AppGlobal.showErrorMeesageWithType(this, message, errorType, this, request, requestType, responseCode);

                AppGlobal.showAlertConfirmOnly(this, errorMsg, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            }
        }
    }

    @Override
    public void didImagePickerCancelled(ImagePicker imagePicker) {

    }

    @Override
    public void didImagePickerChooseCamera(ImagePicker imagePicker) {

    }

    @Override
    public void didImagePickerChooseAlbum(ImagePicker imagePicker) {

    }

    @Override
    public void didRemoveButtonClicked(Blog.BlogImage blogImage) {
        // Ignores images not in the list, so a stale or repeated click cannot remove the wrong
        // entry.
        if (mBlog == null || !mBlog.images.contains(blogImage)) {
            return;
        }

        mBlog.images.remove(blogImage);
        reloadBlogImage();
        // With no images left, the layout returns to the add-photo state, the same as
        // showUploadImageButton.
        if (mBlog.images.size() == 0) {
            addPhotoContainer.setVisibility(View.VISIBLE);
            photoContainer.setVisibility(View.GONE);
            etContent.setMinLines(INPUT_MIN_LINE_NORMAL);
        }
    }

    @Override
    public void didInfoButtonClicked() {
        Intent i = new Intent(this, CreateBlogInfoPopupActivity.class);
        startActivity(i);
        overridePendingTransition(R.anim.top_to_bottom, R.anim.bottom_to_top);
    }

    @Override
    public void didPhotoClicked(Blog.BlogImage blogImage) {
        ArrayList<String> urlArrayList = new ArrayList<>();
        int position = 0;
        if (mBlog != null) {
            // indexOf gives -1 if the image is no longer in the list, and that value is passed to
            // the browser as is.
            position = mBlog.images.indexOf(blogImage);
            for (Blog.BlogImage bi : mBlog.images)
                urlArrayList.add(bi.image);
        }
        Intent i = new Intent(this, ImageBrowserActivity.class);
        i.putStringArrayListExtra("photoUrlArrayList", urlArrayList);
        i.putExtra("position", position);
        i.putExtra("placeholderImage", R.drawable.empty_photo_placeholder_s2);
        i.putExtra("errorImage", R.drawable.empty_photo_placeholder_s2);
        startActivity(i);
    }

    @Override
    public Resources getResources() {

        // keep text size independent of the system font scale
        final Resources res = super.getResources();

        final Configuration configuration = res.getConfiguration();

        // This runs on every getResources call, including the alert texts, so a system scale of
        // 1.3 is reset to 1.0 each time. updateConfiguration changes the Resources object itself.
        if (configuration.fontScale != 1.0f) {
            configuration.fontScale = 1.0f;
            res.updateConfiguration(configuration, res.getDisplayMetrics());
        }

        return res;
    }
}
