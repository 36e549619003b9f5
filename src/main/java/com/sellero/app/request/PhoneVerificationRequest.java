/*
 * Sends the three phone-verification calls (SMS info, send SMS, verify code) and turns each server
 * reply into one Delegate callback. The public methods build a key/value post list and pass a
 * request-type constant. The listener callbacks read that constant back from the connection to
 * choose how to parse the reply. When a bearer token is selected the request is sent with
 * authorization, otherwise without. The SMS-info reply is also written to SharedPreferences before
 * the delegate is told, so later screens can read it without another request.
 */
package com.sellero.app.request;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.sellero.app.R;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.framework.connection.ConnectionBase;
import com.sellero.app.framework.connection.ETConnection;
import com.sellero.app.framework.connection.ETKeyValuePairList;
import com.sellero.app.framework.connection.ETUrlConnection;
import com.sellero.app.framework.connection.authorization.TokenHelper;

import java.util.ArrayList;

import org.json.JSONObject;

public class PhoneVerificationRequest extends ConnectionBase implements ETConnection.ETConnectionListener {
	
	/**
	 * Request types: the value passed when posting is read back as connectionType in
	 * didConnectionFinished, so each constant must match a case in its switch.
	 */
	public static final int PhoneVerificationRequestType_SendSms		                = 1;
	public static final int PhoneVerificationRequestType_VerifyCode		                = 2;
	public static final int PhoneVerificationRequestType_GetSmsInfo		                = 3;
	
	public static final int SmsRequestError_ExceedMax	        = 0;
	public static final int SmsRequestError_TooFrequently	    = 1;
	public static final int SmsRequestError_MissingInfo		    = 2;
	public static final int SmsRequestError_PhoneUsed		    = 3;
	
	private Context mContext;
	
	/**
	 * Every method has an empty default, so a caller implements only the callbacks for the
	 * requests it sends.
	 */
	public interface Delegate{
		default void didPhoneVerificationRequest_SendSmsFinished(boolean isSuccess, int errorState, String mgs, String reminder, boolean canResendSMSCode, int resendSMSCodeSec, String provider) {}
		default void didPhoneVerificationRequest_VerifyCodeFinished(boolean isSuccess, int errorState, String mgs, String code) {}
		default void didPhoneVerificationRequest_GetSmsInfoFinished(boolean isSuccess, int errorState, String mgs) {}
		default void didPhoneVerificationRequest_Error(PhoneVerificationRequest request, int requestConnectionType, String errorMessage, ETConnection.ConnectionErrorType errorType, int responseCode){}
	}
	
	public Delegate mDelegate;

	public PhoneVerificationRequest(Context context){
		super();
		mContext = context;
	}
	public PhoneVerificationRequest(Context context, Delegate delegate){
		super();
		mContext = context;
		mDelegate = delegate;
	}
	
	public void getSmsInfo() {
		
		ETKeyValuePairList postList = new ETKeyValuePairList();
		
		// A selected token switches the call to the authorized post; with no token the same
		// endpoint is posted without authorization.
		if(TokenHelper.Selected_TokenInfo != null)
			this.postRequestWithAuth(AppGlobal.Server_Api + "/api/PhoneVerification/GetSMSInfo", postList, PhoneVerificationRequestType_GetSmsInfo);
		else
			this.postRequest(AppGlobal.Server_Api + "/api/PhoneVerification/GetSMSInfo", postList, PhoneVerificationRequestType_GetSmsInfo);
	}
	
	public void sendSms(String phoneNo, String CountryCode, String type, boolean alreadyHadCode, String provider) {
		
		ETKeyValuePairList postList = new ETKeyValuePairList();
		postList.add("phoneNo", phoneNo);
		postList.add("CountryCode", CountryCode);
		postList.add("Function", type);
		postList.add("alreadyHadCode", Boolean.valueOf(alreadyHadCode));
		postList.add("Provider", provider);
		
		if(TokenHelper.Selected_TokenInfo != null)
			this.postRequestWithAuth(AppGlobal.Server_Api + "/api/PhoneVerification/SendSMS", postList, PhoneVerificationRequestType_SendSms);
		else
			this.postRequest(AppGlobal.Server_Api + "/api/PhoneVerification/SendSMS", postList, PhoneVerificationRequestType_SendSms);
	}
	
