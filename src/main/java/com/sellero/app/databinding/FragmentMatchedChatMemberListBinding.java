/*
 * Wraps the fragment_matched_chat_member_list layout so that its ten required child views are
 * reachable as public final fields, and its RelativeLayout root through getRoot. Both inflate
 * overloads inflate the layout and pass the root to bind. bind looks up each view by id, stops at
 * the first one missing, and otherwise constructs the binding around the root. Because fields are
 * assigned once in the private constructor, a binding never points at a different view tree later.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellero.app.R;

public final class FragmentMatchedChatMemberListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView fragmentRecyclerView;

  @NonNull
  public final ImageView ivHiddenLock;

  @NonNull
  public final ImageView ivHiddenPhoto;

  /**
   * rlBottomHiddenView and the other three RelativeLayout fields are separate children found by
   * id; rootView shares their type but is stored on its own.
   */
  @NonNull
  public final RelativeLayout rlBottomHiddenView;

  @NonNull
  public final RelativeLayout rlBtnUpgrade;

  @NonNull
  public final RelativeLayout rlHiddenView;

  @NonNull
  public final RelativeLayout rlTopHiddenView;

  @NonNull
  public final SwipeRefreshLayout sl;

  @NonNull
  public final TextView tvHiddenDesc;

  @NonNull
  public final TextView tvHiddenMember;

  /**
   * Argument order must match the call in bind, because several parameters share a type: the four
   * RelativeLayout parameters, or the two ImageViews or TextViews, could be swapped without a
   * compile error and would silently bind the wrong views.
   */
  private FragmentMatchedChatMemberListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView fragmentRecyclerView, @NonNull ImageView ivHiddenLock,
      @NonNull ImageView ivHiddenPhoto, @NonNull RelativeLayout rlBottomHiddenView,
      @NonNull RelativeLayout rlBtnUpgrade, @NonNull RelativeLayout rlHiddenView,
      @NonNull RelativeLayout rlTopHiddenView, @NonNull SwipeRefreshLayout sl,
      @NonNull TextView tvHiddenDesc, @NonNull TextView tvHiddenMember) {
    this.rootView = rootView;
    this.fragmentRecyclerView = fragmentRecyclerView;
    this.ivHiddenLock = ivHiddenLock;
    this.ivHiddenPhoto = ivHiddenPhoto;
    this.rlBottomHiddenView = rlBottomHiddenView;
    this.rlBtnUpgrade = rlBtnUpgrade;
    this.rlHiddenView = rlHiddenView;
    this.rlTopHiddenView = rlTopHiddenView;
    this.sl = sl;
    this.tvHiddenDesc = tvHiddenDesc;
    this.tvHiddenMember = tvHiddenMember;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatchedChatMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is returned detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatchedChatMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the layout root as the return value while
    // still applying parent's layout parameters.
    View root = inflater.inflate(R.layout.fragment_matched_chat_member_list, parent, false);
    // A true value with a null parent calls addView on null, so callers that attach must supply a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatchedChatMemberListBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Lookups run in the order the fields are declared, and each one first stores its id. Example:
    // with fragment_recycler_view present but ivHiddenLock absent, the block is left with id equal
    // to R.id.ivHiddenLock, and the later ids are never checked.
    missingId: {
      id = R.id.fragment_recycler_view;
      // If the view with this id is not a RecyclerView, the typed assignment throws
      // ClassCastException rather than taking the missing-view path.
      RecyclerView fragmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRecyclerView == null) {
        break missingId;
      }

      id = R.id.ivHiddenLock;
      ImageView ivHiddenLock = ViewBindings.findChildViewById(rootView, id);
      if (ivHiddenLock == null) {
        break missingId;
      }

      id = R.id.ivHiddenPhoto;
      ImageView ivHiddenPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivHiddenPhoto == null) {
        break missingId;
      }

      id = R.id.rlBottomHiddenView;
      // The same id check applies to each RelativeLayout child; all four must exist in the layout.
      RelativeLayout rlBottomHiddenView = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomHiddenView == null) {
        break missingId;
      }

      id = R.id.rlBtnUpgrade;
      RelativeLayout rlBtnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (rlBtnUpgrade == null) {
        break missingId;
      }

      id = R.id.rlHiddenView;
      RelativeLayout rlHiddenView = ViewBindings.findChildViewById(rootView, id);
      if (rlHiddenView == null) {
        break missingId;
      }

      id = R.id.rlTopHiddenView;
      RelativeLayout rlTopHiddenView = ViewBindings.findChildViewById(rootView, id);
      if (rlTopHiddenView == null) {
        break missingId;
      }

      id = R.id.sl;
      SwipeRefreshLayout sl = ViewBindings.findChildViewById(rootView, id);
      if (sl == null) {
        break missingId;
      }

      id = R.id.tvHiddenDesc;
      TextView tvHiddenDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvHiddenDesc == null) {
        break missingId;
      }

      id = R.id.tvHiddenMember;
      TextView tvHiddenMember = ViewBindings.findChildViewById(rootView, id);
      if (tvHiddenMember == null) {
        break missingId;
      }

      // The root cast needs a RelativeLayout; any other root type throws ClassCastException here
      // even after all ten lookups succeed.
      return new FragmentMatchedChatMemberListBinding((RelativeLayout) rootView, fragmentRecyclerView,
          ivHiddenLock, ivHiddenPhoto, rlBottomHiddenView, rlBtnUpgrade, rlHiddenView,
          rlTopHiddenView, sl, tvHiddenDesc, tvHiddenMember);
    }
    // Only a break reaches this line, so id is always the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
