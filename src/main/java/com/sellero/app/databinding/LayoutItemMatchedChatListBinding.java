/*
 * Binds a matched chat list row: a LinearLayout root with a chat icon, the member's photo, name,
 * and location or industry text, an unread marker and a divider. inflate creates the row and
 * passes it to bind. bind looks up the six children in a fixed order, builds the binding through
 * the private constructor, and throws an error naming the first missing id.
 */
package com.sellero.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellero.app.R;

public final class LayoutItemMatchedChatListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The chat control is declared as an ImageView, so the view at item_btn_chat must be an
   * ImageView, not a Button.
   */
  @NonNull
  public final ImageView itemBtnChat;

  @NonNull
  public final TextView memberLocationIndustry;

  @NonNull
  public final TextView memberName;

  @NonNull
  public final ImageView memberPhoto;

  /**
   * The unread marker is a TextView, so the layout must use a TextView or a subclass at this id.
   */
  @NonNull
  public final TextView tvUnreadIcon;

  /**
   * Declared as an ImageView, so a plain View divider at this id would fail with a
   * ClassCastException during bind.
   */
  @NonNull
  public final ImageView vDivider;

  private LayoutItemMatchedChatListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemBtnChat, @NonNull TextView memberLocationIndustry,
      @NonNull TextView memberName, @NonNull ImageView memberPhoto, @NonNull TextView tvUnreadIcon,
      @NonNull ImageView vDivider) {
    this.rootView = rootView;
    this.itemBtnChat = itemBtnChat;
    this.memberLocationIndustry = memberLocationIndustry;
    this.memberName = memberName;
    this.memberPhoto = memberPhoto;
    this.tvUnreadIcon = tvUnreadIcon;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemMatchedChatListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemMatchedChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root its layout params while keeping
    // the returned view the row itself, which bind needs.
    View root = inflater.inflate(R.layout.layout_item_matched_chat_list, parent, false);
    // When this is true, parent must be non-null. The row is added before bind runs, so it stays
    // attached even if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemMatchedChatListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the one that is missing.
    int id;
    // Layout ids use underscores, such as item_btn_chat and member_photo, while the fields use
    // camel case. Searches of the layout must use the id form.
    missingId: {
      id = R.id.item_btn_chat;
      ImageView itemBtnChat = ViewBindings.findChildViewById(rootView, id);
      if (itemBtnChat == null) {
        break missingId;
      }

      id = R.id.member_location_industry;
      TextView memberLocationIndustry = ViewBindings.findChildViewById(rootView, id);
      if (memberLocationIndustry == null) {
        break missingId;
      }

      id = R.id.member_name;
      TextView memberName = ViewBindings.findChildViewById(rootView, id);
      if (memberName == null) {
        break missingId;
      }

      // Example: if item_btn_chat, member_location_industry and member_name are found but
      // member_photo is not, the block exits here, tvUnreadIcon and vDivider are never looked up,
      // and the error names member_photo.
      id = R.id.member_photo;
      ImageView memberPhoto = ViewBindings.findChildViewById(rootView, id);
      if (memberPhoto == null) {
        break missingId;
      }

      id = R.id.tvUnreadIcon;
      TextView tvUnreadIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadIcon == null) {
        break missingId;
      }

      id = R.id.vDivider;
      ImageView vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast, whatever the outcome of the six lookups.
      return new LayoutItemMatchedChatListBinding((LinearLayout) rootView, itemBtnChat,
          memberLocationIndustry, memberName, memberPhoto, tvUnreadIcon, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The error is a NullPointerException carrying the resource name of the first missing view, so
    // no partly filled binding ever reaches the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
