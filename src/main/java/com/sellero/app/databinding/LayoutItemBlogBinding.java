/*
 * Binds a blog item layout with a LinearLayout root holding ten typed children: a CardView, text
 * views for content, name, age and like count, an ImageView, a TableLayout, an ImageButton and two
 * AppCompatImageButtons. inflate builds the view tree and passes its root to bind. bind resolves
 * the children by ID in a fixed order and constructs the binding only if every one exists. Callers
 * then use the public fields for direct typed access without further lookups.
 */
package com.sellero.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellero.app.R;

public final class LayoutItemBlogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView blogCardView;

  @NonNull
  public final TextView blogContent;

  /**
   * Declared as AppCompatImageButton, so the view under this ID must be that class or a subclass,
   * or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatImageButton btnMore;

  @NonNull
  public final ImageButton ibtnLike;

  @NonNull
  public final TextView likeNumber;

  @NonNull
  public final TextView memberAge;

  @NonNull
  public final TextView memberName;

  @NonNull
  public final TableLayout memberNameAge;

  @NonNull
  public final ImageView memberPhoto;

  @NonNull
  public final AppCompatImageButton spline;

  /**
   * Private, so every instance comes from bind with all ten children already resolved and
   * non-null.
   */
  private LayoutItemBlogBinding(@NonNull LinearLayout rootView, @NonNull CardView blogCardView,
      @NonNull TextView blogContent, @NonNull AppCompatImageButton btnMore,
      @NonNull ImageButton ibtnLike, @NonNull TextView likeNumber, @NonNull TextView memberAge,
      @NonNull TextView memberName, @NonNull TableLayout memberNameAge,
      @NonNull ImageView memberPhoto, @NonNull AppCompatImageButton spline) {
    this.rootView = rootView;
    this.blogCardView = blogCardView;
    this.blogContent = blogContent;
    this.btnMore = btnMore;
    this.ibtnLike = ibtnLike;
    this.likeNumber = likeNumber;
    this.memberAge = memberAge;
    this.memberName = memberName;
    this.memberNameAge = memberNameAge;
    this.memberPhoto = memberPhoto;
    this.spline = spline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemBlogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root receives no layout parameters from a container until code that
    // uses the binding adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemBlogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives the root the parent's layout
    // parameters. The addView below then attaches it only on request, and requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.layout_item_blog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemBlogBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Each found view falls through to the next lookup, and a break keeps the failing ID in id.
    // For example, if btn_More and spline are both absent, the search stops at btn_More and only
    // that ID is reported.
    missingId: {
      id = R.id.blog_card_view;
      CardView blogCardView = ViewBindings.findChildViewById(rootView, id);
      if (blogCardView == null) {
        break missingId;
      }

      id = R.id.blog_content;
      TextView blogContent = ViewBindings.findChildViewById(rootView, id);
      if (blogContent == null) {
        break missingId;
      }

      id = R.id.btn_More;
      AppCompatImageButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.ibtn_like;
      ImageButton ibtnLike = ViewBindings.findChildViewById(rootView, id);
      if (ibtnLike == null) {
        break missingId;
      }

      id = R.id.like_number;
      TextView likeNumber = ViewBindings.findChildViewById(rootView, id);
      if (likeNumber == null) {
        break missingId;
      }

      id = R.id.member_age;
      TextView memberAge = ViewBindings.findChildViewById(rootView, id);
      if (memberAge == null) {
        break missingId;
      }

      id = R.id.member_name;
      TextView memberName = ViewBindings.findChildViewById(rootView, id);
      if (memberName == null) {
        break missingId;
      }

      id = R.id.member_name_age;
      TableLayout memberNameAge = ViewBindings.findChildViewById(rootView, id);
      if (memberNameAge == null) {
        break missingId;
      }

      id = R.id.member_photo;
      ImageView memberPhoto = ViewBindings.findChildViewById(rootView, id);
      if (memberPhoto == null) {
        break missingId;
      }

      id = R.id.spline;
      AppCompatImageButton spline = ViewBindings.findChildViewById(rootView, id);
      if (spline == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Argument order must match the constructor, since
      // memberAge, memberName, likeNumber and blogContent are all TextViews and a swap would still
      // compile.
      return new LayoutItemBlogBinding((LinearLayout) rootView, blogCardView, blogContent, btnMore,
          ibtnLike, likeNumber, memberAge, memberName, memberNameAge, memberPhoto, spline);
    }
    // For example, a missing like_number is reported as "com.sellero.app:id/like_number".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
