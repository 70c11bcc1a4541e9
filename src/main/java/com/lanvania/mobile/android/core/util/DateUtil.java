/*
 * Static helpers that format Dates into fixed patterns, parse strings back, count calendar days
 * between two dates and shift a local time toward GMT. Every pattern is a static SimpleDateFormat
 * built with the Chinese locale and shared by all callers. Each formatting method routes through
 * parseDateToString, which returns an empty string for a null date or format. The parseFrom
 * methods fall back to the current time when parsing fails, while parseStringToDate returns null
 * instead.
 */
package com.lanvania.mobile.android.core.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日期工具
 */
public class DateUtil {
    /**
     * dd pads the day to two digits (5 gives 05), while d leaves it as 5.
     */
    private static SimpleDateFormat dayFormat = new SimpleDateFormat("dd", Locale.CHINESE);
    private static SimpleDateFormat dayShortFormat = new SimpleDateFormat("d", Locale.CHINESE);
    /**
     * MM月 and M月 follow the same padded and unpadded rule for the month and append the month
     * character.
     */
    private static SimpleDateFormat monthFormat = new SimpleDateFormat("MM月", Locale.CHINESE);
    private static SimpleDateFormat monthShortFormat = new SimpleDateFormat("M月", Locale.CHINESE);
    private static SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm", Locale.CHINESE);
    /**
     * A time of 09:05 prints as 09:05 with HH:mm but as 9:5 with H:m.
     */
    private static SimpleDateFormat hourMinuteShortFormat = new SimpleDateFormat("H:m", Locale.CHINESE);
    /**
     * Local timestamp with a literal T and no zone offset; this is the default used by the
     * single-argument parseDateToString and by parseFromWhenDate.
     */
    private static SimpleDateFormat SDF = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.CHINESE);
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.CHINESE);
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
    private static SimpleDateFormat dateTimeMinuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINESE);

    public static String parseDateToString(Date date){
        return parseDateToString(date,SDF);
    }

    /**
     * Compares the yyyy-MM-dd text of the date and of now in the default zone, so any two times on
     * the same calendar day match; unlike the formatters it has no null guard.
     */
    public static boolean dateIsToday(Date date) {
        return dateFormat.format(date).equals(dateFormat.format(new Date()));
    }

    public static String parseDateToString(Date date, SimpleDateFormat sdf) {
        return date == null || sdf == null ? "" : sdf.format(date);
    }

    public static String parseToYYYYMMDDHHMM(Date date) {
        return parseDateToString(date, dateTimeMinuteFormat);
    }

    public static String parseToYYYYMMDD(Date date) {
        return parseDateToString(date, dateFormat);
    }

    public static String parseToDD(Date date) {
        return parseDateToString(date, dayFormat);
    }

    public static String parseToD(Date date) {
        return parseDateToString(date, dayShortFormat);
    }

    public static String parseToMM(Date date) {
        return parseDateToString(date, monthFormat);
    }

    public static String parseToM(Date date) {
        return parseDateToString(date, monthShortFormat);
    }

    public static String parseToHHmm(Date date) {
        return parseDateToString(date, hourMinuteFormat);
    }

    public static String parseToHm(Date date) {
        return parseDateToString(date, hourMinuteShortFormat);
    }

    public static String parseToHHmmss(Date date) {
        return parseDateToString(date, timeFormat);
    }

    /**
     * On a ParseException the current time is returned, so callers cannot tell a failed parse from
     * a real value; the default lenient parsing lets an out-of-range month such as 13 roll into
     * the next year.
     */
    public static Date parseFromYYYYMMDD(String dateString) {
        Date d = new Date();
        try {
            d = dateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;
    }

    /**
     * Only a time of day is parsed, so the date part falls on the epoch day in the default zone.
     */
    public static Date parseFromHHmmss(String timeString) {
        Date d = new Date();
        try {
            d = timeFormat.parse(timeString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;
    }

    public static Date parseFromWhenDate(String dateString) {
        Date d = new Date();
        try {
            d = SDF.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;
    }

    /**
     * Same pattern and fallback as parseFromHHmmss.
     */
    public static Date parseFromWhenTime(String timeString) {
        Date d = new Date();
        try {
            d = timeFormat.parse(timeString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;
    }

    /**
     * The format-then-parse round trip strips the time of day, so 23:00 on one day and 01:00 on
     * the next count as 1 day apart; if that parse fails, the original times are kept.
     */
    public static int daysBetween(Date smdate, Date bdate) {
        try {
            smdate = dateFormat.parse(dateFormat.format(smdate));
            bdate = dateFormat.parse(dateFormat.format(bdate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(smdate);
        long time1 = cal.getTimeInMillis();
        cal.setTime(bdate);
        long time2 = cal.getTimeInMillis();
        // 1000 * 3600 * 24 = 86,400,000 ms. The division rounds, so a 23- or 25-hour day across a
        // daylight-saving change still counts as one, and an smdate later than bdate gives a
        // negative count.
        long between_days = Math.round((time2 - time1) / (1000.0 * 3600 * 24));

        // The string round trip narrows the rounded long to an int.
        return Integer.parseInt(String.valueOf(between_days));
    }

    /**
     * 比较date1是否在date2之前
     * 
     * @return date1在date2之前：true 否则为false
     */
    public static boolean compareDate(Date date1, Date date2) {
        // Equal dates give false, and a null date1 throws NullPointerException.
        return date1.before(date2);
    }

    /**
     * 日期转为格林尼治标准时间
     */
    public static Date convertToGmt(Date date) {
        // The default zone's raw offset and DST savings drive the shift; in UTC+8 without DST (raw
        // offset 28,800,000 ms) a Date reading 20:00 becomes one reading 12:00.
        TimeZone tz = TimeZone.getDefault();
        Date retDate = null;
        if (date != null) {
            retDate = new Date(date.getTime() - tz.getRawOffset());
            // if we are now in DST, back off by the delta. Note that we are
            // checking the GMT date, this is the KEY.
            if (tz.inDaylightTime(retDate)) {
                Date dstDate = new Date(retDate.getTime() - tz.getDSTSavings());
                // check to make sure we have not crossed back into standard
                // time
                if (tz.inDaylightTime(dstDate))
                    retDate = dstDate;
            }
        }
        // A null input returns null.
        return retDate;
    }

    /**
     * Returns null when either argument is null or the text does not parse, with no stack trace.
     */
    public static Date parseStringToDate(String dateStr, SimpleDateFormat sdf) {
        Date date = null;
        if (dateStr != null && sdf != null) {
            try {
                date = sdf.parse(dateStr);
            } catch (ParseException ignored) {
            }
        }
        return date;
    }
}
