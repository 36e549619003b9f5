/*
 * Gives typed access to the views of the base_activity_landing layout: a CoordinatorLayout root
 * whose children include four Buttons, three ImageViews, two RelativeLayouts, a LinearLayout, a
 * ProgressBar, five TextViews and a MyVideoView. inflate builds the view tree and hands its root
 * to bind, and bind can also be called on a root that was inflated elsewhere. bind resolves every
 * child id in a fixed order and throws, naming the first id it cannot find, so any instance it
 * returns holds all seventeen references.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellero.app.R;
import com.sellero.app.content.activity.main.MyVideoView;

/**
 * Only bind can create an instance, because the constructor is private; each field is final and
 * set once, so the references never change after binding and are never null.
 */
public final class BaseActivityLandingBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout because bind casts the root to that class before storing it, so
   * getRoot returns it as that type with no further cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnAppleLogin;

  @NonNull
  public final Button btnFbLogin;

  @NonNull
  public final Button btnGoogleLogin;

  @NonNull
  public final Button btnLineLogin;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivVideoView;

  @NonNull
  public final RelativeLayout landingForm;

  @NonNull
  public final ProgressBar landingProgress;

  @NonNull
  public final RelativeLayout linearLayout;

  @NonNull
  public final LinearLayout loginBtnContainer;

  @NonNull
  public final TextView tvContactUs;

  @NonNull
  public final TextView tvLoginMethod;

  @NonNull
  public final TextView tvTerms;

  @NonNull
  public final TextView tvTermsHint;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final MyVideoView videoView;

  /**
   * Only stores the references; all null checks run in bind beforehand, which is why every
   * parameter can be marked non-null.
   */
  private BaseActivityLandingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnAppleLogin, @NonNull Button btnFbLogin, @NonNull Button btnGoogleLogin,
      @NonNull Button btnLineLogin, @NonNull ImageView imageView3, @NonNull ImageView ivBackground,
      @NonNull ImageView ivVideoView, @NonNull RelativeLayout landingForm,
      @NonNull ProgressBar landingProgress, @NonNull RelativeLayout linearLayout,
      @NonNull LinearLayout loginBtnContainer, @NonNull TextView tvContactUs,
      @NonNull TextView tvLoginMethod, @NonNull TextView tvTerms, @NonNull TextView tvTermsHint,
      @NonNull TextView tvTitle, @NonNull MyVideoView videoView) {
    this.rootView = rootView;
    this.btnAppleLogin = btnAppleLogin;
    this.btnFbLogin = btnFbLogin;
    this.btnGoogleLogin = btnGoogleLogin;
    this.btnLineLogin = btnLineLogin;
    this.imageView3 = imageView3;
    this.ivBackground = ivBackground;
    this.ivVideoView = ivVideoView;
    this.landingForm = landingForm;
    this.landingProgress = landingProgress;
    this.linearLayout = linearLayout;
    this.loginBtnContainer = loginBtnContainer;
    this.tvContactUs = tvContactUs;
    this.tvLoginMethod = tvLoginMethod;
    this.tvTerms = tvTerms;
    this.tvTermsHint = tvTermsHint;
    this.tvTitle = tvTitle;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseActivityLandingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root gets no layout params from a parent
    // and the caller must place it in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseActivityLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout's own root; with true it would return
    // the parent instead, and bind would then search and cast the wrong view. A parent, when
    // given, still supplies the root's layout params.
    View root = inflater.inflate(R.layout.base_activity_landing, parent, false);
    // A true flag needs a non-null parent, or addView fails; the one-argument inflate passes
    // false, so its null parent never reaches this line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("MissingResourceType")
  @NonNull
  public static BaseActivityLandingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return and falling through to
    // the throw with id still set. Lookups run in field order and stop at the first gap, so only
    // the first missing view is reported.
    missingId: {
      id = R.id.btnAppleLogin;
      // The generic result is cast to the local's declared type on assignment, so a view that has
      // this id but another class throws ClassCastException here instead of being reported as
      // missing.
      Button btnAppleLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnAppleLogin == null) {
        break missingId;
      }

      id = R.id.btnFbLogin;
      Button btnFbLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnFbLogin == null) {
        break missingId;
      }

      id = R.id.btnGoogleLogin;
      Button btnGoogleLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogleLogin == null) {
        break missingId;
      }

      id = R.id.btnLineLogin;
      Button btnLineLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLineLogin == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivVideoView;
      ImageView ivVideoView = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoView == null) {
        break missingId;
      }

      id = R.id.landing_form;
      RelativeLayout landingForm = ViewBindings.findChildViewById(rootView, id);
      if (landingForm == null) {
        break missingId;
      }

      id = R.id.landing_progress;
      ProgressBar landingProgress = ViewBindings.findChildViewById(rootView, id);
      if (landingProgress == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      RelativeLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.loginBtnContainer;
      LinearLayout loginBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnContainer == null) {
        break missingId;
      }

      id = R.id.tvContactUs;
      TextView tvContactUs = ViewBindings.findChildViewById(rootView, id);
      if (tvContactUs == null) {
        break missingId;
      }

      id = R.id.tvLoginMethod;
      TextView tvLoginMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginMethod == null) {
        break missingId;
      }

      id = R.id.tvTerms;
      TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      id = R.id.tvTermsHint;
      TextView tvTermsHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsHint == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.videoView;
      MyVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Casts the root to CoordinatorLayout, so a root of any other class throws
      // ClassCastException even when every child was found.
      return new BaseActivityLandingBinding((CoordinatorLayout) rootView, btnAppleLogin, btnFbLogin,
          btnGoogleLogin, btnLineLogin, imageView3, ivBackground, ivVideoView, landingForm,
          landingProgress, linearLayout, loginBtnContainer, tvContactUs, tvLoginMethod, tvTerms,
          tvTermsHint, tvTitle, videoView);
    }
    // Reached only through a break; getResourceName gives the package:type/entry form, e.g.
    // com.sellero.app:id/tvTitle when tvTitle was the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
