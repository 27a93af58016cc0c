/*
 * Binds an order group to an item_order row. The first item supplies the picture, name and
 * description. A nested, non-scrolling RecyclerView lists every item through OrderChildAdapter,
 * and the row footer shows the item count and the summed price. Both adapters format prices with
 * the same shared formatter.
 */
package com.melvanix.as.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvanix.as.R;
import com.melvanix.as.entity.OrderInfo;
import com.melvanix.coremodule.utils.CommonUtil;
import com.melvanix.coremodule.utils.image.ImageLoaderFactory;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<OrderInfo.VoItems, BaseViewHolder> {
    /**
     * Groups thousands and keeps at most two decimals, dropping trailing zeros. For example,
     * 12345.5 gives "12,345.5" and 1000 gives "1,000".
     */
    private NumberFormat nf = new DecimalFormat("##,###.##");

    public OrderAdapter() {
        super(R.layout.item_order);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderInfo.VoItems item) {
        List<OrderInfo.Items> list = item.items;
        // The items list must hold at least one entry, because get(0) supplies the header fields.
        OrderInfo.Items info = list.get(0);
        ImageLoaderFactory.createDefault().displayRoundedCorners(getContext(), (ImageView) holder.getView(R.id.order_picture),
                info.prdImg, ConvertUtils.dp2px(4), R.mipmap.default_building, R.mipmap.default_building);
        holder.setText(R.id.order_building_name, info.prdName);
        holder.setText(R.id.order_building_desc, info.prdDesc);

        RecyclerView rvList = (RecyclerView) holder.getView(R.id.order_building_rv);
        // Vertical scrolling is turned off so the nested list does not scroll by itself inside the
        // outer list. A new manager is set on each bind.
        LinearLayoutManager manager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvList.setLayoutManager(manager);
        // The child adapter is created once for each RecyclerView. On later binds, the existing
        // one gets the new list.
        if (rvList.getAdapter() == null) {
            OrderChildAdapter adapter = new OrderChildAdapter(list);
            rvList.setAdapter(adapter);
        } else {
            // recycled holder: show this order's items instead of the previous ones
            ((OrderChildAdapter) rvList.getAdapter()).setNewInstance(list);
        }

        double price = 0;
        for (OrderInfo.Items items : list) {
            // The prices are summed with CommonUtil.add, starting from 0. An order of 1200 and 800
            // shows "2,000".
            price = CommonUtil.add(price, items.price);
        }
        // Each item counts as one year, so three items give "总计 3 年".
        holder.setText(R.id.order_total_year, "总计 " + list.size() + " 年");
        holder.setText(R.id.order_total, nf.format(price));
    }

    /**
     * The class is an inner class, not static, so it can use the outer adapter's nf formatter.
     */
    private class OrderChildAdapter extends BaseQuickAdapter<OrderInfo.Items, BaseViewHolder> {

        OrderChildAdapter(@Nullable List<OrderInfo.Items> data) {
            super(R.layout.item_order_year, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, OrderInfo.Items item) {
            holder.setText(R.id.item_order_year, item.skuName);
            // Shows each item's price with the same formatter used for the order total.
            holder.setText(R.id.item_order_price, nf.format(item.price));
        }
    }
}
