package com.sellero.app.content.activity;

public class Constants {

    /** The payment method name of Google Play purchases, as the server lists it in availablePaymentMethod. */
    public static final String PaymentMethod_GooglePlay = "GooglePlay";
}
