/*
 * Shows product images in a RecyclerView, one card per URL, each stretched to the screen width.
 * When the list is empty it still reports one item, so a single default banner is shown instead of
 * an empty strip. The list is copied at construction and cannot be replaced afterwards.
 */
package com.melvanix.as.ui.adapter;

import android.content.Context;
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
import com.melvanix.coremodule.utils.image.ImageLoaderFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 商品详情轮播Banner（同 BannerAdapter，数据为图片 URL）
 */
public class CommodityDetailBannerAdapter extends RecyclerView.Adapter<CommodityDetailBannerAdapter.ViewHolder> {

    private Context mContext;
    private List<String> items;

    public CommodityDetailBannerAdapter(Context context, List<String> items) {
        mContext = context;
        // A null list becomes an empty copy; because the list is copied, the caller's later
        // changes do not reach the adapter.
        this.items = items == null ? new ArrayList<>() : new ArrayList<>(items);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.view_banner_item_view, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Sets the card's layout width on every bind to the current screen width in pixels, read
        // through getDisplayMetrice, so each page fills the screen.
        holder.cardView.getLayoutParams().width = getDisplayMetrice(mContext).widthPixels;

        // Covers the placeholder case: with an empty list getItemCount returns 1, position 0 is
        // bound, and the empty string makes the loader show default_banner. A null entry in a
        // non-empty list falls back the same way.
        String imageUrl = items.isEmpty() || items.get(position) == null ? "" : items.get(position);
        ImageLoaderFactory.createDefault().display(mContext,
                holder.image,
                imageUrl,
                R.mipmap.default_banner,
                R.mipmap.default_banner);
    }

    @Override
    public int getItemCount() {
        // For example, 3 URLs give 3 items and 0 URLs give 1 placeholder item, so the count is
        // never 0.
        return !items.isEmpty() ? items.size() : 1;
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
     * Asks the window service for the default display's metrics anew on each call, so every bind
     * pays for one lookup.
     */
    private DisplayMetrics getDisplayMetrice(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }
}
