package com.sellero.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sellero.app.content.activity.bottomview.MainContentActivity;
import com.sellero.app.framework.connection.authorization.TokenHelper;
import com.sellero.app.framework.connection.authorization.TokenInfo;
import com.sellero.app.request.Member;

import org.json.JSONArray;

import standin.Store;

/**
 * Base of the dating, questionnaire and popup tests: users of either gender, opening the app as
 * one of them, and reading or clicking rows of a list.
 */
public abstract class FlowTestBase extends QuietUserTestBase {

    /** A new user of this gender, signed up and signed in through AccountRequest (the app is not opened). */
    protected TokenInfo newUser(String gender) {
        String email = newUserEmail();
        Member member = new Member();
        member.mEmail = email;
        member.mPassword = userPassword;
        member.mName = (gender.equals("female") ? "Fay" : "Sam") + email.substring(4, email.indexOf('n'));
        member.mGender = gender;
        member.mBirthday = "1994-03-03";
        member.mLocation = "";
        return signUpByRequest(member);
    }

    /** The member a token belongs to on the stand-in. */
    protected Store.Member memberOf(TokenInfo token) {
        Store.Token t = server.store.tokens.get(token.mAccessToken);
        assertNotNull("unknown token", t);
        return server.store.members.get(t.memberPkey);
    }

    /** Marks today's server popups as shown and fills the emergency contact: no popup comes up. */
    protected void quiet(Store.Member m) {
        m.emergencyEmail = "family@example.com";
        JSONArray popups = server.store.data.optJSONArray("dailyPopups");
        String today = Store.format(System.currentTimeMillis(), "yyyy-MM-dd");
        for (int i = 0; popups != null && i < popups.length(); i++) {
            m.settings.put("popupShown:" + popups.optJSONObject(i).optString("id", String.valueOf(i)), today);
        }
    }

    /** Starts the app from its launcher with this user's saved token; returns the main screen. */
    protected MainContentActivity openAppAs(TokenInfo token) {
        TokenHelper.Selected_TokenInfo = token;
        TokenHelper.SaveSelectedToken(app);
        startSplash();
        return followTo(MainContentActivity.class);
    }

    /** Presses the main screen's tab (0 members, 1 chat, 2 dating, 3 blog) on its tab bar. */
    protected void openTab(MainContentActivity main, int index) {
        ViewGroup tabBar = main.findViewById(R.id.tabBar);
        click(tabBar.getChildAt(index).findViewById(R.id.tab));
    }

    /** Presses a menu item of the front screen's toolbar. */
    protected void clickMenuItem(int id) {
        Activity a = currentActivity();
        assertTrue("no menu item " + app.getResources().getResourceEntryName(id),
                shadowOf(a).clickMenuItem(id));
        idle();
    }

    /** Every row's texts of a list, scrolling it through. */
    protected String listText(RecyclerView rv) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            idle();
            sb.append(allText(rv));
        }
        return sb.toString();
    }

    /** The shown row of a list that shows text, scrolling to it; fails when none does. */
    protected View rowWith(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            idle();
            for (int c = 0; c < rv.getChildCount(); c++) {
                View row = rv.getChildAt(c);
                if (findViewByText(row, text) != null) return row;
            }
        }
        throw new AssertionError("no row shows \"" + text + "\":\n" + listText(rv));
    }
}
