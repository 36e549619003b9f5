/*
 * Lets the user invite the member held by DatingEventHelper's shared instance to a date. Three
 * rows pick time, location and event from the helper's type lists, and a fourth takes free text.
 * The action button validates all four fields, then either reuses an earlier created event pkey or
 * asks the helper to create one, inviting on its CreateSuccess callback. The helper's
 * InviteFinished callback feeds handleReply, which shows alerts and then finishes, opens the
 * payment plans or opens SMS verification. The activity is a helper delegate from onCreate until
 * onDestroy.
 */
package com.sellero.app.content.activity.dating.popup;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sellero.app.R;
import com.sellero.app.content.activity.payment.PaymentPlanActivity;
import com.sellero.app.content.activity.sms.SmsPhoneActivity;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.content.helper.DatingEventHelper;
import com.sellero.app.content.helper.NotificationCenter;
import com.sellero.app.content.helper.PicassoHelper;
import com.sellero.app.framework.Pixel.AppPixel;
import com.sellero.app.framework.alertview.SingolAlertView;
import com.sellero.app.request.DatingEvent;
import com.sellero.app.request.DatingTypeList;
import com.sellero.app.request.GeneralHelper;
import com.sellero.app.request.Member;
import com.sellero.app.request.PhoneCountryCode;
import com.sellero.app.request.ReplyResult;
import com.sellero.app.request.SMSData;

import java.util.ArrayList;

public class DatingInviteActivity extends AppCompatActivity implements DatingInviteOptionView.DatingInviteOptionViewDelegate, DatingEventHelper.DatingEventHelperDelegate, DatingSelectionView.Delegate {
    /**
     * Request code checked in onActivityResult; matching results carry "typeName" and "typeKey"
     * extras.
     */
    private static final int REQUEST_DATING_OPTION = 1000;

    private DatingInviteOptionView datingInviteOptionTime, datingInviteOptionLocation, datingInviteOptionEvent, datingInviteOptionContent;

