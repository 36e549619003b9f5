/*
 * Holds typed references to the eleven required views of the item_chat_photo layout. Either
 * inflate overload inflates the layout and hands its root to bind. bind looks up each view by id
 * under that root and, only if all are present, calls the private constructor; otherwise it
 * throws. Instances are therefore never partial, their fields never change, and getRoot returns
 * the root given to bind.
 */
package com.sellero.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellero.app.R;

public final class ItemChatPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a RelativeLayout, so the view with this id must be of that class, or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout ivFullBubble;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivPhotoError;

  @NonNull
  public final LinearLayout llMainContent;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final CardView rlBubbleBackground;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMessageDate;

  /**
   * Bound as a plain View, so any view class with this id is accepted, and only View methods are
   * available without a cast.
   */
  @NonNull
  public final View viewDim;

  @NonNull
  public final View viewPhotoSpacing;

  /**
   * Private; bind is the only caller and passes a found view for each parameter.
   */
  private ItemChatPhotoBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout ivFullBubble, @NonNull ImageView ivMessage,
      @NonNull ImageView ivPhoto, @NonNull ImageView ivPhotoError,
      @NonNull LinearLayout llMainContent, @NonNull ProgressBar pbLoading,
      @NonNull CardView rlBubbleBackground, @NonNull TextView tvDate,
      @NonNull TextView tvMessageDate, @NonNull View viewDim, @NonNull View viewPhotoSpacing) {
    this.rootView = rootView;
    this.ivFullBubble = ivFullBubble;
    this.ivMessage = ivMessage;
    this.ivPhoto = ivPhoto;
    this.ivPhotoError = ivPhotoError;
    this.llMainContent = llMainContent;
    this.pbLoading = pbLoading;
    this.rlBubbleBackground = rlBubbleBackground;
    this.tvDate = tvDate;
    this.tvMessageDate = tvMessageDate;
    this.viewDim = viewDim;
    this.viewPhotoSpacing = viewPhotoSpacing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the root get LayoutParams from it while
    // still returning the layout root itself. The manual addView then attaches the root when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout with all eleven ids below it; each call builds a fresh
   * binding.
   */
  @NonNull
  public static ItemChatPhotoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break jumps past the return to the throw, with id holding the first lookup that failed.
    // For example, if pbLoading is missing but every view before it is present, the exception
    // names pbLoading, and the views after it are never checked.
    missingId: {
      id = R.id.ivFullBubble;
      RelativeLayout ivFullBubble = ViewBindings.findChildViewById(rootView, id);
      if (ivFullBubble == null) {
        break missingId;
      }

      id = R.id.ivMessage;
      ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ivPhotoError;
      ImageView ivPhotoError = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoError == null) {
        break missingId;
      }

      id = R.id.llMainContent;
      LinearLayout llMainContent = ViewBindings.findChildViewById(rootView, id);
      if (llMainContent == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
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

      id = R.id.tvMessageDate;
      TextView tvMessageDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageDate == null) {
        break missingId;
      }

      id = R.id.viewDim;
      View viewDim = ViewBindings.findChildViewById(rootView, id);
      if (viewDim == null) {
        break missingId;
      }

      id = R.id.viewPhotoSpacing;
      View viewPhotoSpacing = ViewBindings.findChildViewById(rootView, id);
      if (viewPhotoSpacing == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a wrong root type surfaces as
      // ClassCastException only in that case.
      return new ItemChatPhotoBinding((LinearLayout) rootView, ivFullBubble, ivMessage, ivPhoto,
          ivPhotoError, llMainContent, pbLoading, rlBubbleBackground, tvDate, tvMessageDate,
          viewDim, viewPhotoSpacing);
    }
    // Turns the int id into its full package:type/entry resource name, for example one ending in
    // :id/viewDim. The name is reported through NullPointerException instead of returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
