/*
 * Shows one list for picking a city, a community, or a city followed by one of its communities,
 * and returns the pick to the launching activity as a result. Each static launcher puts the list
 * under "data" and a mode under "type", then starts this screen for a result with request code
 * 101, 102 or 103. initView reads the mode, sets the title and builds a BaseQuickAdapter for it. A
 * tap puts the chosen item into one result Intent shared by the handlers, sets RESULT_OK and
 * finishes. In mode 2 the first tap swaps the list to that city's communities, and the second tap
 * completes the result.
 */
package com.melvanix.as.ui.rightproduct;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvanix.as.R;
import com.melvanix.as.entity.CommunitiesInfo;
import com.melvanix.as.entity.Community;
import com.melvanix.as.widget.MyDividerItemDecoration;
import com.melvanix.coremodule.base.MVP.BaseActivity;

import java.io.Serializable;
import java.util.List;

public class LocationSelectActivity extends BaseActivity {
    @BindView(R.id.localList)
    RecyclerView localList;

    /**
     * Selection mode read from the launch intent: 0 is a city, 1 is a community, 2 is a city and
     * then a community.
     */
    private int type;
    private List<CommunitiesInfo> citys;
    /**
     * Community list currently shown. In mode 2 it is replaced on each city tap, and the community
     * click handler reads it at click time.
     */
    List<Community> communities;
    private BaseQuickAdapter<CommunitiesInfo, BaseViewHolder> mCityAdapter;
    private BaseQuickAdapter<Community, BaseViewHolder> mCommunityAdapter;

    /**
     * The list is cast to Serializable for putExtra, so a List implementation that is not
     * Serializable fails here with ClassCastException. The result carries the picked city under
     * "city", with request code 101.
     */
    public static void getCitySelectInstance(Activity activity, List<CommunitiesInfo> citys) {
        Intent intent = new Intent(activity, LocationSelectActivity.class);
        intent.putExtra("data", (Serializable) citys);
        intent.putExtra("type", 0);
        activity.startActivityForResult(intent, 101);
    }

    /**
     * The result carries the chosen Community under "community", with request code 102.
     */
    public static void getCommunitySelectInstance(Activity activity, List<Community> communities) {
        Intent intent = new Intent(activity, LocationSelectActivity.class);
        intent.putExtra("data", (Serializable) communities);
        intent.putExtra("type", 1);
        activity.startActivityForResult(intent, 102);
    }

