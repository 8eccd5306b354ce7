/*
 * Converts between millisecond timestamps, Date objects and two fixed text patterns, and measures
 * differences between dates. Each formatter is built per call with an English locale and the
 * device's default time zone, so no formatter instance is shared between calls.
 */
package com.stone.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具，时间戳单位为毫秒
 */
public class GCDateUtils {
    private static final String YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";
    private static final String YYYY_MM_DD = "yyyy-MM-dd";

    /**
     * A new SimpleDateFormat is built on every call because one instance must not be used by
     * several threads at once. The English locale keeps the text the same whatever the device
     * language is.
     */
    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(date);
    }

    public static Date getDateNow() {
        return new Date();
    }

    public static Date getTimeStampToDate(long timeStamp) {
        return new Date(timeStamp);
    }

    public static String getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(long timeStamp) {
        return format(new Date(timeStamp), YYYY_MM_DD_HH_MM_SS);
    }

    public static String getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(String timeStamp) {
        // Blanks around the number are trimmed first. A non-numeric or empty string throws
        // NumberFormatException to the caller.
        return getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(Long.parseLong(timeStamp.trim()));
    }

    public static String getTimeStampToYYYY_MM_DD_EN(long timeStamp) {
        return format(new Date(timeStamp), YYYY_MM_DD);
    }

    public static String getDateToString_YYYY_MM_DD_HH_MM_SS_EN(Date date) {
        return format(date, YYYY_MM_DD_HH_MM_SS);
    }

    public static String getDateToString_YYYY_MM_DD_EN(Date date) {
        return format(date, YYYY_MM_DD);
    }

    /**
     * 解析失败时返回 null
     */
    public static Date getStringToDate_YYYY_MM_DD_HH_MM_SS_EN(String str) {
        try {
            return new SimpleDateFormat(YYYY_MM_DD_HH_MM_SS, Locale.ENGLISH).parse(str);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 当前时间戳（毫秒）
     */
    public static String getLocalDateStamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * 两个日期相差的自然天数（date1 - date2，按本地日历日计算）
     */
    public static long getDateDifferenceDays(Date date1, Date date2) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(YYYY_MM_DD, Locale.ENGLISH);
            // Each date is formatted to its local calendar day and parsed back, which drops the
            // time of day. For example, 23:59 on one day and 00:01 on the next differ by one day.
            long diff = sdf.parse(sdf.format(date1)).getTime() - sdf.parse(sdf.format(date2)).getTime();
            // The result is rounded rather than truncated so that 23- or 25-hour days around
            // daylight-saving changes still count as whole days. For example, 23 h / 24 h = 0.96,
            // which rounds to 1.
            return Math.round(diff / (24.0 * 60 * 60 * 1000));
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 两个时间相差的秒数（date1 - date2）
     */
    public static long getDateDifferenceSeconds(Date date1, Date date2) {
        // Integer division truncates toward zero, so 1999 ms gives 1 and -1999 ms gives -1.
        return (date1.getTime() - date2.getTime()) / 1000;
    }
}
