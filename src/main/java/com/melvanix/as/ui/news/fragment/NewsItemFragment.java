/*
 * Shows one news channel as a paged article list with pull-to-refresh, and adds a banner header
 * when it is the first tab. onAttach reads the tab position and category from the arguments,
 * initView sets up the list, adapter and load-more module, and firstResume starts the first
 * request. Requests go through NewsPresenter, which answers through onBanner, onArticle or one of
 * the error methods. A cursor string (marker) and a PageInfo counter are shared between these
 * methods. request resets both, and onArticle stores the next cursor and advances the page, so the
 * next getArticle continues the same list.
 */
package com.melvanix.as.ui.news.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.ahao.bannerview.BannerIndicator;
import com.ahao.bannerview.BannerSetting;
import com.ahao.bannerview.BannerView;
import com.ahao.bannerview.CircleView;
import com.ahao.bannerview.ScaleBannerLayoutManager;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.melvanix.as.R;
import com.melvanix.as.entity.Article;
import com.melvanix.as.entity.BannerInfo;
import com.melvanix.as.entity.CategoriesInfo;
import com.melvanix.as.entity.PageInfo;
import com.melvanix.as.entity.resp.ArticleResp;
import com.melvanix.as.ui.adapter.BannerAdapter;
import com.melvanix.as.ui.adapter.NewsItemAdapter;
import com.melvanix.as.ui.news.ArticleActivity;
import com.melvanix.as.ui.presenter.NewsPresenter;
import com.melvanix.as.ui.view.NewsView;
import com.melvanix.as.widget.MyDividerItemDecoration;
import com.melvanix.coremodule.base.MVP.BaseFragment;
import com.melvanix.coremodule.utils.XLog;

import java.util.ArrayList;
import java.util.List;

