/*
 * Builds a typed holder for the views of the fragment_blog_list_container layout, so callers reach
 * each view through a final field instead of looking it up themselves. Both inflate overloads end
 * in bind, which finds six child views under the root, casts the root to RelativeLayout and passes
 * everything to the private constructor. A binding is either complete or never created, because
 * the first absent child stops bind with a NullPointerException that names its id.
 */
package com.sellero.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.sellero.app.R;

public final class FragmentBlogListContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton fabCreate;

  @NonNull
  public final TabLayout pagerTab;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout uploadProgress;

  @NonNull
  public final View viewLine;

  @NonNull
  public final ViewPager viewPager;

  private FragmentBlogListContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton fabCreate, @NonNull TabLayout pagerTab,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout uploadProgress,
      @NonNull View viewLine, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.fabCreate = fabCreate;
    this.pagerTab = pagerTab;
    this.progressBar = progressBar;
    this.uploadProgress = uploadProgress;
    this.viewLine = viewLine;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlogListContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlogListContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, so it returns the new root itself and not the parent,
    // and attaching is done by hand below. A non-null parent still lets the inflater build layout
    // parameters for the root.
    View root = inflater.inflate(R.layout.fragment_blog_list_container, parent, false);
    if (attachToParent) {
      // A true flag needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlogListContainerBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.fabCreate;
      // Lookups run in a fixed order, and each one sets id first. If fabCreate is found but
      // pagerTab is not, id holds R.id.pagerTab at the break, and the message names pagerTab.
      FloatingActionButton fabCreate = ViewBindings.findChildViewById(rootView, id);
      if (fabCreate == null) {
        break missingId;
      }

      id = R.id.pagerTab;
      TabLayout pagerTab = ViewBindings.findChildViewById(rootView, id);
      if (pagerTab == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.upload_progress;
      LinearLayout uploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgress == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout, so any other root type raises
      // ClassCastException here.
      return new FragmentBlogListContainerBinding((RelativeLayout) rootView, fabCreate, pagerTab,
          progressBar, uploadProgress, viewLine, viewPager);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
