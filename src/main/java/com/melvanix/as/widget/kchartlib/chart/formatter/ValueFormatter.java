/*
 * Formats a value with two decimals in the default locale, so 3.14159 gives 3.14, possibly with a
 * comma separator.
 */
package com.melvanix.as.widget.kchartlib.chart.formatter;

import com.melvanix.as.widget.kchartlib.chart.base.IValueFormatter;

import java.util.Locale;

/**
 * 保留两位小数
 */
public class ValueFormatter implements IValueFormatter {
    @Override
    public String format(float value) {
        return String.format(Locale.getDefault(), "%.2f", value);
    }
}
