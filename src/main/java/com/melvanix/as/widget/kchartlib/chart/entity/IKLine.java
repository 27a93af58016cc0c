package com.melvanix.as.widget.kchartlib.chart.entity;

import java.util.List;

/**
 * K线实体接口：蜡烛图加上 MACD、KDJ、RSI、BOLL 和成交量的指标值。
 */
public interface IKLine extends ICandle {

    /**
     * 服务端给出的均线
     */
    List<Double> getMAPrice();

    /**
     * 时间
     */
    long getTimestamp();

    /**
     * DEA值
     */
    float getDea();

    /**
     * DIF值
     */
    float getDif();

    /**
     * MACD值
     */
    float getMacd();

    /**
     * K值
     */
    float getK();

    /**
     * D值
     */
    float getD();

    /**
     * J值
     */
    float getJ();

    /**
     * RSI1值
     */
    float getRsi1();

    /**
     * RSI2值
     */
    float getRsi2();

    /**
     * RSI3值
     */
    float getRsi3();

    /**
     * 上轨线
     */
    float getUp();

    /**
     * 中轨线
     */
    float getMb();

    /**
     * 下轨线
     */
    float getDn();

    /**
     * 成交量
     */
    float getVolume();

    /**
     * 五(月，日，时，分，5分等)均量
     */
    float getMA5Volume();

    /**
     * 十(月，日，时，分，5分等)均量
     */
    float getMA10Volume();
}
