/*
 * Holds typed references to the views of the fragment_dating_listing layout so callers can reach
 * them without repeated lookups. Both inflate overloads inflate that layout and hand its root to
 * bind. bind looks up each of the eleven required children by id and builds the binding only when
 * every one is found; otherwise it throws, naming the first missing id. The root RelativeLayout is
 * kept privately and returned through getRoot, while each child is a public final field fixed at
 * construction.
 */
package com.sellero.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellero.app.R;

public final class FragmentDatingListingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The four Guideline fields (bottom, left, right and top) are required like every other view, so
   * the layout must keep each of them or bind fails.
   */
  @NonNull
  public final Guideline bottom;

  @NonNull
  public final ConstraintLayout clDating;

  @NonNull
  public final RecyclerView fragmentRecyclerView;

  @NonNull
  public final ImageView ivApproval;

  @NonNull
  public final ImageView ivMyDatingBg;

  @NonNull
  public final Guideline left;

  @NonNull
  public final LinearLayout llViewLine;

  @NonNull
  public final Guideline right;

  @NonNull
  public final SwipeRefreshLayout sl;

  @NonNull
  public final Guideline top;

  @NonNull
  public final View viewLine;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument was
   * found in the inflated tree.
   */
  private FragmentDatingListingBinding(@NonNull RelativeLayout rootView, @NonNull Guideline bottom,
      @NonNull ConstraintLayout clDating, @NonNull RecyclerView fragmentRecyclerView,
      @NonNull ImageView ivApproval, @NonNull ImageView ivMyDatingBg, @NonNull Guideline left,
      @NonNull LinearLayout llViewLine, @NonNull Guideline right, @NonNull SwipeRefreshLayout sl,
      @NonNull Guideline top, @NonNull View viewLine) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.clDating = clDating;
    this.fragmentRecyclerView = fragmentRecyclerView;
    this.ivApproval = ivApproval;
    this.ivMyDatingBg = ivMyDatingBg;
    this.left = left;
    this.llViewLine = llViewLine;
    this.right = right;
    this.sl = sl;
    this.top = top;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDatingListingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root receives no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDatingListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout parameters from parent while still
    // returning the layout's own root, which bind needs; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_dating_listing, parent, false);
    // parent is nullable in the signature, but true with a null parent reaches addView on null, so
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDatingListingBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // id is assigned before each lookup, so it still holds the id of the view that was not found
    // when a lookup returns null and the block is left early. Example: if bottom is found but
    // clDating is not, id equals R.id.clDating at the break and the message names that resource.
    missingId: {
      id = R.id.bottom;
      // The result is assigned to a Guideline variable, so a view with this id of another type
      // fails here with a ClassCastException rather than with the missing-view message.
      Guideline bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.clDating;
      ConstraintLayout clDating = ViewBindings.findChildViewById(rootView, id);
      if (clDating == null) {
        break missingId;
      }

      id = R.id.fragment_recycler_view;
      RecyclerView fragmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRecyclerView == null) {
        break missingId;
      }

      id = R.id.ivApproval;
      ImageView ivApproval = ViewBindings.findChildViewById(rootView, id);
      if (ivApproval == null) {
        break missingId;
      }

      id = R.id.ivMyDatingBg;
      ImageView ivMyDatingBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMyDatingBg == null) {
        break missingId;
      }

      id = R.id.left;
      Guideline left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.llViewLine;
      LinearLayout llViewLine = ViewBindings.findChildViewById(rootView, id);
      if (llViewLine == null) {
        break missingId;
      }

      id = R.id.right;
      Guideline right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.sl;
      SwipeRefreshLayout sl = ViewBindings.findChildViewById(rootView, id);
      if (sl == null) {
        break missingId;
      }

      id = R.id.top;
      Guideline top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; bind on any other root type throws
      // ClassCastException even when every child is present.
      return new FragmentDatingListingBinding((RelativeLayout) rootView, bottom, clDating,
          fragmentRecyclerView, ivApproval, ivMyDatingBg, left, llViewLine, right, sl, top,
          viewLine);
    }
    // Reached only through a break; getResourceName turns the numeric id into its readable
    // resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
