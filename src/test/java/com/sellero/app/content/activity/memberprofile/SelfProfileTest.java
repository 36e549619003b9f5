/*
 * Drives the user's own profile screen. openSelfProfile signs in, opens the screen from the Me
 * drawer and waits for its progress bar to go. Each test then edits a row through the screen that
 * row leads to and checks the test server's store, the labels on screen and AppGlobal's member.
 * Edits must run one after another: awaitSaved waits for the store to change and then for the
 * screen to take the reply, because the screen refuses a new edit until then. Edit screens are
 * driven either by tapping a list row (clickRow) or a toolbar menu item (clickMenu).
 */
package com.sellero.app.content.activity.memberprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.CalendarView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellero.app.QuietUserTestBase;
import com.sellero.app.R;
import com.sellero.app.content.activity.inputigpopup.InputIGPopupActivity;
import com.sellero.app.content.activity.memberprofile.edit.CalendarActivity;
import com.sellero.app.content.activity.memberprofile.edit.ChangeEmailActivity;
import com.sellero.app.content.activity.memberprofile.edit.ProfileTextEditActivity;
import com.sellero.app.content.activity.memberprofile.edit.TypeSelectionActivity;
import com.sellero.app.content.activity.payment.PaymentPlanActivity;
import com.sellero.app.content.global.AppGlobal;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import standin.Store;


/**
 * The self profile: opened from the main screen's "Me" drawer, its rows edit the choice
 * fields, the name, the intro and the birthday, the e-mail and the Instagram id; it shows and
 * copies the member key and leads to the VIP plans; a blank name is refused.
 */
public class SelfProfileTest extends QuietUserTestBase {

