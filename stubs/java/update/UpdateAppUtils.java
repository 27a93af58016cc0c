package update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import listener.OnInitUiListener;
import listener.UpdateDownloadListener;
import model.UiConfig;
import model.UpdateConfig;

/**
 * Stand-in for the unserved UpdateAppUtils (app update from a server), written from what the app hands it.
 * update() shows a dialog over the top activity from the UiConfig's custom layout, titled with updateTitle, and
 * hands that view to the OnInitUiListener. btn_update_sure downloads apkUrl over plain HTTP into the cache
 * (update/update.apk), telling the UpdateDownloadListener, and closes the dialog when done; btn_update_cancel
 * closes it (the dialog can't be dismissed otherwise while that button is hidden). The file is not installed.
 * UpdateConfig's wifi and MD5 checks are not made. deleteInstalledApk() deletes a downloaded file.
 */
public class UpdateAppUtils {

    private static final UpdateAppUtils INSTANCE = new UpdateAppUtils();

    private String apkUrl;
    private String updateTitle;
    private UiConfig uiConfig;
    private UpdateConfig updateConfig;
    private OnInitUiListener onInitUiListener;
    private UpdateDownloadListener updateDownloadListener;

    public static UpdateAppUtils getInstance() {
        return INSTANCE;
    }

    public UpdateAppUtils apkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public UpdateAppUtils updateTitle(String updateTitle) {
        this.updateTitle = updateTitle;
        return this;
    }

    public UpdateAppUtils uiConfig(UiConfig uiConfig) {
        this.uiConfig = uiConfig;
        return this;
    }

    public UpdateAppUtils updateConfig(UpdateConfig updateConfig) {
        this.updateConfig = updateConfig;
        return this;
    }

    public UpdateAppUtils setOnInitUiListener(OnInitUiListener onInitUiListener) {
        this.onInitUiListener = onInitUiListener;
        return this;
    }

    public UpdateAppUtils setUpdateDownloadListener(UpdateDownloadListener updateDownloadListener) {
        this.updateDownloadListener = updateDownloadListener;
        return this;
    }

    public void deleteInstalledApk() {
        apkFile(Utils.getApp()).delete();
    }

    public void update() {
        Activity activity = ActivityUtils.getTopActivity();
        View view = LayoutInflater.from(activity).inflate(uiConfig.getCustomLayoutId(), null);
        if (onInitUiListener != null) {
            onInitUiListener.onInitUpdateUi(view, updateConfig, uiConfig);
        }
        View sure = view.findViewById(id(activity, "btn_update_sure"));
        View cancel = view.findViewById(id(activity, "btn_update_cancel"));
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(updateTitle)
                .setView(view)
                .setCancelable(cancel.getVisibility() == View.VISIBLE)
                .create();
        cancel.setOnClickListener(v -> dialog.dismiss());
        String url = apkUrl;
        UpdateDownloadListener listener = updateDownloadListener;
        sure.setOnClickListener(v -> {
            sure.setEnabled(false);
            download(url, apkFile(activity), listener, () -> dialog.dismiss(), () -> sure.setEnabled(true));
        });
        dialog.show();
    }

    /** Downloads url into file on a worker thread; the listener and the two ends run on the main thread. */
    private static void download(String url, File file, UpdateDownloadListener listener, Runnable done, Runnable failed) {
        Handler main = new Handler(Looper.getMainLooper());
        if (listener != null) listener.onStart();
        new Thread(() -> {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                if (c.getResponseCode() != HttpURLConnection.HTTP_OK) throw new IOException("HTTP " + c.getResponseCode() + " for " + url);
                long total = c.getContentLengthLong(), got = 0;
                file.getParentFile().mkdirs();
                try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                        got += n;
                        int progress = total > 0 ? (int) (got * 100 / total) : 0;
                        if (listener != null) main.post(() -> listener.onDownload(progress));
                    }
                }
                main.post(() -> {
                    done.run();
                    if (listener != null) listener.onFinish();
                });
            } catch (Exception e) {
                file.delete();
                main.post(() -> {
                    failed.run();
                    if (listener != null) listener.onError(e);
                });
            }
        }).start();
    }

    private static File apkFile(Context context) {
        return new File(context.getCacheDir(), "update/update.apk");
    }

    /** The id of a view the custom layout must hold, by name (the app's layout declares it). */
    private static int id(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
