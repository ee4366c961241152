/*
 * The check trims before testing, so text of only tabs and newlines also counts as empty.
 */
package com.ixvera.locallife.playling.utils;

public class StringUtils {

    /**
     * null、空串或只有空白都算空
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().isEmpty();
    }
}
