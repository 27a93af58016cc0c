/*
 * Binds a bank card for the signed-in user. It shows the stored name and identity number, collects
 * the card number, the reserved phone number and a six-digit SMS code, and enables the bind button
 * only once the consent box is checked. The card number can also come from a photo: the picked
 * image goes to the presenter for upload, is posted to storage in onFileUpload, and comes back as
 * a number in onOcrResult. After a successful save, the stored user status is updated, a success
 * fragment is overlaid, and finish reports the outcome to the caller through an isAddSuccess
 * extra.
 */
package com.melvanix.as.ui.my.account;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.melvanix.as.R;
import com.melvanix.as.constants.LcxConstant;
import com.melvanix.as.entity.AliResourceBean;
import com.melvanix.as.entity.OcrInfo;
import com.melvanix.as.entity.UserDetail;
import com.melvanix.as.entity.UserInfo;
import com.melvanix.as.ui.dialog.CommonDialog;
import com.melvanix.as.ui.dialog.SupportBankDialog;
import com.melvanix.as.ui.login.ProtocolActivity;
import com.melvanix.as.ui.my.security.SettingSuccessFragment;
import com.melvanix.as.ui.my.security.UpdatePin1Fragment;
import com.melvanix.as.ui.presenter.BankPresenter;
import com.melvanix.as.ui.view.BankView;
import com.melvanix.as.utils.BitmapUtil;
import com.melvanix.as.utils.FileSizeUtil;
import com.melvanix.as.utils.GlideEngine;
import com.melvanix.as.utils.OSSClientUtil;
import com.melvanix.as.utils.Utils;
import com.melvanix.coremodule.base.MVP.BaseActivity;
import com.melvanix.coremodule.utils.PreferencesHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;
import java.util.Locale;

/**
 * 添加银行卡账户
 */
