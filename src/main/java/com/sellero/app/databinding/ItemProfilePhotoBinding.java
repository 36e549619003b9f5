/*
 * Holds typed references to the fourteen views of the item_profile_photo layout, among them a
 * ViewPager and a ScrollingPagerIndicator from the scrollingpagerindicator library. inflate builds
 * the tree from that layout and passes its root to bind, or a caller can pass an already inflated
 * root to bind. bind resolves the views in a fixed order, stops at the first id it cannot find and
 * throws with that id's resource name. When all are found, it passes them to the private
 * constructor, which sets each final field once.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.sellero.app.R;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class ItemProfilePhotoBinding implements ViewBinding {
  /**
   * Same object that was given to bind, cast to RelativeLayout, and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clPhoto;

  @NonNull
  public final CardView cvLastLogin;

  /**
   * Typed with the library class, so the view under this id in the layout must be that class or a
   * subclass; otherwise bind fails with ClassCastException.
   */
  @NonNull
  public final ScrollingPagerIndicator indicator;

  @NonNull
  public final ImageView ivMemberPhotoEmpty;

  @NonNull
  public final LinearLayout llInfos;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final LinearLayout llOccupation;

  @NonNull
  public final RelativeLayout rlInfos;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvLastLogin;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOccupation;

  /**
   * The androidx ViewPager, so the layout must declare that class under this id for the cast in
   * bind to succeed.
   */
  @NonNull
  public final ViewPager vpPhoto;

  private ItemProfilePhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clPhoto, @NonNull CardView cvLastLogin,
      @NonNull ScrollingPagerIndicator indicator, @NonNull ImageView ivMemberPhotoEmpty,
      @NonNull LinearLayout llInfos, @NonNull LinearLayout llLocation,
      @NonNull LinearLayout llOccupation, @NonNull RelativeLayout rlInfos, @NonNull TextView tvAge,
      @NonNull TextView tvLastLogin, @NonNull TextView tvLocation, @NonNull TextView tvName,
      @NonNull TextView tvOccupation, @NonNull ViewPager vpPhoto) {
    this.rootView = rootView;
    this.clPhoto = clPhoto;
    this.cvLastLogin = cvLastLogin;
    this.indicator = indicator;
    this.ivMemberPhotoEmpty = ivMemberPhotoEmpty;
    this.llInfos = llInfos;
    this.llLocation = llLocation;
    this.llOccupation = llOccupation;
    this.rlInfos = rlInfos;
    this.tvAge = tvAge;
    this.tvLastLogin = tvLastLogin;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvOccupation = tvOccupation;
    this.vpPhoto = vpPhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfilePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfilePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root and not the parent; the parent
    // is used only to build the root's layout params.
    View root = inflater.inflate(R.layout.item_profile_photo, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here, before bind runs.
      parent.addView(root);
    }
    // If bind throws, a root added to the parent above stays attached.
    return bind(root);
  }

  @NonNull
  public static ItemProfilePhotoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error names the first missing view.
    int id;
    // Each break jumps past the return to the code after the block, so that code runs only when a
    // lookup has failed.
    missingId: {
      id = R.id.clPhoto;
      // Returns null when no view with this id exists below rootView.
      ConstraintLayout clPhoto = ViewBindings.findChildViewById(rootView, id);
      if (clPhoto == null) {
        break missingId;
      }

      id = R.id.cvLastLogin;
      CardView cvLastLogin = ViewBindings.findChildViewById(rootView, id);
      if (cvLastLogin == null) {
        break missingId;
      }

      id = R.id.indicator;
      // The generic result is cast to the declared type on assignment, so a view of a different
      // class under this id throws ClassCastException instead of returning null.
      ScrollingPagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ivMemberPhotoEmpty;
      ImageView ivMemberPhotoEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberPhotoEmpty == null) {
        break missingId;
      }

      id = R.id.llInfos;
      LinearLayout llInfos = ViewBindings.findChildViewById(rootView, id);
      if (llInfos == null) {
        break missingId;
      }

      id = R.id.llLocation;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.llOccupation;
      LinearLayout llOccupation = ViewBindings.findChildViewById(rootView, id);
      if (llOccupation == null) {
        break missingId;
      }

      id = R.id.rlInfos;
      RelativeLayout rlInfos = ViewBindings.findChildViewById(rootView, id);
      if (rlInfos == null) {
        break missingId;
      }

      id = R.id.tvAge;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tvLastLogin;
      TextView tvLastLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLastLogin == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOccupation;
      TextView tvOccupation = ViewBindings.findChildViewById(rootView, id);
      if (tvOccupation == null) {
        break missingId;
      }

      id = R.id.vpPhoto;
      // Last lookup: reaching the return below means all fourteen views were found.
      ViewPager vpPhoto = ViewBindings.findChildViewById(rootView, id);
      if (vpPhoto == null) {
        break missingId;
      }

      // The arguments are positional and must match the constructor's parameter order. Five are
      // TextViews and three are LinearLayouts, so swapping two of the same type compiles but binds
      // the wrong views. The root cast throws ClassCastException if the root is not a
      // RelativeLayout.
      return new ItemProfilePhotoBinding((RelativeLayout) rootView, clPhoto, cvLastLogin, indicator,
          ivMemberPhotoEmpty, llInfos, llLocation, llOccupation, rlInfos, tvAge, tvLastLogin,
          tvLocation, tvName, tvOccupation, vpPhoto);
    }
    // id holds the failed lookup's id. getResourceName turns it into package:type/entry form, so a
    // missing vpPhoto gives a message ending in :id/vpPhoto.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