    /**
     * The result carries both "city" and "community", with request code 103.
     */
    public static void getCityCommunitySelectInstance(Activity activity, List<CommunitiesInfo> citys) {
        Intent intent = new Intent(activity, LocationSelectActivity.class);
        intent.putExtra("data", (Serializable) citys);
        intent.putExtra("type", 2);
        activity.startActivityForResult(intent, 103);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_location_select;
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        localList.setLayoutManager(new LinearLayoutManager(this));
        MyDividerItemDecoration decoration = new MyDividerItemDecoration(this, DividerItemDecoration.VERTICAL, false);
        decoration.setDrawable(getResources().getDrawable(R.drawable.divider_buildings));
        localList.addItemDecoration(decoration);
        // A missing "type" extra falls back to 0, the city list. A value outside 0 to 2 matches no
        // case and leaves the list without an adapter.
        type = intent.getIntExtra("type", 0);
        // This one Intent is shared by every click handler below. In mode 2 the city put on the
        // first tap is therefore still there when the community is added on the second tap.
        Intent resultIntent = new Intent();
        switch (type) {
            case 0://选择城市
                setTitleText("选择城市");
                citys = (List<CommunitiesInfo>) getIntent().getSerializableExtra("data");
                mCityAdapter = new BaseQuickAdapter<CommunitiesInfo, BaseViewHolder>(android.R.layout.simple_list_item_1) {
                    @Override
                    protected void convert(BaseViewHolder helper, CommunitiesInfo item) {
                        TextView textView = helper.getView(android.R.id.text1);
                        textView.setText(item.city.name);
                        textView.setTextSize(15);
                        textView.setPadding(5, 10, 5, 10);
                        textView.setTextColor(getResources().getColor(R.color.c_333333));
                        textView.setBackground(getResources().getDrawable(R.drawable.selected_common));
                    }
                };
                localList.setAdapter(mCityAdapter);
                mCityAdapter.setNewData(citys);
                mCityAdapter.setOnItemClickListener((adapter, view, position) -> {
                    // The result is the city field of the tapped entry, not the whole
                    // CommunitiesInfo.
                    resultIntent.putExtra("city", citys.get(position).city);
                    setResult(RESULT_OK, resultIntent);
                    finish();
                });
                break;
            case 1://选择项目
                setTitleText("选择项目");
                communities = (List<Community>) getIntent().getSerializableExtra("data");
                mCommunityAdapter = new BaseQuickAdapter<Community, BaseViewHolder>(android.R.layout.simple_list_item_1) {
                    @Override
                    protected void convert(BaseViewHolder helper, Community item) {
                        TextView textView = helper.getView(android.R.id.text1);
                        textView.setText(item.name);
                        textView.setTextSize(15);
                        textView.setPadding(5, 10, 5, 10);
                        textView.setTextColor(getResources().getColor(R.color.c_333333));
                        textView.setBackground(getResources().getDrawable(R.drawable.selected_common));
                    }
                };
                localList.setAdapter(mCommunityAdapter);
                mCommunityAdapter.setNewData(communities);
                mCommunityAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        resultIntent.putExtra("community", communities.get(position));
                        setResult(RESULT_OK, resultIntent);
                        finish();
                    }
                });

                break;
            case 2:
                setTitleText("选择城市");
                citys = (List<CommunitiesInfo>) getIntent().getSerializableExtra("data");
                mCityAdapter = new BaseQuickAdapter<CommunitiesInfo, BaseViewHolder>(android.R.layout.simple_list_item_1) {
                    @Override
                    protected void convert(BaseViewHolder helper, CommunitiesInfo item) {
                        TextView textView = helper.getView(android.R.id.text1);
                        textView.setText(item.city.name);
                        textView.setTextSize(15);
                        textView.setPadding(5, 10, 5, 10);
                        textView.setTextColor(getResources().getColor(R.color.c_333333));
                        textView.setBackground(getResources().getDrawable(R.drawable.selected_common));
                    }
                };
                localList.setAdapter(mCityAdapter);
                mCityAdapter.setNewData(citys);
                // Example: with citys holding A and B, tapping position 1 stores B's city in
                // resultIntent and replaces the list with B's communities. Tapping position 0
                // there then adds the first of those communities under "community" and returns
                // RESULT_OK.
                mCityAdapter.setOnItemClickListener((adapter, view, position) -> {
                    setTitleText("选择项目");
                    resultIntent.putExtra("city", citys.get(position).city);
                    // Assigned to the field so the nested listener reads this city's communities.
                    communities = citys.get(position).communities;
                    mCommunityAdapter = new BaseQuickAdapter<Community, BaseViewHolder>(android.R.layout.simple_list_item_1) {
                        @Override
                        protected void convert(BaseViewHolder helper, Community item) {
                            TextView textView = helper.getView(android.R.id.text1);
                            textView.setText(item.name);
                            textView.setTextSize(15);
                            textView.setPadding(5, 10, 5, 10);
                            textView.setTextColor(getResources().getColor(R.color.c_333333));
                            textView.setBackground(getResources().getDrawable(R.drawable.selected_common));
                        }
                    };
                    // The new adapter replaces the city rows, so only one city can be tapped
                    // before the community list appears.
                    localList.setAdapter(mCommunityAdapter);
                    mCommunityAdapter.setNewData(communities);
                    mCommunityAdapter.setOnItemClickListener((adapter1, view1, position1) -> {
                        resultIntent.putExtra("community", communities.get(position1));
                        setResult(RESULT_OK, resultIntent);
                        finish();
                    });
                });

                break;
        }

    }
}
