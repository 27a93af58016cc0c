package listener;

/**
 * Stand-in for the unserved UpdateAppUtils (listener.UpdateDownloadListener): download progress.
 * The stand-in downloads nothing, so it is not called.
 */
public interface UpdateDownloadListener {

    void onStart();

    void onDownload(int progress);

    void onFinish();

    void onError(Throwable e);
}
