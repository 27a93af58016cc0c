/*
 * Lets the user view an existing electronic signature or draw and upload a new one. loadData picks
 * the signature to show by comparing the launch MD5 with a stored ImageInfo, and shows it
 * read-only with the pad disabled. Pressing use then switches to drawing mode. In drawing mode,
 * onUse confirms through a dialog, uploadSign writes the pad bitmap to a file, and the presenter
 * replies through onFileUpload and then onSuccess. onSuccess marks the signature as set so that
 * finish returns the saved file path to the caller.
 */
package com.melvanix.as.ui.my.security;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.melvanix.as.R;
import com.melvanix.as.constants.LcxConstant;
import com.melvanix.as.entity.AliResourceBean;
import com.melvanix.as.entity.ImageInfo;
import com.melvanix.as.entity.UserDetail;
import com.melvanix.as.entity.UserInfo;
import com.melvanix.as.ui.dialog.CommonDialog;
import com.melvanix.as.ui.login.ProtocolActivity;
import com.melvanix.as.ui.presenter.SecurityPresenter;
import com.melvanix.as.ui.view.SecurityView;
import com.melvanix.as.utils.BitmapUtil;
import com.melvanix.as.utils.FileSizeUtil;
import com.melvanix.as.utils.OSSClientUtil;
import com.melvanix.coremodule.base.MVP.BaseActivity;
import com.melvanix.coremodule.utils.CommonUtil;
import com.melvanix.coremodule.utils.GlideCacheUtil;
import com.melvanix.coremodule.utils.PreferencesHelper;
import com.melvanix.coremodule.utils.ThreadPoorTool;

import java.io.File;

public class SignatureActivity extends BaseActivity<SecurityPresenter> implements SecurityView, SignaturePad.OnSignedListener, SettingSuccessFragment.SettingSuccessCallback {

    @BindView(R.id.sign_title_tv)
    TextView titleText;
    @BindView(R.id.sign_desc_tv)
    TextView descText;
    @BindView(R.id.sign_ll)
    LinearLayout signLayout;
    @BindView(R.id.signature_prompt)
    TextView promptText;
    @BindView(R.id.sign_sp)
    SignaturePad sPad;
    @BindView(R.id.sign_clear_tv)
    TextView clearBtn;
    @BindView(R.id.sign_use_tv)
    TextView useBtn;
    @BindView(R.id.sign_protocol)
    TextView protocolText;
    /**
     * Last bitmap taken from the pad in onSigned; uploadSign saves this, not a fresh read of the
     * pad.
     */
    private Bitmap mBitmap;
    /**
     * URL or path of the signature being shown; set to "" when switching to drawing mode, which is
     * what makes the next onUse take the upload branch.
     */
    private String signature;
    /**
     * Set only in onSuccess; finish uses it to decide whether to return a result.
     */
    private boolean isSetting = false;

    /**
     * Both extras must be non-empty for loadData to open in view mode; otherwise the screen starts
     * in drawing mode.
     */
    public static Intent getLaunchIntent(Context from, String signature, String md5) {
        Intent intent = new Intent(from, SignatureActivity.class);
        intent.putExtra("signature", signature);
        intent.putExtra("signatureMD5", md5);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_signature;
    }

    @Override
    protected SecurityPresenter createPresenter() {
        return new SecurityPresenter(this);
    }

