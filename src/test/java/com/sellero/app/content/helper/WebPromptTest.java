/*
 * Adds one web prompt to the server data, signs a user in and drives the prompt popup that opens.
 * The test checks the popup's title, the URL its WebView loads, and the settings key that marks
 * the prompt as shown to the member. It then passes links straight to the popup's WebViewClient.
 * Links with close=false must start the mapped activity with the expected extras and leave the
 * popup open. A link without close shuts it, tab pages swap the main fragment in place, and a
 * plain page URL is left to the WebView. The prompt is taken out of the data in finally.
 */
package com.sellero.app.content.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.sellero.app.FlowTestBase;
import com.sellero.app.R;
import com.sellero.app.content.activity.blog.list.BlogListContainerFragment;
import com.sellero.app.content.activity.bottomview.MainContentActivity;
import com.sellero.app.content.activity.chat.ChatDetailActivity;
import com.sellero.app.content.activity.chat.ChatMemberListFragment;
import com.sellero.app.content.activity.faq.UserCommentActivity;
import com.sellero.app.content.activity.main.AboutUsActivity;
import com.sellero.app.content.activity.managephoto.UploadPhotoActivity;
import com.sellero.app.content.activity.memberprofile.MemberProfileActivity;
import com.sellero.app.content.activity.memberprofile.SelfProfileActivity;
import com.sellero.app.content.activity.payment.PaymentPlanActivity;
import com.sellero.app.content.activity.setting.SettingActivity;
import com.sellero.app.content.activity.userbcchat.UserBCChatActivity;
import com.sellero.app.content.activity.yesno.YesNoFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import standin.Store;

/**
 * A web prompt (campaign page) shows when the app opens, once per member, and
 * its action://type=redirect links open the pages WebPromptHelper maps.
 */
public class WebPromptTest extends FlowTestBase {

    /**
     * One id ties together the page URL /web/<id>, the member setting "webPrompt:<id>" and the
     * cleanup loop.
     */
    private static final int PROMPT_ID = 9001;

    private WebViewClient client;
    private WebView webView;

    /** Taps a link of the prompt page; returns whether the app handled it. */
    private boolean tap(String link) {
        // Calls the client directly instead of clicking inside the page; true means the app took
        // the link instead of the WebView.
        boolean handled = client.shouldOverrideUrlLoading(webView, link);
        idle();
        return handled;
    }