    private SelfProfileActivity openSelfProfile() {
        signInQuietUser();
        openMeDrawer();
        click(R.id.btnNavProfile);
        SelfProfileActivity profile = follow(SelfProfileActivity.class);
        // Loading counts as done once the progress bar is GONE.
        await("the profile to load", () -> profile.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        return profile;
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** Clicks the list row (a RecyclerView child) that shows text. */
    private void clickRow(String text) {
        View v = findViewByText(text);
        assertNotNull("no row \"" + text + "\":\n" + allText(rootView()), v);
        // Climbs from the matched text to the RecyclerView's direct child, so the click lands on
        // the row itself.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        click(v);
    }

    /**
     * Waits for an edit on the stand-in, then for the profile screen to take its reply: until then
     * the screen refuses the next edit ("try later").
     */
    private void awaitSaved(String what, BooleanSupplier onStandIn) {
        // Takes the activity before waiting, so the reflective check below reads this same
        // instance.
        SelfProfileActivity profile = currentActivity(SelfProfileActivity.class);
        await(what + " on the stand-in", onStandIn);
        await("the screen to take the reply for " + what, () -> {
            try {
                // Reads the private field updatingTypeName by reflection, and the wait ends once
                // it equals "". A missing field or refused access becomes an AssertionError, so
                // the test fails at once instead of waiting out the timeout.
                Field updating = SelfProfileActivity.class.getDeclaredField("updatingTypeName");
                updating.setAccessible(true);
                return "".equals(updating.get(profile));
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
    }

    private void clickMenu(int id) {
        // clickMenuItem returns whether the item was handled, so a menu id the current screen
        // lacks fails here. idle then lets the click's work run.
        assertTrue(shadowOf(currentActivity()).clickMenuItem(id));
        idle();
    }

    @Test
    public void editsChoiceFieldNameIntroAndBirthday() {
        openSelfProfile();

        // Location is a single pick: choosing a row returns to the profile. The store keeps
        // kowloon in lower case while the label shows Kowloon.
        click(R.id.rowLocation);
        follow(TypeSelectionActivity.class);
        clickRow("Kowloon");
        currentActivity(SelfProfileActivity.class);
        awaitSaved("the location", () -> "kowloon".equals(me().fields.get("location")));
        await("the location on the profile", () -> text(R.id.tvLocation).equals("Kowloon"));

        // Interests allow several picks, so the choice is confirmed from the menu. The store keeps
        // them comma-joined in pick order (travel,cooking), and the label joins them with a comma
        // and a space.
        click(R.id.rowInterest);
        follow(TypeSelectionActivity.class);
        clickRow("Travel");
        clickRow("Cooking");
        clickMenu(R.id.action_confirm);
        currentActivity(SelfProfileActivity.class);
        awaitSaved("the interests", () -> "travel,cooking".equals(me().fields.get("interest")));

        click(R.id.rowName);
        follow(ProfileTextEditActivity.class);
        type(R.id.txtEdit, "Alex Chan");
        clickMenu(R.id.action_save);
        currentActivity(SelfProfileActivity.class);
        awaitSaved("the name", () -> "Alex Chan".equals(me().name));

        click(R.id.rowIntro);
        follow(ProfileTextEditActivity.class);
        type(R.id.txtEdit, "I like hiking and dim sum.");
        clickMenu(R.id.action_save);
        currentActivity(SelfProfileActivity.class);
        awaitSaved("the intro", () -> "I like hiking and dim sum.".equals(me().profile));

        click(R.id.rowBirthday);
        CalendarActivity calendar = follow(CalendarActivity.class);
        Calendar day = Calendar.getInstance();
        day.set(1990, Calendar.MARCH, 14, 12, 0, 0);
        ((CalendarView) calendar.findViewById(R.id.calendarView)).setDate(day.getTimeInMillis());
        clickMenu(R.id.action_save);
        currentActivity(SelfProfileActivity.class);
        // The birthday is not passed through awaitSaved; only the store value is awaited.
        await("the birthday on the stand-in", () -> "1990-03-14".equals(me().birthday));

        // All four labels are polled together, and on timeout the failure message prints what each
        // one shows.
        if (!waitUntil(() -> text(R.id.tvName).equals("Alex Chan")
                && text(R.id.tvIntro).equals("I like hiking and dim sum.")
                && text(R.id.tvBirthday).equals("1990-03-14")
                && text(R.id.tvInterest).equals("Travel, Cooking"))) {
            fail("the profile shows " + text(R.id.tvName) + " / " + text(R.id.tvIntro) + " / " + text(R.id.tvBirthday) + " / " + text(R.id.tvInterest));
        }
        // AppGlobal's member must hold the new name as well.
        assertEquals("Alex Chan", AppGlobal.mMember().mName);
    }

    @Test
    public void aBlankNameIsRefused() {
        openSelfProfile();
        String nameBefore = me().name;

        click(R.id.rowName);
        follow(ProfileTextEditActivity.class);
        // A name made only of spaces counts as blank.
        type(R.id.txtEdit, "   ");
        clickMenu(R.id.action_save);

        String alert = awaitAlert();
        // The expected message is the required-field string filled in with the edit screen's
        // toolbar title.
        assertTrue(alert, alert.contains(string(R.string.error_field_required_dynamic, text(R.id.my_toolbar_title))));
        pressAlertButton(R.string.Confirm);
        currentActivity(ProfileTextEditActivity.class);
        // Waits another 300 ms so any save request has time to reach the store before the name is
        // compared.
        settleFor(300);
        assertEquals(nameBefore, me().name);
    }

    @Test
    public void changesTheEmailAndResendsTheConfirmation() {
        openSelfProfile();
        Store.Member me = me();
        // nanoTime modulo 100000 gives an address that is unlikely to equal one already stored.
        String newEmail = "new" + System.nanoTime() % 100000 + "@example.com";

        clickMenu(R.id.action_change_email);
        follow(ChangeEmailActivity.class);

        type(R.id.txtEmail, newEmail);
        type(R.id.txtConfirmEmail, "other@example.com");
        clickMenu(R.id.action_submit);
        // A confirmation address that differs must raise the self_email_not_match alert.
        assertTrue(awaitAlert().contains(string(R.string.self_email_not_match)));
        pressAlertButton(R.string.Confirm);

        type(R.id.txtConfirmEmail, newEmail);
        clickMenu(R.id.action_submit);
        await("the e-mail on the stand-in", () -> newEmail.equals(me.email));
        // The changed address starts unconfirmed.
        assertFalse(me.emailConfirmed);
        await("the app to keep the new e-mail", () -> newEmail.equals(AppGlobal.mMember().mEmail));
        assertTrue(view(R.id.tvResendEmail).isShown());

        // Removing emailCode first means any code present after the resend must have come from it.
        me.settings.remove("emailCode");
        click(R.id.tvResendEmail);
        // The resend link is disabled while its request runs and enabled again once a toast
        // reports the reply.
        assertFalse(view(R.id.tvResendEmail).isEnabled());
        await("the resend reply", () -> latestToast() != null);
        assertTrue(view(R.id.tvResendEmail).isEnabled());
        assertNotNull("a new confirmation code was issued", me.settings.get("emailCode"));
    }

    @Test
    public void setsAndHidesTheInstagramId() {
        openSelfProfile();

        click(R.id.rowIG);
        follow(InputIGPopupActivity.class);
        type(R.id.etInput, "alex.hk");
        // the tick stands for "shown"; tapping the description hides the id
        click(R.id.llDesc);
        click(R.id.clButton);
        // Confirm is pressed only if an alert shows within 3000 ms.
        if (waitUntil(3000, () -> alertText() != null)) {
            pressAlertButton(R.string.Confirm);
        }
        currentActivity(SelfProfileActivity.class);

        await("the id on the stand-in", () -> "alex.hk".equals(me().contacts.get("instagram")));
        // Tapping the description marked the id hidden, yet the profile label still shows it.
        assertTrue(me().instagramIsHidden);
        assertEquals("alex.hk", text(R.id.tvIG));
        assertTrue(AppGlobal.mMember().mMemberInstagram.instagramIsHidden);
    }

    @Test
    public void showsAndCopiesTheMemberKeyAndLeadsToTheVipPlans() {
        openSelfProfile();

        // The member key shown is the randomKey, and the copy button puts exactly that text on the
        // clipboard.
        assertEquals(me().randomKey, text(R.id.tvMemberKey));
        click(R.id.cvProfileCopy);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(me().randomKey, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        click(R.id.rowVIPExpireDate);
        follow(PaymentPlanActivity.class);
    }
}
