/*
 * Runs a full-screen popup where the user edits an Instagram handle and a show/hide toggle, then
 * saves them through ContactInfoRequest. Intent extras preset the text and the toggle, and decide
 * whether blank input is rejected. The toggle state lives in ivTick's tag: "1" means shown (tick
 * icon) and "0" means hidden. That tag is read back both for the request and for the result
 * extras. A successful update finishes with RESULT_OK carrying instagramIsHidden and
 * instagramText. An error only hides the progress overlay, so the user can try again.
 */
package com.sellero.app.content.activity.inputigpopup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.sellero.app.R;
import com.sellero.app.content.activity.Dialog.DialogData;
import com.sellero.app.content.helper.AnimationHelper;
import com.sellero.app.framework.Pixel.AppPixel;
import com.sellero.app.framework.alertview.SingolAlertView;
import com.sellero.app.framework.connection.ETConnection;
import com.sellero.app.request.ContactInfoRequest;
import com.sellero.app.request.Member;

import java.util.HashMap;
import java.util.Map;

public class InputIGPopupActivity extends AppCompatActivity implements ContactInfoRequest.Delegate {


    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        if (config.fontScale != 1) {
            config.fontScale = 1;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }

    EditText etInput;
    ContactInfoRequest mContactInfoRequest;
    LinearLayout llDesc;
    ImageView ivTick;
    ConstraintLayout clButton;
    MaterialCardView mcvInput;
    /**
     * When true, the confirm button refuses blank or whitespace-only input and shows an alert
     * instead of sending anything.
     */
    private boolean checkEmpty = false;
    /**
     * Set only by the update-finished callback; onBackPressed uses it to choose between RESULT_OK
     * and RESULT_CANCELED.
     */
    private boolean isUpdated;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_ig_popup);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        llDesc = findViewById(R.id.llDesc);
        ivTick = findViewById(R.id.ivTick);
        mcvInput = findViewById(R.id.mcvInput);
        etInput = findViewById(R.id.etInput);
        clButton = findViewById(R.id.clButton);
        if (getIntent() != null) {
            if (getIntent().hasExtra("checkEmpty"))
                this.checkEmpty = getIntent().getBooleanExtra("checkEmpty", false);
            if (getIntent().hasExtra("instagramIsHidden")) {
                // Hidden maps to tag "0" with the untick icon, and visible maps to "1" with the
                // tick icon. Every later getTag() comparison relies on this same mapping.
                boolean isHidden = getIntent().getBooleanExtra("instagramIsHidden", false);
                if (isHidden) {
                    ivTick.setImageDrawable(getResources().getDrawable(R.drawable.ic_input_untick));
                    ivTick.setTag("0");
                } else {
                    ivTick.setImageDrawable(getResources().getDrawable(R.drawable.ic_input_tick));
                    ivTick.setTag("1");
                }
            }


            if (getIntent().hasExtra("instagram")) {
                String igText = getIntent().getStringExtra("instagram");
                etInput.setText(igText);
            }

        }


        llDesc.setOnClickListener(view -> {
            // Flips between the two tag/icon states, so each tap reverses the visibility choice.
            if (ivTick.getTag().equals("1")) {
                ivTick.setTag("0");
                ivTick.setImageDrawable(getResources().getDrawable(R.drawable.ic_input_untick));
            } else {
                ivTick.setTag("1");
                ivTick.setImageDrawable(getResources().getDrawable(R.drawable.ic_input_tick));
            }
        });

        // After one second this simulates a tap on the input card, which focuses the field and
        // opens the keyboard. The card's listener is registered just below, still within onCreate,
        // so it is in place before the delayed call runs.
        new Handler().postDelayed(() -> mcvInput.callOnClick(), 1000);

        mcvInput.setOnClickListener(view -> {
            etInput.requestFocus();
            // Puts the cursor after any preset handle, so typing appends to it.
            etInput.setSelection(etInput.getText().toString().length());
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(etInput, InputMethodManager.SHOW_IMPLICIT);
        });

        findViewById(R.id.ivClose).setOnClickListener((view) -> {
            // Close always returns RESULT_CANCELED, even after a successful update.
            setResult(RESULT_CANCELED);
            finish();
            AnimationHelper.finishExitSlideDown(this);
        });

        clButton.setOnClickListener(view -> {

            if (checkEmpty) {
                // Trimming makes whitespace-only input count as empty.
                if (etInput.getText().toString().trim().length() == 0) {
                    SingolAlertView alertView = new SingolAlertView(this);
                    alertView.setTitle(R.string.Activity_Msg_Alert_Title);
                    alertView.addMessage(getResources().getString(R.string.error_field_required_dynamic, "IG"));
                    alertView.addButton(getResources().getString(R.string.Confirm), null);
                    alertView.show(this);
                    return;
                }

            }

            hideKeyboard();

            findViewById(R.id.progress_layout).setVisibility(View.VISIBLE);
            Map<String, String> tempDict = new HashMap<>();
            // Empty text is sent as the literal string "[Empty]". Whitespace-only text is not
            // empty under TextUtils.isEmpty, so it is sent unchanged when checkEmpty is false.
            tempDict.put("instagram", !TextUtils.isEmpty(etInput.getText().toString()) ? etInput.getText().toString() : "[Empty]");
            // The flag is sent as a string: tag "0" becomes "true".
            tempDict.put("instagramIsHidden", ivTick.getTag().equals("0") ? "true" : "false");
            mContactInfoRequest.UpdateContactInfo(tempDict);
        });

        // Applies the keyboard-dismissing touch listener to the whole layout tree.
        setupUI(findViewById(R.id.parentLayout));

        // This is assigned after the click listeners are set but before onCreate returns, so it
        // exists before any confirm tap can reach it.
        mContactInfoRequest = new ContactInfoRequest(this);
        mContactInfoRequest.mDelegate = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppPixel.setScreenName(this, "InputIGPopupActivity");
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is returned only if an update already succeeded; the extras are built from the
        // field and tag as they are now.
        if (isUpdated) {
            Intent resultIntent = new Intent();
            boolean isHidden = ivTick.getTag().equals("0");
            resultIntent.putExtra("instagramIsHidden", isHidden);
            resultIntent.putExtra("instagramText", etInput.getText().toString());
            setResult(Activity.RESULT_OK, resultIntent);

        } else {
            setResult(RESULT_CANCELED);
        }
        isUpdated = false;
        finish();
        AnimationHelper.finishExitSlideDown(this);
    }

    private void hideKeyboard() {
        etInput.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
    }


    /**
     * Recursively gives every view except EditTexts and the close button a touch listener that
     * hides the keyboard. The listener returns false, so the touch still reaches the view's normal
     * click handling. setOnTouchListener replaces any touch listener a view already had.
     */
    public void setupUI(View view) {

        // Set up touch listener for non-text box views to hide keyboard.
        View ivClose = findViewById(R.id.ivClose);
        if (!(view instanceof EditText) && view != ivClose) {

            view.setOnTouchListener(new View.OnTouchListener() {

                public boolean onTouch(View v, MotionEvent event) {
                    hideKeyboard();
                    return false;
                }

            });
        }

        //If a layout  container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {

            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {

                View innerView = ((ViewGroup) view).getChildAt(i);

                setupUI(innerView);

            }
        }

    }

    @Override
    public void didContactInfoRequest_GetFinished(Member memberData) {

    }

    @Override
    public void didContactInfoRequest_UpdateFinished(String message) {
        // The flag is set before the alert, so a back press while the alert is showing still
        // returns RESULT_OK.
        isUpdated = true;
        if (!TextUtils.isEmpty(message)) {
            SingolAlertView alertView = new SingolAlertView(this);
            alertView.setTitle(getResources().getString(R.string.Activity_Msg_Alert_Title));
            alertView.addMessage(message);
            alertView.addButton(getResources().getString(R.string.Confirm), (view) -> {
                // The result is built when the user confirms, from the current field text and tag.
                Intent resultIntent = new Intent();
                boolean isHidden = ivTick.getTag().equals("0");
                resultIntent.putExtra("instagramIsHidden", isHidden);
                resultIntent.putExtra("instagramText", etInput.getText().toString());
                setResult(Activity.RESULT_OK, resultIntent);
                finish();
                AnimationHelper.finishExitSlideDown(this);
            });
            alertView.show(this);
        } else {
            Intent resultIntent = new Intent();
            boolean isHidden = ivTick.getTag().equals("0");
            resultIntent.putExtra("instagramIsHidden", isHidden);
            resultIntent.putExtra("instagramText", etInput.getText().toString());
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
            AnimationHelper.finishExitSlideDown(this);
        }
    }

    @Override
    public void didContactInfoRequest_Error(ContactInfoRequest request, int requestType, String message, ETConnection.ConnectionErrorType errorType, int connectionResponseCode, int redirectActionType, DialogData dialogData) {
        // With a message, the progress overlay stays until the alert is confirmed; without one, it
        // is hidden at once. The activity stays open in both cases.
        if (!TextUtils.isEmpty(message)) {
            SingolAlertView alertView = new SingolAlertView(this);
            alertView.setTitle(getResources().getString(R.string.Activity_Msg_Alert_Title));
            alertView.addMessage(message);
            alertView.addButton(getResources().getString(R.string.Confirm), (view) -> {
                findViewById(R.id.progress_layout).setVisibility(View.GONE);
            });
            alertView.show(this);
        } else {
            findViewById(R.id.progress_layout).setVisibility(View.GONE);
        }
    }
}
