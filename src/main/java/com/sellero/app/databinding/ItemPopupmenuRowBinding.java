/*
 * Wraps the item_popupmenu_row layout, exposing its LinearLayout root and the text_title child;
 * the inflate overloads build the tree and hand it to bind, which resolves the child once or
 * throws with its resource name.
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

public final class ItemPopupmenuRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, since bind assigns it from a cast of the root rather than from a
   * child lookup.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView textTitle;

  private ItemPopupmenuRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainLayout, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopupmenuRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopupmenuRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout parameters from parent without attaching it;
    // the addView below attaches only on request and needs a non-null parent then.
    View root = inflater.inflate(R.layout.item_popupmenu_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopupmenuRowBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // A root that is not a LinearLayout fails here with ClassCastException before text_title is
      // searched for.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new ItemPopupmenuRowBinding((LinearLayout) rootView, mainLayout, textTitle);
    }
    // With a single lookup, reaching this line always means text_title was not found under the
    // root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
