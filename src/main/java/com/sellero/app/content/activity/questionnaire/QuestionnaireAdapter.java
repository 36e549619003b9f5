/*
 * Feeds a RecyclerView with a flat list of questionnaire entries. Entries with an empty pkey act
 * as section titles, and the rest are numbered questions shown with their chosen answer.
 * getItemViewType picks the row kind from pkey, onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder fills the row, also setting the top margin of title rows. Tapping a
 * question's option card reports the bound position to the optional delegate, which the host
 * assigns on the public field after construction.
 */
package com.sellero.app.content.activity.questionnaire;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.sellero.app.R;
import com.sellero.app.request.GeneralHelper;
import com.sellero.app.request.Questionnaire;

import java.util.ArrayList;

public class QuestionnaireAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * The constructor replaces this empty list with the caller's list reference itself, so binding
     * reads whatever that list holds at the time.
     */
    private ArrayList<Questionnaire.QuestionnaireContent> mDataset = new ArrayList<>();
    /**
     * View-type codes returned by getItemViewType; onCreateViewHolder builds a title row for any
     * code other than VIEW_ITEM.
     */
    private final int VIEW_ITEM = 1;
    private final int VIEW_TITLE = 2;
    /**
     * May stay null, in which case option taps are ignored.
     */
    public Delegate delegate;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private Context context;
        private TextView tvQuestion;
        private TextView tvAnswer;
        private CardView cvOption;

        public ViewHolder(View v) {
            super(v);
            context = itemView.getContext();
            tvQuestion = v.findViewById(R.id.tvQuestion);
            tvAnswer = v.findViewById(R.id.tvAnswer);
            cvOption = v.findViewById(R.id.cvOption);
        }

        public void setQuestion(String question){
            tvQuestion.setText(question);
        }

        /**
         * Both branches set the colour because holders are recycled, and a reused row would
         * otherwise keep the colour of its previous answer. An empty or null answer shows the
         * placeholder string instead of the text.
         */
        public void setAnswer(String answer){
            if(!TextUtils.isEmpty(answer)){
                tvAnswer.setText(answer);
                tvAnswer.setTextColor(context.getResources().getColor(R.color.black_color));
            } else {
                tvAnswer.setTextColor(context.getResources().getColor(R.color.questionnaire_answer_empty_color));
                tvAnswer.setText(context.getResources().getString(R.string.questionnaire_answer_empty));
            }
        }
    }

    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        private Context context;
        private TextView tvTitle;
        public TitleViewHolder(View v) {
            super(v);
            context = itemView.getContext();
            tvTitle = v.findViewById(R.id.tvTitle);
        }
        public void setTitle(String title){
            tvTitle.setText(title);
        }
    }

    public QuestionnaireAdapter(Context context, ArrayList<Questionnaire.QuestionnaireContent> myDataset) {
        mContext = context;
        mDataset = myDataset;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v;
        if (viewType == VIEW_ITEM) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_questionnaire, parent, false);
            ViewHolder vh = new ViewHolder(v);
            return vh;
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_questionnaire_title, parent, false);
            TitleViewHolder vh = new TitleViewHolder(v);
            return vh;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // TextUtils.isEmpty is also true for null, so an entry with a null or empty pkey becomes a
        // title row.
        if (!TextUtils.isEmpty(mDataset.get(position).pkey)) {
            return VIEW_ITEM;
        } else {
            return VIEW_TITLE;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof TitleViewHolder) {
            TitleViewHolder vh = (TitleViewHolder) holder;
            vh.setTitle(mDataset.get(position).content);

            // The margin is set on every bind because recycled title views keep their last margin.
            // The first row gets 27dp and later titles get 34dp to space sections apart; both are
            // converted to pixels for the screen density.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) vh.itemView.getLayoutParams();
            if(position > 0){
                params.setMargins(params.leftMargin, GeneralHelper.convertDp2Px(mContext, 34), params.rightMargin, params.bottomMargin);
            } else {
                params.setMargins(params.leftMargin, GeneralHelper.convertDp2Px(mContext, 27), params.rightMargin, params.bottomMargin);
            }
            vh.itemView.setLayoutParams(params);

        } else {

            ViewHolder vh = (ViewHolder) holder;
            // For example, index 3 and content "Age?" give "3) Age?".
            vh.setQuestion(String.valueOf(mDataset.get(position).index) + ") " + mDataset.get(position).content);
            vh.setAnswer(mDataset.get(position).cacheOptionDescription);
            if (TextUtils.isEmpty(mDataset.get(position).optionDescription) && TextUtils.isEmpty(mDataset.get(position).cacheOptionDescription)) {
                vh.setAnswer("");
            }

            // A new listener is set on each bind, replacing the one left by the previous item on
            // this recycled holder. It reports the position captured at bind time.
            vh.cvOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (delegate != null) {
                        delegate.didOptionClicked(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public interface Delegate {
        /**
         * The default is a no-op, so implementers need not override it.
         */
        default void didOptionClicked(int position) {
        }
    }
}
