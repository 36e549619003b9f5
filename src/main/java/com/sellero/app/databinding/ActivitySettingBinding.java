/*
 * Holds typed references to the views of the activity_setting layout: a RelativeLayout root and
 * five children found by id, among them a Toolbar, a ProgressBar and a FrameLayout container. Both
 * inflate overloads hand their result to bind. bind returns a binding only when all five lookups
 * succeed; otherwise it throws a NullPointerException naming the first id not found.
 */
package com.sellero.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellero.app.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final TextView myToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed as plain View, so any widget class carrying this id is accepted without a narrower cast.
   */
  @NonNull
  public final View viewLine;

  private ActivitySettingBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout contentView, @NonNull ProgressBar loadingView,
      @NonNull TextView myToolbarTitle, @NonNull Toolbar toolbar, @NonNull View viewLine) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.loadingView = loadingView;
    this.myToolbarTitle = myToolbarTitle;
    this.toolbar = toolbar;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the layout's own root is returned, not parent; parent, if non-null,
    // only supplies layout params, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id` for the error below.
    int id;
    missingId: {
      // Lookups run in this order; the id held when one returns null is the one named in the
      // error.
      id = R.id.contentView;
      FrameLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The field myToolbarTitle maps to the snake_case id my_toolbar_title, so searching the
      // layout needs the id form.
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

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Throws ClassCastException when the view given to bind is not a RelativeLayout.
      return new ActivitySettingBinding((RelativeLayout) rootView, contentView, loadingView,
          myToolbarTitle, toolbar, viewLine);
    }
    // Resolves the int id to a name such as com.sellero.app:id/toolbar so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
