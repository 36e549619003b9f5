package com.sellero.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellero.app.R;

/**
 * A view binding class for the layout resource {@code activity_faq_ans_bak.xml}.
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
 *         setContentView(ActivityFaqAnsBakBinding.inflate(getLayoutInflater()).getRoot());
 *     }
 * }</pre>
 */
public final class ActivityFaqAnsBakBinding implements ViewBinding {
  /**
   * bind() casts its argument to CoordinatorLayout, so another root type throws ClassCastException
   * instead of the missing-view error.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Non-null once constructed, because all four views are checked in bind() first.
   */
  @NonNull
  public final TextView myToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvQuestion;

  private ActivityFaqAnsBakBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView myToolbarTitle, @NonNull Toolbar toolbar, @NonNull TextView tvAnswer,
      @NonNull TextView tvQuestion) {
    this.rootView = rootView;
    this.myToolbarTitle = myToolbarTitle;
    this.toolbar = toolbar;
    this.tvAnswer = tvAnswer;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaqAnsBakBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the caller supplies the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaqAnsBakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view as this layout's root for bind(). Attaching is done
    // here only on request, and it throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_faq_ans_bak, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaqAnsBakBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a break leaves it on the first view not found in this order.
    int id;
    missingId: {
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

      id = R.id.tvAnswer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded.
      return new ActivityFaqAnsBakBinding((CoordinatorLayout) rootView, myToolbarTitle, toolbar,
          tvAnswer, tvQuestion);
    }
    // The failing id is converted to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
