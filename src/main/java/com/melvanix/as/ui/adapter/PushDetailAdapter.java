/*
 * Binds push message items to rows, showing the formatted push time, a read or unread label
 * coloured by readStatus, and the title and description. The row layout id is supplied by the
 * caller.
 */
package com.melvanix.as.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvanix.as.R;
import com.melvanix.as.entity.PushDetailMessage;
import com.melvanix.as.utils.TimerUtil;

public class PushDetailAdapter extends BaseQuickAdapter<PushDetailMessage.ItemModel, BaseViewHolder> implements LoadMoreModule {
    public PushDetailAdapter(int id) {
        super(id);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PushDetailMessage.ItemModel o) {
        holder.setText(R.id.pushTime, TimerUtil.getTimeFormatText(o.pushSuccessTime));
        // Only readStatus 0 counts as unread and gets the accent colour; any other value shows the
        // read label in c_999999. Both branches set text and colour, so recycled rows are fully
        // reset.
        if (o.readStatus == 0) {
            holder.setText(R.id.readStatus,"未读");
            holder.setTextColor(R.id.readStatus, getContext().getResources().getColor(R.color.colorAccent));
        }else {
            holder.setText(R.id.readStatus,"已读");
            holder.setTextColor(R.id.readStatus,getContext().getResources().getColor(R.color.c_999999));
        }
        holder.setText(R.id.messageTitle,o.messageTitle);
        holder.setText(R.id.messageDescription,o.messageDescription);
    }
}
