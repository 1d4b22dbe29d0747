/*
 * Date helpers that use the default time zone and locale: the start of the current local day in
 * epoch millis, formatting with one shared pattern, and a check whether a date falls on today's
 * calendar day.
 */
package com.vivo.mobilead.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import protect.core.runtime.codec.strings.ByteDecoder;

/**
 * 日期工具类
 */
public class DateUtils {

    private static final SimpleDateFormat dateFormat = new SimpleDateFormat(ByteDecoder.decode(new byte[]{}, 214), Locale.getDefault());

    public static long getDayStartMillis() {
        long currentDayMillis = System.currentTimeMillis();
        TimeZone timeZone = TimeZone.getDefault();
        long offset = timeZone.getOffset(currentDayMillis);
        long realCurDayMillis = currentDayMillis + offset;
        // Shifts to local time, rounds down to a whole day (86,400,000 ms) and shifts back. At
        // UTC+8 (offset 28,800,000) at 01:00 local on day N, now is N*D-25,200,000; adding the
        // offset gives N*D+3,600,000; rounding gives N*D; subtracting the offset gives local
        // midnight.
        long timeMillis = realCurDayMillis / 86400000 * 86400000;
        return timeMillis - offset;
    }

    public static String formatDate(Date date) {
        return dateFormat.format(date);
    }

    /**
     * Compares year and day-of-year of d2 with now, both in the default zone. The same day in
     * another year counts as different.
     */
    public static boolean isDifferentDay(Date d2) {
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
        c2.setTime(d2);
        int oldYear = c2.get(Calendar.YEAR);
        int oldDayOfYear = c2.get(Calendar.DAY_OF_YEAR);

        int year = c1.get(Calendar.YEAR);
        int dayOfYear = c1.get(Calendar.DAY_OF_YEAR);

        return oldYear != year || oldDayOfYear != dayOfYear;
    }
}
