/*
 * Binds a grid item layout with a LinearLayout root and exposes each of its thirteen children as a
 * public final field: four TextViews, five ImageViews, three LinearLayouts and one RelativeLayout.
 * The one-argument inflate passes no parent. The three-argument one inflates and may attach the
 * result. Both hand the root to bind, which looks up every child by ID and builds the instance
 * only if all of them exist. Callers then read the children straight from the fields, and getRoot
 * returns the view to place in a container.
 */
package com.sellero.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellero.app.R;

public final class LayoutGridItemYesnoBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, which returns it as a LinearLayout rather
   * than a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icLocation;

  @NonNull
  public final TextView itemMemberAge;

  @NonNull
  public final TextView itemMemberLocation;

  @NonNull
  public final TextView itemMemberName;

  @NonNull
  public final ImageView itemMemberPhoto;

  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivMoreBlog;

  @NonNull
  public final LinearLayout llImageCount;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final LinearLayout llMoreBlog2;

  @NonNull
  public final RelativeLayout rlMemberDetailConteiner;

  @NonNull
  public final TextView tvImageCount;

  /**
   * Private, so instances come only from bind, which passes in views it has already found and
   * checked for null.
   */
  private LayoutGridItemYesnoBinding(@NonNull LinearLayout rootView, @NonNull ImageView icLocation,
      @NonNull TextView itemMemberAge, @NonNull TextView itemMemberLocation,
      @NonNull TextView itemMemberName, @NonNull ImageView itemMemberPhoto,
      @NonNull ImageView ivChat, @NonNull ImageView ivLike, @NonNull ImageView ivMoreBlog,
      @NonNull LinearLayout llImageCount, @NonNull LinearLayout llLocation,
      @NonNull LinearLayout llMoreBlog2, @NonNull RelativeLayout rlMemberDetailConteiner,
      @NonNull TextView tvImageCount) {
    this.rootView = rootView;
    this.icLocation = icLocation;
    this.itemMemberAge = itemMemberAge;
    this.itemMemberLocation = itemMemberLocation;
    this.itemMemberName = itemMemberName;
    this.itemMemberPhoto = itemMemberPhoto;
    this.ivChat = ivChat;
    this.ivLike = ivLike;
    this.ivMoreBlog = ivMoreBlog;
    this.llImageCount = llImageCount;
    this.llLocation = llLocation;
    this.llMoreBlog2 = llMoreBlog2;
    this.rlMemberDetailConteiner = rlMemberDetailConteiner;
    this.tvImageCount = tvImageCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGridItemYesnoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root attributes are not turned into layout parameters here; the
    // root gets them only when some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGridItemYesnoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout parameters.
    // The addView below then runs only on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_grid_item_yesno, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGridItemYesnoBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // A break keeps in id the lookup that failed, and the code after the block runs only then. For
    // example, if ivChat and ivLike are both absent, the search stops at ivChat and only that ID
    // is reported, because ivLike is never tried.
    missingId: {
      id = R.id.ic_location;
      ImageView icLocation = ViewBindings.findChildViewById(rootView, id);
      if (icLocation == null) {
        break missingId;
      }

      id = R.id.item_member_age;
      TextView itemMemberAge = ViewBindings.findChildViewById(rootView, id);
      if (itemMemberAge == null) {
        break missingId;
      }

      id = R.id.item_member_location;
      TextView itemMemberLocation = ViewBindings.findChildViewById(rootView, id);
      if (itemMemberLocation == null) {
        break missingId;
      }

      id = R.id.item_member_name;
      TextView itemMemberName = ViewBindings.findChildViewById(rootView, id);
      if (itemMemberName == null) {
        break missingId;
      }

      id = R.id.item_member_photo;
      ImageView itemMemberPhoto = ViewBindings.findChildViewById(rootView, id);
      if (itemMemberPhoto == null) {
        break missingId;
      }

      id = R.id.ivChat;
      ImageView ivChat = ViewBindings.findChildViewById(rootView, id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivMoreBlog;
      ImageView ivMoreBlog = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreBlog == null) {
        break missingId;
      }

      id = R.id.llImageCount;
      LinearLayout llImageCount = ViewBindings.findChildViewById(rootView, id);
      if (llImageCount == null) {
        break missingId;
      }

      id = R.id.llLocation;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.llMoreBlog2;
      LinearLayout llMoreBlog2 = ViewBindings.findChildViewById(rootView, id);
      if (llMoreBlog2 == null) {
        break missingId;
      }

      id = R.id.rlMemberDetailConteiner;
      RelativeLayout rlMemberDetailConteiner = ViewBindings.findChildViewById(rootView, id);
      if (rlMemberDetailConteiner == null) {
        break missingId;
      }

      id = R.id.tvImageCount;
      TextView tvImageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvImageCount == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type raises
      // ClassCastException here, after every child was found. Arguments must follow the
      // constructor's parameter order. Several share a type, so swapping two ImageViews would
      // still compile but bind the wrong views.
      return new LayoutGridItemYesnoBinding((LinearLayout) rootView, icLocation, itemMemberAge,
          itemMemberLocation, itemMemberName, itemMemberPhoto, ivChat, ivLike, ivMoreBlog,
          llImageCount, llLocation, llMoreBlog2, rlMemberDetailConteiner, tvImageCount);
    }
    // The name has the form package:type/name, for example "com.sellero.app:id/ivChat".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
