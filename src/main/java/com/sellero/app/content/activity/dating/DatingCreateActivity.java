/*
 * Runs the form for creating, editing or deleting one dating invitation: three pick-list options
 * (time, location, event) and a free-text content field. The form is filled from the shared
 * DatingEventHelper's invite event and, when an existing invitation is passed in as createInfo,
 * from its IDs and text. Tapping an option opens one shared selection popup placed under that row,
 * and a pick comes back through didItemClicked to update the matching option. Submit checks all
 * four fields and then asks the helper to create or edit; delete asks it after a confirm dialog.
 * The helper's success callbacks hide the progress layout, put a flag in the result and finish,
 * which is why the activity registers as a helper delegate in onCreate and unregisters in
 * onDestroy.
 */
package com.sellero.app.content.activity.dating;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.sellero.app.R;
import com.sellero.app.content.activity.dating.popup.DatingInviteOptionView;
import com.sellero.app.content.activity.dating.popup.DatingSelectionView;
import com.sellero.app.content.helper.DatingEventHelper;
import com.sellero.app.framework.Pixel.AppPixel;
import com.sellero.app.framework.alertview.SingolAlertView;
import com.sellero.app.request.DatingEvent;
import com.sellero.app.request.DatingTypeList;
import com.sellero.app.request.GeneralHelper;

import java.util.ArrayList;

