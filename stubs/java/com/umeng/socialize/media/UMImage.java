package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for the unserved Umeng share SDK: a share thumbnail given by its URL.
 */
public class UMImage {

    private final String imageUrl;

    public UMImage(Context context, String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public String toString() {
        return imageUrl;
    }
}
