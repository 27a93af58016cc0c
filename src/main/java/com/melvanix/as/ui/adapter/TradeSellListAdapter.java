/*
 * Binds each ProductDetails offered for sale into an item_trade_sell_list row of a list that can
 * load more pages. Each row shows a building-unit-room label built from its RoomInfo, the year, a
 * grouped price, the product number and four location tags. Every convert call rewrites all views
 * because holders are reused.
 */
package com.melvanix.as.ui.adapter;

import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvanix.as.R;
import com.melvanix.as.entity.Area;
import com.melvanix.as.entity.ProductDetails;
import com.melvanix.as.entity.RoomInfo;
import com.melvanix.as.widget.FlowLayout;

import java.text.DecimalFormat;

public class TradeSellListAdapter extends BaseQuickAdapter<ProductDetails, BaseViewHolder> implements LoadMoreModule {
    public TradeSellListAdapter() {
        super(R.layout.item_trade_sell_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ProductDetails item) {
        RoomInfo roomInfo = item.room;
        // Building 3, unit 2, room 501 reads 3幢-2单元-501室, and any null part appears as the text
        // null.
        holder.setText(R.id.tv_house_name, roomInfo.building + "幢-" + roomInfo.unit + "单元-" + roomInfo.roomNo + "室");
        holder.setText(R.id.tv_year, item.year + "年");
        // Grouped with at most two fraction digits, so 250000.75 shows as ￥250,000.75.
        holder.setText(R.id.tv_price, "￥" + new DecimalFormat("##,###.##").format(item.price));
        holder.setText(R.id.tv_code, item.productNo);

        FlowLayout flowLayout = holder.getView(R.id.fl_tag);
        Area area = roomInfo.area;
        // The tags come from RoomInfo here, with the room-type tag read from roomInfo.roomType.
        // Clearing first stops a reused holder from keeping stale tags.
        flowLayout.removeAllViews();
        TextView city = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_flow_tag, flowLayout, false);
        city.setText(area.community.city.name);

        TextView community = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_flow_tag, flowLayout, false);
        community.setText(area.community.name);

        TextView areaText = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_flow_tag, flowLayout, false);
        areaText.setText(area.name);

        TextView roomType = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_flow_tag, flowLayout, false);
        roomType.setText(roomInfo.roomType.name);

        flowLayout.addView(city);
        flowLayout.addView(community);
        flowLayout.addView(areaText);
        flowLayout.addView(roomType);
    }
}
