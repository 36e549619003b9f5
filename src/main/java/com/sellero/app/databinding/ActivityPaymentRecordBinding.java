/*
 * Binds the views of the activity_payment_record layout to non-null fields on a RelativeLayout
 * root: a toolbar, its title, a plain View, a SwipeRefreshLayout and a RecyclerView. Inflation
 * feeds bind, which looks up the five ids in order. bind either builds the binding or throws
 * NullPointerException naming the first id it could not find.
 */
package com.sellero.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellero.app.R;

public final class ActivityPaymentRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView myToolbarTitle;

  @NonNull
  public final RecyclerView paymentRecordRecyclerView;

  @NonNull
  public final SwipeRefreshLayout sl;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed as plain View, so any view class with the id viewLine satisfies bind.
   */
  @NonNull
  public final View viewLine;

  private ActivityPaymentRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView myToolbarTitle, @NonNull RecyclerView paymentRecordRecyclerView,
      @NonNull SwipeRefreshLayout sl, @NonNull Toolbar toolbar, @NonNull View viewLine) {
    this.rootView = rootView;
    this.myToolbarTitle = myToolbarTitle;
    this.paymentRecordRecyclerView = paymentRecordRecyclerView;
    this.sl = sl;
    this.toolbar = toolbar;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams only. With attach false the inflater returns the layout's root,
    // which bind needs, rather than parent.
    View root = inflater.inflate(R.layout.activity_payment_record, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentRecordBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Order matters only for the error: with my_toolbar_title and sl both gone, the message names
    // my_toolbar_title.
    missingId: {
      id = R.id.my_toolbar_title;
      TextView myToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (myToolbarTitle == null) {
        break missingId;
      }

      id = R.id.payment_record_recycler_view;
      RecyclerView paymentRecordRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (paymentRecordRecyclerView == null) {
        break missingId;
      }

      id = R.id.sl;
      SwipeRefreshLayout sl = ViewBindings.findChildViewById(rootView, id);
      if (sl == null) {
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

      // The cast requires the layout root to be a RelativeLayout, and it runs only after all five
      // views are found.
      return new ActivityPaymentRecordBinding((RelativeLayout) rootView, myToolbarTitle,
          paymentRecordRecyclerView, sl, toolbar, viewLine);
    }
    // id names the first missing view, such as "com.sellero.app:id/sl".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
