/*
 * Wraps the webview_popup layout: a LinearLayout root holding a close button, a title, a WebView
 * and a loading container with a progress bar. inflate creates the tree detached and hands it to
 * bind. bind looks up the six required children in a fixed order and stops at the first one that
 * is absent. The finished binding keeps these references fixed, so callers reach the views through
 * its fields without searching the tree again.
 */
package com.sellero.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellero.app.R;

public final class WebviewPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final LinearLayout popupBg;

  @NonNull
  public final LinearLayout popupParent;

  @NonNull
  public final TextView tvPopUpTitle;

  @NonNull
  public final RelativeLayout vLoading;

  @NonNull
  public final WebView wvContent;

  private WebviewPopupBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnClose,
      @NonNull ProgressBar pbLoading, @NonNull LinearLayout popupBg,
      @NonNull LinearLayout popupParent, @NonNull TextView tvPopUpTitle,
      @NonNull RelativeLayout vLoading, @NonNull WebView wvContent) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.pbLoading = pbLoading;
    this.popupBg = popupBg;
    this.popupParent = popupParent;
    this.tvPopUpTitle = tvPopUpTitle;
    this.vLoading = vLoading;
    this.wvContent = wvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; when attachToParent is true the parent must be non-null, and
    // it then receives the root via addView.
    View root = inflater.inflate(R.layout.webview_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewPopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnClose;
      // The id variable is set before each lookup, so on failure the exception names the first
      // missing view in this order: btnClose, pbLoading, popup_parent, tvPopUpTitle, vLoading,
      // wvContent.
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException, even when every
      // child id would be found.
      LinearLayout popupBg = (LinearLayout) rootView;
      id = R.id.popup_parent;
      LinearLayout popupParent = ViewBindings.findChildViewById(rootView, id);
      if (popupParent == null) {
        break missingId;
      }

      id = R.id.tvPopUpTitle;
      TextView tvPopUpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPopUpTitle == null) {
        break missingId;
      }

      id = R.id.vLoading;
      RelativeLayout vLoading = ViewBindings.findChildViewById(rootView, id);
      if (vLoading == null) {
        break missingId;
      }

      id = R.id.wvContent;
      WebView wvContent = ViewBindings.findChildViewById(rootView, id);
      if (wvContent == null) {
        break missingId;
      }

      return new WebviewPopupBinding((LinearLayout) rootView, btnClose, pbLoading, popupBg,
          popupParent, tvPopUpTitle, vLoading, wvContent);
    }
    // Only a break gets here; getResourceName turns the stored id into its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
