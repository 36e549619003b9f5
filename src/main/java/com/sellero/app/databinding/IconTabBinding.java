/*
 * Binds the icon tab layout, whose root view is itself the Button, so no child lookup is made and
 * bind fails only on a null view or a root of another type.
 */
package com.sellero.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sellero.app.R;

public final class IconTabBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  @NonNull
  public final Button tab;

  private IconTabBinding(@NonNull Button rootView, @NonNull Button tab) {
    this.rootView = rootView;
    this.tab = tab;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static IconTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.icon_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconTabBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds in Java; without this check a null view would yield a
    // binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    Button tab = (Button) rootView;

    // tab and the root are the same Button object.
    return new IconTabBinding((Button) rootView, tab);
  }
}
