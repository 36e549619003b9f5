/*
 * Binds the item_dating_invite_option layout, whose ConstraintLayout root holds two cards, two
 * LinearLayouts, a RelativeLayout, an EditText and a title TextView. The inflate overloads build
 * the view tree and then call bind, which can also be given a view that was inflated elsewhere.
 * bind finds each child by id in a fixed order and throws a NullPointerException carrying the
 * resource name of the first one that is missing. Every field of a returned binding therefore
 * refers to a real view and, being final, keeps referring to it.
 */
package com.sellero.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellero.app.R;

/**
 * Unlike the chat item bindings, its root is a ConstraintLayout, so getRoot and the cast in bind
 * use that type.
 */
public final class ItemDatingInviteOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvBackground;

  @NonNull
  public final CardView cvContentBackground;

  @NonNull
  public final LinearLayout llArrowDown;

  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final RelativeLayout rlContentAction;

  @NonNull
  public final EditText tvEditContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, after all seven child lookups have succeeded.
   */
  private ItemDatingInviteOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvBackground, @NonNull CardView cvContentBackground,
      @NonNull LinearLayout llArrowDown, @NonNull LinearLayout llBackground,
      @NonNull RelativeLayout rlContentAction, @NonNull EditText tvEditContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvBackground = cvBackground;
    this.cvContentBackground = cvContentBackground;
    this.llArrowDown = llArrowDown;
    this.llBackground = llBackground;
    this.rlContentAction = rlContentAction;
    this.tvEditContent = tvEditContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDatingInviteOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDatingInviteOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so bind receives the ConstraintLayout root rather than
    // parent; a true attachToParent then needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_dating_invite_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDatingInviteOptionBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that its last value, the id that failed, is still readable
    // after a break.
    int id;
    missingId: {
      // Lookups run top to bottom and stop at the first miss; for example, with cvBackground
      // present and cvContentBackground absent, id is R.id.cvContentBackground and the remaining
      // five lookups are skipped.
      id = R.id.cvBackground;
      CardView cvBackground = ViewBindings.findChildViewById(rootView, id);
      if (cvBackground == null) {
        break missingId;
      }

      id = R.id.cvContentBackground;
      CardView cvContentBackground = ViewBindings.findChildViewById(rootView, id);
      if (cvContentBackground == null) {
        break missingId;
      }

      id = R.id.llArrowDown;
      LinearLayout llArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (llArrowDown == null) {
        break missingId;
      }

      id = R.id.llBackground;
      LinearLayout llBackground = ViewBindings.findChildViewById(rootView, id);
      if (llBackground == null) {
        break missingId;
      }

      id = R.id.rlContentAction;
      RelativeLayout rlContentAction = ViewBindings.findChildViewById(rootView, id);
      if (rlContentAction == null) {
        break missingId;
      }

      id = R.id.tvEditContent;
      // Typed as EditText even though the field name starts with tv, so the view at this id must
      // be an EditText or a subclass of it.
      EditText tvEditContent = ViewBindings.findChildViewById(rootView, id);
      if (tvEditContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemDatingInviteOptionBinding((ConstraintLayout) rootView, cvBackground,
          cvContentBackground, llArrowDown, llBackground, rlContentAction, tvEditContent, tvTitle);
    }
    // Only reached by a break, so id names the missing view, rendered like
    // "com.sellero.app:id/tvTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