public class AddBankActivity extends BaseActivity<BankPresenter> implements BankView
        , SettingSuccessFragment.SettingSuccessCallback {

    @BindView(R.id.add_bank_name)
    TextView nameText;
    @BindView(R.id.auth_info_id_card)
    TextView idCardText;
    @BindView(R.id.add_bank_support)
    TextView bankText;
    @BindView(R.id.add_bank_number_et)
    EditText bankNumberEdit;
    @BindView(R.id.add_bank_phone_et)
    EditText phoneEdit;
    @BindView(R.id.add_bank_vcode_et)
    EditText vcodeEdit;
    @BindView(R.id.add_bank_vcode_get)
    TextView vcodeText;
    @BindView(R.id.add_bank_cb)
    AppCompatCheckBox checkBox;
    @BindView(R.id.add_bank_btn)
    Button addBtn;
    @BindView(R.id.add_bank_protocol_tv)
    TextView protocolText;

    // 银行卡号
    private String bankNumStr;
    // 手机号码
    private String phoneStr;
    // 验证码
    private String codeStr;
    // 是否添加成功
    private boolean isAddSuccess = false;

    /**
     * Each watcher copies its field's trimmed text into a string field on every change, so getCode
     * and add validate those strings instead of reading the EditTexts. The strings stay null until
     * first edited, which the isEmpty checks on phone and code handle.
     */
    private TextWatcher numWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            bankNumStr = s.toString().trim();
        }
    };

    private TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            phoneStr = s.toString().trim();
        }
    };

    private TextWatcher vcodeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            codeStr = s.toString().trim();
        }
    };

    /**
     * Sixty-second resend countdown that ticks once a second, started by onSendBankCode. Each tick
     * shows the whole seconds left by integer division; for example, 59800 ms shows 59s后重发.
     * onFinish re-enables the resend text in the theme colour.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            vcodeText.setText(String.format(Locale.CHINA, "%ds后重发",
                    millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            vcodeText.setText("重新发送");
            vcodeText.setEnabled(true);
            vcodeText.setTextColor(getResources().getColor(R.color.theme_color));
        }
    };

    public static Intent getLaunchIntent(Context context) {
        Intent intent = new Intent(context, AddBankActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bank;
    }

    @Override
    protected BankPresenter createPresenter() {
        return new BankPresenter(this);
    }

    @Override
    protected void initView() {
        setTitleText("添加银行卡", 0, 0);
        // Reads the saved user detail; certification must be present, since its name and identity
        // number fill the two text views.
        UserDetail userDetail = PreferencesHelper.getData(UserDetail.class);
        nameText.setText(userDetail.certification.name);
        idCardText.setText(userDetail.certification.identity);

        // One span of 15 dip is applied to all three hints, so the hints keep that size whatever
        // the field's own text size is.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(15, true);

        SpannableString numberSS = new SpannableString("请填写银行卡号或扫描识别");
        numberSS.setSpan(ass, 0, numberSS.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        bankNumberEdit.setHint(new SpannedString(numberSS));

        SpannableString phoneSS = new SpannableString("请输入银行预留手机号");
        phoneSS.setSpan(ass, 0, phoneSS.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        phoneEdit.setHint(new SpannedString(phoneSS));

        SpannableString vcodeSS = new SpannableString("请输入验证码");
        vcodeSS.setSpan(ass, 0, vcodeSS.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        vcodeEdit.setHint(new SpannedString(vcodeSS));

        vcodeText.setAllCaps(false);

        // While the consent box is unchecked, the bind button is disabled and dimmed to 0.2 alpha;
        // checking it restores full opacity.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            addBtn.setAlpha(isChecked ? 1.0f : 0.2f);
            addBtn.setEnabled(isChecked);
        });

        bankNumberEdit.addTextChangedListener(numWatcher);
        phoneEdit.addTextChangedListener(phoneWatcher);
        vcodeEdit.addTextChangedListener(vcodeWatcher);

        // Colours characters 9 to 15 (the span end is exclusive), which covers exactly 《扣款授权书》
        // including its brackets. Editing the sentence means moving these offsets.
        SpannableString protocolSS = new SpannableString("点击绑定表示您同意《扣款授权书》，系统将在交易完成后自动从此卡中扣除相应金额");
        protocolSS.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_color)),
                9, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        protocolText.setText(protocolSS);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    /**
     * Each tap is routed by view id: the support text asks for the bank list, the resend text
     * sends a code, the button saves, the scan view opens the picker, and the protocol text opens
     * the payment agreement page.
     */
    @OnClick({R.id.add_bank_btn, R.id.add_bank_vcode_get,
            R.id.add_bank_support, R.id.add_bank_protocol_tv, R.id.add_bank_scan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_bank_support:
                mPresenter.supportedBanks();
                break;
            case R.id.add_bank_vcode_get:
                getCode();
                break;
            case R.id.add_bank_btn:
                add();
                break;
            case R.id.add_bank_scan:
                showAvatarSelector();
                break;
            case R.id.add_bank_protocol_tv:
                ProtocolActivity.launch(this,
                        "http://h5.shop.example/paymentAgreement.html");
                break;
        }
    }


    private void showAvatarSelector() {

        // Picks a single image from the gallery or camera and crops it to a 3:2 frame without
        // compression. The result comes back in onActivityResult under
        // PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(3) // 每行显示个数
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .imageFormat(".jpg") // 拍照之后的图片格式
                .isZoomAnim(true) // 图片列表点击 缩放效果 默认true
                .sizeMultiplier(1.0f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .enableCrop(true)// 是否裁剪
                .compress(false)// 是否压缩
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .withAspectRatio(3, 2)//比例
                .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(true)
                .openClickSound(true)// 是否开启点击声音
                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .minimumCompressSize(100)//小于100kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .isDragFrame(true)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first selected item is used. The cropped path is taken when the image was cut,
        // otherwise the original path; an empty path stops with a toast instead of uploading.
        if (resultCode == RESULT_OK
                && PictureConfig.CHOOSE_REQUEST == requestCode) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (!selectList.isEmpty()) {
                LocalMedia localMedia = selectList.get(0);
                String path;
                if (localMedia.isCut()) {
                    path = localMedia.getCutPath();
                } else {
                    path = localMedia.getPath();
                }
                if (!TextUtils.isEmpty(path)) {
                    uploadFace(path);
                } else {
                    ToastUtils.showShort("获取银行卡信息失败！");
                }
            }
        }
    }

    private void uploadFace(String path) {
        String filePath = "file://" + path;
        String fileName = BitmapUtil.putFilePath(filePath);
        int size = (int) FileSizeUtil.getFileOrFilesSize(path, 1);
        mPresenter.uploadToken(LcxConstant.NAMESPACE, fileName, size, path);
    }

    private void getCode() {
        // A code is requested only for an 11-character phone number; only the length is checked,
        // not whether the characters are digits.
        if (!TextUtils.isEmpty(phoneStr) && phoneStr.length() == 11) {
            KeyboardUtils.hideSoftInput(this);
            String curTime = String.valueOf(System.currentTimeMillis());
            String iMei;
            // From Android Q on, the unique device id replaces the IMEI. The timestamp, device id
            // and phone number are sent together with the value Utils.getV computes from those
            // same three, so the sent values must match the ones passed to it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                iMei = DeviceUtils.getUniqueDeviceId();
            } else {
                iMei = PhoneUtils.getIMEI();
            }
            mPresenter.sendBankCode(phoneStr, curTime, iMei, Utils.getV(curTime, iMei, phoneStr));
        } else {
            ToastUtils.showShort("请输入正确的手机号码！");
        }
    }

    private void add() {
        // Checks the phone length of 11, then the code length of 6, and toasts the first failure.
        // The card number is passed on without a check here.
        if (!TextUtils.isEmpty(phoneStr) && phoneStr.length() == 11) {
            if (!TextUtils.isEmpty(codeStr) && codeStr.length() == 6) {
                mPresenter.saveAccount(bankNumStr, phoneStr, codeStr);
            } else {
                ToastUtils.showShort("验证码错误！");
            }
        } else {
            ToastUtils.showShort("请输入正确的手机号码！");
        }
    }

    @Override
    public void onSupportedBanks(String[] banks) {
        // The current label is passed to the dialog as the selected bank. An empty choice resets
        // the label to 请选择.
        String supBank = bankText.getText().toString().trim();
        SupportBankDialog supportBankDialog = SupportBankDialog.newInstance(banks, supBank,
                bank -> bankText.setText(TextUtils.isEmpty(bank) ? "请选择" : bank));
        supportBankDialog.show(getSupportFragmentManager(), SupportBankDialog.class.getSimpleName());
    }

    @Override
    public void onFileUpload(AliResourceBean aliResource, String url) {
        // A non-empty result from the storage post means the photo is uploaded, so OCR runs on
        // aliResource.url; an empty result shows the retry dialog.
        String result = OSSClientUtil.postAvatar(aliResource, url, this);
        if (!TextUtils.isEmpty(result)) {
            mPresenter.cardOcr(aliResource.url);
        } else {
            showErrorDialog();
        }
    }

    @Override
    public void onOcrResult(OcrInfo ocrInfo) {
        // On success, the recognised number replaces the field. setText also fires numWatcher,
        // which stores the trimmed text again, and the cursor moves to the end. A failure offers
        // to pick again or to type the number by hand.
        if (ocrInfo.success) {
            bankNumStr = ocrInfo.num;
            bankNumberEdit.setText(bankNumStr);
            bankNumberEdit.setSelection(bankNumStr.length());
        } else {
            showErrorDialog();
        }
    }

    @Override
    public void onSendBankCode(String success) {
        // Only the exact string success counts as sent. The resend text is disabled and the
        // countdown starts either way, so after a failed send the user still waits sixty seconds
        // before trying again.
        if ("success".equals(success)) {
            ToastUtils.showShort("验证码发送成功！");
        } else {
            ToastUtils.showShort("验证码发送失败！");
        }
        vcodeText.setEnabled(false);
        vcodeText.setTextColor(getResources().getColor(R.color.c_999999));
        timer.start();
    }

    @Override
    public void onSaveAccount(double id) {
        // Sets status 2 on entry 3 of the stored status list and saves it; the list must hold at
        // least four entries or get(3) throws.
        UserInfo userInfo = PreferencesHelper.getData(UserInfo.class);
        userInfo.statusList.get(3).status = 2;
        PreferencesHelper.saveData(userInfo);
        // Set before the success fragment appears, so any later finish reports true to the caller.
        isAddSuccess = true;
        // The success fragment is laid over add_bank_container; onBack below finishes the
        // activity.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.add_bank_container, SettingSuccessFragment.getInstance(this, "绑定成功"),
                        UpdatePin1Fragment.class.getSimpleName()).commit();
    }

    private void showErrorDialog() {
        CommonDialog scanDialog = CommonDialog.getInstance("识别失败", "无法识别银行卡，请确保照片清晰");
        scanDialog.setCancelText("手动填写");
        scanDialog.setConfirmText("重新上传");
        // Confirm, labelled 重新上传, closes the dialog and reopens the picker; cancel is labelled for
        // manual entry.
        scanDialog.setDialogCallback(() -> {
            scanDialog.dismiss();
            showAvatarSelector();
        });
        scanDialog.show(getSupportFragmentManager(), "scanDialog");
    }

    @Override
    public void onBack() {
        finish();
    }

    /**
     * Every exit, including back, returns RESULT_OK. The caller relies on the isAddSuccess extra
     * to tell a bound card from a cancelled one.
     */
    @Override
    public void finish() {
        setResult(RESULT_OK, new Intent().putExtra("isAddSuccess", isAddSuccess));
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from updating views after the activity is gone. Nulling
        // the field makes the null check skip the cancel on any later pass.
        super.onDestroy();
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
    }
}
