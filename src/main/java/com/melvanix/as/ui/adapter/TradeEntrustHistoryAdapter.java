/*
 * Binds one row of a table that pairs a buy side with a sell side, with load-more support. Any
 * null field shows -, and each side that has a year is numbered with the row's 1-based position.
 */
package com.melvanix.as.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvanix.as.R;
import com.melvanix.as.entity.TradeBuyHistory;

public class TradeEntrustHistoryAdapter extends BaseQuickAdapter<TradeBuyHistory, BaseViewHolder> implements LoadMoreModule {


    public TradeEntrustHistoryAdapter() {
        super(R.layout.item_trade_entrust_history);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    protected void convert(BaseViewHolder holder, TradeBuyHistory item) {

        // The buy index is the adapter position plus one, e.g. the third row shows 3. It shows -
        // when yearBuy is null. tv_out applies the same rule with yearSell.
        holder.setText(R.id.tv_in, item.yearBuy == null ? "-" : String.valueOf(holder.getAdapterPosition() + 1));
        String yearBuy = item.yearBuy == null ? "-" : item.yearBuy + "";
        String priceBuy = item.priceBuy == null ? "-" : item.priceBuy + "";
        String priceSell = item.priceSell == null ? "-" : item.priceSell + "";
        String yearSell = item.yearSell == null ? "-" : item.yearSell + "";
        holder.setText(R.id.tv_in_year, yearBuy);
        holder.setText(R.id.tv_in_price, priceBuy);
        holder.setText(R.id.tv_out_price, priceSell);
        holder.setText(R.id.tv_out_year, yearSell);
        holder.setText(R.id.tv_out, item.yearSell == null ? "-" : String.valueOf(holder.getAdapterPosition() + 1));
    }

}
