package com.sellero.app.framework.google;

import com.android.billingclient.api.Purchase;

/**
 * A purchase the server did not accept, with the server's message and what the screen may offer
 * next.
 */
public class PurchaseVerifyResult {

    public String message;
    public Purchase purchase;
    public boolean showServerErrMsg;
    public boolean showRestorePurchase;

    public PurchaseVerifyResult(Purchase purchase, String message, boolean showServerErrMsg, boolean showRestorePurchase) {
        this.purchase = purchase;
        this.message = message;
        this.showServerErrMsg = showServerErrMsg;
        this.showRestorePurchase = showRestorePurchase;
    }
}
