/*
 * Holds the option lists for creating a dating event (time, location, cuisine and event type),
 * plus a result, message and redirect code. The data is parsed from a server JSON object, carried
 * between components as a Parcelable, and written back as a map or JSON. ListData is one option
 * with an id and a description. Its static helpers turn a JSON array into a list of ListData and a
 * list back into plain maps.
 */
package com.sellero.app.request;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DatingTypeList implements Parcelable {
    public String result;
    public String message;
    public int redirectActionType;
    /**
     * These start as empty lists, but the JSON constructor replaces each with null when its array
     * is missing from the object.
     */
    public ArrayList<ListData> datingTimeList = new ArrayList<>();
    public ArrayList<ListData> datingLocationList = new ArrayList<>();
    public ArrayList<ListData> datingCuisineList = new ArrayList<>();
    public ArrayList<ListData> datingEventList = new ArrayList<>();

    /**
     * A null object leaves the strings null, the lists empty and redirectActionType 0.
     */
    public DatingTypeList(JSONObject jObject){
        if(jObject == null){
            return;
        }

        result = jObject.optString("result", "");
        message = jObject.optString("message", "");
        datingTimeList =ListData.toListDataArray(jObject.optJSONArray("datingTimeList"));
        datingLocationList = ListData.toListDataArray(jObject.optJSONArray("datingLocationList"));
        datingCuisineList = ListData.toListDataArray(jObject.optJSONArray("datingCuisineList"));
        datingEventList = ListData.toListDataArray(jObject.optJSONArray("datingEventList"));
        // Defaults to 0 when the key is missing.
        redirectActionType = jObject.optInt("redirectActionType", 0);
    }

    //
    //--- Parcelable functions ---
    //
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public DatingTypeList createFromParcel(Parcel source) {
            return new DatingTypeList(source);
        }

        @Override
        public DatingTypeList[] newArray(int size) {
            return new DatingTypeList[size];
        }
    };

    /**
     * Fields must be read in the same order writeToParcel writes them. readList fills the lists
     * that field initialization has already created.
     */
    public DatingTypeList(Parcel in) {
        result = in.readString();
        message = in.readString();
        // The ListData class loader is supplied so readList can rebuild ListData entries through
        // its CREATOR.
        in.readList(datingTimeList, ListData.class.getClassLoader());
        in.readList(datingLocationList, ListData.class.getClassLoader());
        in.readList(datingCuisineList, ListData.class.getClassLoader());
        in.readList(datingEventList, ListData.class.getClassLoader());
        redirectActionType = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(result);
        dest.writeString(message);
        dest.writeList(datingTimeList);
        dest.writeList(datingLocationList);
        dest.writeList(datingCuisineList);
        dest.writeList(datingEventList);
        dest.writeInt(redirectActionType);
    }

    /**
     * Returns null for a null object instead of a DatingTypeList with empty fields.
     */
    public static DatingTypeList toDatingTypeList(JSONObject jObject){
        if(jObject == null){
            return null;
        }

        return new DatingTypeList(jObject);
    }

    /**
     * Each list becomes a list of id/description maps, so toJSONString nests them as arrays of
     * objects. A null list becomes an empty list.
     */
    public Map<String, Object> toMap(){
        Map<String, Object> map = new HashMap<>();

        map.put("result", result);
        map.put("message", message);
        map.put("datingTimeList", ListData.toListDataJSONString(datingTimeList));
        map.put("datingLocationList", ListData.toListDataJSONString(datingLocationList));
        map.put("datingCuisineList", ListData.toListDataJSONString(datingCuisineList));
        map.put("datingEventList", ListData.toListDataJSONString(datingEventList));
        map.put("redirectActionType", redirectActionType);


        return map;
    }

    public String toJSONString(){
        JSONObject jsonObject = new JSONObject(toMap());
        return jsonObject.toString();
    }

    public static class ListData implements Parcelable {
        public String id = "";
        public String description = "";
        /**
         * Not set by JSON or a Parcel and not written out, so an unparcelled option always starts
         * unselected.
         */
        public boolean isSelected = false;

        public ListData(){}
        /**
         * Missing keys become "". A null object keeps the "" field defaults.
         */
        public ListData(JSONObject jObject){
            if(jObject == null){
                return;
            }

            id = jObject.optString("id","");
            description = jObject.optString("description","");
        }

        //
        //--- Parcelable functions ---
        //
        public ListData(Parcel in) {
            id = in.readString();
            description = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(description);
        }

        public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
            @Override
            public ListData createFromParcel(Parcel source) {
                return new ListData(source);
            }

            @Override
            public ListData[] newArray(int size) {
                return new ListData[size];
            }
        };

        /**
         * Returns a list of maps, not a string. A null or empty input gives an empty list, and
         * null entries are skipped.
         */
        public static ArrayList<Map> toListDataJSONString(ArrayList<ListData> array){
            ArrayList<Map> newArray = new ArrayList<>();

            // Lists parsed from JSON without the array are null
            if(array != null && array.size() > 0){
                for(ListData e : array){
                    if(e != null){
                        newArray.add(e.toMap());
                    }
                }
            }

            return newArray;
        }

        /**
         * A null array gives null rather than an empty list. Elements that are not JSON objects
         * are skipped: for example, [{"id":"1"},5,{"id":"2"}] gives two options.
         */
        public static ArrayList<ListData> toListDataArray(JSONArray jsonArray){
            if(jsonArray == null){
                return null;
            }

            ArrayList<ListData> newArray = new ArrayList<>();

            for(int i = 0; i < jsonArray.length(); ++i){

                JSONObject jObj = jsonArray.optJSONObject(i);
                if(jObj != null){
                    ListData e = ListData.toListData(jObj);
                    if(e != null){
                        newArray.add(e);
                    }
                }
            }

            return newArray;
        }
        /**
         * Returns null only for a null object.
         */
        public static ListData toListData(JSONObject jsonObject){
            if(jsonObject == null){
                return null;
            }

            return new ListData(jsonObject);
        }

        public Map<String, String> toMap(){
            Map<String, String> map = new HashMap<>();

            map.put("id", id);
            map.put("description", description);

            return map;
        }

        public String toJSONString(){
            JSONObject jsonObject = new JSONObject(toMap());
            return jsonObject.toString();
        }
    }
}
