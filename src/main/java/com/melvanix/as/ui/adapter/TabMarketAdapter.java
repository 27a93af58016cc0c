/*
 * Binds one TabMarket row of the market table: year, market value, product count, average price
 * and percentage change, with amounts formatted through NumberUtils.parseCashier.
 */
package com.melvanix.as.ui.adapter;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvanix.as.R;
import com.melvanix.as.entity.TabMarket;
import com.melvanix.as.utils.NumberUtils;

public class TabMarketAdapter extends BaseQuickAdapter<TabMarket, BaseViewHolder> {

    public TabMarketAdapter() {
        super(R.layout.item_trade_tab_market);
    }

    @Override
    protected void convert(BaseViewHolder holder, TabMarket it) {

        holder.setText(R.id.tv_year, it.year + "");
        holder.setText(R.id.tv_marketValue, NumberUtils.parseCashier(it.marketValue));
        holder.setText(R.id.tv_productNum, it.productNum + "");
        holder.setText(R.id.tv_avgPrice, NumberUtils.parseCashier(it.avgPrice));
        holder.setText(R.id.tv_increase, it.increase + "%");
        // Zero or positive change uses theme_color and negative uses c_27BA86, so 0 is colored
        // like a rise.
        holder.setTextColor(R.id.tv_increase, ColorUtils.getColor(it.increase >= 0 ? R.color.theme_color : R.color.c_27BA86));

    }
}
