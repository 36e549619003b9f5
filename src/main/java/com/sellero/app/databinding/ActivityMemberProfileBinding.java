/*
 * Binds the activity_member_profile layout. The inflate overloads create the view tree and hand
 * its root to bind, which finds the blur view, toolbar title, recycler view and toolbar by ID.
 * bind then wraps them, together with the root, in a new instance. A missing child ends bind with
 * an exception naming its ID. rootCoordinator is never looked up; bind fills it with the root view
 * itself.
 */
package com.sellero.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellero.app.R;

import eightbitlab.com.blurview.BlurView;

public final class ActivityMemberProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final TextView myToolbarTitle;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the same object as rootView, so this field and getRoot always return the same view.
   */
  @NonNull
  public final RelativeLayout rootCoordinator;

  @NonNull
  public final Toolbar toolbar;

  private ActivityMemberProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull BlurView blurView, @NonNull TextView myToolbarTitle,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rootCoordinator,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.myToolbarTitle = myToolbarTitle;
    this.recyclerView = recyclerView;
    this.rootCoordinator = rootCoordinator;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root, which bind expects. A manual
    // addView follows, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_member_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberProfileBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.blurView;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.my_toolbar_title;
      TextView myToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (myToolbarTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root fills this slot directly, so no ID check runs. If the root is not a
      // RelativeLayout, this cast throws ClassCastException before toolbar is looked up.
      RelativeLayout rootCoordinator = (RelativeLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The same root object is passed twice: once as rootView and once as rootCoordinator.
      return new ActivityMemberProfileBinding((RelativeLayout) rootView, blurView, myToolbarTitle,
          recyclerView, rootCoordinator, toolbar);
    }
    // Only the first absent view in lookup order is named. For example, with both recycler_view
    // and toolbar missing, recycler_view is reported, because toolbar's lookup is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
