/*
 * Shows a trade-quotation screen: five list pages in a tabbed ViewPager, topped by a cascading
 * filter bar (city, then community, then area, then room type) and a year range chosen in a
 * calendar dialog. After the first resume the presenter loads the city/community tree. A community
 * pick asks it for that community's areas, and an area pick asks for room types. The replies
 * arrive in onCommunity, onAreaList and onRoomTypes and become the options for the next popup.
 * Each pick or year change runs refreshData, which builds a TradeMarketFilter from the current
 * entities and pushes it to every page.
 */
package com.melvanix.as.ui.trade.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.melvanix.as.R;
import com.melvanix.as.entity.Area;
import com.melvanix.as.entity.City;
import com.melvanix.as.entity.CommunitiesInfo;
import com.melvanix.as.entity.Community;
import com.melvanix.as.entity.RoomType;
import com.melvanix.as.entity.TradeMarketFilter;
import com.melvanix.as.entity.Types;
import com.melvanix.as.entity.resp.TradePriceResp;
import com.melvanix.as.ui.dialog.CalendarDialog;
import com.melvanix.as.ui.dialog.FilterPopup;
import com.melvanix.as.ui.presenter.TradePricePresenter;
import com.melvanix.as.ui.view.TradePriceView;
import com.melvanix.as.utils.TimerUtil;
import com.melvanix.coremodule.adapter.TabLayoutAdapter;
import com.melvanix.coremodule.base.MVP.BaseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class TradeQuotationFragment extends BaseFragment<TradePricePresenter> implements TradePriceView, CalendarDialog.CalendarListener {

    @BindView(R.id.area_tv)
    TextView areaTv;
    @BindView(R.id.community_tv)
    TextView communityTv;
    @BindView(R.id.city_tv)
    TextView cityTv;
    @BindView(R.id.room_type_tv)
    TextView roomTypeTv;
    @BindView(R.id.calendar_start_tv)
    TextView startText;
    @BindView(R.id.calendar_end_tv)
    TextView endText;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.fl_bg)
    FrameLayout flBg;
    @BindView(R.id.buildings_top_ll)
    LinearLayout selectedLayout;
    @BindView(R.id.ll_top)
    LinearLayout llTop;

    /**
     * Text of the current pick for each header, shown in it and passed to the popup as its current
     * value. Null or empty means nothing is picked, and the status methods then grey the header.
     */
    private String curValue, curCity, curArea, curCommunity, curRoomType;
    /**
     * selectType is the header whose popup is open: 0 for none, 1 city, 2 community, 3 area, 4
     * room type. lastSelected is the last header opened and is never reset to 0. startYear and
     * endYear stay 0 until the calendar reports, and refreshData sends null for them then.
     */
    private int selectType = 0, lastSelected = 0, startYear = 0, endYear = 0, serial = 0;

    /**
     * The five list pages, created in firstResume; refreshData walks this list, so it has to be
     * filled before any pick reaches refreshData.
     */
    List<Fragment> fragments;
    private City city;
    private RoomType roomType;
    private List<Area> areaList;
    private List<RoomType> roomTypeList;
    /**
     * Whole city/community tree from the presenter; curCommunitiesInfo is the entry of the picked
     * city and supplies the community options.
     */
    private List<CommunitiesInfo> mCommunityList;
    private CommunitiesInfo curCommunitiesInfo;
    private List<Types> typesList;
    /**
     * Option names for the open popup. It is kept when the same header is reopened and rebuilt
     * when the header changes.
     */
    private List<String> selectedList;
    private FilterPopup filterPopup;
    private Area area;
    private Community community;

    /**
     * Arguments are empty; the fragment reads no bundle values.
     */
    public static TradeQuotationFragment getInstance() {
        TradeQuotationFragment fragment = new TradeQuotationFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected TradePricePresenter createPresenter() {
        return new TradePricePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trade_quotation;
    }

    @Override
    protected void initView(View mRoot) {
        initTabLayout();
        // Dimmed backdrop stays hidden until a filter popup is shown.
        flBg.setVisibility(View.GONE);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
    }

    @Override
    public void firstResume() {
        super.firstResume();
        // Pages get ids 1 to 5 and are paired with the quotation_item titles by position.
        String[] titles = getResources().getStringArray(R.array.quotation_item);
        fragments = new ArrayList<>();
        fragments.add(TradeQuotationListFragment.getInstance(1));
        fragments.add(TradeQuotationListFragment.getInstance(2));
        fragments.add(TradeQuotationListFragment.getInstance(3));
        fragments.add(TradeQuotationListFragment.getInstance(4));
        fragments.add(TradeQuotationListFragment.getInstance(5));

        TabLayoutAdapter adapter = new TabLayoutAdapter(getChildFragmentManager());
        adapter.setFragmentList(fragments, Arrays.asList(titles));
        // The offscreen limit equals the page count, so the ViewPager keeps every page alive when
        // it is off screen, and refreshData can reach each one.
        viewPager.setOffscreenPageLimit(titles.length);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0, false);
        tabLayout.setupWithViewPager(viewPager);

        // Requests the city/community tree; until onCommunity stores it, the city popup has no
        // options.
        mPresenter.cascadedCommunities();
    }

    private void initTabLayout() {
        tabLayout.setSelectedTabIndicator(getResources().getDrawable(R.drawable.shape_theme_3));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    /**
     * The calendar row opens the year dialog; the four headers map to filter types 1 to 4 for
     * setSelectedStatus.
     */
    @OnClick({R.id.city_tv, R.id.community_tv, R.id.room_type_tv, R.id.area_tv, R.id.calendar_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.calendar_rl:
                showCalendarDialog();
                break;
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
    private void showCalendarDialog() {
        // Passes the current years, 0 when unset, to the dialog, which reports back through
        // onFinish.
        CalendarDialog dialog = CalendarDialog.newInstance(startYear, endYear, TradeQuotationFragment.this);
        dialog.show(getChildFragmentManager(), CalendarDialog.class.getSimpleName());
    }


    /**
     * Only the clicked header gets an up arrow, and only if it was not already open; all other
     * headers revert to a down arrow. Type 0, sent from onDismiss, resets every arrow without
     * opening a popup. Example: the city popup is open (selectType 1) and the user taps community,
     * so the community arrow turns up, the city arrow turns down and the community popup opens.
     */
    public void setSelectedStatus(int type) {
        setCityStatus(type == 1 && selectType != type);
        setCommunityStatus(type == 2 && selectType != type);
        setAreaStatus(type == 3 && selectType != type);
        setRoomTypeStatus(type == 4 && selectType != type);

        if (type != 0) {
            // Reopening the same header as last time (save true) keeps the built option list; a
            // different header clears it so it is rebuilt for the new type.
            showSelected(type == lastSelected, type);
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

    /**
     * Fills selectedList only when it is empty, from the source list for the type; a null source
     * leaves it empty. Each call builds a new popup anchored under the filter bar.
     */
    private void showFilterPop(final int type) {
        if (selectedList == null) {
            selectedList = new ArrayList<>();
        }
        if (selectedList.isEmpty()) {

            if (type == 1) {
                if (mCommunityList != null) {
                    for (CommunitiesInfo communitiesInfo : mCommunityList) {
                        // Several tree entries can share a city name; the contains check keeps one
                        // option per name, as do the loops below.
                        if (!selectedList.contains(communitiesInfo.city.name)) {
                            selectedList.add(communitiesInfo.city.name);
                        }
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
                        if (!selectedList.contains(item.name))
                            selectedList.add(item.name);
                    }
                }
            }
        }

        // Maps the picked name back to an entity, clears the filters below that level, requests
        // the next level's options and refreshes the pages.
        filterPopup = new FilterPopup(getActivity(), new FilterPopup.BuildingsCallback() {
            @Override
            public void onFilterResult(int type, String result) {
                if (type == 1) {
                    // City pick: the matching entry clears community, area and room type through
                    // resetFilter, then becomes the source of community options. city is taken
                    // from curCommunitiesInfo, so it relies on a match having been found at least
                    // once.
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
                    // community is reassigned only on a name match; the area and room-type fields
                    // are cleared in every case.
                    if (curCommunitiesInfo != null) {
                        for (Community item : curCommunitiesInfo.communities) {
                            if (result.equals(item.name)) {
                                community = item;
                                break;
                            }
                        }
                    }
                    curCommunity = result;
                    communityTv.setText(result);

                    // A community pick invalidates the area and room type and asks for that
                    // community's areas. The area list is only filled later, by onAreaList.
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

                    // Areas are requested only for a matched community; onAreaList later fills
                    // areaList.
                    if (community != null) {
                        mPresenter.areaList(community.id);
                    }
                } else if (type == 3) {
                    // Area pick clears only the room-type pick. roomTypeList is left as is until
                    // onRoomTypes replaces it.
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

                    roomType = null;
                    curRoomType = "";
                    roomTypeTv.setText(getString(R.string.room_type));
                    setRoomTypeStatus(false);

                    // Room types are requested only when an area entity was matched.
                    if (area != null) {
                        mPresenter.roomTypes(area.id);
                    }
                } else if (type == 4) {
                    // roomTypeList is iterated directly here, so the popup can only offer room
                    // types after onRoomTypes has stored them.
                    for (RoomType item : roomTypeList) {
                        if (result.equals(item.name)) {
                            roomType = item;
                            break;
                        }
                    }
                    curRoomType = result;
                    roomTypeTv.setText(result);
                }
                // Every pick refreshes the pages at once, even when the cascade is only partly
                // filled, using whichever entities are set.
                refreshData();
            }

            @Override
            public void onDismiss() {
                flBg.setVisibility(View.GONE);
                setSelectedStatus(0);
            }
        });
        if (!filterPopup.isShowing()) {
            // Hands the popup the header's current pick so it can show it as the current value.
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

    /**
     * The header turns grey only when it is closed and has no pick; an open header or one with a
     * pick uses the theme colour. The arrow points up only while open, and the next three methods
     * follow the same rule.
     */
    private void setCityStatus(boolean status) {
        Resources res = getResources();
        cityTv.setTextColor(res.getColor((!status && TextUtils.isEmpty(curCity)) ? R.color.c_999999 : R.color.theme_color));
        cityTv.setCompoundDrawablesWithIntrinsicBounds(null, null, status ? res.getDrawable(R.drawable.ic_arrow_up_theme_24dp, null) : res.getDrawable(R.drawable.ic_arrow_down_fill_24dp, null), null);
    }

    private void setCommunityStatus(boolean status) {
        Resources res = getResources();
        communityTv.setTextColor(res.getColor((!status && TextUtils.isEmpty(curCommunity)) ? R.color.c_999999 : R.color.theme_color));
        communityTv.setCompoundDrawablesWithIntrinsicBounds(null, null, status ? res.getDrawable(R.drawable.ic_arrow_up_theme_24dp, null) : res.getDrawable(R.drawable.ic_arrow_down_fill_24dp, null), null);
    }

    private void setAreaStatus(boolean status) {
        Resources res = getResources();
        areaTv.setTextColor(res.getColor((!status && TextUtils.isEmpty(curArea)) ? R.color.c_999999 : R.color.theme_color));
        areaTv.setCompoundDrawablesWithIntrinsicBounds(null, null, status ? res.getDrawable(R.drawable.ic_arrow_up_theme_24dp, null) : res.getDrawable(R.drawable.ic_arrow_down_fill_24dp, null), null);
    }

    private void setRoomTypeStatus(boolean status) {
        Resources res = getResources();
        roomTypeTv.setTextColor(res.getColor((!status && TextUtils.isEmpty(curRoomType)) ? R.color.c_999999 : R.color.theme_color));
        roomTypeTv.setCompoundDrawablesWithIntrinsicBounds(null, null, status ? res.getDrawable(R.drawable.ic_arrow_up_theme_24dp, null) : res.getDrawable(R.drawable.ic_arrow_down_fill_24dp, null), null);
    }

    /**
     * Used on a city change; it clears the three levels below city and their option lists. The
     * null cur values grey their headers just as empty ones do.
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

    /**
     * The dialog reports 0 for an unset year, and that is replaced by the year of the current
     * time. So both years are always positive after this, and refreshData sends them.
     */
    @Override
    public void onFinish(int sYear, int eYear) {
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

        // Shows the year with a 年 suffix and switches from the placeholder colour to normal text.
        startText.setText(String.format("%s年", startYear));
        startText.setTextColor(getResources().getColor(R.color.c_4f4f4f));

        endText.setText(String.format("%s年", endYear));
        endText.setTextColor(getResources().getColor(R.color.c_4f4f4f));
        refreshData();
    }

    @Override
    public void onClear() {

    }

    @Override
    public void onCommunity(List<CommunitiesInfo> communities) {
        // Keeps a shallow copy of the presenter's list as the source of city options.
        mCommunityList = new ArrayList<>(communities);
    }

    @Override
    public void onCommunityError(String err) {

    }

    @Override
    public void onAreaList(List<Area> areaList) {
        // Stored as given; it becomes the area options the next time that popup is built with an
        // empty selectedList.
        this.areaList = areaList;
    }

    @Override
    public void onAreaListError(String err) {

    }

    @Override
    public void onRoomTypes(List<RoomType> roomTypes) {
        this.roomTypeList = roomTypes;
    }

    @Override
    public void onRoomTypesError(String err) {

    }

    @Override
    public void onTradePrice(TradePriceResp result) {

    }

    @Override
    public void onTradePriceError(String err) {

    }

    @Override
    public void onTradePriceRecommend(TradePriceResp result) {

    }

    @Override
    public void onTradePriceRecommendError(String err) {

    }

    @Override
    public void onTradeOpen(int open) {

    }

    @Override
    public void onTradeOpenError(String err) {

    }

    /**
     * Each page gets a new filter, with null for every unset entity and for years ≤ 0. For
     * example, with only a city picked and startYear 0, the filter carries just the city code.
     * Pages still marked isFirstLoad only have the filter stored; the others reload at once
     * through autoRefresh.
     */
    public void refreshData() {
        for (int i = 0; i < fragments.size(); i++) {
            TradeQuotationListFragment f = (TradeQuotationListFragment) fragments.get(i);
            TradeMarketFilter filter = new TradeMarketFilter(area == null ? null : area.id, city == null ? null : city.code, community == null ? null : community.id, roomType == null ? null : roomType.id, startYear > 0 ? startYear : null, endYear > 0 ? endYear : null);
            f.setFilter(filter);
            if (!f.isFirstLoad) {
                f.autoRefresh();
            }
        }
    }
}
