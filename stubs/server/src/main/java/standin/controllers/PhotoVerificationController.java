/*
 * Stand-in for the app's backend, written for this project from the app's callers and parsers:
 * /api/PhotoVerification/* (the selfie check: instructions, and the upload, which waits for review).
 */
package standin.controllers;

import org.json.JSONException;
import org.json.JSONObject;
import standin.Controller;
import standin.StandInServer;
import standin.Store;

import java.util.Iterator;

public class PhotoVerificationController extends Controller {

    public PhotoVerificationController(StandInServer server) {
        super(server);
        on("GetContent", Auth.REQUIRED, r -> {
            JSONObject rd = ok();
            JSONObject c = store.data.optJSONObject("photoVerification");
            if (c != null) for (Iterator<String> it = c.keys(); it.hasNext(); ) {
                String k = it.next();
                rd.put(k, c.get(k));
            }
            rd.put("verifyStatus", r.me.photoVerifyStatus);
            return rd;
        });
        on("UploadPhoto", Auth.REQUIRED, r -> {
            byte[] file = r.files.get("type");
            if (file == null || file.length == 0) return fail("The photo could not be read.");
            Store.Photo p = store.addPhoto(r.me.pkey, "verify", file);
            p.rotate = r.str("rotateDegree");
            r.me.photoVerifyStatus = "0";
            JSONObject rd = ok("Thank you. Your photo was sent and will be checked soon.");
            rd.put("localKey", r.str("localKey"));
            return rd;
        });
    }

    @Override
    public String name() { return "PhotoVerification"; }
}
