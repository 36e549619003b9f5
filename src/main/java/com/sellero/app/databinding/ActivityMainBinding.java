/*
 * Inflates or wraps the activity_main layout and keeps typed, final references to six of its child
 * views, so callers avoid repeated ID lookups. Both inflate overloads end in bind, which finds
 * each required child by ID in a fixed order and passes them, with the root, to the private
 * constructor. If any child is absent, bind throws an exception instead of returning a partly
 * filled binding. Each instance therefore reflects exactly one view tree.
 */
package com.sellero.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellero.app.R;
import com.sellero.app.framework.webview.ETWebView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * The top of the inflated tree, returned by getRoot. It is the view passed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivBG;

  @NonNull
  public final RelativeLayout layoutDimView;

  @NonNull
  public final RelativeLayout layoutSplashView;

  @NonNull
  public final ETWebView mainWebView;

  @NonNull
  public final ProgressBar progressBar2;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * child has been found non-null.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull ImageView ivBG, @NonNull RelativeLayout layoutDimView,
      @NonNull RelativeLayout layoutSplashView, @NonNull ETWebView mainWebView,
      @NonNull ProgressBar progressBar2) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.ivBG = ivBG;
    this.layoutDimView = layoutDimView;
    this.layoutSplashView = layoutSplashView;
    this.mainWebView = mainWebView;
    this.progressBar2 = progressBar2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here still lets a non-null parent supply layout params, and it returns the
    // layout's own root rather than the parent. Attaching happens by hand below, which means
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivBG;
      ImageView ivBG = ViewBindings.findChildViewById(rootView, id);
      if (ivBG == null) {
        break missingId;
      }

      id = R.id.layoutDimView;
      RelativeLayout layoutDimView = ViewBindings.findChildViewById(rootView, id);
      if (layoutDimView == null) {
        break missingId;
      }

      id = R.id.layoutSplashView;
      RelativeLayout layoutSplashView = ViewBindings.findChildViewById(rootView, id);
      if (layoutSplashView == null) {
        break missingId;
      }

      id = R.id.mainWebView;
      ETWebView mainWebView = ViewBindings.findChildViewById(rootView, id);
      if (mainWebView == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityMainBinding((RelativeLayout) rootView, imageView, ivBG, layoutDimView,
          layoutSplashView, mainWebView, progressBar2);
    }
    // id still holds the ID whose lookup failed. Only the first absent view in lookup order is
    // named: if imageView and ivBG were both missing, imageView is reported because its check runs
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
