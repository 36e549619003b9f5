/*
 * Binds the views of layout_item_payment_plan_small, whose root must be a FrameLayout, to final
 * fields holding three containers and five text views. Both inflate methods end in bind, which
 * looks up the eight required children in a fixed order and builds a binding only when all are
 * present. Otherwise it throws with the name of the first missing id, so a returned binding never
 * holds a null view.
 */
package com.sellero.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellero.app.R;

public final class LayoutItemPaymentPlanSmallBinding implements ViewBinding {
  /**
   * Typed as FrameLayout so that getRoot can return it to callers without a cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout cellContainer;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final LinearLayout priceContainer;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPricePerMonth;

  @NonNull
  public final TextView tvPriceTotal;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reachable only from bind, after each argument has been found and checked against null.
   */
  private LayoutItemPaymentPlanSmallBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout cellContainer, @NonNull LinearLayout infoContainer,
      @NonNull LinearLayout priceContainer, @NonNull TextView tvDesc,
      @NonNull TextView tvPricePerMonth, @NonNull TextView tvPriceTotal, @NonNull TextView tvTips,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cellContainer = cellContainer;
    this.infoContainer = infoContainer;
    this.priceContainer = priceContainer;
    this.tvDesc = tvDesc;
    this.tvPricePerMonth = tvPricePerMonth;
    this.tvPriceTotal = tvPriceTotal;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and false, so the root's own layout
   * attributes have no parent to resolve against.
   */
  @NonNull
  public static LayoutItemPaymentPlanSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view itself; when attachToParent is true, addView does, which
   * requires parent to be non-null.
   */
  @NonNull
  public static LayoutItemPaymentPlanSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_payment_plan_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemPaymentPlanSmallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run from cellContainer to tvTitle and stop at the first null. If cellContainer and
    // infoContainer exist but priceContainer does not, id is left as R.id.priceContainer and the
    // later lookups do not run.
    missingId: {
      id = R.id.cellContainer;
      RelativeLayout cellContainer = ViewBindings.findChildViewById(rootView, id);
      if (cellContainer == null) {
        break missingId;
      }

      id = R.id.infoContainer;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.priceContainer;
      LinearLayout priceContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceContainer == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvPricePerMonth;
      TextView tvPricePerMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvPricePerMonth == null) {
        break missingId;
      }

      id = R.id.tvPriceTotal;
      TextView tvPriceTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTotal == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout, even when all eight
      // views were found.
      return new LayoutItemPaymentPlanSmallBinding((FrameLayout) rootView, cellContainer,
          infoContainer, priceContainer, tvDesc, tvPricePerMonth, tvPriceTotal, tvTips, tvTitle);
    }
    // The message carries the full resource name, such as com.sellero.app:id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that does not match this binding; bind never returns a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
