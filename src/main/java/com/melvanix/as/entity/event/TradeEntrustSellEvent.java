/*
 * Event pairing a ProductDetails with a TradeEntrust. Both references come from the constructor as
 * passed and can be swapped through setters; either is null if null was passed.
 */
package com.melvanix.as.entity.event;

import com.melvanix.as.entity.ProductDetails;
import com.melvanix.as.entity.TradeEntrust;
import com.melvanix.coremodule.bean.event.Event;

/**
 * 委托出售事件
 */
public class TradeEntrustSellEvent extends Event {

    /**
     * Package-visible, so classes in the same package can read it directly.
     */
    ProductDetails productDetails;
    TradeEntrust tradeEntrust;

    public TradeEntrustSellEvent(ProductDetails productDetails, TradeEntrust tradeEntrust) {
        this.productDetails = productDetails;
        this.tradeEntrust = tradeEntrust;
    }

    public ProductDetails getProductDetails() {
        return productDetails;
    }

    public void setProductDetails(ProductDetails productDetails) {
        this.productDetails = productDetails;
    }

    public TradeEntrust getTradeEntrust() {
        return tradeEntrust;
    }

    public void setTradeEntrust(TradeEntrust tradeEntrust) {
        this.tradeEntrust = tradeEntrust;
    }
}
