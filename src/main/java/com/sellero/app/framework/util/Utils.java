/*
 * Checks that a string is a whole, strictly valid date in a given SimpleDateFormat pattern; null
 * gives false.
 */
package com.sellero.app.framework.util;

import java.text.ParseException;
import java.text.ParsePosition;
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
            ParsePosition position = new ParsePosition(0);
            // parse(String) accepts a matching prefix, so this second parse checks that no
            // trailing text remains.
            format.parse(value, position);
            return position.getIndex() == value.length();
        } catch (ParseException e) {
            return false;
        }
    }
}
