/*
 * Sends one request per object. start records the URL, header and retry budget and queues send on
 * a small shared thread pool; send retries only on I/O errors, then classifies the reply. finish
 * and fail always hand the outcome to the main thread, where connectionResponseCode is set before
 * the listener is called. The public fields must be filled before start, because send reads
 * keyPairValues on the pool thread while building either a form or a multipart body.
 */
package com.sellero.app.framework.connection;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One HTTP POST. It is sent on a background thread and its outcome is handed to the listener on
 * the main thread. The parameters go out form-urlencoded, or as multipart/form-data when a value
 * is a File or a Bitmap (a Bitmap is sent as a JPEG part).
 */
public class ETUrlConnection extends ETConnection {

    private static final String TAG = "ETUrlConnection";
    /**
     * Timeouts are in milliseconds and apply to each attempt, so a request with one retry can take
     * about twice as long before NoNetwork is reported.
     */
    private static final int kConnectTimeout = 15000;
    private static final int kReadTimeout = 30000;

    /**
     * At most four requests run at once and further ones wait in the executor's queue; the threads
     * are daemon threads, so they do not keep the process alive on their own.
     */
    private static final ExecutorService sExecutor = Executors.newFixedThreadPool(4, runnable -> {
        Thread thread = new Thread(runnable, "ETUrlConnection");
        thread.setDaemon(true);
        return thread;
    });

    /** The request id given to postRequest*, read back by the listener. */
    public int connectionType;
    /** The request's own parameters, the same objects that were added. */
    public ETKeyValuePairList keyPairValues;
    /** The map given to postRequestWithAuth(url, params, type, otherValue), or null. */
    public Map<String, Object> otherValue;

    private ETConnectionListener mListener;
    private String mUrl;
    private String mAuthorization;
    private int mRetryCount;

    public ETUrlConnection(ETConnectionListener listener) {
        mListener = listener;
    }

    /**
     * Values sent in the query string of uploads, as k=v pairs joined by "&".
     */
    public static String getMorePostValueWithUrlFormat() {
        // Only the release string needs escaping, since the rest is fixed text; URLEncoder turns,
        // for example, a space into "+".
        return "osType=Android&osVersion=" + encode(Build.VERSION.RELEASE);
    }

    /**
     * authorization is the whole Authorization header value, or null for none. retryCount is how
     * many more times a transport failure is retried.
     */
    void start(String url, String authorization, int retryCount) {
        mUrl = url;
        mAuthorization = authorization;
        mRetryCount = retryCount;
        // start returns at once; writes made before execute are visible to the pool thread, which
        // is why the fields are set first.
        sExecutor.execute(this::send);
    }

