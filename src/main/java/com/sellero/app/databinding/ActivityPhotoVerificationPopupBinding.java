/*
 * Binds activity_photo_verification_popup's CardView, two ImageViews and two TextViews to non-null
 * fields on a RelativeLayout root. inflate builds the tree and passes its root to bind, which
 * finds the five ids in order. bind constructs the binding only when none is missing, and
 * otherwise throws NullPointerException carrying the missing id's resource name.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellero.app.R;

public final class ActivityPhotoVerificationPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed CardView. A layout element of another class under this id makes bind throw
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final CardView cvButton;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final TextView tvDesc;

  private ActivityPhotoVerificationPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cvButton, @NonNull ImageView ivClose, @NonNull ImageView ivIcon,
      @NonNull TextView tvButton, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.cvButton = cvButton;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.tvButton = tvButton;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoVerificationPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no LayoutParams from one and is not attached; the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoVerificationPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is kept false so the returned view is the popup root, not parent, and bind searches
    // for the ids under that root.
    View root = inflater.inflate(R.layout.activity_photo_verification_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoVerificationPopupBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups stop at the first null. If ivIcon and tvDesc were both absent, only ivIcon appears
    // in the message and tvDesc is never searched.
    missingId: {
      id = R.id.cvButton;
      CardView cvButton = ViewBindings.findChildViewById(rootView, id);
      if (cvButton == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvButton;
      TextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      return new ActivityPhotoVerificationPopupBinding((RelativeLayout) rootView, cvButton, ivClose,
          ivIcon, tvButton, tvDesc);
    }
    // Converts the numeric id kept from the failed step into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
