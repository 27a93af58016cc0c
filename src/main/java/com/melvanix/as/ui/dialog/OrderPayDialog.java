/*
 * Shows an order's amount in the payment dialog built by the parent class. The factory packs the
 * order and the bank into arguments, and initView, after the parent has set up the view, reads the
 * order back and writes its amount.
 */
package com.melvanix.as.ui.dialog;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.melvanix.as.R;
import com.melvanix.as.entity.BankInfo;
import com.melvanix.as.entity.OrderInfo;

import java.text.DecimalFormat;

/**
 * SMS-code payment dialog for an OrderInfo amount: the flow, PayListener and layout of OrderPayDarkDialog.
 */
public class OrderPayDialog extends OrderPayDarkDialog {

    /**
     * Both objects are keyed by their class's simple name, and initView here reads only the order.
     */
    public static OrderPayDialog getInstance(OrderInfo order, BankInfo bank) {
        OrderPayDialog dialog = new OrderPayDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(OrderInfo.class.getSimpleName(), order);
        bundle.putSerializable(BankInfo.class.getSimpleName(), bank);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        OrderInfo order = (OrderInfo) getArguments().getSerializable(OrderInfo.class.getSimpleName());
        // The pattern groups thousands and keeps at most two decimals without trailing zeros, so
        // 12345.678 shows as ¥12,345.68 and 100.50 as ¥100.5.
        SpannableString amount = new SpannableString("¥" + new DecimalFormat("##,###.##").format(order.amount));
        // Span 0..1 covers only the ¥ sign, fixing it at 15dp.
        amount.setSpan(new AbsoluteSizeSpan(15, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) view.findViewById(R.id.dialog_pay_amount)).setText(amount);
    }
}
