/*
 * Stand-in for the app's backend, written for this project from the app's callers and parsers:
 * one parsed request (query string, form-urlencoded or multipart body, the signed-in member).
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds one request's text parameters and uploaded file parts, filled by parseUrlEncoded and
 * parseMultipart before an action reads them; str, integer and bool give "", the default or false
 * for a missing or unparsable value.
 */
public class Req {

    public final String controller, action;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    /** The signed-in member (null on endpoints without auth and no token). */
    public Store.Member me;
    public Store.Token token;

    public Req(String controller, String action) {
        this.controller = controller;
        this.action = action;
    }

    public String str(String name) {
        String v = params.get(name);
        return v == null ? "" : v;
    }

    /** The first non-empty value of several parameter names. */
    public String any(String... names) {
        for (String n : names) if (!str(n).isEmpty()) return str(n);
        return "";
    }

    public boolean has(String name) { return params.containsKey(name); }

    public boolean bool(String name) { return "true".equalsIgnoreCase(str(name)) || "1".equals(str(name)); }

    public int integer(String name, int def) {
        try { return Integer.parseInt(str(name).trim()); } catch (NumberFormatException e) { return def; }
    }

    // ---- parsing -------------------------------------------------------------------------

    void parseUrlEncoded(String s) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            // A later duplicate key overwrites an earlier one, so a body value replaces a query
            // value of the same name, since readRequest parses the query first.
            params.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try { return URLDecoder.decode(s, StandardCharsets.UTF_8); } catch (IllegalArgumentException e) { return s; }
    }

    void parseMultipart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            // A delimiter followed by "--" is the closing boundary, so parsing stops there.
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int next = indexOf(body, delim, headerEnd + 4);
            if (next < 0) break;
            int end = next - 2;    // strip the CRLF before the delimiter
            if (end < headerEnd + 4) end = headerEnd + 4;
            byte[] content = new byte[end - (headerEnd + 4)];
            System.arraycopy(body, headerEnd + 4, content, 0, content.length);
            String name = headerParam(headers, "name");
            String filename = headerParam(headers, "filename");
            if (name != null) {
                if (filename != null || headers.toLowerCase().contains("content-type: image") || headers.toLowerCase().contains("application/octet-stream")) {
                    files.put(name, content);
                } else {
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String headerParam(String headers, String key) {
        for (String part : headers.split(";|\r\n")) {
            String p = part.trim();
            if (p.startsWith(key + "=")) {
                String v = p.substring(key.length() + 1);
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) v = v.substring(1, v.length() - 1);
                return v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
