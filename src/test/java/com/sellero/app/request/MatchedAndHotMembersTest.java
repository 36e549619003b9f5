/*
 * Loads the matched-members and hot-members listings through the shared DataLoader and checks them
 * against the store. load() registers a Calls recorder as a DataLoader delegate, reloads the
 * listing by key, waits for the finish or fail callback and keeps only the Member items of the
 * listing data. The tests set up likes by writing answers into the store, and every direct read or
 * change of the store holds its lock.
 */
package com.sellero.app.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sellero.app.AppTestBase;
import com.sellero.app.framework.connection.authorization.TokenHelper;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import standin.Members;
import standin.Store;

/**
 * Job 122 (no screen in the first commit): the matched-members and hot-members listings, loaded
 * through DataLoader the way the app's listings are.
 */
public class MatchedAndHotMembersTest extends AppTestBase {

    /** Reloads the listing with this key and returns its members once DataLoader announced it. */
    private List<Member> load(String key) {
        Calls calls = new Calls();
        DataLoader loader = DataLoader.SharedLoader(app);
        // A fresh Calls per load means last() sees only callbacks that arrived after this delegate
        // was added.
        loader.addDelegate(calls.as(DataLoader.DataLoaderDelegate.class));
        loader.reloadDataWithKey(app, key);
        // The finish callback is spelled didDataLoadFininsh, as in the delegate interface. A
        // failure also ends the wait, and the next assertion then reports every recorded call.
        await(key, () -> calls.last("didDataLoadFininsh") != null || calls.last("didDataLoadFail") != null);
        // arg(0) of the finish callback is the key of the finished listing, which must be the one
        // requested.
        assertEquals("got " + calls, key, calls.last("didDataLoadFininsh").arg(0));
        List<Member> members = new ArrayList<>();
        // Listing data can hold items other than members; only Member entries are kept.
        for (Object item : loader.getDataWithKey(key).mListingData) {
            if (item instanceof Member) members.add((Member) item);
        }
        return members;
    }

    private static List<String> pkeys(List<Member> members) {
        List<String> list = new ArrayList<>();
        for (Member m : members) list.add(m.mPkey);
        return list;
    }

    @Test
    public void matchedMembersAreThoseWhoLikedMeAndWhomILikedBack() {
        TokenHelper.Selected_TokenInfo = signUpByRequest(newUserEmail(), userPassword);
        String me;
        synchronized (server.store) {
            me = server.store.memberByEmail(userEmail).pkey;
            // Amy and Chloe like every new member; only Amy is liked back
            assertTrue(server.store.liked("1001", me) && server.store.liked("1003", me));
            // Answers are keyed "answerer|target", the same form the hot test uses, so true
            // records my like of 1001 and false my refusal of 1003.
            server.store.answers.put(me + "|1001", true);
            server.store.answers.put(me + "|1003", false);
        }

        List<Member> matched = load(DataLoader.kType_ChatListing_MatchedMember);

        assertEquals(List.of("1001"), pkeys(matched));
        assertEquals("Amy", matched.get(0).mName);
    }

    @Test
    public void hotMembersAreListedByLikesReceived() {
        TokenHelper.Selected_TokenInfo = signUpByRequest(newUserEmail(), userPassword);
        // the woman who signed in least recently gets the most likes
        Store.Member target = null;
        List<String> added = new ArrayList<>();
        synchronized (server.store) {
            // most becomes the highest likesReceived among women who are not deleted, while the
            // same loop picks the one with the smallest lastLogin.
            int most = 0;
            for (Store.Member m : server.store.members.values()) {
                if (m.deleted || !"female".equals(m.gender)) continue;
                most = Math.max(most, Members.likesReceived(server.store, m.pkey));
                if (target == null || m.lastLogin < target.lastLogin) target = m;
            }
            // Adds most + 1 likes from made-up likers "hot0" to "hot<most>" on top of the target's
            // own. With most 4 she gets 5 extra likes, so she ends above every other woman.
            for (int i = 0; i <= most; i++) {
                added.add("hot" + i + "|" + target.pkey);
                server.store.answers.put(added.get(i), true);
            }
        }
        // finally removes the added likes, so later tests see the store without them even if an
        // assertion fails.
        try {
            List<Member> hot = load(DataLoader.kType_MemberListing_Hotmember);

            assertFalse(hot.isEmpty());
            // The target leads, and after her each entry must be female and have no more likes
            // than the one before.
            assertEquals(target.pkey, hot.get(0).mPkey);
            synchronized (server.store) {
                for (int i = 1; i < hot.size(); i++) {
                    assertEquals("female", server.store.member(hot.get(i).mPkey).gender);
                    assertTrue("not ordered by likes at " + i, Members.likesReceived(server.store, hot.get(i - 1).mPkey)
                            >= Members.likesReceived(server.store, hot.get(i).mPkey));
                }
            }
        } finally {
            synchronized (server.store) {
                for (String key : added) server.store.answers.remove(key);
            }
        }
    }
}
