/*
 * Binds the item_chat_reply_invite_dating layout, exposing eleven named child views, among them a
 * header row, a reply photo inside a card and the message texts, next to the LinearLayout root.
 * inflate builds the view tree and then hands it to bind, and bind can also be used alone on a
 * view that is already inflated. bind resolves the children one id at a time and stops at the
 * first missing one, reporting it through a NullPointerException. Because of that check, a
 * returned binding never carries a null field.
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

public final class ItemChatReplyInviteDatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvReplyPhoto;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivReplyPhoto;

  @NonNull
  public final LinearLayout llMainContent;

  @NonNull
  public final LinearLayout llMessage;

  @NonNull
  public final LinearLayout rlHeaderView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvMessageDate;

  @NonNull
  public final View viewPhotoSpacing;

  /**
   * Only bind calls this, after confirming each view exists, so the non-null annotations hold for
   * every stored field.
   */
  private ItemChatReplyInviteDatingBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvReplyPhoto, @NonNull ImageView ivPhoto, @NonNull ImageView ivReplyPhoto,
      @NonNull LinearLayout llMainContent, @NonNull LinearLayout llMessage,
      @NonNull LinearLayout rlHeaderView, @NonNull TextView tvDate, @NonNull TextView tvHeader,
      @NonNull TextView tvMessage, @NonNull TextView tvMessageDate, @NonNull View viewPhotoSpacing) {
    this.rootView = rootView;
    this.cvReplyPhoto = cvReplyPhoto;
    this.ivPhoto = ivPhoto;
    this.ivReplyPhoto = ivReplyPhoto;
    this.llMainContent = llMainContent;
    this.llMessage = llMessage;
    this.rlHeaderView = rlHeaderView;
    this.tvDate = tvDate;
    this.tvHeader = tvHeader;
    this.tvMessage = tvMessage;
    this.tvMessageDate = tvMessageDate;
    this.viewPhotoSpacing = viewPhotoSpacing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received and cast, not a copy or a wrapper.
    return rootView;
  }

  @NonNull
  public static ItemChatReplyInviteDatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view is neither attached nor given layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatReplyInviteDatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here is fixed whatever attachToParent says: inflating with true would return the
    // parent instead of the layout root, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.item_chat_reply_invite_dating, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, in which case parent must be non-null or this
      // call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatReplyInviteDatingBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the code after the block knows which view was
    // missing.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing, only the first is reported;
      // for example, with both tvHeader and tvMessage absent, the message names tvHeader.
      id = R.id.cvReplyPhoto;
      CardView cvReplyPhoto = ViewBindings.findChildViewById(rootView, id);
      if (cvReplyPhoto == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ivReplyPhoto;
      ImageView ivReplyPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivReplyPhoto == null) {
        break missingId;
      }

      id = R.id.llMainContent;
      LinearLayout llMainContent = ViewBindings.findChildViewById(rootView, id);
      if (llMainContent == null) {
        break missingId;
      }

      id = R.id.llMessage;
      LinearLayout llMessage = ViewBindings.findChildViewById(rootView, id);
      if (llMessage == null) {
        break missingId;
      }

      id = R.id.rlHeaderView;
      LinearLayout rlHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (rlHeaderView == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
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

      // Arguments follow the constructor's parameter order; the root is cast to LinearLayout,
      // which fails with ClassCastException if the layout's root is some other view type.
      return new ItemChatReplyInviteDatingBinding((LinearLayout) rootView, cvReplyPhoto, ivPhoto,
          ivReplyPhoto, llMainContent, llMessage, rlHeaderView, tvDate, tvHeader, tvMessage,
          tvMessageDate, viewPhotoSpacing);
    }
    // Only reached via break, so id is the missing view's id, shown by resource name such as
    // "com.sellero.app:id/tvHeader".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
