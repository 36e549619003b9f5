/*
 * Shows a full-screen popup listing another member's questionnaire answers under their name and
 * photo. onCreate reads the name, photo and answer list from intent extras, takes the basic and
 * advanced questions from QuestionnaireHelper, numbers each group, and asks getDataset for the
 * rows handed to QuestionnaireAnswerAdapter. getDataset builds the row list with a title entry
 * ahead of each non-empty group and writes the matching answer onto every question. The close
 * button finishes with a slide-down exit.
 */
package com.sellero.app.content.activity.memberprofile.popup;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellero.app.R;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.content.helper.AnimationHelper;
import com.sellero.app.content.helper.QuestionnaireHelper;
import com.sellero.app.framework.Pixel.AppPixel;
import com.sellero.app.request.Questionnaire;
import com.sellero.app.request.QuestionnaireAnswer;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class QuestionnaireAnswerPopupActivity extends AppCompatActivity {
    private ImageView ivPhoto;
    private TextView tvTitle;
    private RecyclerView recyclerView;
    private QuestionnaireAnswerAdapter adapter;
    private ArrayList<Questionnaire.QuestionnaireContent> mBasicQuestions = new ArrayList<>();
    private ArrayList<Questionnaire.QuestionnaireContent> mAdvanceQuestions = new ArrayList<>();
    private ArrayList<QuestionnaireAnswer.QuestionnaireAnswerContent> mAnswerDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questionnaire_answer_popup);
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        String memberName = "";
        String memberPhoto = "";
        if (getIntent() != null) {
            memberName = (getIntent().hasExtra("memberName") ?
                    getIntent().getStringExtra("memberName") : "");
            memberPhoto = (getIntent().hasExtra("memberPhoto") ?
                    getIntent().getStringExtra("memberPhoto") : "");
            // Without an answerData extra the answer list stays empty, and every question then
            // shows as unanswered.
            if (getIntent().hasExtra("answerData")) {
                mAnswerDatas = getIntent().getParcelableArrayListExtra("answerData");
            }
        }

        mBasicQuestions = QuestionnaireHelper.SharedHelper(this).getBasicQuestions();
        mAdvanceQuestions = QuestionnaireHelper.SharedHelper(this).getAdvanceQuestions();

        // Each group is numbered from 1 on its own, so 3 basic and 2 advanced questions get 1, 2,
        // 3 and then 1, 2; the adapter shows these numbers.
        int index = 1;
        for (Questionnaire.QuestionnaireContent basic: mBasicQuestions) {
            basic.index = index;
            index ++;
        }
        index = 1;
        for (Questionnaire.QuestionnaireContent advance: mAdvanceQuestions) {
            advance.index = index;
            index ++;
        }

        // Must run after both question lists are loaded, since getDataset reads them along with
        // mAnswerDatas.
        ArrayList<Questionnaire.QuestionnaireContent> datasets = getDataset();

        ivPhoto = (ImageView) findViewById(R.id.ivPhoto);
        tvTitle = findViewById(R.id.tvTitle);
        recyclerView = findViewById(R.id.recycler_view);


        Picasso.get().load(AppGlobal.getPhotoUrl(memberPhoto.replace("_s1.", "_s2.")))
                .placeholder(R.drawable.empty_profile_photo).error(R.drawable.empty_profile_photo)
                .fit()
                .tag(this)
                .centerCrop()
                .into(ivPhoto);

        // The title reuses the invite popup's title string, formatted with the member's name.
        tvTitle.setText(getResources().getString(R.string.invite_questionnaire_title, memberName));

        findViewById(R.id.ivClose).setOnClickListener(view -> {
            finishAct();
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new QuestionnaireAnswerAdapter(this, datasets);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();

        AppPixel.setScreenName(this, "QuestionnaireAnswerPopupActivity");
    }

    private void finishAct() {
        finish();
        AnimationHelper.finishExitSlideDown(QuestionnaireAnswerPopupActivity.this);
    }

    private ArrayList<Questionnaire.QuestionnaireContent> getDataset() {
        ArrayList<Questionnaire.QuestionnaireContent> datasets = new ArrayList<>();

        // A title entry is created only for a group that has questions. It gets content but no
        // pkey, which is what makes the adapter draw it as a title. With 3 basic and 2 advanced
        // questions the list is title, 3 questions, title, 2 questions: 7 rows.
        if(mBasicQuestions.size() > 0) {
            Questionnaire.QuestionnaireContent basicTitle = new Questionnaire.QuestionnaireContent();
            basicTitle.content = getResources().getString(R.string.questionnaire_basic_question_title);
            datasets.add(basicTitle);
            datasets.addAll(mBasicQuestions);
        }

        if(mAdvanceQuestions.size() > 0) {
            Questionnaire.QuestionnaireContent advanceTitle = new Questionnaire.QuestionnaireContent();
            advanceTitle.content = getResources().getString(R.string.questionnaire_advance_question_title);
            datasets.add(advanceTitle);
            datasets.addAll(mAdvanceQuestions);
        }

        // The row list holds these same question objects, so filling in answers here, after they
        // were added, still changes what the adapter shows.
        ArrayList<Questionnaire.QuestionnaireContent> questions = new ArrayList<>();
        questions.addAll(mBasicQuestions);
        questions.addAll(mAdvanceQuestions);
        for (Questionnaire.QuestionnaireContent question: questions) {
            // Both fields are cleared first, so a question with no matching answer ends with empty
            // strings and the adapter shows its placeholder.
            question.optionPkeyList = "";
            question.optionDescription = "";
            for (QuestionnaireAnswer.QuestionnaireAnswerContent answerContent: mAnswerDatas) {
                // Keys are compared ignoring case, and the first matching answer wins; later
                // answers for the same question are ignored.
                if(answerContent.questionPkey.equalsIgnoreCase(question.pkey)) {
                    question.optionPkeyList = answerContent.optionPkeyList;
                    question.optionDescription = answerContent.optionDescription;
                    break;
                }
            }
        }

        return datasets;
    }
}
