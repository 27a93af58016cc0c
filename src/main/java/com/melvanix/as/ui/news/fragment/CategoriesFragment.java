/*
 * Shows the categories passed in as a four-column grid of labels under a top bar with a close
 * button, and reports a close or a cell tap to a callback. getInstance puts the list and the
 * chosen position into the fragment's arguments, onAttach reads them back into fields, and
 * initView then builds the grid from those fields. The callback is held only in a field, not in
 * the arguments, so it is not restored if the system recreates the fragment. The null checks in
 * the click handlers cover that case.
 */
package com.melvanix.as.ui.news.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.jaeger.library.StatusBarUtil;
import com.melvanix.as.R;
import com.melvanix.as.entity.CategoriesInfo;
import com.melvanix.coremodule.base.MVP.BaseFragment;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;

public class CategoriesFragment extends BaseFragment {
    @BindView(R.id.top_layout)
    ConstraintLayout topLayout;
    @BindView(R.id.top_left_iv)
    ImageView leftImage;
    @BindView(R.id.top_title_tv)
    TextView titleText;
    @BindView(R.id.top_right_iv)
    ImageView closeImage;

    @BindView(R.id.categories_rv)
    RecyclerView mRecyclerView;

    private ArrayList<CategoriesInfo> categoryList;
    private Activity activity;
    /**
     * Set by getInstance for this instance only.
     */
    private CategoriesCallback categoriesCallback;
    /**
     * Index of the highlighted cell; it stays 0 when the arguments carry no position.
     */
    private int curPosition = 0;

    public static CategoriesFragment getInstance(ArrayList<CategoriesInfo> list, int position, CategoriesCallback callback) {
        CategoriesFragment categoriesFragment = new CategoriesFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(CategoriesInfo.class.getSimpleName(), list);
        args.putInt("position", position);
        categoriesFragment.setArguments(args);
        categoriesFragment.categoriesCallback = callback;
        return categoriesFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must be an Activity, or this cast throws ClassCastException.
        activity = (Activity) context;
        Bundle bundle = getArguments();
        if (null != bundle) {
            categoryList = bundle.getParcelableArrayList(CategoriesInfo.class.getSimpleName());
            curPosition = bundle.getInt("position",0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_categories;
    }

    @Override
    protected void initView(View rootView) {
        StatusBarUtil.setTransparentForImageViewInFragment(getActivity(), topLayout);
        StatusBarUtil.setLightMode(activity);
        StatusBarUtil.setColor(activity, getResources().getColor(android.R.color.white), 0);

        topLayout.setVisibility(View.VISIBLE);
        leftImage.setVisibility(View.GONE);
        titleText.setText("切换频道");
        closeImage.setImageResource(R.mipmap.close);
        // Right padding of 5dp, converted to pixels, moves the close icon in from the edge.
        closeImage.setPadding(0, 0, ConvertUtils.dp2px(5), 0);
        closeImage.setOnClickListener(v-> {
            if (categoriesCallback != null) categoriesCallback.onDismiss();
        });
        // Four cells per row, so ten categories fill three rows with two cells in the last.
        mRecyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        mRecyclerView.setAdapter(new CommonAdapter<CategoriesInfo>(activity, R.layout.item_categories, categoryList) {
            protected void convert(ViewHolder holder, CategoriesInfo resultsBean, int position) {
                TextView textView = holder.getView(R.id.item_categories_tv);
                textView.setText(resultsBean.name);
                // Only the cell at curPosition gets the filled background and white text. For
                // example, curPosition 2 highlights the third cell. The else branch resets both,
                // because recycled holders keep the look from their previous binding.
                if (curPosition == position) {
                    textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_theme_17_fill));
                    textView.setTextColor(getResources().getColor(R.color.white));
                } else {
                    textView.setBackground(null);
                    textView.setTextColor(getResources().getColor(R.color.c_333333));
                }

                // Reports the tapped adapter index; curPosition is not changed here, so the
                // highlight stays put until a new instance is created.
                textView.setOnClickListener(v -> {
                    if (categoriesCallback!=null)categoriesCallback.onSelected(position);
                });
            }
        });
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
    }


    /**
     * Implemented by whoever opens this screen: onDismiss for the close icon, onSelected with the
     * tapped grid index.
     */
    public interface CategoriesCallback {
        void onDismiss();
        void onSelected(int position);
    }
}
