/*
 * Binds layout_item_type_multi_select, a LinearLayout root with an ImageView and a TextView, to
 * final fields. Callers either inflate through one of the inflate methods or pass an existing root
 * to bind. bind finds ivSelected, then tvTypeSelect, and either returns a binding holding both or
 * throws, naming the first one that is absent.
 */
package com.sellero.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellero.app.R;

public final class LayoutItemTypeMultiSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvTypeSelect;

  /**
   * Called only from bind, with two views that were found.
   */
  private LayoutItemTypeMultiSelectBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSelected, @NonNull TextView tvTypeSelect) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.tvTypeSelect = tvTypeSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemTypeMultiSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, then adds the root to parent itself if asked; parent must
   * then be non-null.
   */
  @NonNull
  public static LayoutItemTypeMultiSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_type_multi_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemTypeMultiSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If ivSelected is missing, the search ends there, so a layout lacking both views reports
    // ivSelected.
    missingId: {
      id = R.id.ivSelected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tvTypeSelect;
      TextView tvTypeSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeSelect == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new LayoutItemTypeMultiSelectBinding((LinearLayout) rootView, ivSelected, tvTypeSelect);
    }
    // Resolves the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
