/*
 * Lets the user view and change questionnaire answers. Basic and advanced questions come from the
 * shared QuestionnaireHelper, and getDataset flattens them into one list, with a title row before
 * each non-empty group. That flat index is what the adapter, the option popup and the result
 * handler all use. Picked options go into each question's cache fields, and answers loaded from
 * the server fill both the saved and cache fields. Submit sends only the questions whose cache
 * differs from the saved value. When the AutoSave extra is true, a finished save closes with
 * RESULT_OK.
 */
package com.sellero.app.content.activity.questionnaire;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellero.app.R;
import com.sellero.app.content.activity.memberprofile.edit.TypeSelectionPopupActivity;
import com.sellero.app.content.helper.AnimationHelper;
import com.sellero.app.content.helper.QuestionnaireHelper;
import com.sellero.app.framework.Pixel.AppPixel;
import com.sellero.app.framework.alertview.SingolAlertView;
import com.sellero.app.request.Questionnaire;
import com.sellero.app.request.QuestionnaireAnswer;
import com.sellero.app.request.QuestionnaireRequest;

import java.util.ArrayList;

public class QuestionnaireActivity extends AppCompatActivity implements QuestionnaireRequest.Delegate, QuestionnaireAdapter.Delegate, QuestionnaireHelper.QuestionnaireHelperDelegate {

