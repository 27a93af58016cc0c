/*
 * Static helpers that turn doubles into display text for coin amounts and prices, plus a
 * digits-only check and a two-decimal padder. The coin formatters all funnel into formatNumberStr,
 * which cuts the double's decimal text to a fixed scale. getCoinNumber and getCoinSymbolsPrice
 * pick 8, 4 or 2 places by magnitude, getCoinPrice picks 2 or 0, and getCoinPriceStr puts a
 * currency symbol in front. No state is shared between calls.
 */
package com.melvanix.as.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NumberFormatUtil {
    private static final Double MILLION = 10000.0;
    private static final Double MILLIONS = 1000000.0;
    private static final Double BILLION = 100000000.0;
    private static final Double TRILLION = 1e12;

    /**
     * 格式化BigDecimal
     *
     * @param number       原始值
     * @param decimal      精度
     * @param isRoundingUp 是否四舍五入
     * @return Double
     */
    public static Double formatNumber(double number, int decimal, boolean isRoundingUp) {
        // new BigDecimal(double) keeps the exact binary value, so 2.675, which is stored just
        // below itself, becomes 2.67 with HALF_UP at scale 2. DOWN cuts toward zero, so -1.239
        // gives -1.23.
        BigDecimal bigDecimal = new BigDecimal(number);
        return isRoundingUp ?
                bigDecimal.setScale(decimal, RoundingMode.HALF_UP).doubleValue() :
                bigDecimal.setScale(decimal, RoundingMode.DOWN).doubleValue();

    }

    /**
     * Same rounding modes as formatNumber, applied to the decimal text of the double, but
     * toPlainString never uses exponent form and keeps trailing zeros: 0.5 at scale 4 gives "0.5000".
     */
    public static String formatNumberStr(double number, int decimal, boolean isRoundingUp) {
        BigDecimal bigDecimal = BigDecimal.valueOf(number);
        return isRoundingUp ?
                bigDecimal.setScale(decimal, RoundingMode.HALF_UP).toPlainString() :
                bigDecimal.setScale(decimal, RoundingMode.DOWN).toPlainString();

    }


    /**
     * 不四舍五入，小数位不足两位时补零
     *
     * @param number
     * @return String
     */
    public static String zeroFill(double number) {
    	// For ordinary values the text already has one or more fraction digits, so 3.0 becomes
    	// "3.00" and 2.5 becomes "2.50". Longer fractions such as 3.14159 come back unchanged, not
    	// cut.
    	String num=String.valueOf(number);
        if (num.indexOf(".") < 0) {
        	num += ".00";
        } else {
            String resultAfterdot = num.substring(num.indexOf(".") + 1);
            if (resultAfterdot.length() < 2) {
            	num += "0";
            }
        }
        return num;
    }
    public static boolean isNumeric(String str){
        // Matches only a whole string of ASCII digits: "123" is true, while "-1" and "1.5" are
        // false. The empty string is true because * allows zero digits.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if( !isNum.matches() ){
            return false;
        }
        return true;
    }

    /**
     * BTC:
     * <p>
     * 大于等于100bit，保留2位小数
     * <p>
     * 大于等于1bit小于100bit，保留4位小数
     * <p>
     * 小于1bit，保留8位小数
     *
     * @param number double
     * @return String
     */
    public static String getCoinNumber(double number) {
        // Zero returns the literal "0.0" instead of a scaled string, and negative values fall into
        // the below-1 branch and get 8 places.
        if (number==0){
            return "0.0";
        }
        if (number < 1) {
            // The tiers truncate and never round: 0.123456789 gives "0.12345678", 12.34567 gives
            // "12.3456" and 1234.567 gives "1234.56".
            return formatNumberStr(number, 8, false);
        } else if (number >= 1 && number < 100) {
            return formatNumberStr(number, 4, false);
        } else if (number >= 100) {
            return formatNumberStr(number, 2, false);
        }
        return formatNumberStr(number, 2, false);
    }


    /**
     * USD/CNY/KRW/JPY:
     *
     * 大于等于1：保留0位小数
     *
     * 小于1：保留2位小数
     *
     * @param number
     * @return
     */
    public static String getCoinPrice(double number) {
        // Zero returns "0.0", and anything below 1, negatives included, keeps 2 truncated places
        // (0.456 gives "0.45"). Everything from 1 up drops the fraction, so 99.9 gives "99".
        if (number==0){
            return "0.0";
        }
        if (number < 1) {
            return formatNumberStr(number, 2, false);
        } else if (number >= 1 && number < 100) {
            return formatNumberStr(number, 0, false);
        } else if (number >= 100) {
            return formatNumberStr(number, 0, false);
        }
        return formatNumberStr(number, 0, false);
    }



    /**
     * 获取用户当前币种符号
     * @return
     */
    public static String getCnySymbol(){
        // currencyName is fixed to "CNY" here, so the first branch is taken and the result is
        // always "¥".
        String coinPriceSymbol = "¥";
        String currencyName = "CNY";
        if (currencyName.equals("CNY")) {
            coinPriceSymbol = "¥";
        } else if (currencyName.equals("USD")) {
            coinPriceSymbol = "$";
        } else if (currencyName.equals("JPY")) {
            coinPriceSymbol = "¥";
        } else if (currencyName.equals("KRW")) {
            coinPriceSymbol = "₩";
        }
        return coinPriceSymbol;
    }

    public  static String getCurrency(){
        return "CNY";
    }
    public static String getCoinPriceStr(double number) {
        String coinPriceSymbol = "¥";
        String currencyName = "CNY";
        if (currencyName.equals("CNY")) {
            coinPriceSymbol = "¥";
        } else if (currencyName.equals("USD")) {
            coinPriceSymbol = "$";
        } else if (currencyName.equals("JPY")) {
            coinPriceSymbol = "¥";
        } else if (currencyName.equals("KRW")) {
            coinPriceSymbol = "₩";
        }
        // Negative prices show as "-" with no symbol. Through getCoinPrice, zero gives "¥0.0" and
        // 1234.9 gives "¥1234".
        if (number<0){
            return "-";
        }
        return coinPriceSymbol + getCoinPrice(number);
    }

    /**
     * 获取特定币种价格 不带货币符号
     * @param number
     * @return
     */
    public static String getCoinSymbolsPrice(double number){
        // Same tiers as getCoinNumber without any symbol: 0.5 gives "0.50000000" and 50.123456
        // gives "50.1234".
        if (number==0){
            return "0.0";
        }
        if (number < 1) {
            return  formatNumberStr(number, 8, false);
        } else if (number >= 1 && number < 100) {
            return  formatNumberStr(number, 4, false);
        } else if (number >= 100) {
            return formatNumberStr(number, 2, false);
        }
        return  formatNumberStr(number, 2, false);
    }

}
