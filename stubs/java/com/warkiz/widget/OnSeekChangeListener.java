package com.warkiz.widget;

/**
 * Stand-in for the unserved IndicatorSeekBar (com.warkiz.widget): progress and touch callbacks.
 */
public interface OnSeekChangeListener {

    /** The progress changed, by the user or by setProgress. */
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
