package com.sellero.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sellero.app.content.activity.bottomview.MainContentActivity;
import com.sellero.app.content.activity.main.SplashActivity;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.framework.connection.authorization.TokenHelper;
import com.sellero.app.framework.connection.authorization.TokenInfo;
import com.sellero.app.request.AccountRequest;
import com.sellero.app.request.Member;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Shared base of the app's Robolectric tests.
 *
 * - Starts the backend stand-in in-process once per JVM (free port) and points AppGlobal.Server_Api at it
 *   before each test (after the application was created, before any screen runs).
 * - Sets up Picasso's content provider (Robolectric starts no manifest providers). Preferences are
 *   cleared between tests by Robolectric.
 * - Keeps a stack of the screens a test opened, the way Android would: {@link #follow()} opens the
 *   screen the current one started (with its request code), finished screens are closed and their
 *   result is delivered to the screen below ({@link #currentActivity()} settles this first).
 * - Helpers to wait for replies ({@link #waitUntil}), find and click views, read and press the app's
 *   alert (SingolAlertView is a PopupWindow), read toasts, and a fast sign-up for tests that are not
 *   about signing in ({@link #signUpAndSignIn()}).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public abstract class AppTestBase {

    /** Wall-clock bound of {@link #waitUntil(BooleanSupplier)}. */
    protected static final long WAIT_MS = 15000;

    private static StandInServer sServer;
    private static final AtomicInteger sUserCount = new AtomicInteger();

    /** The in-process stand-in; read its state through {@code server.store}. */
    protected StandInServer server;
    protected Application app;

    /** E-mail and password of the user {@link #signUpAndSignIn()} or {@link #newUserEmail()} made last. */
    protected String userEmail;
    protected String userPassword = "secret123";

    private static final class Opened {
        final ActivityController<? extends Activity> controller;
        final int requestCode;
        boolean stopped;

        Opened(ActivityController<? extends Activity> controller, int requestCode) {
            this.controller = controller;
            this.requestCode = requestCode;
        }

        Activity activity() {
            return controller.get();
        }
    }

    private final List<Opened> mStack = new ArrayList<>();

    /** The stand-in of this JVM, started on first use. */
    public static synchronized StandInServer standIn() {
        if (sServer == null) {
            try {
                sServer = StandInServer.start("127.0.0.1", 0, null);
            } catch (Exception e) {
                throw new RuntimeException("could not start the stand-in", e);
            }
        }
        return sServer;
    }

    /** The base URL the app is pointed at: the in-process stand-in (also kept in server). */
    protected String apiUrl() {
        server = standIn();
        return server.baseUrl();
    }

    @Before
    public void setUpAppTestBase() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppGlobal.Server_Api = apiUrl();
        // Picasso keeps a process-wide singleton built from the first test's application
        resetStatic(Picasso.class, "singleton");
        Robolectric.setupContentProvider(PicassoProvider.class);
        ShadowToast.reset();
    }

    @After
    public void tearDownAppTestBase() {
        for (int i = mStack.size() - 1; i >= 0; i--) {
            try {
                Opened o = mStack.get(i);
                if (!o.activity().isDestroyed()) {
                    if (!o.stopped) o.controller.pause().stop();
                    o.controller.destroy();
                }
            } catch (RuntimeException ignored) {
            }
        }
        mStack.clear();
        idle();
        resetAppStatics();
    }

    /**
     * Closes every screen and starts over as after the process was ended: the app's static state is
     * reset, what the app saved (preferences, the token) stays and is loaded again as
     * MyApplication.onCreate does. Then call {@link #startSplash()}.
     */
    protected void restartApp() {
        for (int i = mStack.size() - 1; i >= 0; i--) close(mStack.get(i));
        mStack.clear();
        idle();
        pullStarted();
        mStarted.clear();
        resetAppStatics();
        setField(app, "mStartedCount", 0);
        setField(app, "mWasInBackground", false);
        setField(app, "mCurrentActivity", null);
        TokenHelper.LoadSelectedToken(app);
        AppGlobal.Server_Api = apiUrl();
    }

    private static void setField(Object target, String name, Object value) {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                f.set(target, value);
                return;
            } catch (ReflectiveOperationException ignored) {
            }
        }
    }

    /**
     * Robolectric keeps the app's static state from one test to the next (one class loader per
     * sandbox): the app's singletons, the selected token and the like start afresh for every test.
     */
    private void resetAppStatics() {
        String[][] statics = {
                {"com.sellero.app.request.DataLoader", "sDataLoader"},
                {"com.sellero.app.request.YesNoHelper", "sYesNoHelper"},
                {"com.sellero.app.content.global.AppBuildInType", "sSharedBuildType"},
                {"com.sellero.app.content.activity.Dialog.DialogHelper", "sHelper"},
                {"com.sellero.app.content.activity.bottomview.MainContentActivity", "sMainContentActivity"},
                {"com.sellero.app.content.helper.NotificationCenter", "mSharedCenter"},
                {"com.sellero.app.content.helper.QuestionnaireHelper", "sQuestionnaireHelper"},
                {"com.sellero.app.content.helper.AccountHelper", "sAccountHelper"},
                {"com.sellero.app.content.helper.BadgeReloadHelper", "mSharedHelper"},
                {"com.sellero.app.content.helper.WebPromptHelper", "sWebPromptHelper"},
                {"com.sellero.app.content.helper.NotiPopupHelper", "sNotiPopupHelper"},
                {"com.sellero.app.content.helper.DatingEventHelper", "sDatingEventHelper"},
                {"com.sellero.app.framework.google.ETIabHelperV2", "sInstance"},
                {"com.sellero.app.content.activity.memberprofile.SelfProfileActivity", "tmpMember"},
                {"com.sellero.app.content.activity.payment.PaymentPlanActivity", "formatFunction"},
                {"com.sellero.app.content.global.AppGlobal", "notificationReceivedPkey"},
                {"com.sellero.app.content.global.AppGlobal", "notificationReceivedRandomKey"},
                {"com.sellero.app.content.global.AppGlobal", "notificationReceivedImage"},
                {"com.sellero.app.framework.connection.authorization.TokenHelper", "Selected_TokenInfo"},
                {"com.sellero.app.framework.Global.LogInfo", "ServerToken"},
        };
        try {
            Object noti = getStatic("com.sellero.app.content.helper.NotiPopupHelper", "sNotiPopupHelper");
            if (noti != null) noti.getClass().getMethod("stop").invoke(noti);
        } catch (ReflectiveOperationException ignored) {
        }
        for (String[] s : statics) setStatic(s[0], s[1], null);
        AppGlobal.LoginUserPkey = "";
    }

    private Object getStatic(String className, String name) {
        try {
            Field f = Class.forName(className, false, getClass().getClassLoader()).getDeclaredField(name);
            f.setAccessible(true);
            return f.get(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** Sets a static field of the app (missing classes or fields are skipped). */
    protected void setStatic(String className, String name, Object value) {
        try {
            Field f = Class.forName(className, false, getClass().getClassLoader()).getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException ignored) {
        }
    }

    private static void resetStatic(Class<?> cls, String name) {
        try {
            Field f = cls.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException ignored) {
        }
    }

    // ---- looper and waiting ------------------------------------------------------------------

    /** Runs what is posted to the main looper now. */
    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Advances the main looper's clock by ms, running what falls due. */
    protected void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Idles the main looper (50 ms steps of its clock) and sleeps 10 ms between steps so that
     * background HTTP replies can arrive, until cond holds or WAIT_MS of wall time passed.
     * Returns whether cond held.
     */
    protected boolean waitUntil(BooleanSupplier cond) {
        return waitUntil(WAIT_MS, cond);
    }

    protected boolean waitUntil(long wallMs, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + wallMs;
        idle();
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            idleFor(50);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return true;
    }

    /** {@link #waitUntil(BooleanSupplier)} that fails the test with "timed out: what". */
    protected void await(String what, BooleanSupplier cond) {
        if (!waitUntil(cond)) fail("timed out: " + what);
    }

    /** Lets pending replies arrive for a while (e.g. to see that nothing more happens). */
    protected void settleFor(long wallMs) {
        waitUntil(wallMs, () -> false);
    }

    // ---- screens -----------------------------------------------------------------------------

    /** Starts the launcher screen (SplashActivity) the way the home screen does. */
    protected SplashActivity startSplash() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(new ComponentName(app, SplashActivity.class));
        return start(SplashActivity.class, intent);
    }

    /** Opens a screen directly (attached, visible, resumed) on top of the ones already open. */
    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        if (intent == null) intent = new Intent(app, cls);
        return cls.cast(open(cls, intent, -1));
    }

    /** The front screen, after closing finished ones and handing their results back. */
    protected Activity currentActivity() {
        settle();
        return mStack.isEmpty() ? null : mStack.get(mStack.size() - 1).activity();
    }

    /** The front screen cast to cls; fails when another one is in front. */
    protected <T extends Activity> T currentActivity(Class<T> cls) {
        Activity a = currentActivity();
        assertTrue("expected " + cls.getSimpleName() + " in front, not " + (a == null ? "none" : a.getClass().getSimpleName()),
                cls.isInstance(a));
        return cls.cast(a);
    }

    /** The open screens, bottom first (finished ones already closed). */
    protected List<Activity> openActivities() {
        settle();
        List<Activity> list = new ArrayList<>();
        for (Opened o : mStack) list.add(o.activity());
        return list;
    }

    /**
     * Takes the next screen the app started (startActivity / startActivityForResult from any
     * context), or null when none was started. The screen is not opened: see {@link #follow()}.
     */
    protected Intent nextStartedActivity() {
        ShadowActivity.IntentForResult next = nextStarted();
        return next == null ? null : next.intent;
    }

    /** Peeks at the next started screen's intent without taking it (null when none). */
    protected Intent peekNextStartedActivity() {
        pullStarted();
        return mStarted.isEmpty() ? null : mStarted.get(0).intent;
    }

    private final List<String> mRequestedPermissions = new ArrayList<>();

    /** The runtime permissions the app asked for so far (the system's prompt is left unanswered). */
    protected List<String> requestedPermissions() {
        pullStarted();
        return mRequestedPermissions;
    }

    /** Started screens not yet opened, oldest first. */
    private final List<ShadowActivity.IntentForResult> mStarted = new ArrayList<>();

    /**
     * Moves what Robolectric recorded (newest first, once with and once without the request code)
     * into mStarted, oldest first; permission requests are noted and left unanswered.
     */
    private void pullStarted() {
        List<ShadowActivity.IntentForResult> newest = new ArrayList<>();
        ShadowActivity.IntentForResult next;
        while ((next = shadowOf(app).getNextStartedActivityForResult()) != null) {
            shadowOf(app).getNextStartedActivity();
            newest.add(next);
        }
        for (int i = newest.size() - 1; i >= 0; i--) {
            next = newest.get(i);
            if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(next.intent.getAction())) {
                String[] names = next.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
                if (names != null) mRequestedPermissions.addAll(java.util.Arrays.asList(names));
            } else {
                mStarted.add(next);
            }
        }
    }

    private ShadowActivity.IntentForResult nextStarted() {
        pullStarted();
        return mStarted.isEmpty() ? null : mStarted.remove(0);
    }

    /**
     * Lets the app go on for wallMs and drops the screens it started meanwhile without opening
     * them (e.g. the popups the stand-in sends after a sign-in). Returns them.
     */
    protected List<Intent> dropStartedActivities(long wallMs) {
        settleFor(wallMs);
        List<Intent> dropped = new ArrayList<>();
        ShadowActivity.IntentForResult next;
        while ((next = nextStarted()) != null) dropped.add(next.intent);
        return dropped;
    }

    /**
     * Opens the next screen the app started (waiting for it up to WAIT_MS), honouring
     * FLAG_ACTIVITY_CLEAR_TASK, CLEAR_TOP/SINGLE_TOP and singleTop/singleTask launch modes, and
     * returns it. Fails when nothing is started.
     */
    protected Activity follow() {
        final ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        waitUntil(() -> {
            settle();
            return (next[0] = nextStarted()) != null;
        });
        assertNotNull("the app started no screen (front: " + describe(currentActivityRaw()) + ")", next[0]);
        return openStarted(next[0]);
    }

    /** {@link #follow()} expecting a screen of class cls. */
    protected <T extends Activity> T follow(Class<T> cls) {
        Activity a = follow();
        assertTrue("expected " + cls.getSimpleName() + " to be started, not " + a.getClass().getSimpleName(), cls.isInstance(a));
        return cls.cast(a);
    }

    /**
     * Follows started screens (opening each in turn) until one of class cls is in front; fails
     * after WAIT_MS.
     */
    protected <T extends Activity> T followTo(Class<T> cls) {
        long end = System.currentTimeMillis() + WAIT_MS;
        while (System.currentTimeMillis() < end) {
            Activity front = currentActivity();
            if (cls.isInstance(front)) return cls.cast(front);
            final ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
            if (waitUntil(Math.max(1, end - System.currentTimeMillis()), () -> {
                settle();
                return cls.isInstance(currentActivityRaw()) || (next[0] = nextStarted()) != null;
            }) && next[0] != null) {
                openStarted(next[0]);
            }
        }
        fail("no " + cls.getSimpleName() + " came to the front (front: " + describe(currentActivityRaw()) + ")");
        return null;
    }

    /** Presses the system back button on the front screen and settles. */
    protected void pressBack() {
        Activity a = currentActivity();
        assertNotNull("no screen open", a);
        a.onBackPressed();
        idle();
        settle();
    }

    private Activity currentActivityRaw() {
        return mStack.isEmpty() ? null : mStack.get(mStack.size() - 1).activity();
    }

    private static String describe(Activity a) {
        return a == null ? "none" : a.getClass().getSimpleName();
    }

    private Activity openStarted(ShadowActivity.IntentForResult started) {
        Intent intent = started.intent;
        Class<? extends Activity> cls = activityClass(intent);
        int flags = intent.getFlags();
        int launchMode = launchMode(intent);
        // screens to close once the new one is in front (closing first would look like the app
        // went to the background)
        List<Opened> toClose = new ArrayList<>();
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) {
            toClose.addAll(mStack);
        } else {
            int existing = -1;
            for (int i = mStack.size() - 1; i >= 0; i--) {
                if (cls.isInstance(mStack.get(i).activity()) && !mStack.get(i).activity().isFinishing()) {
                    existing = i;
                    break;
                }
            }
            boolean singleTop = (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || launchMode == ActivityInfo.LAUNCH_SINGLE_TOP;
            boolean clearTop = (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
                    || launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE;
            if (existing >= 0 && (clearTop || (singleTop && existing == mStack.size() - 1))) {
                Opened target = mStack.get(existing);
                toClose.addAll(mStack.subList(existing + 1, mStack.size()));
                if (singleTop || launchMode != ActivityInfo.LAUNCH_MULTIPLE) {
                    // the existing screen gets the intent and comes to the front
                    Opened top = mStack.get(mStack.size() - 1);
                    if (top != target && !top.stopped) top.controller.pause();
                    if (target.stopped) {
                        target.controller.restart();
                        target.stopped = false;
                    } else if (top == target) {
                        target.controller.pause();
                    }
                    target.controller.newIntent(intent);
                    target.controller.resume();
                    for (int i = toClose.size() - 1; i >= 0; i--) close(toClose.get(i));
                    mStack.removeAll(toClose);
                    idle();
                    return target.activity();
                }
                toClose.add(target);
            }
        }
        Activity opened = open(cls, intent, started.requestCode);
        for (int i = toClose.size() - 1; i >= 0; i--) close(toClose.get(i));
        mStack.removeAll(toClose);
        idle();
        return opened;
    }

    private Activity open(Class<? extends Activity> cls, Intent intent, int requestCode) {
        Opened below = mStack.isEmpty() ? null : mStack.get(mStack.size() - 1);
        if (below != null && !below.stopped && !below.activity().isDestroyed()) below.controller.pause();
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
        Opened opened = new Opened(c, requestCode);
        mStack.add(opened);
        idle();
        if (below != null && !below.stopped && !below.activity().isDestroyed() && !isTranslucent(c.get())) {
            below.controller.stop();
            below.stopped = true;
        }
        // screens that finished while starting this one go away now
        for (int i = mStack.size() - 2; i >= 0; i--) {
            if (mStack.get(i).activity().isFinishing()) close(mStack.remove(i));
        }
        idle();
        return c.get();
    }

    /** Closes finished screens from the front, handing each one's result to the screen below. */
    private void settle() {
        boolean changed = true;
        while (changed) {
            changed = false;
            for (int i = mStack.size() - 2; i >= 0; i--) {
                if (mStack.get(i).activity().isFinishing()) {
                    close(mStack.remove(i));
                    changed = true;
                }
            }
            if (!mStack.isEmpty() && mStack.get(mStack.size() - 1).activity().isFinishing()) {
                Opened top = mStack.remove(mStack.size() - 1);
                Activity finished = top.activity();
                if (!top.stopped && !finished.isDestroyed()) top.controller.pause();
                if (!mStack.isEmpty()) {
                    Opened below = mStack.get(mStack.size() - 1);
                    if (below.stopped) {
                        below.controller.restart();
                        below.stopped = false;
                    }
                    if (top.requestCode >= 0) {
                        ShadowActivity sf = shadowOf(finished);
                        shadowOf(below.activity()).callOnActivityResult(top.requestCode, sf.getResultCode(), sf.getResultIntent());
                    }
                    below.controller.resume();
                }
                if (!finished.isDestroyed()) {
                    if (!top.stopped) top.controller.stop();
                    top.controller.destroy();
                }
                idle();
                changed = true;
            }
        }
    }

    private void close(Opened o) {
        Activity a = o.activity();
        if (a.isDestroyed()) return;
        if (!o.stopped) {
            o.controller.pause().stop();
            o.stopped = true;
        }
        o.controller.destroy();
    }

    @SuppressWarnings("unchecked")
    private Class<? extends Activity> activityClass(Intent intent) {
        ComponentName cn = intent.getComponent();
        if (cn == null) {
            android.content.pm.ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
            assertNotNull("no screen handles " + intent, ri);
            cn = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
        }
        try {
            return (Class<? extends Activity>) Class.forName(cn.getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError("started screen class not found: " + cn.getClassName());
        }
    }

    private int launchMode(Intent intent) {
        try {
            if (intent.getComponent() == null) return ActivityInfo.LAUNCH_MULTIPLE;
            return app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            return ActivityInfo.LAUNCH_MULTIPLE;
        }
    }

    private static boolean isTranslucent(Activity a) {
        TypedArray t = a.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent});
        boolean translucent = t.getBoolean(0, false);
        t.recycle();
        return translucent;
    }

    // ---- views -------------------------------------------------------------------------------

    /** The front screen's window content. */
    protected View rootView() {
        Activity a = currentActivity();
        assertNotNull("no screen open", a);
        return a.getWindow().getDecorView();
    }

    /** The first shown view (depth first) under the front screen whose text equals text (ignoring case), or null. */
    protected View findViewByText(String text) {
        return findViewByText(rootView(), text);
    }

    protected static View findViewByText(View root, String text) {
        if (root == null || !root.isShown()) return null;
        if (root instanceof TextView && ((TextView) root).getText() != null
                && ((TextView) root).getText().toString().trim().equalsIgnoreCase(text.trim())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = findViewByText(g.getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** All shown texts under root, one per line (for asserting what a screen shows). */
    protected static String allText(View root) {
        StringBuilder sb = new StringBuilder();
        collectText(root, sb);
        return sb.toString();
    }

    private static void collectText(View v, StringBuilder sb) {
        if (v == null || !v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText() != null && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collectText(g.getChildAt(i), sb);
        }
    }

    /** The front screen's view with this id; fails when absent. */
    protected <V extends View> V view(int id) {
        V v = rootView().findViewById(id);
        assertNotNull("no view " + app.getResources().getResourceEntryName(id) + " on " + describe(currentActivity()), v);
        return v;
    }

    /** Clicks a view as a user would (it must be shown and enabled), then idles. */
    protected void click(View v) {
        assertNotNull("nothing to click", v);
        assertTrue("not shown: " + v, v.isShown());
        assertTrue("not enabled: " + v, v.isEnabled());
        v.performClick();
        idle();
    }

    protected void click(int id) {
        click(view(id));
    }

    /** Clicks the shown view whose text is text on the front screen. */
    protected void clickText(String text) {
        View v = findViewByText(text);
        assertNotNull("no \"" + text + "\" on " + describe(currentActivity()) + ":\n" + allText(rootView()), v);
        click(v);
    }

    /** Types text into an EditText (replacing its content). */
    protected void type(int id, String text) {
        EditText e = view(id);
        assertTrue("not shown: " + e, e.isShown());
        e.requestFocus();
        e.setText(text);
        idle();
    }

    protected String string(int resId, Object... args) {
        return app.getString(resId, args);
    }

    // ---- the app's alert (SingolAlertView, a PopupWindow) and toasts ----------------------------

    /** The alert shown last if it is still showing, else null. */
    protected PopupWindow shownAlert() {
        PopupWindow p = shadowOf(app).getLatestPopupWindow();
        return p != null && p.isShowing() ? p : null;
    }

    /** The texts of the showing alert (title, messages, buttons), or null when none is showing. */
    protected String alertText() {
        PopupWindow p = shownAlert();
        if (p != null) return allText(p.getContentView());
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) return allText(d.getWindow().getDecorView());
        return null;
    }

    /** Waits until an alert shows and returns its texts; fails after WAIT_MS. */
    protected String awaitAlert() {
        await("an alert", () -> alertText() != null);
        return alertText();
    }

    /** Presses the showing alert's button labelled text. */
    protected void pressAlertButton(String text) {
        View root = null;
        PopupWindow p = shownAlert();
        if (p != null) root = p.getContentView();
        else {
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d.isShowing()) root = d.getWindow().getDecorView();
        }
        assertNotNull("no alert showing", root);
        View b = findViewByText(root, text);
        assertNotNull("no button \"" + text + "\" in the alert:\n" + allText(root), b);
        b.performClick();
        idle();
    }

    protected void pressAlertButton(int resId) {
        pressAlertButton(app.getString(resId));
    }

    /** Text of the latest toast, or null. */
    protected String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    // ---- users -------------------------------------------------------------------------------

    /** A fresh e-mail address for a new user (also kept in userEmail). */
    protected String newUserEmail() {
        userEmail = "user" + System.nanoTime() % 1000000 + "n" + sUserCount.incrementAndGet() + "@example.com";
        return userEmail;
    }

    /**
     * Fast path for tests that are not about signing in: signs a new user up and in through the
     * app's own request classes (AccountRequest.doSignUp, doLogin), keeps the token the way the app
     * does (TokenHelper.Selected_TokenInfo + SaveSelectedToken), then starts the app from
     * SplashActivity, which signs in with the saved token and opens MainContentActivity (members
     * tab). Returns it. userEmail / userPassword hold the credentials. The stand-in's popups for a
     * new member are started on top of it afterwards (follow() opens them; dropStartedActivities
     * drops them).
     */
    protected MainContentActivity signUpAndSignIn() {
        TokenInfo token = signUpByRequest(newUserEmail(), userPassword);
        TokenHelper.Selected_TokenInfo = token;
        TokenHelper.SaveSelectedToken(app);
        startSplash();
        return followTo(MainContentActivity.class);
    }

    /** Signs a new user up and in through AccountRequest; returns the token (fails on an error). */
    protected TokenInfo signUpByRequest(String email, String password) {
        Member member = new Member();
        member.mEmail = email;
        member.mPassword = password;
        member.mName = email.substring(0, email.indexOf('@'));
        member.mGender = "male";
        member.mBirthday = "1995-05-05";
        member.mLocation = "";
        return signUpByRequest(member);
    }

    /** Signs this member (e-mail and password set) up and in through AccountRequest; returns the token. */
    protected TokenInfo signUpByRequest(Member member) {
        final String[] error = new String[1];
        final boolean[] signedUp = new boolean[1];
        final TokenInfo[] token = new TokenInfo[1];
        AccountRequest request = new AccountRequest(app);
        request.mDelegate = new AccountDelegate() {
            @Override
            public void didAccountRequest_SignUpFinished(String message) {
                signedUp[0] = true;
            }

            @Override
            public void didAccountRequest_LoginFinished(TokenInfo tokenInfo) {
                token[0] = tokenInfo;
            }

            @Override
            public void didAccountRequest_Error(AccountRequest connectObj, int connectionType, String errorMsg,
                                                com.sellero.app.framework.connection.ETConnection.ConnectionErrorType errorType,
                                                int connectionResponseCode) {
                error[0] = errorMsg + " (" + errorType + ", HTTP " + connectionResponseCode + ")";
            }
        };
        request.doSignUp(member);
        await("sign-up reply", () -> signedUp[0] || error[0] != null);
        assertTrue("sign-up failed: " + error[0], signedUp[0]);
        request.doLogin(member.mEmail, member.mPassword);
        await("sign-in reply", () -> token[0] != null || error[0] != null);
        assertNotNull("sign-in failed: " + error[0], token[0]);
        return token[0];
    }

    /** AccountRequest.Delegate with empty bodies, for tests to override what they wait for. */
    protected static class AccountDelegate implements AccountRequest.Delegate {
        public void didAccountRequest_LoginFinished(TokenInfo tokenInfo) {}
        public void didAccountRequest_UpdateLoginRecordFinished(Member member, String message, boolean showDailyPromote, int showPopUpType) {}
        public void didAccountRequest_SignUpFinished(String message) {}
        public void didAccountRequest_ForgetPasswordFinished(String message) {}
        public void didAccountRequest_ChangePasswordFinished(String message) {}
        public void didAccountRequest_ChangeEmailFinished(String message, TokenInfo tokenInfo, boolean needVerifyEmail) {}
        public void didAccountRequest_ResendEmailConfirmationFinished(String message, TokenInfo tokenInfo) {}
        public void didAccountRequest_ResetPasswordFinished(String message, TokenInfo tokenInfo) {}
        public void didAccountRequest_RemoveAccFinished(String message) {}
        public void didAccountRequest_Error(AccountRequest connectObj, int connectionType, String errorMsg,
                                            com.sellero.app.framework.connection.ETConnection.ConnectionErrorType errorType,
                                            int connectionResponseCode) {}
    }
}
