/*
 * Base for the question-and-answer fragments: it binds a LeTeamPresenter to the fragment as its
 * view and gives every LeTeamView callback an empty body, so each subclass overrides only the
 * responses it needs. It also builds the two placeholder views that list screens set as adapter
 * empty views, one for errors or no data and one asking the user to log in.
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
import com.melvanix.as.ui.login.LoginActivity;
import com.melvanix.as.ui.presenter.LeTeamPresenter;
import com.melvanix.as.ui.view.LeTeamView;
import com.melvanix.coremodule.base.MVP.BaseFragment;

import java.util.List;

public abstract class LeTeamFragment extends BaseFragment<LeTeamPresenter> implements LeTeamView {
    @Override
    protected LeTeamPresenter createPresenter() {
        // The presenter is handed this fragment and reports results back through the LeTeamView
        // callbacks below.
        return new LeTeamPresenter(this);
    }
    @Override
    public void onDiscussTopics(List<DiscussModel> list) {

    }

    @Override
    public void onAllDiscuss(List<DiscussModel> list) {

    }

    @Override
    public void onQuestion(ListResp<QuestionModel> list) {

    }

    @Override
    public void onFileUpload(AliResourceBean result) {

    }

    @Override
    public void onSaveQuestion() {

    }

    @Override
    public void onLikeQuestion() {

    }

    @Override
    public void onAnswter(ListResp<AnswerModel> list) {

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
    public void onQuestionDetail(QuestionModel model) {

    }

    @Override
    public void onFindAnswerCount(AnswerCountModel model) {

    }

    @Override
    public void onFindQuestionCount(QuestionCountModel model) {

    }

    @Override
    public void onFindTopicRewardFlows(ListResp<TopicRewardFlowsModel> list) {

    }

    @Override
    public void onFindTopicRewardSummaryModel(TopicRewardSummaryModel model) {

    }

    @Override
    public void onUpdateLikeStatus(int islike, int position) {

    }

    @Override
    public void onError(String errorMsg) {
        // Any failed request ends the loading indicator; subclasses that override onError call
        // super to keep this.
        hideLoadingView();
    }


    protected View getErrorView(boolean isnetError, String errorMsg, ViewGroup parent) {

        // Inflates without attaching to parent so the caller can hand the view to an adapter;
        // isnetError chooses the no-network icon over the no-data icon, drawn above the message
        // text.
        View view = getLayoutInflater().inflate(R.layout.layout_empty, parent, false);
        TextView tv = (TextView) view.findViewById(R.id.empty_tv);
        tv.setText(errorMsg);
        tv.setCompoundDrawablesWithIntrinsicBounds(null, isnetError ? ContextCompat.getDrawable(getContext(), R.mipmap.icon_no_net) : ContextCompat.getDrawable(getContext(), R.mipmap.icon_no_data)
                , null, null);
        return view;
    }

    protected View getLoginView(ViewGroup parent) {

        // Inflated detached from parent, as in getErrorView, so it can be given to an adapter as
        // its empty view.
        View view = getLayoutInflater().inflate(R.layout.layout_login, parent, false);
        TextView tv = (TextView)view.findViewById(R.id.loginTv);
        // Tapping the text calls LoginActivity.launch with the host activity.
        tv.setOnClickListener(view1 -> LoginActivity.launch(getActivity()));
        return view;
    }
}
