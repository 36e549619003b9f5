/*
 * Binds the item_profile_header layout: a RelativeLayout root holding a CardView and a header
 * TextView. inflate builds the tree and passes the root to bind. bind looks up cvHot and then
 * tvHeader and throws, naming the first id it cannot find.
 */
package com.sellero.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellero.app.R;

public final class ItemProfileHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvHot;

  @NonNull
  public final TextView tvHeader;

  private ItemProfileHeaderBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvHot,
      @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.cvHot = cvHot;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.item_profile_header, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error names the first missing view.
    int id;
    // A break jumps past the return to the throw, so the code after the block runs only on a
    // failed lookup.
    missingId: {
      id = R.id.cvHot;
      CardView cvHot = ViewBindings.findChildViewById(rootView, id);
      if (cvHot == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ItemProfileHeaderBinding((RelativeLayout) rootView, cvHot, tvHeader);
    }
    // If cvHot is missing, the message names cvHot even when tvHeader is missing too, because the
    // lookups run in order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
