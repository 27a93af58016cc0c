/*
 * Static helpers for reading numeric text, formatting prices with DecimalFormat patterns,
 * converting yuan text to cents and doing BigDecimal arithmetic on doubles and decimal strings.
 * The string parsers catch failures, print the stack trace and hand back a fallback such as 0, ""
 * or null instead of throwing. The arithmetic methods build each operand from its decimal text,
 * either Double.toString or the given string, work exactly, and convert the result back to double
 * or its text. The DecimalFormat-based formatters round with DecimalFormat's default HALF_EVEN
 * mode.
 */
package com.melvanix.as.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;

/**
 * Desric:数字处理相关工具类
 */

public class NumberUtils {

    /*
     * 保留两位小数格式
     */
    public static final String NUMBER_PATTERN_PRICE_FLOAT = "0.00";
    /*
     * 无小数格式
     */
    public static final String NUMBER_PATTERN_PRICE_INT = "0";


    /**
     * The cast truncates toward zero: 2.9f gives 2, -2.9f gives -2 and NaN gives 0. Values past
     * the int range clamp to Integer.MAX_VALUE or MIN_VALUE.
     */
    public static final int parseInt(float floatNumber) {
        return (int) floatNumber;
    }


    public static final String parseIntStr(float floatNumber) {
        int intNumber = (int) floatNumber;
        return String.valueOf(intNumber);
    }

