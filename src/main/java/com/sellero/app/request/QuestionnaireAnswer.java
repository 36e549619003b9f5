/*
 * Parses the user's saved questionnaire answers into a list. Each answer holds a question key, a
 * selected-option key list and a description string. Answers implement Parcelable, so a single
 * answer can be passed between Android components.
 */
package com.sellero.app.request;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionnaireAnswer{

    public ArrayList<QuestionnaireAnswerContent> answerData = new ArrayList<>();

    public QuestionnaireAnswer(JSONObject jsonObject) throws JSONException {
        // A missing or null answerData leaves the list empty.
        if(!jsonObject.isNull("answerData")){
            JSONArray jQuestionAnswerArr = jsonObject.optJSONArray("answerData");
            for(int index = 0; index < jQuestionAnswerArr.length(); index++){
                JSONObject jQuestionAnswer = jQuestionAnswerArr.optJSONObject(index);
                QuestionnaireAnswerContent questionnaireAnswerContent = new QuestionnaireAnswerContent(jQuestionAnswer);
                answerData.add(questionnaireAnswerContent);
            }
        }
    }

    public static class QuestionnaireAnswerContent implements Parcelable {

        public String questionPkey;
        public String optionPkeyList;
        public String optionDescription;

        /**
         * Missing fields become empty strings rather than null.
         */
        public QuestionnaireAnswerContent(JSONObject jsonObject) throws JSONException {
            this.questionPkey = jsonObject.optString("questionPkey", "");
            this.optionPkeyList = jsonObject.optString("optionPkeyList", "");
            this.optionDescription = jsonObject.optString("optionDescription", "");
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(questionPkey);
            dest.writeString(optionPkeyList);
            dest.writeString(optionDescription);
        }

        /**
         * Reads the three strings back in the same order writeToParcel wrote them.
         */
        public QuestionnaireAnswerContent(Parcel in){
            this.questionPkey = in.readString();
            this.optionPkeyList = in.readString();
            this.optionDescription = in.readString();
        }

        /**
         * Used by the Android framework to recreate answers, and arrays of them, from a Parcel.
         */
        public static final Creator CREATOR = new Creator() {
            public QuestionnaireAnswerContent createFromParcel(Parcel source) {
                return new QuestionnaireAnswerContent(source);
            }

            public QuestionnaireAnswerContent[] newArray(int size) {
                return new QuestionnaireAnswerContent[size];
            }
        };
    }
}
