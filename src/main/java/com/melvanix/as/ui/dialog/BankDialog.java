/*
 * Bottom sheet with actions for a bank card: set as default, delete or cancel. The chosen action
 * is reported through the OnSetListener given to newInstance, and each handled tap then closes the
 * sheet.
 */
package com.melvanix.as.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.OnClick;

import com.melvanix.as.R;
import com.melvanix.coremodule.base.MVP.BaseDialog;

/**
 * 银行卡操作弹窗
 */
public class BankDialog extends BaseDialog {
    /**
     * Listener given to newInstance for this BankDialog instance.
     */
    private OnSetListener onSetListener;

    public static BankDialog newInstance(OnSetListener listener) {
        BankDialog dialog = new BankDialog();
        // The listener lives only in this field, not in the arguments.
        dialog.onSetListener = listener;
        return dialog;
    }

    public interface OnSetListener {
        void onDefault();

        void onDelete();
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_bank;
    }

    @Override
    public void initView(View view) {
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
            //处理弹出的dialog
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Unlike the address dialog, touching outside closes this sheet.
                getDialog().setCanceledOnTouchOutside(true);
                View decorView = window.getDecorView();
                decorView.setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.gravity = Gravity.BOTTOM;
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                // Height follows the layout's content.
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.windowAnimations = R.style.BottomDialogAnimation;
                window.setAttributes(lp);
                window.setBackgroundDrawable(new ColorDrawable());
            }
        }


    }


    @OnClick({R.id.bank_default, R.id.bank_del, R.id.bank_cancel})
    public void onClick(View view) {

        // Cancel has no case here. It reaches dismiss without notifying the listener.
        switch (view.getId()) {
            case R.id.bank_default:
                if (onSetListener != null) {
                    onSetListener.onDefault();
                }
                break;
            case R.id.bank_del:
                if (onSetListener != null) {
                    onSetListener.onDelete();
                }
                break;
        }
        // Runs after the switch, so default, delete and cancel all close the sheet, with any
        // listener call made first.
        dismiss();
    }
}
