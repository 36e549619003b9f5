/*
 * Keeps one shared object that forwards questionnaire calls to a QuestionnaireRequest and passes
 * its results on to any number of registered listeners. Callers register with addDelegate, then
 * call requestGetAnswer, requestFillQuestionnaire or replyFilled. The request reports back through
 * the didQuestionnaireRequest_ callbacks, and each of those loops over the registered listeners
 * and calls the matching default method. Separately, addQuestionToList copies a Questionnaire's
 * basic and advance question lists into two lists owned here and numbers each list from 1. The
 * getters hand out those same list objects, so their contents change whenever addQuestionToList
 * runs again.
 */
package com.sellero.app.content.helper;

import android.content.Context;

import com.sellero.app.framework.connection.ETConnection;
import com.sellero.app.request.Chat;
import com.sellero.app.request.Questionnaire;
import com.sellero.app.request.QuestionnaireAnswer;
import com.sellero.app.request.QuestionnaireRequest;
import com.sellero.app.request.ReplyResult;

import java.util.ArrayList;

public class QuestionnaireHelper implements QuestionnaireRequest.Delegate {
    /**
     * Single shared instance; the context passed when it is first created is kept for its lifetime
     * and given to the request.
     */
    private static QuestionnaireHelper sQuestionnaireHelper;
    
    // Context Variable
    private Context mContext;

    // Delegate
    private ArrayList<QuestionnaireHelper.QuestionnaireHelperDelegate> mDelegates;
    
    // Request (Queue)
    private QuestionnaireRequest mQuestionnaireRequest;
    
    // Variable
    private Questionnaire mQuestionnaire;
    /**
     * Filled only by addQuestionToList; the list object itself is never replaced, so a reference
     * taken from getBasicQuestions stays current.
     */
    private ArrayList<Questionnaire.QuestionnaireContent>
    mBasicQuestions = new ArrayList<Questionnaire.QuestionnaireContent>();
    private ArrayList<Questionnaire.QuestionnaireContent>
    mAdvanceQuestions = new ArrayList<Questionnaire.QuestionnaireContent>();

    
    /*------------------------------------------------------------------------
    SharedHelper
    ------------------------------------------------------------------------*/
    public static QuestionnaireHelper SharedHelper(Context context) {
        // Only the first call uses its context argument; every later call returns the existing
        // instance and ignores the argument.
        if (sQuestionnaireHelper == null) {
            sQuestionnaireHelper = new QuestionnaireHelper(context);
        }
        return sQuestionnaireHelper;
    }
    
    /*------------------------------------------------------------------------
    QuestionnaireHelper
    ------------------------------------------------------------------------*/
    private QuestionnaireHelper(Context context) {
        // context
        mContext = context;
        
        // Instance
        mDelegates = new ArrayList<QuestionnaireHelper.QuestionnaireHelperDelegate>();
        
        // Connector
        mQuestionnaireRequest = new QuestionnaireRequest(mContext);
        // Routes the request's callbacks back into this object, which then fans them out to
        // mDelegates.
        mQuestionnaireRequest.mDelegate = this;
    }
    
    /*------------------------------------------------------------------------
    Connector -> Delegate
    ------------------------------------------------------------------------*/
    public interface QuestionnaireHelperDelegate {
        /**
         * Every callback has an empty default body, so a listener overrides only the results it
         * needs.
         */
        default void didQuestionnaireHelper_GetAnswerFinished(
                QuestionnaireAnswer questionnaireAnswer) {}

        default void didQuestionnaireHelper_FillQuestionnaireFinished(
                String message) {}

        default void didQuestionnaireHelper_ReplyFilledFinished(
                String message,
                ReplyResult.ReplyInstagramFilledResult replyResult) {}

        default void didQuestionnaireHelper_RequestError(String message) {}


    }
    
    /*------------------------------------------------------------------------
    addDelegate
    ------------------------------------------------------------------------*/
    public void addDelegate(QuestionnaireHelper.QuestionnaireHelperDelegate delegate) {
        // The contains check keeps a listener from being registered twice, and so from receiving
        // each callback twice.
        if(!mDelegates.contains(delegate)) {
            mDelegates.add(delegate);
        }
    }
    
    /*------------------------------------------------------------------------
    removeDelegate
    ------------------------------------------------------------------------*/
    public void removeDelegate(QuestionnaireHelper.QuestionnaireHelperDelegate delegate) {
        if(mDelegates.contains(delegate)) {
            mDelegates.remove(delegate);
        }
    }
    
