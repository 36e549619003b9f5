package com.sellero.app;

import com.sellero.app.framework.connection.authorization.TokenHelper;
import com.sellero.app.framework.connection.authorization.TokenInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;

import standin.Store;

/**
 * Base of the tests of screens the server's daily popups open: the user has filled the emergency
 * contact and seen today's popups, except the one a test puts first in the stand-in's list (taken
 * out again after the test).
 */
public abstract class PopupUserTestBase extends QuietUserTestBase {

    private JSONArray mDailyPopups;

    @After
    public void restoreDailyPopups() throws JSONException {
        if (mDailyPopups != null) server.store.data.put("dailyPopups", mDailyPopups);
    }

    /** A new user for whom only this popup (with "when" = "always") is due opens the app. */
    protected void signInWithPopup(JSONObject popup) throws JSONException {
        TokenInfo token = signUpByRequest(newUserEmail(), userPassword);
        Store.Member me = me();
        me.emergencyEmail = "family@example.com";
        mDailyPopups = server.store.data.getJSONArray("dailyPopups");
        String today = Store.format(System.currentTimeMillis(), "yyyy-MM-dd");
        JSONArray popups = new JSONArray().put(popup.put("when", "always"));
        for (int i = 0; i < mDailyPopups.length(); i++) {
            me.settings.put("popupShown:" + mDailyPopups.optJSONObject(i).optString("id", String.valueOf(i)), today);
            popups.put(mDailyPopups.get(i));
        }
        server.store.data.put("dailyPopups", popups);

        TokenHelper.Selected_TokenInfo = token;
        TokenHelper.SaveSelectedToken(app);
        startSplash();
    }
}
