/*
 * Shows the user's shopping cart as a paged, pull-to-refresh list of rooms, each holding per-year
 * items, and lets the user select, delete or check out entries. Each onResume and pull-to-refresh
 * clears the selection state and running total, then request() resets the page and marker and asks
 * ShoppingPresenter for the first page. onCartRooms either replaces or appends the results and
 * keeps mList in step with the adapter. Row and child selection, the select-all button and the
 * settle button all read and write the shared fields mList, isSelAll, isEdit and totalPrice. In
 * edit mode the settle button deletes; otherwise it checks item status and the user's statuses
 * before creating an order.
 */
package com.melvanix.as.ui.my.shopping;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.melvanix.as.R;
import com.melvanix.as.entity.CartInput;
import com.melvanix.as.entity.CartRooms;
import com.melvanix.as.entity.OrderDetail;
import com.melvanix.as.entity.PageInfo;
import com.melvanix.as.entity.RoomBean;
import com.melvanix.as.entity.ShoppingInfo;
import com.melvanix.as.entity.UserInfo;
import com.melvanix.as.entity.UserInfoStatus;
import com.melvanix.as.entity.resp.ShoppingResp;
import com.melvanix.as.ui.adapter.ShoppingAdapter;
import com.melvanix.as.ui.buildings.activity.OrderActivity;
import com.melvanix.as.ui.dialog.CommonDialog;
import com.melvanix.as.ui.presenter.ShoppingPresenter;
import com.melvanix.as.ui.view.ShoppingView;
import com.melvanix.coremodule.base.MVP.BaseActivity;
import com.melvanix.coremodule.utils.PreferencesHelper;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's ShoppingView callback target, the SwipeRefreshLayout's refresh
 * listener and the adapter's load-more listener.
 */
