/*
 * Runs the account tab. Its header shows avatar, nickname, real-name status, profile-completion
 * progress, invite code and an unread badge, and below it sits a fixed menu list whose rows open
 * other screens. Login state is a flag in preferences, and cached UserInfo and UserDetail objects
 * fill the header. MyPresenter fetches the invite code, user detail, unread count and share link,
 * and answers through the MyView callbacks. The fragment registers with MyObserverService in
 * loadData and leaves it in onDestroy; in between, onChange codes reload the cached objects and
 * redraw or reset the header.
 */
package com.melvanix.as.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.jaeger.library.StatusBarUtil;
import com.melvanix.as.R;
import com.melvanix.as.constants.LcxConstant;
import com.melvanix.as.constants.UserRightInstance;
import com.melvanix.as.entity.BankInfo;
import com.melvanix.as.entity.BlockInfo;
import com.melvanix.as.entity.PopularizeInfo;
import com.melvanix.as.entity.TokenInfo;
import com.melvanix.as.entity.UserDetail;
import com.melvanix.as.entity.UserInfo;
import com.melvanix.as.entity.UserInfoStatus;
import com.melvanix.as.observer.base_observe.ConstObserver;
import com.melvanix.as.observer.base_observe.IObserver;
import com.melvanix.as.observer.my_observe.MyObserverService;
import com.melvanix.as.ui.commodity.CommodityOrderListActivity;
import com.melvanix.as.ui.dialog.CommonDialog;
import com.melvanix.as.ui.dialog.ShareDialog;
import com.melvanix.as.ui.login.LoginActivity;
import com.melvanix.as.ui.my.account.AccountActivity;
import com.melvanix.as.ui.my.block.BlockActivity;
import com.melvanix.as.ui.my.invite.InviteRecordActivity;
import com.melvanix.as.ui.my.order.OrderListActivity;
import com.melvanix.as.ui.my.person.AuthActivity;
import com.melvanix.as.ui.my.person.PersonActivity;
import com.melvanix.as.ui.my.property.PropertyActivity;
import com.melvanix.as.ui.my.push.PushMainActivity;
import com.melvanix.as.ui.my.security.SecurityActivity;
import com.melvanix.as.ui.my.setting.SettingActivity;
import com.melvanix.as.ui.my.shopping.ShoppingActivity;
import com.melvanix.as.ui.presenter.MyPresenter;
import com.melvanix.as.ui.rightproduct.UserRightProductCenterActivity;
import com.melvanix.as.ui.saleteam.activitys.AdminTeamActivity;
import com.melvanix.as.ui.saleteam.activitys.TeamMineDetailActivity;
import com.melvanix.as.ui.view.MyView;
import com.melvanix.coremodule.base.MVP.BaseFragment;
import com.melvanix.coremodule.utils.CommonUtil;
import com.melvanix.coremodule.utils.PreferencesHelper;
import com.melvanix.coremodule.utils.XLog;
import com.melvanix.coremodule.utils.image.ImageLoaderFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Des：我的
 */
public class MyFragment extends BaseFragment<MyPresenter> implements IObserver,MyView{

    @BindView(R.id.my_top_rl)
    RelativeLayout topLayout;//个人信息布局
    @BindView(R.id.my_avatar_iv)
    ImageView avatarImage;//头像
    @BindView(R.id.item_my_real_name_tv)
    TextView realNameText;//实名
    @BindView(R.id.my_popularize)
    ImageView popularizeImage;//推广
    @BindView(R.id.my_name_tv)
    TextView nickText;//昵称
    @BindView(R.id.my_add_info_ll)
    LinearLayout addInfoLayout;//完善资料
    @BindView(R.id.my_add_info_pb)
    ProgressBar progressBar;

    @BindView(R.id.my_invite_code_title_rl)
    RelativeLayout codeRL;//邀请码标题
    @BindView(R.id.my_invite_code_tv)
    TextView inviteCodeText;//邀请码
    @BindView(R.id.my_invite_code_rl)
    RelativeLayout codeLayout;//邀请码布局

