/*
 * Holds one goods order as plain public fields: the order's identity and status, the commodity
 * bought, pickup-point details, the buyer and delivery address, and how the payment was split. It
 * is Serializable, so an instance can be passed whole through Java serialization. All times are
 * kept as strings, not timestamps. No field is derived from another here; whatever fills the
 * object sets each value.
 */
package com.melvanix.as.entity;

import java.io.Serializable;

public class GoodsOrderDetail implements Serializable{
    public int orderId;//	订单 ID
    public String orderNumber;//	订单号
    public String commodityName;//	商品名称
    public String commodityRestrictionType;//	交易限制代码
    public String commodityRestrictionTypeName;//	交易限制中文
    public double commodityPrice;//	商品单价
    public String commoditySpecification;//	商品规格
    public int commodityPurchaseCount;//	购买数量
    /**
     * Nothing in this class computes orderTotalPrice from commodityPrice and
     * commodityPurchaseCount, so the three values are only consistent if the producer keeps them
     * so.
     */
    public double orderTotalPrice;//	订单总价格
    public int orderStatus;//	订单状态 : 1.支付成功 2.待支付 3.支付失败/已取消 4.退款成功 5.退款失败 6.退款中 7 已完成 8 待买家退货 9 待卖家收货 10 卖家已收货 11 存在种树任务非法状态 12物流回单
    /**
     * orderStatusName is stored as its own field and is not looked up from orderStatus anywhere in
     * this class.
     */
    public String orderStatusName;//	订单状态名称
    public String orderTime;//	下单时间
    public String orderPaymentTime;//	支付时间
    public String expectedArrivalTime;//	预计到货时间
    public String pickupTime;//	提货时间
    public String productPickupPointId;//	提货点ID
    public String selfAddress;//	自提地址
    public String principal;//	提货负责人
    public String principalPhone;//	电话
    public int commodityId;//	商品 ID
    public String commodityImage;//	商品图片
    public int commodityTotalCount;//剩余数量
    public long userId;//	用户 ID
    public String userName;//	用户名称
    public String userPhone;//	用户电话号码
    public String province;//	用户收货地址所在省
    public String city;//	用户收货地址所在市
    public String area;//	用户收货地址所在区/县
    public String address;//	用户收货地址详细地址
    /**
     * The payment split mixes types: orderActualPaymentAmount and bankCardPaymentAmount are
     * double, while walletPaymentAmount is int and so holds whole units only. Nothing here checks
     * that the parts add up to orderTotalPrice.
     */
    public double orderActualPaymentAmount;// 支付金额（元）
    public int walletPaymentAmount;// 支付金额（赠币）
    public double bankCardPaymentAmount;// 支付金额


    @Override
    public String toString() {
        // Builds a one-line dump of the fields from orderId through address, in declaration order.
        // The three payment-amount fields declared last are not part of the output, so a new field
        // shows up here only if it is added by hand.
        return "GoodsOrderDetail{" +
                "orderId=" + orderId +
                ", orderNumber='" + orderNumber + '\'' +
                ", commodityName='" + commodityName + '\'' +
                ", commodityRestrictionType='" + commodityRestrictionType + '\'' +
                ", commodityRestrictionTypeName='" + commodityRestrictionTypeName + '\'' +
                ", commodityPrice=" + commodityPrice +
                ", commoditySpecification='" + commoditySpecification + '\'' +
                ", commodityPurchaseCount='" + commodityPurchaseCount + '\'' +
                ", orderTotalPrice=" + orderTotalPrice +
                ", orderStatus=" + orderStatus +
                ", orderStatusName='" + orderStatusName + '\'' +
                ", orderTime='" + orderTime + '\'' +
                ", orderPaymentTime='" + orderPaymentTime + '\'' +
                ", expectedArrivalTime='" + expectedArrivalTime + '\'' +
                ", pickupTime='" + pickupTime + '\'' +
                ", productPickupPointId='" + productPickupPointId + '\'' +
                ", selfAddress='" + selfAddress + '\'' +
                ", principal='" + principal + '\'' +
                ", principalPhone='" + principalPhone + '\'' +
                ", commodityId=" + commodityId +
                ", commodityImage='" + commodityImage + '\'' +
                ", commodityTotalCount=" + commodityTotalCount +
                ", userId=" + userId +
                ", userName='" + userName + '\'' +
                ", userPhone='" + userPhone + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", area='" + area + '\'' +
                ", address='" + address + '\'' +
                '}';
    }
}