    @Override
    protected void initView() {
        setStatusBarColor(R.color.bg_color);
        setLeftImage(getResources().getDrawable(R.mipmap.close, null));
        setTopBackground(R.color.bg_color);
        SpannableString span = new SpannableString("确认采用即表示同意《电子签名授权协议》");
        ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(getResources().getColor(R.color.theme_color));
        // Indices 9 to 19 cover exactly the ten characters of the bracketed agreement title at the
        // end of the 19-character string, so only the title takes the theme colour.
        span.setSpan(foregroundSpan, 9, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        protocolText.setHint(new SpannedString(span));
        sPad.setOnSignedListener(this);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        String imageUrl = getIntent().getStringExtra("signature");
        String imageMd5 = getIntent().getStringExtra("signatureMD5");

        GlideCacheUtil.getInstance().clearImageDiskCache(this);

        if (!TextUtils.isEmpty(imageUrl) && !TextUtils.isEmpty(imageMd5)) {
            // A null result means nothing is stored yet, so the passed URL and MD5 are saved as
            // the first record.
            ImageInfo imageInfo = PreferencesHelper.getData(ImageInfo.class);
            if (imageInfo == null) {
                imageInfo = new ImageInfo(imageUrl, imageMd5);
                PreferencesHelper.saveData(imageInfo);
                this.signature = imageUrl;
            } else {
                // When the MD5 matches, the stored url is shown even if it differs from the passed
                // one; on a mismatch, the passed pair replaces the stored record.
                if (imageInfo.md5.equals(imageMd5)) {
                    this.signature = imageInfo.url;
                } else {
                    this.signature = imageUrl;
                    imageInfo.url = imageUrl;
                    imageInfo.md5 = imageMd5;
                    PreferencesHelper.saveData(imageInfo);
                }
            }

            titleText.setText("我的电子签名");
            descText.setTextColor(getResources().getColor(R.color.bg_color));
            showSign();
            promptText.setVisibility(View.GONE);
            clearBtn.setVisibility(View.GONE);
            protocolText.setVisibility(View.GONE);
            useBtn.setVisibility(View.VISIBLE);
            // View mode: the pad only displays the loaded bitmap and accepts no strokes.
            sPad.setEnabled(false);
        } else {
            // Drawing mode keeps the default pad state and shows the agreement text.
            protocolText.setVisibility(View.VISIBLE);
        }


    }

    private void showSign() {
        // Glide's submit().get() blocks until the image loads, so it runs on a pool thread; the pad
        // is then set on the main thread. A load failure is only printed and the pad stays empty.
        ThreadPoorTool.getInstance().execute(() -> {
            Bitmap bitmap = null;
            try {
                // local file paths are loaded as File, everything else as URL
                bitmap = Glide.with(SignatureActivity.this).asBitmap()
                        .load((signature.contains("storage/emulated")?new File(signature):signature))
                        .submit(340, 204).get();
                // bitmap is reassigned inside the try, so it is not effectively final; this copy
                // lets the UI lambda capture it.
                Bitmap loaded = bitmap;
                runOnUiThread(() -> sPad.setSignatureBitmap(loaded));
            } catch (Exception e) {
                e.printStackTrace();
            }

        });

    }

    public void onClear(View view) {
        sPad.clear();
    }

    /**
     * Acts as a toggle on signature: with a signature shown it resets to an empty, enabled pad;
     * with none it asks for confirmation and uploads.
     */
    public void onUse(View view) {
        if (!TextUtils.isEmpty(signature)) {
            titleText.setText(getString(R.string.signature_title));
            descText.setTextColor(getResources().getColor(R.color.c_333333));
            sPad.clear();
            sPad.setEnabled(true);
            sPad.setVisibility(View.VISIBLE);
            promptText.setVisibility(View.VISIBLE);
            clearBtn.setVisibility(View.VISIBLE);
            useBtn.setText(getString(R.string.use));
            // Clearing signature means a second press goes to the confirmation dialog instead of
            // resetting again.
            signature = "";
            protocolText.setVisibility(View.VISIBLE);
        } else {
            CommonDialog signDialog = CommonDialog.getInstance("确认采用签名", "请确认你的签名绘制正确");
            signDialog.setDialogCallback(() -> {
                // The dialog is dismissed before the upload starts, and only on confirmation.
                signDialog.dismiss();
                uploadSign();
            });
            signDialog.show(getSupportFragmentManager(), CommonDialog.class.getSimpleName());
        }
    }

    @Override
    public void onStartSigning() {
        // Hides the drawing prompt on the first stroke; later strokes find it already gone.
        if (promptText.getVisibility() == View.VISIBLE) promptText.setVisibility(View.GONE);
    }

    @Override
    public void onSigned() {
        // Stores the pad bitmap each time a stroke ends, so mBitmap holds the latest drawing.
        mBitmap = sPad.getSignatureBitmap();
    }

    @Override
    public void onClear() {

    }

    /**
     * Fixed location under external storage, shared by uploadSign, onFileUpload and finish; each
     * new upload overwrites the same file.
     */
    String path = Environment.getExternalStorageDirectory().getPath() + "/com.melvanix.as/signature/";
    String name = "signature.png";
    /**
     * Writes mBitmap to path + name, then hands that file to the upload chain.
     */
    private void uploadSign() {
        CommonUtil.saveBitmap(mBitmap, path, name);
        uploadFace(path + name);
    }

    private void uploadFace(String path) {
        String filePath = "file://" + path;
        String get = BitmapUtil.putFilePath(filePath);
        int size = (int) FileSizeUtil.getFileOrFilesSize(path, 1);
        mPresenter.uploadToken(LcxConstant.NAMESPACE, get, size);
    }

    @Override
    public void onUserDetail(UserDetail userDetail) {

    }

    /**
     * Success handler: turns the screen white, hides the signing layout and adds the success
     * fragment on top of the container.
     */
    @Override
    public void onSuccess(Object o) {
        setStatusBarColor(android.R.color.white);
        setTopBackground(android.R.color.white);
        signLayout.setVisibility(View.GONE);
        findViewById(R.id.sign_container).setBackgroundColor(getResources().getColor(android.R.color.white));

        UserInfo userInfo = PreferencesHelper.getData(UserInfo.class);
        // Sets the status of the fifth entry in the stored user's statusList to 2 and saves the
        // user back.
        userInfo.statusList.get(4).status = 2;
        PreferencesHelper.saveData(userInfo);
        isSetting = true;

        SettingSuccessFragment successFragment = SettingSuccessFragment.getInstance(this);
        getSupportFragmentManager().beginTransaction().add(R.id.sign_container, successFragment, UpdatePin1Fragment.class.getSimpleName()).commit();
    }

    @Override
    public void onFileUpload(AliResourceBean resourceBean) {
        // Uploads the saved file described by resourceBean; only a non-empty result goes on to
        // record the bean's url through updateSign.
        String result = OSSClientUtil.postAvatar(resourceBean, path + name, SignatureActivity.this);
        if (!TextUtils.isEmpty(result)) mPresenter.updateSign(resourceBean.url);
    }

    /**
     * Called by SettingSuccessFragment to close this screen, which also returns the result through
     * finish.
     */
    @Override
    public void onBack() {
        finish();
    }

    public void onProtocol(View view) {
        ProtocolActivity.launch(this, LcxConstant.PROTOCOL_SIGNATURE);
    }

    /**
     * A result is set only after a successful upload; otherwise no result is set, so the caller
     * receives the platform default of RESULT_CANCELED.
     */
    @Override
    public void finish() {
        if (isSetting) {
            Intent intent = new Intent();
            intent.putExtra("signature_path", (path + name));
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRecycled check stops a second recycle, and nulling the field drops the reference.
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
            mBitmap = null;
        }
    }
}
