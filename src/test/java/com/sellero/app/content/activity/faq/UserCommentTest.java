/*
 * Drives UserCommentActivity for a signed-in user and checks both the screen and what server.store
 * keeps. openComment signs in and starts the screen with the int extra comeFrom = 1. storedComment
 * scans server.store.comments for the entry whose "member" matches and hands back its "values"
 * object. One test submits real text and expects the content and comeFrom stored and the screen to
 * close; the other submits only spaces and expects an alert, nothing stored and the screen still
 * open.
 */
package com.sellero.app.content.activity.faq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sellero.app.QuietUserTestBase;
import com.sellero.app.R;

import org.json.JSONObject;
import org.junit.Test;

import standin.Store;

/**
 * A comment to the team, written in UserCommentActivity as the rating popups
 * open it (extra "comeFrom" = 1, an int).
 */
public class UserCommentTest extends QuietUserTestBase {

    private UserCommentActivity openComment() {
        signInQuietUser();
        Intent intent = new Intent(app, UserCommentActivity.class);
        intent.putExtra("comeFrom", 1);
        return start(UserCommentActivity.class, intent);
    }

    /** What the stand-in kept of this member's comment (content, comeFrom), or null. */
    private JSONObject storedComment(String memberPkey) {
        // The first entry for the member wins; with no match the loop ends and null comes back,
        // which the empty-comment test asserts on.
        for (JSONObject comment : server.store.comments) {
            if (memberPkey.equals(comment.optString("member"))) {
                return comment.optJSONObject("values");
            }
        }
        return null;
    }

    @Test
    public void sendsAComment() {
        UserCommentActivity screen = openComment();
        Store.Member me = me();

        type(R.id.txtContent, "The chat list could load faster.");
        assertTrue(shadowOf(screen).clickMenuItem(R.id.action_submit));

        await("the comment on the stand-in", () -> storedComment(me.pkey) != null);
        assertEquals("The chat list could load faster.", storedComment(me.pkey).optString("content"));
        // The extra was put as the int 1; optString turns whatever was stored into text, so "1"
        // matches.
        assertEquals("1", storedComment(me.pkey).optString("comeFrom"));
        // A confirmation alert may or may not appear, so the test waits up to 3000 for one and
        // dismisses it only when it shows.
        if (waitUntil(3000, () -> alertText() != null)) {
            pressAlertButton(R.string.Confirm);
        }
        await("the screen to close", () -> screen.isFinishing());
    }

    @Test
    public void anEmptyCommentIsNotSent() {
        UserCommentActivity screen = openComment();
        Store.Member me = me();

        type(R.id.txtContent, "  ");
        assertTrue(shadowOf(screen).clickMenuItem(R.id.action_submit));

        assertTrue(awaitAlert().contains(string(R.string.empty_message_err)));
        // Gives a late request time to arrive before asserting that nothing was stored.
        settleFor(300);
        assertEquals(null, storedComment(me.pkey));
        assertTrue(!screen.isFinishing());
    }
}