    public static final String parseIntStr(String floatStr) {
        try {
            // "3.7" gives "3", and null or text that Float cannot parse ends in the catch and
            // yields "".
            Float mFloat = Float.valueOf(floatStr);
            return String.valueOf((int) mFloat.floatValue());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取以分为单位，int数值
     *
     * @param yuanFen "0.01"
     * @return
     */
    public static final int parseCashierCentInt(String yuanFen) {
        // Returns 0 when the text does not parse; the cent value truncates, so "0.015" gives 1.
        try {
            float fen = Float.valueOf(yuanFen);
            // Float.toString gives the float's short decimal text, so the multiplication works on
            // 12.34 for "12.34" and yields 1234 cents.
            return new BigDecimal(Float.toString(fen)).multiply(new BigDecimal(100)).intValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获取以分为单位，字符串
     *
     * @param yuanFen "0.01"
     * @return
     */
    public static final String parseCashierCentString(String yuanFen) {
        try {
            // Same conversion as parseCashierCentInt but returns text, with "" on failure: "0.01"
            // gives "1".
            float fen = Float.valueOf(yuanFen);
            return String.valueOf(new BigDecimal(Float.toString(fen)).multiply(new BigDecimal(100)).intValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 16进制左侧补零，补足到指定长度
     *
     * @param hexStr
     * @param size
     * @return
     */
    public static final String hexSupplementZero(String hexStr, int size) {
        // Pads on the left up to size, so "a3" with 4 gives "00a3". Text already at or past size,
        // and null, come back unchanged.
        if (hexStr != null) {
            int oldLength = hexStr.length();
            int resize = size - oldLength;
            if (resize > 0) {
                for (int i = 0; i < resize; i++) {
                    hexStr = "0" + hexStr;
                }
            }
        }
        return hexStr;
    }


    public static final String parseCashierStr(String floatStr) {
        try {
            // Parses as a double and formats with two fixed decimals: "3.456" gives "3.46" and "7"
            // gives "7.00". Bad text gives "".
            double f = Double.valueOf(floatStr);
            return parseFloatStr(f);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    public static final String parseCashierIfIntStr(String floatStr) {

        try {
            // Because f is a float it selects parseCashier(float), whose "0.00" output lets a
            // whole amount drop its ".00". So "5" gives "5", while "5.5" stays "5.50".
            float f = Float.valueOf(floatStr);
            String cashirStr = parseCashier(f);
            if (cashirStr.endsWith(".00")) {
                cashirStr = cashirStr.substring(0, cashirStr.length() - 3);
            }

            return cashirStr;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * 价格格式化 2值保留小数点2位
     *
     * @param cashier
     * @return
     */
    public static final String parseCashier(float cashier) {
        // "0.00" forces one integer digit and exactly two decimals, so 0.5f gives "0.50".
        DecimalFormat df = new DecimalFormat(NUMBER_PATTERN_PRICE_FLOAT);

        return df.format(cashier);
    }

    public static final float parseFloat(String floatStr) {

        try {
            // Failure returns 0F, the same as for the text "0".
            return Float.valueOf(floatStr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0F;
    }

    public static final double parseDouble(String floatStr) {
        try {
            return Double.valueOf(floatStr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0d;
    }

    /**
     * 价格格式化 整数，千分符，2值保留小数点2位
     *
     * @param cashier
     * @return
     */
    public static final String parseCashier(double cashier) {
        // Groups thousands and shows up to two decimals with trailing zeros dropped: 1234567.891
        // gives "1,234,567.89" and 1234.5 gives "1,234.5". 0.5 gives ".5" because the pattern has
        // no required integer digit.
        DecimalFormat df = new DecimalFormat("##,###.##");

        return df.format(cashier);
    }

    public static final String parseDouble(double cashier) {
        // Fixed two decimals, so 2 gives "2.00".
        DecimalFormat df = new DecimalFormat("0.00");

        return df.format(cashier);
    }

    /**
     * 价格化格式化 整数，千分符，2值保留小数点2位
     *
     * @param cashierStr ##,###.##
     * @return
     */
    public static final double parseCashier(String cashierStr) {

        try {
            DecimalFormat df = new DecimalFormat("##,###.##");
            // Reads the grouped form back, so "1,234.5" gives 1234.5. parse stops at the first
            // character it cannot use, so "12abc" gives 12, and only text with no leading number
            // reaches the ParseException path and returns 0.
            return df.parse(cashierStr).doubleValue();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }


    public static final String parseFloatStr(double floatNumber) {
        DecimalFormat df = new DecimalFormat(NUMBER_PATTERN_PRICE_FLOAT);

        return df.format(floatNumber);
    }

    public static final String parseIntStr(double floatNumber) {
        // Pattern "0" rounds half to even: 2.5 gives "2" and 3.5 gives "4".
        DecimalFormat df = new DecimalFormat(NUMBER_PATTERN_PRICE_INT);

        return df.format(floatNumber);
    }

    public static final String parseFloatStr(Double floatNumber) {
        // A null Double is treated as 0, giving "0.00"; parseIntStr(Double) below does the same
        // and gives "0".
        if (floatNumber == null) {
            floatNumber = 0D;
        }
        DecimalFormat df = new DecimalFormat(NUMBER_PATTERN_PRICE_FLOAT);

        return df.format(floatNumber);
    }

    public static final String parseIntStr(Double floatNumber) {
        if (floatNumber == null) {
            floatNumber = 0D;
        }
        DecimalFormat df = new DecimalFormat(NUMBER_PATTERN_PRICE_INT);
        return df.format(floatNumber);
    }

    /**
     * 格式化数字 如“1” 为 int 类型
     * @param number
     * @return
     */
    public static final Integer parseStr2Int(String number){
        Integer res = null;
        if(number==null){
            return  res ;
        }
        try {
            // Integer.valueOf accepts only an optional sign and digits, so "007" gives 7. "1.0", "
            // 1" or overflowing text print a stack trace and leave null.
            res = Integer.valueOf(number) ;
        }catch (Exception e){
            e.printStackTrace();
        }
        return res ;
    }

    /**
     * 提供（相对）精确的加法运算。
     *
     * @param v1 被加数
     * @param v2 加数
     * @return 两个参数的和
     */

    public static final double add(double v1, double v2) {
        // Converting through Double.toString keeps the written value, so add(0.1, 0.2) gives 0.3
        // where plain double addition gives 0.30000000000000004.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }


    /**
     * double类型 增值
     *
     * @param v1
     * @param v2
     * @return 返回String类型
     */
    public static final String add(String v1, String v2) {
        // Text that BigDecimal cannot read throws NumberFormatException to the caller. The sum
        // goes through double, so "1.10" plus "2.20" gives "3.3".
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return String.valueOf(b1.add(b2).doubleValue());
    }

    /**
     * 累加多个值,返回String
     *
     * @param v
     * @return
     */
    public static final String add(String... v) {
        // The total starts from "0", so a call with no arguments gives "0". Each step turns the
        // running total back into double text, which BigDecimal reads again even in exponent form
        // such as "1.0E7".
        String res = "0";

        for (String num : v) {
            BigDecimal b1 = new BigDecimal(res);
            BigDecimal b2 = new BigDecimal(num);
            res = String.valueOf(b1.add(b2).doubleValue());
        }

        return res;
    }

    /**
     * 提供（相对）精确的减法运算。
     *
     * @param v1 被减数
     * @param v2 减数
     * @return 两个参数的差
     */

    public static final double subtract(double v1, double v2) {
        // subtract(1.0, 0.9) gives 0.1 instead of the plain double result 0.09999999999999998.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }

    /**
     * double类型 减法
     *
     * @param v1
     * @param v2
     * @return
     */
    public static final String subtract(String v1, String v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return String.valueOf(b1.subtract(b2).doubleValue());
    }
    /**
     * 提供（相对）精确的乘法运算。
     *
     * @param d1
     * @param d2 乘数
     * @return 两个参数的积
     */
    public static final double mul(double d1, double d2) {

        // mul(1.1, 3) gives 3.3 instead of the plain double result 3.3000000000000003.
        BigDecimal b1 = new BigDecimal(Double.toString(d1));
        BigDecimal b2 = new BigDecimal(Double.toString(d2));
        return b1.multiply(b2).doubleValue();
    }

    /**
     * 提供（相对）精确的乘法
     *
     * @param d1
     * @param d2
     * @return String
     */

    public static final String mul(String d1, String d2) {
        BigDecimal b1 = new BigDecimal(d1);
        BigDecimal b2 = new BigDecimal(d2);
        return String.valueOf(b1.multiply(b2).doubleValue());
    }





    /**
     * 提供（相对）精确的除法运算，结果按指定小数位四舍五入。
     *
     * @param d1
     * @param d2
     * @param len
     * @return
     */
    public static final double div(double d1, double d2, int len) {
        BigDecimal b1 = new BigDecimal(Double.toString(d1));
        BigDecimal b2 = new BigDecimal(Double.toString(d2));
        // The quotient is rounded half-up to len decimals, so div(10, 3, 2) gives 3.33 and div(2,
        // 3, 2) gives 0.67. A zero divisor throws ArithmeticException.
        return b1.divide(b2, len, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
    public static final String div(String d1, String d2, int len) {
        BigDecimal b1 = new BigDecimal(d1);
        BigDecimal b2 = new BigDecimal(d2);
        return String.valueOf(b1.divide(b2, len, BigDecimal.ROUND_HALF_UP).doubleValue());
    }


    public static final double round(double d, int len) {
        // Unlike the arithmetic methods, this starts from the double's exact binary value, so
        // round(1.005, 2) gives 1.0 because 1.005 is stored just below itself. Dividing by 1 only
        // applies the scale and the rounding.
        BigDecimal b1 = new BigDecimal(d);
        BigDecimal b2 = new BigDecimal(1);
        return b1.divide(b2, len, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static final boolean isZero(String numberStr) {
        // Empty or null text counts as zero. So does text parseFloat cannot read, since parseFloat
        // returns 0 on failure, and "0.00" is zero too.
        if (TextUtils.isEmpty(numberStr)) {
            return true;


        }


        return parseFloat(numberStr) == 0 ? true : false;

    }
}
