/*
 * Lets the user create or edit a delivery address for commodity orders and save it through
 * CommodityPresenter. An address passed in the launch intent is edited in place; without one, a
 * blank CommodityUserAddress is made. Province, city, area and street come from
 * AddressSelectDialog. The dialog asks this activity to load each region level through the
 * presenter, and the lists come back in onAddressSelectList. Tapping the right title text checks
 * the form and saves; onUserSaveAddress then returns RESULT_OK and closes, and onError shows the
 * server message.
 */
package com.melvanix.as.ui.commodity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.melvanix.as.ui.dialog.AddressSelectDialog;
import com.melvanix.as.ui.presenter.CommodityPresenter;
import com.melvanix.as.ui.view.CommodityView;
import com.melvanix.coremodule.base.MVP.BaseActivity;

import java.util.List;

/**
 * 商品保存收货地址
 */
public class CommodityUserAddressSaveActivity extends BaseActivity<CommodityPresenter> implements CommodityView {

    @BindView(R.id.userName)
    EditText userName;
    @BindView(R.id.userPhone)
    EditText userPhone;
    @BindView(R.id.defaultIcon)
    ImageView defaultIcon;
    @BindView(R.id.addressText)
    TextView addressText;
    @BindView(R.id.addressDetail)
    EditText addressDetail;
    /**
     * Address being edited. It holds the form values until save, including the region parts, which
     * only the dialog sets, and the default flag.
     */
    private CommodityUserAddress model;
    /**
     * Created on the first tap of the address text and reused on later taps, so its listener and
     * selection arrays carry over between openings.
     */
    private AddressSelectDialog addressSelectDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commodity_user_address_save;
    }

    /**
     * 编辑
     *
     * @param context
     * @param parcel
     * @return
     */
    public static Intent getLaunchIntent(Context context, CommodityUserAddress parcel) {
        // The address travels under the "CommodityUserAddress" extra, the same key initView reads
        // back with getSerializableExtra.
        Intent intent = new Intent(context, CommodityUserAddressSaveActivity.class);
        intent.putExtra("CommodityUserAddress", parcel);
        return intent;
    }

    /**
     * 新建
     *
     * @param context
     * @return
     */
    public static Intent getLaunchIntent(Context context) {
        // No extra is set, so initView finds null and takes the new-address path.
        Intent intent = new Intent(context, CommodityUserAddressSaveActivity.class);
        return intent;
    }


    @Override
    protected void initView() {
        setRightText("保存");
        model = (CommodityUserAddress) getIntent().getSerializableExtra("CommodityUserAddress");

        if (model == null) {//新建
            setTitleText("新增收货地址");
            model = new CommodityUserAddress();
            // Value 2 means not default. The toggle and the icon logic treat 1 as default and any
            // other value as not default.
            model.defaultAddress = 2;
        } else {//编辑
            setTitleText("编辑收货地址");
            userName.setText(model.recipientName);
            userPhone.setText(model.recipientPhoneNumber);
            addressDetail.setText(model.detailAddress);
            // Region parts are joined with no separator, the same way selectFinish builds this
            // label after a new pick.
            addressText.setText(String.format("%s%s%s%s", model.province, model.city, model.area, model.street));
            if (model.defaultAddress == 1) {
                defaultIcon.setImageResource(R.mipmap.ic_sel_all);
            } else {
                defaultIcon.setImageResource(R.mipmap.ic_sel_all_un);
            }
        }

        setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text fields are copied into the model only at save time, so typing alone never
                // changes the model.
                model.recipientName = userName.getText().toString();
                model.recipientPhoneNumber = userPhone.getText().toString();
                model.detailAddress = addressDetail.getText().toString();

                // Street is the one address part not checked, so an address without a street can
                // still be saved. Any other empty field stops the save with a toast.
                if (TextUtils.isEmpty(model.province)
                        || TextUtils.isEmpty(model.city)
                        || TextUtils.isEmpty(model.area)
                        || TextUtils.isEmpty(model.recipientName)
                        || TextUtils.isEmpty(model.recipientPhoneNumber)
                        || TextUtils.isEmpty(model.detailAddress)) {
                    Toast.makeText(getApplicationContext(), "请填写完整的收货信息", Toast.LENGTH_SHORT).show();
                    return;
                }
                // For a new address, userAddressId keeps whatever a fresh CommodityUserAddress
                // holds; for an edit, it is the id from the launching intent. The outcome arrives
                // in onUserSaveAddress or onError.
                mPresenter.saveCommodityUserAddress(model.province, model.city, model.area, model.street,
                        model.detailAddress, model.recipientName, model.recipientPhoneNumber, model.userAddressId, model.defaultAddress);
            }
        });
    }


    @OnClick({R.id.isDefaultAddress, R.id.addressText})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.addressText:
                if (addressSelectDialog == null) {
                    // Bridges the dialog and the presenter: the dialog asks for child regions by
                    // parent id, and the four finished names are written into both the label and
                    // the model.
                    addressSelectDialog = AddressSelectDialog.newInstance(new AddressSelectDialog.CommodityUserAddressListener() {
                        @Override
                        public void getNextList(int pid) {
                            mPresenter.getAddressSelectList(pid);
                        }

                        @Override
                        public void selectFinish(String[] address) {
                            // address holds province, city, area and street in that order, the
                            // same indexes the dialog fills by level.
                            addressText.setText(address[0] + address[1] + address[2] + address[3]);
                            model.province = address[0];
                            model.city = address[1];
                            model.area = address[2];
                            model.street = address[3];
                        }
                    });
                }
                addressSelectDialog.show(getSupportFragmentManager(), AddressSelectDialog.class.getSimpleName());
                // Parent id 0 requests the top-level province list, which matches the dialog's
                // first stage. The list arrives through onAddressSelectList.
                mPresenter.getAddressSelectList(0);
                break;
            case R.id.isDefaultAddress:
                // Toggles between 1 (default, selected icon) and 2 (not default). The value
                // reaches the server only when saved.
                if (model.defaultAddress == 1) {//选中
                    model.defaultAddress = 2;
                    defaultIcon.setImageResource(R.mipmap.ic_sel_all_un);
                } else {
                    model.defaultAddress = 1;
                    defaultIcon.setImageResource(R.mipmap.ic_sel_all);
                }
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @Override
    protected CommodityPresenter createPresenter() {
        return new CommodityPresenter(this);
    }

    @Override
    public void onCommodityList(CommodityList commodityList) {

    }

    @Override
    public void onCommodityTypeList(List<CommodityType> list) {

    }

    @Override
    public void onCommodityDetail(CommodityDetail commodityDetail) {

    }

    @Override
    public void onCommodityOrderList(CommodityOrderList commodityOrderList) {

    }

    @Override
    public void onCommodityOrderDetail(CommodityOrderDetail commodityOrderDetail) {

    }

    @Override
    public void onCommodityOrderMaking(String orderId) {

    }

    @Override
    public void onUserAddresList(CommodityUserAddressList addressList) {

    }

    @Override
    public void onUserSaveAddress() {
        // RESULT_OK tells a caller that started this screen for a result that the save succeeded.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onUserAddressDefault(CommodityUserAddress model) {

    }

    @Override
    public void onUserAddressDelete() {

    }

    @Override
    public void onPaySMS(MerorderInfo merorderInfo) {

    }

    @Override
    public void onPay() {

    }

    @Override
    public void onCancelOrder() {

    }

    @Override
    public void onConfirmReceipt() {

    }

    @Override
    public void onUserWallet(UserWalletModel userWalletModel) {

    }

    @Override
    public void onPickupPoints(PickupPointsList list) {

    }

    @Override
    public void onError(int code, String msg) {
        // The error is only shown. The form stays open with its values, so the user can try saving
        // again.
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAddressSelectList(List<AddressSelectItemModel> addressSelectItemModelList) {
        // Every region list goes straight to the dialog, which already exists because only its
        // listener and the address-text tap request lists.
        addressSelectDialog.setData(addressSelectItemModelList);
    }

    @Override
    public void onPayZeroOrder() {

    }

}
