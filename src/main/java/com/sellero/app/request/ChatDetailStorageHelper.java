/*
 * Keeps a per-conversation list of Chat messages in the private "chatMessageData" preferences.
 * Each conversation is stored under "AppChatDetail_<current member pkey>_<other member randomKey>"
 * as Chat JSON strings joined with "##". add and remove read the whole list, change it and write
 * the joined string back with apply, which persists asynchronously.
 */
package com.sellero.app.request;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.sellero.app.content.global.AppGlobal;

import java.util.ArrayList;
import java.util.Arrays;

public class ChatDetailStorageHelper {

    public static void addChatDetail(Context context, String fromMemberRandomKey, Chat chat) {

        // Appends to the end, so the stored order follows the order of calls.
        String key = "AppChatDetail_" + AppGlobal.mMember().mPkey + "_" + fromMemberRandomKey;
        ArrayList<String> toSend = getSharedPreferencesChatDetail(context, key);

        final String jsonString = chat.toJSONString();
        toSend.add(jsonString);

        SharedPreferences appSharedPrefs = context.getSharedPreferences("chatMessageData", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = appSharedPrefs.edit();
        prefsEditor.putString(key, TextUtils.join("##", toSend));
        prefsEditor.apply();

    }

    public static void removeChatDetail(Context context, String fromMemberRandomKey, Chat chat) {
        if (chat == null) {
            return;
        }
        String key = "AppChatDetail_" + AppGlobal.mMember().mPkey + "_" + fromMemberRandomKey;
        ArrayList<String> toSend = getSharedPreferencesChatDetail(context, key);

        // Matches on the serialized text mLocalKey":"<key> instead of parsing. This relies on
        // JSONObject writing no space after the colon. Only the first matching entry is removed.
        String localKey = "mLocalKey\":\"" + chat.mLocalKey;
        for (int i=0 ; i < toSend.size() ; i ++ ) {
            String jsonStr = toSend.get(i);
            if (jsonStr.contains(localKey)) {
                toSend.remove(i);
                break;
            }
        }

        SharedPreferences appSharedPrefs = context.getSharedPreferences("chatMessageData", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = appSharedPrefs.edit();
        prefsEditor.putString(key, TextUtils.join("##", toSend));
        prefsEditor.apply();

    }

    /**
     * Entries that fail to parse are skipped, including the empty string that an unset key
     * produces.
     */
    public static ArrayList<Chat> getChatsDetail(Context context, String fromMemberRandomKey) {
        String key = "AppChatDetail_" + AppGlobal.mMember().mPkey + "_" + fromMemberRandomKey;
        ArrayList<String> toSend = getSharedPreferencesChatDetail(context,key);

        ArrayList<Chat> chats = new ArrayList<>();
        for (String string: toSend) {
            try {
                Chat chat = new Chat(string);
                chats.add(chat);
            } catch (Exception ignored) {

            }
        }
        return chats;
    }

    public static ArrayList<String> getSharedPreferencesChatDetail(Context context, String key) {
        SharedPreferences appSharedPrefs = context.getSharedPreferences("chatMessageData", Context.MODE_PRIVATE);
        String string = appSharedPrefs.getString(key,"");

        // An absent key gives "", which splits into one empty element. After a first add the
        // stored text starts with "##", and reading it back yields the empty element followed by
        // the JSON. That blank entry persists and getChatsDetail skips it.
        return new ArrayList<>(Arrays.asList(string.split("##")));
    }

    /**
     * Deletes the whole conversation entry rather than single messages.
     */
    public static void removeAllChatDetailWithKey(Context context, String fromMemberRandomKey) {
        String key = "AppChatDetail_" + AppGlobal.mMember().mPkey + "_" + fromMemberRandomKey;
        SharedPreferences appSharedPrefs = context.getSharedPreferences("chatMessageData", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = appSharedPrefs.edit();
        prefsEditor.remove(key);
        prefsEditor.apply();
    }

}
