/*
 * Holds typed references to the views of the item_profile_dating layout, so callers can reach them
 * without looking up ids again. Either inflate builds the view tree from that layout and passes
 * its root to bind, or a caller passes an already inflated root straight to bind. bind looks up
 * twenty-seven views below the root in a fixed order and stops at the first one it cannot find,
 * throwing with that view's resource name. Only when every lookup succeeds does it call the
 * private constructor, which sets each final field once.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellero.app.R;

public final class ItemProfileDatingBinding implements ViewBinding {
  /**
   * Reachable only through getRoot; it is the same view object that was passed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clPhoto;

  @NonNull
  public final ConstraintLayout clRightSideView;

  /**
   * Declared as RelativeLayout, not CardView. The generic lookup result is cast on assignment in
   * bind, so a view of another type under this id fails there with ClassCastException.
   */
  @NonNull
  public final RelativeLayout cvInvite;

  @NonNull
  public final CardView cvMemberPhoto;

  @NonNull
  public final ImageView ivButtonBg;

  @NonNull
  public final ImageView ivButtonIcon;

  @NonNull
  public final ImageView ivLikedMeBG;

  @NonNull
  public final ImageView ivMemberPhoto;

  @NonNull
  public final ImageView ivMoreBlog;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final LinearLayout llDatingContent;

  @NonNull
  public final LinearLayout llDatingInfo;

  @NonNull
  public final LinearLayout llMainContent;

  @NonNull
  public final LinearLayout llMemberName;

  @NonNull
  public final LinearLayout llMoreBlog;

  @NonNull
  public final LinearLayout llMoreBlog2;

  @NonNull
  public final LinearLayout llNew;

  @NonNull
  public final RelativeLayout rlBlog;

  @NonNull
  public final RelativeLayout rlDating;

  /**
   * Typed LinearLayout, unlike the other rl fields, which are RelativeLayouts, so callers get
   * LinearLayout's API through it.
   */
  @NonNull
  public final LinearLayout rlLeftSideView;

  @NonNull
  public final RelativeLayout rlLikedMeBG;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvBlogCount;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCreateDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSubmit;

  private ItemProfileDatingBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clPhoto, @NonNull ConstraintLayout clRightSideView,
      @NonNull RelativeLayout cvInvite, @NonNull CardView cvMemberPhoto,
      @NonNull ImageView ivButtonBg, @NonNull ImageView ivButtonIcon, @NonNull ImageView ivLikedMeBG,
      @NonNull ImageView ivMemberPhoto, @NonNull ImageView ivMoreBlog, @NonNull ImageView ivNew,
      @NonNull LinearLayout llDatingContent, @NonNull LinearLayout llDatingInfo,
      @NonNull LinearLayout llMainContent, @NonNull LinearLayout llMemberName,
      @NonNull LinearLayout llMoreBlog, @NonNull LinearLayout llMoreBlog2,
      @NonNull LinearLayout llNew, @NonNull RelativeLayout rlBlog, @NonNull RelativeLayout rlDating,
      @NonNull LinearLayout rlLeftSideView, @NonNull RelativeLayout rlLikedMeBG,
      @NonNull TextView tvAge, @NonNull TextView tvBlogCount, @NonNull TextView tvContent,
      @NonNull TextView tvCreateDate, @NonNull TextView tvName, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.clPhoto = clPhoto;
    this.clRightSideView = clRightSideView;
    this.cvInvite = cvInvite;
    this.cvMemberPhoto = cvMemberPhoto;
    this.ivButtonBg = ivButtonBg;
    this.ivButtonIcon = ivButtonIcon;
    this.ivLikedMeBG = ivLikedMeBG;
    this.ivMemberPhoto = ivMemberPhoto;
    this.ivMoreBlog = ivMoreBlog;
    this.ivNew = ivNew;
    this.llDatingContent = llDatingContent;
    this.llDatingInfo = llDatingInfo;
    this.llMainContent = llMainContent;
    this.llMemberName = llMemberName;
    this.llMoreBlog = llMoreBlog;
    this.llMoreBlog2 = llMoreBlog2;
    this.llNew = llNew;
    this.rlBlog = rlBlog;
    this.rlDating = rlDating;
    this.rlLeftSideView = rlLeftSideView;
    this.rlLikedMeBG = rlLikedMeBG;
    this.tvAge = tvAge;
    this.tvBlogCount = tvBlogCount;
    this.tvContent = tvContent;
    this.tvCreateDate = tvCreateDate;
    this.tvName = tvName;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileDatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileDatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true, inflate would return the parent instead of the
    // layout root, and bind would then search the wrong view. The parent is still passed so that
    // the root's layout params are built for that container.
    View root = inflater.inflate(R.layout.item_profile_dating, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null because addView is called on it
      // directly.
      parent.addView(root);
    }
    // If a required id is missing, bind throws after the root has already been added to the parent
    // when attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static ItemProfileDatingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error names the first missing view.
    int id;
    // Any break leaves this block and skips the return, so control reaches the code after the
    // block only when a lookup has failed.
    missingId: {
      id = R.id.clPhoto;
      // Returns null when no view with this id exists below rootView, and that sends control to
      // the error path.
      ConstraintLayout clPhoto = ViewBindings.findChildViewById(rootView, id);
      if (clPhoto == null) {
        break missingId;
      }

      id = R.id.clRightSideView;
      ConstraintLayout clRightSideView = ViewBindings.findChildViewById(rootView, id);
      if (clRightSideView == null) {
        break missingId;
      }

      id = R.id.cvInvite;
      RelativeLayout cvInvite = ViewBindings.findChildViewById(rootView, id);
      if (cvInvite == null) {
        break missingId;
      }

      id = R.id.cvMemberPhoto;
      CardView cvMemberPhoto = ViewBindings.findChildViewById(rootView, id);
      if (cvMemberPhoto == null) {
        break missingId;
      }

      id = R.id.ivButtonBg;
      ImageView ivButtonBg = ViewBindings.findChildViewById(rootView, id);
      if (ivButtonBg == null) {
        break missingId;
      }

      id = R.id.ivButtonIcon;
      ImageView ivButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivButtonIcon == null) {
        break missingId;
      }

      id = R.id.ivLikedMeBG;
      ImageView ivLikedMeBG = ViewBindings.findChildViewById(rootView, id);
      if (ivLikedMeBG == null) {
        break missingId;
      }

      id = R.id.ivMemberPhoto;
      ImageView ivMemberPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberPhoto == null) {
        break missingId;
      }

      id = R.id.ivMoreBlog;
      ImageView ivMoreBlog = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreBlog == null) {
        break missingId;
      }

      id = R.id.ivNew;
      ImageView ivNew = ViewBindings.findChildViewById(rootView, id);
      if (ivNew == null) {
        break missingId;
      }

      id = R.id.llDatingContent;
      LinearLayout llDatingContent = ViewBindings.findChildViewById(rootView, id);
      if (llDatingContent == null) {
        break missingId;
      }

      id = R.id.llDatingInfo;
      LinearLayout llDatingInfo = ViewBindings.findChildViewById(rootView, id);
      if (llDatingInfo == null) {
        break missingId;
      }

      id = R.id.llMainContent;
      LinearLayout llMainContent = ViewBindings.findChildViewById(rootView, id);
      if (llMainContent == null) {
        break missingId;
      }

      id = R.id.llMemberName;
      LinearLayout llMemberName = ViewBindings.findChildViewById(rootView, id);
      if (llMemberName == null) {
        break missingId;
      }

      id = R.id.llMoreBlog;
      LinearLayout llMoreBlog = ViewBindings.findChildViewById(rootView, id);
      if (llMoreBlog == null) {
        break missingId;
      }

      id = R.id.llMoreBlog2;
      LinearLayout llMoreBlog2 = ViewBindings.findChildViewById(rootView, id);
      if (llMoreBlog2 == null) {
        break missingId;
      }

      id = R.id.llNew;
      LinearLayout llNew = ViewBindings.findChildViewById(rootView, id);
      if (llNew == null) {
        break missingId;
      }

      id = R.id.rlBlog;
      RelativeLayout rlBlog = ViewBindings.findChildViewById(rootView, id);
      if (rlBlog == null) {
        break missingId;
      }

      id = R.id.rlDating;
      RelativeLayout rlDating = ViewBindings.findChildViewById(rootView, id);
      if (rlDating == null) {
        break missingId;
      }

      id = R.id.rlLeftSideView;
      LinearLayout rlLeftSideView = ViewBindings.findChildViewById(rootView, id);
      if (rlLeftSideView == null) {
        break missingId;
      }

      id = R.id.rlLikedMeBG;
      RelativeLayout rlLikedMeBG = ViewBindings.findChildViewById(rootView, id);
      if (rlLikedMeBG == null) {
        break missingId;
      }

      id = R.id.tvAge;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tvBlogCount;
      TextView tvBlogCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBlogCount == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvCreateDate;
      TextView tvCreateDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateDate == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The arguments are positional and must follow the constructor's parameter order. Six are
      // TextViews and seven are LinearLayouts, so swapping two of the same type still compiles but
      // binds the wrong views. The cast throws ClassCastException if the root is not a
      // RelativeLayout.
      return new ItemProfileDatingBinding((RelativeLayout) rootView, clPhoto, clRightSideView,
          cvInvite, cvMemberPhoto, ivButtonBg, ivButtonIcon, ivLikedMeBG, ivMemberPhoto, ivMoreBlog,
          ivNew, llDatingContent, llDatingInfo, llMainContent, llMemberName, llMoreBlog,
          llMoreBlog2, llNew, rlBlog, rlDating, rlLeftSideView, rlLikedMeBG, tvAge, tvBlogCount,
          tvContent, tvCreateDate, tvName, tvSubmit);
    }
    // id still holds the id of the lookup that failed. getResourceName returns it in
    // package:type/entry form, so a missing tvSubmit gives a message ending in :id/tvSubmit.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so inflate and bind callers are not forced to declare or catch
    // it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
