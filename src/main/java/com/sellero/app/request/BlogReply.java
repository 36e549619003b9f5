/*
 * Holds one blog reply read from a JSON object, and derives a Member and a "name, age" display
 * label from its fields.
 */
package com.sellero.app.request;

import org.json.JSONException;
import org.json.JSONObject;

public class BlogReply {
    public String mPkey ;
    public String mName ;
    public String mPhoto ;
    public String mAge ;
    public String mReplyContent ;
    public String mRandomKey ;
    /**
     * Starts as true and is never read from JSON, so parsed replies keep true unless a caller
     * changes it.
     */
    public boolean mIsInnerReply = true;
    public String mUserPkey;
    public boolean mHasUnreadReply;

    public int mNumOfInnerReply;

    public boolean mShowReply ;
    private Member mMember;

    public BlogReply() {
    }

    /**
     * A null object leaves every field at its default. A missing string key becomes null, a
     * missing flag becomes false and a missing count becomes 0.
     */
    public BlogReply(JSONObject jObject) throws JSONException {
        if (jObject == null) {
            return;
        }

        mPkey = jObject.optString("pkey", null);
        mName = jObject.optString("name", null);
        mPhoto = jObject.optString("photo", null);
        mAge = jObject.optString("age", null);
        mReplyContent = jObject.optString("replyContent", null);
        mRandomKey = jObject.optString("randomKey", null);

        mUserPkey = jObject.optString("userPkey", null);
        mHasUnreadReply = jObject.optBoolean("hasUnreadReply", false);
        mNumOfInnerReply = jObject.optInt("numOfInnerReply", 0);
        mShowReply = jObject.optBoolean("showReply", false);
    }

    /**
     * Built once, on the first call, from the name, pkey, randomKey and photo at that moment.
     * Later changes to those fields do not reach the cached Member.
     */
    public Member getMember() {
        if (this.mMember == null) {
            mMember = new Member();
            mMember.mName = mName;
            mMember.mPkey = mPkey;
            mMember.mRandomKey = mRandomKey;
            mMember.mPhoto = mPhoto;
        }

        return this.mMember;
    }

    /**
     * Name "Amy" and age "25" give "Amy, 25". An empty or null name returns the age alone, which
     * may itself be null. A name with no age returns just the name.
     */
    public String getNameAndAge() {
        if (mName == null || mName.length()<=0) {
            return mAge;
        }else if (mAge != null && mAge.length()>0) {
            return mName + ", " + mAge;
        }else{
            return mName;
        }
    }
}