    @BindView(R.id.my_rv)
    RecyclerView mRecyclerView;//列表
    @BindView(R.id.unread_message_count)
    TextView unReadMessageCount;//未读消息数量
    /**
     * True when the stored login flag is a non-empty string. It is set in loadData and on
     * UPDATE_MY_LOGIN, cleared by both logout codes, and checked before most navigation and before
     * the invite-code and unread-count requests.
     */
    private boolean isLogin = false;
    /**
     * Cached UserInfo. onChange reloads it from preferences, updateMyInfo replaces it, and
     * onUserDetail changes its fields and saves it back.
     */
    private UserInfo user;
    /**
     * Cached UserDetail, taken from preferences in onChange or from the presenter in onUserDetail;
     * the rights product entry does nothing while it is null.
     */
    private UserDetail userDetail;
    /**
     * Row icons picked by adapter position, so the my_items string array may hold at most these
     * eleven entries and must keep the same order.
     */
    private int[] iconArray = {R.mipmap.icon_security,//安全中心
            R.mipmap.ic_shopping_cart,//购物车
            R.mipmap.icon_team, //拓客团队
            R.mipmap.icon_account,//资产中心
            R.mipmap.icon_comment,//评价
            R.mipmap.commodity_oder,
            R.mipmap.buildings_order,//我的楼栋订单
            R.mipmap.icon_assets,//我的房源
            R.mipmap.icon_block,//数链素
            R.mipmap.icon_sale_team,
            R.mipmap.icon_help};
    /**
     * Optional host callback for the add-info tap; with no listener set, that tap does nothing.
     */
    private MyListener myListener;
    public void setMyListener(MyListener myListener) {
        this.myListener = myListener;
    }
    public interface MyListener{
        void showAddInfo();
    }
    private List<String> mList;

    public static MyFragment create(){ return new MyFragment();}

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected MyPresenter createPresenter() {
        return new MyPresenter(this);
    }

    @Override
    protected void initView(View rootView) {
        StatusBarUtil.setTransparentForImageViewInFragment(getActivity(), topLayout);
        // Arrays.asList returns a fixed-size list backed by the resource array; the adapter only
        // reads from it.
        mList = Arrays.asList(getResources().getStringArray(R.array.my_items));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        CommonAdapter<String> mAdapter = new CommonAdapter<String>(getActivity(),R.layout.item_my,mList) {
            @Override
            protected void convert(ViewHolder holder, String o, int position) {
                holder.setImageResource(R.id.item_my_icon_tv,iconArray[position]);
                holder.setText(R.id.item_my_title_tv,mList.get(position));
            }
        };
        mAdapter.setOnItemClickListener(itemClickListener);
        mRecyclerView.setAdapter(mAdapter);
        // INVISIBLE keeps the badge's space until onUnReadMeaageCount sets it to VISIBLE or GONE.
        unReadMessageCount.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // Stays registered until onDestroy, and until then every notification from
        // MyObserverService arrives in onChange.
        MyObserverService.getInstance().registerObserver(this);
        //初始化数据
        isLogin = !TextUtils.isEmpty(PreferencesHelper.getData(LcxConstant.SP_KEY_ISLOGIN));
        // Only a logged-in user triggers the invite-code request; the answer arrives in
        // onInviteCode.
        if (isLogin) {
            mPresenter.inviteCode();
        }
    }

    @Override
    public void firstResume() {
        // Fills the header from the UserInfo saved in preferences. A logged-out user gets nothing
        // here, so the layout's default look remains.
        if (isLogin) {
            updateMyInfo(PreferencesHelper.getData(UserInfo.class));
        }
    }

