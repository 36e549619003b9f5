/*
 * Binds the activity_userbcchat layout, a CoordinatorLayout root with 26 required children of
 * seven types: ImageButtons, LinearLayouts, an ImageView, TextViews, SwitchCompats,
 * RelativeLayouts and an EditText. As in the other bindings, inflate creates the tree and hands it
 * to bind, and bind is the sole route to the private constructor. bind looks the 26 IDs up in the
 * order the fields are declared and returns only when every one is found, so no field of an
 * instance is null.
 */
package com.sellero.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellero.app.R;

public final class ActivityUserbcchatBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  /**
   * Field names come from the layout IDs with underscores removed and the next letter capitalized:
   * btnClose_layout becomes btnCloseLayout and popup_bg becomes popupBg. btnClose and
   * btnCloseLayout are therefore two separate views.
   */
  @NonNull
  public final LinearLayout btnCloseLayout;

  @NonNull
  public final ImageButton btnHome;

  @NonNull
  public final LinearLayout btnHomeLayout;

  @NonNull
  public final LinearLayout btnSave;

  @NonNull
  public final LinearLayout chooseLayout;

  @NonNull
  public final LinearLayout chooseMsgLayout;

  @NonNull
  public final ImageView ivRejectIcon;

  @NonNull
  public final TextView lblReject;

  @NonNull
  public final LinearLayout llUsedByBC;

  @NonNull
  public final LinearLayout llUsedByYN;

  @NonNull
  public final LinearLayout msgLayout;

  @NonNull
  public final LinearLayout popupBg;

  @NonNull
  public final LinearLayout rejectLayout;

  /**
   * scUsedByBC and scUsedByYN are SwitchCompat widgets, so their on/off state is read with
   * isChecked and changed with setChecked.
   */
  @NonNull
  public final SwitchCompat scUsedByBC;

  @NonNull
  public final SwitchCompat scUsedByYN;

  @NonNull
  public final RelativeLayout settingLayout;

  /**
   * Under the ID toolbar this layout holds a RelativeLayout, while the other bindings type their
   * toolbar as an androidx Toolbar; code that treats this field as a Toolbar will not compile.
   */
  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvChoose;

  @NonNull
  public final TextView tvChooseMsg;

  @NonNull
  public final TextView tvDesc;

  /**
   * tvMsg is an EditText despite its tv prefix, so the text typed into it can be read with
   * getText.
   */
  @NonNull
  public final EditText tvMsg;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUsedByBC;

  @NonNull
  public final TextView tvUsedByYN;

  @NonNull
  public final TextView tvWrite;

  /**
   * Takes all 27 views in the exact order used in bind; ten arguments are LinearLayouts and eight
   * are TextViews, so a swapped pair would compile and silently bind the wrong views.
   */
  private ActivityUserbcchatBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton btnClose, @NonNull LinearLayout btnCloseLayout,
      @NonNull ImageButton btnHome, @NonNull LinearLayout btnHomeLayout,
      @NonNull LinearLayout btnSave, @NonNull LinearLayout chooseLayout,
      @NonNull LinearLayout chooseMsgLayout, @NonNull ImageView ivRejectIcon,
      @NonNull TextView lblReject, @NonNull LinearLayout llUsedByBC,
      @NonNull LinearLayout llUsedByYN, @NonNull LinearLayout msgLayout,
      @NonNull LinearLayout popupBg, @NonNull LinearLayout rejectLayout,
      @NonNull SwitchCompat scUsedByBC, @NonNull SwitchCompat scUsedByYN,
      @NonNull RelativeLayout settingLayout, @NonNull RelativeLayout toolbar,
      @NonNull TextView tvChoose, @NonNull TextView tvChooseMsg, @NonNull TextView tvDesc,
      @NonNull EditText tvMsg, @NonNull TextView tvTitle, @NonNull TextView tvUsedByBC,
      @NonNull TextView tvUsedByYN, @NonNull TextView tvWrite) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnCloseLayout = btnCloseLayout;
    this.btnHome = btnHome;
    this.btnHomeLayout = btnHomeLayout;
    this.btnSave = btnSave;
    this.chooseLayout = chooseLayout;
    this.chooseMsgLayout = chooseMsgLayout;
    this.ivRejectIcon = ivRejectIcon;
    this.lblReject = lblReject;
    this.llUsedByBC = llUsedByBC;
    this.llUsedByYN = llUsedByYN;
    this.msgLayout = msgLayout;
    this.popupBg = popupBg;
    this.rejectLayout = rejectLayout;
    this.scUsedByBC = scUsedByBC;
    this.scUsedByYN = scUsedByYN;
    this.settingLayout = settingLayout;
    this.toolbar = toolbar;
    this.tvChoose = tvChoose;
    this.tvChooseMsg = tvChooseMsg;
    this.tvDesc = tvDesc;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
    this.tvUsedByBC = tvUsedByBC;
    this.tvUsedByYN = tvUsedByYN;
    this.tvWrite = tvWrite;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the root narrowed to CoordinatorLayout, so callers need no cast to use it as one.
    return rootView;
  }

  @NonNull
  public static ActivityUserbcchatBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree detached from any parent, and the root's XML layout parameters are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserbcchatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout's own top view; when attachToParent is
    // true the view is added below, and parent must not be null.
    View root = inflater.inflate(R.layout.activity_userbcchat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserbcchatBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id pointing at the first
    // missing view; later lookups are skipped, and none of the views already found is kept.
    missingId: {
      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnClose_layout;
      LinearLayout btnCloseLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseLayout == null) {
        break missingId;
      }

      id = R.id.btnHome;
      ImageButton btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btnHome_layout;
      LinearLayout btnHomeLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnHomeLayout == null) {
        break missingId;
      }

      id = R.id.btnSave;
      LinearLayout btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.choose_layout;
      LinearLayout chooseLayout = ViewBindings.findChildViewById(rootView, id);
      if (chooseLayout == null) {
        break missingId;
      }

      id = R.id.chooseMsg_layout;
      LinearLayout chooseMsgLayout = ViewBindings.findChildViewById(rootView, id);
      if (chooseMsgLayout == null) {
        break missingId;
      }

      id = R.id.ivRejectIcon;
      ImageView ivRejectIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRejectIcon == null) {
        break missingId;
      }

      id = R.id.lblReject;
      TextView lblReject = ViewBindings.findChildViewById(rootView, id);
      if (lblReject == null) {
        break missingId;
      }

      id = R.id.llUsedByBC;
      LinearLayout llUsedByBC = ViewBindings.findChildViewById(rootView, id);
      if (llUsedByBC == null) {
        break missingId;
      }

      id = R.id.llUsedByYN;
      LinearLayout llUsedByYN = ViewBindings.findChildViewById(rootView, id);
      if (llUsedByYN == null) {
        break missingId;
      }

      id = R.id.msg_layout;
      LinearLayout msgLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgLayout == null) {
        break missingId;
      }

      id = R.id.popup_bg;
      LinearLayout popupBg = ViewBindings.findChildViewById(rootView, id);
      if (popupBg == null) {
        break missingId;
      }

      id = R.id.reject_layout;
      LinearLayout rejectLayout = ViewBindings.findChildViewById(rootView, id);
      if (rejectLayout == null) {
        break missingId;
      }

      // The two switches are looked up as SwitchCompat; a plain Switch under either ID would fail
      // at this assignment with ClassCastException.
      id = R.id.scUsedByBC;
      SwitchCompat scUsedByBC = ViewBindings.findChildViewById(rootView, id);
      if (scUsedByBC == null) {
        break missingId;
      }

      id = R.id.scUsedByYN;
      SwitchCompat scUsedByYN = ViewBindings.findChildViewById(rootView, id);
      if (scUsedByYN == null) {
        break missingId;
      }

      id = R.id.setting_layout;
      RelativeLayout settingLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingLayout == null) {
        break missingId;
      }

      // Here the toolbar ID is requested as a RelativeLayout, matching the field type rather than
      // androidx Toolbar.
      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvChoose;
      TextView tvChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvChoose == null) {
        break missingId;
      }

      id = R.id.tvChooseMsg;
      TextView tvChooseMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseMsg == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // Looked up as EditText; since EditText extends TextView, a layout that declares a plain
      // TextView here would fail the cast.
      id = R.id.tvMsg;
      EditText tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUsedByBC;
      TextView tvUsedByBC = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedByBC == null) {
        break missingId;
      }

      id = R.id.tvUsedByYN;
      TextView tvUsedByYN = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedByYN == null) {
        break missingId;
      }

      // Last of the 26 child lookups; reaching the return below means all of them succeeded.
      id = R.id.tvWrite;
      TextView tvWrite = ViewBindings.findChildViewById(rootView, id);
      if (tvWrite == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout for this cast; the 26 children are passed after it in
      // the constructor's parameter order.
      return new ActivityUserbcchatBinding((CoordinatorLayout) rootView, btnClose, btnCloseLayout,
          btnHome, btnHomeLayout, btnSave, chooseLayout, chooseMsgLayout, ivRejectIcon, lblReject,
          llUsedByBC, llUsedByYN, msgLayout, popupBg, rejectLayout, scUsedByBC, scUsedByYN,
          settingLayout, toolbar, tvChoose, tvChooseMsg, tvDesc, tvMsg, tvTitle, tvUsedByBC,
          tvUsedByYN, tvWrite);
    }
    // The message uses the layout's resource name, not the field name: a missing setting_layout is
    // reported as package:id/setting_layout, not settingLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
