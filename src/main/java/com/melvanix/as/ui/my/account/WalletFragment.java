/*
 * Shows the wallet's summary totals and a paged list of wallet transaction records, with
 * pull-to-refresh and load-more. Requests go out through WalletPresenter, and results come back
 * through the WalletView callbacks onUserWallet and onUserWalletNode, which fill the header views
 * and the adapter. The field marker is the paging cursor that these callbacks share. An empty
 * marker means the next result replaces the list. Otherwise the result is appended, and after each
 * page that has more records the marker moves to the last record's transTime. In this class,
 * loading starts from readAgreement, the refresh listener or the adapter's load-more hook, since
 * loadData does nothing.
 */
package com.melvanix.as.ui.my.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvanix.as.R;
import com.melvanix.as.entity.UserWalletModel;
import com.melvanix.as.entity.UserWalletNodeModel;
import com.melvanix.as.entity.resp.ListResp;
import com.melvanix.as.ui.adapter.BaseLoadMoreAdapter;
import com.melvanix.as.ui.dialog.WalletAgreementDialog;
import com.melvanix.as.ui.dialog.WalletGetMoneyDialog;
import com.melvanix.as.ui.dialog.WalletInfoDialog;
import com.melvanix.as.ui.presenter.WalletPresenter;
import com.melvanix.as.ui.view.WalletView;
import com.melvanix.as.utils.DateUtil;
import com.melvanix.as.utils.Utils;
import com.melvanix.as.widget.OrderTextView;
import com.melvanix.as.widget.kchartlib.utils.ViewUtil;
import com.melvanix.coremodule.base.MVP.BaseFragment;

/**
 * @Description: 钱包
 */
public class WalletFragment extends BaseFragment<WalletPresenter> implements WalletView {

