/*
 * Binds each goods order to a row: order number, product picture and details, buyer contact,
 * pickup point, times, and amounts prefixed with a smaller ¥ sign. Every bind first resets the
 * optional views to a default layout. A switch on orderStatus then reveals the parts that status
 * needs and wires the cancel and confirm buttons to GoodsOrderListener. Taps report the row's
 * adapter position as it stands at click time.
 */
package com.melvanix.as.ui.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvanix.as.R;
import com.melvanix.as.entity.GoodsOrderDetail;
import com.melvanix.coremodule.utils.image.ImageLoaderFactory;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * @描述 订单列表适配器
 */
public class GoodsOrderAdapter extends BaseQuickAdapter<GoodsOrderDetail, BaseViewHolder> implements LoadMoreModule {

    //金额格式化
    private NumberFormat nf = new DecimalFormat("##,###.##");

    /**
     * Receives button taps; the adapter forwards them and does not change the order data itself.
     */
    public interface GoodsOrderListener {
        //取消订单
        void onCancelOrder(int position, long orderId);

        //立即支付或确认
        void onPayOrConfirm(int position, GoodsOrderDetail goodsOrderDetail);
    }

    /**
     * May be null, in which case taps do nothing.
     */
    private GoodsOrderListener orderListener;

    public GoodsOrderAdapter(GoodsOrderListener orderListener) {
        super(R.layout.item_goods_order);
        this.orderListener = orderListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsOrderDetail item) {
        //订单编号
        helper.setText(R.id.item_goods_order_num, "订单编号：" + item.orderNumber);
        // One 12dp span object is reused to shrink the leading ¥ sign in every amount of this row.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(12, true);
        //商品信息
        ImageLoaderFactory.createDefault().displayRoundedCorners(getContext(),
                helper.getView(R.id.item_goods_order_picture),
                item.commodityImage,
                ConvertUtils.dp2px(5),
                R.mipmap.default_building,
                R.mipmap.default_building);

        helper.setText(R.id.item_goods_order_title, item.commodityName);

        // Format example: 12345.678 becomes ¥ 12,345.68, with groups of three, at most two
        // decimals and no trailing zeros.
        SpannableString ss = new SpannableString("¥ " + nf.format(item.commodityPrice));
        // The span covers index 0 to 1, only the ¥ sign; the space and digits keep the view's own
        // text size.
        ss.setSpan(ass, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.item_goods_order_price, new SpannedString(ss));

        helper.setText(R.id.item_goods_order_desc, item.commoditySpecification);

        // A purchase count of 3 shows as x3. The contact line below drops the first three
        // characters of userPhone, so userPhone must be non-null and at least three characters
        // long.
        helper.setText(R.id.item_goods_order_quantity, String.format("x%s", item.commodityPurchaseCount));

        //联系方式
        helper.setText(R.id.item_goods_order_contact, item.userName + " " + item.userPhone.substring(3));

        //提货门店，下单时间
        helper.setText(R.id.item_goods_order_branch, item.selfAddress);
        // orderTime and the other plain text fields are shown exactly as received, with no
        // formatting.
        helper.setText(R.id.item_goods_order_time, item.orderTime);

        helper.setText(R.id.item_goods_order_principal, item.principal);
        helper.setText(R.id.item_goods_order_mobile, item.principalPhone);

        //应付总额
        SpannableString totalSS = new SpannableString("¥ " + nf.format(item.orderTotalPrice));
        totalSS.setSpan(ass, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.item_goods_order_total_price, new SpannedString(totalSS));

        // Reset for recycled rows: both buttons are shown, while principal, mobile, arrival time,
        // paid amount and completion time are hidden, so no layout carries over from a previous
        // order's status.
        helper.setGone(R.id.item_goods_order_cancel, false);
        helper.setGone(R.id.item_goods_order_confirm, false);
        helper.setGone(R.id.item_goods_order_principal_ll, true);
        helper.setGone(R.id.item_goods_order_mobile_ll, true);
        helper.setGone(R.id.item_goods_order_predict_time, true);
        helper.setGone(R.id.item_goods_order_pay_tv, true);
        helper.setGone(R.id.item_goods_order_pay_price, true);
        helper.setGone(R.id.item_goods_complete_time_ll, true);

        // Statuses 1 to 6 each adjust the reset layout; any other value keeps it unchanged.
        switch (item.orderStatus) {
            case 1: //待支付、支付成功前状态
                //立即支付
                helper.setText(R.id.item_goods_order_confirm, "立即支付");
                // Status 1 keeps both buttons visible: cancel reports the order id, and confirm
                // hands over the whole order for payment.
                helper.getView(R.id.item_goods_order_cancel).setOnClickListener(v -> {
                    if (orderListener != null)
                        orderListener.onCancelOrder(helper.getAdapterPosition(), item.orderId);
                });

                helper.getView(R.id.item_goods_order_confirm).setOnClickListener(v -> {
                    if (orderListener != null)
                        orderListener.onPayOrConfirm(helper.getAdapterPosition(), item);
                });

                // The wallet payment amount is shown as a plain number, without the ¥ formatting
                // used for the other amounts.
                helper.setGone(R.id.item_goods_order_chunya_tv, false);
                helper.setText(R.id.item_goods_order_chunya, String.valueOf(item.walletPaymentAmount));
                break;
            // Status 2 leaves the reset layout as it is.
            case 2: //支付中，暂时不处理

                break;
            case 3: //支付成功
                //去签收
                helper.setText(R.id.item_goods_order_confirm, "确认取货");
                helper.setGone(R.id.item_goods_order_principal_ll, false);
                helper.setGone(R.id.item_goods_order_mobile_ll, false);

                // The arrival notice appears only when the expected time is non-empty; otherwise
                // it stays hidden from the reset.
                final String time = item.expectedArrivalTime;

                if (!TextUtils.isEmpty(time)) {
                    helper.setGone(R.id.item_goods_order_predict_time, false);
                    helper.setText(R.id.item_goods_order_predict_time, "商品预计" + time + "到达自提网点");
                }

                //实付款
                helper.setGone(R.id.item_goods_order_pay_tv, false);
                helper.setGone(R.id.item_goods_order_pay_price, false);
                SpannableString paySS = new SpannableString("¥ " + nf.format(item.orderActualPaymentAmount));
                paySS.setSpan(ass, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.item_goods_order_pay_price, new SpannedString(paySS));

                // Cancel is hidden for this status, so confirm is the only action and it hands the
                // order to onPayOrConfirm.
                helper.setGone(R.id.item_goods_order_cancel, true);
                helper.getView(R.id.item_goods_order_confirm).setOnClickListener(v -> {
                    if (orderListener != null)
                        orderListener.onPayOrConfirm(helper.getAdapterPosition(), item);
                });

                helper.setGone(R.id.item_goods_order_chunya_tv, false);
                helper.setText(R.id.item_goods_order_chunya, String.valueOf(item.walletPaymentAmount));
                break;
            // Status 4 matches status 3 except that no arrival notice is shown.
            case 4: //待发货，也归为待签收
                helper.setText(R.id.item_goods_order_confirm, "确认取货");
                helper.setGone(R.id.item_goods_order_principal_ll, false);
                helper.setGone(R.id.item_goods_order_mobile_ll, false);
                //显示实付款
                helper.setGone(R.id.item_goods_order_pay_tv, false);
                helper.setGone(R.id.item_goods_order_pay_price, false);
                SpannableString paySS2 = new SpannableString("¥ " + nf.format(item.orderActualPaymentAmount));
                paySS2.setSpan(ass, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.item_goods_order_pay_price, new SpannedString(paySS2));

                helper.setGone(R.id.item_goods_order_cancel, true);
                helper.getView(R.id.item_goods_order_confirm).setOnClickListener(v -> {
                    if (orderListener != null)
                        orderListener.onPayOrConfirm(helper.getAdapterPosition(), item);
                });

                helper.setGone(R.id.item_goods_order_chunya_tv, false);
                helper.setText(R.id.item_goods_order_chunya, String.valueOf(item.walletPaymentAmount));
                break;
            // Status 5 hides both buttons and adds the pickup completion time next to the paid
            // amount.
            case 5: //已提
                helper.setGone(R.id.item_goods_order_principal_ll, false);
                helper.setGone(R.id.item_goods_order_mobile_ll, false);
                helper.setGone(R.id.item_goods_complete_time_ll, false);
                helper.setText(R.id.item_goods_complete_time, item.pickupTime);

                helper.setGone(R.id.item_goods_order_pay_tv, false);
                helper.setGone(R.id.item_goods_order_pay_price, false);
                SpannableString paySS3 = new SpannableString("¥ " + nf.format(item.orderActualPaymentAmount));
                paySS3.setSpan(ass, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.item_goods_order_pay_price, new SpannedString(paySS3));

                helper.setGone(R.id.item_goods_order_cancel, true);
                helper.setGone(R.id.item_goods_order_confirm, true);

                helper.setGone(R.id.item_goods_order_chunya_tv, false);
                helper.setText(R.id.item_goods_order_chunya, String.valueOf(item.walletPaymentAmount));
                break;
            // Status 6 hides both buttons, shows the principal's contact rows and leaves the paid
            // amount hidden.
            case 6: //已取消、退款成功
                helper.setGone(R.id.item_goods_order_principal_ll, false);
                helper.setGone(R.id.item_goods_order_mobile_ll, false);

                helper.setGone(R.id.item_goods_order_cancel, true);
                helper.setGone(R.id.item_goods_order_confirm, true);
                break;
        }
    }

}
