/*
 * Formats and parses date strings with SimpleDateFormat in the China locale, and turns a past time
 * into a relative label for comments. Parsing tries two patterns in turn. Input it cannot read
 * falls back quietly, to 0 or to the text itself, instead of throwing. A new formatter is built on
 * every call, so no formatter instance is shared between calls or threads.
 */
package com.ixvera.locallife.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeHelper {

    private static final TimeHelper INSTANCE = new TimeHelper();

    public static TimeHelper getInstance() {
        return INSTANCE;
    }

    /**
     * 今天 "yyyy-MM-dd"
     */
    public String getStringDateShort() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 或 "yyyy-MM-dd HH:mm" → 毫秒数；解析不了为 0
     */
    public long millisecondToLong2(String time) {
        // An unreadable or null string gives 0 rather than throwing, so callers comparing times
        // will see such values as the epoch.
        Date date = parse(time);
        return date == null ? 0 : date.getTime();
    }

    /**
     * 现在 "yyyy-MM-dd HH:mm:ss"
     */
    public static String getStringDate() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /**
     * 评论时间：刚刚 / N分钟前 / N小时前 / N天前，一个月以上显示日期
     */
    public static String getShowTime(String time) {
        Date date = parse(time);
        if (date == null) {
            // Unparseable text is shown as it is, and null is shown as an empty string.
            return time == null ? "" : time;
        }
        // Elapsed time in whole minutes, rounded down. A time in the future gives a negative value
        // and so falls into the first branch.
        long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 60 * 24) {
            // For example, 150 minutes gives 2小时前, and 3000 minutes gives 3000 / 60 / 24 = 2, so
            // 2天前. From 30 days (43200 minutes) on, the date is shown instead.
            return minutes / 60 + "小时前";
        } else if (minutes < 60 * 24 * 30) {
            return minutes / 60 / 24 + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    private static Date parse(String time) {
        if (time == null) {
            return null;
        }
        // The pattern with seconds is tried first. A string without seconds fails it and is then
        // parsed with the shorter pattern. Surrounding whitespace is trimmed before either try.
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"}) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(time.trim());
            } catch (ParseException ignored) {
            }
        }
        return null;
    }
}
