/*
 * Holds one notice record, filled either from explicit values or from a JSON object whose keys map
 * to the fields. The JSON form leaves fields at their defaults when the object is null, treats a
 * missing read flag as read, and falls back to "" for a missing type.
 */
package com.sellero.app.request;

import org.json.JSONException;
import org.json.JSONObject;

public class Notice {
    public String mPkey;
    public String mDescription;
    public String mCreatedDate;
    public String mUserPKey;
    public String mName;
    public String mGender;
    public String mAge;
    public String mPhoto;
    public boolean mIsRead;
    /**
     * Not read from JSON; only the ten-argument constructor sets it, from readResult.
     */
    public boolean mIsUnreadRecordSent = false;

    public String mRandomKey;
    public String mNotice;
    public String mType = "";
    public String mBlogPkey;
    public String mBlogReplyPkey;

    public Notice(){

    }

    public Notice(String pkey, String description, String createdDate, String user_pkey, String name,
                  String gender, String age, String photo, boolean isRead, boolean readResult) {
        mPkey = pkey;
        mDescription = description;
        mCreatedDate = createdDate;
        mUserPKey =user_pkey;
        mName = name;
        mGender = gender;
        mAge = age;
        mPhoto = photo;
        mIsRead = isRead;
        mIsUnreadRecordSent = readResult;
    }

    /**
     * Sets only the user key and read flag; the other string fields stay null and mType stays "".
     */
    public Notice(String user_pkey, boolean isRead) {
        mUserPKey = user_pkey;
        mIsRead = isRead;
    }

    /**
     * A null object returns at once, leaving mIsRead false and mType "". Other missing string keys
     * give null, while a missing "readflag" gives true.
     */
    public Notice(JSONObject jObject) throws JSONException
    {
        if(jObject == null)
            return;

        mPkey = jObject.optString("pkey", null);
        mIsRead = jObject.optBoolean("readflag", true);
        mDescription  = jObject.optString("description", null);
        mCreatedDate  = jObject.optString("createdDate", null);
        mUserPKey   = jObject.optString("userPkey", null);
        mName  = jObject.optString("name", null);
        mGender  = jObject.optString("gender", null);
        mAge  = jObject.optString("age", null);
        mPhoto  = jObject.optString("photo", null);
        mRandomKey  = jObject.optString("randomKey", null);
        mNotice  = jObject.optString("notice", null);
        mType  = jObject.optString("type", "");
        mBlogPkey  = jObject.optString("blogPkey", null);
        mBlogReplyPkey  = jObject.optString("blogReplyPkey", null);

    }
}
