/*
 * Shows a payment confirmation sheet for a goods order. It shows the payable amount, the wallet
 * ChunYa amount, the bank card's last four digits and a masked phone number, plus a field for an
 * SMS code. Order, card and ChunYa amount travel in the fragment arguments and are read back in
 * onAttach before initView uses them. The host handles the buttons through PayListener: onSendCode
 * asks it to request a code, and it then calls onCodeCallback with an id, which starts a 60-second
 * resend countdown. Confirm passes that id and the typed code back through onConfirm.
 */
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
import com.melvanix.as.entity.GoodsOrderDetail;
import com.melvanix.coremodule.base.MVP.BaseDialog;

import java.util.Locale;

public class GoodsOrderPayDialog extends BaseDialog implements View.OnClickListener{
    private PayListener payListener;
    public void setPayListener(PayListener payListener) {
        this.payListener = payListener;
    }
    public interface PayListener {
        void onSendCode();
        void onConfirm(String merorderid, String code);
    }
    private TextView sendCodeText;
    private GoodsOrderDetail order;
    private BankInfo bank;
    private int useChunYa;
    private EditText codeEdit;
    /**
     * Value passed to onCodeCallback. It stays null until the host calls that method, and confirm
     * hands whatever it holds to onConfirm.
     */
    private String merorderid;
    /**
     * Arguments are keyed by the simple class names, so onAttach must read them back with the same
     * keys.
     */
    public static GoodsOrderPayDialog getInstance(GoodsOrderDetail order, BankInfo bank, int useChunYa) {
        GoodsOrderPayDialog dialog = new GoodsOrderPayDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(GoodsOrderDetail.class.getSimpleName(), order);
        bundle.putSerializable(BankInfo.class.getSimpleName(), bank);
        bundle.putInt("useChunYa", useChunYa);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if(bundle != null) {
            order = (GoodsOrderDetail)bundle.getSerializable(GoodsOrderDetail.class.getSimpleName());
            bank = (BankInfo)bundle.getSerializable(BankInfo.class.getSimpleName());
            useChunYa = bundle.getInt ("useChunYa",0);
            // A value of 0 means no ChunYa amount was given, so the order's walletPaymentAmount is
            // used instead; for example getInstance(order, bank, 0) with walletPaymentAmount 120
            // displays 120.
            if (useChunYa == 0)
                useChunYa = order.walletPaymentAmount;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_order_pay;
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
        TextView chunyaText = view.findViewById(R.id.order_pay_chunya);
        chunyaText.setText(String.format(Locale.CHINA, "钱包椿芽支付：%d", useChunYa));
        chunyaText.setVisibility(View.VISIBLE);

        // The 15 dip size covers only index 0 to 1, the currency sign, so an amount of 99.5 shows
        // as "¥99.5" with only "¥" resized.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(15, true);
        SpannableString amountSS = new SpannableString("¥" + order.orderActualPaymentAmount);
        amountSS.setSpan(ass, 0,1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        amountText.setText(new SpannedString(amountSS));
        String num = bank.num;
        // Shows the bank name with the last four characters of the card number, so the number
        // needs at least four characters.
        numText.setText(String.format("%s（%s）", bank.bankName, num.substring(num.length()-4)));
        // Drops the first three characters, then masks characters 3 to 6 of the rest. For example
        // "00013812345678" becomes "13812345678" and then "138****5678". The mobile value needs at
        // least 10 characters.
        String mobile = bank.mobile.substring(3);
        mobileText.setText(String.format("验证码发送至：%s", mobile.substring(0, 3) + "****" + mobile.substring(7)));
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
                // Trimmed input shorter than six characters shows an error toast and never reaches
                // the listener; longer input is passed as typed.
                if (TextUtils.isEmpty(codeStr) || codeStr.length() < 6) {
                    ToastUtils.showShort("验证码错误");
                } else {
                    if (payListener != null)
                        payListener.onConfirm(merorderid, codeStr);
                }

                break;
            default:break;
        }
    }
    /**
     * Counts 60 seconds in 1-second ticks, and integer division makes 59400 ms remaining show 59.
     * When the count finishes, the resend text is enabled again in the theme colour.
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
     * The host calls this once a code was sent. After dismiss has cleared the timer it returns
     * early without storing the id; otherwise it stores the id, greys out and disables the resend
     * text and starts the countdown.
     */
    public void onCodeCallback(String merorderid) {
        if (countTimer == null)
            return;
        this.merorderid = merorderid;
        sendCodeText.setEnabled(false);
        sendCodeText.setTextColor(getResources().getColor(R.color.c_999999));
        countTimer.start();
    }
    @Override
    public void dismiss() {
        super.dismiss();
        if (countTimer != null) {
            countTimer.cancel();
            countTimer = null;
        }
    }


}
