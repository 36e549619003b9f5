/*
 * Binds the yes_no_item_v2 layout: a CardView root with nested containers, text and image views, a
 * guideline and a MaterialCardView. inflate loads the layout detached and hands it to bind. bind
 * looks up twenty-three children by id in a fixed order, and the first absent one ends the search
 * and names the exception. Only when all are found does bind call the private constructor, which
 * stores each reference, so the fields all point into one view tree.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.sellero.app.R;

public final class YesNoItemV2Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The field name keeps the capital letter of the id Content_Level1 with its underscore removed,
   * as the lookup in bind shows; ContentLevel2 follows the same pattern.
   */
  @NonNull
  public final RelativeLayout ContentLevel1;

  @NonNull
  public final RelativeLayout ContentLevel2;

  /**
   * Maps to the id bookText_Location; bookTextName below maps to bookText_Name in the same way.
   */
  @NonNull
  public final TextView bookTextLocation;

  @NonNull
  public final TextView bookTextName;

  @NonNull
  public final ImageView cardImage;

  /**
   * A Guideline is a ConstraintLayout helper that positions other views. It is still bound like
   * any other view, so a layout without center_horizontal fails bind.
   */
  @NonNull
  public final Guideline centerHorizontal;

  /**
   * Typed ImageView here, whereas YesNoItemBinding types its view with the same id as plain View.
   */
  @NonNull
  public final ImageView itemSwipeLeftIndicator;

  @NonNull
  public final ImageView itemSwipeRightIndicator;

  @NonNull
  public final ImageView ivIgContent;

  @NonNull
  public final ImageView ivIgPhoto;

  @NonNull
  public final ImageView ivMoreBlog;

  /**
   * Typed ConstraintLayout, while llImageCount and llMoreBlog2 are LinearLayout; each lookup needs
   * the matching type under its id.
   */
  @NonNull
  public final ConstraintLayout llBottom;

  @NonNull
  public final LinearLayout llImageCount;

  @NonNull
  public final LinearLayout llMoreBlog2;

  @NonNull
  public final ImageView locationIcon;

  /**
   * Typed MaterialCardView from the Material Components library, a subclass of the androidx
   * CardView used for the root.
   */
  @NonNull
  public final MaterialCardView mcvIgPhoto;

  @NonNull
  public final RelativeLayout rlIgContent;

  @NonNull
  public final RelativeLayout rlIgContentView;

  @NonNull
  public final RelativeLayout rlIgView;

  @NonNull
  public final TextView tvIg;

  @NonNull
  public final TextView tvImageCount;

  @NonNull
  public final LinearLayout userInfoParent;

  @NonNull
  public final LinearLayout userInfoParentSub;

  /**
   * Parameters arrive in the order bind passes them. Many share a type (ImageView, RelativeLayout,
   * LinearLayout), so swapping two of the same type still compiles but stores the wrong view in a
   * field.
   */
  private YesNoItemV2Binding(@NonNull CardView rootView, @NonNull RelativeLayout ContentLevel1,
      @NonNull RelativeLayout ContentLevel2, @NonNull TextView bookTextLocation,
      @NonNull TextView bookTextName, @NonNull ImageView cardImage,
      @NonNull Guideline centerHorizontal, @NonNull ImageView itemSwipeLeftIndicator,
      @NonNull ImageView itemSwipeRightIndicator, @NonNull ImageView ivIgContent,
      @NonNull ImageView ivIgPhoto, @NonNull ImageView ivMoreBlog,
      @NonNull ConstraintLayout llBottom, @NonNull LinearLayout llImageCount,
      @NonNull LinearLayout llMoreBlog2, @NonNull ImageView locationIcon,
      @NonNull MaterialCardView mcvIgPhoto, @NonNull RelativeLayout rlIgContent,
      @NonNull RelativeLayout rlIgContentView, @NonNull RelativeLayout rlIgView,
      @NonNull TextView tvIg, @NonNull TextView tvImageCount, @NonNull LinearLayout userInfoParent,
      @NonNull LinearLayout userInfoParentSub) {
    this.rootView = rootView;
    this.ContentLevel1 = ContentLevel1;
    this.ContentLevel2 = ContentLevel2;
    this.bookTextLocation = bookTextLocation;
    this.bookTextName = bookTextName;
    this.cardImage = cardImage;
    this.centerHorizontal = centerHorizontal;
    this.itemSwipeLeftIndicator = itemSwipeLeftIndicator;
    this.itemSwipeRightIndicator = itemSwipeRightIndicator;
    this.ivIgContent = ivIgContent;
    this.ivIgPhoto = ivIgPhoto;
    this.ivMoreBlog = ivMoreBlog;
    this.llBottom = llBottom;
    this.llImageCount = llImageCount;
    this.llMoreBlog2 = llMoreBlog2;
    this.locationIcon = locationIcon;
    this.mcvIgPhoto = mcvIgPhoto;
    this.rlIgContent = rlIgContent;
    this.rlIgContentView = rlIgContentView;
    this.rlIgView = rlIgView;
    this.tvIg = tvIg;
    this.tvImageCount = tvImageCount;
    this.userInfoParent = userInfoParent;
    this.userInfoParentSub = userInfoParentSub;
  }

  /**
   * Returns the CardView that bind was given, the top of the tree that holds every field's view.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static YesNoItemV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YesNoItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always leaves the root detached first; when attachToParent is true the parent must
    // be non-null, and it gets the root via addView.
    View root = inflater.inflate(R.layout.yes_no_item_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YesNoItemV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The checks run in the order written, and the first null breaks out with id still set to
      // that view. When several views are missing, the earliest decides the message: with
      // Content_Level1 and tvIg both absent, only Content_Level1 is reported.
      id = R.id.Content_Level1;
      RelativeLayout ContentLevel1 = ViewBindings.findChildViewById(rootView, id);
      if (ContentLevel1 == null) {
        break missingId;
      }

      id = R.id.Content_Level2;
      RelativeLayout ContentLevel2 = ViewBindings.findChildViewById(rootView, id);
      if (ContentLevel2 == null) {
        break missingId;
      }

      id = R.id.bookText_Location;
      TextView bookTextLocation = ViewBindings.findChildViewById(rootView, id);
      if (bookTextLocation == null) {
        break missingId;
      }

      id = R.id.bookText_Name;
      TextView bookTextName = ViewBindings.findChildViewById(rootView, id);
      if (bookTextName == null) {
        break missingId;
      }

      id = R.id.cardImage;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.center_horizontal;
      // findChildViewById is generic, so if a widget of another type carries center_horizontal,
      // the assignment throws ClassCastException rather than the missing-id exception.
      Guideline centerHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (centerHorizontal == null) {
        break missingId;
      }

      id = R.id.item_swipe_left_indicator;
      ImageView itemSwipeLeftIndicator = ViewBindings.findChildViewById(rootView, id);
      if (itemSwipeLeftIndicator == null) {
        break missingId;
      }

      id = R.id.item_swipe_right_indicator;
      ImageView itemSwipeRightIndicator = ViewBindings.findChildViewById(rootView, id);
      if (itemSwipeRightIndicator == null) {
        break missingId;
      }

      id = R.id.ivIgContent;
      ImageView ivIgContent = ViewBindings.findChildViewById(rootView, id);
      if (ivIgContent == null) {
        break missingId;
      }

      id = R.id.ivIgPhoto;
      ImageView ivIgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivIgPhoto == null) {
        break missingId;
      }

      id = R.id.ivMoreBlog;
      ImageView ivMoreBlog = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreBlog == null) {
        break missingId;
      }

      id = R.id.llBottom;
      ConstraintLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llImageCount;
      LinearLayout llImageCount = ViewBindings.findChildViewById(rootView, id);
      if (llImageCount == null) {
        break missingId;
      }

      id = R.id.llMoreBlog2;
      LinearLayout llMoreBlog2 = ViewBindings.findChildViewById(rootView, id);
      if (llMoreBlog2 == null) {
        break missingId;
      }

      id = R.id.locationIcon;
      ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.mcvIgPhoto;
      // The same type rule applies here: the view under mcvIgPhoto must be a MaterialCardView, not
      // just any CardView.
      MaterialCardView mcvIgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (mcvIgPhoto == null) {
        break missingId;
      }

      id = R.id.rlIgContent;
      RelativeLayout rlIgContent = ViewBindings.findChildViewById(rootView, id);
      if (rlIgContent == null) {
        break missingId;
      }

      id = R.id.rlIgContentView;
      RelativeLayout rlIgContentView = ViewBindings.findChildViewById(rootView, id);
      if (rlIgContentView == null) {
        break missingId;
      }

      id = R.id.rlIgView;
      RelativeLayout rlIgView = ViewBindings.findChildViewById(rootView, id);
      if (rlIgView == null) {
        break missingId;
      }

      id = R.id.tvIg;
      TextView tvIg = ViewBindings.findChildViewById(rootView, id);
      if (tvIg == null) {
        break missingId;
      }

      id = R.id.tvImageCount;
      TextView tvImageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvImageCount == null) {
        break missingId;
      }

      id = R.id.userInfo_parent;
      LinearLayout userInfoParent = ViewBindings.findChildViewById(rootView, id);
      if (userInfoParent == null) {
        break missingId;
      }

      id = R.id.userInfo_parent_sub;
      LinearLayout userInfoParentSub = ViewBindings.findChildViewById(rootView, id);
      if (userInfoParentSub == null) {
        break missingId;
      }

      // The root is cast to CardView only after all twenty-three lookups succeed, so a wrong root
      // type surfaces as ClassCastException here. A MaterialCardView root would also pass, since
      // it extends CardView.
      return new YesNoItemV2Binding((CardView) rootView, ContentLevel1, ContentLevel2,
          bookTextLocation, bookTextName, cardImage, centerHorizontal, itemSwipeLeftIndicator,
          itemSwipeRightIndicator, ivIgContent, ivIgPhoto, ivMoreBlog, llBottom, llImageCount,
          llMoreBlog2, locationIcon, mcvIgPhoto, rlIgContent, rlIgContentView, rlIgView, tvIg,
          tvImageCount, userInfoParent, userInfoParentSub);
    }
    // getResourceName returns package:type/entry. For example, if llBottom is absent, the message
    // ends with com.sellero.app:id/llBottom.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown for the first missing id only; any further absent views go unreported until that one
    // is present.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
