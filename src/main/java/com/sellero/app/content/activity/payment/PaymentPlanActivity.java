/*
 * Shows the plan-purchase popup: it asks the server for plans through PaymentRequest, lists them
 * with a feature pager, and buys or restores through ETIabHelperV2. Server and billing callbacks
 * share mDataset, whose *Final price fields come from the server or from Google prices, plus
 * mHelperPurchase, mHelperRestore and mHelperSKU, which let a Retry button repeat the last billing
 * action. A plan is bought from Continue, or on selection when the server asks, and _viewProgress
 * dims the screen while a request runs. Billing results show in one SingolAlertView that returns
 * to MainContentActivity on success or offers retry, restore or support email.
 */
package com.sellero.app.content.activity.payment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.SkuDetails;
import com.google.android.material.card.MaterialCardView;
import com.sellero.app.R;
import com.sellero.app.content.activity.Constants;
import com.sellero.app.content.activity.Coupon.CouponActivity;
import com.sellero.app.content.activity.Coupon.CouponPopupActivity;
import com.sellero.app.content.activity.Dialog.BecomeFreeTrialVIPPopupActivity;
import com.sellero.app.content.activity.Dialog.DialogData;
import com.sellero.app.content.activity.bottomview.MainContentActivity;
import com.sellero.app.content.activity.payment.PaymentFeature.PaymentFeatureAdapter;
import com.sellero.app.content.activity.payment.PaymentMethod.PaymentMethodActivity;
import com.sellero.app.content.customView.WrapContentHeightViewPager;
import com.sellero.app.content.global.AppBuildInType;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.content.helper.AnimationHelper;
import com.sellero.app.framework.InAppNotification.InAppNotificationHelper;
import com.sellero.app.framework.Pixel.AppPixel;
import com.sellero.app.framework.alertview.SingolAlertView;
import com.sellero.app.framework.connection.ETConnection;
import com.sellero.app.framework.connection.authorization.TokenHelper;
import com.sellero.app.framework.google.ETIabHelperV2;
import com.sellero.app.framework.google.PurchaseVerifyResult;
import com.sellero.app.framework.permission.FloatWindowManager;
import com.sellero.app.request.CountryCode;
import com.sellero.app.request.Coupon;
import com.sellero.app.request.DataLoader;
import com.sellero.app.request.GeneralHelper;
import com.sellero.app.request.Payment;
import com.sellero.app.request.PaymentCancelRecurring;
import com.sellero.app.request.PaymentFeature;
import com.sellero.app.request.PaymentRequest;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * Implements both the server list delegate and the billing helper delegate, so each of their
 * callbacks below runs on this instance; the helper's delegate is pointed here in onCreate and
 * again in onResume.
 */
public class PaymentPlanActivity extends AppCompatActivity  implements PaymentRequest.GetListDelegate,  ETIabHelperV2.ETIabHelperDelegate{


    /**
     * Static, so every instance shares it; onCreate sets it from the comeFrom extra before
     * requesting the plan list, and onDestroy clears it to an empty string.
     */
    public static String formatFunction;
    /**
     * Request code for PaymentMethodActivity; onActivityResult matches it to go on paying with the
     * method the user picked.
     */
    private final static int resultCode_paymentMethod = 1001;
    public static int sAnimationInterval = 333;
    /**
     * Caches the views of one plan row; the item view passed in must itself be a RelativeLayout,
     * because the constructor casts it to fill mPlan_relativeLayout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public boolean mIsTextSet = false;
        public Boolean mIsSelected;
        private final Context context;

        // viewHolder special hint
        public LinearLayout mllSpecialHint;
        public TextView mTvSpecialHint;

        // viewHolder
        public LinearLayout mLayoutPaymentPlan;

        // viewHolder selected
        public View mVSelectedView;
        // viewHolder bottom
        public LinearLayout mLayoutPaymentPlanBottom;
        public LinearLayout mLayoutPaymentPlanMainBottom;
        public View mVBorderLeft;
        public View mVBorderRight;

        // viewHolder action
        public View mViewAction;

        /**
         * Looks up each child view once so binding code can reuse the references; mViewAction
         * starts as null.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();

            // viewHolder special hint
            mllSpecialHint = (LinearLayout) itemView.findViewById(R.id.llSpecialHint);
            mTvSpecialHint = (TextView) itemView.findViewById(R.id.tvSpecialHint);

            // viewHolder
            mLayoutPaymentPlan = (LinearLayout) itemView.findViewById(R.id.plan_layout);
            mTVMonth = (TextView) itemView.findViewById(R.id.tvMonth);
            mTVPromoSentence = (TextView) itemView.findViewById(R.id.tvPromoSentence);
            mTVNumMonth = (TextView) itemView.findViewById(R.id.tvNumMonth);

            // viewHolder selected
            mVSelectedView = (View)itemView.findViewById(R.id.vSelectedView);
            // viewHolder bottom
            mLayoutPaymentPlanBottom = (LinearLayout)itemView.findViewById(R.id.plan_bottom_layout);
            mLayoutPaymentPlanMainBottom = (LinearLayout)itemView.findViewById(R.id.plan_bottom_main_layout);
            mVBorderLeft = (View)itemView.findViewById(R.id.vBorderLeft);
            mVBorderRight = (View)itemView.findViewById(R.id.vBorderRight);

            // viewHolder action
            mViewAction = null;

            mTvMainAmount = (TextView)itemView.findViewById(R.id.tvMainAmount);
            mTvSubAmount = (TextView)itemView.findViewById(R.id.tvSubAmount);
            mlayout_subAmount = (LinearLayout)itemView.findViewById(R.id.layout_subAmount);


            mPlan_relativeLayout = (RelativeLayout)itemView;
        }

        // viewHolder amount
        public TextView mTvMainAmount;
        public TextView mTvSubAmount;
        public LinearLayout mlayout_subAmount;

        // viewHolder
        public TextView mTVMonth;
        public TextView mTVPromoSentence;
        public TextView mTVNumMonth;
        public RelativeLayout mPlan_relativeLayout;

    }



    private RecyclerView recyclerView;
    /**
     * The same list object is handed to PaymentPlanAdapter in onCreate, so it is refilled in place
     * with clear and addAll rather than replaced, and notifyDataSetChanged then redraws it.
     */
    private ArrayList<Payment> mDataset = new ArrayList<Payment>();
    /**
     * Dim overlay shown while a server or billing request is running; its empty click listener
     * swallows taps so plans underneath can't be pressed.
     */
    private RelativeLayout _viewProgress;
    private int selectedPlan = 0;
    private Handler handler;
    private Runnable runnable;
    private String mPopupTitle, mPopupMessage, mDiscountImage;

    private boolean mShowExclusiveFunctionTag;
    private TextView mTvCouponAmount;
    private ConstraintLayout layout_coupon;

    private RecyclerView.LayoutManager layoutManager;

    //viewPager
    private WrapContentHeightViewPager featureViewPager;
    private ScrollingPagerIndicator featurePageindicator;
    private PaymentFeatureAdapter paymentFeatureAdapter;
    private ArrayList<PaymentFeature> paymentFeatures;

