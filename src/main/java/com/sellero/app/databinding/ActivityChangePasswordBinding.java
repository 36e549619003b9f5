/*
 * Wraps the change-password screen's views, three password inputs plus a toolbar and its title
 * under a CoordinatorLayout, in final typed fields. inflate produces activity_change_password and
 * forwards its root to bind. bind finds each child by id and builds the instance through the
 * private constructor only when all five exist; otherwise it throws with the missing id's name.
 */
package com.sellero.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellero.app.R;

public final class ActivityChangePasswordBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Fields, constructor parameters and bind's lookups all follow the same alphabetical order of
   * names.
   */
  @NonNull
  public final EditText confirmPassword;

  @NonNull
  public final TextView myToolbarTitle;

  @NonNull
  public final EditText newPassword;

  @NonNull
  public final EditText oldPassword;

  @NonNull
  public final Toolbar toolbar;

  private ActivityChangePasswordBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EditText confirmPassword, @NonNull TextView myToolbarTitle,
      @NonNull EditText newPassword, @NonNull EditText oldPassword, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.confirmPassword = confirmPassword;
    this.myToolbarTitle = myToolbarTitle;
    this.newPassword = newPassword;
    this.oldPassword = oldPassword;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, giving a root that belongs to no view tree yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true; parent must then be non-null, otherwise this
      // call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Search order decides what is reported when several views are absent: if both confirmPassword
    // and toolbar are missing, the first break fires at confirmPassword, so only
    // R.id.confirmPassword appears in the message.
    missingId: {
      id = R.id.confirmPassword;
      EditText confirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.my_toolbar_title;
      TextView myToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (myToolbarTitle == null) {
        break missingId;
      }

      id = R.id.newPassword;
      EditText newPassword = ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }

      id = R.id.oldPassword;
      EditText oldPassword = ViewBindings.findChildViewById(rootView, id);
      if (oldPassword == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityChangePasswordBinding((CoordinatorLayout) rootView, confirmPassword,
          myToolbarTitle, newPassword, oldPassword, toolbar);
    }
    // The label and this local share the name missingId legally, because Java keeps statement
    // labels in their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