    /*------------------------------------------------------------------------
    addQuestionToList
    ------------------------------------------------------------------------*/
    public void addQuestionToList(Questionnaire questionnaire) {
        // Both lists are cleared first, so passing null, or a questionnaire missing one of its
        // lists, leaves that list empty instead of keeping the previous questions.
        mBasicQuestions.clear();
        mAdvanceQuestions.clear();
        mQuestionnaire = questionnaire;

        if(questionnaire != null && questionnaire.mBasicQuestions != null) {
            mBasicQuestions.addAll(questionnaire.mBasicQuestions);

            // Numbers the entries from 1 by setting index on the QuestionnaireContent objects
            // themselves, which are the same objects held in questionnaire.mBasicQuestions; with
            // three basic questions they get 1, 2 and 3.
            for(int i = 0; i < mBasicQuestions.size(); i++) {
                Questionnaire.QuestionnaireContent mContent = mBasicQuestions.get(i);
                mContent.index = i + 1;
            }
        }

        if(questionnaire != null && questionnaire.mAdvanceQuestions != null) {
            mAdvanceQuestions.addAll(questionnaire.mAdvanceQuestions);
            // Advance questions are numbered on their own, again starting at 1, so a basic
            // question and an advance question can both carry index 1.
            for(int i = 0; i < mAdvanceQuestions.size(); i++) {
                Questionnaire.QuestionnaireContent mContent = mAdvanceQuestions.get(i);
                mContent.index = i + 1;
            }
        }
    }
    
    /*------------------------------------------------------------------------
    getBasicQuestions
    ------------------------------------------------------------------------*/
    public ArrayList<Questionnaire.QuestionnaireContent> getBasicQuestions() {
        return mBasicQuestions;
    }

     /*------------------------------------------------------------------------
    getAdvanceQuestions
    ------------------------------------------------------------------------*/
    public ArrayList<Questionnaire.QuestionnaireContent> getAdvanceQuestions() {
        return mAdvanceQuestions;
    }
    
    /*------------------------------------------------------------------------
    requestGetAnswer
    ------------------------------------------------------------------------*/
    public void requestGetAnswer(String userPKey) {
        // Returns at once; results come back only through this object's didQuestionnaireRequest_
        // callbacks, because the constructor made it the request's delegate.
        mQuestionnaireRequest.getAnswer(userPKey);
    }

    /*------------------------------------------------------------------------
    requestFillQuestionnaire
    ------------------------------------------------------------------------*/
    public void requestFillQuestionnaire(String memberQuestionnaireString) {
        mQuestionnaireRequest.filleQuestionnaire(memberQuestionnaireString);
    }
    
    /*------------------------------------------------------------------------
    Connector -> Delegate (Questionnaire Request)
    ------------------------------------------------------------------------*/
    @Override
    public void didQuestionnaireRequest_GetAnswerFinished(
            QuestionnaireRequest questionnaireRequest,
            QuestionnaireAnswer questionnaireAnswer) {
        // Listeners are called in registration order; null entries are skipped, since
        // addDelegate(null) can store one.
        for (QuestionnaireHelperDelegate delegate: mDelegates) {
            if(delegate != null) {
                delegate.didQuestionnaireHelper_GetAnswerFinished(questionnaireAnswer);
            }
        }
    }

    public void didQuestionnaireRequest_FillQuestionnaireFinished(
            QuestionnaireRequest questionnaireRequest,
            String successMessage) {
        for (QuestionnaireHelperDelegate delegate: mDelegates) {
            if(delegate != null) {
                delegate.didQuestionnaireHelper_FillQuestionnaireFinished(successMessage);
            }
        }
    }

    /**
     * The member key received from the request is passed on as the first argument of
     * didQuestionnaireHelper_ReplyFilledFinished.
     */
    public void didQuestionnaireRequest_ReplyFilledFinished(
            QuestionnaireRequest questionnaireRequest,
            String memberPKey,
            ReplyResult.ReplyInstagramFilledResult replyResult) {
        for (QuestionnaireHelperDelegate delegate: mDelegates) {
            if(delegate != null) {
                delegate.didQuestionnaireHelper_ReplyFilledFinished(memberPKey, replyResult);
            }
        }
    }

    @Override
    public void didQuestionnaireRequest_Error(
            QuestionnaireRequest questionnaireRequest,
            int messageCode,
            String message,
            ETConnection.ConnectionErrorType connectionErrorType,
            int connectionResponseCode) {

        // Only the message text reaches listeners; the message code, error type and response code
        // stop here.
        for (QuestionnaireHelperDelegate delegate: mDelegates) {
            if(delegate != null) {
                delegate.didQuestionnaireHelper_RequestError(message);
            }
        }
    }


    /**
     * Passes the chat straight to the shared request and changes no state here; any outcome
     * reaches listeners only through the request's callbacks to this object.
     */
    public void replyFilled(Chat mChat) {
        mQuestionnaireRequest.replyFilled(mChat);
    }
}
