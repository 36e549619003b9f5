/*
 * Holds the seven child views of the item_chat_hide_message layout under its LinearLayout root.
 * These are an action card, a photo, a content layout, a reply option layout, two date texts and a
 * spacer view. inflate builds the view tree from the layout and passes it to bind. bind resolves
 * each id in turn and either constructs the holder or throws, naming the first id it failed to
 * find. The holder only stores these references and sets nothing on them.
 */
package com.sellero.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellero.app.R;

public final class ItemChatHideMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvActionButton;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final LinearLayout llMainContent;

  /**
   * Typed RelativeLayout, so the view under rlReplyOption1 must be a RelativeLayout or bind throws
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout rlReplyOption1;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMessageDate;

  @NonNull
  public final View viewPhotoSpacing;

  private ItemChatHideMessageBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvActionButton, @NonNull ImageView ivPhoto,
      @NonNull LinearLayout llMainContent, @NonNull RelativeLayout rlReplyOption1,
      @NonNull TextView tvDate, @NonNull TextView tvMessageDate, @NonNull View viewPhotoSpacing) {
    this.rootView = rootView;
    this.cvActionButton = cvActionButton;
    this.ivPhoto = ivPhoto;
    this.llMainContent = llMainContent;
    this.rlReplyOption1 = rlReplyOption1;
    this.tvDate = tvDate;
    this.tvMessageDate = tvMessageDate;
    this.viewPhotoSpacing = viewPhotoSpacing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatHideMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not turned into layout params and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatHideMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the LinearLayout root itself, which bind needs. A
    // parent, when present, still supplies layout params.
    View root = inflater.inflate(R.layout.item_chat_hide_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatHideMessageBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Seven lookups run in constructor order. A null from any of them leaves the block with id
    // still set to that lookup's id.
    missingId: {
      id = R.id.cvActionButton;
      CardView cvActionButton = ViewBindings.findChildViewById(rootView, id);
      if (cvActionButton == null) {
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

      id = R.id.rlReplyOption1;
      RelativeLayout rlReplyOption1 = ViewBindings.findChildViewById(rootView, id);
      if (rlReplyOption1 == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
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

      // The cast requires the layout root to be a LinearLayout.
      return new ItemChatHideMessageBinding((LinearLayout) rootView, cvActionButton, ivPhoto,
          llMainContent, rlReplyOption1, tvDate, tvMessageDate, viewPhotoSpacing);
    }
    // Example: if only viewPhotoSpacing is missing, the six earlier lookups succeed and the last
    // sets id to R.id.viewPhotoSpacing. The thrown message then ends with :id/viewPhotoSpacing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
