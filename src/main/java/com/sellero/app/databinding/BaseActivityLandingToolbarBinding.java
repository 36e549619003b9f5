/*
 * Binds the views of the base_activity_landing_toolbar layout: a RelativeLayout root whose
 * children include three Buttons, two ImageViews, a LinearLayout, a ProgressBar, a Toolbar, three
 * RelativeLayouts and a TextView. inflate creates the tree and passes its root to bind, which
 * resolves each id in turn and either builds an instance holding all twelve child references or
 * throws naming the first id it could not find. Nothing is looked up again after construction, so
 * the fields stay tied to the views found at bind time.
 */
package com.sellero.app.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellero.app.R;

public final class BaseActivityLandingToolbarBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to that class; getRoot hands it back as
   * that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnFbLogin;

  @NonNull
  public final Button btnNormalLogin;

  @NonNull
  public final Button btnSignup;

  @NonNull
  public final ImageView ivFacebookIcon;

  @NonNull
  public final ImageView ivFacebookSplit;

  @NonNull
  public final LinearLayout landingForm;

  @NonNull
  public final ProgressBar landingProgress;

  @NonNull
  public final Toolbar myToolbar;

  @NonNull
  public final RelativeLayout rlBottomContent;

  @NonNull
  public final RelativeLayout rlFacebookLogin;

  @NonNull
  public final RelativeLayout rlSignUp;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Assigns the references only; bind has already rejected any missing view before calling this.
   */
  private BaseActivityLandingToolbarBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnFbLogin, @NonNull Button btnNormalLogin, @NonNull Button btnSignup,
      @NonNull ImageView ivFacebookIcon, @NonNull ImageView ivFacebookSplit,
      @NonNull LinearLayout landingForm, @NonNull ProgressBar landingProgress,
      @NonNull Toolbar myToolbar, @NonNull RelativeLayout rlBottomContent,
      @NonNull RelativeLayout rlFacebookLogin, @NonNull RelativeLayout rlSignUp,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.btnFbLogin = btnFbLogin;
    this.btnNormalLogin = btnNormalLogin;
    this.btnSignup = btnSignup;
    this.ivFacebookIcon = ivFacebookIcon;
    this.ivFacebookSplit = ivFacebookSplit;
    this.landingForm = landingForm;
    this.landingProgress = landingProgress;
    this.myToolbar = myToolbar;
    this.rlBottomContent = rlBottomContent;
    this.rlFacebookLogin = rlFacebookLogin;
    this.rlSignUp = rlSignUp;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseActivityLandingToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching; the caller then adds the
    // returned root wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseActivityLandingToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, so it returns the layout root rather than the parent;
    // attaching is done separately below so that bind always receives the right view.
    View root = inflater.inflate(R.layout.base_activity_landing_toolbar, parent, false);
    // With attachToParent true, parent must not be null; the one-argument overload avoids this by
    // passing false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("MissingResourceType")
  @NonNull
  public static BaseActivityLandingToolbarBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Any null lookup breaks out here, skipping the constructor call; id then holds the first
    // missing id, and the ids after it are never checked.
    missingId: {
      id = R.id.btnFbLogin;
      // The assignment casts the generic result to Button, so a view with this id but another
      // class throws ClassCastException rather than reaching the missing-view message.
      Button btnFbLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnFbLogin == null) {
        break missingId;
      }

      id = R.id.btnNormalLogin;
      Button btnNormalLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnNormalLogin == null) {
        break missingId;
      }

      id = R.id.btnSignup;
      Button btnSignup = ViewBindings.findChildViewById(rootView, id);
      if (btnSignup == null) {
        break missingId;
      }

      id = R.id.ivFacebookIcon;
      ImageView ivFacebookIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFacebookIcon == null) {
        break missingId;
      }

      id = R.id.ivFacebookSplit;
      ImageView ivFacebookSplit = ViewBindings.findChildViewById(rootView, id);
      if (ivFacebookSplit == null) {
        break missingId;
      }

      id = R.id.landing_form;
      LinearLayout landingForm = ViewBindings.findChildViewById(rootView, id);
      if (landingForm == null) {
        break missingId;
      }

      id = R.id.landing_progress;
      ProgressBar landingProgress = ViewBindings.findChildViewById(rootView, id);
      if (landingProgress == null) {
        break missingId;
      }

      // The field uses the androidx Toolbar class, so a view with this id that is a platform
      // android.widget.Toolbar would fail the assignment cast.
      id = R.id.my_toolbar;
      Toolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.rlBottomContent;
      RelativeLayout rlBottomContent = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomContent == null) {
        break missingId;
      }

      id = R.id.rlFacebookLogin;
      RelativeLayout rlFacebookLogin = ViewBindings.findChildViewById(rootView, id);
      if (rlFacebookLogin == null) {
        break missingId;
      }

      id = R.id.rlSignUp;
      RelativeLayout rlSignUp = ViewBindings.findChildViewById(rootView, id);
      if (rlSignUp == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws even after all twelve children were
      // found.
      return new BaseActivityLandingToolbarBinding((RelativeLayout) rootView, btnFbLogin,
          btnNormalLogin, btnSignup, ivFacebookIcon, ivFacebookSplit, landingForm, landingProgress,
          myToolbar, rlBottomContent, rlFacebookLogin, rlSignUp, toolbarTitle);
    }
    // Builds the message from the id left by the last lookup, e.g. com.sellero.app:id/my_toolbar
    // when the toolbar was the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
