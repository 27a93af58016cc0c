/*
 * Lists the user's own questions under four status tabs (draft, sent, examine and pass), with a
 * count per tab, paging, and per-row edit, publish, delete and audio actions. The status string
 * chooses both the presenter query and the highlighted tab. The marker is the paging cursor: when
 * it is empty or null the next response replaces the list, and otherwise the response is appended.
 * When the user switches tabs, cancheData saves the current tab's rows, cursor and hasMore in
 * three maps keyed by status, and restores them if the new tab has cached rows; otherwise it
 * fetches from the start. The presenter callbacks onQuestion, onFindQuestionCount, onSaveQuestion
 * and onDeleteQuestion feed the results back.
 */
package com.melvanix.as.ui.leteam;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvanix.as.R;
import com.melvanix.as.entity.leteam.QuestionCountModel;
import com.melvanix.as.entity.leteam.QuestionModel;
import com.melvanix.as.entity.resp.ListResp;
import com.melvanix.as.ui.adapter.LeteamQuestionAdapter;
import com.melvanix.as.ui.dialog.CommonDialog;
import com.melvanix.as.ui.dialog.MediaPlayDialog;
import com.melvanix.coremodule.utils.XLog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.HashMap;
import java.util.List;

public class LeTeamMyQuestionActivity extends LeTeamActivity {


    @BindView(R.id.sendImage)
    ImageView sendImage;
    @BindView(R.id.examineImage)
    ImageView examineImage;
    @BindView(R.id.passImage)
    ImageView passImage;
    @BindView(R.id.draftImage)
    ImageView draftImage;
    @BindView(R.id.sendName)
    TextView sendName;
    @BindView(R.id.examineName)
    TextView examineName;
    @BindView(R.id.passName)
    TextView passName;
    @BindView(R.id.draftName)
    TextView draftName;
    @BindView(R.id.sendCount)
    TextView sendCount;
    @BindView(R.id.examineCount)
    TextView examineCount;
    @BindView(R.id.passCount)
    TextView passCount;
    @BindView(R.id.draftCount)
    TextView draftCount;
    @BindView(R.id.dataList)
    RecyclerView dataList;
    private LeteamQuestionAdapter questioinAdapter;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * The status code is sent to the presenter as the query. The codes do not follow tab order:
     * draft is tab 0, send tab 1, examine tab 2 and pass tab 3.
     */
    private  String status = STATUS_DRAFT;
    private  static final String STATUS_DRAFT = "0";
    private  static final String STATUS_SEND = "2";
    private static final String STATUS_EXAMINE = "1";
    private static final String STATUS_PASS = "3";
    /**
     * Paging cursor returned by the last response. It is null before the first load, and
     * TextUtils.isEmpty treats null as empty, so the first response replaces the list.
     */
    private String marker;

    /**
     * The icons are indexed by tab position in the order draft, send, examine, pass, which matches
     * the view arrays built in initView. tabClick reads indices 0 to 3 of all five arrays.
     */
    private int[] tabImageNorRes = { R.mipmap.icon_leteam_my_question_draft_nor,R.mipmap.icon_leteam_my_question_send_nor,R.mipmap.icon_leteam_my_question_examine_nor
            ,R.mipmap.icon_leteam_my_question_pass_nor};
    private int[] tabImageSelRes = { R.mipmap.icon_leteam_my_question_draft_sel,R.mipmap.icon_leteam_my_question_send_sel,R.mipmap.icon_leteam_my_question_examine_sel
            ,R.mipmap.icon_leteam_my_question_pass_sel};
    private ImageView[] tabImageViews;
    private TextView [] tabNameViews;
    private TextView [] tabCountViews;
    /**
     * Per-status caches written by cancheData. hasMoreMap is also updated on every response, so a
     * restored tab gets its last known paging state.
     */
    private HashMap<String,String> markerMap = new HashMap<>();
    private HashMap<String, List<QuestionModel>> dataMap = new HashMap<>();
    private HashMap<String, Boolean> hasMoreMap = new HashMap<>();
    /**
     * Holds the four counts shown on the tabs. It comes from the intent or from
     * onFindQuestionCount and must be non-null before setCountData runs.
     */
    private QuestionCountModel model;

