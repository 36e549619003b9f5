/*
 * Sends authenticated POST requests to the payment endpoints under AppGlobal.Server_Api and turns
 * each JSON reply into a typed callback on GetListDelegate. Each public request method builds an
 * ETKeyValuePairList, picks an endpoint and tags the call with one of the PaymentRequestType
 * constants. didConnectionFinished and didConnectionFailed read that tag back as connectionType to
 * decide which delegate method to call. Replies whose result is not 1, and parse exceptions, end
 * in didPaymentRequest_Error, while a success with an unlisted tag produces no callback. Results
 * reach callers only through mGetListDelegate, so it must be set before a request is sent.
 */
package com.sellero.app.request;

import android.content.Context;
import android.text.TextUtils;

import com.sellero.app.R;
import com.sellero.app.content.activity.Dialog.DialogData;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.framework.connection.ConnectionBase;
import com.sellero.app.framework.connection.ETConnection;
import com.sellero.app.framework.connection.ETKeyValuePairList;
import com.sellero.app.framework.connection.ETUrlConnection;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PaymentRequest extends ConnectionBase implements ETConnection.ETConnectionListener {
    /**
     * Used only to look up the localized Connection_Fail_Message string that both callbacks start
     * from.
     */
    private Context mContext;

    /**
     * Request-type tags passed to postRequestWithAuth; the callbacks switch on them, so each must
     * stay distinct and match a case below.
     */
    public final static int PaymentRequestType_GetList = 1;
    public final static int PaymentRequestType_CancelRecurring = 2;

    public final static int PaymentRequestType_GetPlanList = 3;

    public final static int PaymentRequestType_GetCoupon = 4;

    public final static int PaymentRequestType_GetFreeTrial = 5;
    public final static int PaymentRequestType_GetStripeTrialUpgradeVIP = 6;

    /**
     * Every success method has an empty default body, so a listener overrides only the results it
     * needs; didPaymentRequest_Error is the one method every implementer must supply, and it
     * receives the failing request and its type tag.
     */
    public interface GetListDelegate {
        default void didPaymentRequest_GetListFinished(final ArrayList<Payment> paymentArrayList, boolean hasRecurring, boolean hasiTunesRecurring, String cancelledRecurringDate, ArrayList<PaymentCancelRecurring> paymentCancelRecurringArrayList ) {};
        default void didPaymentRequest_CancelRecurringFinished( String message ) {};

        default void didPaymentRequest_GetPlanListFinished(final ArrayList<Payment> paymentArrayList,String availablePaymentMethod, boolean hasResumePurchase, boolean canUseBrowseRecord, String currency, int groupNum, ArrayList<PaymentFeature> paymentFeatureArrayList, String popupTitle, String popupMessage, String discountImage, boolean showSelectMethodPopup, String planTipsIcon, boolean showExclusiveFunctionTag, Coupon couponData, DialogData dialogData, boolean purchaseOnPlanSelect, boolean priceFromGoogle) {};

        default void didPaymentRequest_GetStripeTrialUpgradeVIP( String message, DialogData redirectUrl ) {};
        default void didPaymentRequest_GetCouponFinished(final ArrayList<CountryCode> countryCodeArrayList, String sendCouponMethod, String header, String content, String cannotReceive, String resultMessage, String receiveBy, String receiveByIcon) {};
        default void didPaymentRequest_GetFreeTrialFinished(final ArrayList<CountryCode> countryCodeArrayList, String sendCouponMethod, String header, String content, String cannotReceive, String resultMessage, String receiveBy, String receiveByIcon) {};

        void didPaymentRequest_Error( PaymentRequest payRequest, int requestType, String message, ETConnection.ConnectionErrorType errorType, int errorCode, DialogData dialogData );
    }

    /**
     * Receives all results; the success branches call it without checking for null, so assign it
     * before sending any request.
     */
    public PaymentRequest.GetListDelegate mGetListDelegate;

    public PaymentRequest( Context context ) {
        this.mContext = context;
    }

    /**
     * Each format argument is sent only when non-null and non-empty, so the server sees an absent
     * key rather than a blank value; TextUtils.isEmpty on the last one performs the same test.
     */
    public void getPlantList( final String formatFunction, String formatMemberPhoto, String formatMessage, String formatMemberName) {
        ETKeyValuePairList keyValuePairList = new ETKeyValuePairList();
        if (formatFunction != null && formatFunction.length() > 0) keyValuePairList.add("formatFunction", formatFunction);
        if (formatMemberPhoto != null && formatMemberPhoto.length() > 0) keyValuePairList.add("formatMemberPhoto", formatMemberPhoto);
        if (formatMessage != null && formatMessage.length() > 0) keyValuePairList.add("formatMessage", formatMessage);
        if (!TextUtils.isEmpty(formatMemberName)) keyValuePairList.add("formatMemberName", formatMemberName);

        // The request type, not the URL, decides how the reply is parsed.
        String url_listing = AppGlobal.Server_Api + "/api/Payment/PlanListing";
        this.postRequestWithAuth(url_listing, keyValuePairList, PaymentRequestType_GetPlanList);
    }

    public void getList() {
        ETKeyValuePairList keyValuePairList = new ETKeyValuePairList();
        String url_listing = AppGlobal.Server_Api + "/api/Payment/Listing";
        this.postRequestWithAuth(url_listing, keyValuePairList, PaymentRequestType_GetList);
    }

    /**
     * Posts an empty body; the reply's message is forwarded to the listener as is.
     */
    public void doCancelRecurring() {
        ETKeyValuePairList keyValuePairList = new ETKeyValuePairList();
        String url_listing = AppGlobal.Server_Api + "/api/Payment/CancelRecurring";
        this.postRequestWithAuth(url_listing, keyValuePairList, PaymentRequestType_CancelRecurring);
    }

    /**
     * An empty or null email leaves the Email key out, sending an empty body to sendCoupon.
     */
    public void getCoupon(String email) {
        ETKeyValuePairList keyValuePairList = new ETKeyValuePairList();
        if( !TextUtils.isEmpty(email) ) keyValuePairList.add("Email", email);
        String url_listing = AppGlobal.Server_Api + "/api/Payment/sendCoupon";
        this.postRequestWithAuth(url_listing, keyValuePairList, PaymentRequestType_GetCoupon);
    }


    /**
     * countryCode is dereferenced directly, so it must not be null; its getDescription value is
     * sent as CountryCode. The reply uses the same GetCoupon tag as getCoupon, so both land in
     * didPaymentRequest_GetCouponFinished.
     */
    public void getCouponBySMS(String phone, CountryCode countryCode) {
        ETKeyValuePairList keyValuePairList = new ETKeyValuePairList();
        keyValuePairList.add("CountryCode", countryCode.getDescription());
        keyValuePairList.add("phoneNo", phone);
        String url_listing = AppGlobal.Server_Api + "/api/Payment/sendCouponBySMS";
        this.postRequestWithAuth(url_listing, keyValuePairList, PaymentRequestType_GetCoupon);
    }

    /**
     * Same body shape as getCouponBySMS but posted to sendTrialBySMS under the GetFreeTrial tag,
     * so the reply reaches didPaymentRequest_GetFreeTrialFinished.
     */
    public void getTrialBySMS(String phone, CountryCode countryCode) {
        ETKeyValuePairList keyValuePairList = new ETKeyValuePairList();
        keyValuePairList.add("CountryCode", countryCode.getDescription());
        keyValuePairList.add("phoneNo", phone);
        String url_listing = AppGlobal.Server_Api + "/api/Payment/sendTrialBySMS";
        this.postRequestWithAuth(url_listing, keyValuePairList, PaymentRequestType_GetFreeTrial);
    }


    /**
     * planNum is added without an emptiness check and posted to the Stripe endpoint rather than
     * the Payment ones.
     */
    public void getStripeTrialUpgradeVIP(String planNum) {
        ETKeyValuePairList keyValuePairList = new ETKeyValuePairList();
        keyValuePairList.add("planNum", planNum);
        String url_listing = AppGlobal.Server_Api + "/api/Stripe/TrialUpgradeVIP";
        this.postRequestWithAuth(url_listing, keyValuePairList, PaymentRequestType_GetStripeTrialUpgradeVIP);
    }

    //----------------------------------------------------------------------------------------------
    // NETWORK CALLBACK
    //----------------------------------------------------------------------------------------------
    @Override
    public void didConnectionFinished(ETConnection connection, JSONObject jo) {
        // Recovers the request-type tag; the cast assumes every connection reaching this listener
        // is an ETUrlConnection.
        int connectionType = ((ETUrlConnection) connection).connectionType;
        // Default message, kept only when the reply has no resultDict; once resultDict exists its
        // message replaces it, even when that message is empty.
        String errorMessage = this.mContext.getResources().getString(R.string.Connection_Fail_Message);
        String resultMessage = "";
        DialogData dialogData = null;
        try {
            if (jo.has("resultDict")) {
                JSONObject resultDict = jo.getJSONObject("resultDict");
                String result = resultDict.optString("result", "");
                resultMessage = resultDict.optString("message", "");
                errorMessage = resultDict.optString("message", "");
                // Built before the result check so the error callback below can also carry dialog
                // data from a failed reply.
                dialogData = DialogData.toDialogData(resultDict);

                // Only the exact string 1 counts as success; any other result, or a missing one
                // that defaults to empty, skips the switch and reaches the error callback.
                if (result.equals("1"))
                {
                    switch (connectionType) {
                        case PaymentRequestType_GetList:
                            // getJSONArray throws when paymentDatas is missing or not an array,
                            // which is caught below and reported as an error instead of a result.
                            JSONArray paymentDatas = resultDict.getJSONArray("paymentDatas");
                            boolean hasRecurring = resultDict.optBoolean("hasRecurring", false);
                            boolean hasiTunesRecurring = resultDict.optBoolean("hasiTunesRecurring", false);
                            String cancelledRecurringDate = resultDict.optString("cancelledRecurringDate", "");
                            // Clears any value containing null, which covers a JSON null that
                            // optString turns into the text null.
                            if(cancelledRecurringDate.contains("null")) cancelledRecurringDate = "";
                            JSONArray cancelRecurringDatas = resultDict.optJSONArray("cancelRecurringInfo");
                            ArrayList<PaymentCancelRecurring> cancelRecurringArrayList = new ArrayList<PaymentCancelRecurring>();
                            ArrayList<Payment> paymentArrayList = new ArrayList<Payment>();
                            for( int i=0; i<paymentDatas.length(); i++) {
                                JSONObject data = paymentDatas.getJSONObject(i);
                                Payment payment = new Payment(data);
                                paymentArrayList.add(payment);
                            }
                            if(cancelRecurringDatas != null) {
                                for( int i=0; i<cancelRecurringDatas.length(); i++) {
                                    JSONObject data = cancelRecurringDatas.getJSONObject(i);
                                    PaymentCancelRecurring paymentCancelRecurring = new PaymentCancelRecurring(data);
                                    cancelRecurringArrayList.add(paymentCancelRecurring);
                                }
                            }
                            // Each successful branch returns right after its callback so the error
                            // report after the try block is not also sent.
                            this.mGetListDelegate.didPaymentRequest_GetListFinished(paymentArrayList, hasRecurring, hasiTunesRecurring, cancelledRecurringDate,  cancelRecurringArrayList);
                            return;
                        case PaymentRequestType_CancelRecurring:
                            this.mGetListDelegate.didPaymentRequest_CancelRecurringFinished(resultMessage);
                            return;
                        case PaymentRequestType_GetPlanList:
                            // Indices into paymentPlanDatas in server order; an absent key
                            // defaults to 0, so the first server plan takes that flag.
                            int defaultPlanNum = resultDict.optInt("defaultPlanNum", 0);
                            int bestPricePlanNum = resultDict.optInt("bestPricePlanNum", 0);
                            int popularPlanNum = resultDict.optInt("popularPlanNum", 0);
                            // Required like paymentDatas: a missing paymentPlanDatas turns the
                            // reply into an error.
                            JSONArray paymentPlanDatas = resultDict.getJSONArray("paymentPlanDatas");

                            int groupNum = resultDict.optInt("groupNum", 0);

                            // Unlike most fields, these three stay null when absent so the
                            // listener can tell a missing popup from an empty one.
                            String popupTitle = resultDict.optString("popupTitle", null);
                            String popupMessage = resultDict.optString("popupMessage", null);
                            String discountImage = resultDict.optString("discountImage", null);
                            boolean showSelectMethodPopup = resultDict.optBoolean("showSelectMethodPopup", false);

                            boolean showExclusiveFunctionTag = resultDict.optBoolean("showExclusiveFunctionTag", false);
                            String exclusiveFunctionIcon = resultDict.optString("exclusiveFunctionIcon", "");

                            ArrayList<PaymentFeature> paymentFeatureArrayList = new ArrayList<PaymentFeature>();
                            JSONArray basicFunction = resultDict.optJSONArray("basicFunction");
                            if (basicFunction != null) {
                                for(int i=0; i<basicFunction.length(); i++) {
                                    JSONObject data = basicFunction.getJSONObject(i);
                                    PaymentFeature paymentFeature = new PaymentFeature(data);
                                    paymentFeatureArrayList.add(paymentFeature);
                                }
                            }

                            // Reuses the variable declared in the GetList case, since all cases of
                            // this switch share one scope.
                            paymentArrayList = new ArrayList<Payment>();

                            // Walks the plans backwards, so the delegate gets them in reverse
                            // server order while flags still compare against the server index. For
                            // three plans with defaultPlanNum 0, the list is plan2, plan1, plan0
                            // and the last entry is the selected default.
                            for( int i=paymentPlanDatas.length()-1; i>=0; i--) {
                                JSONObject data = paymentPlanDatas.getJSONObject(i);
                                Payment payment = new Payment(data);
                                paymentArrayList.add(payment);

                                if( defaultPlanNum == i ) {
                                    payment.isDefaultPlan = true;
                                    payment.setSelected(true);
                                }
                                if( bestPricePlanNum == i ) payment.isBestPricePlan = true;
                                if( popularPlanNum == i) payment.isPopularPlan = true;
                            }

                            // coupon
                            Coupon coupon = new Coupon();
                            // Each coupon field is set only when its key exists, so absent keys
                            // leave whatever the Coupon constructor assigned; a value of the wrong
                            // type throws and turns the whole reply into an error.
                            if (resultDict.has("showCoupon")) coupon.showCoupon = resultDict.getBoolean("showCoupon");
                            if (resultDict.has("showCouponBanner")) coupon.showCouponBanner = resultDict.getBoolean("showCouponBanner");
                            if (resultDict.has("couponAmount")) coupon.couponAmount = resultDict.getString("couponAmount");
                            if (resultDict.has("bannerType")) coupon.bannerType = resultDict.getInt("bannerType");
                            if (resultDict.has("bannerURL")) coupon.bannerURL = resultDict.getString("bannerURL");
                            if (resultDict.has("freeTrialPlanProductID"))
                                coupon.freeTrialPlanProductID = resultDict.getString("freeTrialPlanProductID");

                            String availablePaymentMethod = resultDict.optString("availablePaymentMethod", "");
                            boolean hasResumePurchase = resultDict.optBoolean("hasResumePurchase", false);
                            boolean canUseBrowseRecord = resultDict.optBoolean("canUseBrowseRecord", false);

                            boolean purchaseOnPlanSelect = resultDict.optBoolean("purchaseOnPlanSelect", false);
                            boolean priceFromGoogle = resultDict.optBoolean("priceFromGoogle", false);

                            // Falls back to a dollar sign when the server sends no currency.
                            String currency = resultDict.optString("currency", "$");
                            // exclusiveFunctionIcon is delivered in the delegate's planTipsIcon
                            // position, and dialogData is the one built from resultDict before the
                            // switch.
                            this.mGetListDelegate.didPaymentRequest_GetPlanListFinished(paymentArrayList, availablePaymentMethod, hasResumePurchase, canUseBrowseRecord,  currency, groupNum, paymentFeatureArrayList, popupTitle, popupMessage, discountImage, showSelectMethodPopup, exclusiveFunctionIcon, showExclusiveFunctionTag, coupon, dialogData, purchaseOnPlanSelect, priceFromGoogle);
                            return;

                        case PaymentRequestType_GetCoupon:
                            // All text fields default to empty; countryCodeList entries that are
                            // not objects are skipped rather than failing the reply.
                            String sendCouponMethod = resultDict.optString("sendCouponMethod", "");
                            String header = resultDict.optString("header", "");
                            String content = resultDict.optString("content", "");
                            String cannotReceive = resultDict.optString("cannotReceive", "");
                            String receiveBy = resultDict.optString("receiveBy", "");
                            String receiveByIcon = resultDict.optString("receiveByIcon", "");
                            JSONArray countryCodeList = resultDict.optJSONArray("countryCodeList");
                            ArrayList<CountryCode> countryCodeArr = new ArrayList<CountryCode>();
                            if (countryCodeList != null) {
                                for (int i = 0; i < countryCodeList.length(); i++) {
                                    JSONObject countryCodeObject = countryCodeList.optJSONObject(i);
                                    if (countryCodeObject != null) {
                                        CountryCode countryCode = new CountryCode(countryCodeObject);
                                        countryCodeArr.add(countryCode);
                                    }
                                }
                            }
                            // The resultMessage argument receives errorMessage, which at this
                            // point holds resultDict's message.
                            this.mGetListDelegate.didPaymentRequest_GetCouponFinished(countryCodeArr, sendCouponMethod, header, content, cannotReceive, errorMessage, receiveBy, receiveByIcon);
                            return;
                        case PaymentRequestType_GetFreeTrial:
                            // Parses the same keys as the coupon branch, including
                            // sendCouponMethod, so both replies share one shape.
                            String sendFreeTrialMethod = resultDict.optString("sendCouponMethod", "");
                            String freeTrialHeader = resultDict.optString("header", "");
                            String freeTrialContent = resultDict.optString("content", "");
                            String freeTrialCannotReceive = resultDict.optString("cannotReceive", "");
                            String freeTrialreceiveBy = resultDict.optString("receiveBy", "");
                            String freeTrialreceiveByIcon = resultDict.optString("receiveByIcon", "");
                            JSONArray freeTrialCountryCodeList = resultDict.optJSONArray("countryCodeList");
                            ArrayList<CountryCode> freeTrialCountryCodeArr = new ArrayList<CountryCode>();
                            if (freeTrialCountryCodeList != null) {
                                for (int i = 0; i < freeTrialCountryCodeList.length(); i++) {
                                    JSONObject countryCodeObject = freeTrialCountryCodeList.optJSONObject(i);
                                    if (countryCodeObject != null) {
                                        CountryCode countryCode = new CountryCode(countryCodeObject);
                                        freeTrialCountryCodeArr.add(countryCode);
                                    }
                                }
                            }
                            this.mGetListDelegate.didPaymentRequest_GetFreeTrialFinished( freeTrialCountryCodeArr, sendFreeTrialMethod, freeTrialHeader, freeTrialContent, freeTrialCannotReceive, errorMessage, freeTrialreceiveBy, freeTrialreceiveByIcon);
                            return;
                        case PaymentRequestType_GetStripeTrialUpgradeVIP:
                            // Passes the reply message and the parsed dialog data; no other fields
                            // are read for this request.
                            this.mGetListDelegate.didPaymentRequest_GetStripeTrialUpgradeVIP( errorMessage, dialogData );
                            return;
                        // An unknown tag with result 1 returns without any callback, so the
                        // listener hears nothing.
                        default:
                            return;
                    }
                }
            }
            else {
                // A reply with no resultDict leaves the localized fail message and no dialog data
                // for the error callback.
                dialogData = null;
            }
        }
        catch (Exception ex) {
            // Any exception abandons the branch mid-parse and falls through to the error report
            // with the message gathered so far.
            ex.printStackTrace();
        }

        // Reached on a non-1 result, a missing resultDict or an exception; all are reported as
        // DataReturnZero with the connection's response code.
        if (this.mGetListDelegate != null) {
            this.mGetListDelegate.didPaymentRequest_Error(this, connectionType, errorMessage, ETConnection.ConnectionErrorType.DataReturnZero, connection.connectionResponseCode, dialogData);
        }
    }

    @Override
    public void didConnectionFailed(ETConnection connection, ETConnection.ConnectionErrorType errorType) {
        // Transport failures carry no server message, so the localized text and a null dialog are
        // sent with the errorType the connection supplied.
        int connectionType = ((ETUrlConnection) connection).connectionType;
        String errorMessage = this.mContext.getResources().getString(R.string.Connection_Fail_Message);
        if (this.mGetListDelegate != null ) {
            this.mGetListDelegate.didPaymentRequest_Error(this, connectionType, errorMessage, errorType, connection.connectionResponseCode, null);
        }
    }


}
