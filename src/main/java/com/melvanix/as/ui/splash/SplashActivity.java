/*
 * Shows the splash layout and fills its guide pager with three guide fragments through a fixed
 * fragment pager adapter, using the support fragment manager.
 */
package com.melvanix.as.ui.splash;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.melvanix.as.R;
import com.melvanix.coremodule.adapter.FixedFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动页：三页引导，最后一页（Guide3Fragment）进入首页并关闭本页
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The fragments are added in the order they are handed to the adapter.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new Guide1Fragment());
        fragments.add(new Guide2Fragment());
        fragments.add(new Guide3Fragment());
        ViewPager pager = findViewById(R.id.guide_pager);
        // The pager is looked up only after setContentView, because findViewById returns null
        // before the layout exists.
        pager.setAdapter(new FixedFragmentPagerAdapter(getSupportFragmentManager(), fragments));
    }
}
