/*
 * Runs one Google Play purchase or restore at a time and reports each outcome to mDelegate. A
 * purchase goes doPurchase, then querySkuDetails, then ETIabHelperRequest.doPreCheckOut, then
 * didPurchasePreCheckout (which opens the billing flow), then onPurchasesUpdated and
 * verifyPurchase, and ends in one of the didPurchase* verification callbacks. A restore queries
 * owned subscriptions, then one-time purchases, and verifies the newest through the same
 * callbacks. The busy flags are shared by all these callbacks: isBusy refuses new work while any
 * of the purchasing, restoring or verifying flags is set, so every exit of a path must clear its
 * flag. Price loading goes fetchProductIds, didGetProductIDsFinished, querySkuDetails, and it
 * shares mSkuDetailsMap with purchases.
 */
package com.sellero.app.framework.google;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.sellero.app.content.activity.payment.PaymentPlanActivity;
import com.sellero.app.content.payment.google.iab.ETIabHelperRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Google Play purchases of the VIP plans. A purchase is checked out with the app server first,
 * bought through Google Play, then verified by the app server, which alone decides whether it
 * counts. Outcomes go to mDelegate as the result codes below.
 * Without Google Play on the device the billing client never becomes ready: purchases and
 * restores end with Result_HelperIsNull and store prices with didGetPriceFailed.
 */
public class ETIabHelperV2 implements LifecycleEventObserver, PurchasesUpdatedListener, ETIabHelperRequest.ETIabHelperRequestDelegate {

    /**
     * Result codes of didETIabHelperResult; PaymentPlanActivity shows each one.
     */
    public static final int Result_PurchaseSuccess = 0;
    /**
     * Reported by isReady(Context) when the billing client is not connected; by then a new
     * connection has already been started.
     */
    public static final int Result_HelperIsNull = 1;
    public static final int Result_PurchaseFailure = 2;
    public static final int Result_LoadInventoryFailure = 3;
    /**
     * Sent when Google Play answers ITEM_ALREADY_OWNED.
     */
    public static final int Result_PurchaseIsPurchased = 4;
    public static final int Result_RestoreSuccess = 5;
    public static final int Result_RestoreLoadInventoryFailure = 6;
    public static final int Result_RestoreNoPurchasedItem = 7;
    /**
     * This code and the two after it come only from isBusy, and they name the operation that
     * blocked the new request.
     */
    public static final int Result_HelperPurchasing = 9;
    public static final int Result_HelperRestoring = 10;
    public static final int Result_HelperVerifying = 11;
    public static final int Result_CheckoutFailure = 15;
    public static final int Result_NoNetwork = 22;
    public static final int Result_VerifyFailure = 23;
    /**
     * The product id came back from neither the subscription lookup nor the one-time lookup.
     */
    public static final int Result_SkuNotFound = 100;
    public static final int Result_UserCancelled = 102;
    public static final int Result_GoogleReturnNullData = 104;
    /**
     * The server rejected a verification without returning a purchase.
     */
    public static final int Result_PurchaseIsNull = 109;

    /**
     * The two didETIabHelperResult overloads split the outcomes: rejected verifications that carry
     * a purchase use the PurchaseVerifyResult form, and every other outcome uses the string form.
     */
    public interface ETIabHelperDelegate {
        void didETIabHelperResult(int errorCode, PurchaseVerifyResult result);
        /**
         * Only didPurchaseValid fills redirectURL and productJson; every other report passes null
         * for both, and this class always passes false for showServerErrMsg.
         */
        void didETIabHelperResult(int errorCode, String errorMsg, String redirectURL, String productJson, boolean showServerErrMsg);
        /**
         * Receives inShowPleaseLogin from didPurchaseTokenError unchanged.
         */
        void didETIabHelperTokenError(boolean isConsumeItemList);
        /** Keyed by product id. */
        void didGetPriceFinished(Map<String, SkuDetails> googlePriceMap);
        void didGetPriceFailed();
    }

