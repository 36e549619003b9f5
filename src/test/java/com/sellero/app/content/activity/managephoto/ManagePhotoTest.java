/*
 * Drives the my-photos screen for a signed-in user and checks each step on both the screen and
 * server.store. openFromTheEmptyProfile goes from the drawer to the self profile and on to
 * UploadPhotoActivity, waits for each empty state and sets the shared field me. addFromTheAlbum
 * answers the album's content request with a real picture file. awaitPhotos waits until the store
 * and the grid agree on a count with both progress views gone, and photoAction taps one photo's
 * tile and chooses an action from the alert. The tests upload and manage two photos, crop one,
 * remove the only main photo, and open the screen from the upload reminder popup.
 */
package com.sellero.app.content.activity.managephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sellero.app.PopupUserTestBase;
import com.sellero.app.R;
import com.sellero.app.TestPictures;
import com.sellero.app.content.activity.bottomview.MainContentActivity;
import com.sellero.app.content.activity.memberprofile.MemberProfileActivity;
import com.sellero.app.content.activity.memberprofile.SelfProfileActivity;
import com.sellero.app.request.Photo;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.List;

import standin.Store;

/**
 * My photos: from the self profile the user uploads a photo from
 * the album and one with the camera, makes the second the main one, hides and shows them, removes
 * the first, and the profile shows the main one; a photo is cropped and the stand-in keeps the
 * crop; removing the only (main) photo leaves none; the upload reminder popup opens the screen.
 */
public class ManagePhotoTest extends PopupUserTestBase {

    /**
     * Set by openFromTheEmptyProfile; awaitPhotos and the assertions read it, so that helper has
     * to run first in any test that uses them.
     */
    private Store.Member me;

    private UploadPhotoActivity openFromTheEmptyProfile() {
        signInQuietUser();
        me = me();
        openMeDrawer();
        click(R.id.btnNavProfile);
        SelfProfileActivity profile = follow(SelfProfileActivity.class);
        await("the empty profile", () -> profile.findViewById(R.id.add_photo_layout).isShown());
        click(R.id.add_photo_layout);
        UploadPhotoActivity upload = follow(UploadPhotoActivity.class);
        await("the empty photo list", () -> upload.findViewById(R.id.empty_upload_form).isShown());
        return upload;
    }

    private void addFromTheAlbum(UploadPhotoActivity upload, View addButton) {
        click(addButton);
        pressAlertButton(R.string.album);
        // The recorded request carries the request code the activity expects, and the result is
        // handed back under that same code.
        ShadowActivity.IntentForResult started = shadowOf(app).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, started.intent.getAction());
        File picked = new File(app.getCacheDir(), "gallery/holiday.jpg");
        // Writes an actual picture file, so the upload has real image data to send.
        TestPictures.write(picked);
        shadowOf(upload).callOnActivityResult(started.requestCode, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        idle();
    }

    private void awaitPhotos(UploadPhotoActivity upload, int count) {
        await(count + " photos on the stand-in", () -> server.store.profilePhotos(me.pkey).size() == count);
        RecyclerView grid = upload.findViewById(R.id.member_photo_recycler_view);
        // The grid holds one extra item at position 0, the add tile tapped in the camera step, so
        // two photos mean three items; the progress views must also be gone so the next tap does
        // not land mid-upload.
        await(count + " photos in the list", () -> grid.getAdapter().getItemCount() == count + 1
                && upload.findViewById(R.id.upload_progress).getVisibility() == View.GONE
                && upload.findViewById(R.id.progressBar).getVisibility() == View.GONE);
    }

