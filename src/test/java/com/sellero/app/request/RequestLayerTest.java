/*
 * Tests the request layer end to end against the test server. It checks a sign-up's posted fields
 * as stored, a parsed login token matching one the server issued, and the selected token carried
 * by an authorised call. It also checks that a missing or revoked token leads to SplashActivity,
 * that a closed port is reported as NoNetwork, and that a 70000-byte multipart upload arrives byte
 * for byte. Most tests use AccountRequest with a delegate built by the mCalls recorder, and
 * awaitCall waits for a named callback or an error and asserts that it ran on the main thread.
 */
package com.sellero.app.request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sellero.app.AppTestBase;
import com.sellero.app.R;
import com.sellero.app.content.activity.main.SplashActivity;
import com.sellero.app.content.activity.memberprofile.edit.ChangeEmailActivity;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.framework.connection.ETConnection.ConnectionErrorType;
import com.sellero.app.framework.connection.authorization.TokenHelper;
import com.sellero.app.framework.connection.authorization.TokenInfo;

import org.junit.Test;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

import standin.Store;

/**
 * The request layer against the in-process stand-in, through the first commit's request
 * classes: parameters posted, parsed replies on the main thread, the token carried, refused or
 * missing tokens sending the user to sign in, a failed connection, a whole multipart upload.
 */
public class RequestLayerTest extends AppTestBase {

    /**
     * One recorder for the test method: every accountRequest() shares it, and last() picks the
     * newest matching callback.
     */
    private final Calls mCalls = new Calls();

    private AccountRequest accountRequest() {
        AccountRequest request = new AccountRequest(app);
        request.mDelegate = mCalls.as(AccountRequest.Delegate.class);
        return request;
    }

    private Calls.Call awaitCall(String name) {
        // Ends on the wanted callback or on any error, so a refused request fails at the assertion
        // below with the recorded calls listed.
        await(name + " (got: " + mCalls + ")", () -> mCalls.last(name) != null || mCalls.last("didAccountRequest_Error") != null);
        Calls.Call call = mCalls.last(name);
        assertNotNull("got " + mCalls, call);
        // Calls recorded whether each callback ran on the main looper; the layer is required to
        // deliver there.
        assertTrue(name + " ran off the main thread", call.onMainThread);
        return call;
    }

    @Test
    public void signUpPostsItsParametersAndTheLoginReplyReachesTheDelegateOnTheMainThread() {
        Member member = new Member();
        member.mEmail = newUserEmail();
        member.mPassword = userPassword;
        // An ampersand and a non-ASCII letter check that form fields are encoded and decoded
        // intact.
        member.mName = "Zoë & Co";
        member.mGender = "female";
        member.mBirthday = "1990-02-03";
        // An empty location is sent too; the stored record is checked only for name, gender,
        // birthday and password.
        member.mLocation = "";
        accountRequest().doSignUp(member);
        awaitCall("didAccountRequest_SignUpFinished");

        Store.Member stored;
        synchronized (server.store) {
            stored = server.store.memberByEmail(userEmail);
        }
        assertNotNull(stored);
        assertEquals("Zoë & Co", stored.name);
        assertEquals("female", stored.gender);
        assertEquals("1990-02-03", stored.birthday);
        assertEquals(userPassword, stored.password);

        accountRequest().doLogin(userEmail, userPassword);
        TokenInfo token = awaitCall("didAccountRequest_LoginFinished").arg(0);
        synchronized (server.store) {
            Store.Token issued = server.store.tokens.get(token.mAccessToken);
            // The parsed access token must name a token the server issued, and that token's member
            // and refresh token must match what the client parsed.
            assertNotNull("the parsed token is not one the stand-in issued", issued);
            assertEquals(stored.pkey, issued.memberPkey);
            assertEquals(issued.refresh, token.mRefreshToken);
        }
    }

    @Test
    public void anAuthRequestCarriesTheSelectedToken() {
        TokenHelper.Selected_TokenInfo = signUpByRequest(newUserEmail(), userPassword);

        accountRequest().doUpdateLoginRecord();
        // arg(0) of the finish callback is the parsed Member. A pkey equal to the signed-up user's
        // shows that the request carried that user's token.
        Member member = awaitCall("didAccountRequest_UpdateLoginRecordFinished").arg(0);

        synchronized (server.store) {
            assertEquals(server.store.memberByEmail(userEmail).pkey, member.mPkey);
        }
    }

