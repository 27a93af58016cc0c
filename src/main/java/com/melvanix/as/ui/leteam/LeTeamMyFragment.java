/*
 * Shows the signed-in user's question count, answer count and reward day totals, or a login prompt
 * when nobody is signed in. Each onResume reads a login flag from preferences; when it is set, the
 * fragment asks the presenter for three summaries and hides the prompt. The presenter callbacks
 * fill the text views and keep the count models. Taps on the question or answer areas open the
 * matching list screen with the last kept model, which stays null until its callback has arrived.
 */
package com.melvanix.as.ui.leteam;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvanix.as.R;
import com.melvanix.as.constants.LcxConstant;
import com.melvanix.as.entity.leteam.AnswerCountModel;
import com.melvanix.as.entity.leteam.QuestionCountModel;
import com.melvanix.as.entity.leteam.TopicRewardSummaryModel;
import com.melvanix.as.ui.login.LoginActivity;
import com.melvanix.coremodule.utils.PreferencesHelper;

public class LeTeamMyFragment extends LeTeamFragment {


    /**
     * The view fields are filled by the matching binding class when the fragment's view is bound,
     * and nulled again on unbind.
     */
    @BindView(R.id.questionCountTv)
    TextView questionCountTv;
    @BindView(R.id.answerCountTv)
    TextView answerCountTv;
    @BindView(R.id.canUsedCountTv)
    TextView canUsedCountTv;
    @BindView(R.id.totleCountTv)
    TextView totleCountTv;
    @BindView(R.id.usedCountTv)
    TextView usedCountTv;
    @BindView(R.id.loginViwe)
    View loginViwe;
    MediaPlayer mediaPlayer;

    /**
     * These are stored from the count callbacks and handed to the list screens, which request
     * counts themselves when given null.
     */
    private QuestionCountModel questionCountModel;
    private AnswerCountModel answerCountModel;
    boolean isLogin;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_leteam_my;
    }


    @Override
    protected void initView(View view) {

    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @Override
    public void onError(String errorMsg) {
        super.onError(errorMsg);
    }

    @OnClick({R.id.questionClick, R.id.answerClick, R.id.loginTv})
    void onClick(View v) {
        // Taps are routed by view id. The login text opens the login screen, and the next onResume
        // picks up the changed login state.
        switch (v.getId()) {
            case R.id.questionClick:
                LeTeamMyQuestionActivity.getInstance(getActivity(), questionCountModel);
                break;
            case R.id.answerClick:
                LeTeamMyAnswerActivity.getInstance(getActivity(), answerCountModel);
                break;
            case R.id.loginTv:
                LoginActivity.launch(getActivity());
                break;

        }
    }

    public void playMedia() {

    }

    @Override
    public void onFindAnswerCount(AnswerCountModel model) {
        // The model is kept for the answer list screen, and its totalCount is shown as the answer
        // count.
        super.onFindAnswerCount(model);
        this.answerCountModel = model;
        answerCountTv.setText(String.valueOf(model.totalCount));
    }

    @Override
    public void onFindQuestionCount(QuestionCountModel model) {
        super.onFindQuestionCount(model);
        this.questionCountModel = model;
        // The total is shown as plain digits, for example 7 becomes "7".
        questionCountTv.setText(String.valueOf(model.totalCount));
    }

    @Override
    public void onFindTopicRewardSummaryModel(TopicRewardSummaryModel model) {
        // The days still usable are total minus consumed, for example 30 total and 12 consumed
        // shows 18.
        canUsedCountTv.setText(String.valueOf(model.totalDays - model.consumedDays));
        totleCountTv.setText(String.valueOf(model.totalDays ));
        usedCountTv.setText(String.valueOf(model.consumedDays));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any non-empty stored value counts as logged in, and the check runs on every resume, so
        // signing in elsewhere takes effect when the user returns.
        isLogin = !TextUtils.isEmpty(PreferencesHelper.getData(LcxConstant.SP_KEY_ISLOGIN));
        if (isLogin) {
            // The three requests run independently, and each result arrives through its own
            // callback above.
            mPresenter.findMyAnswerNumbers();
            mPresenter.findMyQuestionNumbers();
            mPresenter.findTopicRewardSummary();
            loginViwe.setVisibility(View.GONE);
        } else {
            loginViwe.setVisibility(View.VISIBLE);
        }

    }
}
