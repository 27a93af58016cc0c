/*
 * Shows a paged list of pickup points in a bottom dialog and reports the chosen point. Pages
 * arrive through loadMoreData, which caches them in initData and also feeds the adapter once
 * initView has built it. The first page is shown from that cache when the view is created. When
 * the list scrolls to its end, the adapter asks the listener for more, passing the latest marker.
 * The listener then answers with loadMoreData. Selecting a row hands the point to the listener and
 * closes the dialog.
 */
package com.melvanix.as.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvanix.as.R;
import com.melvanix.as.entity.resp.PickupPointsModel;
import com.melvanix.as.ui.adapter.BaseLoadMoreAdapter;
import com.melvanix.coremodule.base.MVP.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class CommodityPickupPointDialog extends BaseDialog {
    private RecyclerView recyclerView;
    private BaseLoadMoreAdapter adapter;
    /**
     * Per instance, used by its load-more and item callbacks.
     */
    private CommoditySelfAddressListener saListener;
    /**
     * Paging cursor from the latest page, passed back to the listener when more rows are needed.
     */
    private String marker;
    private boolean hasMore;
    /**
     * Every page received so far; the first list passed in becomes this field itself, and later
     * pages are appended to that same list.
     */
    private List<PickupPointsModel> initData;

    /**
     * Before the view exists the page is only cached. Afterwards an empty marker replaces the
     * shown rows, any other marker appends to them, and load-more stays enabled only while hasMore
     * is true.
     */
    public void loadMoreData(List<PickupPointsModel> data, String marker,boolean hasMore){
        this.marker=marker;
        this.hasMore=hasMore;

        if (initData==null){
            initData=data;
        }else initData.addAll(data);

        // Without an adapter the page stays cached, and initView shows it later.
        if (adapter==null)return;

        if ("".equals(marker)){
            adapter.setNewData(data);
        }else adapter.addData(data);

        adapter.setEnableLoadMore(hasMore);
    }

    public void setCommoditySelfAddressListener(CommoditySelfAddressListener saListener) {
        this.saListener = saListener;
    }

    /**
     * The first page, cursor and hasMore flag go into the arguments bundle, while the listener is
     * set on the instance directly.
     */
    public static CommodityPickupPointDialog newInstance(ArrayList<PickupPointsModel> initData, boolean hasMore, String marker, CommoditySelfAddressListener saListener){
        CommodityPickupPointDialog dialog = new CommodityPickupPointDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(PickupPointsModel.class.getSimpleName(),initData);
        bundle.putBoolean("hasMore",hasMore);
        bundle.putString("marker",marker);
        dialog.setArguments(bundle);
        dialog.setCommoditySelfAddressListener(saListener);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_self_address;
    }

    @Override
    public void initView(View view) {
        recyclerView = view.findViewById(R.id.dialog_sa_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        DividerItemDecoration decoration = new DividerItemDecoration(activity,DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.divider_buildings,null));
        recyclerView.addItemDecoration(decoration);
        adapter = new BaseLoadMoreAdapter<PickupPointsModel,BaseViewHolder>(R.layout.item_support_bank) {
            @Override
            protected void convert(BaseViewHolder helper, PickupPointsModel item) {
                TextView view = helper.getView(R.id.bank_tv);
                // Joins province, city, area and address with single spaces into one line.
                view.setText(String.format("%s %s %s %s",item.province,item.city,item.area,item.address));
                view.setTextColor(getResources().getColor(R.color.c_666666));
                view.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                // A tap reports the point and closes the dialog only when a listener is set;
                // without one the tap does nothing.
                view.setOnClickListener(v -> {
                    if (saListener!=null){
                        saListener.onSelectPoint(item);
                        dismiss();
                    }
                });
            }
        };
        // The lambda reads the marker field when loading fires, so it sends the cursor from the
        // most recent loadMoreData call.
        adapter.setDefaultLoadMore(() -> saListener.needLoadMore(marker));
        recyclerView.setAdapter(adapter);
        // Fills from the cache only when the adapter is still empty, passing a fresh ArrayList so
        // the adapter does not hold the same list object as initData.
        if (adapter.getData()==null||adapter.getData().size()==0) {
            adapter.setNewData(initData==null?null:new ArrayList<>(initData));
            adapter.setEnableLoadMore(hasMore);
        }
    }

    @Override
    public void loadData(Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The window settings are applied on every resume, when the dialog's window exists.
        initDialog();
    }

    private void initDialog() {
        Dialog dialog = getDialog();
        if (dialog!=null){
            Window window = dialog.getWindow();
            if (window!=null){
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Touches outside the dialog don't cancel it.
                getDialog().setCanceledOnTouchOutside(false);
                window.getDecorView().setPadding(0,0,0,0);
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.gravity = Gravity.BOTTOM;
                attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
                // Full-width sheet pinned to the bottom, 386dp tall, with the bottom slide
                // animation style.
                attributes.height= ConvertUtils.dp2px(386);
                attributes.windowAnimations = R.style.BottomDialogAnimation;
                window.setAttributes(attributes);
                window.setBackgroundDrawable(new ColorDrawable());
            }
        }
    }

    public interface CommoditySelfAddressListener{
        void onSelectPoint(PickupPointsModel pointsModel);
        void needLoadMore(String marker);
    }

    /**
     * The close view dismisses the dialog without notifying the listener.
     */
    @OnClick({R.id.dialog_close})
    public void onClick(View view) {
        dismiss();
    }
}
