/*
 * Shows the user's answers in three tabs keyed by the status strings "2", "1" and "3", with an
 * answer count per tab and a paged list that supports pull-to-refresh and load-more. initView
 * builds the row adapter and the refresh listeners, and loadData asks for the first page.
 * Presenter callbacks (onAnswter, onFindAnswerCount, onDeleteAnswter, onError) then fill in the
 * list and counts and stop the indicators. Paging works through marker: when it is null or empty
 * the response replaces the list, otherwise it is appended, and each response supplies the next
 * marker. Switching tabs stores the current list and marker per status and restores them, or
 * fetches afresh when the cached list is empty.
 */
package com.melvanix.as.ui.leteam;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.melvanix.as.R;
import com.melvanix.as.entity.leteam.AnswerCountModel;
import com.melvanix.as.entity.leteam.AnswerModel;
import com.melvanix.as.entity.resp.ListResp;
import com.melvanix.as.ui.adapter.BaseLoadMoreAdapter;
import com.melvanix.as.ui.adapter.Holder;
import com.melvanix.as.ui.dialog.CommonDialog;
import com.melvanix.as.ui.dialog.MediaPlayDialog;
import com.melvanix.as.utils.DateUtil;
import com.melvanix.coremodule.utils.XLog;
import com.melvanix.coremodule.utils.image.ImageLoaderFactory;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.HashMap;
import java.util.List;

/**
 * 我的回答
 */

public class LeTeamMyAnswerActivity extends LeTeamActivity {

    /**
     * Status codes sent to findMyAnswer and used as cache keys. The tab order is send, examine,
     * pass (positions 0, 1, 2), which is not the numeric order of the codes.
     */
    private static final String STATUS_SEND = "2";
    private static final String STATUS_EXAMINE = "1";
    private static final String STATUS_PASS = "3";

    @BindView(R.id.sendImage) ImageView sendImage;
    @BindView(R.id.sendName) TextView sendName;
    @BindView(R.id.sendCount) TextView sendCount;
    @BindView(R.id.examineImage) ImageView examineImage;
    @BindView(R.id.examineName) TextView examineName;
    @BindView(R.id.examineCount) TextView examineCount;
    @BindView(R.id.passImage) ImageView passImage;
    @BindView(R.id.passName) TextView passName;
    @BindView(R.id.passCount) TextView passCount;
    @BindView(R.id.dataList) RecyclerView dataList;
    @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;

    private BaseLoadMoreAdapter<AnswerModel, Holder> answerAdapter;

    /**
     * Starts on the send tab. marker starts as null, which TextUtils.isEmpty treats as empty, so
     * the first response replaces the list.
     */
    private String status = STATUS_SEND;
    private String marker;

    /**
     * Both arrays are indexed by tab position 0 to 2 in the same order as tabImageViews; tabClick
     * pairs them by that index.
     */
    private int[] tabImageNorRes = new int[]{R.mipmap.icon_leteam_my_question_send_nor, R.mipmap.icon_leteam_my_question_examine_nor, R.mipmap.icon_leteam_my_question_pass_nor};
    private int[] tabImageSelRes = new int[]{R.mipmap.icon_leteam_my_question_send_sel, R.mipmap.icon_leteam_my_question_examine_sel, R.mipmap.icon_leteam_my_question_pass_sel};

    private TextView[] tabNameViews, tabCountViews;
    private ImageView[] tabImageViews;
    private AnswerCountModel model;

    /**
     * Per-status caches filled by cacheData when the user leaves a tab; markerMap keeps where that
     * tab's paging stopped.
     */
    private HashMap<String, String> markerMap = new HashMap<>();
    private HashMap<String, List<AnswerModel>> dataMap = new HashMap<>();

