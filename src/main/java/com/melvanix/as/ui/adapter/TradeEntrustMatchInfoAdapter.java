/*
 * Binds each TradeMatchedInfo into an item_trade_entrust_confirm row of a list that can load more
 * pages. Each row shows the product name, a masked seller name, the year, a formatted unit price
 * and four location tags. BaseQuickAdapter calls convert once per bound row on holders that may be
 * reused, so every field and the tag list are rewritten on each call.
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
import com.melvanix.as.entity.TradeMatchedInfo;
import com.melvanix.as.utils.StringUtil;
import com.melvanix.as.widget.FlowLayout;

import java.text.DecimalFormat;

public class TradeEntrustMatchInfoAdapter extends BaseQuickAdapter<TradeMatchedInfo, BaseViewHolder> implements LoadMoreModule {
    public TradeEntrustMatchInfoAdapter() {
        // One layout serves every item, so there is no view-type switching.
        super(R.layout.item_trade_entrust_confirm);
    }

    /**
     * Reads through sellUser.certificationInfo and roomType.area.community.city with no checks, so
     * each of those links must be non-null for every item.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder holder, TradeMatchedInfo tradeMatchedInfo) {
        holder.setText(R.id.tv_house_name, tradeMatchedInfo.prdName);

        String sellUserName = tradeMatchedInfo.sellUser.certificationInfo.name;
        // Only the first character is kept: a three-character name becomes its first character
        // plus whatever getAsteriskString(2) returns, and a null or empty name shows a dash.
        if (!TextUtils.isEmpty(sellUserName)) {
            sellUserName = sellUserName.charAt(0) + StringUtil.getAsteriskString(sellUserName.length() - 1);
        } else {
            sellUserName = "-";
        }
        holder.setText(R.id.tv_sell_user_name, sellUserName);
        holder.setText(R.id.tv_years, String.valueOf(tradeMatchedInfo.year));
        // The pattern groups thousands and keeps at most two fraction digits, so 1234567.891 shows
        // as ￥1,234,567.89.
        holder.setText(R.id.tv_unit_price, "￥" + new DecimalFormat("##,###.##").format(tradeMatchedInfo.price));

        RoomType roomType = tradeMatchedInfo.roomType;
        FlowLayout flowLayout = holder.getView(R.id.fl_tag);
        // A reused holder still holds the previous item's tags, so without this clear the tags
        // would pile up on each rebind.
        flowLayout.removeAllViews();
        Area area = roomType.area;
        // Inflating with attachToRoot false gives the tag FlowLayout's layout params but leaves
        // the adding to the explicit addView calls below, which keep the order city, community,
        // area, room type.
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
