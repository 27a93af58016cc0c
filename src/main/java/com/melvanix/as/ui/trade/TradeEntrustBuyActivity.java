/*
 * Screen where the user places a buy entrust for a room type over a range of years, at a limit
 * price and for a validity period in days. It starts in one of three ways: with a TradeEntrust to
 * prefill every input, with a TradeMarketInfo that fixes only the room type, or with no extra, in
 * which case a cascading city, community, area and room-type filter picks the room type. Once a
 * room type is known, onRefresh asks TradeEntrustBuyPresenter for the entrust history, the
 * estimated price and the wallet, and the presenter answers through the TradeEntrustBuyView
 * callbacks. Submitting validates the inputs, sends an Entrust through saveBuy and, on success,
 * posts a sticky event and opens the payment screen. A later TradeEntrustAfterSuccessEvent with
 * the detail intent closes this screen.
 */
package com.melvanix.as.ui.trade;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.melvanix.as.R;
import com.melvanix.as.entity.Area;
import com.melvanix.as.entity.CommunitiesInfo;
import com.melvanix.as.entity.Community;
import com.melvanix.as.entity.Entrust;
import com.melvanix.as.entity.RoomType;
import com.melvanix.as.entity.RoomnosInfo;
import com.melvanix.as.entity.TradeBuyEntrustInfo;
import com.melvanix.as.entity.TradeBuyHistory;
import com.melvanix.as.entity.TradeEntrust;
import com.melvanix.as.entity.TradeEntrustSaveBuy;
import com.melvanix.as.entity.TradeMarketInfo;
import com.melvanix.as.entity.UserWallet;
import com.melvanix.as.entity.event.TradeEntrustAfterSuccessEvent;
import com.melvanix.as.entity.event.TradeEntrustBuyConfirmEvent;
import com.melvanix.as.ui.adapter.TradeEntrustHistoryAdapter;
import com.melvanix.as.ui.dialog.CalendarDialog;
import com.melvanix.as.ui.dialog.FilterPopup;
import com.melvanix.as.ui.presenter.TradeEntrustBuyPresenter;
import com.melvanix.as.ui.view.TradeEntrustBuyView;
import com.melvanix.as.utils.NumberUtils;
import com.melvanix.as.utils.TimerUtil;
import com.melvanix.as.widget.CoverView;
import com.melvanix.coremodule.base.MVP.BaseActivity;
import com.melvanix.coremodule.bean.event.Event;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for its presenter, the year-range listener for CalendarDialog, the refresh
 * listener for the history list, the listener for the validity seek bar, and the text watcher for
 * the price field.
 */
