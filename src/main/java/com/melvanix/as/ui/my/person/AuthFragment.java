/*
 * Shows a person's certification details in a fragment and turns taps on three buttons into calls
 * on an AuthCallback. getInstance puts the CertificationInfo into the arguments bundle and keeps
 * the callback in a field. onAttach reads the info back from the arguments. If no callback was
 * given, onAttach uses the host context as the callback when that context implements AuthCallback.
 * initView reads the field that onAttach sets, then fills the text views and wires the protocol
 * link and the buttons.
 */
package com.melvanix.as.ui.my.person;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.melvanix.as.R;
import com.melvanix.as.constants.LcxConstant;
import com.melvanix.as.entity.CertificationInfo;
import com.melvanix.as.ui.login.ProtocolActivity;
import com.melvanix.coremodule.base.MVP.BaseFragment;

public class AuthFragment extends BaseFragment {

    /**
     * Filled from the arguments in onAttach. It stays null when there are no arguments, and
     * initView then leaves the name, gender and ID views as the layout has them.
     */
    private CertificationInfo certificationInfo;
    /**
     * Callback for this instance only. A restored instance takes it from the host if the host
     * implements AuthCallback.
     */
    private AuthCallback authCallback;

    /**
     * The info goes into the arguments bundle, keyed by the class simple name, so it is restored
     * with the fragment. The callback is only kept in the instance field.
     */
    public static AuthFragment getInstance(CertificationInfo certificationInfo, AuthCallback callback) {
        AuthFragment authFragment = new AuthFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(CertificationInfo.class.getSimpleName(), certificationInfo);
        authFragment.setArguments(bundle);
        authFragment.authCallback = callback;
        return authFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A callback passed to getInstance wins. The host context is used only while the field is
        // still null, as it is after the fragment is recreated from its arguments alone.
        if (authCallback == null && context instanceof AuthCallback) {
            authCallback = (AuthCallback) context;
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            certificationInfo = (CertificationInfo) arguments.getSerializable(CertificationInfo.class.getSimpleName());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_auth;
    }

    @Override
    public void onResume() {
        // The flag is set to false before super.onResume runs, so the base class sees the new
        // value while it resumes.
        isExecuteSetBar = false;
        super.onResume();
    }

    /**
     * 设置该Fragment上的view
     *
     * @param view 根View
     */
    @Override
    protected void initView(View view) {
        if (certificationInfo != null) {
            ((TextView) view.findViewById(R.id.auth_info_name)).setText(certificationInfo.name);
            ((TextView) view.findViewById(R.id.auth_info_gender)).setText(certificationInfo.sex);
            ((TextView) view.findViewById(R.id.auth_info_id_card)).setText(certificationInfo.num);
        }

//        --------------------------设置认证权限协议-------------------------
        TextView protocolText = view.findViewById(R.id.auth_protocol);
        SpannableString protocolSS = new SpannableString("确认提交即表示同意《用户实名信息使用授权协议》");
        // The end index 23 is exclusive, so characters 9 to 22 are coloured: the bracketed title,
        // from 《 to 》. These indices must move if the sentence text changes.
        protocolSS.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_color)),
                9, 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The styled text is set as a hint, so it only shows while the view holds no text of its
        // own.
        protocolText.setHint(new SpannedString(protocolSS));
        // The listener is on the whole view, so a tap anywhere on the sentence opens the real-name
        // protocol page, not just a tap on the coloured title.
        protocolText.setOnClickListener(v -> ProtocolActivity.launch(activity,
                LcxConstant.PROTOCOL_REAL_NAME));

//        --------------------------点击事件---------------------------
        //信息错误，重新上传
        view.findViewById(R.id.auth_info_error_tv).setOnClickListener(v -> {
            // Each handler checks for null because there may be no callback: none was passed to
            // getInstance and the host does not implement the interface.
            if (authCallback != null) {
                authCallback.onReUpload();
            }
        });

        //查看审核状态
        view.findViewById(R.id.auth_review_tv).setOnClickListener(v -> {
            if (authCallback != null) {
                authCallback.onCheck();
            }
        });

        //手动填写
        view.findViewById(R.id.auth_manual_btn).setOnClickListener(v -> {
            if (authCallback != null) {
                authCallback.onManualFill();
            }
        });
    }

    /**
     * 加载数据
     */
    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    /**
     * Each method matches one of the three buttons wired in initView. The implementer is either
     * the creator that called getInstance or the hosting context.
     */
    public interface AuthCallback {
        /**
         * 重新上传
         */
        void onReUpload();

        /**
         * 审核状态
         */
        void onCheck();

        /**
         * 手动填写
         */
        void onManualFill();
    }

}
