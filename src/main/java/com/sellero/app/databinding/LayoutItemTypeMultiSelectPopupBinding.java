/*
 * Binds layout_item_type_multi_select_popup to final fields for its LinearLayout root, ivSelected
 * and tvTypeSelect. It uses the same view ids and types as the non-popup multi-select binding but
 * inflates its own layout resource. bind looks up the two views in order and builds the binding
 * only when both exist.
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

public final class LayoutItemTypeMultiSelectPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvTypeSelect;

  /**
   * Private, so a binding exists only once bind has found both views.
   */
  private LayoutItemTypeMultiSelectPopupBinding(@NonNull LinearLayout rootView,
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

  /**
   * Inflates without a parent and without attaching, then binds the result.
   */
  @NonNull
  public static LayoutItemTypeMultiSelectPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done here with addView rather than by the inflater, and it needs a non-null
   * parent.
   */
  @NonNull
  public static LayoutItemTypeMultiSelectPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_type_multi_select_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemTypeMultiSelectPopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, a layout with ivSelected but no tvTypeSelect passes the first check and breaks
    // with id set to R.id.tvTypeSelect.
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

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new LayoutItemTypeMultiSelectPopupBinding((LinearLayout) rootView, ivSelected,
          tvTypeSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown for any missing view, so callers never see a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