    /**
     * querySkuDetails calls it once: false as soon as either lookup fails, true after both
     * succeed.
     */
    private interface SkuDetailsListener {
        void didQuerySkuDetails(boolean success);
    }

    /**
     * Created by the first getInstance with the application context, so the billing client and the
     * request object outlive every screen.
     */
    private static ETIabHelperV2 sInstance;

    /**
     * May be null, so every report checks it first; onStateChanged clears it when the observed
     * screen that set it is destroyed.
     */
    public ETIabHelperDelegate mDelegate;

    /**
     * Needed to launch the billing flow; it is replaced on every getInstance or isReady call that
     * is given an Activity.
     */
    private Activity mActivity;
    private BillingClient mBillingClient;
    private ETIabHelperRequest mIabHelperRequest;
    /**
     * Details from every lookup, keyed by product id. Entries are added or overwritten but never
     * removed, so details fetched for prices can later serve a purchase or a verification.
     */
    private Map<String, SkuDetails> mSkuDetailsMap = new HashMap<String, SkuDetails>();

    /**
     * Set while a connection attempt is in flight, so repeated calls do not start a second one.
     */
    private boolean mIsConnecting = false;
    /**
     * Set from doPurchase until the purchase ends, either in a report or in a verification
     * callback; while it is clear, didPurchasePreCheckout ignores the server's reply.
     */
    private boolean mIsPurchasing = false;
    private boolean mIsRestoring = false;
    /**
     * Set by verifyPurchase; only the four verification callbacks clear it, through resetState.
     */
    private boolean mIsVerifying = false;

