package com.sellero.app.content.activity.emergencycontact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sellero.app.QuietUserTestBase;
import com.sellero.app.R;

import org.junit.Test;

import standin.Store;

/**
 * A new user is asked for an emergency contact by the popup the main screen
 * queues, fills it in, and the stand-in keeps it; an empty form is refused.
 */
public class EmergencyContactTest extends QuietUserTestBase {

    @Test
    public void fillsTheEmergencyContactFromItsPopup() {
        // today's other popups seen, so the emergency contact is the one asked for
        signInQuietUser(false);
        EmergencyContactPopupActivity popup = followTo(EmergencyContactPopupActivity.class);
        Store.Member me = me();

        click(R.id.cvButton);
        assertTrue(awaitAlert().contains(string(R.string.emergency_contact_missing_msg)));
        pressAlertButton(R.string.Confirm);

        type(R.id.etPhone, "91234567");
        type(R.id.etEmail, "sister@example.com");
        click(R.id.cvButton);

        await("the contact on the stand-in", () -> "91234567".equals(me.emergencyPhone));
        assertEquals("sister@example.com", me.emergencyEmail);
        await("the popup to close", popup::isFinishing);
    }
}
