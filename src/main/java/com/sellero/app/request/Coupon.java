/*
 * Plain data holder for a coupon or free-trial banner; bannerType starts at BannerType_NoShow (-1)
 * and takes one of the three type constants.
 */
package com.sellero.app.request;

public class Coupon {

    public static final int BannerType_NoShow = -1;
    public static final int BannerType_Coupon = 0;
    public static final int BannerType_FreeTrial = 1;

    public int bannerType = -1;

    public String bannerURL;
    public String couponAmount;

    public boolean showCoupon = false;
    public boolean showCouponBanner = false;

    public String freeTrialPlanProductID;
}
