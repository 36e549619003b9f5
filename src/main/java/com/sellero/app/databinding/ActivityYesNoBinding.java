/*
 * Holds typed references to the root and twenty-three child views of the activity_yes_no layout.
 * The flow matches the other bindings here: inflate builds the tree from R.layout.activity_yes_no,
 * optionally adds it to a parent, and passes the root to bind. bind resolves every child by id in
 * the order the fields are declared. It returns a new immutable holder only if every one is found;
 * otherwise it throws NullPointerException naming the first missing id. The type each field is
 * given must match the element in the layout, because a lookup that finds a view of another class
 * fails with ClassCastException at the assignment in bind.
 */
package com.sellero.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellero.app.R;
import com.sellero.app.tindercard.SwipeFlingAdapterView;

/**
 * Created only through bind; the constructor is private and every field is final.
 */
public final class ActivityYesNoBinding implements ViewBinding {
  /**
   * Typed RelativeLayout to match the cast in bind, so the top element of activity_yes_no must be
   * a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The id btnChat_parent is typed CardView here but RelativeLayout in ActivityYesNo2Binding. Each
   * binding follows its own layout, so the two holders are not interchangeable even where ids
   * coincide.
   */
  @NonNull
  public final CardView btnChatParent;

  @NonNull
  public final CardView btnDinnerParent;

  @NonNull
  public final Button btnEmpty;

  @NonNull
  public final CardView btnLeftParent;

  @NonNull
  public final CardView btnRightParent;

  @NonNull
  public final ImageView chat;

  @NonNull
  public final ImageView dinner;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final FrameLayout flYesNo;

  /**
   * Bound to the id fragment_recycler_view. Field names turn each underscore-separated id into
   * camel case, the same way gridview_layout becomes gridviewLayout and yesno_parent becomes
   * yesnoParent.
   */
  @NonNull
  public final RecyclerView fragmentRecyclerView;

