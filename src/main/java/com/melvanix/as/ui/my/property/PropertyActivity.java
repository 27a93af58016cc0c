/*
 * Shows the user's owned assets: summary counters and floating profit from the presenter's
 * productsOverall call, above a paged list of rooms fetched with ownRooms using a marker cursor.
 * The presenter answers through the PropertyView callbacks (onProductsOverall, onOwnRooms,
 * onProductDetails, onContractUrl), which update the views and the shared paging state (marker,
 * page, footer). A refresh clears the list and restarts paging from an empty marker. Rows load
 * their product details on first click and then expand or collapse. Buying insurance opens an
 * order screen with request code 100, and a successful return triggers a refresh.
 */
package com.melvanix.as.ui.my.property;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaeger.library.StatusBarUtil;
import com.melvanix.as.R;
import com.melvanix.as.entity.ContractUrl;
import com.melvanix.as.entity.PageInfo;
import com.melvanix.as.entity.ProductDetails;
import com.melvanix.as.entity.ProductsOverall;
import com.melvanix.as.entity.RoomBean;
import com.melvanix.as.entity.UserInfo;
import com.melvanix.as.entity.UserInfoStatus;
import com.melvanix.as.entity.resp.OwnRoomResp;
import com.melvanix.as.ui.adapter.PropertyAdapter;
import com.melvanix.as.ui.buildings.activity.OrderActivity;
import com.melvanix.as.ui.login.ProtocolActivity;
import com.melvanix.as.ui.presenter.PropertyPresenter;
import com.melvanix.as.ui.view.PropertyView;
import com.melvanix.coremodule.base.MVP.BaseActivity;
import com.melvanix.coremodule.utils.PreferencesHelper;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 *  我的资产
 */
