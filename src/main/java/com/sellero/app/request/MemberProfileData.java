/*
 * Typed row models for a member profile screen: the base class holds a type string, and each
 * nested subclass sets it to one of the kMemberDataType_ constants in its constructor and carries
 * that row's data. The type value identifies which subclass an instance is. The questionnaire and
 * photo rows can be built directly from JSON, while the others are filled by assigning their
 * public fields after construction.
 */
package com.sellero.app.request;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MemberProfileData {

    public static final String kMemberDataType_Header = "header";   //Header
    public static final String kMemberDataType_Dating = "dating";   //Dating content
    public static final String kMemberDataType_Blog = "blog";   //Blog content
    public static final String kMemberDataType_Questionnaire = "questionnaire"; //Questionnaire summary(only data)
    public static final String kMemberDataType_Personal_Info = "personal_info"; //Personal info
    public static final String kMemberDataType_HashTag = "hashtag"; //HashTag
    public static final String kMemberDataType_Button_And_IG = "button_and_ig"; //Button + IG
    public static final String kMemberDataType_Photo = "photo"; //Photo content
    /**
     * Empty on the base class; the subclass constructors set the real value.
     */
    public String type = "";


    public static class MemberProfileDatingData extends MemberProfileData{
        public DatingEvent mDatingEvent;
        public MemberProfileDatingData(DatingEvent datingEvent){
            this.type = kMemberDataType_Dating;
            mDatingEvent = datingEvent;
        }
    }
    public static class MemberProfileBlogData extends MemberProfileData{
        public Blog mBlog;
        public MemberProfileBlogData(Blog blog){
            this.type = kMemberDataType_Blog;
            mBlog = blog;
        }
    }
    public static class MemberProfileQuestionnaireData extends MemberProfileData{
        public Member mMember;
        public int result;
        public String message;
        public int redirectActionType;
        public String displayQuestionPkeyList;
        public ArrayList<QuestionnaireAnswer.QuestionnaireAnswerContent> mQuestionnaireAnswers = new ArrayList<>();
        /**
         * Reads the questionnaire summary, using 0 or an empty string for missing keys; an
         * answerData value that is null, absent or not an array leaves the answer list empty.
         */
        public MemberProfileQuestionnaireData(JSONObject responseJson) throws JSONException {
            this.type = kMemberDataType_Questionnaire;
            this.result = responseJson.optInt("result",0);
            this.message = responseJson.optString("message","");
            this.redirectActionType = responseJson.optInt("redirectActionType",0);
            this.displayQuestionPkeyList = responseJson.optString("displayQuestionPkeyList","");
            if (!responseJson.isNull("answerData")) {
                JSONArray answers = responseJson.optJSONArray("answerData");
                if(answers!=null){
                    for (int i = 0; i < answers.length(); i++) {
                        // optJSONObject yields null for a non-object entry, and that null is still
                        // passed to the answer constructor.
                        JSONObject answer = answers.optJSONObject(i);
                        this.mQuestionnaireAnswers.add(new QuestionnaireAnswer.QuestionnaireAnswerContent(answer));
                    }
                }
            }
        }
        /**
         * Empty questionnaire row: result and redirectActionType start at 0, and message and
         * displayQuestionPkeyList stay null.
         */
        public MemberProfileQuestionnaireData(){
            this.type = kMemberDataType_Questionnaire;
        }
    }
    public static class MemberProfilePersonalInfoData extends MemberProfileData{
        public String mPersonalInfo = "";
        public MemberProfilePersonalInfoData(){
            this.type = kMemberDataType_Personal_Info;
        }
    }
    public static class MemberProfileHashTagData extends MemberProfileData{
        public Member mMember;
        public MemberProfileHashTagData(){
            this.type = kMemberDataType_HashTag;
        }
    }
    public static class MemberProfileButtonAndIGData extends MemberProfileData{
        public Member mMember;
        public MemberProfileButtonAndIGData(){
            this.type = kMemberDataType_Button_And_IG;
        }
    }
    public static class MemberProfilePhotoData extends MemberProfileData{
        public Member mMember;
        public ArrayList<Photo> mPhotos = new ArrayList<>();
        /**
         * Keeps the caller's list itself in place of the empty default, so later changes to that
         * list show up in this row.
         */
        public MemberProfilePhotoData(ArrayList<Photo> photoList){
            this.type = kMemberDataType_Photo;
            mPhotos = photoList;
        }
        /**
         * Photos with blank URLs are kept here, unlike in the profile reply parsing; a null array
         * leaves the list empty, and a non-object entry becomes a Photo built from null.
         */
        public MemberProfilePhotoData(JSONArray photoArray) throws JSONException {
            this.type = kMemberDataType_Photo;
            if(photoArray!=null){
                for (int i = 0; i < photoArray.length(); i++) {
                    this.mPhotos.add(new Photo(photoArray.optJSONObject(i)));
                }
            }
        }
    }
    public static class MemberProfileHeaderData extends MemberProfileData{
        /**
         * title and isQuestionnaire are assigned by callers after construction.
         */
        public String title = "";
        public boolean isQuestionnaire = false;
        public MemberProfileHeaderData(){
            this.type = kMemberDataType_Header;
        }
    }

}
