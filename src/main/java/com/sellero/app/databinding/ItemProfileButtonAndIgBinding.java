/*
 * Wraps the item_profile_button_and_ig layout and gives typed access to its RelativeLayout root
 * plus 24 descendant views: card containers, icons, labels and layouts. The inflate overloads
 * create the tree and hand it to bind, which looks up every child in a fixed order and either
 * builds the binding through the private constructor or throws naming the first ID it could not
 * find. No field aliases the root, and the root is cast to RelativeLayout only after every lookup
 * has succeeded.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellero.app.R;

public final class ItemProfileButtonAndIgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * btnChatParent, btnDinnerParent and btnLikeParent come from the IDs btnChat_parent,
   * btnDinner_parent and btnLike_parent, while btnMore comes from the ID btnMore with no _parent
   * suffix.
   */
  @NonNull
  public final CardView btnChatParent;

  @NonNull
  public final CardView btnDinnerParent;

  @NonNull
  public final CardView btnLikeParent;

  @NonNull
  public final CardView btnMore;

  @NonNull
  public final ConstraintLayout clIgView;

  @NonNull
  public final CardView cvIgGet;

  /**
   * Found under the ID dinner; unlike the other icon fields it carries no iv prefix, so a search
   * for iv-prefixed names misses it.
   */
  @NonNull
  public final ImageView dinner;

  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final ImageView ivIgPhoto;

  @NonNull
  public final ImageView ivLike;

  /**
   * ivLiked and ivLike are separate views under separate IDs, and bind fails unless both are
   * present.
   */
  @NonNull
  public final ImageView ivLiked;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llButtonYesNo;

  @NonNull
  public final LinearLayout llIgContent;

  @NonNull
  public final CardView mcvIgPhoto;

  @NonNull
  public final RelativeLayout rlIgContent;

  @NonNull
  public final RelativeLayout rlIgView;

  @NonNull
  public final RelativeLayout rlLiked;

  @NonNull
  public final TextView tvIg;

  @NonNull
  public final TextView tvIgButton;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvYesNoButtonChat;

  @NonNull
  public final TextView tvYesNoButtonDinner;

  @NonNull
  public final TextView tvYesNoButtonMore;

  /**
   * Private, so bind is the only way to build an instance, and bind passes values only after each
   * has been null-checked, which keeps every field non-null.
   */
  private ItemProfileButtonAndIgBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView btnChatParent, @NonNull CardView btnDinnerParent,
      @NonNull CardView btnLikeParent, @NonNull CardView btnMore,
      @NonNull ConstraintLayout clIgView, @NonNull CardView cvIgGet, @NonNull ImageView dinner,
      @NonNull ImageView ivChat, @NonNull ImageView ivIgPhoto, @NonNull ImageView ivLike,
      @NonNull ImageView ivLiked, @NonNull ImageView ivMore, @NonNull LinearLayout llButtonYesNo,
      @NonNull LinearLayout llIgContent, @NonNull CardView mcvIgPhoto,
      @NonNull RelativeLayout rlIgContent, @NonNull RelativeLayout rlIgView,
      @NonNull RelativeLayout rlLiked, @NonNull TextView tvIg, @NonNull TextView tvIgButton,
      @NonNull TextView tvLike, @NonNull TextView tvYesNoButtonChat,
      @NonNull TextView tvYesNoButtonDinner, @NonNull TextView tvYesNoButtonMore) {
    this.rootView = rootView;
    this.btnChatParent = btnChatParent;
    this.btnDinnerParent = btnDinnerParent;
    this.btnLikeParent = btnLikeParent;
    this.btnMore = btnMore;
    this.clIgView = clIgView;
    this.cvIgGet = cvIgGet;
    this.dinner = dinner;
    this.ivChat = ivChat;
    this.ivIgPhoto = ivIgPhoto;
    this.ivLike = ivLike;
    this.ivLiked = ivLiked;
    this.ivMore = ivMore;
    this.llButtonYesNo = llButtonYesNo;
    this.llIgContent = llIgContent;
    this.mcvIgPhoto = mcvIgPhoto;
    this.rlIgContent = rlIgContent;
    this.rlIgView = rlIgView;
    this.rlLiked = rlLiked;
    this.tvIg = tvIg;
    this.tvIgButton = tvIgButton;
    this.tvLike = tvLike;
    this.tvYesNoButtonChat = tvYesNoButtonChat;
    this.tvYesNoButtonDinner = tvYesNoButtonDinner;
    this.tvYesNoButtonMore = tvYesNoButtonMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root bind received; it is attached to a container only when the three-argument
    // inflate was called with attachToParent true.
    return rootView;
  }

  @NonNull
  public static ItemProfileButtonAndIgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileButtonAndIgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout parameters generated for parent without
    // attaching; addView below attaches it only when asked, and a null parent then fails.
    View root = inflater.inflate(R.layout.item_profile_button_and_ig, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileButtonAndIgBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // The lookup order decides which ID an error names when several are absent: if both
    // btnChat_parent and tvLike are missing, the message names btnChat_parent.
    missingId: {
      id = R.id.btnChat_parent;
      // The generic lookup result is cast to the declared type on assignment, so a view with this
      // ID but a different class throws ClassCastException instead of reaching the missing-ID
      // branch.
      CardView btnChatParent = ViewBindings.findChildViewById(rootView, id);
      if (btnChatParent == null) {
        break missingId;
      }

      id = R.id.btnDinner_parent;
      CardView btnDinnerParent = ViewBindings.findChildViewById(rootView, id);
      if (btnDinnerParent == null) {
        break missingId;
      }

      id = R.id.btnLike_parent;
      CardView btnLikeParent = ViewBindings.findChildViewById(rootView, id);
      if (btnLikeParent == null) {
        break missingId;
      }

      id = R.id.btnMore;
      CardView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.cl_igView;
      ConstraintLayout clIgView = ViewBindings.findChildViewById(rootView, id);
      if (clIgView == null) {
        break missingId;
      }

      id = R.id.cvIgGet;
      CardView cvIgGet = ViewBindings.findChildViewById(rootView, id);
      if (cvIgGet == null) {
        break missingId;
      }

      id = R.id.dinner;
      ImageView dinner = ViewBindings.findChildViewById(rootView, id);
      if (dinner == null) {
        break missingId;
      }

      id = R.id.ivChat;
      ImageView ivChat = ViewBindings.findChildViewById(rootView, id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.ivIgPhoto;
      ImageView ivIgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivIgPhoto == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivLiked;
      ImageView ivLiked = ViewBindings.findChildViewById(rootView, id);
      if (ivLiked == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.llButtonYesNo;
      LinearLayout llButtonYesNo = ViewBindings.findChildViewById(rootView, id);
      if (llButtonYesNo == null) {
        break missingId;
      }

      id = R.id.llIgContent;
      LinearLayout llIgContent = ViewBindings.findChildViewById(rootView, id);
      if (llIgContent == null) {
        break missingId;
      }

      id = R.id.mcvIgPhoto;
      CardView mcvIgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (mcvIgPhoto == null) {
        break missingId;
      }

      id = R.id.rlIgContent;
      RelativeLayout rlIgContent = ViewBindings.findChildViewById(rootView, id);
      if (rlIgContent == null) {
        break missingId;
      }

      id = R.id.rlIgView;
      RelativeLayout rlIgView = ViewBindings.findChildViewById(rootView, id);
      if (rlIgView == null) {
        break missingId;
      }

      id = R.id.rlLiked;
      RelativeLayout rlLiked = ViewBindings.findChildViewById(rootView, id);
      if (rlLiked == null) {
        break missingId;
      }

      id = R.id.tvIg;
      TextView tvIg = ViewBindings.findChildViewById(rootView, id);
      if (tvIg == null) {
        break missingId;
      }

      id = R.id.tvIgButton;
      TextView tvIgButton = ViewBindings.findChildViewById(rootView, id);
      if (tvIgButton == null) {
        break missingId;
      }

      id = R.id.tvLike;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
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

      id = R.id.tvYesNoButtonMore;
      TextView tvYesNoButtonMore = ViewBindings.findChildViewById(rootView, id);
      if (tvYesNoButtonMore == null) {
        break missingId;
      }

      // The root is cast here, after all 24 lookups, so a root that is not a RelativeLayout fails
      // with ClassCastException only once every child has been found.
      return new ItemProfileButtonAndIgBinding((RelativeLayout) rootView, btnChatParent,
          btnDinnerParent, btnLikeParent, btnMore, clIgView, cvIgGet, dinner, ivChat, ivIgPhoto,
          ivLike, ivLiked, ivMore, llButtonYesNo, llIgContent, mcvIgPhoto, rlIgContent, rlIgView,
          rlLiked, tvIg, tvIgButton, tvLike, tvYesNoButtonChat, tvYesNoButtonDinner,
          tvYesNoButtonMore);
    }
    // Reached only through a break, so id holds the constant set just before the failed lookup,
    // for example R.id.tvYesNoButtonMore when only that last view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
