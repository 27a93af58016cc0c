/*
 * Shows one status-filtered list of the user's orders in a RecyclerView, with pull-to-refresh and
 * load-more paging driven by a marker through RightProductPresenter. The status comes from the
 * fragment arguments in onAttach. A status of 0 sends an empty filter, and any other status is
 * sent as its decimal string. Refresh clears the marker while load-more reuses it. onOrderList
 * replaces or appends rows depending on whether the marker was empty, then stores the marker from
 * the response for the next page. onOrderList and onError are the only view callbacks here with a
 * body.
 */
package com.melvanix.as.ui.rightproduct;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.melvanix.as.R;
import com.melvanix.as.entity.CommunitiesInfo;
import com.melvanix.as.entity.RightProductOrderDetailModel;
import com.melvanix.as.entity.resp.ListResp;
import com.melvanix.as.entity.resp.RightProductModel;
import com.melvanix.as.entity.resp.RightProductOrderModel;
import com.melvanix.as.entity.resp.RightProductSaveOrderModel;
import com.melvanix.as.entity.resp.RightUserCenterProductModel;
import com.melvanix.as.entity.resp.RightUserProductDetailModel;
import com.melvanix.as.ui.adapter.BaseLoadMoreAdapter;
import com.melvanix.as.ui.adapter.Holder;
import com.melvanix.as.ui.presenter.RightProductPresenter;
import com.melvanix.as.ui.view.RightProductView;
import com.melvanix.coremodule.base.MVP.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

public class RightProductOrderListFragment extends BaseFragment<RightProductPresenter> implements RightProductView {

    @BindView(R.id.orderList)
    RecyclerView orderList;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Stays 0 (the unfiltered request) when no arguments were set.
     */
    private int status = 0;

    private BaseLoadMoreAdapter<RightProductOrderModel, Holder> mAdapter;

    /**
     * Empty means the next request fetches the first page; onOrderList sets it to the marker
     * returned with each page.
     */
    private String marker = "";
    /**
     * Page size sent with every request.
     */
    private final int limit = 10;

    /**
     * Groups thousands and shows up to two fraction digits with no trailing zeros, e.g. 12345.5
     * gives "12,345.5" and 1000 gives "1,000".
     */
    private NumberFormat nf = new DecimalFormat("##,###.##");

    private View footerView;

    public RightProductOrderListFragment() {
    }

    /**
     * The status is stored in the arguments rather than a field, so it is read back in onAttach
     * when the fragment is recreated.
     */
    public static RightProductOrderListFragment getInstance(int status) {
        RightProductOrderListFragment fragment = new RightProductOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected RightProductPresenter createPresenter() {
        return new RightProductPresenter(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Read in onAttach so status is set before the view is built and any request is made.
        Bundle bundle = getArguments();
        if (bundle != null) {
            status = bundle.getInt("status", 0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_right_product_order_list;
    }

    @Override
    protected void initView(View view) {
        refreshLayout.setPrimaryColors(getResources().getColor(R.color.theme_color));
        // The marker is reset first, so onOrderList treats the reply as a first page and replaces
        // the list.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            marker = "";
            mPresenter.findUserRightProductOrders(status != 0 ? String.valueOf(status) : "", marker, limit);
        });
        // Load-more keeps the current marker, so the request continues after the last page
        // received.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mPresenter.findUserRightProductOrders(status == 0 ? "" : String.valueOf(status), marker, limit);
        });

        orderList.setLayoutManager(new LinearLayoutManager(getViewContext()));
        mAdapter = new BaseLoadMoreAdapter<RightProductOrderModel, Holder>(R.layout.item_right_product_order) {
            @Override
            protected void convert(Holder holder, RightProductOrderModel t) {
                t.makeJson();
                View cardBg = holder.getView(R.id.cardBgIv);
                // The card image is drawn as a background, so it is loaded into a CustomTarget
                // kept as a tag on the view. When a holder is reused, the previous item's target
                // is cleared first. That stops a late result from the earlier row from overwriting
                // this row's background.
                Object oldTarget = cardBg.getTag(R.id.cardBgIv);
                if (oldTarget instanceof CustomTarget) {
                    Glide.with(getActivity()).clear((CustomTarget<?>) oldTarget);
                }
                if (t.image != null) {
                    Glide.with(getActivity())
                            .load(t.image.icon)
                            .error(R.mipmap.logo_right_product)
                            .into(holder.getImageView(R.id.iconImage));
                    cardBg.setTag(R.id.cardBgIv, Glide.with(getActivity())
                            .load(t.image.bigBackground)
                            .placeholder(R.mipmap.image_right_product_card_def)
                            .error(R.mipmap.image_right_product_card_def)
                            .into(new CustomTarget<Drawable>(690, 296) {
                                @Override
                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                    holder.getView(R.id.cardBgIv).setBackground(resource);
                                }

                                @Override
                                public void onLoadCleared(Drawable placeholder) {
                                    // Cleared loads set the placeholder, so a recycled row does
                                    // not keep a drawable that is no longer valid.
                                    holder.getView(R.id.cardBgIv).setBackground(placeholder);
                                }

                                @Override
                                public void onLoadFailed(Drawable errorDrawable) {
                                    holder.getView(R.id.cardBgIv).setBackground(errorDrawable);
                                }
                            }));
                } else {
                    // With no image, any pending icon request for this reused holder is cancelled
                    // before the default icon and card background are set.
                    Glide.with(getActivity()).clear(holder.getImageView(R.id.iconImage));
                    holder.setImageResource(R.id.iconImage, R.mipmap.logo_right_product);
                    holder.getView(R.id.cardBgIv).setBackgroundResource(R.mipmap.image_right_product_card_def);
                }
                holder.setTagText(R.id.orderNumberTv, t.id.toString());
                holder.setText(R.id.rightNameTv, t.productName);
                holder.setTagText(R.id.haveCount, t.purchaseCount);
                // Without a city the text is one fixed label. Otherwise it is the city followed by
                // the community fallback label, or by "·community" and then either the area
                // fallback label or "·area". For example, city "A", community "B" and an empty
                // area give "A·B" plus the area fallback. The area is ignored when the community
                // is empty.
                holder.setText(R.id.localNameTv, TextUtils.isEmpty(t.cityName) ? "全部城市通用" :
                        t.cityName
                                .concat(TextUtils.isEmpty(t.communityName) ? "全部项目通用" : "·".concat(t.communityName)
                                        .concat(TextUtils.isEmpty(t.areaName) ? "全部园区" : "·".concat(t.areaName)))
                );
                // A new listener is set on each bind, so a reused button opens the detail screen
                // for the id of the order now shown.
                holder.getView(R.id.goDetailBtn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RightProductOrderDetailActivity.getInstance(getActivity(), t.id);
                    }
                });

