package com.melvanix.as.entity;

import java.io.Serializable;

/**
 * Counts are ints and amounts are doubles; the notes below give their meanings.
 */
public class TabMarket implements Serializable {

    public int year;
    public double avgPrice;
    public int productNum;// int
    public int demandedNum;// int
    public double marketValue; //持有市值
    public double inAmount; //投入金额
    public double increase;//增值
    //avgPrice	平均价格[1]	double
    //productNum	卖单数量	int
    //demandedNum	买单数量	int

    //inAmount double	true	投入金额
    //increase double	true	增值
}
