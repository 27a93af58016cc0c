/*
 * Covers its host with a white, centred panel that shows a loading spinner, a progress bar, or a
 * no-data message with reload text. The visible panel follows coverType (complete, loading or no
 * data) and loadType (circle or progress). setCoverType and setLoadType both end in
 * setChildVisibilityByType, which also reads this view's own visibility. Tapping the panel or
 * calling refresh switches to loading and notifies the OnRefreshListener. The cover then stays in
 * loading until setCoverType is called with another value, and the complete type hides the whole
 * view.
 */
package com.melvanix.as.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvanix.as.R;

public class CoverView extends RelativeLayout implements View.OnClickListener {

    /**
     * 封面状态为加载完成
     */
    public static final int COVER_TYPE_COMPLETE = 0;
    /**
     * 封面状态为加载中
     */
    public static final int COVER_TYPE_LOADING = 1;
    /**
     * 封面状态为加载不出来
     */
    public static final int COVER_TYPE_NO_DATA = 2;

    /**
     * 加载类型为圆形
     */
    public static final int LOAD_TYPE_CIRCLE = 0;
    /**
     * 加载类型为进度
     */
    public static final int LOAD_TYPE_PROGRESS = 1;


    /**
     * This is called after the cover has already switched itself to loading, so an implementation
     * only starts the reload and later reports the result through setCoverType.
     */
    public static interface OnRefreshListener {
        public void onCoverViewRefresh(CoverView coverView);
    }

    private Drawable emptyDrawable;

    private float emptyLoadingTextSize;


    private String emptyText;
    private float emptyTextSize;
    private int emptyTextColor;

    private String emptyReloadText;
    private float emptyReloadTextSize;
    private int emptyReloadTextColor;

    private String loadingText;
    private OnRefreshListener onRefreshListener;
    private RelativeLayout rlRoot;

    private RelativeLayout rlEmptyNoData = null;//暂无数据
    private LinearLayout llEmptyLoading = null;//加载中
    private ProgressBar progressBar = null;//进度

    private ImageView ivEmptyDrawable;
    private TextView tvEmpty = null;
    private TextView tvEmptyReload = null;
    private TextView tvLoading = null;

    /**
     * 加载类型 {@link #LOAD_TYPE_CIRCLE, #LOAD_TYPE_PROGRESS}
     */
    private int loadType = LOAD_TYPE_CIRCLE;
    /**
     * This starts from the coverViewType attribute, with COVER_TYPE_LOADING as its default, so a
     * cover placed in XML shows its loading state until it is told otherwise.
     */
    private int coverType;
    //是否可以刷新
    private boolean canRefresh = true;

