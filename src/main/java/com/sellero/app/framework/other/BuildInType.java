package com.sellero.app.framework.other;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The app's server-side settings and type lists, as the /api/General/AppTypeList reply gives them:
 * every plain value of resultDict is a setting (e.g. "refreshListingData": 900), and
 * resultDict.typeList holds the type lists by name, each an array of {"key", "value"} in display
 * order (an object of key -> label is read too, in its own order). Type names are matched
 * ignoring case.
 */
public class BuildInType {

    protected Map<String, String> mSettings = new HashMap<>();
    protected Map<String, LinkedHashMap<String, String>> mTypeLists = new HashMap<>();

    public BuildInType() {
    }

    public BuildInType(JSONObject resultDict) {
        Iterator<String> keys = resultDict.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = resultDict.opt(key);
            if (!(value instanceof JSONObject) && !(value instanceof JSONArray)) {
                mSettings.put(key, String.valueOf(value));
            }
        }
        JSONObject typeLists = resultDict.optJSONObject("typeList");
        if (typeLists != null) {
            Iterator<String> names = typeLists.keys();
            while (names.hasNext()) {
                String name = names.next();
                LinkedHashMap<String, String> map = new LinkedHashMap<>();
                JSONArray items = typeLists.optJSONArray(name);
                for (int i = 0; items != null && i < items.length(); i++) {
                    JSONObject item = items.optJSONObject(i);
                    if (item != null) {
                        map.put(item.optString("key", ""), item.optString("value", ""));
                    }
                }
                JSONObject labels = typeLists.optJSONObject(name);
                if (labels != null) {
                    Iterator<String> labelKeys = labels.keys();
                    while (labelKeys.hasNext()) {
                        String labelKey = labelKeys.next();
                        map.put(labelKey, labels.optString(labelKey, ""));
                    }
                }
                mTypeLists.put(name.toLowerCase(Locale.ROOT), map);
            }
        }
    }

    /**
     * Takes over the values of another instance.
     */
    protected void setValues(BuildInType buildInType) {
        mSettings = buildInType.mSettings;
        mTypeLists = buildInType.mTypeLists;
    }
}