    /**
     * Intent extra key; when true, the screen finishes with RESULT_OK once a save completes.
     */
    public static String Tag_AutoSave = "AutoSave";
    /////////////////////// Object ///////////////////////
    private QuestionnaireAnswer mQuestionnaireAnswer;
    private ArrayList<Questionnaire.QuestionnaireContent> mBasicQuestions = new ArrayList<>();
    private ArrayList<Questionnaire.QuestionnaireContent> mAdvanceQuestions = new ArrayList<>();
    /////////////////////// UI ///////////////////////
    private RecyclerView mRecyclerView;
    private QuestionnaireAdapter mAdapter;
    private Menu mMenu; // Menu
    /////////////////////// Lifecycle ///////////////////////
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questionnaire);
        if (getIntent() != null) {
            // The autoClose field is declared lower down, but field initializers run before
            // onCreate, so its false default is already set here.
            autoClose = getIntent().getBooleanExtra(Tag_AutoSave, false);
        }
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        myToolbar.setVisibility(View.VISIBLE);
        setSupportActionBar(myToolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        //////////////////////////////////// RecyclerView ////////////////////////////////////
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Both lists are read once; getDataset rebuilds the flat list from them on every call,
        // reusing the same question objects.
        mBasicQuestions = QuestionnaireHelper.SharedHelper(this).getBasicQuestions();
        mAdvanceQuestions = QuestionnaireHelper.SharedHelper(this).getAdvanceQuestions();
        ArrayList<Questionnaire.QuestionnaireContent> dataset = getDataset();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new QuestionnaireAdapter(this, dataset);
        // Row taps reach didOptionClicked through this delegate, carrying the flat index.
        mAdapter.delegate = this;
        mRecyclerView.setAdapter(mAdapter);
        //////////////////////////////////// Request ////////////////////////////////////
        QuestionnaireHelper.SharedHelper(this).addDelegate(this);
        QuestionnaireHelper.SharedHelper(this).requestGetAnswer("");
        findViewById(R.id.progress_layout).setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppPixel.setScreenName(this, "QuestionnaireActivity");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        QuestionnaireHelper.SharedHelper(this).removeDelegate(this);
        // clear cache
        ArrayList<Questionnaire.QuestionnaireContent> dataset = getDataset();
        for (int index = 0; index < dataset.size(); index++) {
            Questionnaire.QuestionnaireContent content = dataset.get(index);
            content.cacheOptionPkeyList = "";
            content.cacheOptionDescription = "";
        }
    }

    /////////////////////// Override ///////////////////////
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_submit, menu);
        mMenu = menu;
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home: finish(); break; // Home
            case R.id.action_submit: submitToServer(); break; // (M) 完成
            default: return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /////////////////////// Event ///////////////////////
    private void submitToServer() {
        // Builds a single-quoted, JSON-like array with one entry per row whose cached keys differ,
        // ignoring case, from the saved keys. For example, pkey "q1" with cache "x" and saved "y"
        // gives [{'questionPkey':'q1','optionPkeyList':'x'}].
        ArrayList<Questionnaire.QuestionnaireContent> dataset = getDataset();
        String arrayData = "";
        for (int index = 0; index < dataset.size(); index++) {
            Questionnaire.QuestionnaireContent content = dataset.get(index);
            if (!content.cacheOptionPkeyList.equalsIgnoreCase(content.optionPkeyList)) {
                // A comma is added only before the second and later entries.
                if (arrayData.length() > 0) arrayData += ",";
                arrayData += "{'questionPkey':'" + content.pkey + "','optionPkeyList':'" + content.cacheOptionPkeyList + "'}";
            }
        }
        // Wrapped even when nothing changed, which sends "[]".
        arrayData = "[" + arrayData + "]";
        findViewById(R.id.progress_layout).setVisibility(View.VISIBLE);
        QuestionnaireHelper.SharedHelper(this).requestFillQuestionnaire(arrayData);
    }
    /////////////////////// Function ///////////////////////
    private ArrayList<Questionnaire.QuestionnaireContent> getDataset() {
        // Example: 2 basic and 3 advanced questions give 7 rows: 0 basic title, 1–2 basic, 3
        // advanced title, 4–6 advanced. If both lists are empty, the result is empty. Title rows
        // are new objects with only content set; question rows are the list's own objects.
        ArrayList<Questionnaire.QuestionnaireContent> arrayList = new ArrayList();

        if (mBasicQuestions.size() > 0) {
            com.sellero.app.request.Questionnaire.QuestionnaireContent content = new com.sellero.app.request.Questionnaire.QuestionnaireContent();
            content.content = getResources().getString(R.string.questionnaire_basic_question_title);
            arrayList.add(content);
            arrayList.addAll(mBasicQuestions);
        }

        if (mAdvanceQuestions.size() > 0) {
            com.sellero.app.request.Questionnaire.QuestionnaireContent content = new com.sellero.app.request.Questionnaire.QuestionnaireContent();
            content.content = getResources().getString(R.string.questionnaire_advance_question_title);
            arrayList.add(content);
            arrayList.addAll(mAdvanceQuestions);
        }

        return arrayList;
    }
    /////////////////////// <Delegate> ///////////////////////
    @Override
    public void didOptionClicked(int index) {
        ArrayList<Questionnaire.QuestionnaireContent> dataset = getDataset();
        String content = "";
        boolean isForceMulti = false;
        String typeKey = "";
        // An index past the end keeps the empty defaults, so the popup still opens with no title
        // and no preselected keys.
        if (index < dataset.size()) {
            content = dataset.get(index).content;
            isForceMulti = dataset.get(index).isMultipleSelect;
            typeKey = dataset.get(index).cacheOptionPkeyList;
        }

        Intent intent = new Intent(this, TypeSelectionPopupActivity.class);
        // The row index is encoded as "questionnaire-<index>" and sent back in the result, so
        // onActivityResult can find the row; for example, "questionnaire-4" points to row 4.
        intent.putExtra("typeName", "questionnaire-" + index);
        intent.putExtra("typeTitle", content);
        // The current cached keys are passed so the popup can start with the user's unsaved
        // selection.
        intent.putExtra("typeKey", typeKey);
        intent.putExtra("isForceMulti", isForceMulti);
        startActivityForResult(intent, REQUEST_QUESTIONNAIRE_OPTION);
        AnimationHelper.intentDialogAnimation(this);
    }

    /**
     * Request code that onActivityResult matches against the option popup's result.
     */
    private final int REQUEST_QUESTIONNAIRE_OPTION = 1001;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code is accepted as long as data comes back; the row comes from the number
        // after the "-" in typeName.
        if (requestCode == REQUEST_QUESTIONNAIRE_OPTION && data != null) {
            if (data.hasExtra("typeName")) {
                String[] array = data.getStringExtra("typeName").split("-");
                if (array.length > 1) {
                    int index = Integer.parseInt(array[1]);
                    ArrayList<Questionnaire.QuestionnaireContent> dataset = getDataset();
                    // getDataset returns the same question objects, so writing the cache here
                    // updates the entry held in mBasicQuestions or mAdvanceQuestions.
                    if (index < dataset.size()) {
                        Questionnaire.QuestionnaireContent content = dataset.get(index);
                        // update cache
                        content.cacheOptionPkeyList = data.getStringExtra("typeKey");
                        content.cacheOptionDescription = data.getStringExtra("typeVal");
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public void didQuestionnaireHelper_GetAnswerFinished(QuestionnaireAnswer questionnaireAnswer) {
        findViewById(R.id.progress_layout).setVisibility(View.GONE);
        mQuestionnaireAnswer = questionnaireAnswer;
        // get old datas
        ArrayList<Questionnaire.QuestionnaireContent> listDatas = new ArrayList<>();
        if (mBasicQuestions != null) {
            listDatas.addAll(mBasicQuestions);
        }
        if (mAdvanceQuestions != null) {
            listDatas.addAll(mAdvanceQuestions);
        }
        // merge answers into questions
        boolean isNeedToRefresh = false;
        // Each question takes the first answer whose questionPkey matches its pkey, ignoring case.
        // Both the saved and cache fields are set, so submitToServer sees no difference until the
        // user changes something. Questions without a matching answer keep their current values,
        // and the list is refreshed only if at least one question matched.
        for (int index = 0; index < listDatas.size(); index++) {
            Questionnaire.QuestionnaireContent oldContent = listDatas.get(index);
            for (int index2 = 0; index2 < questionnaireAnswer.answerData.size(); index2++) {
                QuestionnaireAnswer.QuestionnaireAnswerContent newContent = questionnaireAnswer.answerData.get(index2);
                if (oldContent.pkey.equalsIgnoreCase(newContent.questionPkey)) {
                    isNeedToRefresh = true;
                    // update model
                    oldContent.optionDescription = newContent.optionDescription;
                    oldContent.optionPkeyList = newContent.optionPkeyList;
                    // update cache
                    oldContent.cacheOptionDescription = newContent.optionDescription;
                    oldContent.cacheOptionPkeyList = newContent.optionPkeyList;
                    break;
                }
            }
        }
        if (isNeedToRefresh) {
            mAdapter.notifyDataSetChanged();
        }
    }
    @Override
    public void didQuestionnaireHelper_FillQuestionnaireFinished(String message) {
        // A non-empty message is shown in an alert, and the overlay stays up until Confirm is
        // tapped; only then may the screen auto-close. An empty message hides the overlay and runs
        // the auto-close check at once.
        if (!TextUtils.isEmpty(message)) {
            // show error or warning message
            SingolAlertView alert = new SingolAlertView(this);
            alert.setTitle(getResources().getString(R.string.Activity_Msg_Alert_Title));
            alert.addMessage(message);
            alert.addButton(getResources().getString(R.string.Confirm), v -> {
                findViewById(R.id.progress_layout).setVisibility(View.GONE);
                // finish activity if need
                autoCloseActivityAfterFinishedUpdate();
            });
            alert.show(this);
        } else {
            findViewById(R.id.progress_layout).setVisibility(View.GONE);
            // finish activity if need
            autoCloseActivityAfterFinishedUpdate();
        }
    }
    private boolean autoClose = false;

    /**
     * Acts only when the AutoSave extra was true, returning RESULT_OK with an empty intent;
     * otherwise the screen stays open after saving.
     */
    public void autoCloseActivityAfterFinishedUpdate() {
        if (autoClose) {
            Intent mIntent = new Intent();
            setResult(RESULT_OK, mIntent);
            finish();
        }
    }
    @Override
    public void didQuestionnaireHelper_RequestError(String message) {
        // show error or warning message
        if (!TextUtils.isEmpty(message)) {
            SingolAlertView alert = new SingolAlertView(this);
            alert.setTitle(getResources().getString(R.string.Activity_Msg_Alert_Title));
            alert.addMessage(message);
            alert.addButton(getResources().getString(R.string.Confirm), v -> {
                findViewById(R.id.progress_layout).setVisibility(View.GONE);
            });
            alert.show(this);
        } else {
            findViewById(R.id.progress_layout).setVisibility(View.GONE);
        }
    }
    /////////////////////// <Delegate> ///////////////////////
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration configuration = res.getConfiguration();
        if (configuration.fontScale != 1.0f){
            configuration.fontScale = 1.0f;
            res.updateConfiguration(configuration,res.getDisplayMetrics());
        }
        return res;
    }
}
