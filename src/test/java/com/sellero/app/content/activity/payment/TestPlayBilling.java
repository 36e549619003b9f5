/*
 * A BillingClient subclass that answers every call synchronously except the purchase result, which
 * is posted to the main looper. install() reaches into ETIabHelperV2's private mBillingClient
 * field by reflection and puts this client there, with the helper as the PurchasesUpdatedListener,
 * so the app's billing code calls it unchanged. Prices come from the store's "paymentPlans" JSON.
 * In PAY mode, launchBillingFlow takes its order from an open pre-checkout in the store, so the
 * app must create one before starting the flow. Each purchase goes into owned, which
 * queryPurchasesAsync returns for subscriptions, and several unneeded operations throw.
 */
package com.sellero.app.content.activity.payment;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PriceChangeConfirmationListener;
import com.android.billingclient.api.PriceChangeFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.sellero.app.framework.google.ETIabHelperV2;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.Store;

/**
 * Google Play as the tests play it, in test code only: a connected billing client that knows the
 * stand-in's plans and either cannot bill (Mode.UNAVAILABLE, as on a device without the Play
 * Store) or pays (Mode.PAY: the purchase carries the order id of the stand-in's open pre-checkout,
 * as Google Play's order would). Installed into ETIabHelperV2 in place of the library's client.
 */
public class TestPlayBilling extends BillingClient {

    /**
     * UNAVAILABLE makes launchBillingFlow fail at once with BILLING_UNAVAILABLE, while PAY builds
     * a purchase from the open pre-checkout.
     */
    public enum Mode { UNAVAILABLE, PAY }

    private final Store mStore;
    private final Mode mMode;
    /**
     * The helper this client was installed into; purchase updates are delivered back to it.
     */
    private final PurchasesUpdatedListener mListener;
    /** What the Google account owns (restores read it). */
    public final List<Purchase> owned = new ArrayList<>();

    private TestPlayBilling(Store store, Mode mode, PurchasesUpdatedListener listener) {
        mStore = store;
        mMode = mode;
        mListener = listener;
    }

    /**
     * Replaces the client on the helper that ETIabHelperV2.getInstance returns. A renamed or
     * missing mBillingClient field becomes an AssertionError that fails the test.
     */
    public static TestPlayBilling install(Context context, Store store, Mode mode) {
        ETIabHelperV2 helper = ETIabHelperV2.getInstance(context);
        TestPlayBilling billing = new TestPlayBilling(store, mode, helper);
        try {
            Field f = ETIabHelperV2.class.getDeclaredField("mBillingClient");
            f.setAccessible(true);
            f.set(helper, billing);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return billing;
    }

    /**
     * Builds a result that carries only a response code, with an empty debug message.
     */
    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage("").build();
    }

    /**
     * Scans paymentPlans linearly for a matching productID, and returns null when the array is
     * absent or nothing matches.
     */
    private JSONObject plan(String productID) {
        JSONArray plans = mStore.data.optJSONArray("paymentPlans");
        for (int i = 0; plans != null && i < plans.length(); i++) {
            if (plans.optJSONObject(i).optString("productID").equals(productID)) return plans.optJSONObject(i);
        }
        return null;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public int getConnectionState() {
        return ConnectionState.CONNECTED;
    }

    @Override
    public void startConnection(BillingClientStateListener listener) {
        // Reports setup success before startConnection returns, on the caller's thread.
        listener.onBillingSetupFinished(result(BillingResponseCode.OK));
    }

    @Override
    public void endConnection() {
    }

    @Override
    public BillingResult isFeatureSupported(String feature) {
        // Every feature is reported as supported.
        return result(BillingResponseCode.OK);
    }

    /** The plans are subscriptions. */
    @Override
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> list = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            JSONObject plan = plan(sku);
            // Unknown SKUs are skipped, and so is every SKU of a query whose type is not SUBS, so
            // such a query gets OK with an empty list.
            if (plan == null || !SkuType.SUBS.equals(params.getSkuType())) continue;
            try {
                JSONObject o = new JSONObject();
                o.put("productId", sku);
                o.put("type", SkuType.SUBS);
                o.put("price", plan.optString("mainPrice"));
                // Example: amount "288" gives 288,000,000 micros. A non-numeric amount makes
                // parseLong throw, which becomes an AssertionError.
                o.put("price_amount_micros", Long.parseLong(plan.optString("amount")) * 1000000L);
                o.put("price_currency_code", plan.optString("currency"));
                o.put("title", plan.optString("item"));
                o.put("description", plan.optString("item"));
                list.add(new SkuDetails(o.toString()));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
        listener.onSkuDetailsResponse(result(BillingResponseCode.OK), list);
    }

    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (mMode == Mode.UNAVAILABLE) {
            return result(BillingResponseCode.BILLING_UNAVAILABLE);
        }
        Store.PreCheckout open = null;
        // When several pre-checkouts are open, the last one in the map's iteration order is used.
        for (Store.PreCheckout p : mStore.preCheckouts.values()) {
            if (!p.used && !p.cancelled) open = p;
        }
        // A flow started with no open pre-checkout fails the test here instead of producing a
        // purchase.
        if (open == null) throw new AssertionError("the purchase flow started without a pre-checkout");
        try {
            JSONObject o = new JSONObject();
            o.put("orderId", open.orderID);
            o.put("packageName", activity.getPackageName());
            o.put("productId", open.productID);
            o.put("purchaseTime", System.currentTimeMillis());
            o.put("purchaseState", 0);
            // The token is derived from the order id: an order "X" gets the token "token.X".
            o.put("purchaseToken", "token." + open.orderID);
            o.put("acknowledged", false);
            o.put("autoRenewing", true);
            // The purchase carries an empty signature.
            final Purchase purchase = new Purchase(o.toString(), "");
            // Recorded before the update is posted, so a restore query made from the callback
            // already sees it.
            owned.add(purchase);
            // Posting instead of calling means launchBillingFlow returns OK first, and the update
            // reaches the helper later on the main thread.
            new Handler(Looper.getMainLooper()).post(() -> mListener.onPurchasesUpdated(result(BillingResponseCode.OK), Collections.singletonList(purchase)));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return result(BillingResponseCode.OK);
    }

    @Override
    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        // Hands out a copy of owned, so later purchases do not change a list already returned. Any
        // type other than SUBS gets an empty list.
        listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), SkuType.SUBS.equals(skuType) ? new ArrayList<>(owned) : new ArrayList<>());
    }

    @Override
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        // Throws, so any call to this method fails the test.
        throw new UnsupportedOperationException();
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        // Always reports success and changes nothing, so purchases in owned keep acknowledged
        // false.
        listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK));
    }

    @Override
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void launchPriceChangeConfirmationFlow(Activity activity, PriceChangeFlowParams params, PriceChangeConfirmationListener listener) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener) {
        throw new UnsupportedOperationException();
    }
}
