/*
 * Holds typed references to the views of the activity_sms_code layout: a RelativeLayout root and
 * 13 children found by id, among them a code EditText, three Buttons and several TextViews. Both
 * inflate overloads pass the inflated root to bind. bind checks each id in a fixed order and
 * builds the binding through the private constructor only when none is null. The first absent id
 * ends bind with a NullPointerException whose message carries that id's resource name.
 */
package com.sellero.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellero.app.R;

public final class ActivitySmsCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnChangePhone;

  @NonNull
  public final Button btnCodeMask;

  @NonNull
  public final Button btnResend;

  @NonNull
  public final LinearLayout codeTvContainer;

  @NonNull
  public final EditText etCodeInput;

  @NonNull
  public final TextView myToolbarTitle;

  @NonNull
  public final TextView or;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvRemainSecond;

  @NonNull
  public final TextView tvReminder;

  /**
   * Plain View type, so any widget class with this id fits.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final RelativeLayout viewOrDivider;

  /**
   * Parameter order matches the order in which bind looks the views up; only bind calls this,
   * after each argument has passed its null check.
   */
  private ActivitySmsCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnChangePhone, @NonNull Button btnCodeMask, @NonNull Button btnResend,
      @NonNull LinearLayout codeTvContainer, @NonNull EditText etCodeInput,
      @NonNull TextView myToolbarTitle, @NonNull TextView or, @NonNull Toolbar toolbar,
      @NonNull TextView tvDesc, @NonNull TextView tvRemainSecond, @NonNull TextView tvReminder,
      @NonNull View viewLine, @NonNull RelativeLayout viewOrDivider) {
    this.rootView = rootView;
    this.btnChangePhone = btnChangePhone;
    this.btnCodeMask = btnCodeMask;
    this.btnResend = btnResend;
    this.codeTvContainer = codeTvContainer;
    this.etCodeInput = etCodeInput;
    this.myToolbarTitle = myToolbarTitle;
    this.or = or;
    this.toolbar = toolbar;
    this.tvDesc = tvDesc;
    this.tvRemainSecond = tvRemainSecond;
    this.tvReminder = tvReminder;
    this.viewLine = viewLine;
    this.viewOrDivider = viewOrDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmsCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view detached: a null parent means no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmsCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the layout's own root comes back instead of parent, which bind
    // requires; parent, when non-null, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_sms_code, parent, false);
    if (attachToParent) {
      // parent must be non-null if attachToParent is true, because addView is called on it with no
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmsCodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id` for the error below.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null, so a layout lacking both btnResend
      // and viewOrDivider reports btnResend.
      id = R.id.btnChangePhone;
      Button btnChangePhone = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePhone == null) {
        break missingId;
      }

      id = R.id.btnCodeMask;
      Button btnCodeMask = ViewBindings.findChildViewById(rootView, id);
      if (btnCodeMask == null) {
        break missingId;
      }

      id = R.id.btnResend;
      Button btnResend = ViewBindings.findChildViewById(rootView, id);
      if (btnResend == null) {
        break missingId;
      }

      id = R.id.codeTvContainer;
      LinearLayout codeTvContainer = ViewBindings.findChildViewById(rootView, id);
      if (codeTvContainer == null) {
        break missingId;
      }

      id = R.id.etCodeInput;
      // If the view with this id is not an EditText, the assignment throws ClassCastException here
      // rather than reaching the null check.
      EditText etCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (etCodeInput == null) {
        break missingId;
      }

      // Field myToolbarTitle binds id my_toolbar_title; every other id here matches its field
      // name.
      id = R.id.my_toolbar_title;
      TextView myToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (myToolbarTitle == null) {
        break missingId;
      }

      id = R.id.or;
      TextView or = ViewBindings.findChildViewById(rootView, id);
      if (or == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvRemainSecond;
      TextView tvRemainSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainSecond == null) {
        break missingId;
      }

      id = R.id.tvReminder;
      TextView tvReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvReminder == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewOrDivider;
      RelativeLayout viewOrDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewOrDivider == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a RelativeLayout, even after
      // all 13 lookups succeeded.
      return new ActivitySmsCodeBinding((RelativeLayout) rootView, btnChangePhone, btnCodeMask,
          btnResend, codeTvContainer, etCodeInput, myToolbarTitle, or, toolbar, tvDesc,
          tvRemainSecond, tvReminder, viewLine, viewOrDivider);
    }
    // Gives a "package:type/entry" name such as "com.sellero.app:id/etCodeInput" for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus that name, for example "Missing required view with ID:
    // com.sellero.app:id/tvReminder".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
