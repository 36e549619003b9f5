/*
 * Binds the view_progressbar_on_load_more layout, a LinearLayout root with a single required
 * ProgressBar. inflate loads the layout and passes the root to bind, which finds pbLoadMore by id
 * and either wraps both in a binding or throws when it is absent.
 */
package com.sellero.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellero.app.R;

public final class ViewProgressbarOnLoadMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbLoadMore;

  private ViewProgressbarOnLoadMoreBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar pbLoadMore) {
    this.rootView = rootView;
    this.pbLoadMore = pbLoadMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProgressbarOnLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProgressbarOnLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the parent, if given, still shapes the
    // layout parameters, and addView does the attaching when asked.
    View root = inflater.inflate(R.layout.view_progressbar_on_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProgressbarOnLoadMoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.pbLoadMore;
      // With only one required view, the message thrown below can only name pbLoadMore.
      ProgressBar pbLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadMore == null) {
        break missingId;
      }

      // The root is cast here without a check, so a root that is not a LinearLayout throws
      // ClassCastException.
      return new ViewProgressbarOnLoadMoreBinding((LinearLayout) rootView, pbLoadMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
