package com.warkiz.widget;

/**
 * Stand-in for the unserved IndicatorSeekBar (com.warkiz.widget): what onSeeking reports.
 */
public class SeekParams {

    public int progress;

    SeekParams(int progress) {
        this.progress = progress;
    }
}
