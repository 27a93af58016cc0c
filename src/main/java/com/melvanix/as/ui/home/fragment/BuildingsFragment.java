/*
 * Runs the new-homes home tab: a product banner, a list of room types for the chosen community,
 * and up to five right-product shortcuts. initView sets up the header, banner and list, loadData
 * registers for login events and caches the user and token, and firstResume asks the presenter for
 * banners and the city/community tree. onCommunity restores a saved choice, auto-selects a lone
 * community, or asks the host through BuildingsCallback to show a filter, which answers through
 * setFilter. A chosen community triggers communityDetail and findRightProduct, whose results fill
 * the views in onCommunityDetail and onFindRightProduct. Pull-to-refresh repeats those two
 * requests for the current city and community.
 */
package com.melvanix.as.ui.home.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ahao.bannerview.BannerIndicator;
import com.ahao.bannerview.BannerSetting;
import com.ahao.bannerview.BannerView;
import com.ahao.bannerview.CircleView;
import com.ahao.bannerview.ScaleBannerLayoutManager;
import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaeger.library.StatusBarUtil;
import com.melvanix.as.R;
import com.melvanix.as.entity.BannerInfo;
import com.melvanix.as.entity.City;
import com.melvanix.as.entity.CommunitiesInfo;
import com.melvanix.as.entity.Community;
import com.melvanix.as.entity.TokenInfo;
import com.melvanix.as.entity.Types;
import com.melvanix.as.entity.UserInfo;
import com.melvanix.as.entity.resp.CommunityResp;
import com.melvanix.as.entity.resp.ListResp;
import com.melvanix.as.entity.resp.RightProductModel;
import com.melvanix.as.observer.base_observe.ConstObserver;
import com.melvanix.as.observer.base_observe.IObserver;
import com.melvanix.as.observer.my_observe.MyObserverService;
import com.melvanix.as.ui.adapter.BannerAdapter;
import com.melvanix.as.ui.buildings.activity.BuildingListActivity;
import com.melvanix.as.ui.buildings.activity.BuildingRoomTypeActivity;
import com.melvanix.as.ui.commodity.CommodityListActivity;
import com.melvanix.as.ui.presenter.BuildingsPresenter;
import com.melvanix.as.ui.rightproduct.RightProductDetailActivity;
import com.melvanix.as.ui.rightproduct.RightProductsActivity;
import com.melvanix.as.ui.view.BuildingsView;
import com.melvanix.coremodule.base.MVP.BaseFragment;
import com.melvanix.coremodule.utils.PreferencesHelper;
import com.melvanix.coremodule.utils.image.ImageLoaderFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 新房
 */
