/*
 * Hosts the account screen: a segmented tab bar and a ViewPager with four fragments (bank cards,
 * wallet, time bank and rebate), each kept in step with the other. Selecting the wallet page while
 * the agreement flag is unset shows the wallet agreement dialog after a short delay. The activity
 * serves as click listener for the bank and rebate fragments. It starts the add-card and withdraw
 * screens with request codes 0 and 2, and refreshes the matching fragment when they return.
 */
package com.melvanix.as.ui.my.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.melvanix.as.R;
import com.melvanix.as.entity.BankInfo;
import com.melvanix.as.ui.dialog.WalletAgreementDialog;
import com.melvanix.coremodule.adapter.FixedFragmentPagerAdapter;
import com.melvanix.coremodule.base.MVP.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 账户管理
 */
public class AccountActivity extends BaseActivity implements BankFragment.BankItemClickListener, RebateFragment.RebateListener {

    @BindView(R.id.account_stl)
    SegmentTabLayout tabLayout;
    @BindView(R.id.account_vp)
    ViewPager viewPager;

    private BankFragment bankFragment;
    private TimeBankFragment timeBankFragment;
    private WalletFragment walletFragment;
    private RebateFragment rebateFragment;


    /**
     * Stays false until setReadAgreement runs; while it is false, every selection of the wallet
     * page schedules the agreement dialog again.
     */
    private boolean readAgreement= false;
    //钱包协议
    public  void  setReadAgreement(){
        readAgreement= true;
        walletFragment.readAgreement();
    }


    public static Intent getLaunchIntent(Context context) {
        Intent intent = new Intent(context, AccountActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    protected void initView() {

        setTitleText("账户管理");

        // The titles must stay in the same order as the fragments list below, because a tab index
        // is used directly as the pager index and position 1 is treated as the wallet page.
        String[] titles = new String[]{"银行卡", "钱包", "时间银行", "返佣"};

        tabLayout.setTabData(titles);

        bankFragment = BankFragment.newInstance(this);
        timeBankFragment = new TimeBankFragment();
        walletFragment = WalletFragment.newInstance();
        rebateFragment = RebateFragment.newInstance(1,this);

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(bankFragment);
        fragments.add(walletFragment);
        fragments.add(timeBankFragment);
        fragments.add(rebateFragment);

        FixedFragmentPagerAdapter adapter = new FixedFragmentPagerAdapter(
                getSupportFragmentManager(),fragments);
        // Keeps all the other pages alive on each side of the current one, so switching tabs does not
        // recreate the fragments.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.setAdapter(adapter);
        // Opens on the bank-card page without animation, before the page-change listener below is
        // registered.
        viewPager.setCurrentItem(0,false);

        // Tab taps move the pager, and the page listener below moves the tab back, so both swipes
        // and taps keep the two in step.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
                // Position 1 is the wallet page. The dialog is posted 500 ms later on the current
                // thread's looper, after the page switch has started.
                if(position == 1 && !readAgreement){
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            WalletAgreementDialog.newInstance()
                            .show(getSupportFragmentManager(),"");
                        }
                    },500);

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @Override
    public void onItemClick(BankInfo bankInfo) {

    }

    @Override
    public void onAddBank() {
        // Request code 0 is matched in onActivityResult to reload the bank list.
        startActivityForResult(AddBankActivity.getLaunchIntent(this),0);
    }

    @Override
    public void onWithdraw(double availableAmount) {
        // Request code 2 is matched in onActivityResult, which refreshes the rebate fragment on
        // RESULT_OK.
        startActivityForResult(WithdrawActivity.getLaunchIntent(this,availableAmount),2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //添加银行账号
        if(requestCode == 0){
            if(resultCode == RESULT_OK){
                boolean isAddSuccess = data.getBooleanExtra("isAddSuccess",false);
                if(isAddSuccess){
                    bankFragment.updateBank();
                }
            }
        }else if(requestCode == 2){
            if(resultCode == RESULT_OK){
                rebateFragment.onRefresh();
            }
        }
    }
}