    @Override
    public void onError(String msg) {
        // Both indicators are stopped because the failed request could have been either a refresh
        // or a load-more.
        super.onError(msg);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * Passes the counts in the intent, so initView can show them without requesting them.
     */
    public static void getInstance(Context mContext, AnswerCountModel model) {
        Intent intent = new Intent(mContext, LeTeamMyAnswerActivity.class);
        intent.putExtra("data", model);
        mContext.startActivity(intent);
    }

    /**
     * Opens on the pass tab and passes no counts, so initView requests them.
     */
    public static void getInstance(Context mContext) {
        Intent intent = new Intent(mContext, LeTeamMyAnswerActivity.class);
        intent.putExtra("isPass", true);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_leteam_my_answer;
    }

    @Override
    protected void initView() {
        setTitleText("我的回答");

        // The order here must match the resource arrays and the positions that tabClick receives.
        tabImageViews = new ImageView[]{sendImage, examineImage, passImage};
        tabNameViews = new TextView[]{sendName, examineName, passName};
        tabCountViews = new TextView[]{sendCount, examineCount, passCount};


        model = (AnswerCountModel) getIntent().getSerializableExtra("data");
        // Without counts from the intent, they are requested, and the reply arrives in
        // onFindAnswerCount.
        if (model == null) {
            mPresenter.findMyAnswerNumbers();
        } else {
            setCountData();
        }

        // status must be set here, before loadData issues the first request, so the first page is
        // loaded for the pass tab.
        if (getIntent().getBooleanExtra("isPass", false)) {
            status = STATUS_PASS;
            tabClick(2);
        }

        dataList.setLayoutManager(new LinearLayoutManager(this));
        answerAdapter = new BaseLoadMoreAdapter<AnswerModel, Holder>(R.layout.item_le_my_answer) {
            @Override
            protected void convert(Holder helper, AnswerModel item) {
                if (item.commentAudioUrl.isEmpty()) {
                    helper.hideViews(R.id.answerVoice);
                }else{
                    helper.showViews(R.id.answerVoice);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) helper.getView(R.id.answervoiceIv).getLayoutParams();
                    // Weight is the duration with a floor of 15: an 8-second clip gets 15 and a
                    // 40-second clip gets 40, so the bar only grows for clips longer than 15
                    // seconds.
                    layoutParams.weight = item.commentAudioDuration > 15 ? item.commentAudioDuration : 15;
                    helper.setText(R.id.answervoiceTimeTv, item.commentAudioDuration + "S");
                }

                if (item.commentContent.isEmpty()) {
                    helper.hideViews(R.id.answerTv);
                }else{
                    helper.showViews(R.id.answerTv);
                    helper.setText(R.id.answerTv, item.commentContent);
                }
                helper.setText(R.id.answerCreateAtTv,DateUtil.getDateStr(item.createAt,"yyyy-MM-dd HH:mm:ss"));

                // Reads the activity's current status at bind time: the pass and examine tabs show
                // delete, and the send tab shows edit.
                switch (status) {
                    case STATUS_PASS://已通过
                        helper.hideViews(R.id.fixClick);
                        helper.showViews(R.id.deleteClick);
                        break;
                    case STATUS_SEND://已发布
                        helper.hideViews(R.id.deleteClick);
                        helper.showViews(R.id.fixClick);
                        break;
                    case STATUS_EXAMINE://审核中
                        helper.hideViews(R.id.fixClick);
                        helper.showViews(R.id.deleteClick);
                        break;
                }
                // One listener serves the four child views listed after it and dispatches on the
                // tapped view's id.
                helper.setViewsClick(view -> {
                    switch (view.getId()) {
                        case R.id.fixClick:
                            LeTeamFixAnswerActivity.getInstance(getContext(), item);
                            break;
                        case R.id.deleteClick:
                            CommonDialog commonDialog = CommonDialog.getInstance("删除回答？");
                            // The delete request is sent only after the dialog is confirmed; its
                            // result comes back through onDeleteAnswter.
                            commonDialog.setDialogCallback(()->{
                                showLoadingView();
                                mPresenter.deleteAnswer(""+item.id);
                            });
                            commonDialog.show(getSupportFragmentManager(), CommonDialog.class.getSimpleName());
                            break;
                        case R.id.answervoiceIv:
                            new MediaPlayDialog(item.commentAudioUrl).show(getSupportFragmentManager(), "");
                            break;
                        case R.id.voiceIv:
                            new MediaPlayDialog(item.question.commentAudioUrl).show(getSupportFragmentManager(), "");
                            break;
                    }
                }, R.id.fixClick, R.id.deleteClick, R.id.answervoiceIv,R.id.voiceIv);


                // A row without a question hides the whole question block and returns early, so
                // the topic name further down is not set for that row.
                if (item.question == null) {
                    helper.hideViews(R.id.questionLayout);
                    return;
                }

                helper.showViews(R.id.questionLayout);
                ImageLoaderFactory.createDefault().displayCircle(
                        getContext(),
                        helper.getImageView(R.id.userHeadIv),
                        item.question.user.avatar,
                        R.mipmap.default_avatar,
                        R.mipmap.default_avatar);


                if (TextUtils.isEmpty(item.question.user.nick)) {
                    // With no nickname, the last 11 characters of the mobile number are masked to
                    // keep the first 3 and last 4: "12345678901" becomes "123****8901".
                    String mobile = item.question.user.mobile.substring(item.question.user.mobile.length() - 11);
                    mobile = mobile.substring(0, 3) + "****" + mobile.substring(7);
                    helper.setText(R.id.userNameTv, mobile);
                } else {
                    helper.setText(R.id.userNameTv, item.question.user.nick);
                }
                // The question shows its audit time to the minute, while the answer above shows
                // its creation time to the second.
                helper.setText(R.id.createTimeTv, DateUtil.getDateStr(item.question.auditAt,"yyyy-MM-dd HH:mm"));
                if (TextUtils.isEmpty(item.question.commentAudioUrl)) {
                    helper.getView(R.id.questionVoice).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.questionVoice).setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) helper.getView(R.id.voiceIv).getLayoutParams();
                    layoutParams.weight = item.question.commentAudioDuration > 15 ? item.question.commentAudioDuration : 15;
                    helper.setText(R.id.voiceTimeTv, item.question.commentAudioDuration + "S");
                }

                if (TextUtils.isEmpty(item.question.commentContent)) {
                    helper.getView(R.id.questionTv).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.questionTv).setVisibility(View.VISIBLE);
                    helper.setText(R.id.questionTv, item.question.commentContent);
                }
                // The top marker is shown only when sort is greater than 1.
                helper.getView(R.id.iconTop).setVisibility(item.question.sort > 1 ? View.VISIBLE : View.GONE);

