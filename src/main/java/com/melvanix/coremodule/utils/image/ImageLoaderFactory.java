/*
 * Loads remote images into ImageViews through Glide, behind the ImageLoader interface, so callers
 * depend only on that interface. createDefault returns one shared GlideImageLoader, built when the
 * class loads. Each display method starts a Glide request bound to the given context, applies the
 * placeholder and error drawables, and targets the view. The three methods differ only in the
 * transformation they apply.
 */
package com.melvanix.coremodule.utils.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Hands out the image loader. createDefault() gives the Glide-backed one.
 */
public class ImageLoaderFactory {
    /**
     * One instance is shared by every caller. The loader has no fields of its own, so a single
     * object serves all requests.
     */
    private static final ImageLoader DEFAULT = new GlideImageLoader();

    public static ImageLoader createDefault() {
        return DEFAULT;
    }

    /**
     * Loads url into imageView; placeholderRes shows while loading and errorRes when it fails.
     */
    public interface ImageLoader {
        void display(Context context, ImageView imageView, String url, int placeholderRes, int errorRes);

        void displayCircle(Context context, ImageView imageView, String url, int placeholderRes, int errorRes);

        /**
         * radius is in pixels; the image is centre-cropped first.
         */
        void displayRoundedCorners(Context context, ImageView imageView, String url, int radius, int placeholderRes, int errorRes);
    }

    static class GlideImageLoader implements ImageLoader {
        @Override
        public void display(Context context, ImageView imageView, String url, int placeholderRes, int errorRes) {
            // A fresh RequestOptions is built for each call, so the placeholder and error set here
            // never carry over to other requests.
            Glide.with(context).load(url)
                    .apply(new RequestOptions().placeholder(placeholderRes).error(errorRes))
                    .into(imageView);
        }

        @Override
        public void displayCircle(Context context, ImageView imageView, String url, int placeholderRes, int errorRes) {
            // circleCropTransform gives options that crop the image to a circle. placeholder and
            // error are chained onto that same options object.
            Glide.with(context).load(url)
                    .apply(RequestOptions.circleCropTransform().placeholder(placeholderRes).error(errorRes))
                    .into(imageView);
        }

        @Override
        public void displayRoundedCorners(Context context, ImageView imageView, String url, int radius, int placeholderRes, int errorRes) {
            // Glide applies the transformations in the order given. CenterCrop fills the target
            // first, then RoundedCorners rounds that cropped bitmap. Swapped, the crop would cut
            // away part of the rounded corners.
            Glide.with(context).load(url)
                    .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radius))
                            .placeholder(placeholderRes).error(errorRes))
                    .into(imageView);
        }
    }
}
