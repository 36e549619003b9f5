/*
 * Holds typed references to the root RelativeLayout of alert_view and six child containers and
 * text views. inflate builds the tree from the layout resource, adds it to parent only when asked,
 * and passes the root to bind. bind looks up each id in field order and returns a holder only if
 * all six are found. Otherwise it throws NullPointerException naming the first id that found no
 * view.
 */
package com.sellero.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellero.app.R;

/**
 * Only bind creates instances, and every field is final once built.
 */
public final class AlertViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llTextViewLine;

  @NonNull
  public final LinearLayout llTextViews;

  /**
   * Typed RelativeLayout even though the other ll-prefixed fields are LinearLayouts, so the layout
   * element with id llTitleView must be a RelativeLayout or a subclass, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout llTitleView;

  @NonNull
  public final TextView tvTitle;

  private AlertViewBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llButtons,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llTextViewLine,
      @NonNull LinearLayout llTextViews, @NonNull RelativeLayout llTitleView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llButtons = llButtons;
    this.llContent = llContent;
    this.llTextViewLine = llTextViewLine;
    this.llTextViews = llTextViews;
    this.llTitleView = llTitleView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the alert's own root, while parent, if given,
    // still supplies its LayoutParams.
    View root = inflater.inflate(R.layout.alert_view, parent, false);
    // A true flag with a null parent throws NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any lookup that returns null breaks out of this block straight to the throw, so later ids
    // are never searched.
    missingId: {
      id = R.id.llButtons;
      LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llTextViewLine;
      LinearLayout llTextViewLine = ViewBindings.findChildViewById(rootView, id);
      if (llTextViewLine == null) {
        break missingId;
      }

      id = R.id.llTextViews;
      LinearLayout llTextViews = ViewBindings.findChildViewById(rootView, id);
      if (llTextViews == null) {
        break missingId;
      }

      id = R.id.llTitleView;
      RelativeLayout llTitleView = ViewBindings.findChildViewById(rootView, id);
      if (llTitleView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six views exist. The cast requires the alert layout's root to be a
      // RelativeLayout.
      return new AlertViewBinding((RelativeLayout) rootView, llButtons, llContent, llTextViewLine,
          llTextViews, llTitleView, tvTitle);
    }
    // For example, if llButtons and llContent are found but llTextViewLine is not, id still holds
    // R.id.llTextViewLine and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
