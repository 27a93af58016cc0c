/*
 * Turns one float chart value into display text.
 */
package com.melvanix.as.widget.kchartlib.chart.base;

public interface IValueFormatter {
    String format(float value);
}
