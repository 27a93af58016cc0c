/*
 * Shows, inside a host activity, the profile-completion items in two lists, items still open and
 * items done, and sends taps on open items to the screen that handles them. initView sets up both
 * RecyclerViews and their adapters once. Each onResume calls setData, which splits the stored
 * UserInfo.statusList by status and replaces both adapters' data. Closing goes through an
 * AddInfoCallback that the host supplies via setAddCallback. Observers of UPDATE_MY_ADD_INFO are
 * notified on that close and again in onDestroy.
 */
package com.melvanix.as.ui.my;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaeger.library.StatusBarUtil;
import com.melvanix.as.R;
import com.melvanix.as.entity.UserInfo;
import com.melvanix.as.entity.UserInfoStatus;
import com.melvanix.as.observer.base_observe.ConstObserver;
import com.melvanix.as.observer.my_observe.MyObserverService;
import com.melvanix.as.ui.dialog.CommonDialog;
import com.melvanix.as.ui.my.account.AccountActivity;
import com.melvanix.as.ui.my.person.PersonActivity;
import com.melvanix.as.ui.my.security.SecurityActivity;
import com.melvanix.coremodule.base.MVP.BaseFragment;
import com.melvanix.coremodule.utils.PreferencesHelper;
import com.melvanix.coremodule.utils.XLog;

import java.util.ArrayList;
import java.util.List;

public class AddInfoFragment extends BaseFragment {

    @BindView(R.id.top_layout)
    ConstraintLayout topLayout;
    @BindView(R.id.top_left_iv)
    ImageView backImage;
    @BindView(R.id.add_info_last_tv)
    TextView lastText;
    @BindView(R.id.add_info_last_rv)
    RecyclerView lastRv;
    @BindView(R.id.add_info_complete_rv)
    RecyclerView completeRv;
    private BaseQuickAdapter<UserInfoStatus, BaseViewHolder> lastAdapter, completeAdapter;

    private AddInfoCallback addCallback;

    /**
     * Must be called before the close button is tapped; until then, a tap does nothing.
     */
    public void setAddCallback(AddInfoCallback callback) {
        this.addCallback = callback;
    }

    /**
     * Lets the host react to the close button; onDismiss is the only signal the fragment sends to
     * it.
     */
    public interface AddInfoCallback {

        void onDismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_info;
    }

    @Override
    protected void initView(View view) {
        // Lays the top bar out under a transparent status bar from within the fragment; this code
        // does not set the status bar colour or the icon mode.
        StatusBarUtil.setTransparentForImageViewInFragment(getActivity(), topLayout);
        topLayout.setVisibility(View.VISIBLE);
        backImage.setImageResource(R.mipmap.close);
        backImage.setPadding(ConvertUtils.dp2px(15), 0, ConvertUtils.dp2px(5), 0);

        // Acts only when a callback is set: it first notifies UPDATE_MY_ADD_INFO observers, then
        // asks the host to dismiss. With no callback, the tap is ignored.
        backImage.setOnClickListener(v -> {
            if (addCallback != null) {
                MyObserverService.getInstance().notifyDataChanged(ConstObserver.UPDATE_MY_ADD_INFO);
                addCallback.onDismiss();
            }
        });

        // Uses the view context for the divider and the layout managers; the same divider object
        // decorates both lists.
        DividerItemDecoration divider = new DividerItemDecoration(getViewContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.divider_buildings, null));
        lastRv.setLayoutManager(new LinearLayoutManager(getViewContext()));
        lastRv.addItemDecoration(divider);
        completeRv.setLayoutManager(new LinearLayoutManager(getViewContext()));
        completeRv.addItemDecoration(divider);