    /**
     * A null userInfo sets user to an empty UserInfo rather than null and shows the signed-out
     * header.
     */
    private void updateMyInfo(UserInfo userInfo) {
        if (userInfo != null) {
            XLog.e("wu","【updateMyInfo】userInfo:" + userInfo.toString());
            // user has to be assigned before the setters run, because setNickText reads
            // user.mobile when the nickname is empty.
            user = userInfo;
            //完善信息
            setAddInfo(userInfo);
            //头像
            setAvatarImage(userInfo.avatar);
            //昵称
            setNickText(userInfo.nick);
            //实名认证
            setAuthText(userInfo.certification);
        } else {
            user = new UserInfo();
            logoutUI();
        }
    }
    /**
     * Puts every header part back to its signed-out look; setAuthText(-1) falls through to the
     * branch that blanks the text.
     */
    private void logoutUI() {
        avatarImage.setImageResource(R.mipmap.default_avatar);
        nickText.setText(R.string.click_login);
        popularizeImage.setVisibility(View.GONE);
        addInfoLayout.setVisibility(View.GONE);
        codeRL.setVisibility(View.GONE);
        codeLayout.setVisibility(View.GONE);
        unReadMessageCount.setVisibility(View.GONE);
        setAuthText(-1);
    }
    private void setAddInfo(UserInfo userInfo) {
        List<UserInfoStatus> statusList = userInfo.statusList;
        // A null or empty list returns early and leaves the add-info row and the progress bar as
        // they were.
        if (statusList == null || statusList.isEmpty()) return;
        int count = 0;
        Iterator<UserInfoStatus> iterator = statusList.iterator();
        while (iterator.hasNext()) {
            UserInfoStatus infoStatus = iterator.next();
            // Only status 2 counts as a completed item; every other value counts as incomplete.
            if (infoStatus.status == 2) {
                count++;
            }
        }
        // Five or more completed items hide the prompt. For example, three entries at status 2
        // give count 3, so the row stays visible with progress 3.
        addInfoLayout.setVisibility(count < 5 ? View.VISIBLE : View.GONE);
        progressBar.setProgress(count);
    }
    private void setAvatarImage(String avatar) {
        if (!TextUtils.isEmpty(avatar)) {
            // Cuts the avatar address at "?Expires", so "a.jpg?Expires=9" becomes "a.jpg". A match
            // at index 0 is not cut. A null or empty avatar reaches the loader unchanged, with
            // default_avatar passed for both image arguments.
            int index = avatar.indexOf("?Expires");
            if (index > 0) {
                avatar = avatar.substring(0, index);
            }
        }
        ImageLoaderFactory.createDefault().displayCircle(getViewContext(), avatarImage, avatar, R.mipmap.default_avatar, R.mipmap.default_avatar);
    }
    private void setNickText(String nick) {
        if (TextUtils.isEmpty(nick)) {//如果没昵称，就显示手机号
            // With no nickname, this drops the first three characters of user.mobile. It then
            // shows three characters of the remainder, four asterisks, and the remainder from
            // index seven on. user.mobile needs at least ten characters, or substring throws.
            String mobile = user.mobile.substring(3);
            String resultMobile = mobile.substring(3, 7);//把中间四个数字隐藏；
            nickText.setText(String.format("用户%s", mobile.substring(0, 3) + "****" + mobile.substring(3 + resultMobile.length())));
        } else {
            nickText.setText(nick);
        }
        // Each nickname update hides the promotion image, so once a user is shown it stays hidden.
        popularizeImage.setVisibility(View.GONE);
    }

