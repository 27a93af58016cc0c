/*
 * Search screen for news articles: it shows saved search keywords as tappable chips and, as the
 * user types, asks NewsPresenter for matching articles and lists them. Each change to searchEdit
 * goes through the watcher. With text, the watcher hides the history and calls search(). With
 * empty text, it cancels the pending request and brings the history back. Results come back
 * through the NewsView callbacks onArticle or showNetWorkError. Keyboard search, tapping a chip
 * and tapping a result each store the keyword with insertSearch and move it to the front of the
 * chips through addFlowView, which keeps historyList and the FlowLayout children in step.
 */
package com.melvanix.as.ui.news.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaeger.library.StatusBarUtil;
import com.melvanix.as.R;
import com.melvanix.as.db.SearchDBManager;
import com.melvanix.as.entity.Article;
import com.melvanix.as.entity.BannerInfo;
import com.melvanix.as.entity.CategoriesInfo;
import com.melvanix.as.entity.SearchHistoryInfo;
import com.melvanix.as.entity.resp.ArticleResp;
import com.melvanix.as.ui.dialog.CommonDialog;
import com.melvanix.as.ui.news.ArticleActivity;
import com.melvanix.as.ui.presenter.NewsPresenter;
import com.melvanix.as.ui.view.NewsView;
import com.melvanix.as.utils.TimerUtil;
import com.melvanix.as.widget.FlowLayout;
import com.melvanix.coremodule.base.MVP.BaseFragment;
import com.melvanix.coremodule.utils.XLog;
import com.melvanix.coremodule.utils.image.ImageLoaderFactory;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends BaseFragment<NewsPresenter> implements NewsView {

    /**
     * 接口回调
     */
    private SearchCallback searchCallback;

    /**
     * Lets the host react to the cancel button; onFinish is called only from onClick, and only
     * when a callback was given.
     */
    public interface SearchCallback {
        void onFinish();
    }

    /**
     * Builds the fragment with the category id in its arguments; search() reads an id of 0 as all
     * categories.
     */
    public static SearchFragment getInstance(int id, SearchCallback callback) {
        SearchFragment fragment = new SearchFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        fragment.setArguments(bundle);
        // Each SearchFragment keeps the callback passed to its own getInstance call.
        fragment.searchCallback = callback;
        return fragment;
    }

    /**
     * Host activity captured in onAttach; it is the context for the keyboard, the database and the
     * presenter calls.
     */
    private Activity activity;

    /**
     * Set in loadData and needed by addFlowView to inflate chips, so no chip can be added before
     * loadData has run.
     */
    private LayoutInflater mInflater;
    //联网搜索
    @BindView(R.id.search_rv)
    RecyclerView mRecyclerView;
    private BaseQuickAdapter<Article, BaseViewHolder> mAdapter;
    /**
     * Same list handed to the adapter constructor; the item click reads the tapped article from it
     * by position.
     */
    private List<Article> mList;
    /**
     * Inflated once by getFooterView, so addFooterView and removeFooterView work on the same
     * instance.
     */
    private View footerView;
    //输入内容
    @BindView(R.id.search_et)
    EditText searchEdit;

    @BindView(R.id.search_top_rl)
    RelativeLayout topLayout;
    @BindView(R.id.search_del_iv)
    ImageView delImage;

    //分类id
    private int categoryId;

    //搜索具体内容
    private String q;
    //加载第一次
    private boolean isFirstLoad = true;
    //当前搜索记录
    private SearchHistoryInfo info;
    //清空历史记录
    @BindView(R.id.search_clear_rl)
    RelativeLayout clearLayout;
    //历史记录
    @BindView(R.id.search_fl)
    FlowLayout mFlowLayout;
    /**
     * Oldest-first mirror of the chips: new entries are appended here while their views go to
     * index 0 of mFlowLayout, so entry i sits at view index allChild - 1 - i.
     */
    private List<SearchHistoryInfo> historyList;
    /**
     * Child count of mFlowLayout after the last chip was added; addFlowView uses it to map a list
     * index to a view index.
     */
    private int allChild;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the fragment is attached to an Activity; any other Context makes this cast throw
        // ClassCastException.
        activity = (Activity) context;
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing "id" argument leaves categoryId at 0, the all-categories search.
            categoryId = bundle.getInt("id", 0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    protected NewsPresenter createPresenter() {
        return new NewsPresenter(this);
    }

    @Override
    protected void initView(View view) {
        // Makes the status bar transparent over topLayout, then switches to dark status bar icons
        // on a white bar.
        StatusBarUtil.setTransparentForImageViewInFragment(getActivity(), topLayout);
        StatusBarUtil.setLightMode(activity);
        StatusBarUtil.setColor(activity, getResources().getColor(android.R.color.white), 0);
        // Opens the keyboard at once so the user can type without tapping the field first.
        KeyboardUtils.showSoftInput(getViewContext());
        searchEdit.addTextChangedListener(watcher);
        //键盘搜索
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!TextUtils.isEmpty(q)) {
                    KeyboardUtils.hideSoftInput(searchEdit);
                    //记录搜索关键字，直接添加到历史记录视图，避免重新刷新，更新视图
                    info = new SearchHistoryInfo(q, System.currentTimeMillis());
                    addFlowView(info);
                    //插入数据库
                    mPresenter.insertSearch(activity, info);
                    //隐藏历史记录
                    mFlowLayout.setVisibility(View.GONE);
                } else {
                    // Shown when the search key is pressed with an empty or whitespace-only field,
                    // since q is trimmed.
                    ToastUtils.showShort("输入您想了解的资讯吧！");
                }
            }
            return false;
        });
        initRv();
    }

    @Override
    public void onResume() {
        super.onResume();
        // History is read from the database only on the first resume; returning from
        // ArticleActivity keeps the chips already built, which addFlowView has kept current.
        if (isFirstLoad) {
            loadData(null);
            isFirstLoad = false;
        }
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        mInflater = LayoutInflater.from(activity);
        //查询数据库
        List<SearchHistoryInfo> tempList = SearchDBManager.getOpenHelper(activity).queryAllHistory();
        if (tempList != null && !tempList.isEmpty()) {
            XLog.e("dev", "【loadData】search history :" + tempList.toString());
            initFlowView(tempList);
        } else {
            // Nothing saved, so the clear-history row is hidden.
            clearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化流式布局，逐个增加view
     *
     * @param tempList 历史记录数据
     */
    private void initFlowView(List<SearchHistoryInfo> tempList) {
        for (SearchHistoryInfo info : tempList) {
            addFlowView(info);
        }
    }

    /**
     * 将数据添加到流式布局
     * 插入到第一位
     */
    private void addFlowView(SearchHistoryInfo info) {
        // Created lazily, since the first call may come from loadData or from a search.
        if (historyList == null) {
            historyList = new ArrayList<>();
        }
        // Example: adding "a" with historyList [a, b, c] and chips [c, b, a], allChild is 3. The
        // match is at i = 0, so list entry 0 and view 3 - 1 - 0 = 2 are removed. Then "a" is
        // appended, giving [b, c, a] and chips [a, c, b].
        if (!historyList.isEmpty()) {
            //禁止重复记录
            int listSize = historyList.size();
            for (int i = 0; i < listSize; i++) {
                // Duplicates are matched by content alone; the timestamp of the stored entry is
                // ignored.
                if (historyList.get(i).content.equals(info.content)) {
                    // A match at the last index is already the front chip, so nothing moves and no
                    // duplicate is added.
                    if (i == listSize - 1) {
                        //不操作
                        return;
                    } else {
                        //移除该数据
                        historyList.remove(i);
                        //移除历史记录相关
                        mFlowLayout.removeViewAt(allChild - 1 - i);
                        break;
                    }
                }
            }
        }
        //把数据添加到列表末尾
        historyList.add(info);
        TextView textView = (TextView) mInflater.inflate(R.layout.item_search, mFlowLayout, false);
        textView.setText(info.content);
        // Caps a chip at the screen width less its own padding, so one long keyword cannot be
        // wider than the screen.
        textView.setMaxWidth(ScreenUtils.getScreenWidth() - textView.getPaddingStart() - textView.getPaddingEnd());
        // The lambda captures this info, so the chip replays its own keyword even after
        // historyList changes.
        textView.setOnClickListener(view -> clickHistory(info));
        // 插入到第一条
        mFlowLayout.addView(textView, 0);
        // Refreshed after every add, so the next duplicate removal maps indexes against the
        // current child count.
        allChild = mFlowLayout.getChildCount();
    }

    /**
     * 搜索历史关键字
     */
    private void clickHistory(SearchHistoryInfo info) {
        KeyboardUtils.hideSoftInput(activity);
        //插入到第一条记录
        mPresenter.insertSearch(activity, info);
        //去搜索
        searchEdit.setText(info.content);
        // The setText above fires the watcher, which runs search() for this keyword; the cursor is
        // then put at the end of the text.
        searchEdit.setSelection(info.content.length());
        // Moves the tapped chip to the front, or leaves it if it is already there.
        addFlowView(info);
    }

    private void initRv() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setHasFixedSize(true);
        mList = new ArrayList<>();
        mAdapter = new BaseQuickAdapter<Article, BaseViewHolder>(R.layout.item_news, mList) {
            @Override
            protected void convert(BaseViewHolder helper, Article item) {
                // Shows the image with 4 dp rounded corners, using default_banner in both image
                // slots passed to the loader.
                ImageLoaderFactory.createDefault().displayRoundedCorners(activity, (ImageView) helper.getView(R.id.item_news_pic),
                        item.img, ConvertUtils.dp2px(4), R.mipmap.default_banner, R.mipmap.default_banner);
                helper.setText(R.id.item_news_title, item.title);
                ((TextView) helper.getView(R.id.item_news_intro)).setMaxLines(1);
                ((TextView) helper.getView(R.id.item_news_intro)).setEllipsize(TextUtils.TruncateAt.END);
                helper.setText(R.id.item_news_intro, item.intro);
                // Needs item.category to be set; a null category throws here.
                helper.setText(R.id.item_news_type, item.category.name);
                helper.setText(R.id.item_news_time, TimerUtil.getTimeFormatText(item.createdAt));
            }
        };
        // The history entry stores the typed keyword q, not the article title, so a result tap
        // saves what the user searched for.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            //记录搜索关键字
            info = new SearchHistoryInfo(q, System.currentTimeMillis());
            //插入到第一条记录
            mPresenter.insertSearch(activity, info);
            //隐藏键盘
            KeyboardUtils.hideSoftInput(searchEdit);
            //去资讯详情
            startActivity(ArticleActivity.getLaunchIntent(activity, mList.get(position)));
            //添加历史记录
            addFlowView(info);
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    @OnClick({R.id.search_cancel_tv, R.id.search_clear_iv, R.id.search_del_iv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_cancel_tv://取消
                // Without a callback the cancel button does nothing, not even hiding the keyboard.
                if (searchCallback != null) {
                    KeyboardUtils.hideSoftInput(searchEdit);
                    searchCallback.onFinish();
                }
                break;
            case R.id.search_clear_iv://清空历史记录
                KeyboardUtils.hideSoftInput(activity);
                // Asks for confirmation first; the database, the chips and historyList are cleared
                // only in the dialog callback.
                CommonDialog dialog = CommonDialog.getInstance("确认删除全部历史记录？", false, false);
                dialog.setDialogCallback(() -> {
                    //数据库中清空记录
                    mPresenter.delHistory(activity);
                    //流式布局清空视图
                    mFlowLayout.removeAllViews();
                    //隐藏清空历史记录布局
                    clearLayout.setVisibility(View.GONE);
                    if (historyList != null && !historyList.isEmpty()) {
                        historyList.clear();
                    }
                    dialog.dismiss();
                });
                dialog.show(getChildFragmentManager(), CommonDialog.class.getSimpleName());
                break;
            case R.id.search_del_iv://清空关键字
                // Clearing the text fires the watcher's empty branch, which cancels the request
                // and restores the history.
                searchEdit.setText("");
                //隐藏空视图
                hideEmpty();
                break;
        }
    }

    /**
     * 搜索关键字监听
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // q is trimmed, so a field holding only spaces counts as empty and shows the history.
            q = s.toString().trim();
            if (TextUtils.isEmpty(q)) {
                // A reply still on its way belongs to the old keyword.
                mPresenter.onUnsubscribe();
                delImage.setVisibility(View.GONE);
                mFlowLayout.setVisibility(View.VISIBLE);
                hideEmpty();
                // The clear-history row comes back only when there is history to clear.
                if (historyList != null && !historyList.isEmpty() && clearLayout.getVisibility() == View.GONE) {
                    clearLayout.setVisibility(View.VISIBLE);
                }
                // Drops old results and the footer so the history is not shown under them.
                if (mList != null && !mList.isEmpty()) {
                    mList.clear();
                    mAdapter.replaceData(mList);
                    removeFooterView();
                }
            } else {
                delImage.setVisibility(View.VISIBLE);
                clearLayout.setVisibility(View.GONE);
                mFlowLayout.setVisibility(View.GONE);
                // A request goes out on every change to the text, not only on the search key.
                search();
            }
        }
    };

    private void search() {
        // The request for the previous keyword is cancelled, so its late reply cannot replace
        // these results.
        mPresenter.onUnsubscribe();
        // Old results are cleared before the request, so the new reply is not added to them.
        if (mList != null && !mList.isEmpty()) {
            mList.clear();
            mAdapter.replaceData(mList);
            removeFooterView();
        }
        if (categoryId == 0) {//全部
            mPresenter.article(q, null, 20);
        } else {//具体分类
            mPresenter.article(categoryId, q, null, 20);
        }
    }

    @Override
    public void onCategories(ArrayList<CategoriesInfo> list) {

    }

    @Override
    public void onBanner(BannerInfo banner) {

    }

    @Override
    public void onArticle(ArticleResp article) {
        List<Article> tempList = article.list;
        if (tempList != null && !tempList.isEmpty()) {
            //列表数据
            mList.addAll(tempList);
            mAdapter.replaceData(tempList);
            // hasMore false marks this reply as the last one, so the "no more" footer closes the
            // list.
            if (!article.hasMore) {
                addFooterView();
            }
        } else {
            // An empty reply shows the no-results view and keeps the history and the clear row
            // hidden.
            mAdapter.setEmptyView(getErrorView(1));
            showEmpty();
            //隐藏历史记录
            mFlowLayout.setVisibility(View.GONE);
            clearLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNetWorkError(int errorCode) {
        // Every error code shows the same no-network view; errorCode is not read.
        mAdapter.setEmptyView(getErrorView(2));
        showEmpty();
    }

    private void addFooterView() {
        mAdapter.addFooterView(getFooterView(), 0);
    }

    private void removeFooterView() {
        mAdapter.removeFooterView(getFooterView());
    }

    private View getFooterView() {
        if (footerView == null) {
            footerView = getLayoutInflater().inflate(R.layout.layout_footer, mRecyclerView, false);
            ((TextView) footerView.findViewById(R.id.footer_tv)).setText("—— 没有更多了 ——");
        }
        return footerView;
    }

    /**
     * from 1 selects the no-results text and icon, any other value the no-network ones; a new view
     * is inflated on each call.
     */
    private View getErrorView(int from) {
        View errorView = getLayoutInflater().inflate(R.layout.layout_empty, mRecyclerView, false);
        TextView errorTv = (TextView) errorView.findViewById(R.id.empty_tv);
        errorTv.setText(from == 1 ? "没有找到相关内容，请换个关键词试试" : "暂无网络");
        errorTv.setCompoundDrawablesWithIntrinsicBounds(null,
                from == 1 ? getResources().getDrawable(R.mipmap.icon_no_data) : getResources().getDrawable(R.mipmap.icon_no_net),
                null, null);
        return errorView;
    }

    /**
     * 隐藏空布局
     */
    private void hideEmpty() {
        // Guarded because the adapter exists only after initRv, and the empty layout may be
        // absent.
        if (mAdapter != null) {
            FrameLayout emptyLayout = mAdapter.getEmptyLayout();
            if (emptyLayout != null && emptyLayout.getVisibility() == View.VISIBLE) {
                emptyLayout.setVisibility(View.GONE);
            }
        }
    }

    private void showEmpty() {
        if (mAdapter != null) {
            FrameLayout emptyLayout = mAdapter.getEmptyLayout();
            if (emptyLayout != null && emptyLayout.getVisibility() == View.GONE) {
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
