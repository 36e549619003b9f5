/*
 * Binds the views of the about-us layout to typed fields by looking each one up by id once.
 * inflate creates the layout and hands its root to bind, which finds nine views in a fixed order
 * and either builds the binding or throws an exception naming the first id it did not find.
 * Because every field is final and the constructor is private, a binding always holds a complete
 * set of views.
 */
package com.sellero.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellero.app.R;

public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout aboutUsLayout;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView myToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEnquiriesEmail;

  @NonNull
  public final TextView tvEnquiriesEmailMarket;

  @NonNull
  public final TextView tvOtherDesc;

  @NonNull
  public final TextView tvTerms;

  @NonNull
  public final View viewLine;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityAboutUsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout aboutUsLayout, @NonNull ImageView ivLogo,
      @NonNull TextView myToolbarTitle, @NonNull Toolbar toolbar,
      @NonNull TextView tvEnquiriesEmail, @NonNull TextView tvEnquiriesEmailMarket,
      @NonNull TextView tvOtherDesc, @NonNull TextView tvTerms, @NonNull View viewLine) {
    this.rootView = rootView;
    this.aboutUsLayout = aboutUsLayout;
    this.ivLogo = ivLogo;
    this.myToolbarTitle = myToolbarTitle;
    this.toolbar = toolbar;
    this.tvEnquiriesEmail = tvEnquiriesEmail;
    this.tvEnquiriesEmailMarket = tvEnquiriesEmailMarket;
    this.tvOtherDesc = tvOtherDesc;
    this.tvTerms = tvTerms;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root takes no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added afterwards, so attaching depends on attachToParent
    // alone; parent must be non-null when it is true.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The lookups run in this order, so if both ivLogo and toolbar were absent the error would
      // name ivLogo, the earlier one.
      id = R.id.about_us_layout;
      LinearLayout aboutUsLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsLayout == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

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

      id = R.id.tvEnquiriesEmail;
      TextView tvEnquiriesEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEnquiriesEmail == null) {
        break missingId;
      }

      id = R.id.tvEnquiriesEmailMarket;
      TextView tvEnquiriesEmailMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvEnquiriesEmailMarket == null) {
        break missingId;
      }

      id = R.id.tvOtherDesc;
      TextView tvOtherDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherDesc == null) {
        break missingId;
      }

      id = R.id.tvTerms;
      TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block, so every constructor argument is
      // non-null.
      return new ActivityAboutUsBinding((RelativeLayout) rootView, aboutUsLayout, ivLogo,
          myToolbarTitle, toolbar, tvEnquiriesEmail, tvEnquiriesEmailMarket, tvOtherDesc, tvTerms,
          viewLine);
    }
    // getResourceName gives the full name, such as "com.sellero.app:id/ivLogo", so the message
    // names the view by its XML id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
