package com.sellero.app.framework.connection;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The parameters of a request, in the order they were added. A key may occur more than once;
 * get(String) and contains(String) look at the first pair with that key.
 */
public class ETKeyValuePairList extends ArrayList<ETKeyValuePair> {

    public void add(String key, Object value) {
        add(new ETKeyValuePair(key, value));
    }

    public void add(String key, Object value, int index) {
        add(index, new ETKeyValuePair(key, value));
    }

    /**
     * Returns null when no pair has this key.
     */
    public ETKeyValuePair get(String key) {
        for (ETKeyValuePair pair : this) {
            if (pair.key != null && pair.key.equals(key)) {
                return pair;
            }
        }
        return null;
    }

    public boolean contains(String key) {
        return get(key) != null;
    }

    /**
     * For logging: an array of {key: value} objects, values as text.
     */
    public String toJSONString() {
        JSONArray array = new JSONArray();
        for (ETKeyValuePair pair : this) {
            try {
                JSONObject item = new JSONObject();
                item.put(pair.key, String.valueOf(pair.value));
                array.put(item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return array.toString();
    }
}
