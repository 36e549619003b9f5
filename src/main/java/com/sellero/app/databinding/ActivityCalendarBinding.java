/*
 * Holds typed references to the calendar screen's views, so callers need no findViewById calls of
 * their own. Both inflate overloads build the activity_calendar layout without attaching it,
 * optionally add it to a parent, and pass the root to bind. bind finds each required child by id
 * and hands them, with the root, to the private constructor. A missing child makes bind throw, so
 * every public field of a returned instance is set and non-null.
 */
package com.sellero.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellero.app.R;

public final class ActivityCalendarBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; bind casts the given view to CoordinatorLayout, so a root of
   * any other type ends in ClassCastException rather than a binding.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final TextView myToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  private ActivityCalendarBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CalendarView calendarView, @NonNull TextView myToolbarTitle,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.myToolbarTitle = myToolbarTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent shape the root's layout params while
    // the inflater still returns the layout's own root; attaching is then done by hand, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalendarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Any break lands past the return at the throw, with id still set to the lookup that failed:
    // if calendarView is found but my_toolbar_title is not, id stays R.id.my_toolbar_title and
    // toolbar is never searched.
    missingId: {
      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.my_toolbar_title;
      TextView myToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (myToolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityCalendarBinding((CoordinatorLayout) rootView, calendarView, myToolbarTitle,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, for example "Missing required view with ID:
    // com.sellero.app:id/toolbar".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
