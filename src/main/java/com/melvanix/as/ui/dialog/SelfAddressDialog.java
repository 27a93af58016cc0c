/*
 * Shows a bottom sheet that lists addresses and reports the one the user taps. newInstance puts
 * the address list into the arguments bundle and keeps the listener on the instance. onAttach
 * reads the list back, initView binds it to a RecyclerView, and onResume anchors and sizes the
 * window. A tap on a row hands that SelfAddressInfo to the listener and dismisses the dialog,
 * while the close view only dismisses it.
 */
package com.melvanix.as.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvanix.as.R;
import com.melvanix.as.entity.SelfAddressInfo;
import com.melvanix.coremodule.base.MVP.BaseDialog;

import java.util.ArrayList;

/*
 * 自提点
 */
public class SelfAddressDialog extends BaseDialog {

    private String bank = "";
    private int lastPos = -1;
    private ArrayList<SelfAddressInfo> mList;
    private SelfAddressListener saListener;

    /**
     * The list travels in the arguments keyed by the simple class name of SelfAddressInfo, which
     * onAttach reads back. The listener goes straight into the field, so it lives only on this
     * instance.
     */
    public static SelfAddressDialog newInstance(ArrayList<SelfAddressInfo> data, SelfAddressListener listener) {
        SelfAddressDialog dialog = new SelfAddressDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(SelfAddressInfo.class.getSimpleName(), data);
        dialog.setArguments(bundle);
        dialog.saListener = listener;
        return dialog;
    }

    /**
     * In the fragment lifecycle this runs before the view is built, so mList is set before
     * initView hands it to the adapter. With no arguments, mList stays null.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mList = bundle.getParcelableArrayList(SelfAddressInfo.class.getSimpleName());
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_self_address;
    }

    @Override
    public void initView(View rootView) {
        RecyclerView recyclerView = rootView.findViewById(R.id.dialog_sa_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        DividerItemDecoration divider = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.divider_buildings, null));
        recyclerView.addItemDecoration(divider);
        // Each row reuses the item_support_bank layout, and convert restyles its text view.
        BaseQuickAdapter<SelfAddressInfo, BaseViewHolder> adapter = new BaseQuickAdapter<SelfAddressInfo, BaseViewHolder>(R.layout.item_support_bank, mList) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, SelfAddressInfo info) {
                TextView mTvContent = holder.getView(R.id.bank_tv);
                // Joins the four parts with single spaces: province "A", city "B", area "C" and
                // address "12 Road" give "A B C 12 Road". A null part prints as "null".
                mTvContent.setText(String.format("%s %s %s %s", info.province, info.city, info.area, info.address));
                mTvContent.setTextColor(getResources().getColor(R.color.c_666666));
                mTvContent.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                // Pads 25 dp on the start side and 45 dp on the end side, converted to pixels for
                // the screen density.
                mTvContent.setPadding(ConvertUtils.dp2px(25), 0, ConvertUtils.dp2px(45), 0);
                // Selection needs a listener: without one, tapping a row does nothing and the
                // dialog stays open.
                mTvContent.setOnClickListener(v -> {
                    if (saListener != null){
                        saListener.onSelectPoint(info);
                        SelfAddressDialog.this.dismiss();
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void loadData(Bundle savedInstanceState) {

    }

    /**
     * Window attributes are applied here, once the dialog window exists, and they are applied
     * again on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        initDialog();
    }

    private void initDialog() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // A tap outside the sheet does not cancel it, so only a row tap or the close view
                // closes it.
                getDialog().setCanceledOnTouchOutside(false);
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.gravity = Gravity.BOTTOM;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                // Uses a fixed height of 386 dp, for example 772 px at density 2, so a long list
                // scrolls inside the sheet instead of growing it.
                layoutParams.height = ConvertUtils.dp2px(386);
                layoutParams.windowAnimations = R.style.BottomDialogAnimation;
                window.setAttributes(layoutParams);
                window.setBackgroundDrawable(new ColorDrawable());
            }
        }
    }

    /**
     * Dismisses without calling the listener, so no address is reported.
     */
    @OnClick(R.id.dialog_close)
    public void onClick(View view) {
        dismiss();
    }

    /**
     * The caller implements this to receive the chosen address.
     */
    public interface SelfAddressListener {
        void onSelectPoint(SelfAddressInfo sa);
    }

}
