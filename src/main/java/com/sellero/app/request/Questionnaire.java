/*
 * Parses a questionnaire reply into two lists of questions, basic and advanced. Each question is a
 * QuestionnaireContent whose options are parsed into the same type. The lists start empty and stay
 * empty when their key is missing or null.
 */
package com.sellero.app.request;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Questionnaire {

    public ArrayList<QuestionnaireContent> mBasicQuestions = new ArrayList<>();
    public ArrayList<QuestionnaireContent> mAdvanceQuestions = new ArrayList<>();

    public Questionnaire(JSONObject jsonObject) throws JSONException {
        // isNull is true for both a missing key and a JSON null, so either case skips parsing.
        if(!jsonObject.isNull("basicQuestions")){
            JSONArray jBasicQuestionsArr = jsonObject.optJSONArray("basicQuestions");
            for(int index = 0; index < jBasicQuestionsArr.length(); index++){
                // Each entry is expected to be an object; a non-object entry gives null, and the
                // nested constructor then fails on it.
                JSONObject jBasicQuestion = jBasicQuestionsArr.optJSONObject(index);
                QuestionnaireContent basicQuestion = new QuestionnaireContent(jBasicQuestion);
                mBasicQuestions.add(basicQuestion);
            }
        }
        if(!jsonObject.isNull("advanceQuestions")){
            JSONArray jAdvanceQuestionsArr = jsonObject.optJSONArray("advanceQuestions");
            for(int index = 0; index < jAdvanceQuestionsArr.length(); index++){
                JSONObject jAdvanceQuestion = jAdvanceQuestionsArr.optJSONObject(index);
                QuestionnaireContent advanceQuestion = new QuestionnaireContent(jAdvanceQuestion);
                mAdvanceQuestions.add(advanceQuestion);
            }
        }
    }
    
    /**
     * Serves as both a question and an option. An option is simply a QuestionnaireContent with no
     * options of its own.
     */
    public static class QuestionnaireContent{

        public String pkey;
        public String content;
        public boolean isMultipleSelect;
        public ArrayList<QuestionnaireContent> options = new ArrayList<>();
        /**
         * index and the four description/key-list strings are not filled from JSON; they start at
         * 0 and empty strings.
         */
        public int index;
        public String optionDescription = "";
        public String optionPkeyList = "";
        public String cacheOptionDescription = "";
        public String cacheOptionPkeyList = "";

        public QuestionnaireContent(){

        }

        public QuestionnaireContent(JSONObject jsonObject) throws JSONException {
            this.pkey = jsonObject.optString("pkey", "");
            this.content = jsonObject.optString("content", "");
            this.isMultipleSelect = jsonObject.optBoolean("isMultipleSelect", false);

            // Options are parsed by this same constructor, so nesting follows however deep the
            // JSON goes.
            if(!jsonObject.isNull("options")){
                JSONArray jQuestionOptionsArr = jsonObject.optJSONArray("options");
                for(int index = 0; index < jQuestionOptionsArr.length(); index++){
                    JSONObject jQuestionOption = jQuestionOptionsArr.optJSONObject(index);
                    QuestionnaireContent content = new QuestionnaireContent(jQuestionOption);
                    options.add(content);
                }
            }
        }
    }
}
