/*
 * Binds a grid photo layout whose FrameLayout root holds three ImageViews. bind finds the three
 * children by ID. The photoLayout field is the root itself, so the same FrameLayout is stored
 * twice, once as rootView and once as photoLayout. As a result, getRoot() and photoLayout always
 * refer to one object.
 */
package com.sellero.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellero.app.R;

public final class LayoutGridMemberPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemMemberPhoto;

  @NonNull
  public final ImageView ivUnapprove;

  @NonNull
  public final ImageView ivWaitingForApproval;

  /**
   * Same object as rootView. Any change made through either reference, such as visibility or
   * padding, applies to the whole item.
   */
  @NonNull
  public final FrameLayout photoLayout;

  private LayoutGridMemberPhotoBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView itemMemberPhoto, @NonNull ImageView ivUnapprove,
      @NonNull ImageView ivWaitingForApproval, @NonNull FrameLayout photoLayout) {
    this.rootView = rootView;
    this.itemMemberPhoto = itemMemberPhoto;
    this.ivUnapprove = ivUnapprove;
    this.ivWaitingForApproval = ivWaitingForApproval;
    this.photoLayout = photoLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGridMemberPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGridMemberPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching sizes the root from that parent. The root is
    // added only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_grid_member_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGridMemberPhotoBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // A break leaves id set to the lookup that failed. For example, a layout lacking ivUnapprove
    // is reported by that ID even if ivWaitingForApproval is also missing, since the search stops
    // at the first miss.
    missingId: {
      id = R.id.item_member_photo;
      ImageView itemMemberPhoto = ViewBindings.findChildViewById(rootView, id);
      if (itemMemberPhoto == null) {
        break missingId;
      }

      id = R.id.ivUnapprove;
      ImageView ivUnapprove = ViewBindings.findChildViewById(rootView, id);
      if (ivUnapprove == null) {
        break missingId;
      }

      id = R.id.ivWaitingForApproval;
      ImageView ivWaitingForApproval = ViewBindings.findChildViewById(rootView, id);
      if (ivWaitingForApproval == null) {
        break missingId;
      }

      // The root view itself is the photo layout.
      FrameLayout photoLayout = (FrameLayout) rootView;

      // Both the root argument and photoLayout come from the same cast, so a root that is not a
      // FrameLayout throws ClassCastException before the binding exists.
      return new LayoutGridMemberPhotoBinding((FrameLayout) rootView, itemMemberPhoto, ivUnapprove,
          ivWaitingForApproval, photoLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
