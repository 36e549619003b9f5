/*
 * Represents one chat message. It is either composed locally, where the three-argument constructor
 * stamps a send time and a local key, or rebuilt from a JSON object or string. toMap and
 * toJSONString write the fields under the keys the JSON constructor reads, so a message can be
 * stored as text and rebuilt. getFileData checks an attachment file. It returns resized image
 * data, or records a failure reason in mTempImageUrlError and returns null.
 */
package com.sellero.app.request;

import android.content.Context;

import com.sellero.app.R;
import com.sellero.app.framework.ImagePicker.ImagePicker;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Chat {

    /**
     * Values of mType. The JSON constructor falls back to text when type is absent.
     */
    public static final String ChatMsgType_Text = "text";
    public static final String ChatMsgType_Image = "image";

    /**
     * Values compared against msgFunction. Both constructors default msgFunction to an empty
     * string when none is given.
     */
    public static final String ChatMsgFunction_RequestInstagram = "RequestInstagram" ;
    public static final String ChatMsgFunction_ReplyInstagram = "ReplyInstagram";
    public static final String ChatMsgFunction_PhotoVerificationUnapproveMsg = "PhotoVerificationUnapproveMsg";
    public static final String ChatMsgFunction_InviteDating = "InviteDating";
    public static final String ChatMsgFunction_ReplyInviteDating = "ReplyInviteDating" ;
    public static final String ChatMsgFunction_JoinDating = "JoinDating" ;
    public static final String ChatMsgFunction_ReplyJoinDating = "ReplyJoinDating" ;
    public static final String ChatMsgFunction_QuestionnaireInviteToFill = "QuestionnaireInviteToFill" ;
    public static final String ChatMsgFunction_QuestionnaireReplyFilled = "QuestionnaireReplyFilled" ;

    public String mPkey;
    public String mMessage;
    public int mSender ;
    public String mDate ;
    public Boolean mCanSent ;
    public String mDisplayDate ;
    public String mActionURL ;
    public String mActionText ;
    public String msgDateText ;
    public String msgTimeText ;
    public Boolean mIsHide ;
    public Boolean mIsBlur ;
    public Boolean mByUserBC ;
    public Boolean mIsNonSentMessage ;
    public String mLocalKey ;
    public String mAfterKey ;
    /**
     * Stored in mAfterKey when the constructor receives a null afterKey. An empty string is kept
     * as is.
     */
    public static final String No_After_Key = "-1";
    public Boolean mSending = false ;
    public String mType = ChatMsgType_Text;
    public String mTempImageUrl;
    public String mTempImageUrlError;
    public String msgFunction;
    public String header ;
    public Boolean needReply = false;
    public ArrayList<ReplyOption> replyOptionList;
    public DatingInfo datingInfo;

    public String mUserPKey;
    public String chatMemberListMessage ;
    public String mRandomKey;

    public String systemMsg ;

    public boolean showLoading = false ;
    public boolean isDeleted;

    /**
     * Because afterKey is "" rather than null here, mAfterKey becomes "" and not No_After_Key.
     */
    public Chat(){
        this("", "", ChatMsgType_Text);
    }

    /**
     * Sender 1 and mIsNonSentMessage true mark a locally composed message. mDate records the
     * creation time to the millisecond.
     */
    public Chat( String message, String afterKey , String type ) {
        mPkey = "" ;
        mMessage = message ;
        mSender = 1 ;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        Date date = new Date();
        mDate = sdf.format(date);
        mCanSent = true ;
        mActionURL = "" ;
        mActionText = "" ;
        msgDateText = "" ;
        msgTimeText = "" ;
        mIsHide = false ;
        mIsBlur = false ;
        mByUserBC = false;
        mIsNonSentMessage = true ;
        // mLocalKey is the 17-digit creation timestamp from year to millisecond.
        // ChatDetailStorageHelper.removeChatDetail uses it to find the stored copy.
        SimpleDateFormat sdfDateLocalKey = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        date = new Date();
        mLocalKey = sdfDateLocalKey.format(date);
        if (afterKey == null ) {
            mAfterKey = No_After_Key ;
        }else{
            mAfterKey = afterKey ;
        }
        mDisplayDate = "";
        mSending = false ;
        mType = type;
        mTempImageUrl = "";
        mTempImageUrlError = "";
        msgFunction = "";
        this.header = "";
        this.needReply = false;
        replyOptionList = new ArrayList<>();
        datingInfo = null;
        chatMemberListMessage = "";
    }

    /**
     * A null object returns early. Every field then keeps its declared default: most are null,
     * mType is text, mSending and needReply are false, and replyOptionList is null.
     */
    public Chat(JSONObject jObject) throws JSONException {
        if (jObject == null) {
            return;
        }

        mPkey = jObject.optString("pkey", null);
        mMessage = jObject.optString("message", null);
        chatMemberListMessage = jObject.optString("chatMemberListMessage", null);
        mSender = jObject.optInt("sender", 1);
        mDate = jObject.optString("date", null);
        mCanSent = jObject.optBoolean("canSent", false);

        mActionURL = jObject.optString("actionURL", null);
        mActionText = jObject.optString("actionText", null);

        msgDateText = jObject.optString("dateText", null);
        msgTimeText = jObject.optString("timeText", null);



        mIsHide = jObject.optBoolean("isHide", false);
        mIsBlur = jObject.optBoolean("isBlur", false);
        mByUserBC = jObject.optBoolean("byUserBC", false);
        // mIsNonSentMessage, mLocalKey and mAfterKey are read under the same names toMap writes,
        // so stored messages keep them. JSON without them yields false and null.
        mIsNonSentMessage = jObject.optBoolean("mIsNonSentMessage", false);

        mLocalKey = jObject.optString("mLocalKey", null);
        mAfterKey = jObject.optString("mAfterKey", null);
        mType = jObject.optString("type", ChatMsgType_Text);
        mDisplayDate = jObject.optString("displayDate", null);
        mSending = false ;

        mTempImageUrl = jObject.optString("tempImageUrl", "");
        mTempImageUrlError = "";
        mRandomKey = jObject.optString("randomKey", null);
        msgFunction = jObject.optString("msgFunction", "");

        systemMsg = jObject.optString("systemMsg","");

        this.header = jObject.optString("header", "");
        this.needReply = jObject.optBoolean("needReply", false);
        // A DatingInfo is always created here, even when datingInfo is absent and optJSONObject
        // returns null.
        datingInfo = new DatingInfo(jObject.optJSONObject("datingInfo"));
        // isNull is true both for a missing key and for JSON null, so either case yields an empty
        // list.
        if(!jObject.isNull("replyOptionList")) {
            replyOptionList = ReplyOption.getReplyOptionList(jObject.optJSONArray("replyOptionList"));
        }else {
            replyOptionList = new ArrayList<>();
        }
    }

    public Chat(String jString) throws JSONException {
        this(new JSONObject(jString));
    }

    /**
     * isBlur and systemMsg are not written, so a message rebuilt from this map gets false and an
     * empty systemMsg. datingInfo is added only when it is set.
     */
    public Map<String, Object> toMap() {
        HashMap<String, Object> result = new HashMap<>();
        result.put("pkey", mPkey);
        result.put("message", mMessage);
        result.put("sender", mSender);
        result.put("date", mDate);
        result.put("canSent", mCanSent);

        result.put("actionURL", mActionURL);
        result.put("actionText", mActionText);

        result.put("dateText", msgDateText);
        result.put("timeText",msgTimeText);



        result.put("isHide", mIsHide);
        result.put("byUserBC", mByUserBC);
        result.put("mIsNonSentMessage", mIsNonSentMessage);

        result.put("mLocalKey", mLocalKey);
        result.put("displayDate", mDisplayDate);
        result.put("mAfterKey", mAfterKey);
        result.put("type", mType);

        result.put("tempImageUrl", mTempImageUrl);
        result.put("randomKey", mRandomKey);
        result.put("msgFunction", msgFunction);

        result.put("header" , header);
        result.put("needReply",needReply);
        result.put("replyOptionList",replyOptionList);
        if (datingInfo != null){
            result.put("datingInfo",datingInfo.toMap());
        }
        result.put("chatMemberListMessage", chatMemberListMessage);
        return result;
    }

    public String toJSONString(){
        JSONObject jsonObject = new JSONObject(toMap());
        return  jsonObject.toString();
    }

    /**
     * The extension test uses the trimmed, lower-cased path. Only .jpg, .jpeg, .png and .gif go on
     * to resizing.
     */
    public Object getFileData(Context context, File file) {
        Object bytes = null;
        if (file.exists()) {
            if (!file.getPath().trim().toLowerCase().endsWith(".jpg") && !file.getPath().trim().toLowerCase().endsWith(".jpeg") && !file.getPath().trim().toLowerCase().endsWith(".png") && !file.getPath().trim().toLowerCase().endsWith(".gif")) {
                // The limit is 1024 * 1000 * 10 = 10,240,000 bytes. Larger non-image files get
                // only the size message, not the format message.
                if (file.length() > 1024 * 1000* 10) {
                    mTempImageUrlError = context.getResources().getString(R.string.upload_failure_reason_file_more_than_10mb_faild);
                } else {
                    // The extension is the text after the last dot in the trimmed path, in its
                    // original case. "/sdcard/clip.MP4" gives "MP4", and "/a.b/file" gives
                    // "b/file".
                    String[] splitFile = file.getPath().trim().split("\\.");
                    String fileExtension = splitFile[splitFile.length - 1];
                    mTempImageUrlError = context.getResources().getString(R.string.upload_failure_reason_file_not_support_extension);
                    mTempImageUrlError += fileExtension;
                    mTempImageUrlError += "\n" + context.getResources().getString(R.string.upload_failure_reason_file_wrong_format);
                }
            }else {
                // Images are passed to ImagePicker.resizeImageWithSize with 1024000. A null result
                // is reported as a wrong format.
                bytes = ImagePicker.resizeImageWithSize(file, 1024000);

                if (bytes == null) {
                    mTempImageUrlError = context.getResources().getString(R.string.upload_failure_reason_file_wrong_format);
                } else {
                    return bytes;
                }
            }
        } else {
            mTempImageUrlError = context.getResources().getString(R.string.upload_failure_reason_file_not_found);
        }

        return null;
    }

}
