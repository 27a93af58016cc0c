/*
 * Describes one commodity order: order, payment, shipping, pickup and cancel times, payment split
 * between wallet and bank card, logistics details, the delivery address and optional pickup point,
 * and the purchased item's name, price, specification and count.
 */
package com.melvanix.as.entity.resp;

import java.io.Serializable;

public class CommodityOrderDetail implements Serializable {
    public PickupPointsModel pickupPoints;

    /**
     * The only constructor takes no arguments, so instances start empty and are filled field by
     * field.
     */
    public CommodityOrderDetail() {
    }
    public String walletNodePayId;
    public long expectedArrivalTime;
    public String walletNodeLockId;
    public double bankCardPaymentAmount;
    public String commodityImageList;
    public long logisticsSendOutTime;
    public String orderPaymentBank;
    public long orderTime;
    public int userDistributionAddressId;
    public long pickupTime;
    public String logisticsNumber;
    public String orderNumber;
    public int orderDistributionType;
    public double commodityPrice;
    public String orderPaymentCardNumber;
    public long cancelOrderTime;
    public long orderCancleTime;
    /**
     * Stored as given, not computed here from walletPaymentAmount and bankCardPaymentAmount.
     */
    public double orderTotalPrice;
    public int userId;
    public CommodityUserAddress commodityUserAddress;
    public int orderId;
    public double walletPaymentAmount;
    public String commoditySpecification;
    public int productPickupPointId;
    public String commodityId;
    public long orderPaymentTime;
    public String commodityName;
    public int orderStatus;
    public String logisticsCompany;
    public int commodityPurchaseCount;
}