    @BindView(R.id.canUserMoney)
    OrderTextView canUserMoney;
    @BindView(R.id.totalMoney)
    OrderTextView totalMoney;
    @BindView(R.id.totalUsedMoney)
    OrderTextView totalUsedMoney;
    @BindView(R.id.totalLockMoney)
    OrderTextView totalLockMoney;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.agreementLink)
    TextView agreementLink;
    /**
     * Paging cursor sent with every list request: empty for the first page, otherwise the
     * transTime of the last record already shown, as a string.
     */
    private String marker = "";
    /**
     * Page size sent with every list request.
     */
    private int limit = 10;
    private BaseLoadMoreAdapter mAdapter;
    /**
     * Keeps the raw balance from the latest onUserWallet call alongside its formatted text.
     */
    private double canUserMoneyData;

    public static WalletFragment newInstance() {
        WalletFragment walletFragment = new WalletFragment();
        return walletFragment;
    }

    /**
     * Loads the summary and a page of records, then hides the agreement link. The marker is not
     * reset here, so this asks for the first page only while the marker is still empty.
     */
    public void readAgreement() {
        mPresenter.getUserWallet();
        mPresenter.getUserWalletNode(marker, limit);
        agreementLink.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wallet;
    }

    @OnClick(R.id.walletInfoDialog)
    void walletInfoDialog() {
        WalletInfoDialog.newInstance().show(getFragmentManager(), WalletInfoDialog.class.getName());
    }

    @OnClick(R.id.agreementLink)
    void agreementLink() {
        WalletAgreementDialog.newInstance().show(getFragmentManager(), WalletAgreementDialog.class.getName());
    }

    @OnClick(R.id.getMoneyBtn)
    void getMoneyBtn() {
        WalletGetMoneyDialog.newInstance().show(getFragmentManager(), WalletGetMoneyDialog.class.getName());
    }

    @Override
    protected WalletPresenter createPresenter() {
        return new WalletPresenter(this);
    }

    @Override
    protected void initView(View view) {
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        // Clearing the marker first makes onUserWalletNode replace the adapter's data rather than
        // append to it.
        refreshLayout.setOnRefreshListener(() -> {
            marker = "";
            mPresenter.getUserWalletNode(marker, limit);
            mPresenter.getUserWallet();
        });

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        listView.setLayoutManager(manager);
        // Each row shows a record's time, its amount in either the outgoing view (outMonty) or the
        // returning view (backMoney), and the three balances after the transaction.
        mAdapter = new BaseLoadMoreAdapter<UserWalletNodeModel, BaseViewHolder>(R.layout.item_wallet_node) {


            @Override
            protected void convert(BaseViewHolder baseViewHolder, UserWalletNodeModel userWalletNodeModel) {
                OrderTextView outMonty = baseViewHolder.getView(R.id.outMonty);
                OrderTextView backMoney = baseViewHolder.getView(R.id.backMoney);
                OrderTextView lockInMoney = baseViewHolder.getView(R.id.lockInMoney);
                OrderTextView lockOutMoney = baseViewHolder.getView(R.id.lockOutMoney);
                OrderTextView haveMoney = baseViewHolder.getView(R.id.haveMoney);

                baseViewHolder.setText(R.id.dateTime, DateUtil.long2str(userWalletNodeModel.transTime, "yyyy-MM-dd HH:mm:ss"));
                //余额类型(0-存款锁定 1-存款成功 2-存款失败 3-支出锁定 4-支出成功 5-支出失败 6-收入锁定 7-收入成功 8-收入失败 9-取款锁定 10-取款成功 11-取款失败)
                lockInMoney.setValueText(Utils.priceTextNoZero(userWalletNodeModel.depositAfterLockAmount));
                lockOutMoney.setValueText(Utils.priceTextNoZero(userWalletNodeModel.withdrawalAfterLockAmount));
                haveMoney.setValueText(Utils.priceTextNoZero(userWalletNodeModel.afterAvailableDepositAmount));

                // Each bind resets the margin in place, so a recycled holder does not keep the
                // 15dp offset set by an expense-success row. Only case 4 calls setLayoutParams.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) backMoney.getLayoutParams();
                lp.leftMargin = 0;
                // Codes 3, 4, 5, 9, 10 and 11 show outMonty, and the other codes show backMoney.
                // The sign text is "+" for 1 and 7, "-" for 4 and 10, and empty otherwise. A code
                // outside 0–11 matches no case, so the holder keeps the visibility, type label and
                // amounts it had from its previous row.
                switch (userWalletNodeModel.transType) {
                    case 0:
                        baseViewHolder.setText(R.id.typeText, "存款锁定");
                        outMonty.setVisibility(View.GONE);
                        backMoney.setVisibility(View.VISIBLE);
                        backMoney.setValueText(Utils.priceTextNoZero(userWalletNodeModel.transAmount));
                        backMoney.setDescText("");
                        break;
                    case 1:
                        baseViewHolder.setText(R.id.typeText, "存款成功");
                        outMonty.setVisibility(View.GONE);
                        backMoney.setVisibility(View.VISIBLE);
                        backMoney.setValueText(Utils.priceTextNoZero(userWalletNodeModel.transAmount));
                        backMoney.setDescText("+");
                        break;
                    case 2:
                        baseViewHolder.setText(R.id.typeText, "存款失败");
                        outMonty.setVisibility(View.GONE);
                        backMoney.setVisibility(View.VISIBLE);
                        backMoney.setValueText(Utils.priceTextNoZero(userWalletNodeModel.transAmount));
                        backMoney.setDescText("");
                        break;
                    case 3:
                        baseViewHolder.setText(R.id.typeText, "支出锁定");
                        outMonty.setVisibility(View.VISIBLE);
                        backMoney.setVisibility(View.GONE);
                        outMonty.setValueText(Utils.priceTextNoZero(userWalletNodeModel.transAmount));
                        outMonty.setDescText("");
                        break;
                    case 4:
                        baseViewHolder.setText(R.id.typeText, "支出成功");
                        outMonty.setVisibility(View.VISIBLE);
                        // A successful expense with unlocked money shows both amounts side by
                        // side. For example, transAmount 100 and unlockAmount 20 show 100 with "-"
                        // in outMonty and 20 with "+" in backMoney, shifted 15dp right. With
                        // unlockAmount 0 only the outgoing amount appears.
                        if (userWalletNodeModel.unlockAmount > 0) {
                            backMoney.setVisibility(View.VISIBLE);
                            backMoney.setValueText(Utils.priceTextNoZero(userWalletNodeModel.unlockAmount));
                            backMoney.setDescText("+");
                            lp.leftMargin = ViewUtil.Dp2Px(getActivity(), 15);
                            backMoney.setLayoutParams(lp);
                        } else {
                            backMoney.setVisibility(View.GONE);
                        }
                        outMonty.setValueText(Utils.priceTextNoZero(userWalletNodeModel.transAmount));
                        outMonty.setDescText("-");
                        break;
                    case 5:
                        baseViewHolder.setText(R.id.typeText, "支出失败");
                        outMonty.setVisibility(View.VISIBLE);
                        backMoney.setVisibility(View.GONE);
                        outMonty.setValueText(Utils.priceTextNoZero(userWalletNodeModel.transAmount));
                        outMonty.setDescText("");
                        break;
                    case 6:
                        baseViewHolder.setText(R.id.typeText, "收入锁定");
                        outMonty.setVisibility(View.GONE);
                        backMoney.setVisibility(View.VISIBLE);
                        backMoney.setValueText(Utils.priceTextNoZero(userWalletNodeModel.transAmount));
                        backMoney.setDescText("");
                        break;
                    case 7:
                        baseViewHolder.setText(R.id.typeText, "收入成功");
                        outMonty.setVisibility(View.GONE);
                        backMoney.setVisibility(View.VISIBLE);
                        backMoney.setValueText(Utils.priceTextNoZero(userWalletNodeModel.transAmount));
                        backMoney.setDescText("+");
                        break;
                    case 8:
                        baseViewHolder.setText(R.id.typeText, "收入失败");
                        outMonty.setVisibility(View.GONE);
                        backMoney.setVisibility(View.VISIBLE);
                        backMoney.setValueText(Utils.priceText(userWalletNodeModel.transAmount));
                        backMoney.setDescText("");
                        break;
                    case 9:
                        baseViewHolder.setText(R.id.typeText, "取款锁定");
                        outMonty.setVisibility(View.VISIBLE);
                        backMoney.setVisibility(View.GONE);
                        outMonty.setValueText(Utils.priceTextNoZero(userWalletNodeModel.transAmount));
                        outMonty.setDescText("");
                        break;
                    case 10:
                        baseViewHolder.setText(R.id.typeText, "取款成功");
                        outMonty.setVisibility(View.VISIBLE);
                        backMoney.setVisibility(View.GONE);
                        outMonty.setValueText(Utils.priceTextNoZero(userWalletNodeModel.transAmount));
                        outMonty.setDescText("-");
                        break;
                    case 11:
                        baseViewHolder.setText(R.id.typeText, "取款失败");
                        outMonty.setVisibility(View.VISIBLE);
                        backMoney.setVisibility(View.GONE);
                        outMonty.setValueText(Utils.priceTextNoZero(userWalletNodeModel.transAmount));
                        outMonty.setDescText("");
                        break;
                }
            }
        };
        // Load-more requests the page after the current marker, and the callback appends it.
        mAdapter.setDefaultLoadMore(() -> mPresenter.getUserWalletNode(marker, limit));
        listView.setAdapter(mAdapter);
    }


    @Override
    protected void loadData(Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        // Cleared before super.onResume() so the base class sees the flag during its resume
        // handling.
        isExecuteSetBar = false;
        super.onResume();
    }

    @Override
    public void firstResume() {

    }

    @Override
    public void showNetWorkError(int code) {
        // A network error only stops the spinner. The list and the marker stay as they were, so
        // the same page can be requested again.
        stopRefreshing();
    }

    /**
     * 结束刷新
     */
    private void stopRefreshing() {
        // The layout field is nulled on unbind, so a late callback must check it before use.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onUserWallet(UserWalletModel wallet) {
        // The header shows four figures from the response. The available balance is also kept as a
        // raw number.
        canUserMoney.setValueText(Utils.priceTextNoZero(wallet.balance));
        canUserMoneyData = wallet.balance;
        //累计客户余额
        totalMoney.setValueText(Utils.priceTextNoZero(wallet.afterTotalAmount));
        //总收/已消费
        totalUsedMoney.setValueText(Utils.priceTextNoZero(wallet.afterConsumAmount));
        //总锁定金额
        totalLockMoney.setValueText(Utils.priceTextNoZero(wallet.lockAmount));
    }

    @Override
    public void onUserWalletNode(ListResp<UserWalletNodeModel> resp) {
        // Stops the spinner whether the page came from a refresh or from load-more.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // An empty marker means this response is a first page, so it replaces the rows. Any later
        // page is added after the existing rows.
        if (TextUtils.isEmpty(marker)) {
            mAdapter.setNewData(resp.list);
        } else {
            mAdapter.addData(resp.list);
        }
        // The cursor moves only when more pages exist, and this relies on a non-empty list
        // whenever hasMore is true. For example, if the last record's transTime is 123456789, the
        // next request sends "123456789". When hasMore is false the old marker stays until a
        // refresh clears it.
        if (resp.hasMore) {
            marker = String.valueOf(resp.list.get(resp.list.size() - 1).transTime);
        }
        // Turns load-more on or off to match whether the server reported more records.
        mAdapter.setEnableLoadMore(getActivity(), listView, resp.hasMore);
    }

    @Override
    public void walletWithdrawal() {

    }

    @Override
    public void onError(int type, String msg) {

    }
}
