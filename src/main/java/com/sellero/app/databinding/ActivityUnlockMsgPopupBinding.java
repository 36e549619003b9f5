/*
 * Binds the activity_unlock_msg_popup layout, whose RelativeLayout root must contain a Button and
 * an ImageView; inflate creates the tree and passes it to bind, which returns an instance only
 * when both are found.
 */
package com.sellero.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellero.app.R;

public final class ActivityUnlockMsgPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ImageView ivClose;

  private ActivityUnlockMsgPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSubmit, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnlockMsgPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, so the root's XML layout parameters are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnlockMsgPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching is done below so that the root, not the parent, is
    // bound. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_unlock_msg_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnlockMsgPopupBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Only two lookups are made, btnSubmit then ivClose; if both are missing the message names
    // btnSubmit.
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Any root other than a RelativeLayout fails this cast with a ClassCastException.
      return new ActivityUnlockMsgPopupBinding((RelativeLayout) rootView, btnSubmit, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
