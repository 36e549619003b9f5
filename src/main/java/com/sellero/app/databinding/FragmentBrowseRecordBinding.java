/*
 * Collects the eleven required child views of the fragment_browse_record layout into final fields
 * under a LinearLayout root. The two inflate overloads create the view tree and pass its root to
 * bind. bind checks each child in a fixed order and builds the binding through the private
 * constructor only when none is absent. If one is absent, the binding is abandoned and a
 * NullPointerException names the first id that could not be found. Field names follow the ids in
 * camel case; for example, R.id.fragment_recycler_view fills fragmentRecyclerView.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellero.app.R;

public final class FragmentBrowseRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView fragmentRecyclerView;

  @NonNull
  public final ImageView ivHiddenPhoto;

  @NonNull
  public final ImageView ivMagnifierHandle;

  @NonNull
  public final RelativeLayout rlBottomHiddenView;

  @NonNull
  public final RelativeLayout rlBtnUpgrade;

  @NonNull
  public final RelativeLayout rlHiddenView;

  @NonNull
  public final RelativeLayout rlMagnifier;

  @NonNull
  public final RelativeLayout rlTopHiddenView;

  @NonNull
  public final SwipeRefreshLayout sl;

  @NonNull
  public final TextView tvHiddenDesc;

  @NonNull
  public final TextView tvHiddenMember;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private FragmentBrowseRecordBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView fragmentRecyclerView, @NonNull ImageView ivHiddenPhoto,
      @NonNull ImageView ivMagnifierHandle, @NonNull RelativeLayout rlBottomHiddenView,
      @NonNull RelativeLayout rlBtnUpgrade, @NonNull RelativeLayout rlHiddenView,
      @NonNull RelativeLayout rlMagnifier, @NonNull RelativeLayout rlTopHiddenView,
      @NonNull SwipeRefreshLayout sl, @NonNull TextView tvHiddenDesc,
      @NonNull TextView tvHiddenMember) {
    this.rootView = rootView;
    this.fragmentRecyclerView = fragmentRecyclerView;
    this.ivHiddenPhoto = ivHiddenPhoto;
    this.ivMagnifierHandle = ivMagnifierHandle;
    this.rlBottomHiddenView = rlBottomHiddenView;
    this.rlBtnUpgrade = rlBtnUpgrade;
    this.rlHiddenView = rlHiddenView;
    this.rlMagnifier = rlMagnifier;
    this.rlTopHiddenView = rlTopHiddenView;
    this.sl = sl;
    this.tvHiddenDesc = tvHiddenDesc;
    this.tvHiddenMember = tvHiddenMember;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrowseRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and has no container-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrowseRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false as the last argument, the inflater returns the new root and leaves attaching to
    // the next step. A non-null parent is used only to build layout parameters.
    View root = inflater.inflate(R.layout.fragment_browse_record, parent, false);
    if (attachToParent) {
      // A true flag requires a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrowseRecordBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.fragment_recycler_view;
      // Eleven lookups follow in field order, and id is set before each one. If the first five
      // succeed and rlHiddenView is absent, id still holds R.id.rlHiddenView when the block is
      // left, and the remaining five lookups are skipped.
      RecyclerView fragmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRecyclerView == null) {
        break missingId;
      }

      id = R.id.ivHiddenPhoto;
      ImageView ivHiddenPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivHiddenPhoto == null) {
        break missingId;
      }

      id = R.id.ivMagnifierHandle;
      ImageView ivMagnifierHandle = ViewBindings.findChildViewById(rootView, id);
      if (ivMagnifierHandle == null) {
        break missingId;
      }

      id = R.id.rlBottomHiddenView;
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

      id = R.id.rlMagnifier;
      RelativeLayout rlMagnifier = ViewBindings.findChildViewById(rootView, id);
      if (rlMagnifier == null) {
        break missingId;
      }

      id = R.id.rlTopHiddenView;
      RelativeLayout rlTopHiddenView = ViewBindings.findChildViewById(rootView, id);
      if (rlTopHiddenView == null) {
        break missingId;
      }

      id = R.id.sl;
      // The sl lookup searches only below this root, so an sl id used by another layout does not
      // affect this binding.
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

      // Reached only when all eleven views were found. The cast assumes the layout's root is a
      // LinearLayout and throws ClassCastException otherwise.
      return new FragmentBrowseRecordBinding((LinearLayout) rootView, fragmentRecyclerView,
          ivHiddenPhoto, ivMagnifierHandle, rlBottomHiddenView, rlBtnUpgrade, rlHiddenView,
          rlMagnifier, rlTopHiddenView, sl, tvHiddenDesc, tvHiddenMember);
    }
    // getResourceName maps the failed id to its package:type/name string so the exception message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
