package com.melvanix.as.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class Utils {

    /**
     * Amount with two decimals, e.g. 12.5 gives "12.50".
     */
    public static String priceText(double price) {
        return BigDecimal.valueOf(price).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Amount with at most two decimals and no trailing zeros, e.g. 12.50 gives "12.5" and 12.00
     * gives "12". Plain digits, so the text can be parsed back (ChunYaSelectDialog).
     */
    public static String priceTextNoZero(double price) {
        return BigDecimal.valueOf(price).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    // request signature: MD5 of the length-prefixed time, platform and device id, followed by the number
    public static String getV(String curTime, String imei, String numberStr) {
        String os = "android";
        String vStr = curTime.length() + curTime
                + os.length() + os
                + imei.length() + imei
                + numberStr;
        return Md5.encode(vStr);
    }

    /**
     * Wraps an HTML fragment in a page that fits the screen width, for loadDataWithBaseURL.
     */
    public static String getHtmlData(String body) {
        String head = "<head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100%;width:auto;height:auto;}</style>"
                + "</head>";
        return "<html>" + head + "<body>" + body + "</body></html>";
    }
}
