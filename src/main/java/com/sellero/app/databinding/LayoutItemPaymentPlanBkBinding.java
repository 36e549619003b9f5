/*
 * Binds the views of the layout_item_payment_plan_bk layout to typed, final fields so callers can
 * reach them without repeated lookups. Callers either inflate the layout through one of the two
 * inflate methods, which both end in bind, or pass an already inflated root straight to bind. bind
 * checks fourteen required children in a fixed order and calls the private constructor only when
 * all are found, so every public field of a returned binding is non-null. The root must be a
 * RelativeLayout, and it also serves as planRelativeLayout.
 */
package com.sellero.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellero.app.R;

public final class LayoutItemPaymentPlanBkBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it with the narrower RelativeLayout
   * type that the ViewBinding interface allows.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutSubAmount;

  @NonNull
  public final LinearLayout llSpecialHint;

  @NonNull
  public final LinearLayout planBottomLayout;

  @NonNull
  public final LinearLayout planBottomMainLayout;

  @NonNull
  public final LinearLayout planLayout;

  /**
   * Holds the same object as rootView, because bind takes it from the root by a cast rather than
   * by an id lookup.
   */
  @NonNull
  public final RelativeLayout planRelativeLayout;

  @NonNull
  public final TextView tvMainAmount;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvNumMonth;

  @NonNull
  public final TextView tvPromoSentence;

  @NonNull
  public final TextView tvSpecialHint;

  @NonNull
  public final TextView tvSubAmount;

  @NonNull
  public final View vBorderLeft;

  @NonNull
  public final View vBorderRight;

  @NonNull
  public final LinearLayout vSelectedView;

  /**
   * Private so that instances come only from bind, which has already checked every looked-up
   * argument against null.
   */
  private LayoutItemPaymentPlanBkBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutSubAmount, @NonNull LinearLayout llSpecialHint,
      @NonNull LinearLayout planBottomLayout, @NonNull LinearLayout planBottomMainLayout,
      @NonNull LinearLayout planLayout, @NonNull RelativeLayout planRelativeLayout,
      @NonNull TextView tvMainAmount, @NonNull TextView tvMonth, @NonNull TextView tvNumMonth,
      @NonNull TextView tvPromoSentence, @NonNull TextView tvSpecialHint,
      @NonNull TextView tvSubAmount, @NonNull View vBorderLeft, @NonNull View vBorderRight,
      @NonNull LinearLayout vSelectedView) {
    this.rootView = rootView;
    this.layoutSubAmount = layoutSubAmount;
    this.llSpecialHint = llSpecialHint;
    this.planBottomLayout = planBottomLayout;
    this.planBottomMainLayout = planBottomMainLayout;
    this.planLayout = planLayout;
    this.planRelativeLayout = planRelativeLayout;
    this.tvMainAmount = tvMainAmount;
    this.tvMonth = tvMonth;
    this.tvNumMonth = tvNumMonth;
    this.tvPromoSentence = tvPromoSentence;
    this.tvSpecialHint = tvSpecialHint;
    this.tvSubAmount = tvSubAmount;
    this.vBorderLeft = vBorderLeft;
    this.vBorderRight = vBorderRight;
    this.vSelectedView = vSelectedView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's own layout attributes have no
   * container to resolve against; inside a list or other parent, use the three-argument form
   * instead.
   */
  @NonNull
  public static LayoutItemPaymentPlanBkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so the root's layout attributes are resolved against it,
   * and passes false there, so attaching is done afterwards by addView. With attachToParent true,
   * parent must be non-null, because it is dereferenced before bind runs.
   */
  @NonNull
  public static LayoutItemPaymentPlanBkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_payment_plan_bk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemPaymentPlanBkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before its lookup, so at any break id names the view that was not
    // found. For example, if every view through tvNumMonth is found but tvPromoSentence is not,
    // the block ends with id equal to R.id.tvPromoSentence and nothing is constructed.
    missingId: {
      id = R.id.layout_subAmount;
      LinearLayout layoutSubAmount = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubAmount == null) {
        break missingId;
      }

      id = R.id.llSpecialHint;
      LinearLayout llSpecialHint = ViewBindings.findChildViewById(rootView, id);
      if (llSpecialHint == null) {
        break missingId;
      }

      id = R.id.plan_bottom_layout;
      LinearLayout planBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (planBottomLayout == null) {
        break missingId;
      }

      id = R.id.plan_bottom_main_layout;
      LinearLayout planBottomMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (planBottomMainLayout == null) {
        break missingId;
      }

      id = R.id.plan_layout;
      LinearLayout planLayout = ViewBindings.findChildViewById(rootView, id);
      if (planLayout == null) {
        break missingId;
      }

      // The root is used as planRelativeLayout without a lookup; a root that is not a
      // RelativeLayout fails this cast with ClassCastException.
      RelativeLayout planRelativeLayout = (RelativeLayout) rootView;

      id = R.id.tvMainAmount;
      TextView tvMainAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvMainAmount == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvNumMonth;
      TextView tvNumMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvNumMonth == null) {
        break missingId;
      }

      id = R.id.tvPromoSentence;
      TextView tvPromoSentence = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoSentence == null) {
        break missingId;
      }

      id = R.id.tvSpecialHint;
      TextView tvSpecialHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialHint == null) {
        break missingId;
      }

      id = R.id.tvSubAmount;
      TextView tvSubAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSubAmount == null) {
        break missingId;
      }

      id = R.id.vBorderLeft;
      View vBorderLeft = ViewBindings.findChildViewById(rootView, id);
      if (vBorderLeft == null) {
        break missingId;
      }

      id = R.id.vBorderRight;
      View vBorderRight = ViewBindings.findChildViewById(rootView, id);
      if (vBorderRight == null) {
        break missingId;
      }

      id = R.id.vSelectedView;
      LinearLayout vSelectedView = ViewBindings.findChildViewById(rootView, id);
      if (vSelectedView == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the root is cast again for the private
      // rootView field.
      return new LayoutItemPaymentPlanBkBinding((RelativeLayout) rootView, layoutSubAmount,
          llSpecialHint, planBottomLayout, planBottomMainLayout, planLayout, planRelativeLayout,
          tvMainAmount, tvMonth, tvNumMonth, tvPromoSentence, tvSpecialHint, tvSubAmount,
          vBorderLeft, vBorderRight, vSelectedView);
    }
    // Resolves the id to its full resource name for the message, such as
    // com.sellero.app:id/tvMonth.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a layout that lacks any required id fails at bind time
    // rather than on a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
