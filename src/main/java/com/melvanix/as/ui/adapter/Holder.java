/*
 * Extends the list library's view holder with shortcuts for the adapters in this package. Text can
 * be filled from a format string kept in a view's tag, and images are loaded with Glide using crop
 * and rounded corners. Drawables can be set on any side of a TextView, and visibility or a click
 * listener can be applied to several view ids in one call. Every helper looks views up by id
 * through getView, so each id must exist in the bound layout.
 */
package com.melvanix.as.ui.adapter;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvanix.as.widget.kchartlib.utils.ViewUtil;

/**
 * 通用
 */
public class Holder extends BaseViewHolder {
    public Holder(View view) {
        super(view);
    }

    /**
     * The view's tag is used as the format pattern and the values fill it. For example, a tag of
     * "%d" with 12 shows "12". The tag must be set in the layout, or getTag().toString() fails on
     * null.
     */
    public BaseViewHolder setTagText(int viewId, Object... value) {
        return setText(viewId, String.format(getView(viewId).getTag().toString(), value));
    }

    /**
     * Sets the colour first, then the text, and returns the holder so that calls can be chained.
     */
    public BaseViewHolder setText(int viewId, String valuse, int color) {
        return setTextColor(viewId, color).setText(viewId, valuse);
    }

    public ImageView getImageView(int viewId) {
        return (ImageView) getView(viewId);
    }

    /**
     * setFlags replaces the text paint's whole flag set with the strike-through flag before the
     * tag-formatted text is written.
     */
    public void setTagStrikeText(int viewId, Object value) {
        ((TextView) getView(viewId)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        setTagText(viewId, value);
    }

    /**
     * @param resourcesleft  左边图
     * @param resourcesright 右边图
     */
    public void setTextDrawable(int viewId, int resourcesleft, int resourcestop, int resourcesright, int resourcesbottom) {
        // An id of 0 for a side leaves that side empty. setCompoundDrawables draws each drawable
        // within its current bounds, so every loaded drawable gets bounds of its minimum size
        // first. Without those bounds it would not show.
        TextView textView = getView(viewId);
        Drawable drawableleft = null;
        Drawable drawabletop = null;
        Drawable drawableright = null;
        Drawable drawablebottom = null;
        if (resourcesleft != 0) {
            drawableleft = textView.getResources().getDrawable(resourcesleft);
            drawableleft.setBounds(0, 0, drawableleft.getMinimumWidth(), drawableleft.getMinimumHeight());
        }
        if (resourcestop != 0) {
            drawabletop = textView.getResources().getDrawable(resourcestop);
            drawabletop.setBounds(0, 0, drawabletop.getMinimumWidth(), drawabletop.getMinimumHeight());
        }
        if (resourcesright != 0) {
            drawableright = textView.getResources().getDrawable(resourcesright);
            drawableright.setBounds(0, 0, drawableright.getMinimumWidth(), drawableright.getMinimumHeight());
        }
        if (resourcesbottom != 0) {
            drawablebottom = textView.getResources().getDrawable(resourcesbottom);
            drawablebottom.setBounds(0, 0, drawablebottom.getMinimumWidth(), drawablebottom.getMinimumHeight());
        }

        textView.setCompoundDrawables(drawableleft
                , drawabletop, drawableright, drawablebottom);
    }

    public void setImageUrl(int imageViewId, String res, int roundpx) {
        ImageView imageView = getImageView(imageViewId);
        // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped image.
        // roundpx is passed through ViewUtil.Dp2Px with the view's context.
        RequestOptions myOptions = new RequestOptions()
                .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(ViewUtil.Dp2Px(imageView.getContext(), roundpx))));
        Glide.with(imageView).load(res).apply(myOptions).into(imageView);
    }


    public void hideViews(int... res) {
        for (int re : res) {
            // GONE removes the view from layout. An empty id list does nothing.
            getView(re).setVisibility(View.GONE);
        }
    }

    public void showViews(int... res) {
        for (int re : res) {
            getView(re).setVisibility(View.VISIBLE);
        }
    }

    public void inVisibleViews(int... res) {
        for (int re : res) {
            // INVISIBLE hides the view but keeps its space in the layout, unlike hideViews.
            getView(re).setVisibility(View.INVISIBLE);
        }
    }

    public void setViewsClick(View.OnClickListener listener, int... vIds) {
        for (int vId : vIds) {
            getView(vId).setOnClickListener(listener);
        }
    }

}
