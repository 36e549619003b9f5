/*
 * Binds an FAQ report row whose LinearLayout root contains a comment Button. bind performs one
 * lookup, for that button, and reuses the root itself as the linUserComment container. It then
 * builds the binding or throws an error naming btnUserComment.
 */
package com.sellero.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellero.app.R;

public final class LayoutItemFaqReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnUserComment;

  /**
   * This field holds the same object that getRoot returns, so changes made through either one
   * affect the same view.
   */
  @NonNull
  public final LinearLayout linUserComment;

  private LayoutItemFaqReportBinding(@NonNull LinearLayout rootView, @NonNull Button btnUserComment,
      @NonNull LinearLayout linUserComment) {
    this.rootView = rootView;
    this.btnUserComment = btnUserComment;
    this.linUserComment = linUserComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemFaqReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemFaqReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching is done separately so that bind
    // receives this row's root.
    View root = inflater.inflate(R.layout.layout_item_faq_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemFaqReportBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the one that is missing.
    int id;
    missingId: {
      // This is the only lookup in bind, so the missing-view error can only ever name
      // btnUserComment.
      id = R.id.btnUserComment;
      Button btnUserComment = ViewBindings.findChildViewById(rootView, id);
      if (btnUserComment == null) {
        break missingId;
      }

      // The root layout itself is the linUserComment view.
      LinearLayout linUserComment = (LinearLayout) rootView;

      // Both the root argument and linUserComment come from the same cast of rootView, so a root
      // that is not a LinearLayout fails here.
      return new LayoutItemFaqReportBinding((LinearLayout) rootView, btnUserComment,
          linUserComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
