/*
 * Binds the activity_type_selection_popup layout, a RelativeLayout root with eight required
 * children: three RelativeLayouts, a ConstraintLayout, a CardView, an ImageView, a TextView and a
 * RecyclerView. inflate builds the tree and hands it to bind. bind checks the eight IDs in a fixed
 * order and constructs the object only when all are found, so every public field is non-null.
 */
package com.sellero.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellero.app.R;

public final class ActivityTypeSelectionPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * btnSubmit is bound as a RelativeLayout, not a Button; because findChildViewById returns its
   * generic type by unchecked cast, a view of another class under this ID would throw
   * ClassCastException at its assignment in bind.
   */
  @NonNull
  public final RelativeLayout btnSubmit;

  @NonNull
  public final ConstraintLayout clView;

  @NonNull
  public final CardView cvButton;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout mainContent;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RecyclerView typeRecyclerView;

  /**
   * Argument order must match the call in bind; btnSubmit, mainContent and rlTitle share one type,
   * so swapping them would compile and bind the wrong views.
   */
  private ActivityTypeSelectionPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnSubmit, @NonNull ConstraintLayout clView,
      @NonNull CardView cvButton, @NonNull ImageView ivClose, @NonNull RelativeLayout mainContent,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvTitle,
      @NonNull RecyclerView typeRecyclerView) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.clView = clView;
    this.cvButton = cvButton;
    this.ivClose = ivClose;
    this.mainContent = mainContent;
    this.rlTitle = rlTitle;
    this.tvTitle = tvTitle;
    this.typeRecyclerView = typeRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTypeSelectionPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and its layout parameters are left
    // unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTypeSelectionPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below rather than by the inflater, so the root View is what
    // reaches bind; a true attachToParent with a null parent throws in addView.
    View root = inflater.inflate(R.layout.activity_type_selection_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTypeSelectionPopupBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Lookups run in field order, and when several views are missing only the first is reported:
    // if ivClose and tvTitle are both absent, ivClose, the fourth of eight, is named.
    missingId: {
      id = R.id.btnSubmit;
      RelativeLayout btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.clView;
      ConstraintLayout clView = ViewBindings.findChildViewById(rootView, id);
      if (clView == null) {
        break missingId;
      }

      id = R.id.cvButton;
      CardView cvButton = ViewBindings.findChildViewById(rootView, id);
      if (cvButton == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.mainContent;
      RelativeLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.type_recycler_view;
      RecyclerView typeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (typeRecyclerView == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a RelativeLayout.
      return new ActivityTypeSelectionPopupBinding((RelativeLayout) rootView, btnSubmit, clView,
          cvButton, ivClose, mainContent, rlTitle, tvTitle, typeRecyclerView);
    }
    // getResourceName turns the saved integer ID back into its package:id/name form, so the
    // message names the layout ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
