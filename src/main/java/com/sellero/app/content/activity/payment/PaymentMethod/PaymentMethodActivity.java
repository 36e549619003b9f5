package com.sellero.app.content.activity.payment.PaymentMethod;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellero.app.R;
import com.sellero.app.content.activity.Constants;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.databinding.ActivityPaymentMethodBinding;
import com.sellero.app.databinding.ItemPaymentMethodBinding;
import com.sellero.app.framework.Pixel.AppPixel;
import com.squareup.picasso.Picasso;

/**
 * Lets the user pick one of the plan's payment methods ("paymentMethod", comma separated). The
 * choice goes back as "method" with the plan's "position"; closing returns RESULT_CANCELED.
 */
public class PaymentMethodActivity extends AppCompatActivity {

    private ActivityPaymentMethodBinding binding;
    private String[] mPaymentMethods;
    private int mPosition;
    private int mPaymentMethodDiscount;
    private String mGooglePlayExtraPeriod;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPaymentMethodBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        String paymentMethod = intent.getStringExtra("paymentMethod");
        mPaymentMethods = TextUtils.isEmpty(paymentMethod) ? new String[0] : paymentMethod.split(",");
        mPosition = intent.getIntExtra("position", 0);
        mPaymentMethodDiscount = intent.getIntExtra("paymentMethodDiscount", 0);
        mGooglePlayExtraPeriod = intent.getStringExtra("googlePlayExtraPeriod");

        binding.tvTitle.setText(R.string.pay_payment_method_title);
        binding.tvTipsTitle.setText(intent.getStringExtra("tipsTitle"));
        binding.tvTipsContent.setText(intent.getStringExtra("tipsContent"));
        String tipsIconUrl = intent.getStringExtra("tipsIconUrl");
        if (!TextUtils.isEmpty(tipsIconUrl)) {
            Picasso.get().load(AppGlobal.getPhotoUrl(tipsIconUrl)).into(binding.ivTipsIcon);
        }

        binding.paymentMethodRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.paymentMethodRecyclerView.setAdapter(new MethodAdapter());
        binding.btnClose.setOnClickListener(v -> finish());
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppPixel.setScreenName(this, "PaymentMethodActivity");
    }

    private void selectMethod(String method) {
        Intent data = new Intent();
        data.putExtra("method", method);
        data.putExtra("position", mPosition);
        setResult(RESULT_OK, data);
        finish();
    }

    private class MethodAdapter extends RecyclerView.Adapter<MethodAdapter.ViewHolder> {

        class ViewHolder extends RecyclerView.ViewHolder {
            ItemPaymentMethodBinding mBinding;

            ViewHolder(ItemPaymentMethodBinding itemBinding) {
                super(itemBinding.getRoot());
                mBinding = itemBinding;
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(ItemPaymentMethodBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            String method = mPaymentMethods[position].trim();
            boolean isGooglePlay = method.equalsIgnoreCase(Constants.PaymentMethod_GooglePlay);
            holder.mBinding.tvPaymentMethod.setText(method);
            // Google Play may add extra time to the plan; the other methods may be cheaper.
            boolean showExtraPeriod = isGooglePlay && !TextUtils.isEmpty(mGooglePlayExtraPeriod);
            holder.mBinding.tvPaymentExtraPeriod.setVisibility(showExtraPeriod ? View.VISIBLE : View.GONE);
            holder.mBinding.tvPaymentExtraPeriod.setText(mGooglePlayExtraPeriod);
            boolean showDiscount = !isGooglePlay && mPaymentMethodDiscount > 0;
            holder.mBinding.tvPromoSentence.setVisibility(showDiscount ? View.VISIBLE : View.GONE);
            holder.mBinding.tvPromoSentence.setText(getString(R.string.pay_payment_method_save, mPaymentMethodDiscount));
            holder.mBinding.methodRelativeLayout.setOnClickListener(v -> selectMethod(method));
        }

        @Override
        public int getItemCount() {
            return mPaymentMethods.length;
        }
    }
}
