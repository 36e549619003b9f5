package com.sellero.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellero.app.R;

/**
 * A view binding class for the layout resource {@code activity_emergency_contact_popup.xml}.
 * <p>
 * {@link #bind(View)} will throw {@link NullPointerException} if any of the views required are missing.
 * <p>
 * To get an instance of this binding, use one of the inflate methods or use
 * {@link #bind(View)} to bind it to already inflated hierarchy.
 * <pre> class SampleActivity extends Activity {
 *
 *     @Override
 *     public void onCreate(Bundle savedInstance) {
 *         super.onCreate(savedInstance);
 *         setContentView(ActivityEmergencyContactPopupBinding.inflate(getLayoutInflater()).getRoot());
 *     }
 * }</pre>
 */
public final class ActivityEmergencyContactPopupBinding implements ViewBinding {
  /**
   * The root must be a FrameLayout. It is cast in bind() and also serves as parentLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each field is non-null once the binding exists.
   */
  @NonNull
  public final CardView cvButton;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPhone;

  /**
   * This is the same object as the root returned by getRoot(), not a separate child view.
   */
  @NonNull
  public final FrameLayout parentLayout;

  @NonNull
  public final Spinner spCountryCode;

  private ActivityEmergencyContactPopupBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cvButton, @NonNull EditText etEmail, @NonNull EditText etPhone,
      @NonNull FrameLayout parentLayout, @NonNull Spinner spCountryCode) {
    this.rootView = rootView;
    this.cvButton = cvButton;
    this.etEmail = etEmail;
    this.etPhone = etPhone;
    this.parentLayout = parentLayout;
    this.spCountryCode = spCountryCode;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmergencyContactPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmergencyContactPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is this layout's root. It is added to the
    // parent only when asked, and a null parent with a true flag throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_emergency_contact_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmergencyContactPopupBinding bind(@NonNull View rootView) {
    // id holds the most recent lookup, so after a break it names the first missing view.
    int id;
    missingId: {
      id = R.id.cvButton;
      CardView cvButton = ViewBindings.findChildViewById(rootView, id);
      if (cvButton == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      // The root view itself is the parent layout.
      FrameLayout parentLayout = (FrameLayout) rootView;

      // The root cast just above runs before this lookup. A root that is not a FrameLayout throws
      // ClassCastException even if the spinner is also missing.
      id = R.id.spCountryCode;
      Spinner spCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (spCountryCode == null) {
        break missingId;
      }

      // The root is passed twice, once as the root and once as parentLayout.
      return new ActivityEmergencyContactPopupBinding((FrameLayout) rootView, cvButton, etEmail,
          etPhone, parentLayout, spCountryCode);
    }
    // The missing view's resource name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
