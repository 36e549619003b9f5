/*
 * Gives typed access to the views of the dating detail popup layout. inflate builds
 * R.layout.activity_dating_detail_popup and passes it to bind. bind finds ten child views by ID
 * and stores them with the RelativeLayout root in one instance whose fields never change. No view
 * is optional: a missing one stops binding with a NullPointerException that names its resource ID.
 */
package com.sellero.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellero.app.R;

public final class ActivityDatingDetailPopupBinding implements ViewBinding {
  /**
   * The top of the bound tree, reachable only through getRoot; it is the view passed to bind, cast
   * to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final RelativeLayout rlDatingHeader;

  /**
   * Unlike event, time and location, which each have a title and a content view, this text has no
   * matching title field.
   */
  @NonNull
  public final TextView tvDatingContent;

  @NonNull
  public final TextView tvEventContent;

  @NonNull
  public final TextView tvEventTitle;

  @NonNull
  public final TextView tvLocationContent;

  @NonNull
  public final TextView tvLocationTitle;

  @NonNull
  public final TextView tvTimeContent;

  @NonNull
  public final TextView tvTimeTitle;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private ActivityDatingDetailPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivPhoto,
      @NonNull RelativeLayout rlDatingHeader, @NonNull TextView tvDatingContent,
      @NonNull TextView tvEventContent, @NonNull TextView tvEventTitle,
      @NonNull TextView tvLocationContent, @NonNull TextView tvLocationTitle,
      @NonNull TextView tvTimeContent, @NonNull TextView tvTimeTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivPhoto = ivPhoto;
    this.rlDatingHeader = rlDatingHeader;
    this.tvDatingContent = tvDatingContent;
    this.tvEventContent = tvEventContent;
    this.tvEventTitle = tvEventTitle;
    this.tvLocationContent = tvLocationContent;
    this.tvLocationTitle = tvLocationTitle;
    this.tvTimeContent = tvTimeContent;
    this.tvTimeTitle = tvTimeTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDatingDetailPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the root before it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDatingDetailPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters can be resolved; attachToParent
    // set to true with a null parent fails at the addView call.
    View root = inflater.inflate(R.layout.activity_dating_detail_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any view whose root is a RelativeLayout and that contains all ten IDs can be bound. A root of
   * another type passes the lookups but fails at the cast in the constructor call.
   */
  @NonNull
  public static ActivityDatingDetailPopupBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported below.
    int id;
    missingId: {
      // Lookups run in this order, and the first one returning null decides which ID appears in
      // the error.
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

      id = R.id.rlDatingHeader;
      RelativeLayout rlDatingHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlDatingHeader == null) {
        break missingId;
      }

      id = R.id.tvDatingContent;
      TextView tvDatingContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDatingContent == null) {
        break missingId;
      }

      id = R.id.tvEventContent;
      TextView tvEventContent = ViewBindings.findChildViewById(rootView, id);
      if (tvEventContent == null) {
        break missingId;
      }

      id = R.id.tvEventTitle;
      TextView tvEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEventTitle == null) {
        break missingId;
      }

      id = R.id.tvLocationContent;
      TextView tvLocationContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationContent == null) {
        break missingId;
      }

      id = R.id.tvLocationTitle;
      TextView tvLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationTitle == null) {
        break missingId;
      }

      id = R.id.tvTimeContent;
      TextView tvTimeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeContent == null) {
        break missingId;
      }

      id = R.id.tvTimeTitle;
      TextView tvTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded.
      return new ActivityDatingDetailPopupBinding((RelativeLayout) rootView, ivClose, ivPhoto,
          rlDatingHeader, tvDatingContent, tvEventContent, tvEventTitle, tvLocationContent,
          tvLocationTitle, tvTimeContent, tvTimeTitle);
    }
    // The resource name comes from the last value assigned to id, which is the ID whose lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