    public CoverView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public CoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public CoverView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        // Load attributes
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CoverView, defStyle, 0);

        if (a != null) {
            emptyDrawable = a.getDrawable(R.styleable.CoverView_coverViewDrawable);

            emptyText = a.getString(R.styleable.CoverView_coverViewText);
            // The defaults are raw pixels, since getDimensionPixelSize returns pixels, and that is
            // why the sizes are applied later with COMPLEX_UNIT_PX.
            emptyTextSize = a.getDimensionPixelSize(R.styleable.CoverView_coverViewTextSize, 16);
            emptyTextColor = a.getColor(R.styleable.CoverView_coverViewTextColor, Color.BLACK);

            loadingText = a.getString(R.styleable.CoverView_coverViewLoadingText);

            emptyReloadText = a.getString(R.styleable.CoverView_coverViewReloadText);
            emptyReloadTextSize = a.getDimensionPixelSize(R.styleable.CoverView_coverViewReloadTextSize, 16);
            emptyReloadTextColor = a.getColor(R.styleable.CoverView_coverViewReloadTextColor, Color.BLACK);

            emptyLoadingTextSize = a.getDimensionPixelSize(R.styleable.CoverView_coverViewLoadingTextSize, 16);
            coverType = a.getColor(R.styleable.CoverView_coverViewType, COVER_TYPE_LOADING);
            a.recycle();
        }
        // Gives the cover an opaque fill unless a background was already set, so content beneath
        // it stays hidden.
        if(getBackground()==null){
            setBackgroundColor(Color.WHITE);
        }
        // The layout is inflated without a parent so that the params set below can make it wrap
        // its content and sit centred in this RelativeLayout.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.custom_layout_empty_view, null, false);
        rlEmptyNoData = (RelativeLayout) emptyView.findViewById(R.id.rl_empty_no_data);
        rlRoot = (RelativeLayout) emptyView.findViewById(R.id.rl_root);
        llEmptyLoading = (LinearLayout) emptyView.findViewById(R.id.ll_empty_loading);
        progressBar = (ProgressBar) emptyView.findViewById(R.id.pb_progressbar);
        tvLoading = (TextView) emptyView.findViewById(R.id.tv_loading);
        ivEmptyDrawable = (ImageView) emptyView.findViewById(R.id.iv_empty);
        tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        tvEmptyReload = (TextView) emptyView.findViewById(R.id.tv_empty_reload);

        ivEmptyDrawable.setImageDrawable(emptyDrawable);

        tvLoading.setText(loadingText);
        tvLoading.setTextSize(TypedValue.COMPLEX_UNIT_PX, emptyLoadingTextSize);

        // A text view with no text attribute is removed from layout instead of being left blank.
        tvEmpty.setVisibility(emptyText == null ? View.GONE : View.VISIBLE);
        tvEmpty.setText(emptyText);
        tvEmpty.setTextSize(TypedValue.COMPLEX_UNIT_PX, emptyTextSize);
        tvEmpty.setTextColor(emptyTextColor);
        tvEmptyReload.setVisibility(emptyReloadText == null ? View.GONE : View.VISIBLE);
        tvEmptyReload.setText(emptyReloadText);
        tvEmptyReload.setTextSize(TypedValue.COMPLEX_UNIT_PX, emptyReloadTextSize);
        tvEmptyReload.setTextColor(emptyReloadTextColor);

        // This runs only after every child field is assigned, because it dereferences them.
        setChildVisibilityByType();

        LayoutParams rlTreeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        rlTreeParams.addRule(CENTER_IN_PARENT);
        emptyView.setLayoutParams(rlTreeParams);

        // Both the inner root and the inflated panel send their clicks to onClick.
        rlRoot.setOnClickListener(this);
        emptyView.setOnClickListener(this);
        addView(emptyView);
    }

    /**
     * This changes only the text. If no coverViewText was given, tvEmpty is still GONE and the
     * message stays hidden.
     */
    public void setEmpty(String msg) {
        tvEmpty.setText(msg);
    }

    public int getLoadType() {
        return loadType;
    }

    public void setLoadType(int loadType) {
        this.loadType = loadType;
        setChildVisibilityByType();
    }

    /**
     * The bar is visible only with LOAD_TYPE_PROGRESS while coverType is loading, although
     * ProgressBar keeps the value either way.
     */
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    @Override
    public void onClick(View v) {
        // When canRefresh is off, both taps and refresh calls are blocked.
        if (!canRefresh) {
            return;
        }
        // Skipping while already loading stops repeated taps from firing the listener more than
        // once per load. The type is switched before the callback, so the listener sees the cover
        // in loading.
        if (coverType != COVER_TYPE_LOADING) {
            setCoverType(COVER_TYPE_LOADING);
            if (onRefreshListener != null) {
                onRefreshListener.onCoverViewRefresh(this);
            }
        }
    }

    public void refresh() {
        onClick(this);
    }

    /**
     * 设置为封面模式
     *
     * @param coverType {@link #COVER_TYPE_COMPLETE, #COVER_TYPE_NO_DATA, #COVER_TYPE_LOADING}
     */
    public void setCoverType(int coverType) {
        this.coverType = coverType;
        if (this.coverType == COVER_TYPE_COMPLETE) {
            hide();

        } else {
            // show must come first, because setChildVisibilityByType hides every panel while this
            // view is GONE, as it is after a COVER_TYPE_COMPLETE.
            show();
            setChildVisibilityByType();
        }
    }

    /**
     * Picks panels from loadType and coverType: circle uses llEmptyLoading, progress uses
     * progressBar, and the no-data case uses rlEmptyNoData in both. For COVER_TYPE_COMPLETE or any
     * other type, neither inner branch runs, so the panels keep their previous visibility.
     */
    private void setChildVisibilityByType() {
        if (loadType == LOAD_TYPE_CIRCLE) {
            if (rlEmptyNoData == null || llEmptyLoading == null) {
                return;
            }
            progressBar.setVisibility(View.GONE);
            if (getVisibility() == View.GONE) {
                //不显示
                rlEmptyNoData.setVisibility(View.GONE);
                llEmptyLoading.setVisibility(View.GONE);
            } else {
                //显示
                if (coverType == COVER_TYPE_LOADING) {
                    rlEmptyNoData.setVisibility(View.GONE);
                    llEmptyLoading.setVisibility(View.VISIBLE);
                }
                if (coverType == COVER_TYPE_NO_DATA) {
                    rlEmptyNoData.setVisibility(View.VISIBLE);
                    llEmptyLoading.setVisibility(View.GONE);
                }
            }
        }
        if(loadType==LOAD_TYPE_PROGRESS){
            llEmptyLoading.setVisibility(View.GONE);
            if (getVisibility() == View.GONE) {
                //不显示
                rlEmptyNoData.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            } else {
                //显示
                if (coverType == COVER_TYPE_LOADING) {
                    rlEmptyNoData.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                }
                if (coverType == COVER_TYPE_NO_DATA) {
                    rlEmptyNoData.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consuming every touch keeps taps from reaching views underneath the cover while it is
        // shown.
        return true;
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public boolean isCanRefresh() {
        return canRefresh;
    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }
}
