/*
 * Shows a confirm dialog with a title, an optional description and one or two buttons. The static
 * factories put the title, description and flags into the arguments, and onAttach reads them back
 * before initView lays out the view. Button labels and both callbacks are plain fields, so they
 * must be set on the instance before the view is built. Each button runs its callback, if any, and
 * then dismisses.
 */
package com.melvanix.as.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.melvanix.as.R;
import com.melvanix.coremodule.base.MVP.BaseDialog;

public class CommonDialog extends BaseDialog implements View.OnClickListener{
    private String title;
    private String desc;
    private DialogCallback dialogCallback;
    /**
     * Read only in initView, so setConfirmText and setCancelText take effect only if called before
     * the view is built.
     */
    private String confirmStr = "确认";
    private String cancelStr = "取消";
    /**
     * When true, a close icon is shown that dismisses without running either callback.
     */
    private boolean isClose=false;
    private DialogDismissCallback dialogDismissCallback;
    private boolean isSingleBtn=false;

    public static CommonDialog getInstance(String title){
        return getInstance(title,null,false,false);
    }

    public static CommonDialog getInstance(String title,String desc){
        return getInstance(title,desc,false,false);
    }

    public static CommonDialog getInstance(String title,boolean isClose){
        return getInstance(title,null,isClose,false);
    }

    public static CommonDialog getInstance(String title,boolean isClose,boolean isSingleBtn){
        return getInstance(title,null,isClose,isSingleBtn);
    }

    /**
     * Every other overload delegates here. desc is stored only when non-empty, so an empty one
     * reads back as null in onAttach.
     */
    public static CommonDialog getInstance(String title, String desc, boolean isClose,boolean isSingleBtn){
        CommonDialog dialog = new CommonDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title",title);
        if (!TextUtils.isEmpty(desc))bundle.putString("desc",desc);
        bundle.putBoolean("isClose",isClose);
        bundle.putBoolean("isSingleBtn",isSingleBtn);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setDialogCallback(DialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

    public void setDialogDismissCallback(DialogDismissCallback dialogDismissCallback) {
        this.dialogDismissCallback = dialogDismissCallback;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without arguments the fields keep their defaults: no title, no description, two buttons
        // and no close icon.
        Bundle bundle = getArguments();
        if (bundle!=null){
            title = bundle.getString("title");
            desc = bundle.getString("desc");
            isClose = bundle.getBoolean("isClose",false);
            isSingleBtn = bundle.getBoolean("isSingleBtn",false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_common;
    }

    @Override
    public void initView(View view) {
        if (isClose){
            ImageView dialog_close = view.findViewById(R.id.dialog_close);
            dialog_close.setVisibility(View.VISIBLE);
            dialog_close.setOnClickListener(this);
        }
        TextView titleTv = view.findViewById(R.id.dialog_title);
        TextView descTv = view.findViewById(R.id.dialog_desc);
        TextView dialog_cancel = view.findViewById(R.id.dialog_cancel);
        TextView dialog_confirm = view.findViewById(R.id.dialog_confirm);
        dialog_confirm.setText(confirmStr);
        dialog_confirm.setOnClickListener(this);

        // In single-button mode the cancel button is hidden and confirm takes 20dp margins on each
        // side instead.
        if (!isSingleBtn){
            dialog_cancel.setText(cancelStr);
            dialog_cancel.setOnClickListener(this);
        }else {
            dialog_cancel.setVisibility(View.GONE);
            // The cast needs the confirm button's parent to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) dialog_confirm.getLayoutParams();
            layoutParams.leftMargin= ConvertUtils.dp2px(20);
            layoutParams.rightMargin= ConvertUtils.dp2px(20);
            dialog_confirm.setLayoutParams(layoutParams);
        }

        titleTv.setText(title);
        // A missing or empty description hides its view, so only the title shows.
        if (!TextUtils.isEmpty(desc))descTv.setText(desc);
        else descTv.setVisibility(View.GONE);
    }

    @Override
    public void loadData(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.dialog_confirm:
                // Runs the confirm callback before dismissing, so it sees the dialog still
                // showing.
                if (dialogCallback!=null)dialogCallback.onConfirm();
                dismiss();
                break;
            case R.id.dialog_cancel:
                // Only the cancel button fires the dismiss callback; the close icon skips it.
                if (dialogDismissCallback!=null)dialogDismissCallback.onDismiss();
                dismiss();
                break;
            case R.id.dialog_close:
                dismiss();
                break;
        }
    }

    public interface DialogCallback{
        void onConfirm();
    }

    public interface DialogDismissCallback{
        void onDismiss();
    }

    public void setConfirmText(String confirmStr) {
        this.confirmStr = confirmStr;
    }

    public void setCancelText(String cancelStr){
        this.cancelStr=cancelStr;
    }
}
