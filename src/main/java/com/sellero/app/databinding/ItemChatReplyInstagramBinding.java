/*
 * Wraps the item_chat_reply_instagram layout and holds typed references to nine of its child views
 * plus its LinearLayout root. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or passes an already inflated view straight to bind. bind looks
 * up every child by id in a fixed order and throws a NullPointerException naming the first id it
 * cannot find. Any instance that does get built therefore has every field set. The fields are
 * final, and getRoot hands back the root view so the caller can place it on screen.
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

public final class ItemChatReplyInstagramBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIGPhoto;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final LinearLayout llMainContent;

  @NonNull
  public final LinearLayout llMessageContent;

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
   * Private so that every instance goes through bind's checks first; each argument is stored as
   * given.
   */
  private ItemChatReplyInstagramBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIGPhoto, @NonNull ImageView ivPhoto,
      @NonNull LinearLayout llMainContent, @NonNull LinearLayout llMessageContent,
      @NonNull CardView rlBubbleBackground, @NonNull TextView tvDate, @NonNull TextView tvMessage,
      @NonNull TextView tvMessageDate, @NonNull View viewPhotoSpacing) {
    this.rootView = rootView;
    this.ivIGPhoto = ivIGPhoto;
    this.ivPhoto = ivPhoto;
    this.llMainContent = llMainContent;
    this.llMessageContent = llMessageContent;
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
  public static ItemChatReplyInstagramBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params from, and
    // the view comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatReplyInstagramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the returned view is the layout's own root, which
    // bind needs, while parent still lets the inflater create matching layout params; attaching is
    // then done by hand, so passing true for attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_reply_instagram, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatReplyInstagramBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    missingId: {
      id = R.id.ivIGPhoto;
      // Each step sets id before its lookup; for example, if ivIGPhoto is found but ivPhoto is
      // not, id is R.id.ivPhoto at the break and the seven lookups after it never run.
      ImageView ivIGPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivIGPhoto == null) {
        break missingId;
      }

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

      id = R.id.llMessageContent;
      LinearLayout llMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (llMessageContent == null) {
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

      // The cast expects the layout root to be a LinearLayout; a root of any other type makes this
      // throw ClassCastException instead of building the binding.
      return new ItemChatReplyInstagramBinding((LinearLayout) rootView, ivIGPhoto, ivPhoto,
          llMainContent, llMessageContent, rlBubbleBackground, tvDate, tvMessage, tvMessageDate,
          viewPhotoSpacing);
    }
    // Turns the failing id into a readable name for the message, such as
    // "com.sellero.app:id/tvDate".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
