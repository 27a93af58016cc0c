/*
 * Shows a list of cities taken from a list of CommunitiesInfo and reports the chosen city through
 * FilterCallback. getInstance puts the list in the arguments bundle and sets the callback field
 * directly, and onAttach reads the list back into mList. initView sets up the header and the
 * RecyclerView with its adapter. loadData then builds itemList with one City per CommunitiesInfo,
 * fills the adapter and appends a footer. A tap on a row passes that City and the full mList to
 * onProject, and the back image calls onBack(true).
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
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaeger.library.StatusBarUtil;
import com.melvanix.as.R;
import com.melvanix.as.entity.City;
import com.melvanix.as.entity.CommunitiesInfo;
import com.melvanix.as.widget.MyDividerItemDecoration;
import com.melvanix.coremodule.base.MVP.BaseFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CityFragment extends BaseFragment {
    @BindView(R.id.top_layout)
    ConstraintLayout topLayout;
    @BindView(R.id.top_left_iv)
    ImageView leftImage;
    @BindView(R.id.top_title_tv)
    TextView titleText;
    @BindView(R.id.filter_rv)
    RecyclerView mRecyclerView;

    /**
     * Created in initView and filled in loadData, so loadData needs initView to have run first.
     */
    private BaseQuickAdapter<City, BaseViewHolder> mAdapter;
    /**
     * The adapter's data list, which the click handler also reads by row position; it holds one
     * City per mList entry with no merging, so two entries with the same city give two rows.
     */
    private List<City> itemList;
    /**
     * Inflated once by getFooterView and reused after that.
     */
    private View footerView;
    /**
     * The callback passed to getInstance for this CityFragment. It is not kept in the arguments
     * bundle.
     */
    private FilterCallback filterCallback;

    /**
     * onProject receives the tapped City and the whole list it came from; this fragment always
     * passes true to onBack.
     */
    public interface FilterCallback {
        void onProject(City city, List<CommunitiesInfo> communitiesInfos);

        void onBack(boolean isFilterFinish);
    }

    /**
     * Read from the arguments in onAttach; it stays null if no arguments were set.
     */
    private List<CommunitiesInfo> mList;

    public CityFragment() {
        // Required empty public constructor
    }

    /**
     * The list is stored under CommunitiesInfo's simple class name, the same key onAttach reads.
     * The cast to Serializable throws ClassCastException if the List passed in is not
     * serializable.
     */
    public static CityFragment getInstance(List<CommunitiesInfo> list, FilterCallback callback) {
        CityFragment cityFragment = new CityFragment();
        Bundle args = new Bundle();
        args.putSerializable(CommunitiesInfo.class.getSimpleName(), (Serializable) list);
        cityFragment.filterCallback = callback;
        cityFragment.setArguments(args);
        return cityFragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Bundle args = getArguments();
        if (args != null) {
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
        titleText.setText("选择城市");
        // The back image does nothing when no callback was given.
        leftImage.setOnClickListener(v -> {
            if (filterCallback != null) {
                filterCallback.onBack(true);
            }
        });

        // Vertical, non-reversed list; setHasFixedSize tells RecyclerView that changes to the
        // items do not change its own size.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getViewContext(), RecyclerView.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
        MyDividerItemDecoration decoration = new MyDividerItemDecoration(getViewContext(), RecyclerView.VERTICAL, false);
        decoration.setDrawable(getResources().getDrawable(R.drawable.divider_buildings));
        mRecyclerView.addItemDecoration(decoration);

        // The adapter starts with null data and uses the platform one-line item layout; convert
        // restyles that layout's text1 view for each bound row.
        mAdapter = new BaseQuickAdapter<City, BaseViewHolder>(android.R.layout.simple_list_item_1, null) {

            @Override
            protected void convert(BaseViewHolder helper, City item) {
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
        // The position indexes itemList directly, which matches the rows because itemList is the
        // same list handed to setNewData.
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            if (filterCallback != null) {
                filterCallback.onProject(itemList.get(position), mList);
            }
        });
    }

    @Override
    protected void loadData(Bundle bundle) {
        itemList = new ArrayList<>();
        // Entries keep the order of mList. For example, with entries for cities A, B, A the list
        // shows A, B, A, and index 2 maps back to the third entry.
        for (CommunitiesInfo info : mList) {
            itemList.add(info.city);
        }
        mAdapter.setNewData(itemList);
        // The footer goes in after the data at index 0 of the footer area, so it shows below the
        // last city.
        addFooterView();
    }

    private void addFooterView() {
        mAdapter.addFooterView(getFooterView(), 0);
    }

    private void removeFooterView() {
        mAdapter.removeFooterView(getFooterView());
    }

    /**
     * Inflates lazily with mRecyclerView as the layout parent but without attaching to it, so the
     * layout params suit the list. Later calls return the same instance, which lets addFooterView
     * and removeFooterView work on one view.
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
