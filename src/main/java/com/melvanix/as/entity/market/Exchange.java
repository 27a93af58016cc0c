/*
 * Describes one exchange with an id, name, int ad flag, turnover as a double, display fields and a
 * website string.
 */
package com.melvanix.as.entity.market;

import java.io.Serializable;

public class Exchange implements Serializable {
    /**
     * 交易所ID
     */
    public String id;
    /**
     * 交易所名称
     */
    public String name;
    /**
     * 广告标识
     */
    public int ad;
    /**
     * 24h成交额
     */
    public double turnover;
    /**
     * 跳转页面 1-币详 2-网页
     */
    public String detail;
    /**
     * Logo
     */
    public String logo;

    public String website;
}