public class ShoppingActivity extends BaseActivity<ShoppingPresenter> implements ShoppingView, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.shopping_srl)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.shopping_rv)
    RecyclerView recyclerView;
    // 全选
    @BindView(R.id.shopping_sel_all)
    TextView selAllText;
    // 去结算
    @BindView(R.id.shopping_settle)
    TextView settleText;

    // 总计
    @BindView(R.id.shopping_total_price)
    TextView totalPriceText;

    /**
     * Taken from the adapter in initView; onResume, onRefresh and onCartRooms use it without a
     * null check, so they rely on the adapter supplying one.
     */
    private BaseLoadMoreModule loadMoreModule;
    private ShoppingAdapter mAdapter;
    /**
     * Paging cursor sent with each cart request: empty for the first page, then the marker from
     * the last response while that response reported hasMore, and reset to empty once no more
     * pages remain.
     */
    private String marker = "";
    // 每页数量
    private int limit = 10;
    /**
     * Only tells whether the next response is the first page; request() resets it and each
     * non-empty response advances it.
     */
    private PageInfo page = new PageInfo();
    /**
     * Posted with an 800 ms delay by onLoadMore; request() removes any pending copy so a delayed
     * load cannot run after a refresh has restarted paging.
     */
    private final Runnable loadMoreTask = this::getCartRooms;
    /**
     * Local copy of the rows the adapter shows, replaced on a first page and extended on later
     * pages. Listeners read it by adapter position, so it must stay in the same order as the
     * adapter data.
     */
    private List<ShoppingInfo> mList;
    /**
     * True while the cart is in edit mode, where the settle button deletes instead of checking
     * out.
     */
    private boolean isEdit = false;
    // -1 无， 0 未选择，1 选择
    private int isSelAll = -1;
    // 总计
    private double totalPrice;
    // 千分位与小数点后面两位数
    private NumberFormat nf = new DecimalFormat("##,###.##");

    /**
     * Builds the plain intent that opens this screen; no extras are needed.
     */
    public static Intent getLaunchIntent(Context context) {
        Intent intent = new Intent(context, ShoppingActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopping;
    }

    @Override
    protected ShoppingPresenter createPresenter() {
        return new ShoppingPresenter(this);
    }

    /**
     * Sets up the title bar, the refresh colour and the adapter's load-more behaviour. Load-more
     * fires automatically one item before the end, but not when the first page does not fill the
     * screen.
     */
    @Override
    protected void initView() {
        setTitleText("购物车");
        setRightText("编辑");
        setRightTextClickListener(v -> onEdit());
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        refreshLayout.setOnRefreshListener(this);

        // Starts empty so the listeners and onRefresh have a list before the first response
        // arrives.
        mList = new ArrayList<>();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ShoppingAdapter();
        mAdapter.setAnimationEnable(true);
        recyclerView.setAdapter(mAdapter);
        loadMoreModule = mAdapter.getLoadMoreModule();
        if (loadMoreModule != null) {
            loadMoreModule.setOnLoadMoreListener(this);
            loadMoreModule.setAutoLoadMore(true);
            loadMoreModule.setEnableLoadMoreIfNotFullPage(false);
            loadMoreModule.isLoading();
            // 提前加载
            loadMoreModule.setPreLoadNumber(1);
        }
        // selectedListener handles the child-item checkboxes inside a row; itemClickListener
        // toggles a whole row.
        mAdapter.setOnSelectedListener(selectedListener);
        mAdapter.setOnItemClickListener(itemClickListener);
    }

    /**
     * Left empty; loading starts from onResume, so the cart is fetched again each time the screen
     * comes back to the foreground.
     */
    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    /**
     * Selections are not carried across a reload. Resets the selection to the neutral state -1,
     * the select-all icon and the total to zero before refetching. Load-more stays disabled until
     * onCartRooms re-enables it from hasMore.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadMoreModule.setEnableLoadMore(false);
        isSelAll = -1;
        mAdapter.setAll(isSelAll);
        selAllText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.mipmap.ic_sel_all_un), null, null, null);
        totalPrice = 0;
        totalPriceText.setText(String.format("总计 %s 元", nf.format(totalPrice)));
        refreshLayout.setRefreshing(true);
        removeFooterView();
        request();
    }

    /**
     * Restarts paging from the first page: cancels a pending delayed load, resets page and marker,
     * then fetches.
     */
    private void request() {
        refreshLayout.removeCallbacks(loadMoreTask);
        page.reset();
        marker = "";
        getCartRooms();
    }

    /**
     * Fetches up to limit rows after marker; the result arrives in onCartRooms, or in
     * showErrorMessage on failure.
     */
    private void getCartRooms() {
        mPresenter.cartRooms(marker, limit);
    }

    /**
     * Toggles edit mode. The adapter gets the new state and is redrawn, and the right title text
     * and settle button label switch. The total is hidden, and pull-to-refresh is disabled while
     * editing.
     */
    private void onEdit() {
        mAdapter.setStatus(!isEdit);
        mAdapter.notifyDataSetChanged();
        isEdit = !isEdit;
        setRightText(isEdit ? "完成" : "编辑");
        settleText.setText(isEdit ? "删除" : "去结算");
        totalPriceText.setVisibility(isEdit ? View.INVISIBLE : View.VISIBLE);
        refreshLayout.setEnabled(!isEdit);
    }

    /**
     * Both buttons reach this method through debouncing click listeners set up by the view
     * binding.
     */
    @OnClick({R.id.shopping_sel_all, R.id.shopping_settle})
    public void onClick(View v){
        switch (v.getId()) {
            case R.id.shopping_sel_all:
                // 切换加载条
                showLoadingView();
                // The icon is chosen from the state before the toggle: if everything was selected
                // (1) it becomes unselected, otherwise selected.
                selAllText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, isSelAll == 1 ? R.mipmap.ic_sel_all_un : R.mipmap.ic_sel_all), null, null, null);
                totalPrice = 0;
                // Selecting all from state -1 or 0 sums every row's totalPrice, e.g. rows of 100
                // and 250.5 give 350.5. Deselecting all leaves the total at zero.
                if (isSelAll != 1) {
                    for (ShoppingInfo shopping : mList) {
                        totalPrice += shopping.totalPrice;
                    }
                    isSelAll = 1;
                } else {
                    isSelAll = 0;
                }
                totalPriceText.setText(String.format("总计 %s 元", nf.format(totalPrice)));
                // The adapter applies the new state to every row on the full redraw that follows.
                mAdapter.setAll(isSelAll);
                mAdapter.notifyDataSetChanged();
                hideLoadingView();
                break;
            case R.id.shopping_settle:
                // 结算， 删除
                if (isEdit) {
                    // 编辑时，删除选择的购物
                    removeRooms();
                } else {
                    // 结算
                    submitHandle();
                }
                break;
        }
    }

    // 删除购物车数据
    private void removeRooms() {
        StringBuilder sb = new StringBuilder();
        List<CartRooms> list = new ArrayList<>();
        // For each row, joins the years of its selected items with commas and cuts the trailing
        // comma before building a CartRooms entry, so selected years y1 and y2 become "y1,y2".
        // Rows with no selected item are skipped.
        for (ShoppingInfo shopping : mList) {
            StringBuilder years = new StringBuilder();
            for (RoomBean.Items item : shopping.productItems) {
                if (item.selected) {
                    years.append(item.year);
                    years.append(",");
                }
            }
            if (!TextUtils.isEmpty(years)) {
                list.add(new CartRooms(shopping.roomId, years.substring(0, years.length() - 1)));
                sb.append(years.substring(0, years.length() - 1));
            }
        }
        // An empty list means no item in any row is selected, so the user gets a prompt instead of
        // the dialog.
        if (list.isEmpty()) {
            ToastUtils.showShort("请选择要删除的房源");
        } else {
            showDeleteDialog(list);
        }
    }

    // 删除弹窗
    private void showDeleteDialog(List<CartRooms> list) {
        CommonDialog deleteDialog = CommonDialog.getInstance("确定删除所选的房源吗？");
        deleteDialog.setCancelText("我再想想");
        deleteDialog.setConfirmText("确认删除");
        // The presenter receives the selection as a JSON array of CartRooms only after the user
        // confirms; the outcome comes back in onRemove.
        deleteDialog.setDialogCallback(() -> mPresenter.remove(JSON.toJSONString(list)));
        deleteDialog.show(getSupportFragmentManager(), "deleteDialog");
    }

    /**
     * 提交前进行校验
     * 部分房源已被其他用户下单
     * 还未付款，您还有机会呦～
     * --------------------------
     * 部分房源已售罄
     */
    private void submitHandle() {
        // 切换加载条
        showLoadingView();
        // 是否锁定
        boolean hasLocked = false;
        // 是否售罄
        boolean hasSoldOut = false;
        // Scans items in order and stops at the first one with status 2 (sets hasLocked) or 3
        // (sets hasSoldOut). Only that first match decides which dialog is shown.
        outLoop:
        for (ShoppingInfo shopping : mList) {
            for (RoomBean.Items items : shopping.productItems) {
                if (items.status == 2) {
                    hasLocked = true;
                    break outLoop;
                } else if (items.status == 3) {
                    hasSoldOut = true;
                    break outLoop;
                }
            }
        }
        hideLoadingView();
        // With neither flag set, the order is submitted directly.
        if (hasLocked) {
            showLockedDialog();
        } else if (hasSoldOut) {
            showSoldOutDialog();
        } else {
            submit();
        }
    }

    // 显示锁定数据dialog
    private void showLockedDialog() {
        // Dismissing this dialog runs onRefresh, and confirming it runs submit anyway.
        CommonDialog lockedDialog = CommonDialog.getInstance("部分房源已被其他用户下单", "还未付款，您还有机会呦～", true, false);
        lockedDialog.setCancelText("刷新页面");
        lockedDialog.setConfirmText("继续提交");
        lockedDialog.setDialogDismissCallback(this::onRefresh);
        lockedDialog.setDialogCallback(() -> {
            submit();
        });
        lockedDialog.show(getSupportFragmentManager(), "lockedDialog");
    }

    // 已售罄提示
    private void showSoldOutDialog() {
        // Same choice as the locked dialog: dismissing refreshes the list, and confirming submits
        // anyway.
        CommonDialog soldOutDialog = CommonDialog.getInstance("部分房源已售罄", true);
        soldOutDialog.setCancelText("刷新页面");
        soldOutDialog.setConfirmText("继续提交");
        soldOutDialog.setDialogDismissCallback(this::onRefresh);
        soldOutDialog.setDialogCallback(() -> {
            submit();
        });
        soldOutDialog.show(getSupportFragmentManager(), "soldOutDialog");
    }

    // 提交数据
    private void submit() {
        // Stops here when the list never loaded or was cleared by a refresh.
        if (mList == null || mList.isEmpty()) {
            ToastUtils.showShort("暂无购物数据");
            return;
        }
        List<CartInput.Rooms> rooms = new ArrayList<>();
        // Only rows flagged selected are sent. Each becomes one CartInput.Rooms holding the row
        // id, the room id and all of its item years joined by commas.
        for (ShoppingInfo shopping : mList) {
            if (shopping.selected) {
                StringBuilder sb = new StringBuilder();
                for (RoomBean.Items items : shopping.productItems) {
                    sb.append(items.year);
                    sb.append(",");
                }
                CartInput.Rooms room = new CartInput.Rooms(shopping.id, shopping.roomId, sb.substring(0, sb.length() - 1));
                rooms.add(room);
            }
        }
        if (rooms.isEmpty()) {
            ToastUtils.showShort("请选择要结算的房源");
        } else {
            showLoadingView();
            // 是否提交：是
            boolean bool = true;
            // Reads the cached user; submission goes ahead unless some status entry is not 2. A
            // missing user or status list also lets it go ahead.
            UserInfo user = PreferencesHelper.getData(UserInfo.class);
            // 判断是否实名认证
            if (user != null && user.statusList != null) {
                for (UserInfoStatus infoStatus : user.statusList) {
                    if (infoStatus.status != 2) {
                        bool = false;
                        break;
                    }
                }
            }
            hideLoadingView();
            if (bool) {
                // Order extras go as a separate JSON object with an empty sponsorCode; the created
                // order arrives in onCreateOrder.
                JSONObject json = new JSONObject();
                // 推荐码
                json.put("sponsorCode","");
                mPresenter.createOrder(JSON.toJSONString(new CartInput(rooms)), json.toJSONString(), (byte) 0);
            } else {
                ToastUtils.showShort("发起交易前，需要完成实名认证、绑定银行卡、电子签名等步骤");
            }
        }
    }

    // 下拉刷新时，重置选择的数据
    @Override
    public void onRefresh() {
        if (mList != null) {
            mList.clear();
        }
        mAdapter.replaceData(new ArrayList<>());
        loadMoreModule.setEnableLoadMore(false);
        removeFooterView();
        // 切换按钮
        isSelAll = -1;
        mAdapter.setAll(isSelAll);
        selAllText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.mipmap.ic_sel_all_un), null, null, null);
        // 总计
        totalPrice = 0;
        totalPriceText.setText(String.format("总计 %s 元", nf.format(totalPrice)));
        request();
    }

    // 手动加载，进行延时操作
    @Override
    public void onLoadMore() {
        removeFooterView();
        refreshLayout.postDelayed(loadMoreTask, 800);
    }

    // 子项选择框
    private ShoppingAdapter.SelectedListener selectedListener = new ShoppingAdapter.SelectedListener() {
        @Override
        public void onSelected(int position, boolean isSelected, int childPos, boolean isChildSel) {
            // 切换加载条
            showLoadingView();
            mList.get(position).selected = isSelected;
            mList.get(position).productItems.get(childPos).selected = isChildSel;
            if (isSelected) {
                // 选中时，判断是否全选
                boolean isAll = true;
                for (ShoppingInfo shopping : mList) {
                    if (!shopping.selected) {
                        isAll = false;
                        break;
                    }
                }
                if (isAll) {
                    isSelAll = 1;
                    selAllText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(ShoppingActivity.this, R.mipmap.ic_sel_all), null, null, null);
                } else {
                    isSelAll = -1;
                }
            } else {
                // 取消时
                selAllText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(ShoppingActivity.this, R.mipmap.ic_sel_all_un), null, null, null);
                isSelAll = -1;
            }
            hideLoadingView();
        }
    };

    /**
     * Toggles a whole row on tap: flips its selected flag and icon, adds or subtracts its
     * totalPrice, and updates the select-all state. It also sets each child checkbox icon and
     * every item's selected flag to match the row.
     */
    private OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // 切换加载条
            showLoadingView();
            ShoppingInfo data = mList.get(position);
            // 切换缓存数据的选择状态
            data.selected = !data.selected;
            ImageView selImage = view.findViewById(R.id.shopping_sel_all);
            // 获取当前选择状态, 切换图标
            selImage.setImageResource(data.selected ? R.mipmap.ic_sel_all : R.mipmap.ic_sel_all_un);
            if (data.selected) {
                // 选择时
                // 总计
                totalPrice += data.totalPrice;
                // 判断是否切换到全选
                boolean isAll = true;
                for (ShoppingInfo shopping : mList) {
                    if (!shopping.selected) {
                        isAll = false;
                        break;
                    }
                }
                if (isAll) {
                    isSelAll = 1;
                    selAllText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(ShoppingActivity.this, R.mipmap.ic_sel_all), null, null, null);
                } else {
                    isSelAll = -1;
                }
                // 更新选中状态
                RecyclerView recyclerView = view.findViewById(R.id.item_shopping_rv);
                RecyclerView.Adapter childAdapter = recyclerView.getAdapter();
                if (childAdapter != null) {
                    for (int i = 0; i < childAdapter.getItemCount(); i++) {
                        ImageView childSel = recyclerView.getChildAt(i).findViewById(R.id.item_shopping_child_sel_all);
                        childSel.setImageResource(R.mipmap.ic_sel_all);
                    }
                }

            } else {
                // 取消时
                // 总计
                totalPrice -= data.totalPrice;
                // 是否当前是全选
                if (isSelAll == 1) {
                    // 切换到未选择状态
                    selAllText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(ShoppingActivity.this, R.mipmap.ic_sel_all_un), null, null, null);
                    isSelAll = -1;
                }
                // 更新选中状态
                RecyclerView recyclerView = view.findViewById(R.id.item_shopping_rv);
                RecyclerView.Adapter childAdapter = recyclerView.getAdapter();
                if (childAdapter != null) {
                    for (int i = 0; i < childAdapter.getItemCount(); i++) {
                        ImageView childSel = recyclerView.getChildAt(i).findViewById(R.id.item_shopping_child_sel_all);
                        childSel.setImageResource(R.mipmap.ic_sel_all_un);
                    }
                }
            }
            // 更新子项选择状态
            for (RoomBean.Items items : mList.get(position).productItems) {
                items.selected = data.selected;
            }
            totalPriceText.setText(String.format("总计 %s 元", nf.format(totalPrice)));
            hideLoadingView();
        }
    };

    /**
     * Handles three cases: a non-empty page, an empty first page, and an empty later page. A
     * non-empty first page replaces the adapter data and sets mList to a copy, while later pages
     * append to both.
     */
    @Override
    public void onCartRooms(ShoppingResp resp) {
        stopRefreshing();
        removeFooterView();
        if (resp.list != null && !resp.list.isEmpty()) {
            if (page.isFirstPage()) {
                hideEmpty();
                mAdapter.setNewData(resp.list);
                mList = new ArrayList<>(resp.list);
            } else {
                mAdapter.addData(resp.list);
                mList.addAll(resp.list);
            }
            loadMoreModule.loadMoreComplete();
            // With hasMore, the next request continues from resp.marker; otherwise marker is
            // cleared and the end-of-list footer is shown.
            if (resp.hasMore) {
                marker = resp.marker;
            } else {
                marker = "";
                addFooterView();
            }
            loadMoreModule.setEnableLoadMore(resp.hasMore);
            // Advancing the page makes the next response append instead of replacing the list.
            page.nextPage();
        } else if (page.isFirstPage()) {
            mList.clear();
            mAdapter.setNewData(new ArrayList<>());
            showEmpty(1);
            mAdapter.setEmptyView(getErrorView(1));
        } else {
            // Empty later page: ends paging and shows the end footer.
            loadMoreModule.loadMoreComplete();
            marker = "";
            addFooterView();
            loadMoreModule.setEnableLoadMore(false);
        }
    }

    /**
     * Only the exact string "success" counts; any other result does nothing here. On success the
     * list reloads from the first page.
     */
    @Override
    public void onRemove(String result) {
        if ("success".equals(result)) {
            ToastUtils.showShort("删除成功！");
            onRefresh();
        }
    }

    @Override
    public void onCreateOrder(OrderDetail orderDetail) {
        // Opens the order screen with the created order's id.
        startActivity(OrderActivity.getLaunchIntent(this, orderDetail.order.id));
    }

    /**
     * Also stops the refresh spinner so a failed request does not leave it spinning.
     */
    @Override
    public void showErrorMessage(String msg) {
        super.showErrorMessage(msg);
        stopRefreshing();
    }

    private void stopRefreshing() {
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Type 1 gives the empty-cart text and icon; any other type gives the no-network text and
     * icon.
     */
    private View getErrorView(int type) {
        View errorView = getLayoutInflater().inflate(R.layout.layout_empty, recyclerView, false);
        TextView tv = errorView.findViewById(R.id.empty_tv);
        tv.setText(type == 1 ? "购物车空空如也~" : "暂无网络");
        tv.setCompoundDrawablesWithIntrinsicBounds(null, type == 1 ? ContextCompat.getDrawable(this, R.mipmap.ic_shopping_empty) : ContextCompat.getDrawable(this, R.mipmap.icon_no_net), null, null);
        return errorView;
    }

    /**
     * Hides the adapter's empty layout when a non-empty first page arrives.
     */
    private void hideEmpty() {
        if (mAdapter != null) {
            FrameLayout emptyLayout = mAdapter.getEmptyLayout();
            if (emptyLayout != null && emptyLayout.getVisibility() == View.VISIBLE) {
                emptyLayout.setVisibility(View.GONE);
            }
        }
    }

    private void showEmpty(int type) {
        if (mAdapter != null) {
            View emptyLayout = getErrorView(type);
            if (emptyLayout != null) {
                mAdapter.setEmptyView(emptyLayout);
            }
        }
    }

    /**
     * Inflated once by getFooterView and reused, so addFooterView and removeFooterView always
     * refer to the same view instance.
     */
    private View footerView;

    private void addFooterView() {
        // Placed at footer index 0.
        mAdapter.addFooterView(getFooterView(), 0);
    }

    private void removeFooterView() {
        mAdapter.removeFooterView(getFooterView());
    }

    private View getFooterView() {
        if (footerView == null) {
            footerView = getLayoutInflater().inflate(R.layout.layout_footer, recyclerView, false);
            TextView tv = footerView.findViewById(R.id.footer_tv);
            tv.setText("—— 没有更多订单了 ——");
        }
        return footerView;
    }
}
