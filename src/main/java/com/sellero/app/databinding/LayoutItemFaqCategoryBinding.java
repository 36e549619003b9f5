/*
 * Binds an FAQ category row: a LinearLayout root holding a category TextView and a divider.
 * inflate creates the row and hands it to bind, which checks tvCategory and then vDivider, and
 * throws an error naming the first one missing.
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

public final class LayoutItemFaqCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCategory;

  /**
   * Typed as a plain View, so the divider may be of any view class in this layout.
   */
  @NonNull
  public final View vDivider;

  private LayoutItemFaqCategoryBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCategory,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.tvCategory = tvCategory;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemFaqCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemFaqCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept separate from inflating so that bind always gets the category row's own
    // root.
    View root = inflater.inflate(R.layout.layout_item_faq_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemFaqCategoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the one that is missing.
    int id;
    missingId: {
      id = R.id.tvCategory;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      // Example: if tvCategory is present and vDivider is absent, id is left at R.id.vDivider, so
      // the message ends "com.sellero.app:id/vDivider".
      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws a ClassCastException here.
      return new LayoutItemFaqCategoryBinding((LinearLayout) rootView, tvCategory, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
