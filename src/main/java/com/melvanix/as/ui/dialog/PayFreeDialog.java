/*
 * Asks the user to confirm paying with wallet ChunYa only, showing the amount formatted by
 * Utils.priceText. The amount travels in the arguments, but the callback lives only in a field. A
 * dialog recreated by the system therefore has no callback, and its confirm button only closes it.
 */
package com.melvanix.as.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvanix.as.R;
import com.melvanix.as.utils.Utils;
import com.melvanix.as.widget.OrderTextView;
import com.melvanix.coremodule.base.MVP.BaseDialog;

public class PayFreeDialog extends BaseDialog implements View.OnClickListener{

    private DialogCallback dialogCallback;

    public interface DialogCallback {
        void onConfirm();
    }

    /**
     * Stays 0 when no arguments are present.
     */
    private double payChunYa = 0;


    public static PayFreeDialog getInstance(double payChunYa,DialogCallback callback) {
        PayFreeDialog dialog = new PayFreeDialog();
        Bundle bundle = new Bundle();
        bundle.putDouble("payChunYa",payChunYa);
        dialog.setArguments(bundle);
        dialog.dialogCallback = callback;
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if(bundle != null) {
            payChunYa = bundle.getDouble("payChunYa",0);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_pay_free;
    }

    @Override
    public void initView(View view) {
        ImageView imageView = view.findViewById(R.id.dialog_close);
        imageView.setOnClickListener(this);

        OrderTextView orderTextView = view.findViewById(R.id.walletPay);
        orderTextView.setValueText(Utils.priceText(payChunYa));

        TextView confirm = view.findViewById(R.id.dialog_confirm);
        confirm.setOnClickListener(this);
    }

    @Override
    public void loadData(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_close:
                dismiss();
                break;
            // Runs the callback first, then closes the dialog whether or not a callback was set.
            case R.id.dialog_confirm:
                if(dialogCallback != null) {
                    dialogCallback.onConfirm();
                }
                dismiss();
                break;
        }
    }
}
