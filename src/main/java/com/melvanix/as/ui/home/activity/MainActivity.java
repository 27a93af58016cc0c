/*
 * Runs the app's main screen: a four-page pager (news, buildings, team, my) switched from a bottom
 * tab bar, with overlay fragments added on top of it in main_container for picking categories,
 * searching, filtering by city or community, and adding info. initView builds the pages and wires
 * their callbacks, so child fragments ask this activity to open overlays, and the callback methods
 * implemented here later remove those same instances through removeFragment. loadData then
 * requests runtime permissions and starts presenter calls whose results come back through the
 * SettingView methods: update check, token refresh and matched-trade notices. The centre trade
 * button checks the stored login flag and read flag before the trade menu opens.
 */
package com.melvanix.as.ui.home.activity;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.melvanix.as.R;
import com.melvanix.as.constants.LcxConstant;
import com.melvanix.as.entity.AppInfo;
import com.melvanix.as.entity.CategoriesInfo;
import com.melvanix.as.entity.City;
import com.melvanix.as.entity.CommunitiesInfo;
import com.melvanix.as.entity.Community;
import com.melvanix.as.entity.TokenInfo;
import com.melvanix.as.entity.TradeNotifyMatchedInfo;
import com.melvanix.as.entity.UserInfo;
import com.melvanix.as.entity.event.TradeEntrustOpenEvent;
import com.melvanix.as.observer.base_observe.ConstObserver;
import com.melvanix.as.observer.my_observe.MyObserverService;
import com.melvanix.as.ui.buildings.fragment.CityFragment;
import com.melvanix.as.ui.buildings.fragment.CommunityFragment;
import com.melvanix.as.ui.dialog.CommonDialog;
import com.melvanix.as.ui.dialog.TradeMenuDialog;
import com.melvanix.as.ui.dialog.TradeReadDialog;
import com.melvanix.as.ui.home.fragment.BuildingsFragment;
import com.melvanix.as.ui.home.fragment.MyFragment;
import com.melvanix.as.ui.home.fragment.QuotationFragment;
import com.melvanix.as.ui.leteam.LeTeamMainFragment;
import com.melvanix.as.ui.login.LoginActivity;
import com.melvanix.as.ui.my.AddInfoFragment;
import com.melvanix.as.ui.news.fragment.CategoriesFragment;
import com.melvanix.as.ui.news.fragment.NewsFragment;
import com.melvanix.as.ui.news.fragment.SearchFragment;
import com.melvanix.as.ui.presenter.SettingPresenter;
import com.melvanix.as.ui.trade.TradeEntrustActivity;
import com.melvanix.as.ui.trade.TradeQuotationActivity;
import com.melvanix.as.ui.view.SettingView;
import com.melvanix.as.utils.AppUpgradeUtil;
import com.melvanix.as.widget.NoScrollViewPager;
import com.melvanix.coremodule.adapter.FixedFragmentPagerAdapter;
import com.melvanix.coremodule.base.MVP.BaseActivity;
import com.melvanix.coremodule.utils.PreferencesHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements each overlay fragment's callback interface so the overlay hands its result back here,
 * and the activity that added it is also the one that removes it.
 */
