/*
 * Exposes the change-email screen's views as final typed fields on a CoordinatorLayout root.
 * inflate turns activity_change_email into a view tree, optionally attaches it to parent, then
 * hands the root to bind. bind looks up the toolbar, its title, a resend text and two email inputs
 * by id; the private constructor runs only after all five are found, and any gap raises an
 * exception naming the missing id.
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

public final class ActivityChangeEmailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView myToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvResendEmail;

  /**
   * Typed as EditText, so it exposes editable text; txtEmail below is the same type.
   */
  @NonNull
  public final EditText txtConfirmEmail;

  @NonNull
  public final EditText txtEmail;

  private ActivityChangeEmailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView myToolbarTitle, @NonNull Toolbar toolbar, @NonNull TextView tvResendEmail,
      @NonNull EditText txtConfirmEmail, @NonNull EditText txtEmail) {
    this.rootView = rootView;
    this.myToolbarTitle = myToolbarTitle;
    this.toolbar = toolbar;
    this.tvResendEmail = tvResendEmail;
    this.txtConfirmEmail = txtConfirmEmail;
    this.txtEmail = txtEmail;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params during inflation; the view is added separately so the
    // return value is the layout root, and attaching with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_change_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeEmailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Lookups run in field order and stop at the first miss, which break sends to the throw: with
    // my_toolbar_title and toolbar present but tvResendEmail absent, id is R.id.tvResendEmail and
    // the two email fields are never searched.
    missingId: {
      id = R.id.my_toolbar_title;
      TextView myToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (myToolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvResendEmail;
      TextView tvResendEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvResendEmail == null) {
        break missingId;
      }

      id = R.id.txtConfirmEmail;
      EditText txtConfirmEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtConfirmEmail == null) {
        break missingId;
      }

      id = R.id.txtEmail;
      EditText txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      return new ActivityChangeEmailBinding((CoordinatorLayout) rootView, myToolbarTitle, toolbar,
          tvResendEmail, txtConfirmEmail, txtEmail);
    }
    // Converts the failed numeric id into its readable resource name for the message; an id
    // unknown to these resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
