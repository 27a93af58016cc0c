/*
 * Shows the communities of one city and reports the chosen one through FilterCallback. getInstance
 * stores the City and the CommunitiesInfo list in the arguments bundle and sets the callback field
 * directly, and onAttach reads both back. initView builds a header titled with the city's name,
 * plus the RecyclerView and its adapter. loadData copies the communities of the first entry whose
 * city name matches into communityList, fills the adapter and appends a footer. A row tap calls
 * onFilterFinish with the city and that community, and the back image calls onBack(false).
 */
package com.melvanix.as.ui.buildings.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaeger.library.StatusBarUtil;
import com.melvanix.as.R;
import com.melvanix.as.entity.City;
import com.melvanix.as.entity.CommunitiesInfo;
import com.melvanix.as.entity.Community;
import com.melvanix.as.widget.MyDividerItemDecoration;
import com.melvanix.coremodule.base.MVP.BaseFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommunityFragment extends BaseFragment {
    @BindView(R.id.top_layout)
    ConstraintLayout topLayout;
    @BindView(R.id.top_left_iv)
    ImageView leftImage;
    @BindView(R.id.top_title_tv)
    TextView titleText;
    @BindView(R.id.filter_rv)
    RecyclerView mRecyclerView;

    /**
     * Created in initView and filled in loadData, so initView must run before loadData.
     */
    private BaseQuickAdapter<Community, BaseViewHolder> mAdapter;
    /**
     * A new list filled with addAll, so adapter changes to it leave the communities list inside
     * mList as it was; the click handler reads it by row position.
     */
    private List<Community> communityList;
    private View footerView;
    /**
     * The callback passed to getInstance for this CommunityFragment.
     */
    private FilterCallback filterCallback;
    private boolean isFirstLoad = true;


    /**
     * onFilterFinish receives the stored city with the tapped community; this fragment always
     * passes false to onBack.
     */
    public interface FilterCallback {
        void onFilterFinish(City city, Community community);

        void onBack(boolean isFilterFinish);
    }

    /**
     * Matched against mList entries by name in loadData, not by object identity.
     */
    private City city;
    private List<CommunitiesInfo> mList;

    public CommunityFragment() {
        // Required empty public constructor
    }

    /**
     * The City and the list use two different keys, each class's simple name, which are the keys
     * onAttach reads back.
     */
    public static CommunityFragment getInstance(City city, List<CommunitiesInfo> list, FilterCallback callback) {
        CommunityFragment communityFragment = new CommunityFragment();
        Bundle args = new Bundle();
        args.putSerializable(City.class.getSimpleName(), city);
        args.putSerializable(CommunitiesInfo.class.getSimpleName(), (Serializable) list);
        communityFragment.filterCallback = callback;
        communityFragment.setArguments(args);
        return communityFragment;
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Bundle args = getArguments();
        if (args != null) {
            city = (City) args.getSerializable(City.class.getSimpleName());
            mList = (List<CommunitiesInfo>) args.getSerializable(CommunitiesInfo.class.getSimpleName());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_filter;
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setTransparentForImageViewInFragment(getActivity(), topLayout);
        StatusBarUtil.setLightMode(getViewContext());
        StatusBarUtil.setColor(getViewContext(), getResources().getColor(android.R.color.white), 0);
        topLayout.setVisibility(View.VISIBLE);
        // The title puts the city name first, followed by a middle dot and the fixed text.
        titleText.setText(String.format("%s·选择项目", city.name));
        leftImage.setOnClickListener(v -> {
            if (filterCallback != null) {
                filterCallback.onBack(false);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getViewContext(), RecyclerView.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
        MyDividerItemDecoration decoration = new MyDividerItemDecoration(getViewContext(), RecyclerView.VERTICAL, false);
        decoration.setDrawable(getResources().getDrawable(R.drawable.divider_buildings));
        mRecyclerView.addItemDecoration(decoration);

        mAdapter = new BaseQuickAdapter<Community, BaseViewHolder>(android.R.layout.simple_list_item_1, null) {

            @Override
            protected void convert(BaseViewHolder helper, Community item) {
                TextView textView = helper.getView(android.R.id.text1);
                textView.setText(item.name);
                textView.setTextSize(15);
                textView.setPadding(0, 0, 0, 0);
                textView.setTextColor(getResources().getColor(R.color.c_333333));
                Drawable selectableItemBackground = getResources().getDrawable(R.drawable.selected_common);
                textView.setBackground(selectableItemBackground);
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        // The position indexes communityList, which is the same list given to setNewData.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (filterCallback != null) {
                    filterCallback.onFilterFinish(city, communityList.get(position));
                }
            }
        });
    }

    @Override
    protected void loadData(Bundle bundle) {
        communityList = new ArrayList<>();
        // With no city, communityList stays empty and only the footer shows.
        if (city != null) {
            for (CommunitiesInfo info : mList) {
                // The break keeps only the first match. With entries for A and B and city B, the
                // loop skips A, copies B's communities and stops. A later entry also named B is
                // ignored, and if no name matches, the list stays empty.
                if (city.name.equals(info.city.name)) {
                    communityList.addAll(info.communities);
                    break;
                }
            }
        }
        mAdapter.setNewData(communityList);
        // The footer goes in after the data, so it sits below the last community.
        addFooterView();
    }

    private void addFooterView() {
        mAdapter.addFooterView(getFooterView(), 0);
    }

    private void removeFooterView() {
        mAdapter.removeFooterView(getFooterView());
    }

    /**
     * Inflates once, with mRecyclerView as the layout parent but not attached. The same view is
     * returned on later calls, so adding and removing refer to one instance.
     */
    private View getFooterView() {
        if (footerView == null) {
            footerView = getLayoutInflater().inflate(R.layout.layout_footer, mRecyclerView, false);
            TextView textView = (TextView) footerView.findViewById(R.id.footer_tv);
            textView.setText(("—— 我是有底线的 ——"));
        }
        return footerView;
    }
}