    /**
     * Opens the screen with counts already known, so initView can show them without a count
     * request.
     */
    public static void getInstance(Context context, QuestionCountModel model) {
        Intent intent = new Intent(context, LeTeamMyQuestionActivity.class);
        intent.putExtra("data", model);
        context.startActivity(intent);
    }
    /**
     * Opens directly on the pass tab. No count model is passed, so initView requests the counts.
     */
    public static void getInstance(Context context) {
        Intent intent = new Intent(context, LeTeamMyQuestionActivity.class);
        intent.putExtra("isPass", true);
        context.startActivity(intent);
    }
    /**
     * Both spinners are stopped so the list does not stay stuck in refresh or load-more after a
     * failed request.
     */
    @Override
    public void onError(String errorMsg) {
        super.onError(errorMsg);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_leteam_my_question;
    }

    @Override
    protected void initView() {

        // Without a model from the intent the counts are requested and shown later by
        // onFindQuestionCount; with a model they are shown at once.
        model = (QuestionCountModel) getIntent().getSerializableExtra("data");
        if(model == null){
            mPresenter.findMyQuestionNumbers();
        }else {
            setCountData();
        }
        // The arrays must exist before tabClick(3) below, which indexes them.
        tabImageViews = new ImageView[]{draftImage,sendImage,examineImage,passImage};
        tabNameViews = new TextView[]{draftName,sendName,examineName,passName};
        tabCountViews = new TextView[]{draftCount,sendCount,examineCount,passCount};
        setTitleText("我的问题");
        dataList.setLayoutManager(new LinearLayoutManager(this));
        if(getIntent().getBooleanExtra("isPass",false)){
            status = STATUS_PASS;
            tabClick(3);
        }

        // The adapter starts with pass-type rows only when the screen was opened with isPass, and
        // with draft rows otherwise. The row callback passes the tapped child view's id, the
        // position and the row's model.
        questioinAdapter = new LeteamQuestionAdapter(this, STATUS_PASS.equals(status) ? LeteamQuestionAdapter.LIST_TYPE.MY_PASS : LeteamQuestionAdapter.LIST_TYPE.MY_DRAFT,
                (resId, pos, model) -> {
                    switch (resId) {
                        case R.id.editClick:
                            LeTeamMakeQuestionActivity.getInstance(this, model);
                            break;
                        case R.id.sendClick:
                            CommonDialog quesetionSend = CommonDialog.getInstance("是否立即发布问题?");
                            quesetionSend.setDialogCallback(()->{
                                // Publishing saves the draft's own fields again through
                                // saveQuestion; the onSaveQuestion callback then reloads the list
                                // and counts.
                                mPresenter.saveQuestion(model.id, model.commentContent, model.commentAudioUrl, model.commentAudioDuration, model.imageInfo, model.topicId, 1);
                            });
                            quesetionSend.show(getSupportFragmentManager(),"");
                            break;
                        case R.id.deleteClick:
                            CommonDialog commonDialog = CommonDialog.getInstance("删除问题？");
                            commonDialog.setDialogCallback(new CommonDialog.DialogCallback() {
                                @Override
                                public void onConfirm() {
                                    // The loading view stays up until onDeleteQuestion hides it
                                    // after the delete succeeds.
                                    showLoadingView();
                                    mPresenter.deleteQuestion(model.id + "");
                                }
                            });
                            commonDialog.show(getSupportFragmentManager(), CommonDialog.class.getSimpleName());
                            break;
                        case R.id.voiceIv:
                            MediaPlayDialog mediaPlayDialog = new MediaPlayDialog(model.commentAudioUrl,model.commentAudioDuration);
                            mediaPlayDialog.show(getSupportFragmentManager(),"\'");
                            break;
                    }
                }
        );
        dataList.setAdapter(questioinAdapter);

        // Row taps open the detail screen only on the send tab; on other tabs they are ignored.
        questioinAdapter.setOnItemClickListener(((adapter, view, position) -> {
            if (STATUS_SEND.equals(status)) {
                LeTeamQuestionDetailActivity.getInstance(this,questioinAdapter.getData().get(position));
            }
        }));

        // Pull-to-refresh clears the cursor so the response replaces the list, and it also reloads
        // the tab counts.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            marker = "";
            mPresenter.findMyQuestion(status,marker);
            mPresenter.findMyQuestionNumbers();
            System.out.println("@@@@@@@@");
        });
        // Load-more reuses the cursor from the last response, so the next page is appended.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mPresenter.findMyQuestion(status,marker);
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the screen reloads the draft tab from the start when it already shows rows,
        // so edits made in the question editor appear. Other tabs, and an empty draft list, are
        // not reloaded here.
        if(status == STATUS_DRAFT && !questioinAdapter.getData().isEmpty()){
            refreshLayout.autoRefreshAnimationOnly();
            marker = "";
            mPresenter.findMyQuestion(status,marker);
            mPresenter.findMyQuestionNumbers();
        }
    }
    @Override
    protected void loadData(Bundle savedInstanceState) {
        // The first load uses the current status (draft, or pass when opened with isPass) and a
        // null cursor, so the response replaces the list.
        refreshLayout.autoRefreshAnimationOnly();
        mPresenter.findMyQuestion(status,marker);
    }

    /**
     * Each count label is formatted from a field of model; for example, a draftCount of 3 shows
     * "3个问题".
     */
    private void setCountData(){
        draftCount.setText(String.format("%d个问题",model.draftCount));
        sendCount.setText(String.format("%d个问题",model.adoptCount));
        examineCount.setText(String.format("%d个问题",model.reviewedCount));
        passCount.setText(String.format("%d个问题",model.rejectCount));
    }
    @Override
    public void onFindQuestionCount(QuestionCountModel model) {
        this.model = model;
        setCountData();

    }

    @Override
    public void onSaveQuestion() {
        // After a save, the current tab reloads from the start and the counts refresh. The examine
        // tab's cache is dropped, so the next switch to that tab fetches fresh rows instead of
        // restoring old ones.
        marker = "";
        refreshLayout.autoRefreshAnimationOnly();
        mPresenter.findMyQuestion(status,marker);
        mPresenter.findMyQuestionNumbers();
        markerMap.remove(STATUS_EXAMINE);
        dataMap.remove(STATUS_EXAMINE);
    }

    @Override
    public void onQuestion(ListResp<QuestionModel> list) {
        // An empty cursor marks the first page, which replaces the rows and ends the refresh. Any
        // other cursor appends rows and ends load-more. The cursor is then advanced for the next
        // page.
        if (TextUtils.isEmpty(marker)) {
            questioinAdapter.setNewData(list.list);
            refreshLayout.finishRefresh();
        } else {
            questioinAdapter.addData(list.list);
            refreshLayout.finishLoadMore();
        }
        marker = list.marker;

        // hasMore enables or disables both the adapter's and the layout's load-more, and it is
        // remembered per status for cancheData.
        questioinAdapter.setEnableLoadMore(this, dataList, list.hasMore);
        refreshLayout.setEnableLoadMore(list.hasMore);
        hasMoreMap.put(status, list.hasMore);
        // The empty view is set only when no rows remain after this response.
        if(questioinAdapter.getData().size() == 0){
            questioinAdapter.setEmptyView(getErrorView(1));
        }
    }

    /**
     * Order matters: the old tab is saved under the old status before status is reassigned. Only a
     * non-empty cached list is restored; an empty or missing one triggers a fresh fetch. A missing
     * hasMore entry counts as false through Boolean.TRUE.equals.
     */
    private void cancheData(String newStatus){
        markerMap.put(status, marker);
        dataMap.put(status, questioinAdapter.getData());
        status = newStatus;
        if (dataMap.containsKey(status) && !dataMap.get(status).isEmpty()) {
            questioinAdapter.setNewData(dataMap.get(status));
            marker = markerMap.get(status);
            boolean hasMore = Boolean.TRUE.equals(hasMoreMap.get(status));
            questioinAdapter.setEnableLoadMore(this, dataList, hasMore);
            refreshLayout.setEnableLoadMore(hasMore);
        } else {
            refreshLayout.autoRefreshAnimationOnly();
            marker = "";
            mPresenter.findMyQuestion(status,marker);
        }
    }

    @OnClick({R.id.sendClick,R.id.passClick,R.id.examineClick,R.id.draftClick,R.id.creaetQuestionClick})
    void onClick(View view) {
        XLog.i("refreshLayout.getState():" + refreshLayout.getState());
        // Tab taps are accepted only in the None or ReleaseToRefresh states, so a running refresh
        // or load cannot deliver its response into another tab's list.
        if ((refreshLayout.getState() == RefreshState.None) || (refreshLayout.getState() == RefreshState.ReleaseToRefresh)) {
            switch (view.getId()){
                case R.id.sendClick:
                    // Tapping the tab already shown does nothing, which keeps its rows and cursor
                    // as they are.
                    if(!STATUS_SEND.equals(status)){
                        cancheData(STATUS_SEND);
                        tabClick(1);
                        questioinAdapter.setListType(LeteamQuestionAdapter.LIST_TYPE.MY_SEND);
                    }

                    break;
                case R.id.examineClick:
                    if(!STATUS_EXAMINE.equals(status)){
                        cancheData(STATUS_EXAMINE);
                        tabClick(2);
                        questioinAdapter.setListType(LeteamQuestionAdapter.LIST_TYPE.MY_EXAMINE);
                    }

                    break;
                case R.id.passClick:
                    if(!STATUS_PASS.equals(status)){
                        cancheData(STATUS_PASS);
                        tabClick(3);
                        questioinAdapter.setListType(LeteamQuestionAdapter.LIST_TYPE.MY_PASS);
                    }

                    break;

                case R.id.draftClick:
                    if(!STATUS_DRAFT.equals(status)){
                        cancheData(STATUS_DRAFT);
                        tabClick(0);
                        questioinAdapter.setListType(LeteamQuestionAdapter.LIST_TYPE.MY_DRAFT);
                    }

                    break;
                // Creating a question opens the editor; the draft reload in onResume then shows
                // the new row when drafts are already listed.
                case R.id.creaetQuestionClick:
                    Intent intent = new Intent(this,LeTeamMakeQuestionActivity.class);
                    startActivity(intent);
                    break;

            }
        }
    }

    /**
     * 加载错误界面
     */
    private View getErrorView(int type) {
        // The view is inflated with dataList as the parent only for layout parameters. It is not
        // attached, because the adapter places it as the empty view.
        View errorView = getLayoutInflater().inflate(R.layout.layout_empty, dataList, false);
        TextView tv = errorView.findViewById(R.id.empty_tv);
        // Type 1 selects the no-questions text and icon, and any other value selects the
        // no-network pair; only 1 is passed in this class.
        tv.setText(type ==1 ?"暂无问题":"暂无网络");
        tv.setCompoundDrawablesWithIntrinsicBounds(null,type ==1 ?ContextCompat.getDrawable(this,R.mipmap.icon_no_data):ContextCompat.getDrawable(this,R.mipmap.icon_no_net),null,null);
        return errorView;
    }


    @Override
    public void onDeleteQuestion() {
        // After a delete, the current tab reloads from the start so the removed row disappears.
        // The counts are not requested again here.
        hideLoadingView();
        marker = "";
        mPresenter.findMyQuestion(status,marker);
    }

    /**
     * Gives tab p the selected icon and the darker text color, and resets every other tab to the
     * normal icon and lighter color. p must be from 0 to 3 in tab order.
     */
    private void tabClick(int p){
        for (int i = 0; i <4; i++){
            if(i == p){
                tabImageViews[i].setImageResource(tabImageSelRes[i]);
                tabNameViews[i].setTextColor(Color.parseColor("#ff333333"));
                tabCountViews[i].setTextColor(Color.parseColor("#ff333333"));
            }else {
                tabImageViews[i].setImageResource(tabImageNorRes[i]);
                tabNameViews[i].setTextColor(Color.parseColor("#ff999999"));
                tabCountViews[i].setTextColor(Color.parseColor("#ff999999"));
            }
        }
    }

}
