/*
 * Runs the PIN change as three steps in one container: UpdatePin1Fragment gets the phone number,
 * the code it passes to onPin1Confirm builds an UpdatePin2Fragment, and that fragment's
 * onPin2Confirm swaps in the success fragment. No transaction here adds to the back stack, so the
 * close button and back key finish the activity unless some other back-stack entry exists. Once
 * step two confirms, isSetting is set and every call to finish reports RESULT_OK.
 */
package com.melvanix.as.ui.my.security;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.melvanix.as.R;
import com.melvanix.coremodule.base.MVP.BaseActivity;
import com.melvanix.coremodule.base.MVP.BasePresenter;

public class UpdatePinActivity extends BaseActivity implements UpdatePin1Fragment.Phone1Callback,
        UpdatePin2Fragment.TransPwd2Callback, SettingSuccessFragment.SettingSuccessCallback {

    private UpdatePin1Fragment fragment1;
    private SettingSuccessFragment fragment3;
    private FragmentManager fragmentManager;
    /**
     * Set only after the new PIN is confirmed; read by finish to return RESULT_OK to the caller.
     */
    private boolean isSetting = false;

    public static Intent getLaunchIntent(Context context, String phoneNumber) {
        Intent intent = new Intent(context, UpdatePinActivity.class);
        intent.putExtra("phoneNumber", phoneNumber);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone;
    }

    @Override
    protected BasePresenter createPresenter() {
        return super.createPresenter();
    }

    @Override
    protected void initView() {
        setLeftImage(R.mipmap.close);
        String phoneNumber = getIntent().getStringExtra("phoneNumber");
        // A missing extra gives a null phone number, which is passed on unchanged.
        fragment1 = UpdatePin1Fragment.getInstance(phoneNumber, this);
        fragment3 = SettingSuccessFragment.getInstance(this);
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.container, fragment1, UpdatePin1Fragment.class.getSimpleName());
        transaction.commit();
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @Override
    public void setLeftClickListener(ImageView leftImage) {
        leftImage.setOnClickListener(v -> {
            if (fragmentManager.getBackStackEntryCount() > 0) {
                fragmentManager.popBackStackImmediate();
            } else {
                if (isSetting) {
                    setResult(RESULT_OK);
                }
                finish();
            }
        });
    }

    @Override
    public void onPin1Confirm(String vcode) {
        // Hiding keeps the first step's fragment and its state alive under the new one instead of
        // removing it; a fresh step-two fragment is created for each code.
        fragmentManager.beginTransaction()
                .hide(fragment1)
                .add(R.id.container, UpdatePin2Fragment.getInstance(this, vcode), UpdatePin2Fragment.class.getSimpleName())
                .commit();
    }

    @Override
    public void onBackPressed() {
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStackImmediate();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onPin2Confirm(String pwd) {
        isSetting = true;
        // Replace removes both earlier fragments from the container, leaving only the success
        // screen.
        fragmentManager.beginTransaction()
                .replace(R.id.container, fragment3, SettingSuccessFragment.class.getSimpleName())
                .commit();
    }

    @Override
    public void onBack() {
        finish();
    }

    @Override
    public void finish() {
        if (isSetting) {
            setResult(RESULT_OK);
        }
        super.finish();
    }
}
