/*
 * Binds the terms layout, a linear root holding one required relative-layout child, so callers
 * reach that child as a typed field. inflate builds the tree and passes it to bind, which either
 * returns the binding or throws naming the missing ID.
 */
package com.sellero.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellero.app.R;

public final class FragmentTermsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlContext;

  private FragmentTermsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlContext) {
    this.rootView = rootView;
    this.rlContext = rlContext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag given to the inflater is always false; when attachToParent is true the root is
    // added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTermsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.rlContext;
      RelativeLayout rlContext = ViewBindings.findChildViewById(rootView, id);
      if (rlContext == null) {
        break missingId;
      }

      // Reached only when rlContext was found; the cast requires the layout root to be a
      // LinearLayout.
      return new FragmentTermsBinding((LinearLayout) rootView, rlContext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
