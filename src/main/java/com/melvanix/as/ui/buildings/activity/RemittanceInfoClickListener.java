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
    private final String firstValue;
    private final String secondValue;
    private final BankAccount bankAccount;
    private final String thirdValue;

    public RemittanceInfoClickListener(OrderActivity activity, String firstValue, String secondValue, BankAccount bankAccount, String thirdValue) {
        this.activity = activity;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.bankAccount = bankAccount;
        this.thirdValue = thirdValue;
    }

    @Override
    public final void onClick(View view) {
        // Argument order must match the method's parameters; the clicked view goes last.
        activity.showRemittanceInfo(firstValue, secondValue, bankAccount, thirdValue, view);
    }
}
