/*
 * Wraps the settings-list layout so callers get typed references to its scroll root, four row
 * containers and an included divider, found once instead of by repeated ID lookups. Either inflate
 * overload builds the view tree and hands it to bind. bind checks each required child in a fixed
 * order and either returns a fully filled binding or throws naming the first absent ID. All
 * references are final, so a binding stays tied to the tree it was built from.
 */
package com.sellero.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellero.app.R;

public final class FragmentSettingListBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Holds a nested binding for the divider's included layout rather than a bare view, so the
   * divider's own children are reached through it.
   */
  @NonNull
  public final ItemDividerBinding dividerUserBCChat;

  @NonNull
  public final LinearLayout rowLogout;

  @NonNull
  public final LinearLayout rowNotification;

  @NonNull
  public final LinearLayout rowOthers;

  @NonNull
  public final LinearLayout rowUserBCChat;

  private FragmentSettingListBinding(@NonNull NestedScrollView rootView,
      @NonNull ItemDividerBinding dividerUserBCChat, @NonNull LinearLayout rowLogout,
      @NonNull LinearLayout rowNotification, @NonNull LinearLayout rowOthers,
      @NonNull LinearLayout rowUserBCChat) {
    this.rootView = rootView;
    this.dividerUserBCChat = dividerUserBCChat;
    this.rowLogout = rowLogout;
    this.rowNotification = rowNotification;
    this.rowOthers = rowOthers;
    this.rowUserBCChat = rowUserBCChat;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is always false, even when attaching, so the parent only supplies
    // layout parameters; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_setting_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.dividerUserBCChat;
      View dividerUserBCChat = ViewBindings.findChildViewById(rootView, id);
      if (dividerUserBCChat == null) {
        break missingId;
      }
      // The divider is re-bound through ItemDividerBinding, so its own required children are
      // checked here, before any row is looked up.
      ItemDividerBinding binding_dividerUserBCChat = ItemDividerBinding.bind(dividerUserBCChat);

      id = R.id.rowLogout;
      LinearLayout rowLogout = ViewBindings.findChildViewById(rootView, id);
      if (rowLogout == null) {
        break missingId;
      }

      id = R.id.rowNotification;
      LinearLayout rowNotification = ViewBindings.findChildViewById(rootView, id);
      if (rowNotification == null) {
        break missingId;
      }

      id = R.id.rowOthers;
      LinearLayout rowOthers = ViewBindings.findChildViewById(rootView, id);
      if (rowOthers == null) {
        break missingId;
      }

      id = R.id.rowUserBCChat;
      LinearLayout rowUserBCChat = ViewBindings.findChildViewById(rootView, id);
      if (rowUserBCChat == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or this cast throws ClassCastException even though
      // every child was found.
      return new FragmentSettingListBinding((NestedScrollView) rootView,
          binding_dividerUserBCChat, rowLogout, rowNotification, rowOthers, rowUserBCChat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example message: "Missing required view with ID: com.sellero.app:id/rowLogout".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
