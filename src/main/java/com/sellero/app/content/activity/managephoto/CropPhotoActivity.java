/*
 * Lets the user choose a square crop of a photo, with optional 90-degree rotations, and submits it
 * for the photo named by the photoKey extra. Start-up first asks PhotoRequest for saved crop data,
 * and the image from the imageUri extra is loaded only once that reply has been handled, so a
 * saved rectangle can be placed on the loaded bitmap. Saving crops asynchronously, recomputes the
 * rectangle's corner from the original bitmap's size according to the rotation, and sends
 * position, size and rotation through PhotoRequest. The dim progress layout stays visible while a
 * step is pending, and replies and errors return through the PhotoRequest delegate methods.
 */
package com.sellero.app.content.activity.managephoto;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.sellero.app.R;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.framework.Pixel.AppPixel;
import com.sellero.app.framework.alertview.SingolAlertView;
import com.sellero.app.framework.connection.ETConnection;
import com.sellero.app.request.GeneralHelper;
import com.sellero.app.request.Photo;
import com.sellero.app.request.PhotoRequest;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.util.ArrayList;

public class CropPhotoActivity extends AppCompatActivity implements CropImageView.OnSetImageUriCompleteListener, CropImageView.OnCropImageCompleteListener, PhotoRequest.Delegate {

