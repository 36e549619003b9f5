/*
 * Holds one photo entry parsed from a server reply. The JSON constructor fills only the key, date,
 * URL, approval status and the two flags.
 */
package com.sellero.app.request;

import org.json.JSONException;
import org.json.JSONObject;

public class Photo {
	
	public String mPkey;
	public String mCreatedDate;
	public String mPhotoURL;
	public String mApprovalStatus;
	public Boolean mMainPhoto;
	public Boolean mCanCrop;
	public String mUserLiked;
	public String mLikeNum;
	public String mType;
	public String mUserPKey;
	public Boolean mIsCropped;
	
	public Photo(){
		
	}
	
	public Photo(JSONObject jsonObject) throws JSONException{
		// A null object leaves every field null, including the Boolean flags.
		if(jsonObject==null) return;
		this.mPkey = jsonObject.optString("pkey", null);
		this.mCreatedDate = jsonObject.optString("createdDate", null);
		this.mPhotoURL = jsonObject.optString("photo", null);
		this.mApprovalStatus = jsonObject.optString("approvalStatus", null);
		this.mMainPhoto = jsonObject.optBoolean("mainPhoto", false);
		this.mCanCrop = jsonObject.optBoolean("canCrop", false);
	}
}
