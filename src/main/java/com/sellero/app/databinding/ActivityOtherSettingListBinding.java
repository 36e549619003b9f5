/*
 * Binds the activity_other_setting_list layout. It keeps a scroll container, loading indicator,
 * toolbar parts, three setting rows and a line as final fields. One child, dividerVIPRecords, is
 * an included layout, so bind wraps the view found under that ID in its own ItemDividerBinding.
 * The binding therefore holds a nested binding instead of a view. inflate creates the tree and
 * calls bind. bind checks each ID in a fixed order and throws on the first one that is absent, so
 * an instance exists only when all nine children were found.
 */
package com.sellero.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellero.app.R;

public final class ActivityOtherSettingListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NestedScrollView contentView;

  /**
   * A nested binding built by ItemDividerBinding.bind from the view under this ID, not the view
   * itself.
   */
  @NonNull
  public final ItemDividerBinding dividerVIPRecords;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final TextView myToolbarTitle;

  @NonNull
  public final LinearLayout rowDelAcc;

  @NonNull
  public final LinearLayout rowRemoveAcc;

  @NonNull
  public final LinearLayout rowVIPRecords;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View viewLine;

  /**
   * Private, so instances come only from bind, after every lookup and the nested bind have
   * succeeded.
   */
  private ActivityOtherSettingListBinding(@NonNull RelativeLayout rootView,
      @NonNull NestedScrollView contentView, @NonNull ItemDividerBinding dividerVIPRecords,
      @NonNull ProgressBar loadingView, @NonNull TextView myToolbarTitle,
      @NonNull LinearLayout rowDelAcc, @NonNull LinearLayout rowRemoveAcc,
      @NonNull LinearLayout rowVIPRecords, @NonNull Toolbar toolbar, @NonNull View viewLine) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.dividerVIPRecords = dividerVIPRecords;
    this.loadingView = loadingView;
    this.myToolbarTitle = myToolbarTitle;
    this.rowDelAcc = rowDelAcc;
    this.rowRemoveAcc = rowRemoveAcc;
    this.rowVIPRecords = rowVIPRecords;
    this.toolbar = toolbar;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtherSettingListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the result is a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherSettingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. It is applied by addView below, which needs
    // a non-null parent when true.
    View root = inflater.inflate(R.layout.activity_other_setting_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtherSettingListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.contentView;
      NestedScrollView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.dividerVIPRecords;
      // Looked up as a plain View first, so an absent include is reported under the
      // dividerVIPRecords ID before any nested binding is tried.
      View dividerVIPRecords = ViewBindings.findChildViewById(rootView, id);
      if (dividerVIPRecords == null) {
        break missingId;
      }
      // The include's own child checks happen inside ItemDividerBinding.bind. Nothing here catches
      // what it throws, so such a failure skips the missingId report below.
      ItemDividerBinding binding_dividerVIPRecords = ItemDividerBinding.bind(dividerVIPRecords);

      id = R.id.loadingView;
      // A view with this ID that is not a ProgressBar throws ClassCastException at this assignment
      // rather than breaking out.
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.my_toolbar_title;
      TextView myToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (myToolbarTitle == null) {
        break missingId;
      }

      id = R.id.rowDelAcc;
      LinearLayout rowDelAcc = ViewBindings.findChildViewById(rootView, id);
      if (rowDelAcc == null) {
        break missingId;
      }

      id = R.id.rowRemoveAcc;
      LinearLayout rowRemoveAcc = ViewBindings.findChildViewById(rootView, id);
      if (rowRemoveAcc == null) {
        break missingId;
      }

      id = R.id.rowVIPRecords;
      LinearLayout rowVIPRecords = ViewBindings.findChildViewById(rootView, id);
      if (rowVIPRecords == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException even though
      // every child was found.
      return new ActivityOtherSettingListBinding((RelativeLayout) rootView, contentView,
          binding_dividerVIPRecords, loadingView, myToolbarTitle, rowDelAcc, rowRemoveAcc,
          rowVIPRecords, toolbar, viewLine);
    }
    // Reached only through a break, with id set to the failed lookup. If loadingView and toolbar
    // were both missing, loadingView is reported because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
