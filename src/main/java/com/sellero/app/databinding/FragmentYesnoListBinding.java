/*
 * Gives typed access to the yes/no list layout: a RelativeLayout root, header views, an
 * unread-count text, a divider line and a pager. Inflation feeds bind, which casts the root first.
 * It then looks up eight children in a fixed order and stops at the first absent one to throw an
 * exception naming it. The root serves twice, as getRoot and as bubbleLayoutParent, so both refer
 * to one view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellero.app.R;
import com.sellero.app.content.activity.base.NonSwipeableViewPager;

public final class FragmentYesnoListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind fills it from the root itself rather than from a child lookup.
   */
  @NonNull
  public final RelativeLayout bubbleLayoutParent;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivYNType;

  @NonNull
  public final NonSwipeableViewPager pager;

  @NonNull
  public final RelativeLayout topContainer;

  @NonNull
  public final ImageView tvFunctionDesc;

  @NonNull
  public final TextView tvHeaderTitle;

  @NonNull
  public final TextView tvUnreadIcon;

  /**
   * A plain View, so bind accepts a view of any class under this ID.
   */
  @NonNull
  public final View viewLine;

  private FragmentYesnoListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bubbleLayoutParent, @NonNull ImageView ivSearch,
      @NonNull ImageView ivYNType, @NonNull NonSwipeableViewPager pager,
      @NonNull RelativeLayout topContainer, @NonNull ImageView tvFunctionDesc,
      @NonNull TextView tvHeaderTitle, @NonNull TextView tvUnreadIcon, @NonNull View viewLine) {
    this.rootView = rootView;
    this.bubbleLayoutParent = bubbleLayoutParent;
    this.ivSearch = ivSearch;
    this.ivYNType = ivYNType;
    this.pager = pager;
    this.topContainer = topContainer;
    this.tvFunctionDesc = tvFunctionDesc;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvUnreadIcon = tvUnreadIcon;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentYesnoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentYesnoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with a false attach flag keeps the parent's layout parameters; attachment, if
    // asked for, is done by addView and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_yesno_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentYesnoListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException even if every child exists.
      RelativeLayout rootView2 = (RelativeLayout) rootView;
      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ivYNType;
      ImageView ivYNType = ViewBindings.findChildViewById(rootView, id);
      if (ivYNType == null) {
        break missingId;
      }

      id = R.id.pager;
      // The result type is inferred from the variable, so a view of another class under this ID
      // fails here with ClassCastException rather than returning null.
      NonSwipeableViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The resource ID uses an underscore while the field is topContainer; a missing view is
      // reported by the resource name, top_container.
      id = R.id.top_container;
      RelativeLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.tvFunctionDesc;
      ImageView tvFunctionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFunctionDesc == null) {
        break missingId;
      }

      id = R.id.tvHeaderTitle;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tvUnreadIcon;
      TextView tvUnreadIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadIcon == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The first two arguments are the same root view, which becomes both rootView and
      // bubbleLayoutParent.
      return new FragmentYesnoListBinding((RelativeLayout) rootView, rootView2, ivSearch, ivYNType,
          pager, topContainer, tvFunctionDesc, tvHeaderTitle, tvUnreadIcon, viewLine);
    }
    // Names the first view missing in lookup order, for example
    // "com.sellero.app:id/top_container".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