                // Status 2 shows the full amount. Status 3 shows amount minus depositAmount, e.g.
                // 5000 minus 1000 shows "4,000". Statuses 6 and 7 hide the amount. Any other
                // status leaves the texts and visibility from the holder's previous bind
                // unchanged.
                switch (t.status) {
                    case 2:
                        holder.setText(R.id.orderStatusTv, "待支付");
                        holder.setText(R.id.goDetailBtn, "立即支付");
                        holder.setTagText(R.id.needPayAmountTv, nf.format(t.amount));
                        holder.getView(R.id.needPayAmountTv).setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        holder.setText(R.id.orderStatusTv, "待补尾款");
                        holder.setTagText(R.id.needPayAmountTv, nf.format(t.amount.subtract(t.depositAmount)));
                        holder.setText(R.id.goDetailBtn, "去补尾款");
                        holder.getView(R.id.needPayAmountTv).setVisibility(View.VISIBLE);
                        break;
                    case 6:
                        holder.setText(R.id.orderStatusTv, "交易完成");
                        holder.setText(R.id.goDetailBtn, "查看详情");
                        holder.getView(R.id.needPayAmountTv).setVisibility(View.GONE);
                        break;
                    case 7:
                        holder.setText(R.id.orderStatusTv, "交易关闭");
                        holder.setText(R.id.goDetailBtn, "查看详情");
                        holder.getView(R.id.needPayAmountTv).setVisibility(View.GONE);
                        break;
                }
            }
        };

        mAdapter.setAnimationEnable(true);
        orderList.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the status 2 tab reloads from its first page on every resume, so its list shows
        // changes made while another screen was open.
        if (status == 2) {
            marker = "";
            mPresenter.findUserRightProductOrders(status != 0 ? String.valueOf(status) : "", marker, limit);
        }
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // The first load uses the current marker, which is still empty, so it returns the first
        // page.
        mPresenter.findUserRightProductOrders(status == 0 ? "" : String.valueOf(status), marker, limit);
    }

    @Override
    public void onFindUserRightProduct(RightUserCenterProductModel data) {

    }

    @Override
    public void onFindRightProduct(ListResp<RightProductModel> list) {

    }

    @Override
    public void onFindRightProductDetail(RightProductModel data) {

    }

    @Override
    public void onSaveRightProductOrder(RightProductSaveOrderModel data) {

    }

    @Override
    public void onFastPayVcodeRightProduct(long data) {

    }

    @Override
    public void onFastPayRightProduct() {

    }

    @Override
    public void onFindUserRightProductDetail(List<RightUserProductDetailModel> data) {

    }

    @Override
    public void onFindUserRightProductOrders(ListResp<RightProductOrderModel> list) {

    }

    @Override
    public void onError(int errorType, String msg) {
        // Both finish calls are made with false because either a refresh or a load-more may be the
        // one running. The marker is unchanged, so a retry asks for the same page.
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
        Toast.makeText(getViewContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCommunity(List<CommunitiesInfo> list) {

    }

    @Override
    public void onOrderList(boolean hasNext, String marker, List<RightProductOrderModel> list) {
        // An empty marker in the request (a first page) replaces the data and ends the refresh;
        // otherwise the data is appended and load-more ends.
        if (TextUtils.isEmpty(this.marker)) {
            mAdapter.setNewData(list);
            refreshLayout.finishRefresh();
        } else {
            mAdapter.addData(list);
            refreshLayout.finishLoadMore();
        }
        // When hasNext is false, load-more is turned off in both the refresh layout and the
        // adapter.
        refreshLayout.setEnableLoadMore(hasNext);
        mAdapter.setEnableLoadMore(getActivity(), orderList, hasNext);
        // Stored only after the replace-or-append choice, because that check must see the marker
        // the request was sent with.
        this.marker = marker;
    }

    @Override
    public void onOrderDetail(RightProductOrderDetailModel data) {

    }

    @Override
    public void onUserRightProductDetail(List<RightUserProductDetailModel> list) {

    }

    @Override
    public void closeOrder() {

    }
}