public class PropertyActivity extends BaseActivity<PropertyPresenter>
        implements PropertyView, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.property_title_rl)
    RelativeLayout topLayout;
    // 持有数量
    @BindView(R.id.property_total_hold)
    TextView totalHoldText;
    // 持有中
    @BindView(R.id.property_hold)
    TextView holdText;
    // 已过期
    @BindView(R.id.property_expired)
    TextView expiredText;
    /**
     * Filled by onProductsOverall with the percentage plus a literal percent sign.
     */
    @BindView(R.id.property_percentage)
    TextView percentageText;
    // 浮动盈利
    @BindView(R.id.property_float_profit)
    TextView floatProfitText;

    @BindView(R.id.property_srl)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.property_rv)
    RecyclerView recyclerView;

    private PropertyAdapter mAdapter;
    private BaseLoadMoreModule loadMoreModule;
    /**
     * Cursor for the next ownRooms page; empty asks for the first page, and it changes only when a
     * response reports more data.
     */
    private String marker = "";
    /**
     * Page size sent with every ownRooms request.
     */
    private int limit = 10;
    /**
     * Inflated once and reused, so removeFooterView removes the same instance that addFooterView
     * inserted.
     */
    private View footerView;
    /**
     * Reset before the first request and advanced after each response, so onOwnRooms can tell
     * replacing from appending.
     */
    private PageInfo page = new PageInfo();

    /**
     * Groups thousands and keeps at most two decimals, e.g. 1234567.891 becomes "1,234,567.89" and
     * 12.50 becomes "12.5".
     */
    private NumberFormat nf = new DecimalFormat("##,###.##");


    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, PropertyActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_property;
    }

    @Override
    protected PropertyPresenter createPresenter() {
        return new PropertyPresenter(this);
    }

    @Override
    protected void initView() {
        // Clears the title background so the transparent status bar shows the image behind it.
        topLayout.setBackgroundColor(0);
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setTransparentForImageView(this, topLayout);

        // Placeholder until onProductsOverall arrives; the span covers index 0 to 1, so only the
        // "¥" is drawn at 13dp.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(13, true);
        SpannableString codeSS = new SpannableString("¥ 0");
        codeSS.setSpan(ass, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        floatProfitText.setText(new SpannedString(codeSS));

        initRv();
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // Requests the summary and the first page together; stopRefreshing does nothing unless the
        // spinner is showing.
        mPresenter.productsOverall();
        stopRefreshing();
        requestOwnRooms();
    }

    private void initRv() {
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        refreshLayout.setOnRefreshListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PropertyAdapter();
        recyclerView.setAdapter(mAdapter);

        // The first click marks the row expanded in advance and asks for its details, and
        // onProductDetails later sets isGetData. Later clicks animate the nested list and flip
        // isExpand. If the holder is off screen, only the flag and the arrow change.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            RoomBean roomBean = (RoomBean) adapter.getData().get(position);
            if (!roomBean.isGetData) {
                roomBean.isExpand = true;
                mPresenter.productDetail(roomBean.id, position);
            } else {
                RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
                if (viewHolder instanceof BaseViewHolder) {
                    RecyclerView rv = ((BaseViewHolder) viewHolder).getView(R.id.item_property_rv);
                    // An expanded row plays the hide animation; a collapsed row is made visible so
                    // the show animation can be seen.
                    Animation an = roomBean.isExpand ? mAdapter.hideAnimation(rv) : mAdapter.showAnimation();
                    rv.startAnimation(an);
                    if (!roomBean.isExpand) {
                        rv.setVisibility(View.VISIBLE);
                    }
                }
                roomBean.isExpand = !roomBean.isExpand;
                ImageView img = view.findViewById(R.id.property_expand_iv);
                // The arrow points down (180°) when expanded and back to 0° when collapsed, over
                // 200 ms.
                ObjectAnimator.ofFloat(img, "rotation", roomBean.isExpand ? 180f : 0f)
                        .setDuration(200).start();
            }
        });

        mAdapter.setPropertyListener(new PropertyAdapter.PropertyListener() {
            // 查看合同
            @Override
            public void onContract(long productId, long orderId) {
                showLoadingView();
                // Starts at try 1; the answer comes back through onContractUrl.
                mPresenter.contractUrl(productId, orderId, 1);
            }

            // 购买保险
            @Override
            public void onBuyGuarantee(long productId) {
                showLoadingView();
                // Starts true, so a missing user or status list lets the order go ahead. Any
                // status other than 2 blocks it, e.g. statuses [2, 2, 1] show the toast.
                boolean isCreate = true;
                UserInfo user = PreferencesHelper.getData(UserInfo.class);
                if (user != null && user.statusList != null) {
                    // 每一项状态都须为 2 才可下单
                    for (UserInfoStatus infoStatus : user.statusList) {
                        if (infoStatus.status != 2) {
                            isCreate = false;
                            break;
                        }
                    }
                }
                hideLoadingView();
                if (isCreate) {
                    // Code 100 is checked in onActivityResult to reload the list after a completed
                    // order.
                    startActivityForResult(OrderActivity.start(PropertyActivity.this, productId), 100);
                } else {
                    ToastUtils.showShort("发起交易前，需要完成实名认证、绑定银行卡、电子签名等步骤");
                }
            }

            // 查看保险合同
            @Override
            public void onWatchGuarantee(ProductDetails product) {
                // Starts at try 1; the answer is handled by onContractUrl like the building
                // contract.
                mPresenter.insuranceContractUrl(product.productId, product.insuranceId, 1);
            }
        });

        // Loads the next page automatically when one item from the end, but not while the first
        // page does not fill the screen.
        loadMoreModule = mAdapter.getLoadMoreModule();
        if (loadMoreModule != null) {
            loadMoreModule.setOnLoadMoreListener(this);
            loadMoreModule.setAutoLoadMore(true);
            loadMoreModule.setEnableLoadMoreIfNotFullPage(false);
            loadMoreModule.isLoading();
            loadMoreModule.setPreLoadNumber(1);
        }
    }

    @OnClick({R.id.property_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.property_back:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Empties the list so the first-page response replaces it from scratch.
        mAdapter.replaceData(new ArrayList<>());
        requestOwnRooms();
    }

    @Override
    public void onLoadMore() {
        // Continues from the marker stored by the last onOwnRooms.
        mPresenter.ownRooms(marker, limit);
    }

    /**
     * Load more is turned off until the first page answers, so a stale marker cannot fire a second
     * request meanwhile.
     */
    private void requestOwnRooms() {
        removeFooterView();
        loadMoreModule.setEnableLoadMore(false);
        page.reset();
        marker = "";
        mPresenter.ownRooms(marker, limit);
    }

    @Override
    public void onProductsOverall(ProductsOverall products) {
        int allNum = products.allNum;
        int expiredNum = products.expiredNum;
        totalHoldText.setText(String.valueOf(allNum));
        // Items still held are all minus expired, e.g. 10 and 3 give 7.
        holdText.setText(String.valueOf((allNum - expiredNum)));
        expiredText.setText(String.valueOf(expiredNum));
        percentageText.setText(String.format("%s%%", products.percentage));

        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(13, true);
        SpannableString codeSS = new SpannableString("¥ " + nf.format(products.floatProfit));
        codeSS.setSpan(ass, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        floatProfitText.setText(new SpannedString(codeSS));
    }


    @Override
    public void onOwnRooms(OwnRoomResp resp) {
        stopRefreshing();
        // The first response replaces the data and later ones append. When hasMore is false the
        // marker is kept, the end footer is added and load more stays off.
        if (page.isFirstPage()) {
            mAdapter.setNewData(resp.list);
        } else {
            mAdapter.addData(resp.list);
        }
        loadMoreModule.loadMoreComplete();
        if (resp.hasMore) {
            marker = resp.marker;
        } else {
            addFooterView();
        }
        loadMoreModule.setEnableLoadMore(resp.hasMore);
        // Advanced after handling, so the next response is treated as a later page.
        page.nextPage();
    }

    @Override
    public void onProductDetails(List<ProductDetails> list, String roomId, int position) {
        // A refresh may have replaced the list while the details were loading.
        if (position >= mAdapter.getData().size() || !roomId.equals(mAdapter.getData().get(position).id)) return;
        // Stores a copy of the details and redraws only this row, passing the bean as the payload.
        RoomBean roomBean = mAdapter.getData().get(position);
        roomBean.isGetData = true;
        roomBean.productDetails = new ArrayList<>(list);
        mAdapter.notifyItemChanged(position, roomBean);
    }


    @Override
    public void onContractUrl(ContractUrl contractUrl, boolean isBuilding, long productId, long orderId, int tryNum) {
        // An empty URL asks again with the try count raised by one, keeping the loading view
        // shown. A non-empty URL hides it and opens the contract.
        String url = contractUrl.url;
        if (TextUtils.isEmpty(url)) {
            tryNum++;
            if (isBuilding) {
                mPresenter.contractUrl(productId, orderId, tryNum);
            } else {
                mPresenter.insuranceContractUrl(productId, orderId, tryNum);
            }
        } else {
            hideLoadingView();
            ProtocolActivity.launch(this, url, true);
        }
    }

    @Override
    public void showErrorMessage(String msg) {
        // Errors also end the pull-to-refresh spinner and mark load more as failed.
        super.showErrorMessage(msg);
        stopRefreshing();
        loadMoreModule.loadMoreFail();
    }

    private void stopRefreshing() {
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }


    private void addFooterView() {
        // Inserted at footer index 0.
        mAdapter.addFooterView(getFooterView(), 0);
    }

    private void removeFooterView() {
        mAdapter.removeFooterView(getFooterView());
    }

    private View getFooterView() {
        if (footerView == null) {
            footerView = getLayoutInflater().inflate(R.layout.layout_footer, recyclerView, false);
            TextView footerTv = footerView.findViewById(R.id.footer_tv);
            footerTv.setText("—— 没有更多了 ——");
        }
        return footerView;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the order screen (code 100) reloads the list.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                onRefresh();
            }
        }
    }
}
