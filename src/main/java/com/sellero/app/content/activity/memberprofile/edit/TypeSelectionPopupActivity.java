/*
 * Shows a popup list of key/label options picked by the "typeName" extra and returns the chosen
 * keys and labels to the caller as an activity result. onCreate reads the extras, fills
 * valPairList from one source, and wraps it in a MultiSelectRecyclerViewPopupAdapter. The source
 * is gender strings, questionnaire options, dating lists or a build-type map. The adapter reports
 * taps back through onItemClicked and onItemLongClicked, which both go through toggleSelection to
 * enforce single or multi selection. In single mode toggleSelection clicks cvButton itself, which
 * packs the selection into the result and finishes. The extras must be read before the list is
 * built, because typeName, comeFrom and the empty-option values decide which source and layout are
 * used.
 */
package com.sellero.app.content.activity.memberprofile.edit;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellero.app.R;
import com.sellero.app.content.MyApplication;
import com.sellero.app.content.global.AppBuildInType;
import com.sellero.app.content.helper.AccountHelper;
import com.sellero.app.content.helper.DatingEventHelper;
import com.sellero.app.content.helper.QuestionnaireHelper;
import com.sellero.app.framework.Pixel.AppPixel;
import com.sellero.app.framework.connection.ETKeyValuePair;
import com.sellero.app.framework.connection.ETKeyValuePairList;
import com.sellero.app.request.DatingTypeList;
import com.sellero.app.request.GeneralHelper;
import com.sellero.app.request.Questionnaire;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TypeSelectionPopupActivity extends AppCompatActivity implements MultiSelectRecyclerViewPopupAdapter.ViewHolder.ClickListener {
    /**
     * When non-blank after trimming, an extra option with emptySelectionKey as key and this as
     * label is added through the three-argument add with 0; toggleSelection treats it as position
     * 0.
     */
    private String emptySelectionVal = ""; //use for additional value if not empty
    /**
     * Falls back to "0" in onCreate when the caller passes no key.
     */
    private String emptySelectionKey = "";
    private String typeName = "";
    /**
     * Key the adapter shows as already chosen; if left empty and the first option's label equals
     * the dun_display string, onCreate sets it to that option's key.
     */
    private String typeKey = "";
    private String typeTitle = "";
    private String message = "";
    private String approvalStatus = "";
    private String selectionVals = "";
    private boolean mUsedByYesNo = false;
    private boolean mUsedByUserBCChat = false;
    private boolean mNotShowSelectMessage = false;

    // Private Variables ( UIs )
    private MultiSelectRecyclerViewPopupAdapter mAdapter;
    /**
     * Same list handed to the adapter, so positions in toggleSelection and indices into
     * mAdapter.mDataset refer to the same entries.
     */
    private ETKeyValuePairList valPairList;
    private TextView tvTitle;
    private ImageView ivClose;
    private RelativeLayout btnSubmit;

    private CardView cvButton;

    /**
     * The value "dating" selects the dating lists and the dating colours and scrollbar.
     */
    private String comeFrom = "";

    private boolean isForceMulti = false;
    /**
     * When set, position 0 acts as a "none" choice: it is preselected if typeKey is empty, and it
     * cannot stay selected together with other rows.
     */
    private boolean isSelectEmptyOpt = false;

    /**
     * Only matters in single mode, where onCreate forces it to true, so each pick ends the popup
     * at once.
     */
    private boolean autoFinished = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_type_selection_popup);

        Intent intent = getIntent();

        // Checking both presence and null keeps the fields at "" instead of null, since later code
        // calls equals, contains and isEmpty on them.
        if(intent.hasExtra("comeFrom") && intent.getStringExtra("comeFrom") != null){
            comeFrom = intent.getStringExtra("comeFrom");
        }

        // Get data
        if(intent.hasExtra("typeName") && intent.getStringExtra("typeName")!= null){
            typeName = intent.getStringExtra("typeName");
        }

        if(intent.hasExtra("typeKey") && intent.getStringExtra("typeKey")!= null){
            typeKey = intent.getStringExtra("typeKey");
        }

        if(intent.hasExtra("typeTitle") && intent.getStringExtra("typeTitle") != null){
            typeTitle = intent.getStringExtra("typeTitle");
        }

        if(intent.hasExtra("emptySelectionVal") && intent.getStringExtra("emptySelectionVal") != null){
            emptySelectionVal = intent.getStringExtra("emptySelectionVal");
        }

        if(intent.hasExtra("emptySelectionKey") && intent.getStringExtra("emptySelectionKey") != null){
            emptySelectionKey = intent.getStringExtra("emptySelectionKey");
        }else{
            emptySelectionKey = "0";
        }

        autoFinished = intent.getBooleanExtra("autoFinished",false);

        isForceMulti = intent.getBooleanExtra("isForceMulti", false);

        isSelectEmptyOpt = intent.getBooleanExtra("isSelectEmptyOpt", false);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.type_recycler_view);
        RelativeLayout mainContent = (RelativeLayout) findViewById(R.id.mainContent);

        //Dynamic adjust popup height
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int actualHeight= displayMetrics.heightPixels;

        // Caps the list height at the screen height minus 130 dp; if 130 dp came to 390 px on a
        // 1920 px display, the list could grow to 1530 px and then scroll.
        int tbHeight = actualHeight  - GeneralHelper.convertDp2Px(this,130.0);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) recyclerView.getLayoutParams();
        params.matchConstraintMaxHeight = tbHeight;
        recyclerView.setLayoutParams(params);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // Clips children to mainContent's outline; the call needs API 21 or newer.
            mainContent.setClipToOutline(true);
        }

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);

        // Every item spans both of the two columns, so the grid behaves as a one-column list.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 2;
            }
        });

        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(false);

        tvTitle = (TextView) findViewById(R.id.tvTitle);
        ivClose = (ImageView) findViewById(R.id.ivClose);
        btnSubmit = (RelativeLayout) findViewById(R.id.btnSubmit);
        cvButton = (CardView) findViewById(R.id.cvButton);

        tvTitle.setText(typeTitle);

        // Joins selected labels with ", " and keys with ",", in the order getSelectedItems returns
        // them; for example, rows with keys "a" and "c" and labels "A" and "C" give typeKey "a,c"
        // and typeVal "A, C". With nothing selected, both are empty and RESULT_OK is still set.
        cvButton.setOnClickListener((View v) -> {

            String value = "";
            String key = "";

            for(Integer index : mAdapter.getSelectedItems()){

                value = value + (value.isEmpty() ? "" : ", ") + mAdapter.mDataset.get(index).value.toString();
                key = key + (key.isEmpty() ? "" : ",") + mAdapter.mDataset.get(index).key;

            }

            //get select value and return
            Intent returnIntent = new Intent();
            returnIntent.putExtra("typeName",typeName);
            returnIntent.putExtra("typeVal",value);
            returnIntent.putExtra("typeKey",key);
            setResult(Activity.RESULT_OK,returnIntent);
            finish();
        });

        // Prepare data
        if (AppBuildInType.SharedBuildType() != null) {
            Map<String, String> mapValues = null;

            valPairList = new ETKeyValuePairList();

            if (typeName.equals("gender")) {
                valPairList.add("male", getResources().getString(R.string.male));
                valPairList.add("female", getResources().getString(R.string.female));
            }else if(typeName.contains("questionnaire")){
                List<Questionnaire.QuestionnaireContent> listQuestionnaires = new ArrayList<>();
                if(QuestionnaireHelper.SharedHelper(this).getBasicQuestions() != null){
                    listQuestionnaires.add(new Questionnaire.QuestionnaireContent());
                    listQuestionnaires.addAll(QuestionnaireHelper.SharedHelper(this).getBasicQuestions());
                }

                if(QuestionnaireHelper.SharedHelper(this).getAdvanceQuestions() != null){
                    listQuestionnaires.add(new Questionnaire.QuestionnaireContent());
                    listQuestionnaires.addAll(QuestionnaireHelper.SharedHelper(this).getAdvanceQuestions());
                }

                // Without a dash the index stays empty and no options are added.
                String[] parts = typeName.split("-");
                String questionIndex = "";
                if(parts.length > 1){
                    questionIndex = parts[1];
                }

                if(!TextUtils.isEmpty(questionIndex)){
                    for(int i = 0;i < listQuestionnaires.size(); i++){
                        // The index is compared as text, so "04" does not match position 4.
                        if(questionIndex.equalsIgnoreCase(String.valueOf(i))){
                            for(int j = 0; j < listQuestionnaires.get(i).options.size(); j++){
                                Questionnaire.QuestionnaireContent content = listQuestionnaires.get(i).options.get(j);
                               valPairList.add(content.pkey,content.content);
                            }
                            break;
                        }
                    }
                }

            }else if(comeFrom.equalsIgnoreCase("dating")){

                List<DatingTypeList.ListData> listData = null;

                // Names are matched ignoring case; any other name leaves listData null and the
                // list empty.
                if(typeName.equalsIgnoreCase("Type_DatingTime")){
                    listData = DatingEventHelper.SharedHelper(this).getDatingTypeList().datingTimeList;
                }else if(typeName.equalsIgnoreCase("Type_DatingLocation")){
                    listData = DatingEventHelper.SharedHelper(this).getDatingTypeList().datingLocationList;
                }else if(typeName.equalsIgnoreCase("Type_DatingCuisine")){
                    listData = DatingEventHelper.SharedHelper(this).getDatingTypeList().datingCuisineList;
                }

                if(listData != null){
                    for(DatingTypeList.ListData data: listData){
                        valPairList.add(data.id,data.description);
                    }
                }

            }
            else {
                // Map values "female" and "male" are swapped for the localized strings, and the
                // male entry goes through the three-argument add with 0; other values are used as
                // they are.
                mapValues = AppBuildInType.SharedBuildType().getMapValue(typeName, null);
                if (mapValues != null){
                    for (String key : mapValues.keySet()) {
                        String value = mapValues.get(key);

                        if (value.equals("female")) {
                            value = getResources().getString(R.string.female);
                            valPairList.add(key, value);
                        }else if (value.equals("male")){

                            value = getResources().getString(R.string.male);
                            valPairList.add(key, value,0);

                        }else{
                            valPairList.add(key, value);
                        }
                    }
                }else if(!AccountHelper.SharedHelper(MyApplication.getApplication()).mIsReloadData){

                    // The flag is set before doReopen, so opening the popup again while the map is
                    // still missing does not start another reload.
                    AccountHelper.SharedHelper(MyApplication.getApplication()).mIsReloadData = true;
                    AccountHelper.SharedHelper(MyApplication.getApplication()).doReopen();
                }
            }

            if(!emptySelectionVal.trim().isEmpty()){
                valPairList.add(emptySelectionKey, emptySelectionVal,0);
            }

            // Preselects a leading dun_display option when the caller gave no key.
            if(valPairList != null && valPairList.size() > 0 && typeKey.isEmpty() && valPairList.get(0).value.equals(getResources().getString(R.string.dun_display))){
                typeKey = valPairList.get(0).key;
            }

            mAdapter = new MultiSelectRecyclerViewPopupAdapter(this, valPairList, typeName,typeKey,this);

            if(comeFrom.equalsIgnoreCase("dating")){
                mAdapter.color1 = Color.WHITE;
                mAdapter.color2 = Color.rgb(252,234,154);
                mAdapter.textColor = Color.rgb(180,144,0);

                // The scrollbar drawable setters need API 29 or newer.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    recyclerView.setVerticalScrollbarThumbDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.vertical_scrollview_track_dating,null));
                    recyclerView.setVerticalScrollbarTrackDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.scrollbar_dating,null));
                }
            }

            // set this radiobox to be a single selection
            if (typeName.equals("interest") || typeName.equals("relationship") || typeName.equals("personality") || typeName.equals("lovercriteria") || isForceMulti) {

                // Multi mode shows the confirm card, because taps only toggle rows and do not
                // finish the popup.
                mAdapter.isSingleSelection = false;
                cvButton.setVisibility(View.VISIBLE);

            } else {

                // Single mode hides the card, because toggleSelection clicks it itself after each
                // pick.
                mAdapter.isSingleSelection = true;
                autoFinished = true;
                cvButton.setVisibility(View.GONE);
            }


            ivClose.setOnClickListener(view -> {
                finish();
            });

            recyclerView.setAdapter(mAdapter);

            // Selects position 0 through the adapter directly, which skips this activity's
            // toggleSelection and its auto-finish.
            if(isSelectEmptyOpt){
                if(typeKey.length() == 0){
                    mAdapter.toggleSelection(0);
                }
            }
        }

        // set padding to keep recyclerView is fit in screen ( scrollable )
        recyclerView.post(() -> {
            // Runs after layout; when every row fits without scrolling, the padding and margins
            // are removed.
            if (!isRecyclerScrollable()) {
                recyclerView.setPadding(0, 0, 0, 0);
                ConstraintLayout.LayoutParams cp = (ConstraintLayout.LayoutParams)recyclerView.getLayoutParams();
                cp.setMargins(0,0,0,0);
                recyclerView.setLayoutParams(cp);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the screen name to AppPixel each time the popup comes to the front.
        AppPixel.setScreenName(this,"TypeSelectionPopupActivity");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        if (typeName.equals("interest") || typeName.equals("relationship") || typeName.equals("personality") || typeName.equals("lovercriteria") || isForceMulti) {

            // The confirm menu is inflated only under the same multi-mode test as in onCreate.
            getMenuInflater().inflate(R.menu.menu_type_select, menu);

        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle action bar item clicks here.
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home: {
                finish();
                return true;
            }

            case R.id.action_confirm: {


                // Keys are joined with "|" here, not the "," used by cvButton. In single mode the
                // popup finishes with no result set.
                if (typeName.equals("interest") || typeName.equals("relationship") || typeName.equals("personality") || typeName.equals("lovercriteria") || isForceMulti) {

                    String value = "";
                    String key = "";

                    for(Integer index : mAdapter.getSelectedItems()){

                        value = value + (value.isEmpty() ? "" : ", ") + mAdapter.mDataset.get(index).value.toString();
                        key = key + (key.isEmpty() ? "" : "|") + mAdapter.mDataset.get(index).key;

                    }

                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("typeName",typeName);
                    returnIntent.putExtra("typeVal",value);
                    returnIntent.putExtra("typeKey",key);
                    setResult(Activity.RESULT_OK,returnIntent);
                }

                finish();

                return true;

            }

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * True when the last fully visible position is before the last item. With 10 items and
     * position 6 fully visible last, 6 < 9 gives true. With no items, -1 < -1 gives false.
     */
    public boolean isRecyclerScrollable() {

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.type_recycler_view);

        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        return layoutManager != null && adapter != null && layoutManager.findLastCompletelyVisibleItemPosition() < adapter.getItemCount() - 1;
    }

    //implement multiselect recyclerview adapter
    @Override
    public void onItemClicked(int position) {
        // Click and long click both run the same toggle.
        toggleSelection(position);
    }

    @Override
    public boolean onItemLongClicked(int position) {
        toggleSelection(position);
        return true;
    }

    //Toggle item selection
    private void toggleSelection(int position) {
        // Tapping position 0 clears every selection when that row is the empty-keyed option or the
        // added empty choice. Tapping any other row drops position 0 first. The normal toggle
        // below then runs, so tapping the "none" row ends with only that row selected.
        if(isSelectEmptyOpt){
            if((position == 0) && ((valPairList.get(0).key.length() == 0) || (!emptySelectionVal.trim().isEmpty() && valPairList.get(0).key.equals(emptySelectionKey)))){
                mAdapter.clearSelection();
            }else if(mAdapter.isSelected(0)){
                mAdapter.toggleSelection(0);
            }
        }
        if(mAdapter.isSingleSelection){
            // Tapping an unselected row replaces the old pick. Tapping the selected row toggles it
            // off, and with autoFinished set the popup then returns empty key and value.
            if (!mAdapter.isSelected(position)) {
                mAdapter.clearSelection();
            }
            mAdapter.toggleSelection(position);
            if(autoFinished){
                cvButton.callOnClick();
            }
        }else {
            mAdapter.toggleSelection(position);
        }

    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1) {
            configuration.fontScale = (float) 1;
            DisplayMetrics metrics = resources.getDisplayMetrics();
            resources.updateConfiguration(configuration, metrics);
        }
        return resources;
    }
}
