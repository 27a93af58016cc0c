/*
 * Shows a paged list of recent questions under a swipeable banner of discussion topics, with four
 * topics to a banner page, and handles like, follow, audio and navigation actions on them.
 * Pull-to-refresh resets the paging marker and refetches topics and the first page. Load-more
 * continues from the marker returned by the previous response. Presenter callbacks edit the
 * adapter's rows in place and then notify it. Login state read from preferences gates the actions,
 * and onResume reloads once the user is found logged in after having been logged out at the
 * previous check.
 */
package com.melvanix.as.ui.leteam;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ahao.bannerview.BannerIndicator;
import com.ahao.bannerview.BannerLayoutManager;
import com.ahao.bannerview.BannerSetting;
import com.ahao.bannerview.BannerView;
import com.ahao.bannerview.CircleView;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvanix.as.R;
import com.melvanix.as.constants.LcxConstant;
import com.melvanix.as.entity.leteam.DiscussModel;
import com.melvanix.as.entity.leteam.QuestionModel;
import com.melvanix.as.entity.leteam.UserQuestionRelModel;
import com.melvanix.as.entity.resp.ListResp;
import com.melvanix.as.ui.adapter.LeteamQuestionAdapter;
import com.melvanix.as.ui.dialog.CommonDialog;
import com.melvanix.as.ui.dialog.MediaPlayDialog;
import com.melvanix.as.ui.login.LoginActivity;
import com.melvanix.coremodule.utils.PreferencesHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class LeTeamQuestionFragment extends LeTeamFragment {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.dataList)
    RecyclerView dataList;

    /**
     * Paging cursor: when empty, the next response replaces the list as a first page; otherwise it
     * is appended. Each response overwrites it.
     */
    private String marker = "";
    /**
     * Page size sent with every question request.
     */
    private final int limit = 10;
    LeteamQuestionAdapter questioinAdapter;


    @BindView(R.id.bannerIndicator)
    BannerIndicator bannerIndicator;
    @BindView(R.id.bannerView)
    BannerView bannerView;
    @BindView(R.id.topicDiscussLayout)
    LinearLayout topicDiscussLayout;
    BaseQuickAdapter<List<DiscussModel>, BaseViewHolder> bannerAdapter;
    /**
     * Topics split into pages of at most four, one list per banner page; the indicator adapter
     * also reads its size for the dot count.
     */
    private List<List<DiscussModel>> viewDiscussData;
    /**
     * Login state captured in initView and again at the end of each onResume, so comparing it on
     * resume detects a login made while the fragment was away.
     */
    private boolean initLogin;
    /**
     * Row of the most recent action click; onLikeQuestion has no position argument and updates
     * whichever row this holds when the reply arrives.
     */
    private int editPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_le_team_question;
    }

    @Override
    protected void initView(View root) {

        initLogin = !TextUtils.isEmpty(PreferencesHelper.getData(LcxConstant.SP_KEY_ISLOGIN));
        dataList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The action callback re-reads the login flag from preferences on every click, unlike the
        // row click below, which uses the cached initLogin.
        questioinAdapter = new LeteamQuestionAdapter(getActivity(), LeteamQuestionAdapter.LIST_TYPE.PUBLIC, (clickViewTag, postion, model) -> {

            if (TextUtils.isEmpty(PreferencesHelper.getData(LcxConstant.SP_KEY_ISLOGIN))) {
                LoginActivity.launch(getActivity());
                return;
            }
            editPosition = postion;
            switch (clickViewTag) {
                case R.id.likeCountTv:
                    // Toggles the like: sends 0 only when the row is currently liked (likesStatus
                    // 1), otherwise 1, including when there is no relation yet; the position is
                    // passed through so onUpdateLikeStatus can find the row.
                    mPresenter.updateLikeStatus(model.id, model.userQuestionRel != null && model.userQuestionRel.likesStatus == 1 ? 0 : 1, postion);
                    break;
                case R.id.likeClick:
                    // attentionStatus 1 counts as followed: unfollowing asks for confirmation
                    // first, following is sent at once. Both paths show the loading view, which
                    // onLikeQuestion hides.
                    if (null != model.userQuestionRel && model.userQuestionRel.attentionStatus == 1) {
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
            }
        });

        dataList.setAdapter(questioinAdapter);
        // Uses the cached initLogin, which onResume keeps current, rather than reading
        // preferences.
        questioinAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!initLogin) {
                LoginActivity.launch(getActivity());
                return;
            }
            LeTeamQuestionDetailActivity.getInstance(getActivity(), questioinAdapter.getItemOrNull(position));
        });
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Clearing the marker makes onQuestion replace the list instead of appending to it.
            marker = "";
            mPresenter.findDiscussTopics();
            mPresenter.findRecentQuestion("{}", marker, limit);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Continues from the marker stored by the last onQuestion.
            mPresenter.findRecentQuestion("{}", marker, limit);
        });
    }

    @Override
    public void onResume() {
        System.out.println(getClass().getName() + ":onResume");
        super.onResume();
        // Reloads only on a logged-out to logged-in change since the last check; a user who stays
        // logged in does not trigger a reload here.
        if (!initLogin) {
            if (!TextUtils.isEmpty(PreferencesHelper.getData(LcxConstant.SP_KEY_ISLOGIN))) {
                marker = "";
                mPresenter.findDiscussTopics();
                mPresenter.findRecentQuestion("{}", marker, limit);
            }
        }
        initLogin = !TextUtils.isEmpty(PreferencesHelper.getData(LcxConstant.SP_KEY_ISLOGIN));
    }

    /**
     * 加载数据
     */
    @Override
    protected void loadData(Bundle savedInstanceState) {
        mPresenter.findDiscussTopics();
        // Questions are fetched from the first page only when the list is empty. Topics are
        // always refetched.
        if (questioinAdapter.getData() == null || questioinAdapter.getData().size() == 0) {
            marker = "";
            mPresenter.findRecentQuestion("{}", marker, limit);
        }
    }

    @OnClick({R.id.creaetQuestionClick})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.creaetQuestionClick:
                startActivity(new Intent(getActivity(), LeTeamMakeQuestionActivity.class));
                break;

            default:
                break;
        }
    }

    @Override
    public void onUpdateLikeStatus(int status, int postion) {
        // Creates the relation when missing so the new status has somewhere to live. Example:
        // likesNumber 5 with status 1 becomes 6; with status 0 it becomes 4.
        if (questioinAdapter.getData().get(postion).userQuestionRel == null) {
            questioinAdapter.getData().get(postion).userQuestionRel = new UserQuestionRelModel();
        }
        questioinAdapter.getData().get(postion).likesNumber += status == 1 ? 1 : -1;
        questioinAdapter.getData().get(postion).userQuestionRel.likesStatus = status;
        questioinAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDiscussTopics(List<DiscussModel> discussModels) {
        // Refresh also ends here, because a refresh requests topics as well as questions.
        refreshLayout.finishRefresh();
        // Only null hides the section; an empty list keeps it visible with no pages.
        if (null == discussModels) {
            topicDiscussLayout.setVisibility(View.GONE);
        } else {
            topicDiscussLayout.setVisibility(View.VISIBLE);
            viewDiscussData = new ArrayList<>();
            List<DiscussModel> discussModelList = null;
            // Starts a new page at every multiple of four. Example: 10 topics open pages at i = 0,
            // 4 and 8, giving sizes 4, 4 and 2. Because i = 0 always opens a page, the list is
            // non-null before the first add.
            for (int i = 0; i < discussModels.size(); i++) {
                if (i % 4 == 0) {
                    discussModelList = new ArrayList<>();
                    viewDiscussData.add(discussModelList);
                }
                discussModelList.add(discussModels.get(i));
            }
            setDiscussData();
        }
    }

    private void setDiscussData() {
        // Each call builds a fresh layout manager and adapter, replacing those from any earlier
        // topic load.
        bannerView.setLayoutManager(new BannerLayoutManager());
        bannerAdapter = new BaseQuickAdapter<List<DiscussModel>, BaseViewHolder>(R.layout.item_banner_le_question) {
            @Override
            protected void convert(BaseViewHolder helper, List<DiscussModel> item) {

                // All slots are reset first because view holders are reused, so a short page must
                // not keep slots from a fuller one.
                helper.getView(R.id.item3).setVisibility(View.INVISIBLE);
                helper.getView(R.id.item2).setVisibility(View.INVISIBLE);
                helper.getView(R.id.item1).setVisibility(View.INVISIBLE);
                helper.getView(R.id.itemO).setVisibility(View.INVISIBLE);
                helper.getView(R.id.line2Layout).setVisibility(View.GONE);
                // The cases fall through on purpose, so size n fills slots n-1 down to 0. Example:
                // size 2 shows item1 and itemO and leaves the second line gone; line2Layout shows
                // only for sizes 3 and 4.
                switch (item.size()) {
                    case 4:
                        helper.getView(R.id.item3).setVisibility(View.VISIBLE);
                        setData(helper, R.id.name4Tv, R.id.count4Tv, item.get(3));
                    case 3:
                        helper.getView(R.id.item2).setVisibility(View.VISIBLE);
                        helper.getView(R.id.line2Layout).setVisibility(View.VISIBLE);
                        setData(helper, R.id.name3Tv, R.id.count3Tv, item.get(2));
                    case 2:
                        helper.getView(R.id.item1).setVisibility(View.VISIBLE);
                        setData(helper, R.id.name2Tv, R.id.count2Tv, item.get(1));
                    case 1:
                        helper.getView(R.id.itemO).setVisibility(View.VISIBLE);
                        setData(helper, R.id.name1Tv, R.id.count1Tv, item.get(0));
                        break;
                }

                // Slot k opens topic k of this page; the listeners are set on all four slots, with
                // hidden slots left invisible.
                helper.getView(R.id.itemO).setOnClickListener(v -> LeTeamQuestionListActivity.getInstance(getActivity(), item.get(0)));
                helper.getView(R.id.item1).setOnClickListener(v -> LeTeamQuestionListActivity.getInstance(getActivity(), item.get(1)));
                helper.getView(R.id.item2).setOnClickListener(v -> LeTeamQuestionListActivity.getInstance(getActivity(), item.get(2)));
                helper.getView(R.id.item3).setOnClickListener(v -> LeTeamQuestionListActivity.getInstance(getActivity(), item.get(3)));
            }


            private void setData(BaseViewHolder helper, int nameId, int countId, DiscussModel discussModel) {
                helper.setText(nameId, "#".concat(discussModel.topicName));
                // Shows the topic's actualCount as an integer in the participant-count text.
                helper.setText(countId, String.format("%d人参与", discussModel.actualCount));
            }
        };

        BannerSetting setting = new BannerSetting();
        bannerView.setIndicator(bannerIndicator);
        // Pages loop and move only by touch, with no automatic sliding.
        setting.setLoop(true);
        setting.setCanAutoSlide(false);
        setting.setCanSlideByTouch(true);

        // Data is supplied after setUp has attached the adapter to the banner.
        bannerView.setUp(setting, bannerAdapter);
        bannerAdapter.setNewData(viewDiscussData);


        // Draws one dot per page: unselected dots use a fixed translucent color, the selected dot
        // uses the theme color, each with a 5dp radius inside a 6dp box.
        BannerIndicator.Adapter adapter = new BannerIndicator.Adapter() {
            @Override
            public int getItemCount() {
                return viewDiscussData.size();
            }

            @Override
            public void addUnselectedView(BannerIndicator indicator) {

                CircleView circleView = new CircleView(indicator.getContext());
                circleView.setRadius(ConvertUtils.dp2px(5));
                circleView.setColor(Color.parseColor("#33DB2C1F"));
                indicator.addView(circleView, ConvertUtils.dp2px(6), ConvertUtils.dp2px(6));
            }

            @Override
            public void addSelectedView(BannerIndicator indicator) {

                CircleView selectedCircleView = new CircleView(indicator.getContext());
                selectedCircleView.setRadius(ConvertUtils.dp2px(5));
                selectedCircleView.setColor(getResources().getColor(R.color.theme_color));
                indicator.addView(selectedCircleView, ConvertUtils.dp2px(6), ConvertUtils.dp2px(6));
            }
        };
        bannerIndicator.setAdapter(adapter);
    }

    private View getErrorView(int type) {
        // Builds the empty-state view: type 1 gives the no-questions text and icon, any other
        // value gives the no-network text and icon.
        View errorView = getLayoutInflater().inflate(R.layout.layout_empty, dataList, false);
        TextView emptyView = errorView.findViewById(R.id.empty_tv);
        emptyView.setText(type == 1 ? "暂无问题" : "暂无网络");
        emptyView.setCompoundDrawablesWithIntrinsicBounds(null, type == 1 ? ContextCompat.getDrawable(getActivity(), R.mipmap.icon_no_data) : ContextCompat.getDrawable(getActivity(), R.mipmap.icon_no_net), null, null);
        return errorView;
    }

    @Override
    public void onQuestion(ListResp<QuestionModel> resp) {
        // The marker still holds the value the request was sent with, so empty means this reply is
        // a first page.
        if (TextUtils.isEmpty(marker)) {
            questioinAdapter.setNewData(resp.list);
            refreshLayout.finishRefresh();
            // The empty view is set only when a first page comes back empty; an empty appended
            // page changes nothing here.
            if (resp.list.isEmpty()) {
                questioinAdapter.setEmptyView(getErrorView(1));
            }
        } else {
            questioinAdapter.addData(resp.list);
            refreshLayout.finishLoadMore();
        }
        // The cursor is updated after the branch so the choice above uses the request's marker;
        // hasMore then switches load-more on the adapter and on the refresh layout together.
        marker = resp.marker;
        questioinAdapter.setEnableLoadMore(getActivity(), dataList, resp.hasMore);
        refreshLayout.setEnableLoadMore(resp.hasMore);
    }

    @Override
    public void onLikeQuestion() {
        hideLoadingView();
        // Flips the follow state: 1 becomes 0 and any other value becomes 1; a row with no
        // relation gets a new one marked as followed.
        if (questioinAdapter.getData().get(editPosition) != null && questioinAdapter.getData().get(editPosition).userQuestionRel != null) {
            questioinAdapter.getData().get(editPosition).userQuestionRel.attentionStatus = questioinAdapter.getData().get(editPosition).userQuestionRel.attentionStatus == 1 ? 0 : 1;
        } else if (questioinAdapter.getData().get(editPosition) != null && questioinAdapter.getData().get(editPosition).userQuestionRel == null) {
            questioinAdapter.getData().get(editPosition).userQuestionRel = new UserQuestionRelModel();
            questioinAdapter.getData().get(editPosition).userQuestionRel.attentionStatus = 1;
        }
        questioinAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String errorMsg) {
        // Ends both the refresh and the load-more, because the failed request may have come from
        // either.
        super.onError(errorMsg);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }


}
