/*
 * Shows the questions the logged-in user follows as a paged list, loaded by pull-down refresh and
 * extended by load-more through the presenter's findFollowQuestion. The marker field is the paging
 * cursor: refresh clears it, onQuestion replaces the list when it is empty and appends otherwise,
 * then stores the cursor the response returned. Taps on a row's follow, voice and like-count views
 * go through the adapter callback, which records editPosition and asks the presenter for a change;
 * onLikeQuestion and onUpdateLikeStatus then patch that row in place instead of reloading.
 */
package com.melvanix.as.ui.leteam;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melvanix.as.R;
import com.melvanix.as.constants.LcxConstant;
import com.melvanix.as.entity.leteam.QuestionModel;
import com.melvanix.as.entity.leteam.UserQuestionRelModel;
import com.melvanix.as.entity.resp.ListResp;
import com.melvanix.as.ui.adapter.LeteamQuestionAdapter;
import com.melvanix.as.ui.dialog.CommonDialog;
import com.melvanix.as.ui.dialog.MediaPlayDialog;
import com.melvanix.coremodule.utils.PreferencesHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LeTeamFollowQuestionFragment extends LeTeamFragment {
    @BindView(R.id.dataList)
    RecyclerView dataList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    LeteamQuestionAdapter questioinAdapter;
    /**
     * Paging cursor; while empty, the next findFollowQuestion result is treated as a first page
     * that replaces the list.
     */
    private String marker = "";
    private final int limit = 10;
    /**
     * Row of the last adapter callback; onLikeQuestion reads it when the response arrives, so it
     * must still point at the tapped row then.
     */
    private int editPosition;
    boolean isLogin;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_le_team_follow_question;
    }

    @Override
    protected void initView(View view) {
        dataList.setLayoutManager(new LinearLayoutManager(getActivity()));
        questioinAdapter = new LeteamQuestionAdapter(getActivity(), LeteamQuestionAdapter.LIST_TYPE.I_LIKE, (id, position, model) -> {
            editPosition = position;
            switch (id) {
                case R.id.likeClick:
                    // attentionStatus 1 means already followed, so unfollowing (sending 0) asks
                    // for confirmation first, while following (sending 1) goes straight to the
                    // presenter.
                    if (model.userQuestionRel != null && model.userQuestionRel.attentionStatus == 1) {
                        CommonDialog commonDialog = CommonDialog.getInstance("确认取消关注吗？");
                        commonDialog.setDialogCallback(new CommonDialog.DialogCallback() {
                            @Override
                            public void onConfirm() {
                                commonDialog.dismiss();
                                showLoadingView();
                                mPresenter.saveLikeQuestion(model.id, 0);
                            }
                        });
                        commonDialog.show(getFragmentManager(), "");
                    } else {
                        mPresenter.saveLikeQuestion(model.id, 1);
                        showLoadingView();
                    }
                    break;
                case R.id.voiceIv:
                    MediaPlayDialog mediaPlayDialog = new MediaPlayDialog(model.commentAudioUrl);
                    mediaPlayDialog.show(getFragmentManager(), "'");
                    break;
                case R.id.likeCountTv:
                    // Sends the inverse like state: no relation object gives 1, likesStatus 1
                    // gives 0, any other value gives 1; position travels with the call so
                    // onUpdateLikeStatus can find the row.
                    mPresenter.updateLikeStatus(model.id, model.userQuestionRel == null?1:( model.userQuestionRel.likesStatus == 1 ? 0 : 1),position);
                    break;
            }
        });
        dataList.setAdapter(questioinAdapter);
        questioinAdapter.setOnItemClickListener((adapter, view1, position) -> LeTeamQuestionDetailActivity.getInstance(getActivity(), questioinAdapter.getItemOrNull(position)));

        // Pull-down restarts from the first page by clearing the cursor, while load-more reuses
        // the cursor stored by the last onQuestion.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            marker = "";
            mPresenter.findFollowQuestion("{}", marker, limit);

        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mPresenter.findFollowQuestion("{}", marker, limit);
        });
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {
        super.onResume();
        isLogin = !TextUtils.isEmpty(PreferencesHelper.getData(LcxConstant.SP_KEY_ISLOGIN));
        // Only an empty list triggers a fetch, so returning with rows already loaded keeps them;
        // autoRefresh fires the refresh listener, which requests page one.
        if (isLogin && questioinAdapter.getData().isEmpty()) {
            marker = "";
            refreshLayout.autoRefresh();
        }else{
            questioinAdapter.setEmptyView(getLoginView(dataList));
        }
    }

    @Override
    public void onQuestion(ListResp<QuestionModel> list) {
        // An empty cursor marks a refresh: the page replaces the data, and a page with no rows
        // sets a no-data view as the empty view.
        if (TextUtils.isEmpty(marker)) {
            questioinAdapter.setNewData(list.list);
            refreshLayout.finishRefresh();
            if (list.list.isEmpty()) {
                questioinAdapter.setEmptyView(getErrorView(false, "暂未关注", dataList));
            }
        } else {
            questioinAdapter.addData(list.list);
            refreshLayout.finishLoadMore();
        }
        // The cursor is saved after both branches so the next load-more continues from here;
        // hasMore switches load-more on or off in both the adapter and the refresh layout.
        marker = list.marker;
        questioinAdapter.setEnableLoadMore(getActivity(), dataList, list.hasMore);
        refreshLayout.setEnableLoadMore(list.hasMore);
    }

    @Override
    public void onLikeQuestion() {
        hideLoadingView();
        // Flips the follow flag of the row at editPosition, e.g. 1 becomes 0 after an unfollow; a
        // row without a relation object gets a new one with attentionStatus 1.
        if (questioinAdapter.getData().get(editPosition) != null && questioinAdapter.getData().get(editPosition).userQuestionRel != null) {
            questioinAdapter.getData().get(editPosition).userQuestionRel.attentionStatus = questioinAdapter.getData().get(editPosition).userQuestionRel.attentionStatus == 1 ? 0 : 1;
        } else if (questioinAdapter.getData().get(editPosition) != null && questioinAdapter.getData().get(editPosition).userQuestionRel == null) {
            questioinAdapter.getData().get(editPosition).userQuestionRel = new UserQuestionRelModel();
            questioinAdapter.getData().get(editPosition).userQuestionRel.attentionStatus = 1;
        }
        questioinAdapter.notifyDataSetChanged();
    }

    @Override
    public void onUpdateLikeStatus(int islike, int position) {
        if (questioinAdapter.getData().get(position).userQuestionRel == null) {
            questioinAdapter.getData().get(position).userQuestionRel = new UserQuestionRelModel();
        }
        // Moves the shown count by one to match the new state, e.g. islike 0 on a row with 5 likes
        // leaves 4; the relation object is created first if absent so the status can be stored.
        questioinAdapter.getData().get(position).likesNumber += islike == 1 ? 1 : -1;
        questioinAdapter.getData().get(position).userQuestionRel.likesStatus = islike;
        questioinAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String errorMsg) {
        super.onError(errorMsg);
        // Stops both the refresh and load-more animations, since either request may be the one
        // that failed.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
