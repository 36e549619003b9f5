/*
 * Gives typed access to the dating invite layout, whose root is a FrameLayout. inflate builds
 * R.layout.activity_dating_invite and passes the tree to bind. bind looks up each view by ID, and
 * four of them are included option rows. Each row is wrapped in its own
 * ItemDatingInviteOptionBinding by calling that class's bind on the found view, inside the same
 * lookup sequence. The parentLayout field holds the root itself, so it and getRoot return the same
 * object.
 */
package com.sellero.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellero.app.R;

public final class ActivityDatingInviteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cvActionButton;

  @NonNull
  public final ConstraintLayout cvMainContent;

  /**
   * Holds the result of ItemDatingInviteOptionBinding.bind on the included view with this ID, not
   * a view. The four option fields are separate instances of that same type.
   */
  @NonNull
  public final ItemDatingInviteOptionBinding datingInviteOptionContent;

  @NonNull
  public final ItemDatingInviteOptionBinding datingInviteOptionEvent;

  @NonNull
  public final ItemDatingInviteOptionBinding datingInviteOptionLocation;

  @NonNull
  public final ItemDatingInviteOptionBinding datingInviteOptionTime;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final LinearLayout llTips;

  /**
   * The root FrameLayout again, obtained by casting rather than by lookup, so it is the same
   * object getRoot returns.
   */
  @NonNull
  public final FrameLayout parentLayout;

  @NonNull
  public final RelativeLayout rlReplyOption1;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTips;

  /**
   * Private, so instances come only from bind, after each view lookup and each nested row binding
   * has succeeded.
   */
  private ActivityDatingInviteBinding(@NonNull FrameLayout rootView, @NonNull CardView cvActionButton,
      @NonNull ConstraintLayout cvMainContent,
      @NonNull ItemDatingInviteOptionBinding datingInviteOptionContent,
      @NonNull ItemDatingInviteOptionBinding datingInviteOptionEvent,
      @NonNull ItemDatingInviteOptionBinding datingInviteOptionLocation,
      @NonNull ItemDatingInviteOptionBinding datingInviteOptionTime, @NonNull ImageView ivClose,
      @NonNull ImageView ivPhoto, @NonNull LinearLayout llTips, @NonNull FrameLayout parentLayout,
      @NonNull RelativeLayout rlReplyOption1, @NonNull ScrollView scrollView,
      @NonNull TextView tvDesc, @NonNull TextView tvSubmit, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.cvActionButton = cvActionButton;
    this.cvMainContent = cvMainContent;
    this.datingInviteOptionContent = datingInviteOptionContent;
    this.datingInviteOptionEvent = datingInviteOptionEvent;
    this.datingInviteOptionLocation = datingInviteOptionLocation;
    this.datingInviteOptionTime = datingInviteOptionTime;
    this.ivClose = ivClose;
    this.ivPhoto = ivPhoto;
    this.llTips = llTips;
    this.parentLayout = parentLayout;
    this.rlReplyOption1 = rlReplyOption1;
    this.scrollView = scrollView;
    this.tvDesc = tvDesc;
    this.tvSubmit = tvSubmit;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDatingInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDatingInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters to the root. Attaching happens through addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_dating_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDatingInviteBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported below.
    int id;
    missingId: {
      id = R.id.cvActionButton;
      CardView cvActionButton = ViewBindings.findChildViewById(rootView, id);
      if (cvActionButton == null) {
        break missingId;
      }

      id = R.id.cvMainContent;
      ConstraintLayout cvMainContent = ViewBindings.findChildViewById(rootView, id);
      if (cvMainContent == null) {
        break missingId;
      }

      id = R.id.datingInviteOptionContent;
      // Found as a plain View because only the container is needed here; the typed work for this
      // row is done by the nested bind after the null check.
      View datingInviteOptionContent = ViewBindings.findChildViewById(rootView, id);
      if (datingInviteOptionContent == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null. Nothing here
      // catches an exception it raises, so one would leave this bind before any later lookup runs.
      ItemDatingInviteOptionBinding binding_datingInviteOptionContent = ItemDatingInviteOptionBinding.bind(datingInviteOptionContent);

      id = R.id.datingInviteOptionEvent;
      View datingInviteOptionEvent = ViewBindings.findChildViewById(rootView, id);
      if (datingInviteOptionEvent == null) {
        break missingId;
      }
      ItemDatingInviteOptionBinding binding_datingInviteOptionEvent = ItemDatingInviteOptionBinding.bind(datingInviteOptionEvent);

      id = R.id.datingInviteOptionLocation;
      View datingInviteOptionLocation = ViewBindings.findChildViewById(rootView, id);
      if (datingInviteOptionLocation == null) {
        break missingId;
      }
      ItemDatingInviteOptionBinding binding_datingInviteOptionLocation = ItemDatingInviteOptionBinding.bind(datingInviteOptionLocation);

      id = R.id.datingInviteOptionTime;
      View datingInviteOptionTime = ViewBindings.findChildViewById(rootView, id);
      if (datingInviteOptionTime == null) {
        break missingId;
      }
      ItemDatingInviteOptionBinding binding_datingInviteOptionTime = ItemDatingInviteOptionBinding.bind(datingInviteOptionTime);

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.llTips;
      LinearLayout llTips = ViewBindings.findChildViewById(rootView, id);
      if (llTips == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by ID lookup, so this step can never break out of
      // the block. The cast throws ClassCastException if the root is not a FrameLayout.
      FrameLayout parentLayout = (FrameLayout) rootView;

      id = R.id.rlReplyOption1;
      RelativeLayout rlReplyOption1 = ViewBindings.findChildViewById(rootView, id);
      if (rlReplyOption1 == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only when every lookup and nested bind succeeded. The root is cast again for the
      // rootView argument, so rootView and parentLayout end up as the same object.
      return new ActivityDatingInviteBinding((FrameLayout) rootView, cvActionButton, cvMainContent,
          binding_datingInviteOptionContent, binding_datingInviteOptionEvent,
          binding_datingInviteOptionLocation, binding_datingInviteOptionTime, ivClose, ivPhoto,
          llTips, parentLayout, rlReplyOption1, scrollView, tvDesc, tvSubmit, tvTips);
    }
    // Reports the ID from the last assignment before the break. For example, if llTips is missing,
    // the four option rows have already been bound and are discarded with the failed attempt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
