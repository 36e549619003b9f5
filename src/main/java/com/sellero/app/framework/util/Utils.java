package com.sellero.app.framework.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class Utils {

    /**
     * true when value parses, strictly, with the pattern.
     */
    public static boolean isValidDateFormat(String pattern, String value) {
        if (value == null) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ROOT);
        format.setLenient(false);
        try {
            format.parse(value);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }
}
