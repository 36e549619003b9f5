/*
 * Fetches photo-verification content and uploads a verification photo, both as authorized posts.
 * didConnectionFinished parses the reply by the request-type constant. It builds a
 * PhotoVerification for the content call, and for the upload it returns the localKey taken from
 * the request's own post list. Only a result of 1 reaches a success callback; all other outcomes
 * report through the error callback.
 */
package com.sellero.app.request;

import android.content.Context;

import com.sellero.app.R;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.framework.connection.ConnectionBase;
import com.sellero.app.framework.connection.ETConnection;
import com.sellero.app.framework.connection.ETKeyValuePairList;
import com.sellero.app.framework.connection.ETUrlConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class PhotoVerificationRequest extends ConnectionBase implements ETConnection.ETConnectionListener {
	
	public static final int PhotoVerificationRequestType_GetContent             = 1;
	public static final int PhotoVerificationRequestType_UploadImage		    = 2;

	private Context mContext;

	public interface Delegate{
		default void didPhotoVerificationRequest_GetContentFinished(PhotoVerification photoVerification) {}
		default void didPhotoVerificationRequest_UploadImageFinished(String mgs, String localKey) {}
		default void didPhotoVerificationRequest_Error(PhotoVerificationRequest request, int requestConnectionType, String errorMessage, ETConnection.ConnectionErrorType errorType, int responseCode){}
	}

	public Delegate mDelegate;

	public PhotoVerificationRequest(Context context){
		super();
		mContext = context;
	}

	public void getContent() {
		ETKeyValuePairList postList = new ETKeyValuePairList();
		// No parameters are posted; the user is identified by the authorized request alone.
		this.postRequestWithAuth(AppGlobal.Server_Api + "/api/PhotoVerification/GetContent", postList, PhotoVerificationRequestType_GetContent);
	}

	public void uploadImage(Object type, String localKey, int rotateDegree) {
		ETKeyValuePairList postList = new ETKeyValuePairList();
		postList.add("type", type);
		// localKey is posted with the image and read back from the connection on success, so the
		// caller can match the reply to the upload that produced it.
		postList.add("localKey", localKey);
		// Rotation and the extra values from getMorePostValueWithUrlFormat go in the query string.
		// With 90 the URL starts "UploadPhoto?rotateDegree=90&".
		this.postRequestWithAuth(AppGlobal.Server_Api + "/api/PhotoVerification/UploadPhoto?rotateDegree="+rotateDegree+"&"+ETUrlConnection.getMorePostValueWithUrlFormat(), postList, PhotoVerificationRequestType_UploadImage);
	}

	@Override
	public void didConnectionFinished(ETConnection connection, JSONObject jsonObject) {

		int requestType = ((ETUrlConnection) connection).connectionType;
		String errorMessage = mContext.getResources().getString(R.string.Connection_Fail_Message);

		try {
			if(jsonObject.has("resultDict")){

				JSONObject jsonResultDict = jsonObject.getJSONObject("resultDict");
				int resultCode = jsonResultDict.optInt("result", 0);
				errorMessage = jsonResultDict.optString("message", "");
				int errorState = jsonResultDict.optInt("errorState", 0);
				boolean isSuccess = (resultCode == 1) ? true : false;

				// Only a result of 1 reaches the success callbacks. Any other result that comes with a
				// resultDict falls through to the error callback with the server message.
				if(isSuccess){
					switch(requestType){
						case PhotoVerificationRequestType_GetContent:{
							// Built from the whole resultDict, so the screen fields are read from
							// the same object as result and message.
							PhotoVerification photoVerification = new PhotoVerification(jsonResultDict);
                            if(mDelegate != null) {
								mDelegate.didPhotoVerificationRequest_GetContentFinished(photoVerification);
                            }
							break;
						}
						case PhotoVerificationRequestType_UploadImage:{
                            if(mDelegate != null) {
								ETUrlConnection ETconnection = (ETUrlConnection)connection;
								// The key is taken from the connection's own post values, not from
								// the reply, so the server does not need to echo it.
								String localKey = ETconnection.keyPairValues.get("localKey").value.toString();
								mDelegate.didPhotoVerificationRequest_UploadImageFinished(errorMessage, localKey);
                            }
							break;
						}
					}
				}

				if(isSuccess) return;
			}
		} catch (JSONException e) {
			// Only JSONException is caught here; any other exception in the try propagates out of
			// this callback.
			e.printStackTrace();
		}

		// Reached when resultDict is absent, its result is not 1, or parsing threw a JSONException.
		// Reported as DataReturnZero.
		if(mDelegate!=null) mDelegate.didPhotoVerificationRequest_Error(this, requestType, errorMessage, ETConnection.ConnectionErrorType.DataReturnZero, connection.connectionResponseCode);
	}

	@Override
	public void didConnectionFailed(ETConnection connection, ETConnection.ConnectionErrorType errorType) {
		// Transport failures always report the default connection-fail text with the connection's
		// error type and HTTP code.
		int requestType = ((ETUrlConnection) connection).connectionType;
		String errorMessage = mContext.getResources().getString(R.string.Connection_Fail_Message);
		if(mDelegate!=null) mDelegate.didPhotoVerificationRequest_Error(this, requestType, errorMessage, errorType, connection.connectionResponseCode);
	}

}
