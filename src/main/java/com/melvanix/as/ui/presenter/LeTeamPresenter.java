/*
 * Sends each LeTeam screen request as one ApiService call, built through ManagerFactory and
 * registered with addSubscription together with an anonymous ApiCallback. In every onSuccess,
 * isSuccess on the ResponseInfo picks the path. A true reply hands getResult, or nothing for write
 * calls, to a matching LeTeamView method. A false reply sends getErrmsg to view.onError. Transport
 * failures go to showErrorMessage, except in findFollowQuestion, which uses onError. Each callback
 * calls methods on the view field that the constructor supplies through attachView.
 */
package com.melvanix.as.ui.presenter;

import com.melvanix.as.api.ApiCallback;
import com.melvanix.as.api.ApiService;
import com.melvanix.as.entity.AliResourceBean;
import com.melvanix.as.entity.leteam.AnswerCountModel;
import com.melvanix.as.entity.leteam.AnswerModel;
import com.melvanix.as.entity.leteam.DiscussModel;
import com.melvanix.as.entity.leteam.QuestionCountModel;
import com.melvanix.as.entity.leteam.QuestionModel;
import com.melvanix.as.entity.leteam.TopicRewardFlowsModel;
import com.melvanix.as.entity.leteam.TopicRewardSummaryModel;
import com.melvanix.as.entity.resp.ListResp;
import com.melvanix.as.http.ManagerFactory;
import com.melvanix.as.http.ResponseInfo;
import com.melvanix.as.ui.view.LeTeamView;
import com.melvanix.coremodule.base.MVP.BasePresenter;

import java.util.List;

/**
 * 乐团
 *
 */

public class LeTeamPresenter extends BasePresenter<LeTeamView> {

    /**
     * Calls onCreate first and then attachView, so the presenter is ready for request methods as
     * soon as it is built and callers never attach the view themselves.
     */
    public LeTeamPresenter(LeTeamView view) {
        super();
        onCreate();
        this.attachView(view);
    }


