package com.sellero.app.content.activity.photoverification;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.sellero.app.R;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.databinding.ActivityCustomCameraBinding;
import com.sellero.app.framework.ImagePicker.ImagePicker;
import com.sellero.app.framework.Pixel.AppPixel;
import com.sellero.app.framework.connection.ETConnection;
import com.sellero.app.request.GeneralHelper;
import com.sellero.app.request.PhotoVerificationRequest;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Takes the selfie for photo verification with the front camera, following the instruction
 * ("toolbarTitle", "innerInstruction", "instructionPhoto"), and uploads it once the user keeps
 * it. A device without a camera of its own takes the picture with the system camera app instead.
 * Returns RESULT_OK after the upload.
 */
public class CustomCameraActivity extends AppCompatActivity implements SurfaceHolder.Callback, PhotoVerificationRequest.Delegate {

    private ActivityCustomCameraBinding binding;
    private PhotoVerificationRequest mPhotoVerificationRequest;
    private ImagePicker mPicker = new ImagePicker();
    private Camera mCamera;
    private File mCapturedFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCustomCameraBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);

        String toolbarTitle = getIntent().getStringExtra("toolbarTitle");
        if (!TextUtils.isEmpty(toolbarTitle)) {
            binding.myToolbarTitle.setText(toolbarTitle);
        }
        binding.tvInnerDesc.setText(getIntent().getStringExtra("innerInstruction"));
        String instructionPhoto = getIntent().getStringExtra("instructionPhoto");
        if (!TextUtils.isEmpty(instructionPhoto)) {
            Picasso.get().load(AppGlobal.getPhotoUrl(instructionPhoto)).into(binding.ivInnerPhoto);
        }

        mPhotoVerificationRequest = new PhotoVerificationRequest(this);
        mPhotoVerificationRequest.mDelegate = this;

        binding.btnCapture.setOnClickListener(v -> capture());
        binding.btnCancel.setOnClickListener(v -> retake());
        binding.btnConfirm.setOnClickListener(v -> upload());

        if (!hasCameraPermission()) {
            binding.tvCameraAlert.setText(R.string.pay_camera_permission);
            binding.viewCameraAlert.setVisibility(View.VISIBLE);
            requestPermissions(new String[]{Manifest.permission.CAMERA}, ImagePicker.REQUEST_PERMISSION_CAMERA);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppPixel.setScreenName(this, "CustomCameraActivity");
        startCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        releaseCamera();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    private void startCamera() {
        if (!hasCameraPermission() || mCamera != null || mCapturedFile != null || Camera.getNumberOfCameras() == 0) {
            return;
        }
        int cameraId = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = i;
                break;
            }
        }
        try {
            mCamera = Camera.open(cameraId);
        } catch (RuntimeException e) {
            mCamera = null;
            return;
        }
        SurfaceView surfaceView = new SurfaceView(this);
        surfaceView.getHolder().addCallback(this);
        binding.cameraPreview.removeAllViews();
        binding.cameraPreview.addView(surfaceView);
    }

    private void releaseCamera() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        binding.cameraPreview.removeAllViews();
    }

    private void capture() {
        if (!hasCameraPermission()) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, ImagePicker.REQUEST_PERMISSION_CAMERA);
        } else if (mCamera != null) {
            mCamera.takePicture(null, null, (data, camera) -> {
                File file = new File(ImagePicker.getCameraFileUrl(this));
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(data);
                } catch (IOException e) {
                    e.printStackTrace();
                    if (mCamera != null) {
                        mCamera.startPreview();
                    }
                    return;
                }
                showCaptured(file);
            });
        } else {
            mPicker.openCamera(this, null);
        }
    }

    private void showCaptured(File file) {
        mCapturedFile = file;
        releaseCamera();
        Picasso.get().load(file).into(binding.ivCapturedImage);
        binding.capturedImageContainer.setVisibility(View.VISIBLE);
        binding.actionContainer.setVisibility(View.VISIBLE);
        binding.btnCapture.setVisibility(View.GONE);
    }

    private void retake() {
        mCapturedFile = null;
        binding.capturedImageContainer.setVisibility(View.GONE);
        binding.actionContainer.setVisibility(View.GONE);
        binding.btnCapture.setVisibility(View.VISIBLE);
        startCamera();
    }

    private void upload() {
        binding.btnConfirm.setEnabled(false);
        Object image = ImagePicker.resizeImageWithSize(mCapturedFile, 1024000);
        int rotateDegree = ImagePicker.getRotationFromFile(this, Uri.fromFile(mCapturedFile));
        mPhotoVerificationRequest.uploadImage(image, String.valueOf(System.currentTimeMillis()), rotateDegree);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ImagePicker.RequestCode_Camera) {
            ArrayList<File> files = mPicker.onActivityResult(this, requestCode, resultCode, data);
            if (files != null && !files.isEmpty()) {
                showCaptured(files.get(0));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == ImagePicker.REQUEST_PERMISSION_CAMERA && hasCameraPermission()) {
            binding.viewCameraAlert.setVisibility(View.GONE);
            startCamera();
        }
    }

    //
    //--- SurfaceHolder.Callback ---
    //
    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        if (mCamera == null) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
    }

    //
    //--- PhotoVerificationRequest.Delegate ---
    //
    @Override
    public void didPhotoVerificationRequest_UploadImageFinished(String mgs, String localKey) {
        View.OnClickListener done = v -> {
            setResult(RESULT_OK);
            finish();
        };
        if (mgs != null && !mgs.isEmpty()) {
            AppGlobal.showAlertConfirmOnly(this, mgs, done);
        } else {
            done.onClick(null);
        }
    }

    @Override
    public void didPhotoVerificationRequest_Error(PhotoVerificationRequest request, int requestConnectionType, String errorMessage, ETConnection.ConnectionErrorType errorType, int responseCode) {
        binding.btnConfirm.setEnabled(true);
        if (!GeneralHelper.isForceReLogin(this, errorType, responseCode)) {
            AppGlobal.showAlertConfirmOnly(this, AppGlobal.showErrorMeesageWithType(this, errorMessage, errorType, this, request, requestConnectionType, responseCode), null);
        }
    }
}
