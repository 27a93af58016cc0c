/*
 * Serves candle data to the K-line chart through IAdapter, keeping its own list and a
 * DataSetObservable. setDatas replaces the list contents and then notifies every registered
 * DataSetObserver; getCount, getItem and getDate read that list by index.
 */
package com.melvanix.as.ui.adapter;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

import com.melvanix.as.entity.market.KLine;
import com.melvanix.as.widget.kchartlib.chart.base.IAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * K线图的数据适配器。setDatas 复制一份列表并通知 KChartView 重画。
 */
public class KChartAdapter implements IAdapter {

    /**
     * Keeps the observers the chart registers; notifyChanged calls onChanged on each of them.
     */
    private final DataSetObservable mDataSetObservable = new DataSetObservable();
    private final List<KLine> datas = new ArrayList<>();

    public KChartAdapter() {
    }

    /**
     * Returns the live internal list, not a copy; edits made through it reach observers only after
     * notifyDataSetChanged.
     */
    public List<KLine> getDatas() {
        return datas;
    }

    /**
     * Clears first, so null or an empty list leaves zero candles, yet observers are still notified
     * to redraw.
     */
    public void setDatas(List<KLine> data) {
        datas.clear();
        if (data != null) {
            datas.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.unregisterObserver(observer);
    }

    @Override
    public void notifyDataSetChanged() {
        mDataSetObservable.notifyChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getDate(int position) {
        // getItem and getDate index the same list, so a position outside 0..getCount()-1 throws
        // from List.get.
        return datas.get(position).getTimestamp();
    }
}
