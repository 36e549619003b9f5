/*
 * Gives typed access to the three SwitchCompat controls of the fragment_demo_settings layout,
 * whose root is a LinearLayout. The inflate overloads inflate that layout and pass the root to
 * bind. bind resolves each switch by id in a fixed order and either returns a fully populated
 * binding or throws for the first switch it cannot find.
 */
package com.sellero.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellero.app.R;

public final class FragmentDemoSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat fragmentDemoShowHide;

  @NonNull
  public final SwitchCompat fragmentDemoSwitchColored;

  @NonNull
  public final SwitchCompat fragmentDemoSwitchFiveItems;

  /**
   * Only bind calls this, after all three switches have been found, so no field is null.
   */
  private FragmentDemoSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat fragmentDemoShowHide,
      @NonNull SwitchCompat fragmentDemoSwitchColored,
      @NonNull SwitchCompat fragmentDemoSwitchFiveItems) {
    this.rootView = rootView;
    this.fragmentDemoShowHide = fragmentDemoShowHide;
    this.fragmentDemoSwitchColored = fragmentDemoSwitchColored;
    this.fragmentDemoSwitchFiveItems = fragmentDemoSwitchFiveItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDemoSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDemoSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from parent when one is given, but attaching is left to the check
    // below; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_demo_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDemoSettingsBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Each step records its id before searching, so the code after the block knows which switch
    // was absent. For example, if only fragment_demo_switch_five_items is missing, id holds that
    // id at the break.
    missingId: {
      id = R.id.fragment_demo_show_hide;
      // A view with this id that is not a SwitchCompat fails the typed assignment with a
      // ClassCastException.
      SwitchCompat fragmentDemoShowHide = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDemoShowHide == null) {
        break missingId;
      }

      id = R.id.fragment_demo_switch_colored;
      SwitchCompat fragmentDemoSwitchColored = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDemoSwitchColored == null) {
        break missingId;
      }

      id = R.id.fragment_demo_switch_five_items;
      SwitchCompat fragmentDemoSwitchFiveItems = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDemoSwitchFiveItems == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new FragmentDemoSettingsBinding((LinearLayout) rootView, fragmentDemoShowHide,
          fragmentDemoSwitchColored, fragmentDemoSwitchFiveItems);
    }
    // Runs only after a break, with id still naming the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