public class DatingCreateActivity extends AppCompatActivity implements DatingInviteOptionView.DatingInviteOptionViewDelegate,
        DatingSelectionView.Delegate, DatingEventHelper.DatingEventHelperDelegate {
    private Menu mMenu;

    private DatingInviteOptionView datingInviteOptionTime;
    private DatingInviteOptionView datingInviteOptionLocation;
    private DatingInviteOptionView datingInviteOptionEvent;
    private DatingInviteOptionView datingInviteOptionContent;

    private TextView tvTips;
    private LinearLayout llTips;

    /**
     * Null means create mode; when set, the activity edits an existing invitation, and its
     * datingPkey is what edit and delete requests target.
     */
    private DatingEvent.DatingEventCreateInfo createInfo;
    private CardView cvDelete;
    private LinearLayout llApproval,llContent;
    private TextView tvApproval;
    private ImageView ivApproval;

    /**
     * Stays -1 when no "myDatingStatus" extra is given, which hides the approval bar and the
     * delete card; 1 is approved, 0 rejected, and any other value shows as waiting.
     */
    private int myDatingStatus = -1;

    /**
     * Created on the first option tap and then reused for all three options, so it is null until
     * then and every caller checks for that.
     */
    private DatingSelectionView selectionView;
    /**
     * Set in submitDating when the trimmed text differs from the original other than by case; it
     * is sent back in the edit result.
     */
    private boolean isContentEdit =false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_dating);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);

        tvTips = findViewById(R.id.tvTips);
        llTips = findViewById(R.id.llTips);
        llApproval = findViewById(R.id.llApproval);
        ivApproval = findViewById(R.id.ivApproval);
        tvApproval = findViewById(R.id.tvApproval);
        cvDelete = findViewById(R.id.cvDelete);
        llContent = findViewById(R.id.llContent);

        datingInviteOptionTime = new DatingInviteOptionView(findViewById(R.id.datingInviteOptionTime));
        datingInviteOptionTime.delegate = this;
        // The type (0, 1, 2) is both the key didItemClicked branches on and the row index used to
        // place the popup vertically in didInviteOptionViewPressed.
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

        datingInviteOptionContent = new DatingInviteOptionView(findViewById(R.id.datingInviteOptionContent));
        datingInviteOptionContent.delegate = this;
        datingInviteOptionContent.tvTitle.setText(R.string.dating_content);
        datingInviteOptionContent.setIsEditText(true);
        // Any focus change on the content field closes an open selection popup.
        datingInviteOptionContent.etContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(selectionView!=null)
                selectionView.setVisibility(false);
            }
        });

        // Defaults come from the shared helper; an intent extra "datingTypeList" replaces the
        // helper's list.
        DatingEvent datingEvent = DatingEventHelper.SharedHelper(this).inviteDatingEvent;
        DatingTypeList datingTypeList = DatingEventHelper.SharedHelper(this).getDatingTypeList();

        if (getIntent() != null) {
            if (getIntent().hasExtra("datingTypeList")) {
                datingTypeList = getIntent().getParcelableExtra("datingTypeList");
            }
            if(getIntent().hasExtra("reminderExceptRomance"))
                tvTips.setText(getIntent().getStringExtra("reminderExceptRomance"));

            if(getIntent().hasExtra("myDatingStatus"))
                myDatingStatus =getIntent().getIntExtra("myDatingStatus",-1);

            if(getIntent().hasExtra("createInfo"))
                createInfo = getIntent().getParcelableExtra("createInfo");
        }

        // When the helper has an invite event, its time, location and event choices are passed in
        // as preselections; otherwise null is passed.
        datingInviteOptionTime.setListData(datingTypeList.datingTimeList, datingEvent == null ? null : datingEvent.time);
        datingInviteOptionLocation.setListData(datingTypeList.datingLocationList, datingEvent == null ? null : datingEvent.location);
        datingInviteOptionEvent.setListData(datingTypeList.datingEventList, datingEvent == null ? null : datingEvent.event);

        // In edit mode these calls run after setListData, so the IDs of the invitation being
        // edited take over from the helper's preselections.
        if(createInfo!=null)
        {
            datingInviteOptionTime.setListDataWithID(createInfo.timeID);
            datingInviteOptionLocation.setListDataWithID(createInfo.locationID);
            datingInviteOptionEvent.setListDataWithID(createInfo.eventID);
            datingInviteOptionContent.etContent.setText(createInfo.content);

            // Event ID 1310 hides the tips row; didItemClicked applies the same rule when the
            // event is changed.
            if(createInfo.eventID.equalsIgnoreCase("1310"))
                llTips.setVisibility(View.GONE);

            // 0 = rejected
            if(myDatingStatus==0) {
                // A rejected invitation opens with the content field in its error background, and
                // didEditTextChanged clears it once the text is changed.
                datingInviteOptionContent.setErrorBgColor();
            }
        }

        // Tapping empty space on the root layout closes the popup.
        findViewById(R.id.rlParent).setOnClickListener(view -> { if(selectionView!=null) selectionView.setVisibility(false); });
        // Walks the whole view tree so that touching any view except an EditText hides the
        // keyboard.
        setupUI(findViewById(R.id.rlParent));

        // Must stay paired with removeDelegate in onDestroy; the create, edit and delete results
        // only come back through this registration.
        DatingEventHelper.SharedHelper(this).addDelegate(this);
        setApprovalStatus();
        // Acts only in edit mode. Confirming shows the progress layout and asks for deletion by
        // datingPkey, and the answer arrives in didDatingEventHelper_DeleteSuccess or
        // didDatingEventHelper_HideLoading.
        cvDelete.setOnClickListener(view->{
            if(createInfo!=null) {
                SingolAlertView alertView = new SingolAlertView(DatingCreateActivity.this);
                alertView.setTitle(getString(R.string.Activity_Msg_Alert_Title));
                alertView.addMessage(getResources().getString(R.string.dating_delete_confirm));
                alertView.addButton(getString(R.string.Cancel), null);
                alertView.addButton(getString(R.string.Confirm), v -> {
                    findViewById(R.id.progress_layout).setVisibility(View.VISIBLE);
                    DatingEventHelper.SharedHelper(this).requestDeleteDatingEvent(createInfo.datingPkey);
                });
                alertView.show(this);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppPixel.setScreenName(this, "DatingCreateActivity");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DatingEventHelper.SharedHelper(this).removeDelegate(this);
    }

    @Override
    public void onBackPressed() {
        // Back still returns RESULT_OK; in edit mode "nochange" carries
        // createInfo.contentApproved, and in create mode the intent has no extras. The toolbar
        // home button does the same.
        Intent backIntent = new Intent();
        if(createInfo!=null)
            backIntent.putExtra("nochange",createInfo.contentApproved);
        setResult(Activity.RESULT_OK,backIntent);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_submit, menu);
        mMenu=menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_submit: {
                submitDating();
                return true;
            }
            case android.R.id.home: {
                Intent backIntent = new Intent();
                if(createInfo!=null)
                    backIntent.putExtra("nochange",createInfo.contentApproved);
                setResult(Activity.RESULT_OK,backIntent);
                finish();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * With no status the approval bar is hidden and llContent gets a 23dp top margin. This 23dp,
     * against 38dp when the bar shows, is the offset didInviteOptionViewPressed adds when placing
     * the popup, so the two must change together.
     */
    private void setApprovalStatus()
    {
        if(myDatingStatus==-1){
            llApproval.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llContent.getLayoutParams();
            params.topMargin = GeneralHelper.convertDp2Px(this,23.0);
            llContent.setLayoutParams(params);
            cvDelete.setVisibility(View.GONE);
            return;
        }
        cvDelete.setVisibility(View.VISIBLE);
        llApproval.setVisibility(View.VISIBLE);

        // 1 = approved, 0 = rejected, otherwise waiting
        if(myDatingStatus==1) {
            ivApproval.setImageDrawable(getResources().getDrawable(R.drawable.ic_dating_approved));
            tvApproval.setText(getResources().getString(R.string.Create_Dating_Approved));
            tvApproval.setTextColor(Color.parseColor("#6CE61B"));
        }else if(myDatingStatus==0) {
            ivApproval.setImageDrawable(getResources().getDrawable(R.drawable.ic_dating_reject));
            tvApproval.setTextColor(Color.parseColor("#CD4E53"));
            tvApproval.setText(getResources().getString(R.string.Create_Dating_Reject));
        }else {
            ivApproval.setImageDrawable(getResources().getDrawable(R.drawable.ic_dating_waiting));
            tvApproval.setText(getResources().getString(R.string.Create_Dating_Waiting));
            tvApproval.setTextColor(Color.parseColor("#E5E5E5"));
        }
    }

    /**
     * Collects one message for each missing field, in the order event, time, location, content, so
     * the alert can list all gaps at once. The content is trimmed first, so text made only of
     * spaces counts as missing.
     */
    private void submitDating() {
        hideKeyboard();
        ArrayList<String> errList = new ArrayList<>();
        DatingEvent.DatingEventCreateInfo info = new DatingEvent.DatingEventCreateInfo();
        if (datingInviteOptionEvent.selectedListData != null)
            info.eventID = datingInviteOptionEvent.selectedListData.id;

        else
            errList.add(getResources().getString(R.string.dating_event_missing));
        if (datingInviteOptionTime.selectedListData != null)
            info.timeID = datingInviteOptionTime.selectedListData.id;
        else
            errList.add(getResources().getString(R.string.dating_time_missing));
        if (datingInviteOptionLocation.selectedListData != null)
            info.locationID = datingInviteOptionLocation.selectedListData.id;
        else
            errList.add(getResources().getString(R.string.dating_location_missing));

        String content = datingInviteOptionContent.etContent.getText().toString().trim();
        if (!TextUtils.isEmpty(content))
            info.content = content;
        else
            errList.add(getResources().getString(R.string.dating_content_missing));

        // The decision rests on info.validation(); errList is only shown when that check fails.
        if (info.validation()) {
            // Editing
            if (createInfo != null) {
                // The comparison ignores case, so changing only letter case is not reported as a
                // content edit.
                if(!info.content.equalsIgnoreCase(createInfo.content))
                    isContentEdit =true;
                //Compare
                if(!info.isSame(createInfo)) {
                    findViewById(R.id.progress_layout).setVisibility(View.VISIBLE);
                    info.datingPkey = createInfo.datingPkey;
                    DatingEventHelper.SharedHelper(this).requestEditDatingEvent(info);
                }else
                {
                    finish();
                }
            }
            // First Time Create
            else {
                findViewById(R.id.progress_layout).setVisibility(View.VISIBLE);
                DatingEventHelper.SharedHelper(this).requestCreateDatingEvent(info);
            }
        } else {
            SingolAlertView singolAlertView = new SingolAlertView(this);
            singolAlertView.setTitle(R.string.Activity_Msg_Alert_Title);
            singolAlertView.addMessage(String.join("\n", errList));
            singolAlertView.addButton(R.string.Confirm, null);
            singolAlertView.setCanFocusable(true);
            singolAlertView.show(this);
        }
    }

    /**
     * The popup's y is the toolbar height plus 23dp (no approval bar) or 38dp, plus type times a
     * 52dp row stride (40dp row + 12dp gap). Example: the event option (type 2) with no status
     * sits at toolbar + 23 + 104 = toolbar + 127dp.
     */
    @Override
    public void didInviteOptionViewPressed(DatingInviteOptionView optionView, ArrayList<DatingTypeList.ListData> listData, DatingTypeList.ListData selectedListData) {

        int toolbarHeight = findViewById(R.id.toolbar).getHeight();
        int llApprovalMargin = GeneralHelper.convertDp2Px(this,myDatingStatus==-1 ? 23.0:38.0);
        int y = (toolbarHeight+llApprovalMargin); // Toolbar + LayApproval

        int optionViewHeight = GeneralHelper.convertDp2Px(this,40.0);
        int optionMarginTop = GeneralHelper.convertDp2Px(this,12.0);

        if(selectionView==null){
            selectionView = new DatingSelectionView(findViewById(R.id.rlDatingSelection));
            selectionView.delegate=this;
        }
        // The single popup is reused: the list and current pick are swapped in, and type records
        // which option a pick should update.
        selectionView.setAdapter(listData,selectedListData);
        selectionView.type = optionView.type;
        selectionView.setSize(optionView.getSelectionViewX(),y+(optionView.type*(optionViewHeight+optionMarginTop)),optionView.getSelectionViewWidth());
        selectionView.setVisibility(true);
        hideKeyboard();
    }

    /**
     * Only matters in edit mode. Returning the text to the original (case ignored) brings back the
     * error background if the invitation was rejected, and any other text clears it.
     */
    @Override
    public void didEditTextChanged(String editContent) {
        if(createInfo!=null){
            if(createInfo.content.equalsIgnoreCase(editContent)){
                if(myDatingStatus ==0) {
                    datingInviteOptionContent.setErrorBgColor();
                }
            }else{
                datingInviteOptionContent.resetBgColor();
            }
        }
    }

    /**
     * A pick with listID "0" is applied as "-1"; every other ID is applied as it is.
     */
    @Override
    public void didItemClicked(int type, String listID) {
        // 0 = time, 1 = location, 2 = event
        if(type==0)
        {
            if(listID.equalsIgnoreCase("0"))
                datingInviteOptionTime.setListDataWithID("-1");
            else
                datingInviteOptionTime.setListDataWithID(listID);
        } else  if(type==1)
        {
            if(listID.equalsIgnoreCase("0"))
                datingInviteOptionLocation.setListDataWithID("-1");
            else
                datingInviteOptionLocation.setListDataWithID(listID);
        }
        else  if(type==2)
        {
            if(listID.equalsIgnoreCase("0"))
                datingInviteOptionEvent.setListDataWithID("-1");
            else
                datingInviteOptionEvent.setListDataWithID(listID);

            // Tips are hidden for event 1310 and shown for any other event, matching the check in
            // onCreate.
            if(listID.equalsIgnoreCase("1310"))
                llTips.setVisibility(View.GONE);
            else
                llTips.setVisibility(View.VISIBLE);
        }
    }
    /**
     * The caller can tell a new invitation from an edit or delete by the "created" flag.
     */
    @Override
    public void didDatingEventHelper_CreateSuccess(String response) {
        findViewById(R.id.progress_layout).setVisibility(View.GONE);

        Intent backIntent = new Intent();
        backIntent.putExtra("created",true);
        setResult(Activity.RESULT_OK,backIntent);
        finish();
    }

    @Override
    public void didDatingEventHelper_DeleteSuccess() {
        findViewById(R.id.progress_layout).setVisibility(View.GONE);

        Intent backIntent = new Intent();
        backIntent.putExtra("deleted",true);
        setResult(Activity.RESULT_OK,backIntent);
        finish();
    }

    /**
     * Along with "edited", the result tells the caller through "isContentEdit" whether the text
     * changed.
     */
    @Override
    public void didDatingEventHelper_EditSuccess() {
        findViewById(R.id.progress_layout).setVisibility(View.GONE);

        Intent backIntent = new Intent();
        backIntent.putExtra("edited",true);
        backIntent.putExtra("isContentEdit",isContentEdit);
        setResult(Activity.RESULT_OK,backIntent);
        finish();
    }

    /**
     * Only hides the progress layout and leaves the form open, so the user can try again.
     */
    @Override
    public void didDatingEventHelper_HideLoading() {
        findViewById(R.id.progress_layout).setVisibility(View.GONE);
    }

    /**
     * Recurses through every child. The listener returns false, so the touch still reaches the
     * view's own handling after the keyboard is hidden.
     */
    private void setupUI(View view) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideKeyboard();
                    return false;
                }
            });
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

    /**
     * Always targets the content field: clearing its focus also fires its focus listener, which
     * closes the popup, and its window token is used to hide the soft input.
     */
    private void hideKeyboard() {
        View view = datingInviteOptionContent.etContent;
        view.clearFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Forces fontScale to 1 on every call, so the system font-size setting never changes this
     * screen's text; every getResources() call in the activity goes through here.
     */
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
}
