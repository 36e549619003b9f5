/*
 * Binds the two text views of layout_item_payment_record, whose root is a LinearLayout, to final
 * fields. inflate turns the layout resource into views and hands the root to bind, which looks for
 * tvPlatformAmount and then tvSettledDate and throws if either is absent.
 */
package com.sellero.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellero.app.R;

public final class LayoutItemPaymentRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPlatformAmount;

  @NonNull
  public final TextView tvSettledDate;

  /**
   * Only bind calls this, after both views have been found.
   */
  private LayoutItemPaymentRecordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPlatformAmount, @NonNull TextView tvSettledDate) {
    this.rootView = rootView;
    this.tvPlatformAmount = tvPlatformAmount;
    this.tvSettledDate = tvSettledDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemPaymentRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view; with attachToParent true, the parent must be non-null
   * for addView.
   */
  @NonNull
  public static LayoutItemPaymentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_payment_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemPaymentRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If tvPlatformAmount is missing, id stays R.id.tvPlatformAmount and tvSettledDate is never
    // searched, so the message names only the first gap.
    missingId: {
      id = R.id.tvPlatformAmount;
      TextView tvPlatformAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatformAmount == null) {
        break missingId;
      }

      id = R.id.tvSettledDate;
      TextView tvSettledDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSettledDate == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new LayoutItemPaymentRecordBinding((LinearLayout) rootView, tvPlatformAmount,
          tvSettledDate);
    }
    // getResourceName turns the int id into its package:type/entry form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
