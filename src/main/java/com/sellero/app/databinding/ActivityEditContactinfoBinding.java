/*
 * Keeps typed references to the views of the activity_edit_contactinfo layout, so callers reach
 * each view through a field instead of looking it up by id. Both inflate overloads lead into bind.
 * bind checks thirteen child ids in a fixed order and stops at the first one that is absent. When
 * all are found, it passes every view and the root to the private constructor. All fields are
 * final, so a binding keeps pointing at the views it was built with.
 */
package com.sellero.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellero.app.R;

/**
 * A view binding class for the layout resource {@code activity_edit_contactinfo.xml}.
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
 *         setContentView(ActivityEditContactinfoBinding.inflate(getLayoutInflater()).getRoot());
 *     }
 * }</pre>
 */
public final class ActivityEditContactinfoBinding implements ViewBinding {
  /**
   * Outermost view of the layout. It is private, so callers reach it only through getRoot, and the
   * cast in bind means it must be a CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public view field is final and set once by the constructor. None is null, because bind
   * constructs only after every lookup has returned a view.
   */
  @NonNull
  public final LinearLayout editForm;

  @NonNull
  public final EditText etFacebook;

  @NonNull
  public final EditText etInstagram;

  @NonNull
  public final EditText etLine;

  @NonNull
  public final EditText etWechat;

  @NonNull
  public final EditText etWeibo;

  @NonNull
  public final EditText etWhatsapp;

  @NonNull
  public final Toolbar myToolbar;

  @NonNull
  public final TextView myToolbarTitle;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final ProgressBar signupProgress;

  @NonNull
  public final ScrollView svEditForm;

  @NonNull
  public final TextView tvRemindProfile;

  /**
   * The constructor is private, so bind is the only way to build an instance. It stores the
   * references without checking them and relies on bind having found each one.
   */
  private ActivityEditContactinfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout editForm, @NonNull EditText etFacebook,
      @NonNull EditText etInstagram, @NonNull EditText etLine, @NonNull EditText etWechat,
      @NonNull EditText etWeibo, @NonNull EditText etWhatsapp, @NonNull Toolbar myToolbar,
      @NonNull TextView myToolbarTitle, @NonNull Button saveButton,
      @NonNull ProgressBar signupProgress, @NonNull ScrollView svEditForm,
      @NonNull TextView tvRemindProfile) {
    this.rootView = rootView;
    this.editForm = editForm;
    this.etFacebook = etFacebook;
    this.etInstagram = etInstagram;
    this.etLine = etLine;
    this.etWechat = etWechat;
    this.etWeibo = etWeibo;
    this.etWhatsapp = etWhatsapp;
    this.myToolbar = myToolbar;
    this.myToolbarTitle = myToolbarTitle;
    this.saveButton = saveButton;
    this.signupProgress = signupProgress;
    this.svEditForm = svEditForm;
    this.tvRemindProfile = tvRemindProfile;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the inflater builds no layout params for the
   * root from a parent; this is the form used with setContentView in the example above.
   */
  @NonNull
  public static ActivityEditContactinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditContactinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive the root's layout params from it.
    // Attaching is always false here and is done by hand below, so the root is added once. When
    // attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.activity_edit_contactinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing view throws only after the root has already
    // been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityEditContactinfoBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it holds the id of the first missing view.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below. The block's
    // only normal exit is the return at its end.
    missingId: {
      id = R.id.edit_form;
      // findChildViewById searches below the root. The result is cast to the declared type on
      // assignment, so a view with this id but another class throws ClassCastException instead of
      // being reported missing.
      LinearLayout editForm = ViewBindings.findChildViewById(rootView, id);
      if (editForm == null) {
        break missingId;
      }

      id = R.id.etFacebook;
      EditText etFacebook = ViewBindings.findChildViewById(rootView, id);
      if (etFacebook == null) {
        break missingId;
      }

      id = R.id.etInstagram;
      EditText etInstagram = ViewBindings.findChildViewById(rootView, id);
      if (etInstagram == null) {
        break missingId;
      }

      id = R.id.etLine;
      EditText etLine = ViewBindings.findChildViewById(rootView, id);
      if (etLine == null) {
        break missingId;
      }

      id = R.id.etWechat;
      EditText etWechat = ViewBindings.findChildViewById(rootView, id);
      if (etWechat == null) {
        break missingId;
      }

      id = R.id.etWeibo;
      EditText etWeibo = ViewBindings.findChildViewById(rootView, id);
      if (etWeibo == null) {
        break missingId;
      }

      id = R.id.etWhatsapp;
      EditText etWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (etWhatsapp == null) {
        break missingId;
      }

      id = R.id.my_toolbar;
      Toolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.my_toolbar_title;
      TextView myToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (myToolbarTitle == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.signup_progress;
      ProgressBar signupProgress = ViewBindings.findChildViewById(rootView, id);
      if (signupProgress == null) {
        break missingId;
      }

      id = R.id.sv_edit_form;
      ScrollView svEditForm = ViewBindings.findChildViewById(rootView, id);
      if (svEditForm == null) {
        break missingId;
      }

      id = R.id.tvRemind_profile;
      TextView tvRemindProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindProfile == null) {
        break missingId;
      }

      // Only child ids were checked above. This cast also requires the root view itself to be a
      // CoordinatorLayout, so a root of any other type fails here.
      return new ActivityEditContactinfoBinding((CoordinatorLayout) rootView, editForm, etFacebook,
          etInstagram, etLine, etWechat, etWeibo, etWhatsapp, myToolbar, myToolbarTitle, saveButton,
          signupProgress, svEditForm, tvRemindProfile);
    }
    // Example: edit_form, etFacebook and etInstagram are found but etLine is not. id still holds
    // R.id.etLine, getResourceName gives its full resource name ending in id/etLine, and the
    // message is that name appended to the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
