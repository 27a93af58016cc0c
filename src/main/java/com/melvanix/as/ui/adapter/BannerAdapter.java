/*
 * Shows banner images in a RecyclerView, with each card sized to 85% of the screen width, and
 * reports taps by position through BannerListener. The adapter keeps its own copy of the item
 * list. With no items it still shows one card holding the default banner image. A card is
 * clickable only when its item has a non-empty image URL.
 */
package com.melvanix.as.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.melvanix.as.R;
import com.melvanix.as.entity.BannerInfo;
import com.melvanix.coremodule.utils.image.ImageLoaderFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 轮播Banner
 */
public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.ViewHolder> {

    private Context mContext;
    private BannerListener bannerListener;
    private List<BannerInfo.Items> items;

    public BannerAdapter(Context context, List<BannerInfo.Items> items, BannerListener bannerListener) {
        mContext = context;
        // Copies the list so that later changes to the caller's list do not reach the adapter;
        // items is never null after this.
        this.items = items == null ? new ArrayList<>() : new ArrayList<>(items);
        this.bannerListener = bannerListener;
    }

    /**
     * Appends to the existing items rather than replacing them; a null list is ignored.
     */
    public void setBanner(List<BannerInfo.Items> items) {
        if (items != null) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new BannerAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.view_banner_item_view, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BannerAdapter.ViewHolder holder, int position) {
        // Example: on a screen 1080 pixels wide, each card is set to 918 pixels.
        int width_cardView = (int) (getDisplayMetrice(mContext).widthPixels * 0.85f);
        holder.cardView.getLayoutParams().width = width_cardView;

        String imageUrl = "";
        // When the list is empty, the single placeholder card binds with an empty URL, so the
        // loader shows the default image.
        if (items != null && !items.isEmpty()) {
            BannerInfo.Items bannerInfo = items.get(position);
            imageUrl = (bannerInfo == null || TextUtils.isEmpty(bannerInfo.img)) ? "" : bannerInfo.img;
        }

        ImageLoaderFactory.createDefault().display(mContext,
                holder.image,
                imageUrl,
                R.mipmap.default_banner,
                R.mipmap.default_banner);

        // The listener receives the position captured at bind time. Without a URL, any listener
        // left on a recycled view is removed.
        if (!TextUtils.isEmpty(imageUrl)) {
            holder.image.setOnClickListener(view -> {
                if (bannerListener != null) {
                    bannerListener.onItemClick(position);
                }
            });
        } else {
            holder.image.setOnClickListener(null);
            holder.image.setClickable(false);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 1 for an empty list so that the placeholder card appears.
        return items != null && !items.isEmpty() ? items.size() : 1;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private CardView cardView;
        private ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.banner_image);
            cardView = itemView.findViewById(R.id.card_item);
        }
    }

    /**
     * 获取屏幕参数
     * @param context
     * @return
     */
    private DisplayMetrics getDisplayMetrice(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    public interface BannerListener {
        void onItemClick(int position);
    }

}
