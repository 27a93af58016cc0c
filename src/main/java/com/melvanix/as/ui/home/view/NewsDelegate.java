/*
 * Sets up a news screen inside a host fragment. initWidget first runs the base setup, then pads
 * the top bar for a transparent status bar, then fills a ViewPager with six news pages. Those
 * pages are managed by the host fragment's child FragmentManager. The pager starts on its first
 * page without animation.
 */
package com.melvanix.as.ui.home.view;

import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.jaeger.library.StatusBarUtil;
import com.melvanix.as.R;
import com.melvanix.as.entity.TabEntity;
import com.melvanix.as.ui.news.fragment.NewsItemFragment;
import com.melvanix.coremodule.adapter.FixedFragmentPagerAdapter;
import com.melvanix.coremodule.base.MVVM.NoTitleBarDelegate;

import java.util.ArrayList;
import java.util.List;

public class NewsDelegate extends NoTitleBarDelegate {

    @BindView(R.id.news_vp)
    ViewPager viewPager;
    @BindView(R.id.news_top_ll)
    RelativeLayout topLayout;



    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setBarStatus();
        initView();
    }

    /**
     * Relies on getActivity() and the bound topLayout, so it is only valid after the views are
     * bound.
     */
    public void setBarStatus() {
        StatusBarUtil.setTransparentForImageViewInFragment(getActivity(), topLayout);
    }

    private void initView() {
        initTabLayout();
    }

    private void initTabLayout() {

        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        mTabEntities.add(new TabEntity("综合"));
        mTabEntities.add(new TabEntity("创新"));
        mTabEntities.add(new TabEntity("生活"));
        mTabEntities.add(new TabEntity("资讯"));
        mTabEntities.add(new TabEntity("投资"));
        mTabEntities.add(new TabEntity("养老"));


        // Six separate NewsItemFragment instances built without arguments; nothing here tells them
        // apart, so every page is set up identically.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new NewsItemFragment());
        fragments.add(new NewsItemFragment());
        fragments.add(new NewsItemFragment());
        fragments.add(new NewsItemFragment());
        fragments.add(new NewsItemFragment());
        fragments.add(new NewsItemFragment());

        // Using the host fragment's child manager, not the activity's, ties these pages to the
        // host's lifecycle; no offscreen limit is set, so ViewPager's default keeps one page on
        // each side of the current one.
        FixedFragmentPagerAdapter adapter = new FixedFragmentPagerAdapter(getFragment().getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Passing false selects page 0 immediately, with no smooth-scroll animation.
        viewPager.setCurrentItem(0, false);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }






}
