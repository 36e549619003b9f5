/*
 * Holds typed references to the root and thirteen child views of the activity_yes_no2 layout, so
 * callers can reach them without their own lookups. Either inflate overload turns the layout
 * resource into a view tree and hands its root to bind. bind looks up each child by id in a fixed
 * order and builds the holder only if every lookup finds a view. The first id that finds nothing
 * stops the lookups and becomes a NullPointerException naming that id, so a layout edit that drops
 * or renames one of these ids fails at bind time rather than at first use of the view.
 */
package com.sellero.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellero.app.R;
import com.sellero.app.tindercard.SwipeFlingAdapterView;

/**
 * Instances come only from bind, because the constructor is private. Every view field is final and
 * is set once there.
 */
public final class ActivityYesNo2Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the view it is given to RelativeLayout,
   * so the layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btnChatParent;

  @NonNull
  public final RelativeLayout btnLeftParent;

  @NonNull
  public final RelativeLayout btnRightParent;

  @NonNull
  public final ImageView chat;

  @NonNull
  public final FrameLayout flYesNo;

  /**
   * Typed as the app's SwipeFlingAdapterView, so the layout element with id frame must be that
   * class or a subclass; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SwipeFlingAdapterView frame;

  @NonNull
  public final ImageView ivFunctionType;

  @NonNull
  public final ImageView ivYNType;

  @NonNull
  public final ImageView left;

  @NonNull
  public final LinearLayout llButtonYesNo;

  @NonNull
  public final ImageView right;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvUnreadIcon;

  private ActivityYesNo2Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnChatParent, @NonNull RelativeLayout btnLeftParent,
      @NonNull RelativeLayout btnRightParent, @NonNull ImageView chat,
      @NonNull FrameLayout flYesNo, @NonNull SwipeFlingAdapterView frame,
      @NonNull ImageView ivFunctionType, @NonNull ImageView ivYNType, @NonNull ImageView left,
      @NonNull LinearLayout llButtonYesNo, @NonNull ImageView right, @NonNull TextView tvEmpty,
      @NonNull TextView tvUnreadIcon) {
    this.rootView = rootView;
    this.btnChatParent = btnChatParent;
    this.btnLeftParent = btnLeftParent;
    this.btnRightParent = btnRightParent;
    this.chat = chat;
    this.flYesNo = flYesNo;
    this.frame = frame;
    this.ivFunctionType = ivFunctionType;
    this.ivYNType = ivYNType;
    this.left = left;
    this.llButtonYesNo = llButtonYesNo;
    this.right = right;
    this.tvEmpty = tvEmpty;
    this.tvUnreadIcon = tvUnreadIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYesNo2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, nothing is attached and the inflated root gets no LayoutParams derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYesNo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root instead of the parent, while a
    // non-null parent still supplies the root's LayoutParams; attaching is then done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_yes_no2, parent, false);
    // attachToParent true requires a non-null parent, since addView on a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityYesNo2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block and skips the return, so the code after
    // the block runs only when some view was not found.
    missingId: {
      id = R.id.btnChat_parent;
      // Searches the children under rootView for the id; null means the inflated layout has no
      // such view.
      RelativeLayout btnChatParent = ViewBindings.findChildViewById(rootView, id);
      if (btnChatParent == null) {
        break missingId;
      }

      id = R.id.btnLeft_parent;
      RelativeLayout btnLeftParent = ViewBindings.findChildViewById(rootView, id);
      if (btnLeftParent == null) {
        break missingId;
      }

      id = R.id.btnRight_parent;
      RelativeLayout btnRightParent = ViewBindings.findChildViewById(rootView, id);
      if (btnRightParent == null) {
        break missingId;
      }

      id = R.id.chat;
      ImageView chat = ViewBindings.findChildViewById(rootView, id);
      if (chat == null) {
        break missingId;
      }

      id = R.id.flYesNo;
      FrameLayout flYesNo = ViewBindings.findChildViewById(rootView, id);
      if (flYesNo == null) {
        break missingId;
      }

      id = R.id.frame;
      SwipeFlingAdapterView frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.ivFunctionType;
      ImageView ivFunctionType = ViewBindings.findChildViewById(rootView, id);
      if (ivFunctionType == null) {
        break missingId;
      }

      id = R.id.ivYNType;
      ImageView ivYNType = ViewBindings.findChildViewById(rootView, id);
      if (ivYNType == null) {
        break missingId;
      }

      id = R.id.left;
      ImageView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.llButtonYesNo;
      LinearLayout llButtonYesNo = ViewBindings.findChildViewById(rootView, id);
      if (llButtonYesNo == null) {
        break missingId;
      }

      id = R.id.right;
      ImageView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvUnreadIcon;
      TextView tvUnreadIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadIcon == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. The cast requires the root to be a
      // RelativeLayout, or it throws ClassCastException.
      return new ActivityYesNo2Binding((RelativeLayout) rootView, btnChatParent, btnLeftParent,
          btnRightParent, chat, flYesNo, frame, ivFunctionType, ivYNType, left, llButtonYesNo,
          right, tvEmpty, tvUnreadIcon);
    }
    // id still holds the id that failed. For example, if tvEmpty is found but tvUnreadIcon is not,
    // the message names R.id.tvUnreadIcon in its package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
