/*
 * Binds one entrust order row: direction and quantity, year or year range, a tab-dependent set of
 * action buttons and time fields, a status text, prices, change badge, creation time, product code
 * and four location tags. Visibility is first set by tab and then refined by order status, so the
 * status switch must run after the tab switch. For sell orders, and for buy orders on the deal
 * tab, the status text is replaced by the product name. On the current tab the countdown to the
 * order's end time starts and stops as rows attach to and detach from the window.
 */
package com.melvanix.as.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvanix.as.R;
import com.melvanix.as.entity.Area;
import com.melvanix.as.entity.RoomType;
import com.melvanix.as.entity.TradeEntrust;
import com.melvanix.as.ui.trade.fragment.TradeEntrustFragment;
import com.melvanix.as.ui.trade.fragment.TradeEntrustListFragment;
import com.melvanix.as.utils.DateUtil;
import com.melvanix.as.widget.FlowLayout;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Entrust order list for a buy or sell tradeType. tradeEntrustType picks the tab layout: current
 * shows countdown, cancel and confirm; history shows re-entrust and delete; deal shows completion
 * time, status and deal row.
 */
public class TradeEntrustAdapter extends BaseQuickAdapter<TradeEntrust, BaseViewHolder> {

    /**
     * Compared with TradeEntrustFragment.TRADE_TYPE_BUY and TRADE_TYPE_SELL. Any other value
     * leaves type, quantity and year unset.
     */
    private int tradeType;//交易类型
    private int tradeEntrustType; //挂牌委托状态

    public TradeEntrustAdapter(int tradeType, int tradeEntrustType) {
        super(R.layout.item_trade_entrust);
        this.tradeType = tradeType;
        this.tradeEntrustType = tradeEntrustType;
    }

