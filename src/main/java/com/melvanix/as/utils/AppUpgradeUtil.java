/*
 * A singleton that shows an update dialog through UpdateAppUtils using the custom layout_upgrade.
 * showUpgrade stores the force flag and the release notes in fields before starting the update.
 * When the library builds the dialog view, initUiListener reads those fields: it fills a
 * RecyclerView with one row per note and hides the cancel button when the update is forced.
 * Download events only log errors.
 */
package com.melvanix.as.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvanix.as.R;
import com.melvanix.as.entity.AppInfo;
import com.melvanix.coremodule.utils.XLog;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import listener.OnInitUiListener;
import listener.UpdateDownloadListener;

import model.UiConfig;
import model.UpdateConfig;

import update.UpdateAppUtils;

public class AppUpgradeUtil {

    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a partly built instance.
     */
    private static volatile AppUpgradeUtil instance;

    /**
     * Holds the application context, so the long-lived singleton never keeps an Activity alive.
     */
    private Context mContext;

    private boolean force = false;// false 选择 ,ture 强制

    /**
     * Replaced on every showUpgrade call; the dialog's adapter reads it when the view is built.
     */
    private List<String> list;

    //版本更新弹框view
    private OnInitUiListener initUiListener = new OnInitUiListener() {
        @Override
        public void onInitUpdateUi(View view, UpdateConfig updateConfig, UiConfig uiConfig) {
            // The view comes from the custom layout, so it must contain every id looked up below.
            if (view != null){
                TextView upgradeTv =  view.findViewById(R.id.btn_update_sure);
                upgradeTv.setText("立即升级");

                TextView cancelText = view.findViewById(R.id.btn_update_cancel);
                View line = view.findViewById(R.id.upgrade_line);
                // A forced update hides both the cancel button and its divider, leaving only the
                // upgrade button.
                if(force){
                    cancelText.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                }else {
                    cancelText.setText("残忍拒绝");
                }

                RecyclerView rv = view.findViewById(R.id.upgrade_rv);
                rv.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
                rv.setHasFixedSize(true);
                // One row per release note, taken in the order produced by the split in
                // showUpgrade.
                CommonAdapter<String> adapter = new CommonAdapter<String>(mContext, R.layout.item_dialog_upgrade, list) {
                    @Override
                    protected void convert(ViewHolder holder, String s, int position) {
                        holder.setText(R.id.item_upgrade_content,list.get(position));
                    }
                };
                rv.setAdapter(adapter);
            }
        }
    };

    private UpdateDownloadListener updateDownloadListener = new UpdateDownloadListener() {
        @Override
        public void onStart() {

        }

        @Override
        public void onDownload(int progress) {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onError(Throwable e) {
            // Download failures are only logged; no retry or user message happens here.
            XLog.e("AppUpgrade", "【UpdateDownloadListener】【onError】throwable:" + e.getMessage());
        }

    };

    //创建一个类对象
    public static AppUpgradeUtil getInstance(Context context) {
        // Only the first call creates the instance; the context passed to later calls is ignored.
        if(instance == null) {
            synchronized(AppUpgradeUtil.class) {
                if(instance == null) {
                    WeakReference<Context> weakReference = new WeakReference<>(context);
                    Context mContext = weakReference.get();
                    instance = new AppUpgradeUtil(mContext);
                }
            }
        }
        return instance;
    }

    //构造方法
    private AppUpgradeUtil(Context context) {
        // The context must not be null; only its application context is kept.
        mContext = context.getApplicationContext();
    }

    public void showUpgrade(AppInfo info){
        // info.file and info.notes must be non-null, since both are dereferenced without checks.
        force = info.force;
        String url = info.file.url;
        list = new ArrayList<>();
        // Notes split only on the full-width semicolon, so "a；b" gives two rows while an ASCII ";"
        // stays inside one row.
        String[] updates = info.notes.split("；");
        Collections.addAll(list, updates);
        UpdateConfig config = new UpdateConfig();
        config.setCheckWifi(true);
        config.setNeedCheckMd5(true);

        UiConfig uiConfig = new UiConfig();
        // The CUSTOM type with this layout id makes the library inflate layout_upgrade and hand it
        // to initUiListener.
        uiConfig.setUiType("CUSTOM");
        uiConfig.setCustomLayoutId(R.layout.layout_upgrade);

        UpdateAppUtils appUpdateUtils = UpdateAppUtils
                .getInstance()
                .apkUrl(url)
                .updateTitle("V" + info.version)
                .uiConfig(uiConfig)
                .updateConfig(config)
                .setOnInitUiListener(initUiListener)
                .setUpdateDownloadListener(updateDownloadListener);
        // The installed APK is deleted before the update starts.
        appUpdateUtils.deleteInstalledApk();//删除已安装的 apk
        appUpdateUtils.update();
    }
}
