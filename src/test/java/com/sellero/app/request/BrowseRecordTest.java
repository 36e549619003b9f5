/*
 * Checks MemberRequest's browse-record ("who viewed my profile") calls end to end. Two users sign
 * up, and the second opens the first's profile through GroupedApiRequest. The test then switches
 * TokenHelper's selected token back to the first user, reads the unread count and the record list,
 * marks the viewer read and reads the count again. TokenHelper.Selected_TokenInfo is static state
 * that decides whose token each request carries, so it is set before the calls that depend on it.
 * request() clears the result fields, so each await waits for its own reply.
 */
package com.sellero.app.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sellero.app.AppTestBase;
import com.sellero.app.content.activity.Dialog.DialogData;
import com.sellero.app.framework.connection.ETConnection;
import com.sellero.app.framework.connection.authorization.TokenHelper;
import com.sellero.app.framework.connection.authorization.TokenInfo;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;

import standin.Store;

/**
 * Who viewed my profile, through MemberRequest's browse-record calls (no screen
 * in the first commit). Another member opens my profile; I see them in my browse records and as
 * unread until I mark them read.
 */
public class BrowseRecordTest extends AppTestBase {

    /**
     * Filled only by the delegate callbacks; null means no reply yet, which is what every await
     * condition tests.
     */
    private ArrayList<Member> mMembers;
    private Integer mUnreadCount;
    private String mReadFlagMessage;
    private String mError;

    private MemberRequest request() {
        mMembers = null;
        mUnreadCount = null;
        mReadFlagMessage = null;
        mError = null;
        MemberRequest request = new MemberRequest(app);
        // Only the callbacks the test reads store anything; the others are empty bodies that
        // satisfy MemberRequest.Delegate.
        request.mDelegate = new MemberRequest.Delegate() {
            public void didMemberRequest_Error(MemberRequest r, int requestCode, String message, ETConnection.ConnectionErrorType errorType, int responseCode) {
                mError = message;
            }

            public void didMemberRequest_GetMemberListFinished(MemberRequest r, ArrayList<Member> members, String firstShowTime, String totalCount, boolean lastPage, String message, String result, String listingViewType, boolean isEmptyMemberList, boolean showSearchButton, String hiddenPhoto) {
                mMembers = members;
            }

            public void didMemberRequest_GetMemberDetailFinished(Member member, int connectionType) {}

            public void didMemberRequest_BrowseRecordUnreadCountFinished(int totalUnreadCount) {
                mUnreadCount = totalUnreadCount;
            }

            public void didMemberRequest_BrowseRecordUpdateUnreadFinished(String message) {
                mReadFlagMessage = message;
            }

            public void didMemberRequest_ShowDailyPromoteFinished(ArrayList<DialogData> responseDatas) {}

            public void didMemberRequest_UpdateListingTypeFinished(MemberRequest r) {}
        };
        return request;
    }

    /** Another member opens the profile the way MemberProfileActivity does. */
    private void viewProfileAs(TokenInfo viewer, String randomKey) {
        // Selecting the viewer's token first makes the profile request go out as the viewer rather
        // than as the profile's owner.
        TokenHelper.Selected_TokenInfo = viewer;
        // A one-element array, because the anonymous delegate can capture only effectively final
        // locals but must still flip the flag.
        final boolean[] done = new boolean[1];
        GroupedApiRequest request = new GroupedApiRequest(app);
        request.mDelegate = new GroupedApiRequest.Delegate() {
            public void didGroupedApiRequestAfterLoginFinished(boolean isLoginSuccess, String message, JSONObject resultDict) {}

            public void didGroupedApiRequestReopenFinished(boolean isSuccess, String message, JSONObject resultDict) {}

            public void didGroupedApiRequestGetMemberProfileFinished(String message, JSONObject result, Boolean canUseBlock) {
                // Success and error both end the wait; a failed view then shows up as a wrong
                // unread count in the test.
                done[0] = true;
            }

            public void didGroupedApiRequestCheckAutoLogin(String message, TokenInfo checkLoginResult) {}

            public void didGroupedApiRequestError(GroupedApiRequest controller, int connectionType, String errorMessage, ETConnection.ConnectionErrorType connectionErrorType, int connectionResponseCode) {
                done[0] = true;
            }
        };
        request.doGetMemberProfile(randomKey);
        await("the profile reply", () -> done[0]);
    }

    @Test
    public void seesWhoViewedMyProfile() {
        TokenInfo mine = signUpByRequest(newUserEmail(), userPassword);
        // memberByEmail(userEmail) is called straight after each sign-up because the test relies
        // on userEmail then naming the account just created, which is how me and viewer differ.
        Store.Member me = server.store.memberByEmail(userEmail);
        TokenInfo viewerToken = signUpByRequest(newUserEmail(), userPassword);
        Store.Member viewer = server.store.memberByEmail(userEmail);

        viewProfileAs(viewerToken, me.randomKey);
        // Switches back to the profile owner, so all later requests read this user's records.
        TokenHelper.Selected_TokenInfo = mine;

        MemberRequest request = request();
        request.getBrowseRecordUnreadCount();
        await("the unread count", () -> mUnreadCount != null || mError != null);
        // One profile view by one member gives an unread count of 1.
        assertEquals(Integer.valueOf(1), mUnreadCount);

        request = request();
        request.getBrowseRecordList();
        await("the browse records", () -> mMembers != null || mError != null);
        assertNull(mError);
        assertEquals(1, mMembers.size());
        assertEquals(viewer.pkey, mMembers.get(0).mPkey);

        request = request();
        // The read flag is set per viewer pkey, here for the only member who viewed.
        request.updateBrowseRecordReadFlag(viewer.pkey);
        await("the read flag reply", () -> mReadFlagMessage != null || mError != null);
        assertNull(mError);

        request = request();
        request.getBrowseRecordUnreadCount();
        await("the unread count", () -> mUnreadCount != null || mError != null);
        // After its only viewer is marked read, the count drops from 1 to 0.
        assertEquals(Integer.valueOf(0), mUnreadCount);
    }
}