    private RecyclerView paymentPlanRecyclerView;
    private PaymentPlanAdapter planAdapter;
    private FrameLayout planProgressBarContainer;
    private boolean mPurchaseOnPlanSelect;
    /**
     * When true, prices come from Google and are written to the *Final fields in
     * didGetPriceFinished; when false, the server prices are copied into them instead.
     */
    private boolean priceFromGoogle;
    private RelativeLayout rlContinue;
    private ImageView ivFreeTrialBanner;
    private LinearLayout layoutFreeTrialBanner;
    private TextView tvDailyPrice;
    private MaterialCardView mcvContinueTag;
    private String amtArray = "", avgMthAmtArray = "", vipValidPeriodArray = "", promoMsgArray = "", mAvailablePaymentMethod;
    /**
     * isPopup is forced true in onCreate; doRedirect turns true only after a purchase or restore
     * succeeded and decides whether closing the result alert leaves for MainContentActivity.
     */
    private boolean isPopup = false, doRedirect;
    /**
     * Button index recorded by the alert delegate; the dismiss listener reads it to decide whether
     * to hide the dim view.
     */
    private int paymentAlertClickedIndex, popupMargin = 10;

    private boolean mIsAnimating = false;
    /**
     * These three remember the last billing call so the Retry button can repeat a purchase of
     * mHelperSKU or a restore; each caller sets exactly one of the two flags and clears the other.
     */
    private boolean mHelperPurchase = false;
    private boolean mHelperRestore = false;
    private String mHelperSKU = "";

    private PaymentRequest mPaymentRequest;

    private SingolAlertView singolAlertView;

    private ETIabHelperV2 etIabHelperV2;

    /**
     * Saved in onCreateOptionsMenu and null until then, which the plan list callback checks before
     * showing the restore item.
     */
    private Menu menu;
    private boolean mCanBackgroundBack = false;
    /**
     * Gate read by onPlanClicked; plan taps do nothing while it is false.
     */
    private boolean mCanAction = false;
    /**
     * Delay in milliseconds for the runnable onStart posts to set mCanAction when the isPopup
     * extra is "1".
     */
    private int mDelayActionTime = 2500;

    private Map<Integer, ViewHolder> mViewHolder = new HashMap<Integer, ViewHolder>();

    public int bestPricePlanNum = 0;
    public int popularPlanNum = 0;
    /**
     * Overwritten with the server's group value in the plan list callback.
     */
    public int groupNum = 1;
    public String currency = "";
    private boolean mShowSelectMethodPopup = false;
    public boolean mIsTvMonthOK = false;
    public boolean mIsTvMainOK = false;

    /**
     * With the isPopup extra equal to "1", posts a runnable that sets mCanAction after
     * mDelayActionTime ms; the flag is also set directly at the end of this method.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // hasExtra is checked first so getStringExtra is never asked for a key that is absent.
        if (getIntent().hasExtra("isPopup") && getIntent().getStringExtra("isPopup").equals("1")) {
            int delayTime = mDelayActionTime;
            Handler _handler_Action = new Handler();
            _handler_Action.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mCanAction = true;
                }
            }, delayTime);
        } else {
            mCanAction = true;
        }
        mCanAction = true;
    }

    /**
     * Shared one-second debounce stamp for plan taps and restore, so a restore at 5400 ms after a
     * plan tap at 5000 ms returns early.
     */
    private long mLastClickTime = 0;


