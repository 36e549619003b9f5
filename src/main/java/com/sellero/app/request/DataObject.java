/*
 * Mutable state for one paged listing: the loaded items, paging and loading flags, reload
 * timestamps and display texts, plus an optional liked-me block parsed from JSON. The constructor
 * sets the starting values, and isExpireWithInterval tells callers whether the data is old enough
 * to reload. clone makes a shallow copy whose fields, including mListingData, still point at the
 * same objects. LikedMeList and its nested ObjLikedMe read a server JSON object and can turn
 * themselves back into a map or a JSON string.
 */
package com.sellero.app.request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DataObject implements Cloneable{
    public String emptyMsg;
    public int myDatingStatus;
    public ArrayList mListingData;
    public String mFirstShowTime;
    public boolean mIsRequesting;
    public boolean mIsLastPage;
    public String mTotal;
    public int mCurrentPage;
    public long mReloadTime;
    public boolean mIsUsing;
    public int mAction;
    public boolean mIsLoaded;
    public int mTotalNoticeNum;
    public long mFirstLoadDate;
    public String mBrowseRecordResultCode;
    public int mRetryCount;
    public String mListingType;
    public boolean mIsEmptyList;
    public boolean mDisableReload;
    public boolean mCanReply;
    public int mHiddenMember;
    public String mHiddenPhoto = "";

    public String mMessage;
    public String mTipsIcon;
    public String mTipsContent;
    public boolean mShowSearchButton;
    public String mKeyList;

    public DataObject(){
        mListingData = new ArrayList();
        mFirstShowTime = "";
        mIsRequesting = false;
        mIsLastPage = false;
        mTotal = "0";
        mCurrentPage = 0;
        // A non-positive reload time, as here, makes isExpireWithInterval report false until a
        // real timestamp is stored.
        mReloadTime = -1;
        mIsUsing = false;
        mAction = 0;
        mIsLoaded = false;
        mTotalNoticeNum = 0;
        mFirstLoadDate = -1;
        mBrowseRecordResultCode = "0";

        mMessage = "";
        mListingType = "";
        mIsEmptyList = false;

        mTipsIcon = "";
        mTipsContent = "";

        mShowSearchButton = false;
        mKeyList = "";

        likedMeList = null;
    }

    /**
     * mReloadTime is compared with System.currentTimeMillis, so it is a millisecond timestamp; the
     * result is true once more than intervalSec whole seconds have passed since it. Example:
     * stored 100 s ago with intervalSec 60 gives aLong -100, and -100 < -60 returns true; 60.9 s
     * ago truncates to -60 and returns false.
     */
    public boolean isExpireWithInterval(long intervalSec){
        if (mReloadTime > 0){
            if (!mDisableReload) {
                long aLong = (mReloadTime - System.currentTimeMillis()) / 1000;
                return aLong < -intervalSec;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Object.clone copies fields shallowly; because the class is Cloneable, the catch that returns
     * null is not reached.
     */
    public Object clone(){
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public LikedMeList likedMeList;

    public static class LikedMeList extends Member{
        public String message;
        public int result;
        public int redirectActionType;
        public ObjLikedMe objLikedMe;
        
        /**
         * Returns null for missing input, so callers can test likedMeList for null rather than for
         * an empty instance.
         */
        public static LikedMeList toLikeMeList(JSONObject jLikeMe){
            if (jLikeMe != null)
                return new LikedMeList(jLikeMe);
            else
                return null;
        }

        /**
         * The constructor itself also tolerates null, leaving result and redirectActionType at 0
         * and the strings null.
         */
        public LikedMeList(JSONObject jLikeMe){
            if (jLikeMe == null)
                return;

            this.result = jLikeMe.optInt("result", 0);
            this.message = jLikeMe.optString("message", "");
            this.redirectActionType = jLikeMe.optInt("redirectActionType", 0);

            JSONObject jData = jLikeMe.optJSONObject("objLikedMe");
            this.objLikedMe = ObjLikedMe.toObjLikedMe(jData);
        }

        /**
         * Overrides Member's map with only these four keys; a missing objLikedMe is stored as a
         * null value.
         */
        @Override
        public Map<String, Object> toMap(){
            Map<String, Object> map = new HashMap<>();
            map.put("result", result);
            map.put("message", message);
            map.put("redirectActionType", redirectActionType);
            map.put("objLikedMe", objLikedMe != null ? objLikedMe.toMap() : null);

            return map;
        }

        @Override
        public String toJSONString(){
            Map<String, Object> map = this.toMap();
            JSONObject jObject = new JSONObject(map);
            return jObject.toString();
        }
        
        public static class ObjLikedMe{
            public String header;
            public String description;
            public String image;
            public boolean needToBlurImage;
            public String unreadLikedMeCount;


            public static ObjLikedMe toObjLikedMe(JSONObject jObject){
                if (jObject != null)
                    return new ObjLikedMe(jObject);
                else
                    return null;
            }

            public ObjLikedMe(JSONObject jObject){
                if (jObject == null)
                    return;

                // optString with a null fallback keeps absent keys as null rather than empty text,
                // and toMap passes those nulls on.
                this.header = jObject.optString("header", null);
                this.description = jObject.optString("description", null);
                this.image = jObject.optString("image", null);
                this.needToBlurImage = jObject.optBoolean("needToBlurImage", false);
                this.unreadLikedMeCount = jObject.optString("unreadLikedMeCount", null);
            }

            public Map<String, Object> toMap(){
                Map<String, Object> map = new HashMap<>();
                map.put("header", header);
                map.put("description", description);
                map.put("image", image);
                map.put("needToBlurImage", needToBlurImage);
                map.put("unreadLikedMeCount", unreadLikedMeCount);

                return map;
            }

            public String toJSONString(){
                Map<String, Object> map = this.toMap();
                JSONObject jObject = new JSONObject(map);
                return jObject.toString();
            }
        }
    }
}
