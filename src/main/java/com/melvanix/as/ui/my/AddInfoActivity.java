/*
 * Shows the user's profile-completion items in two lists, items still open and items already done,
 * and sends taps on open items to the screen that handles them. initView builds both RecyclerViews
 * and their adapters once. Each onResume then calls setData, which reads the saved UserInfo from
 * preferences, splits its statusList by status and replaces both adapters' data. The click handler
 * reads the open list back from the adapter, so it sees the same split that setData produced. When
 * the screen is destroyed, it notifies MyObserverService so that other observers can refresh.
 */
package com.melvanix.as.ui.my;

import android.content.Context;
import android.content.Intent;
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
import com.melvanix.coremodule.base.MVP.BaseActivity;
import com.melvanix.coremodule.utils.PreferencesHelper;
import com.melvanix.coremodule.utils.XLog;

import java.util.ArrayList;
import java.util.List;

public class AddInfoActivity extends BaseActivity {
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

    public void setAddCallback(AddInfoCallback callback) {
        this.addCallback = callback;
    }

    public interface AddInfoCallback {

        void onDismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_info;
    }

    /**
     * Starts the screen with no extras; all data comes from preferences each time the screen
     * resumes, not from the intent.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, AddInfoActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initView() {
        // Lets the top bar draw under a transparent status bar. It then tints the bar white and
        // switches to light mode, so the status bar icons stay visible on the white background.
        StatusBarUtil.setTransparentForImageView(this, topLayout);
        setStatusBarColor(android.R.color.white);
        StatusBarUtil.setLightMode(this);
        topLayout.setVisibility(View.VISIBLE);
        backImage.setImageResource(R.mipmap.close);
        // The close icon gets 15dp of padding on the left and 5dp on the right, converted to
        // pixels for the device density. Tapping it only finishes the activity.
        backImage.setPadding(ConvertUtils.dp2px(15), 0, ConvertUtils.dp2px(5), 0);
        backImage.setOnClickListener(v -> finish());

        // Both lists share one divider instance, so they get the same vertical separator drawable.
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.divider_buildings, null));
        lastRv.setLayoutManager(new LinearLayoutManager(this));
        lastRv.addItemDecoration(divider);
        completeRv.setLayoutManager(new LinearLayoutManager(this));
        completeRv.addItemDecoration(divider);

        lastAdapter = new BaseQuickAdapter<UserInfoStatus, BaseViewHolder>(R.layout.item_add_info) {
            @Override
            protected void convert(BaseViewHolder helper, UserInfoStatus item) {
                helper.setText(R.id.item_add_info_name, item.name);
                // Only status 1 has a status text; status 0 rows get the layout's empty text.
                if (item.status == 1) {
                    helper.setText(R.id.item_add_info_status, "审核中");
                } else {
                    helper.setText(R.id.item_add_info_status, "");
                }
            }
        };
        lastRv.setAdapter(lastAdapter);
        // Routes by item id rather than by position, so the order of the list does not matter. Ids
        // 0 to 2 open personal info, 3 is bank account binding and 4 is security settings; any
        // other id is ignored.
        lastAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Defaults to verified (2). When the real-name item (id 2) is missing from the open
            // list, setData has put it in the completed list because its status was 2, so the
            // default matches.
            int authStatus = 2;//0:未认证，1：审核中，2：已认证
            List<UserInfoStatus> lastList = (List<UserInfoStatus>) adapter.getData();
            UserInfoStatus status = lastList.get(position);
            switch (status.id) {
                case 0:
                case 1:
                case 2:
                    startActivity(PersonActivity.getLaunchIntent(this));
                    break;
                case 3://银行账户
                    // binding a bank account requires a completed real-name check (item id 2)
                    for (UserInfoStatus infoStatus : lastList) {
                        if (infoStatus.id == 2) {
                            authStatus = infoStatus.status;
                            break;
                        }
                    }
                    // Example: a real-name item with status 0 shows a toast asking for
                    // verification first, and status 1 shows the waiting dialog. If there is no
                    // real-name item in the open list, authStatus stays 2 and AccountActivity
                    // opens.
                    if (authStatus == 0) {
                        ToastUtils.showShort("请先进行实名认证!");
                    } else if (authStatus == 1) {
                        showDialog();
                    } else {
                        startActivity(AccountActivity.getLaunchIntent(this));
                    }
                    break;
                case 4://安全设置
                    startActivity(SecurityActivity.getLaunchIntent(this));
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
        // Rereads the data on every resume, so statuses saved to preferences while another screen
        // was in front appear when the user returns.
        setData();
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    /**
     * Splits statusList by status: 2 goes to the completed list, and any other value (0, 1 or
     * unknown) goes to the open list, keeping the stored order. If statusList is null, neither the
     * adapters nor the header text change, so the earlier data stays on screen.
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
            // Hides the open-items header when nothing is left to do. For example, if every item
            // has status 2, the open list is empty.
            if (lastList.isEmpty()) {
                lastText.setVisibility(View.GONE);
            } else {
                lastText.setVisibility(View.VISIBLE);
            }
            // replaceData swaps the adapter's whole list, so repeated resumes do not stack
            // duplicate rows.
            lastAdapter.replaceData(lastList);
            completeAdapter.replaceData(completeList);
        }
    }

    private void showDialog() {
        // Shown when bank account binding is tapped while real-name verification is still under
        // review (status 1).
        CommonDialog dialog = CommonDialog.getInstance("请等待实名认证通过", "实名认证审核通过后方可绑定银行卡", true, true);
        dialog.setConfirmText("我知道了");
        dialog.show(getSupportFragmentManager(), CommonDialog.class.getSimpleName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sends UPDATE_MY_ADD_INFO whenever this screen is torn down, whether by the close button
        // or by back, so listeners for that key can refresh profile data.
        MyObserverService.getInstance().notifyDataChanged(ConstObserver.UPDATE_MY_ADD_INFO);
    }


}
