/*
 * Holds typed references to the views of the activity_request_ig_popup layout: a FrameLayout root
 * and six children found by id, one of them a ConstraintLayout Guideline. Both inflate overloads
 * pass the inflated root to bind, which checks each id in turn and builds the binding only when
 * none is missing. Otherwise bind throws a NullPointerException naming the first missing id.
 */
package com.sellero.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellero.app.R;

public final class ActivityRequestIgPopupBinding implements ViewBinding {
  /**
   * Exposed through getRoot with the narrower FrameLayout type.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A Guideline is looked up and null-checked like any visible child, so bind fails if the layout
   * has no element with this id.
   */
  @NonNull
  public final Guideline bottom;

  @NonNull
  public final ImageView ivButton;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final RelativeLayout rlButton;

  @NonNull
  public final TextView tvDesc;

  private ActivityRequestIgPopupBinding(@NonNull FrameLayout rootView, @NonNull Guideline bottom,
      @NonNull ImageView ivButton, @NonNull ImageView ivClose, @NonNull ImageView ivPhoto,
      @NonNull RelativeLayout rlButton, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.ivButton = ivButton;
    this.ivClose = ivClose;
    this.ivPhoto = ivPhoto;
    this.rlButton = rlButton;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRequestIgPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRequestIgPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's root instead of parent; a given
    // parent is still used to build that root's layout params.
    View root = inflater.inflate(R.layout.activity_request_ig_popup, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent fails here, because addView is invoked
      // on parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRequestIgPopupBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id` for the error below.
    int id;
    missingId: {
      // Checked first, so a layout missing both bottom and tvDesc reports bottom.
      id = R.id.bottom;
      Guideline bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.ivButton;
      ImageView ivButton = ViewBindings.findChildViewById(rootView, id);
      if (ivButton == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.rlButton;
      RelativeLayout rlButton = ViewBindings.findChildViewById(rootView, id);
      if (rlButton == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a FrameLayout.
      return new ActivityRequestIgPopupBinding((FrameLayout) rootView, bottom, ivButton, ivClose,
          ivPhoto, rlButton, tvDesc);
    }
    // Converts the int id left by the failed lookup into a resource name such as
    // com.sellero.app:id/ivClose for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
