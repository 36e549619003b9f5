/*
 * Binds layout_item_type_select, a LinearLayout row with an AppCompatRadioButton and a TextView,
 * to final fields. inflate produces the views, and bind finds rbSelect and then tvTypeSelect,
 * throwing a NullPointerException that names the first one missing.
 */
package com.sellero.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellero.app.R;

public final class LayoutItemTypeSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatRadioButton rbSelect;

  @NonNull
  public final TextView tvTypeSelect;

  /**
   * Private; bind supplies both views only after checking each against null.
   */
  private LayoutItemTypeSelectBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatRadioButton rbSelect, @NonNull TextView tvTypeSelect) {
    this.rootView = rootView;
    this.rbSelect = rbSelect;
    this.tvTypeSelect = tvTypeSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it by
   * addView after inflation.
   */
  @NonNull
  public static LayoutItemTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_type_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemTypeSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // rbSelect is checked first, so a layout missing both views reports rbSelect.
    missingId: {
      id = R.id.rbSelect;
      // The lookup's generic result is assigned as AppCompatRadioButton, so a view of another
      // class under this id throws ClassCastException here rather than returning null.
      AppCompatRadioButton rbSelect = ViewBindings.findChildViewById(rootView, id);
      if (rbSelect == null) {
        break missingId;
      }

      id = R.id.tvTypeSelect;
      TextView tvTypeSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeSelect == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new LayoutItemTypeSelectBinding((LinearLayout) rootView, rbSelect, tvTypeSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
