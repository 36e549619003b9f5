/*
 * Binds one page of the image browser: a FrameLayout root holding a PhotoView from the chrisbanes
 * PhotoView library and a plain view named viewBlock. Inflation feeds bind, which finds both
 * children in order and throws naming the first one missing.
 */
package com.sellero.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.sellero.app.R;

public final class ImageBrowserPageFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * PhotoView is an ImageView subclass from that library, so the usual image-setting calls apply
   * to it.
   */
  @NonNull
  public final PhotoView imageView;

  @NonNull
  public final View viewBlock;

  private ImageBrowserPageFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull PhotoView imageView, @NonNull View viewBlock) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.viewBlock = viewBlock;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageBrowserPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageBrowserPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView rather than by the inflater; that path needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.image_browser_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageBrowserPageFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // imageView is checked first, so if both children are missing the exception names imageView.
      id = R.id.imageView;
      PhotoView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.viewBlock;
      View viewBlock = ViewBindings.findChildViewById(rootView, id);
      if (viewBlock == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException after both lookups
      // succeed.
      return new ImageBrowserPageFragmentBinding((FrameLayout) rootView, imageView, viewBlock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example message: "Missing required view with ID: com.sellero.app:id/viewBlock".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
