/*
 * Holds the views of the item_chat_admin_reject layout under a LinearLayout root. These are a
 * photo, a spacer view, a message text, two date texts, two linear layouts, a card background and
 * two card buttons with their labels. The static inflate overloads build the view tree and pass it
 * to bind. bind checks twelve child ids one after another and either constructs the holder with
 * all of them or throws for the first one missing. Every field is final and set once in the
 * private constructor, so the references cannot change after bind returns.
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
import com.sellero.app.framework.plugin.AutoResizeTextView;

public final class ItemChatAdminRejectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvButton1;

  @NonNull
  public final CardView cvButton2;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final LinearLayout llMainContent;

  @NonNull
  public final CardView rlBubbleBackground;

  @NonNull
  public final TextView tvButton1;

  /**
   * The view under tvButton2 must be an AutoResizeTextView. The generic lookup casts on
   * assignment, so any other type throws ClassCastException inside bind.
   */
  @NonNull
  public final AutoResizeTextView tvButton2;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvMessageDate;

  /**
   * Typed as a plain View, so any widget under viewPhotoSpacing satisfies the lookup; only its
   * absence fails bind.
   */
  @NonNull
  public final View viewPhotoSpacing;

  private ItemChatAdminRejectBinding(@NonNull LinearLayout rootView, @NonNull CardView cvButton1,
      @NonNull CardView cvButton2, @NonNull ImageView ivPhoto, @NonNull LinearLayout llButtons,
      @NonNull LinearLayout llMainContent, @NonNull CardView rlBubbleBackground,
      @NonNull TextView tvButton1, @NonNull AutoResizeTextView tvButton2, @NonNull TextView tvDate,
      @NonNull TextView tvMessage, @NonNull TextView tvMessageDate,
      @NonNull View viewPhotoSpacing) {
    this.rootView = rootView;
    this.cvButton1 = cvButton1;
    this.cvButton2 = cvButton2;
    this.ivPhoto = ivPhoto;
    this.llButtons = llButtons;
    this.llMainContent = llMainContent;
    this.rlBubbleBackground = rlBubbleBackground;
    this.tvButton1 = tvButton1;
    this.tvButton2 = tvButton2;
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
  public static ItemChatAdminRejectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatAdminRejectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here makes the inflater return the layout's LinearLayout root, which bind
    // casts. When attachToParent is set, the root is added to the parent afterwards.
    View root = inflater.inflate(R.layout.item_chat_admin_reject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatAdminRejectBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // The order of checks decides which id is reported when several views are missing. The
    // earliest in this sequence wins, because the block is left on the first null.
    missingId: {
      id = R.id.cvButton1;
      CardView cvButton1 = ViewBindings.findChildViewById(rootView, id);
      if (cvButton1 == null) {
        break missingId;
      }

      id = R.id.cvButton2;
      CardView cvButton2 = ViewBindings.findChildViewById(rootView, id);
      if (cvButton2 == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.llButtons;
      LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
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

      id = R.id.tvButton1;
      TextView tvButton1 = ViewBindings.findChildViewById(rootView, id);
      if (tvButton1 == null) {
        break missingId;
      }

      id = R.id.tvButton2;
      AutoResizeTextView tvButton2 = ViewBindings.findChildViewById(rootView, id);
      if (tvButton2 == null) {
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

      // Runs only after all twelve lookups found a view. The cast requires the root to be a
      // LinearLayout.
      return new ItemChatAdminRejectBinding((LinearLayout) rootView, cvButton1, cvButton2, ivPhoto,
          llButtons, llMainContent, rlBubbleBackground, tvButton1, tvButton2, tvDate, tvMessage,
          tvMessageDate, viewPhotoSpacing);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, a layout
    // lacking tvDate but having the eight earlier views gives a message ending in :id/tvDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
