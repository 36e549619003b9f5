/*
 * Builds and holds a typed view handle for one inflated chat member row, whose root is a
 * RelativeLayout with twenty-four required child views. Both inflate overloads create the row and
 * pass it to bind. bind looks up every child once, in a fixed order, and then either calls the
 * private constructor or throws an error that names the first child it could not find. Callers
 * read the public final fields directly, so no view lookups happen after bind returns. A binding
 * always refers to the single view tree it was built from.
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
import com.sellero.app.content.customView.OutlineTextView;

/**
 * Implementing ViewBinding lets generic code reach the row's root through getRoot without knowing
 * this concrete layout class.
 */
public final class LayoutItemChatMemberListBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvMemberPhoto;

  @NonNull
  public final CardView cvUnreadCount;

  @NonNull
  public final ImageView ivChatArrow;

  @NonNull
  public final ImageView ivLikedMeBG;

  @NonNull
  public final ImageView ivMatched;

  @NonNull
  public final ImageView ivMemberPhoto;

  @NonNull
  public final ImageView ivMemberPhotoPlaceholder;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivTopMessage;

  @NonNull
  public final LinearLayout llChatMsg;

  @NonNull
  public final LinearLayout llMainContent;

  @NonNull
  public final LinearLayout llMemberName;

  @NonNull
  public final LinearLayout llTimeInfo;

  @NonNull
  public final RelativeLayout rlLeftSideView;

  @NonNull
  public final RelativeLayout rlLikedMeBG;

  @NonNull
  public final RelativeLayout rlRightSideView;

  /**
   * The view at this id must be an OutlineTextView or a subclass of it. Any other class fails at
   * the assignment in bind with a ClassCastException, not with the missing-view error.
   */
  @NonNull
  public final OutlineTextView tvBlurCount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvMessageDatingInfo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUnreadCount;

  /**
   * Declared as a plain View, so a view of any class at this id satisfies the lookup.
   */
  @NonNull
  public final View viewCenter;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private LayoutItemChatMemberListBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cvMemberPhoto, @NonNull CardView cvUnreadCount,
      @NonNull ImageView ivChatArrow, @NonNull ImageView ivLikedMeBG, @NonNull ImageView ivMatched,
      @NonNull ImageView ivMemberPhoto, @NonNull ImageView ivMemberPhotoPlaceholder,
      @NonNull ImageView ivMessage, @NonNull ImageView ivTopMessage,
      @NonNull LinearLayout llChatMsg, @NonNull LinearLayout llMainContent,
      @NonNull LinearLayout llMemberName, @NonNull LinearLayout llTimeInfo,
      @NonNull RelativeLayout rlLeftSideView, @NonNull RelativeLayout rlLikedMeBG,
      @NonNull RelativeLayout rlRightSideView, @NonNull OutlineTextView tvBlurCount,
      @NonNull TextView tvDate, @NonNull TextView tvMessage, @NonNull TextView tvMessageDatingInfo,
      @NonNull TextView tvName, @NonNull TextView tvTime, @NonNull TextView tvUnreadCount,
      @NonNull View viewCenter) {
    this.rootView = rootView;
    this.cvMemberPhoto = cvMemberPhoto;
    this.cvUnreadCount = cvUnreadCount;
    this.ivChatArrow = ivChatArrow;
    this.ivLikedMeBG = ivLikedMeBG;
    this.ivMatched = ivMatched;
    this.ivMemberPhoto = ivMemberPhoto;
    this.ivMemberPhotoPlaceholder = ivMemberPhotoPlaceholder;
    this.ivMessage = ivMessage;
    this.ivTopMessage = ivTopMessage;
    this.llChatMsg = llChatMsg;
    this.llMainContent = llMainContent;
    this.llMemberName = llMemberName;
    this.llTimeInfo = llTimeInfo;
    this.rlLeftSideView = rlLeftSideView;
    this.rlLikedMeBG = rlLikedMeBG;
    this.rlRightSideView = rlRightSideView;
    this.tvBlurCount = tvBlurCount;
    this.tvDate = tvDate;
    this.tvMessage = tvMessage;
    this.tvMessageDatingInfo = tvMessageDatingInfo;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvUnreadCount = tvUnreadCount;
    this.viewCenter = viewCenter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root instance that was passed to bind, on every call.
    return rootView;
  }

  @NonNull
  public static LayoutItemChatMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false creates the row detached, with no parent to supply
    // its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemChatMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the inflater uses it only to build the
    // root's layout params. Attaching is done by hand below because inflating with true would
    // return the parent instead of the row, and bind needs the row's own root.
    View root = inflater.inflate(R.layout.layout_item_chat_member_list, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if bind throws, the row is already inside parent.
    return bind(root);
  }

  /**
   * Also works on an existing view tree inflated from this layout, such as a recycled row.
   * rootView must be a RelativeLayout, or the cast at construction fails.
   */
  @NonNull
  public static LayoutItemChatMemberListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the one that is missing.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below it. A full success
    // returns from inside the block, so the code after the block runs only on failure.
    missingId: {
      id = R.id.cvMemberPhoto;
      // The lookup's generic return type is cast unchecked, so a view of the wrong class fails
      // right here with a ClassCastException instead of producing null.
      CardView cvMemberPhoto = ViewBindings.findChildViewById(rootView, id);
      if (cvMemberPhoto == null) {
        break missingId;
      }

      id = R.id.cvUnreadCount;
      CardView cvUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (cvUnreadCount == null) {
        break missingId;
      }

      id = R.id.ivChatArrow;
      ImageView ivChatArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivChatArrow == null) {
        break missingId;
      }

      id = R.id.ivLikedMeBG;
      ImageView ivLikedMeBG = ViewBindings.findChildViewById(rootView, id);
      if (ivLikedMeBG == null) {
        break missingId;
      }

      id = R.id.ivMatched;
      ImageView ivMatched = ViewBindings.findChildViewById(rootView, id);
      if (ivMatched == null) {
        break missingId;
      }

      id = R.id.ivMemberPhoto;
      ImageView ivMemberPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberPhoto == null) {
        break missingId;
      }

      id = R.id.ivMemberPhotoPlaceholder;
      ImageView ivMemberPhotoPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberPhotoPlaceholder == null) {
        break missingId;
      }

      id = R.id.ivMessage;
      ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.ivTopMessage;
      ImageView ivTopMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivTopMessage == null) {
        break missingId;
      }

      id = R.id.llChatMsg;
      LinearLayout llChatMsg = ViewBindings.findChildViewById(rootView, id);
      if (llChatMsg == null) {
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

      id = R.id.llTimeInfo;
      LinearLayout llTimeInfo = ViewBindings.findChildViewById(rootView, id);
      if (llTimeInfo == null) {
        break missingId;
      }

      id = R.id.rlLeftSideView;
      RelativeLayout rlLeftSideView = ViewBindings.findChildViewById(rootView, id);
      if (rlLeftSideView == null) {
        break missingId;
      }

      id = R.id.rlLikedMeBG;
      RelativeLayout rlLikedMeBG = ViewBindings.findChildViewById(rootView, id);
      if (rlLikedMeBG == null) {
        break missingId;
      }

      id = R.id.rlRightSideView;
      RelativeLayout rlRightSideView = ViewBindings.findChildViewById(rootView, id);
      if (rlRightSideView == null) {
        break missingId;
      }

      id = R.id.tvBlurCount;
      OutlineTextView tvBlurCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBlurCount == null) {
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

      id = R.id.tvMessageDatingInfo;
      TextView tvMessageDatingInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageDatingInfo == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvUnreadCount;
      TextView tvUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadCount == null) {
        break missingId;
      }

      // The lookups stop at the first missing view, so later ids are never checked. If both
      // ivMatched and tvName are missing, the error names ivMatched, and tvName is never looked
      // up.
      id = R.id.viewCenter;
      View viewCenter = ViewBindings.findChildViewById(rootView, id);
      if (viewCenter == null) {
        break missingId;
      }

      // This cast fails with a ClassCastException when the root is not a RelativeLayout, even if
      // all twenty-four children were found.
      return new LayoutItemChatMemberListBinding((RelativeLayout) rootView, cvMemberPhoto,
          cvUnreadCount, ivChatArrow, ivLikedMeBG, ivMatched, ivMemberPhoto,
          ivMemberPhotoPlaceholder, ivMessage, ivTopMessage, llChatMsg, llMainContent, llMemberName,
          llTimeInfo, rlLeftSideView, rlLikedMeBG, rlRightSideView, tvBlurCount, tvDate, tvMessage,
          tvMessageDatingInfo, tvName, tvTime, tvUnreadCount, viewCenter);
    }
    // id still holds the failed lookup. If only tvDate is absent, the message ends
    // "com.sellero.app:id/tvDate".
    String missingId = rootView.getResources().getResourceName(id);
    // A failure surfaces as a NullPointerException carrying the view's resource name rather than a
    // null return, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
