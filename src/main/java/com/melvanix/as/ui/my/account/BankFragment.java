/*
 * Lists the user's bank cards from the cached UserDetail and lets the user pick one, add one, set
 * a default or delete one. A row tap goes straight to the listener. Tapping a row's default button
 * stores that row in mPosition and bank and opens BankDialog. Its onDefault or onDelete opens a
 * confirm dialog that calls the presenter. The presenter answers through onUpdateDefault,
 * onDelBank or onUserDetail. Each of these updates mList, the adapter and the UserDetail cached
 * through PreferencesHelper, so list, screen and cache stay in step.
 */
package com.melvanix.as.ui.my.account;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvanix.as.R;
import com.melvanix.as.entity.BankInfo;
import com.melvanix.as.entity.UserDetail;
import com.melvanix.as.entity.UserInfo;
import com.melvanix.as.observer.base_observe.ConstObserver;
import com.melvanix.as.observer.my_observe.MyObserverService;
import com.melvanix.as.ui.dialog.BankDialog;
import com.melvanix.as.ui.dialog.CommonDialog;
import com.melvanix.as.ui.presenter.BankCardPresenter;
import com.melvanix.as.ui.view.BankCardView;
import com.melvanix.coremodule.base.MVP.BaseFragment;
import com.melvanix.coremodule.utils.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;

public class BankFragment extends BaseFragment<BankCardPresenter> implements BankCardView, BankDialog.OnSetListener {

    @BindView(R.id.account_rv)
    RecyclerView rv;

    /**
     * Set by newInstance, or from the host in onAttach, so every use checks it for null.
     */
    private BankItemClickListener itemClickListener;

    private BaseQuickAdapter<BankInfo, BaseViewHolder> mAdapter;
    /**
     * Handed to the adapter by setNewData; later steps read mList after changing the adapter, so
     * they rely on the two being the same list.
     */
    private List<com.melvanix.as.entity.BankInfo> mList;
    private UserDetail userDetail;
    private BankInfo bank;
    /**
     * mPosition is the adapter position of the row whose default button was tapped last, -1 until
     * the first tap; the confirm dialogs act on it and on bank.
     */
    private int mPosition = -1, curDefaultPos = -1;

    public static BankFragment newInstance(BankItemClickListener listener) {
        BankFragment fragment = new BankFragment();
        fragment.itemClickListener = listener;
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A fragment restored by the system gets its host screen as the listener.
        if (itemClickListener == null && context instanceof BankItemClickListener)
            itemClickListener = (BankItemClickListener) context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bank;
    }

    @Override
    protected BankCardPresenter createPresenter() {
        return new BankCardPresenter(this);
    }

    @Override
    protected void initView(View view) {
        mList = new ArrayList<>();
        // Vertical scrolling is switched off for this list, so the list itself never scrolls.
        rv.setLayoutManager(new LinearLayoutManager(activity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mAdapter = new BaseQuickAdapter<BankInfo, BaseViewHolder>(R.layout.item_bank_card) {
            @Override
            protected void convert(BaseViewHolder holder, BankInfo bankInfo) {
                String num = bankInfo.num;
                // Shows the first four and last three characters, e.g. "6222000011112222333"
                // becomes "6222 **** **** **** 333"; a number shorter than four characters makes
                // substring throw.
                String num1 = num.substring(0, 4);
                String num4 = num.substring(num.length() - 3);
                holder.setText(R.id.item_bank_number, num1 + " **** **** **** " + num4);
                holder.setText(R.id.item_bank_name, bankInfo.bankName);
                holder.setVisible(R.id.item_bank_type, bankInfo.defaults == 1);
                holder.setText(R.id.item_bank_type, bankInfo.defaults == 1 ? "默认" : "");
                if (bankInfo.defaults == 1) {
                    curDefaultPos = holder.getAdapterPosition();
                }
                // The position is read when the click happens, not when the row is bound, so it
                // still matches after rows move or are removed.
                holder.getView(R.id.item_bank_default).setOnClickListener(v -> {
                    mPosition = holder.getAdapterPosition();
                    bank = bankInfo;
                    showSetDialog();

                });
            }
        };
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            if (itemClickListener != null)
                itemClickListener.onItemClick((BankInfo) adapter.getData().get(position));
        });
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // With no cached detail or an empty card list the list stays empty and no request is made.
        userDetail = PreferencesHelper.getData(UserDetail.class);
        if (userDetail != null) {
            List<BankInfo> list = userDetail.bankAccounts;
            if (list != null && !list.isEmpty()) {
                mList.addAll(list);
                mAdapter.setNewData(mList);
            }
        }
    }

    @Override
    public void onResume() {
        // Cleared before super.onResume so the base class sees the new value while it resumes.
        isExecuteSetBar = false;
        super.onResume();
    }