    /**
     * Reports a failure without sending anything, still later on the main thread.
     */
    void fail(final ConnectionErrorType errorType) {
        // Posting even though nothing was sent keeps the listener out of the postRequest call
        // stack, matching the timing of real replies.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mListener != null) {
                mListener.didConnectionFailed(ETUrlConnection.this, errorType);
            }
        });
    }

    private void send() {
        String body = null;
        int code = 0;
        // Each pass is one attempt. Any HTTP reply, even 4xx or 5xx, ends the loop; only an
        // IOException retries. With retryCount 1, a first failure drops it to 0 and tries again,
        // and a second failure reports NoNetwork with code 0.
        while (true) {
            try {
                // These are reset so values from a failed attempt never carry into the next one.
                code = 0;
                body = null;
                HttpURLConnection connection = (HttpURLConnection) new URL(mUrl).openConnection();
                try {
                    connection.setConnectTimeout(kConnectTimeout);
                    connection.setReadTimeout(kReadTimeout);
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setUseCaches(false);
                    connection.setRequestProperty("Accept", "application/json");
                    if (mAuthorization != null) {
                        connection.setRequestProperty("Authorization", mAuthorization);
                    }
                    writeBody(connection);
                    code = connection.getResponseCode();
                    // Status codes of 400 and above are read from the error stream so that an
                    // error body can still be parsed; a missing stream becomes an empty body.
                    InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
                    body = in == null ? "" : readAll(in);
                } finally {
                    connection.disconnect();
                }
                break;
            } catch (IOException e) {
                Log.w(TAG, "POST " + mUrl + " failed: " + e);
                if (mRetryCount > 0) {
                    mRetryCount--;
                    continue;
                }
                finish(0, null, ConnectionErrorType.NoNetwork);
                return;
            }
        }

        // A 401 is reported before any parsing, so its body is ignored even if it is JSON.
        if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
            finish(code, null, ConnectionErrorType.TokenRefreshError);
            return;
        }
        JSONObject json = null;
        try {
            // nextValue accepts any JSON value, but only an object is kept; an array, a bare
            // string or an empty body (which throws) all end as DataReturnZero.
            Object value = new JSONTokener(body).nextValue();
            if (value instanceof JSONObject) {
                json = (JSONObject) value;
            }
        } catch (Exception e) {
            Log.w(TAG, "POST " + mUrl + " (" + code + ") did not answer JSON");
        }
        // A JSON object counts as success whatever the status, e.g. a 500 with {"error":"x"}
        // reaches didConnectionFinished with connectionResponseCode 500.
        finish(code, json, json == null ? ConnectionErrorType.DataReturnZero : null);
    }

    private void finish(final int code, final JSONObject json, final ConnectionErrorType errorType) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // The code is stored before the listener check, so it is set even when nobody is
            // listening.
            connectionResponseCode = code;
            if (mListener == null) {
                return;
            }
            if (json != null) {
                mListener.didConnectionFinished(ETUrlConnection.this, json);
            } else {
                mListener.didConnectionFailed(ETUrlConnection.this, errorType);
            }
        });
    }

    private void writeBody(HttpURLConnection connection) throws IOException {
        boolean isMultipart = false;
        if (keyPairValues != null) {
            for (ETKeyValuePair pair : keyPairValues) {
                // One File or Bitmap value anywhere in the list switches the whole body to
                // multipart.
                if (pair.value instanceof File || pair.value instanceof Bitmap) {
                    isMultipart = true;
                }
            }
        }

        byte[] data;
        if (isMultipart) {
            // A random UUID with its hyphens removed makes a boundary that is unlikely to occur
            // inside any part's bytes.
            String boundary = "----ETBoundary" + UUID.randomUUID().toString().replace("-", "");
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            data = multipartBody(boundary);
        } else {
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            data = formBody().getBytes(StandardCharsets.UTF_8);
        }
        // The whole body is built in memory first, so its exact length is known and is sent as a
        // fixed Content-Length instead of chunks.
        connection.setFixedLengthStreamingMode(data.length);
        OutputStream out = connection.getOutputStream();
        try {
            out.write(data);
        } finally {
            out.close();
        }
    }

    /**
     * Null values are left out.
     */
    private String formBody() {
        // E.g. ("a","x y"), ("b",null), ("c",5) becomes "a=x+y&c=5": the null pair is dropped and
        // values go through String.valueOf before encoding.
        StringBuilder builder = new StringBuilder();
        if (keyPairValues != null) {
            for (ETKeyValuePair pair : keyPairValues) {
                if (pair.key == null || pair.value == null) {
                    continue;
                }
                // Testing the builder, not the loop index, keeps a skipped first pair from leaving
                // a leading "&".
                if (builder.length() > 0) {
                    builder.append('&');
                }
                builder.append(encode(pair.key)).append('=').append(encode(String.valueOf(pair.value)));
            }
        }
        return builder.toString();
    }

    private byte[] multipartBody(String boundary) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (ETKeyValuePair pair : keyPairValues) {
            if (pair.key == null || pair.value == null) {
                continue;
            }
            // Every kept part opens with "--" plus the boundary; null keys or values produce no
            // part at all.
            out.write(("--" + boundary + "\r\n").getBytes(StandardCharsets.UTF_8));
            if (pair.value instanceof File) {
                File file = (File) pair.value;
                writePartHeader(out, pair.key, file.getName());
                FileInputStream in = new FileInputStream(file);
                try {
                    copy(in, out);
                } finally {
                    in.close();
                }
            } else if (pair.value instanceof Bitmap) {
                // The file name comes from the key, e.g. key "photo" gives "photo.jpg", and the
                // header's guessed type follows from that extension.
                writePartHeader(out, pair.key, pair.key + ".jpg");
                ((Bitmap) pair.value).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } else {
                // Plain values become text parts with no Content-Type line.
                out.write(("Content-Disposition: form-data; name=\"" + pair.key + "\"\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                out.write(String.valueOf(pair.value).getBytes(StandardCharsets.UTF_8));
            }
            // This CRLF ends the part's data before the next boundary line.
            out.write("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        // The trailing "--" after the boundary marks the end of the multipart body.
        out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        return out.toByteArray();
    }

    private static void writePartHeader(OutputStream out, String name, String fileName) throws IOException {
        // The type is guessed from the file extension only; when the guess fails, image/jpeg is
        // used.
        String contentType = URLConnection.guessContentTypeFromName(fileName);
        if (contentType == null) {
            contentType = "image/jpeg";
        }
        out.write(("Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + fileName + "\"\r\n"
                + "Content-Type: " + contentType + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The stream is read to the end and closed, then decoded as UTF-8 in one step.
     */
    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            copy(in, out);
        } finally {
            in.close();
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        // read returns -1 at end of stream; each chunk of up to 8192 bytes is copied exactly as
        // read.
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    private static String encode(String value) {
        try {
            // Null becomes an empty string. UTF-8 is required on every Java platform, so the
            // empty-string fallback is not expected to run.
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}
