/*
 * Declares the callbacks for a question-and-answer screen: counts, paged question and answer
 * lists, question detail, an upload result, topic reward summary and flows, and discussion lists.
 * Saving, liking and deleting questions and answers report with no argument. Failures come through
 * onError as a String only.
 */
package com.melvanix.as.ui.view;

import com.melvanix.as.entity.AliResourceBean;
import com.melvanix.as.entity.leteam.AnswerCountModel;
import com.melvanix.as.entity.leteam.AnswerModel;
import com.melvanix.as.entity.leteam.DiscussModel;
import com.melvanix.as.entity.leteam.QuestionCountModel;
import com.melvanix.as.entity.leteam.QuestionModel;
import com.melvanix.as.entity.leteam.TopicRewardFlowsModel;
import com.melvanix.as.entity.leteam.TopicRewardSummaryModel;
import com.melvanix.as.entity.resp.ListResp;
import com.melvanix.coremodule.base.MVP.BaseView;

import java.util.List;

public interface LeTeamView extends BaseView {
    /**
     * 材料题库总数
     */
    void onFindQuestionCount(QuestionCountModel result);

    /**
     * 答题总数
     */
    void onFindAnswerCount(AnswerCountModel result);

    /**
     * 材料题库列表
     */
    void onQuestion(ListResp<QuestionModel> result);

    /**
     * Takes only the AliResourceBean, with no type tag as in AuthView or BankView, so this view
     * gets no discriminator for uploads.
     */
    void onFileUpload(AliResourceBean result);

    void onSaveQuestion();

    void onLikeQuestion();

    void onQuestionDetail(QuestionModel result);

    void onAnswter(ListResp<AnswerModel> result);

    void onMakeAnswter();

    void onDeleteQuestion();

    void onDeleteAnswter();

    /**
     * Passes the item id and the new like status as two ints rather than a model, so an
     * implementation can update a single row in place.
     */
    void onUpdateLikeStatus(int GlobalId, int likeStatus);

    void onFindTopicRewardSummaryModel(TopicRewardSummaryModel result);

    void onFindTopicRewardFlows(ListResp<TopicRewardFlowsModel> result);

    /**
     * Has the same parameter type as onDiscussTopics, so one adapter can display either list.
     */
    void onAllDiscuss(List<DiscussModel> result);

    /**
     * Carries only a message, while onError in CommodityView and RightProductView also carries an
     * int code.
     */
    void onError(String errorInfo);

    void onDiscussTopics(List<DiscussModel> result);
}
