/*
 * Static helpers for VIP expiry timestamps written as "yyyy-MM-dd HH:mm:ss" in GMT+8: one tests
 * whether the expiry still lies in the future, the other shifts the timestamp into the device's
 * offset. Both return a neutral value (false or an empty string) for blank or unparseable input.
 */
package com.sellero.app.request;

import com.sellero.app.content.global.AppGlobal;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class MemberHelper {
    public ArrayList<Member> mMembers;

    public static boolean isVIP(String vipDateTime){
        if (vipDateTime == null || vipDateTime.trim().isEmpty()) return false;
        try{
            TimeZone timeZone = TimeZone.getTimeZone("GMT+8");
            SimpleDateFormat requestDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            requestDateFormat.setTimeZone(timeZone);
            Calendar calendar = new GregorianCalendar();
            calendar.setTimeZone(timeZone);
            // Compares instants, so the zone matters only for reading the string; the member is
            // VIP until that wall-clock moment in GMT+8 has passed.
            if (calendar.getTime().before(requestDateFormat.parse(vipDateTime.trim()))) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }
    public static String toCurrentTimeZoneDate(String vipDateTime) {
        if (vipDateTime == null || vipDateTime.trim().isEmpty()) return "";
        try {
            // Minute difference added to the parsed time; when it is zero the input is returned
            // unchanged and untrimmed, and a difference of 60 turns 10:00:00 into 11:00:00.
            long diff = AppGlobal.getGMTOffsetMinute() - AppGlobal.getGMTOffsetMinute(8);
            if (diff == 0) return vipDateTime;
            TimeZone timeZone = TimeZone.getTimeZone("GMT+8");
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            format.setTimeZone(timeZone);
            Date date = format.parse(vipDateTime.trim());

            Calendar calendar = new GregorianCalendar();
            calendar.setTimeZone(timeZone);
            calendar.setTime(date);
            calendar.add(Calendar.MINUTE,(int) diff);

            // Formats with the same GMT+8 formatter, so the output is the shifted wall-clock time
            // rather than a zone-converted one.
            return format.format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }
}
