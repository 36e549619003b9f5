/*
 * Holds typed references to the ten required views of the item_chat_questionnaire_invite_to_fill
 * layout. Either inflate overload inflates the layout and passes its root to bind. bind finds each
 * view by id and calls the private constructor only when all are present; otherwise it throws.
 * Fields are final and set once, and getRoot returns the root that bind received.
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

public final class ItemChatQuestionnaireInviteToFillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be a CardView in the layout; a view of a different class with this id makes bind throw
   * ClassCastException at its lookup.
   */
  @NonNull
  public final CardView cvActionButton;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final LinearLayout llMainContent;

  @NonNull
  public final RelativeLayout rlReplyOption1;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvMessageDate;

  @NonNull
  public final TextView tvReplyOption1;

  @NonNull
  public final View viewPhotoSpacing;

  private ItemChatQuestionnaireInviteToFillBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvActionButton, @NonNull ImageView ivPhoto,
      @NonNull LinearLayout llMainContent, @NonNull RelativeLayout rlReplyOption1,
      @NonNull TextView tvDate, @NonNull TextView tvHeader, @NonNull TextView tvMessage,
      @NonNull TextView tvMessageDate, @NonNull TextView tvReplyOption1,
      @NonNull View viewPhotoSpacing) {
    this.rootView = rootView;
    this.cvActionButton = cvActionButton;
    this.ivPhoto = ivPhoto;
    this.llMainContent = llMainContent;
    this.rlReplyOption1 = rlReplyOption1;
    this.tvDate = tvDate;
    this.tvHeader = tvHeader;
    this.tvMessage = tvMessage;
    this.tvMessageDate = tvMessageDate;
    this.tvReplyOption1 = tvReplyOption1;
    this.viewPhotoSpacing = viewPhotoSpacing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatQuestionnaireInviteToFillBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout attributes get no LayoutParams and the view stays
    // detached until the caller adds getRoot somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatQuestionnaireInviteToFillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root, not the parent. The parent only
    // supplies LayoutParams, and attachToParent set to true requires a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.item_chat_questionnaire_invite_to_fill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a LinearLayout root with all ten ids below it; the lookup order below also decides
   * which missing view gets reported.
   */
  @NonNull
  public static ItemChatQuestionnaireInviteToFillBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // On the first miss, the break skips the return and reaches the throw with id set to that
    // view. If cvActionButton exists but ivPhoto does not, the message names ivPhoto, and nothing
    // after it is checked.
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

      id = R.id.tvReplyOption1;
      TextView tvReplyOption1 = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyOption1 == null) {
        break missingId;
      }

      id = R.id.viewPhotoSpacing;
      View viewPhotoSpacing = ViewBindings.findChildViewById(rootView, id);
      if (viewPhotoSpacing == null) {
        break missingId;
      }

      // Only here is the root cast, so a root that is not a LinearLayout fails with
      // ClassCastException after all ten lookups succeed.
      return new ItemChatQuestionnaireInviteToFillBinding((LinearLayout) rootView, cvActionButton,
          ivPhoto, llMainContent, rlReplyOption1, tvDate, tvHeader, tvMessage, tvMessageDate,
          tvReplyOption1, viewPhotoSpacing);
    }
    // getResourceName expands the id into its package:type/entry name, such as one ending in
    // :id/tvHeader. Throwing keeps callers from ever getting a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
