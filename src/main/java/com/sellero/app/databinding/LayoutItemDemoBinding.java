/*
 * Binds a demo list item: a LinearLayout root with a CardView and a title TextView. inflate passes
 * the new row to bind, which finds the card and then the title, and throws an error naming the
 * first id that is absent.
 */
package com.sellero.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellero.app.R;

public final class LayoutItemDemoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView layoutItemDemoTitle;

  private LayoutItemDemoBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull TextView layoutItemDemoTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.layoutItemDemoTitle = layoutItemDemoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root its layout params without
    // attaching it. The optional addView below does the attaching.
    View root = inflater.inflate(R.layout.layout_item_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemDemoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the one that is missing.
    int id;
    missingId: {
      // The layout ids use underscores while the field names do not, so any search of the layout
      // must use card_view and layout_item_demo_title.
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // This lookup is reached only when card_view was found. If both views are missing, only
      // card_view is named in the error.
      id = R.id.layout_item_demo_title;
      TextView layoutItemDemoTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutItemDemoTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, independent of whether the children were
      // found.
      return new LayoutItemDemoBinding((LinearLayout) rootView, cardView, layoutItemDemoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
