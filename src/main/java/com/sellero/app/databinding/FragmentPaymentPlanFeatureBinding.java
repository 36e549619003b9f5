/*
 * Exposes the child views of the fragment_payment_plan_feature layout as public final fields,
 * alongside a private RelativeLayout root returned by getRoot. Either inflate overload inflates
 * the layout and delegates to bind. bind resolves six ids in a fixed order and throws for the
 * first one it cannot find, so a constructed binding has every field set.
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

public final class FragmentPaymentPlanFeatureBinding implements ViewBinding {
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
   * Private, so the only path to an instance is bind after every lookup has succeeded.
   */
  private FragmentPaymentPlanFeatureBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentPaymentPlanFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and no container layout parameters are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentPlanFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root that bind expects;
    // attaching is handled by the check below.
    View root = inflater.inflate(R.layout.fragment_payment_plan_feature, parent, false);
    // true requires a non-null parent, since addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentPlanFeatureBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // id is set before each lookup so that, after a break, it names the absent view. Example: if
    // ivIcon and ivUserFeature are found but ivUserIcon is not, the error names ivUserIcon.
    missingId: {
      id = R.id.ivIcon;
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

      // The cast assumes the layout root is a RelativeLayout, or a ClassCastException is thrown.
      return new FragmentPaymentPlanFeatureBinding((RelativeLayout) rootView, ivIcon, ivUserFeature,
          ivUserIcon, tvDesc, tvTitle, userIconContainer);
    }
    // getResourceName converts the stored id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
