package com.melvanix.as.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Millisecond times as text in the device's time zone. A pattern may carry literal text, e.g.
 * "参与时间：yyyy-MM-dd".
 */
public class DateUtil {

    public static String long2str(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String getDateStr(long millis, String pattern) {
        return long2str(millis, pattern);
    }

    public static String formateLocalData(long millis, String pattern) {
        return long2str(millis, pattern);
    }

    public static String getCurrentTime(String pattern) {
        return long2str(System.currentTimeMillis(), pattern);
    }

    /**
     * ISO 8601 basic form, e.g. 20181203T153045: no colons, as it is used in file names.
     */
    public static String formatISO8601Date(Date date) {
        return new SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.US).format(date);
    }
}
