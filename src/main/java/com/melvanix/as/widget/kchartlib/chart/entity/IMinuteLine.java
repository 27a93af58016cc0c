package com.melvanix.as.widget.kchartlib.chart.entity;

/**
 * 分时图实体接口
 */
public interface IMinuteLine {

    /**
     * 均价
     */
    float getAvgPrice();

    /**
     * 成交价
     */
    float getPrice();

    /**
     * 时间
     */
    long getDate();

    /**
     * 成交量
     */
    float getVolume();
}