    private DatingSelectionView selectionView;
    private Member memberData;
    /**
     * Empty means no event has been created yet. didItemClicked clears it on any pick, so a
     * changed time, location or event creates a new event.
     */
    private String createdDatingPkey = "";
    /**
     * Content sent when createdDatingPkey was created. Reuse only holds while the content matches.
     */
    private String createdDatingContent = "";
    /**
     * Guards against double taps. It stays false while the validation alert is open, until that
     * alert is dismissed.
     */
    private boolean canClickButton = true;
    private LinearLayout llTips, loadingLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dating_invite);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        llTips = (LinearLayout)findViewById(R.id.llTips);

        ImageView ivPhoto = (ImageView) findViewById(R.id.ivPhoto);
        TextView tvDesc = (TextView) findViewById(R.id.tvDesc);
        TextView tvButton = (TextView) findViewById(R.id.tvSubmit);

        CardView cvActionButton = (CardView) findViewById(R.id.cvActionButton);

        // The type values 0, 1 and 2 act both as the row index for positioning the selection view
        // and as the type reported back through didItemClicked.
        datingInviteOptionTime = new DatingInviteOptionView(findViewById(R.id.datingInviteOptionTime));
        datingInviteOptionTime.delegate = this;
        datingInviteOptionTime.type = 0;
        datingInviteOptionTime.tvTitle.setText(R.string.dating_time);
        datingInviteOptionTime.setIsEditText(false);

        datingInviteOptionLocation = new DatingInviteOptionView(findViewById(R.id.datingInviteOptionLocation));
        datingInviteOptionLocation.delegate = this;
        datingInviteOptionLocation.type = 1;
        datingInviteOptionLocation.tvTitle.setText(R.string.dating_location);
        datingInviteOptionLocation.setIsEditText(false);

        datingInviteOptionEvent = new DatingInviteOptionView(findViewById(R.id.datingInviteOptionEvent));
        datingInviteOptionEvent.delegate = this;
        datingInviteOptionEvent.type = 2;
        datingInviteOptionEvent.tvTitle.setText(R.string.dating_event);
        datingInviteOptionEvent.setIsEditText(false);

        // Gets no delegate or type, so this row never opens the selection view; it only takes
        // typed text.
        datingInviteOptionContent = new DatingInviteOptionView(findViewById(R.id.datingInviteOptionContent));
        datingInviteOptionContent.tvTitle.setText(R.string.dating_content);
        datingInviteOptionContent.setIsEditText(true);

        loadingLayout = (LinearLayout)findViewById(R.id.progress_layout);
        ConstraintLayout cvMainContent = (ConstraintLayout) findViewById(R.id.cvMainContent);
        // The helper must hold inviteMemberData before this screen starts, because mName and
        // mPhoto are read below without a null check.
        memberData = DatingEventHelper.SharedHelper(this).inviteMemberData;
        DatingEvent inviteDatingEvent = DatingEventHelper.SharedHelper(this).inviteDatingEvent;
        DatingTypeList datingTypeList = DatingEventHelper.SharedHelper(this).getDatingTypeList();

        // With no inviteDatingEvent, null is passed as the preselected value for every row.
        datingInviteOptionTime.setListData(datingTypeList.datingTimeList, inviteDatingEvent == null ? null : inviteDatingEvent.time);
        datingInviteOptionLocation.setListData(datingTypeList.datingLocationList, inviteDatingEvent == null ? null : inviteDatingEvent.location);
        datingInviteOptionEvent.setListData(datingTypeList.datingEventList, inviteDatingEvent == null ? null : inviteDatingEvent.event);

        tvDesc.setText(getString(R.string.dating_invite_desc_format, memberData.mName));
        // Swaps the "_s1." marker for "_s2." in the path. An empty path skips loading, so ivPhoto
        // keeps its layout image.
        String photo = memberData.mPhoto.replace("_s1.", "_s2.");
        if (photo.length() > 0)
            PicassoHelper.load(this, this, AppGlobal.getPhotoUrl(photo), ivPhoto, R.drawable.empty_profile_photo, R.drawable.empty_profile_photo);

        // The label depends on the signed-in member: a female member gets the
        // blog_listing_item_dating_male string, anyone else gets the female one.
        if(AppGlobal.mMember().isFemale())
            tvButton.setText(getResources().getString(R.string.blog_listing_item_dating_male));
        else
            tvButton.setText(getResources().getString(R.string.blog_listing_item_dating_female));

        ImageView tvClose = (ImageView) findViewById(R.id.ivClose);
        tvClose.setOnClickListener(v -> finish());

        cvMainContent.setOnClickListener(v -> hideKeyboard());
        cvActionButton.setOnClickListener(v -> {
            if (!canClickButton)
                return;

            canClickButton = false;

            hideKeyboard();

            // Builds one message per missing field. For example, missing time and content gives
            // two lines, joined by newline into a single alert.
            ArrayList<String> formatFunction = new ArrayList<>();
            if(datingInviteOptionTime.selectedListData == null)
                formatFunction.add(getResources().getString(R.string.dating_time_missing));

            if(datingInviteOptionLocation.selectedListData == null)
                formatFunction.add(getResources().getString(R.string.dating_location_missing));

            if(datingInviteOptionEvent.selectedListData == null)
                formatFunction.add(getResources().getString(R.string.dating_event_missing));

            // The text is trimmed, so whitespace-only content counts as missing, and the stored
            // content has no surrounding spaces.
            String contentStr = datingInviteOptionContent.etContent.getText().toString().trim();
            if(TextUtils.isEmpty(contentStr))
                formatFunction.add(getResources().getString(R.string.dating_content_missing));

            if(formatFunction.size() == 0){
                loadingLayout.setVisibility(View.VISIBLE);
                DatingEvent.DatingEventCreateInfo info = new DatingEvent.DatingEventCreateInfo();
                // The checks above ensure that all three selectedListData values are non-null on
                // this path.
                info.timeID = datingInviteOptionTime.selectedListData.id;
                info.locationID = datingInviteOptionLocation.selectedListData.id;
                info.eventID = datingInviteOptionEvent.selectedListData.id;
                info.content = contentStr;
                // Reuse an already created dating event instead of creating another one
                if (!TextUtils.isEmpty(createdDatingPkey) && contentStr.equals(createdDatingContent))
                    DatingEventHelper.SharedHelper(this).invite(memberData, createdDatingPkey);
                else {
                    // The content is stored before the create request, so the reuse check can
                    // compare against it once CreateSuccess sets the pkey. For example, after
                    // sending "Hi", pressing again with "Hi" only re-invites, while "Hello"
                    // creates a new event.
                    createdDatingContent = contentStr;
                    DatingEventHelper.SharedHelper(this).requestCreateDatingEvent(info, true);
                }

                // Re-enabled as soon as the request is issued. The loading layout stays visible
                // until the helper calls back.
                canClickButton = true;
            }
            else {
                SingolAlertView singolAlertView = new SingolAlertView(this)
                        .setTitle(R.string.message)
                        .addMessage(String.join("\n", formatFunction))
                        .addButton(R.string.Confirm, null);
                // On the failure path, this listener is the only place the button is re-enabled.
                singolAlertView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        canClickButton = true;
                    }
                });
                singolAlertView.show(this);
            }
        });

        // Balanced by removeDelegate in onDestroy; otherwise the helper would keep calling into a
        // destroyed activity.
        DatingEventHelper.SharedHelper(this).addDelegate(this);

        // Taps on empty background close an open selection view.
        findViewById(R.id.parentLayout).setOnClickListener(v -> {
            if(selectionView != null)
                selectionView.setVisibility(false);
        });
        // Replaces the hideKeyboard click listener set earlier on this view. The keyboard is still
        // hidden by the touch listener that setupUI installs on it.
        cvMainContent.setOnClickListener(view -> {
            if(selectionView != null)
                selectionView.setVisibility(false);
        });

        // Runs after all views exist, so the recursive walk reaches every child of parentLayout.
        setupUI(findViewById(R.id.parentLayout));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DatingEventHelper.SharedHelper(this).removeDelegate(this);
        // Clears isSelected on every item held by the three selectable rows, so these flags do not
        // carry this screen's picks beyond it.
        for (DatingTypeList.ListData l : datingInviteOptionLocation.listDataArrayList)
            l.isSelected = false;
        for (DatingTypeList.ListData l : datingInviteOptionTime.listDataArrayList)
            l.isSelected = false;
        for (DatingTypeList.ListData l : datingInviteOptionEvent.listDataArrayList)
            l.isSelected = false;

        NotificationCenter.singelton().postNotification(null, NotificationCenter.NotificationID.CLOSE_POPUP, null);
    }

    @Override
    public void didInviteOptionViewPressed(DatingInviteOptionView datingInviteOptionView, ArrayList<DatingTypeList.ListData> listDataArrayList, DatingTypeList.ListData selectedData) {
        hideKeyboard();

        // Offsets are converted from dp by convertDp2Px. Each row adds viewHeight plus padding, so
        // the event row (type 2) sits 2 × (40 + 12) = 104 dp below the time row's position.
        int y = GeneralHelper.convertDp2Px(this, 158) + findViewById(R.id.tvDesc).getHeight();
        int viewHeight = GeneralHelper.convertDp2Px(this, 40);
        int padding = GeneralHelper.convertDp2Px(this, 12);

        // Created once on first press and reused for all three rows; only its size, adapter and
        // type change per press.
        if (selectionView == null) {
            selectionView = new DatingSelectionView(findViewById(R.id.rlDatingSelection));
            selectionView.delegate = this;
            selectionView.isComeFromDialog = true;
        }

        selectionView.setSize(datingInviteOptionView.getSelectionViewX(), y + ((viewHeight + padding) * datingInviteOptionView.type), datingInviteOptionView.getSelectionViewWidth());
        selectionView.setAdapter(listDataArrayList, selectedData);

        // Stored so didItemClicked can tell which row the picked item belongs to.
        selectionView.type = datingInviteOptionView.type;
        selectionView.setVisibility(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppPixel.setScreenName(this, "InputIGPopupActivity");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results without a "typeName" extra are ignored, and so are unknown names. typeKey goes
        // straight to the matching row.
        if (requestCode == REQUEST_DATING_OPTION && data != null && data.hasExtra("typeName")) {
            String typeName = data.getStringExtra("typeName");
            String typeKey = data.getStringExtra("typeKey");

            if (typeName.equalsIgnoreCase("Type_DatingTime"))
                datingInviteOptionTime.setListDataWithID(typeKey);
            else if (typeName.equalsIgnoreCase("Type_DatingLocation"))
                datingInviteOptionLocation.setListDataWithID(typeKey);
            else if (typeName.equalsIgnoreCase("Type_DatingCuisine"))
                datingInviteOptionEvent.setListDataWithID(typeKey);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void hideKeyboard() {
        // Clearing focus first keeps the EditText from regaining the keyboard. The window token
        // works for any view in this window.
        datingInviteOptionContent.etContent.clearFocus();

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(datingInviteOptionContent.etContent.getWindowToken(), 0);
    }

    private void setupUI(View view) {
        //Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    hideKeyboard();
                    // Returning false leaves the event unconsumed, so clicks and other handling on
                    // the view still run.
                    return false;
                }
            });
        }

        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        // regardless of system font size, we want fontScale to be 1
        if (config.fontScale != 1) {
            config.fontScale = 1;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }

    /**
     * Works in two passes. While message is non-empty it shows an alert whose buttons null the
     * message and call back in. The second pass then finishes on success or acts on actionType.
     */
    private void handleReply(ReplyResult replyResult)
    {
        if(replyResult.message != null && replyResult.message.isEmpty() == false)
        {
            SingolAlertView alertView = new SingolAlertView(this);
            alertView.setTitle(R.string.Activity_Msg_Alert_Title);
            alertView.addMessage(replyResult.message);

            boolean hasButton1 = false, hasButton2 = false;
            if(replyResult.button1 != null && !replyResult.button1.isEmpty())
                hasButton1 = true;
            if(replyResult.button2 != null && !replyResult.button2.isEmpty())
                hasButton2 = true;

            // && binds tighter than ||, so a single Confirm button appears on success or when no
            // custom buttons exist. For example, a failure with only button1 set shows just that
            // button.
            if(replyResult.requestSuccess || hasButton1 == false && hasButton2 == false)
            {
                alertView.addButton(getResources().getString(R.string.Confirm), v -> {
                    replyResult.message = null;
                    handleReply(replyResult);
                });
            }
            else
            {
                if(hasButton1)
                {
                    alertView.addButton(replyResult.button1, v -> {
                        // The chosen button's action overwrites actionType, so the second pass
                        // follows whichever button was tapped.
                        replyResult.actionType = replyResult.button1Action;
                        replyResult.message = null;
                        handleReply(replyResult);
                    });
                }
                if(hasButton2)
                {
                    alertView.addButton(replyResult.button2, v -> {
                        replyResult.actionType = replyResult.button2Action;
                        replyResult.message = null;
                        handleReply(replyResult);
                    });
                }
            }

            alertView.show(this);
        }
        else if(replyResult.requestSuccess)
            finish();
        else if(replyResult.actionType == ReplyResult.ActionType_VIP)
            showVIPView(replyResult.formatFunction, replyResult.message, replyResult.memberData);
        else if(replyResult.actionType == ReplyResult.ActionType_SMS)
            intentToSMS(replyResult.smsData);
    }

    /**
     * Uses the same pattern: a non-empty message is shown first, and Confirm re-calls with a null
     * message to reach the payment screen.
     */
    public void showVIPView(String formatFunction, String message, Member member)
    {
        if(message != null && !message.isEmpty())
        {
            SingolAlertView alertView = new SingolAlertView(this);
            alertView.setTitle(R.string.Activity_Msg_Alert_Title);
            alertView.addMessage(message);
            alertView.addButton(getResources().getString(R.string.Confirm), v -> showVIPView(formatFunction, null, member));
            alertView.show(this);
        }
        else
        {
            Intent intent = new Intent(this, PaymentPlanActivity.class);
            intent.putExtra("comeFrom", formatFunction);
            // member must be non-null here, since mName and mPhoto are read directly.
            intent.putExtra("username", member.mName);
            intent.putExtra("userPhoto", member.mPhoto);
            startActivity(intent);
            overridePendingTransition(R.anim.top_to_bottom, R.anim.bottom_to_top);
        }
    }

    private void intentToSMS(SMSData smsData) {
        intentToSMS(smsData.phoneCountryCodeArrayList, smsData.userCountry, smsData.desc, smsData.smsProvider, smsData.showHaveCodeBtn);
    }

    /**
     * The target screen always receives "Login" as its function, whatever led here.
     */
    private void intentToSMS(ArrayList<PhoneCountryCode> phoneCountryCodeArrayList, String userCoutry, String desc, String smsProvider, boolean showHaveCodeBtn) {
        Intent intent = new Intent(this, SmsPhoneActivity.class);
        intent.putParcelableArrayListExtra("countryCodeArrayList", phoneCountryCodeArrayList);
        intent.putExtra("userCountry", userCoutry);
        intent.putExtra("desc", desc);
        intent.putExtra("function", "Login");
        intent.putExtra("provider", smsProvider);
        intent.putExtra("showHaveCodeBtn", showHaveCodeBtn);
        startActivity(intent);
    }

    @Override
    public void didDatingEventHelper_InviteFinished(ReplyResult replyResult) {
        // The reply is handled before the loading layout is hidden. handleReply may call finish or
        // start another activity, which does not stop this line from running.
        handleReply(replyResult);
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void didDatingEventHelper_CreateSuccess(String pkey) {
        // Remembered so a later press with unchanged content re-invites with this pkey instead of
        // creating another event.
        createdDatingPkey = pkey;
        DatingEventHelper.SharedHelper(this).invite(this.memberData, pkey);
    }

    @Override
    public void didDatingEventHelper_HideLoading() {
        // This finds the same progress_layout view that loadingLayout holds.
        findViewById(R.id.progress_layout).setVisibility(View.GONE);
    }

    @Override
    public void didItemClicked(int type, String id) {
        // An id of "0" is passed to the row as "-1"; any other id is passed unchanged. The same
        // mapping applies to each type.
        if (type == 0) {
            if (id.equalsIgnoreCase("0"))
                datingInviteOptionTime.setListDataWithID("-1");
            else
                datingInviteOptionTime.setListDataWithID(id);
        } else if (type == 1) {
            if (id.equalsIgnoreCase("0"))
                datingInviteOptionLocation.setListDataWithID("-1");
            else
                datingInviteOptionLocation.setListDataWithID(id);
        } else if (type == 2) {
            if (id.equalsIgnoreCase("0"))
                datingInviteOptionEvent.setListDataWithID("-1");
            else
                datingInviteOptionEvent.setListDataWithID(id);

            // Tips are hidden only for event 1310
            if (id.equalsIgnoreCase("1310")) {
                // Only picks in the event row (type 2) change the tips visibility.
                llTips.setVisibility(View.GONE);
            } else {
                llTips.setVisibility(View.VISIBLE);
            }
        }


        // Cleared after any pick, even one that reselects the current item, so the next submit
        // creates a new event.
        createdDatingPkey = "";
    }
}
