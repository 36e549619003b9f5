/*
 * Holds the text and image URLs for the photo-verification screen, read from a server result
 * object. Absent fields become empty strings.
 */
package com.sellero.app.request;

import org.json.JSONObject;

public class PhotoVerification {

    public String title;
    public String desc;
    public String reminder;
    public String icon;
    public String photo;
    public String button;
    public String instruction;
    public String instructionPhoto;
    public String innerInstruction;
    public String verifiedIcon;

    /**
     * The object must not be null, because the first optString call is made on it directly.
     */
    public PhotoVerification(JSONObject jsonObject){
        title = jsonObject.optString("title", "");
        desc = jsonObject.optString("desc", "");
        reminder = jsonObject.optString("reminder", "");
        icon = jsonObject.optString("icon", "");
        photo = jsonObject.optString("photo", "");
        button = jsonObject.optString("button", "");
        instruction = jsonObject.optString("instruction", "");
        instructionPhoto = jsonObject.optString("instructionPhoto", "");
        innerInstruction = jsonObject.optString("innerInstruction", "");
        verifiedIcon = jsonObject.optString("verifiedIcon", "");
    }
}
