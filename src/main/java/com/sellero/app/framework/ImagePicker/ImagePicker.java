/*
 * Offers a camera, album or cancel chooser and hands back picked images as files. On the camera
 * path, the button stores the activity and fragment and checks the camera permission on Android M
 * and above. openCamera then saves a timestamped target path in a field and in SharedPreferences
 * before launching the capture intent. onActivityResult later turns that into a one-element file
 * list, reading the path back from preferences if the field was lost. On the album path, EasyImage
 * opens the gallery, and its results are recognised by isPickerResult and handled through
 * getPicker and getPhotoFiles.
 */
package com.sellero.app.framework.ImagePicker;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.sellero.app.R;
import com.sellero.app.content.MyApplication;
import com.sellero.app.framework.alertview.SingolAlertView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pl.aprilapps.easyphotopicker.EasyImage;
import pl.aprilapps.easyphotopicker.MediaFile;

public class ImagePicker {

    public static final int Type_CameraAndAlbum = 0;
    public static final int Type_CameraOnly = 1;
    public static final int Type_AlbumOnly = 2;

    /**
     * Public, mutable resource IDs. They label the sheet's buttons and also identify the buttons
     * that showAlertPicker removes, so changing one affects every picker shown afterwards.
     */
    public static int String_FromCamera = R.string.camera;
    public static int String_FromAlbum = R.string.album;
    public static int String_FromCancel = R.string.Cancel;

    private static final int RequestCode_Album = 4002;
    public static final int RequestCode_Camera = 4001;
    public static final int REQUEST_PERMISSION_CAMERA = 1000;
    public static final String SharedPreferences_ImagePicker_Url = "SharedPreferences_ImagePicker_Url";
    public EasyImage easyImage;
    /**
     * Set by openCamera and read by onCaptureImageResult. It is null in a fresh instance, which
     * makes the result path fall back to SharedPreferences.
     */
    public String uploadImageUrl; // Capture Image File Path
    /**
     * Any value above 1 turns on multiple selection in the EasyImage gallery, both in the album
     * button and in getPicker.
     */
    public int canSelectFileCount = 1;
    public ImagePickerListener mListener;
    private String[] permissions = new String[]{
            Manifest.permission.CAMERA,
    };

    // Data
    private Activity mActivity;
    /**
     * Remembered from the camera button click so that checkPermission, which takes no arguments,
     * can open the camera for the same screen.
     */
    private Fragment mFragment;

