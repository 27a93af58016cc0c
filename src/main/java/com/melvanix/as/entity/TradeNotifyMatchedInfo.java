package com.melvanix.as.entity;

/**
 * Both counts are plain ints, so an unset count reads as 0.
 */
public class TradeNotifyMatchedInfo {

    /**
     * sell : 2
     * buy : 0
     */

    public int sell;//出售数量
    public int buy;//求购数量
}
