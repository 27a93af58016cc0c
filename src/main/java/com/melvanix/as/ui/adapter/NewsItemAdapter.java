/*
 * Binds an Article to a news row whose layout id is passed in. The row shows the picture with 4dp
 * rounded corners, the title, the intro, the category name and the creation time, and load-more
 * support comes from LoadMoreModule.
 */
package com.melvanix.as.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvanix.as.R;
import com.melvanix.as.entity.Article;
import com.melvanix.coremodule.utils.image.ImageLoaderFactory;

public class NewsItemAdapter extends BaseQuickAdapter<Article, BaseViewHolder> implements LoadMoreModule {
    public NewsItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, Article item) {
        ImageLoaderFactory.createDefault().displayRoundedCorners(getContext(), (ImageView) holder.getView(R.id.item_news_pic),
                item.img, ConvertUtils.dp2px(4), R.mipmap.default_banner, R.mipmap.default_banner);
        holder.setText(R.id.item_news_title, item.title);
        ((TextView) holder.getView(R.id.item_news_intro)).setMaxLines(2);
        ((TextView) holder.getView(R.id.item_news_intro)).setEllipsize(TextUtils.TruncateAt.END);
        holder.setText(R.id.item_news_intro, item.intro);
        // With no category, the label falls back to "综合".
        holder.setText(R.id.item_news_type, item.category != null ? item.category.name : "综合");
        // createdAt is read as epoch milliseconds and shown to the minute.
        holder.setText(R.id.item_news_time, TimeUtils.millis2String(item.createdAt, "yyyy-MM-dd HH:mm"));
    }
}