        lastAdapter = new BaseQuickAdapter<UserInfoStatus, BaseViewHolder>(R.layout.item_add_info) {
            @Override
            protected void convert(BaseViewHolder helper, UserInfoStatus item) {
                helper.setText(R.id.item_add_info_name, item.name);
                if (item.status == 1) {
                    helper.setText(R.id.item_add_info_status, "审核中");
                } else {
                    helper.setText(R.id.item_add_info_status, "");
                }
            }
        };
        lastRv.setAdapter(lastAdapter);
        // Matches by item id, not by position: ids 0 to 2 open personal info, 3 is bank account
        // binding and 4 is security settings. Other ids do nothing.
        lastAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // Stays 2 (verified) when the open list has no id-2 item. That happens when setData
            // moved the real-name item to the completed list because its status was 2.
            int authStatus = 2;//0:未认证，1：审核中，2：已认证
            List<UserInfoStatus> lastList = (List<UserInfoStatus>) adapter.getData();
            UserInfoStatus status = lastList.get(position);
            switch (status.id) {
                case 0:
                case 1:
                case 2:
                    startActivity(PersonActivity.getLaunchIntent(getViewContext()));
                    break;
                case 3://银行账户
                    // binding a bank account requires a completed real-name check (item id 2)
                    for (UserInfoStatus infoStatus : lastList) {
                        if (infoStatus.id == 2) {
                            authStatus = infoStatus.status;
                            break;
                        }
                    }
                    // Example: a real-name item with status 1 shows the waiting dialog instead of
                    // opening AccountActivity, and status 0 only shows a toast.
                    if (authStatus == 0) {
                        ToastUtils.showShort("请先进行实名认证!");
                    } else if (authStatus == 1) {
                        showDialog();
                    } else {
                        startActivity(AccountActivity.getLaunchIntent(getViewContext()));
                    }
                    break;
                case 4://安全设置
                    startActivity(SecurityActivity.getLaunchIntent(getViewContext()));
                    break;
            }
        });

        completeAdapter = new BaseQuickAdapter<UserInfoStatus, BaseViewHolder>(R.layout.item_add_info) {
            @Override
            protected void convert(BaseViewHolder helper, UserInfoStatus item) {
                helper.setText(R.id.item_add_info_name, item.name);
                helper.setImageResource(R.id.item_add_info_status_iv, R.mipmap.icon_completed);
            }
        };
        completeRv.setAdapter(completeAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, so statuses saved while another activity was in front appear
        // when the user returns.
        setData();
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    /**
     * Any status other than 2 counts as open, so unknown values still appear in the open list with
     * an empty status text. A null statusList leaves both lists and the header as they were.
     */
    private void setData() {
        UserInfo info = PreferencesHelper.getData(UserInfo.class);
        List<UserInfoStatus> list = info.statusList;
        XLog.e("kai", "【setData】list:" + list);
        if (list != null) {
            List<UserInfoStatus> lastList = new ArrayList<>(), completeList = new ArrayList<>();
            for (UserInfoStatus item : list) {
                if (item.status == 2) {
                    completeList.add(item);
                } else {
                    lastList.add(item);
                }
            }
            // Example: three items that all have status 2 leave the open list empty, so its header
            // is hidden.
            if (lastList.isEmpty()) {
                lastText.setVisibility(View.GONE);
            } else {
                lastText.setVisibility(View.VISIBLE);
            }
            // Replacing the whole list keeps repeated resumes from stacking duplicate rows.
            lastAdapter.replaceData(lastList);
            completeAdapter.replaceData(completeList);
        }
    }

    private void showDialog() {
        CommonDialog dialog = CommonDialog.getInstance("请等待实名认证通过", "实名认证审核通过后方可绑定银行卡", true, true);
        dialog.setConfirmText("我知道了");
        // The child fragment manager ties the dialog to this fragment rather than to the host
        // activity.
        dialog.show(getChildFragmentManager(), CommonDialog.class.getSimpleName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Notifies again on destroy, so observers can receive this key both from the close button
        // and from here.
        MyObserverService.getInstance().notifyDataChanged(ConstObserver.UPDATE_MY_ADD_INFO);
    }
}
