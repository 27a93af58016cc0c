/*
 * Dialog for choosing a whole count to spend, from 0 up to the available count passed to the
 * factory. The count changes through the plus and minus images or by typing. Each button step ends
 * in setValue, whose setText re-runs the text watcher, and the watcher parses the text, clamps it
 * to the limit, and sets the confirm button and both icons. Confirm hands the current count to the
 * callback kept in a static field, without closing the dialog.
 */
package com.melvanix.as.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.melvanix.as.R;
import com.melvanix.coremodule.base.MVP.BaseDialog;

import java.util.Locale;

public class ChunYaDialog extends BaseDialog implements View.OnClickListener {

    private ImageView cutImg, addImg;
    private TextView avaChunyaTxt,confirmTxt;
    private EditText valueEdt;
    /**
     * Upper bound for the count, read from the arguments in onAttach; 0 when absent.
     */
    private int available;
    /**
     * Kept between 0 and available by the buttons and the watcher.
     */
    private int selectAmount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_chunya;
    }

    /**
     * The callback is stored twice. onClick reads the static field, and onDestroy uses the
     * instance field to tell whether the static one still belongs to this dialog. A later
     * getInstance call replaces the static callback for every instance.
     */
    public static ChunYaDialog getInstance(int available,DialogCallback cb) {
        ChunYaDialog dialog = new ChunYaDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("available",available);
        dialog.setArguments(bundle);
        dialogCallback = cb;
        dialog.ownCallback = cb;
        return dialog;
    }
    public interface DialogCallback {
        void onChunYaPay(int nums);
    }
    private static DialogCallback dialogCallback;
    private DialogCallback ownCallback;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared callback only when no newer instance has replaced it, so destroying an
        // old dialog does not disconnect the current one.
        if (dialogCallback == ownCallback) {
            dialogCallback = null;
        }
        ownCallback = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if(bundle != null){
            available = bundle.getInt("available", 0);
        }
    }

    @Override
    public void initView(View view) {
        ImageView closeview = view.findViewById(R.id.dialog_close);
        closeview.setOnClickListener(this);

        avaChunyaTxt = view.findViewById(R.id.dialog_cy_available);
        cutImg = view.findViewById(R.id.dialog_cy_cut);
        cutImg.setOnClickListener(this);
        addImg = view.findViewById(R.id.dialog_cy_add);
        addImg.setOnClickListener(this);
        valueEdt = view.findViewById(R.id.dialog_cy_value);
        valueEdt.addTextChangedListener(textWatcher);
        confirmTxt = view.findViewById(R.id.dialog_confirm);
        confirmTxt.setOnClickListener(this);

        avaChunyaTxt.setText(String.format(Locale.CHINA,"可用椿芽(个)：%d",available));
        // selectAmount is 0 on a fresh instance, so the minus icon keeps its layout image. Plus is
        // greyed at once when nothing is available.
        if (selectAmount > 0){
            cutImg.setImageResource(R.mipmap.ic_cut);
        }
        if (available > selectAmount){
            addImg.setImageResource(R.mipmap.ic_add);
        }else{
            addImg.setImageResource(R.mipmap.ic_add_un);
        }
    }

    @Override
    public void loadData(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dialog_close:
                dismiss();
                break;
            case R.id.dialog_cy_add:
                // Steps up by one only while below the limit. For example, available 3 and count 2
                // give 3 and a grey plus icon.
                if (selectAmount < available){
                    selectAmount=selectAmount+1;
                    setValue(selectAmount);
                    addImg.setImageResource(selectAmount==available?R.mipmap.ic_add_un:R.mipmap.ic_add);
                }
                if (selectAmount > 0){
                    cutImg.setImageResource(R.mipmap.ic_cut);
                    setConfirmStatus(true);
                }
                break;
            case R.id.dialog_cy_cut:
                // At zero, this branch only shows minus and confirm as disabled. Otherwise the
                // decrement reaches setValue, and the watcher disables confirm once the text
                // becomes "0".
                if (selectAmount <= 0){
                    cutImg.setImageResource(R.mipmap.ic_cut_un);
                    setConfirmStatus(false);
                }else{
                    selectAmount=selectAmount-1;
                    setValue(selectAmount);
                    addImg.setImageResource(R.mipmap.ic_add);
                    cutImg.setImageResource(selectAmount==0?R.mipmap.ic_cut_un:R.mipmap.ic_cut);
                }
                break;
            case R.id.dialog_confirm:
                // The count is sent, but the dialog is not dismissed here.
                if (dialogCallback != null){
                    dialogCallback.onChunYaPay(selectAmount);
                }
                break;
            default:
                break;
        }
    }
    /**
     * setText fires textWatcher synchronously, so this re-enters the parsing and icon logic before
     * the cursor moves to the end.
     */
    private void setValue(int num){
        String valueStr = String.valueOf(num);
        valueEdt.setText(valueStr);
        valueEdt.setSelection(valueStr.length());
    }
    private void setConfirmStatus(boolean iscan){
        // Swaps between the solid and translucent backgrounds together with the enabled flag.
        confirmTxt.setBackground(ContextCompat.getDrawable(activity, iscan?R.drawable.shape_login:R.drawable.shape_login_alpha));
        confirmTxt.setEnabled(iscan);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
            String str = s.toString();
            // Cleared text is rewritten as "0". That re-enters the watcher, and the nested pass
            // leaves confirm disabled.
            if (TextUtils.isEmpty(str)){
                selectAmount = 0;
                setValue(selectAmount);
                setConfirmStatus(false);
            }else{
                // Drops one leading zero and writes the rest back, and the nested pass applies the
                // limit. With available 3, typing "05" gives 5. The pass on "5" clamps it to 3 and
                // shows the toast, and a third pass on "3" settles.
                if (str.startsWith("0") && str.length() > 1 && str.length() <= 10){
                    selectAmount = Integer.parseInt(str.substring(1));
                    setValue(selectAmount);
                }else{
                    // More than ten digits counts as over the limit without parsing. Up to ten
                    // digits are parsed as a long, so a value above Integer.MAX_VALUE compares
                    // without overflow. Anything that passes is at most available, so the int
                    // parse below cannot overflow.
                    if (str.length() > 10 || Long.parseLong(str) > available){
                        selectAmount = available;
                        ToastUtils.showShort("最多可使用"+ available+"个椿芽");
                        setValue(available);
                    }else{
                        selectAmount = Integer.parseInt(str);
                    }
                }
                // Confirm is enabled for any text except a bare "0".
                setConfirmStatus(!str.equals("0"));
            }

            // The icons follow the final count: minus is grey at 0, and plus is grey at or above
            // the limit.
            if (selectAmount == 0){
                cutImg.setImageResource(R.mipmap.ic_cut_un);
            }else if (selectAmount <= available){
                cutImg.setImageResource(R.mipmap.ic_cut);
            }

            if (selectAmount >= available){
                addImg.setImageResource(R.mipmap.ic_add_un);
            }else{
                addImg.setImageResource(R.mipmap.ic_add);
            }

        }
    };

}
