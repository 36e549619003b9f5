/*
 * Each test signs in a quiet user. Two of them reach SettingActivity through the Me drawer by way
 * of openSettings, and the third starts it directly with the NotificationSetting extra. The checks
 * cover both the screen and the data behind it: the store member's settings and deleted flag, the
 * interval in AppGlobal's member, and TokenHelper's selected token, which is cleared when the user
 * leaves.
 */
package com.sellero.app.content.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.sellero.app.QuietUserTestBase;
import com.sellero.app.R;
import com.sellero.app.content.activity.main.LandingActivity;
import com.sellero.app.content.activity.payment.PaymentRecordListActivity;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.framework.connection.authorization.TokenHelper;

import org.junit.Test;

import standin.Store;

/**
 * Settings: opened from the main screen's "Me" drawer; a notification
 * turned off, the VIP records, logging out, and deleting the account.
 */
public class SettingTest extends QuietUserTestBase {

    private SettingActivity openSettings() {
        signInQuietUser();
        openMeDrawer();
        click(R.id.btnNavSetting);
        return follow(SettingActivity.class);
    }

    @Test
    public void turnsANotificationOffSeesVipRecordsAndLogsOut() {
        openSettings();
        Store.Member me = me();

        click(R.id.rowNotification);
        assertTrue("chat notifications start on", view(R.id.rowNotifyChat).isSelected());
        click(R.id.rowNotifyChat);
        assertFalse(view(R.id.rowNotifyChat).isSelected());
        // Switching chat notifications off is saved as "-1" in the store member's settings and
        // kept as -1 in AppGlobal's member.
        await("the setting on the stand-in", () -> "-1".equals(me.settings.get("receiveNotifyMsgInterval")));
        assertEquals(-1, AppGlobal.mMember().mReceiveNotifyMsgInterval);

        pressBack();
        currentActivity(SettingActivity.class);
        click(R.id.rowOthers);
        click(R.id.rowVIPRecords);
        follow(PaymentRecordListActivity.class);
        // Two presses are expected to leave the records list and the screen rowOthers opened,
        // ending on SettingActivity.
        pressBack();
        pressBack();

        currentActivity(SettingActivity.class);
        click(R.id.rowLogout);
        followTo(LandingActivity.class);
        // Logging out clears the selected token and leaves the landing screen as the only open
        // activity.
        assertNull(TokenHelper.Selected_TokenInfo);
        assertEquals(1, openActivities().size());
    }

    @Test
    public void deletesTheAccount() {
        openSettings();
        Store.Member me = me();

        click(R.id.rowOthers);
        click(R.id.rowDelAcc);
        assertTrue(awaitAlert().contains(string(R.string.self_delete_account_confirm)));
        pressAlertButton(R.string.Confirm);

        // The store member's deleted flag is polled, since the delete request is asynchronous.
        await("the account deleted on the stand-in", () -> me.deleted);
        // the server's message, then the way out
        awaitAlert();
        pressAlertButton(R.string.Confirm);
        followTo(LandingActivity.class);
        assertNull(TokenHelper.Selected_TokenInfo);
    }

    @Test
    public void theNotificationLinkOpensTheNotificationPageOnly() {
        signInQuietUser();
        Intent intent = new Intent(app, SettingActivity.class);
        intent.putExtra("NotificationSetting", true);
        // Started with this extra, the screen shows the notification rows directly, and a single
        // back leaves SettingActivity altogether.
        start(SettingActivity.class, intent);

        assertTrue(view(R.id.rowNotifyYN).isShown());
        pressBack();
        assertFalse(currentActivity() instanceof SettingActivity);
    }
}
