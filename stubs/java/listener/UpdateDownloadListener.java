package listener;

/**
 * Stand-in for the unserved UpdateAppUtils (listener.UpdateDownloadListener): download progress.
 * update.UpdateAppUtils calls it on the main thread while it downloads the apk.
 */
public interface UpdateDownloadListener {

    void onStart();

    void onDownload(int progress);

    void onFinish();

    void onError(Throwable e);
}
