/*
 * Shows a web page inside a WebView, opened either from an Article or from a start URL with
 * optional banner share settings. For links on the starting host, getUrl appends userId, token,
 * phone and name query parameters from stored login data and records a share URL carrying only
 * userId. shareUrls works as a stack beside the WebView history: each http link loaded through
 * getUrl pushes an entry, each back step pops one, and the share and copy actions read the top
 * entry. Links with the lcx scheme open native screens instead of loading. A successful result for
 * request code 1 reloads with fresh parameters, and the next finished page clears history and
 * resets the stack.
 */
package com.melvanix.as.ui.news;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.melvanix.as.R;
import com.melvanix.as.entity.Article;
import com.melvanix.as.entity.BannerInfo;
import com.melvanix.as.entity.TokenInfo;
import com.melvanix.as.entity.UserInfo;
import com.melvanix.as.ui.buildings.activity.GoodsOrderActivity;
import com.melvanix.as.ui.dialog.ShareDialog;
import com.melvanix.as.ui.login.LoginActivity;
import com.melvanix.as.ui.my.account.AccountActivity;
import com.melvanix.as.ui.my.person.AuthActivity;
import com.melvanix.coremodule.base.MVP.BaseActivity;
import com.melvanix.coremodule.utils.CommonUtil;
import com.melvanix.coremodule.utils.PreferencesHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章解析、拼接，传入文章或初始Url
 */

public class ArticleActivity extends BaseActivity implements ShareDialog.ShareListener{
    @BindView(R.id.article_pb)
    ProgressBar progressBar;
    @BindView(R.id.article_wv)
    WebView webView;
    /**
     * url is the first URL loaded; shareUrl is whatever getUrl computed last; titleStr, intro and
     * img make up the share card.
     */
    private String url,initUrl,titleStr,intro,img,shareUrl;
    /**
     * userLogin is set after a successful login result; while set, onRestart skips its reload and
     * onPageFinished resets history and the share stack.
     */
    private boolean userLogin = false,isGoods;
    /**
     * Top entry is the link to share for the page currently shown; pushes and pops must stay
     * paired with WebView navigation.
     */
    private List<String> shareUrls = new ArrayList<>();
    /**
     * Host of the first URL; only URLs with this host, compared ignoring case, get user parameters
     * appended.
     */
    private String startHost;

    /**
     * The Article travels as a parcelable under its simple class name, the key loadData reads
     * back.
     */
    public static Intent getLaunchIntent(Context context, Article article) {
        Intent intent = new Intent(context, ArticleActivity.class);
        intent.putExtra(Article.class.getSimpleName(), article);
        return intent;
    }

    /**
     * The banner item goes in as a serializable extra and supplies the share title, intro and
     * image.
     */
    public static Intent getLaunchIntent(Context context, String url, BannerInfo.Items item, boolean isGoods) {
        Intent intent = new Intent(context, ArticleActivity.class);
        intent.putExtra("initUrl", url);
        intent.putExtra("item", item);
        intent.putExtra("isGoods", isGoods);
        return intent;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article;
    }

