/*
 * Binds the cancel-recurring screen's views, under a RelativeLayout root, to final typed fields.
 * inflate creates the activity_cancel_recurring layout detached, adds it to parent only on
 * request, and passes its root to bind. bind resolves five children by id before calling the
 * private constructor, so no instance is built unless all five are found.
 */
package com.sellero.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellero.app.R;

public final class ActivityCancelRecurringBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView myToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDesc;

  /**
   * vDivider and viewLine are typed as plain View, so only the base View API is reachable through
   * them without a cast.
   */
  @NonNull
  public final View vDivider;

  @NonNull
  public final View viewLine;

  private ActivityCancelRecurringBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView myToolbarTitle, @NonNull Toolbar toolbar, @NonNull TextView tvDesc,
      @NonNull View vDivider, @NonNull View viewLine) {
    this.rootView = rootView;
    this.myToolbarTitle = myToolbarTitle;
    this.toolbar = toolbar;
    this.tvDesc = tvDesc;
    this.vDivider = vDivider;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment; the returned root is not yet part of
   * any view tree.
   */
  @NonNull
  public static ActivityCancelRecurringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancelRecurringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's root rather than
    // parent; addView then attaches it when asked, and throws NullPointerException if parent is
    // null in that case.
    View root = inflater.inflate(R.layout.activity_cancel_recurring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancelRecurringBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // The labelled block works like a jump: any failed lookup breaks out, skipping the return, and
    // id still names that view; for example a layout lacking only viewLine passes four lookups and
    // reports R.id.viewLine.
    missingId: {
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

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ActivityCancelRecurringBinding((RelativeLayout) rootView, myToolbarTitle, toolbar,
          tvDesc, vDivider, viewLine);
    }
    // getResourceName yields "package:type/entry", for example "com.sellero.app:id/tvDesc".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
