/*
 * Full-screen popup for editing the member's emergency contact. onCreate reads the
 * EmergencyContact passed as the "data" extra, fills the country-code spinner, phone and email
 * from it, and registers as MemberRequest's delegate. The button sends the update and shows a
 * progress layout. The update callback hides the progress and closes the popup, while the error
 * callback hides it and may show an alert; the other delegate callbacks do nothing. Back presses
 * and outside touches do not close the popup, so finish is reached only after a successful update.
 */
package com.sellero.app.content.activity.emergencycontact;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.sellero.app.R;
import com.sellero.app.content.activity.Dialog.DialogData;
import com.sellero.app.content.activity.sms.CountryCodeSpinnerAdapter;
import com.sellero.app.framework.Pixel.AppPixel;
import com.sellero.app.framework.alertview.SingolAlertView;
import com.sellero.app.framework.connection.ETConnection;
import com.sellero.app.request.EmergencyContact;
import com.sellero.app.request.Member;
import com.sellero.app.request.MemberRequest;
import com.sellero.app.request.PhoneCountryCode;

import java.util.ArrayList;

public class EmergencyContactPopupActivity extends AppCompatActivity implements MemberRequest.Delegate  {

    private Spinner spCountryCode;
    private EditText etPhone, etEmail;
    private CountryCodeSpinnerAdapter spinnerAdapter;
    private EmergencyContact emergencyContact = null;

    private CardView cvButton;

