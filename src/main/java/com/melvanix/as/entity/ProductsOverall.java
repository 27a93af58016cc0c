package com.melvanix.as.entity;

public class ProductsOverall {
    public double floatProfit;//	持有浮盈收益
    public double percentage;//	浮盈百分比
    /**
     * Counts are ints; profit and percentage are doubles.
     */
    public int expiredNum;//	即将到期数量
    public int allNum;//	全部数量

}
