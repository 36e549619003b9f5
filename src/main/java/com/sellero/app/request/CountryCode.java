package com.sellero.app.request;

import org.json.JSONObject;

/**
 * A dialling code offered for coupons and trials. It is read from the same countryCodeList items
 * as PhoneCountryCode (id, country, description), and travels in the same "countryCodeArr"
 * extras, so it is one.
 */
public class CountryCode extends PhoneCountryCode {

    public CountryCode(JSONObject jo) {
        super(jo);
    }
}
