/*
 * Stand-in for the app's backend, written for this project from the app's callers and parsers:
 * the bare OAuth2 token endpoint /api/Login (grant_type password and refresh_token) and the
 * bearer-token lookup.
 */
package standin;

import org.json.JSONException;
import org.json.JSONObject;

public final class OAuth {

    private OAuth() {}

    /** Returns {Integer status, JSONObject body}: 200 with the token, or 400 with an OAuth2 error. */
    static Object[] login(Store store, Req r) throws JSONException {
        String grant = r.str("grant_type");
        if (grant.equals("password")) {
            Store.Member m = store.memberByEmail(r.str("username"));
            if (m == null || m.password == null || !m.password.equals(r.str("password"))) {
                return error("invalid_grant", "The user name or password is incorrect.");
            }
            m.lastLogin = Store.millis();
            return new Object[]{200, tokenJson(store.issueToken(m))};
        }
        if (grant.equals("refresh_token")) {
            Store.Token old = store.refreshTokens.remove(r.str("refresh_token"));
            Store.Member m = old == null ? null : store.member(old.memberPkey);
            if (m == null) return error("invalid_grant", "The refresh token is invalid.");
            store.tokens.remove(old.access);
            return new Object[]{200, tokenJson(store.issueToken(m))};
        }
        return error("unsupported_grant_type", "The grant type is not supported.");
    }

    private static Object[] error(String error, String description) throws JSONException {
        JSONObject o = new JSONObject();
        o.put("error", error);
        o.put("error_description", description);
        return new Object[]{400, o};
    }

    public static JSONObject tokenJson(Store.Token t) throws JSONException {
        JSONObject o = new JSONObject();
        putToken(o, t);
        return o;
    }

    /** The four token keys (also sent inside some resultDicts). */
    public static void putToken(JSONObject o, Store.Token t) throws JSONException {
        o.put("access_token", t.access);
        o.put("token_type", "bearer");
        o.put("expires_in", String.valueOf(Math.max(0, (t.expires - Store.millis()) / 1000)));
        o.put("refresh_token", t.refresh);
    }

    /** The token of an "Authorization: <type> <token>" header, or null when absent, unknown or expired. */
    static Store.Token tokenOf(Store store, String header) {
        if (header == null) return null;
        String h = header.trim();
        int sp = h.indexOf(' ');
        String value = sp >= 0 ? h.substring(sp + 1).trim() : h;
        Store.Token t = store.tokens.get(value);
        if (t == null || t.expires < Store.millis()) return null;
        return t;
    }
}
