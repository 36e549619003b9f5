/*
 * Saves six contact IDs through ContactInfoRequest.UpdateContactInfo and checks one of them in the
 * member's contacts map in the store. It then reads them all back with GetContactInfo and compares
 * each field of the returned Member. request() clears the three result fields and wires the
 * delegate, so each await ends on this request's own success or error.
 */
package com.sellero.app.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sellero.app.AppTestBase;
import com.sellero.app.content.activity.Dialog.DialogData;
import com.sellero.app.framework.connection.ETConnection;
import com.sellero.app.framework.connection.authorization.TokenHelper;

import org.junit.Test;

import standin.Store;

/**
 * The other contact IDs (Facebook, WhatsApp, WeChat, LINE, Weibo) are saved
 * and read back through ContactInfoRequest (no screen in the first commit).
 */
public class ContactInfoRequestTest extends AppTestBase {

    private String mUpdated;
    private Member mContacts;
    private String mError;

    private ContactInfoRequest request() {
        mUpdated = null;
        mContacts = null;
        mError = null;
        ContactInfoRequest request = new ContactInfoRequest(app);
        request.mDelegate = new ContactInfoRequest.Delegate() {
            @Override
            public void didContactInfoRequest_UpdateFinished(String message) {
                mUpdated = message;
            }

            @Override
            public void didContactInfoRequest_GetFinished(Member data) {
                mContacts = data;
            }

            @Override
            public void didContactInfoRequest_Error(ContactInfoRequest task, int requestType, String message, ETConnection.ConnectionErrorType errorType, int connectionResponseCode, int retCode, DialogData dialogData) {
                mError = message;
            }
        };
        return request;
    }

    @Test
    public void savesAndReadsTheContactIds() {
        TokenHelper.Selected_TokenInfo = signUpByRequest(newUserEmail(), userPassword);
        Store.Member me = server.store.memberByEmail(userEmail);

        // Arguments go in the order Facebook, WhatsApp, WeChat, LINE, Weibo, Instagram, matching
        // the read-back assertions below; two swapped arguments would fail there.
        request().UpdateContactInfo("alex.fb", "85291234567", "alexwx", "alexline", "alexwb", "alex.ig");
        await("the update reply", () -> mUpdated != null || mError != null);
        assertNull(mError);
        // The store keys contacts by a lower-case name such as "line". Only this one is checked in
        // the store; the rest are checked through the read-back.
        assertEquals("alexline", me.contacts.get("line"));

        request().GetContactInfo();
        await("the contact IDs", () -> mContacts != null || mError != null);
        assertNull(mError);
        // GetContactInfo delivers the IDs as fields of a Member, not as a separate type.
        assertEquals("alex.fb", mContacts.mFaceBook);
        assertEquals("85291234567", mContacts.mWhatsApp);
        assertEquals("alexwx", mContacts.mWeChat);
        assertEquals("alexline", mContacts.mLine);
        assertEquals("alexwb", mContacts.mWeibo);
        assertEquals("alex.ig", mContacts.mInstagram);
    }
}
