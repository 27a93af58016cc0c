/*
 * Hosts a bank-card list so the user can pick a card and return it to the calling screen as an
 * activity result. initView reuses a BankFragment already in the container after the activity is
 * recreated; otherwise it adds a new one with this activity as its listener. Picking a card
 * returns it under the BankInfo class's simple name and closes the screen. Adding a card goes
 * through AddBankActivity with request code 0, and a successful add makes the fragment reload its
 * list.
 */
package com.melvanix.as.ui.my.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.melvanix.as.R;
import com.melvanix.as.entity.BankInfo;
import com.melvanix.coremodule.base.MVP.BaseActivity;

public class BankActivity extends BaseActivity implements BankFragment.BankItemClickListener {

    private BankFragment bankFragment;

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, BankActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank;
    }

    @Override
    protected void initView() {
        setTitleText("选择支付方式");
        // The system restores fragments on recreation, so adding a fresh one here without this
        // check would stack a second list in the same container.
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.bank_container);
        if (restored instanceof BankFragment) {
            bankFragment = (BankFragment) restored;
            return;
        }
        bankFragment = BankFragment.newInstance(this);
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.bank_container, bankFragment)
                .setMaxLifecycle(bankFragment, Lifecycle.State.RESUMED)
                .commit();
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @Override
    public void onItemClick(BankInfo bankInfo) {
        // ReChargeActivity reads the card back with the same key, the simple class name, so both
        // sides must keep using it.
        setResult(RESULT_OK, new Intent().putExtra(BankInfo.class.getSimpleName(), bankInfo));
        finish();
    }

    @Override
    public void onAddBank() {
        startActivityForResult(AddBankActivity.getLaunchIntent(this), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the one used by onAddBank, and isAddSuccess defaults to false, so a
        // missing extra leaves the list unchanged.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            boolean isAddSuccess = data.getBooleanExtra("isAddSuccess", false);
            if (isAddSuccess) {
                bankFragment.updateBank();
            }
        }
    }
}
