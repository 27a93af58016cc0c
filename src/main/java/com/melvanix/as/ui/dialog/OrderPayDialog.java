package com.melvanix.as.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.melvanix.as.entity.OrderInfo;
import com.melvanix.coremodule.base.MVP.BaseDialog;

import java.text.DecimalFormat;
import java.util.Locale;

/**
 * SMS-code payment dialog for an OrderInfo amount (same flow as OrderPayDarkDialog): the host sends
 * the code through PayListener, then calls onCodeCallback with the prepay id that onConfirm passes back.
 */
public class OrderPayDialog extends BaseDialog implements View.OnClickListener{
    private PayListener payListener;
    public void setPayListener(PayListener payListener) {
        this.payListener = payListener;
    }
    public interface PayListener {
        void onSendCode();
        void onConfirm(long prepayId, String vcode);
    }
    private TextView sendCodeText;
    private OrderInfo order;
    private BankInfo bank;
    private EditText codeEdit;
    private long prepayId;

    public static OrderPayDialog getInstance(OrderInfo order, BankInfo bank) {
        OrderPayDialog dialog = new OrderPayDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(OrderInfo.class.getSimpleName(), order);
        bundle.putSerializable(BankInfo.class.getSimpleName(), bank);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if(bundle != null) {
            bank = (BankInfo)bundle.getSerializable(BankInfo.class.getSimpleName());
            order = (OrderInfo)bundle.getSerializable(OrderInfo.class.getSimpleName());
        }
    }

    /**
     * Same view ids as the dark dialog, so its layout is reused.
     */
    @Override
    public int getLayoutId() {
        return R.layout.dialog_order_pay_dark;
    }

    @Override
    public void initView(View view) {
        view.findViewById(R.id.dialog_pay_close).setOnClickListener(this);
        TextView amountText = view.findViewById(R.id.dialog_pay_amount);
        TextView numText = view.findViewById(R.id.order_pay_num);
        codeEdit = view.findViewById(R.id.order_pay_code_et);
        sendCodeText = view.findViewById(R.id.order_pay_send_code);
        sendCodeText.setOnClickListener(this);
        TextView mobileText = view.findViewById(R.id.order_pay_mobile);
        view.findViewById(R.id.order_pay_confirm).setOnClickListener(this);
        if(order != null) {
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan(15, true);
            SpannableString amountSS = new SpannableString("¥" + new DecimalFormat("##,###.##").format(order.amount));
            amountSS.setSpan(ass, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            amountText.setText(new SpannedString(amountSS));
        }

        if(bank != null) {
            String num = bank.num;
            numText.setText(String.format("%s（%s）", bank.bankName, num.substring(num.length() - 4)));
            String mobile = bank.mobile.substring(3);
            mobileText.setText(String.format("验证码发送至：%s", mobile.replace(mobile.substring(3, 7), "****")));
        }
    }

    @Override
    public void loadData(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_pay_close :
                dismiss();
                break;
            case R.id.order_pay_send_code:
                if (payListener != null)
                    payListener.onSendCode();
                break;
            case R.id.order_pay_confirm:
                String codeStr = codeEdit.getText().toString().trim();
                // Requires at least 6 characters after trimming; there is no upper bound.
                if (TextUtils.isEmpty(codeStr) || codeStr.length() <6) {
                    ToastUtils.showShort("验证码错误");
                } else {
                    if (payListener != null)
                        payListener.onConfirm(prepayId,codeStr);
                }

                break;
        }
    }
    /**
     * Counts down 60 s in 1 s steps and re-enables the resend label on finish.
     */
    private CountDownTimer countTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            sendCodeText.setText(String.format(Locale.CHINA, "%ds后重发", millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            sendCodeText.setText("重发");
            sendCodeText.setTextColor(ContextCompat.getColor(activity, R.color.theme_color));
            sendCodeText.setEnabled(true);
        }
    };
    /**
     * Called by the host after the code was sent. It stores the prepay id used by confirm and
     * locks resend for the countdown.
     */
    public void onCodeCallback(long prepayid) {
        this.prepayId = prepayid;
        sendCodeText.setEnabled(false);
        sendCodeText.setTextColor(getResources().getColor(R.color.c_999999));
        countTimer.start();
    }
    @Override
    public void dismiss() {
        super.dismiss();
        // Stops ticks from touching views after close. The field is nulled, so the timer cannot
        // restart on this instance.
        if (countTimer != null) {
            countTimer.cancel();
            countTimer = null;
        }
    }


}
