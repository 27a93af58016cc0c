/*
 * Restricts an amount field to digits and a single decimal point by deciding, for each edit, what
 * text replaces the typed characters. It drops letters, a second point, a leading point, digits
 * after a lone zero, a third decimal place and totals above ten billion. An edit is dropped by
 * returning an empty string.
 */
package com.melvanix.as.widget;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 金额输入过滤器
 */
public class CashierInputFilter implements InputFilter {

    private static final double MAX_VALUE = 10000000000.0d;
    private static final String POINTER = ".";
    private static final String ZERO = "0";
    private static final int POINTER_LENGTH = 2;
    Pattern mPattern = Pattern.compile("([0-9]|\\.)*");

    /**
     * 源：代表改变之后，最新的内容。
     * start：表示即将变化字符在源（source）中的起始位置，从0开始。
     * end：表示即将变化字符在源（source）中的结束位置，从0开始。注意这里指的是新插入的字符，而不是删除后的内容。
     * <p>
     * 目标（dest）：则指未改变之前的内容。
     * dstart：表示原内容（dest）将被改变字符的起始位置，从0开始。
     * dend：表示原内容（dest）将被改变字符的结束位置，从0开始。
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();
        if (TextUtils.isEmpty(sourceText)) {
            // An empty source is a deletion, and returning empty text lets the deletion go
            // through.
            return "";
        }
        //处理非法字符
        Matcher matcher = mPattern.matcher(source);
        //已经输入小数点的情况下，只能输入数字
        if (destText.contains(POINTER)) {
            //处理非法字符
            if (!matcher.matches()) {
                return "";
            }
            //已经输入小数点的情况下，只能输入数字
            if (POINTER.equals(sourceText)) {  //只能输入一个小数点
                return "";
            }
            //验证小数位精度是否正确
            int index = destText.indexOf(POINTER);
            // Counts characters from the point to the end of the edit. With dest "12.34" and dend
            // 5, length is 3, so a third decimal is refused by returning the replaced range, which
            // is empty here.
            int length = dend - index;
            if (length > POINTER_LENGTH) {
                return dest.subSequence(dstart, dend);
            }
        } else {
            if (!matcher.matches()) {
                return "";
            }
            //小数点在也不能在首位输入
            if (POINTER.equals(source)) {
                if (TextUtils.isEmpty(destText)) {
                    return "";
                }
            }
            // A lone zero may only be followed by a point, so "0.5" is allowed but "05" is not.
            if (ZERO.equals(destText)) {
                //如果是0， 则不能再继续输入其它位的数字
                if (!POINTER.equals(sourceText)) {
                    return "";
                }
            }
        }


        //验证输入的金额的总大小是否正确
        double sumText;
        try {
            // Parses the old text with the new text appended, and text that is not a number throws
            // and drops the edit. For example, "9999999999" plus "9" gives 99999999999, which is
            // above MAX_VALUE, so only the replaced range is kept.
            sumText = Double.parseDouble(destText + sourceText);
        } catch (NumberFormatException e) {
            return "";
        }
        if (sumText > MAX_VALUE) {
            return dest.subSequence(dstart, dend);
        }
        //返回被替换部分加上新输入的内容
        return dest.subSequence(dstart, dend) + sourceText;
    }
}
