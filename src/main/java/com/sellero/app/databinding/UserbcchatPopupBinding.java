/*
 * Holds typed references to the views of the userbcchat_popup layout, so callers reach its close
 * and send buttons, image and text views without repeated lookups. Either inflate overload loads
 * the layout and hands the root to bind. bind looks up each required child by id and throws at the
 * first one that is absent. The private constructor only stores what bind found, and the binding's
 * fields never change after that.
 */
package com.sellero.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellero.app.R;

public final class UserbcchatPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final Button btnFreeSend;

  @NonNull
  public final ImageView ivAdminProfilePic;

  @NonNull
  public final LinearLayout popupBg;

  @NonNull
  public final LinearLayout popupParent;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvMsgTitle;

  @NonNull
  public final TextView tvPopUpTitle;

  private UserbcchatPopupBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnClose,
      @NonNull Button btnFreeSend, @NonNull ImageView ivAdminProfilePic,
      @NonNull LinearLayout popupBg, @NonNull LinearLayout popupParent,
      @NonNull TextView tvContent1, @NonNull TextView tvContent2, @NonNull TextView tvMsg,
      @NonNull TextView tvMsgTitle, @NonNull TextView tvPopUpTitle) {
    // Only stores references and checks nothing, so bind is the path that ensures every field is
    // non-null.
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnFreeSend = btnFreeSend;
    this.ivAdminProfilePic = ivAdminProfilePic;
    this.popupBg = popupBg;
    this.popupParent = popupParent;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvMsg = tvMsg;
    this.tvMsgTitle = tvMsgTitle;
    this.tvPopUpTitle = tvPopUpTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserbcchatPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root is left detached and has no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserbcchatPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false to the inflater, so a given parent only supplies
    // layout parameters and addView below does the attaching. When attachToParent is true the
    // parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.userbcchat_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserbcchatPopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnClose;
      // Each lookup records its id before searching, so when a check breaks out of the block the
      // id still names the view that was not found. With btnClose and tvMsg both absent, the
      // message names btnClose because it is checked first.
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnFreeSend;
      Button btnFreeSend = ViewBindings.findChildViewById(rootView, id);
      if (btnFreeSend == null) {
        break missingId;
      }

      id = R.id.ivAdminProfilePic;
      ImageView ivAdminProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (ivAdminProfilePic == null) {
        break missingId;
      }

      // Casting the root directly throws ClassCastException if the layout's top element is not a
      // LinearLayout, before the remaining ids are checked.
      LinearLayout popupBg = (LinearLayout) rootView;
      id = R.id.popup_parent;
      LinearLayout popupParent = ViewBindings.findChildViewById(rootView, id);
      if (popupParent == null) {
        break missingId;
      }

      id = R.id.tvContent1;
      TextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tvContent2;
      TextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvMsgTitle;
      TextView tvMsgTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgTitle == null) {
        break missingId;
      }

      id = R.id.tvPopUpTitle;
      TextView tvPopUpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPopUpTitle == null) {
        break missingId;
      }

      return new UserbcchatPopupBinding((LinearLayout) rootView, btnClose, btnFreeSend,
          ivAdminProfilePic, popupBg, popupParent, tvContent1, tvContent2, tvMsg, tvMsgTitle,
          tvPopUpTitle);
    }
    // Reached only through a break, so a binding exists only when every required view is present;
    // the resource name turns the numeric id into readable text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
