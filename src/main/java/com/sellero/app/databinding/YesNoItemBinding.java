/*
 * Binds the yes_no_item layout, whose FrameLayout root holds a background frame, two text views,
 * an image and two indicator views. inflate creates the tree detached and passes it to bind. bind
 * looks up the six children by id in turn and either returns a binding holding them all or throws
 * naming the first absent id.
 */
package com.sellero.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellero.app.R;

public final class YesNoItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout backgroundDis;

  @NonNull
  public final TextView bookText;

  @NonNull
  public final ImageView cardImage;

  /**
   * Typed as plain View, so any widget with this id binds; only View methods are available without
   * a cast.
   */
  @NonNull
  public final View itemSwipeLeftIndicator;

  /**
   * Also typed as plain View, with the same effect as the left indicator.
   */
  @NonNull
  public final View itemSwipeRightIndicator;

  @NonNull
  public final TextView likedMe;

  private YesNoItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout backgroundDis,
      @NonNull TextView bookText, @NonNull ImageView cardImage,
      @NonNull View itemSwipeLeftIndicator, @NonNull View itemSwipeRightIndicator,
      @NonNull TextView likedMe) {
    this.rootView = rootView;
    this.backgroundDis = backgroundDis;
    this.bookText = bookText;
    this.cardImage = cardImage;
    this.itemSwipeLeftIndicator = itemSwipeLeftIndicator;
    this.itemSwipeRightIndicator = itemSwipeRightIndicator;
    this.likedMe = likedMe;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YesNoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YesNoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the parent must be non-null, and it
    // gets the root through addView.
    View root = inflater.inflate(R.layout.yes_no_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YesNoItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Order matters only for the error. With background_dis and likedMe both absent, the message
      // names background_dis because its check runs first and the block is left at once.
      id = R.id.background_dis;
      FrameLayout backgroundDis = ViewBindings.findChildViewById(rootView, id);
      if (backgroundDis == null) {
        break missingId;
      }

      id = R.id.bookText;
      TextView bookText = ViewBindings.findChildViewById(rootView, id);
      if (bookText == null) {
        break missingId;
      }

      id = R.id.cardImage;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.item_swipe_left_indicator;
      View itemSwipeLeftIndicator = ViewBindings.findChildViewById(rootView, id);
      if (itemSwipeLeftIndicator == null) {
        break missingId;
      }

      id = R.id.item_swipe_right_indicator;
      View itemSwipeRightIndicator = ViewBindings.findChildViewById(rootView, id);
      if (itemSwipeRightIndicator == null) {
        break missingId;
      }

      id = R.id.likedMe;
      TextView likedMe = ViewBindings.findChildViewById(rootView, id);
      if (likedMe == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a FrameLayout throws
      // ClassCastException.
      return new YesNoItemBinding((FrameLayout) rootView, backgroundDis, bookText, cardImage,
          itemSwipeLeftIndicator, itemSwipeRightIndicator, likedMe);
    }
    // Reached only via a break, that is, when at least one of the six required views is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
