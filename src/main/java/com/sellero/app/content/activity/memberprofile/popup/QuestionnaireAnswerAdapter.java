/*
 * Binds a flat list of questionnaire entries to a RecyclerView as two kinds of rows: section
 * titles and numbered question rows with their answers. getItemViewType picks the kind from
 * whether an entry has a pkey, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it and sets its margins by position. The list is read as given; the
 * adapter never adds or removes entries.
 */
package com.sellero.app.content.activity.memberprofile.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellero.app.R;
import com.sellero.app.request.GeneralHelper;
import com.sellero.app.request.Questionnaire;

import java.util.ArrayList;

public class QuestionnaireAnswerAdapter extends RecyclerView.Adapter {
    /**
     * The constructor replaces this with the caller's list, kept by reference rather than copied,
     * so the caller's later changes show up on the next bind.
     */
    private ArrayList<Questionnaire.QuestionnaireContent> mDataset = new ArrayList<>();
    private Context mContext;

    /**
     * View type codes returned by getItemViewType; any type other than VIEW_ITEM is inflated as a
     * title row.
     */
    private final int VIEW_TITLE = 1;
    private final int VIEW_ITEM = 2;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvIndex;
        private TextView tvQuestion;
        private TextView tvAnswer;

        public ViewHolder(View v) {
            super(v);
            tvIndex = v.findViewById(R.id.tvIndex);
            tvQuestion = v.findViewById(R.id.tvQuestion);
            tvAnswer = v.findViewById(R.id.tvAnswer);
        }
    }

    public static class TitleViewHolder extends RecyclerView.ViewHolder {
            private TextView tvTitle;

        public TitleViewHolder(View v) {
            super(v);
            tvTitle = v.findViewById(R.id.tvTitle);
        }
    }

    public QuestionnaireAnswerAdapter(Context context, ArrayList<Questionnaire.QuestionnaireContent> dataset) {
        mContext = context;
        mDataset = dataset;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        if (viewType == VIEW_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_questionnaire_answer, parent, false);
            QuestionnaireAnswerAdapter.ViewHolder vh = new QuestionnaireAnswerAdapter.ViewHolder(v);
            return vh;
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_questionnaire_answer_title, parent, false);
            QuestionnaireAnswerAdapter.TitleViewHolder vh = new QuestionnaireAnswerAdapter.TitleViewHolder(v);
            return vh;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // An entry with a non-empty pkey is a question; an entry whose pkey is null or empty is
        // treated as a section title.
        if(!TextUtils.isEmpty(mDataset.get(position).pkey)) {
            return VIEW_ITEM;
        }
        return VIEW_TITLE;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof QuestionnaireAnswerAdapter.TitleViewHolder) {
            QuestionnaireAnswerAdapter.TitleViewHolder titleHolder = (QuestionnaireAnswerAdapter.TitleViewHolder) holder;
            titleHolder.tvTitle.setText(mDataset.get(position).content);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)titleHolder.tvTitle.getLayoutParams();
            // Titles after the first row get a 28dp top gap to separate sections, and the first
            // row gets none. Both branches set the margin because holders are recycled and would
            // otherwise keep the value from an earlier position.
            if(position > 0) {
                layoutParams.setMargins(0, GeneralHelper.convertDp2Px(titleHolder.itemView.getContext(), 28), 0, 0);
            } else {
                layoutParams.setMargins(0, 0, 0, 0);
            }
            titleHolder.tvTitle.setLayoutParams(layoutParams);
        } else if (holder instanceof QuestionnaireAnswerAdapter.ViewHolder) {
            QuestionnaireAnswerAdapter.ViewHolder itemHolder = (QuestionnaireAnswerAdapter.ViewHolder) holder;
            // The index is followed by a full-width closing parenthesis, so index 3 shows as "3）".
            itemHolder.tvIndex.setText(mDataset.get(position).index + "）");
            itemHolder.tvQuestion.setText(mDataset.get(position).content);
            // An answered question shows its option text in the not-empty colour; otherwise a
            // placeholder string appears in the empty colour. Colour and text are set in both
            // branches for the same recycling reason.
            if(!TextUtils.isEmpty(mDataset.get(position).optionDescription)) {
                itemHolder.tvAnswer.setTextColor(itemHolder.itemView.getContext().getResources().getColor(R.color.questionnaire_answer_not_empty));
                itemHolder.tvAnswer.setText(mDataset.get(position).optionDescription);
            } else {
                itemHolder.tvAnswer.setTextColor(itemHolder.itemView.getContext().getResources().getColor(R.color.questionnaire_answer_empty));
                itemHolder.tvAnswer.setText(itemHolder.itemView.getContext().getResources().getString(R.string.questionnaire_answer_popup_empty));
            }

            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)itemHolder.itemView.getLayoutParams();
            // Only the last row gets a 27dp bottom margin; in a list of 10 entries that is
            // position 9.
            if(position == mDataset.size() - 1) {
                layoutParams.setMargins(0, 0, 0, GeneralHelper.convertDp2Px(itemHolder.itemView.getContext(), 27));
            } else {
                layoutParams.setMargins(0, 0, 0, 0);
            }
            itemHolder.itemView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }
}
