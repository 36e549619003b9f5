/*
 * Binds the item_chat_request_instagram layout, giving typed access to fifteen child views: a
 * header, a loading view with a progress bar, two reply option rows with their texts, and the
 * message and date texts, all under a LinearLayout root. The inflate overloads create the view
 * tree and pass it to bind, and bind can also wrap a view inflated elsewhere. bind visits each id
 * in a fixed sequence, and the first failed lookup ends the search with a NullPointerException
 * that carries that id's resource name. A binding that is returned has all fifteen references
 * filled, and none of them can be reassigned afterwards.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellero.app.R;

/**
 * Holds two reply option rows as separate fields, rlReplyOption1 and rlReplyOption2, each with its
 * own TextView, rather than a list.
 */
public final class ItemChatRequestInstagramBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llLoadingView;

  @NonNull
  public final LinearLayout llMainContent;

  @NonNull
  public final LinearLayout llReplyOptionList;

  @NonNull
  public final ProgressBar pbProgressBar;

  @NonNull
  public final RelativeLayout rlReplyOption1;

  @NonNull
  public final RelativeLayout rlReplyOption2;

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
  public final TextView tvReplyOption2;

  @NonNull
  public final View viewPhotoSpacing;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * none of the sixteen arguments is null.
   */
  private ItemChatRequestInstagramBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPhoto, @NonNull LinearLayout llHeader,
      @NonNull LinearLayout llLoadingView, @NonNull LinearLayout llMainContent,
      @NonNull LinearLayout llReplyOptionList, @NonNull ProgressBar pbProgressBar,
      @NonNull RelativeLayout rlReplyOption1, @NonNull RelativeLayout rlReplyOption2,
      @NonNull TextView tvDate, @NonNull TextView tvHeader, @NonNull TextView tvMessage,
      @NonNull TextView tvMessageDate, @NonNull TextView tvReplyOption1,
      @NonNull TextView tvReplyOption2, @NonNull View viewPhotoSpacing) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.llHeader = llHeader;
    this.llLoadingView = llLoadingView;
    this.llMainContent = llMainContent;
    this.llReplyOptionList = llReplyOptionList;
    this.pbProgressBar = pbProgressBar;
    this.rlReplyOption1 = rlReplyOption1;
    this.rlReplyOption2 = rlReplyOption2;
    this.tvDate = tvDate;
    this.tvHeader = tvHeader;
    this.tvMessage = tvMessage;
    this.tvMessageDate = tvMessageDate;
    this.tvReplyOption1 = tvReplyOption1;
    this.tvReplyOption2 = tvReplyOption2;
    this.viewPhotoSpacing = viewPhotoSpacing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The returned root is the one view passed to bind; every public field refers to a view inside
    // it.
    return rootView;
  }

  @NonNull
  public static ItemChatRequestInstagramBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRequestInstagramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is hard-wired to false because with true the inflater would return parent
    // rather than the layout root; parent is still passed so the root gets layout params suited to
    // it.
    View root = inflater.inflate(R.layout.item_chat_request_instagram, parent, false);
    if (attachToParent) {
      // The manual add replaces the inflater's own attaching and needs parent to be non-null
      // whenever attachToParent is true.
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached, so a layout lacking any expected
    // id fails here, right after inflating.
    return bind(root);
  }

  @NonNull
  public static ItemChatRequestInstagramBinding bind(@NonNull View rootView) {
    // id survives the labeled block and is read only after a break, when it names the view that
    // was not found.
    int id;
    missingId: {
      // The id is assigned before each lookup; for example, if everything up to rlReplyOption1 is
      // present but rlReplyOption2 is not, id holds R.id.rlReplyOption2 at the break and the six
      // lookups after it are skipped.
      id = R.id.ivPhoto;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.llLoadingView;
      LinearLayout llLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (llLoadingView == null) {
        break missingId;
      }

      id = R.id.llMainContent;
      LinearLayout llMainContent = ViewBindings.findChildViewById(rootView, id);
      if (llMainContent == null) {
        break missingId;
      }

      id = R.id.llReplyOptionList;
      LinearLayout llReplyOptionList = ViewBindings.findChildViewById(rootView, id);
      if (llReplyOptionList == null) {
        break missingId;
      }

      id = R.id.pbProgressBar;
      ProgressBar pbProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (pbProgressBar == null) {
        break missingId;
      }

      id = R.id.rlReplyOption1;
      RelativeLayout rlReplyOption1 = ViewBindings.findChildViewById(rootView, id);
      if (rlReplyOption1 == null) {
        break missingId;
      }

      id = R.id.rlReplyOption2;
      RelativeLayout rlReplyOption2 = ViewBindings.findChildViewById(rootView, id);
      if (rlReplyOption2 == null) {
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

      id = R.id.tvReplyOption2;
      TextView tvReplyOption2 = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyOption2 == null) {
        break missingId;
      }

      id = R.id.viewPhotoSpacing;
      View viewPhotoSpacing = ViewBindings.findChildViewById(rootView, id);
      if (viewPhotoSpacing == null) {
        break missingId;
      }

      // The cast to LinearLayout assumes the layout's root type; with a different root, this line
      // throws ClassCastException even though every child lookup passed.
      return new ItemChatRequestInstagramBinding((LinearLayout) rootView, ivPhoto, llHeader,
          llLoadingView, llMainContent, llReplyOptionList, pbProgressBar, rlReplyOption1,
          rlReplyOption2, tvDate, tvHeader, tvMessage, tvMessageDate, tvReplyOption1,
          tvReplyOption2, viewPhotoSpacing);
    }
    // Reached only through a break. getResourceName turns the int id into text such as
    // "com.sellero.app:id/pbProgressBar" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
