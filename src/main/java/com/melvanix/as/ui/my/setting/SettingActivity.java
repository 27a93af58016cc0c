/*
 * Shows account settings: service number, cache size, app version, update status and a login or
 * logout label, plus a local push switch. Row clicks open agreement pages, dial the service number
 * once CALL_PHONE is granted, clear the cache, offer an upgrade, or log out or open login.
 * loadData asks the presenter for an update check, whose result in onCheckUpdate decides what the
 * version row does; onResume rereads the login flag so the label is current after returning from
 * login. Logging out goes through a confirm dialog and the presenter's device-token clean, whose
 * callback drops stored token data.
 */
package com.melvanix.as.ui.my.setting;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.kyleduo.switchbutton.SwitchButton;
import com.melvanix.as.LcxApplication;
import com.melvanix.as.R;
import com.melvanix.as.constants.LcxConstant;
import com.melvanix.as.entity.AppInfo;
import com.melvanix.as.entity.ImageInfo;
import com.melvanix.as.entity.TokenInfo;
import com.melvanix.as.entity.TradeNotifyMatchedInfo;
import com.melvanix.as.entity.UserDetail;
import com.melvanix.as.entity.UserInfo;
import com.melvanix.as.observer.base_observe.ConstObserver;
import com.melvanix.as.observer.my_observe.MyObserverService;
import com.melvanix.as.ui.dialog.CommonDialog;
import com.melvanix.as.ui.login.LoginActivity;
import com.melvanix.as.ui.login.ProtocolActivity;
import com.melvanix.as.ui.presenter.SettingPresenter;
import com.melvanix.as.ui.view.SettingView;
import com.melvanix.as.utils.AppUpgradeUtil;
import com.melvanix.coremodule.base.MVP.BaseActivity;
import com.melvanix.coremodule.utils.CleanMessageUtil;
import com.melvanix.coremodule.utils.PreferencesHelper;

public class SettingActivity extends BaseActivity<SettingPresenter> implements SettingView {

    private static final String SERVICE_NUMBER = "(0000)5550 0100";
    /**
     * Matched in onRequestPermissionsResult to recognise the dial permission request.
     */
    private static final int PHONE_REQUEST_CODE = 0;

