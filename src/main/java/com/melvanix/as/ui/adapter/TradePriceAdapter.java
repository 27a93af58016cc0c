/*
 * Drives a list of TradePrice items whose ItemType picks one of four layouts registered in the
 * constructor, and convert switches on the holder's view type to fill each row. The empty-result
 * row sets one message and the title row binds nothing. The fixed-price and recommended rows both
 * fill item_trade_price but read different year, code and price fields. The helpers filter or test
 * the current data by ItemType, and the static setItemType stamps a type onto a list before it
 * reaches the adapter, so one list can hold groups of several types.
 */
package com.melvanix.as.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvanix.as.R;
import com.melvanix.as.entity.Area;
import com.melvanix.as.entity.RoomType;
import com.melvanix.as.entity.TradePrice;
import com.melvanix.as.utils.NumberUtils;
import com.melvanix.as.widget.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Multi-type list: the empty notice, a title row, and fixed-price and recommended rows, which share
 * one layout but bind different fields. Each item's ItemType must match a registered type.
 */
public class TradePriceAdapter extends BaseMultiItemQuickAdapter<TradePrice, BaseViewHolder> {

    /**
     * Each registration maps an ItemType to a layout. The two priced types share item_trade_price,
     * so both branches of convert can set the same view IDs.
     */
    public TradePriceAdapter() {
        addItemType(TradePrice.VIEW_TYPE_NO_TRADE_PRICE, R.layout.item_empty);
        addItemType(TradePrice.VIEW_TYPE_RECOMMEND_TITLE, R.layout.item_recommend_title);
        addItemType(TradePrice.VIEW_TYPE_TRADE_PRICE, R.layout.item_trade_price);
        addItemType(TradePrice.VIEW_TYPE_TRADE_RECOMMEND, R.layout.item_trade_price);
    }

    /**
     * Adds no behaviour; the base class's choice of view type stands.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * 根据类型创建不同布局，返回viewHolder
     */
    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TradePrice tradePrice) {
        // The branch is chosen by the holder's view type, so a row is always bound against the
        // layout it was created with.
        switch (holder.getItemViewType()) {
            case TradePrice.VIEW_TYPE_NO_TRADE_PRICE:
                // The empty row only sets a fixed no-matching-listings message, and the title row
                // below binds nothing and shows its layout as inflated.
                holder.setText(R.id.empty_tv, "未找到相应房源");
                break;
            case TradePrice.VIEW_TYPE_RECOMMEND_TITLE:

                break;
            case TradePrice.VIEW_TYPE_TRADE_PRICE:
                // The flag image shows only when recommend equals 1. The same test is used in the
                // recommended branch.
                holder.setVisible(R.id.iv_flag, tradePrice.recommend == 1);
                // Appending "" turns a null prdName into the text null instead of passing null to
                // setText.
                holder.setText(R.id.tv_house_name, tradePrice.prdName + "");
                // When serial equals 1 the row shows a range, so startYear 3 and endYear 5 give
                // 3年~5年. Any other serial value shows the single year.
                if (tradePrice.serial == 1) {
                    holder.setText(R.id.tv_year, tradePrice.startYear + "年~" + tradePrice.endYear + "年");
                } else {
                    holder.setText(R.id.tv_year, tradePrice.year + "年");
                }
                holder.setText(R.id.tv_code, tradePrice.prdNo);
                // Fixed-price rows show prdNo and price; recommended rows below show productNo and
                // limitPrice.
                holder.setText(R.id.tv_price, "¥" + NumberUtils.parseCashier(tradePrice.price));

                RoomType roomType2 = tradePrice.roomType;
                FlowLayout flowLayout2 = holder.getView(R.id.fl_tag);
                // The holder may have shown another priced item's four tags, so they are removed
                // before rebuilding.
                flowLayout2.removeAllViews();

                Area area2 = roomType2.area;

                // Each tag is inflated unattached and added at the end in city, community, area,
                // room-type order. Every link from roomType up to city must be non-null.
                TextView city2 = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_flow_tag, flowLayout2, false);
                city2.setText(area2.community.city.name);

                TextView communityText2 = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_flow_tag, flowLayout2, false);
                communityText2.setText(area2.community.name);

                TextView areaText2 = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_flow_tag, flowLayout2, false);
                areaText2.setText(area2.name);

                TextView roomText2 = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_flow_tag, flowLayout2, false);
                roomText2.setText(roomType2.name);

                flowLayout2.addView(city2);
                flowLayout2.addView(communityText2);
                flowLayout2.addView(areaText2);
                flowLayout2.addView(roomText2);

                break;
            case TradePrice.VIEW_TYPE_TRADE_RECOMMEND:
                holder.setVisible(R.id.iv_flag, tradePrice.recommend == 1);
                holder.setText(R.id.tv_house_name, tradePrice.prdName + "");
                // Recommended rows always show a single year and ignore serial.
                holder.setText(R.id.tv_year, tradePrice.year + "年");
                holder.setText(R.id.tv_code, tradePrice.productNo);
                holder.setText(R.id.tv_price, "¥" + NumberUtils.parseCashier(tradePrice.limitPrice));

                RoomType roomType3 = tradePrice.roomType;
                FlowLayout flowLayout3 = holder.getView(R.id.fl_tag);
                // The recommended branch clears and rebuilds the four tags exactly as the
                // fixed-price branch does, so switching a reused holder between the two priced
                // types leaves no stale tags.
                flowLayout3.removeAllViews();

                Area area3 = roomType3.area;

                TextView city3 = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_flow_tag, flowLayout3, false);
                city3.setText(area3.community.city.name);

                TextView communityText3 = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_flow_tag, flowLayout3, false);
                communityText3.setText(area3.community.name);

                TextView areaText3 = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_flow_tag, flowLayout3, false);
                areaText3.setText(area3.name);

                TextView roomText3 = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_flow_tag, flowLayout3, false);
                roomText3.setText(roomType3.name);

                flowLayout3.addView(city3);
                flowLayout3.addView(communityText3);
                flowLayout3.addView(areaText3);
                flowLayout3.addView(roomText3);

                break;
            // An unrecognised view type falls through here with nothing bound.
            default:

                break;
        }

    }

    /**
     * Builds a new list, in data order, holding only the items whose ItemType equals type; empty
     * data or no match gives an empty list. Removing from the result does not change the adapter's
     * list, though the item objects are shared.
     */
    public List<TradePrice> getDataByItemType(int type) {
        List<TradePrice> datas = this.getData();
        List<TradePrice> newDatas = new ArrayList<>();
        for (TradePrice tp : datas) {
            if (tp.ItemType == type) {
                newDatas.add(tp);
            }
        }
        return newDatas;
    }

    /**
     * Stops at the first match and returns false when the data is empty.
     */
    public boolean hasItemType(int type) {
        List<TradePrice> datas = this.getData();
        for (TradePrice tp : datas) {
            if (tp.ItemType == type) {
                return true;
            }
        }
        return false;
    }

    /**
     * Changes every element in place and returns the same list, so the call can be chained. An
     * empty list comes back unchanged.
     */
    public static final List<TradePrice> setItemType(List<TradePrice> datas, int type) {
        for (TradePrice tp : datas) {
            tp.ItemType = type;
        }
        return datas;
    }

}
