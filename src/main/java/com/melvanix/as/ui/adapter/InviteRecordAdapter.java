/*
 * Binds one invitation record to an item_invite_record row: the invited user's avatar and
 * nickname, a first-deal badge, the deal time, the product picture and text, and the total price
 * and commission. Load-more support comes from LoadMoreModule.
 */
package com.melvanix.as.ui.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvanix.as.R;
import com.melvanix.as.entity.InviteRecordInfo;
import com.melvanix.as.entity.UserInfo;
import com.melvanix.coremodule.utils.image.ImageLoaderFactory;

public class InviteRecordAdapter extends BaseQuickAdapter<InviteRecordInfo, BaseViewHolder> implements LoadMoreModule {
    public InviteRecordAdapter() {
        super(R.layout.item_invite_record);
    }

    @Override
    protected void convert(BaseViewHolder holder, InviteRecordInfo item) {
        // name stays null when the record has no user. The name field is then set empty, the
        // avatar load is skipped and the default avatar is shown.
        String name = null;
        UserInfo userInfo = item.user;
        if (userInfo!=null) {
            name = userInfo.nick;
            ImageLoaderFactory.createDefault().displayCircle(getContext(), (ImageView) holder.getView(R.id.item_invite_avatar),
                    userInfo.avatar, R.mipmap.default_avatar_small, R.mipmap.default_avatar_small);
        } else {
            holder.setImageResource(R.id.item_invite_avatar, R.mipmap.default_avatar_small);
        }
        holder.setText(R.id.item_invite_name, name);
        // The badge shows only when first equals 1. Any other value hides it.
        holder.setVisible(R.id.item_invite_first, item.first==1);

        // createdAt is read as epoch milliseconds and shown to the minute after the label.
        holder.setText(R.id.item_invite_time, "成交时间："+ TimeUtils.millis2String(item.createdAt,"yyyy-MM-dd HH:mm"));
        // The corner radius is 5dp converted to pixels. default_building is used both as the
        // placeholder and on error.
        ImageLoaderFactory.createDefault().displayRoundedCorners(getContext(), (ImageView) holder.getView(R.id.item_invite_picture),
                item.prdImg, ConvertUtils.dp2px(5), R.mipmap.default_building, R.mipmap.default_building);
        holder.setText(R.id.item_invite_title, item.prdName);
        holder.setText(R.id.item_invite_intro, item.prdDesc);
        // amount and commission are appended as they are, with no number formatting.
        holder.setText(R.id.item_invite_total_price, "总价：¥ "+item.amount);

        holder.setText(R.id.item_invite_income,"¥ "+item.commission);
    }
}
