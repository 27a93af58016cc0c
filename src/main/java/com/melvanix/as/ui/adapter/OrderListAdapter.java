/*
 * Binds OrderInfo records to order list rows. Each row shows a status label, a right-hand action
 * text, a price summary and a nested list of the order's voItems that does not scroll on its own.
 * convert first sets the texts from the status code and amount. It then wires the left view to
 * open the detail screen for the first item's product, and finally reuses or creates the inner
 * child adapter on the row's RecyclerView. Implementing LoadMoreModule lets the base adapter's
 * load-more support drive paging for this list.
 */
package com.melvanix.as.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvanix.as.R;
import com.melvanix.as.entity.OrderInfo;
import com.melvanix.as.ui.buildings.activity.BuildingDetailActivity;
import com.melvanix.coremodule.utils.image.ImageLoaderFactory;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<OrderInfo, BaseViewHolder> implements LoadMoreModule {
    /**
     * Amount formatter shared by all rows. It groups thousands with commas and keeps at most two
     * fraction digits, so 1234.5 renders as 1,234.5 and 1234.567 as 1,234.57.
     */
    private NumberFormat nf = new DecimalFormat("##,###.##");

    public OrderListAdapter() {
        // Every row is inflated from item_order_list, and the rows come from the base adapter's
        // own data list.
        super(R.layout.item_order_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, OrderInfo orderInfo) {
        holder.setText(R.id.item_order_list_num,"订单编号："+orderInfo.id);
        // Maps order status codes to the status label and the right button text. Status 4 leaves
        // the right button text empty.
        if(orderInfo.status == 2){
            holder.setText(R.id.item_order_list_status,"待付款");

            holder.setText(R.id.item_order_list_right_tv,"立即支付");
            holder.getView(R.id.item_order_list_left_tv).setVisibility(View.VISIBLE);
        }else if(orderInfo.status == 3){
            holder.setText(R.id.item_order_list_status,"补尾款");

            holder.getView(R.id.item_order_list_left_tv).setVisibility(View.VISIBLE);
            holder.setText(R.id.item_order_list_right_tv,"汇款信息");
        }else if(orderInfo.status == 4){
            holder.setText(R.id.item_order_list_status,"尾款延期");

            holder.getView(R.id.item_order_list_left_tv).setVisibility(View.VISIBLE);
            holder.setText(R.id.item_order_list_right_tv,"");
        }else if(orderInfo.status == 6){
            holder.setText(R.id.item_order_list_status,"已完成");

            holder.getView(R.id.item_order_list_left_tv).setVisibility(View.VISIBLE);
            holder.setText(R.id.item_order_list_right_tv,"查看订单");
        }else if(orderInfo.status == 7){
            holder.setText(R.id.item_order_list_status,"已关闭");

            holder.getView(R.id.item_order_list_left_tv).setVisibility(View.VISIBLE);
            holder.setText(R.id.item_order_list_right_tv,"查看订单");
        }else if(orderInfo.status == 8){
            holder.setText(R.id.item_order_list_status,"已退款");

            holder.getView(R.id.item_order_list_left_tv).setVisibility(View.VISIBLE);
            holder.setText(R.id.item_order_list_right_tv,"查看订单");
        }

        // The year count is the size of items, not voItems. For example, 3 entries and an amount
        // of 12500 produce the count 3 and the total 12,500.
        holder.setText(R.id.item_order_list_price,"共 "+orderInfo.items.size()+" 年产权，总金额 "+nf.format(orderInfo.amount)+"元");

        // The listener is reattached on every bind so it captures the order currently bound to
        // this recycled row. It reads the first entry of items, so that list needs at least one
        // entry when the view is tapped.
        holder.getView(R.id.item_order_list_left_tv).setOnClickListener(v -> {
            getContext().startActivity(BuildingDetailActivity.getLaunchIntent(getContext(), orderInfo.items.get(0).prdId));
        });




        RecyclerView recyclerView = holder.getView(R.id.item_order_rv);

       // A fresh layout manager with vertical scrolling turned off is set on each bind. The inner
       // list then lays out all of its rows and leaves scrolling to the outer list.
       LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        // The child adapter lives on the recycled RecyclerView. The first bind of a holder creates
        // it, and later binds swap in the new order's voItems through replaceData instead of
        // building another adapter.
        OrderListChildAdapter adapter = (OrderListChildAdapter) recyclerView.getAdapter();
        if(adapter==null){
            adapter = new OrderListChildAdapter(orderInfo.voItems);
            recyclerView.setAdapter(adapter);
        }else {
            adapter.replaceData(orderInfo.voItems);
        }
    }

    /**
     * Inner adapter for one order's voItems. Its getContext call resolves to this adapter's own
     * inherited method.
     */
    private class OrderListChildAdapter extends BaseQuickAdapter<OrderInfo.VoItems, BaseViewHolder> {

        OrderListChildAdapter(List<OrderInfo.VoItems> childList) {
            super(R.layout.item_order_child_list, childList);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, OrderInfo.VoItems child) {
            // Each child row shows only the first entry of its own items list, so that list must
            // not be empty. Corners are rounded by 5dp converted to pixels, and default_building
            // is passed for both fallback images.
            OrderInfo.Items item = child.items.get(0);
            ImageLoaderFactory.createDefault().displayRoundedCorners(getContext(), (ImageView) holder.getView(R.id.item_order_list_picture), item.prdImg, ConvertUtils.dp2px(5), R.mipmap.default_building, R.mipmap.default_building);
            holder.setText(R.id.item_order_list_title, item.prdName);
            holder.setText(R.id.item_order_list_desc, item.prdDesc);
        }
    }
}
