/*
 * Shows a paged list of push messages of one type, opens a matching screen when an item is tapped,
 * and marks unread items as read. The type and title come in through the launch intent. loadData
 * asks PushPresenter for the first page using a marker cursor and a page size, and the result
 * comes back through onDetailMessageList, which replaces or appends the list depending on whether
 * the cursor was zero. Pull-to-refresh resets the cursor, and load-more reuses the marker the
 * server last returned. On every resume, a banner asking the user to enable notifications is shown
 * only when the notification check fails.
 */
package com.melvanix.as.ui.my.push;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.melvanix.as.R;
import com.melvanix.as.entity.PushAllMessage;
import com.melvanix.as.entity.PushDetailMessage;
import com.melvanix.as.ui.adapter.PushDetailAdapter;
import com.melvanix.as.ui.buildings.activity.BuildingDetailActivity;
import com.melvanix.as.ui.buildings.activity.BuildingListActivity;
import com.melvanix.as.ui.buildings.activity.OrderActivity;
import com.melvanix.as.ui.leteam.LeTeamMyAnswerActivity;
import com.melvanix.as.ui.leteam.LeTeamMyQuestionActivity;
import com.melvanix.as.ui.leteam.LeTeamQuestionDetailActivity;
import com.melvanix.as.ui.presenter.PushPresenter;
import com.melvanix.as.ui.view.PushView;
import com.melvanix.coremodule.base.MVP.BaseActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Serves as the presenter's view callback and as both the refresh and the load-more listener, so
 * all three paging paths share the fields mark, pushType and limit.
 */