    @BindView(R.id.setting_service_number_tv)
    TextView serviceNumberText;
    @BindView(R.id.setting_logout_tv)
    TextView logoutText;
    @BindView(R.id.setting_version_tv)
    TextView versionText;
    @BindView(R.id.setting_version_desc_tv)
    TextView versionDescText;
    @BindView(R.id.setting_cache_tv)
    TextView cacheText;
    @BindView(R.id.setting_push_sb)
    SwitchButton pushSB;
    private boolean isLogin = false;
    /**
     * Mirrors the push switch: its initial value checks the switch in initView and the listener
     * keeps it in step with later toggles.
     */
    private boolean isPush = true;
    /**
     * Both set by onCheckUpdate; until it runs, appInfo is null and the version row reports the
     * app as current.
     */
    private boolean hasNewVersion = false;
    private AppInfo appInfo;

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, SettingActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter(this);
    }

    @Override
    protected void initView() {
        setTitleText("设置", 0, 0);
        serviceNumberText.setText(SERVICE_NUMBER);
        pushSB.setChecked(isPush);
        pushSB.setOnCheckedChangeListener((buttonView, isChecked) -> isPush = isChecked);
        cacheText.setText(CleanMessageUtil.getTotalCacheSize(this));
        // The version text and the version sent in checkVersion are the same literal, so both must
        // change together.
        versionText.setText(String.format("%s（%s）", getString(R.string.cur_version), "2.2.10"));
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        checkVersion();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged in means a non-empty value under SP_KEY_ISLOGIN; an absent key yields the empty
        // default and counts as logged out. Doing this in onResume updates the label after
        // LoginActivity returns.
        isLogin = !TextUtils.isEmpty(PreferencesHelper.getData(LcxConstant.SP_KEY_ISLOGIN, ""));
        logoutText.setText(isLogin ? R.string.logout : R.string.login);
    }

    private void setPush() {
        CommonDialog dialog = CommonDialog.getInstance("开启推送通知", "重要信息不再错过", true, true);
        dialog.setConfirmText("立即开启");
        // Checking the switch fires its listener, so isPush also becomes true.
        dialog.setDialogCallback(() -> {
            pushSB.setChecked(true);
            dialog.dismiss();
        });
        dialog.show(getSupportFragmentManager(), CommonDialog.class.getSimpleName());
    }

    @OnClick({R.id.setting_service_rl, R.id.setting_push_sb, R.id.setting_clear_rl, R.id.setting_version_rl, R.id.setting_logout_tv, R.id.setting_user_protocol, R.id.setting_private})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setting_user_protocol:
                ProtocolActivity.launch(this, "https://h5.example/agreement.html");
                break;
            case R.id.setting_service_rl:
                requestPermission();
                break;
            case R.id.setting_private:
                ProtocolActivity.launch(this, "https://h5.example/privacyAgreement.html");
                break;
            case R.id.setting_clear_rl:
                CleanMessageUtil.clearAllCache(this);
                // Size is read again after clearing so the row shows what remains.
                cacheText.setText(CleanMessageUtil.getTotalCacheSize(this));
                ToastUtils.showShort("清除缓存");
                break;
            case R.id.setting_version_rl:
                // All three must hold; a null appInfo or empty version falls through to the
                // already-latest toast.
                if (hasNewVersion && appInfo != null && !TextUtils.isEmpty(appInfo.version)) {
                    AppUpgradeUtil.getInstance(this).showUpgrade(appInfo);
                } else {
                    ToastUtils.showShort("当前已是最新版本!");
                }
                break;
            case R.id.setting_logout_tv:
                if (isLogin) {
                    CommonDialog dialog = CommonDialog.getInstance("确认退出登录", "再考虑考虑吧");
                    dialog.setDialogCallback(() -> {
                        mPresenter.cleanDeviceToken();
                        PreferencesHelper.remove(UserInfo.class);
                        PreferencesHelper.remove(UserDetail.class);
                        PreferencesHelper.remove(ImageInfo.class);
                        logoutText.setText(R.string.login);
                        isLogin = false;
                        MyObserverService.getInstance().notifyDataChanged(ConstObserver.UPDATE_LOGOUT);
                        ((LcxApplication) getApplication()).disablePush();
                        // Removing the flag makes the next onResume read an empty value and keep
                        // showing the login label.
                        PreferencesHelper.remove(LcxConstant.SP_KEY_ISLOGIN);
                        dialog.dismiss();
                    });
                    dialog.show(getSupportFragmentManager(), CommonDialog.class.getSimpleName());
                } else {
                    LoginActivity.launch(this);
                }
                break;
        }
    }

    /**申请权限*/
    private void requestPermission() {
        // Both branches request the permission; when no rationale is due, as on a first request or
        // after the user chose not to be asked again, a toast also points to system settings.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CALL_PHONE)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, PHONE_REQUEST_CODE);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, PHONE_REQUEST_CODE);
                ToastUtils.showShort("请前往系统设置界面，手动开启应用拨号权限！");
            }
        } else {
            call();
        }
    }

    /**权限回调*/
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults, as from a cancelled request, or a denial dials nothing.
        if (requestCode == PHONE_REQUEST_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            call();
        }
    }

    /**
     * Reached only when CALL_PHONE is already granted or was just granted, which PhoneUtils.call
     * needs to place the call.
     */
    private void call() {
        if (!TextUtils.isEmpty(SERVICE_NUMBER)) {
            PhoneUtils.call(SERVICE_NUMBER);
        }
    }

    private void checkVersion() {
        // Sends the app identifier and current version; the answer arrives in onCheckUpdate.
        mPresenter.checkUpdate("android-com.melvanix.as", "2.2.10");
    }

    @Override
    public void onCheckUpdate(AppInfo appInfo) {
        this.appInfo = appInfo;
        // A non-null result with a non-empty version means an update exists; a null result or an
        // empty version both count as current.
        if (appInfo != null) {
            String version = appInfo.version;
            if (!TextUtils.isEmpty(version)) {
                versionDescText.setText("有新版本");
                hasNewVersion = true;
            } else {
                versionDescText.setText("已是最新");
                hasNewVersion = false;
            }
        } else {
            versionDescText.setText("已是最新");
            hasNewVersion = false;
        }
    }

    @Override
    public void onRefreshToken(TokenInfo tokenInfo) {

    }

    @Override
    public void onCleanDeviceToken() {
        // Runs when the presenter reports the device token cleaned, and only then drops the stored
        // TokenInfo.
        PreferencesHelper.remove(TokenInfo.class);
    }

    @Override
    public void onTradeHasRead(String message) {

    }

    @Override
    public void onNotifyMatched(TradeNotifyMatchedInfo btbTradeInfo) {

    }
}
