/*
 * Binds the questionnaire card of a member profile: the member's photo, the text of the questions
 * chosen for display, and an action button. The basic and advanced question catalogues are loaded
 * once in the constructor from QuestionnaireHelper, and each setQuestionnaireData call matches the
 * data's comma-separated question keys against them. The button click leads to the payment plan
 * screen, an alert message, an invite popup or an answer popup, depending on the redirect type,
 * the message and whether any answers exist. Both the click handling and the photo request tag
 * rely on the item view's context being an AppCompatActivity.
 */
package com.sellero.app.content.activity.memberprofile.viewholder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.sellero.app.R;
import com.sellero.app.content.activity.memberprofile.popup.InviteQuestionnairePopupActivity;
import com.sellero.app.content.activity.memberprofile.popup.QuestionnaireAnswerPopupActivity;
import com.sellero.app.content.activity.payment.PaymentPlanActivity;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.content.helper.QuestionnaireHelper;
import com.sellero.app.framework.alertview.SingolAlertView;
import com.sellero.app.request.MemberProfileData;
import com.sellero.app.request.Questionnaire;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The two question lists are overwritten in the constructor, so their initial empty lists matter
 * only until construction finishes.
 */
public class MemberProfileQuestionnaireViewHolder extends RecyclerView.ViewHolder {
    private ImageView ivPhoto;
    private TextView tvQuestionnaire;
    private CardView cvButton;
    private TextView tvButton;
    private ArrayList<Questionnaire.QuestionnaireContent> mBasicQuestions = new ArrayList<>();
    private ArrayList<Questionnaire.QuestionnaireContent> mAdvanceQuestions = new ArrayList<>();

    public MemberProfileQuestionnaireViewHolder(View itemView) {
        super(itemView);
        this.ivPhoto = itemView.findViewById(R.id.ivPhoto);
        this.tvQuestionnaire = itemView.findViewById(R.id.tvQuestionnaire);
        this.cvButton = itemView.findViewById(R.id.cvButton);
        this.tvButton = itemView.findViewById(R.id.tvButton);

        // The label is fixed once per holder from the member returned by AppGlobal.mMember(): if
        // that member is female, the male-worded string is used, otherwise the female-worded one.
        if (AppGlobal.mMember().isFemale()) {
            tvButton.setText(itemView.getContext().getResources().getString(R.string.profile_questionnaire_view_answer_male));
        } else {
            tvButton.setText(itemView.getContext().getResources().getString(R.string.profile_questionnaire_view_answer_female));
        }
        mBasicQuestions = QuestionnaireHelper.SharedHelper(itemView.getContext()).getBasicQuestions();
        mAdvanceQuestions = QuestionnaireHelper.SharedHelper(itemView.getContext()).getAdvanceQuestions();
    }

    /**
     * The member, photo name, key list and answer list are all dereferenced, so none may be null.
     */
    public void setQuestionnaireData(MemberProfileData.MemberProfileQuestionnaireData mMemberProfileQuestionnaireData) {
        // Turns the "_s1." part of the photo name into "_s2." before resolving the URL. The
        // request is tagged with the context so it can be paused or cancelled per screen, and the
        // placeholder also stands in on failure.
        Picasso.get().load(AppGlobal.getPhotoUrl(mMemberProfileQuestionnaireData.mMember.mPhoto.replace("_s1.", "_s2.")))
                .placeholder(R.drawable.empty_profile_photo)
                .error(R.drawable.empty_profile_photo)
                .fit()
                .tag(itemView.getContext())
                .centerCrop()
                .into(ivPhoto);

        // Cleared first because the holder is recycled and the text is built by appending.
        tvQuestionnaire.setText("");
        // Keys are compared case-insensitively and without trimming, so " 3" does not match "3".
        String[] strings = mMemberProfileQuestionnaireData.displayQuestionPkeyList.split(",");

        // All basic matches come first, in key-list order, then all advanced matches. For keys
        // "3,1" where both are basic, question 3's content is followed directly by question 1's,
        // with no separator added.
        for (String s : strings) {
            for (Questionnaire.QuestionnaireContent quest : mBasicQuestions) {
                if (s.equalsIgnoreCase(quest.pkey)) {
                    tvQuestionnaire.append(quest.content);
                }
            }
        }
        for (String s : strings) {
            for (Questionnaire.QuestionnaireContent quest : mAdvanceQuestions) {
                if (s.equalsIgnoreCase(quest.pkey)) {
                    tvQuestionnaire.append(quest.content);
                }
            }
        }

        cvButton.setOnClickListener((v) -> {
            // Type 1 sends the viewer to the payment plan with source "ViewQuestionnaireAns", plus
            // the member's name and raw photo name. A non-empty message is shown only when the
            // type is not 1.
            if (mMemberProfileQuestionnaireData.redirectActionType == 1) {
                showVipView("ViewQuestionnaireAns", mMemberProfileQuestionnaireData.mMember.mName,
                        mMemberProfileQuestionnaireData.mMember.mPhoto);
            } else if (!TextUtils.isEmpty(mMemberProfileQuestionnaireData.message)) {
                SingolAlertView sv = new SingolAlertView((AppCompatActivity) itemView.getContext())
                        .setTitle(R.string.Activity_Msg_Alert_Title)
                        .addMessage(mMemberProfileQuestionnaireData.message)
                        .addButton(R.string.Confirm, null)
                        .setCanFocusable(true);
                sv.show((AppCompatActivity) itemView.getContext());

            } else
                {
                    Intent mIntent;
                    // With no answers, the invite popup needs the member key. Otherwise the
                    // answers are passed as a parcelable list, so Questionnaire answer objects
                    // must be Parcelable.
                    if (mMemberProfileQuestionnaireData.mQuestionnaireAnswers.size() == 0) {
                        mIntent = new Intent(itemView.getContext(), InviteQuestionnairePopupActivity.class);
                        mIntent.putExtra("memberPkey", mMemberProfileQuestionnaireData.mMember.mPkey);

                    } else {
                        mIntent = new Intent(itemView.getContext(), QuestionnaireAnswerPopupActivity.class);
                        mIntent.putParcelableArrayListExtra("answerData", mMemberProfileQuestionnaireData.mQuestionnaireAnswers);
                    }
                    // Both popups receive the name and the unmodified photo name, not the "_s2."
                    // variant used for the thumbnail.
                    mIntent.putExtra("memberName", mMemberProfileQuestionnaireData.mMember.mName);
                    mIntent.putExtra("memberPhoto", mMemberProfileQuestionnaireData.mMember.mPhoto);
                    itemView.getContext().startActivity(mIntent);
                    ((AppCompatActivity) itemView.getContext()).overridePendingTransition(R.anim.top_to_bottom, R.anim.bottom_to_top);


                }
        });
    }

    /**
     * Passes the source tag, member name and photo as extras, then applies the same slide
     * animation used for the popups.
     */
    private void showVipView(String fromSource, String username, String userPhoto) {

        Intent mIntent = new Intent(itemView.getContext(), PaymentPlanActivity.class);
        mIntent.putExtra("comeFrom", fromSource);
        mIntent.putExtra("username", username);
        mIntent.putExtra("userPhoto", userPhoto);
        itemView.getContext().startActivity(mIntent);
        ((AppCompatActivity) itemView.getContext()).overridePendingTransition(R.anim.top_to_bottom, R.anim.bottom_to_top);
    }
}
