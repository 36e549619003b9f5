/*
 * Wraps the member_profile_content_scroll layout in typed references. Both inflate overloads build
 * the view tree and hand its root to bind, which looks up each required child by resource id and
 * only then calls the private constructor that fills the final fields. Every binding object
 * therefore holds non-null references found under one root. If any lookup fails, no object is
 * created and a NullPointerException names the first missing id. The root LinearLayout is
 * reachable both through getRoot and through memberProfileLayout, because both hold the same view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellero.app.R;

/**
 * Meets the ViewBinding contract by returning the stored root from getRoot. Callers read the
 * public fields directly, and none of them can be reassigned after construction.
 */
public final class MemberProfileContentScrollBinding implements ViewBinding {
  /**
   * Root of the bound tree. It is kept private and exposed only through getRoot, which returns its
   * concrete LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout basicDataLayout;

  @NonNull
  public final ImageView ivBlock;

  @NonNull
  public final ImageView ivBlock2;

  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final LinearLayout layoutLocation;

  @NonNull
  public final TextView lblBloodType;

  @NonNull
  public final TextView lblBodyType;

  @NonNull
  public final TextView lblEducation;

  @NonNull
  public final TextView lblHeight;

  @NonNull
  public final TextView lblInterest;

  @NonNull
  public final TextView lblRace;

  @NonNull
  public final TextView lblRelationship;

  @NonNull
  public final TextView lblReligion;

  @NonNull
  public final TextView lblSmoke;

  @NonNull
  public final TextView lblStar;

  /**
   * Same object as rootView. bind fills it by casting the root instead of searching the children
   * for it.
   */
  @NonNull
  public final LinearLayout memberProfileLayout;

  @NonNull
  public final LinearLayout profileContentView;

  /**
   * The only ProgressBar field, so bind requires the view with the profileLoadingView id to be a
   * ProgressBar.
   */
  @NonNull
  public final ProgressBar profileLoadingView;

  @NonNull
  public final LinearLayout rowBlog;

  @NonNull
  public final RelativeLayout rowBlogContent;

  @NonNull
  public final LinearLayout rowBloodType;

  @NonNull
  public final LinearLayout rowBodyType;

  @NonNull
  public final LinearLayout rowEducation;

  @NonNull
  public final LinearLayout rowHeight;

  @NonNull
  public final LinearLayout rowInterest;

  @NonNull
  public final LinearLayout rowRace;

  @NonNull
  public final LinearLayout rowRelationship;

  @NonNull
  public final LinearLayout rowReligion;

  @NonNull
  public final LinearLayout rowSmoke;

  @NonNull
  public final LinearLayout rowStar;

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
  public final TextView tvInterest;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvNameAndAge;

  @NonNull
  public final TextView tvOccupation;

  @NonNull
  public final TextView tvRace;

  @NonNull
  public final TextView tvRelationship;

  @NonNull
  public final TextView tvReligion;

  @NonNull
  public final TextView tvSmoke;

  @NonNull
  public final TextView tvStar;