    public interface ActivityPermissionCallback {
        void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults);
    }

    public interface ImagePickerListener {
        void didImagePickerChooseAlbum(ImagePicker imagePicker);
        void didImagePickerChooseCamera(ImagePicker imagePicker);
        void didImagePickerCancelled(ImagePicker imagePicker);
    }

    /**
     * The listener hears about the camera choice before the directory, path and intent are
     * prepared.
     */
    public void openCamera(Activity activity, Fragment fragment) {
        if (mListener != null) {
            mListener.didImagePickerChooseCamera(this);
        }
        Intent cameraIntent = new Intent(
                android.provider.MediaStore.ACTION_IMAGE_CAPTURE);

        File mediaStorageDir = activity.getApplicationContext().
                getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The target becomes the app's external pictures directory, then browser-photos, then the
        // current milliseconds plus .jpg. mkdirs is harmless when the folder already exists.
        File file = new File(mediaStorageDir.getAbsolutePath() + File.separator + "browser-photos");
        file.mkdirs();
        uploadImageUrl = file.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";

        // commit writes synchronously, so the path is stored before the camera app takes over. If
        // this instance is gone when the result arrives, onCaptureImageResult can still recover
        // the path.
        SharedPreferences sharedPreferences = activity.getSharedPreferences("MyImagePicker", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(SharedPreferences_ImagePicker_Url, uploadImageUrl);
        editor.commit();

        // From API 24, a file URI handed to another app throws FileUriExposedException, so a
        // FileProvider content URI is used instead. Its authority must match a declared
        // FileProvider, or getUriForFile throws.
        if (Build.VERSION.SDK_INT >= 24) {
            File f = new File(uploadImageUrl);
            Uri contentUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", f);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        } else {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(uploadImageUrl)));
        }

        // With a fragment, the capture result is delivered to that fragment's onActivityResult;
        // otherwise it goes to the activity's.
        if (fragment != null) {
            fragment.startActivityForResult(cameraIntent, RequestCode_Camera);
        }
        else {
            activity.startActivityForResult(cameraIntent, RequestCode_Camera);
        }
    }

    // Show 訊息列表
    public void showAlertPicker(final Activity activity, int type, String title) {
        showAlertPicker(activity, null, type, title);
    }

    public void showAlertPicker(final Activity activity, final Fragment fragment, int type, String title) {

        List<String> itemList = new ArrayList<String>();

        if (type == Type_CameraOnly) {

            itemList.add(activity.getResources().getString(String_FromCamera));

        } else if (type == Type_AlbumOnly) {

            itemList.add(activity.getResources().getString(String_FromAlbum));

        } else {

            itemList.add(activity.getResources().getString(String_FromCamera));
            itemList.add(activity.getResources().getString(String_FromAlbum));
        }

        itemList.add(activity.getResources().getString(String_FromCancel));

        // Alert
        CharSequence[] items = itemList.toArray(new CharSequence[itemList.size()]);

        final SingolAlertView alertView = new SingolAlertView(activity);
        alertView.setTitle(title);

        // The camera flow runs only after a click, when the activity and fragment are copied into
        // fields for checkPermission and openCamera.
        alertView.addButton(String_FromCamera, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Permissions
                mActivity = activity;
                mFragment = fragment;

                // Permission Check
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPermission();
                } else {
                    openCamera(mActivity, mFragment);
                }
            }
        });

        // The listener is told first; then a new EasyImage is built on every click, so a change to
        // canSelectFileCount takes effect on the next open.
        alertView.addButton(String_FromAlbum, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mListener != null) {
                    mListener.didImagePickerChooseAlbum(ImagePicker.this);
                }

                // Select Album
                easyImage = new EasyImage.Builder(activity)
                        .setCopyImagesToPublicGalleryFolder(false)
                        .setFolderName(ImagePicker.class.getSimpleName())
                        .allowMultiple(canSelectFileCount > 1)
                        .build();

                // The gallery result comes back under EasyImage's own request codes, the set
                // isPickerResult checks.
                if (fragment != null) {
                    easyImage.openGallery(fragment);
                } else {
                    easyImage.openGallery(activity);
                }
            }
        });

        // Default
        if (type == Type_CameraOnly) {

            // Both choice buttons were added above, so the type narrows the sheet by removing one.
            // Type_CameraAndAlbum and any other value keep both.
            alertView.removeButton(String_FromAlbum);

        } else if (type == Type_AlbumOnly) {

            alertView.removeButton(String_FromCamera);
        }

        alertView.addButton(String_FromCancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only informs the listener; no fields are cleared.
                if (mListener != null) {
                    mListener.didImagePickerCancelled(ImagePicker.this);
                }
            }
        });

        MyApplication.getApplication().setIgnoreReopen(true);
        alertView.setIsList(true);
        alertView.show(activity);
    }

    /**
     * Reads the permission from the application's current activity rather than mActivity, so the
     * two should be the same screen.
     */
    public void checkPermission() {

        // Check whether the camera permission is already granted or not.
        int writePermission = ContextCompat.checkSelfPermission(MyApplication.getApplication().mCurrentActivity, Manifest.permission.CAMERA);

        if (writePermission == PackageManager.PERMISSION_GRANTED) {
            this.openCamera(mActivity, mFragment);
        } else {
            // The camera is not opened on this branch. Opening it after a grant is left to whoever
            // receives REQUEST_PERMISSION_CAMERA in onRequestPermissionsResult.
            MyApplication.getApplication().mCurrentActivity.requestPermissions(this.permissions, REQUEST_PERMISSION_CAMERA);
        }
    }

    /**
     * True only for the five listed codes. For example, RequestCode_Camera (4001) gives false, so
     * camera results are handled through onActivityResult instead.
     */
    public static boolean isPickerResult(int requestCode) {
        // EasyImage request codes
        int[] RequestCodeArray = {34961,
                34962,
                34963,
                34964,
                34965,
        };
        for (int i = 0; i < RequestCodeArray.length; i++) {
            if (requestCode == RequestCodeArray[i]) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reuses the instance built by the album button. When the field is null, as in a recreated
     * picker, it builds one with the same settings so the pending result can still be handled.
     */
    public EasyImage getPicker(int requestCode, Activity activity) {

        if (easyImage == null) {

            // Select Album
            easyImage = new EasyImage.Builder(activity)
                    .setCopyImagesToPublicGalleryFolder(false)
                    .setFolderName(ImagePicker.class.getSimpleName())
                    .allowMultiple(canSelectFileCount > 1)
                    .build();
        }
        return easyImage;
    }

    /**
     * One File per MediaFile, in the same order; an empty array gives an empty list.
     */
    public ArrayList<File> getPhotoFiles(MediaFile[] mediaFiles) {
        ArrayList<File> photoFiles = new ArrayList<>();
        for (int i = 0; i < mediaFiles.length; i++) {
            photoFiles.add(mediaFiles[i].getFile());
        }
        return photoFiles;
    }

    /**
     * Uses the same naming scheme as openCamera but stores nothing, and each call produces a new
     * timestamped name.
     */
    public static String getCameraFileUrl(Activity activity) {
        File mediaStorageDir = activity.getApplicationContext().
                getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        File file = new File(mediaStorageDir.getAbsolutePath() + File.separator + "browser-photos");
        file.mkdirs();
        return file.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
    }

    /**
     * Returns an empty list when the user backs out and null for request codes it does not own, so
     * callers can tell "not ours" apart from "nothing picked".
     */
    public ArrayList<File> onActivityResult(final Activity activity, int requestCode, int resultCode, Intent data) {

        if (requestCode == RequestCode_Album) {

            // UnSelect
            if (resultCode != Activity.RESULT_OK) {
                return new ArrayList<>();
            }
            return onSelectImagesFromGalleryResult(data);
        }
        else if (requestCode == RequestCode_Camera) {

            // UnSelect
            if (resultCode != Activity.RESULT_OK) {
                return new ArrayList<>();
            }
            return onCaptureImageResult(activity);
        }
        return null;
    }

    private ArrayList<File> onCaptureImageResult(Activity activity) {

        ArrayList<File> files = new ArrayList<>();

        // A null field means this instance did not launch the camera. The path saved by openCamera
        // is read, and the key is removed so it is used only once.
        if (uploadImageUrl == null) {

            SharedPreferences sharedPreferences = activity.getSharedPreferences("MyImagePicker", 0);
            uploadImageUrl = sharedPreferences.getString(SharedPreferences_ImagePicker_Url, "");
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.remove(SharedPreferences_ImagePicker_Url);
            editor.apply();
        }

        // The file's existence is not checked; the caller always gets a one-element list on this
        // path.
        File imageFile = new File(uploadImageUrl);

        files.add(imageFile);
        return files;
    }

    private static Bitmap decodeBitmap(Context context, Uri theUri, int sampleSize) {

        Bitmap actuallyUsableBitmap = null;

        BitmapFactory.Options options = new BitmapFactory.Options();
        // BitmapFactory treats sample sizes of 1 or less as full resolution, which is what the 0
        // from getImageFromResult gives.
        options.inSampleSize = sampleSize;

        AssetFileDescriptor fileDescriptor = null;
        try {
            fileDescriptor = context.getContentResolver().openAssetFileDescriptor(theUri, "r");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // A URI the resolver cannot open makes the whole decode return null.
        if (fileDescriptor == null) {
            return null;
        }

        // The finally block closes the descriptor even if decoding throws. An undecodable stream
        // leaves the result null.
        try {
            actuallyUsableBitmap = BitmapFactory.decodeFileDescriptor(
                    fileDescriptor.getFileDescriptor(), null, options);
        } finally {
            try {
                fileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return actuallyUsableBitmap;
    }

    public static int getRotationFromFile(Context context, Uri photoUri) {

        int degree = 0;

        try {
            // The URI's path is read as a plain file path, which suits file URIs such as those
            // from getImageFromResult. Any exception yields 0.
            String path = photoUri.getPath();
            ExifInterface ei = new ExifInterface(path);
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            // Only the three plain rotations map to degrees. Normal, flipped, transposed or
            // missing orientations keep 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            degree = 0;
        }

        return degree;
    }

    /**
     * Zero returns the same bitmap object; any other angle creates a new, filtered bitmap. For
     * example, a 4000 by 3000 image at 90 degrees comes back as 3000 by 4000.
     */
    private static Bitmap rotate(Bitmap bm, int dgree) {

        if (dgree == 0) {
            return bm;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(dgree);

        Bitmap croppedBmp = Bitmap.createBitmap(bm, 0, 0,
                bm.getWidth(), bm.getHeight(), matrix, true);

        return croppedBmp;
    }

    /**
     * Decodes at full size, reads the EXIF orientation from the same file, and turns the pixels
     * upright. For example, ORIENTATION_ROTATE_270 gives 270, and the bitmap is rotated 270
     * degrees.
     */
    public static Bitmap getImageFromResult(Context context, File imageFile) {
        Bitmap actuallyUsableBitmap = null;

        Uri photoUri = Uri.fromFile(imageFile);

        Bitmap bitmap = decodeBitmap(context, photoUri, 0);
        int degree = getRotationFromFile(context, photoUri);
        actuallyUsableBitmap = rotate(bitmap, degree);
        return actuallyUsableBitmap;
    }

    /**
     * PNG is lossless, so the quality of 100 has no effect, and the file receives PNG data
     * whatever its extension. Errors are only printed, so the caller cannot detect a failed save.
     */
    public void saveBitmap(Bitmap bmp, File file) {
        FileOutputStream out = null;
        try {
          out = new FileOutputStream(file.getAbsoluteFile());
          bmp.compress(Bitmap.CompressFormat.PNG, 100, out);

        } catch (Exception e) {
          e.printStackTrace();
        } finally {
          try{
            if (out != null){
              out.close();
            }
          } catch (IOException e) {
              e.printStackTrace();
          }
        }
    }

    private ArrayList<File> onSelectImagesFromGalleryResult(Intent data) {
        return new ArrayList<>();
    }

    /**
     * Returns the File itself when it is at most 1,024,000 bytes, a downsampled Bitmap when
     * larger, and null when missing or on an exception. Callers must check the returned type.
     */
    public static Object resizeImageWithSize(File f, int nSize) {
        // image maximum limit 1000 KB
        // 1000KB = 1000 * 1024bytes
        // 1 kb = 1024 bytes
        try {
            if (f.exists()) {
                if (f.length() <= 1000 * 1024) {
                    return f;
                } else {
                    BitmapFactory.Options o = new BitmapFactory.Options();
                    o.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    // Only decode image size attribute
                    o.inJustDecodeBounds = true;
                    // A bounds-only decode fills outWidth and outHeight without allocating pixels.
                    BitmapFactory.decodeFile(f.getPath(), o);
                    // Find the smallest inSampleSize that keeps both sides within 2000 pixels
                    int scale = 1;
                    // Example: for 4032 by 3024, scale 2 still leaves 2016, which is over 2000;
                    // scale 3 gives 1344 by 1008, so the loop stops at 3.
                    while (o.outWidth / scale > 2000 || o.outHeight / scale > 2000) {
                        scale++;
                    }

                    // Set the size of the sampled image
                    o.inSampleSize = scale;
                    o.inJustDecodeBounds = false;

                    // The second decode reuses the same options with inJustDecodeBounds off, so
                    // the sample size and ARGB_8888 apply.
                    return BitmapFactory.decodeFile(f.getPath(), o);
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
    }
}
