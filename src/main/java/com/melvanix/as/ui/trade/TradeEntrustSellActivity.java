/*
 * Builds and submits a sell entrust for one product. initView takes the product and an optional
 * earlier entrust from a sticky event, fills the header and the four tags, and pre-fills the price
 * and the day count. Each refresh asks the presenter for the room type's entrust history and an
 * estimate price. onEntrustInfo fills the list and ends the refresh, and onEstimatePrice fills the
 * estimate label. Submitting sends a SellEntrust through the presenter, and onSaveSell hands the
 * result to the confirm screen through a sticky event. An after-success event with the detail code
 * closes this form.
 */
package com.melvanix.as.ui.trade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.melvanix.as.R;
import com.melvanix.as.entity.Area;
import com.melvanix.as.entity.ProductDetails;
import com.melvanix.as.entity.RoomInfo;
import com.melvanix.as.entity.SellEntrust;
import com.melvanix.as.entity.TradeBuyEntrustInfo;
import com.melvanix.as.entity.TradeBuyHistory;
import com.melvanix.as.entity.TradeEntrust;
import com.melvanix.as.entity.TradeEntrustSaveSell;
import com.melvanix.as.entity.event.TradeEntrustAfterSuccessEvent;
import com.melvanix.as.entity.event.TradeEntrustSellConfirmEvent;
import com.melvanix.as.entity.event.TradeEntrustSellEvent;
import com.melvanix.as.ui.adapter.TradeEntrustHistoryAdapter;
import com.melvanix.as.ui.presenter.TradeEntrustSellPresenter;
import com.melvanix.as.ui.view.TradeEntrustSellView;
import com.melvanix.as.utils.AdapterUtils;
import com.melvanix.as.utils.NumberUtils;
import com.melvanix.as.widget.FlowLayout;
import com.melvanix.coremodule.base.MVP.BaseActivity;
import com.melvanix.coremodule.bean.event.Event;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TradeEntrustSellActivity extends BaseActivity<TradeEntrustSellPresenter> implements TradeEntrustSellView, OnRefreshListener,
        TextWatcher, OnSeekChangeListener {

    /**
     * Pull-to-refresh container. onRefresh reloads the data, and only onEntrustInfo ends the
     * refresh.
     */
    @BindView(R.id.swipe_layout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Holds the history rows that onEntrustInfo supplies.
     */
    private TradeEntrustHistoryAdapter mAdapter;

    public static Intent getLaunchIntent(Context context) {
        Intent intent = new Intent(context, TradeEntrustSellActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trade_entrust_sell;
    }

    @Override
    protected TradeEntrustSellPresenter createPresenter() {
        return new TradeEntrustSellPresenter(this);
    }

    @BindView(R.id.tv_detail)
    TextView tvDetail;

    @BindView(R.id.tv_house_name)
    TextView tvHouseName;

    @BindView(R.id.tv_year)
    TextView tvYear;

    @BindView(R.id.tv_price)
    TextView tvPrice;

    @BindView(R.id.tv_code)
    TextView tvCode;

    @BindView(R.id.fl_tag)
    FlowLayout flTag;

    @BindView(R.id.et_price)
    EditText etPrice;

    @BindView(R.id.tv_sell_price)
    TextView tvSellPrice;

    @BindView(R.id.isb_hours)
    IndicatorSeekBar isbHours;

    @BindView(R.id.tv_hours)
    TextView tvHours;

    @BindView(R.id.tv_estimate_price)
    TextView tvEstimatePrice;

    @BindView(R.id.tv_order_pay)
    TextView tvOrderPay;

    /**
     * Set once in initView and read by loadData, onRefresh, the detail click, submit and
     * onSaveSell. It stays null when initView returned early.
     */
    ProductDetails productDetails;
    /**
     * Entrust duration in days, as the seek bar uses it. It is never below 1 when applied in
     * initView, and it is multiplied by 24 on submit.
     */
    int progress = 1;

    @Override
    protected void initView() {
        // A TradeEntrustSellEvent must be posted sticky before this screen starts. Removing it
        // consumes it, so it is read once; without it the screen closes.
        TradeEntrustSellEvent tradeEntrustSellEvent = EventBus.getDefault().removeStickyEvent(TradeEntrustSellEvent.class);
        if (tradeEntrustSellEvent == null) {
            finish();
            return;
        }
        productDetails = tradeEntrustSellEvent.getProductDetails();
        TradeEntrust tradeEntrust = tradeEntrustSellEvent.getTradeEntrust();
        RoomInfo room = productDetails.room;
        Area area = room.area;
        // The title joins community, area and room type names with a middle dot.
        setTitleText(area.community.name + "·" + area.name + "·" + room.roomType.name);
        if (!TextUtils.isEmpty(productDetails.prdName)) {
            tvHouseName.setText(productDetails.prdName);
        } else {
            // Without a product name, the room's building, unit and room number are joined into a
            // label instead.
            tvHouseName.setText(room.building + "幢-" + room.unit + "单元-" + room.roomNo + "室");
        }
        tvYear.setText(productDetails.year + "年");
        tvPrice.setText(String.format("¥ %s", NumberUtils.parseCashier(productDetails.price)));
        tvCode.setText(productDetails.productNo);

        // Clearing first leaves the FlowLayout holding only the four tags added below.
        flTag.removeAllViews();
        // Each tag is inflated with attachToRoot false and then added explicitly in city,
        // community, area, room type order.
        TextView tagCity = (TextView) LayoutInflater.from(this).inflate(R.layout.item_flow_tag, flTag, false);
        tagCity.setText(area.community.city.name);
        TextView tagCommunity = (TextView) LayoutInflater.from(this).inflate(R.layout.item_flow_tag, flTag, false);
        tagCommunity.setText(area.community.name);
        TextView tagArea = (TextView) LayoutInflater.from(this).inflate(R.layout.item_flow_tag, flTag, false);
        tagArea.setText(area.name);
        TextView tagRoomType = (TextView) LayoutInflater.from(this).inflate(R.layout.item_flow_tag, flTag, false);
        tagRoomType.setText(room.roomType.name);

        flTag.addView(tagCity);
        flTag.addView(tagCommunity);
        flTag.addView(tagArea);
        flTag.addView(tagRoomType);

        //To control RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new TradeEntrustHistoryAdapter();
        mRecyclerView.setAdapter(mAdapter);

        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(this);

        // Registered before the pre-fill below, so the setText at 173 also runs onTextChanged and
        // fills tvSellPrice.
        etPrice.addTextChangedListener(this);
        isbHours.setOnSeekChangeListener(this);
        if (tradeEntrust != null) {
            etPrice.setText("" + tradeEntrust.limitPrice);
            etPrice.setSelection(etPrice.getText().length());
            // Converts stored hours to whole days, with at least 1. For example, 72 hours gives 3
            // and 12 hours gives 0, so 1 is used.
            progress = tradeEntrust.hours / 24 >= 1 ? tradeEntrust.hours / 24 : 1;
        }
        isbHours.setProgress(progress);


    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // productDetails is null when initView finished early, and then nothing is requested.
        if (productDetails == null) {
            return;
        }
        onRefresh(smartRefreshLayout);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Two independent requests follow. Their results arrive in onEntrustInfo and
        // onEstimatePrice.
        mPresenter.entrustInfo(productDetails.room.roomType.id);
        mPresenter.estimatePrice(productDetails.room.roomType.id, Integer.parseInt(productDetails.year), Integer.parseInt(productDetails.year), 0);
    }

    @OnClick({R.id.tv_detail, R.id.iv_price_plus, R.id.iv_price_reduce, R.id.tv_order_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_detail:
                if (productDetails != null) {
                    TradeQuotationDetailActivity.startActivity(this, productDetails.room.roomType.id, productDetails.year);
                }
                break;
            case R.id.iv_price_plus:
                //price加100
                double curPlus = NumberUtils.parseDouble(String.valueOf(etPrice.getText()));
                String curPlusStr = NumberUtils.parseIntStr(NumberUtils.add(curPlus, 100));
                etPrice.setText(curPlusStr);
                break;
            case R.id.iv_price_reduce:
                //price减100
                double curReduce = NumberUtils.parseDouble(String.valueOf(etPrice.getText()));
                curReduce = NumberUtils.subtract(curReduce, 100);
                // The value is floored at zero. For example, "50" minus 100 gives -50, which is
                // clamped to "0".
                curReduce = curReduce < 0 ? 0 : curReduce;
                String curReduceStr = NumberUtils.parseIntStr(curReduce);
                etPrice.setText(curReduceStr);
                break;
            case R.id.tv_order_pay:
                double price = NumberUtils.parseDouble(String.valueOf(etPrice.getText()));
                // The estimate is parsed back from the label that onEstimatePrice last wrote.
                double estimatePrice = NumberUtils.parseCashier(String.valueOf(tvEstimatePrice.getText()));
                // Checks run in order: a positive price first, then a duration of at least one
                // day. Only then is the save request sent.
                if (price <= 0) {
                    ToastUtils.showShort("请设置价格");
                } else if (isbHours.getProgress() <= 0) {
                    ToastUtils.showShort("请选择委托时效");
                } else {
                    showLoadingView();
                    // Days are sent as hours, so a seek bar value of 3 sends 72. The loading view
                    // stays up until onSaveSell hides it.
                    mPresenter.saveSell(new SellEntrust(productDetails.productId, isbHours.getProgress() * 24, estimatePrice, price));
                }
                break;
        }

    }

    @Override
    public void onEstimatePrice(double estimatePrice) {
        tvEstimatePrice.setText(NumberUtils.parseCashier(estimatePrice));
    }


    @Override
    public void onEntrustInfo(TradeBuyEntrustInfo tradeBuyEntrustInfo) {
        smartRefreshLayout.finishRefresh();
        // Converts the entrust info into history rows. A null or empty result shows the adapter's
        // empty view with a placeholder text instead of rows.
        List<TradeBuyHistory> tradeBuyHistories = TradeBuyHistory.tradeBuyHistory(tradeBuyEntrustInfo);
        if (tradeBuyHistories != null && !tradeBuyHistories.isEmpty()) {
            AdapterUtils.hideEmpty(mAdapter);
            mAdapter.setNewData(tradeBuyHistories);
        } else {
            AdapterUtils.showEmpty(mAdapter, mRecyclerView, 1, "暂无内容");
        }
    }

    @Override
    public void onSaveSell(TradeEntrustSaveSell tradeEntrustSaveSell) {
        hideLoadingView();
        // Posted sticky before the confirm screen starts, so that screen can remove it in its own
        // initView.
        EventBus.getDefault().postSticky(new TradeEntrustSellConfirmEvent(tradeEntrustSaveSell, productDetails.room.roomType));
        startActivity(TradeEntrustSellConfirmActivity.getLaunchIntent(this));
    }

    private boolean canOrderPay() {

        double price = NumberUtils.parseCashier(String.valueOf(etPrice.getText()));
        double estimatePrice = NumberUtils.parseCashier(String.valueOf(tvEstimatePrice.getText()));
        return isbHours.getProgress() > 0 && price >= 0 && estimatePrice >= 0;

    }


    @Override
    public void onSeeking(SeekParams seekParams) {
        // Updates the day label while the bar moves. The same progress value is later turned into
        // hours on submit.
        tvHours.setText(String.format("%d天", seekParams.progress));
    }

    @Override
    public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field itself rather than s. Typing, the plus and minus buttons and the
        // pre-fill all refresh tvSellPrice this way.
        double price = NumberUtils.parseDouble(etPrice.getText().toString());
        tvSellPrice.setText(NumberUtils.parseCashier(price));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(Event event) {
        if (event instanceof TradeEntrustAfterSuccessEvent) {
            TradeEntrustAfterSuccessEvent tradeEntrustAfterSuccessEvent = (TradeEntrustAfterSuccessEvent) event;
            // Only the detail intent closes this form. Other codes leave it open.
            switch (tradeEntrustAfterSuccessEvent.getIntentCode()) {
                case TradeEntrustAfterSuccessEvent.SUCCESS_INTENT_DETAIL:
                    finish();
                    break;

            }
        }
    }


}
