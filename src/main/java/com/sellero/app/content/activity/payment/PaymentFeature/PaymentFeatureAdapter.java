package com.sellero.app.content.activity.payment.PaymentFeature;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.databinding.FragmentPaymentPlanFeaturePopupBinding;
import com.sellero.app.request.PaymentFeature;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Pages of the VIP feature slider on the plan screen, one per PaymentFeature. The list is the
 * caller's own: it refills it in place and calls notifyDataSetChanged.
 */
public class PaymentFeatureAdapter extends FragmentStatePagerAdapter {

    private ArrayList<PaymentFeature> mPaymentFeatures;

    public PaymentFeatureAdapter(FragmentManager fm, ArrayList<PaymentFeature> paymentFeatures) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mPaymentFeatures = paymentFeatures;
    }

    @Override
    public int getCount() {
        return mPaymentFeatures.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return FeatureFragment.newInstance(mPaymentFeatures.get(position));
    }

    /**
     * Pages are rebuilt after the list is refilled.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    public static class FeatureFragment extends Fragment {

        public static FeatureFragment newInstance(PaymentFeature paymentFeature) {
            FeatureFragment fragment = new FeatureFragment();
            Bundle args = new Bundle();
            args.putString("icon", paymentFeature.icon);
            args.putString("title", paymentFeature.title);
            args.putString("desc", paymentFeature.desc);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FragmentPaymentPlanFeaturePopupBinding binding = FragmentPaymentPlanFeaturePopupBinding.inflate(inflater, container, false);
            Bundle args = requireArguments();
            binding.tvTitle.setText(args.getString("title"));
            binding.tvDesc.setText(args.getString("desc"));
            binding.userIconContainer.setVisibility(View.GONE);
            String icon = args.getString("icon");
            if (!TextUtils.isEmpty(icon)) {
                Picasso.get().load(AppGlobal.getPhotoUrl(icon)).into(binding.ivIcon);
            }
            return binding.getRoot();
        }
    }
}
