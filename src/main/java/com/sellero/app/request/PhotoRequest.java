/*
 * Sends the authorized profile-photo calls: list, remove, set main, crop, read crop data,
 * show/hide and upload. Each method posts to its endpoint with a type constant.
 * didConnectionFinished treats only a result of "1" as success and dispatches on that constant to
 * the matching Delegate method. Any other result, a missing resultDict or a parse failure goes to
 * the single error callback, together with the server's redirect and pop-up hints.
 */
package com.sellero.app.request;

import android.content.Context;

import com.sellero.app.R;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.framework.connection.ConnectionBase;
import com.sellero.app.framework.connection.ETConnection;
import com.sellero.app.framework.connection.ETKeyValuePairList;
import com.sellero.app.framework.connection.ETUrlConnection;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PhotoRequest extends ConnectionBase implements ETConnection.ETConnectionListener {
	
	/**
	 * Request types read back as connectionType in didConnectionFinished; each needs a case in the
	 * success switch there.
	 */
	public static final int PhotoRequestType_GetList           = 1;
	public static final int PhotoRequestType_Remove            = 2;
	public static final int PhotoRequestType_SetMainPhoto      = 3;
	public static final int PhotoRequestType_Cropper      	   = 4;
	public static final int PhotoRequestType_GetCropData       = 5;
	public static final int PhotoRequestType_SetHideOrShowPhoto= 6;
	public static final int PhotoRequestType_Upload            = 7;
	
	private Context mContext;
	
	/**
	 * The list, show/hide and error callbacks have no default, so every implementer must provide
	 * them; the others may be skipped.
	 */
	public interface Delegate{
		void didPhotoRequest_GetListFinished(ArrayList<Photo> photoList);
		default void didPhotoRequest_RemoveFinished(String mgs){}
		default void didPhotoRequest_CropperFinished(String mgs){}
		default void didPhotoRequest_SetMainPhotoFinished(String mgs){}
		default void didPhotoRequest_GetCropDataFinished(String x, String y, String w, String h, String msg){}
		void didPhotoRequest_SetHideOrShowPhotoFinished(String mgs);
		default void didPhotoRequest_UploadFinished(String mgs){}
		void didPhotoRequest_Error(PhotoRequest request, int requestConnectionType, String errorMessage, int redirectActionType, int showPopUpType, ETConnection.ConnectionErrorType errorType, int responseCode);
	}
	public Delegate mDelegate;

	public PhotoRequest(Context context){
		super();
		mContext = context;
	}
	
	public void getPhotoList(String UserKey) {
		ETKeyValuePairList postList = new ETKeyValuePairList();
		postList.add("userKey", UserKey);
		// Every call in this class uses the authorized post, with no token check.
		this.postRequestWithAuth(AppGlobal.Server_Api + "/api/Photo/Listing", postList, PhotoRequestType_GetList);
	}
	public void removePhoto(String PhotoKey) {
		ETKeyValuePairList postList = new ETKeyValuePairList();
		postList.add("photoKey", PhotoKey);
		this.postRequestWithAuth(AppGlobal.Server_Api + "/api/Photo/Remove", postList, PhotoRequestType_Remove);
	}
	public void setMainPhoto(String PhotoKey) {
		ETKeyValuePairList postList = new ETKeyValuePairList();
		postList.add("photoKey", PhotoKey);
		this.postRequestWithAuth(AppGlobal.Server_Api + "/api/Photo/SetMainPhoto", postList, PhotoRequestType_SetMainPhoto);
	}
	public void cropper(String crop_Key, String crop_x, String crop_y, String crop_w, String crop_h, String imgRotation) {
		ETKeyValuePairList postList = new ETKeyValuePairList();
		postList.add("photoKey", crop_Key);
		postList.add("crop_x", crop_x);
		postList.add("crop_y", crop_y);
		postList.add("crop_w", crop_w);
		postList.add("crop_h", crop_h);
		postList.add("dataRotate", imgRotation);
		this.postRequestWithAuth(AppGlobal.Server_Api + "/api/Photo/Cropper", postList, PhotoRequestType_Cropper);
	}
	public void getCropData(String photoKey) {
		ETKeyValuePairList postList = new ETKeyValuePairList();
		postList.add("photoKey", photoKey);
		this.postRequestWithAuth(AppGlobal.Server_Api + "/api/Photo/GetCropData", postList, PhotoRequestType_GetCropData);
	}
	public void setHideOrShowPhoto(boolean ShowToPublic) {
		ETKeyValuePairList postList = new ETKeyValuePairList();
		postList.add("ShowToPublic", Boolean.valueOf(ShowToPublic));
		this.postRequestWithAuth(AppGlobal.Server_Api + "/api/Photo/SetHideOrShowPhoto", postList, PhotoRequestType_SetHideOrShowPhoto);
	}

	/**
	 * Adds a profile photo: the file (or resized Bitmap) goes under "type", like the other uploads.
	 */
	public void uploadPhoto(Object type, int rotateDegree) {
		ETKeyValuePairList postList = new ETKeyValuePairList();
		postList.add("type", type);
		// rotateDegree travels in the query string, not the post list; 90 gives
		// "/api/Photo/UploadPhoto?rotateDegree=90".
		this.postRequestWithAuth(AppGlobal.Server_Api + "/api/Photo/UploadPhoto?rotateDegree=" + rotateDegree, postList, PhotoRequestType_Upload);
	}

	@Override
	public void didConnectionFinished(ETConnection connection, JSONObject jsonObject) {
		
		int requestType = ((ETUrlConnection) connection).connectionType;
		String errorMessage = mContext.getResources().getString(R.string.Connection_Fail_Message);
		// Both stay 0 unless the reply carries a resultDict, and they are passed to the error
		// callback whatever the result.
		int redirectActionType = 0;
		int showPopUpType = 0;
		
		try {
			if(jsonObject.has("resultDict")){
				
				JSONObject jsonResultDict = jsonObject.getJSONObject("resultDict");
				// result is read as a string and compared to "1", so a numeric 1 in the JSON also
				// matches after conversion.
				String resultCode = jsonResultDict.optString("result", "");
				errorMessage = jsonResultDict.optString("message", "");
				redirectActionType = jsonResultDict.optInt("redirectActionType", 0);
				showPopUpType = jsonResultDict.optInt("showPopUpType", 0);

				if (resultCode.equals("1")) {
					switch (requestType) {
						case PhotoRequestType_GetList: {
							// getJSONArray throws when photoDatas is missing. The catch below then
							// routes the reply to the error callback.
							JSONArray jPhototArr = jsonResultDict.getJSONArray("photoDatas");
							ArrayList<Photo> photoArr = new ArrayList<>();
							for (int j = 0; j < jPhototArr.length(); j++) {
								JSONObject jPhoto = jPhototArr.getJSONObject(j);
								Photo photo = new Photo(jPhoto);
								// Entries with a null or blank URL are dropped. Three photos where
								// one URL is "  " give a list of two.
								if(photo.mPhotoURL!=null && !photo.mPhotoURL.trim().isEmpty())
									photoArr.add(photo);
							}

							this.mDelegate.didPhotoRequest_GetListFinished(photoArr);
							break;
						}
						case PhotoRequestType_Remove:{
							this.mDelegate.didPhotoRequest_RemoveFinished(errorMessage);
							break;
						}
						case PhotoRequestType_SetMainPhoto:{
							this.mDelegate.didPhotoRequest_SetMainPhotoFinished(errorMessage);
							break;
						}
						case PhotoRequestType_Cropper:{
							this.mDelegate.didPhotoRequest_CropperFinished(errorMessage);
							break;
						}
						case PhotoRequestType_GetCropData:{
							// A missing croppedPhotoData object throws and ends in the error
							// callback. Missing crop fields inside it come back as null.
							JSONObject jCroppedPhoto = jsonResultDict.getJSONObject("croppedPhotoData");
							String x = jCroppedPhoto.optString("crop_x", null);
							String y = jCroppedPhoto.optString("crop_y", null);
							String w = jCroppedPhoto.optString("crop_w", null);
							String h = jCroppedPhoto.optString("crop_h", null);
							this.mDelegate.didPhotoRequest_GetCropDataFinished(x, y, w, h, errorMessage);
							break;
						}
						case PhotoRequestType_SetHideOrShowPhoto:{
							this.mDelegate.didPhotoRequest_SetHideOrShowPhotoFinished(errorMessage);
							break;
						}
						case PhotoRequestType_Upload:{
							this.mDelegate.didPhotoRequest_UploadFinished(errorMessage);
							break;
						}
					}

					// Success returns here; every other path continues to the error callback
					// below.
					return;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Reported as DataReturnZero with the server message and hints when a resultDict was read,
		// or the default text and zeros otherwise.
		if(mDelegate!=null) mDelegate.didPhotoRequest_Error(this, requestType, errorMessage, redirectActionType, showPopUpType, ETConnection.ConnectionErrorType.DataReturnZero, connection.connectionResponseCode);
	}

	@Override
	public void didConnectionFailed(ETConnection connection, ETConnection.ConnectionErrorType errorType) {
		int requestType = ((ETUrlConnection) connection).connectionType;
		String errorMessage = mContext.getResources().getString(R.string.Connection_Fail_Message);
		
		// Network failures carry no server hints, so redirect and pop-up types are sent as 0.
		if(mDelegate!=null) mDelegate.didPhotoRequest_Error(this, requestType, errorMessage, 0, 0, errorType, connection.connectionResponseCode);
	}

}
