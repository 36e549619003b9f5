/*
 * Sends account calls (sign-up, login, login record, password and email changes, logoff, removal)
 * as form posts to the server API, and tags each post with an AccountRequestType constant. The
 * connection layer later calls didConnectionFinished or didConnectionFailed on this object. Those
 * methods read the tag back from the ETUrlConnection to choose how to parse the JSON and which
 * Delegate method to call. Most replies wrap their payload in a "resultDict" object, where result
 * "1" means success, while login replies carry token fields at the top level. A logoff is never
 * reported as a success, and a failed logoff connection produces no callback at all.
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
import com.sellero.app.framework.connection.authorization.TokenInfo;

import org.json.JSONArray;
import org.json.JSONObject;

public class AccountRequest extends ConnectionBase implements ETConnectionListener
{
	/**
	 * Holds the callbacks for each request outcome. The caller sets mDelegate before sending a
	 * request, because the success paths call it without a null check.
	 */
	public interface Delegate{
		void didAccountRequest_LoginFinished(TokenInfo tokenInfo);
		void didAccountRequest_UpdateLoginRecordFinished(Member member, String message, boolean showDailyPromote, int showPopUpType);
		void didAccountRequest_SignUpFinished(String message);
		void didAccountRequest_ForgetPasswordFinished(String message);
		void didAccountRequest_ChangePasswordFinished(String message);
		void didAccountRequest_ChangeEmailFinished(String message, TokenInfo tokenInfo, boolean needVerifyEmail);
		void didAccountRequest_ResendEmailConfirmationFinished(String message, TokenInfo tokenInfo);
		void didAccountRequest_ResetPasswordFinished(String message, TokenInfo tokenInfo);
		void didAccountRequest_RemoveAccFinished(String message);
		/**
		 * Receives the request type constant, the server's message or the default
		 * connection-failure text, and the HTTP response code. errorType is DataReturnZero when a
		 * reply arrived but was not a success.
		 */
		void didAccountRequest_Error(AccountRequest connectObj, int connectionType, String errorMsg,
										ConnectionErrorType errorType, int connectionResponseCode);
	}
	
	public Delegate mDelegate;
	
	private Context mContext;
	
	/**
	 * These tags are passed to postRequest and read back as connectionType in the callbacks; each
	 * value must stay distinct because the callbacks switch on them.
	 */
	public final static int AccountRequestType_SignUp 							= 1;
	public final static int AccountRequestType_Login 							= 2;
	public final static int AccountRequestType_UpdateLoginRecord				= 3;
	public final static int AccountRequestType_ForgetPassword 					= 4;
	public final static int AccountRequestType_ChangePassword 					= 5;
	public final static int AccountRequestType_ChangeEmail 						= 6;
	public final static int AccountRequestType_ResendEmailConfirmation 			= 7;
	public final static int AccountRequestType_ResetPassword 					= 8;
	public final static int AccountRequestType_Logoff 							= 9;
	public final static int AccountRequestType_RemoveAcc						= 10;
	
	public AccountRequest(Context context)
	{
		mContext = context;
	}
	
	public void doSignUp(Member member)
	{
		ETKeyValuePairList parmList = new ETKeyValuePairList();
		parmList.add("email", member.mEmail);
		parmList.add("password", member.mPassword);
		parmList.add("displayName", member.mName);
		parmList.add("gender", member.mGender);
		parmList.add("birthday", member.mBirthday);
		parmList.add("Location", member.mLocation);
		// Sent as the literal string "false" on every sign-up.
		parmList.add("ByNewApp", "false");
		postRequest(AppGlobal.Server_Api + "/api/Account/SignUp", parmList, AccountRequestType_SignUp);
	}
	
	/**
	 * Posts the credentials with grant_type=password, the OAuth 2 password grant, so a successful
	 * reply is a bare token object rather than a resultDict wrapper.
	 */
	public void doLogin(String username, String password)
	{
		ETKeyValuePairList parmList = new ETKeyValuePairList();
		parmList.add("username", username);
		parmList.add("password", password);
		parmList.add("grant_type", "password");
		postRequest(AppGlobal.Server_Api + "/api/Login", parmList, AccountRequestType_Login);
	}
	
	public void doLogin(Member member)
	{
		doLogin(member.mEmail, member.mPassword);
	}
	
	public void doUpdateLoginRecord()
	{
		doUpdateLoginRecord(false);
	}
	
	public void doUpdateLoginRecord(boolean isAutoLogin)
	{
		ETKeyValuePairList parmList = new ETKeyValuePairList();
		// isAutoLogin is sent as the text "true" or "false".
		parmList.add("isAutoLogin", String.valueOf(isAutoLogin));
		postRequestWithAuth(AppGlobal.Server_Api + "/api/Account/Login", parmList, AccountRequestType_UpdateLoginRecord);
	}
	
	public void doForgotPassword(String email)
	{
		ETKeyValuePairList parmList = new ETKeyValuePairList();
		parmList.add("email", email);
		postRequest(AppGlobal.Server_Api + "/api/Account/ForgotPassword", parmList, AccountRequestType_ForgetPassword);
	}
	
	public void doChangePassword(String oldPassword, String newPassword)
	{
		ETKeyValuePairList parmList = new ETKeyValuePairList();
		parmList.add("oldPassword", oldPassword);
		parmList.add("newPassword", newPassword);
		postRequestWithAuth(AppGlobal.Server_Api + "/api/Account/ChangePassword", parmList, AccountRequestType_ChangePassword);
	}
	
	public void doChangeEmail(String email)
	{
		ETKeyValuePairList parmList = new ETKeyValuePairList();
		parmList.add("Email", email);
		postRequestWithAuth(AppGlobal.Server_Api + "/api/Account/ChangeEmail", parmList, AccountRequestType_ChangeEmail);
	}
	
	public void doResendEmailConfirmation()
	{
		doResendEmailConfirmation("");
	}
	
	/**
	 * email must not be null. An empty string leaves out the Email field entirely, and the
	 * no-argument overload relies on that.
	 */
	public void doResendEmailConfirmation(String email)
	{
		ETKeyValuePairList parmList = new ETKeyValuePairList();
		if (!email.isEmpty())
			parmList.add("Email", email);
		postRequestWithAuth(AppGlobal.Server_Api + "/api/Account/ResendEmailConfirmationCode", parmList, AccountRequestType_ResendEmailConfirmation);
	}
	
	public void doResetPassword(String email, String password, String code)
	{
		ETKeyValuePairList parmList = new ETKeyValuePairList();
		parmList.add("Email", email);
		parmList.add("Password", password);
		parmList.add("code", code);
		parmList.add("isWebView", "false");
		postRequest(AppGlobal.Server_Api + "/api/Account/ResetPassword", parmList, AccountRequestType_ResetPassword);
	}
	
	/**
	 * A successful logoff has no case in the success switch, so it produces no callback, and
	 * didConnectionFailed ignores a failed logoff. Callers hear of a logoff only when the server
	 * answers with a non-success reply.
	 */
	public void doLogoff(String refreshToken)
	{
		ETKeyValuePairList parmList = new ETKeyValuePairList();
		parmList.add("refreshToken", refreshToken);
		postRequestWithAuth(AppGlobal.Server_Api + "/api/Account/LogOff", parmList, AccountRequestType_Logoff);
	}
	
	public void doRemoveAcc()
	{
		ETKeyValuePairList parmList = new ETKeyValuePairList();
		postRequestWithAuth(AppGlobal.Server_Api + "/api/Account/Delete", parmList, AccountRequestType_RemoveAcc);
	}
	
	/**
	 * Parses the reply by its shape and by the request type. Each path that delivers a success
	 * returns early. Every other path, including a thrown exception, falls through to the single
	 * error callback at the end.
	 */
	@Override
	public void didConnectionFinished(ETConnection connection, JSONObject resultDict)
	{
		ETUrlConnection urlConnection = (ETUrlConnection) connection;
		int connectionType = urlConnection.connectionType;
		
		// Default text for replies of an unrecognized shape. Once a resultDict is present, its
		// message replaces this default, even when that message is empty.
		String message = mContext.getResources().getString(R.string.Connection_Fail_Message);
		
		try
		{
			if (resultDict.has("resultDict"))
			{
				JSONObject dataJsonObj = resultDict.getJSONObject("resultDict");
				String result = dataJsonObj.optString("result", "");
				message = dataJsonObj.optString("message", "");
				
				// Only the text "1" counts as success; a numeric 1 also passes, because optString
				// converts it to "1".
				if (result.equals("1"))
				{
					// Login and Logoff have no case here, so a resultDict success for either of
					// them returns with no callback.
					switch (connectionType)
					{
					case AccountRequestType_SignUp:
						mDelegate.didAccountRequest_SignUpFinished(message);
						break;
					
					case AccountRequestType_ForgetPassword:
						mDelegate.didAccountRequest_ForgetPasswordFinished(message);
						break;
						
					case AccountRequestType_UpdateLoginRecord:
						Member member = null;
						if (dataJsonObj.has("memberData"))
						{
							JSONArray memberArray = dataJsonObj.optJSONArray("memberData");
							// memberData may be an array, whose first element is used, or a single
							// object. An empty array gives a null memberObject.
							JSONObject memberObject = memberArray == null ? dataJsonObj.optJSONObject("memberData") : memberArray.optJSONObject(0);
							member = new Member(memberObject);
						}
						// Missing showDailyPromote and showPopUpType default to false and 0;
						// member stays null when memberData is absent.
						mDelegate.didAccountRequest_UpdateLoginRecordFinished(member, message, dataJsonObj.optBoolean("showDailyPromote", false), dataJsonObj.optInt("showPopUpType", 0));
						break;
					
					case AccountRequestType_ChangePassword:
						mDelegate.didAccountRequest_ChangePasswordFinished(message);
						break;
						
					case AccountRequestType_ChangeEmail:
					case AccountRequestType_ResendEmailConfirmation:
					case AccountRequestType_ResetPassword:
						// These three types share token parsing from inside resultDict. Missing
						// fields are left as empty strings, and expires_in is kept as text.
						TokenInfo tokenInfo = new TokenInfo();
						tokenInfo.mAccessToken = dataJsonObj.optString("access_token", "");
						tokenInfo.mTokenType = dataJsonObj.optString("token_type", "");
						tokenInfo.mAccessToken_expires = dataJsonObj.optString("expires_in", "");
						tokenInfo.mRefreshToken = dataJsonObj.optString("refresh_token", "");
						
						// needVerifyEmail defaults to true when the server leaves it out.
						if (connectionType == AccountRequestType_ChangeEmail)
							mDelegate.didAccountRequest_ChangeEmailFinished(message, tokenInfo, dataJsonObj.optBoolean("needVerifyEmail", true));
						else if (connectionType == AccountRequestType_ResetPassword)
							mDelegate.didAccountRequest_ResetPasswordFinished(message, tokenInfo);
						else
							mDelegate.didAccountRequest_ResendEmailConfirmationFinished(message, tokenInfo);
						break;
						
					case AccountRequestType_RemoveAcc:
						mDelegate.didAccountRequest_RemoveAccFinished(message);
						break;
					}
					
					// Returning here keeps a success from also reaching the error callback below.
					return;
				}
			}
			else if (resultDict.has("access_token"))
			{
				if (connectionType == AccountRequestType_Login)
				{
					TokenInfo tokenInfo = new TokenInfo();
					tokenInfo.mAccessToken = resultDict.optString("access_token", "");
					tokenInfo.mTokenType = resultDict.optString("token_type", "");
					tokenInfo.mAccessToken_expires = resultDict.optString("expires_in", "");
					tokenInfo.mRefreshToken = resultDict.optString("refresh_token", "");
					mDelegate.didAccountRequest_LoginFinished(tokenInfo);
					return;
				}
			}
			else if (resultDict.has("error_description"))
			{
				if (connectionType == AccountRequestType_Login)
				{
					message = resultDict.optString("error_description", "");
				}
			}
			else if (resultDict.has("error"))
			{
				if (connectionType == AccountRequestType_Login)
				{
					message = resultDict.optString("error", "");
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// All non-success outcomes land here with DataReturnZero, the request type and the HTTP
		// response code, so callers can tell which call failed.
		if (mDelegate != null)
			mDelegate.didAccountRequest_Error(this, connectionType, message, ConnectionErrorType.DataReturnZero, connection.connectionResponseCode);
	}

	@Override
	public void didConnectionFailed(ETConnection connection, ConnectionErrorType errorType)
	{
		ETUrlConnection urlConnection = (ETUrlConnection) connection;
		int connectionType = urlConnection.connectionType;
		if (connectionType == AccountRequestType_Logoff)
			return;
		
		String message = mContext.getResources().getString(R.string.Connection_Fail_Message);
		if (mDelegate != null)
			mDelegate.didAccountRequest_Error(this, connectionType, message, errorType, connection.connectionResponseCode);
	}
}
