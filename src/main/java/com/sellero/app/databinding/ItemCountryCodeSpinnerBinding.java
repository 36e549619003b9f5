/*
 * Binds the item_country_code_spinner layout, whose root is a single TextView with no children to
 * look up. inflate creates that view, and bind wraps it so that getRoot and title return the same
 * TextView.
 */
package com.sellero.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sellero.app.R;

public final class ItemCountryCodeSpinnerBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView title;

  private ItemCountryCodeSpinnerBinding(@NonNull TextView rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountryCodeSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountryCodeSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_country_code_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountryCodeSpinnerBinding bind(@NonNull View rootView) {
    // The explicit check replaces the per-id lookups the other bindings use, since there is
    // nothing below the root to search for.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // title is the root itself, not a child found by id; a root that is not a TextView makes this
    // cast throw ClassCastException.
    TextView title = (TextView) rootView;

    return new ItemCountryCodeSpinnerBinding((TextView) rootView, title);
  }
}
