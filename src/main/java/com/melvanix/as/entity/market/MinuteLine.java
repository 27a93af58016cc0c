/*
 * Adapts one minute-chart point to IMinuteLine, mapping price to v, time to t and volume to
 * volume.
 */
package com.melvanix.as.entity.market;

import com.melvanix.as.widget.kchartlib.chart.entity.IMinuteLine;

import java.io.Serializable;
import java.util.List;

public class MinuteLine implements IMinuteLine, Serializable {

    public float volume;
    public float avg;

    public float v;
    public long t;

    /**
     * ma0:5
     * ma1:24
     * ma2:144
     */
    public List<Double> m;

    /**
     * Prefers the first entry of m: for m = [10.25] and avg = 9 it returns 10.25, while a null or
     * empty m returns avg, 9.
     */
    @Override
    public float getAvgPrice() {
        return m != null && m.size() > 0 ? m.get(0).floatValue() : avg;
    }

    @Override
    public float getPrice() {
        return v;
    }

    @Override
    public long getDate() {
        return t;
    }
    @Override
    public float getVolume() {
        return volume;
    }
}
