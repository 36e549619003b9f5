/*
 * Binds the seven child views of the fragment_item_create_blog_image layout, held in a
 * RelativeLayout root, to public final fields. Callers either inflate the layout through one of
 * the inflate overloads or pass an already inflated root to bind; both routes end in bind. bind
 * checks every id in declaration order and constructs the binding only if all of them are present.
 * A failure is reported as a NullPointerException carrying the resource name of the first missing
 * view.
 */
package com.sellero.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellero.app.R;

public final class FragmentItemCreateBlogImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvHiddenTick;

  @NonNull
  public final ImageView ivHiddenInfo;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivPhotoPlaceHolder;

  @NonNull
  public final ImageView ivRemove;

  @NonNull
  public final ImageView ivTick;

  @NonNull
  public final LinearLayout llHiddenDesc;

  /**
   * Kept private so every instance passes through bind's checks and holds no null view.
   */
  private FragmentItemCreateBlogImageBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cvHiddenTick, @NonNull ImageView ivHiddenInfo, @NonNull ImageView ivPhoto,
      @NonNull ImageView ivPhotoPlaceHolder, @NonNull ImageView ivRemove, @NonNull ImageView ivTick,
      @NonNull LinearLayout llHiddenDesc) {
    this.rootView = rootView;
    this.cvHiddenTick = cvHiddenTick;
    this.ivHiddenInfo = ivHiddenInfo;
    this.ivPhoto = ivPhoto;
    this.ivPhotoPlaceHolder = ivPhotoPlaceHolder;
    this.ivRemove = ivRemove;
    this.ivTick = ivTick;
    this.llHiddenDesc = llHiddenDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemCreateBlogImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment; the returned root is standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemCreateBlogImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, which always returns the layout root so
    // bind can use it; addView below does the attaching when requested.
    View root = inflater.inflate(R.layout.fragment_item_create_blog_image, parent, false);
    // When true, parent must be non-null or addView is invoked on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemCreateBlogImageBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // The only ways out of this block are a return or a break to the label, so the code after it
    // runs only on a failed lookup. Example: if ivPhoto is absent, cvHiddenTick and ivHiddenInfo
    // are found first, id becomes R.id.ivPhoto, and the message names ivPhoto even if later views
    // are also absent.
    missingId: {
      id = R.id.cvHiddenTick;
      // Assigning to a CardView variable means a view with this id of another type throws
      // ClassCastException instead of reaching the missing-view path.
      CardView cvHiddenTick = ViewBindings.findChildViewById(rootView, id);
      if (cvHiddenTick == null) {
        break missingId;
      }

      id = R.id.ivHiddenInfo;
      ImageView ivHiddenInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivHiddenInfo == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ivPhotoPlaceHolder;
      ImageView ivPhotoPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoPlaceHolder == null) {
        break missingId;
      }

      id = R.id.ivRemove;
      ImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      id = R.id.ivTick;
      ImageView ivTick = ViewBindings.findChildViewById(rootView, id);
      if (ivTick == null) {
        break missingId;
      }

      id = R.id.llHiddenDesc;
      LinearLayout llHiddenDesc = ViewBindings.findChildViewById(rootView, id);
      if (llHiddenDesc == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, and the arguments must follow the
      // constructor's parameter order.
      return new FragmentItemCreateBlogImageBinding((RelativeLayout) rootView, cvHiddenTick,
          ivHiddenInfo, ivPhoto, ivPhotoPlaceHolder, ivRemove, ivTick, llHiddenDesc);
    }
    // id still holds the value set just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
