/*
 * Shows a wallet agreement page in a WebView with agree, decline and close controls. Decline and
 * close only dismiss; agree tells the hosting account screen that the agreement was read, then
 * dismisses.
 */
package com.melvanix.as.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.melvanix.as.R;
import com.melvanix.as.ui.my.account.AccountActivity;
import com.melvanix.coremodule.base.MVP.BaseDialog;

public class WalletAgreementDialog extends BaseDialog {
    /**
     * Returns the dialog with an empty argument bundle; no arguments are read from it.
     */
    public static WalletAgreementDialog newInstance() {

        Bundle args = new Bundle();
        WalletAgreementDialog fragment = new WalletAgreementDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        getArguments();
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_wallet_agreement;
    }

    @Override
    public void initView(View view) {
        WebView webView = view.findViewById(R.id.webView);
        webView.loadUrl("https://h5.tradeapp.example/C2C_ABS/c2c_zjwtbgxy.html");
        view.findViewById(R.id.notAgrerment).setOnClickListener(v -> getDialog().dismiss());
        view.findViewById(R.id.dialogClose).setOnClickListener(v -> getDialog().dismiss());
        // The cast requires the dialog to be hosted by AccountActivity; with any other host, agree
        // throws ClassCastException. setReadAgreement runs before the dismissal.
        view.findViewById(R.id.agreementButton).setOnClickListener(v -> {
            ((AccountActivity)getActivity()).setReadAgreement();
            getDialog().dismiss();
        });
    }

    @Override
    public void loadData(Bundle savedInstanceState) {

    }
}
