/*
 * Feeds a ViewPager one full-size, center-cropped ImageView per image URL. Each view is built in
 * instantiateItem, returned as its own page key and removed again in destroyItem; setImageList
 * swaps the whole list and asks the pager to rebuild.
 */
package com.melvanix.as.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.melvanix.as.R;
import com.melvanix.coremodule.utils.image.ImageLoaderFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 楼盘图片轮播：每个 URL 一个 ImageView
 */
public class BuildingBannerAdapter extends PagerAdapter {

    private List<String> imageList = new ArrayList<>();

    public void setImageList(List<String> urls) {
        // Copies the list, so later edits to the caller's list cannot change the page count
        // without a notify; null becomes an empty list, which gives zero pages.
        imageList = urls == null ? new ArrayList<>() : new ArrayList<>(urls);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the ImageView itself as the key, so a plain identity check
        // matches view and page.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // default_building serves as both the placeholder and the error image.
        ImageLoaderFactory.createDefault().display(container.getContext(), imageView, imageList.get(position),
                R.mipmap.default_building, R.mipmap.default_building);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * Lets setImageList refresh pages that are already shown.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
