/*
 * Shows a paged list of fixed-price trade listings that the user narrows by city, community, area,
 * room type, a year range and a continuity checkbox, sorted by price in either direction. On start
 * the community tree is loaded first, and its arrival fires the first refresh. The filters
 * cascade: picking a city clears the lower filters, picking a community requests its areas, and
 * picking an area requests its room types. Every refresh clears the adapter and both paging
 * markers, then asks the presenter for fixed-price pages; once those run out, recommendation pages
 * follow. Tapping a listing first checks the stored user status, then asks the presenter whether
 * trading is open before the pay screen is started.
 */
package com.melvanix.as.ui.trade;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.melvanix.as.R;
import com.melvanix.as.entity.Area;
import com.melvanix.as.entity.City;
import com.melvanix.as.entity.CommunitiesInfo;
import com.melvanix.as.entity.Community;
import com.melvanix.as.entity.RoomType;
import com.melvanix.as.entity.TradePrice;
import com.melvanix.as.entity.TradePriceFilter;
import com.melvanix.as.entity.Types;
import com.melvanix.as.entity.UserInfo;
import com.melvanix.as.entity.UserInfoStatus;
import com.melvanix.as.entity.event.TradePriceBuyEvent;
import com.melvanix.as.entity.event.TradePriceBuySuccessEvent;
import com.melvanix.as.entity.resp.TradePriceResp;
import com.melvanix.as.ui.adapter.TradePriceAdapter;
import com.melvanix.as.ui.dialog.CalendarDialog;
import com.melvanix.as.ui.dialog.CommonDialog;
import com.melvanix.as.ui.dialog.FilterPopup;
import com.melvanix.as.ui.my.AddInfoActivity;
import com.melvanix.as.ui.presenter.TradePricePresenter;
import com.melvanix.as.ui.view.TradePriceView;
import com.melvanix.as.utils.AdapterUtils;
import com.melvanix.as.utils.TimerUtil;
import com.melvanix.as.utils.ViewUtils;
import com.melvanix.as.widget.CoverView;
import com.melvanix.coremodule.base.MVP.BaseActivity;
import com.melvanix.coremodule.bean.event.Event;
import com.melvanix.coremodule.utils.PreferencesHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TradePriceActivity extends BaseActivity<TradePricePresenter> implements
        OnItemClickListener, OnItemChildClickListener, TradePriceView,
        OnRefreshLoadMoreListener, CoverView.OnRefreshListener,
        CalendarDialog.CalendarListener {

    /**
     * Paging cursors taken from the last response of each list. An empty string requests the first
     * page, and onRefresh resets both to that.
     */
    private String priceMarker = "", recommendMarker = "";
    @BindView(R.id.city_tv)
    TextView cityTv;
    @BindView(R.id.community_tv)
    TextView communityTv;
    @BindView(R.id.area_tv)
    TextView areaTv;
    @BindView(R.id.room_type_tv)
    TextView roomTypeTv;
    @BindView(R.id.calendar_start_tv)
    TextView startText;
    @BindView(R.id.calendar_end_tv)
    TextView endText;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.swipe_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.cv_cover_view)
    CoverView coverView;
    @BindView(R.id.fl_bg)
    FrameLayout flBg;
    @BindView(R.id.buildings_top_ll)
    LinearLayout selectedLayout;
    @BindView(R.id.iv_price_sort)
    ImageView ivPriceSort;
    @BindView(R.id.v_price_sort)
    LinearLayout vPriceSort;
    @BindView(R.id.cb_continuity)
    CheckBox cbContinuity;

    private TradePriceAdapter mAdapter;
    /**
     * Index of the filter tab drawn as open: 0 for none, 1 for city, 2 for community, 3 for area
     * and 4 for room type; onDismiss sets it back to 0.
     */
    private int selectType = 0;
    /**
     * Last non-zero tab that opened the popup. Reopening that same tab keeps the cached option
     * list in selectedList.
     */
    private int lastSelected = 0;
    private Area area;
    private City city;
    private Community community;
    private RoomType roomType;
    /**
     * The default range runs from the current year to ten years later, and these values are
     * applied to the labels when onCommunity calls onFinish.
     */
    private int startYear = TimerUtil.getYear(System.currentTimeMillis());
    private int endYear = TimerUtil.getYear(System.currentTimeMillis()) + 10;
    private int serial = 0;
    /**
     * Page size passed with both the fixed-price and the recommendation requests.
     */
    private int limit = 20;
    private List<CommunitiesInfo> mCommunityList = new ArrayList<>();
    private List<Area> areaList;
    private List<RoomType> roomTypeList;
    /**
     * Deduplicated option names shown in the filter popup. It is rebuilt only when empty, so it
     * persists while the same tab is reopened.
     */
    private List<String> selectedList;
    private String curCity, curCommunity, curArea, curRoomType;
    private String curValue;
    private FilterPopup filterPopup;
    private List<Types> typesList;
    private CommunitiesInfo curCommunitiesInfo;
    private View footerView;
    /**
     * Price sort order sent to productFixed: 0 pairs with the down icon and 1 with the up icon.
     */
    private int direction = 0;
    /**
     * Row chosen in onItemClick, held until onTradeOpen sends it to the pay screen.
     */
    TradePrice curTradePrice;
    
    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, TradePriceActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trade_price;
    }

    @Override
    protected TradePricePresenter createPresenter() {
        return new TradePricePresenter(this);
    }

    @Override
    protected void initView() {
        setTitleText("一口价");
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TradePriceAdapter();
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        coverView.setOnRefreshListener(this);
        // The footer is created once. It is added when recommendations run out and removed again
        // by each refresh.
        footerView = AdapterUtils.initFooterView(mRecyclerView);
        vPriceSort.setVisibility(View.VISIBLE);

        // Toggling continuity reloads at once through onRefresh itself, without the pull-refresh
        // animation that autoRefresh shows.
        cbContinuity.setOnCheckedChangeListener((buttonView, isChecked) -> onRefresh(smartRefreshLayout));
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // The filter bar stays disabled until the community tree arrives. onCommunity then
        // re-enables it and calls onFinish, whose autoRefresh starts the first list load.
        ViewUtils.setEnable(llTop, false);
        mPresenter.cascadedCommunities();
    }

    /**
     * Manual retry from the cover view. It switches the cover to loading and then triggers a normal
     * refresh.
     */
    @Override
    public void onCoverViewRefresh(CoverView coverView) {
        coverView.setCoverType(CoverView.COVER_TYPE_LOADING);
        smartRefreshLayout.autoRefresh();
    }

    /**
     * isPriceFinished comes from hasMore on the last fixed-price page and decides which list
     * onLoadMore extends. isFirstRecommend allows a single recommendation title row per refresh.
     */
    boolean isPriceFinished = false, isFirstRecommend = true;

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The bar is locked while a request is in flight so filters can't change mid-load. The
        // presenter callbacks unlock it again.
        ViewUtils.setEnable(llTop, false);
        AdapterUtils.removeFooterView(mAdapter, footerView);
        mAdapter.getData().clear();
        isFirstRecommend = true;
        priceMarker = "";
        recommendMarker = "";
        mAdapter.notifyDataSetChanged();
        // The markers are reset before this call, so the first fixed-price page is requested. A
        // filter level with nothing chosen is sent as null, and the checkbox is sent as 1 or 0.
        mPresenter.productFixed(new TradePriceFilter(area == null ? null : area.id,
                        city == null ? null : city.code, community == null ? null : community.id,
                        roomType == null ? null : roomType.id, startYear, endYear,
                        cbContinuity.isChecked() ? 1 : 0), direction, priceMarker, limit);
    }
 
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        ViewUtils.setEnable(llTop, false);
        // Once the fixed-price list is exhausted, continue with recommendations
        if (isPriceFinished) {
            mPresenter.recommendList(recommendMarker, limit);
        } else {
            // Same filter as onRefresh, but priceMarker now holds the cursor from the previous
            // fixed-price page.
            mPresenter.productFixed(new TradePriceFilter(area == null ? null : area.id,
                    city == null ? null : city.code, community == null ? null : community.id,
                    roomType == null ? null : roomType.id, startYear, endYear,
                    cbContinuity.isChecked() ? 1 : 0), direction, priceMarker, limit);
        }
    }

    @OnClick({R.id.city_tv, R.id.community_tv, R.id.area_tv, R.id.room_type_tv,
            R.id.calendar_rl, R.id.v_price_sort})
    public void onClick(View view) {
        switch (view.getId()) {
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

            case R.id.calendar_rl:
                showCalendarDialog();
                break;

            case R.id.v_price_sort:
                // Flips between the two sort orders, swaps the icon to match, and reloads from the
                // first page.
                if (direction == 0) {
                    direction = 1;
                    ivPriceSort.setImageResource(R.mipmap.icon_sort_up);
                } else {
                    direction = 0;
                    ivPriceSort.setImageResource(R.mipmap.icon_sort_down);
                }
                onRefresh(smartRefreshLayout);
                break;
            default:
                break;
        }
    }

    private void showCalendarDialog() {
        CalendarDialog dialog = CalendarDialog.newInstance(startYear, endYear, this);
        dialog.show(getSupportFragmentManager(), CalendarDialog.class.getSimpleName());
    }

    /**
     * A tab is drawn as open only if it is the requested one and was not already open; the others
     * show their closed arrow. Type 0, sent from onDismiss, closes every tab and opens no popup.
     */
    public void setSelectedStatus(int type) {
        setCityStatus(type == 1 && selectType != type);
        setCommunityStatus(type == 2 && selectType != type);
        setAreaStatus(type == 3 && selectType != type);
        setRoomTypeStatus(type == 4 && selectType != type);

        if (type != 0) {
            // save is true when the same tab is opened twice in a row, for example area and then
            // area again, which keeps the option list. Any other tab clears it so it is rebuilt
            // for the new type.
            showSelected(type == lastSelected ? true : false, type);
            lastSelected = type;
        }
        selectType = type;
    }

    private void showSelected(boolean save, int type) {
        if (!save && selectedList != null) {
            selectedList.clear();
        }
        showFilterPop(type);
    }

    private void showFilterPop(int type) {
        if (selectedList == null) {
            selectedList = new ArrayList<>();
        }
        // Options are collected only into an empty list, with duplicate names skipped. City names
        // come from the whole tree, community names from the chosen city, and areas and room types
        // from the last presenter lookups. A level whose source is still null gets an empty list.
        if (selectedList.isEmpty()) {
            if (type == 1) {
                for (CommunitiesInfo communitiesInfo : mCommunityList) {
                    if (!selectedList.contains(communitiesInfo.city.name)) {
                        selectedList.add(communitiesInfo.city.name);
                    }
                }
            } else if (type == 2) {
                if (curCommunitiesInfo != null) {
                    for (Community community : curCommunitiesInfo.communities) {
                        if (!selectedList.contains(community.name)) {
                            selectedList.add(community.name);
                        }
                    }
                }
            } else if (type == 3) {
                if (areaList != null) {
                    for (Area area : areaList) {
                        if (!selectedList.contains(area.name)) {
                            selectedList.add(area.name);
                        }
                    }
                }
            } else if (type == 4) {
                if (roomTypeList != null) {
                    for (RoomType item : roomTypeList) {
                        if (!selectedList.contains(item.name)) {
                            selectedList.add(item.name);
                        }
                    }
                }
            }
        }

        filterPopup = new FilterPopup(this, new FilterPopup.BuildingsCallback() {
            @Override
            public void onFilterResult(int type, String result) {
                // The loop resets the lower filters and makes the matched entry current. The city
                // object is then read from curCommunitiesInfo, so this expects the result to be
                // one of the city names listed from mCommunityList.
                if (type == 1) {
                    for (CommunitiesInfo communitiesInfo : mCommunityList) {
                        if (result.equals(communitiesInfo.city.name)) {
                            resetFilter();
                            curCommunitiesInfo = communitiesInfo;
                            break;
                        }
                    }
                    curCity = result;
                    city = curCommunitiesInfo.city;
                    cityTv.setText(result);
                } else if (type == 2) {
                    if (curCommunitiesInfo != null) {
                        for (Community c : curCommunitiesInfo.communities) {
                            if (result.equals(c.name)) {
                                community = c;
                                break;
                            }
                        }
                    }
                    curCommunity = result;
                    communityTv.setText(result);

                    // A new community makes any chosen area and room type stale, so both are
                    // cleared and drawn closed before areas are requested for that community.
                    area = null;
                    areaList = null;
                    curArea = "";
                    areaTv.setText(getString(R.string.area));
                    setAreaStatus(false);
                    roomType = null;
                    curRoomType = "";
                    roomTypeList = null;
                    roomTypeTv.setText(getString(R.string.room_type));
                    setRoomTypeStatus(false);
                    if (community != null) {
                        mPresenter.areaList(community.id);
                    }
                } else if (type == 3) {
                    if (areaList != null) {
                        for (Area item : areaList) {
                            if (result.equals(item.name)) {
                                area = item;
                                break;
                            }
                        }
                    }
                    curArea = result;
                    areaTv.setText(result);
                    // A new area clears the room type, and the room-type list for that area is
                    // requested. The options for the next popup arrive through onRoomTypes.
                    roomType = null;
                    curRoomType = "";
                    roomTypeTv.setText(getString(R.string.room_type));
                    setRoomTypeStatus(false);
                    if (area != null) {
                        mPresenter.roomTypes(area.id);
                    }
                } else if (type == 4) {
                    for (RoomType item : roomTypeList) {
                        if (result.equals(item.name)) {
                            roomType = item;
                            break;
                        }
                    }
                    curRoomType = result;
                    roomTypeTv.setText(result);
                }
                // Every choice reloads the list after a 200 ms delay through the refresh listener,
                // which lands in onRefresh.
                smartRefreshLayout.autoRefresh(200);
            }

            @Override
            public void onDismiss() {
                // Closing the popup hides the dimmed background and marks all tabs closed.
                flBg.setVisibility(View.GONE);
                setSelectedStatus(0);
            }
        });
        // The popup was just built, so the check mainly stops it opening on a finishing activity.
        // curValue passes the current choice for the type so the popup can mark it.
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

    private void setCityStatus(boolean selected) {
        Resources resources = getResources();
        // The label turns to the theme colour when its tab is open or a value is chosen. The up
        // arrow appears only while the tab is open. The same rule holds for the three methods
        // below.
        cityTv.setTextColor(resources.getColor((selected | !TextUtils.isEmpty(curCity)) ? R.color.theme_color : R.color.c_999999));
        cityTv.setCompoundDrawablesWithIntrinsicBounds(null, null, selected ?
                resources.getDrawable(R.drawable.ic_arrow_up_theme_24dp, null) :
                resources.getDrawable(R.drawable.ic_arrow_down_fill_24dp, null), null);
    }

    private void setCommunityStatus(boolean selected) {
        Resources resources = getResources();
        communityTv.setTextColor(resources.getColor((selected | !TextUtils.isEmpty(curCommunity)) ? R.color.theme_color : R.color.c_999999));
        communityTv.setCompoundDrawablesWithIntrinsicBounds(null, null, selected ?
                resources.getDrawable(R.drawable.ic_arrow_up_theme_24dp, null) :
                resources.getDrawable(R.drawable.ic_arrow_down_fill_24dp, null), null);
    }

    private void setAreaStatus(boolean selected) {
        Resources resources = getResources();
        areaTv.setTextColor(resources.getColor((selected | !TextUtils.isEmpty(curArea)) ? R.color.theme_color : R.color.c_999999));
        areaTv.setCompoundDrawablesWithIntrinsicBounds(null, null, selected ?
                resources.getDrawable(R.drawable.ic_arrow_up_theme_24dp, null) :
                resources.getDrawable(R.drawable.ic_arrow_down_fill_24dp, null), null);
    }

    private void setRoomTypeStatus(boolean selected) {
        Resources resources = getResources();
        roomTypeTv.setTextColor(resources.getColor((selected | !TextUtils.isEmpty(curRoomType)) ? R.color.theme_color : R.color.c_999999));
        roomTypeTv.setCompoundDrawablesWithIntrinsicBounds(null, null, selected ?
                resources.getDrawable(R.drawable.ic_arrow_up_theme_24dp, null) :
                resources.getDrawable(R.drawable.ic_arrow_down_fill_24dp, null), null);
    }

    /**
     * Clears every level below the city, both chosen objects and cached option lists. The null
     * names make each label render grey, since TextUtils.isEmpty treats null as empty.
     */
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

    @Override
    public void onFinish(int sYear, int eYear) {
        // A zero year from the calendar means no choice, and the current year is used for it. This
        // applies to the end year too, which does not get the ten-year default back.
        if (sYear == 0) {
            startYear = TimerUtil.getYear(System.currentTimeMillis());
        } else {
            startYear = sYear;
        }
        if (eYear == 0) {
            endYear = TimerUtil.getYear(System.currentTimeMillis());
        } else {
            endYear = eYear;
        }
        startText.setText(String.format("%s年", startYear));
        startText.setTextColor(getResources().getColor(R.color.c_4f4f4f));
        endText.setText(String.format("%s年", endYear));
        endText.setTextColor(getResources().getColor(R.color.c_4f4f4f));

        // Both callers, the calendar and onCommunity, end here, so a new range always reloads the
        // list from the first page.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void onClear() {

    }

    @Override
    public void showErrorMessage(String msg) {
        super.showErrorMessage(msg);
        // Shows the message as the list's empty view and stops both refresh and load-more spinners
        // so the list can be pulled again.
        AdapterUtils.showEmpty(mAdapter, mRecyclerView, 0, msg);
        coverView.setCoverType(CoverView.COVER_TYPE_COMPLETE);
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void showNetWorkError(int code) {
        super.showNetWorkError(code);
        coverView.setCoverType(CoverView.COVER_TYPE_COMPLETE);
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Trading is blocked if any stored status is not 2. Missing user info or a missing status
        // list lets the click through.
        UserInfo userInfo = PreferencesHelper.getData(UserInfo.class);
        boolean isCreate = true;
        if (userInfo != null && userInfo.statusList != null) {
            for (UserInfoStatus status : userInfo.statusList) {
                if (status.status != 2) {
                    isCreate = false;
                    break;
                }
            }
        }
        if (!isCreate) {
            CommonDialog dialog = CommonDialog.getInstance("请先完善信息",
                    "发起交易前，需要完成实名认证、绑定银行卡、电子签名等步骤", true, true);
            dialog.setConfirmText("立即前往");
            // The confirm button opens the profile-completion screen and then dismisses the
            // prompt.
            dialog.setDialogCallback(() -> {
                showAddInfoDialog();
                dialog.dismiss();
            });
            dialog.show(getSupportFragmentManager(), CommonDialog.class.getSimpleName());
            return;
        }
        List<TradePrice> list = adapter.getData();
        curTradePrice = list.get(position);
        // Only fixed-price and recommended rows open a trade. Header and title
        // rows ignore clicks.
        if (curTradePrice.getItemType() == TradePrice.VIEW_TYPE_TRADE_PRICE
                || curTradePrice.getItemType() == TradePrice.VIEW_TYPE_TRADE_RECOMMEND) {
            showLoadingView();
            mPresenter.tradeOpen();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }
    
    private void showAddInfoDialog() {
        AddInfoActivity.start(this);
    }

    @Override
    public void onCommunity(List<CommunitiesInfo> list) {
        ViewUtils.setEnable(llTop, true);
        // The received list is copied into mCommunityList, which the city and community popups
        // read from later.
        mCommunityList = new ArrayList<>(list);
        onFinish(startYear, endYear);
    }

    @Override
    public void onCommunityError(String msg) {
        ViewUtils.setEnable(llTop, true);
        coverView.setCoverType(CoverView.COVER_TYPE_COMPLETE);
    }

    @Override
    public void onAreaList(List<Area> list) {
        ViewUtils.setEnable(llTop, true);
        // Stored only for the next area popup; no reload happens until an area is chosen.
        areaList = list;
    }

    @Override
    public void onAreaListError(String msg) {
        ViewUtils.setEnable(llTop, true);
        coverView.setCoverType(CoverView.COVER_TYPE_COMPLETE);
    }
    @Override
    public void onRoomTypes(List<RoomType> list) {
        ViewUtils.setEnable(llTop, true);
        // Stored only for the next room-type popup.
        roomTypeList = list;
    }

    @Override
    public void onRoomTypesError(String msg) {
        ViewUtils.setEnable(llTop, true);
        coverView.setCoverType(CoverView.COVER_TYPE_COMPLETE);
    }

    /**
     * Fixed-price page. Rows are tagged as fixed-price and the returned marker becomes the cursor
     * for the next page.
     */
    @Override
    public void onTradePrice(TradePriceResp resp) {
        priceMarker = resp.marker;
        List<TradePrice> list = resp.list;
        TradePriceAdapter.setItemType(list, TradePrice.VIEW_TYPE_TRADE_PRICE);
        mAdapter.addData(list);
        isPriceFinished = !resp.hasMore;
        // If no fixed-price rows exist after this page, an empty-notice row takes their place.
        if (CollectionUtils.isEmpty(mAdapter.getDataByItemType(TradePrice.VIEW_TYPE_TRADE_PRICE))) {
            TradePrice header = new TradePrice();
            header.ItemType = TradePrice.VIEW_TYPE_NO_TRADE_PRICE;
            mAdapter.addData(header);
        }
        coverView.setCoverType(CoverView.COVER_TYPE_COMPLETE);
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        ViewUtils.setEnable(llTop, true);
        // Load-more follows the fixed-price paging. The recommendation callback sets it again once
        // that list takes over.
        smartRefreshLayout.setEnableLoadMore(resp.hasMore);
        // After the last fixed-price page, recommendations are requested straight away. For
        // example, 5 rows with hasMore false set isPriceFinished, and onLoadMore then calls
        // recommendList with an empty marker and 20.
        if (CollectionUtils.isEmpty(mAdapter.getData()) || !resp.hasMore) {
            onLoadMore(smartRefreshLayout);
        }
    }

    @Override
    public void onTradePriceError(String msg) {
        coverView.setCoverType(CoverView.COVER_TYPE_COMPLETE);
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        ViewUtils.setEnable(llTop, true);
        // With nothing shown after an error and the fixed-price list finished, onLoadMore is
        // called to request recommendations.
        if (CollectionUtils.isEmpty(mAdapter.getData()) && isPriceFinished) {
            onLoadMore(smartRefreshLayout);
        }
    }

    /**
     * Recommendation page. Rows are tagged as recommended and paged by recommendMarker.
     */
    @Override
    public void onTradePriceRecommend(TradePriceResp resp) {
        recommendMarker = resp.marker;
        List<TradePrice> list = resp.list;
        TradePriceAdapter.setItemType(list, TradePrice.VIEW_TYPE_TRADE_RECOMMEND);
        // A title row is added before the first non-empty recommendation page after each
        // refresh.
        if (!CollectionUtils.isEmpty(list) && isFirstRecommend) {
            isFirstRecommend = false;
            TradePrice recommendTitle = new TradePrice();
            recommendTitle.ItemType = TradePrice.VIEW_TYPE_RECOMMEND_TITLE;
            mAdapter.addData(recommendTitle);
        }
        mAdapter.addData(list);
        smartRefreshLayout.setEnableLoadMore(resp.hasMore);
        // The footer marks the end of both lists. onRefresh removes it before the next load.
        if (!resp.hasMore) {
            AdapterUtils.addFooterView(mAdapter, footerView);
        }
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        ViewUtils.setEnable(llTop, true);
    }

    @Override
    public void onTradePriceRecommendError(String msg) {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        ViewUtils.setEnable(llTop, true);
    }

    @Override
    public void onTradeOpen(int status) {
        hideLoadingView();
        // Status 1 opens the pay screen. The chosen row is posted as a sticky event so the new
        // activity can still receive it after it registers. Status 0 shows the market-closed
        // dialog, and any other status does nothing.
        if (status == 1) {
            EventBus.getDefault().postSticky(new TradePriceBuyEvent(curTradePrice));
            startActivity(TradePriceBuyPayActivity.getLaunchIntent(this));
        } else if (status == 0) {
            CommonDialog dialog = CommonDialog.getInstance("无法交易",
                    "当前处于闭市中，请等待开市方可交易", false, true);
            dialog.setConfirmText("我知道了");
            dialog.setDialogCallback(() -> {
                dialog.dismiss();
            });
            dialog.show(getSupportFragmentManager(), "commonDialog");
        }
    }

    @Override
    public void onTradeOpenError(String msg) {
        // Only the loading view is hidden; the chosen row stays in curTradePrice.
        hideLoadingView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventBus(Event event) {
        // A finished purchase reloads the list from the first page with the current filters.
        if (event instanceof TradePriceBuySuccessEvent) {
            onRefresh(smartRefreshLayout);
        }
    }
}
