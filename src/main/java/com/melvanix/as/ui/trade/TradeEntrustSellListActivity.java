/*
 * Shows the user's own listed products in a paged pull-to-refresh list, filtered by four cascading
 * menus: city, community, area and room type. The whole city and community tree arrives once
 * through onCommunity. Areas and room types are fetched per choice through the presenter and
 * stored by onAreaList and onRoomTypes. Choosing an option clears the lower levels and triggers a
 * refresh: onRefresh empties the list and the marker, request builds the query from the chosen
 * objects, and onProductResp replaces or appends pages. Tapping sell first asks whether trading is
 * open; onTradeOpen then posts the product as a sticky event and opens the sell screen, or shows a
 * closed-market dialog.
 */
package com.melvanix.as.ui.trade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.melvanix.as.R;
import com.melvanix.as.entity.Area;
import com.melvanix.as.entity.City;
import com.melvanix.as.entity.CommunitiesInfo;
import com.melvanix.as.entity.Community;
import com.melvanix.as.entity.ProductDetails;
import com.melvanix.as.entity.RoomType;
import com.melvanix.as.entity.Types;
import com.melvanix.as.entity.event.TradeEntrustAfterSuccessEvent;
import com.melvanix.as.entity.event.TradeEntrustSellEvent;
import com.melvanix.as.entity.resp.ProductResp;
import com.melvanix.as.ui.adapter.TradeSellListAdapter;
import com.melvanix.as.ui.dialog.CommonDialog;
import com.melvanix.as.ui.dialog.FilterPopup;
import com.melvanix.as.ui.presenter.TradeEntrustSellListPresenter;
import com.melvanix.as.ui.view.TradeEntrustSellListView;
import com.melvanix.as.utils.AdapterUtils;
import com.melvanix.coremodule.base.MVP.BaseActivity;
import com.melvanix.coremodule.bean.event.Event;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe：挂卖列表
 */
public class TradeEntrustSellListActivity extends BaseActivity<TradeEntrustSellListPresenter> implements OnRefreshLoadMoreListener, TradeEntrustSellListView, OnItemClickListener, OnItemChildClickListener {

    @BindView(R.id.city_tv)
    TextView cityTv;
    @BindView(R.id.community_tv)
    TextView communityTv;
    @BindView(R.id.area_tv)
    TextView areaTv;
    @BindView(R.id.room_type_tv)
    TextView roomTypeTv;
    @BindView(R.id.property_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.fl_bg)
    FrameLayout flBg;
    @BindView(R.id.buildings_top_ll)
    LinearLayout selectedLayout;

    private TradeSellListAdapter mAdapter;
    /**
     * Empty means the next request fetches the first page; otherwise it holds the cursor from the
     * last response that reported more pages.
     */
    private String marker = "";
    private View footerView;
    private List<CommunitiesInfo> mCommunityList;
    private CommunitiesInfo curCommunitiesInfo;             //当前社区对象
    private List<RoomType> roomTypeList;    //类型列表
    private List<Area> areaList;            //分期列表
    private List<Types> typesList;

