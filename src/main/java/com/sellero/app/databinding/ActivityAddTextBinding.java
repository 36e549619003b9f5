/*
 * Binds the views of the add-text layout to typed fields, including two AutoResizeTextView
 * descriptions, an EditText for the text and separate warning and reject sections. inflate creates
 * the layout without attaching it, optionally adds it to a parent, and passes the root to bind.
 * bind looks up fourteen views by id in a fixed order and either returns a binding holding all of
 * them or throws an exception naming the first one it did not find.
 */
package com.sellero.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellero.app.R;
import com.sellero.app.framework.plugin.AutoResizeTextView;

/**
 * Each field is a view found once below the root, so callers can reach the views without their own
 * lookups.
 */
public final class ActivityAddTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView ivRejectIcon;

  @NonNull
  public final ImageView ivWarningIcon;

  @NonNull
  public final TextView lblReject;

  @NonNull
  public final TextView lblWarning;

  @NonNull
  public final TextView myToolbarTitle;

  @NonNull
  public final LinearLayout rejectLayout;

  @NonNull
  public final ScrollView scrollContentForm;

  @NonNull
  public final Toolbar toolbar;

  /**
   * AutoResizeTextView is the app's own view class; the assignment in bind casts to it, so the
   * layout must declare these two ids with that class.
   */
  @NonNull
  public final AutoResizeTextView tvTextDesc;

  @NonNull
  public final AutoResizeTextView tvTextDesc2;

  @NonNull
  public final EditText txtContent;

  @NonNull
  public final View viewLine;

  @NonNull
  public final LinearLayout warningLayout;

  /**
   * Private, so a binding is only created by bind after all fourteen views are found.
   */
  private ActivityAddTextBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull ImageView ivRejectIcon,
      @NonNull ImageView ivWarningIcon, @NonNull TextView lblReject, @NonNull TextView lblWarning,
      @NonNull TextView myToolbarTitle, @NonNull LinearLayout rejectLayout,
      @NonNull ScrollView scrollContentForm, @NonNull Toolbar toolbar,
      @NonNull AutoResizeTextView tvTextDesc, @NonNull AutoResizeTextView tvTextDesc2,
      @NonNull EditText txtContent, @NonNull View viewLine, @NonNull LinearLayout warningLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.ivRejectIcon = ivRejectIcon;
    this.ivWarningIcon = ivWarningIcon;
    this.lblReject = lblReject;
    this.lblWarning = lblWarning;
    this.myToolbarTitle = myToolbarTitle;
    this.rejectLayout = rejectLayout;
    this.scrollContentForm = scrollContentForm;
    this.toolbar = toolbar;
    this.tvTextDesc = tvTextDesc;
    this.tvTextDesc2 = tvTextDesc2;
    this.txtContent = txtContent;
    this.viewLine = viewLine;
    this.warningLayout = warningLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attachToParent false means the root takes no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ivRejectIcon;
      ImageView ivRejectIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRejectIcon == null) {
        break missingId;
      }

      id = R.id.ivWarningIcon;
      ImageView ivWarningIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWarningIcon == null) {
        break missingId;
      }

      id = R.id.lblReject;
      TextView lblReject = ViewBindings.findChildViewById(rootView, id);
      if (lblReject == null) {
        break missingId;
      }

      id = R.id.lblWarning;
      TextView lblWarning = ViewBindings.findChildViewById(rootView, id);
      if (lblWarning == null) {
        break missingId;
      }

      id = R.id.my_toolbar_title;
      TextView myToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (myToolbarTitle == null) {
        break missingId;
      }

      id = R.id.reject_layout;
      LinearLayout rejectLayout = ViewBindings.findChildViewById(rootView, id);
      if (rejectLayout == null) {
        break missingId;
      }

      id = R.id.scroll_content_form;
      ScrollView scrollContentForm = ViewBindings.findChildViewById(rootView, id);
      if (scrollContentForm == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTextDesc;
      AutoResizeTextView tvTextDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTextDesc == null) {
        break missingId;
      }

      // The XML id tvTextDesc_2 becomes the field tvTextDesc2, so an error for this view names
      // tvTextDesc_2.
      id = R.id.tvTextDesc_2;
      AutoResizeTextView tvTextDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTextDesc2 == null) {
        break missingId;
      }

      id = R.id.txtContent;
      EditText txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // warning_layout is checked last, so the error names it only when all thirteen earlier views
      // were found.
      id = R.id.warning_layout;
      LinearLayout warningLayout = ViewBindings.findChildViewById(rootView, id);
      if (warningLayout == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block, so every constructor argument is
      // non-null.
      return new ActivityAddTextBinding((RelativeLayout) rootView, contentLayout, ivRejectIcon,
          ivWarningIcon, lblReject, lblWarning, myToolbarTitle, rejectLayout, scrollContentForm,
          toolbar, tvTextDesc, tvTextDesc2, txtContent, viewLine, warningLayout);
    }
    // getResourceName gives the full name, such as "com.sellero.app:id/warning_layout", so the
    // message names the view by its XML id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
