/*
 * Shows the questions posted under one discussion topic, with a two-column topic picker that drops
 * down from the title. The starting topic arrives as a serialized intent extra. initView wires the
 * adapters and click handlers, then loadData asks the presenter for every topic and for the first
 * page of questions under the chosen topic. Presenter callbacks fill the adapters or patch single
 * rows in place. The marker field carries the paging cursor between requests, and an empty marker
 * means the first page.
 */
package com.melvanix.as.ui.leteam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.melvanix.as.R;
import com.melvanix.as.entity.leteam.DiscussModel;
import com.melvanix.as.entity.leteam.QuestionModel;
import com.melvanix.as.entity.leteam.UserQuestionRelModel;
import com.melvanix.as.entity.resp.ListResp;
import com.melvanix.as.ui.adapter.Holder;
import com.melvanix.as.ui.adapter.LeteamQuestionAdapter;
import com.melvanix.as.ui.dialog.CommonDialog;
import com.melvanix.as.ui.dialog.MediaPlayDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 乐团提问列表
 */
public class LeTeamQuestionListActivity extends LeTeamActivity {

    @BindView(R.id.dataList)
    RecyclerView dataList;
    @BindView(R.id.conversationList)
    RecyclerView conversationList;
    @BindView(R.id.conversationLayout)
    FrameLayout conversationLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    private BaseQuickAdapter<DiscussModel, Holder> conversationAdapter; //话题列表
    LeteamQuestionAdapter dataAdapter;  //问题列表

    /**
     * The topic whose questions are listed. findQuestions reads its id, and a tap in the topic
     * picker replaces it.
     */
    private DiscussModel selectModel; //选中的话题
    /**
     * Paging cursor taken from the last response. It is reset to empty whenever the list must
     * start over, so that onQuestion replaces the rows instead of appending to them.
     */
    private String marker = "";
    private final int limit = 10;

