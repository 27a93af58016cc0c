package com.melvanix.coremodule.base.MVP;

import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.melvanix.coremodule.R;
import com.melvanix.coremodule.R2;
import com.melvanix.coremodule.bean.event.Event;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity base: activity_base holds a title bar and a content frame into which getLayoutId() is
 * inflated. The title bar stays hidden until a title setter is called, so screens that draw their
 * own top bar are unaffected. onCreate runs bind, createPresenter, EventBus registration, the
 * back-button hook, setStatusBar, initView and loadData, in that order.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {
    @BindView(R2.id.base_title_layout)
    RelativeLayout baseTitleLayout;
    @BindView(R2.id.base_back_iv)
    ImageView baseBackImage;
    @BindView(R2.id.base_title_tv)
    TextView baseTitleText;
    @BindView(R2.id.base_right_tv)
    TextView baseRightText;
    @BindView(R2.id.base_right_iv)
    ImageView baseRightImage;

    protected P mPresenter;
    private Unbinder unbinder;
    private ProgressDialog loadingDialog;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void loadData(Bundle savedInstanceState);

    /**
     * Screens without a presenter keep this default, and mPresenter stays null.
     */
    protected P createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        FrameLayout content = findViewById(R.id.base_content_fl);
        getLayoutInflater().inflate(getLayoutId(), content, true);
        unbinder = ButterKnife.bind(this);
        mPresenter = createPresenter();
        EventBus.getDefault().register(this);
        setLeftClickListener(baseBackImage);
        setStatusBar();
        initView();
        loadData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideLoadingView();
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Empty hook for events posted on the default EventBus; subclasses override it with the same
     * annotation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(Event event) {
    }

    // ---------- status bar ----------

    /**
     * Default: a white status bar with dark icons. Screens with their own bar override this.
     */
    protected void setStatusBar() {
        setStatusBarColor(android.R.color.white);
        setAndroidNativeLightStatusBar(true);
    }

    public void setStatusBarColor(int colorRes) {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, colorRes));
    }

    /**
     * dark true gives dark status bar icons (for a light bar), false gives light icons.
     */
    public void setAndroidNativeLightStatusBar(boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            if (dark) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }

    // ---------- title bar ----------

    private void showTitleBar() {
        baseTitleLayout.setVisibility(View.VISIBLE);
    }

    public View getTopLayout() {
        return baseTitleLayout;
    }

    public void setTopBackground(int colorRes) {
        baseTitleLayout.setBackgroundResource(colorRes);
    }

    public void setTitleText(String title) {
        showTitleBar();
        baseTitleText.setText(title);
    }

    /**
     * The ints are drawable ids shown left and right of the title; 0 means none.
     */
    public void setTitleText(String title, int leftIconRes, int rightIconRes) {
        setTitleText(title);
        baseTitleText.setCompoundDrawablesWithIntrinsicBounds(leftIconRes, 0, rightIconRes, 0);
    }

    /**
     * Like setTitleText(String,int,int); a non-null leftIcon is used in place of leftIconRes.
     */
    public void setTitleText(String title, int leftIconRes, Drawable leftIcon, int rightIconRes) {
        setTitleText(title, leftIconRes, rightIconRes);
        if (leftIcon != null) {
            Drawable[] drawables = baseTitleText.getCompoundDrawables();
            baseTitleText.setCompoundDrawablesWithIntrinsicBounds(leftIcon, null, drawables[2], null);
        }
    }

    public void setOnTitleClick(View.OnClickListener listener) {
        baseTitleText.setOnClickListener(listener);
    }

    public void setRightText(String text) {
        showTitleBar();
        baseRightText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        baseRightText.setText(text);
    }

    /**
     * color is a colour value (for example Color.parseColor), not a resource id.
     */
    public void setRightText(String text, int color) {
        setRightText(text);
        baseRightText.setTextColor(color);
    }

    /**
     * bgDrawableRes is the background of the text and iconRes a drawable left of it; 0 means none.
     */
    public void setRightText(String text, int color, int bgDrawableRes, int iconRes) {
        setRightText(text, color);
        baseRightText.setBackgroundResource(bgDrawableRes);
        baseRightText.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
    }

    public void setRightTextClickListener(View.OnClickListener listener) {
        baseRightText.setOnClickListener(listener);
    }

    public void setRightImage(int resId) {
        showTitleBar();
        baseRightImage.setVisibility(View.VISIBLE);
        baseRightImage.setImageResource(resId);
    }

    public void setRightClickListener(View.OnClickListener listener) {
        baseRightImage.setOnClickListener(listener);
    }

    public void setLeftImage(int resId) {
        showTitleBar();
        baseBackImage.setImageResource(resId);
    }

    public void setLeftImage(Drawable drawable) {
        showTitleBar();
        baseBackImage.setImageDrawable(drawable);
    }

    /**
     * Hook called once from onCreate with the title bar's back image. The default closes the
     * screen.
     */
    public void setLeftClickListener(ImageView leftImage) {
        leftImage.setOnClickListener(v -> finish());
    }

    // ---------- BaseView defaults ----------

    /**
     * Shows a modal progress dialog; calling it while the dialog is showing does nothing.
     */
    @Override
    public void showLoadingView() {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Safe to call more than once, and when nothing is showing.
     */
    @Override
    public void hideLoadingView() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showErrorMessage(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void showNetWorkError(int code) {
        ToastUtils.showShort("网络异常，请稍后重试");
    }

    @Override
    public void onSuccess(Object result) {
    }
}
