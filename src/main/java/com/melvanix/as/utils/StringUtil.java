package com.melvanix.as.utils;

public class StringUtil {

    /**
     * count asterisks, for masking a nickname; none when count is 0 or less.
     */
    public static String getAsteriskString(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append('*');
        }
        return sb.toString();
    }
}
