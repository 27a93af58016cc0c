/*
 * Shows a bottom sheet with three choices and reports each as an integer code to a callback before
 * the dialog closes. newInstance creates the dialog and stores the callback on the instance.
 * initView wires the close view and the three choice views, and onResume anchors and sizes the
 * window.
 */
package com.melvanix.as.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.melvanix.as.R;
import com.melvanix.coremodule.base.MVP.BaseDialog;

public class TeamMemberAddTypeDialog extends BaseDialog {

    /**
     * Receives 1, 2 or 3 from the master, member and seller views. It lives only on this instance,
     * not in the arguments.
     */
    private DialogCallbackListener<Integer> callbackListener;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_team_add_type;
    }

    @Override
    public void initView(View rootView) {
        // Closing reports nothing to the callback.
        View closeDialog = rootView.findViewById(R.id.closeDialog);
        closeDialog.setOnClickListener(v -> dismiss());
        View masterV = rootView.findViewById(R.id.master);
        masterV.setOnClickListener(v -> {
            // The callback runs before dismiss is called.
            callbackListener.onDialogCallback(1);
            dismiss();
        });
        View memberV = rootView.findViewById(R.id.member);
        memberV.setOnClickListener(v -> {
            callbackListener.onDialogCallback(2);
            dismiss();
        });
        View sellerV = rootView.findViewById(R.id.seller);
        sellerV.setOnClickListener(v -> {
            callbackListener.onDialogCallback(3);
            dismiss();
        });
    }

    /**
     * Public for the fragment manager; callers use newInstance, which sets the listener.
     */
    public TeamMemberAddTypeDialog() {
    }

    public static TeamMemberAddTypeDialog newInstance(DialogCallbackListener<Integer> callbackListener) {
        TeamMemberAddTypeDialog mDialog = new TeamMemberAddTypeDialog();
        mDialog.callbackListener = callbackListener;
        return mDialog;
    }

    @Override
    public void loadData(Bundle savedInstanceState) {

    }

    /**
     * Window settings are applied here, once the dialog window exists, and again on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        initDialog();
    }

    /**
     * Makes the window transparent, full width, anchored to the bottom and sized to its content. A
     * tap outside does not cancel it.
     */
    private void initDialog() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                getDialog().setCanceledOnTouchOutside(false);
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.gravity = Gravity.BOTTOM;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.windowAnimations = R.style.BottomDialogAnimation;
                window.setAttributes(layoutParams);
                window.setBackgroundDrawable(new ColorDrawable());
            }
        }
    }

}
