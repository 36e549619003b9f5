/*
 * Gives typed access to the image browser screen: a ConstraintLayout root holding image views,
 * text counters, containers and an image pager. Either inflate overload builds the tree and passes
 * it to bind, which checks sixteen child IDs in a fixed order and returns only when all are
 * present. The first missing ID stops the checks and is named in a NullPointerException. Fields
 * are final, so the binding reflects only the tree it was built from.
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
import com.sellero.app.content.activity.imageBrowser.ImageBrowserViewPager;

public final class ImageBrowserActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final CardView cvHiddenTag;

  @NonNull
  public final ImageView ivHiddenIcon;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivProfilePic;

  @NonNull
  public final ImageView ivReply;

  /**
   * Typed as ConstraintLayout; bind requests that class for this ID.
   */
  @NonNull
  public final ConstraintLayout llBottomBlogViewer;

  @NonNull
  public final LinearLayout numLikeContainer;

  @NonNull
  public final LinearLayout replyContainer;

  @NonNull
  public final RelativeLayout rlDating;

  @NonNull
  public final RelativeLayout rlTopPhotoViewer;

  @NonNull
  public final TextView tvBlogContent;

  @NonNull
  public final TextView tvDating;

  @NonNull
  public final TextView tvNumberOfLike;

  @NonNull
  public final TextView tvNumberOfReply;

  /**
   * Typed as the app's ImageBrowserViewPager, so bind fails with ClassCastException if the view
   * under vp_image is of another class.
   */
  @NonNull
  public final ImageBrowserViewPager vpImage;

  private ImageBrowserActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnCancel, @NonNull CardView cvHiddenTag, @NonNull ImageView ivHiddenIcon,
      @NonNull ImageView ivLike, @NonNull ImageView ivProfilePic, @NonNull ImageView ivReply,
      @NonNull ConstraintLayout llBottomBlogViewer, @NonNull LinearLayout numLikeContainer,
      @NonNull LinearLayout replyContainer, @NonNull RelativeLayout rlDating,
      @NonNull RelativeLayout rlTopPhotoViewer, @NonNull TextView tvBlogContent,
      @NonNull TextView tvDating, @NonNull TextView tvNumberOfLike,
      @NonNull TextView tvNumberOfReply, @NonNull ImageBrowserViewPager vpImage) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.cvHiddenTag = cvHiddenTag;
    this.ivHiddenIcon = ivHiddenIcon;
    this.ivLike = ivLike;
    this.ivProfilePic = ivProfilePic;
    this.ivReply = ivReply;
    this.llBottomBlogViewer = llBottomBlogViewer;
    this.numLikeContainer = numLikeContainer;
    this.replyContainer = replyContainer;
    this.rlDating = rlDating;
    this.rlTopPhotoViewer = rlTopPhotoViewer;
    this.tvBlogContent = tvBlogContent;
    this.tvDating = tvDating;
    this.tvNumberOfLike = tvNumberOfLike;
    this.tvNumberOfReply = tvNumberOfReply;
    this.vpImage = vpImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageBrowserActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageBrowserActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout parameters; attaching is done separately below
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.image_browser_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageBrowserActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // The resource is btn_cancel while the field is btnCancel, and likewise vp_image for
      // vpImage; error messages use the resource form.
      id = R.id.btn_cancel;
      ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.cvHiddenTag;
      CardView cvHiddenTag = ViewBindings.findChildViewById(rootView, id);
      if (cvHiddenTag == null) {
        break missingId;
      }

      id = R.id.ivHiddenIcon;
      ImageView ivHiddenIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHiddenIcon == null) {
        break missingId;
      }

      // Example: if ivLike is absent, the three views before it have been found, the block exits
      // here and the message names ivLike; the twelve later IDs are never looked up.
      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivProfilePic;
      ImageView ivProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (ivProfilePic == null) {
        break missingId;
      }

      id = R.id.ivReply;
      ImageView ivReply = ViewBindings.findChildViewById(rootView, id);
      if (ivReply == null) {
        break missingId;
      }

      id = R.id.llBottomBlogViewer;
      // Each lookup's result type comes from the variable it is assigned to, so a view of another
      // class under this ID throws ClassCastException instead of being reported as missing.
      ConstraintLayout llBottomBlogViewer = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBlogViewer == null) {
        break missingId;
      }

      id = R.id.numLikeContainer;
      LinearLayout numLikeContainer = ViewBindings.findChildViewById(rootView, id);
      if (numLikeContainer == null) {
        break missingId;
      }

      id = R.id.replyContainer;
      LinearLayout replyContainer = ViewBindings.findChildViewById(rootView, id);
      if (replyContainer == null) {
        break missingId;
      }

      id = R.id.rlDating;
      RelativeLayout rlDating = ViewBindings.findChildViewById(rootView, id);
      if (rlDating == null) {
        break missingId;
      }

      id = R.id.rlTopPhotoViewer;
      RelativeLayout rlTopPhotoViewer = ViewBindings.findChildViewById(rootView, id);
      if (rlTopPhotoViewer == null) {
        break missingId;
      }

      id = R.id.tvBlogContent;
      TextView tvBlogContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBlogContent == null) {
        break missingId;
      }

      id = R.id.tvDating;
      TextView tvDating = ViewBindings.findChildViewById(rootView, id);
      if (tvDating == null) {
        break missingId;
      }

      id = R.id.tvNumberOfLike;
      TextView tvNumberOfLike = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberOfLike == null) {
        break missingId;
      }

      id = R.id.tvNumberOfReply;
      TextView tvNumberOfReply = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberOfReply == null) {
        break missingId;
      }

      id = R.id.vp_image;
      ImageBrowserViewPager vpImage = ViewBindings.findChildViewById(rootView, id);
      if (vpImage == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; swapping two of the same type, such as
      // two of the four TextViews, would still compile and mix the fields up.
      return new ImageBrowserActivityBinding((ConstraintLayout) rootView, btnCancel, cvHiddenTag,
          ivHiddenIcon, ivLike, ivProfilePic, ivReply, llBottomBlogViewer, numLikeContainer,
          replyContainer, rlDating, rlTopPhotoViewer, tvBlogContent, tvDating, tvNumberOfLike,
          tvNumberOfReply, vpImage);
    }
    // Reached only through a break, so id holds the resource that was not found; getResourceName
    // turns it into the package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