  /**
   * Private, so only bind can create an instance, and only after every looked-up view has passed
   * its null check. The arguments follow field declaration order, and rootView and
   * memberProfileLayout arrive as the same view.
   */
  private MemberProfileContentScrollBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout basicDataLayout, @NonNull ImageView ivBlock, @NonNull ImageView ivBlock2,
      @NonNull ImageView ivChat, @NonNull ImageView ivLike, @NonNull LinearLayout layoutLocation,
      @NonNull TextView lblBloodType, @NonNull TextView lblBodyType, @NonNull TextView lblEducation,
      @NonNull TextView lblHeight, @NonNull TextView lblInterest, @NonNull TextView lblRace,
      @NonNull TextView lblRelationship, @NonNull TextView lblReligion, @NonNull TextView lblSmoke,
      @NonNull TextView lblStar, @NonNull LinearLayout memberProfileLayout,
      @NonNull LinearLayout profileContentView, @NonNull ProgressBar profileLoadingView,
      @NonNull LinearLayout rowBlog, @NonNull RelativeLayout rowBlogContent,
      @NonNull LinearLayout rowBloodType, @NonNull LinearLayout rowBodyType,
      @NonNull LinearLayout rowEducation, @NonNull LinearLayout rowHeight,
      @NonNull LinearLayout rowInterest, @NonNull LinearLayout rowRace,
      @NonNull LinearLayout rowRelationship, @NonNull LinearLayout rowReligion,
      @NonNull LinearLayout rowSmoke, @NonNull LinearLayout rowStar, @NonNull TextView tvBlog,
      @NonNull TextView tvBloodType, @NonNull TextView tvBodyType, @NonNull TextView tvEducation,
      @NonNull TextView tvHeight, @NonNull TextView tvInterest, @NonNull TextView tvIntro,
      @NonNull TextView tvLocation, @NonNull TextView tvNameAndAge, @NonNull TextView tvOccupation,
      @NonNull TextView tvRace, @NonNull TextView tvRelationship, @NonNull TextView tvReligion,
      @NonNull TextView tvSmoke, @NonNull TextView tvStar) {
    // Each argument is stored unchanged. Because the fields are final, a binding stays tied to
    // this one view tree for its whole life.
    this.rootView = rootView;
    this.basicDataLayout = basicDataLayout;
    this.ivBlock = ivBlock;
    this.ivBlock2 = ivBlock2;
    this.ivChat = ivChat;
    this.ivLike = ivLike;
    this.layoutLocation = layoutLocation;
    this.lblBloodType = lblBloodType;
    this.lblBodyType = lblBodyType;
    this.lblEducation = lblEducation;
    this.lblHeight = lblHeight;
    this.lblInterest = lblInterest;
    this.lblRace = lblRace;
    this.lblRelationship = lblRelationship;
    this.lblReligion = lblReligion;
    this.lblSmoke = lblSmoke;
    this.lblStar = lblStar;
    this.memberProfileLayout = memberProfileLayout;
    this.profileContentView = profileContentView;
    this.profileLoadingView = profileLoadingView;
    this.rowBlog = rowBlog;
    this.rowBlogContent = rowBlogContent;
    this.rowBloodType = rowBloodType;
    this.rowBodyType = rowBodyType;
    this.rowEducation = rowEducation;
    this.rowHeight = rowHeight;
    this.rowInterest = rowInterest;
    this.rowRace = rowRace;
    this.rowRelationship = rowRelationship;
    this.rowReligion = rowReligion;
    this.rowSmoke = rowSmoke;
    this.rowStar = rowStar;
    this.tvBlog = tvBlog;
    this.tvBloodType = tvBloodType;
    this.tvBodyType = tvBodyType;
    this.tvEducation = tvEducation;
    this.tvHeight = tvHeight;
    this.tvInterest = tvInterest;
    this.tvIntro = tvIntro;
    this.tvLocation = tvLocation;
    this.tvNameAndAge = tvNameAndAge;
    this.tvOccupation = tvOccupation;
    this.tvRace = tvRace;
    this.tvRelationship = tvRelationship;
    this.tvReligion = tvReligion;
    this.tvSmoke = tvSmoke;
    this.tvStar = tvStar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the stored root with its narrow type, so callers get a LinearLayout without casting.
    return rootView;
  }

  @NonNull
  public static MemberProfileContentScrollBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater does not resolve the root's layout parameters against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberProfileContentScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching. A given parent is used only so the
    // root gets layout parameters made for that container, and the attach step is done separately
    // below.
    View root = inflater.inflate(R.layout.member_profile_content_scroll, parent, false);
    // Passing attachToParent as true requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, but lookups search only under root, so attaching does not
    // change which views are found.
    return bind(root);
  }

  @NonNull
  public static MemberProfileContentScrollBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Labeled block: each failed lookup breaks out of it, skipping the constructor call and
    // falling through to the exception code after the block.
    missingId: {
      // Lookups run in field order, which is alphabetical by field name, and each one assigns id
      // before searching. For example, if ivBlock exists but ivBlock_2 does not, the block is left
      // with id equal to R.id.ivBlock_2. The views after it are never searched, so only the first
      // absent view is ever reported.
      id = R.id.basicData_layout;
      // findChildViewById returns null when no child under root has this id. Its generic return
      // type lets the result be assigned as a LinearLayout without an explicit cast, so a view of
      // another class carrying this id fails at this assignment with ClassCastException rather
      // than with the missing-view exception.
      LinearLayout basicDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (basicDataLayout == null) {
        break missingId;
      }

      id = R.id.ivBlock;
      ImageView ivBlock = ViewBindings.findChildViewById(rootView, id);
      if (ivBlock == null) {
        break missingId;
      }

      id = R.id.ivBlock_2;
      ImageView ivBlock2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBlock2 == null) {
        break missingId;
      }

      id = R.id.iv_chat;
      ImageView ivChat = ViewBindings.findChildViewById(rootView, id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.layoutLocation;
      LinearLayout layoutLocation = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocation == null) {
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

      id = R.id.lblInterest;
      TextView lblInterest = ViewBindings.findChildViewById(rootView, id);
      if (lblInterest == null) {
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

      id = R.id.lblSmoke;
      TextView lblSmoke = ViewBindings.findChildViewById(rootView, id);
      if (lblSmoke == null) {
        break missingId;
      }

      id = R.id.lblStar;
      TextView lblStar = ViewBindings.findChildViewById(rootView, id);
      if (lblStar == null) {
        break missingId;
      }

      // No lookup and no id update happen here; the root is cast directly. A root that is not a
      // LinearLayout throws ClassCastException at this point, and id still holds R.id.lblStar
      // until the next assignment.
      LinearLayout memberProfileLayout = (LinearLayout) rootView;

      // Child lookups resume here, after the root's own entry in the field order.
      id = R.id.profileContentView;
      LinearLayout profileContentView = ViewBindings.findChildViewById(rootView, id);
      if (profileContentView == null) {
        break missingId;
      }

      id = R.id.profileLoadingView;
      ProgressBar profileLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (profileLoadingView == null) {
        break missingId;
      }

      id = R.id.rowBlog;
      LinearLayout rowBlog = ViewBindings.findChildViewById(rootView, id);
      if (rowBlog == null) {
        break missingId;
      }

      id = R.id.rowBlogContent;
      // This row is typed as a RelativeLayout, unlike the LinearLayout rows around it, so the view
      // with this id must be a RelativeLayout.
      RelativeLayout rowBlogContent = ViewBindings.findChildViewById(rootView, id);
      if (rowBlogContent == null) {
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

      id = R.id.rowInterest;
      LinearLayout rowInterest = ViewBindings.findChildViewById(rootView, id);
      if (rowInterest == null) {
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

      id = R.id.rowSmoke;
      LinearLayout rowSmoke = ViewBindings.findChildViewById(rootView, id);
      if (rowSmoke == null) {
        break missingId;
      }

      id = R.id.rowStar;
      LinearLayout rowStar = ViewBindings.findChildViewById(rootView, id);
      if (rowStar == null) {
        break missingId;
      }

      // From here on the lookups cover the text views whose fields start with tv, still in
      // alphabetical order, so a missing tvBlog is reported before a missing tvStar.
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

      id = R.id.tvNameAndAge;
      TextView tvNameAndAge = ViewBindings.findChildViewById(rootView, id);
      if (tvNameAndAge == null) {
        break missingId;
      }

      id = R.id.tvOccupation;
      TextView tvOccupation = ViewBindings.findChildViewById(rootView, id);
      if (tvOccupation == null) {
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

      id = R.id.tvSmoke;
      TextView tvSmoke = ViewBindings.findChildViewById(rootView, id);
      if (tvSmoke == null) {
        break missingId;
      }

      // Last check: getting past it means all looked-up views were found and are non-null.
      id = R.id.tvStar;
      TextView tvStar = ViewBindings.findChildViewById(rootView, id);
      if (tvStar == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument. It is the same object passed as
      // memberProfileLayout, so both fields share one view.
      return new MemberProfileContentScrollBinding((LinearLayout) rootView, basicDataLayout, ivBlock,
          ivBlock2, ivChat, ivLike, layoutLocation, lblBloodType, lblBodyType, lblEducation,
          lblHeight, lblInterest, lblRace, lblRelationship, lblReligion, lblSmoke, lblStar,
          memberProfileLayout, profileContentView, profileLoadingView, rowBlog, rowBlogContent,
          rowBloodType, rowBodyType, rowEducation, rowHeight, rowInterest, rowRace, rowRelationship,
          rowReligion, rowSmoke, rowStar, tvBlog, tvBloodType, tvBodyType, tvEducation, tvHeight,
          tvInterest, tvIntro, tvLocation, tvNameAndAge, tvOccupation, tvRace, tvRelationship,
          tvReligion, tvSmoke, tvStar);
    }
    // Reached only through a break, so id still holds the id whose lookup just returned null.
    // getResourceName gives "package:type/entry"; a missing tvStar, for example, yields
    // "com.sellero.app:id/tvStar".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though no reference was dereferenced. Callers that
    // catch it see the resource name of the first absent view in its message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