    /**
     * One instance for the process. An Activity passed here becomes the screen the Google Play
     * purchase flow is started from.
     */
    public static ETIabHelperV2 getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ETIabHelperV2(context.getApplicationContext());
        }
        // Each call made from an Activity moves later purchase flows to that screen.
        if (context instanceof Activity) {
            sInstance.mActivity = (Activity) context;
        }
        return sInstance;
    }

    private ETIabHelperV2(Context context) {
        mIabHelperRequest = new ETIabHelperRequest(context);
        mIabHelperRequest.mDelegate = this;

        // Registers this object as the purchases listener, so the result of every billing flow
        // arrives at onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();
        // Connecting right away lets the client be ready by the first purchase or price request.
        startConnection();
    }

    /**
     * When not connected to Google Play, a new connection is started and Result_HelperIsNull is
     * reported, so the screen can offer a retry.
     */
    public boolean isReady(Context context) {
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
        if (isReady()) {
            return true;
        }

        startConnection();
        reportResult(Result_HelperIsNull, null);
        return false;
    }

    public boolean isReady() {
        return mBillingClient.isReady();
    }

    public void doPurchase(final String sku) {
        // isBusy and isReady(mActivity) each report their own result code, so returning here needs
        // no further report.
        if (isBusy() || !isReady(mActivity)) {
            return;
        }

        // Set before the asynchronous lookup, so a second tap during it gets
        // Result_HelperPurchasing.
        mIsPurchasing = true;
        querySkuDetails(Collections.singletonList(sku), success -> {
            SkuDetails skuDetails = mSkuDetailsMap.get(sku);
            if (!success) {
                mIsPurchasing = false;
                reportResult(Result_LoadInventoryFailure, null);
            } else if (skuDetails == null) {
                mIsPurchasing = false;
                reportResult(Result_SkuNotFound, null);
            } else {
                // The purchase flow starts when the server has accepted the checkout.
                mIabHelperRequest.doPreCheckOut(skuDetails, PaymentPlanActivity.formatFunction);
            }
        });
    }

    /**
     * Verifies the latest purchase the Google account owns, subscription or not.
     */
    public void doRestore() {
        if (isBusy() || !isReady(mActivity)) {
            return;
        }

        mIsRestoring = true;
        // Filled by both nested queries: subscriptions first, then one-time purchases.
        final ArrayList<Purchase> ownedPurchases = new ArrayList<Purchase>();
        mBillingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, (subsResult, subsPurchases) -> {
            // A failed subscription query ends the restore before one-time purchases are queried.
            if (subsResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                mIsRestoring = false;
                reportResult(Result_RestoreLoadInventoryFailure, subsResult.getDebugMessage());
                return;
            }
            ownedPurchases.addAll(subsPurchases);
            mBillingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, (inappResult, inappPurchases) -> {
                if (inappResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    mIsRestoring = false;
                    reportResult(Result_RestoreLoadInventoryFailure, inappResult.getDebugMessage());
                    return;
                }
                ownedPurchases.addAll(inappPurchases);

                Purchase latestPurchase = null;
                // Pending purchases are skipped and the latest purchaseTime wins; the comparison
                // is strict, so on a tie the earlier entry (a subscription) is kept. For example,
                // a subscription at 100 and a one-time purchase at 250 pick the one-time purchase.
                for (Purchase purchase : ownedPurchases) {
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                            && (latestPurchase == null || purchase.getPurchaseTime() > latestPurchase.getPurchaseTime())) {
                        latestPurchase = purchase;
                    }
                }
                if (latestPurchase == null) {
                    mIsRestoring = false;
                    reportResult(Result_RestoreNoPurchasedItem, null);
                } else {
                    // mIsRestoring stays set until a verification callback, where didPurchaseValid
                    // reads it to choose Result_RestoreSuccess.
                    verifyPurchase(latestPurchase, true);
                }
            });
        });
    }

    /**
     * The server names the products; their store prices come back through didGetPriceFinished,
     * or didGetPriceFailed when Google Play cannot tell them.
     */
    public void fetchProductIds() {
        // Unlike isReady(Context), this path reports didGetPriceFailed rather than
        // Result_HelperIsNull.
        if (!isReady()) {
            startConnection();
            if (mDelegate != null) {
                mDelegate.didGetPriceFailed();
            }
            return;
        }
        mIabHelperRequest.getProductIds();
    }

    private void startConnection() {
        // Both listener callbacks clear mIsConnecting, so after a failed setup or a dropped
        // connection the next call starts a new attempt.
        if (mIsConnecting || mBillingClient.isReady()) {
            return;
        }

        mIsConnecting = true;
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Cleared whatever the response code; a failed setup leaves isReady false, and a
                // later caller reconnects.
                mIsConnecting = false;
            }

            @Override
            public void onBillingServiceDisconnected() {
                mIsConnecting = false;
            }
        });
    }

    /**
     * Reports the operation under way, if any.
     */
    private boolean isBusy() {
        // The checks run in this order, so during a verification that follows a purchase the
        // report is Result_HelperVerifying, even though mIsPurchasing is still set.
        if (mIsVerifying) {
            reportResult(Result_HelperVerifying, null);
            return true;
        }
        if (mIsPurchasing) {
            reportResult(Result_HelperPurchasing, null);
            return true;
        }
        if (mIsRestoring) {
            reportResult(Result_HelperRestoring, null);
            return true;
        }
        return false;
    }

    /**
     * Lets a verification callback end whichever operation led to the verification.
     */
    private void resetState() {
        mIsPurchasing = false;
        mIsRestoring = false;
        mIsVerifying = false;
    }

    /**
     * The plain report: no redirect URL, no product JSON, showServerErrMsg false.
     */
    private void reportResult(int resultCode, String message) {
        if (mDelegate != null) {
            mDelegate.didETIabHelperResult(resultCode, message, null, null, false);
        }
    }

    /**
     * Looks the products up as subscriptions and as one-time products; what is found is kept in
     * mSkuDetailsMap.
     */
    private void querySkuDetails(List<String> skuList, SkuDetailsListener listener) {
        SkuDetailsParams subsParams = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(BillingClient.SkuType.SUBS).build();
        // The one-time query runs only after the subscription query succeeds, so the listener is
        // called once.
        mBillingClient.querySkuDetailsAsync(subsParams, (subsResult, subsDetails) -> {
            if (subsResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                listener.didQuerySkuDetails(false);
                return;
            }
            // Details are cached before the second query, so a failure there still leaves the
            // subscription details in mSkuDetailsMap.
            addSkuDetails(subsDetails);

            SkuDetailsParams inappParams = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(BillingClient.SkuType.INAPP).build();
            mBillingClient.querySkuDetailsAsync(inappParams, (inappResult, inappDetails) -> {
                if (inappResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    listener.didQuerySkuDetails(false);
                    return;
                }
                addSkuDetails(inappDetails);
                listener.didQuerySkuDetails(true);
            });
        });
    }

    private void addSkuDetails(List<SkuDetails> skuDetailsList) {
        // A null list adds nothing.
        if (skuDetailsList != null) {
            for (SkuDetails skuDetails : skuDetailsList) {
                mSkuDetailsMap.put(skuDetails.getSku(), skuDetails);
            }
        }
    }

    /**
     * isCheck is true for a restore.
     */
    private void verifyPurchase(Purchase purchase, boolean isCheck) {
        mIsVerifying = true;
        // Only the purchase's first product id is looked up. A restore of a product not queried
        // earlier finds no details, and the purchase's auto-renewing flag then decides whether it
        // counts as a subscription.
        SkuDetails skuDetails = purchase.getSkus().isEmpty() ? null : mSkuDetailsMap.get(purchase.getSkus().get(0));
        boolean isSubscription = skuDetails != null ? BillingClient.SkuType.SUBS.equals(skuDetails.getType()) : purchase.isAutoRenewing();
        // The server's answer comes back through didPurchaseValid, didPurchaseNotValid,
        // didPurchaseError or didPurchaseTokenError.
        mIabHelperRequest.doVerifyPurchase(purchase, isCheck, skuDetails, isSubscription, PaymentPlanActivity.formatFunction);
    }

    //
    //--- PurchasesUpdatedListener ---
    //
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        int responseCode = billingResult.getResponseCode();
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            // An OK result with no purchase gives nothing to verify.
            if (purchases == null || purchases.isEmpty()) {
                mIsPurchasing = false;
                reportResult(Result_GoogleReturnNullData, null);
                return;
            }
            // Only the first PURCHASED entry is verified; the loop returns right after it.
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    verifyPurchase(purchase, false);
                    return;
                }
            }
            // Only a pending payment: nothing is paid yet.
            mIsPurchasing = false;
            reportResult(Result_PurchaseFailure, null);
            return;
        }

        // Every non-OK code ends the purchase; only codes other than cancel and already-owned are
        // sent to the server as an error message.
        mIsPurchasing = false;
        if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            reportResult(Result_UserCancelled, null);
        } else if (responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            reportResult(Result_PurchaseIsPurchased, null);
        } else {
            mIabHelperRequest.doSubmitErrorMessage("Google Play response " + responseCode + ": " + billingResult.getDebugMessage(), PaymentPlanActivity.formatFunction);
            reportResult(Result_PurchaseFailure, billingResult.getDebugMessage());
        }
    }

    //
    //--- ETIabHelperRequestDelegate ---
    //
    @Override
    public void didPurchaseValid(Purchase inPurchase, String inMessage, String inRedirectURL) {
        // Read before resetState clears the flag.
        int resultCode = mIsRestoring ? Result_RestoreSuccess : Result_PurchaseSuccess;
        resetState();

        // Google Play refunds a purchase that is never acknowledged.
        if (inPurchase != null && !inPurchase.isAcknowledged()) {
            AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(inPurchase.getPurchaseToken()).build();
            mBillingClient.acknowledgePurchase(params, billingResult -> {
            });
        }

        if (mDelegate != null) {
            // productJson is the purchase's original Google Play JSON, or null when the server
            // returned no purchase.
            mDelegate.didETIabHelperResult(resultCode, inMessage, inRedirectURL, inPurchase != null ? inPurchase.getOriginalJson() : null, false);
        }
    }

    @Override
    public void didPurchaseNotValid(Purchase inPurchase, String inMessage, boolean inShowServerErrMsg, boolean inShowRestorePurchase) {
        resetState();
        if (inPurchase == null) {
            reportResult(Result_PurchaseIsNull, inMessage);
        } else if (mDelegate != null) {
            // Uses the PurchaseVerifyResult form so the screen gets the server's message and
            // display flags.
            mDelegate.didETIabHelperResult(Result_VerifyFailure, new PurchaseVerifyResult(inPurchase, inMessage, inShowServerErrMsg, inShowRestorePurchase));
        }
    }

    /**
     * The verification could not reach the server.
     */
    @Override
    public void didPurchaseError(Purchase inPurchase) {
        resetState();
        reportResult(Result_NoNetwork, null);
    }

    @Override
    public void didPurchaseTokenError(boolean inShowPleaseLogin) {
        resetState();
        if (mDelegate != null) {
            mDelegate.didETIabHelperTokenError(inShowPleaseLogin);
        }
    }

    @Override
    public void didPurchasePreCheckout(Boolean inSuccess, String inProductID, String inMessage) {
        // A checkout reply that arrives after the purchase has already ended, or with no purchase
        // started, is dropped.
        if (!mIsPurchasing) {
            return;
        }
        SkuDetails skuDetails = mSkuDetailsMap.get(inProductID);
        // An inProductID with no cached details also ends the purchase here.
        if (!inSuccess || skuDetails == null) {
            mIsPurchasing = false;
            reportResult(Result_CheckoutFailure, inMessage);
            return;
        }
        // With no screen the flow cannot open, so the server checkout is withdrawn before the
        // failure is reported.
        if (mActivity == null) {
            mIsPurchasing = false;
            mIabHelperRequest.doCancelPreCheckOut(inProductID, "");
            reportResult(Result_PurchaseFailure, null);
            return;
        }

        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
        // On OK the flow is shown, and its result arrives later at onPurchasesUpdated with
        // mIsPurchasing still set.
        BillingResult billingResult = mBillingClient.launchBillingFlow(mActivity, flowParams);
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            mIsPurchasing = false;
            mIabHelperRequest.doCancelPreCheckOut(inProductID, "");
            reportResult(Result_PurchaseFailure, billingResult.getDebugMessage());
        }
    }

    @Override
    public void didPurchaseCancelPreCheckout(Boolean inSuccess, String inProductID, String inOrderID) {
    }

    @Override
    public void didGetProductIDsFinished(ArrayList<String> productIDInList) {
        // An empty id list or a dropped connection ends price loading at once.
        if (productIDInList.isEmpty() || !isReady()) {
            if (mDelegate != null) {
                mDelegate.didGetPriceFailed();
            }
            return;
        }

        // All ids are looked up in one call; the map keeps only the ids found in the cache
        // afterwards.
        querySkuDetails(productIDInList, success -> {
            Map<String, SkuDetails> googlePriceMap = new HashMap<String, SkuDetails>();
            for (String productID : productIDInList) {
                // The cache can hold details from earlier lookups, so an id found before still
                // counts even when this lookup misses it.
                if (mSkuDetailsMap.containsKey(productID)) {
                    googlePriceMap.put(productID, mSkuDetailsMap.get(productID));
                }
            }
            if (mDelegate == null) {
                return;
            }
            // A partial map is delivered; only a failed lookup, or no id found at all, reports
            // failure.
            if (success && !googlePriceMap.isEmpty()) {
                mDelegate.didGetPriceFinished(googlePriceMap);
            } else {
                mDelegate.didGetPriceFailed();
            }
        });
    }

    //
    //--- LifecycleEventObserver ---
    //
    /**
     * The helper outlives the screens observing it; a destroyed screen is forgotten so no result
     * reaches it.
     */
    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            // Every start of an observed screen reconnects if the client has dropped.
            startConnection();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            // Once removed here, a new screen instance must register as an observer again.
            source.getLifecycle().removeObserver(this);
            if (mActivity == source) {
                mActivity = null;
            }
            if (mDelegate == source) {
                mDelegate = null;
            }
        }
    }
}
