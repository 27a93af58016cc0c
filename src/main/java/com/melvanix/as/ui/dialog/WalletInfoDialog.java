/*
 * Shows a fixed account-details dialog that reads no arguments: a close button dismisses it, a
 * phone text gets tappable links, and three copy buttons each hand a fixed account name, account
 * number or bank string to CommonUtil.copyContent.
 */
package com.melvanix.as.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.melvanix.as.R;
import com.melvanix.coremodule.base.MVP.BaseDialog;
import com.melvanix.coremodule.utils.CommonUtil;

public class WalletInfoDialog extends BaseDialog {

    public static WalletInfoDialog newInstance() {
        WalletInfoDialog mDialog = new WalletInfoDialog();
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
        return R.layout.dialog_wallet_info;
    }

    @Override
    public void initView(View view) {
        TextView phoneLink = view.findViewById(R.id.phoneLink);
        // Without LinkMovementMethod, link spans in this text would be drawn but ignore taps.
        phoneLink.setMovementMethod(LinkMovementMethod.getInstance());

        view.findViewById(R.id.dialogClose).setOnClickListener((v) -> getDialog().dismiss());

        // The copied values are literals, not read from the layout, so keep them in step with the
        // text the layout shows.
        view.findViewById(R.id.copyHM).setOnClickListener((v) -> CommonUtil.copyContent(activity, "示例商贸集团"));
        view.findViewById(R.id.copyZH).setOnClickListener((v) -> CommonUtil.copyContent(activity, "000000000000000000"));
        view.findViewById(R.id.copyKHH).setOnClickListener((v) -> CommonUtil.copyContent(activity, "辽阳银行大连分行"));
    }

    @Override
    public void loadData(Bundle savedInstanceState) {

    }
}
