/*
 * Shows an SMS-confirmed payment sheet for a deposit, built from one of two order models, with the
 * card's last four digits and a masked phone number. Each factory stores only its own order model
 * plus the card, and onAttach reads all three keys, so one order field stays null. The host drives
 * the code flow through PayListener and onCodeCallback, which supplies the prepay id. Confirm
 * later passes that id to onConfirm with the typed code. A 60-second countdown guards the resend
 * text in between.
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
import com.melvanix.as.entity.RightProductOrderDetailModel;
import com.melvanix.as.entity.resp.RightProductSaveOrderModel;
import com.melvanix.coremodule.base.MVP.BaseDialog;

import java.util.Locale;

public class OrderPayDarkDialog extends BaseDialog implements View.OnClickListener{
    private PayListener payListener;
    public void setPayListener(PayListener payListener) {
        this.payListener = payListener;
    }
    public interface PayListener {
        void onSendCode();
        void onConfirm(long prepayid, String code);
    }
    private TextView sendCodeText;
    private RightProductSaveOrderModel saveOrder;
    private RightProductOrderDetailModel listOrder;
    private BankInfo bank;
    private EditText codeEdit;
    /**
     * Stays 0 until onCodeCallback runs, and confirm passes whatever value it holds.
     */
    private long prepayId;
    /**
     * Both factories key the order by its type's simple class name, which is how onAttach tells
     * the two models apart.
     */
    public static OrderPayDarkDialog getInstance(RightProductSaveOrderModel order,  BankInfo bank) {
        OrderPayDarkDialog dialog = new OrderPayDarkDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(RightProductSaveOrderModel.class.getSimpleName(), order);
        bundle.putSerializable(BankInfo.class.getSimpleName(), bank);
        dialog.setArguments(bundle);
        return dialog;
    }
    public static OrderPayDarkDialog getInstance(RightProductOrderDetailModel order,  BankInfo bank) {
        OrderPayDarkDialog dialog = new OrderPayDarkDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(RightProductOrderDetailModel.class.getSimpleName(), order);
        bundle.putSerializable(BankInfo.class.getSimpleName(), bank);
        dialog.setArguments(bundle);
        return dialog;
    }
    /**
     * Replaces the card. onAttach overwrites it from the arguments, so only a call made after
     * attach and before initView changes what is shown.
     */
    public void setBank(BankInfo bank){
        this.bank = bank;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if(bundle != null) {
            bank = (BankInfo)bundle.getSerializable(BankInfo.class.getSimpleName());
            saveOrder = (RightProductSaveOrderModel)bundle.getSerializable(RightProductSaveOrderModel.class.getSimpleName());
            listOrder = (RightProductOrderDetailModel)bundle.getSerializable(RightProductOrderDetailModel.class.getSimpleName());
        }
    }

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
        // The amount is the deposit of whichever order model was given, with the currency sign
        // drawn at 15 dip. If both were set, the listOrder branch runs last and wins.
        if(saveOrder != null) {
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan(15, true);
            SpannableString amountSS = new SpannableString("¥" + saveOrder.order.depositAmount);
            amountSS.setSpan(ass, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            amountText.setText(new SpannedString(amountSS));
        }
        if(listOrder != null) {
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan(15, true);
            SpannableString amountSS = new SpannableString("¥" + listOrder.order.depositAmount);
            amountSS.setSpan(ass, 0,1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            amountText.setText(new SpannedString(amountSS));
        }

        // Without a card, the number and phone views keep their layout text. The phone is masked
        // the same way as in the goods-order dialog, so it needs at least 10 characters.
        if(bank != null) {
            String num = bank.num;
            numText.setText(String.format("%s（%s）", bank.bankName, num.substring(num.length() - 4)));
            String mobile = bank.mobile.substring(3);
            mobileText.setText(String.format("验证码发送至：%s", mobile.substring(0, 3) + "****" + mobile.substring(7)));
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
                // Input under six characters after trimming shows an error toast; anything else is
                // sent with the current prepay id.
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
     * Counts 60 seconds in 1-second ticks, showing the remaining whole seconds, and re-enables the
     * resend text in the theme colour when it ends.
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
     * The id is stored before the timer check, so it is kept even after dismissal, when the
     * countdown can no longer start.
     */
    public void onCodeCallback(long prepayid) {
        this.prepayId = prepayid;
        if (countTimer == null)
            return;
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
