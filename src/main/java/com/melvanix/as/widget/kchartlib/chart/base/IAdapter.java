/*
 * Supplies chart data by position, with a count, an item and a display time for each position, and
 * lets observers register to be told when the data set changes.
 */
package com.melvanix.as.widget.kchartlib.chart.base;

import android.database.DataSetObserver;

public interface IAdapter {
    /**
     * 注册观察者
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * 移除观察者
     */
    void unregisterDataSetObserver(DataSetObserver observer);

    /**
     * 通知数据改变
     */
    void notifyDataSetChanged();

    /**
     * 获取数据数量
     */
    int getCount();

    /**
     * 根据位置获取数据
     */
    Object getItem(int position);

    /**
     * 根据位置获取需要显示的时间
     */
    long getDate(int position);

}