	public void verifyCode(String code, String provider, String externalAccessToken,
						   String phoneNo, String CountryCode, String type) {
		
		ETKeyValuePairList postList = new ETKeyValuePairList();
		
		// The external token is sent only when it is non-empty, so the server sees no
		// ExternalAccessToken key at all in the other cases.
		if(!TextUtils.isEmpty(externalAccessToken)) postList.add("ExternalAccessToken", externalAccessToken);
		// Null, empty and the literal text "null" (in any case) are all sent as an empty code. For
		// example, a code of "NULL" is posted as "".
		if(TextUtils.isEmpty(code) || code.equalsIgnoreCase("null")) code = "";
		
		postList.add("code", code);
		postList.add("Provider", provider);
		postList.add("phoneNo", phoneNo);
		postList.add("CountryCode", CountryCode);
		postList.add("Function", type);

		if(TokenHelper.Selected_TokenInfo != null)
			this.postRequestWithAuth(AppGlobal.Server_Api + "/api/PhoneVerification/VerifyCode", postList, PhoneVerificationRequestType_VerifyCode);
		else
			this.postRequest(AppGlobal.Server_Api + "/api/PhoneVerification/VerifyCode", postList, PhoneVerificationRequestType_VerifyCode);
	}

	@Override
	public void didConnectionFinished(ETConnection connection, JSONObject jsonObject) {
		
		// The type constant given when the request was posted decides which parsing branch below
		// runs.
		int requestType = ((ETUrlConnection) connection).connectionType;
		// Default message, kept when the reply has no resultDict or fails before its message is
		// read.
		String errorMessage = mContext.getResources().getString(R.string.Connection_Fail_Message);
		
		try {
			// Any reply with a resultDict ends in a finished callback, even when result is not 1;
			// isSuccess carries that outcome and the error callback is not used.
			if(jsonObject.has("resultDict")){
				
				JSONObject jsonResultDict = jsonObject.getJSONObject("resultDict");
				int resultCode = jsonResultDict.optInt("result", 0);
				errorMessage = jsonResultDict.optString("message", "");
				int errorState = jsonResultDict.optInt("errorState", 0);
				boolean isSuccess = (resultCode == 1) ? true : false;
				
				switch(requestType){
					case PhoneVerificationRequestType_SendSms:{
						String reminder = jsonResultDict.optString("reminder", "");
						// Missing fields fall back to allowing a resend after 60 seconds.
						boolean canResendSMSCode = jsonResultDict.optBoolean("canResendSMSCode", true);
						int resendSMSCodeSec = jsonResultDict.optInt("resendSMSCodeSec", 60);
						String provider = jsonResultDict.optString("provider", "");
						mDelegate.didPhoneVerificationRequest_SendSmsFinished(isSuccess, errorState, errorMessage, reminder, canResendSMSCode, resendSMSCodeSec, provider);
						break;
					}
					case PhoneVerificationRequestType_VerifyCode:{
						String code = jsonResultDict.optString("code", "");
						mDelegate.didPhoneVerificationRequest_VerifyCodeFinished(isSuccess, errorState, errorMessage, code);
						break;
					}
					case PhoneVerificationRequestType_GetSmsInfo:{
						//string countryCodeList, string userCountry, string content, string smsProvider, bool showHaveCodeBtn
						ArrayList<JSONObject> countryCodeList = new ArrayList<>();
						String countryCodeListStr = jsonResultDict.optString("countryCodeList", "");
						String userCountry = jsonResultDict.optString("userCountry", "");
						String smsDesc = jsonResultDict.optString("content", "");
						String smsProvider = jsonResultDict.optString("smsProvider", "");
						boolean showHaveCodeBtn = jsonResultDict.optBoolean("showHaveCodeBtn", false);

                        // Stores the reply fields in the "singol" preferences, overwriting earlier
                        // values. A reply missing them writes empty strings and false.
                        SharedPreferences userInfoPreferences = mContext.getSharedPreferences("singol", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = userInfoPreferences.edit();
						editor.putString("countryCodeList", countryCodeListStr);
						editor.putString("smsProvider", smsProvider);
						editor.putString("userCountry", userCountry);
						editor.putString("smsDesc", smsDesc);
						editor.putBoolean("showHaveCodeBtn", showHaveCodeBtn);
						// commit() writes synchronously, so the stored values are in place before
						// the delegate callback below reads them.
						editor.commit();

						mDelegate.didPhoneVerificationRequest_GetSmsInfoFinished(isSuccess, errorState, errorMessage);
						break;
					}
				}
				
				// A request type not handled by the switch also returns here, with no callback at
				// all.
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Reached when resultDict is absent or anything in the try throws. errorMessage then holds
		// the default text, or the server message if it was read before the throw.
		if(mDelegate!=null) mDelegate.didPhoneVerificationRequest_Error(this, requestType, errorMessage, ETConnection.ConnectionErrorType.DataReturnZero, connection.connectionResponseCode);
	}

	@Override
	public void didConnectionFailed(final ETConnection connection, ETConnection.ConnectionErrorType errorType) {
		// Transport failures always report the default connection-fail text together with the
		// connection's error type and HTTP code.
		int requestType = ((ETUrlConnection) connection).connectionType;
		String errorMessage = mContext.getResources().getString(R.string.Connection_Fail_Message);
		if(mDelegate!=null) mDelegate.didPhoneVerificationRequest_Error(this, requestType, errorMessage, errorType, connection.connectionResponseCode);
	}

}
