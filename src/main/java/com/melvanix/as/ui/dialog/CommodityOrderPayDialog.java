/*
 * Shows a bank-card payment dialog that is confirmed with an SMS code. The caller passes the
 * amount, deduction, card and listener through setDataInfo before the view is built, and initView
 * renders them. Tapping send asks the listener to request a code. The caller then reports the SMS
 * id through onCodeCallback, which starts a 60-second countdown that locks the send button.
 * Confirm hands that id and the typed code to the listener, and dismiss cancels the countdown and
 * drops it.
 */
package com.melvanix.as.ui.dialog;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.melvanix.as.R;
import com.melvanix.as.entity.BankInfo;
import com.melvanix.as.utils.Utils;
import com.melvanix.as.widget.OrderTextView;
import com.melvanix.coremodule.base.MVP.BaseDialog;

import java.util.Locale;

public class CommodityOrderPayDialog extends BaseDialog implements View.OnClickListener{
    private EditText codeEdit;
    /**
     * Set only by onCodeCallback, so it stays null until the caller reports an id, and whatever it
     * holds is sent on confirm.
     */
    private String merorderid;  //短信验证码id
    private String payMoney;//金额
    private BankInfo bank;  //所选银行卡
    private double useChunYa;//抵扣纯丫
    private PayListener payListener;
    private TextView sendCodeText;

    /**
     * Must run before the view is built, because initView reads the amount, deduction and card at
     * once; a null bank there throws.
     */
    public void setDataInfo(String payMoney, double useChunYa,BankInfo bank,PayListener payListener){
        this.useChunYa=useChunYa;
        this.payMoney=payMoney;
        this.bank=bank;
        this.payListener=payListener;
    }

    public static CommodityOrderPayDialog getInstance(){
        CommodityOrderPayDialog dialog = new CommodityOrderPayDialog();
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_commodity_order_pay;
    }

    @Override
    public void initView(View view) {
        view.findViewById(R.id.dialog_pay_close).setOnClickListener(this);
        TextView orderTotalPrice = view.findViewById(R.id.dialog_pay_amount);
        TextView payBankNum = view.findViewById(R.id.order_pay_num);
        codeEdit = view.findViewById(R.id.order_pay_code_et);
        sendCodeText = view.findViewById(R.id.order_pay_send_code);
        sendCodeText.setOnClickListener(this);
        TextView payBankMobile = view.findViewById(R.id.order_pay_mobile);
        view.findViewById(R.id.order_pay_confirm).setOnClickListener(this);

        OrderTextView walletPay = view.findViewById(R.id.walletPay);
        walletPay.setVisibility(View.VISIBLE);
        walletPay.setValueText(Utils.priceText(useChunYa));

        // The true flag makes 15 a dip size, and the span covers index 0 to 1, so only the leading
        // ¥ is resized; for "¥128.00" the digits keep the layout's size.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(15,true);
        SpannableString builder = new SpannableString("¥" + payMoney);
        builder.setSpan(ass, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        orderTotalPrice.setText(new SpannedString(builder));

        String bankNum = bank.num;
        // Shows the bank name with the last four characters of the card number, so num
        // "6222001234567890" gives "（7890）"; a number shorter than four characters throws.
        payBankNum.setText(String.format("%s（%s）", bank.bankName, bankNum.substring(bankNum.length() - 4)));

        // Masks the number after dropping its three-character country prefix. For example,
        // "86-13812345678" shows "138****5678". This needs a mobile of at least 10 characters.
        String s = bank.mobile.substring(3);
        // Only the characters at index 3 to 7 are masked, by position.
        s = s.substring(0, 3) + "****" + s.substring(7);
        payBankMobile.setText(String.format("验证码发送至：%s",s));
    }

    @Override
    public void loadData(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.order_pay_confirm:
                String code = codeEdit.getText().toString().trim();
                // An empty code, or one shorter than six characters after trimming, is rejected
                // with a toast and the dialog stays open.
                if (TextUtils.isEmpty(code)||code.length()<6) {
                    ToastUtils.showShort("验证码错误");
                    return;
                }
                if (payListener!=null){
                    // Passes merorderid as last set by onCodeCallback, which is null if no code id
                    // has arrived yet.
                    payListener.onConfirm(merorderid,code);
                }
                break;
            case R.id.order_pay_send_code:
                if (payListener!=null){
                    payListener.onSendCode();
                }
                break;
            case R.id.dialog_pay_close:
                dismiss();
                break;
        }

    }

    public interface PayListener{
        void onConfirm(String merorderid,String code);

        void onSendCode();
    }

    /**
     * 接收短信id
     */
    public void onCodeCallback(String merorderid){
        this.merorderid=merorderid;
        // After dismiss the timer is null, so a late callback only stores the id and leaves the
        // send button unchanged.
        if (countTimer==null){
            return;
        }
        sendCodeText.setEnabled(false);
        sendCodeText.setTextColor(getResources().getColor(R.color.c_999999));
        // The send button stays disabled and grey until onFinish re-enables it 60 seconds later.
        countTimer.start();
    }

    /**
     * 倒计时
     */
    private CountDownTimer countTimer = new CountDownTimer(60000,1000){
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the remaining time, so 59400 ms shows "59s后重发".
            sendCodeText.setText(String.format(Locale.CHINA,"%ds后重发",millisUntilFinished/1000));
        }

        @Override
        public void onFinish() {
            sendCodeText.setText("重发");
            // Restores the theme colour using the activity held by BaseDialog.
            sendCodeText.setTextColor(ContextCompat.getColor(activity,R.color.theme_color));
            sendCodeText.setEnabled(true);
        }
    };

    @Override
    public void dismiss() {
        super.dismiss();
        // Cancelling stops pending ticks from writing to the closed view, and nulling the timer
        // makes every later onCodeCallback skip the countdown.
        if (countTimer!=null){
            countTimer.cancel();
            countTimer = null;
        }
    }

}
