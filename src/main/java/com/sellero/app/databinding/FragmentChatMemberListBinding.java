/*
 * Gives typed access to the eleven required children of the fragment_chat_member_list layout,
 * whose root is a RelativeLayout. Two of these children are not plain platform views. One is a
 * ChatMemberNormalView, and the other is an included layout that is held as an ItemDividerBinding
 * built by that class's own bind. inflate creates the tree and calls bind, which resolves the
 * children in order and builds the binding through the private constructor. An absent child aborts
 * the process with a NullPointerException naming its id.
 */
package com.sellero.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellero.app.R;
import com.sellero.app.content.activity.chat.viewholder.ChatMemberNormalView;

public final class FragmentChatMemberListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView fragmentRecyclerView;

  @NonNull
  public final ImageView ivReadAll;

  @NonNull
  public final ImageView ivTopMessageHint;

  @NonNull
  public final LinearLayout llViewLine;

  @NonNull
  public final LinearLayout readAllLayout;

  @NonNull
  public final SwipeRefreshLayout sl;

  /**
   * Typed as the app's ChatMemberNormalView, so the lookup that fills it needs a view of that
   * class under R.id.topLikeMeItem.
   */
  @NonNull
  public final ChatMemberNormalView topLikeMeItem;

  @NonNull
  public final LinearLayout topMessageHintLayout;

  @NonNull
  public final TextView tvTopMessageHint;

  /**
   * Holds a nested binding object rather than a View. The found view is passed through
   * ItemDividerBinding.bind before it is stored.
   */
  @NonNull
  public final ItemDividerBinding vDivider;

  @NonNull
  public final View viewLine;

  private FragmentChatMemberListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView fragmentRecyclerView, @NonNull ImageView ivReadAll,
      @NonNull ImageView ivTopMessageHint, @NonNull LinearLayout llViewLine,
      @NonNull LinearLayout readAllLayout, @NonNull SwipeRefreshLayout sl,
      @NonNull ChatMemberNormalView topLikeMeItem, @NonNull LinearLayout topMessageHintLayout,
      @NonNull TextView tvTopMessageHint, @NonNull ItemDividerBinding vDivider,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.fragmentRecyclerView = fragmentRecyclerView;
    this.ivReadAll = ivReadAll;
    this.ivTopMessageHint = ivTopMessageHint;
    this.llViewLine = llViewLine;
    this.readAllLayout = readAllLayout;
    this.sl = sl;
    this.topLikeMeItem = topLikeMeItem;
    this.topMessageHintLayout = topMessageHintLayout;
    this.tvTopMessageHint = tvTopMessageHint;
    this.vDivider = vDivider;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root for bind. A
    // supplied parent only contributes layout parameters.
    View root = inflater.inflate(R.layout.fragment_chat_member_list, parent, false);
    if (attachToParent) {
      // A caller passing true must also pass a non-null parent, because addView is invoked on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatMemberListBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.fragment_recycler_view;
      // The lookups run in the same order as the constructor arguments, and id is set before each
      // one. If the first six are found and topLikeMeItem is absent, the exception names
      // R.id.topLikeMeItem and the later four are never looked up.
      RecyclerView fragmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRecyclerView == null) {
        break missingId;
      }

      id = R.id.ivReadAll;
      ImageView ivReadAll = ViewBindings.findChildViewById(rootView, id);
      if (ivReadAll == null) {
        break missingId;
      }

      id = R.id.ivTopMessageHint;
      ImageView ivTopMessageHint = ViewBindings.findChildViewById(rootView, id);
      if (ivTopMessageHint == null) {
        break missingId;
      }

      id = R.id.llViewLine;
      LinearLayout llViewLine = ViewBindings.findChildViewById(rootView, id);
      if (llViewLine == null) {
        break missingId;
      }

      id = R.id.readAll_layout;
      LinearLayout readAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (readAllLayout == null) {
        break missingId;
      }

      id = R.id.sl;
      SwipeRefreshLayout sl = ViewBindings.findChildViewById(rootView, id);
      if (sl == null) {
        break missingId;
      }

      id = R.id.topLikeMeItem;
      // The result is assigned to a ChatMemberNormalView variable, so a view of another class
      // under this id raises ClassCastException rather than the missing-view error.
      ChatMemberNormalView topLikeMeItem = ViewBindings.findChildViewById(rootView, id);
      if (topLikeMeItem == null) {
        break missingId;
      }

      id = R.id.topMessageHint_layout;
      LinearLayout topMessageHintLayout = ViewBindings.findChildViewById(rootView, id);
      if (topMessageHintLayout == null) {
        break missingId;
      }

      id = R.id.tvTopMessageHint;
      TextView tvTopMessageHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTopMessageHint == null) {
        break missingId;
      }

      id = R.id.vDivider;
      // Found as a plain View first, because the nested binding is made from it only after the
      // null check passes.
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }
      // Runs before the viewLine lookup, so any failure inside ItemDividerBinding.bind happens
      // before viewLine is checked.
      ItemDividerBinding binding_vDivider = ItemDividerBinding.bind(vDivider);

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The stored divider is the nested binding,
      // not the raw view found above.
      return new FragmentChatMemberListBinding((RelativeLayout) rootView, fragmentRecyclerView,
          ivReadAll, ivTopMessageHint, llViewLine, readAllLayout, sl, topLikeMeItem,
          topMessageHintLayout, tvTopMessageHint, binding_vDivider, viewLine);
    }
    // Maps the id of the failed lookup to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
