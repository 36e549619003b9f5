/*
 * Checks connection-layer behaviour through request classes. Each test records delegate callbacks
 * with Calls and waits for the first one. A failed login's 400 body must reach the error callback
 * with its message. A chat photo must arrive in the store as a decodable image of the sent size. A
 * dating invite must return the caller's own Member object. DroppingServer drops every
 * odd-numbered connection: AccountRequest's update succeeds on its second connection, while
 * MemberRequest reports NoNetwork after one.
 */
package com.sellero.app.framework.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.sellero.app.AppTestBase;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.framework.connection.authorization.TokenHelper;
import com.sellero.app.framework.connection.authorization.TokenInfo;
import com.sellero.app.request.AccountRequest;
import com.sellero.app.request.Calls;
import com.sellero.app.request.ChatRequest;
import com.sellero.app.request.DatingEventRequest;
import com.sellero.app.request.Member;
import com.sellero.app.request.MemberRequest;
import com.sellero.app.request.ReplyResult;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import standin.Store;

/**
 * Rules the connection layer rests on, seen through the request classes: the JSON body of an
 * HTTP 400 reaches the parser, a Bitmap goes as a JPEG part, a request's own objects come back
 * with its reply, and only the plain auth variant retries a transport failure once.
 */
public class ConnectionTest extends AppTestBase {

    @Test
    public void theJsonBodyOfA400ReachesTheParser() {
        Calls calls = new Calls();
        AccountRequest request = new AccountRequest(app);
        // as() returns a delegate whose calls are recorded; last(name) gives the latest call of
        // that method and arg(i) its i-th argument.
        request.mDelegate = calls.as(AccountRequest.Delegate.class);

        request.doLogin("amy@example.com", "wrong-password");
        await("the login reply", calls::any);

        Calls.Call error = calls.last("didAccountRequest_Error");
        assertNotNull("got " + calls, error);
        // The message comes from the 400 body. DataReturnZero rather than a network error shows
        // the body was parsed; the status 400 is still passed in argument 4.
        assertEquals("The user name or password is incorrect.", error.arg(2));
        assertEquals(ETConnection.ConnectionErrorType.DataReturnZero, error.arg(3));
        assertEquals(400, (int) error.arg(4));
    }

    @Test
    public void aBitmapGoesAsAJpegPartBesideTheTextParts() {
        // A fresh signed-up user whose token is selected, so the upload is authorised and its
        // photo can be found by owner.
        TokenHelper.Selected_TokenInfo = signUpByRequest(newUserEmail(), userPassword);
        // A solid 120 x 80 image; only its size is checked after the round trip.
        Bitmap bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);

        Calls calls = new Calls();
        ChatRequest request = new ChatRequest(app);
        request.mDelegate = calls.as(ChatRequest.Delegate.class);
        // "local-7" is the caller's own id, expected back as argument 1 of the finished callback.
        request.AddPhoto(bitmap, "local-7", 0);
        await("the upload reply", calls::any);

