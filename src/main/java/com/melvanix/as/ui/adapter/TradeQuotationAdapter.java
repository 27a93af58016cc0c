/*
 * Binds each TradeMarketInfo into an item_trade_quotation row of market figures. The row shows
 * price, total value and volume in grouped two-decimal format, a percentage change on a badge
 * coloured by its sign, turnover rate, stock and demand counts, a watchlist toggle and four
 * location tags. convert runs once per bound row and rewrites every view, including the tag list,
 * because holders are reused.
 */
package com.melvanix.as.ui.adapter;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvanix.as.R;
import com.melvanix.as.entity.Area;
import com.melvanix.as.entity.RoomType;
import com.melvanix.as.entity.TradeMarketInfo;
import com.melvanix.as.widget.FlowLayout;

import java.text.DecimalFormat;

public class TradeQuotationAdapter extends BaseQuickAdapter<TradeMarketInfo, BaseViewHolder> {
    public TradeQuotationAdapter() {
        super(R.layout.item_trade_quotation);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TradeMarketInfo tradeMarketInfo) {
        holder.setText(R.id.tv_price, "￥" + new DecimalFormat("##,###.##").format(tradeMarketInfo.price));

        ImageView star = holder.findView(R.id.iv_star);
        // isStared is compared with the double 1, so only exactly 1 counts as starred. The icon's
        // selected state and the label, which switches between removing from and adding to the
        // watchlist, follow the same test.
        star.setSelected(tradeMarketInfo.isStared == 1d);
        holder.setText(R.id.tv_star, tradeMarketInfo.isStared == 1d ? "取消自选" : "加入自选");
        // The change is shown as its raw value plus a percent sign, with no formatting applied.
        holder.setText(R.id.tv_increase, tradeMarketInfo.increase + "%");
        // Only a strictly negative change gets the green shape and everything else gets red, so
        // -0.5 is green while 0 and 1.2 are red.
        holder.setBackgroundResource(R.id.tv_increase, tradeMarketInfo.increase < 0d ? R.drawable.shape_theme_green : R.drawable.shape_theme_red);

        holder.setText(R.id.tv_year, tradeMarketInfo.year + "年");
        // Total value and volume use the same pattern as price, so 1234567.891 shows as
        // ￥1,234,567.89.
        holder.setText(R.id.tv_market_value, "￥" + new DecimalFormat("##,###.##").format(tradeMarketInfo.totalValue));
        holder.setText(R.id.tv_turnover, "￥" + new DecimalFormat("##,###.##").format(tradeMarketInfo.totalVolume));
        holder.setText(R.id.tv_turnover_rate, tradeMarketInfo.turnoverRate + "%");
        holder.setText(R.id.tv_market_stock, tradeMarketInfo.productNum);
        holder.setText(R.id.tv_market_demand, tradeMarketInfo.demandedNum);

        RoomType roomType = tradeMarketInfo.roomType;
        FlowLayout flowLayout = holder.getView(R.id.fl_tag);
        // The tags are cleared before rebuilding, so a reused holder ends with exactly these four.
        flowLayout.removeAllViews();
        Area area = roomType.area;
        // Tags are inflated unattached and added below in city, community, area, room-type order.
        // Every link from roomType up to city must be non-null.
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
