/*
 * Recharge screen that shows the balance passed in the intent, the recharge tiers loaded by the
 * presenter, the default bank card and the certification state, and then drives payment. The user
 * selects one tier, tracked by lastPos. Confirm checks the tier, certification status 2 and the
 * bank card, then opens OrderPayDialog. From that dialog, onSendCode asks for a verification code
 * with the tier id and card id. onVerificationCode stores merorderid, and onConfirm pays with the
 * code and that id. onPaySuccess sends a local broadcast and closes. Another card can be chosen
 * through BankActivity with request code 100.
 */
package com.melvanix.as.ui.my.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvanix.as.R;
import com.melvanix.as.entity.BankInfo;
import com.melvanix.as.entity.CertificationInfo;
import com.melvanix.as.entity.OrderInfo;
import com.melvanix.as.entity.ScaleSetting;
import com.melvanix.as.entity.UserDetail;
import com.melvanix.as.ui.dialog.OrderPayDialog;
import com.melvanix.as.ui.presenter.ReChargePresenter;
import com.melvanix.as.ui.view.ReChargeView;
import com.melvanix.as.widget.SpaceItemDecoration;
import com.melvanix.coremodule.base.MVP.BaseActivity;
import com.melvanix.coremodule.utils.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ReChargeActivity extends BaseActivity<ReChargePresenter> implements ReChargeView, OrderPayDialog.PayListener {

    @BindView(R.id.available_amount)
    TextView amountText;
    @BindView(R.id.recharge_rv)
    RecyclerView recyclerView;
    @BindView(R.id.recharge_name)
    TextView nameText;
    @BindView(R.id.recharge_auth)
    TextView authText;
    @BindView(R.id.recharge_identity)
    TextView identityText;
    @BindView(R.id.recharge_bank)
    TextView bankText;
    @BindView(R.id.recharge_count)
    TextView countText;
    @BindView(R.id.recharge_amount)
    TextView payAmountText;

    private BaseQuickAdapter<ScaleSetting, BaseViewHolder> mAdapter;
    private ArrayList<ScaleSetting> mList;
    /**
     * Index in mList of the selected tier, -1 while nothing is selected; confirm, onSendCode and
     * the order amount all read it.
     */
    private int lastPos = -1;
    private BankInfo bankInfo;
    private OrderPayDialog payDialog;
    /**
     * Filled in by onVerificationCode and sent with the code in onConfirm, so the code request
     * must complete before paying.
     */
    private String merorderid;
    //认证状态
    private int authStatus = 2;

    public static Intent getLaunchIntent(Context context, String availableBalance) {
        Intent intent = new Intent(context, ReChargeActivity.class);
        intent.putExtra("availableBalance", availableBalance);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected ReChargePresenter createPresenter() {
        return new ReChargePresenter(this);
    }

    @Override
    protected void initView() {
        setTitleText("椿芽充值");
        String available = getIntent().getStringExtra("availableBalance");
        // A missing or empty extra shows "0".
        amountText.setText(!TextUtils.isEmpty(available) ? available : "0");

        initRV();

        UserDetail userDetail = PreferencesHelper.getData(UserDetail.class);
        List<BankInfo> bankList = userDetail != null ? userDetail.bankAccounts : null;
        // With no cached detail or no card list, initView shows the bind prompt and returns before
        // reading certification.
        if (bankList == null) {
            bankText.setText("绑定银行卡");
            return;
        } else {
            // The first card with defaults equal to 1 becomes the paying card; if none has it, the
            // bind prompt stays.
            for (BankInfo bank : bankList) {
                if (bank.defaults == 1) {
                    this.bankInfo = bank;
                    setBankInfo(bank);
                    break;
                }
            }
            if (bankInfo == null)
                bankText.setText("绑定银行卡");
        }

        CertificationInfo certification = userDetail.certification;
        authStatus = certification.status;
        if (authStatus != 2) {
            nameText.setText("未实名认证");
            authText.setVisibility(View.GONE);
        } else {
            nameText.setText(certification.name);
            String identity = certification.identity;
            if (!TextUtils.isEmpty(identity)) {
                // Keeps the first two characters and everything from index 16, hiding 14
                // characters; an 18-character "ABCDEFGHIJKLMNOPQR" shows as "AB**************QR".
                // Fewer than 16 characters makes substring throw.
                String midIdentity = identity.substring(2, 16);
                identityText.setText(identity.replace(midIdentity, "**************"));
            }
        }
    }


    @Override
    protected void loadData(Bundle savedInstanceState) {
        mPresenter.scaleSetting();
    }

    private void initRV() {
        // Tiers sit three per row with 5 dp spacing.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(5)));
        mList = new ArrayList<>();
        mAdapter = new BaseQuickAdapter<ScaleSetting, BaseViewHolder>(R.layout.item_recharge_rv) {
            @Override
            protected void convert(BaseViewHolder holder, ScaleSetting scale) {
                TextView countText = holder.getView(R.id.recharge_count);
                countText.setText(String.valueOf(scale.chunYa));
                TextView amountText = holder.getView(R.id.recharge_amount);
                amountText.setText(String.valueOf(scale.paymentAmount));
                // The selected tier gets the theme stroke and theme text colours; every other tier
                // is drawn grey.
                if (scale.selected) {
                    holder.setBackgroundResource(R.id.recharge_root, R.drawable.shape_theme_stroke_alpha_4);
                    countText.setTextColor(getResources().getColor(R.color.theme_color));
                    ((TextView) holder.getView(R.id.recharge_count_unit)).setTextColor(getResources().getColor(R.color.theme_color));
                    amountText.setTextColor(getResources().getColor(R.color.theme_color));
                    ((TextView) holder.getView(R.id.recharge_amount_unit)).setTextColor(getResources().getColor(R.color.theme_color));
                } else {
                    holder.setBackgroundResource(R.id.recharge_root, R.drawable.shape_999999_stroke_4);
                    countText.setTextColor(getResources().getColor(R.color.c_999999));
                    ((TextView) holder.getView(R.id.recharge_count_unit)).setTextColor(getResources().getColor(R.color.c_999999));
                    amountText.setTextColor(getResources().getColor(R.color.c_999999));
                    ((TextView) holder.getView(R.id.recharge_amount_unit)).setTextColor(getResources().getColor(R.color.c_999999));
                }
            }
        };
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping the tier that is already selected does nothing, so a tier can't be
            // unselected by tapping it again.
            if (lastPos != position) {
                //选中
                ScaleSetting scale = mList.get(position);
                boolean selected = scale.selected;
                scale.selected = !selected;
                adapter.notifyItemChanged(position);
                //改变底部的值
                //如果之前的选中要取消
                countText.setText(String.format(Locale.CHINA, "充值数量：%d 椿芽", !selected ? scale.chunYa : 0));
                payAmountText.setText(String.format(Locale.CHINA, "支付金额：%d 元", !selected ? scale.paymentAmount : 0));
                // The previously selected tier is cleared and redrawn, so at most one tier is
                // selected.
                if (lastPos != -1) {
                    ScaleSetting scaleLast = mList.get(lastPos);
                    scaleLast.selected = false;
                    adapter.notifyItemChanged(lastPos);
                }
                lastPos = position;
            }
        });
    }

    private void setBankInfo(BankInfo bankInfo) {
        String num = bankInfo.num;
        // Shows the bank name and the last four characters of the number, e.g. a number ending in
        // 1234 shows as "name（1234）".
        bankText.setText(String.format("%s（%s）", bankInfo.bankName, num.substring(num.length() - 4)));
    }


    @OnClick({R.id.recharge_way_ll, R.id.recharge_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.recharge_way_ll:
                //选择银行卡
                startActivityForResult(BankActivity.getLaunchIntent(this), 100);
                break;
            case R.id.recharge_confirm:
                //确认充值
                if (lastPos == -1) {
                    ToastUtils.showShort("请选择充值数量");
                    return;
                }
                // Checks run in order tier, certification, card, so the user sees only the first
                // missing step.
                if (authStatus != 2) {
                    ToastUtils.showShort("请先进行实名认证！");
                    return;
                }
                if (bankInfo == null) {
                    ToastUtils.showShort("请先绑定银行卡！");
                    return;
                }
                // The order amount is the paymentAmount of the selected tier.
                OrderInfo order = new OrderInfo(mList.get(lastPos).paymentAmount);
                payDialog = OrderPayDialog.getInstance(order, bankInfo);
                payDialog.setPayListener(this);
                payDialog.show(getSupportFragmentManager(), "OrderPayDialog");
                break;
        }
    }

    @Override
    public void onSendCode() {
        // Reachable only from the pay dialog, which opens only after lastPos and bankInfo were
        // checked in onClick.
        ScaleSetting scale = mList.get(lastPos);
        mPresenter.walletVerificationCode(scale.idScaleSetting, bankInfo.id);
    }

    @Override
    public void onConfirm(long prepayId, String vcode) {
        // prepayId is not used; the order is named by the merorderid stored from the code request.
        mPresenter.walletBankPay(vcode, merorderid);
    }

    @Override
    public void onScaleSetting(ArrayList<ScaleSetting> list) {
        if (list != null && !list.isEmpty()) {
            // The same tiers go to mList and the adapter, and the click handler indexes mList by
            // adapter position.
            mList.addAll(list);
            mAdapter.setNewData(list);
        }
    }

    @Override
    public void onVerificationCode(String merorderid) {
        this.merorderid = merorderid;
        // Passes 0 to the open dialog's code callback after the code request succeeds.
        if (payDialog != null)
            payDialog.onCodeCallback(0);
    }

    @Override
    public void onPaySuccess() {
        // Local broadcast with action "com.melvanix.as.recharge", delivered only to receivers
        // registered in this app for that action.
        Intent intent = new Intent("com.melvanix.as.recharge");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        ToastUtils.showShort("充值成功!");
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            if (data != null) {
                // The picked card replaces the default card for this payment only; nothing is
                // saved.
                this.bankInfo = (BankInfo) data.getSerializableExtra(BankInfo.class.getSimpleName());
                setBankInfo(bankInfo);
            }
        }
    }


}
