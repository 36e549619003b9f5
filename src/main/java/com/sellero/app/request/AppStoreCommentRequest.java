/*
 * Fetches the content of an app-store comment prompt and posts a user's comment, both as
 * authorized form posts tagged with a request type constant. The connection layer calls back
 * didConnectionFinished or didConnectionFailed, which read that tag back from the ETUrlConnection.
 * A reply counts as success only when its resultDict has result "1". Anything else, including an
 * exception while parsing, goes to the Delegate's error method along with any redirect and pop-up
 * codes the server sent.
 */
package com.sellero.app.request;

import android.content.Context;

import com.sellero.app.R;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.framework.connection.ConnectionBase;
import com.sellero.app.framework.connection.ETConnection;
import com.sellero.app.framework.connection.ETConnection.ConnectionErrorType;
import com.sellero.app.framework.connection.ETConnection.ETConnectionListener;
import com.sellero.app.framework.connection.ETKeyValuePairList;
import com.sellero.app.framework.connection.ETUrlConnection;

import org.json.JSONObject;

public class AppStoreCommentRequest extends ConnectionBase implements ETConnectionListener {
	public interface Delegate{
		void didAppStoreCommentRequest_GetContentFinished(String message, AppStoreComment comment);

		void didAppStoreCommentRequest_AddFinished(String message);

		/**
		 * redirectType and showPopUpType come from the reply's resultDict, or are 0 when the
		 * connection failed or the fields are missing.
		 */
		void didAppStoreCommentRequest_Error(AppStoreCommentRequest connectObj, ETUrlConnection connection, int connectionType, String errorMsg, int redirectType,
											 int showPopUpType, ConnectionErrorType errorType, int connectionResponseCode);
	}
	
	public Delegate mDelegate;

	public final static int AppStoreCommentRequestType_GetContent = 1;
	public final static int AppStoreCommentRequestType_Add = 2;

	private Context mContext;
	
	public AppStoreCommentRequest(Context context) {
		mContext = context;
	}
	
	public void getContent() {
		ETKeyValuePairList parmList = new ETKeyValuePairList();
		postRequestWithAuth(AppGlobal.Server_Api + "/api/AppStoreComment/GetContent", parmList, AppStoreCommentRequestType_GetContent);
	}

	public void add(String comment) {
		ETKeyValuePairList parmList = new ETKeyValuePairList();
		// The comment text is sent under the field name "Name".
		parmList.add("Name", comment);
		postRequestWithAuth(AppGlobal.Server_Api + "/api/AppStoreComment/Add", parmList, AppStoreCommentRequestType_Add);
	}
	
	@Override
	public void didConnectionFinished(ETConnection connection, JSONObject resultDict) {
		ETUrlConnection urlConnection = (ETUrlConnection) connection;
		int connectionType = urlConnection.connectionType;
		
		String message = mContext.getResources().getString(R.string.Connection_Fail_Message);
		int redirectActionType = 0;
		int showPopUpType = 0;
		
		try {
			if (resultDict.has("resultDict")) {
				JSONObject dataJsonObj = resultDict.getJSONObject("resultDict");
				String result = dataJsonObj.optString("result", "");
				message = dataJsonObj.optString("message", "");
				// Read before the result check, so a failed reply can still pass these codes to
				// the error callback.
				redirectActionType = dataJsonObj.optInt("redirectActionType", 0);
				showPopUpType = dataJsonObj.optInt("showPopUpType", 0);
				if (result.equals("1")) { //successful, result = 1

					switch (connectionType) {
						case AppStoreCommentRequestType_GetContent:
							if (mDelegate != null) {
								// The comment is built from the same resultDict object, so its
								// fields sit beside result and message.
								AppStoreComment comment = new AppStoreComment(dataJsonObj);
								mDelegate.didAppStoreCommentRequest_GetContentFinished(message, comment);
							}
							break;

						case AppStoreCommentRequestType_Add:
							if (mDelegate != null) {
								mDelegate.didAppStoreCommentRequest_AddFinished(message);
							}
							break;
					}
					// Ends here on success so the error callback below is not also called.
					return;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();            
		}
		
		if (mDelegate != null) {
			mDelegate.didAppStoreCommentRequest_Error(this, urlConnection, connectionType, message, redirectActionType,
					showPopUpType, ConnectionErrorType.DataReturnZero, connection.connectionResponseCode);
		}
	}

	@Override
	public void didConnectionFailed(ETConnection connection, ConnectionErrorType errorType) {
		ETUrlConnection urlConnection = (ETUrlConnection) connection;
		int connectionType = urlConnection.connectionType;
		
		String message = mContext.getResources().getString(R.string.Connection_Fail_Message);
		if (mDelegate != null)
			mDelegate.didAppStoreCommentRequest_Error(this, urlConnection, connectionType, message, 0, 0, errorType, connection.connectionResponseCode);
	}
}