    @Override
    protected void initView() {
        // The dialog calls back into onShareFriend, onShareMoments or onCopyLink on this activity.
        setRightImage(R.mipmap.icon_share);
        setRightClickListener(v -> {
            ShareDialog shareDialog = new ShareDialog();
            shareDialog.setShareListener(this);
            shareDialog.show(getSupportFragmentManager(), ShareDialog.class.getSimpleName());

        });

        initWebView();
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

        // An article URL is loaded as given, with no user parameters, and becomes the first share
        // entry directly.
        Article article = getIntent().getParcelableExtra(Article.class.getSimpleName());
        if (article != null) {
            //文章
            this.url = article.url;
            this.startHost = hostOf(article.url);
            shareUrls.add(url);
            this.titleStr = article.title;
            this.intro = article.intro;
            this.img = article.img;
        } else {
            this.initUrl = getIntent().getStringExtra("initUrl");
            this.isGoods = getIntent().getBooleanExtra("isGoods",false);
            // startHost must be set before getUrl, because isStartHost compares against it; with a
            // null host no parameters are ever added.
            this.startHost = hostOf(initUrl);
            this.url = getUrl(initUrl);
            //用于获取分享参数
            BannerInfo.Items item = (BannerInfo.Items) getIntent().getSerializableExtra("item");
            if (item != null && item.shareSettings != null) {
                this.titleStr = item.shareSettings.title;
                this.intro = item.shareSettings.intro;
                this.img = item.shareSettings.img;
                // An empty share image falls back to the banner item's own image.
                if (TextUtils.isEmpty(this.img)) {
                    img = item.img;
                }
            }
        }

        webView.loadUrl(url);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 返回页面时刷新
        if (!userLogin) {
            webView.reload();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On success the current URL is rebuilt so it carries the new token; getUrl leaves a URL
        // that already contains token= unchanged. On failure the page is closed. Other request
        // codes go to the share API.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                String newUrl = getUrl(webView.getUrl());
                webView.loadUrl(newUrl);
                userLogin = true;
            } else {
                finish();
            }
        } else {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * 获取提交h5的基本参数，同时获取分享地址
     */
    private String getUrl(String url) {

        // Parameters are only added when both a stored token and a stored user exist.
        TokenInfo token = PreferencesHelper.getData(TokenInfo.class);
        UserInfo userInfo = PreferencesHelper.getData(UserInfo.class);
        StringBuilder sb = new StringBuilder(url);
        // Example: "page?a=1" with user id 7 gives the share URL "page?a=1&userId=7", then
        // "&token=…&userPhone=…&uname=…" is appended for loading.
        if (userInfo != null && token != null && isStartHost(url)) {
            // A URL that already carries token= is left as is, so parameters are not doubled; its
            // share URL then includes the token.
            if (url.indexOf("token=") < 0) {
                // A '?' at index 0 counts as no query, so another "?" is appended.
                if (url.indexOf("?") > 0) {
                    sb.append("&");
                } else {
                    sb.append("?");
                }
                // An id of 0 is sent as an empty userId value.
                sb.append("userId=").append(userInfo.id == 0 ? "" : userInfo.id);
                //同时记录分享参数
                shareUrl = sb.toString();

                //token
                sb.append("&token=").append(TextUtils.isEmpty(token.token) ? "" : Uri.encode(token.token))
                        .append("&userPhone=").append(TextUtils.isEmpty(userInfo.mobile) ? "" : Uri.encode(userInfo.mobile))
                        .append("&uname=").append(TextUtils.isEmpty(userInfo.name) ? "" : Uri.encode(userInfo.name));

                url = sb.toString();
            } else {
                shareUrl = url;
            }

        } else {
            shareUrl = url;
        }
        // Pushes on every call, even when the URL came back unchanged.
        shareUrls.add(shareUrl);
        return url;
    }

    private static String hostOf(String url) {
        return url == null ? null : Uri.parse(url).getHost();
    }

    private boolean isStartHost(String url) {
        String host = hostOf(url);
        // False when either host is null, for example for a URL with no host part.
        return host != null && startHost != null && host.equalsIgnoreCase(startHost);
    }


    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        if (webSettings == null) {
            return;
        }
        // 设置与Js交互的权限
        webSettings.setJavaScriptEnabled(true);
        // 设置允许JS弹窗
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setSupportZoom(true);
        // With no cache, each load and each reload in onRestart fetches from the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAppCacheEnabled(false);
        //是否自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        //不加载混合内容
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        //不拦截网络图片
        webSettings.setBlockNetworkImage(false);
        // 允许file URL中的JS访问其他file URL
        webSettings.setAllowFileAccessFromFileURLs(true);

        webView.setWebViewClient(client);
        webView.setWebChromeClient(chromeClient);
    }

