package com.melvanix.as.entity;

public class ScaleSetting {
    /**
     * An int, so fractional transaction amounts cannot be stored.
     */
    public int paymentAmount;//回赠精品百货的交易额
    public int chunYa;//获赠无限春芽的数量
    public int idScaleSetting;//配置的id
    public boolean selected;//标示是否被选中
}
