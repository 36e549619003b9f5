/*
 * Binds the views of layout_item_receipt, rooted in a FrameLayout, which include an image, a
 * progress bar, two text views, a divider and an inner RelativeLayout. Either inflate method
 * produces the root and passes it to bind, which looks up six required children in order. When all
 * are found it builds the binding; the first missing one stops the search and causes a
 * NullPointerException naming that id.
 */
package com.sellero.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellero.app.R;

public final class LayoutItemReceiptBinding implements ViewBinding {
  /**
   * Returned by getRoot as a FrameLayout, the type that bind casts the root to.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivReceipt;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RelativeLayout receiptLayout;

  @NonNull
  public final TextView tvApprovalStatus;

  @NonNull
  public final TextView tvCreatedDate;

  /**
   * Held as a plain View, so without a cast callers get only View methods on it.
   */
  @NonNull
  public final View vDivider;

  /**
   * Private; bind is the only way in, and it passes no nulls.
   */
  private LayoutItemReceiptBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivReceipt,
      @NonNull ProgressBar pbLoading, @NonNull RelativeLayout receiptLayout,
      @NonNull TextView tvApprovalStatus, @NonNull TextView tvCreatedDate, @NonNull View vDivider) {
    this.rootView = rootView;
    this.ivReceipt = ivReceipt;
    this.pbLoading = pbLoading;
    this.receiptLayout = receiptLayout;
    this.tvApprovalStatus = tvApprovalStatus;
    this.tvCreatedDate = tvCreatedDate;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params during inflation; the view is added to it only when
   * attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static LayoutItemReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemReceiptBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order ivReceipt, pbLoading, receipt_layout, tvApprovalStatus, tvCreatedDate, vDivider
    // decides which id is reported when several are missing: if both pbLoading and vDivider are
    // absent, the error names pbLoading.
    missingId: {
      id = R.id.ivReceipt;
      ImageView ivReceipt = ViewBindings.findChildViewById(rootView, id);
      if (ivReceipt == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.receipt_layout;
      RelativeLayout receiptLayout = ViewBindings.findChildViewById(rootView, id);
      if (receiptLayout == null) {
        break missingId;
      }

      id = R.id.tvApprovalStatus;
      TextView tvApprovalStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvApprovalStatus == null) {
        break missingId;
      }

      id = R.id.tvCreatedDate;
      TextView tvCreatedDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatedDate == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's root is not a FrameLayout.
      return new LayoutItemReceiptBinding((FrameLayout) rootView, ivReceipt, pbLoading,
          receiptLayout, tvApprovalStatus, tvCreatedDate, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