    private CropImageView mCropImageView;
    private RelativeLayout mViewProgress;
    /**
     * Stays empty when the extra is missing or null; it is parsed only after the crop-data reply
     * arrives.
     */
    private String imageUri = "";
    /**
     * Defaults to empty when the extra is absent, and that empty key is still sent to both the
     * crop-data and cropper requests.
     */
    private String photoKey = "";
    /**
     * Remains null unless the crop-data reply carries four usable values; it is applied once the
     * image finishes loading.
     */
    private Rect oriCropRect = null;
    private PhotoRequest mPhotoRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_photo);
        setSupportActionBar((Toolbar) findViewById(R.id.my_toolbar));
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);

        Intent intent = getIntent();

        // Both hasExtra and the null check are needed, because an extra can exist with a null
        // value.
        if(intent.hasExtra("imageUri") && intent.getStringExtra("imageUri") != null) {
            imageUri = intent.getStringExtra("imageUri");
        }
        if(intent.hasExtra("photoKey") && intent.getStringExtra("photoKey") != null) {
            photoKey = intent.getStringExtra("photoKey");
        }

        mViewProgress = findViewById(R.id.layoutDimView);
        // Shown at start-up and hidden only when the image load completes or any request or load
        // fails.
        mViewProgress.setVisibility(View.VISIBLE);

        mPhotoRequest = new PhotoRequest(this);
        mPhotoRequest.mDelegate = this;
        // Crop data is requested before any image load; didPhotoRequest_GetCropDataFinished is
        // where the image load starts.
        mPhotoRequest.getCropData(photoKey);

        mCropImageView = findViewById(R.id.cropImageView);
        mCropImageView.setGuidelines(CropImageView.Guidelines.ON);
        // A 1:1 ratio keeps the crop square, so the width and height sent on save are expected to
        // be equal.
        mCropImageView.setAspectRatio(1, 1);
        mCropImageView.setScaleType(CropImageView.ScaleType.CENTER_INSIDE);


        ImageView rotationButton = findViewById(R.id.ivRotate);
        rotationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap adds 90 degrees, and the accumulated angle is read back from the crop
                // result when saving.
                mCropImageView.rotateImage(90);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        AppPixel.setScreenName(this, "CropPhotoActivity");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Crop callbacks are attached when started and stay attached until the activity is
        // destroyed, so a crop or load that finishes while stopped still reaches its handler.
        mCropImageView.setOnSetImageUriCompleteListener(this);
        mCropImageView.setOnCropImageCompleteListener(this);
    }

    @Override
    protected void onDestroy() {
        mCropImageView.setOnSetImageUriCompleteListener(null);
        mCropImageView.setOnCropImageCompleteListener(null);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id==R.id.action_save) {
            // The progress covers the screen until the cropper reply or an error; the crop itself
            // is delivered to onCropImageComplete.
            mViewProgress.setVisibility(View.VISIBLE);
            mCropImageView.getCroppedImageAsync();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
        if (result.getError() == null) {
            // With rotation 0, or any angle other than 90, 180 or 270, the rectangle's left and
            // top are sent unchanged.
            int x = result.getCropRect().left;
            int y = result.getCropRect().top;

            if (result.getRotation() == 90) {
                // Example: original bitmap height 1000, crop top 200, crop height 300 and left 100
                // give x = 1000 - 300 - 200 = 500 and y = 100.
                x = (int)mCropImageView.getOriBitmap().getHeight()-result.getCropRect().height()-result.getCropRect().top;
                y = result.getCropRect().left;
            }
            else if (result.getRotation() == 180){
                // For 180 degrees both axes flip: width 800, crop left 100, crop width 300 give x
                // = 800 - 300 - 100 = 400, and y follows the same rule on height.
                x = (int)mCropImageView.getOriBitmap().getWidth()-result.getCropRect().width()-result.getCropRect().left;
                y = (int)mCropImageView.getOriBitmap().getHeight()-result.getCropRect().height()-result.getCropRect().top;
            }
            else if (result.getRotation() == 270){
                // For 270 degrees x takes the crop top, and y is measured from the far side of the
                // original width.
                x = (int)result.getCropRect().top;
                y = (int)mCropImageView.getOriBitmap().getWidth()-result.getCropRect().width()-result.getCropRect().left;
            }
            // All values go out as strings, and the progress stays visible until the cropper reply
            // or an error arrives.
            mPhotoRequest.cropper(photoKey, String.valueOf(x), String.valueOf(y), String.valueOf(result.getCropRect().width()), String.valueOf(result.getCropRect().height()), String.valueOf(result.getRotation()));

        } else {
            // Hiding the progress on a crop error leaves the screen open, so the user can press
            // save again.
            mViewProgress.setVisibility(View.GONE);
            Toast.makeText(
                    getApplicationContext(),
                    getResources().getString(R.string.Error_Message_TryNow) +
                            "\n" + result.getError().getMessage(),
                    Toast.LENGTH_SHORT)
                    .show();
        }
    }


    @Override
    public void onSetImageUriComplete(CropImageView view, Uri uri, Exception error) {
        // The saved rectangle is applied only after the image is set, so it refers to the loaded
        // bitmap. A load error hides the progress and shows a message.
        if (error != null) {
            mViewProgress.setVisibility(View.GONE);
            Toast.makeText(
                    getApplicationContext(),
                    getResources().getString(R.string.Error_Message_TryNow) +
                            "\n" + error.getMessage(),
                    Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        if (oriCropRect!=null) {
            mCropImageView.setCropRect(oriCropRect);
        }
        mViewProgress.setVisibility(View.GONE);

    }

    //Delegate Method
    @Override
    public void didPhotoRequest_GetListFinished (ArrayList<Photo> mPhotos) {

    }

    @Override
    public void didPhotoRequest_CropperFinished (String mMessage) {
        // The one listener serves both the alert button and the direct call below, so it ignores
        // its view argument, which is null in the direct call.
        View.OnClickListener listener = v -> {
            setResult(Activity.RESULT_OK);
            finish();
        };
        // With a message, the activity closes only after the user confirms the alert; otherwise it
        // closes at once with RESULT_OK.
        if(mMessage != null && !mMessage.isEmpty()) {
            new SingolAlertView(this)
                    .setTitle(R.string.Activity_Msg_Alert_Title)
                    .addMessage(mMessage)
                    .addButton(R.string.Confirm, listener)
                    .show(this);
        } else {
            listener.onClick(null);
        }

    }

    @Override
    public void didPhotoRequest_GetCropDataFinished (String x, String y, String w, String h, String mMessage) {
        View.OnClickListener listener = v -> {
            // Each of the four strings must be non-null, non-empty and not the literal text
            // "null"; if any fails, no saved rectangle is kept.
            if(x != null && (!x.isEmpty() && !x.equals("null")) && y != null && (!y.isEmpty() && !y.equals("null")) && w != null && (!w.isEmpty() && !w.equals("null")) && h != null && (!h.isEmpty() && !h.equals("null"))){
                // The rectangle stores edges, not sizes: x=10, y=20, w=300, h=300 give Rect(10,
                // 20, 310, 320).
                oriCropRect = new Rect(Integer.valueOf(x), Integer.valueOf(y), Integer.valueOf(x)+Integer.valueOf(w), Integer.valueOf(y)+Integer.valueOf(h));
            }
            // The image load starts only here, whether or not a rectangle was parsed, and its
            // completion goes to onSetImageUriComplete.
            mCropImageView.setImageUriAsync(Uri.parse(imageUri));
        };
        // A message delays the image load until the user confirms the alert.
        if(mMessage != null && !mMessage.isEmpty()) {
            new SingolAlertView(this)
                    .setTitle(R.string.Activity_Msg_Alert_Title)
                    .addMessage(mMessage)
                    .addButton(R.string.Confirm, listener)
                    .show(this);
        } else {
            listener.onClick(null);
        }

    }

    @Override
    public void didPhotoRequest_SetHideOrShowPhotoFinished (String mMessage){

    }

    @Override
    public void didPhotoRequest_Error(final PhotoRequest mRequest, int mRequestType, final String mMessage, int mRedirectActionType, int mShowPopUpType, final ETConnection.ConnectionErrorType mErrorType, int mHttpStatusCode) {
        // A forced re-login takes over, and nothing else is shown.
        if (GeneralHelper.isForceReLogin(this, mErrorType, mHttpStatusCode)) {
            return;
        }
        // For request type 5 the activity closes once the alert is confirmed, or at once when
        // there is no message; other types hide the progress and keep the screen open.
        if (mRequestType == 5) {
            View.OnClickListener listener = v -> finish();
            if(mMessage != null && !mMessage.isEmpty()) {
                AppGlobal.showAlertConfirmOnly(
                        this,
                        AppGlobal.showErrorMeesageWithType(
                                this,
                                mMessage,
                                mErrorType,
                                this,
                                mRequest,
                                mRequestType,
                                mHttpStatusCode),
                        listener
                );
            } else {
                listener.onClick(null);
            }
        } else {
            mViewProgress.setVisibility(View.GONE);
            AppGlobal.showAlertConfirmOnly(
                    this,
                    AppGlobal.showErrorMeesageWithType(
                            this,
                            mMessage,
                            mErrorType,
                            this,
                            mRequest,
                            mRequestType,
                            mHttpStatusCode),
                    null
            );
        }
    }

    @Override
    public Resources getResources() {
        // Every call resets the configuration's font scale to 1 and pushes it back into the
        // resources, so text in this screen ignores the system font size.
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        float fontScale = configuration.fontScale;
        if (fontScale != 1) {
            configuration.fontScale = 1;
            DisplayMetrics metrics = resources.getDisplayMetrics();
            resources.updateConfiguration(configuration, metrics);
        }
        return resources;
    }
}
