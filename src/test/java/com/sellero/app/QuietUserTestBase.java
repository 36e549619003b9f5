package com.sellero.app;

import com.sellero.app.content.activity.bottomview.MainContentActivity;
import com.sellero.app.framework.connection.authorization.TokenHelper;
import com.sellero.app.framework.connection.authorization.TokenInfo;

import org.json.JSONArray;

import standin.Store;

/**
 * Base of the self-profile, settings and member-profile tests: their user has already filled the
 * emergency contact and seen today's server popups, so no popup comes up over the screens a test
 * drives.
 */
public abstract class QuietUserTestBase extends AppTestBase {

    /** The signed-in user on the stand-in. */
    protected Store.Member me() {
        return server.store.memberByEmail(userEmail);
    }

    /** Like signUpAndSignIn(), for a user with no popup due. */
    protected MainContentActivity signInQuietUser() {
        TokenInfo token = signUpByRequest(newUserEmail(), userPassword);
        Store.Member me = me();
        me.emergencyEmail = "family@example.com";
        JSONArray popups = server.store.data.optJSONArray("dailyPopups");
        String today = Store.format(System.currentTimeMillis(), "yyyy-MM-dd");
        for (int i = 0; popups != null && i < popups.length(); i++) {
            me.settings.put("popupShown:" + popups.getJSONObject(i).optString("id", String.valueOf(i)), today);
        }

        TokenHelper.Selected_TokenInfo = token;
        TokenHelper.SaveSelectedToken(app);
        startSplash();
        return followTo(MainContentActivity.class);
    }
}
