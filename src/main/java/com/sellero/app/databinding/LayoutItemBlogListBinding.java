/*
 * Binds a blog list item layout whose LinearLayout root holds twenty children: a CardView, six
 * ImageViews, four LinearLayouts, a RelativeLayout, five TextViews, a plain View, a TabLayout and
 * a ViewPager2. bind resolves every child by ID, in the order the fields are declared, before
 * constructing the binding. Both inflate overloads route through bind. Callers then configure the
 * views through the public fields. Nothing here links tabLayout to viewPager, so any pairing of
 * the two must be done by the code that uses the binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.sellero.app.R;

public final class LayoutItemBlogListBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvHiddenTag;

  @NonNull
  public final ImageView ivHiddenIcon;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivMoreAction;

  @NonNull
  public final ImageView ivProfilePic;

  @NonNull
  public final ImageView ivRemove;

  @NonNull
  public final ImageView ivReply;

  @NonNull
  public final LinearLayout llBlogTopRight;

  @NonNull
  public final LinearLayout moreContainer;

  @NonNull
  public final LinearLayout numLikeContainer;

  @NonNull
  public final LinearLayout replyContainer;

  @NonNull
  public final RelativeLayout rlDating;

  /**
   * A Material components TabLayout. Holding the reference alone creates no tabs and attaches no
   * listeners.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvBlogContent;

  @NonNull
  public final TextView tvDating;

  @NonNull
  public final TextView tvNameAndAge;

  @NonNull
  public final TextView tvNumberOfLike;

  @NonNull
  public final TextView tvNumberOfReply;

  /**
   * Typed as plain View, so bind accepts a view of any class under the viewLine ID.
   */
  @NonNull
  public final View viewLine;

  /**
   * A ViewPager2 shows no pages until the caller sets an adapter; the binding only keeps the
   * reference.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so the only way to get an instance is bind, which supplies all twenty views after
   * checking each for null.
   */
  private LayoutItemBlogListBinding(@NonNull LinearLayout rootView, @NonNull CardView cvHiddenTag,
      @NonNull ImageView ivHiddenIcon, @NonNull ImageView ivLike, @NonNull ImageView ivMoreAction,
      @NonNull ImageView ivProfilePic, @NonNull ImageView ivRemove, @NonNull ImageView ivReply,
      @NonNull LinearLayout llBlogTopRight, @NonNull LinearLayout moreContainer,
      @NonNull LinearLayout numLikeContainer, @NonNull LinearLayout replyContainer,
      @NonNull RelativeLayout rlDating, @NonNull TabLayout tabLayout,
      @NonNull TextView tvBlogContent, @NonNull TextView tvDating, @NonNull TextView tvNameAndAge,
      @NonNull TextView tvNumberOfLike, @NonNull TextView tvNumberOfReply, @NonNull View viewLine,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.cvHiddenTag = cvHiddenTag;
    this.ivHiddenIcon = ivHiddenIcon;
    this.ivLike = ivLike;
    this.ivMoreAction = ivMoreAction;
    this.ivProfilePic = ivProfilePic;
    this.ivRemove = ivRemove;
    this.ivReply = ivReply;
    this.llBlogTopRight = llBlogTopRight;
    this.moreContainer = moreContainer;
    this.numLikeContainer = numLikeContainer;
    this.replyContainer = replyContainer;
    this.rlDating = rlDating;
    this.tabLayout = tabLayout;
    this.tvBlogContent = tvBlogContent;
    this.tvDating = tvDating;
    this.tvNameAndAge = tvNameAndAge;
    this.tvNumberOfLike = tvNumberOfLike;
    this.tvNumberOfReply = tvNumberOfReply;
    this.viewLine = viewLine;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemBlogListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a container until it is added
    // by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemBlogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching takes layout parameters from it. Attaching
    // happens separately below only when requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_item_blog_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemBlogListBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // A break leaves id holding the ID whose lookup returned null, and the code after the block
    // runs only on such a miss. For example, if tvDating and viewPager are both absent, tvDating
    // is reported, because the search never reaches viewPager.
    missingId: {
      id = R.id.cvHiddenTag;
      CardView cvHiddenTag = ViewBindings.findChildViewById(rootView, id);
      if (cvHiddenTag == null) {
        break missingId;
      }

      id = R.id.ivHiddenIcon;
      ImageView ivHiddenIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHiddenIcon == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivMoreAction;
      ImageView ivMoreAction = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreAction == null) {
        break missingId;
      }

      id = R.id.ivProfilePic;
      ImageView ivProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (ivProfilePic == null) {
        break missingId;
      }

      id = R.id.ivRemove;
      ImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      id = R.id.ivReply;
      ImageView ivReply = ViewBindings.findChildViewById(rootView, id);
      if (ivReply == null) {
        break missingId;
      }

      id = R.id.llBlogTopRight;
      LinearLayout llBlogTopRight = ViewBindings.findChildViewById(rootView, id);
      if (llBlogTopRight == null) {
        break missingId;
      }

      id = R.id.moreContainer;
      LinearLayout moreContainer = ViewBindings.findChildViewById(rootView, id);
      if (moreContainer == null) {
        break missingId;
      }

      id = R.id.numLikeContainer;
      LinearLayout numLikeContainer = ViewBindings.findChildViewById(rootView, id);
      if (numLikeContainer == null) {
        break missingId;
      }

      id = R.id.replyContainer;
      LinearLayout replyContainer = ViewBindings.findChildViewById(rootView, id);
      if (replyContainer == null) {
        break missingId;
      }

      id = R.id.rlDating;
      RelativeLayout rlDating = ViewBindings.findChildViewById(rootView, id);
      if (rlDating == null) {
        break missingId;
      }

      // The ID here is tab_layout with an underscore while the field is tabLayout. Lookups follow
      // the ID in the layout resource, not the field name.
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvBlogContent;
      TextView tvBlogContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBlogContent == null) {
        break missingId;
      }

      id = R.id.tvDating;
      TextView tvDating = ViewBindings.findChildViewById(rootView, id);
      if (tvDating == null) {
        break missingId;
      }

      id = R.id.tvNameAndAge;
      TextView tvNameAndAge = ViewBindings.findChildViewById(rootView, id);
      if (tvNameAndAge == null) {
        break missingId;
      }

      id = R.id.tvNumberOfLike;
      TextView tvNumberOfLike = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberOfLike == null) {
        break missingId;
      }

      id = R.id.tvNumberOfReply;
      TextView tvNumberOfReply = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberOfReply == null) {
        break missingId;
      }

      id = R.id.viewLine;
      // The target type is View itself, so this lookup cannot fail on type, unlike the typed
      // lookups before it; it fails only when the ID is absent.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Arguments must stay in constructor order,
      // since seven of them are ImageViews or CardView-sized peers and five are TextViews.
      // Swapping two of the same type would compile but bind the wrong views.
      return new LayoutItemBlogListBinding((LinearLayout) rootView, cvHiddenTag, ivHiddenIcon,
          ivLike, ivMoreAction, ivProfilePic, ivRemove, ivReply, llBlogTopRight, moreContainer,
          numLikeContainer, replyContainer, rlDating, tabLayout, tvBlogContent, tvDating,
          tvNameAndAge, tvNumberOfLike, tvNumberOfReply, viewLine, viewPager);
    }
    // The name has the form package:type/name, for example "com.sellero.app:id/viewPager".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
