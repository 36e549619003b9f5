package com.sellero.app.framework.connection.authorization;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An OAuth2 token as the server hands it out (access_token, token_type, expires_in,
 * refresh_token).
 */
public class TokenInfo {

    public String mAccessToken;
    public String mTokenType;
    public String mAccessToken_expires;
    public String mRefreshToken;

    public TokenInfo() {
    }

    /**
     * The same keys the server uses.
     */
    public String toJSONString() {
        JSONObject json = new JSONObject();
        try {
            json.put("access_token", mAccessToken);
            json.put("token_type", mTokenType);
            json.put("expires_in", mAccessToken_expires);
            json.put("refresh_token", mRefreshToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Reads what toJSONString wrote; null when it cannot be read.
     */
    public static TokenInfo fromJSONString(String jsonString) {
        try {
            JSONObject json = new JSONObject(jsonString);
            TokenInfo tokenInfo = new TokenInfo();
            tokenInfo.mAccessToken = json.optString("access_token", "");
            tokenInfo.mTokenType = json.optString("token_type", "");
            tokenInfo.mAccessToken_expires = json.optString("expires_in", "");
            tokenInfo.mRefreshToken = json.optString("refresh_token", "");
            return tokenInfo;
        } catch (Exception e) {
            return null;
        }
    }
}
