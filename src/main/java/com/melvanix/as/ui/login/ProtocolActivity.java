/*
 * Shows a document from the url extra, either in a WebView or, when the PDF extra is true, by
 * downloading it to a timestamped file on external storage and rendering it with PDFView. loadData
 * picks the mode. downloadPDF starts a FileDownloader task: its completed callback hides the
 * loading view and calls showPDF, while its error callback hides it, shows a toast and deletes the
 * partial file. The task id and the file path stay in fields so that onDestroy can clear the task
 * and remove the file in PDF mode. Entering and leaving both use the bottom slide animations.
 */
package com.melvanix.as.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.melvanix.as.R;
import com.melvanix.coremodule.base.MVP.BaseActivity;
import com.melvanix.coremodule.utils.XLog;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

public class ProtocolActivity extends BaseActivity{


    @BindView(R.id.protocol_wv)
    WebView mWebView;

    @BindView(R.id.protocol_pdf)
    PDFView mPDFView;

    /**
     * Set from the PDF extra in loadData; it also decides whether onDestroy cleans up a download.
     */
    private boolean isPDF = false;
    /**
     * Id returned by start, kept for FileDownloader.clear in onDestroy.
     */
    private int singleTaskId = 0;


    /**
     * Web-mode launcher: with no PDF extra, loadData reads false.
     */
    public static void launch(Context context, String url) {

        Intent intent = new Intent(context, ProtocolActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
        // The transition is applied only when the starter is an Activity.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.activity_in_bottom, R.anim.activity_slient_bottom);
        }
    }

    public static void launch(Context context, String url,boolean pdf) {

        Intent intent = new Intent(context, ProtocolActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("PDF", pdf);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.activity_in_bottom, R.anim.activity_slient_bottom);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_protocol;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        String url = getIntent().getStringExtra("url");
        isPDF = getIntent().getBooleanExtra("PDF",false);

        // Only the view for the chosen mode is made visible here.
        if (!isPDF){

            mWebView.setVisibility(View.VISIBLE);
            WebSettings webSetting = mWebView.getSettings();
            webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
            webSetting.setAllowFileAccess(true);
            webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            webSetting.setSupportZoom(true);
            webSetting.setBuiltInZoomControls(true);
            webSetting.setUseWideViewPort(true);
            webSetting.setSupportMultipleWindows(false);
            webSetting.setAppCacheEnabled(true);
            webSetting.setDomStorageEnabled(true);
            webSetting.setJavaScriptEnabled(true);
            webSetting.setGeolocationEnabled(true);
            webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
            webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
            // LOAD_NO_CACHE fetches the page from the network on each open.
            webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
            CookieManager.getInstance().flush();

            // Mixed-content mode exists only from API 21, so the call is guarded by the version
            // check.
            if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.LOLLIPOP) {
                webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);

            mWebView.loadUrl(url);
        }else{
            mPDFView.setVisibility(View.VISIBLE);

            downloadPDF(url);

        }
    }

    /**
     * Built when the activity is constructed: the external storage root, then the package name,
     * then PDF, ending with a separator so that a file name can be appended.
     */
    String targetFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + AppUtils.getAppPackageName() + File.separator +"PDF" + File.separator;
    String downloadFilePath = "";

    private void downloadPDF(String downUrl){
        showLoadingView();
        // The current milliseconds give each open its own file name, made of the directory, pdf_,
        // the timestamp and .pdf.
        downloadFilePath = targetFilePath+"pdf_"+ System.currentTimeMillis()+".pdf";
        File dirFile = new File(targetFilePath);
        // mkdirs also creates missing parent folders, so the download has a directory to write
        // into.
        if (!dirFile.exists()){
            dirFile.mkdirs();
        }
        BaseDownloadTask downTask =  FileDownloader.getImpl().create(downUrl)
                .setPath(downloadFilePath)
                .setListener(new FileDownloadLargeFileListener(){

                    @Override
                    protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                    }

                    @Override
                    protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                        // Whole-number percentage: 512 of 2048 bytes gives 25, and a negative
                        // total gives a negative value, which is clamped to 0.
                        long precent = (long) (soFarBytes * 100.0/ totalBytes);
                        if (precent<0){
                            precent = 0;
                        }
                        XLog.e("wu","【downloadPDF】progress:"+precent);
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        XLog.e("wu","【downloadPDF】【completed】task:"+task.getTargetFilePath());
                        // The loading view shown in downloadPDF is hidden here on success, and in
                        // error on failure.
                        hideLoadingView();
                        showPDF(task.getTargetFilePath());
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        hideLoadingView();
                        ToastUtils.showShort("合同下载失败");
                        // Removes whatever partial file was written at the target path.
                        FileUtils.delete(downloadFilePath);
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {

                    }
                });

        singleTaskId = downTask.start();
    }


    private void showPDF(String filePath){

        // Opens at the first page with vertical swiping and double-tap zoom; the three listeners
        // attached are empty lambdas.
        mPDFView.fromFile(new File(filePath))
                .defaultPage(0)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .onDraw(onDrawListener)
                .onLoad(onLoadCompleteListener)
                .onPageChange(onPageChangeListener)
                .load();
    }


    /**
     * Closes through the overridden finish, so the slide-down exit plays.
     */
    public void onBack(View view){
        finish();
    }


    private OnDrawListener onDrawListener = (canvas, pageWidth, pageHeight, displayedPage)->{
    };

    private OnLoadCompleteListener onLoadCompleteListener = nbPages -> {

    };

    private OnPageChangeListener onPageChangeListener = (page, pageCount) -> {

    };

    /**
     * Pairs the exit with the slide-in used by both launch overloads.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_slient_bottom, R.anim.activity_out_bottom);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy; in PDF mode the download task is then
        // cleared and its file deleted, whether or not the download finished.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
        if (isPDF){
            FileDownloader.getImpl().clear(singleTaskId,downloadFilePath);

            File tmpFile = new File(downloadFilePath);
            if (tmpFile.exists()){
                tmpFile.delete();
            }
        }
    }
}
