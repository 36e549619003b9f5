/*
 * Holds typed references to the views of the item_chat_invite_dating layout so callers can reach
 * them without their own id lookups. Control runs one way: either inflate overload inflates the
 * layout and hands its root to bind, bind finds each of the 26 required views under that root, and
 * only bind calls the private constructor with the results. A binding is all-or-nothing: if any
 * required view is absent, bind throws, so every instance has all fields set and they never change
 * afterwards. getRoot returns the same LinearLayout that bind was given.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellero.app.R;

public final class ItemChatInviteDatingBinding implements ViewBinding {
  /**
   * Kept private and read through getRoot, which the ViewBinding interface requires; it is the
   * view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clDatingInfo;

  @NonNull
  public final CardView cvActionButton;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final LinearLayout llDatingContent;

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
  public final TextView tvDatingContent;

  @NonNull
  public final TextView tvDatingContent1;

  @NonNull
  public final TextView tvDatingContent2;

  @NonNull
  public final TextView tvDatingContent3;

  /**
   * Declared as a plain View rather than a TextView, so bind accepts any view class carrying this
   * id, and callers get only View methods without a cast.
   */
  @NonNull
  public final View tvDatingContent6;

  @NonNull
  public final TextView tvDatingTitle1;

  @NonNull
  public final TextView tvDatingTitle2;

  @NonNull
  public final TextView tvDatingTitle3;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvMessageDate;

  @NonNull
  public final TextView tvReplyHint;

  @NonNull
  public final TextView tvReplyOption1;

  @NonNull
  public final TextView tvReplyOption2;

  @NonNull
  public final View viewPhotoSpacing;

  private ItemChatInviteDatingBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clDatingInfo, @NonNull CardView cvActionButton,
      @NonNull ImageView ivPhoto, @NonNull LinearLayout llDatingContent,
      @NonNull LinearLayout llLoadingView, @NonNull LinearLayout llMainContent,
      @NonNull LinearLayout llReplyOptionList, @NonNull ProgressBar pbProgressBar,
      @NonNull RelativeLayout rlReplyOption1, @NonNull RelativeLayout rlReplyOption2,
      @NonNull TextView tvDate, @NonNull TextView tvDatingContent, @NonNull TextView tvDatingContent1,
      @NonNull TextView tvDatingContent2, @NonNull TextView tvDatingContent3,
      @NonNull View tvDatingContent6, @NonNull TextView tvDatingTitle1,
      @NonNull TextView tvDatingTitle2, @NonNull TextView tvDatingTitle3,
      @NonNull TextView tvHeader, @NonNull TextView tvMessage, @NonNull TextView tvMessageDate,
      @NonNull TextView tvReplyHint, @NonNull TextView tvReplyOption1,
      @NonNull TextView tvReplyOption2, @NonNull View viewPhotoSpacing) {
    this.rootView = rootView;
    this.clDatingInfo = clDatingInfo;
    this.cvActionButton = cvActionButton;
    this.ivPhoto = ivPhoto;
    this.llDatingContent = llDatingContent;
    this.llLoadingView = llLoadingView;
    this.llMainContent = llMainContent;
    this.llReplyOptionList = llReplyOptionList;
    this.pbProgressBar = pbProgressBar;
    this.rlReplyOption1 = rlReplyOption1;
    this.rlReplyOption2 = rlReplyOption2;
    this.tvDate = tvDate;
    this.tvDatingContent = tvDatingContent;
    this.tvDatingContent1 = tvDatingContent1;
    this.tvDatingContent2 = tvDatingContent2;
    this.tvDatingContent3 = tvDatingContent3;
    this.tvDatingContent6 = tvDatingContent6;
    this.tvDatingTitle1 = tvDatingTitle1;
    this.tvDatingTitle2 = tvDatingTitle2;
    this.tvDatingTitle3 = tvDatingTitle3;
    this.tvHeader = tvHeader;
    this.tvMessage = tvMessage;
    this.tvMessageDate = tvMessageDate;
    this.tvReplyHint = tvReplyHint;
    this.tvReplyOption1 = tvReplyOption1;
    this.tvReplyOption2 = tvReplyOption2;
    this.viewPhotoSpacing = viewPhotoSpacing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout's root gets no LayoutParams from a container and is
   * left detached; the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static ItemChatInviteDatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatInviteDatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams from the layout root's
    // attributes. Attaching is done by hand below because inflating with attach set to true would
    // return the parent, not the layout root that bind needs.
    View root = inflater.inflate(R.layout.item_chat_invite_dating, parent, false);
    // A true flag with a null parent fails on the addView call, so attachToParent may be true only
    // when a parent is given.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of an inflated item_chat_invite_dating layout: it must be a LinearLayout, and
   * all 26 ids must be found below it. Each call builds a new binding.
   */
  @NonNull
  public static ItemChatInviteDatingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break leaves this block and skips the return, landing on the throw with id still holding
    // the lookup that failed. Lookups stop at the first miss, so only one missing view is
    // reported. For example, if the first ten views are found but tvDate is not, id equals
    // R.id.tvDate and the message names tvDate even if later views are missing too.
    missingId: {
      id = R.id.clDatingInfo;
      // The lookup searches the views under the root. Its generic result is cast to the declared
      // type on assignment, so a view of a different class using this id raises ClassCastException
      // here rather than a missing-view error.
      ConstraintLayout clDatingInfo = ViewBindings.findChildViewById(rootView, id);
      if (clDatingInfo == null) {
        break missingId;
      }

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

      id = R.id.llDatingContent;
      LinearLayout llDatingContent = ViewBindings.findChildViewById(rootView, id);
      if (llDatingContent == null) {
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

      id = R.id.tvDatingContent;
      TextView tvDatingContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDatingContent == null) {
        break missingId;
      }

      id = R.id.tvDatingContent1;
      TextView tvDatingContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDatingContent1 == null) {
        break missingId;
      }

      id = R.id.tvDatingContent2;
      TextView tvDatingContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDatingContent2 == null) {
        break missingId;
      }

      id = R.id.tvDatingContent3;
      TextView tvDatingContent3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDatingContent3 == null) {
        break missingId;
      }

      id = R.id.tvDatingContent6;
      View tvDatingContent6 = ViewBindings.findChildViewById(rootView, id);
      if (tvDatingContent6 == null) {
        break missingId;
      }

      id = R.id.tvDatingTitle1;
      TextView tvDatingTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDatingTitle1 == null) {
        break missingId;
      }

      id = R.id.tvDatingTitle2;
      TextView tvDatingTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDatingTitle2 == null) {
        break missingId;
      }

      id = R.id.tvDatingTitle3;
      TextView tvDatingTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDatingTitle3 == null) {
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

      id = R.id.tvReplyHint;
      TextView tvReplyHint = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyHint == null) {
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

      // The root is cast only now, after every child is found, so a root that is not a
      // LinearLayout fails with ClassCastException only when all 26 lookups succeed.
      return new ItemChatInviteDatingBinding((LinearLayout) rootView, clDatingInfo, cvActionButton,
          ivPhoto, llDatingContent, llLoadingView, llMainContent, llReplyOptionList, pbProgressBar,
          rlReplyOption1, rlReplyOption2, tvDate, tvDatingContent, tvDatingContent1,
          tvDatingContent2, tvDatingContent3, tvDatingContent6, tvDatingTitle1, tvDatingTitle2,
          tvDatingTitle3, tvHeader, tvMessage, tvMessageDate, tvReplyHint, tvReplyOption1,
          tvReplyOption2, viewPhotoSpacing);
    }
    // getResourceName returns the full resource name in package:type/entry form, such as one
    // ending in :id/tvDate, which reads better in the message than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the all-or-nothing rule, so no caller ever sees a
    // binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
