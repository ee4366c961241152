/*
 * Date helpers built on SimpleDateFormat. A new formatter is created on every call, so the methods
 * share no formatter state.
 */
package com.ixvera.locallife.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * "yyyy-MM-dd HH:mm:ss"（或秒/毫秒时间戳）→ 毫秒数；解析不了为 0
     */
    public static long StringToLong(String time) {
        if (time == null) {
            return 0;
        }
        // An all-digit string is a timestamp: up to 10 digits counts as seconds, longer as
        // milliseconds.
        if (time.matches("\\d+")) {
            long value = Long.parseLong(time);
            return time.length() <= 10 ? value * 1000 : value;
        }
        try {
            // Parsed in the device's default time zone. Any other format gives 0, so a caller that
            // subtracts the current time gets a negative value.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 长格式 "yyyy-MM-dd HH:mm:ss"
     */
    public static String dateToStrLong(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
    }

    /**
     * 日期 "yyyy-MM-dd"
     */
    public static String dateToStrLong2(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    public static Date getNowDate() {
        return new Date();
    }

    /**
     * 当前时间到毫秒 "yyyyMMddHHmmssSSS"（用作文件名）
     */
    public static String systemData() {
        // Two calls within the same millisecond return the same string.
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date());
    }
}
