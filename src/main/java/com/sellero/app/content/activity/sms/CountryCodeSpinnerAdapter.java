/*
 * Shows PhoneCountryCode items in a Spinner, building a fresh view from a binding each time the
 * closed spinner or a drop-down row is drawn.
 */
package com.sellero.app.content.activity.sms;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.sellero.app.databinding.ItemCountryCodeBinding;
import com.sellero.app.databinding.ItemCountryCodeSpinnerBinding;
import com.sellero.app.request.PhoneCountryCode;

import java.util.List;

/**
 * Country dialling codes for a Spinner: the closed spinner shows "Country +code", the drop-down
 * rows show the country and its code.
 */
public class CountryCodeSpinnerAdapter extends ArrayAdapter<PhoneCountryCode> {

    public CountryCodeSpinnerAdapter(Context context, int resource, List<PhoneCountryCode> countryCodeList) {
        // The resource id is only passed on to ArrayAdapter; both overrides inflate their own
        // binding layouts instead of using it.
        super(context, resource, countryCodeList);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // convertView is not reused, so each call inflates a new view.
        ItemCountryCodeSpinnerBinding binding = ItemCountryCodeSpinnerBinding.inflate(LayoutInflater.from(getContext()), parent, false);
        binding.title.setText(getItem(position).getCountryWithCode());
        return binding.getRoot();
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        ItemCountryCodeBinding binding = ItemCountryCodeBinding.inflate(LayoutInflater.from(getContext()), parent, false);
        binding.tvCountryName.setText(getItem(position).getCountry());
        // getDescription is shown as the dialling code after a "+", the same value
        // SmsPhoneActivity sends as the country code.
        binding.tvCountryCode.setText("+" + getItem(position).getDescription());
        return binding.getRoot();
    }
}
