package com.sellero.app.request;

import com.sellero.app.framework.connection.ETKeyValuePairList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The user's broadcast-chat settings: the message sent to members in bulk (a text of their own or
 * a chosen template), its approval status, and where it is used.
 */
public class UserBCChat {

    /** May be "" or the text "null" when no message of their own is set. */
    public String mCustomMessage;
    /** May be "" or the text "null" when no template is chosen. */
    public String mTemplateKey;
    public String mApprovalStatus;
    /** Used when the user broadcasts to members, and when answering yes/no. */
    public boolean mUsedByBC;
    public boolean mUsedByYN;
    /** templateKey -> template text; filled only by the templates reply. */
    public ETKeyValuePairList mTemplatesSelection = new ETKeyValuePairList();

    public UserBCChat(JSONObject resultDict) {
        mCustomMessage = resultDict.optString("customMessage", "");
        mTemplateKey = resultDict.optString("templateKey", "");
        mApprovalStatus = resultDict.optString("approvalStatus", "");
        mUsedByBC = resultDict.optBoolean("usedByBC", false);
        mUsedByYN = resultDict.optBoolean("usedByYN", false);

        // Items lacking a pkey are skipped.
        JSONArray templateDatas = resultDict.optJSONArray("templateDatas");
        if (templateDatas != null) {
            for (int i = 0; i < templateDatas.length(); i++) {
                JSONObject item = templateDatas.optJSONObject(i);
                if (item != null && item.has("pkey")) {
                    mTemplatesSelection.add(item.optString("pkey", ""), item.optString("message", ""));
                }
            }
        }
    }
}
