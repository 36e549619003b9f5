package com.sellero.app.request;

import android.content.Context;

import com.sellero.app.R;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.framework.connection.ConnectionBase;
import com.sellero.app.framework.connection.ETConnection;
import com.sellero.app.framework.connection.ETKeyValuePairList;
import com.sellero.app.framework.connection.ETUrlConnection;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Questionnaire answers: reads them, saves the user's own, invites a member to fill theirs in,
 * and answers a questionnaire invite card in a chat. Results go to mDelegate.
 */
public class QuestionnaireRequest extends ConnectionBase implements ETConnection.ETConnectionListener {

    /**
     * Every method has an empty default, so a listener overrides only the results it asks for.
     */
    public interface Delegate {
        default void didQuestionnaireRequest_GetAnswerFinished(QuestionnaireRequest request, QuestionnaireAnswer answer) {}
        default void didQuestionnaireRequest_FillQuestionnaireFinished(QuestionnaireRequest request, String successMessage) {}
        default void didQuestionnaireRequest_ReplyFilledFinished(QuestionnaireRequest request, String memberPKey, ReplyResult.ReplyInstagramFilledResult replyResult) {}
        default void didQuestionnaireRequest_InviteToFillFinished(QuestionnaireRequest request, String msg) {}
        default void didQuestionnaireRequest_Error(QuestionnaireRequest request, int requestType, String message, ETConnection.ConnectionErrorType errorType, int responseCode) {}
    }

    //ConnectionType
    public static final int QuestionnaireRequestType_GetAnswer = 1;
    public static final int QuestionnaireRequestType_FillQuestionnaire = 2;
    public static final int QuestionnaireRequestType_ReplyFilled = 3;
    public static final int QuestionnaireRequestType_InviteToFill = 4;

    private final String tag_chatData = "tag_chatData";

    public Delegate mDelegate;

    private Context mContext;

    public QuestionnaireRequest(Context context) {
        mContext = context;
    }

    /**
     * An empty userPKey asks for the user's own answers.
     */
    public void getAnswer(String userPKey) {
        ETKeyValuePairList parameter = new ETKeyValuePairList();
        parameter.add("userPkey", userPKey);
        postRequestWithAuth(AppGlobal.Server_Api + "/api/Questionnaire/GetAnswer", parameter, QuestionnaireRequestType_GetAnswer);
    }

    /**
     * memberQuestionnaireString is the caller's list of changed rows, as
     * [{'questionPkey':'12','optionPkeyList':'3,5'}], sent unchanged.
     */
    public void filleQuestionnaire(String memberQuestionnaireString) {
        ETKeyValuePairList parameter = new ETKeyValuePairList();
        parameter.add("answerData", memberQuestionnaireString);
        postRequestWithAuth(AppGlobal.Server_Api + "/api/Questionnaire/Fill", parameter, QuestionnaireRequestType_FillQuestionnaire);
    }

    /**
     * The chat travels with the connection as otherValue, so the result can carry it back.
     */
    public void replyFilled(Chat chat) {
        ETKeyValuePairList parameter = new ETKeyValuePairList();
        parameter.add("chatPkey", chat.mPkey);

        Map<String, Object> otherValue = new HashMap<>();
        otherValue.put(tag_chatData, chat);
        postRequestWithAuth(AppGlobal.Server_Api + "/api/Questionnaire/ReplyFilled", parameter, QuestionnaireRequestType_ReplyFilled, otherValue);
    }

    /**
     * memberPkey is the invited member's pkey.
     */
    public void inviteToFill(String memberPkey) {
        ETKeyValuePairList parameter = new ETKeyValuePairList();
        parameter.add("toUser", memberPkey);
        postRequestWithAuth(AppGlobal.Server_Api + "/api/Questionnaire/InviteToFill", parameter, QuestionnaireRequestType_InviteToFill);
    }

    @Override
    public void didConnectionFinished(ETConnection connection, JSONObject json) {
        if (handleReplyFilled(connection, json, null))
            return;

        int connectionType = ((ETUrlConnection) connection).connectionType;

        String message = mContext.getResources().getString(R.string.Connection_Fail_Message);
        try {
            if (json.has("resultDict")) {
                JSONObject resultDict = json.getJSONObject("resultDict");
                String result = resultDict.optString("result", "");
                message = resultDict.optString("message", "");
                // Only "1" counts as success; anything else is reported as an error below with the
                // server's message.
                if (result.equals("1")) {
                    switch (connectionType) {
                        case QuestionnaireRequestType_GetAnswer:
                            QuestionnaireAnswer answer = new QuestionnaireAnswer(resultDict);
                            if (mDelegate != null) {
                                mDelegate.didQuestionnaireRequest_GetAnswerFinished(this, answer);
                            }
                            return;
                        case QuestionnaireRequestType_FillQuestionnaire:
                            if (mDelegate != null) {
                                mDelegate.didQuestionnaireRequest_FillQuestionnaireFinished(this, message);
                            }
                            return;
                        case QuestionnaireRequestType_InviteToFill:
                            if (mDelegate != null) {
                                mDelegate.didQuestionnaireRequest_InviteToFillFinished(this, message);
                            }
                            return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mDelegate != null) {
            mDelegate.didQuestionnaireRequest_Error(this, connectionType, message, ETConnection.ConnectionErrorType.DataReturnZero, connection.connectionResponseCode);
        }
    }

    @Override
    public void didConnectionFailed(ETConnection connection, ETConnection.ConnectionErrorType errorType) {
        if (handleReplyFilled(connection, null, errorType))
            return;

        int connectionType = ((ETUrlConnection) connection).connectionType;
        String message = mContext.getResources().getString(R.string.Connection_Fail_Message);

        if (mDelegate != null) {
            mDelegate.didQuestionnaireRequest_Error(this, connectionType, message, errorType, connection.connectionResponseCode);
        }
    }

    /**
     * Every outcome of a reply to an invite card, failures included, is delivered as a result that
     * carries the chat, since the chat screen keeps the card busy until it hears back. Returns
     * false for the other request types.
     */
    private boolean handleReplyFilled(ETConnection connection, JSONObject json, ETConnection.ConnectionErrorType errorType) {
        ETUrlConnection urlConnection = (ETUrlConnection) connection;
        if (urlConnection.connectionType != QuestionnaireRequestType_ReplyFilled)
            return false;

        Chat chatData = urlConnection.otherValue != null ? (Chat) urlConnection.otherValue.get(tag_chatData) : null;
        ReplyResult.ReplyInstagramFilledResult replyResult;
        try {
            // A failed connection has no reply, so this throws and the catch reports it.
            replyResult = new ReplyResult.ReplyInstagramFilledResult(json.getJSONObject("resultDict"), chatData);
        } catch (Exception e) {
            replyResult = new ReplyResult.ReplyInstagramFilledResult();
            replyResult.chatData = chatData;
            replyResult.message = mContext.getResources().getString(R.string.Connection_Fail_Message);
            replyResult.errorType = errorType != null ? errorType : ETConnection.ConnectionErrorType.DataReturnZero;
        }

        if (mDelegate != null) {
            mDelegate.didQuestionnaireRequest_ReplyFilledFinished(this, chatData != null ? chatData.mRandomKey : "", replyResult);
        }
        return true;
    }
}