public class NewsItemFragment extends BaseFragment<NewsPresenter> implements NewsView, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.mainLayout)
    LinearLayout mainLayout;
    @BindView(R.id.news_item_srl)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.news_item_rv)
    RecyclerView mRecyclerView;

    ConstraintLayout bannerLayout;

    private NewsItemAdapter mAdapter;
    private BaseLoadMoreModule loadMoreModule;

    private View footerView;
    private Activity activity;

    private CategoriesInfo categoriesInfo;

    /**
     * Paging cursor sent with each article request; empty starts from the beginning, and onArticle
     * replaces it with resp.marker while the server reports more pages.
     */
    private String marker = "";
    /**
     * Number of articles asked for in each request.
     */
    private int limit = 10;
    private PageInfo page = new PageInfo();
    private List<Article> listData = new ArrayList<>();
    /**
     * Tab index from the arguments; 0 selects the home channel (banner plus articles with no
     * category), and any other value requests categoriesInfo.id.
     */
    private int position = 0;
    /**
     * Kept as one Runnable instance so that onRefresh can remove the delayed load-more that
     * onLoadMore posted.
     */
    private final Runnable loadMoreTask = this::getArticle;


    /**
     * Stores position and category under the keys onAttach reads back ("position" and the category
     * class's simple name), so the values survive when the fragment is recreated from its
     * arguments.
     */
    public static NewsItemFragment getInstance(int position, CategoriesInfo categoriesInfo) {
        NewsItemFragment fragment = new NewsItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putParcelable(CategoriesInfo.class.getSimpleName(), categoriesInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must be an Activity; the cast throws ClassCastException otherwise.
        activity = (Activity) context;
        Bundle bundle = getArguments();
        // With no arguments, position stays 0 and categoriesInfo stays null, so the fragment acts
        // as the home tab.
        if (bundle != null) {
            position = bundle.getInt("position", 0);
            categoriesInfo = bundle.getParcelable(CategoriesInfo.class.getSimpleName());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_item;
    }

    @Override
    protected NewsPresenter createPresenter() {
        return new NewsPresenter(this);
    }

    @Override
    protected void initView(View view) {
        initRv();
    }

    @Override
    public void onResume() {
        isExecuteSetBar = false;
        super.onResume();
    }

    @Override
    public void firstResume() {
        // Load-more is switched off while the refresh spinner runs so that the two requests don't
        // overlap; onArticle turns it back on according to resp.hasMore.
        loadMoreModule.setEnableLoadMore(false);
        mRefreshLayout.setRefreshing(true);
        request();
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // Only the home tab asks for a banner; the reply arrives in onBanner, which adds it to the
        // list as a header.
        if (position == 0) {
            mPresenter.banner("home");
            mainLayout.setBackgroundResource(R.color.picture_color_transparent);
        } else {
            mainLayout.setBackgroundResource(R.color.white);
        }
    }

    private void initRv() {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setSmoothScrollbarEnabled(true);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setHasFixedSize(true);
        MyDividerItemDecoration decoration = new MyDividerItemDecoration(getViewContext(), 1, false);
        decoration.setDrawable(getResources().getDrawable(R.drawable.divider, null));
        mRecyclerView.addItemDecoration(decoration);

        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        mRefreshLayout.setOnRefreshListener(this);

        mAdapter = new NewsItemAdapter(R.layout.item_news);
        // The lambda's position is the adapter index of the clicked row, which shadows the
        // tab-index field.
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                startActivity(ArticleActivity.getLaunchIntent(activity, (Article) adapter.getData().get(position)))
        );
        mRecyclerView.setAdapter(mAdapter);

        loadMoreModule = mAdapter.getLoadMoreModule();
        // Load-more fires automatically when the list is one item from its end, and stays off when
        // the first page does not fill the screen.
        if (null != loadMoreModule) {
            loadMoreModule.setOnLoadMoreListener(this);
            loadMoreModule.setAutoLoadMore(true);
            loadMoreModule.setEnableLoadMoreIfNotFullPage(false);
            loadMoreModule.setPreLoadNumber(1);
        }
    }

    @Override
    public void onRefresh() {
        // Cancels any pending delayed load-more and removes the end-of-list footer before
        // restarting from the first page, so a late page cannot be appended to the refreshed list.
        loadMoreModule.setEnableLoadMore(false);
        mRefreshLayout.removeCallbacks(loadMoreTask);
        removeFooterView();
        request();
    }

    @Override
    public void onLoadMore() {
        removeFooterView();
        // Waits 800 ms before fetching the next page; if a refresh starts first, onRefresh removes
        // this same task.
        mRefreshLayout.postDelayed(loadMoreTask, 800);
    }

    private void request() {
        // Resetting page and marker makes onArticle treat the reply as a first page and replace
        // the list.
        page.reset();
        marker = "";
        getArticle();
    }

    private void getArticle() {
        // Does nothing until the presenter exists. The home tab asks with no category, and the
        // other tabs pass categoriesInfo.id together with the current cursor.
        if (mPresenter != null) {
            if (position == 0) {
                mPresenter.article("", marker, limit);
            } else {
                mPresenter.article(categoriesInfo.id, "", marker, limit);
            }
        }
    }

    @Override
    public void onCategories(ArrayList<CategoriesInfo> list) {

    }

    @Override
    public void onBanner(BannerInfo bannerInfo) {
        // Only a banner whose id is "home" is shown, inserted as the header at index 0.
        if ("home".equals(bannerInfo.id)) {
            mAdapter.addHeaderView(getBannerView(bannerInfo), 0);
        } else if ("activity".equals(bannerInfo.id)) {
            if (bannerInfo.items != null) {
                bannerInfo.items.size();
            }
        }
    }

    @Override
    public void onArticle(ArticleResp resp) {
        XLog.e("dev", "【onArticle】hasMore:" + resp.hasMore + ", marker:" + resp.marker + "， list:" + (resp.list == null ? 0 : resp.list.size()));
        stopRefreshing();

        if (page.isFirstPage()) {
            List<Article> list = resp.list;
            // An empty first page clears the rows and shows the empty view with the "no content"
            // text and icon (type 1).
            if (list == null || list.isEmpty()) {
                listData.clear();
                mAdapter.notifyDataSetChanged();
                showEmpty();
                mAdapter.setEmptyView(getErrorView(1));
            } else {
                hideEmpty();
                listData.clear();
                listData.addAll(list);
                mAdapter.setNewData(listData);
            }
        } else {
            listData.addAll(resp.list);
            mAdapter.setNewData(listData);
        }

        // The current load-more is marked complete before load-more is enabled or disabled for the
        // next page.
        loadMoreModule.loadMoreComplete();
        if (resp.hasMore) {
            marker = resp.marker;
        } else {
            marker = "";
            addFooterView();
        }
        loadMoreModule.setEnableLoadMore(resp.hasMore);
        // The page is advanced after every reply, so the next reply is appended rather than
        // replacing the list.
        page.nextPage();
    }

    @Override
    public void showErrorMessage(String msg) {
        // Stops the spinner and marks the load-more as failed, so the list can try that page
        // again.
        super.showErrorMessage(msg);
        stopRefreshing();
        loadMoreModule.loadMoreFail();
    }

    @Override
    public void showNetWorkError(int code) {
        // Unlike showErrorMessage, this also replaces the empty view with the "no network" text
        // and icon (type 2).
        stopRefreshing();
        loadMoreModule.loadMoreFail();
        mAdapter.setEmptyView(getErrorView(2));
        showEmpty();
    }

    private void stopRefreshing() {
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Inflates a new view on each call; type 1 gives the "no content" text and icon, and any other
     * value gives the "no network" ones.
     */
    private View getErrorView(int type) {
        View view = getLayoutInflater().inflate(R.layout.layout_empty, mRecyclerView, false);
        TextView tv = view.findViewById(R.id.empty_tv);
        tv.setText((type == 1) ? "当前频道暂无内容" : "暂无网络");
        Drawable topIcon = (type == 1) ? ContextCompat.getDrawable(activity, R.mipmap.icon_no_data) : ContextCompat.getDrawable(activity, R.mipmap.icon_no_net);
        tv.setCompoundDrawablesWithIntrinsicBounds(null, topIcon, null, null);
        return view;
    }

    private void hideEmpty() {
        // Visibility is changed only when the adapter has an empty layout and it is not already in
        // the target state.
        if (mAdapter != null) {
            FrameLayout emptyLayout = mAdapter.getEmptyLayout();
            if (emptyLayout != null && emptyLayout.getVisibility() == View.VISIBLE) {
                emptyLayout.setVisibility(View.GONE);
            }
        }
    }

    private void showEmpty() {
        if (mAdapter != null) {
            FrameLayout emptyLayout = mAdapter.getEmptyLayout();
            if (emptyLayout != null && emptyLayout.getVisibility() == View.GONE) {
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void addFooterView() {
        mAdapter.addFooterView(getFooterView(), 0);
    }

    private void removeFooterView() {
        mAdapter.removeFooterView(getFooterView());
    }

    private View getFooterView() {
        // The footer is inflated once and cached, so that removeFooterView removes the same
        // instance that addFooterView added.
        if (footerView == null) {
            footerView = getLayoutInflater().inflate(R.layout.layout_footer, mRecyclerView, false);
            TextView tv = footerView.findViewById(R.id.footer_tv);
            tv.setText("—— 我是有底线的 ——");
        }
        return footerView;
    }

    /**
     * Builds the header view: a banner with a scaling layout and a dot indicator, looping, with
     * auto-slide turned off. Tapping a slide opens ArticleActivity with that item's payload URL;
     * an empty URL is ignored.
     */
    private View getBannerView(BannerInfo bannerInfo) {
        View view = getLayoutInflater().inflate(R.layout.layout_banner, mRecyclerView, false);
        BannerView mBannerView = view.findViewById(R.id.banner_view);
        BannerIndicator indicator = view.findViewById(R.id.banner_indicator);
        mBannerView.setLayoutManager(new ScaleBannerLayoutManager());
        mBannerView.setIndicator(indicator);
        BannerSetting setting = new BannerSetting();
        setting.setSlideTimeGap(5000);
        setting.setAutoSlideSpeed(1000);
        setting.setLoop(true);
        setting.setCanAutoSlide(false);//不自动播放
        mBannerView.setUp(setting, new BannerAdapter(activity, bannerInfo.items, position -> {
            String url = bannerInfo.items.get(position).action.payload.url;
            if (!TextUtils.isEmpty(url)) {
                startActivity(ArticleActivity.getLaunchIntent(activity, url, bannerInfo.items.get(position), true));
            }
        }));

        //指示器
        BannerIndicator.Adapter indicatorAdapter = new BannerIndicator.Adapter() {
            @Override
            public int getItemCount() {
                // Falls back to one dot when the item list is null or empty.
                return bannerInfo.items != null && !bannerInfo.items.isEmpty() ? bannerInfo.items.size() : 1;
            }

            @Override
            public void addUnselectedView(BannerIndicator parent) {
                // Selected and unselected dots have the same 5 dp radius in a 6 dp slot and differ
                // only in colour: a fixed ARGB string for unselected dots and the theme colour for
                // the selected one.
                CircleView circleView = new CircleView(parent.getContext());
                circleView.setRadius(ConvertUtils.dp2px(5));
                circleView.setColor(Color.parseColor("#33DB2C1F"));
                parent.addView(circleView, ConvertUtils.dp2px(6), ConvertUtils.dp2px(6));
            }

            @Override
            public void addSelectedView(BannerIndicator parent) {
                CircleView circleView = new CircleView(parent.getContext());
                circleView.setRadius(ConvertUtils.dp2px(5));
                circleView.setColor(getResources().getColor(R.color.theme_color));
                parent.addView(circleView, ConvertUtils.dp2px(6), ConvertUtils.dp2px(6));
            }
        };
        indicator.setAdapter(indicatorAdapter);
        return view;
    }

    /**
     * Builds a three-button view in which each button opens the banner item at index 0, 1 or 2, so
     * bannerInfo.items must hold at least three entries.
     */
    private View getActivitys(BannerInfo bannerInfo) {
        View view = getLayoutInflater().inflate(R.layout.layout_activitys, mRecyclerView, false);
        view.findViewById(R.id.activity_btn_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ArticleActivity.getLaunchIntent(activity, bannerInfo.items.get(0).action.payload.url, bannerInfo.items.get(0), true));
            }
        });
        view.findViewById(R.id.activity_btn_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ArticleActivity.getLaunchIntent(activity, bannerInfo.items.get(1).action.payload.url, bannerInfo.items.get(1), true));
            }
        });
        view.findViewById(R.id.activity_btn_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ArticleActivity.getLaunchIntent(activity, bannerInfo.items.get(2).action.payload.url, bannerInfo.items.get(2), true));
            }
        });
        return view;
    }

}