    /**
     * 获取专辑类别
     */
    public void findDiscussTopics(){ //获取乐评专辑类别
        // A reply with isSuccess false goes to onError with the server message. A failed
        // request goes to showErrorMessage.
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).findDiscussTopics(), new ApiCallback<ResponseInfo<List<DiscussModel>>>() {
            @Override
            public void onSuccess(ResponseInfo<List<DiscussModel>> model) {
                // A server-side failure arrives as a delivered reply rather than a transport
                // failure, so isSuccess has to be checked before getResult is used.
                if(model.isSuccess()){
                    view.onDiscussTopics(model.getResult());
                }else{
                    view.onError(model.getErrmsg());
                }
            }
            @Override
            public void onFailure(String msg) {
                view.showErrorMessage(msg);
            }

            // Nothing to undo here, because this request never shows a loading view.
            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * 全部乐评
     */
    public void findAllDiscuss(){ //所有乐评分类
        // Same handling as findDiscussTopics. A failed request goes to showErrorMessage.
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).findAllDiscuss(), new ApiCallback<ResponseInfo<List<DiscussModel>>>() {
            @Override
            public void onSuccess(ResponseInfo<List<DiscussModel>> model) {
                if(model.isSuccess()){
                    // This list has the same DiscussModel type as findDiscussTopics but goes to a
                    // different view callback, which lets the view tell the topic list apart from
                    // the full list.
                    view.onAllDiscuss(model.getResult());
                }else{
                    view.onError(model.getErrmsg());
                }
            }
            @Override
            public void onFailure(String msg) {
                view.showErrorMessage(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 获取最新的乐团问题
     * @param discussDimension
     * @param marker
     * @param limit
     */
    public void findRecentQuestion(String discussDimension,String marker,int limit){
        // The three arguments go to the service unchanged, with no check on marker or limit, so
        // any paging rule is decided by the server.
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).findRecentQuestion(discussDimension,marker,limit), new ApiCallback<ResponseInfo<ListResp<QuestionModel>>>() {
            @Override
            public void onSuccess(ResponseInfo<ListResp<QuestionModel>> model) {
                if(model.isSuccess()){
                    // onQuestion also receives the results of findFollowQuestion and
                    // findMyQuestion, so the view gets three kinds of question list through one
                    // callback and has to know which request it made.
                    view.onQuestion(model.getResult());
                }else{
                    view.onError(model.getErrmsg());
                }
            }
            @Override
            public void onFailure(String msg) {
                view.showErrorMessage(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * 获取关注的乐团问题
     * @param discussDimension
     * @param marker
     * @param limit
     */
    public void findFollowQuestion(String discussDimension,String marker,int limit){
        // Same callback as findRecentQuestion. A failed request goes to onError too, so the view
        // can end its refresh and load-more.
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).findFollowQuestion(discussDimension,marker,limit), new ApiCallback<ResponseInfo<ListResp<QuestionModel>>>() {
            @Override
            public void onSuccess(ResponseInfo<ListResp<QuestionModel>> model) {
                if(model.isSuccess()){
                    view.onQuestion(model.getResult());
                }else{
                    view.onError(model.getErrmsg());
                }
            }
            @Override
            public void onFailure(String msg) {
                view.onError(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 获取上传凭证
     * @param fileType 文件类型
     * @param fileName 文件名称
     * @param fileSize 文件大小
     */
    public void uploadToken(String fileType, String fileName, int fileSize){
        // The fourth argument is always false. onSuccess hands getResult to onFileUpload only
        // when isSuccess is true; a reply the server marks as an error
        // goes to onError.
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).uploadToken(fileType, fileName, fileSize, false), new ApiCallback<ResponseInfo<AliResourceBean>>() {
            // No loading view is shown while the token is fetched.
            @Override
            public void onBegin() {

            }

            @Override
            public void onSuccess(ResponseInfo<AliResourceBean> model) {
                if(model.isSuccess()){
                    // The presenter only fetches the upload credentials in the AliResourceBean;
                    // any upload with them is done by whoever handles onFileUpload.
                    view.onFileUpload(model.getResult());
                }else{
                    view.onError(model.getErrmsg());
                }
            }
            @Override
            public void onFailure(String msg) {
                view.showErrorMessage(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 保存问题
     * @param questionId 问题ID
     * @param commentContent 内容
     * @param commentAudioUrl 音频地址
     * @param commentAudioDuration 音频时长
     * @param imageInfo 图像地址(辅助信息)
     * @param topicsId 乐评标签ID
     * @param submitFlag 状态
     */
    public void saveQuestion(int questionId, String commentContent, String commentAudioUrl, int commentAudioDuration,
                             String imageInfo, int topicsId, int submitFlag){
        // onBegin shows the loading view. onSuccess calls onSaveQuestion only when isSuccess
        // is true, and a false result goes to onError.
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).saveQuestion(questionId, commentContent, commentAudioUrl, commentAudioDuration, imageInfo, topicsId, submitFlag), new ApiCallback<ResponseInfo<AliResourceBean>>() {
            @Override
            public void onBegin() {
                view.showLoadingView();
            }

            @Override
            public void onSuccess(ResponseInfo<AliResourceBean> model) {
                if(model.isSuccess()){
                    view.onSaveQuestion();
                }else{
                    view.onError(model.getErrmsg());
                }
            }
            @Override
            public void onFailure(String msg) {
                view.showErrorMessage(msg);
            }

            // onFinish leaves the loading view from onBegin in place, so dismissing it is left to
            // the view's onSaveQuestion, onError and showErrorMessage handlers.
            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 创建乐评
     * @param commentContent
     * @param commentAudioUrl
     * @param commentAudioDuration
     * @param imageInfo
     * @param topicsId
     * @param submitFlag
     */
    public void createQuestion(String commentContent, String commentAudioUrl, int commentAudioDuration,
                             String imageInfo, int topicsId, int submitFlag){
        // Sends the same payload as saveQuestion, minus questionId, to the create endpoint.
        // Success reuses onSaveQuestion, so the view reacts the same way to both requests. Unlike
        // saveQuestion, no loading view is shown.
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).create(commentContent, commentAudioUrl, commentAudioDuration, imageInfo, topicsId, submitFlag), new ApiCallback<ResponseInfo<AliResourceBean>>() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onSuccess(ResponseInfo<AliResourceBean> model) {
                if(model.isSuccess()){
                    view.onSaveQuestion();
                }else{
                    view.onError(model.getErrmsg());
                }
            }
            @Override
            public void onFailure(String msg) {
                view.showErrorMessage(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * 获取我的提问
     * @param status 状态
     * @param textContent
     */
    public void findMyQuestion(String status, String textContent){
        // status is pasted into a JSON object string as a raw value. For example, "1" gives {
        // "status":1}, so the caller must pass text that is valid JSON in that spot, such as a
        // number or a quoted string. The page size is fixed at 10, and textContent goes in the
        // argument slot between them.
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).findMyQuestion("{ \"status\":"+status+"}", textContent, 10), new ApiCallback<ResponseInfo<ListResp<QuestionModel>>>() {
            @Override
            public void onSuccess(ResponseInfo<ListResp<QuestionModel>> model) {
                if(model.isSuccess()){
                    view.onQuestion(model.getResult());
                }else{
                    view.onError(model.getErrmsg());
                }
            }
            @Override
            public void onFailure(String msg) {
                view.showErrorMessage(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 获取我的回答
     * @param discussDimension
     * @param textContent
     */
    public void findMyAnswer(String discussDimension, String textContent){
        // Builds the same filter shape as findMyQuestion, but the value comes from
        // discussDimension and is still sent under the status key. For example, "2" gives {
        // "status":2}. The page size is fixed at 10.
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).findMyAnswer("{ \"status\":"+discussDimension+"}", textContent, 10), new ApiCallback<ResponseInfo<ListResp<AnswerModel>>>() {
            @Override
            public void onSuccess(ResponseInfo<ListResp<AnswerModel>> model) {
                if(model.isSuccess()){
                    // onAnswter also receives findQuestionAnswer results, so both answer lists
                    // reach the view through one callback.
                    view.onAnswter(model.getResult());
                }else{
                    view.onError(model.getErrmsg());
                }
            }
            @Override
            public void onFailure(String msg) {
                view.showErrorMessage(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 点赞问题
     * @param questionId
     * @param attentionStatus
     */
    public void saveLikeQuestion(int questionId, int attentionStatus){
        // The reply is typed as a question list, but its result is never read. Only isSuccess
        // decides between onLikeQuestion and onError.
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).saveLikeQuestion(questionId, attentionStatus), new ApiCallback<ResponseInfo<ListResp<QuestionModel>>>() {
            @Override
            public void onSuccess(ResponseInfo<ListResp<QuestionModel>> model) {
                if(model.isSuccess()){
                    view.onLikeQuestion();
                }else{
                    view.onError(model.getErrmsg());
                }
            }
            @Override
            public void onFailure(String msg) {
                view.showErrorMessage(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 获取问题的回答
     * @param questionId
     * @param marker
     */
    public void findQuestionAnswer(int questionId, String marker){
        // The int id becomes a JSON filter string, so 42 gives {"questionId":42}. Answers come ten
        // per request, and marker is passed through as given.
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).findQuestionAnswer("{\"questionId\":"+questionId+"}", marker, 10), new ApiCallback<ResponseInfo<ListResp<AnswerModel>>>() {
            @Override
            public void onSuccess(ResponseInfo<ListResp<AnswerModel>> model) {
                if(model.isSuccess()){
                    view.onAnswter(model.getResult());
                }else{
                    view.onError(model.getErrmsg());
                }
            }
            @Override
            public void onFailure(String msg) {
                view.showErrorMessage(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 回答问题
     * @param id
     * @param questionId
     * @param commentContent
     * @param commentAudioUrl
     * @param commentAudioDuration
     */
    public void saveQuestionAnswer(String id, String questionId, String commentContent, String commentAudioUrl, int commentAudioDuration){
        // Both ids are strings here, while other methods take an int questionId. The reply body is
        // not read, and success only triggers onMakeAnswter.
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).saveQuestionAnswer(id, questionId, commentContent, commentAudioUrl, commentAudioDuration), new ApiCallback<ResponseInfo<ListResp<AnswerModel>>>() {
            @Override
            public void onSuccess(ResponseInfo<ListResp<AnswerModel>> model) {
                if(model.isSuccess()){
                    view.onMakeAnswter();
                }else{
                    view.onError(model.getErrmsg());
                }
            }
            @Override
            public void onFailure(String msg) {
                view.showErrorMessage(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * 删除问题
     * @param questionId
     */
    public void deleteQuestion(String questionId){
        // Only isSuccess is used. The AnswerModel list type of the reply is never read.
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).deleteQuestion(questionId), new ApiCallback<ResponseInfo<ListResp<AnswerModel>>>() {
            @Override
            public void onSuccess(ResponseInfo<ListResp<AnswerModel>> model) {
                if(model.isSuccess()){
                    view.onDeleteQuestion();
                }else{
                    view.onError(model.getErrmsg());
                }
            }
            @Override
            public void onFailure(String msg) {
                view.showErrorMessage(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 删除回答
     * @param answerId
     */
    public void deleteAnswer(String answerId){
        // Same pattern as deleteQuestion: the body is ignored, and onDeleteAnswter fires only when
        // isSuccess is true.
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).deleteAnswer(answerId), new ApiCallback<ResponseInfo<ListResp<AnswerModel>>>() {
            @Override
            public void onSuccess(ResponseInfo<ListResp<AnswerModel>> model) {
                if(model.isSuccess()){
                    view.onDeleteAnswter();
                }else{
                    view.onError(model.getErrmsg());
                }
            }
            @Override
            public void onFailure(String msg) {
                view.showErrorMessage(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 获取我的问题数量
     */
    public void findMyQuestionNumbers(){
        // The count model goes to the view as is. The question and answer counts are separate
        // requests, each with its own subscription and callback.
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).findMyQuestionNumbers(), new ApiCallback<ResponseInfo<QuestionCountModel>>() {
            @Override
            public void onSuccess(ResponseInfo<QuestionCountModel> model) {
                if(model.isSuccess()){
                    view.onFindQuestionCount(model.getResult());
                }else{
                    view.onError(model.getErrmsg());
                }
            }
            @Override
            public void onFailure(String msg) {
                view.showErrorMessage(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 获取我的回答数量
     */
    public void findMyAnswerNumbers(){
        // Mirrors findMyQuestionNumbers for answers and reports through onFindAnswerCount.
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).findMyAnswerNumbers(), new ApiCallback<ResponseInfo<AnswerCountModel>>() {
            @Override
            public void onSuccess(ResponseInfo<AnswerCountModel> model) {
                if(model.isSuccess()){
                    view.onFindAnswerCount(model.getResult());
                }else{
                    view.onError(model.getErrmsg());
                }
            }
            @Override
            public void onFailure(String msg) {
                view.showErrorMessage(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * 获取奖励汇总
     */
    public void findTopicRewardSummary(){
        // The summary model goes to the view unchanged, and no paging argument is sent.
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).findTopicRewardSummary(), new ApiCallback<ResponseInfo<TopicRewardSummaryModel>>() {
            @Override
            public void onSuccess(ResponseInfo<TopicRewardSummaryModel> model) {
                if(model.isSuccess()){
                    view.onFindTopicRewardSummaryModel(model.getResult());
                }else{
                    view.onError(model.getErrmsg());
                }
            }
            @Override
            public void onFailure(String msg) {
                view.showErrorMessage(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * 获取奖励流水
     * @param textContent
     */
    public void findTopicRewardFlows(String textContent){
        // textContent is passed in the slot where the other paged calls take a marker or filter,
        // followed by a fixed page size of 10.
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).findTopicRewardFlows(textContent, 10), new ApiCallback<ResponseInfo<ListResp<TopicRewardFlowsModel>>>() {
            @Override
            public void onSuccess(ResponseInfo<ListResp<TopicRewardFlowsModel>> model) {
                if(model.isSuccess()){
                    view.onFindTopicRewardFlows(model.getResult());
                }else{
                    view.onError(model.getErrmsg());
                }
            }
            @Override
            public void onFailure(String msg) {
                view.showErrorMessage(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * likesStatus and position are final so the anonymous callback can capture them. On success,
     * both are echoed back to onUpdateLikeStatus, so the view knows which row and which new status
     * the reply belongs to. Because the reply body is never read, the raw ResponseInfo type is
     * used.
     */
    public void updateLikeStatus(int questionId,final int likesStatus ,final int position){
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).updateLikeStatus(questionId,likesStatus), new ApiCallback<ResponseInfo>() {
            @Override
            public void onSuccess(ResponseInfo model) {
                if(model.isSuccess()){
                    view.onUpdateLikeStatus(likesStatus,position);
                }else{
                    view.onError(model.getErrmsg());
                }
            }
            @Override
            public void onFailure(String msg) {
                view.showErrorMessage(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * 获取问题的详情
     * @param questionId
     */
    public void findQuestionDetail(int questionId){
        // A single QuestionModel goes to onQuestionDetail, apart from the list callback onQuestion
        // that the paged question requests share.
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).findQuestionDetail(questionId), new ApiCallback<ResponseInfo<QuestionModel>>() {
            @Override
            public void onSuccess(ResponseInfo<QuestionModel> model) {
                if(model.isSuccess()){
                    view.onQuestionDetail(model.getResult());
                }else{
                    view.onError(model.getErrmsg());
                }
            }
            @Override
            public void onFailure(String msg) {
                view.showErrorMessage(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