public class PushDetailActivity extends BaseActivity<PushPresenter> implements PushView,
        SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    /**
     * Banner that onResume shows or hides; the close button hides it only until the next resume.
     */
    @BindView(R.id.setting_layout)
    LinearLayout settingLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_push_detail;
    }

    @Override
    protected void onResume() {
        // Rechecked on each resume, so coming back from system settings with notifications turned
        // on hides the banner.
        if (isNotificationEnabled(this)) {
            settingLayout.setVisibility(View.GONE);
        } else {
            settingLayout.setVisibility(View.VISIBLE);
        }
        super.onResume();
    }

    /**
     * loadData reads pushType back with a default of 0, and initView uses pushTypeName as the
     * screen title.
     */
    public static Intent getLaunchIntent(Context context, int pushType, String pushTypeName) {
        Intent intent = new Intent(context, PushDetailActivity.class);
        intent.putExtra("pushType", pushType);
        intent.putExtra("pushTypeName", pushTypeName);
        return intent;
    }

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.push_main_list)
    RecyclerView pushMainList;
    BaseQuickAdapter adapter;
    /**
     * Page size sent with every request.
     */
    private int limit = 5;
    /**
     * Paging cursor, where 0 means the first page; it is replaced by the marker of each response.
     */
    private int mark;
    /**
     * Set only in loadData, so refresh and load-more depend on loadData having run first.
     */
    private String pushType;

    @Override
    protected void initView() {
        setTitleText(getIntent().getStringExtra("pushTypeName"));
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        refreshLayout.setOnRefreshListener(this);
        pushMainList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PushDetailAdapter(R.layout.item_push_message_detail);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast holds only while the adapter is filled with ItemModel lists from
                // onDetailMessageList.
                PushDetailMessage.ItemModel model =
                        (PushDetailMessage.ItemModel) adapter.getData().get(position);
                // Type 0 shows the inline content in a web view, 1 loads infoUrl, 2 opens building
                // screens, 3 and unlisted values open nothing, 4 opens the order and 5 branches on
                // question state; marking as read below still runs for every type.
                switch (model.pushType) {
                    case 0:
                        startActivity(PushWebViewActivity.getLaunchIntent(PushDetailActivity.this,
                                model.pushType, model.messageTitle, model.contentDetails));
                        break;
                    case 1:
                        startActivity(PushWebViewActivity.getLaunchIntent(PushDetailActivity.this,
                                model.pushType, model.messageTitle, model.infoUrl));
                        break;
                    case 2:
                        // With no roomKey, the list screen is filtered by community, area and room
                        // type, and model.room is dereferenced for its names, so room must be
                        // present in this case.
                        if (TextUtils.isEmpty(model.roomKey)) {
                            startActivity(BuildingListActivity.getLaunchIntent(PushDetailActivity.this, 3,
                                    model.communityId, model.areaId, model.roomType,
                                    model.messageTitle, model.room.areaName,
                                    model.room.roomTypeName));
                        } else {
                            startActivity(BuildingDetailActivity.getLaunchIntent(PushDetailActivity.this,
                                    model.roomKey));
                        }
                        break;
                    case 3:
                        break;
                    case 4:
                        startActivity(OrderActivity.getLaunchIntent(PushDetailActivity.this,
                                model.orderId));
                        break;
                    case 5:
                        // State 1 opens the question detail, 2 and 3 open the user's own question
                        // or answer lists through their getInstance helpers, and other states open
                        // nothing.
                        switch (model.questionState) {
                            case 1:
                                LeTeamQuestionDetailActivity.getInstance(PushDetailActivity.this,
                                        model.questionId);
                                break;
                            case 2:
                                LeTeamMyQuestionActivity.getInstance(PushDetailActivity.this);
                                break;
                            case 3:
                                LeTeamMyAnswerActivity.getInstance(PushDetailActivity.this);
                                break;
                        }
                        break;
                }
                // Reported only on the first tap, because readStatus is set to 1 locally right
                // after, without waiting for the server's reply.
                if (model.readStatus == 0) {
                    mPresenter.messageReaded(String.valueOf(model.pushMessageId));
                    model.readStatus = 1;
                    adapter.notifyDataSetChanged();
                }
            }
        });
        pushMainList.setAdapter(adapter);
        // Auto load-more triggers when one item from the end, and does not trigger while the list
        // is shorter than a screen.
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        //设置自动加载是否开启
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        //当自动加载开启，同时数据不满一屏时，是否继续执行自动加载更多
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        //设置预加载的位置
        adapter.getLoadMoreModule().setPreLoadNumber(1);
    }

    @Override
    protected PushPresenter createPresenter() {
        return new PushPresenter(this);
    }

    @OnClick({R.id.closeLayout, R.id.openNotificationSetting})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.closeLayout:
                settingLayout.setVisibility(View.GONE);
                break;
            case R.id.openNotificationSetting:
                openSettingActivity();
                break;
        }
    }

    @Override
    protected void loadData(Bundle bundle) {
        // Falls back to type 0 when the extra is missing; the presenter takes the type as a
        // string.
        pushType = String.valueOf(getIntent().getIntExtra("pushType", 0));
        mPresenter.getDetailMessageList(pushType, mark, limit);
    }

    @Override
    public void onMainMessageList(List<PushAllMessage> pushAllMessageList) {
    }

    @Override
    public void onDetailMessageList(PushDetailMessage pushAllMessageList) {
        // A zero cursor means this reply answers the first load or a refresh, so it replaces the
        // list. For example, after a refresh setNewData runs, and the next reply with mark 5 goes
        // through addData.
        if (mark == 0) {
            adapter.setNewData(pushAllMessageList.list);
        } else {
            adapter.addData(pushAllMessageList.list);
        }
        mark = pushAllMessageList.marker;
        // While more pages exist, the "bottom" footer is removed; on the last page load-more is
        // disabled and the footer is added.
        if (pushAllMessageList.hasMore) {
            adapter.getLoadMoreModule().setEnableLoadMore(true);
            removeFooterView();
        } else {
            adapter.getLoadMoreModule().setEnableLoadMore(false);
            addFooterView();
        }
        adapter.getLoadMoreModule().loadMoreComplete();
        adapter.getLoadMoreModule().setEnableLoadMore(pushAllMessageList.hasMore);
        // Only a pull-to-refresh request leaves the spinner running, so it is stopped here.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onError(String errorMsg) {
        // A pending load-more is marked as failed so it can be retried, and the refresh spinner is stopped.
        adapter.getLoadMoreModule().loadMoreFail();
        refreshLayout.setRefreshing(false);
    }

    /**
     * Returns false when the app-level importance is none on Android 8.0+, then checks the
     * post-notification app op. Any reflection failure also yields false, which shows the banner.
     */
    public static boolean isNotificationEnabled(Context context) {
        // 8.0手机以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager.getImportance() ==
                    NotificationManager.IMPORTANCE_NONE) {
                return false;
            }
        }
        String CHECK_OP_NO_THROW = "checkOpNoThrow";
        String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

        AppOpsManager mAppOps =
                (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        Class appOpsClass = null;
        try {
            // checkOpNoThrow and OP_POST_NOTIFICATION are hidden platform members, so they are
            // reached by reflection.
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod =
                    appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE,
                            Integer.TYPE, String.class);
            Field opPostNotificationValue =
                    appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);
            // The field is static, so the object passed to get is ignored.
            int value = (int) opPostNotificationValue.get(Integer.class);
            // Any mode other than MODE_ALLOWED, such as ignored or default, counts as disabled.
            return ((int) checkOpNoThrowMethod.invoke(mAppOps, value,
                    uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Tries the app's notification settings screen, passing the package under both the platform
     * extra and the "app_package"/"app_uid" keys. If starting it throws, it opens the general app
     * details screen through a package: URI.
     */
    public void openSettingActivity() {
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, getApplicationInfo().uid);

            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        }
    }

    @Override
    public void onRefresh() {
        // Zeroing the cursor makes the reply replace the list, and the footer is dropped in case
        // the old list had reached its end.
        mark = 0;
        mPresenter.getDetailMessageList(pushType, mark, limit);
        removeFooterView();
    }

    /**
     * Turns elapsed seconds into a relative label: under 60 s, or a future timestamp, gives "刚刚";
     * then minutes, hours, days under 30, 30-day months under 365 days, then years. Example: a
     * timestamp 7,200,000 ms old gives 7200 s, and 7200/60/60 = 2, so the label is "2小时前".
     */
    public String getcurrentTimeString(long timestamp) {
        String time_result = "";
        //获取当前时间的毫秒数
        long now_time = System.currentTimeMillis();
        //求出当前时间毫秒数与该秒数的差
        long duyt_time = (now_time - timestamp) / 1000;
        if (duyt_time <= 0)
            time_result = "刚刚";
        else if (duyt_time < 60)
            time_result = "刚刚";
        else if (duyt_time < 3600)
            time_result = "" + duyt_time / 60 + "分钟前";
        else if (duyt_time < 86400)
            time_result = "" + duyt_time / 60 / 60 + "小时前";
        else if (duyt_time < 2592000)
            time_result = "" + duyt_time / 60 / 60 / 24 + "天前";
        else if (duyt_time < 31536000)
            time_result = "" + duyt_time / 60 / 60 / 24 / 30 + "个月前";
        else if (duyt_time >= 31536000)
            time_result = "" + duyt_time / 60 / 60 / 24 / 365 + "年前";
        else
            time_result = "很久以前";
        return time_result;
    }

    /**
     * Inflated lazily once and reused, so add and remove always act on the same view instance.
     */
    private View footerView;

    private void addFooterView() {
        // Places the footer at index 0 among the adapter's footers.
        adapter.addFooterView(getFooterView(), 0);
    }

    private void removeFooterView() {
        adapter.removeFooterView(getFooterView());
    }

    private View getFooterView() {
        if (footerView == null) {
            // Inflated against the list for layout params, but not attached; the adapter attaches
            // it.
            footerView = getLayoutInflater().inflate(R.layout.layout_footer, pushMainList, false);
            TextView words = (TextView) footerView.findViewById(R.id.footer_tv);
            words.setText("—— 我是有底线的 ——");
        }
        return footerView;
    }

    @Override
    public void onLoadMore() {
        // The footer is cleared before the next page is requested with the current cursor.
        removeFooterView();
        mPresenter.getDetailMessageList(pushType, mark, limit);
    }
}
