/*
 * Binds each TradePrice into an item_trade_price_confirm row of a list that can load more pages.
 * Each row shows the product name, the user's nick masked after its first character, the year,
 * limitPrice as the unit price, and four location tags. convert runs once per bound row on holders
 * that may be reused, so it overwrites every field and rebuilds the tags each time.
 */
package com.melvanix.as.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvanix.as.R;
import com.melvanix.as.entity.Area;
import com.melvanix.as.entity.RoomType;
import com.melvanix.as.entity.TradePrice;
import com.melvanix.as.utils.StringUtil;
import com.melvanix.as.widget.FlowLayout;

import java.text.DecimalFormat;

public class TradeEntrustPriceAdapter extends BaseQuickAdapter<TradePrice, BaseViewHolder> implements LoadMoreModule {
    public TradeEntrustPriceAdapter() {
        super(R.layout.item_trade_price_confirm);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TradePrice tradePrice) {
        holder.setText(R.id.tv_house_name, tradePrice.prdName);

        // The seller label comes from user.nick. A null or empty nick becomes a dash, and a
        // four-character nick becomes its first character plus getAsteriskString(3).
        String sellUserName = tradePrice.user.nick;
        if (!TextUtils.isEmpty(sellUserName)) {
            sellUserName = sellUserName.charAt(0) + StringUtil.getAsteriskString(sellUserName.length() - 1);
        } else {
            sellUserName = "-";
        }
        holder.setText(R.id.tv_sell_user_name, sellUserName);
        holder.setText(R.id.tv_years, String.valueOf(tradePrice.year));
        // limitPrice, not price, is the unit price shown here; the pattern turns 98000.5 into
        // ￥98,000.5.
        holder.setText(R.id.tv_unit_price, "￥" + new DecimalFormat("##,###.##").format(tradePrice.limitPrice));

        RoomType roomType = tradePrice.roomType;
        FlowLayout flowLayout = holder.getView(R.id.fl_tag);
        // Clearing before adding the four new tags keeps a reused holder at exactly four tags.
        flowLayout.removeAllViews();
        Area area = roomType.area;
        // Tags are inflated unattached and added below in city, community, area, room-type order.
        // roomType, area, community and city must all be non-null.
        TextView city = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_flow_tag, flowLayout, false);
        city.setText(area.community.city.name);

        TextView communityText = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_flow_tag, flowLayout, false);
        communityText.setText(area.community.name);

        TextView areaText = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_flow_tag, flowLayout, false);
        areaText.setText(area.name);

        TextView roomText = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_flow_tag, flowLayout, false);
        roomText.setText(roomType.name);

        flowLayout.addView(city);
        flowLayout.addView(communityText);
        flowLayout.addView(areaText);
        flowLayout.addView(roomText);
    }
}
