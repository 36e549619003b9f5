/*
 * Binds the item_profile_hashtag layout, whose root is also its only bound view. bind casts the
 * root to LinearLayout and stores it twice, once as rootView and once as parentLayout; inflate
 * builds the tree and hands its root to bind.
 */
package com.sellero.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sellero.app.R;

public final class ItemProfileHashtagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, not a child of it.
   */
  @NonNull
  public final LinearLayout parentLayout;

  private ItemProfileHashtagBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout parentLayout) {
    this.rootView = rootView;
    this.parentLayout = parentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileHashtagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileHashtagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_profile_hashtag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileHashtagBinding bind(@NonNull View rootView) {
    // There is no child lookup here that could fail first, so this check gives a null root its own
    // named NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a LinearLayout.
    LinearLayout parentLayout = (LinearLayout) rootView;

    return new ItemProfileHashtagBinding((LinearLayout) rootView, parentLayout);
  }
}
