package com.melvanix.as;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.liulishuo.filedownloader.FileDownloader;
import com.melvanix.as.http.RetrofitFactory;
import com.melvanix.coremodule.utils.PreferencesHelper;

/**
 * The application: sets the API base URL, preferences, utilcode and the file downloader up before
 * any screen runs.
 */
public class LcxApplication extends Application {
    private static LcxApplication instance;

    public static LcxApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        RetrofitFactory.setBaseUrl(getString(R.string.base_url));
        PreferencesHelper.init(this);
        Utils.init(this);
        FileDownloader.setup(this);
    }

    /**
     * There is no push service here, so there is nothing to switch on. LoginActivity calls this
     * after the device token stored under LcxConstant.DEVICE_TOKEN was sent; that stored value is
     * left as it is.
     */
    public void enablePush() {
    }

    /**
     * There is no push service here, so there is nothing to switch off. The device token stored
     * under LcxConstant.DEVICE_TOKEN stays, as Main and Login read it.
     */
    public void disablePush() {
    }
}