    private City city;                      //选中的城市对象
    private Community community;            //选中的社区对象
    private Area area;                      //选中的分期对象
    private RoomType roomType;              //选中的房型对象
    private FilterPopup filterPopup;
    /**
     * Option names shown in the filter popup for the menu being opened, with no duplicates.
     */
    private List<String> selectedList;
    /**
     * Menu currently open (1 city, 2 community, 3 area, 4 room type) or 0 for none; tapping the
     * open menu again turns its highlight off.
     */
    private int selectType = 0;//选中菜单
    /**
     * Last menu that was opened; reopening the same one reuses selectedList instead of rebuilding
     * it.
     */
    private int lastSelected = 0;
    private String curCity,              //当前城市
            curCommunity,               //当前社区
            curArea,                    //当前期别
            curRoomType,                //当前房型
            curValue;                   //筛选项当前对象
    /**
     * Product whose sell or detail button was last tapped; onTradeOpen reads it after the
     * asynchronous trading-hours check returns.
     */
    ProductDetails curItem;

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, TradeEntrustSellListActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trade_entrust_sell_list;
    }

    @Override
    protected TradeEntrustSellListPresenter createPresenter() {
        return new TradeEntrustSellListPresenter(this);
    }

    @Override
    protected void initView() {
        setTitleText("我的资产");
        smartRefreshLayout.setEnableRefresh(true);
        // Load-more starts off; onProductResp turns it on only when the server reports further
        // pages.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TradeSellListAdapter();
        // Both child ids must be registered, or onItemChildClick never receives taps on them.
        mAdapter.addChildClickViewIds(R.id.tv_sell);
        mAdapter.addChildClickViewIds(R.id.tv_detail);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        // The footer is added later to mark the last page and removed on each refresh.
        footerView = AdapterUtils.initFooterView(mRecyclerView);
    }

    /**
     * 屏幕点击事件
     * @param v view
     */
    @OnClick({R.id.city_tv, R.id.community_tv, R.id.area_tv, R.id.room_type_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.city_tv:
                setSelectedStatus(1);
                break;
            case R.id.community_tv:
                setSelectedStatus(2);
                break;
            case R.id.area_tv:
                setSelectedStatus(3);
                break;
            case R.id.room_type_tv:
                setSelectedStatus(4);
                break;
        }
    }

    /**
     * 切换筛选菜单选中状态，0表示全部取消选中
     */
    public void setSelectedStatus(int type) {
        // A menu is highlighted only if it is the one tapped and was not already open. For
        // example, with selectType 2, tapping community again calls setCommunityStatus(false).
        // Type 0, sent from onDismiss, clears every highlight without opening a popup.
        setCityStatus(type == 1 && selectType != type);
        setCommunityStatus(type == 2 && selectType != type);
        setAreaStatus(type == 3 && selectType != type);
        setRoomTypeStatus(type == 4 && selectType != type);
        if (type != 0) {
            // The option list is kept only when the same menu is reopened. For example,
            // lastSelected 3 and a tap on area gives hasKeep true; a tap on city instead clears
            // the list so showFilterPop rebuilds it.
            showSelected(type == lastSelected , type);
            lastSelected = type;
        }
        selectType = type;
    }

    private void showSelected(boolean hasKeep, int type) {
        if (!hasKeep) {
            if (selectedList != null) {
                selectedList.clear();
            }
        }
        showFilterPop(type);
    }

    private void showFilterPop(int type) {
        if (null == selectedList) {
            selectedList = new ArrayList<>();
        }
        // Options are rebuilt only when the list is empty, and contains() drops repeats, so two
        // entries sharing a city name give one option.
        if (selectedList.isEmpty()) {
            if (type == 1) {
                // mCommunityList stays null until onCommunity arrives; until then there are no
                // city options.
                if (mCommunityList != null) {
                    for (CommunitiesInfo communitiesInfo : mCommunityList) {
                        if (!selectedList.contains(communitiesInfo.city.name)) {
                            selectedList.add(communitiesInfo.city.name);
                        }
                    }
                }
            } else if (type == 2) {
                if (curCommunitiesInfo != null) {
                    // The community menu lists only the communities of the city chosen earlier;
                    // with no city chosen it stays empty.
                    for (Community community : curCommunitiesInfo.communities) {
                        if (!selectedList.contains(community.name)) {
                            selectedList.add(community.name);
                        }
                    }
                }
            } else if (type == 3) {
                if (null != areaList) {
                    for (Area area : areaList) {
                        if (!selectedList.contains(area.name)) {
                            selectedList.add(area.name);
                        }
                    }
                }
            } else if (type == 4) {
                if (null != roomTypeList) {
                    for (RoomType item : roomTypeList) {
                        if (!selectedList.contains(item.name)) {
                            selectedList.add(item.name);
                        }
                    }
                }
            }
        }

        // A new popup and callback are created on every open; the callback applies the chosen
        // value to the level given by type.
        filterPopup = new FilterPopup(this, new FilterPopup.BuildingsCallback() {
            @Override
            public void onFilterResult(int type, String value) {
                // On a matching city, resetFilter clears the community, area and room type choices
                // before curCommunitiesInfo switches to the new city.
                if (type == 1) {
                    for (CommunitiesInfo communitiesInfo : mCommunityList) {
                        if (value.equals(communitiesInfo.city.name)) {
                            resetFilter();
                            curCommunitiesInfo = communitiesInfo;
                            break;
                        }
                    }
                    curCity = value;
                    cityTv.setText(value);

                } else if (type == 2) {
                    if (curCommunitiesInfo != null) {
                        for (Community item : curCommunitiesInfo.communities) {
                            if (value.equals(item.name)) {
                                community = item;
                                break;
                            }
                        }
                    }
                    curCommunity = value;
                    communityTv.setText(value);

                    //重置分期
                    area = null;
                    areaList = null;
                    curArea = "";
                    areaTv.setText(getString(R.string.area));
                    setAreaStatus(false);
                    roomType = null;
                    roomTypeList = null;
                    curRoomType = "";
                    roomTypeTv.setText(getString(R.string.room_type));
                    setRoomTypeStatus(false);

                    // The area menu has no options until onAreaList stores the areas fetched here
                    // for the new community.
                    if (community != null) {
                        mPresenter.areaList(community.id);
                    }

                } else if (type == 3) {
                    if (areaList != null) {
                        for (Area item : areaList) {
                            if (value.equals(item.name)) {
                                area = item;
                                break;
                            }
                        }
                    }
                    curArea = value;
                    areaTv.setText(value);

                    //重置类型
                    roomType = null;
                    curRoomType = "";
                    roomTypeTv.setText(getString(R.string.room_type));
                    setRoomTypeStatus(false);

                    // Only room types are refetched; areaList is kept, so the area menu still
                    // offers the same community's areas.
                    if (area != null) {
                        mPresenter.roomTypes(area.id);
                    }

                } else if (type == 4) {
                    for (RoomType item : roomTypeList) {
                        if (value.equals(item.name)) {
                            roomType = item;
                            break;
                        }
                    }
                    curRoomType = value;
                    roomTypeTv.setText(value);
                }

                // Every choice reloads the list from the first page through onRefresh.
                smartRefreshLayout.autoRefresh();
            }

            @Override
            public void onDismiss() {
                // Dismissing the popup hides the dimmed background, and setSelectedStatus(0)
                // resets all arrows and selectType.
                flBg.setVisibility(View.GONE);
                setSelectedStatus(0);
            }
        });

        // The popup opens only while the activity is not finishing. The current value of the
        // opened level is passed so the popup can mark it.
        if (!filterPopup.isShowing() && !isFinishing()) {
            if (type == 1) {
                curValue = curCity;
            } else if (type == 2) {
                curValue = curCommunity;
            } else if (type == 3) {
                curValue = curArea;
            } else if (type == 4) {
                curValue = curRoomType;
            }
            filterPopup.setData(type, curValue, selectedList, "");
            filterPopup.showPopuWindow(selectedLayout);
            flBg.setVisibility(View.VISIBLE);
        }
    }

    //重置搜索条件
    private void resetFilter() {
        area = null;
        community = null;
        roomType = null;

        curArea = null;
        curCommunity = null;
        curRoomType = null;

        areaList = null;
        roomTypeList = null;

        areaTv.setText(getString(R.string.area));
        communityTv.setText(getString(R.string.community));
        roomTypeTv.setText(getString(R.string.room_type));

        setAreaStatus(false);
        setCommunityStatus(false);
        setRoomTypeStatus(false);
    }

    /**
     * 城市状态
     * @param status boolean
     */
    private void setCityStatus(boolean status) {
        Resources res = getResources();
        // Text takes the theme color while the menu is open or once a city is chosen; the arrow
        // points up only while the menu is open.
        cityTv.setTextColor(res.getColor(status || !TextUtils.isEmpty(curCity) ? R.color.theme_color : R.color.c_999999));
        cityTv.setCompoundDrawablesWithIntrinsicBounds(null, null,  status ? res.getDrawable(R.drawable.ic_arrow_up_theme_24dp, null) : res.getDrawable(R.drawable.ic_arrow_down_fill_24dp, null), null);
    }

    /**
     * 小区状态
     * @param status boolean
     */
    private void setCommunityStatus(boolean status) {
        Resources res = getResources();
        communityTv.setTextColor(res.getColor(status || !TextUtils.isEmpty(curCommunity) ? R.color.theme_color : R.color.c_999999));
        communityTv.setCompoundDrawablesWithIntrinsicBounds(null, null, status ? res.getDrawable(R.drawable.ic_arrow_up_theme_24dp, null) : res.getDrawable(R.drawable.ic_arrow_down_fill_24dp, null), null);

    }

    /**
     * 分期状态
     * @param status boolean
     */
    private void setAreaStatus(boolean status) {
        Resources res = getResources();
        areaTv.setTextColor(res.getColor(status || !TextUtils.isEmpty(curArea) ? R.color.theme_color : R.color.c_999999));
        areaTv.setCompoundDrawablesWithIntrinsicBounds(null, null, status ? res.getDrawable(R.drawable.ic_arrow_up_theme_24dp, null) : res.getDrawable(R.drawable.ic_arrow_down_fill_24dp, null), null);
    }

    /**
     * 类型状态
     * @param status boolean
     */
    private void setRoomTypeStatus(boolean status) {
        Resources res = getResources();
        roomTypeTv.setTextColor(res.getColor(status || !TextUtils.isEmpty(curRoomType) ? R.color.theme_color : R.color.c_999999));
        roomTypeTv.setCompoundDrawablesWithIntrinsicBounds(null, null, status ? res.getDrawable(R.drawable.ic_arrow_up_theme_24dp, null) : res.getDrawable(R.drawable.ic_arrow_down_fill_24dp, null), null);
    }


    @Override
    protected void loadData(Bundle savedInstanceState) {
        // The community tree and the first page load at the same time, so the city menu stays
        // empty until onCommunity arrives.
        mPresenter.cascadedCommunities();
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        request();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clearing the data and footer and resetting marker makes onProductResp treat the reply as
        // a first page and replace the list.
        mAdapter.replaceData(new ArrayList<>());
        AdapterUtils.removeFooterView(mAdapter, footerView);
        marker = "";
        request();
    }

    @Override
    public void showErrorMessage(String message) {
        super.showErrorMessage(message);
        // Both refresh and load-more indicators stop, and the message shows in the list's empty
        // view.
        stopRefreshing();
        AdapterUtils.showEmpty(mAdapter, mRecyclerView, 0, message);
    }

    private void request() {
        // Each filter is sent only once its object has been chosen, otherwise null. The city code
        // comes from curCommunitiesInfo, the chosen tree node. Pages hold 10 items.
        mPresenter.ownProducts(curCommunitiesInfo != null ? curCommunitiesInfo.city.code + "" : null,
                community != null ? community.id + "" : null,
                area != null ? area.id + "" : null,
                roomType != null ? roomType.id : null,
                marker, "10");
    }

    /**
     * 释放刷新控件
     */
    private void stopRefreshing() {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // The list reloads when a screen started with request code 100 returns RESULT_OK.
            if (requestCode == 100) {
                smartRefreshLayout.autoRefresh();
            }
        }
    }

    /** item点击事件 baseQuickAdapter回调 **/
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped product is stored before the asynchronous tradeOpen call, so onTradeOpen
        // knows which product to sell.
        curItem = mAdapter.getItem(position);
        switch (view.getId()) {
            case R.id.tv_sell:
                showLoadingView();
                mPresenter.tradeOpen();
                break;
            case R.id.tv_detail:
                // Details open for the tapped product's room type id and year.
                TradeQuotationDetailActivity.startActivity(this, curItem.room.roomType.id, curItem.year);
                break;
        }
    }

    /**
     * 小区
     * @param data list
     */
    @Override
    public void onCommunity(List<CommunitiesInfo> data) {
        // A separate list is kept so later changes to the presenter's list do not change the city
        // options.
        mCommunityList = new ArrayList<>(data);
    }

    /**
     * 分期
     * @param data list
     */
    @Override
    public void onAreaList(List<Area> data) {
        areaList = data;
    }

    @Override
    public void onRoomTypes(List<RoomType> data) {
        roomTypeList = data;
    }

    /**
     * 产品列表
     * @param result ProductResp
     */
    @Override
    public void onProductResp(ProductResp result) {
        stopRefreshing();
        List<ProductDetails> list = result.list;
        // An empty page turns load-more off. A first page shows the empty state; a later page
        // resets the marker and shows the end footer.
        if (list == null || list.isEmpty()) {
            if (TextUtils.isEmpty(marker)) {
                AdapterUtils.showEmpty(mAdapter, mRecyclerView, 1, "暂无可出售的房源");
            } else {
                marker = "";
                AdapterUtils.addFooterView(mAdapter, footerView);
            }
            smartRefreshLayout.setEnableLoadMore(false);
        } else {
            AdapterUtils.hideEmpty(mAdapter);
            // An empty marker means the first page, so its data replaces the list; later pages are
            // appended.
            if (TextUtils.isEmpty(marker)) {
                mAdapter.setNewData(list);
            } else {
                mAdapter.addData(list);
            }
            // With hasMore, the returned marker becomes the cursor for the next onLoadMore. For
            // example, a first page of 10 items with hasMore true calls setNewData, stores
            // result.marker and enables load-more. A next page with hasMore false is appended,
            // clears the marker, adds the end footer and disables load-more.
            if (result.hasMore) {
                marker = result.marker;
            } else {
                marker = "";
                AdapterUtils.addFooterView(mAdapter, footerView);
            }
            smartRefreshLayout.setEnableLoadMore(result.hasMore);
        }
    }

    /**
     * 判断是否在交易环节
     * @param status int 0表示非交易时间  1表示交易时间内
     */
    @Override
    public void onTradeOpen(int status) {
        hideLoadingView();
        if (status == 1) {
            //跳转挂卖信息页面
            EventBus.getDefault().postSticky(new TradeEntrustSellEvent(curItem, null));
            startActivity(TradeEntrustSellActivity.getLaunchIntent(this));
        } else if (status == 0) {
            //弹出提示
            CommonDialog commonDialog = CommonDialog.getInstance("无法交易", "当前处于闭市中，请等待开市方可交易", false, true);
            commonDialog.setConfirmText("我知道了");
            commonDialog.setDialogCallback(() -> commonDialog.dismiss());
            commonDialog.show(getSupportFragmentManager(), "commonDialog");
        }
    }

    @Override
    public void onTradeOpenError(String error) {
        // A failed check only hides the loading view; no message is shown here.
        hideLoadingView();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(Event event) {
        // A successful listing elsewhere reloads the list from the first page by calling onRefresh
        // directly, without the pull animation.
        if (event instanceof TradeEntrustAfterSuccessEvent) {
            //刷新
            onRefresh(smartRefreshLayout);
        }
    }
}
