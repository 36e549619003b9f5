package com.sellero.app.content.activity.payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sellero.app.R;
import com.sellero.app.content.activity.Dialog.DialogData;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.databinding.ActivityPaymentRecordBinding;
import com.sellero.app.framework.Pixel.AppPixel;
import com.sellero.app.framework.alertview.SingolAlertView;
import com.sellero.app.framework.connection.ETConnection;
import com.sellero.app.request.GeneralHelper;
import com.sellero.app.request.Payment;
import com.sellero.app.request.PaymentCancelRecurring;
import com.sellero.app.request.PaymentRequest;

import java.util.ArrayList;

/**
 * The user's VIP payment records, followed by the cancel-recurring hints, which PaymentAdapter
 * makes clickable. Pull down to reload.
 */
public class PaymentRecordListActivity extends AppCompatActivity implements PaymentRequest.GetListDelegate {

    public static final int RequestCode_CancelRecurring = 1;

    private ActivityPaymentRecordBinding binding;
    private PaymentRequest mPaymentRequest;
    private PaymentAdapter mAdapter;
    private ArrayList<Payment> mPayments = new ArrayList<>();
    private ArrayList<PaymentCancelRecurring> mCancelRecurrings = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPaymentRecordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);

        mPaymentRequest = new PaymentRequest(this);
        mPaymentRequest.mGetListDelegate = this;

        // The adapter shows the refresh circle while a cancel request runs.
        mAdapter = new PaymentAdapter(this, mPaymentRequest, binding.sl, mPayments, mCancelRecurrings);
        binding.paymentRecordRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.paymentRecordRecyclerView.setAdapter(mAdapter);

        binding.sl.setOnRefreshListener(() -> mPaymentRequest.getList());
        binding.sl.setRefreshing(true);
        mPaymentRequest.getList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppPixel.setScreenName(this, "PaymentRecordListActivity");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RequestCode_CancelRecurring && resultCode == RESULT_OK && data != null) {
            mAdapter.hasRecurring = data.getBooleanExtra("hasRecurring", false);
            mAdapter.cancelRecurringDate = data.getStringExtra("cancelRecurringDate");
            binding.sl.setRefreshing(true);
            mPaymentRequest.getList();
        }
    }

    @Override
    public void didPaymentRequest_GetListFinished(ArrayList<Payment> paymentArrayList, boolean hasRecurring, boolean hasiTunesRecurring, String cancelledRecurringDate, ArrayList<PaymentCancelRecurring> paymentCancelRecurringArrayList) {
        mPayments.clear();
        mPayments.addAll(paymentArrayList);
        mCancelRecurrings.clear();
        mCancelRecurrings.addAll(paymentCancelRecurringArrayList);
        mAdapter.hasRecurring = hasRecurring;
        mAdapter.hasiTunesRecurring = hasiTunesRecurring;
        mAdapter.cancelRecurringDate = cancelledRecurringDate;
        mAdapter.notifyDataSetChanged();
        binding.sl.setRefreshing(false);
    }

    @Override
    public void didPaymentRequest_CancelRecurringFinished(String message) {
        mPaymentRequest.getList();
        if (message != null && !message.isEmpty()) {
            new SingolAlertView(this)
                    .setTitle(R.string.Activity_Msg_Alert_Title)
                    .addMessage(message)
                    .addButton(R.string.Confirm, null)
                    .setCancelable(false)
                    .show(this);
        }
    }

    @Override
    public void didPaymentRequest_Error(PaymentRequest payRequest, int requestType, String message, ETConnection.ConnectionErrorType errorType, int errorCode, DialogData dialogData) {
        binding.sl.setRefreshing(false);
        if (!GeneralHelper.isForceReLogin(this, errorType, errorCode)) {
            AppGlobal.showAlertConfirmOnly(this, AppGlobal.showErrorMeesageWithType(this, message, errorType, this, payRequest, requestType, errorCode), null);
        }
    }
}
