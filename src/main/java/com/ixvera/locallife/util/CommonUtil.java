/*
 * Static helpers for display: image URLs, masked phone numbers, countdowns, dates, counts and
 * prices, plus a shared click-debounce timestamp and the screen size. They stand alone, except
 * that getSalesNum calls getValueNum.
 */
package com.ixvera.locallife.util;

import android.content.Context;
import android.widget.Toast;

import com.ixvera.locallife.api.NetUrlUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CommonUtil {

    /**
     * Shared by every caller of isFastDoubleClick, so a tap on one button makes a tap on a
     * different button within a second count as fast.
     */
    private static long lastClickTime;

    /**
     * 后台给的相对路径拼成完整地址；已是完整地址（http/https）的原样返回
     */
    public static String getUrl(String path) {
        if (path == null || path.isEmpty()) {
            return "";
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        // Drops one leading slash, so "/img/a.jpg" and "img/a.jpg" both become NetUrlUtils.HTTP +
        // "img/a.jpg".
        return NetUrlUtils.HTTP + (path.startsWith("/") ? path.substring(1) : path);
    }

    public static void showToask(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 手机号中间四位换成 *：13800000001 → 138****0001
     */
    public static String phoneReplaceWithStar(String phone) {
        // Null or shorter input is returned unchanged. Longer input keeps everything from index 7,
        // so only characters 3 to 6 are hidden.
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * 剩余毫秒数 → 时:分:秒（小时可超过 24）
     */
    public static String getTimeString(long millis) {
        long seconds = Math.max(0, millis / 1000);
        // For example, 3 725 000 ms is 3725 s and gives "01:02:05". Negative input is clamped and
        // shows "00:00:00".
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /**
     * 日期时间（"yyyy-MM-dd HH:mm:ss" 或秒/毫秒时间戳）→ "yyyy-MM-dd"
     */
    public static String getDayDate(String time) {
        if (time == null || time.isEmpty()) {
            return "";
        }
        if (time.matches("\\d+")) {
            long value = Long.parseLong(time);
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                    .format(new Date(time.length() <= 10 ? value * 1000 : value));
        }
        // Other strings keep their first ten characters, the "yyyy-MM-dd" prefix.
        return time.length() > 10 ? time.substring(0, 10) : time;
    }

    /**
     * 数量：一万以下原样，以上以万（w）为单位保留一位小数
     */
    public static String getValueNum(int num) {
        // For example, 12 345 gives 1.2345 and then "1.2w", while 9 999 stays "9999".
        return num < 10000 ? String.valueOf(num) : String.format(Locale.CHINA, "%.1f", num / 10000f) + "w";
    }

    /**
     * 销量：去掉末尾的“+”后按 getValueNum 显示，仍不是整数时原样
     */
    public static String getSalesNum(String sales) {
        try {
            // Every "+" is removed: "1000+" gives "1000" and "12000+" gives "1.2w". Non-integer
            // text is returned as it came.
            return getValueNum(Integer.valueOf(sales.replace("+", "")));
        } catch (NumberFormatException e) {
            return sales;
        }
    }

    /**
     * 金额保留两位小数；不是数字时为 0.00
     */
    public static String getStringTwoPrice(String price) {
        try {
            // Rounds half up: "12.345" gives "12.35" and "3" gives "3.00". Catching
            // RuntimeException covers null input as well as text that is not a number.
            return new BigDecimal(price.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            return "0.00";
        }
    }

    /**
     * 一秒内的第二次点击为 true
     */
    public static boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        // The timestamp is updated on every call, fast or not, so tapping steadily at under a
        // second apart keeps returning true.
        boolean fast = now - lastClickTime < 1000;
        lastClickTime = now;
        return fast;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