    private SingolAlertView appAlertView;
    private MemberRequest mMemberRequest;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emergency_contact_popup);

        // Stretches the window to fill the screen, and turns off closing on outside touches.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        setFinishOnTouchOutside(false);

        spCountryCode = findViewById(R.id.spCountryCode);
        etPhone = findViewById(R.id.etPhone);
        etEmail = findViewById(R.id.etEmail);
        cvButton = findViewById(R.id.cvButton);

        // The "data" extra is required, since emergencyContact is used below without a null check.
        if (getIntent() != null) {
            emergencyContact = getIntent().getParcelableExtra("data");
        }

        spinnerAdapter = new CountryCodeSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, emergencyContact.countryCodeList);
        spCountryCode.setAdapter(spinnerAdapter);

        // Selects the first entry whose getCountryWithCode matches the saved countryCode, ignoring
        // case; e.g. a match at index 2 selects 2. With no match it falls back to entry 0. An
        // empty list leaves the spinner with no selection.
        if (emergencyContact.countryCodeList.size()>0) {
            boolean selected = false;
            for (int i=0; i<emergencyContact.countryCodeList.size(); i++) {
                if (emergencyContact.countryCodeList.get(i).getCountryWithCode().equalsIgnoreCase(emergencyContact.countryCode)) {
                    spCountryCode.setSelection(i);
                    selected = true;
                    break;
                }
            }
            if (selected == false) {
                spCountryCode.setSelection(0);
            }
        }

        if (!TextUtils.isEmpty(emergencyContact.phone)) {
            etPhone.setText(emergencyContact.phone);
        }

        if (!TextUtils.isEmpty(emergencyContact.email)) {
            etEmail.setText(emergencyContact.email);
        }

        cvButton.setOnClickListener(e -> {
            submitToServer();
        });

        // Tapping the background hides the keyboard, which the fields would otherwise keep open.
        findViewById(R.id.parentLayout).setOnClickListener(e -> {
            hideKeyboard();
        });

        // The delegate is set before any request can be sent, so both result callbacks reach this
        // activity.
        mMemberRequest = new MemberRequest(this);
        mMemberRequest.mDelegate = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppPixel.setScreenName(this, "EmergencyContactPopupActivity");
    }

    /**
     * Clears focus from both fields and hides the keyboard using each field's window token,
     * whichever field opened it.
     */
    private void hideKeyboard() {
        etEmail.clearFocus();
        etPhone.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(getApplicationContext().INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etEmail.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(etPhone.getWindowToken(), 0);
    }

    /**
     * At least one of email or phone is required. If both are blank, an alert appears and nothing
     * is sent. The selected country is read first; with no selection, an empty country code is sent.
     */
    private void submitToServer() {
        String email = etEmail.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();

        // The spinner returns -1 when nothing is selected. The selected item's getDescription is
        // what gets sent, not the getCountryWithCode string used for matching in onCreate.
        int selectedItemPosition = spCountryCode.getSelectedItemPosition();
        PhoneCountryCode countryCode = selectedItemPosition < 0 ? null : emergencyContact.countryCodeList.get(selectedItemPosition);

        if (TextUtils.isEmpty(email) && TextUtils.isEmpty(phone)) {
            // The null check stops repeated taps from stacking alerts. The dismiss listener clears
            // the field, so the next empty submit can alert again.
            if (appAlertView == null) {
                appAlertView = new SingolAlertView(this);
                appAlertView.setTitle(getResources().getString(R.string.Activity_Msg_Alert_Title));
                appAlertView.addMessage(getResources().getString(R.string.emergency_contact_missing_msg));
                appAlertView.addButton(getResources().getString(R.string.Confirm), null);
                appAlertView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        appAlertView = null;
                    }
                });
                appAlertView.show(this);
            }
        } else {
            hideKeyboard();
            // The progress layout stays visible until one of the two result callbacks hides it.
            findViewById(R.id.progress_layout).setVisibility(View.VISIBLE);
            mMemberRequest.updateEmergencyContact(email, phone, countryCode == null ? "" : countryCode.getDescription());
        }
    }

    // The popup cannot be dismissed with the back button.
    @Override
    public void onBackPressed() {
    }

    /**
     * Each call pins fontScale to 1 and updates the resources when it differs, so the popup's text
     * ignores the system font-size setting.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration configuration = res.getConfiguration();
        if (configuration.fontScale != (float) 1) {
            configuration.fontScale = (float) 1;
            res.updateConfiguration(configuration, res.getDisplayMetrics());
        }
        return res;
    }

    /**
     * Only the emergency-contact update and error callbacks matter here; the other delegate
     * methods are left empty.
     */
    @Override
    public void didMemberRequest_GetMemberListFinished(MemberRequest memberRequest, ArrayList<Member> memberListings, String firstShowTime, String totalCount, boolean isLastPage, String memberListingResultMsg, String memberListingResultCode, String listingType, boolean isEmptyMemberListings, boolean showSearchButton, String lastCheckTime) {

    }

    @Override
    public void didMemberRequest_BrowseRecordUpdateUnreadFinished(String newestTime) {

    }

    @Override
    public void didMemberRequest_BrowseRecordUnreadCountFinished(int unreadCount) {

    }

    @Override
    public void didMemberRequest_UpdateListingTypeFinished(MemberRequest memberRequest) {

    }

    @Override
    public void didMemberRequest_GetMemberDetailFinished(Member member, int defaultTab) {

    }

    /**
     * The server message is not shown; a successful update simply closes the popup.
     */
    @Override
    public void didMemberRequest_UpdateEmergencyContactFinished(MemberRequest memberRequest, String message) {
        findViewById(R.id.progress_layout).setVisibility(View.GONE);
        finish();
    }

    /**
     * With an empty errorMessage no alert appears, and the popup stays open with the entered
     * values for another try. Sharing appAlertView with the empty-input alert keeps the two from
     * stacking.
     */
    @Override
    public void didMemberRequest_Error(MemberRequest memberRequest, int requestType, String errorMessage, ETConnection.ConnectionErrorType errorType, int errorCode) {
        findViewById(R.id.progress_layout).setVisibility(View.GONE);
        if (!TextUtils.isEmpty(errorMessage)) {
            if (appAlertView == null) {
                appAlertView = new SingolAlertView(this);
                appAlertView.setTitle(getResources().getString(R.string.Activity_Msg_Alert_Title));
                appAlertView.addMessage(errorMessage);
                appAlertView.addButton(getResources().getString(R.string.Confirm), null);
                appAlertView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        appAlertView = null;
                    }
                });
                appAlertView.show(this);
            }
        }
    }

    @Override
    public void didMemberRequest_ShowDailyPromoteFinished(ArrayList<DialogData> dailyPromoteDataList) {

    }
}
