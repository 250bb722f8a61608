/*
 * Trims timestamp text to its date prefix or its date-and-minute prefix; getTrueTime just returns
 * the device clock.
 */
package com.example.admin.yunapp.utils;

/**
 * 时间工具
 */
public class TimeUtils {

    public static long getTrueTime() {
        return System.currentTimeMillis();
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" -> "yyyy-MM-dd"
     */
    public static String subStringDate(String time) {
        return subString(time, 10);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" -> "yyyy-MM-dd HH:mm"
     */
    public static String subStringDateLong(String time) {
        return subString(time, 16);
    }

    private static String subString(String time, int length) {
        if (time == null) {
            return "";
        }
        // A string no longer than length comes back unchanged and null becomes "", so a bare date
        // passed to subStringDateLong stays as it is.
        return time.length() > length ? time.substring(0, length) : time;
    }
}
