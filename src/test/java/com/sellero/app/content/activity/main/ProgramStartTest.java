/*
 * Exercises program start against the test server, checking the screens, the recorded intents,
 * server.store and the static TokenHelper.Selected_TokenInfo and AppGlobal.LoginUserPkey.
 * openEmailForm runs the splash, follows to LandingActivity and taps the login-method text to
 * reach the e-mail form, which most tests fill in. enterCode types a code and sends the keyboard's
 * done action. The cases cover sign-up with SMS verification, sign-in with a right or wrong
 * password, an empty e-mail, a saved valid or unknown token, the device token, a maintenance
 * status, a reset code, a wrong SMS code and the terms link.
 */
package com.sellero.app.content.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;

import com.sellero.app.AppTestBase;
import com.sellero.app.R;
import com.sellero.app.content.activity.bottomview.MainContentActivity;
import com.sellero.app.content.activity.memberprofile.SelfProfileActivity;
import com.sellero.app.content.activity.sms.SmsCodeActivity;
import com.sellero.app.content.activity.sms.SmsPhoneActivity;
import com.sellero.app.framework.connection.authorization.TokenHelper;
import com.sellero.app.framework.connection.authorization.TokenInfo;
import com.sellero.app.framework.fcm.MyFcmListenerService;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import standin.Store;

/**
 * Program start: splash, e-mail sign-up / sign-in, SMS verification, the saved token,
 * app status messages, about us.
 */
public class ProgramStartTest extends AppTestBase {

    /**
     * Names looked for in the members tab; showsSeedMember is true as soon as any one appears in
     * the screen's text.
     */
    private static final String[] SEED_NAMES = {"Amy", "Bella", "Chloe", "Daisy", "Emma", "Fiona", "George", "Henry", "Ivan", "Jack"};

    private LandingActivity openEmailForm() {
        startSplash();
        LandingActivity landing = follow(LandingActivity.class);
        click(R.id.tvLoginMethod);
        return landing;
    }

    /**
     * All text under the root view is joined, so a name anywhere on screen counts; the loop
     * returns on the first hit and gives false when none is found.
     */
    private boolean showsSeedMember() {
        String text = allText(rootView());
        for (String name : SEED_NAMES) {
            if (text.contains(name)) return true;
        }
        return false;
    }

    private void enterCode(String code) {
        type(R.id.etCodeInput, code);
        EditText input = view(R.id.etCodeInput);
        // Submits the code the way the keyboard's done key would; idle then lets the resulting
        // work run before the caller looks for an alert.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
    }

