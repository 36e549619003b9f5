package com.sellero.app.content.helper;

import android.content.Context;
import android.text.TextUtils;

import com.sellero.app.framework.connection.ETKeyValuePairList;

/**
 * Adds the install referrer to sign-in requests. No install-referrer service is part of this
 * build, so only a referrer saved under "installReferrer" in the "singol" preferences is sent.
 */
public class InstallReferrerHelper {

    private static final String KEY_INSTALL_REFERRER = "installReferrer";

    public static void addValue(Context context, ETKeyValuePairList postData) {
        String referrer = context.getSharedPreferences("singol", Context.MODE_PRIVATE).getString(KEY_INSTALL_REFERRER, "");
        if (!TextUtils.isEmpty(referrer)) {
            postData.add(KEY_INSTALL_REFERRER, referrer);
        }
    }
}
