/*
 * Shows one image full screen from a URL passed in the launching intent, and closes when the image
 * is tapped.
 */
package com.melvanix.as.ui.leteam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.melvanix.as.R;
import com.melvanix.coremodule.utils.image.ImageLoaderFactory;

/**
 * 全屏查看图片，点击关闭
 */
public class ImageActivity extends AppCompatActivity {

    /**
     * Puts the URL under the extra key "url"; this key must match the one read back in onCreate.
     */
    public static void getInstance(Context context, String url) {
        Intent intent = new Intent(context, ImageActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        ImageView imageView = findViewById(R.id.image_iv);
        // The same default_banner drawable is passed for both resource arguments of display.
        ImageLoaderFactory.createDefault().display(this, imageView, getIntent().getStringExtra("url"),
                R.mipmap.default_banner, R.mipmap.default_banner);
        // Any tap on the image finishes the activity.
        imageView.setOnClickListener(v -> finish());
    }
}
