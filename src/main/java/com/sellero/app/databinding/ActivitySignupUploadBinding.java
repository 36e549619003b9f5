/*
 * Holds typed references to the views of the activity_signup_upload layout: a CoordinatorLayout
 * root and 22 children found by id. The children include a toolbar, a ScrollView form, a photo
 * RecyclerView, empty-state buttons, popup containers, progress views and four ConstraintLayout
 * Guidelines. Both inflate overloads feed the inflated root into bind, which runs 22 null checks
 * in a fixed order and calls the private constructor only after every one passes. If any one of
 * the 22 views is absent from the inflated layout, the whole bind fails with a
 * NullPointerException naming that id.
 */
package com.sellero.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellero.app.R;

public final class ActivitySignupUploadBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as CoordinatorLayout, narrowing ViewBinding's View.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * bottom, bottom2, top and top2 are Guidelines, positioning helpers of ConstraintLayout, yet
   * bind looks them up and null-checks them exactly like visible views.
   */
  @NonNull
  public final Guideline bottom;

  @NonNull
  public final Guideline bottom2;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RelativeLayout emptyUploadForm;

  @NonNull
  public final ImageView ivEmptyButton;

  @NonNull
  public final ImageView ivEmptyButton2;

  @NonNull
  public final RecyclerView memberPhotoRecyclerView;

  @NonNull
  public final Toolbar myToolbar;

  @NonNull
  public final TextView myToolbarTitle;

  @NonNull
  public final LinearLayout popupBg;

  @NonNull
  public final LinearLayout popupParent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlEmptyButton;

  @NonNull
  public final RelativeLayout rlEmptyButton2;

  @NonNull
  public final ScrollView svSignupForm;

  @NonNull
  public final Guideline top;

  @NonNull
  public final Guideline top2;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final LinearLayout uploadForm;

  @NonNull
  public final RelativeLayout uploadPhotoLayout;

  @NonNull
  public final LinearLayout uploadProgress;

  /**
   * Declared as plain View, so whatever widget class carries this id in the layout is accepted.
   */
  @NonNull
  public final View viewLine;

  /**
   * Takes the root plus all 22 children in the same order bind finds them; only bind calls it,
   * after each has passed a null check.
   */
  private ActivitySignupUploadBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Guideline bottom, @NonNull Guideline bottom2, @NonNull ImageView btnClose,
      @NonNull RelativeLayout emptyUploadForm, @NonNull ImageView ivEmptyButton,
      @NonNull ImageView ivEmptyButton2, @NonNull RecyclerView memberPhotoRecyclerView,
      @NonNull Toolbar myToolbar, @NonNull TextView myToolbarTitle, @NonNull LinearLayout popupBg,
      @NonNull LinearLayout popupParent, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rlEmptyButton, @NonNull RelativeLayout rlEmptyButton2,
      @NonNull ScrollView svSignupForm, @NonNull Guideline top, @NonNull Guideline top2,
      @NonNull TextView tvDesc, @NonNull LinearLayout uploadForm,
      @NonNull RelativeLayout uploadPhotoLayout, @NonNull LinearLayout uploadProgress,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.bottom2 = bottom2;
    this.btnClose = btnClose;
    this.emptyUploadForm = emptyUploadForm;
    this.ivEmptyButton = ivEmptyButton;
    this.ivEmptyButton2 = ivEmptyButton2;
    this.memberPhotoRecyclerView = memberPhotoRecyclerView;
    this.myToolbar = myToolbar;
    this.myToolbarTitle = myToolbarTitle;
    this.popupBg = popupBg;
    this.popupParent = popupParent;
    this.progressBar = progressBar;
    this.rlEmptyButton = rlEmptyButton;
    this.rlEmptyButton2 = rlEmptyButton2;
    this.svSignupForm = svSignupForm;
    this.top = top;
    this.top2 = top2;
    this.tvDesc = tvDesc;
    this.uploadForm = uploadForm;
    this.uploadPhotoLayout = uploadPhotoLayout;
    this.uploadProgress = uploadProgress;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignupUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form: with no parent the root has no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignupUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root rather than parent; a
    // non-null parent still provides that root's layout params.
    View root = inflater.inflate(R.layout.activity_signup_upload, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, since addView is called on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignupUploadBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id` for the error below.
    int id;
    missingId: {
      // The 22 lookups run in this order and stop at the first null; if both popup_bg and viewLine
      // were absent, `id` would hold popup_bg when the block is left, and that id is the one
      // reported.
      id = R.id.bottom;
      Guideline bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.bottom2;
      Guideline bottom2 = ViewBindings.findChildViewById(rootView, id);
      if (bottom2 == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // Several ids are snake_case while the fields are camelCase, for example emptyUploadForm
      // comes from empty_upload_form; searching the layout needs the id form.
      id = R.id.empty_upload_form;
      RelativeLayout emptyUploadForm = ViewBindings.findChildViewById(rootView, id);
      if (emptyUploadForm == null) {
        break missingId;
      }

      id = R.id.ivEmptyButton;
      ImageView ivEmptyButton = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyButton == null) {
        break missingId;
      }

      id = R.id.ivEmptyButton2;
      ImageView ivEmptyButton2 = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyButton2 == null) {
        break missingId;
      }

      // The RecyclerView is only located here; nothing in this class sets its adapter or layout
      // manager.
      id = R.id.member_photo_recycler_view;
      RecyclerView memberPhotoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (memberPhotoRecyclerView == null) {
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

      id = R.id.popup_bg;
      LinearLayout popupBg = ViewBindings.findChildViewById(rootView, id);
      if (popupBg == null) {
        break missingId;
      }

      id = R.id.popup_parent;
      LinearLayout popupParent = ViewBindings.findChildViewById(rootView, id);
      if (popupParent == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rlEmptyButton;
      RelativeLayout rlEmptyButton = ViewBindings.findChildViewById(rootView, id);
      if (rlEmptyButton == null) {
        break missingId;
      }

      id = R.id.rlEmptyButton2;
      RelativeLayout rlEmptyButton2 = ViewBindings.findChildViewById(rootView, id);
      if (rlEmptyButton2 == null) {
        break missingId;
      }

      // If the view with this id is not a ScrollView, the assignment throws ClassCastException
      // right here instead of reaching the null check below.
      id = R.id.sv_signup_form;
      ScrollView svSignupForm = ViewBindings.findChildViewById(rootView, id);
      if (svSignupForm == null) {
        break missingId;
      }

      id = R.id.top;
      Guideline top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.top2;
      Guideline top2 = ViewBindings.findChildViewById(rootView, id);
      if (top2 == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.upload_form;
      LinearLayout uploadForm = ViewBindings.findChildViewById(rootView, id);
      if (uploadForm == null) {
        break missingId;
      }

      id = R.id.upload_photo_layout;
      RelativeLayout uploadPhotoLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotoLayout == null) {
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

      // Reached only after all 22 checks pass; the cast throws ClassCastException if the view
      // given to bind is not a CoordinatorLayout.
      return new ActivitySignupUploadBinding((CoordinatorLayout) rootView, bottom, bottom2,
          btnClose, emptyUploadForm, ivEmptyButton, ivEmptyButton2, memberPhotoRecyclerView,
          myToolbar, myToolbarTitle, popupBg, popupParent, progressBar, rlEmptyButton,
          rlEmptyButton2, svSignupForm, top, top2, tvDesc, uploadForm, uploadPhotoLayout,
          uploadProgress, viewLine);
    }
    // Turns the int id left by the failed lookup into a readable name such as
    // "com.sellero.app:id/popup_bg" for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined to that name, for example "Missing required view with
    // ID: com.sellero.app:id/top2".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
