/*
 * Binds the activity_notification_setting_list layout, holding its toolbar, toolbar title, three
 * setting rows and a divider line as typed final fields. Callers reach bind either directly on an
 * existing view or through inflate, which creates the tree first. bind checks each child by ID in
 * declaration order and builds the instance only after all six are found. Otherwise it throws an
 * exception carrying the resource name of the first missing ID.
 */
package com.sellero.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellero.app.R;

public final class ActivityNotificationSettingListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView myToolbarTitle;

  @NonNull
  public final LinearLayout rowNotifyChat;

  @NonNull
  public final LinearLayout rowNotifyOthers;

  @NonNull
  public final LinearLayout rowNotifyYN;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed as a plain View, so whatever view class carries this ID in the layout is accepted.
   */
  @NonNull
  public final View viewLine;

  /**
   * Reachable only from bind, which guarantees every argument is non-null.
   */
  private ActivityNotificationSettingListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView myToolbarTitle, @NonNull LinearLayout rowNotifyChat,
      @NonNull LinearLayout rowNotifyOthers, @NonNull LinearLayout rowNotifyYN,
      @NonNull Toolbar toolbar, @NonNull View viewLine) {
    this.rootView = rootView;
    this.myToolbarTitle = myToolbarTitle;
    this.rowNotifyChat = rowNotifyChat;
    this.rowNotifyOthers = rowNotifyOthers;
    this.rowNotifyYN = rowNotifyYN;
    this.toolbar = toolbar;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationSettingListBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree, since no parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationSettingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is done separately
    // below. That step needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_notification_setting_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationSettingListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.my_toolbar_title;
      TextView myToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (myToolbarTitle == null) {
        break missingId;
      }

      id = R.id.rowNotifyChat;
      // findChildViewById is generic, so a view with this ID that is not a LinearLayout fails with
      // ClassCastException at this assignment rather than through the null check.
      LinearLayout rowNotifyChat = ViewBindings.findChildViewById(rootView, id);
      if (rowNotifyChat == null) {
        break missingId;
      }

      id = R.id.rowNotifyOthers;
      LinearLayout rowNotifyOthers = ViewBindings.findChildViewById(rootView, id);
      if (rowNotifyOthers == null) {
        break missingId;
      }

      id = R.id.rowNotifyYN;
      LinearLayout rowNotifyYN = ViewBindings.findChildViewById(rootView, id);
      if (rowNotifyYN == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewLine;
      // Unlike the narrower lookups above, assigning to View cannot fail on type; only absence
      // breaks out.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after all child
      // checks have passed.
      return new ActivityNotificationSettingListBinding((RelativeLayout) rootView, myToolbarTitle,
          rowNotifyChat, rowNotifyOthers, rowNotifyYN, toolbar, viewLine);
    }
    // id holds the ID of the failed lookup, and getResourceName turns it into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
