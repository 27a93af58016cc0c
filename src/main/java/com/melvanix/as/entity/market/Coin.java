/*
 * Describes one coin's market snapshot: identity, rank, price, daily change and range, volume,
 * turnover, supply figures, market cap, display fields and a favorite flag, plus a list of extra
 * labeled properties.
 */
package com.melvanix.as.entity.market;

import java.io.Serializable;
import java.util.List;

public class Coin implements Serializable {

    /**
     * 币种ID
     */
    public String id;
    /**
     * 币种名称
     */
    public String name;
    /**
     * 币种符号
     */
    public String symbol;
    /**
     * 市值排名
     */
    public int marketCapRank;
    /**
     * 广告标识
     */
    public int ad;
    /**
     * 最新价
     */
    public double price;
    /**
     * 当日涨跌
     */
    public double changeRate;
    /**
     * 当日成交量
     */
    public double volume;
    /**
     * 成交额
     */
    public double turnover;
    /**
     * 当日最低价
     */
    public double low;
    /**
     * 当日最高价
     */
    public double high;
    /**
     * 流通量
     */
    public double circulatingSupply;
    /**
     * 最大供应量
     */
    public double maxSupply;
    /**
     * 总发行量
     */
    public double totalSupply;
    /**
     * 市值
     */
    public double marketCap;
    /**
     * 跳转页面 1-币详 2-网页
     */
    public String detail;
    /**
     * Logo
     */
    public String logo;
    /**
     * 是否收藏
     */
    public boolean collected;
    /**
     * A separate double from turnover; nothing in this class derives one from the other.
     */
    public double turnoverRate;

    /**
     * Additional properties of the coin
     */
    public class Properties implements Serializable {
        /**
         * Each property is four strings; Properties is a non-static inner class, so creating one
         * directly needs an enclosing Coin instance.
         */
        public String key;
        public String value;
        public String name;
        public String text;
    }

    public List<Properties> properties;
}
