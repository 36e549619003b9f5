package com.sellero.app.request;

import com.sellero.app.framework.connection.ETConnection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The outcome of answering a chat card or a dating call, as the screens handle it: a message to
 * show, up to two server buttons, and the action to follow when the request did not succeed.
 * The request classes also attach the objects the screens need to resend or redirect.
 */
public class ReplyResult {

    /**
     * Values of actionType (the server's redirectActionType). 21 (reopen the dating invite) and
     * 22 (photo verification) are handled as plain numbers by the screens.
     */
    public static final int ActionType_VIP = 1;
    public static final int ActionType_SMS = 11;
    public static final int ActionType_Input_IG = 31;
    public static final int ActionType_Input_Questionnarie = 32;

    public boolean requestSuccess = false;
    public String message;
    public int actionType = 0;

    /** Button labels; empty or null means no such button. Pressing one makes its action current. */
    public String button1;
    public String button2;
    public int button1Action = 0;
    public int button2Action = 0;

    /** Sent to the plan screen as comeFrom when actionType leads there. */
    public String formatFunction;
    public String comeFrom;

    public Member memberData;
    public DatingInfo datingInfo;
    public SMSData smsData;
    public Chat chatData;

    /** null when the reply arrived; the transport error otherwise. */
    public ETConnection.ConnectionErrorType errorType;

    public ReplyResult() {
    }

    /**
     * A null resultDict (no reply arrived) leaves the defaults: not successful, no message and no
     * action.
     */
    public ReplyResult(JSONObject resultDict) throws JSONException {
        if (resultDict == null) {
            return;
        }

        requestSuccess = resultDict.optString("result", "").equals("1");
        message = resultDict.optString("message", "");
        actionType = resultDict.optInt("redirectActionType", 0);
        button1 = resultDict.optString("button1", "");
        button2 = resultDict.optString("button2", "");
        button1Action = resultDict.optInt("button1Action", 0);
        button2Action = resultDict.optInt("button2Action", 0);
        formatFunction = resultDict.optString("formatFunction", "");
        smsData = new SMSData(resultDict);
    }

    /**
     * The reply to a dating invite card; chatData is the card answered.
     */
    public static class DatingReplyResult extends ReplyResult {

        public DatingReplyResult() {
        }

        public DatingReplyResult(JSONObject resultDict, Chat chatData) throws JSONException {
            super(resultDict);
            this.chatData = chatData;
        }
    }

    /**
     * The reply to an Instagram request card. The card, the member and the option chosen are kept
     * so the same answer can be sent again after the user has entered an Instagram id.
     */
    public static class InstagramReplyResult extends ReplyResult {

        public ReplyOption replyOptionData;

        public InstagramReplyResult() {
        }

        public InstagramReplyResult(JSONObject resultDict, Chat chatData, Member memberData, ReplyOption option) throws JSONException {
            super(resultDict);
            this.chatData = chatData;
            this.memberData = memberData;
            this.replyOptionData = option;
        }
    }

    /**
     * The reply to a questionnaire invite card; chatData is the card answered, so the answer can be
     * sent again after the user has filled the questionnaire.
     */
    public static class ReplyInstagramFilledResult extends ReplyResult {

        public ReplyInstagramFilledResult() {
        }

        public ReplyInstagramFilledResult(JSONObject resultDict, Chat chatData) throws JSONException {
            super(resultDict);
            this.chatData = chatData;
        }
    }
}