    @Override
    public void onChange(Object o, int state, int code) {
        XLog.e("wu","【onChange】code:" + code);
        // Both cached objects are reloaded from preferences before any branch runs, so each code
        // works on what was last saved.
        user = PreferencesHelper.getData(UserInfo.class);
        userDetail = PreferencesHelper.getData(UserDetail.class);
        // Only INVAID_TOKEN clears the login flag and every saved account object; UPDATE_LOGOUT
        // resets in-memory state and leaves preferences untouched.
        if (code == ConstObserver.INVAID_TOKEN) {//注销成功
            isLogin = false;
            PreferencesHelper.remove(LcxConstant.SP_KEY_ISLOGIN);
            PreferencesHelper.remove(UserInfo.class);
            PreferencesHelper.remove(TokenInfo.class);
            PreferencesHelper.remove(UserDetail.class);
            logoutUI();
        } else if (code == ConstObserver.UPDATE_LOGOUT) {//注销失败
            isLogin = false;
            user = null;
            userDetail = null;
            logoutUI();
        } else if (code == ConstObserver.UPDATE_MY_LOGIN) {//初始化用户信息成功
            // Recomputes the flag, redraws from the reloaded user, then requests detail and invite
            // code; the results arrive in onUserDetail and onInviteCode.
            isLogin = !TextUtils.isEmpty(PreferencesHelper.getData(LcxConstant.SP_KEY_ISLOGIN));
            updateMyInfo(user);
            mPresenter.userDetail();
            mPresenter.inviteCode();
        } else if (code == ConstObserver.UPDATE_MY_NICK) {//更新昵称成功
            // Reads the reloaded user, so an empty nickname falls back to the masked mobile.
            setNickText(user.nick);
        } else if (code == ConstObserver.UPDATE_MY_AVATAR) {//更新头像成功
            setAvatarImage(user.avatar);
        } else if (code == ConstObserver.UPDATE_MY_INVITE_CODE) {//update invite code data
            // An invitation value of 0 hides both invite-code rows and any other value shows them;
            // the code text is not changed here.
            codeRL.setVisibility(user.invitation == 0 ? View.GONE : View.VISIBLE);
            codeLayout.setVisibility(user.invitation == 0 ? View.GONE : View.VISIBLE);
        } else if (code == ConstObserver.UPDATE_MY_AUTH) {//更新实名认证状态
            // Needs a saved UserDetail whose certification is present.
            setAuthText(userDetail.certification.status);
        } else if (code == ConstObserver.UPDATE_MY_ADD_INFO) {//更新个人信息状态成功
            setAddInfo(user);
        } else if (code == ConstObserver.UPDATE_MY_USER_DETAIL) {//签名成功
            // Fetches the detail again only while logged in; onUserDetail then refreshes the
            // completion list.
            if (isLogin) mPresenter.userDetail();
        }
    }
    private void setAuthText(int status) {
        // Maps 0 to unverified, 1 to under review, 2 to verified and 3 to review failed; any other
        // code, such as the -1 from logoutUI, blanks the text.
        if (status == 0) {
            realNameText.setText("（未实名）");
        } else if (status == 1) {
            realNameText.setText("（审核中）");
        } else if (status == 2) {
            realNameText.setText("（已实名）");
        } else if (status == 3) {
            realNameText.setText("（审核失败）");
        } else {
            realNameText.setText("");
        }
    }

    @Override
    public void onInviteCode(String data) {
        // Written to the shared static before the check, so an empty result also overwrites it;
        // only a non-empty code is shown.
        LcxConstant.inviteCode = data;
        if (!TextUtils.isEmpty(data)) {
            inviteCodeText.setText(data);
            codeRL.setVisibility(View.VISIBLE);
            codeLayout.setVisibility(View.VISIBLE);
        } else {
            codeRL.setVisibility(View.GONE);
            codeLayout.setVisibility(View.GONE);
        }
    }
    @Override
    public void onUserDetail(UserDetail data) {
        // A null result changes nothing, not even the saved data.
        if (data != null) {
            userDetail = data;
            PreferencesHelper.saveData(userDetail);
            int status = data.certification.status;
            // Copies the certification status and name into the cached user, so the two saved
            // objects agree.
            user.certification = status;
            user.name = data.certification.name;
            setAuthText(status);
            List<UserInfoStatus> statusList = user.statusList;
            if (statusList != null) {
                List<BankInfo> banks = data.bankAccounts;
                // Sets entries 2 to 4 from the fresh detail, so statusList needs at least five
                // entries. Review-failed (3) is stored as 0. For example, status 2, one bank
                // account and a signature set all three entries to 2.
                statusList.get(2).status = status == 3 ? 0 : status;//认证状态
                statusList.get(3).status = (banks == null || banks.isEmpty()) ? 0 : 2;//银行卡
                statusList.get(4).status = TextUtils.isEmpty(data.signature) ? 0 : 2;//个性签名
                setAddInfo(user);
            }
            // The user is saved even when statusList is null, and then UPDATE_USER_DETAIL goes out
            // to the observers.
            PreferencesHelper.saveData(user);
            MyObserverService.getInstance().notifyDataChanged(ConstObserver.UPDATE_USER_DETAIL);
        }
    }

