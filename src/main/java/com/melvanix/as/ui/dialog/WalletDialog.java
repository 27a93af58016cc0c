/*
 * Shows a payment-account dialog: onAttach reads the account name, number, bank and phone from the
 * arguments, and initView writes them into the layout, wires copy buttons for the name and number,
 * and underlines the phone text. The close and OK buttons both just dismiss. newInstance puts no
 * keys in its bundle, so every field falls back to the default given in onAttach.
 */
package com.melvanix.as.ui.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melvanix.as.R;
import com.melvanix.coremodule.base.MVP.BaseDialog;
import com.melvanix.coremodule.utils.CommonUtil;

public class WalletDialog extends BaseDialog {

    /**
     * Set in onAttach, which runs before the fragment builds its view; they stay null only when
     * getArguments returns null.
     */
    private String name, number, bank, mobile;

    public static WalletDialog newInstance() {
        WalletDialog mDialog = new WalletDialog();
        Bundle bundle = new Bundle();
        mDialog.setArguments(bundle);
        return mDialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Bundle bundle = getArguments();
        if (bundle != null) {
            name = bundle.getString("name", "示例商贸集团");
            number = bundle.getString("number", "000 000 000");
            bank = bundle.getString("bank", "民生银行大连甘井子支行");
            mobile = bundle.getString("mobile", "000-00000000");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_wallet;
    }

    @Override
    public void initView(View view) {
        view.findViewById(R.id.dialog_close).setOnClickListener((v) -> dismiss());

        view.findViewById(R.id.wallet_ok).setOnClickListener((v) -> dismiss());

        ((TextView) view.findViewById(R.id.wallet_name)).setText(name);
        ((TextView) view.findViewById(R.id.wallet_num)).setText(number);
        ((TextView) view.findViewById(R.id.wallet_bank)).setText(bank);

        // Copies use the same field values that were written into the text views above.
        view.findViewById(R.id.wallet_copy_name).setOnClickListener((v) -> CommonUtil.copyContent(activity, name));
        view.findViewById(R.id.wallet_copy_num).setOnClickListener((v) -> CommonUtil.copyContent(activity, number));

        TextView mobileText = view.findViewById(R.id.wallet_mobile);
        mobileText.setText(mobile);

        // 设置下划线
        Paint paint = mobileText.getPaint();
        // setFlags replaces every existing flag with underline alone, so anti-aliasing has to be
        // turned back on in the next line.
        paint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(R.color.theme_color));
    }

    @Override
    public void loadData(Bundle savedInstanceState) {

    }
}
