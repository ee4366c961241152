/*
 * Trims the text of an amount field after each edit, so the integer part keeps at most
 * integerLength characters and the fractional part at most decimalLength digits. Each delete
 * changes the Editable and runs this watcher again on the shorter text, which then passes the
 * checks.
 */
package com.ixvera.locallife.util;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 金额输入：整数部分最多 integerLength 位，小数部分最多 decimalLength 位（0 时不能输入小数点）
 */
public class MyWatcher implements TextWatcher {

    private final int integerLength;
    private final int decimalLength;

    public MyWatcher(int integerLength, int decimalLength) {
        this.integerLength = integerLength;
        this.decimalLength = decimalLength;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        int dot = text.indexOf('.');
        // An over-long fraction is handled first. With decimalLength 2, "12.345" has three digits
        // after the dot, so everything from index 5 is deleted and "12.34" is left. With
        // decimalLength 0, the dot and everything after it go.
        if (dot >= 0 && (decimalLength == 0 || text.length() - dot - 1 > decimalLength)) {
            s.delete(decimalLength == 0 ? dot : dot + decimalLength + 1, text.length());
        } else if ((dot < 0 ? text.length() : dot) > integerLength) {
            s.delete(integerLength, dot < 0 ? text.length() : dot);
        }
    }
}
