/*
 * Bottom sheet that walks the user through four levels of region choice: province, city,
 * area/county and street. It loads no data itself. For each level it calls the listener's
 * getNextList with a parent id and shows whatever list the host then passes to setData.
 * selectPosition is the current level and indexes selectAddressIds and selectAddressNames, so a
 * pick at level n stores its id and full name at index n and moves to level n+1. Tapping a tab for
 * a chosen level steps back to it and reloads that level from the stored parent id. A pick at the
 * street level hands the names to selectFinish and dismisses.
 */
package com.melvanix.as.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvanix.as.R;
import com.melvanix.as.entity.resp.AddressSelectItemModel;
import com.melvanix.as.ui.adapter.BaseLoadMoreAdapter;
import com.melvanix.coremodule.base.MVP.BaseDialog;

import java.util.List;

/**
 * 地址选择
 */
public class AddressSelectDialog extends BaseDialog {

    private RecyclerView recyclerView;
    private BaseLoadMoreAdapter<AddressSelectItemModel, BaseViewHolder> adapter;
    /**
     * Each instance keeps the listener passed to its own newInstance call.
     */
    private CommodityUserAddressListener mlistener;
    /**
     * Tabs for chosen levels. Each stays hidden until its level is picked and is hidden again when
     * the user steps back above it.
     */
    private TextView provinceSelect, citySelect, areaSelect, streetSelect, nextSelect;
    /**
     * Latest list from the host; setData replaces it whole.
     */
    private List<AddressSelectItemModel> data;
    private TextView nowSelectType;
    /**
     * Current level, 0 for province through 3 for street. initView and the province tab reset it
     * to 0.
     */
    private int selectPosition = 0;
    /**
     * Ids chosen per level. Index n is reused as the parent id when the user steps back to level
     * n+1.
     */
    private int[] selectAddressIds = new int[4];
    /**
     * Full names chosen per level. This same array instance, not a copy, is passed to
     * selectFinish.
     */
    private String[] selectAddressNames = new String[4];

    public static AddressSelectDialog newInstance(CommodityUserAddressListener listener) {
        AddressSelectDialog dialog = new AddressSelectDialog();
        // The listener is kept in a field, not in the arguments bundle, so it lives only on this
        // instance.
        dialog.mlistener = listener;
        return dialog;
    }

    public void setData(List<AddressSelectItemModel> data) {
        this.data = data;
        // Needs the adapter created in initView, so it may only be called after the dialog's view
        // has been built.
        adapter.setNewData(this.data);
    }

    public interface CommodityUserAddressListener {
        void getNextList(int pid);

        void selectFinish(String[] address);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_user_address_select;
    }

