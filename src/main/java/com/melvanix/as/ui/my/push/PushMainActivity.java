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
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvanix.as.R;
import com.melvanix.as.entity.PushAllMessage;
import com.melvanix.as.entity.PushDetailMessage;
import com.melvanix.as.ui.home.activity.MainActivity;
import com.melvanix.as.ui.presenter.PushPresenter;
import com.melvanix.as.ui.view.PushView;
import com.melvanix.as.utils.TimerUtil;
import com.melvanix.coremodule.base.MVP.BaseActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Lists one summary row per push category, with its latest title, time and unread count. Tapping a
 * row opens PushDetailActivity for that category.
 */
public class PushMainActivity extends BaseActivity<PushPresenter> implements PushView,
        SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.noMessage)
    View noMessage;
    @BindView(R.id.setting_layout)
    LinearLayout settingLayout;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_push_main;
    }

    @Override
    protected void onResume() {
        // Re-checked on every resume so the banner follows changes made in the system settings.
        if (isNotificationEnabled(this)) {
            settingLayout.setVisibility(View.GONE);
        } else {
            settingLayout.setVisibility(View.VISIBLE);
        }
        super.onResume();
    }

    public static Intent getLaunchIntent(Context context) {
        Intent intent = new Intent(context, PushMainActivity.class);
        return intent;
    }

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.push_main_list)
    RecyclerView pushMainList;
    BaseQuickAdapter adapter;

    @Override
    public void setLeftClickListener(ImageView leftImage) {
        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MainActivity.getInstance() == null) {
                    startActivity(new Intent(PushMainActivity.this, MainActivity.class));
                }
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same rule for the hardware back key. Returning super's result keeps the default back
        // handling, which finishes this activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 监控/拦截
            if (MainActivity.getInstance() == null) {
                startActivity(new Intent(this, MainActivity.class));
            }
        }
        return super.onKeyDown(keyCode, event);// 修改完按键后，继续执行父类其他点击事件
    }

    @Override
    protected void initView() {
        setTitleText("消息");
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        refreshLayout.setOnRefreshListener(this);
        pushMainList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<PushAllMessage, BaseViewHolder>(R.layout.item_push_main) {
            @Override
            protected void convert(BaseViewHolder helper, PushAllMessage item) {
                helper.setText(R.id.messageTypeName, item.pushTypeName);
                helper.setText(R.id.lastMessageTitle, item.messageTitle);
                helper.setText(R.id.pushTime, TimerUtil.getTimeFormatText(item.pushTime));
                helper.setText(R.id.lastMessageTitle, item.messageTitle);
                // The badge is set both ways because row views are reused. It shows only for a
                // positive count and is hidden otherwise.
                if (item.unreadCount > 0) {
                    helper.setText(R.id.unReadMessageCount, String.valueOf(item.unreadCount));
                    helper.getView(R.id.unReadMessageCount).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.unReadMessageCount).setVisibility(View.GONE);
                }
                // Icons cover pushType 0–5. For any other value the icon view keeps whatever it
                // showed before.
                switch (item.pushType) {
                    case 0:
                        helper.setImageResource(R.id.pushTypeIcon, R.mipmap.icon_push_system);
                        break;
                    case 1:
                        helper.setImageResource(R.id.pushTypeIcon, R.mipmap.icon_push_message);
                        break;
                    case 2:
                        helper.setImageResource(R.id.pushTypeIcon, R.mipmap.icon_push_building);
                        break;
                    case 3:
                        helper.setImageResource(R.id.pushTypeIcon, R.mipmap.icon_push_shop);
                        break;
                    case 4:
                        helper.setImageResource(R.id.pushTypeIcon, R.mipmap.icon_push_order);
                        break;
                    case 5:
                        helper.setImageResource(R.id.pushTypeIcon, R.mipmap.icon_push_question);
                        break;
                }
            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int pushType = ((PushAllMessage) adapter.getData().get(position)).pushType;
                String pushTypeName = ((PushAllMessage) adapter.getData().get(position)).pushTypeName;
                // Passes the row's type and name. The detail screen uses the name as its title and
                // the type to request its list.
                startActivity(PushDetailActivity.getLaunchIntent(PushMainActivity.this, pushType,
                        pushTypeName));
            }
        });
        pushMainList.setAdapter(adapter);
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
        // The spinner is started by hand here because no swipe gesture started it.
        refreshLayout.setRefreshing(true);
        mPresenter.getMainMessageList();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        refreshLayout.setRefreshing(true);
        mPresenter.getMainMessageList();
    }

    @Override
    public void onMainMessageList(List<PushAllMessage> pushAllMessageList) {
        //判断当前是否存在消息
        if (pushAllMessageList.size() == 0) {
            // An empty list shows the placeholder. The adapter is still given the empty list
            // below, so old rows are cleared.
            noMessage.setVisibility(View.VISIBLE);
        } else {
            noMessage.setVisibility(View.GONE);
        }
        adapter.setNewData(pushAllMessageList);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onDetailMessageList(PushDetailMessage pushAllMessageList) {

    }

    @Override
    public void onError(String errorMsg) {
        refreshLayout.setRefreshing(false);
    }

    /**
     * Same check as in PushDetailActivity: true only when notifications are allowed. Any
     * reflection failure returns false.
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
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod =
                    appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE,
                            Integer.TYPE, String.class);
            Field opPostNotificationValue =
                    appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);
            int value = (int) opPostNotificationValue.get(Integer.class);
            return ((int) checkOpNoThrowMethod.invoke(mAppOps, value,
                    uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Opens the notification settings page first, with the package and uid also under
     * "app_package" and "app_uid". If starting it throws, the app details page opens instead.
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
        // The swipe gesture has already started the spinner; onMainMessageList or onError stops
        // it.
        mPresenter.getMainMessageList();
    }

    /**
     * Relative-time label using truncating integer division, with 30-day months and 365-day years.
     * For example, 7200 s ago gives "2小时前" and 3 days ago gives "3天前".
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
}
