/*
 * Runs an identity check from photos of the two sides of an ID card. Each tile opens the camera
 * with a 3:2 crop and shows the chosen image, and the next button is enabled once both paths are
 * set. Next uploads the front image and sends its URL for a preview check; a successful check
 * shows AuthFragment, whose confirm callback uploads the back image and submits both URLs. The
 * submission result shows either a success page or a re-upload dialog, and finish hands authStatus
 * back to the caller.
 */
package com.melvanix.as.ui.my.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.melvanix.as.R;
import com.melvanix.as.constants.LcxConstant;
import com.melvanix.as.entity.AliResourceBean;
import com.melvanix.as.entity.CertificationInfo;
import com.melvanix.as.ui.dialog.CommonDialog;
import com.melvanix.as.ui.my.security.SettingSuccessFragment;
import com.melvanix.as.ui.presenter.AuthPresenter;
import com.melvanix.as.ui.view.AuthView;
import com.melvanix.as.utils.BitmapUtil;
import com.melvanix.as.utils.FileSizeUtil;
import com.melvanix.as.utils.GlideEngine;
import com.melvanix.as.utils.OSSClientUtil;
import com.melvanix.coremodule.base.MVP.BaseActivity;
import com.melvanix.coremodule.utils.image.ImageLoaderFactory;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class AuthActivity extends BaseActivity<AuthPresenter> implements
        SettingSuccessFragment.SettingSuccessCallback,
        AuthView,
        AuthFragment.AuthCallback {
    @BindView(R.id.auth_avatar_upload)
    ImageView avatarImage;
    @BindView(R.id.auth_national_upload)
    ImageView nationalImage;
    @BindView(R.id.auth_next_btn)
    Button nextBtn;

    /**
     * Kept so onReUpload can remove the same fragment instance that onCertification added.
     */
    private AuthFragment authFragment;

    /**
     * 状态 1:提交成功 3:提交失败
     */
    private int authStatus = 0;
    /**
     * Local paths of the cropped front (request 1001) and back (request 1002) pictures; both must
     * be non-empty before the next button is enabled.
     */
    private String facePath;
    private String backPath;
    /**
     * Front-image URL saved at step 1 and sent with the back URL at step 2.
     */
    private String faceUrl;

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, AuthActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth;
    }

    @Override
    protected AuthPresenter createPresenter() {
        return new AuthPresenter(this);
    }

    @Override
    protected void initView() {
        setLeftImage(R.mipmap.close);
        setTitleText("实名认证", 0, 0);
    }

    @Override
    protected void loadData(Bundle bundle) {

    }

    @OnClick({R.id.auth_avatar_upload, R.id.auth_national_upload, R.id.auth_next_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.auth_avatar_upload:
                showAvatarSelector(1001);
                break;
            case R.id.auth_national_upload:
                showAvatarSelector(1002);
                break;
            case R.id.auth_next_btn:
                uploadFace(facePath, 1);
                break;
        }
    }

    private void showAvatarSelector(int requestCode) {
        // Opens the camera rather than a gallery, crops at 3:2 and returns the result to
        // onActivityResult under requestCode.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(1)// 多选 or 单选
                .previewImage(true)
                .isCamera(true)// 是否显示拍照按钮
                .imageFormat(".png")// 拍照保存图片格式后缀
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(1.0f)
                .enableCrop(true)// 是否裁剪
                .compress(false)// 是否压缩
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .withAspectRatio(3, 2)// 裁剪比例
                .hideBottomControls(true)// 是否隐藏uCrop工具栏
                .isGif(false) // 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(true)// 是否开启点击声音
                .previewEggs(true)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .isDragFrame(true)// 是否可拖动裁剪框
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored.
        if (resultCode == RESULT_OK) {
            if (1001 == requestCode) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList.isEmpty()) {
                    return;
                }
                LocalMedia localMedia = selectList.get(0);

                // The cropped file is used when a crop ran, otherwise the original path.
                facePath = localMedia.isCut() ? localMedia.getCutPath() : localMedia.getPath();
                if (!TextUtils.isEmpty(facePath)) {
                    ImageLoaderFactory.createDefault().displayRoundedCorners(this, avatarImage, facePath, ConvertUtils.dp2px(6), R.mipmap.icon_id_card_1, R.mipmap.icon_id_card_1);
                    // The button is enabled only if the other side is already picked, so the two
                    // sides can be taken in either order.
                    if (!TextUtils.isEmpty(backPath)) {
                        setBtnStatus(true);
                    }
                } else {
                    ToastUtils.showShort("获取身份证失败！");
                }
            } else if (1002 == requestCode) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList.isEmpty()) {
                    return;
                }
                LocalMedia localMedia = selectList.get(0);

                backPath = localMedia.isCut() ? localMedia.getCutPath() : localMedia.getPath();
                if (!TextUtils.isEmpty(backPath)) {
                    ImageLoaderFactory.createDefault().displayRoundedCorners(this, nationalImage, backPath, ConvertUtils.dp2px(6), R.mipmap.icon_id_card_2, R.mipmap.icon_id_card_2);
                    if (!TextUtils.isEmpty(facePath)) {
                        setBtnStatus(true);
                    }
                } else {
                    ToastUtils.showShort("获取身份证失败！");
                }
            }
        }
    }

    private void uploadFace(String path, int type) {
        String filePath = "file://" + path;
        String fileName = BitmapUtil.putFilePath(filePath);
        int fileSize = (int) FileSizeUtil.getFileOrFilesSize(path, 1);
        mPresenter.uploadToken(LcxConstant.NAMESPACE, fileName, fileSize, type);
    }

    @Override
    public void onFileUpload(AliResourceBean resourceBean, int type) {
        // Runs when the token arrives: posts the local file for this type and continues only if a
        // URL comes back.
        String url = OSSClientUtil.postAvatar(resourceBean, type == 1 ? facePath : backPath, this);
        if (!TextUtils.isEmpty(url)) {
            if (type == 1) {
                faceUrl = resourceBean.url;
                // Step 1 keeps the front URL and asks for a preview check, whose result arrives in
                // onCertification.
                mPresenter.certificationPreview(resourceBean.url);
            } else if (type == 2){
                // Step 2 submits the saved front URL with the new back URL; the outcome arrives in
                // onSuccess.
                mPresenter.SubmitCertification(faceUrl, resourceBean.url);
            }
        }
    }

    @Override
    public void onCertification(CertificationInfo certificationInfo) {
        // A successful preview clears the title and shows the recognised data in AuthFragment over
        // the container; otherwise the user is asked to upload again.
        if (certificationInfo.success) {
            setTitleText("", 0, 0);
            authFragment = AuthFragment.getInstance(certificationInfo, this);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.auth_container, authFragment, AuthFragment.class.getSimpleName())
                    .setMaxLifecycle(authFragment, Lifecycle.State.RESUMED)
                    .commit();
        } else {
            ToastUtils.showShort("识别身份信息失败，请重新上传！");
        }
    }

    @Override
    public void onCheck() {
        // Confirmation in AuthFragment starts step 2 with the back image.
        uploadFace(backPath, 2);
    }

    @Override
    public void onReUpload() {
        // Removes the preview and puts both tiles and the disabled button back to their start
        // state.
        getSupportFragmentManager()
                .beginTransaction()
                .remove(authFragment)
                .commit();
        avatarImage.setImageResource(R.mipmap.icon_id_card_1);
        nationalImage.setImageResource(R.mipmap.icon_id_card_2);
        setBtnStatus(false);
    }

    @Override
    public void onManualFill() {

    }

    @Override
    public void onSuccess(Object object) {
        // Any result other than the string "success" counts as failure: authStatus becomes 3 and
        // the dialog's confirm button runs onReUpload.
        if (object.equals("success")) {
            authStatus = 1;
            SettingSuccessFragment fragment = SettingSuccessFragment.getInstance(this, "提交成功");
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.auth_container, fragment, SettingSuccessFragment.class.getSimpleName())
                    .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                    .commit();
        } else {
            authStatus = 3;
            CommonDialog dialog = CommonDialog.getInstance("实名认证失败", "提交审核失败，请重新上传身份信息", false, true);
            dialog.setConfirmText("重新上传");
            dialog.setDialogCallback(() -> {
                dialog.dismiss();
                onReUpload();
            });
            dialog.show(getSupportFragmentManager(), CommonDialog.class.getSimpleName());
        }
    }

    @Override
    public void onBack() {
        finish();
    }

    private void setBtnStatus(boolean isEnable) {
        if (isEnable) {
            nextBtn.setAlpha(1f);
            nextBtn.setEnabled(true);
        } else {
            // The disabled state is drawn at 20% opacity.
            nextBtn.setAlpha(0.2f);
            nextBtn.setEnabled(false);
        }
    }

    @Override
    public void finish() {
        // Each finish, including onBack, returns RESULT_OK with authStatus: 0 if nothing was
        // submitted, 1 on success, 3 on failure.
        setResult(RESULT_OK, new Intent().putExtra("authStatus", authStatus));
        super.finish();
    }
}
