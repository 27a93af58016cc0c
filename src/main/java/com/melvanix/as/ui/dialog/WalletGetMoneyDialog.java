/*
 * Shows a fixed dialog layout that reads no arguments; its only behaviour is a close button and a
 * phone text whose links respond to taps.
 */
package com.melvanix.as.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.melvanix.as.R;
import com.melvanix.coremodule.base.MVP.BaseDialog;

public class WalletGetMoneyDialog extends BaseDialog {

    public static WalletGetMoneyDialog newInstance() {
        WalletGetMoneyDialog mDialog = new WalletGetMoneyDialog();
        Bundle bundle = new Bundle();
        mDialog.setArguments(bundle);
        return mDialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        getArguments();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_wallet_get_money;
    }

    @Override
    public void initView(View view) {
        view.findViewById(R.id.dialogClose).setOnClickListener((v) -> getDialog().dismiss());

        TextView phoneText = view.findViewById(R.id.phoneText);
        // LinkMovementMethod makes link spans in this text react to taps; without it they are
        // drawn but ignore clicks.
        phoneText.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @Override
    public void loadData(Bundle savedInstanceState) {

    }
}
