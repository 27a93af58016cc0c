/*
 * Full-screen dialog that collects a transaction PIN in a VerificationCodeView and hands the
 * completed code to the caller's PinCallback. getInstance stores the callback in a field rather
 * than in the arguments. A recreated instance therefore has no callback and shows a failure toast
 * instead. setVcvEmpty lets the caller clear the entry.
 */
package com.melvanix.as.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.melvanix.as.R;
import com.melvanix.as.utils.WindowSoftModeAdjustResizeExecutor;
import com.melvanix.as.widget.vcview.VerificationCodeView;
import com.melvanix.coremodule.base.MVP.BaseDialog;
import com.melvanix.coremodule.utils.XLog;

public class PinDialog extends BaseDialog implements VerificationCodeView.OnCodeFinishListener{
    @BindView(R.id.verification_pin_vcv)
    VerificationCodeView vcv;

    public interface PinCallback {
        void onRequest(String content);
    }

    /**
     * Held only in memory, so it is lost if the fragment manager recreates the dialog.
     */
    private PinCallback pinCallback;

    public static PinDialog getInstance(Context context, PinCallback callback) {
        PinDialog dialog = new PinDialog(context);
        dialog.pinCallback = callback;
        return dialog;
    }

    /**
     * Used by getInstance. The context argument is not used.
     */
    private PinDialog(Context context) {
        this();
    }

    /**
     * Public no-arg constructor, required for the fragment manager to recreate the dialog.
     */
    public PinDialog() {
        setStyle(STYLE_NO_TITLE, R.style.inputDialog);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_verification_pin;
    }

    @Override
    public void initView(View view) {
        initKeyboard();
        vcv.setOnCodeFinishListener(this);
    }

    @Override
    public void loadData(Bundle savedInstanceState) {

    }

    private void initKeyboard() {
        // Registers a keyboard listener on the host activity that only logs show and hide events.
        WindowSoftModeAdjustResizeExecutor.assistActivity(getActivity(), new WindowSoftModeAdjustResizeExecutor.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                XLog.e("dev", "【keyBoardShow】");
            }

            @Override
            public void keyBoardHide() {
                XLog.e("dev", "【keyBoardHide】");
            }
        });
    }

    /**
     * The window attributes are set here because the dialog window exists by this point. The
     * window gets a transparent background, ignores touches outside it and fills the screen, and
     * this is reapplied on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        if (dialog != null){
            Window window = dialog.getWindow();
            if (window!=null) {
                window.setBackgroundDrawable(new ColorDrawable(0x00000000));
                getDialog().setCanceledOnTouchOutside(false);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(layoutParams);
            }
        }
    }

    @OnClick(R.id.verification_pin_close)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.verification_pin_close:
                // Hides the keyboard tied to the code view before closing, so it does not stay
                // open over the activity.
                KeyboardUtils.hideSoftInput(vcv);
                dismiss();
                break;

        }
    }

    @Override
    public void onTextChange(View view, String content) {

    }

    /**
     * Called when the code view reports a complete entry. The content goes to the callback, or a
     * failure toast appears when none is set.
     */
    @Override
    public void onComplete(View view, String content) {
        if (pinCallback != null) {
            pinCallback.onRequest(content);
        }else{
            ToastUtils.showShort("交易密码验证失败！");
        }
    }

    /**
     * Clears the entered code, and does nothing while the view is not bound.
     */
    public void setVcvEmpty(){
        if (vcv != null){
            vcv.setEmpty();
        }
    }
}
