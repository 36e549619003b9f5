package com.sellero.app.request;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The emergency contact popup's data (showPopUpType 19): the dialling codes to choose from and
 * the contact saved so far. DialogData builds one from every popup object, so reading must never
 * throw.
 */
public class EmergencyContact implements Parcelable {

    public ArrayList<PhoneCountryCode> countryCodeList = new ArrayList<PhoneCountryCode>();
    /** The saved code in the "Country +code" form of PhoneCountryCode.getCountryWithCode(). */
    public String countryCode = "";
    public String phone = "";
    public String email = "";

    /**
     * Entries of countryCodeList that are not objects are skipped.
     */
    public EmergencyContact(JSONObject popupObject) {
        if (popupObject == null) {
            return;
        }

        JSONArray list = popupObject.optJSONArray("countryCodeList");
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.optJSONObject(i);
                if (item != null) {
                    countryCodeList.add(new PhoneCountryCode(item));
                }
            }
        }
        countryCode = popupObject.optString("countryCode", "");
        phone = popupObject.optString("phone", "");
        email = popupObject.optString("email", "");
    }

    //region Parcel
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(countryCodeList);
        dest.writeString(countryCode);
        dest.writeString(phone);
        dest.writeString(email);
    }

    @SuppressWarnings("unchecked")
    protected EmergencyContact(Parcel in) {
        in.readTypedList(countryCodeList, PhoneCountryCode.CREATOR);
        countryCode = in.readString();
        phone = in.readString();
        email = in.readString();
    }

    public static final Parcelable.Creator<EmergencyContact> CREATOR = new Parcelable.Creator<EmergencyContact>() {
        @Override
        public EmergencyContact createFromParcel(Parcel source) {
            return new EmergencyContact(source);
        }

        @Override
        public EmergencyContact[] newArray(int size) {
            return new EmergencyContact[size];
        }
    };

    //endregion Parcel
}
