/*
 * Wraps the inflated item_payment_method layout so callers reach its root and four children
 * through final fields instead of repeated lookups. Both inflate overloads build the tree and pass
 * the root to bind, which resolves each child once or throws naming the first absent ID. bind can
 * also be called directly on a view that already holds this layout.
 */
package com.sellero.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellero.app.R;

public final class ItemPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same object as rootView, because bind fills it by casting the root itself rather
   * than by searching for a child.
   */
  @NonNull
  public final RelativeLayout methodRelativeLayout;

  @NonNull
  public final LinearLayout paymentMethodContainer;

  @NonNull
  public final TextView tvPaymentExtraPeriod;

  @NonNull
  public final TextView tvPaymentMethod;

  @NonNull
  public final TextView tvPromoSentence;

  private ItemPaymentMethodBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout methodRelativeLayout, @NonNull LinearLayout paymentMethodContainer,
      @NonNull TextView tvPaymentExtraPeriod, @NonNull TextView tvPaymentMethod,
      @NonNull TextView tvPromoSentence) {
    this.rootView = rootView;
    this.methodRelativeLayout = methodRelativeLayout;
    this.paymentMethodContainer = paymentMethodContainer;
    this.tvPaymentExtraPeriod = tvPaymentExtraPeriod;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvPromoSentence = tvPromoSentence;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take layout parameters generated for that parent
    // without being attached; addView below attaches it only when asked, and then parent must not
    // be null.
    View root = inflater.inflate(R.layout.item_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentMethodBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // This cast runs before any child lookup, so a root that is not a RelativeLayout throws
      // ClassCastException rather than the missing-view error.
      RelativeLayout methodRelativeLayout = (RelativeLayout) rootView;

      id = R.id.paymentMethodContainer;
      LinearLayout paymentMethodContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodContainer == null) {
        break missingId;
      }

      id = R.id.tvPaymentExtraPeriod;
      TextView tvPaymentExtraPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentExtraPeriod == null) {
        break missingId;
      }

      id = R.id.tvPaymentMethod;
      TextView tvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tvPromoSentence;
      TextView tvPromoSentence = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoSentence == null) {
        break missingId;
      }

      return new ItemPaymentMethodBinding((RelativeLayout) rootView, methodRelativeLayout,
          paymentMethodContainer, tvPaymentExtraPeriod, tvPaymentMethod, tvPromoSentence);
    }
    // Reached only through a break, so id still holds the constant whose lookup returned null;
    // getResourceName turns it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
