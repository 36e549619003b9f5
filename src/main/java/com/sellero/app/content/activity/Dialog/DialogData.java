/*
 * Holds one server-driven popup's parameters, parsed from a JSON object by toDialogData, plus the
 * runtime state that DialogHelper's queue attaches to it: the launch intent, the shown flag, the
 * result callback and the matched activity. Most text fields read a plain key first and fall back
 * to a "freeTrial" variant when that key is absent, so both payload shapes fill the same fields.
 * canShowWithInterval and saveShowTime share a private SharedPreferences file named "DialogDatas",
 * keyed by deviceFlag, that stores the epoch milliseconds of the last time this kind of popup
 * closed. They throttle repeats across app restarts.
 */
package com.sellero.app.content.activity.Dialog;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.sellero.app.content.MyApplication;
import com.sellero.app.content.helper.ActivityResultHelper;
import com.sellero.app.request.EmergencyContact;
import com.sellero.app.request.Member;
import com.sellero.app.request.PhoneCountryCode;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class DialogData {

    /**
     * Prefix for the SharedPreferences key that deviceFlag builds, so every popup kind gets its
     * own last-shown timestamp.
     */
    public static final String DeviceFlagWithPopupType = "PopupData_";

    public int requestCode;
    public String message;
    /**
     * Seconds DialogHelper waits after this popup's result before it tries the next queued popup.
     */
    public int delayTime = 0;
    /**
     * Minimum number of seconds between two showings of the same popup kind. At 0, any elapsed
     * time passes canShowWithInterval.
     */
    public int notShowWithIn = 0;
    public int result;
    /**
     * When true, DialogHelper shows the popup even if the interval has not passed or the current
     * activity is one it normally ignores.
     */
    public boolean showAtAnyView = false;
    /**
     * A value of 1 makes DialogHelper open PaymentPlanActivity. Any nonzero value also counts in
     * duplicate detection.
     */
    public int redirectActionType = 0;//做什麼動作? Ex:升級
    /**
     * Selects which popup activity createAndShowDialog opens. A nonzero value marks a duplicate
     * when another queued entry has the same value.
     */
    public int showPopUpType = 0;//顯示哪種Popup? Ex:新任務
    public ArrayList<PhoneCountryCode> phoneCountryCodeArrayList = new ArrayList<PhoneCountryCode>();
    public String userCountry;
    /**
     * Filled from the "content" key, the same source as content when that key is present.
     */
    public String desc;
    public String smsProvider;
    public boolean showHaveCodeBtn;
    public String button;
    //popup detail data
    public String title = "";
    public String content = "";
    public String productID = "";
    public String planNum = "";
    public String redirectUrl = "";
    public String source = "";
    public String description = "";
    /**
     * Filled from the "desc" key, which is separate from desc.
     */
    public String desc2 = "";
    public String icon = "";
    public String paymentMethod = "";
    public String header = "";
    public String cannotReceive = "";
    public String sendCouponMethod = "";
    public String receiveBy = "";
    public String receiveByIcon = "";

    public String terms ="";
    /**
     * Stays null unless the payload has an "actions" key holding an array. RatingPopupActivity
     * receives it as a string.
     */
    public JSONArray actionArray;
    /**
     * Set when the popup activity is launched. DialogHelper.onResume drops only entries where this
     * is still false.
     */
    public boolean isPopupShow = false;
    /**
     * Launch intent, kept so addMatchedActivity can compare its ObjectEqual timestamp.
     */
    public Intent intent;
    public EmergencyContact emergencyContactData;
    /**
     * Receives the popup activity's result once DialogHelper removes this entry.
     */
    public ActivityResultHelper.Callback callback;

    /**
     * Set by DialogHelper.addMatchedActivity when the launched activity registers itself.
     */
    public DialogBaseActivity activity;
    ArrayList<Member> memberList = new ArrayList<Member>();

    /**
     * Private, so every instance comes from toDialogData.
     */
    private DialogData() {}

    /**
     * Example: showPopUpType 12 and redirectActionType 0 give "PopupData_12_0".
     */
    public String deviceFlag() {
        return DeviceFlagWithPopupType + showPopUpType + "_" + redirectActionType;
    }

    public Long currentTime() {
        return new Date().getTime();
    }

    /**
     * Needs MyApplication's current activity in order to reach SharedPreferences. A stored 0 means
     * this kind has never closed, so it may show.
     */
    public boolean canShowWithInterval() {
        SharedPreferences datas = MyApplication.getApplication().mCurrentActivity.getSharedPreferences("DialogDatas", Context.MODE_PRIVATE);
        long lastShowTime = datas.getLong(deviceFlag(), 0);
        if (lastShowTime == 0) return true;
        // The long literal keeps the product from overflowing int. Example: notShowWithIn 3600
        // requires more than 3,600,000 ms since the last close.
        return (currentTime() - lastShowTime) > notShowWithIn * 1000L;
    }

    public void saveShowTime() {
        // apply() writes asynchronously. Called when the popup's result arrives, so the interval
        // counts from the close.
        MyApplication.getApplication().mCurrentActivity.getSharedPreferences("DialogDatas", Context.MODE_PRIVATE).edit().putLong(deviceFlag(), currentTime()).apply();
    }

    /**
     * Forces the popup to bypass both the interval check and the ignored-activity check in
     * DialogHelper.showNextDialog.
     */
    public void setShowAnyWhere() {
        this.notShowWithIn = 0;
        this.showAtAnyView = true;
    }

    /**
     * Returns null if anything throws, for example a non-object element in one of the arrays, so a
     * malformed payload yields no popup rather than a partly filled one.
     * DialogHelper.addDialogToQueue ignores null.
     */
    public static DialogData toDialogData(JSONObject jObj) {
        DialogData data = null;

        try {
            data = new DialogData();

            data.message = jObj.optString("message", "");
            data.delayTime = jObj.optInt("delayTime", 0);
            data.notShowWithIn = jObj.optInt("notShowWithIn", 0);
            data.result = jObj.optInt("result", 0);
            data.redirectActionType = jObj.optInt("redirectActionType", 0);
            data.showPopUpType = jObj.optInt("showPopUpType", 0);
            // The outer optString supplies the fallback only when "terms" is absent, so
            // "freeTrialTerms" is consulted only then.
            String terms = jObj.optString("terms",jObj.optString("freeTrialTerms",""));
            data.terms = terms;
            JSONArray countryCodeList = jObj.optJSONArray("countryCodeList");
            // The plain list takes precedence. The "freeTrial" list is used only when
            // "countryCodeList" is missing or not an array.
            if(countryCodeList == null){
                countryCodeList = jObj.optJSONArray("freeTrialCountryCodeList");
            }

            if (countryCodeList != null) {
                for (int i = 0; i < countryCodeList.length(); i++) {
                    // getJSONObject throws on a non-object element, which aborts the whole parse
                    // through the catch below.
                    JSONObject sub = countryCodeList.getJSONObject(i);
                    data.phoneCountryCodeArrayList.add(new PhoneCountryCode(sub));
                }
            }

            data.userCountry = jObj.optString("userCountry", "");
            data.desc = jObj.optString("content", "");
            data.smsProvider = jObj.optString("smsProvider", "");
            data.showHaveCodeBtn = jObj.optBoolean("showHaveCodeBtn", false);
            String icon = jObj.optString("icon",jObj.optString("freeTrialIcon",""));
            data.icon = icon;

            data.button = jObj.optString("button","");
            String paymentMethod = jObj.optString("paymentMethod",jObj.optString("freeTrialPaymentMethod",""));
            data.paymentMethod = paymentMethod;

            String header = jObj.optString("header",jObj.optString("freeTrialheader",""));
            data.header = header;

            String cannotReceive = jObj.optString("cannotReceive",jObj.optString("freeTrialcannotReceive",""));
            data.cannotReceive = cannotReceive;

            String sendCouponMethod = jObj.optString("sendCouponMethod",jObj.optString("freeTrialSendCouponMethod",""));
            data.sendCouponMethod = sendCouponMethod;

            String receiveBy = jObj.optString("receiveBy",jObj.optString("freeTrialreceiveBy",""));
            data.receiveBy = receiveBy;
            String receiveByIcon = jObj.optString("receiveByIcon",jObj.optString("freeTrialreceiveByIcon",""));
            data.receiveByIcon = receiveByIcon;



            data.planNum = jObj.optString("planNum","");
            data.redirectUrl = jObj.optString("redirectUrl","");

            String title = jObj.optString("title",jObj.optString("freeTrialHeader",""));
            data.title = title;
            String content = jObj.optString("content",jObj.optString("freeTrialcontent",""));
            data.content = content;
            String productId = jObj.optString("productID",jObj.optString("freeTrialPlanProductID",""));
            data.productID = productId;
            String description = jObj.optString("description",jObj.optString("freeTrialDescription"));
            data.description = description;
            String desc = jObj.optString("desc","");
            data.desc2 = desc;
            if(jObj.has("actions")){
                data.actionArray = jObj.optJSONArray("actions");
            }
            // Built from the whole payload object, not from a nested key.
            data.emergencyContactData = new EmergencyContact(jObj);

            // Each element becomes a Member. As with the country codes, one bad element discards
            // the whole result.
            JSONArray memberDatas = jObj.optJSONArray("memberDatas");
            if (memberDatas != null) {
                for (int i = 0; i < memberDatas.length(); i++) {
                    JSONObject sub = memberDatas.getJSONObject(i);
                    data.memberList.add(new Member(sub));
                }
            }

        }
        catch (Exception ex) {
            Log.e("ChungTest", "DialogData-ex:" + ex);
            data = null;
        }

        return data;
    }
}
