/*
 * Formats and parses dates with a new SimpleDateFormat per call, in the default locale, and builds
 * a few display strings from them. Parse failures return null or 0 instead of throwing.
 */
package com.example.admin.yunapp.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtil {

    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    public static String getCurDate(String pattern) {
        return dateToStr(new Date(), pattern);
    }

    /**
     * 今天是星期几, 如"星期一"
     */
    public static String getWeekDay() {
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes WEEK_DAYS
        // from 0 to 6.
        return WEEK_DAYS[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static String dateToStr(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * 解析失败返回null
     */
    public static Date strToDate(String str, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(str);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 两个"yyyy-MM-dd"日期共几天(含首尾), 如"共3天"
     */
    public static String getTimeDifference(String start, String end) {
        Date startDate = strToDate(start, "yyyy-MM-dd");
        Date endDate = strToDate(end, "yyyy-MM-dd");
        if (startDate == null || endDate == null) {
            return "";
        }
        // Worked example: a gap of 172800000 ms is 2.0 days, and adding 1 gives "共3天". Rounding
        // absorbs a 23- or 25-hour day caused by a daylight-saving change.
        long days = Math.round((endDate.getTime() - startDate.getTime()) / (24 * 60 * 60 * 1000.0)) + 1;
        return "共" + days + "天";
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 转毫秒, 失败返回0
     */
    public static long getTime(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            // 0 is also the epoch instant, so callers cannot tell a failed parse from that time.
            return 0;
        }
    }

    /**
     * 毫秒转"yyyy-MM-dd HH:mm"
     */
    public static String getStrTime(long time) {
        return dateToStr(new Date(time), "yyyy-MM-dd HH:mm");
    }
}