    /**
     * Row of the last follow or like tap. onLikeQuestion reads it to patch that row once the
     * server answers.
     */
    private int editPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question_list;
    }

    /**
     * The model must not be null, because initView reads topicName from it without a check.
     */
    public static void getInstance(Context context,DiscussModel model){
        Intent intent = new Intent(context, LeTeamQuestionListActivity.class);
        intent.putExtra("model",model);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setRightText("我要提问");
        setRightTextClickListener(view -> {
            startActivity(new Intent(this, LeTeamMakeQuestionActivity.class));
        });
        // The extra is required; a missing one makes the title line below throw.
        selectModel = (DiscussModel) getIntent().getSerializableExtra("model");

        setTitleText("#".concat(selectModel.topicName),0,null,R.mipmap.icon_conversation_down);
        // Tapping the title shows or hides the topic picker overlay.
        setOnTitleClick(view -> {
            if (conversationLayout.getVisibility() == View.VISIBLE){
                conversationLayout.setVisibility(View.GONE);
            }else {
                conversationLayout.setVisibility(View.VISIBLE);
            }
        });

        dataList.setLayoutManager(new LinearLayoutManager(this));
        conversationList.setLayoutManager(new GridLayoutManager(this,2));

        conversationAdapter = new BaseQuickAdapter<DiscussModel, Holder>(R.layout.item_question_conversation) {
            // A topic with discussionStatus 1 gets the status label and the hot icon on its count.
            // The count shown is actual plus virtual, so 5 actual and 20 virtual show 25.
            @Override
            protected void convert(Holder holder, DiscussModel item) {
                if (item.discussionStatus == 1){
                    holder.getView(R.id.discussionStatusTv).setVisibility(View.VISIBLE);
                    holder.setTextDrawable(R.id.countTv,R.mipmap.icon_question_hot,0,0,0);
                }else {
                    holder.getView(R.id.discussionStatusTv).setVisibility(View.GONE);
                    holder.setTextDrawable(R.id.countTv,0,0,0,0);
                }
                holder.setText(R.id.nameTv,"#".concat(item.topicName));
                holder.setTagText(R.id.countTv,item.actualCount + item.virtualCount);
            }
        };
        // The callback receives the id of the tapped child view, the row position and the row's
        // model. Every tap stores the position first, so the follow callback knows which row to
        // change.
        dataAdapter = new LeteamQuestionAdapter(this, LeteamQuestionAdapter.LIST_TYPE.TOPCI,(resId, position, model) -> {
            editPosition = position;
            switch (resId) {
                case R.id.likeClick: //关注
                    // attentionStatus 1 asks for confirmation before sending 0. Otherwise 1 is sent
                    // at once with no prompt.
                    if (model.userQuestionRel != null && model.userQuestionRel.attentionStatus == 1){
                        CommonDialog commonDialog = CommonDialog.getInstance("确认取消关注吗？");
                        commonDialog.setDialogCallback(new CommonDialog.DialogCallback() {
                            @Override
                            public void onConfirm() {
                                commonDialog.dismiss();
                                showLoadingView();
                                mPresenter.saveLikeQuestion(model.id,0);
                            }
                        });
                        commonDialog.show(getSupportFragmentManager(),"");
                    }else {
                        mPresenter.saveLikeQuestion(model.id,1);
                        showLoadingView();
                    }
                    break;
                case R.id.voiceIv:      //播放语音回复
                    MediaPlayDialog mediaPlayDialog = new MediaPlayDialog(model.commentAudioUrl);
                    mediaPlayDialog.show(getSupportFragmentManager(),"'");
                    break;
                    // Sends 1 unless the row is already liked (likesStatus 1). A missing relation
                    // counts as not liked. The position is passed through so that
                    // onUpdateLikeStatus patches the same row.
                    case R.id.likeCountTv:  //点赞
                        mPresenter.updateLikeStatus(model.id,(model.userQuestionRel == null || model.userQuestionRel.likesStatus != 1) ? 1 : 0,position);
                    break;
            }
        });
        conversationList.setAdapter(conversationAdapter);
        dataList.setAdapter(dataAdapter);

        //问题item点击事件
        dataAdapter.setOnItemClickListener((adapter, view, position) -> LeTeamQuestionDetailActivity.getInstance(LeTeamQuestionListActivity.this,dataAdapter.getItemOrNull(position)));

        //话题列表点击事件
        conversationAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Switching topic clears the cursor, so the response replaces the old topic's
                // questions instead of being appended to them.
                selectModel = conversationAdapter.getData().get(position);
                marker = "";
                findQuestions();
                conversationLayout.setVisibility(View.GONE);
                setTitleText(selectModel.topicName);
            }
        });
    }


    @Override
    protected void loadData(Bundle savedInstanceState) {
        // The topic list and the question list are requested separately, and each fills its own
        // adapter.
        mPresenter.findAllDiscuss();
        findQuestions();
    }

    private void findQuestions(){
        // The filter is sent as a JSON string. For topic id 7 it reads {"topicId":7 }, together
        // with the cursor and a page size of 10.
        mPresenter.findRecentQuestion("{\"topicId\":" + selectModel.id + " }",marker,limit);
    }


    @Override
    public void onAllDiscuss(List<DiscussModel> data) {
        conversationAdapter.setNewData(data);
    }


    @OnClick({R.id.conversationLayout})
    void onClick(View view){
        // Tapping the dimmed area around the picker closes it.
        if (view.getId() == R.id.conversationLayout){
            conversationLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onQuestion(ListResp<QuestionModel> resp) {
        super.onQuestion(resp);


        // The empty view appears only when the first page comes back empty. An empty later page
        // keeps the rows already shown.
        if (resp.list.size() == 0 && TextUtils.isEmpty(marker)){
            showEmpty(1);
        }else {
            dataAdapter.setUseEmpty(false);
        }

        // A response to a first-page request replaces the list and ends a refresh. A later page is
        // appended and ends a load-more.
        if (TextUtils.isEmpty(marker)){
            dataAdapter.setNewData(resp.list);
            refreshLayout.finishRefresh();
        }else {
            dataAdapter.addData(resp.list);
            refreshLayout.finishLoadMore();
        }
        // The cursor is overwritten only after the branch above, which needs the marker the
        // request was sent with.
        marker = resp.marker;
        // hasMore switches load-more on both the adapter and the refresh layout, so paging stops
        // once the server reports no more pages.
        dataAdapter.setEnableLoadMore(this,dataList,resp.hasMore);
        refreshLayout.setEnableLoadMore(resp.hasMore);
    }

    @Override
    public void onError(String errorMsg) {
        super.onError(errorMsg);

    }

    //显示为空，type 为 1 时表示无数据，否则表示无网络
    private void showEmpty(int type) {
        // The empty view is built only once and then reused, so the text chosen on its first
        // creation stays. Later calls only turn it back on.
        if (dataAdapter!=null) {
            FrameLayout emptyLayout = dataAdapter.getEmptyLayout();
            if (emptyLayout == null) {
                dataAdapter.setEmptyView(getErrorView(type));
            }
            dataAdapter.setUseEmpty(true);
        }
    }

    private View getErrorView(int type) {
        // Inflating with the list as parent but without attaching gives the view correct layout
        // params, while the adapter decides where it goes.
        View errorView = getLayoutInflater().inflate(R.layout.layout_empty, dataList, false);
        TextView tv = errorView.findViewById(R.id.empty_tv);
        tv.setText(type == 1 ? "暂无问题" : "暂无网络");
        tv.setCompoundDrawablesWithIntrinsicBounds(null, type == 1 ?
                ContextCompat.getDrawable(this, R.mipmap.icon_no_data) : ContextCompat.getDrawable(this, R.mipmap.icon_no_net), null, null);

        return errorView;
    }

    @Override
    public void onLikeQuestion() {
        hideLoadingView();
        // The follow state is flipped locally instead of reloading the list: 1 becomes 0 and any
        // other value becomes 1. A row without a relation gets a new one set to 1, which matches
        // the value the click sent for such rows.
        if (dataAdapter.getData().get(editPosition) != null && dataAdapter.getData().get(editPosition).userQuestionRel != null){
            dataAdapter.getData().get(editPosition).userQuestionRel.attentionStatus = dataAdapter.getData().get(editPosition).userQuestionRel.attentionStatus == 1 ? 0 : 1;
        }else if (dataAdapter.getData().get(editPosition) != null && dataAdapter.getData().get(editPosition).userQuestionRel == null){
            dataAdapter.getData().get(editPosition).userQuestionRel = new UserQuestionRelModel();
            dataAdapter.getData().get(editPosition).userQuestionRel.attentionStatus = 1;
        }
        dataAdapter.notifyDataSetChanged();
    }

    @Override
    public void onUpdateLikeStatus(int newStatus, int position) {

        // A row without a relation gets one before its status is written.
        if (dataAdapter.getData().get(position).userQuestionRel == null){
            dataAdapter.getData().get(position).userQuestionRel = new UserQuestionRelModel();

        }
        // The count moves by one in the direction of the new status. With 3 likes, unliking shows
        // 2 and liking shows 4.
        dataAdapter.getData().get(position).likesNumber += (newStatus !=1 ? -1 : 1);
        dataAdapter.getData().get(position).userQuestionRel.likesStatus = newStatus ;
        dataAdapter.notifyDataSetChanged();
    }



}