public class MainActivity extends BaseActivity<SettingPresenter> implements SettingView, CategoriesFragment.CategoriesCallback, SearchFragment.SearchCallback,
        CityFragment.FilterCallback, CommunityFragment.FilterCallback {
    @BindView(R.id.main_news_iv)
    ImageView newsImage;
    @BindView(R.id.main_news_tv)
    TextView newsText;
    @BindView(R.id.main_buildings_iv)
    ImageView buildingsImage;
    @BindView(R.id.main_buildings_tv)
    TextView buildingsText;
    @BindView(R.id.main_business_iv)
    ImageView businessImage;
    @BindView(R.id.main_transfer_iv)
    ImageView transferImage;
    @BindView(R.id.main_transfer_tv)
    TextView transferText;
    @BindView(R.id.main_my_iv)
    ImageView myImage;
    @BindView(R.id.main_my_tv)
    TextView myText;
    /**
     * Page indexes 0 to 3 follow the fragmentList order built in initView, and onClick and
     * onPageSelected use the same indexes.
     */
    @BindView(R.id.main_vp)
    NoScrollViewPager mViewPager;

    private BuildingsFragment buildingsFragment;
    private NewsFragment newsfragment;
    private LeTeamMainFragment leTeamMainFragment;
    private QuotationFragment quotationFragment;
    private CategoriesFragment categoriesFragment;
    private SearchFragment searchFragment;
    private CityFragment cityFragment;
    private CommunityFragment communityFragment;
    private BuildingsFragment fragment1, fragment2;
    private AddInfoFragment addInfoFragment;
    /**
     * Static handle set in initView; it stays null until the first initView runs and afterwards
     * points at the most recently initialised instance.
     */
    private static MainActivity Instance;

    public static MainActivity getInstance() {
        return Instance;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter(this);
    }

    @Override
    protected void initView() {
        // Assigned first so getInstance returns this activity while the pages are still being
        // built.
        Instance = this;
        newsfragment = NewsFragment.create();
        // The news page asks for overlays through this callback; each call creates a fresh
        // fragment and keeps it in a field so onDismiss, onSelected or onFinish can later remove
        // that exact instance.
        newsfragment.setNewsCallback(new NewsFragment.NewsCallback() {
            @Override
            public void onCategories(ArrayList<CategoriesInfo> mCategoriesList, int type) {
                categoriesFragment = CategoriesFragment.getInstance(mCategoriesList, type, MainActivity.this);
                // Added above the pager and pushed on the back stack; setMaxLifecycle lets the
                // overlay reach the resumed state.
                getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.main_container, categoriesFragment)
                        .addToBackStack(null)
                        .setMaxLifecycle(categoriesFragment, Lifecycle.State.RESUMED)
                        .commit();
            }

            @Override
            public void onSearch(int tabType) {
                searchFragment = SearchFragment.getInstance(tabType, MainActivity.this);
                getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.main_container, searchFragment)
                        .addToBackStack(null)
                        .setMaxLifecycle(searchFragment, Lifecycle.State.RESUMED)
                        .commit();
            }
        });

        buildingsFragment = new BuildingsFragment();
        fragment1 = new BuildingsFragment();
        fragment2 = new BuildingsFragment();
        // isCity true opens the city picker with the full list; false skips straight to the
        // community picker for the given city through onProject.
        buildingsFragment.setBuildingsCallback((isCity, city, cityList) -> {
            if (isCity) {
                cityFragment = CityFragment.getInstance(cityList, MainActivity.this);
                showFilterFragment(cityList, cityFragment);
            } else {
                onProject(city, cityList);
            }
        });

        MyFragment myFragment = MyFragment.create();
        // The My page's request for the add-info screen reuses the same overlay that the trade
        // menu opens.
        myFragment.setMyListener(() -> {
            showAddInfoDialog();
        });

        // Registered before the adapter is set so tab icons and colours follow every page change.
        mViewPager.addOnPageChangeListener(onPageChangeListener);

        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(newsfragment);
        fragmentList.add(buildingsFragment);
        quotationFragment = new QuotationFragment();
        leTeamMainFragment = new LeTeamMainFragment();
        fragmentList.add(leTeamMainFragment);//乐团页
        fragmentList.add(myFragment);//我的页
        // The list order fixes the page indexes: 0 news, 1 buildings, 2 team, 3 my.
        FixedFragmentPagerAdapter mPagerAdapter = new FixedFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        // The limit equals the page count, which is 4 here, so once created no page is destroyed
        // when the user switches tabs.
        mViewPager.setOffscreenPageLimit(fragmentList.size());
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setCurrentItem(0);
    }

    @Override
    protected void loadData(Bundle bundle) {
        // Each presenter call below is asynchronous, and its answer arrives in the matching
        // SettingView callback further down.
        requestPermission();
        mPresenter.getRight();
        // The app identifier and version string go to the update check; the reply is handled in
        // onCheckUpdate.
        mPresenter.checkUpdate("android-com.melvanix.as", "2.2.10");
        // A refresh runs only when a token was saved earlier; with no stored TokenInfo, for
        // example before the first login, it is skipped.
        TokenInfo tokenInfo = PreferencesHelper.getData(TokenInfo.class);
        if (tokenInfo != null) {
            mPresenter.refreshToken(tokenInfo.token, true);
        }
        // The result arrives in onNotifyMatched, which may show a dialog.
        mPresenter.notifyMatched();
    }

    private void showAddInfoDialog() {
        // A new instance is created on each call; its callback removes it, and it is tagged with
        // its class name in the fragment manager.
        addInfoFragment = new AddInfoFragment();
        addInfoFragment.setAddCallback(() -> removeFragment(addInfoFragment));
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.main_container, addInfoFragment, AddInfoFragment.class.getSimpleName())
                .addToBackStack(null)
                .setMaxLifecycle(addInfoFragment, Lifecycle.State.RESUMED)
                .commit();
    }

    @Override
    protected void setStatusBar() {
    }

    /**
     * The request runs only on API 23 and later, where dangerous permissions are granted at run
     * time.
     */
    private void requestPermission() {
        //检测权限开启情况
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RxPermissions rxPermissions = new RxPermissions(this);
            // RxPermissions.request emits one boolean that is true only if every listed permission
            // is granted, so one refusal is enough to show the toast.
            rxPermissions.request(
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.GET_ACCOUNTS,
                    Manifest.permission.RECORD_AUDIO).subscribe(granted -> {
                if (!granted) {
                    ToastUtils.showShort("请前往系统设置，并手动开启相关权限!");//权限开启出错，提示用户去手动开启
                }
            });
        }
    }

    /**
     * Four of the ids switch pages, while the centre business image leaves the page as it is and
     * opens the trade flow instead.
     */
    @OnClick({R.id.main_news_ll, R.id.main_buildings_ll, R.id.main_transfer_ll, R.id.main_business_iv, R.id.main_my_ll})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_news_ll:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.main_buildings_ll:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.main_business_iv:
                // An empty or missing login flag sends the user to the login screen.
                if (TextUtils.isEmpty(PreferencesHelper.getData(LcxConstant.SP_KEY_ISLOGIN))) {
                    toLogin();
                } else {
                    // Expects a UserInfo to be saved whenever the login flag is set; if the user
                    // has already read the trade notice the menu opens at once, otherwise the
                    // server is asked and onTradeHasRead decides.
                    UserInfo userInfo = PreferencesHelper.getData(UserInfo.class);
                    if (userInfo.tradeHasRead) {
                        showTradeMenu();
                    } else {
                        mPresenter.tradeHasRead();
                    }
                }
                break;
            case R.id.main_transfer_ll:
                mViewPager.setCurrentItem(2);
                break;
            case R.id.main_my_ll:
                mViewPager.setCurrentItem(3);
                break;
        }
    }

    private void toLogin() {
        LoginActivity.launch(this);
    }

    private void showTradeMenu() {
        // The position chosen in the menu is passed to the quotation screen, and onShowAddInfo
        // opens the add-info overlay.
        TradeMenuDialog.show(this).setListener(new TradeMenuDialog.SelectedListener() {
            @Override
            public void onMarketSelected(int position) {
                TradeQuotationActivity.startActivity(MainActivity.this, position);
            }

            @Override
            public void onShowAddInfo() {
                showAddInfoDialog();
            }
        });
    }

    /**
     * Unlike the category and search overlays, these are not added to the back stack, so they
     * close only through onBack or onFilterFinish.
     */
    private void showFilterFragment(List<CommunitiesInfo> list, Fragment fragment) {
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.main_container, fragment)
                .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                .commit();
    }

    /**
     * Restores the news page's bar first, then removes the categories overlay it had opened.
     */
    @Override
    public void onDismiss() {
        newsfragment.setBarStatus();
        removeFragment(categoriesFragment);
    }

    /**
     * Same as onDismiss, and after that switches the news tabs to the chosen position.
     */
    @Override
    public void onSelected(int position) {
        newsfragment.setBarStatus();
        removeFragment(categoriesFragment);
        newsfragment.setCurTabLayout(position);
    }


    @Override
    public void onFinish() {
        newsfragment.setBarStatus();
        removeFragment(searchFragment);
    }

    /**
     * true closes the city picker, false the community picker.
     */
    @Override
    public void onBack(boolean isBack) {
        if (isBack) {
            removeFragment(cityFragment);
        } else {
            removeFragment(communityFragment);
        }
    }

    /**
     * Closes the city overlay through onBack(true) and the community overlay directly, then marks
     * the buildings page visible and hands it the chosen city and community.
     */
    @Override
    public void onFilterFinish(City city, Community community) {
        onBack(true);
        removeFragment(communityFragment);
        buildingsFragment.setUserVisibleHint(true);
        buildingsFragment.setFilter(city, community);
    }

    /**
     * Each call builds a new community picker for the given city and list and keeps it in
     * communityFragment for later removal.
     */
    @Override
    public void onProject(City city, List<CommunitiesInfo> list) {
        communityFragment = CommunityFragment.getInstance(city, list, this);
        showFilterFragment(list, communityFragment);
    }

    /**
     * The guard skips overlays that were never opened (null) and those not currently added, so a
     * repeated callback never commits a remove for a detached fragment.
     */
    private void removeFragment(Fragment f) {
        if (f != null && f.isAdded()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .remove(f)
                    .commit();
        }
    }

    /**
     * currItem mirrors the pager's current page; exitTime holds when the last back press showed
     * the exit toast, and it starts at 0.
     */
    private int currItem = 0;
    private long exitTime = 0;

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float Offset, int OffsetPixels) {
        }

        // Each case highlights one tab with its selected icon and dark text and resets the other
        // three to plain icons and grey text; the business image is reset in every case.
        @Override
        public void onPageSelected(int position) {
            currItem = mViewPager.getCurrentItem();
            switch (position) {
                case 0:
                    newsImage.setImageResource(R.mipmap.news_selected);
                    newsText.setTextColor(getResources().getColor(R.color.c_333333));
                    buildingsImage.setImageResource(R.mipmap.buildings);
                    buildingsText.setTextColor(getResources().getColor(R.color.c_999999));
                    businessImage.setImageResource(R.mipmap.business);
                    transferImage.setImageResource(R.mipmap.le_team);
                    transferText.setTextColor(getResources().getColor(R.color.c_999999));
                    myImage.setImageResource(R.mipmap.my);
                    myText.setTextColor(getResources().getColor(R.color.c_999999));
                    break;
                case 1:
                    newsImage.setImageResource(R.mipmap.news);
                    newsText.setTextColor(getResources().getColor(R.color.c_999999));
                    buildingsImage.setImageResource(R.mipmap.buildings_selected);
                    buildingsText.setTextColor(getResources().getColor(R.color.c_333333));
                    businessImage.setImageResource(R.mipmap.business);
                    transferImage.setImageResource(R.mipmap.le_team);
                    transferText.setTextColor(getResources().getColor(R.color.c_999999));
                    myImage.setImageResource(R.mipmap.my);
                    myText.setTextColor(getResources().getColor(R.color.c_999999));
                    break;
                case 2:
                    newsImage.setImageResource(R.mipmap.news);
                    newsText.setTextColor(getResources().getColor(R.color.c_999999));
                    buildingsImage.setImageResource(R.mipmap.buildings);
                    buildingsText.setTextColor(getResources().getColor(R.color.c_999999));
                    businessImage.setImageResource(R.mipmap.business);
                    transferImage.setImageResource(R.mipmap.le_team_selected);
                    transferText.setTextColor(getResources().getColor(R.color.c_333333));
                    myImage.setImageResource(R.mipmap.my);
                    myText.setTextColor(getResources().getColor(R.color.c_999999));
                    break;
                case 3:
                    // Opening the My page broadcasts UPDATE_MY_USER_DETAIL so observers registered
                    // with MyObserverService refresh the user details.
                    MyObserverService.getInstance().notifyDataChanged(ConstObserver.UPDATE_MY_USER_DETAIL);
                    newsImage.setImageResource(R.mipmap.news);
                    newsText.setTextColor(getResources().getColor(R.color.c_999999));
                    buildingsImage.setImageResource(R.mipmap.buildings);
                    buildingsText.setTextColor(getResources().getColor(R.color.c_999999));
                    businessImage.setImageResource(R.mipmap.business);
                    transferImage.setImageResource(R.mipmap.le_team);
                    transferText.setTextColor(getResources().getColor(R.color.c_999999));
                    myImage.setImageResource(R.mipmap.my_selected);
                    myText.setTextColor(getResources().getColor(R.color.c_333333));
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * A second press within 2000 ms exits. Example: presses at 10000 and 11500 ms differ by 1500,
     * so the app exits; presses at 10000 and 12500 ms differ by 2500, so the toast shows again and
     * exitTime becomes 12500. Because exitTime starts at 0, the first press always shows the
     * toast.
     */
    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        if ((currentTime - exitTime) < 2000) {
            // super.onBackPressed runs only on the confirming press, and System.exit then ends the
            // process.
            super.onBackPressed();
            System.exit(0);
        } else {
            ToastUtils.showShort(getString(R.string.double_click_exit));
            exitTime = currentTime;
        }
    }

    /**
     * An upgrade prompt appears only when the reply exists and carries a non-empty version.
     */
    @Override
    public void onCheckUpdate(AppInfo appInfo) {
        if ((null != appInfo)) {
            String version = appInfo.version;
            if (!TextUtils.isEmpty(version)) {
                AppUpgradeUtil.getInstance(this).showUpgrade(appInfo);
            }
        }
    }

    /**
     * Saves the refreshed token before the push-token call, so that request can use the new token;
     * it is sent only when a device token was stored.
     */
    @Override
    public void onRefreshToken(TokenInfo model) {
        PreferencesHelper.saveData(model);
        if (!TextUtils.isEmpty(PreferencesHelper.getData(LcxConstant.DEVICE_TOKEN))) {
            mPresenter.savePushDeviceToken(PreferencesHelper.getData(LcxConstant.DEVICE_TOKEN));
        }
    }

    @Override
    public void onCleanDeviceToken() {

    }

    /**
     * The value "1" means the server has the notice marked as read: the flag is saved locally so
     * the next click skips the request. Any other value shows the read dialog, whose confirm opens
     * the menu.
     */
    @Override
    public void onTradeHasRead(String data) {
        if (data.equals("1")) {
            UserInfo userInfo = PreferencesHelper.getData(UserInfo.class);
            userInfo.tradeHasRead = true;
            PreferencesHelper.saveData(userInfo);
            showTradeMenu();
        } else {
            TradeReadDialog.show(this).setTradeReadListener(this::showTradeMenu);
        }
    }

    @Override
    public void onNotifyMatched(TradeNotifyMatchedInfo tradeNotifyMatchedInfo) {
        // buy is checked before sell, so when both counts are positive only the buy dialog
        // appears.
        if (null != tradeNotifyMatchedInfo) {
            if (tradeNotifyMatchedInfo.buy > 0) {
                CommonDialog commonDialog = CommonDialog.getInstance("匹配成功", "已为您匹配到相应的房源，请前往确认该笔交易～", false, false);
                commonDialog.setConfirmText("立即前往");
                commonDialog.setCancelText("待会再看");
                // Confirm closes the dialog and opens the entrust screen, while the cancel text
                // only offers to look later.
                commonDialog.setDialogCallback(() -> {
                    commonDialog.dismissAllowingStateLoss();
                    startActivity(TradeEntrustActivity.getLaunchIntent(this));
                });
                commonDialog.show(getSupportFragmentManager(), "commonDialog");
            } else if (tradeNotifyMatchedInfo.sell > 0) {
                CommonDialog commonDialog = CommonDialog.getInstance("撮合成功", "您有新的交易委托已经撮合成功，请前往查看该笔交易～", false, false);
                commonDialog.setConfirmText("立即前往");
                commonDialog.setCancelText("待会再看");
                commonDialog.setDialogCallback(() -> {
                    commonDialog.dismissAllowingStateLoss();
                    // Posted as a sticky event before the launch so the entrust screen can still
                    // receive it after it starts.
                    EventBus.getDefault().postSticky(new TradeEntrustOpenEvent(1, 2));
                    startActivity(TradeEntrustActivity.getLaunchIntent(this));
                });
                commonDialog.show(getSupportFragmentManager(), "commonDialog");
            }
        }
    }
}
