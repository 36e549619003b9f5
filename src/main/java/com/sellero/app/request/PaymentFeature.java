package com.sellero.app.request;

import org.json.JSONObject;

/**
 * One page of the VIP feature slider on the plan screen, read from an item of "basicFunction".
 * icon is an image URL.
 */
public class PaymentFeature {

    public String icon;
    public String title;
    public String desc;

    public PaymentFeature(JSONObject item) {
        icon = item.optString("icon", "");
        title = item.optString("title", "");
        desc = item.optString("desc", "");
    }
}
