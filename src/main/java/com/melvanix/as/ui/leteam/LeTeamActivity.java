/*
 * Provides an abstract base screen that creates a LeTeamPresenter and passes itself to it as the
 * LeTeamView, so presenter results arrive through the callbacks here. Every result callback is
 * empty, letting subclasses override only the ones they need. onError is the only callback that
 * acts, by hiding the loading view. A private helper builds an empty-state or network-error view
 * from a shared layout.
 */
package com.melvanix.as.ui.leteam;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.melvanix.as.R;
import com.melvanix.as.entity.AliResourceBean;
import com.melvanix.as.entity.leteam.AnswerCountModel;
import com.melvanix.as.entity.leteam.AnswerModel;
import com.melvanix.as.entity.leteam.DiscussModel;
import com.melvanix.as.entity.leteam.QuestionCountModel;
import com.melvanix.as.entity.leteam.QuestionModel;
import com.melvanix.as.entity.leteam.TopicRewardFlowsModel;
import com.melvanix.as.entity.leteam.TopicRewardSummaryModel;
import com.melvanix.as.entity.resp.ListResp;
import com.melvanix.as.ui.presenter.LeTeamPresenter;
import com.melvanix.as.ui.view.LeTeamView;
import com.melvanix.coremodule.base.MVP.BaseActivity;

import java.util.List;

public abstract class LeTeamActivity extends BaseActivity<LeTeamPresenter> implements LeTeamView {


    @Override
    protected LeTeamPresenter createPresenter() {
        // Passing this gives the presenter the view it reports to; whatever a subclass does not
        // override still arrives here as a no-op.
        return new LeTeamPresenter(this);
    }

    /**
     * 热门话题
     */
    @Override
    public void onDiscussTopics(List<DiscussModel> data) {
    }


    /**
     * 乐talk主页
     */
    @Override
    public void onAllDiscuss(List<DiscussModel> data) {

    }

    @Override
    public void onQuestion(ListResp<QuestionModel> listListResp) {

    }

    @Override
    public void onFileUpload(AliResourceBean aliResourceBean) {

    }

    @Override
    public void onSaveQuestion() {

    }

    @Override
    public void onLikeQuestion() {

    }

    @Override
    public void onAnswter(ListResp<AnswerModel> listResp) {

    }

    @Override
    public void onMakeAnswter() {

    }

    @Override
    public void onDeleteAnswter() {

    }

    @Override
    public void onDeleteQuestion() {

    }

    @Override
    public void onFindAnswerCount(AnswerCountModel answerCountModel) {

    }

    @Override
    public void onFindQuestionCount(QuestionCountModel questionCountModel) {

    }

    @Override
    public void onFindTopicRewardFlows(ListResp<TopicRewardFlowsModel> listResp) {

    }

    @Override
    public void onFindTopicRewardSummaryModel(TopicRewardSummaryModel topicRewardSummaryModel) {

    }

    /**
     * Receives a status value together with a position, both passed through unchanged for an
     * override to use.
     */
    @Override
    public void onUpdateLikeStatus(int status, int position) {

    }

    @Override
    public void onQuestionDetail(QuestionModel questionModel) {

    }


    /**
     * An override that skips calling super must hide the loading view itself, or it stays shown
     * after a failure.
     */
    @Override
    public void onError(String msg) {
        hideLoadingView();
    }

    /**
     * Inflates with viewGroup only as the source of layout parameters; attachToRoot is false, so
     * the caller must add the returned view itself.
     */
    private View getErrorView(boolean isNetErr, String massage, ViewGroup viewGroup) {
        View errorView = getLayoutInflater().inflate(R.layout.layout_empty, viewGroup, false);
        TextView tv = errorView.findViewById(R.id.empty_tv);
        tv.setText(massage);
        // The text gets a top drawable only: the no-network icon when isNetErr is true, otherwise
        // the no-data icon; left, right and bottom stay empty.
        tv.setCompoundDrawablesWithIntrinsicBounds(null, isNetErr ? ContextCompat.getDrawable(this, R.mipmap.icon_no_net) : ContextCompat.getDrawable(this, R.mipmap.icon_no_data), null, null);
        return errorView;
    }


}
