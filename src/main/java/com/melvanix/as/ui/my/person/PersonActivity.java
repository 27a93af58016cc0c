/*
 * Runs the personal information screen. It shows the avatar, nickname, masked phone number and
 * certification status from the cached UserInfo and UserDetail, and sends each row tap to an edit
 * flow. Nickname, phone and certification edits open other activities, and onActivityResult
 * updates the view and cache and then notifies MyObserverService. An avatar change goes from the
 * picker to uploadFace for a token, then onFileUpload for the OSS post, then onSuccess with
 * request 1. A phone change goes through request 2, and through PinDialog and request 3 when a PIN
 * exists.
 */
package com.melvanix.as.ui.my.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.melvanix.as.R;
import com.melvanix.as.constants.LcxConstant;
import com.melvanix.as.entity.AliResourceBean;
import com.melvanix.as.entity.CertificationInfo;
import com.melvanix.as.entity.SecurityInfo;
import com.melvanix.as.entity.UserDetail;
import com.melvanix.as.entity.UserInfo;
import com.melvanix.as.observer.base_observe.ConstObserver;
import com.melvanix.as.observer.my_observe.MyObserverService;
import com.melvanix.as.ui.dialog.PinDialog;
import com.melvanix.as.ui.my.phone.PhoneActivity;
import com.melvanix.as.ui.presenter.PersonPresenter;
import com.melvanix.as.ui.view.PersonView;
import com.melvanix.as.utils.BitmapUtil;
import com.melvanix.as.utils.FileSizeUtil;
import com.melvanix.as.utils.GlideEngine;
import com.melvanix.as.utils.OSSClientUtil;
import com.melvanix.coremodule.base.MVP.BaseActivity;
import com.melvanix.coremodule.utils.PreferencesHelper;
import com.melvanix.coremodule.utils.image.ImageLoaderFactory;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.util.List;

public class PersonActivity extends BaseActivity<PersonPresenter> implements PersonView, PinDialog.PinCallback {

    @BindView(R.id.person_avatar_iv)
    ImageView avatarImage;

    @BindView(R.id.person_nick_tv)
    TextView nickText;

    @BindView(R.id.person_number_tv)
    TextView numberText;

    @BindView(R.id.person_auth_tv)
    TextView authText;

    @BindView(R.id.person_auth_rl)
    RelativeLayout authLayout;

    private PinDialog pinDialog;

    /**
     * Holds the last PIN entered in PinDialog and is handed to PhoneActivity. It stays empty when
     * the user has no PIN.
     */
    private String pin = "";
    /**
     * Set from the picker result and read again in onFileUpload, so it links the two steps of an
     * avatar upload.
     */
    private String avatarPath;
    private CertificationInfo certificationInfo;

    /**
     * avatarUrl is stored in onFileUpload and read in onSuccess for request 1, which displays and
     * caches the new avatar.
     */
    private String nickName, phoneNumber, avatarUrl;

    /**
     * Drives the row tap in onClick: 0 or 3 open AuthActivity, 1 shows a toast, and any other
     * value opens AuthInfoActivity.
     */
    private int authStatus = 0;//0-未认证，1-审核中，2-已认证，3-审核失败
    /**
     * onActivityResult tells results apart only by these codes, so they must differ from each
     * other and from PictureConfig.CHOOSE_REQUEST.
     */
    private final int REQUEST_CODE_NICK = 10;
    private final int REQUEST_CODE_MOBILE = 11;
    private final int REQUEST_CODE_AUTH = 12;

    private UserDetail userDetail;

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, PersonActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person;
    }

    @Override
    protected PersonPresenter createPresenter() {
        return new PersonPresenter(this);
    }

    @Override
    protected void initView() {
        setTitleText("个人信息", 0, 0);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        UserInfo userInfo = PreferencesHelper.getData(UserInfo.class);
        if (userInfo != null) {
//            -----------------------设置头像---------------------------------
            setAvatarImage(userInfo.avatar);
//            -----------------------设置昵称---------------------------------
            nickName = userInfo.nick;
            setNickText(userInfo);
//            -----------------------设置手机号---------------------------------
            phoneNumber = userInfo.mobile.substring(3);
            // Numbers of any other length leave the view as the layout has it.
            if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() == 11) {
                String aterisk = phoneNumber.substring(3, 7);
                numberText.setText(phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7));
            }
        }
