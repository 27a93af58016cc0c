/*
 * Asks the user how many points to exchange, capped by a maximum the caller sets. The caller
 * chains setMaxPoints and setOnExchangePointListener on the instance. The all button fills in the
 * maximum. Confirm parses the entry, checks it against the cap and hands it to the listener before
 * dismissing.
 */
package com.melvanix.as.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.melvanix.as.R;
import com.melvanix.coremodule.base.MVP.BaseDialog;

/**
 * 兑换积分对话框
 */
public class ExchangePointDialog extends BaseDialog implements View.OnClickListener{
    
    private TextView allTv;
    private TextView dialogCancel;
    private TextView dialogConfirm;
    /**
     * Upper bound for one exchange, which stays 0 unless setMaxPoints is called, so any positive
     * entry is then rejected.
     */
    private int maxPoint;
    private EditText pointEt;
    private int point;
    private OnExchangePointListener onExchangePointListener;

    /**
     * Returns this so the setters can be chained.
     */
    public ExchangePointDialog setOnExchangePointListener(OnExchangePointListener onExchangePointListener) {
        this.onExchangePointListener = onExchangePointListener;
        return this;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_exchange_points;
    }

    @Override
    public void initView(View view) {
        pointEt = view.findViewById(R.id.pointEt);
        allTv = view.findViewById(R.id.allTv);
        dialogCancel = view.findViewById(R.id.dialogCancel);
        dialogConfirm = view.findViewById(R.id.dialogConfirm);
        dialogCancel.setOnClickListener(this);
        dialogConfirm.setOnClickListener(this);
        allTv.setOnClickListener(this);
    }

    @Override
    public void loadData(Bundle savedInstanceState) {

    }

    public ExchangePointDialog setMaxPoints(int maxPoint) {
        this.maxPoint = maxPoint;
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dialogCancel:
                dismiss();
                return;
            case R.id.dialogConfirm:
                try {
                    // parseInt also throws for numbers outside the int range, so those are ignored
                    // silently like empty input.
                    point = Integer.parseInt(pointEt.getText().toString());
                } catch (NumberFormatException e) {
                    // empty or non-numeric input
                    return;
                }
                // With maxPoint 100, entering 150 shows "最多可兑换100个积分", and the dialog stays open
                // for a new entry.
                if (point>maxPoint){
                    ToastUtils.showLong("最多可兑换"+maxPoint+"个积分");
                    return;
                }
                if (onExchangePointListener!=null)
                    onExchangePointListener.onExchangePoint(point);
                dismiss();
                break;
            case R.id.allTv://全部
                // Fills the field with the maximum so that a following confirm passes the cap
                // check.
                pointEt.setText(String.valueOf(maxPoint));
                point = maxPoint;
                break;
        }
    }

    public interface OnExchangePointListener{
        void onExchangePoint(int point);
    }
}
