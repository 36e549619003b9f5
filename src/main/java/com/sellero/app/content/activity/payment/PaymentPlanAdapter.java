/*
 * Binds a list of Payment plans to cards in a RecyclerView, in either a full-page style or a
 * compact popup style chosen once at construction. The holder looks up each card's child views,
 * and the bind method styles them from the plan at that position. In full-page mode the card's
 * tier colours and name come from its position. In popup mode the bind method formats prices and
 * the savings badge, marks the selected plan, and resizes the card after layout before telling the
 * Delegate it has been shown. selectPlan and the Delegate's click callback let a caller choose one
 * plan at a time.
 */
package com.sellero.app.content.activity.payment;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.sellero.app.R;
import com.sellero.app.request.GeneralHelper;
import com.sellero.app.request.Payment;

import java.util.ArrayList;

public class PaymentPlanAdapter extends RecyclerView.Adapter<PaymentPlanAdapter.viewHolder> {
    /**
     * Replaced in the constructor by the caller's list, so the adapter and the caller share one
     * list and changes on either side show on the next bind.
     */
    public ArrayList<Payment> mDataset = new ArrayList<>();
    /**
     * When true, the popup savings badge shows a discount rate instead of a total, and the
     * sub-price line follows its own visibility rules.
     */
    public boolean priceFromGoogle;
    /**
     * The only type getItemViewType returns, so every row is inflated through the same path in
     * onCreateViewHolder.
     */
    private static final int VIEW_TYPE_BIG = 1;
    private Context mContext;
    private Delegate mDelegate;
    /**
     * Fixed at construction and read on every bind, so one adapter instance never mixes the two
     * card styles.
     */
    private boolean isPopup;

    public PaymentPlanAdapter(Context context, ArrayList<Payment> myDataset, boolean isPopup, boolean priceFromGoogle) {
        mContext = context;
        mDataset = myDataset;
        this.isPopup = isPopup;
        this.priceFromGoogle = priceFromGoogle;
    }

    /**
     * Looks up each card's child views once, so binds can reuse them. Some views, such as rlSave,
     * are null-checked before use because a layout may not contain them. cellPaddingBottom records
     * the inflated layout's bottom padding, so a popup bind can restore it after an earlier bind
     * on the same recycled holder changed it.
     */
    public static class viewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout promoteView;
        private ImageView ivPromote;
        private TextView tvPromote;
        private MaterialCardView paymentPlanCardView;
        protected RelativeLayout cellContainer;
        protected RelativeLayout titleContainer;
        protected TextView tvTitle;
        protected TextView tvTips;
        private LinearLayout exclusiveFunctionView;
        protected TextView tvDesc;
        protected TextView tvPriceTotal;
        private TextView tvPriceSub;
        private RelativeLayout rlSave;
        private TextView tvSave;
        private View vUnderLine;
        private TextView tvExclusiveTitle;
        private CardView cvMask;
        private int cellPaddingBottom;