    @Test
    public void newUserSignsUpVerifiesPhoneAndSeesMembers() {
        openEmailForm();
        type(R.id.email, newUserEmail());
        type(R.id.password, userPassword);
        click(R.id.login_button);

        SmsPhoneActivity phone = follow(SmsPhoneActivity.class);
        // An empty country-code spinner means the SMS info has not loaded yet, so the phone is
        // typed only once it has entries.
        await("the SMS info", () -> ((Spinner) phone.findViewById(R.id.spCountryCode)).getCount() > 0);
        type(R.id.etPhone, "61234567");
        click(R.id.btnSendSms);

        follow(SmsCodeActivity.class);
        // Reads the code the server generated, so the test can enter exactly the right one.
        Store.SmsCode sms = server.store.lastSmsCode();
        assertEquals("61234567", sms.phone);
        enterCode(sms.code);
        awaitAlert();
        pressAlertButton(R.string.Confirm);

        MainContentActivity main = follow(MainContentActivity.class);
        // The profile start is only recorded, not launched, which is why main is still the current
        // activity further down.
        Intent profile = nextStartedActivity();
        assertEquals(SelfProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertTrue(profile.hasExtra("signup"));
        // the flag the sign-up sets brings the one-time intro up on the members tab
        assertTrue(awaitAlert().contains(string(R.string.signup_first_intro, string(R.string.female))));
        // The flag is read with a default of true, so this passes only if false was actually
        // stored once the intro had used the flag.
        assertFalse(app.getSharedPreferences("singol", Context.MODE_PRIVATE).getBoolean("signup", true));

        Store.Member member = server.store.memberByEmail(userEmail);
        assertNotNull(member);
        assertTrue(member.phoneVerified);
        assertEquals("61234567", member.phone);
        assertNotNull(TokenHelper.Selected_TokenInfo);
        assertEquals(member.pkey, com.sellero.app.content.global.AppGlobal.LoginUserPkey);

        assertTrue(main == currentActivity());
        await("the seed members on the members tab", this::showsSeedMember);
    }

    @Test
    public void emptyEmailShowsMessageAndStaysOnLanding() {
        openEmailForm();
        type(R.id.password, userPassword);
        click(R.id.btnLogin);

        assertTrue(awaitAlert().contains(string(R.string.start_email_empty)));
        pressAlertButton(R.string.Confirm);
        assertTrue(currentActivity() instanceof LandingActivity);
        assertNull(peekNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStaysOnLanding() {
        signUpByRequest(newUserEmail(), userPassword);
        // Clearing and saving the token the sign-up request left keeps the landing sign-in from
        // starting already signed in.
        TokenHelper.Selected_TokenInfo = null;
        TokenHelper.SaveSelectedToken(app);

        openEmailForm();
        type(R.id.email, userEmail);
        type(R.id.password, "not-" + userPassword);
        click(R.id.btnLogin);

        String alert = awaitAlert();
        // The alert must not be the connection-failure text, so the request reached the server and
        // its rejection is what shows.
        assertFalse(alert.contains(string(R.string.Connection_Fail_Message)));
        pressAlertButton(R.string.Confirm);
        settleFor(300);
        assertTrue(currentActivity() instanceof LandingActivity);
        assertNull(peekNextStartedActivity());
        // A failed sign-in leaves no selected token behind.
        assertNull(TokenHelper.Selected_TokenInfo);
    }

    @Test
    public void emailSignInOpensMainScreen() {
        signUpByRequest(newUserEmail(), userPassword);
        TokenHelper.Selected_TokenInfo = null;
        TokenHelper.SaveSelectedToken(app);

        openEmailForm();
        type(R.id.email, userEmail);
        type(R.id.password, userPassword);
        click(R.id.btnLogin);

        follow(MainContentActivity.class);
        assertNotNull(TokenHelper.Selected_TokenInfo);
        // A positive lastLogin shows the server itself recorded this sign-in.
        assertTrue(server.store.memberByEmail(userEmail).lastLogin > 0);
    }

    @Test
    public void secondStartWithSavedTokenGoesStraightToMain() {
        signUpAndSignIn();

        // After the restart the token can only come from what was saved, so the assertion checks
        // persistence before the splash runs.
        restartApp();
        assertNotNull("the token was saved", TokenHelper.Selected_TokenInfo);
        startSplash();
        assertTrue(follow() instanceof MainContentActivity);
    }

    @Test
    public void deviceTokenFromFirebaseIsKeptAndSent() {
        // The service is built directly and given a token before anyone is signed in; that token
        // must reach the member once sign-in happens, and a later renewal must replace it.
        MyFcmListenerService service = Robolectric.buildService(MyFcmListenerService.class).create().get();
        service.onNewToken("token-before-sign-in");
        signUpAndSignIn();
        Store.Member me = server.store.memberByEmail(userEmail);
        await("the kept token on the member", () -> "token-before-sign-in".equals(me.deviceToken));

        service.onNewToken("token-renewed");
        await("the new token on the member", () -> "token-renewed".equals(me.deviceToken));
    }

    @Test
    public void savedTokenNoLongerValidOpensLanding() {
        // A token the server does not know, saved so the splash reads it at start; the splash
        // should fall back to landing and clear it.
        TokenInfo stale = new TokenInfo();
        stale.mAccessToken = "no-such-token";
        stale.mTokenType = "bearer";
        stale.mRefreshToken = "no-such-refresh";
        stale.mAccessToken_expires = "3600";
        TokenHelper.Selected_TokenInfo = stale;
        TokenHelper.SaveSelectedToken(app);

        startSplash();
        followTo(LandingActivity.class);
        assertNull(TokenHelper.Selected_TokenInfo);
    }

    @Test
    public void maintenanceShowsServerMessageAndGoesNoFurther() throws Exception {
        JSONObject status = new JSONObject();
        status.put("maintenance", true);
        status.put("message", "Back soon");
        // The previous status is kept and put back in finally, so later tests see the store
        // unchanged even when an assertion fails.
        Object old = server.store.data.opt("appStatus");
        server.store.data.put("appStatus", status);
        try {
            startSplash();
            assertTrue(awaitAlert().contains("Back soon"));
            pressAlertButton(R.string.Confirm);
            // No current activity and no recorded start mean the splash ended without opening any
            // screen.
            assertTrue(currentActivity() == null);
            assertNull(peekNextStartedActivity());
        } finally {
            if (old == null) server.store.data.remove("appStatus");
            else server.store.data.put("appStatus", old);
        }
    }

    @Test
    public void forgotPasswordSendsResetCode() {
        signUpByRequest(newUserEmail(), userPassword);
        TokenHelper.Selected_TokenInfo = null;

        openEmailForm();
        type(R.id.email, userEmail);
        click(R.id.tvForgotPassword);

        awaitAlert();
        // A resetCode in the member's settings shows the server made a reset code for this e-mail.
        assertNotNull(server.store.memberByEmail(userEmail).settings.get("resetCode"));
        assertTrue(currentActivity() instanceof LandingActivity);
    }

    @Test
    public void wrongSmsCodeShowsMessageAndStays() {
        // Makes the freshly signed-up member the selected token, so the SMS screen opened with
        // function "Login" talks to the server as that member.
        TokenHelper.Selected_TokenInfo = signUpByRequest(newUserEmail(), userPassword);
        SmsPhoneActivity phone = start(SmsPhoneActivity.class, new Intent(app, SmsPhoneActivity.class).putExtra("function", "Login"));
        await("the SMS info", () -> ((Spinner) phone.findViewById(R.id.spCountryCode)).getCount() > 0);
        type(R.id.etPhone, "62345678");
        click(R.id.btnSendSms);
        follow(SmsCodeActivity.class);
        String right = server.store.lastSmsCode().code;

        // Picks a code that cannot be the right one: if the right code is "000000" it enters
        // "111111", and for any other right code, say "482913", it enters "000000".
        enterCode(right.equals("000000") ? "111111" : "000000");
        awaitAlert();
        pressAlertButton(R.string.Confirm);
        assertTrue(currentActivity() instanceof SmsCodeActivity);
        assertFalse(server.store.memberByEmail(userEmail).phoneVerified);
    }

    @Test
    public void termsOpenAboutUsFromLanding() {
        startSplash();
        follow(LandingActivity.class);
        click(R.id.tvTerms);

        AboutUsActivity about = follow(AboutUsActivity.class);
        assertEquals("landing", about.getIntent().getStringExtra("comFrom"));
        click(R.id.tvEnquiriesEmail);
        Intent chooser = nextStartedActivity();
        // The started intent is a chooser; the mail intent it wraps sits in EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getData().toString().startsWith("mailto:"));
    }
}
