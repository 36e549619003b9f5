/*
 * Exposes the child views of the fragment_payment_plan_feature_popup layout as public final
 * fields, with the RelativeLayout root held privately and returned by getRoot. It binds the same
 * six ids and field types as the binding for fragment_payment_plan_feature but reads them from
 * this separate layout resource, so each layout must keep all six ids for its own binding to work.
 * Both inflate overloads end in bind, which either builds a complete binding or throws naming the
 * first missing id.
 */
package com.sellero.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellero.app.R;

public final class FragmentPaymentPlanFeaturePopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivUserFeature;

  @NonNull
  public final ImageView ivUserIcon;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RelativeLayout userIconContainer;

  /**
   * Only bind constructs instances, after confirming that all six views exist.
   */
  private FragmentPaymentPlanFeaturePopupBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivIcon, @NonNull ImageView ivUserFeature, @NonNull ImageView ivUserIcon,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle,
      @NonNull RelativeLayout userIconContainer) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivUserFeature = ivUserFeature;
    this.ivUserIcon = ivUserIcon;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.userIconContainer = userIconContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentPlanFeaturePopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and returns a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentPlanFeaturePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The popup layout resource is what distinguishes this binding from the non-popup one; the
    // lookups in bind are otherwise identical.
    View root = inflater.inflate(R.layout.fragment_payment_plan_feature_popup, parent, false);
    // When this is true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentPlanFeaturePopupBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Each id is stored before its lookup, so the code after the block can report which one
    // failed. For instance, a layout lacking only userIconContainer passes five checks and fails
    // on the sixth with that id.
    missingId: {
      id = R.id.ivIcon;
      // A view with this id that is not an ImageView throws ClassCastException at this typed
      // assignment.
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivUserFeature;
      ImageView ivUserFeature = ViewBindings.findChildViewById(rootView, id);
      if (ivUserFeature == null) {
        break missingId;
      }

      id = R.id.ivUserIcon;
      ImageView ivUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUserIcon == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.userIconContainer;
      RelativeLayout userIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (userIconContainer == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new FragmentPaymentPlanFeaturePopupBinding((RelativeLayout) rootView, ivIcon,
          ivUserFeature, ivUserIcon, tvDesc, tvTitle, userIconContainer);
    }
    // Reached only through a break, with id naming the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
