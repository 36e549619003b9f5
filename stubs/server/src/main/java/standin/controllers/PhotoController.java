/*
 * Stand-in for the app's backend, written for this project from the app's callers and parsers:
 * /api/Photo/* (my profile photos: list, main photo, crop, hide/show, remove). The app's tree
 * has no upload call for profile photos; /api/Photo/Upload?rotateDegree= (multipart file field
 * "type", like the other uploads) adds one and answers photoKey, photo (URL) and message.
 */
package standin.controllers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import standin.Controller;
import standin.StandInServer;
import standin.Store;

public class PhotoController extends Controller {

    public PhotoController(StandInServer server) {
        super(server);
        on("Listing", Auth.REQUIRED, r -> {
            Store.Member m = r.str("userKey").isEmpty() ? r.me : store.memberByKey(r.str("userKey"));
            if (m == null) return fail("This member does not exist.");
            JSONArray a = new JSONArray();
            if (m == r.me || m.photoShowToPublic) for (Store.Photo p : store.profilePhotos(m.pkey)) a.put(views.photo(p, m));
            JSONObject rd = ok();
            rd.put("photoDatas", a);
            rd.put("photoShowToPublic", m.photoShowToPublic);
            return rd;
        });
        Action upload = r -> {
            byte[] file = r.files.get("type");
            if (file == null || file.length == 0) return fail("The photo could not be read.");
            int max = store.data.optInt("maxProfilePhotos", 9);
            if (store.profilePhotos(r.me.pkey).size() >= max) return fail("You can have up to " + max + " photos.");
            Store.Photo p = store.addPhoto(r.me.pkey, "profile", file);
            p.rotate = r.str("rotateDegree");
            if (r.me.mainPhotoId == null || !store.photos.containsKey(r.me.mainPhotoId)) r.me.mainPhotoId = p.id;
            JSONObject rd = ok("Your photo was uploaded.");
            rd.put("photoKey", p.id);
            rd.put("photo", views.photoUrl(p.id));
            rd.put("localKey", r.str("localKey"));
            return rd;
        };
        on("Upload", Auth.REQUIRED, upload);
        on("UploadPhoto", Auth.REQUIRED, upload);
        on("Remove", Auth.REQUIRED, r -> {
            Store.Photo p = mine(r.me, r.str("photoKey"));
            if (p == null) return fail("This photo does not exist.");
            store.photos.remove(p.id);
            if (p.id.equals(r.me.mainPhotoId)) r.me.mainPhotoId = null;
            return ok("");
        });
        on("SetMainPhoto", Auth.REQUIRED, r -> {
            Store.Photo p = mine(r.me, r.str("photoKey"));
            if (p == null) return fail("This photo does not exist.");
            r.me.mainPhotoId = p.id;
            return ok("");
        });
        on("Cropper", Auth.REQUIRED, r -> {
            Store.Photo p = mine(r.me, r.str("photoKey"));
            if (p == null) return fail("This photo does not exist.");
            for (String k : new String[]{"crop_x", "crop_y", "crop_w", "crop_h"}) {
                if (!r.str(k).matches("-?\\d+(\\.\\d+)?")) return fail("The crop area is not valid.");
            }
            if (Double.parseDouble(r.str("crop_w")) <= 0 || Double.parseDouble(r.str("crop_h")) <= 0) return fail("The crop area is not valid.");
            p.cropX = r.str("crop_x");
            p.cropY = r.str("crop_y");
            p.cropW = r.str("crop_w");
            p.cropH = r.str("crop_h");
            p.rotate = r.str("dataRotate");
            return ok("");
        });
        on("GetCropData", Auth.REQUIRED, r -> {
            Store.Photo p = mine(r.me, r.str("photoKey"));
            if (p == null) return fail("This photo does not exist.");
            JSONObject crop = new JSONObject();
            crop.put("crop_x", p.cropX);
            crop.put("crop_y", p.cropY);
            crop.put("crop_w", p.cropW);
            crop.put("crop_h", p.cropH);
            JSONObject rd = ok();
            rd.put("croppedPhotoData", crop);
            return rd;
        });
        on("SetHideOrShowPhoto", Auth.REQUIRED, r -> {
            r.me.photoShowToPublic = r.bool("ShowToPublic");
            return ok("");
        });
    }

    private Store.Photo mine(Store.Member me, String id) {
        Store.Photo p = store.photos.get(id);
        return p != null && me.pkey.equals(p.ownerPkey) && ("profile".equals(p.kind) || "seed".equals(p.kind)) ? p : null;
    }

    @Override
    public String name() { return "Photo"; }
}
