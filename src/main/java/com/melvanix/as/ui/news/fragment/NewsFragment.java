/*
 * Builds the news screen: a tab strip tied to a ViewPager, filled from categories that the
 * presenter loads. loadData creates the empty categoryList and asks the presenter for categories.
 * The presenter's answer arrives in onCategories, which adds a fixed first and last entry, builds
 * one page per entry and copies the list into categoryList. Clicks on the top bar and the menu
 * icon read the selected tab and pass the matching category data to the owner's NewsCallback.
 * setCurTabLayout should be called only after onCategories has built the tabs, since titleList is
 * null until then.
 */
package com.melvanix.as.ui.news.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.jaeger.library.StatusBarUtil;
import com.melvanix.as.R;
import com.melvanix.as.entity.BannerInfo;
import com.melvanix.as.entity.CategoriesInfo;
import com.melvanix.as.entity.resp.ArticleResp;
import com.melvanix.as.ui.commodity.CommodityListFragment;
import com.melvanix.as.ui.presenter.NewsPresenter;
import com.melvanix.as.ui.view.NewsView;
import com.melvanix.as.widget.MyTabLayout;
import com.melvanix.coremodule.adapter.TabLayoutAdapter;
import com.melvanix.coremodule.base.MVP.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends BaseFragment<NewsPresenter> implements NewsView {

    private List<String> titleList;
    private ArrayList<CategoriesInfo> categoryList;
    private NewsCallback newsCallback;
    @BindView(R.id.news_top_ll)
    RelativeLayout topLayout;
    @BindView(R.id.news_tl)
    MyTabLayout tabLayout;
    @BindView(R.id.news_vp)
    ViewPager viewPager;
    @BindView(R.id.news_menu)
    ImageView menuImage;

    public static NewsFragment create() {
        return new NewsFragment();
    }

    public void setNewsCallback(NewsCallback newsCallback) {
        this.newsCallback = newsCallback;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    protected NewsPresenter createPresenter() {
        return new NewsPresenter(this);
    }

    @Override
    protected void initView(View rootView) {
        initWidget();
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        categoryList = new ArrayList<>();
        mPresenter.categories();
    }

    @Override
    public void onResume() {
        // The flag is cleared before super.onResume so the base class reads the new value during
        // resume. setBarStatus then applies this screen's status bar handling to the top bar.
        isExecuteSetBar = false;
        super.onResume();
        setBarStatus();
    }

    public void setBarStatus() {
        StatusBarUtil.setTransparentForImageViewInFragment(getActivity(), topLayout);
    }
    private void initWidget() {
        initTabLayout();

        topLayout.setOnClickListener(v-> {
            if (null!=newsCallback) {
                // getSelectedTabPosition returns -1 when no tab is selected, which falls back to
                // id 0. Otherwise tab index i maps to categoryList.get(i), because both come from
                // the same list.
                int position = tabLayout.getSelectedTabPosition();
                if (position >= 0) {
                    newsCallback.onSearch(categoryList.get(position).id);
                } else {
                    newsCallback.onSearch(0);
                }
            }
        });

        menuImage.setOnClickListener(v-> {
            // Hands over this fragment's own categoryList instance; the position may be -1 if no
            // tab is selected.
            if (null!=newsCallback) newsCallback.onCategories(categoryList,tabLayout.getSelectedTabPosition());
        });
    }

    private void initTabLayout() {
        tabLayout.setSelectedTabIndicator(ContextCompat.getDrawable(getViewContext(), R.drawable.shape_white_3));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moves the pager to the tapped tab. The selected tab gets a custom view from a
                // layout, and onTabUnselected removes it again, so only one tab looks selected.
                viewPager.setCurrentItem(tab.getPosition());
                tab.setCustomView(R.layout.layout_tb_selected);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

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

    public void setCurTabLayout(int position) {
        // Only the upper bound is checked here. getTabAt returns null for any index with no tab,
        // which the null check skips.
        if (position <= titleList.size() - 1) {
            TabLayout.Tab tab = tabLayout.getTabAt(position);
            if (tab != null) tab.select();
        }
    }

    @Override
    public void onArticle(ArticleResp articleResp) {

    }

    @Override
    public void onBanner(BannerInfo bannerInfo) {

    }

    @Override
    public void onCategories(ArrayList<CategoriesInfo> categoriesInfos) {
        // A null or empty answer leaves the current tabs unchanged.
        if (categoriesInfos != null && !categoriesInfos.isEmpty()) {
            // The caller's list is changed in place: one entry is inserted at the front and one
            // appended. Server categories therefore start at index 1.
            categoriesInfos.add(0, new CategoriesInfo("推荐"));
            categoriesInfos.add(new CategoriesInfo("普惠"));
            int size = categoriesInfos.size();
            // For example, 8 server categories give a size of 10, so 6 is passed and the menu icon
            // is shown. 3 server categories give a size of 5, so 5 is passed and the icon stays as
            // the layout left it.
            if (size > 6) {
                tabLayout.setTabNumber(6);
                menuImage.setVisibility(View.VISIBLE);
            } else {
                tabLayout.setTabNumber(size);
            }
            if (size > 0) {
                titleList = new ArrayList<>();
                List<Fragment> fragments = new ArrayList<>();
                // Every entry except the last becomes a news page. For example, with size 5,
                // indexes 0 to 3 are news pages and index 4 is the commodity list added below.
                for (int i = 0; i < size-1; i++) {
                    titleList.add(categoriesInfos.get(i).name);
                    fragments.add(NewsItemFragment.getInstance(i, categoriesInfos.get(i)));
                }
                titleList.add("普惠");
                fragments.add(new CommodityListFragment());
                if (null != categoryList) {
                    if (!categoryList.isEmpty()) categoryList.clear();
                    // The content is replaced rather than the field reassigned, so tab indexes and
                    // categoryList indexes match.
                    categoryList.addAll(categoriesInfos);
                }
                TabLayoutAdapter adapter = new TabLayoutAdapter(getChildFragmentManager());
                adapter.setFragmentList(fragments, titleList);
                // Setting the limit to the page count keeps every page alive instead of rebuilding
                // pages on swipes.
                viewPager.setOffscreenPageLimit(size);
                viewPager.setAdapter(adapter);
                viewPager.setCurrentItem(0,false);
                // Creates the tabs from the adapter's titles, so it comes after the adapter is
                // set.
                tabLayout.setupWithViewPager(viewPager);
            }
        }
    }

    @Override
    public void showNetWorkError(int errorCode) {
        // Hides the category menu when loading fails.
        menuImage.setVisibility(View.GONE);
    }

    /**
     * Implemented by the owner: onCategories gets the full list and the selected index, and
     * onSearch gets the selected category's id, or 0 when no tab is selected.
     */
    public interface NewsCallback {
        void onCategories(ArrayList<CategoriesInfo> categoriesInfos, int selectedPosition);

        void onSearch(int categoryId);
    }
}
