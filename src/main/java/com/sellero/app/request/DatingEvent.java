/*
 * Models dating events received as server JSON and passes them between Android components as
 * Parcels. A DatingEvent is filled by its JSON constructor, which gives each scalar field a
 * default, or by its Parcel constructor, which must read fields in exactly the order writeToParcel
 * writes them. toMap and toJSONString turn an event back into a map or string.
 * DatingEventListingResult wraps one page of listing data and turns its datingData array into
 * events through toDatingEventList. DatingTemplateMsgInfo and its subclass DatingBeforeJoinInfo
 * hold message templates and the confirm step before joining, DatingEventColor carries three color
 * strings, and DatingEventCreateInfo holds the fields of a new event with a completeness check.
 */
package com.sellero.app.request;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import com.sellero.app.R;
import com.sellero.app.framework.alertview.SingolAlertView;
import com.sellero.app.framework.connection.ETConnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DatingEvent implements Parcelable {
    public String datingPkey;
    public String userPkey;
    public String randomKey;
    public String name;
    public String age;
    public String photo;
    public String displayLocation;
    public String occupation;
    public String profile;
    public String blogCount;
    public boolean hasHiddenBlogPhoto;

    /**
     * event is read from the JSON key eventID, while toMap writes it back under the key event.
     */
    public String time;
    public String location;
    public String event;
    public String cuisine;
    public String timeText;
    public String locationText;
    public String cuisineText;
    public String eventText;
    public boolean isNew;
    public String createTimeText;
    public DatingEventColor eventColor;
    public String content;
    public boolean isJoinedRecord;

    /**
     * Cached by getMember and never written to the Parcel, so an unparceled event rebuilds it on
     * its first getMember call.
     */
    public Member member;

    /**
     * Builds the Member on the first call from name, userPkey, randomKey and photo, then returns
     * that same instance, so changes to those fields made after the first call do not reach it.
     */
    public Member getMember(){
        if (member == null) {
            member = new Member();
            member.mName = this.name;
            member.mPkey = this.userPkey;
            member.mRandomKey = this.randomKey;
            member.mPhoto = this.photo;
        }
        return member;
    }

    /**
     * Returns null for a null object instead of an empty event, which lets toDatingEventList drop
     * the entry.
     */
    public static DatingEvent toDatingEvent(JSONObject jsonObject){
        if (jsonObject == null) {return null;}
        return new DatingEvent(jsonObject);
    }

    /**
     * Never returns null: a null or empty array gives an empty list. Entries that are not JSON
     * objects make optJSONObject return null and are skipped, so an array of an object, the number
     * 5 and another object yields two events.
     */
    public static ArrayList<DatingEvent> toDatingEventList(JSONArray jArray) {
        ArrayList<DatingEvent> datingEvents = new ArrayList<>();
        if (jArray != null && jArray.length() > 0) {
            for (int i = 0; i < jArray.length(); i++) {
                DatingEvent item = DatingEvent.toDatingEvent(jArray.optJSONObject(i));
                if (item != null) {
                    datingEvents.add(item);
                }
            }
        }
        return datingEvents;
    }

    /**
     * One page of listing results. errorType is not read from JSON and stays null unless it is
     * assigned outside these constructors.
     */
    public static class DatingEventListingResult {
        public int result;
        public String message;
        public boolean showSearchButton;
        public String firstShowTime;
        public boolean isEmptyMemberList;
        public boolean lastPage;
        public int total;
        public ArrayList<DatingEvent> datingData;
        public String emptyMsg;

        /**
         * Null in gives null out; despite the name it builds a listing result, not an event.
         */
        public static DatingEventListingResult toDatingEvent(JSONObject jsonObject){
            if (jsonObject == null) {return null;}
            return new DatingEventListingResult(jsonObject);
        }
        /* Connection Data */
        public ETConnection.ConnectionErrorType errorType;

        public DatingEventListingResult(){

        }
        /**
         * Missing keys fall back to defaults such as result 0 and total 0. A missing datingData
         * array still yields an empty list through toDatingEventList.
         */
        public DatingEventListingResult(JSONObject jObject){
            if (jObject == null) {return;}
            result = jObject.optInt("result",0);
            message = jObject.optString("message","");
            showSearchButton = jObject.optBoolean("showSearchButton",false);
            firstShowTime = jObject.optString("firstShowTime","");
            isEmptyMemberList = jObject.optBoolean("isEmptyMemberList",false);
            lastPage = jObject.optBoolean("lastPage",false);
            total = jObject.optInt("total",0);
            datingData = DatingEvent.toDatingEventList(jObject.optJSONArray("datingData"));
            emptyMsg = jObject.optString("emptyMsg", "");
        }
        /**
         * Holds only the scalar paging fields; datingData, emptyMsg and errorType are left out, so
         * toJSONString output does not carry the events.
         */
        public Map<String, Object> toMap(){
            Map<String, Object> result = new HashMap<String, Object>();
            result.put("result",this.result);
            result.put("message",this.message);
            result.put("showSearchButton",this.showSearchButton);
            result.put("firstShowTime",this.firstShowTime);
            result.put("isEmptyMemberList",this.isEmptyMemberList);
            result.put("lastPage",this.lastPage);
            result.put("total",this.total);
            return result;
        }
        public String toJSONString(){
            JSONObject jObject;

            Map<String, Object> result = this.toMap();

            jObject = new JSONObject(result);

            return jObject.toString();
        }

    }

    /**
     * Reads fields in the exact order writeToParcel writes them; adding, removing or reordering a
     * field on one side without the other shifts every later read. Booleans travel as ints, where
     * only 1 means true.
     */
    public DatingEvent(Parcel in) {
        this.datingPkey = in.readString();
        this.userPkey = in.readString();
        this.randomKey = in.readString();
        this.name = in.readString();
        this.age= in.readString();
        this.photo= in.readString();
        this.displayLocation= in.readString();
        this.occupation= in.readString();
        this.profile= in.readString();
        this.blogCount= in.readString();
        this.hasHiddenBlogPhoto = in.readInt() == 1;

        this.time= in.readString();
        this.location= in.readString();
        this.event= in.readString();
        this.cuisine= in.readString();
        this.timeText= in.readString();
        this.locationText= in.readString();
        this.cuisineText= in.readString();
        this.eventText= in.readString();
        this.isNew = in.readInt() == 1;
        this.createTimeText= in.readString();
        // readValue pairs with writeValue, which records the value's class along with it, so a
        // null color comes back as null. The class loader lets the Parcel find DatingEventColor's
        // CREATOR.
        this.eventColor = (DatingEventColor) in.readValue(DatingEventColor.class.getClassLoader());
        this.content= in.readString();
        this.isJoinedRecord = in.readInt() == 1;
    }

    public DatingEvent() {

    }
    /**
     * With a non-null object, each string defaults to an empty string and each boolean to false
     * when its key is missing, so eventColor is the only field that can stay null. A null object
     * leaves every field at its Java default.
     */
    public DatingEvent(JSONObject jObject){
        if (jObject == null) {return;}
        this.datingPkey = jObject.optString("datingPkey","");
        this.userPkey = jObject.optString("userPkey","");
        this.randomKey = jObject.optString("randomKey","");
        this.name = jObject.optString("name","");
        this.age= jObject.optString("age","");
        this.photo= jObject.optString("photo","");
        this.displayLocation= jObject.optString("displayLocation","");
        this.occupation= jObject.optString("occupation","");
        this.profile= jObject.optString("profile","");
        this.blogCount= jObject.optString("blogCount","");
        this.hasHiddenBlogPhoto = jObject.optBoolean("hasHiddenBlogPhoto", false);

        this.time= jObject.optString("time","");
        this.location= jObject.optString("location","");
        this.event= jObject.optString("eventID","");
        this.cuisine= jObject.optString("cuisine","");
        this.timeText= jObject.optString("timeText","");
        this.locationText= jObject.optString("locationText","");
        this.cuisineText= jObject.optString("cuisineText","");
        this.eventText= jObject.optString("eventText","");
        this.isNew = jObject.optBoolean("isNew", false);
        this.createTimeText= jObject.optString("createTimeText","");
        // The color is built only when the key holds an object, because the DatingEventColor
        // constructor dereferences its argument.
        JSONObject colJsonObject = jObject.optJSONObject("eventColor");
        if (colJsonObject != null) {
            this.eventColor = new DatingEventColor(colJsonObject);
        }
        this.content= jObject.optString("content","");
        this.isJoinedRecord = jObject.optBoolean("isJoinedRecord", false);
    }

    /**
     * Keys follow the field names, so event appears under event rather than eventID, and member is
     * not included.
     */
    public Map<String, Object> toMap(){
        Map<String, Object> result = new HashMap<String, Object>();
        result.put("datingPkey",this.datingPkey);
        result.put("userPkey",this.userPkey);
        result.put("randomKey",this.randomKey);
        result.put("name",this.name);
        result.put("age",this.age);
        result.put("photo",this.photo);
        result.put("displayLocation",this.displayLocation);
        result.put("occupation",this.occupation);
        result.put("profile",this.profile);
        result.put("blogCount",this.blogCount);
        result.put("hasHiddenBlogPhoto",this.hasHiddenBlogPhoto);

        result.put("time",this.time);
        result.put("location",this.location);
        result.put("event",this.event);
        result.put("cuisine",this.cuisine);
        result.put("timeText",this.timeText);
        result.put("locationText",this.locationText);
        result.put("cuisineText",this.cuisineText);
        result.put("eventText",this.eventText);
        result.put("isNew",this.isNew);
        result.put("createTimeText",this.createTimeText);
        result.put("eventColor",this.eventColor);
        result.put("content",this.content);
        result.put("isJoinedRecord",this.isJoinedRecord);
        return result;
    }

    /**
     * The string is built only from toMap, so any field left out of toMap is absent here as well.
     */
    public String toJSONString(){
        JSONObject jObject;

        Map<String, Object> result = this.toMap();

        jObject = new JSONObject(result);

        return jObject.toString();
    }

    /**
     * This order is the contract the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.datingPkey);
        dest.writeString(this.userPkey);
        dest.writeString(this.randomKey);
        dest.writeString(this.name);
        dest.writeString(this.age);
        dest.writeString(this.photo);
        dest.writeString(this.displayLocation);
        dest.writeString(this.occupation);
        dest.writeString(this.profile);
        dest.writeString(this.blogCount);
        // Stored as 1 or 0 because the reader turns it back with readInt() == 1.
        dest.writeInt(hasHiddenBlogPhoto?1:0);

        dest.writeString(this.time);
        dest.writeString(this.location);
        dest.writeString(this.event);
        dest.writeString(this.cuisine);
        dest.writeString(this.timeText);
        dest.writeString(this.locationText);
        dest.writeString(this.cuisineText);
        dest.writeString(this.eventText);
        dest.writeInt(this.isNew?1:0);
        dest.writeString(this.createTimeText);
        // Uses writeValue so the constructor's readValue can restore the color, including null.
        dest.writeValue(this.eventColor);
        dest.writeString(this.content);
        dest.writeInt(this.isJoinedRecord?1:0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild events from a Parcel, for
     * single objects and for arrays.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public DatingEvent createFromParcel(Parcel in) {
            return new DatingEvent(in);
        }

        @Override
        public DatingEvent[] newArray(int size) {
            return new DatingEvent[size];
        }
    };

    /**
     * templateKey names the chosen template, and templateDatas maps each template pkey to its
     * message in the order the server sent them.
     */
    public static class DatingTemplateMsgInfo {
        public String templateKey;
        public String messageTemplate;
        public Map<String, String> templateDatas;
        public boolean exceedMaxJoinDatingChance = false;

        /**
         * Adds one Option per template entry in map order, passing the message, the pkey and
         * whether the pkey equals templateKey ignoring case; templateKey A1 with entries a1 and b2
         * marks only the first as selected. The object must have been built from a non-null JSON
         * object, since otherwise templateDatas is null.
         */
        public ArrayList<Option> toOptions() {
            ArrayList<Option> options = new ArrayList<>();
            for (Map.Entry<String, String> option : templateDatas.entrySet()) {
                Boolean isSelected = option.getKey().equalsIgnoreCase(templateKey);
                options.add(new Option(option.getValue(), option.getKey(), isSelected));
            }
            return options;
        }

        /**
         * True only when templateKey and messageTemplate are both non-null and non-empty; an
         * absent key gives null through optString's fallback and fails this check.
         */
        public boolean isValidate() {
            if (templateKey == null || templateKey.isEmpty() || messageTemplate == null || messageTemplate.isEmpty()) {
                return false;
            }
            return true;
        }

        /**
         * Unlike the optString fields, the templateDatas array is read strictly: a non-array value
         * or an entry missing pkey or message throws JSONException. An entry with pkey a and
         * message Hi maps a to Hi, and a repeated pkey keeps the later message in the earlier
         * position.
         */
        public DatingTemplateMsgInfo(JSONObject jObject) throws JSONException {
            if (jObject == null) {return;}
            templateKey = jObject.optString("templateKey", null);
            messageTemplate = jObject.optString("messageTemplate", null);
            templateDatas = new LinkedHashMap<>();

            if (jObject.has("templateDatas")) {
                JSONArray templateArray = jObject.getJSONArray("templateDatas");
                for (int i=0;i<templateArray.length();i++) {
                    // This local shadows the templateKey field, which keeps the server's selected
                    // key.
                    String templateKey = templateArray.getJSONObject(i).get("pkey").toString();
                    String message = templateArray.getJSONObject(i).get("message").toString();
                    templateDatas.put(templateKey, message);
                }
            }
        }

        /**
         * Cancel and save callbacks for editing the template; DatingBeforeJoinInfo installs its
         * own listener that forwards both.
         */
        public interface OnEditActivityListener {
            void didCancelPressed(DatingTemplateMsgInfo info);
            void didSavePressed(DatingTemplateMsgInfo info);
        }

        public OnEditActivityListener listener = null;
    }

    /**
     * Adds the optional confirmation popup and message shown before joining datingEvent.
     */
    public static class DatingBeforeJoinInfo extends DatingTemplateMsgInfo {
        public DatingEvent datingEvent;

        public interface OnRunBeforeJoin {
            void didClickJoinButton(DatingBeforeJoinInfo dateInfo);
            void didClickCancelButton(DatingBeforeJoinInfo dateInfo);
        }
        /**
         * Set only by runJoinEvent; the listener below dereferences it, so runJoinEvent has to run
         * before either edit callback fires.
         */
        public OnRunBeforeJoin onRunBeforeJoin;

        public boolean showConfirmPopUp;
        public String message;

        public DatingBeforeJoinInfo(JSONObject jObject) throws JSONException {
            super(jObject);
            if (jObject == null) {return;}
            showConfirmPopUp = jObject.optBoolean("showConfirmPopUp", false);
            message = jObject.optString("message", null);
            // Maps save to join and cancel to cancel, passing this subclass instance rather than
            // the info argument it receives.
            listener = new OnEditActivityListener() {
                @Override
                public void didCancelPressed(DatingTemplateMsgInfo info) {
                    onRunBeforeJoin.didClickCancelButton(DatingBeforeJoinInfo.this);
                }

                @Override
                public void didSavePressed(DatingTemplateMsgInfo info) {
                    onRunBeforeJoin.didClickJoinButton(DatingBeforeJoinInfo.this);
                }
            };
        }

        /**
         * Stores the callback first so both the listener and the dialog can reach it, then builds
         * and shows a dialog only when showConfirmPopUp is true.
         */
        public void runJoinEvent(Activity activity, OnRunBeforeJoin onRunBeforeJoin) {
            this.onRunBeforeJoin = onRunBeforeJoin;
            if (showConfirmPopUp) {
                // Build Dialog
                SingolAlertView alert = new SingolAlertView(activity);
                alert.setTitle(activity.getResources().getString(R.string.DatingEvent_ComfirmJoin_Title));
                // message comes from the server and is null when its key was absent.
                alert.addMessage(message);
                alert.addButton(R.string.Cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onRunBeforeJoin.didClickCancelButton(DatingBeforeJoinInfo.this);
                    }
                });
                alert.addButton(R.string.Confirm, null);
                alert.setCancelable(true);
                alert.show();
            }
        }
    }

    /**
     * Color strings for text, stroke and bg, each an empty string unless set from JSON or a
     * Parcel.
     */
    public static class DatingEventColor implements Parcelable {
        public String text = "";
        public String stroke = "";
        public String bg = "";

        /**
         * jsonObject must be non-null; missing keys give empty strings.
         */
        public DatingEventColor(JSONObject jsonObject) {
            this.text = jsonObject.optString("text", "");
            this.stroke = jsonObject.optString("stroke", "");
            this.bg = jsonObject.optString("bg", "");
        }

        /**
         * Reads text, stroke and bg in the same order writeToParcel writes them.
         */
        public DatingEventColor(Parcel in) {
            this.text = in.readString();
            this.stroke = in.readString();
            this.bg = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.text);
            dest.writeString(this.stroke);
            dest.writeString(this.bg);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
            @Override
            public DatingEventColor createFromParcel(Parcel in) {
                return new DatingEventColor(in);
            }

            @Override
            public DatingEventColor[] newArray(int size) {
                return new DatingEventColor[size];
            }
        };
    }

    /**
     * Draft of a new event. String fields start empty rather than null, so validation and isSame
     * can run on a fresh instance.
     */
    public static class DatingEventCreateInfo implements Parcelable {
        public String datingPkey = "";
        public String eventID = "";
        public String locationID = "";
        public String timeID = "";
        public String content = "";
        /**
         * Starts at -1 and travels through the Parcel as a raw int after the two booleans.
         */
        public int contentApproved = -1;
        public boolean privateDating = false;
        public boolean systemInvite = true;

        /**
         * Requires eventID, locationID, timeID and content to be non-empty; datingPkey and the
         * flags are not checked, so a draft with no datingPkey can pass.
         */
        public boolean validation() {
            if (TextUtils.isEmpty(eventID)) {return false;}
            if (TextUtils.isEmpty(locationID)) {return false;}
            if (TextUtils.isEmpty(timeID)) {return false;}
            if (TextUtils.isEmpty(content)) {return false;}
            return true;
        }

        /**
         * Compares the four fields that validation checks, ignoring case, so content that differs
         * only in letter case counts as the same. datingPkey, the flags and contentApproved are
         * not compared, and dateInfo must be non-null.
         */
        public boolean isSame(DatingEventCreateInfo dateInfo) {
            return  this.eventID.equalsIgnoreCase(dateInfo.eventID) &&
                    this.locationID.equalsIgnoreCase(dateInfo.locationID) &&
                    this.timeID.equalsIgnoreCase(dateInfo.timeID) &&
                    this.content.equalsIgnoreCase(dateInfo.content);
        }

        public DatingEventCreateInfo(){}

        /**
         * Order must match writeToParcel: five strings, then privateDating and systemInvite as 1
         * or 0, then contentApproved.
         */
        public DatingEventCreateInfo(Parcel in) {
            this.datingPkey = in.readString();
            this.eventID = in.readString();
            this.locationID = in.readString();
            this.timeID = in.readString();
            this.content = in.readString();
            this.privateDating = (in.readInt() == 1);
            this.systemInvite = (in.readInt() == 1);
            this.contentApproved = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.datingPkey);
            dest.writeString(this.eventID);
            dest.writeString(this.locationID);
            dest.writeString(this.timeID);
            dest.writeString(this.content);
            dest.writeInt(this.privateDating ? 1 : 0);
            dest.writeInt(this.systemInvite ? 1 : 0);
            dest.writeInt(this.contentApproved);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
            @Override
            public DatingEventCreateInfo createFromParcel(Parcel in) {
                return new DatingEventCreateInfo(in);
            }

            @Override
            public DatingEventCreateInfo[] newArray(int size) {
                return new DatingEventCreateInfo[size];
            }
        };
    }
}
