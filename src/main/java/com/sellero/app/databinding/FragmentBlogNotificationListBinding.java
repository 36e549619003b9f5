/*
 * Wraps an inflated fragment_blog_notification_list layout in an object whose final fields point
 * at its four required child views. inflate produces the view tree and delegates to bind. bind
 * resolves the children in order, aborts on the first one it cannot find, and only then casts the
 * root to FrameLayout and calls the private constructor. A caller therefore never receives a
 * binding with a null field.
 */
package com.sellero.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellero.app.R;

public final class FragmentBlogNotificationListBinding implements ViewBinding {
  /**
   * The root view itself. It is kept private and handed out only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout sl;

  @NonNull
  public final TextView tvEmpty;

  private FragmentBlogNotificationListBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout emptyView, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout sl, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.sl = sl;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlogNotificationListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that uses no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlogNotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater here. Passing false makes the call return the
    // root view, which bind needs, while a given parent can still supply layout parameters.
    View root = inflater.inflate(R.layout.fragment_blog_notification_list, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws, so callers asking to
      // attach must supply a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlogNotificationListBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.emptyView;
      // The order of these lookups decides which id an error reports. For example, if both sl and
      // tvEmpty are absent, the message names sl because its check comes first.
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sl;
      SwipeRefreshLayout sl = ViewBindings.findChildViewById(rootView, id);
      if (sl == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Reached only after all four checks pass. A root that is not a FrameLayout raises
      // ClassCastException here.
      return new FragmentBlogNotificationListBinding((FrameLayout) rootView, emptyView, recyclerView,
          sl, tvEmpty);
    }
    // The message is built from getResourceName of the last id assigned, which is the id whose
    // lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