    /**
     * Builds the popup, wires the click handlers, starts the pulse animation and asks the server
     * for plans; the content stays hidden behind progress_layout until the adapter reports
     * onViewShow.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before any view work, so every isPopup branch below and in the callbacks takes the
        // popup path.
        isPopup = true;


        setContentView(R.layout.activity_payment_plan_popup);

        // Forces the window to fill the screen in both directions, whatever size the theme would
        // give it.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


        layout_coupon = (ConstraintLayout)findViewById(R.id.layout_coupon);
        mTvCouponAmount = (TextView)findViewById(R.id.tvCouponPrice);
        planProgressBarContainer = (FrameLayout)findViewById(R.id.planProgressBarContainer);
        _viewProgress = (RelativeLayout)findViewById(R.id.layoutDimView);
        layoutFreeTrialBanner = (LinearLayout)findViewById(R.id.layout_freeTrialBanner);
        ivFreeTrialBanner = (ImageView)findViewById(R.id.ivFreeTrialBanner);
        tvDailyPrice = (TextView)findViewById(R.id.tvDailyPrice);
        mcvContinueTag = (MaterialCardView)findViewById(R.id.mcvContinueTag);
        rlContinue = (RelativeLayout)findViewById(R.id.rlContinue);
        mcvPulse = (MaterialCardView) findViewById(R.id.mcvPulse);
        mcvPulse2 = (MaterialCardView) findViewById(R.id.mcvPulse2);

        _viewProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //consume clicks so the views below the dim view don't get them
            }
        });


        // Absent extras come back null and are turned into empty strings below, so the equals and
        // length calls that follow never see null.
        String customMessage = getIntent().getStringExtra("customMessage");
        String userNickname = getIntent().getStringExtra("username");
        String userPhotoUrl = getIntent().getStringExtra("userPhoto");
        getIntent().getBooleanExtra("isUploadPhoto", false);
        String comeFrom = getIntent().getStringExtra("comeFrom");

        if (customMessage == null) {
            customMessage = "";
        }

        if (userNickname == null) {
            userNickname = "";
        }

        if (comeFrom == null) {
            comeFrom = "";
        }

        if (userPhotoUrl == null) {
            userPhotoUrl = "";
        }

        if (!TextUtils.isEmpty(userPhotoUrl)) {
            // Replaces every occurrence of _s1. with _s2. in the photo URL, e.g. pic_s1.jpg
            // becomes pic_s2.jpg; this URL is then sent with the plan list request.
            userPhotoUrl = userPhotoUrl.replace("_s1.", "_s2.");
        }

        paymentFeatures = new ArrayList<PaymentFeature>();
        // Maps the caller's comeFrom key to the function name sent to the server; unknown keys
        // pass through unchanged, so comeFrom "" gives formatFunction "".
        if (comeFrom.equals("browse")) {
            formatFunction = "BrowseRecord";
        }else if (comeFrom.equals("addBlog")) {
            formatFunction = "Blog";
        }else if(comeFrom.equals("yesNo")){
            formatFunction = "YesNo";
        }else  if (comeFrom.equals("search")) {
            formatFunction = "YesNoSearch";
        }else  if (comeFrom.equals("chatText")) {
            formatFunction = "Chat";
        }else if(comeFrom.equals("chatPhoto")){
            formatFunction = "ChatSendImage";
        }else if(comeFrom.equals("EmailAtTop")){
            formatFunction = "EmailAtTop";
        }else if(comeFrom.equals("addBlogReply")) {
            formatFunction = "BlogReply";
        }else if(comeFrom.equals("likeBlog")) {
            formatFunction = "BlogLike";
        }else{
            formatFunction = comeFrom;
        }

        if (customMessage.length() <= 0) {
            customMessage = "";
        }

        // Only a chatText entry with a nickname replaces the custom message, by formatting
        // payment_plan_contact_desc with the nickname; other entries keep the message from the
        // intent.
        if (userNickname.length() > 0) {
            if (comeFrom.equals("chatText")) {
                customMessage = getResources().getString(R.string.payment_plan_contact_desc, userNickname);
            }
        }
        if (TextUtils.isEmpty(userNickname)) {
            userNickname = "";
        }

        // The feature list starts empty here and is filled in place by
        // didPaymentRequest_GetPlanListFinished, which then notifies this adapter.
        paymentFeatureAdapter = new PaymentFeatureAdapter(getSupportFragmentManager(), paymentFeatures);

        featureViewPager = (WrapContentHeightViewPager)findViewById(R.id.featureViewPager);
        recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        featurePageindicator = (ScrollingPagerIndicator)findViewById(R.id.indicator);

        featureViewPager.setAdapter(paymentFeatureAdapter);
        featureViewPager.setOffscreenPageLimit(paymentFeatures.size());
        featurePageindicator.attachToPager(featureViewPager);

        // priceFromGoogle is still false at this point; the plan list callback later copies the
        // real value onto planAdapter.priceFromGoogle.
        planAdapter = new PaymentPlanAdapter(this, mDataset, isPopup, priceFromGoogle);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(planAdapter);

        recyclerView.setNestedScrollingEnabled(false);

        // INVISIBLE keeps the content's layout space while hiding it, until the adapter's
        // onViewShow makes it visible.
        if(isPopup){
            findViewById(R.id.payment_plan_main_view).setVisibility(View.INVISIBLE);
        }
        planAdapter.setDelegateListener(new PaymentPlanAdapter.Delegate() {
            @Override
            public void onItemClick(View v, PaymentPlanAdapter.viewHolder holder, int position) {
                // Position -1 means no plan; otherwise the tapped plan becomes the selected one
                // and the Continue tag shows its daily price.
                if(isPopup && position > -1){
                    planAdapter.selectPlan(position);
                    setDailyPrice(mDataset.get(position).dailyPriceFinal);
                }

                // When the server sets purchaseOnPlanSelect, a tap buys at once instead of waiting
                // for Continue.
                if (mPurchaseOnPlanSelect) {
                    onPlanClicked(position);
                }
            }
            @Override
            public void onViewShow() {
                //******************** Remove popup progress bar ************************
                findViewById(R.id.payment_plan_main_view).setVisibility(View.VISIBLE);
                ((LinearLayout)findViewById(R.id.progress_layout)).setVisibility(View.GONE);
            }
        });

        // Continue buys each selected plan in turn; if several were selected, the one-second
        // debounce in onPlanClicked lets only the first through.
        rlContinue.setOnClickListener((v)->{
            for (int i = 0; i < mDataset.size(); i++) {
                if (mDataset.get(i).isSelected()) {
                    onPlanClicked(i);
                }
            }
        });

        // Starts the pulse loop, which reposts itself every 1.5 s on mHandler.
        pulseRunnable.run();

        findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The caller gets RESULT_OK whether the popup was closed or a purchase finished.
                setResult(RESULT_OK);
                finish();
                AnimationHelper.finishExitSlideDown(PaymentPlanActivity.this);
            }
        });

        if(isPopup){
            findViewById(R.id.tvRestore).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    restorePurchase();
                }
            });
        }

        // Shows the loading layout with a transparent background over the hidden content until the
        // plan list is drawn.
        if(isPopup){

            ((LinearLayout)findViewById(R.id.progress_layout)).setBackgroundColor(getResources().getColor(R.color.colorTransparent));
            ((LinearLayout)findViewById(R.id.progress_layout)).setVisibility(View.VISIBLE);
        }

        // The reply comes back through didPaymentRequest_GetPlanListFinished because this activity
        // is set as mGetListDelegate before the call.
        mPaymentRequest = new PaymentRequest(PaymentPlanActivity.this);
        mPaymentRequest.mGetListDelegate = PaymentPlanActivity.this;
        mPaymentRequest.getPlantList(formatFunction,userPhotoUrl,customMessage,userNickname);

        // Adding the helper as a lifecycle observer lets it receive this activity's lifecycle
        // events; its delegate is set again in onResume.
        etIabHelperV2 = ETIabHelperV2.getInstance(this);
        etIabHelperV2.mDelegate = PaymentPlanActivity.this;

        getLifecycle().addObserver(etIabHelperV2);
    }
    /**
     * Created during construction, which runs on the main thread, so the pulse runnable runs there
     * too.
     */
    private Handler mHandler = new Handler();
    private MaterialCardView mcvPulse, mcvPulse2;
    /**
     * Each run resets both cards, then scales them to 1.1x width and 1.4x height while fading to 0
     * over 1000 ms, the second card starting 250 ms later; the end actions restore scale and
     * alpha. Reposting every 1500 ms means the second card ends at 1250 ms, before the next round
     * starts.
     */
    private Runnable pulseRunnable = new Runnable() {
        @Override
        public void run() {
            // 重置狀態
            mcvPulse.setScaleX(1f);
            mcvPulse.setScaleY(1f);

            mcvPulse2.setScaleX(1f);
            mcvPulse2.setScaleY(1f);

            // 放大 + 透明動畫
            mcvPulse.animate()
                    .scaleX(1.1f)             // 放大一點
                    .scaleY(1.4f)             // 放大一點
                    .alpha(0f)                 // 淡出
                    .setDuration(1000)         // 動畫時長 1 秒
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            // 動畫結束後還原初始狀態，準備下一輪
                            mcvPulse.setScaleX(1f);
                            mcvPulse.setScaleY(1f);
                            mcvPulse.setAlpha(1f);
                        }
                    })
                    .start();

            // 放大 + 透明動畫
            mcvPulse2.animate()
                    .scaleX(1.1f)             // 放大一點
                    .scaleY(1.4f)             // 放大一點
                    .alpha(0f)                 // 淡出
                    .setStartDelay(250)
                    .setDuration(1000)         // 動畫時長 1 秒
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            // 動畫結束後還原初始狀態，準備下一輪
                            mcvPulse2.setScaleX(1f);
                            mcvPulse2.setScaleY(1f);
                            mcvPulse2.setAlpha(1f);
                        }
                    })
                    .start();

            // 設定下一輪動畫開始時間
            mHandler.postDelayed(this, 1500); // 每 1.5 秒觸發一次（0.5s為延遲）
        }
    };

    /**
     * Clears the static formatFunction so a later instance does not start with this screen's
     * function name.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        InAppNotificationHelper.removeIgnoreAll();
        formatFunction = "";
    }

    /**
     * Buys the plan at index plan: with one payment method it goes straight to startPayment, with
     * several it opens PaymentMethodActivity and resumes in onActivityResult. The dim view is
     * shown first on both paths.
     */
    private void onPlanClicked(int plan) {
        if (mCanAction) {
            // To prevent spamming of button
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            // Stamped only when a tap passes, so taps every 600 ms run at 0, 1200 and 2400 ms and
            // the ones between are dropped.
            mLastClickTime = SystemClock.elapsedRealtime();

            // redirect to payment method choose page if there is more than one

            if(mAvailablePaymentMethod.split(",").length == 1){
                // A single method has no comma, so split gives one part and the method string
                // itself is passed as the payment way.
                _viewProgress.setVisibility(View.VISIBLE);
                startPayment(mAvailablePaymentMethod, plan);
            }
            else{
                _viewProgress.setVisibility(View.VISIBLE);

                // The method picker gets the plan's discount, sub price and extra period plus the
                // tips texts, and must hand back the chosen method and position for
                // onActivityResult.
                Intent intent = new Intent(PaymentPlanActivity.this, PaymentMethodActivity.class);

                intent.putExtra("comeFrom", 7);
                intent.putExtra("position", plan);
                intent.putExtra("paymentMethod", mAvailablePaymentMethod);
                intent.putExtra("paymentMethodDiscount", mDataset.get(plan).mDiscountRate);
                intent.putExtra("subPrice", mDataset.get(plan).mSubPrice);
                intent.putExtra("googlePlayExtraPeriod", mDataset.get(plan).mGooglePlayExtraPeriod);
                intent.putExtra("position", plan);
                intent.putExtra("tipsTitle", mPopupTitle);
                intent.putExtra("tipsContent", mPopupMessage);
                intent.putExtra("tipsIconUrl", mDiscountImage);
                // Intent result
                startActivityForResult(intent, resultCode_paymentMethod);
            }
        }
    }

    /**
     * Buys a product by SKU; needs a selected token, otherwise the user is sent to log in again,
     * and when the helper is not ready nothing starts.
     */
    public void startPayment(String sku) {
        if (TokenHelper.Selected_TokenInfo != null) {


            if (this.etIabHelperV2.isReady(this)) {
                _viewProgress.setVisibility(View.VISIBLE);
                // Recorded so the Retry button in the result alert can repeat this exact purchase.
                mHelperPurchase = true;
                mHelperRestore = false;
                mHelperSKU = sku;
                this.etIabHelperV2.doPurchase(sku);
            }


        } else {
            GeneralHelper.isForceReLogin(PaymentPlanActivity.this, null, true);
        }

    }

    /**
     * Only the Google Play method, compared ignoring case, starts billing, using the plan's
     * mProductID as SKU; any other method just hides the dim view.
     */
    public void startPayment(String paymentWay, int position) {
        if(paymentWay.equalsIgnoreCase(Constants.PaymentMethod_GooglePlay)){
            if (TokenHelper.Selected_TokenInfo != null) {

                if (this.etIabHelperV2.isReady(this)) {

                    mHelperPurchase = true;
                    mHelperRestore = false;
                    mHelperSKU = mDataset.get(position).mProductID;
                    this.etIabHelperV2.doPurchase(mDataset.get(position).mProductID);
                }


            } else {
                GeneralHelper.isForceReLogin(PaymentPlanActivity.this, null, true);
            }
        }else {
            _viewProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Terms text comes from the build-type config, empty by default; each backslash-n pair stored
     * in the text becomes a real line break, so a stored a\nb shows on two lines.
     */
    private void setTerms(){
        TextView tvPaymentTerms = (TextView)findViewById(R.id.tvPaymentTerms);
        tvPaymentTerms.setText(AppBuildInType.SharedBuildType().getStringValue("paymentTerms", "").replace("\\n", "\n"));
    }

    /**
     * Uses the same mLastClickTime as onPlanClicked, so a restore within a second of a plan tap is
     * ignored; when the helper is ready it flags a restore for Retry and starts one.
     */
    private void restorePurchase() {

        // To prevent spamming of button
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
            return;
        }

        mLastClickTime = SystemClock.elapsedRealtime();

        if (this.etIabHelperV2.isReady(this)) {
            // show loading mask for restore
            mHelperPurchase = false;
            mHelperRestore = true;

            _viewProgress.setVisibility(View.VISIBLE);
            this.etIabHelperV2.doRestore();
        }

    }

    /**
     * The menu is inflated only outside popup mode, with the restore item hidden until the plan
     * list callback shows it; the menu is stored either way so that callback can check it.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        if (!getIntent().hasExtra("isPopup") || !getIntent().getStringExtra("isPopup").equals("1")) {
            getMenuInflater().inflate(R.menu.menu_payment_plan, menu);
            menu.findItem(R.id.action_restore_purchase).setVisible(false);
        }

        this.menu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_restore_purchase:
                restorePurchase();
                return true;
            // The up arrow closes with RESULT_OK like the close button, but without the slide-down
            // exit.
            case android.R.id.home:
                setResult(RESULT_OK);
                finish();

                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fetches the helper again and points its delegate here on every resume, not only in onCreate.
     */
    @Override
    public void onResume(){
        super.onResume();
        AppPixel.setScreenName(this, "PaymentPlanActivity");
        this.etIabHelperV2 = ETIabHelperV2.getInstance(this);

        etIabHelperV2.mDelegate = PaymentPlanActivity.this;
    }

    /**
     * Only the payment-method request is handled: with RESULT_OK the returned method is trimmed
     * and paid for at the returned position; any other result removes the dim view so plans can be
     * tapped again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent returnedIntent) {
        super.onActivityResult(requestCode, resultCode, returnedIntent);

        switch(requestCode) {
            case resultCode_paymentMethod:
                if (resultCode == RESULT_OK) {
                    String method = returnedIntent.getExtras().getString("method").trim();
                    int index = returnedIntent.getExtras().getInt("position");
                    startPayment(method, index);
                }else{
                    _viewProgress.setVisibility(View.GONE);
                }
                break;
        }
    }


    /**
     * Back first closes an open result alert; after a successful purchase or restore it also
     * leaves for MainContentActivity, otherwise it just clears the alert and dim view. With no
     * alert it closes the screen with RESULT_OK.
     */
    @Override
    public void onBackPressed() {
        if (singolAlertView != null) {
            singolAlertView.dismiss();
            if (doRedirect) {
                // CLEAR_TOP with SINGLE_TOP brings an existing MainContentActivity forward and
                // removes the activities above it; finishedPayment is passed as the string "true".
                Intent intent = new Intent(this, MainContentActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("finishedPayment", "true");

                startActivity(intent);
                super.onBackPressed();
                setResult(RESULT_OK);
                finish();
                AnimationHelper.finishExitSlideDown(this);
            } else {
                singolAlertView = null;
                _viewProgress.setVisibility(View.GONE);
            }
        } else {
            super.onBackPressed();
            setResult(RESULT_OK);
            finish();
            AnimationHelper.finishExitSlideDown(this);
        }

    }
    /**
     * A null or empty price hides the Continue tag; otherwise the price is formatted into
     * payment_plan_avg_price_each_day and the "/天" part is drawn at 0.7 of the text size.
     */
    private void setDailyPrice(String dailyPrice) {
        if(TextUtils.isEmpty(dailyPrice)) {
            mcvContinueTag.setVisibility(View.GONE);
        }else {
            mcvContinueTag.setVisibility(View.VISIBLE);

            String dailyPriceString = getResources().getString(R.string.payment_plan_avg_price_each_day, dailyPrice);
            // The span covers exactly the two characters of "/天", so the formatted resource text
            // must contain them.
            int startIndex = dailyPriceString.indexOf("/天");       // 要變小的文字起點
            SpannableString spannable = new SpannableString(dailyPriceString);

            // 套用變小
            spannable.setSpan(
                    new RelativeSizeSpan(0.7f), // 0.7倍字體
                    startIndex, startIndex + 2, // 起終範圍
                    0
            );

            tvDailyPrice.setText(spannable);

            // Once laid out, put the pivot at the right edge of the tag
            mcvContinueTag.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                // Removes itself after the first layout pass so the pivot is set once from the
                // measured width; read before layout, the width would still be 0.
                @Override
                public void onGlobalLayout() {
                    mcvContinueTag.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    mcvContinueTag.setPivotX(mcvContinueTag.getWidth());
                }
            });
        }
    }
    /**
     * Shows the daily price of the first plan flagged isDefaultPlan; with none flagged, the tag
     * keeps its previous state.
     */
    private void updateDefaultDailyPrice() {
        for(int i = 0; i < mDataset.size(); i++) {
            if (mDataset.get(i).isDefaultPlan) {
                setDailyPrice(mDataset.get(i).dailyPriceFinal);
                return;
            }
        }
    }
    /**
     * Plan results for this screen come through didPaymentRequest_GetPlanListFinished, so this
     * list callback has no work here.
     */
    @Override
    public void didPaymentRequest_GetListFinished(ArrayList<Payment> results, boolean ableResumePurchase, boolean iTunesResumePurchase, String actionUrl,ArrayList<PaymentCancelRecurring> paymentCancelRecurringArrayList){}
    /**
     * Reply to the coupon request made from the coupon bar; removes the dim view and opens
     * CouponActivity with the returned country codes and texts.
     */
    @Override
    public void didPaymentRequest_GetCouponFinished(ArrayList<CountryCode> countryCodeArrayList,String sendCouponMethod, String header, String content, String cannotReceive,String resultMessage,String receiveBy,String receiveByIcon){

        _viewProgress.setVisibility(View.GONE);

        Intent intent = new Intent(PaymentPlanActivity.this,CouponActivity.class);
        intent.putParcelableArrayListExtra("countryCodeArr", countryCodeArrayList);
        intent.putExtra("cannotReceive", cannotReceive);
        intent.putExtra("sendCouponMethod", sendCouponMethod);
        intent.putExtra("title", header);
        intent.putExtra("content", content);

        intent.putExtra("receiveBy", receiveBy);
        intent.putExtra("receiveByIcon", receiveByIcon);

        startActivity(intent);
    }

    /**
     * Main setup once the plan list arrives: resets the coupon and banner areas, applies coupon
     * data, stores payment settings, fills the *Final prices, swaps in the new plans and features,
     * and reveals Continue.
     */
    @Override
    public void didPaymentRequest_GetPlanListFinished(ArrayList<Payment> results, String availablePaymentMethod, boolean ableResumePurchase, boolean browsingRecordIsInvisible,String currency,int group,ArrayList<PaymentFeature> paymentFeatureArrayList, String tipsTitle, String tipsContent,String tipsIconUrl,boolean showSelectMethodPopup, String currencyIcon, boolean showExclusiveFunctionTag, Coupon couponData, DialogData dialogData, boolean purchaseOnPlanSelect, boolean _priceFromGoogle) {

        mPurchaseOnPlanSelect = purchaseOnPlanSelect;

        // Both coupon areas start hidden, so a reply without coupon data leaves neither visible.
        findViewById(R.id.paymentPlanCardView).setVisibility(View.GONE);
        layout_coupon.setVisibility(View.GONE);
        recyclerView.setMinimumHeight(0);
        if (couponData != null) {
            // bannerType 0 shows the coupon bar with the coupon amount, bannerType 1 shows the
            // image banner, and any other value shows neither.
            if(couponData.bannerType == 0){
                mTvCouponAmount.setText(getResources().getString(R.string.lbl_coupon_click_to_amount,couponData.couponAmount));
                layout_coupon.setVisibility(View.VISIBLE);

                // The coupon bar only becomes clickable one second after it appears; a tap shows
                // the dim view and requests a coupon, answered in
                // didPaymentRequest_GetCouponFinished.
                new Handler().postDelayed(() -> {
                    layout_coupon.setOnClickListener(view -> {
                        _viewProgress.setVisibility(View.VISIBLE);
                        mPaymentRequest.getCoupon("");
                    });
                }, 1000);
            }else if(couponData.bannerType == 1){// is banner view
                findViewById(R.id.paymentPlanCardView).setVisibility(View.VISIBLE);
                if(couponData.bannerURL != null && !TextUtils.isEmpty(couponData.bannerURL)){
                    Picasso.get().load(AppGlobal.getPhotoUrl(couponData.bannerURL)).into(ivFreeTrialBanner);
                }

                layoutFreeTrialBanner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A Stripe dialog opens CouponActivity as a free-trial coupon, but only if
                        // canShowWithInterval passes once notShowWithIn and showPopUpType are set;
                        // other payment methods open BecomeFreeTrialVIPPopupActivity.
                        if(dialogData != null && dialogData.paymentMethod.equalsIgnoreCase("Stripe")){

                            dialogData.notShowWithIn = 1;
                            dialogData.showPopUpType = -1;
                            if(dialogData.canShowWithInterval()){

                                // The show time is saved before opening, so the interval check
                                // counts from this tap.
                                dialogData.saveShowTime();
                                Intent intent = new Intent(PaymentPlanActivity.this, CouponActivity.class);
                                intent.putParcelableArrayListExtra("countryCodeArr", dialogData.phoneCountryCodeArrayList);
                                intent.putExtra("cannotReceive", dialogData.cannotReceive);
                                intent.putExtra("sendCouponMethod", dialogData.sendCouponMethod);
                                intent.putExtra("title", dialogData.header);
                                intent.putExtra("content", dialogData.content);


                                intent.putExtra("receiveBy", dialogData.receiveBy);
                                intent.putExtra("receiveByIcon", dialogData.receiveByIcon);
                                intent.putExtra("couponType", "freeTrial");

                                startActivity(intent);
                            }

                        }else{
                            Intent intent = new Intent(PaymentPlanActivity.this, BecomeFreeTrialVIPPopupActivity.class);

                            intent.putExtra("icon",dialogData.icon);
                            intent.putExtra("cannotReceive", dialogData.cannotReceive);
                            intent.putExtra("sendCouponMethod", dialogData.sendCouponMethod);
                            intent.putExtra("title", dialogData.header);
                            intent.putExtra("content", dialogData.content);

                            intent.putExtra("receiveBy", dialogData.receiveBy);
                            intent.putExtra("receiveByIcon", dialogData.receiveByIcon);
                            intent.putExtra("paymentMethod",dialogData.paymentMethod);

                            intent.putExtra("terms",dialogData.terms);
                            intent.putExtra("desc",dialogData.description);
                            intent.putParcelableArrayListExtra("countryCodeArr", dialogData.phoneCountryCodeArrayList);

                            intent.putExtra("ProductID",dialogData.productID);

                            startActivity(intent);
                        }
                    }
                });
            }

            // Checked regardless of bannerType; when set, the coupon popup opens on top of this
            // screen.
            if (couponData.showCoupon) {
                CouponPopupActivity.Show(this,couponData);
            }
        }




        this.groupNum = group;
        // Every reply sets the currency to "$" and the available method to the Google Play
        // constant.
        this.currency = "$";
        this.mAvailablePaymentMethod = Constants.PaymentMethod_GooglePlay;
        this.mPopupMessage = tipsContent;
        this.mPopupTitle = tipsTitle;
        this.mDiscountImage = tipsIconUrl;
        this.mShowSelectMethodPopup = showSelectMethodPopup;
        // The adapter was built before this flag was known, so its copy is updated as well.
        this.priceFromGoogle = _priceFromGoogle;

        if (planAdapter != null) {
            planAdapter.priceFromGoogle = _priceFromGoogle;
        }


        // With Google prices, fetchProductIds answers later in didGetPriceFinished or
        // didGetPriceFailed, which fill the *Final fields; otherwise the server prices are copied
        // right here.
        if (this.priceFromGoogle) {
            if (this.etIabHelperV2 != null) {
                this.etIabHelperV2.fetchProductIds();
            }

        } else {
            for (Payment dataSet : results) {
                if(!TextUtils.isEmpty(dataSet.mMainPrice)) {
                    // A plan without a main price shows its sub price in the main slot, e.g.
                    // mMainPrice "" and mSubPrice "HK$88" give mMainPriceFinal "HK$88".
                    dataSet.mMainPriceFinal = dataSet.mMainPrice;
                } else {
                    dataSet.mMainPriceFinal = dataSet.mSubPrice;
                }

                dataSet.dailyPriceFinal = dataSet.dailyPrice;
                dataSet.mSubPriceFinal = dataSet.mSubPrice;
            }
        }

        // Restore is offered only when the server allows it: as the tvRestore text in popup mode,
        // otherwise as the menu item once the menu exists.
        if (ableResumePurchase) {
            if(isPopup){
                findViewById(R.id.tvRestore).setVisibility(View.VISIBLE);
            }else{
                if (menu != null) {
                    menu.findItem(R.id.action_restore_purchase).setVisible(true);
                }
            }
        }

        // Refilled in place because the adapter holds this same list object.
        mDataset.clear();
        mDataset.addAll(results);

        paymentFeatures.clear();
        paymentFeatures.addAll(paymentFeatureArrayList);

        // Run after the new plans are in place so the Continue tag reflects this reply's default
        // plan.
        updateDefaultDailyPrice();
        rlContinue.setVisibility(View.VISIBLE);
        // The stroke is one and a half _1sdp in whole pixels, e.g. a 3 px _1sdp gives 3 + 1 = 4
        // px.
        mcvContinueTag.setStrokeWidth((int)getResources().getDimension(R.dimen._1sdp)  + ((int)getResources().getDimension(R.dimen._1sdp)/2));
        planAdapter.notifyDataSetChanged();
        paymentFeatureAdapter.notifyDataSetChanged();
        if(planProgressBarContainer!= null) {
            planProgressBarContainer.setVisibility(View.GONE);
        }
        setTerms();
    }






    /**
     * Handles a failed server request: removes the dim view, lets GeneralHelper.isForceReLogin
     * deal with it first, and only when that returns false shows a confirm-only alert.
     */
    @Override
    public void didPaymentRequest_Error(PaymentRequest request, int requestType, String errorMsg, ETConnection.ConnectionErrorType errorType, int errorCode,DialogData dialogData) {

        this._viewProgress.setVisibility(View.GONE);

        if (!GeneralHelper.isForceReLogin(PaymentPlanActivity.this, errorType, errorCode)) {
            String sMsg = AppGlobal.showErrorMeesageWithType(PaymentPlanActivity.this, errorMsg, errorType, PaymentPlanActivity.this, request, requestType, errorCode);
            AppGlobal.showAlertConfirmOnly(PaymentPlanActivity.this, sMsg, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // requestType 4 only closes the alert; every other failed request also closes
                    // this screen with RESULT_OK.
                    if (requestType == 4) {
                        return;
                    }
                    setResult(RESULT_OK);
                    finish();
                }
            });
        }
    }


    /**
     * redirectURL is passed as null here, so a success from this path never appends an internal
     * reference number.
     */
    @Override
    public void didETIabHelperResult(int errorCode, PurchaseVerifyResult result) {
        this.didETIabHelperResult(errorCode, result.message, null, result.purchase.getOriginalJson(), result.showServerErrMsg,result.showRestorePurchase);
    }

    /**
     * Passes showRestorePurchase as false, so for codes 2 and 15 the second button opens the
     * support email, and code 23 gets no second button.
     */
    @Override
    public void didETIabHelperResult(int errorCode, final String errorMsg ,final String redirectURL, String productJson ,boolean showServerErrMsg) {
        this.didETIabHelperResult(errorCode, errorMsg, redirectURL, productJson, showServerErrMsg, false);
    }

    /**
     * Turns a billing result code into one alert; the work is posted to the main looper so the
     * views are touched on the UI thread whichever thread calls this.
     */
    public void didETIabHelperResult(final int errorCode, final String errorMsg , final String redirectURL, final String productJson, final boolean showServerErrMsg, final boolean showRestorePurchase) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                //reset/prepare interface
                _viewProgress.setVisibility(View.VISIBLE);
                // Reset for each result; only codes 0 and 5 set it to true.
                doRedirect = false;
                //set message
                String confirmText = getResources().getString(R.string.Confirm);
                String message = "";
                String retryText = null;
                // Each code picks the message and, where set, a second button text in retryText;
                // confirmText stays Confirm unless a case changes it, and codes 102 and 105 share
                // the cancelled message.
                switch (errorCode) {
                    case 0: // purchase succeeded
                        AppPixel.LogPurchase(PaymentPlanActivity.this);
                        AppPixel.LogProductByPeriod_GooglePay(PaymentPlanActivity.this,
                                mHelperSKU);
                        // A non-empty helper message is shown as is; otherwise the generic success
                        // text is used and a reference number may be appended.
                        message = errorMsg;
                        if (message != null && !message.isEmpty()) {
                            message = errorMsg;
                        }else {
                            message = getResources().getString(R.string.status_PurchaseSuccess);
                            if (redirectURL != null && !redirectURL.trim().isEmpty()) {
                                // The key is found in a lowercased copy but cut from the original,
                                // so the value keeps its case: "...&InternalRefNum=AB12" yields
                                // AB12, 15 being the length of "internalrefnum=".
                                if ((redirectURL.toLowerCase()).indexOf("internalrefnum=") > -1){
                                    message += "\n\n" + getResources().getString(R.string.internal_ref_num) + redirectURL.substring(redirectURL.toLowerCase().indexOf("internalrefnum=") + 15);
                                }
                            }
                        }
                        doRedirect = true;
                        break;
                    case 1:
                        message = getResources().getString(R.string.status_HelperIsNull) + "\n(Error: 1001)";
                        confirmText = getResources().getString(R.string.Close);
                        retryText = getResources().getString(R.string.Retry);
                        break;
                    case 2:
                        message = getResources().getString(R.string.status_PurchaseFailure, getString(R.string.app_name)) + "\n(Error: 1006)";
                        confirmText = getResources().getString(R.string.Close);
                        retryText = getResources().getString(R.string.status_PurchaseFailure_Contact);
                        break;
                    case 3:
                        message = getResources().getString(R.string.status_LoadInventoryFailure) + "\n(Error: 1007)";
                        confirmText = getResources().getString(R.string.Close);
                        retryText = getResources().getString(R.string.Retry);
                        break;
                    case 4:
                        message = getResources().getString(R.string.status_PurchaseIsPurchased);
                        break;
                    case 5: // restore succeeded
                        message = getResources().getString(R.string.status_RestoreSuccess);
                        if (redirectURL != null && !redirectURL.trim().isEmpty()) {
                            if ((redirectURL.toLowerCase()).indexOf("internalrefnum=") > -1) {
                                message += "\n\n" + getResources().getString(R.string.internal_ref_num) + redirectURL.substring(redirectURL.toLowerCase().indexOf("internalrefnum=") + 15);
                            }
                        }
                        doRedirect = true;
                        break;
                    case 6:
                        message = getResources().getString(R.string.status_LoadInventoryFailure) + "\n(Error: 1008)";
                        confirmText = getResources().getString(R.string.Close);
                        retryText = getResources().getString(R.string.Retry);
                        break;
                    case 7:
                        message = getResources().getString(R.string.status_RestoreNoPurchasedItem);
                        break;
                    case 8:
                        message = getResources().getString(R.string.status_RestorePurchaseUsed);
                        break;
                    case 9:
                        message = getResources().getString(R.string.status_HelperPurchasing) + "\n(Error: 1002)";
                        break;
                    case 10:
                        message = getResources().getString(R.string.status_HelperRestoring) + "\n(Error: 1003)";
                        break;
                    case 11:
                        message = getResources().getString(R.string.status_HelperVerifing) + "\n(Error: 1004)";
                        break;
                    case 14:
                        message = getResources().getString(R.string.status_HelperCheckouting) + "\n(Error: 1011)";
                        confirmText = getResources().getString(R.string.Close);
                        break;
                    case 15:
                        message = getResources().getString(R.string.status_HelperCheckoutFailure, getString(R.string.app_name)) + "\n(Error: 1012)";
                        confirmText = getResources().getString(R.string.Close);
                        retryText = getResources().getString(R.string.status_PurchaseFailure_Contact);
                        break;
                    case 19:
                        message = getResources().getString(R.string.status_GoogleNeedLogin) + "\n(Error: 1009)";
                        break;
                    case 20:
                        message = "" + errorCode;
                        break;
                    case 22:
                        message = getResources().getString(R.string.NoNetwork_Error) + "\n(Error: 1013)";
                        confirmText = getResources().getString(R.string.Close);
                        break;
                    case 23: // verification failed
                        // The server's own message is shown only when the helper sets
                        // showServerErrMsg and the message is non-empty; otherwise the fixed
                        // verification failure text is used.
                        if (!TextUtils.isEmpty(errorMsg) && showServerErrMsg) {
                            message = errorMsg;
                        }else {
                            message = getResources().getString(R.string.status_VerifyFailure) + "\n(Error: 1014)";
                        }
                        // retryText decides whether a second button exists; for code 23 it exists
                        // only when a restore may be offered.
                        if (showRestorePurchase) {
                            confirmText = getResources().getString(R.string.Confirm);
                            retryText = getResources().getString(R.string.Retry);
                        }else {
                            confirmText = getResources().getString(R.string.Confirm);
                            retryText = null;
                        }
                        break;
                    case 99:
                        message = getResources().getString(R.string.status_LoadInventoryFailure) + "\n(Error: 1019)";
                        break;
                    case 100:
                        message = getResources().getString(R.string.status_SkuNotFound) + "\n(Error: 1016)";
                        break;
                    case 101:
                        message = getResources().getString(R.string.status_Error) + "\n(Error: 1018)";
                        break;
                    case 102:
                    case 105:
                        message = getResources().getString(R.string.status_UserCancelled) + "\n(Error: 1005)";
                        break;
                    case 104:
                        message = getResources().getString(R.string.status_GoogleReturnNullData, getString(R.string.app_name)) + "\n(Error: 1010)";
                        confirmText = getResources().getString(R.string.Close);
                        retryText = getResources().getString(R.string.goto_setting);
                        break;
                    case 109:
                        message = getResources().getString(R.string.status_PurchaseIsNull) + "\n(Error: 1017)";
                        break;
                    case 110:
                        message = getResources().getString(R.string.status_GoogleNeedLogin) + "\n(Error: 1015)";
                        break;
                    // Codes not listed show the helper's message, or buy_vip_fail when that is
                    // empty.
                    default:
                        message = errorMsg;
                        if (TextUtils.isEmpty(message)) {
                            message = getResources().getString(R.string.buy_vip_fail);
                        }
                        break;
                }

                //stop interface or open
                if (singolAlertView != null) {
                    // Only one result alert exists at a time; a result arriving while one is open
                    // is dropped, and the dim view set above stays until that alert is dismissed.
                    return;
                }
                //show
                final boolean finalDoRedirect = doRedirect;

                // finalDoRedirect captures the flag for the button listener, since the next result
                // resets the field.
                singolAlertView = new SingolAlertView(PaymentPlanActivity.this);
                singolAlertView.setTitle(R.string.purchase_information);
                singolAlertView.setCanFocusable(false);
                singolAlertView.addMessage(message);
                // First button: after success it clears the DataLoader data and opens
                // MainContentActivity, otherwise it hides the dim view; for code 23 with restore
                // allowed it then opens a second alert offering a support email.
                singolAlertView.addButton(confirmText, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (finalDoRedirect) {
                            DataLoader.SharedLoader(PaymentPlanActivity.this).clearAllData();

                            Intent intent = new Intent(PaymentPlanActivity.this, MainContentActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("finishedPayment", "true");

                            startActivity(intent);
                        }else {
                            _viewProgress.setVisibility(View.GONE);
                        }

                        if (errorCode == 23) {

                            if (showRestorePurchase) {
                                final SingolAlertView singolAlertView2 = new SingolAlertView(PaymentPlanActivity.this);
                                singolAlertView2.setTitle(R.string.purchase_information);
                                singolAlertView2.addMessage(getResources().getString(R.string.status_VerifyFailure_2));
                                singolAlertView2.addButton(getResources().getString(R.string.Confirm), null);
                                singolAlertView2.addButton(getResources().getString(R.string.status_PurchaseFailure_Contact), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String json = "";
                                        // The purchase JSON joins the email body on its own line,
                                        // only when it passes isValidString.
                                        if (GeneralHelper.isValidString(productJson)) {
                                            json = "\n" + productJson;
                                        }


                                        String BODY = "***" + getResources().getString(R.string.wrong_information) + "***\n";
                                        BODY += "Reference Message:" + errorMsg + json + "\n";
                                        BODY += "***" + getResources().getString(R.string.dun_del_above_information) + "***";
                                        // The support address comes from the build-type config,
                                        // falling back to AppGlobal.Support_Email_HK; the subject
                                        // carries the logged-in user's key as reference.
                                        final String ToAddress = AppBuildInType.SharedBuildType().getStringValue("support", AppGlobal.Support_Email_HK);
                                        Intent intentMain = new Intent(Intent.ACTION_SENDTO);
                                        intentMain.setData(Uri.parse("mailto:" + ToAddress));
                                        intentMain.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.buy_vip_fail) + " (Reference Key: " + AppGlobal.LoginUserPkey + ")");
                                        intentMain.putExtra(Intent.EXTRA_TEXT, BODY);
                                        startActivity(intentMain);
                                    }
                                });
                                singolAlertView2.setCancelable(false);
                                singolAlertView2.show(PaymentPlanActivity.this);
                            }
                        }
                    }
                });
                // Records which button was pressed and returns true; the dismiss listener reads
                // the stored index.
                singolAlertView.mDelegate = new SingolAlertView.SingolAlertViewDelegate() {
                    @Override
                    public Boolean didSingolAlertViewOnButtonClick(SingolAlertView alertView, int buttonIndex) {
                        paymentAlertClickedIndex = buttonIndex;

                        return true;
                    }
                };
                singolAlertView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        singolAlertView = null;
                        // At index 1 the dim view is left to that button's handler; any other
                        // index is reset to 0 and the dim view removed. Clearing singolAlertView
                        // lets the next result show a new alert.
                        if (paymentAlertClickedIndex != 1) {
                            paymentAlertClickedIndex = 0;
                            _viewProgress.setVisibility(View.GONE);
                        }
                    }
                });
                // The second button is added only for codes whose case set retryText.
                if (retryText != null) {
                    singolAlertView.addButton(retryText, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            _viewProgress.setVisibility(View.GONE);
                            // Codes 1, 3 and 6 repeat the last billing action from
                            // mHelperPurchase, mHelperRestore and mHelperSKU if the helper is
                            // ready; 2, 15 and 23 restore when showRestorePurchase is set, else
                            // email support; 104 calls FloatWindowManager.gotToSetting.
                            switch (errorCode) {
                                case 1:
                                case 3:
                                case 6:
                                case 14: {
                                    if (etIabHelperV2.isReady()) {
                                        if (mHelperPurchase) {
                                            _viewProgress.setVisibility(View.VISIBLE);
                                            etIabHelperV2.doPurchase(mHelperSKU);
                                        } else if (mHelperRestore) {
                                            _viewProgress.setVisibility(View.VISIBLE);
                                            etIabHelperV2.doRestore();
                                        }
                                    }
                                    break;
                                }
                                case 2:
                                case 15:
                                case 23: {
                                    //retry restore purchase
                                    if (showRestorePurchase) {
                                        mHelperPurchase = false;
                                        mHelperRestore = true;

                                        etIabHelperV2.doRestore();
                                        _viewProgress.setVisibility(View.VISIBLE);


                                    } else {
                                        String json = "";
                                        if (!TextUtils.isEmpty(productJson)) {
                                            json = "\n" + productJson;
                                        }

                                        String BODY = "***" + getResources().getString(R.string.wrong_information) + "***\n";
                                        BODY += "Reference Message:" + errorMsg + json + "\n";
                                        BODY += "***" + getResources().getString(R.string.dun_del_above_information) + "***";
                                        final String ToAddress = AppBuildInType.SharedBuildType().getStringValue("support", AppGlobal.Support_Email_HK);
                                        Intent intentMain = new Intent(Intent.ACTION_SENDTO);
                                        intentMain.setData(Uri.parse("mailto:" + ToAddress));
                                        intentMain.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.buy_vip_fail) + " (Reference Key: " + AppGlobal.LoginUserPkey + ")");
                                        intentMain.putExtra(Intent.EXTRA_TEXT, BODY);
                                        startActivity(intentMain);
                                    }
                                    break;
                                }
                                case 104: {
                                    _viewProgress.setVisibility(View.GONE);
                                    FloatWindowManager manager = FloatWindowManager.getInstance();
                                    manager.gotToSetting(PaymentPlanActivity.this);
                                    break;
                                }
                            }
                        }
                    });
                }
                singolAlertView.setCancelable(false);
                singolAlertView.show(PaymentPlanActivity.this);
            }
        };
        mainHandler.post(myRunnable);

    }




    /**
     * Any token error from the helper, whatever isConsumeItemList is, sends the user to log in
     * again.
     */
    @Override
    public void didETIabHelperTokenError(boolean isConsumeItemList) {
        GeneralHelper.isForceReLogin(PaymentPlanActivity.this, null, true);
    }
    /**
     * Overwrites the *Final prices of each plan whose product ID matches a Google SKU ignoring
     * case, then refreshes the Continue tag and the list on the main thread; plans with no
     * matching SKU keep their current *Final values.
     */
    @Override
    public void didGetPriceFinished(final Map<String, SkuDetails> googlePriceMap) {


        Set<String> idSet = googlePriceMap.keySet();
        for (String id : idSet) {



            for (int j = 0; j < mDataset.size(); j++) {
                Payment product = mDataset.get(j);
                if (product.mProductID.equalsIgnoreCase(id)) {
                    SkuDetails skuDetails = googlePriceMap.get(id);

                    // The Google formatted price string replaces the sub price as is.
                    product.mSubPriceFinal = skuDetails.getPrice();

                    // Micros to units, e.g. 12000000 micros gives 12.0.
                    double totalPrice = skuDetails.getPriceAmountMicros() / 1000000.0;


                    if (!TextUtils.isEmpty(product.mMainPrice)) {

                        // Monthly price is total over mPeriod months behind the currency code,
                        // e.g. 12.0 over "3" gives "USD4.00/月" for a USD SKU; only plans with a
                        // server main price get it.
                        float planPrice = (float) ((totalPrice / Float.parseFloat(product.mPeriod)));
                        product.mMainPriceFinal =  skuDetails.getPriceCurrencyCode() + String.format("%.2f/月", planPrice);
                    }

                    /* To get pay plan days */
                    int periodInteger = Integer.parseInt(product.mPeriod);

                    // Plan days run from now to now plus mPeriod calendar months, so 3 months is
                    // about 90 days, varying with the start date.
                    Calendar calendar = Calendar.getInstance();
                    Date date = calendar.getTime();

                    calendar.add(Calendar.MONTH, periodInteger);
                    Date result = calendar.getTime();

                    // Get msec from each, and subtract.
                    long diff = result.getTime() - date.getTime();
                    long diffDays = TimeUnit.MILLISECONDS.toDays(diff);

                    // set daily price
                    // formula = product price / days
                    float dailyPrice = (float) totalPrice / diffDays;
                    // Daily price is total over days to two decimals, e.g. 12.0 over 91 days gives
                    // USD0.13.
                    product.dailyPriceFinal = skuDetails.getPriceCurrencyCode() + String.format("%.2f", dailyPrice);


                    // A SKU updates at most one plan, since the first match ends the inner loop.
                    break;
                }
            }
        }
        // The price data above is written on the calling thread; only the tag and list refresh are
        // posted to the main looper.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                updateDefaultDailyPrice();
                if (planAdapter != null) {
                    planAdapter.notifyDataSetChanged();
                }
            }
        };
        mainHandler.post(myRunnable);
    }
    /**
     * Falls back to server prices for every plan; unlike the server path in the plan list
     * callback, mMainPriceFinal takes mMainPrice even when empty, without the sub price fallback.
     */
    @Override
    public void didGetPriceFailed() {
        for (int j = 0; j < mDataset.size(); j++) {
            Payment product = mDataset.get(j);
            product.mSubPriceFinal = product.mSubPrice;
            product.mMainPriceFinal = product.mMainPrice;
            product.dailyPriceFinal = product.dailyPrice;
        }

        updateDefaultDailyPrice();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                if (planAdapter != null) {
                    planAdapter.notifyDataSetChanged();
                }
            }
        };
        mainHandler.post(myRunnable);
    }

    @Override
    public void didPaymentRequest_CancelRecurringFinished(String memberSubscriptionID) {

    }

    /**
     * Pins text to font scale 1 so the system font size setting never enlarges this screen's text;
     * the configuration is changed and pushed with updateConfiguration only when the scale
     * differs, e.g. a device at 1.3 is reset to 1 on the first call.
     */
    @Override
    public Resources getResources() {

        Resources res = super.getResources();
        Configuration conf = res.getConfiguration();
        float deviceFontScale = conf.fontScale;

        if (deviceFontScale != 1) {
            conf.fontScale = 1;
            DisplayMetrics metrics = res.getDisplayMetrics();
            res.updateConfiguration(conf, metrics);
        }
        return res;
    }

}
