/*
 * Shows the user's saved delivery addresses in a RecyclerView and lets each row be chosen, made
 * default, edited or deleted. Data flows through the presenter: loadData requests the list,
 * onUserAddresList fills the adapter, and each change (a save screen returning RESULT_OK, or
 * onUserAddressDelete) sends the same list request again, so rows are re-read rather than edited
 * in place. The add and edit screens are started for result with one shared request code.
 */
package com.melvanix.as.ui.commodity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvanix.as.R;
import com.melvanix.as.entity.MerorderInfo;
import com.melvanix.as.entity.UserWalletModel;
import com.melvanix.as.entity.resp.AddressSelectItemModel;
import com.melvanix.as.entity.resp.CommodityDetail;
import com.melvanix.as.entity.resp.CommodityList;
import com.melvanix.as.entity.resp.CommodityOrderDetail;
import com.melvanix.as.entity.resp.CommodityOrderList;
import com.melvanix.as.entity.resp.CommodityType;
import com.melvanix.as.entity.resp.CommodityUserAddress;
import com.melvanix.as.entity.resp.CommodityUserAddressList;
import com.melvanix.as.entity.resp.PickupPointsList;
import com.melvanix.as.ui.dialog.CommonDialog;
import com.melvanix.as.ui.presenter.CommodityPresenter;
import com.melvanix.as.ui.view.CommodityView;
import com.melvanix.coremodule.base.MVP.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品收货地址列表：点选地址后以 RESULT_OK 和 "CommodityUserAddress" 返回
 */
public class CommodityUserAddressListActivity extends BaseActivity<CommodityPresenter> implements CommodityView {

    /**
     * One request code serves both the add and edit launches, so onActivityResult cannot tell them
     * apart and reloads after either.
     */
    private static final int REQUEST_SAVE = 1;

    /**
     * Created in initView; the presenter callbacks write into it, so they rely on initView having
     * run first.
     */
    private AddressAdapter mAdapter;

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, CommodityUserAddressListActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commodity_user_address_list;
    }

    @Override
    protected CommodityPresenter createPresenter() {
        return new CommodityPresenter(this);
    }

    @Override
    protected void initView() {
        setTitleText("收货地址");
        setRightText("新增");
        // Adding starts the save screen with no address, while editing below passes the row's
        // address to the same screen.
        setRightTextClickListener(v -> startActivityForResult(CommodityUserAddressSaveActivity.getLaunchIntent(this), REQUEST_SAVE));

        RecyclerView recyclerView = findViewById(R.id.address_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AddressAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            intent.putExtra("CommodityUserAddress", mAdapter.getItem(position));
            setResult(RESULT_OK, intent);
            finish();
        });
        // Only these three registered child ids reach the child listener; taps elsewhere in a row
        // go to the row listener above.
        mAdapter.addChildClickViewIds(R.id.item_address_default, R.id.item_address_edit, R.id.item_address_delete);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The address is captured at tap time, so a confirmed delete acts on that address even
            // if the list reloads while the dialog is open.
            CommodityUserAddress address = mAdapter.getItem(position);
            switch (view.getId()) {
                case R.id.item_address_default:
                    // Tapping the default marker of an address that is already default
                    // (defaultAddress == 1) sends no request.
                    if (address.defaultAddress != 1) {
                        mPresenter.updateCommodityAddressDefault(address.userAddressId);
                    }
                    break;
                case R.id.item_address_edit:
                    startActivityForResult(CommodityUserAddressSaveActivity.getLaunchIntent(this, address), REQUEST_SAVE);
                    break;
                case R.id.item_address_delete:
                    CommonDialog dialog = CommonDialog.getInstance("删除地址", "确认删除该收货地址？");
                    // Delete runs only from the dialog's confirm callback, which also dismisses
                    // the dialog.
                    dialog.setDialogCallback(() -> {
                        mPresenter.deleteeCommodityAddressDefault(address.userAddressId);
                        dialog.dismiss();
                    });
                    dialog.show(getSupportFragmentManager(), "deleteDialog");
                    break;
            }
        });
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // Every list request in this class uses these same arguments, so each reload repeats the
        // first request exactly.
        mPresenter.commodityUserAddresList("", 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A save screen closed without RESULT_OK leaves the list unchanged.
        if (requestCode == REQUEST_SAVE && resultCode == RESULT_OK) {
            mPresenter.commodityUserAddresList("", 100);
        }
    }

    @Override
    public void onUserAddresList(CommodityUserAddressList result) {
        // A null result or a null list shows an empty list; otherwise the list is copied, so later
        // changes inside the adapter do not touch result.list.
        mAdapter.setNewInstance(result == null || result.list == null ? new ArrayList<>() : new ArrayList<>(result.list));
    }

    /**
     * 设为默认或删除成功后刷新
     */
    @Override
    public void onUserAddressDelete() {
        mPresenter.commodityUserAddresList("", 100);
    }

    @Override
    public void onError(int code, String msg) {
        // Errors are only toasted; the adapter keeps whatever it last showed.
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * This and the callbacks after it have empty bodies, so if the presenter delivers them to this
     * screen nothing on it changes.
     */
    @Override
    public void onCommodityList(CommodityList result) {

    }

    @Override
    public void onCommodityTypeList(List<CommodityType> result) {

    }

    @Override
    public void onCommodityDetail(CommodityDetail result) {

    }

    @Override
    public void onPay() {

    }

    @Override
    public void onUserWallet(UserWalletModel result) {

    }

    @Override
    public void onUserAddressDefault(CommodityUserAddress result) {

    }

    @Override
    public void onPickupPoints(PickupPointsList result) {

    }

    @Override
    public void onAddressSelectList(List<AddressSelectItemModel> result) {

    }

    @Override
    public void onPaySMS(MerorderInfo result) {

    }

    @Override
    public void onCommodityOrderDetail(CommodityOrderDetail result) {

    }

    @Override
    public void onCommodityOrderList(CommodityOrderList result) {

    }

    @Override
    public void onConfirmReceipt() {

    }

    @Override
    public void onCancelOrder() {

    }

    @Override
    public void onUserSaveAddress() {

    }

    @Override
    public void onPayZeroOrder() {

    }

    @Override
    public void onCommodityOrderMaking(String result) {

    }

    private static class AddressAdapter extends BaseQuickAdapter<CommodityUserAddress, BaseViewHolder> {

        AddressAdapter() {
            super(R.layout.item_commodity_user_address);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, CommodityUserAddress item) {
            holder.setText(R.id.item_address_name, item.recipientName);
            holder.setText(R.id.item_address_phone, item.recipientPhoneNumber);
            // A null street becomes an empty string and drops out; e.g. province "P", city "C",
            // area "A", street null, detail "12 Road" gives "PCA12 Road", with no separators
            // between the parts.
            holder.setText(R.id.item_address_detail, String.format("%s%s%s%s%s", item.province, item.city,
                    item.area, item.street == null ? "" : item.street, item.detailAddress));
            // Only defaultAddress == 1 shows the selected icon; any other value shows the
            // unselected one.
            holder.setImageResource(R.id.item_address_default_iv,
                    item.defaultAddress == 1 ? R.mipmap.ic_sel_all : R.mipmap.ic_sel_all_un);
        }
    }
}
