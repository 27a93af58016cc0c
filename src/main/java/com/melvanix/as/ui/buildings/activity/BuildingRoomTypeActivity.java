/*
 * Shows one room type. The id from the launching Intent is handed to the presenter, and the
 * presenter's callback onRoomType fills an image pager, a name, an area line, an "n/total" page
 * counter and an HTML description in a WebView. mAdapter is created in initBanner and must exist
 * before onRoomType arrives. mList is shared between onRoomType and the page listener that updates
 * the counter. The back key first pops any fragment back stack entry, and the WebView is destroyed
 * on exit.
 */
package com.melvanix.as.ui.buildings.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.melvanix.as.R;
import com.melvanix.as.entity.RoomType;
import com.melvanix.as.ui.adapter.BuildingBannerAdapter;
import com.melvanix.as.ui.presenter.BuildingRoomTypePresenter;
import com.melvanix.as.ui.view.BuildingRoomTypeView;
import com.melvanix.as.utils.Utils;
import com.melvanix.as.widget.NoScrollWebView;
import com.melvanix.coremodule.base.MVP.BaseActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class BuildingRoomTypeActivity extends BaseActivity<BuildingRoomTypePresenter> implements BuildingRoomTypeView{
    /**
     * Read from the "id" extra in loadData; getLaunchIntent writes that same key.
     */
    private String roomId;
    private BuildingBannerAdapter mAdapter;
    /**
     * Images from the latest onRoomType. The page listener reads its size, so onRoomType must set
     * it before pages change.
     */
    private List<String> mList;

    /**
     * Fields are package-private so the binding class can assign them directly.
     */
    @BindView(R.id.back_iv)
    ImageView backImage;
    @BindView(R.id.buildings_detail_num)
    TextView numText;
    @BindView(R.id.buildings_detail_vp)
    ViewPager viewPager;
    @BindView(R.id.buildings_detail_wb)
    NoScrollWebView webView;
    @BindView(R.id.room_type_name)
    TextView roomTypeName;
    @BindView(R.id.area_name)
    TextView areaName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_room_type_detail;
    }

    @Override
    protected BuildingRoomTypePresenter createPresenter() {
        return new BuildingRoomTypePresenter(this);
    }

    @Override
    protected void initView() {
        initBanner();
        initWebView();
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // Null when the Intent lacks the "id" extra; the value is passed to the presenter as is.
        roomId = getIntent().getStringExtra("id");
        mPresenter.roomType(roomId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the transparent status bar over backImage and light-mode
        // styling are reapplied after returning from another screen.
        StatusBarUtil.setTransparentForImageView(this, backImage);
        StatusBarUtil.setLightMode(this);
    }

    @OnClick(R.id.back_iv)
    public void onClick(View v) {
        if (v.getId() == R.id.back_iv) {
            finish();
        }
    }
    private void initBanner() {
        // The listener keeps numText in step with the visible page.
        viewPager.addOnPageChangeListener(pageChangeListener);
        viewPager.setCurrentItem(0);
        mAdapter = new BuildingBannerAdapter();
        viewPager.setAdapter(mAdapter);
    }

    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        // Without settings nothing is configured, including the client that re-measures after a
        // load.
        if (null == webSettings) {
            return;
        }
        // JavaScript is on while DOM storage, database and caching are off.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(false);
        webSettings.setDatabaseEnabled(false);
        webSettings.setSupportZoom(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAppCacheEnabled(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webSettings.setBlockNetworkImage(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Size 0 with UNSPECIFIED places no limit on the measure, so the view can report
                // its full content size once the page has finished loading.
                int w = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                //重新测量
                if (null != webView) {
                    webView.measure(w, h);
                }
            }
        });
    }

    private void reSortSelectedList() {

    }

    /**
     * Builds the Intent that loadData expects, storing roomId under "id".
     */
    public static Intent getLaunchIntent(Context context, String roomId) {
        Intent intent = new Intent(context, BuildingRoomTypeActivity.class);
        intent.putExtra("id", roomId);
        return intent;
    }

    @Override
    public void onBackPressed() {
        // A popped fragment consumes the back press; the activity closes only when the back stack
        // is empty.
        if (!removeFragment()) {
            super.onBackPressed();
        }
    }

    private boolean removeFragment() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // The fragment is removed synchronously. onResume is then called directly so the
            // status bar settings are reapplied without it.
            getSupportFragmentManager().popBackStackImmediate();
            onResume();
            return true;
        }
        return false;
    }

    @Override
    public void onRoomType(RoomType data) {
        // Arrays.asList wraps data.imgs as a fixed-size list. The same list goes to the adapter
        // and is read by the counter.
        mList = Arrays.asList(data.imgs);
        mAdapter.setImageList(mList);
        roomTypeName.setText(data.name);
        // With a community the line reads city, community and area joined by "-"; without one the
        // area line is hidden.
        if(data.area.community != null){
            areaName.setText(data.area.community.city.name + "-" + data.area.community.name + "-" +
                    data.area.name);
        }else{
            areaName.setVisibility(View.GONE);
        }
        // Starts at page one to match item 0; for example, three images show "1/3".
        numText.setText(String.format(Locale.CHINA, "%d/%d", 1, mList.size()));
        try {
            // The detail text is URL-decoded ("+" becomes a space) and wrapped by
            // Utils.getHtmlData. It is then loaded as UTF-8 HTML with no base URL.
            webView.loadDataWithBaseURL(null, Utils.getHtmlData(URLDecoder.decode(data.detail, "UTF-8")),
                    "text/html", "UTF-8", null);
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch only logs.
            e.printStackTrace();
        }
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageSelected(int i) {
            // Pages are 0-based, so index 2 of five images shows "3/5".
            numText.setText(String.format(Locale.CHINA, "%d/%d", i + 1, mList.size()));
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    @Override
    protected void onDestroy() {
        // The WebView is released here, before the base class's teardown runs.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
