/*
 * Shows a summary of time credit and a paged list of reward entries, each a signed number of days.
 * loadData and pull-to-refresh request the summary and the first list batch from the presenter,
 * and load-more requests the batch after the stored marker. The flow callback checks whether the
 * marker was empty before overwriting it, and uses that to choose between replacing and appending
 * rows. The summary callback fills the three counters.
 */
package com.melvanix.as.ui.my.account;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melvanix.as.R;
import com.melvanix.as.entity.leteam.TopicRewardFlowsModel;
import com.melvanix.as.entity.leteam.TopicRewardSummaryModel;
import com.melvanix.as.entity.resp.ListResp;
import com.melvanix.as.ui.adapter.BaseLoadMoreAdapter;
import com.melvanix.as.ui.adapter.Holder;
import com.melvanix.as.ui.leteam.LeTeamFragment;
import com.melvanix.as.utils.DateUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TimeBankFragment extends LeTeamFragment {


    @BindView(R.id.flowsList)
    RecyclerView flowsList;
    @BindView(R.id.canUsedCountTv)
    TextView canUsedCountTv;
    @BindView(R.id.totleCountTv)
    TextView totleCountTv;
    @BindView(R.id.usedCountTv)
    TextView usedCountTv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private BaseLoadMoreAdapter<TopicRewardFlowsModel,Holder> mAdapter;
    /**
     * Cursor for the next flows batch. It is null at first and empty after a refresh, and
     * TextUtils.isEmpty treats both as the first page.
     */
    private String marker;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_time_bank;
    }

    @Override
    protected void initView(View view) {
        flowsList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter=new BaseLoadMoreAdapter<TopicRewardFlowsModel, Holder>(R.layout.item_time_bank_flows) {
            @Override
            protected void convert(Holder holder, TopicRewardFlowsModel item) {
                holder.setText(R.id.typeTv,item.awardsContent);
                holder.setText(R.id.dateTimeTv,DateUtil.getDateStr(item.createAt,"yyyy-MM-dd HH:mm:ss"));
                // An expenditureType of exactly "0" is shown as a green gain; any other value,
                // including null, is shown as a red deduction.
                if ("0".equals(item.expenditureType)){
                    holder.setText(R.id.countTv,"+ "+item.awardsNumber+" 天", Color.parseColor("#09A56E"));
                }else {
                    holder.setText(R.id.countTv,"- "+item.awardsNumber+" 天", Color.parseColor("#DB2C1F"));
                }
            }
        };
        flowsList.setAdapter(mAdapter);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Emptying the marker makes the flows callback treat the reply as a first page and
            // replace the list.
            marker ="";
            mPresenter.findTopicRewardSummary();
            mPresenter.findTopicRewardFlows(marker);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mPresenter.findTopicRewardFlows(marker);
        });
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        mPresenter.findTopicRewardSummary();
        mPresenter.findTopicRewardFlows(marker);
    }

    @Override
    public void onResume() {
        isExecuteSetBar = false;
        super.onResume();
    }

    @Override
    public void onFindTopicRewardFlows(ListResp<TopicRewardFlowsModel> model) {
        // Checked before marker is overwritten below. An empty marker marks a first-page reply,
        // which ends the refresh spinner and may show the empty view; otherwise the load-more
        // spinner is ended.
        if (TextUtils.isEmpty(marker)){
            refreshLayout.finishRefresh();
            mAdapter.setNewData(model.list);
            if (model.list.isEmpty()){
                mAdapter.setEmptyView(getErrorView(false,"暂无数据",flowsList));
            }
        }else {
            mAdapter.addData(model.list);
            refreshLayout.finishLoadMore();
        }
        marker=model.marker;
        // Both the adapter and the refresh layout follow hasMore, so the last batch stops further
        // load-more requests.
        mAdapter.setEnableLoadMore(getActivity(),flowsList,model.hasMore);
        refreshLayout.setEnableLoadMore(model.hasMore);
    }

    @Override
    public void onFindTopicRewardSummaryModel(TopicRewardSummaryModel model) {
        // Available days are total minus consumed; for example, 30 total and 12 consumed show 18.
        canUsedCountTv.setText(String.valueOf(model.totalDays-model.consumedDays));
        totleCountTv.setText(String.valueOf(model.totalDays));
        usedCountTv.setText(String.valueOf(model.consumedDays));
    }

    @Override
    public void onError(String errorMsg) {
        super.onError(errorMsg);
    }
}
