/*
 * Holds typed references to the views of the activity_self_profile layout so callers can read them
 * as fields instead of searching the tree each time. The two inflate overloads build the tree from
 * R.layout.activity_self_profile and pass its root to bind. bind looks up each required id below
 * that root in a fixed order, wraps each divider view in an ItemDividerBinding, and hands the
 * results to the private constructor. If an id is absent, bind stops at the first one and throws a
 * NullPointerException naming that resource, so a returned binding has no null fields. Apart from
 * construction, getRoot is the only behaviour; every other member is a final public reference that
 * callers read directly.
 */
package com.sellero.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.sellero.app.R;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * Once built, an instance never changes, because every field is final and is set once by the
 * private constructor. Code outside this class can only obtain one through inflate or bind. A
 * binding stays tied to the view tree it was created from, so inflating the layout again needs a
 * new binding.
 */
public final class ActivitySelfProfileBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, so the ViewBinding contract is the single way to get
   * the tree's root. It is the same object bind received, cast to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The field name matches the resource id VPMemberPhoto exactly, leading capitals included. bind
   * finds it under R.id.VPMemberPhoto, so renaming that id in the layout renames this field and
   * breaks every caller that reads it.
   */
  @NonNull
  public final ViewPager VPMemberPhoto;

  /**
   * Looked up under R.id.add_photo_layout, so the layout spells this id in snake case. The same
   * split between field name and id holds for myToolbarTitle, profileScrollView, rowBlogMain and
   * uploadProgress, so search the layout by the id, not by the field name.
   */
  @NonNull
  public final RelativeLayout addPhotoLayout;

  @NonNull
  public final CardView cvProfileCopy;

  /**
   * The divider fields hold ItemDividerBinding wrappers, not raw views. bind finds each divider's
   * root view by id and passes it to ItemDividerBinding.bind, so code that needs a divider's own
   * views goes through the members of that nested binding.
   */
  @NonNull
  public final ItemDividerBinding dividerAddPhoto;

  @NonNull
  public final ItemDividerBinding dividerBirthday;

  @NonNull
  public final ItemDividerBinding dividerBloodType;

  @NonNull
  public final ItemDividerBinding dividerBodyType;

  @NonNull
  public final ItemDividerBinding dividerEducation;

  @NonNull
  public final ItemDividerBinding dividerHeight;

  @NonNull
  public final ItemDividerBinding dividerIG;

  @NonNull
  public final ItemDividerBinding dividerIndustry;

  @NonNull
  public final ItemDividerBinding dividerInterest;

  /**
   * Separate from dividerInterest and found under its own id, R.id.dividerInterest2. bind requires
   * both to be present before it can return.
   */
  @NonNull
  public final ItemDividerBinding dividerInterest2;

  @NonNull
  public final ItemDividerBinding dividerIntro;

  @NonNull
  public final ItemDividerBinding dividerLocation;

  @NonNull
  public final ItemDividerBinding dividerName;

  @NonNull
  public final ItemDividerBinding dividerRace;

  @NonNull
  public final ItemDividerBinding dividerReligion;

  @NonNull
  public final ItemDividerBinding dividerSex;

  @NonNull
  public final ItemDividerBinding dividerSmoking;

  @NonNull
  public final ItemDividerBinding dividerVIPExpireDate;

  /**
   * Declared as the ScrollingPagerIndicator class from the ru.tinkoff library. The view carrying
   * id indicator must be of that class or a subclass, or the typed lookup in bind fails.
   */
  @NonNull
  public final ScrollingPagerIndicator indicator;

  /**
   * Each ImageView field is found by the id of the same name. Because the declared type is
   * ImageView, a subclass placed in the layout still binds, but callers see it only through
   * ImageView methods unless they cast.
   */
  @NonNull
  public final ImageView ivAddPhoto;

  @NonNull
  public final ImageView ivAddPhotoOnClick;

  @NonNull
  public final ImageView ivBlogIcon;

  @NonNull
  public final ImageView ivIGIcon;

  @NonNull
  public final ImageView ivIntroIcon;

  @NonNull
  public final ImageView ivNameIcon;

  /**
   * The lbl, row and tv fields form sets that share a suffix such as Birthday, but bind looks up
   * each id on its own. Nothing in this class ties the members of a set together, so any link
   * between them comes from the layout hierarchy.
   */
  @NonNull
  public final TextView lblBirthday;

  @NonNull
  public final TextView lblBlog;

  @NonNull
  public final TextView lblBloodType;

  @NonNull
  public final TextView lblBodyType;

  @NonNull
  public final TextView lblEducation;

  @NonNull
  public final TextView lblHeight;

  @NonNull
  public final TextView lblIG;

  @NonNull
  public final TextView lblIndustry;

  @NonNull
  public final TextView lblInterest;

  @NonNull
  public final TextView lblIntro;

  @NonNull
  public final TextView lblLocation;

  @NonNull
  public final TextView lblName;

  @NonNull
  public final TextView lblRace;

  @NonNull
  public final TextView lblRelationship;

  @NonNull
  public final TextView lblReligion;

  @NonNull
  public final TextView lblSex;

  @NonNull
  public final TextView lblSmoke;

  @NonNull
  public final TextView lblVIPExpireDate;

  @NonNull
  public final TextView lblWriteMore;

  /**
   * A TextView separate from the toolbar field, found under R.id.my_toolbar_title. Both views must
   * exist, each under its own id.
   */
  @NonNull
  public final TextView myToolbarTitle;

  /**
   * A NestedScrollView found under R.id.profile_scroll_view; the field gives callers the scroll
   * container itself, typed as NestedScrollView.
   */
  @NonNull
  public final NestedScrollView profileScrollView;

  /**
   * A ProgressBar under R.id.progressBar, distinct from uploadProgress, which is a LinearLayout
   * with its own id. The two are independent views.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlMemberKey;

  /**
   * Each row field is typed LinearLayout, so the view with the matching id must be a LinearLayout
   * or a subclass. A layout change that swaps the container type breaks bind with a
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout rowBirthday;

  @NonNull
  public final LinearLayout rowBlog;

  @NonNull
  public final LinearLayout rowBlogMain;

  @NonNull
  public final LinearLayout rowBloodType;

  @NonNull
  public final LinearLayout rowBodyType;

  @NonNull
  public final LinearLayout rowEducation;

  @NonNull
  public final LinearLayout rowHeight;

  @NonNull
  public final LinearLayout rowIG;

  @NonNull
  public final LinearLayout rowIndustry;

  @NonNull
  public final LinearLayout rowInterest;

  @NonNull
  public final LinearLayout rowIntro;

  @NonNull
  public final LinearLayout rowLocation;

  @NonNull
  public final LinearLayout rowName;

  @NonNull
  public final LinearLayout rowRace;

  @NonNull
  public final LinearLayout rowRelationship;

  @NonNull
  public final LinearLayout rowReligion;

  @NonNull
  public final LinearLayout rowSex;

  @NonNull
  public final LinearLayout rowSmoke;

  @NonNull
  public final LinearLayout rowVIPExpireDate;

  @NonNull
  public final LinearLayout rowWriteMore;

  /**
   * This is the androidx.appcompat Toolbar, as the import shows, not android.widget.Toolbar. The
   * view under R.id.toolbar must be the appcompat class, or the typed lookup in bind throws.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * The tv fields are all plain TextView references. The binding only holds them; whatever text
   * they show is set by the code that uses this binding.
   */
  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvBlog;

  @NonNull
  public final TextView tvBloodType;

  @NonNull
  public final TextView tvBodyType;

  @NonNull
  public final TextView tvEducation;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvIG;

  @NonNull
  public final TextView tvIndustry;

  @NonNull
  public final TextView tvInterest;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvMemberKey;

  /**
   * A separate TextView from tvMemberKey, found under R.id.tvMemberKeyTitle. Both are looked up
   * independently, near the end of bind's order.
   */
  @NonNull
  public final TextView tvMemberKeyTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRace;

  @NonNull
  public final TextView tvRelationship;

  @NonNull
  public final TextView tvReligion;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvSmoke;

  @NonNull
  public final TextView tvVIPExpireDate;

  /**
   * The last lookup in bind, under R.id.upload_progress. Because bind checks ids in declaration
   * order, a missing view here is reported only once every earlier id has been found.
   */
  @NonNull
  public final LinearLayout uploadProgress;

  private ActivitySelfProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ViewPager VPMemberPhoto, @NonNull RelativeLayout addPhotoLayout,
      @NonNull CardView cvProfileCopy, @NonNull ItemDividerBinding dividerAddPhoto,
      @NonNull ItemDividerBinding dividerBirthday, @NonNull ItemDividerBinding dividerBloodType,
      @NonNull ItemDividerBinding dividerBodyType, @NonNull ItemDividerBinding dividerEducation,
      @NonNull ItemDividerBinding dividerHeight, @NonNull ItemDividerBinding dividerIG,
      @NonNull ItemDividerBinding dividerIndustry, @NonNull ItemDividerBinding dividerInterest,
      @NonNull ItemDividerBinding dividerInterest2, @NonNull ItemDividerBinding dividerIntro,
      @NonNull ItemDividerBinding dividerLocation, @NonNull ItemDividerBinding dividerName,
      @NonNull ItemDividerBinding dividerRace, @NonNull ItemDividerBinding dividerReligion,
      @NonNull ItemDividerBinding dividerSex, @NonNull ItemDividerBinding dividerSmoking,
      @NonNull ItemDividerBinding dividerVIPExpireDate, @NonNull ScrollingPagerIndicator indicator,
      @NonNull ImageView ivAddPhoto, @NonNull ImageView ivAddPhotoOnClick,
      @NonNull ImageView ivBlogIcon, @NonNull ImageView ivIGIcon, @NonNull ImageView ivIntroIcon,
      @NonNull ImageView ivNameIcon, @NonNull TextView lblBirthday, @NonNull TextView lblBlog,
      @NonNull TextView lblBloodType, @NonNull TextView lblBodyType, @NonNull TextView lblEducation,
      @NonNull TextView lblHeight, @NonNull TextView lblIG, @NonNull TextView lblIndustry,
      @NonNull TextView lblInterest, @NonNull TextView lblIntro, @NonNull TextView lblLocation,
      @NonNull TextView lblName, @NonNull TextView lblRace, @NonNull TextView lblRelationship,
      @NonNull TextView lblReligion, @NonNull TextView lblSex, @NonNull TextView lblSmoke,
      @NonNull TextView lblVIPExpireDate, @NonNull TextView lblWriteMore,
      @NonNull TextView myToolbarTitle, @NonNull NestedScrollView profileScrollView,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlMemberKey,
      @NonNull LinearLayout rowBirthday, @NonNull LinearLayout rowBlog,
      @NonNull LinearLayout rowBlogMain, @NonNull LinearLayout rowBloodType,
      @NonNull LinearLayout rowBodyType, @NonNull LinearLayout rowEducation,
      @NonNull LinearLayout rowHeight, @NonNull LinearLayout rowIG,
      @NonNull LinearLayout rowIndustry, @NonNull LinearLayout rowInterest,
      @NonNull LinearLayout rowIntro, @NonNull LinearLayout rowLocation,
      @NonNull LinearLayout rowName, @NonNull LinearLayout rowRace,
      @NonNull LinearLayout rowRelationship, @NonNull LinearLayout rowReligion,
      @NonNull LinearLayout rowSex, @NonNull LinearLayout rowSmoke,
      @NonNull LinearLayout rowVIPExpireDate, @NonNull LinearLayout rowWriteMore,
      @NonNull Toolbar toolbar, @NonNull TextView tvBirthday, @NonNull TextView tvBlog,
      @NonNull TextView tvBloodType, @NonNull TextView tvBodyType, @NonNull TextView tvEducation,
      @NonNull TextView tvHeight, @NonNull TextView tvIG, @NonNull TextView tvIndustry,
      @NonNull TextView tvInterest, @NonNull TextView tvIntro, @NonNull TextView tvLocation,
      @NonNull TextView tvMemberKey, @NonNull TextView tvMemberKeyTitle, @NonNull TextView tvName,
      @NonNull TextView tvRace, @NonNull TextView tvRelationship, @NonNull TextView tvReligion,
      @NonNull TextView tvSex, @NonNull TextView tvSmoke, @NonNull TextView tvVIPExpireDate,
      @NonNull LinearLayout uploadProgress) {
    // Only references are stored, with no validation. The binding therefore sees any later change
    // made to these views elsewhere, and it keeps the views reachable for as long as the binding
    // itself is held.
    this.rootView = rootView;
    this.VPMemberPhoto = VPMemberPhoto;
    this.addPhotoLayout = addPhotoLayout;
    this.cvProfileCopy = cvProfileCopy;
    this.dividerAddPhoto = dividerAddPhoto;
    this.dividerBirthday = dividerBirthday;
    this.dividerBloodType = dividerBloodType;
    this.dividerBodyType = dividerBodyType;
    this.dividerEducation = dividerEducation;
    this.dividerHeight = dividerHeight;
    this.dividerIG = dividerIG;
    this.dividerIndustry = dividerIndustry;
    this.dividerInterest = dividerInterest;
    this.dividerInterest2 = dividerInterest2;
    this.dividerIntro = dividerIntro;
    this.dividerLocation = dividerLocation;
    this.dividerName = dividerName;
    this.dividerRace = dividerRace;
    this.dividerReligion = dividerReligion;
    this.dividerSex = dividerSex;
    this.dividerSmoking = dividerSmoking;
    this.dividerVIPExpireDate = dividerVIPExpireDate;
    this.indicator = indicator;
    this.ivAddPhoto = ivAddPhoto;
    this.ivAddPhotoOnClick = ivAddPhotoOnClick;
    this.ivBlogIcon = ivBlogIcon;
    this.ivIGIcon = ivIGIcon;
    this.ivIntroIcon = ivIntroIcon;
    this.ivNameIcon = ivNameIcon;
    this.lblBirthday = lblBirthday;
    this.lblBlog = lblBlog;
    this.lblBloodType = lblBloodType;
    this.lblBodyType = lblBodyType;
    this.lblEducation = lblEducation;
    this.lblHeight = lblHeight;
    this.lblIG = lblIG;
    this.lblIndustry = lblIndustry;
    this.lblInterest = lblInterest;
    this.lblIntro = lblIntro;
    this.lblLocation = lblLocation;
    this.lblName = lblName;
    this.lblRace = lblRace;
    this.lblRelationship = lblRelationship;
    this.lblReligion = lblReligion;
    this.lblSex = lblSex;
    this.lblSmoke = lblSmoke;
    this.lblVIPExpireDate = lblVIPExpireDate;
    this.lblWriteMore = lblWriteMore;
    this.myToolbarTitle = myToolbarTitle;
    this.profileScrollView = profileScrollView;
    this.progressBar = progressBar;
    this.rlMemberKey = rlMemberKey;
    this.rowBirthday = rowBirthday;
    this.rowBlog = rowBlog;
    this.rowBlogMain = rowBlogMain;
    this.rowBloodType = rowBloodType;
    this.rowBodyType = rowBodyType;
    this.rowEducation = rowEducation;
    this.rowHeight = rowHeight;
    this.rowIG = rowIG;
    this.rowIndustry = rowIndustry;
    this.rowInterest = rowInterest;
    this.rowIntro = rowIntro;
    this.rowLocation = rowLocation;
    this.rowName = rowName;
    this.rowRace = rowRace;
    this.rowRelationship = rowRelationship;
    this.rowReligion = rowReligion;
    this.rowSex = rowSex;
    this.rowSmoke = rowSmoke;
    this.rowVIPExpireDate = rowVIPExpireDate;
    this.rowWriteMore = rowWriteMore;
    this.toolbar = toolbar;
    this.tvBirthday = tvBirthday;
    this.tvBlog = tvBlog;
    this.tvBloodType = tvBloodType;
    this.tvBodyType = tvBodyType;
    this.tvEducation = tvEducation;
    this.tvHeight = tvHeight;
    this.tvIG = tvIG;
    this.tvIndustry = tvIndustry;
    this.tvInterest = tvInterest;
    this.tvIntro = tvIntro;
    this.tvLocation = tvLocation;
    this.tvMemberKey = tvMemberKey;
    this.tvMemberKeyTitle = tvMemberKeyTitle;
    this.tvName = tvName;
    this.tvRace = tvRace;
    this.tvRelationship = tvRelationship;
    this.tvReligion = tvReligion;
    this.tvSex = tvSex;
    this.tvSmoke = tvSmoke;
    this.tvVIPExpireDate = tvVIPExpireDate;
    this.uploadProgress = uploadProgress;
  }

  /**
   * Returns the CoordinatorLayout that bind received. Narrowing the return type from View to
   * CoordinatorLayout is allowed because Java return types are covariant, and it lets callers use
   * CoordinatorLayout methods without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach. With no parent, LayoutInflater does not create
   * LayoutParams for the root from its layout attributes, so the caller must place getRoot() in a
   * window or container itself.
   */
  @NonNull
  public static ActivitySelfProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true requires a non-null parent, because addView is then called on it.
   * With attachToParent false, parent may be null, or non-null just to supply LayoutParams.
   */
  @NonNull
  public static ActivitySelfProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false even when attachment is wanted. That way
    // inflate returns the layout's own root, not parent, and bind receives the CoordinatorLayout.
    // A non-null parent still lets the inflater build LayoutParams from the root's layout
    // attributes.
    View root = inflater.inflate(R.layout.activity_self_profile, parent, false);
    if (attachToParent) {
      // Adding after inflation places root last among parent's children. bind then runs on the
      // already-attached view.
      parent.addView(root);
    }
    // bind searches below root, so the root view itself is never one of the looked-up ids. The
    // root is only cast.
    return bind(root);
  }

  /**
   * Works on any tree that has already been inflated and whose root is a CoordinatorLayout,
   * whether it came from inflate above or was inflated elsewhere from the same layout. Lookups run
   * top to bottom in declaration order, and the first absent id ends the method with an exception,
   * so no partial binding is ever returned.
   */
  @NonNull
  public static ActivitySelfProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // The labelled block has only two ways out: the return at its end, or a break from one of the
    // null checks. Reaching the statements after the block therefore means id holds the first
    // lookup that failed.
    missingId: {
      id = R.id.VPMemberPhoto;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
      // returns null when no descendant has the id. Its generic result is cast to the declared
      // type at this assignment, so a view of the wrong class throws here instead of taking the
      // null branch.
      ViewPager VPMemberPhoto = ViewBindings.findChildViewById(rootView, id);
      if (VPMemberPhoto == null) {
        break missingId;
      }

      id = R.id.add_photo_layout;
      RelativeLayout addPhotoLayout = ViewBindings.findChildViewById(rootView, id);
      if (addPhotoLayout == null) {
        break missingId;
      }

      id = R.id.cvProfileCopy;
      CardView cvProfileCopy = ViewBindings.findChildViewById(rootView, id);
      if (cvProfileCopy == null) {
        break missingId;
      }

      id = R.id.dividerAddPhoto;
      // Divider ids resolve to a plain View, because the typed wrapper is built only in the next
      // step.
      View dividerAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (dividerAddPhoto == null) {
        break missingId;
      }
      // The null check above runs first, so ItemDividerBinding.bind is never handed null. Anything
      // that method throws while binding the divider's contents propagates out of bind unchanged,
      // since no exception is caught here.
      ItemDividerBinding binddividerAddPhoto = ItemDividerBinding.bind(dividerAddPhoto);

      id = R.id.dividerBirthday;
      View dividerBirthday = ViewBindings.findChildViewById(rootView, id);
      if (dividerBirthday == null) {
        break missingId;
      }
      ItemDividerBinding binddividerBirthday = ItemDividerBinding.bind(dividerBirthday);

      id = R.id.dividerBloodType;
      View dividerBloodType = ViewBindings.findChildViewById(rootView, id);
      if (dividerBloodType == null) {
        break missingId;
      }
      ItemDividerBinding binddividerBloodType = ItemDividerBinding.bind(dividerBloodType);

      id = R.id.dividerBodyType;
      View dividerBodyType = ViewBindings.findChildViewById(rootView, id);
      if (dividerBodyType == null) {
        break missingId;
      }
      ItemDividerBinding binddividerBodyType = ItemDividerBinding.bind(dividerBodyType);

      id = R.id.dividerEducation;
      View dividerEducation = ViewBindings.findChildViewById(rootView, id);
      if (dividerEducation == null) {
        break missingId;
      }
      ItemDividerBinding binddividerEducation = ItemDividerBinding.bind(dividerEducation);

      id = R.id.dividerHeight;
      View dividerHeight = ViewBindings.findChildViewById(rootView, id);
      if (dividerHeight == null) {
        break missingId;
      }
      ItemDividerBinding binddividerHeight = ItemDividerBinding.bind(dividerHeight);

      id = R.id.dividerIG;
      View dividerIG = ViewBindings.findChildViewById(rootView, id);
      if (dividerIG == null) {
        break missingId;
      }
      ItemDividerBinding binddividerIG = ItemDividerBinding.bind(dividerIG);

      id = R.id.dividerIndustry;
      View dividerIndustry = ViewBindings.findChildViewById(rootView, id);
      if (dividerIndustry == null) {
        break missingId;
      }
      ItemDividerBinding binddividerIndustry = ItemDividerBinding.bind(dividerIndustry);

      id = R.id.dividerInterest;
      View dividerInterest = ViewBindings.findChildViewById(rootView, id);
      if (dividerInterest == null) {
        break missingId;
      }
      ItemDividerBinding binddividerInterest = ItemDividerBinding.bind(dividerInterest);

      id = R.id.dividerInterest2;
      View dividerInterest2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerInterest2 == null) {
        break missingId;
      }
      // The second interest divider gets its own wrapper, built the same way. Its failure is
      // reported under R.id.dividerInterest2, not under the first interest divider's id.
      ItemDividerBinding binddividerInterest2 = ItemDividerBinding.bind(dividerInterest2);

      id = R.id.dividerIntro;
      View dividerIntro = ViewBindings.findChildViewById(rootView, id);
      if (dividerIntro == null) {
        break missingId;
      }
      ItemDividerBinding binddividerIntro = ItemDividerBinding.bind(dividerIntro);

      id = R.id.dividerLocation;
      View dividerLocation = ViewBindings.findChildViewById(rootView, id);
      if (dividerLocation == null) {
        break missingId;
      }
      ItemDividerBinding binddividerLocation = ItemDividerBinding.bind(dividerLocation);

      id = R.id.dividerName;
      View dividerName = ViewBindings.findChildViewById(rootView, id);
      if (dividerName == null) {
        break missingId;
      }
      ItemDividerBinding binddividerName = ItemDividerBinding.bind(dividerName);

      id = R.id.dividerRace;
      View dividerRace = ViewBindings.findChildViewById(rootView, id);
      if (dividerRace == null) {
        break missingId;
      }
      ItemDividerBinding binddividerRace = ItemDividerBinding.bind(dividerRace);

      id = R.id.dividerReligion;
      View dividerReligion = ViewBindings.findChildViewById(rootView, id);
      if (dividerReligion == null) {
        break missingId;
      }
      ItemDividerBinding binddividerReligion = ItemDividerBinding.bind(dividerReligion);

      id = R.id.dividerSex;
      View dividerSex = ViewBindings.findChildViewById(rootView, id);
      if (dividerSex == null) {
        break missingId;
      }
      ItemDividerBinding binddividerSex = ItemDividerBinding.bind(dividerSex);

      id = R.id.dividerSmoking;
      View dividerSmoking = ViewBindings.findChildViewById(rootView, id);
      if (dividerSmoking == null) {
        break missingId;
      }
      ItemDividerBinding binddividerSmoking = ItemDividerBinding.bind(dividerSmoking);

      id = R.id.dividerVIPExpireDate;
      View dividerVIPExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (dividerVIPExpireDate == null) {
        break missingId;
      }
      ItemDividerBinding binddividerVIPExpireDate = ItemDividerBinding.bind(dividerVIPExpireDate);

      id = R.id.indicator;
      // This assignment is a typed lookup. If the view with this id is not a
      // ScrollingPagerIndicator, a ClassCastException is thrown, so the missing-id message below
      // never covers type mismatches, only absent ids.
      ScrollingPagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ivAddPhoto;
      ImageView ivAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivAddPhoto == null) {
        break missingId;
      }

      id = R.id.ivAddPhotoOnClick;
      ImageView ivAddPhotoOnClick = ViewBindings.findChildViewById(rootView, id);
      if (ivAddPhotoOnClick == null) {
        break missingId;
      }

      id = R.id.ivBlogIcon;
      ImageView ivBlogIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBlogIcon == null) {
        break missingId;
      }

      id = R.id.ivIGIcon;
      ImageView ivIGIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIGIcon == null) {
        break missingId;
      }

      id = R.id.ivIntroIcon;
      ImageView ivIntroIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIntroIcon == null) {
        break missingId;
      }

      id = R.id.ivNameIcon;
      ImageView ivNameIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNameIcon == null) {
        break missingId;
      }

      id = R.id.lblBirthday;
      TextView lblBirthday = ViewBindings.findChildViewById(rootView, id);
      if (lblBirthday == null) {
        break missingId;
      }

      id = R.id.lblBlog;
      TextView lblBlog = ViewBindings.findChildViewById(rootView, id);
      if (lblBlog == null) {
        break missingId;
      }

      id = R.id.lblBloodType;
      TextView lblBloodType = ViewBindings.findChildViewById(rootView, id);
      if (lblBloodType == null) {
        break missingId;
      }

      id = R.id.lblBodyType;
      TextView lblBodyType = ViewBindings.findChildViewById(rootView, id);
      if (lblBodyType == null) {
        break missingId;
      }

      id = R.id.lblEducation;
      TextView lblEducation = ViewBindings.findChildViewById(rootView, id);
      if (lblEducation == null) {
        break missingId;
      }

      id = R.id.lblHeight;
      TextView lblHeight = ViewBindings.findChildViewById(rootView, id);
      if (lblHeight == null) {
        break missingId;
      }

      id = R.id.lblIG;
      TextView lblIG = ViewBindings.findChildViewById(rootView, id);
      if (lblIG == null) {
        break missingId;
      }

      id = R.id.lblIndustry;
      TextView lblIndustry = ViewBindings.findChildViewById(rootView, id);
      if (lblIndustry == null) {
        break missingId;
      }

      id = R.id.lblInterest;
      TextView lblInterest = ViewBindings.findChildViewById(rootView, id);
      if (lblInterest == null) {
        break missingId;
      }

      id = R.id.lblIntro;
      TextView lblIntro = ViewBindings.findChildViewById(rootView, id);
      if (lblIntro == null) {
        break missingId;
      }

      id = R.id.lblLocation;
      TextView lblLocation = ViewBindings.findChildViewById(rootView, id);
      if (lblLocation == null) {
        break missingId;
      }

      id = R.id.lblName;
      TextView lblName = ViewBindings.findChildViewById(rootView, id);
      if (lblName == null) {
        break missingId;
      }

      id = R.id.lblRace;
      TextView lblRace = ViewBindings.findChildViewById(rootView, id);
      if (lblRace == null) {
        break missingId;
      }

      id = R.id.lblRelationship;
      TextView lblRelationship = ViewBindings.findChildViewById(rootView, id);
      if (lblRelationship == null) {
        break missingId;
      }

      id = R.id.lblReligion;
      TextView lblReligion = ViewBindings.findChildViewById(rootView, id);
      if (lblReligion == null) {
        break missingId;
      }

      id = R.id.lblSex;
      TextView lblSex = ViewBindings.findChildViewById(rootView, id);
      if (lblSex == null) {
        break missingId;
      }

      id = R.id.lblSmoke;
      TextView lblSmoke = ViewBindings.findChildViewById(rootView, id);
      if (lblSmoke == null) {
        break missingId;
      }

      id = R.id.lblVIPExpireDate;
      TextView lblVIPExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (lblVIPExpireDate == null) {
        break missingId;
      }

      id = R.id.lblWriteMore;
      TextView lblWriteMore = ViewBindings.findChildViewById(rootView, id);
      if (lblWriteMore == null) {
        break missingId;
      }

      // The id uses snake case while the field uses camel case. A missing view here is reported as
      // my_toolbar_title in the exception text.
      id = R.id.my_toolbar_title;
      TextView myToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (myToolbarTitle == null) {
        break missingId;
      }

      id = R.id.profile_scroll_view;
      NestedScrollView profileScrollView = ViewBindings.findChildViewById(rootView, id);
      if (profileScrollView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rlMemberKey;
      RelativeLayout rlMemberKey = ViewBindings.findChildViewById(rootView, id);
      if (rlMemberKey == null) {
        break missingId;
      }

      id = R.id.rowBirthday;
      LinearLayout rowBirthday = ViewBindings.findChildViewById(rootView, id);
      if (rowBirthday == null) {
        break missingId;
      }

      id = R.id.rowBlog;
      LinearLayout rowBlog = ViewBindings.findChildViewById(rootView, id);
      if (rowBlog == null) {
        break missingId;
      }

      // The id mixes styles (rowBlog_main) and maps to the field rowBlogMain. It is a different id
      // from R.id.rowBlog just above, and both must be present.
      id = R.id.rowBlog_main;
      LinearLayout rowBlogMain = ViewBindings.findChildViewById(rootView, id);
      if (rowBlogMain == null) {
        break missingId;
      }

      id = R.id.rowBloodType;
      LinearLayout rowBloodType = ViewBindings.findChildViewById(rootView, id);
      if (rowBloodType == null) {
        break missingId;
      }

      id = R.id.rowBodyType;
      LinearLayout rowBodyType = ViewBindings.findChildViewById(rootView, id);
      if (rowBodyType == null) {
        break missingId;
      }

      id = R.id.rowEducation;
      LinearLayout rowEducation = ViewBindings.findChildViewById(rootView, id);
      if (rowEducation == null) {
        break missingId;
      }

      id = R.id.rowHeight;
      LinearLayout rowHeight = ViewBindings.findChildViewById(rootView, id);
      if (rowHeight == null) {
        break missingId;
      }

      id = R.id.rowIG;
      LinearLayout rowIG = ViewBindings.findChildViewById(rootView, id);
      if (rowIG == null) {
        break missingId;
      }

      id = R.id.rowIndustry;
      LinearLayout rowIndustry = ViewBindings.findChildViewById(rootView, id);
      if (rowIndustry == null) {
        break missingId;
      }

      id = R.id.rowInterest;
      LinearLayout rowInterest = ViewBindings.findChildViewById(rootView, id);
      if (rowInterest == null) {
        break missingId;
      }

      id = R.id.rowIntro;
      LinearLayout rowIntro = ViewBindings.findChildViewById(rootView, id);
      if (rowIntro == null) {
        break missingId;
      }

      id = R.id.rowLocation;
      LinearLayout rowLocation = ViewBindings.findChildViewById(rootView, id);
      if (rowLocation == null) {
        break missingId;
      }

      id = R.id.rowName;
      LinearLayout rowName = ViewBindings.findChildViewById(rootView, id);
      if (rowName == null) {
        break missingId;
      }

      id = R.id.rowRace;
      LinearLayout rowRace = ViewBindings.findChildViewById(rootView, id);
      if (rowRace == null) {
        break missingId;
      }

      id = R.id.rowRelationship;
      LinearLayout rowRelationship = ViewBindings.findChildViewById(rootView, id);
      if (rowRelationship == null) {
        break missingId;
      }

      id = R.id.rowReligion;
      LinearLayout rowReligion = ViewBindings.findChildViewById(rootView, id);
      if (rowReligion == null) {
        break missingId;
      }

      id = R.id.rowSex;
      LinearLayout rowSex = ViewBindings.findChildViewById(rootView, id);
      if (rowSex == null) {
        break missingId;
      }

      id = R.id.rowSmoke;
      LinearLayout rowSmoke = ViewBindings.findChildViewById(rootView, id);
      if (rowSmoke == null) {
        break missingId;
      }

      id = R.id.rowVIPExpireDate;
      LinearLayout rowVIPExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (rowVIPExpireDate == null) {
        break missingId;
      }

      id = R.id.rowWriteMore;
      LinearLayout rowWriteMore = ViewBindings.findChildViewById(rootView, id);
      if (rowWriteMore == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Same typed-lookup rule as the indicator: a framework Toolbar placed under this id fails
      // with ClassCastException rather than being reported as missing.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvBirthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tvBlog;
      TextView tvBlog = ViewBindings.findChildViewById(rootView, id);
      if (tvBlog == null) {
        break missingId;
      }

      id = R.id.tvBloodType;
      TextView tvBloodType = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodType == null) {
        break missingId;
      }

      id = R.id.tvBodyType;
      TextView tvBodyType = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyType == null) {
        break missingId;
      }

      id = R.id.tvEducation;
      TextView tvEducation = ViewBindings.findChildViewById(rootView, id);
      if (tvEducation == null) {
        break missingId;
      }

      id = R.id.tvHeight;
      TextView tvHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tvIG;
      TextView tvIG = ViewBindings.findChildViewById(rootView, id);
      if (tvIG == null) {
        break missingId;
      }

      id = R.id.tvIndustry;
      TextView tvIndustry = ViewBindings.findChildViewById(rootView, id);
      if (tvIndustry == null) {
        break missingId;
      }

      id = R.id.tvInterest;
      TextView tvInterest = ViewBindings.findChildViewById(rootView, id);
      if (tvInterest == null) {
        break missingId;
      }

      id = R.id.tvIntro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvMemberKey;
      TextView tvMemberKey = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberKey == null) {
        break missingId;
      }

      id = R.id.tvMemberKeyTitle;
      TextView tvMemberKeyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberKeyTitle == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRace;
      TextView tvRace = ViewBindings.findChildViewById(rootView, id);
      if (tvRace == null) {
        break missingId;
      }

      id = R.id.tvRelationship;
      TextView tvRelationship = ViewBindings.findChildViewById(rootView, id);
      if (tvRelationship == null) {
        break missingId;
      }

      id = R.id.tvReligion;
      TextView tvReligion = ViewBindings.findChildViewById(rootView, id);
      if (tvReligion == null) {
        break missingId;
      }

      id = R.id.tvSex;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tvSmoke;
      TextView tvSmoke = ViewBindings.findChildViewById(rootView, id);
      if (tvSmoke == null) {
        break missingId;
      }

      id = R.id.tvVIPExpireDate;
      TextView tvVIPExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (tvVIPExpireDate == null) {
        break missingId;
      }

      id = R.id.upload_progress;
      // Last required id. Once it is found, every local passed to the constructor below is
      // non-null.
      LinearLayout uploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgress == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The cast throws ClassCastException if the
      // tree's root is not a CoordinatorLayout, even though all child ids were found. Argument
      // order must match the constructor's parameters exactly.
      return new ActivitySelfProfileBinding((CoordinatorLayout) rootView, VPMemberPhoto,
          addPhotoLayout, cvProfileCopy, binddividerAddPhoto, binddividerBirthday,
          binddividerBloodType, binddividerBodyType, binddividerEducation, binddividerHeight,
          binddividerIG, binddividerIndustry, binddividerInterest, binddividerInterest2,
          binddividerIntro, binddividerLocation, binddividerName, binddividerRace,
          binddividerReligion, binddividerSex, binddividerSmoking, binddividerVIPExpireDate,
          indicator, ivAddPhoto, ivAddPhotoOnClick, ivBlogIcon, ivIGIcon, ivIntroIcon, ivNameIcon,
          lblBirthday, lblBlog, lblBloodType, lblBodyType, lblEducation, lblHeight, lblIG,
          lblIndustry, lblInterest, lblIntro, lblLocation, lblName, lblRace, lblRelationship,
          lblReligion, lblSex, lblSmoke, lblVIPExpireDate, lblWriteMore, myToolbarTitle,
          profileScrollView, progressBar, rlMemberKey, rowBirthday, rowBlog, rowBlogMain,
          rowBloodType, rowBodyType, rowEducation, rowHeight, rowIG, rowIndustry, rowInterest,
          rowIntro, rowLocation, rowName, rowRace, rowRelationship, rowReligion, rowSex, rowSmoke,
          rowVIPExpireDate, rowWriteMore, toolbar, tvBirthday, tvBlog, tvBloodType, tvBodyType,
          tvEducation, tvHeight, tvIG, tvIndustry, tvInterest, tvIntro, tvLocation, tvMemberKey,
          tvMemberKeyTitle, tvName, tvRace, tvRelationship, tvReligion, tvSex, tvSmoke,
          tvVIPExpireDate, uploadProgress);
    }
    // getResourceName turns the numeric id into a package:type/entry string. For example, if the
    // dividerBirthday lookup returned null, id still equals R.id.dividerBirthday, so the name ends
    // in id/dividerBirthday.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resource name. concat never receives null
    // here, because getResourceName either returns a name or throws Resources.NotFoundException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
