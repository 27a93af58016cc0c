/*
 * Lets the user look up one member by phone number and select them. Typing into the search field
 * shows the clear button, and exactly eleven characters send findMember to the presenter. The
 * presenter answers with findUser, which replaces the list with that one user, or with onError,
 * which shows the empty-result view. A tap on a row stores that user, and getUserDetail returns
 * it. The clear button empties the field and hides itself.
 */
package com.melvanix.as.ui.saleteam.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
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

import java.util.Arrays;
import java.util.List;

public class UserSelectFragment extends BaseFragment<SaleTeamPresenter> implements SaleTeamView {


    public UserSelectFragment() {
        // Required empty public constructor
    }

    @Override
    protected SaleTeamPresenter createPresenter() {
        return new SaleTeamPresenter(this);
    }

    /**
     * Assigned by UserSelectFragment_ViewBinding, which also routes clicks on cleanInputText to
     * onClick.
     */
    @BindView(R.id.cleanInputText)
    ImageView cleanInputText;
    @BindView(R.id.searchEditText)
    EditText searchEditText;
    @BindView(R.id.userList)
    RecyclerView userList;
    @BindView(R.id.noData)
    LinearLayout noData;

    BaseQuickAdapter<UserDetail, BaseViewHolder> adapter;

    /**
     * The tapped user: null until a row is tapped, and reset to null when a lookup returns a
     * different user.
     */
    private UserDetail userDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_select;
    }

    @Override
    protected void initView(View mRootView) {
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is shown for any non-empty text; it is hidden again only in
                // onClick, not when the text is deleted by hand.
                if (s.toString().length() > 0) {
                    cleanInputText.setVisibility(View.VISIBLE);
                }
                // Look the member up once a full 11-digit phone number has been typed
                if (s.length() == 11) {
                    // Only a length of exactly 11 sends a lookup; a twelfth character sends
                    // nothing, and deleting back down to 11 sends the same lookup again.
                    mPresenter.findMember(s.toString());
                }
            }
        });

        int spaceHeight = getResources().getDimensionPixelSize(R.dimen.n_10dp);
        userList.addItemDecoration(new SpaceItemDecoration(spaceHeight));
        userList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new BaseQuickAdapter<UserDetail, BaseViewHolder>(R.layout.item_user_info) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, UserDetail item) {
                // Certified users show their real name and badge; others fall back to the
                // nickname, so item.user must never be null.
                if (item.certification != null) {
                    baseViewHolder.setText(R.id.realName, item.certification.name);
                    baseViewHolder.getView(R.id.hasRealName).setVisibility(View.VISIBLE);
                } else {
                    baseViewHolder.getView(R.id.hasRealName).setVisibility(View.GONE);
                    baseViewHolder.setText(R.id.realName, item.user.nick);
                }
                // The bank badge appears only when the user has at least one bank account; a null
                // list counts as none.
                if (item.bankAccounts != null && item.bankAccounts.size() > 0) {
                    baseViewHolder.getView(R.id.hasBank).setVisibility(View.VISIBLE);
                } else {
                    baseViewHolder.getView(R.id.hasBank).setVisibility(View.GONE);
                }
                // The highlight is matched by user id, so after findUser puts in a new object for
                // the same user, that row stays highlighted.
                if (userDetail != null && item.user.id == userDetail.user.id) {
                    baseViewHolder.setBackgroundResource(R.id.itemBg, R.drawable.bg_line_db2c1f_r2);
                } else {
                    baseViewHolder.setBackgroundResource(R.id.itemBg, R.drawable.shape_white_4);
                }
                baseViewHolder.setText(R.id.phoneNumber, item.user.mobile);
                ImageLoaderFactory.createDefault().displayCircle(getViewContext(), (ImageView) baseViewHolder.getView(R.id.userHead), item.user.avatar, R.mipmap.default_avatar, R.mipmap.default_avatar);
            }
        };
        userList.setAdapter(adapter);
        // The lambda's adapter parameter hides the field, so this.adapter is used to read the
        // data; both refer to the same adapter.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            userDetail = this.adapter.getData().get(position);
            adapter.notifyDataSetChanged();
        });

    }

    /**
     * Writes to the bound EditText directly, so it may only be called after the views are bound.
     */
    public void setSearchHint(String hint) {
        this.searchEditText.setHint(hint);
    }

    /**
     * Null until a row is tapped, and null again after a lookup returns someone else.
     */
    public UserDetail getUserDetail() {
        return userDetail;
    }

    /**
     * Nothing is loaded up front; the list fills only through the search.
     */
    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    /**
     * Called through the binding's debouncing listener.
     */
    @OnClick(R.id.cleanInputText)
    void onClick(View view) {
        if (view.getId() == R.id.cleanInputText) {
            // Clearing the text runs afterTextChanged with length 0, which neither shows the
            // button nor sends a search.
            searchEditText.setText("");
            cleanInputText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCity(List<City> cities) {

    }

    @Override
    public void onFindAdminTeam(ListResp<SaleTeam> allTeam) {

    }

    @Override
    public void onError(int tag, String msg) {
        // For any error tag, the empty-result view is shown, but the previous list entries are
        // left in place.
        noData.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinish(int tag) {

    }

    @Override
    public void findUser(UserDetail user) {
        noData.setVisibility(View.GONE);
        // A selection of a different user is dropped, since that user is no longer shown.
        if (userDetail != null && userDetail.user.id != user.user.id) {
            userDetail = null;
        }
        // The list always ends up holding exactly the one user returned, replacing any earlier
        // result.
        adapter.setNewData(Arrays.asList(user));
        // The keyboard is hidden once a result is shown, so the list is not covered.
        KeyboardUtils.hideSoftInput(searchEditText);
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
    public void onMemberScoreLogOut(ListResp<SaleScoreLogOut> scoreLogOut) {

    }

    @Override
    public void onExchangePoints() {

    }
}
