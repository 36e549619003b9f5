/*
 * Exercises AccountRequest's password calls against the test server's store: a change with the
 * right and with a wrong current password, then forgot-and-reset with the mailed code. Every step
 * makes a fresh request via request(), which clears mFinished, mError and mToken, and then waits
 * until a success field or mError is set. Results are checked both through the delegate and
 * directly in the member's record in the store.
 */
package com.sellero.app.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.sellero.app.AppTestBase;
import com.sellero.app.framework.connection.ETConnection;
import com.sellero.app.framework.connection.authorization.TokenHelper;
import com.sellero.app.framework.connection.authorization.TokenInfo;

import org.junit.Test;

/**
 * The password is changed through AccountRequest.doChangePassword (no screen in
 * the first commit); afterwards only the new password signs in, and a wrong current password is
 * refused with the server's message.
 */
public class ChangePasswordTest extends AppTestBase {

    private String mFinished;
    private String mError;
    private TokenInfo mToken;

    /**
     * Three different finish callbacks write the same mFinished, so a test reads it right after
     * the call that produced it. A reset also fills mToken, as a login does.
     */
    private AccountRequest request() {
        mFinished = null;
        mError = null;
        mToken = null;
        AccountRequest request = new AccountRequest(app);
        request.mDelegate = new AccountDelegate() {
            @Override
            public void didAccountRequest_ChangePasswordFinished(String message) {
                mFinished = message;
            }

            @Override
            public void didAccountRequest_ForgetPasswordFinished(String message) {
                mFinished = message;
            }

            @Override
            public void didAccountRequest_ResetPasswordFinished(String message, TokenInfo tokenInfo) {
                mFinished = message;
                mToken = tokenInfo;
            }

            @Override
            public void didAccountRequest_LoginFinished(TokenInfo tokenInfo) {
                mToken = tokenInfo;
            }

            @Override
            public void didAccountRequest_Error(AccountRequest connectObj, int connectionType, String errorMsg,
                                                ETConnection.ConnectionErrorType errorType, int connectionResponseCode) {
                mError = errorMsg;
            }
        };
        return request;
    }

    @Test
    public void changesThePassword() {
        TokenHelper.Selected_TokenInfo = signUpByRequest(newUserEmail(), userPassword);

        request().doChangePassword(userPassword, "newSecret456");
        await("the change reply", () -> mFinished != null || mError != null);
        assertNull(mError);
        // The stored password equals the new one as sent, showing that the change reached the
        // store.
        assertEquals("newSecret456", server.store.memberByEmail(userEmail).password);

        request().doLogin(userEmail, userPassword);
        // A refused login sets mError, so the wait ends with mToken still null.
        await("the old password refused", () -> mToken != null || mError != null);
        assertNull(mToken);

        request().doLogin(userEmail, "newSecret456");
        await("the new password accepted", () -> mToken != null || mError != null);
        assertNotNull(mToken);
    }

    @Test
    public void aWrongCurrentPasswordIsRefused() {
        TokenHelper.Selected_TokenInfo = signUpByRequest(newUserEmail(), userPassword);

        request().doChangePassword("notMyPassword", "newSecret456");
        await("the change reply", () -> mFinished != null || mError != null);
        assertNull(mFinished);
        assertNotNull(mError);
        // The unchanged stored password shows the refusal had no side effect.
        assertEquals(userPassword, server.store.memberByEmail(userEmail).password);
    }

    /** Job 6: the reset half of "forgot password" (doResetPassword has no screen): the mailed code sets a new one. */
    @Test
    public void resetsAForgottenPasswordWithTheMailedCode() {
        signUpByRequest(newUserEmail(), userPassword);
        // Clearing the token makes the forgot and reset calls go out signed out, as they would
        // from the sign-in screen.
        TokenHelper.Selected_TokenInfo = null;

        request().doForgotPassword(userEmail);
        await("the forgot reply", () -> mFinished != null || mError != null);
        assertNull(mError);
        // Taking the code from the member's settings in the store stands in for reading the mail;
        // it must exist before it can be tried.
        String code = server.store.memberByEmail(userEmail).settings.get("resetCode");
        assertNotNull(code);

        // Picks a six-digit code that always differs from the real one: "111111" if the real code
        // is "000000", otherwise "000000".
        request().doResetPassword(userEmail, "newSecret789", code.equals("000000") ? "111111" : "000000");
        await("the wrong code refused", () -> mFinished != null || mError != null);
        assertNotNull(mError);
        // A wrong code must leave the old password in place.
        assertEquals(userPassword, server.store.memberByEmail(userEmail).password);

        request().doResetPassword(userEmail, "newSecret789", code);
        await("the reset reply", () -> mFinished != null || mError != null);
        assertNull(mError);
        // A successful reset signs the user in, so ResetPasswordFinished carries a token.
        assertNotNull(mToken);

        request().doLogin(userEmail, "newSecret789");
        await("the new password accepted", () -> mToken != null || mError != null);
        assertNotNull(mToken);
    }
}
