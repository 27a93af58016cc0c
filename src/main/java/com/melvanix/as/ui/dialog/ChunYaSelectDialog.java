/*
 * Dialog for choosing a money amount, with at most two decimal places, from 0 up to an available
 * balance and measured against a total price. setAvailableCY must supply the total, the balance
 * and a starting amount before the view is built, because initView reads them. Plus and minus move
 * the amount by one, an all-in button takes the whole balance, and typing is filtered by the text
 * watcher. setValue writes the text back and so re-runs the watcher, which clamps the amount,
 * decides whether confirm is enabled and sets the icons. Confirm passes the amount to the callback
 * and dismisses.
 */
package com.melvanix.as.ui.dialog;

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
import com.melvanix.as.utils.Utils;
import com.melvanix.as.widget.OrderTextView;
import com.melvanix.coremodule.base.MVP.BaseDialog;

import java.math.BigDecimal;

public class ChunYaSelectDialog extends BaseDialog implements View.OnClickListener {

    private ImageView cutImg, addImg;
    private TextView confirmTxt;
    private EditText valueEdt;
    private double available;
    private double selectAmount = 0;
    private double totalPrice;

    /**
     * The values live only in fields, not in the arguments bundle, and selectAmount is not checked
     * against avilable here.
     */
    public void setAvailableCY(double totalPrice, double avilable,double selectAmount){
        this.totalPrice = totalPrice;
        this.selectAmount = selectAmount;
        this.available = avilable;
    }

    /**
     * Without a callback, confirm does nothing and the dialog stays open.
     */
    public static ChunYaSelectDialog getInstance(DialogCallback cb) {
        ChunYaSelectDialog dialog = new ChunYaSelectDialog();
        dialog.dialogCallback = cb;
        return dialog;
    }
    public interface DialogCallback {
        void onChunYaPay(double nums);
    }
    private DialogCallback dialogCallback;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_wallet_select;
    }



    @Override
    public void initView(View view) {
        ImageView closeview = view.findViewById(R.id.dialog_close);
        closeview.setOnClickListener(this);

        OrderTextView mAvaTxt = view.findViewById(R.id.canUsedMoney);
        cutImg = view.findViewById(R.id.dialog_cy_cut);
        cutImg.setOnClickListener(this);
        addImg = view.findViewById(R.id.dialog_cy_add);
        addImg.setOnClickListener(this);
        valueEdt = view.findViewById(R.id.dialog_cy_value);
        valueEdt.addTextChangedListener(textWatcher);
        confirmTxt = view.findViewById(R.id.dialog_confirm);
        confirmTxt.setOnClickListener(this);
        view.findViewById(R.id.allUse).setOnClickListener(this);

        // A positive starting amount is written into the field, which runs the watcher and sets
        // the confirm state. At 0 the confirm button keeps its layout state.
        mAvaTxt.setValueText(Utils.priceTextNoZero(available));
        if (selectAmount > 0){
            setValue(selectAmount);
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
            case R.id.allUse:
                // Takes the whole balance. The watcher pass from setValue then greys the plus
                // icon, because the amount equals the limit.
                selectAmount = available;
                setValue(selectAmount);
                cutImg.setImageResource(R.mipmap.ic_cut);
                break;
            case R.id.dialog_cy_add:
                if (selectAmount < available){
                    // The top step can be fractional: with balance 2.5 and amount 2, adding gives
                    // 3, which is capped to 2.5.
                    selectAmount=selectAmount+1;
                    selectAmount = selectAmount >available?available: selectAmount;
                    setValue(selectAmount);
                    addImg.setImageResource(selectAmount==available?R.mipmap.ic_add_un:R.mipmap.ic_add);
                }
                if (selectAmount > 0){
                    cutImg.setImageResource(R.mipmap.ic_cut);
                }
                break;
            case R.id.dialog_cy_cut:
                if (selectAmount <= 0){
                    cutImg.setImageResource(R.mipmap.ic_cut_un);
                }else{
                    // Floored the same way: 0.4 minus one is -0.6, which is raised to 0.
                    selectAmount=selectAmount-1;
                    selectAmount = selectAmount < 0?0:selectAmount;
                    setValue(selectAmount);
                    addImg.setImageResource(R.mipmap.ic_add);
                    cutImg.setImageResource(selectAmount==0?R.mipmap.ic_cut_un:R.mipmap.ic_cut);
                }
                break;
            case R.id.dialog_confirm:
                if (dialogCallback != null){
                    dialogCallback.onChunYaPay(selectAmount);
                    dismiss();
                }
                break;
            default:
                break;
        }
    }
    /**
     * The text comes from Utils.priceTextNoZero. setText fires textWatcher before the cursor moves
     * to the end.
     */
    private void setValue(double num){
        String valueStr = Utils.priceTextNoZero(num);
        valueEdt.setText(valueStr);
        valueEdt.setSelection(valueStr.length());
    }

    private void setConfirmStatus(boolean iscan){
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

            // Empty text counts as 0 for the checks below. Only the hint is set, so the field
            // itself stays empty.
            if (TextUtils.isEmpty(str)){
                str = "0";
                valueEdt.setHint(str);
            }
            // A leading point becomes "0.". The return leaves the rest to the watcher pass that
            // setText starts.
            if (str.startsWith(".")){
                String abs = "0"+".";
                valueEdt.setText(abs);
                valueEdt.setSelection(abs.length());
                return;
            }
            // Strips one leading zero unless a point follows it, so "05" becomes "5" while "0.5"
            // passes through.
            if (str.startsWith("0") && str.length()>1 && str.indexOf(".")!= 1){
                 str= str.substring(1);
                valueEdt.setText(str);
                valueEdt.setSelection(str.length());
                return;
            }
            // at most two decimal places
            if (str.indexOf(".")>0){
                int inx = str.indexOf(".");
                int len = str.length();
                // len - inx counts the point plus the digits after it, so a value above 3 means
                // three or more decimals. For example, "1.234" has inx 1 and len 5, giving 4, and
                // the text reverts to the previous amount.
                if (len-inx > 3){
                    str = Utils.priceTextNoZero(selectAmount);
                    valueEdt.setText(str);
                    valueEdt.setSelection(str.length());
                    return;
                }
            }

            // Above the balance, the amount is clamped, a toast is shown and the field is
            // rewritten.
            if (Double.parseDouble(str) > available){
                selectAmount = available;
                ToastUtils.showShort("最多可使用"+ Utils.priceTextNoZero(available)+"元");
                setValue(available);
            }else{
                selectAmount = Double.parseDouble(str);
            }
            if (str.indexOf(".")>0){
                int inx = str.indexOf(".");
                int len = str.length();
                if (len-inx > 3){
                    str = Utils.priceTextNoZero(selectAmount);
                    valueEdt.setText(str);
                    valueEdt.setSelection(str.length());
                }
            }

            // BigDecimal.valueOf uses each double's decimal string, so 10.1 minus 9.2 gives 0.9
            // rather than the double result just below it. Confirm is blocked when the remainder
            // after the selected amount is under 1, unless the amount equals the total exactly.
            // With a total of 10: 9.5 is blocked, 9 and 10 are allowed, and 12 is blocked because
            // its remainder is negative.
            if (BigDecimal.valueOf(totalPrice).subtract(BigDecimal.valueOf(selectAmount)).doubleValue() < 1 && totalPrice != selectAmount){
                ToastUtils.showShort("快捷支付金额不能小于1元钱");
                setConfirmStatus(false);
            }else{
                setConfirmStatus(true);
            }


            // The icons track the final amount: minus is grey at 0, and plus is grey at or above
            // the balance.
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
