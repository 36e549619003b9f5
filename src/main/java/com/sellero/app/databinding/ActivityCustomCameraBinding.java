/*
 * Gives typed access to the views of the custom camera screen layout, so callers do not repeat ID
 * lookups. Both inflate overloads build the view tree from R.layout.activity_custom_camera and
 * pass it to bind. bind looks up eighteen child views by ID and stores them with the root in one
 * instance whose fields never change. bind can also be called directly on a tree inflated
 * elsewhere, as long as its root is a RelativeLayout. If any listed view is absent, no instance is
 * made and a NullPointerException naming the first missing ID is thrown.
 */
package com.sellero.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.sellero.app.R;

public final class ActivityCustomCameraBinding implements ViewBinding {
  /**
   * The top of the bound tree, reachable only through getRoot; it is the same object bind
   * received, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final RelativeLayout bottomView;

  @NonNull
  public final Button btnCancel;

  /**
   * Though named like a button, this is a RelativeLayout, so Button methods are not available on
   * it; btnCaptureInside is looked up separately by its own ID.
   */
  @NonNull
  public final RelativeLayout btnCapture;

  /**
   * Declared only as View, so any view type carrying this ID in the layout is accepted, and
   * subtype methods need a cast.
   */
  @NonNull
  public final View btnCaptureInside;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final FrameLayout cameraPreview;

  @NonNull
  public final ConstraintLayout cameraPreviewContainer;

  @NonNull
  public final RelativeLayout cameraView;

  @NonNull
  public final ConstraintLayout capturedImageContainer;

  @NonNull
  public final ImageView ivCapturedImage;

  @NonNull
  public final ImageView ivInnerPhoto;

  @NonNull
  public final MaterialCardView mcvInstruction;

  @NonNull
  public final TextView myToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCameraAlert;

  @NonNull
  public final TextView tvInnerDesc;

  @NonNull
  public final RelativeLayout viewCameraAlert;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null;
   * the constructor itself only stores references.
   */
  private ActivityCustomCameraBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout actionContainer, @NonNull RelativeLayout bottomView,
      @NonNull Button btnCancel, @NonNull RelativeLayout btnCapture, @NonNull View btnCaptureInside,
      @NonNull Button btnConfirm, @NonNull FrameLayout cameraPreview,
      @NonNull ConstraintLayout cameraPreviewContainer, @NonNull RelativeLayout cameraView,
      @NonNull ConstraintLayout capturedImageContainer, @NonNull ImageView ivCapturedImage,
      @NonNull ImageView ivInnerPhoto, @NonNull MaterialCardView mcvInstruction,
      @NonNull TextView myToolbarTitle, @NonNull Toolbar toolbar, @NonNull TextView tvCameraAlert,
      @NonNull TextView tvInnerDesc, @NonNull RelativeLayout viewCameraAlert) {
    this.rootView = rootView;
    this.actionContainer = actionContainer;
    this.bottomView = bottomView;
    this.btnCancel = btnCancel;
    this.btnCapture = btnCapture;
    this.btnCaptureInside = btnCaptureInside;
    this.btnConfirm = btnConfirm;
    this.cameraPreview = cameraPreview;
    this.cameraPreviewContainer = cameraPreviewContainer;
    this.cameraView = cameraView;
    this.capturedImageContainer = capturedImageContainer;
    this.ivCapturedImage = ivCapturedImage;
    this.ivInnerPhoto = ivInnerPhoto;
    this.mcvInstruction = mcvInstruction;
    this.myToolbarTitle = myToolbarTitle;
    this.toolbar = toolbar;
    this.tvCameraAlert = tvCameraAlert;
    this.tvInnerDesc = tvInnerDesc;
    this.viewCameraAlert = viewCameraAlert;
  }

  /**
   * Returns the stored root reference that bind received, so the caller can hand it to
   * setContentView or add it to a parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so layout parameters declared on the layout's root element are
   * not applied until the caller adds the view to a parent.
   */
  @NonNull
  public static ActivityCustomCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to LayoutInflater only so the root gets matching layout parameters; the
   * inflater is always told not to attach. Attaching happens solely through the addView below, so
   * parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static ActivityCustomCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_custom_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the views in a fixed order and stops at the first one missing, so when several IDs are
   * absent only the earliest in this sequence is reported. The constructor call casts the root to
   * RelativeLayout, so another root type fails with ClassCastException, but only after every
   * lookup has succeeded.
   */
  @NonNull
  public static ActivityCustomCameraBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported below.
    int id;
    missingId: {
      // id is reassigned before each lookup so that, after a break, it still holds the ID that
      // failed.
      id = R.id.action_container;
      LinearLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.bottomView;
      RelativeLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnCapture;
      RelativeLayout btnCapture = ViewBindings.findChildViewById(rootView, id);
      if (btnCapture == null) {
        break missingId;
      }

      id = R.id.btnCaptureInside;
      View btnCaptureInside = ViewBindings.findChildViewById(rootView, id);
      if (btnCaptureInside == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.camera_preview;
      FrameLayout cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.camera_preview_container;
      ConstraintLayout cameraPreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreviewContainer == null) {
        break missingId;
      }

      id = R.id.cameraView;
      RelativeLayout cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.capturedImage_container;
      ConstraintLayout capturedImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (capturedImageContainer == null) {
        break missingId;
      }

      id = R.id.ivCapturedImage;
      ImageView ivCapturedImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCapturedImage == null) {
        break missingId;
      }

      id = R.id.ivInnerPhoto;
      ImageView ivInnerPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivInnerPhoto == null) {
        break missingId;
      }

      id = R.id.mcvInstruction;
      MaterialCardView mcvInstruction = ViewBindings.findChildViewById(rootView, id);
      if (mcvInstruction == null) {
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

      id = R.id.tvCameraAlert;
      TextView tvCameraAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraAlert == null) {
        break missingId;
      }

      id = R.id.tvInnerDesc;
      TextView tvInnerDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvInnerDesc == null) {
        break missingId;
      }

      id = R.id.viewCameraAlert;
      RelativeLayout viewCameraAlert = ViewBindings.findChildViewById(rootView, id);
      if (viewCameraAlert == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null views.
      return new ActivityCustomCameraBinding((RelativeLayout) rootView, actionContainer,
          bottomView, btnCancel, btnCapture, btnCaptureInside, btnConfirm, cameraPreview,
          cameraPreviewContainer, cameraView, capturedImageContainer, ivCapturedImage, ivInnerPhoto,
          mcvInstruction, myToolbarTitle, toolbar, tvCameraAlert, tvInnerDesc, viewCameraAlert);
    }
    // Turns the numeric ID into its full resource name. For example, if the toolbar lookup
    // returned null, id is still R.id.toolbar and the message ends in a name of the form
    // package:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
