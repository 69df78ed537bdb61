/*
 * Limits typed text to a non-negative number with at most two digits after the point and no larger
 * than Integer.MAX_VALUE. filter handles deletions first. It then checks the typed characters,
 * with different rules depending on whether a point already exists. Finally it builds the
 * resulting text and refuses the edit if that text has two points or is too large.
 */
package com.mitano.businessspeed.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditInputFilter implements InputFilter {
    public static final int MAX_VALUE = Integer.MAX_VALUE;
    public static final int POINTER_LENGTH = 2;
    private static final String POINTER = ".";
    /**
     * Matches only strings made of digits and points, including the empty string.
     */
    Pattern p = Pattern.compile("([0-9]|\\.)*");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        String sourceText = source.toString();
        String destText = dest.toString();

        //验证删除等按键
        if (TextUtils.isEmpty(sourceText)) {
            if (dstart == 0 && destText.indexOf(POINTER) == 1) {
                // Example: deleting the 5 from "5.2" (dstart 0) inserts "0" instead, so the text
                // becomes "0.2".
                return "0";
            }
            return "";
        }
        //验证输入的是否为数字或者小数点
        Matcher matcher = p.matcher(source);
        if (destText.contains(POINTER)) {
            //已经输入小数点的情况下，只能输入数字
            if (!matcher.matches()) {
                return "";
            } else {
                if (POINTER.equals(source)) {
                    //已经存在小数点的情况下，不能再输入小数点
                    return "";
                }
                //验证小数点精度，保证小数点后只能输入两位
                int index = destText.indexOf(POINTER);
                // Example: "12.34" has the point at 2 and length 5, and 5 - 2 = 3 > 2, so a digit
                // typed after the point is refused, while one typed before it is allowed.
                if (destText.trim().length() - index > POINTER_LENGTH && dstart > index) {
                    return "";
                }
            }
        } else {
            //没有输入小数点的情况下，只能输入小数点和数字，但首位不能输入小数点和0
            if (!matcher.matches()) {
                return "";
            } else {
                if (POINTER.equals(source) && dstart == 0) {
                    // Typing a point at the start yields "0." instead.
                    return "0.";
                }
                if ("0".equals(source) && dstart == 0) {
                    return "";
                }
            }
        }
        //验证输入金额的大小
        String text = destText.substring(0, dstart) + sourceText + destText.substring(dend, destText.length());
        // Text with two points, such as a pasted "1.2.3", is no number: the new input is dropped.
        if (text.indexOf(POINTER) != text.lastIndexOf(POINTER)) {
            return dest.subSequence(dstart, dend);
        }
        double sumText = Double.parseDouble(text);
        // Example: "2147483648" parses above MAX_VALUE, so the edit is refused by returning the
        // replaced span unchanged.
        if (sumText > MAX_VALUE) {
            return dest.subSequence(dstart, dend);
        }
        // The source replaces the span from dstart to dend.
        return sourceText;
    }
}
