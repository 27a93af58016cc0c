/*
 * Shows the market detail screen for one room type and year: a header with price, tags and star
 * state, K-line and line charts of price history, and a pager of four detail tabs. Opening the
 * screen fires two presenter requests, one for the detail and one for K-line points for the chosen
 * period, and the presenter answers through the TradeMarketView callbacks (onMarket,
 * onMarketKList, onTradeOpen and the others). The detail response is kept in tradeMarketInfo,
 * which the star toggle and the buy flow read later. Period buttons store a code in type and
 * request the K-lines again, while touching a chart point fills the price row through
 * setPointChange.
 */
package com.melvanix.as.ui.trade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.melvanix.as.R;
import com.melvanix.as.entity.Area;
import com.melvanix.as.entity.RoomType;
import com.melvanix.as.entity.TradeMarketInfo;
import com.melvanix.as.entity.UserInfo;
import com.melvanix.as.entity.UserInfoStatus;
import com.melvanix.as.entity.event.TradeOptionalEvent;
import com.melvanix.as.entity.market.KLine;
import com.melvanix.as.entity.resp.MarketResp;
import com.melvanix.as.ui.adapter.KChartAdapter;
import com.melvanix.as.ui.dialog.CommonDialog;
import com.melvanix.as.ui.my.AddInfoActivity;
import com.melvanix.as.ui.presenter.TradeMarketPresenter;
import com.melvanix.as.ui.trade.fragment.TradeQuotationBroadcastFragment;
import com.melvanix.as.ui.trade.fragment.TradeQuotationFlowIntoFragment;
import com.melvanix.as.ui.trade.fragment.TradeQuotationLatestFragment;
import com.melvanix.as.ui.trade.fragment.TradeQuotationMarketFragment;
import com.melvanix.as.ui.view.TradeMarketView;
import com.melvanix.as.utils.NumberFormatUtil;
import com.melvanix.as.widget.CoverView;
import com.melvanix.as.widget.FlowLayout;
import com.melvanix.as.widget.StickHeadScrollView;
import com.melvanix.as.widget.kchartlib.chart.BaseKChartView;
import com.melvanix.as.widget.kchartlib.chart.KChartView;
import com.melvanix.as.widget.kchartlib.chart.MinuteChartView;
import com.melvanix.coremodule.adapter.TabLayoutAdapter;
import com.melvanix.coremodule.base.MVP.BaseActivity;
import com.melvanix.coremodule.utils.PreferencesHelper;

import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity whose presenter is created by createPresenter; the base class calls initView and then
 * loadData, so every bound view is ready before any request starts.
 */
public class TradeQuotationDetailActivity extends BaseActivity<TradeMarketPresenter> implements TradeMarketView {