//        -----------------------设置实名认证---------------------------------
        userDetail = PreferencesHelper.getData(UserDetail.class);
        if (userDetail != null) {
            certificationInfo = userDetail.certification;
            // The cached status is copied into authStatus so onClick can pick the screen to open.
            authStatus = certificationInfo.status;
            setAuthText(certificationInfo.status);
        }
    }

    /**
     * 设置头像
     *
     * @param avatar
     */
    private void setAvatarImage(String avatar) {
        if (!TextUtils.isEmpty(avatar)) {
            // Removes the query starting at "?Expires", so "a.png?Expires=1" becomes "a.png". A
            // match at position 0 is not cut, because the check is strictly greater than 0.
            int position = avatar.indexOf("?Expires");
            if (position > 0) {
                avatar = avatar.substring(0, position);
            }
        }
        // An empty or null avatar is still passed to the loader, with default_avatar given for
        // both image resource arguments.
        ImageLoaderFactory.createDefault().displayCircle(this, avatarImage, avatar,
                R.mipmap.default_avatar, R.mipmap.default_avatar);
    }

    /**
     * 设置昵称
     *
     * @param userInfo
     */
    private void setNickText(UserInfo userInfo) {
        if (TextUtils.isEmpty(userInfo.nick)) {
            // Without a nickname, the label is 用户 followed by the masked number. For example,
            // 12345678901 after the dropped prefix gives 用户123****8901.
            String number = userInfo.mobile.substring(3);
            String aterisk = number.substring(3, 7);
            nickText.setText(String.format("用户%s", number.substring(0, 3) + "****" + number.substring(7)));
        } else {
            nickText.setText(userInfo.nick);
        }
    }

    @OnClick({R.id.person_avatar_rl, R.id.person_nick_rl, R.id.person_number_rl, R.id.person_auth_rl})
    public void onClick(View view) {
        switch (view.getId()) {
//            修改昵称
            case R.id.person_nick_rl:
                startActivityForResult(NickActivity.getLaunchIntent(this, nickName), REQUEST_CODE_NICK);
                break;
//            修改手机号
            case R.id.person_number_rl:
                // Goes through the PIN check of request 2 (PinDialog when the user has a PIN).
                SecurityInfo securityInfo = new SecurityInfo();
                // Built from the cached UserDetail rather than fetched. With no cached detail,
                // hasPin is false, so PhoneActivity opens at once with the current pin value.
                securityInfo.hasPin = userDetail != null && userDetail.hasPin;
                onSuccess(securityInfo, 2);
                break;
//            实名认证
            case R.id.person_auth_rl:
                // Not certified (0) and failed review (3) both allow a new submission.
                if (authStatus == 0 || authStatus == 3) {
                    startActivityForResult(AuthActivity.getLaunchIntent(this), REQUEST_CODE_AUTH);
                } else if (authStatus == 1) {
                    ToastUtils.showShort("审核中！");
                } else {
                    startActivity(AuthInfoActivity.getLaunchIntent(this, certificationInfo));
                }
                break;
//            修改头像
            case R.id.person_avatar_rl:
                showAvatarSelector();
                break;
        }
    }

    /**
     * 头像选择
     */
    private void showAvatarSelector() {
        // Single-image selection with a 1:1 crop. The result comes back to onActivityResult under
        // PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(3)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(true)
                .imageFormat(PictureMimeType.PNG)
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .enableCrop(true)
                .compress(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .withAspectRatio(1, 1)
                .hideBottomControls(true)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(true)
                .openClickSound(true)
                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .minimumCompressSize(100)
                .synOrAsy(true)//同步true或异步false 压缩图片
                .isDragFrame(true)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result other than RESULT_OK is ignored for every request code.
        if (resultCode == RESULT_OK) {
//            -----------------------修改昵称---------------------------------
            if (requestCode == REQUEST_CODE_NICK) {
                if (data != null) {
                    // The name NickActivity returned is shown as it is, since NickActivity already
                    // saved it to the cache.
                    nickName = data.getStringExtra("nick");
                    nickText.setText(nickName);
                    MyObserverService.getInstance().notifyDataChanged(ConstObserver.UPDATE_MY_NICK);
                }
            }
//            -----------------------修改手机号---------------------------------
            else if (requestCode == REQUEST_CODE_MOBILE) {
                // The new number is read back from the cached UserInfo, not from the result
                // intent.
                UserInfo userInfo = PreferencesHelper.getData(UserInfo.class);
                if (userInfo != null) {
                    phoneNumber = userInfo.mobile.substring(3);
                    if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() == 11) {
                        String aterisk = phoneNumber.substring(3, 7);
                        numberText.setText(phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7));
                    }
                    MyObserverService.getInstance().notifyDataChanged(ConstObserver.UPDATE_MY_MOBILE);
                }
            }
//            -----------------------修改头像---------------------------------
            else if (PictureConfig.CHOOSE_REQUEST == requestCode) {
                // 图片、视频、音频选择结果回调
                List<LocalMedia> resultList = PictureSelector.obtainMultipleResult(data);
                if (!resultList.isEmpty()) {
                    LocalMedia localMedia = resultList.get(0);
                    // A cropped image has its own path; otherwise the original file path is used.
                    avatarPath = localMedia.isCut() ? localMedia.getCutPath() : localMedia.getPath();
//                  -----------------------图片异常处理-------------------------------
                    if (!TextUtils.isEmpty(avatarPath)) {
//                      把选中头像上传oss
                        uploadFace(avatarPath);
                    } else {
                        ToastUtils.showShort("修改头像失败！");
                    }
                }
            }
//            --------------------------实名认证更新-----------------------------
            else if (requestCode == REQUEST_CODE_AUTH) {
                if (data != null) {
                    // A missing extra counts as 0, which means not certified.
                    authStatus = data.getIntExtra("authStatus", 0);
                    setAuthText(authStatus);
                    UserInfo userInfo = PreferencesHelper.getData(UserInfo.class);
                    // The new status is copied to userInfo.certification, statusList entry 2,
                    // userDetail and certificationInfo when cached. The objects are then saved, so
                    // all copies agree.
                    userInfo.certification = authStatus;
                    // Entry 2 receives the certification status, in the same way entry 0 is
                    // written after a nickname change and entry 1 after an avatar change.
                    userInfo.statusList.get(2).status = authStatus;
                    if (userDetail != null) {
                        userDetail.certification.status = authStatus;
                    }
                    if (certificationInfo != null) {
                        certificationInfo.status = authStatus;
                    }
                    PreferencesHelper.saveData(userInfo);
                    if (userDetail != null) {
                        PreferencesHelper.saveData(userDetail);
                    }
                    MyObserverService.getInstance().notifyDataChanged(ConstObserver.UPDATE_MY_AUTH);
                }
            }
        }
    }

    /**
     * 更新头像
     *
     * @param selectPath
     */
    private void uploadFace(String selectPath) {
        // BitmapUtil.putFilePath gets the path with a file scheme prefix, while the size is
        // measured on the plain path and cast to int for the token request.
        String filePath = "file://" + selectPath;
        String putFilePath = BitmapUtil.putFilePath(filePath);
        int fileSize = (int) FileSizeUtil.getFileOrFilesSize(selectPath, 1);
        mPresenter.uploadToken(LcxConstant.NAMESPACE, putFilePath, fileSize);
    }

    /**
     * 校验交易密码
     *
     * @param pin
     */
    @Override
    public void onRequest(String pin) {
        // Stored so that PhoneActivity can receive it once validatePin reports success through
        // onSuccess with request 3.
        this.pin = pin;
        mPresenter.validatePin(pin, 3);
    }

    @Override
    public void onFileUpload(AliResourceBean aliResource) {
        String result = OSSClientUtil.postAvatar(aliResource, avatarPath, this);
        // Only a non-empty result from the OSS post leads to updateAvatar; otherwise the old
        // avatar stays and no message is shown.
        if (!TextUtils.isEmpty(result)) {
            avatarUrl = aliResource.url;
            mPresenter.updateAvatar(aliResource.url, 1);
        }
    }

    @Override
    public void onSuccess(Object object, int whichRequest) {
//        修改头像成功
        if (whichRequest == 1) {
            ToastUtils.showShort("修改成功！");
//    上传oss成功后展示上传的图片
            ImageLoaderFactory.createDefault().displayCircle(this, avatarImage, avatarUrl,
                    R.mipmap.default_avatar, R.mipmap.default_avatar);
//    同步修改本地用户头像信息
            UserInfo userInfo = PreferencesHelper.getData(UserInfo.class);
            userInfo.avatar = avatarUrl;
            // Status entry 1 is set to 2 after an avatar change, so the cached list needs at least
            // two entries.
            userInfo.statusList.get(1).status = 2;
            PreferencesHelper.saveData(userInfo);
            MyObserverService.getInstance().notifyDataChanged(ConstObserver.UPDATE_MY_AVATAR);
        }
//        获取验证后返回信息
        else if (whichRequest == 2) {
            SecurityInfo securityInfo = (SecurityInfo) object;
            if (securityInfo.hasPin) {
                pinDialog = PinDialog.getInstance(this, this);
                pinDialog.show(getSupportFragmentManager(), PinDialog.class.getSimpleName());
            } else {
                // With no PIN, pin still holds its initial empty string unless one was entered
                // earlier on this screen.
                startActivityForResult(PhoneActivity.getLaunchIntent(this, pin), REQUEST_CODE_MOBILE);
            }
        }
//        验证支付密码结果
        else if (whichRequest == 3) {
            boolean result = (boolean) object;
            if (result) {
                // The dialog is dismissed only while it is visible, then the field is cleared so
                // the next phone change builds a new dialog.
                if (pinDialog != null && pinDialog.isVisible()) {
                    pinDialog.dismiss();
                    pinDialog = null;
                }
                startActivityForResult(PhoneActivity.getLaunchIntent(this, pin), REQUEST_CODE_MOBILE);
            } else {
                if (pinDialog != null && pinDialog.isVisible()) {
                    // On a wrong PIN the dialog stays open with its input cleared, so the user can
                    // try again.
                    pinDialog.setVcvEmpty();
                }
                ToastUtils.showShort("交易密码错误，请重新输入！");
            }
        }
    }

    /**
     * 设置认证状态
     *
     * @param status 0-未认证，1-审核中，2-已认证，3-审核失败
     */
    private void setAuthText(int status) {
        // Values outside 0 to 3 leave the label unchanged.
        if (status == 0) {
            authText.setText("未实名");
        } else if (status == 1) {
            authText.setText("审核中");
        } else if (status == 2) {
            authText.setText("已实名");
        } else if (status == 3) {
            authText.setText("审核失败");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Deletes the image files the picker library keeps in its cache directory once the screen
        // is destroyed.
        PictureFileUtils.deleteCacheDirFile(this, PictureMimeType.ofImage());
    }


}
