/*
 * Binds an FAQ question row: a LinearLayout root containing a nested LinearLayout, a question
 * TextView and a divider. inflate creates the row and hands it to bind. bind looks up the three
 * children in a fixed order, builds the binding only when all are present, and otherwise throws an
 * error naming the first missing id.
 */
package com.sellero.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellero.app.R;

public final class LayoutItemFaqQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A separately looked-up LinearLayout reached by the question_layout id, held apart from the
   * root layout.
   */
  @NonNull
  public final LinearLayout questionLayout;

  @NonNull
  public final TextView tvQuestion;

  /**
   * A plain View, so the layout may use any view class for the divider.
   */
  @NonNull
  public final View vDivider;

  private LayoutItemFaqQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout questionLayout, @NonNull TextView tvQuestion, @NonNull View vDivider) {
    this.rootView = rootView;
    this.questionLayout = questionLayout;
    this.tvQuestion = tvQuestion;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemFaqQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemFaqQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the root's layout params. addView below attaches the row when the
    // caller asks for it.
    View root = inflater.inflate(R.layout.layout_item_faq_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemFaqQuestionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the one that is missing.
    int id;
    missingId: {
      // This is looked up first, so if it is missing, neither tvQuestion nor vDivider is checked,
      // and the error names question_layout.
      id = R.id.question_layout;
      LinearLayout questionLayout = ViewBindings.findChildViewById(rootView, id);
      if (questionLayout == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      // Reached only when the two earlier lookups succeeded. A missing divider leaves id at
      // R.id.vDivider for the message.
      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root even when all three children exist.
      return new LayoutItemFaqQuestionBinding((LinearLayout) rootView, questionLayout, tvQuestion,
          vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
