/*
 * Binds the base_activity_login layout: a RelativeLayout root whose children include two
 * EditTexts, two Buttons, a ScrollView, a LinearLayout, a ProgressBar, a Toolbar, two TextViews,
 * another RelativeLayout, and one view wrapped in its own ItemDividerBinding. inflate builds the
 * tree and passes the root to bind, which resolves each id in a fixed order, hands the divider
 * view to ItemDividerBinding.bind, and throws on the first missing id. The resulting instance
 * exposes the child views and the nested binding as final fields.
 */
package com.sellero.app.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellero.app.R;

public final class BaseActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout LandingRelativeLayout;

  @NonNull
  public final Button btnLogin;

  /**
   * Holds a binding, not a view: bind passes the view with id dividerManualSignup to
   * ItemDividerBinding.bind, so that view's contents are reached through this nested binding's own
   * members.
   */
  @NonNull
  public final ItemDividerBinding dividerManualSignup;

  @NonNull
  public final EditText email;

  @NonNull
  public final LinearLayout emailLoginForm;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final ScrollView loginForm;

  @NonNull
  public final ProgressBar loginProgress;

  @NonNull
  public final Toolbar myToolbar;

  @NonNull
  public final TextView myToolbarTitle;

  @NonNull
  public final EditText password;

  @NonNull
  public final TextView tvForgotPassword;

  /**
   * Stores references only; bind has already checked every view and built the nested divider
   * binding before calling this.
   */
  private BaseActivityLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout LandingRelativeLayout, @NonNull Button btnLogin,
      @NonNull ItemDividerBinding dividerManualSignup, @NonNull EditText email,
      @NonNull LinearLayout emailLoginForm, @NonNull Button loginButton,
      @NonNull ScrollView loginForm, @NonNull ProgressBar loginProgress,
      @NonNull Toolbar myToolbar, @NonNull TextView myToolbarTitle, @NonNull EditText password,
      @NonNull TextView tvForgotPassword) {
    this.rootView = rootView;
    this.LandingRelativeLayout = LandingRelativeLayout;
    this.btnLogin = btnLogin;
    this.dividerManualSignup = dividerManualSignup;
    this.email = email;
    this.emailLoginForm = emailLoginForm;
    this.loginButton = loginButton;
    this.loginForm = loginForm;
    this.loginProgress = loginProgress;
    this.myToolbar = myToolbar;
    this.myToolbarTitle = myToolbarTitle;
    this.password = password;
    this.tvForgotPassword = tvForgotPassword;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching and makes it return the layout root; with true it
    // would return the parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.base_activity_login, parent, false);
    // Requires a non-null parent when the flag is true; the one-argument overload passes false, so
    // its null parent is never used.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("MissingResourceType")
  @NonNull
  public static BaseActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A null lookup breaks out of this block past the return, leaving id set to the first missing
    // id for the message below; later ids are not checked.
    missingId: {
      id = R.id.LandingRelativeLayout;
      // The generic result is cast on assignment, so a view with this id but the wrong class
      // throws ClassCastException here instead of being reported as missing.
      RelativeLayout LandingRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (LandingRelativeLayout == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.dividerManualSignup;
      // Looked up as a plain View because it is handed whole to ItemDividerBinding.bind rather
      // than used directly.
      View dividerManualSignup = ViewBindings.findChildViewById(rootView, id);
      if (dividerManualSignup == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the nested bind always gets a non-null view and
      // anything it throws comes before email and the later ids are checked.
      ItemDividerBinding binding_dividerManualSignup = ItemDividerBinding.bind(dividerManualSignup);

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_login_form;
      LinearLayout emailLoginForm = ViewBindings.findChildViewById(rootView, id);
      if (emailLoginForm == null) {
        break missingId;
      }

      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_form;
      ScrollView loginForm = ViewBindings.findChildViewById(rootView, id);
      if (loginForm == null) {
        break missingId;
      }

      id = R.id.login_progress;
      ProgressBar loginProgress = ViewBindings.findChildViewById(rootView, id);
      if (loginProgress == null) {
        break missingId;
      }

      id = R.id.my_toolbar;
      Toolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.my_toolbar_title;
      TextView myToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (myToolbarTitle == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.tvForgotPassword;
      TextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout, so a root of another class throws ClassCastException
      // even when every child was found.
      return new BaseActivityLoginBinding((RelativeLayout) rootView, LandingRelativeLayout, btnLogin,
          binding_dividerManualSignup, email, emailLoginForm, loginButton, loginForm, loginProgress,
          myToolbar, myToolbarTitle, password, tvForgotPassword);
    }
    // getResourceName gives the package:type/entry form, e.g. com.sellero.app:id/password when the
    // password field was the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
