/*
 * Maps the chat detail screen's 29 required child views, under a RelativeLayout root, onto final
 * typed fields. inflate builds activity_chat_detail with parent used only for layout params,
 * attaches it when asked, and hands the root to bind. bind resolves every child by id in a fixed
 * order and, only when all 29 are found, calls the private constructor with them positionally. The
 * first absent id aborts binding with a NullPointerException carrying that id's resource name, so
 * a returned instance never holds a null field.
 */
package com.sellero.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.sellero.app.R;

public final class ActivityChatDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field names follow the layout ids: AddMsgBar keeps its leading capital, while snake_case ids
   * such as app_bar and my_toolbar_title become camelCase fields.
   */
  @NonNull
  public final LinearLayoutCompat AddMsgBar;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout chatMsgMain;

  /**
   * etChatInput is the only EditText among these fields.
   */
  @NonNull
  public final EditText etChatInput;

  @NonNull
  public final ImageView imageviewMemberLocation;

  @NonNull
  public final ImageView imageviewMemberOccupation;

  @NonNull
  public final ImageView ivBlock;

  @NonNull
  public final ImageView ivCameraBtn;

  @NonNull
  public final ImageView ivChatBtn;

  @NonNull
  public final ImageView ivHeart;

  @NonNull
  public final ImageView ivRemove;

  @NonNull
  public final LinearLayout llNameNOther;

  @NonNull
  public final LinearLayout llRightActionButton;

  @NonNull
  public final LinearLayout llTopHeader;

  @NonNull
  public final LinearLayout llViewLine;

  /**
   * Typed RelativeLayout; if the view carrying this id in the layout is of another class, bind
   * fails with ClassCastException at its lookup rather than reporting a missing view.
   */
  @NonNull
  public final RelativeLayout llchatInput;

  @NonNull
  public final TextView myToolbarTitle;

  @NonNull
  public final ImageView profilePicImage;

  /**
   * As with llchatInput, the declared ConstraintLayout type is enforced at its lookup in bind.
   */
  @NonNull
  public final ConstraintLayout rlLastLogin;

  @NonNull
  public final LinearLayout sendLayout;

  @NonNull
  public final TextView textviewMemberLocation;

  @NonNull
  public final TextView textviewMemberOccupation;

  @NonNull
  public final RelativeLayout tipsLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvHashTags;

  @NonNull
  public final TextView tvLastLogin;

  @NonNull
  public final TextView tvTips;

  /**
   * Plain View, so only base View methods are available on it without a cast.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final LinearLayout viewLocationOccupation;

  /**
   * Takes the root plus 29 children positionally in field order; eight of them are ImageView and
   * several others share types, so swapping two same-typed arguments still compiles but wires the
   * wrong views.
   */
  private ActivityChatDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutCompat AddMsgBar, @NonNull AppBarLayout appBar,
      @NonNull LinearLayout chatMsgMain, @NonNull EditText etChatInput,
      @NonNull ImageView imageviewMemberLocation, @NonNull ImageView imageviewMemberOccupation,
      @NonNull ImageView ivBlock, @NonNull ImageView ivCameraBtn, @NonNull ImageView ivChatBtn,
      @NonNull ImageView ivHeart, @NonNull ImageView ivRemove, @NonNull LinearLayout llNameNOther,
      @NonNull LinearLayout llRightActionButton, @NonNull LinearLayout llTopHeader,
      @NonNull LinearLayout llViewLine, @NonNull RelativeLayout llchatInput,
      @NonNull TextView myToolbarTitle, @NonNull ImageView profilePicImage,
      @NonNull ConstraintLayout rlLastLogin, @NonNull LinearLayout sendLayout,
      @NonNull TextView textviewMemberLocation, @NonNull TextView textviewMemberOccupation,
      @NonNull RelativeLayout tipsLayout, @NonNull Toolbar toolbar, @NonNull TextView tvHashTags,
      @NonNull TextView tvLastLogin, @NonNull TextView tvTips, @NonNull View viewLine,
      @NonNull LinearLayout viewLocationOccupation) {
    this.rootView = rootView;
    this.AddMsgBar = AddMsgBar;
    this.appBar = appBar;
    this.chatMsgMain = chatMsgMain;
    this.etChatInput = etChatInput;
    this.imageviewMemberLocation = imageviewMemberLocation;
    this.imageviewMemberOccupation = imageviewMemberOccupation;
    this.ivBlock = ivBlock;
    this.ivCameraBtn = ivCameraBtn;
    this.ivChatBtn = ivChatBtn;
    this.ivHeart = ivHeart;
    this.ivRemove = ivRemove;
    this.llNameNOther = llNameNOther;
    this.llRightActionButton = llRightActionButton;
    this.llTopHeader = llTopHeader;
    this.llViewLine = llViewLine;
    this.llchatInput = llchatInput;
    this.myToolbarTitle = myToolbarTitle;
    this.profilePicImage = profilePicImage;
    this.rlLastLogin = rlLastLogin;
    this.sendLayout = sendLayout;
    this.textviewMemberLocation = textviewMemberLocation;
    this.textviewMemberOccupation = textviewMemberOccupation;
    this.tipsLayout = tipsLayout;
    this.toolbar = toolbar;
    this.tvHashTags = tvHashTags;
    this.tvLastLogin = tvLastLogin;
    this.tvTips = tvTips;
    this.viewLine = viewLine;
    this.viewLocationOccupation = viewLocationOccupation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root with its RelativeLayout type, narrower than the View declared by the
    // ViewBinding interface.
    return rootView;
  }

  @NonNull
  public static ActivityChatDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root itself; attaching happens just
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_chat_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Each break exits this block with id left at the failing lookup and skips the return; because
    // the constructor call sits inside, a binding is built only after all 29 lookups succeed.
    missingId: {
      // AddMsgBar is searched first and viewLocationOccupation last, so a layout missing both
      // reports R.id.AddMsgBar.
      id = R.id.AddMsgBar;
      // findChildViewById searches the root's descendants and returns null when none carries the
      // id, which is what triggers the break.
      LinearLayoutCompat AddMsgBar = ViewBindings.findChildViewById(rootView, id);
      if (AddMsgBar == null) {
        break missingId;
      }

      // The resource id keeps its snake_case form, app_bar, while the local and field use appBar.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.chatMsgMain;
      LinearLayout chatMsgMain = ViewBindings.findChildViewById(rootView, id);
      if (chatMsgMain == null) {
        break missingId;
      }

      id = R.id.etChatInput;
      EditText etChatInput = ViewBindings.findChildViewById(rootView, id);
      if (etChatInput == null) {
        break missingId;
      }

      id = R.id.imageview_member_location;
      ImageView imageviewMemberLocation = ViewBindings.findChildViewById(rootView, id);
      if (imageviewMemberLocation == null) {
        break missingId;
      }

      id = R.id.imageview_member_occupation;
      ImageView imageviewMemberOccupation = ViewBindings.findChildViewById(rootView, id);
      if (imageviewMemberOccupation == null) {
        break missingId;
      }

      id = R.id.ivBlock;
      ImageView ivBlock = ViewBindings.findChildViewById(rootView, id);
      if (ivBlock == null) {
        break missingId;
      }

      id = R.id.ivCameraBtn;
      ImageView ivCameraBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraBtn == null) {
        break missingId;
      }

      id = R.id.ivChatBtn;
      ImageView ivChatBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivChatBtn == null) {
        break missingId;
      }

      id = R.id.ivHeart;
      ImageView ivHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart == null) {
        break missingId;
      }

      id = R.id.ivRemove;
      ImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      id = R.id.llNameNOther;
      LinearLayout llNameNOther = ViewBindings.findChildViewById(rootView, id);
      if (llNameNOther == null) {
        break missingId;
      }

      id = R.id.llRightActionButton;
      LinearLayout llRightActionButton = ViewBindings.findChildViewById(rootView, id);
      if (llRightActionButton == null) {
        break missingId;
      }

      id = R.id.llTopHeader;
      LinearLayout llTopHeader = ViewBindings.findChildViewById(rootView, id);
      if (llTopHeader == null) {
        break missingId;
      }

      id = R.id.llViewLine;
      LinearLayout llViewLine = ViewBindings.findChildViewById(rootView, id);
      if (llViewLine == null) {
        break missingId;
      }

      // Lookups follow character-code order of the names, so llViewLine, with uppercase V, comes
      // before llchatInput, with lowercase c.
      id = R.id.llchatInput;
      RelativeLayout llchatInput = ViewBindings.findChildViewById(rootView, id);
      if (llchatInput == null) {
        break missingId;
      }

      id = R.id.my_toolbar_title;
      TextView myToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (myToolbarTitle == null) {
        break missingId;
      }

      id = R.id.profilePicImage;
      ImageView profilePicImage = ViewBindings.findChildViewById(rootView, id);
      if (profilePicImage == null) {
        break missingId;
      }

      id = R.id.rlLastLogin;
      ConstraintLayout rlLastLogin = ViewBindings.findChildViewById(rootView, id);
      if (rlLastLogin == null) {
        break missingId;
      }

      id = R.id.sendLayout;
      LinearLayout sendLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendLayout == null) {
        break missingId;
      }

      id = R.id.textview_member_location;
      TextView textviewMemberLocation = ViewBindings.findChildViewById(rootView, id);
      if (textviewMemberLocation == null) {
        break missingId;
      }

      id = R.id.textview_member_occupation;
      TextView textviewMemberOccupation = ViewBindings.findChildViewById(rootView, id);
      if (textviewMemberOccupation == null) {
        break missingId;
      }

      id = R.id.tips_layout;
      RelativeLayout tipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipsLayout == null) {
        break missingId;
      }

      // For toolbar's id to be the one reported, the 23 lookups before it must all succeed.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvHashTags;
      TextView tvHashTags = ViewBindings.findChildViewById(rootView, id);
      if (tvHashTags == null) {
        break missingId;
      }

      id = R.id.tvLastLogin;
      TextView tvLastLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLastLogin == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Last lookup; passing it is the only way to reach the constructor call below.
      id = R.id.view_location_occupation;
      LinearLayout viewLocationOccupation = ViewBindings.findChildViewById(rootView, id);
      if (viewLocationOccupation == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's parameter order; the root cast to RelativeLayout
      // throws ClassCastException if the layout's root is some other class.
      return new ActivityChatDetailBinding((RelativeLayout) rootView, AddMsgBar, appBar, chatMsgMain,
          etChatInput, imageviewMemberLocation, imageviewMemberOccupation, ivBlock, ivCameraBtn,
          ivChatBtn, ivHeart, ivRemove, llNameNOther, llRightActionButton, llTopHeader, llViewLine,
          llchatInput, myToolbarTitle, profilePicImage, rlLastLogin, sendLayout,
          textviewMemberLocation, textviewMemberOccupation, tipsLayout, toolbar, tvHashTags,
          tvLastLogin, tvTips, viewLine, viewLocationOccupation);
    }
    // Resolves the numeric id to a readable name, for example "com.sellero.app:id/tips_layout".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so it always names exactly one id, the first missing one in
    // lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
