package com.melvanix.as.ui.my.push;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.melvanix.as.R;
import com.melvanix.as.entity.TokenInfo;
import com.melvanix.as.entity.UserInfo;
import com.melvanix.as.ui.buildings.activity.GoodsOrderActivity;
import com.melvanix.as.ui.login.LoginActivity;
import com.melvanix.as.ui.my.account.AccountActivity;
import com.melvanix.as.ui.my.person.AuthActivity;
import com.melvanix.as.utils.Utils;
import com.melvanix.coremodule.base.MVP.BaseActivity;
import com.melvanix.coremodule.utils.PreferencesHelper;

public class PushWebViewActivity extends BaseActivity {

    @BindView(R.id.article_pb)
    ProgressBar progressBar;
    @BindView(R.id.article_wv)
    WebView webView;

    /**
     * 推送内容所在的主机，只有该主机的链接附带用户信息
     */
    private String pushHost;

    /**
     * Builds the launch intent: pushType 0 means body is HTML markup, 1 means body is a URL, and
     * title becomes the screen title in initView.
     */
    public static Intent getLaunchIntent(Context context,int pushType ,String title, String body){
        Intent intent = new Intent(context, PushWebViewActivity.class);
        intent.putExtra("pushType",pushType);
        intent.putExtra("body",body);
        intent.putExtra("title",title);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article;
    }

    @Override
    protected void initView() {
        setTitleText(getIntent().getStringExtra("title"));
        initWebView();
    }

    @Override
    protected void onRestart() {
        // Reloads the current page each time the activity returns from being stopped, for example
        // after a screen opened from an lcx link; with LOAD_NO_CACHE set, the page is fetched
        // again.
        webView.reload();
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        // Destroys the WebView before the superclass teardown runs; the null check covers a view
        // that was never bound.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // -1 is the fallback when the extra is missing, and it matches neither branch below, so
        // nothing is loaded.
        int pushType=getIntent().getIntExtra("pushType",-1);
        String body=getIntent().getStringExtra("body");

        // 0: HTML content, 1: link
        if(pushType==0){
            // The body passes through Utils.getHtmlData first; on this path pushHost stays null,
            // so links inside the snippet never receive user details.
            webView.loadDataWithBaseURL(null, Utils.getHtmlData(body),"text/html", "UTF-8", null);
        }else if(pushType==1){
            // Recorded before the first load so isPushHost can compare later navigations against
            // it; a null body leaves it null.
            pushHost = body == null ? null : Uri.parse(body).getHost();
            webView.loadUrl(getUrl(body));
        }
    }

    /**
     * 初始化webView设置
     */
    private void initWebView() {
        WebSettings mSettings = webView.getSettings();
        if (mSettings == null) {
            return;
        }
        mSettings.setJavaScriptEnabled(true);
        mSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mSettings.setDomStorageEnabled(false);//使用 JavaScript 访问 DOM 存储
        mSettings.setDatabaseEnabled(false);
        mSettings.setSupportZoom(true);//支持缩放
        mSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 关闭webview中缓存
        mSettings.setAppCacheEnabled(false);
        mSettings.setLoadsImagesAutomatically(true);//支持自动加载图片
        mSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        mSettings.setBlockNetworkImage(false);
        // Both clients are field initializers, so they already exist when initView calls this
        // method.
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(client);
    }

    /**
     * WebViewClient
     */
    private WebViewClient client = new WebViewClient() {

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            // Remeasures the WebView with unconstrained width and height specs once a page
            // finishes, so its measured size is recomputed for the new content.
            int w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            if (PushWebViewActivity.this.webView != null)
                PushWebViewActivity.this.webView.measure(w, h);
        }

        @Override
        @TargetApi(24)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if(url.contains("lcx://order_number")){
                String number=url.substring(url.indexOf("=")+1);
                startActivity(GoodsOrderActivity.getLaunchIntent(PushWebViewActivity.this,number));
            }else if(url.contains("lcx://login")){
                LoginActivity.launch(PushWebViewActivity.this);
            }  else if(url.contains("lcx://certification")){
                startActivity(AuthActivity.getLaunchIntent(PushWebViewActivity.this));
            }  else if(url.contains("lcx://bankAccounts")){
                startActivity(AccountActivity.getLaunchIntent(PushWebViewActivity.this));
            }else {
                // Only http(s) links on the pushed host get credentials; a link on another host,
                // or with a non-http scheme, loads unchanged.
                boolean isHttp = url.startsWith("http");
                if (isHttp && isPushHost(url)) {
                    url = getUrl(url);
                }
                view.loadUrl(url);
            }
            return true;
        }

        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if(url.contains("lcx://order_number")){
                String number=url.substring(url.indexOf("=")+1);
                startActivity(GoodsOrderActivity.getLaunchIntent(PushWebViewActivity.this,number));
            }else if(url.contains("lcx://login")){
                LoginActivity.launch(PushWebViewActivity.this);
            } else if(url.contains("lcx://certification")){
                startActivity(AuthActivity.getLaunchIntent(PushWebViewActivity.this));
                return true;
            } else if(url.contains("lcx://bankAccounts")){
                startActivity(AccountActivity.getLaunchIntent(PushWebViewActivity.this));
            }else {
                boolean isHttp = url.startsWith("http");
                if (isHttp && isPushHost(url)) {
                    url = getUrl(url);
                }
                view.loadUrl(url);
            }
            return true;
        }
    };

    /**
     * WebChromeClient 辅助 WebView 处理 JavaScript 的对话框，网站图标，网站标题，加载进度
     */
    private WebChromeClient chromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (progressBar != null) {
                progressBar.setProgress(newProgress);

                //当正在读取的网页进度为100%时隐藏进度条
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }

        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);

        }
    };

    private boolean isPushHost(String url){
        String host = Uri.parse(url).getHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        if (pushHost == null) {
            return false;
        }
        return host.equalsIgnoreCase(pushHost);
    }

    private String getUrl(String url){
        TokenInfo tokenInfo= PreferencesHelper.getData(TokenInfo.class);
        UserInfo userInfo=PreferencesHelper.getData(UserInfo.class);
        StringBuilder uri = new StringBuilder(url);

        if(userInfo!=null&&tokenInfo!=null&&(url.indexOf("token=")<0)){
            if(url.indexOf("?")>0) {
                uri.append("&");
            }else{
                uri.append("?");
            }
            uri.append("userId=");
            uri.append(userInfo.id== 0 ? "" : userInfo.id);
            uri.append("&token=");
            uri.append(TextUtils.isEmpty(tokenInfo.token) ? "" : Uri.encode(tokenInfo.token));
            uri.append("&userPhone=");
            uri.append(TextUtils.isEmpty(userInfo.mobile)?"":Uri.encode(userInfo.mobile));
            uri.append("&uname=");
            uri.append(TextUtils.isEmpty(userInfo.name)?"":Uri.encode(userInfo.name));
            url= uri.toString();
        }

        return url;
    }


    private void reSortSelectedList() {

    }

}
