/*
 * Holds the texts of an app-store comment prompt taken from a JSON object. Missing keys become
 * empty strings, and the keys appstoreLink and contactEmail fill appStoreLink and email.
 */
package com.sellero.app.request;

import org.json.JSONObject;

public class AppStoreComment {
	public String title;
	public String email;
	public String desc1;
	public String desc2;
	public String desc3;
	public String appStoreLink;
	public AppStoreComment(JSONObject jsonObject) {
		title = jsonObject.optString("title", "");
		desc1 = jsonObject.optString("desc1", "");
		desc2 = jsonObject.optString("desc2", "");
		desc3 = jsonObject.optString("desc3", "");
		appStoreLink = jsonObject.optString("appstoreLink", "");
		email = jsonObject.optString("contactEmail", "");
	}
}
