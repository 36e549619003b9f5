package com.sellero.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.sellero.app.content.activity.bottomview.MainContentActivity;
import com.sellero.app.R;

import com.sellero.app.content.activity.Dialog.DialogHelper;
import com.sellero.app.content.helper.BadgeReloadHelper;
import com.sellero.app.content.helper.NotiPopupHelper;
import com.sellero.app.request.DataLoader;
import com.sellero.app.request.YesNoHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import standin.Store;

/**
 * Base of the members, chat and blog tests: the other side of a conversation or a post (a seed
 * member) acts through the stand-in's own HTTP API, a picked photo is answered the way the
 * gallery would, and tabs and list rows are pressed as a user presses them.
 */
public abstract class SocialTestBase extends FlowTestBase {

    protected MainContentActivity main;

    /**
     * The app's process-wide helpers (list cache, badge, yes/no, popup timer, dialog queue) would
     * otherwise carry one test's user, lists and timers into the next test of the same JVM.
     */
    @Before
    @After
    public void resetAppSingletons() {
        try {
            Field timer = NotiPopupHelper.class.getDeclaredField("sNotiPopupHelper");
            timer.setAccessible(true);
            NotiPopupHelper helper = (NotiPopupHelper) timer.get(null);
            if (helper != null) helper.stop();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        clearStatic(NotiPopupHelper.class, "sNotiPopupHelper");
        clearStatic(DataLoader.class, "sDataLoader");
        clearStatic(YesNoHelper.class, "sYesNoHelper");
        clearStatic(BadgeReloadHelper.class, "mSharedHelper");
        clearStatic(DialogHelper.class, "sHelper");
    }

    private static void clearStatic(Class<?> cls, String name) {
        try {
            Field f = cls.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(cls.getSimpleName() + "." + name, e);
        }
    }

    /** A seed member by name. */
    protected Store.Member seed(String name) {
        for (Store.Member m : server.store.members.values()) {
            if (name.equals(m.name)) return m;
        }
        throw new AssertionError("no seed member " + name);
    }

    /** Posts a form to the stand-in as member m (its own token); returns the resultDict. */
    protected JSONObject asMember(Store.Member m, String path, String... keyValues) {
        try {
            Store.Token token = server.store.issueToken(m);
            StringBuilder body = new StringBuilder();
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                if (body.length() > 0) body.append('&');
                body.append(URLEncoder.encode(keyValues[i], "UTF-8")).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Authorization", "Bearer " + token.access);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            assertEquals(path, 200, c.getResponseCode());
            try (InputStream in = c.getInputStream()) {
                String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                JSONObject rd = new JSONObject(text).getJSONObject("resultDict");
                assertEquals(path + ": " + text, "1", rd.optString("result"));
                return rd;
            }
        } catch (Exception e) {
            throw new AssertionError(path, e);
        }
    }

    /** Signs a quiet new user in and opens the main tab with this title. */
    protected void openTab(int titleRes) {
        main = signInQuietUser();
        chooseMainTab(titleRes);
    }

    /** Taps the main screen's bottom tab with this title. */
    protected void chooseMainTab(int titleRes) {
        // a tab with unread items reads "Chat (2)"
        View tab = findViewContaining(currentActivity().findViewById(R.id.tabBar), string(titleRes));
        assertNotNull("no tab " + string(titleRes), tab);
        click(tab);
        idle();
    }

    /** The first shown text view under root whose text contains text, or null. */
    protected static View findViewContaining(View root, String text) {
        if (root == null || !root.isShown()) return null;
        if (root instanceof android.widget.TextView && ((android.widget.TextView) root).getText() != null
                && ((android.widget.TextView) root).getText().toString().contains(text)) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = findViewContaining(g.getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The row of a list (its direct child) holding view v. */
    protected static View rowOf(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** A view with this id inside the list row that shows text. */
    protected <V extends View> V inRow(RecyclerView rv, String text, int id) {
        V v = rowWith(rv, text).findViewById(id);
        assertNotNull("no " + app.getResources().getResourceEntryName(id) + " in the row of \"" + text + "\"", v);
        return v;
    }

    /** Waits until the list shows text (or, with shows false, no longer shows it); fails with what it shows. */
    protected void awaitListText(RecyclerView rv, String text, boolean shows) {
        if (!waitUntil(() -> rv.getAdapter() != null && listText(rv).contains(text) == shows)) {
            throw new AssertionError("timed out: the list " + (shows ? "showing" : "leaving out") + " \"" + text + "\"; it shows:\n"
                    + (rv.getAdapter() == null ? "(no adapter)" : listText(rv)) + "\nfront: " + currentActivity());
        }
    }

    /** Answers the gallery pick the front screen started with a fresh JPEG of this colour. */
    protected void answerGalleryPick(int color) throws Exception {
        Intent started = nextStartedActivity();
        assertNotNull("no gallery pick started", started);
        assertEquals(Intent.ACTION_GET_CONTENT, started.getAction());
        File file = new File(app.getCacheDir(), "picked" + System.nanoTime() + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color == 0 ? Color.MAGENTA : color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Activity front = currentActivity();
        shadowOf(front).receiveResult(started, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
    }

    /** Presses the row labelled text of the shown option list (a ListPopupWindow). */
    protected void pressListPopupRow(String text) {
        PopupWindow p = shadowOf(app).getLatestPopupWindow();
        assertNotNull("no option list showing", p);
        idle();
        View row = findViewByText(p.getContentView(), text);
        if (row == null && p.getContentView() instanceof ListView) {
            ListView list = (ListView) p.getContentView();
            row = list.getAdapter().getView(0, null, list);
        }
        assertNotNull("no \"" + text + "\" in the option list", row);
        while (row.getParent() != null && !(row.getParent() instanceof ListView) && !row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        idle();
    }
}
