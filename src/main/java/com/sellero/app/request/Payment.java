/*
 * Data holder for a payment record or purchase plan parsed from a server JSON object, with helpers
 * that join the exclusiveFunction array into display text. The JSON constructor fills most fields.
 * The Final price fields, the three plan flags and the selection state are not set from JSON; they
 * keep their declared defaults until other code assigns them.
 */
package com.sellero.app.request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Payment
{
    public String mPkey;
    public String mPlatform;
    public String mInternalRefNum;
    public String mTransactionID;
    public String mCurrency;
    public String mAmount;
    public String mFilePath;
    public String mTransferDate;
    public String mSettledDate;
    public String mCreatedDate;
    public String mItem;
    public String mPeriod;
    public String mExtraPeriod;
    public String mMonthlyAmount;
    public JSONArray mBasicFunction;
    public JSONArray mExclusiveFunction;
    public String mProductID;
    public String mGooglePlayExtraPeriod;
    public String mMainPrice;
    public String mSubPrice;
    public int mDiscountRate;
    public String mTips;
    public boolean isBestPricePlan = false;
    public boolean isPopularPlan = false;
    public boolean isDefaultPlan = false;
    public String mMainPriceFinal;
    public String mSubPriceFinal;
    public String dailyPrice;
    public String dailyPriceFinal = "";

    /**
     * Kept private and changed only through setSelected; both constructors leave it false.
     */
    private boolean isSelected;

    public Payment()
    {
        isSelected = false;
    }

    /**
     * A null object returns before any field is set, leaving strings null, mDiscountRate 0, the
     * flags false and dailyPriceFinal "". Missing string keys give null, except dailyPrice, which
     * gives "".
     */
    public Payment(JSONObject jObject) throws JSONException
    {
        if (jObject == null)
        {
            return;
        }

        mPkey = jObject.optString("pkey", null);
        mPlatform = jObject.optString("platform", null);
        mInternalRefNum = jObject.optString("internalRefNum", null);
        mTransactionID = jObject.optString("transactionID", null);
        mCurrency = jObject.optString("currency", null);
        mAmount = jObject.optString("amount", null);
        mFilePath = jObject.optString("filePath", null);
        mTransferDate = jObject.optString("transferDate", null);
        mSettledDate = jObject.optString("settledDate", null);
        mCreatedDate = jObject.optString("createdDate", null);
        mItem = jObject.optString("item", null);
        mPeriod = jObject.optString("period", null);
        mExtraPeriod = jObject.optString("extraPeriod", null);
        mMonthlyAmount = jObject.optString("monthlyAmount", null);
        mBasicFunction = jObject.optJSONArray("basicFunction");
        mExclusiveFunction = jObject.optJSONArray("exclusiveFunction");
        mProductID = jObject.optString("productID", null);
        mMainPrice = jObject.optString("mainPrice", null);
        mSubPrice = jObject.optString("subPrice", null);
        mDiscountRate = jObject.optInt("discountRate", 0);
        mGooglePlayExtraPeriod = jObject.optString("googlePlayExtraPeriod",null);
        mTips = jObject.optString("tips", null);
        dailyPrice = jObject.optString("dailyPrice", "");

        isSelected = false;

        // A period of "0" becomes "" so that no extra period shows. An absent key stays null, and
        // any other value, such as "3", is kept; the Google Play field below gets the same
        // treatment.
        if (mExtraPeriod != null && !mExtraPeriod.isEmpty() && mExtraPeriod.equalsIgnoreCase("0")) {
            mExtraPeriod = "";
        }

        if (mGooglePlayExtraPeriod != null && !mGooglePlayExtraPeriod.isEmpty() && mGooglePlayExtraPeriod.equalsIgnoreCase("0")) {
            mGooglePlayExtraPeriod = "";
        }

    }

    /**
     * Joins entries with newlines and no trailing separator, so ["A","B"] gives "A\nB". A null
     * array gives "", and an entry that cannot be read as a string is skipped together with its
     * separator.
     */
    public String getFormattedExclusiveFunction()
    {
        StringBuilder exclusiveFunctions = new StringBuilder();
        if(mExclusiveFunction != null){
            for(int i=0;i<mExclusiveFunction.length();i++){
                try {
                    exclusiveFunctions.append(mExclusiveFunction.getString(i));
                    if(i != mExclusiveFunction.length() - 1)
                        exclusiveFunctions.append("\n");
                }catch(Exception e){
                    e.printStackTrace();
                }

            }
            return exclusiveFunctions.toString();
        }else {
            return "";
        }
    }

    /**
     * Same join as above but with the ideographic comma, so ["A","B"] gives "A、B".
     */
    public String getFormattedExclusiveFunctionForPopup()
    {
        StringBuilder exclusiveFunctions = new StringBuilder();
        if(mExclusiveFunction != null){
            for(int i=0;i<mExclusiveFunction.length();i++){
                try {
                    exclusiveFunctions.append(mExclusiveFunction.getString(i));
                    if(i != mExclusiveFunction.length() - 1)
                        exclusiveFunctions.append("、");
                }catch(Exception e){
                    e.printStackTrace();
                }

            }
            return exclusiveFunctions.toString();
        }else {
            return "";
        }
    }

    public boolean isSelected()
    {
        return isSelected;
    }

    public void setSelected(boolean isSelected)
    {
        this.isSelected = isSelected;
    }

}
