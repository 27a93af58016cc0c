/*
 * Binds shopping-cart rows. Each ShoppingInfo shows its image, name, description, year count and
 * total price, plus a nested list of its RoomBean.Items with price and sale-status badge. The
 * outer and inner adapters share isEdit, isAll and nf through the enclosing instance, so setStatus
 * and setAll take effect on rows as they are next bound. In edit mode a tap on an inner item flips
 * its selected flag and checks whether every item of that row is now selected. It then updates the
 * row's select-all icon and reports both results to the SelectedListener.
 */
package com.melvanix.as.ui.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvanix.as.R;
import com.melvanix.as.entity.RoomBean;
import com.melvanix.as.entity.ShoppingInfo;
import com.melvanix.coremodule.utils.image.ImageLoaderFactory;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class ShoppingAdapter extends BaseQuickAdapter<ShoppingInfo, BaseViewHolder> implements LoadMoreModule {

    /**
     * Edit mode. The inner adapter reads it to lay out and paint the select icons, and the click
     * listener ignores taps while it is false.
     */
    private boolean isEdit = false;

    /**
     * Bulk selection command: 0 clears and 1 sets selected on every product and item as it is
     * bound, writing the flag into the data. Any other value, such as the initial -1, shows each
     * stored flag unchanged.
     */
    private int isAll = -1;

    /**
     * Shared by both adapters. It groups thousands and keeps at most two decimals, e.g.
     * 1234567.891 becomes 1,234,567.89.
     */
    private NumberFormat nf = new DecimalFormat("##,###.##");

    private SelectedListener selectedListener;

    /**
     * position is the outer row's adapter position, isAll whether every item of that row is now
     * selected, childPosition the tapped item and selected its new state.
     */
    public interface SelectedListener {
        void onSelected(int position, boolean isAll, int childPosition, boolean selected);
    }

    public ShoppingAdapter() {
        super(R.layout.item_shopping);
    }

    public void setOnSelectedListener(SelectedListener listener) {
        this.selectedListener = listener;
    }

    public void setStatus(boolean edit) {
        this.isEdit = edit;
    }


    /**
     * Rows already on screen keep their look until they are bound again, because nothing here
     * refreshes them.
     */
    public void setAll(int all) {
        this.isAll = all;
    }


    @Override
    protected void convert(BaseViewHolder holder, ShoppingInfo item) {

        // Forced states overwrite item.selected, so after isAll goes back to another value the
        // chosen state is what shows.
        if (isAll == 0) {
            item.selected = false;
            holder.setImageResource(R.id.shopping_sel_all, R.mipmap.ic_sel_all_un);
        } else if (isAll == 1) {
            item.selected = true;
            holder.setImageResource(R.id.shopping_sel_all, R.mipmap.ic_sel_all);
        } else {
            holder.setImageResource(R.id.shopping_sel_all, item.selected ? R.mipmap.ic_sel_all : R.mipmap.ic_sel_all_un);
        }

        ImageLoaderFactory.createDefault().displayRoundedCorners(getContext(), holder.getView(R.id.shopping_picture), item.prdImg, ConvertUtils.dp2px(4),
                R.mipmap.default_building, R.mipmap.default_building);
        holder.setText(R.id.shopping_name, item.prdName);
        holder.setText(R.id.shopping_desc, item.prdDesc);
        // The year count is the number of child items, e.g. three items show 总计 3 年.
        holder.setText(R.id.shopping_total_year, "总计 " + item.productItems.size() + " 年");
        holder.setText(R.id.shopping_total_price, nf.format(item.totalPrice));

        RecyclerView recyclerView = holder.getView(R.id.item_shopping_rv);
        // Vertical scrolling is turned off so the nested list does not scroll by itself inside the
        // outer list.
        LinearLayoutManager manager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        recyclerView.setLayoutManager(manager);
        // A recycled row view keeps its child adapter, so only the data is swapped (into the
        // adapter's own copy, not the first room's list). The click listener is attached only
        // when the child adapter is first created, so it reads the years of the room bound now
        // from the child adapter.
        ShoppingChildAdapter childAdapter = (ShoppingChildAdapter) recyclerView.getAdapter();
        if (childAdapter == null) {
            childAdapter = new ShoppingChildAdapter(new ArrayList<>(item.productItems));
            recyclerView.setAdapter(childAdapter);
            childAdapter.setOnItemClickListener((adapter, view, position) -> {
                //点击事件
                if (isEdit) {
                    // Flips the flag in the child adapter's data and repaints only the tapped icon
                    // instead of rebinding the row.
                    RoomBean.Items items = ((ShoppingChildAdapter) adapter).getItem(position);
                    items.selected = !items.selected;
                    ImageView ivSelect = view.findViewById(R.id.item_shopping_child_sel_all);
                    ivSelect.setImageResource(items.selected ? R.mipmap.ic_sel_all : R.mipmap.ic_sel_all_un);

                    // Starts true, and the loop clears it at the first unselected item, e.g. items
                    // selected, unselected, selected give false.
                    boolean selectedAll = true;

                    for (RoomBean.Items items1 : ((ShoppingChildAdapter) adapter).getData()) {
                        if (!items1.selected) {
                            selectedAll = false;
                            break;
                        }
                    }

                    if (selectedAll) { //判断商品是否是全选
                        holder.setImageResource(R.id.shopping_sel_all, R.mipmap.ic_sel_all);
                    } else {
                        holder.setImageResource(R.id.shopping_sel_all, R.mipmap.ic_sel_all_un);
                    }

                    if (selectedListener != null) {
                        // The position is read at tap time from the row's holder, so it follows
                        // the row even after rows above it change.
                        selectedListener.onSelected(holder.getAdapterPosition(), selectedAll, position, items.selected);
                    }
                }
            });
        } else {
            childAdapter.replaceData(item.productItems);
        }
    }

    /**
     * Non-static inner adapter, so it reads isEdit, isAll and nf of the enclosing ShoppingAdapter.
     */
    private class ShoppingChildAdapter extends BaseQuickAdapter<RoomBean.Items, BaseViewHolder> {

        ShoppingChildAdapter(List<RoomBean.Items> data) {
            super(R.layout.item_shopping_child, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, RoomBean.Items item) {
            // Outside edit mode the select icon is hidden, but it is still painted from
            // item.selected below.
            holder.setVisible(R.id.item_shopping_child_sel_all, isEdit);

            LinearLayout lLChildRoot = holder.getView(R.id.shopping_child_root);


            if (isEdit) {
                // Edit mode uses 10dp top and bottom padding against 5dp otherwise. Left 13dp and
                // right 15dp stay the same.
                lLChildRoot.setPadding(ConvertUtils.dp2px(13), ConvertUtils.dp2px(10), ConvertUtils.dp2px(15), ConvertUtils.dp2px(10));
                if (isAll == 0) {
                    item.selected = false;
                    holder.setImageResource(R.id.item_shopping_child_sel_all, R.mipmap.ic_sel_all_un);

                } else if (isAll == 1) {
                    item.selected = true;
                    holder.setImageResource(R.id.item_shopping_child_sel_all, R.mipmap.ic_sel_all);
                } else
                    holder.setImageResource(R.id.item_shopping_child_sel_all, !item.selected ? R.mipmap.ic_sel_all_un : R.mipmap.ic_sel_all);

            } else {
                lLChildRoot.setPadding(ConvertUtils.dp2px(13), ConvertUtils.dp2px(5), ConvertUtils.dp2px(15), ConvertUtils.dp2px(5));
                holder.setImageResource(R.id.item_shopping_child_sel_all,  !item.selected? R.mipmap.ic_sel_all_un:  R.mipmap.ic_sel_all);
            }


            holder.setText(R.id.item_shopping_child_year, item.year + "年");
            holder.setText(R.id.item_shopping_child_price, nf.format(item.price));

            // Status 0, 2 and 3 show a labelled badge (delisted, temporarily locked, sold), each
            // with its own text color and background. Status 1 hides the badge.
            if (item.status == 0) {
                holder.setText(R.id.item_shopping_child_status, "已下架");
                holder.setGone(R.id.item_shopping_child_status, false);
                TextView textView = holder.getView(R.id.item_shopping_child_status);
                textView.setTextColor(getContext().getResources().getColor(R.color.c_333333));
                // Clears a background left behind when a recycled view was last bound with status
                // 2 or 3.
                textView.setBackground(null);
            } else if (item.status == 1) {
                holder.setGone(R.id.item_shopping_child_status, true);
            } else if (item.status == 2) {
                holder.setText(R.id.item_shopping_child_status, "暂时锁定");
                holder.setGone(R.id.item_shopping_child_status, false);
                TextView textView = holder.getView(R.id.item_shopping_child_status);
                textView.setTextColor(Color.parseColor("#E58A26"));
                textView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_e68a40_alpha_2));
            } else if (item.status == 3) {
                holder.setText(R.id.item_shopping_child_status, "已售");
                holder.setGone(R.id.item_shopping_child_status, false);
                TextView textView = holder.getView(R.id.item_shopping_child_status);
                textView.setTextColor(getContext().getResources().getColor(R.color.theme_color));
                textView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_theme_alpha_2));
            }
        }
    }
}