    @Test
    public void withoutATokenNothingIsSentAndTheUserIsSentToSignIn() {
        // With no selected token, the layer fails before sending: the error type is TokenMissing
        // and the response code is 0, as there is no HTTP reply.
        TokenHelper.Selected_TokenInfo = null;

        // no token: were it sent anyway, the stand-in would answer 401 (TokenRefreshError)
        accountRequest().doUpdateLoginRecord();
        Calls.Call error = awaitCall("didAccountRequest_Error");
        assertEquals(ConnectionErrorType.TokenMissing, error.arg(3));
        assertEquals(0, (int) error.arg(4));

        // isForceReLogin both decides and acts: for TokenMissing it returns true and starts
        // SplashActivity, which the next started activity shows.
        assertTrue(GeneralHelper.isForceReLogin(app, error.arg(3), (int) error.arg(4)));
        Intent next = nextStartedActivity();
        assertNotNull(next);
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aTokenTheServerRefusesSendsTheUserToSignIn() {
        TokenInfo token = signUpByRequest(newUserEmail(), userPassword);
        TokenHelper.Selected_TokenInfo = token;
        // Saved as well as selected, so the later LoadSelectedToken check can show that the
        // refusal also removed the stored copy.
        TokenHelper.SaveSelectedToken(app);
        synchronized (server.store) {
            // Revoking on the server makes the still-selected token refused on its next use.
            server.store.revokeTokens(server.store.memberByEmail(userEmail).pkey);
        }

        // Goes through a real screen: ChangeEmailActivity's submit sends an authorised request,
        // and its refusal must route to sign-in.
        ChangeEmailActivity screen = start(ChangeEmailActivity.class, null);
        type(R.id.txtEmail, "changed" + userEmail);
        type(R.id.txtConfirmEmail, "changed" + userEmail);
        assertTrue(shadowOf(screen).clickMenuItem(R.id.action_submit));

        await("sign-in screen", () -> peekNextStartedActivity() != null);
        assertEquals(SplashActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        // The refusal clears both the in-memory selection and the saved token, while the member
        // account stays in the store.
        assertNull(TokenHelper.Selected_TokenInfo);
        TokenHelper.LoadSelectedToken(app);
        assertNull("the refused token is still saved", TokenHelper.Selected_TokenInfo);
        synchronized (server.store) {
            assertNotNull(server.store.memberByEmail(userEmail));
        }
    }

    @Test
    public void aClosedPortReachesDidConnectionFailedWithNoNetwork() throws Exception {
        int port;
        // Opens a socket on a free port and closes it at once, so nothing is likely to be
        // listening there when the login connects.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        AppGlobal.Server_Api = "http://127.0.0.1:" + port;

        accountRequest().doLogin("amy@example.com", "amy12345");
        Calls.Call error = awaitCall("didAccountRequest_Error");
        assertEquals(ConnectionErrorType.NoNetwork, error.arg(3));
        assertEquals(0, (int) error.arg(4));
        // A connect failure is reported with NoNetwork, code 0 and the app's
        // Connection_Fail_Message string.
        assertEquals(app.getString(R.string.Connection_Fail_Message), error.arg(2));
    }

    @Test
    public void aFileUploadArrivesWhole() throws Exception {
        TokenHelper.Selected_TokenInfo = signUpByRequest(newUserEmail(), userPassword);
        // every byte value, CR LF and boundary-like dashes, over several 8 KiB buffers
        byte[] bytes = new byte[70000];
        // The pattern changes with i, so a shifted, dropped or repeated chunk changes the content
        // compared at the end.
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) (i * 31 + i / 256);
        // Line breaks and boundary-like dash runs go at both the start and the end of the file,
        // where the multipart framing sits next to the payload.
        byte[] tricky = "\r\n--\r\n\r\n------ETBoundary--\r\n".getBytes("ISO-8859-1");
        System.arraycopy(tricky, 0, bytes, 0, tricky.length);
        System.arraycopy(tricky, 0, bytes, bytes.length - tricky.length, tricky.length);
        File file = File.createTempFile("upload", ".jpg");
        file.deleteOnExit();
        Files.write(file.toPath(), bytes);

        Calls calls = new Calls();
        BlogRequest request = new BlogRequest(app);
        request.mDelegate = calls.as(BlogRequest.Delegate.class);
        request.addPhoto(file, 90);
        // Waits for any callback, then requires it to be AddPhotoFinished, so an error is reported
        // with the recorded calls.
        await("the upload reply", calls::any);
        Calls.Call done = calls.last("didBlogRequest_AddPhotoFinished");
        assertNotNull("got " + calls, done);
        assertTrue(done.onMainThread);

        synchronized (server.store) {
            // arg(1) of the finish callback is the new photo's key in the store; the owner, the
            // rotation sent as "90" and every byte must match.
            Store.Photo photo = server.store.photos.get((String) done.arg(1));
            assertNotNull(photo);
            assertEquals(server.store.memberByEmail(userEmail).pkey, photo.ownerPkey);
            assertEquals("90", photo.rotate);
            assertArrayEquals(bytes, photo.bytes);
        }
    }
}
