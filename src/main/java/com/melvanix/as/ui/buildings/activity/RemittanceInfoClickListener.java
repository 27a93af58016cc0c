package com.melvanix.as.ui.buildings.activity;

import android.view.View;

import com.melvanix.as.entity.BankAccount;

// Click listener that forwards its captured values to OrderActivity's remittance info dialog.
public final class RemittanceInfoClickListener implements View.OnClickListener {
    /**
     * Values are fixed when the listener is built; later changes in the activity do not reach a
     * click.
     */
    private final OrderActivity activity;
    private final String title;
    private final String amount;
    private final BankAccount bankAccount;
    private final String remark;

    public RemittanceInfoClickListener(OrderActivity activity, String title, String amount, BankAccount bankAccount, String remark) {
        this.activity = activity;
        this.title = title;
        this.amount = amount;
        this.bankAccount = bankAccount;
        this.remark = remark;
    }

    @Override
    public final void onClick(View view) {
        // Argument order must match the method's parameters; the clicked view goes last.
        activity.showRemittanceInfo(title, amount, bankAccount, remark, view);
    }
}
