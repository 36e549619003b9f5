/*
 * Shows a photo verification screen built from content fetched by PhotoVerificationRequest.
 * onCreate starts the request and shows a progress overlay; the delegate callbacks hide the
 * overlay, and on success the content goes to setDatas. setDatas shows one of two panels: a status
 * panel when a photo is already present, otherwise an instruction panel. The buttons on both
 * panels open CustomCameraActivity under request code 1001, and an OK result from it closes this
 * screen. Tapping the status photo opens it in ImageBrowserActivity, and getResources keeps the
 * font scale at 1.0.
 */
package com.sellero.app.content.activity.photoverification;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.sellero.app.R;
import com.sellero.app.content.activity.imageBrowser.ImageBrowserActivity;
import com.sellero.app.content.helper.PicassoHelper;
import com.sellero.app.framework.Pixel.AppPixel;
import com.sellero.app.framework.connection.ETConnection;
import com.sellero.app.request.PhotoVerification;
import com.sellero.app.request.PhotoVerificationRequest;

import java.util.ArrayList;

public class PhotoVerificationActivity extends AppCompatActivity implements PhotoVerificationRequest.Delegate {
    /////////////////////// UI ///////////////////////
    private ImageView ivInstructionPhoto; // 圖片
    private CardView cvInstructionButton; // Button
    private TextView tvInstructionButton;
    private ImageView ivStatusPhoto;
    private ImageView ivStatus;
    private CardView cvStatusButton; // Button
    private TextView tvStatusButton;
    private LinearLayout llInstruction;
    private LinearLayout llStatus;
    private TextView tvHint; // 提示文字
    private TextView tvInstructionTitle;
    private TextView tvStatusTitle;
    /////////////////////// Object ///////////////////////
    private PhotoVerificationRequest mPhotoVerificationRequest;
    /**
     * Assigned only in setDatas; the click listeners read the title, instructions, instruction
     * photo and photo URL from it.
     */
    private PhotoVerification mPhotoVerification; // 驗證內容
    /////////////////////// Lifecycle ///////////////////////
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_verification);
        // Toolbar
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        // View
        tvInstructionTitle = findViewById(R.id.tvInstructionTitle);
        tvHint = findViewById(R.id.tvHint);
        ivInstructionPhoto = findViewById(R.id.ivInstructionPhoto);
        cvInstructionButton = findViewById(R.id.cvInstructionButton);
        tvInstructionButton = findViewById(R.id.tvInstructionButton);
        llInstruction = findViewById(R.id.llInstruction);
        llStatus = findViewById(R.id.llStatus);
        tvStatusTitle = findViewById(R.id.tvStatusTitle);
        ivStatusPhoto = findViewById(R.id.ivStatusPhoto);
        ivStatus = findViewById(R.id.ivStatus);
        cvStatusButton = findViewById(R.id.cvStatusButton);
        tvStatusButton = findViewById(R.id.tvStatusButton);
        // Request
        mPhotoVerificationRequest = new PhotoVerificationRequest(this);
        // The delegate is assigned before getContent is called, so the result callbacks have a
        // receiver.
        mPhotoVerificationRequest.mDelegate = this;
        mPhotoVerificationRequest.getContent();
        // The overlay stays up until either didPhotoVerificationRequest_GetContentFinished or
        // didPhotoVerificationRequest_Error hides it.
        findViewById(R.id.progress_layout).setVisibility(View.VISIBLE);
        // Listener
        View.OnClickListener listener = v -> {
            Intent intentObj = new Intent(this, com.sellero.app.content.activity.photoverification.CustomCameraActivity.class);
            intentObj.putExtra("toolbarTitle", mPhotoVerification.title);
            intentObj.putExtra("innerInstruction", mPhotoVerification.innerInstruction);
            intentObj.putExtra("instructionPhoto", mPhotoVerification.instructionPhoto);
            startActivityForResult(intentObj, 1001);
        };
        cvInstructionButton.setOnClickListener(listener);
        cvStatusButton.setOnClickListener(listener);
        // Wraps the single photo URL in a one-item list opened at position 0. The same placeholder
        // drawable is used while the image loads and if it fails.
        ivStatusPhoto.setOnClickListener(v -> {
            ArrayList<String> urls = new ArrayList<>();
            urls.add(mPhotoVerification.photo);
            Intent intentObj = new Intent(this, ImageBrowserActivity.class);
            intentObj.putStringArrayListExtra("photoUrlArrayList", urls);
            intentObj.putExtra("position", 0);
            intentObj.putExtra("placeholderImage", R.drawable.empty_photo_placeholder_s2);
            intentObj.putExtra("errorImage", R.drawable.empty_photo_placeholder_s2);
            startActivity(intentObj);
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        AppPixel.setScreenName(this, "PhotoVerificationActivity");
    }
    /////////////////////// Override ///////////////////////
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen and consumes the event; any other item goes to the
        // superclass, which decides the return value.
        switch (item.getItemId()){
            case android.R.id.home: {
                finish();
            } break;
            default: return super.onOptionsItemSelected(item);
        }
        return true;
    }
    /////////////////////// Event ///////////////////////
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the camera request closes this screen; a cancelled result or
        // another request code leaves it open.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            finish();
        }
    }
    /////////////////////// Function ///////////////////////
    private void setDatas(PhotoVerification pPhotoVerification) {
        mPhotoVerification = pPhotoVerification;
        // toolbar title
        if (!TextUtils.isEmpty(pPhotoVerification.title)) {
            ((TextView) findViewById(R.id.my_toolbar_title)).setText(pPhotoVerification.title);
        }
        // The panel choice depends only on whether photo is empty: a non-empty photo means the
        // status view.
        if (!TextUtils.isEmpty(pPhotoVerification.photo)) {
            // status
            // status view
            llStatus.setVisibility(View.VISIBLE);
            llInstruction.setVisibility(View.GONE);
            // button
            if (!TextUtils.isEmpty(pPhotoVerification.button)) {
                cvStatusButton.setVisibility(View.VISIBLE);
                tvStatusButton.setText(pPhotoVerification.button);
            } else {
                cvStatusButton.setVisibility(View.GONE);
            }
            // text
            tvStatusTitle.setText(pPhotoVerification.desc);
            // images
            PicassoHelper.load(this, this, pPhotoVerification.icon, ivStatus, R.drawable.ic_transparent, R.drawable.ic_transparent);
            PicassoHelper.load(this, this, pPhotoVerification.photo, ivStatusPhoto, R.drawable.ic_transparent, R.drawable.ic_transparent);
        } else {
            // instruction
            // instruction view
            llStatus.setVisibility(View.GONE);
            llInstruction.setVisibility(View.VISIBLE);
            // button
            if (!TextUtils.isEmpty(pPhotoVerification.button)) {
                cvInstructionButton.setVisibility(View.VISIBLE);
                tvInstructionButton.setText(pPhotoVerification.button);
            } else {
                cvInstructionButton.setVisibility(View.GONE);
            }
            // text
            tvHint.setText(pPhotoVerification.instruction);
            tvInstructionTitle.setText(pPhotoVerification.desc);
            // image
            PicassoHelper.load(this, this, pPhotoVerification.instructionPhoto, ivInstructionPhoto, R.drawable.ic_transparent, R.drawable.ic_transparent);
        }
    }
    /////////////////////// <Delegate> ///////////////////////
    @Override
    public void didPhotoVerificationRequest_GetContentFinished(PhotoVerification photoVerification) {
        // The overlay is hidden before the views are filled.
        findViewById(R.id.progress_layout).setVisibility(View.GONE);
        setDatas(photoVerification);
    }
    @Override
    public void didPhotoVerificationRequest_Error(PhotoVerificationRequest sender, int requestType, String message, ETConnection.ConnectionErrorType errorType, int responseCode) {
        // On error the overlay is hidden, no message is shown, and neither panel is populated by
        // this method.
        findViewById(R.id.progress_layout).setVisibility(View.GONE);
    }
    /////////////////////// <Delegate> ///////////////////////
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
