/*
 * Binds the activity_edit_userbcchat_msg layout to typed fields for eight child views and a
 * CoordinatorLayout root. Inflation with or without a parent always goes through bind. bind checks
 * the ids starting with btnSave, stops at the first one missing, and turns that id into a resource
 * name for the exception. A successful pass hands all views to the private constructor, so a
 * binding never holds a null view.
 */
package com.sellero.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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
 * A view binding class for the layout resource {@code activity_edit_userbcchat_msg.xml}.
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
 *         setContentView(ActivityEditUserbcchatMsgBinding.inflate(getLayoutInflater()).getRoot());
 *     }
 * }</pre>
 */
public final class ActivityEditUserbcchatMsgBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; must be a CoordinatorLayout because bind casts the root
   * to that type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Like the other public fields, set once by the constructor and guaranteed non-null by the
   * lookups in bind.
   */
  @NonNull
  public final Button btnSave;

  @NonNull
  public final LinearLayout editForm;

  @NonNull
  public final TextView lblReject;

  @NonNull
  public final TextView myToolbarTitle;

  @NonNull
  public final ScrollView scrollEditForm;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvUserbcchatIntro;

  @NonNull
  public final EditText txtEdit;

  /**
   * Private, so no caller can build a binding with unchecked views; bind is its only caller and
   * supplies only views it found.
   */
  private ActivityEditUserbcchatMsgBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnSave, @NonNull LinearLayout editForm, @NonNull TextView lblReject,
      @NonNull TextView myToolbarTitle, @NonNull ScrollView scrollEditForm,
      @NonNull Toolbar toolbar, @NonNull TextView tvUserbcchatIntro, @NonNull EditText txtEdit) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.editForm = editForm;
    this.lblReject = lblReject;
    this.myToolbarTitle = myToolbarTitle;
    this.scrollEditForm = scrollEditForm;
    this.toolbar = toolbar;
    this.tvUserbcchatIntro = tvUserbcchatIntro;
    this.txtEdit = txtEdit;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, so the returned root is detached and has no layout
   * params from a parent.
   */
  @NonNull
  public static ActivityEditUserbcchatMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditUserbcchatMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the root is not added during inflation; it is added
    // below only when attachToParent is true. That path requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_userbcchat_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after the optional addView, so a bind failure can leave the new root attached to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityEditUserbcchatMsgBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so on failure it holds the first id that was not found.
    int id;
    // Every failed check breaks to the lines after this labeled block. Only a full pass reaches
    // the return inside it.
    missingId: {
      id = R.id.btnSave;
      // The result is cast to Button on assignment. A view under btnSave of some other class
      // throws ClassCastException instead of reaching the missing-view error.
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.edit_form;
      LinearLayout editForm = ViewBindings.findChildViewById(rootView, id);
      if (editForm == null) {
        break missingId;
      }

      id = R.id.lblReject;
      TextView lblReject = ViewBindings.findChildViewById(rootView, id);
      if (lblReject == null) {
        break missingId;
      }

      id = R.id.my_toolbar_title;
      TextView myToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (myToolbarTitle == null) {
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

      id = R.id.tvUserbcchat_intro;
      TextView tvUserbcchatIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvUserbcchatIntro == null) {
        break missingId;
      }

      id = R.id.txtEdit;
      EditText txtEdit = ViewBindings.findChildViewById(rootView, id);
      if (txtEdit == null) {
        break missingId;
      }

      // The root itself was not checked above; this cast fails if it is not a CoordinatorLayout,
      // even when all eight children exist.
      return new ActivityEditUserbcchatMsgBinding((CoordinatorLayout) rootView, btnSave, editForm,
          lblReject, myToolbarTitle, scrollEditForm, toolbar, tvUserbcchatIntro, txtEdit);
    }
    // Example: if btnSave is absent, the very first check breaks with id equal to R.id.btnSave,
    // and the message is the fixed prefix followed by its full resource name, ending in
    // id/btnSave.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