public class TradeEntrustBuyActivity extends BaseActivity<TradeEntrustBuyPresenter> implements TradeEntrustBuyView, CalendarDialog.CalendarListener,
        OnRefreshListener, OnSeekChangeListener, TextWatcher {

    // Filter selector types
    private static final int TYPE_UNSELECTED = 0;
    private static final int TYPE_CITY = 1;
    private static final int TYPE_COMMUNITY = 2;
    private static final int TYPE_AREA = 3;
    private static final int TYPE_ROOM_TYPE = 4;

    /**
     * Builds an intent with no extras, so the screen opens on the cascading filter path.
     */
    public static Intent getLaunchIntent(Context context) {
        Intent intent = new Intent(context, TradeEntrustBuyActivity.class);
        return intent;
    }

    /**
     * Opens the screen prefilled from an existing entrust, with the filter row hidden.
     */
    public static void startActivity(Context context, TradeEntrust tradeEntrust) {
        Intent intent = new Intent(context, TradeEntrustBuyActivity.class);
        intent.putExtra("tradeEntrust", tradeEntrust);
        context.startActivity(intent);
    }

    /**
     * Opens the screen with the room type taken from a market entry, with the filter row hidden.
     */
    public static void startActivity(Context context, TradeMarketInfo tradeMarketInfo) {
        Intent intent = new Intent(context, TradeEntrustBuyActivity.class);
        intent.putExtra("tradeMarketInfo", tradeMarketInfo);
        context.startActivity(intent);
    }

    @BindView(R.id.rl_filter)
    RelativeLayout rlFilter;
    @BindView(R.id.city_tv)
    TextView cityTv;
    @BindView(R.id.community_tv)
    TextView communityTv;
    @BindView(R.id.area_tv)
    TextView areaTv;
    @BindView(R.id.room_type_tv)
    TextView roomTypeTv;

    @BindView(R.id.calendar_rl)
    RelativeLayout calendarRl;
    @BindView(R.id.calendar_start_tv)
    TextView startText;
    @BindView(R.id.calendar_end_tv)
    TextView endText;

    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_estimate_price)
    TextView tvEstimatePrice;
    @BindView(R.id.tv_years)
    TextView tvYears;
    @BindView(R.id.isb_hours)
    IndicatorSeekBar isbHours;
    @BindView(R.id.tv_hours)
    TextView tvHours;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_order_pay)
    TextView tvOrderPay;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.iv_price_reduce)
    ImageView ivPriceReduce;
    @BindView(R.id.iv_price_plus)
    ImageView ivPricePlus;

    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.ll_balance)
    LinearLayout llBalance;
    @BindView(R.id.ll_balance_hint)
    LinearLayout llBalanceHint;
    @BindView(R.id.buildings_top_ll)
    LinearLayout selectedLayout;

    @BindView(R.id.fl_bg)
    FrameLayout flBg;
    @BindView(R.id.cv_cover_view)
    CoverView coverView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_layout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.buildings_)
    TextView buildings;
    @BindView(R.id.ll_continuity)
    LinearLayout llContinuity;
    @BindView(R.id.cb_continuity)
    CheckBox cbContinuity;

    /**
     * Set only when launched from a market entry. Together with tradeEntrust it tells onSaveBuy
     * whether the location chain must be attached to roomType.
     */
    TradeMarketInfo tradeMarketInfo;
    private TradeEntrust tradeEntrust;
    /**
     * The filter tab that is highlighted now. It is reset to TYPE_UNSELECTED when the popup is
     * dismissed.
     */
    private int selectType = TYPE_UNSELECTED;
    /**
     * The last tab whose popup was opened. It survives dismissal, so reopening the same tab reuses
     * the cached option list.
     */
    private int lastSelected = 0;
    /**
     * Names shown in the filter popup for the current tab. They are rebuilt only when the list is
     * empty.
     */
    private List<String> selectedList;

    private CommunitiesInfo curCommunitiesInfo;
    private Community community;
    /**
     * Current display names of the four filters. curValue holds the one passed to the popup as the
     * preselected item.
     */
    private String curCity, curCommunity, curArea, curRoomType, curValue;
    private List<CommunitiesInfo> mCommunityList;
    private List<RoomnosInfo> roomnosList;
    private Area area;
    private List<Area> areaList;
    private RoomType roomType;
    private List<RoomType> roomTypeList;

    private FilterPopup filterPopup;
    private TradeEntrustHistoryAdapter mAdapter;
    /**
     * Zero means no year has been chosen. Both must be positive before an estimate or a submit is
     * possible.
     */
    private int startYear = 0, endYear = 0;
    /**
     * The number of years shown in the years label: endYear - startYear + 1 when the continuity
     * box is checked, otherwise 1, and 0 after the years are cleared.
     */
    private int range = 0;
    private double estimatePrice = 0;

    /**
     * Stays null until onUserWallet arrives. While it is null, refreshBalanceEnable reports false.
     */
    UserWallet userWallet;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trade_entrust_buy;
    }

    @Override
    protected TradeEntrustBuyPresenter createPresenter() {
        return new TradeEntrustBuyPresenter(this);
    }

    /**
     * Validity in days for the seek bar. It defaults to 1, so a new entrust starts at one day.
     */
    int progress = 1;

    @Override
    protected void initView() {
        setTitleText("委托购买");

        // Both extras are read. The tradeEntrust branch is checked first, so it wins if both are
        // present.
        tradeEntrust = (TradeEntrust) getIntent().getSerializableExtra("tradeEntrust");
        tradeMarketInfo = (TradeMarketInfo) getIntent().getSerializableExtra("tradeMarketInfo");
        isbHours.setOnSeekChangeListener(this);
        if (tradeEntrust != null) {
            rlFilter.setVisibility(View.GONE);
            roomType = tradeEntrust.roomType;
            startYear = tradeEntrust.startYear;
            endYear = tradeEntrust.endYear;
            cbContinuity.setChecked(tradeEntrust.serial == 1);
            // Converts stored hours to whole days, with a floor of one day. For example, 72 hours
            // gives 3, 36 gives 1, and 12 gives 0, which is raised to 1.
            progress = tradeEntrust.hours / 24 < 1 ? 1 : (tradeEntrust.hours / 24);
            // The price text is set before the text watcher is added at 234, so onTextChanged does
            // not fire here. That is why tvPrice is filled by hand on the next lines.
            etPrice.setText(tradeEntrust.limitPrice + "");
            etPrice.setSelection(etPrice.getText().length());
            tvPrice.setText(NumberUtils.parseCashier(tradeEntrust.limitPrice));
            startText.setText(String.format("%s年", startYear));
            startText.setTextColor(getResources().getColor(R.color.c_4f4f4f));
            endText.setText(String.format("%s年", endYear));
            endText.setTextColor(getResources().getColor(R.color.c_4f4f4f));
            // Prefilled years from 5 to 7 give 7 - 5 + 1 = 3 years.
            range = endYear - startYear + 1;
            refreshPrice();
        } else if (tradeMarketInfo != null) {
            rlFilter.setVisibility(View.GONE);
            roomType = tradeMarketInfo.roomType;
        }
        // Neither cover view offers its own refresh. Reloading goes through the
        // SmartRefreshLayout.
        coverView.setCanRefresh(false);
        cvCoverViewHistory.setCanRefresh(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new TradeEntrustHistoryAdapter();
        mRecyclerView.setAdapter(mAdapter);

        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(this);
        etPrice.addTextChangedListener(this);
        // On the market and filter paths both years are still 0, so this gives 1 and the
        // continuity row below stays hidden.
        range = endYear - startYear + 1;
        llContinuity.setVisibility(range > 1 ? View.VISIBLE : View.GONE);
        isbHours.setProgress(progress);
        // The listener is attached after setChecked at 207, so the prefilled state does not
        // trigger an extra refreshPrice. Toggling the box switches the counted years between the
        // full span and a single year, then asks for a new estimate.
        cbContinuity.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    range = endYear - startYear + 1;
                } else {
                    range = 1;
                }
                refreshPrice();
            }
        });
    }

    /**
     * Recomputes everything that depends on the year range. It shows the continuity row only when
     * the span covers more than one year, updates the years label from range, and mirrors the
     * typed price into tvPrice. It then asks for a new estimate when a room type and both years
     * are set.
     */
    private void refreshPrice() {
        llContinuity.setVisibility(endYear - startYear > 0 ? View.VISIBLE : View.GONE);
        tvYears.setText(String.format("共%d年", range));
        // The mirror and the balance check run only when tvPrice already shows text. An empty
        // tvPrice is left alone here.
        if (!TextUtils.isEmpty(tvPrice.getText().toString())) {
            tvPrice.setText(NumberUtils.parseCashier(NumberUtils.parseDouble(etPrice.getText().toString())));
            refreshBalanceEnable();
        }
        if (roomType != null && startYear > 0 && endYear > 0) {
            // The last argument tells the presenter whether the years are continuous: 1 when the
            // box is checked, else 0. The result comes back through onEstimatePrice.
            mPresenter.estimatePrice(roomType.id, startYear, endYear, cbContinuity.isChecked() ? 1 : 0);
        }
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // With no room type yet, the screen can only load the city and community tree for the
        // filter. Otherwise it goes straight to a full refresh.
        if (roomType == null) {
            mPresenter.cascadedCommunities();
        } else {
            onRefresh(smartRefreshLayout);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh does nothing until a room type exists, but the spinner must still be
        // finished or it keeps spinning.
        if (roomType == null) {
            refreshLayout.finishRefresh();
            return;
        }
        coverView.setCoverType(CoverView.COVER_TYPE_LOADING);
        // The three requests are independent. entrustInfo ends the refresh spinner, while the
        // estimate and the wallet only update their own views.
        mPresenter.entrustInfo(roomType.id);
        if (startYear > 0 && endYear > 0) {
            mPresenter.estimatePrice(roomType.id, startYear, endYear, cbContinuity.isChecked() ? 1 : 0);
        }

        mPresenter.userWallet();
    }

    @OnClick({R.id.city_tv, R.id.community_tv, R.id.area_tv, R.id.room_type_tv,
            R.id.tv_order_pay, R.id.iv_price_reduce, R.id.iv_price_plus, R.id.calendar_rl})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.calendar_rl:
                showCalendarDialog();
                break;
            case R.id.city_tv:
                setSelectedStatus(TYPE_CITY);
                break;
            case R.id.community_tv:
                setSelectedStatus(TYPE_COMMUNITY);
                break;
            case R.id.area_tv:
                setSelectedStatus(TYPE_AREA);
                break;
            case R.id.room_type_tv:
                setSelectedStatus(TYPE_ROOM_TYPE);
                break;
            case R.id.tv_order_pay: {
                // Validation order matters: years first, then room type, then price, then validity
                // days, then balance. The toast shows the first rule that fails.
                double price = NumberUtils.parseCashier(String.valueOf(etPrice.getText()));
                // This local hides the field of the same name. The value is read back from the
                // displayed estimate text, not from a number kept in memory.
                double estimatePrice = NumberUtils.parseCashier(String.valueOf(tvEstimatePrice.getText()));
                // Every later check sits inside the year check, so missing years always produce
                // the year toast first.
                if (startYear > 0 && endYear > 0) {
                    if (roomType == null) {
                        ToastUtils.showShort("请选择房型");
                        return;
                    }
                    if (price <= 0) {
                        ToastUtils.showShort("请设置价格");
                        return;
                    }
                    if (isbHours.getProgress() <= 0) {
                        ToastUtils.showShort("请选择委托时效");
                        return;
                    }

                    // This also fails while the wallet has not loaded, because
                    // refreshBalanceEnable returns false when userWallet is null.
                    if (!refreshBalanceEnable()) {
                        ToastUtils.showShort("可用余额不足");
                        return;
                    }

                    showLoadingView();
                    // seek bar progress is in days, the entrust expects hours
                    mPresenter.saveBuy(new Entrust(startYear, endYear, isbHours.getProgress() * 24,
                            estimatePrice, price, roomType.id, cbContinuity.isChecked() ? 1L : 0L));

                } else {
                    ToastUtils.showShort("请选择购买年限");
                }
                break;
            }
            case R.id.iv_price_reduce: {
                // Lowers the price by 100 and clamps it at zero. For example, 50 becomes -50,
                // which is shown as 0. Setting the text fires onTextChanged, so tvPrice and the
                // balance check follow.
                double curReduce = NumberUtils.subtract(NumberUtils.parseDouble(String.valueOf(etPrice.getText())), 100);
                String curReduceStr = NumberUtils.parseIntStr(curReduce < 0 ? 0 : curReduce);
                etPrice.setText(curReduceStr);

                break;
            }
            case R.id.iv_price_plus: {
                // Raises the price by 100 with no upper bound.
                String curPlusStr = NumberUtils.parseIntStr(NumberUtils.add(NumberUtils.parseDouble(String.valueOf(etPrice.getText())), 100));
                etPrice.setText(curPlusStr);
                break;
            }
        }
    }

    private void showCalendarDialog() {
        // The current years are passed in, so the dialog opens on the existing selection. The
        // result comes back through onFinish or onClear.
        CalendarDialog dialog = CalendarDialog.newInstance(startYear, endYear, this);
        dialog.show(getSupportFragmentManager(), CalendarDialog.class.getSimpleName());
    }

    /**
     * A tab is highlighted only when it is the requested type and was not already highlighted, so
     * tapping the open tab again drops its highlight. Every tab is restyled on each call.
     * TYPE_UNSELECTED restyles them without opening a popup.
     */
    public void setSelectedStatus(int type) {
        setCityStatus(type == TYPE_CITY && selectType != type);
        setCommunityStatus(type == TYPE_COMMUNITY && selectType != type);
        setAreaStatus(type == TYPE_AREA && selectType != type);
        setRoomTypeStatus(type == TYPE_ROOM_TYPE && selectType != type);

        if (type != TYPE_UNSELECTED) {
            showSelected(type == lastSelected, type);
            lastSelected = type;
        }
        selectType = type;
    }

    private void setCityStatus(boolean selected) {
        Resources res = getResources();
        // A tab keeps the theme color while it has a chosen value, even when not highlighted. The
        // arrow points up only while highlighted.
        cityTv.setTextColor(res.getColor((selected || !TextUtils.isEmpty(curCity)) ? R.color.theme_color : R.color.c_999999));
        cityTv.setCompoundDrawablesWithIntrinsicBounds(null, null, selected ? res.getDrawable(R.drawable.ic_arrow_up_theme_24dp, null) :
                res.getDrawable(R.drawable.ic_arrow_down_fill_24dp, null), null);
    }

    private void setCommunityStatus(boolean selected) {
        Resources res = getResources();
        communityTv.setTextColor(res.getColor((selected || !TextUtils.isEmpty(curCommunity)) ? R.color.theme_color : R.color.c_999999));
        communityTv.setCompoundDrawablesWithIntrinsicBounds(null, null, selected ? res.getDrawable(R.drawable.ic_arrow_up_theme_24dp, null) :
                res.getDrawable(R.drawable.ic_arrow_down_fill_24dp, null), null);
    }

    private void setAreaStatus(boolean selected) {
        Resources res = getResources();
        areaTv.setTextColor(res.getColor((selected || !TextUtils.isEmpty(curArea)) ? R.color.theme_color : R.color.c_999999));
        areaTv.setCompoundDrawablesWithIntrinsicBounds(null, null, selected ? res.getDrawable(R.drawable.ic_arrow_up_theme_24dp, null) :
                res.getDrawable(R.drawable.ic_arrow_down_fill_24dp, null), null);
    }

    private void setRoomTypeStatus(boolean selected) {
        Resources res = getResources();
        roomTypeTv.setTextColor(res.getColor((selected || !TextUtils.isEmpty(curRoomType)) ? R.color.theme_color : R.color.c_999999));
        roomTypeTv.setCompoundDrawablesWithIntrinsicBounds(null, null, selected ? res.getDrawable(R.drawable.ic_arrow_up_theme_24dp, null) :
                res.getDrawable(R.drawable.ic_arrow_down_fill_24dp, null), null);
    }

    /**
     * If the tab is the same as the last one opened, the cached option list is kept. Otherwise it
     * is cleared so showFilterPop rebuilds it for the new tab.
     */
    private void showSelected(boolean save, int type) {
        if (!save && selectedList != null) {
            selectedList.clear();
        }
        showFilterPop(!save, type);
    }

    private void showFilterPop(boolean reLoad, int type) {

        if (selectedList == null) {
            selectedList = new ArrayList<>();
        }

        // Each branch collects unique names from the list loaded for its level. A level whose list
        // is still null shows an empty popup.
        if (selectedList.isEmpty()) {
            if (type == TYPE_CITY) {
                if (mCommunityList != null) {
                    for (CommunitiesInfo communitiesInfo : mCommunityList) {
                        if (!selectedList.contains(communitiesInfo.city.name)) {
                            selectedList.add(communitiesInfo.city.name);
                        }
                    }
                }
            } else if (type == TYPE_COMMUNITY) {
                if (curCommunitiesInfo != null) {
                    for (Community community : curCommunitiesInfo.communities) {
                        if (!selectedList.contains(community.name)) {
                            selectedList.add(community.name);
                        }
                    }
                }
            } else if (type == TYPE_AREA) {
                if (areaList != null) {
                    for (Area area : areaList) {
                        if (!selectedList.contains(area.name)) {
                            selectedList.add(area.name);
                        }
                    }
                }
            } else if (type == TYPE_ROOM_TYPE) {
                if (roomTypeList != null) {
                    for (RoomType item : roomTypeList) {
                        if (!selectedList.contains(item.name)) {
                            selectedList.add(item.name);
                        }
                    }
                }
            }
        }

        // A new popup and callback are created on every open. The callback updates the chosen
        // level and triggers the load for the next level.
        filterPopup = new FilterPopup(this, new FilterPopup.BuildingsCallback() {

            @Override
            public void onFilterResult(int type, String result) {
                if (type == TYPE_CITY) {
                    // resetFilter runs only when the chosen city matches an entry. It clears
                    // community, area and room type so no stale lower-level choice survives a city
                    // change.
                    for (CommunitiesInfo communitiesInfo : mCommunityList) {
                        if (result.equals(communitiesInfo.city.name)) {
                            resetFilter();
                            curCommunitiesInfo = communitiesInfo;
                            break;
                        }
                    }
                    curCity = result;
                    cityTv.setText(result);
                } else if (type == TYPE_COMMUNITY) {
                    if (curCommunitiesInfo != null) {
                        // Finds the Community object for the chosen name. The area list for it is
                        // then requested, and onAreaList clears the lower levels when it arrives.
                        for (Community item : curCommunitiesInfo.communities) {
                            if (result.equals(item.name)) {
                                community = item;
                                break;
                            }
                        }
                    }
                    curCommunity = result;
                    communityTv.setText(result);
                    if (community != null) {
                        mPresenter.areaList(community.id);
                    }
                } else if (type == TYPE_AREA) {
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
                    if (area != null) {
                        mPresenter.roomTypes(area.id);
                    }
                } else if (type == TYPE_ROOM_TYPE) {
                    // Choosing a room type completes the filter and runs a full refresh, which
                    // loads history, the estimate and the wallet for it.
                    for (RoomType item : roomTypeList) {
                        if (result.equals(item.name)) {
                            roomType = item;
                            onRefresh(smartRefreshLayout);
                            break;
                        }
                    }
                    curRoomType = result;
                    roomTypeTv.setText(result);
                }
            }

            @Override
            public void onDismiss() {
                // Hides the dim background and sets every tab back to its unhighlighted style.
                flBg.setVisibility(View.GONE);
                setSelectedStatus(TYPE_UNSELECTED);
            }
        });

        // The popup was just created, so only the finishing check can stop it from showing.
        if (!filterPopup.isShowing() && !isFinishing()) {

            if (type == TYPE_CITY) {
                curValue = curCity;
            } else if (type == TYPE_COMMUNITY) {
                curValue = curCommunity;

            } else if (type == TYPE_AREA) {
                curValue = curArea;
            } else if (type == TYPE_ROOM_TYPE) {
                curValue = curRoomType;
            }
            filterPopup.setData(type, curValue, selectedList, "");
            filterPopup.showPopuWindow(selectedLayout);
            flBg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears every level below the city, including the cached lists. It then restores the
     * placeholder labels and styles so the tabs look unselected.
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

        // A zero year from the dialog is replaced with the year TimerUtil.getYear derives from the
        // current time.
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
        // A three-year span with the box unchecked still counts as 1 year.
        if (cbContinuity.isChecked()) {
            range = endYear - startYear + 1;
        } else {
            range = 1;
        }
        refreshPrice();
    }

    @Override
    public void onClear() {
        // With both years at 0 and range at 0, refreshPrice shows zero years and requests no
        // estimate.
        startYear = 0;
        endYear = 0;
        startText.setText("请选择");
        startText.setTextColor(getResources().getColor(R.color.c_999999));
        endText.setText("请选择");
        endText.setTextColor(getResources().getColor(R.color.c_999999));
        range = 0;
        refreshPrice();
    }

    @Override
    public void onCommunity(List<CommunitiesInfo> list) {
        // Copies the list so later filter lookups use this activity's own list.
        mCommunityList = new ArrayList<>(list);
    }

    @Override
    public void onCommunityError(String msg) {
        coverView.setCoverType(CoverView.COVER_TYPE_NO_DATA);
    }

    @Override
    public void onAreaList(List<Area> list) {
        // A new area list makes any earlier area and room type invalid, so both are cleared here,
        // including their labels and styles.
        areaList = list;

        area = null;
        curArea = "";
        areaTv.setText(getString(R.string.area));
        setAreaStatus(false);

        roomType = null;
        curRoomType = "";
        roomTypeTv.setText(getString(R.string.room_type));
        setRoomTypeStatus(false);

        coverView.setCoverType(CoverView.COVER_TYPE_NO_DATA);
    }

    @Override
    public void onAreaListError(String msg) {
        coverView.setCoverType(CoverView.COVER_TYPE_NO_DATA);
    }

    @Override
    public void onEstimatePrice(double estimatePrice) {
        tvEstimatePrice.setText(NumberUtils.parseCashier(estimatePrice));
    }

    @Override
    public void onRoomTypes(List<RoomType> list) {
        // A new room-type list makes any earlier room type invalid. The history and estimate are
        // refreshed only once the user picks one.
        roomTypeList = list;

        roomType = null;
        curRoomType = "";
        roomTypeTv.setText(getString(R.string.room_type));
        setRoomTypeStatus(false);

        coverView.setCoverType(CoverView.COVER_TYPE_NO_DATA);
    }

    @Override
    public void onRoomTypesError(String msg) {
        coverView.setCoverType(CoverView.COVER_TYPE_NO_DATA);
    }

    @BindView(R.id.cv_cover_view_history)
    CoverView cvCoverViewHistory;

    @Override
    public void onEntrustInfo(TradeBuyEntrustInfo tradeBuyEntrustInfo) {
        smartRefreshLayout.finishRefresh();
        // Converts the entrust info into history rows. The history cover shows no-data when the
        // list is empty, while the main cover is marked complete.
        List<TradeBuyHistory> tradeBuyHistories = TradeBuyHistory.tradeBuyHistory(tradeBuyEntrustInfo);
        mAdapter.setNewData(tradeBuyHistories);
        cvCoverViewHistory.setCoverType(CollectionUtils.isEmpty(tradeBuyHistories) ? CoverView.COVER_TYPE_NO_DATA : CoverView.COVER_TYPE_COMPLETE);
        coverView.setCoverType(CoverView.COVER_TYPE_COMPLETE);
    }

    @Override
    public void onEntrustInfoError(String msg) {
        smartRefreshLayout.finishRefresh();
        coverView.setCoverType(CoverView.COVER_TYPE_NO_DATA);
    }

    @Override
    public void onSaveBuy(TradeEntrustSaveBuy tradeEntrustSaveBuy) {
        // On the filter path the chosen objects are linked city to community to area to room type.
        // This lets the receiver of the event read the full location from roomType.
        hideLoadingView();
        if (tradeEntrust == null && tradeMarketInfo == null) {
            community.city = curCommunitiesInfo.city;
            area.community = community;
            roomType.area = area;
        }
        // The event is sticky, so the payment screen opened on the next line still receives it
        // after it registers.
        EventBus.getDefault().postSticky(new TradeEntrustBuyConfirmEvent(tradeEntrustSaveBuy, roomType));
        startActivity(TradeEntrustBuyPayActivity.getLaunchIntent(this));
    }

    @Override
    public void onSaveBuyError(String msg) {
        hideLoadingView();
    }

    @Override
    public void onUserWallet(UserWallet userWallet) {
        this.userWallet = userWallet;
        tvBalance.setText(NumberUtils.parseCashier(userWallet.balance));
    }

    @Override
    public void onUserWalletError(String msg) {

    }


    @Override
    public void onSeeking(SeekParams seekParams) {
        // The seek bar works in days, and the label shows the progress as a count of days.
        tvHours.setText(String.format("%d天", seekParams.progress));
    }

    @Override
    public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

    }

    /**
     * Repeats the submit checks as one boolean. It also requires a non-negative estimate and a
     * loaded wallet with enough balance.
     */
    private boolean canOrderPay() {
        double price = NumberUtils.parseCashier(String.valueOf(etPrice.getText()));
        double estimatePrice = NumberUtils.parseCashier(String.valueOf(tvEstimatePrice.getText()));
        return isbHours.getProgress() > 0 && startYear > 0 && endYear > 0
                && price > 0 && estimatePrice >= 0 && refreshBalanceEnable();
    }


    /**
     * Compares the amount shown in tvPrice with the wallet balance and shows either the balance
     * row or the insufficient-balance hint. A price equal to the balance passes. With no wallet
     * yet, it returns false and leaves both rows unchanged.
     */
    private boolean refreshBalanceEnable() {
        if (userWallet != null) {
            if (NumberUtils.parseCashier(tvPrice.getText().toString()) > userWallet.balance) {
                llBalanceHint.setVisibility(View.VISIBLE);
                llBalance.setVisibility(View.GONE);
                return false;
            } else {
                llBalanceHint.setVisibility(View.GONE);
                llBalance.setVisibility(View.VISIBLE);
                return true;
            }
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every edit of the price is mirrored to tvPrice and rechecked against the balance. No new
        // estimate is requested, because the estimate depends only on room type and years.
        double price = NumberUtils.parseDouble(etPrice.getText().toString());
        tvPrice.setText(NumberUtils.parseCashier(price));
        refreshBalanceEnable();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(Event event) {
        // Only the detail intent closes this screen. Other success events are ignored.
        if (event instanceof TradeEntrustAfterSuccessEvent) {
            TradeEntrustAfterSuccessEvent tradeEntrustAfterSuccessEvent = (TradeEntrustAfterSuccessEvent) event;
            // Only the detail intent closes this screen; other success events are ignored.
            if (tradeEntrustAfterSuccessEvent.getIntentCode() == TradeEntrustAfterSuccessEvent.SUCCESS_INTENT_DETAIL) {
                this.finish();
            }
        }

    }
}
