/*
 * Binds the header row layout: a LinearLayout root holding a description TextView and an ImageView
 * divider. inflate creates the row and passes it to bind, which looks up tvDesc and then vDivider,
 * and throws an error naming the first one missing.
 */
package com.sellero.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellero.app.R;

public final class LayoutItemChatmatchmemberlistHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDesc;

  /**
   * Declared as an ImageView, so the divider in the layout must be an ImageView. A plain View at
   * this id fails with a ClassCastException at the assignment in bind.
   */
  @NonNull
  public final ImageView vDivider;

  private LayoutItemChatmatchmemberlistHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDesc, @NonNull ImageView vDivider) {
    this.rootView = rootView;
    this.tvDesc = tvDesc;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemChatmatchmemberlistHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemChatmatchmemberlistHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done separately so that bind
    // receives the header's own root.
    View root = inflater.inflate(R.layout.layout_item_chatmatchmemberlist_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemChatmatchmemberlistHeaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the one that is missing.
    int id;
    missingId: {
      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // Example: if tvDesc is found but vDivider is not, id still equals R.id.vDivider at the
      // break, and the message ends "com.sellero.app:id/vDivider".
      id = R.id.vDivider;
      ImageView vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws even after both lookups succeed.
      return new LayoutItemChatmatchmemberlistHeaderBinding((LinearLayout) rootView, tvDesc,
          vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
