package com.sellero.app.framework.connection.authorization;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The token the app signs its requests with. Callers assign Selected_TokenInfo and then call
 * SaveSelectedToken, which keeps the current value in SharedPreferences; null clears it.
 * LoadSelectedToken restores it when the app starts.
 */
public class TokenHelper {

    private static final String PREFS_NAME = "singol";
    private static final String KEY_SELECTED_TOKEN = "SelectedToken";

    public static TokenInfo Selected_TokenInfo;

    public static void SaveSelectedToken(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        if (Selected_TokenInfo == null) {
            editor.remove(KEY_SELECTED_TOKEN);
        } else {
            editor.putString(KEY_SELECTED_TOKEN, Selected_TokenInfo.toJSONString());
        }
        editor.commit();
    }

    public static void LoadSelectedToken(Context context) {
        String tokenString = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_SELECTED_TOKEN, null);
        Selected_TokenInfo = tokenString == null ? null : TokenInfo.fromJSONString(tokenString);
    }
}