  /**
   * Must be the app's SwipeFlingAdapterView or a subclass in the layout, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final SwipeFlingAdapterView frame;

  @NonNull
  public final LinearLayout gridviewLayout;

  @NonNull
  public final ImageView left;

  @NonNull
  public final TextView likedMe;

  @NonNull
  public final LinearLayout llButtonYesNo;

  @NonNull
  public final ImageView right;

  @NonNull
  public final SwipeRefreshLayout sl;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvYesNoButtonChat;

  @NonNull
  public final TextView tvYesNoButtonDinner;

  @NonNull
  public final TextView tvYesNoButtonLike;

  @NonNull
  public final TextView tvYesNoButtonNext;

  @NonNull
  public final LinearLayout yesnoParent;

  /**
   * Only bind calls this, passing views already checked for null in the same order as the lookups.
   */
  private ActivityYesNoBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView btnChatParent, @NonNull CardView btnDinnerParent,
      @NonNull Button btnEmpty, @NonNull CardView btnLeftParent,
      @NonNull CardView btnRightParent, @NonNull ImageView chat, @NonNull ImageView dinner,
      @NonNull LinearLayout emptyView, @NonNull FrameLayout flYesNo,
      @NonNull RecyclerView fragmentRecyclerView, @NonNull SwipeFlingAdapterView frame,
      @NonNull LinearLayout gridviewLayout, @NonNull ImageView left, @NonNull TextView likedMe,
      @NonNull LinearLayout llButtonYesNo, @NonNull ImageView right,
      @NonNull SwipeRefreshLayout sl, @NonNull TextView tvEmpty,
      @NonNull TextView tvYesNoButtonChat, @NonNull TextView tvYesNoButtonDinner,
      @NonNull TextView tvYesNoButtonLike, @NonNull TextView tvYesNoButtonNext,
      @NonNull LinearLayout yesnoParent) {
    this.rootView = rootView;
    this.btnChatParent = btnChatParent;
    this.btnDinnerParent = btnDinnerParent;
    this.btnEmpty = btnEmpty;
    this.btnLeftParent = btnLeftParent;
    this.btnRightParent = btnRightParent;
    this.chat = chat;
    this.dinner = dinner;
    this.emptyView = emptyView;
    this.flYesNo = flYesNo;
    this.fragmentRecyclerView = fragmentRecyclerView;
    this.frame = frame;
    this.gridviewLayout = gridviewLayout;
    this.left = left;
    this.likedMe = likedMe;
    this.llButtonYesNo = llButtonYesNo;
    this.right = right;
    this.sl = sl;
    this.tvEmpty = tvEmpty;
    this.tvYesNoButtonChat = tvYesNoButtonChat;
    this.tvYesNoButtonDinner = tvYesNoButtonDinner;
    this.tvYesNoButtonLike = tvYesNoButtonLike;
    this.tvYesNoButtonNext = tvYesNoButtonNext;
    this.yesnoParent = yesnoParent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYesNoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root gets no parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYesNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root rather than the parent, while a
    // non-null parent still supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_yes_no, parent, false);
    // A true flag with a null parent throws NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before binding, so a missing view is reported with the root already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityYesNoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup leaves this block through break, skipping the return and reaching the throw
    // below; no holder is ever built with a null view.
    missingId: {
      id = R.id.btnChat_parent;
      // Looks among the views under rootView; null means the layout has no view with this id.
      CardView btnChatParent = ViewBindings.findChildViewById(rootView, id);
      if (btnChatParent == null) {
        break missingId;
      }

      id = R.id.btnDinner_parent;
      CardView btnDinnerParent = ViewBindings.findChildViewById(rootView, id);
      if (btnDinnerParent == null) {
        break missingId;
      }

      // This is a plain Button, unlike the CardView containers around the other actions, so it
      // must be declared as a Button or subclass in the layout.
      id = R.id.btnEmpty;
      Button btnEmpty = ViewBindings.findChildViewById(rootView, id);
      if (btnEmpty == null) {
        break missingId;
      }

      id = R.id.btnLeft_parent;
      CardView btnLeftParent = ViewBindings.findChildViewById(rootView, id);
      if (btnLeftParent == null) {
        break missingId;
      }

      id = R.id.btnRight_parent;
      CardView btnRightParent = ViewBindings.findChildViewById(rootView, id);
      if (btnRightParent == null) {
        break missingId;
      }

      id = R.id.chat;
      ImageView chat = ViewBindings.findChildViewById(rootView, id);
      if (chat == null) {
        break missingId;
      }

      id = R.id.dinner;
      ImageView dinner = ViewBindings.findChildViewById(rootView, id);
      if (dinner == null) {
        break missingId;
      }

      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.flYesNo;
      FrameLayout flYesNo = ViewBindings.findChildViewById(rootView, id);
      if (flYesNo == null) {
        break missingId;
      }

      // The resource id keeps its underscores (fragment_recycler_view), while the local and field
      // use the camel-case name.
      id = R.id.fragment_recycler_view;
      RecyclerView fragmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRecyclerView == null) {
        break missingId;
      }

      id = R.id.frame;
      SwipeFlingAdapterView frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.gridview_layout;
      LinearLayout gridviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridviewLayout == null) {
        break missingId;
      }

      id = R.id.left;
      ImageView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.likedMe;
      TextView likedMe = ViewBindings.findChildViewById(rootView, id);
      if (likedMe == null) {
        break missingId;
      }

      id = R.id.llButtonYesNo;
      LinearLayout llButtonYesNo = ViewBindings.findChildViewById(rootView, id);
      if (llButtonYesNo == null) {
        break missingId;
      }

      id = R.id.right;
      ImageView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.sl;
      SwipeRefreshLayout sl = ViewBindings.findChildViewById(rootView, id);
      if (sl == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvYesNoButtonChat;
      TextView tvYesNoButtonChat = ViewBindings.findChildViewById(rootView, id);
      if (tvYesNoButtonChat == null) {
        break missingId;
      }

      id = R.id.tvYesNoButtonDinner;
      TextView tvYesNoButtonDinner = ViewBindings.findChildViewById(rootView, id);
      if (tvYesNoButtonDinner == null) {
        break missingId;
      }

      id = R.id.tvYesNoButtonLike;
      TextView tvYesNoButtonLike = ViewBindings.findChildViewById(rootView, id);
      if (tvYesNoButtonLike == null) {
        break missingId;
      }

      id = R.id.tvYesNoButtonNext;
      TextView tvYesNoButtonNext = ViewBindings.findChildViewById(rootView, id);
      if (tvYesNoButtonNext == null) {
        break missingId;
      }

      id = R.id.yesno_parent;
      LinearLayout yesnoParent = ViewBindings.findChildViewById(rootView, id);
      if (yesnoParent == null) {
        break missingId;
      }

      // Reached only after all twenty-three views are found. The cast fails with
      // ClassCastException if the root is not a RelativeLayout.
      return new ActivityYesNoBinding((RelativeLayout) rootView, btnChatParent, btnDinnerParent,
          btnEmpty, btnLeftParent, btnRightParent, chat, dinner, emptyView, flYesNo,
          fragmentRecyclerView, frame, gridviewLayout, left, likedMe, llButtonYesNo, right, sl,
          tvEmpty, tvYesNoButtonChat, tvYesNoButtonDinner, tvYesNoButtonLike, tvYesNoButtonNext,
          yesnoParent);
    }
    // id holds the id of the first lookup that returned null. For example, if every view up to sl
    // is found but tvEmpty is missing, the message names R.id.tvEmpty in its package:type/name
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
