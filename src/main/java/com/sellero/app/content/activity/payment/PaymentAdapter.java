/*
 * Lists payment records followed by cancel-recurring notices in one RecyclerView. Record rows show
 * currency plus amount and the settled date. Notice rows show plain text, or text with a white
 * link marked by a pair of "<a>" tokens. Tapping the link opens CancelRecurringActivity for a
 * result, starts the cancel API call behind the progress view, or opens a web URL, depending on
 * the notice's action code. The public recurring fields are read when building that intent, so the
 * owner must keep them current.
 */
package com.sellero.app.content.activity.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellero.app.R;
import com.sellero.app.request.Payment;
import com.sellero.app.request.PaymentCancelRecurring;
import com.sellero.app.request.PaymentRequest;

import java.util.ArrayList;

public class PaymentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    public ArrayList<Payment> mDataset = new ArrayList<>();
    public ArrayList<PaymentCancelRecurring> paymentCancelRecurrings=new ArrayList<>();
    public boolean hasRecurring=false;
    public boolean hasiTunesRecurring=false;
    public String cancelRecurringDate="";
    /**
     * View types: VIEW_ITEM for payment records, VIEW_Other for cancel-recurring notices.
     */
    public static final int VIEW_ITEM = 1;
    public static final int VIEW_Other= 2;
    private PaymentRequest mPaymentRequest;
    private View progressView;
    /**
     * Action codes read from PaymentCancelRecurring.getAction(). Only 0, 2 and 3 get their own
     * branches; 1 and any unknown code fall to the default branch.
     */
    private static final int CancelRecurring_None = 0;
    private static final int CancelRecurring_ShowDetails = 1;
    private static final int CancelRecurring_API = 2;
    private static final int CancelRecurring_Web = 3;
    /**
     * The marker is three characters long, which is where the -3 correction on the end index comes
     * from.
     */
    private static final String spanCharacter = "<a>";
   public PaymentAdapter() {

    }

    /**
     * The lists are stored as given, so changes the caller makes to them show up after a notify
     * call.
     */
    public PaymentAdapter(Context context,
                          PaymentRequest mPaymentRequest,
                          View progressView,
                          ArrayList<Payment> mDataset,
                          ArrayList<PaymentCancelRecurring> paymentCancelRecurrings
    ) {
        this.mContext = context;
        this.mDataset = mDataset;
        this.paymentCancelRecurrings=paymentCancelRecurrings;
        this.mPaymentRequest=mPaymentRequest;
        this.progressView=progressView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == VIEW_ITEM) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_payment_record, parent, false);
            vh = new ViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_textview, parent, false);
            vh = new DetailViewHolder(itemView);
        }
        return vh;
    }

    @Override
    public int getItemViewType(int position) {
        // Records come first and notices after them. With 3 records and 2 notices, positions 0 to
        // 2 are records and 3 to 4 are notices.
        return position < mDataset.size() ? VIEW_ITEM : VIEW_Other;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            String internalRefNum =mDataset.get(position).mInternalRefNum;
            String platform = mDataset.get(position).mPlatform;
            String settledDate =  mDataset.get(position).mSettledDate;
            String currency = mDataset.get(position).mCurrency;
            String autoSku = mDataset.get(position).mAmount;
            ViewHolder mHolder=(ViewHolder) holder;
            // The currency is prefixed only when it is non-null, non-empty and not the literal
            // "null". Currency "USD" with amount "9.99" gives "USD9.99"; a null currency gives
            // just "9.99".
            mHolder.mTVPlatformAmount.setText(((currency!=null&&!currency.isEmpty()&&!currency.equals("null"))?currency:"")+autoSku);
            mHolder.mTVSettledDate.setText(settledDate);




        } else {
            DetailViewHolder mDetailViewHolder=(DetailViewHolder) holder;
            // Notice index is the position minus the record count; for example, position 4 with 3
            // records reads notice 1.
            PaymentCancelRecurring mPaymentCancelRecurring=paymentCancelRecurrings.get(position-mDataset.size());
            String text=mPaymentCancelRecurring.getMessage();
            // Action code 0 shows the message as-is, markers included.
            if (mPaymentCancelRecurring.getAction()==CancelRecurring_None){//Show text
                mDetailViewHolder.mTvOther.setText(mPaymentCancelRecurring.getMessage());
            }else {

                // the link text is enclosed between two "<a>" markers
                int spanStartIndex = text.indexOf(spanCharacter);
                // Example "Tap <a>here<a> now": the first marker is at 4 and the last at 11.
                // Subtracting 3 gives 8, and after both markers are removed "here" occupies 4 to 8
                // in "Tap here now".
                int spanEndIndex = text.lastIndexOf(spanCharacter);
                // The correction is skipped when the last marker sits at index 3 or lower.
                if(spanEndIndex>3){
                    spanEndIndex=spanEndIndex-3;
                }
                // Removes every marker occurrence, so the indices computed above refer to the
                // stripped text only when there are exactly two markers.
                String newText=text.replace(spanCharacter,"");
                SpannableString ss = new SpannableString(newText);
                // Text with no marker gets no span at both indices being -1, and is still shown
                // through the same SpannableString path.
                if (spanStartIndex>=0 && spanEndIndex>=0) {
                    ss.setSpan(new CancelClickableSpan(new ClickableSpan(){

                                   @Override
                                   public void onClick(View widget) {

                                       // Each notice's span captures its own
                                       // PaymentCancelRecurring, so the action is read from that
                                       // notice at click time.
                                       switch (mPaymentCancelRecurring.getAction()) {
                                           default:
                                               Intent mIntent = new Intent(mContext, CancelRecurringActivity.class);
                                              mIntent.putExtra("hasRecurring",hasRecurring);
                                              mIntent.putExtra("cancelRecurringDate",cancelRecurringDate);
                                               ((Activity) mContext).startActivityForResult(mIntent,PaymentRecordListActivity.RequestCode_CancelRecurring);
                                               break;
                                           // Shows the shared progress view before calling the
                                           // API; CancelRecurringActivity-style delegates hide it
                                           // when the request finishes or fails.
                                           case CancelRecurring_API:
                                               progressView.setVisibility(View.VISIBLE);
                                               mPaymentRequest.doCancelRecurring();
                                               break;
                                           // Opens the notice's URL in any app that handles
                                           // ACTION_VIEW; the URL is parsed unchecked.
                                           case CancelRecurring_Web:
                                               Intent mIntentWeb = new Intent(Intent.ACTION_VIEW, Uri.parse(mPaymentCancelRecurring.getUrl()));
                                                   ((Activity) mContext).startActivity(mIntentWeb);
                                               break;
                                       }
                                   }

                               }

                    ), spanStartIndex, spanEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                }
                mDetailViewHolder.mTvOther.setText(ss);
                // LinkMovementMethod is required for the ClickableSpan to receive taps.
                mDetailViewHolder.mTvOther.setMovementMethod(LinkMovementMethod.getInstance());

            }

        }
    }



    @Override
    public int getItemCount() {
        // The total row count is the number of records plus the number of notices; getItemViewType
        // and the notice index both depend on this order.
        return mDataset.size()+paymentCancelRecurrings.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mTVPlatformAmount;
        public TextView mTVSettledDate;


        private final Context context;

        public ViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            mTVPlatformAmount = (TextView) itemView.findViewById(R.id.tvPlatformAmount);
            mTVSettledDate = (TextView) itemView.findViewById(R.id.tvSettledDate);

        }
    }
    public static class DetailViewHolder extends RecyclerView.ViewHolder {
        public TextView mTvOther;


        private final Context context;

        public DetailViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            mTvOther = itemView.findViewById(R.id.tvOther);


        }
    }

    public interface OnItemClickListener {

        void onItemClick(View view, final int position);

        void onItemLongClick(View view, final int position);
    }

    /**
     * Wraps another ClickableSpan and forwards clicks to it, changing only how the link is drawn.
     */
    public static class CancelClickableSpan extends ClickableSpan {
        ClickableSpan clickableSpan;
        CancelClickableSpan(ClickableSpan clickableSpan) {
            this.clickableSpan = clickableSpan;
        }
        @Override
        public void onClick(View widget) {
            clickableSpan.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Draws the link text white, overriding the default link color.
            ds.setColor(Color.parseColor("#ffffff"));
            //去底線
            ds.setUnderlineText(false);
        }
    };

}