    @BindView(R.id.tv_inc)
    TextView tvInc;
    @BindView(R.id.tv_rate)
    TextView tvRate;
    @BindView(R.id.tv_open)
    TextView tvOpen;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.tv_highest)
    TextView tvHighest;
    @BindView(R.id.tv_lowest)
    TextView tvLowest;
    @BindView(R.id.stickHeadScrollView)
    StickHeadScrollView stickHeadScrollView;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * The extra keys "roomTypeId" and "year" must match the ones initView reads back; both values
     * go unchanged into every presenter request.
     */
    public static void startActivity(Context context, String roomTypeId, String year) {
        Intent intent = new Intent(context, TradeQuotationDetailActivity.class);
        intent.putExtra("roomTypeId", roomTypeId);
        intent.putExtra("year", year);
        context.startActivity(intent);
    }

    /**
     * Taken from the launching intent in initView and used as the request key for both the detail
     * and the K-line calls.
     */
    String roomTypeId;
    String year;

    @BindView(R.id.rl_kchart_nodata)
    RelativeLayout rlKchartNodata;
    @BindView(R.id.iv_chart_k)
    ImageView ivChartK;
    @BindView(R.id.iv_chart_m)
    ImageView ivChartM;
    @BindView(R.id.kchart_view)
    KChartView kChartView;
    @BindView(R.id.kchart_view_line)
    KChartView kChartViewLine;
    @BindView(R.id.minute_chartView)
    MinuteChartView minuteChartView;
    @BindView(R.id.ll_price_info)
    LinearLayout llPriceInfo;
    @BindView(R.id.ll_chart_type)
    LinearLayout llChartType;
    @BindView(R.id.v_week)
    LinearLayout vWeek;
    @BindView(R.id.line_week)
    View lineWeek;
    @BindView(R.id.v_month)
    LinearLayout vMonth;
    @BindView(R.id.line_month)
    View lineMonth;
    @BindView(R.id.v_year)
    LinearLayout vYear;
    @BindView(R.id.line_year)
    View lineYear;
    @BindView(R.id.v_this_year)
    LinearLayout vThisYear;
    @BindView(R.id.line_this_year)
    View lineThisYear;
    @BindView(R.id.v_all)
    LinearLayout vAll;
    @BindView(R.id.line_all)
    View lineAll;

    /**
     * Period code sent with marketK; onViewClicked sets 2 to 6 for week, month, year, this year
     * and all, and the week selector is marked in initView to match the starting 2.
     */
    int type = 2;//默认周

    /**
     * Both adapters get the same K-line list in onMarketKList: mAdapter drives kChartView and
     * mAdapterLine drives kChartViewLine.
     */
    KChartAdapter mAdapter;
    KChartAdapter mAdapterLine;

    @BindView(R.id.cv_cover_view)
    CoverView coverView;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.iv_star)
    ImageView ivStar;
    @BindView(R.id.tv_star)
    TextView tvStar;
    @BindView(R.id.tv_increase)
    TextView tvIncrease;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_market_value)
    TextView tvMarketValue;
    @BindView(R.id.tv_turnover)
    TextView tvTurnover;
    @BindView(R.id.tv_turnover_rate)
    TextView tvTurnoverRate;
    @BindView(R.id.tv_market_stock)
    TextView tvMarketStock;
    @BindView(R.id.tv_market_demand)
    TextView tvMarketDemand;
    @BindView(R.id.tv_max)
    TextView tvMax;
    @BindView(R.id.tv_min)
    TextView tvMin;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.v_optional)
    LinearLayout vOptional;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.fl_tag)
    FlowLayout flowLayout;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;

    /**
     * Null until onMarket runs; the star toggle checks for null, while the star callbacks and the
     * buy dialog read it directly and so depend on the detail having loaded first.
     */
    TradeMarketInfo tradeMarketInfo;

    @Override
    protected TradeMarketPresenter createPresenter() {
        return new TradeMarketPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trade_quotation_detail;
    }

    /**
     * Setup order matters here: initChartType first clears every period selector so that only week
     * is then marked, the chart adapters exist before loadData can deliver points, and resetHeight
     * runs once the tab layout and pager are bound.
     */
    @Override
    protected void initView() {
        setTitleText("");
        // The title stays empty until onMarket builds it from the community, area and room type
        // names.
        roomTypeId = getIntent().getStringExtra("roomTypeId");
        year = getIntent().getStringExtra("year");

        initTabLayout();

        //默认K线
        ivChartK.setSelected(true);
        ivChartM.setSelected(false);
        initChartType();
        lineWeek.setVisibility(View.VISIBLE);
        vWeek.setSelected(true);

        initKChartView();
        initKChartViewLine();
        initMinuteChartView();

        //自动获取焦点
        tabLayout.setFocusable(true);
        tabLayout.setFocusableInTouchMode(true);
        tabLayout.requestFocus();

        stickHeadScrollView.resetHeight(tabLayout, viewPager);
    }

    /**
     * The minute chart only gets its timeline type here; this class sends it no data.
     */
    private void initMinuteChartView() {
        minuteChartView.setTimelineType("FSDK");
    }

    /**
     * Builds the candlestick chart: 4 grid rows, no grid columns, and an empty kType, unlike the
     * "L" type of the line chart.
     */
    public void initKChartView() {
        mAdapter = new KChartAdapter();
        kChartView.setAdapter(mAdapter);
        kChartView.setGridRows(4);
        kChartView.setGridColumns(0);
        kChartView.setkType("");
        kChartView.setOnSelectedChangedListener(new BaseKChartView.OnSelectedChangedListener() {
            @Override
            public void onSelectedChanged(BaseKChartView view, Object point, int index) {
                // The cast holds because the adapter is only filled with List<KLine> in
                // onMarketKList.
                KLine data = (KLine) point;
                setPointChange(data);
                Log.i("onSelectedChanged", "index:" + index + " closePrice:" + data.getClosePrice());
            }

            @Override
            public void onPressUp() {

            }
        });

        kChartView.setRefreshListener(new KChartView.KChartRefreshListener() {
            @Override
            public void onLoadMoreBegin(KChartView chart) {

                KLine kLine = mAdapter.getDatas().get(0);

            }
        });
        kChartView.refreshEnd();
    }

    /**
     * Same setup as initKChartView but with kType "L"; this view is the one shown when the
     * iv_chart_m toggle is selected.
     */
    public void initKChartViewLine() {
        mAdapterLine = new KChartAdapter();
        kChartViewLine.setAdapter(mAdapterLine);
        kChartViewLine.setGridRows(4);
        kChartViewLine.setGridColumns(0);
        kChartViewLine.setkType("L");
        kChartViewLine.setOnSelectedChangedListener(new BaseKChartView.OnSelectedChangedListener() {
            @Override
            public void onSelectedChanged(BaseKChartView view, Object point, int index) {
                KLine data = (KLine) point;
                setPointChange(data);
                Log.i("onSelectedChanged", "index:" + index + " closePrice:" + data.getClosePrice());
            }

            @Override
            public void onPressUp() {

            }
        });
        kChartViewLine.refreshEnd();

    }

    /**
     * Fills the six labels in the price row for one K-line point, colouring only the value after
     * each label. The open is compared with the previous value (pre), the close with the open, and
     * the increase with zero: greater picks coin_red, smaller coin_green, equal c_333333; high is
     * always coin_red, low always coin_green, and amplitude always c_333333.
     */
    public void setPointChange(KLine point) {

        int valueColor;
        if (point.first > point.pre) {
            valueColor = getResources().getColor(R.color.coin_red);
        } else if (point.first < point.pre) {
            valueColor = getResources().getColor(R.color.coin_green);
        } else {
            valueColor = getResources().getColor(R.color.c_333333);
        }

        SpannableString spannableString = new SpannableString("开盘：" + NumberFormatUtil.getCoinPrice(point.first));
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(valueColor);
        // Every label such as "开盘：" is three characters long, so a span from 3 to the end covers
        // only the number; for "开盘：12.5" (length 7) characters 3 to 7, "12.5", are coloured.
        spannableString.setSpan(foregroundColorSpan, 3, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvOpen.setText(spannableString);

        if (point.getClosePrice() > point.first) {
            valueColor = getResources().getColor(R.color.coin_red);
        } else if (point.getClosePrice() < point.first) {
            valueColor = getResources().getColor(R.color.coin_green);
        } else {
            valueColor = getResources().getColor(R.color.c_333333);
        }

        spannableString = new SpannableString("收盘：" + NumberFormatUtil.getCoinPrice(point.getClosePrice()));
        foregroundColorSpan = new ForegroundColorSpan(valueColor);
        spannableString.setSpan(foregroundColorSpan, 3, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvClose.setText(spannableString);

        valueColor = getResources().getColor(R.color.coin_red);
        spannableString = new SpannableString("最高：" + NumberFormatUtil.getCoinPrice(point.getHighPrice()));
        foregroundColorSpan = new ForegroundColorSpan(valueColor);
        spannableString.setSpan(foregroundColorSpan, 3, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvHighest.setText(spannableString);

        valueColor = getResources().getColor(R.color.coin_green);
        spannableString = new SpannableString("最低：" + NumberFormatUtil.getCoinPrice(point.getLowPrice()));
        foregroundColorSpan = new ForegroundColorSpan(valueColor);
        spannableString.setSpan(foregroundColorSpan, 3, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvLowest.setText(spannableString);

        if (point.increase > 0) {
            valueColor = getResources().getColor(R.color.coin_red);
        } else if (point.increase < 0) {
            valueColor = getResources().getColor(R.color.coin_green);
        } else {
            valueColor = getResources().getColor(R.color.c_333333);
        }

        // increase and rate are appended as they are with a "%" suffix, unlike the prices, which
        // go through NumberFormatUtil.getCoinPrice.
        spannableString = new SpannableString("涨幅：" + point.increase + "%");
        foregroundColorSpan = new ForegroundColorSpan(valueColor);
        spannableString.setSpan(foregroundColorSpan, 3, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvInc.setText(spannableString);

        valueColor = getResources().getColor(R.color.c_333333);
        spannableString = new SpannableString("振幅：" + point.rate + "%");
        foregroundColorSpan = new ForegroundColorSpan(valueColor);
        spannableString.setSpan(foregroundColorSpan, 3, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvRate.setText(spannableString);

    }

    /**
     * Links a tab tap to the pager page at the same position; the tabs themselves are made later
     * by setupWithViewPager in onMarket.
     */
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
     * Both requests start together with no ordering between them; the K-line request uses whatever
     * period is currently in type.
     */
    @Override
    protected void loadData(Bundle savedInstanceState) {
        marketDetail();
        marketK();
    }

    public void marketK() {
        mPresenter.marketK(roomTypeId, year, type);
    }

    public void marketDetail() {
        // Cover states: loading while the detail request runs, complete after onMarket, and no-data
        // with the message after an error.
        coverView.setCoverType(CoverView.COVER_TYPE_LOADING);
        mPresenter.marketDetail(roomTypeId, year);
    }

    /**
     * Handles the detail response: it stores the response, clears the loading cover, fills the
     * header, rebuilds the tags and builds the tab pages. resp.roomType, its area and the area's
     * community (with its city) must all be present, or the title and tag code fail on a null.
     */
    @Override
    public void onMarket(TradeMarketInfo resp) {
        this.tradeMarketInfo = resp;
        coverView.setCoverType(CoverView.COVER_TYPE_COMPLETE);

        // Formats with thousands grouping and at most two decimals, dropping trailing zeros:
        // 1234567.891 becomes "1,234,567.89" and 1200.0 becomes "1,200".
        DecimalFormat decimalFormat = new DecimalFormat("##,###.##");
        tvPrice.setText("￥" + decimalFormat.format(resp.price));
        // isStared equal to 1 means starred; any other value shows the "加入自选" text and an
        // unselected star.
        ivStar.setSelected(resp.isStared == 1);
        tvStar.setText(resp.isStared == 1 ? "取消自选" : "加入自选");
        tvIncrease.setText(resp.increase + "%");
        // Only a negative increase takes the green background, so zero and positive values both
        // get the red one.
        tvIncrease.setBackgroundResource(resp.increase < 0 ? R.drawable.shape_theme_green : R.drawable.shape_theme_red);
        tvYear.setText(resp.year + "年");
        tvMarketValue.setText("￥" + decimalFormat.format(resp.totalValue));
        tvTurnover.setText("￥" + decimalFormat.format(resp.totalVolume));
        tvTurnoverRate.setText(resp.turnoverRate + "%");
        tvMarketStock.setText(resp.productNum);
        tvMarketDemand.setText(resp.demandedNum);
        tvMax.setText(resp.max);
        tvMin.setText(resp.min);
        tvRank.setText(resp.rank);

        RoomType roomType = resp.roomType;
        Area area = roomType.area;
        setTitleText(area.community.name + "·" + area.name + "·" + roomType.name);

        // Clearing first keeps a repeated detail response from stacking a second set of tags; the
        // four tags are added in order city, community, area and room type.
        flowLayout.removeAllViews();
        // The views are inflated with attachToRoot false so they can be added later by addView in
        // the order chosen.
        TextView tv1 = (TextView) LayoutInflater.from(this).inflate(R.layout.item_flow_tag, flowLayout, false);
        tv1.setText(area.community.city.name);
        TextView tv2 = (TextView) LayoutInflater.from(this).inflate(R.layout.item_flow_tag, flowLayout, false);
        tv2.setText(area.community.name);
        TextView tv3 = (TextView) LayoutInflater.from(this).inflate(R.layout.item_flow_tag, flowLayout, false);
        tv3.setText(area.name);
        TextView tv4 = (TextView) LayoutInflater.from(this).inflate(R.layout.item_flow_tag, flowLayout, false);
        tv4.setText(roomType.name);
        flowLayout.addView(tv1);
        flowLayout.addView(tv2);
        flowLayout.addView(tv3);
        flowLayout.addView(tv4);

        // Titles come from a resource array and pair with the fragments by index, so the array
        // needs exactly four entries in the order latest, market, flow-into and broadcast.
        String[] titles = getResources().getStringArray(R.array.quotation_detail_item);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(TradeQuotationLatestFragment.getInstance(roomType.id));
        fragments.add(TradeQuotationMarketFragment.getInstance(roomType.id));
        fragments.add(TradeQuotationFlowIntoFragment.getInstance(roomType.id));
        fragments.add(TradeQuotationBroadcastFragment.getInstance(roomType.id));

        TabLayoutAdapter tabLayoutAdapter = new TabLayoutAdapter(getSupportFragmentManager());
        tabLayoutAdapter.setFragmentList(fragments, Arrays.asList(titles));
        // A limit equal to the page count keeps every tab fragment alive while the user swipes
        // between them.
        viewPager.setOffscreenPageLimit(titles.length);
        viewPager.setAdapter(tabLayoutAdapter);
        viewPager.setCurrentItem(0, false);

        // Called after the adapter is set so that the tabs are built from its titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        coverView.setCoverType(CoverView.COVER_TYPE_NO_DATA);
        coverView.setEmpty(errorMessage);
    }

    @Override
    public void onMarketList(MarketResp resp) {

    }

    @Override
    public void onMarketStarList(MarketResp resp) {

    }

    /**
     * Feeds the same list to both chart adapters after DataHelper.calculate has run on it. For a
     * non-empty list the price row is first filled from element 0; an empty list leaves the row as
     * it was.
     */
    @Override
    public void onMarketKList(List<KLine> resp) {
        DataHelper.calculate(resp);

        mAdapter.setDatas(resp);
        mAdapterLine.setDatas(resp);

        if (resp != null && resp.size() > 0) {
            setPointChange(resp.get(0));
        }
    }

    /**
     * The response value is ignored; the local flag is cleared and the UI updated without a new
     * detail request.
     */
    @Override
    public void onCancelMarketStar(int resp) {
        tradeMarketInfo.isStared = 0;
        refreshStared();
    }

    /**
     * Closes the loading view opened by the buy click. A response of 1 opens the entrust buy
     * screen with the stored detail, 0 shows a dialog that only closes itself, and any other value
     * does nothing more.
     */
    @Override
    public void onTradeOpen(int resp) {
        hideLoadingView();
        //1, 是开市， 0：是休市
        if (resp == 1) {
            TradeEntrustBuyActivity.startActivity(this, tradeMarketInfo);
        } else if (resp == 0) {
            CommonDialog dialog = CommonDialog.getInstance("无法交易", "当前处于闭市中，请等待开市方可交易", false, true);
            dialog.setConfirmText("我知道了");
            dialog.setDialogCallback(() -> {
                dialog.dismiss();
            });
            dialog.show(getSupportFragmentManager(),"commonDialog");
        }
    }

    @Override
    public void onTradeOpenError(String errorMessage) {
        hideLoadingView();
    }

    /**
     * Mirror of onCancelMarketStar: it sets the local flag to 1 and updates the UI from it.
     */
    @Override
    public void onMarketStar(int resp) {
        tradeMarketInfo.isStared = 1;
        refreshStared();
    }

    /**
     * Updates the star icon and text from tradeMarketInfo and posts a TradeOptionalEvent so that
     * other EventBus subscribers can react to the change.
     */
    public void refreshStared() {
        ivStar.setSelected(tradeMarketInfo.isStared == 1);
        tvStar.setText(tradeMarketInfo.isStared == 1 ? "取消自选" : "加入自选");
        EventBus.getDefault().post(new TradeOptionalEvent(-1));
    }

    /**
     * One ButterKnife handler for every clickable control; the view id picks the action.
     */
    @OnClick({R.id.v_optional, R.id.iv_chart_k, R.id.iv_chart_m, R.id.v_week, R.id.v_month, R.id.v_year, R.id.v_this_year, R.id.v_all, R.id.tv_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v_optional:
                // Before the detail loads this branch does nothing, and an isStared other than 0
                // or 1 sends no request either.
                if (tradeMarketInfo != null) {
                    if (tradeMarketInfo.isStared == 0) {
                        mPresenter.marketStar(tradeMarketInfo.roomType.id, tradeMarketInfo.year, 0);
                    } else if (tradeMarketInfo.isStared == 1) {
                        mPresenter.cancelMarketStar(tradeMarketInfo.roomType.id, tradeMarketInfo.year, 0);
                    }
                }
                break;
            case R.id.iv_chart_k:
                // The checks on the selected state turn a tap on the active toggle into a no-op;
                // switching only swaps which of the two charts is visible, since both already hold
                // the same data.
                if (!ivChartK.isSelected()) {
                    ivChartK.setSelected(true);
                    ivChartM.setSelected(false);
                    kChartView.setVisibility(View.VISIBLE);
                    kChartViewLine.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_chart_m:
                if (!ivChartM.isSelected()) {
                    ivChartK.setSelected(false);
                    ivChartM.setSelected(true);
                    kChartView.setVisibility(View.GONE);
                    kChartViewLine.setVisibility(View.VISIBLE);
                }
                break;
            // Each period case clears every selector, marks its own, stores its period code in
            // type and asks for new K-lines; the chart updates when onMarketKList is called back.
            case R.id.v_week:
                initChartType();
                lineWeek.setVisibility(View.VISIBLE);
                vWeek.setSelected(true);
                type = 2;
                marketK();
                break;
            case R.id.v_month:
                initChartType();
                lineMonth.setVisibility(View.VISIBLE);
                vMonth.setSelected(true);
                type = 3;
                marketK();
                break;
            case R.id.v_year:
                initChartType();
                lineYear.setVisibility(View.VISIBLE);
                vYear.setSelected(true);
                type = 4;
                marketK();
                break;
            case R.id.v_this_year:
                initChartType();
                lineThisYear.setVisibility(View.VISIBLE);
                vThisYear.setSelected(true);
                type = 5;
                marketK();
                break;
            case R.id.v_all:
                initChartType();
                lineAll.setVisibility(View.VISIBLE);
                vAll.setSelected(true);
                type = 6;
                marketK();
                break;
            case R.id.tv_buy:
                //所有状态都为2时才可交易
                UserInfo userInfo = PreferencesHelper.getData(UserInfo.class);
                // The check starts as passed, so a missing UserInfo, a null status list or an
                // empty one all let the trade check go ahead; a single status other than 2 blocks
                // it.
                boolean isSuccess = true;
                if (userInfo != null && userInfo.statusList != null) {
                    for (UserInfoStatus userInfoStatus : userInfo.statusList) {
                        if (userInfoStatus.status != 2) {
                            isSuccess = false;
                            break;
                        }
                    }
                }
                if (!isSuccess) {
                    // The blocking dialog's confirm opens AddInfoActivity, and the return keeps
                    // the trade request from being sent.
                    CommonDialog dialog = CommonDialog.getInstance("请先完善信息", "发起交易前，需要完成实名认证、绑定银行卡、电子签名等步骤", true, true);
                    dialog.setConfirmText("立即前往");
                    dialog.setDialogCallback(() -> {
                        AddInfoActivity.start(this);
                        dialog.dismiss();
                    });
                    dialog.show(getSupportFragmentManager(), CommonDialog.class.getSimpleName());
                    return;
                }
                // The loading view shown here is closed by onTradeOpen or onTradeOpenError.
                showLoadingView();
                mPresenter.tradeOpen();
                break;
        }
    }

    /**
     * Switches between the no-data panel and kChartView; kChartViewLine's visibility is not
     * changed here.
     */
    public void showKchartEmptyView(boolean isShow) {
        if (isShow) {
            rlKchartNodata.setVisibility(View.VISIBLE);
            kChartView.setVisibility(View.GONE);

        } else {
            rlKchartNodata.setVisibility(View.GONE);
            kChartView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads a whole asset file as UTF-8 text: the buffer is sized from available() and filled by a
     * single read. Any exception is printed and an empty string returned, and try-with-resources
     * closes the stream on both paths.
     */
    public static String getStringFromAssert(Context context, String fileName) {
        try (InputStream is = context.getResources().getAssets().open(fileName)) {
            int size = is.available();

            byte[] buffer = new byte[size];
            is.read(buffer);

            return new String(buffer,0,buffer.length,"UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Resets all five period selectors to unselected with their underline INVISIBLE rather than
     * GONE, so the layout keeps its size; callers then mark the one they want.
     */
    public void initChartType(){
        lineWeek.setVisibility(View.INVISIBLE);
        vWeek.setSelected(false);
        lineMonth.setVisibility(View.INVISIBLE);
        vMonth.setSelected(false);
        lineYear.setVisibility(View.INVISIBLE);
        vYear.setSelected(false);
        lineThisYear.setVisibility(View.INVISIBLE);
        vThisYear.setSelected(false);
        lineAll.setVisibility(View.INVISIBLE);
        vAll.setSelected(false);
    }

    /**
     * Plain name and value pair; as a non-static inner class each instance needs an enclosing
     * activity to be created.
     */
    public class TimeType{
        public String name;
        public String value;

        public TimeType(String name,String value){
            this.name = name;
            this.value = value;
        }
    }

}
