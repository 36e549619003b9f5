/*
 * Binds the menu_item_bell_heart layout. The inflate overloads build the view tree and pass its
 * root to bind, which checks the two required children by id before the private constructor stores
 * them. The root RelativeLayout is stored twice, as rootView and as notifcationBadgeLayout,
 * because bind casts the root to fill that field instead of searching for it.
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

public final class MenuItemBellHeartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivNotification;

  /**
   * Same object as rootView; bind fills it with a cast of the root.
   */
  @NonNull
  public final RelativeLayout notifcationBadgeLayout;

  @NonNull
  public final TextView tvNotifcationBadge;

  private MenuItemBellHeartBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivNotification, @NonNull RelativeLayout notifcationBadgeLayout,
      @NonNull TextView tvNotifcationBadge) {
    this.rootView = rootView;
    this.ivNotification = ivNotification;
    this.notifcationBadgeLayout = notifcationBadgeLayout;
    this.tvNotifcationBadge = tvNotifcationBadge;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemBellHeartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemBellHeartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout parameters. Attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.menu_item_bell_heart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemBellHeartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ivNotification;
      ImageView ivNotification = ViewBindings.findChildViewById(rootView, id);
      if (ivNotification == null) {
        break missingId;
      }

      // A root of any class other than RelativeLayout throws ClassCastException here, before the
      // badge text is searched. At this point id still names ivNotification.
      RelativeLayout notifcationBadgeLayout = (RelativeLayout) rootView;

      id = R.id.tvNotifcationBadge;
      TextView tvNotifcationBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifcationBadge == null) {
        break missingId;
      }

      // Both RelativeLayout arguments are the same root object.
      return new MenuItemBellHeartBinding((RelativeLayout) rootView, ivNotification,
          notifcationBadgeLayout, tvNotifcationBadge);
    }
    // A missing badge text, for example, produces "com.sellero.app:id/tvNotifcationBadge".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