    /** Taps the photo tile of this stand-in photo and picks the action. */
    private void photoAction(UploadPhotoActivity upload, Store.Photo photo, int action) {
        RecyclerView grid = upload.findViewById(R.id.member_photo_recycler_view);
        MemberPhotoAdapter adapter = (MemberPhotoAdapter) grid.getAdapter();
        int position = -1;
        // Starts at 1 to skip the add tile and keeps the last tile whose key matches the photo id;
        // with no match position stays -1 and the assertion fails.
        for (int i = 1; i < adapter.mDataset.size(); i++) if (photo.id.equals(adapter.mDataset.get(i).mPkey)) position = i;
        assertTrue("photo not listed", position > 0);
        click(grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.photoLayout));
        pressAlertButton(action);
    }

    @Test
    public void uploadsTwoPhotosAndManagesThem() throws Exception {
        UploadPhotoActivity upload = openFromTheEmptyProfile();

        addFromTheAlbum(upload, view(R.id.rlEmptyButton));
        awaitPhotos(upload, 1);
        assertTrue(awaitAlert().contains("Your photo was uploaded."));
        pressAlertButton(R.string.Confirm);

        // The camera permission is granted up front so choosing the camera goes on without a
        // permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        TestPictures.forgetStorageRoots();
        RecyclerView grid = view(R.id.member_photo_recycler_view);
        click(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.photoLayout));
        pressAlertButton(R.string.camera);
        TestPictures.takeWithTheCameraApp(upload, shadowOf(app).getNextStartedActivityForResult());
        awaitPhotos(upload, 2);
        // Dismisses the upload confirmation; for the second upload its text is not checked.
        pressAlertButton(R.string.Confirm);

        List<Store.Photo> photos = server.store.profilePhotos(me.pkey);
        Store.Photo first = photos.get(0), second = photos.get(1);
        // Nothing was chosen yet, so the first upload became the main photo by itself.
        assertEquals("the first upload is the main photo", first.id, me.mainPhotoId);
        photoAction(upload, second, R.string.pay_set_main_photo);
        await("the second photo main", () -> second.id.equals(me.mainPhotoId));
        // Waits for the list to reload after the main change, so the next tap hits the refreshed
        // tiles.
        awaitPhotos(upload, 2);

        // The flag starts from whatever value the member has; menu item 1 flips it, and the second
        // click must bring it back to that value.
        boolean shown = me.photoShowToPublic;
        View progress = upload.findViewById(R.id.upload_progress);
        assertTrue(shadowOf(upload).clickMenuItem(1));
        await("the photos hidden", () -> me.photoShowToPublic != shown && progress.getVisibility() == View.GONE);
        assertTrue(shadowOf(upload).clickMenuItem(1));
        await("the photos shown", () -> me.photoShowToPublic == shown && progress.getVisibility() == View.GONE);

        photoAction(upload, first, R.string.pay_remove_photo);
        awaitPhotos(upload, 1);

        // back on the profile, the main photo is the one left
        pressBack();
        SelfProfileActivity profile = currentActivity(SelfProfileActivity.class);
        ViewPager pager = profile.findViewById(R.id.VPMemberPhoto);
        await("the profile's photos", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 1);
        // The cast exposes the pager's photos list, so the shown photo's key and main flag can be
        // checked.
        Photo shownPhoto = ((MemberProfileActivity.ImagePagerAdapter) pager.getAdapter()).photos.get(0);
        assertEquals(second.id, shownPhoto.mPkey);
        assertTrue(shownPhoto.mMainPhoto);
    }

    @Test
    public void cropsAPhoto() throws Exception {
        UploadPhotoActivity upload = openFromTheEmptyProfile();
        addFromTheAlbum(upload, view(R.id.rlEmptyButton2));
        awaitPhotos(upload, 1);
        pressAlertButton(R.string.Confirm);
        Store.Photo photo = server.store.profilePhotos(me.pkey).get(0);

        photoAction(upload, photo, R.string.pay_crop_photo);
        CropPhotoActivity crop = follow(CropPhotoActivity.class);
        await("the picture in the crop view", () -> crop.findViewById(R.id.layoutDimView).getVisibility() == View.GONE);
        assertTrue(shadowOf(crop).clickMenuItem(R.id.action_save));
        // cropW and cropH are kept as strings and parsed here; both must be positive before the
        // crop counts as saved.
        await("the crop on the stand-in", () -> Integer.parseInt(photo.cropW) > 0 && Integer.parseInt(photo.cropH) > 0);
        // Saving without moving the crop area stores equal width and height.
        assertEquals(photo.cropW, photo.cropH);
        await("back on my photos", () -> currentActivity() == upload);
    }

    @Test
    public void removingTheOnlyMainPhotoLeavesNone() throws Exception {
        UploadPhotoActivity upload = openFromTheEmptyProfile();
        addFromTheAlbum(upload, view(R.id.rlEmptyButton));
        awaitPhotos(upload, 1);
        pressAlertButton(R.string.Confirm);
        Store.Photo only = server.store.profilePhotos(me.pkey).get(0);
        assertEquals(only.id, me.mainPhotoId);

        photoAction(upload, only, R.string.pay_remove_photo);
        awaitPhotos(upload, 0);
        // With the only photo gone, no main photo id is left on the member.
        assertNull(me.mainPhotoId);
        assertTrue(view(R.id.empty_upload_form).isShown());

        pressBack();
        SelfProfileActivity profile = currentActivity(SelfProfileActivity.class);
        await("the add-photo row again", () -> profile.findViewById(R.id.add_photo_layout).isShown());
    }

    @Test
    public void theUploadReminderPopupOpensMyPhotos() throws Exception {
        // signInWithPopup signs in with this popup definition queued, and the popup of type 3
        // leads on to UploadPhotoActivity.
        signInWithPopup(new JSONObject().put("id", "testUploadPhoto").put("showPopUpType", 3)
                .put("message", "Members with a photo get many more likes."));
        UploadPhotoActivity upload = followTo(UploadPhotoActivity.class);
        // Coming from the popup, isPopup arrives as the string "1" and an ObjectEqual extra is
        // present.
        assertEquals("1", upload.getIntent().getStringExtra("isPopup"));
        assertNotNull(upload.getIntent().getExtras().get("ObjectEqual"));

        // Closing the screen opened by the popup leads back to the main content screen.
        click(R.id.btnClose);
        currentActivity(MainContentActivity.class);
    }
}
