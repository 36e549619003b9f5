/*
 * Wraps the image_detail_pager_fbonly layout, whose root is a LinearLayout, in a holder exposing
 * nine child views. These are a toolbar and its title, a view pager with a circle page indicator,
 * a description text, two relative layouts, a progress bar and a login button. inflate creates the
 * view tree and hands it to bind. bind resolves each child by id in a fixed order and either
 * returns the filled holder or throws for the first id it cannot find. The holder only keeps
 * references and sets no text, listeners or visibility.
 */
package com.sellero.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.sellero.app.R;
import com.viewpagerindicator.CirclePageIndicator;

public final class ImageDetailPagerFbonlyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout LandingRelativeLayout;

  @NonNull
  public final CirclePageIndicator indicator;

  @NonNull
  public final RelativeLayout landingForm;

  @NonNull
  public final ProgressBar landingProgress;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final Toolbar myToolbar;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView txtDesc;

  private ImageDetailPagerFbonlyBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout LandingRelativeLayout, @NonNull CirclePageIndicator indicator,
      @NonNull RelativeLayout landingForm, @NonNull ProgressBar landingProgress,
      @NonNull Button loginButton, @NonNull Toolbar myToolbar, @NonNull ViewPager pager,
      @NonNull TextView toolbarTitle, @NonNull TextView txtDesc) {
    this.rootView = rootView;
    this.LandingRelativeLayout = LandingRelativeLayout;
    this.indicator = indicator;
    this.landingForm = landingForm;
    this.landingProgress = landingProgress;
    this.loginButton = loginButton;
    this.myToolbar = myToolbar;
    this.pager = pager;
    this.toolbarTitle = toolbarTitle;
    this.txtDesc = txtDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageDetailPagerFbonlyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout params and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageDetailPagerFbonlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the LinearLayout root itself rather than the parent,
    // which bind needs for its cast. A non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.image_detail_pager_fbonly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageDetailPagerFbonlyBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Lookups run in the order of the constructor's parameters. id is set before every lookup, so
    // after a break it names the view that failed.
    missingId: {
      id = R.id.LandingRelativeLayout;
      RelativeLayout LandingRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (LandingRelativeLayout == null) {
        break missingId;
      }

      id = R.id.indicator;
      CirclePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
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

      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.my_toolbar;
      Toolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.txtDesc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view. The root must be a LinearLayout or the
      // cast throws ClassCastException.
      return new ImageDetailPagerFbonlyBinding((LinearLayout) rootView, LandingRelativeLayout,
          indicator, landingForm, landingProgress, loginButton, myToolbar, pager, toolbarTitle,
          txtDesc);
    }
    // Example: with no login_button in the layout, the four earlier lookups pass and id is
    // R.id.login_button. getResourceName then gives the package:id/login_button form, which ends
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
