/*
 * Hosts the change-phone flow. It starts by adding Phone2Fragment with the pin taken from the
 * launch intent, swaps in SettingSuccessFragment when Phone2Fragment confirms, and finishes when
 * that fragment calls onBack. Every finish reports RESULT_OK to the caller.
 */
package com.melvanix.as.ui.my.phone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.melvanix.as.R;
import com.melvanix.as.ui.my.security.SettingSuccessFragment;
import com.melvanix.coremodule.base.MVP.BaseActivity;

public class PhoneActivity extends BaseActivity implements Phone2Fragment.Phone2Callback, SettingSuccessFragment.SettingSuccessCallback {

    private FragmentManager fragmentManager;
    private SettingSuccessFragment fragment3;

    /**
     * The pin is stored under "pin", which initView reads back and hands to Phone2Fragment.
     */
    public static Intent getLaunchIntent(Context context, String pin) {
        Intent intent = new Intent(context, PhoneActivity.class);
        intent.putExtra("pin", pin);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone;
    }

    @Override
    protected void initView() {
        setLeftImage(R.mipmap.close);
        String pin = getIntent().getStringExtra("pin");
        Phone2Fragment fragment2 = Phone2Fragment.getInstance(this, pin);
        // The success fragment is built in advance so onConfirm only has to swap it in; onConfirm
        // depends on this and on fragmentManager, both set here.
        fragment3 = SettingSuccessFragment.getInstance(this);
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.container, fragment2, Phone1Fragment.class.getSimpleName());
        transaction.commit();
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @Override
    public void onConfirm() {
        // Replace removes Phone2Fragment, which destroys its view and cancels its countdown; with
        // no back stack entry, Back does not bring it back.
        fragmentManager.beginTransaction().replace(R.id.container, fragment3, SettingSuccessFragment.class.getSimpleName()).commit();
    }

    @Override
    public void onBack() {
        finish();
    }

    /**
     * Overridden so every call to finish, including the one from onBack, sets RESULT_OK first.
     */
    @Override
    public void finish() {
        setResult(RESULT_OK);
        super.finish();
    }
}
