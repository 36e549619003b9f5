package com.sellero.app.request;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One reply button of a chat card. id is sent back to the server as "answer"; description is the
 * button label.
 */
public class ReplyOption {

    public String id;
    public String description;

    public ReplyOption(JSONObject jObject) {
        id = jObject.optString("id", "");
        description = jObject.optString("description", "");
    }

    /**
     * Never returns null. A null array gives an empty list, and entries that are not objects are
     * skipped (a chat restored from local storage holds nulls where its options were).
     */
    public static ArrayList<ReplyOption> getReplyOptionList(JSONArray array) {
        ArrayList<ReplyOption> replyOptionList = new ArrayList<>();
        if (array == null) {
            return replyOptionList;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                replyOptionList.add(new ReplyOption(item));
            }
        }
        return replyOptionList;
    }
}