                JsonArray imgarr = null;
                try{
                    // imageInfo is turned into a string and parsed as JSON. If the parsed value is
                    // not an array, getAsJsonArray throws IllegalStateException, imgarr stays
                    // null, and the image area is hidden below.
                    imgarr = new JsonParser().parse(String.valueOf(item.question.imageInfo)).getAsJsonArray();
                }catch (java.lang.IllegalStateException e){
                    System.out.println(item.question.imageInfo);
                    e.printStackTrace();
                }



                int[] img = new int[]{R.id.image1, R.id.image2, R.id.image3};

                if (imgarr == null || imgarr.size() <= 0) {
                    helper.getView(R.id.imageLayout).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.imageLayout).setVisibility(View.VISIBLE);
                    // All three slots are reset before any are shown, so a recycled row does not
                    // keep images from an earlier item. For example, with two URLs, image1 and
                    // image2 are shown and image3 stays hidden; any URLs past the third are
                    // ignored.
                    helper.inVisibleViews(img);
                    for (int i = 0; i < 3; i++) {
                        if (i >= imgarr.size())
                            break;
                        helper.setImageUrl(img[i], imgarr.get(i).getAsString(), 5);
                        helper.showViews(img[i]);
                    }
                }

                helper.setText(R.id.conversationName, "#" + item.topicName);
            }
        };
        answerAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping a row opens the detail screen for that row's question, not for the answer.
            LeTeamQuestionDetailActivity.getInstance(LeTeamMyAnswerActivity.this, answerAdapter.getData().get(position).question);
        });
        dataList.setAdapter(answerAdapter);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Clearing marker makes onAnswter replace the list; the counts are refreshed together
            // with the first page.
            marker = "";
            mPresenter.findMyAnswer(status, marker);
            mPresenter.findMyAnswerNumbers();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Sends the marker stored from the last response, so the next page is appended.
            mPresenter.findMyAnswer(status, marker);
        });
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // Only starts the refresh animation; the request itself is made directly on the next line.
        refreshLayout.autoRefreshAnimationOnly();
        mPresenter.findMyAnswer(status, marker);
    }

    private void setCountData() {
        // The counts are assigned in this fixed order: adoptCount to the send tab, reviewedCount
        // to the examine tab, rejectCount to the pass tab.
        sendCount.setText(String.format("%d个回答", model.adoptCount));
        examineCount.setText(String.format("%d个回答", model.reviewedCount));
        passCount.setText(String.format("%d个回答", model.rejectCount));
    }

    @Override
    public void onFindAnswerCount(AnswerCountModel model) {
        this.model = model;
        setCountData();
    }

    @Override
    public void onAnswter(ListResp<AnswerModel> data) {
        // The marker still holds the value sent with the request, so an empty one means this is a
        // first page.
        if (TextUtils.isEmpty(marker)) {
            answerAdapter.setNewData(data.list);
        } else {
            answerAdapter.addData(data.list);
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // The new marker is stored only after the replace-or-append choice above, which depends on
        // the old value.
        marker = data.marker;
        answerAdapter.setEnableLoadMore(LeTeamMyAnswerActivity.this,dataList, data.hasMore);
        refreshLayout.setEnableLoadMore(data.hasMore);
        // The empty view is set only when the list has no rows after this response.
        if (answerAdapter.getData().size() == 0) {
            answerAdapter.setEmptyView(getErrorView(1));
        }
    }

    @Override
    public void onDeleteAnswter() {
        // After a delete, the current tab reloads from its first page and the counts are fetched
        // again, since a tab's total has changed.
        hideLoadingView();
        refreshLayout.autoRefreshAnimationOnly();
        marker = "";
        mPresenter.findMyAnswer(status, marker);
        mPresenter.findMyAnswerNumbers();
    }

    @OnClick({R.id.sendClick, R.id.examineClick, R.id.passClick})
    void onClick(View view) {
        XLog.i("refreshLayout.getState():" + refreshLayout.getState());
        // Tab taps are ignored while a refresh or load-more is running. onAnswter writes into the
        // adapter whatever status the request was for, so a late reply would otherwise land in the
        // new tab.
        if (refreshLayout.getState() != RefreshState.None && refreshLayout.getState() != RefreshState.ReleaseToRefresh)
            return;
        switch (view.getId()) {
            case R.id.sendClick:
                // Tapping the tab that is already selected does nothing.
                if (STATUS_SEND.equals(status))
                    return;
                cacheData(STATUS_SEND);
                tabClick(0);
                break;
            case R.id.examineClick:
                if (STATUS_EXAMINE.equals(status))
                    return;
                cacheData(STATUS_EXAMINE);
                tabClick(1);
                break;
            case R.id.passClick:
                if (STATUS_PASS.equals(status))
                    return;
                cacheData(STATUS_PASS);
                tabClick(2);
                break;
        }
    }

    private void cacheData(String newStatus) {
        // The outgoing tab's marker and list must be saved before status changes, because they are
        // keyed by the old status.
        markerMap.put(status, marker);
        dataMap.put(status, answerAdapter.getData());

        status = newStatus;

        // An empty cached list counts as no cache, so a tab that had no rows is fetched again on
        // every visit.
        if (dataMap.containsKey(status) && !dataMap.get(status).isEmpty()) {
            answerAdapter.setNewData(dataMap.get(status));
            answerAdapter.notifyDataSetChanged();
            marker = markerMap.get(status);
        } else {
            // Clears the rows and resets marker so the coming response replaces the list.
            answerAdapter.setNewData(null);
            refreshLayout.autoRefreshAnimationOnly();
            marker = "";
            mPresenter.findMyAnswer(status, marker);
        }
    }

    /**
     * The parameter shadows the status field: 1 selects the no-answers text and icon, and any
     * other value selects the no-network ones.
     */
    private View getErrorView(int status) {
        View view = getLayoutInflater().inflate(R.layout.layout_empty, dataList, false);
        TextView tv = view.findViewById(R.id.empty_tv);
        tv.setText(status == 1 ? "暂无回答" : "暂无网络");
        tv.setCompoundDrawablesWithIntrinsicBounds(
                null, status == 1 ?
                        ContextCompat.getDrawable(this, R.mipmap.icon_no_data) :
                        ContextCompat.getDrawable(this, R.mipmap.icon_no_net),
                null, null);
        return view;
    }

    /**
     * Only changes tab styling; callers set status and load the data themselves.
     */
    private void tabClick(int p) {
        for (int i = 0; i < 3; i++) {
            if (i == p) {
                tabImageViews[i].setImageResource(tabImageSelRes[i]);
                tabNameViews[i].setTextColor(Color.parseColor("#ff333333"));
                tabCountViews[i].setTextColor(Color.parseColor("#ff333333"));
            } else {
                tabImageViews[i].setImageResource(tabImageNorRes[i]);
                tabNameViews[i].setTextColor(Color.parseColor("#ff999999"));
                tabCountViews[i].setTextColor(Color.parseColor("#ff999999"));
            }
        }
    }
}
