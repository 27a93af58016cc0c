/*
 * Shows a bottom sheet with copy-link, share-to-friend and share-to-moments actions plus a cancel
 * row. newInstance stores in the arguments whether the top section is shown, onAttach reads that
 * flag back, and initView shows or hides the section. A listener set through setShareListener
 * receives the chosen action, and every handled tap ends with the dialog dismissed.
 */
package com.melvanix.as.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import com.melvanix.as.R;
import com.melvanix.coremodule.base.MVP.BaseDialog;

/*
 * 分享
 */
public class ShareDialog extends BaseDialog {
    /**
     * Defaults to false, so the top section stays hidden when no arguments were given.
     */
    private boolean isShowTop = false;

    private ShareListener shareListener;

    /**
     * The listener is not kept in the arguments, so set it on the instance before the user can
     * tap.
     */
    public void setShareListener(ShareListener listener) {
        this.shareListener = listener;
    }

    public static ShareDialog newInstance(boolean isShowTop) {
        ShareDialog dialog = new ShareDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShowTop", isShowTop);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Read here so the flag is ready before initView decides whether the section is visible.
        Bundle bundle = getArguments();
        if (bundle != null) {
            isShowTop = bundle.getBoolean("isShowTop", false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_share;
    }

    @Override
    public void initView(View rootView) {
        // GONE rather than INVISIBLE, so the hidden section takes no space and the wrap-content
        // sheet gets shorter.
        rootView.findViewById(R.id.share_top_ll).setVisibility(isShowTop ? View.VISIBLE : View.GONE);
    }

    @Override
    public void loadData(Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {
        super.onResume();
        initDialog();
    }

    private void initDialog() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // A tap outside the sheet cancels it.
                getDialog().setCanceledOnTouchOutside(true);
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.gravity = Gravity.BOTTOM;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                // The height follows the content, which changes with the visibility of the top
                // section.
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.windowAnimations = R.style.BottomDialogAnimation;
                window.setAttributes(layoutParams);
                window.setBackgroundDrawable(new ColorDrawable());
            }
        }
    }

    /**
     * Each of the three share rows calls its listener method only when a listener is set. The
     * final dismiss closes the sheet after any of the four rows, with or without a listener.
     */
    @OnClick({R.id.share_link_tv, R.id.share_friends_tv, R.id.share_moments_tv, R.id.share_cancel_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share_link_tv://复制链接
                if (shareListener != null) {
                    shareListener.onCopyLink();
                }
                break;
            case R.id.share_friends_tv://分享好友
                if (shareListener != null) {
                    shareListener.onShareFriend();
                }
                break;
            case R.id.share_moments_tv://分享到朋友圈
                if (shareListener != null) {
                    shareListener.onShareMoments();
                }
                break;
            case R.id.share_cancel_tv://取消
                dismiss();
                break;
            default:
                break;
        }
        dismiss();
    }

    /**
     * The caller implements this, with one method for each share row.
     */
    public interface ShareListener {

        void onCopyLink();

        void onShareFriend();

        void onShareMoments();

    }
}
