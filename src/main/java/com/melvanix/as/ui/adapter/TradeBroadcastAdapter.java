/*
 * Binds one matched trade: price, match time, year, order id, and the seller and buyer nicknames
 * masked after their first character.
 */
package com.melvanix.as.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvanix.as.R;
import com.melvanix.as.entity.TradeBroadcastInfo;
import com.melvanix.as.utils.DateUtil;
import com.melvanix.as.utils.StringUtil;

import java.text.DecimalFormat;

public class TradeBroadcastAdapter extends BaseQuickAdapter<TradeBroadcastInfo, BaseViewHolder> {

    public TradeBroadcastAdapter() {
        super(R.layout.item_trade_broadcast);
    }

    @Override
    protected void convert(BaseViewHolder holder, TradeBroadcastInfo item) {
        // A new formatter is built on each bind. It adds thousands grouping and at most two
        // decimals, e.g. 1500.5 shows ￥1,500.5.
        holder.setText(R.id.tv_price, "￥" + new DecimalFormat("##,###.##").format(item.price));
        holder.setText(R.id.tv_time, DateUtil.formateLocalData(item.matchedAt, "yyyy.MM.dd HH:mm:ss"));
        holder.setText(R.id.tv_year, item.year + "年");
        holder.setText(R.id.tv_orderNo, item.id);
        // A null or empty nick shows -. Otherwise the first character is kept and
        // getAsteriskString gets the count of the rest, e.g. a 4-character nick passes 3. sellUser
        // and buyUser themselves must be non-null.
        holder.setText(R.id.tv_sell, TextUtils.isEmpty(item.sellUser.nick) ? "-" : item.sellUser.nick.charAt(0) + StringUtil.getAsteriskString(item.sellUser.nick.length() - 1));
        holder.setText(R.id.tv_buy, TextUtils.isEmpty(item.buyUser.nick) ? "-" : item.buyUser.nick.charAt(0) + StringUtil.getAsteriskString(item.buyUser.nick.length() - 1));
    }
}
