/*
 * Holds one member's profile and chat-list data and moves it between three forms: server JSON, a
 * flat map stored on the device, and a short map with credentials and a token. Two constructors
 * read server objects: the one-argument form fills display-text fields such as mLocation, and the
 * two-argument form fills the matching *Key fields from the same server keys. setProfileInfo
 * merges a freshly parsed Member into an existing one, copying only non-null values from the field
 * groups that its callFrom action selects. SaveProfile writes toJSONStringV2() into
 * SharedPreferences, and loadProfile feeds that text back through the private string constructor,
 * so the key names in toMapV2 and in that constructor must stay in step. The hashtag methods
 * measure rendered text to lay tags out in lines of limited width.
 */
package com.sellero.app.request;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.sellero.app.content.MyApplication;
import com.sellero.app.framework.connection.authorization.TokenInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Member {
    /**
     * SharedPreferences key under which SaveProfile stores the toJSONStringV2() text and which
     * loadProfile and clearProfile read or remove.
     */
    public static final String MEMBER_PROFILE = "MemberProfile";

    /**
     * Starts empty, but both server constructors set it to null when the object has no 'pkey';
     * isSystemMsg needs it non-null.
     */
    public String mPkey = "";

    public String mEmail;

    public String mPassword;

    public String mName;

    public String mGender;

    public String mLocation;
    /**
     * Each *Key field holds the raw server value read by the two-argument constructor and merged
     * under SET_PROFILE_ACTION_EDIT_PROFILE. Its partner without the suffix is read by the
     * one-argument constructor and merged under VIEW_PROFILE, and some partners also under LOGIN.
     */
    public String mLocationKey;

    public String mAge;

    public String mHeight;
    public String mHeightKey;

    public String mBodyType;
    public String mBodyTypeKey;

    public String mBloodType;
    public String mBloodTypeKey;

    public String mSalary;
    public String mSalaryKey;

    public String mStar; // 星座

    public String mInfo;

    public String mPhoto = "";

    public Boolean mIsReplyCase = false;

    public String mCountry;

    public String mVipExpireDate;

    public String mIndustry;
    public String mIndustryKey;

    public String mEducationLevel;
    public String mEducationLevelKey;

    public String mPersonality;
    public String mInterest; // 喜好
    public String mRelationship; // 婚姻狀況
    public String mPersonalityKey;
    public String mInterestKey;
    public String mRelationshipKey;

    public String mSmoke; // 是否吸煙
    public String mSmokeKey;

    public String mReligion; // 信仰
    public String mReligionKey;
    public String mRace; // 種族
    public String mRaceKey;

    public String mLoverCriteria; // 伴侶條件
    public String mLoverCriteriaKey;
    public String mAgeFrom; // 年齡最少
    public String mAgeFromKey;
    public String mAgeTo; // 年齡最多
    public String mAgeToKey;
    public String mHeightFrom; // 身高最小
    public String mHeightFromKey;
    public String mHeightTo; // 身高最大
    public String mHeightToKey;

    public String mBirthday;
    public Boolean mPhotoShowToPublic = false;
    public Boolean mSubscribeEDM = false;
    public Boolean mAccActive = false;

    /**
     * Notification intervals. isDisableNotification treats -1 in the first four as switched off.
     */
    public int mReceiveEmailNotifyInterval;
    public int mReceiveNotifyMsgInterval;
    public int mReceiveBrowseNotifyInterval;
    public int mReceiveYNNotifyInterval;
    public int mReceiveBlogLikeNotifyInterval;

    public Boolean mEnableNotificationSound = true;
    public Boolean mEnableNotificationVibrate = true;
    public boolean mLockInEditProfile = false;

    public Boolean mEmailConfirmed = false;

    /**
     * Approval state and temporary name/profile come from the server, and setProfileInfo updates
     * them only for EDIT_PROFILE.
     */
    public String mProfileApproved;

    public String mNameApproved;

    public String mTempProfile;

    public String mTempName;

    public String mFaceBook;
    public String mWhatsApp;
    public String mWeChat;
    public String mLine;
    public String mWeibo;

    public String mInstagram;

    public String latestMessage;
    /**
     * The server's 'isTopMsg' value, kept as text and set to '0' when absent.
     */
    public String showAtTop;
    public String msgDateText;
    public String msgTimeText;
    public String msgDateTimeText;
    public String mChatMessageType = "text";//msg type
    public String mMsgFunction = "";
    public Boolean showVIPAlert;

    public Boolean mIsLiked = false;
    public Boolean mIsLikedMe = false;
    public Boolean mIsUnreadRecord = false;
    public Boolean mIsUnreadRecordSent = false;

    public Boolean mIsBookmarked = false;
    public Boolean mIsBlackListed = false;
    public Boolean mIsBlocked = false;
    public Boolean mIsAskedUploadPic = false;
    public Boolean mIsbothLikeUnread = false;
    /**
     * mBlur, blurPhoto and isBlur come from the separate server keys 'blur', 'blurPhoto' and
     * 'isBlur', and toMapV2 persists only blurPhoto.
     */
    public boolean mBlur;
    public boolean mReadFlag;
    public boolean blurPhoto;
    /**
     * Stays non-null because every JSON reader falls back to an empty string.
     */
    public String mRandomKey = "";
    public int unreadEmailNum;
    public ArrayList<ArrayList<String>> mFinalHashTagData;
    public String photoCount;
    /**
     * Every JSON constructor builds it, even when the server omits 'datingInfo'; toMapV2 calls
     * toMap on it.
     */
    public DatingInfo datingInfo;
    /**
     * Only toMap reads this, and SaveProfile does not persist it.
     */
    public TokenInfo mTokenInfo;
    /**
     * Values for setProfileInfo's callFrom; each one selects which field groups are merged.
     */
    public static final int SET_PROFILE_ACTION_LOGIN = 1;
    public static final int SET_PROFILE_ACTION_VIEW_PROFILE = 2;
    public static final int SET_PROFILE_ACTION_EDIT_PROFILE = 3;
    /**
     * Each entry may hold several comma-separated tags, which getHashtagsStringLineArray splits.
     * The list starts empty and the JSON readers append to it.
     */
    public ArrayList<String> mHashtags = new ArrayList<>();
    public MemberInstagram mMemberInstagram;
    public MemberLastLogin mMemberLastLogin;
    public boolean hasHiddenBlogPhoto;
    public String mTopMsgIcon;
    public boolean isBlur;

    /**
     * Leaves datingInfo null, so toMapV2 can't be called until something sets it.
     */
    public Member() {

    }

    // Restores a profile saved by toJSONStringV2()
    private Member(String jsonString) {
        // Any exception, such as a non-numeric interval text, jumps to the catch. Fields after the
        // failing one keep their initializer values, and the caller still gets a Member.
        try {
            JSONObject jObject = new JSONObject(jsonString);
            // Keys mirror those written by toMapV2. Missing text fields become null, while mPkey
            // and the random key fall back to empty strings.
            mPkey = jObject.optString("mPkey", "");
            mEmail = jObject.optString("mEmail", null);
            mPassword = jObject.optString("mPassword", null);
            mName = jObject.optString("mName", null);
            mGender = jObject.optString("mGender", null);
            mLocation = jObject.optString("mLocation", null);
            mLocationKey = jObject.optString("mLocationKey", null);
            mAge = jObject.optString("mAge", null);
            mHeight = jObject.optString("mHeight", null);
            mHeightKey = jObject.optString("mHeightKey", null);
            mBodyType = jObject.optString("mBodyType", null);
            mBodyTypeKey = jObject.optString("mBodyTypeKey", null);
            mBloodType = jObject.optString("mBloodType", null);
            mBloodTypeKey = jObject.optString("mBloodTypeKey", null);
            mSalary = jObject.optString("mSalary", null);
            mSalaryKey = jObject.optString("mSalaryKey", null);
            mStar = jObject.optString("mStar", null);
            mInfo = jObject.optString("mInfo", null);
            mPhoto = jObject.optString("mPhoto", null);
            mCountry = jObject.optString("mCountry", null);
            mVipExpireDate = jObject.optString("mVipExpireDate", null);
            mIndustry = jObject.optString("mIndustry", null);
            mIndustryKey = jObject.optString("mIndustryKey", null);
            mEducationLevel = jObject.optString("mEducationLevel", null);
            mEducationLevelKey = jObject.optString("mEducationLevelKey", null);
            mPersonality = jObject.optString("mPersonality", null);
            mInterest = jObject.optString("mInterest", null);
            mRelationship = jObject.optString("mRelationship", null);
            mPersonalityKey = jObject.optString("mPersonalityKey", null);
            mInterestKey = jObject.optString("mInterestKey", null);
            mRelationshipKey = jObject.optString("mRelationshipKey", null);
            mSmoke = jObject.optString("mSmoke", null);
            mSmokeKey = jObject.optString("mSmokeKey", null);
            mReligion = jObject.optString("mReligion", null);
            mReligionKey = jObject.optString("mReligionKey", null);
            mRace = jObject.optString("mRace", null);
            mRaceKey = jObject.optString("mRaceKey", null);
            mLoverCriteria = jObject.optString("mLoverCriteria", null);
            mLoverCriteriaKey = jObject.optString("mLoverCriteriaKey", null);
            mAgeFrom = jObject.optString("mAgeFrom", null);
            mAgeFromKey = jObject.optString("mAgeFromKey", null);
            mAgeTo = jObject.optString("mAgeTo", null);
            mAgeToKey = jObject.optString("mAgeToKey", null);
            mHeightFrom = jObject.optString("mHeightFrom", null);
            mHeightFromKey = jObject.optString("mHeightFromKey", null);
            mHeightTo = jObject.optString("mHeightTo", null);
            mHeightToKey = jObject.optString("mHeightToKey", null);
            mBirthday = jObject.optString("mBirthday", null);
            mProfileApproved = jObject.optString("mProfileApproved", null);
            mNameApproved = jObject.optString("mNameApproved", null);
            mTempProfile = jObject.optString("mTempProfile", null);
            mTempName = jObject.optString("mTempName", null);
            mFaceBook = jObject.optString("mFaceBook", null);
            mWhatsApp = jObject.optString("mWhatsApp", null);
            mWeChat = jObject.optString("mWeChat", null);
            mLine = jObject.optString("mLine", null);
            mWeibo = jObject.optString("mWeibo", null);
            mInstagram = jObject.optString("mInstagram", null);
            latestMessage = jObject.optString("latestMessage", null);
            showAtTop = jObject.optString("showAtTop", null);
            msgDateText = jObject.optString("msgDateText", null);
            msgTimeText = jObject.optString("msgTimeText", null);
            msgDateTimeText = jObject.optString("msgDateTimeText", null);
            mRandomKey = jObject.optString("randomKey", "");
            // Falls back to the field's initializer, "text", when the saved map has no 'type'.
            mChatMessageType = jObject.optString("type", mChatMessageType);
            mMsgFunction = jObject.optString("msgFunction", "");

            // toMapV2 saved these flags as the strings 'true' or 'false', so only an exact 'true'
            // sets a flag.
            mLockInEditProfile = "true".equals(jObject.optString("mLockInEditProfile", "false"));
            mEmailConfirmed = "true".equals(jObject.optString("mEmailConfirmed", "false"));
            mIsReplyCase = "true".equals(jObject.optString("mIsReplyCase", "false"));
            mPhotoShowToPublic = "true".equals(jObject.optString("mPhotoShowToPublic", "false"));
            mSubscribeEDM = "true".equals(jObject.optString("mSubscribeEDM", "false"));
            mAccActive = "true".equals(jObject.optString("mAccActive", "false"));
            mIsLiked = "true".equals(jObject.optString("mIsLiked", "false"));
            mIsLikedMe = "true".equals(jObject.optString("mIsLikedMe", "false"));
            mIsUnreadRecord = "true".equals(jObject.optString("mIsUnreadRecord", "false"));
            mIsUnreadRecordSent = "true".equals(jObject.optString("mIsUnreadRecordSent", "false"));
            mIsBookmarked = "true".equals(jObject.optString("mIsBookmarked", "false"));
            mIsBlackListed = "true".equals(jObject.optString("mIsBlackListed", "false"));
            mIsBlocked = "true".equals(jObject.optString("mIsBlocked", "false"));
            mIsAskedUploadPic = "true".equals(jObject.optString("mIsAskedUploadPic", "false"));
            mIsbothLikeUnread = "true".equals(jObject.optString("mIsbothLikeUnread", "false"));

            // Counts were saved as decimal strings, and a missing key parses as "0".
            mReceiveEmailNotifyInterval = Integer.parseInt(jObject.optString("mReceiveEmailNotifyInterval", "0"));
            mReceiveNotifyMsgInterval = Integer.parseInt(jObject.optString("mReceiveNotifyMsgInterval", "0"));
            mReceiveBrowseNotifyInterval = Integer.parseInt(jObject.optString("mReceiveBrowseNotifyInterval", "0"));
            mReceiveYNNotifyInterval = Integer.parseInt(jObject.optString("mReceiveYNNotifyInterval", "0"));
            unreadEmailNum = Integer.parseInt(jObject.optString("unreadEmailNum", "0"));

            photoCount = jObject.optString("photoCount", "");

            datingInfo = new DatingInfo(jObject.optJSONObject("datingInfo"));
            blurPhoto = "true".equals(jObject.optString("blurPhoto", "false"));

            // toMapV2 stores these as nested maps, which JSONObject turns into objects, so they
            // read back here as JSONObjects. Absent ones leave the fields null.
            JSONObject memberInstagramObject = jObject.optJSONObject("mMemberInstagram");
            if (memberInstagramObject != null) {
                mMemberInstagram = new MemberInstagram(memberInstagramObject);
            }

            JSONObject memberLastLoginObject = jObject.optJSONObject("lastLogin");
            if (memberLastLoginObject != null) {
                mMemberLastLogin = new MemberLastLogin(memberLastLoginObject);
            }

            JSONArray hashTags = jObject.optJSONArray("hashtags");
            if (hashTags != null) {
                for(int i = 0; i < hashTags.length(); i++) {
                    // An index with no value adds an empty string, so the list keeps its length.
                    mHashtags.add(hashTags.optString(i, ""));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills only the card-level display fields. All others keep their initializers, including a
     * null datingInfo.
     */
    public Member( String name, String location, String age, String height, String industry, String star, String info, String photo) {
        mName = name;
        mLocation = location;
        mAge = age;
        mHeight = height;
        mIndustry = industry;
        mStar = star;
        mInfo = info;
        mPhoto = photo;
    }



    /**
     * Reads a server profile into the *Key fields and leaves the display-text partners null. For
     * example, 'occupation' goes to mIndustryKey and 'displayLocation' to mLocationKey. The
     * EDIT_PROFILE branch of setProfileInfo is the one that copies these Key fields.
     */
    public Member(JSONObject jObject, boolean isLoadAndEditProfile) throws JSONException {
        // A null object yields a Member holding only initializer values.
        if (jObject == null) {
            return ;
        }

        mPkey = jObject.optString("pkey", null);
        mVipExpireDate = jObject.optString("vipExpireDate", null);
        mName = jObject.optString("name", null);
        mAge = jObject.optString("age", null);
        mBirthday = jObject.optString("birthday", null);
        // Server dates carry a midnight time, so '1990-05-01 00:00:00' becomes '1990-05-01'. Any
        // other time part is left as it is.
        if(mBirthday != null && !mBirthday.isEmpty()){
            mBirthday = mBirthday.replace(" 00:00:00", "");
        }
        mStar = jObject.optString("horoscope", null);
        mGender = jObject.optString("gender", null);
        mProfileApproved = jObject.optString("profileApproved", null);
        mNameApproved = jObject.optString("nameApproved", null);
        mTempProfile = jObject.optString("tempProfile", null);
        mTempName = jObject.optString("tempName", null);
        mLocationKey = jObject.optString("displayLocation", null);
        mHeightKey = jObject.optString("height", null);
        mBodyTypeKey = jObject.optString("bodyType", null);
        mBloodTypeKey = jObject.optString("bloodType", null);
        mIndustryKey = jObject.optString("occupation", null);
        mSalaryKey = jObject.optString("salary", null);
        mEducationLevelKey = jObject.optString("educationLevel", null);
        mReligionKey = jObject.optString("religion", null);
        mRaceKey = jObject.optString("race", null);
        mSmokeKey = jObject.optString("smoke", null);
        mPersonalityKey = jObject.optString("personality", null);
        mInterestKey = jObject.optString("interest", null);
        mRelationshipKey = jObject.optString("relationship", null);
        mLoverCriteriaKey = jObject.optString("loverCriteria", null);
        mAgeFromKey = jObject.optString("ageFrom", null);
        mAgeToKey = jObject.optString("ageTo", null);
        mHeightFromKey = jObject.optString("heightFrom", null);
        mHeightToKey = jObject.optString("heightTo", null);

        mRandomKey = jObject.optString("randomKey", "");

        // readflag defaults to true, so a server object without it counts as read.
        mReadFlag = jObject.optBoolean("readflag", true);
        photoCount = jObject.optString("photoCount", "");

        datingInfo = new DatingInfo(jObject.optJSONObject("datingInfo"));
        blurPhoto = jObject.optBoolean("blurPhoto",false);
        hasHiddenBlogPhoto = jObject.optBoolean("hasHiddenBlogPhoto",false);
        isBlur = jObject.optBoolean("isBlur",false);

        JSONObject memberInstagramObject = jObject.optJSONObject("instagram");
        if (memberInstagramObject != null) {
            mMemberInstagram = new MemberInstagram(memberInstagramObject);
        }

        JSONObject memberLastLoginObject = jObject.optJSONObject("lastLogin");
        if (memberLastLoginObject != null) {
            mMemberLastLogin = new MemberLastLogin(memberLastLoginObject);
        }

        JSONArray hashTags = jObject.optJSONArray("hashtags");
        if (hashTags != null) {
            for(int i = 0; i < hashTags.length(); i++) {
                mHashtags.add(hashTags.optString(i, ""));
            }
        }
    }

    /**
     * Reads the full server form into the display-text fields, plus relationship flags,
     * notification settings, contact handles and chat-list data such as the latest message and its
     * date texts.
     */
    public Member(JSONObject jObject) throws JSONException {
        if (jObject == null) {
            return ;
        }
        mName = jObject.optString("name", null);
        mEmail = jObject.optString("email", null);
        mPkey = jObject.optString("pkey", null);
        mGender = jObject.optString("gender", null);
        mLocation = jObject.optString("displayLocation", null);
        mAge = jObject.optString("age", null);
        mHeight = jObject.optString("height", null);
        mBodyType = jObject.optString("bodyType", null);
        mBloodType = jObject.optString("bloodType", null);
        mIndustry = jObject.optString("occupation", null);
        mStar = jObject.optString("horoscope", null);
        mInfo = jObject.optString("profile", null);
        mPhoto = jObject.optString("photo", null);
        mIsReplyCase = jObject.optBoolean("isReplyCase", false);

        mIsLiked = jObject.optBoolean("islikedRecord", false);
        mIsLikedMe = jObject.optBoolean("islikedMe", false);
        mIsUnreadRecord = jObject.optBoolean("isUnreadRecord", false);

        mVipExpireDate = jObject.optString("vipExpireDate", null);
        mSalary = jObject.optString("salary", null);
        mEducationLevel = jObject.optString("educationLevel", null);
        mPersonality = jObject.optString("personality", null);
        mInterest = jObject.optString("interest", null);
        mRelationship = jObject.optString("relationship", null);

        mSmoke = jObject.optString("smoke", null);
        mReligion = jObject.optString("religion", null);
        mRace = jObject.optString("race", null);

        mLoverCriteria = jObject.optString("loverCriteria", null);
        mAgeFrom = jObject.optString("ageFrom", null);
        mAgeTo = jObject.optString("ageTo", null);
        mHeightFrom = jObject.optString("heightFrom", null);
        mHeightTo = jObject.optString("heightTo", null);

        mBirthday = jObject.optString("birthday", null);
        if(mBirthday != null && !mBirthday.isEmpty()){
            mBirthday = mBirthday.replace(" 00:00:00", "");
        }
        mIsBookmarked = jObject.optBoolean("isBookmarkedRecord", false);
        mIsBlackListed = jObject.optBoolean("isBlackListedRecord", false);
        mProfileApproved = jObject.optString("profileApproved", null);
        mNameApproved = jObject.optString("nameApproved", null);
        mTempProfile = jObject.optString("tempProfile", null);
        mTempName = jObject.optString("tempName", null);

        mPhotoShowToPublic = jObject.optBoolean("photoShowToPublic", false);
        mSubscribeEDM = jObject.optBoolean("subscribeEDM", false);
        mAccActive = jObject.optBoolean("accActive", false);

        mReceiveEmailNotifyInterval = jObject.optInt("receiveEmailNotifyInterval", 0);
        mReceiveNotifyMsgInterval = jObject.optInt("receiveNotifyMsgInterval", 0);
        mReceiveBrowseNotifyInterval = jObject.optInt("receiveBrowseNotifyInterval", 0);
        mReceiveYNNotifyInterval = jObject.optInt("receiveYNNotifyInterval", 0);
        mReceiveBlogLikeNotifyInterval = jObject.optInt("receiveBlogLikeNotifyInterval", 0);
        mEnableNotificationSound = jObject.optBoolean("enableNotificationSound", true);
        mEnableNotificationVibrate = jObject.optBoolean("enableNotificationVibrate", true);

        mCountry = jObject.optString("country", null);
        mEmailConfirmed = jObject.optBoolean("emailConfirmed", false);
        mRandomKey = jObject.optString("randomKey", "");

        showVIPAlert = jObject.optBoolean("showVIPAlert", false);
        mBlur = jObject.optBoolean("blur", false);
        mReadFlag = jObject.optBoolean("readflag", true);
        blurPhoto = jObject.optBoolean("blurPhoto", false);
        // The server's 'unReadEmail' count goes to unreadEmailNum.
        unreadEmailNum = jObject.optInt("unReadEmail", 0);
        latestMessage = jObject.optString("message", null);
        showAtTop = jObject.optString("isTopMsg", "0");
        mIsBlocked = jObject.optBoolean("isBlocked", false);
        mIsAskedUploadPic = jObject.optBoolean("isAskedUploadPic", false);
        mTopMsgIcon = jObject.optString("topMsgIcon", null);
        msgDateText = jObject.optString("dateText", null);
        msgTimeText = jObject.optString("timeText", null);
        msgDateTimeText = jObject.optString("date", null);
        //contact
        mFaceBook = jObject.optString("facebook",null);
        mWhatsApp = jObject.optString("whatsApp",null);
        mLine = jObject.optString("line",null);
        mWeChat = jObject.optString("weChat",null);
        mWeibo = jObject.optString("weibo",null);
        // The same 'instagram' key is read here as text and below as an object. When it holds
        // plain text, mMemberInstagram stays null.
        mInstagram = jObject.optString("instagram",null);

        mIsbothLikeUnread = jObject.optBoolean("isbothLikeUnread", false);

        mLockInEditProfile = jObject.optBoolean("lockInEditProfile", false);
        // Keeps the initializer "text" when the server sends no 'type'.
        mChatMessageType = jObject.optString("type", mChatMessageType);
        mMsgFunction = jObject.optString("msgFunction", "");

        photoCount = jObject.optString("photoCount","");

        datingInfo = new DatingInfo(jObject.optJSONObject("datingInfo"));

        JSONObject memberInstagramObject = jObject.optJSONObject("instagram");
        if (memberInstagramObject != null) {
            mMemberInstagram = new MemberInstagram(memberInstagramObject);
        }

        JSONObject memberLastLoginObject = jObject.optJSONObject("lastLogin");
        if (memberLastLoginObject != null) {
            mMemberLastLogin = new MemberLastLogin(memberLastLoginObject);
        }

        JSONArray hashTags = jObject.optJSONArray("hashtags");
        if (hashTags != null) {
            for(int i = 0; i < hashTags.length(); i++) {
                mHashtags.add(hashTags.optString(i, ""));
            }
        }

        hasHiddenBlogPhoto = jObject.optBoolean("hasHiddenBlogPhoto", false);
        isBlur = jObject.optBoolean("isBlur", false);
    }

    /**
     * A pkey of "0", compared ignoring case, marks a system-sent entry. mPkey must be non-null
     * here.
     */
    public boolean isSystemMsg(){
        String user_id = mPkey;

        boolean idIsSystem = user_id.equalsIgnoreCase("0");
        return idIsSystem;
    }
    /**
     * Returns the edit-lock flag boxed as a Boolean.
     */
    public Boolean getIsLockInEditProfile() {
        try {
            return mLockInEditProfile;
        } catch (Exception e) {
            return  false;
        }
    }


    /**
     * Merges profile into this Member and skips nulls, so a partial response never blanks a stored
     * value. Every call takes a core set: key, VIP date, name, age, birthday, horoscope, random
     * key, hashtags, last login, message type and function. mIsBlocked and hasHiddenBlogPhoto are
     * copied even when false. A callFrom value other than the three constants applies only this
     * core set.
     */
    public void setProfileInfo(Member profile, int callFrom) {
        if (profile.mPkey != null) {
            mPkey = profile.mPkey;
        }
        if (profile.mVipExpireDate != null) {
            mVipExpireDate = profile.mVipExpireDate;
        }
        if (profile.mName != null) {
            mName = profile.mName;
        }
        if (profile.mAge != null) {
            mAge = profile.mAge;
        }
        if (profile.mBirthday != null) {
            // Stripped again here because profile need not come from a JSON constructor that
            // already removed the midnight time.
            mBirthday = profile.mBirthday.replace(" 00:00:00", "");
        }
        if (profile.mStar != null) {
            mStar = profile.mStar;
        }
        if (profile.mRandomKey != null) {
            mRandomKey = profile.mRandomKey;
        }
        mIsBlocked = profile.mIsBlocked;
        if (profile.mHashtags != null) {
            // Assigns the same list object, so later changes to profile.mHashtags also show up
            // here.
            mHashtags = profile.mHashtags;
        }
        if (profile.mMemberLastLogin != null) {
            mMemberLastLogin = profile.mMemberLastLogin;
        }
        if (profile.mMsgFunction != null) {
            mMsgFunction = profile.mMsgFunction;
        }
        if (profile.mChatMessageType != null) {
            mChatMessageType = profile.mChatMessageType;
        }

        hasHiddenBlogPhoto = profile.hasHiddenBlogPhoto;

        // Gender is taken on login and edit only, never on a profile view.
        if (callFrom == SET_PROFILE_ACTION_LOGIN || callFrom == SET_PROFILE_ACTION_EDIT_PROFILE) {
            if (profile.mGender != null) {
                mGender = profile.mGender;
            }
        }

        // With VIEW_PROFILE, a non-null profile.mLocation replaces mLocation. With EDIT_PROFILE it
        // is ignored, and only mLocationKey is taken further down.
        if (callFrom == SET_PROFILE_ACTION_LOGIN || callFrom == SET_PROFILE_ACTION_VIEW_PROFILE) {
            if (profile.mLocation != null) {
                mLocation = profile.mLocation;
            }
            if (profile.mIndustry != null) {
                mIndustry = profile.mIndustry;
            }
            if (profile.mHeight != null) {
                mHeight = profile.mHeight;
            }
            if (profile.mInfo != null) {
                mInfo = profile.mInfo;
            }
            if (profile.mPhoto != null) {
                mPhoto = profile.mPhoto;
            }

        }

        // Only a login response replaces credentials, country, email confirmation and account and
        // notification settings.
        if (callFrom == SET_PROFILE_ACTION_LOGIN) {
            if (profile.mPassword != null) {
                mPassword = profile.mPassword;
            }
            if (profile.mEmail != null) {
                mEmail = profile.mEmail;
            }
            if (profile.mCountry != null) {
                mCountry = profile.mCountry;
            }
            if (profile.mPhoto != null) {
                mPhoto = profile.mPhoto;
            }
            if (profile.mEmailConfirmed != null) {
                mEmailConfirmed = profile.mEmailConfirmed;
            }
            if (profile.mPhotoShowToPublic != null) {
                mPhotoShowToPublic = profile.mPhotoShowToPublic;
            }
            if (profile.mSubscribeEDM != null) {
                mSubscribeEDM = profile.mSubscribeEDM;
            }
            if (profile.mAccActive != null) {
                mAccActive = profile.mAccActive;
            }
            // These are copied even when zero or false, so a login response replaces the stored
            // notification choices outright.
            mReceiveEmailNotifyInterval = profile.mReceiveEmailNotifyInterval;
            mReceiveNotifyMsgInterval = profile.mReceiveNotifyMsgInterval;
            mReceiveBrowseNotifyInterval = profile.mReceiveBrowseNotifyInterval;
            mReceiveYNNotifyInterval = profile.mReceiveYNNotifyInterval;
            mReceiveBlogLikeNotifyInterval = profile.mReceiveBlogLikeNotifyInterval;
            mEnableNotificationSound = profile.mEnableNotificationSound;
            mEnableNotificationVibrate = profile.mEnableNotificationVibrate;
            mLockInEditProfile = profile.mLockInEditProfile;
        }

        // A profile view supplies the display texts for the detail fields and the Instagram
        // object.
        if (callFrom == com.sellero.app.request.Member.SET_PROFILE_ACTION_VIEW_PROFILE) {
            if (profile.mBloodType != null) {
                mBloodType = profile.mBloodType;
            }
            if (profile.mBodyType != null) {
                mBodyType = profile.mBodyType;
            }
            if (profile.mSalary != null) {
                mSalary = profile.mSalary;
            }
            if (profile.mEducationLevel != null) {
                mEducationLevel = profile.mEducationLevel;
            }
            if (profile.mPersonality != null) {
                mPersonality = profile.mPersonality;
            }
            if (profile.mInterest != null) {
                mInterest = profile.mInterest;
            }
            if (profile.mRelationship != null) {
                mRelationship = profile.mRelationship;
            }
            if (profile.mReligion != null) {
                mReligion = profile.mReligion;
            }
            if (profile.mRace != null) {
                mRace = profile.mRace;
            }
            if (profile.mSmoke != null) {
                mSmoke = profile.mSmoke;
            }
            if (profile.mLoverCriteria != null) {
                mLoverCriteria = profile.mLoverCriteria;
            }
            if (profile.mAgeFrom != null) {
                mAgeFrom = profile.mAgeFrom;
            }
            if (profile.mAgeTo != null) {
                mAgeTo = profile.mAgeTo;
            }
            if (profile.mHeightFrom != null) {
                mHeightFrom = profile.mHeightFrom;
            }
            if (profile.mHeightTo != null) {
                mHeightTo = profile.mHeightTo;
            }
            
            if (profile.mMemberInstagram != null) {
                mMemberInstagram = profile.mMemberInstagram;
            }
        }

        // An edit response carries the raw Key values plus approval state, temporary name/profile
        // and photo count, which replace the stored ones when present.
        if (callFrom == SET_PROFILE_ACTION_EDIT_PROFILE) {
            if (profile.mBloodTypeKey != null) {
                mBloodTypeKey = profile.mBloodTypeKey;
            }
            if (profile.mBodyTypeKey != null) {
                mBodyTypeKey = profile.mBodyTypeKey;
            }
            if (profile.mLocationKey != null) {
                mLocationKey = profile.mLocationKey;
            }
            if (profile.mIndustryKey != null) {
                mIndustryKey = profile.mIndustryKey;
            }
            if (profile.mHeightKey != null) {
                mHeightKey = profile.mHeightKey;
            }
            if (profile.mSalaryKey != null) {
                mSalaryKey = profile.mSalaryKey;
            }
            if (profile.mEducationLevelKey != null) {
                mEducationLevelKey = profile.mEducationLevelKey;
            }
            if (profile.mPersonalityKey != null) {
                mPersonalityKey = profile.mPersonalityKey;
            }
            if (profile.mInterestKey != null) {
                mInterestKey = profile.mInterestKey;
            }
            if (profile.mRelationshipKey != null) {
                mRelationshipKey = profile.mRelationshipKey;
            }
            if (profile.mReligionKey != null) {
                mReligionKey = profile.mReligionKey;
            }
            if (profile.mRaceKey != null) {
                mRaceKey = profile.mRaceKey;
            }
            if (profile.mSmokeKey != null) {
                mSmokeKey = profile.mSmokeKey;
            }
            if (profile.mLoverCriteriaKey != null) {
                mLoverCriteriaKey = profile.mLoverCriteriaKey;
            }
            if (profile.mAgeFromKey != null) {
                mAgeFromKey = profile.mAgeFromKey;
            }
            if (profile.mAgeToKey != null) {
                mAgeToKey = profile.mAgeToKey;
            }
            if (profile.mHeightFromKey != null) {
                mHeightFromKey = profile.mHeightFromKey;
            }
            if (profile.mHeightToKey != null) {
                mHeightToKey = profile.mHeightToKey;
            }

            if(profile.mProfileApproved != null){
                mProfileApproved = profile.mProfileApproved;
            }

            if(profile.mNameApproved != null){
                mNameApproved = profile.mNameApproved;
            }

            if(profile.mTempProfile != null){
                mTempProfile = profile.mTempProfile;
            }

            if(profile.mTempName != null){
                mTempName = profile.mTempName;
            }

            if(profile.photoCount != null){
                photoCount = profile.photoCount;
            }
        }
    }

    /**
     * Updates the application-wide copy first, then writes toJSONStringV2() to the 'singol'
     * preferences if a context is given. A null profile changes nothing, and a null context
     * updates only the in-memory copy. The persisted text leaves out mPassword and mTokenInfo, so
     * loadProfile returns both as null.
     */
    public static void SaveProfile(Context context, Member profile) {
        if (profile == null) {
            return;
        }
        MyApplication.getApplication().saveObject("Flag_ApplicationMember", profile);


        if (context == null) {
            return;
        }
        // Mode 0 is MODE_PRIVATE. apply() updates the in-memory preferences at once and writes to
        // disk in the background.
        SharedPreferences mPrefs = context.getSharedPreferences("singol", 0);
        SharedPreferences.Editor editor = mPrefs.edit();
        String tokenStr = profile.toJSONStringV2();
        editor.putString(MEMBER_PROFILE, tokenStr);
        editor.apply();
    }

    /**
     * Returns null when nothing was saved. Otherwise it returns a Member built by the private
     * constructor, which is only partly filled if the saved text fails to parse.
     */
    public static Member loadProfile(Context context) {
        SharedPreferences mPrefs = context.getSharedPreferences("singol", 0);
        if (mPrefs.contains(MEMBER_PROFILE)) {
            String tokenStr = mPrefs.getString(MEMBER_PROFILE, null);
            if (tokenStr != null) {
                Member profile = new Member(tokenStr);
                return profile;
            }
        }
        return null;
    }
    /**
     * Removes only the persisted text. The copy that SaveProfile handed to MyApplication is left
     * alone.
     */
    public static void clearProfile(Context ctx) {
        SharedPreferences mPrefs = ctx.getSharedPreferences("singol", 0);
        if (mPrefs.contains(MEMBER_PROFILE)) {
            SharedPreferences.Editor editor = mPrefs.edit();
            editor.remove(MEMBER_PROFILE);
            editor.apply();
        }
    }


    /**
     * Splits mHashtags into display lines that fit maxWidth pixels, each line a list of items.
     * Each entry is split on commas, and its parts are rejoined as one item such as 'cats, dogs'.
     * After each part is placed, the whole line is measured at textSize (converted from sp); if it
     * overflows, the part is undone and retried on a new line. With horizontalSpacing > 0 the
     * spacing is added numerically; otherwise items are joined by one space. padding must be
     * non-null.
     */
    public ArrayList<ArrayList<String>> getHashtagsStringLineArray(Context context, int maxWidth, int textSize, int horizontalSpacing, Rect padding) {
        ArrayList<ArrayList<String>> hashTags = new ArrayList<>();

        // Empty input returns no lines. An input made only of commas returns one empty line
        // instead.
        if (mHashtags == null || mHashtags.size() == 0) {
            return new ArrayList<>();
        }

        hashTags.add(new ArrayList<>());

        // Works on a copy, so removing entries leaves mHashtags intact.
        ArrayList<String> hashTagsNoSpace = new ArrayList<>(mHashtags);

        while (hashTagsNoSpace.size() > 0) {

            String hashTagsLine = hashTagsNoSpace.get(0);
            hashTagsNoSpace.remove(0);

            // An entry made only of commas yields no parts, because split drops trailing empty
            // strings.
            String[] tags = hashTagsLine.split(",");

            for(int k=0; k<tags.length; k++) {
                ArrayList<String> hashTag = hashTags.get(hashTags.size() - 1);
                String frontTag = null;

                // Every part except the entry's last gets a trailing comma. Later parts get a
                // leading space only when joined onto an existing item, so 'cats,dogs' gives
                // 'cats,' then ' dogs', stored as 'cats, dogs'.
                String trailing = tags.length > 0 && k < tags.length - 1 ? "," : "";
                String str = (hashTag.size() > 0 && k > 0 ? " " : "") + tags[k].trim() + trailing;

                if (k != 0 && hashTag.size() != 0) {
                    // Parts of the same hashtag entry are appended to the line's last item
                    frontTag = hashTag.get(hashTag.size() - 1);
                    hashTag.remove(hashTag.size() - 1);
                    hashTag.add(frontTag + str);
                } else {
                    hashTag.add(str);
                }

                // Without spacing, items are joined by one space, the same separator
                // getHashTagsString uses, so the measured text matches the shown text.
                String hashTagsJoin = TextUtils.join(horizontalSpacing > 0 ? "" : " ", hashTag);

                TextPaint paint = new TextPaint();
                paint.setTextSize(GeneralHelper.convertSp2Px(textSize, context));
                float fontWidth = paint.measureText(hashTagsJoin);

                // StaticLayout wraps at maxWidth, so a line count above 1 means the joined text no
                // longer fits.
                StaticLayout sl = new StaticLayout(hashTagsJoin, paint, maxWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
                int lineCount = sl.getLineCount();

                // Spacing and padding are not part of the measured text, so they are added here.
                // For example, 3 items with text width 200, spacing 8 and 10 px padding on each
                // side give 200 + 16 + 60 = 276, which forces a wrap when maxWidth is 276 or less.
                if ((horizontalSpacing > 0 || !isZeroRect(padding))
                        && fontWidth + (hashTag.size() - 1) * horizontalSpacing + hashTag.size() * (padding.left + padding.right) >= maxWidth) {
                    lineCount++;
                }

                // An item that does not fit even alone on an empty line stays there
                if (lineCount != 1 && (hashTag.size() > 1 || !TextUtils.isEmpty(frontTag))) {
                    // Undoing the placement restores the item to its state before this part was
                    // appended. A new line is then opened, and k-- makes the loop retry the same
                    // part there, where it starts a fresh item without a leading space.
                    hashTag.remove(hashTag.size() - 1);
                    if (!TextUtils.isEmpty(frontTag)) {
                        hashTag.add(frontTag);
                    }
                    hashTags.add(new ArrayList<>());
                    k--;
                }
            }
        }

        // Example with zero spacing and padding: entries 'cats,dogs' and 'travel', on a width that
        // fits 'cats, dogs' but not 'cats, dogs travel', give [['cats, dogs'], ['travel']].
        return hashTags;
    }

    /**
     * Builds display text from the line layout with no spacing or padding, so items are joined by
     * single spaces exactly as they were measured. A maxLine of 0 or less shows every line.
     */
    public String getHashTagsString(Context context, int maxLine, int maxWidth, int textSize) {
        String hashTags = "";

        ArrayList<ArrayList<String>> finalHashTagData = getHashtagsStringLineArray(context, maxWidth, textSize, 0, new Rect(0, 0, 0 ,0));
        int numLines = finalHashTagData.size();

        if (maxLine > 0) {
            numLines = Math.min(maxLine, numLines);
        }

        for (int i = 0; i < numLines; i++) {
            hashTags = hashTags + String.join(" ", finalHashTagData.get(i));
            if (i != numLines - 1) {
                hashTags = hashTags + "\n";
            }
        }

        // When lines were cut, a trailing comma on the last shown line is dropped before the
        // ellipsis. For example, 3 lines with maxLine 2 give 'line1\nline2...'.
        if (maxLine > 0 && finalHashTagData.size() > maxLine) {
            if (hashTags.endsWith(",")) {
                hashTags = hashTags.substring(0, hashTags.length() - 1);
            }
            hashTags = hashTags + "...";
        }

        return hashTags;
    }

    /**
     * All four sides must be zero, although only left and right enter the width check.
     */
    private boolean isZeroRect(Rect r) {
        if (r.left == 0 && r.right == 0 && r.top == 0 && r.bottom == 0) {
            return true;
        }
        return false;
    }

    /**
     * Uses the same keys that MemberLastLogin's constructor reads, so the saved 'lastLogin' object
     * restores through it.
     */
    private static Map<String, Object> lastLoginToMap(MemberLastLogin lastLogin) {
        Map<String, Object> map = new HashMap<>();
        map.put("result", lastLogin.result);
        map.put("message", lastLogin.message);
        map.put("redirectActionType", lastLogin.redirectActionType);
        map.put("lastLoginText", lastLogin.lastLoginText);
        return map;
    }

    /**
     * Flat on-device form read back by the private constructor, whose keys must match it one for
     * one. Booleans and counts are stored as 'true'/'false' and decimal strings, the forms the
     * restore code parses. datingInfo must be non-null.
     */
    public Map<String, Object> toMapV2() {
        Map<String, Object> result = new HashMap<>();
        result.put("mPkey", mPkey);
        result.put("mEmail", mEmail);
        result.put("mName", mName);
        result.put("mGender", mGender);
        result.put("mLocation", mLocation);
        result.put("mLocationKey", mLocationKey);
        result.put("mAge", mAge);
        result.put("mHeight", mHeight);
        result.put("mHeightKey", mHeightKey);
        result.put("mBloodType", mBloodType);
        result.put("mBloodTypeKey", mBloodTypeKey);
        result.put("mBodyType", mBodyType);
        result.put("mBodyTypeKey", mBodyTypeKey);
        result.put("mSalary", mSalary);
        result.put("mSalaryKey", mSalaryKey);
        result.put("mStar", mStar);
        result.put("mInfo", mInfo);
        result.put("mPhoto", mPhoto);
        result.put("mCountry", mCountry);
        result.put("mVipExpireDate", mVipExpireDate);
        result.put("mIndustry", mIndustry);
        result.put("mIndustryKey", mIndustryKey);
        result.put("mEducationLevel", mEducationLevel);
        result.put("mEducationLevelKey", mEducationLevelKey);
        result.put("mPersonality", mPersonality);
        result.put("mInterest", mInterest);
        result.put("mRelationship", mRelationship);
        result.put("mPersonalityKey", mPersonalityKey);
        result.put("mInterestKey", mInterestKey);
        result.put("mRelationshipKey", mRelationshipKey);
        result.put("mSmoke", mSmoke);
        result.put("mSmokeKey", mSmokeKey);
        result.put("mReligion", mReligion);
        result.put("mReligionKey", mReligionKey);
        result.put("mRace", mRace);
        result.put("mRaceKey", mRaceKey);
        result.put("mLoverCriteria", mLoverCriteria);
        result.put("mLoverCriteriaKey", mLoverCriteriaKey);
        result.put("mAgeFrom", mAgeFrom);
        result.put("mAgeFromKey", mAgeFromKey);
        result.put("mAgeTo", mAgeTo);
        result.put("mAgeToKey", mAgeToKey);
        result.put("mHeightFrom", mHeightFrom);
        result.put("mHeightFromKey", mHeightFromKey);
        result.put("mHeightTo", mHeightTo);
        result.put("mHeightToKey", mHeightToKey);
        result.put("mBirthday", mBirthday);
        result.put("mProfileApproved", mProfileApproved);
        result.put("mNameApproved", mNameApproved);
        result.put("mTempProfile", mTempProfile);
        result.put("mTempName", mTempName);
        result.put("mFaceBook", mFaceBook);
        result.put("mWhatsApp", mWhatsApp);
        result.put("mWeChat", mWeChat);
        result.put("mLine", mLine);
        result.put("mWeibo", mWeibo);
        result.put("mInstagram", mInstagram);
        result.put("latestMessage",latestMessage);
        result.put("showAtTop",showAtTop);
        result.put("msgDateText",msgDateText);
        result.put("msgTimeText",msgTimeText);
        result.put("msgDateTimeText",msgDateTimeText);
        result.put("type", mChatMessageType);
        result.put("msgFunction", mMsgFunction);


        result.put("mLockInEditProfile", mLockInEditProfile ? "true" : "false");
        result.put("mEmailConfirmed", mEmailConfirmed ? "true" : "false");
        result.put("mIsReplyCase", mIsReplyCase ? "true" : "false");
        result.put("mPhotoShowToPublic", mPhotoShowToPublic ? "true" : "false");
        result.put("mSubscribeEDM", mSubscribeEDM ? "true" : "false");
        result.put("mAccActive", mAccActive ? "true" : "false");

        result.put("mIsLiked", mIsLiked ? "true" : "false");
        result.put("mIsLikedMe", mIsLikedMe ? "true" : "false");
        result.put("mIsUnreadRecord", mIsUnreadRecord ? "true" : "false");
        result.put("mIsUnreadRecordSent", mIsUnreadRecordSent ? "true" : "false");
        result.put("mIsBookmarked", mIsBookmarked ? "true" : "false");
        result.put("mIsBlackListed", mIsBlackListed ? "true" : "false");
        result.put("mIsBlocked", mIsBlocked ? "true" : "false");
        result.put("mIsAskedUploadPic", mIsAskedUploadPic ? "true" : "false");
        result.put("mIsbothLikeUnread", mIsbothLikeUnread ? "true" : "false");

        result.put("mReceiveEmailNotifyInterval", String.valueOf(mReceiveEmailNotifyInterval));
        result.put("mReceiveNotifyMsgInterval", String.valueOf(mReceiveNotifyMsgInterval));
        result.put("mReceiveBrowseNotifyInterval", String.valueOf(mReceiveBrowseNotifyInterval));
        result.put("mReceiveYNNotifyInterval", String.valueOf(mReceiveYNNotifyInterval));

        result.put("unreadEmailNum", String.valueOf(unreadEmailNum));
        
        result.put("photoCount",photoCount);

        result.put("datingInfo", datingInfo.toMap());
        result.put("hasHiddenBlogPhoto", hasHiddenBlogPhoto);

        result.put("mMemberInstagram", mMemberInstagram != null ? mMemberInstagram.toMap() : null);
        // Wrapped in a JSONArray so the restore code can read it with optJSONArray.
        result.put("hashtags", new JSONArray(mHashtags));
        result.put("lastLogin", mMemberLastLogin != null ? lastLoginToMap(mMemberLastLogin) : null);
        result.put("blurPhoto", blurPhoto ? "true" : "false");
        result.put("randomKey", mRandomKey);

        return result;
    }

    /**
     * Short server-style form with pkey, credentials and the token. 'Token' holds the token's own
     * JSON text, or the literal string 'null' when there is no token.
     */
    public Map<String, Object> toMap() {
        Map<String, Object> result = new HashMap<>();
        result.put("pkey", mPkey);
        result.put("email", mEmail);
        result.put("password", mPassword);
        result.put("name", mName);
        result.put("gender", mGender);
        result.put("displayLocation", mLocation);
        if (mTokenInfo == null) {
            result.put("Token", "null");
        } else {
            result.put("Token", mTokenInfo.toJSONString());
        }
        return result;
    }

    public String toJSONString() {
        return new JSONObject(toMap()).toString();
    }
    /**
     * This text is what SaveProfile persists and the private constructor parses.
     */
    public String toJSONStringV2() {
        return new JSONObject(toMapV2()).toString();
    }

    /**
     * True only when all four main intervals are -1. For example, three at -1 with
     * mReceiveYNNotifyInterval at 0 gives false; the blog-like interval isn't checked.
     */
    public boolean isDisableNotification() {
        if (mReceiveNotifyMsgInterval == -1
                && mReceiveEmailNotifyInterval == -1
                && mReceiveBrowseNotifyInterval == -1
                && mReceiveYNNotifyInterval == -1) {
            return true;
        }
        return false;
    }

    /**
     * Compares ignoring case, so 'Female' and 'FEMALE' both match. A null gender counts as not
     * female.
     */
    public boolean isFemale() {
        if (mGender != null && mGender.toLowerCase().equals("female")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Examples: 'Ann' and '25' give 'Ann, 25', an empty name with '25' gives '25', and 'Ann' with
     * a null age gives 'Ann'. When both are null it returns null.
     */
    public String getNameAndAge() {
        if (mName == null || mName.length() <= 0) {
            return mAge;
        } else if (mAge != null && mAge.length() > 0) {
            return mName + ", " + mAge;
        }
        return mName;
    }

    /**
     * Login-status sub-object. Missing numbers default to 0 and missing text to an empty string.
     */
    public static class MemberLastLogin {
        public String message;
        public int redirectActionType;
        public String lastLoginText;
        public int result;

        public MemberLastLogin(JSONObject jObject) throws JSONException {
            result = jObject.optInt("result", 0);
            message = jObject.optString("message", "");
            redirectActionType = jObject.optInt("redirectActionType", 0);
            lastLoginText = jObject.optString("lastLoginText", "");
        }
    }

    /**
     * Instagram sub-object. toMap writes the same keys the constructor reads, so a saved copy
     * round-trips through toMapV2 and the private constructor.
     */
    public static class MemberInstagram {
        public String message;
        public int redirectActionType;
        public String instagramPhoto;
        public String instagramText;
        public boolean instagramIsHidden;
        public int result;

        public MemberInstagram(JSONObject jObject) throws JSONException {
            result = jObject.optInt("result", 0);
            message = jObject.optString("message", "");
            redirectActionType = jObject.optInt("redirectActionType", 0);
            instagramPhoto = jObject.optString("instagramPhoto", "");
            instagramText = jObject.optString("instagramText", "");
            instagramIsHidden = jObject.optBoolean("instagramIsHidden", false);
        }

        public Map<String, Object> toMap() {
            Map<String, Object> result = new HashMap<>();

            result.put("result", this.result);
            result.put("message", message);
            result.put("redirectActionType", redirectActionType);
            result.put("instagramPhoto", instagramPhoto);
            result.put("instagramText", instagramText);
            result.put("instagramIsHidden", instagramIsHidden);
            
            return result;
        }
    }
}
