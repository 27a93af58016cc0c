/*
 * Shows a three-column grid of cities fetched through the presenter and lets the user pick one,
 * while a header shows the name, phone number and avatar of a user passed in from outside. The
 * header is filled only if setUserDetail was called before loadData runs. getCity returns the
 * pick, or null while nothing has been tapped. The presenter answers through onCity, which fills
 * the grid, and onError, which shows a toast; the other view callbacks do nothing here.
 */
package com.melvanix.as.ui.saleteam.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvanix.as.R;
import com.melvanix.as.entity.City;
import com.melvanix.as.entity.SaleMemberDetail;
import com.melvanix.as.entity.SaleScoreLog;
import com.melvanix.as.entity.SaleScoreLogOut;
import com.melvanix.as.entity.SaleTeam;
import com.melvanix.as.entity.SaleTeamMember;
import com.melvanix.as.entity.UserDetail;
import com.melvanix.as.entity.resp.ListResp;
import com.melvanix.as.ui.presenter.SaleTeamPresenter;
import com.melvanix.as.ui.view.SaleTeamView;
import com.melvanix.as.widget.SpaceItemDecoration;
import com.melvanix.coremodule.base.MVP.BaseFragment;
import com.melvanix.coremodule.utils.image.ImageLoaderFactory;

import java.util.List;

/**
 * 加入团队
 */
public class AddTeamCitySelectFragment extends BaseFragment<SaleTeamPresenter> implements SaleTeamView {
    /**
     * The bound views are assigned by AddTeamCitySelectFragment_ViewBinding from the fragment's
     * layout and are null again after it unbinds.
     */
    @BindView(R.id.cityList)
    RecyclerView cityList;

    @BindView(R.id.userHead)
    ImageView userHead;
    @BindView(R.id.realName)
    TextView realName;
    @BindView(R.id.hasBank)
    TextView hasBank;
    @BindView(R.id.hasRealName)
    TextView hasRealName;
    @BindView(R.id.phoneNumber)
    TextView phoneNumber;

    /**
     * The tapped city, null until the first tap; each row compares itself against it when drawn.
     */
    private City selectCity;
    /**
     * The user shown in the header; when null, loadData leaves the header untouched.
     */
    private UserDetail userDetail;

    BaseQuickAdapter<City, BaseViewHolder> mAdapter;


    public AddTeamCitySelectFragment() {
    }

    public void setUserDetail(UserDetail userDetail) {
        this.userDetail = userDetail;
    }

    @Override
    protected SaleTeamPresenter createPresenter() {
        return new SaleTeamPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_team_city_select;
    }

    @Override
    protected void initView(View mRootView) {
        // The same pixel spacing is put between grid items through SpaceItemDecoration.
        int spaceHeight = getResources().getDimensionPixelSize(R.dimen.n_10dp);
        cityList.addItemDecoration(new SpaceItemDecoration(spaceHeight));
        cityList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mAdapter = new BaseQuickAdapter<City, BaseViewHolder>(R.layout.item_city_select) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, City item) {
                baseViewHolder.setText(R.id.localName, item.name);
                Drawable drawable;
                // A row counts as selected when its code matches the selected city's code, not
                // only when it is the same object.
                if (selectCity != null && selectCity.code == item.code) {
                    baseViewHolder.setBackgroundResource(R.id.itemBg, R.drawable.bg_line_city_select);
                    drawable = getResources().getDrawable(R.mipmap.icon_small_red_location);
                } else {
                    baseViewHolder.setBackgroundResource(R.id.itemBg, R.drawable.bg_line_city_unselect);
                    drawable = getResources().getDrawable(R.mipmap.icon_small_gray_location);

                }
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its minimum size first; without this the location icon would have empty bounds
                // and not show.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                ((TextView) baseViewHolder.getView(R.id.localName)).setCompoundDrawables(drawable, null, null, null);
            }
        };
        cityList.setAdapter(mAdapter);
        // A tap stores the city and redraws every row, so the old highlight is cleared and the new
        // one drawn in one pass.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            selectCity = mAdapter.getData().get(position);
            mAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Returns null until a city has been tapped.
     */
    public City getCity() {
        return selectCity;
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // Only starts the request; the cities arrive later in onCity.
        mPresenter.getAllCity();
        if (userDetail != null) {
            // Once userDetail is set, its certification and user parts must both be non-null, or
            // these lines throw.
            realName.setText(userDetail.certification.name);
            phoneNumber.setText(userDetail.user.mobile);
            ImageLoaderFactory.createDefault().displayCircle(this.getViewContext(), userHead, userDetail.user.avatar, R.mipmap.default_avatar, R.mipmap.default_avatar);
        }
    }


    @Override
    public void onCity(List<City> cities) {
        // Replaces the whole list; selectCity is kept, so a city with the same code stays
        // highlighted in the new data.
        mAdapter.setNewData(cities);
    }

    @Override
    public void onFindAdminTeam(ListResp<SaleTeam> allTeam) {

    }

    @Override
    public void onError(int tag, String msg) {
        // Every error is shown as a long toast, whatever its tag.
        ToastUtils.showLong(msg);
    }

    @Override
    public void onFinish(int tag) {

    }

    @Override
    public void findUser(UserDetail userDetail) {

    }

    @Override
    public void onListTeamMember(ListResp<SaleTeamMember> listResp) {

    }

    @Override
    public void onAddTeam() {

    }

    @Override
    public void onAddMember() {

    }

    @Override
    public void onMemberDetail(SaleMemberDetail teamDetail) {

    }

    @Override
    public void onMemberScoreLog(ListResp<SaleScoreLog> saleScoreLog) {

    }

    @Override
    public void onMemberScoreLogOut(ListResp<SaleScoreLogOut> saleScoreLog) {

    }

    @Override
    public void onExchangePoints() {

    }
}