        Calls.Call done = calls.last("didChatRequest_AddPhotoFinished");
        assertNotNull("got " + calls, done);
        assertEquals("local-7", done.arg(1));
        Store.Photo photo = null;
        // Locked on the store while the server thread may still write; the user's chat photo is
        // searched by owner and kind.
        synchronized (server.store) {
            String me = server.store.memberByEmail(userEmail).pkey;
            for (Store.Photo p : server.store.photos.values()) {
                if (me.equals(p.ownerPkey) && "chat".equals(p.kind)) photo = p;
            }
        }
        assertNotNull(photo);
        Bitmap received = BitmapFactory.decodeByteArray(photo.bytes, 0, photo.bytes.length);
        assertNotNull("not an image", received);
        assertEquals(120, received.getWidth());
        assertEquals(80, received.getHeight());
    }

    @Test
    public void aRequestsOwnObjectsComeBackWithItsReply() {
        TokenHelper.Selected_TokenInfo = signUpByRequest(newUserEmail(), userPassword);
        // Only the pkey is set, which is enough for the invite to be sent.
        Member amy = new Member();
        amy.mPkey = "1001";

        Calls calls = new Calls();
        DatingEventRequest request = new DatingEventRequest(app);
        request.mDelegate = calls.as(DatingEventRequest.Delegate.class);
        request.requestDatingInvite(amy, "");
        await("the invite reply", calls::any);

        Calls.Call reply = calls.last("didDatingInvite");
        assertNotNull("got " + calls, reply);
        ReplyResult result = reply.arg(1);
        // assertSame checks identity: the reply carries the very object passed in, not a copy
        // rebuilt from the response.
        assertSame(amy, result.memberData);
    }

    @Test
    public void onlyThePlainAuthVariantRetriesATransportFailureOnce() throws Exception {
        // A hand-built token avoids signing in against the dropping server; the header must read
        // type, space, token: "bearer token-1".
        TokenInfo token = new TokenInfo();
        token.mAccessToken = "token-1";
        token.mTokenType = "bearer";
        TokenHelper.Selected_TokenInfo = token;

        try (DroppingServer dropping = new DroppingServer()) {
            AppGlobal.Server_Api = "http://127.0.0.1:" + dropping.port();

            Calls plain = new Calls();
            AccountRequest account = new AccountRequest(app);
            account.mDelegate = plain.as(AccountRequest.Delegate.class);
            account.doUpdateLoginRecord();
            await("the retried reply", plain::any);
            assertNotNull("got " + plain, plain.last("didAccountRequest_UpdateLoginRecordFinished"));
            // Two connections: the first was closed unanswered and the one retry got the reply.
            assertEquals(2, dropping.connections.get());
            assertEquals("bearer token-1", dropping.lastAuthorization);

            Calls noRetry = new Calls();
            MemberRequest member = new MemberRequest(app);
            member.mDelegate = noRetry.as(MemberRequest.Delegate.class);
            // Resetting the counter makes the next first connection odd again, so it is dropped.
            dropping.connections.set(0);
            member.getMemberList("online");
            await("the failure", noRetry::any);
            Calls.Call error = noRetry.last("didMemberRequest_Error");
            assertNotNull("got " + noRetry, error);
            assertEquals(ETConnection.ConnectionErrorType.NoNetwork, error.arg(3));
            // A single connection shows that MemberRequest made no retry.
            assertEquals(1, dropping.connections.get());
        }
    }

    /**
     * Reads each request whole; closes the first of every two connections without a reply and
     * answers the second with a successful resultDict.
     */
    private static class DroppingServer implements AutoCloseable {
        /**
         * Written on the server thread and read by the test thread, hence the atomic counter and
         * the volatile header.
         */
        final AtomicInteger connections = new AtomicInteger();
        volatile String lastAuthorization;
        /**
         * Port 0 lets the system pick a free port; the socket binds to loopback only.
         */
        private final ServerSocket mSocket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));

        DroppingServer() throws Exception {
            Thread thread = new Thread(() -> {
                // Once close() runs, accept throws; the empty catch swallows it and the loop
                // condition ends the thread.
                while (!mSocket.isClosed()) {
                    try (Socket s = mSocket.accept()) {
                        String head = readRequest(s.getInputStream());
                        // Odd-numbered connections leave the try block without a reply, so the
                        // socket closes once the request has been read.
                        if (connections.incrementAndGet() % 2 == 1) continue;
                        byte[] body = "{\"resultDict\":{\"result\":\"1\",\"message\":\"ok\"}}".getBytes(StandardCharsets.UTF_8);
                        OutputStream out = s.getOutputStream();
                        // Content-Length plus Connection: close let the client find the end of the
                        // body.
                        out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nConnection: close\r\nContent-Length: "
                                + body.length + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                        out.write(body);
                        out.flush();
                    } catch (Exception ignored) {
                    }
                }
            });
            thread.setDaemon(true);
            thread.start();
        }

        int port() {
            return mSocket.getLocalPort();
        }

        private String readRequest(InputStream in) throws Exception {
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            // Reads one byte at a time until the blank line that ends the headers, or until end of
            // stream.
            while (!head.toString("ISO-8859-1").endsWith("\r\n\r\n")) {
                int b = in.read();
                if (b < 0) break;
                head.write(b);
            }
            int length = 0;
            for (String line : head.toString("ISO-8859-1").split("\r\n")) {
                String lower = line.toLowerCase();
                // "content-length:" has 15 characters and "authorization:" has 14, so each
                // substring starts right after the colon.
                if (lower.startsWith("content-length:")) length = Integer.parseInt(line.substring(15).trim());
                if (lower.startsWith("authorization:")) lastAuthorization = line.substring(14).trim();
            }
            // Drains the body so the client finishes sending before the socket closes, stopping
            // early at end of stream.
            for (int i = 0; i < length && in.read() >= 0; i++) {
            }
            return head.toString("ISO-8859-1");
        }

        @Override
        public void close() throws Exception {
            mSocket.close();
        }
    }
}
