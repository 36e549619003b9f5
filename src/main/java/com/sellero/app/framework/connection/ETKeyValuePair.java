package com.sellero.app.framework.connection;

/**
 * One request parameter. The value is kept as the object that was added (String, Integer,
 * Boolean, Long, File, Bitmap ...).
 */
public class ETKeyValuePair {

    public String key;
    public Object value;

    public ETKeyValuePair(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
