package com.sellero.app.request;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * What the phone (SMS) verification screen needs, read from the same keys every reply carries:
 * countryCodeList, userCountry, content, smsProvider and showHaveCodeBtn.
 */
public class SMSData {

    public ArrayList<PhoneCountryCode> phoneCountryCodeArrayList = new ArrayList<PhoneCountryCode>();
    public String userCountry = "";
    public String desc = "";
    public String smsProvider = "";
    public boolean showHaveCodeBtn = false;

    /**
     * A null object leaves the empty defaults. Entries of countryCodeList that are not objects are
     * skipped.
     */
    public SMSData(JSONObject resultDict) {
        if (resultDict == null) {
            return;
        }

        JSONArray countryCodeList = resultDict.optJSONArray("countryCodeList");
        if (countryCodeList != null) {
            for (int i = 0; i < countryCodeList.length(); i++) {
                JSONObject item = countryCodeList.optJSONObject(i);
                if (item != null) {
                    phoneCountryCodeArrayList.add(new PhoneCountryCode(item));
                }
            }
        }
        userCountry = resultDict.optString("userCountry", "");
        // The description travels under "content", as in DialogData and ChatRequest.
        desc = resultDict.optString("content", "");
        smsProvider = resultDict.optString("smsProvider", "");
        showHaveCodeBtn = resultDict.optBoolean("showHaveCodeBtn", false);
    }
}
