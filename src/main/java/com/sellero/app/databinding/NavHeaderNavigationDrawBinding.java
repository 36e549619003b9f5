/*
 * Binds the nav_header_navigation_draw layout to typed fields. The inflate overloads build the
 * tree and hand its root to bind, which looks up four child views by id and then calls the private
 * constructor. The root FrameLayout fills both rootView and llNavHeader. If a lookup returns null,
 * no binding is created, and the exception names that view's resource id.
 */
package com.sellero.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellero.app.R;

public final class NavHeaderNavigationDrawBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivNavHeaderIcon;

  @NonNull
  public final ImageView ivNavHeaderLocation;

  /**
   * Same object as rootView; bind fills it by casting the root.
   */
  @NonNull
  public final FrameLayout llNavHeader;

  @NonNull
  public final TextView tvNavHeaderLocation;

  @NonNull
  public final TextView tvNavHeaderName;

  private NavHeaderNavigationDrawBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivNavHeaderIcon, @NonNull ImageView ivNavHeaderLocation,
      @NonNull FrameLayout llNavHeader, @NonNull TextView tvNavHeaderLocation,
      @NonNull TextView tvNavHeaderName) {
    this.rootView = rootView;
    this.ivNavHeaderIcon = ivNavHeaderIcon;
    this.ivNavHeaderLocation = ivNavHeaderLocation;
    this.llNavHeader = llNavHeader;
    this.tvNavHeaderLocation = tvNavHeaderLocation;
    this.tvNavHeaderName = tvNavHeaderName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderNavigationDrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderNavigationDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached from the parent. A given parent is only used for layout
    // parameters, and passing attachToParent as true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.nav_header_navigation_draw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderNavigationDrawBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ivNavHeaderIcon;
      ImageView ivNavHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNavHeaderIcon == null) {
        break missingId;
      }

      id = R.id.ivNavHeaderLocation;
      ImageView ivNavHeaderLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivNavHeaderLocation == null) {
        break missingId;
      }

      // Taken by a cast instead of a lookup, so id keeps R.id.ivNavHeaderLocation here. A root
      // that is not a FrameLayout fails with ClassCastException instead of the missing-view
      // exception.
      FrameLayout llNavHeader = (FrameLayout) rootView;

      id = R.id.tvNavHeaderLocation;
      TextView tvNavHeaderLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvNavHeaderLocation == null) {
        break missingId;
      }

      // Last check: after it, all four looked-up children are known to be non-null.
      id = R.id.tvNavHeaderName;
      TextView tvNavHeaderName = ViewBindings.findChildViewById(rootView, id);
      if (tvNavHeaderName == null) {
        break missingId;
      }

      return new NavHeaderNavigationDrawBinding((FrameLayout) rootView, ivNavHeaderIcon,
          ivNavHeaderLocation, llNavHeader, tvNavHeaderLocation, tvNavHeaderName);
    }
    // Reached only through a break, so id holds the id whose lookup returned null. A missing name
    // text, for example, puts "com.sellero.app:id/tvNavHeaderName" in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
