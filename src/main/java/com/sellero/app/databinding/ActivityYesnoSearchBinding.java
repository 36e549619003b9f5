/*
 * Holds typed references to the root LinearLayout of activity_yesno_search and its two children, a
 * toolbar and a title TextView. inflate builds the tree, optionally adds it to a parent, and
 * passes the root to bind. bind looks up both ids in turn and throws NullPointerException naming
 * the first one it cannot find.
 */
package com.sellero.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellero.app.R;

public final class ActivityYesnoSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView myToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only way to get an instance.
   */
  private ActivityYesnoSearchBinding(@NonNull LinearLayout rootView,
      @NonNull TextView myToolbarTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.myToolbarTitle = myToolbarTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYesnoSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYesnoSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root, while a non-null parent still supplies its
    // LayoutParams; attaching is done manually afterwards.
    View root = inflater.inflate(R.layout.activity_yesno_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYesnoSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The resource id is my_toolbar_title, and the field drops the underscores as
      // myToolbarTitle.
      id = R.id.my_toolbar_title;
      TextView myToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (myToolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when both views exist. The root must be a LinearLayout, or the cast throws
      // ClassCastException.
      return new ActivityYesnoSearchBinding((LinearLayout) rootView, myToolbarTitle, toolbar);
    }
    // If my_toolbar_title is missing, the lookup for toolbar never runs and the message names
    // my_toolbar_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