    /** Taps a link and returns the screen it started (not opened). */
    private Intent tapAndTakeStarted(String link, Class<?> expected) {
        assertTrue(link, tap(link));
        // Taking the next started intent off the queue means each tap is checked against only the
        // activity it started.
        Intent started = nextStartedActivity();
        assertNotNull(link + " started nothing", started);
        assertEquals(link, expected.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void showsOnOpenAndItsLinksOpenTheirPages() throws Exception {
        JSONArray prompts = server.store.data.getJSONArray("webPrompts");
        // The html holds a sample redirect link; the WebView itself loads the server URL checked
        // below.
        JSONObject prompt = new JSONObject()
                .put("webpromptID", PROMPT_ID)
                .put("action", 1)
                .put("title", "Summer party")
                .put("html", "<html><body><a href='action://type=redirect&page=bloglisting'>Blog</a></body></html>");
        prompts.put(prompt);
        try {
            MainContentActivity main = signInQuietUser();
            Store.Member me = me();
            WebPromptHelper helper = WebPromptHelper.SharedHelper(main);
            // pw is the helper's popup window, present only once a prompt is being shown.
            await("the web prompt", () -> helper.pw != null && helper.pw.isShowing());
            assertEquals("Summer party", ((TextView) helper.pw.getContentView().findViewById(R.id.tvPopUpTitle)).getText().toString());
            webView = helper.pw.getContentView().findViewById(R.id.wvContent);
            assertEquals(server.baseUrl() + "/web/" + PROMPT_ID, shadowOf(webView).getLastLoadedUrl());
            client = shadowOf(webView).getWebViewClient();
            assertTrue("shown once to a member", me.settings.containsKey("webPrompt:" + PROMPT_ID));

            // pages on screens of their own; close=false keeps the prompt open
            Intent i = tapAndTakeStarted("action://type=redirect&page=setting&close=false", SettingActivity.class);
            // The plain setting page is started without the NotificationSetting flag.
            assertFalse(i.getBooleanExtra("NotificationSetting", false));
            tapAndTakeStarted("action://type=redirect&page=notificationsetting&close=false", SettingActivity.class);
            // comefrom values are mapped to the app's own names: yesno becomes "yesNo",
            // browserecord "browse", blog "addBlog". custommessage arrives URL-decoded, so
            // "Hi%20there" becomes "Hi there".
            i = tapAndTakeStarted("action://type=redirect&page=becomevip&comefrom=yesno&custommessage=Hi%20there&close=false", PaymentPlanActivity.class);
            assertEquals("yesNo", i.getStringExtra("comeFrom"));
            assertEquals("Hi there", i.getStringExtra("customMessage"));
            i = tapAndTakeStarted("action://type=redirect&page=becomevip&comefrom=browserecord&close=false", PaymentPlanActivity.class);
            assertEquals("browse", i.getStringExtra("comeFrom"));
            i = tapAndTakeStarted("action://type=redirect&page=becomevip&comefrom=blog&close=false", PaymentPlanActivity.class);
            assertEquals("addBlog", i.getStringExtra("comeFrom"));
            i = tapAndTakeStarted("action://type=redirect&page=becomevip&comefrom=uploadphoto&close=false", PaymentPlanActivity.class);
            // uploadphoto is passed as a boolean extra rather than as a comeFrom value.
            assertTrue(i.getBooleanExtra("isUploadPhoto", false));
            // For chatmember, memberdisplayname is passed on as the "username" extra.
            i = tapAndTakeStarted("action://type=redirect&page=becomevip&comefrom=chatmember&memberdisplayname=Amy&close=false", PaymentPlanActivity.class);
            assertEquals("Amy", i.getStringExtra("username"));
            Store.Member amy = server.store.members.get("1001");
            // pkey and randomKey come from seeded member 1001; the profile receives the randomKey
            // and the chat below receives the pkey as memberKey.
            i = tapAndTakeStarted("action://type=redirect&page=memberprofile&pkey=" + amy.pkey + "&randomKey=" + amy.randomKey + "&close=false", MemberProfileActivity.class);
            assertEquals(amy.randomKey, i.getStringExtra("randomKey"));
            i = tapAndTakeStarted("action://type=redirect&page=chatdetail&pkey=" + amy.pkey + "&randomKey=" + amy.randomKey + "&close=false", ChatDetailActivity.class);
            assertEquals(amy.pkey, i.getStringExtra("memberKey"));
            i = tapAndTakeStarted("action://type=redirect&page=usercomment&close=false", UserCommentActivity.class);
            assertEquals("faq", i.getStringExtra("comeFrom"));
            tapAndTakeStarted("action://type=redirect&page=uploadphoto&close=false", UploadPhotoActivity.class);
            i = tapAndTakeStarted("action://type=redirect&page=editprofile&close=false", SelfProfileActivity.class);
            // editprofile opens the user's own profile under the signed-in member's pkey.
            assertEquals(me.pkey, i.getStringExtra("userKey"));
            i = tapAndTakeStarted("action://type=redirect&page=userbcchat&close=false", UserBCChatActivity.class);
            assertEquals("-1", i.getStringExtra("comeFrom"));
            // A mailto link is handled as well and starts an ACTION_SENDTO intent.
            assertTrue(tap("mailto:support@example.com"));
            i = nextStartedActivity();
            assertEquals(Intent.ACTION_SENDTO, i.getAction());
            assertTrue("the prompt stays open", helper.pw.isShowing());

            // a page that opens: About us, then back on the main screen
            assertTrue(tap("action://type=redirect&page=aboutus"));
            assertFalse("close by default", helper.pw.isShowing());
            follow(AboutUsActivity.class);
            pressBack();
            currentActivity(MainContentActivity.class);

            // the tabs of the main screen change in place
            assertTrue(tap("action://type=redirect&page=chatlisting"));
            assertTrue(main.mCurrentFragment instanceof ChatMemberListFragment);
            assertTrue(tap("action://type=redirect&page=bloglisting"));
            assertTrue(main.mCurrentFragment instanceof BlogListContainerFragment);
            assertTrue(tap("action://type=redirect&page=memberlisting"));
            assertTrue(main.mCurrentFragment instanceof YesNoFragment);
            // memberlisting and yesnolisting both show YesNoFragment and differ only in mDataKey.
            assertEquals("MemberListing_ActiveMember", ((YesNoFragment) main.mCurrentFragment).mDataKey);
            assertTrue(tap("action://type=redirect&page=yesnolisting"));
            assertEquals("YesNoListing_Default", ((YesNoFragment) main.mCurrentFragment).mDataKey);

            // an ordinary link stays in the page
            assertFalse(tap(server.baseUrl() + "/web/" + PROMPT_ID));
            assertEquals(null, nextStartedActivity());
        } finally {
            // Walking backwards keeps the remaining indexes valid as entries are removed.
            for (int n = prompts.length() - 1; n >= 0; n--) {
                if (prompts.getJSONObject(n).optInt("webpromptID") == PROMPT_ID) prompts.remove(n);
            }
        }
    }
}
