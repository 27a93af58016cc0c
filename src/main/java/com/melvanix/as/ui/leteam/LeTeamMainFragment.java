/*
 * Hosts three child fragments, for the latest questions, the followed questions and the user's
 * own, in a ViewPager driven by a tab strip. initView creates the children, wires tab selection to
 * page changes, then hands the fragments and titles to a TabLayoutAdapter and links the tabs to
 * the pager. loadData is empty, and onError only passes the error to the base class, which hides
 * the loading view.
 */
package com.melvanix.as.ui.leteam;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.melvanix.as.R;
import com.melvanix.coremodule.adapter.TabLayoutAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LeTeamMainFragment extends LeTeamFragment {
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.order_list_vp)
    ViewPager viewPager;

    private LeTeamQuestionFragment leTeamQuestionFragment;
    private LeTeamFollowQuestionFragment leTeamFollowQuestionFragment;
    private LeTeamMyFragment leTeamMyFragment;
    private Drawable selectDrawable;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_le_team_main;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initView(View view) {
        leTeamQuestionFragment = new LeTeamQuestionFragment();
        leTeamMyFragment = new LeTeamMyFragment();
        leTeamFollowQuestionFragment = new LeTeamFollowQuestionFragment();
        tabLayout.setxTabDisplayNum(3);
        selectDrawable = getActivity().getDrawable(R.drawable.bar_db2c1f);
        selectDrawable.setBounds(0, 0, selectDrawable.getMinimumWidth(),
                selectDrawable.getMinimumHeight());
        tabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // Selecting a tab moves the pager to the same index, which relies on the tab order
                // matching the fragment list order.
                viewPager.setCurrentItem(tab.getPosition());

            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {


            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Titles and fragments are paired by index, so both lists must keep the same order and
        // length.
        String[] tabTitle = {"最新", "关注", "我的"};
        List<String> tabTitleList = new ArrayList<>(Arrays.asList(tabTitle));
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(leTeamQuestionFragment);
        fragments.add(leTeamFollowQuestionFragment);
        fragments.add(leTeamMyFragment);
        // The child fragment manager ties the pages to this fragment's lifecycle.
        TabLayoutAdapter adapter = new TabLayoutAdapter(getChildFragmentManager());
        adapter.setFragmentList(fragments, tabTitleList);
        // An offscreen limit equal to the tab count keeps every child fragment alive while
        // switching tabs, so their loaded lists are not rebuilt.
        viewPager.setOffscreenPageLimit(tabTitle.length);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0, false);
        // Linking runs after the adapter is set and page 0 is chosen, so the tabs can take their
        // titles from the adapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @Override
    public void onError(String errorMsg) {
        super.onError(errorMsg);
    }

}
