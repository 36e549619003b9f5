package com.sellero.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;

import com.sellero.app.framework.ImagePicker.ImagePicker;

import androidx.core.content.FileProvider;

import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

/**
 * Pictures for the photo tests: what the album or the camera app hands back.
 */
public final class TestPictures {

    private TestPictures() {}

    /** A small JPEG picture. */
    public static void write(File file) {
        Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 120, 40));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Lets the camera hand-over (FileProvider) find this test's storage: FileProvider keeps the
     * roots it read for the process, and every test here has its own external storage folder.
     * Call before the app opens the camera.
     */
    public static void forgetStorageRoots() {
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The camera app the screen started takes a picture into the file ImagePicker asked for. */
    public static void takeWithTheCameraApp(Activity activity, ShadowActivity.IntentForResult started) {
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.getAction());
        String path = activity.getSharedPreferences("MyImagePicker", 0).getString(ImagePicker.SharedPreferences_ImagePicker_Url, "");
        write(new File(path));
        shadowOf(activity).callOnActivityResult(started.requestCode, Activity.RESULT_OK, null);
    }
}
