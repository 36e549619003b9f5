/*
 * Holds typed references to the seven required views of the item_chat_message layout. Each inflate
 * overload inflates the layout and passes its root to bind, which finds every view by id and then
 * calls the private constructor; getRoot returns that same root. A missing view makes bind throw,
 * so a built instance always has all fields set, and none of them change afterwards.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellero.app.R;

public final class ItemChatMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final LinearLayout llMainContent;

  @NonNull
  public final CardView rlBubbleBackground;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvMessageDate;

  @NonNull
  public final View viewPhotoSpacing;

  /**
   * Reached only from bind, which supplies a found view for every parameter.
   */
  private ItemChatMessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPhoto,
      @NonNull LinearLayout llMainContent, @NonNull CardView rlBubbleBackground,
      @NonNull TextView tvDate, @NonNull TextView tvMessage, @NonNull TextView tvMessageDate,
      @NonNull View viewPhotoSpacing) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.llMainContent = llMainContent;
    this.rlBubbleBackground = rlBubbleBackground;
    this.tvDate = tvDate;
    this.tvMessage = tvMessage;
    this.tvMessageDate = tvMessageDate;
    this.viewPhotoSpacing = viewPhotoSpacing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root that bind expects. The
    // parent, if any, only supplies LayoutParams, and a true attachToParent needs a non-null
    // parent for the addView below.
    View root = inflater.inflate(R.layout.item_chat_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a LinearLayout root with all seven ids below it. rlBubbleBackground must be a
   * CardView, or its assignment throws ClassCastException.
   */
  @NonNull
  public static ItemChatMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first failed lookup breaks to the throw with id still set to it, so only that one view
    // is named. For example, if ivPhoto is found but llMainContent is not, the message names
    // llMainContent.
    missingId: {
      id = R.id.ivPhoto;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.llMainContent;
      LinearLayout llMainContent = ViewBindings.findChildViewById(rootView, id);
      if (llMainContent == null) {
        break missingId;
      }

      id = R.id.rlBubbleBackground;
      CardView rlBubbleBackground = ViewBindings.findChildViewById(rootView, id);
      if (rlBubbleBackground == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvMessageDate;
      TextView tvMessageDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageDate == null) {
        break missingId;
      }

      id = R.id.viewPhotoSpacing;
      View viewPhotoSpacing = ViewBindings.findChildViewById(rootView, id);
      if (viewPhotoSpacing == null) {
        break missingId;
      }

      // The cast comes after the lookups, so a root that is not a LinearLayout fails only once all
      // seven views are found.
      return new ItemChatMessageBinding((LinearLayout) rootView, ivPhoto, llMainContent,
          rlBubbleBackground, tvDate, tvMessage, tvMessageDate, viewPhotoSpacing);
    }
    // Converts the int id into its package:type/entry resource name for the message. Throwing
    // NullPointerException means no partial binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
