/*
 * Drives BookMarkRequest against the test server's store: a signed-up user bookmarks another
 * member, the listing then holds exactly that member, and after removal the listing is empty. Each
 * step builds a fresh request through request(), which clears the four result fields and wires
 * both delegates into them. The test then waits until a success field or mError is set before
 * asserting.
 */
package com.sellero.app.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sellero.app.AppTestBase;
import com.sellero.app.framework.connection.ETConnection;
import com.sellero.app.framework.connection.authorization.TokenHelper;

import org.junit.Test;

import java.util.ArrayList;

import standin.Store;

/**
 * Bookmarks through BookMarkRequest (no screen in the first commit): add a seed
 * member, see them in the listing, remove them again.
 */
public class BookMarkRequestTest extends AppTestBase {

    private ArrayList<Member> mList;
    private String mAdded;
    private String mRemoved;
    private String mError;

    /**
     * Nulls every result field before wiring the delegates, so each await below waits on this
     * request's reply and not on a value left by an earlier step. Both delegates write errors into
     * the same mError.
     */
    private BookMarkRequest request() {
        mList = null;
        mAdded = null;
        mRemoved = null;
        mError = null;
        BookMarkRequest request = new BookMarkRequest(app);
        request.mDelegate = new BookMarkRequest.Delegate() {
            public void didBookMarkRequest_GetListFinished(BookMarkRequest r, ArrayList<Member> memberList, String nextURL, boolean lastPage, String listingViewType) {
                mList = memberList;
            }

            public void didBookMarkRequest_Error(BookMarkRequest r, int connectionType, String message, ETConnection.ConnectionErrorType errorType, int httpErrorCode) {
                mError = message;
            }
        };
        request.mUpdateDelegate = new BookMarkRequest.UpdateDelegate() {
            public void didBookMarkRequest_Error(BookMarkRequest r, int connectionType, String message, ETConnection.ConnectionErrorType errorType, int httpErrorCode) {
                mError = message;
            }

            public void didBookMarkRequest_RemoveFinished(String message) {
                mRemoved = message;
            }

            public void didBookMarkRequest_AddFinished(String message) {
                mAdded = message;
            }
        };
        return request;
    }

    /**
     * Picks the first member in the store's iteration order who is not the signed-in user, is not
     * deleted and has a name. A store with no such member fails the test here instead of later.
     */
    private Store.Member aSeedMember(Store.Member me) {
        for (Store.Member m : server.store.members.values()) {
            if (!m.pkey.equals(me.pkey) && !m.deleted && m.name != null) return m;
        }
        throw new AssertionError("the seed has no member");
    }

    @Test
    public void addsListsAndRemovesABookmark() {
        TokenHelper.Selected_TokenInfo = signUpByRequest(newUserEmail(), userPassword);
        Store.Member me = server.store.memberByEmail(userEmail);
        Store.Member other = aSeedMember(me);

        // Bookmarks are addressed by the member's randomKey, while the store and the parsed Member
        // identify members by pkey.
        request().addBookMark(other.randomKey);
        await("the add reply", () -> mAdded != null || mError != null);
        assertNull(mError);
        // The store keys a bookmark as the owner's pkey, a bar, then the bookmarked pkey, so a
        // bookmark of 1001 by 12 is "12|1001".
        assertTrue(server.store.bookmarks.contains(me.pkey + "|" + other.pkey));

        request().getBookMarkList();
        await("the listing", () -> mList != null || mError != null);
        // Exactly one entry shows that the listing belongs to the new user, whose only bookmark is
        // the one just added.
        assertEquals(1, mList.size());
        assertEquals(other.pkey, mList.get(0).mPkey);

        request().removeBookMark(other.randomKey);
        await("the remove reply", () -> mRemoved != null || mError != null);
        assertNull(mError);

        request().getBookMarkList();
        await("the listing", () -> mList != null || mError != null);
        assertEquals(0, mList.size());
    }
}
