package com.melvanix.as.widget.kchartlib.chart.entity;

/**
 * 蜡烛图实体接口
 */
public interface ICandle {

    /**
     * 开盘价
     */
    float getOpenPrice();

    /**
     * 最高价
     */
    float getHighPrice();

    /**
     * 最低价
     */
    float getLowPrice();

    /**
     * 收盘价
     */
    float getClosePrice();

    /**
     * 五(月，日，时，分，5分等)均价
     */
    float getMA5Price();

    /**
     * 十(月，日，时，分，5分等)均价
     */
    float getMA10Price();

    /**
     * 二十(月，日，时，分，5分等)均价
     */
    float getMA20Price();

    /**
     * RGW 模式的均线
     */
    float getRgwMAPrice();

    /**
     * QK 模式的短期均线
     */
    float getQKMA5Price();

    /**
     * QK 模式的长期均线
     */
    float getQKMA25Price();
}
