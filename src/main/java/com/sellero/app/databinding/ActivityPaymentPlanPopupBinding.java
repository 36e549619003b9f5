/*
 * Binds the views of the activity_payment_plan_popup layout to typed, non-null fields so callers
 * can reach them without their own lookups. Either inflate overload builds the view tree and hands
 * its root to bind. bind looks up every required id in a fixed order and constructs the binding
 * only when all twenty-two are present. A missing view stops the lookup at that point and throws a
 * NullPointerException naming its resource id, so a binding object never exists with a null field.
 * The root must be a CoordinatorLayout, since bind casts it to that type.
 */
package com.sellero.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.sellero.app.R;
import com.sellero.app.content.customView.WrapContentHeightViewPager;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * Immutable holder: every field is final and is set once by the private constructor, which only
 * bind calls.
 */
public final class ActivityPaymentPlanPopupBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so the ViewBinding contract returns the concrete
   * CoordinatorLayout type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The public fields hold the children in the order bind looks them up. Each field is the view
   * object inside the inflated tree, so a change made through a field shows on screen.
   */
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RelativeLayout btnCloseLayout;

  @NonNull
  public final WrapContentHeightViewPager featureViewPager;

  @NonNull
  public final ScrollingPagerIndicator indicator;

  @NonNull
  public final ImageView ivFreeTrialBanner;

  @NonNull
  public final ConstraintLayout layoutCoupon;

  @NonNull
  public final LinearLayout layoutFreeTrialBanner;

  @NonNull
  public final MaterialCardView mcvContinue;

  @NonNull
  public final MaterialCardView mcvContinueTag;

  @NonNull
  public final MaterialCardView mcvPulse;

  @NonNull
  public final MaterialCardView mcvPulse2;

  /**
   * Declared as a plain CardView while the cards above are MaterialCardView. The layout's element
   * under each id must match the declared type, or the assignment in bind throws
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final CardView paymentPlanCardView;

  @NonNull
  public final LinearLayout paymentPlanMainView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlContinue;

  @NonNull
  public final TextView tvClickToGetCoupon;

  @NonNull
  public final TextView tvCouponPrice;

  @NonNull
  public final TextView tvCouponSubTitle;

  @NonNull
  public final TextView tvCouponTitle;

  @NonNull
  public final TextView tvDailyPrice;

  @NonNull
  public final TextView tvPaymentTerms;

  @NonNull
  public final TextView tvRestore;

  private ActivityPaymentPlanPopupBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView btnClose, @NonNull RelativeLayout btnCloseLayout,
      @NonNull WrapContentHeightViewPager featureViewPager,
      @NonNull ScrollingPagerIndicator indicator, @NonNull ImageView ivFreeTrialBanner,
      @NonNull ConstraintLayout layoutCoupon, @NonNull LinearLayout layoutFreeTrialBanner,
      @NonNull MaterialCardView mcvContinue, @NonNull MaterialCardView mcvContinueTag,
      @NonNull MaterialCardView mcvPulse, @NonNull MaterialCardView mcvPulse2,
      @NonNull CardView paymentPlanCardView, @NonNull LinearLayout paymentPlanMainView,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlContinue,
      @NonNull TextView tvClickToGetCoupon, @NonNull TextView tvCouponPrice,
      @NonNull TextView tvCouponSubTitle, @NonNull TextView tvCouponTitle,
      @NonNull TextView tvDailyPrice, @NonNull TextView tvPaymentTerms,
      @NonNull TextView tvRestore) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnCloseLayout = btnCloseLayout;
    this.featureViewPager = featureViewPager;
    this.indicator = indicator;
    this.ivFreeTrialBanner = ivFreeTrialBanner;
    this.layoutCoupon = layoutCoupon;
    this.layoutFreeTrialBanner = layoutFreeTrialBanner;
    this.mcvContinue = mcvContinue;
    this.mcvContinueTag = mcvContinueTag;
    this.mcvPulse = mcvPulse;
    this.mcvPulse2 = mcvPulse2;
    this.paymentPlanCardView = paymentPlanCardView;
    this.paymentPlanMainView = paymentPlanMainView;
    this.recyclerView = recyclerView;
    this.rlContinue = rlContinue;
    this.tvClickToGetCoupon = tvClickToGetCoupon;
    this.tvCouponPrice = tvCouponPrice;
    this.tvCouponSubTitle = tvCouponSubTitle;
    this.tvCouponTitle = tvCouponTitle;
    this.tvDailyPrice = tvDailyPrice;
    this.tvPaymentTerms = tvPaymentTerms;
    this.tvRestore = tvRestore;
  }

  /**
   * Returns the same root that bind received, narrowed to CoordinatorLayout.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no LayoutParams from a parent and
   * the caller decides where it goes.
   */
  @NonNull
  public static ActivityPaymentPlanPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentPlanPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build LayoutParams from it without adding the view. Keeping
    // attach false makes the inflater return the layout's own root rather than parent, and bind
    // needs that root.
    View root = inflater.inflate(R.layout.activity_payment_plan_popup, parent, false);
    // When attachToParent is true, parent must be non-null, because parent.addView is called
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree whose root is a CoordinatorLayout holding all the required
   * ids, for example a view inflated elsewhere from this layout.
   */
  @NonNull
  public static ActivityPaymentPlanPopupBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each step sets id before its lookup, so after a break id still holds the id that failed.
    // Lookups run top to bottom and stop at the first gap: if btnClose and tvRestore were both
    // absent, only btnClose is reported and tvRestore is never searched.
    missingId: {
      id = R.id.btnClose;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when the id is absent. The result is assigned to the declared type, so a view of another
      // class with this id throws ClassCastException here.
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnClose_layout;
      RelativeLayout btnCloseLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseLayout == null) {
        break missingId;
      }

      id = R.id.featureViewPager;
      WrapContentHeightViewPager featureViewPager = ViewBindings.findChildViewById(rootView, id);
      if (featureViewPager == null) {
        break missingId;
      }

      id = R.id.indicator;
      ScrollingPagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ivFreeTrialBanner;
      ImageView ivFreeTrialBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivFreeTrialBanner == null) {
        break missingId;
      }

      id = R.id.layout_coupon;
      ConstraintLayout layoutCoupon = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoupon == null) {
        break missingId;
      }

      id = R.id.layout_freeTrialBanner;
      LinearLayout layoutFreeTrialBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutFreeTrialBanner == null) {
        break missingId;
      }

      id = R.id.mcvContinue;
      MaterialCardView mcvContinue = ViewBindings.findChildViewById(rootView, id);
      if (mcvContinue == null) {
        break missingId;
      }

      id = R.id.mcvContinueTag;
      MaterialCardView mcvContinueTag = ViewBindings.findChildViewById(rootView, id);
      if (mcvContinueTag == null) {
        break missingId;
      }

      id = R.id.mcvPulse;
      MaterialCardView mcvPulse = ViewBindings.findChildViewById(rootView, id);
      if (mcvPulse == null) {
        break missingId;
      }

      id = R.id.mcvPulse2;
      MaterialCardView mcvPulse2 = ViewBindings.findChildViewById(rootView, id);
      if (mcvPulse2 == null) {
        break missingId;
      }

      id = R.id.paymentPlanCardView;
      CardView paymentPlanCardView = ViewBindings.findChildViewById(rootView, id);
      if (paymentPlanCardView == null) {
        break missingId;
      }

      id = R.id.payment_plan_main_view;
      LinearLayout paymentPlanMainView = ViewBindings.findChildViewById(rootView, id);
      if (paymentPlanMainView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlContinue;
      RelativeLayout rlContinue = ViewBindings.findChildViewById(rootView, id);
      if (rlContinue == null) {
        break missingId;
      }

      id = R.id.tvClickToGetCoupon;
      TextView tvClickToGetCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvClickToGetCoupon == null) {
        break missingId;
      }

      id = R.id.tvCouponPrice;
      TextView tvCouponPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponPrice == null) {
        break missingId;
      }

      id = R.id.tvCouponSubTitle;
      TextView tvCouponSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponSubTitle == null) {
        break missingId;
      }

      id = R.id.tvCouponTitle;
      TextView tvCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTitle == null) {
        break missingId;
      }

      id = R.id.tvDailyPrice;
      TextView tvDailyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyPrice == null) {
        break missingId;
      }

      id = R.id.tvPaymentTerms;
      TextView tvPaymentTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentTerms == null) {
        break missingId;
      }

      id = R.id.tvRestore;
      TextView tvRestore = ViewBindings.findChildViewById(rootView, id);
      if (tvRestore == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. This cast is the step that requires the layout root
      // to be a CoordinatorLayout.
      return new ActivityPaymentPlanPopupBinding((CoordinatorLayout) rootView, btnClose,
          btnCloseLayout, featureViewPager, indicator, ivFreeTrialBanner, layoutCoupon,
          layoutFreeTrialBanner, mcvContinue, mcvContinueTag, mcvPulse, mcvPulse2,
          paymentPlanCardView, paymentPlanMainView, recyclerView, rlContinue, tvClickToGetCoupon,
          tvCouponPrice, tvCouponSubTitle, tvCouponTitle, tvDailyPrice, tvPaymentTerms, tvRestore);
    }
    // Reached only through a break, so id holds the first missing view. getResourceName gives the
    // package:type/entry form, such as "com.sellero.app:id/btnClose".
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name, e.g. "Missing required view with ID:
    // com.sellero.app:id/tvRestore" when only tvRestore is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