    @Override
    public void setLeftClickListener(ImageView leftImage) {
        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Popping with each back step keeps the top share entry matching the page now
                // shown.
                if (webView.canGoBack()) {
                    webView.goBack();
                    shareUrls.remove(shareUrls.size() - 1);
                } else {
                    finish();
                }
            }
        });

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returns false after handling so the activity does not also finish on this key.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            shareUrls.remove(shareUrls.size() - 1);
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }

    private WebViewClient client = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Checks run in order and the first substring match wins. orderNo is the text after
            // the first '='; with no '=', indexOf gives -1 and the whole URL is used.
            if (url.contains("lcx://order_number")) {
                String orderNo = url.substring(url.indexOf("=") + 1);
                startActivity(GoodsOrderActivity.getLaunchIntent(ArticleActivity.this,orderNo));

            } else if (url.contains("lcx://login")) {
                LoginActivity.launch(ArticleActivity.this);

            } else if (url.contains("lcx://certification")) {
                // 跳转到认证
                startActivity(AuthActivity.getLaunchIntent(ArticleActivity.this));
                return true;

            } else if (url.contains("lcx://bankAccounts")) {
                startActivity(AccountActivity.getLaunchIntent(ArticleActivity.this));

            } else {
                // http and https links are reloaded through getUrl, so same-host pages get
                // parameters and a share entry is pushed; other schemes are not loaded at all.
                if (url.startsWith("http")) {
                    url = getUrl(url);
                    view.loadUrl(url);
                }
            }

            // Returning true in every branch means the WebView never loads a link on its own.
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Same routing as the String overload above, for the request-based callback.
            String newUrl = request.getUrl().toString();
            if (newUrl.contains("lcx://order_number")) {
                String orderNo = newUrl.substring(newUrl.indexOf("=") + 1);
                startActivity(GoodsOrderActivity.getLaunchIntent(ArticleActivity.this,orderNo));

            } else if (newUrl.contains("lcx://login")) {
                LoginActivity.launch(ArticleActivity.this);

            } else if (newUrl.contains("lcx://certification")) {
                // 跳转到认证
                startActivity(AuthActivity.getLaunchIntent(ArticleActivity.this));

            } else if (newUrl.contains("lcx://bankAccounts")) {
                startActivity(AccountActivity.getLaunchIntent(ArticleActivity.this));

            } else {
                if (newUrl.startsWith("http")) {
                    newUrl = getUrl(newUrl);
                    view.loadUrl(newUrl);
                }
            }

            return true;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            //登录后刷新
            if (userLogin) {
                // After the post-login load, history is cleared so back cannot reach pre-login
                // pages, and the stack restarts with the new share URL.
                webView.clearHistory();
                shareUrls.clear();
                shareUrls.add(shareUrl);
                userLogin = false;
            }
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }
    };

    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (progressBar != null) {
                progressBar.setProgress(newProgress);
                // Once hidden at 100 the bar is not shown again here, even for later page loads.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The page title only fills in a missing share title, while the toolbar always shows
            // the page title.
            if (TextUtils.isEmpty(titleStr)) {
                titleStr = title;
            }
            setTitleText(title, 0, 0);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }
    };

    /**
     * 功能：分享至微信好友
     */
    @Override
    public void onShareFriend() {
        // Shares the top stack entry with the current title, intro and image.
        new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN)
                .withMedia(new UMWeb(shareUrls.get(shareUrls.size() - 1), titleStr, intro, new UMImage(ArticleActivity.this, img)))
                .share();
    }

    /**
     * 功能：分享至朋友圈
     */
    @Override
    public void onShareMoments() {
        new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(new UMWeb(shareUrls.get(shareUrls.size() - 1), titleStr, intro, new UMImage(ArticleActivity.this, img)))
                .share();
    }

    /**
     * 功能：复制链接
     */
    @Override
    public void onCopyLink() {
        // Copies the top share entry, the link for the page now shown.
        CommonUtil.copyContent(this, shareUrls.get(shareUrls.size() - 1));
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
