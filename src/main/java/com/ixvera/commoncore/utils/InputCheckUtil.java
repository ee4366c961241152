/*
 * Checks a phone number string against a fixed pattern.
 */
package com.ixvera.commoncore.utils;

import java.util.regex.Pattern;

public class InputCheckUtil {

    /**
     * Compiled once and reused. An 11-digit string starting "13" matches, while one starting "12"
     * or having only 10 digits fails.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 中国大陆手机号：1 开头，第二位 3~9，共 11 位
     */
    public static boolean checkPhoneNum(String phone) {
        // null gives false instead of throwing.
        return phone != null && PHONE.matcher(phone).matches();
    }
}