    @Override
    public void onBlockInfo(BlockInfo data) {

    }

    @Override
    public void onGenSecret(final String data) {


    }

    @Override
    public void onPopularizeResult(final PopularizeInfo popularize) {
        if (popularize != null) {
            // The share link is the returned base address plus the user id as an id parameter, for
            // example base + "?id=42". All three dialog actions use it.
            final String linkUrl = popularize.linkUrl + "?id=" + user.id;
            ShareDialog shareDialog = ShareDialog.newInstance(true);
            //设置分享监听
            shareDialog.setShareListener(new ShareDialog.ShareListener() {
                // The friend and moments shares send the same web card with title, description and
                // image; only the platform differs.
                @Override
                public void onShareFriend() {
                    //执行分享逻辑 umeng
                    new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                            .withMedia(new UMWeb(linkUrl,
                                    popularize.linkTitle,
                                    popularize.linkDescription,
                                    new UMImage(activity, popularize.linkImage)))
                            .share();
                }

                @Override
                public void onShareMoments() {
                    //执行分享逻辑 umeng
                    new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .withMedia(new UMWeb(linkUrl,
                                    popularize.linkTitle,
                                    popularize.linkDescription,
                                    new UMImage(activity, popularize.linkImage)))
                            .share();
                }

                @Override
                public void onCopyLink() {
                    CommonUtil.copyContent(activity, linkUrl);
                }
            });
            // Shown through the child fragment manager, so the dialog is tied to this fragment.
            shareDialog.show(getChildFragmentManager(), ShareDialog.class.getSimpleName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requested on every resume while logged in, so coming back from another screen refreshes
        // the badge.
        if(isLogin)
            mPresenter.getUnReadMessageCount();
    }

    @Override
    public void onUnReadMeaageCount(String data) {
        // Empty or "0" hides the badge; any other string, such as "12", is shown as it is.
        if (!TextUtils.isEmpty(data) && !"0".equals(data)){
            unReadMessageCount.setVisibility(View.VISIBLE);
            unReadMessageCount.setText(data);
        }else {
            unReadMessageCount.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.item_my_root, R.id.my_name_tv, R.id.my_message_iv, R.id.my_setting_iv,
            R.id.my_add_info_ll, R.id.my_copy_tv, R.id.my_invite_record_tv,R.id.my_popularize,
            R.id.goRightProduct})
    void onClick(View view) {
        // A logged-out user is sent to login from the name, message, profile and rights entries.
        // Settings, add-info, copy, invite record and promotion run regardless of login.
        switch (view.getId()) {
            case R.id.my_name_tv://登陆
                // Tapping the name while logged in does nothing.
                if (!isLogin) {
                    toLogin();
                }
                break;
            case R.id.my_message_iv://消息页面
                if (!isLogin) {
                    toLogin();
                } else {
                    startActivity(PushMainActivity.getLaunchIntent(getViewContext()));
                }
                break;
            case R.id.my_setting_iv://设置
                startActivity(SettingActivity.getLaunchIntent(getViewContext()));
                break;
            case R.id.my_add_info_ll://添加信息
                if (myListener != null) {
                    myListener.showAddInfo();
                }
                break;
            case R.id.my_copy_tv://复制到粘贴板
                // Copies the code read from the view, and only when the trimmed text is not empty.
                String code = inviteCodeText.getText().toString().trim();
                if (!TextUtils.isEmpty(code)) {
                    CommonUtil.copyContent(getViewContext(), code);
                }
                break;
            case R.id.my_invite_record_tv://邀请记录
                startActivity(InviteRecordActivity.getLaunchIntent(activity));
                break;
            case R.id.my_popularize://推广
                mPresenter.queryLink("popularize");
                break;
            case R.id.item_my_root://个人信息页
                if (!isLogin) {
                    toLogin();
                } else {
                    startActivity(PersonActivity.getLaunchIntent(getViewContext()));
                }
                break;
            case R.id.goRightProduct:
                if (!isLogin) {
                    toLogin();
                } else {
                    // With no userDetail yet, the tap does nothing. A detail without certification
                    // or without a bank account shows a toast instead of opening the screen.
                    if (userDetail != null){
                            if(userDetail.certification == null || userDetail.bankAccounts == null || userDetail.bankAccounts.size() == 0){
                            ToastUtils.showLong("请实名并绑定银行卡");
                        }else {
                            startActivity(new Intent(getActivity(), UserRightProductCenterActivity.class));
                        }
                    }
                }
                break;
        }
    }
    /***
     * 跳转登录页
     */
    private void toLogin() {
        LoginActivity.launch(getViewContext());
    }

    /***
     * 去实名认证
     */
    private void toAuth() {
        // The confirm callback closes the dialog first and then opens the auth screen.
        final CommonDialog dialog = CommonDialog.getInstance("实名认证", "您必须实名认证后才可以发起交易", true, true);
        dialog.setConfirmText("立即实名");
        dialog.setDialogCallback(() -> {
            dialog.dismiss();
            startActivity(AuthActivity.getLaunchIntent(getViewContext()));
        });
        dialog.show(getChildFragmentManager(), CommonDialog.class.getSimpleName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in loadData, so the service stops calling onChange.
        MyObserverService.getInstance().unRegisterObserver(this);
    }

    /**
     * Rows are handled by position, in my_items order. Logged-out taps on any row go to login, and
     * positions 8 and up have no case and do nothing.
     */
    private MultiItemTypeAdapter.OnItemClickListener itemClickListener = new MultiItemTypeAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            if (!isLogin) {
                toLogin();
            } else {
                switch (position) {//跳转各自页面
                    case 0://安全中心
                        startActivity(SecurityActivity.getLaunchIntent(getViewContext()));
                        break;
                    case 1://购物车
                        startActivity(ShoppingActivity.getLaunchIntent(activity));
                        break;
                    case 2://拓客团队
                        // Holders of the TGTT right open the admin team screen; everyone else
                        // opens their own team detail.
                        if (UserRightInstance.getINSTANCE().hasRight("TGTT")){
                            AdminTeamActivity.launch(getActivity());
                        }else {
                            startActivity(new Intent(getActivity(),TeamMineDetailActivity.class));
                        }
                        break;
                    case 3://资产中心
                        startActivity(AccountActivity.getLaunchIntent(getViewContext()));
                        break;
                    case 4://商品订单
                        startActivity(new Intent(getActivity(), CommodityOrderListActivity.class));
                        break;
                    case 5://楼栋订单
                       startActivity(OrderListActivity.getLaunchIntent(getViewContext()));
                        break;
                    case 6://我的房源
                        startActivity(PropertyActivity.getLaunchIntent(getViewContext()));
                        break;
                    case 7://区块链存证
                        startActivity(BlockActivity.getLaunchIntent(getViewContext()));

                        break;
                }
            }
        }

        @Override
        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
            // Returning false leaves long presses unhandled.
            return false;
        }
    };
}