public class BuildingsFragment extends BaseFragment<BuildingsPresenter> implements BuildingsView,
        SwipeRefreshLayout.OnRefreshListener, IObserver {

    /**
     * Bound fields are package-private so that BuildingsFragment_ViewBinding, in the same package,
     * can assign them after inflation and null them on unbind.
     */
    @BindView(R.id.top_layout)
    ConstraintLayout topLayout;
    @BindView(R.id.top_left_iv)
    ImageView leftImage;
    @BindView(R.id.top_title_tv)
    TextView titleText;
    @BindView(R.id.buildings_city_tv)
    TextView cityText;
    @BindView(R.id.buildings_project_tv)
    TextView communityText;
    @BindView(R.id.buildings_srl)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.buildings_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.buildings_bv)
    BannerView bannerView;
    @BindView(R.id.buildings_bi)
    BannerIndicator indicator;
    @BindView(R.id.rightProductLine)
    View rightProductLine;
    @BindView(R.id.productLayout)
    LinearLayout productLayout;
    @BindView(R.id.item1LL)
    LinearLayout item1LL;
    @BindView(R.id.item2LL)
    LinearLayout item2LL;
    @BindView(R.id.item3LL)
    LinearLayout item3LL;
    @BindView(R.id.item4LL)
    LinearLayout item4LL;
    @BindView(R.id.item5LL)
    LinearLayout item5LL;
    @BindView(R.id.icon1Iv)
    ImageView icon1Iv;
    @BindView(R.id.icon2Iv)
    ImageView icon2Iv;
    @BindView(R.id.icon3Iv)
    ImageView icon3Iv;
    @BindView(R.id.icon4Iv)
    ImageView icon4Iv;
    @BindView(R.id.icon5Iv)
    ImageView icon5Iv;
    @BindView(R.id.name1Tv)
    TextView name1Tv;
    @BindView(R.id.name2Tv)
    TextView name2Tv;
    @BindView(R.id.name3Tv)
    TextView name3Tv;
    @BindView(R.id.name4Tv)
    TextView name4Tv;
    @BindView(R.id.name5Tv)
    TextView name5Tv;

    /**
     * Read from PreferencesHelper in loadData and kept current by onChange as login events arrive.
     */
    private UserInfo userInfo;
    private TokenInfo tokenInfo;
    private BaseQuickAdapter<Types, BaseViewHolder> mAdapter;
    /**
     * Built in initBanner and handed to the banner in onBanner, so initBanner must run before any
     * banner response is shown.
     */
    private BannerSetting setting;

    /**
     * A new list holding the elements of the last onCommunity result; it stays null until then and
     * is passed to the filter callback when a label is tapped.
     */
    private List<CommunitiesInfo> mList;
    /**
     * Optional host hook; every call site checks it for null, so without it the filter requests
     * are silently dropped.
     */
    private BuildingsCallback buildingsCallback;
    /**
     * The current selection, set from preferences, by auto-selection in onCommunity, or by
     * setFilter; community null means nothing is chosen and onRefresh does no request.
     */
    private City city;
    private Community community;

    /**
     * Latest detail response, read when a list item is clicked, so clicks always pass the most
     * recent detail.
     */
    private CommunityResp communityResp;
    /**
     * Created in firstResume and lazily in onCommunityDetail; detail results are appended to it
     * and onRefresh empties it.
     */
    private List<Types> typesList;

    /**
     * 实例化Fragment示例.
     *
     * @return 实例
     */
    public static BuildingsFragment create() {
        return new BuildingsFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_buildings;
    }

    @Override
    protected BuildingsPresenter createPresenter() {
        return new BuildingsPresenter(this);
    }


    /**
     * Views are configured here, before any presenter response can arrive in firstResume.
     */
    @Override
    protected void initView(View view) {
        initTopView();
        initBanner();
        initRv();
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // Registration is what lets onChange receive logout, login and user-detail updates.
        MyObserverService.getInstance().registerObserver(this);
        userInfo = PreferencesHelper.getData(UserInfo.class);
        tokenInfo = PreferencesHelper.getData(TokenInfo.class);
    }

    @Override
    public void firstResume() {
        // Banner and community requests are sent independently; either callback may arrive first.
        mPresenter.banner("product");
        typesList = new ArrayList<>();
        mPresenter.cascadedCommunities();
    }

    @Override
    public void onChange(Object o, int actionCode, int code) {
        // UPDATE_LOGOUT drops both the cached user and token. UPDATE_MY_LOGIN reloads only the token
        // from preferences, and UPDATE_USER_DETAIL reloads only the user.
        if (code == ConstObserver.UPDATE_LOGOUT) {
            userInfo = null;
            tokenInfo = null;
        } else if (code == ConstObserver.UPDATE_MY_LOGIN) {
            tokenInfo = PreferencesHelper.getData(TokenInfo.class);
        } else if (code == ConstObserver.UPDATE_USER_DETAIL) {
            userInfo = PreferencesHelper.getData(UserInfo.class);
        }
    }

    private void initTopView() {
        // Lets the header sit under a transparent status bar in this fragment.
        StatusBarUtil.setTransparentForImageViewInFragment(getActivity(), topLayout);
        topLayout.setVisibility(View.VISIBLE);
        titleText.setText("新房源发售");
        leftImage.setVisibility(View.GONE);
    }

    /**
     * Only prepares the settings object; nothing plays until onBanner passes it to setUp, with a
     * gap of 5000 ms between slides.
     */
    private void initBanner() {
        //创建布局管理器
        bannerView.setLayoutManager(new ScaleBannerLayoutManager());
        //设置指示器
        bannerView.setIndicator(indicator);
        //创建播放设置
        setting = new BannerSetting();
        //设置轮播的间隔时间
        setting.setSlideTimeGap(5 * 1000L);
        //设置滚动的速率
        setting.setAutoSlideSpeed(1000);
        //设置循环播放
        setting.setLoop(true);
        //设置自动播放
        setting.setCanAutoSlide(false);
    }

    private void initRv() {
        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        mRefreshLayout.setOnRefreshListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        DividerItemDecoration decoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.divider_buildings, null));
        mRecyclerView.addItemDecoration(decoration);

        // Starts with no data; rows appear when onCommunityDetail calls setNewData.
        mAdapter = new BaseQuickAdapter<Types, BaseViewHolder>(R.layout.item_buildings, null) {
            @Override
            protected void convert(final BaseViewHolder holder, final Types item) {


                // 展示图片
                String[] imgs = item.type.imgs;
                // Only the first image of a type is shown; with an empty array url stays empty and
                // default_building is passed as both placeholder and error image.
                String url = "";
                if (imgs.length > 0) {
                    url = imgs[0];
                }
                // Corner radius is 5 dp converted to pixels for the current screen density.
                ImageLoaderFactory.
                        createDefault().
                        displayRoundedCorners(BuildingsFragment.this.activity, (ImageView) holder.getView(R.id.item_buildings_iv),
                                url,
                                ConvertUtils.dp2px(5),
                                R.mipmap.default_building,
                                R.mipmap.default_building);
                holder.setText(R.id.item_buildings_name, item.area.name);
                holder.setText(R.id.item_buildings_type, item.type.name);
                holder.setText(R.id.item_buildings_num, item.soldRate);
                // Recommend and buy open the same BuildingListActivity with mode 1 or 2, plus the
                // current detail and this row's type.
                holder.getView(R.id.item_buildings_recommend).setOnClickListener(v ->
                        startActivity(BuildingListActivity.
                                getLaunchIntent(getViewContext(),
                                        1,
                                        communityResp, item))
                );
                holder.getView(R.id.item_buildings_buy).setOnClickListener(v ->
                        startActivity(BuildingListActivity.
                                getLaunchIntent(getViewContext(),
                                        2,
                                        communityResp, item))
                );
                // The room-type screen takes the type id as a string.
                holder.getView(R.id.item_buildings_expand).setOnClickListener(v ->
                        startActivity(BuildingRoomTypeActivity.
                                getLaunchIntent(getViewContext(),
                                        String.valueOf(item.type.id))));
            }
        };
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Decides the active community. A saved Community wins and its saved City is reused.
     * Otherwise, with exactly one city holding exactly one community, that pair is selected, saved
     * and loaded. With one city and several communities the host filter opens at that city (isRoot
     * false). With zero or several cities it opens at the root. One city with no communities does
     * nothing.
     */
    @Override
    public void onCommunity(List<CommunitiesInfo> res) {
        mList = new ArrayList<>(res);
        community = PreferencesHelper.getData(Community.class);
        if (community != null) {
            city = PreferencesHelper.getData(City.class);
            cityText.setText(city.name);
            communityText.setText(community.name);
            mPresenter.communityDetail(community.id);
            // Filter JSON carries the city and community names with an empty areaName;
            // onFindRightProduct fills at most five slots.
            mPresenter.findRightProduct(String.format("{\"cityName\":\"%s\",\"communityName\":\"%s\",\"areaName\":\"\"}", city.name, community.name), "", 5);
        } else {
            if (res.size() == 1) {
                CommunitiesInfo info = res.get(0);
                city = info.city;
                cityText.setText(info.city.name);
                List<Community> list = info.communities;
                if (list != null && !list.isEmpty()) {
                    if (list.size() == 1) {
                        community = list.get(0);
                        communityText.setText(community.name);
                        PreferencesHelper.saveData(city);
                        PreferencesHelper.saveData(community);
                        // Unlike the saved-selection branch, this path shows the refresh spinner
                        // while the detail loads.
                        refresh(community.id);
                        mPresenter.findRightProduct(String.format("{\"cityName\":\"%s\",\"communityName\":\"%s\",\"areaName\":\"\"}", city.name, community.name), "", 5);
                    } else {
                        if (buildingsCallback != null) {
                            buildingsCallback.onFilterFragment(false, city, res);
                        }
                    }
                }
            } else {
                // city may still be null here when no earlier selection exists, including when res
                // is empty.
                if (buildingsCallback != null) {
                    buildingsCallback.onFilterFragment(true, city, res);
                }
            }
        }
    }

    public void setBuildingsCallback(BuildingsCallback buildingsCallback) {
        this.buildingsCallback = buildingsCallback;
    }

    /**
     * Called by the host after the user picks in the filter. Both arguments must be non-null and
     * the views bound. Saving both lets the next onCommunity restore this choice without asking.
     */
    public void setFilter(City city, Community community) {
        this.city = city;
        this.community = community;
        cityText.setText(city.name);
        communityText.setText(community.name);
        PreferencesHelper.saveData(this.city);
        PreferencesHelper.saveData(this.community);
        mPresenter.communityDetail(community.id);
        mPresenter.findRightProduct(String.format("{\"cityName\":\"%s\",\"communityName\":\"%s\",\"areaName\":\"\"}", this.city.name, this.community.name), "", 5);
    }

    /**
     * Stops the spinner first, so it stops even when types is null. The adapter receives res.types
     * itself, while typesList keeps its own accumulated copy of the entries.
     */
    @Override
    public void onCommunityDetail(CommunityResp res) {
        stopRefreshing();
        communityResp = res;
        if (res.types != null) {
            if (typesList == null) typesList = new ArrayList<>();
            typesList.addAll(res.types);
            mAdapter.setNewData(res.types);
        }
    }

    /**
     * Each banner tap goes to toGoodsDetails; the indicator is rebuilt for the new item count
     * after setUp.
     */
    @Override
    public void onBanner(BannerInfo res) {
        bannerView.setUp(setting, new BannerAdapter(activity, res.items, position ->
                toGoodsDetails(res.items.get(position))));
        initIndicator(res.items);
    }

    /**
     * Shows the right-product strip. All five slots are first made INVISIBLE, not GONE, so hidden
     * slots keep their space and stale items from an earlier response cannot remain. Then the
     * switch falls through from the highest filled slot down to slot 1. An empty list hides the
     * strip and its divider line.
     */
    @Override
    public void onFindRightProduct(ListResp<RightProductModel> listResp) {
        if (listResp.list.size() > 0) {
            productLayout.setVisibility(View.VISIBLE);
            rightProductLine.setVisibility(View.VISIBLE);
            item5LL.setVisibility(View.INVISIBLE);
            item4LL.setVisibility(View.INVISIBLE);
            item3LL.setVisibility(View.INVISIBLE);
            item2LL.setVisibility(View.INVISIBLE);
            item1LL.setVisibility(View.INVISIBLE);
            // 依次向下贯穿，显示前 size 个条目
            switch (listResp.list.size()) {
                // Example: 3 products enter at case 3 and fall through 2 and 1, so slots 1 to 3
                // show products and slots 4 and 5 stay invisible.
                case 5:
                    item5LL.setVisibility(View.VISIBLE);
                    // With five products and hasMore set, slot 5 becomes a More entry that opens
                    // the full list for the current city and community, and the fifth product is
                    // not shown.
                    if (listResp.hasMore) {
                        icon5Iv.setImageResource(R.mipmap.icon_right_product_more);
                        name5Tv.setText("更多");
                        item5LL.setOnClickListener(view1 -> RightProductsActivity.getInstance(getActivity(), city, community));
                    } else {
                        // makeJson is called on each product before its image field is read.
                        listResp.list.get(4).makeJson();
                        Glide.with(getActivity()).load(listResp.list.get(4).image.icon).error(R.mipmap.logo_right_product).into(icon5Iv);
                        name5Tv.setText(listResp.list.get(4).productName);
                        item5LL.setOnClickListener(view1 -> RightProductDetailActivity.getInstance(getActivity(), listResp.list.get(4)));
                    }
                case 4:
                    item4LL.setVisibility(View.VISIBLE);
                    listResp.list.get(3).makeJson();
                    Glide.with(getActivity()).load(listResp.list.get(3).image.icon).error(R.mipmap.logo_right_product).into(icon4Iv);
                    name4Tv.setText(listResp.list.get(3).productName);
                    item4LL.setOnClickListener(view1 -> RightProductDetailActivity.getInstance(getActivity(), listResp.list.get(3)));
                case 3:
                    item3LL.setVisibility(View.VISIBLE);
                    listResp.list.get(2).makeJson();
                    Glide.with(getActivity()).load(listResp.list.get(2).image.icon).error(R.mipmap.logo_right_product).into(icon3Iv);
                    name3Tv.setText(listResp.list.get(2).productName);
                    item3LL.setOnClickListener(view1 -> RightProductDetailActivity.getInstance(getActivity(), listResp.list.get(2)));
                case 2:
                    item2LL.setVisibility(View.VISIBLE);
                    listResp.list.get(1).makeJson();
                    Glide.with(getActivity()).load(listResp.list.get(1).image.icon).error(R.mipmap.logo_right_product).into(icon2Iv);
                    name2Tv.setText(listResp.list.get(1).productName);
                    item2LL.setOnClickListener(view1 -> RightProductDetailActivity.getInstance(getActivity(), listResp.list.get(1)));
                case 1:
                    item1LL.setVisibility(View.VISIBLE);
                    listResp.list.get(0).makeJson();
                    Glide.with(getActivity()).load(listResp.list.get(0).image.icon).error(R.mipmap.logo_right_product).into(icon1Iv);
                    name1Tv.setText(listResp.list.get(0).productName);
                    item1LL.setOnClickListener(view1 -> RightProductDetailActivity.getInstance(getActivity(), listResp.list.get(0)));
                // A list longer than five comes straight here, leaving the strip visible with
                // every slot invisible.
                default:
                    break;
            }
        } else {
            productLayout.setVisibility(View.GONE);
            rightProductLine.setVisibility(View.GONE);
        }
    }

    /**
     * Every banner entry opens the commodity list with argument 1.
     */
    private void toGoodsDetails(BannerInfo.Items item) {
        startActivity(CommodityListActivity.getLaunchIntent(getActivity(), 1));
    }

    /**
     * The indicator shows one dot per banner item, and a single dot when the list is null or
     * empty. Unselected dots use a fixed translucent color and the selected dot the theme color.
     */
    private void initIndicator(List<BannerInfo.Items> items) {
        BannerIndicator.Adapter adapter = new BannerIndicator.Adapter() {
            @Override
            public int getItemCount() {
                return items != null && !items.isEmpty() ? items.size() : 1;
            }

            @Override
            public void addUnselectedView(BannerIndicator parent) {
                CircleView view = new CircleView(parent.getContext());
                view.setRadius(ConvertUtils.dp2px(5));
                view.setColor(Color.parseColor("#33DB2C1F"));
                parent.addView(view, ConvertUtils.dp2px(6), ConvertUtils.dp2px(6));
            }

            @Override
            public void addSelectedView(BannerIndicator parent) {
                CircleView view = new CircleView(parent.getContext());
                view.setRadius(ConvertUtils.dp2px(5));
                view.setColor(getResources().getColor(R.color.theme_color));
                parent.addView(view, ConvertUtils.dp2px(6), ConvertUtils.dp2px(6));
            }
        };
        indicator.setAdapter(adapter);
    }

    /**
     * The spinner shown here is cleared by stopRefreshing when onCommunityDetail arrives.
     */
    private void refresh(int id) {
        mRefreshLayout.setRefreshing(true);
        mPresenter.communityDetail(id);
    }

    /**
     * Without a community the pull gesture is ended at once. Otherwise the old rows are cleared
     * before the new detail arrives, and both requests are sent again. city is expected to be set
     * whenever community is.
     */
    @Override
    public void onRefresh() {
        if (community == null) {
            stopRefreshing();
            return;
        }
        if (typesList != null && !typesList.isEmpty()) {
            typesList.clear();
            mAdapter.replaceData(typesList);
        }
        mPresenter.communityDetail(community.id);
        mPresenter.findRightProduct(String.format("{\"cityName\":\"%s\",\"communityName\":\"%s\",\"areaName\":\"\"}", city.name, community.name), "", 5);
    }

    /**
     * 停止加载刷新.
     */
    private void stopRefreshing() {
        // The null check covers a response arriving after unbind has nulled the field.
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Tapping the city label always opens the filter at the root. Tapping the community label
     * opens it at the root only when no city is set yet. mList is null until the first
     * onCommunity.
     */
    @OnClick({R.id.buildings_city_tv, R.id.buildings_project_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buildings_city_tv:
                if (buildingsCallback != null) {
                    buildingsCallback.onFilterFragment(true, city, mList);
                }
                break;
            case R.id.buildings_project_tv:
                if (buildingsCallback != null) {
                    buildingsCallback.onFilterFragment(city == null, city, mList);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Implemented by the host to show the city/community filter; isRoot says whether to start
     * above city level, and the pick comes back through setFilter.
     */
    public interface BuildingsCallback {
        void onFilterFragment(boolean isRoot, City city, List<CommunitiesInfo> list);
    }
}
