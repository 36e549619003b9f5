/*
 * Inflates or wraps a grid item layout whose FrameLayout root holds two TextViews and one
 * ImageView, and keeps typed references to those children. Both inflate overloads end in bind,
 * which returns a binding only when all three children are found and otherwise throws.
 */
package com.sellero.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellero.app.R;

public final class LayoutGridItemMemberBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemMemberName;

  @NonNull
  public final ImageView itemMemberPhoto;

  @NonNull
  public final TextView itemNew;

  private LayoutGridItemMemberBinding(@NonNull FrameLayout rootView,
      @NonNull TextView itemMemberName, @NonNull ImageView itemMemberPhoto,
      @NonNull TextView itemNew) {
    this.rootView = rootView;
    this.itemMemberName = itemMemberName;
    this.itemMemberPhoto = itemMemberPhoto;
    this.itemNew = itemNew;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGridItemMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGridItemMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater build the root's layout
    // parameters from that parent without adding it. The add happens below only when asked, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_grid_item_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGridItemMemberBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Each found view falls through to the next lookup. A break leaves the block with id still
    // holding the ID that failed. The all-found path returns from inside the block, so the code
    // after it runs only on a miss. For example, if item_member_photo and item_new are both
    // absent, only item_member_photo is reported.
    missingId: {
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

      id = R.id.item_new;
      TextView itemNew = ViewBindings.findChildViewById(rootView, id);
      if (itemNew == null) {
        break missingId;
      }

      return new LayoutGridItemMemberBinding((FrameLayout) rootView, itemMemberName, itemMemberPhoto,
          itemNew);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