    @Override
    public void initView(View view) {
        recyclerView = view.findViewById(R.id.dialog_sa_rv);
        provinceSelect = view.findViewById(R.id.provinceSelect);
        citySelect = view.findViewById(R.id.citySelect);
        areaSelect = view.findViewById(R.id.areaSelect);
        streetSelect = view.findViewById(R.id.streetSelect);
        nextSelect = view.findViewById(R.id.nextSelect);
        nowSelectType = view.findViewById(R.id.nowSelectType);
        provinceSelect.setVisibility(View.GONE);
        citySelect.setVisibility(View.GONE);
        areaSelect.setVisibility(View.GONE);
        streetSelect.setVisibility(View.GONE);
        nowSelectType.setText("选择省份");
        nextSelect.setText("选择省份");
        // Each initView starts back at the province level, while the id and name arrays keep
        // earlier picks until new picks overwrite them.
        selectPosition = 0;
        //设置为垂直布局
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        //设置Adapter
        adapter = new BaseLoadMoreAdapter<AddressSelectItemModel, BaseViewHolder>(R.layout.item_support_bank) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, AddressSelectItemModel addressSelectItemModel) {
                TextView bank_tv = baseViewHolder.getView(R.id.bank_tv);
                bank_tv.setText(addressSelectItemModel.fullname);
            }
        };
        adapter.setOnItemClickListener((baseQuickAdapter, itemView, position) -> {
            AddressSelectItemModel item = adapter.getItem(position);
            // Stored before the level advances, so selectAddressIds[selectPosition] is the parent
            // id the tabs reuse when stepping back.
            selectAddressIds[selectPosition] = item.id;
            selectAddressNames[selectPosition] = item.fullname;
            // With no listener, nothing is requested and selectPosition does not advance, so the
            // list stays on the current level.
            if (mlistener != null) {
                switch (selectPosition) {
                    case 0://点击查询下一个城市
                        mlistener.getNextList(adapter.getItem(position).id);
                        // The tab shows the short name, while the stored name is the full name.
                        provinceSelect.setText(item.name);
                        provinceSelect.setVisibility(View.VISIBLE);
                        nextSelect.setVisibility(View.VISIBLE);
                        nowSelectType.setText("选择城市");
                        nextSelect.setText("选择城市");

                        break;
                    case 1:
                        mlistener.getNextList(adapter.getItem(position).id);
                        citySelect.setText(item.name);
                        citySelect.setVisibility(View.VISIBLE);
                        nextSelect.setVisibility(View.VISIBLE);
                        nowSelectType.setText("选择区/县");
                        nextSelect.setText("选择区/县");
                        break;
                    case 2:
                        mlistener.getNextList(adapter.getItem(position).id);
                        areaSelect.setText(item.name);
                        areaSelect.setVisibility(View.VISIBLE);
                        nowSelectType.setText("选择街道");
                        nextSelect.setText("选择街道");
                        break;
                    case 3: //完成
                        // At the street level, the four stored full names go to the host before
                        // the dialog closes.
                        mlistener.selectFinish(selectAddressNames);
                        streetSelect.setVisibility(View.VISIBLE);
                        streetSelect.setText(item.name);
                        nextSelect.setVisibility(View.GONE);
                        dismiss();
                        break;
                }
                // Example: picking a province at level 0 stores it at index 0, requests its cities
                // and moves to level 1.
                selectPosition = selectPosition + 1;
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void loadData(Bundle savedInstanceState) {

    }


    @Override
    public void onResume() {
        super.onResume();
        // Window settings are applied on every resume, once getDialog has a window to style.
        initDialog();
    }

    private void initDialog() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            //处理弹出的dialog
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Touches outside the sheet do not close it.
                getDialog().setCanceledOnTouchOutside(false);
                View decorView = window.getDecorView();
                decorView.setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.gravity = Gravity.BOTTOM;
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                // Fixed height of 440 dp, converted to pixels for the device.
                lp.height = ConvertUtils.dp2px(440);
                lp.windowAnimations = R.style.BottomDialogAnimation;
                window.setAttributes(lp);
                window.setBackgroundDrawable(new ColorDrawable());
            }
        }
    }


    @OnClick({R.id.dialog_sa_cancel, R.id.provinceSelect, R.id.citySelect, R.id.areaSelect, R.id.streetSelect})
    public void onClick(View view) {
        switch (view.getId()) {
            //取消
            case R.id.dialog_sa_cancel:
                dismiss();
                break;
            case R.id.provinceSelect: //回到省份
                provinceSelect.setVisibility(View.GONE);
                citySelect.setVisibility(View.GONE);
                areaSelect.setVisibility(View.GONE);
                streetSelect.setVisibility(View.GONE);
                nowSelectType.setText("选择省份");
                nextSelect.setText("选择省份");
                // Going back to provinces restarts at level 0 and reloads the root list with
                // parent id 0.
                selectPosition = 0;
                mlistener.getNextList(0);
                break;
            case R.id.citySelect: //返回选择城市
                citySelect.setVisibility(View.GONE);
                areaSelect.setVisibility(View.GONE);
                streetSelect.setVisibility(View.GONE);
                nowSelectType.setText("选择城市");
                nextSelect.setText("选择城市");
                selectPosition = 1;
                // The city list reloads from the stored province id. Values stored for later
                // levels are overwritten by new picks.
                mlistener.getNextList(selectAddressIds[0]);
                break;
            case R.id.areaSelect: //返回选择区/县
                areaSelect.setVisibility(View.GONE);
                nowSelectType.setText("选择区/县");
                nextSelect.setText("选择区/县");
                selectPosition = 2;
                mlistener.getNextList(selectAddressIds[1]);
                break;
            case R.id.streetSelect: //返回选择街道
                streetSelect.setVisibility(View.GONE);
                nowSelectType.setText("选择街道");
                nextSelect.setText("选择街道");
                // Re-entering the street level reloads the streets of the stored area id.
                selectPosition = 3;
                mlistener.getNextList(selectAddressIds[2]);
                break;
        }
    }
}
