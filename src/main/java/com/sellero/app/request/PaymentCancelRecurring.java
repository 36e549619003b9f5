/*
 * Holds the cancel-recurring action code, message and URL, either read from JSON or passed in
 * directly.
 */
package com.sellero.app.request;

import org.json.JSONObject;

public class PaymentCancelRecurring
{
    int action;
    String message;
    String url;

    /**
     * Missing keys give action 0 and empty strings; jObject must not be null.
     */
    public PaymentCancelRecurring(JSONObject jObject)
    {
        action = jObject.optInt("cancelRecurringAction",0);
        message = jObject.optString("cancelRecurringMessage","");
        url = jObject.optString("cancelRecurringUrl","");
    }

    public PaymentCancelRecurring(int action, String message, String url)
    {
        this.action = action;
        this.message = message;
        this.url = url;
    }

    public int getAction()
    {
        return action;
    }

    public String getMessage()
    {
        return message;
    }

    public String getUrl()
    {
        return url;
    }
}
