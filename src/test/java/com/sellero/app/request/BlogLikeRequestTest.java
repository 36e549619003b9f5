/*
 * Calls BlogLikeRequest against the test server. The new user likes a post by member 1001 and a
 * reply added straight to the store, then lists who liked each one. request() builds a fresh
 * request whose delegate writes into three fields, clearing them first so each await sees only the
 * reply it waits for.
 */
package com.sellero.app.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sellero.app.AppTestBase;
import com.sellero.app.framework.connection.ETConnection;
import com.sellero.app.framework.connection.ETUrlConnection;
import com.sellero.app.framework.connection.authorization.TokenHelper;

import org.junit.Test;

import java.util.ArrayList;

import standin.Store;

/**
 * Job 78: who liked a post, and a like of a reply, through BlogLikeRequest (no screen in the first
 * commit).
 */
public class BlogLikeRequestTest extends AppTestBase {

    /**
     * Written by the delegate callbacks and read by the await conditions; request() resets them to
     * null.
     */
    private ArrayList<Member> mList;
    private String mAdded;
    private String mError;

    private BlogLikeRequest request() {
        mList = null;
        mAdded = null;
        mError = null;
        BlogLikeRequest request = new BlogLikeRequest(app);
        request.mDelegate = new BlogLikeRequest.Delegate() {
            public void didBlogLikeRequest_Error(BlogLikeRequest r, ETUrlConnection connection, int connectionType, String message, int redirectActionType, int showPopUpType, ETConnection.ConnectionErrorType errorType, int httpErrorCode) {
                mError = message;
            }

            public void didBlogLikeRequest_GetMemberListFinished(ArrayList<Member> memberList) {
                mList = memberList;
            }

            public void didBlogLikeRequest_AddFinished(String message) {
                mAdded = message;
            }
        };
        return request;
    }

    @Test
    public void listsWhoLikedAPostAndLikesAReply() {
        TokenHelper.Selected_TokenInfo = signUpByRequest(newUserEmail(), userPassword);
        Store.Member me = server.store.memberByEmail(userEmail);
        Store.Blog post = null;
        // Keeps the last undeleted post by member 1001 in iteration order; the seed data must hold
        // at least one.
        for (Store.Blog b : server.store.blogs.values()) if (b.userPkey.equals("1001") && !b.deleted) post = b;
        // The reply is written straight into the store with a fresh key and the store's clock, so
        // no reply request is needed.
        Store.BlogReply reply = new Store.BlogReply();
        reply.pkey = server.store.nextKey();
        reply.blogPkey = post.pkey;
        reply.userPkey = "1003";
        reply.content = "Great walk!";
        reply.created = server.store.now();
        server.store.replies.put(reply.pkey, reply);

        request().addBlogLike(BlogLikeRequest.BlogLikeType_Blog, post.pkey);
        await("the like reply", () -> mAdded != null || mError != null);
        // Only the absence of an error is asserted; a finished callback ends the wait.
        assertNull(mError);

        request().getMemberList(BlogLikeRequest.BlogLikeType_Blog, post.pkey);
        await("who liked the post", () -> mList != null || mError != null);
        boolean listed = false;
        // Scans every row, so the user can appear anywhere in the list.
        for (Member m : mList) listed |= me.pkey.equals(m.mPkey);
        assertTrue("the user among those who liked it", listed);

        request().addBlogLike(BlogLikeRequest.BlogLikeType_BlogReply, reply.pkey);
        await("the reply like", () -> mAdded != null || mError != null);
        assertNull(mError);
        // Checks the store itself: the like must be recorded on the reply under the user's pkey.
        assertTrue(reply.likes.contains(me.pkey));

        request().getMemberList(BlogLikeRequest.BlogLikeType_BlogReply, reply.pkey);
        await("who liked the reply", () -> mList != null || mError != null);
        // The reply is new, so the user's like must be its only one.
        assertEquals(1, mList.size());
        assertEquals(me.pkey, mList.get(0).mPkey);
    }
}
