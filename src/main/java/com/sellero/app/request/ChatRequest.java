package com.sellero.app.request;

import android.content.Context;

import com.sellero.app.R;
import com.sellero.app.content.MyApplication;
import com.sellero.app.content.activity.Dialog.DialogData;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.framework.connection.ConnectionBase;
import com.sellero.app.framework.connection.ETConnection;
import com.sellero.app.framework.connection.ETKeyValuePairList;
import com.sellero.app.framework.connection.ETUrlConnection;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChatRequest extends ConnectionBase implements ETConnection.ETConnectionListener {
    public static final int ChatRequestType_GetMemberList = 1;
    public static final int ChatRequestType_GetDetailConversation = 2;
    public static final int ChatRequestType_AddMsg = 3;
    public static final int ChatRequestType_RemoveConversation = 4;
    public static final int ChatRequestType_UnreadCount = 5;
    public static final int ChatRequestType_GetPreviousConversation = 6;
    public static final int ChatRequestType_ReadAllMsg = 7;
    public static final int ChatRequestType_AddPhoto = 8;
    public static final int ChatRequestType_CheckUploadPhotoRight = 9;

    public static final int PhotoRightStatus_HasRight = 1;
    public static final int PhotoRightStatus_NoRight = 0;
    public static final int PhotoRightStatus_IsRequesting = -1;

    public static final String ChatMessageType_Text = "text";
    public static final String ChatMessageType_Image = "image";

    public static final String ChatListingType_SendReceived = "3";
    public static final String ChatListingType_Matched = "4";
    public static final String ChatListingType_Favourite = "5";

    public interface ChatMemberListDelegate {
        void didChatRequest_Error(ChatRequest request, ETConnection connection, int finishedConnectionTag, String errorTitle, int connectionErrorTag, int canSendMessageType, DialogData dialogData, ETConnection.ConnectionErrorType errorType, int errorCode);

        void didChatRequest_ReadAllMsgFinished(String message);

    }

    public ChatMemberListDelegate mChatMemberListDelegate;

    public interface UnreadCountDelegate {
        void didChatRequest_Error(ChatRequest request, ETConnection connection, int finishedConnectionTag, String errorTitle, int connectionErrorTag, int canSendMessageType, DialogData dialogData, ETConnection.ConnectionErrorType errorType, int errorCode);

        void didChatRequest_UnreadCountFinished(int totalUnreadCount);
    }

    public UnreadCountDelegate mUnreadDelegate;

    public interface Delegate {
        void didChatRequest_GetMemberListFinished(ChatRequest request, ArrayList<Member> memberArray, String firstShowTime, boolean isLastPage, String message, boolean isEmptyList, String tipsIcon, String tipsContent, int hiddenMember, String hiddenPhoto, DataObject.LikedMeList likedMeList);
        void didChatRequest_GetDetailConversationFinished(ArrayList<Chat> chatArray, boolean isLastConversation, String tips, boolean enableBlock, boolean showHeart, boolean showLike);
        void didChatRequest_GetPreviousConversationFinished(ArrayList<Chat> chatArray, boolean isLastConversation);
        void didChatRequest_RemoveConversationFinished(String message);
        void didChatRequest_AddMsgFinished(String message, boolean showLike, boolean isSOSOSpammerBlock, String localKey);
        void didChatRequest_UnreadCountFinished(int totalUnreadCount);
        void didChatRequest_AddPhotoFinished(String message, String localKey);
        void didChatRequest_CheckUploadRight(ChatRequest request, int status, int connectionErrorTag, String message, int uploadPrice, ArrayList<PhoneCountryCode> phoneCodes, String userCountry, String content, String smsProvider, DialogData dialogData, boolean showHave);

        void didChatRequest_Error(ChatRequest request, ETConnection connection, int finishedConnectionTag, String errorTitle, int connectionErrorTag, int canSendMessageType, DialogData dialogData, ETConnection.ConnectionErrorType errorType, int errorCode,  ArrayList<PhoneCountryCode> phoneCodes, String userCountry, String content, String smsProvider, boolean showHave);


    }
    public Delegate mDelegate;
    private Context mContext;

    public ChatRequest(Context context) {
        this.mContext = context;
    }

    public void AddPhoto(Object chatPhoto, String localKey, int rotateDegree) {
        ETKeyValuePairList keyPairValues = new ETKeyValuePairList();
        keyPairValues.add("type", chatPhoto);
        keyPairValues.add("localKey", localKey);

        String url = AppGlobal.Server_Api + "/api/Chat/UploadPhotoWithDegree?rotateDegree=" + rotateDegree;
        this.postRequestWithAuth(url, keyPairValues, ChatRequestType_AddPhoto);
    }

    public void getChatDetailConversation(String randomKey, String isGetLatest, String conversationDate, String isFromConversation) {
        ETKeyValuePairList keyPairValues = new ETKeyValuePairList();
        keyPairValues.add("randomKey", randomKey);
        keyPairValues.add("isGetLatest", isGetLatest);
        keyPairValues.add("date", conversationDate);
        keyPairValues.add("fromYesNo", isFromConversation);
        if (isGetLatest.equals("true"))
            this.postRequestWithAuth(AppGlobal.Server_Api+ "/api/Chat/Listing", keyPairValues, ChatRequestType_GetDetailConversation);
        else
            this.postRequestWithAuth(AppGlobal.Server_Api+ "/api/Chat/Listing", keyPairValues, ChatRequestType_GetPreviousConversation);

    }

    public void getChatList(String showType) {
        getChatList( showType, "" , "", "");
    }

    public void getChatList(String showType, String firstShowTime, String page) {
        getChatList(showType, firstShowTime, page, "");
    }

    public void getChatList(String showType, String firstShowTime, String page, String randomKey) {
        ETKeyValuePairList keyPairValues = new ETKeyValuePairList();
        if (ChatListingType_Matched.equals(showType)) {
            this.postRequestWithAuthAndNoRetry(AppGlobal.Server_Api+ "/api/YesNo/GetMatchedUserList", keyPairValues, ChatRequestType_GetMemberList);
        } else {
            keyPairValues.add("showType", showType);
            keyPairValues.add("firstShowTime", firstShowTime);
            keyPairValues.add("page", page);
            if (!randomKey.isEmpty())
                keyPairValues.add("randomKey", randomKey);
            this.postRequestWithAuthAndNoRetry(AppGlobal.Server_Api+ "/api/Chat/MemberListing", keyPairValues, ChatRequestType_GetMemberList);
        }
    }

    public void removeConversation(String userKey) {
        ETKeyValuePairList keyPairValues = new ETKeyValuePairList();
        keyPairValues.add("userKey", userKey);
        this.postRequestWithAuth(AppGlobal.Server_Api+ "/api/Chat/RemoveMember", keyPairValues, ChatRequestType_RemoveConversation);
    }

    public void addMsg(String userKey, String message, String SystemMessage, String localKey, String type) {
        ETKeyValuePairList keyPairValues = new ETKeyValuePairList();
        keyPairValues.add("randomKey", userKey);
        keyPairValues.add("localKey", localKey);
        keyPairValues.add("type", type);
        if (message != null && !message.isEmpty())
            keyPairValues.add("message", message);
        else
            keyPairValues.add("SystemMsg", SystemMessage);
        this.postRequestWithAuth(AppGlobal.Server_Api+ "/api/Chat/Add", keyPairValues, ChatRequestType_AddMsg);
    }

    public void getUnreadCount() {
        ETKeyValuePairList keyPairValues = new ETKeyValuePairList();
        this.postRequestWithAuth(AppGlobal.Server_Api+ "/api/Chat/GetUnreadCount", keyPairValues, ChatRequestType_UnreadCount);
    }

    public void readAllMsg() {
        ETKeyValuePairList keyPairValues = new ETKeyValuePairList();
        this.postRequestWithAuth(AppGlobal.Server_Api+ "/api/Chat/ReadAllMsg", keyPairValues, ChatRequestType_ReadAllMsg);
    }

    public void checkUploadPhotoRight() {
        ETKeyValuePairList keyPairValues = new ETKeyValuePairList();
        this.postRequestWithAuth(AppGlobal.Server_Api+ "/api/Chat/CheckUploadPhotoRight", keyPairValues, ChatRequestType_CheckUploadPhotoRight);
    }

    @Override
    public void didConnectionFinished(ETConnection connection, JSONObject json) {
        if (mContext == null)
            mContext = MyApplication.getApplication().mCurrentActivity;

        ETUrlConnection connection1 = (ETUrlConnection)connection;
        int connectionType = connection1.connectionType;
        String message = mContext.getResources().getString(R.string.Connection_Fail_Message);
        int redirect = 0;
        int showPopup = 0;
        DialogData dialogData = null;
        String content = "";
        String smsProvider = "";
        ArrayList<PhoneCountryCode> phoneCodeList = new ArrayList<>();
        String userCountry= "";
        boolean showHave = false;
        try {
            if (json.has("resultDict")) {
                JSONObject resultDict = json.getJSONObject("resultDict");
                String result = resultDict.optString("result", "");
                message = resultDict.optString("message", "");
                redirect = resultDict.optInt("redirectActionType", 0);
                showPopup = resultDict.optInt("showPopUpType", 0);
                boolean showVipAlert = resultDict.optBoolean("showVIPAlert", false);
                showHave = resultDict.optBoolean("showHaveCodeBtn", false);
                JSONArray countryJSONs = resultDict.optJSONArray("countryCodeList");
                if (countryJSONs != null) {
                    for (int i = 0; i < countryJSONs.length(); ++i) {
                        JSONObject temp = countryJSONs.getJSONObject(i);
                        phoneCodeList.add(new PhoneCountryCode(temp));
                    }
                }
                userCountry = resultDict.optString("userCountry", "");
                content = resultDict.optString("content", "");
                smsProvider = resultDict.optString("smsProvider", "");
                dialogData = DialogData.toDialogData(resultDict);
                switch (((ETUrlConnection)connection).connectionType) {
                    case ChatRequestType_GetMemberList: {
                        if (result.equals("1")) {
                            JSONArray memberDatas = resultDict.getJSONArray("memberDatas");
                            String firstShowTime = resultDict.optString("firstShowTime", "");
                            boolean isLastShowTime = resultDict.optBoolean("lastPage", true);
                            String tipsIcon = resultDict.optString("tipsIcon", "");
                            String tipsContent = resultDict.optString("tipsContent", "");
                            int hiddenMember = resultDict.optInt("hiddenMember", 0);
                            String hiddenPhoto = resultDict.optString("hiddenPhoto");
                            DataObject.LikedMeList likedMeList = DataObject.LikedMeList.toLikeMeList(resultDict.optJSONObject("likedMeList"));
                            ArrayList<Member> memberArray = new ArrayList<>();
                            for(int i = 0; i < memberDatas.length(); ++i) {
                                JSONObject memberObject = memberDatas.getJSONObject(i);
                                Member member = new Member(memberObject);
                                if (member.mName != null)
                                    memberArray.add(member);
                            }
                            if (mDelegate != null) {
                                boolean isEmptyList = resultDict.optBoolean("isEmptyMemberList", false);
                                mDelegate.didChatRequest_GetMemberListFinished(this, memberArray, firstShowTime, isLastShowTime, message, isEmptyList, tipsIcon, tipsContent, hiddenMember, hiddenPhoto, likedMeList);
                            }
                            return;
                        }
                    } break;
                    case ChatRequestType_GetDetailConversation: {
                        if (result.equals("1")) {
                            JSONArray chatDatas = resultDict.getJSONArray("chatDatas");
                            boolean isLastConversation = resultDict.optBoolean("lastPage", false);
                            boolean enableBlock = resultDict.optBoolean("canUseBlock", false);
                            boolean showHeart = resultDict.optBoolean("showHeartSymbol", false);
                            ArrayList<Chat> chatArray = new ArrayList<>();
                            for(int i = 0; i < chatDatas.length(); ++i) {
                                JSONObject chatObject = chatDatas.getJSONObject(i);
                                Chat chat = new Chat(chatObject);
                                if (chat.mPkey != null && chat.mMessage != null)
                                    chatArray.add(chat);
                            }
                            if (mDelegate != null) {
                                mDelegate.didChatRequest_GetDetailConversationFinished(chatArray, isLastConversation, resultDict.optString("tips", ""), enableBlock, showHeart, showVipAlert);
                            }
                            return;
                        }
                    } break;
                    case ChatRequestType_AddMsg: {
                        if (result.equals("1")) {
                            String message1 = resultDict.optString("message", "");
                            boolean isSOSoSpammer = resultDict.optBoolean("cannotSentExcessMax", false);
                            if (mDelegate != null) {
                                mDelegate.didChatRequest_AddMsgFinished(message1, showVipAlert, isSOSoSpammer, connection1.keyPairValues.get("localKey").value.toString());
                            }
                            return;
                        }
                    } break;
                    case ChatRequestType_RemoveConversation: {
                        if (result.equals("1")) {
                            if (mDelegate != null) {
                                mDelegate.didChatRequest_RemoveConversationFinished(message);
                            }
                            return;
                        }
                    } break;
                    case ChatRequestType_UnreadCount: {
                        if (result.equals("1")) {
                            if (mDelegate != null) {
                                mDelegate.didChatRequest_UnreadCountFinished(resultDict.optInt("totalUnreadCount", 0));
                            } else if (mUnreadDelegate != null) {
                                mUnreadDelegate.didChatRequest_UnreadCountFinished(resultDict.optInt("totalUnreadCount", 0));
                            }
                            return;
                        }
                    } break;
                    case ChatRequestType_GetPreviousConversation: {
                        if (result.equals("1")) {
                            JSONArray chatDatas = resultDict.getJSONArray("chatDatas");
                            ArrayList<Chat> chatArray = new ArrayList<>();
                            for(int i = 0; i < chatDatas.length(); ++i) {
                                JSONObject chatObject = chatDatas.getJSONObject(i);
                                Chat chat = new Chat(chatObject);
                                if (chat.mPkey != null && chat.mMessage != null)
                                    chatArray.add(chat);
                            }
                            boolean isLastConversation = resultDict.optBoolean("lastPage", false);
                            if (chatArray.size() == 0)
                                isLastConversation = true;
                            if (mDelegate != null) {
                                mDelegate.didChatRequest_GetPreviousConversationFinished(chatArray, isLastConversation);
                            }
                            return;
                        }
                    } break;
                    case ChatRequestType_ReadAllMsg: {
                        if (result.equals("1")) {
                            if (mChatMemberListDelegate != null) {
                                mChatMemberListDelegate.didChatRequest_ReadAllMsgFinished(message);
                            }
                            return;
                        }
                    } break;
                    case ChatRequestType_AddPhoto: {
                        if (result.equals("1")) {
                            if (mDelegate != null) {
                                String message1 = resultDict.optString("message", "");
                                mDelegate.didChatRequest_AddPhotoFinished(message1, connection1.keyPairValues.get("localKey").value.toString());
                            }
                            return;
                        }
                    } break;
                    case ChatRequestType_CheckUploadPhotoRight: {
                        // The upload right is reported whatever the result is
                        int uploadPrice = resultDict.optInt("defaultPlanNum", 0);
                        if (mDelegate == null)
                            return;
                        int status = result.equals("1") ? PhotoRightStatus_HasRight : PhotoRightStatus_NoRight;
                        mDelegate.didChatRequest_CheckUploadRight(this, status, redirect, message, uploadPrice, phoneCodeList, userCountry, content, smsProvider, dialogData, showHave);
                        return;
                    }
                    default: {
                        if (result.equals("1"))
                            return;
                    } break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mDelegate != null) {
            mDelegate.didChatRequest_Error(this, connection, connectionType, message , redirect, showPopup, dialogData, ETConnection.ConnectionErrorType.DataReturnZero, connection.connectionResponseCode, phoneCodeList, userCountry, content, smsProvider, showHave);
        } else if (mUnreadDelegate != null) {
            mUnreadDelegate.didChatRequest_Error(this, connection, connectionType, message , redirect, showPopup, dialogData, ETConnection.ConnectionErrorType.DataReturnZero, connection.connectionResponseCode);

        } else if (mChatMemberListDelegate != null) {
            mChatMemberListDelegate.didChatRequest_Error(this, connection, connectionType, message, redirect, showPopup, dialogData, ETConnection.ConnectionErrorType.DataReturnZero, connection.connectionResponseCode);
        }
    }

    @Override
    public void didConnectionFailed(ETConnection connection, ETConnection.ConnectionErrorType errorType) {
        if (mContext == null)
            mContext = MyApplication.getApplication().mCurrentActivity;
        int connectionType = ((ETUrlConnection)connection).connectionType;
        String message = mContext.getResources().getString(R.string.Connection_Fail_Message);
        boolean showHave = false;
        if (mDelegate != null) {
            if (((ETUrlConnection)connection).connectionType == ChatRequestType_CheckUploadPhotoRight) {
                mDelegate.didChatRequest_CheckUploadRight(this, PhotoRightStatus_NoRight, PhotoRightStatus_IsRequesting, message, 0, new ArrayList<>(), "", null, null, null, showHave);
            } else
                mDelegate.didChatRequest_Error(this, connection, connectionType, message, 0, 0, null, errorType, connection.connectionResponseCode, new ArrayList<>(), "", null, null, showHave);
        } else if (mUnreadDelegate != null) {
            mUnreadDelegate.didChatRequest_Error(this, connection, connectionType, message, 0, 0, null, errorType, connection.connectionResponseCode);

        } else if (mChatMemberListDelegate != null) {
            mChatMemberListDelegate.didChatRequest_Error(this, connection, connectionType, message, 0, 0, null, errorType, connection.connectionResponseCode);
        }
    }
}
