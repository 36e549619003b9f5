/*
 * Sends purchase verification, error reports, pre-checkout, pre-checkout cancellation and
 * product-ID list requests to the server's GooglePlay API and turns the JSON replies into calls on
 * mDelegate. Each request method builds a key-value parameter list and passes it to
 * postRequestWithAuth with one of the request tag constants. didConnectionFinished and
 * didConnectionFailed switch on the connection's type against those same constants. Purchases and
 * error messages waiting for a reply are kept in two maps keyed by mVerifyingCount, which is also
 * sent as the verifyingCount parameter so the reply can find its entry. Four of the five request
 * methods post their work to the main looper, so the request goes out after the calling method
 * returns; mDelegate must be assigned before any request whose result reaches it.
 */
package com.sellero.app.content.payment.google.iab;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.sellero.app.content.activity.payment.PaymentPlanActivity;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.framework.connection.ConnectionBase;
import com.sellero.app.framework.connection.ETConnection;
import com.sellero.app.framework.connection.ETKeyValuePairList;
import com.sellero.app.framework.connection.ETUrlConnection;
import com.sellero.app.framework.connection.authorization.TokenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ETIabHelperRequest extends ConnectionBase implements ETConnection.ETConnectionListener {

    /**
     * Tags passed to postRequestWithAuth and matched again in both callbacks; VerifyManaged is
     * handled exactly like VerifyScription in both switches.
     */
    private static final int kRequestTag_VerifyScription    = 1;
    private static final int kRequestTag_VerifyManaged      = 2;
    private static final int kRequestTag_SentErrorMessage   = 3;
    private static final int kRequestTag_PreCheckOut        = 4;
    private static final int kRequestTag_CancelPreCheckOut  = 5;
    private static final int kRequestTag_GetProductID       = 6;

    /**
     * Shared by both maps and incremented before each use, so the first key is 1 and a purchase
     * and an error message from this instance never share a key.
     */
    private Integer mVerifyingCount     = 0;

    public ETIabHelperRequestDelegate mDelegate;

    // -- Private variables
    private String packageName;

    /**
     * Purchases awaiting a verify reply, keyed by the verifyingCount sent with them; each reply or
     * connection failure removes its entry.
     */
    private Map<Integer, Purchase > sMappedPurchaseValues	= new HashMap<Integer, Purchase>();
    /**
     * Error messages awaiting a reply, keyed the same way; on failure the removed message is the
     * text that gets resent.
     */
    private Map<Integer, String > sMappedErrorMessageValues	= new HashMap<Integer, String>();

    /**
     * Only the package name is kept from the context; it is sent with every request except the
     * product-ID list.
     */
    public ETIabHelperRequest(Context context){
        packageName = context.getPackageName();
    }

    /**
     * Callbacks for each request's outcome, called from the connection callbacks, except that
     * doPreCheckOut also calls didPurchasePreCheckout directly for a null SkuDetails.
     */
    public interface ETIabHelperRequestDelegate {
        void didPurchaseValid(Purchase inPurchase, String inMessage, String inRedirectURL);
        void didPurchaseNotValid(Purchase inPurchase, String inMessage, boolean inShowServerErrMsg, boolean inShowRestorePurchase);
        void didPurchaseError(Purchase inPurchase);
        void didPurchaseTokenError(boolean inShowPleaseLogin);
        void didPurchasePreCheckout(Boolean inSuccess, String inProductID, String inMessage);
        void didPurchaseCancelPreCheckout(Boolean inSuccess, String inProductID, String inOrderID);
        void didGetProductIDsFinished(ArrayList<String> productIDInList);
    }

    /**
     * The reply reaches the delegate as didPurchaseValid or didPurchaseNotValid, or as
     * didPurchaseError when the connection itself fails.
     */
    public void doVerifyPurchase(final Purchase purchase, final boolean ischeck, final SkuDetails skuDetail, final boolean isSubscription, final String formatFunction){
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() { @Override public void run() {

            // The same tag is used whether or not isSubscription is set; the flag only travels as
            // the IsSubscriptions parameter.
            final int kConnectionId = kRequestTag_VerifyScription;

            String kUrl_GoogleIAPVerifyPurchase	= AppGlobal.Server_Api + "/api/GooglePlay/Add";

            ETKeyValuePairList paramList = new ETKeyValuePairList();
            paramList.add("PurchaseToken", purchase.getPurchaseToken());
            // Only the first SKU of the purchase is sent.
            paramList.add("ProductID", purchase.getSkus().get(0));
            paramList.add("OrderID", purchase.getOrderId());
            paramList.add("ErrorMeesage", "");
            paramList.add("PackageName", packageName);
            paramList.add("IsSubscriptions", isSubscription);
            paramList.add("IsCheck", ischeck);
            if (!TextUtils.isEmpty(formatFunction)) {
                paramList.add("formatFunction", formatFunction);
            }
            if (skuDetail != null) {
                paramList.add("Currency", "" + skuDetail.getPriceCurrencyCode());
                // getPriceAmountMicros is the price times 1,000,000, so a price of 4.99 is sent as
                // the string 4990000.
                paramList.add("Amount", "" + skuDetail.getPriceAmountMicros());
            }
            // The purchase is stored before the request is posted so the reply can find it; if two
            // keys have already been used, this purchase is stored under 3 and verifyingCount 3 is
            // sent.
            sMappedPurchaseValues.put(++mVerifyingCount, purchase);
            paramList.add("verifyingCount", mVerifyingCount);
            postRequestWithAuth(kUrl_GoogleIAPVerifyPurchase, paramList, kConnectionId);

        } });
    }

    /**
     * Uses the same GooglePlay/Add endpoint with empty purchase fields; nothing is sent while
     * TokenHelper.Selected_TokenInfo is null, which also ends the retry loop started in
     * didConnectionFailed.
     */
    public void doSubmitErrorMessage(final String message, final String formatFunction){
        if(TokenHelper.Selected_TokenInfo == null) return;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            String kUrl_GoogleIAPVerifyPurchase	= AppGlobal.Server_Api + "/api/GooglePlay/Add";
            ETKeyValuePairList paramList = new ETKeyValuePairList();
            paramList.add("PurchaseToken", "");
            paramList.add("ProductID", "");
            paramList.add("OrderID", "");
            paramList.add("PackageName", packageName);
            paramList.add("ErrorMeesage", message);
            // The message is kept so that a failed send can be retried with the same text.
            sMappedErrorMessageValues.put(++mVerifyingCount, message);
            paramList.add("verifyingCount", mVerifyingCount);
            if (!TextUtils.isEmpty(formatFunction)) {
                paramList.add("formatFunction", formatFunction);
            }
            postRequestWithAuth(kUrl_GoogleIAPVerifyPurchase, paramList, kRequestTag_SentErrorMessage);
        });
    }

    public void doPreCheckOut(final SkuDetails skuDetail, final String formatFunction) {
        // A null SkuDetails is reported as a failure at once, on the caller's thread, with an
        // empty product ID and no request made.
        if (skuDetail == null) {
            mDelegate.didPurchasePreCheckout(false, "", null);
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            String kUrl_GoogleIAPPreCheckout	= AppGlobal.Server_Api + "/api/GooglePlay/PreCheckout";
            ETKeyValuePairList paramList = new ETKeyValuePairList();
            paramList.add("ProductID", skuDetail.getSku());
            paramList.add("PackageName", packageName);
            paramList.add("Currency", skuDetail.getPriceCurrencyCode());
            // Unlike doVerifyPurchase, the amount in micros is added as a number, not as a string.
            paramList.add("Amount", skuDetail.getPriceAmountMicros());
            if (!TextUtils.isEmpty(formatFunction)) {
                paramList.add("formatFunction", formatFunction);
            }
            postRequestWithAuth(kUrl_GoogleIAPPreCheckout, paramList, kRequestTag_PreCheckOut);
        });
    }

    /**
     * The product and order IDs sent here are read back from the request parameters when the
     * result is reported.
     */
    public void doCancelPreCheckOut(final String sku, final String orderID) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                String kUrl_GoogleIAPCancelPreCheckout	= AppGlobal.Server_Api + "/api/GooglePlay/CancelPreCheckout";
                ETKeyValuePairList paramList = new ETKeyValuePairList();
                paramList.add("ProductID", sku);
                paramList.add("OrderID", orderID);
                paramList.add("PackageName", packageName);
                postRequestWithAuth(kUrl_GoogleIAPCancelPreCheckout, paramList, kRequestTag_CancelPreCheckOut);
            }
        });

    }

    /**
     * Takes no parameters and, unlike the other requests, is not posted to the main looper, so
     * postRequestWithAuth runs on the caller's thread.
     */
    public void getProductIds() {
        String kUrl_GoogleIAPCancelPreCheckout	= AppGlobal.Server_Api + "/api/GooglePlay/GetProductIDList";
        ETKeyValuePairList paramList = new ETKeyValuePairList();
        postRequestWithAuth(kUrl_GoogleIAPCancelPreCheckout, paramList, kRequestTag_GetProductID);
    }
    // -- ETConnection delegate

    public void didConnectionFinished(ETConnection connection, JSONObject resultJsonObject) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {

        });
        
        // The cast assumes every connection reaching this listener is an ETUrlConnection, whose
        // stored parameters supply the values read back below.
        ETUrlConnection urlConnection = (ETUrlConnection)connection;
        Integer queueObjectID = 0;
        switch (urlConnection.connectionType) {
            case kRequestTag_VerifyScription:
            case kRequestTag_VerifyManaged:
                // The counter sent with the request picks the stored purchase this reply belongs
                // to; a key not in the map hands a null purchase to the delegate.
                queueObjectID = (Integer)urlConnection.keyPairValues.get("verifyingCount").value;
                Purchase purchase = sMappedPurchaseValues.get(queueObjectID);
                // The entry is removed before parsing, so the map drops the purchase even when
                // parsing fails.
                sMappedPurchaseValues.remove(queueObjectID);
                try {
                    JSONObject smsList  = resultJsonObject.getJSONObject("resultDict");
                    String resultCode   = smsList.optString("result", "");
                    String message      = smsList.optString("message", "");
                    boolean showServerErrMsg = smsList.optBoolean("showServerErrMsg", false);
                    boolean showRestorePurchase = smsList.optBoolean("showRestorePurchase", false);
                    // Only a result of exactly "1" counts as success; for example
                    // {"resultDict":{"result":"1","message":"OK"}} calls didPurchaseValid with
                    // message OK and an empty redirect URL, while result "0" or no result calls
                    // didPurchaseNotValid.
                    Boolean success = resultCode.equals("1");
                    if (success) {
                        String redirectURL = smsList.optString("redirectURL", "");
                        mDelegate.didPurchaseValid(purchase, message, redirectURL);
                    }
                    else {
                        mDelegate.didPurchaseNotValid(purchase, message, showServerErrMsg, showRestorePurchase);
                    }
                }
                catch(Exception e) {
                    // A missing resultDict or any other exception is reported as not valid, with a
                    // null message and both flags false.
                    mDelegate.didPurchaseNotValid(purchase, null, false, false);
                }
                break;
            case kRequestTag_PreCheckOut:
                try {
                    JSONObject smsList  = resultJsonObject.getJSONObject("resultDict");
                    String resultCode   = smsList.optString("result", "");
                    String message      = smsList.optString("message", "");
                    Boolean success     = resultCode.equals("1");
                    // The product ID comes from the request's own parameters, so it is reported
                    // even when the reply does not contain it.
                    mDelegate.didPurchasePreCheckout(success, (String)urlConnection.keyPairValues.get("ProductID").value, message);
                }
                catch(Exception e) {
                    mDelegate.didPurchasePreCheckout(false, (String)urlConnection.keyPairValues.get("ProductID").value, null);
                }
                break;
            case kRequestTag_CancelPreCheckOut:
                try {
                    JSONObject smsList  = resultJsonObject.getJSONObject("resultDict");
                    String resultCode   = smsList.optString("result", "");
                    String message      = smsList.optString("message", "");
                    Boolean success = resultCode.equals("1");
                    // The delegate receives the request's product and order IDs, not values from
                    // the reply; the message read above is not passed on.
                    mDelegate.didPurchaseCancelPreCheckout(success, (String)urlConnection.keyPairValues.get("ProductID").value, (String)urlConnection.keyPairValues.get("OrderID").value);
                }
                catch(Exception e) {
                    mDelegate.didPurchaseCancelPreCheckout(false, (String)urlConnection.keyPairValues.get("ProductID").value, (String)urlConnection.keyPairValues.get("OrderID").value);
                }
                break;
            case kRequestTag_GetProductID:
                // A missing productIDList gives an empty list; each entry is converted to text
                // with optString.
                JSONArray productIDList = resultJsonObject.optJSONObject("resultDict").optJSONArray("productIDList");
                ArrayList<String> productIDInList = new ArrayList<>();
                if (productIDList != null) {
                    for (int i = 0; i < productIDList.length(); i ++) {
                        productIDInList.add(productIDList.optString(i));
                    }
                }
                // This is the only branch that checks mDelegate for null.
                if (mDelegate != null) mDelegate.didGetProductIDsFinished(productIDInList);
                break;
            case kRequestTag_SentErrorMessage:
                queueObjectID = (Integer)urlConnection.keyPairValues.get("verifyingCount").value;
                // A delivered error message needs nothing more than dropping its stored copy.
                sMappedErrorMessageValues.remove(queueObjectID);
                break;
        }
    }

    public void didConnectionFailed(ETConnection connection, ETConnection.ConnectionErrorType errorType) {
        // Token failures are reported the same way for every request type and skip the per-request
        // handling; inShowPleaseLogin is true for TokenMissing and false for TokenRefreshError.
        if (errorType == ETConnection.ConnectionErrorType.TokenMissing ||
                errorType == ETConnection.ConnectionErrorType.TokenRefreshError) {
            mDelegate.didPurchaseTokenError(errorType == ETConnection.ConnectionErrorType.TokenMissing);
            return;
        }
        
        ETUrlConnection urlConnection = (ETUrlConnection)connection;
        Integer queueObjectID = 0;
        // No case handles a failed product-ID request, so didGetProductIDsFinished is not called
        // when that connection fails.
        switch (urlConnection.connectionType) {
            case kRequestTag_VerifyScription:
            case kRequestTag_VerifyManaged:
                queueObjectID = (Integer)urlConnection.keyPairValues.get("verifyingCount").value;
                Purchase purchase = sMappedPurchaseValues.get(queueObjectID);
                sMappedPurchaseValues.remove(queueObjectID);
                // A failed connection on verify is reported as didPurchaseError rather than
                // didPurchaseNotValid, and the stored purchase is released.
                mDelegate.didPurchaseError(purchase);
                break;
            case kRequestTag_SentErrorMessage:
                queueObjectID = (Integer)urlConnection.keyPairValues.get("verifyingCount").value;
                // remove returns the message, so it can be resent under a new counter key.
                final String message = sMappedErrorMessageValues.remove(queueObjectID);
                if (errorType != ETConnection.ConnectionErrorType.TokenMissing) {
                    // Retry sending the error message after 5 seconds
                    Handler handler = new Handler();
                    // The retry runs after 5000 ms through doSubmitErrorMessage again, so it
                    // repeats after each further failure until a send succeeds or no token is
                    // selected; it uses the current PaymentPlanActivity.formatFunction, not the
                    // value the first send used.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            doSubmitErrorMessage(message, PaymentPlanActivity.formatFunction);
                        }
                    }, 5000L);
                }
                break;
            case kRequestTag_CancelPreCheckOut:
                // A failed cancel passes null as the order ID, while a finished cancel passes the
                // request's order ID.
                mDelegate.didPurchaseCancelPreCheckout(false, (String)urlConnection.keyPairValues.get("ProductID").value, null);
                break;
            case kRequestTag_PreCheckOut:
                mDelegate.didPurchasePreCheckout(false, (String)urlConnection.keyPairValues.get("ProductID").value, null);
                break;
        }

    }
}
