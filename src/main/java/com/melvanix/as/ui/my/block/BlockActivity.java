/*
 * Shows the user's blockchain-evidence query details (address, account and secret) fetched through
 * MyPresenter, and lets them regenerate the secret or copy all three to the clipboard. loadData
 * asks the presenter for the account, and the answer arrives in onBlockInfo, which caches it and
 * fills the three labels. The refresh tap confirms through a dialog before calling genSecret,
 * whose result comes back in onGenSecret and is written into both the label and the cached object.
 * Copying depends on that cached object, so it does nothing until onBlockInfo has run; the other
 * MyView callbacks are left empty here.
 */
package com.melvanix.as.ui.my.block;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvanix.as.R;
import com.melvanix.as.entity.BlockInfo;
import com.melvanix.as.entity.PopularizeInfo;
import com.melvanix.as.entity.UserDetail;
import com.melvanix.as.ui.dialog.CommonDialog;
import com.melvanix.as.ui.presenter.MyPresenter;
import com.melvanix.as.ui.view.MyView;
import com.melvanix.coremodule.base.MVP.BaseActivity;

public class BlockActivity extends BaseActivity<MyPresenter> implements MyView {


    @BindView(R.id.tv_url)
    TextView tvUrl;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_secret)
    TextView tvSecret;
    @BindView(R.id.btn_copy)
    Button btnCopy;
    /**
     * Null until onBlockInfo runs; both onGenSecret and the copy button check it before use.
     */
    BlockInfo  blockInfo;

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, BlockActivity.class);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_block;
    }

    @Override
    protected MyPresenter createPresenter() {
        return new MyPresenter(this);
    }

    @Override
    protected void initView() {
        setTitleText("区块链存证");
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // The result is delivered asynchronously to onBlockInfo.
        mPresenter.blockAccount();
    }

    @Override
    public void onInviteCode(String info) {

    }

    @Override
    public void onUserDetail(UserDetail info) {

    }

    @Override
    public void onPopularizeResult(PopularizeInfo info) {

    }

    @Override
    public void onUnReadMeaageCount(String info) {

    }

    @Override
    public void onBlockInfo(BlockInfo info) {
        blockInfo = info;
        tvUrl.setText(info.url);
        tvAccount.setText(info.mobile);
        tvSecret.setText(info.secret);
    }

    @Override
    public void onGenSecret(String info) {
        tvSecret.setText(info);
        // Updating the cached object as well keeps a later copy in step with the label; if no info
        // has arrived yet, only the label changes.
        if(blockInfo !=null){
            blockInfo.secret = info;
        }
    }


    @OnClick({R.id.tv_refresh, R.id.btn_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_refresh:
                CommonDialog dialog = CommonDialog.getInstance("重新生成密钥","重新生成后，原密钥将会失效，是否重新生成密钥？",false,false);
                dialog.setConfirmText("重新生成");
                dialog.setCancelText("取消");
                // Runs only on confirm: the dialog is dismissed first, then a new secret is
                // requested, and its answer arrives in onGenSecret.
                dialog.setDialogCallback(() -> {
                    dialog.dismissAllowingStateLoss();
                    mPresenter.genSecret();
                });
                dialog.show(getSupportFragmentManager(),"commonDialog");
                break;
            case R.id.btn_copy:
                // Without cached info a tap does nothing and shows no toast.
                if(blockInfo !=null){
                    setClipboard();
                    Toast.makeText(this, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    /**
     * Builds one plain-text clip of an explanatory sentence followed by the address, the account
     * (mobile) and the secret, each on its own line, and replaces the current primary clip. It
     * reads blockInfo directly, so callers must make sure it is non-null.
     */
    public void setClipboard() {
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        String msg = "可通过资产编号和交易订单编号查询区块链信息，查询时需要通过下方的查询地址，输入您的账号和密钥后方可查询。\n查询地址："+blockInfo.url+"\n我的账号："+blockInfo.mobile+"\n我的密钥："+blockInfo.secret;
        ClipData mClipData = ClipData.newPlainText("Label", msg);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
    }
}
