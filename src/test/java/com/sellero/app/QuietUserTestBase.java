package com.sellero.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import com.sellero.app.content.activity.bottomview.MainContentActivity;
import com.sellero.app.framework.connection.authorization.TokenHelper;
import com.sellero.app.framework.connection.authorization.TokenInfo;

import org.json.JSONArray;

import standin.Store;

/**
 * Base of the self-profile, settings and member-profile tests: their user has already filled the
 * emergency contact and seen today's server popups, so no popup comes up over the screens a test
 * drives. Also opens the main screen's "Me" drawer.
 */
public abstract class QuietUserTestBase extends AppTestBase {

    /** The signed-in user on the stand-in. */
    protected Store.Member me() {
        return server.store.memberByEmail(userEmail);
    }

    /** Like signUpAndSignIn(), for a user with no popup due. */
    protected MainContentActivity signInQuietUser() {
        return signInQuietUser(true);
    }

    /**
     * Like signUpAndSignIn(), for a user who has seen today's server popups; with
     * emergencyContactFilled false the emergency-contact popup is still due.
     */
    protected MainContentActivity signInQuietUser(boolean emergencyContactFilled) {
        TokenInfo token = signUpByRequest(newUserEmail(), userPassword);
        Store.Member me = me();
        if (emergencyContactFilled) {
            me.emergencyEmail = "family@example.com";
        }
        JSONArray popups = server.store.data.optJSONArray("dailyPopups");
        String today = Store.format(System.currentTimeMillis(), "yyyy-MM-dd");
        for (int i = 0; popups != null && i < popups.length(); i++) {
            me.settings.put("popupShown:" + popups.optJSONObject(i).optString("id", String.valueOf(i)), today);
        }

        TokenHelper.Selected_TokenInfo = token;
        TokenHelper.SaveSelectedToken(app);
        startSplash();
        return followTo(MainContentActivity.class);
    }

    /**
     * Taps the main screen's "Me" tab and waits until its drawer has slid open. The drawer moves
     * only while the window draws (DrawerLayout.computeScroll), and Robolectric draws nothing by
     * itself, so the window is drawn once per frame here.
     */
    protected void openMeDrawer() {
        clickText(string(R.string.start_tab_me));
        View decor = rootView();
        Bitmap frame = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        await("the drawer to open", () -> {
            decor.draw(new Canvas(frame));
            return decor.findViewById(R.id.btnNavProfile).isShown()
                    && decor.findViewById(R.id.btnNavProfile).getGlobalVisibleRect(new Rect());
        });
        frame.recycle();
    }
}