    @OnClick(R.id.account_add_bank)
    public void onClick(View view) {
        // Adding is allowed only when certification status is 2; any other status, or no cached
        // detail, only shows a toast.
        if (userDetail != null && userDetail.certification.status == 2) {
            if (itemClickListener != null)
                itemClickListener.onAddBank();
        } else
            ToastUtils.showShort("请先进行实名认证或等待审核通过！");
    }

    private void showSetDialog() {
        BankDialog bankDialog = BankDialog.newInstance(this);
        bankDialog.show(getChildFragmentManager(), BankDialog.class.getSimpleName());
    }

    @Override
    public void onDefault() {
        showDefaultDialog();
    }

    private void showDefaultDialog() {
        CommonDialog defaultDialog = CommonDialog.getInstance("设为默认银行卡", "确认将此银行卡设为默认银行卡？", true, false);
        defaultDialog.setDialogCallback(() -> {
            // mPosition travels with the request and returns as the position argument of
            // onUpdateDefault.
            mPresenter.updateDefault(String.valueOf(bank.id), mPosition);
            defaultDialog.dismiss();
        });
        defaultDialog.show(getChildFragmentManager(), "defaultDialog");
    }

    @Override
    public void onDelete() {
        showDelDialog();
    }

    private void showDelDialog() {
        CommonDialog delDialog = CommonDialog.getInstance("删除银行卡", "确认将此银行卡从账户中删除？", true, false);
        delDialog.setDialogCallback(() -> {
            mPresenter.deleteAccount(String.valueOf(bank.id));
            delDialog.dismiss();
        });
        delDialog.show(getChildFragmentManager(), "delDialog");
    }

    @Override
    public void onDelBank(String result) {
        if (result.equals("success")) {
            // onUpdateDefault moves the default card to row 0, so removing row 0 removes the
            // default. The next card then becomes default, but only in the local list.
            mAdapter.remove(mPosition);
            if (mPosition == 0) {
                //默认的移了
                //如果下面还有银行卡，就设置第一个为默认
                if (mList.size() >= 1) {
                    mList.get(0).defaults = 1;
                    mAdapter.notifyItemChanged(0);
                }
            }
            // bank is an element of the list built from userDetail.bankAccounts, so removing it
            // keeps the cache in step with the list.
            userDetail.bankAccounts.remove(bank);
            if (userDetail.bankAccounts.isEmpty()) {
                //银行卡删完了
                UserInfo userInfo = PreferencesHelper.getData(UserInfo.class);
                // Once no cards remain, the entry at index 3 of the cached UserInfo status list is
                // set to 0 and saved.
                userInfo.statusList.get(3).status = 0;
                PreferencesHelper.saveData(userInfo);
            }
            PreferencesHelper.saveData(userDetail);
            ToastUtils.showShort("删除成功");
            MyObserverService.getInstance().notifyDataChanged(ConstObserver.UPDATE_MY_ADD_INFO);
        } else {
            ToastUtils.showShort("银行卡删除失败!");
        }
    }

    @Override
    public void onUpdateDefault(String result, int position) {
        if (result.equals("success")) {
            ToastUtils.showShort("设置成功");
            //还要改下集合 全部改成0 position位置的改为1，
            for (int i = 0; i < mList.size(); i++) {
                if (i == position)
                    mList.get(position).defaults = 1;
                else mList.get(i).defaults = 0;
            }
            mList.remove(position);
            mList.add(0, bank);
            mAdapter.notifyDataSetChanged();
            // The cache takes the new order, so the next loadData shows the default card first
            // too.
            userDetail.bankAccounts.clear();
            userDetail.bankAccounts.addAll(mList);
            PreferencesHelper.saveData(userDetail);
        } else
            ToastUtils.showShort("设置失败！");
    }

    /**
     * 添加银行卡 成功后回调，更新列表
     */
    public void updateBank() {
        // Rows are cleared at once, and the presenter's answer arrives in onUserDetail, which
        // refills them.
        mAdapter.replaceData(new ArrayList<>());
        mPresenter.userDetail();
    }

    @Override
    public void onUserDetail(UserDetail userDetail) {
        // mList and this.userDetail are swapped to the server's copy before caching it, so later
        // deletes and default changes work on the fresh list.
        mList.clear();
        mList.addAll(userDetail.bankAccounts);
        mAdapter.setNewData(mList);
        mAdapter.notifyDataSetChanged();
        this.userDetail = userDetail;
        PreferencesHelper.saveData(userDetail);
    }

    /**
     * Implemented by the host screen; BankActivity returns the picked card and opens the add-card
     * screen.
     */
    public interface BankItemClickListener {
        void onItemClick(BankInfo bankInfo);

        void onAddBank();
    }
}
