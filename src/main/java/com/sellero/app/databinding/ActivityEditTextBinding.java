/*
 * Maps the activity_edit_text layout onto six typed view fields under a CoordinatorLayout root. A
 * caller either inflates the layout, optionally attaching it to a parent, or hands an inflated
 * tree to bind. bind checks the ids in a fixed order and throws on the first one not found.
 * Otherwise it builds the binding through the private constructor.
 */
package com.sellero.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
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
 * A view binding class for the layout resource {@code activity_edit_text.xml}.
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
 *         setContentView(ActivityEditTextBinding.inflate(getLayoutInflater()).getRoot());
 *     }
 * }</pre>
 */
public final class ActivityEditTextBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot; bind's cast requires a CoordinatorLayout here.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The view fields are final and non-null for the life of the binding; they are set only by the
   * constructor, which bind calls after all six lookups succeed.
   */
  @NonNull
  public final LinearLayout editForm;

  @NonNull
  public final TextView myToolbarTitle;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final ScrollView scrollEditForm;

  @NonNull
  public final Toolbar toolbar;

  /**
   * bind assigns the view under this id to an AutoCompleteTextView, so a view of another class
   * there fails binding with ClassCastException.
   */
  @NonNull
  public final AutoCompleteTextView tvEdit;

  private ActivityEditTextBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout editForm, @NonNull TextView myToolbarTitle,
      @NonNull Button saveButton, @NonNull ScrollView scrollEditForm, @NonNull Toolbar toolbar,
      @NonNull AutoCompleteTextView tvEdit) {
    this.rootView = rootView;
    this.editForm = editForm;
    this.myToolbarTitle = myToolbarTitle;
    this.saveButton = saveButton;
    this.scrollEditForm = scrollEditForm;
    this.toolbar = toolbar;
    this.tvEdit = tvEdit;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; equivalent to inflate(inflater, null, false).
   */
  @NonNull
  public static ActivityEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root for that parent
    // without adding it. The manual addView below then adds it once, and it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditTextBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a check breaks out it still names the first id that was not
    // found.
    int id;
    // Any missing view breaks out of this labeled block and skips the return. The error path below
    // therefore runs only on failure.
    missingId: {
      id = R.id.edit_form;
      LinearLayout editForm = ViewBindings.findChildViewById(rootView, id);
      if (editForm == null) {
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

      id = R.id.tvEdit;
      AutoCompleteTextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      // Reached only when all six views exist; the root itself must also be a CoordinatorLayout
      // for this cast to succeed.
      return new ActivityEditTextBinding((CoordinatorLayout) rootView, editForm, myToolbarTitle,
          saveButton, scrollEditForm, toolbar, tvEdit);
    }
    // Example: with edit_form present but my_toolbar_title absent, the second check breaks, id is
    // R.id.my_toolbar_title, and the message ends with its resource name, ending in
    // id/my_toolbar_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
