/*
 * Gives field access to the views of the activity_edit_profile_text layout, rooted in a
 * RelativeLayout. Both inflate overloads end in bind. bind looks up thirteen ids one after another
 * and gives up at the first gap, reporting that id by resource name. Only when every lookup
 * succeeds does it call the private constructor, which copies the views into final fields.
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

/**
 * A view binding class for the layout resource {@code activity_edit_profile_text.xml}.
 * <p>
 * {@link #bind(View)} will throw {@link NullPointerException} if any of the views required are missing.
 * <p>
 * To get an instance of this binding, use one of the inflate methods or use
 * {@link #bind(View)} to bind it to already inflated hierarchy.
 * <pre> class SampleActivity extends Activity {
 *
 *     @Override
 *     public void onCreate(Bundle savedInstance) {
 *         super.onCreate(savedInstance);
 *         setContentView(ActivityEditProfileTextBinding.inflate(getLayoutInflater()).getRoot());
 *     }
 * }</pre>
 */
public final class ActivityEditProfileTextBinding implements ViewBinding {
  /**
   * Root of the layout, held privately and returned by getRoot. bind casts the root to
   * RelativeLayout, so any other root type makes binding fail.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Public view fields are set once and never reassigned. They are never null, because the
   * constructor runs only after bind found every id.
   */
  @NonNull
  public final LinearLayout editForm;

  @NonNull
  public final ImageView ivRejectIcon;

  @NonNull
  public final ImageView ivWarningIcon;

  @NonNull
  public final TextView lblReject;

  @NonNull
  public final TextView lblRemind;

  @NonNull
  public final TextView lblWarning;

  @NonNull
  public final TextView myToolbarTitle;

  @NonNull
  public final LinearLayout rejectLayout;

  @NonNull
  public final ScrollView scrollEditForm;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EditText txtEdit;

  /**
   * Typed as a plain View, so bind accepts any view class under this id; unlike the other fields,
   * its lookup cannot fail a type cast.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final LinearLayout warningLayout;

  /**
   * Private: instances exist only through bind, which supplies non-null views; no checks are
   * repeated here.
   */
  private ActivityEditProfileTextBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout editForm, @NonNull ImageView ivRejectIcon,
      @NonNull ImageView ivWarningIcon, @NonNull TextView lblReject, @NonNull TextView lblRemind,
      @NonNull TextView lblWarning, @NonNull TextView myToolbarTitle,
      @NonNull LinearLayout rejectLayout, @NonNull ScrollView scrollEditForm,
      @NonNull Toolbar toolbar, @NonNull EditText txtEdit, @NonNull View viewLine,
      @NonNull LinearLayout warningLayout) {
    this.rootView = rootView;
    this.editForm = editForm;
    this.ivRejectIcon = ivRejectIcon;
    this.ivWarningIcon = ivWarningIcon;
    this.lblReject = lblReject;
    this.lblRemind = lblRemind;
    this.lblWarning = lblWarning;
    this.myToolbarTitle = myToolbarTitle;
    this.rejectLayout = rejectLayout;
    this.scrollEditForm = scrollEditForm;
    this.toolbar = toolbar;
    this.txtEdit = txtEdit;
    this.viewLine = viewLine;
    this.warningLayout = warningLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and false, which leaves the root
   * unattached and without parent-derived layout params.
   */
  @NonNull
  public static ActivityEditProfileTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false for the inflater; attachment, when requested, happens through
    // addView below. A true attachToParent with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_edit_profile_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional attach, so a failing bind leaves the root already inside
    // the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfileTextBinding bind(@NonNull View rootView) {
    // Rewritten before every lookup, so the error path below reports whichever id failed first.
    int id;
    // A break from any check lands after this block. Falling out of the block normally cannot
    // happen, because it ends in a return.
    missingId: {
      id = R.id.edit_form;
      // The generic lookup returns a value that is cast to LinearLayout on assignment. A view with
      // this id but another class throws ClassCastException rather than the missing-view error.
      LinearLayout editForm = ViewBindings.findChildViewById(rootView, id);
      if (editForm == null) {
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

      id = R.id.lblRemind;
      TextView lblRemind = ViewBindings.findChildViewById(rootView, id);
      if (lblRemind == null) {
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

      id = R.id.scroll_edit_form;
      ScrollView scrollEditForm = ViewBindings.findChildViewById(rootView, id);
      if (scrollEditForm == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtEdit;
      EditText txtEdit = ViewBindings.findChildViewById(rootView, id);
      if (txtEdit == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.warning_layout;
      LinearLayout warningLayout = ViewBindings.findChildViewById(rootView, id);
      if (warningLayout == null) {
        break missingId;
      }

      // The casting of the root happens only here, after all child checks, so a wrong root type
      // surfaces as ClassCastException once every child has been found.
      return new ActivityEditProfileTextBinding((RelativeLayout) rootView, editForm, ivRejectIcon,
          ivWarningIcon, lblReject, lblRemind, lblWarning, myToolbarTitle, rejectLayout,
          scrollEditForm, toolbar, txtEdit, viewLine, warningLayout);
    }
    // Example: if the first twelve ids are found and warning_layout is not, id equals
    // R.id.warning_layout, and the message is the fixed prefix followed by the full resource name
    // ending in id/warning_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
