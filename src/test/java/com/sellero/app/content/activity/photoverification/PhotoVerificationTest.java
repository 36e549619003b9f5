/*
 * Grants CAMERA and resets TestPictures' storage roots before signing in. The test then goes from
 * the popup through the instructions to the camera screen. Pressing capture starts an activity for
 * a result, and TestPictures answers it with a picture. Confirming uploads the picture. The test
 * then checks that photoVerifyStatus becomes "0", that the store holds a "verify" photo owned by
 * the member, that the alert appears, and that both verification screens close.
 */
package com.sellero.app.content.activity.photoverification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import com.sellero.app.PopupUserTestBase;
import com.sellero.app.R;
import com.sellero.app.TestPictures;
import com.sellero.app.content.activity.photoverification.popup.PhotoVerificationPopupActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import standin.Store;

/**
 * Photo verification: the popup leads to the instructions, the camera screen
 * takes the selfie (with the camera app: this device has no camera of its own) and uploads it; the
 * stand-in keeps it for review.
 */
public class PhotoVerificationTest extends PopupUserTestBase {

    @Test
    public void takesAndUploadsTheSelfieFromThePopup() throws Exception {
        // Granted before the camera screen opens, so its permission check passes without a
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        TestPictures.forgetStorageRoots();
        signInWithPopup(new JSONObject().put("id", "testVerify").put("showPopUpType", 22)
                .put("desc", "Verify your photo to get a badge.").put("button", "Verify now"));
        followTo(PhotoVerificationPopupActivity.class);
        click(R.id.cvButton);
        PhotoVerificationActivity instructions = follow(PhotoVerificationActivity.class);
        // The instructions button is clicked only after the screen's loading layout is gone.
        await("the instructions", () -> instructions.findViewById(R.id.progress_layout).getVisibility() == View.GONE);
        click(R.id.cvInstructionButton);

        CustomCameraActivity camera = follow(CustomCameraActivity.class);
        assertEquals("Keep your face inside the frame.", ((TextView) view(R.id.tvInnerDesc)).getText().toString());
        click(R.id.btnCapture);
        // Capture starts another activity for a result; its intent is taken here and answered with
        // a picture by TestPictures.
        ShadowActivity.IntentForResult started = shadowOf(app).getNextStartedActivityForResult();
        TestPictures.takeWithTheCameraApp(camera, started);
        idle();
        // The preview container being shown means the camera result was delivered back to the
        // screen.
        assertTrue(view(R.id.capturedImage_container).isShown());

        click(R.id.btnConfirm);
        Store.Member me = me();
        await("the selfie on the stand-in", () -> "0".equals(me.photoVerifyStatus));
        boolean stored = false;
        // The OR accumulates over every photo, so any single match sets stored; the loop never
        // stops early.
        for (Store.Photo p : server.store.photos.values()) stored |= me.pkey.equals(p.ownerPkey) && "verify".equals(p.kind);
        assertTrue(stored);
        assertTrue(awaitAlert().contains("will be checked soon"));
        pressAlertButton(R.string.Confirm);
        // Both must hold: the camera screen is no longer current, and the instructions screen is
        // finishing.
        await("the verification screens closed", () -> currentActivity() != camera && instructions.isFinishing());
    }
}
