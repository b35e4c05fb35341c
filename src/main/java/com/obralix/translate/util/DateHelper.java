/*
 * Converts a UTC timestamp string to epoch milliseconds and compares two instants by calendar day
 * in the default time zone.
 */
package com.obralix.translate.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateHelper {
    /**
     * Parses the string as UTC at minute precision, formats that instant as local wall-clock time,
     * then parses it back in the local zone. Returns 0 when the string is null or does not match
     * the pattern, since every exception is swallowed.
     */
    public static long parseDateToLocalMillis(String dateStr) {
        long result = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'", Locale.getDefault());
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = sdf.parse(dateStr);

            TimeZone tzDefault = TimeZone.getDefault();
            SimpleDateFormat sdfDefault = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            sdfDefault.setTimeZone(tzDefault);
            result = sdfDefault.parse(sdfDefault.format(date)).getTime();
        } catch (Exception ignored) {
        }
        return result;
    }

    public static boolean isSameDay(long dateMillis1, long dateMillis2) {
        org.joda.time.DateTime dateTime1 = new org.joda.time.DateTime(dateMillis1);
        org.joda.time.DateTime dateTime2 = new org.joda.time.DateTime(dateMillis2);
        // Equal year and day-of-year means the same calendar date in Joda's default zone.
        return dateTime1.getDayOfYear() == dateTime2.getDayOfYear() && dateTime1.getYear() == dateTime2.getYear();
    }
}
