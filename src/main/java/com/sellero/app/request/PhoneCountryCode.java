/*
 * Holds an id, a country and a description string, built from JSON objects or a JSON array string
 * and passed between Android components as a Parcelable. convertFromJsonString feeds the JSON
 * constructor, getCountryCodeArray and getCountryWithCode turn instances into strings, and
 * writeToParcel and CREATOR must keep the same field order.
 */
package com.sellero.app.request;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PhoneCountryCode implements Parcelable {

    private String id;
    private String country;
    private String description;

    public PhoneCountryCode(String id, String country, String description) {
        this.id = id;
        this.country = country;
        this.description = description;
    }

    /**
     * Missing keys become empty strings, so the getters never return null for JSON-built
     * instances.
     */
    public PhoneCountryCode(JSONObject jo) {
        this.id = jo.optString("id", "");
        this.country = jo.optString("country", "");
        this.description = jo.optString("description", "");
    }

    /**
     * Parse failures are swallowed: invalid text yields an empty list, and a bad element mid-array
     * keeps the items parsed before it.
     */
    public static ArrayList<PhoneCountryCode> convertFromJsonString( String jsonString ) {
        ArrayList<PhoneCountryCode> list = new ArrayList<PhoneCountryCode>();
        try {
            JSONArray array = new JSONArray(jsonString);
            for( int i=0; i<array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                PhoneCountryCode price = new PhoneCountryCode( item );
                list.add(price);
            }
        }
        catch( Exception ex) {
            ex.printStackTrace();
        }
        return list;
    }

    /**
     * Keeps the input order and only the country values; a null list would throw.
     */
    public static ArrayList<String> getCountryCodeArray(ArrayList<PhoneCountryCode> phoneCountryCodeArrayList) {
        ArrayList<String> countryCodeArray = new ArrayList<String>();
        for (PhoneCountryCode phoneCountryCode : phoneCountryCodeArrayList) {
            countryCodeArray.add(phoneCountryCode.getCountry());
        }
        return countryCodeArray;
    }

    public String getId() {
        return this.id;
    }

    public String getCountry() {
        return this.country;
    }

    public String getDescription() {
        return this.description;
    }

    /**
     * Joins country and description with a space and plus sign, so country X and description 12
     * give X +12.
     */
    public String getCountryWithCode() {
        return this.getCountry() + " +" + this.getDescription();
    }


    //region Parcel
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the reads in CREATOR.
        dest.writeString(this.id);
        dest.writeString(this.country);
        dest.writeString(this.description);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public PhoneCountryCode createFromParcel(Parcel source) {
            // read in the same order as writeToParcel: id, country, description
            return new PhoneCountryCode(source.readString(), source.readString(), source.readString());
        }

        @Override
        public PhoneCountryCode[] newArray(int size) {
            return new PhoneCountryCode[size];
        }
    };

    //endregion Parcel
}