        public viewHolder(View v) {
            super(v);
            promoteView = v.findViewById(R.id.promoteView);
            ivPromote = v.findViewById(R.id.ivPromote);
            tvPromote = v.findViewById(R.id.tvPromote);
            paymentPlanCardView = v.findViewById(R.id.paymentPlanCardView);
            cellContainer = v.findViewById(R.id.cellContainer);
            titleContainer = v.findViewById(R.id.titleContainer);
            tvTitle = v.findViewById(R.id.tvTitle);
            tvTips = v.findViewById(R.id.tvTips);
            exclusiveFunctionView = v.findViewById(R.id.exclusiveFunctionView);
            tvDesc = v.findViewById(R.id.tvDesc);
            tvPriceTotal = v.findViewById(R.id.tvPriceTotal);
            tvPriceSub = v.findViewById(R.id.tvPriceSub);
            rlSave = v.findViewById(R.id.rlSave);
            tvSave = v.findViewById(R.id.tvSave);
            vUnderLine = v.findViewById(R.id.underline);
            tvExclusiveTitle = v.findViewById(R.id.tvExclusiveTitle);
            cvMask = v.findViewById(R.id.cvMask);
            cellPaddingBottom = cellContainer.getPaddingBottom();
        }
    }

    public void setDelegateListener(Delegate delegateListener) {
        mDelegate = delegateListener;
    }

    /**
     * Clears the flag on every plan and then sets it on one, so at most one plan is selected. The
     * position must be a valid index or get throws. notifyDataSetChanged rebinds all rows so the
     * stroke and mask match the new choice.
     */
    public void selectPlan(int position) {
        for (Payment plan: mDataset) {
            plan.setSelected(false);
        }
        mDataset.get(position).setSelected(true);
        notifyDataSetChanged();
    }

    @Override
    public viewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId;
        // viewType is ignored because the layout depends only on the popup flag.
        if(isPopup)
            layoutId = R.layout.layout_item_payment_plan_big_popup;
        else
            layoutId = R.layout.layout_item_payment_plan_big;

        // create a new view
        View view = LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, false);

        viewHolder holder = new viewHolder(view);
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the same constant for every position, so RecyclerView can recycle any holder for
        // any row.
        return VIEW_TYPE_BIG;
    }

    @Override
    public void onBindViewHolder(final viewHolder holder, final int position) {
        // Every bind sets each view's text and visibility again, because holders are recycled and
        // would otherwise keep the state of the plan they showed before.
        final Payment data = mDataset.get(position);
        String title = "";
        String priceMainTerm = mDataset.get(position).mMainPriceFinal;
        // A null main price becomes an empty string, so the split and span code below never sees
        // null.
        if(TextUtils.isEmpty(priceMainTerm))
            priceMainTerm = "";
        int discount = data.mDiscountRate;
        String priceSubTerm = "";
        if (data.mSubPriceFinal != null)
            priceSubTerm = data.mSubPriceFinal;

        if (!isPopup) {
            GradientDrawable shape;
            // Tier styling is chosen by list position, not by plan data: index 0 is gold, index 1
            // is silver, and every later index is basic.
            if(position == 0) {
                shape = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{ContextCompat.getColor(mContext, R.color.payment_plan_gold_bg_start_color), ContextCompat.getColor(mContext, R.color.payment_plan_gold_bg_end_color)});
                holder.titleContainer.getBackground().setColorFilter(ContextCompat.getColor(mContext, R.color.payment_plan_gold_title_color), PorterDuff.Mode.SRC_ATOP);
                title = mContext.getResources().getString(R.string.payment_plan_gold);
            } else if(position == 1) {
                shape =new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{ContextCompat.getColor(mContext, R.color.payment_plan_silver_bg_start_color), ContextCompat.getColor(mContext, R.color.payment_plan_silver_bg_end_color)});
                holder.titleContainer.getBackground().setColorFilter(ContextCompat.getColor(mContext, R.color.payment_plan_silver_title_color), PorterDuff.Mode.SRC_ATOP);
                title = mContext.getResources().getString(R.string.payment_plan_silver);
            } else {
                shape = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{ContextCompat.getColor(mContext, R.color.payment_plan_basic_bg_start_color), ContextCompat.getColor(mContext, R.color.payment_plan_basic_bg_end_color)});
                holder.titleContainer.getBackground().setColorFilter(ContextCompat.getColor(mContext, R.color.payment_plan_basic_title_color), PorterDuff.Mode.SRC_ATOP);
                title = mContext.getResources().getString(R.string.payment_plan_basic);
            }

            // The default plan gets a 3dp border and no card elevation. Other plans get a 2dp
            // elevation and a zero-width transparent stroke, so only the default card is outlined.
            if (data.isDefaultPlan) {
                holder.paymentPlanCardView.setCardElevation(0);
                int size = GeneralHelper.convertDp2Px(mContext, 3.0);
                float borderDimensionDp = (float) size;
                int color = ContextCompat.getColor(mContext, R.color.payment_plan_border_color);
                shape.setStroke((int) borderDimensionDp, color);
            } else {
                int size = GeneralHelper.convertDp2Px(mContext, 2.0);
                float borderDimensionDp = (float) size;
                holder.paymentPlanCardView.setCardElevation(borderDimensionDp);
                shape.setStroke(0, ContextCompat.getColor(mContext, R.color.colorTransparent));
            }
            shape.setCornerRadius(mContext.getResources().getDimension(R.dimen.payment_plan_cell_corner_radius));
            // setBackground exists only from API 16, so older devices fall back to
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                holder.cellContainer.setBackground(shape);
            } else {
                holder.cellContainer.setBackgroundDrawable(shape);
            }
        }

        // In popup mode title is still empty here, so it becomes just the period plus the month
        // text. In full-page mode the period is added in brackets after the tier name, e.g. the
        // gold name followed by "(12" + month text + ")".
        if (!TextUtils.isEmpty(data.mPeriod)) {
            if (!TextUtils.isEmpty(title)) {
                title += "(" + data.mPeriod + mContext.getResources().getString(R.string.payment_plan_month) +")";
            } else {
                title += data.mPeriod + mContext.getResources().getString(R.string.payment_plan_month);
            }
        }
        holder.tvTitle.setText(title);

        // tvPriceTotal first shows the sub-price. In popup mode it may be overwritten below with
        // the formatted main price.
        if (priceSubTerm != null && priceSubTerm.length() > 0) {
            holder.tvPriceTotal.setVisibility(View.VISIBLE);
            holder.tvPriceTotal.setText(priceSubTerm);
        } else {
            holder.tvPriceTotal.setVisibility(View.GONE);
        }

        if (isPopup) {
            String savingPrice;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.tvSave.getLayoutParams();
            if (!TextUtils.isEmpty(data.mMainPrice)) {
                if (!TextUtils.isEmpty(priceMainTerm)) {
                    // The split only tests whether the price contains a "/". When it does, the
                    // last two characters are drawn at 70% size, e.g. "$9.99/mo" shrinks "mo".
                    String[] amountPrices = priceMainTerm.split("/");
                    SpannableString priceString = new SpannableString(priceMainTerm);
                    if (amountPrices.length > 1) {
                        priceString.setSpan(new RelativeSizeSpan(0.7f), priceMainTerm.length() - 2, priceMainTerm.length(), 0);
                    }
                    holder.tvPriceTotal.setVisibility(View.VISIBLE);
                    holder.tvPriceTotal.setText(priceString);
                }
                // The badge text depends on the price source: without priceFromGoogle it shows the
                // plan's sub-price through the total format, otherwise the discount rate. A plan
                // with no main price always gets the rate.
                if (!this.priceFromGoogle) {
                    savingPrice = mContext.getResources().getString(R.string.payment_plan_total, data.mSubPrice);
                } else {
                    savingPrice = mContext.getResources().getString(R.string.payment_plan_save_rate, discount);
                }

            } else {
                savingPrice = mContext.getResources().getString(R.string.payment_plan_save_rate, discount);
            }

            // The offset needs the badge's measured height, so it waits for a layout pass and
            // removes itself after the first call. c is (h/4)·√2 with integer division, e.g. h=40
            // gives h/4=10 and c=√200≈14.14, so the badge moves about 14px up and left.
            holder.tvSave.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    holder.tvSave.requestLayout();
                    double c = 2 * (Math.pow(holder.tvSave.getMeasuredHeight() / 4, 2));
                    c = Math.sqrt(c);
                    holder.tvSave.setTranslationX((float) -c);
                    holder.tvSave.setTranslationY((float) -c);
                    holder.tvSave.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });

            if (holder.rlSave != null && !TextUtils.isEmpty(savingPrice)) {
                SpannableString priceString = new SpannableString(savingPrice);
                // Shrinks the first two characters to 85%, so the formatted savings text must be
                // at least two characters long or setSpan throws.
                priceString.setSpan(new RelativeSizeSpan(0.85f), 0, 2, 0);
                holder.tvSave.setText(priceString);
                // The badge hides when there is no discount, but the branch for non-Google prices
                // below can make it visible again for any plan whose period is not "1".
                if(data.mDiscountRate == 0) {
                    holder.rlSave.setVisibility(View.GONE);
                }
                else {
                    holder.rlSave.setVisibility(View.VISIBLE);
                }
            }

            // Re-applies the badge's current layout params, which requests a new layout for it.
            holder.tvSave.setLayoutParams(params);

            if (priceFromGoogle) {
                // mPeriod must be non-null in popup mode because equalsIgnoreCase is called on it.
                // A period of "1" hides the sub-price line.
                if(data.mPeriod.equalsIgnoreCase("1"))
                    holder.tvPriceSub.setVisibility(View.GONE);
                else {
                    if (!TextUtils.isEmpty(priceMainTerm)) {
                        holder.tvPriceSub.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(priceSubTerm)) {
                            // The sub-price is wrapped in brackets under the main price, e.g.
                            // "($119.88)". An empty sub-price leaves the view visible but blank.
                            holder.tvPriceSub.setText("(" + priceSubTerm + ")");
                        } else {
                            holder.tvPriceSub.setText("");
                        }
                    } else {
                        holder.tvPriceSub.setVisibility(View.GONE);
                    }
                }
            } else {
                if (!data.mPeriod.equalsIgnoreCase("1")) {
                    if (holder.rlSave != null) {
                        holder.rlSave.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        if (isPopup) {
            // The selected plan gets a coloured stroke and no mask. Every other plan gets a
            // transparent stroke and the mask, which covers it to set it apart from the selected
            // one.
            if (data.isSelected()) {
                holder.paymentPlanCardView.setStrokeColor(mContext.getResources().getColor(R.color.payment_plan_selected_border_color));
                holder.cvMask.setVisibility(View.GONE);
            } else {
                holder.paymentPlanCardView.setStrokeColor(mContext.getResources().getColor(R.color.colorTransparent));
                holder.cvMask.setVisibility(View.VISIBLE);
            }

            holder.vUnderLine.setVisibility(data.mDiscountRate == 0 ? View.GONE : View.VISIBLE);
        }

        if (data.mTips != null && data.mTips.length() > 0) {
            holder.tvTips.setVisibility(View.VISIBLE);
            holder.tvTips.setText(data.mTips);
        } else {
            holder.tvTips.setVisibility(View.GONE);
        }

        String strDesc;
        if (!isPopup)
            strDesc = data.getFormattedExclusiveFunction();
        else
            strDesc = data.getFormattedExclusiveFunctionForPopup();

        // Whether there is description text decides the underline's final visibility in popup
        // mode, because both branches here set it after the discount-based setting above.
        if (strDesc != null && strDesc.length() > 0) {
            if(isPopup)
                holder.vUnderLine.setVisibility(View.VISIBLE);
            holder.exclusiveFunctionView.setVisibility(View.VISIBLE);
            if(isPopup) {
                holder.tvExclusiveTitle.setVisibility(View.GONE);
                // Popup cards have no separate heading, so the star and the exclusive-features
                // title go in front of the description text.
                strDesc = "★ " + mContext.getResources().getString(R.string.payment_plan_exclusive_title) + strDesc;
            } else
                holder.tvExclusiveTitle.setVisibility(View.VISIBLE);
            holder.tvDesc.setText(strDesc);
        } else {
            if(isPopup)
                holder.vUnderLine.setVisibility(View.GONE);
            holder.exclusiveFunctionView.setVisibility(View.GONE);
        }

        // Clears the flags on the Payment object itself, so the change stays in the shared list.
        // With both flags false, the popup branch below hides promoteView.
        if (isPopup) {
            data.isPopularPlan = false;
            data.isBestPricePlan = false;
        }
        // Full-page cards show a popular badge, a best-price badge, or nothing, with popular
        // taking priority when both flags are set.
        if (!isPopup) {
            if (data.isPopularPlan) {
                holder.promoteView.setVisibility(View.VISIBLE);
                holder.ivPromote.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_payment_plan_popular));
                holder.tvPromote.setText(mContext.getResources().getString(R.string.payment_plan_popular_plan_msg));
                holder.tvPromote.getBackground().setColorFilter(ContextCompat.getColor(mContext, R.color.payment_plan_popular_bg), PorterDuff.Mode.SRC_ATOP);
                holder.tvPromote.setTextColor(ContextCompat.getColor(mContext, R.color.payment_plan_popular_text));
            } else if (data.isBestPricePlan) {
                holder.promoteView.setVisibility(View.VISIBLE);
                holder.ivPromote.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_payment_plan_best_price));
                holder.tvPromote.setText(mContext.getResources().getString(R.string.payment_plan_best_price_plan_msg));
                holder.tvPromote.getBackground().setColorFilter(ContextCompat.getColor(mContext, R.color.payment_plan_best_price_bg), PorterDuff.Mode.SRC_ATOP);
                holder.tvPromote.setTextColor(ContextCompat.getColor(mContext, R.color.payment_plan_best_price_text));
            } else {
                holder.promoteView.setVisibility(View.GONE);
            }
        } else {
            if (data.isPopularPlan) {
                holder.promoteView.setVisibility(View.VISIBLE);
                holder.tvPromote.setText(mContext.getResources().getString(R.string.payment_plan_popular_plan_msg_popup));
            } else if (data.isBestPricePlan) {
                holder.promoteView.setVisibility(View.VISIBLE);
                holder.tvPromote.setText(mContext.getResources().getString(R.string.payment_plan_best_price_plan_msg_popup));
            }else {
                holder.promoteView.setVisibility(View.GONE);
            }
        }

        // Reads the position when the click happens, not the one captured at bind time, so the
        // delegate gets the row's current index even after items move.
        holder.cellContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDelegate != null)
                    mDelegate.onItemClick(v, holder, holder.getAdapterPosition());
            }
        });

        if (isPopup) {
            // Restores wrap-content height and the inflated bottom padding, so the measurement
            // below reflects this plan's content and not a height or padding a previous bind on
            // this holder set.
            ViewGroup.LayoutParams resetParams = holder.cellContainer.getLayoutParams();
            resetParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.cellContainer.setLayoutParams(resetParams);
            holder.cellContainer.setPadding(holder.cellContainer.getPaddingLeft(), holder.cellContainer.getPaddingTop(), holder.cellContainer.getPaddingRight(), holder.cellPaddingBottom);
            // Runs once after the next layout. A card shorter than _46sdp is fixed at that height,
            // plus _7sdp when the plan has a discount. A taller card keeps wrap-content height and
            // gets a _7sdp bottom padding. The cast requires the card's parent to be a
            // FrameLayout.
            holder.cellContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int minHeight = (int) mContext.getResources().getDimension(R.dimen._46sdp);
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.cellContainer.getLayoutParams();
                    if (holder.cellContainer.getMeasuredHeight() < minHeight) {
                        layoutParams.height = minHeight;
                        if (data.mDiscountRate > 0) {
                            layoutParams.height += mContext.getResources().getDimension(R.dimen._7sdp);
                        }
                    } else {
                        holder.cellContainer.setPadding(holder.cellContainer.getPaddingLeft(), holder.cellContainer.getPaddingTop(), holder.cellContainer.getPaddingRight(), (int) mContext.getResources().getDimension(R.dimen._7sdp));
                    }
                    holder.cellContainer.setLayoutParams(layoutParams);

                    holder.cellContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    // onViewShow is posted to run after the current layout pass, so the delegate
                    // sees the resized card. It fires once for each popup card bound.
                    holder.cellContainer.post(() -> {
                        if (mDelegate != null) {
                            mDelegate.onViewShow();
                        }
                    });
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    /**
     * Callbacks to the screen using the adapter. Both are skipped while no delegate is set.
     */
    public interface Delegate {
        void onItemClick(View v, viewHolder holder, int position);
        void onViewShow();
    }

}
