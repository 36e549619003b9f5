/*
 * Binds layout_item_textview, a LinearLayout root holding one required TextView, tvOther; inflate
 * builds the views, and bind checks for tvOther before constructing the binding.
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

public final class LayoutItemTextviewBinding implements ViewBinding {
  /**
   * getRoot returns this LinearLayout, so callers can add the row to a parent or list.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvOther;

  private LayoutItemTextviewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvOther) {
    this.rootView = rootView;
    this.tvOther = tvOther;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static LayoutItemTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemTextviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With a single lookup, id at a break is always R.id.tvOther, so the message names that view.
    missingId: {
      id = R.id.tvOther;
      TextView tvOther = ViewBindings.findChildViewById(rootView, id);
      if (tvOther == null) {
        break missingId;
      }

      // Casts the root, so a root of any other type throws ClassCastException.
      return new LayoutItemTextviewBinding((LinearLayout) rootView, tvOther);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
