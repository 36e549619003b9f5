/*
 * Binds the activity_payment_method layout. It holds a close button, two containers, a recycler
 * view and three text views plus an icon for a title and tips area. inflate creates the view tree
 * and hands it to bind, which finds each of the eight children by ID in a fixed order. bind builds
 * the instance only once all are present. The first absent ID stops the search and is reported in
 * an exception, so no partly filled binding is ever returned.
 */
package com.sellero.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellero.app.R;

public final class ActivityPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final RelativeLayout dialogContainer;

  @NonNull
  public final ImageView ivTipsIcon;

  @NonNull
  public final RecyclerView paymentMethodRecyclerView;

  @NonNull
  public final RelativeLayout popupBg;

  @NonNull
  public final TextView tvTipsContent;

  @NonNull
  public final TextView tvTipsTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the single caller and passes only non-null views.
   */
  private ActivityPaymentMethodBinding(@NonNull RelativeLayout rootView, @NonNull Button btnClose,
      @NonNull RelativeLayout dialogContainer, @NonNull ImageView ivTipsIcon,
      @NonNull RecyclerView paymentMethodRecyclerView, @NonNull RelativeLayout popupBg,
      @NonNull TextView tvTipsContent, @NonNull TextView tvTipsTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.dialogContainer = dialogContainer;
    this.ivTipsIcon = ivTipsIcon;
    this.paymentMethodRecyclerView = paymentMethodRecyclerView;
    this.popupBg = popupBg;
    this.tvTipsContent = tvTipsContent;
    this.tvTipsTitle = tvTipsTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as the layout's own root. When attachToParent
    // is true, addView attaches it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentMethodBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.btnClose;
      // Lookups are generic, so a view with this ID that is not a Button throws ClassCastException
      // at this assignment instead of taking the break.
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.dialogContainer;
      RelativeLayout dialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.ivTipsIcon;
      ImageView ivTipsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTipsIcon == null) {
        break missingId;
      }

      // Snake_case resource IDs map to camelCase fields; here payment_method_recycler_view becomes
      // paymentMethodRecyclerView.
      id = R.id.payment_method_recycler_view;
      RecyclerView paymentMethodRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodRecyclerView == null) {
        break missingId;
      }

      id = R.id.popup_bg;
      RelativeLayout popupBg = ViewBindings.findChildViewById(rootView, id);
      if (popupBg == null) {
        break missingId;
      }

      id = R.id.tvTipsContent;
      TextView tvTipsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsContent == null) {
        break missingId;
      }

      id = R.id.tvTipsTitle;
      TextView tvTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after all eight
      // children were found.
      return new ActivityPaymentMethodBinding((RelativeLayout) rootView, btnClose, dialogContainer,
          ivTipsIcon, paymentMethodRecyclerView, popupBg, tvTipsContent, tvTipsTitle, tvTitle);
    }
    // Only the first missing child is named. For example, if btnClose and tvTitle were both
    // absent, btnClose is reported because its lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
