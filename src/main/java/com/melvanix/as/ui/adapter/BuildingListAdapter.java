/*
 * Connects RoomInfo items to rows built from a given layout resource, with the library's load-more
 * support mixed in.
 */
package com.melvanix.as.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvanix.as.entity.RoomInfo;

public class BuildingListAdapter extends BaseQuickAdapter<RoomInfo, BaseViewHolder> implements LoadMoreModule {
    /**
     * The layout id is passed straight to the base adapter, which inflates it for each row.
     */
    public BuildingListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomInfo item) {

    }
}
