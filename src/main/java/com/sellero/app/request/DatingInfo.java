/*
 * Holds the text fields of one dating event. The fields are read from a JSON object, where a
 * missing key becomes "", and can be written back out as a map or a JSON string.
 */
package com.sellero.app.request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DatingInfo {
    public String datingPkey;
    public String location;
    public String time;
    public String cuisine;
    public String event;
    public String restaurant;
    public String address;
    public String content;
    public String eventName;


    public DatingInfo(){}

    /**
     * A null object leaves every field null rather than "".
     */
    public DatingInfo(JSONObject jObject){
        if(jObject == null){
            return;
        }

        datingPkey = jObject.optString("datingPkey", "");
        location = jObject.optString("location", "");
        time = jObject.optString("time", "");
        cuisine = jObject.optString("cuisine", "");
        event = jObject.optString("event", "");
        restaurant = jObject.optString("restaurant", "");
        address = jObject.optString("address", "");
        content = jObject.optString("content", "");
        eventName = jObject.optString("eventName", "");
    }

    /**
     * Every field is put under the same key it was read from, so parsing the output of
     * toJSONString gives back equal values.
     */
    public Map<String, Object> toMap(){
        Map<String, Object> map = new HashMap<>();

        map.put("datingPkey", datingPkey);
        map.put("location", location);
        map.put("time", time);
        map.put("cuisine", cuisine);
        map.put("event", event);
        map.put("restaurant", restaurant);
        map.put("address", address);
        map.put("content", content);
        map.put("eventName", eventName);

        return map;
    }

    public String toJSONString(){
        JSONObject jsonObject = new JSONObject(toMap());
        return jsonObject.toString();
    }
}
