package com.melvanix.as.ui.buildings.activity;

import android.view.View;

import com.melvanix.as.entity.BankAccount;

// Click listener that forwards its captured values to OrderActivity's remittance-info lambda.
public final class _$$Lambda$OrderActivity$G85V4CwWKYmgmBa2iwXOLd_CzTc implements View.OnClickListener {
    /**
     * Values are fixed when the listener is built; later changes in the activity do not reach a
     * click.
     */
    private final OrderActivity activity;
    private final String firstValue;
    private final String secondValue;
    private final BankAccount bankAccount;
    private final String thirdValue;

    public _$$Lambda$OrderActivity$G85V4CwWKYmgmBa2iwXOLd_CzTc(OrderActivity activity, String firstValue, String secondValue, BankAccount bankAccount, String thirdValue) {
        this.activity = activity;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.bankAccount = bankAccount;
        this.thirdValue = thirdValue;
    }

    @Override
    public final void onClick(View view) {
        // Argument order must match the lambda method's parameters; the clicked view goes last.
        activity._lambda$setRemittanceInfo$2$OrderActivity(firstValue, secondValue, bankAccount, thirdValue, view);
    }
}
