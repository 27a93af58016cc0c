/*
 * Shows a bottom sheet where the user picks one bank name from a supplied list and confirms it.
 * newInstance packs the names and the current choice into the arguments, onAttach reads them back,
 * and initView lists the names with the chosen one in the theme color. Row taps move the highlight
 * and update bank, with lastPos tracking the highlighted row. The confirm button passes bank to
 * the listener, and both buttons dismiss the dialog.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvanix.as.R;
import com.melvanix.coremodule.base.MVP.BaseDialog;

import java.util.Arrays;

/*
 * 支持银行
 */
public class SupportBankDialog extends BaseDialog {

    private String[] supportBanks;
    /**
     * Holds the selected name. While it matches no row, no row is highlighted until a tap.
     */
    private String bank = "";
    /**
     * Adapter position of the highlighted row, or -1 before any row has matched or been tapped.
     */
    private int lastPos = -1;
    /**
     * Held by this instance only, and set by newInstance.
     */
    private OnSetListener onSetListener;

    public static SupportBankDialog newInstance(String[] supportBank, String bank, OnSetListener listener) {
        SupportBankDialog dialog = new SupportBankDialog();
        Bundle bundle = new Bundle();
        bundle.putStringArray("support_bank", supportBank);
        bundle.putString("bank", bank);
        dialog.setArguments(bundle);
        dialog.onSetListener = listener;
        return dialog;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            supportBanks = bundle.getStringArray("support_bank");
            // A missing "bank" key falls back to the empty string, which keeps bank non-null for
            // the equals calls in convert.
            bank = bundle.getString("bank", "");
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_support_bank;
    }

    @Override
    public void initView(View rootView) {
        RecyclerView recyclerView = rootView.findViewById(R.id.support_bank_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        DividerItemDecoration divider = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.divider_buildings, null));
        recyclerView.addItemDecoration(divider);
        // Arrays.asList wraps the array without copying it, giving a fixed-size list.
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_support_bank, Arrays.asList(supportBanks)) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, String s) {
                holder.setText(R.id.bank_tv, s);
                // Rows whose text equals bank get the theme color and all others the grey. Every
                // rebind sets the color either way, so a recycled row never keeps a stale
                // highlight.
                holder.setTextColor(R.id.bank_tv, bank.equals(s) ?
                        getResources().getColor(R.color.theme_color) : getResources().getColor(R.color.c_4f4f4f));
                // Records where the current choice sits. If two rows hold the same name, lastPos
                // keeps whichever was bound most recently.
                if(bank.equals(s)) {
                    lastPos =  holder.getAdapterPosition();
                }
            }
        };
        recyclerView.setAdapter(adapter);
        // Trace with rows [A, B, C] and bank "B", so lastPos is 1. Tapping row 2 queues a rebind
        // of row 1, colors row 2 at once, sets bank to "C", queues a rebind of row 2 and sets
        // lastPos to 2. The queued rebinds run after bank has changed, so row 1 turns grey and row
        // 2 keeps the theme color.
        adapter.setOnItemClickListener((quickAdapter, childView, position) -> {
            quickAdapter.notifyItemChanged(lastPos);
            TextView mTvContent = (TextView) childView;
            // Colors the tapped row right away instead of waiting for its rebind.
            mTvContent.setTextColor(getResources().getColor(R.color.theme_color));
            bank = adapter.getData().get(position);
            quickAdapter.notifyItemChanged(position);
            lastPos = position;
        });
    }

    @Override
    public void loadData(Bundle savedInstanceState) {

    }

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
                getDialog().setCanceledOnTouchOutside(false);
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.gravity = Gravity.BOTTOM;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.windowAnimations = R.style.BottomDialogAnimation;
                window.setAttributes(layoutParams);
                window.setBackgroundDrawable(new ColorDrawable());
            }
        }
    }

    /**
     * Confirm reports bank, which is still the name from the arguments if no row was tapped.
     * Cancel reports nothing, and both buttons end in dismiss.
     */
    @OnClick({R.id.support_bank_cancel, R.id.support_bank_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.support_bank_confirm:
                if (onSetListener != null) {
                    onSetListener.onSupportBank(bank);
                }
                break;
            case R.id.support_bank_cancel:
            default:

                break;
        }
        dismiss();
    }

    /**
     * The caller implements this to receive the confirmed bank name.
     */
    public interface OnSetListener {
        void onSupportBank(String bank);
    }

}
