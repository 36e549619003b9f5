/*
 * Resolves the app's launcher activity from the package manager and starts it, then keeps
 * following each newly started screen until one four-second wait sees none or a minute has passed.
 * After a 1.5-second settle it renders the front window's view tree as indented text, plus any
 * shown alert popup. It paints the same window, with the alert drawn centred over a dimmed
 * backdrop, into a PNG. main runs this single test through JUnit, so the process exit code reports
 * the outcome.
 */
package com.sellero.app;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app's launcher screen under Robolectric against a running backend stand-in
 * (-Dstandin.url, default http://127.0.0.1:8080), follows the screens it opens until it settles,
 * prints the front screen's view tree and writes a screenshot (-Dlaunch.screenshot, default
 * target/launch-screenshot.png).
 *
 *     mvn -q test-compile exec:exec@launch
 *
 * Not a test of the test run (its name matches no surefire pattern).
 */
public class LaunchApp extends AppTestBase {

    /**
     * Runs the launch outside a test runner: each failure's stack trace goes to stderr, and the
     * exit status is 0 only when the run succeeded.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(LaunchApp.class);
        for (Failure f : result.getFailures()) System.err.println(f.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Override
    protected String apiUrl() {
        return System.getProperty("standin.url", "http://127.0.0.1:8080");
    }

    @Test
    public void launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        main.setPackage(app.getPackageName());
        // Restricting the intent to this package finds the app's own launcher entry; null means
        // the manifest declares none, and the run fails at once.
        ResolveInfo ri = app.getPackageManager().resolveActivity(main, 0);
        if (ri == null) throw new AssertionError("no MAIN/LAUNCHER activity in the manifest");
        main.setComponent(new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name));
        System.out.println("[launch] app at " + apiUrl() + ", starting " + ri.activityInfo.name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(ri.activityInfo.name);
        start(cls, main);

        // follow the screens the app opens until none is started for a few seconds
        long end = System.currentTimeMillis() + 60000;
        // Each pass waits up to 4 s for a pending started activity; the first wait that sees none
        // ends the loop, and the 60 s deadline stops a screen that keeps starting others.
        while (System.currentTimeMillis() < end && waitUntil(4000, () -> peekNextStartedActivity() != null)) {
            Activity next = follow();
            System.out.println("[launch] opened " + next.getClass().getName());
        }
        settleFor(1500);

        Activity front = currentActivity();
        System.out.println("[launch] front screen: " + (front == null ? "none" : front.getClass().getName()));
        if (front == null) throw new AssertionError("no screen is open");
        View decor = front.getWindow().getDecorView();
        StringBuilder tree = new StringBuilder();
        dump(decor, 0, tree);
        // The alert is a separate popup window, not part of the decor tree, so it is dumped and
        // drawn on its own.
        PopupWindow alert = shownAlert();
        if (alert != null) {
            tree.append("-- alert --\n");
            dump(alert.getContentView(), 1, tree);
        }
        System.out.print(tree);

        File out = new File(System.getProperty("launch.screenshot", "target/launch-screenshot.png"));
        if (out.getParentFile() != null) out.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White goes down first so areas the views leave transparent come out white in the PNG.
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        if (alert != null) {
            View content = alert.getContentView();
            // Black at alpha 0x66 dims the screen under the alert; the translate centres the
            // content, e.g. a 1080x1920 decor with a 900x600 alert draws it at (90, 660).
            canvas.drawColor(0x66000000);
            canvas.save();
            canvas.translate((decor.getWidth() - content.getWidth()) / 2f, (decor.getHeight() - content.getHeight()) / 2f);
            content.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("[launch] screenshot " + out.getAbsolutePath() + " (" + decor.getWidth() + "x" + decor.getHeight() + ")");
    }

    /**
     * Writes one line per view, indented two spaces per depth level: class name, id name,
     * non-empty text with newlines escaped, an invisible marker, and window position with size. A
     * GONE view is skipped along with its whole subtree.
     */
    private void dump(View v, int depth, StringBuilder sb) {
        if (v.getVisibility() == View.GONE) return;
        for (int i = 0; i < depth; i++) sb.append("  ");
        sb.append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            // Ids with no resource entry make the lookup throw; the id is then left out of the
            // line.
            try {
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Exception ignored) {
            }
        }
        if (v instanceof TextView && ((TextView) v).getText() != null && ((TextView) v).getText().length() > 0) {
            sb.append(" \"").append(((TextView) v).getText().toString().replace("\n", "\\n")).append('"');
        }
        if (v.getVisibility() == View.INVISIBLE) sb.append(" (invisible)");
        int[] at = new int[2];
        v.getLocationInWindow(at);
        sb.append(" [").append(at[0]).append(',').append(at[1]).append(' ').append(v.getWidth()).append('x').append(v.getHeight()).append("]\n");
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1, sb);
        }
    }
}