    @Override
    protected void convert(BaseViewHolder holder, TradeEntrust item) {
        if (tradeType == TradeEntrustFragment.TRADE_TYPE_BUY) {
            holder.setText(R.id.tv_type, "买入");
            holder.setText(R.id.tv_num, String.valueOf(item.num));

            // A range with equal ends collapses to one year only on the deal tab. For example,
            // startYear 3 and endYear 3 show 3 there and 3-3 on the other tabs.
            if (tradeEntrustType == TradeEntrustListFragment.TRADE_ENTRUST_TYPE_DEAL && item.startYear == item.endYear) {
                holder.setText(R.id.tv_year, item.startYear + "");
            } else {
                holder.setText(R.id.tv_year, item.startYear + "-" + item.endYear);
            }


        } else if (tradeType == TradeEntrustFragment.TRADE_TYPE_SELL) {
            holder.setText(R.id.tv_type, "卖出");
            // Sell orders always show quantity 1 and the single item.year.
            holder.setText(R.id.tv_num, "1");
            holder.setText(R.id.tv_year, item.year);
        }

        // Sets the baseline visibility for the tab. Each case sets all nine views, so no
        // visibility from a recycled row survives.
        switch (tradeEntrustType) {
            case TradeEntrustListFragment.TRADE_ENTRUST_TYPE_CURRENT:
                holder.setGone(R.id.tv_complete_date_time, true);
                holder.setGone(R.id.cv_countdownView, false);
                holder.setGone(R.id.tv_cancel, false);
                holder.setGone(R.id.tv_confirm, false);
                holder.setGone(R.id.tv_re_entrust, true);
                holder.setGone(R.id.tv_delete, true);
                holder.setGone(R.id.tv_complete_status, true);
                holder.setGone(R.id.tv_confirm_collection, true);
                holder.setGone(R.id.ll_deal, true);
                break;
            case TradeEntrustListFragment.TRADE_ENTRUST_TYPE_HISTORY:
                holder.setGone(R.id.tv_complete_date_time, true);
                holder.setGone(R.id.cv_countdownView, true);
                holder.setGone(R.id.tv_cancel, true);
                holder.setGone(R.id.tv_confirm, true);
                holder.setGone(R.id.tv_re_entrust, false);
                holder.setGone(R.id.tv_delete, false);
                holder.setGone(R.id.tv_complete_status, true);
                holder.setGone(R.id.tv_confirm_collection, true);
                holder.setGone(R.id.ll_deal, true);
                break;

            case TradeEntrustListFragment.TRADE_ENTRUST_TYPE_DEAL:
                holder.setGone(R.id.tv_complete_date_time, false);
                holder.setGone(R.id.cv_countdownView, true);
                holder.setGone(R.id.tv_cancel, true);
                holder.setGone(R.id.tv_confirm, true);
                holder.setGone(R.id.tv_re_entrust, true);
                holder.setGone(R.id.tv_delete, true);
                holder.setGone(R.id.tv_complete_status, false);
                holder.setGone(R.id.tv_confirm_collection, true);
                holder.setGone(R.id.ll_deal, false);
                break;
        }
        // Reset on every bind because only a sell order in status 4 shows it.
        holder.setGone(R.id.tv_sell_status, true);
        //状态：1:未支付，2:撮合中，4:匹配成功，5:已成交，6:已过期，7:已撤销
        String status = "--";
        switch (item.status) {
            case 1:
                status = "未支付";
                break;
            case 2:
                status = "撮合中";
                // In status 2, cancel is shown and confirm hidden whatever the tab.
                holder.setGone(R.id.tv_cancel, false);
                holder.setGone(R.id.tv_confirm, true);
                // The end time is creation time plus hours in milliseconds, e.g. hours 24 adds
                // 86,400,000.
                long endTime = item.createdAt + item.hours * 60 * 60 * 1000;
                String dataTime = DateUtil.formateLocalData(endTime, "yyyy.MM.dd HH:mm:ss");
                holder.setText(R.id.tv_complete_date_time, dataTime + " 结束委托");
                break;

            case 4:
                status = "匹配成功";
                holder.setGone(R.id.tv_cancel, true);
                // Buy orders get the confirm button. Sell orders instead show the matched status
                // in tv_sell_status.
                if (tradeType == TradeEntrustFragment.TRADE_TYPE_BUY) {
                    holder.setGone(R.id.tv_confirm, false);
                } else {
                    holder.setGone(R.id.tv_confirm, true);
                    holder.setGone(R.id.tv_sell_status, false);
                    holder.setText(R.id.tv_sell_status, status);
                }

                String matchedAt = DateUtil.formateLocalData(item.matchedAt, "yyyy.MM.dd HH:mm:ss");
                holder.setText(R.id.tv_complete_date_time, matchedAt + " 匹配成功");
                break;
            case 5:
                status = "已成交";
                // A dealtAt of 0 or less hides the time line instead of formatting it.
                if (item.dealtAt > 0) {
                    holder.setGone(R.id.tv_complete_date_time, false);
                    String dealtAtTime = DateUtil.formateLocalData(item.dealtAt, "yyyy.MM.dd HH:mm:ss");
                    holder.setText(R.id.tv_complete_date_time, dealtAtTime + " 成交");
                } else {
                    holder.setGone(R.id.tv_complete_date_time, true);
                }
                break;
            case 6:
                status = "已过期";
                break;
            case 7:
                status = "已撤销";
                break;
            case 8:
                // Status 8 swaps the completion status for the confirm-collection button and shows
                // the deal time the same way as status 5.
                holder.setGone(R.id.tv_complete_status, true);
                holder.setGone(R.id.tv_confirm_collection, false);
                if (item.dealtAt > 0) {
                    holder.setGone(R.id.tv_complete_date_time, false);
                    String dealtAtTime = DateUtil.formateLocalData(item.dealtAt, "yyyy.MM.dd HH:mm:ss");
                    holder.setText(R.id.tv_complete_date_time, dealtAtTime + " 成交");
                } else {
                    holder.setGone(R.id.tv_complete_date_time, true);
                }
                break;
        }

        // Buy orders keep the status word except on the deal tab. Sell orders always show prdName
        // in tv_status.
        if (tradeType == TradeEntrustFragment.TRADE_TYPE_BUY) {
            if (tradeEntrustType == TradeEntrustListFragment.TRADE_ENTRUST_TYPE_DEAL)
                status = item.prdName;
        } else if (tradeType == TradeEntrustFragment.TRADE_TYPE_SELL) {
            status = item.prdName;
        }

        holder.setText(R.id.tv_status, status);

        // The deal tab adds the dealt amount beside the limit price; the other tabs show only the
        // limit price.
        if (tradeEntrustType == TradeEntrustListFragment.TRADE_ENTRUST_TYPE_DEAL) {//成交
            String price = "￥" + new DecimalFormat("##,###.##").format(item.limitPrice);
            holder.setText(R.id.tv_price, price);
            String dealAmount = "￥" + new DecimalFormat("##,###.##").format(item.dealPrice);
            holder.setText(R.id.tv_dealAmount, dealAmount);
        } else {
            String price = "￥" + new DecimalFormat("##,###.##").format(item.limitPrice);
            holder.setText(R.id.tv_price, price);
        }

        String estimatePrice = "￥" + new DecimalFormat("##,###.##").format(item.estimatePrice); //估值

        holder.setText(R.id.tv_estimatePrice, estimatePrice);
        holder.setText(R.id.tv_increase, item.raisePercent + "%");
        // Negative change gets the green shape, zero or positive the red one.
        holder.setBackgroundResource(R.id.tv_increase, item.raisePercent < 0 ? R.drawable.shape_theme_green : R.drawable.shape_theme_red);
        holder.setText(R.id.tv_time, DateUtil.long2str(item.createdAt, "yyyy.MM.dd HH:mm:ss"));
        holder.setText(R.id.tv_code, item.productNo); //产品代码

        holder.setGone(R.id.v_code, TextUtils.isEmpty(item.productNo));

        RoomType roomType = item.roomType;
        FlowLayout flowLayout = holder.getView(R.id.fl_tag);
        // Clears the tags from a previous bind; without this a recycled row would pile up tags.
        flowLayout.removeAllViews();
        // Assumes roomType, area, community and city are all non-null; a null anywhere in this
        // chain throws NullPointerException.
        Area area = roomType.area;
        // Each tag is inflated with attachToRoot false, so it gets FlowLayout's layout params. The
        // tags are then added below in the order city, community, area, room type.
        TextView tvCity = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_flow_tag, flowLayout, false);
        String cityName = area.community.city.name;
        tvCity.setText(cityName);
        TextView tvCommunity = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_flow_tag, flowLayout, false);
        String name = area.community.name;
        tvCommunity.setText(name);
        TextView tvArea = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_flow_tag, flowLayout, false);
        tvArea.setText(area.name);
        TextView tvRoomType = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_flow_tag, flowLayout, false);
        tvRoomType.setText(roomType.name);
        flowLayout.addView(tvCity);
        flowLayout.addView(tvCommunity);
        flowLayout.addView(tvArea);
        flowLayout.addView(tvRoomType);

    }

    /**
     * The countdown runs only on the current tab and starts when the row appears. Remaining time is
     * the end time minus the current time.
     */
    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (this.tradeEntrustType == TradeEntrustListFragment.TRADE_ENTRUST_TYPE_CURRENT) {
            CountdownView countdownView = (CountdownView) holder.findView(R.id.cv_countdownView);

            List<TradeEntrust> datas = this.getData();
            // The list check keeps getItem from running on an empty list, and findView may return
            // null.
            if (datas != null && datas.size() > 0 && countdownView != null) {
                TradeEntrust item = getItem(holder.getAdapterPosition());
                // Remaining time: for example, an order created 30 minutes ago with hours 2 gives
                // 5,400,000 ms.
                long lDuration = item.createdAt + item.hours * 60 * 60 * 1000 - System.currentTimeMillis();
                if (lDuration > 0) {
                    countdownView.start(lDuration);
                } else {
                    // An expired order stops any running countdown and shows all zeros.
                    countdownView.stop();
                    countdownView.allShowZero();
                }
            }

        }
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops the countdown when the row leaves the window. The next attach restarts it from the
        // remaining time at that moment.
        if (this.tradeEntrustType == TradeEntrustListFragment.TRADE_ENTRUST_TYPE_CURRENT) {
            CountdownView countdownView = (CountdownView) holder.findView(R.id.cv_countdownView);
            if (countdownView != null) {
                countdownView.stop();
            }
        }
    }
}
